// Plain stand-in for the host editor's property set; not part of the plug-in.
package de.dalremex.tools.fca;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The set behind a to-many property of an owner. Its iterator runs over the contents at the time
 * it was made, so the set may be changed while it runs.
 */
public class FPropHashSet extends CopyOnWriteArraySet
{
	public FPropHashSet( Object owner, String propertyName )
	{
	}
}
