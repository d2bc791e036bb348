/*
 * Renders a label control as an HTML label element, writing straight to the page writer. render
 * wraps the component in a Label view, registers the label's standard texts and the ur_fc
 * stylesheet, turns null strings into empty ones, and passes every property to
 * renderLabelFragment. That method writes the opening tag's attributes and a single collected
 * style attribute. It then writes either the text alone or an icon followed by text spans. In both
 * cases renderLabelTextFragment adds the colon and the required marker, and
 * renderUrBaseTextDirTagFragment adds a dir span only when the text's forced direction differs
 * from the page's.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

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

public class LabelRenderer
  extends defaultJavaScriptRenderer
{
  /**
   * Loaded once when the class initialises and shared by all instances; each key is registered
   * with the page document on every render call.
   */
  private static List textKeys = UrUtil.getUrTextKeys("LABEL");
  
  public void render(Component component, IPageContext manager)
  {
    ILabel pControl = new Label(component, manager);
    
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }
    manager.registerStylesheet("ur_fc");
    
    // Each null string becomes "" here because renderLabelFragment tests only against "" and calls
    // pLabelFor.equals directly, so a null passed straight to it would throw.
    String tmpId = pControl.getId();
    if (tmpId == null) {
      tmpId = "";
    }
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) {
      tmpTooltip = "";
    }
    String tmpLabelFor = pControl.getLabelFor();
    if (tmpLabelFor == null) {
      tmpLabelFor = "";
    }
    String tmpText = pControl.getText();
    if (tmpText == null) {
      tmpText = "";
    }
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) {
      tmpWidth = "";
    }
    String tmpIconSrc = pControl.getIconSrc();
    if (tmpIconSrc == null) {
      tmpIconSrc = "";
    }
    String tmpRequiredIndicatorTooltip = pControl.getRequiredIndicatorTooltip();
    if (tmpRequiredIndicatorTooltip == null) {
      tmpRequiredIndicatorTooltip = "";
    }
    String tmpLabeledControlName = pControl.getLabeledControlName();
    if (tmpLabeledControlName == null) {
      tmpLabeledControlName = "";
    }
    renderLabelFragment((IUIElement)pControl, manager, tmpId, tmpTooltip, tmpLabelFor, pControl.getWrapping(), tmpText, pControl.getInvalid(), pControl.getRequired(), pControl.getEnabled(), pControl.getReadonly(), pControl.getEncode(), pControl.getSize(), pControl.getDesignBar(), tmpWidth, pControl.getHasIcon(), tmpIconSrc, tmpRequiredIndicatorTooltip, pControl.getTextDirection(), pControl.getVisibility(), tmpLabeledControlName, pControl.getDesign(), pControl.getShowHelp(), pControl.getInputState());
  }
  

  public void renderLabelFragment(IUIElement pControl, IPageContext manager, String pId, String pTooltip, String pLabelFor, boolean pWrapping, String pText, boolean pInvalid, boolean pRequired, boolean pEnabled, boolean pReadonly, boolean pEncode, LabelSize pSize, LabelDesign pDesignBar, String pWidth, boolean pHasIcon, String pIconSrc, String pRequiredIndicatorTooltip, ForcedTextDirection pTextDirection, Visibility pVisibility, String pLabeledControlName, LabelTextDesign pDesign, boolean pShowHelp, InputState pInputState)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<label");
    

    // Visibility, width and white-space rules are gathered here and written as one style attribute
    // just before the tag closes, so every rule must be appended before that point.
    StringBuffer _style_collector = new StringBuffer();
    if (pVisibility == Visibility.BLANK) {
      String hiddenValue = "hidden";
      _style_collector.append("visibility:").append(hiddenValue).append(";");
    }
    

    String id = pId;
    if (!"".equals(id)) {
      TagRenderer.writeAttribute(out, "id", id, false);
    }
    

    String ctValue = "L";
    TagRenderer.writeAttribute(out, "ct", ctValue, false);
    


    // With no target control in accessibility mode, the label itself is made focusable (tabindex
    // 0) and carries its raw text in the encoded t attribute.
    if ((pLabelFor.equals("")) && (manager.getIs508())) {
      int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      int tiValue = 0;
      TagRenderer.writeAttribute(out, "ti", tiValue, false);
      String text = pText;
      TagRenderer.writeAttribute(out, "t", text, true);
    }
    



    // The native for attribute is used only for list-box style targets in accessibility mode;
    // every other target gets the custom f attribute, which is written encoded.
    if (((pLabeledControlName.equals("DropDownListBox")) || (pLabeledControlName.equals("ListBox"))) && (manager.getIs508())) {
      String labelFor = pLabelFor;
      if (!"".equals(labelFor)) {
        TagRenderer.writeAttribute(out, "for", labelFor, false);
      }
    } else {
      String labelFor = pLabelFor;
      if (!"".equals(labelFor)) {
        TagRenderer.writeAttribute(out, "f", labelFor, true);
      }
    }
    

    String width = pWidth;
    if (!"".equals(width)) {
      _style_collector.append("width:").append(width).append(";");
    }
    

    String tooltip = pTooltip;
    if (!"".equals(tooltip)) {
      TagRenderer.writeAttribute(out, "title", tooltip, true);
    }
    

    if (pHasIcon)
    {
      String iconClass = "urLImgWhl";
      TagRenderer.writeAttribute(out, "class", iconClass, false);
    }
    


    // The class name is built by suffixing: for example, an emphasized label that is disabled and
    // invalid with a non-error input state yields urLEmphDsblInv.
    if (!pHasIcon) {
      StringBuffer classNames = new StringBuffer();
      
      classNames.append("urL");
      
      if (pDesign == LabelTextDesign.EMPHASIZED)
      {
        classNames.append("Emph");
      }
      else if (pDesignBar == LabelDesign.STANDARD)
      {
        classNames.append("Bar");
      }
      
      // A disabled label loses the Dsbl suffix only when it is also invalid and its input state is
      // ERROR, so such a label shows just the Inv styling.
      if ((!pEnabled) && (
        (!pInvalid) || (pInputState != InputState.ERROR)))
      {
        classNames.append("Dsbl");
      }
      if (pInvalid)
      {
        classNames.append("Inv");
      }
      
      TagRenderer.writeAttribute(out, "class", classNames, false);
      
      // usedclasses lists the whole family of class names this design can switch between, while
      // class holds only the current one.
      StringBuffer usedClasses = new StringBuffer();
      
      if (pDesign == LabelTextDesign.EMPHASIZED)
      {
        usedClasses.append("urLEmph urLEmphDsbl urLEmphInv urLEmphDsblInv");
      }
      else if (pDesignBar == LabelDesign.STANDARD)
      {
        usedClasses.append("urLBar urLBarDsbl urLBarInv urLBarDsblInv");
      }
      else
      {
        usedClasses.append("urL urLDsbl urLInv");
      }
      
      TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
    }
    


    // Each handler attribute is written only when a non-empty function comes back; a null or empty
    // result leaves the attribute out.
    String eventHandler = pControl.getJSEventFunction(ClientEvent.LABELCLICK, manager);
    if ((eventHandler != null) && (eventHandler.length() > 0))
    {
      manager.write(" onclick=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }
    
    String eventHandler1 = pControl.getJSEventFunction(ClientEvent.LABELDBLCLICK, manager);
    if ((eventHandler1 != null) && (eventHandler1.length() > 0))
    {
      manager.write(" ondblclick=\"");
      manager.write(eventHandler1);
      manager.write("\" ");
    }
    
    // Mouse move and leave handlers exist only for help mode, which renderLabelTextFragment also
    // uses to add the help wrapper spans.
    if (pShowHelp)
    {
      String eventHandler2 = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);
      if ((eventHandler2 != null) && (eventHandler2.length() > 0))
      {
        manager.write(" onmousemove=\"");
        manager.write(eventHandler2);
        manager.write("\" ");
      }
      
      String eventHandler3 = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);
      if ((eventHandler3 != null) && (eventHandler3.length() > 0))
      {
        manager.write(" onmouseout=\"");
        manager.write(eventHandler3);
        manager.write("\" ");
      }
    }
    


    if (!pWrapping) {
      String nowrap = "nowrap";
      _style_collector.append("white-space:").append(nowrap).append(";");
    }
    

    if (_style_collector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }
    
    // Writes the character code 62, which is '>', closing the opening label tag.
    out.write(62);
    



    // The text is encoded once and the same result is used by both branches, so escaping never
    // happens twice.
    String labelText = pEncode ? encodeText(pText) : pText;
    if (!pHasIcon)
    {
      renderLabelTextFragment(pControl, manager, pId, labelText, pRequired, pRequiredIndicatorTooltip, pTextDirection, pShowHelp, pDesign, pDesignBar, pEnabled, pReadonly);
    }
    
    else
    {
      // In accessibility mode the icon gets an empty alt, because the label text that follows
      // already describes it.
      out.write("<img");
      if (manager.getIs508()) {
        String alt = "";
        TagRenderer.writeAttribute(out, "alt", alt, true);
      }
      String iconSrc = pIconSrc;
      if (!"".equals(iconSrc)) {
        TagRenderer.writeAttribute(out, "src", iconSrc, true);
      }
      String iconTooltip = pTooltip;
      if (!"".equals(iconTooltip)) {
        TagRenderer.writeAttribute(out, "title", iconTooltip, true);
      }
      String align = "absmiddle";
      TagRenderer.writeAttribute(out, "align", align, false);
      
      out.write(62);
      
      out.write("<span");
      String spanClass = "urLImgTxt";
      TagRenderer.writeAttribute(out, "class", spanClass, false);
      out.write(62);
      out.write("&nbsp;");
      out.write("</span>");
      
      out.write("<span");
      


      // The collector is reset so the label's own visibility, width and nowrap rules are not
      // repeated on the inner span; here only white-space:normal is added, and only when wrapping.
      _style_collector = new StringBuffer();
      StringBuffer spanClasses = new StringBuffer();
      
      spanClasses.append("urLImgTxt");
      
      if (pDesign == LabelTextDesign.EMPHASIZED)
      {
        spanClasses.append("Emph");
      }
      
      // Unlike the label's class above, the span's Dsbl suffix ignores the input state: any
      // disabled span that is not invalid gets it.
      if ((!pEnabled) && (!pInvalid))
      {
        spanClasses.append("Dsbl");
      }
      if (pInvalid)
      {
        spanClasses.append("Inv");
      }
      

      TagRenderer.writeAttribute(out, "class", spanClasses, false);
      
      if (pWrapping) {
        String normal = "normal";
        _style_collector.append("white-space:").append(normal).append(";");
      }
      

      if (_style_collector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", _style_collector, false);
      }
      
      out.write(62);
      
      renderLabelTextFragment(pControl, manager, pId, labelText, pRequired, pRequiredIndicatorTooltip, pTextDirection, pShowHelp, pDesign, pDesignBar, pEnabled, pReadonly);
      
      out.write("</span>");
    }
    

    out.write("</label>");
  }
  


  /**
   * Writes the label text, optionally inside help spans, then the colon and required marker. For
   * example, text Name with a STANDARD design bar, required, enabled and not read-only produces
   * Name:<span class="urLblReq">&nbsp;*</span>.
   */
  public void renderLabelTextFragment(IUIElement pControl, IPageContext manager, String pId, String pText, boolean pRequired, String pRequiredIndicatorTooltip, ForcedTextDirection pTextDirection, boolean pShowHelp, LabelTextDesign pDesign, LabelDesign pDesignBar, boolean pEnabled, boolean pReadonly)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    
    // In help mode the text sits inside a urCnHlp span and a font span whose class becomes
    // urLblFontDsbl when disabled.
    if (pShowHelp) {
      out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urCnHlp", false);
      out.write(62);
      out.write("<span");
      
      StringBuffer fontClasses = new StringBuffer();
      
      fontClasses.append("urLblFont");
      
      if (!pEnabled)
      {
        fontClasses.append("Dsbl");
      }
      
      TagRenderer.writeAttribute(out, "class", fontClasses, false);
      out.write(62);
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
      out.write("</span>");
      out.write("</span>");
    } else {
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
    }
    
    // A colon follows the text unless the design is EMPHASIZED or the design bar is LIGHT.
    if ((pDesign != LabelTextDesign.EMPHASIZED) && (pDesignBar != LabelDesign.LIGHT))
    {
      out.write(":");
    }
    
    // The asterisk marker appears only when the field is required, enabled and not read-only, so a
    // disabled or read-only required field shows no marker.
    if ((pRequired) && (pEnabled) && (!pReadonly)) {
      out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urLblReq", false);
      String requiredTooltip = pRequiredIndicatorTooltip;
      if (!"".equals(requiredTooltip)) {
        TagRenderer.writeAttribute(out, "title", requiredTooltip, true);
      }
      out.write(62);
      out.write("&nbsp;");
      out.write("*");
      out.write("</span>");
    }
  }
  


  /**
   * Writes the text as is, adding a dir span only when a direction is forced and it differs from
   * the page's. For example, RTL on an LTR page gives <span dir="rtl">text</span>, while RTL on an
   * RTL page, or INHERIT, writes the bare text.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    
    if ((pTextDirection != ForcedTextDirection.INHERIT) && (pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL()) {
      out.write("<span");
      
      ForcedTextDirection _tmpForcedTextDirection = pTextDirection;if (_tmpForcedTextDirection != null) {
        // Ordinal 0 maps to ltr and 1 maps to rtl; any other ordinal writes a span with no dir
        // attribute.
        switch (_tmpForcedTextDirection.ordinalValue())
        {
        case 0: 
        {
          String dir = "ltr";
          TagRenderer.writeAttribute(out, "dir", dir, false);
          break;
        }
        case 1: 
        {
          String dir = "rtl";
          TagRenderer.writeAttribute(out, "dir", dir, false);
          break;
        }
        }
        
      }
      out.write(62);
      // String.valueOf turns a null text into the word null; render prevents this by passing ""
      // instead.
      out.write(String.valueOf(pText));
      out.write("</span>");
    } else {
      out.write(String.valueOf(pText));
    }
  }
  
  /**
   * Escapes the five HTML-special characters; for example, a<b"c becomes a&lt;b&quot;c. A null
   * input returns null.
   */
  private static String encodeText(String text)
  {
    if (text == null) {
      return null;
    }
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
  
  public LabelRenderer() {}
}
