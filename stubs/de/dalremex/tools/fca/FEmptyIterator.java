// Plain stand-in for the host editor's empty iterator; not part of the plug-in.
package de.dalremex.tools.fca;

import java.util.Collections;
import java.util.Iterator;

public class FEmptyIterator
{
	public static Iterator get()
	{
		return Collections.emptyIterator();
	}
}
