/*
 * Starts the program with a horses list holding 10 and 23 and checks three general settings
 * against what the panels show. Switching between the classical and simplified character systems
 * changes the character in the flash card, the dictionary, radicals and close character grids, and
 * the list table. A font picked in the combo becomes the frame's Chinese font and the big field's
 * font, at size 120. A colour chosen in the colour dialog paints the flash card, the settings
 * buttons and the lists tab.
 */
package ixteVel.Client.Swing;

import static ixteVel.Client.TestApp.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import ixteVel.Client.I18N;

/**
 * The general settings: the character system and the font; and the colour of the panels.
 */
public class SettingsTest
{
    static MainFrame frame;
    static FlashCardPanel cards;

    @BeforeClass
    public static void startProgram() throws Exception
    {
        // Written before start so the list table has characters to show; its cell (0, 1) is
        // checked after the switch.
        Files.writeString(new File(LISTS, "horses.txt").toPath(), "10\n23\n");
        frame = start();
        cards = (FlashCardPanel) tab(frame, I18N.CHARACTER_TAB);
    }

    @Test
    public void everyPanelFollowsTheCharacterSystem() throws Exception
    {
        FilterPanel filter = find(cards, FilterPanel.class, f -> true);
        // A deck of the single card 10, so the big character is known before the switch.
        edt(() -> {
            filter.setLowerIndexValue(10);
            filter.setUpperIndexValue(10);
            filter.getFilterComboBox().setSelectedItem(I18N.NO_FILTER);
        });
        assertEquals("\u9a6c", cards.getBigCharacter());
        // Each grid cell checked after Classical is where card 10 sits in that grid; Simplified
        // then restores the big character for the other tests on the same frame.
        edt(() -> button(frame.getGeneralSettingsPanel(), I18N.CLASSICAL).doClick());
        assertFalse(frame.isSimplifiedCharacterInBig());
        assertEquals("\u99ac", cards.getFlashCard().getBigCharacter());
        assertEquals("\u99ac", find(tab(frame, I18N.DICTIONARY), JTable.class, t -> true).getValueAt(0, 9));
        assertEquals("\u99ac", find(tab(frame, I18N.RADICALS), JTable.class, t -> true).getValueAt(3, 2));
        assertEquals("\u99ac", find(tab(frame, I18N.CLOSE_CHARACTER), JTable.class, t -> true).getValueAt(4, 0));
        assertEquals("\u5abd", find(frame.getListPanel(), JTable.class, t -> true).getValueAt(0, 1));
        edt(() -> button(frame.getGeneralSettingsPanel(), I18N.SIMPLIFIED).doClick());
        assertEquals("\u9a6c", cards.getFlashCard().getBigCharacter());
    }

    @Test
    public void theChosenFontDrawsTheCharacters() throws Exception
    {
        JComboBox fonts = find(frame.getGeneralSettingsPanel(), JComboBox.class, c -> true);
        assertTrue(fonts.getItemCount() > 1);
        // Takes whichever of the first two fonts is not selected, so the choice is a real change.
        String other = (String) fonts.getItemAt(fonts.getSelectedIndex() == 0 ? 1 : 0);
        edt(() -> fonts.setSelectedItem(other));
        assertEquals(other, frame.getChineseFont().getName());
        JTextField big = find(cards, JTextField.class, f -> f.getPreferredSize().width == 150);
        assertEquals(other, big.getFont().getName());
        assertEquals(120, big.getFont().getSize());
    }

    @Test
    public void theChosenColourPaintsThePanels() throws Exception
    {
        Color color = new Color(90, 160, 90);
        // chooseColor opens the dialog with invokeLater, since it is modal, sets the colour,
        // presses OK and waits until newColor returns.
        chooseColor(frame, color);
        assertEquals(color, frame.getCurrentColor());
        assertEquals(color, cards.getFlashCard().getBackground());
        assertEquals(color, button(frame.getGeneralSettingsPanel(), I18N.CLASSICAL).getBackground());
        assertEquals(color, tab(frame, I18N.LISTS).getBackground());
    }
}
