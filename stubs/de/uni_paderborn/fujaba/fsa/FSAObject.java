// Plain stand-in for the host editor's figure of a model element; not part of the plug-in.
package de.uni_paderborn.fujaba.fsa;

import de.uni_paderborn.fujaba.asg.ASGElement;

/**
 * The figure that shows one model element, its logic.
 */
public class FSAObject
{
	private final ASGElement logic;

	public FSAObject( ASGElement logic )
	{
		this.logic = logic;
	}

	public ASGElement getLogic()
	{
		return logic;
	}
}
