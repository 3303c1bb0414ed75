package Common.Swing;

import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * A window without decorations that shows a panel, centred on the screen, until it is disposed.
 */
public class SplashScreen extends JWindow
{
    public SplashScreen(JPanel panel)
    {
        getContentPane().add(panel);
        setSize(panel.getSize());
        setLocationRelativeTo(null);
    }

    public void showSplash()
    {
        setVisible(true);
    }
}
