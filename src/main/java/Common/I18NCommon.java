/*
 * Supplies the shared labels for common actions and buttons. Each label is looked up once, when
 * the class is first used, and stays fixed after that. Any lookup goes through getString, so a
 * missing key gives a visible marker instead of failing.
 */
package Common;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Labels of the common actions and buttons, read once from the "commonResources" bundle.
 */
public final class I18NCommon
{
    /**
     * Static fields are initialized in the order they appear, so the logger must stay above the
     * label constants, because getString may log while those constants are being set.
     */
    public static Logger logger = Logger.getLogger(I18NCommon.class.toString());

    private I18NCommon()
    {
    }

    /**
     * The value of the key, or the key between '!' when the bundle lacks it.
     */
    public static String getString(final ResourceBundle rb, final String key)
    {
        try
        {
            return rb.getString(key);
        }
        catch (MissingResourceException mre)
        {
            logger.warn("missing resources exception : key \" " + key + "\" is missing");
            // For example, a missing "ok" key gives the label "!ok!".
            return "!" + key + "!";
        }
    }

    /**
     * This must stay above the constants. If it were declared below them, rb would still be null
     * when they are set. If the bundle itself cannot be found, getBundle throws, and class
     * initialization fails.
     */
    private static final ResourceBundle rb = ResourceBundle.getBundle("commonResources");

    public static final String ABOUT    = getString(rb, "about");
    public static final String COLOR    = getString(rb, "color");
    public static final String EXIT     = getString(rb, "exit");
    public static final String HOME     = getString(rb, "home");
    public static final String LICENCE  = getString(rb, "licence");
    public static final String PRINT    = getString(rb, "print");
    public static final String NEXT     = getString(rb, "next");
    public static final String PREVIOUS = getString(rb, "previous");
    public static final String OK       = getString(rb, "ok");
    public static final String CANCEL   = getString(rb, "cancel");
}
