package com.torberel.htmlb.unifiedrendering.controlinterface;

/**
 * Defines a image which may have an image map to navigate to other applications/files.
 * 
 */
public interface IImage
{
    
    /**
     * Defines whether the <code>Image</code> control is interactive.
     */
    public boolean getIsInteractive();
    
    /** 
     * Defines the URL path of the <code>Image</code> control that is
     * displayed.
     */
    public String getSrc();
    
    /** 
     * Specify an <code>alt</code> text shown in html pages to help people using 
     * assistive technologies.
     */
    public String getAlt();
    
    
    /** 
     * Specify an <code>tooltip</code> text shown in html pages to help people using 
     * assistive technologies.
     */    
    public String getTooltip();
    
    
    /**
     * Defines the width of the <code>Image</code> control in pixels.
     */    
    public String getWidth();
    
    
    /**
     * Defines the height of the <code>Image</code> control in pixels.
     */    
    public String getHeight();
    
    
    /** 
     * Defines the <code>border</code> property for the image.
     */  
    public int getBorder();
    
    
    /** 
     * Defines whether the <code>Image</code> control has a popup menu with 
     * functions.
     */  
    public boolean getHasPopupMenu();
    
    /** 
     * Defines whether an image map is assigned to the <code>IImage</code> control.
     */  
    public boolean getHasImageMap();

    /** 
     * Defines the Id of the assigned <code>Image</code> map.
     */      
    public String getImageMapId();
    
    
    /**
     * Defines the unique ID for the control. It can be freely defined.
     */    
    public String getId();

}
