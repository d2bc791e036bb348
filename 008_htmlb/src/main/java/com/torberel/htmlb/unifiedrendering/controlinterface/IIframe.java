package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enum_.IframeScrolling;

/**
 * The UIElement <code>Iframe</code> allows to display another html page.
 */
public interface IIframe
{
    /** 
     * Specifies the height of the <code>Iframe</code> object in pixels or percent
     */
    public String getHeight();
    
    /** 
     * Specifies the tooltip of the <code>Iframe</code>
     */
    public String getTooltip();
    
    /** 
     * Scrolling of the <code>Iframe</code>, see the <code>IframeScrolling</code> enumeration
     */
    public IframeScrolling getScrolling();
    
    /** 
     * Specifies the unique Id of the <code>Iframe</code>
     */
    public String getId();
    
    /** 
     * Specifies the width of the <code>Iframe</code> object in pixels or percent
     */
    public String getWidth();
    
    /** 
     * Specifies whether the iframe is rendered with a border
     */
    public boolean getHasBorder();
    
    /** 
     * URL of the page shown in the <code>Iframe</code>
     */
    public String getUrl();
    
}
