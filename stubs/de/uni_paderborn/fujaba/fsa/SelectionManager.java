// Plain stand-in for the host editor's selection manager; not part of the plug-in.
package de.uni_paderborn.fujaba.fsa;

import de.uni_paderborn.fujaba.asg.ASGElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The selected figures in the order they were selected, and the component a popup menu was
 * opened on.
 */
public class SelectionManager
{
	private static SelectionManager manager = new SelectionManager();

	private final List selection = new ArrayList();

	private Object popupSource;

	public static SelectionManager get()
	{
		return manager;
	}

	/**
	 * Selects exactly these elements: those already selected keep their place, the others follow
	 * in the order given.
	 */
	public void setSelection( Collection elements )
	{
		for ( Iterator iter = new ArrayList( selection ).iterator(); iter.hasNext(); )
		{
			FSAObject fsa = (FSAObject) iter.next();
			if ( !elements.contains( fsa.getLogic() ) )
			{
				selection.remove( fsa );
			}
		}
		List selected = selectedIncrements();
		for ( Iterator iter = elements.iterator(); iter.hasNext(); )
		{
			ASGElement element = (ASGElement) iter.next();
			if ( !selected.contains( element ) )
			{
				selection.add( new FSAObject( element ) );
			}
		}
	}

	private List selectedIncrements()
	{
		List increments = new ArrayList();
		for ( Iterator iter = selection.iterator(); iter.hasNext(); )
		{
			increments.add( ( (FSAObject) iter.next() ).getLogic() );
		}
		return increments;
	}

	/**
	 * The selected elements in the order selected, over a copy.
	 */
	public Iterator iteratorOfSelectionAsIncrements()
	{
		return selectedIncrements().iterator();
	}

	/**
	 * The last count selections made before obj; with null, the last count of all.
	 */
	public FSAObject[] getLastSelections( FSAObject obj, int count )
	{
		int end = obj == null ? selection.size() : Math.max( 0, selection.indexOf( obj ) );
		List last = selection.subList( Math.max( 0, end - count ), end );
		return (FSAObject[]) last.toArray( new FSAObject[last.size()] );
	}

	/**
	 * The selection made before obj; with null, the latest. Null when there is none.
	 */
	public FSAObject prevObject( FSAObject obj )
	{
		FSAObject[] last = getLastSelections( obj, 1 );
		return last.length == 0 ? null : last[0];
	}

	public Object getPopupSource()
	{
		return popupSource;
	}

	public void setPopupSource( Object popupSource )
	{
		this.popupSource = popupSource;
	}
}
