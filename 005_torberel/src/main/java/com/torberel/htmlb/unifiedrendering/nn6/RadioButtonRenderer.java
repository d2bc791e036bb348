/*
 * Writes a radio button as HTML to the page writer. render wraps the component in an IRadioButton,
 * registers the standard texts and stylesheet, turns null strings into empty ones and passes every
 * value to renderRadioButtonFragment. That method either writes the control span alone, when the
 * text is the title, or puts it in a one-row table whose second cell holds the label content. For
 * a checked button it then adds a deferred script. renderRadioButtonCtrlFragment writes the span,
 * the checkbox input, the state image and the text, and renderUrBaseTextDirTagFragment writes that
 * text escaped, with a dir wrapper when needed.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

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
   * Loaded once for the class from the "RADIO" group; the raw List's elements are cast to String
   * when registered.
   */
  private static List textKeys = UrUtil.getUrTextKeys("RADIO");

  public void render(Component component, IPageContext manager) {
    IRadioButton pControl = new RadioButton(component, manager); 

    // Every key is registered again on each render call.
    for (int x = 0; x < textKeys.size(); x++) 
      manager.getDocument().registerStandardText((String)textKeys.get(x));   
     manager.registerStylesheet("ur_fc");

    // Nulls become "" because later code calls pText.equals and appends suffixes to the id;
    // StringBuffer.append(null) would turn a null id into "null-r" instead of the "-r" the checks
    // below look for.
    String id = pControl.getId();
    if (id == null) id = "";
    String name = pControl.getName();
    if (name == null) name = "";
    String key = pControl.getKey();
    if (key == null) key = "";
    String text = pControl.getText();
    if (text == null) text = "";
    String tooltip = pControl.getTooltip();
    if (tooltip == null) tooltip = "";

    // The cast needs the RadioButton object to also implement IUIElement, or it throws
    // ClassCastException.
    renderRadioButtonFragment((IUIElement)pControl, manager, id, name, key, pControl.getChecked(), pControl.getEnabled(), pControl.getReadonly(), 
      text, pControl.getIsTextTitle(), pControl.getLabelContent(), tooltip, pControl.getInvalid(), pControl.getTextDirection(), 
      pControl.getVisibility(), pControl.getShowHelp(), pControl.getInputState(), pControl.getUsedInSapTable());
  } 

  public void renderRadioButtonFragment(IUIElement pControl, IPageContext manager, String pId, 
    String pName, 
    String pKey, 
    boolean pChecked, 
    boolean pEnabled, 
    boolean pReadonly, 
    String pText, 
    boolean pIsTextTitle, 
    IUIElement pLabelContent, 
    String pTooltip, 
    boolean pInvalid, 
    ForcedTextDirection pTextDirection, 
    Visibility pVisibility, 
    boolean pShowHelp, 
    InputState pInputState, 
    boolean pUsedInSapTable) {

    PrintWriter out = (PrintWriter)manager.getWriter();
    // Either branch writes the "-r" id and the keydown, click, double-click and change handlers
    // once. In the title case they go on the span (see the pIsTextTitle block in the control
    // fragment). In the table case they go on the table, and only the table branch renders
    // pLabelContent.
    if (pIsTextTitle) {
      renderRadioButtonCtrlFragment(pControl, manager, pId, pName, pKey, pChecked, pEnabled, pReadonly, 
        pText, pIsTextTitle, pLabelContent, pTooltip, pInvalid, pTextDirection, pVisibility, pShowHelp, pInputState, pUsedInSapTable );
    }
    else {
      out.write("<table"); 
      TagRenderer.writeAttribute( out, "border", "0", false );
      TagRenderer.writeAttribute( out, "cellpadding", "0", false );
      TagRenderer.writeAttribute( out, "cellspacing", "0", false );
      StringBuffer styleCollector = new StringBuffer();
      // The id gets the suffix "-r": pId "rb1" gives "rb1-r", while an empty pId gives "-r" and no
      // id attribute is written.
      String id3 = new StringBuffer().append(pId).append("-r").toString();
      if ( "-r".equals( id3 ) == false ) 
        TagRenderer.writeAttribute( out, "id", id3, false );
      String s5 = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONKEYDOWN, manager); 
      if ((s5 != null && s5.length() > 0)) {
        manager.write(" onkeydown=\"");
        manager.write(s5);
        manager.write("\" ");
      }
      String s6 = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCLICK, manager); 
      if ((s6 != null && s6.length() > 0)) {
        manager.write(" onclick=\"");
        manager.write(s6);
        manager.write("\" ");
      }
      String s7 = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONDBLCLICK, manager); 
      if ((s7 != null && s7.length() > 0)) {
        manager.write(" ondblclick=\"");
        manager.write(s7);
        manager.write("\" ");
      }
      String s8 = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE, manager); 
      if ((s8 != null && s8.length() > 0)) {
        // The change handler is written under the custom attribute name och, not a standard DOM
        // event attribute.
        manager.write(" och=\"");
        manager.write(s8);
        manager.write("\" ");
      }
      // Only Visibility.BLANK adds a style, and visibility:hidden still takes layout space; other
      // values leave the table unstyled.
      if ((pVisibility == Visibility.BLANK)) {
        String s9 = "hidden";
        styleCollector.append("visibility:");
        styleCollector.append(s9);
        styleCollector.append(";");
      } 
      if (styleCollector.length() > 0) 
        TagRenderer.writeAttribute( out, "style", styleCollector, false );
      out.write('>');
      out.write("<tr");
      out.write('>');
      out.write("<td");
      out.write('>');
      renderRadioButtonCtrlFragment(pControl, manager, pId, pName, pKey, pChecked, pEnabled, pReadonly, 
        pText, pIsTextTitle, pLabelContent, pTooltip, pInvalid, pTextDirection, pVisibility, pShowHelp, pInputState, pUsedInSapTable );
      out.write("</td>");
      out.write("<td");
      out.write('>');
      out.write("<span"); 
      TagRenderer.writeAttribute( out, "class", "urFontStd", false );
      out.write('>');
      // pLabelContent must be non-null here because its HtmlB control is rendered directly into
      // the second cell.
      manager.render( pLabelContent.getHtmlBControl() );
      out.write("</span>");
      out.write("</td>");
      out.write("</tr>");
      out.write("</table>");
    }
    // The create script is written only for a checked button whose handler is non-empty, inside a
    // script element marked defer.
    if ((pChecked == true)) {
      String s100 = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCREATE, manager); 
      if ((s100 != null && s100.length() > 0)) {
        TagRenderer.writeTag( out, "script defer" );
        manager.write(s100);
        TagRenderer.writeEndTag( out, "script" );
        
      }
    }
  } 

  /**
   * Writes the outer span with classes, events and tooltip, then the focus spans, the checkbox
   * input, the image and the text. The outer span opened first is closed by the last write.
   */
  public void renderRadioButtonCtrlFragment(IUIElement pControl, IPageContext manager, String pId, 
    String pName, 
    String pKey, 
    boolean pChecked, 
    boolean pEnabled, 
    boolean pReadonly, 
    String pText, 
    boolean pIsTextTitle, 
    IUIElement pLabelContent, 
    String pTooltip, 
    boolean pInvalid, 
    ForcedTextDirection pTextDirection, 
    Visibility pVisibility, 
    boolean pShowHelp, 
    InputState pInputState, 
    boolean pUsedInSapTable) {

    PrintWriter out = (PrintWriter)manager.getWriter();
    {
      out.write("<span");
    }
    {
      StringBuffer styleCollector = new StringBuffer();
      // In 508 mode the outer span itself gets the tooltip as tt and tabindex 0. Outside that
      // mode, focus goes to the FROM_START and FROM_END spans written below.
      if (manager.getIs508()) {
        String tooltip = pTooltip; 
        TagRenderer.writeAttribute( out, "tt", tooltip, true );
        int ti = 0; 
        TagRenderer.writeAttribute( out, "tabindex", ti, false );
      }
      {
        String ap = "FROM_ROOT"; 
        TagRenderer.writeAttribute( out, "accessPoint", ap, true );
        StringBuffer styleClassCollector = new StringBuffer();
        {
          // Disabled wins over invalid: disabled gives "urCWhl urCLblDsbl", while enabled with an
          // error gives "urCWhl urCLblInv". A non-empty text then adds " urCl1", for example
          // "urCWhl urCLblInv urCl1".
          styleClassCollector.append("urCWhl urCLbl");
          if (!pEnabled) {
            styleClassCollector.append("Dsbl");
          } 
          else {
            if (pInvalid || pInputState == InputState.ERROR) {
              styleClassCollector.append("Inv");
            }
          }
        }
        // pText must not be null here; render guarantees this, but other callers must too.
        if (!pText.equals("")) {
          styleClassCollector.append(" urCl1");
        }
        TagRenderer.writeAttribute( out, "class", styleClassCollector, false );
         
        if ((pVisibility == Visibility.BLANK)) {
          String s200 = "hidden";
          styleCollector.append("visibility:");
          styleCollector.append(s200);
          styleCollector.append(";");
        } 
        // The handlers are written here only in title mode and mirror the table attributes in
        // renderRadioButtonFragment, so they are never duplicated.
        if (pIsTextTitle == true) {
          String id3 = new StringBuffer().append(pId).append("-r").toString();
          if ( "-r".equals( id3 ) == false ) 
            TagRenderer.writeAttribute( out, "id", id3, false );
          String s5 = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONKEYDOWN, manager); 
          if ((s5 != null && s5.length() > 0)) {
            manager.write(" onkeydown=\"");
            manager.write(s5);
            manager.write("\" ");
          }
          String s6 = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCLICK, manager); 
          if ((s6 != null && s6.length() > 0)) {
            manager.write(" onclick=\"");
            manager.write(s6);
            manager.write("\" ");
          }
          String s7 = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONDBLCLICK, manager); 
          if ((s7 != null && s7.length() > 0)) {
            manager.write(" ondblclick=\"");
            manager.write(s7);
            manager.write("\" ");
          }
          String s8 = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE, manager); 
          if ((s8 != null && s8.length() > 0)) {
            manager.write(" och=\"");
            manager.write(s8);
            manager.write("\" ");
          }
        } //  wenn Text gesetzt wird koennen Events mitgegeben werden

        
      }
      {
        String tt = pTooltip; 
        // The title attribute is skipped for an empty tooltip; in 508 mode the same text is also
        // written as tt above.
        if ("".equals(tt) == false) 
          TagRenderer.writeAttribute( out, "title", tt, true );
      }
      // Blur and focus handlers go on the outer span in both modes, unlike the four handlers
      // above.
      String s12 = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONBLUR, manager); 
      if ((s12 != null && s12.length() > 0)) {
        manager.write(" onblur=\"");
        manager.write(s12);
        manager.write("\" ");
      }
      String s13 = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONFOCUS, manager); 
      if ((s13 != null && s13.length() > 0)) {
        manager.write(" onfocus=\"");
        manager.write(s13);
        manager.write("\" ");
      }
      if (styleCollector.length() > 0) 
        TagRenderer.writeAttribute( out, "style", styleCollector, false );
    }
    out.write('>');
    // The two empty focusable spans before and after the input exist only for an enabled,
    // non-read-only button outside 508 mode. Both call ur_onRadioGroupAccess(event), and their
    // accessPoint values FROM_START and FROM_END tell the two apart.
    if (!manager.getIs508() && (pEnabled == true) && (pReadonly == false)) {
      out.write("<span");
      {
        // Unlike the other ids, this one is written even for an empty pId, giving "-FROM_START";
        // "rb1" gives "rb1-FROM_START".
        String id4 = new StringBuffer().append(pId).append("-FROM_START").toString(); 
        TagRenderer.writeAttribute( out, "id", id4, false );
        int ti1 = 0; 
        TagRenderer.writeAttribute( out, "tabindex", ti1, false );
        String ap3 = "FROM_START"; 
        TagRenderer.writeAttribute( out, "accessPoint", ap3, true );
        {
          StringBuffer sb = new StringBuffer();
          {
            sb.append("ur_onRadioGroupAccess(");
            sb.append("event");
            sb.append(")");
          }
          TagRenderer.writeAttribute( out, "onfocus", sb, true );
        }
      }
      out.write('>');
      out.write("</span>");
      
    } //  fokus fuer wechsel zum radiogroup
  
    out.write("<input");
    {
      // The input has type checkbox with ct "R" and tabindex -1, so tabbing skips it and reaches
      // the focus spans instead.
      String t = "checkbox"; 
      TagRenderer.writeAttribute( out, "type", t, false );
      String s23 = "urC"; 
      TagRenderer.writeAttribute( out, "class", s23, false );
      String name1 = pName; 
      // Empty name and id strings leave those attributes out, while the key is always written as
      // value.
      if ("".equals(name1) == false) 
        TagRenderer.writeAttribute( out, "name", name1, false );
      String id5 = pId; 
      if ("".equals(id5) == false) 
        TagRenderer.writeAttribute( out, "id", id5, false );
      String ct = "R"; 
      TagRenderer.writeAttribute( out, "ct", ct, false );
      int index = -1; 
      TagRenderer.writeAttribute( out, "tabindex", index, false );
      int ti2 = -1; 
      TagRenderer.writeAttribute( out, "ti", ti2, false );
      String value = pKey; 
      TagRenderer.writeAttribute( out, "value", value, true );
      if ((pChecked == true) ) {
        out.write(" checked");
      }
      // Read-only also writes the disabled attribute on the input, though the state code below
      // tells the two cases apart.
      if ((pEnabled == false || pReadonly == true)) {
        boolean dis = true; 
        TagRenderer.writeAttribute( out, "disabled", dis, false );
      }
      
      // The st state code is built from letters. Disabled gives just "d". Otherwise "i" means
      // error or invalid, "w" warning and "r" read-only, in that order. Then "s" or "n" marks
      // checked or not. For example, enabled, invalid, WARNING, read-only and checked gives
      // "iwrs"; disabled and unchecked gives "dn".
      StringBuffer sb1 = new StringBuffer();
      if (pEnabled == false) {
        sb1.append("d");
      } 
      else {
        if (pInvalid || pInputState == InputState.ERROR)
          sb1.append("i");
        if (pInputState == InputState.WARNING)
          sb1.append("w");
        if (pReadonly)
          sb1.append("r");
      }
      if (pChecked)
        sb1.append("s");
      else
        sb1.append("n");
      TagRenderer.writeAttribute( out, "st", sb1, true );
       

      // Writes "true" in 508 mode or when the button is editable, and "false" otherwise.
      StringBuffer sb2 = new StringBuffer();
      if (manager.getIs508()) {
        sb2.append(true);
      }
      else if (pEnabled && !pReadonly) 
        sb2.append(true);
      else
        sb2.append(false);
      TagRenderer.writeAttribute( out, "receiveNavFocus", sb2, true );
      // f names the element carrying the "-r" id, either the table or the title span, for example
      // "rb1-r". It is written even when pId is empty.
      String f = new StringBuffer().append(pId).append("-r").toString(); 
      TagRenderer.writeAttribute( out, "f", f, true );
    }
    out.write('>');
    {
      out.write("&nbsp;");
      
    }
    out.write("<img");
    {
      if (manager.getIs508()) {
        String alt = ""; 
        TagRenderer.writeAttribute( out, "alt", alt, true );
      }
      {
        // An empty pId gives "-img", so the image id is left out, the same rule as the "-r" id.
        String id6 = new StringBuffer().append(pId).append("-img").toString(); 
        if ( "-img".equals( id6 ) == false ) 
          TagRenderer.writeAttribute( out, "id", id6, false );
      }
      {
        // The image source is the page's space gif, so the visible state comes only from the class
        // set below.
        String src = manager.getSpaceGif(); 
        TagRenderer.writeAttribute( out, "src", src, true );
      }
      {
        String align = "absmiddle"; 
        TagRenderer.writeAttribute( out, "align", align, false );
      }
      {
        // Unlike the span class, these suffixes add up: checked, error and disabled give
        // "urRImgOnInvDsbl", and unchecked and read-only give "urRImgOffRo".
        StringBuffer styleClassCollector = new StringBuffer();
        {
          styleClassCollector.append("urRImg");
          if ((pChecked == true)) {
            styleClassCollector.append("On");
          }
          else {
            styleClassCollector.append("Off");
          }
          if (pInvalid || pInputState == InputState.ERROR) {
            styleClassCollector.append("Inv");
          }
          if (pInputState == InputState.WARNING) {
            styleClassCollector.append("Warn");
          }
          if (pEnabled == false) {
            styleClassCollector.append("Dsbl");
          }
          if (pReadonly == true) {
            styleClassCollector.append("Ro");
          }
        }
        TagRenderer.writeAttribute( out, "class", styleClassCollector, false );

      }
    }
    out.write('>');
    if (!manager.getIs508() && (pEnabled == true) && (pReadonly == false)) {
      out.write("<span");
      {
        String id7 = new StringBuffer().append(pId).append("-FROM_END").toString(); 
        TagRenderer.writeAttribute( out, "id", id7, false );
        int ti3 = 0; 
        TagRenderer.writeAttribute( out, "tabindex", ti3, false );
        String ap7 = "FROM_END"; 
        TagRenderer.writeAttribute( out, "accessPoint", ap7, true );
        {
          StringBuffer sb7 = new StringBuffer();
          {
            sb7.append("ur_onRadioGroupAccess(");
            sb7.append("event");
            sb7.append(")");
          }
          TagRenderer.writeAttribute( out, "onfocus", sb7, true );
        }
      }
      out.write('>');
      out.write("</span>");
    } //  fokus wechsel zum radiogroup
  
    {
      out.write("&nbsp;");
      
    }
    // With help shown, the text is wrapped in two spans, urCnHlp and urLblFont (with "Dsbl" when
    // disabled); otherwise the text is written bare.
    if (pShowHelp) {
      out.write("<span");
      { 
        String s6 = "urCnHlp"; 
        TagRenderer.writeAttribute( out, "class", s6, false );
      }
      out.write('>');
      out.write("<span");
      {
        StringBuffer styleClassCollector = new StringBuffer();
        {
          styleClassCollector.append("urLblFont");
          if (pEnabled == false) {
            styleClassCollector.append("Dsbl");
          }
        }
        TagRenderer.writeAttribute( out, "class", styleClassCollector, false );
      }
      out.write('>');
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
      {
        out.write("</span>");
      } //  urLblFontDsbl
      {
        out.write("</span>");
      } //  urCnHlp
    }
    else 
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
    // Closes the outer span opened at the start of this method.
    out.write("</span>");
  }


  /**
   * Writes the escaped text, wrapped in a span with a dir attribute only when a forced direction
   * differs from the page. RTL text on an LTR page gets dir="rtl", LTR text on an RTL page gets
   * dir="ltr", and INHERIT or a matching direction writes plain text. A null direction on an RTL
   * page passes the test but skips the switch, which gives a span with no dir.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText) {
    PrintWriter out = (PrintWriter)manager.getWriter();
      if (((pTextDirection != ForcedTextDirection.INHERIT ) &&
      ((pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL() ))) {
      out.write("<span");
      {
        
        ForcedTextDirection __switchTemp1 = pTextDirection ;
        if (__switchTemp1 != null) {
          // Ordinal 0 writes "ltr" and ordinal 1 writes "rtl"; any other ordinal writes the span
          // with no dir attribute.
          switch (__switchTemp1.ordinalValue()) { 
            case 0 : {
              {
                String dir = "ltr"; 
                TagRenderer.writeAttribute( out, "dir", dir, false );
              }
              break;
            }
            case 1 : {
              {
                String dir = "rtl"; 
                TagRenderer.writeAttribute( out, "dir", dir, false );
              }
              break;
            }
            // end switch
          } 
        }

        
      }
      out.write('>');
      // String.valueOf turns a null text into "null" before escaping, so encodeText never receives
      // null from this method.
      out.write(encodeText(String.valueOf(pText)));
      out.write("</span>");
    }
    else 
      out.write(encodeText(String.valueOf(pText)));
  }

  /**
   * Escapes the five HTML-special characters so label text cannot open tags or end attribute
   * values. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. Every other character
   * passes through unchanged. A null argument throws, so callers pass String.valueOf of the text.
   */
  private static String encodeText(String s) {
    // The buffer starts at the input length and grows as entities replace single characters; "<"
    // alone becomes the four characters of "&lt;".
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
