/*
 * Drives the plug-in's diagram and node entries through Host, which clicks a menu entry later on
 * the event thread and returns a task that ends only when the action does. Because the actions
 * open modal dialogs, each test fires an entry, answers its dialogs or message boxes from the test
 * thread, and only then awaits the task; awaiting first would block until the 20 second timeout.
 * chooseState is also used by the other test classes to add states to their diagrams.
 */
package de.dalremex.coordination;

import static de.dalremex.coordination.Host.await;
import static de.dalremex.coordination.Host.dialog;
import static de.dalremex.coordination.Host.elements;
import static de.dalremex.coordination.Host.fire;
import static de.dalremex.coordination.Host.message;
import static de.dalremex.coordination.Host.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dalremex.coordination.metamodel.CoordinationDiagram;
import de.dalremex.lib.userinterface.UserInterfaceManager;
import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.uml.UMLProject;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JToolBar;
import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.Test;

/**
 * The diagram and node jobs, run from the plug-in's menus and toolbar.
 */
class DiagramJobsTest
{
	@Test
	void newCoordinationDiagram() throws Exception
	{
		Host.start( Host.ROBOT );
		// Before a reconfiguration diagram is selected the entry is refused with a message box;
		// message() waits for it, presses OK and returns its text.
		FutureTask done = fire( "Coord.newCoordinationDiagram" );
		assertTrue( message().contains( "must contains Reconfiguration Diagram" ) );
		await( done );
		// Selecting the project node is refused the same way, so only a reconfiguration diagram
		// counts.
		Host.selectTree( "Robot" );
		done = fire( "Coord.newCoordinationDiagram" );
		assertTrue( message().contains( "must contains Reconfiguration Diagram" ) );
		await( done );

		Host.selectTree( "Reconfiguration Diagram Idle" );
		done = fire( "Coord.newCoordinationDiagram" );
		// Cancel creates nothing: the Coordination Diagrams branch keeps zero children.
		press( dialog( "CoordinationDiagram" ), "Cancel" );
		await( done );
		assertEquals( 0, ( (TreeNode) Host.tree().getModel().getRoot() ).getChildAt( 1 ).getChildCount() );

		done = fire( "Coord.newCoordinationDiagram" );
		// OK with an empty name shows a message box but keeps the name dialog open, so dialog()
		// finds it again for typing.
		press( dialog( "CoordinationDiagram" ), "OK" );
		assertEquals( "You must enter a name !!!", message() );
		Host.type( dialog( "CoordinationDiagram" ), "Plan" );
		press( dialog( "CoordinationDiagram" ), "OK" );
		await( done );
		// The new diagram becomes current and its tree node is selected.
		assertTrue( UMLProject.get().getCurrentDiagram() instanceof CoordinationDiagram );
		assertEquals( "Plan", FrameMain.get().getSelectedTreeNode().toString() );

		// Tried twice so that a refusal is shown to change nothing that would let a later try
		// through.
		for ( int i = 0; i < 2; i++ )
		{
			done = fire( "Coord.newCoordinationDiagram" );
			assertTrue( message().contains( "only one Coordination Diagram" ) );
			await( done );
		}
	}

	@Test
	void menuAndToolBarFollowTheCurrentDiagram() throws Exception
	{
		Host.startWithPlan();
		JMenu menu = UserInterfaceManager.get().getFromMenus( "Coord.myDiagramMenu" );
		JToolBar toolBar = UserInterfaceManager.get().getFromToolBars( "Coord.myDiagramToolBar" );
		CoordinationDiagram plan = (CoordinationDiagram) UMLProject.get().getCurrentDiagram();
		assertTrue( menu.isVisible() && menu.isEnabled() );
		assertTrue( FrameMain.get().getInternalFrame( plan ).isAncestorOf( toolBar ) );

		// Switching to a reconfiguration diagram hides and disables the menu and takes the toolbar
		// out of any frame, so its parent is null.
		Host.selectTree( "Reconfiguration Diagram Idle" );
		assertFalse( menu.isVisible() || menu.isEnabled() );
		assertNull( toolBar.getParent() );

		// Back on Plan, the menu shows again and the toolbar returns to Plan's internal frame.
		Host.selectTree( "Plan" );
		assertTrue( menu.isVisible() && menu.isEnabled() );
		assertTrue( FrameMain.get().getInternalFrame( plan ).isAncestorOf( toolBar ) );
	}

	@Test
	void treeListsTheCoordinationDiagrams() throws Exception
	{
		Host.startWithPlan();
		TreeNode coordination = ( (TreeNode) Host.tree().getModel().getRoot() ).getChildAt( 1 );
		assertEquals( "Coordination Diagrams", coordination.toString() );
		assertEquals( 1, coordination.getChildCount() );
		assertEquals( "Plan", coordination.getChildAt( 0 ).toString() );
	}

	@Test
	void addStart() throws Exception
	{
		Host.startWithPlan();
		// The start is listed first and its generated name begins with "START"; a second start is
		// refused, so the count stays 1.
		await( fire( "Coord.newStart" ) );
		assertTrue( elements().get( 0 ).startsWith( "START" ) );
		FutureTask done = fire( "Coord.newStart" );
		assertTrue( message().contains( "only one start" ) );
		await( done );
		assertEquals( 1, elements().size() );
	}

	private static List<String> offered( JDialog states ) throws Exception
	{
		// The list is the dialog's first JList; its model is read on the event thread.
		JList list = Host.all( states, JList.class ).get( 0 );
		return Host.edt( () -> {
			String[] names = new String[list.getModel().getSize()];
			for ( int i = 0; i < names.length; i++ )
			{
				names[i] = (String) list.getModel().getElementAt( i );
			}
			return Arrays.asList( names );
		} );
	}

	/** Runs an entry that asks a state's name and chooses it. */
	static void chooseState( String entry, String name ) throws Exception
	{
		FutureTask done = fire( entry );
		JDialog states = dialog( "Edit State " );
		// setSelectedValue matches the name by equality and false skips scrolling; if the name is
		// not offered nothing is selected, OK brings the "You must select a name" box, and await
		// times out.
		Host.edt( () -> Host.all( states, JList.class ).get( 0 ).setSelectedValue( name, false ) );
		press( states, "OK" );
		await( done );
	}

	@Test
	void addAndRenameStates() throws Exception
	{
		Host.startWithPlan();
		FutureTask done = fire( "Coord.newState" );
		// States, like the control nodes below, need a start first.
		assertTrue( message().contains( "must begin with start" ) );
		await( done );
		await( fire( "Coord.newStart" ) );

		done = fire( "Coord.newState" );
		// The offered names follow the project's diagrams in ROBOT's order, without the
		// "Reconfiguration Diagram " prefix.
		assertEquals( Arrays.asList( "Idle", "Moving", "Charging" ), offered( dialog( "Edit State " ) ) );
		press( dialog( "Edit State " ), "OK" );
		// OK with nothing selected is refused but the dialog stays, so Cancel still reaches it.
		assertEquals( "You must select a name !!!", message() );
		press( dialog( "Edit State " ), "Cancel" );
		await( done );
		chooseState( "Coord.newState", "Moving" );
		assertEquals( "Moving", elements().get( 1 ) );

		done = fire( "Coord.newState" );
		// Moving is in use, so it is no longer offered.
		assertEquals( Arrays.asList( "Idle", "Charging" ), offered( dialog( "Edit State " ) ) );
		press( dialog( "Edit State " ), "Cancel" );
		await( done );

		Host.select( "Moving" );
		// Coord.edit on a selected state renames it in place: the count stays 2, Moving is offered
		// again and Charging is not.
		chooseState( "Coord.edit", "Charging" );
		assertEquals( "Charging", elements().get( 1 ) );
		assertEquals( 2, elements().size() );
		done = fire( "Coord.newState" );
		assertEquals( Arrays.asList( "Idle", "Moving" ), offered( dialog( "Edit State " ) ) );
		press( dialog( "Edit State " ), "Cancel" );
		await( done );
	}

	@Test
	void addControlNodes() throws Exception
	{
		Host.startWithPlan();
		// Every kind is refused while there is no start, and none is added.
		String[] kinds = { "Stop", "Fork", "Joint", "Merge", "Nop" };
		for ( String kind : kinds )
		{
			FutureTask done = fire( "Coord.new" + kind );
			assertTrue( message().contains( "must begin with start" ) );
			await( done );
		}
		assertEquals( 0, elements().size() );
		await( fire( "Coord.newStart" ) );
		for ( int i = 0; i < kinds.length; i++ )
		{
			await( fire( "Coord.new" + kinds[i] ) );
			// Nodes follow the start in creation order, at i + 1, each name starting with its kind
			// in upper case, e.g. Joint as "JOINT".
			assertTrue( elements().get( i + 1 ).startsWith( kinds[i].toUpperCase() ), elements().toString() );
		}
		// The start plus five kinds gives 6 elements.
		assertSame( kinds.length + 1, elements().size() );
	}
}
