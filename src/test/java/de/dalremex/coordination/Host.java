package de.dalremex.coordination;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.asg.ASGElement;
import de.uni_paderborn.fujaba.uml.UMLProject;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Drives the host stand-in as a user does: starts it, selects in the tree and the diagram's view,
 * fires menu and toolbar entries, and answers the modal dialogs from the test's thread.
 */
final class Host
{
	/**
	 * The project name comes first, then the reconfiguration diagrams. Tests rely on the order
	 * Idle, Moving, Charging.
	 */
	static final String[] ROBOT = { "Robot", "Reconfiguration Diagram Idle", "Reconfiguration Diagram Moving",
			"Reconfiguration Diagram Charging" };

	/** Starts the host with the plug-in, as its start does. */
	static void start( String... args ) throws Exception
	{
		FrameMain.main( args );
	}

	/** Starts the project of three reconfiguration diagrams and makes the coordination diagram "Plan". */
	static void startWithPlan() throws Exception
	{
		start( ROBOT );
		selectTree( "Reconfiguration Diagram Idle" );
		FutureTask done = fire( "Coord.newCoordinationDiagram" );
		type( dialog( "CoordinationDiagram" ), "Plan" );
		press( dialog( "CoordinationDiagram" ), "OK" );
		await( done );
	}

	/**
	 * Runs call on the event thread and waits for it. When already on that thread it runs
	 * directly, since invokeAndWait throws there. A failure comes out of get wrapped in
	 * ExecutionException.
	 */
	static <T> T edt( Callable<T> call ) throws Exception
	{
		FutureTask<T> task = new FutureTask<>( call );
		if ( SwingUtilities.isEventDispatchThread() )
		{
			task.run();
		}
		else
		{
			SwingUtilities.invokeAndWait( task );
		}
		return task.get();
	}

	static void edt( Runnable run ) throws Exception
	{
		edt( Executors.callable( run ) );
	}

	/**
	 * Depth-first, with each parent before its children. A JMenu keeps its items in its popup,
	 * hence getMenuComponents.
	 */
	static <T extends Component> List<T> all( Container root, Class<T> type )
	{
		List<T> found = new ArrayList<>();
		for ( Component c : root instanceof JMenu ? ( (JMenu) root ).getMenuComponents() : root.getComponents() )
		{
			if ( type.isInstance( c ) )
			{
				found.add( type.cast( c ) );
			}
			if ( c instanceof Container )
			{
				found.addAll( all( (Container) c, type ) );
			}
		}
		return found;
	}

	static JTree tree()
	{
		return all( FrameMain.get(), JTree.class ).get( 0 );
	}

	/**
	 * Every node with this label gets selected in turn, so the last one in breadth-first order
	 * stays selected; with no match the selection is unchanged.
	 */
	static void selectTree( String label ) throws Exception
	{
		edt( () -> {
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree().getModel().getRoot();
			for ( java.util.Enumeration e = root.breadthFirstEnumeration(); e.hasMoreElements(); )
			{
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
				if ( node.toString().equals( label ) )
				{
					tree().setSelectionPath( new TreePath( node.getPath() ) );
				}
			}
		} );
	}

	/** The view's list of the current diagram. */
	static JList view() throws Exception
	{
		// The first list in the current diagram's internal frame.
		return edt( () -> all( FrameMain.get().getInternalFrame( UMLProject.get().getCurrentDiagram() ), JList.class ).get( 0 ) );
	}

	/** The current diagram's elements in the order its view lists them. */
	static List<Object> items() throws Exception
	{
		JList list = view();
		return edt( () -> {
			List<Object> items = new ArrayList<>();
			for ( int i = 0; i < list.getModel().getSize(); i++ )
			{
				items.add( list.getModel().getElementAt( i ) );
			}
			return items;
		} );
	}

	/** The names of the current diagram's elements as the view lists them. */
	static List<String> elements() throws Exception
	{
		List<String> names = new ArrayList<>();
		for ( Object item : items() )
		{
			names.add( item.toString() );
		}
		return names;
	}

	/** Selects these elements of the current diagram's view in this order. */
	static void select( Object... elements ) throws Exception
	{
		JList list = view();
		edt( () -> {
			list.clearSelection();
			for ( Object element : elements )
			{
				for ( int i = 0; i < list.getModel().getSize(); i++ )
				{
					Object item = list.getModel().getElementAt( i );
					// Matches by identity or by label, so elements and names both work; every
					// matching row is added.
					if ( item == element || item.toString().equals( element ) )
					{
						list.addSelectionInterval( i, i );
					}
				}
			}
		} );
	}

	static ASGElement element( String name ) throws Exception
	{
		// Null when no element has this name.
		return (ASGElement) items().stream().filter( item -> item.toString().equals( name ) ).findFirst().orElse( null );
	}

	/** Clicks the menu item of this action id; the task ends with the action. */
	static FutureTask fire( String id ) throws Exception
	{
		// Only the menu bar is searched; toolbar buttons are never clicked here.
		AbstractButton entry = edt( () -> {
			for ( AbstractButton button : all( FrameMain.get().getJMenuBar(), AbstractButton.class ) )
			{
				if ( id.equals( button.getName() ) )
				{
					return button;
				}
			}
			throw new AssertionError( "no entry " + id );
		} );
		// The click runs later on the event thread so that a modal dialog it opens does not block
		// the test thread; the task ends when the action returns.
		FutureTask task = new FutureTask<>( () -> entry.doClick( 0 ), null );
		SwingUtilities.invokeLater( task );
		return task;
	}

	static void await( FutureTask task ) throws Exception
	{
		// A dialog left unanswered makes this throw TimeoutException after 20 seconds.
		task.get( 20, TimeUnit.SECONDS );
	}

	/** Waits for the showing dialog of this title. */
	static JDialog dialog( String title ) throws Exception
	{
		// Polls every 50 ms for up to 20 seconds.
		for ( long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep( 50 ) )
		{
			JDialog found = edt( () -> {
				for ( Window w : Window.getWindows() )
				{
					// A null title matches any showing dialog holding an option pane, i.e. a
					// message box.
					if ( w instanceof JDialog && w.isShowing() && ( title == null ? !all( w, JOptionPane.class ).isEmpty()
							: title.equals( ( (JDialog) w ).getTitle() ) ) )
					{
						return (JDialog) w;
					}
				}
				return null;
			} );
			if ( found != null )
			{
				return found;
			}
		}
		throw new AssertionError( "no dialog " + title );
	}

	/** Waits for a message box, presses its OK and returns its text. */
	static String message() throws Exception
	{
		JDialog box = dialog( null );
		String text = edt( () -> all( box, JOptionPane.class ).get( 0 ).getMessage().toString() );
		press( box, "OK" );
		return text;
	}

	/** Clicks the button later on the event thread: it may open a modal dialog of its own. */
	static void press( Container c, String text ) throws Exception
	{
		AbstractButton button = edt( () -> {
			for ( AbstractButton b : all( c, AbstractButton.class ) )
			{
				if ( text.equals( b.getText() ) )
				{
					return b;
				}
			}
			throw new AssertionError( "no button " + text );
		} );
		// Not waited for; callers sync through dialog, message or await.
		SwingUtilities.invokeLater( () -> button.doClick( 0 ) );
	}

	static void type( Container c, String text ) throws Exception
	{
		edt( () -> all( c, JTextField.class ).get( 0 ).setText( text ) );
	}
}
