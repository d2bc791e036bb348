package com.torberel.htmlb.validation;

import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.type.AbstractDataType;

import java.util.HashMap;

/**
 * The DataTypeValidatorFactory factory class instantiates the Validator for
 * the transferred DataType instance. Validators can be registered for any new
 * DataType, or existing ones can be overwritten and adapted accordingly.
 *
 */
public class DataTypeValidatorFactory {
    /**
     * Created lazily because registerDataType may run before this class's static initializer has
     * assigned it.
     */
    private static HashMap dataTypes;
    private int attribute;

	/**
	 * These fields cache each loaded class so that the static block loads every validator class
	 * only once.
	 */
	static java.lang.Class floatValidatorClass;
	static java.lang.Class dateValidatorClass;
	static java.lang.Class timeValidatorClass;
	static java.lang.Class integerValidatorClass;
	static java.lang.Class stringValidatorClass;

    static {
      	// A missing validator class becomes a NoClassDefFoundError, which makes the whole factory
      	// class fail to initialize.
      	registerDataType(DataType.BCD, floatValidatorClass == null ? (floatValidatorClass = loadClass("com.torberel.htmlb.validation.FloatValidator")) : floatValidatorClass);
		registerDataType(DataType.DATE, dateValidatorClass == null ? (dateValidatorClass = loadClass("com.torberel.htmlb.validation.DateValidator")) : dateValidatorClass);
		registerDataType(DataType.TIME, timeValidatorClass == null ? (timeValidatorClass = loadClass("com.torberel.htmlb.validation.TimeValidator")) : timeValidatorClass);
		registerDataType(DataType.INTEGER, integerValidatorClass == null ? (integerValidatorClass = loadClass("com.torberel.htmlb.validation.IntegerValidator")) : integerValidatorClass);
		registerDataType(DataType.STRING, stringValidatorClass == null ? (stringValidatorClass = loadClass("com.torberel.htmlb.validation.StringValidator")) : stringValidatorClass);
	}

	/**
	 * Any new DataType can be registered here, or existing ones can be
	 * overwritten and adapted accordingly.
	 *
	 * @param theDataTypeEnum id of the DataType
	 * @param thisClass class of the Validator for this datatype; the Validator must be a subclassed
	 * DataTypeValidator
	 */
	public static void registerDataType(DataType theDataTypeEnum, java.lang.Class thisClass) {
		if (dataTypes == null) {
			dataTypes = new HashMap();
		}
		// A second registration for the same DataType replaces the earlier class.
		dataTypes.put(theDataTypeEnum, thisClass);
	}

	/**
	 * This Factory method instantiates the Validator for the transferred DataType instance.

	* @param value the DataType instance for which the Validator is instantiated
	 */
	public static DataTypeValidator getInstance(AbstractDataType value) throws NoDataTypeValidatorDefinedException {
		DataTypeValidator instance = null;

		// If nothing was ever registered, this returns null instead of throwing.
		if (dataTypes != null) {
			// A null value throws NullPointerException here; lookup uses the DataType's equals and
			// hashCode.
			Class myClass = (java.lang.Class) dataTypes.get(value.getType());
			if (myClass == null) {
				throw new NoDataTypeValidatorDefinedException(value.getType());
			} else
				try {
					// The class needs a public no-argument constructor, or this throws the same
					// exception as an unregistered type.
					instance = (DataTypeValidator) myClass.newInstance();
					instance.setValue(value);
				} catch (InstantiationException e) {
					throw new NoDataTypeValidatorDefinedException(value.getType());
				} catch (IllegalAccessException e) {
					throw new NoDataTypeValidatorDefinedException(value.getType());
				}
		}
		return instance;
	}

	static java.lang.Class loadClass(String className)
	{
		try
		{
			return java.lang.Class.forName(className);
		}
		catch (java.lang.ClassNotFoundException e){
			// Rethrown as an Error because static initializers cannot throw checked exceptions.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
