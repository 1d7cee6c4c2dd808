// Plain stand-in for the host editor's line between bends; not part of the plug-in.
package de.uni_paderborn.fujaba.fsa.swing;

import javax.swing.JComponent;

/**
 * A line from a start bend to an end bend; setting either end keeps the bends' line lists in step.
 */
public class JBendLine extends JComponent
{
	private JBend startBend;

	private JBend endBend;

	public void setStartBend( JBend bend )
	{
		if ( startBend != null )
		{
			startBend.outgoingLines.remove( this );
		}
		startBend = bend;
		if ( bend != null )
		{
			bend.outgoingLines.add( this );
		}
	}

	public void setEndBend( JBend bend )
	{
		if ( endBend != null )
		{
			endBend.incomingLines.remove( this );
		}
		endBend = bend;
		if ( bend != null )
		{
			bend.incomingLines.add( this );
		}
	}
}
