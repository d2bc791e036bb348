package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IBreadCrumb;
import com.torberel.htmlb.unifiedrendering.controlinterface.IBreadCrumbItem;
import com.torberel.htmlb.unifiedrendering.enums.BreadCrumbBehavior;
import com.torberel.htmlb.unifiedrendering.enums.BreadCrumbSize;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Property holder for the BreadCrumb control. Setters store arguments unchecked, and getters
 * return exactly what was stored.
 */
public class URBreadCrumb implements IBreadCrumb {
	
	/**
	 * Use the BreadCrumb control to inform users about their current position within a hierarchy, such as an application, a directory, a Website, or a document.
	 */
	public static String description = "Use the BreadCrumb control to inform users about their current position within a hierarchy, such as an application, a directory, a Website, or a document.";
	
	/**
	 * Identifier of the BreadCrumb control in the current HTML document context. The Id of any control should be unique within the document.
	 */
	public static String Id_description = "Identifier of the BreadCrumb control in the current HTML document context. The Id of any control should be unique within the document.";
	/**
	 * Unset string properties hold two single-quote characters, not an empty string, so they are
	 * never empty or null by default.
	 */
	private String pId = "''";
	public void setId( String lId ) {
	    pId = lId;
	}
	public String getId() {
	    return pId;
	}
	/**
	 * Sets the behavior of the BreadCrumb control. For the parameter values see enumeration 'BreadCrumbBehavior'. Default is 'DEFAULT'.
	 */
	public static String Behavior_description = "Sets the behavior of the BreadCrumb control. For the parameter values see enumeration 'BreadCrumbBehavior'. Default is 'DEFAULT'.";
	/**
	 * DEFAULT pairs with the BREADCRUMBITEMCLICK event, and SINGLELINK with
	 * BREADCRUMBSINGLELINKCLICK, per the event descriptions.
	 */
	private BreadCrumbBehavior pBehavior = BreadCrumbBehavior.DEFAULT;
	public void setBehavior( BreadCrumbBehavior lBehavior ) {
	    pBehavior = lBehavior;
	}
	public BreadCrumbBehavior getBehavior() {
	    return pBehavior;
	}
	/**
	 * Sets the font size of the BreadCrumb control. For the parameter values see enumeration 'BreadCrumbSize'. Default is 'MEDIUM'.
	 */
	public static String Size_description = "Sets the font size of the BreadCrumb control. For the parameter values see enumeration 'BreadCrumbSize'. Default is 'MEDIUM'.";
	private BreadCrumbSize pSize = BreadCrumbSize.MEDIUM;
	public void setSize( BreadCrumbSize lSize ) {
	    pSize = lSize;
	}
	public BreadCrumbSize getSize() {
	    return pSize;
	}
	/**
	 * Tooltip text for the BreadCrumb control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.
	 */
	public static String Tooltip_description = "Tooltip text for the BreadCrumb control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.";
	private String pTooltip = "''";
	public void setTooltip( String lTooltip ) {
	    pTooltip = lTooltip;
	}
	public String getTooltip() {
	    return pTooltip;
	}
	/**
	 * Keeps items in the order added. Duplicates and null are stored as passed.
	 */
	private Collection Items = new ArrayList();
	/**
	 * Created lazily by getItems and then reused, so repeated calls return the same object.
	 */
	private IURCollection iteratorItems = null;
	/**
	 * Never returns null; the first call creates the collection.
	 */
	public IURCollection getItems() {
		if ( iteratorItems == null )
			iteratorItems = new URCollection(Items);

		return iteratorItems;
	}
	/**
	 * Appends only; there is no way here to remove or reorder an item once added.
	 */
	public void addItems( IBreadCrumbItem item ) {
		Items.add(item);
	}
	/**
	 * Enables or disables the link(s) in the BreadCrumb control. Default is 'enabled' (TRUE). Disabled breadcrumbs have a different color (depending on customer settings) and behavior.
	 */
	public static String Enabled_description = "Enables or disables the link(s) in the BreadCrumb control. Default is 'enabled' (TRUE). Disabled breadcrumbs have a different color (depending on customer settings) and behavior.";
	/**
	 * Enabled by default. Disabling affects the links of all items together, not single items.
	 */
	private boolean pEnabled = true;
	public void setEnabled( boolean lEnabled ) {
	    pEnabled = lEnabled;
	}
	public boolean getEnabled() {
	    return pEnabled;
	}
	/**
	 * Specifies the source file (URL) for the image that separates items in the BreadCrumb control.
	 */
	public static String ImageSeparatorSrc_description = "Specifies the source file (URL) for the image that separates items in the BreadCrumb control.";
	/**
	 * Both separator properties default to the quoted empty literal. Neither setter clears the
	 * other, so both can hold values at once.
	 */
	private String pImageSeparatorSrc = "''";
	public void setImageSeparatorSrc( String lImageSeparatorSrc ) {
	    pImageSeparatorSrc = lImageSeparatorSrc;
	}
	public String getImageSeparatorSrc() {
	    return pImageSeparatorSrc;
	}
	/**
	 * Text or character for separating items in the BreadCrumb control
	 */
	public static String SeparatorText_description = "Text or character for separating items in the BreadCrumb control";
	private String pSeparatorText = "''";
	public void setSeparatorText( String lSeparatorText ) {
	    pSeparatorText = lSeparatorText;
	}
	public String getSeparatorText() {
	    return pSeparatorText;
	}
	/**
	 * Sets the visibility of the BreadCrumb control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.
	 */
	public static String Visibility_description = "Sets the visibility of the BreadCrumb control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.";
	private Visibility pVisibility = Visibility.VISIBLE;
	public void setVisibility( Visibility lVisibility ) {
	    pVisibility = lVisibility;
	}
	public Visibility getVisibility() {
	    return pVisibility;
	}
	/**
	 * Event fires when the user clicks a BreadCrumbItem control (the behavior is set to 'DEFAULT').
	 */
	public static String BREADCRUMBITEMCLICK_description = "Event fires when the user clicks a BreadCrumbItem control (the behavior is set to 'DEFAULT').";
	/**
	 * Unlike the key and activation handlers below, both click handlers default to an empty Java
	 * string, so no client function is named until one is set.
	 */
	private String BREADCRUMBITEMCLICK = "";
	/**
	 * Always returns null. Each event of this control is exposed only as a handler-name string.
	 */
	public IEvent getBREADCRUMBITEMCLICKEvent() {
		return null;
	}
	public String getBREADCRUMBITEMCLICK() {
		return BREADCRUMBITEMCLICK;
	}
	public void setBREADCRUMBITEMCLICK( String BREADCRUMBITEMCLICK ) {
		this.BREADCRUMBITEMCLICK = BREADCRUMBITEMCLICK;
	}
	/**
	 * Event fires when the user clicks a 'single link' BreadCrumb control (the behavior is set to 'SINGLELINK').
	 */
	public static String BREADCRUMBSINGLELINKCLICK_description = "Event fires when the user clicks a 'single link' BreadCrumb control (the behavior is set ot 'SINGLELINK').";
	private String BREADCRUMBSINGLELINKCLICK = "";
	public IEvent getBREADCRUMBSINGLELINKCLICKEvent() {
		return null;
	}
	public String getBREADCRUMBSINGLELINKCLICK() {
		return BREADCRUMBSINGLELINKCLICK;
	}
	public void setBREADCRUMBSINGLELINKCLICK( String BREADCRUMBSINGLELINKCLICK ) {
		this.BREADCRUMBSINGLELINKCLICK = BREADCRUMBSINGLELINKCLICK;
	}
	/**
	 * Event fires when a key is pressed in the BreadCrumb control.
	 */
	public static String BREADCRUMBKEYDOWN_description = "Event fires when the user clicks a 'single link' BreadCrumb control (the behavior is set ot 'SINGLELINK').";
	/**
	 * Default client-side keydown handler name. Replacing it changes which function the control
	 * references.
	 */
	private String BREADCRUMBKEYDOWN = "sapUrMapi_BreadCrumb_keydown";
	public IEvent getBREADCRUMBKEYDOWNEvent() {
		return null;
	}
	public String getBREADCRUMBKEYDOWN() {
		return BREADCRUMBKEYDOWN;
	}
	public void setBREADCRUMBKEYDOWN( String BREADCRUMBKEYDOWN ) {
		this.BREADCRUMBKEYDOWN = BREADCRUMBKEYDOWN;
	}
	/**
	 * Event fires when the BreadCrumb control is deactivated.
	 */
	public static String BREADCRUMBDEACTIVATE_description = "Event fires when the user clicks a 'single link' BreadCrumb control (the behavior is set ot 'SINGLELINK').";
	/**
	 * Activation and deactivation each carry their own default handler name, and either can be
	 * overridden independently.
	 */
	private String BREADCRUMBDEACTIVATE = "sapUrMapi_BreadCrumb_deactivate";
	public IEvent getBREADCRUMBDEACTIVATEEvent() {
		return null;
	}
	public String getBREADCRUMBDEACTIVATE() {
		return BREADCRUMBDEACTIVATE;
	}
	public void setBREADCRUMBDEACTIVATE( String BREADCRUMBDEACTIVATE ) {
		this.BREADCRUMBDEACTIVATE = BREADCRUMBDEACTIVATE;
	}
	/**
	 * Event fires when the BreadCrumb control is activated.
	 */
	public static String BREADCRUMBACTIVATE_description = "Event fires when the user clicks a 'single link' BreadCrumb control (the behavior is set ot 'SINGLELINK').";
	private String BREADCRUMBACTIVATE = "sapUrMapi_BreadCrumb_activate";
	public IEvent getBREADCRUMBACTIVATEEvent() {
		return null;
	}
	public String getBREADCRUMBACTIVATE() {
		return BREADCRUMBACTIVATE;
	}
	public void setBREADCRUMBACTIVATE( String BREADCRUMBACTIVATE ) {
		this.BREADCRUMBACTIVATE = BREADCRUMBACTIVATE;
	}

}
