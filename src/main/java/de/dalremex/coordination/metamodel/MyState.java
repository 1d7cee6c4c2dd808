package de.dalremex.coordination.metamodel;

/**
 * A class representing the MyState; its name is one of the reconfiguration diagrams' names.
 */
public  class MyState extends MyDiagramItem
{
	/**
	 * The name goes through setName, so a subclass override of setName also applies here.
	 */
	public MyState(String name)
	{
		setName(name);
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
}
