/*
 * A modal dialog that asks for a list name and, when OK is pressed with a non-empty name, passes
 * it to the parent frame's list panel through addList. OK starts disabled, and a key listener on
 * the text field turns it on and off as the field fills or empties. Both buttons close the dialog,
 * and Cancel changes nothing.
 */
package ixteVel.Client.Swing;

import Common.I18NCommon;
import Common.Swing.WidgetProperties;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import ixteVel.Client.I18N;

public class CreateListJDialog extends JDialog 
{
  /* ===================================
   * ===   PRIVATE ATTRIBUTES
   * =================================== */
  private MainFrame parent;
  private JLabel listNameLabel = new JLabel(I18N.ENTER_LIST_NAME);
  private JTextField textField = new JTextField();
  private JButton okButton = new JButton(I18NCommon.OK);
  private JButton cancelButton = new JButton(I18NCommon.CANCEL);

  public CreateListJDialog(MainFrame _parent)
  {
    // The true flag makes the dialog modal, so a caller that shows it is blocked until one of the
    // buttons disposes it.
    super(_parent, I18N.ADD_LIST, true);
    parent = _parent;
    // The size and place set here last only until the end of the constructor: pack resizes the
    // dialog to its preferred size, and setLocationRelativeTo centres it over the parent.
    setBounds(MainFrame.SCREEN_WIDTH / 2, MainFrame.SCREEN_HEIGHT / 2, 500, 300);
   
    // OK stays off until the key listener below sees text, so an empty dialog can only be
    // cancelled.
    okButton.setEnabled(false);
    okButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // The button disables itself before it does anything else, so a second press is ignored
        // while the dialog closes.
        okButton.setEnabled(false);

        ListPanel listPanel = parent.getListPanel();        
        String listName = textField.getText();
        // An empty name adds nothing, but the dialog still closes.
        if (!"".equals(listName)) 
        {
          listPanel.addList(listName);
        }
        CreateListJDialog.this.dispose();
      }
    });

    cancelButton.addActionListener(new ActionListener() 
       {
          public void actionPerformed(ActionEvent e) 
          {
            cancelButton.setEnabled(false);
            CreateListJDialog.this.dispose();
          }
       });

   textField.addKeyListener(new KeyAdapter() 
   {
    public void keyReleased(KeyEvent e) 
      {
         // The check runs on key release, after the typed character or deletion is already in the
         // field's text.
         if("".equals(textField.getText()))
           okButton.setEnabled(false);
         else 
           okButton.setEnabled(true);
      } // end released
    }); // end addKeyListener


  textField.setPreferredSize(new Dimension(300, 30));
  textField.setMinimumSize(new Dimension(300, 30));

  // The layout has the label in row 0, the text field across both columns in row 1, and OK and
  // Cancel side by side in row 2.
  GridBagLayout layout = new GridBagLayout();
  GridBagConstraints constraints = new GridBagConstraints();
  setLayout(layout);
  // Add the listNameLabel
  WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 1);
  constraints.insets = new Insets(20, 20, 0, 0); // top, left, bottom, right
  constraints.fill = GridBagConstraints.NONE;
  constraints.anchor = GridBagConstraints.SOUTHWEST;
  layout.setConstraints(listNameLabel, constraints);
  // Add the input text field.
  WidgetProperties.buildConstraints(constraints, 0, 1, 2, 1, 1, 1);
  constraints.insets = new Insets(0, 20, 0, 20);
  constraints.fill = GridBagConstraints.BOTH;
  constraints.anchor = GridBagConstraints.NORTHWEST;
  layout.setConstraints(textField, constraints);

  // Add the okButton.
  WidgetProperties.buildConstraints(constraints, 0, 2, 1, 1, 1, 1);
  constraints.insets = new Insets(20, 20, 20, 20);
  constraints.fill = GridBagConstraints.NONE;
  constraints.anchor = GridBagConstraints.CENTER;
  layout.setConstraints(okButton, constraints);
  // Add the cancelButton.
  WidgetProperties.buildConstraints(constraints, 1, 2, 1, 1, 1, 1);
  constraints.insets = new Insets(20, 20, 20, 20);
  constraints.fill = GridBagConstraints.NONE;
  constraints.anchor = GridBagConstraints.CENTER;
  layout.setConstraints(cancelButton, constraints);

  add(listNameLabel);
  add(textField);
  add(okButton);
  add(cancelButton);
   pack();
   setResizable(false);
   setLocationRelativeTo(parent);
  }
}
