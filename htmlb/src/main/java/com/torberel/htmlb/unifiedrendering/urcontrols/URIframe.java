/*
 * Holds the settings of an inline frame control as plain mutable fields: its size, source URL,
 * border flag, scrolling mode, tooltip, name, visibility, and the names of two client event
 * handlers. Each property pairs a private field with a getter and a setter. The setter stores its
 * argument unchanged and the getter returns it, with no checks and no link between properties, so
 * calls can come in any order. Static description strings document each property and are shared by
 * all instances.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.controlinterface.IIframe;
import com.torberel.htmlb.unifiedrendering.enums.IframeScrolling;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public class URIframe implements IIframe {
	
	/** Standard control descriptions **/
	public static String description =
			"Use the Iframe control for "+ "representing an inline frame.";

	public static String Id_description =
			"Identifier of the Iframe control in the current HTML document context."
					+ " The Id of any control should be unique within the document.";

	/**
	 * String properties start as the two-character text of two single quotes, not as an empty
	 * string or null, so a getter called before its setter returns that literal.
	 */
	private String pId = "''";

	/**
	 * Stores the argument as it is, including null or an empty string; no uniqueness check is
	 * made.
	 */
	public void setId(String lId) {
	
		pId = lId;
	}

	public String getId() {
		return pId;
	}

	/** Iframe control specific control descriptions **/

	public static String Width_description = "Width of the Iframe control. "
			+ "Add '%' to the value to have a width relative to the container element of the Iframe.";

	/**
	 * Held as text so that a value such as 50% can carry its unit; nothing here parses or checks
	 * it.
	 */
	private String pWidth = "''";

	public void setWidth(String lWidth) {
		pWidth = lWidth;
	}

	public String getWidth() {
		return pWidth;
	}

	public static String Height_description = "Height of the Iframe control. "
			+ "Add a '%' to the value to have a height relative to the container of the Iframe.";

	private String pHeight = "''";

	public void setHeight(String lHeight) {
		pHeight = lHeight;
	}

	public String getHeight() {
		return pHeight;
	}

	public static String Url_description = "Source URL for the "
			+ "content of the Iframe control";

	private String pUrl = "''";

	public void setUrl(String lUrl) {
		pUrl = lUrl;
	}

	public String getUrl() {
		return pUrl;
	}

	public static String HasBorder_description = "Specifies whether the Iframe "
			+ "control has a border or not. Default is 'no' (FALSE).";

	private boolean pHasBorder = false;

	public void setHasBorder(boolean lHasBorder) {
		pHasBorder = lHasBorder;
	}

	public boolean getHasBorder() {
		return pHasBorder;
	}

	public static String Scrolling_description = "Sets the scroll mode of the "
			+ "Iframe control. For the "
			+ "parameter values see enumeration 'IframeScrolling'. "
			+ "Default is 'NO'.";

	/**
	 * Scrolling and visibility default to enum constants; the setters accept null, which the
	 * getters then return.
	 */
	private IframeScrolling pScrolling = IframeScrolling.NO;

	public void setScrolling(IframeScrolling lScrolling) {
		pScrolling = lScrolling;
	}

	public IframeScrolling getScrolling() {
		return pScrolling;
	}

	public static String Tooltip_description = "Tooltip text for the Iframe control. "
			+ "The Tooltip will be shown if the mouse hovers over the control. "
			+ "In case that screenreader support is turned on, text will automatically "
			+ "be added to the tooltip to support 508 features.";

	private String pTooltip = "''";

	public void setTooltip(String lTooltip) {
		pTooltip = lTooltip;
	}

	public String getTooltip() {
		return pTooltip;
	}

	public static String Name_description =
			"Sets the name of the Iframe control. The name can be used as link target.";

	private String pName = "''";

	public void setName(String lName) {
		pName = lName;
	}

	public String getName() {
		return pName;
	}

	public static String Visibility_description =
			"Sets the visibility of the Iframe control. For the "
					+ "parameter values see enumeration 'Visibility'. "
					+ "Default is 'VISIBLE'.";

	private Visibility pVisibility = Visibility.VISIBLE;

	public void setVisibility(Visibility lVisibility) {
		pVisibility = lVisibility;
	}

	public Visibility getVisibility() {
		return pVisibility;
	}

	/** Events **/

	public static String SKIPCONTAINER_description = "Event fires when the user skips the Iframe control.";

	/**
	 * Holds the name of the client handler for this event, not an event object; the setter
	 * replaces it without checks.
	 */
	private String SKIPCONTAINER =
			"sapUrMapi_skip";

	/**
	 * Returns null on every call, so callers must not dereference the result; the handler name
	 * comes from getSKIPCONTAINER.
	 */
	public IEvent getSKIPCONTAINEREvent() {
		return null;
	}

	public String getSKIPCONTAINER() {
		return SKIPCONTAINER;
	}

	public void setSKIPCONTAINER(String SKIPCONTAINER) {
		this.SKIPCONTAINER = SKIPCONTAINER;
	}

	public static String IFRAMELOAD_description = "Event fires when the Iframe is completely loaded.";

	private String IFRAMELOAD =
			"sapUrMapi_Iframe_adaptSize";

	/**
	 * As with the skip event, the event object is always null and the handler name is kept in
	 * IFRAMELOAD.
	 */
	public IEvent getIFRAMELOADEvent() {
		return null;
	}

	public String getIFRAMELOAD() {
		return IFRAMELOAD;
	}

	public void setIFRAMELOAD(String IFRAMELOAD) {
		this.IFRAMELOAD = IFRAMELOAD;
	}
}
