/*
 * Builds a JTable over a TableSorter and sets up each column from its ColumnAttribute. Attribute i
 * is paired with view column i, which sets its width and gives it a renderer. At paint time, the
 * renderer picks the character font for cells containing Han script and the attribute's font for
 * all others.
 */
package Common.Swing;

import java.awt.Component;
import java.awt.Font;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import Common.Model.ColumnAttribute;
import Common.Model.TableSorter;

/**
 * A table over a TableSorter whose columns take their width, alignment and font from their
 * attributes. Cells holding Chinese characters are drawn in the character font once one is set.
 */
public class JTableSorted extends JTable
{
    private Font characterFont;

    /**
     * The columns come from the sorter's column count. If there are more attributes than columns,
     * getColumn throws.
     */
    public JTableSorted(List<ColumnAttribute> attributes, TableSorter sorter)
    {
        super(sorter);
        for (int i = 0; i < attributes.size(); i++)
        {
            ColumnAttribute attribute = attributes.get(i);
            TableColumn column = getColumnModel().getColumn(i);
            column.setPreferredWidth(attribute.getWidth());
            // The current width is set as well as the preferred width, so the column starts at
            // that width instead of waiting for a layout pass.
            column.setWidth(attribute.getWidth());
            column.setCellRenderer(new AttributeRenderer(attribute));
        }
    }

    /**
     * Sets the font of the character cells.
     */
    public void setCellRenderer(Font font)
    {
        // The renderers read this field on every paint, so repainting is enough to apply the new
        // font.
        characterFont = font;
        repaint();
    }

    private class AttributeRenderer extends DefaultTableCellRenderer
    {
        private ColumnAttribute attribute;

        AttributeRenderer(ColumnAttribute attribute)
        {
            this.attribute = attribute;
            // The alignment is set once, and it holds for every cell this renderer draws.
            setHorizontalAlignment(attribute.getHorizontalAlignment());
        }

        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column)
        {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // A single Han code point anywhere in the text is enough; for example, "ma 马" counts
            // as Han.
            boolean han = value != null && value.toString().codePoints().anyMatch(
                    c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN);
            // The font is chosen again for every cell, because one renderer instance draws them
            // all. Without a character font, Han cells also use the attribute's font.
            setFont(han && characterFont != null ? characterFont : attribute.getFont());
            return this;
        }
    }
}
