package Common.Swing;

import java.awt.GridBagConstraints;

/**
 * GridBagLayout helper.
 */
public final class WidgetProperties
{
    private WidgetProperties()
    {
    }

    /**
     * Sets the cell, the span and the weights of the constraints; every other field keeps its
     * value.
     */
    public static void buildConstraints(GridBagConstraints constraints, int gridx, int gridy,
            int gridwidth, int gridheight, int weightx, int weighty)
    {
        constraints.gridx = gridx;
        constraints.gridy = gridy;
        constraints.gridwidth = gridwidth;
        constraints.gridheight = gridheight;
        constraints.weightx = weightx;
        constraints.weighty = weighty;
    }
}
