// Plain stand-in for the host editor's labelled combo box; not part of the plug-in.
package de.uni_paderborn.fujaba.gui;

import java.awt.BorderLayout;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A left label beside a combo box, and every method here passes straight to that combo box.
 */
public class PECombo extends JPanel
{
	private final JComboBox combo = new JComboBox();

	public PECombo( PropertyEditor editor, String label )
	{
		super( new BorderLayout() );
		add( new JLabel( label ), BorderLayout.WEST );
		add( combo, BorderLayout.CENTER );
	}

	public void add( String item )
	{
		combo.addItem( item );
	}

	public void addItemListener( ItemListener listener )
	{
		combo.addItemListener( listener );
	}

	public void setStatus( String status )
	{
		combo.setToolTipText( status );
	}

	public void setSelectedIndex( int index )
	{
		combo.setSelectedIndex( index );
	}

	public int getSelectedIndex()
	{
		return combo.getSelectedIndex();
	}

	public Object getSelectedItem()
	{
		return combo.getSelectedItem();
	}
}
