package de.dalremex.coordination.metamodel;

/**
 * A class representing the MyMerge.
 */
public  class MyMerge extends MyDiagramItem
{
	/**
	 * Shared by all merges and never decremented, so names run MERGE1, MERGE2 and so on.
	 */
	private static int count = 0;
	
	

	public MyMerge()
	{
		count++;
		setName("MERGE"+count);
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
		// The type name differs from the class name; MyTransition.getType relies on the same
		// pairing.
		return "FlowFinalNode";
	}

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
