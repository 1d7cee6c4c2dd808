/*
 * Prints a fixed console line on every event, then passes the event on to the inherited multiplex
 * handling.
 */
package de.dalremex.coordination;

import de.dalremex.lib.userinterface.action.MultiplexAction;

import java.awt.event.ActionEvent;

public class MyMultiplexAction extends MultiplexAction
{
	public void actionPerformed( ActionEvent e )
	{
		System.out.println( "My MultiplexAction" );

		super.actionPerformed( e );
	}
}
