package Common.Model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over rows held as lists of strings.
 */
public class ListOfListTableModel extends AbstractTableModel
{
    private List<List<String>> rows = new ArrayList<List<String>>();

    public List<List<String>> getRows()
    {
        return rows;
    }

    public void setRows(List<List<String>> rows)
    {
        this.rows = rows;
        fireTableDataChanged();
    }

    public int getRowCount()
    {
        return rows.size();
    }

    /**
     * The width of the first row, 0 without rows.
     */
    public int getColumnCount()
    {
        return rows.isEmpty() ? 0 : rows.get(0).size();
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        return rows.get(rowIndex).get(columnIndex);
    }
}
