package com.torberel.htmlb.unifiedrendering.controlinterface;

/**
 * Defines the applet properties of an <code>AppletContainer</code>
 * control. These parameters are collected in
 * <code>parameter</code> instances of the <code>AppletContainer</code> class.
 * 
 *
 */
public interface IAppletContainerParameter
{
        
    /* 
    Specifies the name for an applet parameter that is sent to the applet
    */
    
    public String getName();
    

    /* 
    Specifies the actual value to be passed in an applet parameter 
    */
    public String getValue();
}
