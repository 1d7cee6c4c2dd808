// Plain stand-in for the host editor's diagram view; not part of the plug-in. The diagram is not
// drawn: the view lists its elements, and selecting rows selects those elements.
package de.uni_paderborn.fujaba.app;

import de.uni_paderborn.fujaba.asg.ASGDiagram;
import de.uni_paderborn.fujaba.fsa.SelectionManager;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

/**
 * The internal frame of one diagram: its toolbar, if any, above the list of its elements.
 */
public class DiagramView extends JInternalFrame
{
	private final DefaultListModel elements = new DefaultListModel();

	public DiagramView( ASGDiagram diagram )
	{
		super( diagram.toString(), true, false, true, true );
		for ( Iterator iter = diagram.iteratorOfElements(); iter.hasNext(); )
		{
			elements.addElement( iter.next() );
		}
		diagram.addPropertyChangeListener( e -> {
			if ( "elements".equals( e.getPropertyName() ) )
			{
				if ( e.getNewValue() != null )
				{
					elements.addElement( e.getNewValue() );
				}
				else
				{
					elements.removeElement( e.getOldValue() );
				}
			}
		} );
		JList list = new JList( elements );
		list.addListSelectionListener( e -> SelectionManager.get().setSelection( list.getSelectedValuesList() ) );
		getContentPane().add( new JScrollPane( list ), BorderLayout.CENTER );
		setSize( 880, 480 );
	}

	public void addDiagramToolBar( JToolBar toolBar )
	{
		getContentPane().add( toolBar, BorderLayout.NORTH );
		revalidate();
	}

	public void removeDiagramToolBar( JToolBar toolBar )
	{
		getContentPane().remove( toolBar );
		revalidate();
		repaint();
	}
}
