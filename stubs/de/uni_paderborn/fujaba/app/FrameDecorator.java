// Plain stand-in for the host editor's frame decorator; not part of the plug-in.
package de.uni_paderborn.fujaba.app;

import de.uni_paderborn.fujaba.asg.ASGDiagram;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * What a plug-in adds to the main frame: its node of the project tree, the tab it goes in, and
 * what happens when one of the project's diagrams becomes current or stops being so.
 */
public abstract class FrameDecorator
{
	public abstract void enterDiagram( ASGDiagram diagram );

	public abstract void leaveDiagram( ASGDiagram diagram );

	/**
	 * @param diagrams the project's diagrams
	 */
	public abstract DefaultMutableTreeNode getTreeNode( Enumeration diagrams );

	/**
	 * The tree node of one diagram.
	 */
	public DefaultMutableTreeNode getTreeNode( ASGDiagram diagram )
	{
		return new DefaultMutableTreeNode( diagram, false );
	}

	public abstract String getDestTabTitle();
}
