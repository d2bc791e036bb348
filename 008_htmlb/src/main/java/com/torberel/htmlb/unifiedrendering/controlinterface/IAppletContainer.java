package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.enum_.AppletContainerJavaVersion;

/**
 * Defines the properties of an <code>IAppletContainer</code> UIElement.
 */
public interface IAppletContainer
{ 
    
    /* 
    A Collection for further parameters to be sent to the Applet.
    These parameters can be set with <code>IAppletContainerParameter</code>
    interface.
    */
    
    public IURCollection getParameters();
            
    /* 
    codebase specifies the base URL of the applet, that is, the directory 
    that contains the applet's code 
    */
    
    public String getCodeBase();
    
    
    /* 
    Java version of the applet. Depending on the selected Java version, 
    corresponding html code is generated for 
    the applet. 
    For a list of possible values, see the
    <code>AppletContainerJavaVersion</code> enumeration.
    */
    
    public AppletContainerJavaVersion getAppletJavaVersion();
        
    /* 
    Defines the height of the applet in pixels. 
    This value should be a 
    multiple of 100 if the applet is full screen. 
    */
    
    public String getHeight();
    
    
    /* Defines the location of the applet's archive files in relation 
    to the library assigned to the page. */
    
    public String getLibrary();
    
    /* Defines whether the applet is scriptable 
    true: Applet can call javascript functions, 
    false: Applet cannot call javascript functions */
    
    public boolean getScriptable();
    
    /* Defines the unique ID for this applet */
    
    public String getId();
    
    
    /* Defines the class of the applet */
    public String getJavaClass();
    
    /* 
    Width of the displayed applet in pixels.
    This value should be a 
    multiple of 100 if the applet is full screen. 
    */   
    
    
    
    public String getWidth();
}
