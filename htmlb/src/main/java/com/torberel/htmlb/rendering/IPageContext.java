/*
 * Per-render context through which renderers read request parameters and file parameters, write
 * markup, look up components by id and reach the current document and form. Output goes through
 * write, writeEncoded and the Writer the context holds. It also carries the locale and resource
 * bundles, the script, style and MIME paths, the Section 508 and getIsRTL flags, browser and
 * client details, and keyed attributes.
 */
package com.torberel.htmlb.rendering;

import com.sap.mobile.clientinfo.ClientInfo;
import com.sap.tc.logging.Location;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enum_.BrowserType;
import com.torberel.htmlb.enum_.TrayDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.type.AbstractDataType;

import java.io.Writer;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

public interface IPageContext {
    /**
     * Key names sharing the htmlb. prefix, one each for the script, MIME and style paths, the
     * action URL, Section 508, domain relaxation, tray design and locale settings.
     */
    static public final String HTMLB_JSPATH = "htmlb.jsPath";
    static public final String HTMLB_MIMEPATH = "htmlb.mimePath";
    static public final String HTMLB_SEC508 = "htmlb.section508";
    static public final String HTMLB_ACTIONURL = "htmlb.actionUrl";
    static public final String HTMLB_STYLEPATH = "htmlb.stylePath";
    static public final String HTMLB_RELAXDOMAIN = "htmlb.relaxDomain";
    static public final String HTMLB_TRAYDESIGN = "htmlb.traydesign";
    static public final String HTMLB_LOCALE = "htmlb.locale";

    public Event getCurrentEvent();

    public Enumeration getParameterNames();

    public String getParameter(String name);

    public String[] getParameterValues(String name);

    public boolean isSingleValueParameter(String name);

    public boolean isFileParam(String name);

    public IFileParam getFileParam(String name);

    public String getActionUrl();

    public void setActionUrl(String actionUrl);

    public String getMimePath();

    public void setStylePath(String stylePath);

    public String getStylePath();

    public void setMimePath(String mimePath);

    public String getJavascriptPath();

    public void setJavascriptPath(String jsPath);

    public Object getRequest();

    public void setRequest(Object request);

    public Object getResponse();

    public void setResponse(Object response);

    public BrowserType getBrowserId();

    /**
     * EventValidationRenderer resolves validator scripts and error texts with this locale.
     */
    public Locale getLocale();

    public Enumeration getLocales();

    public Writer getWriter();

    public void setWriter(Writer writer);

    public void write(String string);

    /**
     * The tree and validation renderers pass tooltips and optionally encoded node text through
     * writeEncoded, and markup through write.
     */
    public void writeEncoded(String string);

    /**
     * The int overload writes a number, as the tree renderer does for a node's left margin.
     */
    public void write(int integer);

    public void render();

    public void render(Component c);

    /**
     * The selector picks a part of the component; DefaultTreeRenderer treats 0 as its opening and
     * 1 as its closing markup.
     */
    public void render(Component c, int selector);

    public void renderJavascriptInterface(Component c, String instanceName);

    public String getJavascriptUrl();

    public String getStylesheetUrl();

    public boolean requiresSection508Rendering();

    public void setSection508Rendering(boolean sec508);

    public Document createDocument(String sTitle);

    public Form createFormDocument(String sTitle);

    public Form createForm();

    public void setFormDefaults(Form form);

    // used by component renderers
    public String getParamIdForComponent(Component c);

    /**
     * Overload taking a component id string instead of the component itself.
     */
    public String getParamIdForComponent(String compid);

    public void startDocument();

    public void startDocumentHead(String title);

    public void writeHeadIncludes();

    public void endDocumentHead();

    public void startDocumentBody();

    public void endDocumentBody();

    public void endDocument();

    /**
     * Hover menus that need no form are registered on the document.
     */
    public Document getDocument();

    /**
     * getCurrentFormId is written into client event wrappers as htmlb_formid; getCurrentForm
     * collects form-end JavaScript and the hover menus that require a form.
     */
    public String getCurrentFormId();

    public Form getCurrentForm();

    public Form getOldForm();

    public Component getComponentForId(String id);

    /**
     * Table lookups add a table id and a row index to the parameter id.
     */
    public Component getTableComponentForId(String paramId, String tabelId, int rowId);

    public String getParameterForId(String paramId);

    public String[] getParameterValuesForId(String paramId);

    public AbstractDataType getDataForComponentId(String paramID);

    public AbstractDataType getDataForComponentId(String tabelId, String paramID, int rowId);

    public void setCurrentForm(Form form);

    public void push(Container container);

    public void pop();

    // clean resources after rendering
    public void cleanUp();

    public void setAttribute(String key, Object value);

    public Object getAttribute(String key);

    public ResourceBundle getResourceBundle(String bundleName, Locale defLocale);

    public String getComponentIdForLabel(String idLabel);

    public void setMessageBarAtBodyEnd(boolean dmbound);

    public ClientInfo getClientInfo();

    public MobileWmlCard getHiddenCard();

    public void setClassLoader(ClassLoader cl);

    public ClassLoader getClassLoader();

    public void setDomainRelaxation(boolean b);

    public boolean getDomainRelaxation();

    public HashMap getParamList();

    public void setUsingSession(boolean b);

    public boolean isUsingSession();

    public void storeParametersInSession(String paramString);

    public Object getParent();

    public void setParent(Object p);

    public void rebuildComponents();

    public Component[] getComponents();

    public TrayDesign getTrayDesign();

    public void setTrayDesign(TrayDesign trayDesign);

    public boolean getIs508();

    public boolean getIsRTL();

    public String getDevice();

    public String getSpaceGif();

    public void registerStylesheet(String key);

    public Location getLogLocation();

    public String getUserAgentName();

    public float getUserAgentVersion();

    public com.torberel.htmlb.enums.BrowserType getBrowserIdExt();

    public boolean getIsDesigntime();

    public void addPerfCounter(String line);

    public void writeHeadBegin(String text);

    public String getPortalMode();
}
