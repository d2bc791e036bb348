/*
 * Renders a combo box control as HTML, writing directly to the page context's writer, so the order
 * of calls is the order of the emitted markup. render reads the control's properties through a
 * ComboBox adapter, turns null strings into empty strings and registers the ur_fc stylesheet. It
 * then hands everything to renderComboBoxFragment, which picks the outer wrapper and writes the
 * text field (renderComboBoxTextFragment) before the dropdown button
 * (renderComboBoxButtonFragment). The fragment methods build CSS class lists and inline style
 * strings from the enabled, readonly, invalid and input-state flags. They also write client event
 * handler attributes, which they get from the control.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IComboBox;
import com.torberel.htmlb.unifiedrendering.controls.ComboBox;
import com.torberel.htmlb.unifiedrendering.enums.ComboBoxBehavior;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldType;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class ComboBoxRenderer extends AtomHtmlbRenderer {
    static private List textKeys = new ArrayList();

    /**
     * Builds the ComboBox adapter for the component and registers its text keys and stylesheet
     * before any markup is written, then passes the normalized properties to
     * renderComboBoxFragment.
     */
    public void render(Component component, IPageContext manager) {
        IComboBox control = new ComboBox(component, manager);

        // register resources
        for (int x = 0; x < textKeys.size(); x++)
            manager.getDocument().registerStandardText((String) textKeys.get(x));
        manager.registerStylesheet("ur_fc");

        // Each string property becomes "" when null, because the fragment methods call equals on
        // pWidth and compare other strings with "" to decide whether an attribute is written. For
        // example, a null id becomes "", so the input gets no id and the wrapper id check sees
        // exactly "-r".
        String tmpId = control.getId();
        if (tmpId == null) tmpId = "";
        String tmpName = control.getName();
        if (tmpName == null) tmpName = "";
        String tmpWidth = control.getWidth();
        if (tmpWidth == null) tmpWidth = "";
        String tmpItemListBoxId = control.getItemListBoxId();
        if (tmpItemListBoxId == null) tmpItemListBoxId = "";
        String tmpKey = control.getKey();
        if (tmpKey == null) tmpKey = "";
        String tmpIconSrc = control.getIconSrc();
        if (tmpIconSrc == null) tmpIconSrc = "";
        String tmpDisabledIconSrc = control.getDisabledIconSrc();
        if (tmpDisabledIconSrc == null) tmpDisabledIconSrc = "";
        String tmpValue = control.getValue();
        if (tmpValue == null) tmpValue = "";
        String tmpTooltip = control.getTooltip();
        if (tmpTooltip == null) tmpTooltip = "";
        String tmpLabelText = control.getLabelText();
        if (tmpLabelText == null) tmpLabelText = "";
        String tmpLabelFor = control.getLabelFor();
        if (tmpLabelFor == null) tmpLabelFor = "";

        // Booleans, counts and enums are passed through as the control returns them. The switches
        // on IME mode, text direction and alignment check for null themselves, and the other enums
        // are only compared with ==.
        renderComboBoxFragment((IUIElement) control, manager, tmpId, tmpName, tmpWidth, control.getEnabled(), control
            .getReadonly(), control.getInvalid(), control.getRequired(), control.getBehavior(), control
            .getAllowVirtualTyping(), tmpItemListBoxId, tmpKey, control.getHasIconColumn(), tmpIconSrc,
            tmpDisabledIconSrc, tmpValue, control.getItemCount(), control.getTextDirection(), control.getVisibility(),
            tmpTooltip, control.getContainerWidthSet(), control.getUsedInSapTable(), tmpLabelText, tmpLabelFor, control
                .getIMEMode(), control.getInputState(), control.getMaxLength(), control.getAlign(), control.getType(),
            control.getShowHelpButtonAlways());
    }

    /**
     * Writes the outer wrapper with the text field and button inside it. pWidth must be non-null
     * because equals is called on it. There are three layouts: a div around a table for a SAPTable
     * cell in an invalid, error or warning state; a plain table for width exactly "100%" or for
     * other SAPTable use; and a span for everything else, so "99%" or "300px" outside a SAPTable
     * gets the span.
     */
    public void renderComboBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName,
            String pWidth, boolean pEnabled, boolean pReadonly, boolean pInvalid, boolean pRequired,
            ComboBoxBehavior pBehavior, boolean pAllowVirtualTyping, String pItemListBoxId, String pKey,
            boolean pHasIconColumn, String pIconSrc, String pDisabledIconSrc, String pValue, int pItemCount,
            ForcedTextDirection pTextDirection, Visibility pVisibility, String pTooltip, boolean pContainerWidthSet,
            boolean pUsedInSapTable, String pLabelText, String pLabelFor, IMEMode pIMEMode, InputState pInputState,
            int pMaxLength, HorizontalAlign pAlign, InputFieldType pType, boolean pShowHelpButtonAlways) {
        // The cast assumes the page context's writer is a PrintWriter. Event handler attributes go
        // through manager.write instead of out, but they are still interleaved in the same
        // sequence.
        PrintWriter out = (PrintWriter) manager.getWriter();

        //==============================================
        //	A full-width combo box or one inside a SAPTable is rendered as a table
        //	(wrapped in a div when invalid or warned inside a SAPTable);
        //	otherwise it is wrapped in a span of class urCoB2Whl.
        //==============================================
        if (pWidth.equals("100%") || pUsedInSapTable) {
            // The extra div appears only for a SAPTable cell showing invalid, ERROR or WARNING. A
            // full-width combo box outside a SAPTable never takes this path, even when invalid.
            if (pUsedInSapTable && (pInvalid || pInputState == InputState.ERROR || pInputState == InputState.WARNING)) {
                out.write("<div");

                StringBuffer tmpStyle = new StringBuffer();

                // The wrapper id is the control id plus "-r". An empty id gives exactly "-r" and
                // the attribute is skipped, so no bare suffix is ever written.
                String tmpId = pId + "-r";
                if (!"-r".equals(tmpId)) TagRenderer.writeAttribute(out, "id", tmpId, false);

                StringBuffer tmpClassName = new StringBuffer();
                // Invalid or ERROR takes precedence over WARNING: pInvalid true with state WARNING
                // gives urST3TDInInv. The else branch means the state is WARNING, since the
                // enclosing condition required invalid, ERROR or WARNING.
                if (pInvalid || pInputState == InputState.ERROR) tmpClassName.append("urST3TDInInv");
                else tmpClassName.append("urST3TDInWarn");
                TagRenderer.writeAttribute(out, "class", tmpClassName, false);

                // A disabled or readonly cell gets a transparent background on the div, forced
                // with !important.
                if (!pEnabled || pReadonly) {
                    String backgroundColor = "transparent !important";
                    tmpStyle.append("background-color").append(":").append(backgroundColor).append(";");
                }

                if (tmpStyle.length() > 0) TagRenderer.writeAttribute(out, "style", tmpStyle, false);

                out.write(">");

                out.write("<table");
                TagRenderer.writeAttribute(out, "cellpadding", "0", false);
                TagRenderer.writeAttribute(out, "cellspacing", "0", false);

                // A fresh buffer is assigned so the div's background rule does not carry over onto
                // the table's style.
                tmpStyle = new StringBuffer();
                // BLANK visibility writes visibility:hidden, which hides the control while keeping
                // its space in the layout.
                if (pVisibility == Visibility.BLANK) {
                    String visibility = "hidden";
                    tmpStyle.append("visibility").append(":").append(visibility).append(";");
                }
                // A fixed table layout is requested whenever the container sets the width.
                if (pContainerWidthSet) {
                    String tableLayout = "fixed";
                    tmpStyle.append("table-layout").append(":").append(tableLayout).append(";");
                }

                // Each handler is fetched from the control and written only when non-null and
                // non-empty. onsc and onbll are custom attribute names, not standard DOM events;
                // they carry the selection-change and before-list-load handlers.
                String onmousedown = pControl.getJSEventFunction(ClientEvent.COMBOBOXMOUSEDOWN, manager);
                if (onmousedown != null && onmousedown.length() > 0) {
                    manager.write(" onmousedown=\"");
                    manager.write(onmousedown);
                    manager.write("\" ");
                }

                String onclick = pControl.getJSEventFunction(ClientEvent.COMBOBOXCLICK, manager);
                if (onclick != null && onclick.length() > 0) {
                    manager.write(" onclick=\"");
                    manager.write(onclick);
                    manager.write("\" ");
                }

                String ondblclick = pControl.getJSEventFunction(ClientEvent.COMBOBOXDBLCLICK, manager);
                if (ondblclick != null && ondblclick.length() > 0) {
                    manager.write(" ondblclick=\"");
                    manager.write(ondblclick);
                    manager.write("\" ");
                }

                String onsc = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTIONCHANGE, manager);
                if (onsc != null && onsc.length() > 0) {
                    manager.write(" onsc=\"");
                    manager.write(onsc);
                    manager.write("\" ");
                }

                String onbll = pControl.getJSEventFunction(ClientEvent.COMBOBOXBEFORELISTLOAD, manager);
                if (onbll != null && onbll.length() > 0) {
                    manager.write(" onbll=\"");
                    manager.write(onbll);
                    manager.write("\" ");
                }

                // The tooltip goes on the wrapper as title, and renderComboBoxTextFragment writes
                // it again on the input.
                String title = pTooltip;
                if (!"".equals(title)) TagRenderer.writeAttribute(out, "title", title, true);

                tmpClassName = new StringBuffer();

                // The class starts with urCoB2WhlTbl and gains modifiers. For example, a readonly,
                // disabled control in ERROR gives "urCoB2WhlTbl urCoB2WhlInv urCoB2WhlRo
                // urCoB2WhlDsbl".
                tmpClassName.append("urCoB2WhlTbl");
                if (pInvalid || pInputState == InputState.ERROR) tmpClassName.append(" urCoB2WhlInv");
                if (pInputState == InputState.WARNING) tmpClassName.append(" urCoB2WhlWarn");
                if (pReadonly) tmpClassName.append(" urCoB2WhlRo");
                if (!pEnabled) tmpClassName.append(" urCoB2WhlDsbl");
                TagRenderer.writeAttribute(out, "class", tmpClassName, false);

                String tmpUsedClasses = "urCoB2WhlInv urCoB2WhlRo urCoB2WhlDsbl";
                TagRenderer.writeAttribute(out, "usedclasses", tmpUsedClasses, true);

                if (tmpStyle.length() > 0) TagRenderer.writeAttribute(out, "style", tmpStyle, false);

                out.write(">");

                out.write("<tr");
                out.write(">");

                out.write("<td");
                out.write(">");

                // The text field fills the first cell and the button the second (class
                // urCoB2BtnCnt). The closing tags that follow must stay in reverse order of
                // opening: td, tr, table, then div.
                renderComboBoxTextFragment(pControl, manager, pId, pName, pWidth, pEnabled, pReadonly, pInvalid,
                        pRequired, pKey, pValue, pBehavior, pAllowVirtualTyping, pItemListBoxId, pItemCount,
                        pHasIconColumn, pTextDirection, pTooltip, pIconSrc, pDisabledIconSrc, pLabelText, pLabelFor,
                        pIMEMode, pInputState, pContainerWidthSet, pUsedInSapTable, pMaxLength, pAlign, pType,
                        pShowHelpButtonAlways);

                out.write("</td>");

                out.write("<td");
                TagRenderer.writeAttribute(out, "class", "urCoB2BtnCnt", false);
                out.write(">");

                renderComboBoxButtonFragment(pControl, manager, pId, pEnabled, pReadonly, pInvalid, pInputState,
                        pUsedInSapTable, pShowHelpButtonAlways);

                out.write("</td>");

                out.write("</tr>");

                out.write("</table>");

                out.write("</div>");
            }

            else {
                // Table layout without the div, used for width "100%" outside a SAPTable and for
                // SAPTable cells without an invalid, error or warning state.
                out.write("<table");
                TagRenderer.writeAttribute(out, "cellpadding", "0", false);
                TagRenderer.writeAttribute(out, "cellspacing", "0", false);

                StringBuffer tmpStyle = new StringBuffer();
                if (pVisibility == Visibility.BLANK) {
                    String visibility = "hidden";
                    tmpStyle.append("visibility").append(":").append(visibility).append(";");
                }
                if (pContainerWidthSet) {
                    String tableLayout = "fixed";
                    tmpStyle.append("table-layout").append(":").append(tableLayout).append(";");
                }

                // In this branch the "-r" id sits on the table itself, whereas in the div path it
                // belongs to the div and the table has no id.
                String tmpId = pId + "-r";
                if (!"-r".equals(tmpId)) TagRenderer.writeAttribute(out, "id", tmpId, false);

                String onmousedown = pControl.getJSEventFunction(ClientEvent.COMBOBOXMOUSEDOWN, manager);
                if (onmousedown != null && onmousedown.length() > 0) {
                    manager.write(" onmousedown=\"");
                    manager.write(onmousedown);
                    manager.write("\" ");
                }

                String onclick = pControl.getJSEventFunction(ClientEvent.COMBOBOXCLICK, manager);
                if (onclick != null && onclick.length() > 0) {
                    manager.write(" onclick=\"");
                    manager.write(onclick);
                    manager.write("\" ");
                }

                String ondblclick = pControl.getJSEventFunction(ClientEvent.COMBOBOXDBLCLICK, manager);
                if (ondblclick != null && ondblclick.length() > 0) {
                    manager.write(" ondblclick=\"");
                    manager.write(ondblclick);
                    manager.write("\" ");
                }

                String onsc = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTIONCHANGE, manager);
                if (onsc != null && onsc.length() > 0) {
                    manager.write(" onsc=\"");
                    manager.write(onsc);
                    manager.write("\" ");
                }

                String onbll = pControl.getJSEventFunction(ClientEvent.COMBOBOXBEFORELISTLOAD, manager);
                if (onbll != null && onbll.length() > 0) {
                    manager.write(" onbll=\"");
                    manager.write(onbll);
                    manager.write("\" ");
                }

                String title = pTooltip;
                if (!"".equals(title)) TagRenderer.writeAttribute(out, "title", title, true);

                // Same class rule as the div path, so both table layouts style the wrapper
                // identically.
                StringBuffer className = new StringBuffer();
                className.append("urCoB2WhlTbl");
                if (pInvalid || pInputState == InputState.ERROR) className.append(" urCoB2WhlInv");
                if (pInputState == InputState.WARNING) className.append(" urCoB2WhlWarn");
                if (pReadonly) className.append(" urCoB2WhlRo");
                if (!pEnabled) className.append(" urCoB2WhlDsbl");
                TagRenderer.writeAttribute(out, "class", className, false);

                String tmpUsedClasses = "urCoB2WhlInv urCoB2WhlRo urCoB2WhlDsbl";
                TagRenderer.writeAttribute(out, "usedclasses", tmpUsedClasses, true);

                if (tmpStyle.length() > 0) TagRenderer.writeAttribute(out, "style", tmpStyle, false);

                out.write(">");

                out.write("<tr");
                out.write(">");

                out.write("<td");
                out.write(">");

                renderComboBoxTextFragment(pControl, manager, pId, pName, pWidth, pEnabled, pReadonly, pInvalid,
                        pRequired, pKey, pValue, pBehavior, pAllowVirtualTyping, pItemListBoxId, pItemCount,
                        pHasIconColumn, pTextDirection, pTooltip, pIconSrc, pDisabledIconSrc, pLabelText, pLabelFor,
                        pIMEMode, pInputState, pContainerWidthSet, pUsedInSapTable, pMaxLength, pAlign, pType,
                        pShowHelpButtonAlways);

                out.write("</td>");

                out.write("<td");
                TagRenderer.writeAttribute(out, "class", "urCoB2BtnCnt", false);
                out.write(">");

                renderComboBoxButtonFragment(pControl, manager, pId, pEnabled, pReadonly, pInvalid, pInputState,
                        pUsedInSapTable, pShowHelpButtonAlways);

                out.write("</td>");

                out.write("</tr>");

                out.write("</table>");
            }
        }

        else {
            // Span layout: the text field and button are written as siblings inside the span, with
            // no table cells and no fixed table layout.
            out.write("<span");

            StringBuffer tmpStyle = new StringBuffer();
            if (pVisibility == Visibility.BLANK) {
                String visibility = "hidden";
                tmpStyle.append("visibility").append(":").append(visibility).append(";");
            }

            String tmpId = pId + "-r";
            if (!"-r".equals(tmpId)) TagRenderer.writeAttribute(out, "id", tmpId, false);

            String onmousedown = pControl.getJSEventFunction(ClientEvent.COMBOBOXMOUSEDOWN, manager);
            if (onmousedown != null && onmousedown.length() > 0) {
                manager.write(" onmousedown=\"");
                manager.write(onmousedown);
                manager.write("\" ");
            }

            String onclick = pControl.getJSEventFunction(ClientEvent.COMBOBOXCLICK, manager);
            if (onclick != null && onclick.length() > 0) {
                manager.write(" onclick=\"");
                manager.write(onclick);
                manager.write("\" ");
            }

            String ondblclick = pControl.getJSEventFunction(ClientEvent.COMBOBOXDBLCLICK, manager);
            if (ondblclick != null && ondblclick.length() > 0) {
                manager.write(" ondblclick=\"");
                manager.write(ondblclick);
                manager.write("\" ");
            }

            String onsc = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTIONCHANGE, manager);
            if (onsc != null && onsc.length() > 0) {
                manager.write(" onsc=\"");
                manager.write(onsc);
                manager.write("\" ");
            }

            String onbll = pControl.getJSEventFunction(ClientEvent.COMBOBOXBEFORELISTLOAD, manager);
            if (onbll != null && onbll.length() > 0) {
                manager.write(" onbll=\"");
                manager.write(onbll);
                manager.write("\" ");
            }

            String title = pTooltip;
            if (!"".equals(title)) TagRenderer.writeAttribute(out, "title", title, true);

            // The span class starts with urCoB2Whl. An enabled readonly control adds urEdf2WhlRo,
            // and a disabled one adds urEdf2WhlDsbl whatever its readonly flag, so disabled plus
            // readonly gets only the disabled modifier.
            StringBuffer tmpClassName = new StringBuffer();
            tmpClassName.append("urCoB2Whl");
            if (pUsedInSapTable) tmpClassName.append("");
            else {
                if (pEnabled && pReadonly) tmpClassName.append(" urEdf2WhlRo");
                if (!pEnabled) tmpClassName.append(" urEdf2WhlDsbl");
            }
            TagRenderer.writeAttribute(out, "class", tmpClassName, false);

            if (tmpStyle.length() > 0) TagRenderer.writeAttribute(out, "style", tmpStyle, false);

            out.write(">");

            renderComboBoxTextFragment(pControl, manager, pId, pName, pWidth, pEnabled, pReadonly, pInvalid, pRequired,
                    pKey, pValue, pBehavior, pAllowVirtualTyping, pItemListBoxId, pItemCount, pHasIconColumn,
                    pTextDirection, pTooltip, pIconSrc, pDisabledIconSrc, pLabelText, pLabelFor, pIMEMode, pInputState,
                    pContainerWidthSet, pUsedInSapTable, pMaxLength, pAlign, pType, pShowHelpButtonAlways);

            renderComboBoxButtonFragment(pControl, manager, pId, pEnabled, pReadonly, pInvalid, pInputState,
                    pUsedInSapTable, pShowHelpButtonAlways);

            out.write("</span>");

            // without a width, the create script is rendered after the span
            if (pWidth.equals("")) {
                // Reached only when pWidth is exactly "", so a width such as "200px" emits no
                // script here. The deferred script element comes after the closing span and only
                // when the handler is non-empty.
                String s_script = pControl.getJSEventFunction(ClientEvent.COMBOBOXCREATE, manager);
                if (s_script != null && s_script.length() > 0) {
                    TagRenderer.writeTag(out, "script defer");
                    manager.write(s_script);
                    TagRenderer.writeEndTag(out, "script");
                }
            }

        }

    }

    /**
     * Writes the editable input element. Attributes go out in a fixed sequence, while CSS
     * declarations collect in tmpStyle and are flushed as one style attribute just before the tag
     * closes. Several custom, non-HTML attributes (ct, k, ks, lid, op, st, ic, vs, ti, f4always,
     * vt, tp, lbl, tt, f) are written alongside the standard ones.
     */
    public void renderComboBoxTextFragment(IUIElement pControl, IPageContext manager, String pId, String pName,
            String pWidth, boolean pEnabled, boolean pReadonly, boolean pInvalid, boolean pRequired, String pKey,
            String pValue, ComboBoxBehavior pBehavior, boolean pAllowVirtualTyping, String pItemListBoxId,
            int pItemCount, boolean pHasIconColumn, ForcedTextDirection pTextDirection, String pTooltip,
            String pIconSrc, String pDisabledIconSrc, String pLabelText, String pLabelFor, IMEMode pIMEMode,
            InputState pInputState, boolean pContainerWidthSet, boolean pUsedInSapTable, int pMaxLength,
            HorizontalAlign pAlign, InputFieldType pType, boolean pShowHelpButtonAlways) {
        PrintWriter out = (PrintWriter) manager.getWriter();

        out.write("<input");

        StringBuffer tmpStyle = new StringBuffer();

        String id = pId;
        // An empty id or name is omitted, but value is always written, even when empty.
        if (!"".equals(id)) TagRenderer.writeAttribute(out, "id", id, false);

        String name = pName;
        if (!"".equals(name)) TagRenderer.writeAttribute(out, "name", name, false);

        String value = pValue;
        TagRenderer.writeAttribute(out, "value", value, true);

        // we need to write the width only if the container width is not set
        // or the control is not displayed in a SAPTable
        if (!(pContainerWidthSet && pUsedInSapTable)) {
            String width = pWidth;
            if (!"".equals(width)) tmpStyle.append("width").append(":").append(width).append(";");
        }

        // maxlength applies only to FREETEXT behavior, and a value of 0 is treated as no limit and
        // not written.
        if (pBehavior == ComboBoxBehavior.FREETEXT) {
            int maxlength = pMaxLength;
            if (maxlength != 0) TagRenderer.writeAttribute(out, "maxlength", maxlength, false);
        }

        // Disabled, readonly and DROPDOWNSELECT inputs all become readonly and get no ime-mode
        // rule. Otherwise a non-null IME mode maps its ordinal to ime-mode: 1 is active, 2 is
        // inactive, 3 is disabled, and any other ordinal adds nothing.
        if (!pEnabled || pReadonly || pBehavior == ComboBoxBehavior.DROPDOWNSELECT) {
            boolean readonly = true;
            TagRenderer.writeAttribute(out, "readonly", readonly, false);
        } else if (pIMEMode != null) {
            switch (pIMEMode.ordinalValue()) {
            case (1):
                String imeActive = "active";
                tmpStyle.append("ime-mode").append(":").append(imeActive).append(";");
                break;
            case (2):
                String imeInactive = "inactive";
                tmpStyle.append("ime-mode").append(":").append(imeInactive).append(";");
                break;
            case (3):
                String imeDisabled = "disabled";
                tmpStyle.append("ime-mode").append(":").append(imeDisabled).append(";");
                break;
            }

        }

        String ct = "CB";
        // ct is fixed to "CB", and the next two attributes, k and ks, both carry the same key.
        TagRenderer.writeAttribute(out, "ct", ct, false);

        String k = pKey;
        TagRenderer.writeAttribute(out, "k", k, true);

        String ks = pKey;
        TagRenderer.writeAttribute(out, "ks", ks, true);

        String tt = pTooltip;
        if (!"".equals(tt)) TagRenderer.writeAttribute(out, "title", tt, true);

        String lid = pItemListBoxId;
        // lid carries the item list box id even when it is empty, and op is always written as
        // false.
        TagRenderer.writeAttribute(out, "lid", lid, false);

        boolean op = false;
        TagRenderer.writeAttribute(out, "op", op, false);

        // st packs the state flags as letters in the fixed order d, i, w, m, r. A disabled
        // required field gives "dm", a readonly invalid one gives "ir", and an enabled plain field
        // gives "", which is still written.
        StringBuffer st = new StringBuffer();
        if (!pEnabled) st.append("d");
        if (pInvalid || pInputState == InputState.ERROR) st.append("i");
        if (pInputState == InputState.WARNING) st.append("w");
        if (pRequired) st.append("m");
        if (pReadonly) st.append("r");
        TagRenderer.writeAttribute(out, "st", st, true);

        // vt is written only when virtual typing is allowed, and tp=DD marks the DROPDOWNSELECT
        // behavior.
        if (pAllowVirtualTyping) {
            String vt = "true";
            TagRenderer.writeAttribute(out, "vt", vt, false);
        }

        if (pBehavior == ComboBoxBehavior.DROPDOWNSELECT) {
            String tp = "DD";
            TagRenderer.writeAttribute(out, "tp", tp, true);
        }

        // 508 : accessibility support
        if (manager.getIs508()) {
            // In accessibility mode the label text goes out as lbl and the tooltip is repeated as
            // tt, each only when non-empty.
            String lbl = pLabelText;
            if (!"".equals(lbl)) TagRenderer.writeAttribute(out, "lbl", lbl, true);

            String accessibilityTooltip = pTooltip;
            if (!"".equals(accessibilityTooltip)) TagRenderer.writeAttribute(out, "tt", accessibilityTooltip, true);
        }

        int ic = pItemCount;
        // ic holds the item count, and vs repeats the same value written in the value attribute.
        TagRenderer.writeAttribute(out, "ic", ic, true);

        String vs = pValue;
        TagRenderer.writeAttribute(out, "vs", vs, true);

        // view only
        if (!pEnabled || pReadonly) {
            // A disabled or readonly input gets tabindex and ti of -1 unless accessibility mode is
            // on; then it keeps 0, like an editable input.
            if (!manager.getIs508()) {
                int tabindex = -1;
                TagRenderer.writeAttribute(out, "tabindex", tabindex, false);
                int ti = -1;
                TagRenderer.writeAttribute(out, "ti", ti, false);
            } else {
                int tabindex = 0;
                TagRenderer.writeAttribute(out, "tabindex", tabindex, false);
                int ti = 0;
                TagRenderer.writeAttribute(out, "ti", ti, false);
            }
        } else {
            int tabindex = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabindex, false);
            int ti = 0;
            TagRenderer.writeAttribute(out, "ti", ti, false);
        }

        boolean f4 = pShowHelpButtonAlways;
        // f4always is written as the string "true" or "false", and the button fragment reads the
        // same flag to choose its class.
        TagRenderer.writeAttribute(out, "f4always", String.valueOf(f4), true);

        // If necessary, write the dir property.
        // If LTR, write only if child of component that is RTL
        if (pTextDirection != null) {
            // Only a direction opposite to the page's is written: forced LTR on an RTL page gives
            // dir=ltr, and forced RTL on an LTR page gives dir=rtl. Matching directions and any
            // other ordinal write nothing.
            switch (pTextDirection.ordinalValue()) {
            case (0): //LTR
                if (manager.getIsRTL()) {
                    String dir = "ltr";
                    TagRenderer.writeAttribute(out, "dir", dir, false);

                }
                break;
            case (1): //RTL
                if (!manager.getIsRTL()) {
                    String dir = "rtl";
                    TagRenderer.writeAttribute(out, "dir", dir, false);
                }
                break;
            default:
                break;
            }
        }

        //----------------------------------------------------
        //    Set the text-align property of the text field,
        //    taking the page and the forced text direction
        //    into account
        //----------------------------------------------------
        if (pAlign != null) {
            // Each align ordinal maps to a text-align value that depends on the page direction
            // (getIsRTL) and the forced direction. Unlisted ordinals and a null pAlign add no
            // rule. Ordinal 0 gives left only on an RTL page or with forced RTL; otherwise nothing
            // is written.
            switch (pAlign.ordinalValue()) {

            case (0):
                if (manager.getIsRTL()) {
                    String textAlign = "left";
                    tmpStyle.append("text-align").append(":").append(textAlign).append(";");
                } else if (pTextDirection == ForcedTextDirection.RTL) {
                    //textalign left because RTL here
                    String textAlign = "left";
                    tmpStyle.append("text-align").append(":").append(textAlign).append(";");
                }
                break;
            case (2): // center
                String textAlign = "center";
                tmpStyle.append("text-align").append(":").append(textAlign).append(";");
                break;
            // Ordinals 3 and 5 behave the same: right on an LTR page, and on an RTL page only when
            // the forced direction is LTR.
            case (3):
                if (manager.getIsRTL()) {
                    // only a forced LTR direction needs an explicit right alignment here
                    if (pTextDirection == ForcedTextDirection.LTR) {
                        String textAlignRight = "right";
                        tmpStyle.append("text-align").append(":").append(textAlignRight).append(";");
                    }
                } else {
                    String textAlignRight = "right";
                    tmpStyle.append("text-align").append(":").append(textAlignRight).append(";");
                }
                break;
            // Ordinal 4 follows the forced direction: LTR gives right and RTL gives left. Any
            // other direction falls back to the page, with left on an RTL page and right on an LTR
            // page. A null direction adds nothing.
            case (4):
                if (pTextDirection != null) {
                    switch (pTextDirection.ordinalValue()) {

                    case (0): // LTR
                        String textAlignRight = "right";
                        tmpStyle.append("text-align").append(":").append(textAlignRight).append(";");
                        break;

                    case (1): // RTL
                        String textAlignLeft = "left";
                        tmpStyle.append("text-align").append(":").append(textAlignLeft).append(";");
                        break;

                    default:
                        if (manager.getIsRTL()) {
                            String rtlPageTextAlign = "left";
                            tmpStyle.append("text-align").append(":").append(rtlPageTextAlign).append(";");
                        } else {
                            String ltrPageTextAlign = "right";
                            tmpStyle.append("text-align").append(":").append(ltrPageTextAlign).append(";");
                        }
                    }
                }
                break;
            case (5):
                if (manager.getIsRTL()) {
                    // only a forced LTR direction needs an explicit right alignment here
                    if (pTextDirection == ForcedTextDirection.LTR) {
                        String textAlignRight = "right";
                        tmpStyle.append("text-align").append(":").append(textAlignRight).append(";");
                    }
                } else {
                    String textAlignRight = "right";
                    tmpStyle.append("text-align").append(":").append(textAlignRight).append(";");
                }
                break;
            // Ordinal 6 mirrors ordinal 4: forced RTL gives right and LTR gives left. Otherwise an
            // RTL page gives right and an LTR page gives left, and a null direction again adds
            // nothing.
            case (6):
                if (pTextDirection != null) {
                    switch (pTextDirection.ordinalValue()) {

                    case (1): // RTL
                        String textAlignRight = "right";
                        tmpStyle.append("text-align").append(":").append(textAlignRight).append(";");
                        break;

                    case (0): // LTR
                        String textAlignLeft = "left";
                        tmpStyle.append("text-align").append(":").append(textAlignLeft).append(";");
                        break;

                    default:
                        if (manager.getIsRTL()) {
                            String rtlPageTextAlign = "right";
                            tmpStyle.append("text-align").append(":").append(rtlPageTextAlign).append(";");
                        } else {
                            String ltrPageTextAlign = "left";
                            tmpStyle.append("text-align").append(":").append(ltrPageTextAlign).append(";");
                        }
                    }
                }
                break;
            } // end switch
        } // end if null

        // 508 : in order to validate
        if (manager.getIs508()) {
            // In accessibility mode the label-for value is written as attribute f when non-empty.
            String f = pLabelFor;
            if (!"".equals(f)) TagRenderer.writeAttribute(out, "f", f, true);
        }

        // the "standards" device uses border-box sizing
        String isMobile = manager.getDevice();
        // getDevice() is dereferenced directly, so it must return a non-null string.
        StringBuffer className = new StringBuffer();

        // DROPDOWNSELECT starts with urCoB2TxtDdl and other behaviors with urEdf2TxtEnbl. Enabled
        // editable inputs get Inv or Warn, enabled readonly ones get RoInv, RoWarn or Ro, and
        // disabled ones only Dsbl whatever their state. For example, enabled, readonly, WARNING,
        // free text gives "urEdf2TxtEnbl urEdf2TxtRoWarn urEdf2TxtHlp".
        if (pBehavior == ComboBoxBehavior.DROPDOWNSELECT) {
            className.append("urCoB2TxtDdl");
        } else {
            className.append("urEdf2TxtEnbl");
        }
        if (pEnabled && !pReadonly) {
            if (pInvalid || pInputState == InputState.ERROR) className.append(" urEdf2TxtInv");
            if (pInputState == InputState.WARNING) className.append(" urEdf2TxtWarn");
        }
        if (!pEnabled) className.append(" urEdf2TxtDsbl");
        if (pEnabled && pReadonly) {
            if (pInvalid || pInputState == InputState.ERROR) className.append(" urEdf2TxtRoInv");
            if (pInputState == InputState.WARNING) className.append(" urEdf2TxtRoWarn");
            // The plain readonly class needs a state of exactly NONE with pInvalid false, so it
            // never appears together with RoInv or RoWarn.
            if (pInputState == InputState.NONE && !pInvalid) className.append(" urEdf2TxtRo");
        }
        // urEdf2TxtHlp is appended in every case, and urBorderBox follows only for the "standards"
        // device.
        className.append(" urEdf2TxtHlp");
        if (isMobile.equals("standards")) className.append(" urBorderBox");
        TagRenderer.writeAttribute(out, "class", className, false);

        String usedclasses = "urCoB2Hv " + "urEdf2TxtInv urEdf2TxtWarn " + "urEdf2TxtRo urEdf2TxtRoInv urEdf2TxtRoWarn "
                + "urEdf2TxtDsbl " + "urEdf2TxtHlp";
        TagRenderer.writeAttribute(out, "usedclasses", usedclasses, true);

        // With an icon column the icon becomes a non-repeating background image offset 2px, and an
        // 18px left padding keeps the text clear of it. A disabled control uses the disabled icon
        // source instead.
        if (pHasIconColumn) {
            if (pEnabled) {
                String iconSrc = pIconSrc;
                String backgroundImage = "url(" + iconSrc + ")";
                tmpStyle.append("background-image").append(":").append(backgroundImage).append(";");
            } else {
                String disIconSrc = pDisabledIconSrc;
                String backgroundImage = "url(" + disIconSrc + ")";
                tmpStyle.append("background-image").append(":").append(backgroundImage).append(";");
            }

            String backgroundRepeat = "no-repeat";
            tmpStyle.append("background-repeat").append(":").append(backgroundRepeat).append(";");

            String backgroundPos = "2px";
            tmpStyle.append("background-position").append(":").append(backgroundPos).append(";");

            String paddingLeft = "18px";
            tmpStyle.append("padding-left").append(":").append(paddingLeft).append(";");

        }
        // Focus, blur, key-down and key-press handlers are each written only when the control
        // returns a non-empty function.
        String onfocus = pControl.getJSEventFunction(ClientEvent.COMBOBOXFOCUS, manager);
        if (onfocus != null && onfocus.length() > 0) {
            manager.write(" onfocus=\"");
            manager.write(onfocus);
            manager.write("\" ");
        }

        String onblur = pControl.getJSEventFunction(ClientEvent.COMBOBOXBLUR, manager);
        if (onblur != null && onblur.length() > 0) {
            manager.write(" onblur=\"");
            manager.write(onblur);
            manager.write("\" ");
        }

        String onkeydown = pControl.getJSEventFunction(ClientEvent.COMBOBOXKEYDOWN, manager);
        if (onkeydown != null && onkeydown.length() > 0) {
            manager.write(" onkeydown=\"");
            manager.write(onkeydown);
            manager.write("\" ");
        }

        String onkeypress = pControl.getJSEventFunction(ClientEvent.COMBOBOXKEYPRESS, manager);
        if (onkeypress != null && onkeypress.length() > 0) {
            manager.write(" onkeypress=\"");
            manager.write(onkeypress);
            manager.write("\" ");
        }

        // onselectstart takes a different client event depending on behavior:
        // COMBOBOXSELECTSTARTDDLB for DROPDOWNSELECT and COMBOBOXSELECT otherwise.
        if (pBehavior == ComboBoxBehavior.DROPDOWNSELECT) {
            String onselectstart = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTSTARTDDLB, manager);
            if (onselectstart != null && onselectstart.length() > 0) {
                manager.write(" onselectstart=\"");
                manager.write(onselectstart);
                manager.write("\" ");
            }
        } else {
            String onselectstart = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECT, manager);
            if (onselectstart != null && onselectstart.length() > 0) {
                manager.write(" onselectstart=\"");
                manager.write(onselectstart);
                manager.write("\" ");
            }
        }

        // All collected declarations (width, ime-mode, text-align, icon background) are written at
        // once. With none collected, no style attribute appears.
        if (tmpStyle.length() > 0) TagRenderer.writeAttribute(out, "style", tmpStyle, false);

        out.write(">");
    }

    /**
     * Writes the dropdown button as a second input of type text with id suffix "-btn" (skipped
     * when the id is empty). It is always readonly and has tabindex -1, so its look comes entirely
     * from the class chosen below.
     */
    public void renderComboBoxButtonFragment(IUIElement pControl, IPageContext manager, String pId, boolean pEnabled,
            boolean pReadonly, boolean pInvalid, InputState pInputState, boolean pUsedInSapTable,
            boolean pShowHelpButtonAlways) {
        PrintWriter out = (PrintWriter) manager.getWriter();
        StringBuffer className = null;

        out.write("<input");

        String type = "text";
        TagRenderer.writeAttribute(out, "type", type, false);

        String id = pId + "-btn";
        if (!"-btn".equals(id)) TagRenderer.writeAttribute(out, "id", id, false);

        int tabindex = -1;
        TagRenderer.writeAttribute(out, "tabindex", tabindex, false);

        // in any case button is readonly
        boolean readonly = true;
        TagRenderer.writeAttribute(out, "readonly", readonly, false);

        // When pShowHelpButtonAlways is set, the class is urCoB2Btn, or urCoB2BtnDsbl when
        // disabled, whatever the readonly state. Otherwise a disabled control gets urEdf2BtnDsbl,
        // an enabled readonly one gets urEdf2BtnRo plus Inv or Warn (ERROR gives urEdf2BtnRoInv),
        // and an editable control gets urCoB2Btn.
        className = new StringBuffer();

        // the urCoB2Btn style is enforced when the help button is always shown
        if (pShowHelpButtonAlways == true) {
            className.append("urCoB2Btn");
            if (!pEnabled) className.append("Dsbl");
        } else if (!pEnabled || pReadonly) {
            if (!pEnabled) {
                className.append("urEdf2BtnDsbl");
            } else {
                className.append("urEdf2BtnRo");
                if (pInvalid || pInputState == InputState.ERROR) className.append("Inv");
                if (pInputState == InputState.WARNING) className.append("Warn");
            }
        } else {
            className.append("urCoB2Btn");
            if (!pEnabled) className.append("Dsbl");
        }

        // SAPTable specific button style
        if (pUsedInSapTable) className.append(" urEdf2BtnTbl");
        // As in the text fragment, getDevice() must be non-null, and the "standards" device adds
        // urBorderBox as the last class.
        String isMobile = manager.getDevice();
        if (isMobile.equals("standards")) className.append(" urBorderBox");
        TagRenderer.writeAttribute(out, "class", className, false);

        String usedClasses = "urCoB2Btn urCoB2BtnDsbl urEdf2BtnDsbl " + "urEdf2BtnRo urEdf2BtnRoWarn urEdf2BtnRoInv "
                + "urEdf2BtnTbl";
        TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

        out.write(">");
    }

}
