// Plain stand-in for the host editor's transition guard; not part of the plug-in.
package de.uni_paderborn.fujaba.uml;

import de.uni_paderborn.fujaba.asg.ASGElement;

/**
 * A guard: its type number, a boolean expression, and the element it guards.
 */
public class UMLTransitionGuard extends ASGElement
{
	private int type;

	private String boolExpr;

	private ASGElement revGuard;

	public UMLTransitionGuard( int type, String boolExpr, ASGElement revGuard )
	{
		this.type = type;
		this.boolExpr = boolExpr;
		this.revGuard = revGuard;
	}

	public int getType()
	{
		return type;
	}

	public void setType( int type )
	{
		this.type = type;
	}

	public String getBoolExpr()
	{
		return boolExpr;
	}

	public void setBoolExpr( String boolExpr )
	{
		this.boolExpr = boolExpr;
	}

	public void setRevGuard( ASGElement revGuard )
	{
		this.revGuard = revGuard;
	}
}
