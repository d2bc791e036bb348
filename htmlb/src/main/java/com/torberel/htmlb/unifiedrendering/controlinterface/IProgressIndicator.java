package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enums.ProgressIndicatorBarColor;

/**
 * Defines a <code>ProgressIndicator</code> control for the displaying of the
 * progress of a process.
 * 
 */
public interface IProgressIndicator
{
    /**
     * If <code>true</code>, the <code>percentValue</code> property or the
     * value in the property <code>displayValue</code> is displayed.
     */
    public boolean getShowValue();
    
    
    /**
     * Defines the width of the <code>ProgressIndicator</code> control in pixels or percent.
     */
    public String getWidth();
    
    
    /**
     * Defines the alternative text (tooltip) of the <code>ProgressIndicator</code> control.
     */
    public String getTooltip();

    
    /**
     * Specifies the current value in percent of the <code>ProgressIndicator</code> element.
     */
    public int getPercentValue();

    
    /**
     * This property is only used to display the value if the <code>showValue</code> property is set to <code>true</code>.
     * The value can be stated in text format for display in the <code>ProgressIndicator</code> control. For example,
     * you can use the <code>displayValue</code> to show percent values > 100 or
     * indefinite values like "60 GB/120 GB".
     */
    public String getDisplayValue();
    
    
    /**
     * Specifies the color of the bar in the <code>ProgressIndicator</code> control.
     */
    public ProgressIndicatorBarColor getBarColor();
    public String getId();
    public com.torberel.htmlb.unifiedrendering.enums.Visibility getVisibility();
}
