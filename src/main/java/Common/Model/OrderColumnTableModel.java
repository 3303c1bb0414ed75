/*
 * Wraps a ListOfListTableModel and listens to it, so any change in the rows is passed on as a full
 * refresh. Row count comes from the inner model. Column count, names and types come from the
 * attribute list, so the view can reorder, skip or repeat row elements.
 */
package Common.Model;

import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * Shows the columns of a ListOfListTableModel in the order of the attributes: column i is the
 * value at attribute i's column index, under attribute i's name.
 */
public class OrderColumnTableModel extends AbstractTableModel implements TableModelListener
{
    private List<ColumnAttribute> attributes;
    private ListOfListTableModel model;

    public OrderColumnTableModel(List<ColumnAttribute> attributes, ListOfListTableModel model)
    {
        this.attributes = attributes;
        this.model = model;
        // This registration means a setRows on the inner model refreshes this model. A TableSorter
        // listening here then refreshes too.
        model.addTableModelListener(this);
    }

    public void tableChanged(TableModelEvent e)
    {
        // Every kind of inner event is widened into a full data-changed event.
        fireTableDataChanged();
    }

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
        return model.getRowCount();
    }

    public int getColumnCount()
    {
        // A row shorter than the largest column index makes getValueAt throw
        // IndexOutOfBoundsException.
        return attributes.size();
    }

    public String getColumnName(int column)
    {
        return attributes.get(column).getName();
    }

    public Class getColumnClass(int column)
    {
        return attributes.get(column).getType();
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // For example, with attribute column indexes [2, 0], view column 0 shows element 2 of the
        // row and view column 1 shows element 0.
        return model.getValueAt(rowIndex, attributes.get(columnIndex).getColumnIndex());
    }
}
