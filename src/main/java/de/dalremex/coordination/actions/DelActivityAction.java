/*
 * Deletes the diagram items carried by an action event whose source is an iterator over selected
 * objects. For each object it first updates the current CoordinationDiagram's records, dropping a
 * state's name or resetting the start value to 0. It then removes the element. An object that is
 * not a MyDiagramItem falls back to the latest selection. The display is refreshed once, after the
 * loop.
 */
package de.dalremex.coordination.actions;

import de.uni_paderborn.fujaba.asg.ASGElement;
import de.uni_paderborn.fujaba.fsa.FSAObject;
import de.uni_paderborn.fujaba.fsa.SelectionManager;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.coordination.metamodel.CoordinationDiagram;
import de.dalremex.coordination.metamodel.MyDiagramItem;
import de.dalremex.coordination.metamodel.MyStart;
import de.dalremex.coordination.metamodel.MyState;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;

public class DelActivityAction extends AbstractAction
{
	MyState state = null;
	MyStart start;


	public void actionPerformed( ActionEvent e )
	{
		CoordinationDiagram diag = (CoordinationDiagram) UMLProject.get().getCurrentDiagram();
		try
		{
			Object source = e.getSource();
			if ( source instanceof Iterator )
			{
				Iterator iter = (Iterator) source;
				while ( iter.hasNext() )
				{
					source = iter.next();
					if ( source instanceof MyState )
					{
						state = (MyState) source;
						// Drops the state's name from the diagram's vector of state names before
						// the state itself is removed further down.
						diag.getVectorState().removeElement( state.getName() );
					}
					if ( source instanceof MyStart )
					{
						diag.setStart( 0 );
					}
					if ( source instanceof MyDiagramItem )
					{
						MyDiagramItem activity = (MyDiagramItem) source;
						activity.removeYou();
					} else
					{
						// A non-item source falls back to the single last selection, which is
						// removed only if its logic object is a MyDiagramItem.
						FSAObject fsa[] = SelectionManager.get().getLastSelections( null, 1 );
						if ( fsa.length == 1 )
						{
							ASGElement incr = (ASGElement) fsa[0].getLogic();
							if ( incr instanceof MyDiagramItem )
								incr.removeYou();
						}
					}
				}
			}
			UMLProject.get().refreshDisplay();
		}

		finally
		{
		}
	}
}
