/*
 * Maps each UI element id and browser type to a shared renderer instance, and each browser type to
 * the stylesheet and script file names used with it. The static tables below are loaded into
 * Hashtables on first use by initialize, which creates each named class by reflection and stores
 * one instance per key; classes that cannot be found are skipped. getRenderer looks up the key
 * made of element id plus browser type and falls back to the DEFAULT browser entry, while the file
 * name getters read per-browser tables filled from browserDefaults. addRenderer, addBrowser and
 * addEventRenderer let callers add or replace entries, and every lookup method reads these same
 * static tables.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.enum_.BrowserType;

import java.util.Hashtable;
import java.util.Vector;

/**
 *  gets for a given UI element the specific HTML renderer
 */
public class RendererManager {
	/**
	 * Default base paths, each ending in a slash; the getters below return the current value and
	 * the setters replace it for every later caller in the JVM.
	 */
	private static String defaultMimePath = "/htmlb/mimes/common/";
	private static String defaultJSPath = "/htmlb/jslib/";
	private static String defaultStylePath = "/htmlb/mimes/ur/";

	static Vector classIdVector;

	/**
	 * Flat table read in rows of five: browser type, stylesheet, main script, UrMapi script, popup
	 * script. createBrowserDefaults steps by exactly this width, so a new row must supply all five
	 * values or every later row shifts.
	 */
	static Object[] browserDefaults = new Object[] {
			BrowserType.DEFAULT, "controls_default.css", "controls_default.js", "sapUrMapi_ie5.js", "popup_ie5.js",
			BrowserType.NETSCAPE_4, "controls_nn4.css", "controls_nn4.js", "", "",
			BrowserType.NETSCAPE_6, "ur_nn6.css", "controls_nn6.js", "sapUrMapi_nn6.js", "popup_nn6.js",
			BrowserType.MAC_NETSCAPE_6, "ur_nn6.css", "controls_nn6.js", "sapUrMapi_nn6.js", "popup_nn6.js",
			BrowserType.MSIE4, "controls_ie4.css", "controls_ie4.js", "", "",
			BrowserType.MSIE5, "ur_ie5.css", "controls_ie5.js", "sapUrMapi_ie5.js", "popup_ie5.js",
			BrowserType.MSIE55, "ur_ie5.css", "controls_ie5.js", "sapUrMapi_ie5.js", "popup_ie5.js",
			BrowserType.MSIE6, "ur_ie6.css", "controls_ie5.js", "sapUrMapi_ie6.js", "popup_ie6.js",
			BrowserType.MOBILE_HTML, "", "", "", "",
			BrowserType.MOBILE_WML, "", "", "", "",
			BrowserType.MOBILE_VOICE, "", "", "", "" };

	/**
	 * Flat list of component id and renderer class name pairs, all registered under
	 * BrowserType.DEFAULT; getRenderer falls back to these when no browser-specific entry exists.
	 * Two ids may name the same class, as FormLayout and GridLayout do, and each still gets its
	 * own instance.
	 */
	static Object[] uiDefaults = new Object[] {
			"ItemList", "com.torberel.htmlb.unifiedrendering.ie5.ItemListRenderer",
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
			"ScrollContainer", "com.torberel.htmlb.unifiedrendering.ie5.ScrollContainerRenderer",
			"Timer", "com.torberel.htmlb.rendering.DefaultTimerRenderer",
			"AppletContainer", "com.torberel.htmlb.unifiedrendering.ie5.AppletContainerRenderer",
			"EventContainer", "com.torberel.htmlb.rendering.DefaultClientEventContainerRenderer",
			"Bookmark", "com.torberel.htmlb.rendering.DefaultBookmarkRenderer",
			"ExtSub", "com.torberel.htmlb.rendering.DefaultExternalSubmitRenderer",
			"StyleContainer", "com.torberel.htmlb.rendering.DefaultStyleContainerRenderer",
			"RasterLayout", "com.torberel.htmlb.unifiedrendering.ie5.RasterLayoutRenderer",
			"PopupTrigger", "com.torberel.htmlb.unifiedrendering.ie5.PopupTriggerRenderer",
			"Toolbar", "com.torberel.htmlb.unifiedrendering.ie5.ToolbarRenderer",
			"ToolbarSeparator", "com.torberel.htmlb.unifiedrendering.ie5.ToolbarSeparatorRenderer",
			"ToolbarInputField", "com.torberel.htmlb.unifiedrendering.ie5.ToolbarInputFieldRenderer",
			"ToolbarButton", "com.torberel.htmlb.unifiedrendering.ie5.ToolbarButtonRenderer",
			"ToolbarDropDownListBox", "com.torberel.htmlb.unifiedrendering.ie5.ToolbarDropDownListBoxRenderer",
			"ProgressIndicator", "com.torberel.htmlb.unifiedrendering.ie5.ProgressIndicatorRenderer",
			"ButtonRow", "com.torberel.htmlb.unifiedrendering.ie5.ButtonRowRenderer",
			"DataTransferComponent", "com.torberel.htmlb.rendering.DefaultDataTransferComponentRenderer",
			"RoadMap",  "com.torberel.htmlb.unifiedrendering.ie5.RoadMapRenderer"
	};

	/**
	 * Alternates a browser type with a nested array of id and class name pairs; each nested entry
	 * applies only to that id and browser, beside the DEFAULT entry. Browser types not listed
	 * here, such as MSIE5, use the DEFAULT entry for every id.
	 */
	static Object[] uiBrowserSpecificRenderer = new Object[] {
			BrowserType.NETSCAPE_6, new Object[] {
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
					"ScrollContainer", "com.torberel.htmlb.unifiedrendering.nn6.ScrollContainerRenderer",
					"Tray", "com.torberel.htmlb.unifiedrendering.nn6.TrayRenderer",
					"Group", "com.torberel.htmlb.unifiedrendering.nn6.GroupRenderer",
					"TabStrip", "com.torberel.htmlb.unifiedrendering.nn6.TabStripRenderer",
					"ToolbarSeparator", "com.torberel.htmlb.unifiedrendering.nn6.ToolbarSeparatorRenderer",
					"ToolbarInputField", "com.torberel.htmlb.unifiedrendering.nn6.ToolbarInputFieldRenderer",
					"ToolbarButton", "com.torberel.htmlb.unifiedrendering.nn6.ToolbarButtonRenderer",
					"ToolbarDropDownListBox", "com.torberel.htmlb.unifiedrendering.nn6.ToolbarDropDownListBoxRenderer",
					"ProgressIndicator", "com.torberel.htmlb.unifiedrendering.nn6.ProgressIndicatorRenderer"
			},
			BrowserType.NETSCAPE_4, new Object[] {
					"Document", "com.torberel.htmlb.rendering.nn6.NN6DocumentRenderer",
					"DragSource", "com.torberel.htmlb.rendering.nn6.NN6DragSourceRenderer",
					"DropTarget", "com.torberel.htmlb.rendering.nn6.NN6DropTargetRenderer",
					"Form", "com.torberel.htmlb.rendering.nn6.NN6FormRenderer",
					"ItemList", "com.torberel.htmlb.unifiedrendering.nn6.ItemListRenderer",
					"IsolatedHtmlContainer", "com.torberel.htmlb.unifiedrendering.nn6.IframeRenderer",
					"HoverMenu", "com.torberel.htmlb.unifiedrendering.nn6.PopupMenuRenderer",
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
					"FormLayout", "com.torberel.htmlb.unifiedrendering.nn7.GridLayoutRenderer",
					"ProgressIndicator", "com.torberel.htmlb.unifiedrendering.nn6.ProgressIndicator"
			},
			BrowserType.MSIE4, new Object[] {},
			BrowserType.MSIE55, new Object[] {
					"HtmlEdit", "com.torberel.htmlb.rendering.DefaultHtmlEditRenderer"
			},
			BrowserType.MSIE6, new Object[] {
					"HtmlEdit", "com.torberel.htmlb.rendering.DefaultHtmlEditRenderer"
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


	/**
	 * Pairs of browser type and event renderer class name, loaded into eventHash by
	 * createEventDefaults.
	 */
	static Object[] eventBrowserSpecifics = new Object[] {
			BrowserType.MOBILE_WML, "com.sap.mobile.htmlb.rendering.wml.WmlEventRenderer"};

	//renderer instances keyed by component id plus browser type
	static Hashtable viewClassHash = null;

	//css file name per browser type
	static Hashtable cssHash = null;

	/**
	 * Main script file name per browser type, taken from the third slot of each browserDefaults
	 * row.
	 */
	static Hashtable jsHash = null;
	static Hashtable uiIdHash = null;
	/**
	 * One shared IEventRenderer instance per browser type; created by addEventRenderer, not by
	 * initialize.
	 */
	static Hashtable eventHash = null;
	/**
	 * UrMapi and popup script names per browser type, from the fourth and fifth slots of each
	 * browserDefaults row.
	 */
	static Hashtable urMapiHash = null;
	static Hashtable urPopupHash = null;

	/**
	 * Adds a renderer that handles the drawing for the given component and browser type.
	 * @param componentID   specifies the component id the renderer is registered for
	 * @param bt            specifies the BrowserType for which the renderer class has been written.
	 * @param rendererClass the renderer class, instantiated once and stored
	 * @throws IllegalArgumentException if the given rendererClass could not be instantiated or accessed
	 */
	public static void addRenderer(String componentID, BrowserType bt, Class rendererClass) {
		// When the table is missing, initialize loads all defaults first, so the renderer put
		// below comes afterwards and replaces any default under the same key. During initialize
		// the table already exists, so the nested calls from the create methods do not re-enter
		// initialize.
		if (viewClassHash == null) {
			initialize();
		}

		// Key is the component id followed by the browser type's string form; getRenderer builds
		// its keys the same way, so the two must stay in step. A null bt throws
		// NullPointerException here.
		String key = componentID + bt.toString();

		HtmlbRenderer myRenderer = null;
		try {
			// newInstance needs an accessible no-argument constructor; a class that is not an
			// HtmlbRenderer fails the cast with ClassCastException, which is not caught here.
			myRenderer = (HtmlbRenderer) rendererClass.newInstance();
		} catch (InstantiationException thrownException) {
			throw new IllegalArgumentException(rendererClass.toString() + " could not be instantiated");
		} catch (IllegalAccessException thrownException) {
			throw new IllegalArgumentException(rendererClass.toString() + " could not be accessed");
		}
		// Hashtable.put replaces any earlier renderer under the same key, so the last registration
		// wins, and that single instance is returned by every later getRenderer call for the key.
		viewClassHash.put(key, myRenderer);
	}

	/**
	 * Registers the css, javascript, UrMapi and popup script file names for a browser type.
	 */
	public static void addBrowser(BrowserType bt, String styleSheetName, String javaScriptName,
			String urMapiScriptName, String urPopupScriptName) {
		// If the tables are missing, initialize loads browserDefaults first, so the values passed
		// here overwrite the defaults for this browser type rather than being overwritten by them.
		if (cssHash == null) {
			RendererManager.initialize();
		}
		// Hashtable rejects null keys and values, so a null argument throws NullPointerException;
		// a null script name after a valid stylesheet leaves cssHash updated while the later
		// tables are not.
		cssHash.put(bt,styleSheetName);
		jsHash.put(bt, javaScriptName);
		urMapiHash.put(bt, urMapiScriptName);
		urPopupHash.put(bt, urPopupScriptName);

	}


	/**
	 * Defaults are loaded only while viewClassHash is still null. addRenderer runs initialize
	 * first when the table is missing, so the defaults are in before its renderer.
	 */
	private static void createUIDefaults(Object[] keyValueList) {
		if (viewClassHash == null) {
			// Capacity 50 is only a starting size; uiDefaults alone holds 58 pairs, and the table
			// grows as needed.
			viewClassHash = new Hashtable(50);
		} else {
			return;
		}
		Class renderClass;
		// Walks the flat list two slots at a time: slot i is the component id, slot i+1 the class
		// name. Each entry goes under BrowserType.DEFAULT, the fallback key getRenderer tries
		// second.
		for (int i = 0; i < keyValueList.length; i += 2) {
			try {
				renderClass = Class.forName(((String) keyValueList[i + 1]));
				addRenderer((String) keyValueList[i], BrowserType.DEFAULT, renderClass);
			} catch (ClassNotFoundException cnfex) {
				// A missing class only prints a stack trace; that id then has no DEFAULT renderer,
				// and getRenderer returns null for it unless a browser-specific entry matches.
				cnfex.printStackTrace();
			}
		}
	}

	private static void createEventDefaults(Object[] eventList) {
		// Proceeds only while eventHash is still null. addEventRenderer creates that table, so if
		// a caller registers an event renderer before initialize runs, the entries in
		// eventBrowserSpecifics are not loaded.
		if (eventHash == null) {
		} else {
			return;
		}
		Class renderClass;
		for (int i = 0; i < eventList.length; i += 2) {
			try {
				renderClass = Class.forName(((String) eventList[i + 1]));
				// Slot i is the browser type and slot i+1 the class name; instantiation failures
				// are swallowed inside addEventRenderer.
				addEventRenderer((BrowserType) eventList[i], renderClass);
			} catch (ClassNotFoundException cnfex) {
				// renderer classes that are not on the classpath are skipped
			}
		}
	}


	private static void createUIBrowserRenderer(Object[] keyBrowserValueList) {
		// Normally createUIDefaults has already created the table by now; this branch only matters
		// for a direct call.
		if (viewClassHash == null) {
			viewClassHash = new Hashtable(50);
		}
		if (viewClassHash != null) {
			Class renderClass;
			// Outer list alternates browser type and nested pair array; an empty nested array, as
			// for MSIE4, registers nothing. For example "Label" with NETSCAPE_6 resolves to the
			// nn6 renderer, while "Label" with MSIE5 has no entry and falls back to DEFAULT.
			for (int i = 0; i < keyBrowserValueList.length; i = i + 2) {
				BrowserType bt = (BrowserType) keyBrowserValueList[i];
				Object[] renderer = ((Object[]) keyBrowserValueList[i + 1]);
				for (int j = 0; j < renderer.length; j += 2) {
					try {
						renderClass = Class.forName((String) (renderer[j + 1]));
						addRenderer((String) renderer[j], bt, renderClass);
					} catch (ClassNotFoundException cnfex) {
						// renderer classes that are not on the classpath are skipped
					}
				}
			}
		}

	}

	private static void createBrowserDefaults(Object[] keyValueList) {
		if (cssHash == null) {
			// Capacity equals the row count: browserDefaults holds 55 values in rows of five,
			// giving 11.
			cssHash = new Hashtable(keyValueList.length / 5);
			jsHash = new Hashtable(keyValueList.length / 5);
			urMapiHash = new Hashtable(keyValueList.length / 5);
			urPopupHash = new Hashtable(keyValueList.length / 5);
		} else {
			return;
		}
		// The tables exist by now, so addBrowser stores each row without re-entering initialize; a
		// browser type listed twice would keep its last row.
		for (int i = 0; i < keyValueList.length; i += 5) {
			RendererManager.addBrowser((BrowserType) keyValueList[i], (String) keyValueList[i + 1],
					(String) keyValueList[i + 2], (String) keyValueList[i + 3], (String) keyValueList[i + 4]);
		}
	}



	private static void initialize() {
		// Order matters: createUIDefaults creates viewClassHash, which the browser-specific pass
		// and all nested addRenderer calls need. createUIBrowserRenderer has no run-once guard of
		// its own, while the other three return early once their tables exist.
		RendererManager.createUIDefaults(RendererManager.uiDefaults);
		RendererManager.createUIBrowserRenderer(RendererManager.uiBrowserSpecificRenderer);
		RendererManager.createBrowserDefaults(RendererManager.browserDefaults);
		RendererManager.createEventDefaults(RendererManager.eventBrowserSpecifics);
	}

	/**
	 * This will look up for a renderer that handles a given component (identified by uiId) and a specific browser type
	 *     look for an exact match
	 *     look for a default renderer
	 * @param uiId the id of the component
	 * @param browserId the browser type to render for
	 * @return the renderer or null if none found
	 */
	public static HtmlbRenderer getRenderer(String uiId, BrowserType browserId) {
		// Lazy initialization under the class lock, so two first calls through getRenderer do not
		// both run initialize; the lookup below then locks the table itself.
		synchronized (RendererManager.class) {
			if (viewClassHash == null) {
				initialize();
			}
		}
		Object renderClass ;
		synchronized (viewClassHash) {
			// Exact match first, using the same id-plus-browser key format as addRenderer; a null
			// browserId throws NullPointerException here.
			renderClass = viewClassHash.get(uiId + browserId.toString());
			if (renderClass instanceof HtmlbRenderer) {
				return (HtmlbRenderer) renderClass;
			}
			// Fallback to the DEFAULT registration: getRenderer("Button", NETSCAPE_6) finds no nn6
			// Button entry and returns the shared DEFAULT Button renderer. This also covers
			// browser-specific classes that failed to load.
			renderClass = viewClassHash.get(uiId + BrowserType.DEFAULT.toString());
			if (renderClass instanceof HtmlbRenderer) {
				return (HtmlbRenderer) renderClass;
			}
		}
		// Reached for ids with neither entry, such as an unknown id or one whose default class was
		// not found; callers must handle null.
		return null;
	}

	/** @return name of the CSS file related to a certain BrowserType
	 * */
	public static String getCssFileName(BrowserType browserId) {
		// Runs initialize when the table is missing, then rejects null before Hashtable.get, which
		// would throw NullPointerException on a null key. A browser type with no row, such as
		// NETSCAPE_7 unless added through addBrowser, yields null.
		if (cssHash==null) initialize();
		if(browserId!=null) {
			return (String) cssHash.get(browserId);
		} else
			throw new IllegalArgumentException ("RendererManager.getCssFileName: BrowserType must not be null") ;
	}

	/** @return name of the Javascript file related to a certain BrowserType
	 * */
	public static String getJavascriptFileName(BrowserType browserId) {
		// Same pattern as getCssFileName, reading the table filled from the third slot of each
		// browserDefaults row.
		if (jsHash==null) initialize();
		if(browserId!=null) {
			return (String) jsHash.get(browserId);
		} else
			throw new IllegalArgumentException ("RendererManager.getJavascriptFileName: BrowserType must not be null") ;
	}

	/** @return name of the UrMapi Javascript file related to a certain BrowserType
	 * */
	public static String getUrMapiJavascriptFileName(BrowserType browserId) {
		// Same pattern, reading the table filled from the fourth slot of each browserDefaults row.
		if (urMapiHash==null) initialize();
		if(browserId!=null) {
			return (String) urMapiHash.get(browserId);
		} else
			throw new IllegalArgumentException ("RendererManager.getUrMapiJavascriptFileName: BrowserType must not be null") ;
	}


	/** @return name of the UrPopup Javascript file related to a certain BrowserType
	 * */
	public static String getUrPopupJavascriptFileName(BrowserType browserId) {
		// Same pattern, reading the table filled from the fifth slot of each browserDefaults row.
		if (urPopupHash==null) initialize();
		if(browserId!=null) {
			return (String) urPopupHash.get(browserId);
		} else
			throw new IllegalArgumentException ("RendererManager.getUrPopupJavascriptFileName: BrowserType must not be null") ;
	}



	public static String getDefaultMimePath() {
		return(RendererManager.defaultMimePath);
	}

	public static String getDefaultStylePath(){
		return(RendererManager.defaultStylePath);
	}

	public static String getDefaultJavascriptPath(){
		return(RendererManager.defaultJSPath);
	}


	/**
	 * Stored as given, with no check or normalization, so a path without the trailing slash the
	 * defaults carry is returned that way.
	 */
	public static void setDefaultMimePath(String mimePath){
		RendererManager.defaultMimePath=mimePath;
	}

	public static void setDefaultStylePath(String stylePath){
		RendererManager.defaultStylePath = stylePath;
	}

	public static void setDefaultJavascriptPath(String jsPath){
		RendererManager.defaultJSPath = jsPath;
	}

	/**
	 * Shared fallback returned by getEventRenderer whenever no event renderer is registered for
	 * the browser; created when the class loads, independent of initialize.
	 */
	static IEventRenderer defaultEventRenderer = new DefaultEventRenderer();

	public static void addEventRenderer(BrowserType browser, Class rendererClass) {
		// Creates the table on first use without running initialize; because of this,
		// createEventDefaults skips its defaults when this method runs first.
		if (eventHash == null) {
			eventHash = new Hashtable();
		}
		IEventRenderer myInstance = null;
		try {
			// Only a successful instance is stored; on failure both exceptions are swallowed,
			// nothing changes, and getEventRenderer keeps returning the earlier entry or the
			// default. A class that is not an IEventRenderer throws an uncaught
			// ClassCastException.
			myInstance = (IEventRenderer) rendererClass.newInstance();
			eventHash.put(browser, myInstance);
		}
		catch (InstantiationException ex2) {
		}
		catch (IllegalAccessException ex3) {
		}
	}

	public static IEventRenderer getEventRenderer(BrowserType browser) {
		IEventRenderer result = null;
		// getEventRenderer never calls initialize: until addEventRenderer or an initialize run
		// through another method has filled eventHash, every browser, MOBILE_WML included, gets
		// the default. Once the table exists, a null browser makes Hashtable.get throw
		// NullPointerException.
		if (eventHash != null) {
			result = (IEventRenderer) eventHash.get(browser);
			if (result != null) {
				return (result);
			}
		}
		return (defaultEventRenderer);
	}
}
