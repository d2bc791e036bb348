/*
 * Renders a text-edit control as one HTML textarea element with its attributes, client event
 * handlers and escaped text. render wraps the component in a TextEdit, registers the control's
 * standard texts and stylesheet, turns null strings into empty ones and hands every property to
 * renderTextEditFragment. The fragment writes the start tag attribute by attribute and gathers all
 * CSS declarations into one style buffer, written just before the '>' that closes the start tag;
 * then come the escaped text and the end tag. One condition, a nonzero max length on an enabled,
 * editable control, decides both the cc and rc attributes and which handlers go to onchange and
 * onkeyup.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITextEdit;
import com.torberel.htmlb.unifiedrendering.controls.TextEdit;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.TextEditWrapping;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

//----------------------------------------------------------------------------------------------------------------------

/**
 * <b>Description:</b> Renderer of ur TextEdit<br>
 */
public class TextEditRenderer extends defaultJavaScriptRenderer {
  /**
   * Loaded once when the class is initialized and shared by every instance; each render call
   * registers every key in it with the page document.
   */
  private static List textKeys = UrUtil.getUrTextKeys("TEXTEDIT");

  public void render(Component component, IPageContext manager) {
    ITextEdit pControl = new TextEdit(component, manager);
    // Standard texts
    for (int x = 0; x < this.textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String) this.textKeys.get(x));
    }
    // CSS-classes
    manager.registerStylesheet("ur_fc");

    //------------ Render-Fragment ------------

    String tmpText = pControl.getText();
    // Nulls become "" because String.valueOf in the fragment would turn a null text into the four
    // letters "null", and the fragment's "".equals tests skip only empty values, letting a null
    // through to writeAttribute.
    if (tmpText == null) tmpText = "";
    String tmpName = pControl.getName();
    if (tmpName == null) tmpName = "";
    String tmpId = pControl.getId();
    if (tmpId == null) tmpId = "";
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) tmpTooltip = "";
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) tmpWidth = "";
    String tmpHeight = pControl.getHeight();
    if (tmpHeight == null) tmpHeight = "";

    // Wrapping, text direction, visibility, IME mode and input state are passed as they are and
    // may be null; the fragment checks wrapping, IME mode and direction for null before switching
    // on them and compares the others with ==.
    renderTextEditFragment((IUIElement) pControl, manager, pControl.getWrapping(), tmpText, pControl.getCols(), pControl.getRows(), pControl.getEnabled(), pControl.getRequired(), pControl
            .getReadonly(), tmpName, tmpId, tmpTooltip, tmpWidth, tmpHeight, pControl.getInvalid(), pControl.getTextDirection(), pControl.getVisibility(), pControl.getMaxLength(), pControl
            .getIMEMode(), pControl.getInputState(), pControl.getUsedInSapTable());
  }

  public void renderTextEditFragment(IUIElement pControl, IPageContext manager, TextEditWrapping pWrapping,
          String pText, int pCols, int pRows, boolean pEnabled, boolean pRequired, boolean pReadonly, String pName,
          String pId, String pTooltip, String pWidth, String pHeight, boolean pInvalid,
          ForcedTextDirection pTextDirection, Visibility pVisibility,
          int pMaxLength,
          IMEMode pIMEMode,
          InputState pInputState,
          boolean pUsedInSapTable
  ) {
    // The cast assumes the page context's writer is a PrintWriter; any other writer type throws
    // ClassCastException here.
    PrintWriter out = (PrintWriter) manager.getWriter();

    //------------- Start tag <Textarea ... > ---------------------------
    out.write("<textarea");

    //----------------------- STYLE  --------------------------------------
    StringBuffer style = new StringBuffer();

    // Style declarations are only collected here and written once at the end, because visibility,
    // IME mode, overflow, height and width are each decided in a different section.
    if (pVisibility == Visibility.BLANK) {
      String visibilityValue = "hidden";
      style.append("visibility:");
      style.append(visibilityValue);
      style.append(";");
    }

    //-------------------- TITLE = TOOLTIP property value -----------------
    String titleText = pTooltip;
    if (!"".equals(titleText)) {
      TagRenderer.writeAttribute(out, "title", titleText, true);
    }

    //-------------------- TT = Alternative tooltip in 508 accessibility mode ---------------
    if (manager.getIs508()) {
      // In 508 mode a non-empty tooltip is written twice, once as title and once as tt.
      String tooltip = pTooltip;
      if (!"".equals(tooltip)) {
        TagRenderer.writeAttribute(out, "tt", tooltip, true);
      }
    }

    //-------------------- IMEMode -------------------
    IMEMode imeMode = pIMEMode;
    if (imeMode != null) {
      // Ordinals 1 to 3 each add one ime-mode declaration; any other ordinal, such as 0, adds
      // nothing.
      switch (imeMode.ordinalValue()) {
      case 1: // active
        String imeValue = "active";
        style.append("ime-mode:");
        style.append(imeValue);
        style.append(";");
        break;
      case 2: // inactive
        imeValue = "inactive";
        style.append("ime-mode:");
        style.append(imeValue);
        style.append(";");
        break;
      case 3: // disabled
        imeValue = "disabled";
        style.append("ime-mode:");
        style.append(imeValue);
        style.append(";");
        break;
      }
    }

    //-------------------- Dir -------------------
    ForcedTextDirection forcedDirection = pTextDirection;
    if (forcedDirection != null) {
      // A forced direction is written only when it differs from the page direction: forcing ltr on
      // an RTL page writes dir="ltr", forcing ltr on an LTR page writes nothing, and other
      // ordinals write nothing.
      switch (forcedDirection.ordinalValue()) {
      case 0: // forced left-to-right
        if (manager.getIsRTL()) {
          String dirValue = "ltr";
          TagRenderer.writeAttribute(out, "dir", dirValue, false);
        }
        break;
      case 1: // forced right-to-left
        if (!manager.getIsRTL()) {
          String dirValue = "rtl";
          TagRenderer.writeAttribute(out, "dir", dirValue, false);
        }
        break;
      }
    }

    //-------------------- CLASS -----------------------------------------------------
    StringBuffer classNames = new StringBuffer();
    // These two classes are always present; the state classes below are appended after them, each
    // with a leading space.
    classNames.append("urScrl urTedWhl");

    // State classes depend on enabled and read-only: e.g. an enabled, editable control with input
    // state ERROR gives "urScrl urTedWhl urEdf2TxtInv", while a disabled control gets only
    // urEdf2TxtDsbl whatever its invalid flag or input state.
    if (pEnabled && !pReadonly) {
      if (pInvalid || pInputState == InputState.ERROR) {
        classNames.append(" urEdf2TxtInv");
      }
      if (pInputState == InputState.WARNING) {
        classNames.append(" urEdf2TxtWarn");
      }
    }

    if (!pEnabled) {
      classNames.append(" urEdf2TxtDsbl");
    }

    if (pEnabled && pReadonly) {
      if (pInvalid || pInputState == InputState.ERROR) {
        classNames.append(" urEdf2TxtRoInv");
      }
      if (pInputState == InputState.WARNING) {
        classNames.append(" urEdf2TxtRoWarn");
      }
      // The plain read-only class needs input state NONE and no invalid flag, so a read-only
      // control with a null input state gets none of the read-only classes.
      if (pInputState == InputState.NONE && !pInvalid) {
        classNames.append(" urEdf2TxtRo");
      }
    }
    // urBorderBox is added only when the device string is exactly "standards".
    if (manager.getDevice().equals("standards")) {
      classNames.append(" urBorderBox");
    }

    TagRenderer.writeAttribute(out, "class", classNames, false);
    // Lists every state class the logic above may add; urScrl, urTedWhl and urBorderBox are not in
    // the list.
    String usedClasses = "urEdf2TxtInv urEdf2TxtWarn urEdf2TxtRo urEdf2TxtRoInv urEdf2TxtRoWarn urEdf2TxtDsbl";
    TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

    //-------------------- If the control is not enabled then attribute ti (tabindex) will be added -----------------
    if (!pEnabled) {
      boolean readOnlyValue = true;
      TagRenderer.writeAttribute(out, "readonly", readOnlyValue, false);

      if (!manager.getIs508()) {
        int tabIndexValue = -1;
        TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
        int tiValue = -1;
        TagRenderer.writeAttribute(out, "ti", tiValue, false);
      }
    } else if (pReadonly) {
      boolean readOnlyValue = true;
      TagRenderer.writeAttribute(out, "readonly", readOnlyValue, false);
    }

    //-------------------- ROWS  -----------------------------------------------------
    int rowsValue = pRows;
    // Rows and cols are written as given, with no check for 0 or negative values.
    TagRenderer.writeAttribute(out, "rows", rowsValue, false);

    //-------------------- COLS ------------------------------------------------------
    int colsValue = pCols;
    TagRenderer.writeAttribute(out, "cols", colsValue, false);

    //-------------------- STYLE property ----------------------------------------------------------------
    if (pWrapping != TextEditWrapping.OFF && manager.getDevice().equals("ie6") && !manager.getDevice().equals("standards") && pRows == 1) {

      String overflowX = "hidden";
      style.append("overflow-x:");
      style.append(overflowX);
      style.append(";");

      String overflowY = "scroll";
      style.append("overflow-y:");
      style.append(overflowY);
      style.append(";");
    } else {
      String overflow = "auto";
      style.append("overflow:");
      style.append(overflow);
      style.append(";");
    }

    //-------------------- WRAP ------------------------------------------------------
    StringBuffer wrapBuffer = new StringBuffer();
    TextEditWrapping wrapping = pWrapping;
    if (wrapping != null) {
      // Ordinal 0 gives off, 1 hard and any other soft; a null wrapping leaves the buffer empty,
      // and it is still passed to writeAttribute.
      switch (wrapping.ordinalValue()) {
      case 0: // off
        wrapBuffer.append("off");
        break;
      case 1: // hard
        wrapBuffer.append("hard");
        break;
      default:
        wrapBuffer.append("soft");
        break;
      }
    }
    TagRenderer.writeAttribute(out, "wrap", wrapBuffer, false);

    //-------------------- NAME ---------------------------------------------------------------
    String name = pName;
    if (!"".equals(name)) {
      TagRenderer.writeAttribute(out, "name", name, false);
    }

    //-------------------- ID ---------------------------------------------------------------
    String id = pId;
    if (!"".equals(id)) {
      TagRenderer.writeAttribute(out, "id", id, false);
    }

    //-------------------- CT ------------------------------------------------
    String ct = "TE";
    TagRenderer.writeAttribute(out, "ct", ct, false);

    //-------------------- MAXLENGTH: cc -> client control length ------------------------------------------------
    if (pMaxLength != 0 && !pReadonly && pEnabled) {
      int maxLengthValue = pMaxLength;
      TagRenderer.writeAttribute(out, "cc", maxLengthValue, false);

      String rcValue = "1";
      TagRenderer.writeAttribute(out, "rc", rcValue, true);
    }

    //-------------------- STATUS: d - disabled, i - invalid, w - warning, r - read-only, m - mandatory --------------
    StringBuffer stateFlags = new StringBuffer();
    // Flags are appended in the fixed order d, i, w, r, m; e.g. a disabled, required control gives
    // st="dm", and a control in none of these states still gets st with an empty value.
    if (!pEnabled) {
      stateFlags.append("d");
    }
    if (pInvalid || pInputState == InputState.ERROR) {
      stateFlags.append("i");
    }
    if (pInputState == InputState.WARNING) {
      stateFlags.append("w");
    }
    if (pReadonly) {
      stateFlags.append("r");
    }
    if (pRequired) {
      stateFlags.append("m");
    }

    TagRenderer.writeAttribute(out, "st", stateFlags, true);

    //-------------------- HEIGHT property value ----------------------------------------------------------------
    String height = pHeight;
    // Height and width are appended as given with no unit added, so the value must already be a
    // CSS length such as 100px.
    if (!"".equals(height)) {
      style.append("height:");
      style.append(height);
      style.append(";");
    }

    //-------------------- WIDTH  property value  ----------------------------------------------------------------
    String width = pWidth;
    if (!"".equals(width)) {
      style.append("width:");
      style.append(width);
      style.append(";");
    }

    //-------------------- Client-Events --------------------------------------------

    //onSelectStart function if exists
    String selectStartHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITSELECTSTART, manager);
    // Each handler string comes from the control for one client event and is written without
    // escaping inside double quotes, after a leading space, only when it is non-null and
    // non-empty.
    if (selectStartHandler != null && selectStartHandler.length() > 0) {
      manager.write(" onselectstart=\"");
      manager.write(selectStartHandler);
      manager.write("\" ");
    }

    //onChange or notifyChange function if exists
    if (pMaxLength != 0 && pEnabled && !pReadonly) {
      //with a max length, onchange gets the length check and the change handler goes to notifyChange

      String changeHandler = pControl.getJSEventFunction(ClientEvent.TECHANGE, manager);
      if (changeHandler != null && changeHandler.length() > 0) {
        manager.write(" onchange=\"");
        manager.write(changeHandler);
        manager.write("\" ");
      }

      String notifyChangeHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITONCHANGE, manager);
      if (notifyChangeHandler != null && notifyChangeHandler.length() > 0) {
        manager.write(" notifyChange=\"");
        manager.write(notifyChangeHandler);
        manager.write("\" ");
      }
    } else {
      // Without an active length check the TEXTEDITONCHANGE handler goes straight to onchange and
      // no notifyChange attribute is written.
      String changeHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITONCHANGE, manager);
      if (changeHandler != null && changeHandler.length() > 0) {
        manager.write(" onchange=\"");
        manager.write(changeHandler);
        manager.write("\" ");
      }
    }

    //onFocus function if exists
    String focusHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITFOCUS, manager);
    if (focusHandler != null && focusHandler.length() > 0) {
      manager.write(" onfocus=\"");
      manager.write(focusHandler);
      manager.write("\" ");
    }

    //onDoubleClick function if exists
    String dblClickHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITDBLCLICK, manager);
    if (dblClickHandler != null && dblClickHandler.length() > 0) {
      manager.write(" ondblclick=\"");
      manager.write(dblClickHandler);
      manager.write("\" ");
    }

    //onBlur function if exists
    String blurHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITBLUR, manager);
    if (blurHandler != null && blurHandler.length() > 0) {
      manager.write(" onblur=\"");
      manager.write(blurHandler);
      manager.write("\" ");
    }

    //onKeyDown function if exists
    String keyDownHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITKEYDOWN, manager);
    if (keyDownHandler != null && keyDownHandler.length() > 0) {
      manager.write(" onkeydown=\"");
      manager.write(keyDownHandler);
      manager.write("\" ");
    }

    // Mirrors the onchange split: with an active length check, onkeyup gets the TEKEYUP handler,
    // notifyKeyUp the TEXTEDITKEYUP handler, and onpaste and ondrop handlers are added; otherwise
    // only onkeyup is written, with the TEXTEDITKEYUP handler.
    if (pMaxLength != 0 && pEnabled && !pReadonly) {

      // onKeyUp function if exists
      String keyUpHandler = pControl.getJSEventFunction(ClientEvent.TEKEYUP, manager);
      if (keyUpHandler != null && keyUpHandler.length() > 0) {
        manager.write(" onkeyup=\"");
        manager.write(keyUpHandler);
        manager.write("\" ");
      }

      String notifyKeyUpHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITKEYUP, manager);
      if (notifyKeyUpHandler != null && notifyKeyUpHandler.length() > 0) {
        manager.write(" notifyKeyUp=\"");
        manager.write(notifyKeyUpHandler);
        manager.write("\" ");
      }

      String pasteHandler = pControl.getJSEventFunction(ClientEvent.TEONPASTE, manager);
      if (pasteHandler != null && pasteHandler.length() > 0) {
        manager.write(" onpaste=\"");
        manager.write(pasteHandler);
        manager.write("\" ");
      }

      String dropHandler = pControl.getJSEventFunction(ClientEvent.TEONPASTE, manager);
      if (dropHandler != null && dropHandler.length() > 0) {
        manager.write(" ondrop=\"");
        manager.write(dropHandler);
        manager.write("\" ");
      }

    } else {

      // onKeyUp function if exists
      String keyUpHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITKEYUP, manager);
      if (keyUpHandler != null && keyUpHandler.length() > 0) {
        manager.write(" onkeyup=\"");
        manager.write(keyUpHandler);
        manager.write("\" ");
      }
    }

    //---------------- STYLE ------------------------------------
    if (style.length() > 0) {
      TagRenderer.writeAttribute(out, "style", style, false);
    }

    //---------------- Text-Element ----------------------------------------
    out.write('>');
    // pText is never null here when called from render, so String.valueOf returns it unchanged and
    // encodeText escapes it as element content.
    out.write(encodeText(String.valueOf(pText)));
    //------------------ End Tag --------------------------

    out.write("</textarea>");
  }

  /**
   * Replaces the five HTML-significant characters with entities, e.g. a<b becomes a&lt;b; empty
   * input gives "". A null argument would throw, so callers pass String.valueOf(...).
   */
  private static String encodeText(String text) {
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
      case '&': sb.append("&amp;"); break;
      case '<': sb.append("&lt;"); break;
      case '>': sb.append("&gt;"); break;
      case '"': sb.append("&quot;"); break;
      case '\'': sb.append("&#39;"); break;
      default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
//----------------------------------------------------------------------------------------------------------------------
