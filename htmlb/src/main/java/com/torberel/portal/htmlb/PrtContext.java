package com.torberel.portal.htmlb;

import com.sap.tc.logging.Location;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.Includes;
import com.torberel.htmlb.Resource;
import com.torberel.htmlb.enums.BrowserType;
import com.torberel.htmlb.enums.ResourceType;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IFileParam;
import com.torberel.htmlb.rendering.PageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.rendering.RendererManager;
import com.torberel.htmlb.util.Log;
import com.torberel.htmlb.util.SingleItemEnumeration;
import com.torberel.portal.prt.component.IPortalComponentRequest;
import com.torberel.portal.prt.component.IPortalComponentResponse;
import com.torberel.portal.prt.component.IPortalComponentSession;
import com.torberel.portal.prt.component.PortalComponentContentType;
import com.torberel.portal.prt.event.IPortalRequestEvent;
import com.torberel.portal.prt.pom.INode;
import com.torberel.portal.prt.service.laf.ILAFService;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * <code>Context</code> stores the contents of a request and related information. This context is constructed from a portal component request.
 * @see IPortalComponentRequest
 */
public class PrtContext extends PageContext {

	// Styles for ThemePart name
	final String THEMEPART_NAME = "ur";

	// Variables for the UI/LAF
	IPortalComponentRequest portalRequest;
	IPortalComponentResponse portalResponse;
	String styleSheetURL;

	// Variables for event handling
	boolean oldFormChecked;
	boolean eventChecked;
	boolean notMyRequest;
	/**
	 * Per-request flags. Once set to true they suppress the inherited event check, the old-form
	 * check and file-parameter access, either because the work is done or because the request
	 * event targets another node.
	 */
	private Locale locale;

	// This set stores which styles have already been 'included'
	private HashSet styleSet = null;

	/**
	 * Never assigned in this class.
	 */
	private String standardsModeString = null;

	private static final Location mms_tracer = Location.getLocation(PrtContext.class.getPackage());

	/**
	 * Creates a context from the given request and response objects.
	 */
	public PrtContext(final Object request, final Object response) {
		super(request, response);
	}

	/**
	 * Order matters. The servlet request must be set before user agent detection, content type
	 * parsing and getPortalDocumentMode. setResponse needs portalRequest because it adds headers
	 * and queries right-to-left direction through it.
	 */
	protected void init(final Object request, final Object response) {

		if (request instanceof IPortalComponentRequest) {
			portalRequest = (IPortalComponentRequest) request;
			super.setHttpServletRequest(portalRequest.getServletRequest());
		} else if (request instanceof HttpServletRequest) {
			// A plain servlet request works only if the portal request is attached as an
			// attribute. Otherwise portalRequest stays null and the later calls on it throw.
			portalRequest = null;
			this.setHttpServletRequest((HttpServletRequest) request);
			// the portal request may be attached to the servlet request
			Object attribute = ((HttpServletRequest) request).getAttribute("com.torberel.portal.prt.component.IPortalComponentRequest");
			if (attribute instanceof IPortalComponentRequest) {
				portalRequest = (IPortalComponentRequest) attribute;
			}
		}
		Log.getLogLocation(false).infoT("PrtContext : Calling getPortalDocumentMode method");
		this.getPortalDocumentMode(this.getHttpServletRequest());

		detectUserAgent(getHttpServletRequest());
		setResponse(response);
		setUTF8Encoding(true);

		String contentType = getHttpServletRequest().getContentType();
		setMultiPartMime(contentType != null && contentType.startsWith("multipart/form-data"));

		String mimePath = getMimePath();
		if (mimePath == null || mimePath.length() == 0) {
			setMimePath(RendererManager.getDefaultMimePath());
		}

		String stylePath = getStylePath();
		if (stylePath == null || stylePath.length() == 0) {
			setStylePath(RendererManager.getDefaultStylePath());
		}

		String mimesUrl = "";
		// getContext is called twice. Only a non-null context leads to getRealPath. The result is
		// published as a JVM-wide system property, so the last initialized context wins.
		if (portalRequest.getServletConfig().getServletContext().getContext("/htmlb") != null) {
			mimesUrl = portalRequest.getServletConfig().getServletContext().getContext("/htmlb").getRealPath("/");
		}
		if (mimesUrl != null) {
			mimesUrl = new File(mimesUrl, "mimes/mimesinfo.xml").toURI().toString();
			System.setProperty("statusicons.mimes.name", mimesUrl);
		}

		INode thisNode = portalRequest.getNode();
		IPortalRequestEvent myEvent = portalRequest.getRequestEvent();
		INode eventNode = (myEvent != null) ? myEvent.getTarget() : null;
		// When there is no event, or the event targets another node, all three flags are set. This
		// context then neither processes events or old form values nor serves file parameters, and
		// it skips reading the old parameter list from the session.
		if (!thisNode.equals(eventNode)) {
			eventChecked = true;
			oldFormChecked = true;
			notMyRequest = true;
		}

		// This is done before any getParameter call, so a later context on the same request reuses
		// the first context's parsed map instead of rereading the consumed stream.
		if (isMultiPartMime()) {
			// The multipart/form-data is read only once from the stream.
			// The first context of a request stores itself in the request,
			// so that all parts of the request share the same parameter map.
			Object val = portalRequest.getValue("_HTMLB_PC");
			if (val instanceof PrtContext) {
				PrtContext ctx = (PrtContext) val;
				parametersMultiPart = ctx.getParametersMultiPart();
			} else {
				portalRequest.putValue("_HTMLB_PC", this);
			}
		}

		// Check the user's accessibility for Section 508 compliance.
		// Portal flags it as DEFAULT_ACCESSIBILITY_LEVEL for standard
		// users; anything else indicates that user wants to use ADA
		Object user = portalRequest.getUser();
		if (user != null) {
			// looked up by reflection to avoid a compile-time dependency on the user API
			try {
				// If the class is not found, ClassNotFoundException goes to the catch and 508
				// rendering becomes false. The else branches run only if forName returns null.
				Class userClass = Class.forName("com.sap.security.api.IUser");

				Method getAccessibilityLevelMethod = null;
				if (userClass != null) {
					getAccessibilityLevelMethod = userClass.getMethod("getAccessibilityLevel", null);
				} else {
					getAccessibilityLevelMethod = user.getClass().getMethod("getAccessibilityLevel", null);
				}

				if (getAccessibilityLevelMethod != null) {
					// getInt with the user as receiver also reads a static field. A level that
					// differs from the default switches on Section 508 rendering.
					Integer accLvl = (Integer) getAccessibilityLevelMethod.invoke(user, null);
					int accessibility = accLvl.intValue();

					Field accessibilityLeveldField = null;

					if (userClass != null) {
						accessibilityLeveldField = userClass.getField("DEFAULT_ACCESSIBILITY_LEVEL");
					} else {
						accessibilityLeveldField = user.getClass().getField("DEFAULT_ACCESSIBILITY_LEVEL");
					}

					if (accessibilityLeveldField != null) {
						int dLevel = accessibilityLeveldField.getInt(user);
						if (accessibility != dLevel) {
							// user not DEFAULT_ACCESSIBILITY_LEVEL
							this.setSection508Rendering(true);
						} else {
							this.setSection508Rendering(false);
						}
					}
				}
			} catch (Exception e) {
				mms_tracer.traceThrowableT(500, "Error while checkign if user requires section 508 rendering. 508 rendering will be set to false.", e);
				this.setSection508Rendering(false); // fall back to non-standard rendering
			}
		}

		this.setLocale(portalRequest.getLocale());

		// The action URL points at the page for the current node mode's component context.
		setActionUrl(portalRequest.createPageURL(portalRequest.getComponentContext(portalRequest.getNode().getNodeMode()).getContextName()));

		// The htmlb_sid parameter keys the previous form's parameter map in the component session.
		if (!notMyRequest) {
			String sid = this.getParameter("htmlb_sid");
			if ((sid != null) && (sid.length() > 0)) {
				readOldParamList(sid);
			}
		}

		// The call with a throwaway name only forces initMultiPartMime, so that the map is parsed
		// during init.
		if (isMultiPartMime()) {
			getParameter("abc");
		}

		// Recomputed here because setLocale inside init used the locale-only queryRTL, which
		// overrides the LAF service answer from setResponse.
		setRTL(queryRTL(portalRequest)); // just to initialize
	}

	/**
	 * checkForCurrentEvent is overriden only for the portal case. The check is done only once
	 * and is skipped if the request event targets another node.
	 */
	protected void checkForCurrentEvent() {

		if (!eventChecked) {
			super.checkForCurrentEvent();
			eventChecked = true;
		}
	}

	protected void checkFormElements() {
		if (!oldFormChecked) {
			super.checkFormElements();
			oldFormChecked = true;
		}
	}

	public Enumeration getParameterNames() {
		if (isMultiPartMime()) {
			initMultiPartMime();
			return parametersMultiPart.keys();
		} else {
			return this.getHttpServletRequest().getParameterNames();
		}

	}

	public String getParameter(String name) {

		String value = null;

		if (isMultiPartMime()) {
			initMultiPartMime();
			Object param = parametersMultiPart.get(name);
			// For a multipart request, only the first value is returned. An entry that is not a
			// String[], such as a file, gives null, and the lookup then falls through to the old
			// parameter list.
			value = param instanceof String[] ? ((String[]) param)[0] : null;
		} else {
			String paramValue = this.getHttpServletRequest().getParameter(name);
			value = paramValue;
		}

		// Values that are missing from the current request are taken from the previous form's
		// stored parameters.
		if ((value == null) && (oldParamList != null)) {
			value = (String) oldParamList.get(name);
		}

		return attemptUTF8Encoding(value);
	}

	/**
	 * Returns an array of all  values for a given name.
	 * @param name name of the parameter
	 * @return values of the parameter
	 */
	public String[] getParameterValues(String name) {

		String[] values = null;

		if (isMultiPartMime()) {
			this.initMultiPartMime();
			Object param = parametersMultiPart.get(name);
			values = param instanceof String[] ? (String[]) param : null;
		} else {
			values = this.getHttpServletRequest().getParameterValues(name);
		}

		if (values != null) {
			// A copy is converted, so the stored array keeps the values as they came.
			values = values.clone();
			for (int i = 0; i < values.length; i++) {
				values[i] = attemptUTF8Encoding(values[i]);
			}
		}

		return values;
	}

	/**
	 * Returns <code>true</code> if param is an uploaded file
	 * @param name name of the parameter
	 * @return true if parameter is file parameter
	 * 
	 */
	public boolean isFileParam(String name) {
		// File parameters belong to the targeted component only.
		return (!notMyRequest) ? super.isFileParam(name) : false;
	}

	/**
	 * Returns TC specific parameter object of an uploaded file
	 * @param name name of the parameter
	 * @return  file parameter
	 */
	public IFileParam getFileParam(String name) {
		return (!notMyRequest) ? super.getFileParam(name) : null;
	}

	/**
	 * Gets the raw request object
	 * @return request object
	 */
	public Object getRequest() {
		return portalRequest;
	}

	/**
	 * Sets the raw request object
	 * @param request request object
	 */
	public void setRequest(Object request) {
		portalRequest = (IPortalComponentRequest) request;
	}

	/**
	 * Gets the raw response object
	 * @return response object
	 */
	public Object getResponse() {
		return portalResponse;
	}

	/**
	 * Sets the raw response object
	 * @param response response object
	 */
	public void setResponse(Object response) {
		// The response must be an IPortalComponentResponse or null, or the cast throws.
		// portalRequest must already be set, because it is dereferenced before the null checks
		// below.
		portalResponse = (IPortalComponentResponse) response;
		setRTL(queryRTL(portalRequest));
		Log.getLogLocation(false).infoT("HTMLB : setResponse method, adding request parameter");
		// The header is added only if none is present. Standards mode gets IE=Edge; every other
		// browser ID gets IE7 emulation.
		if (!portalRequest.getServletResponse(false).containsHeader("X-UA-Compatible")) {
			if (getBrowserIdExt().equals(BrowserType.STANDARDS)) {
				portalRequest.getServletResponse(false).addHeader("X-UA-Compatible", "IE=Edge");
			} else {
				portalRequest.getServletResponse(false).addHeader("X-UA-Compatible", "IE=EmulateIE7");
			}
		}
		if (portalResponse != null) {
			setWriter(new PageContext.UnbufferedWriter(portalResponse.getWriter()));
			if (portalRequest != null) {

				setJavascriptPath("/htmlb/jslib/");

				// The following is for Portal since the mimes are at a different
				// location (in theme files). We cannot use the /mimes so we
				// set the values for common path and style path
				// first do the style check

				try {
					ILAFService myLAFService = (ILAFService) portalRequest.getService("com.sap.portal.themes.lafservice.laf");
					styleSheetURL = myLAFService.getLegacyThemePartURL(portalRequest, THEMEPART_NAME);
				} catch (Exception e) {
					mms_tracer.traceThrowableT(500, "Error while getting styleSheet URL. URL \'/htmlb/mimes/\' will be used.", e);
					styleSheetURL = "/htmlb/mimes/";
				}

				String stylePath = styleSheetURL.substring(0, styleSheetURL.lastIndexOf('/') + 1);
				if (stylePath.startsWith("http")) {
					int pos = -1;
					for (int i = 0; i < 3; i++) {
						pos = stylePath.indexOf('/', pos + 1);
					}
					stylePath = stylePath.substring(pos);
				}
				setStylePath(stylePath);

				// Now do the common path, which has a generic name across themes
				stylePath = this.getStylePath();
				// This removes the trailing "ur/" theme part, so the mime path is its sibling
				// "common/" directory. For example, "/a/ur/" becomes "/a/common/".
				if (stylePath.endsWith(THEMEPART_NAME + "/")) {
					stylePath = stylePath.substring(0, stylePath.length() - (THEMEPART_NAME + "/").length());
				}
				String mimePath = stylePath + "common/";

				this.setMimePath(mimePath);

			}

		}
	}

	/**
	 * Set the User's current <code>Locale</code>.
	 * @param locale user's Locale object
	 */
	public void setLocale(Locale locale) {
		this.locale = locale;
		// Right-to-left direction follows the locale here, which replaces any value from the LAF
		// service.
		setRTL(queryRTL());
	}

	/**
	 * Get the User's current <code>Locale</code> Object. If none is set, the locale of the
	 * portal request is used, otherwise the default locale.
	 * @return current locale
	 */
	public Locale getLocale() {
		// A null locale is resolved lazily: the request locale first, then the JVM default. After
		// this, the method never returns null.
		if (locale == null) {
			if (portalRequest != null) {
				setLocale(portalRequest.getLocale());
			}
			// fall back to the default locale if the request has none
			if (locale == null) {
				setLocale(Locale.getDefault());
			}
		}
		return locale;
	}
	
	
	

	/**
	 * Returns a enumeration of all <code>java.util.Locale</code>objects sent by the user agent in the order of decreasing priority.
	 * Normally will return <code>(Locale.getDefault())</code>.
	 * @return iterator of locales
	 */
	public Enumeration getLocales() {
		if (portalRequest != null) {
			return new SingleItemEnumeration(portalRequest.getLocale());
		}
		return new SingleItemEnumeration(Locale.getDefault());
	}

	/**
	 * Creates document object. Sets javascript for htmlb
	 * @param title
	 */
	public Document createDocument(String title) {
		document = new Document(title);
		Includes documentIncludes = new Includes();
		documentIncludes.addHeadResourceExt(ResourceType.JAVASCRIPT, "DEFAULT_JS", getJavascriptUrl());
		// A script is skipped when its URL equals the bare JavaScript path, which appears to mean
		// no file is configured.
		if (!getUrMapiJavascriptUrl().equals(getJavascriptPath()))
			documentIncludes.addHeadResourceExt(ResourceType.JAVASCRIPT, "SAP_UR_MAPI_JS", getUrMapiJavascriptUrl());
		if (!getUrPopupJavascriptUrl().equals(getJavascriptPath()))
			documentIncludes.addHeadResourceExt(ResourceType.JAVASCRIPT, "SAP_UR_POPUP_JS", getUrPopupJavascriptUrl());
		documentIncludes.addHeadResourceExt(ResourceType.JAVASCRIPT, "SAP_UR_MESSAGE_BUNDLE_JS", getUrMessageBundleUrl());
		document.setIncludes(documentIncludes);
		return document;
	}

	/**
	 * Sets the action url in the form, which is the URL of the current page,
	 * plus the event parameter
	 */
	public void setFormDefaults(Form form) {
		IPortalComponentRequest request = (IPortalComponentRequest) this.getRequest();
		if (request != null) {
			String actionUrl = request.createComponentURL(request.getNode(), request.createRequestEvent("HtmlbEvent"));
			form.setAction(actionUrl);
		}
	}

	/**
	 * render the document
	 */
	public void render() {
		if (document != null) {
			portalResponse.setContentType(PortalComponentContentType.HTML);
			document.preRender(this);
			this.render(document);
		}
	}

	//////////////////////////////////////////////////////////////////////////
	// the following methods render the different parts of
	// the document. Used by the document and the renderer
	//////////////////////////////////////////////////////////////////////////

	/**
	 * startDocument
	 */
	public void startDocument() {
	}

	/**
	 * startDocumentHead with title
	 */
	public void startDocumentHead(String title) {
	}

	/**
	 * write head includes into current head
	 */
	public void writeHeadIncludes() {
		// This emits inline globals for the client library, then its init call. The language is
		// HTML-encoded because it is placed inside a script string.
		write("<script defer language=\"JavaScript\">ur_system.is508"); // $NON-NLS-1$
		write("=" + getIs508()); // $NON-NLS-1$
		if (getIsRTL()) {
			write(";ur_system.direction=\"rtl\"");
		}
		String language = RenderUtil.encodeForHtmlDisplay(getLocale().getLanguage().toString());
		write( ";ur_language=\"" + language + "\";");
		write( ";</script>"); 
		write("<script defer>sapUrMapi_init();</script>"); 

		Includes headIncludes = document.getIncludes();
		Iterator heads = headIncludes.getHeadList().iterator();
		while (heads.hasNext()) {
			Resource myResource = (Resource) heads.next();
			// CSS and JavaScript head resources go through the portal response. Other types are
			// dropped.
			if (ResourceType.CSS.equals(myResource.getTypeExt())) {
				portalResponse.addResource(new HtmlbResource("css", (String) myResource.getData()));
			} else if (ResourceType.JAVASCRIPT.equals(myResource.getTypeExt())) {
				portalResponse.addResource(new HtmlbResource("script", (String) myResource.getData()));
			}
		}
	}

	/**
	 * endDocumentHead
	 */
	public void endDocumentHead() {
	}

	/**
	 * startDocumentBody
	 */
	public void startDocumentBody() {
		// Renders document part 3, the body start. Part 4 is rendered in endDocumentBody after the
		// hover menus.
		document.render(3, this);
	}

	/**
	 * endDocumentBody
	 */
	public void endDocumentBody() {

		// menus and hoverMenus come from the same call. maxDepth is computed but not used.
		HashSet menus = document.getHoverMenus();
		int maxDepth = 0;
		HashSet hoverMenus = document.getHoverMenus();
		if (menus != null && !(menus.isEmpty())) {
			for (Iterator hoverIt = hoverMenus.iterator(); hoverIt.hasNext();) {
				HoverMenu menu = (HoverMenu) hoverIt.next();
				int tempDepth = menu.getMenuDepth();
				if (maxDepth < tempDepth) {
					maxDepth = tempDepth;
				}
				render(menu);
			}
		}
		document.render(4, this);
	}

	/**
	 * endDocument
	 */
	public void endDocument() {

		Includes jsIncludes = document.getJsIncludes();
		if (jsIncludes != null) {
			Iterator jsHeads = jsIncludes.getHeadList().iterator();
			while (jsHeads.hasNext()) {
				Resource myResource = (Resource) jsHeads.next();
				if (ResourceType.JAVASCRIPT.equals(myResource.getTypeExt())) {
					portalResponse.addResource(new HtmlbResource("script", (String) myResource.getData()));
				}
			}
		}
	}

	/**
	 * Get style sheet url
	 * @return style sheet url
	 */
	public String getStylesheetUrl() {
		if (styleSheetURL != null) {
			return styleSheetURL;
		}

		return super.getStylesheetUrl();
	}

	////////////////////////////////////////////////////////////////////////////
	//              Session related methods                                   //
	////////////////////////////////////////////////////////////////////////////

	/**
	 * Gets an object attribute from the component session
	 * @param key key
	 * @return object value
	 */
	public Object getAttribute(String key) {
		if (portalRequest != null) {
			IPortalComponentSession mySession = portalRequest.getComponentSession();
			if (mySession != null) {
				return mySession.getValue(key);
			}
		}
		return null;
	}

	/**
	 * Adds an object attribute to the <code>Session</code>. If a previous object by the same name existed, it is overwritten.
	 * @param key key
	 * @param value object value
	 */
	public void setAttribute(String key, Object value) {
		// Unlike getAttribute, this throws if there is no portal request or component session.
		IPortalComponentSession mySession = portalRequest.getComponentSession();
		mySession.putValue(key, value);
	}

	////////////////////////////////////////////////////////////////////////////
	// Following methods maintain the parameterlist of the current form        //
	// and store/retrieve the list from/into the session.                      //
	// The key is a session id field, which is sent with a form                //
	////////////////////////////////////////////////////////////////////////////

	/**
	 * Used internally to read the parameter list from the old form
	 */
	protected void readOldParamList(String formId) {
		Object request = this.getRequest();
		if (request instanceof IPortalComponentRequest) {
			IPortalComponentRequest rq = (IPortalComponentRequest) request;
			IPortalComponentSession session = rq.getComponentSession();
			if (session != null) {
				// The stored value must be a HashMap, or the cast throws. A missing key leaves
				// oldParamList null.
				oldParamList = (HashMap) session.getValue(formId);
			}
		}
	}

	/**
	 * Maintenance, used internally to create and register a parameter list
	 */
	public void storeParametersInSession(String formId) {
		Object request = this.getRequest();
		if (request instanceof IPortalComponentRequest) {
			IPortalComponentRequest rq = (IPortalComponentRequest) request;
			IPortalComponentSession session = rq.getComponentSession();
			if (session != null) {
				newParamList = new HashMap();
				// The new empty map is registered first and filled later through newParamList by
				// reference, under the form id sent as htmlb_sid.
				session.putValue(formId, newParamList);
			}
		}
	}

	/**
	 * Append a stylesheet to the response
	 * 
	 * @param key
	 * 
	 */
	public void registerStylesheet(String key) {
		ILAFService myLAFService = null;
		// Each key is included only once per context, even if the LAF service lookup fails. A
		// failed key is not retried.
		if (styleSet == null) {
			styleSet = new HashSet();
		}
		if (!styleSet.contains(key)) {
			styleSet.add(key);
			try {
				myLAFService = (ILAFService) portalRequest.getService("com.sap.portal.themes.lafservice.laf"); //$NON-NLS-1$
			} catch (Exception e) {
				mms_tracer.traceThrowableT(500, "Error while registering stylesheet", e);
			}
			if (myLAFService != null){
				myLAFService.includeThemePartInResponse(key, portalRequest, portalResponse);
			}
		}
	}

	/**
	 * The service is looked up through the field portalRequest while r is the one queried. On any
	 * failure, including a null portalRequest, the locale-based fallback is used.
	 */
	private boolean queryRTL(IPortalComponentRequest r) {
		ILAFService myLAFService = null;
		try {
			myLAFService = (ILAFService) portalRequest.getService("com.sap.portal.themes.lafservice.laf");
			return myLAFService.isRtl(r);
		} catch (Exception e) {
			mms_tracer.traceThrowableT(500, "Error while quering request for rtl ", e);
			return queryRTL();
		}
	}

}
