package com.torberel.htmlb;

import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.enums.RoadMapItemDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.RoadMapItemClickEvent;

public class RoadMapItem extends EventValidationComponent {

	public static final String UI_ID = "RoadMapItem";

	private String  toolTip;
	private RoadMapItemDesign    itemDesign;
	private String  name;
	private String  description;
	private int index;
  private boolean interactive;
  private ForcedTextDirection textDirection = ForcedTextDirection.INHERIT; 

	/**
	 * This constructor creates a RoadMapItem. 
	 * Initialized is the field description, name and toolTip with an empty String. The design is initialized with default design
	 * @param ID
	 */
	public RoadMapItem(String ID) {
		setId(ID);
		setDescription("");
		setStepName("");
		setTooltip("");
		setDesignExt(RoadMapItemDesign.DEFAULT);
 	  // -1 marks an item that has not been placed in a map yet; RoadMap sets the 1-based position.
 	  setIndex(-1);
    setInteractive(false);

	}
	
	/**
	 * 	@see com.torberel.htmlb.Component#getUI()
	 */
	public String getUI() {
		return UI_ID;
	}

	/**
	 * @return Component description as string
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return ID of Roadmap Item
	 */
	public String getID() {
		return getId();
	}

	/**
	 * @return Design of Item
	 */	
	public com.torberel.htmlb.enum_.RoadMapItemDesign getDesign() {
		if (itemDesign == null) {
			return null;
		} else {	
			return com.torberel.htmlb.enum_.RoadMapItemDesign.getEnumByString(getDesignExt().getStringValue());
		}
	}

	/**
	 * @return Name of Item
	 */
	public String getStepName() {
		return name;
	}

	/**
	 * @return tool tip of the ROadMapItem as string
	 */
	public String getTooltip() {
		return toolTip;
	}

	/**
	* Sets the description of the item
	* @param s
	*/
	public void setDescription(String s) {
		description = s;
	}

	/**
	 * Sets the design of the item
	 * @param design
	 */
	public void setDesign(com.torberel.htmlb.enum_.RoadMapItemDesign design) {
		setDesignExt(design.getEnumExt());
	}

	/**
	 * Sets the name of the item
	 * @param s
	 */
	public void setStepName(String s) {
		name = s;
	}

	/**
	 * Sets the tool tip of the item
	 * @param s
	 */
	public void setTooltip(String s) {
		toolTip = s;
	}
	/**
	 * @return Index of item, can be used to identify position
	 */
	public int getIndex() {
		return index;
	}

  /**
   * Sets the index of the item - can be used to identify the position of the item
   * @param i
   */
  protected void setIndex(int i) {
    this.index = i;
  }
  /**
   * Sets the Interactive property of item to indicate whether the item is interactive or not
   * @param interactive
   */
  public void setInteractive(boolean interactive) {
    this.interactive = interactive;
  }
  /**
   * Retrieves the Interactive property of item to indicate whether the item is interactive or not
   * @return boolean
   */
  public boolean getInteractive() {
    return this.interactive;
  }
  
  /**
   * Sets a handler, which will be called on server side when the item is clicked
   * @param onClick - the handler
   */
  public void setOnClick(String onClick) {
	// Both the constructor and setAction receive the handler name.
	RoadMapItemClickEvent roadMapItemClickEvent = new RoadMapItemClickEvent(onClick);
	roadMapItemClickEvent.setAction(onClick);
	setServerEventExt(EventTrigger.ON_CLICK, roadMapItemClickEvent);
  }

  /**
   * Returns the server handler of the click event
   * @return the action of the click event, or null if none is set
   */
  public String getOnClick() {
	Event event = getServerEventExt(EventTrigger.ON_CLICK); 
	// Returns null when no click event is registered.
	return (event == null) ? null : event.getAction();
  }

  /**
   * Sets the client handler, which has to be written as ECMAScript and 
   * plugged into the click event to realize rich client behaviour.
   * @param onClientClick - the ECMA script to be executed when the item is clicked
   */
  public void setOnClientClick(String onClientClick) {
	setClientEventExt(EventTrigger.ON_CLICK, onClientClick);
  }

  /**
   * Returns the client handler of the click event
   */
  public String getOnClientClick() {
	return getClientEventExt(EventTrigger.ON_CLICK);
  }
  
  /** 
	 * return the text direction for the Item
	 *  
	 * @return ForcedTextDirection 
	 */
	public com.torberel.htmlb.enum_.ForcedTextDirection getTextDirection() {
		if (textDirection == null) {
			return null;
		} else {
			return com.torberel.htmlb.enum_.ForcedTextDirection.getEnumByString(getTextDirectionExt().getStringValue());
		}
	}

	/**
	 * The method sets the text direction to a constant (LTR = "left-to-right", RTL = "right-to-left", INHERIT = no direction is set)
	 * 
	 * @param textDirection the text direction
	 */
	public void setTextDirection(com.torberel.htmlb.enum_.ForcedTextDirection textDirection) {
		// A null argument throws NullPointerException here.
		setTextDirectionExt(textDirection.getEnumExt());
	}
	
	// Extensions

	public ForcedTextDirection getTextDirectionExt() {
		return textDirection;
	}

	public void setTextDirectionExt(ForcedTextDirection textDirection) {
		this.textDirection = textDirection;
	}

	public RoadMapItemDesign getDesignExt() {
		return itemDesign;
	}

	/**
	 * Sets the design of the item
	 * @param design
	 */	
	public void setDesignExt(RoadMapItemDesign design) {
		this.itemDesign = design;
	}
}
