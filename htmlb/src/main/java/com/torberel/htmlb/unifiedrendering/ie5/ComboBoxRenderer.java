/*
 * Writes the HTML for a combo box control: a text input plus a button input, wrapped in a span, a
 * div around a table, or a bare table depending on width and table context. render reads every
 * property from a ComboBox built on the component, turns null strings into empty strings, and
 * passes them all to renderComboBoxFragment. That method picks the wrapper and calls
 * renderComboBoxTextFragment and then renderComboBoxButtonFragment, so the text input always comes
 * before the button in the output. All three fragment methods write to the page context's writer
 * and to manager.write, and share no state between calls apart from the static textKeys list.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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

/**
 * Renderer registered for combo box components; everything it emits comes from the control's
 * properties and the page context flags (508 mode, RTL, device).
 */
public class ComboBoxRenderer extends AtomHtmlbRenderer
{
    /**
     * Keys of standard texts that render registers with the page document before writing markup;
     * static, so one list is shared by every renderer instance.
     */
    private static List textKeys = new ArrayList();    
    
    /**
     * Entry point: gathers the control's properties and delegates all markup to
     * renderComboBoxFragment, which writes the wrapper and both inputs.
     */
    public void render(Component component, IPageContext manager)
    {
        // Each render call builds a fresh ComboBox view over the component and page context;
        // nothing read here is kept after the call.
        IComboBox pControl = new ComboBox(component,manager);

        // Registers each key in textKeys in list order; an empty list registers nothing.
        for(int x = 0; x < textKeys.size(); x++) {
          manager.getDocument().registerStandardText((String)textKeys.get(x));
        }
        // Registers the stylesheet named "ur_fc" before any markup is written.
        manager.registerStylesheet("ur_fc");

        // Null strings are replaced by "" because the fragment methods call pWidth.equals(...)
        // directly and compare other values against "" to decide whether to skip an attribute; a
        // null width would throw there.
        String tmpId = pControl.getId();
        if (tmpId == null) {
          tmpId = "";
        }
        String tmpName = pControl.getName();
        if (tmpName == null) {
          tmpName = "";
        }
        String tmpWidth = pControl.getWidth();
        if (tmpWidth == null) {
          tmpWidth = "";
        }
        String tmpItemListBoxId = pControl.getItemListBoxId();
        if (tmpItemListBoxId == null) {
          tmpItemListBoxId = "";
        }
        String tmpKey = pControl.getKey();
        if (tmpKey == null) {
          tmpKey = "";
        }
        String tmpIconSrc = pControl.getIconSrc();
        if (tmpIconSrc == null) {
          tmpIconSrc = "";
        }
        String tmpDisabledIconSrc = pControl.getDisabledIconSrc();
        if (tmpDisabledIconSrc == null) {
          tmpDisabledIconSrc = "";
        }
        String tmpValue = pControl.getValue();
        if (tmpValue == null) {
          tmpValue = "";
        }
        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null) {
          tmpTooltip = "";
        }
        String tmpLabelText = pControl.getLabelText();
        if (tmpLabelText == null) {
          tmpLabelText = "";
        }
        String tmpLabelFor = pControl.getLabelFor();
        if (tmpLabelFor == null) {
          tmpLabelFor = "";
        }

        // Non-string properties (booleans, ints, enums) are passed through unchanged, so enum
        // arguments may still be null; the text fragment checks IME mode, text direction and align
        // for null before switching on them.
        renderComboBoxFragment((IUIElement) pControl, manager, tmpId, tmpName, tmpWidth, pControl.getEnabled(), pControl.getReadonly(), pControl.getInvalid(), pControl.getRequired(), pControl.getBehavior(), pControl.getAllowVirtualTyping(), tmpItemListBoxId, tmpKey, pControl.getHasIconColumn(), tmpIconSrc, tmpDisabledIconSrc, tmpValue, pControl.getItemCount(), pControl.getTextDirection(), pControl.getVisibility(), tmpTooltip, pControl.getContainerWidthSet(), pControl.getUsedInSapTable(), tmpLabelText, tmpLabelFor, pControl.getIMEMode(), pControl.getInputState(), pControl.getMaxLength(),
                                                  pControl.getAlign(), pControl.getType(), pControl.getShowHelpButtonAlways());
    }

    /**
     * Chooses one of three wrappers. Width other than "100%" and not in a table gives a span
     * holding both inputs side by side. In a table with an invalid, ERROR or WARNING state, it
     * gives a div carrying the table-cell state class around a one-row table. Every other case
     * gives the same one-row table without the div. The "-r" row id, the mouse and selection
     * handlers and the tooltip go on the outermost element of whichever wrapper is chosen.
     */
    public void renderComboBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pWidth, boolean pEnabled, boolean pReadonly, boolean pInvalid, boolean pRequired, ComboBoxBehavior pBehavior, boolean pAllowVirtualTyping, String pItemListBoxId, String pKey, boolean pHasIconColumn, String pIconSrc, String pDisabledIconSrc, String pValue, int pItemCount, ForcedTextDirection pTextDirection, Visibility pVisibility, String pTooltip, boolean pContainerWidthSet, boolean pUsedInSapTable, String pLabelText, String pLabelFor, IMEMode pIMEMode, InputState pInputState, int pMaxLength, HorizontalAlign pAlign, InputFieldType pType,
                                              boolean pShowHelpButtonAlways)
    {
        // The writer is cast to PrintWriter; the same writer is fetched again in each fragment
        // method.
        java.io.PrintWriter out = (java.io.PrintWriter) manager.getWriter();

        // Span layout. Example: width "200px" and not in a table reaches this branch; width
        // "100%", or any width inside a table, falls through to one of the table layouts.
        if (!pWidth.equals("100%") && !pUsedInSapTable) {
          out.write("<");
          out.write("span");

          // Style declarations are gathered into a buffer and written as one style attribute once
          // all checks are done, and only when something was added.
          StringBuffer styleCollector = new StringBuffer();
          if (pVisibility == Visibility.BLANK) {
            styleCollector.append("visibility");
            styleCollector.append(":");
            styleCollector.append("hidden");
            styleCollector.append(";");
          }

          // Row id is the control id plus "-r"; when the id is empty the result is exactly "-r",
          // and the id attribute is left out.
          String rowID = pId + "-r";
          if (!"-r".equals(rowID))
            TagRenderer.writeAttribute(out, "id", rowID, false);

          // Each handler attribute is written only when getJSEventFunction returns a non-empty
          // string, and it is written while the span's opening tag is still open so it lands among
          // its attributes.
          String eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXMOUSEDOWN, manager);
          if ( (eventHandler != null) && (eventHandler.length() > 0)) {
            manager.write(" onmousedown=\"");
            manager.write(eventHandler);
            manager.write("\" ");
          }
          eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXCLICK, manager);
          if ( (eventHandler != null) && (eventHandler.length() > 0)) {
            manager.write(" onclick=\"");
            manager.write(eventHandler);
            manager.write("\" ");
          }
          eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXDBLCLICK, manager);
          if ( (eventHandler != null) && (eventHandler.length() > 0)) {
            manager.write(" ondblclick=\"");
            manager.write(eventHandler);
            manager.write("\" ");
          }
          eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTIONCHANGE, manager);
          if ( (eventHandler != null) && (eventHandler.length() > 0)) {
            // Selection change and before-list-load handlers go into the custom attributes onsc
            // and onbll rather than standard DOM event attributes.
            manager.write(" onsc=\"");
            manager.write(eventHandler);
            manager.write("\" ");
          }
          eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXBEFORELISTLOAD, manager);
          if ( (eventHandler != null) && (eventHandler.length() > 0)) {
            manager.write(" onbll=\"");
            manager.write(eventHandler);
            manager.write("\" ");
          }

          // Tooltip is written as title only when non-empty; the final argument true differs from
          // the other attributes here, which pass false.
          String tooltip = pTooltip;
          if (!"".equals(tooltip))
            TagRenderer.writeAttribute(out, "title", tooltip, true);

          // Span classes: "urCoB2Whl" always; read-only and disabled variants only outside a
          // table. Example: enabled and readonly gives "urCoB2Whl urEdf2WhlRo"; disabled gives
          // "urCoB2Whl urEdf2WhlDsbl" whatever the readonly flag.
          StringBuffer classNames = new StringBuffer();
          classNames.append("urCoB2Whl");
          if (!pUsedInSapTable && pEnabled && pReadonly) classNames.append(" urEdf2WhlRo");
          if (!pUsedInSapTable && !pEnabled) classNames.append(" urEdf2WhlDsbl");
          TagRenderer.writeAttribute(out, "class", classNames, false);

          // The style attribute is written after class and only when the BLANK visibility rule
          // added "visibility:hidden;".
          if (styleCollector.length() > 0)
            TagRenderer.writeAttribute(out, "style", styleCollector, false);

          // Closes the opening span tag; both inputs are written straight inside the span, with no
          // table cells.
          out.write(">");

          // The text input comes first and the button input second; the span layout does not
          // change the order.
          renderComboBoxTextFragment(pControl, manager, pId, pName, pWidth, pEnabled, pReadonly, pInvalid, pRequired, pKey, pValue, pBehavior, pAllowVirtualTyping, pItemListBoxId, pItemCount, pHasIconColumn, pTextDirection, pTooltip, pIconSrc, pDisabledIconSrc, pLabelText, pLabelFor, pIMEMode, pInputState, pContainerWidthSet, pUsedInSapTable, pMaxLength, pAlign,
                                                      pType, pShowHelpButtonAlways);

          renderComboBoxButtonFragment(pControl, manager, pId, pEnabled, pReadonly, pInvalid, pInputState, pUsedInSapTable, pShowHelpButtonAlways);

          out.write("</");
          out.write("span");
          out.write(">");

          // Only in the span layout and only when the width is empty, a deferred script block
          // carrying the create handler is written after the span closes; no script is written
          // when the handler is null or empty.
          if (pWidth.equals("")) {
            eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXCREATE, manager);
            if ( (eventHandler != null) && (eventHandler.length() > 0)) {
              TagRenderer.writeTag(out, "script defer");
              manager.write(eventHandler);
              TagRenderer.writeEndTag(out, "script");
            }
          }
        } //end of " if (!(pWidth.equals("100%")) && !(pUsedInSapTable)) "
        else if (pUsedInSapTable && (pInvalid || pInputState == InputState.ERROR || pInputState == InputState.WARNING)) {
          // Table-cell layout with an error or warning: a div wrapper carries the cell state class
          // and the row id, and the table inside carries the handlers and tooltip.
          out.write("<");
          out.write("div");

          StringBuffer styleCollector = new StringBuffer();

          String rowID = pId + "-r";
          if (!"-r".equals(rowID))
            TagRenderer.writeAttribute(out, "id", rowID, false);

          // Reaching here with neither pInvalid nor ERROR means the state is WARNING, so the
          // warning class is chosen; an invalid flag or ERROR state takes precedence. Example:
          // pInvalid true with WARNING gives "urST3TDInInv".
          StringBuffer classNames = new StringBuffer();
          if (!pInvalid && pInputState != InputState.ERROR)
            classNames.append("urST3TDInWarn");
          else
            classNames.append("urST3TDInInv");
          TagRenderer.writeAttribute(out, "class", classNames, false);

          // Disabled or read-only controls get a transparent background forced with !important on
          // the div.
          if (!pEnabled || pReadonly) {
            styleCollector.append("background-color");
            styleCollector.append(":");
            styleCollector.append("transparent !important");
            styleCollector.append(";");
          }

          if (styleCollector.length() > 0)
            TagRenderer.writeAttribute(out, "style", styleCollector, false);

          out.write(">");

          // Inner table with zero cell padding and spacing; its own style buffer is started fresh
          // so the div's background rule does not carry over.
          out.write("<");
          out.write("table");
          TagRenderer.writeAttribute(out, "cellpadding", "0", false);
          TagRenderer.writeAttribute(out, "cellspacing", "0", false);

          styleCollector = new StringBuffer();
          if (pVisibility == Visibility.BLANK) {
            styleCollector.append("visibility");
            styleCollector.append(":");
            styleCollector.append("hidden");
            styleCollector.append(";");
          }
          // When the container width is set, fixed table layout is added; the text fragment also
          // omits its width style in this case because the control is in a table.
          if (pContainerWidthSet) {
            styleCollector.append("table-layout");
            styleCollector.append(":");
            styleCollector.append("fixed");
            styleCollector.append(";");
          }

          // Same five handler attributes as the span layout, here placed on the inner table.
          String eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXMOUSEDOWN, manager);
          if ( (eventHandler != null) && (eventHandler.length() > 0)) {
            manager.write(" onmousedown=\"");
            manager.write(eventHandler);
            manager.write("\" ");
          }
          eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXCLICK, manager);
          if ( (eventHandler != null) && (eventHandler.length() > 0)) {
            manager.write(" onclick=\"");
            manager.write(eventHandler);
            manager.write("\" ");
          }
          eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXDBLCLICK, manager);
          if ( (eventHandler != null) && (eventHandler.length() > 0)) {
            manager.write(" ondblclick=\"");
            manager.write(eventHandler);
            manager.write("\" ");
          }
          eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTIONCHANGE, manager);
          if ( (eventHandler != null) && (eventHandler.length() > 0)) {
            manager.write(" onsc=\"");
            manager.write(eventHandler);
            manager.write("\" ");
          }
          eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXBEFORELISTLOAD, manager);
          if ( (eventHandler != null) && (eventHandler.length() > 0)) {
            manager.write(" onbll=\"");
            manager.write(eventHandler);
            manager.write("\" ");
          }

          String tooltip = pTooltip;
          if (!"".equals(tooltip))
            TagRenderer.writeAttribute(out, "title", tooltip, true);

          // Table state classes can combine: pInvalid true with WARNING yields both "
          // urCoB2WhlInv" and " urCoB2WhlWarn"; readonly and disabled each add their own class
          // independently.
          StringBuffer tableClassNames = new StringBuffer();
          tableClassNames.append("urCoB2WhlTbl");
          if (pInvalid || pInputState == InputState.ERROR) tableClassNames.append(" urCoB2WhlInv");
          if (pInputState == InputState.WARNING) tableClassNames.append(" urCoB2WhlWarn");
          if (pReadonly) tableClassNames.append(" urCoB2WhlRo");
          if (!pEnabled) tableClassNames.append(" urCoB2WhlDsbl");
          TagRenderer.writeAttribute(out, "class", tableClassNames, false);

          // A fixed list of class names is written in a usedclasses attribute next to the computed
          // class.
          String usedClasses = "urCoB2WhlInv urCoB2WhlRo urCoB2WhlDsbl";
          TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

          if (styleCollector.length() > 0)
            TagRenderer.writeAttribute(out, "style", styleCollector, false);

          out.write(">");

          // One row with two cells: the text input in the first, the button in the second cell
          // with class "urCoB2BtnCnt".
          out.write("<");
          out.write("tr");
          out.write(">");

          out.write("<");
          out.write("td");
          out.write(">");
          renderComboBoxTextFragment(pControl, manager, pId, pName, pWidth, pEnabled, pReadonly, pInvalid, pRequired, pKey, pValue, pBehavior, pAllowVirtualTyping, pItemListBoxId, pItemCount, pHasIconColumn, pTextDirection, pTooltip, pIconSrc, pDisabledIconSrc, pLabelText, pLabelFor, pIMEMode, pInputState, pContainerWidthSet, pUsedInSapTable, pMaxLength, pAlign,
                                                      pType, pShowHelpButtonAlways);
          out.write("</");
          out.write("td");
          out.write(">");

          out.write("<");
          out.write("td");
          TagRenderer.writeAttribute(out, "class", "urCoB2BtnCnt", false);
          out.write(">");
          renderComboBoxButtonFragment(pControl, manager, pId, pEnabled, pReadonly, pInvalid, pInputState, pUsedInSapTable, pShowHelpButtonAlways);
          out.write("</");
          out.write("td");
          out.write(">");

          out.write("</");
          out.write("tr");
          out.write(">");

          out.write("</");
          out.write("table");
          out.write(">");

          out.write("</");
          out.write("div");
          out.write(">");
        } //end of " if (pUsedInSapTable && (pInvalid || pInputState == InputState.ERROR || pInputState == InputState.WARNING)) "
        else {
          // Default layout: used for width "100%" outside a table, or inside a table without an
          // error or warning state; it matches the div layout's table without the div.
          out.write("<");
          out.write("table");
          TagRenderer.writeAttribute(out, "cellpadding", "0", false);
          TagRenderer.writeAttribute(out, "cellspacing", "0", false);

          // Visibility and fixed layout rules are gathered before the id and handlers are written,
          // but the style attribute itself is written last.
          StringBuffer styleCollector = new StringBuffer();

          if (pVisibility == Visibility.BLANK) {
            styleCollector.append("visibility");
            styleCollector.append(":");
            styleCollector.append("hidden");
            styleCollector.append(";");
          }
          if (pContainerWidthSet) {
            styleCollector.append("table-layout");
            styleCollector.append(":");
            styleCollector.append("fixed");
            styleCollector.append(";");
          }

          // Here the row id goes on the table itself, since there is no outer element.
          String rowID = pId + "-r";
          if (!"-r".equals(rowID))
            TagRenderer.writeAttribute(out, "id", rowID, false);

          String eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXMOUSEDOWN, manager);
          if ( (eventHandler != null) && (eventHandler.length() > 0)) {
            manager.write(" onmousedown=\"");
            manager.write(eventHandler);
            manager.write("\" ");
          }
          eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXCLICK, manager);
          if ( (eventHandler != null) && (eventHandler.length() > 0)) {
            manager.write(" onclick=\"");
            manager.write(eventHandler);
            manager.write("\" ");
          }
          eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXDBLCLICK, manager);
          if ( (eventHandler != null) && (eventHandler.length() > 0)) {
            manager.write(" ondblclick=\"");
            manager.write(eventHandler);
            manager.write("\" ");
          }
          eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTIONCHANGE, manager);
          if ( (eventHandler != null) && (eventHandler.length() > 0)) {
            manager.write(" onsc=\"");
            manager.write(eventHandler);
            manager.write("\" ");
          }
          eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXBEFORELISTLOAD, manager);
          if ( (eventHandler != null) && (eventHandler.length() > 0)) {
            manager.write(" onbll=\"");
            manager.write(eventHandler);
            manager.write("\" ");
          }

          String tooltip = pTooltip;
          if (!"".equals(tooltip))
            TagRenderer.writeAttribute(out, "title", tooltip, true);

          // Same class rules as the inner table of the div layout. Example: enabled, readonly,
          // ERROR gives "urCoB2WhlTbl urCoB2WhlInv urCoB2WhlRo".
          StringBuffer classNames = new StringBuffer();
          classNames.append("urCoB2WhlTbl");
          if (pInvalid || pInputState == InputState.ERROR) classNames.append(" urCoB2WhlInv");
          if (pInputState == InputState.WARNING) classNames.append(" urCoB2WhlWarn");
          if (pReadonly) classNames.append(" urCoB2WhlRo");
          if (!pEnabled) {
            classNames.append(" urCoB2WhlDsbl");
          }
          TagRenderer.writeAttribute(out, "class", classNames, false);

          String usedClasses = "urCoB2WhlInv urCoB2WhlRo urCoB2WhlDsbl";
          TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

          if (styleCollector.length() > 0)
            TagRenderer.writeAttribute(out, "style", styleCollector, false);

          out.write(">");

          out.write("<");
          out.write("tr");
          out.write(">");

          // Cell order matches the other layouts: text input cell, then button cell.
          out.write("<");
          out.write("td");
          out.write(">");
          renderComboBoxTextFragment(pControl, manager, pId, pName, pWidth, pEnabled, pReadonly, pInvalid, pRequired, pKey, pValue, pBehavior, pAllowVirtualTyping, pItemListBoxId, pItemCount, pHasIconColumn, pTextDirection, pTooltip, pIconSrc, pDisabledIconSrc, pLabelText, pLabelFor, pIMEMode, pInputState, pContainerWidthSet, pUsedInSapTable, pMaxLength, pAlign,
                                                      pType, pShowHelpButtonAlways);
          out.write("</");
          out.write("td");
          out.write(">");

          out.write("<");
          out.write("td");
          TagRenderer.writeAttribute(out, "class", "urCoB2BtnCnt", false);
          out.write(">");
          renderComboBoxButtonFragment(pControl, manager, pId, pEnabled, pReadonly, pInvalid, pInputState, pUsedInSapTable, pShowHelpButtonAlways);
          out.write("</");
          out.write("td");
          out.write(">");

          out.write("</");
          out.write("tr");
          out.write(">");

          out.write("</");
          out.write("table");
          out.write(">");
        }
    }

    /**
     * Writes the text input. Its attributes carry the control's configuration in short custom
     * names (ct, k, ks, lid, op, st, vt, tp, ic, vs, ti, f4always, and lbl, tt and f in 508 mode)
     * next to standard ones. Style rules from width, IME mode, alignment and the icon are gathered
     * into one buffer that is written last, just before the tag closes. The tag is closed with ">"
     * and no end tag.
     */
    public void renderComboBoxTextFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pWidth, boolean pEnabled, boolean pReadonly, boolean pInvalid, boolean pRequired, String pKey, String pValue, ComboBoxBehavior pBehavior, boolean pAllowVirtualTyping, String pItemListBoxId, int pItemCount, boolean pHasIconColumn, ForcedTextDirection pTextDirection, String pTooltip, String pIconSrc, String pDisabledIconSrc, String pLabelText, String pLabelFor, IMEMode pIMEMode, InputState pInputState, boolean pContainerWidthSet, boolean pUsedInSapTable, int pMaxLength, HorizontalAlign pAlign,
                                                  InputFieldType pType, boolean pShowHelpButtonAlways)
    {
        java.io.PrintWriter out = (java.io.PrintWriter) manager.getWriter();
        out.write("<");
        out.write("input");
        StringBuffer styleCollector = new StringBuffer();

        String id = pId;
        if (!"".equals(id))
          TagRenderer.writeAttribute(out, "id", id, false);

        String name = pName;
        if (!"".equals(name))
          TagRenderer.writeAttribute(out, "name", name, false);

        // Value is written even when empty, unlike id and name, which are skipped when empty.
        String value = pValue;
        TagRenderer.writeAttribute(out, "value", value, true);

        // Width is skipped only when both the container width is set and the control is in a
        // table. Example: in a table without a container width, a width of "80px" still becomes
        // "width:80px;".
        if (!pContainerWidthSet || !pUsedInSapTable) {
          String width = pWidth;
          if (!"".equals(width)) {
            styleCollector.append("width");
            styleCollector.append(":");
            styleCollector.append(width);
            styleCollector.append(";");
          }
        }

        // maxlength applies only to FREETEXT behaviour, and 0 means no limit, so no attribute is
        // written for it.
        if (pBehavior == ComboBoxBehavior.FREETEXT) {
          int maxLength = pMaxLength;
          if (maxLength != 0)
            TagRenderer.writeAttribute(out, "maxlength", maxLength, false);
        }

        // Editable, non-dropdown inputs may get an ime-mode style from ordinals 1, 2 and 3, which
        // map to active, inactive and disabled; any other ordinal or a null mode adds nothing.
        // Disabled, read-only or DROPDOWNSELECT inputs get readonly instead, so a dropdown-select
        // box never accepts typing.
        if ( (pEnabled && !pReadonly) && pBehavior != ComboBoxBehavior.DROPDOWNSELECT) {
          IMEMode imeMode = pIMEMode;
          if (imeMode != null) {
            switch (imeMode.ordinalValue()) {
              case 1: {
                String imeModeValue = "active";
                styleCollector.append("ime-mode");
                styleCollector.append(":");
                styleCollector.append(imeModeValue);
                styleCollector.append(";");
                break;
              }
              case 2: {
                String imeModeValue = "inactive";
                styleCollector.append("ime-mode");
                styleCollector.append(":");
                styleCollector.append(imeModeValue);
                styleCollector.append(";");
                break;
              }
              case 3: {
                String imeModeValue = "disabled";
                styleCollector.append("ime-mode");
                styleCollector.append(":");
                styleCollector.append(imeModeValue);
                styleCollector.append(";");
                break;
              }
              default: {
                break;
              }
            };
          }
        }
        else {
          boolean readOnly = true;
          TagRenderer.writeAttribute(out, "readonly", readOnly, false);
        }

        // Fixed component type "CB" marks this input for client code.
        String componentType = "CB";
        TagRenderer.writeAttribute(out, "ct", componentType, false);

        // The key is written twice, as k and as ks, with the same value, even when it is empty.
        String key = pKey;
        TagRenderer.writeAttribute(out, "k", key, true);

        String ksKey = pKey;
        TagRenderer.writeAttribute(out, "ks", ksKey, true);

        String title = pTooltip;
        if (!"".equals(title))
          TagRenderer.writeAttribute(out, "title", title, true);

        // The list box id is always written, so an empty id becomes an empty lid attribute.
        String itemListBoxId = pItemListBoxId;
        TagRenderer.writeAttribute(out, "lid", itemListBoxId, false);

        // op is always written as false in the initial markup.
        boolean opFlag = false;
        TagRenderer.writeAttribute(out, "op", opFlag, false);

        // State letters are appended in a fixed order d, i, w, m, r. Example: disabled, required
        // and readonly gives "dmr"; pInvalid true with WARNING gives "iw"; a plain editable box
        // writes an empty st.
        StringBuffer state = new StringBuffer();
        if (!pEnabled)
          state.append("d");

        if (pInvalid || pInputState == InputState.ERROR)
          state.append("i");

        if (pInputState == InputState.WARNING)
          state.append("w");

        if (pRequired)
          state.append("m");

        if (pReadonly)
          state.append("r");
        TagRenderer.writeAttribute(out, "st", state, true);

        // vt is written only when virtual typing is allowed; no attribute means it is off.
        if (pAllowVirtualTyping) {
          String virtualTypingValue = "true";
          TagRenderer.writeAttribute(out, "vt", virtualTypingValue, false);
        }

        // tp="DD" marks dropdown-select behaviour; the other behaviours write no tp.
        if (pBehavior == ComboBoxBehavior.DROPDOWNSELECT) {
          String typeValue = "DD";
          TagRenderer.writeAttribute(out, "tp", typeValue, true);
        }

        // In 508 mode the label text and tooltip are repeated in lbl and tt, each only when
        // non-empty.
        if (manager.getIs508()) {
          String labelText = pLabelText;
          if (!"".equals(labelText))
            TagRenderer.writeAttribute(out, "lbl", labelText, true);

          String tooltip = pTooltip;
          if (!"".equals(tooltip))
            TagRenderer.writeAttribute(out, "tt", tooltip, true);
        }

        // ic carries the item count and vs repeats the current value.
        int itemCount = pItemCount;
        TagRenderer.writeAttribute(out, "ic", itemCount, true);

        String valueCopy = pValue;
        TagRenderer.writeAttribute(out, "vs", valueCopy, true);

        // Editable inputs, and every input in 508 mode, get tab index 0 in both tabindex and ti;
        // others get -1. Example: disabled without 508 mode gives -1, but the same input in 508
        // mode gives 0.
        if ( (pEnabled && !pReadonly) || manager.getIs508()) {
          int tabIndex = 0;
          TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

          int tiIndex = 0;
          TagRenderer.writeAttribute(out, "ti", tiIndex, false);
        }
        else {
          int tabIndex = -1;
          TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

          int tiIndex = -1;
          TagRenderer.writeAttribute(out, "ti", tiIndex, false);
        }

        // f4always is written as the string "true" or "false" on every render.
        boolean showHelpButtonAlways = pShowHelpButtonAlways;
        TagRenderer.writeAttribute(out, "f4always", String.valueOf(showHelpButtonAlways), true);

        // dir is written only when the forced direction differs from the page: ordinal 0 writes
        // "ltr" on an RTL page, ordinal 1 writes "rtl" on an LTR page; other ordinals or null
        // write nothing.
        ForcedTextDirection textDirection = pTextDirection;
        if (textDirection != null) {
          switch (textDirection.ordinalValue()) {
            case 0: {
              if (manager.getIsRTL()) {
                String dir = "ltr";
                TagRenderer.writeAttribute(out, "dir", dir, false);
              }
              break;
            }
            case 1: {
              if (!manager.getIsRTL()) {
                String dir = "rtl";
                TagRenderer.writeAttribute(out, "dir", dir, false);
              }
              break;
            }
            default: {
              break;
            }
          };
        }

        // Alignment ordinals 0, 2, 3, 4, 5 and 6 may add a text-align rule; any other ordinal, or
        // a null align, adds none.
        HorizontalAlign align = pAlign;
        if (align != null) {
          switch (align.ordinalValue()) {
            // Ordinal 0 adds "left" on an RTL page, or when the forced direction is RTL on an LTR
            // page; otherwise nothing is added.
            case 0: {
              if (manager.getIsRTL()) {
                String textAlign = "left";
                styleCollector.append("text-align");
                styleCollector.append(":");
                styleCollector.append(textAlign);
                styleCollector.append(";");
              }
              else if (pTextDirection == ForcedTextDirection.RTL) {
                String textAlign = "left";
                styleCollector.append("text-align");
                styleCollector.append(":");
                styleCollector.append(textAlign);
                styleCollector.append(";");
              }
              break;
            }
            // Ordinal 2 always centres, whatever the page or forced direction.
            case 2: {
              String textAlign = "center";
              styleCollector.append("text-align");
              styleCollector.append(":");
              styleCollector.append(textAlign);
              styleCollector.append(";");
              break;
            }
            // Ordinal 3 adds "right" on an LTR page; on an RTL page it adds "right" only when the
            // forced direction is LTR. Ordinal 5 below follows the same rules.
            case 3: {
              if (manager.getIsRTL()) {
                if (pTextDirection == ForcedTextDirection.LTR) {
                  String textAlign = "right";
                  styleCollector.append("text-align");
                  styleCollector.append(":");
                  styleCollector.append(textAlign);
                  styleCollector.append(";");
                }
              }
              else {
                String textAlign = "right";
                styleCollector.append("text-align");
                styleCollector.append(":");
                styleCollector.append(textAlign);
                styleCollector.append(";");
              }
              break;
            }
            // Ordinal 4 depends on the forced direction's ordinal: 0 gives right, 1 gives left,
            // any other gives left on an RTL page and right otherwise. A null direction adds
            // nothing. Example: ordinal 4, direction ordinal 2, LTR page gives
            // "text-align:right;".
            case 4: {
              if (textDirection != null) {
                switch (textDirection.ordinalValue()) {
                  case 0: {
                    String textAlign = "right";
                    styleCollector.append("text-align");
                    styleCollector.append(":");
                    styleCollector.append(textAlign);
                    styleCollector.append(";");
                    break;
                  }
                  case 1: {
                    String textAlign = "left";
                    styleCollector.append("text-align");
                    styleCollector.append(":");
                    styleCollector.append(textAlign);
                    styleCollector.append(";");
                    break;
                  }
                  default: {
                    if (manager.getIsRTL()) {
                      String textAlign = "left";
                      styleCollector.append("text-align");
                      styleCollector.append(":");
                      styleCollector.append(textAlign);
                      styleCollector.append(";");
                    }
                    else {
                      String textAlign = "right";
                      styleCollector.append("text-align");
                      styleCollector.append(":");
                      styleCollector.append(textAlign);
                      styleCollector.append(";");
                    }
                    break;
                  }
                };
              }
              break;
            }
            // Same outcome as ordinal 3.
            case 5: {
              if (manager.getIsRTL()) {
                if (pTextDirection == ForcedTextDirection.LTR) {
                  String textAlign = "right";
                  styleCollector.append("text-align");
                  styleCollector.append(":");
                  styleCollector.append(textAlign);
                  styleCollector.append(";");
                }
              }
              else {
                String textAlign = "right";
                styleCollector.append("text-align");
                styleCollector.append(":");
                styleCollector.append(textAlign);
                styleCollector.append(";");
              }
              break;
            }
            // Ordinal 6 mirrors ordinal 4: direction ordinal 0 gives left, 1 gives right, any
            // other gives right on an RTL page and left otherwise; a null direction adds nothing.
            case 6: {
              if (textDirection != null) {
                switch (textDirection.ordinalValue()) {
                  case 0: {
                    String textAlign = "left";
                    styleCollector.append("text-align");
                    styleCollector.append(":");
                    styleCollector.append(textAlign);
                    styleCollector.append(";");
                    break;
                  }
                  case 1: {
                    String textAlign = "right";
                    styleCollector.append("text-align");
                    styleCollector.append(":");
                    styleCollector.append(textAlign);
                    styleCollector.append(";");
                    break;
                  }
                  default: {
                    if (manager.getIsRTL()) {
                      String textAlign = "right";
                      styleCollector.append("text-align");
                      styleCollector.append(":");
                      styleCollector.append(textAlign);
                      styleCollector.append(";");
                    }
                    else {
                      String textAlign = "left";
                      styleCollector.append("text-align");
                      styleCollector.append(":");
                      styleCollector.append(textAlign);
                      styleCollector.append(";");
                    }
                    break;
                  }
                };
              }
              break;
            }
            default: {
              break;
            }
          };
        }

        // The label-for target is written as f only in 508 mode and only when non-empty.
        if (manager.getIs508()) {
          String labelFor = pLabelFor;
          if (!"".equals(labelFor))
            TagRenderer.writeAttribute(out, "f", labelFor, true);
        }

        // Base class is "urCoB2TxtDdl" for dropdown select and "urEdf2TxtEnbl" for the other
        // behaviours; state classes are then added by editability.
        StringBuffer classNames = new StringBuffer();
        if (pBehavior == ComboBoxBehavior.DROPDOWNSELECT)
          classNames.append("urCoB2TxtDdl");
        else
          classNames.append("urEdf2TxtEnbl");
        // Editable inputs get the plain invalid and warning classes; both can appear when pInvalid
        // is true and the state is WARNING.
        if (pEnabled && !pReadonly) {
          if (pInvalid || pInputState == InputState.ERROR)
            classNames.append(" urEdf2TxtInv");
          if (pInputState == InputState.WARNING)
            classNames.append(" urEdf2TxtWarn");
        }
        if (!pEnabled)
          classNames.append(" urEdf2TxtDsbl");
        // Enabled read-only inputs use the Ro variants instead. Example: enabled, readonly, state
        // NONE, not invalid gives "urEdf2TxtEnbl urEdf2TxtRo urEdf2TxtHlp". A disabled input gets
        // only "urEdf2TxtDsbl", whatever its read-only or error state.
        if (pEnabled && pReadonly) {
          if (pInvalid || pInputState == InputState.ERROR)
            classNames.append(" urEdf2TxtRoInv");
          if (pInputState == InputState.WARNING)
            classNames.append(" urEdf2TxtRoWarn");
          if (pInputState == InputState.NONE && !pInvalid)
            classNames.append(" urEdf2TxtRo");
        }
        // " urEdf2TxtHlp" is always appended, after the state classes.
        classNames.append(" urEdf2TxtHlp");

        // urBorderBox is added only when the device string equals "standards" exactly.
        if(manager.getDevice().equals("standards")) classNames.append(" urBorderBox");

        TagRenderer.writeAttribute(out, "class", classNames, false);

        // Fixed list of class names written as usedclasses next to the computed class.
        String usedClasses = "urCoB2Hv urEdf2TxtInv urEdf2TxtWarn urEdf2TxtRo urEdf2TxtRoInv urEdf2TxtRoWarn urEdf2TxtDsbl urEdf2TxtHlp";
        TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

        // With an icon column, the enabled or disabled icon URL becomes a non-repeating background
        // image at 2px, and 18px of left padding keeps the text clear of it.
        if (pHasIconColumn) {
          if (pEnabled) {
            String iconUrl = "url(" + pIconSrc + ")";
            styleCollector.append("background-image");
            styleCollector.append(":");
            styleCollector.append(iconUrl);
            styleCollector.append(";");
          }
          else {
            String iconUrl = "url(" + pDisabledIconSrc + ")";
            styleCollector.append("background-image");
            styleCollector.append(":");
            styleCollector.append(iconUrl);
            styleCollector.append(";");
          }

          String repeatValue = "no-repeat";
          styleCollector.append("background-repeat");
          styleCollector.append(":");
          styleCollector.append(repeatValue);
          styleCollector.append(";");

          String positionValue = "2px";
          styleCollector.append("background-position");
          styleCollector.append(":");
          styleCollector.append(positionValue);
          styleCollector.append(";");

          String paddingValue = "18px";
          styleCollector.append("padding-left");
          styleCollector.append(":");
          styleCollector.append(paddingValue);
          styleCollector.append(";");
        }

        // Focus, blur, keydown and keypress handlers are each written only when non-empty, while
        // the input tag is still open.
        String eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXFOCUS, manager);
        if ( (eventHandler != null) && (eventHandler.length() > 0)) {
          manager.write(" onfocus=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }
        eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXBLUR, manager);
        if ( (eventHandler != null) && (eventHandler.length() > 0)) {
          manager.write(" onblur=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }
        eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXKEYDOWN, manager);
        if ( (eventHandler != null) && (eventHandler.length() > 0)) {
          manager.write(" onkeydown=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }
        eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXKEYPRESS, manager);
        if ( (eventHandler != null) && (eventHandler.length() > 0)) {
          manager.write(" onkeypress=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }

        // onselectstart comes from a different client event for dropdown-select boxes than for the
        // other behaviours; only one of the two is ever written.
        if(pBehavior == ComboBoxBehavior.DROPDOWNSELECT)
        {
            eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTSTARTDDLB, manager);
            if ( (eventHandler != null) && (eventHandler.length() > 0)) {
              manager.write(" onselectstart=\"");
              manager.write(eventHandler);
              manager.write("\" ");
            }
        }
        else {
            eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECT, manager);
            if ( (eventHandler != null) && (eventHandler.length() > 0)) {
              manager.write(" onselectstart=\"");
              manager.write(eventHandler);
              manager.write("\" ");
            }
        }

        // All gathered rules (width, ime-mode, text-align, icon) go out in one style attribute,
        // left out when the buffer is empty.
        if (styleCollector.length() > 0)
          TagRenderer.writeAttribute(out, "style", styleCollector, false);

        // The input tag is closed without an end tag.
        out.write(">");
    }

    /**
     * Writes the button as a second text input that is always read-only and outside tab order
     * (tabindex -1); its class shows whether the box is editable, disabled or read-only and flags
     * table use.
     */
    public void renderComboBoxButtonFragment(IUIElement pControl, IPageContext manager, String pId, boolean pEnabled, boolean pReadonly, boolean pInvalid,
                                                    InputState pInputState, boolean pUsedInSapTable, boolean pShowHelpButtonAlways)
    {
        java.io.PrintWriter out = (java.io.PrintWriter) manager.getWriter();
        out.write("<");
        out.write("input");

        String type = "text";
        TagRenderer.writeAttribute(out, "type", type, false);

        // Button id is the control id plus "-btn", left out when the control id is empty.
        String btnID = pId + "-btn";
        if (!"-btn".equals(btnID))
          TagRenderer.writeAttribute(out, "id", btnID, false);

        int tabIndex = -1;
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

        boolean readOnly = true;
        TagRenderer.writeAttribute(out, "readonly", readOnly, false);

        // "Dsbl" is appended with no space, forming "urCoB2BtnDsbl"; on this branch that only
        // happens when pShowHelpButtonAlways is set on a disabled box.
        StringBuffer classNames = new StringBuffer();
        if (pShowHelpButtonAlways || (pEnabled && !pReadonly)) {
          classNames.append("urCoB2Btn");
          if (!pEnabled)
            classNames.append("Dsbl");
        }
        else {
          // Without the always-show flag, a non-editable box gets "urEdf2BtnDsbl" when disabled,
          // else "urEdf2BtnRo" with "Inv" and/or "Warn" appended as one word. Example: read-only
          // with ERROR gives "urEdf2BtnRoInv".
          if (!pEnabled)
            classNames.append("urEdf2BtnDsbl");
          else {
            classNames.append("urEdf2BtnRo");
            if (pInvalid || pInputState == InputState.ERROR)
              classNames.append("Inv");
            if (pInputState == InputState.WARNING)
              classNames.append("Warn");
          }
        }
        // Table use and the "standards" device each add a separate class after the state class.
        if (pUsedInSapTable) {
          classNames.append(" urEdf2BtnTbl");
        }
        if(manager.getDevice().equals("standards")) classNames.append(" urBorderBox");
        TagRenderer.writeAttribute(out, "class", classNames, false);

        // Fixed list of class names written as usedclasses beside the computed class.
        String usedClasses = "urCoB2Btn urCoB2BtnDsbl urEdf2BtnDsbl urEdf2BtnRo urEdf2BtnRoWarn urEdf2BtnRoInv urEdf2BtnTbl";
        TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

        // The button input is closed with ">" and no end tag, like the text input.
        out.write(">");
    }
}
