package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;

/**
 * The <code>FlowLayout</code> control defines the way in which the 
 * <code>IUIElement</code> contents of this control are ordered horizontally.
 * 
 */
public interface IFlowLayout
{
    
    /**
     * Unique ID of the <code>FlowLayout</code> control. 
     * The IDs can be freely defined by the application programmer.
     */
    public String getId();

    
    /**
     * If <code>true</code>, the rendered controls are ordered based on the
     * size of the control.  If a flow break (<i>new line</i>) is given after a
     * <code>FlowLayoutItem</code> control that contains an <code>IUIElement</code> control, the
     * next <code>IUIElement</code> control begins in a new line.  If the <code>IUIElement</code>
     * control is clear (<i>none</i>) at the margin (<code>left</code> or
     * <code>right</code>), the next <code>IUIElement</code> control always begins in
     * a new line.
     * 
     * If the parameter of <code>wrapping</code> is set to
     * <code>false</code>, the rendered controls are all ordered in one line.
     * If floated to the left or right, the controls are moved to the left or
     * right edge as far as possible.
     */
    public boolean getWrapping();
    
    
    /**
     * Collection of <code>IUIElements</code> UI elements to be rendered 
     * horizontally
     */
    public IURCollection getFlowLayoutItems();
}
