/*
 * Shows characters in a table whose grid is made of serial numbers, with stroke-count tooltips on
 * the column headers, below a clickable link label and three help labels. The panel is built in
 * stages: buildAll creates the table, labels and layout and sets panelBuilt, and populate must
 * come next to give the table its model and grid. After that, update looks the characters up again
 * for the stored grid, and changeCharacterFont swaps the renderer font. The static helpers turn a
 * list of serial-number sets into a rectangular String grid, one column per set, padded with empty
 * strings.
 */
package ixteVel.Client.Swing;

import Common.Swing.WidgetProperties;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.JTableHeader;

import ixteVel.Client.I18N;
import ixteVel.Client.Model.TwoDimDicoTableModel;

import org.apache.log4j.Logger;

public class RadicalPanel extends JPanel
{

  /** Vars */
  static Map mapKey = new HashMap();

  /** Non Swing vars */
  private boolean panelBuilt = false;
  private MainFrame mainFrame;

  /** Private vars */
  private TwoDimDicoTableModel model;
  private TwoDimensionJTable table;
  private JScrollPane scrollPane;
  /**
   * Kept from populate so that update can look the characters up again.
   */
  private String[][] serialNumbers;

  public static Logger logger = Logger.getLogger(RadicalPanel.class.toString());

  /**
   * Class Constructor
   */
  RadicalPanel (MainFrame mainFrame) {
    this.mainFrame = mainFrame;
  }

  /**
   * Builds the table, the labels and the layout of the panel
   */
  public void buildAll()
  {
    Font cf = mainFrame.getChineseFont();
    // This empty model is not given to the table here; populate creates the model the table uses.
    model = new TwoDimDicoTableModel();
    table = new TwoDimensionJTable(mainFrame);
    table.setCellRenderer(cf);
    final List<String> labels = buildLabels();
    final JTableHeader th = table.getTableHeader();
    th.addMouseMotionListener(new MouseMotionAdapter() {
      public void mouseMoved(MouseEvent e)
      {
        // The mouse X is mapped to a view column and then to a model column, so the matching label
        // shows even if columns are reordered.
        int viewColumn = table.getColumnModel().getColumnIndexAtX(e.getX());
        int modelColumn = table.convertColumnIndexToModel(viewColumn);
        // labels has 13 entries, one per model column, built by buildLabels.
        String s = labels.get(modelColumn);
        th.setToolTipText(s);
      }
    });
    scrollPane = new JScrollPane(table);

    /**
     * Link to more information on radicals
     */
    String txt = "<html> <a href=http://www.flashcards.example//writing/radicals.php>" + I18N.MORE_INFO_ON_RADICALS + "</a></html>";
    final JLabel descriptionSite = new JLabel(txt);
    descriptionSite.setBackground(mainFrame.getCurrentColor());
    descriptionSite.setForeground(Color.BLUE);
    descriptionSite.setFont(descriptionSite.getFont().deriveFont(Font.PLAIN, 12));
    descriptionSite.setPreferredSize(new Dimension(400, 20));
    descriptionSite.setMinimumSize(new Dimension(400, 20));
    // The hand cursor is set on the label itself, so it shows whenever the pointer is over the
    // label.
    descriptionSite.addMouseListener(new MouseAdapter() {
      public void mousePressed (MouseEvent event) {
        mainFrame.goToLink("http://www.flashcards.example//writing/radicals.php");
      }
      public void mouseEntered(MouseEvent e)
      {
        descriptionSite.setCursor( new Cursor(Cursor.HAND_CURSOR));
      }
    });
    final JLabel viewingLabel = new JLabel(I18N.TO_VIEW_A_CARD);
    viewingLabel.setBackground(mainFrame.getCurrentColor());
    viewingLabel.setFont(viewingLabel.getFont().deriveFont(Font.PLAIN, 12));
    final JLabel listeningLabel = new JLabel(I18N.TO_HEAR_A_CHARACTER);
    listeningLabel.setBackground(mainFrame.getCurrentColor());
    listeningLabel.setFont(listeningLabel.getFont().deriveFont(Font.PLAIN, 12));
    final JLabel addingLabel = new JLabel(I18N.TO_ADD_A_CHARACTER);
    addingLabel.setBackground(mainFrame.getCurrentColor());                                               
    addingLabel.setFont(viewingLabel.getFont().deriveFont(Font.PLAIN, 12));

    GridBagLayout lay = new GridBagLayout();
    GridBagConstraints con = new GridBagConstraints();
    setLayout(lay);

    /** URL */
    WidgetProperties.buildConstraints(con, 0, 0, 1, 1, 1, 1);
    con.insets = new Insets(10, 15, 0, 0);
    con.fill = GridBagConstraints.NONE;
    con.anchor = GridBagConstraints.WEST;
    lay.setConstraints(descriptionSite, con);
    add(descriptionSite);

    /** Label */
    WidgetProperties.buildConstraints(con, 0, 1, 1, 1, 1, 1);
    con.insets = new Insets(0, 15, 0, 0);
    con.fill = GridBagConstraints.NONE;
    con.anchor = GridBagConstraints.WEST;
    lay.setConstraints(viewingLabel, con);
    add(viewingLabel);

    /** Label */
    WidgetProperties.buildConstraints(con, 0, 2, 1, 1, 1, 1);
    con.insets = new Insets(0, 15, 0, 0);
    con.fill = GridBagConstraints.NONE;
    con.anchor = GridBagConstraints.WEST;
    lay.setConstraints(listeningLabel, con);
    add(listeningLabel);

    /** Label */
    WidgetProperties.buildConstraints(con, 0, 3, 2, 1, 1, 1);
    con.insets = new Insets(0, 15, 0, 0);
    con.fill = GridBagConstraints.NONE;
    con.anchor = GridBagConstraints.WEST;
    lay.setConstraints(addingLabel, con);
    add(addingLabel);

    /** JScrollPane */
    WidgetProperties.buildConstraints(con, 0, 4, 1, 1, 1, 96);
    con.insets = new Insets(5, 10, 10, 10);
    // The scroll pane is the only component with fill BOTH, so it stretches to fill its whole
    // cell.
    con.fill = GridBagConstraints.BOTH;
    con.anchor = GridBagConstraints.CENTER;
    lay.setConstraints(scrollPane, con);
    add(scrollPane);

    setBackground(MainFrame.TAB_COLOR);

    // Set last, so isPanelBuilt returns true only once every component is in place.
    panelBuilt = true;
  }

  public boolean isPanelBuilt()
  {
    return panelBuilt;
  }

  public void populate(String[][] serialNumbers, String[][] characters, Font font)
  {
    this.serialNumbers = serialNumbers;
    // A new model replaces the current one, and the renderer is set again with the caller's font.
    model = new TwoDimDicoTableModel(characters, this.serialNumbers);
    table.setModel(model);
    table.setCellRenderer(font);
  }

  public void update(int index)
  {
    // The characters are looked up again for the grid stored by populate and handed to the
    // existing model, so populate must have run first.
    String[][] characters = mainFrame.getCharacters(this.serialNumbers);
    model.setCharacters(characters);
  }

  public void changeCharacterFont(Font variationFont)
  {
    // Does nothing until buildAll has created the table.
    if (table != null)
    {
      table.setCellRenderer(variationFont);
    }
  }

  public List<String> buildLabels()
  {
    // Thirteen labels, where index n names the column for n+1 strokes; the header tooltips read
    // this list by model column.
    List<String> labels = new LinkedList<String>();
    labels.add(I18N.ONE_STROKE);
    labels.add(I18N.TWO_STROKES);
    labels.add(I18N.THREE_STROKES);
    labels.add(I18N.FOUR_STROKES);
    labels.add(I18N.FIVE_STROKES);
    labels.add(I18N.SIX_STROKES);
    labels.add(I18N.SEVEN_STROKES);
    labels.add(I18N.EIGHT_STROKES);
    labels.add(I18N.NINE_STROKES);
    labels.add(I18N.TEN_STROKES);
    labels.add(I18N.ELEVEN_STROKES);
    labels.add(I18N.TWELVE_STROKES);
    labels.add(I18N.THIRTEEN_STROKES);
    return labels;
  }

  /**
   * Take as parameter the radicals.
   */
  public static String[][] initSerialNumbers(int maxRadicalRowNumber, int radicalColumnNumber, List<List<Integer>> sets)
  {
    // Every cell starts as an empty string, so columns from shorter sets end in blanks rather than
    // nulls.
    String[][] serialNumbers = new String[maxRadicalRowNumber][radicalColumnNumber];
    for (int i = 0; i < maxRadicalRowNumber; i++)
    {
      for (int j = 0; j < radicalColumnNumber; j++)
      {
        serialNumbers[i][j] = "";
      }
    }

    // Column i-1 is filled from set i-1, top down. sets needs at least radicalColumnNumber
    // entries, and maxRadicalRowNumber must be at least the size of every set, as
    // getMaxRadicalRowNumber gives. Example: sets [[1,2],[3]] with 2 rows and 2 columns give the
    // rows ["1","3"] and ["2",""].
    for (int i = 1; i <= radicalColumnNumber; i++)
    {
      List<Integer> set = sets.get(i - 1);

      for (int j = 0; j < set.size(); j++)
      {
        Integer aRadical = set.get(j);
        serialNumbers[j][i - 1] = aRadical.toString();
      }
    }
    return serialNumbers;
  }

  /**
   * Returns the size of the largest set
   */
  public static int getMaxRadicalRowNumber(List<List<Integer>> sets)
  {
    // Starting at 0 means an empty sets list gives 0 rows.
    int maxRow = 0;
    for (int i = 0; i < sets.size(); i++)
    {
      List<Integer> set = sets.get(i);
      if (maxRow < set.size())
      {
        maxRow = set.size();
      }
    }
    return maxRow;
  }

}
