/*
 * Creates a coordination diagram after checking that a reconfiguration diagram exists in the
 * project tree near the selected node, and allows this only once per action instance. When the
 * checks pass, a name is asked for, the diagram is added to the project, the tree is rebuilt and
 * the new diagram selected; otherwise an error message names the rule that failed.
 */
package de.dalremex.coordination.actions;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.coordination.dialog.NewCoordinationDiagramDialog;
import de.dalremex.coordination.metamodel.CoordinationDiagram;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class NewCoordinationDiagramAction extends AbstractAction{
/**
 * Counts diagrams created through this action: it is raised before the name dialog opens and
 * lowered again on cancel, so any value above zero blocks further creation.
 */
int counter=0;
/**
 * Set only when the project has no file; it then holds the absolute working-directory path that is
 * given to the diagram.
 */
String path ;
  
  public void actionPerformed( ActionEvent e ) 
  {
   boolean trouve=false;
    // The project root and the nodes right under it have no grandparent to look under.
    if (FrameMain.get().getSelectedTreeNode() == null || FrameMain.get().getSelectedTreeNode().getParent() == null
        || FrameMain.get().getSelectedTreeNode().getParent().getParent() == null)
    {
      JOptionPane.showMessageDialog(null, "The project must contains Reconfiguration Diagram to open Coordination Diagram !!!","Erreur", JOptionPane.ERROR_MESSAGE);
    		}
         
    else{   
    // Looks at the children of the first child of the selected node's grandparent.
    for(int i = 0 ; i < FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildCount(); i++)
    {
    	if(FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildAt(i).toString().startsWith("Reconfiguration Diagram"))
    	{
    		trouve = true;
    		break;
    	}
    } 
      // Example: with a reconfiguration diagram found and counter 0, creation proceeds; with
      // counter 1 the message about a single coordination diagram is shown, even when none was
      // found.
      if (trouve && counter==0)
    {
    
    counter++;
	    NewCoordinationDiagramDialog nameDialog = new NewCoordinationDiagramDialog(FrameMain.get());
	    nameDialog.setDiagramName("");
    
      nameDialog.showCentered();
      while ( ( nameDialog.getPressedButton() == 1) && ( nameDialog.getDiagramName().equals("") ) )
        {
        
          JOptionPane.showMessageDialog(null, "You must enter a name !!!","Erreur", JOptionPane.ERROR_MESSAGE);
          nameDialog.showCentered();
        }

    // Buttons 2 and 0 cancel and give back the counter step; every other button creates the
    // diagram with the entered name.
    if ( nameDialog.getPressedButton() == 2 || nameDialog.getPressedButton() == 0 )
      {
        nameDialog.dispose();
        counter--;
      	}
    else 
    {
      CoordinationDiagram        aDiagram = new CoordinationDiagram();
      
     
      //Get the current file
      File current_file = UMLProject.get().getFile();
      //If there is no current file, fall back to the working directory
	
      if(current_file == null)
        {
          current_file = new File( System.getProperty("user.dir"), "");
           path=current_file.getAbsolutePath();
           aDiagram.setPath(path);
        }
      
      aDiagram.setName(nameDialog.getDiagramName());
      
      UMLProject.get().addToDiags( aDiagram );
      
      FrameMain.get().createNewTreeItems();
        
      FrameMain.get().selectTreeItem( aDiagram ); 
    	}
   }
   else if (counter>0) 
    {
    JOptionPane.showMessageDialog(null, "The project must contains only one Coordination Diagram!!! ","Erreur", JOptionPane.ERROR_MESSAGE);
  }
  else 
    JOptionPane.showMessageDialog(null, "The project must contains Reconfiguration Diagram to open Coordination Diagram !!!","Erreur", JOptionPane.ERROR_MESSAGE);
  }
}
   

     
  }
