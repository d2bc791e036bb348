/*
 * Writes the HTML for a combo box. render wraps the component in a ComboBox control, registers
 * standard texts and the ur_fc stylesheet, turns every nullable string property into an empty
 * string, and passes all properties to renderComboBoxFragment. That method picks an outer wrapper
 * from the width and table flags, writes the wrapper's attributes and client event handlers, then
 * calls renderComboBoxTextFragment for the input field and renderComboBoxButtonFragment for the
 * button input inside it. Each fragment writes straight to the page writer in document order, so
 * callers must open the enclosing element first and close it afterwards.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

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
 * Holds no instance fields: every value a render needs arrives as a parameter, and the only shared
 * state is the static textKeys list.
 */
public class ComboBoxRenderer
  extends AtomHtmlbRenderer
{
  /**
   * Keys of standard texts that are registered with the page document on each render call; being
   * static, the list is shared by every instance of this renderer.
   */
  private static List textKeys = new ArrayList();

  /**
   * Builds a ComboBox view of the component, normalises its string properties and renders it in
   * one pass; nothing is buffered, so output order equals call order.
   */
  public void render(Component component, IPageContext manager)
  {
    IComboBox pControl = null;

    // A new ComboBox is created for every call, so property values are read from the component at
    // render time and not cached between renders.
    pControl = new ComboBox(component, manager);

    // Text keys and the stylesheet are registered before any markup is written.
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }
    manager.registerStylesheet("ur_fc");

    // Every nullable string is mapped to "" because the fragment methods call equals on some of
    // them (for example pWidth.equals("100%")) and test others against "" to decide whether to
    // write an attribute; a null would otherwise throw or print as the text null.
    String tmpId = pControl.getId();
    if (tmpId == null) tmpId = "";
    String tmpName = pControl.getName();
    if (tmpName == null) tmpName = "";
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) tmpWidth = "";
    String tmpItemListBoxId = pControl.getItemListBoxId();
    if (tmpItemListBoxId == null) tmpItemListBoxId = "";
    String tmpKey = pControl.getKey();
    if (tmpKey == null) tmpKey = "";
    String tmpIconSrc = pControl.getIconSrc();
    if (tmpIconSrc == null) tmpIconSrc = "";
    String tmpDisabledIconSrc = pControl.getDisabledIconSrc();
    if (tmpDisabledIconSrc == null) tmpDisabledIconSrc = "";
    String tmpValue = pControl.getValue();
    if (tmpValue == null) tmpValue = "";
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) tmpTooltip = "";
    String tmpLabelText = pControl.getLabelText();
    if (tmpLabelText == null) tmpLabelText = "";
    String tmpLabelFor = pControl.getLabelFor();
    if (tmpLabelFor == null) tmpLabelFor = "";

    // Non-string properties such as enums and booleans are passed through unchanged; the enum
    // parameters may still be null and are checked where they are switched on.
    renderComboBoxFragment((IUIElement)pControl, manager, tmpId, tmpName, tmpWidth, pControl.getEnabled(), pControl.getReadonly(), pControl.getInvalid(), pControl.getRequired(), pControl.getBehavior(), pControl.getAllowVirtualTyping(), tmpItemListBoxId, tmpKey, pControl.getHasIconColumn(), tmpIconSrc, tmpDisabledIconSrc, tmpValue, pControl.getItemCount(), pControl.getTextDirection(), pControl.getVisibility(), tmpTooltip, pControl.getContainerWidthSet(), pControl.getUsedInSapTable(), tmpLabelText, tmpLabelFor, pControl.getIMEMode(), pControl.getInputState(), pControl.getMaxLength(), pControl.getAlign(), pControl.getType(), pControl.getShowHelpButtonAlways());
  }
  /**
   * Chooses one of three wrappers: a div around a table when the box sits in a table and is
   * invalid or in error or warning state, a plain table when the width is exactly "100%" or the
   * box is used in a table, and an inline span otherwise. Each wrapper carries the same mouse and
   * selection handlers and then holds the text input followed by the button.
   */
  public void renderComboBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pWidth, boolean pEnabled, boolean pReadonly, boolean pInvalid, boolean pRequired, ComboBoxBehavior pBehavior, boolean pAllowVirtualTyping, String pItemListBoxId, String pKey, boolean pHasIconColumn, String pIconSrc, String pDisabledIconSrc, String pValue, int pItemCount, ForcedTextDirection pTextDirection, Visibility pVisibility, String pTooltip, boolean pContainerWidthSet, boolean pUsedInSapTable, String pLabelText, String pLabelFor, IMEMode pIMEMode, InputState pInputState, int pMaxLength, HorizontalAlign pAlign, InputFieldType pType, boolean pShowHelpButtonAlways)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    String eventHandler = "";
    String tooltip = "";

    // Only the exact string "100%" selects the table layout; a width such as "50%" or "120px"
    // falls through to the span branch.
    if ((pWidth.equals("100%")) || (pUsedInSapTable)) {
      // Example: used in a table with pInputState WARNING and pInvalid false gives the div branch;
      // the same box with InputState.NONE and pInvalid false takes the plain table branch.
      if ((pUsedInSapTable) && ((pInvalid) || (pInputState == InputState.ERROR) || (pInputState == InputState.WARNING)))
      {
        out.write("<div");

        StringBuffer styleBuffer = new StringBuffer();

        // The row id is the control id with "-r" appended, for example "cb1" gives "cb1-r"; when
        // pId is empty the result is just "-r" and no id attribute is written.
        String rowId = pId + "-r";
        if (!"-r".equals(rowId)) {
          TagRenderer.writeAttribute(out, "id", rowId, false);
        }

        StringBuffer classes = new StringBuffer();
        // Invalid or ERROR wins over WARNING here; the else covers WARNING because this branch is
        // entered only for one of those three states.
        if ((pInvalid) || (pInputState == InputState.ERROR)) classes.append("urST3TDInInv");
        else {
          classes.append("urST3TDInWarn");
        }

        TagRenderer.writeAttribute(out, "class", classes, false);

        // A disabled or read-only box gets a transparent background marked !important so the state
        // colour from the cell class does not fill it.
        if ((!pEnabled) || (pReadonly)) {
          String backgroundColor = "transparent !important";
          styleBuffer.append("background-color:");
          styleBuffer.append(backgroundColor);
          styleBuffer.append(";");
        }

        if (styleBuffer.length() > 0) {
          TagRenderer.writeAttribute(out, "style", styleBuffer, false);
        }

        // Writes the character '>' to close the opening div tag before the nested table starts.
        out.write(62);
        out.write("<table");
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);

        styleBuffer = new StringBuffer();

        // BLANK uses visibility:hidden, which hides the box while the browser still reserves its
        // space.
        if (pVisibility == Visibility.BLANK) {
          String visibility = "hidden";
          styleBuffer.append("visibility:");
          styleBuffer.append(visibility);
          styleBuffer.append(";");
        }

        // When the container fixes the width, table-layout:fixed keeps the cell widths from
        // growing with the content.
        if (pContainerWidthSet) {
          String tableLayout = "fixed";
          styleBuffer.append("table-layout:");
          styleBuffer.append(tableLayout);
          styleBuffer.append(";");
        }

        // Each handler is emitted only when getJSEventFunction returns a non-empty string, so a
        // control without a listener gets no attribute at all.
        eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXMOUSEDOWN, manager);
        if ((eventHandler != null) && (eventHandler.length() > 0)) {
          manager.write(" onmousedown=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }

        eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXCLICK, manager);
        if ((eventHandler != null) && (eventHandler.length() > 0)) {
          manager.write(" onclick=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }

        eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXDBLCLICK, manager);
        if ((eventHandler != null) && (eventHandler.length() > 0)) {
          manager.write(" ondblclick=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }

        // The attribute names onsc and onbll are not standard HTML events; they are written as
        // they stand and carry the handlers for selection change and before list load.
        eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTIONCHANGE, manager);
        if ((eventHandler != null) && (eventHandler.length() > 0)) {
          manager.write(" onsc=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }

        eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXBEFORELISTLOAD, manager);
        if ((eventHandler != null) && (eventHandler.length() > 0)) {
          manager.write(" onbll=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }

        // The tooltip goes on the wrapper and is written again on the input by
        // renderComboBoxTextFragment.
        tooltip = pTooltip;
        if (!"".equals(tooltip)) {
          TagRenderer.writeAttribute(out, "title", tooltip, true);
        }

        // Classes are additive: an invalid, read-only, disabled box gets "urCoB2WhlTbl
        // urCoB2WhlInv urCoB2WhlRo urCoB2WhlDsbl".
        classes = new StringBuffer();

        classes.append("urCoB2WhlTbl");
        if ((pInvalid) || (pInputState == InputState.ERROR)) classes.append(" urCoB2WhlInv");
        if (pInputState == InputState.WARNING) classes.append(" urCoB2WhlWarn");
        if (pReadonly) classes.append(" urCoB2WhlRo");
        if (!pEnabled) classes.append(" urCoB2WhlDsbl");
        TagRenderer.writeAttribute(out, "class", classes, false);

        // The usedclasses list is a fixed string written on every table wrapper, whatever classes
        // are actually applied.
        String usedClasses = "urCoB2WhlInv urCoB2WhlRo urCoB2WhlDsbl";
        TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

        // The style attribute is written after the handlers and classes, and only if at least one
        // style rule was collected.
        if (styleBuffer.length() > 0) {
          TagRenderer.writeAttribute(out, "style", styleBuffer, false);
        }

        out.write(62);

        // One row with two cells: the text input in the first, the button in a cell classed
        // urCoB2BtnCnt in the second.
        out.write("<tr");
        out.write(62);
        out.write("<td");
        out.write(62);
        renderComboBoxTextFragment(pControl, manager, pId, pName, pWidth, pEnabled, pReadonly, pInvalid, pRequired, pKey, pValue, pBehavior, pAllowVirtualTyping, pItemListBoxId, pItemCount, pHasIconColumn, pTextDirection, pTooltip, pIconSrc, pDisabledIconSrc, pLabelText, pLabelFor, pIMEMode, pInputState, pContainerWidthSet, pUsedInSapTable, pMaxLength, pAlign, pType, pShowHelpButtonAlways);
        out.write("</td>");
        out.write("<td");
        TagRenderer.writeAttribute(out, "class", "urCoB2BtnCnt", false);
        out.write(62);
        renderComboBoxButtonFragment(pControl, manager, pId, pEnabled, pReadonly, pInvalid, pInputState, pUsedInSapTable, pShowHelpButtonAlways);
        out.write("</td>");
        out.write("</tr>");
        out.write("</table>");
        out.write("</div>");
      } else {
        out.write("<table");
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);

        StringBuffer styleBuffer = new StringBuffer();

        if (pVisibility == Visibility.BLANK) {
          String visibility = "hidden";
          styleBuffer.append("visibility:");
          styleBuffer.append(visibility);
          styleBuffer.append(";");
        }

        if (pContainerWidthSet) {
          String tableLayout = "fixed";
          styleBuffer.append("table-layout:");
          styleBuffer.append(tableLayout);
          styleBuffer.append(";");
        }

        // Here the id is written after the style rules are collected but before the style
        // attribute, which is still emitted last.
        String rowId = pId + "-r";
        if (!"-r".equals(rowId)) {
          TagRenderer.writeAttribute(out, "id", rowId, false);
        }

        eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXMOUSEDOWN, manager);
        if ((eventHandler != null) && (eventHandler.length() > 0)) {
          manager.write(" onmousedown=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }
        eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXCLICK, manager);
        if ((eventHandler != null) && (eventHandler.length() > 0)) {
          manager.write(" onclick=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }
        eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXDBLCLICK, manager);
        if ((eventHandler != null) && (eventHandler.length() > 0)) {
          manager.write(" ondblclick=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }
        eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTIONCHANGE, manager);
        if ((eventHandler != null) && (eventHandler.length() > 0)) {
          manager.write(" onsc=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }
        eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXBEFORELISTLOAD, manager);
        if ((eventHandler != null) && (eventHandler.length() > 0)) {
          manager.write(" onbll=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }
        tooltip = pTooltip;
        if (!"".equals(tooltip)) {
          TagRenderer.writeAttribute(out, "title", tooltip, true);
        }

        StringBuffer classes = new StringBuffer();

        classes.append("urCoB2WhlTbl");
        if ((pInvalid) || (pInputState == InputState.ERROR)) classes.append(" urCoB2WhlInv");
        if (pInputState == InputState.WARNING) classes.append(" urCoB2WhlWarn");
        if (pReadonly) classes.append(" urCoB2WhlRo");
        if (!pEnabled) classes.append(" urCoB2WhlDsbl");
        TagRenderer.writeAttribute(out, "class", classes, false);

        String usedClasses = "urCoB2WhlInv urCoB2WhlRo urCoB2WhlDsbl";
        TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

        if (styleBuffer.length() > 0) {
          TagRenderer.writeAttribute(out, "style", styleBuffer, false);
        }

        out.write(62);
        out.write("<tr");
        out.write(62);
        out.write("<td");
        out.write(62);
        renderComboBoxTextFragment(pControl, manager, pId, pName, pWidth, pEnabled, pReadonly, pInvalid, pRequired, pKey, pValue, pBehavior, pAllowVirtualTyping, pItemListBoxId, pItemCount, pHasIconColumn, pTextDirection, pTooltip, pIconSrc, pDisabledIconSrc, pLabelText, pLabelFor, pIMEMode, pInputState, pContainerWidthSet, pUsedInSapTable, pMaxLength, pAlign, pType, pShowHelpButtonAlways);
        out.write("</td>");
        out.write("<td");
        TagRenderer.writeAttribute(out, "class", "urCoB2BtnCnt", false);
        out.write(62);
        renderComboBoxButtonFragment(pControl, manager, pId, pEnabled, pReadonly, pInvalid, pInputState, pUsedInSapTable, pShowHelpButtonAlways);
        out.write("</td>");
        out.write("</tr>");
        out.write("</table>");
      }
    } else {
      // Inline layout for widths other than "100%" outside tables; the input and button are
      // written side by side without table cells.
      out.write("<span");

      // Only visibility is collected here; table-layout does not apply to a span, so
      // pContainerWidthSet has no effect on this wrapper.
      StringBuffer styleBuffer = new StringBuffer();

      if (pVisibility == Visibility.BLANK) {
        String visibility = "hidden";
        styleBuffer.append("visibility:");
        styleBuffer.append(visibility);
        styleBuffer.append(";");
      }

      String rowId = pId + "-r";
      if (!"-r".equals(rowId)) {
        TagRenderer.writeAttribute(out, "id", rowId, false);
      }

      eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXMOUSEDOWN, manager);
      if ((eventHandler != null) && (eventHandler.length() > 0)) {
        manager.write(" onmousedown=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
      eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXCLICK, manager);
      if ((eventHandler != null) && (eventHandler.length() > 0)) {
        manager.write(" onclick=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
      eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXDBLCLICK, manager);
      if ((eventHandler != null) && (eventHandler.length() > 0)) {
        manager.write(" ondblclick=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
      eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTIONCHANGE, manager);
      if ((eventHandler != null) && (eventHandler.length() > 0)) {
        manager.write(" onsc=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
      eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXBEFORELISTLOAD, manager);
      if ((eventHandler != null) && (eventHandler.length() > 0)) {
        manager.write(" onbll=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }

      tooltip = pTooltip;
      if (!"".equals(tooltip)) {
        TagRenderer.writeAttribute(out, "title", tooltip, true);
      }

      StringBuffer classes = new StringBuffer();

      classes.append("urCoB2Whl");
      // The read-only and disabled wrapper classes are skipped inside tables; read-only is added
      // only while enabled, so a disabled read-only box gets just urEdf2WhlDsbl.
      if ((!pUsedInSapTable) && (pEnabled) && (pReadonly)) classes.append(" urEdf2WhlRo");
      if ((!pUsedInSapTable) && (!pEnabled)) classes.append(" urEdf2WhlDsbl");
      TagRenderer.writeAttribute(out, "class", classes, false);

      if (styleBuffer.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
      }

      out.write(62);

      renderComboBoxTextFragment(pControl, manager, pId, pName, pWidth, pEnabled, pReadonly, pInvalid, pRequired, pKey, pValue, pBehavior, pAllowVirtualTyping, pItemListBoxId, pItemCount, pHasIconColumn, pTextDirection, pTooltip, pIconSrc, pDisabledIconSrc, pLabelText, pLabelFor, pIMEMode, pInputState, pContainerWidthSet, pUsedInSapTable, pMaxLength, pAlign, pType, pShowHelpButtonAlways);
      renderComboBoxButtonFragment(pControl, manager, pId, pEnabled, pReadonly, pInvalid, pInputState, pUsedInSapTable, pShowHelpButtonAlways);

      out.write("</span>");

      // The create handler is written as a deferred script only in the span branch and only when
      // no width was given, so a span with an explicit width gets no script.
      if (pWidth.equals("")) {
        eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXCREATE, manager);
        if ((eventHandler != null) && (eventHandler.length() > 0)) {
          TagRenderer.writeTag(out, "script defer");
          manager.write(eventHandler);
          TagRenderer.writeEndTag(out, "script");
        }
      }
    }
  }

  /**
   * Writes a single input element whose attributes mirror the control state for the client script:
   * identity, value, key, state letters, tab order, direction, alignment, CSS classes, icon
   * background and key and focus handlers. The tag is closed with '>' and never with a separate
   * end tag.
   */
  public void renderComboBoxTextFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pWidth, boolean pEnabled, boolean pReadonly, boolean pInvalid, boolean pRequired, String pKey, String pValue, ComboBoxBehavior pBehavior, boolean pAllowVirtualTyping, String pItemListBoxId, int pItemCount, boolean pHasIconColumn, ForcedTextDirection pTextDirection, String pTooltip, String pIconSrc, String pDisabledIconSrc, String pLabelText, String pLabelFor, IMEMode pIMEMode, InputState pInputState, boolean pContainerWidthSet, boolean pUsedInSapTable, int pMaxLength, HorizontalAlign pAlign, InputFieldType pType, boolean pShowHelpButtonAlways)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<input");

    StringBuffer styleBuffer = new StringBuffer();

    // id and name are optional: an empty string suppresses the attribute entirely.
    String id = pId;
    if (!"".equals(id)) {
      TagRenderer.writeAttribute(out, "id", id, false);
    }

    String name = pName;
    if (!"".equals(name)) {
      TagRenderer.writeAttribute(out, "name", name, false);
    }

    // value is written even when empty, so the input always carries an explicit value attribute.
    String value = pValue;
    TagRenderer.writeAttribute(out, "value", value, true);

    // The width style is dropped only when the box is in a table whose container already sets the
    // width; either flag alone keeps it.
    if ((!pContainerWidthSet) || (!pUsedInSapTable)) {
      String width = pWidth;
      if (!"".equals(width)) {
        styleBuffer.append("width:");
        styleBuffer.append(width);
        styleBuffer.append(";");
      }
    }

    // maxlength applies only to FREETEXT behaviour, and 0 means no limit, so no attribute is
    // written for it.
    if ((pBehavior == ComboBoxBehavior.FREETEXT) && 
      (pMaxLength != 0)) {
      TagRenderer.writeAttribute(out, "maxlength", pMaxLength, false);
    }

    // Disabled, read-only and DROPDOWNSELECT boxes get the readonly attribute and no ime-mode;
    // otherwise ime-mode is chosen by the IMEMode ordinal, where ordinals 1, 2 and 3 map to
    // active, inactive and disabled and any other ordinal or a null mode adds nothing.
    if ((!pEnabled) || (pReadonly) || (pBehavior == ComboBoxBehavior.DROPDOWNSELECT)) {
      TagRenderer.writeAttribute(out, "readonly", true, false);
    } else {
      IMEMode imeMode = pIMEMode;
      if (imeMode != null) {
        switch (imeMode.ordinalValue()) {
        case 1:
          String imeModeValue = "active";
          styleBuffer.append("ime-mode:");
          styleBuffer.append(imeModeValue);
          styleBuffer.append(";");

          break;
        case 2:
          imeModeValue = "inactive";
          styleBuffer.append("ime-mode:");
          styleBuffer.append(imeModeValue);
          styleBuffer.append(";");

          break;
        case 3:
          imeModeValue = "disabled";
          styleBuffer.append("ime-mode:");
          styleBuffer.append(imeModeValue);
          styleBuffer.append(";");
        }
      }
    }
    String componentType = "CB";
    TagRenderer.writeAttribute(out, "ct", componentType, false);

    // The same key is written twice, as k and as ks.
    String key = pKey;
    TagRenderer.writeAttribute(out, "k", key, true);

    String searchKey = pKey;
    TagRenderer.writeAttribute(out, "ks", searchKey, true);

    String tooltip = pTooltip;
    if (!"".equals(tooltip)) {
      TagRenderer.writeAttribute(out, "title", tooltip, true);
    }

    // lid is written even when the list box id is empty, and op is always false at render time.
    String listBoxId = pItemListBoxId;
    TagRenderer.writeAttribute(out, "lid", listBoxId, false);

    boolean open = false;
    TagRenderer.writeAttribute(out, "op", open, false);

    // State is a string of letters in fixed order d, i, w, m, r. Example: disabled and required
    // with no error gives "dm"; enabled, invalid and read-only gives "ir".
    StringBuffer state = new StringBuffer();

    if (!pEnabled) state.append("d");
    if ((pInvalid) || (pInputState == InputState.ERROR)) state.append("i");
    if (pInputState == InputState.WARNING) state.append("w");
    if (pRequired) state.append("m");
    if (pReadonly) state.append("r");
    TagRenderer.writeAttribute(out, "st", state, true);

    // vt is written only when virtual typing is allowed, and tp only for DROPDOWNSELECT; absence
    // means the other case.
    if (pAllowVirtualTyping) {
      String virtualTyping = "true";
      TagRenderer.writeAttribute(out, "vt", virtualTyping, false);
    }
    if (pBehavior == ComboBoxBehavior.DROPDOWNSELECT) {
      String type = "DD";
      TagRenderer.writeAttribute(out, "tp", type, true);
    }

    // In 508 mode the label text and tooltip are also copied into lbl and tt when non-empty.
    if (manager.getIs508()) {
      String label = pLabelText;
      if (!"".equals(label)) {
        TagRenderer.writeAttribute(out, "lbl", label, true);
      }

      String tooltip508 = pTooltip;
      if (!"".equals(tooltip508)) {
        TagRenderer.writeAttribute(out, "tt", tooltip508, true);
      }
    }
    // ic carries the item count and vs repeats the current value.
    int itemCount = pItemCount;
    TagRenderer.writeAttribute(out, "ic", itemCount, true);

    String valueForState = pValue;
    TagRenderer.writeAttribute(out, "vs", valueForState, true);

    // Precedence groups this as (enabled and not read-only) or 508 mode. Example: a read-only box
    // gets tabindex 0 in 508 mode but -1 otherwise. ti always repeats the tabindex value.
    if ((pEnabled) && (!pReadonly) || (manager.getIs508())) {
      int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

      int tabIndexInternal = 0;
      TagRenderer.writeAttribute(out, "ti", tabIndexInternal, false);
    }
    else {
      int tabIndex = -1;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

      int tabIndexInternal = -1;
      TagRenderer.writeAttribute(out, "ti", tabIndexInternal, false);
    }

    // f4always is written as the string "true" or "false" in every case.
    boolean showHelpButtonAlways = pShowHelpButtonAlways;
    TagRenderer.writeAttribute(out, "f4always" , String.valueOf(showHelpButtonAlways), true);

    // A dir attribute is written only when the forced direction differs from the page: ordinal 0
    // writes ltr on an RTL page, ordinal 1 writes rtl on an LTR page; otherwise the page direction
    // is inherited.
    ForcedTextDirection textDirection = pTextDirection;
    if (textDirection != null) {
      switch (textDirection.ordinalValue()) {
      case 0:
        if (manager.getIsRTL()) {
          String dir = "ltr";
          TagRenderer.writeAttribute(out, "dir", dir, false);
        }
        break;
      case 1:
        if (!manager.getIsRTL()) {
          String dir = "rtl";
          TagRenderer.writeAttribute(out, "dir", dir, false);
        }
      }
    }
    // text-align is derived from the HorizontalAlign ordinal together with page direction and
    // forced text direction; ordinals not listed, and a null align, add no alignment.
    HorizontalAlign align = pAlign;
    if (align != null) {
      switch (align.ordinalValue()) {
      // Ordinal 0 adds left alignment only when the page is RTL or the text direction is forced to
      // RTL; on an LTR page the default left needs no rule.
      case 0:
        if (manager.getIsRTL()) {
          String textAlign = "left";
          styleBuffer.append("text-align:");
          styleBuffer.append(textAlign);
          styleBuffer.append(";");
        }
        else if (pTextDirection == ForcedTextDirection.RTL) {
          String textAlign = "left";
          styleBuffer.append("text-align:");
          styleBuffer.append(textAlign);
          styleBuffer.append(";");
        }
        break;
      // Ordinal 2 is centred whatever the direction.
      case 2:
        String textAlign = "center";
        styleBuffer.append("text-align:");
        styleBuffer.append(textAlign);
        styleBuffer.append(";");

        break;
      // Ordinals 3 and 5 align right on an LTR page; on an RTL page they add right only when the
      // text is forced to LTR.
      case 3:
        if (manager.getIsRTL()) {
          if (pTextDirection == ForcedTextDirection.LTR) {
            textAlign = "right";
            styleBuffer.append("text-align:");
            styleBuffer.append(textAlign);
            styleBuffer.append(";");
          }
        } else {
          textAlign = "right";
          styleBuffer.append("text-align:");
          styleBuffer.append(textAlign);
          styleBuffer.append(";");
        }
        break;
      // Ordinal 4 follows the forced direction: direction ordinal 1 gives left, 0 gives right, and
      // any other uses left on an RTL page and right otherwise. A null direction adds nothing.
      case 4:
        if (pTextDirection != null) {
          switch (pTextDirection.ordinalValue()) {
          case 1:
            textAlign = "left";
            styleBuffer.append("text-align:");
            styleBuffer.append(textAlign);
            styleBuffer.append(";");

            break;
          case 0:
            textAlign = "right";
            styleBuffer.append("text-align:");
            styleBuffer.append(textAlign);
            styleBuffer.append(";");

            break;
          default:
            if (manager.getIsRTL()) {
              textAlign = "left";
              styleBuffer.append("text-align:");
              styleBuffer.append(textAlign);
              styleBuffer.append(";");
            } else {
              textAlign = "right";
              styleBuffer.append("text-align:");
              styleBuffer.append(textAlign);
              styleBuffer.append(";");
            }
          }
        }
        break;
      case 5:
        if (manager.getIsRTL()) {
          if (pTextDirection == ForcedTextDirection.LTR) {
            textAlign = "right";
            styleBuffer.append("text-align:");
            styleBuffer.append(textAlign);
            styleBuffer.append(";");
          }
        } else {
          textAlign = "right";
          styleBuffer.append("text-align:");
          styleBuffer.append(textAlign);
          styleBuffer.append(";");
        }
        break;
      // Ordinal 6 is the mirror of ordinal 4: direction ordinal 1 gives right, 0 gives left, and
      // any other uses right on an RTL page and left otherwise.
      case 6:
        if (pTextDirection != null) {
          switch (pTextDirection.ordinalValue()) {
          case 1:
            textAlign = "right";
            styleBuffer.append("text-align:");
            styleBuffer.append(textAlign);
            styleBuffer.append(";");

            break;
          case 0:
            textAlign = "left";
            styleBuffer.append("text-align:");
            styleBuffer.append(textAlign);
            styleBuffer.append(";");

            break;
          default:
            if (manager.getIsRTL()) {
              textAlign = "right";
              styleBuffer.append("text-align:");
              styleBuffer.append(textAlign);
              styleBuffer.append(";");
            } else {
              textAlign = "left";
              styleBuffer.append("text-align:");
              styleBuffer.append(textAlign);
              styleBuffer.append(";");
            }
          }
        }
      }
    }
    // The f attribute carries the label-for value, written only in 508 mode and only when
    // non-empty.
    if (manager.getIs508()) {
      String labelFor = pLabelFor;
      if (!"".equals(labelFor)) {
        TagRenderer.writeAttribute(out, "f", labelFor, true);
      }
    }

    StringBuffer classes = new StringBuffer();

    // The base class is urCoB2TxtDdl for DROPDOWNSELECT and urEdf2TxtEnbl for every other
    // behaviour.
    if (pBehavior == ComboBoxBehavior.DROPDOWNSELECT) {
      classes.append("urCoB2TxtDdl");
    } else {
      classes.append("urEdf2TxtEnbl");
    }

    // Error and warning classes for an editable box are separate from the read-only variants
    // below. Example: enabled, read-only, ERROR gives " urEdf2TxtRoInv"; enabled, read-only, NONE
    // and valid gives " urEdf2TxtRo".
    if ((pEnabled) && (!pReadonly)) {
      if ((pInvalid) || (pInputState == InputState.ERROR)) classes.append(" urEdf2TxtInv");
      if (pInputState == InputState.WARNING) classes.append(" urEdf2TxtWarn");
    }

    if (!pEnabled) classes.append(" urEdf2TxtDsbl");
    if (pEnabled) {
      if (pReadonly) {
        if ((pInvalid) || (pInputState == InputState.ERROR)) classes.append(" urEdf2TxtRoInv");
        if (pInputState == InputState.WARNING) classes.append(" urEdf2TxtRoWarn");
        if ((pInputState == InputState.NONE) && (!pInvalid))
          classes.append(" urEdf2TxtRo");
      }
    }
    // urEdf2TxtHlp is added in every case, and urBorderBox only when the device string equals
    // "standards".
    classes.append(" urEdf2TxtHlp");
    if (manager.getDevice().equals("standards")) classes.append(" urBorderBox");

    TagRenderer.writeAttribute(out, "class", classes, false);

    String usedClasses = "urCoB2Hv urEdf2TxtInv urEdf2TxtWarn urEdf2TxtRo urEdf2TxtRoInv urEdf2TxtRoWarn urEdf2TxtDsbl urEdf2TxtHlp";
    TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

    // With an icon column the icon is drawn as an unrepeated background 2px in, and an 18px left
    // padding keeps the text clear of it; the disabled icon source is used when the box is
    // disabled.
    if (pHasIconColumn) {
      if (pEnabled) {
        String backgroundImage = new StringBuffer().append("url(").append(pIconSrc).append(")").toString();
        styleBuffer.append("background-image:");
        styleBuffer.append(backgroundImage);
        styleBuffer.append(";");
      } else {
        String backgroundImage = new StringBuffer().append("url(").append(pDisabledIconSrc).append(")").toString();
        styleBuffer.append("background-image:");
        styleBuffer.append(backgroundImage);
        styleBuffer.append(";");
      }
      String backgroundRepeat = "no-repeat";
      styleBuffer.append("background-repeat:");
      styleBuffer.append(backgroundRepeat);
      styleBuffer.append(";");

      String backgroundPosition = "2px";
      styleBuffer.append("background-position:");
      styleBuffer.append(backgroundPosition);
      styleBuffer.append(";");

      String paddingLeft = "18px";
      styleBuffer.append("padding-left:");
      styleBuffer.append(paddingLeft);
      styleBuffer.append(";");
    }

    // Focus, blur, keydown and keypress handlers sit on the input, while mouse and selection
    // handlers sit on the wrapper.
    String eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXFOCUS, manager);
    if ((eventHandler != null) && (eventHandler.length() > 0)) {
      manager.write(" onfocus=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }

    eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXBLUR, manager);
    if ((eventHandler != null) && (eventHandler.length() > 0)) {
      manager.write(" onblur=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }

    eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXKEYDOWN, manager);
    if ((eventHandler != null) && (eventHandler.length() > 0)) {
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }

    eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXKEYPRESS, manager);
    if ((eventHandler != null) && (eventHandler.length() > 0)) {
      manager.write(" onkeypress=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }

    // onselectstart takes the DROPDOWNSELECT-specific handler for drop-down boxes and the general
    // select handler for the others.
    if (pBehavior == ComboBoxBehavior.DROPDOWNSELECT) {
      eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTSTARTDDLB, manager);
      if ((eventHandler != null) && (eventHandler.length() > 0)) {
        manager.write(" onselectstart=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    } else {
      eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECT, manager);
      if ((eventHandler != null) && (eventHandler.length() > 0)) {
        manager.write(" onselectstart=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }

    // The style attribute comes last so that it holds every rule gathered above: width, ime-mode,
    // text-align and icon background.
    if (styleBuffer.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleBuffer, false);
    }

    out.write(62);
  }

  /**
   * Writes the button as a read-only text input with id pId plus "-btn" (for example "cb1-btn")
   * and tabindex -1, so keyboard focus reaches only the text input.
   */
  public void renderComboBoxButtonFragment(IUIElement pControl, IPageContext manager, String pId, boolean pEnabled, boolean pReadonly, boolean pInvalid, InputState pInputState, boolean pUsedInSapTable, boolean pShowHelpButtonAlways)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<input");
    String type = "text";
    TagRenderer.writeAttribute(out, "type", type, false);

    String buttonId = pId + "-btn";
    // With an empty pId the id would be just "-btn", so no id attribute is written.
    if (!"-btn".equals(buttonId)) {
      TagRenderer.writeAttribute(out, "id", buttonId, false);
    }
    int tabIndex = -1;
    TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

    boolean readonly = true;
    TagRenderer.writeAttribute(out, "readonly", readonly, false);

    StringBuffer classes = new StringBuffer();

    // An editable box, or any box with pShowHelpButtonAlways, gets urCoB2Btn, suffixed Dsbl when
    // disabled. Otherwise a disabled box gets urEdf2BtnDsbl and an enabled read-only box gets
    // urEdf2BtnRo, extended by Inv for invalid or ERROR and by Warn for WARNING, for example
    // urEdf2BtnRoInv.
    if ((pShowHelpButtonAlways) || ((pEnabled) && (!pReadonly))) {
      classes.append("urCoB2Btn");
      if (!pEnabled) classes.append("Dsbl");
    } else {
      if (!pEnabled) {
        classes.append("urEdf2BtnDsbl");
      } else {
        classes.append("urEdf2BtnRo");
        if ((pInvalid) || (pInputState == InputState.ERROR)) classes.append("Inv");
        if (pInputState == InputState.WARNING) classes.append("Warn");
      }
    }
    // Table placement and the "standards" device each add one extra class after the state class.
    if (pUsedInSapTable) classes.append(" urEdf2BtnTbl");
    if (manager.getDevice().equals("standards")) classes.append(" urBorderBox");

    TagRenderer.writeAttribute(out, "class", classes, false);

    String usedClasses = "urCoB2Btn urCoB2BtnDsbl urEdf2BtnDsbl urEdf2BtnRo urEdf2BtnRoWarn urEdf2BtnRoInv urEdf2BtnTbl";
    TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

    out.write(62);
  }
}
