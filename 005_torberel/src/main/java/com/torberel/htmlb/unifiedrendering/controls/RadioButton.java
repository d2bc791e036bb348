/*
 * Adapts an HTMLB radio button to the unified-rendering radio button control, answering each
 * getter by reading the wrapped component and the page context kept by the constructor. Ids and
 * the group name come from the page context's parameter ids, so the rendered input and every
 * generated script call point at the same element. A label is either plain text or a nested
 * content component, and getIsTextTitle, getText and getLabelContent together decide which one is
 * rendered. getJSEventFunction turns client event kinds into script call strings and adds
 * validation calls for click and blur.
 */
package com.torberel.htmlb.unifiedrendering.controls;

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

public class RadioButton
	extends com.torberel.htmlb.unifiedrendering.urcontrols.URRadioButton
	implements IUIElement
{
    private com.torberel.htmlb.RadioButton htmlbRadioButton;
    private IPageContext pc;
	/**
	 * Wraps the radio button's nested title element; it stays null when the button has only plain
	 * text.
	 */
	private RadioButtonContentComponent rcc;

   	/**
      * RadioButton Constructor
      * @param component
      * @param pc
      */
    public RadioButton(Component component, IPageContext pc)
    {
        if (component instanceof com.torberel.htmlb.RadioButton)
        {
            		        // Both fields are assigned only inside this branch, and every getter
            		        // below reads them.
            		        htmlbRadioButton = (com.torberel.htmlb.RadioButton) component;
			Component titleComponent = htmlbRadioButton.getElement(); // Content or null
			if(titleComponent != null){
				 // Once this is set, the label is rendered through getLabelContent and getText
				 // returns an empty string.
				 rcc = new RadioButtonContentComponent(titleComponent );		 
			} 
            this.pc = pc;
        }
    }
	
    public String getId() {
        // The same parameter id is embedded in each script call built by getJSEventFunction.
        return pc.getParamIdForComponent(htmlbRadioButton);
    }

    public java.lang.String getName() {
		// the group id is used as name if the group has one, otherwise the id of the radio button
		com.torberel.htmlb.RadioButtonGroup myGroup = htmlbRadioButton.getRadioButtonGroup();
		// When the group has an id, all its buttons share the group's parameter id as their name,
		// so the browser treats them as one set where only one can be checked. Without a group id,
		// each button is named by its own id and stands alone.
		if(myGroup.getId() != null){
        	return pc.getParamIdForComponent(myGroup);
		}
		else{
			return (pc.getParamIdForComponent(htmlbRadioButton));
		}
    }
	/**
	 * returns the client event for onclick
	 */
	public IEvent getOnClick(){
		Event ev = new Event();
		return ev;
	}

    public java.lang.String getKey() {
        // The key is passed through the JavaScript encoder, not the HTML one used for text and
        // tooltip.
        return RenderUtil.encodeForJS(htmlbRadioButton.getKey());
    }
	
    public boolean getChecked(){
        return htmlbRadioButton.isSelected();
    }

    public boolean getEnabled() {
        return htmlbRadioButton.isEnabled();
    }

    public java.lang.String getText() {
		// Plain text is returned only when there is no content component and text is set. It is
		// HTML-encoded only if the button's encode flag is on. In every other case, including null
		// text, the result is empty.
		if(rcc == null &&  htmlbRadioButton.getText() != null){
			if (htmlbRadioButton.isEncode())
				return RenderUtil.encodeForHtml(htmlbRadioButton.getText());
			else
				return htmlbRadioButton.getText();
		}else{
			return ""; 
		}
    }

	public String getTooltip() {
	      // The tooltip is always HTML-encoded, whatever the encode flag says, and null becomes an
	      // empty string.
	      if (htmlbRadioButton.getTooltip() != null)
	            return RenderUtil.encodeForHtml( htmlbRadioButton.getTooltip() );
	      return "";
	}

    public boolean getInvalid() {
        return false;
    }

	/**
	 * Returns the HTMLB control to which this element was created.
	 */
	public Component getHtmlBControl(){
		return htmlbRadioButton;
	}
	
	/** @return the JS call for the given client event */
	   public String getJSEventFunction(ClientEvent event, IPageContext pc) {
	         
           // A click toggles the button and then appends a validation call for the click event,
           // with doStop true and doClear false.
           if (ClientEvent.RADIOBUTTONCLICK.equals(event)) {
           	return new StringBuffer().append("sapUrMapi_RadioButton_toggle('").append(getId()).append("',event);").append(
					   ComponentValidationRenderer.renderEventValidationCallExt(com.torberel.htmlb.event.RadioButtonClickEvent.class, true/*doStop*/, false/*doClear*/,htmlbRadioButton, EventTrigger.ON_CLICK, pc)
					 ).toString();
           	}else if(ClientEvent.RADIOBUTTONCREATE.equals(event)){
           		// Creation only registers the id. It takes no browser event and adds no
           		// validation.
           		return new StringBuffer().append("sapUrMapi_RadioButton_registerCreate('").append(getId()).append("');").toString();
           }else if(ClientEvent.RADIOBUTTONCHANGE.equals(event)){
           	// Change and select both emit the same toggle call as click, but without the
           	// validation part.
           	return new StringBuffer().append("sapUrMapi_RadioButton_toggle('").append(getId()).append("',event);").toString();
           }else if(ClientEvent.RADIOBUTTONBLUR.equals(event)){
           	// Blur uses the same validation call as click but with the ON_BLUR trigger.
           	return new StringBuffer().append("sapUrMapi_RadioButton_blur('").append(getId()).append("',event);").append(
					   ComponentValidationRenderer.renderEventValidationCallExt(com.torberel.htmlb.event.RadioButtonClickEvent.class, true/*doStop*/, false/*doClear*/,htmlbRadioButton, EventTrigger.ON_BLUR, pc)
					 ).toString();
          	}else if(ClientEvent.RADIOBUTTONKEYDOWN.equals(event)){
           	return new StringBuffer().append("sapUrMapi_RadioButton_keydown('").append(getId()).append("',event);").toString();
          }else if(ClientEvent.RADIOBUTTONFOCUS.equals(event)){
           	return new StringBuffer().append("sapUrMapi_RadioButton_focus('").append(getId()).append("',event);").toString();
           }else if(ClientEvent.RADIOBUTTONSELECT.equals(event)){
           	return new StringBuffer().append("sapUrMapi_RadioButton_toggle('").append(getId()).append("',event);").toString();
           }else if(ClientEvent.LABELFOCUS.equals(event)){
			// The label handlers pass an empty first argument. Only label focus forwards the
			// browser event; click and double click do not.
			return new StringBuffer().append("sapUrMapi_Label_focus('','").append(getId()).append("',event);").toString();
          }else if(ClientEvent.LABELCLICK.equals(event)){
			return new StringBuffer().append("sapUrMapi_Label_focus('','").append(getId()).append("');").toString();
           }else if(ClientEvent.LABELDBLCLICK.equals(event)){
			return new StringBuffer().append("sapUrMapi_Label_focus('','").append(getId()).append("');").toString();
           }else if(ClientEvent.LABELMOUSEMOVE.equals(event)){
			return new StringBuffer().append("ur_L_mm('").append(getId()).append("',event);").toString();
          }else if(ClientEvent.LABELMOUSELEAVE.equals(event)){
			return new StringBuffer().append("ur_L_ml('").append(getId()).append("',event);").toString();
    	   } else {
            // An unhandled event is logged at debug level and yields an empty string, so nothing
            // is attached to it.
            pc.getLogLocation().debugT("RadioButton getJsEventFunction: ", "Event "+event.toString()+" not handled");
           }
             
	       return "";
    }

	/**
	 * True means the label comes from getText. False means it comes from getLabelContent.
	 */
	public boolean getIsTextTitle() {
		return rcc == null;
	}

	public IUIElement getLabelContent() {
		return rcc;
	}

	public boolean getReadonly() {
		return false;
	}

	public ForcedTextDirection getTextDirection() {
		// The HTMLB text direction is converted to the unified-rendering enum by the shared
		// mapping helper.
		return UrUtil.matchAlignmentExt(htmlbRadioButton.getTextDirectionExt());
	}

	public boolean getShowHelp() {
		return false;
	}

	public InputState getInputState() {
		return null;
	}

	public boolean getUsedInSapTable() {
		return false;
	}
}
