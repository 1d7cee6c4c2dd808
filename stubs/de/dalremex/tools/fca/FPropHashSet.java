// Plain stand-in for the host editor's property set; not part of the plug-in.
package de.dalremex.tools.fca;

import java.util.HashSet;

/**
 * The set behind a to-many property of an owner. Like any hash set, its iterator fails once the
 * set is changed while it runs.
 */
public class FPropHashSet extends HashSet
{
	public FPropHashSet( Object owner, String propertyName )
	{
	}
}
