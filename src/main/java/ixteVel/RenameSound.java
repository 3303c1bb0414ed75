/*
 * Command-line tool that renumbers WAV files. For each line of index.txt it takes the second
 * tab-separated integer as a source number, copies allWav/s<source>.wav to tmp/s<line>.wav, and
 * then moves that copy into targetWav under the same name. loadFile first counts the index lines
 * with getLineNbr to size the array, then reads the file a second time to fill it. Any copy or
 * move failure becomes a RuntimeException that ends main part way through.
 */
package ixteVel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class RenameSound
{

	/**
	 * All of these paths are relative to the process's working directory.
	 */
	private final static String ROOT = "../../son chinois/";
	private final static String EXTENSION = ".wav";
	 private final static String SOURCE_DIR = ROOT + "allWav/";
	 private final static String TMP_DIR = ROOT + "/tmp/";
	 private final static String TARGET_DIR = ROOT + "targetWav/";
	 private final static String INDEX_FILE_NAME = ROOT + "index.txt";
	private static int[] sourceNumbers;
	
	 /**
	  * @uml.property  name="logger"
	  */
	 public static Logger logger = Logger.getLogger(RenameSound.class.toString());
	
	
	public static void main(String args[])
	{
		File _targetDir = new File(TARGET_DIR);
		sourceNumbers = loadFile(INDEX_FILE_NAME);
		logger.info(" number of sound file : " + sourceNumbers.length);
		// Target names start at s1, so i is 1-based while sourceNumbers is read at i-1.
		for(int i =1; i <=sourceNumbers.length; i++)
		{
			int _bookIdx = sourceNumbers[i-1];
			logger.info("bookIdx: " + _bookIdx);
			File source = new File(SOURCE_DIR + "s" + _bookIdx + EXTENSION);
			// Example: if the third index line holds 5 and 17, i is 3, so s17.wav is copied to
			// tmp/s3.wav and then moved to targetWav/s3.wav.
			File target = new File(TMP_DIR + "s" + i + EXTENSION);
			copy(source, target);
			
			renameFile(target, _targetDir);
		}
	}
	
	private static void copy(File source, File target)
	{
		logger.info("copying " + source.getAbsolutePath() + " to " + target.getAbsolutePath());
		InputStream in = null;
		OutputStream out = null;
		   
		try
		{
			in = new FileInputStream(source);
			out = new FileOutputStream(target);
			// Copies in 1024-byte chunks until read returns -1 at the end of the file.
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0)
		        	out.write(buf, 0, len);
		    	in.close();
		    	out.close();
		} 
		catch (IOException ioex)
		{
			throw new RuntimeException(ioex);
		}
	}
	   /**
	    * tries to move a file to a new directory
	    * keeping the original filename.
	    * @param file the file to be moved
	    * @param newDir the new directory
	    * @throws RuntimeException if something went wrong
	    */
	   public static void renameFile(File file, File newDir)
	   {
		   logger.info("moving " + file.getAbsolutePath() + " to " +  newDir.getAbsolutePath());
		   if(!file.exists()) 
			   throw new RuntimeException("File " + file.getAbsolutePath() + " doesn t exist");
		   // File.renameTo reports failure by returning false instead of throwing, so the result
		   // is checked and turned into an exception.
		   boolean success = file.renameTo(new File(newDir, file.getName()));
		   if (!success)
		   {
			   throw new RuntimeException("File " + file.getAbsolutePath() + " was not successfully moved to " + newDir.getAbsolutePath());
		   }
	   }

	
	/**
	 * Counts lines read as UTF-8. If the file cannot be opened or read, the error is only logged
	 * and the count reached so far is returned, which is 0 when the file never opened.
	 */
	public static int getLineNbr(String fileName)
	{
		int _rowIndex = 0;
		try
		{
				String _str;
				InputStreamReader r = new InputStreamReader(new FileInputStream(fileName), "UTF8");
			    	BufferedReader _br = new BufferedReader(r);
				boolean _hasFinished = false;
				while(_hasFinished == false)
				{
					_str = _br.readLine(); 
					if(_str == null)
						_hasFinished = true;
					else
						_rowIndex++;
				}
				_br.close();
			}
			catch(IOException ioex)
			{
				logger.info("error. " + ioex.toString());
			}
			logger.info("LINE NBR = " + _rowIndex);
			return _rowIndex;
	}


	
	public static int [] loadFile(String fileName)
	{
		BufferedReader _br = null; 
		int [] array = new int[getLineNbr(fileName)];
		try
		{
			_br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName)));
			boolean _hasFinished = false;
			int _lineIndex = 0;
			while(_hasFinished == false)
			{
				String _str = _br.readLine();
				if(_str == null)
					_hasFinished = true;
				else
					feedRow(array, _str, _lineIndex);
				_lineIndex++;
			}
			_br.close();
		}
		catch(IOException ioex)
		{
			throw new RuntimeException(ioex);
		}
		return array;
	}
	
	
	/**
	 * Strips spaces, splits on tabs, parses at most the first two tokens and keeps the second. For
	 * example, "5\t17\tx" stores 17 and never parses x. The first token must still be an integer,
	 * and a line with fewer than two tokens leaves its slot at 0.
	 */
	private static void feedRow(int [] array, String _str, int _lineIndex)
	{
		_str = _str.replaceAll(" ", "");
	    StringTokenizer _st = new StringTokenizer(_str,"\t");
	    int _tokenNbr = 0;
	    while(_st.hasMoreTokens() && _tokenNbr <=1 )
	    {
		int _value = Integer.parseInt(_st.nextToken());
		if(_tokenNbr == 1)
	        	array[_lineIndex] = _value;
	        _tokenNbr++;
	    }
	}
	
}
