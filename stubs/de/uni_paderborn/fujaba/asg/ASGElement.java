// Plain stand-in for the host editor's model element; not part of the plug-in.
package de.uni_paderborn.fujaba.asg;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A named model element that knows the diagrams it is in.
 */
public class ASGElement
{
	private String name;

	private final List diagrams = new ArrayList();

	private final PropertyChangeSupport listeners = new PropertyChangeSupport( this );

	public String getName()
	{
		return name;
	}

	public void setName( String name )
	{
		this.name = name;
	}

	public String toString()
	{
		return getName() != null ? getName() : getClass().getSimpleName();
	}

	public void addPropertyChangeListener( PropertyChangeListener listener )
	{
		listeners.addPropertyChangeListener( listener );
	}

	protected void firePropertyChange( String property, Object oldValue, Object newValue )
	{
		listeners.firePropertyChange( property, oldValue, newValue );
	}

	protected void firePropertyChange( String property, int oldValue, int newValue )
	{
		listeners.firePropertyChange( property, oldValue, newValue );
	}

	/**
	 * Also adds this element to the diagram's elements.
	 */
	public void addToDiagrams( ASGDiagram diagram )
	{
		if ( diagram != null && !diagrams.contains( diagram ) )
		{
			diagrams.add( diagram );
			diagram.addToElements( this );
		}
	}

	public boolean hasInDiagrams( ASGDiagram diagram )
	{
		return diagrams.contains( diagram );
	}

	/**
	 * Also takes this element out of the diagram's elements.
	 */
	public void removeFromDiagrams( ASGDiagram diagram )
	{
		if ( diagrams.remove( diagram ) )
		{
			diagram.removeFromElements( this );
		}
	}

	public Iterator iteratorOfDiagrams()
	{
		return new ArrayList( diagrams ).iterator();
	}

	/**
	 * Takes this element out of every diagram; running it again does nothing.
	 */
	public void removeYou()
	{
		for ( Iterator iter = iteratorOfDiagrams(); iter.hasNext(); )
		{
			removeFromDiagrams( (ASGDiagram) iter.next() );
		}
	}
}
