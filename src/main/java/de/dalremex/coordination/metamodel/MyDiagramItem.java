/*
 * Base class for diagram nodes. It limits diagram membership to CoordinationDiagram and keeps two
 * lazily created sets of MyTransition: entry holds transitions whose target is this item, and exit
 * holds those whose source it is. Each set is one side of a two-way link whose other side is the
 * transition's revEntry or revExit, and the add and remove methods here call back and forth with
 * the setters in MyTransition until both sides agree. removeYou tears down every attached
 * transition before running ASGElement cleanup.
 */
package de.dalremex.coordination.metamodel;

import de.uni_paderborn.fujaba.asg.ASGDiagram;
import de.uni_paderborn.fujaba.asg.ASGElement;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.tools.fca.FEmptyIterator;
import de.dalremex.tools.fca.FPropHashSet;

import java.util.Iterator;

/**
 * A class representing the MyDiagramItem.
 */
public  abstract class MyDiagramItem extends ASGElement
{
	public void addToDiagrams(ASGDiagram asgDiagram)
	{
		
		if (!(asgDiagram instanceof CoordinationDiagram))
		{
			throw new IllegalArgumentException();
		}
		super.addToDiagrams(asgDiagram);
	}
	
	public CoordinationDiagram getFirstFromDiagrams()
	{
		
		CoordinationDiagram diag = null;

		Iterator iter = iteratorOfDiagrams();
		// Returns null when the item belongs to no diagram; otherwise it returns the first diagram
		// the iterator yields.
		if (iter.hasNext())
		{
			diag = (CoordinationDiagram)iter.next();
		}

		return diag;
	}
	
	public boolean hasInDiagrams(ASGDiagram asgDiagram)
	{
		if (!(asgDiagram instanceof CoordinationDiagram))
		{
			throw new IllegalArgumentException();
		}
		return super.hasInDiagrams(asgDiagram);
	}
	
	public void removeFromDiagrams(ASGDiagram asgDiagram)
	{
		if (!(asgDiagram instanceof CoordinationDiagram))
		{
			throw new IllegalArgumentException();
		}
		super.removeFromDiagrams(asgDiagram);			
	}

	public CoordinationDiagram getCurrentActiveDiagram()
	{
		return (CoordinationDiagram)UMLProject.get().getCurrentDiagram();
	}
	
	
	
	
	//==========================================================================
	// 1-to-N association 'entry'

	private FPropHashSet entry;
	
	private FPropHashSet exit =null;
	

	
	
	
	
	public boolean addToEntry(MyTransition value)
	{
		boolean changed = false;
		if (value != null && !hasInEntry(value))
		{
			if (entry == null)	
			{
				entry = new FPropHashSet(this, "entry");
			}
			// The transition is added to the set before setRevEntry runs, so when setRevEntry
			// calls back into addToEntry, hasInEntry is already true and the recursion stops. A
			// null or already present transition returns false.
			entry.add(value);
			value.setRevEntry(this);
			changed = true;
		}
		return changed;
	}
	
	public boolean addToExit(MyTransition value)
	{
		boolean changed = false;
		if (value != null && !hasInExit(value))
		{
			if (exit == null)	
			{
				exit = new FPropHashSet(this, "exit");
			}
			exit.add(value);
			value.setRevExit(this);
			changed = true;
		}
		return changed;
	}
	
	public boolean hasInEntry(MyTransition value)
	{
		return entry != null && value != null && entry.contains(value);
	}
	
	public boolean hasInExit(MyTransition value)
	{
		return exit != null && value != null && exit.contains(value);
	}
	
	
	public boolean removeFromEntry(MyTransition value)
	{
		boolean changed = false;
		if (value != null && hasInEntry(value))
		{
			// The transition leaves the set first, so any later removeFromEntry call for it finds
			// nothing and returns false.
			entry.remove(value);
			value.setRevEntry(null);
			changed = true;
		}
		return changed;
	}
	
	public boolean removeFromExit(MyTransition value)
	{
		boolean changed = false;
		if (value != null && hasInExit(value))
		{
			exit.remove(value);
			value.setRevExit(null);
			changed = true;
		}
		return changed;
	}
	
	
	
	protected void removeAllTransitions()
	{
		Iterator iter = this.iteratorOfEntry();
		MyTransition transition;

		while (iter.hasNext())
		{
			transition = (MyTransition)iter.next();
			removeFromEntry(transition);
			
			// removeFromEntry cleared only the transition's target link, so getRevExit still
			// returns its source, and a source joint or start has its exit counter reset to 0.
			MyDiagramItem exit = transition.getRevExit();
			if (exit instanceof MyJoint)
			{
				MyJoint joint = (MyJoint)exit;
				joint.setExit(0);
			}
			
			if (exit instanceof MyStart)
			{
				MyStart start = (MyStart)exit;
				start.setExit(0);
			}	
					
			// removeYou also takes the transition out of its source's exit set and drops its
			// guard.
			transition.removeYou();
			// The entry set has changed, so the next transition comes from a new iterator.
			iter = this.iteratorOfEntry();
		}
		
		
		
		
		// Outgoing transitions are handled the same way; each pass removes one transition, so each
		// loop ends once its set is empty.
		iter = this.iteratorOfExit();
		
		

		while (iter.hasNext())
		{
			transition = (MyTransition)iter.next();
			removeFromExit(transition);
			
			// The target fork or stop may take a new entry.
			MyDiagramItem entry = transition.getRevEntry();
			if (entry instanceof MyFork)
			{
				MyFork fork = (MyFork)entry;
				fork.setEntry(0);
			}

			if (entry instanceof MyStop)
			{
				MyStop stop = (MyStop)entry;
				stop.setEntry(0);
			}
			
			transition.removeYou();
			iter = this.iteratorOfExit();
		}
	}

	public Iterator iteratorOfEntry()
	{
		return entry == null ? FEmptyIterator.get() : entry.iterator();
	}

	public Iterator iteratorOfExit()
	{
		return exit == null ? FEmptyIterator.get() : exit.iterator();
	}
	
	
	
	/**
	 * @see de.uni_paderborn.fujaba.asg.ASGElement#removeYou()
	 */
	public void removeYou()
	{
		removeAllTransitions();
		super.removeYou();
	}

	
	

	

}
