/*
 * Command-line tool that reads a file of space-separated hexadecimal numbers, each with a
 * two-character prefix. It writes every value as an HTML table cell holding a decimal numeric
 * character reference, one output line per input line. All state is static: main sets both file
 * names, loadFile fills hexaList, and writeToFile then reads that list, so writeToFile needs
 * fileNameToWrite set and the list already loaded.
 */
package ixteVel;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class HexaToDecimal
{

	static String fileNameToRead;
	static String fileNameToWrite;
	static List<List<Integer>> hexaList = new ArrayList<List<Integer>>();
	
	/**
	 * Creating an instance replaces the shared static list and drops any rows already loaded.
	 */
	HexaToDecimal()
	{
		hexaList = new ArrayList<List<Integer>>();
	}
	
	public static void loadFile(String fileName)
	{
		try
		{
			BufferedReader _br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName))); 
			boolean _hasFinished = false;
			int _lineIndex = 0;
			while(_hasFinished == false)
			{
				String _str = _br.readLine();
				if(_str == null)
				{
					_hasFinished = true;
				}
				else
				{
					hexaList.add(new ArrayList<Integer>());
					feedRow(_str, _lineIndex);
				}
				_lineIndex++;
			}
			_br.close();
		}
		catch(IOException ioex)
		{
			throw new RuntimeException(ioex);
		}
	}
	
	private static void feedRow(String _str, int _lineIndex)
	{
		System.out.println("_lineIndex: " + _lineIndex);
		// This relies on loadFile having just appended the row at this index. Example: the token
		// "0x4E2D" loses its first two characters, parses in base 16 as 20013, and is later
		// written as <td title="">&#20013</td>.
		List<Integer> _intList = hexaList.get(_lineIndex);
	    StringTokenizer _st = new StringTokenizer(_str," ");
	    while(_st.hasMoreTokens())
	    {
	    	String _next = _st.nextToken();
	    	// A token shorter than two characters makes substring throw, and a token that is only
	    	// the prefix makes parseInt throw.
	    	int _decimal = Integer.parseInt(_next.substring(2, _next.length()), 16);
	        _intList.add(new Integer(_decimal));
	    }
	}
		
	private static void writeToFile()
	{
		try
		{
			BufferedWriter _bw = new BufferedWriter(new FileWriter(fileNameToWrite));
			for(int i=0; i< hexaList.size(); i++)
			{
				List<Integer> _rowList = hexaList.get(i);
				for(int j=0; j< _rowList.size(); j++)
				{
					Integer _elt = _rowList.get(j);
					_bw.write(" <td title=\"\">&#" + _elt +"</td>");
				}
				_bw.write("\n");
			}
			_bw.close();
		}
		catch(IOException ioex)
		{
			throw new RuntimeException(ioex);
		}
	}
	
	public static void main( String[] args )
	{
		fileNameToRead = args[0];
		fileNameToWrite = args[1];
		loadFile(fileNameToRead);
		writeToFile();
		System.out.println("hexaList: " + hexaList);
	}
}
