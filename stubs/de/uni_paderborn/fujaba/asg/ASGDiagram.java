// Plain stand-in for the host editor's diagram; not part of the plug-in.
package de.uni_paderborn.fujaba.asg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A diagram: its elements in the order added, each linked back to it. Adding or removing an
 * element fires "elements" with the element as new or old value.
 */
public class ASGDiagram extends ASGElement
{
	private final List elements = new ArrayList();

	public ASGDiagram()
	{
	}

	public ASGDiagram( String name )
	{
		setName( name );
	}

	public boolean addToElements( ASGElement element )
	{
		if ( element == null || elements.contains( element ) )
		{
			return false;
		}
		elements.add( element );
		element.addToDiagrams( this );
		firePropertyChange( "elements", null, element );
		return true;
	}

	public boolean hasInElements( ASGElement element )
	{
		return elements.contains( element );
	}

	public boolean removeFromElements( ASGElement element )
	{
		if ( !elements.remove( element ) )
		{
			return false;
		}
		element.removeFromDiagrams( this );
		firePropertyChange( "elements", element, null );
		return true;
	}

	public Iterator iteratorOfElements()
	{
		return new ArrayList( elements ).iterator();
	}
}
