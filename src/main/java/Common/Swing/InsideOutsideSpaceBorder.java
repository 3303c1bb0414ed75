/*
 * Builds a border with a title over a rounded grey line.
 */
package Common.Swing;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * A titled rounded border around a given inner spacing.
 */
public final class InsideOutsideSpaceBorder
{
    private InsideOutsideSpaceBorder()
    {
    }

    public static Border create(Border inside, String title)
    {
        Border titled = BorderFactory.createTitledBorder(new OvalBorder(10, 10), title,
                TitledBorder.LEFT, TitledBorder.TOP);
        // The titled border is the outer one and the given border the inner one. For example,
        // OvalBorder(10, 10) adds 5 pixels on each side.
        return BorderFactory.createCompoundBorder(titled, inside);
    }
}
