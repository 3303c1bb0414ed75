/*
 * Maps one displayed column onto the row data. Its position in an attribute list sets where the
 * column appears, and columnIndex says which element of each row it shows. JTableSorted reads the
 * width, alignment and font when it builds its columns.
 */
package Common.Model;

import java.awt.Font;

/**
 * Description of one table column: the index of its value in a row, its header, type, width,
 * alignment and font.
 */
public class ColumnAttribute
{
    /**
     * This indexes the underlying row list, not the view column.
     */
    private int columnIndex;
    private String name;
    private Class type;
    private int width;
    private int horizontalAlignment;
    private Font font;

    public ColumnAttribute(int columnIndex, String name, Class type, int width,
            int horizontalAlignment, Font font)
    {
        this.columnIndex = columnIndex;
        this.name = name;
        this.type = type;
        this.width = width;
        this.horizontalAlignment = horizontalAlignment;
        this.font = font;
    }

    public int getColumnIndex()
    {
        return columnIndex;
    }

    /**
     * Nothing is notified, so tables pick up the new index only when they next read a value.
     */
    public void setColumnIndex(int columnIndex)
    {
        this.columnIndex = columnIndex;
    }

    public String getName()
    {
        return name;
    }

    public Class getType()
    {
        return type;
    }

    public int getWidth()
    {
        return width;
    }

    /**
     * JTableSorted copies the width into its columns only when it is constructed, so a later
     * change does not resize a column already built.
     */
    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getHorizontalAlignment()
    {
        return horizontalAlignment;
    }

    public Font getFont()
    {
        return font;
    }
}
