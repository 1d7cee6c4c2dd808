/*
 * Adds the single start element to a coordination diagram, taken from the event source or else
 * from the current diagram. The diagram's start flag goes from 0 to 1 when the start is added; the
 * other element actions check for 1 before adding anything, and a second attempt here only shows
 * an error.
 */
package de.dalremex.coordination.actions;

import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.coordination.metamodel.CoordinationDiagram;
import de.dalremex.coordination.metamodel.MyStart;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class NewMyStartAction extends AbstractAction{
 
  public void actionPerformed( ActionEvent e ) 
  {
    Object obj = e.getSource();

    if(obj instanceof Iterator)
    {
      Iterator iter = (Iterator) obj;
      if (iter.hasNext())
		obj = iter.next();

    }

    CoordinationDiagram diag = null;
    if(obj instanceof CoordinationDiagram)
      diag = (CoordinationDiagram)obj;
    else
    {
      obj = UMLProject.get().getCurrentDiagram();

      if(obj instanceof CoordinationDiagram)
      	diag = (CoordinationDiagram)obj;
    }
		if (diag.getStart()==0)
         {
        MyStart start = new MyStart();
       	 diag.addToElements( start );
       	 diag.setStart(1);
         }
       
      
       else 
       { 
    
    JOptionPane.showMessageDialog(null, " Coordination diagram must contains only one start !!!","Erreur", JOptionPane.ERROR_MESSAGE);
    
   }
      

	
  }

}
