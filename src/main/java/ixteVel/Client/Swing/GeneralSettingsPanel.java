/*
 * Provides a settings tab for choosing between simplified and classical characters and for picking
 * the Chinese font, with a large sample character that previews the chosen font. The constructor
 * builds two titled sub-panels, attaches listeners, then restores both choices from the
 * MainFrame's Preferences. saveUserPreferences writes the same two keys back. A font change is
 * pushed straight to the MainFrame through setCharacterFont, while a character-system change is
 * announced to registered Observers with the CHARACTER_SYSTEM_CHANGED argument. The preview field
 * and the simplified radio button are static, so isSimplifiedSystem works without an instance and
 * every instance shares them.
 */
package ixteVel.Client.Swing;

import Common.IConstant;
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
import java.awt.event.KeyEvent;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

import ixteVel.Client.I18N;
import ixteVel.Client.IConsts;
import ixteVel.Client.Launcher;

import org.apache.log4j.Logger;

public class GeneralSettingsPanel extends JPanel {    
    /**
     * Observers added through addObserver are notified only by the radio-button listeners;
     * restoring preferences changes the buttons without telling anyone.
     */
    private GeneralSettingsObservable observable = 
        new GeneralSettingsObservable();
    /**
     * Created in the static initializer: a JTextPane on Mac OS X, a JTextField elsewhere. It shows
     * one sample character in the selected font at 55 points and is read-only.
     */
    private static JTextComponent characterField;
    private static JRadioButton simplifiedCharRadioButton;      
    private JRadioButton classicCharRadioButton;     
    private JPanel fontPanel; 
    private JComboBox fontComboBox;
    private MainFrame mainFrame;
    private JPanel simpClassicPanel;
    /**
     * Base font of the preview; setCharacterFont replaces it with a 12-point font, and it is
     * scaled to 55 points only for display.
     */
    private Font currentFont = IConsts.defaultAlphabeticFont;
    private GridBagLayout gridBag;
    private GridBagConstraints constraints;
    public static Logger logger;
    
    public static final String CHARACTER_SYSTEM_CHANGED = 
    	"characterFormChanged";
    /**
     * Boolean preference where true means simplified; a missing key reads as true.
     */
    private final String KEY_SIM_CLASSIC_CHARACTER = 
                                       "keySimpClassicCharacter";
    /**
     * String preference holding the font name selected in the combo box.
     */
    public static final String KEY_CHINESE_FONT_NAME = 
                                       "keyChineseFontName";	
    /**
     * Reassigned from Launcher in each constructor before buildFontPanel reads it, so the combo
     * lists whatever Launcher returns at that moment.
     */
    public static Vector<String> AVAILABLE_CHINESE_FONTS;
    public static final String FILTER_CHANGED = "newFilter";
    public static final String KEY_LEARNING_STRATEGY = "keyShowMode";  
    public static final String KEY_LEARNING_STRATEGY_DEFAULT;    
    
    static {
    	if ("Mac OS X".equals(Launcher.OS_NAME)) 
    	    characterField = new JTextPane();
    	 else  
    	    characterField = new JTextField();  
    	logger = Logger.getLogger (GeneralSettingsPanel.class.toString());    
	    AVAILABLE_CHINESE_FONTS = new Vector<String>();
	    KEY_LEARNING_STRATEGY_DEFAULT = I18N.HIDE_NOTHING; 
    }
    
    public GeneralSettingsPanel(MainFrame mainFrame) {
    	super();   
    	this.mainFrame = mainFrame;   	     	    	 
        // Must come before buildFontPanel, which hands this vector to the combo box.
        AVAILABLE_CHINESE_FONTS = Launcher.getAvailableChineseFonts();
        gridBag = new GridBagLayout();
        constraints = new GridBagConstraints();
        setLayout(gridBag);
        
	    simpClassicPanel = buildSimpClassicalSettingPanel();  
	    // One constraints object is reused for both children; GridBagLayout.setConstraints stores
	    // a copy, so later edits do not affect a component already registered.
	    WidgetProperties.buildConstraints(
	            constraints, 0, 0, 1, 1, 1, 1);
	    constraints.insets = new Insets(0, 10, 10, 10);
	    constraints.fill = GridBagConstraints.HORIZONTAL;
	    constraints.anchor = GridBagConstraints.WEST;
	    gridBag.setConstraints (simpClassicPanel, constraints);
	    
        fontPanel = buildFontPanel();  
        WidgetProperties.buildConstraints(
                constraints, 0, 1, 1, 1, 1, 1);
        // The 250-pixel bottom inset keeps the font panel near the top of the tab and leaves the
        // space below it empty.
        constraints.insets = new Insets(0, 10, 250, 10);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.CENTER;     
        gridBag.setConstraints (fontPanel, constraints);

        this.add (simpClassicPanel);
        this.add (fontPanel);
        
        // Listeners are attached after both build methods because they reference the combo box and
        // radio buttons created there. They come before loadPreferences, so selecting the stored
        // font can also trigger the combo listener.
        addListeners();        
	    loadPreferences(this.mainFrame.getPreferences());	    
	    this.setBackground(MainFrame.TAB_COLOR);         
    }     
    
    public void addObserver (Observer obs) {
    	observable.addObserver (obs);
    }
   
    private JPanel buildSimpClassicalSettingPanel() {             
	    JPanel mainPanel = new JPanel();    
	    GridBagLayout gridBag = new GridBagLayout();
	    GridBagConstraints constraints = new GridBagConstraints();
	    mainPanel.setLayout(gridBag);
        simplifiedCharRadioButton = new JRadioButton(
         	   I18N.SIMPLIFIED);
        simplifiedCharRadioButton.setMnemonic(KeyEvent.VK_B);
        // The action command is the same I18N constant that getCharacterSystem returns for this
        // choice.
        simplifiedCharRadioButton.setActionCommand(I18N.SIMP_CHARACTER );
        Font plainFont = 
         			simplifiedCharRadioButton.
         					getFont().deriveFont (Font.PLAIN);
        simplifiedCharRadioButton.setFont(plainFont);
        
        classicCharRadioButton = new JRadioButton(I18N.CLASSICAL);
        classicCharRadioButton.setMnemonic(KeyEvent.VK_B);
        classicCharRadioButton.setActionCommand(I18N.CLASSIC_CHARACTER);
        classicCharRadioButton.setFont(plainFont);

        WidgetProperties.buildConstraints(
                constraints, 0, 0, 1, 1, 1, 1);
	    constraints.fill = GridBagConstraints.BOTH;
	    constraints.anchor = GridBagConstraints.WEST;	    
	    gridBag.setConstraints(simplifiedCharRadioButton, constraints);

	    WidgetProperties.buildConstraints(
	            constraints, 0, 1, 1, 1, 1, 1);
	    constraints.fill = GridBagConstraints.BOTH;
	    constraints.anchor = GridBagConstraints.WEST;	  
	    gridBag.setConstraints(classicCharRadioButton, constraints);
	    
        // The ButtonGroup keeps at most one of the two buttons selected; which one starts selected
        // is decided later by loadPreferences.
        ButtonGroup _group = new ButtonGroup();     
        _group.add(simplifiedCharRadioButton);
        _group.add(classicCharRadioButton);
        mainPanel.add(simplifiedCharRadioButton);
        mainPanel.add(classicCharRadioButton);
        
    	Border ovalBorder = new OvalBorder (10, 10);               
        mainPanel.setBorder
        (BorderFactory.createTitledBorder
    	(ovalBorder, I18N.SIMP_CLASSIC_CHARACTER, 
    	TitledBorder.LEFT, TitledBorder.TOP));   
        
        return mainPanel;
    }   
    
    /**
     * Returns the selected font at 130 points. For SimSun in any letter case, it uses the system
     * font when Launcher reports it installed and otherwise the font Launcher embedded. If neither
     * exists it throws, since SimSun is then not expected among the combo entries. Any other name
     * goes straight to the Font constructor, and AWT substitutes a default family for unknown
     * names.
     */
    public Font getChineseFont() {
   		String fontName = getChineseFontName();
   		// Si la fonte SimSun n'a pas ete installee, 
   		// on utilise la fonte SimSun chargee par l'application.
    	if ("SIMSUN".equalsIgnoreCase(fontName)) {    		
    		if (Launcher.simSunFontAlreadyInstalled) {
    			return new Font("SIMSUN", Font.PLAIN, 130); 
    		}
    		 		
    		if (Launcher.embeddedSimSunFont != null)
    			return Launcher.embeddedSimSunFont;
    		
			throw new RuntimeException(
					"SimSun font shouldn t be in font comboBox");
    	}
		return new Font(getChineseFontName(), Font.PLAIN, 130);
    }
    
    /**
     * Yields null when the combo has no selection, for example when the font list is empty.
     */
    public String getChineseFontName() {
    	return (String)fontComboBox.getSelectedItem();
    }
    
    private void addListeners() {    	
    	// This listener only updates the preview and the MainFrame font; it neither notifies
    	// observers nor saves preferences.
    	fontComboBox.addActionListener(
                new ActionListener() {
                  public void actionPerformed(ActionEvent event) {
                	  String fontName = (String)fontComboBox.getSelectedItem();
                      setCharacterFont(fontName);
                  }
                }
    	);	
    	
    	simplifiedCharRadioButton.addActionListener(
                new ActionListener() {
                  public void actionPerformed(ActionEvent event) { 
                	  // The ButtonGroup already deselects the other button; setting both states
                	  // explicitly ensures they are final before observers run.
                	  simplifiedCharRadioButton.setSelected(true);
                	  classicCharRadioButton.setSelected(false);
                	  // Only the constant is passed, so observers must read the new choice through
                	  // getCharacterSystem or isSimplifiedSystem.
                	  observable.fireChanged(CHARACTER_SYSTEM_CHANGED);
                  }
                }
    	);	
    	
    	classicCharRadioButton.addActionListener(
                new ActionListener() {
                  public void actionPerformed(ActionEvent event) {
                	  simplifiedCharRadioButton.setSelected(false);
                	  classicCharRadioButton.setSelected(true);
                	  observable.fireChanged(CHARACTER_SYSTEM_CHANGED);
                  }
                }
    	);	    	
    }
    
    private JPanel buildFontPanel() {        
	    JPanel panel = new JPanel();  
	    
	    GridBagLayout gridBag = new GridBagLayout();
	    GridBagConstraints constraints = new GridBagConstraints();
	    panel.setLayout(gridBag);
	    
	    fontComboBox = new JComboBox(AVAILABLE_CHINESE_FONTS);	    
	    Font plainFont = 
  			fontComboBox.getFont().deriveFont (Font.PLAIN);
	    fontComboBox.setFont(plainFont);	

	    // Giving the combo a fixed 160x30 minimum and preferred size, together with fill NONE,
	    // keeps it at that size whatever the column width.
	    Dimension dim = new Dimension (160, 30);
	    fontComboBox.setMinimumSize(dim);
	    fontComboBox.setPreferredSize(dim);

	    WidgetProperties.buildConstraints(
	            constraints, 0, 0, 1, 1, 1, 1);
	    constraints.fill = GridBagConstraints.NONE;
	    constraints.anchor = GridBagConstraints.WEST;	    
	    gridBag.setConstraints(fontComboBox, constraints);
	    
	    int ovalSize = 70;
	    // The initial preview font is IConsts.defaultAlphabeticFont at 55 points; loadPreferences
	    // replaces it with the stored Chinese font.
	    characterField.setFont 
	    	(currentFont.deriveFont (Font.PLAIN, 55));
	    characterField.setPreferredSize(
	    		new Dimension (ovalSize, ovalSize));
	    characterField.setMinimumSize(
	    		new Dimension (ovalSize, ovalSize));
	    characterField.setEditable(false);
	    characterField.setBackground(IConstant.white);

	    WidgetProperties.buildConstraints(
	            constraints, 1, 0, 1, 1, 1, 1 );
	    // A 10-pixel left inset separates the preview from the combo, and the 200-pixel right
	    // inset keeps the preview close to the combo instead of drifting across the panel.
	    constraints.insets = new Insets (0, 10, 0, 200);
	    constraints.fill = GridBagConstraints.NONE;
	    constraints.anchor = GridBagConstraints.WEST;	  
	    gridBag.setConstraints(characterField, constraints);

	    panel.add(fontComboBox);
	    panel.add(characterField);
	    
    	Border ovalBorder = new OvalBorder (10, 10);               
	    panel.setBorder(
	    		BorderFactory.createTitledBorder (ovalBorder, I18N.FONT,
	        TitledBorder.LEFT, TitledBorder.TOP));
	    
	    return panel;
    }     
    
    /**
     * Returns the classical constant whenever simplified is not selected, including when neither
     * button is selected.
     */
    protected String getCharacterSystem() {
    	if (simplifiedCharRadioButton.isSelected()) 
    		return I18N.SIMP_CHARACTER;
    	
    	return I18N.CLASSIC_CHARACTER;
    }
    
    /**
     * Static twin of isSimplifiedCharacterInBig that reads the shared static button. It needs a
     * panel to have been constructed first, because the button is created in
     * buildSimpClassicalSettingPanel.
     */
    protected static boolean isSimplifiedSystem() {
    	if (simplifiedCharRadioButton.isSelected()) 
    		return true;
    	
    	return false;
    }
    
    /**
     * A null color is ignored. The combo box and the preview field keep their own backgrounds.
     */
    public void setColor (Color color) {
    	if (color == null) return;
    		
    	fontPanel.setBackground(color);  
    	simpClassicPanel.setBackground(color);  
    	simplifiedCharRadioButton.setBackground(color);
    	classicCharRadioButton.setBackground(color);
    }    
    
    /**
     * Restores both settings; missing keys give simplified and the default Chinese font's name. If
     * a stored name is not among the combo items, the non-editable combo keeps its current
     * selection, yet setCharacterFont still previews that name.
     */
    public void loadPreferences(Preferences prefs) {    	
    	setSimplifiedCharacterInBig
    	  (prefs.getBoolean(KEY_SIM_CLASSIC_CHARACTER, true));

    	String fontName = 
           prefs.get (KEY_CHINESE_FONT_NAME, 
        		   IConsts.defaultChineseFont.getName());
        if (fontName != null) {
        	fontComboBox.setSelectedItem(fontName);     
            setCharacterFont(fontName);
        }
    }
    
    /**
     * Builds the 12-point base font and passes it on. The exact string SIMSUN maps to the embedded
     * font, and any other name becomes a new Font. If the embedded font is absent, the default
     * Chinese font's name is used instead. The MainFrame gets the 12-point font, the preview gets
     * a 55-point copy, and the preview text is reset to one fixed sample character.
     */
    private void setCharacterFont(String fontName) {
    	// La fonte SimSun est celle chargee par l'application.
    	if ("SIMSUN".equals(fontName)) {
    		currentFont = Launcher.embeddedSimSunFont;
    	} else {
    	    currentFont = 
    			new Font(fontName, Font.PLAIN, 12);
    	}
	    if (null == currentFont) {
	    	currentFont = new Font(IConsts.defaultChineseFont.getName(),
	    			                 Font.PLAIN, 12);
	    }
	    mainFrame.setCharacterFont (currentFont);
	    characterField.setFont 
    	(currentFont.deriveFont (Font.PLAIN, 55));
        characterField.setText ("\u4ece");    
    }
 
    /**
     * Sets the buttons without firing their action listeners, so observers are not told of the
     * change.
     */
    public void setSimplifiedCharacterInBig (boolean newValue) {
    	if (newValue) {
    		simplifiedCharRadioButton.setSelected(true);
    		classicCharRadioButton.setSelected(false);
    	} else {
    		simplifiedCharRadioButton.setSelected(false);
    		classicCharRadioButton.setSelected(true);
    	}   	
    }  
    
    protected boolean isSimplifiedCharacterInBig() {
    	if (simplifiedCharRadioButton.isSelected()) 
    		return true;
    	
    	return false;
    }      
    
    /**
     * Writes the same keys that loadPreferences reads. The font name is skipped when nothing is
     * selected.
     */
    public void saveUserPreferences (Preferences prefs) {    	
    	logger.info ("Saving user preferences.");
    	// Stores true for simplified, matching the true default that loadPreferences applies to a
    	// missing key.
    	prefs.putBoolean (KEY_SIM_CLASSIC_CHARACTER, 
    			          isSimplifiedCharacterInBig());
    	
    	if (getChineseFontName() != null) 
    	   prefs.put (KEY_CHINESE_FONT_NAME, getChineseFontName());
    				           			     	    			
    }   
    
  private class GeneralSettingsObservable extends Observable {
    	
    	GeneralSettingsObservable() {}
    	
    	/**
    	 * setChanged is required because Observable.notifyObservers does nothing unless the
    	 * changed flag is set; notification clears the flag again.
    	 */
    	public void fireChanged(String arg) {
    		setChanged();
    		notifyObservers(arg);
    	}
    }    
}
