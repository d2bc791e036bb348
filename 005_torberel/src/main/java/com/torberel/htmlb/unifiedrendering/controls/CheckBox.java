/*
 * Adapts an htmlb Checkbox to the URCheckBox rendering model. When the checkbox carries an element
 * component, the constructor wraps it in a RadioButtonContentComponent, and that wrapper is
 * rendered as label content instead of plain text. Then getText returns "", getIsTextTitle returns
 * false and getLabelContent returns the wrapper. getJSEventFunction maps client events to script
 * calls keyed by the page-context id, adding validation calls for click and for blur, focus and
 * change when a handler is registered for that trigger.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.RadioButtonContentComponent;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.urcontrols.URCheckBox;

public class CheckBox extends URCheckBox implements IUIElement
{
  private Checkbox htmlbCheckbox;
  private IPageContext pc;
  /**
   * Null when the checkbox has no element, and this null test decides between rendering text and
   * rendering label content.
   */
  private RadioButtonContentComponent rcc;
  
  public CheckBox(Component c, IPageContext pageContext) 
  {
    if (c instanceof Checkbox) 
    {

      htmlbCheckbox = (Checkbox)c;
      
      Component labelContet = htmlbCheckbox.getElement();
      if (labelContet!=null)
      {  
        rcc = new RadioButtonContentComponent(labelContet);
      }
      pc = pageContext;
    }
  }

  public String getId() 
  {
    return pc.getParamIdForComponent(htmlbCheckbox);
  }
  
  /**
   * The name matches the id, so both attributes carry the same page-context parameter id.
   */
  public String getName()
  {
    return pc.getParamIdForComponent(htmlbCheckbox);
  }
  
  /**
   * Each call returns a new Event with nothing configured on it.
   */
  public IEvent getOnClick() 
  {    
    Event e = new Event();
    
    return e;
  }
  
  public boolean getChecked() 
  {
    return htmlbCheckbox.isChecked();
  }
  
  /**
   * Always the empty string, whatever the checked state.
   */
  public String getValue() 
  {
    return "";
  }
  
  public boolean getEnabled() 
  {
    return htmlbCheckbox.isEnabled();
  }
  
  /**
   * Example: when an element component is present, this returns "" even if text is set, because
   * the wrapper supplies the label.
   */
  public String getText() 
  {
    if (rcc == null && htmlbCheckbox.getText()!=null)
    {
        if (htmlbCheckbox.isEncode()) 
            return RenderUtil.encodeForHtml(htmlbCheckbox.getText());
        else
            return htmlbCheckbox.getText();
    }
    return ""; 
  }
  
  /**
   * The tooltip is always encoded, unlike the text, which is encoded only when the encode flag is
   * set.
   */
  public String getTooltip() 
  {
    if (htmlbCheckbox.getTooltip()!=null) 
    { 
      return RenderUtil.encodeForHtml(htmlbCheckbox.getTooltip());
    }
    return "";
  }
  
  public boolean getInvalid() 
  {
    // todo: handle invalid
    return false;
  }
  
  /**
   * True exactly when there is no label component, so the text acts as the title.
   */
  public boolean getIsTextTitle() 
  {    
    return (rcc==null);
  }
  
  public IUIElement getLabelContent() 
  { 
    return rcc;
  }
  
  public com.torberel.htmlb.Component getHtmlBControl()
  {
    return htmlbCheckbox;
  }
 
  /**
   * Events are compared by identity, and every snippet addresses the checkbox through getId.
   */
  public String getJSEventFunction(ClientEvent event, IPageContext pc)
  {
    if (event == ClientEvent.CHECKBOXCLICK)
    {          
      // A click always toggles the box and then appends the click validation call.
      return new StringBuffer().append("sapUrMapi_CheckBox_toggle('").append(this.getId()).append("',event);").append(ComponentValidationRenderer.renderEventValidationCallExt(com.torberel.htmlb.event.CheckboxClickEvent.class, true, false, htmlbCheckbox, EventTrigger.ON_CLICK, pc)).toString();
     
    }
    else if (event == ClientEvent.CHECKBOXBLUR)
    {
      // Blur appends a validation call only when a client handler exists for ON_BLUR; otherwise
      // only the blur call is returned.
      if (htmlbCheckbox.getClientEventExt(EventTrigger.ON_BLUR) != null) {
        return new StringBuffer().append("sapUrMapi_CheckBox_blur('").append(this.getId()).append("',event);").append(ComponentValidationRenderer.renderEventValidationCallExt(com.torberel.htmlb.event.CheckboxClickEvent.class, true, false, htmlbCheckbox, EventTrigger.ON_BLUR, pc)).toString();
      } else {
        return new StringBuffer().append("sapUrMapi_CheckBox_blur('").append(this.getId()).append("',event);").toString();
      }
    }
    else if (event == ClientEvent.CHECKBOXFOCUS)
    {		
      // Focus follows the same rule for ON_FOCUS but passes false as the first flag to the
      // validation renderer.
      if (htmlbCheckbox.getClientEventExt(EventTrigger.ON_FOCUS) != null) {
      	return new StringBuffer().append("sapUrMapi_CheckBox_focus('").append(this.getId()).append("',event);").append(ComponentValidationRenderer.renderEventValidationCallExt(com.torberel.htmlb.event.CheckboxClickEvent.class, false, false, htmlbCheckbox, EventTrigger.ON_FOCUS, pc)).toString();
      } else {
      	return new StringBuffer().append("sapUrMapi_CheckBox_focus('").append(this.getId()).append("',event);").toString();
      }
    }
    else if (event == ClientEvent.CHECKBOXCHANGE)
    {
      // Change emits only the validation call when an ON_CHANGE handler exists, and otherwise
      // nothing.
      if (htmlbCheckbox.getClientEventExt(EventTrigger.ON_CHANGE) != null) {
      	return ComponentValidationRenderer.renderEventValidationCallExt(com.torberel.htmlb.event.CheckboxClickEvent.class, false, false, htmlbCheckbox, EventTrigger.ON_CHANGE, pc);
      } else {
      	return "";
      }
    }     
    else if (event == ClientEvent.CHECKBOXKEYDOWN)
    {
      // Keydown carries no validation call.
      return new StringBuffer().append("sapUrMapi_CheckBox_keydown('").append(this.getId()).append("',event);").toString();
    }
    else if (event == ClientEvent.LABELFOCUS)
    {	
      // The first argument is an empty string literal, followed by the checkbox id.
      return new StringBuffer().append("sapUrMapi_Label_focus('','").append(this.getId()).append("',event);").toString();
    }	
    else if (event == ClientEvent.LABELCLICK)
    {		
      // Click and double click on the label produce the same snippet, which forwards the click to
      // the checkbox.
      return new StringBuffer().append("sapUrMapi_Label_clickLabeledElement('").append(this.getId()).append("');").toString();
    }
    else if (event == ClientEvent.LABELDBLCLICK)
    {		
      return new StringBuffer().append("sapUrMapi_Label_clickLabeledElement('").append(this.getId()).append("');").toString();
    }
    else if (event == ClientEvent.LABELMOUSEMOVE)
    {     
    	return new StringBuffer().append("ur_L_mm('").append(this.getId()).append("',event);").toString();
    }	        
	else if (event == ClientEvent.LABELMOUSELEAVE)
	{	
	  return new StringBuffer().append("ur_L_ml('").append(this.getId()).append("',event);").toString();
	}
	else { 
	  // An event without a branch is logged at debug level and gets no handler code.
	  pc.getLogLocation().debugT("CheckBox getJsEventFunction: ", "Event "+event.toString()+" not handled");
	  return "";
	}

  }

    
    
  public boolean getReadonly()
  {
    //read only not supported in htmlb
    return false;
  }
  
  
  /**
   * The htmlb text direction is translated by UrUtil.matchAlignmentExt.
   */
  public ForcedTextDirection getTextDirection() {
    return UrUtil.matchAlignmentExt( htmlbCheckbox.getTextDirectionExt() );
  }
  
  public boolean getShowHelp()
  {  
    return false;
  }
  
  /**
   * Always null, so no input state is reported for the checkbox.
   */
  public InputState getInputState()
  {
    return null;
  }
}
