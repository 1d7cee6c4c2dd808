// Plain stand-in for the host editor's dialog base class; not part of the plug-in.
package de.uni_paderborn.fujaba.gui.comp;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A dialog with OK, Cancel and Help buttons that remembers which one closed it.
 */
public class FujabaDialog extends JDialog
{
	public static final int NONE = 0;

	public static final int OK = 1;

	public static final int CANCEL = 2;

	private final JButton buttonOk = new JButton( "OK" );

	private final JButton buttonCancel = new JButton( "Cancel" );

	private final JButton buttonHelp = new JButton( "Help" );

	private int pressedButton = NONE;

	public FujabaDialog( JFrame frame, String title, boolean modal )
	{
		super( frame, title, modal );
		setDefaultCloseOperation( HIDE_ON_CLOSE );
		buttonOk.addActionListener( e -> okPressed() );
		buttonCancel.addActionListener( e -> cancelPressed() );
	}

	/**
	 * The row of OK, Cancel and Help buttons.
	 */
	public JPanel guiPanelOkCancelHelp()
	{
		JPanel panel = new JPanel( new FlowLayout() );
		panel.add( buttonOk );
		panel.add( buttonCancel );
		panel.add( buttonHelp );
		return panel;
	}

	public JButton getButtonHelp()
	{
		return buttonHelp;
	}

	/**
	 * OK, CANCEL, or NONE when the dialog was closed without a button.
	 */
	public int getPressedButton()
	{
		return pressedButton;
	}

	protected void okPressed()
	{
		pressedButton = OK;
		setVisible( false );
	}

	protected void cancelPressed()
	{
		pressedButton = CANCEL;
		setVisible( false );
	}

	/**
	 * Shows the dialog centred on its parent; a modal one returns when it is closed.
	 */
	public void showCentered()
	{
		pressedButton = NONE;
		pack();
		setLocationRelativeTo( getParent() );
		setVisible( true );
	}
}
