/*
 * Holds the icons for the common actions. Each one is a separate ImageIcon made by blankIcon when
 * the class loads.
 */
package Common.Swing;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * Icons of the common actions. The art is missing, so each one is a blank 24 x 24 placeholder.
 */
public class ActionFactory
{
    public static final ImageIcon ABOUT_ICON_BIG = blankIcon();
    public static final ImageIcon COLOR_ICON_BIG = blankIcon();
    public static final ImageIcon QUIT_ICON_BIG = blankIcon();
    public static final ImageIcon HOME_ICON_BIG = blankIcon();
    public static final ImageIcon LICENCE_ICON_BIG = blankIcon();
    public static final ImageIcon SOUND_ICON_BIG = blankIcon();
    public static final ImageIcon PRINT_ICON_BIG = blankIcon();
    public static final ImageIcon PLAY_ICON_BIG = blankIcon();
    public static final ImageIcon STOP_ICON_BIG = blankIcon();
    public static final ImageIcon RESET_ICON_BIG = blankIcon();
    public static final ImageIcon RIGHT_ICON_BIG = blankIcon();
    public static final ImageIcon LEFT_ICON_BIG = blankIcon();
    public static final ImageIcon FIRST_ICON_BIG = blankIcon();
    public static final ImageIcon LAST_ICON_BIG = blankIcon();
    public static final ImageIcon DELETE_ICON_BIG = blankIcon();

    private static ImageIcon blankIcon()
    {
        // A new TYPE_INT_ARGB image starts with every pixel zero, so the icon is fully transparent
        // and 24 by 24 pixels. Each call creates its own image, so no two icons share one.
        return new ImageIcon(new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB));
    }
}
