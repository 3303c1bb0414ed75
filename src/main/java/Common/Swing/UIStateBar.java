package Common.Swing;

import javax.swing.JPanel;

/**
 * A state bar; the program only declares a field of this type.
 */
public class UIStateBar extends JPanel
{
}
