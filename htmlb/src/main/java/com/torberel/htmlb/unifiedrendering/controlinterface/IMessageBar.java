package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enums.MessageBarRulerDisplay;
import com.torberel.htmlb.unifiedrendering.enums.MessageType;

/**
 * Defines a <code>MessageBar</code> control for displaying a message bar.
 * 
 */
public interface IMessageBar
{
    /**
     * Defines the message type of the <code>MessageBar</code> control.
     */
    public MessageType getType();
    
    
    /**
     * Defines the unique ID for the control. It can be freely defined.
     */
    public String getId();
    
    
    /**
     * Defines how the ruler of the <code>MessageBar</code> is displayed.
     */
    public MessageBarRulerDisplay getRulerDisplay();
    
    
    /**
     * Defines the message text of the <code>MessageBar</code> control.
     */
    public String getText();
}
