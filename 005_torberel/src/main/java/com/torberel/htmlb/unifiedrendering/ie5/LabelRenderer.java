/*
 * Renders a label control as an HTML label element. render adapts the component into the label
 * control interface, registers the label's standard texts and the ur_fc stylesheet, turns null
 * string properties into empty strings, and passes everything to renderLabelFragment. That method
 * writes the label tag's attributes and collects visibility, width and white-space into one style
 * attribute that is written last. It then writes either the text directly or an icon image
 * followed by spans that wrap the text. renderLabelTextFragment adds help spans, the colon and the
 * required marker, and renderUrBaseTextDirTagFragment writes the text itself, wrapped in a dir
 * span when its direction differs from the page.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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
   * Fetched once when the class is loaded; each key is still registered with the page document on
   * every render call.
   */
  private static List<String> textKeys = UrUtil.getUrTextKeys("LABEL");

  /**
   * Render component
   * @param component Component
   * @param manager Render context
   */
  @Override
  public void render(Component component, IPageContext manager)
  {
    ILabel pControl = new Label(component,manager);

    for (int x=0; x<textKeys.size(); x++)
    {
      manager.getDocument().registerStandardText(textKeys.get(x));
    }
    
    manager.registerStylesheet("ur_fc");
    
    String tmpId;
    tmpId = pControl.getId();
    // Null string properties become empty strings so the fragment methods can call equals on them
    // directly and treat "" as an absent value that omits the attribute.
    if(tmpId == null) {
      tmpId = "";
    }

    String tmpTooltip;
    tmpTooltip = pControl.getTooltip();
    if(tmpTooltip == null) {
      tmpTooltip = "";
    }

    String tmpLabelFor;
    tmpLabelFor = pControl.getLabelFor();
    if(tmpLabelFor == null) {
      tmpLabelFor = "";
    }

    String tmpText;
    tmpText = pControl.getText();
    if(tmpText == null) {
      tmpText = "";
    }

    String tmpWidth;
    tmpWidth = pControl.getWidth();
    if(tmpWidth == null) {
      tmpWidth = "";
    }

    String tmpIconSrc;
    tmpIconSrc = pControl.getIconSrc();
    if(tmpIconSrc == null) {
      tmpIconSrc = "";
    }

    String tmpRequiredIndicatorTooltip;
    tmpRequiredIndicatorTooltip = pControl.getRequiredIndicatorTooltip();
    if(tmpRequiredIndicatorTooltip == null) {
      tmpRequiredIndicatorTooltip = "";
    }

    String tmpLabeledControlName;
    tmpLabeledControlName = pControl.getLabeledControlName();
    if(tmpLabeledControlName == null) {
      tmpLabeledControlName = "";
    }

    // Only the string properties were normalised above; the boolean and enum properties are passed
    // straight through from the control.
    renderLabelFragment(
      (IUIElement) pControl
      ,manager
      ,tmpId
      ,tmpTooltip
      ,tmpLabelFor
      ,pControl.getWrapping()
      ,tmpText
      ,pControl.getInvalid()
      ,pControl.getRequired()
      ,pControl.getEnabled()
      ,pControl.getReadonly()
      ,pControl.getEncode()
      ,pControl.getSize()
      ,pControl.getDesignBar()
      ,tmpWidth
      ,pControl.getHasIcon()
      ,tmpIconSrc
      ,tmpRequiredIndicatorTooltip
      ,pControl.getTextDirection()
      ,pControl.getVisibility()
      ,tmpLabeledControlName
      ,pControl.getDesign()
      ,pControl.getShowHelp()
      ,pControl.getInputState()
    );
  }
  /**
   * Writes the complete label element to the page writer. String parameters must not be null
   * because several are compared with equals directly, and an empty string means the matching
   * attribute is left out. The class attribute and the inner markup both depend on pHasIcon, so
   * exactly one of the two icon branches runs.
   */
  public void renderLabelFragment(
    IUIElement pControl
    ,IPageContext manager
    ,String pId
    ,String pTooltip
    ,String pLabelFor
    ,boolean pWrapping
    ,String pText
    ,boolean pInvalid
    ,boolean pRequired
    ,boolean pEnabled
    ,boolean pReadonly
    ,boolean pEncode
    ,LabelSize pSize
    ,LabelDesign pDesignBar
    ,String pWidth
    ,boolean pHasIcon
    ,String pIconSrc
    ,String pRequiredIndicatorTooltip
    ,ForcedTextDirection pTextDirection
    ,Visibility pVisibility
    ,String pLabeledControlName
    ,LabelTextDesign pDesign
    ,boolean pShowHelp
    ,InputState pInputState
  )
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<label");

    String label_text;
    // Style rules are gathered here and written as a single style attribute near the end of the
    // opening tag, after the event handlers.
    StringBuffer _style_collector = new StringBuffer();
    // A BLANK visibility hides the label through visibility:hidden, which keeps its space in the
    // layout.
    if(pVisibility==Visibility.BLANK) {
      label_text = "hidden";
      _style_collector.append("visibility:");
      _style_collector.append(label_text);
      _style_collector.append(";");
    }

    label_text = pId;
    if((!"".equals(label_text)))
    {
      TagRenderer.writeAttribute(out,"id",label_text,false);
    }

    label_text = "L";
    TagRenderer.writeAttribute(out,"ct",label_text,false);
    
    // In 508 mode, a label with no target control becomes focusable itself: tabindex and ti are
    // both 0 and the text is also put into the t attribute.
    if(pLabelFor.equals("") && manager.getIs508())
    {
      int label_number;
      label_number=0;
      TagRenderer.writeAttribute(out,"tabindex",label_number,false);
      
      label_number=0;
      TagRenderer.writeAttribute(out,"ti",label_number,false);

      label_text = pText;
      TagRenderer.writeAttribute(out,"t",label_text,true);
    }

    // Only DropDownListBox or ListBox targets in 508 mode get the standard for attribute. Every
    // other case writes the target id as the custom f attribute.
    if((pLabeledControlName.equals("DropDownListBox") || pLabeledControlName.equals("ListBox")) && manager.getIs508())
    {
      label_text = pLabelFor;
      if((!"".equals(label_text)))
      {
        TagRenderer.writeAttribute(out,"for",label_text,false);
      }
    }
    else
    {
      label_text = pLabelFor;
      if((!"".equals(label_text)))
      {
        TagRenderer.writeAttribute(out,"f",label_text,true);
      }
    }

    label_text = pWidth;
    if((!"".equals(label_text)))
    {
      _style_collector.append("width:");
      _style_collector.append(label_text);
      _style_collector.append(";");
    }

    label_text = pTooltip;
    if((!"".equals(label_text)))
    {
      TagRenderer.writeAttribute(out,"title",label_text,true);
    }

    // With an icon, the label gets the fixed class urLImgWhl, and the state-dependent classes go
    // on the inner text span instead.
    if(pHasIcon)
    {
      label_text = "urLImgWhl";
      TagRenderer.writeAttribute(out,"class",label_text,false);
    }

    if(!pHasIcon)
    {
      // The class name is built by adding suffixes, and EMPHASIZED text design takes precedence
      // over the bar design. For example, a disabled label with a STANDARD bar design gives
      // urLBarDsbl. The same label that is also invalid with input state ERROR gives urLBarInv,
      // because the disabled suffix is dropped.
      StringBuffer classes = new StringBuffer();
      classes.append("urL");
      if(pDesign==LabelTextDesign.EMPHASIZED)
      {
        classes.append("Emph");
      }
      else if(pDesignBar==LabelDesign.STANDARD)
      {
        classes.append("Bar");
      }
      if(!pEnabled && !(pInvalid && (pInputState == InputState.ERROR)))
      {
        classes.append("Dsbl");
      }
      if(pInvalid)
      {
        classes.append("Inv");
      }
      TagRenderer.writeAttribute(out,"class",classes,false);
      // usedclasses lists every class variant of the chosen design family, whatever the current
      // state.
      StringBuffer urRendererLabelUsedClasses = new StringBuffer();
      if(pDesign==LabelTextDesign.EMPHASIZED)
      {
        urRendererLabelUsedClasses.append("urLEmph urLEmphDsbl urLEmphInv urLEmphDsblInv");
      }
      else if(pDesignBar==LabelDesign.STANDARD)
      {
        urRendererLabelUsedClasses.append("urLBar urLBarDsbl urLBarInv urLBarDsblInv");
      }
      else
      {
        urRendererLabelUsedClasses.append("urL urLDsbl urLInv");
      }
      TagRenderer.writeAttribute(out,"usedclasses",urRendererLabelUsedClasses,true);
    }

    // write unified rendering JavaScript event handler onclick
    label_text = pControl.getJSEventFunction(ClientEvent.LABELCLICK,manager);
    // Each handler attribute is written only when the control returns a non-empty script for that
    // client event.
    if(label_text != null && label_text.length() > 0)
    {
      manager.write(" onclick=\"");
      manager.write(label_text);
      manager.write("\" ");
    }

    // write unified rendering JavaScript event handler ondblclick
    label_text = pControl.getJSEventFunction(ClientEvent.LABELDBLCLICK,manager);
    if(label_text != null && label_text.length() > 0)
    {
      manager.write(" ondblclick=\"");
      manager.write(label_text);
      manager.write("\" ");
    }

    // The mouse move and mouse out handlers are attached only when help is shown.
    if(pShowHelp)
    {

      // write unified rendering JavaScript event handler onmousemove
      label_text = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE,manager);
      if(label_text != null && label_text.length() > 0)
      {
        manager.write(" onmousemove=\"");
        manager.write(label_text);
        manager.write("\" ");
      }

      // write unified rendering JavaScript event handler onmouseout
      label_text = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE,manager);
      if(label_text != null && label_text.length() > 0)
      {
        manager.write(" onmouseout=\"");
        manager.write(label_text);
        manager.write("\" ");
      }
    }

    // A non-wrapping label gets white-space:nowrap. In the icon branch below, the text span
    // instead gets white-space:normal when wrapping is on.
    if((!pWrapping))
    {
      label_text = "nowrap";
      _style_collector.append("white-space:");
      _style_collector.append(label_text);
      _style_collector.append(";");
    }

    // If no visibility, width or wrapping rule was collected, the style attribute is left out
    // entirely.
    if(_style_collector.length()>0)
    {
      TagRenderer.writeAttribute(out,"style",_style_collector,false);
    }

    out.write(">");

    if(!pHasIcon)
    {
      renderLabelTextFragment(pControl,manager,pId,pText,pRequired,pRequiredIndicatorTooltip,pTextDirection,pShowHelp,pDesign,pDesignBar,pEnabled,pReadonly);
    }
    else
    {

      // img start section
      out.write("<img");

      // In 508 mode the image always carries an alt attribute, written even though its value is
      // empty.
      if(manager.getIs508()) {
        label_text = "";
        TagRenderer.writeAttribute(out,"alt",label_text,true);
      }

      label_text = pIconSrc;
      if((!"".equals(label_text)))
      {
        TagRenderer.writeAttribute(out,"src",label_text,true);
      }

      label_text = pTooltip;
      if((!"".equals(label_text)))
      {
        TagRenderer.writeAttribute(out,"title",label_text,true);
      }

      label_text = "absmiddle";
      TagRenderer.writeAttribute(out,"align",label_text,false);
      out.write(">");
      // img end section

      // span start section
      out.write("<span");

      label_text = "urLImgTxt";
      TagRenderer.writeAttribute(out,"class",label_text,false);
      out.write(">");
      // This span holds only a non-breaking space that separates the icon from the text.
      out.write("&nbsp;");
      out.write("</span>");
      // span end section

      // span start section
      out.write("<span");

      // A fresh collector is used so the label's own style rules are not repeated on the text
      // span.
      _style_collector = new StringBuffer();
      StringBuffer classes = new StringBuffer();
      classes.append("urLImgTxt");
      if(pDesign==LabelTextDesign.EMPHASIZED)
      {
        classes.append("Emph");
      }
      // Unlike the class on a label without an icon, this drops the disabled suffix for any
      // invalid label, whatever its input state. A disabled invalid label therefore gets
      // urLImgTxtInv.
      if(!pEnabled && !pInvalid)
      {
        classes.append("Dsbl");
      }
      if(pInvalid)
      {
        classes.append("Inv");
      }
      TagRenderer.writeAttribute(out,"class",classes,false);
  
      if(pWrapping)
      {
        label_text = "normal";
        _style_collector.append("white-space:");
        _style_collector.append(label_text);
        _style_collector.append(";");
      }

      if(_style_collector.length()>0)
      {
        TagRenderer.writeAttribute(out,"style",_style_collector,false);
      }
      out.write(">");

      // text fragment
      renderLabelTextFragment(pControl,manager,pId,pText,pRequired,pRequiredIndicatorTooltip,pTextDirection,pShowHelp,pDesign,pDesignBar,pEnabled,pReadonly);

      // span end section
      out.write("</span>");
    }

    // main tag end section
    out.write("</label>");
  }
  /**
   * Writes the label text followed by the optional colon and required marker. When help is shown,
   * the text is nested in an urCnHlp span and an urLblFont span, and the inner span's class gets
   * Dsbl when the label is disabled.
   */
  public void renderLabelTextFragment(
    IUIElement pControl
    ,IPageContext manager
    ,String pId
    ,String pText
    ,boolean pRequired
    ,String pRequiredIndicatorTooltip
    ,ForcedTextDirection pTextDirection
    ,boolean pShowHelp
    ,LabelTextDesign pDesign
    ,LabelDesign pDesignBar
    ,boolean pEnabled
    ,boolean pReadonly
  )
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    String label_text;
    if(pShowHelp)
    {

      // span start section 1
      out.write("<span");

      label_text = "urCnHlp";
      TagRenderer.writeAttribute(out,"class",label_text,false);
      out.write(">");

      // span start section 2
      out.write("<span");

      StringBuffer classes = new StringBuffer();
      classes.append("urLblFont");
      if(!pEnabled)
      {
        classes.append("Dsbl");
      }
      TagRenderer.writeAttribute(out,"class",classes,false);
      out.write(">");

      // call tag fragment
      renderUrBaseTextDirTagFragment(pControl,manager,pTextDirection,pText);

      // span end section 2
      out.write("</span>");

      // span end section 1
      out.write("</span>");
    }
    else
    {
      // call tag fragment
      renderUrBaseTextDirTagFragment(pControl,manager,pTextDirection,pText);
    }

    // A colon follows the text unless the text design is EMPHASIZED or the bar design is LIGHT.
    if(!(pDesign==LabelTextDesign.EMPHASIZED || pDesignBar==LabelDesign.LIGHT))
    {
      out.write(String.valueOf(":"));
    }

    // The required asterisk, preceded by a non-breaking space, appears only for labels that are
    // enabled and not read-only. Its title is the required-indicator tooltip when one is set.
    if(pRequired && pEnabled && (!pReadonly))
    {

      // span start section 3
      out.write("<span");

      label_text = "urLblReq";
      TagRenderer.writeAttribute(out,"class",label_text,false);

      label_text = pRequiredIndicatorTooltip;
      if((!"".equals(label_text)))
      {
        TagRenderer.writeAttribute(out,"title",label_text,true);
      }
      out.write(">");
      out.write("&nbsp;");
      out.write(String.valueOf("*"));

      // span end section 3
      out.write("</span>");
    }
  }
  /**
   * Writes pText as it is, or inside a span carrying a dir attribute when the forced direction
   * conflicts with the page direction.
   */
  public void renderUrBaseTextDirTagFragment(
    IUIElement pControl
    ,IPageContext manager
    ,ForcedTextDirection pTextDirection
    ,String pText
  )
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    String label_text;
    // A span is needed only when a direction is forced and differs from the page. For example, RTL
    // on a left-to-right page gives a rtl span, while LTR on the same page writes the text bare,
    // as INHERIT always does.
    if((pTextDirection!=ForcedTextDirection.INHERIT) && ((pTextDirection==ForcedTextDirection.RTL)!=manager.getIsRTL()))
    {
      out.write("<span");

      if(pTextDirection != null)
      {
        // Ordinal 0 writes dir ltr and ordinal 1 writes dir rtl; any other ordinal leaves the span
        // without a dir attribute.
        switch(pTextDirection.ordinalValue())
        {
          case 0 : label_text = "ltr";
          TagRenderer.writeAttribute(out,"dir",label_text,false);
          break;
          case 1 : label_text = "rtl";
          TagRenderer.writeAttribute(out,"dir",label_text,false);
          break;
        }
      }
      out.write(">");
      out.write(String.valueOf(pText));
      out.write("</span>");
    }
    else
    {
      out.write(String.valueOf(pText));
    }
  }
}
