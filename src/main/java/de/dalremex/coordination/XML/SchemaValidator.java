package de.dalremex.coordination.XML;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Validates an exported file against the W3C XML schema and tells the user the outcome.
 */
public class SchemaValidator
{
	/**
	 * The schema path may be joined with backslashes; it is read with the platform's separator.
	 */
	public void Test(String xmlFile, String schemaFile)
	{
		try
		{
			SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			// Backslashes become the platform separator, so a path such as "xsd\plan.xsd" also
			// resolves where the separator is '/'.
			File schema = new File(schemaFile.replace('\\', File.separatorChar));
			factory.newSchema(schema).newValidator().validate(new StreamSource(new File(xmlFile)));
			JOptionPane.showMessageDialog(null, xmlFile + " is valid against " + schema, "Validation", JOptionPane.INFORMATION_MESSAGE);
		}
		catch (SAXParseException ex)
		{
			// This catch must come before the SAXException one because SAXParseException is its
			// subclass; the line number is the line in the XML file.
			JOptionPane.showMessageDialog(null, xmlFile + " is not valid, line " + ex.getLineNumber() + ": " + ex.getMessage(), "Erreur", JOptionPane.ERROR_MESSAGE);
		}
		catch (SAXException | IOException ex)
		{
			// A missing or unreadable file, or a bad schema, has no line to report, so only the
			// message is shown.
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Erreur", JOptionPane.ERROR_MESSAGE);
		}
	}
}
