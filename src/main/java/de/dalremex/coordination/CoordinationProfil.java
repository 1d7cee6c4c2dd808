/*
 * Plugin that, on initialize, adds a MyDiagramFrameDecorator to the main frame's decorators and
 * always returns true.
 */
package de.dalremex.coordination;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.dalremex.coordination.gui.MyDiagramFrameDecorator;
import de.dalremex.lib.plugins.AbstractPlugin;

public class CoordinationProfil extends AbstractPlugin
{
	public boolean initialize()
	{
		FrameMain.get().addToDecorators( new MyDiagramFrameDecorator() );
		return true;
	}
}
