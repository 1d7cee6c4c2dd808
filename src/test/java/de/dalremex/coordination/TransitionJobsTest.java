/*
 * Covers transitions, deletion and the entries that dispatch by element kind, on a plan rebuilt
 * before each test with a start and the states Idle and Moving. Tests select nodes in the view's
 * list in order, the first becoming the source and the second the target, fire an entry, answer
 * the Transition Editor with answer(), and check the MyTransition items the view lists and their
 * guard types. A refused answer shows a message box and leaves the editor open, so one fired task
 * may take several answers before it ends.
 */
package de.dalremex.coordination;

import static de.dalremex.coordination.Host.await;
import static de.dalremex.coordination.Host.dialog;
import static de.dalremex.coordination.Host.element;
import static de.dalremex.coordination.Host.elements;
import static de.dalremex.coordination.Host.fire;
import static de.dalremex.coordination.Host.message;
import static de.dalremex.coordination.Host.press;
import static de.dalremex.coordination.Host.select;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dalremex.coordination.dialog.PEActTransition;
import de.dalremex.coordination.metamodel.MyDiagramItem;
import de.dalremex.coordination.metamodel.MyTransition;
import de.uni_paderborn.fujaba.fsa.SelectionManager;
import de.uni_paderborn.fujaba.fsa.swing.JBend;
import de.uni_paderborn.fujaba.fsa.swing.JBendLine;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Transitions, deletes and the multiplex entries, on a diagram with its start and the
 * states Idle and Moving.
 */
class TransitionJobsTest
{
	/**
	 * The start's generated name, read as the first listed element right after creating it.
	 */
	String start;

	@BeforeEach
	void planWithStartIdleMoving() throws Exception
	{
		Host.startWithPlan();
		await( fire( "Coord.newStart" ) );
		start = elements().get( 0 );
		DiagramJobsTest.chooseState( "Coord.newState", "Idle" );
		DiagramJobsTest.chooseState( "Coord.newState", "Moving" );
	}

	/**
	 * Keeps only the view's MyTransition items, in list order.
	 */
	static List<MyTransition> transitions() throws Exception
	{
		List<MyTransition> found = new ArrayList<>();
		for ( Object item : Host.items() )
		{
			if ( item instanceof MyTransition )
			{
				found.add( (MyTransition) item );
			}
		}
		return found;
	}

	/** The editor's source, target and guard as shown. */
	static String shown( JDialog editor ) throws Exception
	{
		// The editor's first three combo boxes hold source, target and guard; with no guard chosen
		// the brackets stay empty.
		return Host.edt( () -> {
			List<JComboBox> combos = Host.all( editor, JComboBox.class );
			return combos.get( 0 ).getSelectedItem() + " -> " + combos.get( 1 ).getSelectedItem() + " ["
					+ combos.get( 2 ).getSelectedItem() + "]";
		} );
	}

	/** Answers the Transition Editor with this guard, and expression when not null, and OK. */
	static void answer( String guard, String expression ) throws Exception
	{
		JDialog editor = dialog( "Transition Editor" );
		Host.edt( () -> {
			// The guard is chosen by its PEActTransition string; the expression goes into the
			// editor's first text field.
			Host.all( editor, JComboBox.class ).get( 2 ).setSelectedItem( guard );
			if ( expression != null )
			{
				Host.all( editor, JTextField.class ).get( 0 ).setText( expression );
			}
		} );
		// Pressed later on the event thread, so a refusal can still be read with message()
		// afterwards.
		press( editor, "OK" );
	}

	/** Links the nodes selected in this order through the Link entry. */
	static void link( String guard, String... nodes ) throws Exception
	{
		// The cast passes the names as the varargs array rather than as one element.
		select( (Object[]) nodes );
		FutureTask done = fire( "Coord.newTransition" );
		answer( guard, null );
		await( done );
	}

	static String first( String prefix ) throws Exception
	{
		return elements().stream().filter( n -> n.startsWith( prefix ) ).findFirst().orElse( null );
	}

	@Test
	void stateAfterTheStart() throws Exception
	{
		select( start );
		FutureTask done = fire( "Coord.stateAfter" );
		JDialog states = dialog( "Edit State " );
		// Index 0 is Charging, the only state not yet in use.
		Host.edt( () -> Host.all( states, javax.swing.JList.class ).get( 0 ).setSelectedIndex( 0 ) );
		press( states, "OK" );
		// stateAfter adds the chosen state and opens the editor from the selected node to it, with
		// no guard yet.
		assertEquals( start + " -> Charging []", shown( dialog( "Transition Editor" ) ) );
		press( dialog( "Transition Editor" ), "OK" );
		// A missing guard, then an empty Boolean expression, are each refused with the editor kept
		// open.
		assertTrue( message().contains( "You must select a GuardType" ) );
		answer( PEActTransition.GuardBooleanExpression, "" );
		assertTrue( message().contains( "You must enter a Boolean Expression" ) );
		answer( PEActTransition.GuardBooleanExpression, "speed > 0" );
		await( done );

		MyTransition t = transitions().get( 0 );
		assertSame( element( start ), t.getRevExit() );
		assertSame( element( "Charging" ), t.getRevEntry() );
		// A Boolean expression guard is stored as type 6.
		assertEquals( 6, t.getGuard().getType() );
		assertEquals( "speed > 0", t.getGuard().getBoolExpr() );
		Iterator exits = ( (MyDiagramItem) element( start ) ).iteratorOfExit();
		assertSame( t, exits.next() );
		// The start has this single exit: the refused answers left no transition behind.
		assertFalse( exits.hasNext(), "the refused transitions stay linked" );
	}

	/** A start and a joint have one exit; a refused node after them goes again. */
	@Test
	void startAndJointHaveOneExit() throws Exception
	{
		await( fire( "Coord.newJoint" ) );
		String joint = first( "JOINT" );
		link( PEActTransition.GuardSuccess, start, "Idle" );
		link( PEActTransition.GuardElse, joint, "Moving" );
		// Each node is tried twice; a refused nopAfter adds neither a NOP node nor a transition,
		// so the second try is refused the same way.
		for ( String node : new String[] { start, joint, start, joint } )
		{
			select( node );
			FutureTask done = fire( "Coord.nopAfter" );
			answer( PEActTransition.GuardSuccess, null );
			assertTrue( message().contains( "has already an exit transition" ) );
			await( done );
			assertNull( first( "NOP" ) );
		}
		// Linking directly from the joint is refused too, leaving 2 transitions.
		select( joint, "Idle" );
		FutureTask done = fire( "Coord.newTransition" );
		answer( PEActTransition.GuardElse, null );
		assertTrue( message().contains( "This Joint has already an exit transition" ) );
		await( done );
		assertEquals( 2, transitions().size() );
	}

	/** A fork and a stop have one entry. */
	@Test
	void forkAndStopHaveOneEntry() throws Exception
	{
		// Each kind gets one entry from Idle; a second entry from Moving is refused, so one
		// transition per kind remains.
		for ( String kind : new String[] { "Fork", "Stop" } )
		{
			await( fire( "Coord.new" + kind ) );
			String node = first( kind.toUpperCase() );
			link( PEActTransition.GuardSuccess, "Idle", node );
			select( "Moving", node );
			FutureTask done = fire( "Coord.newTransition" );
			answer( PEActTransition.GuardFailure, null );
			assertTrue( message().contains( "This " + kind + " has already an entry transition" ) );
			await( done );
		}
		assertEquals( 2, transitions().size() );
	}

	@Test
	void linkTwoSelectedNodes() throws Exception
	{
		select( "Idle", "Moving" );
		FutureTask done = fire( "Coord.newTransition" );
		assertEquals( "Idle -> Moving []", shown( dialog( "Transition Editor" ) ) );
		answer( PEActTransition.GuardFailure, null );
		await( done );
		MyTransition t = transitions().get( 0 );
		assertSame( element( "Idle" ), t.getRevExit() );
		assertSame( element( "Moving" ), t.getRevEntry() );
		assertEquals( 2, t.getGuard().getType() );
	}

	@Test
	void editTransition() throws Exception
	{
		link( PEActTransition.GuardFailure, "Idle", "Moving" );
		select( transitions().get( 0 ) );
		FutureTask done = fire( "Coord.editTransition" );
		assertEquals( "Idle -> Moving [Failure]", shown( dialog( "Transition Editor" ) ) );
		// An empty guard is refused and the stored type stays 2 (Failure) until Else is saved as
		// 5.
		answer( "", null );
		assertTrue( message().contains( "You must select a GuardType" ) );
		assertEquals( 2, transitions().get( 0 ).getGuard().getType() );
		answer( PEActTransition.GuardElse, null );
		await( done );
		assertEquals( 5, transitions().get( 0 ).getGuard().getType() );

		// With a node rather than a transition selected, the editor opens as a loop on it; Cancel
		// adds nothing.
		select( "Idle" );
		done = fire( "Coord.editTransition" );
		assertEquals( "Idle -> Idle []", shown( dialog( "Transition Editor" ) ) );
		press( dialog( "Transition Editor" ), "Cancel" );
		await( done );
		assertEquals( 1, transitions().size() );
	}

	@Test
	void deleteNodes() throws Exception
	{
		link( PEActTransition.GuardSuccess, start, "Idle" );
		link( PEActTransition.GuardSuccess, "Idle", "Moving" );
		link( PEActTransition.GuardFailure, "Idle", "Moving" );
		link( PEActTransition.GuardElse, "Moving", "Idle" );
		await( fire( "Coord.newStop" ) );
		String stop = first( "STOP" );
		link( PEActTransition.GuardElse, "Moving", stop );
		select( "Moving" );
		await( fire( "Coord.deleteNodes" ) );
		// Deleting Moving removes the four transitions that touch it; only start to Idle remains,
		// listed as "MyTransition".
		assertEquals( List.of( start, "Idle", "MyTransition", stop ), elements() );
		link( PEActTransition.GuardElse, "Idle", stop );
		assertEquals( 2, transitions().size() );

		// Clearing the selection before Moving, freed by the delete, is added again.
		select();
		DiagramJobsTest.chooseState( "Coord.newState", "Moving" );
		assertTrue( elements().contains( "Moving" ) );

		select( start );
		await( fire( "Coord.deleteNodes" ) );
		// Deleting the start also removes its transition, and a new start can then be created.
		assertEquals( List.of( "Idle", stop, "MyTransition", "Moving" ), elements() );
		await( fire( "Coord.newStart" ) );
		assertTrue( first( "START" ) != null );
	}

	@Test
	void deleteTransition() throws Exception
	{
		await( fire( "Coord.newStop" ) );
		String stop = first( "STOP" );
		link( PEActTransition.GuardSuccess, "Idle", stop );
		link( PEActTransition.GuardSuccess, start, "Idle" );
		// Each transition is deleted through its own selection; relinking the stop's entry and the
		// start's exit afterwards shows the deletes freed them.
		for ( MyTransition t : transitions() )
		{
			select( t );
			await( fire( "Coord.deleteTransition" ) );
		}
		assertTrue( transitions().isEmpty() );
		link( PEActTransition.GuardElse, "Moving", stop );
		link( PEActTransition.GuardElse, start, "Moving" );
		assertEquals( 2, transitions().size() );
	}

	@Test
	void deleteBend() throws Exception
	{
		// A lone bend with one line ending at it and one starting from it; as popup source it
		// becomes the entry's target.
		JBend bend = new JBend();
		JBendLine in = new JBendLine();
		JBendLine out = new JBendLine();
		in.setEndBend( bend );
		out.setStartBend( bend );
		SelectionManager.get().setPopupSource( bend );
		await( fire( "Coord.deleteBend" ) );
		// Deleting the bend unhooks both lines from it.
		assertFalse( bend.iteratorOfIncomingLines().hasNext() || bend.iteratorOfOutgoingLines().hasNext() );
	}

	@Test
	void editAndDeleteByElementKind() throws Exception
	{
		// Standard output is captured to count the dispatch messages and restored in finally even
		// when an assertion fails.
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut( new PrintStream( printed, true ) );
		try
		{
			link( PEActTransition.GuardSuccess, "Idle", "Moving" );
			select( transitions().get( 0 ) );
			// Coord.edit dispatches by the selected element's kind: a transition opens the
			// Transition Editor, a state the state list.
			FutureTask done = fire( "Coord.edit" );
			assertEquals( "Idle -> Moving [Success]", shown( dialog( "Transition Editor" ) ) );
			press( dialog( "Transition Editor" ), "Cancel" );
			await( done );

			select( "Moving" );
			DiagramJobsTest.chooseState( "Coord.edit", "Charging" );
			assertTrue( elements().contains( "Charging" ) );

			select( transitions().get( 0 ) );
			await( fire( "Coord.delete" ) );
			assertTrue( transitions().isEmpty() );

			select( start );
			// Coord.delete on the start removes it with its remaining transitions; Moving was
			// renamed Charging above.
			await( fire( "Coord.delete" ) );
			assertEquals( List.of( "Idle", "Charging" ), elements() );
		}
		finally
		{
			System.setOut( console );
		}
		// Four generic entries were fired (edit twice, delete twice), and the test expects one
		// message each; the -1 limit keeps trailing empty pieces so pieces minus one equals the
		// matches.
		assertEquals( 4, printed.toString().split( "My MultiplexAction", -1 ).length - 1 );
	}
}
