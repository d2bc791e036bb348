/*
 * Renders an htmlb Form as an HTML form: an opening tag with attributes and a setup script, a
 * fixed block of hidden event fields, the container content, and closing markup. The closing
 * markup carries the encoded form state, scroll restore, message bar, focus, and the form's
 * rewritten JavaScript fragments. render(c, ctx) does all of this in one pass; render(c, state,
 * ctx) splits it into state 0 (begin) and state 1 (end). renderBegin registers the form as the
 * context's current form and renderEnd resets it to null as its last step, so the begin call must
 * come before the end call. getEncodedElements reads back, from the next request, the chunked
 * hidden fields that renderEncodedElements writes.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.IJavascriptComponent;
import com.torberel.htmlb.JavascriptFragment;
import com.torberel.htmlb.MessageBar;
import com.torberel.htmlb.hovermenu.HoverMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeMap;

public class DefaultFormRenderer implements HtmlbRenderer, IFormRenderer {

	/**
	 * Two-phase entry: state 0 writes the opening part and state 1 the closing part. Any other
	 * state, or a component that is not a Form, writes nothing. This path renders neither the
	 * container content nor the hover menus.
	 */
	public void render(Component c, int renderState, IPageContext renderContext) {
		if (c instanceof Form) {
			Form myForm = ((Form) c);
			switch (renderState) {
			case 0 : // begin
				renderBegin(myForm, renderContext);
				renderParameterFields(myForm, renderContext);
				break;
			case 1 : // end
				renderEnd(myForm, renderContext);
				break;
			}
		}
	}

	/**
	 * One-pass rendering; hover menus come after the content but still inside the form, before
	 * renderEnd closes it.
	 */
	public void render(Component c, IPageContext renderContext) {
		if (c instanceof Form) {
			Form myForm = ((Form) c);
			renderBegin(myForm, renderContext);
			renderParameterFields(myForm, renderContext);
			// Render the content of the container
			RenderUtil.renderContainerContent(myForm, renderContext);
			renderHoverMenus(myForm, renderContext);
			renderEnd(myForm, renderContext);
		}
	}

	public void renderBegin(Form form, IPageContext renderContext) {
		// Set before anything reads the current form; renderEnd sets it back to null only after
		// the form's scripts are written.
		renderContext.setCurrentForm(form);
		String value = null;
		
		// Each following attribute starts with a closing quote for the previous one, and the final
		// "> closes the last. With no id this yields name="" directly followed by the next
		// attribute.
		renderContext.write("<form style=\"margin:0px 0px 0px 0px;\" name=\"");
		String myId = renderContext.getCurrentFormId();
		if ((value = myId) != null) {
			renderContext.write(value);
			renderContext.write("\" id=\"");
			renderContext.write(value);
		}

		if ((value = form.getMethod()) != null) {
			renderContext.write("\" method=\"");
			renderContext.write(value);

		}
		// Falls back to the context's action URL when the form has none. Only the action value is
		// passed through encodeForTagParam; method, target, enctype and lang are written as given.
		if ((value = form.getAction()) == null) {
			value = renderContext.getActionUrl();
		}

		if (value != null) {
			renderContext.write("\" action=\"");
			renderContext.write(RenderUtil.encodeForTagParam(value));
		}

		if ((value = form.getTarget()) != null) {
			renderContext.write("\" target=\"");
			renderContext.write(value);
		}

		if ((value = form.getEncodingType()) != null) {
			renderContext.write("\" enctype=\"");
			renderContext.write(value);
		}
		
		if ((value = form.getLanguage()) != null) {
			renderContext.write("\" lang=\"");
			renderContext.write(value);
		}
		
		// Submission goes through htmlbCheckSubmit with this form's id; the handler is only added
		// when an id exists.
		if (myId != null) {
			renderContext.write("\" onsubmit=\"return htmlbCheckSubmit('");
			renderContext.write(myId);
			renderContext.write("');");
		}
		// Drag and drop handlers
		renderContext.write("\" ondragover=\"htmlbFormDragOver()"); 
		renderContext.write("\" ondragleave=\"htmlbFormDragLeave()");
		renderContext.write("\">");
		renderContext.write("<SCRIPT language=\"JavaScript\" defer>");
		renderContext.write("htmlb_formid = '" + renderContext.getCurrentFormId() + "';");
		// The message bar's generated id is exposed to scripts only when a message bar is
		// required.
		MessageBar messageBar = form.getMessageBar();
		if(form.isMessageBarRequired())
		{
			renderContext.write("var htmlb_messageBarId = '" + renderContext.getParamIdForComponent(messageBar) +"';");
		}
		renderContext.write("</SCRIPT>");
		// Wraps the content in a one-cell table for 100% width or height. renderEnd closes it
		// under the same condition, so these flags must not change between the two calls.
		if (form.isWidthInHundredPercent() || form.isHeightInHundredPercent()) {
			renderContext.write("<Table border=\"0\"");
			if (form.isWidthInHundredPercent()) {
				renderContext.write(" width=\"100%\"");
				}
			if (form.isHeightInHundredPercent()) {
				renderContext.write(" height=\"100%\"");
				}
			renderContext.write(">");
			renderContext.write("<TR><TD>");
		}

		// At this point the default bar is drawn only when it does not belong at the form end and
		// no user-defined bar replaces it; renderEnd handles the end placement.
		if (!form.isMessageBarAtFormEnd()) {
			if (form.isMessageBarRequired() && !form.isUserDefinedMessageBar())
				renderContext.render(messageBar);
		}
	}

	/**
	 * Writes the hidden fields that carry event data back on submit: type, document id, form id,
	 * object id, event id, count, nine parameters and scroll positions. Only htmlbdoc_id,
	 * htmlbevt_frm, the value help field id and the JavaScript path get values here. htmlbevt_frm
	 * is what getEncodedElements later uses to find the chunked state fields.
	 */
	protected void renderParameterFields(Form form ,IPageContext pc) {
		String id = pc.getCurrentFormId();
		pc.write("<input type=\"hidden\" name=\"htmlbevt_ty\">");
		pc.write("<input type=\"hidden\" name=\"htmlbdoc_id\" value=\"");
		pc.write(pc.getDocument().getDocumentId());
		pc.write("\">");
		pc.write("<input type=\"hidden\" name=\"htmlbevt_frm\" value=\"");
		pc.write(id);
		pc.write("\">");
		pc.write("<input type=\"hidden\" name=\"htmlbevt_oid\">");
		pc.write("<input type=\"hidden\" name=\"htmlbevt_id\">");
		pc.write("<input type=\"hidden\" name=\"htmlbevt_cnt\">");
		pc.write("<input type=\"hidden\" name=\"htmlbevt_par1\">");
		pc.write("<input type=\"hidden\" name=\"htmlbevt_par2\">");
		pc.write("<input type=\"hidden\" name=\"htmlbevt_par3\">");
		pc.write("<input type=\"hidden\" name=\"htmlbevt_par4\">");
		pc.write("<input type=\"hidden\" name=\"htmlbevt_par5\">");
		pc.write("<input type=\"hidden\" name=\"htmlbevt_par6\">");
		pc.write("<input type=\"hidden\" name=\"htmlbevt_par7\">");
		pc.write("<input type=\"hidden\" name=\"htmlbevt_par8\">");
		pc.write("<input type=\"hidden\" name=\"htmlbevt_par9\">");
		pc.write("<input type=\"hidden\" name =\"htmlbScrollX\">");
		pc.write("<input type=\"hidden\" name =\"htmlbScrollY\">");
		pc.write("<input type=\"hidden\" name=\"htmlbValueHelpFieldId\" value=\"");
		String valueHelpFieldId = pc.getParameter("htmlbValueHelpFieldId");
		// Echoes the incoming value help field id; only a present value is encoded.
		pc.write(valueHelpFieldId == null ? valueHelpFieldId : RenderUtil.encodeForTagParam(valueHelpFieldId));
		pc.write("\">");
		pc.write("<input type=\"hidden\" name =\"htmlbJavaScriptPath\" value=\"");
		pc.write(pc.getJavascriptPath());
		pc.write("\">");
		//the following input-element initializes the form with the default button: 
		//this button is 'invisible' but the form is submitted as soon as the user 
		//presses the RETURN key!
		pc.write("<input type=\"submit\" name=\"htmlb_submit\" style=\"position:absolute;top:-1;width:0;height:0;\" onClick=\"return htmlbCheckSubmit('");
		pc.write(id);
		pc.write("');\">");
		
		// In session mode the form id is sent as htmlb_sid. renderEncodedElements then also stores
		// the encoded state in the parameter list instead of writing hidden fields.
		if(pc.isUsingSession()){
			//Store any parameter fields that may be passed back to the 
			//servlet during a GenericEvent.
			pc.storeParametersInSession(id);
			pc.write("<input type=\"hidden\" name=\"htmlb_sid\" value=\"");
			pc.write(id);
			pc.write("\">");
		}	
	}

	/*
	 * Render hover menus on page
	 */
	private void renderHoverMenus(Form form, IPageContext pc) {
		// A null set means no menus. HashSet iteration gives no fixed order, so menus may render
		// in any order.
		HashSet hoverMenus = form.getHoverMenus();
		if (null == hoverMenus) {
			return;
		}
		Iterator hoverIt = hoverMenus.iterator();
		while (hoverIt.hasNext()) {
			HoverMenu menu = (HoverMenu) (hoverIt.next());
			pc.render(menu);
		}
	}

	/**
	 * Closing order: wrapper table, encoded state, default-button and completion markers, scroll
	 * restore, scroll container list, link status init, end-placed message bar, focus, </form>.
	 * The form's scripts come next, outside the form, and the current form is cleared last.
	 */
	public void renderEnd(Form form, IPageContext pc) {
		String formId = pc.getCurrentFormId();

		if (form.isHeightInHundredPercent()||form.isWidthInHundredPercent()) 
			pc.write("</TD></TR></TABLE>");
			
		renderEncodedElements(form, pc);
		Button defaultButton = form.getDefaultButton();
		// The hidden marker formId_dflt carries the default button's generated id in its code
		// attribute.
		if (defaultButton != null) {
			pc.write("<input type=\"hidden\" id=\"");
			pc.write(formId);
			pc.write("_dflt\" code=\"");
			pc.write(pc.getParamIdForComponent(defaultButton));
			pc.write("\">");
		}

		pc.write("<input type=\"hidden\" id=\"");
		pc.write(formId);
		pc.write("_complete\" code=\"OK\">");

		//Write the scroll code to scroll the page back.
		//Only if the current Form has the boolean at true.
		if (pc.getCurrentForm().isScrollingToLastPosition()) {
			pc.write("<script defer>");
			
			int xPos = 0;
			int yPos = 0;
			
			// A missing, empty or non-numeric parameter leaves the position at 0; a fractional
			// value is truncated.
			String htmlbScrollX = pc.getParameter("htmlbScrollX");
			if(htmlbScrollX != null && !htmlbScrollX.equals("")){
				
				try {
					// For example, "12.7" parses and the cast truncates toward zero to 12, and
					// "-3.9" gives -3.
					xPos = (int) Double.parseDouble(htmlbScrollX);
				} catch (NumberFormatException e) {
					xPos = 0;
				}
			}
			String htmlbScrollY = pc.getParameter("htmlbScrollY");
			if(htmlbScrollY != null && !htmlbScrollY.equals("")){
				
				try {
					yPos = (int) Double.parseDouble(htmlbScrollY);
				} catch (NumberFormatException e) {
					yPos = 0;
				}
			}
			
			// With both parameters at "12.7" this writes window.scrollTo(12,12).
			pc.write("window.scrollTo(" + xPos + "," + yPos + ")");
			pc.write( "</script>");

		}

		renderScrollContainerList(pc,form);
		// Init link states
		pc.write("<script defer>");
		pc.write("sapUrMapi_initLinkStatus()");
		pc.write("</script>");

		
		
		//Use Default MessageBar in form if message bar request 
		//and no other message bar is defined
		MessageBar messageBar = form.getMessageBar();
		// Mirror of the check in renderBegin, so the default message bar is drawn at most once per
		// form.
		if (form.isMessageBarAtFormEnd() ) {
			if (form.isMessageBarRequired() && !form.isUserDefinedMessageBar())
				pc.render(form.getMessageBar());
		}
	
		//Send the final js focus command.
		if (form.getFocusedControl() != null) {
			pc.write("<script defer>");
			// Focus targets the generated id of the focused component, not its own id.
			pc.write("document.getElementById('"+ pc.getParamIdForComponent(form.getFocusedControl())+"').focus()");
			pc.write("</script>");
		}
		
		pc.write("</form>");
		// Runs before setCurrentForm(null) because renderJavascripts still needs the current form
		// id.
		renderJavascripts(form, pc);
		pc.setCurrentForm(null);
	}

	/**
	 * Without a session, the encoded string is split into 120-character hidden fields named
	 * htmlbfrm_<formId>_<n>. For example, 250 characters give fields 0 (0–119), 1 (120–239) and 2
	 * (240–249). A null string writes nothing, and an empty string produces no fields because the
	 * loop never runs.
	 */
	public void renderEncodedElements(Form form, IPageContext pc) {
		String formId = pc.getCurrentFormId();
		String encodedString = form.encodeFormElements();
		int len;
		if (encodedString != null) {
			len = encodedString.length();
			int numPerLine = 120;
			if (!pc.isUsingSession()) {
				for (int i = 0; i < len; i += numPerLine) {
					pc.write(
						"<input type=\"hidden\" name=\"htmlbfrm_"
							+ formId
							+ "_"
							+ (i / numPerLine)
							+ "\" value=\"");
					String substring =
						encodedString.substring(
							i,
							((i + numPerLine) > len ? len : (i + numPerLine)));
					pc.write(substring);
					pc.write("\">");
				}
			} else {
				// Session: store the encoded elements in the parameter list
				// instead of writing hidden fields.
				String id = "htmlbfrm_" + formId + "_0";
				pc.getParamList().put(id, encodedString);
			}
		}
	}

	/**
	 * Concatenates htmlbfrm_<formId>_0, _1, … and stops at the first missing index, so a gap ends
	 * the read early. Returns "" when no chunk exists and null when htmlbevt_frm is absent.
	 */
	public String getEncodedElements(IPageContext pc) {
		String formId = pc.getParameter("htmlbevt_frm");
		if (formId != null) {
			StringBuffer sb = new StringBuffer();
			String paramName = "htmlbfrm_" + formId + "_";
			int i = 0;
			String paramValue;
			do {
				paramValue = pc.getParameter(paramName + Integer.toString(i));
				if (paramValue != null) {
					sb.append(paramValue);
				}
				i++;
			} while (paramValue != null);
			return sb.toString();
		}
		return null;
	}
	/**
	 * Rewrites each form-end JavaScript fragment so component ids become generated ids, then
	 * writes it. Afterwards it renders the JavaScript interface of every component collected in
	 * reverseMap, in sorted generated-id order because reverseMap is a TreeMap.
	 */
	public void renderJavascripts(Form form, IPageContext pc) {
		String formId = pc.getCurrentFormId();
		
		
		// Caches component id → generated id, or "_" meaning "not a component, leave as is", so
		// each identifier is resolved once per call.
		HashMap jsComponents = new HashMap();// kind of short-cut
		Form f = (Form) form;
		TreeMap reverseMap=f.getForceJavascriptInterface();
		if (reverseMap == null) 
			reverseMap = new TreeMap();
		
		//Add Messagebar to MultiMap if it exists. Then it would be scanned for Ids and finally rendered with all other JS Elements 
		if (form.isMessageBarRequired()) {
			MessageBar mb = form.getMessageBar();
			String mbgenid = pc.getParamIdForComponent(mb);
			jsComponents.put(mb.getId(), mbgenid);
			reverseMap.put(mbgenid, mb);
		}
		
		// phase 1, prepare the javascripts (string uses java identifier structure 
		// is key to translate identifiers which are component ids)
		ArrayList javascripts = f.getFormEndJavascripts();
		if ( (javascripts==null) && (reverseMap==null) )
			return;
		pc.write("<script defer>");
		int k;
		if (javascripts != null) {
			Iterator it = javascripts.iterator();

			while (it.hasNext()) {
				JavascriptFragment js = (JavascriptFragment) (it.next());
				Component component = js.getComponent();
				// "this" is rewritten to the fragment's own generated id; a fragment without a
				// component maps it to "_", which leaves it unchanged.
				if (component == null) {
					jsComponents.put("this", "_");
				} else {
					String newid = js.getGeneratedId();
					jsComponents.put("this", newid);
					jsComponents.put(component.getId(), newid);
					reverseMap.put(newid,component);					
				}
				String codeFragment = js.getJavascript();
				int length = codeFragment.length();
				for (int i = 0; i < length; i = k) {
					char c;
					switch (c = codeFragment.charAt(i)) {
						// Inside a string literal nothing is rewritten. The scan skips the
						// character after each backslash and sets k just past the matching quote,
						// or to length when the literal is unterminated.
						case '\"' :
						case '\'' :
							// in String, so search for the matching delimiter: # quoted delimiter
							k = length;
							while (++i < k) {
								if (codeFragment.charAt(i) == c) {
									k = i + 1;
									break;
								} else if (codeFragment.charAt(i) == '\\')
									// quote character
									 {
									i++;
								}
							}
							break;
						default :
							// something else, so we need to
							// check for javaidentifier
							if (Character.isJavaIdentifierStart(c)) {
								// starts a java identifier
								for (k = i + 1;
									k < length
										&& Character.isJavaIdentifierPart(
											codeFragment.charAt(k));
									k++) {
									;
								}
								// k now points just past the identifier, so id is the full
								// identifier text.
								String id = codeFragment.substring(i, k);
								String newid = null;
								// identifiers followed by '(' are function calls, not component ids
								if (k< length && codeFragment.charAt(k) == '(') {
									newid = "_";
								}else if ((newid = (String) jsComponents.get(id)) == null) {
									// # not within this list, do some
									// more checks whether it is a component id
									newid = "_";
									// Unknown identifier: it is rewritten only if the form has a
									// component with that id that casts to IJavascriptComponent.
									// The cast failure is caught, so other components stay "_",
									// and the result is cached either way.
									Component comp = form.getComponentById(id);
									if (comp != null) {
										try {											
											IJavascriptComponent jsComponent = (IJavascriptComponent) comp;
											newid = pc.getParamIdForComponent(comp);
											reverseMap.put(newid, comp);
										} catch (Exception ex) {
											// in that case the object is not a
											// javascript component
										}
									}
						//# Have to remember whether this name is really a component id
									jsComponents.put(id, newid);
								}
								
								
								
								// Splices the new id in place. For example, "btn1.focus()" with
								// btn1 mapped to "f_3" becomes "f_3.focus()". k moves to i+3, just
								// past the inserted id, so the replacement is not rescanned, and
								// length is updated to the new string.
								if (!newid.equals("_")) {					
					// replace the component id by its generated id
								  codeFragment =
										codeFragment.substring(0, i)										
											+ newid
											+ codeFragment
												.substring(
													k);
								  k = i +  newid.length();
								  length = codeFragment.length();
								}
							} else {
								k = i + 1;
							}
					}
				}
				pc.write(codeFragment);
			} //  Javascript-loop
			// Both lists are cleared once the fragments are written, so a later render of this
			// form does not emit them again.
			f.clearFormEndJavascripts();
			f.clearForceJavascriptInterface();
			
		}
		HashMap forcedEnabledElement = f.getForcedEnabledElement();
		// Every value is cast to IJavascriptComponent; components whose generated id appears in
		// forcedEnabledElement also get a setDisabled() call.
		for (Iterator it = reverseMap.keySet().iterator(); it.hasNext();) {
			String generatedId = (String) it.next();
			IJavascriptComponent jsComponent = (IJavascriptComponent) reverseMap.get(generatedId);
			jsComponent.renderJavascriptInterface(pc, generatedId);		
			if (forcedEnabledElement.get(generatedId) != null) 
				pc.write(generatedId+".setDisabled();");
		}
		renderFullIdElements(pc, f);
		pc.write("</script>");
	}

    /**
     * When the map is non-empty, builds a JS array formId_htmlbElements from component id to
     * element id, with keys and values escaped by encodeForJS, plus a formId_getHtmlbElementId
     * lookup function. An empty map writes an empty string.
     */
    public void renderFullIdElements(IPageContext pc,Form form) {
        StringBuffer buffer = new StringBuffer();
        HashMap fullIdFormElements = form.getFullIdFormElements();
        String value;
        if (!fullIdFormElements.isEmpty()){
            buffer.append("var ");
            String formId = pc.getCurrentFormId();
            buffer.append(formId);
            buffer.append("_htmlbElements = new Array();");
            Iterator keys = fullIdFormElements.keySet().iterator();
            String key;
            while (keys.hasNext()){
                key = (String)keys.next();
                value = (String)fullIdFormElements.get(key);
                buffer.append(formId);
                buffer.append("_htmlbElements['");
                buffer.append(RenderUtil.encodeForJS(key));
                buffer.append("']='");
                buffer.append(RenderUtil.encodeForJS(value));
                buffer.append("';");
            }
            buffer.append("function ");
            buffer.append(formId);
            buffer.append("_getHtmlbElementId(componentId){");
            buffer.append("return ");
            buffer.append(formId);
            buffer.append("_htmlbElements[componentId];");
            buffer.append("}");
        }
        pc.write(buffer.toString());
    }

	/*
	 * Render a list containing the client HTML id of all the scroll container of this form. The list
	 * is an array containing the different ids.
	 */
	private void renderScrollContainerList(IPageContext pc,Form form) {
		HashSet scrollContainerSet = form.getScrollContainerSet();
		if (null == scrollContainerSet) return;
		
		pc.write("<script defer>");
		pc.write("var ");
		String formId = pc.getCurrentFormId();
		pc.write(formId +"_htmlbSC=new Array();");
		Iterator iterator = scrollContainerSet.iterator();
		int i = 0;
		while (iterator.hasNext()) {
			String id = (String) iterator.next();
			
			pc.write(formId + "_htmlbSC[");
			pc.write(i++);
			pc.write("]='");
			pc.write(id);
			pc.write("';");
		}
		pc.write("</script>");		
	}
	
}
