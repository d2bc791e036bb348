/*
 * Gives DataBCD, DataDate and DataInteger an optional lower and upper bound, each stored as
 * another range-typed value and null until set.
 */
package com.torberel.htmlb.type;

public abstract class AbstractRangeType extends AbstractDataType
{
	private AbstractRangeType min;
	private AbstractRangeType max;
	
	public AbstractRangeType getMin()
	{
		return min;
	}
	public void setMin(AbstractRangeType param)
	{
		min = param;
	}

	public AbstractRangeType getMax()
	{
		return max;
	}
	public void setMax(AbstractRangeType param)
	{
		max = param;
	}

}
