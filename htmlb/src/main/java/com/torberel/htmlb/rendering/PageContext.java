/*
 * Holds the per-request state for rendering a page of server-side components. In init it reads the
 * servlet request once to pick a browser type, theme paths, locale, right-to-left mode,
 * accessibility and tray settings. It then serves request parameters to components, parsing
 * multipart bodies lazily into a table of string arrays and uploaded temp files. Submitted values
 * are rebuilt as components from the previously rendered form named in the request, cached per
 * element id. Output goes through an inner writer that keeps head-start, head-include and body
 * text in separate buffers and emits them in that order on flush. The markup written by
 * startDocument, startDocumentHead, writeHeadIncludes, endDocumentHead, startDocumentBody,
 * endDocumentBody and endDocument only forms a page when they are called in that order.
 */
package com.torberel.htmlb.rendering;

import com.sap.mobile.clientinfo.ClientInfo;
import com.sap.mobile.clientinfo.ClientInfoFactory;
import com.sap.tc.logging.Location;
import com.torberel.htmlb.AbstractCompositeComponent;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.IUserDataComponent;
import com.torberel.htmlb.Includes;
import com.torberel.htmlb.VersionInfo;
import com.torberel.htmlb.enums.BrowserType;
import com.torberel.htmlb.enums.ResourceType;
import com.torberel.htmlb.enums.TrayDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.EventManager;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.mmparser.AbstractPart;
import com.torberel.htmlb.mmparser.FilePart;
import com.torberel.htmlb.mmparser.MimeMultipartParser;
import com.torberel.htmlb.mmparser.ParamPart;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.type.DataBoolean;
import com.torberel.htmlb.util.HtmlbPropertiesReader;
import com.torberel.htmlb.util.Log;
import com.torberel.portal.prt.runtime.PortalRuntime;
import com.torberel.portal.useragent.IRenderingService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Stack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Implements both the page-context interface and the rendering system interface, so the same
 * object is handed to renderers and to components. One instance is built from one request and
 * response pair, and its caches, buffers and form state are all filled from that pair.
 */
public class PageContext
  implements IPageContext, com.torberel.htmlb.unifiedrendering.controlinterface.ISystem
{
  /**
   * Base URLs for resource links. Each is later joined directly with a file name, as getSpaceGif
   * appends "1x1.gif", so a path must end with its separator to give a valid URL.
   */
  String mimePath;
  String stylePath;
  String javascriptPath;
  String actionUrl;

  HttpServletRequest httpServletRequest;
  HttpServletResponse httpServletResponse;
  PrintWriter out;
  /**
   * Set by detectUserAgent during init, where every branch assigns a value; setResponse,
   * getParameter and the renderer lookups all read it.
   */
  BrowserType browserId;
  /**
   * Cached event. Null means the request was not checked yet or event creation failed, and
   * getCurrentEvent then parses the event parameters again.
   */
  Event currentEvent;
  String documentId;
  String portalMode;
  /**
   * Document mode taken from the portal rendering service, either "Edge" or "EmulateIE8"; stays
   * null when the service gives no usable mode.
   */
  String standardsModeString = null;
  private static final Location logger = Location.getLocation(PageContext.class);

  protected Document document;

  /**
   * True when the content type starts with multipart/form-data; then every parameter lookup reads
   * parametersMultiPart instead of the servlet request.
   */
  boolean isMultiPartMime;
  boolean requires508Rendering;
  /**
   * Null until initMultiPartMime first runs; afterwards maps each part name to a String[] of its
   * values or to an IFileParam for an uploaded file.
   */
  protected Hashtable parametersMultiPart;
  /**
   * Created only when the Accept header selects MOBILE_WML.
   */
  protected MobileWmlCard hiddenCard;
  /**
   * Form being rendered in this response; getParamIdForComponent builds parameter ids from it.
   */
  Form currentForm;
  /**
   * Form rebuilt from the htmlbevt_frm parameter and its encoded element data, mapping element ids
   * to the parameter names the previous page used. Null until checkFormElements finds that
   * parameter.
   */
  Form oldSubmittedForm;
  /**
   * Starts on; startDocument writes the document.domain script only while this is true.
   */
  boolean relaxDomain = true;

  private static final String UTF8_PROPERTY = "htmlb.useUTF8";
  /**
   * Set to true in init before setResponse reads it, so the response gets a utf-8 charset and
   * attemptUTF8Encoding re-decodes values; subclasses can change it through setUTF8Encoding.
   */
  private boolean cvUseUTF8Encoding;
  private boolean messageBarAtBodyEnd = false;

  private ClassLoader classLoader;
  private Locale locale;
  /**
   * Fresh map put into the session by storeParametersInSession and handed out by getParamList.
   */
  protected HashMap newParamList = null;
  /**
   * Map read back from the session under the htmlb_sid value; getParameter falls back to it for
   * names the request lacks.
   */
  protected HashMap oldParamList = null;
  private boolean useSession = false;
  /**
   * Set in init when htmlb_sid names no stored list or an empty one; while set, getParameter
   * returns null for every name.
   */
  private boolean invalidSession = false;
  /**
   * Read once per instance; when the htmlb.testMode system property exists, parameter ids go
   * through magleID.
   */
  private boolean testMode = System.getProperty("htmlb.testMode") != null;
  private Object parent = null;
  /**
   * Cache of components rebuilt from the submitted form, keyed by element id, so getComponentForId
   * initializes each element once per request.
   */
  private HashMap components = new HashMap();
  /**
   * Result of rebuildComponents; stays null until it runs against a submitted form with registered
   * elements.
   */
  private Component[] comps = null;
  private TrayDesign trayDesign = null;
  private boolean hasContentPadding = true;

  private boolean debug = false;
  /**
   * Stylesheet keys registered during rendering; endDocument adds "ur" and turns each key into a
   * CSS link.
   */
  transient HashSet styleSheets = new HashSet();
  private boolean rtl = false;
  private boolean advancedAlignment = false;
  /**
   * Timing lines collected only in debug mode; render() puts them before its own pre-render
   * timing.
   */
  private HashSet perfCounter = null;

  /**
   * Created on the first getParameter call for a MOBILE_HTML browser; from then on it answers
   * every parameter lookup for that browser.
   */
  MobileEventInterceptor eventInterceptor = null;
  private ClientInfo clientInfo;

  /**
   * Holds triples pushed by push: the previous writer, the container and the capture buffer, with
   * the buffer on top.
   */
  Stack myStack = new Stack();
  /**
   * Renderer cache keyed by UI id only; the browser type is not part of the key, so an entry
   * reflects the browser type in effect at its first lookup.
   */
  private HashMap rendererMap = new HashMap(20);

  public String getPortalMode()
  {
    return this.portalMode;
  }

  public void setPortalMode(String portalMode)
  {
    this.portalMode = portalMode;
  }

  /**
   * All setup happens in init, which subclasses can override; request and response must be servlet
   * objects or the casts fail.
   */
  public PageContext(Object request, Object response)
  {
    init(request, response);
  }

  /**
   * Order matters here: the portal document mode is read before detectUserAgent, which falls back
   * on it; the browser type is known before setResponse picks the content type; and rtl is
   * computed before setMimePath and setStylePath, which rewrite paths only in right-to-left mode.
   */
  protected void init(Object request, Object response)
  {
    this.httpServletRequest = ((HttpServletRequest)request);

    // Client info is optional: any failure leaves it null, and the WML no-cache check in
    // detectUserAgent guards for that.
    try {
      ClientInfoFactory factory = ClientInfoFactory.newInstance();
      this.clientInfo = factory.newClientInfo();
      this.clientInfo.load(this.httpServletRequest);
    } catch (Exception e) {
      this.clientInfo = null;
      Log.getLogLocation(false).debugT("PageContext", "Could not initialize ClientInfo: " + e.getMessage());
    }

    // Must be set before setResponse so the content type carries the utf-8 charset.
    this.cvUseUTF8Encoding = true;

    getPortalDocumentMode(this.httpServletRequest);
    detectUserAgent(this.httpServletRequest);
    setResponse(response);

    // Multipart is decided from the content type prefix alone; the body itself is parsed only on
    // the first parameter lookup.
    String contentType = this.httpServletRequest.getContentType();
  this.isMultiPartMime = ((contentType != null) && (contentType.startsWith("multipart/form-data")));

    // queryRTL calls getLocale, which falls back to the request locale; a locale stored as request
    // attribute then replaces it, and setLocale recomputes rtl.
    this.rtl = queryRTL();
    Locale tmpLocale = (Locale)this.httpServletRequest.getAttribute("htmlb.locale");
    if (tmpLocale != null) {
      setLocale(tmpLocale);
    }

    DataBoolean db = null;
    String sec508;
    String jsPath;
    String mimePath;
    String actionUrl;
    String stylePath;
    String relaxDomain;
    String themeName = null;
        
    
    // getting the value from property
	try 
	{
		// The property file gives the first theme name; a read failure is logged and leaves the
		// name null.
		themeName = (String) HtmlbPropertiesReader.getInstance().getHtmlb_properties().get("sap-theme");
    	Log.getLogLocation(false).debugT("PageContext, init(), Theme received from HTMLB properties from NWA " + themeName);
	} catch (Exception e) {
    	Log.getLogLocation(false).debugT("PageContext, init(), Problem reading theme property from NWA " + e.getMessage());
	}

	// getting the theme value from sap_theme parm from portal 
	String themeurl = getHttpServletRequest().getParameter("sap_theme");
  	Log.getLogLocation(false).debugT("PageContext, init(), Theme received from sap_theme parameter from Portal " + themeurl);
	
  	// The theme request parameter replaces the property value whenever it is present, even if it
  	// matches neither special theme name.
  	if (themeurl != null)
  	{
  		themeName = themeurl;
  	}

    // Names compare ignoring case; any other non-null name gets the tradeshow paths, and only a
    // missing name gets the default paths. Both setters already apply the right-to-left rewrite.
    if (themeName != null)
    {
      if (themeName.equalsIgnoreCase("sap_tradeshow_plus"))
      {
        setMimePath(RendererManager.getTradeshowplusMimePath());
        setStylePath(RendererManager.getTradeshowplusStylePath());
      } else if (themeName.equalsIgnoreCase("sap_hcb"))
      {
        setMimePath(RendererManager.getHcbMimePath());
        setStylePath(RendererManager.getHcbStylePath());
      } else
      {
        setMimePath(RendererManager.getTradeshowMimePath());
        setStylePath(RendererManager.getTradeshowStylePath());
      }
    }
    else
    {
      setMimePath(RendererManager.getDefaultMimePath());
      setStylePath(RendererManager.getDefaultStylePath());
    }
    // The script path does not depend on the theme.
    setJavascriptPath(RendererManager.getDefaultJavascriptPath());

    // Accessibility rendering: the system property gives the default, a non-empty request
    // attribute replaces it, and the accessibility request parameter can only switch it on, never
    // off.
    db = new DataBoolean(System.getProperty("htmlb.section508"));
    setSection508Rendering(db.getValue());

    sec508 = (String)this.httpServletRequest.getAttribute("htmlb.section508");
    if ((sec508 != null) && (sec508.length() > 0)) {
      db = new DataBoolean(sec508);
      setSection508Rendering(db.getValue());
    }
    if ((!getIs508()) && (this.httpServletRequest.getParameter("sap-accessibility") != null)) {
      setSection508Rendering(true);
    }

    // Request attributes override the theme-derived and default paths; empty strings are ignored
    // so they cannot blank a path, and setMimePath and setStylePath still apply the right-to-left
    // rewrite.
    jsPath = (String)this.httpServletRequest.getAttribute("htmlb.jsPath");
    if ((jsPath != null) && (jsPath.length() > 0)) {
      setJavascriptPath(jsPath);
    }
    mimePath = (String)this.httpServletRequest.getAttribute("htmlb.mimePath");
    if ((mimePath != null) && (mimePath.length() > 0)) {
      setMimePath(mimePath);
    }
    actionUrl = (String)this.httpServletRequest.getAttribute("htmlb.actionUrl");
    if ((actionUrl != null) && (actionUrl.length() > 0)) {
      setActionUrl(actionUrl);
    }
    stylePath = (String)this.httpServletRequest.getAttribute("htmlb.stylePath");
    if ((stylePath != null) && (stylePath.length() > 0)) {
      setStylePath(stylePath);
    }
    // Any non-empty attribute value switches relaxation on; the value itself is not parsed.
    relaxDomain = (String)this.httpServletRequest.getAttribute("htmlb.relaxDomain");
    if ((relaxDomain != null) && (relaxDomain.length() > 0)) {
      setDomainRelaxation(true);
    }

    // These attributes must hold TrayDesign and Boolean objects; any other type makes the casts
    // throw.
    TrayDesign trayDesign = (TrayDesign)this.httpServletRequest.getAttribute("htmlb.traydesign");
    if (trayDesign != null) {
      setTrayDesignExt(trayDesign);
    }
    Boolean pHasContentPadding = (Boolean)this.httpServletRequest.getAttribute("htmlb.hasContentPadding");
    if (pHasContentPadding != null) {
      setHasContentPadding(pHasContentPadding.booleanValue());
    }
    // A non-empty htmlb_sid asks for the list that storeParametersInSession saved under that key.
    // This lookup runs before invalidSession can be set, so it still sees the request value.
    String sid = getParameter("htmlb_sid");
    if ((sid != null) && (sid.length() > 0)) {
      readOldParamList(sid);
      if ((this.oldParamList == null) || (this.oldParamList.size() == 0))
        this.invalidSession = true;
    }
    // Read last, so multipart parsing triggered by the htmlb_sid lookup above is never timed.
    this.debug = (System.getProperty("htmlb.debug") != null);
  }

  /**
   * Returns the cached component if present; otherwise the submitted form maps the element id to
   * its full parameter name and class id, and Component.initializeFromId builds it from the
   * request. Returns null without a submitted form or when the form does not know the id; such
   * misses are not cached and are looked up again on the next call.
   */
  public Component getComponentForId(String elementId)
  {
    Component comp = null;

    comp = (Component)this.components.get(elementId);
    if (comp == null) {
      if (this.oldSubmittedForm == null) {
        checkFormElements();
      }
      if (this.oldSubmittedForm != null) {
        String paramName = this.oldSubmittedForm.getFullIdForComponent(elementId);
        // Mangled the same way getParamIdForComponent(String) builds names in test mode.
        if (this.testMode) {
          paramName = magleID(paramName);
        }
        if (paramName != null) {
          String shortId = this.oldSubmittedForm.getClassIdForComponent(elementId);
          comp = Component.initializeFromId(elementId, shortId, this, paramName);
          this.components.put(elementId, comp);
        }
      }
    }
    return comp;
  }

  /**
   * Finds a table cell by table id, element id and row; unlike getComponentForId the result is not
   * cached and no test-mode mangling is applied.
   */
  public Component getTableComponentForId(String tableId, String elementId, int row)
  {
    if (this.oldSubmittedForm == null) {
      checkFormElements();
    }
    if (this.oldSubmittedForm != null) {
      String paramName = this.oldSubmittedForm.getFullIdForComponent(tableId, elementId, row);
      if (paramName != null) {
        String shortId = this.oldSubmittedForm.getClassIdForComponent(tableId, elementId);
        return Component.initializeFromId(elementId, shortId, this, paramName);
      }
    }
    return null;
  }

  /**
   * Only the first submitted value is returned, or null when there is none.
   */
  public String getParameterForId(String elementId)
  {
    String[] values = getParameterValuesForId(elementId);

    if ((values != null) && (values.length > 0)) {
      return values[0];
    }
    return null;
  }

  /**
   * Translates the element id into the submitted parameter name through the old form, then reads
   * every value through getParameterValues, so the invalid-session flag and the session fallback
   * do not apply.
   */
  public String[] getParameterValuesForId(String elementId)
  {
    String[] result = null;
    if (this.oldSubmittedForm == null) {
      checkFormElements();
    }
    if (this.oldSubmittedForm != null) {
      String paramName = this.oldSubmittedForm.getFullIdForComponent(elementId);
      if (paramName != null) {
        result = getParameterValues(paramName);
      }
    }
    return result;
  }

  /**
   * Null when the component cannot be rebuilt or does not implement IUserDataComponent.
   */
  public AbstractDataType getDataForComponentId(String elementId)
  {
    Component c = getComponentForId(elementId);
    if ((c != null) && ((c instanceof IUserDataComponent))) {
      return ((IUserDataComponent)c).getValueAsDataType();
    }
    return null;
  }

  public AbstractDataType getDataForComponentId(String tableId, String elementId, int row)
  {
    Component c = getTableComponentForId(tableId, elementId, row);
    if ((c != null) && ((c instanceof IUserDataComponent))) {
      return ((IUserDataComponent)c).getValueAsDataType();
    }
    return null;
  }

  /**
   * Deletes the temp files written for uploads. Enumerating through getParameterNames triggers
   * multipart parsing if it has not run yet; non-multipart requests have no file parameters, so
   * nothing is deleted.
   */
  public void cleanUp()
  {
    Enumeration enumParams = getParameterNames();
    while (enumParams.hasMoreElements()) {
      String key = (String)enumParams.nextElement();
      if (isFileParam(key)) {
        IFileParam fp = getFileParam(key);
        File file = fp.getFile();
        if (file != null)
          file.delete();
      }
    }
  }

  /**
   * Builds the current event from the htmlbevt_* parameters; without htmlbevt_ty nothing changes.
   */
  protected void checkForCurrentEvent()
  {
    String eventType = getParameter("htmlbevt_ty");
    Log.getLogLocation(false).debugT("PageContext", "htmlbevt_ty value is  " + eventType);
    if (eventType != null)
    {
      // Decoding the submitted form first means it is ready when EventManager.createEvent runs.
      getOldForm();
      String componentName = getParameter("htmlbevt_oid");
      Log.getLogLocation(false).debugT("PageContext", "componentName  value is  " + componentName);
      String eventId = getParameter("htmlbevt_id");
      Log.getLogLocation(false).debugT("PageContext", "eventId value is  " + eventId);
      int paramCount = 0;
      // A missing or non-numeric htmlbevt_cnt makes parseInt throw, leaving the count at 0 and
      // params null.
      try {
        paramCount = Integer.parseInt(getParameter("htmlbevt_cnt"));
        Log.getLogLocation(false).debugT("PageContext", "ParamCount value is  " + paramCount);
      } catch (NumberFormatException e) {
        Log.getLogLocation(false).debugT("PageContext", "checkForCurrentEvent");
      }

      String[] params = null;
      // At most nine parameters are read: a count of 12 reads htmlbevt_par1 through htmlbevt_par9.
      if (paramCount > 9)
        paramCount = 9;
      if (paramCount != 0) {
        params = new String[paramCount];
        for (int i = 0; i < paramCount; i++)
          params[i] = getParameter(new StringBuffer().append("htmlbevt_par").append(Integer.toString(i + 1)).toString());
      }
      // If event creation fails the event stays null, so the next getCurrentEvent call repeats the
      // whole parse.
      try
      {
        Log.getLogLocation(false).debugT("PageContext", "Setting Event with eventType :" + eventType + "  eventId :" + eventId + "  componentName : " + componentName);

        setCurrentEvent(EventManager.createEvent(this, eventType, eventId, 
          componentName, params));
      }
      catch (Exception e) {
        Log.getLogLocation(false).debugT("PageContext", "setCurrentEvent failed");
      }
    }
  }

  /**
   * Without htmlbevt_frm the field stays null, so each later caller checks the request again. The
   * encoded element list comes from the renderer for the form's UI and this browser, and only an
   * IFormRenderer can supply it; with any other renderer the form is left without decoded
   * elements.
   */
  protected void checkFormElements()
  {
    String formId = getParameter("htmlbevt_frm");
    Log.getLogLocation(false).debugT("PageContext", "formId is  : " + formId);
    if (formId != null) {
      this.oldSubmittedForm = new Form(formId);
      HtmlbRenderer renderer = RendererManager.getRenderer(this.oldSubmittedForm.getUI(), this.browserId);
      if ((renderer instanceof IFormRenderer)) {
        String encodedData = ((IFormRenderer)renderer).getEncodedElements(this);
        this.oldSubmittedForm.decodeFormElements(encodedData);
      }
    }
  }

  /**
   * Picks the browser type from the User-Agent header and a document mode. The mode starts from
   * the property file, is replaced by the portal mode when getPortalDocumentMode set one, and then
   * by a non-empty request parameter; with none of these the existing fallback applies. Only the
   * exact, case-sensitive value "Edge" leads to STANDARDS.
   */
  protected void detectUserAgent(HttpServletRequest httpServletRequest)
  {
	  	String standardsprop = null;
		//getting the value from property
		Log.getLogLocation(false).debugT("PageContext, init(), Reading HTMLB properties from NWA");
	  	try{
	  		standardsprop = (String) HtmlbPropertiesReader.getInstance().getHtmlb_properties().get("sap-ie");
	  		Log.getLogLocation(false).debugT("PageContext, 1: Read sap-ie from NWA :" + standardsprop);
	  		Log.getLogLocation(false).debugT("PageContext, init(), Successfully read HTMLB properties from NWA");
	  	}
	  	catch(Exception e)
		{
	  		Log.getLogLocation(false).debugT("PageContext, 1: Exception in reading props file "+ e.getMessage());
		}
		//get the portal mode received
		String portalMode = getPortalMode();
		if( portalMode != null)
		{
			standardsprop = portalMode;
			Log.getLogLocation(false).debugT("PageContext, 2: Portal Document Mode received at HTMLB is : " + standardsprop);
		}
		else
		{
			Log.getLogLocation(false).debugT("PageContext, 2: Portal Document Mode received at HTMLB is : " + portalMode);
		}
		// getting the value from URL. URL parameter has high precedence than property 
		String standardsurlparam = getHttpServletRequest().getParameter("sap-ie");
		
	  	if (standardsurlparam != null)
	  	{
	  		if (!standardsurlparam.isEmpty()){
	  			standardsprop = standardsurlparam;
	  			Log.getLogLocation(false).debugT("PageContext, 3: Value of sap-ie parameter from the request : "+ standardsprop);
	  		}else{
	  			Log.getLogLocation(false).debugT("PageContext, 3: Value of sap-ie parameter from the request received is an empty string");
	  		}
	  	}
	  	
	    if(standardsprop == null)
		{
            // Without any configured document mode HTMLB falls back to quirks mode
			standardsprop = "EmulateIE8";
			Log.getLogLocation(false).debugT("PageContext, HTMLB fall back to quirks mode ");
		}	
 
    String userAgent = httpServletRequest.getHeader("User-Agent");
    if (userAgent != null)
    {
      // Both copies are upper-cased, so every token check below compares against upper-case text.
      userAgent = userAgent.toUpperCase(Locale.ENGLISH);
      String userAgentUP = userAgent.toUpperCase(Locale.ENGLISH);
      int msie_start_pos = userAgentUP.indexOf("MSIE");

      // TRIDENT is checked before any MSIE version, so such agents are split by document mode
      // alone: "TRIDENT/7.0" with "Edge" gives STANDARDS, with "EmulateIE8" it gives MSIE6.
      if ((userAgentUP.indexOf("TRIDENT") >= 0)  /*Browsers based on Trident Engine*/
        )
      {
    	  // A check for standards mode
    	  if (standardsprop.equals("Edge") ){
    		  setBrowserIdExt(BrowserType.STANDARDS);
    	  }
    	  // Check fall back to MSIE6
    	  else 
    		  setBrowserIdExt(BrowserType.MSIE6);
    	  	}
      else if ((msie_start_pos >= 0) && (userAgent.indexOf("OPERA") < 0))
      {
        // The version text runs from "MSIE" to the next semicolon, e.g. "MSIE 9.0" from "...; MSIE
        // 9.0; WINDOWS NT...", or to the end when no semicolon follows.
        int msie_end_pos = userAgentUP.indexOf(";", msie_start_pos);
        String msie_part = (msie_end_pos >= 0) ? userAgentUP.substring(msie_start_pos, msie_end_pos) : userAgentUP.substring(msie_start_pos);
        if ((msie_part.indexOf("5.01") >= 0) ||
          (msie_part.indexOf("5.0") >= 0) || 
          (msie_part.indexOf("5.5") >= 0)) {
          // Checks run in order, so "5.01" and "5.5" land here before the later version tests.
          setBrowserIdExt(BrowserType.MSIE5);
        }
        //user agent string contains 6.0 or 7.0
        else if ((msie_part.indexOf("6.0") >= 0) || (msie_part.indexOf("7.0") >= 0))
        {
        		setBrowserIdExt(BrowserType.MSIE6);
        }
        //user agent string contains 8.0 (or) 9.0 ( or) 10.0
        else if ((msie_part.indexOf("8.0") >= 0) || (msie_part.indexOf("9.0") >= 0) || (msie_part.indexOf("10.0") >=0) )
        {     		  
        	   //A check for standards mode
        	   if (standardsprop.equals("Edge") ){
        		   // Versions 8.0, 9.0 and 10.0 follow the document mode the same way as the
        		   // TRIDENT case.
        		   setBrowserIdExt(BrowserType.STANDARDS);
        	   }
        	   // Check fall back to MSIE6 
        	   else 
        		   setBrowserIdExt(BrowserType.MSIE6);
       		 }
        
        
        else if (userAgentUP.indexOf("; WINDOWS CE") >= 0) {
          // MSIE agents with an unmatched version go to MOBILE_HTML when they name WINDOWS CE,
          // else to MSIE4.
          setBrowserIdExt(BrowserType.MOBILE_HTML);
        } else {
          setBrowserIdExt(BrowserType.MSIE4);
        }
      }
      else if (userAgent.indexOf("OPERA") >= 0) {
        // OPERA is tested before SAFARI and the MOZILLA tokens, so an agent containing several
        // tokens takes the first matching branch.
        setBrowserIdExt(BrowserType.NETSCAPE_6);
      }
      else if (userAgent.indexOf("SAFARI") >= 0) {
        setBrowserIdExt(BrowserType.SAFARI);
      }
      else if (userAgent.indexOf("NETSCAPE/7") >= 0) {
        if (userAgent.indexOf("MACINTOSH") >= 0)
          setBrowserIdExt(BrowserType.NETSCAPE_7);
        else {
          setBrowserIdExt(BrowserType.NETSCAPE_7);
        }
      }
      else if (userAgent.indexOf("MOZILLA/5.0") >= 0) {
        // MOZILLA/5.0 with FIREFOX or MACINTOSH gives NETSCAPE_7; other MOZILLA/5.0 agents get
        // NETSCAPE_6.
        if (userAgent.indexOf("FIREFOX") >= 0)
          setBrowserIdExt(BrowserType.NETSCAPE_7);
        else if (userAgent.indexOf("MACINTOSH") >= 0) {
          setBrowserIdExt(BrowserType.NETSCAPE_7);
        }
        else {
          setBrowserIdExt(BrowserType.NETSCAPE_6);
        }
      }
      else if (userAgent.indexOf("PALM") >= 0) {
        setBrowserIdExt(BrowserType.MOBILE_HTML);
      }
      else if (userAgent.indexOf("EPOC32-WTL/") >= 0) {
        setBrowserIdExt(BrowserType.MOBILE_HTML);
      }
      else if (userAgent.indexOf("MOZILLA/4.7") >= 0) {
        if (userAgent.indexOf("MACINTOSH") >= 0)
          setBrowserIdExt(BrowserType.NETSCAPE_4);
        else {
          setBrowserIdExt(BrowserType.NETSCAPE_4);
        }
      }
      else
        setBrowserIdExt(BrowserType.NETSCAPE_6);
    }
    else
    {
      // A missing header, like an unknown agent, defaults to NETSCAPE_6.
      setBrowserIdExt(BrowserType.NETSCAPE_6);
    }

    // Only the NETSCAPE_6 result can be refined by the Accept header: WML selects MOBILE_WML and
    // creates the hidden card, VXML selects MOBILE_VOICE.
    if (getBrowserIdExt().equals(BrowserType.NETSCAPE_6))
    {
      String accept = httpServletRequest.getHeader("Accept");
      if (accept != null) {
        accept = accept.toUpperCase(Locale.ENGLISH);
        if (accept.indexOf("WML") >= 0) {
          setBrowserIdExt(BrowserType.MOBILE_WML);
          // No-cache is supported only when client info loaded and its content type version
          // contains "1.3".
          boolean noCacheSupported = this.clientInfo != null && this.clientInfo.getContentTypeVersion() != null && this.clientInfo.getContentTypeVersion().indexOf("1.3") != -1;
          this.hiddenCard = new MobileWmlCard("hiddenCard", noCacheSupported);
        }
        else if (accept.indexOf("VXML") >= 0)
          setBrowserIdExt(BrowserType.MOBILE_VOICE);
      }
    }
  }

  public void setCurrentEvent(Event currentEvent)
  {
    this.currentEvent = currentEvent;
  }

  /**
   * Parses the event from the request on first use; a failed parse is retried on each call.
   */
  public Event getCurrentEvent()
  {
    if (this.currentEvent == null) {
      checkForCurrentEvent();
    }
    return this.currentEvent;
  }

  protected boolean isMultiPartMime()
  {
    return this.isMultiPartMime;
  }

  protected void setMultiPartMime(boolean multiPartMime)
  {
    this.isMultiPartMime = multiPartMime;
  }
  
  protected Hashtable getParametersMultiPart() {
    return this.parametersMultiPart;
  }

  /**
   * For multipart requests the names are the stored part names, file fields included; otherwise
   * they come from the servlet request.
   */
  public Enumeration getParameterNames()
  {
    if (this.isMultiPartMime) {
      initMultiPartMime();
      return this.parametersMultiPart.keys();
    }
    return this.httpServletRequest.getParameterNames();
  }

  /**
   * Lookup order: the invalid-session flag, then the mobile interceptor for MOBILE_HTML, then the
   * multipart table or the servlet request, then the session list. Only values from the last two
   * sources pass through attemptUTF8Encoding.
   */
  public String getParameter(String name)
  {
    String value = null;
    if (this.invalidSession) return null;

    if (getBrowserIdExt().equals(BrowserType.MOBILE_HTML)) {
      if (this.eventInterceptor == null)
        this.eventInterceptor = new MobileEventInterceptor(getHttpServletRequest());
      if (this.eventInterceptor != null) {
        return this.eventInterceptor.getParameter(name);
      }
      return null;
    }

    // A name bound to an uploaded file gives null here, since only String[] entries count;
    // getFileParam reads files.
    if (this.isMultiPartMime) {
      initMultiPartMime();
      Object param = this.parametersMultiPart.get(name);
      if ((param instanceof String[]))
        value = ((String[])param)[0];
      else
        value = null;
    }
    else {
      value = this.httpServletRequest.getParameter(name);
    }
    // Values saved in the session fill in names the current request lacks, so a request that omits
    // a field still sees its stored value.
    if ((value == null) && (this.oldParamList != null))
      value = (String)this.oldParamList.get(name);
    return attemptUTF8Encoding(value);
  }

  /**
   * Unlike getParameter, this ignores the invalid-session flag, the mobile interceptor and the
   * session parameter list. The returned array is a decoded copy.
   */
  public String[] getParameterValues(String name)
  {
    String[] values = null;
    if (this.isMultiPartMime)
    {
      initMultiPartMime();
      Object param = this.parametersMultiPart.get(name);
      values = (param instanceof String[]) ? (String[])param : null;
    }
    else {
      values = this.httpServletRequest.getParameterValues(name);
    }
    if (values != null)
    {
      values = values.clone();
      for (int i = 0; i < values.length; i++) {
        values[i] = attemptUTF8Encoding(values[i]);
      }
    }
    return values;
  }

  /**
   * Only multipart requests can carry files, so for any other request this returns false.
   */
  public boolean isFileParam(String name)
  {
    if (this.isMultiPartMime) {
      initMultiPartMime();
      Object param = this.parametersMultiPart.get(name);
      return param instanceof IFileParam;
    }
    return false;
  }

  public IFileParam getFileParam(String name)
  {
    if (this.isMultiPartMime) {
      initMultiPartMime();
      Object param = this.parametersMultiPart.get(name);
      return (param instanceof IFileParam) ? (IFileParam)param : null;
    }
    return null;
  }

  /**
   * Parses the body at most once; later calls find the table set and skip straight to the debug
   * timing. Values of a repeated field are appended in part order, so two parts named "tag"
   * holding "a" then "b" give {"a","b"}. Parts without a name are logged and skipped.
   */
  protected void initMultiPartMime()
  {
    long start = 0L;
    if (this.debug) start = System.currentTimeMillis();

    if (this.parametersMultiPart == null) {
      try {
        // The table is assigned before parsing starts, so even a failed parse is not repeated.
        this.parametersMultiPart = new Hashtable();
        MimeMultipartParser parameterParser = new MimeMultipartParser(this.httpServletRequest);
        AbstractPart part = parameterParser.nextPart();
        ParamPart paramPart = null;
        FilePart filePart = null;
        String partName = null;
        for (; part != null; part = parameterParser.nextPart())
        {
          partName = part.getName();
          if ((partName != null) && (partName.length() > 0)) {
            if ((part instanceof ParamPart)) {
              paramPart = (ParamPart)part;
              Object param = this.parametersMultiPart.get(partName);
              if (param == null)
              {
                String[] values = new String[1];
                values[0] = paramPart.getStringValue();
                this.parametersMultiPart.put(partName, values); continue;
              }

              // A text part named like an uploaded file is dropped, since that entry is not a
              // String[].
              if (!(param instanceof String[]))
                continue;
              String[] old = (String[])param;
              String[] values = new String[old.length + 1];
              System.arraycopy(old, 0, values, 0, old.length);
              values[old.length] = paramPart.getStringValue();
              this.parametersMultiPart.put(partName, values); continue;
            }

            if (!(part instanceof FilePart)) {
              continue;
            }
            // A file part replaces whatever the table holds for its name; a part with no file name
            // or no stream is not stored.
            filePart = (FilePart)part;
            String fileName = filePart.getFileName();
            fileName = attemptUTF8Encoding(fileName);
            InputStream in = filePart.getInputStream();
            File file = null;
            if ((fileName != null) && (in != null)) {
              // The prefix is "_htmlb" plus the current time in milliseconds; createTempFile adds
              // its own unique suffix.
              StringBuffer tmpName = new StringBuffer("_htmlb");
              tmpName.append(System.currentTimeMillis());
              try
              {
                file = File.createTempFile(tmpName.toString(), null);
              }
              catch (IOException e)
              {
                // Fallback when createTempFile fails: tmpdir, a separator only if tmpdir lacks a
                // trailing one, the prefix and ".tmp" are joined by hand, and the file is marked
                // for deletion when the JVM exits.
                String tmp = System.getProperty("java.io.tmpdir").trim();
                if (!tmp.substring(tmp.length() - 1).equals(File.separator))
                  tmp = new StringBuffer().append(tmp).append(File.separator).toString();
                tmp = new StringBuffer().append(tmp).append(tmpName.toString()).append(".tmp").toString();
                file = new File(tmp);
                try
                {
                  file.createNewFile();
                }
                catch (IOException x)
                {
                	Log.getLogLocation(false).debugT("PageContext", new StringBuffer().append("New temp file>").append(tmp).append("<").toString());

                  Log.getLogLocation(false).debugT("PageContext", "Temp file creation failed!\nPlease set <java.io.tmpdir> to an existing directory.");
                }
                finally
                {
                  file.deleteOnExit();
                }
              }

              // The upload stream is copied into the temp file in 2048-byte chunks.
              FileOutputStream out = new FileOutputStream(file);
              byte[] buffer = new byte[2048];

              int read = 0;

              while ((read = in.read(buffer)) != -1)
                out.write(buffer, 0, read);
              out.close();

              // The long file name comes from the content-disposition header. For form-data;
              // name="f"; filename="a b.txt" the text after filename=" up to the last character is
              // kept, giving a b.txt. Without a semicolon, without the filename=" marker or
              // without the header, the part's own file name is used.
              String longFileName = filePart.getHeader().getHeaderField("content-disposition");
              if (longFileName != null)
              {
                int pos2 = longFileName.lastIndexOf(";");
                if (pos2 > -1) {
                  int pos1 = longFileName.indexOf("filename=\"");
                  if (pos1 > -1)
                  {
                    longFileName = longFileName.substring(pos1 + 10, longFileName.length() - 1);
                    longFileName = attemptUTF8Encoding(longFileName);
                  }
                  else
                  {
                    longFileName = fileName;
                  }
                }
                else
                {
                  longFileName = fileName;
                }
              }
              else
              {
                longFileName = fileName;
              }
              // The IFileParam keeps both names, the temp file and the part's content type;
              // cleanUp later deletes the file.
              IFileParam fp = new FileParam(fileName, file, filePart.getHeader().getHeaderField("content-type"), longFileName);

              this.parametersMultiPart.put(partName, fp);
            }
          } else {
            Log.getLogLocation(false).debugT("PageContext", new StringBuffer().append("omitting empty formfields!").append(part.toString()).toString());
          }
        }
      } catch (IOException e) {
        // Any I/O error discards every part parsed so far, leaving an empty table, so all later
        // lookups find nothing.
        Log.getLogLocation(false).debugT("PageContext", "Mulitpart parsing was aborted. Resetting buffer.");
        this.parametersMultiPart = new Hashtable();
      }
    }
    if (this.debug) {
      start = System.currentTimeMillis() - start;
      addPerfCounter(new StringBuffer().append("Multipart parsing: ").append(start).append("ms").toString());
    }
  }

  /**
   * True only when exactly one value was submitted; a missing parameter gives false.
   */
  public boolean isSingleValueParameter(String name)
  {
    String[] params = getParameterValues(name);
    if ((params != null) && (params.length == 1)) {
      return true;
    }
    return false;
  }

  public String getActionUrl()
  {
    return this.actionUrl;
  }

  public void setActionUrl(String actionUrl)
  {
    this.actionUrl = actionUrl;
  }

  public String getMimePath()
  {
    return this.mimePath;
  }

  /**
   * In RTL mode, inserts "/r" before the first "/common" unless "/r/common" is already present.
   * For example, "/x/common/" becomes "/x/r/common/". A path without "/common" is left unchanged.
   */
  public void setMimePath(String mimePath)
  {
    this.mimePath = mimePath;
    if (getIsRTL()) {
      int i = this.mimePath.indexOf("/r/common");
      if (i < 0) {
        i = this.mimePath.indexOf("/common");
        if (i >= 0)
          this.mimePath = new StringBuffer().append(this.mimePath.substring(0, i)).append("/r").append(this.mimePath.substring(i)).toString();
      }
    }
  }

  /**
   * In RTL mode, cuts the path at the first "/ur" and appends "/r/". For example, "/x/ur/" becomes
   * "/x/r/". Anything after "/ur" is lost, and a path without "/ur" is left unchanged.
   */
  public void setStylePath(String stylePath)
  {
    this.stylePath = stylePath;
    if (getIsRTL()) {
      int i = this.stylePath.indexOf("/r/ur");
      if (i < 0) {
        i = this.stylePath.indexOf("/ur");
        if (i >= 0)
          this.stylePath = new StringBuffer().append(this.stylePath.substring(0, i)).append("/r/").toString();
      }
    }
  }

  public String getStylePath()
  {
    return this.stylePath;
  }

  public String getJavascriptPath()
  {
    return this.javascriptPath;
  }

  public void setJavascriptPath(String javascriptPath)
  {
    this.javascriptPath = javascriptPath;
  }

  /**
   * Relies on the mime path ending with a separator, since the image name is appended directly.
   */
  public String getSpaceGif()
  {
    return new StringBuffer().append(getMimePath()).append("1x1.gif").toString();
  }

  public HttpServletRequest getHttpServletRequest()
  {
    return this.httpServletRequest;
  }

  protected void setHttpServletRequest(HttpServletRequest httpServletRequest)
  {
    this.httpServletRequest = httpServletRequest;
  }

  public Object getRequest()
  {
    return this.httpServletRequest;
  }

  public void setRequest(Object request)
  {
    this.httpServletRequest = ((HttpServletRequest)request);
  }

  public HttpServletResponse getHttpServletResponse()
  {
    return this.httpServletResponse;
  }

  protected void setHttpServletResponse(HttpServletResponse httpServletResponse)
  {
    this.httpServletResponse = httpServletResponse;
  }

  public Object getResponse()
  {
    return this.httpServletResponse;
  }

  /**
   * The content type is set before the writer is taken, because the servlet API applies the
   * charset only then. WML and voice browsers then replace the HTML type. The response writer is
   * wrapped in BufferedWriter, so nothing reaches the client until flush.
   */
  public void setResponse(Object response)
  {
    this.httpServletResponse = ((HttpServletResponse)response);
    try
    {
      if (this.httpServletResponse != null) {
        if (this.cvUseUTF8Encoding)
          this.httpServletResponse.setContentType("text/html; charset=utf-8");
        else {
          this.httpServletResponse.setContentType("text/html");
        }
        if (getBrowserIdExt().equals(BrowserType.MOBILE_WML))
          this.httpServletResponse.setContentType("text/vnd.wap.wml");
        else if (getBrowserIdExt().equals(BrowserType.MOBILE_VOICE))
          this.httpServletResponse.setContentType("text/x-vxml");
        setWriter(new BufferedWriter(this.httpServletResponse.getWriter()));
      }
    } catch (IOException e) {
      Log.getLogLocation(false).debugT("PageContext", e.getMessage());
    }
  }

  /**
   * Converts between the two BrowserType enums through the string value; null when no browser type
   * is set.
   */
  public com.torberel.htmlb.enum_.BrowserType getBrowserId()
  {
    if (this.browserId == null) return null;
    return com.torberel.htmlb.enum_.BrowserType.getEnumByString(getBrowserIdExt().getStringValue());
  }

  public void setBrowserId(com.torberel.htmlb.enum_.BrowserType browserId)
  {
    setBrowserIdExt(browserId.getEnumExt());
  }

  public BrowserType getBrowserIdExt()
  {
    return this.browserId;
  }

  public void setBrowserIdExt(BrowserType browserId)
  {
    this.browserId = browserId;
  }

  /**
   * Falls back to the request locale on first use; setting it also recomputes rtl.
   */
  public Locale getLocale()
  {
    if (this.locale == null) {
      setLocale(this.httpServletRequest.getLocale());
    }
    return this.locale;
  }

  /**
   * rtl is recomputed here, but mime and style paths set earlier are not rewritten again.
   */
  public void setLocale(Locale locale)
  {
    this.locale = locale;
    this.rtl = queryRTL();
  }

  public Enumeration getLocales()
  {
    return this.httpServletRequest.getLocales();
  }

  public Writer getWriter()
  {
    return this.out;
  }

  /**
   * PrintWriters, including the inner BufferedWriter, are used as they are; any other Writer is
   * wrapped so its writes go straight through.
   */
  public void setWriter(Writer writer)
  {
    if ((writer instanceof PrintWriter))
      this.out = ((PrintWriter)writer);
    else
      this.out = new UnbufferedWriter(writer);
  }

  public void write(String text)
  {
    if (text != null) {
      this.out.write(text);
    }
  }

  /**
   * Text is HTML-encoded by RenderUtil before writing; null writes nothing.
   */
  public void writeEncoded(String text)
  {
    String encoded = null;
    if (text != null) {
      encoded = RenderUtil.encodeForHtml(text, true);
    }
    if (encoded != null)
      this.out.write(encoded);
  }

  /**
   * With the buffered writer the text goes to the head-start buffer, which flush emits before head
   * includes and body; with the unbuffered writer it is written in place. Any other PrintWriter
   * ignores it.
   */
  public void writeHeadBegin(String text)
  {
    if ((text != null) && ((this.out instanceof BufferedWriter)))
      ((BufferedWriter)this.out).writeHeadBegin(text);
    else if ((text != null) && ((this.out instanceof UnbufferedWriter)))
      this.out.write(text);
  }

  /**
   * Works like writeHeadBegin but fills the head-include buffer, which flush emits between
   * head-start text and body.
   */
  public void writeHeadIncludes(String text)
  {
    if ((text != null) && ((this.out instanceof BufferedWriter)))
      ((BufferedWriter)this.out).writeHeadIncludes(text);
    else if ((text != null) && ((this.out instanceof UnbufferedWriter)))
      this.out.write(text);
  }

  public void write(int i)
  {
    this.out.write(Integer.toString(i));
  }

  /**
   * Redirects output into a fresh string buffer so a container's child output can be collected.
   * Each push needs a matching pop, in last-in-first-out order.
   */
  public void push(Container container)
  {
    this.myStack.push(this.out);
    this.myStack.push(container);
    StringWriter sw = new StringWriter();
    this.myStack.push(sw.getBuffer());
    this.out = new UnbufferedWriter(sw);
  }

  /**
   * Appends the captured text to the container as raw text and restores the writer active at the
   * matching push. Text sent through writeHeadBegin while pushed also lands in the capture, since
   * the capture writer is unbuffered.
   */
  public void pop()
  {
    StringBuffer sb = (StringBuffer)this.myStack.pop();
    Container c = (Container)this.myStack.pop();
    c.addRawText(sb.toString());
    this.out = ((PrintWriter)this.myStack.pop());
  }

  /**
   * Renderers are looked up once per UI id and reused; a null result is stored but reads back as a
   * miss, so it is looked up again.
   */
  private HtmlbRenderer getRenderer(String uiId)
  {
    HtmlbRenderer result = (HtmlbRenderer)this.rendererMap.get(uiId);
    if (result == null)
    {
      result = RendererManager.getRenderer(uiId, this.browserId);
      this.rendererMap.put(uiId, result);
    }
    return result;
  }

  /**
   * Renders the whole document: when session use is on it makes sure a session exists and turns
   * session use off if none can be made, then runs preRender and render on the document. Without a
   * document nothing happens.
   */
  public void render()
  {
    if (this.document != null) {
      if (isUsingSession())
      {
        Object request = getRequest();
        if ((request instanceof HttpServletRequest)) {
          HttpServletRequest rq = (HttpServletRequest)request;
          HttpSession session = rq.getSession(true);
          if (session == null)
            setUsingSession(false);
        }
      }
      long start = 0L;
      StringBuffer dbg = null;
      // In debug mode the timings, including collected performance lines, are written straight to
      // the response writer after rendering, bypassing the page buffers.
      if (this.debug) {
        dbg = new StringBuffer();
        start = System.currentTimeMillis();
      }
      this.document.preRender(this);
      if (this.debug) {
        start = System.currentTimeMillis() - start;
        if (this.perfCounter != null) {
          Iterator iter = this.perfCounter.iterator();
          while (iter.hasNext())
            dbg.append((String)iter.next());
        }
        dbg.append("HTMLB: PreRendering took ");
        dbg.append(start);
        dbg.append("ms");
        start = System.currentTimeMillis();
      }
      render(this.document);
      if (this.debug) {
        start = System.currentTimeMillis() - start;
        dbg.append("\nHTMLB: Rendering took ");
        dbg.append(start);
        dbg.append("ms\n-->\n");
        if ((getResponse() instanceof HttpServletResponse)) {
          HttpServletResponse r = (HttpServletResponse)getResponse();
          try {
            r.getWriter().write(dbg.toString());
          } catch (IOException t) {
            Log.getLogLocation(false).debugT("PageContext", "Writing response failed");
          }
        }
      }
    }
  }

  public void render(Component component)
  {
    HtmlbRenderer renderer = getRenderer(component.getUI());
    if (renderer != null)
      renderer.render(component, this);
  }

  public void render(Component component, int selector)
  {
    HtmlbRenderer renderer = getRenderer(component.getUI());
    if (renderer != null)
      renderer.render(component, selector, this);
  }

  /**
   * Unlike render, this bypasses the renderer cache and needs the renderer to implement
   * IJavascriptRenderer; any other renderer makes the cast throw.
   */
  public void renderJavascriptInterface(Component component, String generatedId)
  {
    HtmlbRenderer renderer = RendererManager.getRenderer(component.getUI(), this.browserId);
    if (renderer != null) {
      IJavascriptRenderer jsrenderer = (IJavascriptRenderer)renderer;
      jsrenderer.renderJavascriptInterface(this, component, generatedId);
    }
  }

  public String getJavascriptUrl()
  {
    return new StringBuffer().append(getJavascriptPath()).append(RendererManager.getJavascriptFileName(this.browserId)).toString();
  }

  public String getStylesheetUrl()
  {
    String fileName = RendererManager.getCssFileName(this.browserId);

    return new StringBuffer().append(getStylePath()).append(fileName).toString();
  }

  /**
   * Replaces any earlier document and gives it a fresh set of head scripts, all keyed by fixed
   * names.
   */
  public Document createDocument(String title)
  {
    this.document = new Document(title);
    Includes documentIncludes = new Includes();
    documentIncludes.addHeadResourceExt(ResourceType.JAVASCRIPT, "DEFAULT_JS", getJavascriptUrl());
    // The mapi and popup scripts are added only when their URL is more than the bare script path.
    if (!getUrMapiJavascriptUrl().equals(getJavascriptPath())) {
      documentIncludes.addHeadResourceExt(ResourceType.JAVASCRIPT, "SAP_UR_MAPI_JS", getUrMapiJavascriptUrl());
    }
    if (!getUrPopupJavascriptUrl().equals(getJavascriptPath())) {
      documentIncludes.addHeadResourceExt(ResourceType.JAVASCRIPT, "SAP_UR_POPUP_JS", getUrPopupJavascriptUrl());
    }
    // The accessibility text script is chosen by locale language, e.g. htmlb_texts_de.js for
    // German.
    if (requiresSection508Rendering()) {
      String myUrl = new StringBuffer().append(getJavascriptPath()).append("htmlb_texts_").append(getLocale().getLanguage()).append(".js").toString();

      documentIncludes.addHeadResourceExt(ResourceType.JAVASCRIPT, "HTMLB508TEXTS_JS", myUrl);
    }
    documentIncludes.addHeadResourceExt(ResourceType.JAVASCRIPT, "SAP_UR_MESSAGE_BUNDLE_JS", getUrMessageBundleUrl());
    this.document.setIncludes(documentIncludes);
    return this.document;
  }

  public Form createFormDocument(String title)
  {
    createDocument(title);
    return createForm();
  }

  /**
   * Each new form gets a fresh element id from the document as its form id.
   */
  public Form createForm()
  {
    if (this.document == null)
    {
      throw new IllegalStateException("Cannot create form without document. Use createDocument first.");
    }
    Form myForm = new Form();
    setFormDefaults(myForm);
    this.document.addComponent(myForm);
    myForm.setFormId(this.document.getNewElementId());
    return myForm;
  }

  /**
   * Empty hook called for each new form before it is added to the document.
   */
  public void setFormDefaults(Form form)
  {
  }

  public boolean requiresSection508Rendering()
  {
    return this.requires508Rendering;
  }

  public void setSection508Rendering(boolean requires508)
  {
    this.requires508Rendering = requires508;
  }

  /**
   * Form components get the document id, "_", and their full id within the current form; other
   * components use the document's element id. Throws without a document, or when a form component
   * has no current form.
   */
  public String getParamIdForComponent(Component c)
  {
    if (this.document == null)
    {
      throw new IllegalStateException("No document available. Create a document first.");
    }
    Form myForm = getCurrentForm();
    String result = null;
    if (c.requiresForm())
    {
      if (myForm == null)
        throw new IllegalStateException(new StringBuffer().append("Component ").append(c.getId()).append(" of ").append(c.getClass()).append(" cannot be used without a surrounding form.").toString());

      result = new StringBuffer().append(this.document.getDocumentId()).append("_").append(myForm.getFullIdForComponent(c)).toString();

      // Test mode appends "x" and the mangled component id: document "d1", full id "f1" and id
      // "ok.btn" give "d1_f1xok_btn".
      if (this.testMode)
        result = new StringBuffer().append(result).append("x").append(magleID(c.getId())).toString();
    }
    else {
      result = this.document.getElementId(c);
      if (this.testMode)
        result = new StringBuffer().append(result).append("x").append(magleID(c.getId())).toString();
    }
    String componentId = c.getId();
    // Components needing a JS object are registered with the current form under the id just built.
    if ((componentId != null) && (myForm != null) && (c.isJsObjectNeeded())) {
      myForm.addFullIdFormElement(componentId, result);
    }
    return result;
  }

  /**
   * Keeps digits, '@' and upper-case letters, lower-case letters and every char from '~' upward,
   * replacing all others with '_': "a-b.C9" gives "a_b_C9". Null stays null and empty stays empty.
   */
  private String magleID(String id)
  {
    if (id == null) return null;
    int length = id.length();
    if (length == 0) return "";
    char c = '\000';
    StringBuffer sb = new StringBuffer(length);
    for (int i = 0; i < length; i++) {
      c = id.charAt(i);
      if ((c >= '0') && (c <= '9')) {
        sb.append(c);
      } else if ((c >= '@') && (c <= 'Z')) {
        sb.append(c);
      } else if ((c >= 'a') && (c <= 'z')) {
        sb.append(c);
      } else if (c >= '~') {
        sb.append(c);
      } else{
    	  sb.append('_');
      }
    }
    return sb.toString();
  }

  /**
   * Looks the id up in the submitted form and throws when none was submitted; the result can still
   * be null when the form lacks the id.
   */
  public String getParamIdForComponent(String componentId)
  {
    Form myForm = getOldForm();
    String result = null;
    if (myForm != null) {
      result = myForm.getFullIdForComponent(componentId);
      if (this.testMode)
        result = magleID(result);
      return result;
    }
    throw new IllegalStateException(new StringBuffer().append("Component ").append(componentId).append(" not found in old form.").toString());
  }

  /**
   * Writes the page start through writeHeadBegin: a version comment, a DOCTYPE only for STANDARDS,
   * the document's selector-12 output, the html tag with dir="rtl" when right-to-left, the
   * compatibility meta tag and the optional domain script.
   */
  public void startDocument()
  {
    if ((getWriter() instanceof UnbufferedWriter))
    {
      // With the unbuffered writer the default stylesheet joins the document includes here;
      // endDocument adds stylesheets only for the buffered writer.
      getDocument().getIncludes().addHeadResourceExt(ResourceType.CSS, "DEFAULT_CSS", getStylesheetUrl());
    }
    writeHeadBegin("<!-- ");
    writeHeadBegin(VersionInfo.getVersion());
    writeHeadBegin(" -->\n");
    // STANDARDS pages also get a full-height style on the html element.
    if ( (getBrowserIdExt().equals(BrowserType.STANDARDS)) ) {
    	writeHeadBegin("<!DOCTYPE html>");
    	render(this.document, 12);
    	// To display 100 % height for the window.
    	writeHeadBegin("<html");
    	if (getIsRTL()) {
    		writeHeadBegin(" dir=\"rtl\"");
    	}
    	writeHeadBegin(" style=\"height: 100%;\">");
    } else {
    	render(this.document, 12);
    	writeHeadBegin("<html");
    	if (getIsRTL()) {
    		writeHeadBegin(" dir=\"rtl\"");
    	}
    	writeHeadBegin(">");
    }

    if ( (getBrowserIdExt().equals(BrowserType.STANDARDS)) ) {
    	// STANDARDS pages request the Edge mode, all others the EmulateIE7 mode.
    	writeHeadBegin("<meta http-equiv=\"X-UA-Compatible\" content=\"IE=Edge\"/>");
    } else {
    	writeHeadBegin("<meta http-equiv=\"X-UA-Compatible\" content=\"IE=EmulateIE7\"/>");
    }

    if (getDomainRelaxation()) {
      // The script drops the first host label: on host a.b.c the document domain becomes b.c; a
      // host without a dot is left alone.
      writeHeadBegin("<SCRIPT> var x = location.hostname.indexOf('.')+1;if (x>0) document.domain = location.hostname.substring(x);</script>");
    }
  }

  public void startDocumentHead(String title)
  {
    // The title is written without encoding.
    writeHeadBegin("<head><title>");
    writeHeadBegin(title);
    writeHeadBegin("</title>");
  }

  public void writeHeadIncludes()
  {
	  Object value = null;
	    try{
	    	// A read failure is logged and treated like a missing value, which writes no
	    	// protection markup.
	    	value = HtmlbPropertiesReader.getInstance().getHtmlb_properties().get("clickjackingprotection");
	    }
	    catch( Exception e1)
	  	{
	    	Log.getLogLocation(false).debugT("PageContext, writeHeadIncludes(), Error in reading property from NWA "+ e1.getMessage());
	  	}
	  	
	  	if ( value == null )
	    {
	  		Log.getLogLocation(false).debugT("PageContext, writeHeadIncludes(), The value of the property is "+ value);
	    }
	  	else
	  	
	  	{
	  		String cj_value = (String) value ;
			// Only a value equal to "true", ignoring case, writes the body-hiding style and the
			// check script.
			boolean isClickJackingProtectionEnabled = new Boolean(cj_value).booleanValue();
	    	
	  		Log.getLogLocation(false).debugT("PageContext, isClickJackingProtectionEnabled" + isClickJackingProtectionEnabled);
	    	//write the script for ClickJackingProtection
	    	try{
	    		
	    		if(isClickJackingProtectionEnabled)
	    		{
	    			Log.getLogLocation(false).debugT("PageContext, writeHeadIncludes(), ClickJacking Protection is enabled");
	    			this.writeHeadBegin("<style id = \"SAP-antiClickjackStyle\"> body {display: none !important}</style>");
	    			String clickJackServiceUrl = "/sap.com~tc~lm~itsam~servlet~clickjacking/js/ClickjackingProtection.js";
	    			this.writeHeadBegin("<script src = \"" + clickJackServiceUrl + "\"");
	    			this.writeHeadBegin(" id = \"SAP-antiClickjackScript\"");
	    			this.writeHeadBegin(" data-styleId = \"SAP-antiClickjackStyle\"");
	    			this.writeHeadBegin(" data-checkService = \"/sap.com~tc~lm~itsam~servlet~clickjacking/check\"");
	    			this.writeHeadBegin(" data-releaseTimeoutMessage = \"No Response from parent\">");
	    			this.writeHeadBegin("</script>");
	    		}
	    		else
	    		{
	    			Log.getLogLocation(false).debugT("PageContext, writeHeadIncludes(), ClickJacking Protection is disabled");
	    		}
	    	}
	    	catch(Exception e){
	    		Log.getLogLocation(false).debugT("PageContext, writeHeadIncludes(), Error in feature implementation "+ e.getMessage());
	    	}
    	}
    // Builds the ur_system script object field by field.
    this.writeHeadBegin("<SCRIPT language=\"JavaScript\">ur_system = {doc : window.document , mimepath :\"");
    this.writeHeadBegin(getMimePath());
    this.writeHeadBegin("\", stylepath : \"");
    this.writeHeadBegin(getStylePath());
    this.writeHeadBegin("\", emptyhoverurl : \"");
    this.writeHeadBegin(getJavascriptPath());
    writeHeadBegin("emptyhover.html");
    // The direction entry opens inside the hover URL's closing quote: with RTL the text reads
    // emptyhover.html", direction : "rtl", dateformat..., the quote after rtl coming from the next
    // write.
    if (getIsRTL()) {
      this.writeHeadBegin("\", direction : \"rtl");
    }

    this.writeHeadBegin("\", dateformat: 1, firstdayofweek: 0");

    // is508 is written as true or false, and the language comes from the context locale.
    this.writeHeadBegin(new StringBuffer().append(", is508 : ").append(getIs508()).append(",domainrelaxing : \"MINIMAL\"};").toString());
    this.writeHeadBegin(new StringBuffer().append("ur_language=\"").append(getLocale().getLanguage().toString()).append("\";").toString());
    this.writeHeadBegin("</SCRIPT>");

    this.writeHeadBegin("<SCRIPT language=\"JavaScript\">var popup_emptydoc = \"");
    this.writeHeadBegin(getJavascriptPath());
    this.writeHeadBegin("emptyhover.html\";");
    this.writeHeadBegin("</SCRIPT>");
    // The meta charset matches the utf-8 content type set in setResponse.
    if (this.cvUseUTF8Encoding) {
      this.writeHeadBegin("<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=utf-8\">");
    }
    this.document.render(2, this);
  }

  public void endDocumentHead()
  {
    write("</head>");
  }

  public void setMessageBarAtBodyEnd(boolean messageBarAtBodyEnd)
  {
    this.messageBarAtBodyEnd = messageBarAtBodyEnd;
  }

  public void startDocumentBody()
  {
    // With a tray design the body class gets the design class after urBdyStd, chosen by the design
    // and the padding flag.
    if (getTrayDesign() != null)
    {
      write("<body class=\"urBdyStd ");

      write(TrayDesign.getDesignClass(getTrayDesignExt(), isHasContentPadding()));
      Log.getLogLocation(false).debugT("PageContextTrayDesign", new StringBuffer().append("getDesignClass").append(TrayDesign.getDesignClass(getTrayDesignExt(), isHasContentPadding())).toString());

      write("\">");
    }
    else {
      write("<body class=\"urBdyStd\">");
    }
    this.document.render(3, this);
  }

  public void endDocumentBody()
  {
    HashSet menus = this.document.getHoverMenus();
    int maxDepth = 0;
    HashSet hoverMenus = this.document.getHoverMenus();

    // Hover menus collected by the document are rendered at the end of the body, before the
    // document's selector-4 output.
    if ((menus != null) && (!menus.isEmpty()))
    {
      Iterator hoverIt = hoverMenus.iterator();
      while (hoverIt.hasNext()) {
        HoverMenu menu = (HoverMenu)hoverIt.next();
        int tempDepth = menu.getMenuDepth();
        if (maxDepth < tempDepth) {
          maxDepth = tempDepth;
        }

        render(menu);
      }

    }

    this.document.render(4, this);
    write("</body>");
  }

  public void endDocument()
  {
    // Only the buffered writer gets script includes and stylesheet links here, after the body has
    // been written.
    if ((getWriter() instanceof BufferedWriter))
    {
      Includes jsIncludes = this.document.getJsIncludes();
      if (jsIncludes != null) {
        jsIncludes.render(0, this);
      }
      Includes documentIncludes = new Includes();
      
      HashSet stylesheets = getStylesheets();
      // "ur" is always added to the shared set, so getStylesheets also returns it afterwards.
      stylesheets.add("ur");
      Iterator it = stylesheets.iterator();
      String stylepath = null;
      String styleroot = getStylePath();
      
      while (it.hasNext()) {
        // Each link is style path + key + "_" + browser abbreviation + ".css".
        stylepath = new StringBuffer().append(styleroot).append(it.next().toString()).append('_').append(RendererManager.getBrowserAbbreviationExt(getBrowserIdExt())).append(".css").toString();

        documentIncludes.addHeadResourceExt(ResourceType.CSS, "DEFAULT_CSS", stylepath);
      }

      documentIncludes.render(0, this);
    }

    // The closing tag is written before flush sends all buffers to the response.
    write("</html>");
    flush();
  }

  public Document getDocument()
  {
    return this.document;
  }

  public void setDocumentId(String documentId)
  {
    // Requires createDocument first.
    if (this.document == null) {
      throw new IllegalStateException("Cannot set the document ID without creating a document first.");
    }
    this.document.setDocumentId(documentId);
  }

  public String getCurrentFormId()
  {
    // Joins document id and current form id with "_", or returns null when either is missing.
    if ((this.document == null) || (this.currentForm == null))
      return null;
    return new StringBuffer().append(this.document.getDocumentId()).append("_").append(this.currentForm.getFormId()).toString();
  }

  public Form getCurrentForm()
  {
    return this.currentForm;
  }

  public Form getOldForm()
  {
    // Decodes the submitted form lazily on first call.
    if (this.oldSubmittedForm == null)
      checkFormElements();
    return this.oldSubmittedForm;
  }

  public void setCurrentForm(Form form)
  {
    this.currentForm = form;
  }

  /**
   * Creates the session when needed; getAttribute never creates one and returns null without a
   * session.
   */
  public void setAttribute(String key, Object value)
  {
    HttpSession mySession = this.httpServletRequest.getSession(true);
    mySession.setAttribute(key, value);
  }

  public Object getAttribute(String key)
  {
    HttpSession mySession = this.httpServletRequest.getSession(false);
    if (mySession != null) {
      return mySession.getAttribute(key);
    }
    return null;
  }

  public ResourceBundle getResourceBundle(String baseName, Locale locale)
  {
    // A null locale falls back to the context locale.
    if (locale == null)
      locale = getLocale();
    return ResourceBundle.getBundle(baseName, locale);
  }

  /**
   * Re-reads a value whose UTF-8 bytes were taken as single chars: each char becomes one byte and
   * the bytes are decoded as UTF-8 again, so "Ã©" (0xC3 0xA9) becomes "é". Skipped when utf-8 is
   * off, the value is null, or the request already declares UTF-8 and is not multipart.
   */
  protected String attemptUTF8Encoding(String value)
  {
    String oldValue = null;
    String encoding = getHttpServletRequest().getCharacterEncoding();
    boolean decode = true;
    if ((encoding != null) && (!isMultiPartMime()) && ((encoding.equalsIgnoreCase("UTF-8")) || (encoding.equalsIgnoreCase("UTF8"))))
    {
      decode = false;
    }if ((this.cvUseUTF8Encoding) && (value != null) && (decode))
    {
      oldValue = value;
      try {
        int len = value.length();
        char[] chars = value.toCharArray();
        byte[] bytes = new byte[len];
        for (int i = 0; i < chars.length; i++) {
          // A char above 0xFF does not fit in one byte, so the value is returned unchanged.
          if ((chars[i] & 0xFF00) != 0)
          {
            return oldValue;
          }
          bytes[i] = (byte)chars[i];
        }
        value = new String(bytes, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        Log.getLogLocation(false).debugT("PageContext", "Decode UTF failed");
      }
    }
    return value;
  }

  protected void setUTF8Encoding(boolean encode)
  {
    this.cvUseUTF8Encoding = encode;
  }

  protected boolean getUTF8Encoding()
  {
    return this.cvUseUTF8Encoding;
  }

  /**
   * Needs both a document and a current form.
   */
  public String getComponentIdForLabel(String id) {
    return new StringBuffer().append(getDocument().getDocumentId()).append("_").append(getCurrentForm().getComponentIdForLabel(id)).toString();
  }

  public ClientInfo getClientInfo()
  {
    return this.clientInfo;
  }

  public MobileWmlCard getHiddenCard()
  {
    return this.hiddenCard;
  }

  public String getUrMapiJavascriptUrl() {
    return new StringBuffer().append(getJavascriptPath()).append(RendererManager.getUrMapiJavascriptFileName(this.browserId)).toString();
  }

  public String getUrPopupJavascriptUrl() {
    return new StringBuffer().append(getJavascriptPath()).append(RendererManager.getUrPopupJavascriptFileName(this.browserId)).toString();
  }

  public String getUrMessageBundleUrl()
  {
    // The language code is HTML-encoded before it enters the URL.
    String language = RenderUtil.encodeForHtmlDisplay(getLocale().getLanguage());
    return new StringBuffer().append(getJavascriptPath()).append("languages/urMessageBundle_").append(language).append(".js").toString();
  }

  public boolean getIs508()
  {
    return requiresSection508Rendering(); } 
  public ClassLoader getClassLoader() {
    return this.classLoader;
  }

  public void setClassLoader(ClassLoader classLoader) {
    this.classLoader = classLoader;
  }

  public boolean getDomainRelaxation() {
    return this.relaxDomain;
  }

  public void setDomainRelaxation(boolean relaxDomain) {
    this.relaxDomain = relaxDomain;
  }

  public HashMap getParamList() {
    return this.newParamList;
  }

  public void setUsingSession(boolean useSession) {
    this.useSession = useSession;
  }

  public boolean isUsingSession() {
    return this.useSession;
  }

  /**
   * Reads the stored list without creating a session; the key is the htmlb_sid value passed in as
   * formId.
   */
  protected void readOldParamList(String formId)
  {
    Object request = getRequest();
    if ((request instanceof HttpServletRequest)) {
      HttpServletRequest rq = (HttpServletRequest)request;
      HttpSession session = rq.getSession(false);
      if (session != null)
        this.oldParamList = ((HashMap)session.getAttribute(formId));
    }
  }

  /**
   * Puts an empty map under formId in the session, creating the session when needed; callers fill
   * it through getParamList, and a later request naming this key in htmlb_sid reads it back.
   */
  public void storeParametersInSession(String formId) {
    Object request = getRequest();
    if ((request instanceof HttpServletRequest)) {
      HttpServletRequest rq = (HttpServletRequest)request;
      HttpSession session = rq.getSession(true);
      if (session != null) {
        this.newParamList = new HashMap();
        session.setAttribute(formId, this.newParamList);
      }
    }
  }

  public Object getParent()
  {
    return this.parent;
  }

  public void setParent(Object parent) {
    this.parent = parent;
  }

  /**
   * Rebuilds every registered element of the submitted form in two passes: first classes that are
   * not AbstractCompositeComponent, then composites. Nothing is rebuilt and comps stays as it was
   * when no form was submitted or it registered no elements.
   */
  public void rebuildComponents()
  {
    long start = 0L;
    if (this.debug) start = System.currentTimeMillis();

    String id = null;
    HashSet collector = new HashSet();
    Component c = null;
    Form oldForm = getOldForm();
    if (oldForm != null)
    {
      // Set before any class lookup below.
      oldForm.setClassLoader(getClassLoader());
      HashMap elements = oldForm.getRegisteredElements();
      if ((elements != null) && (elements.size() > 0))
      {
        // plain components first, composite components afterwards
        Iterator iterElements = oldForm.getRegisteredElementNames();
        Form.FormElement element = null;
        while (iterElements.hasNext()) {
        	id = (String)iterElements.next();
            element = (Form.FormElement)elements.get(id);
          if ((id != null) && (element != null))
          {
            try {
              String componentId = element.getComponentClass();
              // The class id is the number before the first "_" of the component class string:
              // "7_2" gives 7. A non-numeric string or an unknown class is logged and that element
              // skipped.
              int i = componentId.indexOf("_");
              if (i >= 0) {
                componentId = componentId.substring(0, i);
              }
              Class myClass = null;
              int intId = Integer.parseInt(componentId);
              myClass = oldForm.getClassForId(intId);
              if ((!AbstractCompositeComponent.class.isAssignableFrom(myClass))) {

                c = getComponentForId(id);
                if (c != null)
                  collector.add(c);
              }
            }
            catch (Exception e) {
              Log.getLogLocation(false).debugT("PageContext", e.getMessage());
            }
          }
        }

        iterElements = oldForm.getRegisteredElementNames();
        while (iterElements.hasNext()) {
        	id = (String)iterElements.next();
            element = (Form.FormElement)elements.get(id);
          if ((id != null) && (element != null))
          {
            try {
              String componentId = element.getComponentClass();
              int i = componentId.indexOf("_");
              if (i >= 0) {
                componentId = componentId.substring(0, i);
              }
              Class myClass = null;
              int intId = Integer.parseInt(componentId);
              myClass = oldForm.getClassForId(intId);
              if (AbstractCompositeComponent.class.isAssignableFrom(myClass))
              {
                c = getComponentForId(id);
                if (c != null)
                  collector.add(c);
              }
            } catch (Exception e) {
              Log.getLogLocation(false).debugT("PageContext", e.getMessage());
            }
          }
        }

        // The collector is a HashSet, so comps follows hash order rather than pass order, and
        // repeated components from getComponentForId's cache appear once.
        Iterator colIter = collector.iterator();
        this.comps = new Component[collector.size()];
        int count = 0;
        while (colIter.hasNext()) {
          c = (Component)colIter.next();
          if (c != null) {
            this.comps[count] = c;
            count++;
          }
        }
      }
    }
    if (this.debug) {
      start = System.currentTimeMillis() - start;
      addPerfCounter(new StringBuffer().append("Rebuild components: ").append(start).append("ms").toString());
    }
  }

  public Component[] getComponents() {
    return this.comps;
  }

  public com.torberel.htmlb.enum_.TrayDesign getTrayDesign()
  {
    // Converts the stored TrayDesign to the other enum type through its string value; null when
    // unset.
    if (this.trayDesign == null) return null;
    return com.torberel.htmlb.enum_.TrayDesign.getEnumByString(getTrayDesignExt().getStringValue());
  }

  public void setTrayDesign(com.torberel.htmlb.enum_.TrayDesign trayDesign)
  {
    setTrayDesignExt(trayDesign.getEnumExt());
  }

  public TrayDesign getTrayDesignExt()
  {
    return this.trayDesign;
  }

  public void setTrayDesignExt(TrayDesign trayDesign)
  {
    this.trayDesign = trayDesign;
  }

  public void flush()
  {
    // Only the buffered writer holds text back; its buffers keep their content after writing.
    if ((getWriter() instanceof BufferedWriter))
      ((BufferedWriter)getWriter()).writeBuffer();
  }

  public void registerStylesheet(String key) {
    this.styleSheets.add(key);
  }

  public HashSet getStylesheets() {
    return this.styleSheets;
  }

  public boolean getIsRTL() {
    return this.rtl;
  }

  public void setRTL(boolean rtl) {
    this.rtl = rtl;
  }

  protected boolean queryRTL() {
    Locale l = getLocale();
    if (l != null) {
      String language = l.getLanguage();
      // The codes ar, he and iw count as right-to-left, compared ignoring case.
      if ((language.equalsIgnoreCase("ar")) || (language.equalsIgnoreCase("he")) || (language.equalsIgnoreCase("iw")))
        return true;
    }
    return false;
  }

  public Location getLogLocation()
  {
    return Log.getLogLocation(this.debug);
  }

  public String getDevice()
  {
    BrowserType type = getBrowserIdExt();
    return RendererManager.getBrowserAbbreviationExt(type);
  }

  public boolean getHasAdvancedAlignment()
  {
    return this.advancedAlignment;
  }
  public void setAdvancedAlignment(boolean advancedAlignment) {
    this.advancedAlignment = advancedAlignment;
  }

  public void addPerfCounter(String line)
  {
    // Lines are collected only in debug mode and kept in a HashSet, so identical lines merge and
    // order is lost.
    if (this.debug) {
      if (this.perfCounter == null) {
        this.perfCounter = new HashSet();
      }
      this.perfCounter.add(new StringBuffer().append(line).append('\n').toString());
    }
  }

  public boolean isHasContentPadding() {
    return this.hasContentPadding;
  }

  public void setHasContentPadding(boolean b) {
    this.hasContentPadding = b;
  }

  public boolean getIsDesigntime()
  {
    return false;
  }

  public String getDefaultLanguage() {
    return "EN";
  }

  /**
   * Returns only the engine token found in the header, checked in this order: MSIE, Gecko when
   * Firefox is also present, then AppleWebKit. Without a match or a header it returns "MSIE".
   */
  public String getUserAgentName()
  {
    String userAgent = this.httpServletRequest.getHeader("User-Agent");
    String userAgentName = "MSIE";

    if (userAgent != null) {
      try {
        if (userAgent.indexOf("MSIE") > -1) {
          int index = userAgent.indexOf("MSIE");
          userAgentName = userAgent.substring(index, index + 4);
        }
        else if ((userAgent.indexOf("Firefox") > -1) && (userAgent.indexOf("Gecko") > -1))
        {
          int index = userAgent.indexOf("Gecko");
          userAgentName = userAgent.substring(index, index + 5);
        } else if (userAgent.indexOf("AppleWebKit") > -1) {
          int index = userAgent.indexOf("AppleWebKit");
          userAgentName = userAgent.substring(index, index + 11);
        }

      }
      catch (Exception ex)
      {
        Log.getLogLocation(false).debugT("getUserAgentName", ex.getMessage());
      }
    }
    return userAgentName;
  }

  /**
   * Reads a fixed-width version after the found token: "MSIE 8.0;" gives 8.0, "rv:52.0" gives the
   * text "52." and so 52.0, and "AppleWebKit/537.36" gives "537.3". Text too short for the window
   * is caught and gives 0; no match also gives 0.
   */
  public float getUserAgentVersion()
  {
    String userAgent = this.httpServletRequest.getHeader("User-Agent");
    String userAgentVersion = null;
    int index;
    if (userAgent != null) {
      try {
        if (userAgent.indexOf("MSIE") > -1) {
          index = userAgent.indexOf("MSIE");
          userAgentVersion = userAgent.substring(index + 5, index + 8);
        }
        else if ((userAgent.indexOf("Firefox") > -1) && (userAgent.indexOf("Gecko") > -1))
        {
          index = userAgent.indexOf("rv");
          userAgentVersion = userAgent.substring(index + 3, index + 6);
        }
        else if (userAgent.indexOf("AppleWebKit") > -1) {
          index = userAgent.indexOf("AppleWebKit");
          userAgentVersion = userAgent.substring(index + 12, index + 17);
        }

      }
      catch (Exception ex)
      {
        Log.getLogLocation(false).debugT("getUserAgentName", ex.getMessage());
        return 0.0F;
      }
    }

    if (userAgentVersion != null) {
      return Float.parseFloat(userAgentVersion);
    }
    return 0.0F;
  }

  /**
   * Asks the portal rendering service for the browser document mode: "Edge" in any case sets the
   * portal mode to "Edge", any other non-empty mode to "EmulateIE8". When the service or the call
   * fails, or the mode is empty, the portal mode stays unset and detectUserAgent uses its other
   * sources.
   */
  public void getPortalDocumentMode(HttpServletRequest httpServletRequest)
  {
	    IRenderingService renderingService = null;
	    String mode = null;
		Log.getLogLocation(false).infoT("PageContext : Inside getPortalDocumentMode function");

		try{
			//Get the userAgent rendering service object
			renderingService = (IRenderingService)PortalRuntime.getRuntimeResources().getService("com.sap.portal.useragent.RenderingService");

		}
		catch(Exception e1)
		{
			Log.getLogLocation(false).errorT("PageContext : Call to IRenderingService failed " + e1.getMessage());
		}

		if (renderingService!=null) {
			try
			{
				//Get the BrowserDocumentMode
			   mode= renderingService.getBrowserDocumentMode(httpServletRequest);
			   Log.getLogLocation(false).infoT("PageContext : Mode received from IRenderingService : " + mode);
			}
			catch(Exception e)
			{
				Log.getLogLocation(false).errorT("PageContext : Error getting mode from getBrowserDocumentMode");
			}
		}
		else
		{
			mode = null;
		}

		if (!"".equalsIgnoreCase(mode) && (null != mode))
		{
			if ("Edge".equalsIgnoreCase(mode))
			{
			 Log.getLogLocation(false).infoT("PageContext : Setting Edge for Portal mode " + mode);
			 this.standardsModeString = "Edge" ;
			 }else{
				Log.getLogLocation(false).infoT("PageContext : Setting EmulateIE8 for Portal mode = " + mode);
			  	this.standardsModeString = "EmulateIE8" ;
			 }
			setPortalMode(standardsModeString);
		}
		else
		{
			Log.getLogLocation(false).infoT(" PageContext, getBrowserDocumentMode = " + mode);
		}
  }
  
  /**
   * Collects all page output in memory: body writes go to bodyContent, while writeHeadBegin and
   * writeHeadIncludes fill their own buffers. Nothing reaches the wrapped writer until
   * writeBuffer.
   */
  private class BufferedWriter extends PrintWriter
  {
    private StringBuffer bodyContent = new StringBuffer(400000);
    private StringBuffer headBegin = new StringBuffer(1358);
    private StringBuffer headIncludes = new StringBuffer(758);

    public BufferedWriter(Writer w )
    {
      super(w);
    }

    public void write(char[] chars)
    {
      this.bodyContent.append(chars);
    }

    public void write(char[] chars, int off, int len)
    {
      this.bodyContent.append(chars, off, len);
    }

    public void write(int ch)
    {
      this.bodyContent.append((char)ch);
    }

    public void write(String s)
    {
      this.bodyContent.append(s);
    }

    public void writeHeadBegin(String s)
    {
      this.headBegin.append(s);
    }

    public void writeHeadIncludes(String s)
    {
      this.headIncludes.append(s);
    }

    public void writeBuffer()
    {
      try
      {
        // Head-start, head-include and body text go out in this fixed order under the writer lock,
        // so head text added late in rendering still comes first.
        synchronized (this.lock) {
          int size = 0;
          long start = 0L;
          StringBuffer dbg = null;
          if (PageContext.this.debug) {
            dbg = new StringBuffer(50);
            // The size is the sum of the three buffers' char lengths.
            size = this.headBegin.length() + this.headIncludes.length() + this.bodyContent.length();
            dbg.append("\n<!--\nHTMLB: Writing ");
            dbg.append(size);
            dbg.append("Bytes");
            start = System.currentTimeMillis();
          }
          this.out.write(this.headBegin.toString());
          this.out.write(this.headIncludes.toString());
          this.out.write(this.bodyContent.toString());
          if (PageContext.this.debug) {
            start = System.currentTimeMillis() - start;
            dbg.append("\nHTMLB: Writing took ");
            dbg.append(start);
            dbg.append("ms\n");
            this.out.write(dbg.toString());
          }
        }
      } catch (InterruptedIOException x) {
        // I/O errors are dropped; an interruption restores the thread's interrupt flag.
        Thread.currentThread().interrupt();
      }
      catch (IOException x)
      {
      }
    }
  }

  /**
   * Passes strings and single chars straight to the wrapped writer under its lock, dropping I/O
   * errors and restoring the interrupt flag when interrupted.
   */
  protected class UnbufferedWriter extends PrintWriter
  {
    public UnbufferedWriter(Writer w)
    {
      super(w);
    }

    public void write(String s) {
      try {
        synchronized (this.lock) {
          this.out.write(s);
        }
      } catch (InterruptedIOException x) {
        Thread.currentThread().interrupt();
      } catch (IOException x) {
      }
    }

    public void write(int c) {
      char[] chars = new char[1];
      chars[0] = ((char)c);
      try {
        synchronized (this.lock) {
          this.out.write(chars, 0, 1);
        }
      } catch (InterruptedIOException x) {
        Thread.currentThread().interrupt();
      } catch (IOException x) {
      }
    }
  }
}
