package de.dalremex.coordination.metamodel;

import de.uni_paderborn.fujaba.uml.UMLClass;

/**
 * A class representing the MyStart.
 */
public  class MyStart extends MyDiagramItem
{
	/**
	 * Shared by all starts and never decremented, so names run START1, START2 and so on.
	 */
	private static int count = 0;
	
	

	public MyStart()
	{
		count++;
		setName("START"+count);
	}

	
	/**
	 * The name.
	 *
	 */
	String name;

	/**
	 * Method setName.
	 * @param val The name to set
	 */
	public void setName(String val)
	{
		name = val;
		
	}

	/**
	 * Method getName.
	 */
	public String getName()
	{
		return name;
	}

	public String getType()
	{
		return "InitialNode";
	}

	
	private UMLClass revStartOfStateChart;
	
	public UMLClass getRevStartOfStateChart()
	{
		return revStartOfStateChart;
	}
	private int historyKind;

	// only the history kinds 0, 1 and 2 are accepted
	public void setHistoryKind(int historyKind)
	{
		// Values outside 0 to 2 are dropped silently, and setting the current value fires no
		// event.
		if (    (historyKind == 0
		        || historyKind == 1
		        || historyKind == 2)
		    && this.historyKind != historyKind ) {

			int oldValue = this.historyKind;
			this.historyKind = historyKind;
			firePropertyChange("historyKind" , oldValue, historyKind);
		}
	}

	public int getHistoryKind()
	{
		return historyKind;
	}

	/**
	 * Reset to 0 by removeAllTransitions when a transition leaving this start is removed.
	 */
	int exit_tr;

	public void setExit(int val)
	{
		exit_tr = val;
	}

	public int getExit()
	{
		return exit_tr;
	}
	
}
