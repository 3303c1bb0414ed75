/*
 * Tab panel that shows three help labels above a scrollable grid of characters whose serial
 * numbers come from a separate grid. buildAll must run before populate, because populate hands a
 * new TwoDimDicoTableModel to the table that buildAll creates; setSerialNumbers should run before
 * populate, as the model is built from whatever grid is stored at that moment. The static
 * initSerialNumbers methods build that grid from the CloseCharacterReader rows, padding blanks
 * with empty strings.
 */
package ixteVel.Client.Swing;

import Common.Swing.WidgetProperties;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ixteVel.Client.CloseCharacterReader;
import ixteVel.Client.I18N;
import ixteVel.Client.Model.TwoDimDicoTableModel;

import org.apache.log4j.Logger;

public class CloseCharacterPanel extends JPanel {
	Dimension dim = new Dimension(450, 390);

	public static final int COLUMN_NUMBER = 10;
	static Map mapKey = new HashMap();

	private boolean panelBuilt = false;
	private MainFrame mainFrame;

	private TwoDimDicoTableModel model;
	private TwoDimensionJTable table;
	private JScrollPane scrollPane;
	private String[][] serialNumbers;

	public static Logger logger = Logger.getLogger(CloseCharacterPanel.class
			.toString());

	CloseCharacterPanel(MainFrame mainFrame) {

		this.mainFrame = mainFrame;

	}

	/**
	 * Creates the table, labels and layout and sets panelBuilt at the end, which isPanelBuilt
	 * reports so callers can tell whether this has run.
	 */
	public void buildAll() {
		model = new TwoDimDicoTableModel();
		table = new TwoDimensionJTable(mainFrame);
		table.setTableHeader(null);
		scrollPane = new JScrollPane(table);
		scrollPane.setPreferredSize(dim);
		scrollPane.setMinimumSize(dim);
		JLabel explanation1 = new JLabel(I18N.TO_VIEW_A_CARD);
		explanation1.setBackground(mainFrame.getCurrentColor());
		explanation1.setFont(explanation1.getFont().deriveFont(Font.PLAIN,
				12.0f));

		JLabel explanation2 = new JLabel(I18N.TO_HEAR_A_CHARACTER);
		explanation2.setBackground(mainFrame.getCurrentColor());
		explanation2.setFont(explanation2.getFont().deriveFont(Font.PLAIN,
				12.0f));

		JLabel explanation3 = new JLabel(I18N.TO_ADD_A_CHARACTER);
		explanation3.setBackground(mainFrame.getCurrentColor());
		explanation3.setFont(explanation1.getFont().deriveFont(Font.PLAIN,
				12.0f));

		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc2 = new GridBagConstraints();

		setLayout(gbl);

		WidgetProperties.buildConstraints(gbc2, 0, 0, 1, 1, 1, 1);
		gbc2.insets = new Insets(10, 15, 0, 0);
		gbc2.fill = GridBagConstraints.NONE;
		gbc2.anchor = GridBagConstraints.WEST;
		gbl.setConstraints(explanation1, gbc2);
		add(explanation1);

		WidgetProperties.buildConstraints(gbc2, 0, 1, 1, 1, 1, 1);
		gbc2.insets = new Insets(0, 15, 0, 0);
		gbc2.fill = GridBagConstraints.NONE;
		gbc2.anchor = GridBagConstraints.WEST;
		gbl.setConstraints(explanation2, gbc2);
		add(explanation2);

		WidgetProperties.buildConstraints(gbc2, 0, 2, 2, 1, 1, 1);
		gbc2.insets = new Insets(0, 15, 0, 0);
		gbc2.fill = GridBagConstraints.NONE;
		gbc2.anchor = GridBagConstraints.WEST;
		gbl.setConstraints(explanation3, gbc2);
		add(explanation3);

		WidgetProperties.buildConstraints(gbc2, 0, 3, 1, 1, 1, 96);
		gbc2.insets = new Insets(5, 10, 10, 10);
		gbc2.fill = GridBagConstraints.VERTICAL;
		gbc2.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(scrollPane, gbc2);
		add(scrollPane);

		setBackground(MainFrame.TAB_COLOR);

		panelBuilt = true;

	}

	public boolean isPanelBuilt() {
		return panelBuilt;
	}

	public static String[][] initSerialNumbers() {
		String[][] res = null;

		List<List<String>> rows = new CloseCharacterReader().getSerialNumbers();
		// The grid is rows.size() by 8 and pre-filled with ""; a row shorter than 8 leaves its
		// trailing cells empty, and one longer than 8 would overflow the array. Example: rows of 3
		// and 8 entries give a 2x8 grid whose first row ends in five "" cells.
		res = initSerialNumbers(rows.size(), 8);

		int i = 0;
		for (Iterator<List<String>> iter = rows.iterator(); iter.hasNext();) {
			List<String> row = iter.next();

			for (int j = 0; j < row.size(); j++) {
				res[i][j] = row.get(j);
			}

			i++;
		}

		return res;
	}

	/**
	 * Cells start as "" rather than null; lineNumber 0 gives an empty outer array.
	 */
	public static String[][] initSerialNumbers(int lineNumber, int colNumber) {
		String[][] res = new String[lineNumber][colNumber];

		for (int i = 0; i < lineNumber; i++)
		{
			for (int j = 0; j < colNumber; j++) {
				res[i][j] = "";
			}
		}

		return res;
	}

	public void setSerialNumbers(String[][] serialNumbers) {
		this.serialNumbers = serialNumbers;
	}

	/**
	 * Replaces the model on each call, so the table shows the given characters with the stored
	 * serial numbers, then reapplies the font through the table's cell renderer.
	 */
	public void populate(String[][] characters, Font font) {
		model = new TwoDimDicoTableModel(characters, serialNumbers);

		table.setModel(model);
		table.setCellRenderer(font);
	}

	public void changeCharacterFont(Font font) {
		// Does nothing before buildAll has created the table.
		if (table != null) {
			table.setCellRenderer(font);
		}
	}

	public String getToolTipText(String serialNumber) {
		return mainFrame.getToolTipText(serialNumber);
	}

}
