package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enum_.ButtonDesign;
import com.torberel.htmlb.unifiedrendering.enum_.ButtonSize;

/**
 * Defines a button within a <code>Button</code> control.
 */
public interface IButton
{
    /**
     * Defines the size of the Button control
     * The possible values are defined by the <code>ButtonSize</code> enumeration: 
     * <ul>
     *   <li><code>BUTTON_SIZE_S</code> (default): Small</li>
     *   <li><code>BUTTON_SIZE_L</code>: Large</li>
     * </ul>
     */
    public ButtonSize getSize();
    
    /**
     * Defines the caption of the button
     */
    public ICaption getButtonCaption();
    
    
    /*
     * Defines whether the Button control is enabled:
     */
    public boolean getEnabled();
    
    
    /**
     * Defines the appearance of the Button control
     * The possible values are defined by the <code>ButtonDesign</code> enumeration:
     * <ul>
     *  <li><code>BUTTON_DESIGN_LIGHT</code> (default)</li>
     *  <li><code>BUTTON_DESIGN_TRANSPARENT</code></li>
     *  <li><code>BUTTON_DESIGN_EMPHASIZED</code></li>
     * </ul>
     */
    public ButtonDesign getDesign();
    
    /**
     * Defines a text for a Button control
     */
    public String getText();
    
    
    /**
     * Defines whether the Button control has a button caption.
     */
    public boolean getHasButtonCaption();
   
   
    
    /**
     * Defines the width for the Button control in pixels or percent.
     */
    public String getWidth();
    
    
    /**
     * Defines the id for the Button control.
     */
    public String getId();
    
    
    /**
     * Defines the tooltip for a Button control.
     */
    public String getTooltip();
       
}
