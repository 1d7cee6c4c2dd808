package de.dalremex.coordination.dialog;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.gui.comp.FujabaDialog;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.coordination.metamodel.CoordinationDiagram;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

/**
 * A dialog that asks for the exact name of a new state
 */
public class NewStateDialog extends FujabaDialog
{
   /**
    * Read once, when the dialog is constructed, so the list reflects the diagram that is current
    * at that moment and is cast without a check.
    */
   CoordinationDiagram diag=(CoordinationDiagram) UMLProject.get().getCurrentDiagram();
   private DefaultListModel stateListModel;
   JList stateList;
   Vector v_item=new Vector();
   Vector v_stdiag=new Vector();

   //*************************************************************************
   /**
    * Create a NewStateDialog
    * Dialog containing a list where each element represents a state of the Reconfiguration Diagram 
    */
   public NewStateDialog (JFrame frame)
   {
      //careful - the JFrame is the parent for this JDialog
      super (frame,"Edit State ", true);
      setResizable (true);
      //Create a panel that uses BorderLayout.
      JPanel mainPanel = new JPanel (new BorderLayout ());
      JPanel stateListPanel = new JPanel (new BorderLayout ());
      mainPanel.setLayout (new BoxLayout (mainPanel,BoxLayout.Y_AXIS));
      stateListPanel.setBorder (new TitledBorder ("Choice the state name :"));
      stateListModel = new DefaultListModel ();
      // the list shows the items of the model
      stateList = new JList (stateListModel);
      stateList.setVisibleRowCount (5);
      // add a scroll bar, if it's necessary
      JScrollPane stateScrollPane = new JScrollPane (stateList);
      stateListPanel.add (stateScrollPane);
      // size of the dialog
      Dimension d = new Dimension (200, 150);
      stateListPanel.setPreferredSize (d);
      // collect the names of the reconfiguration diagrams (text after the "Reconfiguration Diagram " prefix)
      for(int i=0;i<FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildCount();i++)
      {
        // The tree is walked from the selected node up two levels, then into its first child; only
        // children whose label starts with the prefix become candidates.
        if(FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildAt(i).toString().startsWith("Reconfiguration Diagram"))
        {     
          // Offset 24 is the length of the "Reconfiguration Diagram" prefix plus the following
          // space, so "Reconfiguration Diagram Idle" yields "Idle".
          String item=FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildAt(i).toString().substring(24);
          v_item.addElement(item);  
          }
        }
        // skip the states already used in this diagram
        v_stdiag=diag.getVectorState();
        for(int i=0;i<v_stdiag.size();i++)
        {
          // Vector.remove(Object) drops only the first equal entry, so a name listed twice among
          // the diagrams can still show once after filtering.
          if(v_item.contains(v_stdiag.elementAt(i)))
          {
            v_item.remove(v_stdiag.elementAt(i));
          }
        }
      // The model is filled only after filtering, so the list shows just the state names not yet
      // used in this diagram.
      for(int i=0;i<v_item.size();i++)        
      stateListModel.addElement(v_item.elementAt(i));
      stateListPanel.add (guiPanelOkCancelHelp (), BorderLayout.SOUTH);
      mainPanel.add (stateListPanel);
      Container container = getContentPane ();
      container.setLayout (new BorderLayout ());
      container.add (BorderLayout.NORTH,mainPanel);
      container.validate ();
      getButtonHelp ().setVisible (false);
      stateList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
   }//End NewStateDialog
   
   
   //*************************************************************************
   /**
    * retourn the selected name from the list
    * @return the name of the selected item of the list
    */
   public String getChoice ()
   {
      // Returns null when nothing is selected; single selection mode guarantees at most one value.
      return (String) stateList.getSelectedValue();
   }//End getChoice()
}
