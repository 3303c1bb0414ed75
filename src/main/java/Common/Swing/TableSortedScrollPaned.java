/*
 * Puts a JTableSorted into a scroll pane. changedata pushes new rows down through the TableSorter
 * into the list model. The refresh event from that model then travels back up to the table.
 */
package Common.Swing;

import java.util.List;

import javax.swing.JScrollPane;

import Common.Model.ColumnAttribute;
import Common.Model.TableSorter;

/**
 * A scroll pane around a JTableSorted.
 */
public class TableSortedScrollPaned extends JScrollPane
{
    private JTableSorted table;

    public TableSortedScrollPaned(List<ColumnAttribute> attributes, JTableSorted table)
    {
        // With the table as the viewport view, JTable adds its header to the scroll pane when it
        // is added.
        super(table);
        this.table = table;
    }

    public JTableSorted getTable()
    {
        // The table is kept in a field of its own type, so callers get a JTableSorted without a
        // cast.
        return table;
    }

    /**
     * Replaces the rows shown.
     */
    public void changedata(List<List<String>> rows)
    {
        ((TableSorter) table.getModel()).setRows(rows);
    }
}
