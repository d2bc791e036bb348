/*
 * Supplies event field values for a form submit, reading them from the request when present and
 * otherwise slicing them out of an event call string. getParameter asks the request first; then
 * getSubmit finds the call string, and the requested name chooses a getEvt* method, which locates
 * fields by counting commas with indexOfOccur.
 */
package com.torberel.htmlb.rendering;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

public class MobileEventInterceptor {

	private HttpServletRequest request;

	public MobileEventInterceptor(HttpServletRequest request) {
		this.request = request;
	}

	/**
	 * Whitespace-only values count as missing, and names are matched by substring rather than
	 * equality.
	 */
	public String getParameter(String name) {
		String value;
		// No interception required, thus we use the "normal" mechanism to get
		// the current parameter
		if ((value = request.getParameter(name)) != null && value.trim().length() > 0)
			return value;

		String httpSubmit = getSubmit();
		if (httpSubmit != null) {
			if (name.indexOf("htmlbevt_ty") != -1) {
				return getEvtTy(httpSubmit);
			} else if (name.indexOf("htmlbevt_oid") != -1) {
				return getEvtOid(httpSubmit);
			} else if (name.indexOf("htmlbevt_id") != -1) {
				return getEvtId(httpSubmit);
			} else if (name.indexOf("htmlbevt_cnt") != -1) {
				return getEvtCnt(httpSubmit);
			} else {
				if (name.indexOf("htmlbevt_par") != -1)
					return getEvtPar(httpSubmit, name);
			}
		}
		// Null when neither the request nor an event call string supplies the name.
		return null;
	}

	/**
	 * This method gets the "htmlbevt_ty" of a submit.
	 * 
	 * @param httpSubmit
	 * @return htmlbevt_ty
	 */
	public String getEvtTy(String httpSubmit) {
		// Example: in f(a,b,c,'X',d,e,f,g) the third comma is at 7, so ibeg 9 skips the comma and
		// the opening quote, and the next quote at 10 gives "X".
		int ibeg = indexOfOccur(httpSubmit, ',', 3) + 2;
		int iend = httpSubmit.indexOf('\'', ibeg);
		return httpSubmit.substring(ibeg, iend);
	}

	public String getEvtOid(String httpSubmit) {
		int ibeg = indexOfOccur(httpSubmit, ',', 5) + 1;
		int iend = httpSubmit.indexOf(',', ibeg);
		return httpSubmit.substring(ibeg, iend);
	}

	public String getEvtId(String httpSubmit) {
		int ibeg = indexOfOccur(httpSubmit, ',', 6) + 1;
		int iend = httpSubmit.indexOf(',', ibeg);
		return httpSubmit.substring(ibeg, iend);
	}

	public String getEvtCnt(String httpSubmit) {
		// With that example the seventh comma is at 17 and no comma follows it, so the ')' at 19
		// ends the value "g".
		int ibeg = indexOfOccur(httpSubmit, ',', 7) + 1;
		int iend = httpSubmit.indexOf(',', ibeg);
		if (iend == -1)
			iend = httpSubmit.indexOf(')', ibeg);

		return httpSubmit.substring(ibeg, iend);
	}

	public String getEvtPar(String httpSubmit, String name) {
		// Only the name's last character is parsed, so the index must be one digit; parameter n
		// follows comma n+7 and loses one quote character at each end.
		int parNumber = Integer.parseInt(name.substring(name.length() - 1));
		int ibeg = indexOfOccur(httpSubmit, ',', parNumber + 7) + 1;
		int iend = httpSubmit.indexOf(',', ibeg);
		if (iend == -1)
			iend = httpSubmit.indexOf(')', ibeg);

		return httpSubmit.substring(ibeg + 1, iend - 1);
	}

	/**
	 * Index of the num-th occurrence of ch, or -1 if there are fewer or num is zero.
	 */
	private int indexOfOccur(String str, int ch, int num) {
		int idx = -1;

		for (int i = 0; i < num; i++) {
			idx = str.indexOf(ch, idx + 1);
			if (idx < 0)
				break;
		}
		return idx;
	}

	/**
	 * The first match in enumeration order wins; a submit-element value carries the call with '#'
	 * in place of single quotes.
	 */
	private String getSubmit() {
		Enumeration names = request.getParameterNames();
		while (names.hasMoreElements()) {
			String paramName = (String) names.nextElement();
			if (paramName.indexOf("htmlbDoEvent(") != -1) {
				return paramName;
			} else if (paramName.indexOf("htmlbSubmitElement") != -1) {
				String paramValue = request.getParameter("htmlbSubmitElement");
				if (paramValue != null && paramValue.indexOf("htmlbDoEvent(") != -1)
					return decodeSingleQuote(request.getParameter("htmlbSubmitElement"));
			}
		}
		return null;
	}

	private String encodeSingleQuote(String str) {
		return str.replace('\'', '#');
	}

	private String decodeSingleQuote(String str) {
		return str.replace('#', '\'');
	}

}
