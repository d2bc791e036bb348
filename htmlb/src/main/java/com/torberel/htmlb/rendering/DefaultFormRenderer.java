/*
 * Turns a Form component into HTML form markup through an IPageContext, writing everything with
 * pc.write in document order. The full render runs renderBegin, renderParameterFields, the form's
 * children, its hover menus and renderEnd; the selector variant lets a caller emit the opening (0)
 * and closing (1) halves separately and render the children itself. renderBegin registers the form
 * as the page context's current form and renderEnd clears it as its very last step, so every step
 * in between reads the form id from pc.getCurrentFormId(). renderEnd writes serialized form state
 * that getEncodedElements reassembles from the next request, and finishes with scripts that swap
 * component ids in queued JavaScript fragments for generated ids.
 */
package com.torberel.htmlb.rendering;

import com.sap.xsrf.XSRFProtector;
import com.sap.xsrf.XSRFProtectorFactory;
import com.torberel.htmlb.Button;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.IJavascriptComponent;
import com.torberel.htmlb.JavascriptFragment;
import com.torberel.htmlb.MessageBar;
import com.torberel.htmlb.enums.MessageType;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.statusicons.Mimes;
import com.torberel.htmlb.util.Config;
import com.torberel.htmlb.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Renders Form components for both the generic HtmlbRenderer entry points and the form-specific
 * IFormRenderer calls, and keeps no state of its own between calls.
 */
public class DefaultFormRenderer  implements HtmlbRenderer, IFormRenderer {

    /**
     * Selector 0 writes the form start and its hidden parameter fields, and selector 1 writes the
     * form end; any other selector or a non-Form component writes nothing. Hover menus are not
     * rendered on this path.
     */
    public void render (Component component, int selector, IPageContext pc) {
        if (component instanceof Form) {
            Form myForm = (Form) component;
        switch (selector) {
        case 0 :
            renderBegin(myForm, pc);
            renderParameterFields(myForm, pc);
            break;
        case 1:
            renderEnd(myForm, pc);
            break;
        }
      }
    }

    /**
     * Hover menus are rendered after the children and before renderEnd, so they stay inside the
     * form element.
     */
    public void render(Component component, IPageContext pc) {
        //render default content
        //render Default Begin
        //render Default Parameter Fields
        //Render Children
        //render Default End
      if (component instanceof Form) {
        Form myForm = (Form) component;
        renderBegin(myForm, pc);
        renderParameterFields(myForm, pc);
        RenderUtil.renderContainerContent(myForm, pc);
        renderHoverMenus(myForm, pc);
        renderEnd(myForm, pc);
      }
    }



    /******************************************************************************
     * Method Name:     renderBegin
     *****************************************************************************/
    public void renderBegin(Form form, IPageContext pc) {
        // English defaults stay in effect when no bundle is found or when a key lookup throws.
        String waitText = "Please Wait";
        String requestString = "Your request is being processed";
        ResourceBundle bundle = pc.getResourceBundle("com.torberel.htmlb.Localization",pc.getLocale());
        if (bundle != null) {
            // If the first getString throws, both texts keep their defaults; if only the second
            // throws, the wait text is localized and the request text stays English.
            try {
                waitText = bundle.getString("TXT_HTMLB_WAIT");
                requestString = bundle.getString("TXT_HTMLB_REQUEST");
            } catch (Exception e) {
                Log.getLogLocation(false).debugT("DefaultFormRenderer", "renderBegin: no bundle texts");
            }
        }

        // The wait panel is only written when the form asks for a loading message; it starts
        // hidden with zero size.
        boolean waitButtonRequired = form.isLoadingMessage();
        if (waitButtonRequired) {
            // A wait/request message for slow pages.
            pc.write("<div id=\"htmlb_wait\" style=\"z-index:99; display:none; visibility:hidden; left:0px; top:0px; width:0px; height:0px; position:absolute; overflow:hidden;\">");
            pc.write("<table width=\"200\" cellspacing=\"0\" cellpadding=\"2\" border=\"0\">");
            pc.write("<tr><td nowrap class=\"urCellBgBorder\"><table width=\"200\"");
            pc.write(" border=\"0\" cellpadding=\"2\" cellspacing=\"0\"><tr><td ");
            pc.write("colspan=\"2\" nowrap class=\"urCellBgHeader urTxtH3\">");
            pc.write(waitText);
            pc.write("</td></tr><tr><td  class=\"urCellBgFill3\" width=\"25\" height=\"50\"");
            pc.write(" align=\"right\" valign=\"middle\" nowrap>");
            pc.write("<img src=\"");
            pc.write(Mimes.getMimeUrl("GEN_WAIT"));
            pc.write("\" border=\"0\" alt=\"");
            pc.write(waitText);
            pc.write("\" title=\"");
            pc.write(waitText);
            pc.write("\"></td><td valign=\"middle\" nowrap class=\"urCellBgFill3 urTxtStd\">");
            pc.write(requestString);
            pc.write("</td></tr></table></td></tr></table></div>");
        }

        // Must come before any getCurrentFormId call below, since that id is taken from the form
        // registered here.
        pc.setCurrentForm(form);
        Config conf = new Config();
        // Only the presence of the property is checked, so any configured value, even an empty
        // one, hides the form until renderEnd writes the script that shows it again.
        boolean formDisplayProperty = conf.getProperty("hideFormBeforeCompleteRendering") != null ;

        pc.write("<form style=\"margin:0px 0px 0px 0px;");
        if (formDisplayProperty )  {
            pc.write("display:none;");
        }
        // Each attribute below begins by closing the previous attribute's quote, and the final ">
        // closes the last one; with no form id the name attribute is left empty.
        pc.write("\" name=\"");
        String value;
        String myId = pc.getCurrentFormId();
        if ((value = myId) != null) {
            pc.write(value);
            pc.write("\" id=\"");
            pc.write(value);
        }
        if ((value = form.getMethod()) != null) {
            pc.write("\" method=\"");
            pc.write(value);
        }
        // An explicit form action wins over the page context's action URL, and only the action
        // value is encoded for use in a tag parameter.
        value = form.getAction();
        if (value == null) {
            value = pc.getActionUrl();
        }
        if (value != null) {
            pc.write("\" action=\"");
            pc.write(RenderUtil.encodeForTagParam(value));
        }
        if ((value = form.getTarget()) != null) {
            pc.write("\" target=\"");
            pc.write(value);
        }

        if ((value = form.getEncodingType()) != null) {
            pc.write("\" enctype=\"");
            pc.write(value);
        }

        if ((value = form.getLanguage()) != null) {
            pc.write("\" lang=\"");
            pc.write(value);
        }

        // The onsubmit handler is only attached when a form id exists, because the id is its only
        // argument.
        if (myId != null) {
            pc.write("\" onsubmit=\"return htmlbCheckSubmit('");
            pc.write(myId);
            pc.write("');");
        }

        pc.write(
                "\" ondragover=\"htmlbFormDragOver()"
                + "\" ondragleave=\"htmlbFormDragLeave()");
        pc.write("\">");

        // Both style rules take their image paths from RendererManager's default MIME path at
        // render time.
        String waitDivs =
              "<style type=\"text/css\">"
            + "    #BusyDiv"
            + "{"
            + "position: absolute;"
            + "height: 99%;"
            + "width: 99%;"
            + "margin: 0px;"
            + "padding: 0px;"
            + "border-width: 0px;"
            + "background-image: url(" + RendererManager.getDefaultMimePath() + "1x1.gif);"
            + "background-repeat: repeat;"
            + "overflow: hidden;"
            + "cursor: wait;"
            + "text-align: center;"
            + "z-index: 999;"
            + "}"
            + "#BusyDiv div"
            + "{"
            + "width: 50%;"
            + "height: 50%;"
            + "background-image: url(" + RendererManager.getDefaultMimePath() + "loading/loading_ani.gif);"
            + "background-position: center;"
            + "background-repeat: no-repeat;"
            + "margin-left: auto;"
            + "margin-top: 20%;"
            + "padding: 0px;"
            + "border-width: 0px;"
            + "font-weight: bold;"
            + "}"
            + "</style>";
        pc.write(waitDivs);
        pc.write("<SCRIPT language=\"JavaScript\" defer>");
        // Publishes the current form id to client script as htmlb_formid.
        pc.write("htmlb_formid = '" + pc.getCurrentFormId() + "';");
        MessageBar messageBar = form.getMessageBar();
        // The message bar id is only exposed to script when the form requires a message bar.
        if (form.isMessageBarRequired()) {
            pc.write("var htmlb_messageBarId = '" + pc.getParamIdForComponent(messageBar) + "';");
        }
        pc.write("</SCRIPT>");

        // The wrapping table opened here is closed in renderEnd under the same either-flag
        // condition, so the two checks must stay in step.
        if (form.isWidthInHundredPercent() || form.isHeightInHundredPercent()) {
            pc.write("<Table border=\"0\"");
            if (form.isWidthInHundredPercent()) {
                pc.write(" width=\"100%\"");
            }
            if (form.isHeightInHundredPercent()) {
                pc.write(" height=\"100%\"");
            }
            pc.write("><TR><TD>");
        }
        // A framework message bar is rendered at the top only when one is required, it is not
        // placed at the form end and the user has not supplied their own.
        if (!form.isMessageBarAtFormEnd()
            && form.isMessageBarRequired() && !form.isUserDefinedMessageBar()) {
          pc.render(messageBar);

            // A bar showing a real message (type set and not NONE) takes the focus, which
            // renderEnd then turns into a focus script.
            if (messageBar.getMessageTypeExt() != null
                && messageBar.getMessageTypeExt() != MessageType.NONE) {
                form.setFocusedControl(messageBar);
            }
        }
    }

    /**
     * Writes the hidden inputs that travel with every submit; the htmlbevt_* event fields start
     * empty, while the document id and form id are filled in.
     */
    protected void renderParameterFields (Form form, IPageContext pc) {

        String id = pc.getCurrentFormId();

        // Each value goes through writeEncoded, even the empty ones, so all fields share one
        // escaping path.
        pc.write("<input type=\"hidden\" name=\"htmlbevt_ty\" value=\"");
        pc.writeEncoded("");
        pc.write("\">");

        // Ties the submitted request back to this page's document.
        pc.write("<input type=\"hidden\" name=\"htmlbdoc_id\" value=\"");
        pc.writeEncoded(pc.getDocument().getDocumentId());
        pc.write("\">");

        // getEncodedElements reads this field from the next request to find which htmlbfrm_ fields
        // belong to the submitted form.
        pc.write("<input type=\"hidden\" name=\"htmlbevt_frm\" value=\"");
        pc.writeEncoded(id);
        pc.write("\">");

        pc.write("<input type=\"hidden\" name=\"htmlbevt_oid\" value=\"");
        pc.writeEncoded("");
        pc.write("\">");

        pc.write("<input type=\"hidden\" name=\"htmlbevt_id\" value=\"");
        pc.writeEncoded("");
        pc.write("\">");

        pc.write("<input type=\"hidden\" name=\"htmlbevt_cnt\" value=\"");
        pc.writeEncoded("");
        pc.write("\">");

        pc.write("<input type=\"hidden\" name=\"htmlbevt_par1\" value=\"");
        pc.writeEncoded("");
        pc.write("\">");

        pc.write("<input type=\"hidden\" name=\"htmlbevt_par2\" value=\"");
        pc.writeEncoded("");
        pc.write("\">");

        pc.write("<input type=\"hidden\" name=\"htmlbevt_par3\" value=\"");
        pc.writeEncoded("");
        pc.write("\">");

        pc.write("<input type=\"hidden\" name=\"htmlbevt_par4\" value=\"");
        pc.writeEncoded("");
        pc.write("\">");

        pc.write("<input type=\"hidden\" name=\"htmlbevt_par5\" value=\"");
        pc.writeEncoded("");
        pc.write("\">");

        pc.write("<input type=\"hidden\" name=\"htmlbevt_par6\" value=\"");
        pc.writeEncoded("");
        pc.write("\">");

        pc.write("<input type=\"hidden\" name=\"htmlbevt_par7\" value=\"");
        pc.writeEncoded("");
        pc.write("\">");

        pc.write("<input type=\"hidden\" name=\"htmlbevt_par8\" value=\"");
        pc.writeEncoded("");
        pc.write("\">");

        pc.write("<input type=\"hidden\" name=\"htmlbevt_par9\" value=\"");
        pc.writeEncoded("");
        pc.write("\">");

        // insert encoded page session ID xsrf token fields
		XSRFProtector xsrfProtector = XSRFProtectorFactory.getInstance();
		if (xsrfProtector.isXsrfProtectionEnabled()) {
			PageContext pageCon = (PageContext) pc;
			HttpServletRequest httpServletRequest = pageCon.getHttpServletRequest();
			String xsrfInputFiled = xsrfProtector.getXsrfEncodedFormField("/",  true, httpServletRequest);
			pc.write(xsrfInputFiled);
		}

		// Scroll positions are written empty; renderEnd reads htmlbScrollX and htmlbScrollY back
		// from the request to restore the scroll position.
		pc.write("<input type=\"hidden\" name=\"htmlbScrollX\"" + " value=\"");
		pc.writeEncoded("");
		pc.write("\">");

		pc.write("<input type=\"hidden\" name=\"htmlbScrollY\"" + " value=\"");
		pc.writeEncoded("");
		pc.write("\">");

        pc.write("<input type=\"hidden\" name=\"htmlbValueHelpFieldId\" value=\"");
        // Echoes the incoming request's value so the field survives the round trip.
        pc.writeEncoded(pc.getParameter("htmlbValueHelpFieldId"));
        pc.write("\">");

        //htmlbJavaScriptPath
        pc.write("<input type=\"hidden\" name =\"htmlbJavaScriptPath\" value=\"");
        pc.writeEncoded(pc.getJavascriptPath());
        pc.write("\">");

        //sap-ie
        pc.write("<input type=\"hidden\" name=\"sap-ie\" value=\"");
        // A sap-ie value from the request takes precedence; otherwise the page context's portal
        // mode is written.
        if (pc.getParameter("sap-ie")==null){
            pc.writeEncoded(pc.getPortalMode());
        } else {
            pc.writeEncoded(pc.getParameter("sap-ie"));
        }
        pc.write("\">");

        //hidden submit button
        pc.write("<input type=\"submit\" name=\"htmlb_submit\" tabindex=\"-1\" style=\"position:absolute;top:-10000px;left:-10000px;width:0;height:0;\" onClick=\"return htmlbCheckSubmit('");
        pc.write(id);
        pc.write("');\">");

        // In session mode the parameters are stored under the form id, and htmlb_sid carries that
        // id so the stored set can be matched on the next request.
        if (pc.isUsingSession ()){
            pc.storeParametersInSession(id);
            pc.write("<input type=\"hidden\" name=\"htmlb_sid\" value=\"");
            pc.write(id);
            pc.write("\">");
        }
    }

    /**
     * Iterates a HashSet, so the order in which menus are written is unspecified; a null set
     * writes nothing.
     */
    private void renderHoverMenus (Form form, IPageContext pc) {
        HashSet menus = form.getHoverMenus();
        if (menus != null) {
          Iterator hoverIt = menus.iterator();
          while (hoverIt.hasNext()) {
            HoverMenu menu = (HoverMenu) hoverIt.next();
            pc.render(menu);
          }
        }
    }

    /**
     * Order matters: everything up to the closing form tag is written inside the form,
     * renderJavascripts runs after it but still needs the current form id, and only then is the
     * current form cleared.
     */
    public void renderEnd (Form form, IPageContext pc) {
        String formId = pc.getCurrentFormId();

        if (form.isHeightInHundredPercent() || form.isWidthInHundredPercent())
            pc.write("</TD></TR></TABLE>");

        // Serialized form state is written before the markers and scripts that follow.
        renderEncodedElements(form, pc);

        //default button !
        Button defaultButton = form.getDefaultButton();
        // The default button's parameter id is carried in both the code and name attributes of a
        // hidden input with id formId_dflt.
        if (defaultButton != null) {
            pc.write("<input type=\"hidden\" id=\"");
            pc.write(formId + "_dflt");
            pc.write("\" code=\"");
            pc.write(pc.getParamIdForComponent(defaultButton));
            pc.write("\" name=\"");
            pc.write(pc.getParamIdForComponent(defaultButton));
            pc.write("\">");
        }

        // formId_complete with code OK is written on every form end, after the encoded elements
        // and default button.
        pc.write("<input type=\"hidden\" id=\"");
        pc.write(formId + "_complete");
        pc.write("\" code=\"OK\">");

        if (pc.getCurrentForm().isScrollingToLastPosition()) {
            pc.write("<script defer>");

            // Example: htmlbScrollX "120.7" gives 120, "abc" gives 0 and a missing value gives 0,
            // so scrollTo always receives two integers.
            String htmlbScrollX = pc.getParameter("htmlbScrollX");
            int xPos = 0;
            int yPos = 0;
            // Empty, absent or non-numeric values fall back to 0; fractional values are truncated.
            if (htmlbScrollX != null && !htmlbScrollX.equals("")) {
                try {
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

            StringBuffer sb = new StringBuffer();
            sb.append("window.scrollTo(");
            sb.append(xPos);
            sb.append(",");
            sb.append(yPos);
            sb.append(")");

            pc.write(sb.toString());
            pc.write("</script>");
        }

        // Written on every call; renderScrollContainerList itself skips a null container set.
        renderScrollContainerList(pc, form);

        // Both initialization calls run on every form end, before the optional display and focus
        // scripts.
        pc.write("<script defer>sapUrMapi_initLinkStatus();sapUrMapi_init()</script>"); //$NON-NLS-1$
        Config conf = new Config();
        boolean formDisplayProperty = conf.getProperty("hideFormBeforeCompleteRendering") != null ;

        // Counterpart of the display:none written in renderBegin under the same property check; it
        // sets the form's display to block once its markup is complete.
        if (formDisplayProperty )  {
            pc.write("<script defer>");
            pc.write("window.document.forms['");
            String myId = pc.getCurrentFormId();
            pc.write(myId);
            pc.write("'].style.display=\"block\";");
            pc.write("</script>");
        }


        MessageBar messageBar = form.getMessageBar();
        //message bar at form end!
        if(form.isMessageBarAtFormEnd()&& form.isMessageBarRequired()  && !form.isUserDefinedMessageBar() ) {
            pc.render(form.getMessageBar());
            if (messageBar.getMessageTypeExt() != null
                && messageBar.getMessageTypeExt() != MessageType.NONE) {
                form.setFocusedControl(messageBar);
            }
        }

        // An explicitly focused control, including a message bar set above, wins; otherwise in 508
        // mode the first element is focused unless the form opts out.
        if (form.getFocusedControl() != null) {
            pc.write("<script defer>");
            pc.write("sapUrMapi_Create_AddItem(\"htmlb\",\"sapUrMapi_focusElement(\'"+pc.getParamIdForComponent(form.getFocusedControl())+"\',true)\");");
            pc.write("</script>");
        } else if (pc.getIs508() && !form.isDiscardFocusFirstElement ()) {
            pc.write("<script defer>");
            pc.write("htmlb_focusFirstElement(");
            pc.write("'");
            pc.write(formId);
            pc.write("');");
            pc.write("</script>");
        }

        // Marks the submit as coming from an accessibility-mode page.
        if (pc.getIs508()) {
            pc.write("<input type=\"hidden\" name=\"sap-accessibility\" value=\"X\">");
        }

        pc.write("</form>");
        // The fragment and interface scripts go after the closing form tag but before the current
        // form is cleared.
        renderJavascripts(form, pc);
        pc.setCurrentForm(null);
    }

    /**
     * Splits the form's serialized elements into hidden fields htmlbfrm_formId_0, _1 and so on, or
     * stores the whole string under the _0 name in session mode.
     */
    public void renderEncodedElements(Form form, IPageContext pc) {
        String formId = pc.getCurrentFormId();
        String encodedString = form.encodeFormElements();
        if (encodedString != null) {
            int len = encodedString.length();
            int numPerLine = 120;

            if (!pc.isUsingSession ()) {
                // If the elements do not fit into one input field stripe them into
                // several parts

                for (int i = 0; i < len; i += numPerLine) {
                    pc.write("<input type=\"hidden\" name=\"htmlbfrm_");
                    pc.write(formId);
                    pc.write("_");
                    pc.write(i / numPerLine);
                    pc.write("\" value=\"");
                    String substring =
                        encodedString.substring(
                            i,
                            (i + numPerLine > len ? len : i + numPerLine));
                    pc.writeEncoded(substring);
                    pc.write("\">");
                }
            } else {

                // session version:
                // put the encoded form elements into the parameter list
                String id = "htmlbfrm_" + formId + "_0";
                // The session variant always uses a single entry with suffix _0, which is also the
                // first name getEncodedElements asks for.
                pc.getParamList().put(id, encodedString);

            }
        }
    }

    /**
     * Rebuilds the serialized string by appending htmlbfrm_formId_0, _1, ... until the first
     * missing parameter; it returns null when the request names no form and an empty string when
     * _0 is absent.
     */
    public String getEncodedElements(IPageContext pc) {
        String formId = pc.getParameter("htmlbevt_frm");

        if (formId != null) {
            StringBuffer sb = new StringBuffer();
            String paramName = "htmlbfrm_" + formId + "_";
            int i = 0;
            String paramValue;
            // The loop stops at the first gap, so any part after a missing index is ignored.
            do {
                paramValue = pc.getParameter(paramName + Integer.toString(i));
                if (paramValue != null)
                    sb.append(paramValue);
                i++;
            } while (paramValue != null);

            return sb.toString();
        }
        else
        return null;
    }

    /**
     * Writes queued form-end fragments with component ids swapped for generated ids, then the
     * JavaScript interface of every component collected on the way, all in one script block.
     */
    public void renderJavascripts(Form form, IPageContext pc){

        pc.getCurrentFormId();
        // Maps an original component id, plus the special name "this", to the generated id that
        // replaces it in fragments; "_" means leave the identifier as it is.
        HashMap jsComponents = new HashMap();

        Form f = form;
        //forced interface
        TreeMap reserveMap = f.getForceJavascriptInterface();
        if (reserveMap == null) {
            reserveMap = new TreeMap();
        }
        //if message bar is needed
        if (form.isMessageBarRequired()) {
            MessageBar mb = form.getMessageBar();
            String mbgenid = pc.getParamIdForComponent(mb);
            jsComponents.put(mb.getId(), mbgenid);
            reserveMap.put(mbgenid, mb);
        }

        ArrayList javascripts = f.getFormEndJavascripts();
        if (javascripts == null && reserveMap == null)
            return;

        pc.write("<script defer>");

        if (javascripts != null) {
            Iterator it = javascripts.iterator();
            while (it.hasNext()) {
                //here we have to change all the components names like in the paramId
                JavascriptFragment js = (JavascriptFragment) it.next();
                Component component = js.getComponent();
                // "this" is rebound for each fragment, to its component's generated id or, with no
                // component, to "_" so it stays untouched.
                if (component == null) {
                    jsComponents.put("this", "_");
                }
                else {
                    String newid = js.getGeneratedId();
                    jsComponents.put("this", newid);
                    jsComponents.put(component.getId(), newid);
                    reserveMap.put(newid, component);
                }

                String codeFragment = js.getJavascript();
                int ch, k, length = codeFragment.length();
                // replace component ids in the fragment by their generated ids;
                // string literals and method calls are skipped
                for (int i = 0; i < length;) {
                    switch (ch = codeFragment.charAt(i)) {

                        case '\'' :
                        case '\"' :
                            //inner strings
                            k = length;
                            // Skips to the matching closing quote; a backslash skips the next
                            // character so escaped quotes do not end the literal, and the i++
                            // after the loop steps past the closing quote.
                            while ((++i < k) && (codeFragment.charAt(i) != ch)) {
                                if (codeFragment.charAt(i) == '\\') {
                                    i++;
                                }
                            }
                            i++;
                            break;
                        default :
                            // Non-identifier characters are passed over one at a time; an
                            // identifier runs from a Java identifier start through the following
                            // identifier parts.
                            if (!Character.isJavaIdentifierStart(ch)) {
                                i++;
                            }
                            else {
                                k = i + 1;
                                while (k < length
                                    && Character.isJavaIdentifierPart(codeFragment.charAt(k)))
                                    k++;
                                String id = codeFragment.substring(i, k);
                                String newid;
                                // Only identifiers not directly followed by "(" are looked up;
                                // unknown ids are resolved once and cached, including a "_"
                                // result, so repeated ids skip the form lookup.
                                if (!(k < length && codeFragment.charAt(k) == '(')) {
                                    if ((newid = (String) jsComponents.get(id)) == null) {
                                        newid = "_";
                                        Component comp = form.getComponentById(id);
                                        if (comp != null) {
                                            // The cast works as a type test: a component without a
                                            // JavaScript interface throws here, is logged, and
                                            // keeps "_" so it is neither renamed nor reserved.
                                            try {
                                                IJavascriptComponent jsComponent =
                                                    (IJavascriptComponent) comp;
                                                newid = pc.getParamIdForComponent(comp);
                                                reserveMap.put(newid, comp);
                                            }
                                            catch (Exception ex) {
                                                Log.getLogLocation(false).debugT("DefaultFormRenderer", "renderJavascripts");
                                            }
                                        }
                                        jsComponents.put(id, newid);
                                    }
                                }
                                else
                                    newid = "_";
                                // javascript interface component
                                if (!newid.equals("_")) {
                                    // replace... make it easier .. just replace the string no
                                    // recursion
                                    String newFragment =
                                        codeFragment.substring(0, i) + newid;
                                    i = newFragment.length();
                                    codeFragment =
                                        newFragment + codeFragment.substring(k); //continue to parse the next string
                                    length = codeFragment.length();
                                    k = i;
                                }
                                i = k;

                            }
                    }

                }

                pc.write(codeFragment);
            }
            // Both queues are cleared only after their fragments have been written, so a later
            // call does not repeat them.
            f.clearFormEndJavascripts();
            f.clearForceJavascriptInterface();
        }

        //check the forced Disabled elements !
        HashMap forcedEnabledElement = f.getForcedEnabledElement();
        // Renders the interface of every reserved component, including forced ones and the message
        // bar, and writes a setDisabled call for each generated id that has an entry in the
        // forced-enabled map.
        Iterator it = reserveMap.keySet().iterator();
        while (it.hasNext()) {
            String generatedId = (String) it.next();
            IJavascriptComponent jsComponent = (IJavascriptComponent) reserveMap.get(generatedId);
            jsComponent.renderJavascriptInterface(pc, generatedId);
            if (forcedEnabledElement.get(generatedId) != null) {
                pc.write(generatedId + ".setDisabled();");
            }
        }

        // The element lookup table goes into the same script block, after the interface code.
        renderFullIdElements(pc, f);
        pc.write("</script>");
    }

    /***************************************************************
     * Method Name: renderFullIdElements
     *
     */
    public void renderFullIdElements(IPageContext pc, Form form) {

        StringBuffer buffer = new StringBuffer();
        HashMap fullIdFormElements = form.getFullIdFormElements();
        if (!fullIdFormElements.isEmpty()) {
            buffer.append("var ");
            String formId = pc.getCurrentFormId();
            buffer.append(formId);
            buffer.append("_htmlbElements").append(" = new Array();");

            Iterator keys = fullIdFormElements.keySet().iterator();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                String value = (String) fullIdFormElements.get(key);
                buffer.append(formId);
                buffer.append("_htmlbElements['");
                // Keys and values are JavaScript-encoded because they sit inside single-quoted
                // literals; the form id is written as it is.
                buffer.append(RenderUtil.encodeForJS(key));
                buffer.append("']").append("='");
                buffer.append(RenderUtil.encodeForJS(value));
                buffer.append("';");
            }

            buffer.append("function ").append(formId);
            buffer.append("_getHtmlbElementId(componentId){");
            buffer.append("return ").append(formId);
            buffer.append("_htmlbElements[componentId];");
            buffer.append("}");

        }
        pc.write(buffer.toString());
    }

    /**
     * Writes formId_htmlbSC as an array of scroll container ids indexed from 0; indices follow
     * HashSet iteration order, and a non-null empty set still writes the empty array.
     */
    private void renderScrollContainerList(IPageContext pc, Form form) {
        HashSet set = form.getScrollContainerSet();

        if (set != null) {
            pc.write("<script defer>");
            pc.write("var ");
            String formId = pc.getCurrentFormId();
            pc.write(formId);
            pc.write("_htmlbSC=new Array();");

            Iterator ids = set.iterator();
            int i = 0;
            while (ids.hasNext()) {
                String id = (String) ids.next();
                pc.write(formId);
                pc.write("_htmlbSC[");
                pc.write(i++);
                pc.write("]='");
                pc.write(id);
                pc.write("';");
            }
            pc.write("</script>");
        }

    }
}
