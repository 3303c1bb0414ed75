/*
 * Reads a tab-separated table of serial numbers of similar characters from closeCharacters.txt
 * under Launcher.RESOURCES_PATH during construction, keeping one list of string tokens per line.
 * getColumns reports the widest row, and getSerialNumbers returns the stored rows themselves.
 */
package ixteVel.Client;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class CloseCharacterReader
{

	private List<List<String>> serialNumbers;
    
	 /**
	  * @uml.property  name="logger"
	  */
	 public static Logger logger = Logger.getLogger(CloseCharacterReader.class.toString());

	
	public CloseCharacterReader()
	{
		serialNumbers = new LinkedList<List<String>>();
		
		File file = new File(Launcher.RESOURCES_PATH + "closeCharacters.txt");
		try
		{
			String _str;
			BufferedReader _br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
			boolean _hasFinished = false;
			while(_hasFinished == false)
			{
				_str = _br.readLine(); 
				if(_str == null)
					_hasFinished = true;
				else
					feedRow(_str);
			}
			_br.close();
		}
		catch(IOException ioex)
		{
			// A read failure is only logged, and the rows loaded before it are kept.
			logger.info("error. " + ioex.toString());
		}
	}
	
	
	
	private void feedRow(String _str)
	{
		// Spaces are stripped before splitting on tabs, so "12 \t 34\t5" becomes ["12","34","5"].
		// A blank line still adds an empty row.
		_str = _str.replaceAll(" ", "");
	    StringTokenizer _st = new StringTokenizer(_str,"\t");
	    List<String> l = new LinkedList<String>();
	    while(_st.hasMoreTokens())
	    {
		String _value = _st.nextToken();
	        l.add(_value);
	    }
	    serialNumbers.add(l);
	}
	

	/** calulate the highest number of columns of the matrix of serial numbers of similar characters
	 */
	public int getColumns()
	{
		// Returns 0 when no rows were read.
		int max = 0;
		Iterator<List<String>> it = serialNumbers.iterator();
		while(it.hasNext())
		{
			int size = it.next().size();
			if(size > max)
				max = size;
		}
		return max;
	}

	/** Get all the serial numbers
	 */
	public List<List<String>> getSerialNumbers()
	{
		return serialNumbers;
	}
	
}
