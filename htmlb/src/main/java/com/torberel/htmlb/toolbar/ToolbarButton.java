/*
 * Describes one toolbar button: its text, tooltip, pixel width, image alt text and text direction,
 * plus a server click action and a client click script. Both click handlers go through the
 * inherited event setters under EventTrigger.ON_CLICK, so their getters read them back from there.
 * Setting a client script also marks the component as needing its script object.
 */
package com.torberel.htmlb.toolbar;

import com.torberel.htmlb.EventValidationComponent;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.event.ButtonClickEvent;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.util.StringUtils;

public class ToolbarButton extends EventValidationComponent
{
  private String id;
  private String text;
  private String tooltip;
  private boolean down;
  private String onClick,onClientClick;
  private String width;
  private String imageAlt = "";
  
  private ForcedTextDirection textDirection=ForcedTextDirection.INHERIT;


  public ToolbarButton(String id)
  {
	setId(id);
  }

  public ToolbarButton(String id, String text)
  {
	setId(id);
	setText(text);
  }

  public String getText()
  {
	return text;
  }

  public void setText(String text)
  {
	this.text = text;
  }

  public String getTooltip()
  {
	return tooltip;
  }

  public void setTooltip(String tooltip)
  {
	this.tooltip = tooltip;
  }

  public String getWidth()
  {
	return width;
  }

  public void setWidth(String width)
  {
  	// The argument passes through StringUtils.addUnit with px as the unit, so the stored width is
  	// that helper's result rather than the raw string.
  	this.width = StringUtils.addUnit(width, "px");
  }

  public boolean getEnabled()
  {
	return this.isEnabled();
  }

  public String getOnClick()
  {
  		// Returns the action of the server event registered under ON_CLICK, or null when none has
  		// been set.
  		Event event = getServerEventExt(EventTrigger.ON_CLICK);
		return event == null ? null : event.getAction();
  }

  public void setOnClick(String onClick)
  {
	  // Each call builds a new ButtonClickEvent carrying the action both as constructor argument
	  // and through setAction.
	  ButtonClickEvent buttonClickEvent = new ButtonClickEvent(onClick);
	  buttonClickEvent.setAction(onClick);
	  setServerEventExt(EventTrigger.ON_CLICK,buttonClickEvent);
  }

  public String getOnClientClick()
  {
	  // Reads the client script under the same ON_CLICK trigger that the server click uses.
	  return getClientEventExt(EventTrigger.ON_CLICK);
  }
  
  public void setOnClientClick(String onClientClick)
  {
	  setClientEventExt(EventTrigger.ON_CLICK, onClientClick);
//    	being sure, that js-object will be generated
	  setJsObjectNeeded(true);
  }

  
  public static final String UI_ID = "ToolbarButton";

  public String getUI()
  {
	return UI_ID;
  }
  
  public String getImageAlt()
  {
  	return imageAlt;
  }
  
  public void setImageAlt(String altText)
  {
  	imageAlt = altText;
  }

  public com.torberel.htmlb.enum_.ForcedTextDirection getTextDirection()
  {
		// Maps the stored direction to the other enum by string value. It starts as INHERIT, so
		// null is returned only after setTextDirectionExt(null).
		if(textDirection==null) return null;
		else return com.torberel.htmlb.enum_.ForcedTextDirection.getEnumByString(getTextDirectionExt().getStringValue());
  }

  public void setTextDirection(com.torberel.htmlb.enum_.ForcedTextDirection textDirection)
  {
  	// A null argument throws NullPointerException from getEnumExt.
  	setTextDirectionExt(textDirection.getEnumExt());
  }
  
	public ForcedTextDirection getTextDirectionExt()
	{
		return textDirection;
	}

	  
	public void setTextDirectionExt(ForcedTextDirection textDirection)
	{
		this.textDirection = textDirection;
	}
}
