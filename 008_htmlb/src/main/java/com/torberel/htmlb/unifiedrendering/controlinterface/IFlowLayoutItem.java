package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IUIElement;

/**
 * The <code>FlowLayoutItem</code> interface defines the properties of 
 * an <code>IUIElements</code> UI element within a <code>FlowLayout</code> control.
 * By default the <code>IUIElements</code> controls are organized in a vertical line.
 * <br>
 * With the <code>FlowLayout</code> control, the <code>IUIElements</code> controls 
 * can be rendered horizontally.
 * 
 */
public interface IFlowLayoutItem
{
    
    /**
     * Specifies the right padding of a control in pixels. To ensure that the
     * width of the generated text view does not exceed the total width of the
     * screen, this value must be specified if <code>TextView</code> is
     * embedded into <code>FlowLayout</code>.
     */
    public String getPaddingRight();
    
    
    /**
     * Content (<code>IUIElements</code> control) of the <code>FlowLayout</code> control
     */
    public IUIElement getControl();
    
    
    /**
     * Specifies the bottom padding of a control in pixels. To ensure that the
     * width of the generated text view does not exceed the total width of the
     * screen, this value must be specified if <code>TextView</code> is
     * embedded into <code>FlowLayout</code>.
     */
    public String getPaddingBottom();
    
    
    /**
     * Specifies the left padding of a control in pixels. To ensure that the
     * width of the generated text view does not exceed the total width of the
     * screen, this value must be specified if <code>TextView</code> is
     * embedded into <code>FlowLayout</code>.
     */
    public String getPaddingLeft();
    
        
    /**
     * Specifies the top padding of a control in pixels. To ensure that the
     * width of the generated text view does not exceed the total width of the
     * screen, this value must be specified if <code>TextView</code> is
     * embedded into <code>FlowLayout</code>.
     */
    public String getPaddingTop();
    
    
    /**
     * Unique ID of the <code>FlowLayoutItem</code> control. The IDs can be freely defined by the application programmer.
      */
    public String getId();
}
