/*
 * Drives the character tab's flash cards through the shared TestApp helpers. A program is started
 * once, over a list folder holding an empty cards list. Before every test the panel is reset:
 * nothing hidden, ascending order, no automatic sound and the range 1 to 34 with no filter. Each
 * test then changes the deck through the filter panel, moves with the frame's actions and reads
 * back the serial number, texts, strip colours, dialogs or the sound device output. The static
 * frame, panel and filter are shared by all tests, so several tests put the deck or the selected
 * tab back before returning.
 */
package ixteVel.Client.Swing;

import static ixteVel.Client.TestApp.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import Common.I18NCommon;
import ixteVel.Client.I18N;
import ixteVel.Client.Model.PlayThreaded;

/**
 * The flash cards as the user drives them: the deck, the learning strategy, play and stop, the
 * examples and the sound.
 */
public class FlashCardTest
{
    static MainFrame frame;
    static FlashCardPanel cards;
    static FilterPanel filter;

    @BeforeClass
    public static void startProgram() throws Exception
    {
        // Written before start so the program finds an empty cards list in its list folder; the
        // last test expects exactly one serial number to be added to it.
        Files.writeString(new File(LISTS, "cards.txt").toPath(), "");
        frame = start();
        cards = (FlashCardPanel) tab(frame, I18N.CHARACTER_TAB);
        // The first FilterPanel found depth first under the tab, since the predicate accepts any.
        filter = find(cards, FilterPanel.class, f -> true);
    }

    @Before
    public void showAllCardsInAscendingOrderWithoutAutomaticSound() throws Exception
    {
        // Runs on the event thread; invokeAndWait makes the reset finish before the deck range is
        // set.
        edt(() -> {
            button(cards, I18N.HIDE_NOTHING).doClick();
            button(cards, I18N.ASC_ORDER).doClick();
            automaticSound().setSelected(false);
        });
        // The full range with no filter gives the 34 cards that the order and random walk tests
        // count on.
        deck(1, 34, I18N.NO_FILTER);
    }

    private static JCheckBox automaticSound()
    {
        // Matched by its label, since the check box is reached only through the component tree.
        return find(cards, JCheckBox.class, b -> I18N.AUTOMATIC_SOUND_LABEL.equals(b.getText()));
    }

    private static void deck(int lower, int upper, String filterName) throws Exception
    {
        // The filter is chosen after both bounds; in aBadRangeOrAnEmptyDeckIsWarned, choosing it
        // with bounds 30 and 20 is what raises the range warning.
        edt(() -> {
            filter.setLowerIndexValue(lower);
            filter.setUpperIndexValue(upper);
            filter.getFilterComboBox().setSelectedItem(filterName);
        });
    }

    private static String walk(String key) throws Exception
    {
        // The action runs on the event thread and completes before the serial number of the card
        // now shown is read.
        action(frame, key);
        return cards.getSerialNumber();
    }

    private static JTextField bigCharacterField()
    {
        // The big character field is told apart from the other text fields only by its preferred
        // width of 150.
        return find(cards, JTextField.class, f -> f.getPreferredSize().width == 150);
    }

    @Test
    public void aFilteredDeckIsWalkedAndEachCardShown() throws Exception
    {
        // The radical filter keeps 16 of the 34 cards; the walk skips serial number 3, and after
        // the last card, 21, Next is disabled.
        deck(1, 34, I18N.RADICAL);
        assertEquals(16, cards.getTotalCharacterNumber());
        assertEquals("1", walk(I18N.FIRST));
        assertEquals("2", walk(I18NCommon.NEXT));
        assertEquals("4", walk(I18NCommon.NEXT));
        assertEquals("21", walk(I18N.LAST));
        assertFalse(frame.getAction(I18NCommon.NEXT).isEnabled());
        assertEquals("20", walk(I18NCommon.PREVIOUS));

        // After this switch card 23 is shown; each expected text is checked alone and is passed as
        // the failure message, so a miss names the text.
        deck(1, 34, I18N.SOUND_MEANING);
        assertEquals("23", cards.getSerialNumber());
        String card = edt(() -> texts(cards.getFlashCard()));
        for (String shown : new String[] { "\u5988", "\u5abd", " m\u0101", I18N.SOUND_MEANING, " 6 " + I18N.STROKES,
                "Mother", "The woman \u5973 gives the meaning and the horse \u99ac the sound ma.",
                "Mother calls, the horse answers: ma!" })
            assertTrue(shown, card.contains(shown));
        // Exactly two character components carry text on this card.
        assertEquals(2, all(cards, CharacterComponent.class, c -> !c.getText().isEmpty()).size());
    }

    @Test
    public void theIndexRangeBoundsTheDeckAndTheStripShowsViewedCards() throws Exception
    {
        // Range 20 to 25 holds six cards; the deck starts on 20, so two Next steps reach 22.
        deck(20, 25, I18N.NO_FILTER);
        assertEquals(6, cards.getTotalCharacterNumber());
        assertEquals("21", walk(I18NCommon.NEXT));
        assertEquals("22", walk(I18NCommon.NEXT));
        CardDisplayer strip = find(cards, CardDisplayer.class, c -> true);
        // The strip is painted off screen into a 450 by 85 image, and one pixel is sampled per
        // position at x = 20 + 78 × position − 5, y = 25: position 0 at 15, position 1 at 93, up
        // to position 5 at 405.
        BufferedImage image = new BufferedImage(450, 85, BufferedImage.TYPE_INT_RGB);
        edt(() -> strip.paint(image.getGraphics()));
        List<Color> colors = new ArrayList<Color>();
        for (int position = 0; position < 6; position++)
            colors.add(new Color(image.getRGB(20 + position * 78 - 5, 25)));
        // Cards 20 and 21, already passed, are yellow; the current card 22 is red; the three not
        // yet reached are light grey.
        assertEquals(List.of(Color.YELLOW, Color.YELLOW, Color.RED, Color.LIGHT_GRAY, Color.LIGHT_GRAY,
                Color.LIGHT_GRAY), colors);
    }

    @Test
    public void aBadRangeOrAnEmptyDeckIsWarned() throws Exception
    {
        // Starts on the settings tab, because the empty deck is reported when the flash card tab
        // is selected.
        edt(() -> cards.setSelectedIndex(FlashCardPanel.FLASHCARD_SETTINGS_TAB_IDX));
        deck(1, 34, I18N.TWENTY_FOUR_STROKES);
        // The dialog helper runs the tab change with invokeLater, since the warning is modal;
        // afterwards the settings tab stays selected.
        assertTrue(dialog(() -> cards.setSelectedIndex(FlashCardPanel.FLASHCARD_TAB_IDX))
                .contains(I18N.NO_CHARACTER_TO_DISPLAY));
        assertEquals(FlashCardPanel.FLASHCARD_SETTINGS_TAB_IDX, cards.getFlashCardTabbedPane().getSelectedIndex());

        edt(() -> {
            // A lower bound above the upper bound; the warning appears once the filter is chosen
            // again.
            filter.setLowerIndexValue(30);
            filter.setUpperIndexValue(20);
        });
        assertTrue(dialog(() -> filter.getFilterComboBox().setSelectedItem(I18N.NO_FILTER)).contains(I18N.BAD_INDEX_RANGE));
        // 40 lies past the 34 cards, and the upper serial number then reads -1.
        edt(() -> filter.getUpperIndexTextField().setText("40"));
        assertEquals(-1, filter.getUpperSerialNumber());
        // Restores the full deck and the flash card tab for the tests that follow on the same
        // panel.
        deck(1, 34, I18N.NO_FILTER);
        edt(() -> cards.setSelectedIndex(FlashCardPanel.FLASHCARD_TAB_IDX));
    }

    @Test
    public void theDeckGoesInDescendingOrRandomOrder() throws Exception
    {
        edt(() -> button(cards, I18N.DESC_ORDER).doClick());
        // Descending order starts on 34, and Next goes down to 33.
        assertEquals("34", cards.getSerialNumber());
        assertEquals("33", walk(I18NCommon.NEXT));

        edt(() -> button(cards, I18N.RANDOM_ORDER).doClick());
        // A walk of 34 steps from First in random order must give 34 distinct serial numbers, each
        // card once.
        HashSet<String> seen = new HashSet<String>();
        seen.add(walk(I18N.FIRST));
        for (int i = 1; i < 34; i++)
            seen.add(walk(I18NCommon.NEXT));
        assertEquals(34, seen.size());
    }

    @Test
    public void hiddenMeaningOrCharacterShowsOnDemand() throws Exception
    {
        edt(() -> button(cards, I18N.HIDE_MEANING).doClick());
        // With the meaning hidden the panel shows ? and View is enabled; View reveals the meaning
        // and disables itself.
        assertEquals("?", cards.getMeaning());
        assertTrue(frame.getAction(I18N.VIEW).isEnabled());
        action(frame, I18N.VIEW);
        assertEquals("One", cards.getMeaning());
        assertFalse(frame.getAction(I18N.VIEW).isEnabled());

        edt(() -> button(cards, I18N.HIDE_CARACTER).doClick());
        assertEquals("?", cards.getBigCharacter());
        JTextField big = bigCharacterField();
        // A left press at (5, 5) on the big field reveals the hidden character.
        edt(() -> big.dispatchEvent(new MouseEvent(big, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
        assertEquals("\u4e00", big.getText());

        // After Next and Reset the deck is back on card 1 with its character hidden again, so the
        // reveal lasted only for that card.
        action(frame, I18NCommon.NEXT);
        action(frame, I18N.RESET);
        assertEquals("1", cards.getSerialNumber());
        assertEquals("?", cards.getBigCharacter());
    }

    @Test
    public void hiddenBoxesStayEmpty() throws Exception
    {
        assertTrue(texts(cards.getFlashCard()).contains("A single horizontal stroke counts one."));
        // Unticking the commentary box keeps the text containing "Two strokes" off the next card;
        // ticking it again shows the commentary of the card after.
        edt(() -> find(cards, JCheckBox.class, b -> I18N.COMMENTARY.equals(b.getText())).doClick());
        action(frame, I18NCommon.NEXT);
        assertFalse(texts(cards.getFlashCard()).contains("Two strokes"));
        edt(() -> find(cards, JCheckBox.class, b -> I18N.COMMENTARY.equals(b.getText())).doClick());
        action(frame, I18NCommon.NEXT);
        assertTrue(texts(cards.getFlashCard()).contains("Three strokes for three, one more than \u4e8c."));
    }

    /** The thread that plays the deck, or null when none runs. */
    private static Thread playThread()
    {
        // Scans every live thread and returns the first that is a PlayThreaded.
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread instanceof PlayThreaded)
                return thread;
        return null;
    }

    @Test
    public void playRunsThroughTheDeckWithTheAutomaticSoundAndStopEndsIt() throws Exception
    {
        edt(() -> {
            // The combo is found by its 24 items.
            find(cards, JComboBox.class, c -> c.getItemCount() == 24).setSelectedItem("1/10 s");
            automaticSound().setSelected(true);
        });
        deck(1, 5, I18N.NO_FILTER);
        // The device output is deleted so that awaitSound matches only what this play writes.
        SOUND_OUTPUT.delete();
        action(frame, I18N.PLAY);
        // Play stops by itself at the last card, 5, and the main tabs are enabled again.
        waitFor(() -> !cards.isPlaying() && frame.getMainTabbedPane().isEnabled());
        assertEquals("5", cards.getSerialNumber());
        awaitSound(soundOf("4"));

        edt(() -> {
            find(cards, JComboBox.class, c -> c.getItemCount() == 24).setSelectedItem("2 s");
            automaticSound().setSelected(false);
        });
        deck(1, 34, I18N.NO_FILTER);
        action(frame, I18N.PLAY);
        assertTrue(cards.isPlaying());
        assertFalse(frame.getMainTabbedPane().isEnabled());
        // Stop is sent only once the play thread is in TIMED_WAITING, so it reaches a running play
        // between cards.
        waitFor(() -> playThread() != null && playThread().getState() == Thread.State.TIMED_WAITING);
        action(frame, I18N.STOP);
        // The playing flag and the tabs change at once on Stop; the thread is waited for
        // separately, and the deck stays on card 2.
        assertFalse(cards.isPlaying());
        assertTrue(frame.getMainTabbedPane().isEnabled());
        waitFor(() -> playThread() == null);
        assertEquals("2", cards.getSerialNumber());
    }

    @Test
    public void theExamplesTabShowsTheExamplesOfTheCard() throws Exception
    {
        // A deck of the single card 22; its examples tab is read as the texts of the tab's
        // components.
        deck(22, 22, I18N.NO_FILTER);
        edt(() -> cards.setSelectedIndex(FlashCardPanel.EXAMPLE_TAB_IDX));
        String examples = texts(cards.getFlashCardTabbedPane().getComponentAt(FlashCardPanel.EXAMPLE_TAB_IDX));
        // The newline after the word shows that it ends a component's text.
        assertTrue(examples.contains("\u4f60\u597d\n"));
        assertTrue(examples.contains(": good-looking"));
        edt(() -> cards.setSelectedIndex(FlashCardPanel.FLASHCARD_TAB_IDX));
    }

    @Test
    public void soundPlaysTheCurrentOrTheHoveredCharacter() throws Exception
    {
        // With no grid cell hovered, Sound plays the current card, 1.
        SOUND_OUTPUT.delete();
        action(frame, I18N.SOUND);
        awaitSound(soundOf("1"));

        TwoDimensionJTable grid = find(tab(frame, I18N.DICTIONARY), TwoDimensionJTable.class, t -> true);
        // Moving the pointer over row 1, column 4 of the dictionary grid makes 15 the hovered
        // character, and Sound then plays 15 instead of the current card.
        Rectangle cell = grid.getCellRect(1, 4, true);
        edt(() -> grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_MOVED, 0, 0,
                cell.x + 5, cell.y + 5, 0, false)));
        assertEquals("15", grid.getSerialNumber());
        SOUND_OUTPUT.delete();
        action(frame, I18N.SOUND);
        awaitSound(soundOf("15"));
    }

    /** A left click on the radical of the radicals tab that is this character. */
    private static void clickRadical(String character) throws Exception
    {
        // Scans the radicals grid row by row and clicks the first cell equal to the character.
        TwoDimensionJTable grid = find(tab(frame, I18N.RADICALS), TwoDimensionJTable.class, t -> true);
        for (int row = 0; row < grid.getRowCount(); row++)
            for (int column = 0; column < grid.getColumnCount(); column++)
                if (character.equals(grid.getValueAt(row, column)))
                {
                    clickCell(grid, row, column);
                    return;
                }
        // A character absent from the grid fails the test.
        throw new AssertionError("no radical " + character);
    }

    @Test
    public void aCardOpenedFromAGridIsTheCardThatTheDeckActsOn() throws Exception
    {
        edt(() -> button(cards, I18N.HIDE_MEANING).doClick());
        // Opening a card from the radicals grid keeps the hidden meaning hidden, and View meaning
        // then acts on that card.
        clickRadical("\u53e3");
        assertEquals("\u53e3", cards.getFlashCard().getBigCharacter());
        assertEquals("?", cards.getMeaning());
        action(frame, I18N.VIEW_MEANING);
        assertEquals("Mouth", cards.getMeaning());

        // Adding from the big field writes the opened card's serial number, 7, to cards.txt, and
        // Next continues from it to 8.
        addWithMenu(frame, bigCharacterField(), 5, 5);
        assertEquals("7\n", Files.readString(new File(LISTS, "cards.txt").toPath()));
        assertEquals("8", walk(I18NCommon.NEXT));

        deck(1, 5, I18N.NO_FILTER);
        // In a deck of 1 to 5 the same click leaves serial number 1 shown.
        clickRadical("\u53e3");
        assertEquals("1", cards.getSerialNumber());
    }
}
