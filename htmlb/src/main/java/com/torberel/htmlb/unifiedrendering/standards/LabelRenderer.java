/*
 * Renders a label control as HTML. render adapts the component into a Label, registers the "LABEL"
 * standard texts and the "ur_fc" stylesheet, and replaces each null string property with "". It
 * then passes everything to renderLabelFragment. That method writes the label element with its id,
 * accessibility, for or f, title, class, event and style attributes. Its body is either the text
 * alone or an icon img followed by two spans, and in both cases the text goes through
 * renderLabelTextFragment. That method adds the help wrapper, the trailing colon and the required
 * marker, and hands direction handling to renderUrBaseTextDirTagFragment. The text is HTML-escaped
 * by encodeText only when the encode flag is set.
 */
package com.torberel.htmlb.unifiedrendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILabel;
import com.torberel.htmlb.unifiedrendering.controls.Label;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.LabelDesign;
import com.torberel.htmlb.unifiedrendering.enums.LabelSize;
import com.torberel.htmlb.unifiedrendering.enums.LabelTextDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

public class LabelRenderer extends defaultJavaScriptRenderer
{
  /**
   * Loaded once when the class is loaded; each render call registers every key with the document.
   */
  private static List textKeys = UrUtil.getUrTextKeys("LABEL");

  public void render(Component component, IPageContext manager) {
    ILabel pControl = new Label(component, manager);

    for (int x = 0; x < textKeys.size(); ++x)
    {
      String key = (String)textKeys.get(x);
      manager.getDocument().registerStandardText(key);
    }

    manager.registerStylesheet("ur_fc");

    // Every string is turned from null into "" because the fragment methods call equals on
    // pLabelFor and pLabeledControlName directly and compare the others against "", so a null
    // would throw NullPointerException.
    String tmpId = pControl.getId();
    if (tmpId == null)
    {
      tmpId = "";
    }

    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null)
    {
      tmpTooltip = "";
    }

    String tmpLabelFor = pControl.getLabelFor();
    if (tmpLabelFor == null)
    {
      tmpLabelFor = "";
    }

    String tmpText = pControl.getText();
    if (tmpText == null)
    {
      tmpText = "";
    }

    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null)
    {
      tmpWidth = "";
    }

    String tmpIconSrc = pControl.getIconSrc();
    if (tmpIconSrc == null)
    {
      tmpIconSrc = "";
    }

    String tmpRequiredIndicatorTooltip = pControl.getRequiredIndicatorTooltip();
    if (tmpRequiredIndicatorTooltip == null)
    {
      tmpRequiredIndicatorTooltip = "";
    }

    String tmpLabeledControlName = pControl.getLabeledControlName();
    if (tmpLabeledControlName == null)
    {
      tmpLabeledControlName = "";
    }

    renderLabelFragment((IUIElement)pControl, manager, 
      tmpId, 
      tmpTooltip, 
      tmpLabelFor, 
      pControl.getWrapping(), 
      tmpText, 
      pControl.getInvalid(), 
      pControl.getRequired(), 
      pControl.getEnabled(), 
      pControl.getReadonly(), 
      pControl.getEncode(), 
      pControl.getSize(), 
      pControl.getDesignBar(), 
      tmpWidth, 
      pControl.getHasIcon(), 
      tmpIconSrc, 
      tmpRequiredIndicatorTooltip, 
      pControl.getTextDirection(), 
      pControl.getVisibility(), 
      tmpLabeledControlName, 
      pControl.getDesign(), 
      pControl.getShowHelp(), 
      pControl.getInputState());
  }

  public void renderLabelFragment(IUIElement pControl, IPageContext manager, String pId, String pTooltip, String pLabelFor, boolean pWrapping, String pText, boolean pInvalid, boolean pRequired, boolean pEnabled, boolean pReadonly, boolean pEncode, LabelSize pSize, LabelDesign pDesignBar, String pWidth, boolean pHasIcon, String pIconSrc, String pRequiredIndicatorTooltip, ForcedTextDirection pTextDirection, Visibility pVisibility, String pLabeledControlName, LabelTextDesign pDesign, boolean pShowHelp, InputState pInputState)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    // Only labelText, the possibly encoded form, reaches the text fragments. The "t" attribute
    // written in 508 mode uses the raw pText.
    String labelText = pEncode ? encodeText(pText) : pText;
    out.write("<label");

    StringBuffer _style_collector = new StringBuffer();
    // The collector gathers visibility, then width, then white-space, and they appear in the style
    // attribute in that order.
    if (pVisibility == Visibility.BLANK) {
      String hiddenValue = "hidden";
      _style_collector.append("visibility:");
      _style_collector.append(hiddenValue);
      _style_collector.append(";");
    }

    String idValue = pId;
    if (!("".equals(idValue))) TagRenderer.writeAttribute(out, "id", idValue, false);
    String ctValue = "L";
    TagRenderer.writeAttribute(out, "ct", ctValue, false);

    // In 508 mode, a label not bound to a control (empty pLabelFor) gets its own tab stop and its
    // text as the t attribute.
    if ((pLabelFor.equals("")) && (manager.getIs508()))
    {
      int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      int tiValue = 0;
      TagRenderer.writeAttribute(out, "ti", tiValue, false);
      String textValue = pText;
      TagRenderer.writeAttribute(out, "t", textValue, true);
    }

    // The standard "for" attribute is written only for DropDownListBox or ListBox targets in 508
    // mode. In every other case the target id goes into the custom "f" attribute.
    if (((pLabeledControlName.equals("DropDownListBox")) || (pLabeledControlName.equals("ListBox"))) && 
      (manager.getIs508())) {
      String labelForValue = pLabelFor;
      if (!("".equals(labelForValue))) TagRenderer.writeAttribute(out, "for", labelForValue, false);

    }
    else
    {
      String labelForValue = pLabelFor;
      if (!("".equals(labelForValue))) TagRenderer.writeAttribute(out, "f", labelForValue, true);

    }

    String widthValue = pWidth;
    if (!("".equals(widthValue))) {
      _style_collector.append("width:");
      _style_collector.append(widthValue);
      _style_collector.append(";");
    }

    String tooltipValue = pTooltip;
    if (!("".equals(tooltipValue))) TagRenderer.writeAttribute(out, "title", tooltipValue, true);

    // The icon and non-icon cases each write exactly one class attribute.
    if (pHasIcon)
    {
      String classValue = "urLImgWhl";
      TagRenderer.writeAttribute(out, "class", classValue, false);
    }

    if (!(pHasIcon))
    {
      StringBuffer labelClass = new StringBuffer();
      labelClass.append("urL");
      if (pDesign == LabelTextDesign.EMPHASIZED)
        labelClass.append("Emph");
      else if (pDesignBar == LabelDesign.STANDARD) {
        labelClass.append("Bar");
      }
      // Dsbl is left out only when the label is both invalid and in the ERROR input state.
      // Example: bar STANDARD, disabled, invalid, state ERROR gives "urLBarInv". The same with any
      // other state gives "urLBarDsblInv".
      if ((!(pEnabled)) && ((!(pInvalid)) || (pInputState != InputState.ERROR)))
        labelClass.append("Dsbl");
      if (pInvalid) {
        labelClass.append("Inv");
      }
      TagRenderer.writeAttribute(out, "class", labelClass, false);

      // usedclasses lists every class variant of the chosen family, whichever one is actually
      // applied.
      StringBuffer usedClasses = new StringBuffer();
      if (pDesign == LabelTextDesign.EMPHASIZED)
        usedClasses.append("urLEmph urLEmphDsbl urLEmphInv urLEmphDsblInv");
      else if (pDesignBar == LabelDesign.STANDARD) {
        usedClasses.append("urLBar urLBarDsbl urLBarInv urLBarDsblInv");
      }
      else {
        usedClasses.append("urL urLDsbl urLInv");
      }
      TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
    }

    // Each handler attribute is written only when getJSEventFunction returns a non-empty string.
    String eventHandler = pControl.getJSEventFunction(ClientEvent.LABELCLICK, manager);
    if ((eventHandler != null) && (eventHandler.length() > 0)) {
      manager.write(" onclick=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }

    eventHandler = pControl.getJSEventFunction(ClientEvent.LABELDBLCLICK, manager);
    if ((eventHandler != null) && (eventHandler.length() > 0)) {
      manager.write(" ondblclick=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }

    // Mouse move and leave handlers are attached only when help is shown; the leave event is
    // emitted as onmouseout.
    if (pShowHelp)
    {
      eventHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);
      if ((eventHandler != null) && (eventHandler.length() > 0)) {
        manager.write(" onmousemove=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
      eventHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);
      if ((eventHandler != null) && (eventHandler.length() > 0)) {
        manager.write(" onmouseout=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }

    // Non-wrapping labels get white-space:nowrap on the label itself. The icon branch instead sets
    // white-space:normal on the inner text span.
    if (!(pWrapping)) {
      String noWrap = "nowrap";
      _style_collector.append("white-space:");
      _style_collector.append(noWrap);
      _style_collector.append(";");
    }

    if (_style_collector.length() > 0) TagRenderer.writeAttribute(out, "style", _style_collector, false);

    // Writes '>' (character 62), closing the label's opening tag.
    out.write(62);

    if (!(pHasIcon))
    {
      renderLabelTextFragment(pControl, manager, pId, labelText, pRequired, pRequiredIndicatorTooltip, pTextDirection, pShowHelp, pDesign, pDesignBar, pEnabled, pReadonly);
    }
    else
    {
      out.write("<img");
      // In 508 mode the icon gets an empty alt attribute.
      if (manager.getIs508())
      {
        String altValue = "";
        TagRenderer.writeAttribute(out, "alt", altValue, true);
      }
      String srcValue = pIconSrc;
      if (!(("".equals(srcValue)))) TagRenderer.writeAttribute(out, "src", srcValue, true);
      String iconTooltip = pTooltip;
      if (!(("".equals(iconTooltip)))) TagRenderer.writeAttribute(out, "title", iconTooltip, true);
      out.write(62);

      out.write("<span");
      String imgTxtClass = "urLImgTxt";
      TagRenderer.writeAttribute(out, "class", imgTxtClass, false);
      out.write(62);
      out.write("&nbsp;");

      out.write("</span>");

      out.write("<span");

      // The collector is reset so the label's own styles are not repeated on the inner text span.
      _style_collector = new StringBuffer();

      StringBuffer imgTxtClasses = new StringBuffer();
      imgTxtClasses.append("urLImgTxt");
      if (pDesign == LabelTextDesign.EMPHASIZED)
        imgTxtClasses.append("Emph");
      // Unlike the label class, input state is not checked here. Example: disabled and invalid
      // gives "urLImgTxtInv", and disabled and valid gives "urLImgTxtDsbl".
      if ((!(pEnabled)) && (!(pInvalid)))
        imgTxtClasses.append("Dsbl");
      if (pInvalid) {
        imgTxtClasses.append("Inv");
      }
      TagRenderer.writeAttribute(out, "class", imgTxtClasses, false);

      if (pWrapping) {
        String normalValue = "normal";
        _style_collector.append("white-space:");
        _style_collector.append(normalValue);
        _style_collector.append(";");
      }

      if (_style_collector.length() > 0) TagRenderer.writeAttribute(out, "style", _style_collector, false);

      out.write(62);
      renderLabelTextFragment(pControl, manager, pId, labelText, pRequired, pRequiredIndicatorTooltip, pTextDirection, pShowHelp, pDesign, pDesignBar, pEnabled, pReadonly);
      out.write("</span>");
    }
    out.write("</label>");
  }

  public void renderLabelTextFragment(IUIElement pControl, IPageContext manager, String pId, String pText, boolean pRequired, String pRequiredIndicatorTooltip, ForcedTextDirection pTextDirection, boolean pShowHelp, LabelTextDesign pDesign, LabelDesign pDesignBar, boolean pEnabled, boolean pReadonly)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    // With help shown, the text sits inside a urCnHlp span and an inner font span, which gets Dsbl
    // when the label is disabled.
    if (pShowHelp)
    {
      out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urCnHlp", false);
      out.write(62);

      out.write("<span");
      StringBuffer helpClass = new StringBuffer();
      helpClass.append("urLblFont");
      if (!(pEnabled)) {
        helpClass.append("Dsbl");
      }
      TagRenderer.writeAttribute(out, "class", helpClass, false);
      out.write(62);

      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);

      out.write("</span>");

      out.write("</span>");
    }
    else
    {
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
    }

    // The colon follows the text unless the design is EMPHASIZED or the bar design is LIGHT. For
    // example, "Name" with STANDARD and a non-emphasized design renders as "Name:".
    if ((!(pDesign == LabelTextDesign.EMPHASIZED)) && 
      (!(pDesignBar == LabelDesign.LIGHT)))
      out.write(String.valueOf(":"));

    // The asterisk appears only when the label is required, enabled and not read-only. The title
    // is added only if a tooltip was given.
    if ((pRequired) && (pEnabled) && (!(pReadonly)))
    {
      out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urLblReq", false);
      String requiredTooltip = pRequiredIndicatorTooltip;
      if (!(("".equals(requiredTooltip)))) TagRenderer.writeAttribute(out, "title", requiredTooltip, true);
      out.write(62);

      out.write("&nbsp;");

      out.write(String.valueOf("*"));

      out.write("</span>");
    }
  }

  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    // A direction span is written only when a direction is forced and it disagrees with the page.
    // Example: LTR forced on an RTL page gives a span with dir ltr. RTL forced on an RTL page
    // writes the text plainly.
    if ((pTextDirection != ForcedTextDirection.INHERIT) && ((pTextDirection == ForcedTextDirection.RTL) != 
      (manager.getIsRTL())))
      {
        out.write("<span");

        ForcedTextDirection _tmpForcedTextDirection = pTextDirection;
        if (_tmpForcedTextDirection != null) switch (_tmpForcedTextDirection.ordinalValue())
          {
          // As in the item list renderer, ordinal 0 maps to "ltr" and ordinal 1 to "rtl".
          case 0:
            {
              String dirValue = "ltr";
              TagRenderer.writeAttribute(out, "dir", dirValue, false);
              break;
            }
          case 1:
            {
              String dirValue = "rtl";
              TagRenderer.writeAttribute(out, "dir", dirValue, false);
              break;
            }
          default:
            break;
          }
        out.write(62);

        out.write(String.valueOf(pText));

        out.write("</span>");
      }
      else {
        out.write(String.valueOf(pText));
      }
  }

  /**
   * Escapes the five HTML-special characters and copies every other character unchanged; null
   * returns null. For example, "a<b" becomes "a&lt;b". The buffer starts at the input length and
   * grows as entities are added.
   */
  private static String encodeText(String text)
  {
    if (text == null) return null;
    StringBuffer buf = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); ++i)
    {
      char c = text.charAt(i);
      switch (c)
      {
      case '&': buf.append("&amp;"); break;
      case '<': buf.append("&lt;"); break;
      case '>': buf.append("&gt;"); break;
      case '"': buf.append("&quot;"); break;
      case '\'': buf.append("&#39;"); break;
      default: buf.append(c);
      }
    }
    return buf.toString();
  }
}
