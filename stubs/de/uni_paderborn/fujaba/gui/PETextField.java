// Plain stand-in for the host editor's labelled text field; not part of the plug-in.
package de.uni_paderborn.fujaba.gui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A left label beside a twenty-column text field, and every method here passes straight to that
 * field.
 */
public class PETextField extends JPanel
{
	private final JTextField field = new JTextField( 20 );

	public PETextField( PropertyEditor editor, String label )
	{
		super( new BorderLayout() );
		add( new JLabel( label ), BorderLayout.WEST );
		add( field, BorderLayout.CENTER );
	}

	public void setStatus( String status )
	{
		field.setToolTipText( status );
	}

	public void setText( String text )
	{
		field.setText( text );
	}

	public String getText()
	{
		return field.getText();
	}

	public void setReadOnly( boolean readOnly )
	{
		field.setEditable( !readOnly );
	}
}
