/*
 * Holds the state of one servlet request while an HTML page is read and rendered. init() detects
 * the browser type from the User-Agent and Accept headers, picks the response content type and
 * writer, and reads overrides from request attributes. Parameter reads route to the request, a
 * parsed multipart body (with uploads spooled to temp files), a mobile interceptor, or a parameter
 * map kept in the session from an earlier request. The previous submitted form is decoded lazily
 * from the request and used to map element ids to parameter names and to rebuild components.
 * Output goes through one writer that push()/pop() can redirect into a container's buffer, and
 * page pieces are written by calling startDocument, the head methods, the body methods and
 * endDocument in order.
 */
package com.torberel.htmlb.rendering;

import com.sap.mobile.clientinfo.ClientInfo;
import com.sap.mobile.clientinfo.ClientInfoFactory;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.IUserDataComponent;
import com.torberel.htmlb.Includes;
import com.torberel.htmlb.VersionInfo;
import com.torberel.htmlb.enum_.BrowserType;
import com.torberel.htmlb.enum_.ResourceType;
import com.torberel.htmlb.enum_.TrayDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.EventManager;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.mmparser.AbstractPart;
import com.torberel.htmlb.mmparser.FilePart;
import com.torberel.htmlb.mmparser.MimeMultipartParser;
import com.torberel.htmlb.mmparser.ParamPart;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.type.DataBoolean;
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;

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

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Several pieces of state are filled lazily and then reused for the rest of the request:
 * oldSubmittedForm, parametersMultiPart, currentEvent, the component cache and the renderer cache.
 */
public class PageContext implements IPageContext, ISystem {
	String mimePath;
	String stylePath;
	String javascriptPath;
	String actionUrl;
	HttpServletRequest httpServletRequest;
	HttpServletResponse httpServletResponse;
	PrintWriter out;
	BrowserType browserId;
	Event currentEvent;
	String documentId;
	protected Document document;
	/**
	 * Set in init from the Content-Type; when true, parameter names, values and file lookups all
	 * read parametersMultiPart instead of the servlet request.
	 */
	boolean isMultiPartMime;
	boolean requires508Rendering;
	/**
	 * Null until the first multipart read; then maps each part name to a String[] for form fields
	 * or to an IFileParam for an upload.
	 */
	protected Hashtable parametersMultiPart;
	/**
	 * Created only when the Accept header marks the client as WML.
	 */
	protected MobileWmlCard hiddenCard;
	Form currentForm;
	/**
	 * Rebuilt from the "htmlbevt_frm" parameter by checkFormElements; stays null when the request
	 * names no form.
	 */
	Form oldSubmittedForm;
	boolean relaxDomain = true;
	private static final String UTF8_PROPERTY = "htmlb.useUTF8";
	/**
	 * Set to true in init before setResponse, so the response content type carries the utf-8
	 * charset.
	 */
	private boolean cvUseUTF8Encoding;
	private boolean messageBarAtBodyEnd = false;
	private ClientInfo clientInfo;
	private ClassLoader classLoader;
	private Locale locale;
	/**
	 * Created empty and stored in the session by storeParametersInSession; callers fill it through
	 * getParamList.
	 */
	protected HashMap newParamList = null;
	/**
	 * Map read back from the session when the request carries "htmlb_sid"; getParameter falls back
	 * to it for names the request lacks.
	 */
	protected HashMap oldParamList = null;
	private boolean useSession = false;
	/**
	 * True when "htmlb_sid" was sent but the session held no parameters; getParameter then returns
	 * null for every name.
	 */
	private boolean invalidSession = false;
	/**
	 * Read once per instance; when set, generated and looked-up parameter ids pass through
	 * magleID.
	 */
	private boolean testMode = System.getProperty("htmlb.testMode") != null;
	private Object parent = null;
	/**
	 * Cache of components rebuilt by getComponentForId, keyed by element id; null results are not
	 * stored, so a failed lookup is redone on the next call.
	 */
	private HashMap components = new HashMap();
	private Component[] comps = null;
	private TrayDesign trayDesign = null;
	MobileEventInterceptor eventInterceptor = null;
	/**
	 * push() adds three entries per call (previous writer, container, buffer) and pop() removes
	 * them in reverse, so calls must be paired.
	 */
	Stack myStack = new Stack();
	/**
	 * Cache of renderers per UI id, holding the ones found for the browser type current at first
	 * lookup.
	 */
	private HashMap rendererMap = new HashMap(20);

	public PageContext(Object request, Object response) {
		init(request, response);
	}

	/**
	 * Order matters: clientInfo is loaded before detectUserAgent, whose WML branch reads it, and
	 * detectUserAgent runs before setResponse, which picks the content type from the browser id.
	 * isMultiPartMime is set before the "htmlb_sid" read, which goes through getParameter.
	 */
	protected void init(Object request, Object response) {
		httpServletRequest = (HttpServletRequest) request;

		try {
			// Any exception here leaves clientInfo null; detectUserAgent checks for null before
			// using it.
			ClientInfoFactory factory = ClientInfoFactory.newInstance();
			this.clientInfo = factory.newClientInfo();
			this.clientInfo.load(this.httpServletRequest);
		} catch (Exception e) {
			this.clientInfo = null;
			System.out.println("HTMLB Error: Could not initialize ClientInfo.");
		}

		cvUseUTF8Encoding = true;

		detectUserAgent(httpServletRequest);
		setResponse(response);

		String contentType = httpServletRequest.getContentType();
		isMultiPartMime = (contentType != null) && contentType.startsWith("multipart/form-data");
		setMimePath(RendererManager.getDefaultMimePath());
		setStylePath(RendererManager.getDefaultStylePath());
		setJavascriptPath(RendererManager.getDefaultJavascriptPath());

		// The system property sets the default; a non-empty request attribute below replaces it.
		String sec508Rendering = System.getProperty("htmlb.section508");
		DataBoolean db = new DataBoolean(sec508Rendering);
		setSection508Rendering(db.getValue());

		sec508Rendering = (String) httpServletRequest.getAttribute("htmlb.section508");
		if (sec508Rendering != null && sec508Rendering.length() > 0) {
			db = new DataBoolean(sec508Rendering);
			setSection508Rendering(db.getValue());
		}

		String jsPath = (String) httpServletRequest.getAttribute("htmlb.jsPath");
		if (jsPath != null && jsPath.length() > 0) {
			setJavascriptPath(jsPath);
		}

		String mimePath = (String) httpServletRequest.getAttribute("htmlb.mimePath");
		if (mimePath != null && mimePath.length() > 0) {
			setMimePath(mimePath);
		}

		String actionUrl = (String) httpServletRequest.getAttribute("htmlb.actionUrl");
		if (actionUrl != null && actionUrl.length() > 0) {
			setActionUrl(actionUrl);
		}

		String stylePath = (String) httpServletRequest.getAttribute("htmlb.stylePath");
		if (stylePath != null && stylePath.length() > 0) {
			setStylePath(stylePath);
		}

		// Only the presence of a non-empty value is checked; the value itself is not parsed.
		String relaxDomain = (String) httpServletRequest.getAttribute("htmlb.relaxDomain");
		if (relaxDomain != null && relaxDomain.length() > 0) {
			setDomainRelaxation(true);
		}

		TrayDesign trayDesign = (TrayDesign) httpServletRequest.getAttribute("htmlb.traydesign");
		if (trayDesign != null) {
			setTrayDesign(trayDesign);
		}

		Locale tmpLocale = (Locale) httpServletRequest.getAttribute("htmlb.locale");
		if (tmpLocale != null) {
			setLocale(tmpLocale);
		}

		// Stateless mode: the parameter "htmlb_sid" names the session
		// attribute that holds the parameters of the old form. They are
		// read into oldParamList.
		String sid = getParameter("htmlb_sid");
		// At this point invalidSession is false and oldParamList is null, so the value can only
		// come from the request itself.
		if (sid != null && sid.length() > 0) {
			// read and store the session contents
			readOldParamList(sid);

			// mark the session as invalid if no parameters were found
			if (oldParamList == null || oldParamList.size() == 0) {
				// From here on getParameter returns null for every name, which also hides the
				// event and form parameters.
				invalidSession = true;
			}

		}
	}

	/**
	 * getComponentForId() will return the respective entry from the last
	 * submission.
	 * 
	 * @param elementId
	 *            the name to be used (Id)
	 * @return the corresponding component as read from the last submission (type
	 *         as configured/already contains all infos except the data per se)
	 */
	public Component getComponentForId(String elementId) {
		// Looks in the cache first, then decodes the old form if needed, maps the element id to
		// its full parameter name and builds the component from it. Returns null when no form was
		// submitted or the id is not registered in it.
		Component comp = null;
		comp = (Component) components.get(elementId);
		if (comp == null) {
			if (oldSubmittedForm == null) {
				checkFormElements();
			}
			if (oldSubmittedForm != null) {
				String paramName = oldSubmittedForm.getFullIdForComponent(elementId);
				if (testMode) {
					// In test mode generated names carry mangled characters, so the looked-up name
					// is mangled the same way.
					paramName = magleID(paramName);
				}
				if (paramName != null) {
					String shortId = oldSubmittedForm.getClassIdForComponent(elementId);
					comp = Component.initializeFromId(elementId, shortId, this, paramName);
					// Only successful builds reach the cache.
					components.put(elementId, comp);
				}
			}
		}
		return comp;
	}

	/**
	 * getTableComponentForId() will return the respective entry from the last
	 * submission as read from the request.
	 * 
	 * @param tableId
	 *            the name of the table (including the prefix it might have used when used as a
	 * 		  form element: frm_elementid)
	 * 
	 * @param elementId
	 *            the name to be used (Id as specified at build)
	 * @param row
	 *            the row of the table
	 * 
	 * @return the corresponding component as read from the last submission
	 *         (type as configured/already contains all infos except the data
	 *         per se)
	 */
	public Component getTableComponentForId(String tableId, String elementId, int row) {
		// Unlike getComponentForId, nothing is cached, so each call builds a new component for the
		// given table, element and row.
		if (oldSubmittedForm == null) {
			checkFormElements();
		}
		if (oldSubmittedForm != null) {
			String paramName = oldSubmittedForm.getFullIdForComponent(tableId, elementId, row);
			if (paramName != null) {
				String shortId = oldSubmittedForm.getClassIdForComponent(tableId, elementId);
				Component c = Component.initializeFromId(elementId, shortId, this, paramName);
				return c;
			}
		}
		return null;
	}

	/**
	 * getParameterForId will return the submitted value
	 * 
	 * @param elementId
	 *            the name to be used (Id)
	 * @return The value.
	 */
	public String getParameterForId(String elementId) {
		// Only the first value is returned; null when no value was submitted or the id is unknown.
		String[] values = getParameterValuesForId(elementId);
		if (values != null && values.length > 0) {
			return values[0];
		}
		return null;
	}

	/**
	 * getParameterValuesForId will return the submitted values, this is in fact
	 * the same as getParameterValues but uses a name based on the Element ID.
	 * 
	 * @param elementId
	 *            the name to be used (Id)
	 * @return The values.
	 */
	public String[] getParameterValuesForId(String elementId) {
		// The element id is first mapped to its full parameter name through the old form; the
		// request is then read under that name.
		String[] result = null;
		if (oldSubmittedForm == null) {
			checkFormElements();
		}
		if (oldSubmittedForm != null) {
			String paramName = oldSubmittedForm.getFullIdForComponent(elementId);
			if (paramName != null) {
				result = getParameterValues(paramName);
			}
		}
		return result;
	}

	/**
	 * 
	 * getDataForComponentId will return the submitted values it will be
	 * returned as an object of the corresponding data type, e.g. an int field
	 * would return an DataInt.
	 * 
	 * @param elementId
	 *            the name to be used (Id)
	 * @return The values.
	 */
	public AbstractDataType getDataForComponentId(String elementId) {
		// Returns null both when the component cannot be rebuilt and when it does not carry user
		// data.
		Component c = getComponentForId(elementId);
		if (c != null) {
			if (c instanceof IUserDataComponent) {
				return ((IUserDataComponent) c).getValueAsDataType();
			}
		}
		return null;
	}

	/**
	 * 
	 * getDataForComponentId will return the submitted values it will be
	 * returned as an object of the corresponding data type, e.g. an int field
	 * would return an DataInt. This variant handles components inside a table.
	 * 
	 * @param tableId
	 * 		 tableId the name of the table (including the prefix it might have used when used as a
	 * 		 form element: frm_elementid)
	 * @param elementId
	 *            the name to be used (Id)
	 * @param row
	 *            the row of the table
	 * @return The values.
	 */
	public AbstractDataType getDataForComponentId(String tableId, String elementId, int row) {
		Component c = getTableComponentForId(tableId, elementId, row);
		if (c != null) {
			if (c instanceof IUserDataComponent) {
				return ((IUserDataComponent) c).getValueAsDataType();
			}
		}
		return null;
	}

	/**
	 * cleanUp will remove the temporary files of any uploaded files.
	 */
	public void cleanUp() {
		// Only multipart requests hold file parameters, so for other requests the loop deletes
		// nothing. Call it once the uploaded files are no longer needed, since each temp file is
		// deleted.
		Enumeration enumParams = getParameterNames();
		while (enumParams.hasMoreElements()) {
			String key = (String) enumParams.nextElement();
			if (isFileParam(key)) {
				IFileParam fp = getFileParam(key);
				File f = fp.getFile();
				if (f != null) {
					f.delete();
				}
			}
		}
	}

	/**
	 * An event exists only when "htmlbevt_ty" is present; "htmlbevt_oid", "htmlbevt_id" and
	 * "htmlbevt_cnt" then give the component, the event id and the number of extra parameters.
	 */
	protected void checkForCurrentEvent() {
		String eventType = getParameter("htmlbevt_ty");
		if (eventType != null) {
			// Make sure the old form is initialized.
			getOldForm();
			String componentName = getParameter("htmlbevt_oid");
			String eventId = getParameter("htmlbevt_id");
			int paramCount = 0;

			try {
				// Integer.parseInt also throws NumberFormatException for a null argument, so a
				// missing count lands in the catch and leaves zero.
				paramCount = Integer.parseInt(getParameter("htmlbevt_cnt"));
			} catch (NumberFormatException ex) {
				// missing or invalid count: the event has no parameters
			}

			// Example: "htmlbevt_cnt" of 5 when only 3 parameter names exist in total gives 3, so
			// "htmlbevt_par1" to "htmlbevt_par3" are read; a count of -2 becomes 0.
			if (paramCount < 0) {
				// invalid count: the event has no parameters
				paramCount = 0;
			} else if (paramCount > 0) {
				// the event cannot carry more parameters than were submitted
				paramCount = Math.min(paramCount, countAvailableParameters());
			}

			// Stays null when the count is zero, so the event is created without a parameter
			// array.
			String[] params = null;

			if (paramCount != 0) {
				params = new String[paramCount];

				for (int i = 0; i < paramCount; i++) {
					// Event parameter names are 1-based: index 0 reads "htmlbevt_par1".
					params[i] = getParameter("htmlbevt_par" + Integer.toString(i + 1));
				}
			}

			try {
				// On failure only the stack trace is printed; currentEvent stays null, so the next
				// getCurrentEvent call tries again.
				Event event = EventManager.createEvent(this, eventType, eventId, componentName, params);
				setCurrentEvent(event);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Gives an upper bound for the event parameter count: every request parameter name plus every
	 * entry of the session map, not only the "htmlbevt_par" names.
	 */
	private int countAvailableParameters() {
		int count = 0;
		Enumeration names = getParameterNames();
		while (names != null && names.hasMoreElements()) {
			names.nextElement();
			count++;
		}
		if (oldParamList != null) {
			count += oldParamList.size();
		}
		return count;
	}

	/**
	 * Without "htmlbevt_frm" oldSubmittedForm stays null, and each caller that finds it null calls
	 * this again. The form's renderer for the current browser supplies the encoded element list,
	 * which the form then decodes into its id mappings.
	 */
	protected void checkFormElements() {
		String formId = getParameter("htmlbevt_frm");
		if (formId != null) {
			oldSubmittedForm = new Form(formId);
			HtmlbRenderer renderer = RendererManager.getRenderer(oldSubmittedForm.getUI(), browserId);
			if (renderer instanceof IFormRenderer) {
				String encodedData = ((IFormRenderer) renderer).getEncodedElements(this);
				oldSubmittedForm.decodeFormElements(encodedData);
			}
		}
	}

	/**
	 * The header is upper-cased, so all matches ignore case. Any MSIE agent that is not Opera is
	 * classed by the version text right after "MSIE"; the rest is matched by vendor strings, and a
	 * missing header defaults to NETSCAPE_6.
	 */
	protected void detectUserAgent(HttpServletRequest httpServletRequest) {
		String userAgent = httpServletRequest.getHeader("User-Agent");
		if (userAgent != null) {
			userAgent = userAgent.toUpperCase();
			String userAgentUP = userAgent.toUpperCase();

			int msie_start_pos = userAgentUP.indexOf("MSIE");
			if (msie_start_pos >= 0 && userAgent.indexOf("OPERA") < 0) {
				// The version is taken only up to the next ';', so numbers later in the header
				// cannot match. Example: "MOZILLA/4.0 (COMPATIBLE; MSIE 5.5; WINDOWS NT)" gives
				// "MSIE 5.5" and so MSIE55.
				int msie_end_pos = userAgentUP.indexOf(";", msie_start_pos);
				String msie_part = null;
				if (msie_end_pos >= 0)
					msie_part = userAgentUP.substring(msie_start_pos, msie_end_pos);
				else
					msie_part = userAgentUP.substring(msie_start_pos);
				// "5.01" is checked before "5.0"; both lead to MSIE5.
				if (msie_part.indexOf("5.01") >= 0) {
					setBrowserId(BrowserType.MSIE5);
				} else if (msie_part.indexOf("5.0") >= 0) {
					setBrowserId(BrowserType.MSIE5);
				} else if (msie_part.indexOf("5.5") >= 0) {
					setBrowserId(BrowserType.MSIE55);
				} else if (msie_part.indexOf("6.0") >= 0) {
					setBrowserId(BrowserType.MSIE6);
				}

				// check if it's some Mobile Device
				else if (userAgentUP.indexOf("; WINDOWS CE") >= 0) {
					setBrowserId(BrowserType.MOBILE_HTML);
				}

				else {
					setBrowserId(BrowserType.MSIE4);
				}
			} else if (userAgent.indexOf("OPERA") >= 0) {
				setBrowserId(BrowserType.NETSCAPE_6);
			} else if (userAgent.indexOf("NETSCAPE/7") >= 0) {
				if (userAgent.indexOf("MACINTOSH") >= 0) {
					setBrowserId(BrowserType.NETSCAPE_6);
				} else {
					setBrowserId(BrowserType.NETSCAPE_6);
				}
			} else if (userAgent.indexOf("MOZILLA/5.0") >= 0) {
				if (userAgent.indexOf("MACINTOSH") >= 0) {
					setBrowserId(BrowserType.NETSCAPE_6);
				} else {
					setBrowserId(BrowserType.NETSCAPE_6);
				}
			} else if (userAgent.indexOf("PALM") >= 0) {
				setBrowserId(BrowserType.MOBILE_HTML);
			} else if (userAgent.indexOf("EPOC32-WTL/") >= 0) {
				setBrowserId(BrowserType.MOBILE_HTML);
			} else if (userAgent.indexOf("MOZILLA/4.7") >= 0) {
				if (userAgent.indexOf("MACINTOSH") >= 0) {
					setBrowserId(BrowserType.NETSCAPE_4);
				} else {
					setBrowserId(BrowserType.NETSCAPE_4);
				}
			} else {
				setBrowserId(BrowserType.NETSCAPE_6);
			}

		} else {
			setBrowserId(BrowserType.NETSCAPE_6);
		}

		// The Accept header refines only the NETSCAPE_6 result: a value containing "WML" selects
		// WML and one containing "VXML" selects voice. Example: "TEXT/VND.WAP.WML" becomes
		// MOBILE_WML.
		if (getBrowserId().equals(BrowserType.NETSCAPE_6)) {
			String accept = httpServletRequest.getHeader("Accept");
			if (accept != null) {
				accept = accept.toUpperCase();

				if (accept.indexOf("WML") >= 0) {
					setBrowserId(BrowserType.MOBILE_WML);
					// Stays false when clientInfo could not be loaded.
					boolean noCacheSupported = clientInfo != null && clientInfo.getContentTypeVersion().indexOf("1.3") != -1;
					hiddenCard = new MobileWmlCard("hiddenCard", noCacheSupported);
				} else if (accept.indexOf("VXML") >= 0) {
					setBrowserId(BrowserType.MOBILE_VOICE);
				}
			}
		}
	}

	/**
	 * Set the current event.
	 */
	public void setCurrentEvent(Event currentEvent) {
		this.currentEvent = currentEvent;
	}

	/**
	 * Get the current event that has arrived to the server, if any.
	 */
	public Event getCurrentEvent() {
		// A request without an event leaves the field null, so each call parses the parameters
		// again.
		if (currentEvent == null) {
			checkForCurrentEvent();
		}
		return currentEvent;
	}

	protected boolean isMultiPartMime() {
		return isMultiPartMime;
	}

	protected void setMultiPartMime(boolean multiPartMime) {
		isMultiPartMime = multiPartMime;
	}

	protected Hashtable getParametersMultiPart() {
		return parametersMultiPart;
	}

	/**
	 * For multipart requests the names include upload fields as well as plain fields.
	 */
	public Enumeration getParameterNames() {
		if (isMultiPartMime) {
			initMultiPartMime();
			return parametersMultiPart.keys();
		} else {
			return httpServletRequest.getParameterNames();
		}
	}

	/**
	 * Order of sources: an invalid session returns null; mobile HTML clients go through the event
	 * interceptor with no session fallback or UTF-8 step; multipart and plain requests fall back
	 * to the session map and then pass through attemptUTF8Encoding.
	 */
	public String getParameter(String name) {

		/*
		 * In stateless mode an invalid session yields no parameters
		 */
		String value = null;
		if (invalidSession) {
			return null;
		}
		if (getBrowserId().equals(BrowserType.MOBILE_HTML)) {
			if (this.eventInterceptor == null) {
				// Created on first use and reused for the rest of the request.
				this.eventInterceptor = new MobileEventInterceptor(getHttpServletRequest());
			}

			if (this.eventInterceptor != null)
				return this.eventInterceptor.getParameter(name);
			else
				return null;
		} else if (this.isMultiPartMime) {
			initMultiPartMime();
			Object param = parametersMultiPart.get(name);
			// Upload fields hold an IFileParam, not a String[], so they read as null here; only
			// the first value of a repeated field is returned.
			value = (param instanceof String[]) ? ((String[]) param)[0] : null;
		} else {
			String s = httpServletRequest.getParameter(name);
			value = s;
		}

		// The session copy is used only when the request has no value, so a freshly submitted
		// value wins.
		if (value == null && oldParamList != null) {
			value = (String) oldParamList.get(name);
		}

		return attemptUTF8Encoding(value);
	}

	/**
	 * Unlike getParameter, this reads neither the session map nor the mobile interceptor. The
	 * multipart array is cloned so the in-place decoding below does not alter the stored values.
	 */
	public String[] getParameterValues(String name) {
		String[] values = null;
		if (isMultiPartMime) {
			initMultiPartMime();
			Object param = parametersMultiPart.get(name);
			values = (param instanceof String[]) ? (String[]) ((String[]) param).clone() : null;
		} else {
			values = httpServletRequest.getParameterValues(name);
		}
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				values[i] = attemptUTF8Encoding(values[i]);
			}
			return values;
		} else {
			return values;
		}
	}

	public boolean isFileParam(String name) {
		if (isMultiPartMime) {
			initMultiPartMime();
			Object param = parametersMultiPart.get(name);
			return param instanceof IFileParam;
		} else {
			return false;
		}
	}

	public IFileParam getFileParam(String name) {
		if (isMultiPartMime) {
			initMultiPartMime();
			Object param = parametersMultiPart.get(name);
			return (param instanceof IFileParam) ? (IFileParam) param : null;
		} else {
			return null;
		}
	}

	/**
	 * Parses the body at most once per request and keeps the result. On an IOException the map is
	 * replaced with an empty one, so all parts read so far are dropped.
	 */
	protected void initMultiPartMime() {
		if (parametersMultiPart != null) { // we've already parsed the request
											// for some parameter
			return;
		}
		try {
			parametersMultiPart = new Hashtable();

			MimeMultipartParser parameterParser = new MimeMultipartParser(httpServletRequest);
			AbstractPart part = parameterParser.nextPart();
			ParamPart paramPart = null;
			FilePart filePart = null;
			String partName = null;
			while (part != null) {
				partName = part.getName();

				if (partName != null && partName.length() > 0) {
					if (part instanceof ParamPart) {
						paramPart = (ParamPart) part;

						Object param = parametersMultiPart.get(partName);
						// Repeated names build up in order: parts "a"="x" then "a"="y" give {"x",
						// "y"}.
						if (param == null) { // set
							String[] newValues = new String[1];
							newValues[0] = paramPart.getStringValue();
							parametersMultiPart.put(partName, newValues);
						} else if (param instanceof String[]) { // add
							String[] old = (String[]) param;
							String[] newValues = new String[old.length + 1];
							System.arraycopy(old, 0, newValues, 0, old.length);
							newValues[old.length] = paramPart.getStringValue();
							parametersMultiPart.put(partName, newValues);
						}
					} else if (part instanceof FilePart) {
						filePart = (FilePart) part;
						String fileName = filePart.getFileName();
						fileName = attemptUTF8Encoding(fileName);
						InputStream in = filePart.getInputStream();

						File file = null;
						// A file part with no file name or no stream is left out of the map
						// entirely.
						if ((fileName != null) && (in != null)) {

							// The prefix is "_htmlb" plus the current milliseconds; createTempFile
							// adds its own unique suffix.
							StringBuffer tmpName = new StringBuffer("_htmlb");
							tmpName.append(System.currentTimeMillis());

							try { // Create temp file.
								file = File.createTempFile(tmpName.toString(), null);
							} catch (IOException ex) {
								// fall back to a file in java.io.tmpdir
								String tmp = System.getProperty("java.io.tmpdir").trim();
								if (!tmp.substring(tmp.length() - 1).equals(File.separator))
									tmp += File.separator;
								tmp += tmpName.toString() + ".tmp";
								file = new File(tmp);
								try {
									file.createNewFile();
								} catch (IOException ioe) {
									// If the file still cannot be created, only a message is
									// printed and the write below is still attempted.
									System.out.println("New temp file>" + tmp + "<");
									System.out.println("Temp file creation failed!\nPlease set <java.io.tmpdir> to an existing directory.");
								}
							}
							// Stream to file
							FileOutputStream out = new FileOutputStream(file);
							// Copies the upload in 2048-byte chunks until the stream signals end
							// of data with -1.
							byte[] buffer1 = new byte[2048];
							int read = 0;
							while ((read = in.read(buffer1)) != -1) {
								out.write(buffer1, 0, read);
							}
							out.close();

							// Take the original file name from the
							// content-disposition header if present.
							String longFileName = filePart.getHeader().getHeaderField("content-disposition");
							if (longFileName != null) {
								// The name is cut from the last ';' onward: the search for the
								// 10-character token filename=" starts one character before it,
								// and the closing quote is dropped. Example: form-data; name="f";
								// filename="C:\docs\a.txt" gives C:\docs\a.txt.
								int pos2 = longFileName.lastIndexOf(";");
								if (pos2 > -1) {
									int pos1 = longFileName.indexOf("filename=\"", pos2 - 1);
									if (pos1 > -1) {
										// Cut out the filename
										longFileName = longFileName.substring(pos1 + 10, longFileName.length() - 1);
										longFileName = attemptUTF8Encoding(longFileName);
									} else
										longFileName = fileName;
								} else
									longFileName = fileName;
							} else
								longFileName = fileName;

							// Keeps the short name, the temp file, the part's content type and the
							// full client-side name.
							IFileParam fp = new FileParam(fileName, file, filePart.getHeader().getHeaderField("content-type"), longFileName);

							parametersMultiPart.put(partName, fp);
						}
					}
				} else {
					// Parts without a name are logged and skipped.
					System.err.println("omitting empty formfields!" + part.toString());
				}
				part = parameterParser.nextPart();
			}
		} // try
		catch (IOException ex) {
			ex.printStackTrace();
			System.out.println("Mulitpart parsing was aborted. Resetting buffer.");
			parametersMultiPart = new Hashtable();
		}
	}

	/**
	 * False for a missing parameter and for repeated values; true only for exactly one.
	 */
	public boolean isSingleValueParameter(String name) {
		String[] params = getParameterValues(name);
		if (params != null && params.length == 1) {
			return true;
		}
		return false;
	}

	public String getActionUrl() {
		return actionUrl;
	}

	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}

	public String getMimePath() {
		return mimePath;
	}

	public void setMimePath(String mimePath) {
		this.mimePath = mimePath;
	}

	public void setStylePath(String stylePath) {
		this.stylePath = stylePath;
	}

	public String getStylePath() {
		return stylePath;
	}

	public String getJavascriptPath() {
		return javascriptPath;
	}

	public void setJavascriptPath(String javascriptPath) {
		this.javascriptPath = javascriptPath;
	}

	/**
	 * The mime path is joined directly, so it needs its trailing separator.
	 */
	public String getSpaceGif() {
		return getMimePath() + "1x1.gif";
	}

	public HttpServletRequest getHttpServletRequest() {
		return httpServletRequest;
	}

	protected void setHttpServletRequest(HttpServletRequest httpServletRequest) {
		this.httpServletRequest = httpServletRequest;

	}

	public Object getRequest() {
		return httpServletRequest;
	}

	public void setRequest(Object request) {
		this.httpServletRequest = (HttpServletRequest) request;
	}

	public HttpServletResponse getHttpServletResponse() {
		return httpServletResponse;
	}

	protected void setHttpServletResponse(HttpServletResponse httpServletResponse) {
		this.httpServletResponse = httpServletResponse;
	}

	public Object getResponse() {
		return httpServletResponse;
	}

	/**
	 * Both the plain and the mobile content types are set; for WML and voice clients the second
	 * call replaces the first. An IOException from getWriter is ignored and leaves the previous
	 * writer in place.
	 */
	public void setResponse(Object response) {
		this.httpServletResponse = (HttpServletResponse) response;
		try {
			if (this.httpServletResponse != null) {
				if (cvUseUTF8Encoding) {
					this.httpServletResponse.setContentType("text/html; charset=utf-8");
				} else {
					this.httpServletResponse.setContentType("text/html");
				}
				if (getBrowserId().equals(BrowserType.MOBILE_WML)) {
					this.httpServletResponse.setContentType("text/vnd.wap.wml");
				} else if (getBrowserId().equals(BrowserType.MOBILE_VOICE)) {
					this.httpServletResponse.setContentType("text/x-vxml");
				}
				setWriter(this.httpServletResponse.getWriter());
			}

		} catch (IOException ex) {
		}

	}

	public BrowserType getBrowserId() {
		return browserId;
	}

	public void setBrowserId(BrowserType browserId) {
		this.browserId = browserId;
	}

	/**
	 * An explicit locale, such as the "htmlb.locale" attribute, wins over the request's locale.
	 */
	public Locale getLocale() {
		if (locale == null) {
			return httpServletRequest.getLocale();
		} else {
			return locale;
		}
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public Enumeration getLocales() {
		return httpServletRequest.getLocales();
	}

	public Writer getWriter() {
		return out;
	}

	/**
	 * PrintWriters are used as they are; any other writer is wrapped in MyWriter.
	 */
	public void setWriter(Writer writer) {
		if (writer instanceof PrintWriter) {
			out = (PrintWriter) writer;
		} else {
			out = new MyWriter(this, writer);
		}

	}

	/**
	 * Null text writes nothing.
	 */
	public void write(String text) {
		if (text != null) {
			out.write(text);
		}
	}

	/**
	 * The text is HTML-encoded by RenderUtil before writing; null writes nothing.
	 */
	public void writeEncoded(String text) {
		String s = null;
		if (text != null) {
			s = RenderUtil.encodeForHtml(text, true);
		}
		if (s != null) {
			out.write(s);
		}
	}

	public void write(int i) {
		out.write(Integer.toString(i));
	}

	/**
	 * Redirects all later output into a new buffer until pop(). Pushes the current writer, the
	 * container and the buffer, in that order.
	 */
	public void push(Container container) {
		myStack.push(out);

		myStack.push(container);
		StringWriter sw = new StringWriter();
		myStack.push(sw.getBuffer());
		out = new MyWriter(this, sw);
	}

	/**
	 * Takes entries off in reverse order of push(): the buffered text is added to the container as
	 * raw text and the earlier writer is restored. Calling it without a matching push() empties
	 * the stack and throws EmptyStackException.
	 */
	public void pop() {
		StringBuffer sb = (StringBuffer) myStack.pop();
		Container c = (Container) myStack.pop();

		c.addRawText(sb.toString());
		out = (PrintWriter) myStack.pop();
	}

	/**
	 * A null renderer is stored too but still reads as null, so lookups for unknown UI ids are
	 * repeated.
	 */
	private HtmlbRenderer getRenderer(String uiId) {
		HtmlbRenderer result = (HtmlbRenderer) rendererMap.get(uiId);
		if (result == null) {
			result = RendererManager.getRenderer(uiId, browserId);
			rendererMap.put(uiId, result);
		}
		return result;
	}

	/**
	 * Does nothing until a document exists. When sessions are in use a session is created first,
	 * and if none is obtained session use is switched off before preRender and rendering.
	 */
	public void render() {
		if (document != null) {
			if (isUsingSession()) {
				Object request = (Object) getRequest();
				if (request instanceof HttpServletRequest) {
					HttpServletRequest rq = (HttpServletRequest) request;
					HttpSession session = rq.getSession(true);
					if (session == null) {
						setUsingSession(false);
					}
				}
			}
			document.preRender(this);
			render(document);

		}
	}

	public void render(Component component) {
		HtmlbRenderer renderer = getRenderer(component.getUI());
		if (renderer != null) {
			renderer.render(component, this);
		}
	}

	public void render(Component component, int selector) {
		HtmlbRenderer renderer = getRenderer(component.getUI());
		if (renderer != null) {
			renderer.render(component, selector, this);
		}
	}

	public void renderJavascriptInterface(Component component, String generatedId) {
		// Bypasses the renderer cache; the renderer must implement IJavascriptRenderer or the cast
		// throws ClassCastException.
		HtmlbRenderer renderer = RendererManager.getRenderer(component.getUI(), browserId);
		if (renderer != null) {
			IJavascriptRenderer jsrenderer = (IJavascriptRenderer) renderer;
			jsrenderer.renderJavascriptInterface(this, component, generatedId);
		}
	}

	public String getJavascriptUrl() {
		return getJavascriptPath() + RendererManager.getJavascriptFileName(browserId);
	}

	public String getStylesheetUrl() {
		return getStylePath() + RendererManager.getCssFileName(browserId);
	}

	/**
	 * Replaces any earlier document. The default stylesheet and script are always included; the
	 * two extra scripts are added only when RendererManager gives a file name that makes the URL
	 * differ from the bare script path.
	 */
	public Document createDocument(String title) {
		document = new Document(title);

		Includes documentIncludes = new Includes();
		documentIncludes.addHeadResource(ResourceType.CSS, "DEFAULT_CSS", getStylesheetUrl());
		documentIncludes.addHeadResource(ResourceType.JAVASCRIPT, "DEFAULT_JS", getJavascriptUrl());
		if (!getUrMapiJavascriptUrl().equals(getJavascriptPath())) {
			documentIncludes.addHeadResource(ResourceType.JAVASCRIPT, "SAP_UR_MAPI_JS", getUrMapiJavascriptUrl());
		}
		if (!getUrPopupJavascriptUrl().equals(getJavascriptPath())) {
			documentIncludes.addHeadResource(ResourceType.JAVASCRIPT, "SAP_UR_POPUP_JS", getUrPopupJavascriptUrl());
		}
		if (requiresSection508Rendering()) {
			// Example: a German locale gives the script path followed by "htmlb_texts_de.js".
			String myUrl = getJavascriptPath() + "htmlb_texts_" + getLocale().getLanguage() + ".js";
			documentIncludes.addHeadResource(ResourceType.JAVASCRIPT, "HTMLB508TEXTS_JS", myUrl);
		}
		document.setIncludes(documentIncludes);
		return document;
	}

	public Form createFormDocument(String title) {
		createDocument(title);
		Form myForm = createForm();
		return myForm;
	}

	/**
	 * The form is added to the document before it takes a new element id from the document.
	 */
	public Form createForm() {
		if (document == null) {
			throw new IllegalStateException("Cannot create form without document. Use createDocument first.");
		}
		Form myForm = new Form();
		setFormDefaults(myForm);
		document.addComponent(myForm);
		myForm.setFormId(document.getNewElementId());
		return myForm;
	}

	/**
	 * Empty hook; forms get no defaults unless a subclass fills them in.
	 */
	public void setFormDefaults(Form form) {

	}

	public boolean requiresSection508Rendering() {
		return requires508Rendering;
	}

	public void setSection508Rendering(boolean requires508) {
		requires508Rendering = requires508;
	}

	/**
	 * Form-bound components get the document id, '_' and the form's full id, e.g. document "d1"
	 * and full id "f1_c1" give "d1_f1_c1"; other components get the document's element id. Test
	 * mode appends "x" and the mangled component id. JS-object components are also registered in
	 * the current form under their id.
	 */
	public String getParamIdForComponent(Component c) {
		if (document == null) {
			throw new IllegalStateException("No document available. Create a document first.");
		}
		Form myForm = getCurrentForm();
		String result = null;
		if (c.requiresForm()) {
			if (myForm == null) {
				throw new IllegalStateException("Component " + c.getId() + " of " + c.getClass()
						+ " cannot be used without a surrounding form.");
			}
			result = document.getDocumentId() + "_" + myForm.getFullIdForComponent(c);
			if (testMode) {
				result = result + "x" + magleID(c.getId());
			}
		} else {
			result = document.getElementId(c);
			if (testMode) {
				result = result + "x" + magleID(c.getId());
			}
		}
		String componentId = c.getId();
		if ((componentId != null) && (myForm != null) && c.isJsObjectNeeded()) {
			myForm.addFullIdFormElement(componentId, result);
		}
		return result;
	}

	/**
	 * Keeps '0'-'9', '@' to 'Z', 'a'-'z' and every character from '~' upward, non-ASCII included;
	 * all others become '_'. Example: "my-id.1" gives "my_id_1". A null input returns null.
	 */
	private String magleID(String s) {
		// replaces characters outside the allowed ranges with '_'
		if (s == null) {
			return (null);
		}
		int l = s.length();
		if (l == 0) {
			return ("");
		}
		char c = 0;
		StringBuffer b = new StringBuffer(l);
		for (int i = 0; i < l; i++) {
			c = s.charAt(i);
			if (c >= '0' && c <= '9') {
				b.append(c);
			} else if (c >= '@' && c <= 'Z') {
				b.append(c);
			} else if (c >= 'a' && c <= 'z') {
				b.append(c);
			} else if (c >= '~') {
				b.append(c);
			} else {
				b.append('_');
			}
		}

		return (b.toString());
	}

	/**
	 * Reads the previously submitted form, not the current one; throws when no form was submitted
	 * and returns null when the id is not registered.
	 */
	public String getParamIdForComponent(String componentId) {
		Form myForm = getOldForm();
		String result = null;
		if (myForm != null) {
			result = myForm.getFullIdForComponent(componentId);
			if (testMode) {
				result = magleID(result);
			}
			return result;
		} else {
			throw new IllegalStateException("Component " + componentId + " not found in old form.");
		}
	}

	/**
	 * The script strips the first label of document.domain when it has one, e.g. "a.b.c" becomes
	 * "b.c".
	 */
	public void startDocument() {
		write("<!-- ");
		write(VersionInfo.getVersion());
		write(" -->\n");

		render(document, 12);
		write("<html>");
		if (getDomainRelaxation()) {
			write("<SCRIPT> var x = document.domain.indexOf('.')+1;if (x>0) document.domain = document.domain.substring(x);</script>");
		}
	}

	public void startDocumentHead(String title) {
		write("<head><title>");
		write(title);
		write("</title>");
	}

	/**
	 * Must run between startDocumentHead and endDocumentHead. Writes a script object with the mime
	 * and style paths, the 508 flag and the locale, then the popup page path, then a UTF-8 META
	 * tag when enabled, and finally the document's own head output.
	 */
	public void writeHeadIncludes() {
		write("<SCRIPT language=\"JavaScript\">ur_system = {doc : window.document , mimepath :\"");
		write(getMimePath());
		write("\", stylepath : \"");
		write(getStylePath());
		write("\", is508 : " + getIs508() + "," + "domainrelaxing : \"MINIMAL\"" + "};");
		write("ur_language=\"" + getLocale().toString() + "\";");
		write("</SCRIPT>");
		write("<SCRIPT language=\"JavaScript\">var popup_emptydoc = \"");
		write(getJavascriptPath());
		write("emptyhover.html\";");
		write("</SCRIPT>");
		if (cvUseUTF8Encoding) {
			write("<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=utf-8\">");
		}

		document.render(2, this);
	}

	public void endDocumentHead() {
		write("</head>");
	}

	public void setMessageBarAtBodyEnd(boolean messageBarAtBodyEnd) {
		this.messageBarAtBodyEnd = messageBarAtBodyEnd;
	}

	/**
	 * Uses the tray design's class when one is set, otherwise the standard body class.
	 */
	public void startDocumentBody() {
		if (getTrayDesign() != null) {
			write("<body class=\"");
			write(TrayDesign.getDesignClass(getTrayDesign()));
			write("\">");
		} else {
			write("<body class=\"urBdyStd\">");

		}
		document.render(3, this);
	}

	/**
	 * Every hover menu registered in the document is rendered before the document's closing
	 * content and the body end tag.
	 */
	public void endDocumentBody() {
		// hover menu
		HashSet menus = document.getHoverMenus();
		int maxDepth = 0;
		HashSet hoverMenus = document.getHoverMenus();
		if (menus != null && !(menus.isEmpty())) {
			Iterator hoverIt = hoverMenus.iterator();

			while (hoverIt.hasNext()) {
				HoverMenu menu = (HoverMenu) hoverIt.next();
				int tempDepth = menu.getMenuDepth();
				if (maxDepth < tempDepth)
					maxDepth = tempDepth;
				render(menu);
			}

		}

		// end hover menu

		document.render(4, this);

		write("</body>");
	}

	public void endDocument() {
		write("</html>");
	}

	public Document getDocument() {
		return document;
	}

	public void setDocumentId(String documentId) {
		if (document == null) {
			throw new IllegalStateException("Cannot set the document ID without creating a document first.");
		} else {
			document.setDocumentId(documentId);
		}
	}

	/**
	 * Example: document "d1" and form id "f2" give "d1_f2"; null if either is missing.
	 */
	public String getCurrentFormId() {
		if ((document != null) && (currentForm != null)) {
			return document.getDocumentId() + "_" + currentForm.getFormId();
		}
		return null;
	}

	public Form getCurrentForm() {
		return currentForm;
	}

	/**
	 * Decodes the old form on first call; stays null when no form id was submitted.
	 */
	public Form getOldForm() {
		if (this.oldSubmittedForm == null) {
			checkFormElements();
		}
		return this.oldSubmittedForm;
	}

	public void setCurrentForm(Form form) {
		currentForm = form;
	}

	/**
	 * Creates a session if none exists; getAttribute below never creates one and returns null
	 * without a session.
	 */
	public void setAttribute(String key, Object value) {
		HttpSession mySession = httpServletRequest.getSession(true);
		mySession.setAttribute(key, value);
	}

	public Object getAttribute(String key) {
		HttpSession mySession = httpServletRequest.getSession(false);
		if (mySession != null) {
			return mySession.getAttribute(key);
		} else {
			return null;
		}
	}

	/**
	 * A null locale falls back to the page locale.
	 */
	public ResourceBundle getResourceBundle(String baseName, Locale locale) {
		if (locale == null) {
			locale = getLocale();
		}
		return ResourceBundle.getBundle(baseName, locale);
	}

	/**
	 * If every character of the value fits into one byte, the characters are
	 * taken as bytes and decoded as UTF-8; otherwise the value is returned
	 * unchanged. No decoding is done if the request is already UTF-8 encoded.
	 * 
	 * @param value
	 *            the value to decode
	 * @return the decoded value
	 */

	protected String attemptUTF8Encoding(String value) {
		String oldValue = null;
		String encoding = getHttpServletRequest().getCharacterEncoding();
		boolean decode = true;
		if (encoding != null && !isMultiPartMime() && encoding.equalsIgnoreCase("UTF-8")) {
			decode = false;
		}
		if (cvUseUTF8Encoding && value != null && decode) {
			oldValue = value;
			try {
				int len = value.length();
				char chars[] = value.toCharArray();
				byte temp[] = new byte[len];
				for (int i = 0; i < chars.length; i++) {
					// A set bit in the high byte means the char cannot be a single raw byte.
					if ((chars[i] & 0xff00) != 0) {
						return oldValue;
					}
					temp[i] = (byte) chars[i];
				}
				// Byte sequences that are not valid UTF-8 come out as replacement characters
				// rather than failing.
				value = new String(temp, "UTF8");
			} catch (UnsupportedEncodingException ex) {
				return oldValue;
			}
		}
		return value;
	}

	protected void setUTF8Encoding(boolean encode) {
		cvUseUTF8Encoding = encode;
	}

	protected boolean getUTF8Encoding() {
		return cvUseUTF8Encoding;
	}

	/**
	 * Needs both a document and a current form.
	 */
	public String getComponentIdForLabel(String id) {
		return getDocument().getDocumentId() + "_" + getCurrentForm().getComponentIdForLabel(id);
	}

	public ClientInfo getClientInfo() {
		return this.clientInfo;
	}

	public MobileWmlCard getHiddenCard() {
		return hiddenCard;
	}

	public String getUrMapiJavascriptUrl() {
		return getJavascriptPath() + RendererManager.getUrMapiJavascriptFileName(browserId);
	}

	public String getUrPopupJavascriptUrl() {
		return getJavascriptPath() + RendererManager.getUrPopupJavascriptFileName(browserId);
	}

	public boolean getIs508() {
		return requiresSection508Rendering();
	}

	public ClassLoader getClassLoader() {
		return (classLoader);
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
	
	/*
	 * read the old param list from the session 
	 */
	protected void readOldParamList(String formId) {
		Object request = (Object) getRequest();
		if (request instanceof HttpServletRequest) {
			HttpServletRequest rq = (HttpServletRequest) request;
			HttpSession session = rq.getSession(false);
			if (session != null) {
				this.oldParamList = (HashMap)session.getAttribute(formId);
			}
		}
	}
	
	/**
	 * Stores a new empty map in the session under the given key; a later request that sends the
	 * same key as "htmlb_sid" reads it back into oldParamList.
	 */
	public void storeParametersInSession(String formId) {
		Object request = (Object) getRequest();
		if (request instanceof HttpServletRequest) {
			HttpServletRequest rq = (HttpServletRequest) request;
			HttpSession session = rq.getSession(true);
			if (session != null) {
				this.newParamList = new HashMap();
				session.setAttribute(formId,newParamList);
			}
		}
	}


	public Object getParent() {
		return parent;
	}

	public void setParent(Object parent) {
		this.parent = parent;
	}
	
	/**
	 * Rebuilds every component registered in the old form in two passes: first classes not
	 * assignable to AbstractCompositeComponent, then those that are. An element whose class id
	 * cannot be parsed or resolved is skipped silently. comps is replaced only when the old form
	 * has registered elements.
	 */
	public void rebuildComponents() {
		String id = null;
		HashSet collector = new HashSet();
		Component c = null;
		Form oldForm = getOldForm();
		if (oldForm != null) {
			oldForm.setClassLoader(getClassLoader());
			HashMap elements = oldForm.getRegisteredElements();
			HashMap myCompElements = new HashMap();
			if (elements != null) {
				if (elements.size() > 0) {
					// first the plain components, then the composite ones
					Iterator iterElements = oldForm.getRegisteredElementNames();
					Form.FormElement element = null;
					while (iterElements.hasNext()) {
						id = (String)iterElements.next();
						element = (Form.FormElement)elements.get(id);
						if (id != null && element != null) {
							try {
								
								// The class id is the part before the first '_', e.g. "7_2" gives
								// 7.
								String componentId = element.getComponentClass();
								int i = componentId.indexOf("_");
								if (i >= 0) { // strip the suffix after '_'
									componentId = componentId.substring(0, i);
								}
								Class myClass = null;
								int intId = Integer.parseInt(componentId);
								myClass = oldForm.getClassForId(intId);
								// The composite base class is loaded once into the shared static
								// field and reused.
								if (!(abstractCompositeComponentClass == null
										? (abstractCompositeComponentClass = loadClass("com.torberel.htmlb.AbstractCompositeComponent"))
										: abstractCompositeComponentClass).isAssignableFrom(myClass)) {
									c = getComponentForId(id);
									if (c != null) {
										collector.add(c);
									}
								}
							} catch (Exception x) {
								
							}
						}
					}
					iterElements = oldForm.getRegisteredElementNames();
					while (iterElements.hasNext()) {
						id = (String)iterElements.next();
						element = (Form.FormElement)elements.get(id);
						if (id != null && element != null) {
							try {
								
								String componentId = element.getComponentClass();
								int i = componentId.indexOf("_");
								if (i >= 0) { // strip the suffix after '_'
									componentId = componentId.substring(0, i);
								}
								Class myClass = null;
								int intId = Integer.parseInt(componentId);
								myClass = oldForm.getClassForId(intId);
								if ((abstractCompositeComponentClass == null
										? (abstractCompositeComponentClass = loadClass("com.torberel.htmlb.AbstractCompositeComponent"))
										: abstractCompositeComponentClass).isAssignableFrom(myClass)) {
									c = getComponentForId(id);
									if (c != null) {
										collector.add(c);
									}
								}
								
							} catch (Exception x) {
								
							}
						}
					}
					
					Iterator colIter = collector.iterator();
					// The collector is a HashSet, so the order of comps does not follow the two
					// passes; nulls are never added, so every slot is filled.
					comps = new Component[collector.size()];
					int count = 0;
					while (colIter.hasNext()) {
						c = (Component)colIter.next();
						if (c != null) {
							comps[count] = c;					
							count++;
								
						}
					}
				}
			}
		}
	}
	
	public Component[] getComponents() {
		return comps;
	}

	public TrayDesign getTrayDesign() {
		return trayDesign;
	}

	public void setTrayDesign(TrayDesign trayDesign) {
		this.trayDesign = trayDesign;
	}
	
	/**
	 * Shared by all instances and filled on first use by rebuildComponents.
	 */
	static Class abstractCompositeComponentClass;
	/**
	 * A missing class is turned into NoClassDefFoundError instead of a checked exception.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}

	/**
	 * Passes write(String) straight to the wrapped writer while holding the PrintWriter lock. An
	 * interrupted write sets the thread's interrupt flag again, and any other IOException is
	 * ignored.
	 */
	private static class MyWriter extends PrintWriter {
		private final PageContext pageContext;

		public MyWriter(PageContext pageContext, Writer w) {
			super(w);
			this.pageContext = pageContext;
		}

		public void write(String s) {
			// writes directly to the underlying writer while holding the lock
			try {
				synchronized (lock) {
					out.write(s);
				}
			} catch (InterruptedIOException x) {
				Thread.currentThread().interrupt();
			} catch (IOException x) {
			}
		}

	}

}
