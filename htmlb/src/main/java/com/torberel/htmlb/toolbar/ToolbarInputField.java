/*
 * Holds a toolbar text input's value as a typed data object (string, date, time, BCD or integer)
 * whose type is fixed on first use. The value starts null. setType, setValue or any typed getter
 * creates the data object. A later call for a different type throws IllegalStateException through
 * throwNewIllegalDataState. The type travels with the form: getEncodedIdForForm appends a
 * form-assigned class number to the id, and initFromShortId reads it back to recreate an empty
 * instance. initFromPageContext then fills that instance from the submitted text. getAllValidators
 * combines a length check, the type's validator and the application validator.
 */
package com.torberel.htmlb.toolbar;

import com.torberel.htmlb.EventValidationComponent;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enums.DataType;
import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.enums.HorizontalTextAlignment;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.type.DataBCD;
import com.torberel.htmlb.type.DataDate;
import com.torberel.htmlb.type.DataInteger;
import com.torberel.htmlb.type.DataString;
import com.torberel.htmlb.type.DataTime;
import com.torberel.htmlb.type.TypeFormatter;
import com.torberel.htmlb.util.Log;
import com.torberel.htmlb.util.StringUtils;
import com.torberel.htmlb.validation.LengthValidator;
import com.torberel.htmlb.validation.Validator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ToolbarInputField extends EventValidationComponent
{
	public ToolbarInputField(String id)
	{
		setId(id);
		// Input fields start left aligned and with value encoding switched on, overriding the
		// false default of valueEncode.
		setHAlignExt(HorizontalTextAlignment.LEFT);
		setValueEncode (true);
	}

	private int maxLength; //0 means no limitation
	public int getMaxLength()
	{
		return maxLength;
	}

	public void setMaxLength(int maxLength)
	{
		this.maxLength = maxLength;
	}

	private String width;
	public String getWidth()
	{
		return width;
	}

	public void setWidth(String width)
	{
  		this.width = StringUtils.addUnit(width, "px");
	}

	/**
	 * Example: a DataDate value whose class the form numbers 3 turns an inherited id "f1" into
	 * "f1_3". Values that are not data types leave the id unchanged.
	 */
	protected String getEncodedIdForForm(Form theForm)
	{
		String result       = super.getEncodedIdForForm(theForm);

		if (value instanceof AbstractDataType)
		{
			String dataTypeId = Integer.toString(theForm.getIdForClass(value.getClass()));
			result = result + "_" + dataTypeId;
		}
		return result;
	}

	/**
	 * Reverses getEncodedIdForForm: the text after the first underscore is the class number. Ids
	 * without an underscore leave value untouched.
	 */
	protected void initFromShortId(IPageContext pc, String id)
	{
		if (id != null)
		{
			int index = id.indexOf("_");
			if (index >= 0)
			{
				// Cleared first, so when the number does not parse or the class cannot be
				// instantiated, value stays null and the failure is only logged at debug level.
				value = null;
				
				String dataTypeId = id.substring(index + 1);
				try
				{
					int intId = Integer.parseInt(dataTypeId);
					// The number is resolved against the page context's old form, so it must carry
					// the same class numbering that was used when encoding.
					Class dataClass = pc.getOldForm().getClassForId(intId);
					value = (AbstractDataType) dataClass.newInstance();
				}
				catch (NumberFormatException e)
				{
					Log.getLogLocation(false).debugT("TollbarInputField","initFromShortId NumberFormatException "+e.getMessage());
				}
				catch (InstantiationException e)
				{
					Log.getLogLocation(false).debugT("TollbarInputField","initFromShortId InstantiationException "+e.getMessage());
				}
				catch (IllegalAccessException e)
				{
					Log.getLogLocation(false).debugT("TollbarInputField","initFromShortId IllegalAccessException "+e.getMessage());
				}
			}
		}
	}
  
	protected void initFromPageContext(IPageContext pc, String baseId)
	{
		// This local value shadows the field, whose typed object is reached as this.value. A
		// missing parameter leaves the field unchanged.
		String value = pc.getParameter(baseId);
		if (value != null)
		{
			// BCD text is parsed against the request's locale.
			if (this.value instanceof DataBCD)
			{
				((DataBCD) this.value).setValue(value, pc.getLocale());
			}
			else if (this.value instanceof DataDate)
			{
				// Dates use the locale's DATE format from TypeFormatter, cast to SimpleDateFormat.
				// Text that does not parse falls back to setValue, which hands the raw string to
				// the existing DataDate.
				SimpleDateFormat sdf = 
						(SimpleDateFormat) TypeFormatter.getFormatExt(pc.getLocale(),DataType.DATE);
				try
				{
					Date d = sdf.parse(value);
					((DataDate)this.value).setValue(d);
				}
				catch (ParseException ex)
				{
					setValue(value);
				}
				
			}
			else
				setValue(value);
		}
	}

	// ----------------- Data access ---------------------------------------------------
	public Object getValue()
	{
		return value;
	}
	/**
	 * Three cases. An existing data object takes the new value itself. Otherwise, a data-object
	 * argument is adopted when the field is empty or holds the same class, and any other class
	 * throws. Any other argument goes to getString, which creates a DataString when the field is
	 * null.
	 */
	public void setValue(Object value)
	{
		if (this.value instanceof AbstractDataType)
		{
			((AbstractDataType) this.value).setValue(value);
		}
		else
		{
			if (value instanceof AbstractDataType)
			{
				//if this.value is not set -> take the new value
				if (this.value == null)
					this.value = value;
				else
				{
					if (this.value.getClass().equals(value.getClass()))
					{
						this.value = value;
					}
					else
					{
						throwNewIllegalDataState();
					}
				}
			}
			else
			{
				getString().setValue(value);
			}
		}
	}

	public void setType(com.torberel.htmlb.enum_.DataType type)
	{
		setTypeExt(type.getEnumExt());
	}

	/**
	 * When the held data object has a different type, a new instance of the requested type is
	 * filled from the old object's toString(). When the type is the same, the current object is
	 * kept. A value that is not a data object is wrapped in a new instance of the requested type.
	 */
	public void setTypeExt(DataType type)
	{
		if (value == null)
			value = AbstractDataType.getInstanceExt(type);
		else
		{
			if (value instanceof AbstractDataType)
			{
				if (!type.equals(((AbstractDataType) value).getTypeExt()))
				{
					AbstractDataType newValue =
						AbstractDataType.getInstanceExt(type);
					newValue.setValue(
						((AbstractDataType) value).toString());
					value = newValue;
				}
			}
			else
			{
				AbstractDataType newValue = AbstractDataType.getInstanceExt(type);
				newValue.setValue(value);
				value = newValue;
			}
		}
	}

	public com.torberel.htmlb.enum_.DataType getType()
	{
		DataType tempType = getTypeExt();
		if(tempType==null)
			return null;
		return com.torberel.htmlb.enum_.DataType.getEnumByString(tempType.getStringValue());
	}

	/**
	 * Returns null while value is null.
	 */
	public DataType getTypeExt()
	{
		if (value instanceof AbstractDataType)
		{
			return ((AbstractDataType) value).getTypeExt();
		}
		else
			return null;
	}

	// --------------- DataMethods -----------------------------------------------------
	// --- String
	public void setString(Object value)
	{
		// Same pattern in all five typed setters. An instance of the matching class replaces an
		// empty or same-class value. Anything else goes to the typed getter, which creates that
		// type when empty and throws when another type is already held.
		if (value instanceof DataString)
		{
			if (this.value == null || (this.value instanceof DataString))
			{
				this.value = value;
			}
			else
			{
				getString().setValue(value);
			}
		}
		else
		{
			getString().setValue(value);
		}
	}
	/**
	 * Creates the DataString lazily, so even reading through this getter fixes the field's type.
	 * The final return is never reached, because throwNewIllegalDataState always throws.
	 */
	public DataString getString()
	{
		if (value == null)
			value = new DataString();
		if (value instanceof DataString)
			return (DataString) value;
		else
			throwNewIllegalDataState();
		return null;
	}
	// --- Date
	public void setDate(Object date)
	{
		if (date instanceof DataDate)
		{
			if (value == null || (value instanceof DataDate))
			{
				value = date;
			}
			else
			{
				getDate().setValue(date);
			}
		}
		else
		{
			getDate().setValue(date);
		}
	}
	/**
	 * Same lazy creation and type check as getString, for DataDate.
	 */
	public DataDate getDate()
	{
		if (value == null)
			value = new DataDate();
		if (value instanceof DataDate)
			return (DataDate) value;
		else
			throwNewIllegalDataState();
		return null;
	}
	// --- Time
	public void setTime(Object time)
	{
		if (time instanceof DataTime)
		{
			if (value == null || (value instanceof DataTime))
			{
				value = time;
			}
			else
			{
				getTime().setValue(time);
			}
		}
		else
		{
			getTime().setValue(time);
		}
	}
	/**
	 * Same lazy creation and type check as getString, for DataTime.
	 */
	public DataTime getTime()
	{
		if (value == null)
			value = new DataTime();
		if (value instanceof DataTime)
			return (DataTime) value;
		else
			throwNewIllegalDataState();
		return null;
	}
	// --- BCD
	public void setBCD(Object bcd)
	{
		if (bcd instanceof DataBCD)
		{
			if (value == null || (value instanceof DataBCD))
			{
				value = bcd;
			}
			else
			{
				getBCD().setValue(bcd);
			}
		}
		else
		{
			getBCD().setValue(bcd);
		}
	}
	/**
	 * Same lazy creation and type check as getString, for DataBCD.
	 */
	public DataBCD getBCD()
	{
		if (value == null)
			value = new DataBCD();
		if (value instanceof DataBCD)
			return (DataBCD) value;
		else
			throwNewIllegalDataState();
		return null;
	}
	// --- Integer
	public void setInteger(Object integer)
	{
		if (integer instanceof DataInteger)
		{
			if (value == null || (value instanceof DataInteger))
			{
				value = integer;
			}
			else
			{
				getInteger().setValue(integer);
			}
		}
		else
		{
			getInteger().setValue(integer);
		}
	}
	/**
	 * Same lazy creation and type check as getString, for DataInteger.
	 */
	public DataInteger getInteger()
	{
		if (value == null)
			value = new DataInteger();
		if (value instanceof DataInteger)
			return (DataInteger) value;
		else
			throwNewIllegalDataState();
		return null;
	}
	// --------------- Utils
	private void throwNewIllegalDataState()
	{
		// The message names the held type. When value is null, name stays null and the message
		// ends in "null".
		String name = null;
		if (value instanceof AbstractDataType)
		{
			name = "type "+((AbstractDataType) value).getTypeExt().toString();
		}
		else if (value != null)
		{
			name = value.getClass().getName();
		}
		String s = "InputField is already defined for value of " + name;
		throw new IllegalStateException(s);
	}

	public AbstractDataType getValueAsDataType()
	{
		// A null value returns null.
		return (AbstractDataType) value;
	}
	public ArrayList getAllValidators()
	{
		Validator typeValidator =null;
		Validator appValidator = getValidator();
		int maxlength=getMaxLength();
		// With no explicit limit and a STRING type, the DataString's own length is used. Example:
		// maxLength 0 and a string length of 20 yield LengthValidator(20).
		if (maxlength==0	&& getTypeExt()==DataType.STRING)
		{
			DataString string=(DataString) getValue();
			maxlength=string.getLength();
		}
		
		// Any error while fetching the type validator, including a NullPointerException when value
		// is null, is only logged, and typeValidator stays null.
		try
		{
			typeValidator=getValueAsDataType().getValidator();
		}
		catch (Exception ex)
		{
			Log.getLogLocation(false).debugT("TollbarInputField","getAllValidators "+ex.getMessage());
		}
		// With neither a type nor an application validator the result is null, even when a length
		// limit exists.
		if(typeValidator==null && appValidator==null) return null;
		ArrayList list= new ArrayList();
		// List order is length, then type, then application validator. Example: maxLength 10 and a
		// type validator give two entries.
		if (maxlength>0) list.add (new LengthValidator(maxlength));
		if (typeValidator!=null) list.add(typeValidator);
		if (appValidator!=null) list.add(appValidator);
		return list;
	}

	/**
	 * Starts null; the typed setters and getters store data objects here and refuse to switch to a
	 * different type.
	 */
	private Object value;
	private String labelText;
	boolean valueEncode;

	private HorizontalTextAlignment align;

  /**
   * The constructor sets LEFT, so null appears only after setHAlignExt(null).
   */
  public com.torberel.htmlb.enum_.HorizontalTextAlignment getHAlign()
  {
	  if(align==null) return null;
	else return com.torberel.htmlb.enum_.HorizontalTextAlignment.getEnumByString(getHAlignExt().getStringValue());
  }

	public void setHAlign(com.torberel.htmlb.enum_.HorizontalTextAlignment alignment)
	{
		// A null argument throws NullPointerException from getEnumExt.
		setHAlignExt(alignment.getEnumExt());
	}



	public HorizontalTextAlignment getHAlignExt()
	{
		return align;
	}

	  
	public void setHAlignExt(HorizontalTextAlignment alignment)
	{
		align = alignment;
	}
	

	  
	public static final String UI_ID = "ToolbarInputField";

	public String getUI()
	{
		return UI_ID;
	}
		public String getLabelText()
		{
			return labelText;
		}
	  
		public void setLabelText(String text)
		{
			labelText = text;
		}

	public boolean getValueEncode()
	{
	return valueEncode;
	}

	public void setValueEncode(boolean valueEncode)
	{
	this.valueEncode = valueEncode;
	}

	public com.torberel.htmlb.enum_.ForcedTextDirection getTextDirection()
	{
	  	// Starts as INHERIT, so null is returned only after setTextDirectionExt(null).
	  	if (textDirection == null) {
			return null;
		} else {
		  	return com.torberel.htmlb.enum_.ForcedTextDirection.getEnumByString(getTextDirectionExt().getStringValue());
		}
	}

	  public void setTextDirection(com.torberel.htmlb.enum_.ForcedTextDirection textDirection)
	  {
	  	// A null argument throws NullPointerException from getEnumExt.
	  	setTextDirectionExt(textDirection.getEnumExt());
	  }


	private ForcedTextDirection textDirection=ForcedTextDirection.INHERIT;

	public ForcedTextDirection getTextDirectionExt()
	{
		return textDirection;
	}

	  
	public void setTextDirectionExt(ForcedTextDirection textDirection)
	{
		this.textDirection = textDirection;
    }
}
