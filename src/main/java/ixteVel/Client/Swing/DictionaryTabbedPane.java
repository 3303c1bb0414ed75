package ixteVel.Client.Swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ixteVel.Client.I18N;
import ixteVel.Client.Model.SoundThreadedOneTime;
import ixteVel.Server.HypersonicLoader;
import ixteVel.Server.Sound;

import org.apache.log4j.Logger;

/**
 * This class handles the Dictionary view.
 * 
 */
public class DictionaryTabbedPane extends JTabbedPane implements Observer {

	/** True when the panel has been successfully built. */
	private boolean panelBuilt;

	private MainFrame mainFrame;

	private Sound sound;

	private DictionarySettingPanel settingsPanel;

	private DictionaryPanel dictionaryPanel;

	/** Index of the dictionary tab in the tabbed panel. */
	public static final int DICO_TAB_INDEX = 0;

	/** Index of the settings tab in the tabbed panel. */
	public static final int SETTING_TAB_INDEX = 1;

	/** The dimension settings key. */
	public static final String DICO_DIMENSION_KEY = "dicoDimensionKey";

	/** The default dimension key. */
	public static final int DEFAULT_DICO_DIMENSION_KEY = 2;

	public static Logger logger = Logger.getLogger(DictionaryTabbedPane.class.toString());

	/**
	 * constructor.
	 *            
	 */
	DictionaryTabbedPane(MainFrame mainFrame) {
		// This stays false until buildAll finishes. saveUserPreferences and setColor do nothing
		// before then.
		panelBuilt = false;
		this.mainFrame = mainFrame;
		// The sound is cached once here. soundOneTime and updateSound change this instance, while
		// getSound reads the main frame each time.
		sound = this.mainFrame.getSound();
	}

	/**
	 * delay constructor : builds the panels and tabs.
	 */
	public void buildAll() {
		// settings panel
		settingsPanel = new DictionarySettingPanel(this);
		// dictionary panel
		dictionaryPanel = new DictionaryPanel(this, settingsPanel);
		// The settings panel must exist first, because the dictionary panel is built with it.
		dictionaryPanel.buildAll();
		// set main layout.
		setPreferredSize(new Dimension(790, 650));
		setTabPlacement(JTabbedPane.TOP);
		int pad = 10;
		setBorder(BorderFactory.createEmptyBorder(pad, pad, pad, pad));
		setTabPlacement(TOP);
		// add tabs.
		add(dictionaryPanel, I18N.DICTIONARY, DICO_TAB_INDEX);
		add(settingsPanel, I18N.SETTINGS, SETTING_TAB_INDEX);
		// react to tab selection changes.
		addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// Actions are disabled on every tab change, whichever tab is selected.
				mainFrame.enableAction(false);
				// if dictionary tab is in focus
				if (getSelectedIndex() == DICO_TAB_INDEX) {
					// if no characters to display : then return focus on filter panel
					if (settingsPanel.getTotalCharacterNumber() == 0) {
						// An empty filter result blocks the dictionary tab. setSelectedIndex fires
						// this listener again with the settings index, which only disables
						// actions.
						getToolkit().beep();
						setSelectedIndex(SETTING_TAB_INDEX);
						// warn user
						JOptionPane.showMessageDialog(mainFrame, I18N.NO_CHARACTER_TO_DISPLAY, I18N.WARNING,
								JOptionPane.PLAIN_MESSAGE);
					}
				}
				// settings tab is in focus
				else if (getSelectedIndex() == SETTING_TAB_INDEX) {
					mainFrame.enableAction(false);
				}
			}
		});
		// load user preferences.
		Preferences pref = mainFrame.getPreferences();
		// This runs after the tab listener is registered but does not depend on it. The combo
		// listener is added separately in addListeners.
		settingsPanel.loadPreferences(pref, MainFrame.CHARACTER_NUMBER);
		// This is set only at the end, so an exception earlier in buildAll leaves it false.
		panelBuilt = true;
	}

	/**
	 * store user preferences.
	 *            
	 * @param preferences
	 */
	void saveUserPreferences(Preferences preferences) {
		if (panelBuilt) {
			// panels
			settingsPanel.saveUserPreferences(preferences);
			dictionaryPanel.saveUserPreferences(preferences);
		}
	}

	public Color getCurrentColor() {
		return mainFrame.getCurrentColor();
	}

	/**
	 * change the default color.
	 *            
	 * @param color
	 */
	public void setColor(Color color) {
		if (panelBuilt && color != null) {
			// UIManager defaults apply to the whole application. updateComponentTreeUI reapplies
			// the look only to this pane's tree.
			UIManager.put("TabbedPane.selected", color);
			SwingUtilities.updateComponentTreeUI(this);
			dictionaryPanel.setColor(color);
			settingsPanel.setColor(color);
		}
	}

	/**
	 * populate this view with necessary objects.
	 *            
	 * @param preferences
	 * @param characterNumber
	 */
	public void populate(Preferences preferences, int characterNumber) {
		settingsPanel.loadPreferences(preferences, characterNumber);
	}

	/**
	 * Populate dictionary panel
	 */
	public void populateDictionaryTab() {
		long s = System.currentTimeMillis();
		// The rows come from the filter currently selected in the settings panel. A null SQL is
		// passed through unchanged.
		List<List<String>> list = getLoader().getRows(settingsPanel.getFilterSQL());
		dictionaryPanel.update(list);
		if (getChineseFont() != null) {
			// The font is a 14-point plain copy of the main frame's Chinese font. Nothing changes
			// when that font is null.
			setCharacterFont(getChineseFont().deriveFont(Font.PLAIN, 14));
		}
		logger.info("dictionaryPanel populated in " + (System.currentTimeMillis() - s) + " ms");
	}

	public void update(List<List<String>> list) {
		dictionaryPanel.update(list);
	}

	/** Add all necessary listeners. */
	public void addListeners() {
		settingsPanel.addListeners();
	}

	public void setCharacterFont(Font font) {
		if (dictionaryPanel != null) {
			dictionaryPanel.setCharacterFont(font);
		}
	}

	/** 
	 * Returns True when the panel has been successfully built. 
	 *            
	 * @return TRUE if the panel is built, FALSE otherwise.
	 */
	public boolean isPanelBuilt() {
		return panelBuilt;
	}

	/** 
	 * Play sound or not depending by option value. 
	 */
	public void sound() {
		mainFrame.soundIfAutoSoundActivated();
	}

	public Sound getSound() {
		// return the sound from the main frame
		return mainFrame.getSound();
	}

	/**
	 * play sound on soundFile.
	 *            
	 * @param serialNumber
	 */
	public void soundOneTime(String serialNumber) {
		// The argument goes through Sound.buildSoundFileName, and the result replaces the file on
		// the shared sound set by updateSound.
		String soundFileName = Sound.buildSoundFileName(serialNumber);
		sound.setSoundFileName(soundFileName);
		logger.info("_soundFileName: " + soundFileName);
		// use sound one time.
		SoundThreadedOneTime soundThreaded = new SoundThreadedOneTime(sound);
		soundThreaded.playOneTime();
		// After playback is started, the playing flag is cleared, actions are refreshed and tabs
		// are re-enabled.
		mainFrame.setPlaying(false);
		mainFrame.updateAction();
		mainFrame.setTabbedPaneEnabled(true);
	}

	/**
	 * Point the sound at the file of the currently selected character.
	 */
	public void updateSound() {
		String soundFileName = Sound.buildSoundFileName(getSerialNumber());
		sound.setSoundFileName(soundFileName);
	}

	/**
	 * View a tab in the flashcardFrame.
	 *            
	 * @param serialNumber
	 * @param classical
	 */
	public void viewFlashcardTab(String serialNumber, boolean classical) {
		mainFrame.viewFlashcardTab(serialNumber, classical);
	}

	public HypersonicLoader getLoader() {
		return mainFrame.getLoader();
	}

	/** Return the preferences. */
	public Preferences getPreferences() {
		return mainFrame.getPreferences();
	}

	public Font getChineseFont() {
		return mainFrame.getChineseFont();
	}

	public void update(Observable o, Object arg) {
		// Any notification from an observed object reloads the whole dictionary with the current
		// filter, and the argument is ignored.
		populateDictionaryTab();
	}

	public MainFrame getMainFrame() {
		return mainFrame;
	}

	public String getSerialNumber() {
		// This returns null before buildAll has created the dictionary panel.
		if (dictionaryPanel != null) {
			return dictionaryPanel.getSerialNumber();
		}
		return null;
	}

	public void goToLink(String s) {
		mainFrame.goToLink(s);
	}
}
