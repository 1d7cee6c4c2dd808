// Plain stand-in for the host editor's source and target panel; not part of the plug-in.
package de.uni_paderborn.fujaba.gui;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Two combo boxes: the source on the left, the target on the right.
 */
public class PERolePanel extends JPanel
{
	private final JComboBox left = new JComboBox();

	private final JComboBox right = new JComboBox();

	public PERolePanel()
	{
		super( new GridLayout( 2, 2 ) );
		add( new JLabel( "Source" ) );
		add( new JLabel( "Target" ) );
		add( left );
		add( right );
	}

	public void addItemToLeftComboBox( PEListEntry entry )
	{
		left.addItem( entry );
	}

	public void addItemToRightComboBox( PEListEntry entry )
	{
		right.addItem( entry );
	}

	public void setLeftComboSelectedItem( PEListEntry entry )
	{
		left.setSelectedItem( entry );
	}

	public void setRightComboSelectedItem( PEListEntry entry )
	{
		right.setSelectedItem( entry );
	}

	public PEListEntry getLeftComboSelectedItem()
	{
		return (PEListEntry) left.getSelectedItem();
	}

	public PEListEntry getRightComboSelectedItem()
	{
		return (PEListEntry) right.getSelectedItem();
	}
}
