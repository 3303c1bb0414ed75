package Common.Swing;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * A Swing action with a name, an icon and the name as its tooltip.
 */
public abstract class AAction extends AbstractAction
{
    public AAction(String name, ImageIcon icon)
    {
        super(name, icon);
        putValue(SHORT_DESCRIPTION, name);
    }
}
