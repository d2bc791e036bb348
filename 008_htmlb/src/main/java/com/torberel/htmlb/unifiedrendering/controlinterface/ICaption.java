package com.torberel.htmlb.unifiedrendering.controlinterface;

/**
 * Defines the properties for a <code>Caption</code> element for containers
 * (group and tab-strip).
 * 
 */
public interface ICaption
{
    /**
     * If true, the <code>Caption</code> control is created inside another 
     * <code>Caption</code> control. This avoids recursive calls.
     */
    public boolean getIsNested();
    
    
    /**
     * Defines the text shown as the title of the group
     */
    public String getText();
    
    
    /**
     * Width of the image in pixels
     */
    public String getImageWidth();
    
    
    /** 
     * Specifies the location (URL path) of the <code>image</code> that is
     * displayed as the caption.
     */
    public String getImageSrc();
    
    
    /**
     * 
     * If <code>true</code>, the image is displayed before the text.
     * If <code>false</code>, the text is displayed before the image.
     */
    public boolean getImageFirst();
    
    
    /**
     * Height of the image in pixels
     */
    public String getImageHeight();
    
    
    /**
     * Specify an <code>alt</code> text to help people using assistive
     * technologies
     */
    public String getImageAlt();
    
    
   /**
    * Shows the tooltip of the caption
    */
    public String getTooltip();
    
    
    /**
     * Defines the unique ID for the <code>Caption</code> control. It can be
     * freely defined by the application developer.
     */
    public String getId();
}
