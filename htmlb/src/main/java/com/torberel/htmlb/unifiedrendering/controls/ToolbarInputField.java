/*
 * Adapts an htmlb toolbar input field to the unified-rendering input field model, which the
 * renderer reads through these getters. Id, label, maximum length, enablement, width, alignment,
 * type and value come from the wrapped component. Most other properties are fixed defaults: not
 * required, not read-only, not a password, length 20, no field help. Label text is always
 * HTML-encoded, and the value only when the component asks for it. getJSEventFunction maps client
 * events to script calls that carry the same parameter id returned by getId and getName.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.type.DataString;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldFieldHelp;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldType;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.urcontrols.URToolbarInputField;

public class ToolbarInputField extends URToolbarInputField implements IUIElement{
	private com.torberel.htmlb.toolbar.ToolbarInputField htmlbToolbarInputField;
	private IPageContext pc;
	
	/**
	 * Fields are set only when c is an htmlb toolbar input field; for any other component both
	 * stay null.
	 */
	public ToolbarInputField(Component c, IPageContext pc)
	{
		if (c instanceof com.torberel.htmlb.toolbar.ToolbarInputField)
		{
			this.htmlbToolbarInputField = (com.torberel.htmlb.toolbar.ToolbarInputField) c;
			this.pc = pc;			
		}
	}
	public String getId() {
		// The id comes from the page context, and getName returns the same value, so the element
		// id and the submitted parameter name are equal.
		return pc.getParamIdForComponent(htmlbToolbarInputField);
	}

	public String getName() {		
		return pc.getParamIdForComponent(htmlbToolbarInputField);
	}

	public boolean getShowLabel() {
		// A label is shown only for non-null, non-empty text; getLabelText applies the same test
		// and returns "" otherwise.
		if (htmlbToolbarInputField.getLabelText() != null && htmlbToolbarInputField.getLabelText().length() > 0)
		{
			return true;
		} else
		{			
			return false;
		}
	}

	public String getLabelText() {
		if (htmlbToolbarInputField.getLabelText() != null && htmlbToolbarInputField.getLabelText().length() > 0)
		{
			return RenderUtil.encodeForHtml(htmlbToolbarInputField.getLabelText());
		} else
		{
			return "";
		}
	}

	public int getMaxLength() {
		return htmlbToolbarInputField.getMaxLength();
	}

	public boolean getRequired() {
		return false;
	}

	public InputFieldFieldHelp getFieldHelp() {
		return null;
	}

	public InputState getInputState() {
		return null;
	}

	public int getLength() {
		return 20;
	}

	public boolean getPasswordField() {
		return false;
	}

	public boolean getReadonly() {
		return false;
	}

	public IMEMode getIMEMode() {
		return null;
	}

	public boolean getEnabled() {
		return htmlbToolbarInputField.isEnabled();
	}

	public String getWidth() {
		// Null and empty widths both give ""; a set width is passed through without encoding.
		if (htmlbToolbarInputField.getWidth() != null && htmlbToolbarInputField.getWidth().length() > 0)
		{
			return htmlbToolbarInputField.getWidth();
		} else
		{
			return "";
		}		
	}

	public boolean getAutoComplete() {
		return false;
	}

	public HorizontalAlign getAlign() {
		return UrUtil.matchAlignmentExt(htmlbToolbarInputField.getHAlignExt());
	}

	public InputFieldType getType() {
		// The htmlb type is mapped by constant name, so its toString must name an InputFieldType
		// constant or valueOf throws IllegalArgumentException; no type gives STRING.
		if (htmlbToolbarInputField.getTypeExt() != null)
		{
			return InputFieldType.valueOf(htmlbToolbarInputField.getTypeExt().toString());
		} else
			return InputFieldType.STRING;				
	}

	public String getValue() {
		// Picks the text by value kind, and encodes each result for HTML when getValueEncode is
		// true. Null gives "". A valid data type is formatted with toString(pc), and an invalid
		// DataString also uses toString(pc). Any other invalid data type falls back to
		// getValueAsString, and a plain object uses toString.
		Object val = htmlbToolbarInputField.getValue();
		String returnString = "";
		if(val != null)
		{
			if (val instanceof AbstractDataType)
			{
				AbstractDataType dataVal = (AbstractDataType) val;
				if(dataVal != null)
				{
					if (dataVal.isValid())
					{
						if (htmlbToolbarInputField.getValueEncode()) returnString = RenderUtil.encodeForHtml(dataVal.toString(pc));					
						else
							returnString = dataVal.toString(pc);
					} else
					{
						if (dataVal instanceof DataString)
						{
							if (htmlbToolbarInputField.getValueEncode()) returnString = RenderUtil.encodeForHtml(dataVal.toString(pc));					
							else
								returnString = dataVal.toString(pc);
						}
						else
						{
							// For an invalid non-string data type, getValueAsString is used
							// instead of the context-formatted text.
							if (htmlbToolbarInputField.getValueEncode()) returnString = RenderUtil.encodeForHtml(dataVal.getValueAsString());					
							else
								returnString = dataVal.getValueAsString();
						}						
					}																	
				}				
			} else
			{
				if (htmlbToolbarInputField.getValueEncode()) returnString = RenderUtil.encodeForHtml(val.toString());
				else returnString = val.toString();
			}
			return returnString;
		}
		return "";		
	}

	public boolean getInvalid() {
		return false;
	}

	public ForcedTextDirection getTextDirection() {
		return UrUtil.matchAlignmentExt(htmlbToolbarInputField.getTextDirectionExt());
	}

	public boolean getShowHelpButton() {
		return false;
	}

	public boolean getShowHelpButtonAlways() {
		return false;
	}
	public boolean getHasShowAlwaysState() {		
		return false;
	}
	public String getTooltip() {
		return "";
	}
	
	public boolean getShowAlways() {
		return false;
	}
	
	public boolean getShowHelp() {
		return false;
	}

	public boolean getShow() {
		return true;
	}
	public Component getHtmlBControl() {
		return htmlbToolbarInputField;
	}
	public String getJSEventFunction(ClientEvent e, IPageContext pc) {
		// Blur uses a toolbar-specific script function, while change, focus and keydown reuse the
		// general input field functions; each call gets the element id and the browser event.
		if (ClientEvent.TOOLBARINPUTFIELDBLUR.equals(e))
		{
			return new StringBuffer().append("sapUrMapi_ToolbarInputField_blur('").append(getId()).append("',event);").toString();
		} else if (ClientEvent.TOOLBARINPUTFIELDCHANGE.equals(e))
		{
			return new StringBuffer().append("sapUrMapi_InputField_change('").append(getId()).append("',event);").toString();
		} else if (ClientEvent.TOOLBARINPUTFIELDFOCUS.equals(e))
		{
			return new StringBuffer().append("sapUrMapi_InputField_focus('").append(getId()).append("',event);").toString();
		} else if (ClientEvent.TOOLBARINPUTFIELDKEYDOWN.equals(e))
		{
			return new StringBuffer().append("sapUrMapi_InputField_keydown('").append(getId()).append("',event);").toString();
		} else if (ClientEvent.LABELCLICK.equals(e))
		{
			return new StringBuffer().append("sapUrMapi_Label_clickLabeledElement('").append(getId()).append("',event);").toString();
		} else {
			// Unhandled events are logged at debug level through the pc parameter, not the field,
			// and yield an empty handler string.
			pc.getLogLocation().debugT("ToolbarInputField getJsEventFunction: ", new StringBuffer().append("Event ").append(e.toString()).append(" not handled").toString());
			return "";			
		}		
	}		
	
}
