/*
 * Creates a MyMerge after a selected element and opens the transition dialog between the two. The
 * event source, or the first element of an iterator source, picks the branch. For a MyState,
 * MyNop, MyFork or MyJoint, a new merge is added to the current diagram. The dialog is then given
 * the source and the merge and is reshown while getTrouve returns true. After that, the display is
 * refreshed. A MyStart or any other source adds nothing.
 */
package de.dalremex.coordination.actions;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.coordination.dialog.PEActTransition;
import de.dalremex.coordination.metamodel.MyFork;
import de.dalremex.coordination.metamodel.MyJoint;
import de.dalremex.coordination.metamodel.MyMerge;
import de.dalremex.coordination.metamodel.MyNop;
import de.dalremex.coordination.metamodel.MyState;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;

public class MyMergeAction extends AbstractAction
{

	public void actionPerformed( ActionEvent e )
	{

		FrameMain frameMain = FrameMain.get();
		MyState state = null;
		MyNop nop = null;

		MyJoint joint = null;
		MyFork fork = null;

		PEActTransition transitionEditor = new PEActTransition( frameMain.getFrame() );
		// The dialog and its action index of 1 are set up before the source is inspected, so they
		// are built even when no branch runs.
		transitionEditor.setIndiceAction( 1 );

		Iterator iter;

		MyMerge merge = null;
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
			merge = new MyMerge();
			// The merge is added to the diagram before setIncrement, so the dialog receives an
			// element that is already in the diagram.
			UMLProject.get().getCurrentDiagram().addToElements( merge );
			transitionEditor.setIncrement( state, merge );
			do
			{
				transitionEditor.showCentered();
			} while ( transitionEditor.getTrouve() );

			UMLProject.get().refreshDisplay();
		}

		if ( source instanceof MyNop )
		{
			nop = (MyNop) source;
			merge = new MyMerge();
			UMLProject.get().getCurrentDiagram().addToElements( merge );
			transitionEditor.setIncrement( nop, merge );
			do
			{
				transitionEditor.showCentered();
			} while ( transitionEditor.getTrouve() );
			UMLProject.get().refreshDisplay();
		}

		if ( source instanceof MyFork )
		{
			fork = (MyFork) source;
			merge = new MyMerge();
			UMLProject.get().getCurrentDiagram().addToElements( merge );
			transitionEditor.setIncrement( fork, merge );
			do
			{
				transitionEditor.showCentered();
			} while ( transitionEditor.getTrouve() );
			UMLProject.get().refreshDisplay();
		}

		if ( source instanceof MyJoint )
		{
			joint = (MyJoint) source;
			merge = new MyMerge();
			UMLProject.get().getCurrentDiagram().addToElements( merge );
			transitionEditor.setIncrement( joint, merge );
			do
			{
				transitionEditor.showCentered();
			} while ( transitionEditor.getTrouve() );
			UMLProject.get().refreshDisplay();
			return;
		}
	}

}
