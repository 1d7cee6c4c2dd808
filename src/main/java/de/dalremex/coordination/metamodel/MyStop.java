package de.dalremex.coordination.metamodel;

/**
 * A class representing the MyStop.
 */
public  class MyStop extends MyDiagramItem
{
	/**
	 * Shared by all stops and never decremented, so names run STOP1, STOP2 and so on.
	 */
	private static int count = 0;
	
	

	public MyStop()
	{
		count++;
		setName("STOP"+count);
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
		return "ActivityFinalNode";
	}

	/**
	 * Reset to 0 by removeAllTransitions when a transition entering this stop is removed.
	 */
	int entry_tr;
	public void setEntry(int val)
	{
		entry_tr = val;
	}
	
	public int getEntry()
	{
		return entry_tr;
	}
}
