/*
 * Renders a single radio button as HTML: a span that holds a checkbox input kept out of the tab
 * order, a styled image and the label text, optionally wrapped in a two-cell table that also shows
 * label content. render wraps the component in a RadioButton control, registers the radio's
 * standard texts and the ur_fc stylesheet, turns a null id, name, key, text or tooltip into an
 * empty string, and calls renderRadioButtonFragment. That method renders the control span either
 * alone or inside the table, and renderRadioButtonCtrlFragment builds the span, using
 * renderUrBaseTextDirTagFragment for the text. Client event handlers come from the control's
 * getJSEventFunction and are written into whichever tag is open at that point.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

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

public class RadioButtonRenderer extends defaultJavaScriptRenderer {

    /**
     * Loaded once per class; each key is registered with the document on every render call.
     */
    private static List textKeys = UrUtil.getUrTextKeys("RADIO");

    public void render(Component component, IPageContext manager) {
        IRadioButton pControl = new RadioButton(component, manager);
        for (int x = 0; x < textKeys.size(); x++) {
            manager.getDocument().registerStandardText((String)textKeys.get(x));
        }
        manager.registerStylesheet("ur_fc");
        String tmpId = pControl.getId();
        if (tmpId == null) {
            tmpId = "";
        }
        String tmpName = pControl.getName();
        if (tmpName == null) {
            tmpName = "";
        }
        String tmpKey = pControl.getKey();
        if (tmpKey == null) {
            tmpKey = "";
        }
        String tmpText = pControl.getText();
        if (tmpText == null) {
            tmpText = "";
        }
        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null) {
            tmpTooltip = "";
        }
        renderRadioButtonFragment((IUIElement)pControl, manager, tmpId, tmpName, tmpKey, pControl.getChecked(), pControl.getEnabled(), pControl.getReadonly(), tmpText, pControl.getIsTextTitle(), pControl.getLabelContent(), tmpTooltip, pControl.getInvalid(), pControl.getTextDirection(), pControl.getVisibility(), pControl.getShowHelp(), pControl.getInputState(), pControl.getUsedInSapTable());
    }

    /**
     * With pIsTextTitle set, the control span itself takes the "-r" id and the key, click,
     * double-click and change handlers; otherwise the wrapping table takes them, so only one
     * element carries them. In both cases a checked button then gets a deferred create script.
     */
    public void renderRadioButtonFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pKey, boolean pChecked, boolean pEnabled, boolean pReadonly, String pText, boolean pIsTextTitle, IUIElement pLabelContent, String pTooltip, boolean pInvalid, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, InputState pInputState, boolean pUsedInSapTable) {
        PrintWriter out = (PrintWriter)manager.getWriter();
        if (pIsTextTitle) {
            renderRadioButtonCtrlFragment(pControl, manager, pId, pName, pKey, pChecked, pEnabled, pReadonly, pText, pIsTextTitle, pLabelContent, pTooltip, pInvalid, pTextDirection, pVisibility, pShowHelp, pInputState, pUsedInSapTable);
        } else {
            out.write("<table");
            TagRenderer.writeAttribute(out, "border", "0", false);
            TagRenderer.writeAttribute(out, "cellpadding", "0", false);
            TagRenderer.writeAttribute(out, "cellspacing", "0", false);

            StringBuffer style = new StringBuffer();
            // The table id is pId plus "-r"; with an empty pId the result is just "-r", and no id
            // is written.
            String radioId = new StringBuffer().append(pId).append("-r").toString();
            if (!"-r".equals(radioId)) {
                TagRenderer.writeAttribute(out, "id", radioId, false);
            }
            String keyDownHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONKEYDOWN, manager);
            if (keyDownHandler != null && keyDownHandler.length() > 0) {
                manager.write(" onkeydown=\"");
                manager.write(keyDownHandler);
                manager.write("\" ");
            }
            String clickHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCLICK, manager);
            if (clickHandler != null && clickHandler.length() > 0) {
                manager.write(" onclick=\"");
                manager.write(clickHandler);
                manager.write("\" ");
            }
            String dblClickHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONDBLCLICK, manager);
            if (dblClickHandler != null && dblClickHandler.length() > 0) {
                manager.write(" ondblclick=\"");
                manager.write(dblClickHandler);
                manager.write("\" ");
            }
            String changeHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE, manager);
            if (changeHandler != null && changeHandler.length() > 0) {
                // The change handler goes into an "och" attribute rather than an on-event
                // attribute.
                manager.write(" och=\"");
                manager.write(changeHandler);
                manager.write("\" ");
            }

                if (pVisibility == Visibility.BLANK) {
                    String hidden = "hidden";
                    style.append("visibility:");
                    style.append(hidden);
                    style.append(";");
                }
            if (style.length() > 0) {
                TagRenderer.writeAttribute(out, "style", style, false);
            }
            out.write(62);
            out.write("<tr");
            out.write(62);
            out.write("<td");
            out.write(62);
            // The first cell holds the control span. The second cell renders the label content's
            // own htmlb control inside a urFontStd span, so pLabelContent must not be null on this
            // path.
            renderRadioButtonCtrlFragment(pControl, manager, pId, pName, pKey, pChecked, pEnabled, pReadonly, pText, pIsTextTitle, pLabelContent, pTooltip, pInvalid, pTextDirection, pVisibility, pShowHelp, pInputState, pUsedInSapTable);
            out.write("</td>");
            out.write("<td");
            out.write(62);
            out.write("<span");
            TagRenderer.writeAttribute(out, "class", "urFontStd", false);
            out.write(62);
            
            manager.render(pLabelContent.getHtmlBControl());
            
            out.write("</span>");
            out.write("</td>");
            out.write("</tr>");
            out.write("</table>");
        }
        // Only a checked button emits its RADIOBUTTONCREATE handler, in a deferred script block
        // after the markup.
        if (pChecked) {
            String createHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCREATE, manager);
            if (createHandler != null && createHandler.length() > 0) {
                TagRenderer.writeTag(out, "script defer");
                manager.write(createHandler);
                TagRenderer.writeEndTag(out, "script");
            }
        }
    }

    /**
     * pText must not be null because it is compared with equals; render passes an empty string
     * instead of null.
     */
    public void renderRadioButtonCtrlFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pKey, boolean pChecked, boolean pEnabled, boolean pReadonly, String pText, boolean pIsTextTitle, IUIElement pLabelContent, String pTooltip, boolean pInvalid, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, InputState pInputState, boolean pUsedInSapTable) {
        PrintWriter out = (PrintWriter)manager.getWriter();

        out.write("<span");
        StringBuffer style = new StringBuffer();

        // In 508 mode the outer span itself is reachable by tab (tabindex 0); otherwise keyboard
        // entry goes through the FROM_START and FROM_END spans written below.
        if (manager.getIs508()) {
            int tabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
        }
        String accessPoint = "FROM_ROOT";
        TagRenderer.writeAttribute(out, "accessPoint", accessPoint, true);
        StringBuffer cssClass = new StringBuffer();
        // The class is "urCWhl urCLbl" plus Dsbl when disabled, or else Inv when invalid or in
        // ERROR state, then " urCl1" when there is text. An enabled, invalid button with text
        // "Yes" gets "urCWhl urCLblInv urCl1".
        cssClass.append("urCWhl urCLbl");
        if (!pEnabled) {
            cssClass.append("Dsbl");
        } else if (pInvalid || (pInputState == InputState.ERROR)) {
            cssClass.append("Inv");
        }
        if (!pText.equals("")) {
            cssClass.append(" urCl1");
        }
        TagRenderer.writeAttribute(out, "class", cssClass, false);

                if (pVisibility == Visibility.BLANK) {
                    String hidden = "hidden";
                    style.append("visibility:");
                    style.append(hidden);
                    style.append(";");
                }
        // This branch runs only when the text is the title; the span then does what the table does
        // in renderRadioButtonFragment and carries the "-r" id and the four handlers.
        if (pIsTextTitle) {
            String radioId = new StringBuffer().append(pId).append("-r").toString();
            if (!"-r".equals(radioId)) {
                TagRenderer.writeAttribute(out, "id", radioId, false);
            }
            String keyDownHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONKEYDOWN, manager);
            if (keyDownHandler != null && keyDownHandler.length() > 0) {
                manager.write(" onkeydown=\"");
                manager.write(keyDownHandler);
                manager.write("\" ");
            }
            String clickHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCLICK, manager);
            if (clickHandler != null && clickHandler.length() > 0) {
                manager.write(" onclick=\"");
                manager.write(clickHandler);
                manager.write("\" ");
            }
            String dblClickHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONDBLCLICK, manager);
            if (dblClickHandler != null && dblClickHandler.length() > 0) {
                manager.write(" ondblclick=\"");
                manager.write(dblClickHandler);
                manager.write("\" ");
            }
            String changeHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE, manager);
            if (changeHandler != null && changeHandler.length() > 0) {
                manager.write(" och=\"");
                manager.write(changeHandler);
                manager.write("\" ");
            }
        }
        String tooltip = pTooltip;
        if (!"".equals(tooltip)) {
            TagRenderer.writeAttribute(out, "title", tooltip, true);
        }
        // Blur and focus handlers go on this span whichever branch of renderRadioButtonFragment
        // called it.
        String blurHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONBLUR, manager);
        if (blurHandler != null && blurHandler.length() > 0) {
            manager.write(" onblur=\"");
            manager.write(blurHandler);
            manager.write("\" ");
        }
        String focusHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONFOCUS, manager);
        if (focusHandler != null && focusHandler.length() > 0) {
            manager.write(" onfocus=\"");
            manager.write(focusHandler);
            manager.write("\" ");
        }
        if (style.length() > 0) {
            TagRenderer.writeAttribute(out, "style", style, false);
        }
        out.write(62);
        // Outside 508 mode, an enabled and editable button gets two empty spans with tabindex 0:
        // FROM_START before the input and FROM_END after the image. Each calls
        // ur_onRadioGroupAccess(event) on focus. Their ids are pId plus a suffix, and they are
        // written even when pId is empty.
        if (!manager.getIs508() && pEnabled && !pReadonly) {
            out.write("<span");
            String fromStartId = new StringBuffer().append(pId).append("-FROM_START").toString();
            TagRenderer.writeAttribute(out, "id", fromStartId, false);
            int fromStartTabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", fromStartTabIndex, false);
            String fromStartAccessPoint = "FROM_START";
            TagRenderer.writeAttribute(out, "accessPoint", fromStartAccessPoint, true);
            StringBuffer onFocusValue = new StringBuffer();
            onFocusValue.append("ur_onRadioGroupAccess(");
            onFocusValue.append("event");
            onFocusValue.append(")");
            TagRenderer.writeAttribute(out, "onfocus", onFocusValue, true);
            out.write(62);
            out.write("</span>");
        }
        out.write("<input");
        // The input uses type checkbox, and its tabindex and ti are both -1, so tabbing reaches
        // the spans around it rather than the input.
        TagRenderer.writeAttribute(out, "type", "checkbox", false);
        String inputClass = "urC";
        TagRenderer.writeAttribute(out, "class", inputClass, false);
        String name = pName;
        if (!"".equals(name)) {
            TagRenderer.writeAttribute(out, "name", name, false);
        }
        String id = pId;
        if (!"".equals(id)) {
            TagRenderer.writeAttribute(out, "id", id, false);
        }

        String ct = "R";
        TagRenderer.writeAttribute(out, "ct", ct, false);
        int tabIndex = -1;
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
        int ti = -1;
        TagRenderer.writeAttribute(out, "ti", ti, false);
        String key = pKey;
        TagRenderer.writeAttribute(out, "value", key, true);
        if (pChecked) {
            out.write(" checked");
        }
        // Disabled and read-only buttons both get the disabled attribute; the st code below tells
        // the two apart.
        if (!pEnabled || pReadonly) {
            boolean disabled = true;
            TagRenderer.writeAttribute(out, "disabled", disabled, false);
        }
        // The st code is "d" when disabled; otherwise it takes "i" (invalid or ERROR), "w"
        // (WARNING) and "r" (read-only) in that order as they apply. It always ends with "s" when
        // checked or "n" when not. An enabled, read-only, checked button in WARNING state gets
        // "wrs"; a disabled unchecked one gets "dn".
        StringBuffer stateCode = new StringBuffer();
        if (!pEnabled) {
            stateCode.append("d");
        } else {
            if (pInvalid || (pInputState == InputState.ERROR)) {
                stateCode.append("i");
            }
            if (pInputState == InputState.WARNING) {
                stateCode.append("w");
            }
            if (pReadonly) {
                stateCode.append("r");
            }
        }
        if (!pChecked) {
            stateCode.append("n");
        } else {
            stateCode.append("s");
        }
        TagRenderer.writeAttribute(out, "st", stateCode, true);
        // receiveNavFocus is "true" in 508 mode or when the button is enabled and editable, and
        // "false" otherwise.
        StringBuffer receiveNavFocus = new StringBuffer();
        if (manager.getIs508()) {
            receiveNavFocus.append(true);
        } else if (pEnabled && !pReadonly) {
            receiveNavFocus.append(true);
        } else {
            receiveNavFocus.append(false);
        }
        TagRenderer.writeAttribute(out, "receiveNavFocus", receiveNavFocus, true);
        out.write(62);
        out.write("&nbsp;");
        out.write("<img");
        // In 508 mode the image gets an empty alt; its id is pId plus "-img" and is left out when
        // pId is empty.
        if (manager.getIs508()) {
            String alt = "";
            TagRenderer.writeAttribute(out, "alt", alt, true);
        }
        String imgId = new StringBuffer().append(pId).append("-img").toString();
        if (!"-img".equals(imgId)) {
            TagRenderer.writeAttribute(out, "id", imgId, false);
        }
        String spaceGif = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", spaceGif, true);
        String align = "absmiddle";
        TagRenderer.writeAttribute(out, "align", align, false);

        // Suffixes are added in a fixed order: On or Off, then Inv, Warn, Dsbl and Ro as they
        // apply. A checked, disabled, read-only button gets "urRImgOnDsblRo".
        StringBuffer imgClass = new StringBuffer();
        imgClass.append("urRImg");
        if (pChecked) {
            imgClass.append("On");
        } else {
            imgClass.append("Off");
        }
        if (pInvalid || (pInputState == InputState.ERROR)) {
            imgClass.append("Inv");
        }
        if (pInputState == InputState.WARNING) {
            imgClass.append("Warn");
        }
        if (!pEnabled) {
            imgClass.append("Dsbl");
        }
        if (pReadonly) {
            imgClass.append("Ro");
        }
        TagRenderer.writeAttribute(out, "class", imgClass, false);

        out.write(62);
        if (!manager.getIs508() && pEnabled && !pReadonly) {
            out.write("<span");
            String fromEndId = new StringBuffer().append(pId).append("-FROM_END").toString();
            TagRenderer.writeAttribute(out, "id", fromEndId, false);
            int fromEndTabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", fromEndTabIndex, false);
            String fromEndAccessPoint = "FROM_END";
            TagRenderer.writeAttribute(out, "accessPoint", fromEndAccessPoint, true);
            StringBuffer fromEndOnFocus = new StringBuffer();
            fromEndOnFocus.append("ur_onRadioGroupAccess(");
            fromEndOnFocus.append("event");
            fromEndOnFocus.append(")");
            TagRenderer.writeAttribute(out, "onfocus", fromEndOnFocus, true);
            out.write(62);
            out.write("</span>");
        }
        out.write("&nbsp;");
        // With help shown, the text is nested in a urCnHlp span and a urLblFont span, and the
        // inner span gets Dsbl when the button is disabled; without help the text is written
        // directly.
        if (pShowHelp) {
            out.write("<span");
            TagRenderer.writeAttribute(out, "class", "urCnHlp", false);
            out.write(62);
            out.write("<span");
            StringBuffer labelClass = new StringBuffer();
            labelClass.append("urLblFont");
            if (!pEnabled) {
                labelClass.append("Dsbl");
            }
            TagRenderer.writeAttribute(out, "class", labelClass, false);
            out.write(62);
            renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
            out.write("</span>");
            out.write("</span>");
        } else {
            renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
        }
        out.write("</span>");

    }

    /**
     * Wraps the text in a span only when the forced direction is not INHERIT and differs from the
     * page direction. On an LTR page, a forced RTL direction gets the span, while a forced LTR
     * direction is written without it, because false != false fails.
     */
    public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText) {
        PrintWriter out = (PrintWriter)manager.getWriter();

        if (pTextDirection != ForcedTextDirection.INHERIT && (pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL()) {
            out.write("<span");
            ForcedTextDirection tmpTextDirection = pTextDirection;
            if (tmpTextDirection != null) {
                // Ordinal 0 writes dir="ltr" and ordinal 1 writes dir="rtl". Any other ordinal, or
                // a null direction on an RTL page, leaves the span without a dir attribute.
                switch (tmpTextDirection.ordinalValue()) {
                    case 0:
                        {
                            String dir = "ltr";
                            TagRenderer.writeAttribute(out, "dir", dir, false);
                            break;
                        }
                    case 1:
                        {
                            String dir = "rtl";
                            TagRenderer.writeAttribute(out, "dir", dir, false);
                            break;
                        }
                }
            }
            out.write(62);
            // String.valueOf writes "null" for a null text instead of throwing.
            out.write(String.valueOf(pText));
            out.write("</span>");
        } else {
            out.write(String.valueOf(pText));
        }
    }
}
