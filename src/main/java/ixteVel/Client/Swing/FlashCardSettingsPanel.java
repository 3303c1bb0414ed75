/*
 * Builds the flash card settings area and turns the current choices into the provider chain that
 * the flash card panel reads from. The settings cover play time, automatic sound, learning
 * strategy, navigation order, hidden elements and a filter panel. A filter or list provider is
 * wrapped in an ascending, descending or random order provider, which is then wrapped in a
 * LearningStrategyDecorator carrying the hide-meaning and hide-character flags. The navigation
 * queries delegate to that decorator. buildAll must run before anything that touches the widgets
 * or the filter panel, and loadPreferences and saveUserPreferences round-trip the same settings
 * through java.util.prefs keys.
 */
package ixteVel.Client.Swing;

import Common.Swing.InsideOutsideSpaceBorder;
import Common.Swing.WidgetProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

import ixteVel.Client.I18N;
import ixteVel.Server.IMapProvider;
import ixteVel.Server.ListProvider;
import ixteVel.Server.dataProvider.AOrderDataProvider;
import ixteVel.Server.dataProvider.ASQLDataProvider;
import ixteVel.Server.dataProvider.AscendingOrderDataProvider;
import ixteVel.Server.dataProvider.DescendingOrderDataProvider;
import ixteVel.Server.dataProvider.EightStrokesDataProvider;
import ixteVel.Server.dataProvider.EighteenStrokesDataProvider;
import ixteVel.Server.dataProvider.ElevenStrokesDataProvider;
import ixteVel.Server.dataProvider.FifteenStrokesDataProvider;
import ixteVel.Server.dataProvider.FiveStrokesDataProvider;
import ixteVel.Server.dataProvider.FourStrokesDataProvider;
import ixteVel.Server.dataProvider.FourteenStrokesDataProvider;
import ixteVel.Server.dataProvider.IDataProvider;
import ixteVel.Server.dataProvider.LearningStrategyDecorator;
import ixteVel.Server.dataProvider.MeaningMeaningDataProvider;
import ixteVel.Server.dataProvider.NineStrokesDataProvider;
import ixteVel.Server.dataProvider.NineteenStrokesDataProvider;
import ixteVel.Server.dataProvider.NoFilterDataProvider;
import ixteVel.Server.dataProvider.NonRadicalDataProvider;
import ixteVel.Server.dataProvider.OneStrokeDataProvider;
import ixteVel.Server.dataProvider.PictographicDataProvider;
import ixteVel.Server.dataProvider.RadicalDataProvider;
import ixteVel.Server.dataProvider.RandomDataProvider;
import ixteVel.Server.dataProvider.ReclarifiedDataProvider;
import ixteVel.Server.dataProvider.SevenStrokesDataProvider;
import ixteVel.Server.dataProvider.SeventeenStrokesDataProvider;
import ixteVel.Server.dataProvider.SimpDifferentClassicDataProvider;
import ixteVel.Server.dataProvider.SimpEqualClassicDataProvider;
import ixteVel.Server.dataProvider.SixStrokesDataProvider;
import ixteVel.Server.dataProvider.SixteenStrokesDataProvider;
import ixteVel.Server.dataProvider.SoundLoanDataProvider;
import ixteVel.Server.dataProvider.SoundMeaningDataProvider;
import ixteVel.Server.dataProvider.SymbolicDataProvider;
import ixteVel.Server.dataProvider.TenStrokesDataProvider;
import ixteVel.Server.dataProvider.ThirteenStrokesDataProvider;
import ixteVel.Server.dataProvider.ThreeStrokesDataProvider;
import ixteVel.Server.dataProvider.TwelveStrokesDataProvider;
import ixteVel.Server.dataProvider.TwentyFourStrokesDataProvider;
import ixteVel.Server.dataProvider.TwentyOneStrokesDataProvider;
import ixteVel.Server.dataProvider.TwentyStrokesDataProvider;
import ixteVel.Server.dataProvider.TwentyThreeStrokesDataProvider;
import ixteVel.Server.dataProvider.TwentyTwoStrokesDataProvider;
import ixteVel.Server.dataProvider.TwoStrokesDataProvider;
import ixteVel.Server.dataProvider.UnknownDataProvider;

import org.apache.log4j.Logger;

/**
 * Extends Observable so that other objects can be notified through fireChanged. The decorator
 * field holds the chain now in use: it is null until createDecorator(IDataProvider) first runs,
 * and each later call overwrites it. Every method that delegates to it therefore needs a chain to
 * have been built first.
 */
public class FlashCardSettingsPanel extends Observable {

    // layout
    private LearningStrategyDecorator decorator;
    /**
     * Created in buildAll, not at construction, so every method that forwards to the filter panel
     * needs buildAll to have run first.
     */
    private FilterPanel filterPanel;
    /**
     * Root component returned by getPanel; buildAll gives it a GridBagLayout holding the character
     * tab panel.
     */
    private JPanel panel = new JPanel();
    /**
     * Its items are added in buildSpeedPanel, and each item text must also be a key of speedMap,
     * since getPlayTime looks the selected text up there.
     */
    private JComboBox speedComboBox = new JComboBox<String>();
    /**
     * These sub-panels are assigned by buildCharacterTabPanel and kept in fields so that setColor
     * can recolor them later.
     */
    private JPanel speedPanel;
    private JPanel showModePanel;
    private JPanel navigationOrderPanel;
    private JPanel hideElementPanel;
    private JPanel characterTabPanel;
    private JPanel autoSoundPanel;
    /**
     * The three learning strategy buttons share one ButtonGroup created in
     * buildLearningStrategyPanel, so selecting one clears the other two.
     */
    private JRadioButton showAllRadioButton = new JRadioButton(I18N.HIDE_NOTHING);
    private JRadioButton hideMeaningRadioButton = new JRadioButton(I18N.HIDE_MEANING);
    private JRadioButton hideCharacterRadioButton = new JRadioButton(I18N.HIDE_CARACTER);
    /**
     * The three navigation order buttons share their own ButtonGroup from
     * buildNavigationOrderPanel; getOrderDataProvider reads which one is selected whenever a chain
     * is built.
     */
    private JRadioButton descendingOrderRadioButton = new JRadioButton(I18N.DESC_ORDER);
    private JRadioButton ascendingOrderRadioButton = new JRadioButton(I18N.ASC_ORDER);
    private JRadioButton randomSkipRadioButton = new JRadioButton(I18N.RANDOM_ORDER);
    /**
     * The check boxes are created inside their build methods, so they stay null until buildAll has
     * run; loadPreferences, setColor and the hide setters all need them.
     */
    private JCheckBox autoSoundButton;
    private JCheckBox hideCommentButton;
    private JCheckBox hideTipButton;
    private JCheckBox hideMeaningButton;
    private FlashCardPanel flashCardPanel;
    /**
     * Layout and constraints for the root panel only; each build method below uses its own local
     * pair.
     */
    private GridBagLayout gridBag;
    private GridBagConstraints constraints;

    // speed
    private static Map<String,String> speedMap = new HashMap<String,String>();

    // logger
    public static Logger logger = Logger.getLogger(FlashCardSettingsPanel.class.toString());

    // events
    public static final String LEARNING_MODE_CHANGED = "learningModeChanged";
    public static final String POPULATE_ALL_TABS = "populateAllTabs";

    // default parameters
    private final String DEFAULT_PLAY_TIME = "1 s";
    /**
     * Empty border of 10 pixels on the left and right and 0 on top and bottom, used as the inner
     * spacing of every titled sub-panel border.
     */
    private final Border emptyInsideBorder = BorderFactory.createEmptyBorder(0,10,0,10);
    /**
     * Preferred height in pixels of the automatic sound panel.
     */
    private final int HEIGHT_BOX = 60;

    // user preferences
    private final String KEY_PLAY_TIME = "keyPlayTime";
    /**
     * Preference keys written by saveUserPreferences and read back by loadPreferences; changing a
     * key string leaves values stored under the old string unread.
     */
    private final String KEY_LIST_SELECTED = "keyListSelected";
    public static final String KEY_LEARNING_STRATEGY = "keyShowMode";
    /**
     * Default learning strategy is hide nothing; buildAll and loadPreferences both fall back to it
     * when no value is stored.
     */
    public static final String KEY_LEARNING_STRATEGY_DEFAULT = I18N.HIDE_NOTHING;
    private final String KEY_SKIP_METHOD = "keySkipMethod";
    private final String KEY_AUTOMATIC_SOUND = "automaticSound";
    /**
     * Ascending order is the default when no skip method is stored, the same choice setSkipMethod
     * and getOrderDataProvider make for unknown input.
     */
    private final String KEY_SKIP_METHOD_DEFAULT = I18N.ASC_ORDER;

    private final String KEY_HIDE_MEANING = "keyHideMeaning";
    private final String KEY_HIDE_COMMENTARY = "keyHideCommentary";
    private final String KEY_HIDE_MEMORIZING_TIP = "keyHideMemorizingTip";
    private final String KEY_FILTER_FLASHCARD = "keyFilterFlashCard";
    /**
     * The filter default is the no-filter name; loadPreferences turns the stored name into a
     * FilterPanel index through getFilterIndex.
     */
    private final String KEY_FILTER_DEFAULT = I18N.NO_FILTER;
    private final String KEY_SKIP_TO_FLASHCARD = "keySkipTo";
    private final String KEY_SKIP_FROM_FLASHCARD = "keySkipFrom";
    /**
     * Lowest start index; it also replaces a stored start index that lies above the current
     * maximum serial number.
     */
    private final int KEY_SKIP_FROM_DEFAULT = 1;

    static {
        // speedMap maps each play time label to tenths of a second, held as a string. Labels below
        // one second step by tenths (1/2 s maps to 5), and whole seconds map to ten times their
        // value, so 15 s maps to 150. The keys must match the combo box items exactly.
        speedMap.put("1/10 s","1");
        speedMap.put("2/10 s","2");
        speedMap.put("3/10 s","3");
        speedMap.put("4/10 s","4");
        speedMap.put("1/2 s","5");
        speedMap.put("6/10 s","6");
        speedMap.put("7/10 s","7");
        speedMap.put("8/10 s","8");
        speedMap.put("9/10 s","9");
        speedMap.put("1 s","10");
        speedMap.put("2 s","20");
        speedMap.put("3 s","30");
        speedMap.put("4 s","40");
        speedMap.put("5 s","50");
        speedMap.put("6 s","60");
        speedMap.put("7 s","70");
        speedMap.put("8 s","80");
        speedMap.put("9 s","90");
        speedMap.put("10 s","100");
        speedMap.put("11 s","110");
        speedMap.put("12 s","120");
        speedMap.put("13 s","130");
        speedMap.put("14 s","140");
        speedMap.put("15 s","150");
    }

    /**
     * Only stores the flash card panel, which is later asked for preferences, the loader, the list
     * provider and the main frame; no widget is usable until buildAll runs.
     */
    public FlashCardSettingsPanel(FlashCardPanel flashCardPanel) {
        this.flashCardPanel = flashCardPanel;
    }

    /**
     * Creates the filter panel first, because buildCharacterTabPanel lays it out and addListeners
     * reads its combo box and index fields. It then restores the learning strategy from the flash
     * card panel's preferences, where an unknown stored string ends on show all, and wires the
     * listeners last. setSelected does not fire action listeners, so this restore does not trigger
     * a reset.
     */
    public void buildAll() {
        logger.info("in flash card setting. buildAll");
        this.filterPanel = new FilterPanel(this);
        this.gridBag = new GridBagLayout();
        this.constraints = new GridBagConstraints();
        this.panel.setLayout(this.gridBag);

        this.characterTabPanel = buildCharacterTabPanel();
        WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 1);
        // Single cell with 10 pixel insets on every side, filling in both directions so the tab
        // panel stretches across its cell.
        constraints.insets = new Insets(10,10,10,10);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.CENTER;
        gridBag.setConstraints(this.characterTabPanel,constraints);
        this.panel.add(this.characterTabPanel);

        // init settings
        setShowMode(this.flashCardPanel.getPreferences().get(this.KEY_LEARNING_STRATEGY, this.KEY_LEARNING_STRATEGY_DEFAULT));
        addListeners();
    }

    /**
     * Selects the combo box item equal to the given label. A label that is not in the list leaves
     * the current selection, since the box is not editable. The items exist only after buildAll.
     */
    public void setSpeed(String speed) {
        logger.info("Setting speed: " + speed);
        this.speedComboBox.setSelectedItem(speed);
    }

    /**
     * The four navigation queries all delegate to the current decorator, so one must have been
     * created before they are called.
     */
    public boolean nextAllowed() {
        return this.decorator.nextAllowed();
    }

    /**
     * The lower and upper serial numbers come from the filter panel's index fields; every filter
     * provider built in getFilterDataProvider receives them as its range.
     */
    public int getLowerSerialNumber() {
        return this.filterPanel.getLowerSerialNumber();
    }

    public int getUpperSerialNumber() {
        return this.filterPanel.getUpperSerialNumber();
    }

    public boolean previousAllowed() {
        return this.decorator.previousAllowed();
    }

    public boolean isLast() {
        return this.decorator.isLast();
    }

    public boolean isFirst() {
        return this.decorator.isFirst();
    }

    /**
     * Wires user actions to the provider chain. Strategy clicks change flags on the existing
     * decorator, and order clicks only reset the flash card panel. Filter combo choices rebuild
     * the decorator, and typing in either index field marks the range as changed.
     */
    private void addListeners() {
        this.hideMeaningRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Sets the flag on the existing decorator rather than building a new chain, then
                // resets the flash card panel and refills its bottom panel.
                decorator.setMeaningHidden(true);
                flashCardPanel.reset();
                flashCardPanel.populateBottomPanel();
            }
        });

        this.hideCharacterRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                decorator.setCharacterHidden(true);
                flashCardPanel.reset();
                flashCardPanel.populateBottomPanel();
            }
        });

        // Show all does not touch the decorator's flags; it only resets the flash card panel and
        // refills its bottom panel.
        this.showAllRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                flashCardPanel.reset();
                flashCardPanel.populateBottomPanel();
            }
        });

        // Order clicks do not rebuild the decorator here; the chosen order takes effect the next
        // time getOrderDataProvider runs, which happens on every createDecorator call.
        this.randomSkipRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                randomSkipRadioButton.setSelected(true);
                flashCardPanel.reset();
            }
        });

        this.ascendingOrderRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ascendingOrderRadioButton.setSelected(true);
                flashCardPanel.reset();
            }
        });

        this.descendingOrderRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                descendingOrderRadioButton.setSelected(true);
                flashCardPanel.reset();
            }
        });

        // Acts only when filter mode is selected in the filter panel; in list mode a combo change
        // is ignored by this listener.
        this.filterPanel.getFilterComboBox().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (filterPanel.isFilterSelected()) {
                    // step 0 : is range ok
                    if (!parametersOk()) {
                        // A bad index range shows this warning and returns before the decorator is
                        // touched, so the previous chain stays in use.
                        JOptionPane.showMessageDialog(flashCardPanel, I18N.BAD_INDEX_RANGE,
                                I18N.WARNING, JOptionPane.PLAIN_MESSAGE);
                        return;
                    }

                    // step 1 : temporary data provider
                    decorator = createDecorator(getFilter());

                    // step 2 : assign
                    int totalCharacterNumber = decorator.getTotalCharacterNumber();
                    // The label is the count, a space, the CHARACTER text and an s; for example,
                    // 42 characters give 42 followed by that text.
                    filterPanel.setTotalCharacterNumberLabel(Integer.toString(totalCharacterNumber) + " " + I18N.CHARACTER
                            + "s");
                    flashCardPanel.reset();
                    flashCardPanel.populateBottomPanel();
                }

            }
        });

        // Any typed key, even one that leaves the value unchanged, marks the range as changed;
        // resetDecorator clears the flag again.
        this.filterPanel.getLowerIndexTextField().addKeyListener(new KeyAdapter(){
            @Override
            public void keyTyped(KeyEvent event) {
                filterPanel.setIndexRangeChanged(true);
            }
        });

        this.filterPanel.getUpperIndexTextField().addKeyListener(new KeyAdapter(){
            @Override
            public void keyTyped(KeyEvent event) {
                filterPanel.setIndexRangeChanged(true);
            }
        });
    }

    /**
     * setChanged must come first, because Observable.notifyObservers does nothing unless the
     * object is marked changed; it clears the mark after notifying.
     */
    public void fireChanged(String arg) {
        setChanged();
        notifyObservers(arg);
    }


    public JPanel getPanel() {
        return panel;
    }

    /**
     * Appends 24 labels in increasing order to the shared speed combo box, 9 below one second and
     * 15 whole seconds, with texts that must stay identical to the speedMap keys. It then places
     * the box left-aligned at a preferred 90 by 25 pixels inside a titled border. Each call
     * appends the items again to the same field, and buildCharacterTabPanel calls it once.
     */
    private JPanel buildSpeedPanel() {
        JPanel panel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        panel.setLayout(layout);

        // speed comboBox
        speedComboBox.addItem("1/10 s");
        speedComboBox.addItem("2/10 s");
        speedComboBox.addItem("3/10 s");
        speedComboBox.addItem("4/10 s");
        speedComboBox.addItem("1/2 s");
        speedComboBox.addItem("6/10 s");
        speedComboBox.addItem("7/10 s");
        speedComboBox.addItem("8/10 s");
        speedComboBox.addItem("9/10 s");
        speedComboBox.addItem("1 s");
        speedComboBox.addItem("2 s");
        speedComboBox.addItem("3 s");
        speedComboBox.addItem("4 s");
        speedComboBox.addItem("5 s");
        speedComboBox.addItem("6 s");
        speedComboBox.addItem("7 s");
        speedComboBox.addItem("8 s");
        speedComboBox.addItem("9 s");
        speedComboBox.addItem("10 s");
        speedComboBox.addItem("11 s");
        speedComboBox.addItem("12 s");
        speedComboBox.addItem("13 s");
        speedComboBox.addItem("14 s");
        speedComboBox.addItem("15 s");


        WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1,1);
        constraints.insets = new Insets(8,0,8,0);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(this.speedComboBox, constraints);
        this.speedComboBox.setPreferredSize(new Dimension(90,25));
        panel.add(this.speedComboBox);
        panel.setBorder(InsideOutsideSpaceBorder.create(this.emptyInsideBorder, I18N.PLAY_TIME));
        return panel;
    }

    /**
     * Creates the three hide check boxes and stacks meaning, commentary and tip in a titled panel.
     * No listener is added to them in this class: their state is read through meaningIsHidden,
     * commentIsHidden and tipIsHidden, and set through the hide button methods.
     */
    private JPanel buildHideElementPanel() {
        JPanel panel = new JPanel();

        // Step 1: Create layout
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        // Step 2 : setLayout
        panel.setLayout(layout);

        // hide commentaire
        this.hideCommentButton = new JCheckBox(I18N.COMMENTARY);
        // The plain font derived from the first box is reused for all three so that they match.
        Font font = this.hideCommentButton.getFont().deriveFont(Font.PLAIN);
        this.hideCommentButton.setFont(font);
        this.hideCommentButton.setMnemonic(KeyEvent.VK_B);
        this.hideCommentButton.setActionCommand(I18N.COMMENTARY);

        // hide tips
        this.hideTipButton = new JCheckBox(I18N.HIDE_TIP);
        this.hideTipButton.setFont(font);
        this.hideTipButton.setMnemonic(KeyEvent.VK_B);
        this.hideTipButton.setActionCommand(I18N.HIDE_TIP);

        // hide meaning
        this.hideMeaningButton = new JCheckBox(I18N.MEANING);
        this.hideMeaningButton.setFont(font);
        this.hideMeaningButton.setMnemonic(KeyEvent.VK_B);
        this.hideMeaningButton.setActionCommand(I18N.MEANING);

        // layout the widget
        WidgetProperties.buildConstraints(constraints, 0,0,1,1,1,1);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.WEST;
        // GridBagLayout.setConstraints stores a copy of the constraints, so the same object can be
        // rewritten for the next row without disturbing this one.
        layout.setConstraints(this.hideMeaningButton, constraints);

        WidgetProperties.buildConstraints(constraints, 0,1,1,1,1,1);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(this.hideCommentButton, constraints);

        WidgetProperties.buildConstraints(constraints, 0,2,1,1,1,1);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(this.hideTipButton, constraints);

        // add to panel
        panel.add(this.hideMeaningButton);
        panel.add(this.hideCommentButton);
        panel.add(this.hideTipButton);

        // border
        panel.setBorder(InsideOutsideSpaceBorder.create(this.emptyInsideBorder, I18N.HIDE_ELEMENTS));
        return panel;
    }

    /**
     * Styles the three strategy buttons with a plain font, groups them so that at most one is
     * selected, and stacks hide meaning, hide character and show all in a titled panel.
     */
    private JPanel buildLearningStrategyPanel() {
        JPanel panel = new JPanel();

        // Step 1: Create layout
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        // Step 2: Link component to layout
        panel.setLayout(layout);

        // Radio buttons
        Font font = this.hideMeaningRadioButton.getFont().deriveFont(Font.PLAIN);

        // Hide Chinese or foreign definition
        this.hideMeaningRadioButton.setFont(font);
        this.hideMeaningRadioButton.setMnemonic(KeyEvent.VK_B);
        this.hideMeaningRadioButton.setActionCommand(I18N.HIDE_MEANING);

        // Hide Character
        this.hideCharacterRadioButton.setFont(font);
        this.hideCharacterRadioButton.setMnemonic(KeyEvent.VK_B);
        this.hideCharacterRadioButton.setActionCommand(I18N.HIDE_CARACTER);

        // Show All
        this.showAllRadioButton.setFont(font);
        this.showAllRadioButton.setMnemonic(KeyEvent.VK_B);
        this.showAllRadioButton.setActionCommand(I18N.HIDE_NOTHING);

        // button group
        ButtonGroup group = new ButtonGroup();
        // getShowMode and setShowMode depend on the group keeping at most one strategy selected.
        group.add(this.hideMeaningRadioButton);
        group.add(this.hideCharacterRadioButton);
        group.add(this.showAllRadioButton);

        // Layout radio buttons
        WidgetProperties.buildConstraints(constraints, 0,0,1,1,1,1);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(this.hideMeaningRadioButton, constraints);

        WidgetProperties.buildConstraints(constraints, 0,1,1,1,1,1);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(this.hideCharacterRadioButton, constraints);

        WidgetProperties.buildConstraints(constraints, 0,2,1,1,1,1);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(this.showAllRadioButton, constraints);

        // Add layed out radio buttons to panel
        panel.add(this.hideMeaningRadioButton);
        panel.add(this.hideCharacterRadioButton);
        panel.add(this.showAllRadioButton);
        panel.setBorder(InsideOutsideSpaceBorder.create(this.emptyInsideBorder, I18N.LEARNING_STRATEGY));

        return panel;
    }

    /**
     * Follows the same pattern for the order buttons: random, ascending and descending are stacked
     * and grouped so that at most one is selected. No button is selected here; setSkipMethod does
     * that.
     */
    private JPanel buildNavigationOrderPanel() {
        JPanel panel = new JPanel();

        // Step 1: Create layout
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        // Step 2: Link component to layout
        panel.setLayout(layout);

        // Create Radio Buttons
        Font font = this.randomSkipRadioButton.getFont().deriveFont(Font.PLAIN);

        // Random Skip
        this.randomSkipRadioButton.setFont(font);
        this.randomSkipRadioButton.setMnemonic(KeyEvent.VK_B);
        this.randomSkipRadioButton.setActionCommand(I18N.SIMP_CHARACTER);

        // Ascending Order
        this.ascendingOrderRadioButton.setFont(font);
        this.ascendingOrderRadioButton.setMnemonic(KeyEvent.VK_B);
        this.ascendingOrderRadioButton.setActionCommand(I18N.CLASSIC_CHARACTER);

        // Descending Order
        this.descendingOrderRadioButton.setFont(font);
        this.descendingOrderRadioButton.setMnemonic(KeyEvent.VK_B);
        this.descendingOrderRadioButton.setActionCommand(I18N.CLASSIC_CHARACTER);

        // Layout RaidoButtons with gridbag
        WidgetProperties.buildConstraints(constraints, 0,0,1,1,1,1);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(this.randomSkipRadioButton, constraints);

        WidgetProperties.buildConstraints(constraints, 0,1,1,1,1,1);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(this.ascendingOrderRadioButton, constraints);

        WidgetProperties.buildConstraints(constraints, 0,2,1,1,1,1);
        constraints.fill = GridBagConstraints.BOTH;
        layout.setConstraints(this.descendingOrderRadioButton, constraints);

        ButtonGroup group = new ButtonGroup();
        group.add(this.randomSkipRadioButton);
        group.add(this.ascendingOrderRadioButton);
        group.add(this.descendingOrderRadioButton);

        // add to panel
        panel.add(this.randomSkipRadioButton);
        panel.add(this.ascendingOrderRadioButton);
        panel.add(this.descendingOrderRadioButton);
        panel.setBorder(InsideOutsideSpaceBorder.create(this.emptyInsideBorder, I18N.SKIP_METHOD));

        return panel;
    }

    /**
     * Builds each sub-panel, stores it in its field and lays it out, then adds the filter panel.
     * The filter panel must already exist, which is why buildAll creates it before calling this
     * method.
     */
    private JPanel buildCharacterTabPanel() {
        JPanel panel = new JPanel();

        // Step 1: create layout
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        // Step 2: Link component to layout
        panel.setLayout(layout);

        // Each sub-panel is assigned to its field before it is laid out, and setColor later
        // reaches the sub-panels through these fields.
        this.speedPanel = buildSpeedPanel();
        WidgetProperties.buildConstraints(constraints, 0,0,1,1,1,1);
        constraints.insets = new Insets(0,2,0,0);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.CENTER;
        layout.setConstraints(this.speedPanel, constraints);

        this.autoSoundPanel = buildAutoSoundPanel();
        WidgetProperties.buildConstraints(constraints, 1,0,1,1,1,1);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.CENTER;
        layout.setConstraints(this.autoSoundPanel, constraints);

        this.showModePanel = buildLearningStrategyPanel();
        WidgetProperties.buildConstraints(constraints, 0,1,1,1,1,1);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.CENTER;
        layout.setConstraints(this.showModePanel, constraints);

        this.navigationOrderPanel = buildNavigationOrderPanel();
        WidgetProperties.buildConstraints(constraints, 1,1,1,1,1,1);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(this.navigationOrderPanel, constraints);

        this.hideElementPanel = buildHideElementPanel();
        WidgetProperties.buildConstraints(constraints, 2,1,1,1,1,1);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(this.hideElementPanel, constraints);

        // this.filterPanel is laid out across three cells and is null unless buildAll created it
        // first.
        WidgetProperties.buildConstraints(constraints, 0,2,3,1,1,1);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.CENTER;
        layout.setConstraints(this.filterPanel, constraints);

        // add components
        panel.add(this.speedPanel);
        panel.add(this.autoSoundPanel);

        panel.add(this.showModePanel);
        panel.add(this.navigationOrderPanel);
        panel.add(this.hideElementPanel);

        panel.add(this.filterPanel);

        return panel;
    }

    /**
     * The total as reported by the current decorator; the filter listener shows the same number in
     * the filter panel label.
     */
    public int getTotalCharacterNumber() {
        return this.decorator.getTotalCharacterNumber();
    }

    /**
     * Preferred size of 130 by HEIGHT_BOX pixels holding the single automatic sound check box,
     * which has no listener here and is read through autoSoundActivated.
     */
    private JPanel buildAutoSoundPanel() {
        JPanel panel = new JPanel();
        panel.setPreferredSize(new Dimension(130,this.HEIGHT_BOX));

        // Step 1: Create the layout
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        // Step 2: Link component to layout
        panel.setLayout(layout);

        // Automatic Sounds
        this.autoSoundButton = new JCheckBox(I18N.AUTOMATIC_SOUND_LABEL);
        Font font = this.autoSoundButton.getFont().deriveFont(Font.PLAIN);
        this.autoSoundButton.setFont(font);

        // Layout
        WidgetProperties.buildConstraints(constraints, 0,0,1,1,1,1);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(this.autoSoundButton, constraints);

        // add
        panel.add(this.autoSoundButton);
        panel.setBorder(InsideOutsideSpaceBorder.create(this.emptyInsideBorder, I18N.AUTOMATIC_SOUND));

        return panel;
    }


    /**
     * Forces the decorator visible regardless of the strategy, unlike resetDecorator, which
     * derives visibility from nothingHidden.
     */
    public void setVisibleDecorator() {
        this.decorator.setVisible(true);
    }

    /**
     * Restores the widgets from stored preferences, then the index range, filter, sound and hide
     * flags. It needs buildAll first because it uses the filter panel and the check boxes. Missing
     * keys fall back to a 1 s play time, hide nothing, ascending order, a false list-selected
     * flag, automatic sound on and nothing hidden.
     */
    public void loadPreferences(Preferences preferences, int maximumSerialNumber) {
        logger.info("in load preferences");
        // 1. retrieve data
        boolean listSelected = preferences.getBoolean(this.KEY_LIST_SELECTED, false);
        String speed = preferences.get(this.KEY_PLAY_TIME, this.DEFAULT_PLAY_TIME);
        String showMode = preferences.get(this.KEY_LEARNING_STRATEGY, this.KEY_LEARNING_STRATEGY_DEFAULT);
        String skipMethod = preferences.get(this.KEY_SKIP_METHOD, this.KEY_SKIP_METHOD_DEFAULT);
        boolean automaticSound = preferences.getBoolean(this.KEY_AUTOMATIC_SOUND, true);

        // 2. set components
        setSpeed(speed);
        // learning strategy
        setShowMode(showMode);

        // navigation order
        setSkipMethod(skipMethod);

        // distribution order
        this.filterPanel.setRadioButton(listSelected);

        // index
        int fromIndex = preferences.getInt(this.KEY_SKIP_FROM_FLASHCARD, KEY_SKIP_FROM_DEFAULT);
        // A stored start beyond the current maximum falls back to 1; with a maximum of 3000, a
        // stored 3500 becomes 1.
        if (fromIndex > maximumSerialNumber) {
            fromIndex = KEY_SKIP_FROM_DEFAULT;
        }
        // A missing end defaults to the maximum serial number; a stored end is passed on unchanged
        // to computeUpperIndex together with the maximum.
        int toIndex = preferences.getInt(this.KEY_SKIP_TO_FLASHCARD, maximumSerialNumber); // maximum value
        String filterName = preferences.get(this.KEY_FILTER_FLASHCARD, this.KEY_FILTER_DEFAULT);
        int newLowerIndex = computeLowerIndex(fromIndex, toIndex);
        int newUpperIndex = computeUpperIndex(fromIndex, toIndex, maximumSerialNumber);
        // The maximums are pushed to the filter panel before the new lower and upper values are
        // set.
        setMaxUpperIndexValue(maximumSerialNumber);
        setMaxLowerIndexValue(maximumSerialNumber);
        setMaxIndexText(maximumSerialNumber);
        setLowerIndexValue(newLowerIndex);
        setUpperIndexValue(newUpperIndex);

        // filter
        int filterIndex = getFilterIndex(filterName);
        // An unknown stored filter name gives -1 and falls back to index 0, the first entry of
        // FilterPanel.filters.
        if (filterIndex == -1) {
            filterIndex = 0;
        }
        this.filterPanel.setFilter(filterIndex);

        // automatic sound
        this.autoSoundButton.setSelected(automaticSound);

        // various hide button
        boolean hideCommentary = preferences.getBoolean(this.KEY_HIDE_COMMENTARY, false);
        boolean hideMemorizingTip = preferences.getBoolean(this.KEY_HIDE_MEMORIZING_TIP, false);
        boolean hideMeaning = preferences.getBoolean(this.KEY_HIDE_MEANING, false);
        // Each hide flag defaults to false. Passing false only unchecks the box, while passing
        // true also tells the flash card panel to hide that element.
        hideTipButton(hideMemorizingTip);
        hideMeaningButton(hideMeaning);
        hideCommentButton(hideCommentary);
    }

    /**
     * Searches FilterPanel.filters in order for an equal string and returns the first matching
     * index, or -1 when none matches; a null argument never matches.
     */
    public int getFilterIndex(String s) {
        int result = -1;
        for(int i=0;i<FilterPanel.filters.length;i++) {
            if (FilterPanel.filters[i].equals(s)) return i;
        }
        return result;
    }

    public boolean filterIsSelected() {
        return this.filterPanel.isFilterSelected();
    }

    /**
     * Points the main frame's list provider at the named list and initializes it before
     * updateListDecorator builds a new chain from the flash card panel's list provider and resets
     * the panel.
     */
    public void changeListProvider(String listName) {
        ListProvider provider = getMainFrame().getListProvider();
        provider.setListName(listName);
        provider.init();
        updateListDecorator();
    }

    /**
     * Rebuilds from the list provider whatever the filter panel's mode is, then resets the flash
     * card panel.
     */
    public void updateListDecorator() {
        this.decorator = createListDecorator();
        this.flashCardPanel.reset();
    }

    /**
     * Rebuilds from the filter now selected in the filter panel, using the index range now in its
     * fields, then resets the flash card panel.
     */
    public void updateFilterDecorator() {
        this.decorator = createDecorator(getFilter());
        this.flashCardPanel.reset();
    }

    /**
     * Chooses the source by the filter panel's mode: a filter provider when a filter is selected,
     * the list provider otherwise. Besides returning the chain, it also replaces the decorator
     * field through createDecorator.
     */
    public LearningStrategyDecorator createDataProvider() {
        if (this.filterPanel.isFilterSelected()) {
            return createDecorator(getFilter());
        } else {
            return createListDecorator();
        }
    }

    /**
     * Wraps the flash card panel's list provider with the current order and strategy.
     */
    private LearningStrategyDecorator createListDecorator() {
        return createDecorator(this.flashCardPanel.getListProvider());
    }

    /**
     * Builds the filter provider from the flash card panel's loader and the given filter name,
     * then wraps it with the current order and strategy.
     */
    private LearningStrategyDecorator createDecorator(String filter) {
        return createDecorator(getFilterDataProvider(this.flashCardPanel.getLoader(), filter));
    }

    /**
     * Wraps any source in the selected order provider and then in a LearningStrategyDecorator
     * carrying the current hide-meaning and hide-character states; the result both replaces the
     * field and is returned. The flags are read only at this moment, so later strategy clicks
     * reach this decorator only through the listeners' setters.
     */
    private LearningStrategyDecorator createDecorator(IDataProvider dataProvider) {
        // step 1 : order Data Provider
        IDataProvider orderProvider = getOrderDataProvider(dataProvider);

        // step 2: data provider decorator satisfying Learning Strategy
        this.decorator = new LearningStrategyDecorator(orderProvider, meaningHiddenStrategy(), characterHidden());
        return this.decorator;
    }

    /**
     * Ascending is checked first and is also the fallback when no order button is selected, as
     * before loadPreferences has set one.
     */
    protected IDataProvider getOrderDataProvider(IDataProvider  dataProvider) {
        AOrderDataProvider orderProvider = null;
        if (isAscendingOrder()) {
            orderProvider = new AscendingOrderDataProvider(dataProvider);               // order
        }
        else if(isDescendingOrder()) {
            orderProvider = new DescendingOrderDataProvider(dataProvider);
        }
        else if(isRandomOrder()) {
            orderProvider = new RandomDataProvider(dataProvider);
        }
        else {
            orderProvider = new AscendingOrderDataProvider(dataProvider);
        }
        return orderProvider;
    }

    /**
     * Compares the filter name against each I18N filter constant in turn and builds the matching
     * provider over the loader. Every matched branch reads the lower and upper serial numbers at
     * that moment, so the range used is whatever the index fields hold now. A name that matches
     * none of them, null included, is logged and takes the fallback.
     */
    protected ASQLDataProvider getFilterDataProvider(IMapProvider loader, String filter) {
        ASQLDataProvider filterProvider = null;

        if (I18N.NO_FILTER.equals(filter)) {
            filterProvider = new NoFilterDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }

        else if(I18N.RADICAL.equals(filter)) {
            filterProvider = new RadicalDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }

        else if (I18N.NON_RADICAL.equals(filter)) {
            filterProvider = new NonRadicalDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }

        else if (I18N.MEANING_MEANING.equals(filter)) {
            filterProvider = new MeaningMeaningDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.SIMP_EQUAL_CLASSIC.equals(filter)) {
            filterProvider = new SimpEqualClassicDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.SIMP_DIFF_CLASSIC.equals(filter)) {
            filterProvider = new SimpDifferentClassicDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.PICTOGRAM.equals(filter)) {
            filterProvider = new PictographicDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.SYMBOL.equals(filter)) {
            filterProvider = new SymbolicDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.SOUND_LOAN.equals(filter)) {
            filterProvider = new SoundLoanDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.SOUND_MEANING.equals(filter)) {
            filterProvider = new SoundMeaningDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.RECLARIFIED.equals(filter)) {
            filterProvider = new ReclarifiedDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.UNKNOWN.equals(filter)) {
            filterProvider = new UnknownDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.ONE_STROKE.equals(filter)) {
            filterProvider = new OneStrokeDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.TWO_STROKES.equals(filter)) {
            filterProvider = new TwoStrokesDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.THREE_STROKES.equals(filter)) {
            filterProvider = new ThreeStrokesDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.FOUR_STROKES.equals(filter)) {
            filterProvider = new FourStrokesDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.FIVE_STROKES.equals(filter)) {
            filterProvider = new FiveStrokesDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.SIX_STROKES.equals(filter)) {
            filterProvider = new SixStrokesDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.SEVEN_STROKES.equals(filter)) {
            filterProvider = new SevenStrokesDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.EIGHT_STROKES.equals(filter)) {
            filterProvider = new EightStrokesDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.NINE_STROKES.equals(filter)) {
            filterProvider = new NineStrokesDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.TEN_STROKES.equals(filter)) {
            filterProvider = new TenStrokesDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.ELEVEN_STROKES.equals(filter)) {
            filterProvider = new ElevenStrokesDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.TWELVE_STROKES.equals(filter)) {
            filterProvider = new TwelveStrokesDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.THIRTEEN_STROKES.equals(filter)) {
            filterProvider = new ThirteenStrokesDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.FOURTEEN_STROKES.equals(filter)) {
            filterProvider = new FourteenStrokesDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.FIFTEEN_STROKES.equals(filter)) {
            filterProvider = new FifteenStrokesDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.SIXTEEN_STROKES.equals(filter)) {
            filterProvider = new SixteenStrokesDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.SEVENTEEN_STROKES.equals(filter)) {
            filterProvider = new SeventeenStrokesDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.EIGHTEEN_STROKES.equals(filter)) {
            filterProvider = new EighteenStrokesDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.NINETEEN_STROKES.equals(filter)) {
            filterProvider = new NineteenStrokesDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.TWENTY_STROKES.equals(filter)) {
            filterProvider = new TwentyStrokesDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.TWENTY_ONE_STROKES.equals(filter)) {
            filterProvider = new TwentyOneStrokesDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.TWENTY_TWO_STROKES.equals(filter)) {
            filterProvider = new TwentyTwoStrokesDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.TWENTY_THREE_STROKES.equals(filter)) {
            filterProvider = new TwentyThreeStrokesDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else if (I18N.TWENTY_FOUR_STROKES.equals(filter)) {
            filterProvider = new TwentyFourStrokesDataProvider(loader, getLowerSerialNumber(), getUpperSerialNumber());
        }
        else {
            // The fallback uses the loader-only constructor, so the index range is not passed on
            // in this case.
            logger.info("Unknown Filter :" + filter);
            filterProvider = new NoFilterDataProvider(loader);
        }
        return filterProvider;
    }

    /**
     * The filter panel receives the color even when it is null; the other panels and buttons are
     * recolored only for a non-null color. It needs buildAll first, because the sub-panels and
     * check boxes are created there.
     */
    public void setColor(Color color) {
        this.filterPanel.setColor(color);
        if (color != null) {
            this.panel.setBackground(color);
            this.speedPanel.setBackground(color);

            this.showModePanel.setBackground(color);
            this.hideMeaningRadioButton.setBackground(color);
            this.hideCharacterRadioButton.setBackground(color);
            this.showAllRadioButton.setBackground(color);

            this.hideElementPanel.setBackground(color);
            this.hideCommentButton.setBackground(color);
            this.hideTipButton.setBackground(color);
            this.hideMeaningButton.setBackground(color);

            this.navigationOrderPanel.setBackground(color);
            this.randomSkipRadioButton.setBackground(color);
            this.ascendingOrderRadioButton.setBackground(color);
            this.descendingOrderRadioButton.setBackground(color);

            this.autoSoundPanel.setBackground(color);
            this.autoSoundButton.setBackground(color);

            this.characterTabPanel.setBackground(color);
        }
    }

    /**
     * The strategy flags are read straight from the radio buttons: createDecorator passes the
     * first two to LearningStrategyDecorator, and resetDecorator uses nothingHidden.
     */
    public boolean characterHidden() {
        return this.hideCharacterRadioButton.isSelected();
    }

    public boolean meaningHiddenStrategy() {
        return this.hideMeaningRadioButton.isSelected();
    }

    public boolean nothingHidden() {
        return this.showAllRadioButton.isSelected();
    }

    // FILTER CHOICE
    public void setMaxUpperIndexValue(int max) {
        // Forwards to the filter panel; loadPreferences sets both maximums before the lower and
        // upper values.
        this.filterPanel.setMaxUpperIndexValue(max);
    }

    // FILTER CHOICE
    public void setMaxLowerIndexValue(int max) {
        this.filterPanel.setMaxLowerIndexValue(max);
    }

    // FILTER CHOICE
    public void setLowerIndexValue(int index) {
        this.filterPanel.setLowerIndexValue(index);
    }

    // FILTER CHOICE
    public void setIndexRangeChanged(boolean b) {
        this.filterPanel.setIndexRangeChanged(b);
    }

    // FILTER CHOICE
    public void setUpperIndexValue(int index) {
        this.filterPanel.setUpperIndexValue(index);
    }

    // FILTER CHOICE
    public void setMaxIndexText(int max) {
        this.filterPanel.setMaxIndexText(max);
    }

    // FILTER CHOICE
    public boolean lowerIndexOk() {
        return this.filterPanel.lowerIndexOk();
    }

    // FILTER CHOICE
    public boolean indexRangeChanged() {
        return this.filterPanel.indexRangeChanged();
    }

    // FILTER CHOICE
    public boolean upperIndexOk() {
        return this.filterPanel.upperIndexOk();
    }

    // FILTER CHOICE
    public boolean parametersOk() {
        // The filter listener checks this before building any filter chain, and a false result
        // keeps the old decorator.
        return this.filterPanel.parametersOk();
    }

    // Hide Tip
    public void hideTipButton(boolean b) {
        // Checking with true also hides the tip in the flash card panel; false only unchecks the
        // box, and nothing is shown again from here.
        this.hideTipButton.setSelected(b);
        if (b) {
            this.flashCardPanel.hideMemorizingTip();
        }
    }

    // Hide Comment
    public void hideCommentButton(boolean b) {
        // Same rule as the tip: true also hides the commentary in the flash card panel, while
        // false only unchecks the box.
        this.hideCommentButton.setSelected(b);
        if (b) {
            this.flashCardPanel.hideCommentary();
        }
    }

    // Hide Meaning
    public void hideMeaningButton(boolean b) {
        // Same rule again: true also hides the meaning in the flash card panel, while false only
        // unchecks the box.
        this.hideMeaningButton.setSelected(b);
        if (b) {
            this.flashCardPanel.hideMeaning();
        }
    }

    /**
     * Mirrors the check box; saveUserPreferences stores it under the automatic sound key.
     */
    protected boolean autoSoundActivated() {
        if (this.autoSoundButton.isSelected()) return true; else return false;
    }

    protected boolean commentIsHidden() {
        if(this.hideCommentButton.isSelected()) return true; else return false;
    }

    protected boolean tipIsHidden() {
        if(this.hideTipButton.isSelected()) return true; else return false;
    }

    protected boolean meaningIsHidden() {
        if(this.hideMeaningButton.isSelected()) return true; else return false;
    }

    // just initialization of value
    protected void setShowMode(String value) {
        // Selects the matching strategy button; null or any unrecognized string falls back to show
        // all, so a button is selected after every call.
        if (I18N.HIDE_NOTHING.equals(value)) {
            this.showAllRadioButton.setSelected(true);
        }
        else if(I18N.HIDE_MEANING.equals(value)) {
            this.hideMeaningRadioButton.setSelected(true);
        }
        else if(I18N.HIDE_CARACTER.equals(value)) {
            this.hideCharacterRadioButton.setSelected(true);
        }
        else {
            this.showAllRadioButton.setSelected(true);
        }
    }

    /**
     * The inverse of setShowMode, returning the I18N label of the selected strategy, or null when
     * no strategy button is selected.
     */
    protected String getShowMode() {
        if (this.showAllRadioButton.isSelected()) {
            return I18N.HIDE_NOTHING;
        }
        else if(this.hideCharacterRadioButton.isSelected()) {
            return I18N.HIDE_CARACTER;
        }
        else if(this.hideMeaningRadioButton.isSelected()) {
            return I18N.HIDE_MEANING;
        }
        else {
            return null;
        }
    }

    /**
     * Returns the I18N label of the selected order button, or null when none is selected, as
     * before setSkipMethod has run.
     */
    protected String getSkipMethod() {
        if (this.ascendingOrderRadioButton.isSelected()) {
            return I18N.ASC_ORDER;
        }
        else if(this.descendingOrderRadioButton.isSelected()) {
            return I18N.DESC_ORDER;
        }
        else if(this.randomSkipRadioButton.isSelected()) {
            return I18N.RANDOM_ORDER;
        }
        else {
            return null;
        }
    }

    /**
     * Unrecognized or null values select ascending, matching the fallback in getOrderDataProvider.
     */
    protected void setSkipMethod(String value) {
        if(I18N.ASC_ORDER.equals(value)) {
            this.ascendingOrderRadioButton.setSelected(true);
        }
        else if(I18N.DESC_ORDER.equals(value)) {
            this.descendingOrderRadioButton.setSelected(true);
        }
        else if(I18N.RANDOM_ORDER.equals(value)) {
            this.randomSkipRadioButton.setSelected(true);
        }
        else {
            this.ascendingOrderRadioButton.setSelected(true);
        }
    }

    // get the new lower index
    public int computeLowerIndex(int fromIndex, int toIndex) {
        // Both index computations are done by the filter panel; loadPreferences feeds them the
        // stored start and end.
        return this.filterPanel.computeLowerIndex(fromIndex, toIndex);
    }

    // get the new upper index
    public int computeUpperIndex(int fromIndex, int toIndex, int maximumSerialNumber) {
        return this.filterPanel.computeUpperIndex(fromIndex, toIndex, maximumSerialNumber);
    }

    /**
     * Delegates to the filter panel; print reports this value as indexChanged.
     */
    public boolean rangeChanged() {
        return this.filterPanel.rangeChanged();
    }

    /**
     * The selected filter name as the filter panel reports it; getFilterDataProvider compares it
     * with the I18N constants, and saveUserPreferences stores it.
     */
    protected String getFilter() {
        return this.filterPanel.getFilter();
    }

    /**
     * Multiplies the tenths found in speedMap by 100, so 1/2 s gives 5 * 100 = 500 and 15 s gives
     * 150 * 100 = 15000, which converts tenths into milliseconds. The cast applies before the
     * multiplication, which loses nothing because every map value is whole. The selected label
     * must be a speedMap key.
     */
    public int getPlayTime() {
        // the map holds the play time in tenths of a second
        String selectedValue = (String)this.speedComboBox.getSelectedItem();
        return (int) new Float(speedMap.get(selectedValue)).floatValue() * 100;
    }

    /**
     * Stores the speed label rather than its number, so that setSpeed can reselect it by text. The
     * list-selected flag is the negation of filter mode, matching what loadPreferences passes to
     * setRadioButton. Preferences.put rejects a null value, so a strategy button and an order
     * button must both be selected when this runs.
     */
    public void saveUserPreferences(Preferences preferences) {
        logger.info("Saving user preferences.");
        preferences.put(this.KEY_PLAY_TIME, (String) this.speedComboBox.getSelectedItem());
        preferences.put(this.KEY_LEARNING_STRATEGY, getShowMode());
        preferences.put(this.KEY_SKIP_METHOD, getSkipMethod());

        preferences.putBoolean(this.KEY_AUTOMATIC_SOUND, autoSoundActivated());
        preferences.putBoolean(this.KEY_HIDE_MEANING, meaningIsHidden());
        preferences.putBoolean(this.KEY_HIDE_COMMENTARY, commentIsHidden());
        preferences.putBoolean(this.KEY_HIDE_MEMORIZING_TIP, tipIsHidden());

        // filter
        preferences.put(this.KEY_FILTER_FLASHCARD, getFilter());
        // The current lower and upper serial numbers become the start and end that loadPreferences
        // reads back and checks against the maximum.
        preferences.putInt(this.KEY_SKIP_FROM_FLASHCARD, getLowerSerialNumber());
        preferences.putInt(this.KEY_SKIP_TO_FLASHCARD, getUpperSerialNumber());
        preferences.putBoolean(this.KEY_LIST_SELECTED, !this.filterPanel.isFilterSelected());
    }

    /**
     * Writes the strategy, the order, the range-changed flag and both serial numbers to standard
     * output, one labelled line each.
     */
    public void print() {
        System.out.println("showMode: " + getShowMode());
        System.out.println("skipMethod: " + getSkipMethod());
        System.out.println("indexChanged: " + rangeChanged());
        System.out.println("lowerIndex: " + getLowerSerialNumber());
        System.out.println("upperIndex: " + getUpperSerialNumber());
    }


    /**
     * The order checks read the radio buttons at call time, and getOrderDataProvider tests them in
     * the order ascending, descending, random.
     */
    protected boolean isAscendingOrder() {
        if (this.ascendingOrderRadioButton.isSelected()) return true; else return false;
    }

    protected boolean isDescendingOrder() {
        if(this.descendingOrderRadioButton.isSelected()) return true; else return false;
    }

    protected boolean isRandomOrder() {
        if (this.randomSkipRadioButton.isSelected()) return true; else return false;
    }

    /**
     * The main frame as reached through the flash card panel; changeListProvider takes the list
     * provider from it.
     */
    public MainFrame getMainFrame() {
        return this.flashCardPanel.getMainFrame();
    }

    /**
     * Returns the chain most recently built by createDecorator, or null if none has been built
     * yet.
     */
    public LearningStrategyDecorator getDecorator() {
        return this.decorator;
    }

    /**
     * Re-initializes the current decorator, makes it visible only when show all is selected, and
     * clears the range-changed flag set by the index field key listeners. A decorator must already
     * exist.
     */
    public void resetDecorator() {
        logger.info("Resetting decorator.");
        this.decorator.init();
        decorator.setVisible(nothingHidden());
        this.filterPanel.setIndexRangeChanged(false);
    }

    /**
     * Resets only the flash card panel and leaves the decorator field unchanged.
     */
    public void resetAll() {
        this.flashCardPanel.reset();
    }

    /**
     * List names are kept by the filter panel.
     */
    public void addList(String listName) {
        this.filterPanel.addList(listName);
    }

    /**
     * Reloads the list provider with the list name now chosen in the filter panel, then rebuilds
     * the chain from it.
     */
    public void updateList() {
        changeListProvider(this.filterPanel.getListName());
    }

    public void removeListName(String listName) {
        this.filterPanel.removeListName(listName);
    }
}
