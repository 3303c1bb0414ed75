/*
 * Fields of an interface are implicitly public, static and final, so these colour and cursor
 * values are single instances shared by everything that refers to them.
 */
package Common;

import java.awt.Color;
import java.awt.Cursor;

/**
 * Colours and cursors shared by the Swing panels.
 */
public interface IConstant
{
    public static final Color white = Color.white;
    public static final Cursor defaultCursor = Cursor.getDefaultCursor();
    public static final Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    public static final Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
}
