// Plain stand-in for the host editor's bend of a line; not part of the plug-in.
package de.uni_paderborn.fujaba.fsa.swing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

/**
 * A point where lines end (incoming) and start (outgoing).
 */
public class JBend extends JComponent
{
	final List incomingLines = new ArrayList();

	final List outgoingLines = new ArrayList();

	/**
	 * Over a copy, so the lines may be detached while it runs.
	 */
	public Iterator iteratorOfIncomingLines()
	{
		return new ArrayList( incomingLines ).iterator();
	}

	public Iterator iteratorOfOutgoingLines()
	{
		return new ArrayList( outgoingLines ).iterator();
	}
}
