package de.dalremex.coordination.dialog;

import de.uni_paderborn.fujaba.gui.comp.FujabaDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * A dialog that asks the name for a new CoordinationDiagram diagram.
 */
public class NewCoordinationDiagramDialog extends FujabaDialog
{
  /**
   * Created once in the constructor; getDiagramName and setDiagramName read and write it, so they
   * can only be called after construction.
   */
  private JTextField field;
  
  /**
   * Get the name of the new diagram.
   */
  public String getDiagramName ()
  {
  	return field.getText ();
  }  
  
  /**
   * Set the name shown in the dialog.
   */
  public void setDiagramName(String name)
  {
  	field.setText(name);
  }

  /**
   * Create a NewCoordinationDiagramDialog.
   * Set's up the user interface stuff.
   */
  public NewCoordinationDiagramDialog (JFrame frame)
  {
    // call the constructor of FujabaDialog 
    super (frame,"CoordinationDiagram", true);
    
    // JPanel to store all Panels
    JPanel panel = new JPanel ();
    panel.setLayout (new BorderLayout ());
    
    // size of dialog box
    Dimension d = new Dimension (250, 90);
    panel.setPreferredSize (d);
    
    // set TilteBorder
    panel.setBorder (new TitledBorder ("Enter the diagram name :"));

    // add the buttons (ok, cancel, help)
    panel.add(guiPanelOkCancelHelp (), BorderLayout.SOUTH);
   
    // add main panel     
    JPanel mainPanel = new JPanel ();
    mainPanel.setLayout (new BorderLayout ());
    
    // add Textfield
    field = new JTextField ();
    // The text field is put at the bottom of the inner panel, just above the button row that sits
    // at the bottom of the outer panel.
    mainPanel.add (field, BorderLayout.SOUTH);
    panel.add (mainPanel, BorderLayout.CENTER);
    // Only OK and Cancel stay visible; the Help button is built by the shared button panel but
    // hidden here.
    getButtonHelp ().setVisible (false);
    getContentPane ().add (panel);
  }
}
