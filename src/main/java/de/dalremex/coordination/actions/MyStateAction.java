/*
 * Creates a named state after a selected start, nop, fork or joint element and then opens the
 * transition dialog to link the two. The event source is unwrapped to its first element when it
 * arrives as an iterator, and its type picks one of four branches that run the same steps: ask for
 * a name, add the state to the current coordination diagram, record its name in the diagram's
 * state-name vector, show the transition dialog from the source to the new state, and refresh the
 * display. A source of any other type creates nothing.
 */
package de.dalremex.coordination.actions;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.coordination.dialog.NewStateDialog;
import de.dalremex.coordination.dialog.PEActTransition;
import de.dalremex.coordination.metamodel.CoordinationDiagram;
import de.dalremex.coordination.metamodel.MyFork;
import de.dalremex.coordination.metamodel.MyJoint;
import de.dalremex.coordination.metamodel.MyNop;
import de.dalremex.coordination.metamodel.MyStart;
import de.dalremex.coordination.metamodel.MyState;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class MyStateAction extends AbstractAction{
  
  public void actionPerformed( ActionEvent e ) 
  {
    FrameMain frame = FrameMain.get();

    MyStart start = null;
    MyState create_ms = null;
    MyNop nop = null;
    MyFork fork= null;
    MyJoint joint= null;
   
// One transition dialog is built before the source is examined and is reused by whichever branch
// runs; its action index is fixed at 1 here.
PEActTransition pe = new PEActTransition(frame.getFrame());
   pe.setIndiceAction(1);
    
	// The current diagram must be a CoordinationDiagram, because this cast runs for every source
	// before its type is checked.
	CoordinationDiagram diag = (CoordinationDiagram)UMLProject.get().getCurrentDiagram();

    Object obj = e.getSource();

    if(obj instanceof Iterator)
    {
      // Only the first element of the iterator is used; an empty iterator leaves the iterator
      // itself as the source, which matches no branch.
      Iterator iter = (Iterator) obj;
      if (iter.hasNext()){
		obj = iter.next();}

    }
    if(obj instanceof MyStart){
    
    start = (MyStart)obj; 
    NewStateDialog dialtostate = new NewStateDialog(frame);
          dialtostate.showCentered();
          // The name dialog is shown again with an error for as long as button 1 is pressed with
          // no choice made; any other button ends the loop, and only button 1 leads on to creating
          // the state.
          while ( ( dialtostate.getChoice() == null) && (dialtostate.getPressedButton() == 1) )
        {
          JOptionPane.showMessageDialog(null, "You must select a name !!!","Erreur", JOptionPane.ERROR_MESSAGE);
          dialtostate.showCentered();
        }

    if(dialtostate.getPressedButton() == 1)
      {
        create_ms = new MyState(dialtostate.getChoice());
        diag.addToElements( create_ms );
        
        // Besides the element itself, the name goes into the diagram's state vector, which
        // NewMyStateAction also updates when a state is renamed.
        diag.getVectorState().addElement(create_ms.getName());
        
        pe.setIncrement(start,create_ms);
      	pe.showCentered(); 
	// The transition dialog is shown again for as long as getTrouve() reports true after it
	// closes.
	while (pe.getTrouve())
      		{
		pe.showCentered(); }
  
	
	UMLProject.get().refreshDisplay();
	
       }}
       
       if(obj instanceof MyNop){
    
    	nop = (MyNop)obj; 
   		NewStateDialog dialtostate = new NewStateDialog(frame);
          dialtostate.showCentered();
          while ( ( dialtostate.getChoice() == null) && (dialtostate.getPressedButton() == 1) )
       {
          JOptionPane.showMessageDialog(null, "You must select a name !!!","Erreur", JOptionPane.ERROR_MESSAGE);
          dialtostate.showCentered();
       }


           if(dialtostate.getPressedButton() == 1)
             {
    	     create_ms = new MyState(dialtostate.getChoice());
    	     diag.addToElements(create_ms);
             diag.getVectorState().addElement(create_ms.getName());
             
             pe.setIncrement(nop,create_ms);
      	     pe.showCentered(); 
	      while (pe.getTrouve())
      		{
		pe.showCentered(); }
  
	
	      UMLProject.get().refreshDisplay();	
             
             }
       }
      
       
       if(obj instanceof MyFork){
    
       fork = (MyFork)obj;
        NewStateDialog dialtostate = new NewStateDialog(frame);
          dialtostate.showCentered();
          while ( ( dialtostate.getChoice() == null) && (dialtostate.getPressedButton() == 1) )
        {
          JOptionPane.showMessageDialog(null, "You must select a name !!!","Erreur", JOptionPane.ERROR_MESSAGE);
          dialtostate.showCentered();
        }


    if(dialtostate.getPressedButton() == 1)
      {
       
        create_ms = new MyState(dialtostate.getChoice());
        diag.addToElements( create_ms );
        diag.getVectorState().addElement(create_ms.getName());
        pe.setIncrement(fork,create_ms);
      	pe.showCentered(); 
	
	while (pe.getTrouve())
      		{
		pe.showCentered(); }
  
	
	UMLProject.get().refreshDisplay();
      
    }}
    
      
      
      if(obj instanceof MyJoint){
       joint = (MyJoint)obj;
        NewStateDialog dialtostate = new NewStateDialog(frame);
          dialtostate.showCentered();
          while ( ( dialtostate.getChoice() == null) && (dialtostate.getPressedButton() == 1) )
        {
          JOptionPane.showMessageDialog(null, "You must select a name !!!","Erreur", JOptionPane.ERROR_MESSAGE);
          dialtostate.showCentered();
        }


    if(dialtostate.getPressedButton() == 1)
      {
       
        create_ms = new MyState(dialtostate.getChoice());
        diag.addToElements( create_ms );
        diag.getVectorState().addElement(create_ms.getName());
        pe.setIncrement(joint,create_ms);
      	pe.showCentered(); 
	
	while (pe.getTrouve())
      		{
		pe.showCentered(); }
  
	
	UMLProject.get().refreshDisplay();
      
    }
}
      
     
    }
    }
