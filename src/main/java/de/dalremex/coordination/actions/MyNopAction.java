/*
 * Creates a MyNop after a selected element and opens the transition dialog between the two. The
 * event source, or the first element of an iterator source, picks the branch. For a MyState,
 * MyStart, MyNop, MyFork or MyJoint, a new nop is added to the current diagram. The dialog is then
 * given the source and the new nop and is reshown while getTrouve returns true. Any other source
 * kind adds nothing.
 */
package de.dalremex.coordination.actions;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.coordination.dialog.PEActTransition;
import de.dalremex.coordination.metamodel.MyFork;
import de.dalremex.coordination.metamodel.MyJoint;
import de.dalremex.coordination.metamodel.MyMerge;
import de.dalremex.coordination.metamodel.MyNop;
import de.dalremex.coordination.metamodel.MyStart;
import de.dalremex.coordination.metamodel.MyState;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;

public class MyNopAction extends AbstractAction
{

	public void actionPerformed( ActionEvent e )
	{

		FrameMain frameMain = FrameMain.get();
		MyState state = null;
		MyStart start = null;
		MyNop nop = null;
		// A MyNop source is kept in its own variable so that it stays apart from the newly created
		// nop that will follow it.
		MyNop sourceNop = null;

		MyFork fork = null;
		MyJoint joint = null;
		MyMerge merge = null;

		PEActTransition transitionEditor = new PEActTransition( frameMain.getFrame() );
		// The dialog and its action index of 1 are set up before the source is inspected, so they
		// are built even when no branch runs.
		transitionEditor.setIndiceAction( 1 );

		Iterator iter;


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
			nop = new MyNop();

			// The nop is added to the diagram before setIncrement, so the dialog receives an
			// element that is already in the diagram.
			UMLProject.get().getCurrentDiagram().addToElements( nop );
			transitionEditor.setIncrement( state, nop );
			do
			{
				transitionEditor.showCentered();
			} while ( transitionEditor.getTrouve() );
			UMLProject.get().refreshDisplay();
		}

		if ( source instanceof MyStart )
		{
			start = (MyStart) source;
			nop = new MyNop();

			UMLProject.get().getCurrentDiagram().addToElements( nop );
			transitionEditor.setIncrement( start, nop );
			do
			{
				transitionEditor.showCentered();
			} while ( transitionEditor.getTrouve() );
		}

		if ( source instanceof MyNop )
		{
			sourceNop = (MyNop) source;
			nop = new MyNop();

			UMLProject.get().getCurrentDiagram().addToElements( nop );
			transitionEditor.setIncrement( sourceNop, nop );
			do
			{
				transitionEditor.showCentered();
			} while ( transitionEditor.getTrouve() );
		}

		if ( source instanceof MyFork )
		{
			fork = (MyFork) source;
			nop = new MyNop();
			UMLProject.get().getCurrentDiagram().addToElements( nop );

			transitionEditor.setIncrement( fork, nop );

			do
			{
				transitionEditor.showCentered();
			} while ( transitionEditor.getTrouve() );
		}

		if ( source instanceof MyJoint )
		{
			joint = (MyJoint) source;
			nop = new MyNop();

			UMLProject.get().getCurrentDiagram().addToElements( nop );
			transitionEditor.setIncrement( joint, nop );
			do
			{
				transitionEditor.showCentered();
			} while ( transitionEditor.getTrouve() );
			return;
		}
	}

}
