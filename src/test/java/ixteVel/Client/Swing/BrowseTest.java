/*
 * Exercises the browsing tabs of one running main window: the dictionary's filter, sorting and
 * one- and two-dimension views, the search fields, the radicals grid, the close-character grid and
 * the statistics. The frame and its character card panel are started once for the class and shared
 * by every test. A test that changes a view therefore puts it back, as the dictionary test does
 * with its filter and layout. Clicks and key presses are fed straight to components on the event
 * thread, and each opened card is read back from the shared card panel.
 */
package ixteVel.Client.Swing;

import static ixteVel.Client.TestApp.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.JTableHeader;

import org.junit.BeforeClass;
import org.junit.Test;

import Common.Swing.JTableSorted;
import ixteVel.Client.I18N;

/**
 * The dictionary, the search, the radicals, the close characters and the statistics.
 */
public class BrowseTest
{
    /**
     * Shared by all tests in the class and set once in startProgram.
     */
    static MainFrame frame;
    static FlashCardPanel cards;

    @BeforeClass
    public static void startProgram() throws Exception
    {
        frame = start();
        cards = (FlashCardPanel) tab(frame, I18N.CHARACTER_TAB);
    }

    private static void click(JComponent component, int x, int y, int button) throws Exception
    {
        // Sends a single click event straight to the component, so its listeners react without a
        // real mouse; x and y are in the component's own coordinates.
        edt(() -> component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false, button)));
    }

    private static List<Object> column(JTable table, int column)
    {
        // Values are read through the table's view, so they follow its current sort and column
        // order.
        List<Object> values = new java.util.ArrayList<Object>();
        for (int row = 0; row < table.getRowCount(); row++)
            values.add(table.getValueAt(row, column));
        return values;
    }

    @Test
    public void theDictionaryIsFilteredSortedSwitchedAndOpensCards() throws Exception
    {
        Component dictionary = tab(frame, I18N.DICTIONARY);
        JComboBox filter = find(dictionary, JComboBox.class, c -> c.getItemCount() > 30);
        edt(() -> filter.setSelectedItem(I18N.RADICAL));
        // The radical filter leaves 16 characters, and a filter with no matches reports 0.
        assertTrue(texts(dictionary).contains("16 " + I18N.CHARACTER + "s"));
        edt(() -> filter.setSelectedItem(I18N.TWENTY_FOUR_STROKES));
        assertTrue(texts(dictionary).contains("0 " + I18N.CHARACTER + "s"));
        // Resetting to no filter keeps the full 34 rows for the checks below and for later tests.
        edt(() -> filter.setSelectedItem(I18N.NO_FILTER));

        DictionaryPanel panel = find(dictionary, DictionaryPanel.class, p -> true);
        TwoDimensionJTable grid = find(dictionary, TwoDimensionJTable.class, t -> true);
        // The dictionary starts in its two-dimension grid, with no sorted table present.
        assertTrue(all(dictionary, JTableSorted.class, t -> true).isEmpty());
        edt(() -> button(dictionary, I18N.ONE_DIMENSION).doClick());
        JTableSorted table = find(dictionary, JTableSorted.class, t -> true);
        assertFalse(panel.isAncestorOf(grid));
        assertEquals(34, table.getRowCount());

        int pinyin = table.getColumnModel().getColumnIndex(I18N.PINYIN);
        JTableHeader header = table.getTableHeader();
        // A click 5 pixels inside the pinyin header sorts the rows by pinyin in ascending string
        // order.
        click(header, header.getHeaderRect(pinyin).x + 5, 5, MouseEvent.BUTTON1);
        List<Object> sorted = column(table, pinyin);
        for (int row = 1; row < sorted.size(); row++)
            assertTrue(((String) sorted.get(row - 1)).compareTo((String) sorted.get(row)) <= 0);
        int index = table.getColumnModel().getColumnIndex(I18N.INDEX);
        // The panel maps view row 0 back to the serial number shown there, so the mapping follows
        // the sort.
        assertEquals(table.getValueAt(0, index), panel.getSerialNumber(0));
        click(header, header.getHeaderRect(index).x + 5, 5, MouseEvent.BUTTON1);
        // Sorting by index is numeric: 9 sits at row 8 and 10 at row 9, where a text sort would
        // put 10 before 9.
        assertEquals("9", table.getValueAt(8, index));
        assertEquals("10", table.getValueAt(9, index));

        // Clicking the classical cell of serial 10 switches to the character tab and shows that
        // entry's card.
        clickCell(table, 9, table.getColumnModel().getColumnIndex(I18N.CLASSICAL));
        assertSame(cards, frame.getMainTabbedPane().getSelectedComponent());
        assertEquals("\u99ac", cards.getFlashCard().getBigCharacter());

        edt(() -> button(dictionary, I18N.TWO_DIMENSION).doClick());
        // Switching back puts the grid under the panel again, leaving the dictionary as the other
        // tests expect.
        assertTrue(panel.isAncestorOf(grid));
        clickCell(grid, 1, 0);
        assertEquals("\u4e0a", cards.getFlashCard().getBigCharacter());
    }

    /**
     * Types the text into the search field at the given position, then calls each key listener
     * with an Enter release, since setText alone starts no search. The result lists the serial
     * number of every non-empty grid cell, taken row by row and column by column across all result
     * grids.
     */
    private static List<String> search(int field, String text) throws Exception
    {
        Component search = tab(frame, I18N.SEARCH);
        List<JTextField> fields = all(search, JTextField.class, f -> true);
        JTextField input = fields.get(field);
        edt(() -> {
            input.setText(text);
            KeyEvent enter = new KeyEvent(input, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n');
            for (KeyListener listener : input.getKeyListeners())
                listener.keyReleased(enter);
        });
        List<String> found = new java.util.ArrayList<String>();
        for (TwoDimensionJTable grid : all(search, TwoDimensionJTable.class, t -> true))
            for (int row = 0; row < grid.getRowCount(); row++)
                for (int column = 0; column < grid.getColumnCount(); column++)
                    if (!"".equals(grid.getValueAt(row, column)))
                        found.add(((ixteVel.Client.Model.ITableModel) grid.getModel()).getSerialNumber(row, column));
        return found;
    }

    @Test
    public void searchFindsByPinyinMeaningCommentaryAndTip() throws Exception
    {
        assertEquals(List.of("10", "23", "24", "31"), search(0, "ma"));
        // A toned spelling narrows the match to a single entry, while the toneless spelling
        // matched four.
        assertEquals(List.of("10"), search(0, "m\u01ce"));
        assertEquals(List.of("15"), search(0, "ri"));
        assertEquals(List.of("15"), search(0, "r\u00ec"));
        assertEquals(List.of("12"), search(0, "xia"));
        assertEquals(List.of("14"), search(0, "shui"));
        // A spelling that matches nothing returns an empty list.
        assertEquals(List.of(), search(0, "ng"));
        assertEquals(List.of("14"), search(1, "water"));
        assertEquals(List.of("28"), search(2, "trophy"));
        assertEquals(List.of("29"), search(3, "bright"));

        int withE = frame.getLoader().searchMeaning("e").size();
        assertTrue(withE > 10);
        // The count of serial numbers in the grids equals the loader's own meaning search, so the
        // grids show every match.
        assertEquals(withE, search(1, "e").size());

        assertEquals(List.of(), search(1, "zzz"));
        // A failed search shows one no-result label, and the next successful search removes it.
        assertEquals(1, all(tab(frame, I18N.SEARCH), JLabel.class, l -> l.getText().contains(I18N.NO_RESULT)).size());
        assertEquals(List.of("14"), search(1, "water"));
        assertEquals(0, all(tab(frame, I18N.SEARCH), JLabel.class, l -> l.getText().contains(I18N.NO_RESULT)).size());
    }

    @Test
    public void theRadicalsStandByStrokeCountWithTooltipsAndOpenCards() throws Exception
    {
        Component radicals = tab(frame, I18N.RADICALS);
        TwoDimensionJTable grid = find(radicals, TwoDimensionJTable.class, t -> true);
        assertEquals(6, grid.getColumnCount());
        // Each column holds the radicals of one stroke count. Column 0 has one entry, and blank
        // cells pad it to the grid's six rows.
        assertEquals(List.of("\u4e00", "", "", "", "", ""), column(grid, 0));
        assertEquals(List.of("\u6728", "\u6c34", "\u65e5", "\u6708", "\u5fc3", "\u72ac"), column(grid, 3));
        JComponent renderer = edt(() -> (JComponent) grid.prepareRenderer(grid.getCellRenderer(0, 1), 0, 1));
        // A radical cell's tooltip joins two texts with a colon.
        assertEquals("\u00e8r : Two", renderer.getToolTipText());
        JTableHeader header = grid.getTableHeader();
        // The header tooltip is read only after a mouse move over column 2, and it names that
        // column as the three-stroke column.
        edt(() -> header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_MOVED, 0, 0,
                header.getHeaderRect(2).x + 5, 5, 0, false)));
        assertEquals(I18N.THREE_STROKES, header.getToolTipText());
        clickCell(grid, 1, 1);
        assertEquals("\u4eba", cards.getFlashCard().getBigCharacter());
    }

    @Test
    public void closeCharactersStandInRows() throws Exception
    {
        JTable grid = find(tab(frame, I18N.CLOSE_CHARACTER), TwoDimensionJTable.class, t -> true);
        // The grid is 8 by 8; row 4 holds four characters and blank cells fill the rest of it.
        assertEquals(8, grid.getRowCount());
        assertEquals(8, grid.getColumnCount());
        assertEquals(List.of("\u9a6c", "\u5988", "\u5417", "\u9a82", "", "", "", ""),
                List.of(grid.getValueAt(4, 0), grid.getValueAt(4, 1), grid.getValueAt(4, 2), grid.getValueAt(4, 3),
                        grid.getValueAt(4, 4), grid.getValueAt(4, 5), grid.getValueAt(4, 6), grid.getValueAt(4, 7)));
    }

    @Test
    public void statisticsCountEachCategory() throws Exception
    {
        Component statistics = tab(frame, I18N.STATISTICS);
        // Each category row is a three-component panel whose first label names the category; the
        // other two show the count and the share.
        JPanel radical = find(statistics, JPanel.class, p -> p.getComponentCount() == 3
                && (I18N.RADICAL + " :").equals(((JLabel) p.getComponent(0)).getText()));
        // 16 of 34 is 47.06 percent but shows as 47.0, so the share is cut, not rounded, to one
        // decimal; 14 of 34 gives 41.1.
        assertEquals("16\n47.0%\n", texts(radical).substring(texts(radical).indexOf('\n') + 1));
        JPanel pictogram = find(statistics, JPanel.class, p -> p.getComponentCount() == 3
                && (I18N.PICTOGRAM + " :").equals(((JLabel) p.getComponent(0)).getText()));
        assertTrue(texts(pictogram).endsWith("14\n41.1%\n"));
    }
}
