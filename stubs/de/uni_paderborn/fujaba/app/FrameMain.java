// Plain stand-in for the host editor's main window and its start; not part of the plug-in.
package de.uni_paderborn.fujaba.app;

import de.dalremex.lib.userinterface.UserInterfaceManager;
import de.uni_paderborn.fujaba.asg.ASGDiagram;
import de.uni_paderborn.fujaba.fsa.SelectionManager;
import de.uni_paderborn.fujaba.uml.UMLProject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The main window: the project tree in a tab on the left, the diagram views on the right, the
 * plug-ins' menus above. Selecting a diagram in the tree makes it the current one.
 */
public class FrameMain extends JFrame
{
	private static FrameMain frameMain;

	private final List decorators = new ArrayList();

	private final Map views = new HashMap();

	private final JTree tree = new JTree( new DefaultMutableTreeNode() );

	private final JTabbedPane tabs = new JTabbedPane();

	private final JDesktopPane desktop = new JDesktopPane();

	public FrameMain()
	{
		super( "Host stand-in" );
		frameMain = this;
		setJMenuBar( new JMenuBar() );
		tabs.addTab( "Project", new JScrollPane( tree ) );
		getContentPane().add( new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, tabs, desktop ) );
		tree.addTreeSelectionListener( e -> {
			DefaultMutableTreeNode node = getSelectedTreeNode();
			if ( node != null && node.getUserObject() instanceof ASGDiagram )
			{
				setCurrentDiagram( (ASGDiagram) node.getUserObject() );
			}
		} );
		setDefaultCloseOperation( DISPOSE_ON_CLOSE );
		setSize( 1200, 700 );
	}

	public static FrameMain get()
	{
		return frameMain;
	}

	public JFrame getFrame()
	{
		return this;
	}

	public void addToDecorators( FrameDecorator decorator )
	{
		decorators.add( decorator );
		tabs.setTitleAt( 0, decorator.getDestTabTitle() );
	}

	public DefaultMutableTreeNode getSelectedTreeNode()
	{
		TreePath path = tree.getSelectionPath();
		return path == null ? null : (DefaultMutableTreeNode) path.getLastPathComponent();
	}

	/**
	 * Rebuilds the tree: the project, then the diagrams of no plug-in, then each decorator's node.
	 */
	public void createNewTreeItems()
	{
		UMLProject project = UMLProject.get();
		DefaultMutableTreeNode root = new DefaultMutableTreeNode( project.getName() );
		DefaultMutableTreeNode plain = new DefaultMutableTreeNode( "Diagrams" );
		for ( Enumeration diags = project.elementsOfDiags(); diags.hasMoreElements(); )
		{
			ASGDiagram diagram = (ASGDiagram) diags.nextElement();
			if ( diagram.getClass() == ASGDiagram.class )
			{
				plain.add( new DefaultMutableTreeNode( diagram, false ) );
			}
		}
		root.add( plain );
		for ( Iterator iter = decorators.iterator(); iter.hasNext(); )
		{
			root.add( ( (FrameDecorator) iter.next() ).getTreeNode( project.elementsOfDiags() ) );
		}
		tree.setModel( new DefaultTreeModel( root ) );
		for ( int row = 0; row < tree.getRowCount(); row++ )
		{
			tree.expandRow( row );
		}
	}

	/**
	 * Selects the tree node of the given diagram, which makes it current.
	 */
	public void selectTreeItem( Object item )
	{
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
		for ( Enumeration nodes = root.breadthFirstEnumeration(); nodes.hasMoreElements(); )
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
			if ( node.getUserObject() == item )
			{
				tree.setSelectionPath( new TreePath( node.getPath() ) );
				tree.scrollPathToVisible( tree.getSelectionPath() );
			}
		}
	}

	/**
	 * The view of the diagram, opened on first use.
	 */
	public DiagramView getInternalFrame( ASGDiagram diagram )
	{
		DiagramView view = (DiagramView) views.get( diagram );
		if ( view == null )
		{
			view = new DiagramView( diagram );
			view.setLocation( 20 * views.size(), 20 * views.size() );
			views.put( diagram, view );
			desktop.add( view );
			view.setVisible( true );
		}
		return view;
	}

	private void setCurrentDiagram( ASGDiagram diagram )
	{
		UMLProject project = UMLProject.get();
		ASGDiagram old = project.getCurrentDiagram();
		if ( old == diagram )
		{
			return;
		}
		getInternalFrame( diagram ).toFront();
		for ( Iterator iter = decorators.iterator(); old != null && iter.hasNext(); )
		{
			( (FrameDecorator) iter.next() ).leaveDiagram( old );
		}
		project.setCurrentDiagram( diagram );
		for ( Iterator iter = decorators.iterator(); iter.hasNext(); )
		{
			( (FrameDecorator) iter.next() ).enterDiagram( diagram );
		}
	}

	/**
	 * The host's start. Arguments: the project's name, then the names of the diagrams it already
	 * holds. Each plugins/NAME/plugin.xml under the working folder is loaded.
	 */
	public static void main( String[] args ) throws Exception
	{
		SwingUtilities.invokeAndWait( () -> {
			if ( frameMain != null )
			{
				frameMain.dispose();
			}
			UMLProject project = new UMLProject( args.length > 0 ? args[0] : "Project" );
			for ( int i = 1; i < args.length; i++ )
			{
				project.addToDiags( new ASGDiagram( args[i] ) );
			}
			SelectionManager.get().setSelection( Collections.EMPTY_LIST );
			new FrameMain();
			UserInterfaceManager manager = new UserInterfaceManager();
			File[] plugins = new File( "plugins" ).listFiles();
			for ( int i = 0; plugins != null && i < plugins.length; i++ )
			{
				File descriptor = new File( plugins[i], "plugin.xml" );
				if ( descriptor.isFile() )
				{
					manager.loadPlugin( descriptor );
				}
			}
			frameMain.createNewTreeItems();
			frameMain.setVisible( true );
		} );
	}
}
