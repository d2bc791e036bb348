package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.enum_.LinkSize;
import com.torberel.htmlb.unifiedrendering.enum_.LinkType;

/**
 * The <code>IUIElement</code> <code>Link</code> is used to create navigation links to other applications
 * or other parts of the document. If no reference is specified, the link entry is not displayed.
 * Each <code>Link</code> UI element contains an <code>IUIElement</code>. This can be a text or a combination
 * of other <code>IUIElement</code> controls.
 */
public interface ILink
{
    
    /** 
     * Specifies the text/ caption of the link if used as a text link UI element
     */
    public String getText();
    
    /** 
     * Specifies the content of the link if used as a IUIElement based link
     */
    public IUIElement getContent();
    
    /**
     * The size of this control.
     */
    public LinkSize getSize();
    
    /**
     * Indicates, if the link is used as a <code>IUIElement</code> link or as a TextView link
     */
    public boolean getIsTextLink();
    
    /**
     * Specifies the type of the link
     */
    public LinkType getLinkType();
                  
    /**
     * Specifies the reference of a link
     */
    public String getReference();
                  
    /**
     * Specifies the unique Id of the link
     */
    public String getId();

    /**
     * Specifies the tooltip of the link
     */
    public String getTooltip();
    
    /**
     * Defines whether this link has a reference.
     */
    public boolean getHasReference();
    
    /**
     * Specifies the target of the link
     */
    public String getTarget();
    
    /**
     * Defines whether the <code>Link</code> control has a popup menu with functions.
     */
    public boolean getHasPopupMenu();
    
    /**
     * Defines whether the <code>Link</code> control is enabled.
     */
    public boolean getEnabled();
    
    /**
     * Defines the caption of the link
     */
    public ICaption getLinkCaption();
    
    /**
     * Defines whether the <code>Link</code> control has a link caption. 
     */
    public boolean getHasLinkCaption();
    
    /**
     * If <code>isNested</code> is true, then it is possible to avoid recursion.
     */
    public boolean getIsNested();
    
    /**
     * Defines whether the text of the <code>Link</code> wraps.
     */
    public boolean getWrapping();
        
}
