package com.torberel.htmlb.util;

import java.io.IOException;

/**
 * The interface for classes providing the encoding and decoding methods
 */
public interface IHtmlbEncoder
{
	/**
	 * This method should be called to store an internal
	 * byte array for writing the encoded data.
	 * @exception IOException
	 */
	void prepareEncoding() throws IOException;

	/**
	 * Method for adding a string property to a encoding.
	 * @param prop String
	 * @exception IOException
	 */
	void addProperty(String prop) throws IOException;

	/**
	 * Method for adding a enumType property to a encoding.
	 * @param prop enumeration
	 * @exception IOException
	 */
	void addProperty(com.torberel.htmlb.enum_.Enum prop) throws IOException;

	/**
	 * Method for adding a Enum property to an encoding. The
	 * Enum needs to be registered using the EnumTypeMng class.
	 * @param prop Enum
	 * @exception IOException
	 */
	void addPropertyExt(com.torberel.htmlb.enums.Enum prop) throws IOException;

	/**
	 * Method for adding a int property to a encoding.
	 * @param prop int
	 * @exception IOException
	 */
	void addProperty(int prop) throws IOException;

	/**
	 * Method for adding a boolean property to a encoding.
	 * @param prop boolean
	 * @exception IOException
	 */
	void addProperty(boolean prop) throws IOException;

	/**
	 * This method returns this object's encoded data.
	 * @return String encoded data
	 * @exception IOException
	 */
	String getEncodedString() throws IOException;

	/**
	 * This method sets the string which should be decoded.
	 * @param 	Str	String to decode
	 * @exception IOException
	 */
	void prepareDecoding(String Str) throws IOException;

	/**
	 * This method returns the next decoded string.
	 * @return decoded String
	 * @exception IOException
	 */
	String getStringProperty() throws IOException;

	/**
	 * This method returns the next decoded enumType.
	 * @return decoded enumType
	 * @exception IOException
	 */
	com.torberel.htmlb.enum_.Enum getEnumProperty() throws IOException;

	/**
	 * This method returns the next decoded Enum.
	 * @return decoded Enum
	 * @exception IOException
	 */
	com.torberel.htmlb.enums.Enum getEnumPropertyExt() throws IOException;

	/**
	 * This method returns the next decoded integer.
	 * @return decoded integer
	 * @exception IOException
	 */
	int getIntProperty() throws IOException;

	/**
	 * This method returns the next decoded boolean.
	 * @return decoded boolean
	 * @exception IOException
	 */
	boolean getBooleanProperty() throws IOException;

	/**
	 * Clears internal reference to the encoded string to decode
	 * @exception IOException
	 */
	void finishDecoding() throws IOException;
}
