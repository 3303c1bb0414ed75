package ixteVel.Server;

import java.util.List;
import java.util.Map;

/**
 * Characters resource provider
 */
public interface IMapProvider 
{

	  
	  /**
	   * key defining the type of picture for the root and the adjacent radicals 
		     of a decomposition
	   */
	  public static String PICTOGRAM_KEY = "PIC";
	  
	  /**
	   * key defining the type of symbol for the root
	     of a decomposition
	   */
	  public static String SYMBOL_KEY = "SYM";
	  
	  /**
	   * key defining the type of sound loan for the root
	     of a decomposition
	   */
	  public static String SOUNDLOAN_KEY = "SLO";
	  
	  /**
	   * key defining the type of meaning/sound for the root and the adjacent radicals 
			   of a decomposition
	   */
	  public static String SOUNDMEANING_KEY = "SME";
	  
	  /**
	   * key defining the type of meaning/meaning for the root and the adjacent radicals 
			   of a decomposition
	   */
	  public static String MEANINGMEANING_KEY = "MME";
	  
	  
	  /**
	   * key defining the reclarified type for the root 
			   of a decomposition
	   */
	  public static String RECLARIFIED_KEY = "REC";
	  
	  /**
	   * key defining the type of character that is unknown for the root 
	     of a decomposition
	   */
	  public static String UNKNOWN_KEY = "UNK";
	  
	  /**
	   * Interface fields are implicitly public, static and final. This value is what getMap stores
	   * under RADICAL_KEY when the radical column is "0".
	   */
	  public static String NOT_RADICAL = "NotRadical";
	  
	  /**
	   * Stored under RADICAL_KEY for every other radical column value, null included. isRadical
	   * tests a character map against exactly this string.
	   */
	  public static String RADICAL = "Radical";
	  
	  
	  /**
		 * Key of the classical character form inside a character map
		 */
		public static String CLASSIC_CHARACTER_KEY   = "classical";
		
		/**
		 * Key of the simplified character form inside a character map
		 */
		public static String SIMPLIFIED_CHARACTER_KEY = "simplified";
		
		/**
		 * Key of the character meaning inside a character map
		 */
		public static String MEANING_KEY = "meaning";
		
		
		/**
		 * Key of the character commentary inside a character map
		 */
		public static String COMMENTARY_KEY = "commentary";
		
		/**
		 * Key of the character tip inside a character map
		 */
		public static String TIP_KEY = "tip";
		
		/**
		 * Key of the character pinyin inside a character map
		 */
		public static String PINYIN_KEY = "pinyin";
		
		/**
		 * Key of the radical feature of the character 
		 * inside a character map
		 */
		public static String RADICAL_KEY = "radical";
		
		/**
		 * Key of the character type (pictogram, symbol, ...) inside a character map
		 */
		public static String CHARACTER_TYPE_KEY = "type";
		
		
		/**
		 * Key of the serial number inside a character map
		 */
		public static String SERIAL_NUMBER_KEY = "serial_number";
		
		/**
		 * Key of the example translation character string inside a example map
		 */
		public static String TRANSLATION_KEY  = "translation";
		
		
		/**
		 * Key of the string containing characters in a example list
		 */
		public static String CHARACTERS_KEY = "characters";
		
		
		/**
		 * Key of the stroke number character string to display
		 */
		public static String STROKE_NUMBER_KEY = "stroke_number";
	  
	  /**
		 * returns the total number of characters (currently used)
		 */
		public int getCharacterNumber();
		
	
		
		
		/**
		 * obtain the database row for this character
		 * @param serialNumber
		 * @return
		 */
		public Map<String,String> getRow(String serialNumber);
		
		/**
		 * Retrieves serial numbers from a SELECT serial number FROM ...
		 *        SQL statement
		 * @param statement some SQL SELECT statement retrieving serial numbers (from column SQL)
		 * @return the list of serial numbers as provided from the SQL statement
		 */
		public List<String> getSerialNumbers( String statement);
		
}
