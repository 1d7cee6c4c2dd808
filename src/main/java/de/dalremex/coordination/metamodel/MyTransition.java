/*
 * An edge between two diagram items, with a source (revExit), a target (revEntry), an optional
 * guard, and event and action strings; each setter fires a property change only on a real change.
 * setRevEntry and setRevExit keep the items' entry and exit sets in step, and getType names the
 * link kind after the class of the target node.
 */
package de.dalremex.coordination.metamodel;

import de.uni_paderborn.fujaba.asg.ASGElement;
import de.uni_paderborn.fujaba.uml.UMLTransitionGuard;

/**
 * A class representing the MyTransition.
 */
public  class MyTransition extends MyDiagramItem
{
	//==========================================================================
	// Constructors
	
	public MyTransition()
	{
		
	}
	
	//==========================================================================
	// 1-to-1 association 'entry'

	private MyDiagramItem revEntry = null;

	public boolean setRevEntry(MyDiagramItem value)
	{
		// The body runs only on a change: null to an item, or one item to a different item or to
		// null; setting the same item again returns false and fires no event.
		if (    revEntry == null && value != null
		     || revEntry != null && !revEntry.equals(value) )
		{
			MyDiagramItem oldValue = revEntry;

			if( revEntry != null )
			{
				// revEntry is cleared before the old item is told, so the setRevEntry(null) made
				// by that item's removeFromEntry sees no change and returns false instead of
				// recursing.
				revEntry = null;
				oldValue.removeFromEntry(this);
			}

			revEntry = value;

			if( revEntry != null )
			{
				// addToEntry calls setRevEntry(this) in return, and that call finds no change and
				// stops.
				revEntry.addToEntry(this);
			}
			
			
			firePropertyChange("revEntry" , oldValue, value);

			return true;
		}
		return false;
	}
	
	public MyDiagramItem getRevEntry()
	{
		return revEntry;
	}
	
	
	private MyDiagramItem revExit = null;

	public boolean setRevExit(MyDiagramItem value)
	{
		if (    revExit == null && value != null
		     || revExit != null && !revExit.equals(value) )
		{
			MyDiagramItem oldValue = revExit;

			if( revExit != null )
			{
				revExit = null;
				oldValue.removeFromExit(this);
				
				
			}

			revExit = value;

			if( revExit != null )
			{
				revExit.addToExit(this);
				
				
			}
			
			firePropertyChange("revExit" , oldValue, value);

			return true;
		}
		return false;
	}
	
	public MyDiagramItem getRevExit()
	{
		return revExit;
	}


	
	

	
	//==========================================================================
	// Attribute modifing methods
	/**
		 The event.
		 */
	private String event = null;

	public void setEvent(String event)
	{
		// The change test handles null: "a" to "a" fires nothing, while null to "a" fires with old
		// value null.
		if( (this.event == null && event != null) || (this.event != null && !this.event.equals(event)) )
    	{
          	String oldValue = this.event;
           	this.event = event;
			firePropertyChange("event" , oldValue, this.event);
		}
	}

	public String getEvent()
	{
		return event;
	}	
		
		
		/**
		 The action.
		 */
		private String action = null;

		public void setAction(String action)
		{
			if( (this.action == null && action != null) || (this.action != null && !this.action.equals(action)) )
			{
			  	String oldValue = this.action;
			   	this.action = action;
				firePropertyChange("action" , oldValue, this.action);
			}
		}

		public String getAction()
		{
			return action;
		}
		
		
		/**
			 The guard.
			 */
		private UMLTransitionGuard guard = null;
			
		public UMLTransitionGuard getGuard()
		{
			return guard;
		}

		public void setGuard(UMLTransitionGuard guard)
		{
			if( (this.guard == null && guard != null) || (this.guard != null && !this.guard.equals(guard)) )
			{
					UMLTransitionGuard oldGuard = this.guard;
					// The field is cleared before the old guard is detached and removed, so any
					// call back into setGuard(null) finds no change.
					if( this.guard != null )
					{
						this.guard = null;
						oldGuard.setRevGuard(null);
						oldGuard.removeYou();
					}
				
					this.guard = guard;
					
					
				
					firePropertyChange("guard" , oldGuard, this.guard);
			}
						
			
		}

			
			

	
	//==========================================================================
	// Methods

    public MyTransition( MyDiagramItem revExit, MyDiagramItem revEntry,UMLTransitionGuard guard)
	{	
        // The guard is set first, then the source and the target; each link setter also enters
        // this transition into that item's exit or entry set.
        setGuard(guard);
		setRevExit(revExit);
		setRevEntry(revEntry);
	}


	public void removeYou()
	{
		ASGElement incr;

		incr = getGuard();
		if( incr != null )
		{
			setGuard(null);
			incr.removeYou();
		}

		
		
		// Unlinking both ends takes the transition out of its target's entry set and its source's
		// exit set before MyDiagramItem.removeYou runs its own cleanup.
		setRevEntry(null);
		setRevExit(null);
		
		

		super.removeYou();
	}

	
	//==========================================================================
	// MyDiagramItem Interface

	/**
	 * @return the link type, depending on the node this transition enters
	 */
	public  String getType()
	{
		// The link kind is chosen by the class of the target, checked in this order: a MyFork
		// target gives "LinkToForkNode", while no target or a MyStart target gives null.
		MyDiagramItem node = getRevEntry();

		if (node instanceof MyStop)
			return "LinkToActivityFinalNode";
		if (node instanceof MyNop)
			return "LinkToDecisionNode";
		if (node instanceof MyState)
			return "LinkToOperationNode";
		if (node instanceof MyFork)
			return "LinkToForkNode";
		if (node instanceof MyJoint)
			return "LinkToJoinNode";
		if (node instanceof MyMerge)
			return "LinkToFlowFinalNode";
		
			
		return null;
	}
}
