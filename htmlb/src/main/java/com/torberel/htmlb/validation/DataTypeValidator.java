package com.torberel.htmlb.validation;

import com.torberel.htmlb.type.AbstractDataType;

/**
 * This class is the abstract base class for all specific Validator
 * classes representing the individual DataTypes (enum_.DataType).
 * The appropriate subclass can be instantiated using the Factory.
 *
 */
public abstract class DataTypeValidator extends Validator {

	/**
	 * Null until setValue is called; the factory sets it right after creating the instance.
	 */
	private AbstractDataType value = null;


	public void setValue(AbstractDataType value) {
		this.value = value;
	}


	/**
	 * Subclasses cast this to their own value type, so it must match the registered DataType.
	 */
	public AbstractDataType getValue() {
		return value;
	}
}
