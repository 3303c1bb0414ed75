/*
 * Shows a single row of characters, one per cell, in the Chinese font, with radicals highlighted
 * and tooltips supplied by the MainFrame. Hovering selects the cell under the pointer, refreshes
 * its sound and stores its column in columnIndex. A left click opens the flashcard; a middle or
 * right click refreshes the sound and may open a popup with sound, remove, forward and backward
 * actions. Those actions work on the stored columnIndex, so hover state drives them. A cell whose
 * value or serial number is empty or "0" counts as blank.
 */
package ixteVel.Client.Swing;

import Common.IConstant;
import Common.Swing.AAction;
import Common.Swing.ActionFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import ixteVel.Client.I18N;
import ixteVel.Client.Model.ITableModel;
import ixteVel.Client.Model.TwoDimDicoTableModel;

import org.apache.log4j.Logger;

public class HorizontalJTable extends JTable {
	   /**
	    * ROW_HEIGHT and ROW_WIDTH determine the size of the cells 
	    * in the table.
	    */
		private final int ROW_HEIGHT = 54;
		/**
		 * Also used as each column's preferred width, so cells are 54x54 squares.
		 */
		private final int ROW_WIDTH = 54;
		private final Color RADICAL_COLOR = new Color(255, 255, 153);
	    private MainFrame mainFrame; 
	    /**
	     * Written by the renderer while painting, so it reflects the last cell drawn rather than
	     * the user's selection. It becomes true when that cell had a usable serial number and
	     * false when it was unselected without one.
	     */
	    private boolean cellSelected = false;
	    AAction removeCharacterFromList;
	    AAction forward;
	    AAction backward;
	    /**
	     * Column under the pointer after the last mouse move, or the value given to
	     * setColumnIndex; the three actions read it.
	     */
	    int columnIndex;
	    private JPopupMenu contextualMenu = new JPopupMenu();
	    /**
	     * Serial number of the last clicked or hovered cell, exposed by getSerialNumber.
	     */
	    String serialNumber;
	    TableModel model;
	    public static Logger logger = 
	    	Logger.getLogger (HorizontalJTable.class.toString());    	    	
	    
	    /**
	     * JTable's constructor already calls the overridden setModel, so the model field is
	     * assigned there as well.
	     */
	    private HorizontalJTable(TwoDimDicoTableModel model) {
	    	super (model);
	    	this.model = model;
	    }
	    
	    HorizontalJTable (MainFrame mainFrame) {
	    	// HorizontalJList later replaces this model with a ListTableModel through setModel.
	    	this(new TwoDimDicoTableModel());	    	
	    	this.mainFrame = mainFrame;

	    	removeCharacterFromList = new RemoveCharacterFromList 
	    						(this.mainFrame, ActionFactory.DELETE_ICON_BIG);
	    	forward = new Forward (this.mainFrame, ActionFactory.RIGHT_ICON_BIG);
	    	backward = new Backward (this.mainFrame, ActionFactory.LEFT_ICON_BIG);
			
			// The sound action comes from the MainFrame and is shared with it; the other three
			// actions are created by this table.
			AAction soundAction = 
		    	this.mainFrame.getAction(I18N.SOUND);
			
			contextualMenu.add(soundAction);
	        contextualMenu.add(removeCharacterFromList);
	        contextualMenu.add(forward);
	        contextualMenu.add(backward);
			
	        setRowHeight(ROW_HEIGHT);
	    	setCellSelectionEnabled(true);
	    	setColumnSelectionAllowed (true);
	    	setRowSelectionAllowed(true);
	    	// Cell selection in single-selection mode means at most one cell is selected, which
	    	// the hover and click handlers rely on.
	    	setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
	    	setAutoResizeMode (JTable.AUTO_RESIZE_OFF);   
	    	getTableHeader().setResizingAllowed(false);
	        getTableHeader().setReorderingAllowed(false);	
	    	
	    	// Evenements sur les cellules de la grille. 
	    	addMouseListener(
	                new MouseAdapter() {	                	
	    				// Both press and release are checked because platforms differ in which of
	    				// the two events reports isPopupTrigger.
	    				public void mousePressed(MouseEvent evt) {
	    					boolean middleMouseButton = 
	    						evt.getButton() == MouseEvent.BUTTON2;
	    					boolean rightMouseButton = 
	    						evt.getButton() == MouseEvent.BUTTON3;
	    					if (middleMouseButton || rightMouseButton) {
	    						maybeShowPopup(evt);
	    					}	                    	
	    				}

	    				public void mouseReleased(MouseEvent evt) {
	    					boolean middleMouseButton = 
	    						evt.getButton() == MouseEvent.BUTTON2;	         
	    					boolean rightMouseButton = 
	    						evt.getButton() == MouseEvent.BUTTON3;
	    					if (middleMouseButton || rightMouseButton) {
	    						maybeShowPopup(evt);
	    					}	                    	
	    				}	
	                
	                public void mouseClicked(MouseEvent e) {	                	
	            		// Reads the selection set by the preceding hover, not the click position;
	            		// with no selection both indices are -1.
	            		int columnIndex = getSelectedColumn();
	            		int rowIndex = getSelectedRow();
	            		// Le numero de serie est lu dans le modele 
	            		// pour la cellule selectionnee.
	            		serialNumber = ((ITableModel)model).
	            				getSerialNumber(rowIndex, columnIndex);
	            		
	            		// Blank serial numbers are ignored. Left opens the flashcard, while middle
	            		// and right only refresh the sound.
	            		if (!"".equals(serialNumber) && !"0".equals(serialNumber)) {	
	                		// Clic gauche : affiche la fiche du caractere.
	                		if (e.getButton() == MouseEvent.BUTTON1) {
	                			mainFrame.viewFlashcardTab(serialNumber, true);	
	                		}	                		
	                		if (e.getButton() == MouseEvent.BUTTON2) 	                		
	                			mainFrame.updateSound(serialNumber);
	               			else if (e.getButton() == MouseEvent.BUTTON3) {
	            				mainFrame.updateSound(serialNumber);	            				
	            			}	            				                	
	            		}                   	
	            	} 
	            }); 
	    	
	    	// L'utilisateur passe la souris sur la ligne des caracteres. 
	    	// S'il ne passe pas sur une cellule vide, 
	    	// la cellule correspondante est selectionee.	    	
	    	addMouseMotionListener(
	    			        new MouseMotionListener() {
		                      public void mouseDragged(MouseEvent e) {}
		    	              public void mouseMoved(MouseEvent evt) {		    
		    	            	// Any mouse movement hides an open popup.
		    	            	contextualMenu.setVisible(false);
		    	            	TableColumnModel columnModel = getColumnModel();
							    // getColumnIndexAtX gives -1 when the pointer is beyond the last
							    // column.
							    columnIndex = columnModel.getColumnIndexAtX (evt.getX());
							    removeCharacterFromList.setEnabled(true);
							    							    
							    // For example, with 5 columns, hovering column 0 disables
							    // backward, column 4 disables forward, and columns 1 to 3 enable
							    // both. Removal is re-enabled on every move.
							    if (columnIndex == 0)
							   	    backward.setEnabled(false);
							    else backward.setEnabled(true);
							    
							    int columnCount = model.getColumnCount();
							    if (columnIndex == columnCount - 1)
								    forward.setEnabled(false);
							    else forward.setEnabled(true);
		    	            	
								// A non-empty cell gets a hand cursor, becomes the selection,
								// refreshes the sound and enables the sound action; mouseClicked
								// and the actions later use this selection. An empty cell only
								// restores the default cursor and leaves the previous selection in
								// place.
								if (! "".equals
										(model.getValueAt(0, columnIndex))) {
									// Le curseur change en forme de main 
									// comme un lien au passage de la souris.
									setCursor(IConstant.handCursor);
									changeSelection (0, columnIndex,false, false);
									serialNumber = 
										((ITableModel)model).getSerialNumber(0, columnIndex);
									mainFrame.updateSound(serialNumber);
									// Quand il y a une selection valide, 
									// afficher le son devient possible. 
									mainFrame.enableAction(I18N.SOUND, true);
									
									
								} else
								    // Retour au curseur classique.	
									setCursor(IConstant.defaultCursor);	
							} 							
	                });			
	    }
	    
	    public boolean oneCharacterIsSelected() {
	    	 return cellSelected;
	    }
	     
	    public void setCharacterSelected (boolean b) {
	    	 cellSelected = b;
	    }  
	    
	    public int getColumnIndex() {
	    	 return columnIndex;
	    }  
	    
	    public AAction getBackward() {
	    	 return backward;
	    } 
	    
	    public AAction getForward() {
	    	 return forward;
	    } 	    
	     
	    public AAction getRemoveCharacterFromList() {
	    	 return removeCharacterFromList;
	    } 	    
	    
	    public void setColumnIndex (int columnIndex) {
	    	 this.columnIndex = columnIndex;
	    }   
	    
		private class RemoveCharacterFromList extends AAction {
			MainFrame parent;			 

			RemoveCharacterFromList (MainFrame parent,
									 ImageIcon icon) {	
				
				super (I18N.REMOVE_CHARACTER_FROM_LIST, icon);
				this.parent = parent;
				
			}
			
			 public void actionPerformed(ActionEvent ae) {
				 
				 // Removes the character at the stored column, which is the last hovered column or
				 // the one set through setColumnIndex.
				 mainFrame.removeCharacterFromList (columnIndex);									        	
			} 		
		} 	       
	    
	    private class Forward extends AAction {		    	
	    	MainFrame parent;			 

		  	Forward (MainFrame parent,
		    						 ImageIcon icon) {	  		
		  		super (I18N.FORWARD, icon);
		      	this.parent = parent;	    			      
		  	}
			  		 
		  	/**
		  	 * Hands the stored column to the MainFrame; hovering the last column disables this
		  	 * action.
		  	 */
		  	public void actionPerformed(ActionEvent ae) {	
		  		int columnIndex = getColumnIndex();
		  		parent.forward(columnIndex);									        	
		  	} 		
	    } 	    					
		     	
		private class Backward extends AAction {		    	
		  	MainFrame parent;			 

		  	Backward (MainFrame parent,
		    						 ImageIcon icon) {	  		
		  		super (I18N.BACKWARD, icon);
		      	this.parent = parent;	    			      
		  	}
			  		 
		  	public void actionPerformed(ActionEvent ae) {	
		  		int columnIndex = getColumnIndex();
		  		parent.backward(columnIndex);									        	
		  	} 		
		} 	    					
	    
	    // Explicitly show the popup menu if we are on the popup trigger	
   		private void maybeShowPopup(MouseEvent e) {
   			// Opens the menu at the pointer only when the event is the platform's popup trigger.
   			if (e.isPopupTrigger()) {
   				contextualMenu.show(e.getComponent(), e.getX(), e.getY());
   			}
   		}    		   		
	    
	    /**
	     * One renderer instance serves every column, and each column also gets the fixed 54-pixel
	     * width. It covers only the columns that exist when it is called.
	     */
	    public void setCellRenderer (Font _font) { 
	    	DefaultTableCellRenderer renderer = initCellRenderer(_font);
   			TableColumnModel tableColumnModel = this.getColumnModel();
   			
   			for (int col = 0; col < model.getColumnCount(); col++ ) {
   				
  		    	// Mise a jour du renderer pour chaque colonne de la table. 
   				TableColumn currentTableColumn = 
                    tableColumnModel.getColumn(col);
   				
   				currentTableColumn.setPreferredWidth(ROW_WIDTH);
   				currentTableColumn.setCellRenderer(renderer); 	
   			}    		
	   }	
	    
       /**
        * DefaultTableCellRenderer reuses one component for all cells, so each path sets the
        * background and tooltip itself to avoid carrying over a previous cell's values.
        */
       public DefaultTableCellRenderer initCellRenderer (final Font _font) {        	    		 
	  		  return new DefaultTableCellRenderer() {	  		  
	  			
	  				public Component getTableCellRendererComponent(
	  						JTable   table, 
	                        Object   value,
	                        boolean  isSelected,
	                        boolean  hasFocus,
	                        int      row, 
	                        int      column) {
	                            
	                    super.getTableCellRendererComponent
	                           (table, value, isSelected, hasFocus, row, column);
	                    
	    			    // Blank cells take the frame's current color so they blend with the
	    			    // surroundings, and they return before the font or cellSelected are
	    			    // touched.
	    			    if ("".equals(value) || "0".equals(value)) {
	    				  // Coloriage case vide.
	    				  setBackground (mainFrame.getCurrentColor());
	    				  setCursor(IConstant.defaultCursor);
	    				  setToolTipText("");
	    				  return this;
	    			    }   
	    			    	
	    				if (table != null) {	                	            
	    					String serialNumber = ((ITableModel)model).getSerialNumber(row, column);	    					
	    					
	    					setFont( _font.deriveFont (Font.PLAIN, 34) );
	    					setHorizontalAlignment(JLabel.CENTER);
	    					setForeground(Color.black);
	    					
	    					// Selected cells keep the selection background set by the superclass;
	    					// unselected cells turn yellow for radicals and white otherwise.
	    					if (! isCellSelected(row, column)) {
	    						cellSelected = false;	
	    						if (mainFrame.isRadical(serialNumber)) 
	    							setBackground(RADICAL_COLOR);
	    					    else
	    						    setBackground (Color.WHITE);
	    					}
	    					
	    					// Tooltip text is fetched from the MainFrame per serial number, and a
	    					// usable serial number also sets cellSelected to true.
	    					if (!"".equals(serialNumber) && !"0".equals(serialNumber)) {
	    						String toolTip = mainFrame.getToolTipText (serialNumber);

	    						setToolTipText (toolTip);
	    						cellSelected = true;
	    					}
	    				}
	    				return this;
	  		 }	
	    	};	    		
      }     
	    
   		/**
   		 * @see javax.swing.JTable#setModel (javax.swing.table.TableModel)
   		 */
   		public void setModel(TableModel model) {
   			this.model = model;
   			super.setModel(model);
   		}	 
   		
   		/**
   		 * Null until the first click or hover.
   		 */
   		public String getSerialNumber() {
   			return serialNumber;
   		}
}
