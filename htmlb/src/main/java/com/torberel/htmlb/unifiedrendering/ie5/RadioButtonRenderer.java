/*
 * Renders one radio button as HTML: an outer span with classes, tooltip and script handlers;
 * optional focus-catching spans; an input carrying state flags; an image whose class encodes the
 * state; and the HTML-escaped text. render wraps the component in a RadioButton adapter, registers
 * the standard texts and the "ur_fc" stylesheet, turns null strings into empty ones and calls
 * renderRadioButtonFragment. That method either writes the control span alone or nests it in a
 * two-cell table beside the label content. renderRadioButtonCtrlFragment builds the span, and
 * renderUrBaseTextDirTagFragment writes the text through encodeText. Each piece writes to the page
 * context's writer in call order, so the order of the calls fixes the order of the markup.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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
   * Text keys for "RADIO" are fetched once when the class loads and registered with the document
   * on each render.
   */
  private static List textKeys = UrUtil.getUrTextKeys("RADIO");
  
  /** 
   * Constructor
   */
  public RadioButtonRenderer()
  {
  }
  
  
  public void render(Component component, IPageContext manager)
  {
    IRadioButton pControl = new RadioButton(component, manager);
    // register all text-keys
    for (int x=0; x<textKeys.size(); x++)
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    
    manager.registerStylesheet("ur_fc");
    // handle null values
    String tmpId = pControl.getId();
    // Later steps test values with "".equals or call pText.equals, so a null text would throw
    // NullPointerException in the control fragment.
    if (tmpId == null) tmpId = "";
    String tmpName = pControl.getName();
    if (tmpName == null) tmpName = "";
    String tmpKey = pControl.getKey();
    if (tmpKey == null) tmpKey = "";
    String tmpText = pControl.getText();
    if (tmpText == null) tmpText = "";
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) tmpTooltip = "";
    this.renderRadioButtonFragment(
      (IUIElement)pControl,manager,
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
      pControl.getUsedInSapTable()
    );
  }
  
  /**
   * With pIsTextTitle, the control span alone carries the "-r" id and the key, click, double-click
   * and change handlers. Otherwise a table carries them and the control sits in its first cell.
   * The control fragment writes these only when pIsTextTitle is true, so they never appear twice.
   */
  public void renderRadioButtonFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pKey, boolean pChecked, boolean pEnabled, boolean pReadonly, String pText, boolean pIsTextTitle, IUIElement pLabelContent, String pTooltip, boolean pInvalid, ForcedTextDirection pTextDirection, com.torberel.htmlb.unifiedrendering.enums.Visibility pVisibility, boolean pShowHelp, InputState pInputState, boolean pUsedInSapTable)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    
    if (pIsTextTitle)
    {
      this.renderRadioButtonCtrlFragment(
        pControl,manager,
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
        pUsedInSapTable
      );
    }
    else
    {
      
      out.write("<table");
      {
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);
        
        StringBuffer styleCollector = new StringBuffer();
        
        {
          // pId "rb1" gives "rb1-r". The result equals "-r" only when pId is empty, and then no id
          // attribute is written.
          String value = (new StringBuffer()).append((new StringBuffer()).append(pId).append("-r").toString()).toString();
          if (!"-r".equals(value))
            TagRenderer.writeAttribute(out, "id", value, false);
        }
        // event-code
        String event = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONKEYDOWN,manager);
        if (event != null && event.length()>0)
        { 
          manager.write(" onkeydown=\""); 
          manager.write(event); 
          manager.write("\" "); 
        }
        // event-code
        event = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCLICK,manager);
        if (event != null && event.length()>0)
        { 
          manager.write(" onclick=\""); 
          manager.write(event); 
          manager.write("\" "); 
        }
        // event-code
        event = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONDBLCLICK,manager);
        if (event != null && event.length()>0)
        { 
          manager.write(" ondblclick=\""); 
          manager.write(event); 
          manager.write("\" "); 
        }
        // event-code
        event = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE,manager);
        // The change handler goes into the custom och attribute, not a standard DOM event
        // attribute.
        if (event != null && event.length()>0)
        { 
          manager.write(" och=\""); 
          manager.write(event); 
          manager.write("\" "); 
        }
        
        
        if (pVisibility == Visibility.BLANK)
        {
          String value = "hidden";
          styleCollector.append("visibility:");
          styleCollector.append(value);
          styleCollector.append(";");
        }
        
        if (styleCollector.length() > 0)
          TagRenderer.writeAttribute(out, "style", styleCollector, false);
        
      }
      out.write('>');
      
      // The first cell holds the control; the second holds the label content inside a urFontStd
      // span.
      out.write("<tr");
      out.write('>');
      
      out.write("<td");
      out.write('>');
      
      this.renderRadioButtonCtrlFragment(
        pControl,manager,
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
        pUsedInSapTable
      );
      
      out.write("</td>");
      
      out.write("<td");
      out.write('>');
      
      out.write("<span");
      {
        String value = "urFontStd";
        TagRenderer.writeAttribute(out, "class", value, false);
      }
      out.write('>');
      // pLabelContent must be non-null on this branch, because its htmlb control is fetched here
      // and rendered through the page context.
      manager.render(pLabelContent.getHtmlBControl());
      
      out.write("</span>");
      
      out.write("</td>");
      
      out.write("</tr>");
      out.write("</table>");
      
    }
    
    // Only a checked button gets its create script, written after its markup in a script block
    // marked defer.
    if (pChecked == true)
    {
      // event-code
      String event = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCREATE,manager);
      if (event != null && event.length()>0)
      { 
        TagRenderer.writeTag(out, "script defer");
        manager.write(event); 
        TagRenderer.writeEndTag(out, "script");
      }
      
    }
    
  }
  
  
  /**
   * Builds the button's own span. All of its attributes, including events and style, must be
   * written before the '>' that ends the opening tag, which is why they come before the child
   * elements.
   */
  public void renderRadioButtonCtrlFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pKey, boolean pChecked, boolean pEnabled, boolean pReadonly, String pText, boolean pIsTextTitle, IUIElement pLabelContent, String pTooltip, boolean pInvalid, ForcedTextDirection pTextDirection, com.torberel.htmlb.unifiedrendering.enums.Visibility pVisibility, boolean pShowHelp, InputState pInputState, boolean pUsedInSapTable)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    
    out.write("<span");
    
    StringBuffer styleCollector = new StringBuffer();
    
    // 508-code
    if (manager.getIs508() == true)
    {
      // In 508 mode the outer span itself joins the tab order with tabindex 0, and the FROM_START
      // and FROM_END spans below are left out.
      int value = 0;
      TagRenderer.writeAttribute(out, "tabindex", value, false);
    }
    // 508-code
    String value = "FROM_ROOT";
    TagRenderer.writeAttribute(out, "accessPoint", value, true);
    {
      // Enabled, invalid, with text "Yes" gives "urCWhl urCLblInv urCl1". Disabled with empty text
      // gives "urCWhl urCLblDsbl", because a disabled button never gets Inv here.
      StringBuffer spanClass = new StringBuffer();
      spanClass.append("urCWhl urCLbl");
      if (pEnabled == false)
      {
        spanClass.append("Dsbl");
      }
      else
      {
        if (pInvalid == true || pInputState== InputState.ERROR)
        {
          spanClass.append("Inv");
        }
      }
      
      if(!pText.equals("")) spanClass.append(" urCl1");
      
      
      TagRenderer.writeAttribute(out, "class", spanClass, false);
    }
    
    if (pVisibility == Visibility.BLANK)
    {
      String visibility = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(visibility);
      styleCollector.append(";");
    }
    
    // The "-r" id and the key and mouse handlers go here only when the text is the title; in the
    // table layout the table already has them.
    if (pIsTextTitle == true)
    {
      value = (new StringBuffer()).append((new StringBuffer()).append(pId).append("-r").toString()).toString();
      if (!"-r".equals(value))
        TagRenderer.writeAttribute(out, "id", value, false);
      
      // event-code
      String event = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONKEYDOWN,manager);
      if (event != null && event.length()>0)
      { 
        manager.write(" onkeydown=\""); 
        manager.write(event); 
        manager.write("\" "); 
      }
      // event-code
      event = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCLICK,manager);
      if (event != null && event.length()>0)
      { 
        manager.write(" onclick=\""); 
        manager.write(event); 
        manager.write("\" "); 
      }
      // event-code
      event = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONDBLCLICK,manager);
      if (event != null && event.length()>0)
      { 
        manager.write(" ondblclick=\""); 
        manager.write(event); 
        manager.write("\" "); 
      }
      // event-code
      event = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE,manager);
      if (event != null && event.length()>0)
      { 
        manager.write(" och=\""); 
        manager.write(event); 
        manager.write("\" "); 
      }
      
      
      
    }
    
    {
      // The tooltip is skipped when it is empty.
      value = pTooltip;
      if (!"".equals(value))
        TagRenderer.writeAttribute(out, "title", value, true);
    }
    // event-code
    String event = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONBLUR,manager);
    // Blur and focus handlers are written on this span in both layouts.
    if (event != null && event.length()>0)
    { 
      manager.write(" onblur=\""); 
      manager.write(event); 
      manager.write("\" "); 
    }
    // event-code
    event = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONFOCUS,manager);
    if (event != null && event.length()>0)
    { 
      manager.write(" onfocus=\""); 
      manager.write(event); 
      manager.write("\" "); 
    }
    
    if (styleCollector.length() > 0)
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    
    out.write('>');
    
    // 508-code
    if (manager.getIs508() == false && pEnabled == true && pReadonly == false)
    {
      // Outside 508 mode, an enabled and editable button gets a span with tabindex 0 before the
      // input. Its focus calls ur_onRadioGroupAccess(event) with accessPoint FROM_START, and a
      // matching FROM_END span follows the image. Its id is pId plus "-FROM_START" and is written
      // even when pId is empty.
      out.write("<span");
      
      {
        String startId = (new StringBuffer()).append((new StringBuffer()).append(pId).append("-FROM_START").toString()).toString();
        TagRenderer.writeAttribute(out, "id", startId, false);
      }
      // 508-code
      {
        int tabIndex = 0;
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      }
      // 508-code
      {
        String accessPoint = "FROM_START";
        TagRenderer.writeAttribute(out, "accessPoint", accessPoint, true);
      }
      // 508-code
      {
        StringBuffer focusHandler = new StringBuffer();
        focusHandler.append("ur_onRadioGroupAccess(");
        focusHandler.append("event");
        focusHandler.append(")");
        TagRenderer.writeAttribute(out, "onfocus", focusHandler, true);
      }
      out.write('>');
      
      out.write("</span>");
    }
    
    // The input is typed checkbox but tagged with ct "R", and both tabindex and ti are -1, which
    // keeps the input out of sequential tab order.
    out.write("<input");
    {
      String inputType = "checkbox";
      TagRenderer.writeAttribute(out, "type", inputType, false);
    }
    
    {
      String inputClass = "urC";
      TagRenderer.writeAttribute(out, "class", inputClass, false);
    }
    
    {
      String inputName = pName;
      
      if (!"".equals(inputName))
        TagRenderer.writeAttribute(out, "name", inputName, false);
    }
    {
      String inputId = pId;
      
      if (!"".equals(inputId))
        TagRenderer.writeAttribute(out, "id", inputId, false);
    }
    {
      String controlType = "R";
      TagRenderer.writeAttribute(out, "ct", controlType, false);
    }
    
    {
      int tabIndex;
    {tabIndex = -1;}
    
    TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
    }
    // 508-code
    {
      int ti;
    {ti = -1;}
    
    TagRenderer.writeAttribute(out, "ti", ti, false);
    }
    
    {
      String inputValue = pKey;
      
      // The value is always written, even when pKey is empty.
      TagRenderer.writeAttribute(out, "value", inputValue, true);
    }
    
    if (pChecked == true) out.write(" checked");
    
    // Disabled and read-only buttons both get the disabled attribute; the st flags below still
    // tell them apart.
    if (pEnabled == false || pReadonly == true)
    {
      boolean disabled = true;
      TagRenderer.writeAttribute(out, "disabled", disabled, false);
    }
    {
      // Enabled, read-only, warning state and checked gives "wrs". Disabled and unchecked gives
      // "dn", because the d branch skips i, w and r. The last letter is always s or n.
      StringBuffer stateFlags = new StringBuffer();
      if (pEnabled == false)
      {
        stateFlags.append("d");
      }
      else
      {
        if (pInvalid == true || pInputState== InputState.ERROR)
          stateFlags.append("i");
        if (pInputState== InputState.WARNING)
          stateFlags.append("w");
        if (pReadonly == true)
          stateFlags.append("r");
      }
      
      if (pChecked == true)
      {
        stateFlags.append("s");
      }
      else
      {
        stateFlags.append("n");
      }
      TagRenderer.writeAttribute(out, "st", stateFlags, true);
    }
    {
      // In 508 mode this is true whatever the state; otherwise it is false for disabled or
      // read-only buttons and true for the rest.
      StringBuffer receiveNavFocus = new StringBuffer();
      if (manager.getIs508() == true)
      {
        receiveNavFocus.append(true);
      }
      else
      {
        if (pEnabled == false || pReadonly == true)
        {
          receiveNavFocus.append(false);
        }
        else
        {
          receiveNavFocus.append(true);
        }
      }
      TagRenderer.writeAttribute(out, "receiveNavFocus", receiveNavFocus, true);
    }
    // The input ends with '>' alone and gets no end tag, as HTML allows for input.
    out.write('>');
    
    
    out.write("&nbsp;");
    
    
    // The image uses the page's spacer image as its source and gets an alt only in 508 mode. Its
    // "-img" id is left out when pId is empty.
    out.write("<img");
    
    // 508-code
    if (manager.getIs508() == true)
    {
      String altText = "";
      TagRenderer.writeAttribute(out, "alt", altText, true);
    }
    
    {
      String imgId = (new StringBuffer()).append((new StringBuffer()).append(pId).append("-img").toString()).toString();
    if (!"-img".equals(imgId))
      TagRenderer.writeAttribute(out, "id", imgId, false);
    }
    {
      String spaceGif = manager.getSpaceGif();
      
      TagRenderer.writeAttribute(out, "src", spaceGif, true);
    }
    {
      String align = "absmiddle";
      TagRenderer.writeAttribute(out, "align", align, false);
    }
    {
      // Checked, disabled and read-only gives "urRImgOnDsblRo"; unchecked in error gives
      // "urRImgOffInv". Unlike the span class, Inv and Dsbl can both appear.
      StringBuffer imgClass = new StringBuffer();
      
      imgClass.append("urRImg");
      if (pChecked == false)
      {
        imgClass.append("Off");
      }
      else
      {
        imgClass.append("On");
      }
      
      if (pInvalid == true || pInputState== InputState.ERROR)
        imgClass.append("Inv");
      
      if (pInputState== InputState.WARNING)
        imgClass.append("Warn");
      
      if (pEnabled == false)
        imgClass.append("Dsbl");
      
      if (pReadonly == true)
        imgClass.append("Ro");
      
      TagRenderer.writeAttribute(out, "class", imgClass, false);
    }
    
    out.write('>');
    
    
    // 508-code
    if (manager.getIs508() == false && pEnabled == true && pReadonly == false)
    {
      
      out.write("<span");
      
      {
        String endId = (new StringBuffer()).append((new StringBuffer()).append(pId).append("-FROM_END").toString()).toString();
        TagRenderer.writeAttribute(out, "id", endId, false);
      }
      // 508-code
      {
        int tabIndex = 0;
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      }
      // 508-code
      {
        String accessPoint = "FROM_END";
        TagRenderer.writeAttribute(out, "accessPoint", accessPoint, true);
      }
      // 508-code
      {
        StringBuffer focusHandler = new StringBuffer();
        focusHandler.append("ur_onRadioGroupAccess(");
        focusHandler.append("event");
        focusHandler.append(")");
        TagRenderer.writeAttribute(out, "onfocus", focusHandler, true);
      }
      out.write('>');
      
      
      out.write("</span>");
    }
    
    out.write("&nbsp;");
    
    
    // With help shown, the text is wrapped in a urCnHlp span and an inner urLblFont span, which
    // gets Dsbl when the button is disabled. Otherwise the text is written bare.
    if (pShowHelp == true)
    {
      
      out.write("<span");
      {
        String helpClass = "urCnHlp";
        TagRenderer.writeAttribute(out, "class", helpClass, false);
      }
      out.write('>');
      
      out.write("<span");
      {
        StringBuffer labelClass = new StringBuffer();
        labelClass.append("urLblFont");
        if (pEnabled == false)
          labelClass.append("Dsbl");
        
        
        TagRenderer.writeAttribute(out, "class", labelClass, false);
      }
      out.write('>');
      
      this.renderUrBaseTextDirTagFragment(
        pControl,manager,
        pTextDirection,
        pText
      );
      
      out.write("</span>");
      
      out.write("</span>");
    }
    else
    {
      this.renderUrBaseTextDirTagFragment(
        pControl,manager,
        pTextDirection,
        pText
      );
      
    }
    
    // Closes the outer span opened at the start of this method, after the text.
    out.write("</span>");
    
  }
  
  /**
   * Writes pText HTML-escaped, wrapped in a dir span only when the forced direction differs from
   * the page direction.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    
    // Java groups the second test as (pTextDirection == RTL) != getIsRTL(). LTR on an RTL page
    // gives false != true, so a span is written. RTL on an RTL page gives true != true, so the
    // text goes out bare. A null direction on an RTL page also passes, giving a span with no dir.
    if (pTextDirection != ForcedTextDirection.INHERIT && pTextDirection== ForcedTextDirection.RTL != manager.getIsRTL())
    {
      out.write("<span");
      {
        
        ForcedTextDirection value = pTextDirection;
        if (value != null)
        {
          // Ordinal 1 writes rtl and 0 writes ltr; any other ordinal leaves the span without a dir
          // attribute.
          switch(value.ordinalValue())
          {
            case 1:
            {
              String dir = "rtl";
              TagRenderer.writeAttribute(out, "dir", dir, false);
            }
            break;
            case 0:
            {
              String dir = "ltr";
              TagRenderer.writeAttribute(out, "dir", dir, false);
            }
            break;
          }
        }
        
      }
      out.write('>');
      
      out.write(encodeText(String.valueOf(pText)));
      
      out.write("</span>");
    }
    else
    {
      out.write(encodeText(String.valueOf(pText)));
      
    }
    
  }
  
  /**
   * Replaces the five HTML-special characters with entities so label text is written as text, not
   * markup. For example, "a<b & c" becomes "a&lt;b &amp; c". Other characters pass through
   * unchanged, and an empty string returns empty.
   */
  private static String encodeText(String text)
  {
    // The buffer starts at the input length; escaping only makes the result longer.
    StringBuffer buf = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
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
