package com.torberel.htmlb.rendering.nn6;

import com.sap.xsrf.XSRFProtector;
import com.sap.xsrf.XSRFProtectorFactory;
import com.torberel.htmlb.Button;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.IJavascriptComponent;
import com.torberel.htmlb.JavascriptFragment;
import com.torberel.htmlb.MessageBar;
import com.torberel.htmlb.enums.MessageType;
import com.torberel.htmlb.event.ButtonClickEvent;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.HtmlbRenderer;
import com.torberel.htmlb.rendering.IFormRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.rendering.RendererManager;
import com.torberel.htmlb.statusicons.Mimes;
import com.torberel.htmlb.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Render API class for Form
 * 
 */
public class NN6FormRenderer implements HtmlbRenderer, IFormRenderer {

    /**
     * Rendering of Form component based on selector type.
     * 
     * @param component instance of form component.
     * @param selector type of rendering (0 = start of form, 1 = end of form).
     * @param renderContext Initiate rendering. object of IPageContext (PageContext) class.
     */
    public void render(Component component, int selector, IPageContext renderContext) {
        if (component instanceof Form) {
            Form myForm = (Form) component;

            // Selector 0 opens the form and writes the hidden event fields, selector 1 closes it,
            // and any other value writes nothing.
            switch (selector) {
                case 0:
                    renderBegin(myForm, renderContext);
                    renderParameterFields(myForm, renderContext);
                    break;

                case 1:
                    renderEnd(myForm, renderContext);
                    break;

                default:
            }
        }
    }

    /**
     * Initialize the rendering of Form component.
     * 
     * @param component instance of form component.
     * @param renderContext Initiate rendering. object of IPageContext (PageContext) class.
     */
    public void render(Component component, IPageContext renderContext) {
        if (component instanceof Form) {
            Form myForm = (Form) component;
            // The parameter fields must follow renderBegin, because they read the form id that
            // renderBegin sets on the context.
            renderBegin(myForm, renderContext);
            renderParameterFields(myForm, renderContext);

            // render contained elements
            RenderUtil.renderContainerContent(myForm, renderContext);
            // now we've rendered everything in the <form>.
            // add the hovermenus
            renderHoverMenus(myForm, renderContext);

            // now render the rest of the <form>
            renderEnd(myForm, renderContext);
        }
    }

    /**
     * Renders the wait message, the form id script, the optional surrounding table,
     * the message bar and the opening form tag followed by the busy indicator styles.
     * 
     * @param form instance of Form component.
     * @param renderContext Initiate rendering. object of IPageContext (PageContext) class.
     */
    public void renderBegin(Form form, IPageContext renderContext) {
        // write out htmlb_wait <DIV>
        String waitText = "Please Wait";
        // These English texts are fallbacks, kept when the bundle is null; if the first lookup
        // succeeds and the second throws, the wait text is localized and the request text is not.
        String requestString = "Your request is being processed";

        ResourceBundle messages = renderContext.getResourceBundle("com.torberel.htmlb.Localization", renderContext.getLocale());
        if (messages != null) {
            try {
                waitText = messages.getString("TXT_HTMLB_WAIT");
                requestString = messages.getString("TXT_HTMLB_REQUEST");
            } catch (Exception e) {
                Log.getLogLocation(false).debugT("DefaultFormRenderer", "renderBegin: no bundle texts");
            }
        }
        
        if (form.isLoadingMessage()) {
            renderContext.write("<div id=\"htmlb_wait\" style=\"z-index:99; display:none; visibility:hidden; left:0px; top:0px; width:0px; height:0px; position:absolute; overflow:hidden;\">");
            renderContext.write("<table width=\"200\" cellspacing=\"0\" cellpadding=\"2\" border=\"0\">");
            renderContext.write("<tr><td nowrap class=\"urCellBgBorder\"><table width=\"200\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\"><tr><td colspan=\"2\" nowrap class=\"urCellBgHeader urTxtH3\">");
            renderContext.write(waitText);
            renderContext.write("</td></tr><tr><td  class=\"urCellBgFill3\" width=\"25\" height=\"50\" align=\"right\" valign=\"middle\" nowrap><img src=\"");
            renderContext.write(Mimes.getMimeUrl("GEN_WAIT"));
            renderContext.write("\" border=\"0\" alt=\"");
            renderContext.write(waitText);
            renderContext.write("\" title=\"");
            renderContext.write(waitText);
            renderContext.write("\"></td><td valign=\"middle\" nowrap class=\"urCellBgFill3 urTxtStd\">");
            renderContext.write(requestString);
            renderContext.write("</td></tr></table></td></tr></table></div>");
        }

        // The current form must be set before any call to getCurrentFormId, which the script
        // block, the form tag and renderParameterFields all use.
        renderContext.setCurrentForm(form);

        renderContext.write("<SCRIPT language=\"JavaScript\">");
        renderContext.write("htmlb_formid = '" + renderContext.getCurrentFormId() + "';");
        MessageBar messageBar = form.getMessageBar();
        
        // Scripts elsewhere can depend on htmlb_messageBarId, which is declared only when the form
        // requires a message bar.
        if(form.isMessageBarRequired()){
            renderContext.write("var htmlb_messageBarId = '" + renderContext.getParamIdForComponent(messageBar) + "';");
        }
        renderContext.write("</SCRIPT>");

        // If any dimension of the <FORM> is in percentage we must render a
        // <TABLE> before the <FORM>. This ensures that the <FORM> fits the complete
        // <TD> object and it can be
        // aligned with the Container alignment attributes
        if (form.isHeightInHundredPercent() || form.isWidthInHundredPercent()) {
            // This table is closed in renderEnd under the same condition, so both methods must
            // test the same percentage flags.
            renderContext.write("<TABLE border=\"0\"");
            if (form.isHeightInHundredPercent()) {
                renderContext.write(" height=\"100%\"");
            }
            if (form.isWidthInHundredPercent()) {
                renderContext.write(" width=\"100%\"");
            }
            renderContext.write("><TR><TD>");
        }

        if (form.getMessageBar() != null && form.isMessageBarRequired()) {
            if (!form.isUserDefinedMessageBar()) {
                renderContext.render(messageBar);
                // A message bar showing a message of any type other than NONE takes the focus, and
                // renderEnd emits the focus script for it.
                if (messageBar.getMessageTypeExt() != null && messageBar.getMessageTypeExt() != MessageType.NONE) {
                    form.setFocusedControl(messageBar);
                }
            }
        }

        // Emit start of a form tag
        // Emit url for a form processing; without a form action the page action url is used
      
        if(form.getFormHeight()!=null){
            renderContext.write("<form style=\"margin:0px 0px 0px 0px;height:"+form.getFormHeight()+"\" name=\"");
        }else{
            renderContext.write("<form style=\"margin:0px 0px 0px 0px;\" name=\"");
        }
        // Each attribute write begins by closing the previous quoted value, so the write order
        // matters; a null form id would leave name empty and skip the onsubmit handler.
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

        // Without a form action the page action URL is used, and only the action is tag-encoded;
        // method, target, enctype and lang are written as given.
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
            renderContext.write("'");
            // With a default button, the submit check also receives event ids for the button's
            // onClick name and for the ButtonClickEvent class name, so pressing Enter can fire
            // that button's event.
            if (form.getDefaultButton() != null) {
                // get the id of the button
                String serverevent = form.getDefaultButton().getOnClick();
                renderContext.write("," + form.getIdForEvent(serverevent));
                Class eventclass = ButtonClickEvent.class;
                renderContext.write("," + form.getIdForEvent(eventclass.getName()));
            }
            renderContext.write(");");
        }
        renderContext.write("\">");
        String waitDivs = "<style type=\"text/css\">" + 
        "    #BusyDiv" + 
        "{" + 
        "position: absolute;" + 
        "height: 99%;" + 
        "width: 99%;" + 
        "margin: 0px;" + 
        "padding: 0px;" + 
        "border-width: 0px;" + 
        "background-image: url(" + RendererManager.getDefaultMimePath() + "1x1.gif);"  +
        "background-repeat: repeat;" +  
        "overflow: hidden;" +  
        "cursor: wait;" +
        "text-align: center;" +
        "z-index: 999;" +
        "}" +
        "#BusyDiv div" +
        "{" +
        "width: 100%;" +
        "height: 100%;" +
        "background-image: url(" + RendererManager.getDefaultMimePath()+"loading/loading_ani.gif);" +
        "background-position: center;" +
        "background-repeat: no-repeat;" +
        "margin-left: auto;" +
        "padding: 0px;" +
        "border-width: 0px;" +
        "font-weight: bold;" +
        "}"
        + "</style>";
        renderContext.write(waitDivs);

    }

    /**
     * Render of paramater list.
     */
    protected void renderParameterFields(Form form, IPageContext pc) {
        String id = pc.getCurrentFormId();

        // render the event fields
        pc.write("<input type=\"hidden\" name=\"htmlbevt_ty\">");

        // render the document id as well
        pc.write("<input type=\"hidden\" name=\"htmlbdoc_id\" value=\"");
        // Only the document id is written unencoded; the value-help id and the JavaScript path
        // below go through writeEncoded because they may come from request parameters.
        pc.write(pc.getDocument().getDocumentId());
        pc.write("\">");

        // render the form id as well
        pc.write("<input type=\"hidden\" name=\"htmlbevt_frm\" value=\"");
        pc.write(id);
        pc.write("\">");

        // Client scripts fill these empty event fields before submit; the nine parameter slots
        // limit an event to nine parameters.
        pc.write("<input type=\"hidden\" name=\"htmlbevt_oid\">");
        pc.write("<input type=\"hidden\" name=\"htmlbevt_id\" id=\"htmlbevt_id\">");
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

        XSRFProtector xsrfProtector = XSRFProtectorFactory.getInstance();
        if ((xsrfProtector.isXsrfProtectionEnabled())) {
            // The cast assumes that whenever XSRF protection is enabled, the context is the
            // concrete PageContext, which holds the servlet request.
            PageContext pageCon = (PageContext) pc;
            HttpServletRequest httpServletRequest = pageCon.getHttpServletRequest();
            String xsrfInputFiled = xsrfProtector.getXsrfEncodedFormField("/", true, httpServletRequest);
            
            pc.write(xsrfInputFiled);
        }
        /* Scrolling Area added */

        pc.write("<input type=\"hidden\" name =\"htmlbScrollX\">");
        // The client stores its scroll offsets here; renderEnd reads them back on the next request
        // to restore the position.
        pc.write("<input type=\"hidden\" name =\"htmlbScrollY\">");

        pc.write("<input type=\"hidden\" name=\"htmlbValueHelpFieldId\" id=\"htmlbValueHelpFieldId\" value=\"");
        pc.writeEncoded(pc.getParameter("htmlbValueHelpFieldId"));
        pc.write("\">");

        // readyState stays "false" until the final script of renderJavascripts sets it to "true".
        pc.write("<input type=\"hidden\" id=\"readyState\" value=\"false\">");

        pc.write("<input type=\"submit\" name=\"htmlb_submit\" style=\"display:none;\">");
        pc.write("<input type=\"hidden\" name =\"htmlbJavaScriptPath\" value=\"");
        pc.writeEncoded(pc.getJavascriptPath());
        pc.write("\">");

        // In session mode the form parameters are kept under the form id, and htmlb_sid carries
        // that id back with the post.
        if (pc.isUsingSession()) {
            pc.storeParametersInSession(id);
            pc.write("<input type=\"hidden\" name=\"htmlb_sid\" value=\"");
            pc.write(id);
            pc.write("\">");
        }
    }

    /**
     * render hover menus.
     */
    private void renderHoverMenus(Form form, IPageContext pc) {
        //loop through the list of hover menus an call render for each hover menu
        HashSet hoverMenus = form.getHoverMenus();
        // A null set of hover menus is allowed and renders nothing.
        if(hoverMenus!=null){
            Iterator hoverIt = hoverMenus.iterator();
            while (hoverIt.hasNext()) {
                HoverMenu menu = (HoverMenu)(hoverIt.next());
                pc.render(menu);
            }
        }
    }

    /**
     * End of rendering of form tag.
     *
     * @param form instance of form component.
     * @param pc Initiate rendering. object of IPageContext (PageContext) class.
     */
    public void renderEnd(Form form, IPageContext pc) {
        String formId = pc.getCurrentFormId();

        // If any dimension of the <FORM> is in percentage we must render a
        // <TABLE> before the <FORM>. This ensures that the <FORM> fits the
        // complete
        // <TD> object and it can be
        // aligned with the Container alignment attributes
        if (form.isHeightInHundredPercent() || form.isWidthInHundredPercent()) {
            // This closes the table opened in renderBegin under the same condition.
            pc.write("</TD></TR></TABLE>");
        }

        // render the encoded data (which has been gathered from
        // all container elements).
        renderEncodedElements(form, pc);

        // save the default button id.
        Button defaultButton = form.getDefaultButton();
        if (defaultButton != null) {
            pc.write("<input type=\"hidden\" id=\"");
            pc.write(formId);
            pc.write("_dflt\" code=\"");
            pc.write(pc.getParamIdForComponent(defaultButton));
            pc.write("\" name=\"");
            pc.write(pc.getParamIdForComponent(defaultButton));
            pc.write("\">");
        }

        // The timer renderer polls for this marker, so it must come after the encoded elements and
        // the default-button field.
        pc.write("<input type=\"hidden\" id=\"");
        pc.write(formId);
        pc.write("_complete\" code=\"OK\">");

        if (pc.getCurrentForm().isScrollingToLastPosition()) {
            pc.write("<script>");
            int xPos = 0;
            int yPos = 0;
            String htmlbScrollX = pc.getParameter("htmlbScrollX");
            if (htmlbScrollX != null && !htmlbScrollX.equals("")) {
                // Fractional scroll values are truncated; a non-numeric value from the request
                // leaves the position at 0.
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
            pc.write("window.scrollTo(" + xPos + "," + yPos + ")");
            pc.write("</script>");
        }

        if (form.getFocusedControl() != null) {
            pc.write("<script>");
            // The focused control may be the message bar chosen in renderBegin.
            pc.write("sapUrMapi_focusElement('" + pc.getParamIdForComponent(form.getFocusedControl()) + "');");
            pc.write("</script>");
        }

        // Render javascript used in the form
        renderJavascripts(form, pc);
        // end of current form
        pc.write("</form>");
        // clear the current form id
        pc.setCurrentForm(null);
    }

    /**
     * Rendering Encoded Elements from Form.
     *
     * @param form instance of form component.
     * @param pc Initiate rendering. object of IPageContext (PageContext) class.
     */
    public void renderEncodedElements(Form form, IPageContext pc) {
        String encodedString;
        String formId = pc.getCurrentFormId();
        String id;
        String substring;

        encodedString = form.encodeFormElements();

        if (encodedString != null) {
            int len = encodedString.length();
            int numPerLine = 120;
            // if we are not using session objects, we write
            // out the params in chunks of numPerLine characters
            if (!pc.isUsingSession()) {
                // Without a session, the encoded state is split into hidden fields of at most 120
                // characters named htmlbfrm_<formId>_0, _1 and so on; for example, 250 characters
                // give chunks of 120, 120 and 10.
                for (int i = 0; i < len; i += numPerLine) {
                    pc.write("<input type=\"hidden\" name=\"htmlbfrm_");
                    pc.write(formId);
                    pc.write("_");
                    pc.write(i / numPerLine);
                    pc.write("\" value=\"");
                    substring = encodedString.substring(i, (i + numPerLine) > len ? len : (i + numPerLine));
                    pc.write(substring);
                    pc.write("\">");
                }
            } else {
                // session objects are being used; write the
                // form elements to the session object
                id = "htmlbfrm_" + formId + "_0";
                // With a session, the whole string is stored as the single key with suffix _0, so
                // getEncodedElements reads it as one chunk.
                pc.getParamList().put(id, encodedString);
            }
        }
    }

    /**
     * Return encoded elements by calling getParameter() on pc.
     *
     * @param pc Initiate rendering. object of IPageContext (PageContext) class.
     */
    public String getEncodedElements(IPageContext pc) {
        // The form id comes from the posted htmlbevt_frm field; without it the method returns null
        // rather than an empty string.
        String formId = pc.getParameter("htmlbevt_frm");

        String paramValue;
        StringBuffer sb;

        if (formId != null) {
            sb = new StringBuffer();
            String paramName = "htmlbfrm_" + formId + "_";

            // Chunks are concatenated in order until the first missing index, so a gap in the
            // numbering drops every chunk after it.
            for (int i = 0; (paramValue = pc.getParameter(paramName + Integer.toString(i))) != null; i++) {
                sb.append(paramValue);
            }
        } else {
            return null;
        }
        return sb.toString();
    }

    /**
     * rendering Java script.
     *
     * @param form instance of form component.
     * @param pc Initiate rendering. object of IPageContext (PageContext) class.
     */
    public void renderJavascripts(Form form, IPageContext pc) {
        /*
         * We will write out one big <script> tag to end the <FORM>. All the
         * elements on the <FORM> will be allowed to define a list of IFragments
         * that will comprise their Javascripts. These are stored in the
         * <FORM>. We need to fix up names in these Javascript fragments. For
         * example a <BUTTON> can write a Javascript fragment 'this.submit()'
         * meaning it wants to call submit on itself, the current Javascript.
         * We'll get the generated id and create a Javascript fragment
         * 'bt_1.submit()'. Afterwards the Javascript interfaces of all
         * referenced components are written out.
         */
        pc.getCurrentFormId();
        HashMap jsComponents = new HashMap(); // Map from component ids to
        // genids
        TreeMap reverseMap = form.getForceJavascriptInterface();
        // reverseMap is never null after this line, so the early return below only happens if both
        // parts are null, which cannot occur.
        if (reverseMap == null)
            reverseMap = new TreeMap();
        if (form.isMessageBarRequired()) {
            MessageBar mb = form.getMessageBar();
            String mbgenid = pc.getParamIdForComponent(mb);
            jsComponents.put(mb.getId(), mbgenid);
            reverseMap.put(mbgenid, mb);
        }
        ArrayList javascripts = form.getFormEndJavascripts();
        if (javascripts == null && reverseMap == null)
            return; // nothing need be added
        // The fragments and interfaces below are written inside one deferred script element.
        pc.write("<script defer>");

        // jsComponents becomes a map from java component ids to java script
        // ids. The javascript id is a '_' if the
        // java id is not being used
        Form f = form;
        if (javascripts != null) {
            for (Iterator it = javascripts.iterator(); it.hasNext();) {
                JavascriptFragment js = (JavascriptFragment) it.next();
                Component component = js.getComponent();
                // A fragment with no component maps "this" to "_", which means "leave unchanged",
                // so "this" is not rewritten for it.
                if (component == null) {
                    jsComponents.put("this", "_");
                } else {
                    String newid = js.getGeneratedId();
                    jsComponents.put("this", newid);
                    jsComponents.put(component.getId(), newid);
                    reverseMap.put(newid, component);
                }
                String codeFragment = js.getJavascript();

                // The scanner replaces each identifier that names a known component with its
                // generated id and skips quoted strings; for example, "this.submit()" from a
                // button whose generated id is bt_1 becomes "bt_1.submit()".
                for (int i = 0; i < codeFragment.length();) {
                    char c;
                    switch (c = codeFragment.charAt(i)) {
                        default:
                            if (!Character.isJavaIdentifierStart(c)) {
                                i++;
                            } else {
                                int k = i + 1;
                                while (k < codeFragment.length() && Character.isJavaIdentifierPart(codeFragment.charAt(k))) {
                                    k++;
                                }
                                String id = codeFragment.substring(i, k);
                                String newid = null;
                                // Unknown identifiers are looked up once and cached, with "_"
                                // meaning "leave unchanged", so repeated names do not trigger
                                // another lookup.
                                if ((newid = (String) jsComponents.get(id)) == null) {
                                    newid = "_";
                                    Component comp = form.getComponentById(id);
                                    if (comp != null) {
                                        try {
                                            // The cast only checks that the component is a
                                            // JavaScript component; a ClassCastException leaves
                                            // the id cached as "_" and only logs it.
                                            IJavascriptComponent jsComponent = (IJavascriptComponent) comp;
                                            newid = pc.getParamIdForComponent(comp);
                                            reverseMap.put(newid, comp);
                                        } catch (Exception ex) {
                                            Log.getLogLocation(false).debugT("NN6FormRenderer","renderJavascripts");
                                        }
                                    }
                                    jsComponents.put(id, newid);
                                }
                                if (!newid.equals("_")) {
                                    String newFragment = codeFragment.substring(0, i) + newid;
                                    // After a replacement, the scan continues right after the
                                    // inserted id, so the new id itself is not scanned again.
                                    i = newFragment.length();
                                    codeFragment = newFragment + codeFragment.substring(k);
                                    k = i;
                                }
                                // continue scanning after the identifier
                                i = k;
                            }
                            break;

                        case '\'':
                        case '\"': {
                            // skip string literals, honouring escaped characters
                            int k = codeFragment.length();
                            i++;
                            // A backslash skips the next character, so an escaped quote does not
                            // end the literal; an unterminated literal runs to the end of the
                            // fragment.
                            while (i < k) {
                                if (codeFragment.charAt(i) == c) {
                                    i++;
                                    k = i;
                                } else {
                                    if (codeFragment.charAt(i) == '\\')
                                        i++;
                                    i++;
                                }
                            }
                        }
                    }
                }
                pc.write(codeFragment);
            }
            // Fragments are cleared after writing, so rendering the form a second time does not
            // emit them again.
            f.clearFormEndJavascripts();
        }
        HashMap forcedEnabledElement = f.getForcedEnabledElement();
        // Every component referenced in the fragments, forced through getForceJavascriptInterface,
        // or used as the message bar writes its JavaScript interface under its generated id.
        for (Iterator it = reverseMap.keySet().iterator(); it.hasNext();) {
            String id = (String) it.next();
            IJavascriptComponent jsComponent = (IJavascriptComponent) reverseMap.get(id);
            jsComponent.renderJavascriptInterface(pc, id);
            // This assumes getForcedEnabledElement returns a non-null map.
            if(forcedEnabledElement.get(id)!=null)
                pc.write(id+".setDisabled();");
        }
        renderFullIdElements(pc, f);
        
        // Set the element that marks that the scripts has been loaded to true
        pc.write("document.getElementById('readyState').value = \"true\";");
        
        pc.write("</script>");
    }

    /**
     * Renders the javascript array of full element ids and the lookup function.
     *
     * @param pc Initiate rendering. object of IPageContext (PageContext) class.
     * @param form instance of form component.
     */
    public void renderFullIdElements(IPageContext pc, Form form) {
        StringBuffer buffer = new StringBuffer();
        StringBuffer Inbuffer = new StringBuffer();//copied into the _getHtmlbElementId function as is   
        HashMap fullIdFormElements = form.getFullIdFormElements();
        if (!fullIdFormElements.isEmpty()) {
            buffer.append("var ");
            String formid = pc.getCurrentFormId();
            buffer.append(formid);
            buffer.append("_htmlbElements = new Array();");
            Iterator keys = fullIdFormElements.keySet().iterator();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                String value = (String) fullIdFormElements.get(key);
                buffer.append(formid);
                buffer.append("_htmlbElements['");
                buffer.append(RenderUtil.encodeForJS(key));
                buffer.append("']='");
                buffer.append(RenderUtil.encodeForJS(value));
                buffer.append("';");
            }
            
            // Inbuffer is a copy of the array setup taken before the function text is added, so
            // the lookup function rebuilds the array each time it is called.
            Inbuffer.append(buffer.toString());
           
            buffer.append("function ");
            buffer.append(pc.getCurrentFormId());
            buffer.append("_getHtmlbElementId(componentId){");
            buffer.append(Inbuffer.toString());
            buffer.append("return ");
            buffer.append(formid);
            buffer.append("_htmlbElements[componentId];");
            buffer.append("}");
            
        }
        // With no full-id elements, an empty string is written.
        pc.write(buffer.toString());

    }

}
