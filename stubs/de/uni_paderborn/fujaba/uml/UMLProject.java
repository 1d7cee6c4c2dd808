// Plain stand-in for the host editor's project; not part of the plug-in.
package de.uni_paderborn.fujaba.uml;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.asg.ASGDiagram;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The open project: its name, its diagrams and the current one. It is never saved here, so it has
 * no file.
 */
public class UMLProject
{
	private static UMLProject project;

	private final String name;

	private final Vector diags = new Vector();

	private ASGDiagram currentDiagram;

	/**
	 * Makes a new project the open one.
	 */
	public UMLProject( String name )
	{
		this.name = name;
		project = this;
	}

	public static UMLProject get()
	{
		return project;
	}

	public String getName()
	{
		return name;
	}

	public File getFile()
	{
		return null;
	}

	public void addToDiags( ASGDiagram diagram )
	{
		if ( !diags.contains( diagram ) )
		{
			diags.add( diagram );
		}
	}

	public Enumeration elementsOfDiags()
	{
		return ( (Vector) diags.clone() ).elements();
	}

	public ASGDiagram getCurrentDiagram()
	{
		return currentDiagram;
	}

	public void setCurrentDiagram( ASGDiagram diagram )
	{
		currentDiagram = diagram;
	}

	/**
	 * Redraws the open diagram views.
	 */
	public void refreshDisplay()
	{
		FrameMain.get().repaint();
	}
}
