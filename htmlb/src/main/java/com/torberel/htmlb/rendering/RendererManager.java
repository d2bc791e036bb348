/*
 * Maps a component name and a browser type to a shared renderer instance, and maps each browser
 * type to its style sheet and script names; it also holds class-wide resource paths with getters
 * and setters. The built-in tables are flat Object arrays of pairs, or groups of five for the
 * browser defaults. On first use the synchronized initialize turns them into Hashtables, keyed
 * either by the component name joined to the browser type's string or by the browser type itself.
 * Most lookups, along with addRendererExt and addBrowser, call initialize first when their table
 * or the initialized flag shows it has not run, and getRenderer falls back from the requested
 * browser to BrowserType.DEFAULT. Later add calls overwrite earlier entries under the same key,
 * which is how custom renderers replace built-in ones.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.enums.BrowserType;
import com.torberel.htmlb.util.Log;

import java.util.Hashtable;
import java.util.Vector;

/**
 *
 *         The RenderManager is responsible for to translate a specific component
 *         for a specific browser to the corresponding renderer. <br>
 *         The RenderManager can be configured e.g. The MimePath with
 *         setDefaultMimePath() for setting a own path where the script
 *         libraries will be located. <br>
 *         If the user wants to write own renderer he can add it to the
 *         RenderManager for a specific component to a specific browser, <br>
 *         ie <code>RendererManager.addRenderer("ItemList", BrowserType.ANY, com.torberel.htmlb.unifiedrendering.ie5.MyRenderer.class)</code>
 */

public class RendererManager {
    /*
    * path to the mime directory
    */
    private static String defaultMimePath =
        "/htmlb/mimes/common/"; // could also be an URL

    /**
     * Directory of the script libraries, read by getDefaultJavascriptPath and replaced by
     * setDefaultJavascriptPath; being static, one change is seen by every later caller that uses
     * this class.
     */
    private static String defaultJSPath =
        "/htmlb/jslib/";

    /**
     * the path for the stylesheets
     */
   private static String defaultStylePath = "/htmlb/mimes/ur/";
   
  /**
   * Tradeshow mime path. Its only assignment is this initializer, because setTradeshowMimePath
   * ignores its argument, so getTradeshowMimePath always returns this value.
   */
  private static  String tradeshowMimePath =   "/htmlb/sap_tradeshow/common/";  
   /**
    * Tradeshow style path, fixed in the same way: setTradeshowStylePath stores nothing, so the
    * getter always returns this initial value.
    */
   private static String tradeshowStylePath =   "/htmlb/sap_tradeshow/ur/"; 
 
/**
 * @return the tradeshowplusMimePath
 */
public static String getTradeshowplusMimePath() {
	// Returns the current value of a static field declared further down; Java lets a static method
	// read a static field declared later in the class body.
	return tradeshowplusMimePath;
}
/**
 * @param tradeshowplusMimePath the tradeshowplusMimePath to set
 */
public static void setTradeshowplusMimePath(String tradeshowplusMimePath) {
	// Replaces the path for every later caller; the argument is stored as given, with no check for
	// null or for a trailing slash.
	RendererManager.tradeshowplusMimePath = tradeshowplusMimePath;
}
/**
 * @return the tradeshowplusStylePath
 */
public static String getTradeshowplusStylePath() {
	// Returns the current tradeshow plus style path: either the initial value below or whatever
	// setTradeshowplusStylePath last stored.
	return tradeshowplusStylePath;
}
/**
 * @param tradeshowplusStylePath the tradeshowplusStylePath to set
 */
public static void setTradeshowplusStylePath(String tradeshowplusStylePath) {
	// Stores the argument unchecked; since the field is static, every later call to the getter
	// sees the change.
	RendererManager.tradeshowplusStylePath = tradeshowplusStylePath;
}
/**
 * Initial tradeshow plus mime path. Unlike the tradeshow pair above, this pair has working
 * setters, so its value can change at run time.
 */
private static String tradeshowplusMimePath =   "/htmlb/sap_tradeshow_plus/common/";  
/**
 * Initial tradeshow plus style path, returned by getTradeshowplusStylePath until a setter call
 * replaces it.
 */
private static String tradeshowplusStylePath =   "/htmlb/sap_tradeshow_plus/ur/"; 

/**
 * Initial hcb mime path, handled like the tradeshow plus paths: a plain static value with a
 * getter, and a setter that overwrites it.
 */
private static String hcbMimePath =   "/htmlb/sap_hcb/common/";  
/**
 * Initial hcb style path; the setter below replaces it without any validation.
 */
private static String hcbStylePath =   "/htmlb/sap_hcb/ur/"; 
/**
 * @return the hcbMimePath
 */
public static String getHcbMimePath() {
	// Returns whatever hcbMimePath currently holds, either the initializer's value or the last
	// value passed to setHcbMimePath.
	return hcbMimePath;
}
/**
 * @param hcbMimePath the hcbMimePath to set
 */
public static void setHcbMimePath(String hcbMimePath) {
	// Overwrites the class-wide hcb mime path; a null argument is stored like any other value and
	// returned by later getter calls.
	RendererManager.hcbMimePath = hcbMimePath;
}
/**
 * @return the hcbStylePath
 */
public static String getHcbStylePath() {
	// Returns the current hcb style path, initial or last set.
	return hcbStylePath;
}
/**
 * @param hcbStylePath the hcbStylePath to set
 */
public static void setHcbStylePath(String hcbStylePath) {
	// Overwrites the class-wide hcb style path with the argument as given.
	RendererManager.hcbStylePath = hcbStylePath;
}

/**
 * default configuration for browser specific style and script file names
 */
  static Object[] browserDefaults = { BrowserType.DEFAULT,
                                      "controls_default.css",
                                      "controls_default.js",
                                      "sapUrMapi_ie5.js",
                                      "popup_ie5.js",
                                      BrowserType.NETSCAPE_4,
                                      "controls_nn4.css",
                                      "controls_nn4.js",
                                      "",
                                      "",
                                      BrowserType.NETSCAPE_6,
                                      "ur_nn6.css",
                                      "controls_nn6.js",
                                      "sapUrMapi_nn6.js",
                                      "popup_nn6.js",
                                      BrowserType.NETSCAPE_7,
                                      "ur_nn7.css",
                                      "controls_nn6.js",
                                      "sapUrMapi_nn7.js",
                                      "popup_nn7.js",
                                      BrowserType.MAC_NETSCAPE_6,
                                      "ur_nn6.css",
                                      "controls_nn6.js",
                                      "sapUrMapi_nn6.js",
                                      "popup_nn6.js",
                                      BrowserType.MSIE4,
                                      "controls_ie4.css",
                                      "controls_ie4.js",
                                      "",
                                      "",
                                      BrowserType.MSIE5,
                                      "ur_ie5.css",
                                      "controls_ie5.js",
                                      "sapUrMapi_ie5.js",
                                      "popup_ie5.js",
                                      BrowserType.MSIE55,
                                      "ur_ie5.css",
                                      "controls_ie5.js",
                                      "sapUrMapi_ie5.js",
                                      "popup_ie5.js",
                                      BrowserType.MSIE6,
                                      "ur_ie6.css",
                                      "controls_ie5.js",
                                      "sapUrMapi_ie6.js",
                                      "popup_ie6.js",
                                      BrowserType.STANDARDS,
                                      "ur_standards.css",
                                      "controls_ie5.js",
                                      "sapUrMapi_standards.js",
                                      "popup_standards.js",
                                      BrowserType.MOBILE_HTML,
									  "",
									  "",
									  "",
									  "",   
									  BrowserType.MOBILE_WML,
									  "",
									  "",
									  "",
									  "",
									  BrowserType.MOBILE_VOICE,
									  "",
									  "",
									  "",
									  "",
									   BrowserType.SAFARI,
									   "ur_sf3.css",
									   "controls_nn6.js",
									   "sapUrMapi_sf3.js",
									   "popup_sf3.js",
                                       };

/**
 * Returns the value set by the field initializer, because the setter below stores nothing.
 */
public static String getTradeshowMimePath() {
	return tradeshowMimePath;
}
public static void setTradeshowMimePath(String tradeshowMimePath) {
	// the tradeshow mime path cannot be changed
}
/**
 * Returns the initial tradeshow style path, which the no-op setter below leaves unchanged.
 */
public static String getTradeshowStylePath() {
	return tradeshowStylePath;
}
public static void setTradeshowStylePath(String tradeshowStylePath) {
	// the tradeshow style path cannot be changed
}

/**
 * all default ui renderers
 */
  static  Object[] uiDefaults = { "ItemList",
                                  "com.torberel.htmlb.unifiedrendering.ie5.ItemListRenderer",
                                  "InputField", "com.torberel.htmlb.rendering.ie5.HTMLBInputFieldRenderer",
                                  "Includes",   "com.torberel.htmlb.rendering.DefaultIncludesRenderer", 
                                  "Button",     "com.torberel.htmlb.rendering.ie5.HTMLBButtonRenderer",  
                                  "DropdownListBox", "com.torberel.htmlb.rendering.ie5.HTMLBDropDownListBoxRenderer", 
                                  "ComboBox",        "com.torberel.htmlb.rendering.ie5.HTMLBComboBoxRenderer", 
                                  "ItemListBox",     "com.torberel.htmlb.rendering.ie5.HTMLBItemListBoxRenderer",
                                  "ListBox",         "com.torberel.htmlb.rendering.ie5.HTMLBListBoxRenderer",
                                  "TextEdit",        "com.torberel.htmlb.rendering.ie5.HTMLBTextEditRenderer", 
                                  "Group",           "com.torberel.htmlb.unifiedrendering.ie5.GroupRenderer",
                                  "Checkbox", "com.torberel.htmlb.rendering.ie5.HTMLBCheckBoxRenderer",                               
                                  "CheckboxGroup","com.torberel.htmlb.unifiedrendering.ie5.CheckBoxGroupRenderer", 
                                  "RadioButton",       "com.torberel.htmlb.rendering.ie5.HTMLBRadioButtonRenderer",
                                  "RadioButtonGroup","com.torberel.htmlb.rendering.ie5.HTMLBRadioButtonGroupRenderer",
                                  "Tray", "com.torberel.htmlb.rendering.ie5.HTMLBTrayRenderer", 
                                  "Form",   "com.torberel.htmlb.rendering.DefaultFormRenderer",
                                  "TabStrip",          "com.torberel.htmlb.rendering.ie5.HTMLBTabStripRenderer",
                                  "Document",          "com.torberel.htmlb.rendering.DefaultDocumentRenderer", 
                                  "Image",             "com.torberel.htmlb.rendering.ie5.HTMLBImageRenderer",
                                  "TableView",         "com.torberel.htmlb.rendering.ie5.HTMLBTableViewRenderer",
                                  "FileUpload", "com.torberel.htmlb.unifiedrendering.ie5.FileUploadRenderer",
                                  "GridLayout", "com.torberel.htmlb.unifiedrendering.ie5.GridLayoutRenderer",
                                  "TextView", "com.torberel.htmlb.rendering.ie5.HTMLBTextViewRenderer",
                                  "Tree", "com.torberel.htmlb.rendering.ie5.HTMLBTreeRenderer",
                                  "Link", "com.torberel.htmlb.rendering.ie5.HTMLBLinkRenderer",
                                  "BreadCrumb", "com.torberel.htmlb.unifiedrendering.ie5.BreadCrumbRenderer",                              
                                  "DateNavigator", "com.torberel.htmlb.unifiedrendering.ie5.DateNavigatorRenderer",  
                                  "Chart", "com.torberel.htmlb.rendering.DefaultChartRenderer",
                                  "HTMLFragment", "com.torberel.htmlb.rendering.DefaultHTMLFragmentRenderer",
                                  "FlowLayout", "com.torberel.htmlb.rendering.DefaultFlowLayoutRenderer",
                                  "FormLayout", "com.torberel.htmlb.unifiedrendering.ie5.GridLayoutRenderer",
                                  "Label", "com.torberel.htmlb.rendering.ie5.HTMLBLabelRenderer",
                                  "DragSource", "com.torberel.htmlb.rendering.DefaultDragSourceRenderer",
                                  "DropTarget", "com.torberel.htmlb.rendering.DefaultDropTargetRenderer",
                                  "IsolatedHtmlContainer", "com.torberel.htmlb.unifiedrendering.ie5.IframeRenderer",
                                  "NonIsolatedHtmlContainer", "com.torberel.htmlb.rendering.DefaultNonIsolatedHtmlContainerRenderer",
                                  "HoverMenu", "com.torberel.htmlb.rendering.ie5.HTMLBPopupMenuRenderer",
                                  "LinkForHoverMenu", "com.torberel.htmlb.rendering.ie5.HTMLBLinkRenderer",
                                  "MenuBar", "com.torberel.htmlb.rendering.ie5.HTMLBMenuBarRenderer",
                                  "MessageBar", "com.torberel.htmlb.unifiedrendering.ie5.MessageBarRenderer",
                                  "ImageMap", "com.torberel.htmlb.rendering.DefaultImageMapRenderer",
                                  "HtmlEdit", "com.torberel.htmlb.rendering.DefaultHtmlEditRenderer",
                                  "HtmlEditLight", "com.torberel.htmlb.rendering.DefaultHtmlEditLightRenderer",
                                  "ScrollContainer", "com.torberel.htmlb.unifiedrendering.ie5.ScrollContainerRenderer",
                                  "Timer", "com.torberel.htmlb.rendering.DefaultTimerRenderer",
                                  "AppletContainer", "com.torberel.htmlb.unifiedrendering.ie5.AppletContainerRenderer",
                                  "EventContainer", "com.torberel.htmlb.rendering.DefaultClientEventContainerRenderer",
                                  "Bookmark", "com.torberel.htmlb.rendering.DefaultBookmarkRenderer",
                                  "ExtSub", "com.torberel.htmlb.rendering.DefaultExternalSubmitRenderer",
                                  "StyleContainer", "com.torberel.htmlb.rendering.DefaultStyleContainerRenderer",
                                  "RasterLayout", "com.torberel.htmlb.unifiedrendering.ie5.RasterLayoutRenderer",  
                                  "PopupTrigger", "com.torberel.htmlb.rendering.ie5.HTMLBPopupTriggerRenderer",
                                  "Toolbar", "com.torberel.htmlb.unifiedrendering.ie5.ToolbarRenderer",
                                  "ToolbarSeparator", "com.torberel.htmlb.unifiedrendering.ie5.ToolbarSeparatorRenderer",
                                  "ToolbarInputField", "com.torberel.htmlb.unifiedrendering.ie5.ToolbarInputFieldRenderer",
                                  "ToolbarButton", "com.torberel.htmlb.rendering.ie5.HTMLBToolbarButtonRenderer",
                                  "ToolbarDropDownListBox", "com.torberel.htmlb.unifiedrendering.ie5.ToolbarDropDownListBoxRenderer",

                                  "ProgressIndicator", "com.torberel.htmlb.unifiedrendering.ie5.ProgressIndicatorRenderer",
                                  "ButtonRow", "com.torberel.htmlb.unifiedrendering.ie5.ButtonRowRenderer",
                                  "DataTransferComponent", "com.torberel.htmlb.rendering.DefaultDataTransferComponentRenderer",
                                  "RoadMap", "com.torberel.htmlb.unifiedrendering.ie5.RoadMapRenderer"
                                  };
                                  
    /**
     * Renderer overrides shared by NETSCAPE_6 and NETSCAPE_7: uiBrowserSpecificRenderer references
     * this same array object for both browsers, so both receive these pairs. Like every renderer
     * list it alternates a component name with a fully qualified class name, so its length must be
     * even, or createUIBrowserRenderer reads past the end and throws
     * ArrayIndexOutOfBoundsException.
     */
    static Object[] NetscapeDefault = { "Button",
                                        "com.torberel.htmlb.rendering.nn6.HTMLBButtonRenderer",
                                        "Document",
                                        "com.torberel.htmlb.rendering.nn6.NN6DocumentRenderer", 
                                        "DragSource",
                                        "com.torberel.htmlb.rendering.nn6.NN6DragSourceRenderer",
                                        "DropTarget",
                                        "com.torberel.htmlb.rendering.nn6.NN6DropTargetRenderer",
                                        "Form",
                                        "com.torberel.htmlb.rendering.nn6.NN6FormRenderer",
                                        "ItemList",
                                        "com.torberel.htmlb.unifiedrendering.nn6.ItemListRenderer",
                                        "HoverMenu",
                                        "com.torberel.htmlb.rendering.nn6.HTMLBPopupMenuRenderer",
                                        "Label",
                                        "com.torberel.htmlb.unifiedrendering.nn6.LabelRenderer",
                                        "GridLayout",
                                        "com.torberel.htmlb.unifiedrendering.nn6.GridLayoutRenderer",
                                        "FormLayout",
                                        "com.torberel.htmlb.unifiedrendering.nn6.GridLayoutRenderer",
                                        "ScrollContainer",
                                        "com.torberel.htmlb.unifiedrendering.nn6.ScrollContainerRenderer",
                                        "Tray",
                                        "com.torberel.htmlb.rendering.nn6.HTMLBTrayRenderer",
                                        "Group",
                                        "com.torberel.htmlb.unifiedrendering.nn6.GroupRenderer",
                                        "TabStrip",
                                        "com.torberel.htmlb.rendering.nn6.HTMLBTabStripRenderer",
                                        "ToolbarSeparator",
                                        "com.torberel.htmlb.unifiedrendering.nn6.ToolbarSeparatorRenderer",
                                        "ToolbarInputField",
                                        "com.torberel.htmlb.unifiedrendering.nn6.ToolbarInputFieldRenderer",
                                        "ToolbarButton",
                                        "com.torberel.htmlb.unifiedrendering.nn6.ToolbarButtonRenderer",
                                        "ToolbarDropDownListBox",
                                        "com.torberel.htmlb.unifiedrendering.nn6.ToolbarDropDownListBoxRenderer",
                                  
                                        "ProgressIndicator", "com.torberel.htmlb.unifiedrendering.nn6.ProgressIndicatorRenderer",
                                  "AppletContainer", "com.torberel.htmlb.unifiedrendering.nn6.AppletContainerRenderer",
                                        "ItemListBox",    "com.torberel.htmlb.rendering.nn6.HTMLBItemListBoxRenderer",
                                        "ComboBox",    "com.torberel.htmlb.unifiedrendering.nn6.ComboBoxRenderer",
                                        "HtmlEdit", "com.torberel.htmlb.rendering.nn6.NN6HtmlEditRenderer",
                                        "HtmlEditLight", "com.torberel.htmlb.rendering.nn6.NN6HtmlEditLightRenderer"   

                                   };

    /**
     * Alternates a BrowserType with an Object[] of component and class name pairs, which
     * createUIBrowserRenderer registers under that browser. Pairs are put in array order.
     * NETSCAPE_7 is listed twice, so for components in both of its lists, such as HoverMenu, it
     * ends up with the second list's class, provided that class loads. It keeps NetscapeDefault's
     * class for components only NetscapeDefault names, such as Button. The empty MSIE4 list
     * registers nothing, so getRenderer uses the DEFAULT entries for that browser.
     */
    static Object[] uiBrowserSpecificRenderer  = { BrowserType.NETSCAPE_6,NetscapeDefault, 
                                                   BrowserType.NETSCAPE_7,NetscapeDefault, 
                                                   BrowserType.NETSCAPE_4, new Object[] {      
                                                                       "Document",
                                                                       "com.torberel.htmlb.rendering.nn6.NN6DocumentRenderer",
                                                                       "DragSource",
                                                                       "com.torberel.htmlb.rendering.nn6.NN6DragSourceRenderer",
                                                                       "DropTarget",
                                                                       "com.torberel.htmlb.rendering.nn6.NN6DropTargetRenderer",
                                                                        "Form",
                                                                        "com.torberel.htmlb.rendering.nn6.NN6FormRenderer",
                                                                        "ItemList",
                                                                        "com.torberel.htmlb.unifiedrendering.nn6.ItemListRenderer",   
                                                                        "HoverMenu",
                                                                        "com.torberel.htmlb.unifiedrendering.nn6.PopupMenuRenderer" 
                                                                                                          
                                                   },
                                                   BrowserType.NETSCAPE_7, new Object[] {      
                                                                        "Document",
                                                                        "com.torberel.htmlb.rendering.nn6.NN6DocumentRenderer",
                                                                        "DragSource",
                                                                         "com.torberel.htmlb.rendering.nn6.NN6DragSourceRenderer",
                                                                         "DropTarget",
                                                                        "com.torberel.htmlb.rendering.nn6.NN6DropTargetRenderer",
                                                                           "Form",
                                                                          "com.torberel.htmlb.rendering.nn6.NN6FormRenderer",
                                                                       "ItemList",
                                                                       "com.torberel.htmlb.unifiedrendering.nn6.ItemListRenderer",
                                                                       "IsolatedHtmlContainer",
                                                                       "com.torberel.htmlb.unifiedrendering.nn6.IframeRenderer",  
                                                                       "HoverMenu",
                                                                       "com.torberel.htmlb.unifiedrendering.nn6.PopupMenuRenderer" ,
                                                                        "Label",
                                                                        "com.torberel.htmlb.unifiedrendering.nn6.LabelRenderer",
                                                                         "GridLayout",
                                                                         "com.torberel.htmlb.unifiedrendering.nn6.GridLayoutRenderer",
                                                                         "FormLayout",
                                                                         "com.torberel.htmlb.unifiedrendering.nn6.GridLayoutRenderer",
                                                                        "ProgressIndicator",
                                                                         "com.torberel.htmlb.unifiedrendering.nn6.ProgressIndicatorRenderer",
                                                                        "HtmlEdit",
                                                                        "com.torberel.htmlb.rendering.nn6.NN6HtmlEditRenderer",
                                                                        "HtmlEditLight",
                                                                        "com.torberel.htmlb.rendering.nn6.NN6HtmlEditLightRenderer",
                                                            "ItemListBox", "com.torberel.htmlb.rendering.nn7.HTMLBItemListBoxRenderer" 
                                                   }		,
                                                  BrowserType.SAFARI, new Object[] {      
                                                                        "Document",
                                                                        "com.torberel.htmlb.rendering.sf3.DocumentRenderer",
                                                                        "ItemList",
                                                                        "com.torberel.htmlb.unifiedrendering.sf3.ItemListRenderer",
                                                                         "InputField",
                                                                         "com.torberel.htmlb.rendering.sf3.HTMLBInputFieldRenderer",
                                                                         "Button",
                                                                         "com.torberel.htmlb.rendering.sf3.HTMLBButtonRenderer",
                                                                         "DropdownListBox",
                                                                         "com.torberel.htmlb.unifiedrendering.sf3.DropDownListBoxRenderer",
                                                                         "ComboBox",
                                                                         "com.torberel.htmlb.unifiedrendering.sf3.ComboBoxRenderer",
                                                                         "ItemListBox",
                                                                         "com.torberel.htmlb.rendering.sf3.HTMLBItemListBoxRenderer",
                                                                         "ListBox",
                                                                         "com.torberel.htmlb.rendering.sf3.HTMLBListBoxRenderer",
                                                                         "TextEdit",
                                                                         "com.torberel.htmlb.rendering.sf3.HTMLBTextEditRenderer",
                                                                         "Group",
                                                                         "com.torberel.htmlb.unifiedrendering.sf3.GroupRenderer",
                                                                         "Checkbox",
                                                                         "com.torberel.htmlb.rendering.sf3.HTMLBCheckBoxRenderer",                               
                                                                         "CheckboxGroup",
                                                                         "com.torberel.htmlb.unifiedrendering.sf3.CheckBoxGroupRenderer", 
                                                                         "RadioButton",
                                                                         "com.torberel.htmlb.rendering.sf3.HTMLBRadioButtonRenderer",
                                                                         "RadioButtonGroup",
                                                                         "com.torberel.htmlb.rendering.sf3.HTMLBRadioButtonGroupRenderer",
                                                                         "Tray",
                                                                         "com.torberel.htmlb.rendering.sf3.HTMLBTrayRenderer",
                                                                          "TabStrip",
                                                                          "com.torberel.htmlb.rendering.sf3.HTMLBTabStripRenderer",
                                                                          "Image",
                                                                          "com.torberel.htmlb.rendering.sf3.HTMLBImageRenderer",
                                                                          "TableView",
                                                                          "com.torberel.htmlb.rendering.sf3.HTMLBTableViewRenderer",
                                                                          "FileUpload",
                                                                          "com.torberel.htmlb.unifiedrendering.sf3.FileUploadRenderer",
                                                                          "GridLayout",
                                                                          "com.torberel.htmlb.unifiedrendering.sf3.GridLayoutRenderer",
                                                                          "TextView",
                                                                          "com.torberel.htmlb.rendering.sf3.HTMLBTextViewRenderer",
                                                                          "Tree",
                                                                          "com.torberel.htmlb.rendering.sf3.HTMLBTreeRenderer",
                                                                          "Link",
                                                                          "com.torberel.htmlb.rendering.sf3.HTMLBLinkRenderer",
                                                                          "BreadCrumb",
                                                                          "com.torberel.htmlb.unifiedrendering.sf3.BreadCrumbRenderer",                              
                                                                          "DateNavigator",
                                                                          "com.torberel.htmlb.unifiedrendering.sf3.DateNavigatorRenderer",     
                                                                          "FormLayout",
                                                                           "com.torberel.htmlb.unifiedrendering.sf3.GridLayoutRenderer", 
                                                                           "Label",
                                                                           "com.torberel.htmlb.rendering.sf3.HTMLBLabelRenderer", 
                                                                           "IsolatedHtmlContainer",
                                                                           "com.torberel.htmlb.unifiedrendering.sf3.IframeRenderer", 
                                                                           "HoverMenu",
                                                                           "com.torberel.htmlb.unifiedrendering.sf3.PopupMenuRenderer" , 
                                                                           "LinkForHoverMenu",
                                                                           "com.torberel.htmlb.rendering.sf3.HTMLBLinkRenderer" , 
                                                                           "MenuBar",
                                                                           "com.torberel.htmlb.rendering.sf3.HTMLBMenuBarRenderer" , 
                                                                           "MessageBar",
                                                                           "com.torberel.htmlb.unifiedrendering.sf3.MessageBarRenderer" , 
                                                                           "HtmlEdit",
                                                                           "com.torberel.htmlb.rendering.sf3.SF3HtmlEditRenderer",
                                                                           "HtmlEditLight",
                                                                           "com.torberel.htmlb.rendering.sf3.SF3HtmlEditLightRenderer",
                                                                           "ScrollContainer",
                                                                           "com.torberel.htmlb.unifiedrendering.sf3.ScrollContainerRenderer",
                                                                           "AppletContainer",
                                                                           "com.torberel.htmlb.unifiedrendering.sf3.AppletContainerRenderer",
                                                                           "RasterLayout",
                                                                           "com.torberel.htmlb.unifiedrendering.sf3.RasterLayoutRenderer",  
                                                                           "PopupTrigger",
                                                                           "com.torberel.htmlb.rendering.sf3.HTMLBPopupTriggerRenderer",
                                                                           "Toolbar",
                                                                           "com.torberel.htmlb.unifiedrendering.sf3.ToolbarRenderer",
                                                                           "ToolbarSeparator",
                                                                           "com.torberel.htmlb.unifiedrendering.sf3.ToolbarSeparatorRenderer",
                                                                           "ToolbarInputField",
                                                                           "com.torberel.htmlb.unifiedrendering.sf3.ToolbarInputFieldRenderer",
                                                                           "ToolbarButton",
                                                                           "com.torberel.htmlb.rendering.sf3.HTMLBToolbarButtonRenderer",
                                                                           "ToolbarDropDownListBox",
                                                                           "com.torberel.htmlb.unifiedrendering.sf3.ToolbarDropDownListBoxRenderer",
                                                                           "ProgressIndicator",
                                                                           "com.torberel.htmlb.unifiedrendering.sf3.ProgressIndicatorRenderer",
                                                                           "ButtonRow",
                                                                           "com.torberel.htmlb.unifiedrendering.sf3.ButtonRowRenderer",
                                                                           "RoadMap",
                                                                           "com.torberel.htmlb.unifiedrendering.sf3.RoadMapRenderer",
                                                                           "DragSource",
                                                                           "com.torberel.htmlb.rendering.nn6.NN6DragSourceRenderer",
                                                                           "DropTarget",
                                                                           "com.torberel.htmlb.rendering.nn6.NN6DropTargetRenderer",
                                                                            "Form",
                                                                            "com.torberel.htmlb.rendering.nn6.NN6FormRenderer"
                                                                                                          
                                                   },
                                                   BrowserType.MSIE4, new Object[] {       // no difference to default,
                                                                       
                                                   },
                                                   BrowserType.MSIE55, new Object[] {        
                                                                       "HtmlEdit",
                                                                       "com.torberel.htmlb.rendering.DefaultHtmlEditRenderer",
                                                                       "HtmlEditLight",
                                                                       "com.torberel.htmlb.rendering.DefaultHtmlEditLightRenderer"
                                                   },
                                                   BrowserType.MSIE6, new Object[] {             
                                                                       "HtmlEdit",
                                                                       "com.torberel.htmlb.rendering.DefaultHtmlEditRenderer",
                                                                       "HtmlEditLight",
                                                                       "com.torberel.htmlb.rendering.DefaultHtmlEditLightRenderer"
                                                                                                          
                                                   },
                                                   BrowserType.STANDARDS, new Object[] {             
                                                                                       "Button",
                                                                       "com.torberel.htmlb.rendering.standards.HTMLBButtonRenderer",
                                                                       "Checkbox",
                                                                       "com.torberel.htmlb.rendering.standards.HTMLBCheckBoxRenderer",                               
                                                                       "ComboBox",
                                                                       "com.torberel.htmlb.rendering.standards.HTMLBComboBoxRenderer",  
                                                                       "DropdownListBox",
                                                                       "com.torberel.htmlb.rendering.standards.HTMLBDropDownListBoxRenderer",
                                                                       "Image",
                                                                       "com.torberel.htmlb.rendering.standards.HTMLBImageRenderer",
                                                                       "InputField", 
                                                                       "com.torberel.htmlb.rendering.standards.HTMLBInputFieldRenderer", 
                                                                       "ItemListBox", 
                                                                       "com.torberel.htmlb.rendering.standards.HTMLBItemListBoxRenderer",
                                                                       "Label",
                                                                       "com.torberel.htmlb.rendering.standards.HTMLBLabelRenderer", 
                                                                       "Link",
                                                                       "com.torberel.htmlb.rendering.standards.HTMLBLinkRenderer", 
                                                                       "ListBox",
                                                                       "com.torberel.htmlb.rendering.standards.HTMLBListBoxRenderer",
                                                                       "MenuBar",
                                                                       "com.torberel.htmlb.rendering.standards.HTMLBMenuBarRenderer",
                                                                       "HoverMenu",
                                                                       "com.torberel.htmlb.rendering.standards.HTMLBPopupMenuRenderer", 
                                                                       "PopupTrigger",
                                                                       "com.torberel.htmlb.rendering.standards.HTMLBPopupTriggerRenderer", 
                                                                       "RadioButtonGroup",
                                                                       "com.torberel.htmlb.rendering.standards.HTMLBRadioButtonGroupRenderer",
                                                                       "RadioButton",
                                                                       "com.torberel.htmlb.rendering.standards.HTMLBRadioButtonRenderer",
                                                                       "TableView",
                                                                       "com.torberel.htmlb.rendering.standards.HTMLBTableViewRenderer", 
                                                                       "TabStrip",
                                                                       "com.torberel.htmlb.rendering.standards.HTMLBTabStripRenderer", 
                                                                       "TextEdit",
                                                                       "com.torberel.htmlb.rendering.standards.HTMLBTextEditRenderer",
                                                                       "TextView",
                                                                       "com.torberel.htmlb.rendering.standards.HTMLBTextViewRenderer",
                                                                       "ToolbarButton",
                                                                       "com.torberel.htmlb.rendering.standards.HTMLBToolbarButtonRenderer",
                                                                       "Tray",
                                                                       "com.torberel.htmlb.rendering.standards.HTMLBTrayRenderer",
                                                                       "Tree",
                                                                       "com.torberel.htmlb.rendering.standards.HTMLBTreeRenderer"
                                                                                                          
                                                   },
                                                   BrowserType.MOBILE_HTML, new Object[] {                
                                                                       "BreadCrumb",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlBreadCrumbRenderer",
                                                                       "Button",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlButtonRenderer",     
                                                                       "CheckboxGroup",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlCheckboxGroupRenderer", 
                                                                       "Checkbox",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlCheckboxRenderer",    
                                                                       "DateNavigator",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlDateNavigatorRenderer",     
                                                                       "Document",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlDocumentRenderer",    
                                                                       "DropdownListBox",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlDropdownListBoxRenderer",     
                                                                       "FlowLayout",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlFlowLayoutRenderer",     
                                                                       "Form",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlFormRenderer",     
                                                                       "GridLayout",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlGridLayoutRenderer",    
                                                                       "Group",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlGroupRenderer",     
                                                                       "Image",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlImageRenderer",     
                                                                       "Includes",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlIncludesRenderer",     
                                                                       "InputField",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlInputFieldRenderer",     
                                                                       "ItemList",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlItemListRenderer",     
                                                                       "Label",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlLabelRenderer",     
                                                                       "Link",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlLinkRenderer",     
                                                                       "ListBox",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlListBoxRenderer",     
                                                                       "RadioButtonGroup",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlRadioButtonGroupRenderer",     
                                                                       "RadioButton",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlRadioButtonRenderer",    
                                                                       "TableView",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlTableViewRenderer",     
                                                                       "TabStrip",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlTabStripRenderer",     
                                                                       "TextEdit",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlTextEditRenderer",     
                                                                       "TextView",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlTextViewRenderer",   
                                                                       "Tray",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlTrayRenderer",    
                                                                       "Tree",
                                                                       "com.sap.mobile.htmlb.rendering.html.HtmlTreeRenderer"
                                                   },
                                                   BrowserType.MOBILE_WML, new Object[] {                
                                                                       "BreadCrumb",
                                                                       "com.sap.mobile.htmlb.rendering.wml.WmlBreadCrumbRenderer",
                                                                       "Button",
                                                                       "com.sap.mobile.htmlb.rendering.wml.WmlButtonRenderer",     
                                                                       "CheckboxGroup",
                                                                       "com.sap.mobile.htmlb.rendering.wml.WmlCheckboxGroupRenderer", 
                                                                       "Checkbox",
                                                                       "com.sap.mobile.htmlb.rendering.wml.WmlCheckboxRenderer",    
                                                                       "DateNavigator",
                                                                       "com.sap.mobile.htmlb.rendering.wml.WmlDateNavigatorRenderer",     
                                                                       "Document",
                                                                       "com.sap.mobile.htmlb.rendering.wml.WmlDocumentRenderer",    
                                                                       "DropdownListBox",
                                                                       "com.sap.mobile.htmlb.rendering.wml.WmlDropdownListBoxRenderer",     
                                                                       "Form",
                                                                       "com.sap.mobile.htmlb.rendering.wml.WmlFormRenderer",     
                                                                       "GridLayout",
                                                                       "com.sap.mobile.htmlb.rendering.wml.WmlGridLayoutRenderer",    
                                                                       "Group",
                                                                       "com.sap.mobile.htmlb.rendering.wml.WmlGroupRenderer",     
                                                                       "Image",
                                                                       "com.sap.mobile.htmlb.rendering.wml.WmlImageRenderer",     
                                                                       "InputField",
                                                                       "com.sap.mobile.htmlb.rendering.wml.WmlInputFieldRenderer",     
                                                                       "ItemList",
                                                                       "com.sap.mobile.htmlb.rendering.wml.WmlItemListRenderer",     
                                                                       "Label",
                                                                       "com.sap.mobile.htmlb.rendering.wml.WmlLabelRenderer",     
                                                                       "Link",
                                                                       "com.sap.mobile.htmlb.rendering.wml.WmlLinkRenderer",     
                                                                       "ListBox",
                                                                       "com.sap.mobile.htmlb.rendering.wml.WmlListBoxRenderer",     
                                                                       "RadioButtonGroup",
                                                                       "com.sap.mobile.htmlb.rendering.wml.WmlRadioButtonGroupRenderer",     
                                                                       "RadioButton",
                                                                       "com.sap.mobile.htmlb.rendering.wml.WmlRadioButtonRenderer",    
                                                                       "TableView",
                                                                       "com.sap.mobile.htmlb.rendering.wml.WmlTableViewRenderer",     
                                                                       "TabStrip",
                                                                       "com.sap.mobile.htmlb.rendering.wml.WmlTabStripRenderer",     
                                                                       "TextEdit",
                                                                       "com.sap.mobile.htmlb.rendering.wml.WmlTextEditRenderer",     
                                                                       "TextView",
                                                                       "com.sap.mobile.htmlb.rendering.wml.WmlTextViewRenderer",   
                                                                       "Tray",
                                                                       "com.sap.mobile.htmlb.rendering.wml.WmlTrayRenderer",    
                                                   }
                                 };
    
    /**
     * Alternates a BrowserType with pairs of component name and script name, which
     * createUIBrowserJavascript copies into jsIdHash. Browsers without an entry, such as MSIE5 and
     * DEFAULT, get no component script, and there is no fallback to DEFAULT:
     * getJavascriptForRendererExt("HtmlEdit", MSIE5) returns null unless addJavascript adds one.
     * The empty lists, including the second NETSCAPE_7 list, add nothing, so NETSCAPE_7 keeps the
     * four names from its first list.
     */
    static Object[] uiBrowserSpecificJavascript = { BrowserType.NETSCAPE_6, new Object[] {      
                        
                                                   },
                                                   BrowserType.NETSCAPE_7, new Object[] {  
                                                             "HtmlEdit", "editor_nn6.js",
                                                             "HtmlEditLight", "editor_nn6_light.js",
                                                             "DragSource",  "dnd_ie5.js",
                                                             "DropTarget",  "dnd_ie5.js"
                                                   },
                                                   BrowserType.NETSCAPE_4, new Object[] {        
                                                        
                                                   },
                                                  BrowserType.NETSCAPE_7, new Object[] {        
                                                       
                                                   },
                                                   BrowserType.MSIE4, new Object[] {        
                                                                      "HtmlEdit", "editor_ie5.js",
                                                                      "HtmlEditLight", "editor_ie5_light.js",
                                                                      "DragSource",  "dnd_ie5.js",
                                                                      "DropTarget",  "dnd_ie5.js"
                						   },
                						   BrowserType.MSIE55, new Object[] {        
                                                                      "HtmlEdit", "editor_ie5.js",
                                                                      "HtmlEditLight", "editor_ie5_light.js",
                                                                      "DragSource",  "dnd_ie5.js",
                                                                      "DropTarget",  "dnd_ie5.js"
                						   },
                						   BrowserType.MSIE6, new Object[] {        
                                                                      "HtmlEdit", "editor_ie5.js",
                                                                      "HtmlEditLight", "editor_ie5_light.js",
                                                                      "DragSource",  "dnd_ie5.js",
                                                                      "DropTarget",  "dnd_ie5.js"   

						   },
						   BrowserType.STANDARDS, new Object[] {        
                                                                      "HtmlEdit", "editor_standards.js",
                                                                      "HtmlEditLight", "editor_standards_light.js",
                                                                      "DragSource",  "dnd_ie5.js",
                                                                      "DropTarget",  "dnd_ie5.js"   

						   },
						   BrowserType.SAFARI, new Object[] {        
                                                                      "HtmlEdit", "editor_sf3.js",
                                                                      "HtmlEditLight", "editor_sf3_light.js",
                                                                      "DragSource",  "dnd_ie5.js",
                                                                      "DropTarget",  "dnd_ie5.js"   

						   },
						   BrowserType.MOBILE_HTML, new Object[] {        
																  
						   },
						   BrowserType.MOBILE_WML, new Object[] {        
																  
						   }
					                                   };

   /**
    * Pairs of a BrowserType and an event renderer class name; createEventDefaults creates one
    * instance per class and stores it in eventHash. Only MOBILE_WML is listed, so every other
    * browser gets defaultEventRenderer from getEventRendererExt unless addEventRenderer registers
    * another renderer.
    */
   static Object[] eventBrowserSpecifics  = { BrowserType.MOBILE_WML, 
                                              "com.sap.mobile.htmlb.rendering.wml.WmlEventRenderer",


                                               };

    /**
     * All lookup tables start as null and are created lazily. A null table is what tells the
     * other getters that initialize has not run yet; getRenderer checks the initialized flag.
     */
    static Hashtable viewClassHash = null;
    /**
     * Maps a browser type to its style sheet name, filled from browserDefaults and by addBrowser;
     * getCssFileName runs initialize while this is still null.
     */
    static Hashtable cssHash = null;
    /**
     * Maps a browser type to its basic controls script. Like the other name tables it is keyed by
     * the BrowserType object itself, not by its string.
     */
    static Hashtable jsHash  = null;
    static Hashtable uiIdHash = null;
    /**
     * Maps a browser type to a shared IEventRenderer instance. Unlike the other tables,
     * addEventRenderer creates it on its first put; initialize does not create it.
     */
    static Hashtable eventHash = null;
    /**
     * Maps a browser type to its dom extension script name, read by getUrMapiJavascriptFileName.
     */
    static Hashtable urMapiHash = null;
    /**
     * Maps a browser type to its popup script name, read by getUrPopupJavascriptFileName.
     */
    static Hashtable urPopupHash = null;
    /**
     * Keyed by the component name followed by the browser type's string, the same form
     * viewClassHash uses, and maps to a component-specific script name.
     */
    static Hashtable jsIdHash = null;
    static Vector classIdVector;
    /**
     * Set to true only as the last step of initialize, so if a step fails partway it stays false
     * and the next getRenderer call runs initialize again. Because the flag is volatile, a thread
     * that reads true also sees the tables written before it was set.
     */
    private static volatile boolean initialized = false;

/**
      * To add a new standard UI renderer for a specific Browser. 
      * <p />
      * 
      * @param componentID the name of the component
      * @param bt the browser (see {@link com.torberel.htmlb.enum_.BrowserType com.torberel.htmlb.enum_.BrowserType})
      * @param rendererClass the renderer class
      * 
      *  
      */
    public static void addRenderer( String componentID,
                                    com.torberel.htmlb.enum_.BrowserType bt,
                                    Class rendererClass)
    {
        // Adapter for the other BrowserType type: the lookup tables are keyed by the type that
        // getEnumExt returns, so registration passes that value on. A null bt throws
        // NullPointerException here.
        addRendererExt(componentID, bt.getEnumExt(), rendererClass);  
    }
    /**
     * To add a new standard UI renderer for a specific Browser. 
     * <p />
     * 
     * @param componentID the name of the component
     * @param bt the browser type
     * @param rendererClass the renderer class
     * 
     *  
     */
  public static void addRendererExt( String componentID,
                                  BrowserType bt,
                                  Class rendererClass)
  {
      // On first use initialize loads the built-in renderers, which also creates this table.
      if( viewClassHash == null ) {
        // Needed before the put below, since viewClassHash does not exist until initialize creates
        // it. When initialize itself reaches this method, createUIDefaults or
        // createUIBrowserRenderer has already created the table, so this branch is skipped and
        // initialize is not entered again.
        initialize();
      }
      // The key is the component name followed directly by the browser type's string, e.g.
      // "Button" plus the string of NETSCAPE_6; getRenderer builds the same concatenation to find
      // it.
      String key = componentID + bt.toString();
      // Both catch blocks below throw, so the put at the end only ever receives a successfully
      // created instance.
      HtmlbRenderer myRenderer = null;
      try {
         // One instance is created here and stored, and getRenderer returns that same object to
         // every caller for this key. Class.newInstance needs an accessible no-argument
         // constructor, and a class that is not an HtmlbRenderer fails with ClassCastException,
         // which is not caught.
         myRenderer = (HtmlbRenderer)rendererClass.newInstance();
      }
      catch(InstantiationException e) {
        // Failures such as an abstract class or an interface are logged and rethrown as
        // IllegalArgumentException; nothing is stored, so any earlier renderer under the key stays
        // in place.
        Log.getLogLocation(false).debugT("HTMLB RendererManager exception ", rendererClass.toString() + " could not be instantiated");
        throw new IllegalArgumentException( rendererClass.toString() + " could not be instantiated");
      }
      catch( IllegalAccessException e ) {
        // Raised when the class or its constructor is not accessible from here; like the case
        // above, it is logged and reported as IllegalArgumentException.
        Log.getLogLocation(false).debugT("HTMLB RendererManager exception ", rendererClass.toString() + " could not be accessed");
        throw new IllegalArgumentException(rendererClass.toString() + " could not be accessed");
      }
      // Hashtable.put replaces any renderer already stored under the key, so a later call for the
      // same component and browser overrides a built-in default.
      viewClassHash.put(key, myRenderer);
  }
/**
 *  The user only needs to care about this method if he/she wants to add new browsers
 *  to the system. Also standard browsers like NEtscape IE5 or IE4 might be added
 *  for that it might be necessary to add new browsers. <br>
 *  For each *new* browser we need a stylesheet, a javascript file with basic controls 
 *  and another one with urMapi specific extension.<br>
 * 
 * @param bt the new browser id
 * @param styleSheetName the name of the style sheet for that one
 * @param javaScriptName the name of the javascript file with method for dom extensions
 * @param urMapiScriptName the name of the javacscript file with dom extensions
 * @param urPopupScriptName the name of the javacscript file with popup dom extensions
 */
public static void addBrowser(BrowserType bt,
                                String styleSheetName,
                                String javaScriptName,
                                String urMapiScriptName,
                                String urPopupScriptName) {
        // Checks cssHash alone: createBrowserDefaults creates all four name tables together, so a
        // non-null cssHash means the other three exist as well.
        if (cssHash == null)
          initialize();
        // Hashtable rejects null keys and values with NullPointerException, so every argument must
        // be non-null; browserDefaults uses an empty string for a browser without a script. A
        // repeat call for the same bt replaces all four names.
        cssHash.put(bt, styleSheetName); 
        jsHash.put (bt, javaScriptName);
        urMapiHash.put(bt, urMapiScriptName);
        urPopupHash.put(bt, urPopupScriptName);
    }

    /**
     * Registers every pair in uiDefaults as the renderer for BrowserType.DEFAULT, which is the
     * entry getRenderer falls back to when no browser-specific renderer exists.
     */
    private static void createUIDefaults( Object[] keyValueList ) {

        Log.getLogLocation(false).entering(" HTMLB RendererManager: Entering the createUIDefaults function ");
        // initialize runs this first, so the table is created here; addRendererExt calls
        // initialize before it puts a renderer of its own.
        if( viewClassHash == null )
          viewClassHash = new Hashtable(50);
        
        // Always true after the line above; the loop inside treats position i as the component
        // name and i+1 as its class name.
        if( viewClassHash != null ){
             // Steps by two over alternating names and class names; an odd-length list would make
             // keyValueList[i+1] throw ArrayIndexOutOfBoundsException on the last step.
             for( int i = 0; i < keyValueList.length ; i+=2 ) {
             try {
             // Class.forName loads the class through the caller's class loader; a
             // ClassNotFoundException is caught below and that pair is skipped, so the remaining
             // pairs still load.
             Class renderClass = Class.forName( (String)keyValueList[i+1]);
             // Goes through the public add path, so the shared instance is created here. An
             // IllegalArgumentException from a class that cannot be instantiated is not caught, so
             // it leaves initialize before the initialized flag is set.
             addRendererExt((String)keyValueList[i],
                         BrowserType.DEFAULT,
                         renderClass );
              }
              catch (ClassNotFoundException e) {
        // Only logged at debug level; the component then has no DEFAULT renderer, and getRenderer
        // returns null for it unless a browser-specific entry matches.
        Log.getLogLocation(false).debugT(" HTMLB RendererManager  ", "Default class not found problem with class " +(String)keyValueList[i+1]);      
        Log.getLogLocation(false).debugT(" HTMLB RendererManager  ", "Default class loader exception is : " + e.getMessage());      
                }
            }
       }
        Log.getLogLocation(false).exiting(" HTMLB RendererManager : Entering the createUIDefaults function ");
    }

    /**
     * Loads the event renderers from pairs of a BrowserType and a class name, but only while
     * eventHash is still null.
     */
    private static void createEventDefaults( Object[] eventList ) {
        Log.getLogLocation(false).entering(" HTMLB RendererManager : Entering the createEventDefaults function ");
        // If addEventRenderer was called before initialize, eventHash already exists and this
        // whole block is skipped, so the listed event renderers are not loaded.
        if( eventHash == null ) {
            for( int i = 0; i < eventList.length ; i+=2 ) {
              try {
                Class renderClass = Class.forName((String)eventList[i+1]);
                // addEventRenderer creates eventHash on its first put; the loop does not re-check
                // the null condition, so every pair is still processed.
                addEventRenderer((BrowserType)eventList[i], renderClass);
              }
              catch (ClassNotFoundException e) {
                // A missing class is only logged, and that browser then gets defaultEventRenderer
                // from getEventRendererExt.
                Log.getLogLocation(false).debugT(" RendererManager ", " Event class not found" +
                                                   "  problem with class : " +(String)eventList[i+1]);
              }
            }
        }
        Log.getLogLocation(false).exiting(" HTMLB RendererManager : Entering the createEventDefaults function ");
    }

    
    /**
     * Walks two levels: the outer step of two picks a browser and its inner list, and the inner
     * step of two picks a component and its class name.
     */
    private static void createUIBrowserRenderer( Object[] keyBrowserValueList ) {
        Log.getLogLocation(false).entering(" HTMLB RendererManager : Entering the createUIBrowserRenderer function ");

        // During initialize the table already exists from createUIDefaults; this check keeps the
        // method from depending on that order.
        if( viewClassHash == null )
           viewClassHash = new Hashtable(50); 
        if( viewClassHash != null ) {
            for( int i = 0; i < keyBrowserValueList.length ; i+=2 ) {
                // The casts rely on strict alternation of browser and list; a misplaced entry
                // fails with ClassCastException, which is not caught and ends initialize.
                BrowserType bt = (BrowserType)keyBrowserValueList[i];
                Object renderer[] = (Object[])keyBrowserValueList[i+1]; 
                // An empty inner array, as for MSIE4, skips this loop, so nothing is registered
                // for that browser.
                for( int j = 0; j < renderer.length; j+=2) {
                try {
                    Class renderClass = Class.forName((String)renderer[j+1]);
                    // Each call replaces any earlier renderer under the same key, which is why the
                    // order of entries in uiBrowserSpecificRenderer decides which class wins for a
                    // repeated browser.
                    addRendererExt((String)renderer[j], bt, renderClass);
                  }
                 catch (ClassNotFoundException e) {
                    // Logged and skipped; getRenderer then falls back to the DEFAULT renderer for
                    // that component, or keeps an earlier browser entry if one loaded.
                    Log.getLogLocation(false).debugT(" HTMLB RendererManager ", " Browser class not found problem with class " +
                                                    (String)renderer[j+1]);
                  
                 }
               }
            }   
        }  
        Log.getLogLocation(false).exiting(" HTMLB RendererManager : Entering the createUIBrowserRenderer function ");
    }

    /**
     * Copies uiBrowserSpecificJavascript into jsIdHash through addJavascript, using the same key
     * of name plus browser string as the renderer table.
     */
    private static void createUIBrowserJavascript(Object[] keyBrowserValueList) {
          if (jsIdHash == null)
            jsIdHash = new Hashtable(50);
          // Always true after the line above. No class is loaded in this loop, so unlike the
          // renderer lists no entry can fail to resolve; only a wrong element type throws.
          if (jsIdHash != null)
            for (int i = 0; i < keyBrowserValueList.length; i+=2) {
                // The casts to BrowserType and Object[] rely on the outer list strictly
                // alternating browser and list.
                BrowserType bt = (BrowserType)keyBrowserValueList[i];
                Object renderer[] = (Object[])keyBrowserValueList[i+1]; 
                for (int j = 0; j < renderer.length; j+=2) {
                   // The script name is stored as given; getJavascriptForRendererExt later treats
                   // an empty name the same way as a missing one.
                   String javaScriptFile = (String)renderer[j+1];
                   // addJavascript creates jsIdHash if needed and replaces any earlier name for
                   // the same component and browser.
                   addJavascript((String)renderer[j], bt, javaScriptFile);
                }
            }
    }

    /**
     * Builds the four per-browser name tables from groups of five: BrowserType, style sheet,
     * controls script, dom extension script and popup script.
     */
    private static void createBrowserDefaults (Object[] keyValueList) {
        // This guard keeps a second call from resetting the tables. addBrowser checks the same
        // field, so all four tables are created before the loop, which keeps addBrowser from
        // calling initialize again.
        if (cssHash == null) {
            // The initial capacity is one slot per browser group: the shipped browserDefaults
            // holds 14 groups of five, 70 elements, and 70/5 gives 14. Hashtable grows past it if
            // more browsers are added.
            cssHash = new Hashtable(keyValueList.length/5);
            jsHash  = new Hashtable(keyValueList.length/5);
            urMapiHash  = new Hashtable(keyValueList.length/5);
            urPopupHash  = new Hashtable(keyValueList.length/5);
            // Steps by five; a list whose length is not a multiple of five would make the i+4
            // index throw on the last group. For example, the NETSCAPE_4 group maps to
            // controls_nn4.css and controls_nn4.js and to empty names for the two extension
            // scripts, which the getters return unchanged.
            for (int i = 0; i < keyValueList.length; i+=5)
               addBrowser((BrowserType)keyValueList[i], (String)keyValueList[i+1], (String)keyValueList[i+2], (String)keyValueList[i+3], (String)keyValueList[i+4]);
        }
    }
    /// start static initialiser method
    private static synchronized void initialize() {
        // The method is synchronized and re-checks the flag, so concurrent first callers wait
        // while one thread builds the tables, then return here once it has finished.
        if (initialized)
          return;
        // Adds the DEFAULT renderers for all components. Browser-specific entries use different
        // keys, so the next step does not overwrite these.
        createUIDefaults(uiDefaults);
        // Adds the browser-specific overrides from uiBrowserSpecificRenderer, through the same
        // addRendererExt path.
        createUIBrowserRenderer(uiBrowserSpecificRenderer);
        // Fills the style sheet and script names per browser, creating cssHash, jsHash, urMapiHash
        // and urPopupHash together.
        createBrowserDefaults(browserDefaults);
        // The Event Renderers are dynamically loaded here. 
        // New Browser added to the framework has to add the event renderers here
        createEventDefaults(eventBrowserSpecifics);
        // Adds the component-specific scripts to jsIdHash.
        createUIBrowserJavascript(uiBrowserSpecificJavascript);
        // Set last, after every table is filled, so the volatile write publishes them to other
        // threads; an exception from any step above leaves it false.
        initialized = true;
    }


    /**
     * To get a standard UI renderer for a specific component and a specific Browser
     * @param uiId the name of the component
     * @param browserId  based on  browser.Default, browser.IE5 ,browser.NN6,....
     * 
     */
    public static HtmlbRenderer getRenderer(String uiId, BrowserType browserId) {
		// Check if we have already initialized them first
        if (!initialized)
          initialize();
        // we have cached the corresponding renderer so let's lookup the renderer with uiId and browserid 
        Object renderClass = viewClassHash.get(uiId + browserId.toString());
        // The lookup above uses the same key form as addRendererExt; a null browserId has already
        // failed there with NullPointerException. The log shows the key and the stored object, or
        // null when nothing matches.
        Log.getLogLocation(false).debugT( "HTMLB RendererManager : ", "renderClass for ->  " + uiId + browserId.toString() + " is : " + renderClass  );
        // instanceof is false for null, so a missing key falls through to the DEFAULT lookup
        // instead of returning null early.
        if ((renderClass instanceof HtmlbRenderer)) {
           return (HtmlbRenderer)renderClass;
        }
        // otherwise fall back to the default renderer
        renderClass = viewClassHash.get(uiId + BrowserType.DEFAULT.toString());
        Log.getLogLocation(false).debugT( "HTMLB RendererManager : ", "renderClass for ->  " + uiId + BrowserType.DEFAULT.toString() + " is : " + renderClass  );
        // The second lookup uses DEFAULT. For example, getRenderer("InputField", NETSCAPE_6) finds
        // no nn6 entry and returns the ie5 HTMLBInputFieldRenderer registered from uiDefaults.
        if( renderClass instanceof HtmlbRenderer) {
           return (HtmlbRenderer)renderClass;
        }
        // Reached when neither the browser nor DEFAULT has a renderer, such as for an unknown
        // component name or a DEFAULT class that failed to load; callers must handle null.
        return null;
    }

    /**
     * returns the name of the corresponding style sheet in the
     * specific mime path for the specific browser.
     * 
     * @param browserId the browser type
     * 
     */
    public static String getCssFileName(BrowserType browserId) {
      // Runs initialize only while cssHash is missing; the lookup returns null for a browser type
      // that was never listed in browserDefaults or passed to addBrowser.
      if (cssHash == null)
        initialize();
      // The null check comes after initialize, so a null argument still causes initialization
      // before the IllegalArgumentException; without the check, Hashtable.get would throw
      // NullPointerException.
      if (browserId != null)
        return (String)cssHash.get(browserId);
      else  {
            throw new IllegalArgumentException( "RendererManager.getCssFileName: BrowserType must not be null" );
      }
    }

    /**
     * returns the javascript library for the given BrowserType
     * 
     * @param browserId the browser type
     */
    public static String getJavascriptFileName(BrowserType browserId)
    {
        // Same pattern as getCssFileName, reading jsHash; for MSIE55, for example, it returns
        // controls_ie5.js, a name several MSIE entries share.
        if( jsHash == null )
            initialize();
        if( browserId != null )
            return (String) jsHash.get(browserId);
        else
            throw new IllegalArgumentException("RendererManager.getJavascriptFileName: BrowserType must not be null");
    }

/**
 * returns the javascript library dom extensions for the given BrowserType
 * 
 * @param browserId the browser type
 * @return name of the javascript file with the javascript dom extensions
 */
    public static String getUrMapiJavascriptFileName(BrowserType browserId)
    {
        // Reads urMapiHash: NETSCAPE_4 and MSIE4 map to an empty name, which is returned as is,
        // while a browser missing from the table gives null.
        if (urMapiHash == null)
            initialize();
        if (browserId != null)
            return (String) urMapiHash.get(browserId);
        else
            throw new IllegalArgumentException("RendererManager.getUrMapiJavascriptFileName: BrowserType must not be null");
    }

  /**
   * returns the javascript library popup dom extensions for the given BrowserType
   * 
   * @param browserId the browser type
   * @return name of the javascript file with the javascript popup dom extensions
   */
    public static String getUrPopupJavascriptFileName(BrowserType browserId) {
        // Reads urPopupHash: MOBILE_VOICE and the other browsers without a popup script map to an
        // empty name rather than null.
        if (urPopupHash == null)
            initialize();
        if (browserId != null)
            return (String) urPopupHash.get(browserId);
        else
            throw new IllegalArgumentException("RendererManager.getUrPopupJavascriptFileName: BrowserType must not be null");
    }

    /**
     * gets the path to the mime directory
     * return path to mime directory
     */
     public static String getDefaultMimePath(){
        // Returns the current class-wide value: initially /htmlb/mimes/common/, or whatever
        // setDefaultMimePath last stored.
        return defaultMimePath;
    }

    /**
     * gets the path to the default stylesheet
     * @return path to style sheet.
     */
     public static String getDefaultStylePath(){
        // Returns the current style path: initially /htmlb/mimes/ur/, or the last value given to
        // setDefaultStylePath.
        return defaultStylePath;
    }

    /**
     * gets the path to the default javascript files
     * 
     */
    public static String getDefaultJavascriptPath()
    {
        // Returns the current script path: initially /htmlb/jslib/, or the last value given to
        // setDefaultJavascriptPath.
        return defaultJSPath;
    }

    /**
     * sets the path for the mime directory
     * @param mimePath the path to the mime directory
     * 
     */
     public static void setDefaultMimePath(String mimePath)
     {
         // No validation: null, or a path without a trailing slash, is stored as given and
         // returned by every later getDefaultMimePath call.
         defaultMimePath = mimePath;
        }

    /**
     * sets the path for the Stylesheet
     * @param stylePath the path to the stylesheets
     * 
     */
public static void setDefaultStylePath(String stylePath){
        // Stored without checks and seen by every later getDefaultStylePath call.
        defaultStylePath=stylePath;
}


    /**
     * sets the path to the default javascript files
     * @param jsPath the path to the javascript files
     */
    public static void setDefaultJavascriptPath(String jsPath)
    {
        // Stored without checks and seen by every later getDefaultJavascriptPath call.
        defaultJSPath = jsPath;
    }

    /**
     * Created when the class is initialized and shared by every browser that has no event renderer
     * of its own; getEventRendererExt returns it for those.
     */
    static IEventRenderer defaultEventRenderer = new DefaultEventRenderer();

    /**
     * Used internally. It might also be useful for someone who want to overwrite 
     * standard event renderers for some reason.
     * 
     * @param browser The BrowserType
     * @param rendererClass The Event Renderer class
     */
    public static void addEventRenderer(BrowserType browser,
                                            Class rendererClass)
    {
        // Created lazily here rather than in initialize; createEventDefaults uses this table being
        // null to decide whether to load its event renderers.
        if(eventHash == null) {
            eventHash = new Hashtable();
        }
        IEventRenderer myInstance = null;
        try {
            // One instance per browser is stored and shared. A class that is not an IEventRenderer
            // throws ClassCastException, which is not caught here.
            myInstance = (IEventRenderer)rendererClass.newInstance();
            // Replaces any renderer already stored for this browser, so a later call overrides one
            // loaded from eventBrowserSpecifics.
            eventHash.put(browser, myInstance);
        }
        catch( InstantiationException e ) {
        // Unlike addRendererExt, a failure here is only logged and nothing is stored, so the
        // browser keeps its previous renderer or the default.
        Log.getLogLocation(false).debugT( "RendererManager", "Could not get EventRenderer : "+ rendererClass.getName());
        }
        catch( IllegalAccessException e )  {
        Log.getLogLocation(false).debugT("RendererManager","Could not get EventRenderer : "+ rendererClass.getName());
        }
    }

    /**
     * 
     * 
     * @param browser the browser type
     * 
     */
    public static IEventRenderer getEventRenderer(com.torberel.htmlb.enum_.BrowserType browser)
    {
        // Converts the other BrowserType type with getEnumExt, as addRenderer does; a null browser
        // throws NullPointerException.
        return getEventRendererExt(browser.getEnumExt());
    }
    public static IEventRenderer getEventRendererExt(BrowserType browser)
    {
        // Does not call initialize, so until something has created eventHash every browser gets
        // defaultEventRenderer. After initialize, MOBILE_WML gets the renderer loaded from
        // eventBrowserSpecifics if its class loaded.
        if( eventHash != null )
        {
            IEventRenderer result = (IEventRenderer) eventHash.get(browser);
            // A browser without an entry gets the default below; once eventHash exists, a null
            // browser makes Hashtable.get throw NullPointerException.
            if( result != null )
                return result;
        }
        return defaultEventRenderer;
    }

  /**
   * Gets the unique browser abbreviation for the mime separation.
   * 
   * @param type the browser type
   * @return the browser abbreviation.
   * 
   */
    public static String getBrowserAbbreviation(com.torberel.htmlb.enum_.BrowserType type) {
            // Converts with getEnumExt first; a null type throws NullPointerException here, before
            // the identity checks run.
            return getBrowserAbbreviationExt(type.getEnumExt());
    }
    /**
     * Compares with ==, so a match needs one of the BrowserType constants themselves; each matched
     * type returns at once.
     */
    public static String getBrowserAbbreviationExt(BrowserType type) {
        // DEFAULT shares the ie5 abbreviation with MSIE5 and MSIE55.
        if (type == BrowserType.DEFAULT)
            return "ie5";
        // Mac and plain Netscape 6 share nn6, while NETSCAPE_7 gets its own nn7.
        if (type == BrowserType.MAC_NETSCAPE_6)
            return "nn6";
        if (type == BrowserType.NETSCAPE_6)
            return "nn6";
                if (type == BrowserType.NETSCAPE_7)
                    return "nn7";
            if (type == BrowserType.MSIE5)
            return "ie5";
                if (type == BrowserType.MSIE55)
                    return "ie5"; 
                if (type == BrowserType.MSIE6)
                    return "ie6";
                if (type == BrowserType.SAFARI)
                    return "sf3";  
                if (type == BrowserType.STANDARDS)
               return "standards";    
        // Every type not matched above, such as NETSCAPE_4, MSIE4 and the mobile types, falls back
        // to ie6; a null type also lands here, because the == comparisons do not throw.
        return "ie6";
    }

/**
 * Used internally. Adds the relation between component and the specific javascript.
 * @param componentID the name of the component which needs a javascript file
 * @param bt the BrowserType
 * @param jsFile the name of the javascript file for such a component
 */

public static void addJavascript(String componentID,
                                     BrowserType bt,
                                    String jsFile)
    {
          // Created here when addJavascript runs before initialize; unlike addRendererExt, this
          // method never triggers initialize.
          if (jsIdHash == null) {
            jsIdHash = new Hashtable(50);
          }
        // Same key form as the renderer table: for example, "HtmlEdit" plus the string of SAFARI
        // maps to editor_sf3.js after initialize.
        String key = componentID + bt.toString();
        // Replaces any earlier script under the same key; a null jsFile makes Hashtable throw
        // NullPointerException.
        jsIdHash.put( key, jsFile );
    }

/**
 * Used internally.  Used to retrieve the javascript for given component and browser combination.
 * This is important, because there that might be a special script for some components ie. for
 * HtmlEdit canvas control.
 * @param uiId component id
 * @param browserId browser
 * @return name of javascript file
 */

    public static String getJavascriptForRenderer(String uiId, com.torberel.htmlb.enum_.BrowserType browserId) {
          // Adapter that converts the other BrowserType type with getEnumExt; a null browserId
          // throws NullPointerException.
          return getJavascriptForRendererExt(uiId, browserId.getEnumExt());
    }

    public static String getJavascriptForRendererExt(String uiId, BrowserType browserId) {
      // Guarded on jsIdHash alone, so initialize runs only while that table is missing.
      if( jsIdHash == null )
         initialize();
       // No DEFAULT fallback: a component without an entry for this exact browser gets null. For
       // example, DragSource with MSIE5 gives null, while with MSIE55 it gives dnd_ie5.js.
       String fileName = (String)jsIdHash.get(uiId + browserId.toString());  
        // Missing and empty names both give null, so callers need only one check.
        if( fileName != null && fileName.length() > 0) {
             return fileName;  
        }
        return null;
    }

}
