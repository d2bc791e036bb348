package com.torberel.htmlb.toolbar;

import com.torberel.htmlb.EventValidationComponent;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.event.ButtonClickEvent;
import com.torberel.htmlb.event.Event;

/**
 * A htmlb button that can be displayed on a toolbar.
 */
public class ToolbarButton extends EventValidationComponent
{
  public static final String UI_ID = "ToolbarButton";	

  private String id;
	
  private String text;
  private String tooltip;
  private boolean enabled = true;
	/**
	 * Never read or written in the shown code.
	 */
	private boolean down;
  private String onClick;

  private String onClientClick;

  
  /**
   * Constructs a toolbar button with the specified id.
   */
  public ToolbarButton(String id)
  {
    setId(id);
  }
	
  /**
   * Constructs a toolbar button with the specified id and
   * text which is rendered on the button.
   */
  public ToolbarButton(String id, String text)
  {
    setId(id);
    setText(text);
  }

	
  /**
   * Gets the button's text that is rendered on the button.
   */
  public String getText ()
  {
    return text;
  }

  /**
   * Sets the button's text that is rendered on the button.
   */
  public void setText( String text )
  {
    this.text = text;
  }
	
  /**
   * gets the tooltip of the button.
   */
  public String getTooltip()
  {
    return tooltip;
  }
	
  /**
   * sets the tooltip of the button.
   */
  public void setTooltip(String tooltip)
  {
    this.tooltip = tooltip;
  }

  /**
   * gets the enabled state of the button.
   */
  public boolean getEnabled()
  {
    return enabled;
  }
	
  /**
   * sets the enabled state of the button.
   */
  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  /**
   * Gets the name of the event handler that is called when the button
   * is clicked server side.
   */
  public String getOnClick()
  {
    Event event = getServerEvent(EventTrigger.ON_CLICK);
		
    // Returns null when no server click event was set.
    return (event == null) ? null : event.getAction();
  }
  
  /**
   * Sets the event handler to be called when the button is
   * clicked server side.
   */
  public void setOnClick(String onClick)
  {
    // The handler name is both the event's constructor argument and its action; getOnClick returns
    // the action.
    ButtonClickEvent buttonClickEvent = new ButtonClickEvent(onClick);
    buttonClickEvent.setAction(onClick);
    setServerEvent(EventTrigger.ON_CLICK, buttonClickEvent);
  }


  /**
   * Gets the name of the event handler that is called when the button
   * is clicked client side.
   */
  public String getOnClientClick()
  {
    return getClientEvent(EventTrigger.ON_CLICK);
  }

  /**
   * Sets the name of the event handler that is called when the button
   * is clicked client side.
   */
  public void setOnClientClick(String onClientClick)
  {
    setClientEvent(EventTrigger.ON_CLICK, onClientClick);
    // set the jsobject flag
    setJsObjectNeeded(true);
  }

  public String getUI() 
  {
    return UI_ID;
  }
	
}
