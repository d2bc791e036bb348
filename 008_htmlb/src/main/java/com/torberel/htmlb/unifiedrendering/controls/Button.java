/*
 * Adapts an htmlb button component to the IButton and IUIElement views used for unified rendering.
 * Getters split the component's design into a design plus a size, HTML-encode the tooltip, encode
 * the text only when the component asks for it, and return empty strings for null text, tooltip
 * and width. getJSEventFunction builds the client script for a click: either closing a value help
 * window, or a guarded call that runs event validation. Button captions are not provided.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.IButton;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.enum_.ButtonDesign;
import com.torberel.htmlb.unifiedrendering.enum_.ButtonSize;

public class Button implements IUIElement,IButton{
	
	private com.torberel.htmlb.Button htmlbButton;
	private IPageContext pc;

	public Button(Component htmlbButtonTemp,IPageContext pageContext){
		// Components of another type leave both fields null.
		if (htmlbButtonTemp instanceof com.torberel.htmlb.Button){
			this.htmlbButton = (com.torberel.htmlb.Button) htmlbButtonTemp;
			this.pc = pageContext;
		}
	}
	
	/*implements IButton*/
	
	public ButtonDesign getDesign() {
		// PREVIOUS and NEXT keep their own designs; SMALL and any other value fall back to
		// STANDARD, and SMALL is reported through getSize instead.
		if (htmlbButton.getDesign() == com.torberel.htmlb.enum_.ButtonDesign.EMPHASIZED){
			return ButtonDesign.EMPHASIZED;
		}else if (htmlbButton.getDesign() == com.torberel.htmlb.enum_.ButtonDesign.STANDARD){
			return ButtonDesign.STANDARD;
		}else if (htmlbButton.getDesign() == com.torberel.htmlb.enum_.ButtonDesign.PREVIOUS){
			return ButtonDesign.PREVIOUS;
		}else if (htmlbButton.getDesign() == com.torberel.htmlb.enum_.ButtonDesign.NEXT){
			return ButtonDesign.NEXT;
		}else{
			return ButtonDesign.STANDARD;
		}
	}

	
	public ButtonSize getSize() {
		// Size comes from the design field: an htmlb SMALL design gives a small size, and every
		// other design gives the default.
		if (htmlbButton.getDesign() == com.torberel.htmlb.enum_.ButtonDesign.SMALL){
			return ButtonSize.SMALL;
		}else
			return ButtonSize.DEFAULT;
	}

	
	public boolean getEnabled() {
		return htmlbButton.isEnabled();
	}
	public String getTooltip(){
		if (htmlbButton.getTooltip() != null){
			return RenderUtil.encodeForHtml(htmlbButton.getTooltip());
		}else{
			return "";
		}
	}
	public String getId (){
		// The id comes from the page context held since construction and is reused in the click
		// script.
		return pc.getParamIdForComponent(htmlbButton);
	}
	
	
	public String getText() {
		if (htmlbButton.getText() != null){
			// Text is encoded only when the component's encode flag is set; otherwise it is
			// returned as given.
			if (htmlbButton.isEncode()){
				return RenderUtil.encodeForHtml(htmlbButton.getText());
			}else{
				return htmlbButton.getText();
			}
		}else
			return "";
	}

	public String getWidth() {
		if (htmlbButton.getWidth() != null){
			return htmlbButton.getWidth();
		}else
			return "";
	}


	
	public String getJSEventFunction(ClientEvent clientEvent, IPageContext pc) {
		if (clientEvent == ClientEvent.BUTTONCLICK){
			// Buttons that transfer data render a call that closes the value help window instead
			// of the normal click handling.
			if (htmlbButton.isDataTransferingButton()) {
				// important to distinct between close contextually only, or
				// data has to transfered
				final com.torberel.htmlb.InputField dataField = htmlbButton.getFieldToTransferDataFrom();
				if (dataField != null) {
					// For a field id f1 the result is htmlb_closeValueHelpWindow(true,'f1'); this
					// id comes from the page context passed as the argument.
					final String fieldId = pc.getParamIdForComponent(dataField);
					return new StringBuffer().append(
							"htmlb_closeValueHelpWindow(true,'").append(fieldId)
							.append("\');").toString();
				} else {
					// Without a source field the window is closed with false and no field id.
					return "htmlb_closeValueHelpWindow(false);";
				}
			} else 
			{
						
			   // The script first calls htmlbButton_checkClick with this button's id and the event
			   // object, and only when that returns true runs the validation call for a
			   // ButtonClickEvent on the ON_CLICK trigger; the class is looked up once and then
			   // cached.
			   return new StringBuffer().append(
			   "if (htmlbButton_checkClick('").append(getId()).append("', event)) {").append(com.torberel.htmlb.rendering.ComponentValidationRenderer.renderEventValidationCall(
						buttonClickEventClass == null ? (buttonClickEventClass = classForName("com.torberel.htmlb.event.ButtonClickEvent")) : buttonClickEventClass, true, true,
						htmlbButton, com.torberel.htmlb.enum_.EventTrigger.ON_CLICK, pc)).append("}").toString() ;
			}
		}else{
			return "";
		}
	}
	
	/**
	 * Holds the ButtonClickEvent class after its first lookup in getJSEventFunction and stays null
	 * until then.
	 */
	static Class buttonClickEventClass;
	
	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no
	 * checked exception handling.
	 */
	static Class classForName(final String theClass) {
		try {
			return Class.forName(theClass);
		} catch (final ClassNotFoundException cnfe) {
			// should never occur
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	
	public boolean getHasButtonCaption() {
		//not supported yet
		return false;
	}


	/**
	 * Always null, matching getHasButtonCaption returning false.
	 */
	public ICaption getButtonCaption() {
		return null;
	}

	/*implements IUIElement*/

	public Component getHtmlBControl() {
		return htmlbButton;
	}
	
}
