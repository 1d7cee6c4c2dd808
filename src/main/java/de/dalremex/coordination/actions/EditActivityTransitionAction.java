/*
 * Edits the transition named by the event source, taking the first element when the source is an
 * iterator. A MyTransition opens a PEActTransition dialog, which is shown again while getTrouve
 * returns true, and then the display is refreshed. Any other source is handed to a new
 * NewMyTransitionAction.
 */
package de.dalremex.coordination.actions;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.asg.ASGElement;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.coordination.dialog.PEActTransition;
import de.dalremex.coordination.metamodel.MyTransition;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class EditActivityTransitionAction extends AbstractAction
{


	public void actionPerformed( ActionEvent e )
	{

		try
		{
			FrameMain frameMain = FrameMain.get();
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

			if ( incr instanceof MyTransition )
			{
				PEActTransition transitionEditor = new PEActTransition( frameMain.getFrame() );
				transitionEditor.setIncrement( incr, null );

				do
				{
					transitionEditor.showCentered();
				} while ( transitionEditor.getTrouve() );

				UMLProject.get().refreshDisplay();
				return;

			} else
			{

				Action newAction = new NewMyTransitionAction();
				// The same event is forwarded, so if its source is an iterator, the new action
				// receives it already advanced past the first element.
				newAction.actionPerformed( e );
				return;
			}

		}

		finally
		{
		}
	}
}
