/*
 * Either renames a selected state or adds a new named state to a coordination diagram. A MyState
 * source is renamed through the name dialog while the diagram's state-name vector is updated to
 * match; any other source is resolved to a coordination diagram, and a new state is created there
 * only once the diagram has its start element.
 */
package de.dalremex.coordination.actions;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.coordination.dialog.NewStateDialog;
import de.dalremex.coordination.metamodel.CoordinationDiagram;
import de.dalremex.coordination.metamodel.MyState;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class NewMyStateAction extends AbstractAction{
  
  public void actionPerformed( ActionEvent e ) 
  {
    FrameMain frame = FrameMain.get();

    Object obj = e.getSource();

    if(obj instanceof Iterator)
    {
      Iterator iter = (Iterator) obj;
      if (iter.hasNext())
		obj = iter.next();
		
	}
	
   
	if (obj instanceof MyState){
		
	MyState  ms= (MyState)obj;
	

  NewStateDialog dialtostate = new NewStateDialog(frame);
         dialtostate.showCentered();
         // The dialog reappears with an error while button 1 is pressed with no choice made; only
         // button 1 applies the change.
         while ( ( dialtostate.getChoice() == null) && (dialtostate.getPressedButton() == 1) )
     {
          JOptionPane.showMessageDialog(null, "You must select a name !!!","Erreur", JOptionPane.ERROR_MESSAGE);
          dialtostate.showCentered();
      }
      
      if(dialtostate.getPressedButton() == 1)
        {
        	// In the rename branch the current diagram must be a CoordinationDiagram, as it is
        	// cast without a check.
        	CoordinationDiagram cdd = (CoordinationDiagram) UMLProject.get().getCurrentDiagram();
        	// The old name is removed before setName, since removal looks up the name the state
        	// still holds; the new name is then added.
        	cdd.getVectorState().removeElement(ms.getName());
			ms.setName(dialtostate.getChoice());
			cdd.getVectorState().addElement(ms.getName());     	  
          
          }	
					
		
		}    
		   else{
	
	  
    		  // If the source is not a coordination diagram, the current diagram is used; diag
    		  // stays null when that is not one either, and the error below is shown.
    		  CoordinationDiagram diag = null;
    			if(obj instanceof CoordinationDiagram)
      				diag = (CoordinationDiagram)obj;
    		else
    		{
      		obj = UMLProject.get().getCurrentDiagram();

            if(obj instanceof CoordinationDiagram)
	        diag = (CoordinationDiagram)obj;
    		}
		
		
		
		// A start flag of 1 is required; with 0, or with no coordination diagram, the error is
		// shown instead.
		if (diag != null && diag.getStart()==1){
			
     
        NewStateDialog dialtostate = new NewStateDialog(frame);
          dialtostate.showCentered();
          while ( ( dialtostate.getChoice() == null) && (dialtostate.getPressedButton() == 1) )
        {
          JOptionPane.showMessageDialog(null, "You must select a name !!!","Erreur", JOptionPane.ERROR_MESSAGE);
          dialtostate.showCentered();
        }


    	if(dialtostate.getPressedButton() == 1)
      	{
		
		    	MyState create_ms = new MyState(dialtostate.getChoice());
		        diag.addToElements(create_ms);
		        diag.getVectorState().addElement(create_ms.getName());
		       
		        
		}
	}
    	
      
		else 
    		JOptionPane.showMessageDialog(null, "Coordination diagram must begin with start !!!","Erreur", JOptionPane.ERROR_MESSAGE);
      

   	 
	
	}
  

}}
