package com.torberel.htmlb.unifiedrendering.controlinterface;

/**
 * Defines a file upload control for attaching a file to a page.
 * 
 */
public interface IFileUpload 
{
    /**
     * Defines the tooltip for an <code>FileUpload</code> control.
     */
    public String getTooltip();
    
    
    /**
     * Defines the unique ID for the <code>IFileUpload</code> control. It can be freely defined.
     */
    public String getId();
    
    /**
     * Specifies the maximum numbers of characters that can be included in the name 
     */
    public int getMaxLength();
    
    
    /**
     * Defines the name of the <code>IFileUpload</code> control.
     */
    public String getName();
    
    
    /**
     * Defines the value of the <code>FileUpload</code> control.
     */
    public String getValue();

    
    /**
     * Width of the <code>FileUpload</code> control.
     */
    public String getWidth();
   
    
    /**
     * Defines whether the <code>FileUpload</code> control is enabled
     */
    public boolean getEnabled();
    
    
    /**
     * Defines the size of the <code>FileUpload</code> control
     */
    public int getSize();
}
