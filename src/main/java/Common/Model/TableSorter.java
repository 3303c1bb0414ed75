package Common.Model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * Shows the rows of a model sorted by one column. Values that are both whole numbers compare as
 * numbers, others as text. New rows come in their own order until the next sort.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener
{
    private OrderColumnTableModel model;
    /** view row -> model row */
    private List<Integer> index = new ArrayList<Integer>();

    public TableSorter(OrderColumnTableModel model)
    {
        this.model = model;
        model.addTableModelListener(this);
        resetIndex();
    }

    private void resetIndex()
    {
        index.clear();
        for (int i = 0; i < model.getRowCount(); i++)
        {
            index.add(i);
        }
    }

    public void tableChanged(TableModelEvent e)
    {
        resetIndex();
        fireTableDataChanged();
    }

    public void sortByColumn(final int column)
    {
        Collections.sort(index, new Comparator<Integer>()
        {
            public int compare(Integer row1, Integer row2)
            {
                String value1 = String.valueOf(model.getValueAt(row1, column));
                String value2 = String.valueOf(model.getValueAt(row2, column));
                if (Common.Math.isNumber(value1) && Common.Math.isNumber(value2))
                {
                    return Integer.compare(Integer.parseInt(value1), Integer.parseInt(value2));
                }
                return value1.compareTo(value2);
            }
        });
        fireTableDataChanged();
    }

    /**
     * The model row shown at this view row.
     */
    public int getRealIndex(int viewRow)
    {
        return index.get(viewRow);
    }

    /**
     * The rows as they came, in the model's order.
     */
    public List<List<String>> getRows()
    {
        return model.getRows();
    }

    public void setRows(List<List<String>> rows)
    {
        model.setRows(rows);
    }

    public int getRowCount()
    {
        return index.size();
    }

    public int getColumnCount()
    {
        return model.getColumnCount();
    }

    public String getColumnName(int column)
    {
        return model.getColumnName(column);
    }

    public Class getColumnClass(int column)
    {
        return model.getColumnClass(column);
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        return model.getValueAt(index.get(rowIndex), columnIndex);
    }
}
