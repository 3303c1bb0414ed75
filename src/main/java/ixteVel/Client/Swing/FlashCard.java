/*
 * Shows one character card in Swing: a meaning area and serial number at the top, then a block
 * with the big character, pinyin, type, stroke count, radical flag, five decomposition slots and a
 * small alternate form, then commentary and memorizing-tip panels. The constructor only wires the
 * contextual menu and the decomposition fonts. buildAll must run before any populate or setColor
 * call, because it creates the scroll pane, character panel, tip panels and decomposition panel
 * that those methods touch. populate takes a serial number, asks the FlashCardPanel's decorator
 * for the character's fields and spreads them over the widgets, while populateDecomposition reads
 * the parts from the HypersonicLoader. The big and small character fields and the plus labels are
 * static, so every FlashCard instance shares them and the mouse listeners added to them.
 */
package ixteVel.Client.Swing;

import Common.IConstant;
import Common.Swing.AAction;
import Common.Swing.UIStateBar;
import Common.Swing.WidgetProperties;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

import ixteVel.Client.ActionFactory;
import ixteVel.Client.I18N;
import ixteVel.Client.IConsts;
import ixteVel.Client.Launcher;
import ixteVel.Server.HypersonicLoader;
import ixteVel.Server.dataProvider.LearningStrategyDecorator;

import org.apache.log4j.Logger;

/**
 * Flash card panel, laid out in rows:
 * meaning and serial number, character panel, commentary, memorizing tip.
 */
public class FlashCard
        extends JPanel {

    // decomposition
    private final int DECOMPOSITION_NUMBER = 5;
    /**
     * data panel
     */
    private JPanel dataPanel = new JPanel();

    // statebar
    public static UIStateBar stateBar;

    // character panel
    /**
     * character panel
     */
    private JPanel characterPanel;

    /**
     * Owner that supplies the decorator, loader, hide flags, current color and navigation; every
     * handler below calls back into it, and the constructor dereferences it at once, so it must be
     * non-null.
     */
    private FlashCardPanel flashCardPanel;

    // character labels
    private JLabel pinyinLabel = new JLabel();
    private JLabel radicalLabel = new JLabel();
    private JLabel serialNumberLabel = new JLabel();
    private JLabel charTypeLabel = new JLabel();

    // meaning
    protected JTextArea meaningTextArea = new JTextArea("", 1, 25);
    private JScrollPane meaning;
    private JLabel strokeNumberLabel = new JLabel();

    // commentary, memorizingTip
    private TipPanel commentary;
    private TipPanel memorizingTip;

    private JPanel decompositionPanel;

    /**
     * Popup holding the single add-to-list action; it opens on middle or right clicks over either
     * character field and hides again when the mouse moves over them.
     */
    private JPopupMenu contextualMenu = new JPopupMenu();


    // decomposition radicals
    private CharacterComponent radical1 = new CharacterComponent(this, " ");
    private CharacterComponent radical2 = new CharacterComponent(this, " ");
    private CharacterComponent radical3 = new CharacterComponent(this, " ");
    private CharacterComponent radical4 = new CharacterComponent(this, " ");
    private CharacterComponent radical5 = new CharacterComponent(this, " ");

    /**
     * Holds radical1 to radical5 in display order, filled by the constructor, so index i is the
     * i-th decomposition part and pairs with plusLabels index i.
     */
    private List<CharacterComponent> radicalLabels = new ArrayList<>();
    /**
     * The plus signs are static, so all FlashCard instances share the same five labels; adding
     * them to a new decomposition panel takes them out of any earlier one, because a Swing
     * component has a single parent.
     */
    private static JLabel plus1 = new JLabel(" + ");
    private static JLabel plus2 = new JLabel(" + ");
    private static JLabel plus3 = new JLabel(" + ");
    private static JLabel plus4 = new JLabel(" + ");
    private static JLabel plus5 = new JLabel(" + ");
    private static List<JLabel> plusLabels = new ArrayList<>();

    /**
     * common components
     */
    private static JTextComponent bigCharacterField;

    /**
     * common
     */
    private static JTextComponent smallCharacterField;

    public static Logger logger;

    // ...............................................................
    // .................. Constants ..................................
    // ...............................................................
    // text margins
    private final int LEFT_MARGIN = 5;
    private final int RIGHT_MARGIN = 5;
    private final int TOP_MARGIN = 5;

    // font
    private final Font commonFont = IConsts.defaultAlphabeticFont.deriveFont(Font.PLAIN, 18f);

    // border
    private final Border nullEmptyBorder = BorderFactory.createEmptyBorder(0, 0, 0, 0);
    /**
     * Titled borders are built once per card; buildAll enlarges their title font to 20 points
     * before the tip panels receive them.
     */
    private final TitledBorder tipTitledBorder = new TitledBorder(this.nullEmptyBorder,
            I18N.MEMORIZING_TIP + " :",
            TitledBorder.LEFT,
            TitledBorder.TOP);
    private final TitledBorder commentaryTitledBorder = new TitledBorder(this.nullEmptyBorder,
            I18N.COMMENTARY + " :",
            TitledBorder.LEFT,
            TitledBorder.TOP);

    // map with character types such as "PIC", "SYM", etc and their complete form
    // such as "Pictogram", "Symbol", etc
    public static final Map<String, String> characterTypeMap;

    // map with character types such as "PIC", "SYM", etc and their corresponding
    // explanation tip
    private static final Map<String, String> characterTypeTipMap;

    static {

        // static init
        plusLabels.add(plus1);
        // Order matches radicalLabels, so plus label i is the one placed right after radical i.
        plusLabels.add(plus2);
        plusLabels.add(plus3);
        plusLabels.add(plus4);
        plusLabels.add(plus5);

        // character text fields
        if ("Mac OS X".equals(Launcher.OS_NAME)) {
            // On Mac OS X both character fields are JTextPane instances, elsewhere JTextField; the
            // rest of the class only uses JTextComponent methods common to both.
            bigCharacterField = new JTextPane();
            smallCharacterField = new JTextPane();
        } else {
            bigCharacterField = new JTextField();
            smallCharacterField = new JTextField();
        }

        logger = Logger.getLogger(FlashCard.class.toString());
        characterTypeMap = new HashMap<String, String>();
        characterTypeMap.put("PIC", I18N.PICTOGRAM);
        characterTypeMap.put("SYM", I18N.SYMBOL);
        characterTypeMap.put("SLO", I18N.SOUND_LOAN);
        characterTypeMap.put("SME", I18N.SOUND_MEANING);
        characterTypeMap.put("MME", I18N.MEANING_MEANING);
        characterTypeMap.put("REC", I18N.RECLARIFIED);
        characterTypeMap.put("UNK", I18N.UNKNOWN);
        // The empty type code maps to a single space, so a card without a type gets a blank label;
        // any code not listed here returns null from the map.
        characterTypeMap.put("", " ");

        // tip map
        characterTypeTipMap = new HashMap<String, String>();
        // Tooltip texts keyed by the same codes as characterTypeMap, read by setCharacterTypeTip.
        characterTypeTipMap.put("PIC", I18N.PICTOGRAM_TIP);
        characterTypeTipMap.put("SYM", I18N.SYMBOLIC_TIP);
        characterTypeTipMap.put("SLO", I18N.SOUNDLOAN_TIP);
        characterTypeTipMap.put("SME", I18N.SOUNDMEANING_TIP);
        characterTypeTipMap.put("MME", I18N.MEANINGMEANING_TIP);
        characterTypeTipMap.put("REC", I18N.RECLARIFIED_TIP);
        characterTypeTipMap.put("UNK", I18N.UNKNOWN_TIP);
        characterTypeTipMap.put("", " ");
    }

    private static final int X_FRAME = 600;

    /**
     * Column count for each tip panel's text area, which sets that area's preferred width.
     */
    private final int NBR_COL = 33;

    /**
     * Only wires the contextual menu and the decomposition fonts; no widget is laid out until
     * buildAll runs.
     */
    public FlashCard(FlashCardPanel flashCardPanel) {

        this.flashCardPanel = flashCardPanel;

        // contextual menu with the add-to-list action
        MainFrame mainFrame = flashCardPanel.getMainFrame();

        // The menu action adds whatever serial number flashCardPanel reports as current, not the
        // character under the mouse.
        AddCharacterToList addCharacterToList = new AddCharacterToList(mainFrame, ActionFactory.ADD_ICON_BIG);

        this.contextualMenu.add(addCharacterToList);


        // default at start
        this.setDecompositionCharacterFont(IConsts.defaultChineseFont.deriveFont(Font.BOLD, 20f));

        // This order fixes the mapping from decomposition index to label that buildDecomposition
        // and populateDecomposition rely on.
        this.radicalLabels.add(radical1);
        this.radicalLabels.add(radical2);
        this.radicalLabels.add(radical3);
        this.radicalLabels.add(radical4);
        this.radicalLabels.add(radical5);
    }

    /**
     * Applies one font to all five decomposition labels; called from the constructor with the bold
     * 20-point default Chinese font and again from setCharacterFont.
     */
    private void setDecompositionCharacterFont(Font defaultChineseFont) {
        this.radical1.setFont(defaultChineseFont);
        this.radical2.setFont(defaultChineseFont);
        this.radical3.setFont(defaultChineseFont);
        this.radical4.setFont(defaultChineseFont);
        this.radical5.setFont(defaultChineseFont);

    }

    /**
     * Build Panel
     */
    public void buildAll() {

        // local dependencies
        this.setLayout(new BorderLayout());
        // The commentary border's default title font is the base for both titles, so the two
        // titles share one face at 20 points.
        Font titleFont = commentaryTitledBorder.getTitleFont();

        // title fonts
        this.commentaryTitledBorder.setTitleFont(titleFont.deriveFont(20f));
        this.tipTitledBorder.setTitleFont(titleFont.deriveFont(20f));

        // textarea stuff
        this.meaningTextArea.setLineWrap(true);
        this.meaningTextArea.setEditable(false);
        this.meaningTextArea.setWrapStyleWord(true);
        this.meaningTextArea.setFont(IConsts.defaultAlphabeticFont.deriveFont(Font.BOLD, 20f));
        this.meaningTextArea.setBorder(BorderFactory.createLineBorder(Color.white));
        // Vertical scrolling only: with line wrap on and no horizontal bar, long meanings wrap to
        // the area's width and scroll downward.
        this.meaning = new JScrollPane(this.meaningTextArea,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        this.meaning.getViewport().setBackground(Color.white);

        // serial number
        this.serialNumberLabel.setFont(IConsts.defaultAlphabeticFont.deriveFont(Font.BOLD, 40f));

        // character panel
        this.characterPanel = buildCharacterPanel();

        // commentary panel
        this.commentary = new TipPanel(this.commentaryTitledBorder);

        // memorizing tip panel
        this.memorizingTip = new TipPanel(this.tipTitledBorder);

        // data panel
        this.dataPanel = buildMainPanel();
        // The data panel fills the centre of the BorderLayout, so it takes all the space given to
        // the card.
        this.add(this.dataPanel, BorderLayout.CENTER);

        // add listeners to character type, big character and small character
        this.addCharacterListener();
    }

    /**
     * Delegates to the owning panel; this overload takes a string and does not override
     * JComponent's getToolTipText(MouseEvent).
     */
    public String getToolTipText(String toolTipText) {
        return flashCardPanel.getToolTipText(toolTipText);
    }

    /**
     * Stacks four rows in a GridBagLayout. One GridBagConstraints object is reused, which works
     * because setConstraints stores a copy, so later changes do not affect components already
     * registered.
     */
    private JPanel buildMainPanel() {

        // local dependencies
        JPanel localDataPanel = new JPanel();
        GridBagLayout localLayout = new GridBagLayout();
        GridBagConstraints localConstraints = new GridBagConstraints();

        // global layout
        localDataPanel.setLayout(localLayout);

        // first row
        WidgetProperties.buildConstraints(localConstraints, 0, 0, 1, 1, 9, 0);
        // The first row sets a fresh Insets object, and later rows change it in place with
        // insets.set; this relies on setConstraints having copied the earlier values.
        localConstraints.insets = new Insets(TOP_MARGIN,
                LEFT_MARGIN + 10,
                0,
                0);
        localConstraints.fill = GridBagConstraints.BOTH;
        localConstraints.anchor = GridBagConstraints.WEST;
        localLayout.setConstraints(this.meaning, localConstraints);
        // With weights 9 and 1, spare width is shared nine to one between meaning and serial
        // number; for example, 100 spare pixels give 90 to the meaning and 10 to the number.
        WidgetProperties.buildConstraints(localConstraints, 1, 0, 1, 1, 1, 0);
        localConstraints.insets.set(0, 0, 0, RIGHT_MARGIN + 4);
        localConstraints.fill = GridBagConstraints.NONE;
        localConstraints.anchor = GridBagConstraints.EAST;
        localLayout.setConstraints(this.serialNumberLabel, localConstraints);

        // second row
        WidgetProperties.buildConstraints(localConstraints, 0, 1, 2, 1, 1, 0);
        // The character panel spans both columns of the second row.
        localConstraints.insets.set(0, 9, 0, RIGHT_MARGIN + 4);
        localConstraints.fill = GridBagConstraints.BOTH;
        localConstraints.anchor = GridBagConstraints.WEST;
        localLayout.setConstraints(this.characterPanel, localConstraints);

        // third row
        WidgetProperties.buildConstraints(localConstraints, 0, 2, 2, 1, 1, 1);
        // Commentary and tip both carry vertical weight, so they split any spare height equally
        // while the rows above keep their preferred height.
        localConstraints.insets.set(0, 5, 0, 5);
        localConstraints.fill = GridBagConstraints.BOTH;
        localConstraints.anchor = GridBagConstraints.WEST;
        localLayout.setConstraints(this.commentary, localConstraints);

        // fourth row
        WidgetProperties.buildConstraints(localConstraints, 0, 3, 2, 1, 1, 1);
        localConstraints.insets.set(0, 5, 0, 5);
        localConstraints.fill = GridBagConstraints.BOTH;
        localConstraints.anchor = GridBagConstraints.WEST;
        localLayout.setConstraints(this.memorizingTip, localConstraints);
        // Components are added after all constraints are registered; GridBagLayout looks up the
        // stored constraints by component at layout time.
        localDataPanel.add(this.meaning);
        localDataPanel.add(this.serialNumberLabel);
        localDataPanel.add(this.characterPanel);
        localDataPanel.add(this.commentary);
        localDataPanel.add(this.memorizingTip);

        return localDataPanel;
    }

    /**
     * Lays out the big character in column 0 over five rows, the info labels one per row in column
     * 1, and the small character in column 2 from row 2 down.
     */
    private JPanel buildCharacterPanel() {

        // local dependencies
        JPanel localCharacterPanel = new JPanel();
        // Preferred and maximum size are fixed at 500 by 140, whatever fonts the labels use.
        localCharacterPanel.setPreferredSize(new Dimension(500, 140));
        localCharacterPanel.setMaximumSize(new Dimension(500, 140));
        GridBagLayout localLayout = new GridBagLayout();
        GridBagConstraints localConstraints = new GridBagConstraints();

        // global layout
        localCharacterPanel.setLayout(localLayout);

        // big character
        int bigSize = 150;

        // Equal preferred, minimum and maximum sizes pin the big field at 150 by 150, so
        // GridBagLayout does not shrink it below that when space is short.
        this.bigCharacterField.setPreferredSize(new Dimension(bigSize, bigSize));
        this.bigCharacterField.setMinimumSize(new Dimension(bigSize, bigSize));
        this.bigCharacterField.setMaximumSize(new Dimension(bigSize, bigSize));
        // Read-only: clicks on the field go to the mouse listeners from addCharacterListener, not
        // to text editing.
        this.bigCharacterField.setEditable(false);
        // Spans five rows, matching the five info rows placed in column 1.
        WidgetProperties.buildConstraints(localConstraints, 0, 0, 1, 5, 0, 0);
        localConstraints.fill = GridBagConstraints.NONE;
        localConstraints.anchor = GridBagConstraints.WEST;
        localLayout.setConstraints(this.bigCharacterField, localConstraints);
        localCharacterPanel.add(bigCharacterField);

        // pinyin
        int weightX = 1;
        // The same spans and weights are reused for every info row below; only the row index
        // changes.
        int weightY = 1;
        int gridWidth = 1;
        int gridHeight = 1;

        this.pinyinLabel.setFont(this.commonFont);
        WidgetProperties.buildConstraints(localConstraints,
                1,
                0,
                gridWidth,
                gridHeight,
                weightX,
                weightY);
        localConstraints.anchor = GridBagConstraints.SOUTHWEST;
        // Fill NONE set here stays on the shared constraints for the type, stroke and radical
        // rows, which do not set it again.
        localConstraints.fill = GridBagConstraints.NONE;
        localLayout.setConstraints(this.pinyinLabel, localConstraints);
        localCharacterPanel.add(this.pinyinLabel);

        // character type
        this.charTypeLabel.setFont(this.charTypeLabel.getFont().deriveFont(Font.PLAIN, 18f));
        WidgetProperties.buildConstraints(localConstraints,
                1,
                1,
                gridWidth,
                gridHeight,
                weightX,
                weightY);
        localConstraints.anchor = GridBagConstraints.SOUTHWEST;
        localLayout.setConstraints(this.charTypeLabel, localConstraints);
        localCharacterPanel.add(this.charTypeLabel);

        // stroke number
        this.strokeNumberLabel.setFont(this.strokeNumberLabel.getFont().deriveFont(Font.PLAIN, 18f));
        WidgetProperties.buildConstraints(localConstraints,
                1,
                2,
                gridWidth,
                gridHeight,
                weightX,
                weightY);
        localConstraints.anchor = GridBagConstraints.SOUTHWEST;
        localLayout.setConstraints(this.strokeNumberLabel, localConstraints);
        localCharacterPanel.add(this.strokeNumberLabel);

        // radical
        this.radicalLabel.setFont(this.radicalLabel.getFont().deriveFont(Font.PLAIN, 18f));
        WidgetProperties.buildConstraints(localConstraints,
                1,
                3,
                gridWidth,
                gridHeight,
                weightX,
                weightY);
        localConstraints.anchor = GridBagConstraints.SOUTHWEST;
        localLayout.setConstraints(this.radicalLabel, localConstraints);
        localCharacterPanel.add(this.radicalLabel);


        // decomposition
        this.decompositionPanel = this.buildDecomposition();
        WidgetProperties.buildConstraints(localConstraints,
                1,
                4,
                gridWidth,
                gridHeight,
                weightX,
                weightY);
        // These insets carry over to the small character field below, since it does not reset
        // them.
        localConstraints.insets = new Insets(0, 5, 0, 0);
        localConstraints.fill = GridBagConstraints.NONE;
        localConstraints.anchor = GridBagConstraints.SOUTHWEST;
        localLayout.setConstraints(this.decompositionPanel, localConstraints);
        localCharacterPanel.add(this.decompositionPanel);

        // small character
        int smallSize = 70;

        // The small field has preferred and minimum size 70 but, unlike the big one, no maximum.
        this.smallCharacterField.setPreferredSize(new Dimension(smallSize, smallSize));
        this.smallCharacterField.setMinimumSize(new Dimension(smallSize, smallSize));
        this.smallCharacterField.setEditable(false);
        this.smallCharacterField.setBackground(IConstant.white);
        // Starts at column 2, row 2 and spans three columns and three rows, so it sits beside the
        // stroke, radical and decomposition rows.
        WidgetProperties.buildConstraints(localConstraints, 2, 2, 3, 3, 0, 0);
        localConstraints.fill = GridBagConstraints.NONE;
        localConstraints.anchor = GridBagConstraints.SOUTHEAST;
        localLayout.setConstraints(this.smallCharacterField, localConstraints);
        localCharacterPanel.add(this.smallCharacterField);

        return localCharacterPanel;
    }

    /**
     * Builds one row of ten cells: radicals in even columns 0, 2, 4, 6 and 8, plus signs in odd
     * columns 1 to 9. Each radical is followed by its own plus label, the last one included.
     */
    private JPanel buildDecomposition() {
        JPanel decomposition = new JPanel();
        GridBagLayout localLayout = new GridBagLayout();
        GridBagConstraints localConstraints = new GridBagConstraints();

        // global layout
        decomposition.setLayout(localLayout);

        // add radicals labels and plus labels.
        int radicalIndex = 0;
        // Column steps by two; with DECOMPOSITION_NUMBER at 5 the loop visits columns 0 to 8 while
        // radicalIndex runs 0 to 4.
        for (int columnIndex = 0; columnIndex < DECOMPOSITION_NUMBER * 2; columnIndex = columnIndex + 2) {

            JLabel radical = radicalLabels.get(radicalIndex);
            int weightX = 0;
            int weightY = 0;
            int gridWidth = 1;
            int gridHeight = 1;

            WidgetProperties.buildConstraints(localConstraints,
                    columnIndex,
                    0,
                    gridWidth,
                    gridHeight,
                    weightX,
                    weightY);
            localConstraints.fill = GridBagConstraints.HORIZONTAL;
            localConstraints.anchor = GridBagConstraints.WEST;
            localLayout.setConstraints(radical, localConstraints);
            decomposition.add(radical);


            JLabel plus = plusLabels.get(radicalIndex);
            // Plus labels are static, so this font change applies to every card that shares them.
            plus.setFont(this.commonFont);
            WidgetProperties.buildConstraints(localConstraints,
                    columnIndex + 1,
                    0,
                    gridWidth,
                    gridHeight,
                    weightX,
                    weightY);
            localConstraints.fill = GridBagConstraints.HORIZONTAL;
            localConstraints.anchor = GridBagConstraints.WEST;
            localLayout.setConstraints(plus, localConstraints);
            decomposition.add(plus);

            radicalIndex++;
        }

        return decomposition;
    }

    /**
     * Listeners added here stay until removeMeaningListener clears them.
     */
    public void addMeaningListener(MouseAdapter meaningAdapter) {
        this.meaningTextArea.addMouseListener(meaningAdapter);
    }

    /**
     * Removes every MouseListener on the meaning area, not only those added through
     * addMeaningListener, so any mouse listener installed by the text area's own UI is removed as
     * well.
     */
    public void removeMeaningListener() {
        MouseListener[] meaningListenerList = this.meaningTextArea.getListeners(MouseListener.class);
        for (int index = 0; index < meaningListenerList.length; index++) {
            this.meaningTextArea.removeMouseListener(meaningListenerList[index]);
        }
    }

    /**
     * Each call adds new listeners. Because the character fields are static, building several
     * cards stacks listeners from each card on the same fields. removeCharacterListener clears
     * only their mouse listeners, not the motion listeners or the type label's listener.
     */
    public void addCharacterListener() {

        this.charTypeLabel.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                // Sets the hand cursor on entry; once set, the label keeps it.
                charTypeLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
            }

            public void mousePressed(MouseEvent e) {
                // Any button pressed on the type label opens the classification page through the
                // owning panel.
                flashCardPanel.goToLink("http://www.hanzi-study.example/writing/classification.php");
            }
        });


        this.bigCharacterField.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                boolean leftMouseButton = e.getButton() == MouseEvent.BUTTON1;
                boolean middleMouseButton = e.getButton() == MouseEvent.BUTTON2;
                boolean rightMouseButton = e.getButton() == MouseEvent.BUTTON3;

                // A left click reveals the big character only while it is hidden. Because populate
                // blanked the decomposition for hidden cards, it is filled here from the
                // decorator's current serial number.
                if (leftMouseButton) {
                    if (flashCardPanel.isCharacterHidden()) {
                        flashCardPanel.viewBigCharacter();
                        String decomposedSerialNumber = flashCardPanel.getDecorator().getCurrentSerialNumber();
                        populateDecomposition(decomposedSerialNumber);
                    }
                } else if (middleMouseButton || rightMouseButton) {
                    // Middle and right clicks open the menu at the click point, on press and again
                    // on release.
                    maybeShowPopup(e);
                }
            }

            public void mouseEntered(MouseEvent e) {
                // Black border while hovered, white after; setColor replaces this white border
                // with one in the card's color until the next hover.
                bigCharacterField.setBorder(BorderFactory.createLineBorder(Color.BLACK));
            }

            public void mouseExited(MouseEvent e) {
                bigCharacterField.setBorder(BorderFactory.createLineBorder(Color.WHITE));
            }

            public void mouseReleased(MouseEvent e) {
                boolean middleMouseButton = e.getButton() == MouseEvent.BUTTON2;
                boolean rightMouseButton = e.getButton() == MouseEvent.BUTTON3;

                if (middleMouseButton || rightMouseButton) {
                    maybeShowPopup(e);
                }
            }

        });

        // Any mouse movement over the field hides the popup, so moving across the character after
        // opening the menu dismisses it.
        this.bigCharacterField.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
                contextualMenu.setVisible(false);
            }
        });

        this.smallCharacterField.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                boolean leftMouseButton = e.getButton() == MouseEvent.BUTTON1;
                boolean middleMouseButton = e.getButton() == MouseEvent.BUTTON2;
                boolean rightMouseButton = e.getButton() == MouseEvent.BUTTON3;

                if (leftMouseButton) {
                    // A left click on the small character always asks the owning panel to reveal
                    // it; unlike the big field, there is no hidden check here.
                    flashCardPanel.viewSmallCharacter();
                } else if (middleMouseButton || rightMouseButton) {
                    maybeShowPopup(e);
                }
            }

            public void mouseEntered(MouseEvent e) {
                smallCharacterField.setBorder(BorderFactory.createLineBorder(Color.BLACK));
            }

            public void mouseExited(MouseEvent e) {
                smallCharacterField.setBorder(BorderFactory.createLineBorder(Color.WHITE));
            }

            public void mouseReleased(MouseEvent e) {
                boolean middleMouseButton = e.getButton() == MouseEvent.BUTTON2;
                boolean rightMouseButton = e.getButton() == MouseEvent.BUTTON3;

                if (middleMouseButton || rightMouseButton) {
                    maybeShowPopup(e);
                }
            }

        });

        this.smallCharacterField.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
                contextualMenu.setVisible(false);
            }
        });
    }

    /**
     * Shows the popup at the event point, relative to the component that was clicked; callers have
     * already filtered by button.
     */
    private void maybeShowPopup(MouseEvent e) {
        this.contextualMenu.show(e.getComponent(),
                e.getX(), e.getY());
    }

    /**
     * Clears every MouseListener from both shared character fields, including ones added by other
     * FlashCard instances; motion listeners and the type label's listener stay.
     */
    public void removeCharacterListener() {
        MouseListener[] bigCharacterListenerList = this.bigCharacterField.getListeners(MouseListener.class);
        for (int index = 0; index < bigCharacterListenerList.length; index++) {
            this.bigCharacterField.removeMouseListener(bigCharacterListenerList[index]);
        }

        MouseListener[] smallCharacterListenerList = this.smallCharacterField.getListeners(MouseListener.class);
        for (int index = 0; index < smallCharacterListenerList.length; index++) {
            this.smallCharacterField.removeMouseListener(smallCharacterListenerList[index]);
        }
    }

    /**
     * Looks up the display name for a type code: unknown codes and null give null, and the empty
     * code gives a single space.
     */
    public static String getCharacterTypeLabel(String characterType) {
        return characterTypeMap.get(characterType);
    }

    /**
     * Uses fixed colors per component (blue serial number, green data panel, red meaning, pink
     * character panel, orange commentary, white tip), with the given color only for borders and
     * the outer background. A null color changes nothing. It also makes the serial number label
     * opaque, which setColor does not.
     */
    public void setColor2(Color color) {

        // common to all
        if (color != null) {
            this.setBackground(color);
            this.bigCharacterField.setBackground(IConstant.white);

            this.smallCharacterField.setBorder(new LineBorder(color, 1));
            this.serialNumberLabel.setOpaque(true);
            this.serialNumberLabel.setBackground(Color.blue);
            this.dataPanel.setBackground(Color.GREEN);
            this.meaningTextArea.setBackground(Color.RED);
            this.meaning.setBorder(new LineBorder(color, 1));
            this.meaningTextArea.setBorder(new LineBorder(color, 1));
            this.setBackground(color);
            this.characterPanel.setBackground(Color.PINK);
            this.memorizingTip.setBackground(Color.WHITE);
            this.commentary.setBackground(Color.ORANGE);

            // color border
            this.commentary.setBorder(new LineBorder(color, 1));
            this.memorizingTip.setBorder(new LineBorder(color, 1));
        }
    }

    /**
     * set color of all panels.
     * A null color is ignored.
     *
     * @param color color to use with all components
     */
    public void setColor(Color color) {
        // Must run after buildAll, since meaning, characterPanel, decompositionPanel and the tip
        // panels are created there.
        if (color != null) {

            // common to all
            this.setBackground(color);

            // big character
            this.bigCharacterField.setBorder(new LineBorder(color, 1));
            this.bigCharacterField.setBackground(IConstant.white);

            this.smallCharacterField.setBorder(new LineBorder(color, 1));

            // JLabel is not opaque by default, so this background only shows once the label has
            // been made opaque, as setColor2 does.
            this.serialNumberLabel.setBackground(color);
            this.dataPanel.setBackground(color);
            this.meaningTextArea.setBackground(color);
            this.meaning.setBorder(new LineBorder(color, 1));
            this.meaningTextArea.setBorder(new LineBorder(color, 1));
            this.setBackground(color);
            this.characterPanel.setBackground(color);
            this.memorizingTip.setBackground(color);
            decompositionPanel.setBackground(color);
            this.commentary.setBackground(color);

            // color border
            this.commentary.setBorder(new LineBorder(color, 1));
            this.memorizingTip.setBorder(new LineBorder(color, 1));

            // color plus label
            for (int i = 0; i < DECOMPOSITION_NUMBER; i++) {
                // Plus signs take the owning panel's current color rather than the color argument,
                // matching setDecompositionInvisible; populateDecomposition then turns the used
                // ones black.
                plusLabels.get(i).setForeground(this.flashCardPanel.getCurrentColor());
            }
        }
    }

    public String getMeaning() {
        return this.meaningTextArea.getText();
    }

    public String getBigCharacter() {
        return this.bigCharacterField.getText();
    }

    // ...............................................................
    // .................. Setters ....................................
    // ...............................................................

    public void setCharacterFont(Font font) {

        // data
        this.bigCharacterField.setFont(font.deriveFont(Font.PLAIN, 120f));
        // The big field gets 120 points and the small one 55 from the same family; the
        // decomposition labels get the bold 20-point form.
        this.smallCharacterField.setFont(font.deriveFont(Font.PLAIN, 55f));

        this.setDecompositionCharacterFont(font.deriveFont(Font.BOLD, 20f));
    }

    /**
     * Reassigns the type tooltip; passing null first unregisters the label from ToolTipManager
     * before the new text registers it again.
     */
    private void setCharacterTypeTip(String characterType) {

        // Unknown codes give a null tip, which leaves the label without a tooltip.
        String characterTypeTip = characterTypeTipMap.get(characterType);

        this.charTypeLabel.setToolTipText(null);
        this.charTypeLabel.setToolTipText(characterTypeTip);
        // These delays are set on the shared ToolTipManager, so from then on every tooltip in the
        // application shows and reshows immediately.
        ToolTipManager.sharedInstance().setInitialDelay(0);
        ToolTipManager.sharedInstance().setReshowDelay(0);
    }

    /**
     * entry point to populate the form.
     */
    public void populate(String serialNumber, boolean classical) {

        // A null serial number leaves every field as it was.
        if (serialNumber == null) {
            return;
        }

        // deps
        LearningStrategyDecorator decorator = this.flashCardPanel.getDecorator();
        // The decomposition is blanked only when the owner hides characters and the decorator does
        // not mark the current card visible; the big field's left-click handler fills it in later.
        boolean hidden = flashCardPanel.characterHidden() && !decorator.currentIsVisible();

        // decomposition
        if (hidden) {
            setDecompositionInvisible();
        } else {
            populateDecomposition(serialNumber);
        }

        // Keys read from this map: simplified, classical, type, pinyin, radical, commentary, tip,
        // serial_number, meaning and stroke_number.
        Map<String, String> characterInfos = decorator.getCharacterInfos(serialNumber);

        String bigCharacter = characterInfos.get("simplified");
        String smallCharacter = characterInfos.get("classical");


        // In classical mode.
        if (classical) {
            // Classical mode swaps the roles: the classical form goes in the big field and the
            // simplified form in the small one.
            bigCharacter = characterInfos.get("classical");
            smallCharacter = characterInfos.get("simplified");
        }

        // populate data
        populate(characterInfos, bigCharacter, smallCharacter);
    }

    /**
     * Clears all five radical texts and paints the plus signs in the owner's current color, so a
     * card with no decomposition shows an empty row.
     */
    private void setDecompositionInvisible() {
        for (int i = 0; i < DECOMPOSITION_NUMBER; i++) {

            JLabel plus = plusLabels.get(i);
            Color currentColor = this.flashCardPanel.getCurrentColor();

            plus.setForeground(currentColor);

            JLabel radical = radicalLabels.get(i);
            radical.setText("");
        }
    }

    public void viewFlashcardTab(String serialNumber, boolean classical) {
        flashCardPanel.viewFlashcardTab(serialNumber, classical);
    }

    /**
     * Fills the decomposition row from the loader's list of part serial numbers. For example,
     * three parts fill radicals 0, 1 and 2 and turn plus labels 0 and 1 black, so the row reads A
     * + B + C while plus labels 2 to 4 keep the current color.
     */
    private void populateDecomposition(String serialNumber) {
        HypersonicLoader hypersonicLoader = this.flashCardPanel.getHypersonicLoader();

        List<String> decompositionRadicals = hypersonicLoader.getDecompositionRadicals(serialNumber);

        // Reset first, so parts from the previous card do not remain when the new one has fewer.
        this.setDecompositionInvisible();

        for (int i = 0; i < decompositionRadicals.size(); i++) {

            // The plus before part i is plusLabels i-1, so the first part has none and the plus
            // after the last part keeps its reset color.
            if (i > 0) {
                JLabel plus = plusLabels.get(i - 1);
                plus.setForeground(Color.BLACK);
            }

            String decompositionRadical = decompositionRadicals.get(i);
            String simplified = null;

            // Each part is shown in the script matching the owner's current mode, while the label
            // also keeps the part's serial number.
            if (this.flashCardPanel.isSimplifiedCharacter()) {
                simplified = hypersonicLoader.getSimplifiedCharacter(decompositionRadical);
            } else {
                simplified = hypersonicLoader.getClassicCharacter(decompositionRadical);
            }

            CharacterComponent radical = radicalLabels.get(i);
            radical.setText(simplified);
            radical.setSerialNumber(decompositionRadical);
        }
    }

    /**
     * populate all character data fields.
     */
    private void populate(Map<String, String> characterInfosMap, String bigCharacter, String smallCharacter) {

        // The type code feeds both the display-name lookup and the tooltip lookup.
        String characterType = characterInfosMap.get("type");
        String type = getCharacterTypeLabel(characterType);

        this.setCharacterTypeTip(characterType);

        String pinyin = characterInfosMap.get("pinyin");
        String radical = characterInfosMap.get("radical");
        this.radicalLabel.setToolTipText(null);

        // The radical field is a flag: only the exact value Radical shows the localized word and
        // its tooltip; anything else, null included, gives a blank label with no tooltip.
        String radicalText = "Radical".equals(radical) ? I18N.RADICAL : "";
        String radicalLabelText = radicalText + "  ";
        this.radicalLabel.setToolTipText(I18N.RADICAL_TIP);

        if ("".equals(radicalText)) {
            radicalLabelText = "  ";
            this.radicalLabel.setToolTipText(null);
        }

        // populate -------
        String commentary = characterInfosMap.get("commentary");
        String tip = characterInfosMap.get("tip");
        String serialNumberText = characterInfosMap.get("serial_number") + "  ";
        String meaning = characterInfosMap.get("meaning");
        String strokeNumber = characterInfosMap.get("stroke_number");

        // Singular only for exactly 1: "1" becomes 1 followed by STROKE, while "12" becomes 12
        // followed by STROKES.
        if (!"1".equals(strokeNumber)) {
            strokeNumber = strokeNumber + " " + I18N.STROKES;
        } else if ("1".equals(strokeNumber)) {
            strokeNumber = strokeNumber + " " + I18N.STROKE;
        }

        // fonts
        this.populateSmallCharacter(smallCharacter);
        // These setters skip null or empty forms, so the previous card's character stays in that
        // field.
        this.populateBigCharacter(bigCharacter);
        this.populateMeaning(meaning);
        this.pinyinLabel.setText(" " + pinyin);


        // Wrapping the type in an HTML anchor styles the label like a link, matching the click
        // handler that opens the classification page.
        String fancyType = "<html>" +
                "<a href=\"\">" + type + "</a>" +
                "</html>";

        this.charTypeLabel.setText(fancyType);
        this.strokeNumberLabel.setText(" " + strokeNumber);
        this.radicalLabel.setText(" " + radicalLabelText);

        // Hide flags win over content: a hidden commentary or tip is blanked even when the map has
        // text for it.
        if (this.flashCardPanel.hideCommentActivated()) {
            this.commentary.hide(true);
        } else {
            this.commentary.populate(commentary);
        }

        if (this.flashCardPanel.hideTipActivated()) {
            this.memorizingTip.hide(true);
        } else {
            this.memorizingTip.populate(tip);
        }

        this.serialNumberLabel.setText(serialNumberText);
    }

    /**
     * hide(true) clears the text; the next populate call fills it again unless hiding is active.
     */
    public void hideCommentary() {
        this.commentary.hide(true);
    }

    public void hideMemorizingTip() {
        this.memorizingTip.hide(true);
    }

    /**
     * hide meaning
     */
    public void hideMeaning() {
        // Goes through populateMeaning, so an empty string is shown whether or not hiding is
        // active.
        this.populateMeaning("");
    }

    /**
     * populate meaning
     */
    public void populateMeaning(String meaning) {

        // hide meaning
        if (this.flashCardPanel.hideMeaningActivated()) {
            // With hiding active, the text area is blanked whatever was passed in.
            meaning = "";
        }

        this.meaningTextArea.setText(meaning);
    }

    public void populateSmallCharacter(String smallCharacter) {

        // Null or empty input is ignored rather than clearing the field; otherwise surrounding
        // whitespace is trimmed before display.
        if (smallCharacter == null || "".equals(smallCharacter)) {
            return;
        }

        this.smallCharacterField.setText(smallCharacter.trim());
    }

    public void populateBigCharacter(String bigCharacter) {

        if (bigCharacter == null || "".equals(bigCharacter)) {
            return;
        }

        this.bigCharacterField.setText(bigCharacter.trim());
    }


    // ------------------------------------------------------------------
    // | TipPanel class: a panel with a title and a text area inside,
    // | used for commentary and memorizing tip
    // ------------------------------------------------------------------
    private class TipPanel
            extends JScrollPane {

        // local dependencies
        private final Border nullEmptyBorder = BorderFactory.createEmptyBorder(3, 10, 3, 10);
        /**
         * Two rows by NBR_COL columns sets the preferred size; the scroll pane adds a vertical bar
         * when the wrapped text runs longer.
         */
        private JTextArea textArea = new JTextArea("", 2, NBR_COL);
        /**
         * Border given by the caller and restored by hide(false). The hidden state uses a separate
         * titled border built on this class's own padded empty border, which shadows the outer
         * field of the same name.
         */
        private TitledBorder border;

        // ...............................................................
        // .................. Constructors ...............................
        // ...............................................................
        TipPanel(TitledBorder border) {

            // parent
            super(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                    JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

            // init
            this.border = border;
            this.setViewportView(this.textArea);

            this.textArea.setEditable(false);
            this.textArea.setLineWrap(true);
            this.textArea.setWrapStyleWord(true);

            // set custom font
            this.textArea.setFont(IConsts.defaultChineseFont.deriveFont(Font.PLAIN, 16f));
            // The titled border goes on the viewport, so the title sits inside the scroll pane
            // around the text.
            this.setViewportBorder(this.border);
        }

        // ...............................................................
        // .................. Methods ....................................
        // ...............................................................

        public void hide(boolean flag) {

            // Named hide(boolean), so it overloads rather than replaces Component's deprecated
            // no-argument hide.
            Color currentColor = FlashCard.this.flashCardPanel.getCurrentColor();
            // Rebuilt on every call with the memorizing-tip title, the card's common font and the
            // current color.
            Border border = new TitledBorder(this.nullEmptyBorder,
                    I18N.MEMORIZING_TIP + " :",
                    TitledBorder.LEFT,
                    TitledBorder.TOP, FlashCard.this.commonFont,
                    currentColor);

            // The hidden state paints the panel and text area in the current color and drops the
            // text. Showing restores the original border and a white text area but leaves the text
            // for the caller to set.
            if (flag) {
                this.setBackground(currentColor);
                this.setViewportBorder(border);
                textArea.setBackground(currentColor);
                textArea.setText("");
            } else {
                this.setViewportBorder(this.border);
                textArea.setBackground(Color.WHITE);
            }

            this.repaint();
        }

        public void populate(String textAreaText) {

            // Null or blank text hides the panel instead of showing an empty box.
            if (textAreaText == null) {
                this.hide(true);
                return;
            }

            // trim text
            textAreaText = textAreaText.trim();

            if ("".equals(textAreaText)) {
                this.hide(true);
            } else {
                this.hide(false);

                // Visible text is indented by three spaces and ends with a period; for example,
                // "Looks like a tree" becomes "   Looks like a tree.", and text already ending in
                // a period gets none added.
                textAreaText = "   " + textAreaText;

                if (!textAreaText.endsWith(".")) {
                    textAreaText = textAreaText + ".";
                }

                this.textArea.setText(textAreaText);
            }
        }
    }

    /**
     * Menu action that adds the owner's current card to the main frame's list.
     */
    private class AddCharacterToList extends AAction {
        MainFrame parent;

        AddCharacterToList(MainFrame parent, ImageIcon iconSmall) {
            super(I18N.ADD_CHARACTER_TO_LIST, iconSmall);
            this.parent = parent;
        }

        public void actionPerformed(ActionEvent ignore) {
            // The serial number is read when the action fires, so it follows whichever card is
            // current at that moment.
            parent.addCharacterToList(flashCardPanel.getSerialNumber());
        }
    }

}
