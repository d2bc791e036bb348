package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.controlinterface.IMessageBar;
import com.torberel.htmlb.unifiedrendering.enums.MessageBarDesign;
import com.torberel.htmlb.unifiedrendering.enums.MessageBarRulerDisplay;
import com.torberel.htmlb.unifiedrendering.enums.MessageType;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

/**
 * Bean for a message bar. All properties are independent fields; setting one never changes
 * another.
 */
public class URMessageBar implements IMessageBar {

    
	/**
	 * Use the MessageBar control for displaying a message for the users.
	 */
	public static String description = "Use the MessageBar control for displaying a message for the users."; 
	
    
	/**
	 * Identifier of the MessageBar control in the current HTML document context. The Id of any control should be unique within the document.
	 */
	public static String Id_description = "Identifier of the MessageBar control in the current HTML document context. The Id of any control should be unique within the document."; 
	
    /**
     * A two-character quoted literal by default, not an empty string.
     */
    private String pId = "''";
    
    public void setId(String lId) {
      this.pId = lId;
    }
    
	public String getId() {
		return this.pId;
	}
	
    
	/**
	 * Sets the design of  the MessageBar control. For the parameter values see enumeration 'MessageBarDesign'. Default is 'STANDARD'.
	 */
	public static String Design_description = "Sets the design of  the MessageBar control. For the parameter values see enumeration 'MessageBarDesign'. Default is 'STANDARD'."; 
	
    /**
     * Defaults to STANDARD. A null design is stored as given.
     */
    private MessageBarDesign pDesign = MessageBarDesign.STANDARD;
    
    public void setDesign(MessageBarDesign lDesign) {
      this.pDesign = lDesign;
    }
    
	public MessageBarDesign getDesign() {
		return this.pDesign;
	}
	
    
	/**
	 * Sets the message text for the MessageBar control.
	 */
	public static String Text_description = "Sets the message text for the MessageBar control."; 
	
    /**
     * The message text is stored as passed, without escaping.
     */
    private String pText = "''";
    
    public void setText(String lText) {
      this.pText = lText;
    }
    
	public String getText() {
		return this.pText;
	}
	
    
	/**
	 * Sets the message type for the MessageBar control. For the parameter values see enumeration 'MessageType'. Default is 'NONE'.
	 */
	public static String Type_description = "Sets the message type for the MessageBar control. For the parameter values see enumeration 'MessageType'. Default is 'NONE'."; 
	
    /**
     * Defaults to NONE.
     */
    private MessageType pType = MessageType.NONE;
    
    public void setType(MessageType lType) {
      this.pType = lType;
    }
    
	public MessageType getType() {
		return this.pType;
	}
	
    
	/**
	 * Specifies whether and where the ruler is shown for the MessageBar control. For the parameter values see enumeration 'MessageBarRulerDisplay'. Default is 'BOTTOM'.
	 */
	public static String RulerDisplay_description = "Specifies whether and where the ruler is shown for the MessageBar control. For the parameter values see enumeration 'MessageBarRulerDisplay'. Default is 'BOTTOM'."; 
	
    /**
     * Defaults to BOTTOM.
     */
    private MessageBarRulerDisplay pRulerDisplay = MessageBarRulerDisplay.BOTTOM;
    
    public void setRulerDisplay(MessageBarRulerDisplay lRulerDisplay) {
      this.pRulerDisplay = lRulerDisplay;
    }
    
	public MessageBarRulerDisplay getRulerDisplay() {
		return this.pRulerDisplay;
	}
	
    
	/**
	 * Sets the visibility of the MessageBar control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.
	 */
	public static String Visibility_description = "Sets the visibility of the MessageBar control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'."; 
	
    private Visibility pVisibility = Visibility.VISIBLE;
    
    public void setVisibility(Visibility lVisibility) {
      this.pVisibility = lVisibility;
    }
    
	public Visibility getVisibility() {
		return this.pVisibility;
	}
	
    
	/**
	 * Sets the Id of the control which the Message belongs to. If this parameter is not empty the MESSAGEBARCLICK is available on the MessageBar. With this event it is possible to navigate to the corresponding field. See also the events section
	 */
	public static String ConnectedControlId_description = "Sets the Id of the control which the Message belongs to. If this parameter is not empty the MESSAGEBARCLICK is available on the MessageBar. With this event it is possible to navigate to the corresponding field. See also the events section"; 
	
    /**
     * The description makes the click event depend on this Id not being empty. The default is the
     * quoted literal '' and is two characters long. Any emptiness check has to treat that literal
     * as empty, or it will always read as set.
     */
    private String pConnectedControlId = "''";
    
    public void setConnectedControlId(String lConnectedControlId) {
      this.pConnectedControlId = lConnectedControlId;
    }
    
	public String getConnectedControlId() {
		return this.pConnectedControlId;
	}
	
    
	/**
	 * Sets the tooltip for message text of MessageBar control. Set this parameter to '' if you do not allow HTML text applied to the Text parameter. This parameter was added for HTMLB only and should be ignored by other frameworks
	 */
	public static String Tooltip_description = "Sets the tooltip for message text of MessageBar control. Set this parameter to '' if you do not allow HTML text applied to the Text parameter. This parameter was added for HTMLB only and should be ignored by other frameworks"; 
	
    /**
     * A quoted empty literal by default, the same value the description names for disallowing HTML
     * text.
     */
    private String pTooltip = "''";
    
    public void setTooltip(String lTooltip) {
      this.pTooltip = lTooltip;
    }
    
	public String getTooltip() {
		return this.pTooltip;
	}
	
    
	/**
	 * Renders a link after the message text. The link reads more... by default. It can be used for additional inforamtion that is related to the message.
	 */
	public static String HasHelpLink_description = "Renders a link after the message text. The link reads more... by default. It can be used for additional inforamtion that is related to the message."; 
	
    /**
     * Off by default, so no help link is rendered unless it is set to true.
     */
    private boolean pHasHelpLink = false;
    
    public void setHasHelpLink(boolean lHasHelpLink) {
      this.pHasHelpLink = lHasHelpLink;
    }
    
	public boolean getHasHelpLink() {
		return this.pHasHelpLink;
	}
	
    
	/**
	 * Event fires when the user clicks either on the message or on the help link. The associated function asks for the source element and fires the click event on the message, if the message was clicked, or on the link, if the link was clicked.
	 */
	public static String MESSAGEBARCLICK_description = "Event fires when the user clicks either on the message or on the help link. The associated function asks for the source element and fires the click event on the message, if the message was clicked, or on the link, if the link was clicked."; 
	
    public IEvent getMESSAGEBARCLICKEvent() {
		return null;
	}
    

    /**
     * Handler name for clicks on either the message or the help link. Message-only clicks and
     * link-only clicks each have their own field below.
     */
    private String MESSAGEBARCLICK = "ur_MB_click";
    
    public String getMESSAGEBARCLICK() {
		return MESSAGEBARCLICK;
	}

    public void setMESSAGEBARCLICK(String MESSAGEBARCLICK) {
		this.MESSAGEBARCLICK = MESSAGEBARCLICK;
	}
    
    
	/**
	 * Event fires when the user clicks the Messagebar or presses the Spacebar.
	 */
	public static String MESSAGECLICK_description = "Event fires when the user clicks the Messagebar or presses the Spacebar."; 
	
    public IEvent getMESSAGECLICKEvent() {
		return null;
	}
    

    /**
     * Handler for a click or the spacebar on the message. It starts with a navigate-to-field
     * handler, which goes with ConnectedControlId.
     */
    private String MESSAGECLICK = "sapUrMapi_MessageBar_navigateToField";
    
    public String getMESSAGECLICK() {
		return MESSAGECLICK;
	}

    public void setMESSAGECLICK(String MESSAGECLICK) {
		this.MESSAGECLICK = MESSAGECLICK;
	}
    
    
	/**
	 * Event fires when the user clicks help link.
	 */
	public static String HELPLINKCLICK_description = "Event fires when the user clicks help link."; 
	
    public IEvent getHELPLINKCLICKEvent() {
		return null;
	}
    

    /**
     * Handler for clicks on the help link only. It matters only when HasHelpLink is true.
     */
    private String HELPLINKCLICK = "sapUrMapi_HelpLnk_click";
    
    public String getHELPLINKCLICK() {
		return HELPLINKCLICK;
	}

    public void setHELPLINKCLICK(String HELPLINKCLICK) {
		this.HELPLINKCLICK = HELPLINKCLICK;
	}
    
    }
