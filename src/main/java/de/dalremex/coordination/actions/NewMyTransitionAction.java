/*
 * Creates a transition between two selected diagram items by passing them to the transition dialog
 * and refreshing afterwards.
 */
package de.dalremex.coordination.actions;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.fsa.SelectionManager;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.coordination.dialog.PEActTransition;
import de.dalremex.coordination.metamodel.MyDiagramItem;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;

public class NewMyTransitionAction extends AbstractAction
{

  public void actionPerformed( ActionEvent e )
  {
    FrameMain   frameParent = FrameMain.get();

    MyDiagramItem  act1        = null;
    MyDiagramItem  act2        = null;
    Object      obj         = SelectionManager.get().iteratorOfSelectionAsIncrements();

    if(obj instanceof Iterator)
      {
        Iterator iter = (Iterator) obj;
        while (iter.hasNext())
          {
            // The first MyDiagramItem becomes act1 and the last becomes act2, and other selected
            // objects are skipped. Example: selecting A, a label, B and C gives A and C, while a
            // single item A gives A to A.
            if ( (obj = iter.next()) instanceof MyDiagramItem )
              {
                if(act1 == null)
                  {
                    act1       = (MyDiagramItem) obj;
                    act2 = (MyDiagramItem) obj;
                  }
                else
                  act2 = (MyDiagramItem) obj;
              }
          }
      }
      
    // act2 is set whenever act1 is, so this fails only when no diagram item was selected.
    if(act1 != null && act2 != null)
      {
	    PEActTransition pe = new PEActTransition(frameParent.getFrame());
	    pe.setIncrement(act1,act2);
      	    pe.showCentered(); 
	    
	    // The dialog is shown again while getTrouve() reports true.
	    while (pe.getTrouve())
		{
	    pe.showCentered(); }
  
	
	UMLProject.get().refreshDisplay();
      }
  }
}
