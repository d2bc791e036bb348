/*
 * Renders a combo box control as HTML. render reads every property through a ComboBox wrapper
 * around the component, turns null strings into empty ones and hands them all to
 * renderComboBoxFragment. That method picks one of three wrappers: an inline span, a div around a
 * table for table cells in error or warning, or a plain table. Each wrapper calls
 * renderComboBoxTextFragment for the editable input and then renderComboBoxButtonFragment for the
 * drop-down button input. Each fragment writes through the page context's writer in document order
 * and collects CSS declarations into one style attribute written just before its tag ends.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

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
 * Stateless renderer apart from the static textKeys list, so one instance can render any number of
 * combo boxes in turn.
 */
public class ComboBoxRenderer extends AtomHtmlbRenderer
{
  /**
   * Standard text keys registered with the page document on every render call; the list is static,
   * so every instance shares it.
   */
  private static List textKeys = new ArrayList();

  /**
   * Entry point for one component: registers texts and the stylesheet, then normalises the
   * wrapper's string properties and passes them on with the non-string properties unchanged.
   */
  public void render(Component pComponent, IPageContext pManager)
  {
    IComboBox pControl = new ComboBox(pComponent, pManager);
    // Registers each key in list order before any markup is written; with an empty list the loop
    // does nothing.
    for (int x = 0; x < textKeys.size(); ++x)
    {
      String key = (String)textKeys.get(x);
      pManager.getDocument().registerStandardText(key);
    }
    // The stylesheet is registered on each render, before any markup for this control is written.
    pManager.registerStylesheet("ur_fc");

    // Each null string becomes "" because the fragment methods test with "".equals and call
    // pWidth.equals directly; a null width would otherwise throw in renderComboBoxFragment.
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
    // The argument order must match the long parameter list of renderComboBoxFragment exactly,
    // since several neighbouring parameters share a type (for example the many String and boolean
    // ones).
    renderComboBoxFragment((IUIElement)pControl, pManager, tmpId, tmpName, tmpWidth, pControl.getEnabled(), pControl.getReadonly(), pControl.getInvalid(), pControl.getRequired(), pControl.getBehavior(), pControl.getAllowVirtualTyping(), tmpItemListBoxId, tmpKey, pControl.getHasIconColumn(), tmpIconSrc, tmpDisabledIconSrc, tmpValue, pControl.getItemCount(), pControl.getTextDirection(), pControl.getVisibility(), tmpTooltip, pControl.getContainerWidthSet(), pControl.getUsedInSapTable(), tmpLabelText, tmpLabelFor, pControl.getIMEMode(), pControl.getInputState(), pControl.getMaxLength(), pControl.getAlign(), pControl.getType(), pControl.getShowHelpButtonAlways());
  }

  /**
   * Chooses the outer markup from width, table use and error state, then nests the text and button
   * fragments inside it. pWidth must be non-null because equals is called on it. Example: width
   * "200px" outside a table takes the span branch; width "100%" or any use in a table without an
   * error takes the final table branch.
   */
  public void renderComboBoxFragment(IUIElement pControl, IPageContext pManager, String pId, String pName, String pWidth, boolean pEnabled, boolean pReadonly, boolean pInvalid, boolean pRequired, ComboBoxBehavior pBehavior, boolean pAllowVirtualTyping, String pItemListBoxId, String pKey, boolean pHasIconColumn, String pIconSrc, String pDisabledIconSrc, String pValue, int pItemCount, ForcedTextDirection pTextDirection, Visibility pVisibility, String pTooltip, boolean pContainerWidthSet, boolean pUsedInSapTable, String pLabelText, String pLabelFor, IMEMode pIMEMode, InputState pInputState, int pMaxLength, HorizontalAlign pAlign, InputFieldType pType, boolean pShowHelpButtonAlways)
  {
    // All three branches write to this writer, while event attributes go through pManager.write;
    // the markup is only well formed if both end up in the same output in call order.
    PrintWriter out = (PrintWriter)pManager.getWriter();

    // Span branch: the input and button sit inline in a span, with no table layout around them.
    if ((!pWidth.equals("100%")) && (!pUsedInSapTable))
    {
      out.write("<span");

      StringBuffer styleCollector = new StringBuffer();
      String styleValue;
      // Visibility.BLANK hides the control while keeping its space; other visibility values add no
      // style here.
      if (pVisibility == Visibility.BLANK)
      {
        styleValue = "hidden";

        styleCollector.append("visibility:");
        styleCollector.append(styleValue);
        styleCollector.append(";");
      }

      // The wrapper id is the control id plus "-r"; when the id is empty the result is exactly
      // "-r" and no id attribute is written.
      String idValue = pId + "-r";
      if (!"-r".equals(idValue)) {
        TagRenderer.writeAttribute(out, "id", idValue, false);
      }
      // Each of the five mouse and list events adds its attribute only when getJSEventFunction
      // returns a non-empty script, so an element with no handlers gets none of these attributes.
      String methodValue = pControl.getJSEventFunction(ClientEvent.COMBOBOXMOUSEDOWN, pManager);
      if ((methodValue != null) && (methodValue.length() > 0)) {
        pManager.write(" onmousedown=\"");
        pManager.write(methodValue);
        pManager.write("\" ");
      }
      methodValue = pControl.getJSEventFunction(ClientEvent.COMBOBOXCLICK, pManager);
      if ((methodValue != null) && (methodValue.length() > 0)) {
        pManager.write(" onclick=\"");
        pManager.write(methodValue);
        pManager.write("\" ");
      }
      methodValue = pControl.getJSEventFunction(ClientEvent.COMBOBOXDBLCLICK, pManager);
      if ((methodValue != null) && (methodValue.length() > 0)) {
        pManager.write(" ondblclick=\"");
        pManager.write(methodValue);
        pManager.write("\" ");
      }
      methodValue = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTIONCHANGE, pManager);
      if ((methodValue != null) && (methodValue.length() > 0)) {
        pManager.write(" onsc=\"");
        pManager.write(methodValue);
        pManager.write("\" ");
      }
      methodValue = pControl.getJSEventFunction(ClientEvent.COMBOBOXBEFORELISTLOAD, pManager);
      if ((methodValue != null) && (methodValue.length() > 0)) {
        pManager.write(" onbll=\"");
        pManager.write(methodValue);
        pManager.write("\" ");
      }
      // The tooltip repeats as title on the wrapper and again on the input in
      // renderComboBoxTextFragment.
      String titleValue = pTooltip;
      if (!"".equals(titleValue)) {
        TagRenderer.writeAttribute(out, "title", titleValue, true);
      }
      // Readonly and disabled classes are chosen only outside tables. pUsedInSapTable is already
      // false in this branch, so the checks reduce to enabled and readonly. Example: disabled
      // gives "urCoB2Whl urEdf2WhlDsbl".
      StringBuffer classValue = new StringBuffer();
      classValue.append("urCoB2Whl");
      if ((!pUsedInSapTable) && (pEnabled) && (pReadonly)) {
        classValue.append(" urEdf2WhlRo");
      }
      if ((!pUsedInSapTable) && (!pEnabled)) {
        classValue.append(" urEdf2WhlDsbl");
      }
      TagRenderer.writeAttribute(out, "class", classValue, false);

      // The style attribute is written only when visibility added something, so a visible span has
      // no style attribute.
      if (styleCollector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleCollector, false);
      }
      out.write(62);

      // The text input comes before the button inside the span; the client markup depends on this
      // sibling order.
      renderComboBoxTextFragment(pControl, pManager, pId, pName, pWidth, pEnabled, pReadonly, pInvalid, pRequired, pKey, pValue, pBehavior, pAllowVirtualTyping, pItemListBoxId, pItemCount, pHasIconColumn, pTextDirection, pTooltip, pIconSrc, pDisabledIconSrc, pLabelText, pLabelFor, pIMEMode, pInputState, pContainerWidthSet, pUsedInSapTable, pMaxLength, pAlign, pType, pShowHelpButtonAlways);

      renderComboBoxButtonFragment(pControl, pManager, pId, pEnabled, pReadonly, pInvalid, pInputState, pUsedInSapTable, pShowHelpButtonAlways);

      out.write("</span>");

      // Only an empty width gets the deferred create script, written after the closing span so the
      // elements it refers to already exist.
      if (pWidth.equals(""))
      {
        String createFuncValue = pControl.getJSEventFunction(ClientEvent.COMBOBOXCREATE, pManager);
        if ((createFuncValue != null) && (createFuncValue.length() > 0))
        {
          TagRenderer.writeTag(out, "script defer");
          pManager.write(createFuncValue);
          TagRenderer.writeEndTag(out, "script");
        }
      }
    }
    else if ((pUsedInSapTable) && ((pInvalid) || (pInputState == InputState.ERROR) || (pInputState == InputState.WARNING)))
    {
      // Table-cell error or warning branch: a div carries the error or warning class around the
      // same table layout as the final branch.
      out.write("<div");

      StringBuffer styleCollector = new StringBuffer();

      // Here the "-r" id goes on the div, so the inner table written below carries no id.
      String idValue = pId + "-r";
      if (!"-r".equals(idValue)) {
        TagRenderer.writeAttribute(out, "id", idValue, false);
      }
      StringBuffer classValue = new StringBuffer();
      // Error wins over warning: invalid or ERROR gives "urST3TDInInv", and any other state
      // reaching this branch (only WARNING) gives "urST3TDInWarn".
      if ((pInvalid) || (pInputState == InputState.ERROR)) {
        classValue.append("urST3TDInInv");
      }
      else
      {
        classValue.append("urST3TDInWarn");
      }
      TagRenderer.writeAttribute(out, "class", classValue, false);

      String styleValue;
      // Disabled or readonly cells get a transparent background on the div.
      if ((!pEnabled) || (pReadonly)) {
        styleValue = "transparent !important";

        styleCollector.append("background-color:");
        styleCollector.append(styleValue);
        styleCollector.append(";");
      }
      if (styleCollector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleCollector, false);
      }
      out.write(62);

      out.write("<table");

      TagRenderer.writeAttribute(out, "cellpadding", "0", false);

      TagRenderer.writeAttribute(out, "cellspacing", "0", false);

      // A fresh buffer is used so the div's background style does not leak into the table's style
      // attribute.
      styleCollector = new StringBuffer();

      if (pVisibility == Visibility.BLANK)
      {
        styleValue = "hidden";

        styleCollector.append("visibility:");
        styleCollector.append(styleValue);
        styleCollector.append(";");
      }

      // With a container width set, fixed table layout keeps the columns from growing with their
      // content.
      if (pContainerWidthSet)
      {
        styleValue = "fixed";

        styleCollector.append("table-layout:");
        styleCollector.append(styleValue);
        styleCollector.append(";");
      }

      // Handlers go on the table, not the div, in the same order as in the other branches.
      String methodValue = pControl.getJSEventFunction(ClientEvent.COMBOBOXMOUSEDOWN, pManager);
      if ((methodValue != null) && (methodValue.length() > 0)) {
        pManager.write(" onmousedown=\"");
        pManager.write(methodValue);
        pManager.write("\" ");
      }
      methodValue = pControl.getJSEventFunction(ClientEvent.COMBOBOXCLICK, pManager);
      if ((methodValue != null) && (methodValue.length() > 0)) {
        pManager.write(" onclick=\"");
        pManager.write(methodValue);
        pManager.write("\" ");
      }
      methodValue = pControl.getJSEventFunction(ClientEvent.COMBOBOXDBLCLICK, pManager);
      if ((methodValue != null) && (methodValue.length() > 0)) {
        pManager.write(" ondblclick=\"");
        pManager.write(methodValue);
        pManager.write("\" ");
      }
      methodValue = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTIONCHANGE, pManager);
      if ((methodValue != null) && (methodValue.length() > 0)) {
        pManager.write(" onsc=\"");
        pManager.write(methodValue);
        pManager.write("\" ");
      }
      methodValue = pControl.getJSEventFunction(ClientEvent.COMBOBOXBEFORELISTLOAD, pManager);
      if ((methodValue != null) && (methodValue.length() > 0)) {
        pManager.write(" onbll=\"");
        pManager.write(methodValue);
        pManager.write("\" ");
      }
      String titleValue = pTooltip;
      if (!"".equals(titleValue)) {
        TagRenderer.writeAttribute(out, "title", titleValue, true);
      }
      // State classes add up independently. Example: invalid, readonly and disabled together give
      // "urCoB2WhlTbl urCoB2WhlInv urCoB2WhlRo urCoB2WhlDsbl".
      classValue = new StringBuffer();
      classValue.append("urCoB2WhlTbl");
      if ((pInvalid) || (pInputState == InputState.ERROR)) {
        classValue.append(" urCoB2WhlInv");
      }
      if (pInputState == InputState.WARNING) {
        classValue.append(" urCoB2WhlWarn");
      }
      if (pReadonly) {
        classValue.append(" urCoB2WhlRo");
      }
      if (!pEnabled) {
        classValue.append(" urCoB2WhlDsbl");
      }
      TagRenderer.writeAttribute(out, "class", classValue, false);

      String usedClassesValue = "urCoB2WhlInv urCoB2WhlRo urCoB2WhlDsbl";
      TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);

      if (styleCollector.length() > 0)
      {
        TagRenderer.writeAttribute(out, "style", styleCollector, false);
      }

      out.write(62);

      out.write("<tr");

      out.write(62);

      out.write("<td");

      out.write(62);

      // First cell holds the text input; the second cell, with class urCoB2BtnCnt, holds the
      // button.
      renderComboBoxTextFragment(pControl, pManager, pId, pName, pWidth, pEnabled, pReadonly, pInvalid, pRequired, pKey, pValue, pBehavior, pAllowVirtualTyping, pItemListBoxId, pItemCount, pHasIconColumn, pTextDirection, pTooltip, pIconSrc, pDisabledIconSrc, pLabelText, pLabelFor, pIMEMode, pInputState, pContainerWidthSet, pUsedInSapTable, pMaxLength, pAlign, pType, pShowHelpButtonAlways);

      out.write("</td>");

      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCoB2BtnCnt", false);

      out.write(62);

      renderComboBoxButtonFragment(pControl, pManager, pId, pEnabled, pReadonly, pInvalid, pInputState, pUsedInSapTable, pShowHelpButtonAlways);

      out.write("</td>");

      out.write("</tr>");

      out.write("</table>");

      out.write("</div>");
    }
    else
    {
      // Default branch: a width of "100%", or use in a table without an error or warning, gets a
      // one-row, two-cell table with the "-r" id on the table itself.
      out.write("<table");

      TagRenderer.writeAttribute(out, "cellpadding", "0", false);

      TagRenderer.writeAttribute(out, "cellspacing", "0", false);

      // Visibility and fixed layout are collected here but written only after id, handlers, title
      // and classes.
      StringBuffer styleCollector = new StringBuffer();

      String styleValue;
      if (pVisibility == Visibility.BLANK)
      {
        styleValue = "hidden";

        styleCollector.append("visibility:");
        styleCollector.append(styleValue);
        styleCollector.append(";");
      }

      if (pContainerWidthSet)
      {
        styleValue = "fixed";

        styleCollector.append("table-layout:");
        styleCollector.append(styleValue);
        styleCollector.append(";");
      }

      // The id is written after the style has been collected but before it is output; attribute
      // order does not change how the browser reads the markup.
      String idValue = pId + "-r";
      if (!"-r".equals(idValue)) {
        TagRenderer.writeAttribute(out, "id", idValue, false);
      }
      String methodValue = pControl.getJSEventFunction(ClientEvent.COMBOBOXMOUSEDOWN, pManager);
      if ((methodValue != null) && (methodValue.length() > 0)) {
        pManager.write(" onmousedown=\"");
        pManager.write(methodValue);
        pManager.write("\" ");
      }
      methodValue = pControl.getJSEventFunction(ClientEvent.COMBOBOXCLICK, pManager);
      if ((methodValue != null) && (methodValue.length() > 0)) {
        pManager.write(" onclick=\"");
        pManager.write(methodValue);
        pManager.write("\" ");
      }
      methodValue = pControl.getJSEventFunction(ClientEvent.COMBOBOXDBLCLICK, pManager);
      if ((methodValue != null) && (methodValue.length() > 0)) {
        pManager.write(" ondblclick=\"");
        pManager.write(methodValue);
        pManager.write("\" ");
      }
      methodValue = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTIONCHANGE, pManager);
      if ((methodValue != null) && (methodValue.length() > 0)) {
        pManager.write(" onsc=\"");
        pManager.write(methodValue);
        pManager.write("\" ");
      }
      methodValue = pControl.getJSEventFunction(ClientEvent.COMBOBOXBEFORELISTLOAD, pManager);
      if ((methodValue != null) && (methodValue.length() > 0)) {
        pManager.write(" onbll=\"");
        pManager.write(methodValue);
        pManager.write("\" ");
      }
      String titleValue = pTooltip;
      if (!"".equals(titleValue)) {
        TagRenderer.writeAttribute(out, "title", titleValue, true);
      }
      // Same class rules as the table in the error branch, so both table layouts look the same for
      // a given state.
      StringBuffer classValue = new StringBuffer();
      classValue.append("urCoB2WhlTbl");
      if ((pInvalid) || (pInputState == InputState.ERROR)) {
        classValue.append(" urCoB2WhlInv");
      }
      if (pInputState == InputState.WARNING) {
        classValue.append(" urCoB2WhlWarn");
      }
      if (pReadonly) {
        classValue.append(" urCoB2WhlRo");
      }
      if (!pEnabled) {
        classValue.append(" urCoB2WhlDsbl");
      }
      TagRenderer.writeAttribute(out, "class", classValue, false);

      String usedClassesValue = "urCoB2WhlInv urCoB2WhlRo urCoB2WhlDsbl";
      TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);

      if (styleCollector.length() > 0)
      {
        TagRenderer.writeAttribute(out, "style", styleCollector, false);
      }

      out.write(62);

      out.write("<tr");

      out.write(62);

      out.write("<td");

      out.write(62);

      // Text input in the first cell, as in the other two branches.
      renderComboBoxTextFragment(pControl, pManager, pId, pName, pWidth, pEnabled, pReadonly, pInvalid, pRequired, pKey, pValue, pBehavior, pAllowVirtualTyping, pItemListBoxId, pItemCount, pHasIconColumn, pTextDirection, pTooltip, pIconSrc, pDisabledIconSrc, pLabelText, pLabelFor, pIMEMode, pInputState, pContainerWidthSet, pUsedInSapTable, pMaxLength, pAlign, pType, pShowHelpButtonAlways);

      out.write("</td>");

      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCoB2BtnCnt", false);

      out.write(62);

      // Button input in the second cell, which has its own container class.
      renderComboBoxButtonFragment(pControl, pManager, pId, pEnabled, pReadonly, pInvalid, pInputState, pUsedInSapTable, pShowHelpButtonAlways);

      out.write("</td>");

      out.write("</tr>");

      out.write("</table>");
    }
  }

  /**
   * Writes the single input element that holds the value, along with the attributes that describe
   * its state to client scripts. Styles from width, IME mode, alignment and icon collect in
   * styleCollector and are written last. Example: width "200px", IME ordinal 1 and an enabled icon
   * "a.gif" give
   * "width:200px;ime-mode:active;background-image:url(a.gif);background-repeat:no-repeat;background-position:2px;padding-left:18px;".
   */
  public void renderComboBoxTextFragment(IUIElement pControl, IPageContext pManager, String pId, String pName, String pWidth, boolean pEnabled, boolean pReadonly, boolean pInvalid, boolean pRequired, String pKey, String pValue, ComboBoxBehavior pBehavior, boolean pAllowVirtualTyping, String pItemListBoxId, int pItemCount, boolean pHasIconColumn, ForcedTextDirection pTextDirection, String pTooltip, String pIconSrc, String pDisabledIconSrc, String pLabelText, String pLabelFor, IMEMode pIMEMode, InputState pInputState, boolean pContainerWidthSet, boolean pUsedInSapTable, int pMaxLength, HorizontalAlign pAlign, InputFieldType pType, boolean pShowHelpButtonAlways)
  {
    PrintWriter out = (PrintWriter)pManager.getWriter();

    out.write("<input");

    StringBuffer styleCollector = new StringBuffer();

    // Unlike the wrapper, the input uses the bare id, so the wrapper, input and button ids differ
    // only by their suffixes.
    String idValue = pId;
    if (!"".equals(idValue)) {
      TagRenderer.writeAttribute(out, "id", idValue, false);
    }
    String nameValue = pName;
    if (!"".equals(nameValue)) {
      TagRenderer.writeAttribute(out, "name", nameValue, false);
    }
    // The value is always written, even when empty, so the input never falls back to a missing
    // value.
    String valueValue = pValue;
    TagRenderer.writeAttribute(out, "value", valueValue, true);

    String styleValue;
    // The width is skipped only when the container sets the width and the control is in a table;
    // any other case with a non-empty width sets it on the input.
    if ((!pContainerWidthSet) || (!pUsedInSapTable))
    {
      String widthValue = pWidth;
      if (!"".equals(widthValue)) {
        styleValue = widthValue;

        styleCollector.append("width:");
        styleCollector.append(styleValue);
        styleCollector.append(";");
      }

    }

    // maxlength applies only to FREETEXT behaviour, and 0 means no limit, so no attribute is
    // written then.
    if (pBehavior == ComboBoxBehavior.FREETEXT)
    {
      int maxLengthValue = pMaxLength;

      if (maxLengthValue != 0) {
        TagRenderer.writeAttribute(out, "maxlength", maxLengthValue, false);
      }
    }
    // Disabled, readonly or drop-down-select inputs are readonly, and only editable inputs get an
    // IME mode style.
    if ((!pEnabled) || (pReadonly) || (pBehavior == ComboBoxBehavior.DROPDOWNSELECT)) {
      boolean readonlyValue = true;
      TagRenderer.writeAttribute(out, "readonly", readonlyValue, false);
    }
    else {
      IMEMode imeMode = pIMEMode;
      if (imeMode != null) {
        // ordinalValue 1, 2 and 3 map to active, inactive and disabled; any other ordinal, or a
        // null mode, adds no ime-mode style.
        switch (imeMode.ordinalValue())
        {
        case 1:
          {
            String imeModeValue = "active";

            styleCollector.append("ime-mode:");
            styleCollector.append(imeModeValue);
            styleCollector.append(";");
            break;
          }
        case 2:
          {
            String imeModeValue = "inactive";

            styleCollector.append("ime-mode:");
            styleCollector.append(imeModeValue);
            styleCollector.append(";");
            break;
          }
        case 3:
          {
            String imeModeValue = "disabled";

            styleCollector.append("ime-mode:");
            styleCollector.append(imeModeValue);
            styleCollector.append(";");
          }
        }
      }
    }

    // The component type "CB" is written for every combo box input.
    String componentTypeValue = "CB";
    TagRenderer.writeAttribute(out, "ct", componentTypeValue, false);

    // The same key is written under both k and ks.
    String keyValue = pKey;
    TagRenderer.writeAttribute(out, "k", keyValue, true);

    String keyShortcut = pKey;
    TagRenderer.writeAttribute(out, "ks", keyShortcut, true);

    String titleValue = pTooltip;
    if (!"".equals(titleValue)) {
      TagRenderer.writeAttribute(out, "title", titleValue, true);
    }
    // lid is written even when empty, so the attribute is always present.
    String itemListBoxId = pItemListBoxId;
    TagRenderer.writeAttribute(out, "lid", itemListBoxId, false);

    // op is always written as false when the markup is rendered.
    boolean opFlag = false;
    TagRenderer.writeAttribute(out, "op", opFlag, false);

    // One letter per state in a fixed order: d disabled, i invalid or ERROR, w WARNING, m
    // required, r readonly. Example: disabled and required give "dm"; readonly with ERROR gives
    // "ir". No state gives an empty st.
    StringBuffer stateFlags = new StringBuffer();
    if (!pEnabled) {
      stateFlags.append("d");
    }
    if ((pInvalid) || (pInputState == InputState.ERROR)) {
      stateFlags.append("i");
    }
    if (pInputState == InputState.WARNING) {
      stateFlags.append("w");
    }
    if (pRequired) {
      stateFlags.append("m");
    }
    if (pReadonly) {
      stateFlags.append("r");
    }
    TagRenderer.writeAttribute(out, "st", stateFlags, true);

    // vt appears only when virtual typing is allowed; it is absent otherwise, never "false".
    if (pAllowVirtualTyping)
    {
      String virtualTypingValue = "true";

      TagRenderer.writeAttribute(out, "vt", virtualTypingValue, false);
    }

    // tp="DD" marks drop-down-select behaviour; other behaviours write no tp.
    if (pBehavior == ComboBoxBehavior.DROPDOWNSELECT)
    {
      String dropDownType = "DD";
      TagRenderer.writeAttribute(out, "tp", dropDownType, true);
    }

    // Label and tooltip copies are added only in 508 mode, and each only when non-empty.
    if (pManager.getIs508())
    {
      String labelText = pLabelText;
      if (!"".equals(labelText)) {
        TagRenderer.writeAttribute(out, "lbl", labelText, true);
      }
      String tooltipText = pTooltip;
      if (!"".equals(tooltipText)) {
        TagRenderer.writeAttribute(out, "tt", tooltipText, true);
      }
    }
    // Item count and value string are always written, even when zero or empty.
    int itemCountValue = pItemCount;
    TagRenderer.writeAttribute(out, "ic", itemCountValue, true);

    String valueString = pValue;
    TagRenderer.writeAttribute(out, "vs", valueString, true);

    // Since && binds tighter than ||, the input is focusable (tabindex and ti 0) when it is
    // editable or when 508 mode is on; otherwise both are -1.
    if ((pEnabled) && (!pReadonly) || (pManager.getIs508()))
    {
      int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      int tiIndex = 0;
      TagRenderer.writeAttribute(out, "ti", tiIndex, false);
    }
    else
    {
      int tabIndex = -1;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      int tiIndex = -1;
      TagRenderer.writeAttribute(out, "ti", tiIndex, false);
    }

    // Written as the literal "true" or "false".
    boolean f4Always = pShowHelpButtonAlways;
    TagRenderer.writeAttribute(out, "f4always", String.valueOf(f4Always), true);

    ForcedTextDirection _tmpForcedTextDirection = pTextDirection;
    if (_tmpForcedTextDirection != null) {
      // A dir attribute appears only when the forced direction differs from the page: ordinal 0
      // writes ltr on an RTL page, ordinal 1 writes rtl on an LTR page, and other ordinals or null
      // write nothing.
      switch (_tmpForcedTextDirection.ordinalValue())
      {
      case 0:
        if (pManager.getIsRTL()) {
          String dirValue = "ltr";
          TagRenderer.writeAttribute(out, "dir", dirValue, false);
        }
        break;
      case 1:
        if (!pManager.getIsRTL()) {
          String dirValue = "rtl";
          TagRenderer.writeAttribute(out, "dir", dirValue, false);
        }
      }
    }
    // Alignment by ordinal: 0 and 3/5 give left or right only when needed against the reading
    // direction; 2 is centred; 4 and 6 choose by forced direction, then by page direction. Ordinal
    // 1, any other ordinal, or a null align add no text-align.
    HorizontalAlign _tmpHorizontalAlign = pAlign;
    if (_tmpHorizontalAlign != null) {
      switch (_tmpHorizontalAlign.ordinalValue())
      {
      // Ordinal 0 writes left only on an RTL page or with forced RTL, where left would not be the
      // default.
      case 0:
        if ((pManager.getIsRTL()) || (pTextDirection == ForcedTextDirection.RTL)) {
          String alignValue = "left";

          styleCollector.append("text-align:");
          styleCollector.append(alignValue);
          styleCollector.append(";");
        }
        break;
      case 2:
        {
          String alignValue = "center";

          styleCollector.append("text-align:");
          styleCollector.append(alignValue);
          styleCollector.append(";");
          break;
        }
      // Ordinal 3 writes right only on an LTR page or with forced LTR.
      case 3:
        if ((!pManager.getIsRTL()) || (pTextDirection == ForcedTextDirection.LTR)) {
          String alignValue = "right";

          styleCollector.append("text-align:");
          styleCollector.append(alignValue);
          styleCollector.append(";");
        }
        break;
      // Ordinal 4 depends on the forced direction: 0 gives right, 1 gives left, and any other
      // non-null value follows the page (RTL left, LTR right). A null direction adds nothing.
      case 4:
        {
          ForcedTextDirection _tmpForcedTextDirection1 = pTextDirection;
          if (_tmpForcedTextDirection1 != null) {
            switch (_tmpForcedTextDirection1.ordinalValue())
            {
            case 0:
              {
                String alignValue = "right";

                styleCollector.append("text-align:");
                styleCollector.append(alignValue);
                styleCollector.append(";");
                break;
              }
            case 1:
              {
                String alignValue = "left";

                styleCollector.append("text-align:");
                styleCollector.append(alignValue);
                styleCollector.append(";");
                break;
              }
            default:

              if (pManager.getIsRTL()) {
                String alignValue = "left";

                styleCollector.append("text-align:");
                styleCollector.append(alignValue);
                styleCollector.append(";");
              }
              else {
                String alignValue = "right";

                styleCollector.append("text-align:");
                styleCollector.append(alignValue);
                styleCollector.append(";");
              }

            }

          }

          break;
        }
      // Ordinal 5 follows the same rule as ordinal 3.
      case 5:
        if ((!pManager.getIsRTL()) || (pTextDirection == ForcedTextDirection.LTR)) {
          String alignValue = "right";

          styleCollector.append("text-align:");
          styleCollector.append(alignValue);
          styleCollector.append(";");
        }
        break;
      // Ordinal 6 mirrors ordinal 4: forced 0 gives left, 1 gives right, otherwise RTL gives right
      // and LTR gives left. It is the last case, so it needs no break.
      case 6:
        {
          ForcedTextDirection _tmpForcedTextDirection1 = pTextDirection;
          if (_tmpForcedTextDirection1 != null) {
            switch (_tmpForcedTextDirection1.ordinalValue())
            {
            case 0:
              {
                String alignValue = "left";

                styleCollector.append("text-align:");
                styleCollector.append(alignValue);
                styleCollector.append(";");
                break;
              }
            case 1:
              {
                String alignValue = "right";

                styleCollector.append("text-align:");
                styleCollector.append(alignValue);
                styleCollector.append(";");
                break;
              }
            default:

              if (pManager.getIsRTL()) {
                String alignValue = "right";

                styleCollector.append("text-align:");
                styleCollector.append(alignValue);
                styleCollector.append(";");
              }
              else {
                String alignValue = "left";

                styleCollector.append("text-align:");
                styleCollector.append(alignValue);
                styleCollector.append(";");
              }
            }
          }
        }
      }
    }

    // The f attribute carries the labelFor value and is written only in 508 mode when it is
    // non-empty.
    if (pManager.getIs508())
    {
      String labelFor = pLabelFor;
      if (!"".equals(labelFor)) {
        TagRenderer.writeAttribute(out, "f", labelFor, true);
      }
    }

    // The base class depends on behaviour, then state classes follow. Example: enabled, readonly,
    // WARNING, drop-down-select and device "standards" give "urCoB2TxtDdl urEdf2TxtRoWarn
    // urEdf2TxtHlp urBorderBox".
    StringBuffer classValue = new StringBuffer();

    if (pBehavior == ComboBoxBehavior.DROPDOWNSELECT)
      classValue.append("urCoB2TxtDdl");
    else {
      classValue.append("urEdf2TxtEnbl");
    }

    // Editable inputs show invalid or warning with the plain text classes; readonly inputs use the
    // Ro variants below instead.
    if ((pEnabled) && (!pReadonly))
    {
      if ((pInvalid) || (pInputState == InputState.ERROR)) {
        classValue.append(" urEdf2TxtInv");
      }
      if (pInputState == InputState.WARNING) {
        classValue.append(" urEdf2TxtWarn");
      }
    }

    if (!pEnabled) {
      classValue.append(" urEdf2TxtDsbl");
    }

    // Enabled readonly inputs get urEdf2TxtRo only with state NONE and no invalid flag; an error
    // or warning replaces it with the matching Ro variant.
    if ((pEnabled) && (pReadonly))
    {
      if ((pInvalid) || (pInputState == InputState.ERROR)) {
        classValue.append(" urEdf2TxtRoInv");
      }
      if (pInputState == InputState.WARNING) {
        classValue.append(" urEdf2TxtRoWarn");
      }
      if ((pInputState == InputState.NONE) && (!pInvalid)) {
        classValue.append(" urEdf2TxtRo");
      }
    }
    // urEdf2TxtHlp is always added. urBorderBox follows only when the device string is exactly
    // "standards".
    classValue.append(" urEdf2TxtHlp");
    if (pManager.getDevice().equals("standards")) {
      classValue.append(" urBorderBox");
    }
    TagRenderer.writeAttribute(out, "class", classValue, false);

    String usedClassesValue = "urCoB2Hv urEdf2TxtInv urEdf2TxtWarn urEdf2TxtRo urEdf2TxtRoInv urEdf2TxtRoWarn urEdf2TxtDsbl urEdf2TxtHlp";
    TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);

    // With an icon column, the enabled or disabled icon becomes a background image placed 2px in,
    // and an 18px left padding keeps the text clear of it. An empty source still writes "url()".
    if (pHasIconColumn)
    {
      if (pEnabled) {
        styleValue = new StringBuffer().append("url(").append(pIconSrc).append(")").toString();

        styleCollector.append("background-image:");
        styleCollector.append(styleValue);
        styleCollector.append(";");
      }
      else {
        styleValue = new StringBuffer().append("url(").append(pDisabledIconSrc).append(")").toString();

        styleCollector.append("background-image:");
        styleCollector.append(styleValue);
        styleCollector.append(";");
      }
      String backgroundRepeatValue = "no-repeat";
      styleCollector.append("background-repeat:");
      styleCollector.append(backgroundRepeatValue);
      styleCollector.append(";");

      String backgroundPosition = "2px";
      styleCollector.append("background-position:");
      styleCollector.append(backgroundPosition);
      styleCollector.append(";");

      String paddingLeft = "18px";
      styleCollector.append("padding-left:");
      styleCollector.append(paddingLeft);
      styleCollector.append(";");
    }

    // The focus, blur and key handlers are written only when non-empty, in this fixed order.
    String method = pControl.getJSEventFunction(ClientEvent.COMBOBOXFOCUS, pManager);
    if ((method != null) && (method.length() > 0)) {
      pManager.write(" onfocus=\"");
      pManager.write(method);
      pManager.write("\" ");
    }

    method = pControl.getJSEventFunction(ClientEvent.COMBOBOXBLUR, pManager);
    if ((method != null) && (method.length() > 0)) {
      pManager.write(" onblur=\"");
      pManager.write(method);
      pManager.write("\" ");
    }

    method = pControl.getJSEventFunction(ClientEvent.COMBOBOXKEYDOWN, pManager);
    if ((method != null) && (method.length() > 0)) {
      pManager.write(" onkeydown=\"");
      pManager.write(method);
      pManager.write("\" ");
    }

    method = pControl.getJSEventFunction(ClientEvent.COMBOBOXKEYPRESS, pManager);
    if ((method != null) && (method.length() > 0)) {
      pManager.write(" onkeypress=\"");
      pManager.write(method);
      pManager.write("\" ");
    }

    // Both branches write onselectstart but take the script from different events:
    // COMBOBOXSELECTSTARTDDLB for drop-down-select and COMBOBOXSELECT otherwise.
    if (pBehavior == ComboBoxBehavior.DROPDOWNSELECT) {
      method = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTSTARTDDLB, pManager);
      if ((method != null) && (method.length() > 0)) {
        pManager.write(" onselectstart=\"");
        pManager.write(method);
        pManager.write("\" ");
      }

    }
    else
    {
      method = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECT, pManager);
      if ((method != null) && (method.length() > 0)) {
        pManager.write(" onselectstart=\"");
        pManager.write(method);
        pManager.write("\" ");
      }

    }

    // One style attribute gathers everything collected above; nothing is written if no rule
    // applied.
    if (styleCollector.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }

    out.write(62);
  }

  /**
   * Writes the drop-down button as a readonly text input that is never in the tab order, with the
   * "-btn" id suffix. Its class depends on state and on whether the help button is always shown.
   */
  public void renderComboBoxButtonFragment(IUIElement pControl, IPageContext pManager, String pId, boolean pEnabled, boolean pReadonly, boolean pInvalid, InputState pInputState, boolean pUsedInSapTable, boolean pShowHelpButtonAlways)
  {
    PrintWriter out = (PrintWriter)pManager.getWriter();

    out.write("<input");

    String typeValue = "text";
    TagRenderer.writeAttribute(out, "type", typeValue, false);

    // The id is skipped when pId is empty, since the result is then just "-btn".
    String idValue = pId + "-btn";
    if (!"-btn".equals(idValue)) {
      TagRenderer.writeAttribute(out, "id", idValue, false);
    }
    int tabIndex = -1;
    TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

    boolean readonlyValue = true;
    TagRenderer.writeAttribute(out, "readonly", readonlyValue, false);

    // The combo-box button class is used when the help button is always shown or the input is
    // editable; "Dsbl" is appended only when it is forced visible while disabled.
    StringBuffer classValue = new StringBuffer();
    if ((pShowHelpButtonAlways) || ((pEnabled) && (!pReadonly)))
    {
      classValue.append("urCoB2Btn");
      if (!pEnabled) {
        classValue.append("Dsbl");
      }

    }
    else if (!pEnabled) {
      // Without a forced help button, a disabled control gets the plain disabled edit-field button
      // class.
      classValue.append("urEdf2BtnDsbl");
    } else {
      // The remaining case is enabled and readonly. Suffixes mark invalid or ERROR with "Inv" and
      // WARNING with "Warn". Example: readonly with ERROR gives "urEdf2BtnRoInv".
      classValue.append("urEdf2BtnRo");
      if ((pInvalid) || (pInputState == InputState.ERROR)) {
        classValue.append("Inv");
      }
      if (pInputState == InputState.WARNING) {
        classValue.append("Warn");
      }
    }

    // Table use and the "standards" device add extra classes after the state class, separated by
    // spaces.
    if (pUsedInSapTable) {
      classValue.append(" urEdf2BtnTbl");
    }
    if (pManager.getDevice().equals("standards")) {
      classValue.append(" urBorderBox");
    }
    TagRenderer.writeAttribute(out, "class", classValue, false);

    String usedClassesValue = "urCoB2Btn urCoB2BtnDsbl urEdf2BtnDsbl urEdf2BtnRo urEdf2BtnRoWarn urEdf2BtnRoInv urEdf2BtnTbl";
    TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);

    out.write(62);
  }
}
