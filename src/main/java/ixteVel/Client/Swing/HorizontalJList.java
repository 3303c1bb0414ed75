/*
 * Wraps a single-row HorizontalJTable, backed by a ListTableModel, in a scroll pane fixed at
 * 600x85. update loads characters and serial numbers into the model and reapplies the MainFrame's
 * Chinese font. The other methods delegate to the table, whose stored column index drives the
 * forward, backward and removal actions.
 */
package ixteVel.Client.Swing;

import Common.Swing.AAction;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.List;

import javax.swing.JScrollPane;

import ixteVel.Client.Model.ListTableModel;

import org.apache.log4j.Logger;

public class HorizontalJList extends JScrollPane {
	private ListTableModel model;	
	private HorizontalJTable table;
	private MainFrame mainFrame; 
	public static Logger logger = 
	             Logger.getLogger (HorizontalJList.class.toString());        
	
	HorizontalJList(MainFrame mainFrame) {
		super();
		this.mainFrame = mainFrame;
		model = new ListTableModel(); 
	    table = new HorizontalJTable(mainFrame);
	    setPreferredSize(new Dimension(600, 85));
	    setMinimumSize(new Dimension(600, 85));
	    setMaximumSize(new Dimension(600, 85));
	    // Replaces the TwoDimDicoTableModel the table was built with; the table's overridden
	    // setModel also updates its own model field, so its serial-number lookups read this
	    // ListTableModel.
	    table.setModel(model);
	    getViewport().add(table);
	}
	
	public void changeSelection (int rowIndex, int columnIndex, 
			boolean toggle, boolean extend) { 
		// Recording the column keeps the forward, backward and remove actions aligned with a
		// selection made in code.
		table.changeSelection(rowIndex, columnIndex, toggle, extend);
		table.setColumnIndex(columnIndex);
	}
	
    /**
     * The data must be in the model before setCellRenderer, which sizes and assigns a renderer
     * only for the columns present at that time.
     */
    public void update (List<String> serialNumbers, List<String> characters) {
    	model.setCharacters(characters);
    	model.setSerialNumbers(serialNumbers);
    	model.fireTableDataChanged();
    	
    	Font f = mainFrame.getChineseFont();
		table.setCellRenderer(f);		
    }	
    
    public boolean oneCharacterIsSelected() {
    	return table.oneCharacterIsSelected();  	
    } 
    
    public void setCharacterSelected (boolean b) {    	
    	table.setCharacterSelected (b);  	
    }     
	
    /**
     * Returns its argument unchanged.
     */
    public int getColumns(int nbCharacters) {
    	return nbCharacters; 
    }    
    
    public AAction getBackward() {
    	return table.getBackward();
    }
    
    public AAction getForward() {
    	return table.getForward();
    }
    
    public AAction getRemoveCharacterFromList() {
    	return table.getRemoveCharacterFromList();
    }  
    
    public void changeFont (Font f) {
		table.setCellRenderer(f);
    } 
    
    public int getColumnIndex() {
    	return table.getColumnIndex();
    }  
    
    public HorizontalJTable getTable() {
    	return table;
    }    
    
    public void setColor (Color color) {
    	if (color != null)
    		this.setBackground(color);    	
    }     
}
