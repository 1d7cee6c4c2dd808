package de.dalremex.coordination.metamodel;

/**
 * A class representing the MyNop.
 */
public  class MyNop extends MyDiagramItem
{
	/**
	 * Shared by all nops and never decremented, so names run NOP1, NOP2 and so on.
	 */
	private static int count = 0;
	
	

	public MyNop()
	{
		count++;
		setName("NOP"+count);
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
		return "DecisionNode";
	}

	

	

	

}
