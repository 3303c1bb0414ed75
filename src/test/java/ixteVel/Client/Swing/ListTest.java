/*
 * Follows one list through its life in the lists tab and into the flash card deck. The program
 * starts over a folder holding an animals list with serial numbers 10 and 18. A food list is made
 * through its dialog and filled from the big card field and the dictionary grid through the
 * context menu. It is then reordered and emptied with the list buttons and deleted, after which
 * animals serves as the deck. After each step the list file on disk or the strip of characters is
 * compared with what it should hold.
 */
package ixteVel.Client.Swing;

import static ixteVel.Client.TestApp.*;
import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import Common.I18NCommon;
import ixteVel.Client.I18N;

/**
 * The lists: made, filled, reordered and deleted in the lists tab, and used as a deck.
 */
public class ListTest
{
    static MainFrame frame;
    static ListPanel lists;

    @BeforeClass
    public static void startProgram() throws Exception
    {
        // Written before start so that animals is the list shown when the tab first opens.
        Files.writeString(new File(LISTS, "animals.txt").toPath(), "10\n18\n");
        frame = start();
        lists = frame.getListPanel();
    }

    private static String file(String list) throws Exception
    {
        return Files.readString(new File(LISTS, list + ".txt").toPath());
    }

    private static List<Object> strip()
    {
        // Reads row 0 of the horizontal table, one character per column from left to right.
        JTable table = find(lists, HorizontalJTable.class, t -> true);
        List<Object> characters = new java.util.ArrayList<Object>();
        for (int column = 0; column < table.getColumnCount(); column++)
            characters.add(table.getValueAt(0, column));
        return characters;
    }

    @Test
    public void aListIsMadeFilledReorderedDeletedAndUsedAsADeck() throws Exception
    {
        assertEquals(List.of("\u9a6c", "\u72ac"), strip());

        // invokeLater instead of invokeAndWait, because the button opens a modal dialog that would
        // block the event call until it closed.
        SwingUtilities.invokeLater(() -> button(lists, I18N.ADD_LIST).doClick());
        waitFor(() -> showing(CreateListJDialog.class) != null);
        CreateListJDialog create = showing(CreateListJDialog.class);
        edt(() -> {
            JTextField name = find(create, JTextField.class, f -> true);
            name.setText("food");
            // setText sends no key events, so a key release is handed to each listener as typing
            // would send it, before OK is pressed.
            for (KeyListener listener : name.getKeyListeners())
                listener.keyReleased(new KeyEvent(name, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_D, 'd'));
            button(create, I18NCommon.OK).doClick();
        });
        assertEquals("food", lists.getListName());
        assertEquals("", file("food"));

        FlashCardPanel cards = (FlashCardPanel) tab(frame, I18N.CHARACTER_TAB);
        JTextField big = find(cards, JTextField.class, f -> f.getPreferredSize().width == 150);
        // The big field shows card 1 and the hovered grid cell is card 15, so the file gets 1 then
        // 15; adding 1 again is refused and the file is unchanged.
        assertTrue(addWithMenu(frame, big, 5, 5).contains(I18N.CHARACTER_ADDED_MSG + " \"food\""));
        TwoDimensionJTable grid = find(tab(frame, I18N.DICTIONARY), TwoDimensionJTable.class, t -> true);
        Rectangle cell = grid.getCellRect(1, 4, true);
        edt(() -> grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_MOVED, 0, 0, cell.x + 5, cell.y + 5, 0, false)));
        addWithMenu(frame, grid, cell.x + 5, cell.y + 5);
        assertEquals("1\n15\n", file("food"));
        assertTrue(addWithMenu(frame, big, 5, 5).contains(I18N.CHARACTER_ALREADY_IN_LIST));
        assertEquals("1\n15\n", file("food"));
        assertEquals(List.of("\u4e00", "\u65e5"), strip());

        HorizontalJList list = find(lists, HorizontalJList.class, l -> true);
        // With the first character selected, forward moves it behind 15 and backward moves it
        // back, each change written to the file at once.
        edt(() -> list.changeSelection(0, 0, false, false));
        edt(() -> find(lists, JButton.class, b -> I18N.FORWARD.equals(b.getToolTipText())).doClick());
        assertEquals("15\n1\n", file("food"));
        edt(() -> find(lists, JButton.class, b -> I18N.BACKWARD.equals(b.getToolTipText())).doClick());
        assertEquals("1\n15\n", file("food"));
        // Two removals empty the list, and backward is then disabled.
        edt(() -> button(lists, I18N.REMOVE_CHARACTER_FROM_LIST).doClick());
        assertEquals("15\n", file("food"));
        edt(() -> button(lists, I18N.REMOVE_CHARACTER_FROM_LIST).doClick());
        assertEquals("", file("food"));
        assertFalse(find(lists, JButton.class, b -> I18N.BACKWARD.equals(b.getToolTipText())).isEnabled());
        addWithMenu(frame, big, 5, 5);
        // On the one-item list, forward and backward are run straight as actions; after these
        // three steps the file still holds the single 1.
        edt(() -> {
            lists.getAction(I18N.FORWARD).actionPerformed(null);
            lists.getAction(I18N.BACKWARD).actionPerformed(null);
            button(lists, I18N.REMOVE_CHARACTER_FROM_LIST).doClick();
        });
        assertEquals("1\n", file("food"));

        // Deleting removes the file and makes animals current, as the only and selected item of
        // the combo that is the filter panel's fifth child.
        assertTrue(dialog(() -> button(lists, I18N.DELETE_LIST).doClick()).contains(I18N.LIST_DELETED_MSG));
        assertFalse(new File(LISTS, "food.txt").exists());
        assertEquals("animals", lists.getListName());
        FilterPanel filter = find(cards, FilterPanel.class, f -> true);
        assertEquals(List.of("animals"), List.of(((JComboBox) filter.getComponent(4)).getSelectedObjects()));
        assertEquals(1, ((JComboBox) filter.getComponent(4)).getItemCount());

        // The filter's second radio button makes the list the deck: two cards, 10 then 18.
        edt(() -> all(filter, JRadioButton.class, b -> true).get(1).doClick());
        assertEquals(2, cards.getTotalCharacterNumber());
        assertEquals("10", cards.getSerialNumber());
        action(frame, I18NCommon.NEXT);
        assertEquals("18", cards.getSerialNumber());

        // Switched back to the first radio button before the last list is deleted; the filter
        // combo is then enabled and the deck holds all 34 cards.
        edt(() -> all(filter, JRadioButton.class, b -> true).get(0).doClick());
        dialog(() -> button(lists, I18N.DELETE_LIST).doClick());
        assertTrue(filter.getFilterComboBox().isEnabled());
        assertEquals(34, cards.getTotalCharacterNumber());
    }
}
