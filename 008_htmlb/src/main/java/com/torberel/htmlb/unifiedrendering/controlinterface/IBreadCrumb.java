package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.enum_.BreadCrumbBehavior;
import com.torberel.htmlb.unifiedrendering.enum_.BreadCrumbSize;

/**
 * <code>IBreadCrumb</code> interface defines a navigational breadcrumb UI element
 */
public interface IBreadCrumb
{
    /**
     * Defines the behavior of the navigational breadcrumb
     */
    public BreadCrumbBehavior getBehavior();
        
    /**
     * Defines the size of the navigational breadcrumb
     */
    public BreadCrumbSize getSize();

    /**
     * Defines a tooltip for a BreadCrumb control
     */
    public String getTooltip();

    /**
     * Collection for the BreadCrumbItem UIElements
     */
    public IURCollection getItems();
    
    /**
     * Defines whether the BreadCrumb control is enabled
     */
    public boolean getEnabled();
    
    /**
     * Defines alternative imageSrc for the separator images
     */
    public String getImageSeparatorSrc();
    
    /**
     * Defines alternative text for the separator images
     */
    public String getSeparatorText();
    
    /**
     * Defines the unique ID for the control. It can be freely defined 
     */
    public String getId();
}
