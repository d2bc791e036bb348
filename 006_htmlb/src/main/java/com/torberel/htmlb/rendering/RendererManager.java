/*
 * Maps UI element ids and browser types to shared renderer instances, per-browser stylesheet and
 * script file names, per-element script names and event renderers, all held in static Hashtables
 * built from the arrays above. The lookup getters other than getEventRenderer, together with
 * addRenderer and addBrowser, call initialize when their table is still null. initialize loads
 * each named renderer class, creates one instance and stores it under the element id joined to the
 * browser's toString. getRenderer tries the browser key and then the DEFAULT key, getEventRenderer
 * falls back to a default event renderer, and getJavascriptForRenderer has no fallback. All tables
 * are static, so every caller reads and changes the same state.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.enum_.BrowserType;
import com.torberel.htmlb.util.Log;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Descriptor for UI elements as well as browsers, which registers the renderer
 * class and css stylesheet names accordingly.
 */
public class RendererManager {
	//the path where the mime objects, which are used by the ui elements are located
	private static String defaultMimePath = "/htmlb/mimes/common/";
	//the path where the javascript files are located
	private static String defaultJSPath = "/htmlb/jslib/";
	//the path where the style sheets are located
	private static String defaultStylePath = "/htmlb/mimes/ur/";

	static Vector classIdVector;

	//list of browser elements: browser, stylesheet, javascript, ur mapi script, ur popup script
	static Object[] browserDefaults = { BrowserType.DEFAULT, "controls_default.css", "controls_default.js", "sapUrMapi_ie5.js", "popup_ie5.js", BrowserType.NETSCAPE_4, "controls_nn4.css", "controls_nn4.js", "", "", BrowserType.NETSCAPE_6, "ur_nn6.css", "controls_nn6.js", "sapUrMapi_nn6.js", "popup_nn6.js", BrowserType.NETSCAPE_7, "ur_nn7.css", "controls_nn6.js", "sapUrMapi_nn7.js", "popup_nn7.js", BrowserType.MAC_NETSCAPE_6, "ur_nn6.css", "controls_nn6.js", "sapUrMapi_nn6.js", "popup_nn6.js", BrowserType.MSIE4, "controls_ie4.css", "controls_ie4.js", "", "", BrowserType.MSIE5, "ur_ie5.css", "controls_ie5.js", "sapUrMapi_ie5.js", "popup_ie5.js", BrowserType.MSIE55, "ur_ie5.css", "controls_ie5.js", "sapUrMapi_ie5.js", "popup_ie5.js", BrowserType.MSIE6, "ur_ie6.css", "controls_ie5.js", "sapUrMapi_ie6.js", "popup_ie6.js", BrowserType.MOBILE_HTML, "","","","", BrowserType.MOBILE_WML, "","","","", BrowserType.MOBILE_VOICE, "","","","",
	BrowserType.SAFARI, "ur_sf3.css", "controls_nn6.js", "sapUrMapi_sf3.js", "popup_sf3.js"			};

	//list of all ui elements with the corresponding renderer classes	
	static Object[] uiDefaults = { "ItemList", "com.torberel.htmlb.unifiedrendering.ie5.ItemListRenderer", 
				"InputField", "com.torberel.htmlb.unifiedrendering.ie5.InputFieldRenderer",
				"Includes", "com.torberel.htmlb.rendering.DefaultIncludesRenderer", 
				"Button", "com.torberel.htmlb.unifiedrendering.ie5.ButtonRenderer", 
				"DropdownListBox", "com.torberel.htmlb.unifiedrendering.ie5.DropDownListBoxRenderer", 
				"ListBox", "com.torberel.htmlb.unifiedrendering.ie5.ListBoxRenderer", 
				"TextEdit", "com.torberel.htmlb.unifiedrendering.ie5.TextEditRenderer", 
				"Group", "com.torberel.htmlb.unifiedrendering.ie5.GroupRenderer", 
				"Checkbox", "com.torberel.htmlb.unifiedrendering.ie5.CheckBoxRenderer", 
				"CheckboxGroup", "com.torberel.htmlb.unifiedrendering.ie5.CheckBoxGroupRenderer", 
				"RadioButton", "com.torberel.htmlb.unifiedrendering.ie5.RadioButtonRenderer", 
				"RadioButtonGroup", "com.torberel.htmlb.unifiedrendering.ie5.RadioButtonGroupRenderer", 
				"Tray", "com.torberel.htmlb.unifiedrendering.ie5.TrayRenderer", 
				"Form", "com.torberel.htmlb.rendering.DefaultFormRenderer", 
				"TabStrip", "com.torberel.htmlb.unifiedrendering.ie5.TabStripRenderer", 
				"Document", "com.torberel.htmlb.rendering.DefaultDocumentRenderer", 
				"Image", "com.torberel.htmlb.unifiedrendering.ie5.ImageRenderer", 
				"TableView", "com.torberel.htmlb.unifiedrendering.ie5.TableViewRenderer", 
				"FileUpload", "com.torberel.htmlb.unifiedrendering.ie5.FileUploadRenderer", 
				"GridLayout", "com.torberel.htmlb.unifiedrendering.ie5.GridLayoutRenderer", 
				"TextView", "com.torberel.htmlb.unifiedrendering.ie5.TextViewRenderer", 
				"Tree", "com.torberel.htmlb.unifiedrendering.ie5.TreeRenderer", 
				"Link", "com.torberel.htmlb.unifiedrendering.ie5.LinkRenderer", 
				"BreadCrumb", "com.torberel.htmlb.unifiedrendering.ie5.BreadCrumbRenderer", 
				"DateNavigator", "com.torberel.htmlb.unifiedrendering.ie5.DateNavigatorRenderer",
				"Chart", "com.torberel.htmlb.rendering.DefaultChartRenderer",				
				"HTMLFragment", "com.torberel.htmlb.rendering.DefaultHTMLFragmentRenderer",
				"FlowLayout", "com.torberel.htmlb.rendering.DefaultFlowLayoutRenderer",
				"FormLayout", "com.torberel.htmlb.unifiedrendering.ie5.GridLayoutRenderer",				
				"Label", "com.torberel.htmlb.unifiedrendering.ie5.LabelRenderer",
				"DragSource", "com.torberel.htmlb.rendering.DefaultDragSourceRenderer",
				"DropTarget", "com.torberel.htmlb.rendering.DefaultDropTargetRenderer",
				"IsolatedHtmlContainer", "com.torberel.htmlb.unifiedrendering.ie5.IframeRenderer",
				"NonIsolatedHtmlContainer", "com.torberel.htmlb.rendering.DefaultNonIsolatedHtmlContainerRenderer",
				"HoverMenu", "com.torberel.htmlb.unifiedrendering.ie5.PopupMenuRenderer",
				"LinkForHoverMenu", "com.torberel.htmlb.unifiedrendering.ie5.LinkRenderer",
				"MenuBar", "com.torberel.htmlb.unifiedrendering.ie5.MenuBarRenderer",
				"MessageBar", "com.torberel.htmlb.unifiedrendering.ie5.MessageBarRenderer",
				"ImageMap", "com.torberel.htmlb.rendering.DefaultImageMapRenderer",
				"HtmlEdit", "com.torberel.htmlb.rendering.nn6.NN6HtmlEditRenderer",
				"HtmlEditLight", "com.torberel.htmlb.rendering.nn6.NN6HtmlEditLightRenderer",
				"ScrollContainer","com.torberel.htmlb.unifiedrendering.ie5.ScrollContainerRenderer",
				"Timer","com.torberel.htmlb.rendering.DefaultTimerRenderer",
				"AppletContainer","com.torberel.htmlb.unifiedrendering.ie5.AppletContainerRenderer",
				"EventContainer","com.torberel.htmlb.rendering.DefaultClientEventContainerRenderer",
				"Bookmark","com.torberel.htmlb.rendering.DefaultBookmarkRenderer",
				"ExtSub","com.torberel.htmlb.rendering.DefaultExternalSubmitRenderer",
				"StyleContainer","com.torberel.htmlb.rendering.DefaultStyleContainerRenderer",
				"RasterLayout", "com.torberel.htmlb.unifiedrendering.ie5.RasterLayoutRenderer", 
				"PopupTrigger", "com.torberel.htmlb.unifiedrendering.ie5.PopupTriggerRenderer", 
				"Toolbar","com.torberel.htmlb.unifiedrendering.ie5.ToolbarRenderer",
				"ToolbarSeparator", "com.torberel.htmlb.unifiedrendering.ie5.ToolbarSeparatorRenderer", 
				"ToolbarInputField", "com.torberel.htmlb.unifiedrendering.ie5.ToolbarInputFieldRenderer", 
				"ToolbarButton", "com.torberel.htmlb.unifiedrendering.ie5.ToolbarButtonRenderer", 
				"ToolbarDropDownListBox", "com.torberel.htmlb.unifiedrendering.ie5.ToolbarDropDownListBoxRenderer", 
				"ProgressIndicator", "com.torberel.htmlb.unifiedrendering.ie5.ProgressIndicatorRenderer", 
				"ButtonRow", "com.torberel.htmlb.unifiedrendering.ie5.ButtonRowRenderer",
				"DataTransferComponent","com.torberel.htmlb.rendering.DefaultDataTransferComponentRenderer",
				"RoadMap","com.torberel.htmlb.unifiedrendering.ie5.RoadMapRenderer"};
				
	
	//default NN6 specific list
	static Object[] NetscapeDefault={ "Button", "com.torberel.htmlb.unifiedrendering.nn6.ButtonRenderer",				
				"Document", "com.torberel.htmlb.rendering.nn6.NN6DocumentRenderer",		
				"DragSource", "com.torberel.htmlb.rendering.nn6.NN6DragSourceRenderer",
				"DropTarget", "com.torberel.htmlb.rendering.nn6.NN6DropTargetRenderer",
				"Form", "com.torberel.htmlb.rendering.nn6.NN6FormRenderer",
				"ItemList", "com.torberel.htmlb.unifiedrendering.nn6.ItemListRenderer",				
				"HoverMenu", "com.torberel.htmlb.unifiedrendering.nn6.PopupMenuRenderer",
				"Label", "com.torberel.htmlb.unifiedrendering.nn6.LabelRenderer",
				"GridLayout", "com.torberel.htmlb.unifiedrendering.nn6.GridLayoutRenderer",
				"FormLayout", "com.torberel.htmlb.unifiedrendering.nn6.GridLayoutRenderer",
				"ScrollContainer","com.torberel.htmlb.unifiedrendering.nn6.ScrollContainerRenderer",
				"Tray", "com.torberel.htmlb.unifiedrendering.nn6.TrayRenderer",
				"Group", "com.torberel.htmlb.unifiedrendering.nn6.GroupRenderer",
				"TabStrip", "com.torberel.htmlb.unifiedrendering.nn6.TabStripRenderer",
				"ToolbarSeparator", "com.torberel.htmlb.unifiedrendering.nn6.ToolbarSeparatorRenderer", 
				"ToolbarInputField", "com.torberel.htmlb.unifiedrendering.nn6.ToolbarInputFieldRenderer", 
				"ToolbarButton", "com.torberel.htmlb.unifiedrendering.nn6.ToolbarButtonRenderer", 
				"ToolbarDropDownListBox", "com.torberel.htmlb.unifiedrendering.nn6.ToolbarDropDownListBoxRenderer", 
				"ProgressIndicator", "com.torberel.htmlb.unifiedrendering.nn6.ProgressIndicatorRenderer",
				"AppletContainer","com.torberel.htmlb.unifiedrendering.nn6.AppletContainerRenderer"};

	//browser specific list 
	static Object[] uiBrowserSpecificRenderer = { BrowserType.NETSCAPE_6, NetscapeDefault,
			BrowserType.NETSCAPE_7, NetscapeDefault,
			BrowserType.NETSCAPE_4, new Object[] {
				"Document", "com.torberel.htmlb.rendering.nn6.NN6DocumentRenderer",
				"DragSource", "com.torberel.htmlb.rendering.nn6.NN6DragSourceRenderer",
				"DropTarget", "com.torberel.htmlb.rendering.nn6.NN6DropTargetRenderer",
				"Form", "com.torberel.htmlb.rendering.nn6.NN6FormRenderer",
				"ItemList", "com.torberel.htmlb.unifiedrendering.nn6.ItemListRenderer",
				"HoverMenu", "com.torberel.htmlb.unifiedrendering.nn6.PopupMenuRenderer"
			},
			BrowserType.NETSCAPE_7, new Object[] {
				"Document", "com.torberel.htmlb.rendering.nn6.NN6DocumentRenderer",
				"DragSource", "com.torberel.htmlb.rendering.nn6.NN6DragSourceRenderer",
				"DropTarget", "com.torberel.htmlb.rendering.nn6.NN6DropTargetRenderer",
				"Form", "com.torberel.htmlb.rendering.nn6.NN6FormRenderer",
				"ItemList", "com.torberel.htmlb.unifiedrendering.nn6.ItemListRenderer",				
				"IsolatedHtmlContainer", "com.torberel.htmlb.unifiedrendering.nn6.IframeRenderer",				
				"HoverMenu", "com.torberel.htmlb.unifiedrendering.nn6.PopupMenuRenderer",
				"Label", "com.torberel.htmlb.unifiedrendering.nn6.LabelRenderer",
				"GridLayout", "com.torberel.htmlb.unifiedrendering.nn6.GridLayoutRenderer",
				"FormLayout", "com.torberel.htmlb.unifiedrendering.nn6.GridLayoutRenderer",
				"ProgressIndicator", "com.torberel.htmlb.unifiedrendering.nn6.ProgressIndicatorRenderer",				
				"HtmlEdit", "com.torberel.htmlb.rendering.nn6.NN6HtmlEditRenderer",
				"HtmlEditLight", "com.torberel.htmlb.rendering.nn6.NN6HtmlEditLightRenderer"
			},
			BrowserType.SAFARI, new Object[] {
				"Document", "com.torberel.htmlb.rendering.SF3.DocumentRenderer",
				"ItemList", "com.torberel.htmlb.unifiedrendering.sf3.ItemListRenderer",
				"InputField", "com.torberel.htmlb.unifiedrendering.sf3.InputFieldRenderer",
				"Button", "com.torberel.htmlb.unifiedrendering.sf3.ButtonRenderer",
				"DropdownListBox", "com.torberel.htmlb.unifiedrendering.sf3.DropDownListBoxRenderer",
				"ListBox", "com.torberel.htmlb.unifiedrendering.sf3.ListBoxRenderer",
				"TextEdit", "com.torberel.htmlb.unifiedrendering.sf3.TextEditRenderer",
				"Group", "com.torberel.htmlb.unifiedrendering.sf3.GroupRenderer",
				"Checkbox", "com.torberel.htmlb.unifiedrendering.sf3.CheckBoxRenderer",
				"CheckboxGroup", "com.torberel.htmlb.unifiedrendering.sf3.CheckBoxGroupRenderer",
				"RadioButton", "com.torberel.htmlb.unifiedrendering.sf3.RadioButtonRenderer",
				"RadioButtonGroup", "com.torberel.htmlb.unifiedrendering.sf3.RadioButtonGroupRenderer",
				"Tray", "com.torberel.htmlb.unifiedrendering.sf3.TrayRenderer",
				"TabStrip", "com.torberel.htmlb.unifiedrendering.sf3.TabStripRenderer",
				"Image", "com.torberel.htmlb.unifiedrendering.sf3.ImageRenderer",
				"TableView", "com.torberel.htmlb.unifiedrendering.sf3.TableViewRenderer",
				"FileUpload", "com.torberel.htmlb.unifiedrendering.sf3.FileUploadRenderer",
				"GridLayout", "com.torberel.htmlb.unifiedrendering.sf3.GridLayoutRenderer",
				"TextView", "com.torberel.htmlb.unifiedrendering.sf3.TextViewRenderer",
				"Tree", "com.torberel.htmlb.unifiedrendering.sf3.TreeRenderer",
				"Link", "com.torberel.htmlb.unifiedrendering.sf3.LinkRenderer",
				"BreadCrumb", "com.torberel.htmlb.unifiedrendering.sf3.BreadCrumbRenderer",
				"DateNavigator", "com.torberel.htmlb.unifiedrendering.sf3.DateNavigatorRenderer",
				"FormLayout", "com.torberel.htmlb.unifiedrendering.sf3.GridLayoutRenderer",
				"Label", "com.torberel.htmlb.unifiedrendering.sf3.LabelRenderer",
				"IsolatedHtmlContainer", "com.torberel.htmlb.unifiedrendering.sf3.IframeRenderer",
				"HoverMenu", "com.torberel.htmlb.unifiedrendering.sf3.PopupMenuRenderer",
				"LinkForHoverMenu", "com.torberel.htmlb.unifiedrendering.sf3.LinkRenderer",
				"MenuBar", "com.torberel.htmlb.unifiedrendering.sf3.MenuBarRenderer",
				"MessageBar", "com.torberel.htmlb.unifiedrendering.sf3.MessageBarRenderer",
				"HtmlEdit", "com.torberel.htmlb.rendering.SF3.SF3HtmlEditRenderer",
				"HtmlEditLight", "com.torberel.htmlb.rendering.SF3.SF3HtmlEditLightRenderer",
				"ScrollContainer","com.torberel.htmlb.unifiedrendering.sf3.ScrollContainerRenderer",				
				"AppletContainer","com.torberel.htmlb.unifiedrendering.sf3.AppletContainerRenderer",
				"RasterLayout", "com.torberel.htmlb.unifiedrendering.sf3.RasterLayoutRenderer", 
				"PopupTrigger", "com.torberel.htmlb.unifiedrendering.sf3.PopupTriggerRenderer", 
				"Toolbar","com.torberel.htmlb.unifiedrendering.sf3.ToolbarRenderer",
				"ToolbarSeparator", "com.torberel.htmlb.unifiedrendering.sf3.ToolbarSeparatorRenderer", 
				"ToolbarInputField", "com.torberel.htmlb.unifiedrendering.sf3.ToolbarInputFieldRenderer", 
				"ToolbarButton", "com.torberel.htmlb.unifiedrendering.sf3.ToolbarButtonRenderer", 
				"ToolbarDropDownListBox", "com.torberel.htmlb.unifiedrendering.sf3.ToolbarDropDownListBoxRenderer", 
				"ProgressIndicator", "com.torberel.htmlb.unifiedrendering.sf3.ProgressIndicatorRenderer", 
				"ButtonRow", "com.torberel.htmlb.unifiedrendering.sf3.ButtonRowRenderer",
				"RoadMap", "com.torberel.htmlb.unifiedrendering.sf3.RoadMapRenderer",
				
				"DragSource", "com.torberel.htmlb.rendering.nn6.NN6DragSourceRenderer",
				"DropTarget", "com.torberel.htmlb.rendering.nn6.NN6DropTargetRenderer",
				"Form", "com.torberel.htmlb.rendering.nn6.NN6FormRenderer"				
			},
			BrowserType.MSIE4, new Object[] {
			},
			BrowserType.MSIE55, new Object[] {
				"HtmlEdit", "com.torberel.htmlb.rendering.DefaultHtmlEditRenderer",
				"HtmlEditLight", "com.torberel.htmlb.rendering.DefaultHtmlEditLightRenderer"
			},
			BrowserType.MSIE6, new Object[] {
				"HtmlEdit", "com.torberel.htmlb.rendering.DefaultHtmlEditRenderer",
				"HtmlEditLight", "com.torberel.htmlb.rendering.DefaultHtmlEditLightRenderer"
			},
			BrowserType.MOBILE_HTML, new Object[] {
				"BreadCrumb", "com.sap.mobile.htmlb.rendering.html.HtmlBreadCrumbRenderer",
				"Button", "com.sap.mobile.htmlb.rendering.html.HtmlButtonRenderer",
				"CheckboxGroup", "com.sap.mobile.htmlb.rendering.html.HtmlCheckboxGroupRenderer",
				"Checkbox", "com.sap.mobile.htmlb.rendering.html.HtmlCheckboxRenderer",
				"DateNavigator", "com.sap.mobile.htmlb.rendering.html.HtmlDateNavigatorRenderer",
				"Document", "com.sap.mobile.htmlb.rendering.html.HtmlDocumentRenderer",
				"DropdownListBox", "com.sap.mobile.htmlb.rendering.html.HtmlDropdownListBoxRenderer",
				"FlowLayout", "com.sap.mobile.htmlb.rendering.html.HtmlFlowLayoutRenderer",
				"Form", "com.sap.mobile.htmlb.rendering.html.HtmlFormRenderer",
				"GridLayout", "com.sap.mobile.htmlb.rendering.html.HtmlGridLayoutRenderer",
				"Group", "com.sap.mobile.htmlb.rendering.html.HtmlGroupRenderer",
				"Image", "com.sap.mobile.htmlb.rendering.html.HtmlImageRenderer",
				"Includes", "com.sap.mobile.htmlb.rendering.html.HtmlIncludesRenderer",
				"InputField", "com.sap.mobile.htmlb.rendering.html.HtmlInputFieldRenderer",
				"ItemList", "com.sap.mobile.htmlb.rendering.html.HtmlItemListRenderer",
				"Label", "com.sap.mobile.htmlb.rendering.html.HtmlLabelRenderer",
				"Link", "com.sap.mobile.htmlb.rendering.html.HtmlLinkRenderer",
				"ListBox", "com.sap.mobile.htmlb.rendering.html.HtmlListBoxRenderer",
				"RadioButtonGroup", "com.sap.mobile.htmlb.rendering.html.HtmlRadioButtonGroupRenderer",
				"RadioButton", "com.sap.mobile.htmlb.rendering.html.HtmlRadioButtonRenderer",
				"TableView", "com.sap.mobile.htmlb.rendering.html.HtmlTableViewRenderer",
				"TabStrip", "com.sap.mobile.htmlb.rendering.html.HtmlTabStripRenderer",
				"TextEdit", "com.sap.mobile.htmlb.rendering.html.HtmlTextEditRenderer",
				"TextView", "com.sap.mobile.htmlb.rendering.html.HtmlTextViewRenderer",
				"Tray", "com.sap.mobile.htmlb.rendering.html.HtmlTrayRenderer",
				"Tree", "com.sap.mobile.htmlb.rendering.html.HtmlTreeRenderer"
				}, 
			BrowserType.MOBILE_WML, new Object[] {
				"BreadCrumb", "com.sap.mobile.htmlb.rendering.wml.WmlBreadCrumbRenderer",
				"Button", "com.sap.mobile.htmlb.rendering.wml.WmlButtonRenderer",
				"CheckboxGroup", "com.sap.mobile.htmlb.rendering.wml.WmlCheckboxGroupRenderer",
				"Checkbox", "com.sap.mobile.htmlb.rendering.wml.WmlCheckboxRenderer",
				"DateNavigator", "com.sap.mobile.htmlb.rendering.wml.WmlDateNavigatorRenderer",
				"Document", "com.sap.mobile.htmlb.rendering.wml.WmlDocumentRenderer",
				"DropdownListBox", "com.sap.mobile.htmlb.rendering.wml.WmlDropdownListBoxRenderer",
				"Form", "com.sap.mobile.htmlb.rendering.wml.WmlFormRenderer",
				"GridLayout", "com.sap.mobile.htmlb.rendering.wml.WmlGridLayoutRenderer",
				"Group", "com.sap.mobile.htmlb.rendering.wml.WmlGroupRenderer",
				"Image", "com.sap.mobile.htmlb.rendering.wml.WmlImageRenderer",
				"InputField", "com.sap.mobile.htmlb.rendering.wml.WmlInputFieldRenderer",
				"ItemList", "com.sap.mobile.htmlb.rendering.wml.WmlItemListRenderer",
				"Label", "com.sap.mobile.htmlb.rendering.wml.WmlLabelRenderer",
				"Link", "com.sap.mobile.htmlb.rendering.wml.WmlLinkRenderer",
				"ListBox", "com.sap.mobile.htmlb.rendering.wml.WmlListBoxRenderer",
				"RadioButtonGroup", "com.sap.mobile.htmlb.rendering.wml.WmlRadioButtonGroupRenderer",
				"RadioButton", "com.sap.mobile.htmlb.rendering.wml.WmlRadioButtonRenderer",
				"TableView", "com.sap.mobile.htmlb.rendering.wml.WmlTableViewRenderer",
				"TabStrip", "com.sap.mobile.htmlb.rendering.wml.WmlTabStripRenderer",
				"TextEdit", "com.sap.mobile.htmlb.rendering.wml.WmlTextEditRenderer",
				"TextView", "com.sap.mobile.htmlb.rendering.wml.WmlTextViewRenderer",
				"Tray", "com.sap.mobile.htmlb.rendering.wml.WmlTrayRenderer"
			}
	}; 			
	
	//default javascript browser specific mapping				
	static Object[] uiBrowserSpecificJavascript = { BrowserType.NETSCAPE_6, new Object[] { 
		},
			BrowserType.NETSCAPE_7, new Object[] {
				"HtmlEdit", "editor_nn6.js",
				"HtmlEditLight", "editor_nn6_light.js",
				"DragSource", "dnd_ie5.js",
				"DropTarget", "dnd_ie5.js"
			},
			BrowserType.NETSCAPE_4, new Object[] {
			},
			BrowserType.NETSCAPE_7, new Object[] {
			},
			BrowserType.MSIE4, new Object[] {
				"HtmlEdit", "editor_ie5.js",
				"HtmlEditLight", "editor_ie5_light.js",
				"DragSource", "dnd_ie5.js",
				"DropTarget", "dnd_ie5.js"
			},
			BrowserType.MSIE55, new Object[] {
				"HtmlEdit", "editor_ie5.js",
				"HtmlEditLight", "editor_ie5_light.js",
				"DragSource", "dnd_ie5.js",
				"DropTarget", "dnd_ie5.js"
			},
			BrowserType.MSIE6, new Object[] {
				"HtmlEdit", "editor_ie5.js",
				"HtmlEditLight", "editor_ie5_light.js",
				"DragSource", "dnd_ie5.js",
				"DropTarget", "dnd_ie5.js"
			},
			BrowserType.SAFARI, new Object[] {
				"HtmlEdit", "editor_sf3.js",
				"HtmlEditLight", "editor_sf3_light.js",
				"DragSource", "dnd_ie5.js",
				"DropTarget", "dnd_ie5.js"
			},			
			BrowserType.MOBILE_HTML, new Object[] {
			},
			BrowserType.MOBILE_WML, new Object[] {
			}
	};			
	
	//the browser specific events mapping	
	static Object[] eventBrowserSpecifics = { 	
					BrowserType.MOBILE_WML, "com.sap.mobile.htmlb.rendering.wml.WmlEventRenderer"
	};			
			
				
	/**
	 * Hashtable to cache Renderers per <code>uiElementId</code> and <code>browserTypeId</code>
	 */
	static Hashtable viewClassHash = null;
	/**
	 * Hashtable to cache css stylesheets per <code>browserTypeId</code>
	 */
	static Hashtable cssHash = null;
	/**
	 * Main javascript file name per browser, filled from the third column of each browserDefaults
	 * group and read by getJavascriptFileName.
	 */
	static Hashtable jsHash = null;
	static Hashtable uiIdHash = null;
	
	//the event  mapping
	static Hashtable eventHash = null;
	
	//the java script files
	static Hashtable urMapiHash = null;
	/**
	 * Popup script file name per browser, from the fifth column of each browserDefaults group;
	 * browsers listed without one, such as NETSCAPE_4, hold an empty string, not null.
	 */
	static Hashtable urPopupHash = null;
	
	//the ui id specific java script files
	static Hashtable jsIdHash = null;
	

	/**
	 * Registers an instance of the supplied <code>RendererClass</code> for the
	 * supplied <code>uiElementId</code> and for the specific browser
	 * identified by <code>browserTypeID</code>. The supplied <code>uiElementId</code> and
	 * <code>browserTypeID</code> will be used later to call an <code>HtmlbRenderer</code>
	 * for a specific UI element and browser.
	 */
	public static void addRenderer(String componentID,
			BrowserType bt,
			Class rendererClass) {
				
		// A first call from outside fills all tables before this registration, so a custom
		// renderer added here goes in after the defaults and replaces any default under the same
		// key. During initialize the table already exists, which keeps this call from re-entering
		// initialize.
		if (viewClassHash == null) {
			initialize();
		}

		// The key is the element id joined directly to the browser's toString with no separator;
		// getRenderer builds the same string, so both sides must keep this exact format.
		String key = componentID + bt.toString();
		HtmlbRenderer myRenderer = null;
		try {
			// One instance is created per registration and then shared by every later getRenderer
			// call for that key. The class needs an accessible no-argument constructor, and a
			// class that is not an HtmlbRenderer fails here with a ClassCastException that is not
			// caught.
			myRenderer = (HtmlbRenderer) rendererClass.newInstance();
		}
		catch (InstantiationException e) {
			// Instantiation failures become IllegalArgumentException; the create loops catch only
			// ClassNotFoundException, so such a failure during initialize escapes to the getter
			// that started it and leaves the tables partly filled.
			Log.getLogLocation(false).debugT("HTMLB RendererManager exception ", rendererClass.toString() + " could not be instantiated");		
			throw new IllegalArgumentException(rendererClass.toString() + " could not be instantiated");
		}
		catch (IllegalAccessException e) {
			Log.getLogLocation(false).debugT("HTMLB RendererManager exception ", rendererClass.toString() + " could not be accessed");
			throw new IllegalArgumentException(rendererClass.toString() + " could not be accessed");
		}

		// Hashtable put replaces any renderer already stored under the same key, so the last
		// registration for an id and browser wins.
		viewClassHash.put(key, myRenderer);		
	}


	/**
	 * Stores all four file names for one browser; Hashtable rejects null keys and values with
	 * NullPointerException, so a browser without a script must be given an empty string, as
	 * browserDefaults does.
	 */
	public static void addBrowser(BrowserType bt, String styleSheetName, String javaScriptName, String urMapiScriptName, String urPopupScriptName) {
		// Testing cssHash alone is enough because createBrowserDefaults creates all four browser
		// tables together before calling this method, so initialize is not re-entered from here.
		if (cssHash == null) {
			initialize();
		}

		cssHash.put(bt, styleSheetName);
		jsHash.put(bt, javaScriptName);
		urMapiHash.put(bt, urMapiScriptName);
		urPopupHash.put(bt, urPopupScriptName);
	}
	
	/**
	 * Registers each pair of the list, element id then renderer class name, under
	 * BrowserType.DEFAULT, which is the fallback key getRenderer uses when no browser specific
	 * entry exists.
	 */
	private static void createUIDefaults(Object keyValueList[]) {
		
		Log.getLogLocation(false).entering(" HTMLB RendererManager: Entering the createUIDefaults function ");
		if (viewClassHash == null) {
			// Creating the table before the loop matters: addRenderer then sees it as non-null and
			// does not call initialize again from inside initialize.
			viewClassHash = new Hashtable(50);
		}

		if (viewClassHash != null) {
									
			// The list is read as id and class name pairs, so an odd length would throw
			// ArrayIndexOutOfBoundsException on the last id.
			for (int i = 0; i < keyValueList.length; i += 2) {
				try {
					// A class missing from the classpath is logged and skipped; that element then
					// has no DEFAULT renderer, and getRenderer returns null for it unless a
					// browser specific entry exists.
					Class renderClass = Class.forName((String) keyValueList[i + 1]);
					addRenderer((String) keyValueList[i], BrowserType.DEFAULT, renderClass);
				}
				catch (ClassNotFoundException e) {
					Log.getLogLocation(false).debugT(" HTMLB RendererManager  ", "Default class not found problem with class " +
								(String) keyValueList[i + 1]);
					Log.getLogLocation(false).debugT(" HTMLB RendererManager  ", "Default class loader exception is : " +
								e.getMessage());
					
				}
			}
		}
		Log.getLogLocation(false).exiting(" HTMLB RendererManager : Entering the createUIDefaults function ");
	}

	
	/**
	 * Registers browser specific event renderers from pairs of browser type and class name.
	 */
	private static void createEventDefaults(Object eventList[]) {		
		Log.getLogLocation(false).entering(" HTMLB RendererManager : Entering the createEventDefaults function ");
		// The whole list is skipped when eventHash already exists, so if addEventRenderer was
		// called before initialize none of these defaults are registered, and a repeated
		// initialize does not register them twice.
		if (eventHash == null) {
			
			for (int i = 0; i < eventList.length; i += 2) {
				try {
					// A missing class is logged and skipped, and addEventRenderer swallows
					// instantiation failures itself, so a bad entry here only leaves that browser
					// on the default event renderer.
					Class renderClass = Class.forName((String) eventList[i + 1]);
					addEventRenderer((BrowserType) eventList[i], renderClass);
				}
				catch (ClassNotFoundException e) {
					Log.getLogLocation(false).debugT(" RendererManager ", " Event class not found  problem with class : " +
							(String) eventList[i + 1]);
					Log.getLogLocation(false).debugT(" RendererManager  ", "Event class loader exception is : " +
							e.getMessage());					
				}
			}
			
		}
		Log.getLogLocation(false).exiting(" HTMLB RendererManager : Entering the createEventDefaults function ");
	}	

	/**
	 * Walks pairs of browser type and nested array of id and class name pairs, registering each
	 * renderer under that browser's own key.
	 */
	private static void createUIBrowserRenderer(Object keyBrowserValueList[]) {
		Log.getLogLocation(false).entering(" HTMLB RendererManager : Entering the createUIBrowserRenderer function ");
		if (viewClassHash == null) {
			viewClassHash = new Hashtable(50);
		}

		if (viewClassHash != null) {
			for (int i = 0; i < keyBrowserValueList.length; i += 2) {
				// A browser may appear more than once, as NETSCAPE_7 does; a later array replaces
				// earlier entries only for ids it repeats. For NETSCAPE_7, Button from
				// NetscapeDefault survives because the second array lacks it, while HtmlEdit comes
				// only from the second array.
				BrowserType bt = (BrowserType) keyBrowserValueList[i];
				Object renderer[] = (Object []) keyBrowserValueList[i + 1];
				// An empty array, as for MSIE4, registers nothing, so that browser gets the
				// DEFAULT renderers for every element.
				for (int j = 0; j < renderer.length; j += 2) {
					try {
						// As in createUIDefaults, a missing class is logged and skipped, and
						// lookups for that id fall back to the DEFAULT renderer.
						Class renderClass = Class.forName((String) renderer[j + 1]);
						addRenderer((String) renderer[j], bt, renderClass);
					}

					catch (ClassNotFoundException e) {
						Log.getLogLocation(false).debugT(" HTMLB RendererManager ", " Browser class not found problem with class " +
								(String) renderer[j + 1]);
						Log.getLogLocation(false).debugT(" HTMLB RendererManager ", "Browser class loader exception is : " +
								e.getMessage());					
					}
				}
			}
		}
		Log.getLogLocation(false).exiting(" HTMLB RendererManager : Entering the createUIBrowserRenderer function ");			
	}
	
	
	/**
	 * Same pair walk as createUIBrowserRenderer, but file names are stored as plain strings with
	 * no class loading, so only a malformed list can make this fail.
	 */
	private static void createUIBrowserJavascript(Object keyBrowserValueList[]) {
		if (jsIdHash == null) {
			jsIdHash = new Hashtable(50);
		}

		if (jsIdHash != null) {
			for (int i = 0; i < keyBrowserValueList.length; i += 2) {
				// NETSCAPE_7 appears twice in the javascript list as well; its second array is
				// empty, so the script names from its first array remain.
				BrowserType bt = (BrowserType) keyBrowserValueList[i];
				Object renderer[] = (Object []) keyBrowserValueList[i + 1];
				for (int j = 0; j < renderer.length; j += 2) {
					String javaScriptFile =	(String)renderer[j + 1];
					addJavascript((String) renderer[j], bt, javaScriptFile);
				}
			}
		}				
	}
	

	/**
	 * Each group of five entries is browser, stylesheet, main script, ur mapi script and ur popup
	 * script; the tables get an initial capacity of one slot per group, 13 for the 65 entries
	 * listed.
	 */
	private static void createBrowserDefaults(Object keyValueList[]) {
		// Guarded by cssHash alone, so once the browser tables exist, a repeated initialize leaves
		// them as they are, including browsers added later through addBrowser.
		if (cssHash == null) {
			cssHash = new Hashtable(keyValueList.length / 5);
			jsHash = new Hashtable(keyValueList.length / 5);
			urMapiHash = new Hashtable(keyValueList.length / 5);
			urPopupHash = new Hashtable(keyValueList.length / 5);

			// Example: the NETSCAPE_6 group maps to ur_nn6.css, controls_nn6.js, sapUrMapi_nn6.js
			// and popup_nn6.js.
			for (int i = 0; i < keyValueList.length; i += 5) {
				addBrowser((BrowserType) keyValueList[i], (String) keyValueList[i + 1],
							(String) keyValueList[i + 2], (String) keyValueList[i + 3], (String) keyValueList[i + 4]);
			}
		}
	}


	/**
	 * The synchronized modifier guards only this method. The lazy null checks in the other getters run
	 * outside the lock, so two first callers can both enter here one after the other, and the
	 * second run re-registers the renderers. The step order matters: default renderers first, then
	 * browser overrides, then browser files, events and scripts.
	 */
	private static synchronized void initialize() {						
		// Fills the DEFAULT entries that getRenderer falls back to.
		createUIDefaults(uiDefaults);
		// Browser specific renderers are stored under their own browser keys, so they sit beside
		// the DEFAULT entries rather than replacing them.
		createUIBrowserRenderer(uiBrowserSpecificRenderer);
		createBrowserDefaults(browserDefaults);
		// Built-in event renderers are registered only here or through addEventRenderer;
		// getEventRenderer itself never starts initialize.
		createEventDefaults(eventBrowserSpecifics);
		createUIBrowserJavascript(uiBrowserSpecificJavascript);
	}


	/**
	 * This method retrieves the renderer class for UI element identified by
	 * <code>uiId</code> and <code>browserID</code>, falling back to the default
	 * browser renderer.
	 */
	public static HtmlbRenderer getRenderer(String uiId, BrowserType browserId) {
		// Locking on the class object uses the same monitor as the synchronized initialize, so two
		// callers of this method cannot both initialize; the lock is reentrant, so the nested call
		// does not block. A null browserId is not checked and fails with NullPointerException when
		// the key is built.
		synchronized (RendererManager.class) {
			if (viewClassHash == null) {
				initialize();
			}
		}

		//the key is the ui id followed by the browser type
		Object renderClass = viewClassHash.get(uiId + browserId.toString());
		
		Log.getLogLocation(false).debugT("HTMLB RendererManager : ",  "renderClass for ->  " + uiId + browserId.toString() + " is : " + renderClass);
		
		// instanceof is also false when the key is missing, so a null result leads into the
		// fallback.
		if (renderClass instanceof HtmlbRenderer) {
			return (HtmlbRenderer) renderClass;
		}
		else {
			// Example: Tree for NETSCAPE_6 has no entry in NetscapeDefault, so the lookup falls
			// back to Tree under DEFAULT and returns the shared ie5 TreeRenderer instance.
			renderClass = viewClassHash.get(uiId + BrowserType.DEFAULT.toString());
			Log.getLogLocation(false).debugT("HTMLB RendererManager : ",  "renderClass for ->  " + uiId + BrowserType.DEFAULT.toString() + " is : " + renderClass);
			if (renderClass instanceof HtmlbRenderer) {
				return (HtmlbRenderer) renderClass;
			}								
			// Null means neither key holds a renderer, for example an unknown id or a class that
			// failed to load; callers must handle it.
			return null;
		}
	}


	/**
	 * This method sends the name of the CSS stylesheet for the browser identified
	 * by <code>browserID</code> back to the caller.
	 */
	public static String getCssFileName(BrowserType browserId) {
		// Initialization runs even when browserId is null, before the argument check below.
		if (cssHash == null) {
			initialize();
		}

		// Hashtable.get throws NullPointerException on a null key, so this explicit check replaces
		// it with an IllegalArgumentException naming the method.
		if (browserId != null) {
			// Returns null for a browser type never registered, and an empty string for the mobile
			// types, whose stylesheet entries are empty.
			return (String) cssHash.get(browserId);
		}
		else {
			throw new IllegalArgumentException("RendererManager.getCssFileName: BrowserType must not be null");
		}
	}


	/**
	 * Returns the main script name, for example controls_ie5.js for both MSIE5 and MSIE55, and
	 * null for an unregistered browser.
	 */
	public static String getJavascriptFileName(BrowserType browserId) {
		// Each getter tests only its own table; since createBrowserDefaults creates all browser
		// tables together, any one of them being null means initialize has not yet run.
		if (jsHash == null) {
			initialize();
		}

		if (browserId != null) {
			return (String) jsHash.get(browserId);
		}
		else {
			throw new IllegalArgumentException("RendererManager.getJavascriptFileName: BrowserType must not be null");
		}
	}
	
	
	/**
	 * Returns the ur mapi script name; NETSCAPE_4 and MSIE4 give an empty string, so callers
	 * should test the length as well as null.
	 */
	public static String getUrMapiJavascriptFileName(BrowserType browserId) {
		if (urMapiHash == null) {
			initialize();
		}

		if (browserId != null) {
			return (String) urMapiHash.get(browserId);
		}
		else {
			throw new IllegalArgumentException("RendererManager.getUrMapiJavascriptFileName: BrowserType must not be null");
		}
	}
	
	
	/**
	 * Same rules as the other browser file getters: null when the browser is unregistered, empty
	 * for browsers listed without a popup script.
	 */
	public static String getUrPopupJavascriptFileName(BrowserType browserId) {
		if (urPopupHash == null) {
			initialize();
		}

		if (browserId != null) {
			return (String) urPopupHash.get(browserId);
		}
		else {
			throw new IllegalArgumentException("RendererManager.getUrPopupJavascriptFileName: BrowserType must not be null");
		}
	}


	/**
	 * The three default paths are static fields shared by all callers; this class only stores and
	 * returns them and never joins them with the file names it hands out.
	 */
	public static String getDefaultMimePath() {
		return defaultMimePath;
	}


	public static String getDefaultStylePath() {
		return defaultStylePath;
	}


	public static String getDefaultJavascriptPath() {
		return defaultJSPath;
	}


	/**
	 * No validation and no locking: the new value, null included, is what every later
	 * getDefaultMimePath call returns.
	 */
	public static void setDefaultMimePath(String mimePath) {
		defaultMimePath = mimePath;
	}


	/**
	 * Same rules as setDefaultMimePath: unchecked, and visible to every later getDefaultStylePath
	 * call.
	 */
	public static void setDefaultStylePath(String stylePath) {
		defaultStylePath = stylePath;
	}


	/**
	 * Same rules as the other setters, affecting getDefaultJavascriptPath.
	 */
	public static void setDefaultJavascriptPath(String jsPath) {
		defaultJSPath = jsPath;
	}
	
	/*
	 * This is the default event renderer, used for every browser that has no
	 * browser specific event renderer registered.
	 */
	static IEventRenderer defaultEventRenderer = new DefaultEventRenderer();	
	
	/*
	 * This method adds an event renderer to the hashtable, keyed by the browser. 
	 * If no event renderer is registered for a browser, defaultEventRenderer is used.
	 */
	public static void addEventRenderer(BrowserType browser, Class rendererClass){
		// Creates the table itself instead of calling initialize, which is why createEventDefaults
		// later sees eventHash as non-null and skips the built-in list.
		if (eventHash == null)
			eventHash = new Hashtable();
				
		IEventRenderer myInstance = null;
		try
		{
			// Instantiation failures are logged and swallowed, unlike in addRenderer, so the
			// browser keeps any earlier event renderer or falls back to defaultEventRenderer; a
			// class that is not an IEventRenderer throws an uncaught ClassCastException.
			myInstance = (IEventRenderer)rendererClass.newInstance();
			// Replaces any event renderer already stored for this browser.
			eventHash.put(browser,myInstance);
		}
		catch(InstantiationException ie)
		{
			Log.getLogLocation(false).debugT("HTMLB RendererManager", "Could not get EventRenderer : " + rendererClass.getName());
		}
		catch(IllegalAccessException ia)
		{
			Log.getLogLocation(false).debugT("HTMLB RendererManager", "Could not get EventRenderer : " + rendererClass.getName());
		}
	}
	
	
	/**
	 * Never starts initialize, so the built-in WML event renderer is found only after some other
	 * getter or add method has filled the tables.
	 */
	public static IEventRenderer getEventRenderer(BrowserType browser){
		if (eventHash != null){
			IEventRenderer result = (IEventRenderer)eventHash.get(browser);
			if (result != null)
				return result;
		}
		// Reached when no table exists yet or the browser has no entry; when the table exists, a
		// null browser makes Hashtable.get throw NullPointerException before this point.
		return defaultEventRenderer;		
	}
	
	
	/**
	 * Compares by reference with ==, so only these exact constants match; every other type, null
	 * included, falls through to ie5.
	 */
	public static String getBrowserAbbreviation(BrowserType type){
		if (type == BrowserType.DEFAULT)
			return "ie5";
		
		// MAC_NETSCAPE_6 shares the nn6 abbreviation with NETSCAPE_6.
		if (type == BrowserType.MAC_NETSCAPE_6)
			return "nn6";
		
		if (type == BrowserType.NETSCAPE_6)
			return "nn6";
		
		if (type == BrowserType.NETSCAPE_7)
			return "nn7";
		
		if (type == BrowserType.MSIE5)
			return "ie5";
		
		// MSIE5 and MSIE55 both map to ie5, while MSIE6 gets its own ie6.
		if (type == BrowserType.MSIE55)
			return "ie5";	
		
		if (type == BrowserType.MSIE6)
			return "ie6";	
		
		if (type == BrowserType.SAFARI)
			return "sf3";						
		
		// NETSCAPE_4, MSIE4 and the mobile types reach this line and are reported as ie5.
		return "ie5";
	}
	
	
	/**
	 * This method registers the supplied <code>javascriptfile</code> for the
	 * supplied <code>uiElementId</code> and for the specific browser
	 * identified by <code>browserTypeID</code>. The supplied <code>uiElementId</code> and
	 * <code>browserTypeID</code> will be used later to call an Javascript
	 * for a specific UI element and browser.
	 */
	public static void addJavascript(String componentID,
			BrowserType bt,
			String jsFile) {
		// Creates the table without calling initialize, so if this runs first, jsIdHash is
		// non-null and getJavascriptForRenderer will no longer trigger initialize by itself.
		if (jsIdHash == null) {
			jsIdHash = new Hashtable(50);
		}

		// Same id plus toString key format as for renderers but in a separate table, so an element
		// can have a script without a renderer entry and the reverse.
		String key = componentID + bt.toString();		
		// A null jsFile makes Hashtable.put throw NullPointerException; a null bt fails earlier
		// when the key is built.
		jsIdHash.put(key, jsFile);		
	}
	
	/**
	 * This method retrieves the Javascript name for UI element identified by
	 * <code>uiId</code> and <code>browserID</code>.
	 */
	public static String getJavascriptForRenderer(String uiId, BrowserType browserId) {
		// Only jsIdHash is tested, so initialize runs here only when no script has been registered
		// at all.
		if (jsIdHash == null) {
			initialize();
		}

		//the key is the ui id followed by the browser type
		String fileName = (String) jsIdHash.get(uiId + browserId.toString());
		
		// An empty file name counts as missing, and unlike getRenderer there is no DEFAULT
		// fallback: HtmlEdit for MSIE6 gives editor_ie5.js, while Button for MSIE6 gives null.
		if (fileName != null && fileName.length() > 0) {
			return fileName;
		}
		else {			
			return null;
		}
	}
}
