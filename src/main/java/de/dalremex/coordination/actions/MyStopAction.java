package de.dalremex.coordination.actions;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.coordination.dialog.PEActTransition;
import de.dalremex.coordination.metamodel.MyFork;
import de.dalremex.coordination.metamodel.MyJoint;
import de.dalremex.coordination.metamodel.MyNop;
import de.dalremex.coordination.metamodel.MyState;
import de.dalremex.coordination.metamodel.MyStop;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;

/**
 * Swing action that adds a MyStop after the selected state, nop, fork or joint element and links
 * the two through the transition dialog.
 */
public class MyStopAction extends AbstractAction{
  
  public void actionPerformed( ActionEvent e ) 
  {
    FrameMain frame = FrameMain.get();

    MyState ms  = null; 
    MyNop nop = null;
    MyStop create_ms = null;
    MyJoint joint = null;
    MyFork fork= null;
   
	PEActTransition pe = new PEActTransition(frame.getFrame());
   	pe.setIndiceAction(1);
    
	// Only the first element of a selection iterator is used; a source of any other kind adds
	// nothing.
	Object obj = e.getSource();

    if(obj instanceof Iterator)
    {
      Iterator iter = (Iterator) obj;
      if (iter.hasNext())
		obj = iter.next();

    };
    
    if(obj instanceof MyState){
    
    	ms = (MyState)obj;
		// A stop has no name, so unlike a new state nothing is added to the diagram's state list.
		create_ms = new MyStop();
        UMLProject.get().getCurrentDiagram().addToElements(create_ms);
        
       
        pe.setIncrement(ms,create_ms);
      	pe.showCentered(); 
	
	// The transition dialog is shown again for as long as getTrouve() stays true after closing.
	while (pe.getTrouve())
      		{
		pe.showCentered(); }
  
	
	UMLProject.get().refreshDisplay();
     
    }
    
     	if(obj instanceof MyNop){
    
    	nop = (MyNop)obj;
		create_ms = new MyStop();
        UMLProject.get().getCurrentDiagram().addToElements(create_ms);
        
        pe.setIncrement(nop,create_ms);
      	pe.showCentered(); 
	
	while (pe.getTrouve())
      		{
		pe.showCentered(); }
  
	
	UMLProject.get().refreshDisplay();
     
     }
     
     if(obj instanceof MyFork){
    
    	fork = (MyFork)obj;
		create_ms = new MyStop();
        UMLProject.get().getCurrentDiagram().addToElements(create_ms);
        
        pe.setIncrement(fork,create_ms);
      	pe.showCentered(); 
	while (pe.getTrouve())
      		{
		pe.showCentered(); }
  
	
	UMLProject.get().refreshDisplay();
     
     }
    
     if(obj instanceof MyJoint){
    
    	joint = (MyJoint)obj;
		create_ms = new MyStop();
        UMLProject.get().getCurrentDiagram().addToElements(create_ms);
       
        pe.setIncrement(joint,create_ms);
      	pe.showCentered(); 
	
	while (pe.getTrouve())
      		{
		pe.showCentered(); }
  
	
	UMLProject.get().refreshDisplay();
     
     }
     
  }    
    }
