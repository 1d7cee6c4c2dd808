/*
 * Deletes a MyTransition. The target starts as the event source, or the first element when the
 * source is an iterator. Any previous selection from the SelectionManager overrides it. Before the
 * transition is removed, a fork or stop at its entry and a joint or start at its exit are reset to
 * 0. The display is then refreshed.
 */
package de.dalremex.coordination.actions;

import de.uni_paderborn.fujaba.asg.ASGElement;
import de.uni_paderborn.fujaba.fsa.FSAObject;
import de.uni_paderborn.fujaba.fsa.SelectionManager;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.coordination.metamodel.CoordinationDiagram;
import de.dalremex.coordination.metamodel.MyDiagramItem;
import de.dalremex.coordination.metamodel.MyFork;
import de.dalremex.coordination.metamodel.MyJoint;
import de.dalremex.coordination.metamodel.MyStart;
import de.dalremex.coordination.metamodel.MyStop;
import de.dalremex.coordination.metamodel.MyTransition;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;

public class DelActivityTransitionAction extends AbstractAction
{


	public void actionPerformed( ActionEvent e )
	{
		ASGElement incr = null;

		Object source = e.getSource();
		if ( source instanceof Iterator )
		{
			Iterator iter = (Iterator) source;
			if ( iter.hasNext() )
			{
				source = iter.next();
			}
		}
		if ( source instanceof ASGElement )
		{
			incr = (ASGElement) source;
		}
		// A non-null previous selection replaces whatever the event source supplied, so the
		// selection decides which transition gets deleted.
		FSAObject fsa = SelectionManager.get().prevObject( null );
		if ( fsa != null )
		{
			incr = (ASGElement) fsa.getLogic();
		}

		if ( incr instanceof MyTransition )
		{
			try
			{
				MyTransition t = (MyTransition) incr;

				Iterator diags = t.iteratorOfDiagrams();

				CoordinationDiagram diag = null;
				if ( diags != null )
				{
					while ( diags.hasNext() && diag == null )
					{
						CoordinationDiagram d = (CoordinationDiagram) diags.next();
						if ( d.hasInElements( t ) )
							diag = d;
					}
				}


				// Only a fork or stop on the getRevEntry side and a joint or start on the
				// getRevExit side are reset; other item kinds are left unchanged. Both ends are
				// read before removeYou is called on the transition.
				MyDiagramItem entry = t.getRevEntry();
				if ( entry instanceof MyFork )
				{
					MyFork fork = (MyFork) entry;
					fork.setEntry( 0 );
				}
				if ( entry instanceof MyStop )
				{
					MyStop stop = (MyStop) entry;
					stop.setEntry( 0 );
				}

				MyDiagramItem item = t.getRevExit();
				if ( item instanceof MyJoint )
				{
					MyJoint joint = (MyJoint) item;
					joint.setExit( 0 );
				}
				if ( item instanceof MyStart )
				{
					MyStart start = (MyStart) item;
					start.setExit( 0 );
				}

				t.removeYou();
				UMLProject.get().refreshDisplay();
			}

			finally
			{
			}
		}
	}
}
