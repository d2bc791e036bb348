package com.torberel.htmlb.validation;

import com.torberel.htmlb.type.AbstractRangeType;

/**
 * This class is the superclass of Validators which are responsible for Perform
 * a range check.
 *
 */
public abstract class RangeValidator extends DataTypeValidator {
	
	/**
	 * Creates a JavaScript function call string.
	 * RangeValidators (float, date, time, etc.) call a previously defined function
	 * 
	 * 
	 */
	public String getJavascriptFuncThisParamMinMax(String funcname, String param, String min, String max) {
		// The call is checkFloat(this,"P-,.","1","9"); parameters are quoted without escaping, so
		// they must not contain double quotes.
		StringBuffer s = new StringBuffer(100);
		s.append(funcname);
		s.append("(this,\"");
		s.append(param);
		s.append("\",\"");
		s.append(min);
		s.append("\",\"");
		s.append(max);
		s.append("\")");
		return s.toString();
	}

	/**
	 * Returns minimum value ofRangeType.
	 */
	protected AbstractRangeType getMin() {
		if (getValue() != null) {
			// The value must be an AbstractRangeType, or this cast fails.
			return ((AbstractRangeType) getValue()).getMin();
		} else {
			return null;
		}
	}

	/**
	 * Returns maximum value ofRangeType.
	 */
	protected AbstractRangeType getMax() {
		if (getValue() != null) {
			return ((AbstractRangeType) getValue()).getMax();
		} else {
			return null;
		}
	}
}
