package ixteVel.Client.Swing;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JScrollPane;

import ixteVel.Client.Model.TwoDimDicoTableModel;

import org.apache.log4j.Logger;

/**
 * this class shows a table containing chinese characters, and extends a JScrollPane
 */
public class TwoDimSearchScrollPane extends JScrollPane {

    public static final int COLUMN_NUMBER = 10;
    static Map mapKey = new HashMap();


    private TwoDimDicoTableModel model;
    private TwoDimensionJTable table;
    private MainFrame mainFrame;
    
    public static Logger logger = Logger.getLogger (TwoDimSearchScrollPane.class.toString());

    TwoDimSearchScrollPane(MainFrame mainFrame) {
        this.mainFrame = mainFrame;
        this.model = new TwoDimDicoTableModel();
        this.table = new TwoDimensionJTable(mainFrame);
        table.setModel(model);
        getViewport().add(table);
        
    }

    /**
     * update the Table display
     * @param numbers the serial numbers, line by line
     * @param characters the characters, line by line
     */
    public void update(String[][] numbers,String[][]characters){
        // Both arrays are replaced before fireTableDataChanged, so the table redraws from a
        // consistent pair. The renderer then takes the frame's current Chinese font.
        model.setCharacters(characters);
        model.setSerialNumbers(numbers);
        model.fireTableDataChanged();
        Font cFont = mainFrame.getChineseFont();
        table.setCellRenderer(cFont);
    }

    /**
     * return the number of columns, at most COLUMN_NUMBER
     * ie 10 columns for each line
     */
    public int getColumns(int column) {
        // Returns the smaller of column and COLUMN_NUMBER: 3 gives 3, 25 gives 10.
        int nb = COLUMN_NUMBER;
        if (column < nb) {
            nb = column;
        } else {
            nb = COLUMN_NUMBER;
        }
        return nb;
    }

    public void changeFont(Font f){
        table.setCellRenderer(f);
    }


    /**
     * Every element must be a List. Returns the largest inner size, or 0 for an empty list.
     */
    public static int getMaxRadicalRowNumber(List serialNumbers) {
        int max = 0;
        for (int i = 0; i < serialNumbers.size(); i++) {
            List col = (List) serialNumbers.get(i);
            if (max < col.size()) {
                max = col.size();
            }
        }
        return max;
    }


    /**
     * A null color is ignored and the current background is kept.
     */
    public void setColor(Color color){
        //check if the color is valid
        if(color != null) {
            this.setBackground(color);
        }
    }

    public String getSerialNumber(){
       return table.getSerialNumber();
    }

}
