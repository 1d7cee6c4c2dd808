// Plain stand-in for the host editor's multiplex action; not part of the plug-in.
package de.dalremex.lib.userinterface.action;

import de.uni_paderborn.fujaba.fsa.SelectionManager;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Hands the event to the action given for the class of the first selected element, or of its
 * nearest superclass that has one.
 */
public class MultiplexAction extends AbstractAction
{
	private final Map actions = new HashMap();

	public void addToActions( Class elementClass, Action action )
	{
		actions.put( elementClass, action );
	}

	public void actionPerformed( ActionEvent e )
	{
		Iterator selection = SelectionManager.get().iteratorOfSelectionAsIncrements();
		if ( !selection.hasNext() )
		{
			return;
		}
		for ( Class c = selection.next().getClass(); c != null; c = c.getSuperclass() )
		{
			Action action = (Action) actions.get( c );
			if ( action != null )
			{
				action.actionPerformed( e );
				return;
			}
		}
	}
}
