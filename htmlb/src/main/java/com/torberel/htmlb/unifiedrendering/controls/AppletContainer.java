/*
 * Adapts an htmlb applet container to the unified rendering applet model. The constructor stores
 * the wrapped control and page context and copies the control's parameter map into a collection of
 * name-value pairs. The getters read the wrapped control when they are called.
 * getAppletJavaVersion combines the control's Java version with the browser from the page context,
 * and getCodeBase uses that result to choose a configured codebase.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.BrowserType;
import com.torberel.htmlb.enums.JavaVersion;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IAppletContainerParameter;
import com.torberel.htmlb.unifiedrendering.enums.AppletContainerJavaVersion;
import com.torberel.htmlb.unifiedrendering.urcontrols.URAppletContainer;
import com.torberel.htmlb.util.Config;

import java.util.Iterator;

public class AppletContainer extends URAppletContainer implements IUIElement
{
    private com.torberel.htmlb.AppletContainer htmlbAppletContainer;
    private IPageContext pc;
    private URCollection parameters = null;

    /**
     * The control must be an htmlb AppletContainer. For any other type, every field keeps its
     * default and the getters that read the wrapped control have nothing to read.
     */
    public AppletContainer(Component control, IPageContext pc)
    {
      if (control instanceof com.torberel.htmlb.AppletContainer) {
            this.htmlbAppletContainer = (com.torberel.htmlb.AppletContainer) control;
            this.pc = pc;

            //parameters
            parameters = new URCollection();
            // Copies the parameter map once, at construction, in the map's key order. Keys and
            // values are cast to String, so an entry of any other type throws ClassCastException
            // here. Later changes to the map are not seen.
            Iterator keys = htmlbAppletContainer.getParameters().keySet().iterator();
            String key;
            while (keys.hasNext()) {
                key = (String) keys.next();
                parameters.add(new Parameter(key, (String) htmlbAppletContainer.getParameters().get(key)));
            }
        }
    }

  /**
   * The id is the htmlb control's name, not the page context parameter id that the other controls
   * use. getJSEventFunction embeds this id in the skip call.
   */
  public String getId() {
    return htmlbAppletContainer.getName();
  }

  public String getWidth() {
    return htmlbAppletContainer.getWidth();
  }

  public String getHeight() {
    return htmlbAppletContainer.getHeight();
  }

  public String getJavaClass() {
    return htmlbAppletContainer.getClassObject();
  }

  public String getLibrary() {
    return htmlbAppletContainer.getLibrary();
  }

  public IURCollection getParameters()
	{
    return parameters;
	}

  /**
   * A null version, or a Netscape 7 browser, always gives BROWSER. Otherwise V13 and V14 map one
   * to one, and any other version falls back to BROWSER. For example, V14 requested on Netscape 7
   * yields BROWSER.
   */
  public AppletContainerJavaVersion getAppletJavaVersion()
  {
    JavaVersion jv = htmlbAppletContainer.getJavaVersionExt();
    if ((jv == null) || pc.getBrowserIdExt().equals(BrowserType.NETSCAPE_7))
      return AppletContainerJavaVersion.BROWSER;
    if (jv == JavaVersion.V13)
      return AppletContainerJavaVersion.V13;
    else
    if (jv == JavaVersion.V14)
      return AppletContainerJavaVersion.V14;
    else
      return AppletContainerJavaVersion.BROWSER;
  }

  /**
   * Reads the config property codebaseV14 or codebaseV13 to match the resolved version. The
   * BROWSER version, or a missing property, gives an empty string. A new Config is built and the
   * version is resolved again on each call.
   */
  public String getCodeBase()
  {
    Config conf = new Config();
    String strRet = "";
    if (getAppletJavaVersion().equals(AppletContainerJavaVersion.V14))
      strRet = conf.getProperty("codebaseV14");
    else
    if (getAppletJavaVersion().equals(AppletContainerJavaVersion.V13))
      strRet = conf.getProperty("codebaseV13");
    if (strRet == null)
      strRet = "";
    return strRet; 
  }

  /**
   * Immutable name-value pair built only by the constructor's parameter copy. It is exposed
   * through getParameters.
   */
  private class Parameter implements IAppletContainerParameter
	{
	  private String name = null;
	  private String value = null;

	  public Parameter(String name, String value)
		{
		  this.name = name;
		  this.value = value;
		}

	  public String getName()
		{
		  return this.name;
		}

	  public String getValue()
		{
		  return this.value;
		}
	}

	public boolean getScriptable() {
		return false;
	}

  /**
   * Only SKIPCONTAINER is handled. With the name app1 it returns sapUrMapi_skip('app1',event);.
   * Any other event is logged at debug level and yields an empty string.
   */
  public String getJSEventFunction(ClientEvent cEvent, IPageContext pc) {
    if (cEvent == ClientEvent.SKIPCONTAINER) {
      return new StringBuffer().append("sapUrMapi_skip('").append(getId()).append("',event);").toString();
    }
    else {
      pc.getLogLocation().debugT("AppletContainer getJsEventFunction: ", new StringBuffer().append("Event ").append(cEvent.toString()).append(" not handled").toString());
      return "";
    }
  }

	public Component getHtmlBControl() {
    return this.htmlbAppletContainer;
  }

	public String getTooltip() {
    return htmlbAppletContainer.getToolTip();
	}

  public boolean getAutoActivate() {
    return false;
  }
}
