package ixteVel.Server;

import Common.Database.HSQLDBJdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ixteVel.Client.I18N;
import ixteVel.Client.Swing.MainFrame;

import org.apache.log4j.Logger;

/**
 * Database resource provider for the character data
 */
public class HypersonicLoader extends HSQLDBJdbc implements IMapProvider 

{
	
	/**
	 * key to obtain the first character in the close character map
	 */
	public static  String CHARACTER1_KEY = "char1";
	
	/**
	 * key to obtain the second character in the close character map
	 */
	public static  String CHARACTER2_KEY = "char2";
	
	
	/**
	 * Upper bound of the stroke counts scanned by getRadicals, which runs one query for each count
	 * from 1 to this value.
	 */
	private final static int MAX_RADICAL_STROKES = 17;
	
	
	/**
	 * Placeholder character map: every field is blank except the commentary, which carries the "no
	 * character found" message.
	 */
	public static  Map<String,String> emptyMap = new HashMap<String,String>();
	
	
	static
	{
		emptyMap.put(CLASSIC_CHARACTER_KEY,"");
		emptyMap.put(SIMPLIFIED_CHARACTER_KEY,"");
		emptyMap.put(MEANING_KEY,"");
		emptyMap.put(COMMENTARY_KEY,I18N.NO_CHARACTER_FOUND);
		emptyMap.put(TIP_KEY,"");
		emptyMap.put(PINYIN_KEY,"");
		emptyMap.put(RADICAL_KEY,"");
		emptyMap.put(CHARACTER_TYPE_KEY,"");
		emptyMap.put(STROKE_NUMBER_KEY,"");
		emptyMap.put(SERIAL_NUMBER_KEY,"");
	}
	
	/**
	 * Index of the serial number inside a character row
	 */
	public static int SERIAL_NUMBER_INDEX   = 0;
	
	/**
	 * Index of classical character form inside a character row
	 */
	public static int CLASSIC_CHARACTER_INDEX   = 1;
	
	/**
	 * Index of simplified character form inside a character row
	 */
	public static int SIMPLIFIED_CHARACTER_INDEX = 2;
	
	/**
	 * Index of the character meaning inside a character row
	 */
	public static int MEANING_INDEX = 3;
	
	
	/**
	 * Index of the character commentary inside a character row
	 */
	public static int COMMENTARY_INDEX = 4;
	
	/**
	 * Index of the character tip inside a character row
	 */
	public static int TIP_INDEX = 5;
	
	/**
	 * Index of the character pinyin inside a character row
	 */
	public static int PINYIN_INDEX = 6;
	
	/**
	 * Index of the radical feature of the character inside a character row
	 */
	public static int RADICAL_INDEX = 7;
	
	/**
	 * Index of the character type (pictogram, symbol, ...) inside a character row
	 */
	public static int CHARACTER_TYPE_INDEX = 8;
	
	/**
	 * Index of the stroke number inside a character row
	 */
	public static int STROKE_NUMBER_INDEX = 9;
	
	/**
	 * Table names are spliced straight into the SQL text, so they must be set before any query
	 * runs.
	 */
	public static String dicoTableName = null;
	
	public static String dataTableName = null;
	
	public static String exampleTableName = null;
	
	public static String compositionTableName = null;
	
	public static Logger logger = Logger.getLogger(HypersonicLoader.class.toString());
	
	

	public HypersonicLoader(String url, String user, String password)
	{
	   super(url,user,password);
	}
	
	/**
	 * Default constructor.
	 */
	public HypersonicLoader()
	{
	   super();
	}
	
	
	/**
	 * returns the "nbr" field of the last result row
	 * @param query
	 * @return
	 */
	private String getNumber(String query)
	{
		// Stays "" when the query returns no row. Without a connection the method returns null
		// instead.
		String nbr = "";
		ResultSet rs = null;
		Statement st = null;
		if (connection == null) return null;
		try {
			st = connection.createStatement();
			rs = st.executeQuery(query);
			// Only the last row's "nbr" survives, so callers should send single-row queries such
			// as a count(*).
			while (rs.next()) 
			{
				nbr = rs.getString("nbr");
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			logger.error("error: SQL exception");
			logger.error(e.toString());
			throw new RuntimeException(e); 
		}
		return nbr;
	}
	
	/**
	 * Examples for the character with this serial number
	 * @param serialNumber
	 * @return
	 */
	public List<List<String>> getExamples(String serialNumber)
	{
		List<List<String>> examples = new ArrayList<List<String>>();
		ResultSet rs = null;
		// Without the full edition, only serial numbers up to 50 have examples. A non-numeric
		// serial number throws NumberFormatException here.
		if (serialNumber == null || "".equals(serialNumber)) return examples;
		if (MainFrame.FULL == false)
		{
		  if (new Integer(serialNumber).compareTo(new Integer(50)) > 0) return examples;
		}
		if (connection == null) return examples;
		// Each result row becomes a two-element list: [characters, translation].
		String sql = "SELECT serial_number, characters, translation FROM "+exampleTableName+ " E "+" where serial_number = ?"; 
		try {
			PreparedStatement ps = connection.prepareStatement(sql);
			ps.setString(1, serialNumber);
            rs = ps.executeQuery();
            while (rs.next()) 
			{
				List<String> example = getExample(rs);
				examples.add(example);
			}
            rs.close();
            ps.close();
		} catch (SQLException e) {
			logger.error("error: SQL exception");
			logger.error( e.toString());
			throw new RuntimeException(e); 
		}
		return examples;
	}
	
	
	/**
	 * Retrieve one row from the example table
	 * @param rs
	 * @return
	 */
	private List<String> getExample(ResultSet rs)
	{
		List<String> row = new ArrayList<String>();
		String characters = "";
		String translation = "";
		try {
			characters = rs.getString(CHARACTERS_KEY);
			translation = rs.getString(TRANSLATION_KEY);
		} catch (SQLException e) {
			logger.error("error: SQL exception");
			logger.error( e.toString());
			throw new RuntimeException(e); 
		}
		
		row.add(characters);
		row.add(translation);
		return row;
	}
	
	 
	/**
	 * Returns the total number of characters in the table
	 */
	public int getCharacterNumber()
	{
		// count(*) always yields exactly one row, so getNumber returns that count.
		if (connection == null) return 0;
		String query = "SELECT count(*) nbr FROM "+dicoTableName;
		String nbr = getNumber(query);
		logger.info("CharacterNumber: "+nbr);
		return Integer.parseInt(nbr);
	}
	
	/**
	 * Determine whether the character is a radical
	 * 
	 * @param serialNumber
	 * @return
	 */
	public boolean isRadical(String serialNumber)
	{
		if (serialNumber == null || "".equals(serialNumber)) return false;
		Map<String,String> row = getRow(serialNumber);
		String isRadical = row.get(RADICAL_KEY);
		// getMap stores RADICAL for every radical column value except "0", so a missing row (empty
		// map) gives false here.
		return RADICAL.equals(isRadical);
	}
	
	/**
	 * Returns String radicals from the database (the elements of the list are SQL records)
	 * 
	 * For each input serial number, there is one returned List<String> : the elements of one list
	 * compose together the character 
	 * 
	 * @param serialNumber
	 * @return A list of String of the list composition of the character
	 * (for a radical, the list is made of one String of its serial number) 
	 *  
	 */
	public List<String> getDecompositionRadicals(String serialNumber)
	{
		ResultSet rs = null;
		List<String> radicals = new ArrayList<String>();
		if (serialNumber == null || "".equals(serialNumber)) return radicals;
		if (MainFrame.FULL == false)
		{
		  // Without the full edition, decompositions are only available up to serial number 50,
		  // which is a lower limit than the 700 used for rows.
		  if (new Integer(serialNumber).compareTo(new Integer(50)) > 0) return radicals;
		}
		if (connection == null) return radicals;
		// One row per component; for a radical, its own serial number is expected as the single
		// component.
		String sql = "SELECT radical from "+compositionTableName+" where serial_number = ?";  
		try {
			PreparedStatement ps = connection.prepareStatement(sql);
			ps.setString(1, serialNumber);
            rs = ps.executeQuery();
            while (rs.next()) 
			{
               String radical = rs.getString("RADICAL");
               radicals.add(radical);
			}    	
			rs.close();
			ps.close();
		} catch (SQLException e) {
			logger.error("error: SQL exception");
			logger.error(e.toString());
			throw new RuntimeException(e); 
		}
		return radicals;
	}
	
	
	/**
	 * Returns the simplified form of the character having this index
	 * 
	 * @param serialNumber the index of the character in the classical dictionary
	 * @return simplified character , or "" if it has not simplified form
	 */
	public String getSimplifiedCharacter(String serialNumber)
	{
		Map<String,String> row = getRow(serialNumber);
		// Returns null when getRow finds no row, because the map is then empty.
		return row.get(SIMPLIFIED_CHARACTER_KEY);
	}
	
	
	/**
	 * Radicals gathered on a list per stroke number
	 * of the radical
	 * @return
	 */
	public List<List<Integer>> getRadicals()
	{
		List<List<Integer>> allRadicals = new LinkedList<List<Integer>>();
		int strokeNbr = 1;
		// Stroke counts with no radical are skipped. The outer list index therefore does not equal
		// the stroke count minus one: if there are no 3-stroke radicals, index 2 holds the
		// 4-stroke group.
		while (strokeNbr <= MAX_RADICAL_STROKES)
		{
		   List<Integer> sameStrokeRadicals =  getRadicalSerialNumbers(strokeNbr);
		   if (sameStrokeRadicals.size() != 0)
		   {
		      allRadicals.add(sameStrokeRadicals);
		   }
		   strokeNbr++;
		}
		
		return allRadicals;
	}
	
	
	/**
	  * Returns the serial numbers for all radicals
	  * of one stroke number
	  * @param strokeNbr the stroke number for which radicals are searched
	  * @return the list of serial numbers of radicals with this stroke number
	 */
	public List<Integer> getRadicalSerialNumbers(int strokeNbr)
		{
			ResultSet rs = null;
			Statement st = null;
			List<Integer> serialNumbers = new LinkedList<Integer>();
			if (connection == null) return serialNumbers;
			// Here the radical column is compared to 1. getMap, by contrast, maps every value
			// other than "0" to RADICAL.
			String sql = "SELECT serial_number FROM "+dicoTableName+" where radical = 1 " +" AND stroke_number = "+strokeNbr;
			try {
				st = connection.createStatement();
	            rs = st.executeQuery(sql);
	            while (rs.next()) 
				{
	               String snbr = rs.getString("serial_number");  
	               // A non-numeric serial_number value throws NumberFormatException out of this
	               // method.
	               serialNumbers.add(new Integer(snbr));
				}
	            rs.close();
	            st.close();
			} catch (SQLException e) {
				logger.error("error: SQL exception");
				logger.error( e.toString() );
				throw new RuntimeException(e); 
			}
  		    return serialNumbers;
		}
	
	/**
	 * Returns the classical form of the character having this index
	 * 
	 * @param serialNumber The index of the character in the classical dictionary
	 * @return The classical character , or "" if none is found
	 */
	public String getClassicCharacter(String serialNumber)
	{
		String character = "";
		ResultSet rs = null;
		if (serialNumber == null || "".equals(serialNumber)) return character;
		if (MainFrame.FULL == false)
		{
		  // Without the full edition, characters above serial number 700 resolve to "", and so do
		  // serial numbers with no match.
		  if (new Integer(serialNumber).compareTo(new Integer(700)) > 0) return character;
		}
		if (connection == null) return character;
		String sql = "SELECT classical FROM "+dicoTableName+" where serial_number = ?"; 
		try {
			PreparedStatement ps = connection.prepareStatement(sql);
			ps.setString(1, serialNumber);
            rs = ps.executeQuery();
            while (rs.next()) 
			{
               character = rs.getString("classical");         
			}
            rs.close();
            ps.close();
		} catch (SQLException e) {
			logger.error("error: SQL exception");
			logger.error( e.toString() );
			throw new RuntimeException(e); 
		}
		return character;
	}
	
	/**
	 * obtain the database row for this character
	 * @param serialNumber
	 * @return
	 */
	public Map<String,String> getRow(String serialNumber)
	{
		ResultSet rs = null;
		Map<String,String> row = new HashMap<String,String>();
		if (serialNumber == null || "".equals(serialNumber)) return row;
		if (MainFrame.FULL == false)
		{
		  // Same 700 limit as getClassicCharacter and getMap, so a restricted lookup and an
		  // unmatched one both return an empty map.
		  if (new Integer(serialNumber).compareTo(new Integer(700)) > 0) return row;
		}
		if (connection == null) return new HashMap<String,String>(); 
		// The inner join drops characters that have no row in the data table, so they also come
		// back as an empty map.
		String sql = "SELECT serial_number, classical, simplified, pinyin, radical, type, D2.meaning, D2.commentary, D2.tip, D.stroke_number " 
			+ " FROM "+dicoTableName+" D, "+dataTableName+" D2 "+" where serial_number = " 
			+ "?" + " and D.serial_number = D2.serial_number ";
		try {
			PreparedStatement ps = connection.prepareStatement(sql);
			ps.setString(1, serialNumber);
            rs = ps.executeQuery();
            while (rs.next()) 
			{
               // If several rows match, only the last one is kept.
               row = getMap(rs);
			}
            rs.close();
            ps.close();
			
		} catch (SQLException e) {
			logger.error("error: SQL exception");
			logger.error( e.toString());
			throw new RuntimeException(e); 
		}
		return row;
	}
	
	/**
	 * 
	 * @param sql
	 * @return serial numbers of lines matching the SQL query
	 */
	public List<String> search(String sql)
	    {
		ResultSet rs = null;
		Statement st = null;
		List<String> serialNumbers = new ArrayList<String>();
		String serialNumber = "";
		if (connection == null) return serialNumbers;
		try {
			st = connection.createStatement();
			rs = st.executeQuery(sql);
			while (rs.next()) 
			{
				// The query must expose a column labelled serial_number, or getString throws and
				// the error is rethrown as RuntimeException.
				serialNumber = rs.getString(SERIAL_NUMBER_KEY);
				serialNumbers.add(serialNumber);
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			logger.error("error: SQL exception");
			logger.error(e.toString()); 
			throw new RuntimeException(e); 
		}
		return serialNumbers;
		}
	
	/**
	 * runs the given SQL query over the characters table
	 * @param sql the SQL query
	 * @return serial numbers of matching lines
	 */
	public List<String> searchPinyin(String sql)
	{
	  return search(sql);
	}
	
	
	
	/**
	 * search the SQL characters table for lines with the word in meaning
	 * @param word
	 * @return serial numbers of lines with this word in meaning
	 */
	public List<String> searchMeaning(String word)
	{
	  if ("".equals(word)) return new ArrayList<String>();
	  // quotes are doubled to keep the word inside the SQL literal
	  String wordLCase = word.toLowerCase().replace("'", "''");
	  String partialSelectSql = "SELECT DI.serial_number ";
	  // Both sides are lower-cased, so the match ignores case: "Water" becomes like '%water%'.
	  String sql = partialSelectSql + " from "+dicoTableName+" DI, "+dataTableName +" DA"+
	                   " WHERE DI.serial_number = DA.serial_number "+
	                   " AND LCASE(DA.meaning) like '%"+wordLCase+"%'";
	  return search(sql);
	}
	
	/**
	 * search the SQL characters table for lines with the word in commentary
	 * @param word
	 * @return serial numbers of lines with this word in commentary
	 */
	public List<String> searchCommentary(String word)
	{
	  if ("".equals(word)) return new ArrayList<String>();
	  // quotes are doubled to keep the word inside the SQL literal
	  String wordLCase = word.toLowerCase().replace("'", "''");
	  String partialSelectSql = "SELECT DI.serial_number ";
	  String sql = partialSelectSql + " from "+dicoTableName+" DI, "+dataTableName+" DA"+
	                   " WHERE DI.serial_number = DA.serial_number "+
	                   " AND LCASE(DA.commentary) like '%"+wordLCase+"%'";
	  return search(sql);
	}
	
	/**
	 * search the SQL characters table for lines with the word in tip
	 * @param word
	 * @return serial numbers of lines of the table with this word in tip
	 */
	public List<String> searchTip(String word)
	{
	  if ("".equals(word)) return new ArrayList<String>();
	  // quotes are doubled to keep the word inside the SQL literal
	  String wordLCase = word.toLowerCase().replace("'", "''");
	  String partialSelectSql = "SELECT DI.serial_number ";
	  String sql = partialSelectSql + " from "+dicoTableName+" DI, "+dataTableName+" DA"+
		                   " WHERE DI.serial_number = DA.serial_number "+
		                   " AND LCASE(DA.tip) like '%"+wordLCase+"%'";
	  return search(sql);
	}
	
	 
	/**
	 * Retrieve the rows verifying the condition 
	 * @param condition  the SQL condition of the row to appear
	 * @return a List of the single rows (as list of 
	 * String)
	 *            
	 */
	public List<List<String>> getRows(String condition)
	{
		ResultSet rs = null;
		Statement st = null;
		List<List<String>> rows = new LinkedList<List<String>>();
		if (connection == null) return rows;
		
		// The condition text is appended to the SQL verbatim. An empty condition returns every
		// joined row.
		condition = condition.trim();
		// condition must be chained to string comparison begun after WHERE
		if (!"".equals(condition) && condition != null) condition = " AND "+condition;
		
		String sql = "SELECT serial_number, classical, simplified, pinyin, radical, type, D2.meaning, D2.commentary, D2.tip, D.stroke_number " 
			+" FROM "+dicoTableName+" D, "+dataTableName+" D2 "
			+" where D.serial_number = D2.serial_number "+ condition;
		try {
			st = connection.createStatement();
            rs = st.executeQuery(sql);
            while (rs.next()) 
			{
               // getList returns an empty list for rows above 700 in the restricted edition, and
               // those empty lists are still added.
               List<String> row = getList(rs);
               rows.add(row);
			}
            rs.close();
            st.close();
			
		} catch (SQLException e) {
			logger.error("error: SQL exception");
			logger.error(e.toString());  
			throw new RuntimeException(e); 
		}
          return rows;
	}
	
	/**
	 * Obtain the data from the sql result  as a string list
	 * @param rs
	 * @return
	 */
	private List<String> getList(ResultSet rs)
	{
		// The element order must match the *_INDEX constants: serial 0, classic 1, simplified 2,
		// meaning 3, commentary 4, tip 5, pinyin 6, radical 7, type 8, strokes 9.
		List<String> row = new ArrayList<String>();
		String classicCharacter = "";
		String simplifiedCharacter = "";
		String pinyin = "";
		String radicalString = "";
		String type = "";
		String serialNumber = "";
		String meaning = ""; 
		String commentary = "";
		String tip = "";
		String strokeNumber = "";
		try {
			classicCharacter = rs.getString(CLASSIC_CHARACTER_KEY);
			simplifiedCharacter = rs.getString(SIMPLIFIED_CHARACTER_KEY);
			// Pinyin is lower-cased for display and comparison. A null pinyin column throws
			// NullPointerException.
			pinyin = (rs.getString(PINYIN_KEY)).toLowerCase();
			String radical = rs.getString(RADICAL_KEY);
			radicalString = RADICAL;
			if ("0".equals(radical)) radicalString = NOT_RADICAL;
			type = rs.getString(CHARACTER_TYPE_KEY);  
			serialNumber = rs.getString(SERIAL_NUMBER_KEY);
			meaning = rs.getString(MEANING_KEY);
			// Only the first letter is upper-cased, so "water" becomes "Water" and the rest is
			// left untouched.
			if (!"".equals(meaning) && meaning != null ) meaning = meaning.substring(0,1).toUpperCase()+meaning.substring(1,meaning.length());
			String commentary_with_html = rs.getString(COMMENTARY_KEY);
			String tip_with_html = rs.getString(TIP_KEY);
			// Each <n> marker in the text costs one extra query through getClassicCharacter.
			commentary = insertCharacterInText(commentary_with_html);
			tip = insertCharacterInText(tip_with_html);
			strokeNumber = rs.getString(STROKE_NUMBER_KEY);
		} catch (SQLException e) {
			logger.error("error: SQL exception");
			logger.error(e.toString());
			throw new RuntimeException(e); 
		}
		if (serialNumber == null || "".equals(serialNumber)) return row;
		if (MainFrame.FULL == false)
		{
		  if (new Integer(serialNumber).compareTo(new Integer(700)) > 0) return row;
		}
		row.add(serialNumber);
		row.add(classicCharacter);
		row.add(simplifiedCharacter);
		row.add(meaning);
		row.add(commentary);
		row.add(tip);
		row.add(pinyin);
		row.add(radicalString);
		row.add(type);
		row.add(strokeNumber);
		
		return row;
	}
	/**
	 * Obtain the data from the sql result  as a string map
	 * @param rs
	 * @return
	 */
	private Map<String,String> getMap(ResultSet rs)
	{
		Map<String,String> row = new HashMap<String,String>();
		String classicCharacter = "";
		String simplifiedCharacter = "";
		String pinyin = "";
		String radicalString = "";
		String type = "";
		String serialNumber = "";
		String meaning = ""; 
		String commentary = "";
		String tip = "";
		String strokeNumber = "";
		try {
			classicCharacter = rs.getString(CLASSIC_CHARACTER_KEY);
			simplifiedCharacter = rs.getString(SIMPLIFIED_CHARACTER_KEY);
			// Same extraction as getList, but keyed by the interface keys instead of by position.
			// Keep the two in step.
			pinyin = (rs.getString(PINYIN_KEY)).toLowerCase();
			String radical = rs.getString(RADICAL_KEY);
			radicalString = RADICAL;
			if ("0".equals(radical)) radicalString = NOT_RADICAL;
			type = rs.getString(CHARACTER_TYPE_KEY);  
			serialNumber = rs.getString(SERIAL_NUMBER_KEY);
			meaning = rs.getString(MEANING_KEY);
			// Capitalises the first letter only: "tree" becomes "Tree".
			if (!"".equals(meaning) && meaning != null ) meaning = meaning.substring(0,1).toUpperCase()+meaning.substring(1,meaning.length());
			String commentary_with_html = rs.getString(COMMENTARY_KEY);
			String tip_with_html = rs.getString(TIP_KEY);
			commentary = insertCharacterInText(commentary_with_html);
			tip = insertCharacterInText(tip_with_html);
			strokeNumber = rs.getString(STROKE_NUMBER_KEY);
		} catch (SQLException e) {
			logger.error("error: SQL exception");
			logger.error(e.toString());
			throw new RuntimeException(e); 
		}
		// Filtering happens after reading, so restricted or serial-less rows still cost the full
		// read, including marker lookups.
		if (serialNumber == null || "".equals(serialNumber)) return row;
		if (MainFrame.FULL == false)
		{
		  if (new Integer(serialNumber).compareTo(new Integer(700)) > 0) return row;
		}
		row.put(CLASSIC_CHARACTER_KEY,classicCharacter);
		row.put(SIMPLIFIED_CHARACTER_KEY,simplifiedCharacter);
		row.put(MEANING_KEY,meaning);
		row.put(COMMENTARY_KEY,commentary);
		row.put(TIP_KEY,tip);
		row.put(PINYIN_KEY,pinyin);
		row.put(RADICAL_KEY,radicalString);
		row.put(CHARACTER_TYPE_KEY,type);
		row.put(SERIAL_NUMBER_KEY,serialNumber);
		row.put(STROKE_NUMBER_KEY,strokeNumber);
		
		return row;
	}
	
	
	
	/**
	 * 
	 * @return all rows in the CLOSE_CHAR table
	 */
	public List<List<String>> getCloseCharacterRows()
	{
		ResultSet rs = null;
		Statement st = null;
		List<List<String>> rows = new LinkedList<List<String>>();
		// The table name is fixed here, unlike the configurable character tables.
		String sql = "SELECT char1, char2 from CLOSE_CHAR " ;
		if (connection == null) return rows;
		try {
			st = connection.createStatement();
            rs = st.executeQuery(sql);
            while (rs.next()) 
			{
               String char1 = rs.getString(CHARACTER1_KEY);  
               String char2 = rs.getString(CHARACTER2_KEY);
 
               // Each pair is [char1, char2], in column order.
               List<String> pair = new LinkedList<String>();
               pair.add(char1);
               pair.add(char2);
               rows.add(pair);
			}
            rs.close();
            st.close();
		} catch (SQLException e) {
			logger.error("error: SQL exception");
			logger.error(e.toString());
			throw new RuntimeException(e); 
		}
		return rows;
	}
	
	
	
   
    /**
     * Retrieves serial numbers 
	 * from a SELECT serial number FROM ...
	 *        SQL statement
     * @param statement some SQL SELECT statement retrieving serial numbers (from column SQL)
     * @return the list of serial numbers as provided from the SQL statement
     */
    public List<String> getSerialNumbers(String statement )
	{
		ResultSet rs = null;
		Statement st = null;
		String serialNumber = "";
		List<String> serialNumbers = new LinkedList<String>();
		if (connection == null) return serialNumbers;
		try {
			st = connection.createStatement();
	    	rs = st.executeQuery(statement);
			while (rs.next()) 
			{
				serialNumber = rs.getString(SERIAL_NUMBER_KEY);
				serialNumbers.add(serialNumber);
			}
			rs.close();
			st.close();

		} catch (SQLException e) {
			logger.error("error: SQL exception in SQL statement : "+statement);
			logger.error(e.toString());  
			throw new RuntimeException(e); 
		}
		
		return serialNumbers;
	}
    
 
    /**
     * Replaces serial numbers written in <> by the classical character they stand for
     * @param text_with_html probably contains <> serial numbers
     * @return text with the characters in place of the <> serial numbers
     */
    public String insertCharacterInText(String text_with_html)
	{
    	// A null text passes through unchanged, and so does an empty one on the next line.
    	if (text_with_html == null) return null;
		if ("".equals(text_with_html) || text_with_html == null) return text_with_html;
		String tmp_text = text_with_html;
		boolean firstTime = true;
		int beginIndex = 0;
		int endIndex = 0;
		while (firstTime)
		{
		   beginIndex = tmp_text.indexOf("<");
		   // Each pass replaces the first <n> marker, so "see <12> and <40>" takes three passes:
		   // two replacements, then none left.
		   if (beginIndex == -1) return tmp_text;
		   firstTime = true;
		   endIndex = tmp_text.indexOf(">", beginIndex);
		   // A "<" with no ">" after it is plain text, and so are the ones that follow.
		   if (endIndex == -1) return tmp_text;
		   // The text between the first ">" after a "<" and the last "<" before it is taken as a
		   // serial number.
		   beginIndex = tmp_text.lastIndexOf("<", endIndex);
		   String number = tmp_text.substring(beginIndex+1,endIndex);
		   // An unknown serial number, or one above 700 in the restricted edition, resolves to "",
		   // so the marker is simply removed.
		   String character = getClassicCharacter(number);
		   tmp_text = tmp_text.substring(0,beginIndex) + character+tmp_text.substring(endIndex+1,tmp_text.length());
		}
		return tmp_text;
    }
	
}
