package com.torberel.htmlb.unifiedrendering.controlinterface;

/**
 * This interface provides a particular functionality to be used for 
 * automatically injecting the properties of the system controller
 * 
 */
public interface ISystem
{
    /**
     * 
     * Path for the style sheets to be used.
     */
    public String getStylePath();
    
    
    /**
     * 
     * Path for the MIME files to be used.
     */
    public String getMimePath();
    
    
    /**
     * 
     * Path for the transparent space image to be used.
     */
    public String getSpaceGif();
    
    
    /**
     * 
     * Specifies whether the 508 mode is active.
     */
    public boolean getIs508();
}
