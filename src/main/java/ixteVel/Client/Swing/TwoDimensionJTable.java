/*
 * Shows a grid of characters from a TwoDimDicoTableModel in square 54-pixel cells, one selectable
 * cell at a time, with a custom renderer that colours radical cells and blanks empty ones. Moving
 * the mouse over a non-empty cell selects it, stores its serial number in the shared serialNumber
 * field, updates the frame's sound and enables the sound action. A left click then opens that
 * serial number's flashcard tab. A middle or right press or release shows a popup whose actions
 * work on the same stored serial number.
 */
package ixteVel.Client.Swing;

import Common.IConstant;
import Common.Swing.AAction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import ixteVel.Client.ActionFactory;
import ixteVel.Client.I18N;
import ixteVel.Client.Model.ITableModel;
import ixteVel.Client.Model.TwoDimDicoTableModel;

import org.apache.log4j.Logger;

/**
 * This class implements dictionary's JTable Does highlight element Does open a
 * popup window if click with mouse button 2 or 3 Does change cursor and select
 * element, if click on a not empty cell Does change value udapteSound if
 * needed,
 */
@SuppressWarnings("serial")
public class TwoDimensionJTable extends JTable {
	
	/**
	 * Also used as each column's preferred width in setCellRenderer, so cells come out square.
	 */
	private final int ROW_HEIGHT = 54;
	private final int ROW_WIDTH = 54;
	
	/** Background color of radical cells */
	private final Color RADICAL_COLOR = new Color(255, 255, 153);
	/** The parent of this object */
	private MainFrame mainFrame;
	/** The contextual menu displayed by right or middle clicking into the JTable */
	private JPopupMenu contextualMenu;

	/** Serial Number of the current element */
	String serialNumber;
	/**
	 * Kept beside JTable's own model and cast to ITableModel for serial number lookups, so any
	 * model given to setModel must implement ITableModel.
	 */
	TableModel model;

	/**
	 * Puts one shared renderer on every column that exists when it is called. It should run after
	 * the model has its columns, because later columns keep the default renderer.
	 */
	public void setCellRenderer(Font font) {
		DefaultTableCellRenderer tdcr = initCellRenderer(font);
		TableColumnModel cm = getColumnModel();
		for (int i = 0; i < model.getColumnCount(); i++) {
			cm.getColumn(i).setPreferredWidth(ROW_WIDTH);
			cm.getColumn(i).setCellRenderer(tdcr);
		}
	}

	/**
	 * @param _font
	 * @return the new cell renderer
	 */
	public DefaultTableCellRenderer initCellRenderer(final Font _font) {

		// One component paints every cell, so each branch must reset background, cursor and
		// tooltip, or values from the previously painted cell would carry over.
		DefaultTableCellRenderer fontRenderer = new DefaultTableCellRenderer() {

			public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {

				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
					column);

				// Cells holding "" or "0" count as empty. They get the frame's current colour and
				// no tooltip, while filled cells get a 34-point plain version of the given font.
				if (!"".equals(value) && !"0".equals(value)) {
					if (table != null) {
						String _serialNumber = ((ITableModel) model).getSerialNumber(row, column);
						
						setFont(_font.deriveFont(Font.PLAIN, 34.0f));
						setHorizontalAlignment(CENTER);
						setForeground(Color.black);
						// A selected cell keeps the selection background set by the super call.
						if (!isCellSelected(row,column)) {
							if (mainFrame.isRadical(_serialNumber))
								setBackground(RADICAL_COLOR);
							else
								setBackground(Color.white);
						}
						// The serial number is looked up on its own, so a filled cell can still
						// have a blank serial number and get no tooltip.
						if (!"".equals(_serialNumber) && !"0".equals(_serialNumber))
							setToolTipText(mainFrame.getToolTipText(_serialNumber));
					}
				} else {
					setBackground(mainFrame.getCurrentColor());
					setCursor(IConstant.defaultCursor);
					setToolTipText("");
				}
				return this;
			}
		};

		return fontRenderer;
	}

	public static Logger logger = Logger
		.getLogger(TwoDimensionJTable.class.toString());

	/**
	 * Popup entry that passes the outer table's last stored serial number to the outer mainFrame.
	 */
	private class AddCharacterToList extends AAction {
		MainFrame parent;

		AddCharacterToList(MainFrame parent, ImageIcon icon) {
			super(I18N.ADD_CHARACTER_TO_LIST, icon);
			this.parent = parent;
		}

		public void actionPerformed(ActionEvent e) {
			mainFrame.addCharacterToList(getSerialNumber());
		}
	}

	/**
	 * Creates the popup and records the model first, so the public constructor can fill the menu.
	 */
	private TwoDimensionJTable(TwoDimDicoTableModel model) {
		super(model);
		contextualMenu = new JPopupMenu();
		this.model=model;
	}

	/**
	 * Needs a mainFrame that already provides the sound action, which is fetched here and placed
	 * first in the popup.
	 */
	TwoDimensionJTable(MainFrame mainFrame) {

		this(new TwoDimDicoTableModel());

		this.mainFrame = mainFrame;

		AAction addCharacterToList = new AddCharacterToList(this.mainFrame, ActionFactory.ADD_ICON_BIG);
		AAction play = this.mainFrame.getAction(I18N.SOUND);

		contextualMenu.add( play);
		contextualMenu.add( addCharacterToList);
		
		setRowHeight(ROW_HEIGHT);

		setCellSelectionEnabled(true);
		setColumnSelectionAllowed(true);
		setRowSelectionAllowed(true);
        setSelectionMode(
            ListSelectionModel.SINGLE_SELECTION);
		
		setAutoResizeMode(AUTO_RESIZE_OFF);
		getTableHeader().setResizingAllowed(false);
		getTableHeader().setReorderingAllowed(false);

		addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent e) {

				// The popup is shown on both press and release of the middle or right button, with
				// no popup-trigger check.
				boolean middle = (e.getButton() == MouseEvent.BUTTON2);
				boolean right = (e.getButton() == MouseEvent.BUTTON3);
				if (middle || right)
					maybeShowPopup(e);
			}

			public void mouseReleased(java.awt.event.MouseEvent e) {

				boolean middle = (e.getButton() == MouseEvent.BUTTON2);
				boolean right = (e.getButton() == MouseEvent.BUTTON3);
				if (middle || right)
					maybeShowPopup(e);
			}

			public void mouseClicked(java.awt.event.MouseEvent e) {

				// Uses the current selection rather than the click point. Hovering has normally
				// already selected the cell under the cursor.
				int column = getSelectedColumn();
				int row = getSelectedRow();

				serialNumber = ((ITableModel) model).getSerialNumber(row, column);

				boolean left = e.getButton() == MouseEvent.BUTTON1;

				// Only a left click on a non-empty serial number gets past this test.
				if (left && (!("".equals(serialNumber))&&(!("0".equals(serialNumber))))) {

					if (e.getButton() == MouseEvent.BUTTON1) {
						mainFrame.viewFlashcardTab(serialNumber, true);
					}
					if (e.getButton() == MouseEvent.BUTTON2) {
						mainFrame.updateSound(serialNumber);
					} else if (e.getButton() == MouseEvent.BUTTON3) {
						mainFrame.updateSound(serialNumber);
					}

				}
			}
		});

		addMouseMotionListener(new MouseMotionListener() {

			public void mouseMoved(MouseEvent e) {

				// Any mouse movement hides the popup, so it stays only while the pointer is still.
				contextualMenu.setVisible(false);

				int columnNumber = getColumnModel().getColumnIndexAtX(e.getX());
				Point pt = new Point(e.getX(), e.getY());

				int rowNumber = rowAtPoint(pt);
				String currentString = (String) model.getValueAt(rowNumber, columnNumber);

				if (!("".equals(currentString)) && !("0".equals(currentString))) {
					setCursor(IConstant.handCursor);
					// Selecting on hover keeps serialNumber and the enabled sound action matched
					// to the cell under the cursor.
					changeSelection(rowNumber, columnNumber, false, false);
					serialNumber = ((ITableModel) model).getSerialNumber(rowNumber,
						columnNumber);
					mainFrame.updateSound(serialNumber);
					mainFrame.enableAction(I18N.SOUND, true);
				} else {
					setCursor(IConstant.defaultCursor);
				}
			}

			public void mouseDragged(MouseEvent e) {}
		});
	}

	private void maybeShowPopup(MouseEvent e) {

		contextualMenu.show(e.getComponent(), e.getX(), e.getY());
	}

	/**
	 * JTable's own constructor also calls this override, which sets the field before the private
	 * constructor assigns it again.
	 */
	public void setModel(TableModel model) {

		this.model = model;
		super.setModel(model);
	}

	/**
	 * Holds null until a hover or click has stored a value.
	 */
	public String getSerialNumber() {

		return serialNumber;
	}

}
