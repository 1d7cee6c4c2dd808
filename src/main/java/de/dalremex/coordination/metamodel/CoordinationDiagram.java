/*
 * A diagram that accepts only MyDiagramItem elements, carries a name that announces its changes,
 * keeps plain path, start and vector fields, and can find its start node. The overrides for
 * adding, removing and querying elements check the type and then defer to ASGDiagram.
 */
package de.dalremex.coordination.metamodel;

import de.uni_paderborn.fujaba.asg.ASGDiagram;
import de.uni_paderborn.fujaba.asg.ASGElement;

import java.util.Iterator;
import java.util.Vector;

/**
 * A class representing the coordination diagram.
 */
public  class CoordinationDiagram extends ASGDiagram
{
	//==========================================================================
	// Instance Variables
	

	/**
	 * The name of this Diagram
	 */
	private String name;

	//==========================================================================
	// Constructors	

	public CoordinationDiagram()
	{
		// The field is still null here, so setName sees no change and fires no event; the name
		// stays null until it is set later.
		setName(name);
		
		
		
	}

	//==========================================================================
	// Attribute modifing methods

	public String getName()
	{
		return name;
	}
	
	String path;

	public void setPath(String val)
	{
		path = val;
	}

	public String getPath()
	{
		return path;
	}

	public void setName(String newName)
	{
		// The comparison handles null, and an event fires only on a real change: null to "A" fires
		// with old value null, while "A" to "A" does nothing.
		if(    (name == null && newName != null)
		    || (name != null && !name.equals(newName)) ) {
			
			String oldName = name;
			name = newName;
			firePropertyChange("name" , oldName, newName);
			
			
			

		}
	}
	
	
	
	
	
	
	/**
	 * Method toString.
	 */
	public String toString()
	{

		return getName();
		
		
		
	}
	
	
	//==========================================================================
	// 1-to-N association 'inElements'
	
	public boolean hasInElements(ASGElement asgElement)
	{
		// Any element that is not a MyDiagramItem, including null, raises
		// IllegalArgumentException; the same check guards addToElements and removeFromElements.
		if (!(asgElement instanceof MyDiagramItem))
		{
			throw new IllegalArgumentException();
		}
		return super.hasInElements(asgElement);
	}
	
	public boolean addToElements(ASGElement asgElement)
	{
		if (!(asgElement instanceof MyDiagramItem))
		{
			throw new IllegalArgumentException();
		}
		return super.addToElements(asgElement);

	}
	
	public boolean removeFromElements(ASGElement asgElement)
	{
		if (!(asgElement instanceof MyDiagramItem))
		{
			throw new IllegalArgumentException();
		}
		return super.removeFromElements(asgElement);
				
	}
	
	/**
	 * gets the MyStart of this MyDiagram
	 */
	public MyStart getStartActivity()
	{
		MyStart theStartActivity = null;
		Iterator iter = iteratorOfElements();
		// The loop stops at the first MyStart in iteration order, so only one is returned when
		// there are several, and null when there is none.
		while (iter.hasNext() && theStartActivity == null)
		{
			ASGElement tmpItem = (ASGElement)iter.next();
			if (tmpItem instanceof MyStart)
				theStartActivity = (MyStart)tmpItem;
		}
	
		return theStartActivity;
	}
	
	private MyState revContains = null;

	public MyState getRevContains()
	{
		return revContains;
	}
	int start;
	
	public void setStart(int val)
	{
		start = val;
	}

	public int getStart()
	{
		return start;
	}
	
	Vector vect_state= new Vector();
	
	public void setVectorState(Vector v)
	{
		vect_state= v;
	}

	public Vector getVectorState()
	{
		return vect_state;
	}
	
	
}
