/*
 * Renders an input-field control as HTML markup written straight to the page writer. render reads
 * the control's properties through an InputField wrapper and turns null strings into empty ones.
 * It registers the standard texts and the ur_fc stylesheet, then passes everything to
 * renderInputFieldFragment. That method picks one of three layouts: a bare hidden input, a one-row
 * table (full width or inside a table), or a nowrap span. In the visible layouts it calls
 * renderInputFieldFieldFragment for the text input and, when a help button is shown and the field
 * is not a password, renderInputFieldButtonFragment for the button, each writing its tags in
 * sequence on the same writer.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IInputField;
import com.torberel.htmlb.unifiedrendering.controls.InputField;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldFieldHelp;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldSize;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldType;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/**
 * Stateless apart from the shared static text-key list, so one instance can serve any number of
 * render calls; all output goes to the writer supplied by the IPageContext.
 */
public class InputFieldRenderer extends defaultJavaScriptRenderer {

  /**
   * The static field is initialised when the class loads, before any constructor body runs, so
   * textKeys is already a non-null list here when it is passed along with the F4FIELD key group.
   */
  public InputFieldRenderer() {
    UrUtil.getUrTextKeys("F4FIELD", textKeys);
  }

  /**
   * Shared by every instance and every render call; render walks it and registers each entry as a
   * standard text on the document.
   */
  private static List textKeys = UrUtil.getUrTextKeys("FIELD");

  /**
   * Entry point: adapts the generic Component into an IInputField view, normalises its string
   * properties and delegates all markup to renderInputFieldFragment.
   */
  public void render(Component component, IPageContext manager) {
    IInputField pControl = new InputField(component, manager);

    // Runs on every render, so each input field on a page registers the same keys again; the
    // document is given every key in the list, in list order.
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }
    manager.registerStylesheet("ur_fc");

    // The fragment methods call equals on these strings and compare them with "" to decide whether
    // to write an attribute, so each nullable string is mapped to "" here; passing null for pName
    // or pWidth straight to renderInputFieldFragment would throw a NullPointerException.
    String tmpId = pControl.getId();
    if (tmpId == null) {
      tmpId = "";
    }

    String tmpName = pControl.getName();
    if (tmpName == null) {
      tmpName = "";
    }

    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) {
      tmpTooltip = "";
    }

    String tmpValue = pControl.getValue();
    if (tmpValue == null) {
      tmpValue = "";
    }

    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) {
      tmpWidth = "";
    }

    String tmpLabelText = pControl.getLabelText();
    if (tmpLabelText == null) {
      tmpLabelText = "";
    }

    // Argument order must match the long parameter list exactly; several neighbours are booleans
    // of the same type, so a swapped pair still compiles but renders the wrong state.
    renderInputFieldFragment((IUIElement)pControl,
            manager,
                             tmpId,
            tmpName,
            tmpTooltip,
            tmpValue,
            pControl.getLength(),
                             pControl.getMaxLength(),
            pControl.getInvalid(),
            pControl.getRequired(),
                             pControl.getEnabled(),
            pControl.getReadonly(),
            pControl.getShowHelpButton(),
                             pControl.getPasswordField(),
            pControl.getSize(),
            pControl.getType(),
                             pControl.getFieldHelp(),
            pControl.getHidden(),
            tmpWidth,
                             pControl.getAlign(),
            pControl.getShowInputLength(),
            pControl.getTextDirection(),
                             pControl.getVisibility(),
            tmpLabelText,
            pControl.getHideFieldHelp(),
                             pControl.getContainerWidthSet(),
            pControl.getUsedInSapTable(),
            pControl.getIMEMode(),
                             pControl.getAutoComplete(),
            pControl.getInputState(),
            pControl.getShowHelpButtonAlways());
  }

  /**
   * Chooses the outer layout and writes the wrapper tags around the field and its help button.
   * Precondition: pName and pWidth must be non-null (render guarantees this). Hidden wins over
   * every other flag, then a width of exactly "100%" or use inside a table selects the table
   * layout, otherwise a span is used. pVisibility BLANK only adds visibility:hidden, so the
   * element still takes up space.
   */
  public void renderInputFieldFragment(IUIElement pControl,
                                       IPageContext manager,
                                       String pId,
                                       String pName,
                                       String pTooltip,
                                       String pValue,
                                       int pLength,
                                       int pMaxLength,
                                       boolean pInvalid,
                                       boolean pRequired,
                                       boolean pEnabled,
                                       boolean pReadonly,
                                       boolean pShowHelpButton,
                                       boolean pPasswordField,
                                       InputFieldSize pSize,
                                       InputFieldType pType,
                                       InputFieldFieldHelp pFieldHelp,
                                       boolean pHidden,
                                       String pWidth,
                                       HorizontalAlign pAlign,
                                       boolean pShowInputLength,
                                       ForcedTextDirection pTextDirection,
                                       Visibility pVisibility,
                                       String pLabelText,
                                       boolean pHideFieldHelp,
                                       boolean pContainerWidthSet,
                                       boolean pUsedInSapTable,
                                       IMEMode pIMEMode,
                                       boolean pAutoComplete,
                                       InputState pInputState,
                                       boolean pShowHelpButtonAlways) {
    // The cast assumes the page context hands out a PrintWriter; other writer types fail here with
    // a ClassCastException.
    PrintWriter out = (PrintWriter)manager.getWriter();
    // A hidden field produces a single input tag with no help button, no CSS classes and no event
    // handlers.
    if(pHidden) {
      out.write("<input");
      TagRenderer.writeAttribute(out, "type", "hidden", false);
      StringBuffer _style_collector = new StringBuffer();
      if(pVisibility == Visibility.BLANK) {
        String visibility = "hidden";
        _style_collector.append("visibility:");
        _style_collector.append(visibility);
        _style_collector.append(";");
      }
      // The id attribute is skipped when the id is empty rather than written as id="".
      String id = pId;
      if(!"".equals(id)) {
        TagRenderer.writeAttribute(out, "id", id, false);
      }
      String ct = "I";
      TagRenderer.writeAttribute(out, "ct", ct, false);
      // Falls back to the id so the field still has a name, e.g. name "" with id "f1" gives
      // name="f1".
      StringBuffer name = new StringBuffer();
      if(!pName.equals("")) {
        name.append(pName);
      } else {
        name.append(pId);
      }
      TagRenderer.writeAttribute(out, "name", name, false);
      // Unlike the visible field, which always writes value, the hidden input omits value when it
      // is empty; the value is passed with the last flag true, the same flag used for free text
      // such as tooltips and labels.
      String value = pValue;
      if(!"".equals(value)) {
        TagRenderer.writeAttribute(out, "value", value, true);
      }
      if(_style_collector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", _style_collector, false);
      }
      out.write('>');
    }
    else if(pWidth.equals("100%") || pUsedInSapTable) {
      // Inside a table, a field in error (invalid or ERROR) or WARNING state gets an extra div
      // around the table that carries the error or warning cell styling; all other cases go to the
      // plain table below.
      if(pUsedInSapTable && (pInvalid || pInputState == InputState.ERROR || pInputState == InputState.WARNING)){
        out.write("<div");
        StringBuffer _style_collector = new StringBuffer();
        // The wrapper id is the field id plus "-r", e.g. "f1" gives "f1-r"; if the field id is
        // empty the result is just "-r" and no id is written.
        String id = new StringBuffer().append(pId).append("-r").toString();
        if("-r".equals(id)) {
          id = null;
        }
        if(id != null) {
          TagRenderer.writeAttribute(out, "id", id, false);
        }
        StringBuffer cssClass = new StringBuffer();
        // Error takes precedence: invalid or ERROR gives urST3TDInInv, otherwise this branch can
        // only have been entered for WARNING, which gives urST3TDInWarn.
        if(pInvalid || pInputState == InputState.ERROR) {
          cssClass.append("urST3TDInInv");
        } else {
          cssClass.append("urST3TDInWarn");
        }
        TagRenderer.writeAttribute(out, "class", cssClass, false);
        // Disabled or read-only cells are made transparent with !important so the warning or error
        // background does not show behind an inactive field.
        if(!pEnabled || pReadonly) {
          String bgColor = "transparent !important";
          _style_collector.append("background-color:");
          _style_collector.append(bgColor);
          _style_collector.append(";");
        }
        if(_style_collector.length() > 0) {
          TagRenderer.writeAttribute(out, "style", _style_collector, false);
        }
        out.write('>');

        // In this branch the "-r" id sits on the div, so the table itself gets no id.
        out.write("<table");
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);
        _style_collector = new StringBuffer();
        if(pVisibility == Visibility.BLANK) {
          String visibility = "hidden";
          _style_collector.append("visibility:");
          _style_collector.append(visibility);
          _style_collector.append(";");
        }
        String width = "100%";
        _style_collector.append("width:");
        _style_collector.append(width);
        _style_collector.append(";");
        // This branch is only reached with pUsedInSapTable true, so the read-only and disabled
        // modifiers are never added and the class is just urEdf2WhlTbl.
        StringBuffer classes = new StringBuffer();
        classes.append("urEdf2WhlTbl");
        if(!pUsedInSapTable) {
          if(pEnabled && pReadonly) {
            classes.append(" urEdf2WhlRo");
          }
          if(!pEnabled) {
            classes.append(" urEdf2WhlDsbl");
          }
        }
        TagRenderer.writeAttribute(out, "class", classes, false);
        // usedclasses lists every modifier the table may carry, independent of the current state.
        String usedClasses = "urEdf2WhlRo urEdf2WhlDsbl";
        TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
        // Fixed table layout makes the column widths follow the container width instead of the
        // cell contents.
        if(pContainerWidthSet) {
          String tableLayout = "fixed";
          _style_collector.append("table-layout:");
          _style_collector.append(tableLayout);
          _style_collector.append(";");
        }
        if(_style_collector.length() > 0) {
          TagRenderer.writeAttribute(out, "style", _style_collector, false);
        }
        out.write('>');

        out.write("<tr");
        out.write('>');

        out.write("<td");
        out.write('>');

        // The field is written into the first cell; its own width, classes and attributes are
        // handled by the field fragment.
        renderInputFieldFieldFragment(pControl,
                                      manager,
                                      pId,
                                      pName,
                                      pTooltip,
                                      pValue,
                                      pLength,
                                      pMaxLength,
                                      pInvalid,
                                      pRequired,
                                      pEnabled,
                                      pReadonly,
                                      pShowHelpButton,
                                      pPasswordField,
                                      pSize,
                                      pType,
                                      pFieldHelp,
                                      pHidden,
                                      pWidth,
                                      pAlign,
                                      pShowInputLength,
                                      pTextDirection,
                                      pLabelText,
                                      pHideFieldHelp,
                                      pContainerWidthSet,
                                      pIMEMode,
                                      pUsedInSapTable,
                                      pAutoComplete,
                                      pInputState, 
                                      pShowHelpButtonAlways);

        // With pHideFieldHelp the button goes inside the field's cell (the button fragment then
        // positions it absolutely), so no separate button cell is created.
        if(pShowHelpButton && !pPasswordField && pHideFieldHelp) {
          renderInputFieldButtonFragment(pControl,
                                         manager,
                                         pId,
                                         pTooltip,
                                         pInvalid,
                                         pEnabled,
                                         pReadonly,
                                         pInputState,
                                         pFieldHelp,
                                         pHideFieldHelp,
                                         pShowHelpButtonAlways,
                                         pUsedInSapTable);
        }


        out.write("</td>");


        // Otherwise the visible button gets its own cell with class urEdf2BtnCnt; the two
        // conditions differ only in pHideFieldHelp, so at most one of these two button calls runs.
        if(pShowHelpButton && !pPasswordField && !pHideFieldHelp) {
          out.write("<td");
          TagRenderer.writeAttribute(out, "class", "urEdf2BtnCnt", false);
          out.write('>');

          renderInputFieldButtonFragment(pControl,
                                         manager,
                                         pId,
                                         pTooltip,
                                         pInvalid,
                                         pEnabled,
                                         pReadonly,
                                         pInputState,
                                         pFieldHelp,
                                         pHideFieldHelp,
                                         pShowHelpButtonAlways,
                                         pUsedInSapTable);


          out.write("</td>");
        }

        // Closing tags must follow the opening order row, table, div; this branch never renders
        // the input-length mask cell.
        out.write("</tr>");
        out.write("</table>");
        out.write("</div>");
      }
      else {
        // Plain table layout for full-width fields and for table fields that are neither in error
        // nor in warning; here the table carries the "-r" id itself.
        out.write("<table");
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);
        StringBuffer _style_collector = new StringBuffer();
        if(pVisibility == Visibility.BLANK) {
          String visibility = "hidden";
          _style_collector.append("visibility:");
          _style_collector.append(visibility);
          _style_collector.append(";");
        }
        String id = new StringBuffer().append(pId).append("-r").toString();
        if("-r".equals(id)) {
          id = null;
        }
        if(id != null) {
          TagRenderer.writeAttribute(out, "id", id, false);
        }
        String width = "100%";
        _style_collector.append("width:");
        _style_collector.append(width);
        _style_collector.append(";");
        StringBuffer classes = new StringBuffer();
        classes.append("urEdf2WhlTbl");
        // Outside a table, enabled read-only fields get urEdf2WhlRo and disabled fields get
        // urEdf2WhlDsbl, e.g. a disabled field outside a table gives "urEdf2WhlTbl urEdf2WhlDsbl".
        if(!pUsedInSapTable) {
          if(pEnabled && pReadonly) {
            classes.append(" urEdf2WhlRo");
          }
          if(!pUsedInSapTable && !pEnabled) {
            classes.append(" urEdf2WhlDsbl");
          }
        }
        TagRenderer.writeAttribute(out, "class", classes, false);
        String usedClasses = "urEdf2WhlRo urEdf2WhlDsbl";
        TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
        if(pContainerWidthSet) {
          String tableLayout = "fixed";
          _style_collector.append("table-layout:");
          _style_collector.append(tableLayout);
          _style_collector.append(";");
        }
        if(_style_collector.length() > 0) {
          TagRenderer.writeAttribute(out, "style", _style_collector, false);
        }
        out.write('>');

        out.write("<tr");
        out.write('>');

        out.write("<td");
        out.write('>');

        renderInputFieldFieldFragment(pControl,
                                      manager,
                                      pId,
                                      pName,
                                      pTooltip,
                                      pValue,
                                      pLength,
                                      pMaxLength,
                                      pInvalid,
                                      pRequired,
                                      pEnabled,
                                      pReadonly,
                                      pShowHelpButton,
                                      pPasswordField,
                                      pSize,
                                      pType,
                                      pFieldHelp,
                                      pHidden,
                                      pWidth,
                                      pAlign,
                                      pShowInputLength,
                                      pTextDirection,
                                      pLabelText,
                                      pHideFieldHelp,
                                      pContainerWidthSet,
                                      pIMEMode,
                                      pUsedInSapTable,
                                      pAutoComplete,
                                      pInputState, 
                                      pShowHelpButtonAlways);

        if(pShowHelpButton && !pPasswordField && pHideFieldHelp) {
          renderInputFieldButtonFragment(pControl,
                                         manager,
                                         pId,
                                         pTooltip,
                                         pInvalid,
                                         pEnabled,
                                         pReadonly,
                                         pInputState,
                                         pFieldHelp,
                                         pHideFieldHelp,
                                         pShowHelpButtonAlways,
                                         pUsedInSapTable);
        }


        out.write("</td>");


        // The input-length mask cell exists only outside tables; it is written with class
        // urEdfMaskOn and an initial width of 0px.
        if(pShowInputLength && !pUsedInSapTable) {
          out.write("<td");
          _style_collector = new StringBuffer();
          String cssClass = "urEdfMaskOn";
          TagRenderer.writeAttribute(out, "class", cssClass, false);
          String maskCellWidth = "0px";
          _style_collector.append("width:");
          _style_collector.append(maskCellWidth);
          _style_collector.append(";");
          if(_style_collector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", _style_collector, false);
          }
          out.write('>');
          out.write("</td>");
        }


        // The help button cell comes after the mask cell, so with both enabled the row order is
        // field, mask, button.
        if(pShowHelpButton && !pPasswordField && !pHideFieldHelp) {
          out.write("<td");
          TagRenderer.writeAttribute(out, "class", "urEdf2BtnCnt", false);
          out.write('>');

          renderInputFieldButtonFragment(pControl,
                                         manager,
                                         pId,
                                         pTooltip,
                                         pInvalid,
                                         pEnabled,
                                         pReadonly,
                                         pInputState,
                                         pFieldHelp,
                                         pHideFieldHelp,
                                         pShowHelpButtonAlways,
                                         pUsedInSapTable);


          out.write("</td>");
        }

        out.write("</tr>");
        out.write("</table>");

      }
    }
    else {
      // Default inline layout: field, optional mask image and optional button sit side by side in
      // one span.
      out.write("<span");
      StringBuffer _style_collector = new StringBuffer();
      if(pVisibility == Visibility.BLANK) {
        String visibility = "hidden";
        _style_collector.append("visibility:");
        _style_collector.append(visibility);
        _style_collector.append(";");
      }
      // nowrap keeps the button and mask image on the same line as the field.
      String whiteSpace = "nowrap";
      _style_collector.append("white-space:");
      _style_collector.append(whiteSpace);
      _style_collector.append(";");
      // Same "-r" suffix rule as the table layouts: "f1" gives id "f1-r", an empty id writes no
      // id.
      String spanId = new StringBuffer().append(pId).append("-r").toString();
      if("-r".equals(spanId)) {
        spanId = null;
      }
      if(spanId != null) {
        TagRenderer.writeAttribute(out, "id", spanId, false);
      }
      if(_style_collector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", _style_collector, false);
      }
      out.write('>');

      renderInputFieldFieldFragment(pControl,
                                    manager,
                                    pId,
                                    pName,
                                    pTooltip,
                                    pValue,
                                    pLength,
                                    pMaxLength,
                                    pInvalid,
                                    pRequired,
                                    pEnabled,
                                    pReadonly,
                                    pShowHelpButton,
                                    pPasswordField,
                                    pSize,
                                    pType,
                                    pFieldHelp,
                                    pHidden,
                                    pWidth,
                                    pAlign,
                                    pShowInputLength,
                                    pTextDirection,
                                    pLabelText,
                                    pHideFieldHelp,
                                    pContainerWidthSet,
                                    pIMEMode,
                                    pUsedInSapTable,
                                    pAutoComplete,
                                    pInputState,
                                    pShowHelpButtonAlways);

      // The inline counterpart of the table's mask cell: a spacer image with class urEdfMaskOn and
      // 0px width.
      if(pShowInputLength) {
        out.write("<img");
        _style_collector = new StringBuffer();
        // In 508 mode the image gets an empty alt text.
        if(manager.getIs508()) {
          String altText = "";
          TagRenderer.writeAttribute(out, "alt", altText, true);
        }
        // The spacer image source comes from the page context.
        String src = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", src, true);
        String cssClass = "urEdfMaskOn";
        TagRenderer.writeAttribute(out, "class", cssClass, false);
        String align = "absmiddle";
        TagRenderer.writeAttribute(out, "align", align, false);
        String width = "0px";
        _style_collector.append("width:");
        _style_collector.append(width);
        _style_collector.append(";");
        if(_style_collector.length() > 0) {
          TagRenderer.writeAttribute(out, "style", _style_collector, false);
        }
        out.write('>');

      }

      // In the span layout the button directly follows the field whatever pHideFieldHelp is;
      // pHideFieldHelp only changes how the button fragment positions and styles it.
      if(pShowHelpButton && !pPasswordField) {
        renderInputFieldButtonFragment(pControl,
                                       manager,
                                       pId,
                                       pTooltip,
                                       pInvalid,
                                       pEnabled,
                                       pReadonly,
                                       pInputState,
                                       pFieldHelp,
                                       pHideFieldHelp,
                                       pShowHelpButtonAlways,
                                       pUsedInSapTable);
      }

      // Closes the span after all children, so this must stay the last write of the branch.
      out.write("</span>");
    }

  }

  /**
   * Writes the single input tag for the editable field. Attributes are written in a fixed order
   * and the style attribute last, because CSS declarations (alignment, width, ime-mode) collect in
   * _style_collector until the end. Event handlers are written through manager.write between the
   * attributes on out, which gives a valid tag only if both reach the same output in this order.
   */
  public void renderInputFieldFieldFragment(IUIElement pControl,
                                            IPageContext manager,
                                            String pId,
                                            String pName,
                                            String pTooltip,
                                            String pValue,
                                            int pLength,
                                            int pMaxLength,
                                            boolean pInvalid,
                                            boolean pRequired,
                                            boolean pEnabled,
                                            boolean pReadonly,
                                            boolean pShowHelpButton,
                                            boolean pPasswordField,
                                            InputFieldSize pSize,
                                            InputFieldType pType,
                                            InputFieldFieldHelp pFieldHelp,
                                            boolean pHidden,
                                            String pWidth,
                                            HorizontalAlign pAlign,
                                            boolean pShowInputLength,
                                            ForcedTextDirection pTextDirection,
                                            String pLabelText,
                                            boolean pHideFieldHelp,
                                            boolean pContainerWidthSet,
                                            IMEMode pIMEMode,
                                            boolean pUsedInSapTable,
                                            boolean pAutoComplete,
                                            InputState pInputState, 
                                            boolean pShowHelpButtonAlways) 
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<input");
    StringBuffer _style_collector = new StringBuffer();
    // Password fields also get defval carrying the current value when it is non-empty; both
    // branches of the value check write the same thing.
    if(pPasswordField) {
      String type = "password";
      TagRenderer.writeAttribute(out, "type", type, false);
      if(pValue.equals("")) {
        String defVal = pValue;
        if(!"".equals(defVal)) {
          TagRenderer.writeAttribute(out, "defval", defVal, true);
        }
      }
      else {
        String defVal = pValue;
        if(!"".equals(defVal)) {
          TagRenderer.writeAttribute(out, "defval", defVal, true);
        }
      }
    }
    else {
      String type = "text";
      TagRenderer.writeAttribute(out, "type", type, false);
    }
    // Writes dir only when it changes the page direction: ordinal 0 gives dir="ltr" only on an RTL
    // page, ordinal 1 gives dir="rtl" only on a non-RTL page, and null or any other ordinal writes
    // nothing.
    ForcedTextDirection _tmpForcedTextDirection = pTextDirection;
    if(_tmpForcedTextDirection != null) {
      switch(_tmpForcedTextDirection.ordinalValue()) {
        case 0: {
          if(manager.getIsRTL()) {
            String dir = "ltr";
            TagRenderer.writeAttribute(out, "dir", dir, false);
          }
          break;
        }
        case 1: {
          if(!manager.getIsRTL()) {
            String dir = "rtl";
            TagRenderer.writeAttribute(out, "dir", dir, false);
          }
          break;
        }
      }
    }
    // Maps the alignment ordinal to a text-align declaration, taking the page direction and the
    // forced direction into account; ordinal 1, unlisted ordinals and null add no text-align.
    HorizontalAlign _tmpHorizontalAlign = pAlign;
    if(_tmpHorizontalAlign != null) {
      switch(_tmpHorizontalAlign.ordinalValue()) {
        // Ordinal 0 writes text-align:left only on an RTL page or when RTL is forced; on a plain
        // left-to-right page nothing is written.
        case 0: {
          if(manager.getIsRTL()) {
            String textAlign = "left";
            _style_collector.append("text-align:");
            _style_collector.append(textAlign);
            _style_collector.append(";");
          } else if(pTextDirection == ForcedTextDirection.RTL) {
            String textAlign = "left";
            _style_collector.append("text-align:");
            _style_collector.append(textAlign);
            _style_collector.append(";");
          }
          break;
        }
        // Ordinal 2 is centred regardless of direction.
        case 2: {
          String textAlign = "center";
          _style_collector.append("text-align:");
          _style_collector.append(textAlign);
          _style_collector.append(";");
          break;
        }
        // Ordinal 3 writes right on a non-RTL page; on an RTL page it writes right only when LTR
        // is forced.
        case 3: {
          if(manager.getIsRTL()) {
            if(pTextDirection == ForcedTextDirection.LTR) {
              String textAlign = "right";
              _style_collector.append("text-align:");
              _style_collector.append(textAlign);
              _style_collector.append(";");
            }
          } else {
            String textAlign = "right";
            _style_collector.append("text-align:");
            _style_collector.append(textAlign);
            _style_collector.append(";");
          }
          break;
        }
        // Ordinal 5 follows exactly the same rules as ordinal 3.
        case 5: {
          if(manager.getIsRTL()) {
            if(pTextDirection == ForcedTextDirection.LTR) {
              String textAlign = "right";
              _style_collector.append("text-align:");
              _style_collector.append(textAlign);
              _style_collector.append(";");
            }
          } else {
            String textAlign = "right";
            _style_collector.append("text-align:");
            _style_collector.append(textAlign);
            _style_collector.append(";");
          }
          break;
        }
        // Ordinal 4 depends on the forced-direction ordinal: 1 gives left, 0 gives right, any
        // other gives left on an RTL page and right otherwise; with no forced direction (null)
        // nothing is written. Example: non-RTL page, direction ordinal 2, yields text-align:right.
        case 4: {
          ForcedTextDirection _tmpForcedTextDirection1 = pTextDirection;
          if(_tmpForcedTextDirection1 != null) {
            switch(_tmpForcedTextDirection1.ordinalValue()) {
              case 1: {
                String textAlign = "left";
                _style_collector.append("text-align:");
                _style_collector.append(textAlign);
                _style_collector.append(";");
                break;
              }
              case 0: {
                String textAlign = "right";
                _style_collector.append("text-align:");
                _style_collector.append(textAlign);
                _style_collector.append(";");
                break;
              }
              default: {
                if(manager.getIsRTL()) {
                  String textAlign = "left";
                  _style_collector.append("text-align:");
                  _style_collector.append(textAlign);
                  _style_collector.append(";");
                } else {
                  String textAlign = "right";
                  _style_collector.append("text-align:");
                  _style_collector.append(textAlign);
                  _style_collector.append(";");
                }
              }
            }
          }
          break;
        }
        // Ordinal 6 is the mirror of ordinal 4: 1 gives right, 0 gives left, any other gives right
        // on an RTL page and left otherwise, and null writes nothing.
        case 6: {
          ForcedTextDirection _tmpForcedTextDirection1 = pTextDirection;
          if(_tmpForcedTextDirection1 != null) {
            switch(_tmpForcedTextDirection1.ordinalValue()) {
              case 1: {
                String textAlign = "right";
                _style_collector.append("text-align:");
                _style_collector.append(textAlign);
                _style_collector.append(";");
                break;
              }
              case 0: {
                String textAlign = "left";
                _style_collector.append("text-align:");
                _style_collector.append(textAlign);
                _style_collector.append(";");
                break;
              }
              default: {
                if(manager.getIsRTL()) {
                  String textAlign = "right";
                  _style_collector.append("text-align:");
                  _style_collector.append(textAlign);
                  _style_collector.append(";");
                } else {
                  String textAlign = "left";
                  _style_collector.append("text-align:");
                  _style_collector.append(textAlign);
                  _style_collector.append(";");
                }
              }
            }
          }
          break;
        }
      }
    }
    // The width is left out only when both the container width is set and the field is in a table,
    // e.g. width "100%" inside a fixed-width table cell is skipped, while outside a table it is
    // always written if non-empty.
    if(!pContainerWidthSet
       || !pUsedInSapTable) {
      String width = pWidth;
      if(!"".equals(width)) {
        _style_collector.append("width:");
        _style_collector.append(width);
        _style_collector.append(";");
      }
    }
    // The "standards" device gets urBorderBox first, with a trailing space so the next class stays
    // separate.
    StringBuffer cssClass = new StringBuffer();
    if(manager.getDevice().equals("standards")) {
      cssClass.append("urBorderBox ");
    }
    cssClass.append("urEdf2TxtEnbl");
    // Invalid or warning styling for editable fields; invalid plus WARNING produces both
    // urEdf2TxtInv and urEdf2TxtWarn.
    if(pEnabled && !pReadonly) {
      if(pInvalid || pInputState == InputState.ERROR) {
        cssClass.append(" urEdf2TxtInv");
      }
      if(pInputState == InputState.WARNING) {
        cssClass.append(" urEdf2TxtWarn");
      }
    }
    if(!pEnabled) {
      cssClass.append(" urEdf2TxtDsbl");
    }
    // Read-only fields use the Ro variants instead; plain urEdf2TxtRo is added only with state
    // NONE and no invalid flag, e.g. enabled, read-only, NONE gives "urEdf2TxtEnbl urEdf2TxtRo".
    if(pEnabled && pReadonly) {
      if (pInvalid || pInputState == InputState.ERROR){
        cssClass.append(" urEdf2TxtRoInv");
      } 
      if(pInputState == InputState.WARNING) {
        cssClass.append(" urEdf2TxtRoWarn");
      }
      if (pInputState == InputState.NONE && !pInvalid) {
        cssClass.append(" urEdf2TxtRo");
      }
    }
    // urEdf2TxtHlp is added for a visible help button next to the field, except for CALCULATOR
    // help.
    if(pShowHelpButton &&
       !pHideFieldHelp &&
       pFieldHelp != InputFieldFieldHelp.CALCULATOR) {
      cssClass.append(" urEdf2TxtHlp");
    }
    TagRenderer.writeAttribute(out, "class", cssClass, false);
    // usedclasses always lists every modifier class the field may carry, independent of which ones
    // apply now.
    String usedClasses = "urEdf2TxtInv urEdf2TxtWarn urEdf2TxtRo urEdf2TxtRoInv urEdf2TxtRoWarn urEdf2TxtDsbl urEdf2TxtHlp";
    TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
    // Browser autocomplete is switched on only for named fields that are not DATE or TIME;
    // everything else, including an unnamed field, gets autocomplete="off".
    if(pAutoComplete &&
       !pName.equals("") && 
       pType != InputFieldType.DATE &&
       pType != InputFieldType.TIME) {
      String autoComplete = "on";
      TagRenderer.writeAttribute(out, "autocomplete", autoComplete, false);
    } else {
      String autoComplete = "off";
      TagRenderer.writeAttribute(out, "autocomplete", autoComplete, false);
    }
    // The size attribute is left out at 20 and written for any other value, e.g. 30 writes
    // size=30.
    int size = pLength;
    if(size != 20) {
      TagRenderer.writeAttribute(out, "size", size, false);
    }
    // maxlength 0 means no limit and writes no attribute.
    int maxLength = pMaxLength;
    if(maxLength != 0) {
      TagRenderer.writeAttribute(out, "maxlength", maxLength, false);
    }
    // showlength is written, as "true", only when input length is shown outside a table.
    if(!pUsedInSapTable) {
      boolean showLength = pShowInputLength;
      if(showLength) {
        TagRenderer.writeAttribute(out, "showlength", String.valueOf(showLength), false);
      }
    }
    String id = pId;
    if(!"".equals(id)) {
      TagRenderer.writeAttribute(out, "id", id, false);
    }
    String ct = "I";
    TagRenderer.writeAttribute(out, "ct", ct, false);
    // Same name fallback as the hidden input: an empty name uses the id.
    StringBuffer name = new StringBuffer();
    if(!pName.equals("")) {
      name.append(pName);
    } else {
      name.append(pId);
    }
    TagRenderer.writeAttribute(out, "name", name, false);
    // st packs the state flags into letters in a fixed order i, w, m, d, r; e.g. invalid, required
    // and read-only gives "imr", and no flags set gives an empty st attribute.
    StringBuffer state = new StringBuffer();
    if(pInvalid || pInputState == InputState.ERROR) {
      state.append("i");
    }
    if(pInputState == InputState.WARNING) {
      state.append("w");
    }
    if(pRequired) {
      state.append("m");
    }
    if(!pEnabled) {
      state.append("d");
    }
    if(pReadonly) {
      state.append("r");
    }
    TagRenderer.writeAttribute(out, "st", state, true);
    // tp is "PW" for password fields, otherwise the string form of the field type.
    if(pPasswordField) {
      String tp = "PW";
      TagRenderer.writeAttribute(out, "tp", tp, true);
    } else {
      InputFieldType tp = pType;
      TagRenderer.writeAttribute(out, "tp", String.valueOf(tp), true);
    }
    // ime-mode is set only for non-password DATE, STRING and TIME fields: ordinal 1 active, 2
    // inactive, 3 disabled, anything else adds nothing.
    if(!pPasswordField &&
       (pType == InputFieldType.DATE || pType == InputFieldType.STRING || pType == InputFieldType.TIME)) {
      IMEMode _tmpIMEMode = pIMEMode;
      if(_tmpIMEMode != null) {
        switch(_tmpIMEMode.ordinalValue()) {
          case 1: {
            String imeMode = "active";
            _style_collector.append("ime-mode:");
            _style_collector.append(imeMode);
            _style_collector.append(";");
            break;
          }
          case 3: {
            String imeMode = "disabled";
            _style_collector.append("ime-mode:");
            _style_collector.append(imeMode);
            _style_collector.append(";");
            break;
          }
          case 2: {
            String imeMode = "inactive";
            _style_collector.append("ime-mode:");
            _style_collector.append(imeMode);
            _style_collector.append(";");
            break;
          }
        }
      }
    }
    // In 508 mode the label and tooltip go into lbl and tt, and f4 is added for a shown help
    // button with F4LOOKUP help.
    if(manager.getIs508()) {
      String label = pLabelText;
      if(!"".equals(label)) {
        TagRenderer.writeAttribute(out, "lbl", label, true);
      }
      String tooltip = pTooltip;
      if(!"".equals(tooltip)) {
        TagRenderer.writeAttribute(out, "tt", tooltip, true);
      }
      if(pShowHelpButton && pFieldHelp == InputFieldFieldHelp.F4LOOKUP) {
        boolean f4 = true;
        TagRenderer.writeAttribute(out, "f4", f4, false);
      }
    }
    // f4always is written on every field, as "true" or "false".
    boolean f4Always = pShowHelpButtonAlways;
    TagRenderer.writeAttribute(out, "f4always", String.valueOf(f4Always), true);
    // Disabled or read-only fields are marked readonly. In 508 mode they stay reachable (tabindex
    // 0, ti 0); otherwise tabindex is -1 and ti is 0 for read-only but -1 for disabled, e.g.
    // disabled and not read-only without 508 gives tabindex -1, ti -1.
    if(!pEnabled || pReadonly) {
      boolean readOnly = true;
      TagRenderer.writeAttribute(out, "readonly", readOnly, false);
      if(manager.getIs508()) {
        int tabIndexValue = 0;
        TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
        int tiValue = 0;
        TagRenderer.writeAttribute(out, "ti", tiValue, false);
      } else {
        int tabIndexValue = -1;
        TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
        if(pReadonly) {
          int tiValue = 0;
          TagRenderer.writeAttribute(out, "ti", tiValue, false);
        } else {
          int tiValue = -1;
          TagRenderer.writeAttribute(out, "ti", tiValue, false);
        }
      }
    } else {
      // Editable fields get tabindex "0" and ti 0.
      String tabIndex = "0";
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      int tiValue = 0;
      TagRenderer.writeAttribute(out, "ti", tiValue, false);
    }
    // The tooltip also goes into the standard title attribute when it is non-empty.
    String title = pTooltip;
    if(!"".equals(title)) {
      TagRenderer.writeAttribute(out, "title", title, true);
    }
    // value is always written, even when empty.
    String value = pValue;
    TagRenderer.writeAttribute(out, "value", value, true);
    // Each client event is asked for its handler script, and an attribute is written only for a
    // non-null, non-empty result, so events without a handler add no attribute.
    String eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDCHANGE,manager);
    if (eventHandler != null 
        && eventHandler.length() > 0)
    {
      manager.write(" onchange=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }
    String blurHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDBLUR,manager);
    if (blurHandler != null 
        && blurHandler.length() > 0)
    {
      manager.write(" onblur=\"");
      manager.write(blurHandler);
      manager.write("\" ");
    }
    String keyDownHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYDOWN,manager);
    if (keyDownHandler != null 
        && keyDownHandler.length() > 0)
    {
      manager.write(" onkeydown=\"");
      manager.write(keyDownHandler);
      manager.write("\" ");
    }
    String keyPressHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYPRESS,manager);
    if (keyPressHandler != null 
        && keyPressHandler.length() > 0)
    {
      manager.write(" onkeypress=\"");
      manager.write(keyPressHandler);
      manager.write("\" ");
    }
    String keyUpHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYUP,manager);
    if (keyUpHandler != null 
        && keyUpHandler.length() > 0)
    {
      manager.write(" onkeyup=\"");
      manager.write(keyUpHandler);
      manager.write("\" ");
    }
    String focusHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFOCUS,manager);
    if (focusHandler != null 
        && focusHandler.length() > 0)
    {
      manager.write(" onfocus=\"");
      manager.write(focusHandler);
      manager.write("\" ");
    }
    String selectStartHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDSELECTSTART,manager);
    if (selectStartHandler != null 
        && selectStartHandler.length() > 0)
    {
      manager.write(" onselectstart=\"");
      manager.write(selectStartHandler);
      manager.write("\" ");
    }
    String mouseUpHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDMOUSEUP,manager);
    if (mouseUpHandler != null 
        && mouseUpHandler.length() > 0)
    {
      manager.write(" onmouseup=\"");
      manager.write(mouseUpHandler);
      manager.write("\" ");
    }
    String dblClickHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDDBLCLICK,manager);
    if (dblClickHandler != null 
        && dblClickHandler.length() > 0)
    {
      manager.write(" ondblclick=\"");
      manager.write(dblClickHandler);
      manager.write("\" ");
    }
    // Written last so it includes the ime-mode declarations added after the other attributes.
    if(_style_collector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }
    out.write('>');

  }

  /**
   * Writes the help button as a read-only text input next to the field, or nothing for CALCULATOR
   * help. Its class reflects the help kind and state, and it gets an onclick handler only while
   * the field can be used.
   */
  public void renderInputFieldButtonFragment(IUIElement pControl,
                                             IPageContext manager,
                                             String pId,
                                             String pTooltip,
                                             boolean pInvalid,
                                             boolean pEnabled,
                                             boolean pReadonly,
                                             InputState pInputState,
                                             InputFieldFieldHelp pFieldHelp,
                                             boolean pHideFieldHelp,
                                             boolean pShowHelpButtonAlways,
                                             boolean pUsedInSapTable) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    if(pFieldHelp != InputFieldFieldHelp.CALCULATOR) {
      out.write("<input");
      StringBuffer _style_collector = new StringBuffer();
      String type = "text";
      TagRenderer.writeAttribute(out, "type", type, false);
      // The button id is the field id plus "-btn", e.g. "f1" gives "f1-btn"; an empty field id
      // writes no id.
      String id = new StringBuffer().append(pId).append("-btn").toString();
      if("-btn".equals(id)) {
        id = null;
      }
      if(id != null) {
        TagRenderer.writeAttribute(out, "id", id, false);
      }
      // tabindex -1 and readonly keep the button out of the tab order and stop typing into it.
      int tabIndex = -1;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      boolean readOnly = true;
      TagRenderer.writeAttribute(out, "readonly", readOnly, false);
      // With pHideFieldHelp the button is moved far above the visible area via absolute
      // positioning at top -900.
      if(pHideFieldHelp) {
        String position = "absolute";
        _style_collector.append("position:");
        _style_collector.append(position);
        _style_collector.append(";");
        int top = -900;
        _style_collector.append("top:");
        _style_collector.append(top);
        _style_collector.append(";");
      }
      // An inactive field without show-always gets a state class instead of a help-kind class:
      // disabled gives urEdf2BtnDsbl, read-only gives urEdf2BtnRo with Inv and/or Warn appended,
      // e.g. read-only with ERROR gives "urEdf2BtnRoInv".
      StringBuffer cssClass = new StringBuffer();
      if(!pShowHelpButtonAlways
         &&
         (!pEnabled || pReadonly)
        ) {
        if(!pEnabled) {
          cssClass.append("urEdf2BtnDsbl");
        }
        else {
          cssClass.append("urEdf2BtnRo");
          if(pInvalid || pInputState == InputState.ERROR) {
            cssClass.append("Inv");
          }
          if(pInputState == InputState.WARNING) {
            cssClass.append("Warn");
          }
        }
      } 
      else {
        // Otherwise the class is urEdf2Hlp plus a suffix for help ordinals 1 to 3 (Date, F4, Calc)
        // and Dsbl when disabled, e.g. enabled with ordinal 2 gives "urEdf2HlpF4".
        cssClass.append("urEdf2Hlp");
        InputFieldFieldHelp _tmpInputFieldFieldHelp = pFieldHelp;
        if(_tmpInputFieldFieldHelp != null) {
          switch(_tmpInputFieldFieldHelp.ordinalValue()) {
            case 1: {
              cssClass.append("Date");
              break;
            }
            case 2: {
              cssClass.append("F4");
              break;
            }
            case 3: {
              cssClass.append("Calc");
              break;
            }
          }
        }
        if(!pEnabled) {
          cssClass.append("Dsbl");
        }
      }
      // The table and box-model modifiers are appended as separate classes after whichever base
      // class was chosen.
      if(pUsedInSapTable) {
        cssClass.append(" urEdf2BtnTbl");
      }
      if(manager.getDevice().equals("standards")) {
        cssClass.append(" urBorderBox");
      }
      TagRenderer.writeAttribute(out, "class", cssClass, false);
      // usedclasses is built from the help kind and flags rather than from the current state
      // alone.
      StringBuffer usedClasses = new StringBuffer();
      usedClasses.append("urEdf2Hlp");
      InputFieldFieldHelp _tmpInputFieldFieldHelp = pFieldHelp;
      if(_tmpInputFieldFieldHelp != null) {
        switch(_tmpInputFieldFieldHelp.ordinalValue()) {
          case 1: {
            usedClasses.append("Date");
            break;
          }
          case 2: {
            usedClasses.append("F4");
            break;
          }
          case 3: {
            usedClasses.append("Calc");
            break;
          }
        }
      }
      if(pEnabled) {
        usedClasses.append("Dsbl");
      }
      // Date help (ordinal 1) adds the full set of calendar classes.
      InputFieldFieldHelp _tmpInputFieldFieldHelp1 = pFieldHelp;
      if(_tmpInputFieldFieldHelp1 != null) {
        switch(_tmpInputFieldFieldHelp1.ordinalValue()) {
          case 1: {
            usedClasses.append(" urToday urMnuRowOn urCalArrPrevYear urCalArrPrev urCalArrNextYear urCalArrNext urCalHdr urCalArrNextYearDsbl urCalArrPrevYearDsbl urCalArrNextDsbl urCalArrPrevDsbl urCalName urCalRow urCalIna urCalPicWhl");
            break;
          }
        }
      }
      // Fields with hidden help also list urEdf2BtnBrd.
      if(pHideFieldHelp) {
        usedClasses.append(" urEdf2BtnBrd");
      }
      usedClasses.append(" urEdf2BtnDsbl urEdf2BtnRo");
      if(pUsedInSapTable) {
        usedClasses.append(" urEdf2BtnTbl");
      }
      TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
      // onclick is written for enabled editable fields, and for enabled read-only fields only when
      // the button is always shown; disabled fields never get a click handler.
      if((pEnabled && !pReadonly)
         || (pEnabled && pReadonly && pShowHelpButtonAlways)) {
        String eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFIELDHELPCLICK,manager);
        if (eventHandler != null 
            && eventHandler.length() > 0)
        {
          manager.write(" onclick=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }
      }
      // As in the field fragment, style comes last so it contains the positioning added above; the
      // tag is then closed without a closing element, since input has none.
      if(_style_collector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", _style_collector, false);
      }
      out.write('>');
    }

  }
}
