package com.torberel.htmlb.toolbar;

import com.torberel.htmlb.EventValidationComponent;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.type.DataBCD;
import com.torberel.htmlb.type.DataDate;
import com.torberel.htmlb.type.DataInteger;
import com.torberel.htmlb.type.DataString;
import com.torberel.htmlb.type.DataTime;
import com.torberel.htmlb.type.TypeFormatter;
import com.torberel.htmlb.validation.LengthValidator;
import com.torberel.htmlb.validation.Validator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 *
 *         Each InputField has a value attribute which can be used for input checks.
 *         <p>
 *         The value can be defined as a String or an AbstractDataType.
 *         </p>
 *         <p>
 *         Due to the dynamic Object nature of the value attribute, it is an instance
 *         of a specific type and cannot become an instance of another type.
 *         </p>
 *
 */
public class ToolbarInputField extends EventValidationComponent
{
	public final static String UI_ID = "ToolbarInputField";

	private String id;
	private int maxLength;
	private boolean enabled = true;
	private String width;
	private Object value;
	private String labelText;
	boolean valueEncode;
	
	/**
	 * Creates a new InputField with a specified name.
	 * The name of an InputField is used as its ID.
	 */
	public ToolbarInputField(String name)
	{
		setId(name);
	}



	public int getMaxLength()
	{
		return maxLength;
	}

	public void setMaxLength(int param)
	{
		maxLength = param;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean b)
	{
		enabled = b;
	}


	public String getWidth()
	{
		return width;
	}

	public void setWidth(String width)
	{
		this.width = width;
	}

	//define data types not via name, but instead via id
	//because the data type is part of the identity of the input field
	protected String getEncodedIdForForm(Form theForm)
	{
		// The suffix appended here is what initFromShortId later splits off after the last
		// underscore.
		String result = super.getEncodedIdForForm(theForm);
		if ((value != null) && (value instanceof AbstractDataType))
		{
			// The number comes from the form, so it only maps back to a class through the same
			// form, which is why initFromShortId asks the old form.
			String dataTypeId = Integer.toString(theForm.getIdForClass(value.getClass()));
			return result + "_" + dataTypeId;
		}
		else
			return result;
	}
	
	protected void initFromShortId(IPageContext pc,String id)
	{
		if (id != null)
		{
			int index = id.lastIndexOf("_");
			if (index>=0) 
			{
				// The old value is dropped before parsing, so if the suffix is not a number or
				// cannot be instantiated the field ends up with no value at all.
				value = null;
				String dataTypeId = id.substring(index+1);
				//the encoding for data types depends on the form
				try
				{				
					 // Example: an id "name_3" yields "3", which the old form maps back to a data
					 // type class.
					 int intId = Integer.parseInt(dataTypeId);
					 Class dataClass = pc.getOldForm().getClassForId(intId);
					 //create a new data type instance without a value
					 //because the value is taken from the page context later
					 value = (AbstractDataType)dataClass.newInstance();
				}
				catch(NumberFormatException e)
				{
					//error: no integer
					e.printStackTrace();
				}
				catch(InstantiationException e)
				{
					//error: no constructor
					//there must be a public default constructor!
					e.printStackTrace();						
				}
				catch(IllegalAccessException e)
				{
					//error: wrong access right (e.g. protected)
					//the constructor of a data type instance must be public!
					e.printStackTrace();						
				}
			}
		}		
	}
	
	/**
	 * Must run after initFromShortId so that the typed value already exists and the submitted text
	 * is parsed into it instead of into a string.
	 */
	protected void initFromPageContext(IPageContext pc,String baseId)
	{
		String value = pc.getParameter(baseId);
		// A missing request parameter leaves the current value untouched.
		if (value != null)
		{
			if (this.value instanceof DataBCD)
			{
				((DataBCD)this.value).setValue(value,pc.getLocale());
			}
			else if (this.value instanceof DataDate)
			{
				// Dates are parsed with the locale's date format first; only on failure is the raw
				// text handed to the type's own string setter.
				SimpleDateFormat sdf = (SimpleDateFormat)TypeFormatter.getFormat(pc.getLocale(),DataType.DATE);
				try
				{
					Date d = sdf.parse(value);
					((DataDate)this.value).setValue(d);
				}
				catch (ParseException e)
				{
					//anyway, we try to now get the value hoping that the browser displays it in the correct format
					setValue(value);
				}
			}
			else
			{
				setValue(value);         
			}
		}
	}


	/**
	 * Returns the value of the InputField.
	 * @return value of the InputField, either a data type instance or null.
	 */
	public Object getValue()
	{
		return value;
	}

	/**
	 * Sets the value of the InputField.
	 * @param value	A value of an AbstractDataType or a String.
	 * If the value is not a data type instance then the value will
	 * be set as a String.
	 */
	public void setValue(Object value)
	{
		// Once a data type instance is held, every later value is passed into it, so the field's
		// type never changes here; a data type argument is handed to that instance's setter rather
		// than replacing it.
		if (this.value instanceof AbstractDataType)
		{
			((AbstractDataType)this.value).setValue(value);
		}
		else if (value instanceof AbstractDataType)
		{
			// A data type instance replaces the value only when none is set or it is the same
			// class; a different class throws IllegalStateException.
			if (this.value==null)
			{
				this.value = value;
			}
			else if (this.value.getClass().equals(value.getClass()))
			{
				this.value = value;
			}
			else
			{
				throwNewIllegalDataState();
			}
		}
		else
		{
			// Any other value makes the field a string field, or throws if it already holds a
			// non-string type.
			getString().setValue(value);
		}

	}


	/**
	 * Sets the data type of an InputField
	 * @param type	any of the data types.
	 */
	public void setType(DataType type)
	{
		// Unlike setValue, this converts between types: the old value is carried over through its
		// string form into a new instance.
		if (value == null)
		{
			// AbstractDataType.getInstance returns null for an unregistered type, leaving the
			// value null.
			value = (Object)AbstractDataType.getInstance(type);
		}
		else if (value instanceof AbstractDataType)
		{
			if (!type.equals(((AbstractDataType)value).getType()))
			{
				AbstractDataType newValue = AbstractDataType.getInstance(type);
				newValue.setValue(((AbstractDataType)value).toString());
				value = newValue;
			}
		}
		else
		{
			AbstractDataType newValue = AbstractDataType.getInstance(type);
			newValue.setValue(value);
			value = newValue;
		}
	}


	/**
	 * Returns the data type of the inputField.
	 * @return the data type.
	 */
	public DataType getType()
	{
		if (value instanceof AbstractDataType)
		{
			return ((AbstractDataType)value).getType();
		}
		else
		{
			return null;
		}
	}


	/**
	 * Use this only if you really need to set the
	 * value as a String.
	 * @param value	a DataString or a value for the DataString.
	 */
	public void setString(Object value)
	{
		// A DataString replaces the value only if the field is empty or already a string;
		// otherwise the argument goes to getString, which throws on another type.
		if ((value instanceof DataString) && (this.value == null || (this.value instanceof DataString)))
		{
			this.value = value;
		}
		else
		{
			getString().setValue(value);
		}
	}

	/**
	 * Returns  the data type instance DataString of an InputField.
	 * @return the data type instance; an IllegalStateException is thrown
	 * if the field holds another type.
	 */
	public DataString getString()
	{
		// The getters for each type create an empty instance lazily, which fixes the field to that
		// type from then on.
		if (value == null)
		{
			value = new DataString();
		}
		if (value instanceof DataString)
		{
			return (DataString)value;
		}
		else
		{
			throwNewIllegalDataState();
			// Required by the compiler, since it cannot see that throwNewIllegalDataState always
			// throws.
			return null; // never reached
		}
	}




	/**
	 * Sets a new DataDate or the date value for an existing <CODE>DataDate</CODE>.
	 * @param date a DataDate or a value for the DataDate.
	 */
	public void setDate(Object date)
	{
		if ((date instanceof DataDate) && (value == null || (value instanceof DataDate)))
		{
			value = (Object)date;
		}
		else
		{
			getDate().setValue(date);
		}
	}


	/**
	 * Gets the current date value or it creates
	 * a new instance of a date and returns it.
	 * @return a data type instance DataDate; an IllegalStateException
	 * is thrown if the field holds another type.
	 */
	public DataDate getDate()
	{
		if (value == null)
		{
			value = new DataDate();
		}
		if (value instanceof DataDate)
		{
			return (DataDate)value;
		}
		else
		{
			throwNewIllegalDataState();
			return null; // never reached
		}
	}


	/**
	 * Sets a new DataTime or the time value for an existing DataTime.
	 * @param time	a DataTime or a value for the DataTime.
	 */
	public void setTime(Object time)
	{
		if ((time instanceof DataTime) && (value == null || (value instanceof DataTime)))
		{
			value = (Object)time;
		}
		else
		{
			getTime().setValue(time);
		}
	}


	/**
	 * Returns a DataTime value of an InputField.
	 * @return a DataTime instance.
	 */
	public DataTime getTime()
	{
		if (value == null)
		{
			value = new DataTime();
		}
		if (value instanceof DataTime)
		{
			return (DataTime)value;
		}
		else
		{
			throwNewIllegalDataState();
			return null; // never reached
		}
	}


	/**
	 * Sets a new DataBCD or the value for an existing DataBCD.
	 * @param bcd	a DataBCD instance or a value for the DataBCD.
	 */
	public void setBCD(Object bcd)
	{
		if ((bcd instanceof DataBCD) && (value == null || (value instanceof DataBCD)))
		{
			value = bcd;
		}
		else
		{
			getBCD().setValue(bcd);
		}
	}


	/**
	 * Returns the current DataBCD value, creating one if no value is set.
	 * @return DataBCD instance.
	 */
	public DataBCD getBCD()
	{
		if (value == null)
		{
			value = new DataBCD();
		}
		if (value instanceof DataBCD)
		{
			return (DataBCD)value;
		}
		else
		{
			throwNewIllegalDataState();
			return null; // never reached
		}
	}



	/**
	 * Sets a new value to a DataInteger value of an InputField
	 * @param integer	an integer
	 */
	public void setInteger(Object integer)
	{
		if ((integer instanceof DataInteger) && (value == null || (value instanceof DataInteger)))
		{
			value = integer;
		}
		else
		{
			getInteger().setValue(integer);
		}
	}



	/**
	 * Returns the DataInteger value of an InputField.
	 * @return the integer as an DataInteger instance.
	 */
	public DataInteger getInteger()
	{
		if (value == null)
		{
			value = new DataInteger();
		}
		if (value instanceof DataInteger)
		{
			return (DataInteger)value;
		}
		else
		{
			throwNewIllegalDataState();
			return null; //never reached
		}
	}


	/**
	 * Throw an exception which contains the type Name
	 */
	private void throwNewIllegalDataState()
	{
		// Name stays null only when no value is set, giving a message ending in "null".
		String name = null;
		if (value instanceof AbstractDataType)
		{
			name = "type " + ((AbstractDataType)value).getType().toString();
		}
		else if (value != null)
		{
			name = value.getClass().getName();
		}
		String s = "InputField is already defined for value of ";
		throw new IllegalStateException(s + name);
	}

	/**
	* Get the value of the InputField as data type.
	* @return the value of the InputField as data type.
	*/
	public AbstractDataType getValueAsDataType()
	{
		// Throws ClassCastException if the value is not a data type; the value may also be null.
		return (AbstractDataType)value;
	}

	/**
	 * Collects the length, data type and application validators of the field.
	 */
	public ArrayList getAllValidators()
	{
		Validator typeValidator = null;
		Validator appValidator = getValidator();
		int maxlength = getMaxLength();
		// With no explicit maximum, a string field's own length is used as the limit.
		if (maxlength == 0 && getType() == DataType.STRING)
		{
			DataString string = (DataString)getValue();
			maxlength = string.getLength();
		}

		// Any exception, including a null value, just leaves the field without a type validator.
		try
		{
			typeValidator = getValueAsDataType().getValidator();
		}
		catch (Exception ex)
		{}

		// The length validator is added only alongside a type or application validator; a length
		// limit alone returns null.
		if (typeValidator != null || appValidator != null )
		{
			ArrayList list = new ArrayList();
			if (maxlength > 0)
				list.add(new LengthValidator(maxlength));

			if(typeValidator != null)
				list.add(typeValidator);

			if (appValidator != null)
				list.add(appValidator);

			return(list);
		}
		// Callers get null, not an empty list, when there is nothing to validate.
		return(null);
	}


	public String getLabelText()
	{
		return labelText;
	}

	public void setLabelText(String labelText)
	{
		this.labelText = labelText;
	}

	public String getUI()
	{
		return UI_ID;
	}
	
	public boolean getValueEncode()
	{
		return valueEncode;
	}
}
