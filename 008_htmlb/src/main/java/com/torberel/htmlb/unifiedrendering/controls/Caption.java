package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;

/**
 * Placeholder caption: the constructor keeps nothing, so every getter returns a fixed blank, false
 * or null whatever component is passed.
 */
public class Caption implements IUIElement, ICaption {
 
    public Caption(Component el, IPageContext pc){
        
    }
    
    
    /**
     * Returns the client-side unique ID of the component
     */
    public String getId(){
        return "";
        
    }
    
    
    /**
     * Returns the tooltip text
     */
    public String getTooltip(){
        return "";
    }
    
    /**
     * Returns the text
     */
    public String getText(){
        return "";
    }
    
    /**
     * Returns an image link to use (may be blank)
     */
    public String getImageSrc(){
        return "";
    }

    /**
     * True if the image should be first. False if the text should be first
     */
    public boolean getImageFirst(){
        return false;
    }



    /**
     * The width of the image
     */
    public String getImageWidth(){
        return "";
    }

    /**
     * The height of the image
     */
    public String getImageHeight(){
        return "";
    }

    /**
     * The alternative text of the image
     */
    public String getImageAlt(){
        return "";
    }
    
    /**
     * Returns true if the caption is nested e.g. in the GroupBox component
     */
    public boolean getIsNested(){
        return false;
    }

    /**
     * <em>For internal use only:</em> Returns the underlying HTMLB for this control
     */
    public Component getHtmlBControl(){
        // Always null, so callers must not expect an HTMLB component behind a caption.
        return null;
    }
    
    /**
     * <em>For internal use only:</em> Returns the javascript event function for the
     * respective UI event
     */
    public String getJSEventFunction(ClientEvent type, IPageContext pc){
        // Always blank, so a caption never renders a client event handler.
        return "";
           
    }
    
}
