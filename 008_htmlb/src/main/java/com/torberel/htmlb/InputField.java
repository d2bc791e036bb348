package com.torberel.htmlb;

import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.enum_.InputFieldDesign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.type.DataBCD;
import com.torberel.htmlb.type.DataDate;
import com.torberel.htmlb.type.DataInteger;
import com.torberel.htmlb.type.DataString;
import com.torberel.htmlb.type.DataTime;
import com.torberel.htmlb.type.TypeFormatter;
import com.torberel.htmlb.validation.LengthValidator;
import com.torberel.htmlb.validation.RequiredValidator;
import com.torberel.htmlb.validation.Validator;
import com.torberel.htmlb.valuehelp.ValueHelpContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * <code>InputField</code> is the representation of an &lt;input&gt; tag.
 * InputField can be used in two ways: Set the type using setType and then get
 * the data type using getValue.
 * Or set a value of one of the following data types using the typed setters.
 * @see com.torberel.htmlb.type.DataString
 * @see com.torberel.htmlb.type.DataInteger
 * @see com.torberel.htmlb.type.DataBCD
 * @see com.torberel.htmlb.type.DataDate
 * @see com.torberel.htmlb.type.DataTime
 */

public class InputField extends EventValidationComponent implements IUserDataComponent, LabeledComponent
{
    public static final String UI_ID = "InputField";

    /**
     * Holds an AbstractDataType once typed; otherwise null or a plain object until the first typed
     * access.
     */
    Object value;

    String width;

    String tooltip;

    boolean visible;

    boolean valid = true;

    boolean password;

    boolean required;

    boolean labeled;

    int size;

    int maxlength;

    int minlength;

    boolean showHelp;

    /**
     * Default first day of the week; the constructors set it to 1 again.
     */
    int firstDayOfWeek = 1;

    InputFieldDesign design;

    boolean valueEncode;

	boolean sessionParking = false;

	/**
	 * Cleared by setVisible(false), so hidden fields skip validation.
	 */
	boolean requiresValidation = true;
	
	boolean showValueHelp;
	private ValueHelpContext valueHelpContext;

    /**
     * Creates a new <code>InputField</code> with displayed size 20.
     */
    public InputField()
    {
        // Both constructors apply the same defaults; keep them in step when one changes.
        setSize(20);
        setFirstDayOfWeek(1);
        setDesign(InputFieldDesign.STANDARD);
        setVisible(true);
        setRequired(false);
        setValueEncode(true);
    }

    /**
     * Creates a new <code>InputField</code> with name and
     * a displayed size of 20.
     */
    public InputField(String name)
    {
        setId(name);
        setSize(20);
        setFirstDayOfWeek(1);
        setDesign(InputFieldDesign.STANDARD);
        setVisible(true);
        setRequired(false);
        setValueEncode(true);
    }

    /**
     * Returns the UI element of this <code>InputField</code>.
     *
     */
    public String getUI()
    {
        return UI_ID;
    }

    protected String getEncodedIdForForm(Form theForm)
    {
 		// The data type class id is added to the form id, for example "name_3", so the type can be
 		// rebuilt on the next request.
 		String result = super.getEncodedIdForForm(theForm);
 		
 		if (value instanceof AbstractDataType)
 		{
 			String dataTypeId = Integer.toString(theForm.getIdForClass(value.getClass()));
 			return result + "_" + dataTypeId;
 		}
 		return result;
    }

    protected void initFromShortId(IPageContext pc, String id)
    {
 		if ( id != null )
 		{
 			// The text after the first underscore is read as the class id, so the base id must
 			// contain no underscore.
 			int index = id.indexOf("_");
 			if ( index >= 0 )
 			{
 				// Cleared first, so if parsing or instantiation fails the field is left without a
 				// value and the stack trace is printed.
 				value = null;
 				String dataTypeId = id.substring(index+1);
 				try {
 					int intId = Integer.parseInt(dataTypeId);
 					Class dataClass = pc.getOldForm().getClassForId(intId);
 					// The class is created through its no-argument constructor and must be an
 					// AbstractDataType.
 					value = (AbstractDataType)dataClass.newInstance();

 				} catch (NumberFormatException e) {
 					e.printStackTrace();
 				} catch (InstantiationException e) {
 					e.printStackTrace();
 				} catch (IllegalAccessException e) {
 					e.printStackTrace();
 				}
            }
        }
    }

	protected void initFromPageContext(IPageContext pc, String baseId)
	{
		// A missing request parameter leaves the current value unchanged.
		String value = pc.getParameter(baseId);
		if (value != null)
		{
			if (this.value instanceof DataBCD)
			{
				((DataBCD) this.value).setValue(value,pc.getLocale());
			}
			else if (this.value instanceof DataDate)
			{
				SimpleDateFormat sdf = (SimpleDateFormat) TypeFormatter.getFormat(pc.getLocale(),DataType.DATE);
				// Strict parsing, so an impossible date fails instead of rolling over to another
				// date.
				sdf.setLenient(false);
				try
				{
					Date d = sdf.parse(value);
					((DataDate) this.value).setValue(d);
				}
				catch (ParseException e)
				{
					// If the date does not parse, the raw text is handed to setValue, which passes
					// it to the DataDate as a plain object.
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
     * Returns the value of this <code>InputField</code>, usually an instance of
     * <code>AbstractDataType</code> of the type defined via {@link #setType} or
     * one of the typed setters.
     * @see com.torberel.htmlb.type.AbstractDataType
     */
    public Object getValue()
    {
        return value;
    }

    /**
     * Sets the value of this <code>InputField</code>.
     * A null value is ignored. If the field already holds an <code>AbstractDataType</code>,
     * a plain Java value is converted into that type. An <code>AbstractDataType</code> object
     * is accepted if no value is set yet or if it has the same class as the current value;
     * otherwise an <code>IllegalStateException</code> is thrown. A plain Java value set on a
     * field without a typed value is stored as <code>DataString</code>.
     * <p/>
     *
     * @see com.torberel.htmlb.type.AbstractDataType
     */
    public void setValue(Object value)
    {
        if (value == null)
            return;

        // A plain object on a typed field is converted by that type, and the type is kept.
        if ((this.value instanceof AbstractDataType) && !(value instanceof AbstractDataType))
        {
            ((AbstractDataType)this.value).setValue(value);
        }
        else if (value instanceof AbstractDataType)
        {
            if (this.value == null)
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
            // An untyped field takes plain objects as a string value, creating the DataString when
            // none exists.
            getString().setValue(value);
        }
    }

    /**
     * Sets the value type of <code>InputField</code>. The value which has been set via <code>setValue</code>
     * will be converted into the new type.
     * <p/>
     *
     * @see com.torberel.htmlb.type.AbstractDataType
     */
    public void setType(DataType type)
    {
        if (value == null)
        {
            value = AbstractDataType.getInstance(type);
        }
        else if (value instanceof AbstractDataType)
        {
            // The type only changes when it differs; the old value is carried over through its
            // string form.
            if (!type.equals(((AbstractDataType) value).getType()))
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
     * Returns the type of the current value of this component.
     * When the value is not an <code>AbstractDataType</code> (e.g. it has not yet been initialized with one of
     * the <code>setValue</code> or <code>setType</code> methods) this method returns null.
     */
    public DataType getType()
    {
        if (value instanceof AbstractDataType)
            return ((AbstractDataType) value).getType();

        return null;
    }

    /**
     * Sets the <code>DataString</code> value of <code>InputField</code>.
     * A <code>DataString</code> object is taken over directly, other values are
     * assigned to the current <code>DataString</code>.
     */
	public void setString(Object value)
	{
		// A DataString object is taken as is only when the field is empty or already a string;
		// otherwise the current value must already be a DataString.
		if (value instanceof DataString && (this.value == null || this.value instanceof DataString))
		{
			this.value = value;
		}
		else
		{
			getString().setValue(value);
		}
	}

    /**
     * Returns the <code>DataString</code> value of this component, creating it if no value is set.
     * Throws an <code>IllegalStateException</code> if the value is of another type.
     */
	public DataString getString()
	{
		// Lazily makes the field a string field, so calling this on an empty field fixes its type.
		if (value == null)
			value = new DataString();
		if (value instanceof DataString)
		{
			return (DataString) value;
		} else
		{
			throwNewIllegalDataState();
			// Never reached, because the method above always throws.
			return null;
		}

	}

    /**
     * Sets the <code>DataDate</code> value of <code>InputField</code>.
     * A <code>DataDate</code> object is taken over directly, other values are
     * assigned to the current <code>DataDate</code>.
     */
	public void setDate(Object date)
	{
		if (date instanceof DataDate && (this.value == null || this.value instanceof DataDate))
		{
			this.value = date;
		}
		else
		{
			getDate().setValue(date);
		}
	}

    /**
     * Returns the <code>DataDate</code> value of this component, creating it if no value is set.
     * Throws an <code>IllegalStateException</code> if the value is of another type.
     */
	public DataDate getDate()
	{
		// Same lazy typing as getString, but for dates.
		if (value == null)
			value = new DataDate();
		if (value instanceof DataDate)
		{
			return (DataDate) value;
		} else
		{
			throwNewIllegalDataState();
			return null;
		}
	}

    /**
     * Sets the <code>DataTime</code> value of <code>InputField</code>.
     * A <code>DataTime</code> object is taken over directly, other values are
     * assigned to the current <code>DataTime</code>.
     */
    public void setTime(Object time)
    {
        if (time instanceof DataTime && (this.value == null || this.value instanceof DataTime))
        {
            this.value = time;
        }
        else
        {
            getTime().setValue(time);
        }
    }

    /**
     * Returns the <code>DataTime</code> value of this component, creating it if no value is set.
     * Throws an <code>IllegalStateException</code> if the value is of another type.
     */
	public DataTime getTime()
	{
		// Same lazy typing as getString, but for times.
		if (value == null)
			value = new DataTime();
		if (value instanceof DataTime)
		{
			return (DataTime) value;
		} else
		{
			throwNewIllegalDataState();
			return null;
		}
	}

    /**
     * Sets the <code>DataBCD</code> value of <code>InputField</code>.
     * A <code>DataBCD</code> object is taken over directly, other values are
     * assigned to the current <code>DataBCD</code>.
     */
    public void setBCD(Object bcd)
    {
        if (bcd instanceof DataBCD && (this.value == null || this.value instanceof DataBCD))
        {
            this.value = bcd;
        }
        else
        {
            getBCD().setValue(bcd);
        }
    }

    /**
     * Returns the <code>DataBCD</code> value of this component, creating it if no value is set.
     * Throws an <code>IllegalStateException</code> if the value is of another type.
     */
	public DataBCD getBCD()
	{
		// Same lazy typing as getString, but for BCD values.
		if (value == null)
			value = new DataBCD();
		if (value instanceof DataBCD)
		{
			return (DataBCD) value;
		} else
		{
			throwNewIllegalDataState();
			return null;
		}
	}

    /**
     * Sets the <code>DataInteger</code> value of <code>InputField</code>.
     * A <code>DataInteger</code> object is taken over directly, other values are
     * assigned to the current <code>DataInteger</code>.
     */
	public void setInteger(Object integer)
	{
		if (integer instanceof DataInteger && (this.value == null || this.value instanceof DataInteger))
		{
			this.value = integer;
		}
		else
		{
			getInteger().setValue(integer);
		}
	}

    /**
     * Returns the <code>DataInteger</code> value of this component, creating it if no value is set.
     * Throws an <code>IllegalStateException</code> if the value is of another type.
     */
	public DataInteger getInteger()
	{
		// Same lazy typing as getString, but for integers.
		if (value == null)
			value = new DataInteger();
		if (value instanceof DataInteger)
		{
			return (DataInteger) value;
		} else
		{
			throwNewIllegalDataState();
			return null;
		}
	}

	private void throwNewIllegalDataState()
	{
		String name = null;
		if (value instanceof AbstractDataType)
		{
			// The message names the data type for typed values, the Java class for plain ones, or
			// "null" when there is no value.
			name = "type " + ((AbstractDataType) value).getType().toString();
		}
		else
		{
			if (value != null)
				name = value.getClass().getName();
		}
		String s = "InputField is already defined for value of " + name;
		throw new IllegalStateException(s);
	}


	public AbstractDataType getValueAsDataType()
	{
		// Throws ClassCastException when the value is a plain object rather than an
		// AbstractDataType.
		return (AbstractDataType)value;
	}



	public ArrayList getAllValidators()
	{
	// Returns null when validation is switched off or when no validator applies.
	if (isRequiresValidation())
	{
		Validator typeValidator = null;
		Validator appValidator = getValidator();
		// Local copies, so the fallback below never changes the field's own limits.
		int maxlength = this.maxlength;
		int minlength = this.minlength;

		// On a string field, each unset limit comes from the DataString. For example, maxlength 0
		// and minlength 2 take the DataString's maximum and keep the minimum of 2.
		if ((maxlength == 0 || minlength == 0) && getType() == DataType.STRING)
		{
			DataString string = (DataString)getValue();
			if (maxlength == 0) maxlength = string.getLength();
			if (minlength == 0) minlength = string.getMinLength();
		}

		try
		{
			// Any failure here, for example an untyped value, leaves typeValidator null.
			typeValidator = getValueAsDataType().getValidator();

			if (getType() == DataType.STRING)
			{
				DataString string = (DataString)getValue();
				// A string without a pattern gets no type validator.
				if (string.getPattern() == null) typeValidator = null;
			}
		}
		catch (Exception ex)
		{
		}

		if (isRequired() || typeValidator != null || appValidator != null
				|| minlength > 0 || maxlength > 0 )
		{
			// Validators are added in a fixed order: required, then length, then type, then
			// application.
			ArrayList list = new ArrayList();
			if (isRequired())
			{
				list.add(new RequiredValidator());
			}

			if (maxlength > 0 || minlength > 0)
			{
				// Add validator for minlength and maxlength, if needed
				if (minlength > 0)
				{
					// With no minimum set, only the single-argument form holding the maximum is
					// used.
					list.add(new LengthValidator(minlength,maxlength));
				}
				else
				{
					list.add(new LengthValidator(maxlength));
				}
			}

			if (typeValidator != null)
			{
				list.add(typeValidator);
			}

			if (appValidator != null)
			{
				list.add(appValidator);
			}

			return list;
		}
	}
	return null;
	}

    /**
     * Returns the tooltip to this <code>InputField</code>.
     *
	 * @see #setTooltip
     */
	public String getTooltip()
	{
		return tooltip;
	}
    /**
     * Sets the tooltip of this <code>InputField</code>.
     *
	 * @see #getTooltip
     */
	public void setTooltip(String newValue)
	{
		tooltip = newValue;
	}
    /**
     * Is this <code>InputField</code> visible?
     *
	 * @see #setVisible
     *
     */
	public boolean isVisible()
	{
		return visible;
	}
    /**
     * Sets the visibility of this <code>InputField</code>. Making an <code>InputField</code>
     * invisible disables its validation.
     *
	 * @see #setRequiresValidation
	 * @see #isVisible
     *
     */
	public void setVisible(boolean newValue)
	{
		visible = newValue;
		if (!newValue)
		{
			// Hiding the field turns validation off, and showing it again does not turn it back
			// on.
			setRequiresValidation(false);
		}
	}
    /**
     * Is this input field a password, i.e. not visible on the screen?
     */
	public boolean isPassword()
	{
		return password;
	}
    /**
     * Sets or unsets this <code>InputField</code> as a password field.
     */
	public void setPassword(boolean newValue)
	{
		password = newValue;
	}
    /**
     * Is this field marked as valid? This flag is set when a user inputs
     * an invalid value and is redisplayed to mark the field as invalid.
     */
	public boolean isValid()
	{
		return valid;
	}

    /**
     * Marks this field as valid.
     */
	public void setValid(boolean newValue)
	{
		valid = newValue;
	}
    /**
     * Shortcut for !isValid().
     */
	public boolean isInvalid()
	{
		return !isValid();
	}

    /**
     * Shortcut for setValid(!invalid).
     */
	public void setInvalid(boolean invalid)
	{
		setValid(!invalid);
	}
    /**
     * Is this field required and must thus contain a valid
     * value?
     */
	public boolean isRequired()
	{
		return required;
	}

    /**
     * Marks this field as required.
     */
	public void setRequired(boolean newValue)
	{
		required = newValue;
	}

    /**
     * Returns the field length of this <code>InputField</code>, as
     * number of characters.
     *
	 * @see #setSize
     */
	public int getSize()
	{
		return size;
	}
    /**
     * Sets the field length of this <code>InputField</code>, as
     * number of characters.
     *
	 * @see #getSize
     */
	public void setSize(int newValue)
	{
		size = newValue;
	}
    /**
     * Returns the maximum number of characters that will be accepted by this <code>InputField</code>.
     *
	 * @see #setMaxlength
     */
	public int getMaxlength()
	{
		return maxlength;
	}

    /**
     * Sets the maximum number of characters that should be accepted by
     * this <code>InputField</code>.
     *
	 * @see #getMaxlength
     */
	public void setMaxlength(int newValue)
	{
		maxlength = newValue;
	}

	/**
	 * Returns the minimum length constraint of this <code>InputField</code>.
	 *
	 * @see #setMinlength
	 */
	public int getMinlength()
	{
		return minlength;
	}

	/**
	 * Sets a minimum length constraint to be accepted by
	 * this <code>InputField</code>.
	 * Setting this value to anything greater than 0 adds a {@link com.torberel.htmlb.validation.LengthValidator LengthValidator}
	 * to the validators of this field.
	 *
	 * @see #getMinlength
	 */
	public void setMinlength(int newValue)
	{
		minlength = newValue;

	}


    /**
     * Should help for this field be displayed?
     *
	 * @see #setShowHelp
     */
	public boolean isShowHelp()
	{
		return showHelp;
	}

    /**
     * Sets the display of the help of this <code>InputField</code>.
     *
	 * @see #isShowHelp
     *
     */
	public void setShowHelp(boolean newValue)
	{
		showHelp = newValue;
	}

    /**
     * Returns the first day of the week of this <code>InputField</code>.
     *
	 * @see #setFirstDayOfWeek
     */
	public int getFirstDayOfWeek()
	{
		return firstDayOfWeek;
	}


    /**
     * Sets the first day of the week of this <code>InputField</code>.
     *
	 * @see #getFirstDayOfWeek()
     */
	public void setFirstDayOfWeek(int newValue)
	{
		firstDayOfWeek = newValue;
	}

    /**
     * Returns the design of this <code>InputField</code>.
     */
	public InputFieldDesign getDesign()
	{
		return design;
	}

    /**
     * Sets the design of this <code>InputField</code>.
     */
	public void setDesign(InputFieldDesign newValue)
	{
		design = newValue;
	}

	/**
	 * Returns the width of this <code>InputField</code>.
	 */
	public String getWidth()
	{
		return width;
	}

	/**
	 * Sets the width of this <code>InputField</code>.
	 */
	public void setWidth(String newValue)
	{
		width = newValue;
	}
	
	/**
     * Set this component as having inner label.
     * @param isLabeled sets this component as labeled.
	 * 
     */
	public void setLabeled(boolean isLabeled)
	{
		labeled = isLabeled;
	}

	/**
     * Is this component rendered with inner label?
     *
	 * @see #setLabeled
     */
	public boolean isLabeled()
	{
		return labeled;
	}

	public boolean getValueEncode() 
	{
		return valueEncode;
	}

	public void setValueEncode(boolean newValue) 
	{
		valueEncode = newValue;
	}
	
	/**
	 * Shows the defined ValueHelp popup on top of the default Client Input Help
	 * <p>The defined valueHelpContext will be used to supply the ValueHelp popup</p>
	 * 
	 * @see #isShowValueHelp
	 */
	public void setShowValueHelp(boolean showValueHelp) 
	{
		this.showValueHelp = showValueHelp;
		// Any change to this flag marks the component as needing its script object, even when it
		// is set to false.
		setJsObjectNeeded(true);
	}

	/**
	 * Returns the current value of the ShowValueHelp property
	 * 
	 * @see #setShowValueHelp
	 * 
	 */
	public boolean isShowValueHelp()
	{
		return showValueHelp;
	}
	
	/**
	 * validation for the component will be applied if this property is set to true
	 * 
     * @see #setRequiresValidation
	 * 
     */	
	public boolean isRequiresValidation()
	{
		return requiresValidation;
	}

	/**
	 * Defines whether the InputField has to be validated
	 * 
	 * @see #isRequiresValidation
	 * 
	 */
	public void setRequiresValidation(boolean requiresValidation)
	{
		this.requiresValidation = requiresValidation;
	}

	/**
	 * Returns the ValueHelpContext of the InputField
	 */
	public ValueHelpContext getValueHelpContext() 
	{
		return valueHelpContext;
	}
	/**
	 * Sets a ValueHelpContext for the InputField and binds it to this field
	 * 
	 * @param valueHelpContext an instance of type ValueHelpContext
	 */
	public void setValueHelpContext(ValueHelpContext valueHelpContext) 
	{
		this.valueHelpContext = valueHelpContext;
		// Binds the context back to this field; a null context throws NullPointerException.
		valueHelpContext.setInputField(this);
	}
	
	/**
	 * Sets whether the component is to be parked in the session.
	 * <p/>
	 *
	 * @see #getParkInSession()
	 */
	public void setParkInSession(boolean parkInSession)
	{
		sessionParking = parkInSession;
	}

	/**
     * Will the component be parked in the session?
     * <p/>
     *
     * @see #setParkInSession(boolean parkInSession)
     */
	public boolean getParkInSession()
	{
		return sessionParking;
	}

}
