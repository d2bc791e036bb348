/*
 * Adapts an htmlb InputField component to the unified-rendering input field, turning its settings
 * into the values the renderer reads. Most getters forward to the wrapped field, sometimes first
 * mapping its data value, design, alignment or enabled flag to unified-rendering enums. A disabled
 * htmlb field is not reported as disabled; it is reported as read-only and not required.
 * getJSEventFunction builds JavaScript for each client event. For the field-help click it builds
 * either a value-help or a date-help call, and it appends the htmlb validation calls only where
 * validators or registered client events call for them.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.DataType;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.enums.InputFieldDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.type.DataBCD;
import com.torberel.htmlb.type.DataBoolean;
import com.torberel.htmlb.type.DataDate;
import com.torberel.htmlb.type.DataInteger;
import com.torberel.htmlb.type.DataString;
import com.torberel.htmlb.type.DataTime;
import com.torberel.htmlb.type.TypeFormatter;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldFieldHelp;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldSize;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldType;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.urcontrols.URInputField;
import com.torberel.htmlb.valuehelp.ValueHelpContext;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class InputField extends URInputField implements IUIElement
{

    /**
     * Wrapped htmlb field. It is set only when the constructor receives an htmlb InputField;
     * otherwise it stays null, as does pc.
     */
    private com.torberel.htmlb.InputField htmlbInputField;
    private IPageContext pc;

    public InputField(Component c, IPageContext pc)
    {
        // The instanceof check means a component of another type is accepted without error but
        // leaves both fields unset.
        if(c instanceof com.torberel.htmlb.InputField)
        {
            this.htmlbInputField = (com.torberel.htmlb.InputField)c;
            this.pc = pc;
        }
    }

    public String getId()
    {        
        // getName returns the same parameter id, so the element id and the form name match.
        return pc.getParamIdForComponent(htmlbInputField);
    }

    public String getName()
    {
        return pc.getParamIdForComponent(htmlbInputField);
    }

    public String getTooltip()
    {
        // The tooltip is HTML-encoded before rendering, and a missing tooltip becomes an empty
        // string rather than null.
        if(htmlbInputField.getTooltip() != null)
        {
            return RenderUtil.encodeForHtml(htmlbInputField.getTooltip());
        }
        return "";
    }


    /**
     * Returns the value of the UI element.
     *
     */
    public String getValue()
    {
        // Picks how to turn the field's value into text and HTML-encodes the result whenever
        // getValueEncode is set. A null value gives an empty string. A plain object uses toString.
        // A data-type value that is valid, or that is a DataString, uses toString(pc). Any other
        // invalid data-type value uses getValueAsString.
        Object value = htmlbInputField.getValue();
        String valueString = "";
        if(value != null)
        {

            if(value instanceof AbstractDataType)
            {
                AbstractDataType dataValue = (AbstractDataType)value;
                if(dataValue != null)
                {
                     // A valid data value is rendered with toString(pc), which takes the page
                     // context as input.
                     if(dataValue.isValid())
                     {
                        if(htmlbInputField.getValueEncode())
                        {
                            return RenderUtil.encodeForHtml(dataValue.toString(pc));
                        }                        
                        return dataValue.toString(pc);
                    }
                    else
                    {
                        // An invalid DataString is still rendered through toString(pc), the same
                        // path a valid value takes.
                        if(dataValue instanceof DataString)
                        {
                            if(htmlbInputField.getValueEncode())
                            {
                                return RenderUtil.encodeForHtml(dataValue.toString(pc));
                            }                               
                            return dataValue.toString(pc);
                        }
                        else
                        {                        
                            // For an invalid value of any non-string data type, getValueAsString
                            // is used instead of the toString(pc) path.
                            if(htmlbInputField.getValueEncode())
                            {
                                return RenderUtil.encodeForHtml(dataValue.getValueAsString());
                            }
                            return dataValue.getValueAsString();
                        }
                    }
                }
                else if(htmlbInputField.getValueEncode())
                {
                    return RenderUtil.encodeForHtml(valueString);
                }
                return valueString;
            }
            else
            {
                // Values that are not htmlb data types, for example a plain String or Integer, are
                // rendered with their own toString.
                if(htmlbInputField.getValueEncode())
                {
                    return RenderUtil.encodeForHtml(value.toString());
                }
                else
                {                    
                    return value.toString();
                }
            }                        
        }
        return "";
    }
    
    public int getLength()
    {
        // The rendered length comes from the htmlb size, and the maximum length comes from
        // maxlength.
        return htmlbInputField.getSize();
    }

    public int getMaxLength()
    {
        return htmlbInputField.getMaxlength();
    }

    public String getWidth()
    {
        // A null width is reported as an empty string so the renderer always gets text.
        if(htmlbInputField.getWidth() != null)
        {
            return htmlbInputField.getWidth();
        }
        return "";
    }

    public boolean getInvalid()
    {
        // Invalid is the negation of the htmlb field's validity.
        return !htmlbInputField.isValid();
    }

    public boolean getRequired()
    {
        // A disabled field is never reported as required, even when the htmlb field is marked
        // required.
        if(htmlbInputField.isEnabled())
        {
            return htmlbInputField.isRequired();
        }
        return false;
    }

    public boolean getEnabled()
    {
        // Always true. Disablement is expressed through getReadonly instead.
        return true;
    }

    public boolean getReadonly()
    {
        // A disabled htmlb field is rendered as read-only, because getEnabled never reports it as
        // disabled.
        if(!htmlbInputField.isEnabled())
        {
            return true;
        }
        return false;
    }

    public boolean getShowHelp()
    {
        // True when value help is on, or when help is on and the type is DATE. For example,
        // showHelp on with a STRING type and no value help gives false, while getShowHelpButton
        // gives true for the same field.
        if((htmlbInputField.isShowHelp() && htmlbInputField.getTypeExt().equals(DataType.DATE)) || htmlbInputField.isShowValueHelp())
        {
            return true;
        }
        return false;
    }

    public boolean getPasswordField()
    {
        return htmlbInputField.isPassword();
    }

    public InputFieldSize getSize()
    {
        // Only the SMALL design maps to a small field; every other design gives the default size.
        if(htmlbInputField.getDesignExt() == InputFieldDesign.SMALL)
        {
            return InputFieldSize.SMALL;
        }
        return InputFieldSize.DEFAULT;
    }

    public InputFieldType getType()
    {
        // The input type follows the class of the current value, not the declared type. A value
        // that is not a data type, and any data type not listed here, falls back to STRING.
        Object value = htmlbInputField.getValue();
        if(value instanceof AbstractDataType)
        {
            if(value instanceof DataString)
            {
               return InputFieldType.STRING;
            }
            else if(value instanceof DataBoolean)
            {
                return InputFieldType.BOOLEAN;
            }
            else if(value instanceof DataTime)
            {
                return InputFieldType.TIME;
            }
            else if(value instanceof DataDate)
            {
                return InputFieldType.DATE;
            }
            else if(value instanceof DataBCD)
            {
                return InputFieldType.BDC;
            }
            else if(value instanceof DataInteger)
            {
                return InputFieldType.INTEGER;
            }
            else
            {
                return InputFieldType.STRING;
            }
        }
        return InputFieldType.STRING;
    }

    public boolean getHidden()
    {
        return !htmlbInputField.isVisible();
    }

    public InputFieldFieldHelp getFieldHelp()
    {
        // The DATE check comes first, so a date field always gets the calendar help, whatever its
        // help flags. Otherwise either help flag selects F4 lookup, and with neither flag set the
        // result is DEFAULT.
        if(htmlbInputField.getTypeExt() == DataType.DATE)
        {
            return InputFieldFieldHelp.CALENDAR;
        }
        else if(htmlbInputField.isShowValueHelp() || htmlbInputField.isShowHelp())
        {
            return InputFieldFieldHelp.F4LOOKUP;
        }
        return InputFieldFieldHelp.DEFAULT;
    }

    public HorizontalAlign getAlign()
    {
        // Converts the htmlb horizontal alignment into the unified-rendering alignment through
        // UrUtil.
        return UrUtil.matchAlignmentExt(htmlbInputField.getHAlignExt());
    }

    public Component getHtmlBControl()
    {
        return htmlbInputField;
    }

    public String getJSEventFunction(ClientEvent event, IPageContext pc)
    {
        // The field-help click is handled before the enabled check, so it produces a call even for
        // a disabled field.
        if(event == ClientEvent.INPUTFIELDFIELDHELPCLICK)
        {
            StringBuffer eventString = new StringBuffer();
            // F4 lookup opens value help. Both CALENDAR and DEFAULT go to the date-help branch.
            if(getFieldHelp() == InputFieldFieldHelp.F4LOOKUP)
            {

                ValueHelpContext context = htmlbInputField.getValueHelpContext();
                // Without a value-help context the buffer stays empty, and an empty string is
                // returned.
                if(context != null)
                {
                    // For example, width 400, height 300, resizable, no data transfer component
                    // and no submit button give htmlb_showValueHelp(event,
                    // 'id','app',400,300,true,false). Width and height are appended unquoted as
                    // numbers.
                    eventString.append("htmlb_showValueHelp(event, '");
                    eventString.append(getId());
                    eventString.append("','");
                    eventString.append(context.getTargetApplication());
                    eventString.append("',");
                    eventString.append(context.getWidth());
                    eventString.append(",");
                    eventString.append(context.getHeight());
                    if(context.isResizable())
                    {
                        eventString.append(",true");
                    }
                    else
                    {
                        eventString.append(",false");
                    }
                    if(context.getDataTransferComponent() != null)
                    {
                        eventString.append(",true");
                    }
                    else
                    {
                        eventString.append(",false");
                    }
                    String submitButtonId = context.getSubmitButtonId();
                    // The submit button id is appended only when it is non-null and non-empty. The
                    // call therefore has seven arguments, or eight when a button is given.
                    if(submitButtonId != null && !(submitButtonId.equals("")))
                    {
                        eventString.append(",'");
                        eventString.append(submitButtonId);
                        eventString.append("'");
                    }
                    eventString.append(")");
                }
            }
            else
            {
                eventString.append("htmlb_showDateHelp(event,'");
                eventString.append(getId());
                eventString.append("','");
                // The date pattern comes from the locale's DATE formatter; the cast requires that
                // formatter to be a SimpleDateFormat.
                SimpleDateFormat sdf = (SimpleDateFormat)TypeFormatter.getFormatExt(pc.getLocale(), DataType.DATE);
                String pattern = sdf.toPattern();
                eventString.append(pattern);
                eventString.append("','");
                // Passes the locale's first day of week as a quoted Calendar constant. For
                // example, Calendar.SUNDAY is 1 and Calendar.MONDAY is 2, so a Monday-first locale
                // gives '2'.
                Calendar cal = Calendar.getInstance(pc.getLocale());
                eventString.append(cal.getFirstDayOfWeek());
                eventString.append("')");
            }
            return eventString.toString();

        }
        else
        {
            // Every event other than the field-help click produces a handler only when the htmlb
            // field is enabled; a disabled field gets an empty string for all of them.
            if(htmlbInputField.isEnabled())
            {
                boolean validateControl = false;
                // Validation is requested only when at least one validator is registered. A null
                // or empty validator list leaves validateControl false.
                ArrayList validators = htmlbInputField.getAllValidators();
                if (validators != null && !validators.isEmpty())
                {
                    validateControl = true;
                }
                // Blur and change are the only events whose validation call depends on
                // validateControl. The other validation calls always pass false.
                if(event == ClientEvent.INPUTFIELDBLUR)
                {
                    return new StringBuffer().
                                append("sapUrMapi_InputField_Blur('").
                                append(getId()).
                                append("',event);").
                                append(ComponentValidationRenderer.renderEventValidationCallExt(Event.class,
                                                                                                validateControl,
                                                                                                false,
                                                                                                htmlbInputField,
                                                                                                EventTrigger.ON_BLUR,
                                                                                                pc)).toString();
                }
                else if(event == ClientEvent.INPUTFIELDCHANGE)
                {
                    return new StringBuffer().
                                append("sapUrMapi_InputField_change('").
                                append(getId()).
                                append("',event);").
                                append(ComponentValidationRenderer.renderEventValidationCallExt(Event.class,
                                                                                                validateControl,
                                                                                                false,
                                                                                                htmlbInputField,
                                                                                                EventTrigger.ON_CHANGE,
                                                                                                pc)).toString();
                }
                else if(event == ClientEvent.INPUTFIELDKEYPRESS)
                {
                    // Key press has no base handler. The snippet is only the validation call, and
                    // it exists only if an ON_KEYPRESS client event is registered.
                    if(htmlbInputField.getClientEventExt(EventTrigger.ON_KEYPRESS)!=null)
                    {
                        return ComponentValidationRenderer.renderEventValidationCallExt(Event.class,
                                                                                                false,
                                                                                                false,
                                                                                                htmlbInputField,
                                                                                                EventTrigger.ON_KEYPRESS,
                                                                                                pc);
                    }
                    else
                    {
                        return "";
                    }
                }
                else if(event == ClientEvent.INPUTFIELDFOCUS)
                {
                    // Focus, keydown and keyup always emit their base handler. The validation call
                    // for the matching trigger is appended only when a client event is registered
                    // for it.
                    if(htmlbInputField.getClientEventExt(EventTrigger.ON_FOCUS)!=null)
                    {
                        return new StringBuffer().
                                    append("sapUrMapi_InputField_focus('").
                                    append(getId()).
                                    append("',event);").
                                    append(ComponentValidationRenderer.renderEventValidationCallExt(Event.class,
                                                                                                        false,
                                                                                                        false,
                                                                                                        htmlbInputField,
                                                                                                        EventTrigger.ON_FOCUS,
                                                                                                        pc)).toString();
                        
                    }
                    else
                    {
                        return new StringBuffer().
                                    append("sapUrMapi_InputField_focus('").
                                    append(getId()).
                                    append("',event);").toString();

                    }
                }
                else if(event == ClientEvent.INPUTFIELDKEYDOWN)
                {
                    if(htmlbInputField.getClientEventExt(EventTrigger.ON_KEYDOWN)!=null)
                    {
                        return new StringBuffer().
                                    append("sapUrMapi_InputField_keydown('").
                                    append(getId()).
                                    append("',event);").
                                    append(ComponentValidationRenderer.renderEventValidationCallExt(Event.class,
                                                                                                        false,
                                                                                                        false,
                                                                                                        htmlbInputField,
                                                                                                        EventTrigger.ON_KEYDOWN,
                                                                                                        pc)).toString();
                        
                    }
                    else
                    {
                        return new StringBuffer().
                                    append("sapUrMapi_InputField_keydown('").
                                    append(getId()).
                                    append("',event);").toString();

                    }
                }
                else if(event == ClientEvent.INPUTFIELDKEYUP)
                {
                    if(htmlbInputField.getClientEventExt(EventTrigger.ON_KEYUP)!=null)
                    {
                        return new StringBuffer().
                                    append("sapUrMapi_InputField_KeyUp('").
                                    append(getId()).
                                    append("',event);").
                                    append(ComponentValidationRenderer.renderEventValidationCallExt(Event.class,
                                                                                                        false,
                                                                                                        false,
                                                                                                        htmlbInputField,
                                                                                                        EventTrigger.ON_KEYUP,
                                                                                                        pc)).toString();
                        
                    }
                    else
                    {
                        return new StringBuffer().
                                    append("sapUrMapi_InputField_KeyUp('").
                                    append(getId()).
                                    append("',event);").toString();

                    }
                }
                else if(ClientEvent.INPUTFIELDSELECTSTART.equals(event))
                {
                    // Select start always emits its handler, with no validation call.
                    return new StringBuffer().
                                append("sapUrMapi_InputField_onselectstart('").
                                append(getId()).
                                append("',event);").toString();
                }
                else
                {
                    // Unhandled events are logged at debug level through the pc parameter and get
                    // no handler.
                    pc.getLogLocation().debugT("InputField getJsEventFunction: ", "Event " + event.toString() + " not handled");
                    return "";
                }
            }
            else
            {
                return "";
            }
        }
    }

    public String getLabelText()
    {        
        // The label text is used only when the label is an htmlb Label. A null label or another
        // component type gives an empty string.
        Component c = htmlbInputField.getLabel();
        if(c instanceof com.torberel.htmlb.Label)
        {
            com.torberel.htmlb.Label l = (com.torberel.htmlb.Label)c;
            return l.getText();
        }
        return "";
    }

    public boolean getShowInputLength() {
        return false;
    }

    public boolean getHideFieldHelp() {
        // Because getEnabled always returns true, this always returns false, so the field help is
        // never hidden on that basis.
        return !getEnabled();
    }

    public ForcedTextDirection getTextDirection() 
    {
        // The htmlb text direction is converted to a forced text direction through the UrUtil
        // overload for that type.
        return UrUtil.matchAlignmentExt(htmlbInputField.getTextDirectionExt());        
    }

    public boolean getContainerWidthSet() {
        return false;
    }

    public boolean getShowHelpButton() 
    {
        // Shows the help button when either help flag is set, regardless of the data type;
        // getShowHelp also checks for a DATE type.
        return htmlbInputField.isShowHelp() || htmlbInputField.isShowValueHelp();
    }

    public boolean getUsedInSapTable() {
        return false;

    }

    public IMEMode getIMEMode() {
        return null;

    }

    public boolean getAutoComplete() {
        return false;

    }

    public InputState getInputState() {
        // Reports no input state, and input-length display, container width, table use,
        // autocomplete and always-shown help are all reported as off. The IME mode is null.
        return InputState.NONE;

    }

    public boolean getShowHelpButtonAlways() {
        return false;

    }
    
}
