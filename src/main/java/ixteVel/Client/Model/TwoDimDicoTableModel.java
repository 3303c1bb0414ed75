/*
 * Swing table model over a grid of characters, with a parallel grid of serial numbers read by row
 * then column. Each setter replaces a grid and fires a structure change so the JTable re-reads row
 * and column counts; the arrays passed in are kept, not copied. Cells are read-only and headers
 * show 1-based column numbers.
 */
package ixteVel.Client.Model;

import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

/**
 * Table model backed by a two-dimensional array
 * 
 */
@SuppressWarnings("serial")
public class TwoDimDicoTableModel extends AbstractTableModel implements
        ITableModel {

    private String[][] characters;
    private String[][] serialNumbers;
    public static Logger logger = Logger.getLogger(TwoDimDicoTableModel.class
            .toString());

    public TwoDimDicoTableModel() {
        this.characters = new String[0][0];
        this.serialNumbers = new String[0][0];
    }

    public TwoDimDicoTableModel(String[][] characters, String[][] serialNumbers) {
        this.characters = characters;
        this.serialNumbers = serialNumbers;
    }

    public void setCharacters(String[][] characters) {
        this.characters = characters;
        this.fireTableStructureChanged();
    }

    public void setSerialNumbers(String[][] serialNumbers) {
        this.serialNumbers = serialNumbers;
        this.fireTableStructureChanged();
    }

    /**
     * The row comes first, the same order as getValueAt. serialNumbers must be at least
     * as large as characters.
     */
    public String getSerialNumber(int rowNumber, int columnNumber) {
        return serialNumbers[rowNumber][columnNumber];
    }

    @Override
    public int getColumnCount() {
    	if (characters==null || characters.length==0) {
    		return 0;
    	}

        // The width is taken from row 0, so every row is expected to be as long as the first.
        return characters[0].length;
    }

    @Override
    public int getRowCount() {
    	// A null grid shows as an empty table; getColumnCount also guards a zero-length grid
    	// before it reads row 0.
    	if (characters==null) {
    		return 0;
    	}
        return characters.length;
    }

    @Override
    public String getColumnName(int columnIndex) {
        return Integer.toString(columnIndex + 1);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return characters[rowIndex][columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // The type comes from the row-0 cell, so that cell must be non-null.
        return getValueAt(0, columnIndex).getClass();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

}
