package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButton;
import com.torberel.htmlb.unifiedrendering.controls.RadioButton;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/**
 Renderer for RadioButtons, specific for IE5 and higher devices.
 */
public class RadioButtonRenderer extends defaultJavaScriptRenderer {

    /**
     * Text keys are looked up once per class load and registered with every page that renders a
     * radio button.
     */
    private static List textKeys = UrUtil.getUrTextKeys("RADIO");

    /**
     * renders the HTMLB control
     *
     * @param pComponent  the HTMLB component
     * @param manager     the page context manager object
     */
    public void render(Component pComponent, IPageContext manager) {
        // Null id, name, key, text and tooltip are turned into "" below, because the fragment
        // methods compare against "" and call equals on the text.
        IRadioButton pControl = new RadioButton(pComponent, manager);
        for (int x = 0; x < textKeys.size(); x++) {
            manager.getDocument().registerStandardText((String)textKeys.get(x));
        }
        manager.registerStylesheet("ur_fc");
		String tmpId = pControl.getId();
		if(tmpId == null) tmpId = "";
		String tmpName = pControl.getName();
		if(tmpName == null) tmpName = "";
		String tmpKey = pControl.getKey();
		if(tmpKey == null) tmpKey = "";
		String tmpText = pControl.getText();
		if(tmpText == null) tmpText = "";
		String tmpTooltip = pControl.getTooltip();
		if(tmpTooltip == null) tmpTooltip = "";
		renderRadioButtonFragment((IUIElement) pControl, manager, 
                                  tmpId, tmpName, tmpKey, pControl.getChecked(), 
                                  pControl.getEnabled(), pControl.getReadonly(), 
                                  tmpText, pControl.getIsTextTitle(),  
                                  pControl.getLabelContent(), tmpTooltip, 
                                  pControl.getInvalid(), pControl.getTextDirection(), 
                                  pControl.getVisibility(), pControl.getShowHelp(), 
                                  pControl.getInputState(), pControl.getUsedInSapTable());
    }

    /**
     * renders the HTMLB control
     *
     * @param pId                 id of the control
     * @param manager             the page context manager object
     * @param pName             name of the control
     * @param pKey              the key value of the radioButton
     * @param pChecked            true if it is a selected button otherwise false
     * @param pEnabled            determines if the control is editable or not
	 * @param pText             the text on the radioButton.
     * @param pIsTextTitle      if true only the control fragment is rendered,
     *                          otherwise it is wrapped in a table together with the label content
     * @param pTooltip            tooltip for the radio button
     * @param pTextDirection if <code>INHERIT</code>, HTML dir attribute addon
     *             is not rendered.
     */
    public void renderRadioButtonFragment(
            IUIElement pControl, IPageContext manager, String pId, String pName, String pKey, boolean pChecked, boolean pEnabled,
            boolean pReadonly, String pText, boolean pIsTextTitle, IUIElement pLabelContent, String pTooltip,
            boolean pInvalid, ForcedTextDirection pTextDirection,
            Visibility pVisibility, boolean pShowHelp, InputState pInputState,
            boolean pUsedInSapTable) {
        PrintWriter out = (PrintWriter)manager.getWriter();
        if (pIsTextTitle) {
            renderRadioButtonCtrlFragment(
                pControl, manager, pId, pName, pKey, pChecked, pEnabled, pReadonly,
                pText, pIsTextTitle,pLabelContent, pTooltip, pInvalid, pTextDirection,
                pVisibility, pShowHelp, pInputState, pUsedInSapTable);
        }
        else {
            out.write("<table"); // IE5: border=0 cellpadding=0 cellspacing=0
            TagRenderer.writeAttribute(out, "border", "0", false);
            TagRenderer.writeAttribute(out, "cellpadding", "0", false);
            TagRenderer.writeAttribute(out, "cellspacing", "0", false);
            StringBuffer styleCollector = new StringBuffer();
            String idValue = new StringBuffer().append(pId).append("-r").toString();

            // An empty id yields exactly "-r"; the id attribute is then skipped so no bare "-r" id
            // is written. Example: id "rb1" gives "rb1-r".
            if (!"-r".equals(idValue)) {
                TagRenderer.writeAttribute(out, "id", idValue, false);
            }

            // add event handlers
            String keyDownHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONKEYDOWN, manager);
            if (keyDownHandler != null && keyDownHandler.length() > 0) {
                manager.write(" onkeydown=\""); //$NON-NLS-1$
                manager.write(keyDownHandler);
                manager.write("\" "); //$NON-NLS-1$
            }

            String clickHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCLICK, manager);
            if (clickHandler != null && clickHandler.length() > 0) {
                manager.write(" onclick=\""); //$NON-NLS-1$
                manager.write(clickHandler);
                manager.write("\" "); //$NON-NLS-1$
            }

            String dblClickHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONDBLCLICK, manager);
            if (dblClickHandler != null && dblClickHandler.length() > 0) {
                manager.write(" ondblclick=\""); //$NON-NLS-1$
                manager.write(dblClickHandler);
                manager.write("\" "); //$NON-NLS-1$
            }
            
            String changeHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE, manager);
            if (changeHandler != null && changeHandler.length() > 0) {
                // "och" is a custom attribute name for the change handler, not a browser event
                // attribute.
                manager.write(" och=\""); //$NON-NLS-1$
                manager.write(changeHandler);
                manager.write("\" "); //$NON-NLS-1$
            }

            // Visibility BLANK hides the element but keeps its layout space, unlike removing it.
            if (pVisibility == Visibility.BLANK) {
                String hiddenValue = "hidden";
                styleCollector.append("visibility:");
                styleCollector.append(hiddenValue);
                styleCollector.append(";");
            }
            if (styleCollector.length() > 0) { 
                TagRenderer.writeAttribute(out, "style", styleCollector, false);
            }
            out.write('>'); 
            out.write("<tr"); // with no attrs
            out.write('>'); 
            out.write("<td"); // with no attrs
            out.write('>'); 
            renderRadioButtonCtrlFragment(
                pControl, manager, pId, pName, pKey, pChecked, pEnabled, pReadonly,
                pText,pIsTextTitle, pLabelContent, pTooltip, pInvalid, pTextDirection,
                pVisibility, pShowHelp, pInputState, pUsedInSapTable);
            out.write("</td>"); 
            // label cell
            out.write("<td"); //  with no attrs
            out.write('>'); 
            out.write("<span"); 
            TagRenderer.writeAttribute(out, "class", "urFontStd", false);
            out.write('>'); 
            // pLabelContent must not be null when pIsTextTitle is false; its control is rendered
            // into the label cell.
            manager.render(pLabelContent.getHtmlBControl());
            out.write("</span>"); 
            out.write("</td>"); 
            out.write("</tr>"); 
            out.write("</table>"); 
        }
        // The create handler is emitted only for the checked button, as a deferred script after
        // the markup, so it runs once the elements above exist.
        if (pChecked) {
            // render the create handler in a deferred script
            String createHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCREATE, manager);
            if (createHandler != null && createHandler.length() > 0) {
                TagRenderer.writeTag(out, "script defer");
                manager.write(createHandler);
                TagRenderer.writeEndTag(out, "script");
            }
        }
    }

    /**
     * render the radio button control fragment
     *
     * @param pControl  the current Ur control
     * @param manager   the handle to the current context
     * @param pId
     * @param pName
     * @param pKey      the key value of the RadioButton
     * @param pChecked  true if it is a selected button otherwise false
     * @param pEnabled  determines if the control is editable or not
     * @param pText     the text on the radio button
     * @param pIsTextTitle if true the id and the key, click, double click and
     *                     change handlers are rendered on the container span
     * @param pTooltip  tool tip for the radio button
     * @param pTextDirection If <code>INHERIT</code>, HTML dir attribute addon
     *             is not rendered. Otherwise there will be dir attribute
     *             with value ltr or rtl depends on value of this pTextDirection.
     */
    public void renderRadioButtonCtrlFragment(
            IUIElement pControl, IPageContext manager, String pId, String pName, String pKey, boolean pChecked,
            boolean pEnabled, boolean pReadonly, String pText, boolean pIsTextTitle, IUIElement pLabelContent,
            String pTooltip, boolean pInvalid, ForcedTextDirection pTextDirection,
            Visibility pVisibility, boolean pShowHelp, InputState pInputState,
            boolean pUsedInSapTable) {
        PrintWriter out = (PrintWriter)manager.getWriter();

        // Container span
        out.write("<span"); 

        StringBuffer styleCollector = new StringBuffer();
        // accessibility mode: tooltip and tab stop on the container
        if (manager.getIs508() == true) {
           String tooltipTt = pTooltip;
           // In accessibility mode the tooltip is also written as "tt", even when empty.
           TagRenderer.writeAttribute(out, "tt", tooltipTt, true);
           int tabIndexZero = 0;
           TagRenderer.writeAttribute(out, "tabindex", tabIndexZero, false);
        }
        
        String accessPointRoot = "FROM_ROOT";
        TagRenderer.writeAttribute(out, "accessPoint", accessPointRoot, true);
        
        StringBuffer classNames = new StringBuffer();
        classNames.append("urCWhl");
        classNames.append(" urCLbl");
        // Only one suffix is added to "urCLbl": disabled wins over invalid, so a disabled invalid
        // control gets "urCLblDsbl". An ERROR input state counts as invalid.
        if (pEnabled == false) {
            classNames.append("Dsbl");
        }
        else if (pInvalid == true || pInputState == InputState.ERROR) {
            classNames.append("Inv");
        }
        // pText must not be null here; render() replaces null with "", but direct callers must do
        // the same.
        if (!pText.equals("")) {
            classNames.append(" urCl1");
        }    
        TagRenderer.writeAttribute(out, "class", classNames, false);
        
        if (pVisibility == Visibility.BLANK) {
            String hiddenValue = "hidden";
            styleCollector.append("visibility:");
            styleCollector.append(hiddenValue);
            styleCollector.append(";");
        }
        // With pIsTextTitle the table wrapper is not rendered, so the container id and the key,
        // click, double click and change handlers move onto this span instead.
        if (pIsTextTitle) { 
            String idValue = new StringBuffer().append(pId).append("-r").toString();
            if (!"-r".equals(idValue)) {
                TagRenderer.writeAttribute(out, "id", idValue, false);
            }
    
            // add event handlers
            String keyDownHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONKEYDOWN, manager);
            if (keyDownHandler != null && keyDownHandler.length() > 0) {
                manager.write(" onkeydown=\""); //$NON-NLS-1$
                manager.write(keyDownHandler);
                manager.write("\" "); //$NON-NLS-1$
            }
    
            String clickHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCLICK, manager);
            if (clickHandler != null && clickHandler.length() > 0) {
                manager.write(" onclick=\""); //$NON-NLS-1$
                manager.write(clickHandler);
                manager.write("\" "); //$NON-NLS-1$
            }
    
            String dblClickHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONDBLCLICK, manager);
            if (dblClickHandler != null && dblClickHandler.length() > 0) {
                manager.write(" ondblclick=\""); //$NON-NLS-1$
                manager.write(dblClickHandler);
                manager.write("\" "); //$NON-NLS-1$
            }
    
            String changeHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE, manager);
            if (changeHandler != null && changeHandler.length() > 0) {
                manager.write(" och=\""); //$NON-NLS-1$
                manager.write(changeHandler);
                manager.write("\" "); //$NON-NLS-1$
            }
        }

        String titleValue = pTooltip;
        // An empty tooltip writes no title attribute.
        if (!"".equals(titleValue)) {
            TagRenderer.writeAttribute(out, "title", titleValue, true);
        }
        
        String blurHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONBLUR, manager);
        if (blurHandler != null && blurHandler.length() > 0) {
            manager.write(" onblur=\""); //$NON-NLS-1$
            manager.write(blurHandler);
            manager.write("\" "); //$NON-NLS-1$
        }
        
        String focusHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONFOCUS, manager);
        if (focusHandler != null && focusHandler.length() > 0) {
            manager.write(" onfocus=\""); //$NON-NLS-1$
            manager.write(focusHandler);
            manager.write("\" "); //$NON-NLS-1$
        }
        if (styleCollector.length() > 0) { 
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }
        out.write('>'); 

        // render starting invisible focus inbound span
        if (manager.getIs508() == false && pEnabled == true && pReadonly == false) {
            out.write("<span"); 
            String startIdValue = new StringBuffer().append(pId).append("-FROM_START").toString();
            TagRenderer.writeAttribute(out, "id", startIdValue, false);
            int startTabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", startTabIndex, false);
            String startAccessPoint = "FROM_START";
            TagRenderer.writeAttribute(out, "accessPoint", startAccessPoint, true);
            StringBuffer startOnFocus = new StringBuffer();
            startOnFocus.append("ur_onRadioGroupAccess(");
            startOnFocus.append("event");
            startOnFocus.append(")");
            TagRenderer.writeAttribute(out, "onfocus", startOnFocus, true);
            out.write('>'); 
            out.write("</span>"); 
        }
        // render input with type="CHECKBOX"
        out.write("<input");
        // The input is a checkbox with ct "R", not an HTML radio input; the state code, the image
        // class and the handlers written here carry the radio behaviour.
        String inputType = "checkbox";
        TagRenderer.writeAttribute(out, "type", inputType, false);
        String inputClass = "urC";
        TagRenderer.writeAttribute(out, "class", inputClass, false);
        String nameValue = pName;
        if (!"".equals(nameValue)) {
            TagRenderer.writeAttribute(out, "name", nameValue, false);
        }
        String idAttr = pId;
        if (!"".equals(idAttr)) {
            TagRenderer.writeAttribute(out, "id", idAttr, false);
        }
        String ctValue = "R";
        TagRenderer.writeAttribute(out, "ct", ctValue, false);
        int tabIndexMinus = -1;
        TagRenderer.writeAttribute(out, "tabindex", tabIndexMinus, false);
        int tiMinus = -1;
        TagRenderer.writeAttribute(out, "ti", tiMinus, false);
        String keyValue = pKey ;
        TagRenderer.writeAttribute(out, "value", keyValue, true);
		if(pChecked)
			out.write(" checked");
        // Read-only also writes disabled, so a read-only button is not submitted or changed
        // through the input, though it stays distinguishable by "r" in the state code and "Ro" in
        // the image class.
        if (pEnabled == false || pReadonly == true) {
            boolean disabledValue = true;
            TagRenderer.writeAttribute(out, "disabled", disabledValue, false);
        }
        
        // State code letters are appended in a fixed order: "d" alone when disabled, otherwise any
        // of "i", "w", "r", and then always "s" or "n". Example: enabled, invalid and read-only,
        // checked, gives "irs"; disabled and unchecked gives "dn".
        StringBuffer stateCode = new StringBuffer();
        if (!pEnabled) {
            stateCode.append("d");
        }
        else {
            if (pInvalid || pInputState == InputState.ERROR) {
                stateCode.append("i");
            }
            if (pInputState == InputState.WARNING) {
                stateCode.append("w");
            }
            if (pReadonly) {
                stateCode.append("r");
            }
        }
        if (pChecked) {
        	stateCode.append("s");
        }
        else {
            stateCode.append("n");
        }
        TagRenderer.writeAttribute(out, "st", stateCode, true);
        StringBuffer receiveNavFocus = new StringBuffer();
        // The value is appended as the text "true" or "false".
        if (manager.getIs508() == true) {
           // accessibility mode: always receives navigation focus
           receiveNavFocus.append(true);
        }
        else if (pEnabled && !pReadonly) {
            // enabled and writeable
            receiveNavFocus.append(true);
        }
        else {
            // disabled or read only
            receiveNavFocus.append(false);
        }
        TagRenderer.writeAttribute(out, "receiveNavFocus", receiveNavFocus, true);
        // The f attribute always points at the "<id>-r" container, even when the id is empty and
        // no element with "-r" as id was written, because the guard used for the container id is
        // not applied here.
        String fValue = new StringBuffer().append(pId).append("-r").toString();
        // f   = id of the container element
        TagRenderer.writeAttribute(out, "f", fValue, true);
        out.write('>'); 
        out.write("&nbsp;"); 

        // render the Image
        out.write("<img"); 
        if (manager.getIs508() == true) {
            String altValue = "";
            TagRenderer.writeAttribute(out, "alt", altValue, true);
        }
        String imgIdValue = new StringBuffer().append(pId).append("-img").toString();
        // An empty id gives exactly "-img", so no image id is written in that case.
        if (!"-img".equals(imgIdValue)) {
            TagRenderer.writeAttribute(out, "id", imgIdValue, false);
        }
        String spaceGif =  manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", spaceGif, true);
        String alignValue = "absmiddle";
        TagRenderer.writeAttribute(out, "align", alignValue, false);
        // Forms the class name 
        StringBuffer imgClass = new StringBuffer();
        // Unlike the container class, image suffixes stack in the order On/Off, Inv, Warn, Dsbl,
        // Ro. Example: checked, invalid and disabled gives "urRImgOnInvDsbl".
        imgClass.append("urRImg");
        if (pChecked) {
            imgClass.append("On");
        }
        else {
            imgClass.append("Off");
        }
        if (pInvalid == true || pInputState == InputState.ERROR) {
            imgClass.append("Inv");
        }
        if (pInputState == InputState.WARNING) {
            imgClass.append("Warn");
        }
        if (pEnabled == false) {
            imgClass.append("Dsbl");
        } 
        if (pReadonly == true) {
            imgClass.append("Ro");
        }
        
        TagRenderer.writeAttribute(out, "class", imgClass, false);
        out.write('>'); 
        // render ending invisible focus inbound span
        if (manager.getIs508() == false && pEnabled == true && pReadonly == false) {
            out.write("<span"); 
            String endIdValue = new StringBuffer().append(pId).append("-FROM_END").toString();
            TagRenderer.writeAttribute(out, "id", endIdValue, false);
            int endTabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", endTabIndex, false);
            String endAccessPoint = "FROM_END";
            TagRenderer.writeAttribute(out, "accessPoint", endAccessPoint, true);
            StringBuffer endOnFocus = new StringBuffer();
            endOnFocus.append("ur_onRadioGroupAccess(");
            endOnFocus.append("event");
            endOnFocus.append(")");
            TagRenderer.writeAttribute(out, "onfocus", endOnFocus, true);
            out.write('>'); 
            out.write("</span>"); 
        }
        out.write("&nbsp;"); 
       
        if (pShowHelp) {
            // render the label text
            out.write("<span"); 
            TagRenderer.writeAttribute(out, "class", "urCnHlp", false);
            out.write('>'); 
            out.write("<span"); 
            StringBuffer labelClass = new StringBuffer();
            labelClass.append("urLblFont");
            if (!pEnabled) {
                labelClass.append("Dsbl");
            }
            TagRenderer.writeAttribute(out, "class", labelClass, false);
            out.write('>');               
            // With help shown, the text is wrapped in two extra spans; the label font gets "Dsbl"
            // only when disabled, not when read-only.
            renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
            out.write("</span>"); 
            out.write("</span>"); 
        }
        else {
            renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
        }
        out.write("</span>"); 
    }
    /**
     * Fragment responsible for rendering text direction span.
     * Span element is rendered only if required, otherwise only
     * the text is written.
     *
     * @param pControl
     * @param c the page context
     * @param pTextDirection inherit = inherit text directionality, RTL = right-to-left directionality, LTR = left-to-right directionality.
     * @param pText text to written inside text direction span.
     */
    public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext c, ForcedTextDirection pTextDirection, String pText) {
       PrintWriter out = (PrintWriter)c.getWriter();
       // The span is needed only when the forced direction differs from the page direction: a
       // forced RTL on an RTL page, or LTR on an LTR page, writes bare text. A null direction
       // passes the INHERIT test, compares as not RTL, and so gets a span only on RTL pages, where
       // the null check below leaves it without a dir attribute.
       if (pTextDirection != ForcedTextDirection.INHERIT && ((pTextDirection == ForcedTextDirection.RTL) != c.getIsRTL())) {
          out.write("<span"); 
          if (pTextDirection != null) {
            switch (pTextDirection.ordinalValue()) {
              case 0 : // LTR
                String dirLtr = "ltr";
                TagRenderer.writeAttribute(out, "dir", dirLtr, false);
                break;

              case 1 : // RTL
                String dirRtl = "rtl";
                TagRenderer.writeAttribute(out, "dir", dirRtl, false);
                break;
              }
          }
          out.write('>'); 
          // String.valueOf turns a null text into "null" before encoding.
          out.write(encodeText(String.valueOf(pText)));
          out.write("</span>"); 
       }
       else {
          out.write(encodeText(String.valueOf(pText)));
       }
    }

    /**
     * Escapes the five HTML-special characters so text cannot break out of the markup. Example:
     * a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
     */
    private static String encodeText(String pText) {
        // The initial capacity is only a sizing hint; escaped output can be longer.
        StringBuffer result = new StringBuffer(pText.length());
        for (int i = 0; i < pText.length(); i++) {
            char ch = pText.charAt(i);
            switch (ch) {
                case '&': result.append("&amp;"); break;
                case '<': result.append("&lt;"); break;
                case '>': result.append("&gt;"); break;
                case '"': result.append("&quot;"); break;
                case '\'': result.append("&#39;"); break;
                default: result.append(ch);
            }
        }
        return result.toString();
    }
}
