package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IAppletContainer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IAppletContainerParameter;
import com.torberel.htmlb.unifiedrendering.enums.AppletContainerJavaVersion;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Property holder for the AppletContainer control. Every setter stores its argument as given,
 * without checks, so null is accepted and returned unchanged by the getter.
 */
public class URAppletContainer implements IAppletContainer {
	
	/**
	 * Use the AppletContainer control for embedding Java Applets in a page.
	 */
	public static String description = "Use the AppletContainer control for embedding Java Applets in a page.";
	
	/**
	 * Identifier of the AppletContainer control in the current HTML document context. The Id of any control should be unique within the document.
	 */
	public static String Id_description = "Identifier of the AppletContainer control in the current HTML document context. The Id of any control should be unique within the document.";
	/**
	 * No default here, so the Id stays null until setId is called, unlike the BreadCrumb classes,
	 * which start with a quoted empty literal.
	 */
	private String pId;
	public void setId( String lId ) {
	    pId = lId;
	}
	public String getId() {
	    return pId;
	}
	/**
	 * Width of the AppletContainer control
	 */
	public static String Width_description = "Width of the AppletContainer control";
	/**
	 * Width and Height are kept as strings, so no unit or range is checked; whatever is set is
	 * passed on as is.
	 */
	private String pWidth;
	public void setWidth( String lWidth ) {
	    pWidth = lWidth;
	}
	public String getWidth() {
	    return pWidth;
	}
	/**
	 * Height of the AppletContainer control
	 */
	public static String Height_description = "Height of the AppletContainer control";
	private String pHeight;
	public void setHeight( String lHeight ) {
	    pHeight = lHeight;
	}
	public String getHeight() {
	    return pHeight;
	}
	/**
	 * Java class of the applet that is displayed in the AppletContainer control.
	 */
	public static String JavaClass_description = "Java class of the applet that is displayed in the AppletContainer control.";
	/**
	 * Stays null until set; nothing here checks that a class name or library was given.
	 */
	private String pJavaClass;
	public void setJavaClass( String lJavaClass ) {
	    pJavaClass = lJavaClass;
	}
	public String getJavaClass() {
	    return pJavaClass;
	}
	/**
	 * Library for the Java class of the applet that is displayed in the AppletContainer control
	 */
	public static String Library_description = "Library for the Java class of the applet that is displayed in the AppletContainer control";
	private String pLibrary;
	public void setLibrary( String lLibrary ) {
	    pLibrary = lLibrary;
	}
	public String getLibrary() {
	    return pLibrary;
	}
	/**
	 * Holds every parameter passed to addParameters, in insertion order, with duplicates kept.
	 */
	private Collection Parameters = new ArrayList();
	/**
	 * Created on the first call to getParameters and reused afterwards, so every caller gets the
	 * same instance.
	 */
	private IURCollection iteratorParameters = null;
	/**
	 * Never returns null: the first call creates the collection and later calls return that same
	 * object.
	 */
	public IURCollection getParameters() {
		if ( iteratorParameters == null )
			iteratorParameters = new URCollection(Parameters);

		return iteratorParameters;
	}
	/**
	 * Appends without a null or duplicate check, so adding the same parameter twice stores it
	 * twice.
	 */
	public void addParameters( IAppletContainerParameter item ) {
		Parameters.add(item);
	}
	/**
	 * Java version used by the applet that is displayed in the AppletContainer control. For the parameter values see enumeration 'AppletContainerJavaVersion'. Default is 'BROWSER'.
	 */
	public static String AppletJavaVersion_description = "Java version used by the applet that is displayed in the AppletContainer control. For the parameter values see enumeration 'AppletContainerJavaVersion'. Default is 'BROWSER'.";
	/**
	 * Starts as BROWSER, matching the documented default. Setting null replaces it; no fallback is
	 * applied.
	 */
	private AppletContainerJavaVersion pAppletJavaVersion = AppletContainerJavaVersion.BROWSER;
	public void setAppletJavaVersion( AppletContainerJavaVersion lAppletJavaVersion ) {
	    pAppletJavaVersion = lAppletJavaVersion;
	}
	public AppletContainerJavaVersion getAppletJavaVersion() {
	    return pAppletJavaVersion;
	}
	/**
	 * Sets the code base for the applet that is displayed in the AppletContainer control.
	 */
	public static String CodeBase_description = "Sets the code base for the applet that is displayed in the AppletContainer control.";
	/**
	 * The default is a two-character string of two single quotes, not an empty Java string. A
	 * check for isEmpty() on an untouched value is therefore false.
	 */
	private String pCodeBase = "''";
	public void setCodeBase( String lCodeBase ) {
	    pCodeBase = lCodeBase;
	}
	public String getCodeBase() {
	    return pCodeBase;
	}
	/**
	 * Specifies whether the applet that is displayed in the AppletContainer control is scriptable or not. Default is 'scriptable' (TRUE).
	 */
	public static String Scriptable_description = "Specifies whether the applet that is displayed in the AppletContainer control is scriptable or not. Default is 'scriptable' (TRUE).";
	/**
	 * Scriptable by default, as the description states.
	 */
	private boolean pScriptable = true;
	public void setScriptable( boolean lScriptable ) {
	    pScriptable = lScriptable;
	}
	public boolean getScriptable() {
	    return pScriptable;
	}
	/**
	 * Sets the visibility of the applet that is displayed in the AppletContainer control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.
	 */
	public static String Visibility_description = "Sets the visibility of the applet that is displayed in the AppletContainer control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.";
	private Visibility pVisibility = Visibility.VISIBLE;
	public void setVisibility( Visibility lVisibility ) {
	    pVisibility = lVisibility;
	}
	public Visibility getVisibility() {
	    return pVisibility;
	}
	/**
	 * Tooltip text for the AppletContainer control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.
	 */
	public static String Tooltip_description = "Tooltip text for the Iframe control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.";
	/**
	 * Same quoted-literal default as CodeBase, so an unset tooltip is non-empty.
	 */
	private String pTooltip = "''";
	public void setTooltip( String lTooltip ) {
	    pTooltip = lTooltip;
	}
	public String getTooltip() {
	    return pTooltip;
	}
	/**
	 * Sets whether control activation (EOLAS) should be done automatically
	 */
	public static String AutoActivate_description = "Sets whether control activation (EOLAS) should be done automatically";
	/**
	 * Auto activation is off unless turned on explicitly.
	 */
	private boolean pAutoActivate = false;
	public void setAutoActivate( boolean lAutoActivate ) {
	    pAutoActivate = lAutoActivate;
	}
	public boolean getAutoActivate() {
	    return pAutoActivate;
	}
	/**
	 * Event fires when a new Applet control is created.
	 */
	public static String APPLETCREATE_description = "Event fires when a new Applet control is created.";
	/**
	 * Holds the name of a client-side handler rather than an event object. Replacing it with
	 * setAPPLETCREATE changes which function is referenced.
	 */
	private String APPLETCREATE = "sapUrMapi_ActiveXContainer_RegisterCreate";
	/**
	 * Always returns null. The event is represented only by the handler name from getAPPLETCREATE.
	 */
	public IEvent getAPPLETCREATEEvent() {
		return null;
	}
	public String getAPPLETCREATE() {
		return APPLETCREATE;
	}
	public void setAPPLETCREATE( String APPLETCREATE ) {
		this.APPLETCREATE = APPLETCREATE;
	}
	/**
	 * Event fires when the user skips the AppletContainer control.
	 */
	public static String SKIPCONTAINER_description = "Event fires when the user skips the Iframe control.";
	/**
	 * Default handler name for the skip event, replaceable through setSKIPCONTAINER.
	 */
	private String SKIPCONTAINER = "sapUrMapi_skip";
	/**
	 * Always returns null, like the other get...Event methods of this class.
	 */
	public IEvent getSKIPCONTAINEREvent() {
		return null;
	}
	public String getSKIPCONTAINER() {
		return SKIPCONTAINER;
	}
	public void setSKIPCONTAINER( String SKIPCONTAINER ) {
		this.SKIPCONTAINER = SKIPCONTAINER;
	}

}
