package de.dalremex.coordination.dialog;

import de.uni_paderborn.fujaba.asg.ASGElement;
import de.uni_paderborn.fujaba.gui.PEColumn;
import de.uni_paderborn.fujaba.gui.PECombo;
import de.uni_paderborn.fujaba.gui.PEEditPanel;
import de.uni_paderborn.fujaba.gui.PEListEntry;
import de.uni_paderborn.fujaba.gui.PERolePanel;
import de.uni_paderborn.fujaba.gui.PETextField;
import de.uni_paderborn.fujaba.gui.PropertyEditor;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.uni_paderborn.fujaba.uml.UMLTransitionGuard;
import de.dalremex.coordination.metamodel.CoordinationDiagram;
import de.dalremex.coordination.metamodel.MyDiagramItem;
import de.dalremex.coordination.metamodel.MyFork;
import de.dalremex.coordination.metamodel.MyJoint;
import de.dalremex.coordination.metamodel.MyMerge;
import de.dalremex.coordination.metamodel.MyNop;
import de.dalremex.coordination.metamodel.MyStart;
import de.dalremex.coordination.metamodel.MyState;
import de.dalremex.coordination.metamodel.MyStop;
import de.dalremex.coordination.metamodel.MyTransition;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * property editor for activity transitions.
 */
public class PEActTransition extends PropertyEditor
{
  public static final String GuardSuccess = "Success";
  public static final String GuardFailure = "Failure";
  public static final String GuardEachTime= "Each Time";
  public static final String GuardTermination = "End (for all)";
  public static final String GuardElse = "Else";
  public static final String GuardBooleanExpression = "Boolean Expression";
  /**
   * The array index is the guard type stored in UMLTransitionGuard: index 0 is the empty choice
   * and index 6 is GuardBooleanExpression, which is why parse and unparse test for 0 and 6.
   */
  public static final String[] Guards = { "", GuardSuccess, GuardFailure, GuardEachTime, GuardTermination, GuardElse, GuardBooleanExpression };
  
  private ASGElement second;
  private PERolePanel rolePanel;
  private PECombo guardType;
  private PETextField expression;
  private PETextField eventTrigger;
  private PETextField action;
  /**
   * Set to true by parse when the guard input is rejected and false when it is accepted, so
   * callers can read getTrouve after parse to decide whether to keep the editor open.
   */
  boolean trouve=false;
  int ind_action;
 
  public boolean getTrouve(){
    return trouve;
  }
  
  public void setTrouve(boolean val){
    trouve=val;
  
  }
  /**
   * Create a PEActTransition.
   */
  public PEActTransition (JFrame frame)
  {
    super (frame);

    setTitle ("Transition Editor");
    
    initPE ();
  }
  
  /**
   * Adds items to the editor.
   */
  protected void additionalProperties (PEEditPanel panel)
  {
    rolePanel = new PERolePanel ();
    guardType = new PECombo (this, "Guard Type");
    guardType.addItemListener(new PEGuardListener(this));
    guardType.setStatus("Select the type of this guard");
    expression = new PETextField (this, "Boolean Expression");
    expression.setStatus("Enter a boolean expression");
    eventTrigger = new PETextField (this, "Event trigger");
    eventTrigger.setStatus("Enter event trigger");
    action = new PETextField (this, "Action");
    action.setStatus("Enter the action");
    PEColumn column = new PEColumn (this);
    column.add (rolePanel);
    column.add (guardType);

    column.add (expression);
    CoordinationDiagram curActDiag =(CoordinationDiagram) UMLProject.get().getCurrentDiagram();
    // Event trigger and action fields are only added when the current diagram's start activity
    // belongs to a state chart; parse and unparse still read and write them either way.
    if(curActDiag.getStartActivity() != null && curActDiag.getStartActivity().getRevStartOfStateChart() != null){
      column.add (eventTrigger);
      column.add (action);
    }
    panel.add (column);
  } 
  
  /**
   * The second element is the target of a transition that is being created; it must be set before
   * super.setIncrement because that call may trigger unparse, which reads it.
   */
  public void setIncrement (ASGElement asgElement, ASGElement addIncr)
  {
    second = addIncr;
    super.setIncrement (asgElement);
  }

  /**
   * Returns the name of this property editor.
   */
  public String getPropertyName ()
  {
    return "ActivityTransition";
  }
  
  private void fillRolePanel (MyDiagramItem sourceActivity, MyDiagramItem targetActivity,
    CoordinationDiagram diag)
  {
    boolean sourceActivityAdded = false;
    boolean targetActivityAdded = false;
    PEActListEntry newEntry;
    for (Iterator itemsIter=diag.iteratorOfElements(); itemsIter.hasNext() ; )
    {
      ASGElement tmpItem = (ASGElement) itemsIter.next();
  	  if (tmpItem instanceof MyDiagramItem)
  	  {
  		  MyDiagramItem tmpActivity = (MyDiagramItem) tmpItem;
  		  newEntry = new PEActListEntry (this,tmpActivity);
  		  // Transitions are skipped as endpoints; starts may only be sources and stops or merges
  		  // may only be targets.
  		  if (!(tmpActivity instanceof MyTransition))
  		  {
  			  if (!(tmpActivity instanceof MyStart))
  			  {
  				rolePanel.addItemToRightComboBox (newEntry);
  			  }           
  
      	    if ((!(tmpActivity instanceof MyStop)) && (!(tmpActivity instanceof MyMerge)))
  			{
  			  rolePanel.addItemToLeftComboBox (newEntry);
  			}
  			
            if (tmpActivity == sourceActivity)
            {
              rolePanel.setLeftComboSelectedItem (newEntry);
              sourceActivityAdded = true;
            }
            if (tmpActivity == targetActivity)
            {
              rolePanel.setRightComboSelectedItem (newEntry);
              targetActivityAdded = true;
            }
  		  }
  	  }
    }
  
    // An endpoint not found among the diagram elements is still added and selected, unless its
    // kind is excluded from that side.
    if (!sourceActivityAdded && !(sourceActivity instanceof MyStop) && !(sourceActivity instanceof MyMerge))
    {
      newEntry = new PEActListEntry(this, sourceActivity);
      rolePanel.addItemToLeftComboBox(newEntry);
      rolePanel.setLeftComboSelectedItem(newEntry);
    }
    
    // A start with history kind 0 is never offered as a target.
    if (!targetActivityAdded && !((targetActivity instanceof MyStart) && 
      (((MyStart)targetActivity).getHistoryKind() == 0)))
    {
      newEntry = new PEActListEntry(this, targetActivity);
      rolePanel.addItemToRightComboBox(newEntry);
      rolePanel.setRightComboSelectedItem(newEntry);
    }
  }
  /**
   * @see de.uni_paderborn.fujaba.gui.PropertyEditor#unparse()
   */
  protected void unparse()
  {
    
  
  	if (getIncrement () != null)
    {
      // Options are appended on every unparse, so the guard list is expected to be filled only
      // once per editor instance.
      for (int i = 0; i < Guards.length; i++) guardType.add (Guards [i]);
  	  guardType.setSelectedIndex (0);
  	  // The expression stays read only until Boolean Expression is chosen; selectionChanged
  	  // toggles it.
  	  expression.setReadOnly(true);
      ASGElement asgElement = getIncrement ();
      if (asgElement instanceof MyTransition)
      {
        MyTransition transition =  (MyTransition) asgElement;
        fillRolePanel (transition.getRevExit (), transition.getRevEntry (),
          transition.getCurrentActiveDiagram ());
        UMLTransitionGuard guard = transition.getGuard ();
	    
        if (guard != null)
        {
          guardType.setSelectedIndex (guard.getType ());
          // type 6 is the boolean expression guard
  		    if (guard.getType () == 6) expression.setText (guard.getBoolExpr ());
  	    }
  	    eventTrigger.setText (transition.getEvent());
  		action.setText (transition.getAction());
      }
  	  // new MyTransition
  	  else if (asgElement instanceof MyDiagramItem && 
  		  second instanceof MyDiagramItem)
      {
  		MyDiagramItem srcAct = (MyDiagramItem) asgElement;
  		MyDiagramItem tgtAct = (MyDiagramItem) second;
  		fillRolePanel (srcAct, tgtAct, srcAct.getCurrentActiveDiagram ());
      }
    }
    
  }
  
  /**
   * @see de.uni_paderborn.fujaba.gui.PropertyEditor#parse()
   */
  
  
  
  protected void parse()
  {
 
    if (getIncrement () != null)
    {
    
      ASGElement asgElement = getIncrement ();
      if (asgElement instanceof MyTransition)
  	  {
        MyDiagramItem sourceAct = (MyDiagramItem) rolePanel.getLeftComboSelectedItem ().getItem();
        MyDiagramItem targetAct = (MyDiagramItem) rolePanel.getRightComboSelectedItem ().getItem();
		MyTransition transition = (MyTransition) asgElement;
		MyDiagramItem oldSourceAct = transition.getRevExit ();
		MyDiagramItem oldTargetAct = transition.getRevEntry ();
      
        // update the roles, if they was modified
  	    if (oldSourceAct != sourceAct)
  	    {
  		  transition.setRevExit (sourceAct);
  	    }

        if (oldTargetAct != targetAct)
        {
          transition.setRevEntry (targetAct);
        }

        UMLTransitionGuard guard = transition.getGuard ();


        if (guard != null)
        {
  	      // Controle en phase de syntaxe: the stored guard changes only when the input is accepted
          if ( guardType.getSelectedIndex() == 0)
          {
            JOptionPane.showMessageDialog(null, "You must select a GuardType or enter a Boolean Expression !!!", "Erreur", JOptionPane.ERROR_MESSAGE);
            trouve=true;
          }
          
          else if ( guardType.getSelectedIndex() == 6 && !expression.getText().equals(""))
          { 
  	        guard.setType (guardType.getSelectedIndex ());
    		guard.setBoolExpr (expression.getText ());
    		trouve=false;
          }
          
          else if ( guardType.getSelectedIndex() == 6 && expression.getText().equals(""))
          { 
    		JOptionPane.showMessageDialog(null, "You must enter a Boolean Expression!!!", "Erreur", JOptionPane.ERROR_MESSAGE);
    		trouve=true;
          }
          
          else
          {
    		guard.setType( guardType.getSelectedIndex());
    		trouve=false;
          }
  	    }
        else
        {
          // A transition that had no guard gets one with the chosen type without any check, so
          // type 0 or an empty expression is accepted on this path.
          UMLTransitionGuard guard2 = new UMLTransitionGuard(guardType.getSelectedIndex(), null, null);
          guard2.setType (guardType.getSelectedIndex());
          if (guardType.getSelectedIndex() == 6) guard2.setBoolExpr (expression.getText ());
          transition.setGuard(guard2);
  		
        }
  	    transition.setEvent(this.eventTrigger.getText());
  	    transition.setAction(this.action.getText());
      }

  	  else if (asgElement instanceof MyDiagramItem && 
  		  second instanceof MyDiagramItem)
  	  {
  		UMLTransitionGuard guard = new UMLTransitionGuard(guardType.getSelectedIndex(), null, null);
        if ( guardType.getSelectedIndex() == 6 && !expression.getText().equals(""))
        { 
      	  guard.setBoolExpr (expression.getText ());
        }
      
        MyDiagramItem sourceAct = (MyDiagramItem) rolePanel.getLeftComboSelectedItem ().getItem();
	    MyDiagramItem targetAct = (MyDiagramItem) rolePanel.getRightComboSelectedItem ().getItem();
	    MyTransition transition = new MyTransition(sourceAct, targetAct, guard);
        // The new transition goes into the deepest diagram that contains both endpoints.
        CoordinationDiagram diag = (CoordinationDiagram) upperCommonDiagram(sourceAct, targetAct);
        transition.setEvent(this.eventTrigger.getText());
        transition.setAction(this.action.getText());
        // Controle en phase de syntaxe
        if ( transition.getGuard().getType() != 0)
        {
        
    	  if ( transition.getGuard().getType() == 6 && expression.getText().equals(""))
    	  { 
    		JOptionPane.showMessageDialog(null, "You must enter a Boolean Expression !!!", "Erreur", JOptionPane.ERROR_MESSAGE);
    		trouve=true;
    		transition.removeYou();
    	  }
    	  else 
    	  {
    		 setTrouve(false);
    		 
    		 if (sourceAct instanceof MyStart)
    		 {
    		   MyStart start =(MyStart)sourceAct;
    		   // Exit and entry act as 0/1 flags: a start or joint accepts one outgoing
    		   // transition, a fork or stop one incoming.
    		   if(start.getExit()==0)
    		   {
    		     start.setExit(1);
    		     diag.addToElements(transition);
    		   }
    		   else 
    		   {
    		     JOptionPane.showMessageDialog(null, " This Start has already an exit transition so you can't add an other one!!!", "Erreur", JOptionPane.ERROR_MESSAGE);
        		 // Index 0 removes only the refused transition; otherwise its target node is
        		 // removed as well, and a target state's name is taken out of the diagram's used
        		 // state list so it can be chosen again.
        		 if(getIndiceAction()==0)
        		   transition.removeYou();
        		 else
        		 {
        		   if(transition.getRevEntry() instanceof MyState) 
        		   {
        		     MyState st=(MyState)transition.getRevEntry();
        		     diag.getVectorState().removeElement(st.getName());
        		   }
        		   transition.getRevEntry().removeYou();    
        		   // removing the node cleared the exit flag of the start, which keeps its first exit
        		   start.setExit(1);
        		 }
    		   }
    		 }
        		
        else if (sourceAct instanceof MyJoint)
        {
         MyJoint joint =(MyJoint)sourceAct;
         if(joint.getExit()==0)
        { 
          joint.setExit(1);
          diag.addToElements(transition); 
        }          
        else{ 
         JOptionPane.showMessageDialog(null, " This Joint has already an exit transition so you can't add an other one !!!", "Erreur", JOptionPane.ERROR_MESSAGE);
         if(getIndiceAction()==0)
           transition.removeYou();
         else
        { 
           if(transition.getRevEntry() instanceof MyState)
           {
      		MyState st=(MyState)transition.getRevEntry();
       	    diag.getVectorState().removeElement(st.getName());
  		   }
  		   transition.getRevEntry().removeYou();	     
  		   // removing the node cleared the exit flag of the joint, which keeps its first exit
  		   joint.setExit(1);
         }      
        }
        }
  		     
        else if (targetAct instanceof MyFork)     
        {
         MyFork fork =(MyFork)targetAct;
         if(fork.getEntry()==0)
         {
          fork.setEntry(1);
      	  diag.addToElements(transition);
         }
         else 
         {
           JOptionPane.showMessageDialog(null, " This Fork has already an entry transition so you can't add an other one!!!", "Erreur", JOptionPane.ERROR_MESSAGE);
    		 transition.removeYou();     
         }    
        }
    	        		    		
        else if (targetAct instanceof MyStop)     
        {
         MyStop stop=(MyStop)targetAct;
         if(stop.getEntry()==0)
         {
          stop.setEntry(1);
          diag.addToElements(transition);          
         }
         else
    	 {
    	   JOptionPane.showMessageDialog(null, " This Stop has already an entry transition so you can't add an other one!!!", "Erreur", JOptionPane.ERROR_MESSAGE);
    	   transition.removeYou();       
    	 }
        }
        else
        {
         diag.addToElements(transition);
        } 
        }
        }
        
        else
        {
          JOptionPane.showMessageDialog(null, "You must select a GuardType or enter a Boolean Expression !!!", "Erreur", JOptionPane.ERROR_MESSAGE);
          trouve=true;
          transition.removeYou();
        }
  
    }
    }
  }

  /**
   * Helper function to climb up in the hierarchy.
   * @param object the object, that is to climb up
   * @return object after climbing up or null on failure
   * This is a utility method for upperCommonDiagram().
   */
  private Object climbUp (Object object)
  {
    if (object == null)
    {
      return null;
    }
    // Every diagram node moves up to its first containing diagram, and a diagram moves up to the
    // element that contains it; any other object ends the climb with null.
    if (object instanceof MyStart)
    {
      object = ((MyStart) object).getFirstFromDiagrams ();
    }
    else if (object instanceof MyStop)
    {
      object = ((MyStop) object).getFirstFromDiagrams ();
    }
    else if (object instanceof MyMerge)
    {
      object = ((MyMerge) object).getFirstFromDiagrams ();
    }
    else if (object instanceof MyNop)
    {
      object = ((MyNop) object).getFirstFromDiagrams ();
    }
    else if (object instanceof MyState)
    {
      object = ((MyState) object).getFirstFromDiagrams ();
    }
    else if (object instanceof MyFork)
    {
      object = ((MyFork) object).getFirstFromDiagrams ();
    }
    else if (object instanceof MyJoint)
    {
      object = ((MyJoint) object).getFirstFromDiagrams ();
    }
    else if (object instanceof CoordinationDiagram)
    {
      object = ((CoordinationDiagram) object).getRevContains ();
    }
    else
    {
      object = null;
    }

    return object;
  }

  /**
   * Helper function to determine the depth of an activity in the hierarchy.
   * For this purpose we'll climb up until we hit null.
   * @param activity for this activity we'll count the hierarchy
   * @return number of elements from this one up to the top
   * This is a utility method for upperCommonDiagram().
   */
  private int countActivityDepth (MyDiagramItem activity)
  {
    int depth = 0;
    Object object = activity;
    
    // The depth includes the activity itself, so an item placed directly in a top diagram whose
    // container is null gets depth 2.
    while (object != null)
    {
      object = climbUp (object);
      depth ++;
    }
    
    return depth;
  }

  /**
   * Helper function to determine the most upper diagram that can contain both
   * given activities (figuratively speaking).
   * @param activity1 valid activity of this transition
   * @param activity2 valid activity of this transition
   * @return the most upper diagram where they both are placed in (figuratively speaking)
   * This is a utility method, that helps us to find the diagram
   * to place the new transition within.
   */
  private Object upperCommonDiagram (MyDiagramItem activity1, MyDiagramItem activity2)
  {
    Object object1, object2;
    
    // Identical endpoints form a self loop, which is placed in the diagram that holds the item.
    if ( activity1.equals ( activity2))
    {
      // both activities are the same -- just take its parent
      return climbUp (activity1);
    }
    
    int depth1 = countActivityDepth (activity1);
    int depth2 = countActivityDepth (activity2);
    
    // we do that to avoid two similar code areas - one for the more deeply nested
    // activity being the first one and one for it being the second one
    if (depth1 > depth2)
    {
      MyDiagramItem tmpActivity = activity1;
      activity1 = activity2;
      activity2 = tmpActivity;
      int tmpDepth = depth1;
      depth1 = depth2;
      depth2 = tmpDepth;
    }
    
    object2 = activity2;
    // climb up activity2 as long as it's the deeper one
    // after this procedure the activities will be in the same depth value
    while (depth1 < depth2)
    {
      object2 = climbUp (object2);
      depth2 --;
    }
    
    object1 = activity1;
    // now climb up both activities until they both are contained by the same Diagram
    while (object1 != object2)
    {
      // If both chains run out without meeting, the first activity is returned instead of a
      // diagram, and the caller's cast to CoordinationDiagram would then fail.
      if (object1 == null && object2 == null)
      {
        return activity1;
      }
      object1 = climbUp (object1);
      object2 = climbUp (object2);
    }
    
    // occasionally we hit the state we're in
    // in case we detect such a thing we'll put a new transition in the state chart
    // because in a state chart we put normal nodes but not meta-edges
    if (object1 instanceof MyState)
    {
      object1 = ((MyState) object1).getFirstFromDiagrams ();
    }
    return object1;
  }

  /**
   * @see de.uni_paderborn.fujaba.gui.PropertyEditor#cancel()
   */
  protected void cancel()
  {
  		
  }
  /**
   * @see de.uni_paderborn.fujaba.gui.PropertyEditor#selectionChanged()
   */
  
  public void selectionChanged ()
  {
    // The expression is editable only while Boolean Expression is selected.
    expression.setReadOnly(!guardType.getSelectedItem().equals(PEActTransition.GuardBooleanExpression));
  }
  
  /**
   * Helper class for GuardType Listener.
   */
  private class PEGuardListener implements ItemListener
  {
    PEActTransition adaptor;
    PEGuardListener(PEActTransition adapter)
    {
      adaptor = adapter;
    }
    public void itemStateChanged(ItemEvent e)
    {
      adaptor.selectionChanged();
    }
  }
  
  /**
   * Helper class to display nodes in panel.
   * An object of this class can be inserted in a PEListPanel and the list
   * will display the name of the entry than. The getItem() method will deliver
   * the object you created it with.
   */
  private static class PEActListEntry extends PEListEntry
  {
    String name;
    MyDiagramItem activity;
    
    /**
     * The name comes from the activity each time it is shown, so renames appear in the list; the
     * name field is never used.
     */
    public String getName()
    {
      return activity.getName();
    }
    
    /**
     * Constructor
     */
    public PEActListEntry (PEActTransition outer, MyDiagramItem activity)
    {
      super (activity);
      this.activity = activity;
    }
    
    /**
     * gets the name.
     */
    public String toString ()
    {
      return getName ();
    }
  }



  
  public void setIndiceAction( final int val)
  {
	  ind_action=val;
  }
  
  public int getIndiceAction()
  {
	  return ind_action;
  }
}
