/*
 * Creates a MyJoint after a selected element and opens the transition dialog between the two. The
 * event source, or the first element of an iterator source, picks the branch. For a MyState,
 * MyStart, MyNop or MyFork, a new joint is added to the current diagram. The dialog is then given
 * the source and the joint and is reshown while getTrouve returns true. Any other source kind adds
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

public class MyJointAction extends AbstractAction
{

	public void actionPerformed( ActionEvent e )
	{

		FrameMain frameMain = FrameMain.get();
		MyState state = null;
		MyStart start = null;
		MyNop nop = null;

		MyFork fork = null;
		PEActTransition transitionEditor = new PEActTransition( frameMain.getFrame() );
		// The dialog and its action index of 1 are set up before the source is inspected, so they
		// are built even when no branch runs.
		transitionEditor.setIndiceAction( 1 );

		Iterator iter;

		MyJoint joint = null;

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
			joint = new MyJoint();

			// The joint is added to the diagram before setIncrement, so the dialog receives an
			// element that is already in the diagram.
			UMLProject.get().getCurrentDiagram().addToElements( joint );
			transitionEditor.setIncrement( state, joint );

			do
			{
				transitionEditor.showCentered();
			} while ( transitionEditor.getTrouve() );

			UMLProject.get().refreshDisplay();
		}

		if ( source instanceof MyStart )
		{
			start = (MyStart) source;
			joint = new MyJoint();

			UMLProject.get().getCurrentDiagram().addToElements( joint );
			transitionEditor.setIncrement( start, joint );
			do
			{
				transitionEditor.showCentered();
			} while ( transitionEditor.getTrouve() );
		}

		if ( source instanceof MyNop )
		{
			nop = (MyNop) source;
			joint = new MyJoint();

			UMLProject.get().getCurrentDiagram().addToElements( joint );
			transitionEditor.setIncrement( nop, joint );
			do
			{
				transitionEditor.showCentered();
			} while ( transitionEditor.getTrouve() );
		}

		if ( source instanceof MyFork )
		{
			fork = (MyFork) source;
			joint = new MyJoint();

			UMLProject.get().getCurrentDiagram().addToElements( joint );

			transitionEditor.setIncrement( fork, joint );
			do
			{
				transitionEditor.showCentered();
			} while ( transitionEditor.getTrouve() );
			return;
		}
	}

}
