/*
 * Lets the user keep named lists of characters, each held by the ListProvider as a list of serial
 * numbers and named after a .txt file in Launcher.LIST_DIRECTORY. The combo box holds the list
 * names, and its selection is the current list; each button handler pushes getListName() into the
 * provider after acting. The add, move and remove edits all follow one path: fetch the provider's
 * serial numbers, change them, save them under the current name, then call updateList. updateList
 * sets the provider's list name, calls init, and refreshes the HorizontalJList with the characters
 * looked up for those serial numbers. updateButton then decides which of the forward, backward and
 * remove buttons are enabled, from the list size and the selected column.
 */
package ixteVel.Client.Swing;

import Common.IConstant;
import Common.Swing.AAction;
import Common.Swing.ActionFactory;
import Common.Swing.WidgetProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ixteVel.Client.I18N;
import ixteVel.Client.Launcher;
import ixteVel.Server.HypersonicLoader;
import ixteVel.Server.ListProvider;

import org.apache.log4j.Logger;

public class ListPanel extends JPanel
{

  /** Buttons */
  private JComboBox listComboBox;
  private JButton addListButton = new JButton();
  private JButton deleteListButton = new JButton(I18N.DELETE_LIST);

  private JButton forwardButton = new JButton(ActionFactory.RIGHT_ICON_BIG);
  private JButton backwardButton = new JButton(ActionFactory.LEFT_ICON_BIG);
  private JButton removeCharacterButton = new JButton(I18N.REMOVE_CHARACTER_FROM_LIST);

  /** Non Swing vars */
  private ListProvider listProvider;
  private MainFrame mainFrame;

  /** Action of HorizontalJList */
  private AAction forward;
  private AAction backward;
  private AAction removeCharacter;

  /** A-Actions */
  private AAction deleteList;
  private AAction createList;

  /** Private structures */
  /** Set to false when the list directory doesn't exist */
  public static boolean visible = true;
  private Vector<String> listNames = new Vector<String>();
  private HorizontalJList listTable;

  // Log4j
  public static Logger logger = Logger.getLogger(ListPanel.class.toString());

  /**
   * Class Constructor
   * Sets vars and event listeners to components and builds GUI
   */
  ListPanel (MainFrame mainFrame) {
    // The list provider comes from the main frame, so this panel and the frame work on the same
    // provider object.
    this.mainFrame = mainFrame;
    listProvider = this.mainFrame.getListProvider();

    // If the list directory cannot be listed, buildListNames sets the static visible flag to
    // false, shows a warning and returns an empty Vector, so the combo box starts empty.
    listNames = buildListNames();
    listComboBox = new JComboBox(listNames);
    // A JComboBox built from a non-empty Vector selects its first item, so the provider starts on
    // the first list; with no lists, the name passed is null.
    listProvider.setListName(getListName());

    /** Horizontal List table */
    listTable = new HorizontalJList(this.mainFrame);
    // These actions belong to the HorizontalJList; this panel only keeps references so that
    // enableAction and updateAction can toggle them.
    this.forward = listTable.getForward();
    this.backward = listTable.getBackward();
    this.removeCharacter = listTable.getRemoveCharacterFromList();

    /** Public Actions */
    deleteList = new DeleteList(ActionFactory.DELETE_ICON_BIG);
    createList = new AddList(ixteVel.Client.ActionFactory.ADD_ICON_BIG);

    addListButton.setText(I18N.ADD_LIST);

    /** Listeners */
    listTable.getTable().addMouseMotionListener(new MouseMotionListener() {
      public void mouseMoved(MouseEvent e)
      {
        // Button states are recomputed whenever the mouse moves over the table, which picks up a
        // newly selected column.
        updateButton();
      }

      public void mouseDragged(MouseEvent e)
      {
      }
    });

    listComboBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent actionEvent)
      {
        // updateList already sets the provider's list name from the new selection, so the next
        // line sets the same value again.
        updateList();
        listProvider.setListName(getListName());
      }
    });

    deleteListButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        // The combo box picks another item after the deleted one is removed, so getListName here
        // returns that new selection.
        deleteList();
        listProvider.setListName(getListName());
      }
    });

    addListButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        // addList() only shows the creation dialog; the list itself is written by addList(String).
        addList();
        listProvider.setListName(getListName());
      }
    });

    forwardButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        // getColumnIndex gives the selected column, which forward, backward and
        // removeCharacterFromList use as a position in the serial-number list; a negative value
        // means no selection.
        int columnIndex = listTable.getColumnIndex();
        forward(columnIndex);
      }
    });

    backwardButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        int columnIndex = listTable.getColumnIndex();
        backward(columnIndex);
      }
    });

    removeCharacterButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        int columnIndex = listTable.getColumnIndex();
        removeCharacterFromList(columnIndex);
      }
    });

    /** Build */
    buildPanel();
  }

  /**
   * Enable the various actions
   */
  public void enableAction(boolean state)
  {
    /** Selection dependant actions who have to be enabled */
    removeCharacter.setEnabled(state);
    // Unlike updateAction, this sets all five actions, the list-level ones included, to the same
    // state.
    forward.setEnabled(state);
    backward.setEnabled(state);
    deleteList.setEnabled(state);
    createList.setEnabled(state);
  }

  /**
   * Update the various actions
   */
  public void updateAction()
  {
    // When a character is selected, the three selection-dependent actions keep their current
    // state; otherwise they are disabled. The list-level actions are enabled in both cases.
    logger.info("in updateAction");
    /** Selection dependant actions who have to be enabled */
    if (! listTable.oneCharacterIsSelected())
    {
      removeCharacter.setEnabled(false);
      forward.setEnabled(false);
      backward.setEnabled(false);
    }
    deleteList.setEnabled(true);
    createList.setEnabled(true);
  }

  /**
   * Return Action depending on key name
   */
  public AAction getAction(String key)
  {
    // Maps an I18N label to its action: the first three come from the table's getters, the last
    // two are this panel's own. An unknown key gives null.
    if (I18N.REMOVE_CHARACTER_FROM_LIST.equals(key))
    {
      return listTable.getRemoveCharacterFromList();
    }
    if (I18N.BACKWARD.equals(key))
    {
      return listTable.getBackward();
    }
    if (I18N.FORWARD.equals(key))
    {
      return listTable.getForward();
    }
    if (I18N.DELETE_LIST.equals(key))
    {
      return deleteList;
    }
    if (I18N.ADD_LIST.equals(key))
    {
      return createList;
    }
    return null;
  }

  /**
   * Build GUI
   */
  private void buildPanel()
  {
    // One GridBagConstraints object is reused for every component. Each block resets insets, fill
    // and anchor before calling setConstraints, which stores a copy, so later changes do not
    // affect components already set.
    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints gridBagConstraints = new GridBagConstraints();

    setLayout(layout);

    /** Top panel */
    Font listComboFont = listComboBox.getFont();
    listComboFont = listComboFont.deriveFont(Font.PLAIN);
    listComboBox.setFont(listComboFont);
    // Setting both the minimum and the preferred size to 160x30 keeps the combo box the same width
    // whatever list names it holds.
    Dimension dim = new Dimension(160, 30);
    listComboBox.setMinimumSize(dim);
    listComboBox.setPreferredSize(dim);

    /** Texts */
    deleteListButton.setToolTipText(I18N.DELETE_LIST);
    addListButton.setToolTipText(I18N.ADD_LIST);
    forwardButton.setToolTipText(I18N.FORWARD);
    backwardButton.setToolTipText(I18N.BACKWARD);
    removeCharacterButton.setToolTipText(I18N.REMOVE_CHARACTER_FROM_LIST);

    /** Sizes */
    int large = 130;
    // The add and delete buttons are 130x30, the arrow buttons 60x30 and the remove button 150x30.
    int small = 30;
    addListButton.setMinimumSize(new Dimension(large, small));
    addListButton.setPreferredSize(new Dimension(large, small));
    addListButton.setBackground(IConstant.white);
    deleteListButton.setMinimumSize(new Dimension(large, small));
    deleteListButton.setPreferredSize(new Dimension(large, small));
    deleteListButton.setBackground(IConstant.white);
    Dimension dimSmall = new Dimension(60, small);
    forwardButton.setMinimumSize(dimSmall);
    forwardButton.setPreferredSize(dimSmall);
    forwardButton.setBackground(IConstant.white);
    backwardButton.setMinimumSize(dimSmall);
    backwardButton.setPreferredSize(dimSmall);
    backwardButton.setBackground(IConstant.white);
    int longB = 150;
    removeCharacterButton.setMinimumSize(new Dimension(longB, small));
    removeCharacterButton.setPreferredSize(new Dimension(longB, small));
    removeCharacterButton.setBackground(IConstant.white);

    /** ComboBox */
    WidgetProperties.buildConstraints(gridBagConstraints,
                                0, 0,
                                1, 1,
                                1, 2);
    gridBagConstraints.insets = new Insets(20, 20, 0, 0);
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    layout.setConstraints(listComboBox, gridBagConstraints);

    /** Add list button */
    WidgetProperties.buildConstraints(gridBagConstraints,
                                1, 0,
                                1, 1,
                                1, 2);
    gridBagConstraints.insets = new Insets(20, 0, 0, 0);
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    layout.setConstraints(addListButton, gridBagConstraints);

    /** Delete List button */
    WidgetProperties.buildConstraints(gridBagConstraints,
                                2, 0,
                                1, 1,
                                1, 2);
    gridBagConstraints.insets = new Insets(20, 0, 0, 0);
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    layout.setConstraints(deleteListButton, gridBagConstraints);

    /** List Panel */
    WidgetProperties.buildConstraints(gridBagConstraints,
                                0, 1,
                                3, 1,
                                1, 10);
    gridBagConstraints.insets = new Insets(20, 20, 0, 20);
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    layout.setConstraints(listTable, gridBagConstraints);

    /** Backward button */
    WidgetProperties.buildConstraints(gridBagConstraints,
                                0, 2,
                                1, 1,
                                1, 90);
    gridBagConstraints.insets = new Insets(0, 20, 0, 20);
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
    layout.setConstraints(backwardButton, gridBagConstraints);

    /** Forward button */
    WidgetProperties.buildConstraints(gridBagConstraints,
                                1, 2,
                                1, 1,
                                1, 90);
    gridBagConstraints.insets = new Insets(0, 20, 0, 20);
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    layout.setConstraints(forwardButton, gridBagConstraints);

    /** Remove character button */
    WidgetProperties.buildConstraints(gridBagConstraints,
                                2, 2,
                                1, 1,
                                1, 90);
    gridBagConstraints.insets = new Insets(0, 20, 0, 20);
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    layout.setConstraints(removeCharacterButton, gridBagConstraints);

    /** Add components */
    add(listComboBox);
    add(addListButton);
    add(deleteListButton);
    add(listTable);
    add(backwardButton);
    add(forwardButton);
    add(removeCharacterButton);

  }

  public void addList ()
  {
    CreateListJDialog clJDialog = new CreateListJDialog(mainFrame);
    clJDialog.setVisible(true);
  }

  public void addList (String listName)
  {
    // Creates an empty list. The provider gets a new empty serial-number list, which is saved
    // under the name before the name is added to the combo box and selected.
    List<String> serialNumbers = new ArrayList<String>();
    listProvider.setSerialNumbers(serialNumbers);
    this.listProvider.saveCurrentList(listName, serialNumbers);
    listComboBox.addItem(listName);
    // Selecting the new item fires the combo box listener, which reloads the table from the
    // provider.
    listComboBox.setSelectedItem(listName);
    mainFrame.addList(listName);
  }

  public void forward (int columnIndex)
  {
    List<String> serialNumbers = listProvider.getSerialNumbers();
    // Example: with 4 serial numbers, column 3 is the last, so nothing changes. Column 1 swaps
    // entries 1 and 2, and the selection follows to column 2.
    if (columnIndex < 0 || columnIndex == serialNumbers.size() -1)
    {
      // No column is selected, or I am already at the last position
      return;
    }
    // The swap changes the list returned by getSerialNumbers, which is then saved under the
    // current list name before the table is reloaded.
    Collections.swap(serialNumbers, columnIndex, columnIndex + 1);
    this.listProvider.saveCurrentList(getListName(), serialNumbers);
    updateList();
    // updateList resets the table's selected flag, so the moved cell is selected again in row 0
    // and the buttons are recomputed.
    listTable.changeSelection(0, columnIndex + 1, false, false);
    updateButton();
  }

  public void backward (int columnIndex)
  {
    List<String> serialNumbers = listProvider.getSerialNumbers();
    // Column 0 cannot move left. Example: column 2 swaps with column 1, and the selection moves to
    // column 1.
    if (columnIndex <= 0)
    {
      // No column is selected, or I am already at the left most cell
      return;
    }
    Collections.swap(serialNumbers, columnIndex, columnIndex - 1);
    this.listProvider.saveCurrentList(getListName(), serialNumbers);
    updateList();
    listTable.changeSelection(0, columnIndex - 1, false, false);
    updateButton();
  }

  public void removeCharacterFromList (int columnIndex)
  {
    List<String> serialNumbers = listProvider.getSerialNumbers();
    if (columnIndex < 0)
    {
      // No column is selected
      return;
    }
    // List.remove(int) removes by position, not by value.
    serialNumbers.remove(columnIndex);
    listProvider.saveCurrentList(getListName(), serialNumbers);
    updateList();
    // Once the list is empty there is nothing left to remove; updateButton below applies the same
    // rule.
    if (serialNumbers.isEmpty())
    {
      removeCharacterButton.setEnabled(false);
    }
    // The selection stays at the same index, so the next character slides under it.
    listTable.changeSelection(0, columnIndex, false, false);
    // If the last column was removed, the index is now past the end and steps back by one.
    // Example: removing column 2 of 3 leaves 2 entries, so the selection moves to column 1.
    if (columnIndex > serialNumbers.size() - 1)
    {
      listTable.changeSelection(0, columnIndex - 1, false, false);
    }
    updateButton();
  }

  public String getListName ()
  {
    // Returns null when the combo box is empty, for example when the list directory could not be
    // read.
    return (String)listComboBox.getSelectedItem();
  }

  public void addCharacterToList (String serialNumber)
  {
    List<String> serialNumbers = listProvider.getSerialNumbers();
    // A character already in the list only triggers a warning, and nothing is saved.
    if (serialNumbers.contains(serialNumber))
    {
      JOptionPane.showMessageDialog(null, I18N.CHARACTER_ALREADY_IN_LIST, null, JOptionPane.WARNING_MESSAGE);
    }
    else
    {
      // The new serial number is appended at the end and saved under the current list, then the
      // table is reloaded. The confirmation message names the current list.
      serialNumbers.add(serialNumber);
      listProvider.saveCurrentList(getListName(), serialNumbers);
      updateList();
      JOptionPane.showMessageDialog(null, I18N.CHARACTER_ADDED_MSG + " \"" + getListName() + '\"', null, JOptionPane.INFORMATION_MESSAGE);
      // The list now has at least one entry, so removal becomes possible.
      removeCharacterButton.setEnabled(true);
    }
  }

  /**
   * Enables or disables the list buttons depending on the list and the selected column
   */
  private void updateButton()
  {
    // Each button is first enabled, and the rules below can then only switch it off.
    List<String> serialNumbers = listProvider.getSerialNumbers();
    /** Remove character */
    removeCharacterButton.setEnabled(true);
    /** If empty list, remove is disable */
    if (serialNumbers.isEmpty())
    {
      removeCharacterButton.setEnabled(false);
    }
    forwardButton.setEnabled(true);
    backwardButton.setEnabled(true);
    int columnIndex = listTable.getColumnIndex();
    // The last column cannot move forward, and column 0 cannot move backward. Example: with 3
    // items, column 2 disables forward, column 0 disables backward, and column 1 leaves both
    // enabled.
    if (columnIndex == serialNumbers.size() - 1)
    {
      forwardButton.setEnabled(false);
    }
    // With zero or one item there is nothing to reorder.
    if (serialNumbers.size() <= 1)
    {
      forwardButton.setEnabled(false);
      backwardButton.setEnabled(false);
    }
    if (columnIndex == 0)
    {
      backwardButton.setEnabled(false);
    }
  }

  private void deleteList ()
  {
    // The name is read before removeItem, because removing the item changes the selection.
    String listName = (String)listComboBox.getSelectedItem();
    listComboBox.removeItem(listName);
    mainFrame.removeListName(listName);
    // The file path is built by plain concatenation, LIST_DIRECTORY + name + ".txt", so
    // LIST_DIRECTORY needs its trailing separator.
    File file = new File(Launcher.LIST_DIRECTORY + listName + ".txt");
    file.delete();
    // updateList then loads whichever list the combo box selected after the removal.
    updateList();
    JOptionPane.showMessageDialog(null, I18N.LIST_DELETED_MSG, null, JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * Builds the list names from the .txt files of the list directory
   */
  static Vector<String> buildListNames() {
    Vector<String> listNames = new Vector<String>();
    final File file = new File(Launcher.LIST_DIRECTORY);

    // listFiles returns null when the path is not a directory that can be read. That is the only
    // place in this class that sets visible to false.
    final File[] files = file.listFiles();
    if (files == null) {
      visible = false;
      logger.info("The 'list' directory doesn t exist. ");
      JOptionPane.showMessageDialog(null, "The 'list' directory doesn t exist. Please create it if you want to use Lists",
        "my message2", JOptionPane.WARNING_MESSAGE);
      return listNames;
    }

    for (int i = 0; i < files.length; i++) {
      final String name = files[i].getName();
      // indexOf finds ".txt" anywhere in the file name, and the list name is everything before its
      // first occurrence. Example: "verbs.txt" gives "verbs". Names keep the order that listFiles
      // returns, which the platform does not guarantee to be sorted.
      final int index = name.indexOf(".txt");
      if (index != -1) {
        final String justName = name.substring(0, index);
        listNames.add(justName);
      }
    }
    return listNames;
  }

  /**
   * Update list. This method is public and is accessed from outside the class.
   */
  public void updateList()
  {
    // The provider's name is set before init is called and the serial numbers are read; the edit
    // methods save before calling this, so the table shows what was just saved.
    listProvider.setListName(getListName());
    listProvider.init();
    List<String> serialNumbers = listProvider.getSerialNumbers();
    List<String> characters = getCharacters(serialNumbers);
    listTable.update(serialNumbers, characters);
    // Each refresh resets the table's character-selected flag, so callers that want a selection
    // set it again afterwards.
    listTable.setCharacterSelected(false);
  }

  public List<String> getCharacters(List<String> serialNumbers)
  {
    // A null list gives an empty result rather than an exception.
    if (serialNumbers == null)
    {
      return new ArrayList<String>();
    }
    List<String> characters = new ArrayList<String>();
    HypersonicLoader loader = this.mainFrame.getLoader();
    for(int i = 0; i < serialNumbers.size(); i++)
    {
      String serialNumber = serialNumbers.get(i);
      String character = null;
      // Each serial number is looked up in its simplified or classic form, depending on the
      // frame's current setting. The result has one entry per serial number, in the same order.
      if (this.mainFrame.isSimplifiedCharacterInBig())
      {
        character = loader.getSimplifiedCharacter(serialNumber);
      }
      else
      {
        character = loader.getClassicCharacter(serialNumber);
      }
      characters.add(character);
    }
    return characters;
  }
  
  public void setColor(Color color)
  {
    // A null color is ignored, and the current background is kept.
    if (color != null) setBackground(color);
  }
  
  public Vector<String> getListNames()
  {
    // JComboBox(Vector) keeps this Vector as its data, so items added to or removed from the combo
    // box later appear here too.
    return listNames;
  }

  /**
   * Add List
   */
  private class AddList extends AAction
  {
    AddList(ImageIcon actionIcon) {
      super(I18N.ADD_LIST, actionIcon);
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
      // Action form of the add button, reachable through getAction. Unlike the button listener, it
      // does not push the list name into the provider afterwards.
      addList();
    }
  }

  /**
   * Delete List
   */
  private class DeleteList extends AAction
  {
    DeleteList(ImageIcon actionIcon) {
      super(I18N.DELETE_LIST, actionIcon);
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
      // Action form of the delete button. Unlike the button listener, it does not push the new
      // list name into the provider afterwards.
      deleteList();
    }
  }
}
