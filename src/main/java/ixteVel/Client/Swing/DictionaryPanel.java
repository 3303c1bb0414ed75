/*
 * A dictionary tab that shows the same list of dictionary entries either as a sortable ten-column
 * table or as a two-dimensional character grid, with a button that swaps between the two in a
 * single grid cell. buildAll must run before most other methods, because it creates the table, the
 * sorter, the grid and the button, and it sets panelBuilt. update feeds each new list of rows to
 * both views. Column order and widths are read from Preferences when the table is built, and
 * saveUserPreferences writes them back together with the chosen view. Mouse listeners on the table
 * send clicks on character columns back to the owning tabbed pane, which shows the card or plays
 * its sound.
 */
package ixteVel.Client.Swing;

import Common.IConstant;
import Common.Model.ColumnAttribute;
import Common.Model.ListOfListTableModel;
import Common.Model.OrderColumnTableModel;
import Common.Model.TableSorter;
import Common.Swing.JTableSorted;
import Common.Swing.TableSortedScrollPaned;
import Common.Swing.WidgetProperties;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ixteVel.Client.I18N;
import ixteVel.Client.IConsts;
import ixteVel.Server.HypersonicLoader;

import org.apache.log4j.Logger;

public class DictionaryPanel extends JPanel
{
  /**
   * Becomes true only at the end of buildAll, and saveUserPreferences relies on it so that nothing
   * is saved before the widgets exist.
   */
  private boolean panelBuilt = false;
  private DictionaryTabbedPane dicoPanel;

  /**
   * A single constraints object is shared by buildAll and by the dimension toggle, and each use
   * sets its fields again before it is applied.
   */
  private GridBagConstraints constraints;

  private GridBagLayout gridBag;

  protected JLabel totalCharacterNumberLabel = new JLabel();

  /** Contain the column number, column name, column type (Integer or String) **/
  private List<ColumnAttribute> columnAttributes;
  
  /**
   * The one-dimensional view, a scroll pane that wraps the sortable table.
   */
  private TableSortedScrollPaned oneDimensionDico;

  private TwoDimDicoScrollPane twoDimensionDico;
  /** Display 2-Dimension / 1-Dimension */  
  private JButton dimensionButton;  

  /** Use for sorting the table. */
  private TableSorter tableSorter;
  private JTableSorted table;

  public static Logger logger = Logger.getLogger(DictionaryPanel.class.toString());

  /** Number of columns in the original JTable. */
  public static final int COLUMN_NUMBER = 10;

  // [140,150,150,100,150,150,40,50,35,50]
  // Index, Classical, Simplified, Meaning, Commentary, Tip, Pinyin, Radical, Type, Stroke#
  private final int DEFAULT_INDEX_COLUMN_WIDTH = 140;
  private final int DEFAULT_CLASSICAL_COLUMN_WIDTH = 150;
  private final int DEFAULT_SIMPLIFIED_COLUMN_WIDTH = 150;
  private final int DEFAULT_PINYIN_COLUMN_WIDTH = 40;
  private final int DEFAULT_RADICAL_COLUMN_WIDTH = 50;
  private final int DEFAULT_TYPE_COLUMN_WIDTH = 35;
  private final int DEFAULT_STROKE_COLUMN_WIDTH = 50;
  private final int DEFAULT_MEANING_COLUMN_WIDTH = 100;
  private final int DEFAULT_COMMENTARY_COLUMN_WIDTH = 150;
  private final int DEFAULT_TIP_COLUMN_WIDTH = 150;
 
  /**
   * Maps each column header text to a HypersonicLoader column index. saveUserPreferences uses it
   * to turn a header back into the number it stores for each column position.
   */
  static Map<String, Integer> mapKey = new HashMap<String, Integer>();

  static {
    mapKey.put(I18N.INDEX, HypersonicLoader.SERIAL_NUMBER_INDEX);
    mapKey.put(I18N.CLASSICAL, HypersonicLoader.CLASSIC_CHARACTER_INDEX);
    mapKey.put(I18N.SIMPLIFIED, HypersonicLoader.SIMPLIFIED_CHARACTER_INDEX);
    mapKey.put(I18N.PINYIN, HypersonicLoader.PINYIN_INDEX);
    mapKey.put(I18N.RADICAL, HypersonicLoader.RADICAL_INDEX);
    mapKey.put(I18N.TYPE, HypersonicLoader.CHARACTER_TYPE_INDEX);
    mapKey.put(I18N.STROKE_NUMBER, HypersonicLoader.STROKE_NUMBER_INDEX);
    mapKey.put(I18N.MEANING, HypersonicLoader.MEANING_INDEX);
    mapKey.put(I18N.COMMENTARY, HypersonicLoader.COMMENTARY_INDEX);
    mapKey.put(I18N.TIP, HypersonicLoader.TIP_INDEX);
  }

  /**
   * Only the tabbed pane is kept here, and every widget is created later by buildAll.
   */
  DictionaryPanel(DictionaryTabbedPane dicoPanel, DictionarySettingPanel settingPanel)
  {
    this.dicoPanel = dicoPanel;
  }

  /**
   * Build all widgets.
   */
  public void buildAll()
  {
    String siteText = "<html> <a href=http://www.flashcards.example/dictionary.php>" + I18N.MORE_INFO_ON_DICO
        + "</a></html>";

    // A clickable label. A mouse press asks the tabbed pane to open the link, and entering the
    // label shows a hand cursor.
    final JLabel descriptionSite = new JLabel(siteText);
    descriptionSite.setBackground(dicoPanel.getCurrentColor());
    descriptionSite.setForeground(Color.BLUE);
    descriptionSite.setFont(descriptionSite.getFont().deriveFont(Font.PLAIN, 12));
    descriptionSite.setPreferredSize(new Dimension(400, 20));
    descriptionSite.setMinimumSize(new Dimension(400, 20));
    descriptionSite.addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        dicoPanel.goToLink("http://www.flashcards.example/dictionary.php");
      }

      public void mouseEntered(MouseEvent e)
      {
        descriptionSite.setCursor(new Cursor(Cursor.HAND_CURSOR));
      }
    });

    JLabel viewingLabel = new JLabel(I18N.TO_VIEW_A_CARD); 
    viewingLabel.setBackground(dicoPanel.getCurrentColor());
    viewingLabel.setFont(viewingLabel.getFont().deriveFont(Font.PLAIN, 12));
    JLabel listeningLabel = new JLabel(I18N.TO_HEAR_A_CHARACTER); 
    listeningLabel.setBackground(dicoPanel.getCurrentColor());
    listeningLabel.setFont(listeningLabel.getFont().deriveFont(Font.PLAIN, 12));
    JLabel addingLabel = new JLabel(I18N.TO_ADD_A_CHARACTER); 
    addingLabel.setBackground(dicoPanel.getCurrentColor());
    addingLabel.setFont(viewingLabel.getFont().deriveFont(Font.PLAIN, 12));

    gridBag = new GridBagLayout();
    constraints = new GridBagConstraints();
    setLayout(gridBag);

    //== Add the descriptionSite.
    WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 1);
    constraints.insets = new Insets(10, 15, 0, 0);
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.WEST;
    gridBag.setConstraints(descriptionSite, constraints);
    add(descriptionSite);

    //== Add the viewingLabel
    WidgetProperties.buildConstraints(constraints, 0, 1, 1, 1, 1, 1);
    // Par rapport a la cellule que l'on cree ici, pas par rapport a la page :
    // top gap;left gap, bottom gap;right gap
    constraints.insets = new Insets(0, 15, 0, 0);
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.WEST;
    gridBag.setConstraints(viewingLabel, constraints);
    add(viewingLabel);

    //== Add the listeningLabel
    WidgetProperties.buildConstraints(constraints, 0, 2, 1, 1, 1, 1);

    constraints.insets = new Insets(0, 15, 0, 0);
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.WEST;
    gridBag.setConstraints(listeningLabel, constraints);
    add(listeningLabel);

    //== Add the addingLabel.
    WidgetProperties.buildConstraints(constraints, 0, 3, 2, 1, 1, 1);
    // Par rapport a la cellule que l'on cree ici, pas par rapport a la page :
    // top gap; left gap; bottom gap; right gap.
    constraints.insets = new Insets(0, 15, 0, 0);
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.WEST;
    gridBag.setConstraints(addingLabel, constraints);
    add(addingLabel);
    
    // The model chain, from inner to outer, is the raw row model, then a model that reorders
    // columns by the attribute list, then the sorter, and the table reads from the sorter.
    columnAttributes = buildColumnAttributeList(dicoPanel.getPreferences());
    ListOfListTableModel dicoModel = new ListOfListTableModel();
    OrderColumnTableModel orderColumnModel = new OrderColumnTableModel(columnAttributes, dicoModel);    
    tableSorter = new TableSorter(orderColumnModel);    
    table = new JTableSorted(columnAttributes, tableSorter);
    
    // Auto-resize is off so that the widths taken from preferences are kept and not stretched to
    // fit the viewport.
    table.setAutoResizeMode(JTableSorted.AUTO_RESIZE_OFF);    
    oneDimensionDico = new TableSortedScrollPaned(columnAttributes, table);

    MainFrame parent = dicoPanel.getMainFrame();
    twoDimensionDico =  new TwoDimDicoScrollPane(parent);
    // addListeners needs the scroll pane and the sorter created above, so it cannot run any
    // earlier.
    addListeners();

    dimensionButton = buildJButton();
    // The button sits in column 1, spans two rows and is centred beside the description and
    // viewing labels.
    WidgetProperties.buildConstraints(constraints, 1, 0, 1, 2, 1, 2);
    constraints.insets = new Insets(0, 40, 0, 0);
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.CENTER;
    gridBag.setConstraints(dimensionButton, constraints);
    add(dimensionButton);
    
    // The view shown first comes from the saved preference, and without one the two-dimensional
    // grid is used.
    int dimension = dicoPanel.getPreferences().getInt("dicoDimensionKey", 2);
    // The view cell spans both columns in row 4, and its vertical weight of 96 gives it almost all
    // the extra height.
    WidgetProperties.buildConstraints(constraints, 0, 4, 2, 1, 1, 96);
    constraints.insets = new Insets(10, 16, 10, 17);
    constraints.fill = GridBagConstraints.BOTH;

    if (dimension == 1) {
      gridBag.setConstraints(oneDimensionDico, constraints);
      add(oneDimensionDico);
      // The button label always names the view not currently shown, and the toggle listener and
      // saveUserPreferences both depend on that.
      dimensionButton.setText(I18N.TWO_DIMENSION);
    }
    else if (dimension == 2) {
      gridBag.setConstraints(twoDimensionDico, constraints);
      add(twoDimensionDico);
      dimensionButton.setText(I18N.ONE_DIMENSION);
    }

    addListenerToButton();
    panelBuilt = true;
  }
  
  public void setCharacterFont(Font font) {
    // Both checks allow the font to be set before buildAll has created the grid and the table.
    if (twoDimensionDico != null) {
      twoDimensionDico.setCharacterFont(font);
    }
    if (table != null) {
      table.setCellRenderer(font);
    }
  }

  public boolean isPanelBuilt() {
    return panelBuilt;
  }

  /**
   * Builds the ten column descriptions in a fixed default order, then reorders them using
   * preferences. For each position i, the key KEY_COLUMN(i+1)_INDEX gives which default entry goes
   * there, with i as the default, and KEY_COLUMN(i+1)_WIDTH overrides its width. For example, if
   * KEY_COLUMN1_INDEX is 2, the Simplified entry comes first and its column index is set to 2.
   * With no saved preferences the list keeps the default order and widths.
   */
  protected List<ColumnAttribute> buildColumnAttributeList(Preferences preferences)
  {
    // Chinese-character columns use the Chinese font at size 12, and all other columns use the
    // default alphabetic font.
    Font alphabeticFont = IConsts.defaultAlphabeticFont;
    Font f = IConsts.defaultChineseFont.deriveFont(Font.PLAIN, 12);

    ColumnAttribute attribute1 = new ColumnAttribute(0, I18N.INDEX, String.class, DEFAULT_INDEX_COLUMN_WIDTH, 
        SwingConstants.CENTER, alphabeticFont);
    ColumnAttribute attribute2 = new ColumnAttribute(1, I18N.CLASSICAL, String.class, DEFAULT_CLASSICAL_COLUMN_WIDTH, 
        SwingConstants.CENTER, f);
    ColumnAttribute attribute3 = new ColumnAttribute(2, I18N.SIMPLIFIED, String.class, DEFAULT_SIMPLIFIED_COLUMN_WIDTH, 
        SwingConstants.CENTER, f);
    ColumnAttribute attribute4 = new ColumnAttribute(3, I18N.MEANING, String.class, DEFAULT_MEANING_COLUMN_WIDTH, 
        SwingConstants.LEFT, alphabeticFont);
    ColumnAttribute attribute5 = new ColumnAttribute(4, I18N.COMMENTARY, String.class, DEFAULT_COMMENTARY_COLUMN_WIDTH, 
        SwingConstants.LEFT, alphabeticFont);
    ColumnAttribute attribute6 = new ColumnAttribute(5, I18N.TIP, String.class, DEFAULT_TIP_COLUMN_WIDTH, 
        SwingConstants.LEFT, alphabeticFont);
    ColumnAttribute attribute7 = new ColumnAttribute(6, I18N.PINYIN, String.class, DEFAULT_PINYIN_COLUMN_WIDTH, 
        SwingConstants.CENTER, alphabeticFont);
    ColumnAttribute attribute8 = new ColumnAttribute(7, I18N.RADICAL, String.class, DEFAULT_RADICAL_COLUMN_WIDTH, 
        SwingConstants.CENTER, alphabeticFont);
    ColumnAttribute attribute9 = new ColumnAttribute(8, I18N.TYPE, String.class, DEFAULT_TYPE_COLUMN_WIDTH, 
        SwingConstants.CENTER, alphabeticFont);
    ColumnAttribute attribute10 = new ColumnAttribute(9, I18N.STROKE_NUMBER, String.class, DEFAULT_STROKE_COLUMN_WIDTH,
        SwingConstants.CENTER, alphabeticFont);

    List<ColumnAttribute> columnAttributeList = new ArrayList<ColumnAttribute>();
    columnAttributeList.add(attribute1);
    columnAttributeList.add(attribute2);
    columnAttributeList.add(attribute3);
    columnAttributeList.add(attribute4);
    columnAttributeList.add(attribute5);
    columnAttributeList.add(attribute6);
    columnAttributeList.add(attribute7);
    columnAttributeList.add(attribute8);
    columnAttributeList.add(attribute9);
    columnAttributeList.add(attribute10);

    List<ColumnAttribute> columnAttributeListResult = new LinkedList<ColumnAttribute>();
    for (int i = 0; i < COLUMN_NUMBER; i++) {
      String columnIndexKey = "KEY_COLUMN" + (i + 1) + "_INDEX";
      String columnWidthKey = "KEY_COLUMN" + (i + 1) + "_WIDTH";      
      int columnIndex = preferences.getInt(columnIndexKey, i);      
      // A stored index outside 0 to 9 makes this get throw IndexOutOfBoundsException.
      ColumnAttribute columnAttribute = columnAttributeList.get(columnIndex);
      columnAttribute.setWidth(preferences.getInt(columnWidthKey, columnAttribute.getWidth()));      
      columnAttribute.setColumnIndex(columnIndex);
      columnAttributeListResult.add(columnAttribute);
    }    
    return columnAttributeListResult;
  }
  
  public List<ColumnAttribute> getColumnAttributes() {
    return columnAttributes;
  }  

  /**
   * Build the dimension button.
   */
  public JButton buildJButton()
  {
    dimensionButton = new JButton();
    Dimension dim = new Dimension(160, 25);
    dimensionButton.setMaximumSize(dim);
    dimensionButton.setPreferredSize(dim);
    return dimensionButton;
  }

  /**
   * Add action listener to the Dimension button.
   */
  public void addListenerToButton()
  {
    dimensionButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // The current label tells which view is on screen, because it always names the other view.
        String label = dimensionButton.getText();

        if (I18N.ONE_DIMENSION.equals(label)) {
          // The outgoing view is removed and the other one is placed in the same row-4 cell with
          // the same constraints as in buildAll.
          remove(twoDimensionDico);            
          WidgetProperties.buildConstraints(constraints, 0, 4, 2, 1, 1, 96);
          constraints.insets = new Insets(10, 16, 10, 17); // top, left, bottom, right						
          constraints.fill = GridBagConstraints.BOTH;
          gridBag.setConstraints(oneDimensionDico, constraints);
          add(oneDimensionDico);
          // Change the button label for text "TWO_DIMENSION"
          dimensionButton.setText(I18N.TWO_DIMENSION);
        } else if (I18N.TWO_DIMENSION.equals(label)) {
          logger.info("IN TWO_DIMENSION");
          remove(oneDimensionDico);
          WidgetProperties.buildConstraints(constraints, 0, 4, 2, 1, 1, 96);
          constraints.insets = new Insets(10, 16, 10, 17); // top, left, bottom, right
          constraints.fill = GridBagConstraints.BOTH;
          gridBag.setConstraints(twoDimensionDico, constraints);
          add(twoDimensionDico);
          dimensionButton.setText(I18N.ONE_DIMENSION);
        }
        // Once we have added or removed a component dynamically, we must call both the revalidate() and repaint() 
        // methods.
        revalidate();
        repaint();
      }
    });
  }

  /**
   * Add mouse listeners for equivs JTable.
   */
  public void addListeners()
  {
    // This local shadows the table field, so the listeners are attached to the table held by the
    // one-dimensional scroll pane.
    final JTableSorted table = oneDimensionDico.getTable();
    table.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        String serialNumber = "";
        // getSelectedRow returns -1 when nothing is selected, and then clicks are ignored.
        int row = table.getSelectedRow();
        if(row != -1) {
          // These are view column indexes, so they stay correct after the user drags columns,
          // matching getSelectedColumn, which also works in view indexes.
          int classicColumn = getClassicColumnIndex();
          int simplifiedColumn = getSimplifiedColumnIndex();
          serialNumber = getSerialNumber(row);
          int button = e.getButton();
          // A left click shows the card only on the classical or simplified column, choosing which
          // form to show by the column, and it also plays the sound. Left clicks on other columns
          // do nothing.
          if (button == MouseEvent.BUTTON1) {
            /*
             * Left click on a character column shows this character and plays it.
             */
            int column = table.getSelectedColumn();
            if (column == classicColumn) {	      
              viewFlashcardTab(serialNumber, true);
              dicoPanel.soundOneTime(serialNumber);
            }
            else if (column == simplifiedColumn) {
              viewFlashcardTab(serialNumber, false);
              dicoPanel.soundOneTime(serialNumber);
            }
          } 
          if (button == MouseEvent.BUTTON2) {
            /*
             * Middle click plays the character.
             */
            dicoPanel.soundOneTime(serialNumber);
          } 
          if (button == MouseEvent.BUTTON3) {
            /*
             * Right click plays the character.
             */
            dicoPanel.soundOneTime(serialNumber);
          }
        } // end if
      }// end mouseClicked
    });

    final JTableHeader th = table.getTableHeader();
    th.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        TableColumnModel tcm = table.getColumnModel();
        // The x position gives a view column, which is converted to a model column for the sorter.
        // A click outside any column gives -1 and is ignored.
        int viewColumn = tcm.getColumnIndexAtX(e.getX());
        int column = table.convertColumnIndexToModel(viewColumn);
        if (e.getClickCount() == 1 && column != -1)
        {
          // The wait cursor is set before sorting and is reset by the table model listener below
          // when the sorter reports a change.
          th.setCursor(IConstant.waitCursor);
          setCursor(IConstant.waitCursor);
          tableSorter.sortByColumn(column);
        }
      }
    });

    tableSorter.addTableModelListener(new TableModelListener()
    {
      public void tableChanged(TableModelEvent e)
      {
        // The sorter's change event is forwarded to the table so it redraws with the new row
        // order, and then the cursors go back to default.
        table.tableChanged(e);
        th.setCursor(IConstant.defaultCursor);
        setCursor(IConstant.defaultCursor);
      }
    });

    table.addMouseMotionListener(new MouseMotionListener()
    {
      public void mouseDragged(MouseEvent e)
      {
      }

      public void mouseMoved(MouseEvent e)
      {
        // Select the cell under the mouse, and show a hand cursor over the
        // character columns unless a sort is running.
        int column = table.getColumnModel().getColumnIndexAtX(e.getX());
        int row = table.rowAtPoint(new Point(e.getX(), e.getY()));
        table.changeSelection(row, column, false, false);
        int classicColumn = getClassicColumnIndex();
        int simplifiedColumn = getSimplifiedColumnIndex();
        // The cursor is left alone while it is the wait cursor, so hovering cannot hide a sort
        // that is still running.
        if (DictionaryPanel.this.getCursor() != IConstant.waitCursor)
        {
          if (column != classicColumn && column != simplifiedColumn)
            DictionaryPanel.this.setCursor(IConstant.defaultCursor);
          else DictionaryPanel.this.setCursor(IConstant.handCursor);
        }
      }
    });

  }

  /**
   * Takes a view row, maps it through the sorter to the underlying row, and returns that row's
   * serial-number field.
   */
  public String getSerialNumber(int row)
  {
    int realIndex = tableSorter.getRealIndex(row);
    return tableSorter.getRows().get(realIndex).get(HypersonicLoader.SERIAL_NUMBER_INDEX);
  }

  /**
   * Searches the view columns by header text and returns the view index of the Simplified column,
   * or -1 if no header matches.
   */
  public int getSimplifiedColumnIndex()
  {
    // The column View index may NOT be the same as column Model index.
    for (int i = 0; i < COLUMN_NUMBER; i++) {
      String columnName = table.getColumnName(i);
      if (I18N.SIMPLIFIED.equals(columnName)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Same search as getSimplifiedColumnIndex, for the Classical header.
   */
  public int getClassicColumnIndex()
  {
    for (int i = 0; i < COLUMN_NUMBER; i++) {
      String columnName = table.getColumnName(i);
      if (I18N.CLASSICAL.equals(columnName)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Refreshes both views from the same list, and redraws the table's cells with the Chinese font
   * at size 14.
   */
  public void update(List<List<String>> dico) 
  {
    oneDimensionDico.changedata(dico);
    Font f = getChineseFont().deriveFont(Font.PLAIN, 14);
    table.setCellRenderer(f);
    updateTwoDimDico(dico);
  }
  
  public Font getChineseFont() {
    return dicoPanel.getChineseFont();
  }

  private void updateTwoDimDico(List<List<String>> dico)
  {
    // The grid reports how many columns it wants for this number of entries, and both matrices
    // below are cut to that width.
    int nColumns = twoDimensionDico.getColumns(dico.size());
    String[][] serialNumbers = getSerialNumbers(dico, nColumns);
    String[][] characters = MainFrame.getCharacters(dico, nColumns);
    twoDimensionDico.update(serialNumbers, characters);
  }

  /**
   * Lays entries out row by row into a matrix that is nColumns wide. The row count is rounded up,
   * so 10 entries in 4 columns give 3 rows, with indexes 10 and 11 left null. A width of 0 returns
   * null before any division takes place.
   */
  public String[][] getSerialNumbers(List<List<String>> dico, int nColumns)
  {
    if (nColumns == 0) return null;
    int nRows = dico.size() / nColumns;
    if (dico.size() % nColumns != 0) nRows++;
    String[][] result = new String[nRows][nColumns];

    for (int i = 0; i < nRows; i++)
    {
      for (int j = 0; j < nColumns; j++)
      {
        int index = i * nColumns + j;
        // Once the entries run out part-way through the last row, the rest of that row stays null.
        if (index >= dico.size()) break;
        List<String> singleEquivs = dico.get(index);
        Object serialNumberObject = singleEquivs.get(HypersonicLoader.SERIAL_NUMBER_INDEX);
        result[i][j] = serialNumberObject.toString();
      }
    }
    return result;
  }

  public void viewFlashcardTab(String serialNumber, boolean isClassic) {
    dicoPanel.viewFlashcardTab(serialNumber, isClassic);
  }    
  
  public void saveUserPreferences(Preferences preferences) {
    // Nothing is saved if buildAll never ran, because the table and the button would not exist
    // yet.
    if (panelBuilt) {
      logger.info("Saving dictionary user preferences.");
      for (int i = 0; i < DictionaryPanel.COLUMN_NUMBER; i++) {
        // Position i is read in view order, so column reordering done by dragging is kept. What is
        // stored is the mapKey value for the header found at that position.
        TableColumn tableColumn = oneDimensionDico.getTable().getColumnModel().getColumn(i);
        String headerValue = (String) tableColumn.getHeaderValue();
        int width = tableColumn.getWidth();
        String columnIndexKey = "KEY_COLUMN" + (i + 1) + "_INDEX";
        String columnWidthKey = "KEY_COLUMN" + (i + 1) + "_WIDTH";        
        // The key layout matches what buildColumnAttributeList reads. A header text missing from
        // mapKey would make get return null and unboxing throw.
        preferences.putInt(columnIndexKey, DictionaryPanel.mapKey.get(headerValue).intValue());
        preferences.putInt(columnWidthKey, width);
      }

      String label = dimensionButton.getText();

      // A label of ONE_DIMENSION means the two-dimensional grid is on screen, so 2 is stored, and
      // otherwise 1 is stored.
      if (I18N.ONE_DIMENSION.equals(label)) {
        // save two dimension 
        preferences.putInt("dicoDimensionKey", 2);
      }
      else {
        // save one dimension
        preferences.putInt("dicoDimensionKey", 1);
      }
    }
  }
  
  public void setColor(Color currentColor) {
    // A null colour is ignored and the current background is kept.
    if (currentColor != null) {
      setBackground(currentColor);
    }
  }  

  /**
   * Delegates to the two-dimensional grid. The table view has its own getSerialNumber(int).
   */
  public String getSerialNumber() {
    return twoDimensionDico.getSerialNumber();
  }  
}
