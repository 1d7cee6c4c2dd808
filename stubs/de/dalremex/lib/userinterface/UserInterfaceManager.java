// Plain stand-in for the host editor's user interface manager; not part of the plug-in.
package de.dalremex.lib.userinterface;

import de.dalremex.lib.plugins.AbstractPlugin;
import de.dalremex.lib.userinterface.action.MultiplexAction;
import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.fsa.SelectionManager;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds a plug-in's actions, menus and toolbars from its descriptor, plugin.xml:
 * <pre>
 * &lt;plugin class="..."&gt;
 *   &lt;action id="..." class="..." label="..."&gt; (&lt;dispatch element="class" action="id"/&gt;)* &lt;/action&gt;
 *   &lt;menu id="..." label="..." visible="false"&gt; &lt;item action="id"/&gt;* &lt;/menu&gt;
 *   &lt;toolBar id="..."&gt; &lt;item action="id"/&gt;* &lt;/toolBar&gt;
 * &lt;/plugin&gt;
 * </pre>
 * Menus go into the main window's menu bar; a toolbar is kept until a frame takes it. Each entry
 * fires its action with the current selection, as an iterator, for the event's source.
 */
public class UserInterfaceManager
{
	private static UserInterfaceManager manager;

	private final Map actions = new HashMap();

	private final Map labels = new HashMap();

	private final Map menus = new HashMap();

	private final Map toolBars = new HashMap();

	/**
	 * Makes a new manager the current one.
	 */
	public UserInterfaceManager()
	{
		manager = this;
	}

	public static UserInterfaceManager get()
	{
		return manager;
	}

	public JMenu getFromMenus( String id )
	{
		return (JMenu) menus.get( id );
	}

	public JToolBar getFromToolBars( String id )
	{
		return (JToolBar) toolBars.get( id );
	}

	/**
	 * Creates the plug-in's class and calls initialize(), then builds its user interface.
	 */
	public void loadPlugin( File descriptor )
	{
		try
		{
			Element plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( descriptor )
					.getDocumentElement();
			( (AbstractPlugin) newInstance( plugin.getAttribute( "class" ) ) ).initialize();
			NodeList list = plugin.getElementsByTagName( "action" );
			for ( int i = 0; i < list.getLength(); i++ )
			{
				Element action = (Element) list.item( i );
				actions.put( action.getAttribute( "id" ), newInstance( action.getAttribute( "class" ) ) );
				labels.put( action.getAttribute( "id" ), action.getAttribute( "label" ) );
			}
			list = plugin.getElementsByTagName( "dispatch" );
			for ( int i = 0; i < list.getLength(); i++ )
			{
				Element dispatch = (Element) list.item( i );
				MultiplexAction multiplex = (MultiplexAction) actions.get( ( (Element) dispatch.getParentNode() ).getAttribute( "id" ) );
				multiplex.addToActions( Class.forName( dispatch.getAttribute( "element" ) ),
						(Action) actions.get( dispatch.getAttribute( "action" ) ) );
			}
			list = plugin.getElementsByTagName( "menu" );
			for ( int i = 0; i < list.getLength(); i++ )
			{
				Element element = (Element) list.item( i );
				JMenu menu = new JMenu( element.getAttribute( "label" ) );
				addItems( element, menu, false );
				menu.setVisible( !"false".equals( element.getAttribute( "visible" ) ) );
				menus.put( element.getAttribute( "id" ), menu );
				FrameMain.get().getJMenuBar().add( menu );
			}
			list = plugin.getElementsByTagName( "toolBar" );
			for ( int i = 0; i < list.getLength(); i++ )
			{
				Element element = (Element) list.item( i );
				JToolBar toolBar = new JToolBar();
				addItems( element, toolBar, true );
				toolBars.put( element.getAttribute( "id" ), toolBar );
			}
		}
		catch ( Exception ex )
		{
			throw new IllegalStateException( "cannot load the plug-in of " + descriptor, ex );
		}
	}

	private static Object newInstance( String className ) throws Exception
	{
		return Class.forName( className ).getDeclaredConstructor().newInstance();
	}

	private void addItems( Element element, java.awt.Container container, boolean buttons )
	{
		NodeList items = element.getElementsByTagName( "item" );
		for ( int i = 0; i < items.getLength(); i++ )
		{
			String id = ( (Element) items.item( i ) ).getAttribute( "action" );
			Action action = (Action) actions.get( id );
			AbstractButton button = buttons ? new JButton( (String) labels.get( id ) ) : new JMenuItem( (String) labels.get( id ) );
			button.setName( id );
			button.addActionListener( e -> action.actionPerformed( new ActionEvent(
					SelectionManager.get().iteratorOfSelectionAsIncrements(), ActionEvent.ACTION_PERFORMED, id ) ) );
			container.add( button );
		}
	}
}
