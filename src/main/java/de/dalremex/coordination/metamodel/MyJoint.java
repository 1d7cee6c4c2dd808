package de.dalremex.coordination.metamodel;

/**
 * A class representing the MyJoint.
 */
public  class MyJoint extends MyDiagramItem
{
	/**
	 * Shared by all joints and never decremented, so names run JOINT1, JOINT2 and so on.
	 */
	private static int count = 0;
	
	public MyJoint()
	{
		count++;
		setName("JOINT"+count);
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
		return "JoinNode";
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
	/**
	 * Reset to 0 by removeAllTransitions when a transition leaving this joint is removed.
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
