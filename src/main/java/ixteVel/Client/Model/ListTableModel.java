/*
 * Swing table model that shows one row of characters, one per column, with a parallel list of
 * serial numbers for the same columns. Each setter swaps in a new list and fires a structure
 * change so an attached JTable rebuilds its columns; cells are read-only and headers show 1-based
 * column numbers.
 */
package ixteVel.Client.Model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

/**
 * Table model with 1 row and n columns
 * 
 */
@SuppressWarnings("serial")
public class ListTableModel extends AbstractTableModel implements ITableModel {

    private List<String> characters;
    private List<String> serialNumbers;
    public static Logger logger = Logger.getLogger(ListTableModel.class
            .toString());

    public ListTableModel() {
        this.characters = new ArrayList<String>();
        this.serialNumbers = new ArrayList<String>();
    }

    public ListTableModel(List<String> characters, List<String> serialNumbers) {
        this.characters = characters;
        this.serialNumbers = serialNumbers;
    }

    public void setCharacters(List<String> characters) {
        this.characters = characters;
        this.fireTableStructureChanged();
    }

    public void setSerialNumbers(List<String> serialNumbers) {
        this.serialNumbers = serialNumbers;
        this.fireTableStructureChanged();
    }

    /**
     * Only one row exists, so rowNumber is ignored and columnNumber indexes serialNumbers
     * directly.
     */
    public String getSerialNumber(int rowNumber, int columnNumber) {
        return serialNumbers.get(columnNumber);
    }

    @Override
    public int getColumnCount() {

        // The width comes from serialNumbers while getValueAt reads characters, so characters
        // needs at least as many entries as serialNumbers.
        return serialNumbers.size();
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public String getColumnName(int columnIndex) {
        return Integer.toString(columnIndex + 1);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return characters.get(columnIndex);
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return getValueAt(0, columnIndex).getClass();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

}
