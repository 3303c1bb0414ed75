/*
 * Loads the "flashCardsResources" bundle once, when the class first initializes, and turns every
 * interface label into a public static final String, so other client code reads text through
 * fields rather than keys. Every lookup goes through getString. It returns the bundle value, or
 * for an absent key it logs a warning through logger and returns the key wrapped in exclamation
 * marks, so the gap shows on screen instead of stopping startup. Static fields initialize top to
 * bottom, so logger must precede rb, and rb must precede the constants that read it. The constants
 * are computed once and never refreshed, so a later change of default locale leaves them as they
 * were.
 */
package ixteVel.Client;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Class used to manage internationalisation. To add a new string, just add a valuedefined in "flashCardsResources" and map it in a
 * constant on this class
 *
 * @see java.util.ResourceBundle
 */
public final class I18N {

    /**
     * The name comes from Class.toString(), so the logger is called "class
     * ixteVel.Client.I18N" rather than the bare class name. It is declared above rb
     * and the constants because static fields initialize in textual order. Below them, a missing
     * key would throw NullPointerException in the catch block while the class loads.
     */
    public static Logger logger = Logger.getLogger(I18N.class.toString());

    /**
     * The private constructor blocks instantiation. The class only holds static text and the
     * getString helper, so there is no instance state to manage.
     */
    private I18N() {
    }

    /**
     * Get a string from a key in a specified ResourceBundle
     *
     * @param rb,  the resource bundle
     * @param key, the key field
     * @return the corresponding string if found, the key surrounded by '!' otherwise
     */
    public static String getString(final ResourceBundle rb, final String key) {
        // Only MissingResourceException is caught. A null rb or null key raises
        // NullPointerException, and a value stored as a non-String object raises
        // ClassCastException. Both propagate to the caller, and when the caller is one of the
        // constant initializers below they abort class initialization.
        try {
            return rb.getString(key);
        } catch (MissingResourceException mre) {
            // The message puts a space after the opening quote, so a missing key "search" is
            // logged as key " search" is missing; log searches for a key should allow for that
            // space.
            logger.warn("missing resources exception : key \" " + key + "\" is missing");
            // Example: with "search" absent from every matching bundle file, SEARCH becomes the
            // literal "!search!". The marker lets a tester spot untranslated labels, and because
            // it is stored in a final field it stays that way until the JVM restarts.
            return "!" + key + "!";
        }
    }

    /**
     * The one-argument ResourceBundle.getBundle uses Locale.getDefault(), so the default locale
     * must be set before anything first touches I18N. It searches the classpath for
     * locale-specific variants of the base name and falls back to the base file. If no variant
     * exists at all, the MissingResourceException thrown here is not caught. Class initialization
     * then fails with ExceptionInInitializerError, and later uses of I18N fail with
     * NoClassDefFoundError.
     */
    private static final ResourceBundle rb = ResourceBundle.getBundle("flashCardsResources");
    /**
     * Each constant from here on is fixed at class load by a single lookup. Field names and bundle
     * keys do not always match (EXAMPLE reads "examples", CHARACTER_ADDED_MSG reads
     * "addCharacterToListMsg", NO_RESULT reads "queryReturnedNoResult"), so when editing the
     * properties files, search by the key string rather than the field name.
     */
    public static final String MORE_INFO_ON_DICO        = I18N.getString(rb, "moreInfoOnDico");   
    public static final String MORE_INFO_ON_MEMORIZING  = I18N.getString(rb, "moreInfoOnMemorizing");   
    public static final String MORE_INFO_ON_RADICALS    = I18N.getString(rb, "moreInfoOnRadicals");   
    public static final String EXAMPLE                  = I18N.getString(rb, "examples");
    public static final String TO_ADD_A_CHARACTER       = I18N.getString(rb, "toAddACharacter");
    public static final String LIST_CREATION            = I18N.getString(rb, "listCreation");
    public static final String ENTER_LIST_NAME          = I18N.getString(rb, "enterListName");
    public static final String LIST                     = I18N.getString(rb, "list");
    public static final String FORWARD                  = I18N.getString(rb, "forward");
    public static final String BACKWARD                 = I18N.getString(rb, "backward");
    public static final String CHARACTER_ALREADY_IN_LIST= I18N.getString(rb, "characterAlreadyInList");
    public static final String LIST_DELETED_MSG         = I18N.getString(rb, "listDeletedMsg");
    public static final String CHARACTER_ADDED_MSG      = I18N.getString(rb, "addCharacterToListMsg");
    public static final String ADD_CHARACTER_TO_LIST    = I18N.getString(rb, "addCharacterToList");
    public static final String REMOVE_CHARACTER_FROM_LIST= I18N.getString(rb, "removeCharacterFromList");
    public static final String FLASHCARD                = I18N.getString(rb, "flashCard");
    public static final String NO_RESULT                = I18N.getString(rb, "queryReturnedNoResult");
    public static final String SEARCH                   = I18N.getString(rb, "search");
    public static final String ABOUT_APPLICATION        = I18N.getString(rb, "aboutApplication");
    public static final String ABOUT_VERSION            = I18N.getString(rb, "aboutVersion");
    public static final String ABOUT_RELEASE_DATE       = I18N.getString(rb, "aboutReleaseDate");
    public static final String ABOUT_AUTHOR             = I18N.getString(rb, "aboutAuthor");
    public static final String ABOUT_EMAIL              = I18N.getString(rb, "aboutEmail");
    public static final String ABOUT_CONTRIBUTORS       = I18N.getString(rb, "aboutContributors");
    /**
     * CHINESE_VOICE and LENDING_MAC read the numbered keys "aboutContributors1" and
     * "aboutContributors2". Renumbering those keys in the bundle changes which text each field
     * shows.
     */
    public static final String CHINESE_VOICE            = I18N.getString(rb, "aboutContributors1");
    public static final String LENDING_MAC              = I18N.getString(rb, "aboutContributors2");    
    public static final String GERMAN_TRANSLATION       = I18N.getString(rb, "germanTranslation");
    public static final String SPANISH_TRANSLATION      = I18N.getString(rb, "spanishTranslation");
    public static final String ITALIAN_TRANSLATION      = I18N.getString(rb, "italianTranslation");
    public static final String CHINESE_TRANSLATION      = I18N.getString(rb, "chineseTranslation");
    public static final String ABOUT_PROJECT            = I18N.getString(rb, "aboutProject");
    public static final String HIDE_TIP                 = I18N.getString(rb, "hideTip");
    public static final String HIDE_ELEMENTS            = I18N.getString(rb, "hideElements");
    public static final String ALL_CHARACTER            = I18N.getString(rb, "allCharacters");
    public static final String CHARACTER_SYSTEM         = I18N.getString(rb, "characterSystem");
    public static final String CHARACTER_TYPE           = I18N.getString(rb, "characterType");
    public static final String STROKE_NUMBER            = I18N.getString(rb, "strokeNumber");
    public static final String ONE_DIMENSION            = I18N.getString(rb, "oneDimension");
    public static final String TWO_DIMENSION            = I18N.getString(rb, "twoDimension");
    public static final String CHARACTER_TAB            = I18N.getString(rb, "characterTab");
    public static final String NO_CHARACTER_TO_DISPLAY  = I18N.getString(rb, "noCharacterToDisplay");
    public static final String BAD_INDEX_RANGE          = I18N.getString(rb, "badIndexRange");
    public static final String WARNING                  = I18N.getString(rb, "warning");
    public static final String READING_CHARACTERS       = I18N.getString(rb, "readingCharacters");    
    public static final String RADICAL                  = I18N.getString(rb, "radical");    
    public static final String RADICALS                 = I18N.getString(rb, "radicals"); 
    public static final String CHOOSE_COLOR             = I18N.getString(rb, "chooseColor");
    public static final String STROKE                   = I18N.getString(rb, "stroke");
    public static final String PLAY_TIME                = I18N.getString(rb, "playTime");
    public static final String SIMP_CHARACTER           = I18N.getString(rb, "simplifiedCharacter");
    public static final String CLASSIC_CHARACTER        = I18N.getString(rb, "classicCharacter");
    public static final String SIMP_CLASSIC_CHARACTER   = I18N.getString(rb, "simpClassicCharacter");
    public static final String CLASSICAL                = I18N.getString(rb, "classic");
    public static final String SIMPLIFIED               = I18N.getString(rb, "simplified");
    public static final String HIDE_MEANING             = I18N.getString(rb, "hideMeaning");
    /**
     * The key is spelled "hideCaracter". Bundle keys must match exactly, so a properties file
     * using any other spelling makes this field "!hideCaracter!".
     */
    public static final String HIDE_CARACTER            = I18N.getString(rb, "hideCaracter");
    public static final String HIDE_NOTHING             = I18N.getString(rb, "hideNothing");
    public static final String LEARNING_STRATEGY        = I18N.getString(rb, "learningStrategy");
    public static final String RANDOM_ORDER             = I18N.getString(rb, "randomOrder");
    public static final String ASC_ORDER                = I18N.getString(rb, "ascOrder");
    public static final String DESC_ORDER               = I18N.getString(rb, "descOrder");
    public static final String SKIP_METHOD              = I18N.getString(rb, "skipMethod");
    public static final String INDEX_RANGE              = I18N.getString(rb, "indexRange");
    public static final String FILTER                   = I18N.getString(rb, "filter");
    public static final String FROM                     = I18N.getString(rb, "from");
    public static final String TO                       = I18N.getString(rb, "to");
    public static final String MAX_INDEX                = I18N.getString(rb, "maxIndex");
    public static final String NAVIGATE                 = I18N.getString(rb, "navigate");
    public static final String COMMENTARY               = I18N.getString(rb, "commentary");
    public static final String MEMORIZING_TIP           = I18N.getString(rb, "memorizingTip");    
    public static final String AUTOMATIC_SOUND          = I18N.getString(rb, "automaticSound");
    public static final String AUTOMATIC_SOUND_LABEL    = I18N.getString(rb, "automaticSoundLabel");
    public static final String FONT                     = I18N.getString(rb, "font");
    public static final String PICTOGRAM                = I18N.getString(rb, "pictogram");
    public static final String SYMBOL                   = I18N.getString(rb, "symbol");
    public static final String SOUND_LOAN               = I18N.getString(rb, "soundLoan");
    public static final String SOUND_MEANING            = I18N.getString(rb, "soundMeaning");
    public static final String MEANING_MEANING          = I18N.getString(rb, "meaningMeaning");
    public static final String RECLARIFIED              = I18N.getString(rb, "reclarified");
    public static final String UNKNOWN                  = I18N.getString(rb, "unknown");
    public static final String NO_FILTER                = I18N.getString(rb, "noFilter");
    /**
     * Keys are case-sensitive, and these three start with a capital letter ("NonRadical",
     * "SimEqualClassic", "SimDiffClassic"). A lowercase entry in a properties file would not be
     * found, and the marker form would be returned instead.
     */
    public static final String NON_RADICAL              = I18N.getString(rb, "NonRadical");
    public static final String SIMP_EQUAL_CLASSIC       = I18N.getString(rb, "SimEqualClassic");
    public static final String SIMP_DIFF_CLASSIC        = I18N.getString(rb, "SimDiffClassic");
    /**
     * Twenty-four stroke-count labels follow, one for each count from one to twenty-four. Their
     * keys use the singular "Stroke" suffix even where the field is plural: TWO_STROKES reads
     * "twoStroke".
     */
    public static final String ONE_STROKE               = I18N.getString(rb, "oneStroke");
    public static final String TWO_STROKES              = I18N.getString(rb, "twoStroke");
    public static final String THREE_STROKES            = I18N.getString(rb, "threeStroke");
    public static final String FOUR_STROKES             = I18N.getString(rb, "fourStroke");
    public static final String FIVE_STROKES             = I18N.getString(rb, "fiveStroke");
    public static final String SIX_STROKES              = I18N.getString(rb, "sixStroke");
    public static final String SEVEN_STROKES            = I18N.getString(rb, "sevenStroke");
    public static final String EIGHT_STROKES            = I18N.getString(rb, "eightStroke");
    public static final String NINE_STROKES             = I18N.getString(rb, "nineStroke");
    public static final String TEN_STROKES              = I18N.getString(rb, "tenStroke");
    public static final String ELEVEN_STROKES           = I18N.getString(rb, "elevenStroke");
    public static final String TWELVE_STROKES           = I18N.getString(rb, "twelveStroke");
    public static final String THIRTEEN_STROKES         = I18N.getString(rb, "thirteenStroke");
    public static final String FOURTEEN_STROKES         = I18N.getString(rb, "fourteenStroke");
    public static final String FIFTEEN_STROKES          = I18N.getString(rb, "fifteenStroke");
    public static final String SIXTEEN_STROKES          = I18N.getString(rb, "sixteenStroke");
    public static final String SEVENTEEN_STROKES        = I18N.getString(rb, "seventeenStroke");
    /**
     * The key for eighteen strokes is "heighteenStroke". It must appear in exactly that form in
     * each bundle file, or EIGHTEEN_STROKES shows "!heighteenStroke!".
     */
    public static final String EIGHTEEN_STROKES         = I18N.getString(rb, "heighteenStroke");
    public static final String NINETEEN_STROKES         = I18N.getString(rb, "nineteenStroke");
    public static final String TWENTY_STROKES           = I18N.getString(rb, "twentyStroke");
    public static final String TWENTY_ONE_STROKES       = I18N.getString(rb, "twentyOneStroke");
    public static final String TWENTY_TWO_STROKES       = I18N.getString(rb, "twentyTwoStroke");
    public static final String TWENTY_THREE_STROKES     = I18N.getString(rb, "twentyThreeStroke");
    public static final String TWENTY_FOUR_STROKES      = I18N.getString(rb, "twentyFourStroke");    
    
    /**
     * Every constant, these included, must stay below rb. A constant placed above it would call
     * getString while rb is still null and throw NullPointerException during class load, which the
     * catch in getString does not handle.
     */
    public static final String SETTINGS                 = I18N.getString(rb, "settings");
    public static final String CLOSE_CHARACTER          = I18N.getString(rb, "closeCharacter");
    public static final String LISTS                    = I18N.getString(rb, "lists");
    public static final String CHARACTER                = I18N.getString(rb, "character");
    public static final String STATISTICS               = I18N.getString(rb, "statistics");
    public static final String DICTIONARY               = I18N.getString(rb, "dictionary");
    public static final String ADD_LIST                 = I18N.getString(rb, "addList");
    public static final String DELETE_LIST              = I18N.getString(rb, "deleteList");
    public static final String FIRST                    = I18N.getString(rb, "first");
    public static final String LAST                     = I18N.getString(rb, "last");
    public static final String COLOR                    = I18N.getString(rb, "color");
    public static final String VIEW                     = I18N.getString(rb, "view");
    public static final String RESET                    = I18N.getString(rb, "reset");
    public static final String VIEW_BIG_CHARACTER       = I18N.getString(rb, "viewBigCharacter");
    public static final String VIEW_SMALL_CHARACTER     = I18N.getString(rb, "viewSmallCharacter");
    public static final String VIEW_MEANING             = I18N.getString(rb, "viewMeaning");
    public static final String PLAY                     = I18N.getString(rb, "play");
    public static final String STOP                     = I18N.getString(rb, "stop");
    public static final String LICENCE                  = I18N.getString(rb, "licence");
    public static final String HOME                     = I18N.getString(rb, "home");
    /**
     * HOME and HOME2 read two separate keys, "home" and "home2", so each can carry its own text in
     * every bundle file.
     */
    public static final String HOME2                    = I18N.getString(rb, "home2");
    public static final String SOUND                    = I18N.getString(rb, "sound");    
    public static final String ABOUT                    = I18N.getString(rb, "about");    
    /**
     * "LookAndFeelError" also starts with a capital letter, unlike most keys here, and must be
     * written that way in each bundle.
     */
    public static final String LOOK_AND_FEEL_ERROR      = I18N.getString(rb, "LookAndFeelError");
    public static final String DICO_FILE_EMPTY          = I18N.getString(rb, "dicoFileIsEmpty");
    public static final String NO_CHARACTER_FOUND       = I18N.getString(rb, "noCharacterFound");
    public static final String PICTOGRAM_TIP            = I18N.getString(rb, "pictogramTip");
    public static final String SYMBOLIC_TIP             = I18N.getString(rb, "symbolicTip");
    public static final String SOUNDLOAN_TIP            = I18N.getString(rb, "soundLoanTip");
    public static final String SOUNDMEANING_TIP         = I18N.getString(rb, "soundMeaningTip");
    public static final String MEANINGMEANING_TIP       = I18N.getString(rb, "meaningMeaningTip");
    public static final String RECLARIFIED_TIP          = I18N.getString(rb, "reclarifiedTip");
    public static final String UNKNOWN_TIP              = I18N.getString(rb, "unknownTip");
    public static final String RADICAL_TIP              = I18N.getString(rb, "radicalTip");
    public static final String MEANING                  = I18N.getString(rb, "meaning");
    public static final String TIP                      = I18N.getString(rb, "tip");
    public static final String PINYIN                   = I18N.getString(rb, "pinyin");
    public static final String TYPE                     = I18N.getString(rb, "type");
    public static final String INDEX                    = I18N.getString(rb, "index");
    public static final String STROKES                  = I18N.getString(rb, "strokes");
    public static final String TO_HEAR_A_CHARACTER      = I18N.getString(rb, "toHearACharacter");
    /**
     * TO_VIEW_A_CARD reads "toViewACharacter", another field whose name differs from its key. A
     * constant added after it still resolves once at class load, like all the others.
     */
    public static final String TO_VIEW_A_CARD           = I18N.getString(rb, "toViewACharacter");
    

}
