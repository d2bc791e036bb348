/*
 * Renders one radio button as HTML. render wraps the component in a RadioButton control, registers
 * the standard texts and the ur_fc stylesheet, replaces null strings with empty ones, and calls
 * renderRadioButtonFragment. When the text acts as title, that method emits the control span
 * alone; otherwise it wraps the span in a two-cell table whose second cell renders the label
 * content. A checked button also gets a deferred creation script. renderRadioButtonCtrlFragment
 * builds the span around the input, an image whose class encodes the state, optional focus spans
 * and the text, which renderUrBaseTextDirTagFragment writes with a dir override when needed.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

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

public class RadioButtonRenderer extends defaultJavaScriptRenderer
{
  /**
   * Loaded once per class load and shared; every render registers each key with the page document
   * again.
   */
  private static List textKeys = UrUtil.getUrTextKeys("RADIO");

  public void render(Component component, IPageContext manager)
  {
    IRadioButton pControl = new RadioButton(component, manager);

    int x;
    for (x = 0; x < RadioButtonRenderer.textKeys.size(); ++x) {
      manager.getDocument().registerStandardText((String)RadioButtonRenderer.textKeys.get(x));
    }
    manager.registerStylesheet("ur_fc");

    // The empty-string fallbacks matter later: pText.equals("") in the control fragment needs a
    // non-null text, and the id, name and tooltip attributes are skipped when empty.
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

    renderRadioButtonFragment((IUIElement)pControl, manager, tmpId, tmpName, tmpKey, pControl
      .getChecked(), pControl
      .getEnabled(), pControl
      .getReadonly(), tmpText, pControl
      .getIsTextTitle(), pControl
      .getLabelContent(), tmpTooltip, pControl
      .getInvalid(), pControl
      .getTextDirection(), pControl
      .getVisibility(), pControl
      .getShowHelp(), pControl
      .getInputState(), pControl
      .getUsedInSapTable());
  }

  public void renderRadioButtonFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pKey, boolean pChecked, boolean pEnabled, boolean pReadonly, String pText, boolean pIsTextTitle, IUIElement pLabelContent, String pTooltip, boolean pInvalid, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, InputState pInputState, boolean pUsedInSapTable)
  {
    StringBuffer styleCollector;

    PrintWriter out = (PrintWriter)manager.getWriter();

    // The "-r" id and the keydown, click, double-click and change handlers go either on the
    // wrapping table or, when pIsTextTitle is true, on the control span, so they are written
    // exactly once.
    if (pIsTextTitle) {
      renderRadioButtonCtrlFragment(pControl, manager, pId, pName, pKey, pChecked, pEnabled, pReadonly, pText, pIsTextTitle, pLabelContent, pTooltip, pInvalid, pTextDirection, pVisibility, pShowHelp, pInputState, pUsedInSapTable);
    }
    else
    {
      out.write("<table");
      TagRenderer.writeAttribute(out, "border", "0", false);
      TagRenderer.writeAttribute(out, "cellpadding", "0", false);
      TagRenderer.writeAttribute(out, "cellspacing", "0", false);

      styleCollector = new StringBuffer();

      // With an empty pId the concatenation is just "-r", so comparing against "-r" is how an
      // empty id is detected and the attribute left out.
      String idValue = new StringBuffer().append(pId).append("-r").toString();
      if (!"-r".equals(idValue)) {
        TagRenderer.writeAttribute(out, "id", idValue, false);
      }

      String eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONKEYDOWN, manager);
      if ((eventHandler != null) && (eventHandler.length() > 0)) {
        manager.write(" onkeydown=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }

      eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCLICK, manager);
      if ((eventHandler != null) && (eventHandler.length() > 0)) {
        manager.write(" onclick=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }

      eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONDBLCLICK, manager);
      if ((eventHandler != null) && (eventHandler.length() > 0)) {
        manager.write(" ondblclick=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }

      // och is not a standard HTML event attribute, so the browser does not run this handler on
      // its own.
      eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE, manager);
      if ((eventHandler != null) && (eventHandler.length() > 0)) {
        manager.write(" och=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }

      if (pVisibility == Visibility.BLANK)
      {
        String visibilityValue = "hidden";
        styleCollector.append("visibility:");
        styleCollector.append(visibilityValue);
        styleCollector.append(";");
      }

      if (styleCollector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleCollector, false);
      }
      // 62 is the character '>', closing the table tag after its attributes and style.
      out.write(62);
      out.write("<tr");
      out.write(62);
      out.write("<td");
      out.write(62);

      // Called with pIsTextTitle false, so the control span does not repeat the id and handlers
      // already written on the table.
      renderRadioButtonCtrlFragment(pControl, manager, pId, pName, pKey, pChecked, pEnabled, pReadonly, pText, pIsTextTitle, pLabelContent, pTooltip, pInvalid, pTextDirection, pVisibility, pShowHelp, pInputState, pUsedInSapTable);

      out.write("</td>");
      out.write("<td");
      out.write(62);
      out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urFontStd", false);
      out.write(62);

      // pLabelContent must be non-null on this path, since its HTMLB control is rendered directly
      // into the second cell.
      manager.render(pLabelContent.getHtmlBControl());

      out.write("</span>");
      out.write("</td>");
      out.write("</tr>");
      out.write("</table>");
    }

    // Only a checked button emits the create handler, inside a deferred script block written after
    // the button's markup.
    if (pChecked)
    {
      String createHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCREATE, manager);
      if ((createHandler != null) && (createHandler.length() > 0)) {
        TagRenderer.writeTag(out, "script defer");
        manager.write(createHandler);
        TagRenderer.writeEndTag(out, "script");
      }
    }
  }

  public void renderRadioButtonCtrlFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pKey, boolean pChecked, boolean pEnabled, boolean pReadonly, String pText, boolean pIsTextTitle, IUIElement pLabelContent, String pTooltip, boolean pInvalid, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, InputState pInputState, boolean pUsedInSapTable)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<span");
    StringBuffer styleCollector = new StringBuffer();

    // When getIs508 is true, the outer span itself takes focus with tabindex 0; otherwise focus
    // goes through the FROM_START and FROM_END spans written further down.
    if (manager.getIs508())
    {
      int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
    }
    String accessPoint = "FROM_ROOT";
    TagRenderer.writeAttribute(out, "accessPoint", accessPoint, true);
    StringBuffer classNames = new StringBuffer();
    // Class examples: an enabled, valid button gives "urCWhl urCLbl". A disabled one gives "urCWhl
    // urCLblDsbl" even if invalid, because Dsbl is chosen before Inv is checked. Non-empty text
    // appends " urCl1".
    classNames.append("urCWhl urCLbl");
    if (!pEnabled)
      classNames.append("Dsbl");
    else if ((pInvalid) || (pInputState == InputState.ERROR))
    {
      classNames.append("Inv");
    }

    if (!pText.equals(""))
    {
      classNames.append(" urCl1");
    }

    TagRenderer.writeAttribute(out, "class", classNames, false);

    if (pVisibility == Visibility.BLANK)
    {
      String visibilityValue = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(visibilityValue);
      styleCollector.append(";");
    }

    // With the text as title there is no wrapping table, so the "-r" id and the handlers are
    // written on this span instead.
    if (pIsTextTitle)
    {
      String idValue = new StringBuffer().append(pId).append("-r").toString();
      if (!"-r".equals(idValue)) {
        TagRenderer.writeAttribute(out, "id", idValue, false);
      }

      String eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONKEYDOWN, manager);
      if ((eventHandler != null) && (eventHandler.length() > 0)) {
        manager.write(" onkeydown=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }

      eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCLICK, manager);
      if ((eventHandler != null) && (eventHandler.length() > 0)) {
        manager.write(" onclick=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }

      eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONDBLCLICK, manager);
      if ((eventHandler != null) && (eventHandler.length() > 0)) {
        manager.write(" ondblclick=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }

      eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE, manager);
      if ((eventHandler != null) && (eventHandler.length() > 0)) {
        manager.write(" och=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }

    }

    String tooltipValue = pTooltip;
    if (!"".equals(tooltipValue)) {
      TagRenderer.writeAttribute(out, "title", tooltipValue, true);
    }

    String eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONBLUR, manager);
    if ((eventHandler != null) && (eventHandler.length() > 0)) {
      manager.write(" onblur=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }

    eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONFOCUS, manager);
    if ((eventHandler != null) && (eventHandler.length() > 0)) {
      manager.write(" onfocus=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }

    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    out.write(62);

    // Outside 508 mode, an enabled, editable button gets an empty focusable span before the input
    // and another after the image. Each has tabindex 0 and an onfocus that calls
    // ur_onRadioGroupAccess(event). Their ids are pId plus -FROM_START or -FROM_END and, unlike
    // the other ids here, are written even when pId is empty.
    if (!(manager.getIs508()))
    {
      if ((pEnabled) && (!pReadonly))
      {
        out.write("<span");
        String startId = new StringBuffer().append(pId).append("-FROM_START").toString();
        TagRenderer.writeAttribute(out, "id", startId, false);
        int startTabIndex = 0;
        TagRenderer.writeAttribute(out, "tabindex", startTabIndex, false);
        String startAccessPoint = "FROM_START";
        TagRenderer.writeAttribute(out, "accessPoint", startAccessPoint, true);
        StringBuffer onFocusValue = new StringBuffer();
        onFocusValue.append("ur_onRadioGroupAccess(");
        onFocusValue.append("event");
        onFocusValue.append(")");
        TagRenderer.writeAttribute(out, "onfocus", onFocusValue, true);
        out.write(62);
        out.write("</span>");
      }

    }

    out.write("<input");
    String typeValue = "checkbox";
    TagRenderer.writeAttribute(out, "type", typeValue, false);

    String inputClass = "urC";
    TagRenderer.writeAttribute(out, "class", inputClass, false);

    String nameValue = pName;
    if (!"".equals(nameValue)) {
      TagRenderer.writeAttribute(out, "name", nameValue, false);
    }

    String inputId = pId;
    if (!"".equals(inputId)) {
      TagRenderer.writeAttribute(out, "id", inputId, false);
    }

    String ctValue = "R";
    TagRenderer.writeAttribute(out, "ct", ctValue, false);

    // tabindex and ti of -1 keep the input itself out of the tab order; keyboard focus reaches the
    // button through the surrounding spans.
    int tabIndex = -1;
    TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

    int tiValue = -1;
    TagRenderer.writeAttribute(out, "ti", tiValue, false);

    String keyValue = pKey;
    TagRenderer.writeAttribute(out, "value", keyValue, true);

    if (pChecked) {
      out.write(" checked");
    }
    if ((!pEnabled) || (pReadonly))
    {
      boolean disabledValue = true;
      TagRenderer.writeAttribute(out, "disabled", disabledValue, false);
    }

    // st encodes the state as letters. d stands alone for disabled; otherwise any of i (invalid or
    // error), w (warning) and r (read-only) follow in that order. Then s for checked or n for
    // unchecked. Examples: disabled and unchecked gives "dn"; enabled, read-only and checked gives
    // "rs"; enabled with the invalid flag, a WARNING state and unchecked gives "iwn".
    StringBuffer stateValue = new StringBuffer();

    if (!pEnabled)
    {
      stateValue.append("d");
    }
    else {
      if ((pInvalid) || (pInputState == InputState.ERROR))
      {
        stateValue.append("i");
      }

      if (pInputState == InputState.WARNING)
      {
        stateValue.append("w");
      }

      if (pReadonly)
      {
        stateValue.append("r");
      }

    }

    if (pChecked)
    {
      stateValue.append("s");
    }
    else
    {
      stateValue.append("n");
    }

    TagRenderer.writeAttribute(out, "st", stateValue, true);
    // Set to "true" in 508 mode or for an enabled, editable button, otherwise "false";
    // StringBuffer.append(boolean) writes those words.
    StringBuffer navFocusValue = new StringBuffer();

    if (manager.getIs508())
    {
      navFocusValue.append(true);
    }
    else if ((pEnabled) && (!pReadonly))
    {
      navFocusValue.append(true);
    }
    else
    {
      navFocusValue.append(false);
    }

    TagRenderer.writeAttribute(out, "receiveNavFocus", navFocusValue, true);
    out.write(62);

    out.write("&nbsp;");

    out.write("<img");
    if (manager.getIs508())
    {
      String altValue = "";
      TagRenderer.writeAttribute(out, "alt", altValue, true);
    }

    // The "-img" comparison detects an empty pId the same way as "-r" above.
    String imgId = new StringBuffer().append(pId).append("-img").toString();
    if (!"-img".equals(imgId)) {
      TagRenderer.writeAttribute(out, "id", imgId, false);
    }

    String spaceGif = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", spaceGif, true);

    String alignValue = "absmiddle";
    TagRenderer.writeAttribute(out, "align", alignValue, false);

    // Image class suffixes stack independently: a checked, invalid, disabled button gives
    // "urRImgOnInvDsbl", and an unchecked read-only one gives "urRImgOffRo". Unlike the label
    // class, Inv and Dsbl can appear together.
    StringBuffer imgClass = new StringBuffer();
    imgClass.append("urRImg");

    if (pChecked)
    {
      imgClass.append("On");
    }
    else
    {
      imgClass.append("Off");
    }

    if ((pInvalid) || (pInputState == InputState.ERROR))
    {
      imgClass.append("Inv");
    }

    if (pInputState == InputState.WARNING)
    {
      imgClass.append("Warn");
    }

    if (!pEnabled)
    {
      imgClass.append("Dsbl");
    }

    if (pReadonly)
    {
      imgClass.append("Ro");
    }

    TagRenderer.writeAttribute(out, "class", imgClass, false);

    out.write(62);

    if (!(manager.getIs508()))
    {
      if ((pEnabled) && (!pReadonly))
      {
        out.write("<span");
        String endId = new StringBuffer().append(pId).append("-FROM_END").toString();
        TagRenderer.writeAttribute(out, "id", endId, false);
        int endTabIndex = 0;
        TagRenderer.writeAttribute(out, "tabindex", endTabIndex, false);
        String endAccessPoint = "FROM_END";
        TagRenderer.writeAttribute(out, "accessPoint", endAccessPoint, true);
        StringBuffer endOnFocus = new StringBuffer();
        endOnFocus.append("ur_onRadioGroupAccess(");
        endOnFocus.append("event");
        endOnFocus.append(")");
        TagRenderer.writeAttribute(out, "onfocus", endOnFocus, true);
        out.write(62);
        out.write("</span>");
      }

    }

    out.write("&nbsp;");

    // With help shown, the text is nested in a urCnHlp span and a urLblFont span, whose class
    // gains Dsbl when disabled; otherwise the text is written with no wrapper.
    if (pShowHelp)
    {
      out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urCnHlp", false);
      out.write(62);
      out.write("<span");
      StringBuffer labelClass = new StringBuffer();
      labelClass.append("urLblFont");
      if (!pEnabled)
      {
        labelClass.append("Dsbl");
      }
      TagRenderer.writeAttribute(out, "class", labelClass, false);
      out.write(62);

      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);

      out.write("</span>");
      out.write("</span>");
    }
    else
    {
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
    }

    out.write("</span>");
  }

  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    ForcedTextDirection tmpTextDirection;
    // The text is written plain when the direction is INHERIT or already matches the page: RTL on
    // an RTL page, or any non-RTL value on a non-RTL page. Otherwise a span wraps it; for example,
    // LTR text on an RTL page takes the else branch.
    if ((pTextDirection == ForcedTextDirection.INHERIT) || ((pTextDirection == ForcedTextDirection.RTL) == manager.getIsRTL()))
    {
      out.write(String.valueOf(pText));
    }
    else
    {
      out.write("<span");

      tmpTextDirection = pTextDirection;
      if (tmpTextDirection != null)
      {
        // Only ordinals 0 and 1 produce a dir attribute ("ltr" and "rtl"). Any other value, or a
        // null direction on an RTL page, leaves the span without one.
        switch (tmpTextDirection.ordinalValue())
        {
        case 0:
          String dirValue = "ltr";
          TagRenderer.writeAttribute(out, "dir", dirValue, false);
          break;
        case 1:
          dirValue = "rtl";
          TagRenderer.writeAttribute(out, "dir", dirValue, false);
        }
      }
      out.write(62);
      out.write(String.valueOf(pText));
      out.write("</span>");
    }
  }
}
