/*
 * Starts the client and holds its startup settings as statics. When the class loads, the static
 * block fills the language lists and replaces unset path properties with "". It also points log4j
 * at its configuration file under confPath, and picks the full/light flag on MainFrame and the
 * table names on HypersonicLoader from the lf, table.type and user.language properties. main then
 * shows a splash panel and sets the default Chinese font, the sound player and the name of the
 * not-visible-characters file. It creates the MainFrame last. The font helpers prefer SIMSUN.TTF
 * under resourcesPath, then an installed SimSun, then any font that can draw U+4E00, then any font
 * at all.
 */
package ixteVel.Client;

import Common.StdErrOutWindows;
import Common.Swing.SplashScreen;
import Common.Swing.WidgetProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ixteVel.Client.Swing.MainFrame;
import ixteVel.Server.HypersonicLoader;
import ixteVel.WavSound2;

import org.apache.log4j.Logger;

public class Launcher
{
    /**
     * Installed family names are upper-cased before being compared with this, so "SimSun",
     * "simsun" and "SIMSUN" all match.
     */
    public static final String SIMSUN_FONT_NAME = "SIMSUN";
    /**
     * Filled by getDefaultCharacterFont with the font read from FONT_PATH; it is null until that
     * method runs, and stays null when the file cannot be opened.
     */
    public static Font embeddedSimSunFont = null;
    /**
     * Set only by getDefaultCharacterFont, and only when no embedded font was loaded and an
     * installed family matches SIMSUN_FONT_NAME; nothing resets it.
     */
    public static boolean simSunFontAlreadyInstalled = false;

    public static List<String> supportedFullDicoLanguage = new LinkedList<String>(); // Full Dico available languages
    /**
     * getCountry also checks this list, so a language missing here falls back to EN there.
     */
    private static List<String> supportedLightDicoLanguage; // Light Dico available languages

    /**
     * main checks this list to choose between a language-specific charNotVisible file and the
     * English one.
     */
    public static List<String> supportedMenuLanguage; // Menu available languages 
    /**
     * Bounds and default for a play time; the default 10 lies inside the 0 to 90 range.
     */
    public static final int MINIMUM_PLAY_TIME = 0;
    public static final int MAXIMUM_PLAY_TIME = 90;
    public static final int DEFAULT_PLAY_TIME = 10;
    public static final String VERSION = "2.2";

    // System properties
    public static String LF = System.getProperty("lf");
    public static String TABLE_TYPE = System.getProperty("table.type");
    public static String OS_NAME = System.getProperty("os.name");
    /**
     * The two-letter language code upper-cased, e.g. "fr" gives "FR", so it can be matched against
     * the upper-case entries of the language lists.
     */
    public static String COUNTRY = System.getProperty("user.language").toUpperCase();
    public static String ROOT_PATH = System.getProperty("rootPath");
    public static String RESOURCES_PATH = System.getProperty("resourcesPath");
    public static String LIST_DIRECTORY = "../../List/";
    public static String CONF_PATH = System.getProperty("confPath");
    public static String HSQLDB_PATH = System.getProperty("hsqldbPath");
    public static String DOC_PATH = System.getProperty("docPath");
    public static String DEBUG = System.getProperty("debug");
    public static final String SIMSUN_FONT = "SIMSUN.TTF";
    public static final String CONNECTION_FILE_NAME = "chineseDico";
    public static final String LOGO_FILE_NAME = "logoMCFCCopyright.gif";
    /**
     * These blank finals are assigned exactly once, in the static block, after the paths have been
     * defaulted, so they never contain the text "null".
     */
    public static final String HSQLDB_FILE;
    public static final String CLOSE_CHARACTER_FILE_NAME = "closeCharacters.txt";
    public static final String LOG_CONF_FILE_NAME = "ixteVel.log4j.properties";
    public static final String HSQLDB_URL;
    public static final String FONT_PATH;
    /**
     * Null until main sets it.
     */
    public static String CHAR_NOT_VISIBLE;
    
    /**
     * Set by main through getSound; it is null before main runs.
     */
    public static ISound sound;        

    /**
     * Created and shown at the start of main; nothing in this class hides it.
     */
    public static SplashScreen splashScreen ;
    static MainFrame mainFrame; 
    // Log4j instance for logging
    public static Logger logger;

    /**
     * Runs once when the class loads, after the field initializers above, so every
     * System.getProperty read is already done here.
     */
    static
    {
        /**********************************
         * For inflating the dictionaries *
         **********************************/

        supportedFullDicoLanguage.add("EN");
        supportedFullDicoLanguage.add("FR");

        supportedLightDicoLanguage = new LinkedList<String>();
        supportedLightDicoLanguage.add("EN");
        supportedLightDicoLanguage.add("FR");
        supportedLightDicoLanguage.add("DE");

        /********************************************************
         * For inflating the menu <Menu> menu item in main Menu *
         ********************************************************/

        supportedMenuLanguage = new LinkedList<String>();
        supportedMenuLanguage.add("EN");
        supportedMenuLanguage.add("FR");
        supportedMenuLanguage.add("DE");
        supportedMenuLanguage.add("ES");
        supportedMenuLanguage.add("IT");
        /**
         * Default values for system properties that are not set
         */

        if (ROOT_PATH == null)
            ROOT_PATH = "";
        // An unset path becomes "", which makes the names built below relative to the working
        // directory: with hsqldbPath unset, HSQLDB_FILE is just "chineseDico". DEBUG falls back to
        // "0", which leaves the trace windows closed.
        if (RESOURCES_PATH == null)
            RESOURCES_PATH = "";
        if (CONF_PATH == null)
            CONF_PATH = "";
        if (HSQLDB_PATH == null)
            HSQLDB_PATH = "";
        if (DOC_PATH == null)
            DOC_PATH = "";
        if (DEBUG == null)
            DEBUG = "0";

        // The property has to be set before Logger.getLogger runs at the end of this block,
        // because log4j reads it when it first initializes.
        System.setProperty("log4j.configuration", "file:" + CONF_PATH
                + LOG_CONF_FILE_NAME);

        System.out.println("log4j.configuration: " + CONF_PATH
                + LOG_CONF_FILE_NAME);

        // Only the exact value "F" selects the full dictionary; an unset property or any other
        // value gives the light one.
        if ("F".equals(LF))
            MainFrame.FULL = true; // full or light version of the dictionary
        else
            MainFrame.FULL = false; // full or light version of the dictionary

        // table.type "T" selects the text tables of the full or light dictionary. "C", an unset
        // property or any other value selects the cached tables.
        if ( "T".equals(TABLE_TYPE) && MainFrame.FULL)
        {
            // The full text tables need both table.type "T" and lf "F"; table.type "T" without lf
            // "F" falls to the light branch below.
            HypersonicLoader.dicoTableName = "DICO_TEXT_FULL"; // Full version
            HypersonicLoader.dataTableName = "DATA_TEXT_FULL"; // Full version
            HypersonicLoader.exampleTableName = "EXAMPLE_TEXT_FULL"; // Full version
            HypersonicLoader.compositionTableName = "COMPOSITION_TEXT_FULL"; // Full version
        }
        else if ( "T".equals(TABLE_TYPE))
        {
            HypersonicLoader.dicoTableName = "DICO_TEXT_LIGHT"; // Light version
            HypersonicLoader.dataTableName = "DATA_TEXT_LIGHT"; // Light version
            HypersonicLoader.exampleTableName = "EXAMPLE_TEXT_LIGHT"; // light version
            HypersonicLoader.compositionTableName = "COMPOSITION_TEXT_LIGHT"; // light version
        }
        else if ( "C".equals(TABLE_TYPE))
        {
            HypersonicLoader.dicoTableName = "DICO_CACHED";
            HypersonicLoader.dataTableName = "DATA_CACHED";
            HypersonicLoader.exampleTableName = "EXAMPLE_CACHED";
            HypersonicLoader.compositionTableName = "COMPOSITION_CACHED";
        }
        else // Default: cached tables
        {
            HypersonicLoader.dicoTableName = "DICO_CACHED";
            HypersonicLoader.dataTableName = "DATA_CACHED";
            HypersonicLoader.exampleTableName = "EXAMPLE_CACHED";
            HypersonicLoader.compositionTableName = "COMPOSITION_CACHED";
        }

        // For EXAMPLE_TABLE
        if (supportedFullDicoLanguage.contains(COUNTRY))
            HypersonicLoader.exampleTableName += "_" + COUNTRY;
        else
            HypersonicLoader.exampleTableName += "_EN";

        // For DATA_TABLE
        if (MainFrame.FULL)
        {
            // Example: full dictionary, text tables, COUNTRY "FR" gives DATA_TEXT_FULL_FR, and the
            // example table above becomes EXAMPLE_TEXT_FULL_FR.
            if (supportedFullDicoLanguage.contains(COUNTRY))
                HypersonicLoader.dataTableName += "_" + COUNTRY;
            else
                HypersonicLoader.dataTableName += "_EN";
        }
        else
        {
            // The light list is wider than the full one. With the light dictionary, text tables
            // and COUNTRY "DE", the data table becomes DATA_TEXT_LIGHT_DE, while the example
            // table, chosen above from the full list, falls back to EXAMPLE_TEXT_LIGHT_EN.
            if (supportedLightDicoLanguage.contains(COUNTRY))
                HypersonicLoader.dataTableName += "_" + COUNTRY;
            else
                HypersonicLoader.dataTableName += "_EN";

        }

        // Example: hsqldbPath "db/" gives "jdbc:hsqldb:file:db/chineseDico".
        HSQLDB_URL = "jdbc:hsqldb:file:" + HSQLDB_PATH + CONNECTION_FILE_NAME;
        HSQLDB_FILE = HSQLDB_PATH + CONNECTION_FILE_NAME;
        FONT_PATH = RESOURCES_PATH + SIMSUN_FONT;

        // Only the exact value "1" opens the trace windows.
        if ("1".equals(DEBUG))
            new StdErrOutWindows(); // windows to trace error and out

        // The logger is created last, so it is still null everywhere above; code added earlier in
        // this block must not log.
        logger = Logger.getLogger(Launcher.class.toString());
    }

    public static void main(String[] args)
    {
        // The splash goes up first so it is visible while fonts, sound and the main frame are
        // prepared.
        splashScreen = new SplashScreen(buildSplashPanel());
        splashScreen.showSplash();

        logger.info("OS: " + OS_NAME);
        logger.info("Version: " + VERSION);
        logger.info("country: " + COUNTRY);
        logger.info("HSQLDB_URL: " + HSQLDB_URL);
        logger.info("RootPath: " + ROOT_PATH);
        logger.info("ResourcesPath: " + RESOURCES_PATH);
        logger.info("confPath: " + CONF_PATH);
        logger.info("docPath: " + DOC_PATH);
        logger.info("hsqldbPath: " + HSQLDB_PATH);
        logger.info("docPath: " + DOC_PATH);
        // This opens the font file once more just for this log line; the font itself is loaded
        // below.
        logger.info("Is there an embedded SimSun font ? : " + thereIsEmbeddedSimSunFont());

        // Besides returning the font, this sets embeddedSimSunFont and possibly
        // simSunFontAlreadyInstalled.
        IConsts.defaultChineseFont = getDefaultCharacterFont();
        logger.info("defaultChineseFont: " + IConsts.defaultChineseFont);

        sound = getSound(OS_NAME);

        // Example: COUNTRY "IT" gives charNotVisible_IT.txt, while "ZH" is not a menu language and
        // gives charNotVisible_EN.txt.
        if (supportedMenuLanguage.contains(COUNTRY))
            CHAR_NOT_VISIBLE = "charNotVisible_" + COUNTRY + ".txt";
        else
            CHAR_NOT_VISIBLE = "charNotVisible_EN.txt";

        // The frame is built after the font, the sound and CHAR_NOT_VISIBLE have been set.
        mainFrame = new MainFrame();
        mainFrame.setBackground(Color.white);
    }

    public static Vector<String> getAvailableChineseFonts()
    {
        // --> All available chinese fonts on this machine
        Vector<String> v = new Vector<String>();

        // Get the local GraphicsEnvironment.
        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();

        // Get a list of all the fonts installed.
        Font[] f = env.getAllFonts();

        String ex = "\u4E00"; // 'Yi' in Chinese which means one
        for (int i = 0; i < f.length; i++)
        {
            // canDisplayUpTo returns -1 only when the whole string can be drawn, so a font is kept
            // only if it has a glyph for U+4E00.
            if (f[i].canDisplayUpTo(ex) == -1)
            {
                v.add(f[i].getFontName());
            }
        }
        // This depends only on whether the file at FONT_PATH can be opened, not on whether it
        // holds a valid font.
        if (thereIsEmbeddedSimSunFont()) // Add embedded simSun font
            v.add("SIMSUN");

        return v;
    }

    /**
     * Tries the sources in order and stops at the first hit: the embedded file, an installed
     * SimSun family, the first font able to draw U+4E00, the first installed family. It returns
     * null only when there are no families at all.
     */
    public static Font getDefaultCharacterFont()
    {
        // --> Returns the default chinese font
        Font f = null;
        // Font.createFont gives a 1-point font, which is returned as is, unlike the 130-point
        // fonts built below.
        embeddedSimSunFont = getEmbeddedSimSunFont();
        
        if (embeddedSimSunFont != null)
            return embeddedSimSunFont;

        String[] fontFamilies = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        
        for (int i = 0; i < fontFamilies.length; i++)
        {
            // Family names are upper-cased before comparing, so the match ignores case.
            if (SIMSUN_FONT_NAME.equals(fontFamilies[i].toUpperCase()))
            {
                simSunFontAlreadyInstalled = true;
                break;
            }
        }

        if (simSunFontAlreadyInstalled)// SimSun font already installed
        {
            f = new Font("SimSun", Font.PLAIN, 130);
            logger.info("SimSun font already installed on this computer: This font will be used as the default font.");
            return f;
        }

        // --> We shall test again if we have a Chinese font installed
        List<String> availableChineseFont = getAvailableChineseFonts();

        if (!availableChineseFont.isEmpty())// There is at least one chinese font installed
        {
            // Takes the first match in the order of GraphicsEnvironment.getAllFonts; an embedded
            // "SIMSUN" entry cannot reach here, because a readable embedded font would have
            // returned earlier.
            String fontName = availableChineseFont.get(0);
            f = new Font(fontName, Font.PLAIN, 130);
            return f;
        }

        // If we arrive here: it means there is no Chinese font installed: We shall select a font among the first one
        if (fontFamilies.length != 0)
            f = new Font(fontFamilies[0], Font.PLAIN, 130);

        // Still null here if the machine reports no font families.
        return f;
    }

    private static boolean thereIsEmbeddedSimSunFont()
    {
        // Gives true whenever the file opens, and false on any IOException, such as a missing or
        // unreadable file.
        File file = new File(FONT_PATH);
        try (FileInputStream is = new FileInputStream(file))
        {
            if (is == null)
                return false;
            else
                return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }

    /**
     * Load font SIMSUN.TTF file from MCFC/resources directory. if Font not found returns null 
     */

    private static Font getEmbeddedSimSunFont()
    {
        Font f = null;

        logger.info("FONT_PATH: " + FONT_PATH);
        File file = new File(FONT_PATH);
        // A missing file ends up in the IOException branch, which leaves f null.
        try (FileInputStream is = new FileInputStream(file))
        {
            if (is != null)
            {
                f = Font.createFont(Font.TRUETYPE_FONT, is);
            }
        }
        catch (FontFormatException e)
        {
            // A file that exists but is not a valid TrueType font is turned into an unchecked
            // exception, which stops main at getDefaultCharacterFont.
            throw new RuntimeException(e);
        }
        catch (IOException e)
        {
            // This only logs, so a missing font leaves f null and the caller moves on to installed
            // fonts.
            logger.info("file " + SIMSUN_FONT + " not fond in MCFC/resources/");
        }

        if (f == null)
            logger.info("Embedded SimSun font not found in MCFC/resources/");
        else
            logger.info("Embedded SimSun font found in directory MCFC/resources");
        return f;
    }

    public static String getCountry()
    {
        // If user language is not yet included in the dico: take English as default language
        String country = COUNTRY;

        // Example: COUNTRY "DE" stays "DE", while "ES" becomes "EN", because only EN, FR and DE
        // are light languages.
        if (!supportedLightDicoLanguage.contains(COUNTRY.toUpperCase()))
            country = "EN";

        return country;
    }

    /**
     * Both branches return a WavSound2.
     */
    public static ISound getSound(String osName)
    {
        WavSound2 m = null;
        
            // The OS name is compared exactly, case included, with "Linux".
            if ("Linux".equals(osName))// For Linux
            {
                m = new WavSound2();
                logger.info("Using WavSound2 for the sound.");
            }
            else
            // For all other OS systems
            {
                m = new WavSound2();
                logger.info("Using WavSound2 for the sound.");
            }
      
       return m;
    }

    public static Properties loadProperties()
    {
        Properties p = new Properties();

        // The file is named by the parameterPath system property, which gets no default in the
        // static block.
        String parameterPath = System.getProperty("parameterPath");
        logger.info("parameterPath: " + parameterPath);
        try (FileInputStream in = new FileInputStream(parameterPath))
        {
            p.load(in);
        }
        catch (IOException e)
        {
            logger.info("error in loading descripteur");
            // Any read failure is rethrown unchecked, so callers get either a loaded Properties or
            // an exception, never an empty fallback.
            throw new RuntimeException(e);
        }

        return p;
    }

    private static JPanel buildSplashPanel()
    {
        // The panel is 624 by 312 pixels and holds a single centred logo label.
        Dimension size = new Dimension(624, 312);

        JPanel panel = new JPanel();
        panel.setSize(size);

        GridBagLayout gridBagLayout1 = new GridBagLayout();
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        panel.setLayout(gridBagLayout1);

        // The logo is loaded from resourcesPath, which is "" when that property is unset.
        JLabel jLabelLogo = new JLabel(new ImageIcon(Launcher.RESOURCES_PATH + LOGO_FILE_NAME));
        WidgetProperties.buildConstraints(gridBagConstraints1, 0, 0, 1, 1, 1, 1);
        gridBagConstraints1.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints1.fill = GridBagConstraints.NONE;
        gridBagConstraints1.anchor = GridBagConstraints.CENTER;
        gridBagLayout1.setConstraints(jLabelLogo, gridBagConstraints1);
        panel.add(jLabelLogo);
        return panel;
    }
}
