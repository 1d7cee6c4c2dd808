package de.dalremex.coordination.metamodel;

/**
 * A class representing the MyFork.
 */
public  class MyFork extends MyDiagramItem
{
	/**
	 * Shared by all forks; it only grows, so each new fork gets the next number, e.g. the third
	 * fork is named FORK3.
	 */
	private static int count = 0;
	
	

	public MyFork()
	{
		count++;
		setName("FORK"+count);
		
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
		return "ForkNode";
	}
	
	
	/**
	 * Plain counter set from outside; removeAllTransitions resets it to 0.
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
