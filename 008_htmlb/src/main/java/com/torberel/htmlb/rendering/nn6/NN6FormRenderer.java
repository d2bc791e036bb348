package com.torberel.htmlb.rendering.nn6;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.IJavascriptComponent;
import com.torberel.htmlb.JavascriptFragment;
import com.torberel.htmlb.MessageBar;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.HtmlbRenderer;
import com.torberel.htmlb.rendering.IFormRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeMap;

public class NN6FormRenderer implements HtmlbRenderer, IFormRenderer {
	public void render(Component component, int selector, IPageContext renderContext) {
		if (component instanceof Form) {
			Form myForm = (Form) component;
			switch (selector) {
				// Selector 0 writes the opening tag and hidden fields, and 1 closes the form.
				// Content and hover menus are left to the caller, and any other selector writes
				// nothing.
				case 0 : // render begin
					renderBegin(myForm, renderContext);
					renderParameterFields(myForm, renderContext);
					break;
				case 1 : // render end
					renderEnd(myForm, renderContext);
			}
		}
	}

	public void render(Component component, IPageContext renderContext) {
		if (component instanceof Form) {
			Form myForm = (Form) component;
			renderBegin(myForm, renderContext);
			renderParameterFields(myForm, renderContext);
			RenderUtil.renderContainerContent(myForm, renderContext);
			// Hover menus are written inside the form, after the content and before the footer.
			renderHoverMenus(myForm, renderContext);
			renderEnd(myForm, renderContext);
		}
	}

	public void renderBegin(Form form, IPageContext renderContext) {
		// Must come first: getCurrentFormId and the writers called after it depend on the current
		// form.
		renderContext.setCurrentForm(form);

		renderContext.write("<SCRIPT language=\"JavaScript\">");
		renderContext.write("htmlb_formid = '" + renderContext.getCurrentFormId() + "';");
		MessageBar messageBar = form.getMessageBar();
		if (form.isMessageBarRequired()) {
			// Only declared when a message bar is required; client code reading htmlb_messageBarId
			// must allow for it being undefined.
			renderContext.write("var htmlb_messageBarId = '" + renderContext.getParamIdForComponent(messageBar) + "';");
		}
		renderContext.write("</SCRIPT>");

		// 100% height/width handling
		if (form.isHeightInHundredPercent() || form.isWidthInHundredPercent()) {
			renderContext.write( "<TABLE border=\"0\"");
			if (form.isHeightInHundredPercent()) {
				renderContext.write( " height=\"100%\"");
			}
			if (form.isWidthInHundredPercent()) {
				renderContext.write( " width=\"100%\"");
			}
			renderContext.write("><TR><TD>");
		}

		// render the MessageBar with the form if it was not defined by the user
		if (form.getMessageBar() != null && form.isMessageBarRequired() && !form.isUserDefinedMessageBar()) {
			renderContext.render(messageBar);
		}

		// Begin the form tag
		renderContext.write("<form style=\"margin:0px 0px 0px 0px;\" name=\"");

		// render tag parameters
		String myId = renderContext.getCurrentFormId();
		String value = myId;
		if (value != null) {
			renderContext.write(value);
			renderContext.write("\" id=\"");
			renderContext.write(value);
		}

		value = form.getMethod();
		if (value != null) {
			renderContext.write("\" method=\"");
			renderContext.write(value);
		}

		value = form.getAction();
		if (value == null) {
			value = renderContext.getActionUrl();
		}
		if (value != null) {
			renderContext.write("\" action=\"");
			renderContext.write(RenderUtil.encodeForTagParam(value));
		}

		value = form.getTarget();
		if (value != null) {
			renderContext.write("\" target=\"");
			renderContext.write(value);
		}

		value = form.getEncodingType();
		if (value != null) {
			renderContext.write("\" enctype=\"");
			renderContext.write(value);
		}

		value = form.getLanguage();
		if (value != null) {
			renderContext.write("\" lang=\"");
			renderContext.write(value);
		}
		if (myId != null) {
			renderContext.write("\" onsubmit=\"return htmlbCheckSubmit('");
			renderContext.write(myId);
			renderContext.write("');");
		}
		renderContext.write("\">");
	}

	/**
	 * Render Parameter fields for the form.
	 * @param form the form being rendered
	 * @param pc The context of the page being rendered
	 */
	protected void renderParameterFields(Form form, IPageContext pc) {
		String id = pc.getCurrentFormId();
		pc.write("<input type=\"hidden\"");
		pc.write(" name=\"htmlbevt_ty\"");
		pc.write(">");

		pc.write("<input type=\"hidden\"");
		pc.write(" name=\"htmlbdoc_id\"");
		pc.write(" value=\"");
		pc.write(pc.getDocument().getDocumentId());
		pc.write("\">");

		//Include this group of hidden fields with each form
		pc.write("<input type=\"hidden\"");
		pc.write(" name=\"htmlbevt_frm\"");
		pc.write(" value=\"");
		//write active form id
		pc.write(id);
		pc.write("\">");

		//self-explained fields - exchange event information between client and server
		pc.write("<input type=\"hidden\"");
		pc.write(" name=\"htmlbevt_oid\"");
		pc.write(">");

		pc.write("<input type=\"hidden\"");
		pc.write(" name=\"htmlbevt_id\"");
		pc.write(">");

		pc.write("<input type=\"hidden\"");
		pc.write(" name=\"htmlbevt_cnt\"");
		pc.write(">");

		pc.write("<input type=\"hidden\"");
		pc.write(" name=\"htmlbevt_par1\"");
		pc.write(">");

		pc.write("<input type=\"hidden\"");
		pc.write(" name=\"htmlbevt_par2\"");
		pc.write(">");

		//additional event parameter fields
		pc.write("<input type=\"hidden\"");
		pc.write(" name=\"htmlbevt_par3\"");
		pc.write(">");

		pc.write("<input type=\"hidden\"");
		pc.write(" name=\"htmlbevt_par4\"");
		pc.write(">");

		pc.write("<input type=\"hidden\"");
		pc.write(" name=\"htmlbevt_par5\"");
		pc.write(">");

		pc.write("<input type=\"hidden\"");
		pc.write(" name=\"htmlbevt_par6\"");
		pc.write(">");

		pc.write("<input type=\"hidden\"");
		pc.write(" name=\"htmlbevt_par7\"");
		pc.write(">");

		pc.write("<input type=\"hidden\"");
		pc.write(" name=\"htmlbevt_par8\"");
		pc.write(">");

		pc.write("<input type=\"hidden\"");
		pc.write(" name=\"htmlbevt_par9\"");
		pc.write(">");

		pc.write("<input type=\"hidden\"");
		pc.write(" name =\"htmlbScrollX\"");
		pc.write(">");

		pc.write("<input type=\"hidden\"");
		pc.write(" name =\"htmlbScrollY\"");
		pc.write(">");

		//Value help support

		pc.write("<input type=\"hidden\" name=\"htmlbValueHelpFieldId\" id=\"htmlbValueHelpFieldId\" value=\"");
		String valueHelpFieldId = pc.getParameter("htmlbValueHelpFieldId");
		if (valueHelpFieldId != null) {
			pc.write(RenderUtil.encodeForTagParam(valueHelpFieldId));
		} else {
			pc.write(valueHelpFieldId);
		}
		pc.write("\">");

		pc.write("<input type=\"hidden\" id=\"readyState\" value=\"false\">");

		// Hidden submit button

		pc.write("<input type=\"submit\" name=\"htmlb_submit\" style=\"display:none;\">");

		// check if session is to be used and write session parameters
		if (pc.isUsingSession()) {
			// The session is keyed by the form id, and the same id is posted back as htmlb_sid.
			pc.storeParametersInSession(id);
			pc.write("<input type=\"hidden\"");
			pc.write(" name=\"htmlb_sid\"");
			pc.write(" value=\"");
			pc.write(id);
			pc.write("\">");
		}
	}
	private void renderHoverMenus(Form form, IPageContext pc) {
		HashSet hoverMenus=form.getHoverMenus();
		if(hoverMenus!=null) {
			for(Iterator hoverIt=hoverMenus.iterator(); hoverIt.hasNext();) {
				HoverMenu menu=(HoverMenu)hoverIt.next();
				pc.render(menu);
			}
		}
	}
	//=================================================================================================
	// Begin Render Form Footers
	//=================================================================================================

	/**
	 *
	 * Generates the form footer elements.
	 */
	public void renderEnd(Form form, IPageContext pc) {
		String formId = pc.getCurrentFormId();

		// 100% height/width handling
		if (form.isHeightInHundredPercent() || form.isWidthInHundredPercent()) {
			// Closes the table opened in renderBegin under the same condition. Both 100% flags
			// must not change between begin and end, or the markup is unbalanced.
			pc.write("</TD></TR></TABLE>");
		}

		// render encoded form elements
		renderEncodedElements(form, pc);

		//implement default button functionality
		Button defaultButton = form.getDefaultButton();
		if (defaultButton != null) {
			pc.write("<input type=\"hidden\"");
			pc.write(" id=\"");
			pc.write(formId);
			pc.write("_dflt\"");
			pc.write(" code=\"");
			pc.write(pc.getParamIdForComponent(defaultButton));
			pc.write("\">");
		}
		pc.write("<input type=\"hidden\"");
		pc.write(" id=\"");
		pc.write(formId);
		pc.write("_complete\"");
		pc.write(" code=\"");
		pc.write("OK");
		pc.write("\">");

		if (pc.getCurrentForm().isScrollingToLastPosition()) {
			pc.write("<script>");
			String htmlbScrollX = pc.getParameter("htmlbScrollX");
			int xPos = 0;
			int yPos = 0;
			if (htmlbScrollX != null && !htmlbScrollX.equals("")) {
				try {
					// Parsed as a double and truncated, so "12.7" gives 12 and "-3.9" gives -3.
					// Unparseable input falls back to 0.
					xPos = (int) Double.parseDouble(htmlbScrollX);
				} catch (NumberFormatException e) {
					xPos = 0;
				}
			}
			String htmlbScrollY = pc.getParameter("htmlbScrollY");
			if (htmlbScrollY != null && !htmlbScrollY.equals("")) {
				try {
					yPos = (int) Double.parseDouble(htmlbScrollY);
				} catch (NumberFormatException e) {
					yPos = 0;
				}
			}
			pc.write("window.scrollTo(" + xPos + "," + yPos + ")");
			pc.write("</script>");
		}

		//send focused control to client
		if (form.getFocusedControl() != null) {
			pc.write("<script>");
			pc.write("document.getElementById(\"" + pc.getParamIdForComponent(form.getFocusedControl()) + "\").focus()");
			pc.write("</script>");
		}

		// render form end javascripts
		renderJavascripts(form, pc);

		// close the form definition
		pc.write("</form>");

		// reset the current form to NULL
		pc.setCurrentForm(null);
	}

	/**
	 * Render form encoded elements
	 * @param form the form being rendered
	 * @param pc the page context
	 */
	public void renderEncodedElements(Form form, IPageContext pc) {
		String formId = pc.getCurrentFormId();
		String encodedString = form.encodeFormElements();
		if (encodedString != null) {
			int i = 0;
			int len = encodedString.length();
			int numPerLine = 120;
			if (!pc.isUsingSession()) {
				// Splits the encoded state into hidden fields of at most 120 chars, named
				// htmlbfrm_<formId>_<n>. For example, 250 chars give _0 (0-119), _1 (120-239) and
				// _2 (240-249). getEncodedElements joins these in order.
				for (i = 0; i < len; i += numPerLine) {
					pc.write("<input type=\"hidden\"");
					pc.write(" name=\"htmlbfrm_");
					pc.write(formId);
					pc.write("_");
					pc.write(i / numPerLine);
					pc.write("\"");
					pc.write(" value=\"");
					String substring;
					substring = encodedString.substring(i, i + numPerLine > len ? len : i + numPerLine);
					pc.write(substring);
					pc.write("\">");
				}
			} else {
				// With a session, the whole string goes into the parameter list under the single
				// name _0, which getEncodedElements also accepts.
				String id = "htmlbfrm_" + formId + "_0";
				pc.getParamList().put(id, encodedString);
			}
		}
	}

	/**
	 * Get the encoded elements from the request parameters.
	 */
	public String getEncodedElements(IPageContext pc) {
		String formId = pc.getParameter("htmlbevt_frm");

		if (formId != null) {
			StringBuffer sb = new StringBuffer();
			String paramName = "htmlbfrm_" + formId + "_";
			int i = 0;
			String tmp;
			// Reads chunks _0, _1, ... and stops at the first missing index, so a gap drops every
			// later chunk. When htmlbevt_frm is present but no chunk is, the result is "" rather
			// than null.
			do {
				tmp = pc.getParameter(paramName + Integer.toString(i));
				if (tmp != null) {
					sb.append(tmp);
				}
				i++;
			} while (tmp != null);

			return sb.toString();
		} else {
			return null;
		}
	}

	/**
	 * If any there are JavaScript that needs to be added at the end of the form call this method 
	 * to generate it. 
	 * @param form the form being rendered
	 * @param pc the page context
	 */
	public void renderJavascripts(Form form, IPageContext pc) {
		pc.getCurrentFormId();
		HashMap jsComponents = new HashMap();
		TreeMap reverseMap = form.getForceJavascriptInterface();
		if (reverseMap == null) {
			reverseMap = new TreeMap();
		}

		if (form.isMessageBarRequired()) {
			MessageBar mb = form.getMessageBar();
			String mbgenid = pc.getParamIdForComponent(mb);
			jsComponents.put(mb.getId(), mbgenid);
			reverseMap.put(mbgenid, mb);
		}

		ArrayList javascripts = form.getFormEndJavascripts();

		if (javascripts == null && reverseMap == null) {
			return;
		}

		pc.write("<script defer>");

		Form f = form;

		//	Write the javascript to the document with all the renaming of the internal ids to external ids.
		if (javascripts != null) {
			for (Iterator it = javascripts.iterator(); it.hasNext();) {
				JavascriptFragment js = (JavascriptFragment) it.next();
				Component component = js.getComponent();
				if (component == null) {
					// A fragment without a component leaves "this" as written; otherwise "this"
					// becomes that component's generated id.
					jsComponents.put("this", "_");
				} else {
					String newid = js.getGeneratedId();
					jsComponents.put("this", newid);
					jsComponents.put(component.getId(), newid);
					reverseMap.put(newid, component);
				}
				String codeFragment = js.getJavascript();
				// Rewrites each identifier outside string literals to the generated id of the
				// component it names. i marks the current token start and k the next start. Every
				// identifier is a candidate, including property names after a dot, so in
				// "btn1.setText('x')" both "btn1" and "setText" are looked up.
				for (int i = 0, k = 0; i < codeFragment.length(); i = k) {
					char c;
					switch (c = codeFragment.charAt(i)) {
						case '\'' :
						case '"' :
							// string found in javascript we skip it including quotes
							k = codeFragment.length();
							// Scans to the matching quote, stepping over any character after a
							// backslash. Without a closing quote, k stays at the end and the rest
							// of the fragment is left as written.
							for (; ++i < k; ) {
								if (codeFragment.charAt(i) == c) {
									k = ++i;
									break;
								}
								if (codeFragment.charAt(i) == '\\') {
									i++;
								}
							}
							break;
						default :
							// is it possible to start identifier with this character?
							if (!Character.isJavaIdentifierStart(c)) {
								// if not leave is intact
								k = i + 1;
								break;
							}
							// go to the end of the identifier
							for (k = i + 1; k < codeFragment.length() && Character.isJavaIdentifierPart(codeFragment.charAt(k)); k++);
							String id = codeFragment.substring(i, k);
							String newid = null;
							// Results are cached per fragment pass, and "_" is the cached marker
							// for "leave this name unchanged". An unknown id is therefore looked
							// up in the form only once.
							if ((newid = (String) jsComponents.get(id)) == null) {
								newid = "_";
								Component comp = form.getComponentById(id);
								if (comp != null) {
									try {
										// The cast throws for components that are not
										// IJavascriptComponent. newid then stays "_", so such ids
										// are never rewritten and never get a JavaScript
										// interface.
										IJavascriptComponent jsComponent = (IJavascriptComponent) comp;
										newid = pc.getParamIdForComponent(comp);
										reverseMap.put(newid, comp);
									} catch (Exception ex) {
										// ignore this exception - probably we try to convert component
										// that doesn't support IJavascriptComponent interface
									}
								}
								jsComponents.put(id, newid);
							}
							if (!newid.equals("_")) {
								String newFragment = codeFragment.substring(0, i) + newid;
								// Moves i and k past the inserted id, so the replacement text is
								// not scanned again even if it looks like an identifier.
								i = newFragment.length();
								codeFragment = newFragment + codeFragment.substring(k);
								k = i;
							}
							break;
					}
				}
				pc.write(codeFragment);
			}
			// Clearing the fragments after writing keeps a later render of the same form from
			// emitting them twice.
			f.clearFormEndJavascripts();
		}

		HashMap forcedEnabledElement = f.getForcedEnabledElement();
		// Each entry must be an IJavascriptComponent, or the cast fails. The TreeMap emits the
		// interfaces in generated-id order, after all fragments, so fragment code can refer to
		// them.
		for (Iterator it = reverseMap.keySet().iterator(); it.hasNext();) {
			String id = (String) it.next();
			IJavascriptComponent jsComponent = (IJavascriptComponent) reverseMap.get(id);
			jsComponent.renderJavascriptInterface(pc, id);
			//check if the element has set the forceEnable option
			if (forcedEnabledElement.get(id) != null)
				pc.write(id + ".setDisabled();");
		}

		//write-in the javascripts of the HTMLB-Elements that have a FullId
		renderFullIdElements(pc, f);

		//mark the page as ready
		pc.write("document.getElementById(\'readyState\').value = \"true\";");
		pc.write("</script>");
	}

	/**
	 * UR: Write javascript code for elements that have a FullId:
	 * Methods needed to implement the getHtmlbElementId(id) function in the
	 * htmlb namespace.
	 * 
	 * @param pc the page context.
	 * @param form the current form from which to extract the elements.
	 */
	public void renderFullIdElements(IPageContext pc, Form form) {
		StringBuffer buffer = new StringBuffer();
		HashMap fullIdFormElements = form.getFullIdFormElements();
		
		//if there are elements on the form
		if (!fullIdFormElements.isEmpty()) {
			//declare an array for holding the elements
			buffer.append("var ");
			String formid = pc.getCurrentFormId();
			buffer.append(formid);
			buffer.append("_htmlbElements = new Array();");
			
			//write-in all the elements
			for (Iterator keys = fullIdFormElements.keySet().iterator(); keys.hasNext();) {
				String key = (String) keys.next();
				String value = (String) fullIdFormElements.get(key);
				buffer.append(formid);
				buffer.append("_htmlbElements['");
				buffer.append(RenderUtil.encodeForJS(key));
				buffer.append("']='");
				buffer.append(RenderUtil.encodeForJS(value));
				buffer.append("';");
			}
			
			//declare the method for acquiring the full ID
			buffer.append("function ");
			buffer.append(pc.getCurrentFormId());
			buffer.append("_getHtmlbElementId(componentId){");
			buffer.append("return ");
			buffer.append(formid);
			buffer.append("_htmlbElements[componentId];");
			buffer.append("}");

		}
		// Writes into the script block opened by renderJavascripts. An empty map writes an empty
		// string.
		pc.write(buffer.toString());
	}
}
