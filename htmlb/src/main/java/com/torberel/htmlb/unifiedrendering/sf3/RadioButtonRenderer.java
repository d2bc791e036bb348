/*
 * Renders a single radio button as a styled checkbox input with an image, surrounding
 * accessibility spans and label text. render normalises the control's strings and calls
 * renderRadioButtonFragment. That method either writes the control alone, when the text is the
 * title, or wraps it in a two-cell table with the label content beside it.
 * renderRadioButtonCtrlFragment writes the span, input and image, and their CSS classes and state
 * string are derived from the enabled, readonly, invalid and input-state flags.
 * renderUrBaseTextDirTagFragment writes the encoded text, with a dir span only when the forced
 * direction differs from the page direction.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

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
   * Loaded once per class and registered with the page document on every render call.
   */
  private static List textKeys = UrUtil.getUrTextKeys("RADIO");

  /**
   * The empty-string replacements matter downstream. The fragments call pText.equals and compare
   * ids, names and tooltips with "", so null text would fail there.
   */
  public void render(Component component, IPageContext manager) {
    final IRadioButton pControl = new RadioButton(component, manager);

    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument()
        .registerStandardText((String)textKeys.get(x));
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

    renderRadioButtonFragment((IUIElement)pControl,
      manager,
      tmpId,
      tmpName,
      tmpKey,
      pControl.getChecked(),
      pControl.getEnabled(),
      pControl.getReadonly(),
      tmpText,
      pControl.getIsTextTitle(),
      pControl.getLabelContent(),
      tmpTooltip,
      pControl.getInvalid(),
      pControl.getTextDirection(),
      pControl.getVisibility(),
      pControl.getShowHelp(),
      pControl.getInputState(),
      pControl.getUsedInSapTable());
  }

  /**
   * Writes the keyboard, click, double-click and change handlers exactly once. They go on the
   * wrapping table here when there is a separate label, or on the control span when pIsTextTitle
   * is true. A checked button also gets a deferred create script after the markup.
   */
  public void renderRadioButtonFragment(IUIElement pControl, IPageContext manager, final String pId, final String pName, final String pKey, final boolean pChecked, final boolean pEnabled, final boolean pReadonly, final String pText, final boolean pIsTextTitle, final IUIElement pLabelContent, final String pTooltip, final boolean pInvalid, final ForcedTextDirection pTextDirection, final Visibility pVisibility, final boolean pShowHelp, final InputState pInputState, final boolean pUsedInSapTable) {
    PrintWriter out = (PrintWriter)manager.getWriter();

    // When the text is the title, no wrapper table or label cell is written, and pLabelContent is
    // not used in this branch.
    if (pIsTextTitle) {
      renderRadioButtonCtrlFragment(pControl,
        manager,
        pId,
        pName,
        pKey,
        pChecked,
        pEnabled,
        pReadonly,
        pText,
        pIsTextTitle,
        pLabelContent,
        pTooltip,
        pInvalid,
        pTextDirection,
        pVisibility,
        pShowHelp,
        pInputState,
        pUsedInSapTable);
    }
    else {
      out.write("<table");
      TagRenderer.writeAttribute(out, "border", "0", false);
      TagRenderer.writeAttribute(out, "cellpadding", "0", false);
      TagRenderer.writeAttribute(out, "cellspacing", "0", false);

      StringBuffer _style_collector = new StringBuffer();

      // An empty pId yields just "-r", so the table gets no id in that case. An id of "rb1" gives
      // "rb1-r".
      final String id = new StringBuffer().append(pId).append("-r").toString();
      if (!"-r".equals(id)) {
        TagRenderer.writeAttribute(out, "id", id, false);
      }

      // Each handler is written only when the control returns a non-empty function for that event.
      final String eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONKEYDOWN, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onkeydown=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }

      final String clickHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCLICK, manager);
      if (clickHandler != null && clickHandler.length() > 0) {
        manager.write(" onclick=\"");
        manager.write(clickHandler);
        manager.write("\" ");
      }

      final String dblClickHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONDBLCLICK, manager);
      if (dblClickHandler != null && dblClickHandler.length() > 0) {
        manager.write(" ondblclick=\"");
        manager.write(dblClickHandler);
        manager.write("\" ");
      }

      final String changeHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE, manager);
      if (changeHandler != null && changeHandler.length() > 0) {
        manager.write(" och=\"");
        manager.write(changeHandler);
        manager.write("\" ");
      }

      // Only BLANK visibility affects the output; any other value writes no visibility style.
      if (pVisibility == Visibility.BLANK) {
        final String visibilityValue = "hidden";
        _style_collector.append("visibility:");
        _style_collector.append(visibilityValue);
        _style_collector.append(";");
      }
      if (_style_collector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", _style_collector, false);
      }
      out.write('>');

      out.write("<tr");
      out.write('>');

      out.write("<td");
      out.write('>');
      renderRadioButtonCtrlFragment(pControl,
        manager,
        pId,
        pName,
        pKey,
        pChecked,
        pEnabled,
        pReadonly,
        pText,
        pIsTextTitle,
        pLabelContent,
        pTooltip,
        pInvalid,
        pTextDirection,
        pVisibility,
        pShowHelp,
        pInputState,
        pUsedInSapTable);
      out.write("</td>");

      // The second cell renders the separate label content in the standard font. In this branch
      // pLabelContent must not be null, because its HtmlB control is passed to manager.render.
      out.write("<td");
      out.write('>');
      out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urFontStd", false);
      out.write('>');

      manager.render(pLabelContent.getHtmlBControl());

      out.write("</span>");
      out.write("</td>");

      out.write("</tr>");
      out.write("</table>");
    }

    // The create handler is emitted only for the checked button, inside a deferred script that
    // follows the control's markup.
    if (pChecked) {
      final String eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCREATE, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        TagRenderer.writeTag(out, "script defer");
        manager.write(eventHandler);
        TagRenderer.writeEndTag(out, "script");
      }
    }
  }

  /**
   * Writes an outer span that holds, in order: an optional FROM_START span, the input, a
   * non-breaking space, the image, an optional FROM_END span, another space, and the text. pText
   * must not be null, since equals is called on it.
   */
  public void renderRadioButtonCtrlFragment(IUIElement pControl, IPageContext manager, final String pId, final String pName, final String pKey, final boolean pChecked, final boolean pEnabled, final boolean pReadonly, final String pText, final boolean pIsTextTitle, final IUIElement pLabelContent, final String pTooltip, final boolean pInvalid, final ForcedTextDirection pTextDirection, final Visibility pVisibility, final boolean pShowHelp, final InputState pInputState, final boolean pUsedInSapTable) {
    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<span");
    StringBuffer _style_collector = new StringBuffer();

    // In 508 mode the outer span itself is focusable through tabindex 0, and the FROM_START and
    // FROM_END spans are left out.
    if (manager.getIs508()) {
      final int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
    }
    final String accessPoint = "FROM_ROOT";
    TagRenderer.writeAttribute(out, "accessPoint", accessPoint, true);

    // Disabled takes precedence over invalid, so the two suffixes never combine. For example, a
    // disabled button with text gets "urCWhl urCLblDsbl urCl1", while an enabled button in the
    // error state with no text gets "urCWhl urCLblInv".
    StringBuffer classNames = new StringBuffer();
    classNames.append("urCWhl urCLbl");
    if (!pEnabled) {
      classNames.append("Dsbl");
    }
    else if (pInvalid || pInputState == InputState.ERROR) {
      classNames.append("Inv");
    }
    if (!pText.equals("")) {
      classNames.append(" urCl1");
    }
    TagRenderer.writeAttribute(out, "class", classNames, false);

    if (pVisibility == Visibility.BLANK) {
      final String visibilityValue = "hidden";
      _style_collector.append("visibility:");
      _style_collector.append(visibilityValue);
      _style_collector.append(";");
    }

    // Only in the text-title case does this span carry the "-r" id and the four handlers that the
    // wrapping table would otherwise hold.
    if (pIsTextTitle) {
      final String id = new StringBuffer().append(pId).append("-r").toString();
      if (!"-r".equals(id)) {
        TagRenderer.writeAttribute(out, "id", id, false);
      }

      final String eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONKEYDOWN, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onkeydown=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }

      final String clickHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCLICK, manager);
      if (clickHandler != null && clickHandler.length() > 0) {
        manager.write(" onclick=\"");
        manager.write(clickHandler);
        manager.write("\" ");
      }

      final String dblClickHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONDBLCLICK, manager);
      if (dblClickHandler != null && dblClickHandler.length() > 0) {
        manager.write(" ondblclick=\"");
        manager.write(dblClickHandler);
        manager.write("\" ");
      }

      final String changeHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE, manager);
      if (changeHandler != null && changeHandler.length() > 0) {
        manager.write(" och=\"");
        manager.write(changeHandler);
        manager.write("\" ");
      }
    }
    // The title attribute is written only for a non-empty tooltip.
    final String tooltip = pTooltip;
    if (!"".equals(tooltip)) {
      TagRenderer.writeAttribute(out, "title", tooltip, true);
    }

    final String eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONBLUR, manager);
    if (eventHandler != null && eventHandler.length() > 0) {
      manager.write(" onblur=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }

    final String focusHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONFOCUS, manager);
    if (focusHandler != null && focusHandler.length() > 0) {
      manager.write(" onfocus=\"");
      manager.write(focusHandler);
      manager.write("\" ");
    }
    if (_style_collector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }
    out.write('>');

    // An enabled, editable button outside 508 mode gets a zero-size focusable span before the
    // input and another after the image. Both call ur_onRadioGroupAccess when focused, and they
    // are distinguished by their FROM_START and FROM_END ids and access points.
    if (!manager.getIs508() && pEnabled && !pReadonly) {
      out.write("<span");

      final String id = new StringBuffer().append(pId).append("-FROM_START").toString();
      TagRenderer.writeAttribute(out, "id", id, false);
      final int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      final String startAccessPoint = "FROM_START";
      TagRenderer.writeAttribute(out, "accessPoint", startAccessPoint, true);

      StringBuffer onFocus = new StringBuffer();
      onFocus.append("ur_onRadioGroupAccess(");
      onFocus.append("event");
      onFocus.append(")");
      TagRenderer.writeAttribute(out, "onfocus", onFocus, true);
      out.write('>');
      out.write("</span>");
    }

    // The input is written with type checkbox and is kept out of the tab order through tabindex
    // -1, with its look coming from the image.
    out.write("<input");

    TagRenderer.writeAttribute(out, "type", "checkbox", false);
    final String cssClass = "urC";
    TagRenderer.writeAttribute(out, "class", cssClass, false);

    // The name and id are written only when non-empty. The value always carries the key, even an
    // empty one.
    final String name = pName;
    if (!"".equals(name)) {
      TagRenderer.writeAttribute(out, "name", name, false);
    }

    final String id = pId;
    if (!"".equals(id)) {
      TagRenderer.writeAttribute(out, "id", id, false);
    }
    final String controlType = "R";
    TagRenderer.writeAttribute(out, "ct", controlType, false);
    final int tabIndex = -1;
    TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
    final int tiValue = -1;
    TagRenderer.writeAttribute(out, "ti", tiValue, false);

    final String value = pKey;
    TagRenderer.writeAttribute(out, "value", value, true);

    if (pChecked) {
      out.write(" checked");
    }

    // Readonly also disables the input, so a readonly button cannot be toggled in the browser.
    if (!pEnabled || pReadonly) {
      final boolean disabled = true;
      TagRenderer.writeAttribute(out, "disabled", disabled, false);
    }

    // The state string is built as follows. A disabled button gets only "d". Otherwise it gets "i"
    // for invalid or error, "w" for warning and "r" for readonly, in that order. "s" for checked
    // or "n" for unchecked is then always appended. For example, an enabled, invalid, readonly,
    // checked button gives "irs", and a disabled, unchecked one gives "dn".
    StringBuffer state = new StringBuffer();
    if (!pEnabled) {
      state.append("d");
    }
    else {
      if (pInvalid || pInputState == InputState.ERROR) {
        state.append("i");
      }
      if (pInputState == InputState.WARNING) {
        state.append("w");
      }
      if (pReadonly) {
        state.append("r");
      }
    }
    if (pChecked) {
      state.append("s");
    }
    else {
      state.append("n");
    }
    TagRenderer.writeAttribute(out, "st", state, true);

    // In 508 mode this is always true. Otherwise it is true only for enabled, non-readonly
    // buttons, which matches when the focus spans are written.
    StringBuffer receiveNavFocus = new StringBuffer();
    if (manager.getIs508()) {
      receiveNavFocus.append(true);
    }
    else {
      if (pEnabled && !pReadonly) {
        receiveNavFocus.append(true);
      }
      else {
        receiveNavFocus.append(false);
      }
    }
    TagRenderer.writeAttribute(out, "receiveNavFocus", receiveNavFocus, true);

    out.write('>');

    out.write("&nbsp;");

    out.write("<img");

    // The empty alt text is written only in 508 mode.
    if (manager.getIs508()) {
      final String alt = "";
      TagRenderer.writeAttribute(out, "alt", alt, true);
    }

    // As with the "-r" id, an empty pId gives just "-img", and then no id is written.
    final String imgId = new StringBuffer().append(pId).append("-img").toString();
    if (!"-img".equals(imgId)) {
      TagRenderer.writeAttribute(out, "id", imgId, false);
    }

    final String src = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", src, true);
    final String align = "absmiddle";
    TagRenderer.writeAttribute(out, "align", align, false);

    // Unlike the label class, these suffixes are not exclusive and are appended in a fixed order.
    // For example, a checked, disabled, readonly button gets "urRImgOnDsblRo", and an unchecked
    // button in the warning state gets "urRImgOffWarn".
    StringBuffer imgClass = new StringBuffer();
    imgClass.append("urRImg");
    if (pChecked) {
      imgClass.append("On");
    }
    else {
      imgClass.append("Off");
    }

    if (pInvalid || pInputState == InputState.ERROR) {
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
    out.write('>');

    // This span is written under the same condition as the FROM_START span, so the two are either
    // both present or both absent.
    if (!manager.getIs508() && pEnabled && !pReadonly) {
      out.write("<span");

      final String endId = new StringBuffer().append(pId).append("-FROM_END").toString();
      TagRenderer.writeAttribute(out, "id", endId, false);
      final int endTabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", endTabIndex, false);
      final String endAccessPoint = "FROM_END";
      TagRenderer.writeAttribute(out, "accessPoint", endAccessPoint, true);

      StringBuffer endFSandler = new StringBuffer();
      endFSandler.append("ur_onRadioGroupAccess(");
      endFSandler.append("event");
      endFSandler.append(")");
      TagRenderer.writeAttribute(out, "onfocus", endFSandler, true);
      out.write('>');
      out.write("</span>");
    }

    out.write("&nbsp;");

    // With help shown, the text is wrapped in a help span and an inner label-font span, with
    // "Dsbl" added when disabled. Without help, the text is written directly inside the outer
    // span.
    if (pShowHelp) {
      out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urCnHlp", false);
      out.write('>');

      out.write("<span");

      StringBuffer endClass = new StringBuffer();
      endClass.append("urLblFont");

      if (!pEnabled) {
        endClass.append("Dsbl");
      }
      TagRenderer.writeAttribute(out, "class", endClass, false);
      out.write('>');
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
   * Called for the label text inside the control span. The text is always escaped through
   * encodeText before being written.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, final ForcedTextDirection pTextDirection, final String pText) {
    PrintWriter out = (PrintWriter)manager.getWriter();

    // A dir span is needed only when the forced direction is not INHERIT and disagrees with the
    // page. On a left-to-right page (getIsRTL false), RTL gives true != false, so the text is
    // wrapped in a rtl span. LTR on the same page gives false != false, so the text is written
    // bare.
    if (pTextDirection != ForcedTextDirection.INHERIT && ((pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL())) {
      out.write("<span");
      if (pTextDirection != null) {
        // ordinal 0 is left-to-right, 1 is right-to-left
        switch (pTextDirection.ordinalValue()) {
          case 0:
            TagRenderer.writeAttribute(out, "dir", "ltr", false);
            break;
          case 1:
            TagRenderer.writeAttribute(out, "dir", "rtl", false);
            break;
          default:
            break;
        }
      }
      out.write('>');
      // String.valueOf is applied before escaping, and the result is written inside the dir span.
      out.write(encodeText(String.valueOf(pText)));
      out.write("</span>");
    }
    else {
      out.write(encodeText(String.valueOf(pText)));
    }
  }

  /**
   * Escapes the five characters that are special in HTML text and attributes, so label text cannot
   * open tags or end an attribute value. For example, a<b & "c" becomes a&lt;b &amp;
   * &quot;c&quot;.
   */
  private static String encodeText(String text) {
    // The text length is only the starting capacity; the buffer grows when characters expand into
    // entities.
    StringBuffer buf = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&':
          buf.append("&amp;");
          break;
        case '<':
          buf.append("&lt;");
          break;
        case '>':
          buf.append("&gt;");
          break;
        case '"':
          buf.append("&quot;");
          break;
        case '\'':
          buf.append("&#39;");
          break;
        default:
          buf.append(c);
          break;
      }
    }
    return buf.toString();
  }
}
