package com.torberel.htmlb.type;

import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.util.EmptyEnumeration;
import com.torberel.htmlb.validation.DataTypeValidatorFactory;
import com.torberel.htmlb.validation.NoDataTypeValidatorDefinedException;
import com.torberel.htmlb.validation.Validator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * Base class of the HTMLBusiness data types.
 * <P>The available data types for the HTMLBusiness
 * framework can be extended. They are identified (registered) by a data type and a class which
 * extends the <CODE>AbstractDataType</CODE> class.
 * </P>
 *
 *
 * @see com.torberel.htmlb.enum_.DataType
 */
public abstract class AbstractDataType
{
	//use HashMap to store the data type,class pairs
	private static HashMap dataTypes;
	static Class dataBCDClass;
	static Class dataDateClass;
	static Class dataTimeClass;
	static Class dataStringClass;
	static Class dataBooleanClass;
	static Class dataIntegerClass;
	/**
	 * Runs at class load, so the six built-in types are registered before any registerDataType
	 * call from outside; a later call for the same DataType replaces the class.
	 */
	static
	{	//register the built-in data types
		// The null checks only guard against repeated lookup; on first load each field is still
		// null, so each class is loaded once.
		registerDataType(DataType.BCD, dataBCDClass == null ? (dataBCDClass =
				loadClass("com.torberel.htmlb.type.DataBCD")) : dataBCDClass);
		registerDataType(DataType.DATE, dataDateClass == null ? (dataDateClass =
				loadClass("com.torberel.htmlb.type.DataDate")) : dataDateClass);
		registerDataType(DataType.TIME, dataTimeClass == null ? (dataTimeClass =
				loadClass("com.torberel.htmlb.type.DataTime")) : dataTimeClass);
		registerDataType(DataType.STRING, dataStringClass == null ? (dataStringClass =
				loadClass("com.torberel.htmlb.type.DataString")) : dataStringClass);
		registerDataType(DataType.BOOLEAN, dataBooleanClass == null ? (dataBooleanClass =
				loadClass("com.torberel.htmlb.type.DataBoolean")) : dataBooleanClass);
		registerDataType(DataType.INTEGER, dataIntegerClass == null ? (dataIntegerClass =
				loadClass("com.torberel.htmlb.type.DataInteger")) : dataIntegerClass);

	}
    /**
     * Currently the value of the data type is valid;
     * always true by default, data types which can validate
     * their values override this.
     * @return true (default) if valid
     */
	public boolean isValid()
	{
		return true;
	}
	/**
	 * Returns the value as a String for the locale of the page context.
	 * By default the locale is passed to toString(Locale).
	 *
	 * @return a String value specific for the page locale
	 */
	public String toString(IPageContext pPageContext)
	{
		return toString(pPageContext.getLocale());
	}

	/**
	 * Note: The default implementation ignores the
	 * locale.
	 * @param locale
	 * @return a String value which may or may not be locale dependent.
	 */
	public String toString(Locale locale)
	{
		return toString();
	}
	/**
	 * Default type setter unspecific for corresponding locale
	 * @param value an Object which can also be a String
	 * @param locale A locale which is ignored by default.
	 */
	public void setValue(Object value,Locale locale)
	{
		setValue(value);
	}
	/**
	 * Default type setter
	 * @param value an Object which can also be a String
	 */
	public abstract void setValue(Object value);
	public abstract boolean isLocaleSpecific();
	public abstract DataType getType();
/**
 * @return a String value of the data type
 */	
	public abstract String getValueAsString();
	
	/**
	 * Not synchronized; the map is created lazily on first registration.
	 */
	public static void registerDataType(DataType name, Class pDataType)
	{
		if (dataTypes == null)
			dataTypes = new HashMap();
		dataTypes.put(name, pDataType);
	}
	/**
	 * Returns the registered data types.
	 * @return an iterator of the registered data types.
	 */
	public static Iterator dataTypes()
	{
		if (dataTypes != null)
		{
			//get keys
			Set mySet = dataTypes.keySet();
			if (mySet != null)
				return mySet.iterator();
		}
		// Returns an empty iterator, never null, so callers can loop without a check.
		return EmptyEnumeration.getInstance();
	}
	/**
	 * Returns a new data type instance if supported, otherwise null.
	 */
	public static AbstractDataType getInstance(DataType name)
	{
		AbstractDataType instance = null;
		if (dataTypes != null)
		{
			Class myClass = (Class)dataTypes.get(name);
			if (myClass != null)
			{
				try
				{
					// Needs a public no-argument constructor; otherwise the failure is swallowed
					// and null is returned.
					instance = (AbstractDataType)myClass.newInstance();
				}
				catch (InstantiationException ie)
				{
					//the class has no default constructor
				}
				catch (IllegalAccessException iae)
				{
					//the class doesn't have a public constructor
				}
			}
		}
		return instance;
	}
	
	/**
	 * Linear search by exact class, so a subclass of a registered type yields null.
	 */
	static DataType getEnumInstance(AbstractDataType name)
	{
		if (dataTypes != null)
		{
			Iterator keys = dataTypes();
			while (keys.hasNext())
			{
				Object key = keys.next();
				Object typeClass = dataTypes.get(key);
				if (typeClass.equals(name.getClass()))
				{
					return (DataType)key;
				}
			}
		}
		return null;
	}

	public Validator getValidator()
	{
		try
		{	
			return DataTypeValidatorFactory.getInstance(this);	
		}
		catch (NoDataTypeValidatorDefinedException ex)
		{
			//no validator without failing
			ex.printStackTrace();
			// A type without a validator logs the stack trace and yields null instead of failing.
			return null;
		}
	}

	/**
	 * Helper method to decouple this class from the concrete instantiation of sub class
	 * @param className Name of the class , be careful that sub class should be public with a no arg constructor
	 * @return A Class
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);

		}
		catch (ClassNotFoundException e)
		{
			// A missing built-in class is turned into an Error, which aborts class initialization.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
