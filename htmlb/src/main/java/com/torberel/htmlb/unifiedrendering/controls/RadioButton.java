/*
 * Wraps an htmlb radio button for unified rendering. The getters expose id, group name, key,
 * checked and enabled state, text and tooltip. getJSEventFunction builds the client-side
 * JavaScript call for each supported event. When the htmlb button carries an element, a
 * RadioButtonContentComponent built once in the constructor supplies the label content in place of
 * the plain text. Parameter ids come from the page context given to the constructor. The click
 * event class used by the validation calls is loaded by name on first need and cached in a static
 * field shared by all instances.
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

public class RadioButton extends com.torberel.htmlb.unifiedrendering.urcontrols.URRadioButton implements com.torberel.htmlb.unifiedrendering.IUIElement
{

  private com.torberel.htmlb.RadioButton htmlbRadioButton;
  private IPageContext pc;
  private com.torberel.htmlb.unifiedrendering.RadioButtonContentComponent rcc;
	/**
	 * Lazily filled cache of the RadioButtonClickEvent class, loaded by the first click or blur
	 * script and reused by every instance afterwards.
	 */
	static Class radioButtonClickEventClass;
  
	/**
	 * Both the button and the page context are stored only for an htmlb radio button peer; the
	 * getters dereference them, so callers must pass that type.
	 */
	public RadioButton(Component peer, IPageContext pc) 
	{
    if (peer instanceof com.torberel.htmlb.RadioButton)
	  {
      this.htmlbRadioButton = (com.torberel.htmlb.RadioButton) peer;
      Component element = htmlbRadioButton.getElement();
      // rcc exists only when the button has an element; getText, getIsTextTitle and
      // getLabelContent all branch on it.
      if (element != null)
        rcc = new RadioButtonContentComponent(element);
			this.pc = pc;
		}
	}

  public String getId()
  { 
    return pc.getParamIdForComponent(htmlbRadioButton);
  }

  public String getName()
  {
    // A button whose group has an id reports the group's parameter id as its name, so all buttons
    // of that group share one name; otherwise the button's own parameter id is used.
    com.torberel.htmlb.RadioButtonGroup myGroup = this.htmlbRadioButton.getRadioButtonGroup();
    if (myGroup.getId()!=null)
      return pc.getParamIdForComponent(myGroup);
    else
      return pc.getParamIdForComponent(htmlbRadioButton);
      
  }
  
  public IEvent getOnClick()
  {
    // A new object is created on each call and nothing is kept.
    Event e = new Event();
    return (IEvent) e;
  }

  public String getKey()
  {
    // The key is encoded for JavaScript because it is returned for use in script text.
    return RenderUtil.encodeForJS(htmlbRadioButton.getKey());
  }
  
  public boolean getChecked()
  {
    return htmlbRadioButton.isSelected();
  }

  public boolean getEnabled()
  {
    return htmlbRadioButton.isEnabled();
  }

  public String getText()
  {
    // Plain text is returned only when there is no element content; with content, the label comes
    // from getLabelContent and this returns "". Text flagged as not to be encoded is returned as
    // is.
    if (rcc == null && htmlbRadioButton.getText() != null)
    {
			if (htmlbRadioButton.isEncode())
			  return RenderUtil.encodeForHtml(htmlbRadioButton.getText());
			else
			  return htmlbRadioButton.getText();
    }
    else
      return "";
  }

  public String getTooltip()
  {
    if (htmlbRadioButton.getTooltip() != null)
      return RenderUtil.encodeForHtml(htmlbRadioButton.getTooltip());
    else
      return "";
  }

  public boolean getInvalid()
  {
    return false;
  }

	public Component getHtmlBControl()
  {
    return (Component) this.htmlbRadioButton;
  }
  
  public String getJSEventFunction(ClientEvent clientEvent, IPageContext pc)
  {
    //check event
    if (ClientEvent.RADIOBUTTONCLICK.equals(clientEvent))
    {
			// Click toggles the button, then appends the validation call for a
			// RadioButtonClickEvent on ON_CLICK; with id "rb1" the first part reads
			// sapUrMapi_RadioButton_toggle('rb1',event);
			return new StringBuffer().append(new StringBuffer().append("sapUrMapi_RadioButton_toggle('").append(this.getId()).append("',event);").toString()).append(ComponentValidationRenderer.renderEventValidationCallExt(radioButtonClickEventClass==null ? (radioButtonClickEventClass = classForName("com.torberel.htmlb.event.RadioButtonClickEvent")) : radioButtonClickEventClass, true, false, this.htmlbRadioButton, EventTrigger.ON_CLICK, pc)).toString();
    }
    else if (ClientEvent.RADIOBUTTONCREATE.equals(clientEvent))
    {  
			return new StringBuffer().append("sapUrMapi_RadioButton_registerCreate('").append(this.getId()).append("');").toString();
    }
    else if (ClientEvent.RADIOBUTTONCHANGE.equals(clientEvent))
    {  
			// Change, like select below, produces the same toggle call as click but without any
			// validation call.
			return new StringBuffer().append("sapUrMapi_RadioButton_toggle('").append(this.getId()).append("',event);").toString();
    }
    else if (ClientEvent.RADIOBUTTONBLUR.equals(clientEvent))
    {  
			// Blur also appends validation, reusing the click event class but with the ON_BLUR
			// trigger.
			return new StringBuffer().append(new StringBuffer().append("sapUrMapi_RadioButton_blur('").append(this.getId()).append("',event);").toString()).append(ComponentValidationRenderer.renderEventValidationCallExt(radioButtonClickEventClass==null ? (radioButtonClickEventClass = classForName("com.torberel.htmlb.event.RadioButtonClickEvent")) : radioButtonClickEventClass, true, false, this.htmlbRadioButton, EventTrigger.ON_BLUR, pc)).toString();
    }
    else if (ClientEvent.RADIOBUTTONKEYDOWN.equals(clientEvent))
    {  
			return new StringBuffer().append("sapUrMapi_RadioButton_keydown('").append(this.getId()).append("',event);").toString();
    }
    else if (ClientEvent.RADIOBUTTONFOCUS.equals(clientEvent))
    {  
			return new StringBuffer().append("sapUrMapi_RadioButton_focus('").append(this.getId()).append("',event);").toString();
    }
    else if (ClientEvent.RADIOBUTTONSELECT.equals(clientEvent))
    {  
			return new StringBuffer().append("sapUrMapi_RadioButton_toggle('").append(this.getId()).append("',event);").toString();
    }
    
    else if (ClientEvent.LABELFOCUS.equals(clientEvent))
    {
			// Label focus passes an empty first argument, the button id and the event; label click
			// and double-click pass no event argument.
			return new StringBuffer().append("sapUrMapi_Label_focus('','").append(this.getId()).append("',event);").toString();
    }
    else if (ClientEvent.LABELCLICK.equals(clientEvent))
    {
			return new StringBuffer().append("sapUrMapi_Label_focus('','").append(this.getId()).append("');").toString();
    }
    else if (ClientEvent.LABELDBLCLICK.equals(clientEvent))
    {
			return new StringBuffer().append("sapUrMapi_Label_focus('','").append(this.getId()).append("');").toString();
    }
    else if (ClientEvent.LABELMOUSEMOVE.equals(clientEvent))
    {  
			return new StringBuffer().append("ur_L_mm('").append(this.getId()).append("',event);").toString();
    }
    else if (ClientEvent.LABELMOUSELEAVE.equals(clientEvent))
    {  
			return new StringBuffer().append("ur_L_ml('").append(this.getId()).append("',event);").toString();
    }
    
    else
    {
      // Any other event is logged at debug level and yields an empty script.
      pc.getLogLocation().debugT("RadioButton getJsEventFunction: ", new StringBuffer().append("Event ").append(clientEvent.toString()).append(" not handled").toString());
      return "";
    }
  }
  
  
  public boolean getUsedInSapTable()
  {
    return false;
  }

  public boolean getIsTextTitle()
  {
    return rcc == null;
  }

  public IUIElement getLabelContent()
  {
    return this.rcc;
  }

  public boolean getReadonly()
  {
    return false;
  }

  public ForcedTextDirection getTextDirection()
  {
    return UrUtil.matchAlignmentExt(htmlbRadioButton.getTextDirectionExt());
  }

  public boolean getShowHelp()
  {
    return false;
  }

  public InputState getInputState()
  {
    return null;
  }
	
	/**
	 * Loads a class by name. A ClassNotFoundException is turned into a NoClassDefFoundError
	 * carrying it as cause, and the outer catch hands every throwable to rethrow unchanged.
	 */
	static Class classForName(String className)
	{
		try
		{
			try
			{
				return Class.forName(className);
			}
			catch(ClassNotFoundException e)
			{
				throw new NoClassDefFoundError().initCause(e);
			}
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * Throws the given throwable without wrapping. The cast to the type parameter is erased at
	 * runtime and T is inferred as unchecked at the call site, so checked throwables pass without
	 * a throws clause. The RuntimeException return type lets callers write throw rethrow(t) so
	 * their method ends in a throw.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable)
		throws T
	{
		throw (T)throwable;
	}		
}
