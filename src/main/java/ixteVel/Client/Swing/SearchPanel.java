/*
 * Builds the dictionary search area: four label, text field and button rows for pinyin, meaning,
 * commentary and tip, above a results region that holds either a character table or a centred
 * no-result label. Typing in a row enables or disables its button, and Enter or the button runs
 * that row's search, which first clears the other three rows. Pinyin searches are turned into SQL
 * here, expanding an untoned syllable into its five tone spellings, while the other three searches
 * hand the raw text to the HypersonicLoader. Results go through showResult, which swaps the region
 * back to the table and lays serial numbers out ten per row through updateTwoDimDico and
 * getSerialNumbers.
 */
package ixteVel.Client.Swing;

import Common.Swing.OvalBorder;
import Common.Swing.WidgetProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import ixteVel.Client.I18N;
import ixteVel.Client.IConsts;
import ixteVel.Server.HypersonicLoader;

import org.apache.log4j.Logger;

/**
 * All widgets live in the nested searchPanel, which uses the gridBag field; this outer panel only
 * places that one panel with margins.
 */
public class SearchPanel extends JPanel {
    
    public static Logger logger = Logger.getLogger (SearchPanel.class.toString());
    
    /**
     * Observers registered through addObserver are kept here, and they are notified only through
     * FilterAndSearchObservable.fireChanged.
     */
    private FilterAndSearchObservable observable = new FilterAndSearchObservable();
    
    /**
     * True while noResultLabel, not the result table, occupies the results row of searchPanel.
     * showNoResult and showResult read it so that each swap happens once and the same component is
     * never added twice.
     */
    private boolean noResultPanelDisplayed = false;
    
    // layout of the search panel
    GridBagLayout gridBag = new GridBagLayout();
    /**
     * Shared by buildSearchPanel, showNoResult and showResult. Reusing one object works because
     * GridBagLayout.setConstraints stores a copy, but fields such as insets carry over to the next
     * use unless they are set again.
     */
    GridBagConstraints constraints = new GridBagConstraints();
    private MainFrame mainFrame;
    /**
     * Taken from the main frame in the constructor, so MainFrame.getLoader must already return the
     * loader when this panel is built.
     */
    private HypersonicLoader loader;
    private JLabel pinyinSearchLabel = new JLabel(I18N.PINYIN+" :");
    private JLabel meaningSearchLabel = new JLabel(I18N.MEANING+" :");
    private JLabel commentarySearchLabel = new JLabel(I18N.COMMENTARY+" :");
    private JLabel tipSearchLabel = new JLabel(I18N.TIP+" :");   
    private JTextField pinyinSearchJTF = new JTextField(30);
    private JTextField meaningSearchJTF = new JTextField(30);
    private JTextField commentarySearchJTF = new JTextField(30);
    private JTextField tipSearchJTF = new JTextField(30);
    /**
     * The inner panel laid out by gridBag; the results row is removed and re-added on it, not on
     * this outer panel.
     */
    private JPanel searchPanel; 
    private MySearchPanel pinyinSearchPanel; 
    private MySearchPanel meaningSearchPanel;
    private MySearchPanel commentarySearchPanel;  
    private MySearchPanel tipSearchPanel; 
    /**
     * Filled by updateTwoDimDico. It is taken out of searchPanel while noResultLabel is shown, and
     * the same instance is put back later.
     */
    private TwoDimSearchScrollPane twoDimensionSearchResult;
    /**
     * The leading spaces pad the text. The label is opaque so that its background fills the
     * results row when it is swapped in.
     */
    private JLabel noResultLabel = new JLabel("   "+I18N.NO_RESULT);

    
   // to manipulate pinyin not accentuated
    private final String U_DESCENDING = "\u00F9"; private final String U_FLAT = "\u016B"; private final String U_DESC_ASC = "\u01D4"; private final String U_ASCENDING = "\u00FA";
    private final String A_DESCENDING = "\u00E0"; private final String A_FLAT = "\u0101"; private final String A_DESC_ASC = "\u01CE"; private final String A_ASCENDING = "\u00E1";
    private final String I_DESCENDING = "\u00EC"; private final String I_FLAT = "\u012B"; private final String I_DESC_ASC = "\u01D0"; private final String I_ASCENDING = "\u00ED";
    private final String E_DESCENDING = "\u00E8"; private final String E_FLAT = "\u0113"; private final String E_DESC_ASC = "\u011B"; private final String E_ASCENDING = "\u00E9";
    private final String O_DESCENDING = "\u00F2"; private final String O_FLAT = "\u014D"; private final String O_DESC_ASC = "\u01D2"; private final String O_ASCENDING = "\u00F3";

    /**
     * Each array holds the plain vowel at index 0, then its four toned forms. searchPinyin uses
     * all five entries as OR alternatives, and index 0 is also what indexOf looks for to locate
     * the vowel.
     */
    private final String uVowels[] = {"u",U_DESCENDING,U_FLAT,U_DESC_ASC,U_ASCENDING};
    private final String aVowels[] = {"a",A_DESCENDING,A_FLAT,A_DESC_ASC,A_ASCENDING};
    private final String iVowels[] = {"i",I_DESCENDING,I_FLAT,I_DESC_ASC,I_ASCENDING};
    private final String eVowels[] = {"e",E_DESCENDING,E_FLAT,E_DESC_ASC,E_ASCENDING};
    private final String oVowels[] = {"o",O_DESCENDING,O_FLAT,O_DESC_ASC,O_ASCENDING};


    /**
     * The inner panel is built before addListeners, because the listeners hang on the
     * MySearchPanel rows it creates. The final call with an empty list gives a width of 0, so the
     * table starts with a null serial-number grid.
     */
    public SearchPanel(MainFrame mainFrame) {
        this.mainFrame = mainFrame;
        loader = this.mainFrame.getLoader();
        GridBagLayout layout = new GridBagLayout ();
        // This local shadows the constraints field and only places searchPanel inside the outer
        // panel.
        GridBagConstraints constraints= new GridBagConstraints ();
        setLayout (layout);
        noResultLabel.setOpaque(true);
        noResultLabel.setHorizontalAlignment(JLabel.CENTER);
        noResultLabel.setFont(IConsts.defaultAlphabeticFont.deriveFont(16f));
        searchPanel = buildSearchPanel ();
        WidgetProperties.buildConstraints(constraints,0,0,1,1,1,85);
        constraints.insets = new Insets(0,10,15,10);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.CENTER;
        layout.setConstraints (searchPanel,constraints);
        add (searchPanel);
        addListeners();
        updateTwoDimDico(new LinkedList<String>());
    }
    
    

    private JPanel buildSearchPanel () {
        JPanel panel = new JPanel ();
        panel.setLayout (gridBag);
        pinyinSearchPanel = new MySearchPanel(pinyinSearchLabel, pinyinSearchJTF);
        meaningSearchPanel = new MySearchPanel(meaningSearchLabel, meaningSearchJTF);
        commentarySearchPanel = new MySearchPanel(commentarySearchLabel, commentarySearchJTF);
        tipSearchPanel = new MySearchPanel(tipSearchLabel, tipSearchJTF);
        // The buttons start disabled because every field starts empty; the key listeners enable
        // them once text is typed.
        pinyinSearchPanel.getButton().setEnabled(false);
        meaningSearchPanel.getButton().setEnabled(false);
        commentarySearchPanel.getButton().setEnabled(false);
        tipSearchPanel.getButton().setEnabled(false);
        // Every row reuses the shared constraints, so fill and anchor are set again after each
        // buildConstraints call.
        WidgetProperties.buildConstraints(constraints,0,0,1,1,1,1);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.CENTER;
        gridBag.setConstraints (pinyinSearchPanel, constraints);
        WidgetProperties.buildConstraints(constraints,0,1,1,1,1,1);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.CENTER;
        gridBag.setConstraints (meaningSearchPanel, constraints);
        WidgetProperties.buildConstraints(constraints,0,2,1,1,1,1);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.CENTER;
        gridBag.setConstraints (commentarySearchPanel, constraints);
        WidgetProperties.buildConstraints(constraints,0,3,1,1,1,1);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.CENTER;
        gridBag.setConstraints (tipSearchPanel, constraints);
        twoDimensionSearchResult = new TwoDimSearchScrollPane(mainFrame);
        WidgetProperties.buildConstraints(constraints,0,4,1,1,1,6);
        // The top inset separates the results from the fields. showNoResult and showResult set the
        // same values when they swap this row.
        constraints.insets = new Insets(20,0,0,0);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.CENTER;
        gridBag.setConstraints (twoDimensionSearchResult, constraints);
        panel.add (pinyinSearchPanel);
        panel.add (meaningSearchPanel);
        panel.add (commentarySearchPanel);
        panel.add (tipSearchPanel);
        panel.add (twoDimensionSearchResult);
        panel.setBorder (BorderFactory.createTitledBorder (
                new OvalBorder (10, 10), I18N.SEARCH, TitledBorder.LEFT, TitledBorder.TOP
        ));
        return panel;
    }
    
    
    /**
     * The width is the smaller of the result count and ten: 4 results give one row of 4 columns,
     * and 25 give rows of 10. The characters grid is built with the same width, and both grids go
     * to the scroll pane together.
     */
    public void updateTwoDimDico(List<String> allSerialNumbers){
        int lineWidth=0;
        int charactersPerLine = 10 ;  // dictionary params
        if(allSerialNumbers.size()< charactersPerLine){
            lineWidth = allSerialNumbers.size();
        }else{
            lineWidth = charactersPerLine;
        }
        String serialNumbers[][] = getSerialNumbers(allSerialNumbers, lineWidth);
        String[][] characters = MainFrame.getCharactersOfSerialNumbers(allSerialNumbers,lineWidth);
        twoDimensionSearchResult.update(serialNumbers, characters);
    }

    /**
     * Rounds up: 25 numbers with 10 per line give 3 rows, and the last row holds 5 numbers
     * followed by 5 nulls. A width of 0 returns null rather than dividing by zero.
     */
    public String[][] getSerialNumbers(List<String> serialNumbers, int charactersPerLine) {
        String[][] numbers;
        if (charactersPerLine == 0) {
            return null;
        }
        int rows = (serialNumbers.size() / charactersPerLine);
        if (serialNumbers.size() % charactersPerLine != 0) rows++;
        numbers = new String[rows][charactersPerLine];
            // The break leaves only the inner loop. It can fire only on the last row, so the cells
            // of that row past the final number stay null.
            int index = 0;
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < charactersPerLine; j++) {
                    // Row-major position: with a width of 10, row 2, column 4 reads list index 24.
                    index = i * charactersPerLine + j;
                    if (index >= serialNumbers.size()) {
                        break;
                    }
                    numbers[i][j] = serialNumbers.get(index);
                }
            }
        return numbers;
    }

    /**
     * The panel is not an Observable itself, so outside code subscribes through this delegation to
     * the inner observable.
     */
    public void addObserver(Observer o){
        observable.addObserver(o);
    }
    
    
    
    
    private void addListeners() {
        
        // Each of the four rows gets the same pair of listeners: the button runs that row's
        // search, and a key listener keeps the button state in step with the text.
        pinyinSearchPanel.getButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                searchPinyin();
            }
        });
        
        // keyReleased runs after the field has taken the key, so getText already includes the
        // typed or deleted character. Enter calls searchPinyin whatever the text, and that method
        // returns early on empty text after clearing the other rows.
        pinyinSearchPanel.getTextField().addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                String searchText =  pinyinSearchPanel.getText();
                pinyinSearchPanel.getButton().setEnabled(true);
                if("".equals(searchText)){
                    pinyinSearchPanel.getButton().setEnabled(false);    
                }
                if(e.getKeyCode() == KeyEvent.VK_ENTER){
                        searchPinyin();
                }
            }
        });
        
        meaningSearchPanel.getButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                searchMeaning();
            }
        });
        
        // Unlike the pinyin row, Enter on an empty field still runs searchMeaning, which passes
        // the empty string to the loader; the commentary and tip rows behave the same way.
        meaningSearchPanel.getTextField().addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                String searchText =  meaningSearchPanel.getText();
                meaningSearchPanel.getButton().setEnabled(true);
                if("".equals(searchText)){
                    meaningSearchPanel.getButton().setEnabled(false);    
                }
                if(e.getKeyCode() == KeyEvent.VK_ENTER){
                        searchMeaning();
                }
            }
        });
        
        
        
        commentarySearchPanel.getButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                searchCommentary();
            }
        });
        
        
        commentarySearchPanel.getTextField().addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                String searchText =  commentarySearchPanel.getText();
                commentarySearchPanel.getButton().setEnabled(true);
                if("".equals(searchText)){
                    commentarySearchPanel.getButton().setEnabled(false);    
                }
                if(e.getKeyCode() == KeyEvent.VK_ENTER){
                        searchCommentary();
                }
            }
        });
        

        
        tipSearchPanel.getButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                searchTip();
            }
        });
        
        tipSearchPanel.getTextField().addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                String searchText =  tipSearchPanel.getText();
                 tipSearchPanel.getButton().setEnabled(true);
                 if("".equals(searchText)){
                     tipSearchPanel.getButton().setEnabled(false);    
                 }
                if(e.getKeyCode() == KeyEvent.VK_ENTER){
                    searchTip();
                        }
                    }
                });
        
    }
    
    /**
     * The other three rows are cleared before the empty-text check, so they are reset even when no
     * search runs.
     */
    private void searchPinyin(){
        logger.info("searching pinyin :"+pinyinSearchPanel.getText());
        meaningSearchPanel.initialize();
        tipSearchPanel.initialize();
        commentarySearchPanel.initialize();
        if ("".equals(pinyinSearchPanel.getText())) {
            return;
        }
        // single quotes are doubled so the text stays inside the SQL literal
        String pinyinRequest = pinyinSearchPanel.getText().toLowerCase().replace("'", "''");
        // check if the user types an accentuated pinyin, or a pinyin with no plain vowel
        if(findAccentuatedVowels(pinyinRequest) || findNotAccentuatedVowels(pinyinRequest) == null){
            // The typed text already carries a tone, or has no vowel to carry one, so only an
            // exact match on the lowercased pinyin is wanted.
            String query = " SELECT serial_number from DICO "+
            "  WHERE LCASE(pinyin) = \'" +pinyinRequest+ "\'";
            // The loader runs the complete SQL text; its result list feeds showResult directly.
            List<String> result = loader.searchPinyin(query);
            showResult(result);
            return;
        } else {
            // else find if there is no accentuated vowel
            String vowels[] = findNotAccentuatedVowels(pinyinRequest);
            //retrieve the vowel index in order to replace
            int index = pinyinRequest.indexOf(vowels[0]);
            // indexOf gives the first occurrence of the chosen vowel, and only that one character
            // is replaced. For "ma", firstPart is "m" and lastPart is empty, so the query tries
            // "ma" and the four toned spellings from aVowels.
            String firstPart = pinyinRequest.substring(0, index);
            String lastPart = pinyinRequest.substring(index+1, pinyinRequest.length());
            // The five alternatives run from vowels[0] to vowels[4], so an untoned input matches
            // rows stored without a tone mark and rows stored with any of the four marks.
            String query = " SELECT serial_number from DICO "
            + "  WHERE LCASE(pinyin) = \'" +firstPart+vowels[0]+lastPart+ "\'"
            + " OR LCASE(pinyin) = \'" +firstPart+vowels[1]+lastPart+ "\'"
            + " OR LCASE(pinyin) = \'" +firstPart+vowels[2]+lastPart+ "\'"
            + " OR LCASE(pinyin) = \'" +firstPart+vowels[3]+lastPart+ "\'"
            + " OR LCASE(pinyin) = \'" +firstPart+vowels[4]+lastPart+ "\'";
            List<String> result = loader.searchPinyin(query);
            showResult(result);
            return;
        }
    }
    
    /**
     * Returns true if any character of the A_V class appears anywhere in the text. The match
     * ignores case, although searchPinyin has already lowercased the input.
     */
    private boolean findAccentuatedVowels(String pinyin){
        String A_V = "[\u00e0\u01ce\u00e1\u0101\u00e8\u011b\u00e9\u0113\u00f9\u01d4\u00fa\u016b\u012b\u01d0\u00ed\u00ec\u00f2\u01d2\u00f3\u014d]";
        Pattern p = Pattern.compile(A_V, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(pinyin);
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * searchPinyin calls this twice, once as a test and once to get the array. If the last vowel
     * chosen is not one of the plain a, e, i, o or u, no branch matches and null is returned, just
     * as when the text has no vowel at all.
     */
    private String[] findNotAccentuatedVowels(String pinyin){
        String NA_VOWELS = "[aàǎáāeiou]"; // the vowel that carries the tone is the one replaced
        Pattern p = Pattern.compile(NA_VOWELS, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(pinyin);
        if (m.find()) {
            String vowel = m.group().toLowerCase();
            // The tone goes on a, e or o, else on the last vowel: "xia" gives a, "shui" gives i.
            while (!"a".equals(vowel) && !"e".equals(vowel) && !"o".equals(vowel) && m.find()) {
                vowel = m.group().toLowerCase();
            }
            if("a".equals(vowel)){
                return aVowels;
            } else if ("e".equals(vowel)){
                return eVowels;
            } else if ("i".equals(vowel)){
                return iVowels;
            } else if ("o".equals(vowel)){
                return oVowels;
            } else if ("u".equals(vowel)){
                return uVowels;
            }
        }
        return null;
    }
    
    /**
     * Unlike searchPinyin, no SQL is built and no quotes are doubled here; the raw field text goes
     * straight to loader.searchMeaning.
     */
    private void searchMeaning(){
        logger.info("searching meaning :"+meaningSearchPanel.getText());
        pinyinSearchPanel.initialize();
        tipSearchPanel.initialize();
        commentarySearchPanel.initialize();
        List<String> result = loader.searchMeaning(meaningSearchPanel.getText());
        showResult(result);
        return;
    }   
    
    /**
     * The same pattern as searchMeaning: clear the other rows, then pass the raw tip text to the
     * loader.
     */
    private void searchTip(){
        logger.info("searching Tip :"+tipSearchPanel.getText());
        meaningSearchPanel.initialize();
        pinyinSearchPanel.initialize();
        commentarySearchPanel.initialize();
        List<String> result = loader.searchTip(tipSearchPanel.getText());
        showResult(result);
        return;
    }    
        
    /**
     * Clears the other rows, then passes the raw commentary text to loader.searchCommentary.
     */
    private void searchCommentary(){
        logger.info("searching commentary :"+commentarySearchPanel.getText());
        meaningSearchPanel.initialize();
        tipSearchPanel.initialize();
        pinyinSearchPanel.initialize();
        List<String> result = loader.searchCommentary(commentarySearchPanel.getText());
        showResult(result);
        return;
    }
    
    /**
     * An empty list swaps in the no-result label and leaves the table's old contents untouched.
     * Otherwise the table is swapped back first and then refilled with the new serial numbers.
     */
    private void showResult(List<String> result){
        if (result.isEmpty()) {
            showNoResult();
        } else {
            showResult();
            updateTwoDimDico(result);
        }    
    }
    
    /**
     * The label gets the same row constraints the table had, so it takes the table's place.
     * revalidate lays the panel out again and repaint redraws it, because the set of components
     * changed after the panel was shown.
     */
    public void showNoResult() {
        if (!noResultPanelDisplayed) {
            searchPanel.remove(twoDimensionSearchResult);
            WidgetProperties.buildConstraints(constraints, 0, 4, 1, 1, 1, 6);
            constraints.insets = new Insets(20, 0, 0, 0);
            constraints.fill = GridBagConstraints.BOTH;
            constraints.anchor = GridBagConstraints.CENTER;
            gridBag.setConstraints(noResultLabel, constraints);
            searchPanel.add(noResultLabel);
            searchPanel.revalidate();
            searchPanel.repaint();
            noResultPanelDisplayed = true;
        }
    }
    /**
     * This mirrors showNoResult. Once the flag is false, later calls do nothing, so calling it
     * before each update is cheap.
     */
    public void showResult() {
        if (noResultPanelDisplayed) {
            searchPanel.remove(noResultLabel);
            WidgetProperties.buildConstraints(constraints, 0, 4, 1, 1, 1, 6);
            constraints.insets = new Insets(20, 0, 0, 0);
            constraints.fill = GridBagConstraints.BOTH;
            constraints.anchor = GridBagConstraints.CENTER;
            gridBag.setConstraints(twoDimensionSearchResult, constraints);
            searchPanel.add(twoDimensionSearchResult);
            searchPanel.revalidate();
            searchPanel.repaint();
            noResultPanelDisplayed = false;
        }
    }
    

    // sets the background colors of the panel and its sub panels
    public void setColor(Color color){
        //check if the color is valid
        if(color != null) {        
            // The outer panel always takes MainFrame.TAB_COLOR. Only the inner panel and the four
            // rows take the argument, and a null argument changes nothing.
            this.setBackground(MainFrame.TAB_COLOR);
            this.pinyinSearchPanel.setBackground(color);
            this.meaningSearchPanel.setBackground(color);
            this.tipSearchPanel.setBackground(color);
            this.commentarySearchPanel.setBackground(color);
            this.searchPanel.setBackground(color);
        }
    }
    

    /**
     * An internal class to "encapsulate" some methods (initialize()....)
     */
    private class MySearchPanel extends JPanel{
        private JLabel label;
        private JTextField textField;
        /**
         * A new JButton starts enabled; buildSearchPanel disables each button after the row is
         * built.
         */
        private JButton button = new JButton(I18N.SEARCH);
        
        MySearchPanel(JLabel label, JTextField textField) {
            this.label = label;
            this.textField = textField;
            GridBagLayout layout = new GridBagLayout ();
            GridBagConstraints constraints= new GridBagConstraints ();
            setLayout (layout);
            // The fixed 90 by 20 size gives all four labels the same width, so the text fields of
            // the stacked rows line up.
            this.label.setPreferredSize(new Dimension(90,20));
            this.label.setMinimumSize(new Dimension(90,20));
            this.textField.setBackground(Color.WHITE);
            this.textField.setOpaque(true);
            WidgetProperties.buildConstraints (constraints,0,0,1,1,0,1);
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.anchor = GridBagConstraints.EAST;
            layout.setConstraints (this.label,constraints);
            WidgetProperties.buildConstraints (constraints,1,0,1,1,1,1);
            // The 20-pixel right insets here and on the button keep the button away from both the
            // field and the panel edge.
            constraints.insets = new Insets(0,2,0,20);
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.anchor = GridBagConstraints.WEST;
            layout.setConstraints (this.textField,constraints);
            WidgetProperties.buildConstraints (constraints,2,0,1,1,0,1);
            constraints.insets = new Insets(0,0,0,20);
            constraints.fill = GridBagConstraints.NONE;
            constraints.anchor = GridBagConstraints.CENTER;
            layout.setConstraints (this.button,constraints);
            add(this.label);
            add(this.textField);
            add(this.button);
        }
        
        /**
         * Each search calls this on the rows it is not using. Disabling the button matches the
         * state the key listener gives an empty field.
         */
        public void initialize(){
            this.textField.setText("");
            this.button.setEnabled(false);
        }
        public void setColor(Color color ) {
            this.setBackground(color);
        }
        public JButton getButton() {
            return this.button;
        }
        public JTextField getTextField() {
            return this.textField;
        }
        public String getText(){
            return this.textField.getText();
        }
        public void setTextField(JTextField textField){
            this.textField = textField;
        }
    }

    
    private class FilterAndSearchObservable extends Observable{
        
        
        FilterAndSearchObservable(){
        }
        
        /**
         * setChanged must come first, because Observable.notifyObservers does nothing unless the
         * changed flag is set. The flag is then cleared, and the message is passed to each
         * registered observer.
         */
        public void fireChanged(String message){
            setChanged();
            notifyObservers(message);
        }
        
    }
    


}
