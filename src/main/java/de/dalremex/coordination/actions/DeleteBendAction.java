/*
 * Detaches the bend under the popup menu from every line that touches it, then refreshes the
 * display. Incoming lines lose the bend as their end, and outgoing lines lose it as their start. A
 * line segment that belongs to a poly-line instead has the bend removed from that poly-line's
 * bends. If the popup source is null or not a JBend, only the refresh happens.
 */
package de.dalremex.coordination.actions;

import de.uni_paderborn.fujaba.fsa.SelectionManager;
import de.uni_paderborn.fujaba.fsa.swing.JBend;
import de.uni_paderborn.fujaba.fsa.swing.JBendLine;
import de.uni_paderborn.fujaba.fsa.swing.JPolyLine;
import de.uni_paderborn.fujaba.uml.UMLProject;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JComponent;


public class DeleteBendAction extends AbstractAction
{


	public void actionPerformed( ActionEvent e )
	{
		JComponent srcObject = (JComponent) SelectionManager.get().getPopupSource();
		if ( srcObject != null )
		{
			if ( srcObject instanceof JBend )
			{
				JBend bend = (JBend) srcObject;

				for ( Iterator iter = bend.iteratorOfIncomingLines(); iter.hasNext(); )
				{
					JBendLine line = (JBendLine) iter.next();
					if ( (Object) line instanceof JPolyLine.LineSegment )
					{
						JPolyLine.LineSegment segment = (JPolyLine.LineSegment) (Object) line;
						JPolyLine polyLine = segment.getPolyLine();
						if ( polyLine != null )
						{
							// A segment inside a poly-line is handled through the poly-line's bend
							// list, not through the segment's own end reference. A segment without
							// a poly-line clears only its end bend.
							polyLine.removeFromBends( bend );
						} else
						{
							segment.setEndBend( null );
						}
					} else
					{
						line.setEndBend( null );
					}
				}
				for ( Iterator iter = bend.iteratorOfOutgoingLines(); iter.hasNext(); )
				{
					JBendLine line = (JBendLine) iter.next();
					if ( (Object) line instanceof JPolyLine.LineSegment )
					{
						JPolyLine.LineSegment segment = (JPolyLine.LineSegment) (Object) line;
						JPolyLine polyLine = segment.getPolyLine();
						if ( polyLine != null )
						{
							polyLine.removeFromBends( bend );
						} else
						{
							segment.setStartBend( null );
						}
					} else
					{
						line.setStartBend( null );
					}
				}
			}
		}
		UMLProject.get().refreshDisplay();
	}

}
