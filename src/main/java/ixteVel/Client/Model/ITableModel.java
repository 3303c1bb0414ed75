package ixteVel.Client.Model;

import javax.swing.table.TableModel;

/**
 * Interface of the model of the book view
 * 
 */
public interface ITableModel extends TableModel {

	/**
	 * Returns the serial number of the card shown in the given cell.
	 */
	public String getSerialNumber(int rowNumber, int columnNumber);

}
