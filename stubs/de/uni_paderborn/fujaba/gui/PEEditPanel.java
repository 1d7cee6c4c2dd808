// Plain stand-in for the host editor's property editor panel; not part of the plug-in.
package de.uni_paderborn.fujaba.gui;

import javax.swing.JPanel;

public class PEEditPanel extends JPanel
{
}
