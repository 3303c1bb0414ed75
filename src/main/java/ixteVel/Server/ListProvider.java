package ixteVel.Server;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import ixteVel.Client.Launcher;
import ixteVel.Server.dataProvider.ADataProvider;

import org.apache.log4j.Logger;

/**
 * Lists resources
 */
public class ListProvider extends ADataProvider

{
    /**
     * List files live at Launcher.LIST_DIRECTORY + list name + this extension, for both reading
     * and saving.
     */
    public static final String TXT_EXTENSION = ".txt";
    
    
    private String listName;
    
    public static Logger logger = Logger.getLogger(ListProvider.class.toString());
    
   
    public ListProvider(HypersonicLoader loader)
	{
		super(loader);
	}
    
    /**
     * initialize the serial numbers available in the list
     */
    @Override
    public void init()
	{
    	// Reads the list named by the last setListName or init(String) call.
    	serialNumbers = readList(listName); 
	}
    
    
    /**
     * initialize the serial numbers available in the list
     * @param listFileName the list name of the list containing the serial numbers
     */
    public void init(String listFileName)
	{
    	setListName(listFileName);
    	if (!"".equals(listFileName) && listFileName != null) 
		  {
    	    serialNumbers = readList(listFileName);
		  }
    	else
    	{
    		serialNumbers = new ArrayList<String>();
    	}
	}
    
    
	public void setSerialNumbers(List<String> serialNumbers)
	{
		this.serialNumbers = serialNumbers;
	}
	
	
	/**
	 * Get the value of the lowest serial number in the list (0 for an empty list)
	 */
	@Override
	public int getLowerSerialNumber()
	{
		// Starting from Integer.MAX_VALUE lets the first element always win, while an empty list
		// gives 0. Values that are not integers throw NumberFormatException.
		int lowest = serialNumbers.isEmpty() ? 0 : Integer.MAX_VALUE;
		int sn = 0;
		for (int i=0; i < serialNumbers.size();i++)
		{
			sn = Integer.parseInt(serialNumbers.get(i));
			if (sn < lowest)
			{
				lowest = sn;
			}
		}
		return lowest;
	}
	
	/**
	 * Get the value of the greatest serial number in the list
	 */
	@Override
	public int getUpperSerialNumber()
	{
		// Starting at 0 means an empty list gives 0 and negative values are never returned.
		int upper = 0;
		int sn = 0;
		for (int i=0; i < serialNumbers.size();i++)
		{
			sn = Integer.parseInt(serialNumbers.get(i));
			if (sn > upper)
			{
				upper = sn;
			}
		}
		return upper;
	}
	
	
	
	  /**
	 * Save once all numbers of a list 
	 * 
	 * @param listName
	 * @param serialNumbers the current list of serial numbers
	 */
	public void saveCurrentList(String listName,List<String> serialNumbers)
	  {
		String newFileName = Launcher.LIST_DIRECTORY+listName+TXT_EXTENSION;
		File newFile = new File(newFileName);
		// The old file is removed first, so the saved list replaces it rather than extending it.
		newFile.delete();
		try 
		{
			newFile.createNewFile();
		} 
		catch (IOException e1) 
		{
			throw new RuntimeException(e1);
		}
 		BufferedWriter out = null;
		try 
		{
			out = new BufferedWriter(new FileWriter(Launcher.LIST_DIRECTORY+listName+TXT_EXTENSION));
		} 
		catch (IOException e2) 
		{
			throw new RuntimeException(e2);
		} 
	    for (int i = 0; i < serialNumbers.size(); i++)
	    {
		  String key = serialNumbers.get(i);
	      try 
	      {
			// One serial number per line, which is the format readList expects back.
			out.write(key+"\n");
		  } 
	      catch (IOException e) 
	      {
			throw new RuntimeException(e);
		 }
	    }
	      try
	      {
			out.close();
	       } catch (IOException e) {
			 throw new RuntimeException(e);
		  }
	  }

	   /**
	    * Reads numbers in a list file under serial numbers digital form 
	    * @param listFileName
	    * @return the serial numbers read from the list file, in file order
	    *      (what was read before a read error is kept)
	    */
	       public List<String> readList(String listFileName)
			   {
		    	  
		    	 List<String> listCharactersNumbers = new ArrayList<String>();
		    	 // Null or empty names give an empty list without touching the file system.
		    	 if ("".equals(listFileName) || listFileName == null ) return listCharactersNumbers;
			     File listFile = null; 
			     BufferedReader in = null;
			     listFile = new File(Launcher.LIST_DIRECTORY+listFileName+TXT_EXTENSION);
			      
			    try {
			      in = new BufferedReader(new InputStreamReader(new FileInputStream(listFile)));

			      String inputLine = "";
			      boolean notEnd = true;
			      while (notEnd)
			      {
					inputLine = in.readLine();
					if (inputLine == null) notEnd = false;
					else if (Common.Math.isNumber(inputLine.trim())) listCharactersNumbers.add(inputLine); 
			      }
			      in.close();
			     } catch (IOException e) {
			      // A missing or unreadable file is only logged at info level, so the caller gets
			      // the numbers read so far, possibly none.
			      logger.info("error. "+e.toString());
				 }	
				
			    return listCharactersNumbers;
				
			}
	
	public void setListName(String listName)
	{
		this.listName = listName;
	}

}
