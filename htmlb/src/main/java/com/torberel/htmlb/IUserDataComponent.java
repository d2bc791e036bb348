package com.torberel.htmlb;

import com.torberel.htmlb.type.AbstractDataType;

/**
 * Implemented by input components whose value can be read as a typed data object.
 */
public interface IUserDataComponent {


	/**
	 * Return the value of an input field as object of type <code>AbstractDataType</code>.
	 * <p/>
	 * @see com.torberel.htmlb.type.AbstractDataType
	 * @see com.torberel.htmlb.type.DataBCD
	 * @see com.torberel.htmlb.type.DataDate
	 * @see com.torberel.htmlb.type.DataInteger
	 * @see com.torberel.htmlb.type.DataString
	 * @see com.torberel.htmlb.type.DataTime
	 * @return <code>AbstractDataType</code>
	 */
    public AbstractDataType getValueAsDataType();

}
