package de.dalremex.coordination.actions;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.coordination.dialog.ExportXmlDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Opens the XML export dialog for the current diagram; the event source is not used.
 */
public class ExportXML extends AbstractAction
{
	public void actionPerformed( ActionEvent e )
	{
		FrameMain frameMain = FrameMain.get();
		Object source = UMLProject.get().getCurrentDiagram();
		ExportXmlDialog export = new ExportXmlDialog( frameMain, source );
		export.showCentered();

	}

}
