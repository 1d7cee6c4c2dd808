/*
 * Creates a MyFork after a selected element and opens the transition dialog between the two. The
 * event source, or the first element of an iterator source, picks the branch. For a MyState,
 * MyStart, MyNop or MyJoint, a new fork is added to the current diagram. The dialog is then given
 * the source and the fork and is reshown while getTrouve returns true. Any other source kind adds
 * nothing.
 */
package de.dalremex.coordination.actions;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.coordination.dialog.PEActTransition;
import de.dalremex.coordination.metamodel.MyFork;
import de.dalremex.coordination.metamodel.MyJoint;
import de.dalremex.coordination.metamodel.MyNop;
import de.dalremex.coordination.metamodel.MyStart;
import de.dalremex.coordination.metamodel.MyState;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;

public class MyForkAction extends AbstractAction
{

	public void actionPerformed( ActionEvent e )
	{

		FrameMain frameMain = FrameMain.get();
		MyState state = null;
		MyStart start = null;
		MyNop nop = null;

		MyJoint joint = null;

		PEActTransition transitionEditor = new PEActTransition( frameMain.getFrame() );
		// The dialog and its action index of 1 are set up before the source is inspected, so they
		// are built even when no branch runs.
		transitionEditor.setIndiceAction( 1 );

		Iterator iter;

		MyFork fork = null;
		Object source = e.getSource();
		if ( source instanceof Iterator )
		{
			iter = (Iterator) source;
			if ( iter.hasNext() )
			{
				source = iter.next();
			}
		}
		if ( source instanceof MyState )
		{
			state = (MyState) source;
			fork = new MyFork();
			// The fork is added to the diagram before setIncrement, so the dialog receives an
			// element that is already in the diagram.
			UMLProject.get().getCurrentDiagram().addToElements( fork );
			transitionEditor.setIncrement( state, fork );
			do
			{
				transitionEditor.showCentered();
			} while ( transitionEditor.getTrouve() );
			UMLProject.get().refreshDisplay();
		}

		if ( source instanceof MyStart )
		{
			start = (MyStart) source;
			fork = new MyFork();
			UMLProject.get().getCurrentDiagram().addToElements( fork );

			transitionEditor.setIncrement( start, fork );
			do
			{
				transitionEditor.showCentered();
			} while ( transitionEditor.getTrouve() );
		}

		if ( source instanceof MyNop )
		{
			nop = (MyNop) source;
			fork = new MyFork();
			UMLProject.get().getCurrentDiagram().addToElements( fork );
			transitionEditor.setIncrement( nop, fork );
			do
			{
				transitionEditor.showCentered();
			} while ( transitionEditor.getTrouve() );
		}

		if ( source instanceof MyJoint )
		{
			joint = (MyJoint) source;
			fork = new MyFork();
			UMLProject.get().getCurrentDiagram().addToElements( fork );

			transitionEditor.setIncrement( joint, fork );
			do
			{
				transitionEditor.showCentered();
			} while ( transitionEditor.getTrouve() );
			return;
		}
	}

}
