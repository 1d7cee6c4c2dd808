package de.dalremex.coordination.actions;

import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.coordination.metamodel.CoordinationDiagram;
import de.dalremex.coordination.metamodel.MyStop;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Adds an unconnected MyStop, but only after the diagram has its start.
 */
public class NewMyStopAction extends AbstractAction{
 
  public void actionPerformed( ActionEvent e ) 
  {
    Object obj = e.getSource();

    if(obj instanceof Iterator)
    {
      Iterator iter = (Iterator) obj;
      if (iter.hasNext())
		obj = iter.next();
		
    }
    
    // If the source is not a coordination diagram, the current diagram is used; diag stays null
    // when that is not one either, and the error below is shown.
    CoordinationDiagram diag = null;
    if(obj instanceof CoordinationDiagram)
      diag = (CoordinationDiagram)obj;
    else
    {
      obj = UMLProject.get().getCurrentDiagram();

      if(obj instanceof CoordinationDiagram)
      diag = (CoordinationDiagram)obj;
    }	
    // getStart() is 1 only after NewMyStartAction has placed the start.
    if (diag != null && diag.getStart()==1)
	{
      
      MyStop stop = new MyStop();
        diag.addToElements( stop );
     
		
	}
	else 
    JOptionPane.showMessageDialog(null, "Coordination diagram must begin with start !!!","Erreur", JOptionPane.ERROR_MESSAGE);

   
  }

}
