/*
 * Adds a stop element after a selected state, nop, fork or joint and opens the transition dialog
 * from that element to the new stop. The event source is reduced to the first element of an
 * iterator, and each of the four matching types runs the same sequence: create the stop, add it to
 * the current diagram, show the transition dialog until getTrouve() turns false, then refresh.
 * Unlike states, stops get no name and nothing is recorded in a state-name vector.
 */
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

public class MyStopAction extends AbstractAction{
  
  public void actionPerformed( ActionEvent e ) 
  {
    FrameMain frame = FrameMain.get();

    MyState ms  = null; 
    MyNop nop = null;
    MyStop stop = null;
    MyJoint joint = null;
    MyFork fork= null;
   
	// Built once before the source is checked and shared by whichever branch runs.
	PEActTransition pe = new PEActTransition(frame.getFrame());
   	pe.setIndiceAction(1);
    
	Object obj = e.getSource();

    if(obj instanceof Iterator)
    {
      Iterator iter = (Iterator) obj;
      if (iter.hasNext())
		obj = iter.next();

    }
    
    // A source matching none of the four types, including an empty iterator, adds nothing.
    if(obj instanceof MyState){
    
    	ms = (MyState)obj;
		stop = new MyStop();
        UMLProject.get().getCurrentDiagram().addToElements(stop);
        
       
        pe.setIncrement(ms,stop);
      	pe.showCentered(); 
	
	while (pe.getTrouve())
      		{
		pe.showCentered(); }
  
	
	UMLProject.get().refreshDisplay();
     
    }
    
     	if(obj instanceof MyNop){
    
    	nop = (MyNop)obj;
		stop = new MyStop();
        UMLProject.get().getCurrentDiagram().addToElements(stop);
        
        pe.setIncrement(nop,stop);
      	pe.showCentered(); 
	
	while (pe.getTrouve())
      		{
		pe.showCentered(); }
  
	
	UMLProject.get().refreshDisplay();
     
     }
     
     if(obj instanceof MyFork){
    
    	fork = (MyFork)obj;
		stop = new MyStop();
        UMLProject.get().getCurrentDiagram().addToElements(stop);
        
        pe.setIncrement(fork,stop);
      	pe.showCentered(); 
	while (pe.getTrouve())
      		{
		pe.showCentered(); }
  
	
	UMLProject.get().refreshDisplay();
     
     }
    
     if(obj instanceof MyJoint){
    
    	joint = (MyJoint)obj;
		stop = new MyStop();
        UMLProject.get().getCurrentDiagram().addToElements(stop);
       
        pe.setIncrement(joint,stop);
      	pe.showCentered(); 
	
	while (pe.getTrouve())
      		{
		pe.showCentered(); }
  
	
	UMLProject.get().refreshDisplay();
     
     }
     
  }    
    }
