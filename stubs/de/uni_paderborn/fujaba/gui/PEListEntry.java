// Plain stand-in for the host editor's list entry; not part of the plug-in.
package de.uni_paderborn.fujaba.gui;

/**
 * An entry of a property editor's list or combo box that stands for one item.
 */
public class PEListEntry
{
	private final Object item;

	public PEListEntry( Object item )
	{
		this.item = item;
	}

	public Object getItem()
	{
		return item;
	}
}
