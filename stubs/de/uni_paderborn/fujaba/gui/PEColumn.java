// Plain stand-in for the host editor's property editor column; not part of the plug-in.
package de.uni_paderborn.fujaba.gui;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Lays its parts out top to bottom.
 */
public class PEColumn extends JPanel
{
	public PEColumn( PropertyEditor editor )
	{
		setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
	}
}
