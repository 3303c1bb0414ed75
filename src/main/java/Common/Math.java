package Common;

/**
 * Number helpers. Callers name it Common.Math, since it shares its simple name with
 * java.lang.Math.
 */
public final class Math
{
    private Math()
    {
    }

    /**
     * True when low <= value <= high, both bounds included.
     */
    public static boolean between(int low, int value, int high)
    {
        return low <= value && value <= high;
    }

    /**
     * True when the text is a whole number that Integer.parseInt accepts.
     */
    public static boolean isNumber(String text)
    {
        try
        {
            Integer.parseInt(text);
            return true;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }
}
