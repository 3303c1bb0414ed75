/*
 * Builds a settings panel where the user picks either a character filter with a serial-number
 * range, or a named list, through two grouped radio buttons. The radio-button and list-box
 * listeners enable one side, disable the other, and then call back into the FlashCardSettingsPanel
 * to reset, redecorate or swap the list provider. populate restores the filter label and the range
 * from Preferences, clamping the stored values against the current maximum. parametersOk checks
 * the range the user typed. getFilterDataProvider turns the selected filter label into a matching
 * ASQLDataProvider over a given map provider, falling back to the no-filter provider.
 */
package ixteVel.Client.Swing;

import Common.Swing.InsideOutsideSpaceBorder;
import Common.Swing.OvalBorder;
import Common.Swing.WidgetProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import ixteVel.Client.I18N;
import ixteVel.Server.IMapProvider;
import ixteVel.Server.ListProvider;
import ixteVel.Server.dataProvider.ASQLDataProvider;
import ixteVel.Server.dataProvider.EightStrokesDataProvider;
import ixteVel.Server.dataProvider.EighteenStrokesDataProvider;
import ixteVel.Server.dataProvider.ElevenStrokesDataProvider;
import ixteVel.Server.dataProvider.FifteenStrokesDataProvider;
import ixteVel.Server.dataProvider.FiveStrokesDataProvider;
import ixteVel.Server.dataProvider.FourStrokesDataProvider;
import ixteVel.Server.dataProvider.FourteenStrokesDataProvider;
import ixteVel.Server.dataProvider.MeaningMeaningDataProvider;
import ixteVel.Server.dataProvider.NineStrokesDataProvider;
import ixteVel.Server.dataProvider.NineteenStrokesDataProvider;
import ixteVel.Server.dataProvider.NoFilterDataProvider;
import ixteVel.Server.dataProvider.NonRadicalDataProvider;
import ixteVel.Server.dataProvider.OneStrokeDataProvider;
import ixteVel.Server.dataProvider.PictographicDataProvider;
import ixteVel.Server.dataProvider.RadicalDataProvider;
import ixteVel.Server.dataProvider.ReclarifiedDataProvider;
import ixteVel.Server.dataProvider.SevenStrokesDataProvider;
import ixteVel.Server.dataProvider.SeventeenStrokesDataProvider;
import ixteVel.Server.dataProvider.SimpDifferentClassicDataProvider;
import ixteVel.Server.dataProvider.SimpEqualClassicDataProvider;
import ixteVel.Server.dataProvider.SixStrokesDataProvider;
import ixteVel.Server.dataProvider.SixteenStrokesDataProvider;
import ixteVel.Server.dataProvider.SoundLoanDataProvider;
import ixteVel.Server.dataProvider.SoundMeaningDataProvider;
import ixteVel.Server.dataProvider.SymbolicDataProvider;
import ixteVel.Server.dataProvider.TenStrokesDataProvider;
import ixteVel.Server.dataProvider.ThirteenStrokesDataProvider;
import ixteVel.Server.dataProvider.ThreeStrokesDataProvider;
import ixteVel.Server.dataProvider.TwelveStrokesDataProvider;
import ixteVel.Server.dataProvider.TwentyFourStrokesDataProvider;
import ixteVel.Server.dataProvider.TwentyOneStrokesDataProvider;
import ixteVel.Server.dataProvider.TwentyStrokesDataProvider;
import ixteVel.Server.dataProvider.TwentyThreeStrokesDataProvider;
import ixteVel.Server.dataProvider.TwentyTwoStrokesDataProvider;
import ixteVel.Server.dataProvider.TwoStrokesDataProvider;
import ixteVel.Server.dataProvider.UnknownDataProvider;

import org.apache.log4j.Logger;

public class FilterPanel extends JPanel {
    /**
     * Shared size for both combo boxes. It is applied as preferred and maximum size to each, and
     * also as minimum size to the list box.
     */
    private final Dimension comboBoxDim = new Dimension(160, 25);

    /**
     * Callback target for every mode change. It is assigned only after buildPanel returns, so the
     * listeners read it when an event fires, never during construction.
     */
    private FlashCardSettingsPanel settingPanel;
	/**
	 * Created by the field initializer, so it already exists when buildFilterPanel fills it during
	 * the constructor.
	 */
	private JComboBox filterComboBox = new JComboBox();
	private JComboBox listComboBox;
    private JPanel filterPanel;
    private JPanel indexRangePanel;
    private javax.swing.JLabel from;
    protected NumericJTextField lowerIndexTextField;
    private javax.swing.JLabel to;
    private JRadioButton filterRadioButton;
    private JRadioButton listRadioButton;
    protected NumericJTextField upperIndexTextField;
    protected JLabel maxIndexLabel;
    protected JLabel totalCharacterNumberLabel = new JLabel();
    /**
     * Raised by setMaxLowerIndexValue and setLowerIndexValue and cleared only through
     * setIndexRangeChanged. Both isIndexRangeChanged and indexRangeChanged() return it.
     */
    private boolean indexRangeChanged = false;
    /**
     * Replaced in buildPanel by the Vector from ListPanel.buildListNames, which then backs the
     * list combo box.
     */
    private Vector<String> listNames = new Vector<String>();

    /**
     * Class.toString prefixes the name with "class ", so the log4j category is that string rather
     * than the bare class name.
     */
    public static Logger logger = Logger.getLogger(FilterPanel.class.toString());

    public static final String FILTER_CHANGED = "newFilter";

   private final Border emptyInsideBorder = BorderFactory.createEmptyBorder(0, 10, 0, 10);

   /**
    * Preferences keys read by populate for the filter label and the upper and lower bounds of the
    * range.
    */
   private final String KEY_FILTER = "keyFilter";
   private final String KEY_SKIP_TO = "keySkipTo";
   private final String KEY_SKIP_FROM = "keySkipFrom";
   
   private final String KEY_FILTER_DEFAULT = I18N.NO_FILTER;
   /**
    * Lower bound used when none is stored, or when the stored one exceeds the current maximum.
    */
   private final int KEY_SKIP_FROM_DEFAULT = 1;
   /**
    * This order fixes the combo box indexes used by setFilter(int). Each label also needs its own
    * branch in getFilterDataProvider, otherwise it maps to the no-filter provider.
    */
   public static String[] filters = {I18N.NO_FILTER, I18N.RADICAL, I18N.NON_RADICAL,
                                     I18N.SIMP_EQUAL_CLASSIC, I18N.SIMP_DIFF_CLASSIC, I18N.PICTOGRAM,
                                     I18N.SYMBOL, I18N.SOUND_LOAN, I18N.SOUND_MEANING, I18N.MEANING_MEANING,
                                     I18N.RECLARIFIED, I18N.UNKNOWN,
                                     I18N.ONE_STROKE, I18N.TWO_STROKES, I18N.THREE_STROKES,I18N.FOUR_STROKES, 
                                     I18N.FIVE_STROKES, I18N.SIX_STROKES, I18N.SEVEN_STROKES,
                                     I18N.EIGHT_STROKES, I18N.NINE_STROKES, I18N.TEN_STROKES,
                                     I18N.ELEVEN_STROKES, I18N.TWELVE_STROKES,I18N.THIRTEEN_STROKES,
                                     I18N.FOURTEEN_STROKES, I18N.FIFTEEN_STROKES, I18N.SIXTEEN_STROKES,
                                     I18N.SEVENTEEN_STROKES, I18N.EIGHTEEN_STROKES, I18N.NINETEEN_STROKES,
                                     I18N.TWENTY_STROKES, I18N.TWENTY_ONE_STROKES, I18N.TWENTY_TWO_STROKES, 
                                     I18N.TWENTY_THREE_STROKES, I18N.TWENTY_FOUR_STROKES};

    /**
     * buildPanel runs while settingPanel is still null. None of the listeners it registers is
     * triggered during construction, so they only dereference settingPanel once the panel is in
     * use.
     */
    public FilterPanel(FlashCardSettingsPanel settingPanel) {
        buildPanel();
        this.settingPanel = settingPanel;
    }
    
    /**
     * Calling setSelected programmatically does not fire the buttons' ActionListeners, so this
     * method repeats their enabling work itself. In list mode it also pushes the current list name
     * to settingPanel. In filter mode it only toggles widgets and does not reset or redecorate,
     * unlike the filter button's listener.
     */
    public void setRadioButton(boolean listSelected) {
        if (listSelected) {
            listRadioButton.setSelected(true);
            filterRadioButton.setSelected(false);
            enableFilterPanel(false);
            listComboBox.setEnabled(true);
            String listName = (String) listComboBox.getSelectedItem();
            settingPanel.changeListProvider(listName);
        } else {
            listRadioButton.setSelected(false);
            filterRadioButton.setSelected(true);
            enableFilterPanel(true);
            listComboBox.setEnabled(false);
        }
    }

    /**
     * Removes the first item equal to listName. A name that is not in the box leaves the box
     * unchanged.
     */
    public void removeListName(String listName) {
      listComboBox.removeItem(listName);
    }
    
    /**
     * Works on the main frame's shared ListProvider: the name is set before init runs, and the
     * list decorator is refreshed only after init.
     */
    public void changeListProvider(String listName) {
      ListProvider listProvider = settingPanel.getMainFrame().getListProvider();
      listProvider.setListName(listName);
      listProvider.init();
      settingPanel.updateListDecorator();
    }
    
    /**
     * Builds the widgets, wires the listeners, then lays out five components. A single
     * GridBagConstraints object is reused because setConstraints stores a copy, which is why fill
     * and anchor are reassigned before each call.
     */
    private void buildPanel() {
	    GridBagLayout layout = new GridBagLayout();
	    GridBagConstraints constraints = new GridBagConstraints();
	    setLayout(layout);

	      filterRadioButton = new JRadioButton();
	      listRadioButton = new JRadioButton();
	      ButtonGroup buttonGroup = new ButtonGroup();
	      buttonGroup.add(filterRadioButton);
	      buttonGroup.add(listRadioButton);
	      // Switching to filter mode re-enables the range widgets, asks settingPanel to refresh
	      // the filter decorator, and only then resets everything.
	      filterRadioButton.addActionListener(new ActionListener() {
	         public void actionPerformed(ActionEvent e) {
	            enableFilterPanel(true);
	            listComboBox.setEnabled(false);
	            settingPanel.updateFilterDecorator();
               settingPanel.resetAll();
	         }
	      });
	      
	   // The JComboBox constructor selects the first name when the Vector is non-empty. The
	   // listener is added afterwards, so this initial selection triggers no provider change.
	   listComboBox = new JComboBox(listNames = ListPanel.buildListNames());
	   listComboBox.setMinimumSize(comboBoxDim);   
	   listComboBox.setMaximumSize(comboBoxDim);
      listComboBox.setPreferredSize(comboBoxDim);
      // Besides user selection, this listener also fires when addList() puts the first item into
      // an empty box or removeListName() removes the selected item, because both change the
      // selection. Each such event reloads the list provider, unless the filter is the deck.
      listComboBox.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            // This guard is needed because the selection events described above can arrive while
            // filter mode is active.
            if (isFilterSelected()) return;
            enableFilterPanel(false);
            listComboBox.setEnabled(true);
            updateList();
         }
      });
      // Choosing list mode loads whichever name is currently selected in the list box.
      listRadioButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            enableFilterPanel(false);
            listComboBox.setEnabled(true);
            updateList();
         }
      });
	   // Built after the listeners are registered but before any event can reach them, so
	   // enableFilterPanel always finds the text fields and labels it changes.
	   filterPanel = buildFilterPanel();
	   indexRangePanel = buildIndexRangePanel();

	   // Each block calls WidgetProperties.buildConstraints, then overrides fill and anchor before
	   // the result is copied onto one component.
	   WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 10, 1);
	      constraints.fill = GridBagConstraints.NONE;
	      constraints.anchor = GridBagConstraints.WEST;
	      layout.setConstraints (filterRadioButton, constraints);
	   WidgetProperties.buildConstraints(constraints, 1, 0, 1, 1, 40, 1);
	      constraints.fill = GridBagConstraints.VERTICAL;
	      constraints.anchor = GridBagConstraints.WEST;
	      layout.setConstraints (filterPanel, constraints);
	   WidgetProperties.buildConstraints(constraints, 2, 0, 1, 1, 50, 1);
	      constraints.fill = GridBagConstraints.HORIZONTAL;
	      constraints.anchor = GridBagConstraints.CENTER;
	      layout.setConstraints (indexRangePanel, constraints);
         WidgetProperties.buildConstraints(constraints, 0, 1, 1, 1, 0, 1);
            constraints.fill = GridBagConstraints.NONE;
            constraints.anchor = GridBagConstraints.WEST;
            layout.setConstraints (listRadioButton, constraints);
         WidgetProperties.buildConstraints(constraints, 1, 1, 1, 1, 30, 1);
            constraints.fill = GridBagConstraints.NONE;
            constraints.anchor = GridBagConstraints.WEST;
            layout.setConstraints (listComboBox, constraints);

	   add(filterRadioButton);
      add(filterPanel);
      add(indexRangePanel);
      add(listRadioButton);
      add(listComboBox);
	   
      // The whole panel is framed by an oval border titled with I18N.FILTER at the top left.
      setBorder(BorderFactory.createTitledBorder(
              new OvalBorder(10, 10),
              I18N.FILTER, TitledBorder.LEFT,
              TitledBorder.TOP));

	 }
    
    /**
     * Delegates to settingPanel.changeListProvider with the selected name, which is null when the
     * list box is empty.
     */
    public void updateList() {
       String listName = (String) listComboBox.getSelectedItem();
       settingPanel.changeListProvider(listName);
     }
      
      public String getListName() { return (String) listComboBox.getSelectedItem(); }
    /**
     * The two buttons share a ButtonGroup, so false here means list mode only once a button has
     * been selected; until then neither button is selected.
     */
    public boolean isFilterSelected() { return filterRadioButton.isSelected(); }
    
    /**
     * Greys the labels and disables the inputs together. The list combo box is left alone, so
     * every caller enables or disables it separately.
     */
    public void enableFilterPanel(boolean choice) {
      filterComboBox.setEnabled(choice);
      lowerIndexTextField.setEnabled(choice);
      upperIndexTextField.setEnabled(choice);
      if (choice) {
         from.setForeground(Color.BLACK);
         to.setForeground(Color.BLACK);
         maxIndexLabel.setForeground(Color.BLACK);
         totalCharacterNumberLabel.setForeground(Color.BLACK);
      }
      else {
         from.setForeground(Color.GRAY);
         to.setForeground(Color.GRAY);
         maxIndexLabel.setForeground(Color.GRAY);
         totalCharacterNumberLabel.setForeground(Color.GRAY);
      }
   }
    
    public boolean isIndexRangeChanged() {
      return indexRangeChanged;
    }
    public void setTotalCharacterNumberLabel(String labelText) {
       totalCharacterNumberLabel.setText(labelText);
    }
    public JComboBox getFilterComboBox() {
       return filterComboBox;
    }
    public NumericJTextField getLowerIndexTextField() {
       return lowerIndexTextField;
    }
    public NumericJTextField getUpperIndexTextField() {
       return upperIndexTextField;
    }
   /**
    * Stacks the character-count label above the filter combo box and fills the box from filters in
    * array order.
    */
   private JPanel buildFilterPanel() {
      JPanel panel = new JPanel();
      GridBagLayout layout = new GridBagLayout();
      GridBagConstraints constraints = new GridBagConstraints();
      panel.setLayout(layout);
       
      // JLabel
      WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 1);
      constraints.fill = GridBagConstraints.NONE;
      constraints.anchor = GridBagConstraints.WEST;
      layout.setConstraints (totalCharacterNumberLabel, constraints);
      // JComboBox
      WidgetProperties.buildConstraints(constraints, 0, 1, 1, 1, 1, 1);
      constraints.fill = GridBagConstraints.NONE;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      layout.setConstraints (filterComboBox, constraints);
      //ITEMS FILTRES
      for (int i = 0; i < filters.length; i++)
          filterComboBox.addItem(filters[i]); 
      filterComboBox.setMaximumSize(comboBoxDim);
      filterComboBox.setPreferredSize(comboBoxDim);
      filterComboBox.setEditable(false); // false par défaut
      
      // Apparence.
      Font font = totalCharacterNumberLabel.getFont().deriveFont(Font.PLAIN);
      // A plain (non-bold) version of the label's font is derived once and applied, so the count
      // text matches the other plain labels.
      totalCharacterNumberLabel.setFont(font);
        
      panel.add(totalCharacterNumberLabel);
      panel.add(filterComboBox);
      
      return panel;
   }

   /**
    * Lays out one row: the from label, lower field, to label, upper field and max label. Both
    * fields get a minimum authorized value of 1 here, while their maximum is set later by
    * populate.
    */
   private JPanel buildIndexRangePanel() {
       JPanel panel = new JPanel();
      Dimension dimension = new Dimension(260, 70);
      panel.setMinimumSize(dimension);
      panel.setMaximumSize(dimension);
      GridBagLayout layout = new GridBagLayout();
      GridBagConstraints constraints = new GridBagConstraints();
      panel.setLayout(layout);
      
      // JLabel
      from = new javax.swing.JLabel(I18N.FROM + " : ");
      Font font = from.getFont().deriveFont(Font.PLAIN);
      from.setFont(font);

      to = new javax.swing.JLabel("  " + I18N.TO + " : ");
      to.setFont(font);
      // JTextField
      lowerIndexTextField = new NumericJTextField(4);
      // The minimum of 1 lines up with the between(1, ...) checks in lowerIndexOk and
      // upperIndexOk.
      lowerIndexTextField.setMinAuthorizedValue(new Integer(1));
      lowerIndexTextField.setMinimumSize(new Dimension(40,20));
      lowerIndexTextField.setPreferredSize(new Dimension(40,20));
      upperIndexTextField = new NumericJTextField();
      upperIndexTextField.setMinAuthorizedValue(new Integer(1));
      upperIndexTextField.setPreferredSize(new Dimension(40,20));
      // JLabel
      
      maxIndexLabel = new JLabel("  " + I18N.MAX_INDEX + " :");
      maxIndexLabel.setFont(font);
      
      // JLabel
      WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 30, 1);
      constraints.insets  = new Insets(0,0,0,0);
      constraints.fill = GridBagConstraints.VERTICAL;
      constraints.anchor = GridBagConstraints.EAST;
      layout.setConstraints (from, constraints);
      // JTextField
      WidgetProperties.buildConstraints(constraints, 1, 0, 1, 1, 10, 1);
      constraints.insets  = new Insets(0,0,0,0);
      constraints.fill = GridBagConstraints.VERTICAL;
      constraints.anchor = GridBagConstraints.WEST;
      layout.setConstraints (lowerIndexTextField, constraints);
      // JLabel
      WidgetProperties.buildConstraints(constraints, 2, 0, 1, 1, 20, 1);
      constraints.insets  = new Insets(0,0,0,0);
      constraints.fill = GridBagConstraints.VERTICAL;
      constraints.anchor = GridBagConstraints.EAST;
      layout.setConstraints (to, constraints);
      // JTextField
      WidgetProperties.buildConstraints(constraints, 3, 0, 1, 1, 10, 1);
      constraints.insets  = new Insets(0,0,0,0);
      constraints.fill = GridBagConstraints.VERTICAL;
      constraints.anchor = GridBagConstraints.WEST;
      layout.setConstraints (upperIndexTextField, constraints);
      // JLabel
      WidgetProperties.buildConstraints(constraints, 4, 0, 1, 1, 30, 1);
      constraints.insets  = new Insets(0,0,0,0);
      constraints.fill = GridBagConstraints.VERTICAL;
      constraints.anchor = GridBagConstraints.WEST;
      layout.setConstraints (maxIndexLabel, constraints);
      
      panel.add(from);
      panel.add(lowerIndexTextField);
      panel.add(to);
      panel.add(upperIndexTextField);
      panel.add(maxIndexLabel);
      
      // Wraps the range row in a titled border with the inner horizontal padding of
      // emptyInsideBorder.
      panel.setBorder(InsideOutsideSpaceBorder.create(
                         emptyInsideBorder, I18N.INDEX_RANGE));
      
      return panel;
   }

    /** Retourne le dataProvider de la classe désirée. */
    protected ASQLDataProvider getFilterDataProvider(IMapProvider mapProvider,
                                                   String selectedItem) {
       // Labels are compared in the same order as filters. A null or unmatched label falls through
       // to the final else, so the result is never null. For example, I18N.THREE_STROKES yields a
       // ThreeStrokesDataProvider over mapProvider.
       ASQLDataProvider filterDataProvider = null;

       if (I18N.NO_FILTER.equals(selectedItem))
          filterDataProvider = new NoFilterDataProvider(mapProvider);
       else if (I18N.RADICAL.equals(selectedItem)) 
          filterDataProvider = new RadicalDataProvider(mapProvider);
       else if (I18N.NON_RADICAL.equals(selectedItem)) 
          filterDataProvider = new NonRadicalDataProvider(mapProvider);
       else if (I18N.SIMP_EQUAL_CLASSIC.equals(selectedItem)) 
          filterDataProvider = new SimpEqualClassicDataProvider(mapProvider);
       else if (I18N.SIMP_DIFF_CLASSIC.equals(selectedItem)) 
          filterDataProvider = new SimpDifferentClassicDataProvider(mapProvider);
       else if (I18N.PICTOGRAM.equals(selectedItem)) 
          filterDataProvider = new PictographicDataProvider(mapProvider);
       else if (I18N.SYMBOL.equals(selectedItem)) 
          filterDataProvider = new SymbolicDataProvider(mapProvider);
       else if (I18N.SOUND_LOAN.equals(selectedItem)) 
          filterDataProvider = new SoundLoanDataProvider(mapProvider);
       else if (I18N.SOUND_MEANING.equals(selectedItem)) 
          filterDataProvider = new SoundMeaningDataProvider(mapProvider);
       else if (I18N.MEANING_MEANING.equals(selectedItem)) 
          filterDataProvider = new MeaningMeaningDataProvider(mapProvider);
       else if (I18N.RECLARIFIED.equals(selectedItem)) 
          filterDataProvider = new ReclarifiedDataProvider(mapProvider);
       else if (I18N.UNKNOWN.equals(selectedItem)) 
          filterDataProvider = new UnknownDataProvider(mapProvider);
       else if (I18N.ONE_STROKE.equals(selectedItem)) 
          filterDataProvider = new OneStrokeDataProvider(mapProvider);
       else if (I18N.TWO_STROKES.equals(selectedItem)) 
          filterDataProvider = new TwoStrokesDataProvider(mapProvider);
       else if (I18N.THREE_STROKES.equals(selectedItem)) 
          filterDataProvider = new ThreeStrokesDataProvider(mapProvider);
       else if (I18N.FOUR_STROKES.equals(selectedItem)) 
          filterDataProvider = new FourStrokesDataProvider(mapProvider);
       else if (I18N.FIVE_STROKES.equals(selectedItem)) 
          filterDataProvider = new FiveStrokesDataProvider(mapProvider);
       else if (I18N.SIX_STROKES.equals(selectedItem)) 
          filterDataProvider = new SixStrokesDataProvider(mapProvider);
       else if (I18N.SEVEN_STROKES.equals(selectedItem)) 
          filterDataProvider = new SevenStrokesDataProvider(mapProvider);
       else if (I18N.EIGHT_STROKES.equals(selectedItem)) 
          filterDataProvider = new EightStrokesDataProvider(mapProvider);
       else if (I18N.NINE_STROKES.equals(selectedItem)) 
          filterDataProvider = new NineStrokesDataProvider(mapProvider);
       else if (I18N.TEN_STROKES.equals(selectedItem)) 
          filterDataProvider = new TenStrokesDataProvider(mapProvider);
       else if (I18N.ELEVEN_STROKES.equals(selectedItem)) 
          filterDataProvider = new ElevenStrokesDataProvider(mapProvider);
       else if (I18N.TWELVE_STROKES.equals(selectedItem)) 
          filterDataProvider = new TwelveStrokesDataProvider(mapProvider);
       else if (I18N.THIRTEEN_STROKES.equals(selectedItem)) 
          filterDataProvider = new ThirteenStrokesDataProvider(mapProvider);
       else if (I18N.FOURTEEN_STROKES.equals(selectedItem)) 
          filterDataProvider = new FourteenStrokesDataProvider(mapProvider);
       else if (I18N.FIFTEEN_STROKES.equals(selectedItem)) 
          filterDataProvider = new FifteenStrokesDataProvider(mapProvider);
       else if (I18N.SIXTEEN_STROKES.equals(selectedItem)) 
          filterDataProvider = new SixteenStrokesDataProvider(mapProvider);
       else if (I18N.SEVENTEEN_STROKES.equals(selectedItem)) 
          filterDataProvider = new SeventeenStrokesDataProvider(mapProvider);
       else if (I18N.EIGHTEEN_STROKES.equals(selectedItem)) 
          filterDataProvider = new EighteenStrokesDataProvider(mapProvider);
       else if (I18N.NINETEEN_STROKES.equals(selectedItem)) 
          filterDataProvider = new NineteenStrokesDataProvider(mapProvider);
       else if (I18N.TWENTY_STROKES.equals(selectedItem)) 
          filterDataProvider = new TwentyStrokesDataProvider(mapProvider);
       else if (I18N.TWENTY_ONE_STROKES.equals(selectedItem)) 
          filterDataProvider = new TwentyOneStrokesDataProvider(mapProvider);
       else if (I18N.TWENTY_TWO_STROKES.equals(selectedItem)) 
          filterDataProvider = new TwentyTwoStrokesDataProvider(mapProvider);
       else if (I18N.TWENTY_THREE_STROKES.equals(selectedItem)) 
          filterDataProvider = new TwentyThreeStrokesDataProvider(mapProvider);
       else if (I18N.TWENTY_FOUR_STROKES.equals(selectedItem)) 
          filterDataProvider = new TwentyFourStrokesDataProvider(mapProvider);
       else {
          // Fallback for any label with no branch: it logs at info level and behaves like
          // I18N.NO_FILTER.
          logger.info("Unknown Filter");
          filterDataProvider = new NoFilterDataProvider(mapProvider);
       }
         
       return filterDataProvider;
    }
    
    /** Positionne le filtre sélectionné dans le comboBox. */
    public void setFilter(String selectedItem) {
       // The box is non-editable, so a label not among its items is ignored and the previous
       // selection stays.
       filterComboBox.setSelectedItem(selectedItem);
    } 
    
    public void setFilter(int index) {
       // The index follows the order of filters, for example 0 selects I18N.NO_FILTER. An index of
       // -1 clears the selection, and one past the last item throws IllegalArgumentException.
       filterComboBox.setSelectedIndex(index);
    } 
    
    /** Applique la couleur de fond au panel et à ses composants. */
    public void setColor(Color colorPanel) {
      // A null colour changes nothing. Only the containers, the radio buttons and the from and to
      // labels are recoloured; the combo boxes and other labels keep their backgrounds.
      if (colorPanel != null) {           
         setBackground(colorPanel);    
	      filterRadioButton.setBackground(colorPanel);
         listRadioButton.setBackground(colorPanel);
         filterPanel.setBackground(colorPanel);
	      indexRangePanel.setBackground(colorPanel);
	      from.setBackground(colorPanel);
	      to.setBackground(colorPanel);
      }
   }
   
    public int getLowerSerialNumber() {
       return lowerIndexTextField.getNumber();
    }
    
    public int getUpperSerialNumber() {
       return upperIndexTextField.getNumber();
    }
    
    public void setMaxUpperIndexValue(int newMaxIndex) {
       upperIndexTextField.setMaxAuthorizedValue(new Integer(newMaxIndex));
    }
    
    /**
     * Unlike the two upper-bound setters, this setter and setLowerIndexValue mark the range as
     * changed.
     */
    public void setMaxLowerIndexValue(int newMaxIndex) {
       lowerIndexTextField.setMaxAuthorizedValue(new Integer(newMaxIndex));
       indexRangeChanged = true;
    }
    
    public void setLowerIndexValue(int index) {
       lowerIndexTextField.setValue(new Integer(index));
       indexRangeChanged = true;
    }

    /**
     * The only way to clear the flag raised by the lower-bound setters.
     */
    public void setIndexRangeChanged(boolean indexRangeChanged) {
      this.indexRangeChanged = indexRangeChanged;
   }

    /**
     * Sets the value without touching indexRangeChanged.
     */
    public void setUpperIndexValue(int index) {
       upperIndexTextField.setValue(new Integer(index));
    }

    /**
     * For example, 2000 shows the max-index label followed by "  : 2000".
     */
    public void setMaxIndexText(int characterNumber) {
       maxIndexLabel.setText("  " + I18N.MAX_INDEX + "  : " + characterNumber);
    }

    /** Vérifie que l'index inférieur respecte la règle de validité d'index. */
    public boolean lowerIndexOk() {
       // The lower bound is checked against the upper field's value, not against the maximum. For
       // example, lower 5 with upper 3 fails because 5 is not between 1 and 3, and lower 0 fails
       // for any upper bound.
       return Common.Math.between(1, getLowerSerialNumber(), getUpperSerialNumber());
    }

    /** Indique si la plage d'index a été modifiée. */
    public boolean indexRangeChanged() {
       return indexRangeChanged;
    }
    
   /**
    * Checks the upper field against MainFrame.CHARACTER_NUMBER rather than the maximum passed to
    * populate, and also requires lower ≤ upper. The three-argument overload applies the same test
    * to explicit values.
    */
   public boolean upperIndexOk() {
      boolean indexOk = Common.Math.between(1, getUpperSerialNumber(),
                                          MainFrame.CHARACTER_NUMBER);
      boolean betweenIndex = (getLowerSerialNumber() <= getUpperSerialNumber());
      return indexOk && betweenIndex;
   }
   

   /**
    * Checks the lower bound first. On failure it selects that field's text so new typing replaces
    * it, and the upper check runs only when the lower one passed.
    */
   public boolean parametersOk() {
      if (!lowerIndexOk()) {
         lowerIndexTextField.selectAll();
         return false;
      }

      if (!upperIndexOk()) {
         upperIndexTextField.selectAll();
         return false;
      }
      return true;
   }
   
   /**
    * Clamps the stored lower bound, derives both bounds from the stored pair, sets the maxima
    * before the values, and then selects the stored filter. Example with max 2000, stored from 50
    * and to 30: newLower becomes 1 because 50 is not between 1 and 30, and newUpper becomes 2000
    * because 50 > 30.
    */
   public void populate(Preferences preferences, int characterIndexMax) {
      // Si le skipFrom dépasse l'index max, on le remet à 1.
      int lowerIndex = preferences.getInt(KEY_SKIP_FROM, KEY_SKIP_FROM_DEFAULT);
      // For example, a stored 2500 with a maximum of 2000 resets to 1 before any other check.
      if (lowerIndex > characterIndexMax) {
         lowerIndex = KEY_SKIP_FROM_DEFAULT;
      }
      // When no upper bound is stored, the current maximum is used.
      int upperIndex = preferences.getInt(KEY_SKIP_TO, characterIndexMax);
      String filterName = preferences.get(KEY_FILTER, KEY_FILTER_DEFAULT);
      int newLowerIndex = computeLowerIndex(lowerIndex, upperIndex);
      // Receives lowerIndex as read from preferences rather than newLowerIndex, so an inverted
      // pair resets both bounds.
      int newUpperIndex = computeUpperIndex(lowerIndex, upperIndex, characterIndexMax);
      setMaxUpperIndexValue(characterIndexMax);
      setMaxLowerIndexValue(characterIndexMax);
      setMaxIndexText(characterIndexMax);
      setLowerIndexValue(newLowerIndex);
      setUpperIndexValue(newUpperIndex);
      
      // A stored name that is not among the items is ignored by the non-editable box, which keeps
      // its previous selection.
      filterComboBox.setSelectedItem(filterName);
   }

    /**
     * Falls back to 1 whenever lowerIndex is not between 1 and upperIndex, for example 0, or 50
     * with an upper bound of 30.
     */
    public int computeLowerIndex(int lowerIndex, int upperIndex) {
      int resIndex = lowerIndex;
      if (!Common.Math.between(1, lowerIndex, upperIndex))
         resIndex = 1;
      return resIndex;
   }

    /**
     * For example, upper 3000 with max 2000 becomes 2000, and upper 30 with lower 50 also becomes
     * the maximum.
     */
    public int computeUpperIndex(int lowerIndex, int upperIndex, int characterIndexMax) {
      int resIndex = upperIndex;
      if (!upperIndexOk(lowerIndex, upperIndex, characterIndexMax))
         resIndex = characterIndexMax;
      return resIndex;
   }

   public boolean upperIndexOk(int lowerIndex, int upperIndex,
                         int characterIndexMax) {
      boolean indexOk = Common.Math.between(1, upperIndex,
                                            characterIndexMax);
      boolean betweenIndex = (lowerIndex <= upperIndex);
      return indexOk && betweenIndex;
   }

    /**
     * Asks the text fields themselves, independently of the indexRangeChanged flag raised by the
     * setters.
     */
    public boolean rangeChanged() {
      if (lowerIndexTextField.indexChanged() || upperIndexTextField.indexChanged())
         return true;
      else
         return false;
   }
    
    /**
     * Returns the label as displayed, which is the form getFilterDataProvider expects as
     * selectedItem.
     */
    protected String getFilter() {
       return  (String) filterComboBox.getSelectedItem();
    }

    /**
     * Writes the change state and both bounds to standard output rather than to logger.
     */
    public void print() {
       System.out.println("indexChanged: "+ rangeChanged());
       System.out.println("lowerIndex: "+ getLowerSerialNumber());
       System.out.println("upperIndex: "+ getUpperSerialNumber());
       
    }
    
    /**
     * Appends at the end, and a name already present is added again. As the listener note
     * explains, the first item added to an empty box fires a provider reload while list mode is
     * active.
     */
    public void addList(String newListName) {
      listComboBox.addItem(newListName);
   }
}
