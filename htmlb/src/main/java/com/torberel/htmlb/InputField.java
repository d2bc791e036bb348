package com.torberel.htmlb;

import com.torberel.htmlb.enums.DataType;
import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.enums.HorizontalTextAlignment;
import com.torberel.htmlb.enums.InputFieldDesign;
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
import com.torberel.htmlb.validation.RequiredValidator;
import com.torberel.htmlb.validation.Validator;
import com.torberel.htmlb.valuehelp.ValueHelpContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class InputField extends EventValidationComponent implements IUserDataComponent, LabeledComponent {
	private Object value;
      private String    width;
	private String tooltip;
	private boolean visible;
	private boolean valid = true;
	private boolean password;
	private boolean required;
	private boolean	labeled;
	private int size;
	private int maxlength;
	private int minlength;
	private boolean showHelp;
    /** First day of the week used by the calendar */
    private int firstDayOfWeek = Calendar.SUNDAY;
      private InputFieldDesign design ;
    /** valueEncode flag for HTML encode/decode */
    private boolean valueEncode;

    /** Session parking flag */
    private boolean sessionParking = false;

    /**
     * Whether the component is validated. Set to false automatically when the component is hidden.
     */
    private boolean requiresValidation = true;

    /** Activates the value help */
    private boolean showValueHelp;

    private ValueHelpContext valueHelpContext;

	/** Label attached to this input field */
	private Component label = null;
	
	/** Horizontal text alignment */
	private HorizontalTextAlignment align;

	private ForcedTextDirection textDirection = ForcedTextDirection.INHERIT;
	
	public InputField() {
		super();
		setSize(20);
		setFirstDayOfWeek(1);
		setDesignExt(InputFieldDesign.STANDARD);
		setVisible(true);
		setRequired(false);
		setValueEncode(true);
		setHAlignExt(HorizontalTextAlignment.LEFT);
	}

	public InputField(String name) {
		super();
		setId(name);
		setSize(20);
		setFirstDayOfWeek(1);
		setDesignExt(InputFieldDesign.STANDARD);
		setVisible(true);
		setRequired(false);
		setValueEncode(true);
		setHAlignExt(HorizontalTextAlignment.LEFT);
	}

	public static final String UI_ID = "InputField";
	public String getUI() {
		return UI_ID;
	}

    /** Appends the id of the data type class to the form id, so the type is transmitted */
    protected String getEncodedIdForForm(Form theForm) {

        String	result;

		result = super.getEncodedIdForForm(theForm);
        // The data type class id is appended only for AbstractDataType values, for example
        // "field1_3"; initFromShortId splits on the first underscore to restore the type.
        if (value instanceof AbstractDataType) {

            String dataTypeId = Integer.toString(theForm.getIdForClass(value.getClass()));
            return result + "_" + dataTypeId;
        }
        return result;
    }

    protected void initFromShortId(IPageContext pc, String id) {

        if ( id != null ) {

            // The first underscore is used, so an id that itself contains an underscore is split
            // early and the rest fails to parse as a number.
            int index = id.indexOf("_");
            if ( index>=0 ) {

                // The value is cleared before parsing, so on any caught failure the field ends up
                // with no value rather than the old one.
                value = null;
                String dataTypeId = id.substring(index+1);
                try {
                    int                   intId = Integer.parseInt(dataTypeId);
                    Class                 dataClass = pc.getOldForm().getClassForId(intId);
                    value = (AbstractDataType) dataClass.newInstance();
                }
                catch (NumberFormatException e) {
              	    Log.getLogLocation(false).debugT("Should not happen: initFromShortId", "initFromShortId");
                }
                catch (InstantiationException e) {
              	    Log.getLogLocation(false).debugT("Should not happen: initFromShortId", "initFromShortId");
                }
                catch (IllegalAccessException e) {
              	    Log.getLogLocation(false).debugT("Should not happen: initFromShortId", "initFromShortId");
                }
            }
        }
    }

    /** Writes the request parameter into the value object */
    protected void initFromPageContext(IPageContext pc, String baseId) {

		String value = pc.getParameter(baseId);
		if ( value != null ) {
			if ( this.value instanceof DataBCD ) {

				((DataBCD) this.value).setValue(value, pc.getLocale());
			} // end_if
			else if ( this.value instanceof DataDate ) {

				// Strict parsing, so an input like 31.02 is rejected rather than rolled over;
				// rejected text falls back to setValue, which hands the raw string to the
				// DataDate.
				SimpleDateFormat sdf = (SimpleDateFormat) TypeFormatter.getFormatExt(pc.getLocale(),DataType.DATE);
				sdf.setLenient(false);
				try {
					Date d=sdf.parse(value);
					((DataDate) this.value).setValue(d);
				}
				catch (ParseException e) {
					setValue(value);
				}
			} // end else if
			else
			setValue(value);
		} // end_if
	}

	public Object getValue()  {	return value; }



    public void setValue(Object value) {

		// A null value is ignored, so setValue can never clear the field.
		if (value == null) return;
		// A plain object is converted by the existing typed value; a typed value replaces the
		// current one only when the classes match, and anything else throws IllegalStateException.
		if (this.value instanceof AbstractDataType && !(value instanceof AbstractDataType) )
             ((AbstractDataType) this.value).setValue(value);
		else if (value instanceof AbstractDataType) {
			if (this.value == null)
				this.value = value;
			else if (this.value.getClass().equals(value.getClass()))
				this.value = value;
			else
				throwNewIllegalDataState();
           }
		else getString().setValue(value);
	}




    public void setType(com.torberel.htmlb.enum_.DataType type) {
		setTypeExt(type.getEnumExt());
    }


    public void setTypeExt(DataType type)  {

		if (value == null)
			value = AbstractDataType.getInstanceExt(type);
			else if (value instanceof AbstractDataType) {
				// Changing the type converts through toString, so the new type must accept the old
				// value's text form.
				if (!type.equals(((AbstractDataType) value).getTypeExt())) {
					AbstractDataType newValue = AbstractDataType.getInstanceExt(type);
					newValue.setValue(value.toString());
					value = newValue;
				}
			}
			else {
				AbstractDataType newValue = AbstractDataType.getInstanceExt(type);
				newValue.setValue(value);
				value = newValue;
			}
	}

    public com.torberel.htmlb.enum_.DataType getType() {

    	DataType tmpType = getTypeExt();
      if (tmpType == null) {
	 		return null;
	 	}

    return com.torberel.htmlb.enum_.DataType.getEnumByString(tmpType.getStringValue());   
    }

    public DataType getTypeExt() {

    	if (value instanceof AbstractDataType)
    		return ((AbstractDataType) value).getTypeExt();
    	return null;
    }

	/**
	 * @summary Sets a String value for the "type" STRING. It is allowed just as a setValue() method.
	 * It is used for logical separation of the occured for the dataType (attribute value)
	 */
	public void setString(Object value) {
		if  ( value instanceof DataString &&
            	( this.value == null || this.value instanceof DataString ) )
			this.value = value;
		else getString().setValue(value);
	}

	/**
	 * @summary This method supplies a DataString form the internal attribute "value" if any.
	 * In another case if the "value" is null it creates and supplies empty DataString.
	 * In last case when the "value" attribute keeps instance of DataType (but not of DataString)
	 * the hanler is thrown to notify developer about the occured situation.
	 * In the end of another case the return value is the stored instance.
	 */
    public DataString getString() {
        
        // With no value yet, this lazily fixes the field's type to STRING; the next getDate or
        // similar call will then throw.
        if (value == null)
	value = new DataString();
        if (value instanceof DataString)
	return (DataString) value;
        throwNewIllegalDataState();
        return null;
    }


	/**
	 * @summary The analog of the setString() method, but for DataDate
	 * (stores the instance if there is no other instance registered before)
	 */
	public void setDate(Object date ) {
		// A DataDate instance is stored directly only when no value exists or the value is already
		// a date; any other argument is converted by the current DataDate.
		if	(	date instanceof DataDate &&
			(	(value == null) || ( value instanceof DataDate ) ))
			value = date;
		else getDate().setValue(date);

		}
	/**
	 * @summary Returns a store date. In case the attribute "value" keeps the null reference
	 * the DataDate is created and returned as function result. In case when the attribute "value" keeps
	 * other instance than DataDate the occurs the Developer Error custom method is thrown
	 */

    public DataDate getDate() {
        
        if (value == null) {

		value = new DataDate();
        }
        if (value instanceof DataDate)
		return (DataDate) value;

        throwNewIllegalDataState();

        return null;
    }



	public void setTime(Object time) {
		if  ( time instanceof DataTime &&
            (( value == null ) || ( value instanceof DataTime )  ))
			value = time;
		else getTime().setValue(time);
	}

    public DataTime getTime() {
        if (value == null) {

		value = new DataTime();
        }
        if (value instanceof DataTime)
		return (DataTime) value;
        throwNewIllegalDataState();
        return null;
    }


	public void setBCD(Object bcd) {
		if  ( bcd instanceof DataBCD &&
            (( value == null ) || ( value instanceof DataBCD )  ))
			value = bcd;
		else getBCD().setValue(bcd);
	}

    public DataBCD getBCD() {
        if (value == null) {

		value = new DataBCD();
        }
        if (value instanceof DataBCD)
		return (DataBCD) value;
        throwNewIllegalDataState();
        return null;
    }



	public void setInteger(Object integer) {
		if  ( integer instanceof DataInteger &&
		      (( value == null ) || ( value instanceof DataInteger )  ))
				value = integer;
                       else
				getInteger().setValue(integer);
	}


    public DataInteger getInteger()
        {
        if (value == null)
		{
		value = new DataInteger();
        	}
        if (value instanceof DataInteger)
		return (DataInteger) value;
        throwNewIllegalDataState();
        return null;
        }


    private void throwNewIllegalDataState()
        {
        // name stays null when value is null; the getters never reach this in that case, because
        // they create a value first.
        String name = null;
        if (value instanceof AbstractDataType)
                name = "type " + ((AbstractDataType) value).getTypeExt().toString();
        else if (value != null)
                name = value.getClass().getName();

        String s = "InputField is already defined for value of " + name;

        throw new IllegalStateException(s);
        }

    public AbstractDataType getValueAsDataType()
	{
		// Throws ClassCastException when the value is not an AbstractDataType, for example a plain
		// object set via the constructor-free path.
		return (AbstractDataType) value;
	}


	public ArrayList getAllValidators() {
          // Hidden fields report no validators at all, because setVisible(false) clears
          // requiresValidation.
          if (!isRequiresValidation()) return null;
		Validator typeValidator = null;
		Validator appValidator = getValidator();
		int maxlength = this.maxlength;
		int minlength = this.minlength;

		// A bound left at zero is taken from the DataString; an explicitly set bound is kept.
		if ( (maxlength==0 || minlength==0)  && getTypeExt()==DataType.STRING ) {

			DataString string = (DataString) getValue();
			if (maxlength==0)
				maxlength = string.getLength();
			if (minlength==0)
				minlength = string.getMinLength();
		}

		try {
		  // When the value is null, getValueAsDataType returns null and the call throws; the catch
		  // then leaves typeValidator null.
		  typeValidator = getValueAsDataType().getValidator();

		  if (getTypeExt()==DataType.STRING)
		  {
		    DataString string = (DataString) getValue();
			  // A string type gives a type validator only when it carries a pattern.
			  if (string.getPattern()==null) typeValidator = null;
		  }
		}
		catch (Exception ex) {
	   	    Log.getLogLocation(false).debugT("InputField getAllValidators", "Get Value");
		}

		// Returns null instead of an empty list when there is nothing to check. The order is
		// required, then length, then type, then the application validator.
		if (isRequired() || typeValidator!=null || appValidator!=null || minlength>0 || maxlength>0) {
			ArrayList list = new ArrayList();
			if (isRequired())
				list.add(new RequiredValidator());
			if (maxlength>0 || minlength>0 ) {
				// A maxlength of 0 with minlength above 0 is passed along as is, for example
				// LengthValidator(3, 0).
				if (minlength>0)
					list.add(new LengthValidator(minlength, maxlength));
				else
					list.add(new LengthValidator(maxlength));
				}

			if (typeValidator!=null)
				list.add(typeValidator);

			if (appValidator!=null)
				list.add(appValidator);

			return list;
		} else {
			return null;
		}

	}

	/**
	 * gets the Tooltip attribute of the InputField object
	 *
	 * @return   The Tooltip value
	 */
	public String getTooltip() {
		return tooltip;
	}


	/**
	 * Sets the Tooltip attribute of the InputField object
	 */
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}



	/**
	 * gets the Visible attribute of the InputField object
	 *
	 * @return   The Visible value
	 */
	public boolean isVisible() {
		return visible;
	}


	/**
	 * Sets the Visible attribute of the InputField object
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
        /** Hidden fields are not validated */
        if (!visible)
          setRequiresValidation(false);
	}


	public boolean isPassword() {
		return password;
	}


	public void setPassword(boolean password) {
		this.password = password;
	}


	/**
	 * gets the Valid attribute of the InputField object
	 *
	 * @return   The Valid value
	 */
	public boolean isValid() {
		return valid;
	}


	/**
	 * Sets the Valid attribute of the InputField object
	 */
	public void setValid(boolean valid) {
		this.valid = valid;
	}



	public boolean isInvalid() {
		return !isValid();
	}


	public void setInvalid(boolean invalid) {
		setValid(!invalid);
	}


	public boolean isRequired() {
		return required;
	}


	/**
	 * Sets the Required attribute of the InputField object
	 */
	public void setRequired(boolean required) {
		this.required = required;
	}


	/**
	 * gets the Size attribute of the InputField object
	 *
	 * @return   The Size value
	 */
	public int getSize() {
		return size;
	}


	/**
	 * Sets the Size attribute of the InputField object
	 */
	public void setSize(int size) {
		this.size = size;
	}


	/**
	 * gets the Maxlength attribute of the InputField object
	 *
	 * @return   The Maxlength value
	 */
	public int getMaxlength() {
		return maxlength;
	}


	/**
	 * Sets the Maxlength attribute of the InputField object
	 */
	public void setMaxlength(int maxlength) {
		this.maxlength = maxlength;
	}


	public int getMinlength() {
		return minlength;
	}


	public void setMinlength(int minlength) {
		this.minlength = minlength;
	}


	/**
	 * gets the ShowHelp attribute of the InputField object
	 *
	 * @return   The ShowHelp value
	 */
	public boolean isShowHelp() {
		return showHelp;
	}


	/**
	 * Sets the ShowHelp attribute of the InputField object
	 */
	public void setShowHelp(boolean showHelp) {
		this.showHelp = showHelp;
	}

        /** Getting first day of week for the calendar */
        public int getFirstDayOfWeek() {
            return firstDayOfWeek;
        }

        /** Setting first day of week for the calendar */
        public void setFirstDayOfWeek(int firstDayOfWeek) {
            this.firstDayOfWeek = firstDayOfWeek;
        }



    public com.torberel.htmlb.enum_.InputFieldDesign getDesign() {
    	
    	if (design == null) {
	 		return null;
	 	}
    	
    	// Converts by string value, so the two enum families must share the same string names.
    	return com.torberel.htmlb.enum_.InputFieldDesign.getEnumByString(getDesignExt().getStringValue());   	    	
    }
    
    public void setDesign(com.torberel.htmlb.enum_.InputFieldDesign design) {
    	setDesignExt(design.getEnumExt());
    }
    
    public InputFieldDesign getDesignExt() {
 
    	return this.design;
    }
    
    public void setDesignExt(InputFieldDesign design) {
    	this.design = design;
        }




	public String getWidth() {
		return width;
	}


	public void setWidth(String width) {
		// Adds a px unit through StringUtils.addUnit, so a bare number such as "120" gets a pixel
		// unit.
		this.width = StringUtils.addUnit(width, "px");
	}

        public void setLabeled(boolean isLabeled) {
          labeled = isLabeled;
        }
 /**
  * internal
  *
  * @return   The Labeled value
  */
 public boolean isLabeled() {
   return labeled;
 }

    /** valueEncode flag for HTML encode/decode */
    public boolean getValueEncode() {
        return this.valueEncode;
    }

    /** valueEncode flag for HTML encode/decode */
    public void setValueEncode(boolean encode) {
        this.valueEncode = encode;
    }

    /** Activates the value help */
    public boolean isShowValueHelp() {
        return this.showValueHelp;
    }
    /** Activates the value help */
    public void setShowValueHelp(boolean showValueHelp) {
        this.showValueHelp = showValueHelp;
        /** The value help needs the JS object */
        this.setJsObjectNeeded(true);
    }

    /** Getter of the flag determining the element must be validated at the RequestEvent */
    public boolean isRequiresValidation(){
      return requiresValidation;
    }

    /** Setter of the flag determining the element must be validated at the RequestEvent */
    public void setRequiresValidation(boolean requiresValidation){
      this.requiresValidation = requiresValidation;
    }

    public ValueHelpContext getValueHelpContext() {
        return valueHelpContext;
    }

    public void setValueHelpContext(ValueHelpContext context) {
        this.valueHelpContext = context;
        // A null context throws NullPointerException; the context is linked back to this field.
        context.setInputField(this);
    }

    /** Session parking flag */
    public void setParkInSession(boolean parkInSession) {
        sessionParking = parkInSession;
    }

    /** Session parking flag */
    public boolean getParkInSession() {
        return sessionParking;
    }

    /** Label attached to this input field */
    public void setLabel(Component label) {
      this.label = label;
    }

    /** Label attached to this input field */
    public Component getLabel() {
      return label;
    }

    /** Horizontal text alignment */
    public void setHAlignExt(HorizontalTextAlignment align){
      this.align = align;
    }

    /** Horizontal text alignment */
    public HorizontalTextAlignment getHAlignExt(){
      return align;
    }
    
    public void setTextDirectionExt(ForcedTextDirection textDirection){
        this.textDirection = textDirection;
      }

    public ForcedTextDirection getTextDirectionExt(){
      return textDirection;
    }

    public com.torberel.htmlb.enum_.HorizontalTextAlignment getHAlign() {
    	
    	if (align == null) {
	 		return null;
	 	}
    	
    	return com.torberel.htmlb.enum_.HorizontalTextAlignment.getEnumByString(getHAlignExt().getStringValue());
    }
    
    public void setHAlign(com.torberel.htmlb.enum_.HorizontalTextAlignment align) {
        setHAlignExt(align.getEnumExt());
    }
    
    public com.torberel.htmlb.enum_.ForcedTextDirection getTextDirection() {
    	
    	if (textDirection == null) {
	 		return null;
	 	}
    	
    	return com.torberel.htmlb.enum_.ForcedTextDirection.getEnumByString(getTextDirectionExt().getStringValue());
    }
    
    public void setTextDirection(com.torberel.htmlb.enum_.ForcedTextDirection textDirection) {
        setTextDirectionExt(textDirection.getEnumExt());
    }


    /** Setter of the enabled attribute. */
    public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
      if (label != null) {
        ((Label) label).setEnabled(enabled);
      }
    }

    /** Getter of the enabled attribute. */
    public boolean isEnabled() {
      return super.isEnabled();
    }
}
