/*
 * A Swing panel that shows a flash card, an example view and a settings view in three tabs, with a
 * bottom strip of four status labels and a card displayer. Navigation methods ask the settings
 * panel's LearningStrategyDecorator to move its cursor, point the sound at the new serial number,
 * repaint the displayer, let the main frame refill the card, and then recompute which actions are
 * enabled. Most other methods forward to the settings panel, the FlashCard or the MainFrame. The
 * constructor only wires objects and keeps the panel hidden, and buildAll must run before anything
 * uses the tab pane. The isPlaying flag, set by playSeveralTime and cleared by stop, turns off
 * navigation while automatic play runs.
 */
package ixteVel.Client.Swing;

import Common.I18NCommon;
import Common.Swing.WidgetProperties;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ixteVel.Client.I18N;
import ixteVel.Client.Model.PlayThreaded;
import ixteVel.Client.Model.SoundThreadedOneTime;
import ixteVel.Server.HypersonicLoader;
import ixteVel.Server.Sound;
import ixteVel.Server.dataProvider.IDataProvider;
import ixteVel.Server.dataProvider.LearningStrategyDecorator;

import org.apache.log4j.Logger;

/**
 * Also observes an Observable so it can redraw the card when the character form changes.
 */
public class FlashCardPanel extends JPanel implements Observer {
	/**
	 * These indices must match the order in which buildFlashCardPanel inserts the tabs, because
	 * the tab change listener compares getSelectedIndex against them.
	 */
	public final static int FLASHCARD_TAB_IDX = 0;
	public final static int EXAMPLE_TAB_IDX = 1;
	public final static int FLASHCARD_SETTINGS_TAB_IDX = 2;

	/**
	 * True between playSeveralTime and stop. While it is set, updateAction disables navigation,
	 * view, reset and play, and enables only stop.
	 */
	private boolean isPlaying = false;
	private Sound sound;

	private MainFrame mainFrame;
	/**
	 * Sits in the bottom strip and is redrawn from the decorator's state by repaintCardDisplayer.
	 */
	private CardDisplayer allCardsPanel = new CardDisplayer();

	private JTabbedPane flashCardTabbedPane;
	private FlashCardSettingsPanel flashCardSettingsPanel;
	private FlashCard flashCard;
	/**
	 * Receives the current serial number whenever the example tab is selected or the cursor moves.
	 */
	private ExamplePanel examplePanel = new ExamplePanel(this);
	private JPanel bottomPanel;

	/**
	 * Four status labels, filled by populateBottomPanel with the character system, show mode, skip
	 * method and filter.
	 */
	private JLabel simpClassical = new JLabel();
	private JLabel showMode = new JLabel();
	private JLabel skipMethod = new JLabel();
	private JLabel filter = new JLabel();

	public static Logger logger = Logger.getLogger(FlashCardPanel.class
			.toString());

	/**
	 * Takes the sound from the main frame, so the main frame must already hold one. The settings
	 * panel and card are created here but not laid out until buildAll.
	 */
	FlashCardPanel(MainFrame mainFrame) {
		super();
		this.mainFrame = mainFrame;
		this.sound = this.mainFrame.getSound();
		flashCardSettingsPanel = new FlashCardSettingsPanel(this);
		flashCard = new FlashCard(this);

		// Pressing the meaning area fires the main frame's VIEW_MEANING action, the same path as
		// the menu entry.
		flashCard.addMeaningListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				mainFrame.getAction(I18N.VIEW_MEANING).actionPerformed(
						new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
			}
		});
		// Stays hidden until buildAll has laid out its children.
		setVisible(false);
	}

	/**
	 * flashCard must be built before buildFlashCardPanel places it in a tab.
	 */
	public void buildAll() {
		flashCard.buildAll();
		buildFlashCardPanel();
		// The settings panel is built after the tab pane already holds its panel.
		flashCardSettingsPanel.buildAll();
		setVisible(true);
	}

	public void buildFlashCardPanel() {
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		this.setLayout(gridbag);
		// The status strip is built before the tabs, so its labels exist before
		// populateBottomPanel first runs.
		bottomPanel = buildBottomPanel();

		this.setOpaque(false);
		// Configure a tabbed Pane
		flashCardTabbedPane = new JTabbedPane();
		flashCardTabbedPane.setTabPlacement(JTabbedPane.TOP);
		// Ten-pixel empty border on all four sides of the tab pane.
		int inset = 10;
		flashCardTabbedPane.setBorder(BorderFactory.createEmptyBorder(inset,
				inset, inset, inset));
		flashCardTabbedPane.setTabPlacement(JTabbedPane.TOP);
		// A String constraint passed to JTabbedPane.add becomes the tab title, and the index fixes
		// the tab's position.
		flashCardTabbedPane.add(flashCard, I18N.FLASHCARD, FLASHCARD_TAB_IDX);
		flashCardTabbedPane.add(examplePanel, I18N.EXAMPLE, EXAMPLE_TAB_IDX);
		flashCardTabbedPane.add(flashCardSettingsPanel.getPanel(), I18N.SETTINGS,
				FLASHCARD_SETTINGS_TAB_IDX);
		flashCardTabbedPane.setDoubleBuffered(true);
		WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 1);
		constraints.insets = new Insets(0, 0, 0, 0);
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = 0;
		gridbag.setConstraints(flashCardTabbedPane, constraints);

		WidgetProperties.buildConstraints(constraints, 0, 1, 1, 1, 1, 1);
		constraints.insets = new Insets(0, 0, 10, 0);
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = 0;
		gridbag.setConstraints(bottomPanel, constraints);
		this.add(flashCardTabbedPane);
		this.add(bottomPanel);

		// The final layout puts the tabs in the center and the status strip along the bottom edge.
		this.setLayout(new BorderLayout());
		this.add(flashCardTabbedPane, BorderLayout.CENTER);
		this.add(bottomPanel, BorderLayout.SOUTH);
		// Runs on every tab switch, including switches made by setSelectedIndex inside this
		// listener, which re-enter it with the settings index.
		flashCardTabbedPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent ce) {
				int selectedTabIdx;
				// Actions are refreshed first so the branches below can override them, as the
				// settings branch does.
				mainFrame.updateAction();
				selectedTabIdx = flashCardTabbedPane.getSelectedIndex();
				if (selectedTabIdx == FLASHCARD_TAB_IDX) {
					mainFrame.populateFlashCard();
					JTabbedPane mainTabbedPane = mainFrame.getMainTabbedPane();
					// With no characters selected it beeps and moves the user back to settings
					// with a warning. The next check is independent, so both warnings can appear
					// one after the other.
					if (flashCardSettingsPanel.getTotalCharacterNumber() == 0) {
						mainTabbedPane.getToolkit().beep();
						flashCardTabbedPane
								.setSelectedIndex(FLASHCARD_SETTINGS_TAB_IDX);
						JOptionPane.showMessageDialog(mainFrame,
								I18N.NO_CHARACTER_TO_DISPLAY, 
								I18N.WARNING,
								JOptionPane.PLAIN_MESSAGE);
					}
					if (!flashCardSettingsPanel.parametersOk()) {
						mainTabbedPane.getToolkit().beep();
						flashCardTabbedPane
								.setSelectedIndex(FLASHCARD_SETTINGS_TAB_IDX);
						JOptionPane.showMessageDialog(mainFrame,
								I18N.BAD_INDEX_RANGE, 
								I18N.WARNING,
								JOptionPane.PLAIN_MESSAGE);
					} else {
						// Only a changed index range rebuilds and initialises the provider, resets
						// the card and refreshes the status labels. An unchanged range keeps the
						// current position.
						if (flashCardSettingsPanel.indexRangeChanged()) {
							logger.info("indexRangeChanged ");
							flashCardSettingsPanel.setIndexRangeChanged(true);
							flashCardSettingsPanel.createDataProvider().init();
							FlashCardPanel.this.reset();
							populateBottomPanel();
						}
					}
				} else if (selectedTabIdx == FLASHCARD_SETTINGS_TAB_IDX) {
					// All main-frame actions are off while settings are shown. The list is
					// refreshed only when no filter is selected.
					mainFrame.enableAction(false);
					if(!filterIsSelected()){
						flashCardSettingsPanel.updateList();
					}
				} else if (selectedTabIdx == EXAMPLE_TAB_IDX) {
					logger.info(" EXAMPLE_TAB_IDX");
					// Loads the examples for the card currently under the cursor.
					examplePanel.populate(getSerialNumber());

				}
			}
		});

	}

	public void removeListName(String listName) {
		flashCardSettingsPanel.removeListName(listName);

	}

	public void updateList() {
		flashCardSettingsPanel.updateList();
	}

	public void setSelectedIndex(int idx) {
		flashCardTabbedPane.setSelectedIndex(idx);
	}

	public IDataProvider getListProvider() {
		return mainFrame.getListProvider();
	}
	
	public void enableAction(boolean value){
		mainFrame.enableAction(value);
	}

	public JTabbedPane getFlashCardTabbedPane() {
		return flashCardTabbedPane;
	}

	public Preferences getPreferences() {
		return mainFrame.getPreferences();
	}

	public HypersonicLoader getLoader() {
		return mainFrame.getLoader();
	}

	public Color getCurrentColor() {
		return mainFrame.getCurrentColor();
	}

	public void maskCardPanel(boolean val) {
		// True hides the card displayer's contents; updateAction always passes false before it
		// repaints.
		allCardsPanel.mask(val);
	}

	/**
	 * Each navigation action is enabled only if the settings panel allows it and no play is
	 * running. For example, on the first card with play stopped, FIRST and PREVIOUS stay off.
	 */
	public void updateAction() {
		maskCardPanel(false);
		repaintCardDisplayer();
		boolean playing = isPlaying();
		mainFrame.enableAction(I18NCommon.NEXT, nextAllowed() && !playing);
		mainFrame.enableAction(I18NCommon.PREVIOUS, previousAllowed() && !playing);
		mainFrame.enableAction(I18N.FIRST, !isFirst() && !playing);
		mainFrame.enableAction(I18N.LAST, !isLast() && !playing);
		String meaning = getMeaning();
		// "View" is only useful while something is still shown as "?"
		boolean viewOne = "?".equals(getBigCharacter())
				|| "?".equals(meaning);
		mainFrame.enableAction(I18N.VIEW, viewOne && !playing);
		mainFrame.enableAction(I18N.RESET, !playing);
		// Play is offered only when the current strategy hides nothing.
		mainFrame.enableAction(I18N.PLAY, !playing && nothingHidden());
		mainFrame.enableAction(I18N.STOP, playing);
		// Only turns SOUND on; in other cases this method leaves SOUND's state unchanged.
		if (sound.soundExist() && !playing) {
			mainFrame.enableAction(I18N.SOUND, true);
		}
	}

	public LearningStrategyDecorator getDecorator() {
		return flashCardSettingsPanel.getDecorator();
	}

	public HypersonicLoader getHypersonicLoader() {
		return mainFrame.getLoader();
	}

	public int getTotalCharacterNumber() {
		return flashCardSettingsPanel.getTotalCharacterNumber();
	}

	public boolean parametersOk() {
		return flashCardSettingsPanel.parametersOk();
	}

	public boolean autoSoundActivated() {
		return flashCardSettingsPanel.autoSoundActivated();

	}

	public void saveUserPreferences(Preferences rootNode) {
		logger.info("Saving user preferences.");
		flashCardSettingsPanel.saveUserPreferences(rootNode);
	}

	public void hideMeaning() {
		flashCard.hideMeaning();
	}

	public void hideCommentary() {
		flashCard.hideCommentary();
	}

	public void hideMemorizingTip() {
		flashCard.hideMemorizingTip();
	}

	protected boolean hideCommentActivated() {
		return flashCardSettingsPanel.commentIsHidden();
	}

	public void hideCommentButton(boolean val) {
		flashCardSettingsPanel.hideCommentButton(val);
	}

	public void hideMeaningButton(boolean val) {
		flashCardSettingsPanel.hideMeaningButton(val);
	}

	public boolean indexRangeChanged() {
		return flashCardSettingsPanel.indexRangeChanged();
	}

	public void setIndexRangeChanged(boolean val) {
		flashCardSettingsPanel.setIndexRangeChanged(val);
	}

	public boolean isCharacterHidden() {
		return flashCardSettingsPanel.characterHidden();
	}

	public boolean isMeaningHiddenStrategy() {
		return flashCardSettingsPanel.meaningHiddenStrategy();
	}

	/**
	 * Returns the form not shown in the big slot. When simplified is big, this gives the classical
	 * form, and the other way round.
	 */
	private String getSmallCharacter() {
		Map<String, String> data = flashCardSettingsPanel.getDecorator()
				.getCurrentData();
		if (mainFrame.isSimplifiedCharacterInBig())
			return data.get("classical");
		else
			return data.get("simplified");
	}

	/**
	 * Reads the current card's data each call, so it always follows the decorator's cursor.
	 */
	public String getBigCharacter() {
		Map<String, String> data = flashCardSettingsPanel.getDecorator()
				.getCurrentData();
		if (mainFrame.isSimplifiedCharacterInBig())
			return data.get("simplified");
		else
			return data.get("classical");
	}

	public int getPlayTime() {
		return flashCardSettingsPanel.getPlayTime();
	}

	protected boolean hideMeaningActivated() {
		return flashCardSettingsPanel.meaningIsHidden();
	}

	public boolean meaningHidden() {
		return flashCardSettingsPanel.meaningHiddenStrategy();
	}

	protected boolean hideTipActivated() {
		return flashCardSettingsPanel.tipIsHidden();
	}

	/**
	 * Reveals everything at once: it switches the decorator to its visible form, then refills
	 * small character, big character and meaning from the current data.
	 */
	public void view() {
		logger.info("Viewing hidden information.");
		LearningStrategyDecorator myFlashCardDecorator = flashCardSettingsPanel
				.getDecorator();
		flashCardSettingsPanel.setVisibleDecorator();
		flashCard.populateSmallCharacter(getSmallCharacter());
		flashCard.populateBigCharacter(getBigCharacter());
		Map<String, String> contents = myFlashCardDecorator
				.getCurrentData();
		String meaning = contents.get("meaning");
		flashCard.populateMeaning(meaning);
		allCardsPanel.repaint();
		mainFrame.updateAction();
	}

	public void populateSmallCharacter(String character) {
		flashCard.populateSmallCharacter(character);
	}

	public void populateBigCharacter(String character) {
		flashCard.populateBigCharacter(character);
	}

	public void populateMeaning(String meaning) {
		flashCard.populateMeaning(meaning);
	}

	/**
	 * Refills only the small character. The big character and meaning keep whatever text they
	 * already show.
	 */
	public void viewSmallCharacter() {
		logger.info("Viewing small character.");
		flashCardSettingsPanel.getDecorator().setVisible(true);
		flashCard.populateSmallCharacter(getSmallCharacter());
		allCardsPanel.repaint();
		mainFrame.updateAction();
	}

	public void viewBigCharacter() {
		logger.info("Viewing big character.");
		flashCardSettingsPanel.getDecorator().setVisible(true);
		flashCard.populateBigCharacter(getBigCharacter());
		allCardsPanel.repaint();
		mainFrame.updateAction();
	}

	/**
	 * Makes the decorator visible before reading the data, so the meaning it returns is the
	 * revealed one.
	 */
	public void viewMeaning() {
		logger.info("Viewing meaning.");
		LearningStrategyDecorator myFlashCardDecorator = flashCardSettingsPanel
				.getDecorator();
		myFlashCardDecorator.setVisible(true);
		Map<String, String> contents = myFlashCardDecorator
				.getCurrentData();
		String meaning = contents.get("meaning");
		flashCard.populateMeaning(meaning);
		allCardsPanel.repaint();
		mainFrame.updateAction();
	}

	/**
	 * Blocks the calling thread. Any exception from sleep, such as an interruption, is rethrown
	 * wrapped in a RuntimeException.
	 */
	public void delay(int milliSeconds) {
		try {
			Thread.sleep(milliSeconds);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void setTabbedPaneEnabled(boolean value) {
		JTabbedPane mainTabbedPane = mainFrame.getMainTabbedPane();
		mainTabbedPane.setEnabled(value);
	}

	/**
	 * Points the sound at the current serial number before playing, so it matches the card on
	 * screen.
	 */
	public void sound() {
		logger.info("sn: " + getSerialNumber());
		sound.update(getSerialNumber());
		sound.sound();
	}

	public void updateSound() {
		String cSerialNumber = getSerialNumber();
		sound.update(cSerialNumber);
	}

	/**
	 * The order matters. Play and stop are swapped first. The deck is reset when every card has
	 * been seen, so play starts over. The flag is set before the thread starts, so updateAction
	 * calls made during play keep navigation disabled.
	 */
	public void playSeveralTime() {
		mainFrame.enableAction(I18N.PLAY, false);
		mainFrame.enableAction(I18N.STOP, true);
		if (flashCardSettingsPanel.getDecorator().allCardsViewed()) {
			reset();
		}
		isPlaying = true;
		JTabbedPane mainTabbedPane = mainFrame.getMainTabbedPane();
		// Locks the main tabs for the whole play; stop unlocks them.
		mainTabbedPane.setEnabled(false);
		new PlayThreaded(this).play();
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	public void setPlaying(boolean value) {
		isPlaying = value;
	}

	public void stop() {
		mainFrame.enableAction(I18N.STOP, false);
		// Cleared before the main frame's updateAction, so the actions are recomputed as not
		// playing.
		isPlaying = false;
		JTabbedPane mainTabbedPane = mainFrame.getMainTabbedPane();
		mainTabbedPane.setEnabled(true);
		mainFrame.updateAction();
	}

	public void addCharacterListener() {
		flashCard.addCharacterListener();
	}

	public MainFrame getMainFrame() {
		return mainFrame;
	}

	/**
	 * Auto-sound fires after the move, so it uses the sound already updated for the new card.
	 */
	public void next() {
		nextWithoutSound();
		if (flashCardSettingsPanel.autoSoundActivated()) {
			new SoundThreadedOneTime(sound).playOneTime();
		}
	}

	/**
	 * Steps: move the cursor, update the sound, reapply visibility so a hiding strategy hides
	 * fields again on the new card, and repaint. A null result from getNextData leaves the card
	 * text unchanged.
	 */
	public void nextWithoutSound() {
		logger.info("Next character");
		LearningStrategyDecorator myFlashCardDecorator = flashCardSettingsPanel
				.getDecorator();
		Map contents = myFlashCardDecorator
				.getNextData();
		updateSound();
		myFlashCardDecorator
				.setVisible(flashCardSettingsPanel.nothingHidden());
		repaintCardDisplayer();
		if (null != contents) {
			mainFrame.populateFlashCard();
		}
		examplePanel.populate(getSerialNumber());
		updateAction();
	}

	/**
	 * Mirrors nextWithoutSound, but refreshes actions and plays auto-sound before it loads the
	 * examples.
	 */
	public void previous() {
		logger.info("previous character");
		LearningStrategyDecorator myFlashCardDecorator = flashCardSettingsPanel
				.getDecorator();
		Map contents = myFlashCardDecorator
				.getPreviousData();
		updateSound();
		myFlashCardDecorator
				.setVisible(flashCardSettingsPanel.nothingHidden());
		repaintCardDisplayer();
		if (null != contents) {
			mainFrame.populateFlashCard();
		}
		updateAction();
		if (flashCardSettingsPanel.autoSoundActivated()) {
			new SoundThreadedOneTime(sound).playOneTime();
		}
		examplePanel.populate(getSerialNumber());

	}

	/**
	 * Visibility is set both before and after the jump. Actions are refreshed through the main
	 * frame here, not through this panel's updateAction.
	 */
	public void last() {
		logger.info("Going to last character.");
		LearningStrategyDecorator myFlashCardDecorator = flashCardSettingsPanel
				.getDecorator();
		myFlashCardDecorator
				.setVisible(flashCardSettingsPanel.nothingHidden());
		Map contents = myFlashCardDecorator
				.getLastData();
		updateSound();
		myFlashCardDecorator
				.setVisible(flashCardSettingsPanel.nothingHidden());
		repaintCardDisplayer();
		if (null != contents) {
			mainFrame.populateFlashCard();
		}
		examplePanel.populate(getSerialNumber());
		mainFrame.updateAction();
	}

	/**
	 * Same sequence as last, jumping to the first card instead.
	 */
	public void first() {
		logger.info("Going to first character.");
		LearningStrategyDecorator myFlashCardDecorator = flashCardSettingsPanel
				.getDecorator();
		myFlashCardDecorator
				.setVisible(flashCardSettingsPanel.nothingHidden());
		Map contents = myFlashCardDecorator
				.getFirstData();
		updateSound();
		myFlashCardDecorator
				.setVisible(flashCardSettingsPanel.nothingHidden());
		repaintCardDisplayer();
		if (null != contents) {
			mainFrame.populateFlashCard();
		}
		examplePanel.populate(getSerialNumber());
		mainFrame.updateAction();
	}

	public boolean nextAllowed() {
		return flashCardSettingsPanel.nextAllowed();
	}

	public boolean previousAllowed() {
		return flashCardSettingsPanel.previousAllowed();
	}

	public boolean isLast() {
		return flashCardSettingsPanel.isLast();
	}

	public boolean isFirst() {
		return flashCardSettingsPanel.isFirst();
	}

	public String getMeaning() {
		return flashCard.getMeaning();
	}

	public boolean nothingHidden() {
		return flashCardSettingsPanel.nothingHidden();
	}

	/**
	 * Builds a fresh decorator through createDataProvider, resets it, and refills the card only if
	 * a current entry exists. It then refreshes sound, status labels and actions.
	 */
	public void reset() {
		logger.info("Resetting flash card.");
		LearningStrategyDecorator myFlashCardDecorator = flashCardSettingsPanel
				.createDataProvider();
		flashCardSettingsPanel.resetDecorator();
		if (null != myFlashCardDecorator.getCurrentData()) {
			mainFrame.populateFlashCard();
		}
		updateSound();
		populateBottomPanel();
		updateAction();
	}

	/**
	 * Labels take their text from the main frame and the settings panel, then the displayer is
	 * repainted to match.
	 */
	public void populateBottomPanel() {
		simpClassical.setText(mainFrame.getCharacterSystem());
		showMode.setText(flashCardSettingsPanel.getShowMode());
		skipMethod.setText(flashCardSettingsPanel.getSkipMethod());
		filter.setText(flashCardSettingsPanel.getFilter());
		repaintCardDisplayer();
	}

	/**
	 * Prints the current stack trace to standard error on every call. Unlike reset, it keeps the
	 * existing decorator and does not touch the sound or the status labels.
	 */
	public void resetFilterProvider() {
		Thread.dumpStack();
		logger.info("Resetting flash card.");
		flashCardSettingsPanel.resetDecorator();
		Map contents = flashCardSettingsPanel
				.getDecorator().getCurrentData();
		repaintCardDisplayer();
		if (null != contents) {
			mainFrame.populateFlashCard();
		}
		updateAction();

	}

	/**
	 * The panel background is always TAB_COLOR, whatever the argument. The argument goes into the
	 * UIManager's selected-tab color, which affects every tabbed pane whose UI is updated
	 * afterwards. updateComponentTreeUI reapplies the UI delegates here, so the color shows at
	 * once.
	 */
	public void setColor(Color color) {
		setBackground(MainFrame.TAB_COLOR);
		UIManager.put("TabbedPane.selected", color);
		SwingUtilities.updateComponentTreeUI(this);
		flashCard.setColor(color);
		flashCardSettingsPanel.setColor(color);
		examplePanel.setColor(color);
	}

	/**
	 * Serial number of the decorator's current entry; it is used to key the sound, the examples
	 * and repopulation.
	 */
	public String getSerialNumber() {
		return flashCardSettingsPanel.getDecorator().getCurrentSerialNumber();
	}

	public void populate(String serialNumber, boolean classical) {
		flashCard.populate(serialNumber, classical);
	}

	public boolean characterHidden() {
		return flashCardSettingsPanel.characterHidden();
	}

	public boolean isSimplifiedCharacter() {
		return mainFrame.isSimplifiedCharacterInBig();
	}

	/**
	 * The displayer draws from the decorator passed here, not from a copy it keeps.
	 */
	public void repaintCardDisplayer() {
		allCardsPanel.repaint(flashCardSettingsPanel.getDecorator());
	}

	public FlashCard getFlashCard() {
		return flashCard;
	}

	public void initListProvider() {
		mainFrame.getListProvider().init();
	}

	public void loadSettingPreferences(Preferences rootNode, int listNo) {
		flashCardSettingsPanel.loadPreferences(rootNode, listNo);
	}

	public String getToolTipText(String key) {
		return mainFrame.getToolTipText(key);
	}

	/**
	 * Hands off to the main frame, which owns the switch to the flash card tab.
	 */
	public void viewFlashcardTab(String serialNumber, boolean classical) {
		mainFrame.viewFlashcardTab(serialNumber, classical);
		
	}

	public void changeCharacterFont(Font font) {
		flashCard.setCharacterFont(font);
		examplePanel.setCharacterFont(font);
		
	}
	/**
	 * The settings tab listener checks this before deciding whether to refresh the list.
	 */
	public boolean filterIsSelected(){
		return flashCardSettingsPanel.filterIsSelected();
	}

	/**
	 * Fixed 350 by 80 preferred and minimum size. Each of the four labels asks for 120 by 20 with
	 * a 10-pixel left inset, and the filter label adds a 10-pixel bottom inset.
	 */
	private JPanel buildBottomPanel() {
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setPreferredSize(new Dimension(350, 80));
		panel.setMinimumSize(new Dimension(350, 80));
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		panel.setLayout(gridbag);

		simpClassical.setPreferredSize(new Dimension(120, 20));

		WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 1);
		constraints.insets = new Insets(0, 10, 0, 0);
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		gridbag.setConstraints(simpClassical, constraints);
		panel.add(simpClassical);

		showMode.setPreferredSize(new Dimension(120, 20));
		WidgetProperties.buildConstraints(constraints, 0, 1, 1, 1, 1, 1);
		constraints.insets = new Insets(0, 10, 0, 0);
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		gridbag.setConstraints(showMode, constraints);
		panel.add(showMode);

		skipMethod.setPreferredSize(new Dimension(120, 20));
		WidgetProperties.buildConstraints(constraints, 0, 2, 1, 1, 1, 1);
		constraints.insets = new Insets(0, 10, 0, 0);
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		gridbag.setConstraints(skipMethod, constraints);
		panel.add(skipMethod);

		filter.setPreferredSize(new Dimension(120, 20));
		WidgetProperties.buildConstraints(constraints, 0, 3, 1, 1, 1, 1);
		constraints.insets = new Insets(0, 10, 10, 0);
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		gridbag.setConstraints(filter, constraints);
		panel.add(filter);
		allCardsPanel.setVisible(true);

		// The displayer has no fill and is anchored northeast with a 20-pixel right inset, so it
		// keeps its own size in the corner.
		WidgetProperties.buildConstraints(constraints, 1, 0, 1, 3, 1, 1);
		constraints.insets = new Insets(0, 0, 0, 20);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		gridbag.setConstraints(allCardsPanel, constraints);
		panel.add(allCardsPanel);

		return panel;
	}

	public void addList(String name) {
		flashCardSettingsPanel.addList(name);
		
	}

	/**
	 * Reacts only to the argument "characterFormChanged" and ignores any other. The classical flag
	 * is the reverse of the general settings' simplified-in-big choice: simplified big gives
	 * false.
	 */
	@Override
	public void update(Observable o, Object arg) {
		if("characterFormChanged".equals(arg)){
			if(mainFrame.getGeneralSettingsPanel().isSimplifiedCharacterInBig())
				populate(getSerialNumber(), false);
			else
				populate(getSerialNumber(), true);
		}
	}

	/**
	 * Link handling belongs to the main frame; this panel only forwards the target.
	 */
	public void goToLink(String link) {
		mainFrame.goToLink(link);
		
	}

}
