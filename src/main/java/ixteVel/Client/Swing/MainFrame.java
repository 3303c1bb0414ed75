/*
 * Builds the application's main window and then serves as the hub the panels call back into. The
 * constructor opens the database loader, caps the character count in the light edition, and
 * creates the sound, the settings panel and the other panels in a fixed order. It then registers
 * them as observers of the settings panel, adds them as tabs and shows the frame. Afterwards the
 * panels reach the shared loader, list provider, sound, preferences and action container through
 * it, and use its helpers to turn serial numbers into character grids. Each tab change re-derives
 * which actions are enabled, and closing the window goes through quit, which writes the
 * preferences and exits.
 */
package ixteVel.Client.Swing;

import Common.I18NCommon;
import Common.Swing.AAction;
import Common.Swing.DefaultActionContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

import ixteVel.Client.ActionFactory;
import ixteVel.Client.I18N;
import ixteVel.Client.IConsts;
import ixteVel.Client.Launcher;
import ixteVel.Client.MyFile;
import ixteVel.Server.HypersonicLoader;
import ixteVel.Server.IMapProvider;
import ixteVel.Server.ListProvider;
import ixteVel.Server.Sound;
import ixteVel.Server.dataProvider.LearningStrategyDecorator;

import org.apache.log4j.Logger;

/**
 * The main window: a menu bar, a tool bar and one tab per panel, over one database connection,
 * one list provider and one sound. The panels reach each other and the data through it.
 */
public class MainFrame extends JFrame
{
    /** Full or light edition, set by Launcher from -Dlf. */
    public static boolean FULL = false;
    /** Background of the tabs. */
    public static final Color TAB_COLOR = new Color(225, 232, 245);
    /** Number of characters that can be shown, the upper bound of the index ranges. */
    public static int CHARACTER_NUMBER;
    /**
     * Screen size in pixels, captured once by the constructor from the default toolkit; zero until
     * a MainFrame has been built.
     */
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;

    /**
     * Preferences key under which quit stores the chosen color as an RGB int, read back by the
     * constructor.
     */
    private static final String KEY_COLOR = "keyColor";

    /** The flash-card actions, switched together by enableAction(boolean). */
    private static final String[] FLASHCARD_ACTIONS = { I18N.FIRST, I18NCommon.PREVIOUS,
            I18NCommon.NEXT, I18N.LAST, I18N.VIEW, I18N.VIEW_MEANING, I18N.PLAY, I18N.STOP,
            I18N.RESET, I18N.SOUND };

    /**
     * Static so the static character helpers below can use it; they therefore need a MainFrame to
     * have been constructed first.
     */
    private static HypersonicLoader loader;
    private ListProvider listProvider;
    private Sound sound;
    /**
     * One preferences node for the whole package, handed to the panels through getPreferences;
     * read while building, written only in quit.
     */
    private Preferences preferences = Preferences.userNodeForPackage(MainFrame.class);
    /**
     * Actions are registered and looked up by key here; the menu items and tool bar buttons are
     * built from the same action objects, so enabling one action switches both.
     */
    private DefaultActionContainer actions = new DefaultActionContainer();
    private Color currentColor;
    private Font characterFont = IConsts.defaultChineseFont;
    /** Serial number last given to updateSound. */
    private String soundSerialNumber;
    /**
     * Kept so the settings observer can rebuild the close-character grid when the character system
     * changes.
     */
    private String[][] closeCharacterSerialNumbers;

    private JTabbedPane mainTabbedPane = new JTabbedPane();
    private GeneralSettingsPanel generalSettingsPanel;
    private FlashCardPanel flashCardPanel;
    private DictionaryTabbedPane dictionaryTabbedPane;
    private SearchPanel searchPanel;
    private RadicalPanel radicalPanel;
    private CloseCharacterPanel closeCharacterPanel;
    private ListPanel listPanel;
    private StatisticsPanel statisticsPanel;

    public static Logger logger = Logger.getLogger(MainFrame.class.toString());

    /**
     * Order matters: the sound and the settings exist before the flash cards, and the actions
     * before the panels whose tables fetch the SOUND action.
     */
    public MainFrame()
    {
        super(IConsts.APPICATION_TITLE);
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        SCREEN_WIDTH = screen.width;
        SCREEN_HEIGHT = screen.height;

        // The single loader of the process, stored in the static field read by getCharacter and
        // getCharacters.
        loader = new HypersonicLoader(Launcher.HSQLDB_URL, "SA", "");
        CHARACTER_NUMBER = loader.getCharacterNumber();
        // FULL must be set before construction; for example a database count of 5000 against a
        // light limit of 3000 leaves 3000, while the full edition keeps 5000.
        if (!FULL)
            CHARACTER_NUMBER = Math.min(CHARACTER_NUMBER, IConsts.MAX_LIGHT_CHARACTER_NUMBER);
        listProvider = new ListProvider(loader);
        sound = new Sound(this);
        // The default is the tab color; getRGB carries the alpha byte, but new Color(int) ignores
        // it, so the restored color is always opaque.
        currentColor = new Color(preferences.getInt(KEY_COLOR, TAB_COLOR.getRGB()));

        generalSettingsPanel = new GeneralSettingsPanel(this);
        flashCardPanel = new FlashCardPanel(this);
        // The ActionFactory instance is not kept; only the side effects of its constructor are
        // needed.
        new ActionFactory(this, flashCardPanel);
        flashCardPanel.buildAll();
        // The character count passed here is the capped one, so the saved ranges are bounded by
        // what this edition can show.
        flashCardPanel.loadSettingPreferences(preferences, CHARACTER_NUMBER);

        dictionaryTabbedPane = new DictionaryTabbedPane(this);
        dictionaryTabbedPane.buildAll();
        dictionaryTabbedPane.addListeners();
        // reloads the saved filter through the listeners: rows, grid and character count
        dictionaryTabbedPane.populate(preferences, CHARACTER_NUMBER);

        searchPanel = new SearchPanel(this);

        radicalPanel = new RadicalPanel(this);
        radicalPanel.buildAll();
        // The radical grid is sized from the loader's data, the number of radical lists and the
        // maximum row number, and the resulting serial-number grid is converted to characters by
        // getCharacters.
        List<List<Integer>> radicals = loader.getRadicals();
        String[][] radicalSerialNumbers = RadicalPanel.initSerialNumbers(
                RadicalPanel.getMaxRadicalRowNumber(radicals), radicals.size(), radicals);
        radicalPanel.populate(radicalSerialNumbers, getCharacters(radicalSerialNumbers), characterFont);

        closeCharacterPanel = new CloseCharacterPanel(this);
        closeCharacterPanel.buildAll();
        // The grid is built once; only its characters are recomputed later.
        closeCharacterSerialNumbers = CloseCharacterPanel.initSerialNumbers();
        closeCharacterPanel.setSerialNumbers(closeCharacterSerialNumbers);
        closeCharacterPanel.populate(getCharacters(closeCharacterSerialNumbers), characterFont);

        listPanel = new ListPanel(this);
        listPanel.updateList();

        // Unlike the other panels, statistics get no frame reference and are filled once from the
        // loader.
        statisticsPanel = new StatisticsPanel();
        statisticsPanel.buildAll();
        statisticsPanel.populate(loader);

        // These panels react themselves to a settings change; the anonymous observer below
        // refreshes the panels that do not.
        generalSettingsPanel.addObserver(flashCardPanel);
        generalSettingsPanel.addObserver(dictionaryTabbedPane);
        generalSettingsPanel.addObserver(new Observer()
        {
            public void update(Observable o, Object arg)
            {
                // On a settings change the close-character grid is rebuilt from the stored serial
                // numbers, and getCharacters then reads the new character system.
                radicalPanel.update(0);
                closeCharacterPanel.populate(getCharacters(closeCharacterSerialNumbers), characterFont);
                listPanel.updateList();
            }
        });

        mainTabbedPane.addTab(I18N.CHARACTER_TAB, flashCardPanel);
        mainTabbedPane.addTab(I18N.DICTIONARY, dictionaryTabbedPane);
        mainTabbedPane.addTab(I18N.SEARCH, searchPanel);
        mainTabbedPane.addTab(I18N.RADICALS, radicalPanel);
        mainTabbedPane.addTab(I18N.CLOSE_CHARACTER, closeCharacterPanel);
        // The list panel is built either way; when its tab is not added, the listPanel check in
        // updateAction never matches.
        if (ListPanel.visible)
            mainTabbedPane.addTab(I18N.LISTS, listPanel);
        mainTabbedPane.addTab(I18N.STATISTICS, statisticsPanel);
        mainTabbedPane.addTab(I18N.SETTINGS, generalSettingsPanel);
        // Each tab switch re-derives the enabled state of the actions.
        mainTabbedPane.addChangeListener(e -> updateAction());

        // Runs after every panel exists, so the null checks in setCharacterFont all pass and each
        // panel gets the font.
        setCharacterFont(characterFont);
        // setColor dereferences six panels without checks, so it may only run once all of them are
        // built.
        setColor(currentColor);

        setJMenuBar(buildMenuBar());
        getContentPane().add(buildToolBar(), BorderLayout.NORTH);
        getContentPane().add(mainTabbedPane, BorderLayout.CENTER);
        // Closing is routed to quit through the listener below, so preferences are saved before
        // the process ends.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                quit();
            }
        });
        pack();
        // A null reference centers the packed frame on the screen.
        setLocationRelativeTo(null);
        setVisible(true);
        // The change listener fires only on a later switch, so the initial enabled state is set
        // here once.
        updateAction();
        Launcher.splashScreen.dispose();
    }

    /**
     * File, navigation and help menus; the navigation menu uses the same flash-card keys as the
     * tool bar.
     */
    private JMenuBar buildMenuBar()
    {
        JMenuBar menuBar = new JMenuBar();
        JMenu fileMenu = new JMenu(IConsts.SOFTWARE);
        for (String key : new String[] { I18NCommon.COLOR, I18NCommon.PRINT, I18NCommon.EXIT })
            fileMenu.add(getAction(key));
        JMenu navigateMenu = new JMenu(I18N.NAVIGATE);
        for (String key : FLASHCARD_ACTIONS)
            navigateMenu.add(getAction(key));
        JMenu helpMenu = new JMenu("?");
        for (String key : new String[] { I18NCommon.HOME, I18NCommon.LICENCE, I18NCommon.ABOUT })
            helpMenu.add(getAction(key));
        menuBar.add(fileMenu);
        menuBar.add(navigateMenu);
        menuBar.add(helpMenu);
        return menuBar;
    }

    /**
     * The icons are blank placeholders, so the buttons show their names too.
     */
    private JToolBar buildToolBar()
    {
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        for (String key : FLASHCARD_ACTIONS)
        {
            // JToolBar hides the text of buttons whose action has an icon; turning that off keeps
            // each name visible.
            JButton button = toolBar.add(getAction(key));
            button.setHideActionText(false);
        }
        return toolBar;
    }

    // ---------------------------------------------------------------- data

    public HypersonicLoader getLoader()
    {
        return loader;
    }

    public ListProvider getListProvider()
    {
        return listProvider;
    }

    public Sound getSound()
    {
        return sound;
    }

    public Preferences getPreferences()
    {
        return preferences;
    }

    // ---------------------------------------------------------------- actions

    public void setAction(String key, AAction action)
    {
        actions.setAction(key, action);
    }

    public AAction getAction(String key)
    {
        return actions.getAction(key);
    }

    /**
     * Switches one action by key in the shared container.
     */
    public void enableAction(String key, boolean enabled)
    {
        actions.enableAction(key, enabled);
    }

    /**
     * Switches all the flash-card actions at once.
     */
    public void enableAction(boolean enabled)
    {
        for (String key : FLASHCARD_ACTIONS)
            enableAction(key, enabled);
    }

    /**
     * The actions follow the selected tab: the flash-card actions are on only while a card is
     * shown, and the list actions follow the lists tab.
     */
    public void updateAction()
    {
        // Flash-card actions stay on only on the flash-card tab with a sub-tab other than the
        // settings one.
        if (mainTabbedPane.getSelectedComponent() == flashCardPanel
                && flashCardPanel.getFlashCardTabbedPane().getSelectedIndex()
                        != FlashCardPanel.FLASHCARD_SETTINGS_TAB_IDX)
        {
            flashCardPanel.updateAction();
            // VIEW_MEANING is made to mirror VIEW after the panel has set VIEW, for example both
            // off once the card is fully shown.
            enableAction(I18N.VIEW_MEANING, getAction(I18N.VIEW).isEnabled());
        }
        else
            enableAction(false);
        // The list actions are refreshed only while the lists tab is selected; otherwise their
        // state is left as it was.
        if (mainTabbedPane.getSelectedComponent() == listPanel)
            listPanel.updateAction();
    }

    // ---------------------------------------------------------------- tabs

    public JTabbedPane getMainTabbedPane()
    {
        return mainTabbedPane;
    }

    /**
     * Disabling the pane blocks tab switching, for example while a run is in progress.
     */
    public void setTabbedPaneEnabled(boolean enabled)
    {
        mainTabbedPane.setEnabled(enabled);
    }

    public GeneralSettingsPanel getGeneralSettingsPanel()
    {
        return generalSettingsPanel;
    }

    public ListPanel getListPanel()
    {
        return listPanel;
    }

    // ---------------------------------------------------------------- cards and sound

    /**
     * Shows the current card, the big character in the chosen form.
     */
    public void populateFlashCard()
    {
        // The classical flag is the negation of the setting, so the big character is classical
        // whenever simplified is not chosen.
        flashCardPanel.populate(flashCardPanel.getSerialNumber(), !isSimplifiedCharacterInBig());
    }

    /**
     * Selects the flash-card tab and shows the card of this character. When the deck holds the
     * character, the deck first moves onto it, so that the flash-card actions act on the card
     * shown; otherwise the deck stays where it was.
     */
    public void viewFlashcardTab(String serialNumber, boolean classical)
    {
        mainTabbedPane.setSelectedComponent(flashCardPanel);
        flashCardPanel.setSelectedIndex(FlashCardPanel.FLASHCARD_TAB_IDX);
        LearningStrategyDecorator deck = flashCardPanel.getDecorator();
        int index = deck.getCurrentIndex();
        // The deck is searched linearly from its start. For a deck a, b, c, searching c steps 0,
        // 1, 2 and matches. Searching d stops at c because there is no next card, fails the check
        // below, and the old index is restored.
        deck.setCurrentIndex(0);
        while (!serialNumber.equals(deck.getCurrentSerialNumber()) && deck.getNextSerialNumber() != null)
            deck.setCurrentIndex(deck.getCurrentIndex() + 1);
        if (serialNumber.equals(deck.getCurrentSerialNumber()))
        {
            // The card's visibility and its sound are reset only when the deck actually moved onto
            // the character.
            deck.setVisible(flashCardPanel.nothingHidden());
            flashCardPanel.updateSound();
        }
        else
            deck.setCurrentIndex(index);
        // The card is shown even when the character is not in the deck.
        flashCardPanel.populate(serialNumber, classical);
        updateAction();
    }

    /**
     * The serial number whose sound is loaded: the current card's on the flash-card tab, else the
     * last one given to updateSound.
     */
    public String getSerialNumber()
    {
        // On the flash-card tab the panel's own serial number wins over the one last stored here.
        if (mainTabbedPane.getSelectedComponent() == flashCardPanel)
            return flashCardPanel.getSerialNumber();
        return soundSerialNumber;
    }

    public void updateSound(String serialNumber)
    {
        // Stored before loading so that getSerialNumber, off the flash-card tab, reports the
        // character whose sound is loaded.
        soundSerialNumber = serialNumber;
        sound.update(serialNumber);
    }

    public void soundIfAutoSoundActivated()
    {
        // Plays once only if the flash-card settings ask for automatic sound.
        if (flashCardPanel.autoSoundActivated())
            sound.soundOneTime();
    }

    public void setPlaying(boolean playing)
    {
        flashCardPanel.setPlaying(playing);
    }

    // ---------------------------------------------------------------- characters

    public boolean isSimplifiedCharacterInBig()
    {
        return generalSettingsPanel.isSimplifiedCharacterInBig();
    }

    public String getCharacterSystem()
    {
        return generalSettingsPanel.getCharacterSystem();
    }

    public Font getChineseFont()
    {
        return characterFont;
    }

    /**
     * Also called by GeneralSettingsPanel while it is built, before the other panels exist.
     */
    public void setCharacterFont(Font font)
    {
        characterFont = font;
        // Each panel is checked for null because this runs while the settings panel is built,
        // before later panels exist.
        if (flashCardPanel != null)
            flashCardPanel.changeCharacterFont(font);
        if (dictionaryTabbedPane != null)
            dictionaryTabbedPane.setCharacterFont(font.deriveFont(Font.PLAIN, 14));
        if (radicalPanel != null)
            radicalPanel.changeCharacterFont(font);
        if (closeCharacterPanel != null)
            closeCharacterPanel.changeCharacterFont(font);
        repaint();
    }

    public boolean isRadical(String serialNumber)
    {
        return loader.isRadical(serialNumber);
    }

    /**
     * The pinyin and the meaning of the character.
     */
    public String getToolTipText(String serialNumber)
    {
        // A key missing from the row is concatenated as the text null.
        Map<String, String> row = loader.getRow(serialNumber);
        return row.get(IMapProvider.PINYIN_KEY) + " : " + row.get(IMapProvider.MEANING_KEY);
    }

    /**
     * The characters of the rows in the grid of DictionaryPanel.getSerialNumbers.
     */
    public static String[][] getCharacters(List<List<String>> rows, int nColumns)
    {
        // The column read from each row depends on the current character system, so the same rows
        // give different grids after a system change.
        int index = GeneralSettingsPanel.isSimplifiedSystem()
                ? HypersonicLoader.SIMPLIFIED_CHARACTER_INDEX : HypersonicLoader.CLASSIC_CHARACTER_INDEX;
        List<String> characters = new ArrayList<String>();
        for (List<String> row : rows)
            characters.add(row.get(index));
        // The flat list is cut into rows by getGrid, which returns null when nColumns is 0.
        return getGrid(characters, nColumns);
    }

    /**
     * The characters of the serial numbers in the grid of SearchPanel.getSerialNumbers.
     */
    public static String[][] getCharactersOfSerialNumbers(List<String> serialNumbers, int perLine)
    {
        List<String> characters = new ArrayList<String>();
        for (String serialNumber : serialNumbers)
            characters.add(getCharacter(serialNumber));
        return getGrid(characters, perLine);
    }

    /**
     * The characters of a grid of serial numbers, "" where there is none.
     */
    public String[][] getCharacters(String[][] serialNumbers)
    {
        // The result keeps the exact shape of the input, including rows of different lengths.
        String[][] characters = new String[serialNumbers.length][];
        for (int i = 0; i < serialNumbers.length; i++)
        {
            characters[i] = new String[serialNumbers[i].length];
            for (int j = 0; j < serialNumbers[i].length; j++)
                characters[i][j] = getCharacter(serialNumbers[i][j]);
        }
        return characters;
    }

    /**
     * Rows of perLine cells, the last one completed with ""; null for 0 per line.
     */
    private static String[][] getGrid(List<String> characters, int perLine)
    {
        // A zero width would divide by zero below.
        if (perLine == 0)
            return null;
        // Ceiling division: 7 characters at 3 per line give (7 + 2) / 3 = 3 rows and 9 cells, the
        // last two filled with "". An empty list gives a grid with no rows.
        int rows = (characters.size() + perLine - 1) / perLine;
        String[][] grid = new String[rows][perLine];
        for (int i = 0; i < rows * perLine; i++)
            grid[i / perLine][i % perLine] = i < characters.size() ? characters.get(i) : "";
        return grid;
    }

    private static String getCharacter(String serialNumber)
    {
        // Empty grid cells carry null or "" and map to "" without touching the loader.
        if (serialNumber == null || "".equals(serialNumber))
            return "";
        String character = GeneralSettingsPanel.isSimplifiedSystem()
                ? loader.getSimplifiedCharacter(serialNumber) : loader.getClassicCharacter(serialNumber);
        // A serial number the loader does not know also shows as "".
        return character == null ? "" : character;
    }

    // ---------------------------------------------------------------- lists

    public void addList(String listName)
    {
        flashCardPanel.addList(listName);
    }

    public void removeListName(String listName)
    {
        flashCardPanel.removeListName(listName);
    }

    /**
     * The list provider is shared with the flash cards, so it is first pointed back at the list
     * selected in the lists tab.
     */
    public void addCharacterToList(String serialNumber)
    {
        // Points the shared list provider back at the selected list before the character is added.
        listPanel.updateList();
        listPanel.addCharacterToList(serialNumber);
    }

    public void removeCharacterFromList(int column)
    {
        // The column index is interpreted by the list panel, as in forward and backward below.
        listPanel.removeCharacterFromList(column);
    }

    public void forward(int column)
    {
        listPanel.forward(column);
    }

    public void backward(int column)
    {
        listPanel.backward(column);
    }

    // ---------------------------------------------------------------- frame actions

    public void showAbout()
    {
        // Swing renders a message string starting with <html> as HTML, so the lines are joined
        // with <br> tags.
        String text = "<html><b>" + IConsts.APPICATION_TITLE + "</b><br>" + I18N.ABOUT_APPLICATION
                + "<br><br>" + I18N.ABOUT_VERSION + " : " + Launcher.VERSION
                + "<br>" + I18N.ABOUT_RELEASE_DATE + " : " + IConsts.DATE
                + "<br>" + I18N.ABOUT_AUTHOR + " : " + IConsts.AUTHOR
                + "<br>" + I18N.ABOUT_EMAIL + " : " + IConsts.EMAIL
                + "<br><br>" + I18N.ABOUT_CONTRIBUTORS + " :<br>" + String.join(", ", IConsts.RAFFI_HAWASSIAN,
                        IConsts.YADAN_YE, IConsts.JANINE_HIU, IConsts.DANKWART_KAUHL, IConsts.RAFFAELE_DELIA,
                        IConsts.MAYA_ZHUANG)
                + "<br><br>" + I18N.ABOUT_PROJECT + " :<br>" + String.join("<br>", IConsts.HYPERSONIC,
                        IConsts.JSMOOTH, IConsts.NSIS, IConsts.TLABS, IConsts.AUDACITY, IConsts.IZPACK,
                        IConsts.HEIDELBERG_FONT) + "</html>";
        JOptionPane.showMessageDialog(this, text, I18N.ABOUT, JOptionPane.INFORMATION_MESSAGE);
    }

    public void newColor()
    {
        // The chooser returns null on cancel, which keeps the current color.
        Color color = JColorChooser.showDialog(this, I18N.CHOOSE_COLOR, currentColor);
        if (color != null)
        {
            // Stored so that quit saves it under KEY_COLOR.
            currentColor = color;
            setColor(color);
        }
    }

    public Color getCurrentColor()
    {
        return currentColor;
    }

    private void setColor(Color color)
    {
        // The radical and close-character panels are not recolored here.
        flashCardPanel.setColor(color);
        dictionaryTabbedPane.setColor(color);
        searchPanel.setColor(color);
        listPanel.setColor(color);
        statisticsPanel.setColor(color);
        generalSettingsPanel.setColor(color);
        repaint();
    }

    public void home()
    {
        goToLink(IConsts.HOME_URL);
    }

    /**
     * Opens the link in the user's web browser.
     */
    public void goToLink(String link)
    {
        try
        {
            // Uses the platform browser through Desktop when browsing is supported, otherwise
            // starts xdg-open; failures are only logged, with no message to the user.
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
                Desktop.getDesktop().browse(new URI(link));
            else
                new ProcessBuilder("xdg-open", link).start();
        }
        catch (Exception e)
        {
            logger.error("cannot open " + link + ": " + e);
        }
    }

    public void licence()
    {
        // The license text is shown in a read-only 20 by 60 text area inside a scroll pane, so
        // long text can be scrolled.
        JTextArea text = new JTextArea(MyFile.loadFile(Launcher.DOC_PATH + IConsts.LICENSE_FILE_NAME), 20, 60);
        text.setEditable(false);
        JOptionPane.showMessageDialog(this, new JScrollPane(text), I18N.LICENCE, JOptionPane.PLAIN_MESSAGE);
    }

    /**
     * Saves the preferences, then ends the program.
     */
    public void quit()
    {
        // Each panel writes its own keys first, then the color, and a single flush persists them
        // all.
        flashCardPanel.saveUserPreferences(preferences);
        dictionaryTabbedPane.saveUserPreferences(preferences);
        generalSettingsPanel.saveUserPreferences(preferences);
        preferences.putInt(KEY_COLOR, currentColor.getRGB());
        try
        {
            preferences.flush();
        }
        catch (BackingStoreException e)
        {
            // A failed flush is only logged; the program still exits.
            logger.error("preferences not saved: " + e);
        }
        // Ends the JVM even if other threads, such as the sound, are still running.
        System.exit(0);
    }
}
