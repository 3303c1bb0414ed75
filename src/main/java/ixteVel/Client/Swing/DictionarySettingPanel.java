/*
 * Builds the settings tab of the dictionary view: a titled panel with a character-count label
 * above a combo box of filter labels. When an entry is picked, the listener maps the label to a
 * SQL string in getFilterSQL, asks the owner's loader for the matching rows, hands them to the
 * owner to display and shows their count. The selected label is the state kept in preferences:
 * loadPreferences restores it and saveUserPreferences writes it back under one key. The owner's
 * tab listener also calls getTotalCharacterNumber, which reruns the query, to send the user back
 * here when the result is empty.
 */
package ixteVel.Client.Swing;

import Common.Swing.OvalBorder;
import Common.Swing.WidgetProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import ixteVel.Client.I18N;
import ixteVel.Server.dataProvider.EightStrokesDataProvider;
import ixteVel.Server.dataProvider.EighteenStrokesDataProvider;
import ixteVel.Server.dataProvider.ElevenStrokesDataProvider;
import ixteVel.Server.dataProvider.FifteenStrokesDataProvider;
import ixteVel.Server.dataProvider.FiveStrokesDataProvider;
import ixteVel.Server.dataProvider.FourStrokesDataProvider;
import ixteVel.Server.dataProvider.FourteenStrokesDataProvider;
import ixteVel.Server.dataProvider.MeaningMeaningDataProvider;
import ixteVel.Server.dataProvider.NineStrokesDataProvider;
import ixteVel.Server.dataProvider.NineteenStrokesDataProvider;
import ixteVel.Server.dataProvider.NoFilterDataProvider;
import ixteVel.Server.dataProvider.NonRadicalDataProvider;
import ixteVel.Server.dataProvider.OneStrokeDataProvider;
import ixteVel.Server.dataProvider.PictographicDataProvider;
import ixteVel.Server.dataProvider.RadicalDataProvider;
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
 * This class handles the ui to allow user to select character filter.
 * 
 */
public class DictionarySettingPanel extends JPanel {

	public static Logger logger = Logger.getLogger(DictionarySettingPanel.class.toString());

	/**
	 * Owner of this panel; it supplies the loader that runs the filter queries and receives the
	 * rows to display.
	 */
	private DictionaryTabbedPane dicoPanel;

	private JPanel filterPanel;

	private JComboBox filterComboBox = new JComboBox();

	/**
	 * Stays empty until the combo listener has run at least once, since only that listener sets
	 * its text.
	 */
	protected JLabel totalCharacterNumberLabel = new JLabel();

	/** Is warned about filter change when this property is changed. */
	public static final String FILTER_CHANGED = "newFilter";

	/**
	 * Preference key; the value stored under it is the displayed label text itself, not an index.
	 */
	private final String KEY_FILTER_DICO = "keyFilterDico";

	/**
	 * Used when nothing is stored yet; it matches the first branch of getFilterSQL, so a first run
	 * shows all rows.
	 */
	private final String KEY_FILTER_DEFAULT = I18N.NO_FILTER;

	/**
	 * constructor.
	 *            
	 * @param dicoPanel
	 *            , the dictionary view owning this panel.
	 */
	public DictionarySettingPanel(DictionaryTabbedPane dicoPanel) {
		this.dicoPanel = dicoPanel;
		GridBagLayout gridBagLayout = new GridBagLayout();
		GridBagConstraints gridbagConstraints = new GridBagConstraints();
		setLayout(gridBagLayout);
		filterPanel = buildFilterPanel();
		Dimension d = new Dimension(300, 70);
		filterPanel.setPreferredSize(d);
		WidgetProperties.buildConstraints(gridbagConstraints, 0, 0, 1, 1, 1, 15);
		// Insets are top, left, bottom, right: the 350-pixel bottom gap holds the 70-pixel-high
		// filter panel near the top of the tab.
		gridbagConstraints.insets = new Insets(0, 10, 350, 10);
		gridbagConstraints.fill = GridBagConstraints.BOTH;
		gridbagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagLayout.setConstraints(filterPanel, gridbagConstraints);
		add(filterPanel);
	}

	private JPanel buildFilterPanel() {
		JPanel filterPanel = new JPanel();
		GridBagLayout gridBagLayout = new GridBagLayout();
		GridBagConstraints gridbagConstraints = new GridBagConstraints();
		filterPanel.setLayout(gridBagLayout);
		// Two stacked cells in one column: the count label in row 0, anchored west, and the combo
		// in row 1, anchored north-west.
		WidgetProperties.buildConstraints(gridbagConstraints, 0, 0, 1, 1, 1, 1);
		gridbagConstraints.fill = GridBagConstraints.NONE;
		gridbagConstraints.anchor = GridBagConstraints.WEST;
		gridBagLayout.setConstraints(totalCharacterNumberLabel, gridbagConstraints);
		WidgetProperties.buildConstraints(gridbagConstraints, 0, 1, 1, 1, 1, 1);
		gridbagConstraints.fill = GridBagConstraints.NONE;
		gridbagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagLayout.setConstraints(filterComboBox, gridbagConstraints);
		filterComboBox.setBackground(Color.WHITE);
		// The entries are the FilterPanel.filters labels, in that order, each with a branch in
		// getFilterSQL.
		for (int i = 0; i < FilterPanel.filters.length; i++) {
			filterComboBox.addItem(FilterPanel.filters[i]);
		}
		Dimension d = new Dimension(180, 25);
		filterComboBox.setMaximumSize(d);
		filterComboBox.setPreferredSize(d);
		filterComboBox.setEditable(false);
		// deriveFont with a style keeps the current family and size and only sets the style to
		// plain.
		Font totalCharacterNumberLabelFont = totalCharacterNumberLabel.getFont().deriveFont(Font.PLAIN);
		totalCharacterNumberLabel.setFont(totalCharacterNumberLabelFont);
		filterPanel.add(totalCharacterNumberLabel);
		filterPanel.add(filterComboBox);
		filterPanel.setBorder(BorderFactory.createTitledBorder(new OvalBorder(10, 10), I18N.FILTER,
				TitledBorder.LEFT, TitledBorder.TOP));
		return filterPanel;
	}

	/**
	 * Selections do nothing until this has been called. JComboBox.setSelectedItem fires action
	 * events, so a later loadPreferences also runs the query.
	 */
	public void addListeners() {
		// listen to combo box changes.
		filterComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Each selection reruns the full query on the event thread through the owner's
				// loader, then replaces the displayed list.
				List<List<String>> list = dicoPanel.getLoader().getRows(getFilterSQL());
				dicoPanel.update(list);
				logger.info("Changed dictionary filter (" + getFilter() + ")");
				int characterNumber = list.size();
				// The count is the number of rows returned: with 12 rows the text is "12 ", then
				// the I18N.CHARACTER label, then "s".
				totalCharacterNumberLabel.setText(Integer.toString(characterNumber) + " " + I18N.CHARACTER + "s");
			}
		});
	}

	/**
	 * Does not read the label; it runs the current filter's query again, so it reflects the data
	 * at call time. The owner calls it on every switch to the dictionary tab and, on 0, reselects
	 * the settings tab and shows a warning.
	 */
	public int getTotalCharacterNumber() {
		return dicoPanel.getLoader().getRows(getFilterSQL()).size();
	}

	private String getFilter() {
		return (String) filterComboBox.getSelectedItem();
	}

	/**
	 * Matches the selected label against each I18N constant in turn and returns the first matching
	 * provider's SQL; for example, selecting I18N.THREE_STROKES yields
	 * ThreeStrokesDataProvider.SQL. Adding a filter needs both a label in FilterPanel.filters and
	 * a branch here.
	 */
	protected String getFilterSQL() {
		String filter = getFilter();
		// Calling equals on the constant keeps a null selection from throwing; it just fails every
		// test.
		if (I18N.NO_FILTER.equals(filter)) {
			return NoFilterDataProvider.SQL;
		} else if (I18N.RADICAL.equals(filter)) {
			return RadicalDataProvider.SQL;
		} else if (I18N.NON_RADICAL.equals(filter)) {
			return NonRadicalDataProvider.SQL;
		} else if (I18N.SIMP_EQUAL_CLASSIC.equals(filter)) {
			return SimpEqualClassicDataProvider.SQL;
		} else if (I18N.SIMP_DIFF_CLASSIC.equals(filter)) {
			return SimpDifferentClassicDataProvider.SQL;
		} else if (I18N.PICTOGRAM.equals(filter)) {
			return PictographicDataProvider.SQL;
		} else if (I18N.SYMBOL.equals(filter)) {
			return SymbolicDataProvider.SQL;
		} else if (I18N.SOUND_LOAN.equals(filter)) {
			return SoundLoanDataProvider.SQL;
		} else if (I18N.SOUND_MEANING.equals(filter)) {
			return SoundMeaningDataProvider.SQL;
		} else if (I18N.MEANING_MEANING.equals(filter)) {
			return MeaningMeaningDataProvider.SQL;
		} else if (I18N.RECLARIFIED.equals(filter)) {
			return ReclarifiedDataProvider.SQL;
		} else if (I18N.UNKNOWN.equals(filter)) {
			return UnknownDataProvider.SQL;
		} else if (I18N.ONE_STROKE.equals(filter)) {
			return OneStrokeDataProvider.SQL;
		} else if (I18N.TWO_STROKES.equals(filter)) {
			return TwoStrokesDataProvider.SQL;
		} else if (I18N.THREE_STROKES.equals(filter)) {
			return ThreeStrokesDataProvider.SQL;
		} else if (I18N.FOUR_STROKES.equals(filter)) {
			return FourStrokesDataProvider.SQL;
		} else if (I18N.FIVE_STROKES.equals(filter)) {
			return FiveStrokesDataProvider.SQL;
		} else if (I18N.SIX_STROKES.equals(filter)) {
			return SixStrokesDataProvider.SQL;
		} else if (I18N.SEVEN_STROKES.equals(filter)) {
			return SevenStrokesDataProvider.SQL;
		} else if (I18N.EIGHT_STROKES.equals(filter)) {
			return EightStrokesDataProvider.SQL;
		} else if (I18N.NINE_STROKES.equals(filter)) {
			return NineStrokesDataProvider.SQL;
		} else if (I18N.TEN_STROKES.equals(filter)) {
			return TenStrokesDataProvider.SQL;
		} else if (I18N.ELEVEN_STROKES.equals(filter)) {
			return ElevenStrokesDataProvider.SQL;
		} else if (I18N.TWELVE_STROKES.equals(filter)) {
			return TwelveStrokesDataProvider.SQL;
		} else if (I18N.THIRTEEN_STROKES.equals(filter)) {
			return ThirteenStrokesDataProvider.SQL;
		} else if (I18N.FOURTEEN_STROKES.equals(filter)) {
			return FourteenStrokesDataProvider.SQL;
		} else if (I18N.FIFTEEN_STROKES.equals(filter)) {
			return FifteenStrokesDataProvider.SQL;
		} else if (I18N.SIXTEEN_STROKES.equals(filter)) {
			return SixteenStrokesDataProvider.SQL;
		} else if (I18N.SEVENTEEN_STROKES.equals(filter)) {
			return SeventeenStrokesDataProvider.SQL;
		} else if (I18N.EIGHTEEN_STROKES.equals(filter)) {
			return EighteenStrokesDataProvider.SQL;
		} else if (I18N.NINETEEN_STROKES.equals(filter)) {
			return NineteenStrokesDataProvider.SQL;
		} else if (I18N.TWENTY_STROKES.equals(filter)) {
			return TwentyStrokesDataProvider.SQL;
		} else if (I18N.TWENTY_ONE_STROKES.equals(filter)) {
			return TwentyOneStrokesDataProvider.SQL;
		} else if (I18N.TWENTY_TWO_STROKES.equals(filter)) {
			return TwentyTwoStrokesDataProvider.SQL;
		} else if (I18N.TWENTY_THREE_STROKES.equals(filter)) {
			return TwentyThreeStrokesDataProvider.SQL;
		} else if (I18N.TWENTY_FOUR_STROKES.equals(filter)) {
			return TwentyFourStrokesDataProvider.SQL;
		}
		// Reached for a null selection or a label with no branch; the null result is passed as it
		// stands to the loader by the callers.
		logger.info("Unknown Filter");
		return null;
	}

	/**
	 * A null color is ignored. The inner filter panel is painted separately, so it is given the
	 * color too, or it would keep its old background inside the recolored tab.
	 */
	public void setColor(Color color) {
		if (color != null) {
			this.setBackground(color);
			filterPanel.setBackground(color);
		}
	}

	public void loadPreferences(Preferences pref, int characterNumber) {
		// set filter from preferences
		String filter = pref.get(KEY_FILTER_DICO, KEY_FILTER_DEFAULT);
		// Selecting the label fires the combo's action listeners if they are already added, which
		// loads rows and updates the count.
		filterComboBox.setSelectedItem(filter);
	}

	public void saveUserPreferences(Preferences pref) {
		logger.info("Saving user preferences.");
		// Stores the label text itself. DefaultComboBoxModel selects the first item added, so
		// after buildFilterPanel the combo holds a selection. This matters because Preferences.put
		// rejects a null value.
		pref.put(KEY_FILTER_DICO, getFilter());
	}
}
