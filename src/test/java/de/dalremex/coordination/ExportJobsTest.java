/*
 * Builds a small plan (start, Idle, Moving, the five control nodes and three guarded links), opens
 * the XML Validation dialog through the export entry, and checks the written file and the
 * validation messages. The dialog stays open through each test: setup fires the export without
 * awaiting it, and teardown presses OK and then awaits the export's task. save() picks the target
 * with the Browser button's file chooser before pressing Save.
 */
package de.dalremex.coordination;

import static de.dalremex.coordination.Host.await;
import static de.dalremex.coordination.Host.dialog;
import static de.dalremex.coordination.Host.fire;
import static de.dalremex.coordination.Host.message;
import static de.dalremex.coordination.Host.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dalremex.coordination.dialog.PEActTransition;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Export XML writes the diagram "Plan" of project "Robot", and validates the file.
 */
class ExportJobsTest
{
	@TempDir
	Path scratch;

	FutureTask export;

	JDialog dialog;

	/**
	 * Selecting from before to fixes the transition's direction; the editor gets the guard and,
	 * when not null, the expression.
	 */
	static void link( String guard, String expression, String from, String to ) throws Exception
	{
		Host.select( from, to );
		FutureTask done = fire( "Coord.newTransition" );
		TransitionJobsTest.answer( guard, expression );
		await( done );
	}

	@BeforeEach
	void exportPlan() throws Exception
	{
		Host.startWithPlan();
		await( fire( "Coord.newStart" ) );
		DiagramJobsTest.chooseState( "Coord.newState", "Idle" );
		DiagramJobsTest.chooseState( "Coord.newState", "Moving" );
		for ( String kind : new String[] { "Stop", "Fork", "Joint", "Merge", "Nop" } )
		{
			await( fire( "Coord.new" + kind ) );
		}
		// Control nodes have generated names, so first() finds each by its upper-case prefix.
		link( PEActTransition.GuardSuccess, null, TransitionJobsTest.first( "START" ), "Idle" );
		link( PEActTransition.GuardBooleanExpression, "battery < 20", "Idle", "Moving" );
		link( PEActTransition.GuardElse, null, "Moving", TransitionJobsTest.first( "STOP" ) );
		export = fire( "Coord.exportXML" );
		dialog = dialog( "XML Validation" );
	}

	@AfterEach
	void close() throws Exception
	{
		press( dialog, "OK" );
		await( export );
	}

	/** Chooses scratch/plan with Browser, then saves. */
	File save() throws Exception
	{
		press( dialog, "Browser" );
		JDialog chooser = dialog( "Save" );
		Host.edt( () -> {
			JFileChooser files = Host.all( chooser, JFileChooser.class ).get( 0 );
			// The chosen name has no extension; the test then reads plan.xml, so the extension is
			// added on save.
			files.setSelectedFile( scratch.resolve( "plan" ).toFile() );
			files.approveSelection();
		} );
		press( dialog, "Save" );
		// Resolved through the event thread, which runs only after the queued Save click, so the
		// file is written by the time the path is returned.
		return Host.edt( () -> scratch.resolve( "plan.xml" ).toFile() );
	}

	@Test
	void exportToXml() throws Exception
	{
		// Save before any path is chosen is refused with a message box.
		press( dialog, "Save" );
		assertEquals( "You must select a path file before", message() );
		String xml = Files.readString( save().toPath() );
		assertTrue( xml.contains( "<ProjectName ProjectName=\"Robot\"/>" ) );
		assertTrue( xml.contains( "<CoordinationName CoordinationName=\"Plan\"/>" ) );
		// Tabs and CRLF pin the exact layout; the expression "battery < 20" is escaped as &lt; in
		// the attribute.
		assertTrue( xml.contains( "<ReconfigurationOpertionName ReconfigurationOpertionName=\"Idle\"/>\r\n"
				+ "\t\t\t\t\t<Link>\r\n\t\t\t\t\t\t<Type Type=\"LinkToOperationNode\"/>\r\n"
				+ "\t\t\t\t\t\t<Designation Designation=\"battery &lt; 20\"/>" ), xml );
		assertTrue( xml.contains( "<Type Type=\"LinkToActivityFinalNode\"/>\r\n\t\t\t\t\t\t<Designation Designation=\"Else\"/>" ) );
		for ( String type : new String[] { "InitialNode", "ActivityFinalNode", "ForkNode", "JoinNode", "FlowFinalNode", "DecisionNode" } )
		{
			assertTrue( xml.contains( "<ReconfigurationControlType ReconfigurationControlType=\"" + type + "\"/>" ), type );
		}
		// Splitting on a tag gives one piece more than its matches: 2 state nodes and 6 control
		// nodes (start plus five kinds).
		assertEquals( 2, xml.split( "<ReconfigurationOperationNode>" ).length - 1 );
		assertEquals( 6, xml.split( "<ReconfigurationControlNode>" ).length - 1 );
	}

	@Test
	void validateTheExport() throws Exception
	{
		// Validating before any file is saved fails with an "Erreur" box, whose text is dismissed
		// unchecked.
		press( dialog, "Validate" );
		assertEquals( "Erreur", dialog( null ).getTitle() );
		message();
		File file = save();
		press( dialog, "Validate" );
		assertTrue( message().contains( "is valid against" ) );

		String xml = Files.readString( file.toPath() );
		Files.writeString( file.toPath(), xml.replaceAll( "\\s*<CoordinationName [^\n]*", "" ) );
		press( dialog, "Validate" );
		String complaint = message();
		assertTrue( complaint.contains( "line 5" ) && complaint.contains( "CoordinationFeature" ), complaint );
	}
}
