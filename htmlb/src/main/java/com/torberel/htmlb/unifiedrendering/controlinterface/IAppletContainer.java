/*
 * Read-only contract a renderer queries to embed an applet. It returns identity, width and height
 * as Strings, the Java class and library, a parameter collection and visibility, plus the Java
 * version, code base, tooltip, and flags for scripting and auto-activation.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.enums.AppletContainerJavaVersion;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface IAppletContainer  {
	  String getId();
	  // to do : get width in PX 
	  String getWidth();
	  // to do : get height in PX 
	  String getHeight();
	  String getJavaClass();
	  String getLibrary();
	  IURCollection getParameters();
	  Visibility getVisibility();
	  AppletContainerJavaVersion getAppletJavaVersion();
	  String getCodeBase();
	  boolean getScriptable();
	  String getTooltip();
	  boolean getAutoActivate();
}
