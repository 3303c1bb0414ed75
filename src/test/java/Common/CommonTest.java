/*
 * Checks the support classes under Common: the closed range test, the whole-number test, and a
 * sortable table stack in which a TableSorter wraps an OrderColumnTableModel that reads its rows
 * from a ListOfListTableModel.
 */
package Common;

import static org.junit.Assert.*;

import java.awt.Font;
import java.util.List;

import javax.swing.SwingConstants;

import org.junit.Test;

import Common.Model.ColumnAttribute;
import Common.Model.ListOfListTableModel;
import Common.Model.OrderColumnTableModel;
import Common.Model.TableSorter;

/**
 * The rules of the support package that the dictionary table, the index ranges and the lists rest
 * on.
 */
public class CommonTest
{
    @Test
    public void betweenIncludesBothBounds()
    {
        // Arguments read as lower bound, value, upper bound; 1 and 5 both pass, so the range is
        // closed at each end.
        assertTrue(Math.between(1, 1, 5));
        assertTrue(Math.between(1, 5, 5));
        assertFalse(Math.between(1, 0, 5));
        assertFalse(Math.between(1, 6, 5));
    }

    @Test
    public void onlyWholeNumbersAreNumbers()
    {
        assertTrue(Math.isNumber("12"));
        // A leading space or a letter fails, and so does the empty string, so only strings made
        // wholly of digits count.
        assertFalse(Math.isNumber(" 12"));
        assertFalse(Math.isNumber("1a"));
        assertFalse(Math.isNumber(""));
    }

    @Test
    public void theTableShowsColumnsInAttributeOrderAndSortsRows()
    {
        Font font = new Font("Dialog", Font.PLAIN, 12);
        // The first argument picks the position inside each row list. View column 0 shows meaning,
        // taken from position 1, which is why cell (0,0) is horse.
        List<ColumnAttribute> attributes = List.of(
                new ColumnAttribute(1, "meaning", String.class, 100, SwingConstants.LEFT, font),
                new ColumnAttribute(0, "index", String.class, 50, SwingConstants.CENTER, font));
        ListOfListTableModel rows = new ListOfListTableModel();
        TableSorter sorter = new TableSorter(new OrderColumnTableModel(attributes, rows));
        List<List<String>> data = List.of(List.of("10", "horse"), List.of("9", "eye"), List.of("2", "two"));
        sorter.setRows(data);
        assertEquals("meaning", sorter.getColumnName(0));
        assertEquals("horse", sorter.getValueAt(0, 0));

        sorter.sortByColumn(1);
        // Sorting on the index column is numeric, where a text sort would give 10, 2, 9. View row
        // 0 then maps back to data row 2, the row holding 2.
        assertEquals(List.of("2", "9", "10"), List.of(sorter.getValueAt(0, 1), sorter.getValueAt(1, 1), sorter.getValueAt(2, 1)));
        assertEquals(2, sorter.getRealIndex(0));
        sorter.sortByColumn(0);
        // Sorting on meaning puts eye first, and eye is data row 1.
        assertEquals(1, sorter.getRealIndex(0));
        assertSame(data, sorter.getRows());

        // Replacing the rows resets the view-to-data mapping to the new single row.
        sorter.setRows(List.of(List.of("3", "three")));
        assertEquals(0, sorter.getRealIndex(0));
        assertEquals(1, sorter.getRowCount());
    }
}
