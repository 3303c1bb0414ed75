/*
 * Shows how many characters an IMapProvider holds, as counts and percentages grouped by all
 * characters, radical or not, simplified against classic, character type, and stroke count from
 * one to twenty-four. Each figure sits in a PanelLabel, a row holding a caption, a number and a
 * percentage. The rows exist from construction, and buildAll wraps them in five titled sub-panels
 * and lays those out. populate asks one data provider per figure for its total over indices 1 to
 * getCharacterNumber(), writes it with its share of the grand total, and marks the highest and
 * lowest type and stroke rows in bold blue. setColor recolors the sub-panels and rows, and does
 * nothing until buildAll has set panelBuilt.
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

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import ixteVel.Client.I18N;
import ixteVel.Server.IMapProvider;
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
 * Nothing appears on screen until buildAll runs. populate only touches the PanelLabel fields, so
 * it can run before or after buildAll, and its values show once the rows are added.
 */
public class StatisticsPanel extends JPanel
{
	/**
	 * Sizes strokeCounts and strokePanels in populate. It must equal the 24 stroke labels assigned
	 * there. If it were larger, the extra strokeCounts slots would stay 0 and could be picked by
	 * min, and the matching strokePanels slot would be null.
	 */
	private final int MAX_STROKES = 24;
	/**
	 * Caption sizes passed to PanelLabel, which applies them as preferred, minimum and maximum
	 * size of the caption alone. The whole row keeps PanelLabel's own 240 by 30 size unless it is
	 * overridden, as it is for oneStroke.
	 */
	private final Dimension strokeLabelDim = new Dimension(65, 20);
	private final Dimension label2Dim = new Dimension(110, 20);
	private final Dimension typeLabelDim = new Dimension(160, 20);
	/**
	 * Side gaps in pixels, used in buildAll's insets so the left column and the stroke panel share
	 * the same left edge, and the type and stroke panels the same right gap.
	 */
	private final int LEFT_BORDER = 10;
	private final int RIGHT_BORDER = 10;
	/**
	 * Width of the stroke panel, given as its preferred, minimum and maximum width in
	 * buildStrokePanel.
	 */
	private final int WIDTH_BOX = 550;

	protected JLabel totalCharacterNumberLabel = new JLabel();

	/**
	 * Row for the grand total. populate passes it a fraction of 1, so once populated it always
	 * reads 100.0%.
	 */
	private PanelLabel allCharacters = new PanelLabel(I18N.ALL_CHARACTER, label2Dim);

	private PanelLabel radical = new PanelLabel(I18N.RADICAL, label2Dim);
	private PanelLabel notRadical = new PanelLabel(I18N.NON_RADICAL, label2Dim);

	/**
	 * buildSimplifiedClassicalPanel adds the different-from-classic row before the equal one, the
	 * reverse of the order declared here.
	 */
	private PanelLabel simplifiedEqualClassic = new PanelLabel(I18N.SIMP_EQUAL_CLASSIC, typeLabelDim);
	private PanelLabel simplifiedDiffClassic = new PanelLabel(I18N.SIMP_DIFF_CLASSIC, typeLabelDim);

	/**
	 * populate indexes these seven rows 0 to 6 in the order pictographic, symbolic, soundLoan,
	 * soundMeaning, meaningMeaning, unknown, reclarified, which is not the order declared here.
	 */
	private PanelLabel pictographic = new PanelLabel(I18N.PICTOGRAM, typeLabelDim);
	private PanelLabel symbolic = new PanelLabel(I18N.SYMBOL, typeLabelDim);
	private PanelLabel soundLoan = new PanelLabel(I18N.SOUND_LOAN, typeLabelDim);
	private PanelLabel soundMeaning = new PanelLabel(I18N.SOUND_MEANING, typeLabelDim);
	private PanelLabel reclarified = new PanelLabel(I18N.RECLARIFIED, typeLabelDim);
	private PanelLabel unknown = new PanelLabel(I18N.UNKNOWN, typeLabelDim);
	private PanelLabel meaningMeaning = new PanelLabel(I18N.MEANING_MEANING, typeLabelDim);

	/**
	 * Each of the 24 stroke rows is named one by one in buildStrokePanel, populate and setColor,
	 * so adding a row means editing MAX_STROKES and all three of those methods.
	 */
	private PanelLabel oneStroke = new PanelLabel(I18N.ONE_STROKE, strokeLabelDim);
	private PanelLabel twoStroke = new PanelLabel(I18N.TWO_STROKES, strokeLabelDim);
	private PanelLabel threeStroke = new PanelLabel(I18N.THREE_STROKES, strokeLabelDim);
	private PanelLabel fourStroke = new PanelLabel(I18N.FOUR_STROKES, strokeLabelDim);
	private PanelLabel fiveStroke = new PanelLabel(I18N.FIVE_STROKES, strokeLabelDim);
	private PanelLabel sixStroke = new PanelLabel(I18N.SIX_STROKES, strokeLabelDim);
	private PanelLabel sevenStroke = new PanelLabel(I18N.SEVEN_STROKES, strokeLabelDim);
	private PanelLabel eightStroke = new PanelLabel(I18N.EIGHT_STROKES, strokeLabelDim);
	private PanelLabel nineStroke = new PanelLabel(I18N.NINE_STROKES, strokeLabelDim);
	private PanelLabel tenStroke = new PanelLabel(I18N.TEN_STROKES, strokeLabelDim);
	private PanelLabel elevenStroke = new PanelLabel(I18N.ELEVEN_STROKES, strokeLabelDim);
	private PanelLabel twelveStroke = new PanelLabel(I18N.TWELVE_STROKES, strokeLabelDim);
	private PanelLabel thirteenStroke = new PanelLabel(I18N.THIRTEEN_STROKES, strokeLabelDim);
	private PanelLabel fourteenStroke = new PanelLabel(I18N.FOURTEEN_STROKES, strokeLabelDim);
	private PanelLabel fifteenStroke = new PanelLabel(I18N.FIFTEEN_STROKES, strokeLabelDim);
	private PanelLabel sixteenStroke = new PanelLabel(I18N.SIXTEEN_STROKES, strokeLabelDim);
	private PanelLabel seventeenStroke = new PanelLabel(I18N.SEVENTEEN_STROKES, strokeLabelDim);
	private PanelLabel eighteenStroke = new PanelLabel(I18N.EIGHTEEN_STROKES, strokeLabelDim);
	private PanelLabel nineteenStroke = new PanelLabel(I18N.NINETEEN_STROKES, strokeLabelDim);
	private PanelLabel twentyStroke = new PanelLabel(I18N.TWENTY_STROKES, strokeLabelDim);
	private PanelLabel twentyOneStroke = new PanelLabel(I18N.TWENTY_ONE_STROKES, strokeLabelDim);
	private PanelLabel twentyTwoStroke = new PanelLabel(I18N.TWENTY_TWO_STROKES, strokeLabelDim);
	private PanelLabel twentyThreeStroke = new PanelLabel(I18N.TWENTY_THREE_STROKES, strokeLabelDim);
	private PanelLabel twentyFourStroke = new PanelLabel(I18N.TWENTY_FOUR_STROKES, strokeLabelDim);

	/**
	 * Sub-panels created by buildAll. They stay null until then, which is why setColor checks
	 * panelBuilt before touching them.
	 */
	private JPanel allPanel;
	private JPanel radicalPanel;
	private JPanel simpClassicPanel;
	private JPanel typePanel;
	private JPanel strokePanel;
	
	/**
	 * Set only at the end of buildAll and never cleared.
	 */
	private boolean panelBuilt = false;

	public static Logger logger = Logger.getLogger(StatisticsPanel.class.toString());

	/**
	 * Builds nothing. The PanelLabel fields are already created by their initializers, and the
	 * layout waits for buildAll.
	 */
	StatisticsPanel()
	{
	}
	
	/**
	 * Builds the whole Panel.
	 * It places its sub-panels in a GridBagLayout.
	 */
	public void buildAll()
	{
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		// Each sub-panel has its constraints stored on gridbag before it is added. setConstraints
		// keeps a copy, which lets the single object c be changed and reused for the next panel.
		setLayout(gridbag);

		allPanel = buildAllCharactersPanel();
		WidgetProperties.buildConstraints(c, 0, 0, 1, 1, 1, 1);
		// The 20 pixel top inset, repeated on typePanel, keeps both top panels the same distance
		// from the top edge.
		c.insets = new Insets(20, LEFT_BORDER, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.NORTHWEST;
		gridbag.setConstraints(allPanel, c);

		radicalPanel = buildRadicalPanel();
		WidgetProperties.buildConstraints(c, 0, 1, 1, 1, 1, 1);
		c.insets = new Insets(0, LEFT_BORDER, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(radicalPanel, c);

		simpClassicPanel = buildSimplifiedClassicalPanel();
		WidgetProperties.buildConstraints(c, 0, 2, 1, 1, 1, 1);
		c.insets = new Insets(0, LEFT_BORDER, 0, 0);
		c.fill = GridBagConstraints.NONE;
		// Anchors NORTHWEST, WEST and SOUTHWEST push the three left panels toward the top, middle
		// and bottom of their cells. Fill NONE keeps them at their own preferred width of 270.
		c.anchor = GridBagConstraints.SOUTHWEST;
		gridbag.setConstraints(simpClassicPanel, c);

		typePanel = buildTypePanel();
		WidgetProperties.buildConstraints(c, 1, 0, 1, 3, 1, 1);
		// typePanel alone among the top panels takes RIGHT_BORDER, and it is given fill BOTH, so
		// it may grow into its cell where the left panels may not.
		c.insets = new Insets(20, 0, 0, RIGHT_BORDER);
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.NORTHWEST;
		gridbag.setConstraints(typePanel, c);

		strokePanel = buildStrokePanel();
		WidgetProperties.buildConstraints(c, 0, 3, 2, 1, 1, 1);
		// The stroke panel gets both side borders, a 10 pixel gap above it and 20 below.
		c.insets = new Insets(10, LEFT_BORDER, 20, RIGHT_BORDER);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(strokePanel, c);

		// The add calls rely on the constraints stored above. A panel added without setConstraints
		// first would be placed with GridBagLayout's default constraints.
		add(allPanel);
		add(radicalPanel);
		add(simpClassicPanel);
		add(typePanel);
		add(strokePanel);

		setVisible(true);
		// Only this outer panel takes MainFrame.TAB_COLOR. The sub-panels and rows keep their
		// default background until setColor is called.
		setBackground(MainFrame.TAB_COLOR);
		
		// Set last, so that setColor can only run once all five sub-panel fields are assigned.
		panelBuilt = true;
	}
	
	/**
	 * Tells callers whether buildAll has run, which decides whether setColor will do anything.
	 */
	public boolean isPanelBuilt()
	{
		return panelBuilt;
	}

	/**
	 * Wraps the single total row in a panel fixed at 270 by 60. Its title is I18N.ALL_CHARACTER,
	 * the same text as the row's caption without the trailing colon.
	 */
	public JPanel buildAllCharactersPanel()
	{
		JPanel jp = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		jp.setLayout(gridbag);
		Dimension panelDim = new Dimension(270, 60);
		jp.setPreferredSize(panelDim);
		jp.setMinimumSize(panelDim);

		// Every sub-panel uses this same pairing: a titled border at the top left, drawn around an
		// OvalBorder(10, 10).
		jp.setBorder(BorderFactory.createTitledBorder(new OvalBorder(10, 10), I18N.ALL_CHARACTER, TitledBorder.LEFT,
			TitledBorder.TOP));

		WidgetProperties.buildConstraints(c, 0, 0, 1, 1, 1, 1);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(allCharacters, c);

		jp.add(allCharacters);

		return jp;
	}

	/**
	 * Holds the radical and non-radical rows in a 270 by 70 panel, titled with both captions
	 * joined.
	 */
	public JPanel buildRadicalPanel()
	{
		JPanel jp = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		jp.setLayout(gridbag);
		Dimension panelDim = new Dimension(270, 70);
		jp.setPreferredSize(panelDim);
		jp.setMinimumSize(panelDim);

		// Only the first character of I18N.RADICAL is upper-cased. For example, radical and non
		// radical become the title "Radical, non radical". An empty I18N.RADICAL would make
		// substring(0, 1) throw StringIndexOutOfBoundsException.
		String firstLetter = I18N.RADICAL.substring(0, 1).toUpperCase();
		String title = firstLetter + I18N.RADICAL.substring(1, I18N.RADICAL.length()) + ", " + I18N.NON_RADICAL;

		jp.setBorder(BorderFactory.createTitledBorder(new OvalBorder(10, 10), title, TitledBorder.LEFT, TitledBorder.TOP));

		WidgetProperties.buildConstraints(c, 0, 0, 1, 1, 1, 1);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(radical, c);

		WidgetProperties.buildConstraints(c, 0, 1, 1, 1, 1, 1);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(notRadical, c);

		jp.add(radical);
		jp.add(notRadical);

		return jp;
	}

	/**
	 * Holds the two simplified-versus-classic rows under the I18N.CHARACTER_SYSTEM title, in a 270
	 * by 70 panel like the radical panel.
	 */
	public JPanel buildSimplifiedClassicalPanel()
	{
		JPanel jp = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		jp.setLayout(gridbag);
		Dimension panelDim = new Dimension(270, 70);
		jp.setPreferredSize(panelDim);
		jp.setMinimumSize(panelDim);

		jp.setBorder(BorderFactory.createTitledBorder(new OvalBorder(10, 10), I18N.CHARACTER_SYSTEM, TitledBorder.LEFT,
			TitledBorder.TOP));

		WidgetProperties.buildConstraints(c, 0, 0, 1, 1, 1, 1);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(simplifiedDiffClassic, c);

		WidgetProperties.buildConstraints(c, 0, 1, 1, 1, 1, 1);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(simplifiedEqualClassic, c);

		jp.add(simplifiedDiffClassic);
		jp.add(simplifiedEqualClassic);

		return jp;
	}

	/**
	 * Holds the seven type rows in a 260 by 170 panel. They are constrained and added pictographic
	 * through reclarified, the same order as the typePanels indices in populate, though neither
	 * order depends on the other.
	 */
	public JPanel buildTypePanel()
	{
		JPanel jp = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		jp.setLayout(gridbag);
		Dimension panelDim = new Dimension(260, 170);
		jp.setPreferredSize(panelDim);
		jp.setMinimumSize(panelDim);

		jp.setBorder(BorderFactory
			.createTitledBorder(new OvalBorder(10, 10), I18N.CHARACTER_TYPE, TitledBorder.LEFT, TitledBorder.TOP));

		WidgetProperties.buildConstraints(c, 0, 0, 1, 1, 1, 1);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(pictographic, c);

		WidgetProperties.buildConstraints(c, 0, 1, 1, 1, 1, 1);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(symbolic, c);

		WidgetProperties.buildConstraints(c, 0, 2, 1, 1, 1, 1);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(soundLoan, c);

		WidgetProperties.buildConstraints(c, 0, 3, 1, 1, 1, 1);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(soundMeaning, c);

		WidgetProperties.buildConstraints(c, 0, 4, 1, 1, 1, 1);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(meaningMeaning, c);

		WidgetProperties.buildConstraints(c, 0, 5, 1, 1, 1, 1);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(unknown, c);
		
		WidgetProperties.buildConstraints(c, 0, 6, 1, 1, 1, 1);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(reclarified, c);

		jp.add(pictographic);
		jp.add(symbolic);
		jp.add(soundLoan);
		jp.add(soundMeaning);
		jp.add(meaningMeaning);
		jp.add(unknown);
		jp.add(reclarified);

		return jp;
	}

	/**
	 * Places the 24 stroke rows in groups of three. The first row of each group gets zero insets
	 * and the next two get a left inset of 60. The values given to buildConstraints step 0, 1, 2
	 * in one argument and advance the other argument by one per group.
	 */
	public JPanel buildStrokePanel()
	{
		JPanel jp = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		jp.setLayout(gridbag);
		// Unlike the other sub-panels, this width comes from WIDTH_BOX rather than a literal.
		Dimension panelDim = new Dimension(WIDTH_BOX, 210);
		jp.setPreferredSize(panelDim);
		jp.setMinimumSize(panelDim);
		jp.setMaximumSize(panelDim);

		jp.setBorder(BorderFactory.createTitledBorder(new OvalBorder(10, 10), I18N.STROKE_NUMBER, TitledBorder.LEFT,
			TitledBorder.TOP));

		WidgetProperties.buildConstraints(c, 0, 0, 1, 1, 1, 1);
		// c is one object reused for every row, so each block sets its own insets instead of
		// relying on what the previous block left.
		c.insets = new Insets(0, 0, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(oneStroke, c);
		// Only oneStroke is shrunk, to 40 by 20. The other 23 rows keep PanelLabel's preferred
		// size of 240 by 30.
		oneStroke.setPreferredSize(new Dimension(40, 20)); // HARDCODED
		WidgetProperties.buildConstraints(c, 1, 0, 1, 1, 1, 1);
		// The 60 pixel left inset separates the second and third rows of a group from the row
		// before them.
		c.insets = new Insets(0, 60, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(twoStroke, c);
		WidgetProperties.buildConstraints(c, 2, 0, 1, 1, 1, 1);
		c.insets = new Insets(0, 60, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(threeStroke, c);

		WidgetProperties.buildConstraints(c, 0, 1, 1, 1, 1, 1);
		c.insets = new Insets(0, 0, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(fourStroke, c);

		WidgetProperties.buildConstraints(c, 1, 1, 1, 1, 1, 1);
		c.insets = new Insets(0, 60, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(fiveStroke, c);
		WidgetProperties.buildConstraints(c, 2, 1, 1, 1, 1, 1);
		c.insets = new Insets(0, 60, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(sixStroke, c);

		WidgetProperties.buildConstraints(c, 0, 2, 1, 1, 1, 1);
		c.insets = new Insets(0, 0, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(sevenStroke, c);

		WidgetProperties.buildConstraints(c, 1, 2, 1, 1, 1, 1);
		c.insets = new Insets(0, 60, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(eightStroke, c);
		WidgetProperties.buildConstraints(c, 2, 2, 1, 1, 1, 1);
		c.insets = new Insets(0, 60, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(nineStroke, c);

		WidgetProperties.buildConstraints(c, 0, 3, 1, 1, 1, 1);
		c.insets = new Insets(0, 0, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(tenStroke, c);

		WidgetProperties.buildConstraints(c, 1, 3, 1, 1, 1, 1);
		c.insets = new Insets(0, 60, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(elevenStroke, c);
		WidgetProperties.buildConstraints(c, 2, 3, 1, 1, 1, 1);
		c.insets = new Insets(0, 60, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(twelveStroke, c);

		WidgetProperties.buildConstraints(c, 0, 4, 1, 1, 1, 1);
		c.insets = new Insets(0, 0, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(thirteenStroke, c);

		WidgetProperties.buildConstraints(c, 1, 4, 1, 1, 1, 1);
		c.insets = new Insets(0, 60, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(fourteenStroke, c);
		WidgetProperties.buildConstraints(c, 2, 4, 1, 1, 1, 1);
		c.insets = new Insets(0, 60, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(fifteenStroke, c);

		WidgetProperties.buildConstraints(c, 0, 5, 1, 1, 1, 1);
		c.insets = new Insets(0, 0, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(sixteenStroke, c);

		WidgetProperties.buildConstraints(c, 1, 5, 1, 1, 1, 1);
		c.insets = new Insets(0, 60, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(seventeenStroke, c);
		WidgetProperties.buildConstraints(c, 2, 5, 1, 1, 1, 1);
		c.insets = new Insets(0, 60, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(eighteenStroke, c);
		
		WidgetProperties.buildConstraints(c, 0, 6, 1, 1, 1, 1);
		c.insets = new Insets(0, 0, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(nineteenStroke, c);

		WidgetProperties.buildConstraints(c, 1, 6, 1, 1, 1, 1);
		c.insets = new Insets(0, 60, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(twentyStroke, c);
		WidgetProperties.buildConstraints(c, 2, 6, 1, 1, 1, 1);
		c.insets = new Insets(0, 60, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(twentyOneStroke, c);

		WidgetProperties.buildConstraints(c, 0, 7, 1, 1, 1, 1);
		c.insets = new Insets(0, 0, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(twentyTwoStroke, c);

		WidgetProperties.buildConstraints(c, 1, 7, 1, 1, 1, 1);
		c.insets = new Insets(0, 60, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(twentyThreeStroke, c);
		WidgetProperties.buildConstraints(c, 2, 7, 1, 1, 1, 1);
		c.insets = new Insets(0, 60, 0, 0);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(twentyFourStroke, c);

		// The trailing numbers are the positions in jp's child order, which follow stroke count
		// minus one. The same order is used by strokePanels in populate.
		jp.add(oneStroke); // 0
		jp.add(twoStroke); // 1
		jp.add(threeStroke); // 2
		jp.add(fourStroke); // 3
		jp.add(fiveStroke); // 4
		jp.add(sixStroke); // 5
		jp.add(sevenStroke); // 6
		jp.add(eightStroke); // 7
		jp.add(nineStroke); // 8
		jp.add(tenStroke); // 9
		jp.add(elevenStroke); // 10
		jp.add(twelveStroke); // 11
		jp.add(thirteenStroke); // 12
		jp.add(fourteenStroke); // 13
		jp.add(fifteenStroke); // 14
		jp.add(sixteenStroke); // 15
		jp.add(seventeenStroke); // 16
		jp.add(eighteenStroke); // 17
		jp.add(nineteenStroke);// 18
		// The remaining five rows continue the same sequence at positions 19 to 23.
		jp.add(twentyStroke);
		jp.add(twentyOneStroke);
		jp.add(twentyTwoStroke);
		jp.add(twentyThreeStroke);
		jp.add(twentyFourStroke);

		return jp;
	}

	/**
	 * Every provider is built over indices 1 to charCount and asked only for
	 * getTotalCharacterNumber, and each figure is divided by the grand total. For example, 120
	 * characters with 37 radicals gives 37 / 120f = 0.3083, which setText shows as 30.8%. A grand
	 * total of 0 turns each zero figure into 0 / 0f, which is NaN and which setText shows as 0.0%.
	 */
	public void populate(IMapProvider imp)
	{
		// FOR ALL CHARACTERS
		int charCount = imp.getCharacterNumber();
		// The total is counted through NoFilterDataProvider rather than taken from charCount, so
		// every percentage is relative to what the unfiltered provider reports over the same
		// range.
		int totalNumber = new NoFilterDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		allCharacters.setText(totalNumber, 1);

		// FOR RADICALS
		int radicalNbr = new RadicalDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		// The cast to float makes this a floating-point division. Plain int division would give 0
		// for every figure below the total.
		radical.setText(radicalNbr, radicalNbr / (float)totalNumber);

		int nonRadicalNbr = new NonRadicalDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		notRadical.setText(nonRadicalNbr, nonRadicalNbr / (float)totalNumber);

		// FOR SIMPLIFIED CLASSICAL
		int simpEqualClassic = new SimpEqualClassicDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		// Each of these two shares is taken over the grand total on its own, and nothing here
		// makes them add up to 100%.
		simplifiedEqualClassic.setText(simpEqualClassic, simpEqualClassic / (float)totalNumber);
		int simpDifferentClassic = new SimpDifferentClassicDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		simplifiedDiffClassic.setText(simpDifferentClassic, simpDifferentClassic / (float)totalNumber);

		// FOR CHAR TYPE
		int[] typeCounts = new int[7];
		// max and min return indices. typePanels maps those indices back to the row they refer to.
		PanelLabel[] typePanels = new PanelLabel[7];
		typePanels[0] = pictographic;
		typePanels[1] = symbolic;
		typePanels[2] = soundLoan;
		typePanels[3] = soundMeaning;
		typePanels[4] = meaningMeaning;
		typePanels[5] = unknown;
		typePanels[6] = reclarified;

		int pictographicNbr = new PictographicDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		typeCounts[0] = pictographicNbr;
		pictographic.setText(pictographicNbr, pictographicNbr / (float)totalNumber);
		int symbolicNbr = new SymbolicDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		typeCounts[1] = symbolicNbr;
		symbolic.setText(symbolicNbr, symbolicNbr / (float)totalNumber);
		int soundLoanNbr = new SoundLoanDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		typeCounts[2] = soundLoanNbr;
		soundLoan.setText(soundLoanNbr, soundLoanNbr / (float)totalNumber);
		int soundMeaningNbr = new SoundMeaningDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		typeCounts[3] = soundMeaningNbr;
		soundMeaning.setText(soundMeaningNbr, soundMeaningNbr / (float)totalNumber);
		int meaningMeaningNbr = new MeaningMeaningDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		typeCounts[4] = meaningMeaningNbr;
		meaningMeaning.setText(meaningMeaningNbr, meaningMeaningNbr / (float)totalNumber);
		int unknownNbr = new UnknownDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		typeCounts[5] = unknownNbr;
		unknown.setText(unknownNbr, unknownNbr / (float)totalNumber);
		int reclarifiedNbr = new ReclarifiedDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		typeCounts[6] = reclarifiedNbr;
		reclarified.setText(reclarifiedNbr, reclarifiedNbr / (float)totalNumber);

		// typeCounts and typePanels share indices, so the entry at index i in one must describe the
		// label at index i in the other. Reordering one array without the other bolds the wrong row.
		int max = max(typeCounts);
		// Both methods keep the first index on ties, so if all seven counts are equal, both return
		// 0 and only pictographic is bolded. For example, counts {40, 12, 3, 95, 7, 0, 2} give max
		// 3 (soundMeaning) and min 5 (unknown).
		int min = min(typeCounts);
		// Nothing in this class restores the plain font, so a row bolded by one populate call
		// stays bold and blue after a later call picks other rows.
		typePanels[max].setTextInBold();
		typePanels[min].setTextInBold();

		// FOR STROKES
		int[] strokeCounts = new int[MAX_STROKES];
		PanelLabel[] strokePanels = new PanelLabel[MAX_STROKES];
		strokePanels[0] = oneStroke;
		strokePanels[1] = twoStroke;
		strokePanels[2] = threeStroke;
		strokePanels[3] = fourStroke;
		strokePanels[4] = fiveStroke;
		strokePanels[5] = sixStroke;
		strokePanels[6] = sevenStroke;
		strokePanels[7] = eightStroke;
		strokePanels[8] = nineStroke;
		strokePanels[9] = tenStroke;
		strokePanels[10] = elevenStroke;
		strokePanels[11] = twelveStroke;
		strokePanels[12] = thirteenStroke;
		strokePanels[13] = fourteenStroke;
		strokePanels[14] = fifteenStroke;
		strokePanels[15] = sixteenStroke;
		strokePanels[16] = seventeenStroke;
		strokePanels[17] = eighteenStroke;
		strokePanels[18] = nineteenStroke;
		strokePanels[19] = twentyStroke;
		strokePanels[20] = twentyOneStroke;
		strokePanels[21] = twentyTwoStroke;
		strokePanels[22] = twentyThreeStroke;
		strokePanels[23] = twentyFourStroke;

		// Each stroke figure follows the same three steps: count over 1 to charCount, store it at
		// index stroke count minus one, then show it with its share of the total.
		int oneStrokeNbr = new OneStrokeDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		strokeCounts[0] = oneStrokeNbr;
		oneStroke.setText(oneStrokeNbr, oneStrokeNbr / (float)totalNumber);
		int twoStrokesNbr = new TwoStrokesDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		strokeCounts[1] = twoStrokesNbr;
		twoStroke.setText(twoStrokesNbr, twoStrokesNbr / (float)totalNumber);
		int threeStrokesNbr = new ThreeStrokesDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		strokeCounts[2] = threeStrokesNbr;
		threeStroke.setText(threeStrokesNbr, threeStrokesNbr / (float)totalNumber);
		int fourStrokesNbr = new FourStrokesDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		strokeCounts[3] = fourStrokesNbr;
		fourStroke.setText(fourStrokesNbr, fourStrokesNbr / (float)totalNumber);
		int fiveStrokesNbr = new FiveStrokesDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		strokeCounts[4] = fiveStrokesNbr;
		fiveStroke.setText(fiveStrokesNbr, fiveStrokesNbr / (float)totalNumber);
		int sixStrokesNbr = new SixStrokesDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		strokeCounts[5] = sixStrokesNbr;
		sixStroke.setText(sixStrokesNbr, sixStrokesNbr / (float)totalNumber);
		int sevenStrokesNbr = new SevenStrokesDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		strokeCounts[6] = sevenStrokesNbr;
		sevenStroke.setText(sevenStrokesNbr, sevenStrokesNbr / (float)totalNumber);
		int eightStrokesNbr = new EightStrokesDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		strokeCounts[7] = eightStrokesNbr;
		eightStroke.setText(eightStrokesNbr, eightStrokesNbr / (float)totalNumber);
		int nineStrokesNbr = new NineStrokesDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		strokeCounts[8] = nineStrokesNbr;
		nineStroke.setText(nineStrokesNbr, nineStrokesNbr / (float)totalNumber);
		int tenStrokesNbr = new TenStrokesDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		strokeCounts[9] = tenStrokesNbr;
		tenStroke.setText(tenStrokesNbr, tenStrokesNbr / (float)totalNumber);
		int elevenStrokesNbr = new ElevenStrokesDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		strokeCounts[10] = elevenStrokesNbr;
		elevenStroke.setText(elevenStrokesNbr, elevenStrokesNbr / (float)totalNumber);
		int twelveStrokesNbr = new TwelveStrokesDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		strokeCounts[11] = twelveStrokesNbr;
		twelveStroke.setText(twelveStrokesNbr, twelveStrokesNbr / (float)totalNumber);
		int thirteenStrokesNbr = new ThirteenStrokesDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		strokeCounts[12] = thirteenStrokesNbr;
		thirteenStroke.setText(thirteenStrokesNbr, thirteenStrokesNbr / (float)totalNumber);
		int fourteenStrokesNbr = new FourteenStrokesDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		strokeCounts[13] = fourteenStrokesNbr;
		fourteenStroke.setText(fourteenStrokesNbr, fourteenStrokesNbr / (float)totalNumber);
		int fifteenStrokesNbr = new FifteenStrokesDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		strokeCounts[14] = fifteenStrokesNbr;
		fifteenStroke.setText(fifteenStrokesNbr, fifteenStrokesNbr / (float)totalNumber);
		int sixteenStrokesNbr = new SixteenStrokesDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		strokeCounts[15] = sixteenStrokesNbr;
		sixteenStroke.setText(sixteenStrokesNbr, sixteenStrokesNbr / (float)totalNumber);
		int seventeenStrokesNbr = new SeventeenStrokesDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		strokeCounts[16] = seventeenStrokesNbr;
		seventeenStroke.setText(seventeenStrokesNbr, seventeenStrokesNbr / (float)totalNumber);
		int eighteenStrokesNbr = new EighteenStrokesDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		strokeCounts[17] = eighteenStrokesNbr;
		eighteenStroke.setText(eighteenStrokesNbr, eighteenStrokesNbr / (float)totalNumber);
		int nineteenStrokesNbr = new NineteenStrokesDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		strokeCounts[18] = nineteenStrokesNbr;
		nineteenStroke.setText(nineteenStrokesNbr, nineteenStrokesNbr / (float)totalNumber);
		
		int twentyStrokesNbr = new TwentyStrokesDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		strokeCounts[19] = twentyStrokesNbr;
		twentyStroke.setText(twentyStrokesNbr, twentyStrokesNbr / (float)totalNumber);
		int twentyOneStrokesNbr = new TwentyOneStrokesDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		strokeCounts[20] = twentyOneStrokesNbr;
		twentyOneStroke.setText(twentyOneStrokesNbr, twentyOneStrokesNbr / (float)totalNumber);

		int twentyTwoStrokesNbr = new TwentyTwoStrokesDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		strokeCounts[21] = twentyTwoStrokesNbr;
		twentyTwoStroke.setText(twentyTwoStrokesNbr, twentyTwoStrokesNbr / (float)totalNumber);
		int twentyThreeStrokesNbr = new TwentyThreeStrokesDataProvider(imp, 1, charCount)
			.getTotalCharacterNumber();
		strokeCounts[22] = twentyThreeStrokesNbr;
		twentyThreeStroke.setText(twentyThreeStrokesNbr, twentyThreeStrokesNbr / (float)totalNumber);
		int twentyFourStrokesNbr = new TwentyFourStrokesDataProvider(imp, 1, charCount).getTotalCharacterNumber();
		strokeCounts[23] = twentyFourStrokesNbr;
		twentyFourStroke.setText(twentyFourStrokesNbr, twentyFourStrokesNbr / (float)totalNumber);

		// The same index pairing as in the type section applies to strokeCounts and strokePanels.
		// Whichever stroke counts are highest and lowest get bold blue text.
		int maxStroke = max(strokeCounts);
		int minStroke = min(strokeCounts);
		// When several stroke counts tie for lowest, for example three counts of 0, only the one
		// with the fewest strokes is bolded, because min keeps the first index.
		strokePanels[maxStroke].setTextInBold();
		strokePanels[minStroke].setTextInBold();
	}

	/**
	 * Returns the index of the largest value. It scans from index 1 and replaces the candidate
	 * only on a strictly larger value, so ties keep the earliest index; {5, 9, 9, 2} gives 1. An
	 * array of length 1 returns 0 straight away, and an empty array also yields 0 because the loop
	 * never runs.
	 */
	private int max(int[] counts)
	{
		int maxKey = 0;

		if (counts.length == 1)
		{
			return 0;
		}
		else
		{
			for (int i = 1; i < counts.length; i++)
			{
				if (counts[i] > counts[maxKey])
				{
					maxKey = i;
				}
			}
		}

		return maxKey;
	}

	/**
	 * Works like max but uses a strict less-than, so ties again keep the earliest index. For
	 * example, {5, 9, 9, 2} gives 3 and {4, 1, 1} gives 1.
	 */
	private int min(int[] counts)
	{
		int minKey = 0;
		if (counts.length == 1)
		{
			return 0;
		}
		else
		{
			for (int i = 1; i < counts.length; i++)
			{
				if (counts[i] < counts[minKey])
				{
					minKey = i;
				}
			}
		}

		return minKey;
	}

	/**
	 * Applies c to the five sub-panels and to each PanelLabel. A PanelLabel paints the color
	 * because it is opaque while its three inner JLabels are not. The method returns unchanged if
	 * buildAll has not run, since the sub-panel fields are still null then, or if c is null. The
	 * outer panel keeps the TAB_COLOR set in buildAll.
	 */
	public void setColor(Color c)
	{
		if (!panelBuilt)
		{
			return;
		}
		
		if (c != null)
		{
			allPanel.setBackground(c);
			radicalPanel.setBackground(c);
			simpClassicPanel.setBackground(c);
			typePanel.setBackground(c);
			strokePanel.setBackground(c);

			// This list must name every PanelLabel field. A row left out would keep its old
			// background inside a recolored box.
			allCharacters.setBackground(c);
			radical.setBackground(c);
			notRadical.setBackground(c);
			simplifiedEqualClassic.setBackground(c);
			simplifiedDiffClassic.setBackground(c);
			pictographic.setBackground(c);
			symbolic.setBackground(c);
			soundLoan.setBackground(c);
			soundMeaning.setBackground(c);
			reclarified.setBackground(c);
			unknown.setBackground(c);
			meaningMeaning.setBackground(c);
			oneStroke.setBackground(c);
			twoStroke.setBackground(c);
			threeStroke.setBackground(c);
			fourStroke.setBackground(c);
			fiveStroke.setBackground(c);
			sixStroke.setBackground(c);
			sevenStroke.setBackground(c);
			eightStroke.setBackground(c);
			nineStroke.setBackground(c);
			tenStroke.setBackground(c);
			elevenStroke.setBackground(c);
			twelveStroke.setBackground(c);
			thirteenStroke.setBackground(c);
			fourteenStroke.setBackground(c);
			fifteenStroke.setBackground(c);
			sixteenStroke.setBackground(c);
			seventeenStroke.setBackground(c);
			eighteenStroke.setBackground(c);
			nineteenStroke.setBackground(c);
			twentyStroke.setBackground(c);
			twentyOneStroke.setBackground(c);
			twentyTwoStroke.setBackground(c);
			twentyThreeStroke.setBackground(c);
			twentyFourStroke.setBackground(c);
		}
	}

	/**
	 * One statistics row made of a caption, a count and a percentage. The caption and count are
	 * anchored west and the percentage east. Each row is created once as a field of
	 * StatisticsPanel, which afterwards changes only its text, fonts and colors.
	 */
	private class PanelLabel extends JPanel
	{
		/**
		 * labelFont and nbrFont are both plain Arial 12. The percentage uses the first and the
		 * count the second, and setTextInBold switches both to nbrBoldFont. The caption uses
		 * neither; it keeps a plain form of its default font.
		 */
		private final Font labelFont = new Font("arial", Font.PLAIN, 12);
		private final Font nbrBoldFont = new Font("arial", Font.BOLD, 12);
		private final Font nbrFont = new Font("arial", Font.PLAIN, 12);
		/**
		 * Every row prefers and requires 240 by 30 whatever caption size is passed in, because
		 * labelDim sizes only the caption.
		 */
		private final Dimension panelDim = new Dimension(240, 30);

		private JLabel label = new JLabel();
		private JLabel number = new JLabel();
		private JLabel percentage = new JLabel();

		PanelLabel(String text, Dimension labelDim)
		{
			super();

			// Opaque so that the background set by setColor is painted. The inner labels are made
			// non-opaque below so the background shows through them.
			setOpaque(true);

			GridBagLayout gridbag = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();

			setLayout(gridbag);
			setPreferredSize(panelDim);
			setMinimumSize(panelDim);

			label.setPreferredSize(labelDim);
			label.setMinimumSize(labelDim);
			label.setMaximumSize(labelDim);
			// deriveFont(Font.PLAIN) keeps the default font's family and size but drops any bold
			// style.
			label.setFont(label.getFont().deriveFont(Font.PLAIN));

			WidgetProperties.buildConstraints(c, 0, 0, 1, 1, 0, 1);
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.WEST;
			gridbag.setConstraints(label, c);

			WidgetProperties.buildConstraints(c, 1, 0, 1, 1, 1, 1);
			// Five pixels separate the count from the caption. The percentage gets 10 pixels on
			// its right and is anchored EAST within its cell.
			c.insets = new Insets(0, 5, 0, 0);
			c.fill = GridBagConstraints.NONE;
			c.anchor = GridBagConstraints.WEST;
			gridbag.setConstraints(number, c);

			WidgetProperties.buildConstraints(c, 2, 0, 1, 1, 1, 1);
			c.insets = new Insets(0, 0, 0, 10);
			c.fill = GridBagConstraints.NONE;
			c.anchor = GridBagConstraints.EAST;
			gridbag.setConstraints(percentage, c);

			add(label);
			add(number);
			add(percentage);

			// The caption is the given text followed by a space and a colon.
			label.setText(text + " :");
			label.setOpaque(false);
			number.setOpaque(false);
			number.setFont(nbrFont);
			percentage.setOpaque(false);
			percentage.setFont(labelFont);
		}

		/**
		 * Writes the count as decimal text and the share as a percentage with one decimal. For
		 * example, a prct of 0.30833 times 1000 is 308.33, the cast drops it to 308, and 308 / 10f
		 * prints as 30.8%. A prct of 0.99999 gives 99.9%, not 100.0%, while a prct of exactly 1
		 * gives 100.0%.
		 */
		private void setText(int nbr, float prct)
		{
			// percentage truncated to one decimal place
			int temp = (int)(prct * 1000);
			number.setText(nbr + "");
			percentage.setText((temp / 10f) + "%");
		}

		/**
		 * Marks a row as an extreme of its group: the count and percentage switch to bold Arial 12
		 * in blue, while the caption is left unchanged.
		 */
		private void setTextInBold()
		{
			percentage.setFont(nbrBoldFont);
			percentage.setForeground(Color.BLUE);
			number.setFont(nbrBoldFont);
			number.setForeground(Color.BLUE);
		}
	}
}
