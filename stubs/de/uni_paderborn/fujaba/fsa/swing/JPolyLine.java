// Plain stand-in for the host editor's line through several bends; not part of the plug-in.
package de.uni_paderborn.fujaba.fsa.swing;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * A line through a list of bends, drawn as segments between them.
 */
public class JPolyLine extends JComponent
{
	private final List bends = new ArrayList();

	public void removeFromBends( JBend bend )
	{
		bends.remove( bend );
	}

	/**
	 * One segment of a polyline.
	 */
	public static class LineSegment
	{
		private JPolyLine polyLine;

		private JBend startBend;

		private JBend endBend;

		public JPolyLine getPolyLine()
		{
			return polyLine;
		}

		public void setStartBend( JBend bend )
		{
			startBend = bend;
		}

		public void setEndBend( JBend bend )
		{
			endBend = bend;
		}
	}
}
