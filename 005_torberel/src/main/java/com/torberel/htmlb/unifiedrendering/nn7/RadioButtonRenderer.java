/*
 * Renders a radio-button control as HTML markup with JavaScript event hooks. render wraps the
 * component in a RadioButton adapter, registers standard texts and a stylesheet, turns null
 * strings into empty ones, and hands everything to renderRadioButtonFragment. That method either
 * emits the control directly when the text is the title, or wraps it in a one-row table whose
 * second cell renders separate label content. Both paths call renderRadioButtonCtrlFragment for
 * the outer span, focus guards, input and image, which then calls renderUrBaseTextDirTagFragment
 * for the text. Every piece writes in sequence to the page context's writer, so the call order
 * produces the nesting of the tags.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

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
 * Has no instance fields of its own; the only state it declares is the static key list shared by
 * all renders.
 */
public class RadioButtonRenderer extends defaultJavaScriptRenderer {
    /**
     * Fetched once, when the class initializes, and read on every render; nothing here adds to or
     * changes it.
     */
    private static List textKeys = UrUtil.getUrTextKeys("RADIO");

    /**
     * Render the given HTMLB object into HTML including all neccesary JavaScript functions.
     * render
     * @param htmlbControl HTMLB control which is to be rendered.
     */
    @Override
    public void render(Component htmlbControl, IPageContext manager) {
        // A fresh adapter is built on each call, so no control data carries over between renders.
        IRadioButton pControl = new RadioButton(htmlbControl, manager);

        // The list is raw, so each entry is cast to String; every key is registered again on each
        // render call.
        for (int x = 0; x < RadioButtonRenderer.textKeys.size(); x++) {
            manager.getDocument().registerStandardText((String)RadioButtonRenderer.textKeys.get(x));
        }

        manager.registerStylesheet("ur_fc");

        // Nulls become empty strings here because later steps call pText.equals and compare built
        // ids against "-r" and "-img", which only skip cleanly for empty values.
        String tmpId = pControl.getId();
        if (tmpId == null) tmpId = "";

        String tmpName = pControl.getName();
        if (tmpName == null) tmpName = "";

        String tmpKey = pControl.getKey();
        if (tmpKey == null) tmpKey = "";

        String tmpText = pControl.getText();
        if (tmpText == null) tmpText = "";

        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null) tmpTooltip = "";


        // The arguments are positional and must keep the same order as the fragment method's
        // parameter list, since several adjacent ones share a type and would swap silently.
        renderRadioButtonFragment((IUIElement)pControl, manager, tmpId, tmpName, tmpKey, pControl.getChecked(), pControl.getEnabled(), pControl.getReadonly(), tmpText, pControl.getIsTextTitle(), pControl.getLabelContent(), tmpTooltip, pControl.getInvalid(), pControl.getTextDirection(), pControl.getVisibility(), pControl.getShowHelp(), pControl.getInputState(), pControl.getUsedInSapTable());
    }

    public void renderRadioButtonFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pKey, boolean pChecked, boolean pEnabled, boolean pReadonly, String pText, boolean pIsTextTitle, IUIElement pLabelContent, String pTooltip, boolean pInvalid, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, InputState pInputState, boolean pUsedInSapTable) {
        PrintWriter out = (PrintWriter)manager.getWriter();

        // With the text as title, the control carries its own text and handlers; otherwise a table
        // holds the control and a separate label, and the handlers go on the table.
        if (pIsTextTitle) {
            renderRadioButtonCtrlFragment(pControl, manager, pId, pName, pKey, pChecked, pEnabled, pReadonly, pText, pIsTextTitle, pLabelContent, pTooltip, pInvalid, pTextDirection, pVisibility, pShowHelp, pInputState, pUsedInSapTable);
        } else {
            out.write("<table");
            TagRenderer.writeAttribute(out, "border", "0", false);
            TagRenderer.writeAttribute(out, "cellpadding", "0", false);
            TagRenderer.writeAttribute(out, "cellspacing", "0", false);
            StringBuffer styleCollector = new StringBuffer();

            // For id "rb1" the row id is "rb1-r"; an empty id yields exactly "-r", and then no id
            // attribute is written.
            String rowId = new StringBuffer().append(pId).append("-r").toString();
            if (!"-r".equals(rowId)) {
                TagRenderer.writeAttribute(out, "id", rowId, false);
            }

            // Each handler is written only when non-null and non-empty, so an element with no
            // registered client events gets no handler attributes.
            String keyDownHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONKEYDOWN, manager);
            if ((keyDownHandler != null) && (keyDownHandler.length() > 0)) {
                manager.write(" onkeydown=\"");
                manager.write(keyDownHandler);
                manager.write("\" ");
            }

            String clickHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCLICK, manager);
            if ((clickHandler != null) && (clickHandler.length() > 0)) {
                manager.write(" onclick=\"");
                manager.write(clickHandler);
                manager.write("\" ");
            }

            String dblClickHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONDBLCLICK, manager);
            if ((dblClickHandler != null) && (dblClickHandler.length() > 0)) {
                manager.write(" ondblclick=\"");
                manager.write(dblClickHandler);
                manager.write("\" ");
            }

            String changeHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE, manager);
            if ((changeHandler != null) && (changeHandler.length() > 0)) {
                // The attribute name och is kept as it stands and matches the one written in the
                // title branch of the control fragment.
                manager.write(" och=\"");
                manager.write(changeHandler);
                manager.write("\" ");
            }

            // BLANK maps to the CSS visibility:hidden, which hides the table but keeps its layout
            // space.
            if (pVisibility == Visibility.BLANK) {
                String visibilityValue = "hidden";
                styleCollector.append("visibility:");
                styleCollector.append(visibilityValue);
                styleCollector.append(";");
            }

            if (styleCollector.length() > 0) {
                TagRenderer.writeAttribute(out, "style", styleCollector, false);
            }
            out.write('>');
            out.write("<tr");
            out.write('>');
            out.write("<td");
            out.write('>');
            // The first cell holds the control itself, built with the same arguments, so the input
            // and image are identical in both layouts.
            renderRadioButtonCtrlFragment(pControl, manager, pId, pName, pKey, pChecked, pEnabled, pReadonly, pText, pIsTextTitle, pLabelContent, pTooltip, pInvalid, pTextDirection, pVisibility, pShowHelp, pInputState, pUsedInSapTable);
            out.write("</td>");
            out.write("<td");
            out.write('>');
            out.write("<span");
            TagRenderer.writeAttribute(out, "class", "urFontStd", false);
            out.write('>');
            // This branch needs pLabelContent to be non-null, since its HTMLB control is rendered
            // into the second cell through the page context.
            manager.render(pLabelContent.getHtmlBControl());
            out.write("</span>");
            out.write("</td>");
            out.write("</tr>");
            out.write("</table>");
        }
        // The create handler is emitted only for a checked button, after all its markup, so the
        // deferred script runs once the elements exist.
        if (pChecked) {
            String createHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCREATE, manager);
            if ((createHandler != null) && (createHandler.length() > 0)) {
                // Passing "script defer" as the tag name puts the defer attribute inside the same
                // opening tag.
                TagRenderer.writeTag(out, "script defer");

                manager.write(createHandler);

                TagRenderer.writeEndTag(out, "script");
            }
        }
    }

    public void renderRadioButtonCtrlFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pKey, boolean pChecked, boolean pEnabled, boolean pReadonly, String pText, boolean pIsTextTitle, IUIElement pLabelContent, String pTooltip, boolean pInvalid, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, InputState pInputState, boolean pUsedInSapTable) {
        PrintWriter out = (PrintWriter)manager.getWriter();
        out.write("<span");
        StringBuffer styleCollector = new StringBuffer();
        // In 508 mode the outer span itself takes the tooltip in tt and tabindex 0, while the
        // focus-guard spans further down are left out.
        if (manager.getIs508()) {
            String tooltip = pTooltip;
            TagRenderer.writeAttribute(out, "tt", tooltip, true);
            int tabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
        }

        String accessPoint = "FROM_ROOT";
        TagRenderer.writeAttribute(out, "accessPoint", accessPoint, true);

        StringBuffer classNames = new StringBuffer();
        // The label class suffix is chosen with disabled first: a disabled control gets "Dsbl"
        // even if invalid, an enabled invalid or ERROR one gets "Inv"; with text, an enabled
        // invalid control ends up as "urCWhl urCLblInv urCl1".
        classNames.append("urCWhl urCLbl");
        if (!pEnabled) {
            classNames.append("Dsbl");
        } else if (pInvalid || (pInputState == InputState.ERROR)) {
            classNames.append("Inv");
        }

        // pText must be non-null here; render guarantees this, but direct callers of this method
        // must pass "" instead of null.
        if (!pText.equals("")) {
            classNames.append(" urCl1");
        }
        TagRenderer.writeAttribute(out, "class", classNames, false);

        if (pVisibility == Visibility.BLANK) {
            String visibilityValue = "hidden";
            styleCollector.append("visibility:");
            styleCollector.append(visibilityValue);
            styleCollector.append(";");
        }

        // Only in title mode does the span carry the id and the key, click, double-click and och
        // handlers, so each is written once across both layouts.
        if (pIsTextTitle) {
            String ctrlId = new StringBuffer().append(pId).append("-r").toString();
            if (!"-r".equals(ctrlId)) {
                TagRenderer.writeAttribute(out, "id", ctrlId, false);
            }

            String keyDownHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONKEYDOWN, manager);
            if ((keyDownHandler != null) && (keyDownHandler.length() > 0)) {
                manager.write(" onkeydown=\"");
                manager.write(keyDownHandler);
                manager.write("\" ");
            }

            String clickHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCLICK, manager);
            if ((clickHandler != null) && (clickHandler.length() > 0)) {
                manager.write(" onclick=\"");
                manager.write(clickHandler);
                manager.write("\" ");
            }

            String dblClickHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONDBLCLICK, manager);
            if ((dblClickHandler != null) && (dblClickHandler.length() > 0)) {
                manager.write(" ondblclick=\"");
                manager.write(dblClickHandler);
                manager.write("\" ");
            }

            String changeHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE, manager);
            if ((changeHandler != null) && (changeHandler.length() > 0)) {
                manager.write(" och=\"");
                manager.write(changeHandler);
                manager.write("\" ");
            }
        }

        // A title attribute is added only for a non-empty tooltip, with escaping switched on.
        String titleText = pTooltip;
        if (!"".equals(titleText)) {
            TagRenderer.writeAttribute(out, "title", titleText, true);
        }

        // Blur and focus handlers are always placed on this span, in both layouts.
        String blurHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONBLUR, manager);
        if ((blurHandler != null) && (blurHandler.length() > 0)) {
            manager.write(" onblur=\"");
            manager.write(blurHandler);
            manager.write("\" ");
        }

        String focusHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONFOCUS, manager);
        if ((focusHandler != null) && (focusHandler.length() > 0)) {
            manager.write(" onfocus=\"");
            manager.write(focusHandler);
            manager.write("\" ");
        }

        if (styleCollector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }
        out.write('>');
        // The guards are written only for enabled, editable controls, since the input itself takes
        // tabindex -1 and these spans with tabindex 0 are the keyboard stops.
        if (!manager.getIs508()) {
            // we don't need these tags for 508-compliant HTML!
            // focus guard in front of the input that hands keyboard access to the radio group
            if (pEnabled && !pReadonly) {
                out.write("<span");
                String fromStartId = new StringBuffer().append(pId).append("-FROM_START").toString();
                TagRenderer.writeAttribute(out, "id", fromStartId, false);
                int fromStartTabIndex = 0;
                TagRenderer.writeAttribute(out, "tabindex", fromStartTabIndex, false);

                String fromStartAccessPoint = "FROM_START";
                TagRenderer.writeAttribute(out, "accessPoint", fromStartAccessPoint, true);

                StringBuffer fromStartOnFocus = new StringBuffer();
                fromStartOnFocus.append("ur_onRadioGroupAccess(");
                fromStartOnFocus.append("event");
                fromStartOnFocus.append(")");
                TagRenderer.writeAttribute(out, "onfocus", fromStartOnFocus, true);
                out.write('>');
                out.write("</span>");
            }
        }

        // The input is typed checkbox; its checked look comes from the image class built below,
        // not from the browser's own widget.
        out.write("<input");
        TagRenderer.writeAttribute(out, "type", "checkbox", false);
        String cssClass = "urC";
        TagRenderer.writeAttribute(out, "class", cssClass, false);

        String name = pName;
        if (!"".equals(name)) {
            TagRenderer.writeAttribute(out, "name", name, false);
        }

        String id = pId;
        if (!"".equals(id)) {
            TagRenderer.writeAttribute(out, "id", id, false);
        }

        // The ct value "R" is a fixed constant for every radio button this class renders.
        String ctValue = "R";
        TagRenderer.writeAttribute(out, "ct", ctValue, false);
        int tabIndexNone = -1;
        TagRenderer.writeAttribute(out, "tabindex", tabIndexNone, false);
        int tiValue = -1;
        TagRenderer.writeAttribute(out, "ti", tiValue, false);

        String valueText = pKey;
        TagRenderer.writeAttribute(out, "value", valueText, true);

        // A bare checked attribute is written, with no value, only when pChecked is true.
        if (pChecked == true) out.write(" checked");


        // A read-only control is marked disabled just like one that is not enabled.
        if (!pEnabled || pReadonly) {
            boolean disabledFlag = true;
            TagRenderer.writeAttribute(out, "disabled", disabledFlag, false);
        }

        // The state code holds one letter per flag and ends in "s" or "n" for checked or not:
        // disabled and checked gives "ds"; enabled, invalid with WARNING and read-only unchecked
        // gives "iwrn". When disabled, the other flags are left out.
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

        if (pChecked == true) {
            stateCode.append("s");
        } else {
            stateCode.append("n");
        }
        TagRenderer.writeAttribute(out, "st", stateCode, true);
        // In 508 mode this is always true; otherwise it is false for disabled or read-only
        // controls, matching where the focus guards are left out.
        StringBuffer receiveNavFocus = new StringBuffer();
        if (manager.getIs508()) {
            receiveNavFocus.append(true);
        } else {
            if (!pEnabled || pReadonly) {
                receiveNavFocus.append(false);
            } else {
                receiveNavFocus.append(true);
            }
        }
        TagRenderer.writeAttribute(out, "receiveNavFocus", receiveNavFocus, true);
        // Unlike the other ids, this value is written even for an empty id, giving "-r".
        String focusId = new StringBuffer().append(pId).append("-r").toString();
        TagRenderer.writeAttribute(out, "f", focusId, true);
        out.write('>');

        out.write("&nbsp;");

        out.write("<img");
        if (manager.getIs508()) {
            String altText = "";
            TagRenderer.writeAttribute(out, "alt", altText, true);
        }

        // For id "rb1" the image id is "rb1-img"; an empty id yields "-img" and no id attribute.
        String imgId = new StringBuffer().append(pId).append("-img").toString();
        if (!"-img".equals(imgId)) {
            TagRenderer.writeAttribute(out, "id", imgId, false);
        }

        String spaceGif = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", spaceGif, true);
        String align = "absmiddle";
        TagRenderer.writeAttribute(out, "align", align, false);

        // The suffixes are stacked independently, unlike the label classes: a checked, invalid,
        // disabled control gets "urRImgOnInvDsbl", and read-only adds "Ro" at the end.
        StringBuffer imgClass = new StringBuffer();
        imgClass.append("urRImg");

        if (pChecked == true) {
            imgClass.append("On"); //$NON-NLS-1$
        } else {
            imgClass.append("Off"); //$NON-NLS-1$
        }

        if (pInvalid || (pInputState == InputState.ERROR)) {
            imgClass.append("Inv"); //$NON-NLS-1$
        }
        if (pInputState == InputState.WARNING) {
            imgClass.append("Warn"); //$NON-NLS-1$
        }
        if (!pEnabled) {
            imgClass.append("Dsbl"); //$NON-NLS-1$
        }
        if (pReadonly) {
            imgClass.append("Ro"); //$NON-NLS-1$
        }

        TagRenderer.writeAttribute(out, "class", imgClass, false);
        out.write('>');

        // Same conditions as the FROM_START guard, so a control gets either both guards or
        // neither.
        if (!manager.getIs508()) {
            // focus guard behind the input, counterpart of FROM_START
            if (pEnabled && !pReadonly) {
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
                out.write('>');
                out.write("</span>");
            }
        }


        out.write("&nbsp;");

        // With help shown, the text sits inside two nested spans, and the inner class adds "Dsbl"
        // when the control is disabled; without help, the text is written bare.
        if (pShowHelp) {
            out.write("<span");
            TagRenderer.writeAttribute(out, "class", "urCnHlp", false);
            out.write('>');

            out.write("<span");
            StringBuffer lblClass = new StringBuffer();
            lblClass.append("urLblFont");
            if (!pEnabled) lblClass.append("Dsbl");
            TagRenderer.writeAttribute(out, "class", lblClass, false);
            out.write('>');

            renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);

            out.write("</span>");
            out.write("</span>");
        } else {
            renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
        }

        out.write("</span>");
    }

    public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText) {
        PrintWriter out = (PrintWriter)manager.getWriter();

        // Because == binds tighter than ||, this is true for INHERIT or when the forced direction
        // matches the page: RTL on an RTL page or LTR on an LTR page writes plain text; a mismatch
        // gets a span with an explicit dir attribute.
        if (((pTextDirection == ForcedTextDirection.INHERIT) || (pTextDirection == ForcedTextDirection.RTL ? true : false) == manager.getIsRTL()) == true) {
            out.write(encodeText(String.valueOf(pText)));
        } else {
            out.write("<span");
            {
                ForcedTextDirection tmpTextDirection = pTextDirection;
                if (tmpTextDirection != null) {
                    // Ordinal 0 writes dir="ltr" and 1 writes dir="rtl"; any other ordinal, or a
                    // null direction, yields a span with no dir attribute.
                    switch (tmpTextDirection.ordinalValue()) {
                        case 0:{ //             ltr
                            String dirValue = "ltr"; //$NON-NLS-1$
                            TagRenderer.writeAttribute(out, "dir", dirValue, false);
                            break;
                        }
                        case 1:{ //             rtl
                            String dirValue = "rtl"; //$NON-NLS-1$
                            TagRenderer.writeAttribute(out, "dir", dirValue, false);
                            break;
                        }
                    }
                }
            }
            out.write('>');
            out.write(encodeText(String.valueOf(pText)));
            out.write("</span>");
        }
    }

    /**
     * Escapes the five HTML-significant characters so the text is safe inside element content and
     * quoted attributes. For example, a<b becomes a&lt;b. Empty input returns "".
     */
    private static String encodeText(String text) {
        // The initial capacity equals the input length; the buffer grows only when entities are
        // written. String.valueOf at the call sites turns a null text into "null" before it
        // reaches this method.
        StringBuffer result = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': result.append("&amp;"); break;
                case '<': result.append("&lt;"); break;
                case '>': result.append("&gt;"); break;
                case '"': result.append("&quot;"); break;
                case '\'': result.append("&#39;"); break;
                default: result.append(c);
            }
        }
        return result.toString();
    }
}
