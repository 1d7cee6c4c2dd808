/*
 * Lets the user pick a target file, writes a coordination diagram to that file as XML, and passes
 * the written file and a schema location to SchemaValidator. The browse button stores the chosen
 * path in nomfichi and the read-only text field. The save button appends ".xml" to that path,
 * takes the first element when the source is an Iterator, and writes the XML when the element is a
 * CoordinationDiagram. Save also computes the schema path, which the validate button needs.
 * Validation therefore only works after a save that reached a diagram. The handlers communicate
 * only through the shared fields save, nomfichi, path and source.
 */
package de.dalremex.coordination.dialog;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.asg.ASGElement;
import de.uni_paderborn.fujaba.gui.comp.FujabaDialog;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.coordination.XML.SchemaValidator;
import de.dalremex.coordination.metamodel.CoordinationDiagram;
import de.dalremex.coordination.metamodel.MyFork;
import de.dalremex.coordination.metamodel.MyJoint;
import de.dalremex.coordination.metamodel.MyMerge;
import de.dalremex.coordination.metamodel.MyNop;
import de.dalremex.coordination.metamodel.MyStart;
import de.dalremex.coordination.metamodel.MyState;
import de.dalremex.coordination.metamodel.MyStop;
import de.dalremex.coordination.metamodel.MyTransition;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Extends FujabaDialog, which supplies guiPanelOkCancelHelp and getButtonHelp used in the
 * constructor; everything else here is plain Swing plus the coordination metamodel.
 */
public class ExportXmlDialog extends FujabaDialog {

    JButton browser;

    /**
     * Becomes true on the first save click and is never reset; getNameFile returns an empty string
     * until then.
     */
    boolean save = false;

    /**
     * Absolute path chosen in the file chooser, without the ".xml" suffix that save appends; it
     * stays null until a browse is approved.
     */
    String nomfichi;

    /**
     * Shows the chosen path and is the value getNameFile and the validate handler read; it is
     * read-only, so only the browse handler changes it.
     */
    JTextField pathTextField;

    /**
     * Object to export; when it arrives as an Iterator, the save handler replaces it with the
     * iterator's first element, so later saves reuse that element directly.
     */
    Object source;

    JButton validateButton;

    JButton saveButton;

    JButton browserButton;

    FrameMain frameMain;

    /**
     * Schema location built during a save of a diagram; it stays null until then, and the validate
     * handler refuses to run while it is null.
     */
    String path;

    /**
     * @param frame the parent frame
     */
    public ExportXmlDialog(JFrame frame, Object source) {
        // Passes the parent frame, the window title and a true flag to the FujabaDialog
        // constructor.
        super(frame, "XML Validation", true);
        this.source = source;
        JPanel mainPanel = new JPanel(new BorderLayout());
        // The BoxLayout needs the panel it lays out, so it can only be installed after the panel
        // exists; it replaces the BorderLayout given at construction and stacks the path panel
        // above the command panel.
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        // Path panel
        JPanel pathPanel = new JPanel(new BorderLayout());
        pathPanel.setBorder(new TitledBorder("XML path"));
        Dimension d = new Dimension(500, 150);
        // Preferred sizes only take effect through the pack() call at the end of the constructor,
        // which sizes the dialog from them.
        mainPanel.setPreferredSize(d);
        Dimension dr = new Dimension(100, 30);
        pathPanel.setPreferredSize(dr);
        JPanel commandPanel = new JPanel(new BorderLayout());
        commandPanel.setBorder(new TitledBorder(""));
        JPanel buttonPanel = new JPanel(new FlowLayout());
        browserButton = new JButton("Browser");
        validateButton = new JButton("Validate");
        buttonPanel.add(validateButton);
        saveButton = new JButton("Save");
        buttonPanel.add(saveButton);

        pathTextField = new JTextField();
        // Because the field is not editable, a non-empty path can only come from an approved file
        // chooser, which keeps the text and nomfichi equal until the next browse.
        pathTextField.setEditable(false);
        pathPanel.add(pathTextField, BorderLayout.CENTER);
        pathPanel.add(browserButton, BorderLayout.EAST);

        commandPanel.add(buttonPanel, BorderLayout.CENTER);
        // The inherited OK/Cancel/Help panel sits below the Validate and Save buttons; its help
        // button is hidden a few lines further on.
        commandPanel.add(guiPanelOkCancelHelp(), BorderLayout.SOUTH);
        mainPanel.add(pathPanel);
        mainPanel.add(commandPanel);
        Container container = getContentPane();
        container.setLayout(new BorderLayout());
        container.add(BorderLayout.NORTH, mainPanel);
        container.validate();
        getButtonHelp().setVisible(false);

        /*******************************************************************
         * Add listeners
         ******************************************************************/
        browserButton.addActionListener(new ActionListener() {
            // Each listener forwards to a public handler below; the handlers share state only
            // through the dialog's fields.
            public void actionPerformed(ActionEvent evt) {
                browserButtonActionPerformed(evt);
            }
        });

        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        validateButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                validateButtonActionPerformed(e);
            }
        });
        // Called after all components and listeners are in place, so the packed size reflects the
        // preferred sizes set above.
        pack();
    }

    /**
     * Needs a prior save: path is set only when a save wrote a CoordinationDiagram.
     */
    public void validateButtonActionPerformed(ActionEvent e) {
        SchemaValidator valid = new SchemaValidator();
        if (path != null) {
            // The XML file name is rebuilt from the text field at click time, so it matches the
            // written file only if no browse happened since the save. For example, saving as
            // "C:\out\coord" writes "C:\out\coord.xml", and validation passes that same name.
            valid.Test(pathTextField.getText() + ".xml", path);
        } else
            JOptionPane.showMessageDialog(null, "else  " + path, "Erreur", JOptionPane.ERROR_MESSAGE);

    }

    public void browserButtonActionPerformed(ActionEvent evt) {
        // This local shadows the source field, so the object being exported is never touched here;
        // the check only confirms the event came from the browse button.
        Object source = evt.getSource();
        if (source == browserButton) {
            // When the project has a file, the chooser opens on it. Otherwise it falls back to the
            // working directory named by the user.dir system property.
            File file = UMLProject.get().getFile();
            if (file == null) {
                // First time: take user.dir as current directory
                file = new File(System.getProperty("user.dir"), "");
            }
            JFileChooser selecteurFichier = new JFileChooser();
            // JFileChooser uses the parent directory when given a file that is not a directory,
            // and the same file is preselected as the proposed name.
            selecteurFichier.setCurrentDirectory(file);
            selecteurFichier.setSelectedFile(file);
            // A save dialog is used because the chosen name is a target to be written, not an
            // existing file to open.
            int returnVal = selecteurFichier.showSaveDialog(FrameMain.get());

            // On cancel or error both nomfichi and the text field keep their previous values.
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                // Whatever name is chosen gets ".xml" appended at save time, so picking
                // "diagram.xml" produces "diagram.xml.xml".
                nomfichi = selecteurFichier.getSelectedFile().getAbsolutePath();
                pathTextField.setText(nomfichi);
            }
        }
    }

    public void saveButtonActionPerformed(ActionEvent e) {
        // Setting the flag first makes getSave() true in the next test, so the condition reduces
        // to whether the text field holds a path.
        save = true;
        if (this.getSave() && !(this.getNameFile().equals(""))) {
            OutputStreamWriter out = null;
            try {
                // FileOutputStream creates or truncates the file before the source's type is
                // known. If the source is not a diagram, the file is closed with nothing written.
                OutputStream fout = new FileOutputStream(nomfichi + ".xml");
                OutputStream bout = new BufferedOutputStream(fout);
                // UTF-8, as the header below declares.
                out = new OutputStreamWriter(bout, "UTF-8");
                // An empty iterator leaves the source as the Iterator itself, so the diagram test
                // below fails and nothing is written.
                if (source instanceof Iterator) { // get first element
                    Iterator iter = (Iterator) source;
                    if (iter.hasNext())
                        source = iter.next();
                }
                // All XML output happens inside this branch; other source types fall through to
                // the flush and close.
                if (source instanceof CoordinationDiagram) {
                    CoordinationDiagram theDiagram = (CoordinationDiagram) this.source;

                    // The schema path is stored in the field and used later by
                    // validateButtonActionPerformed, so validation depends on a prior save. It is
                    // joined with backslash separators, for example "C:\fujaba" becomes
                    // "C:\fujaba\plugins\CoordinationDiag\Coordination.xsd".
                    path = (theDiagram.getPath()) + "\\plugins" + "\\CoordinationDiag" + "\\Coordination.xsd";

                    // XML header
                    out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n");
                    // The root element names the computed schema file through the XML Schema
                    // instance namespace's noNamespaceSchemaLocation attribute. The path is
                    // inserted without escaping.
                    out.write("<ProjectName xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                            + " xsi:noNamespaceSchemaLocation=\"" + path + "\">" + "\r\n");
                    // the project name
                    out.write("    <ProjectName ProjectName=\"" + escape(UMLProject.get().getName()) + "\"/>\r\n");
                    // the coordination profile
                    out.write("   <CoordinationProfil>\r\n");
                    // the Coordination name
                    out.write("          <CoordinationName CoordinationName=\"" + escape(theDiagram.getName()) + "\"/>"
                            + "\r\n");

                    // the Coordination Feature
                    out.write("          <CoordinationFeature>\r\n");
                    out.write("\t\t\t<Collection>\r\n");

                    // The output is grouped by element kind in a fixed order: states, NOPs, stops,
                    // starts, forks, merges, joints. Within a kind it follows the diagram's
                    // iteration order. Every group rescans all diagram elements, and every node
                    // rescans all elements again for its transitions.
                    Iterator statesIter = theDiagram.iteratorOfElements();
                    while (statesIter.hasNext()) {
                        ASGElement tmpItem = (ASGElement) statesIter.next();
                        // Each MyState becomes one ReconfigurationOperationNode holding its
                        // escaped name and one Link per matching transition.
                        if (tmpItem instanceof MyState) { // reconfig operation list
                            out.write("\t\t\t\t<ReconfigurationOperationNode>\r\n");
                            out.write("\t\t\t\t\t<ReconfigurationOpertionName ReconfigurationOpertionName=\"" + escape(tmpItem.getName()) + "\"/>"
                                    + "\r\n");

                            // links leaving this state
                            Iterator iter_trans = theDiagram.iteratorOfElements();
                            while (iter_trans.hasNext()) {
                                ASGElement transition = (ASGElement) iter_trans.next();
                                if (transition instanceof MyTransition) {
                                    MyTransition trans = (MyTransition) transition;
                                    // Transitions are matched by the source node's class and name,
                                    // not by identity. If two states are both named "A", each of
                                    // them lists the transitions leaving either one.
                                    if (trans.getRevExit() instanceof MyState
                                            && trans.getRevExit().getName().equals(tmpItem.getName())) {
                                        out.write("\t\t\t\t\t<Link>\r\n");
                                        // The transition type is written as returned, without
                                        // passing through escape.
                                        out.write("\t\t\t\t\t\t<Type Type=\"" + trans.getType() + "\"/>"
                                                + "\r\n");
                                        String designation = "";

                                        // Maps the guard type code to a label: 1 Success, 2
                                        // Failure, 3 Each Time, 4 End (for all), 5 Else, 6 Boolean
                                        // Expression. Any other code leaves the label empty and
                                        // writes Designation="". For example, a guard of type 2
                                        // produces Designation="Failure".
                                        if (trans.getGuard().getType()== 1) //success
                                            designation="Success";
                                        if (trans.getGuard().getType()== 2) //failure
                                            designation="Failure";
                                        if (trans.getGuard().getType()== 3) //each time
                                            designation="Each Time";
                                        if (trans.getGuard().getType()== 4) //end
                                            designation="End (for all)";
                                        if (trans.getGuard().getType()== 5) //else
                                            designation="Else";
                                        if (trans.getGuard().getType()== 6) //boolean expression
                                            designation="Boolean Expression";

                                        // For type 6 the escaped boolean expression is written in
                                        // place of the label, so the "Boolean Expression" label
                                        // set above never reaches the output.
                                        if (trans.getGuard().getType()== 6){
                                        out.write("\t\t\t\t\t\t<Designation Designation=\""+ escape(trans.getGuard().getBoolExpr())+ "\"/>" + "\r\n"); //boolean expression
                                        }
                                        else
                                        out.write("\t\t\t\t\t\t<Designation Designation=\""+ designation +"\"/>" + "\r\n");

                                        out.write("\t\t\t\t\t</Link>\r\n");

                                    }
                                }
                            }


                            // Closed after all matching links have been written, including when
                            // there are none.
                            out.write("\t\t\t\t</ReconfigurationOperationNode>\r\n");
                        }
                    }

                    // Second group: each MyNop becomes a ReconfigurationControlNode carrying its
                    // escaped name and its type, with the type written unescaped.
                    Iterator nopsIter = theDiagram.iteratorOfElements();
                    while (nopsIter.hasNext()) {
                        ASGElement tmpItem = (ASGElement) nopsIter.next();
                        if (tmpItem instanceof MyNop) {	//NOP list
                            MyNop nop = (MyNop)tmpItem;
                            out.write("\t\t\t\t<ReconfigurationControlNode>\r\n");
                            out.write("\t\t\t\t\t<ReconfigurationControlName ReconfigurationControlName=\"" + escape(nop.getName()) + "\"/>"
                                    + "\r\n");
                            out.write("\t\t\t\t\t<ReconfigurationControlType ReconfigurationControlType=\"" + nop.getType() + "\"/>"
                                    + "\r\n");

                            // links leaving this NOP
                            Iterator iter_trans = theDiagram.iteratorOfElements();
                            while (iter_trans.hasNext()) {
                                ASGElement transition = (ASGElement) iter_trans.next();
                                if (transition instanceof MyTransition) {
                                    MyTransition trans = (MyTransition) transition;
                                    // Matches transitions whose exit side is a MyNop with the same
                                    // name, using the same name-based rule and guard-label mapping
                                    // as the state group.
                                    if (trans.getRevExit() instanceof MyNop
                                            && trans.getRevExit().getName().equals(tmpItem.getName())) {
                                        out.write("\t\t\t\t\t<Link>\r\n");
                                        out.write("\t\t\t\t\t\t<Type Type=\"" + trans.getType() + "\"/>"
                                                + "\r\n");
                                        String designation = "";

                                        if (trans.getGuard().getType()== 1) //success
                                            designation="Success";
                                        if (trans.getGuard().getType()== 2) //failure
                                            designation="Failure";
                                        if (trans.getGuard().getType()== 3) //each time
                                            designation="Each Time";
                                        if (trans.getGuard().getType()== 4) //end
                                            designation="End (for all)";
                                        if (trans.getGuard().getType()== 5) //else
                                            designation="Else";
                                        if (trans.getGuard().getType()== 6) //boolean expression
                                            designation="Boolean Expression";

                                        if (trans.getGuard().getType()== 6){
                                        out.write("\t\t\t\t\t\t<Designation Designation=\""+ escape(trans.getGuard().getBoolExpr())+ "\"/>" + "\r\n"); //boolean expression
                                        }
                                        else
                                        out.write("\t\t\t\t\t\t<Designation Designation=\""+ designation +"\"/>" + "\r\n");

                                        out.write("\t\t\t\t\t</Link>\r\n");
                                    }
                                }
                            }


                            out.write("\t\t\t\t</ReconfigurationControlNode>\r\n");
                        }
                    }

                    // Third group: stops use the same ReconfigurationControlNode layout as NOPs.
                    Iterator stopsIter = theDiagram.iteratorOfElements();
                    while (stopsIter.hasNext()) {
                        ASGElement tmpItem = (ASGElement) stopsIter.next();
                        if (tmpItem instanceof MyStop) {
                            MyStop stop = (MyStop)tmpItem;
                            out.write("\t\t\t\t<ReconfigurationControlNode>\r\n");
                            out.write("\t\t\t\t\t<ReconfigurationControlName ReconfigurationControlName=\"" + escape(stop.getName()) + "\"/>"
                                    + "\r\n");
                            out.write("\t\t\t\t\t<ReconfigurationControlType ReconfigurationControlType=\"" + stop.getType() + "\"/>"
                                    + "\r\n");


                            Iterator iter_trans = theDiagram.iteratorOfElements();
                            while (iter_trans.hasNext()) {
                                ASGElement transition = (ASGElement) iter_trans.next();
                                if (transition instanceof MyTransition) {
                                    MyTransition trans = (MyTransition) transition;
                                    // Unlike every other group, stops are matched on getRevEntry
                                    // rather than getRevExit, so the links listed here are
                                    // transitions whose entry side is this stop.
                                    if (trans.getRevEntry() instanceof MyStop
                                            && trans.getRevEntry().getName().equals(tmpItem.getName())) {
                                        out.write("\t\t\t\t\t<Link>\r\n");
                                        out.write("\t\t\t\t\t\t<Type Type=\"" + trans.getType() + "\"/>"
                                                + "\r\n");
                                        String designation = "";

                                        if (trans.getGuard().getType()== 1) //success
                                            designation="Success";
                                        if (trans.getGuard().getType()== 2) //failure
                                            designation="Failure";
                                        if (trans.getGuard().getType()== 3) //each time
                                            designation="Each Time";
                                        if (trans.getGuard().getType()== 4) //end
                                            designation="End (for all)";
                                        if (trans.getGuard().getType()== 5) //else
                                            designation="Else";
                                        if (trans.getGuard().getType()== 6) //boolean expression
                                            designation="Boolean Expression";

                                        if (trans.getGuard().getType()== 6){
                                        out.write("\t\t\t\t\t\t<Designation Designation=\""+ escape(trans.getGuard().getBoolExpr())+ "\"/>" + "\r\n"); //boolean expression
                                        }
                                        else
                                        out.write("\t\t\t\t\t\t<Designation Designation=\""+ designation +"\"/>" + "\r\n");

                                        out.write("\t\t\t\t\t</Link>\r\n");
                                    }
                                }
                            }

                            out.write("\t\t\t\t</ReconfigurationControlNode>\r\n");
                        }
                    }

                    // Fourth group: starts, matched on getRevExit by class and name like states
                    // and NOPs.
                    Iterator startsIter = theDiagram.iteratorOfElements();
                    while (startsIter.hasNext()) {
                        ASGElement tmpItem = (ASGElement) startsIter.next();
                        if (tmpItem instanceof MyStart) {
                            MyStart start = (MyStart)tmpItem;
                            out.write("\t\t\t\t<ReconfigurationControlNode>\r\n");
                            out.write("\t\t\t\t\t<ReconfigurationControlName ReconfigurationControlName=\"" + escape(start.getName()) + "\"/>"
                                    + "\r\n");
                            out.write("\t\t\t\t\t<ReconfigurationControlType ReconfigurationControlType=\"" + start.getType() + "\"/>"
                                    + "\r\n");

                            Iterator iter_trans = theDiagram.iteratorOfElements();
                            while (iter_trans.hasNext()) {
                                ASGElement transition = (ASGElement) iter_trans.next();
                                if (transition instanceof MyTransition) {
                                    MyTransition trans = (MyTransition) transition;
                                    if (trans.getRevExit() instanceof MyStart
                                            && trans.getRevExit().getName().equals(tmpItem.getName())) {
                                        out.write("\t\t\t\t\t<Link>\r\n");
                                        out.write("\t\t\t\t\t\t<Type Type=\"" + trans.getType() + "\"/>"
                                                + "\r\n");
                                        String designation = "";

                                        if (trans.getGuard().getType()== 1) //success
                                            designation="Success";
                                        if (trans.getGuard().getType()== 2) //failure
                                            designation="Failure";
                                        if (trans.getGuard().getType()== 3) //each time
                                            designation="Each Time";
                                        if (trans.getGuard().getType()== 4) //end
                                            designation="End (for all)";
                                        if (trans.getGuard().getType()== 5) //else
                                            designation="Else";
                                        if (trans.getGuard().getType()== 6) //boolean expression
                                            designation="Boolean Expression";

                                        if (trans.getGuard().getType()== 6){
                                        out.write("\t\t\t\t\t\t<Designation Designation=\""+ escape(trans.getGuard().getBoolExpr())+ "\"/>" + "\r\n"); //boolean expression
                                        }
                                        else
                                        out.write("\t\t\t\t\t\t<Designation Designation=\""+ designation +"\"/>" + "\r\n");

                                        out.write("\t\t\t\t\t</Link>\r\n");
                                    }
                                }
                            }

                            out.write("\t\t\t\t</ReconfigurationControlNode>\r\n");
                        }
                    }

                    // Fifth group: forks, written with the same control-node layout and link rule.
                    Iterator forksIter = theDiagram.iteratorOfElements();
                    while (forksIter.hasNext()) {
                        ASGElement tmpItem = (ASGElement) forksIter.next();
                        if (tmpItem instanceof MyFork) {
                            MyFork fork = (MyFork)tmpItem;
                            out.write("\t\t\t\t<ReconfigurationControlNode>\r\n");
                            out.write("\t\t\t\t\t<ReconfigurationControlName ReconfigurationControlName=\"" + escape(fork.getName()) + "\"/>"
                                    + "\r\n");
                            out.write("\t\t\t\t\t<ReconfigurationControlType ReconfigurationControlType=\"" + fork.getType() + "\"/>"
                                    + "\r\n");

                            Iterator iter_trans = theDiagram.iteratorOfElements();
                            while (iter_trans.hasNext()) {
                                ASGElement transition = (ASGElement) iter_trans.next();
                                if (transition instanceof MyTransition) {
                                    MyTransition trans = (MyTransition) transition;
                                    if (trans.getRevExit() instanceof MyFork
                                            && trans.getRevExit().getName().equals(tmpItem.getName())) {
                                        out.write("\t\t\t\t\t<Link>\r\n");
                                        out.write("\t\t\t\t\t\t<Type Type=\"" + trans.getType() + "\"/>"
                                                + "\r\n");
                                        String designation = "";

                                        if (trans.getGuard().getType()== 1) //success
                                            designation="Success";
                                        if (trans.getGuard().getType()== 2) //failure
                                            designation="Failure";
                                        if (trans.getGuard().getType()== 3) //each time
                                            designation="Each Time";
                                        if (trans.getGuard().getType()== 4) //end
                                            designation="End (for all)";
                                        if (trans.getGuard().getType()== 5) //else
                                            designation="Else";
                                        if (trans.getGuard().getType()== 6) //boolean expression
                                            designation="Boolean Expression";

                                        if (trans.getGuard().getType()== 6){
                                        out.write("\t\t\t\t\t\t<Designation Designation=\""+ escape(trans.getGuard().getBoolExpr())+ "\"/>" + "\r\n"); //boolean expression
                                        }
                                        else
                                        out.write("\t\t\t\t\t\t<Designation Designation=\""+ designation +"\"/>" + "\r\n");

                                        out.write("\t\t\t\t\t</Link>\r\n");
                                    }
                                }
                            }

                            out.write("\t\t\t\t</ReconfigurationControlNode>\r\n");
                        }
                    }

                    // Sixth group: merges, same layout and matching on getRevExit.
                    Iterator mergesIter = theDiagram.iteratorOfElements();
                    while (mergesIter.hasNext()) {
                        ASGElement tmpItem = (ASGElement) mergesIter.next();
                        if (tmpItem instanceof MyMerge) {
                            MyMerge merge = (MyMerge)tmpItem;
                            out.write("\t\t\t\t<ReconfigurationControlNode>\r\n");
                            out.write("\t\t\t\t\t<ReconfigurationControlName ReconfigurationControlName=\"" + escape(merge.getName()) + "\"/>"
                                    + "\r\n");
                            out.write("\t\t\t\t\t<ReconfigurationControlType ReconfigurationControlType=\"" + merge.getType() + "\"/>"
                                    + "\r\n");
                            Iterator iter_trans = theDiagram.iteratorOfElements();
                            while (iter_trans.hasNext()) {
                                ASGElement transition = (ASGElement) iter_trans.next();
                                if (transition instanceof MyTransition) {
                                    MyTransition trans = (MyTransition) transition;
                                    if (trans.getRevExit() instanceof MyMerge
                                            && trans.getRevExit().getName().equals(tmpItem.getName())) {
                                        out.write("\t\t\t\t\t<Link>\r\n");
                                        out.write("\t\t\t\t\t\t<Type Type=\"" + trans.getType() + "\"/>"
                                                + "\r\n");
                                        String designation = "";

                                        if (trans.getGuard().getType()== 1) //success
                                            designation="Success";
                                        if (trans.getGuard().getType()== 2) //failure
                                            designation="Failure";
                                        if (trans.getGuard().getType()== 3) //each time
                                            designation="Each Time";
                                        if (trans.getGuard().getType()== 4) //end
                                            designation="End (for all)";
                                        if (trans.getGuard().getType()== 5) //else
                                            designation="Else";
                                        if (trans.getGuard().getType()== 6) //boolean expression
                                            designation="Boolean Expression";

                                        if (trans.getGuard().getType()== 6){
                                        out.write("\t\t\t\t\t\t<Designation Designation=\""+ escape(trans.getGuard().getBoolExpr())+ "\"/>" + "\r\n"); //boolean expression
                                        }
                                        else
                                        out.write("\t\t\t\t\t\t<Designation Designation=\""+ designation +"\"/>" + "\r\n");

                                        out.write("\t\t\t\t\t</Link>\r\n");
                                    }
                                }
                            }

                            out.write("\t\t\t\t</ReconfigurationControlNode>\r\n");
                        }
                    }

                    // Last group: joints. Their links are matched the same way and use the same
                    // six guard labels.
                    Iterator jointsIter = theDiagram.iteratorOfElements();
                    while (jointsIter.hasNext()) {
                        ASGElement tmpItem = (ASGElement) jointsIter.next();
                        if (tmpItem instanceof MyJoint) {
                            MyJoint joint = (MyJoint)tmpItem;
                            out.write("\t\t\t\t<ReconfigurationControlNode>\r\n");
                            out.write("\t\t\t\t\t<ReconfigurationControlName ReconfigurationControlName=\"" + escape(joint.getName()) + "\"/>"
                                    + "\r\n");
                            out.write("\t\t\t\t\t<ReconfigurationControlType ReconfigurationControlType=\"" + joint.getType() + "\"/>"
                                    + "\r\n");

                            Iterator iter_trans = theDiagram.iteratorOfElements();
                            while (iter_trans.hasNext()) {
                                ASGElement transition = (ASGElement) iter_trans.next();
                                if (transition instanceof MyTransition) {
                                    MyTransition trans = (MyTransition) transition;
                                    if (trans.getRevExit() instanceof MyJoint
                                            && trans.getRevExit().getName().equals(tmpItem.getName())) {
                                        out.write("\t\t\t\t\t<Link>\r\n");
                                        out.write("\t\t\t\t\t\t<Type Type=\"" + trans.getType() + "\"/>"
                                                + "\r\n");
                                        String designation = "";

                                        if (trans.getGuard().getType()== 1) //success
                                            designation="Success";
                                        if (trans.getGuard().getType()== 2) //failure
                                            designation="Failure";
                                        if (trans.getGuard().getType()== 3) //each time
                                            designation="Each Time";
                                        if (trans.getGuard().getType()== 4) //end
                                            designation="End (for all)";
                                        if (trans.getGuard().getType()== 5) //else
                                            designation="Else";
                                        if (trans.getGuard().getType()== 6) //boolean expression
                                            designation="Boolean Expression";

                                        if (trans.getGuard().getType()== 6){
                                        out.write("\t\t\t\t\t\t<Designation Designation=\""+ escape(trans.getGuard().getBoolExpr())+ "\"/>" + "\r\n"); //boolean expression
                                        }
                                        else
                                        out.write("\t\t\t\t\t\t<Designation Designation=\""+ designation +"\"/>" + "\r\n");

                                        out.write("\t\t\t\t\t</Link>\r\n");
                                    }
                                }
                            }

                            out.write("\t\t\t\t</ReconfigurationControlNode>\r\n");
                        }
                    }


                    // Closes the elements opened before the groups in reverse order, ending with
                    // the root ProjectName element.
                    out.write("\t\t\t</Collection>\r\n");
                    out.write("\t\t</CoordinationFeature>\r\n");
                    out.write("\t</CoordinationProfil>\r\n");
                    out.write(" \t</ProjectName>\r\n");

                }
                // Flushing pushes the buffered bytes through the BufferedOutputStream to the file
                // before closing.
                out.flush();
                out.close();
            } catch (FileNotFoundException ex) {
                // Listed before IOException because it is a subclass. It covers a path whose
                // directory is missing or cannot be written, in which case out is still null.
                JOptionPane.showMessageDialog(null, ex.getMessage(), "Erreur", JOptionPane.ERROR_MESSAGE);
            } catch (IOException ex) {
                // Any other write failure is shown here. The partial file stays on disk, and path
                // may already be set if the header was reached.
                JOptionPane.showMessageDialog(null, ex.getMessage(), "Erreur", JOptionPane.ERROR_MESSAGE);
            } finally {
                // A write that fails part way still releases the file; the failure is shown above.
                try {
                    // Closing a writer that was already closed in the try block has no further
                    // effect, so the double close on the success path is harmless.
                    if (out != null)
                        out.close();
                } catch (IOException ex) {
                }
            }
        } else {
            // Since save is already true, this branch is reached only when the text field is
            // empty, meaning no path was ever chosen.
            if (this.getNameFile().equals(""))
                JOptionPane.showMessageDialog(null, "You must select a path file before", "Erreur",
                        JOptionPane.ERROR_MESSAGE);
        }
    }

    public boolean getSave() {
        // Read in the save handler right after the flag is set, where it is always true.
        return save;
    }

    public String getNameFile() {
        // Returns the displayed path only once a save has been requested, and an empty string
        // before that.
        if (save)
            return pathTextField.getText();
        return "";
    }

    /**
     * Escapes a value written between the double quotes of an attribute.
     */
    private static String escape(String value) {
        // The ampersand is replaced first so the entities added by later replacements are not
        // escaped again. A null value becomes "null" through String.valueOf. For example, a<b&"c"
        // turns into a&lt;b&amp;&quot;c&quot;.
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

}
