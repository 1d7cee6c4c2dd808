// Plain stand-in for the host editor's property editor; not part of the plug-in.
package de.uni_paderborn.fujaba.gui;

import de.uni_paderborn.fujaba.asg.ASGElement;
import de.uni_paderborn.fujaba.gui.comp.FujabaDialog;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * A modal editor of one element: unparse() fills it when the element is set, OK calls parse() and
 * Cancel calls cancel().
 */
public abstract class PropertyEditor extends FujabaDialog
{
	private ASGElement increment;

	public PropertyEditor( JFrame frame )
	{
		super( frame, "", true );
	}

	/**
	 * Builds the editor's panel from additionalProperties, with OK and Cancel below it.
	 */
	protected void initPE()
	{
		PEEditPanel panel = new PEEditPanel();
		additionalProperties( panel );
		getContentPane().add( panel, BorderLayout.CENTER );
		getContentPane().add( guiPanelOkCancelHelp(), BorderLayout.SOUTH );
		getButtonHelp().setVisible( false );
	}

	protected abstract void additionalProperties( PEEditPanel panel );

	public abstract String getPropertyName();

	protected abstract void parse();

	protected abstract void unparse();

	protected abstract void cancel();

	public void setIncrement( ASGElement increment )
	{
		this.increment = increment;
		unparse();
	}

	public ASGElement getIncrement()
	{
		return increment;
	}

	protected void okPressed()
	{
		parse();
		super.okPressed();
	}

	protected void cancelPressed()
	{
		cancel();
		super.cancelPressed();
	}
}
