/*
 * Shows up to three example words for one flash-card character, with their translations, in a grid
 * beside the character's serial number, plus a clickable line that opens a memorizing-tips page.
 * The constructor fills the row lists and lays out the grid once. After that, populate clears
 * every row with init, asks the owning FlashCardPanel's loader for the examples, and writes them
 * into the labels by row index. setCharacterFont and setColor only restyle labels that are already
 * laid out.
 */
package ixteVel.Client.Swing;

import Common.Swing.WidgetProperties;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ixteVel.Client.I18N;
import ixteVel.Client.IConsts;

import org.apache.log4j.Logger;

/**
 * Lays out three character/translation rows, the serial number, a link line and a filler in one
 * GridBagLayout.
 */
public class ExamplePanel extends JPanel {

    /**
     * Owner panel, used both to reach the examples loader and to open the link when it is clicked.
     */
    private FlashCardPanel flashCardPanel;

    private CharacterJLabel char1 = new CharacterJLabel();
    private CharacterJLabel char2 = new CharacterJLabel();
    private CharacterJLabel char3 = new CharacterJLabel();
    private JLabel serialNumberLabel = new JLabel();

    private TranslationJLabel translation1 = new TranslationJLabel();
    private TranslationJLabel translation2 = new TranslationJLabel();
    private TranslationJLabel translation3 = new TranslationJLabel();

    /**
     * Row i of chars and row i of translations form one example row; populate and init index both
     * lists with the same i.
     */
    private List<CharacterJLabel> chars = new ArrayList<CharacterJLabel>();
    private List<TranslationJLabel> translations = new ArrayList<TranslationJLabel>();

    private final int RIGHT_MARGIN = 5;
    /**
     * Bounds the clearing loop in init, so it must not exceed the three labels held in each list.
     */
    private final int EXAMPLE_NUMBER = 3;

    public static Logger logger = Logger.getLogger(ExamplePanel.class.toString());

    public void buildPanel() {
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        this.setLayout(layout);
        this.setOpaque(true);

        int x = 30;

        char1.setMaximumSize(new Dimension(40, 30));
        // One constraints object is reused for every component; this works because
        // GridBagLayout.setConstraints stores a copy, so each component's settings must be
        // complete before its setConstraints call.
        WidgetProperties.buildConstraints(c, 1, 0, 1, 1, 1, 0);
        c.insets.set(0, 0, 0, 9);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        layout.setConstraints(serialNumberLabel, c);

        WidgetProperties.buildConstraints(c, 0, 0, 1, 1, 1, 1);
        // The first example row gets a 40-pixel top inset and the later rows 20, which pushes the
        // block down below the serial number.
        c.insets = new Insets(40, x, 0, 0);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST;
        layout.setConstraints(char1, c);

        char2.setMaximumSize(new Dimension(40, 30));
        WidgetProperties.buildConstraints(c, 0, 1, 1, 1, 1, 1);
        c.insets = new Insets(20, x, 0, 0);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST;
        layout.setConstraints(char2, c);

        char3.setMaximumSize(new Dimension(40, 30));
        WidgetProperties.buildConstraints(c, 0, 2, 1, 1, 1, 1);
        c.insets = new Insets(20, x, 0, 0);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST;
        layout.setConstraints(char3, c);

        // more on memorizing - link
        String memorisingEfficiently_A = "<html> <a href=http://www.chinese-cards.example//writing/radicals.php>";
        String memorisingEfficiently_B = I18N.MORE_INFO_ON_MEMORIZING + "</a></html>";
        final JLabel memorisingEfficiently = new JLabel(memorisingEfficiently_A + memorisingEfficiently_B);
        memorisingEfficiently.setForeground(Color.BLUE);
        memorisingEfficiently.setFont(memorisingEfficiently.getFont().deriveFont(Font.PLAIN, 14f));

        // Fixing both preferred and minimum width at 400 keeps the link text from being squeezed
        // when the panel narrows.
        memorisingEfficiently.setPreferredSize(new Dimension(400, 20));
        memorisingEfficiently.setMinimumSize(new Dimension(400, 20));

        // add a listener to goto a url
        memorisingEfficiently.addMouseListener(new MouseAdapter() {
            // Navigation happens through the owner's goToLink call, not the href inside the HTML
            // text, which only makes the text render as a link.
            public void mousePressed(MouseEvent e) {
                flashCardPanel.goToLink("http://www.chinese-cards.example/writing/memorizingTips.php");
            }

            public void mouseEntered(MouseEvent e) {
                memorisingEfficiently.setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
        });

        // Translations sit in the second column of the same rows as the characters and take the
        // large horizontal weight, so they absorb extra width.
        WidgetProperties.buildConstraints(c, 1, 0, 1, 1, 97, 1);
        c.insets = new Insets(40, 15, 0, 15);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        layout.setConstraints(translation1, c);

        WidgetProperties.buildConstraints(c, 1, 1, 1, 1, 97, 1);
        c.insets = new Insets(20, 15, 0, 15);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        layout.setConstraints(translation2, c);

        WidgetProperties.buildConstraints(c, 1, 2, 1, 1, 97, 1);
        c.insets = new Insets(20, 15, 0, 15);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        layout.setConstraints(translation3, c);

        WidgetProperties
        .buildConstraints(c, 0, 3, 2, 1, 97, 1);
        c.insets = new Insets(20, 30, 0, 15);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        layout.setConstraints(memorisingEfficiently, c);

        // filler that takes up the remaining vertical space
        JLabel emptyLabel = new JLabel();
        // The large vertical weight lets this empty row take the leftover height, keeping the rows
        // above packed at the top.
        WidgetProperties.buildConstraints(c, 0, 4, 2, 1, 1, 97);
        c.insets = new Insets(30, 15, 0, 15);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        layout.setConstraints(emptyLabel, c);

        this.add(serialNumberLabel);

        this.add(char1);
        this.add(char2);
        this.add(char3);

        this.add(translation1);
        this.add(translation2);
        this.add(translation3);

        this.add(memorisingEfficiently);
        this.add(emptyLabel);
    }

    /**
     * The lists must be filled before populate runs, because it reaches the labels only through
     * them.
     */
    ExamplePanel(FlashCardPanel flashCardPanel) {
        this.flashCardPanel = flashCardPanel;
        chars.add(char1);
        chars.add(char2);
        chars.add(char3);
        translations.add(translation1);
        translations.add(translation2);
        translations.add(translation3);
        serialNumberLabel.setFont(IConsts.defaultAlphabeticFont.deriveFont(Font.BOLD, 40f));
        buildPanel();
    }

    /**
     * Each character label gets a bold 20-point copy of the given font, replacing the default set
     * in its constructor.
     */
    public void setCharacterFont(Font font) {
        char1.setFont(font.deriveFont(Font.BOLD, 20f));
        char2.setFont(font.deriveFont(Font.BOLD, 20f));
        char3.setFont(font.deriveFont(Font.BOLD, 20f));
    }

    /**
     * Rows with no usable example stay blank, because init has already cleared all three before
     * any text is written.
     */
    public void populate(String characterSerialNumber) {
        init();
        List<List<String>> examples = getExamples(characterSerialNumber);
        for (int i = 0; i < examples.size(); i++) {
            List<String> example = examples.get(i);
            // All spaces are removed from the characters, so " a b " becomes "ab", while the
            // translation is only trimmed.
            String character = example.get(0).trim().replaceAll(" ", "");
            String translation = example.get(1).trim();
            // A character value of "0" marks an empty example slot; that row is skipped and stays
            // empty.
            if (!"0".equals(character)) {
                CharacterJLabel ch = chars.get(i);
                TranslationJLabel trans = translations.get(i);
                ch.setText(character);
                trans.setText(": " + translation);
            }
        }
        // The serial number is shown even when no example was found.
        serialNumberLabel.setText(characterSerialNumber);
    }
    
    /**
     * Clears text only; fonts and layout stay as they are.
     */
    public void init() {
        for (int i = 0; i < EXAMPLE_NUMBER; i++) {
            chars.get(i).setText("");
            translations.get(i).setText("");
        }
    }

    /**
     * Each inner list holds the characters at index 0 and the translation at index 1, which is how
     * populate reads it.
     */
    public List<List<String>> getExamples(final String serialNumber) {
        return flashCardPanel.getLoader().getExamples(serialNumber);
    }

    /**
     * Changes the shared UIManager value for selected tabs, then refreshes this panel's component
     * tree before applying the final background color.
     */
    public void setColor(Color color) {
        setBackground(MainFrame.TAB_COLOR);
        UIManager.put("TabbedPane.selected", color);
        SwingUtilities.updateComponentTreeUI(this);
        this.setBackground(color);
    }

    /**
     * Class that holds information about and enables changing the default Chinese character font.
     */
    private class CharacterJLabel extends JLabel {

        /**
         * A bold 20-point copy of the default Chinese font, applied in the constructor until a new
         * font is set.
         */
        private Font defaultFont = IConsts.defaultChineseFont.deriveFont(Font.BOLD, 20f);

        CharacterJLabel() {
            setCharacterFont(defaultFont);
        }

        public void setCharacterFont(Font font) {
            setFont(font);
        }
    }

    private class TranslationJLabel extends JLabel {

        /**
         * Every translation label uses this plain 20-point font and never changes it.
         */
        private Font font = new Font("arial", Font.PLAIN, 20);

        TranslationJLabel() {
            setFont(font);
        }
    }
}
