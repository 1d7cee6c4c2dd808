// Plain stand-in for the host editor's plug-in base class; not part of the plug-in.
package de.dalremex.lib.plugins;

/**
 * A plug-in's main class, named in its descriptor; the host creates it and calls initialize().
 */
public abstract class AbstractPlugin
{
	/**
	 * @return true when the plug-in started
	 */
	public abstract boolean initialize();
}
