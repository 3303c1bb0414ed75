/*
 * Paints a grey rounded rectangle around a component, with insets that leave room for the corner
 * curves.
 */
package Common.Swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A line border with rounded corners.
 */
public class OvalBorder extends AbstractBorder
{
    private int arcWidth;
    private int arcHeight;

    public OvalBorder(int arcWidth, int arcHeight)
    {
        this.arcWidth = arcWidth;
        this.arcHeight = arcHeight;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
        g.setColor(Color.gray);
        // drawRoundRect covers width + 1 by height + 1 pixels, so subtracting 1 keeps the line
        // inside the area.
        g.drawRoundRect(x, y, width - 1, height - 1, arcWidth, arcHeight);
    }

    public Insets getBorderInsets(Component c)
    {
        // Each inset is half the arc. For example, arcs of 10 give 5 pixels on every side.
        return new Insets(arcHeight / 2, arcWidth / 2, arcHeight / 2, arcWidth / 2);
    }
}
