/*
 * Holds client-wide constants: mostly fixed literals, plus mutable static fields that the static
 * block fills once at class initialization. That block builds the version page address and the
 * licence file name from Launcher.COUNTRY, two Launcher collections and MainFrame.FULL. It reads
 * whatever values those hold when IConsts first initializes, so they must be settled before then.
 */
package ixteVel.Client;

import java.awt.Font;
import java.io.Serializable;

import ixteVel.Client.Swing.MainFrame;

/**
 * This class contains constants shared throughout the program such as "defaultChineseFont".
 */
public final class IConsts implements Serializable {
   
    public static final int MAX_LIGHT_EXAMPLE           = 50;
    public static final int MAX_LIGHT_CHARACTER_NUMBER  = 700;

    /**
     * Starts as null and nothing here assigns it, so code using it must set it first or handle
     * null.
     */
    public static Font defaultChineseFont = null;
    public static final Font defaultAlphabeticFont = new Font("Arial", Font.PLAIN, 12);

    public static final String DOMAIN_NAME           = "http://www.cards.example/";
    /**
     * Holds the empty string until the static block below, which runs after these field
     * initializers, replaces it.
     */
    public static String NEW_VERSION_URL             = "";
    //home page
    public static final String HOME_URL              = "http://www.cards.example/index.php";
    //online documents
    public static final String RADICAL_URL           = "http://www.cards.example//writing/radicals.php";
    public static final String CHARACTER_CATEGORY_URL= "http://www.cards.example/writing/classification.php";
    public static final String MEMORIZING_EFFICIENTLY_URL = "http://www.cards.example/writing/memorizingTips.php";
    public static final String MCFC_DICTIONARY_URL   = "http://www.cards.example/dictionary.php";
    
    // contributors
    public static final String RAFFI_HAWASSIAN   = "Alex <B>MARTIN</B>";
    public static final String YADAN_YE          = "Lena <B>BROOK</B>";
    public static final String JANINE_HIU        = "Nora <B>FIELD</B>";
    public static final String DANKWART_KAUHL    = "Peter <B>STONE - HILLTON</B>";
    public static final String RAFFAELE_DELIA    = "Marco <B>RIVERS</B>";
    public static final String MAYA_ZHUANG       = "Lily <B>WOOD</B>";

    //products and partners
    public static final String HYPERSONIC = "<B>HSQLDB</B> (Hypersonic SQL Database)";
    public static final String JSMOOTH    = "<B>JSmooth</B> (Java Executable Wrapper)";
    public static final String NSIS       = "<B>NSIS</B> (Nullsoft Scriptable Install System)";
    public static final String TLABS      = "<B>Tlabs</B> (Java libraries)";
    public static final String AUDACITY   = "<B>Audacity</B> (Audio Editor and Recorder)";
        public static final String IZPACK     = "<B>IzPack</B> (Java Software Installer)";
    public static final String HEIDELBERG_FONT     = "<B>Heidelberg University</B> (Institute of Chinese Studies)";
    
    // License file name
    public static String LICENSE_FILE_NAME = "";

    static {        
       // The page name is "version_" + COUNTRY + ".html" when COUNTRY is in supportedMenuLanguage;
       // otherwise it falls back to "version_EN.html". Either name is appended to DOMAIN_NAME.
       if(Launcher.supportedMenuLanguage.contains(Launcher.COUNTRY)) {
          NEW_VERSION_URL = DOMAIN_NAME + "version_" + Launcher.COUNTRY+".html";
       }
       else {
           NEW_VERSION_URL = DOMAIN_NAME + "version_EN.html";
       }
       
       // The name is built in two steps: the base depends on FULL, then a suffix is appended
       // below, so this assignment must come first. Example: FULL true and COUNTRY outside
       // supportedFullDicoLanguage gives "licence_full_EN.txt".
       if(MainFrame.FULL) {
          LICENSE_FILE_NAME = "licence_full";
       }
       else {
          LICENSE_FILE_NAME = "licence";
       }
       // This test uses supportedFullDicoLanguage, not supportedMenuLanguage. A country can
       // therefore get a localized version page but the English licence, or the reverse.
       if(Launcher.supportedFullDicoLanguage.contains(Launcher.COUNTRY)) {
          LICENSE_FILE_NAME += "_"+Launcher.COUNTRY + ".txt";
       }
       else {
          LICENSE_FILE_NAME += "_EN.txt";
       }       
    }

    
    public static final String AUTHOR      = "DOE John ";
    public static final String SOFTWARE    = "IxteVel";
    public static final String EMAIL       = "support@cards.example";    
    public static final String DATE        = "February 2007"; 
    public static final String APPICATION_TITLE = "IxteVel 2.2";
}
