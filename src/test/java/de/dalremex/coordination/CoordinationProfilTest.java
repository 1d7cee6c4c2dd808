/*
 * Starts the host on the project of three reconfiguration diagrams and checks what loading the
 * plug-in leaves behind: its two menus and its toolbar registered with the user interface manager,
 * the diagram menu hidden, a "Coordination Diagrams" branch as the tree root's second child and
 * "My Domain" as the first tab.
 */
package de.dalremex.coordination;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import de.dalremex.lib.userinterface.UserInterfaceManager;

import javax.swing.JTabbedPane;
import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.Test;

/**
 * The host reads the plug-in's descriptor, creates CoordinationProfil and calls initialize().
 */
class CoordinationProfilTest
{
	@Test
	void hostLoadsThePlugin() throws Exception
	{
		Host.start( Host.ROBOT );
		UserInterfaceManager ui = UserInterfaceManager.get();
		assertNotNull( ui.getFromMenus( "Coord.mainMenu" ) );
		assertNotNull( ui.getFromMenus( "Coord.myDiagramMenu" ) );
		assertNotNull( ui.getFromToolBars( "Coord.myDiagramToolBar" ) );
		// The diagram menu stays hidden while no coordination diagram is current.
		assertFalse( ui.getFromMenus( "Coord.myDiagramMenu" ).isVisible() );
		TreeNode root = (TreeNode) Host.tree().getModel().getRoot();
		assertEquals( "Coordination Diagrams", root.getChildAt( 1 ).toString() );
		JTabbedPane tabs = Host.all( de.uni_paderborn.fujaba.app.FrameMain.get(), JTabbedPane.class ).get( 0 );
		assertEquals( "My Domain", tabs.getTitleAt( 0 ) );
	}
}
