/*
 * Adapts an htmlb applet container component to the IAppletContainer and IUIElement views. The
 * constructor keeps the component and page context and copies the component's parameter map once
 * into a collection of name/value Parameter objects, which getParameters hands out. Size, class
 * and library getters delegate to the component. getAppletJavaVersion maps its Java version onto
 * the unified enumeration, and getCodeBase picks a configuration property from that mapped
 * version. The element renders no script events.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.JavaVersion;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IAppletContainer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IAppletContainerParameter;
import com.torberel.htmlb.unifiedrendering.enum_.AppletContainerJavaVersion;
import com.torberel.htmlb.util.Config;

import java.util.Iterator;

public class AppletContainer implements IAppletContainer,IUIElement{
	
	private com.torberel.htmlb.AppletContainer htmlbAppletContainer;
	private IPageContext pc;
	
	/**
	 * Built once in the constructor, so later changes to the component's parameter map do not show
	 * up here.
	 */
	private URCollection parameters = null;
	
	public AppletContainer(Component htmlbAppletContainerTemp, IPageContext pageContext){
		// If the component is of another type, every field stays null, including parameters.
		if (htmlbAppletContainerTemp instanceof com.torberel.htmlb.AppletContainer){
			this.htmlbAppletContainer = (com.torberel.htmlb.AppletContainer) htmlbAppletContainerTemp;
			pc = pageContext;
			
			parameters = new URCollection();
			// Entries are added in the order the map's key set iterates, and keys and values are
			// cast to String, so entries of other types raise ClassCastException.
			for (Iterator i = htmlbAppletContainer.getParameters().keySet().iterator();i.hasNext();){
				String key = (String)i.next();
				parameters.add(new Parameter(key,(String)htmlbAppletContainer.getParameters().get(key)));
			}
		}
	}
	/*implements IAppletContainer*/
	
	public String getId() {
		// The id is the component's name, not an id assigned by the page context as in the bread
		// crumb and button wrappers.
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

	public IURCollection getParameters() {
		return parameters;
	}
	/**
	 * Name/value pair stored in the parameters collection, with no setters after construction.
	 */
	private class Parameter implements IAppletContainerParameter{
		private String name = null;
		private String value = null;
		public Parameter(String name, String value){
			this.name = name;
			this.value = value;
		}
		public String getName() {
			return name;
		}

		public String getValue() {
			return value;
		}
		
	}

	public AppletContainerJavaVersion getAppletJavaVersion() {
		JavaVersion version = htmlbAppletContainer.getJavaVersion();
		// Only V13 and V14 have counterparts; null or any other htmlb version maps to BROWSER.
		if (version != null){			
			if (version == JavaVersion.V13){
				return AppletContainerJavaVersion.V13;
			}else if (version == JavaVersion.V14){
				return AppletContainerJavaVersion.V14;
			}else{
				return AppletContainerJavaVersion.BROWSER;
			}
		}else{
			return AppletContainerJavaVersion.BROWSER;
		}
	}

	public String getCodeBase() {
		Config conf = new Config();
		String codebase="";
		// V14 reads codebaseV14, V13 reads codebaseV13, and BROWSER keeps the empty string; a
		// missing property (null) also becomes empty, so the result is never null.
		if (getAppletJavaVersion().equals(AppletContainerJavaVersion.V14)){
			codebase = conf.getProperty("codebaseV14");
		}else if (getAppletJavaVersion().equals(AppletContainerJavaVersion.V13)){
			codebase = conf.getProperty("codebaseV13");
		}
		
		if (codebase == null){
			codebase = "";
		}		
		return codebase;
	}

	/*implements IUIElement */
	
	
	
	
	public boolean getScriptable() {
		return false;
	}
	
	public Component getHtmlBControl(){
		return htmlbAppletContainer;
	}

	/**
	 * No client events are rendered for applets; every event yields an empty string.
	 */
	public String getJSEventFunction(ClientEvent clientEvent, IPageContext pc) {
		return "";	
	}

}
