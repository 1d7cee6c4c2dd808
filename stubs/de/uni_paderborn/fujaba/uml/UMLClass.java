// Plain stand-in for the host editor's class element; not part of the plug-in.
package de.uni_paderborn.fujaba.uml;

import de.uni_paderborn.fujaba.asg.ASGElement;

public class UMLClass extends ASGElement
{
}
