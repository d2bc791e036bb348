/*
 * Adapts an HTMLB radio button to the unified rendering interfaces IUIElement and IRadioButton,
 * answering each renderer query by reading the wrapped component and the page context. The
 * constructor keeps the component only when it is an HTMLB radio button, and wraps the button's
 * nested element as label content when there is one. That choice decides whether getText yields
 * text and whether getIsTextTitle is true. getJSEventFunction builds client script for the change
 * and blur events, and every instance shares one lazily loaded event class.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.RadioButtonContentComponent;
import com.torberel.htmlb.unifiedrendering.controlinterface.IEvent;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButton;

/**
 * Wrapper class for the HTMLB RadioButton. 
 * 
 *
 */
public class RadioButton implements IUIElement, IRadioButton {
				 
	/**
	 * Wrapped HTMLB button. It stays null when the constructor receives any other component type,
	 * and almost every getter dereferences it.
	 */
	private com.torberel.htmlb.RadioButton htmlbRadioButton;
	private IPageContext pc; 
	/**
	 * Label content built from the button's nested element; null means the button's plain text is
	 * used as its label instead.
	 */
	private RadioButtonContentComponent rcc;

	/**
	 * Constructor for RadioButton.
	 * 
	 * @param comp HTMLB RadioButton end of the Unified Rendering 
	 * @param context IPageContext 
	 */
	public RadioButton(Component comp, IPageContext context ) {
		// A component of another type leaves all three fields null, including the page context
		// used by getId and getName.
		if ( comp instanceof com.torberel.htmlb.RadioButton ) {			
			this.htmlbRadioButton = (com.torberel.htmlb.RadioButton )comp;
			Component element = this.htmlbRadioButton.getElement();
			// A button without a nested element gets no content component, so getText falls back
			// to the button's own text and getIsTextTitle returns true.
			if ( element != null ) 
				this.rcc = new RadioButtonContentComponent ( element );
			this.pc = context;
		}
	}
	
	 // methods required by this control
	
	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButton#getId()
	 */
	public String getId() {
		return pc.getParamIdForComponent(this.htmlbRadioButton);
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButton#getName()
	 */
	public String getName() {
		com.torberel.htmlb.RadioButtonGroup myGroup = this.htmlbRadioButton.getRadioButtonGroup();
		// When the group has an ID, every button in it returns the group's parameter ID, so they
		// share one name. Otherwise the button falls back to its own parameter ID. The group
		// itself must be non-null here.
		String groupName = (myGroup.getId() != null) ? pc.getParamIdForComponent(myGroup):pc.getParamIdForComponent(this.htmlbRadioButton);
		return groupName;

	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButton#getOnClick()
	 */
	public IEvent getOnClick() {
		Event e = new Event();
		return e;
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButton#getKey()
	 */
	public String getKey() {
		return com.torberel.htmlb.rendering.RenderUtil.encodeForJS(htmlbRadioButton.getKey());
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButton#getChecked()
	 */
	public boolean getChecked() {
		return htmlbRadioButton.isSelected();
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButton#getEnabled()
	 */
	public boolean getEnabled() {
		return htmlbRadioButton.isEnabled();
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButton#getText()
	 */
	public String getText() {
		String result ="";
		// Text is returned only when there is no content component; with one, this returns "". It
		// is HTML-encoded only when the button's encode flag is set, and a null text also gives
		// "".
		if ( this.rcc == null && htmlbRadioButton.getText() != null ) {
			if ( this.htmlbRadioButton.isEncode())
				result =  com.torberel.htmlb.rendering.RenderUtil.encodeForHtml(htmlbRadioButton.getText());
			else
				result = this.htmlbRadioButton.getText();
		} 
		return result;
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButton#getTooltip()
	 */
	public String getTooltip() {
		String result = "";
		// The tooltip is always HTML-encoded, whatever the encode flag says; a null tooltip gives
		// "".
		if ( htmlbRadioButton.getTooltip() != null )
			result =  com.torberel.htmlb.rendering.RenderUtil.encodeForHtml(htmlbRadioButton.getTooltip());
		return result;	
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButton#getInvalid()
	 */
	public boolean getInvalid() {
		return false;
	}

	 // interface IUIElement
	 // methods required by interface 

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.IUIElement#getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent,com.torberel.htmlb.rendering.IPageContext)
	 */
	public String getJSEventFunction(ClientEvent event, IPageContext pc) {
		// For a change event the script is the toggle call with this button's ID followed by the
		// ON_CLICK validation call. For example, ID rb1 gives
		// "sapUrMapi_RadioButton_toggle('rb1');" and then the validation script.
		if ( event == ClientEvent.RADIOBUTTONCHANGE ) {
			StringBuffer sb = new StringBuffer(256);
			sb.append("sapUrMapi_RadioButton_toggle('");
			sb.append(this.getId());
			sb.append("');");
			// The event class is loaded on first use and kept in the static field. Both branches
			// pass the same click event class and differ only in the trigger.
			sb.append(ComponentValidationRenderer.renderEventValidationCall(cachedRadioButtonClickEvent == null ? (cachedRadioButtonClickEvent = loadClass("com.torberel.htmlb.event.RadioButtonClickEvent")) : cachedRadioButtonClickEvent , true, false, this.htmlbRadioButton, EventTrigger.ON_CLICK, pc));
			return sb.toString();
		}
		else if ( event == ClientEvent.RADIOBUTTONBLUR ) {
			// A blur event yields only the ON_BLUR validation call, and any other event yields "".
			return ComponentValidationRenderer.renderEventValidationCall(cachedRadioButtonClickEvent == null ? (cachedRadioButtonClickEvent = loadClass("com.torberel.htmlb.event.RadioButtonClickEvent")) : cachedRadioButtonClickEvent , true, false, this.htmlbRadioButton, EventTrigger.ON_BLUR, pc);
		}
		else
			return "";
	}


	 // methods provider might need

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.IUIElement#getHtmlBControl()
	 */
	public Component getHtmlBControl() {
		return this.htmlbRadioButton;
	}

		 // specific methods

	public boolean getIsTextTitle() {
		// True exactly when the button had no nested element, so its text serves as the title.
		return this.rcc == null;
	}
	
	public IUIElement getLabelContent() {
		return this.rcc;
	}
	
		 // private
	private static Class cachedRadioButtonClickEvent;

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
	 * the call inside the ternary expressions above needs no try block.
	 */
	private static Class loadClass(String className) {
      try {
    	return Class.forName(className);
      } catch (ClassNotFoundException ex) {
              throw new NoClassDefFoundError(ex.getMessage());
      }   
    }

}
