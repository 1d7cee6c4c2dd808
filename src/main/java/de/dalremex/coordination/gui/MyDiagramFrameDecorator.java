/*
 * Shows and hides the coordination menu and toolbar as the editor enters or leaves a coordination
 * diagram, and builds the tree branch that lists coordination diagrams. enterDiagram and
 * leaveDiagram both call one helper that differs only in the visible flag, so showing and hiding
 * stay symmetric.
 */
package de.dalremex.coordination.gui;

import de.uni_paderborn.fujaba.app.FrameDecorator;
import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.asg.ASGDiagram;
import de.dalremex.coordination.metamodel.CoordinationDiagram;
import de.dalremex.lib.userinterface.UserInterfaceManager;

import java.util.Enumeration;

import javax.swing.JMenu;
import javax.swing.JToolBar;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Frame decorations for MyDiagrams.
 */
public class MyDiagramFrameDecorator extends FrameDecorator
{
	//==========================================================================
	// Constants
	
	public static final String TAB_TITLE = "My Domain";
	
	//==========================================================================
	// FrameDecorator implementation

	/**
　　* enters the diagram view
	 */
	public void enterDiagram(ASGDiagram diag)
	{
		setVisibilityOfUserInterface(diag, true);
	}
	
	/**
　　* leaves the diagram view
	 */
	public void leaveDiagram(ASGDiagram diag)
	{
		setVisibilityOfUserInterface(diag, false);
	}
	
	private void setVisibilityOfUserInterface(ASGDiagram diag, boolean visible)
	{
		UserInterfaceManager uiManager = UserInterfaceManager.get();
		// Menu and toolbar are looked up by key on every call, and either may be missing; the null
		// checks below skip a missing one.
		JMenu  menu = uiManager.getFromMenus ("Coord.myDiagramMenu");
		JToolBar toolBar = uiManager.getFromToolBars ("Coord.myDiagramToolBar");
		// Any other kind of diagram leaves the menu and toolbar untouched.
		if (diag instanceof CoordinationDiagram)
		{
			if (menu != null)
			{
				menu.setVisible(visible);
				menu.setEnabled(visible);
			}
			
			// The toolbar is added to or removed from the internal frame of this particular
			// diagram.
			if (toolBar != null)
				if (visible)
					FrameMain.get().getInternalFrame(diag).addDiagramToolBar(toolBar);
				else
					FrameMain.get().getInternalFrame(diag).removeDiagramToolBar(toolBar);
		}
	}

	/**
	 * creates the TreeView for this MyDiagram
	 */
	public DefaultMutableTreeNode getTreeNode(Enumeration diagEnum)
	{
		// Each CoordinationDiagram in the enumeration becomes a child through the single-diagram
		// getTreeNode overload, and all other diagrams are skipped; an empty enumeration yields a
		// root with no children.
		DefaultMutableTreeNode node = new DefaultMutableTreeNode("Coordination Diagrams");
		while (diagEnum.hasMoreElements())
		{
			ASGDiagram diag = (ASGDiagram)diagEnum.nextElement();
			if (diag instanceof CoordinationDiagram)
				node.add(getTreeNode(diag));
		}
		return node;
	}
	
	/**
 　* @return name of the tab to paste here
 	*/
	public String getDestTabTitle()
	{
		return TAB_TITLE;
	}
	
}
