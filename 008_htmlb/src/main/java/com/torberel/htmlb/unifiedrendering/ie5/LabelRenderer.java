/*
 * Renders a label control as an HTML label element, optionally with an icon inside. render
 * prepares form state when a client-side script object is needed, then passes the control's values
 * to renderLabelFragment. That method escapes the text when asked and writes the label's
 * attributes and click handlers. Without an icon it fills the label with the text directly. With
 * an icon it writes an empty styled span, an img and a span holding the text. In both cases
 * renderLabelContentFragment writes the text and the required marker. The CSS class name is built
 * from the enabled, invalid, size and design flags.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILabel;
import com.torberel.htmlb.unifiedrendering.controls.Label;
import com.torberel.htmlb.unifiedrendering.enum_.LabelDesign;
import com.torberel.htmlb.unifiedrendering.enum_.LabelSize;

import java.io.PrintWriter;

public class LabelRenderer extends defaultJavaScriptRenderer
{
    public void render(Component component, IPageContext manager)
    {
        ILabel pControl = new Label(component,manager);
        com.torberel.htmlb.Label label = (com.torberel.htmlb.Label)component;
        // When a script object is needed, a disabled label is switched to enabled and recorded
        // with the current form as force-enabled under its parameter id. The label is then
        // registered for a forced script interface. Both calls need a current form.
        if(label.isJsObjectNeeded())
        {
            if(!label.isEnabled())
            {
                label.setEnabled(true);
                manager.getCurrentForm().addForcedEnabledElement( manager.getParamIdForComponent(label),label);
            }
            manager.getCurrentForm().addForceJavascriptInterface(label,manager.getParamIdForComponent(label));
        }
        renderLabelFragment((IUIElement)pControl,manager,pControl.getId(),pControl.getTooltip(),pControl.getLabelFor(),pControl.getWrapping(),pControl.getText(),pControl.getInvalid(),pControl.getRequired(),pControl.getEnabled(),pControl.getEncode(),pControl.getSize(),pControl.getDesignBar(),pControl.getWidth(),pControl.getHasIcon(),pControl.getIconSrc());    
    }

    public void renderLabelFragment(IUIElement pControl,IPageContext manager,String pId,String pTooltip,String pLabelFor,boolean pWrapping,String pText,boolean pInvalid,boolean pRequired,boolean pEnabled,boolean pEncode,LabelSize pSize,LabelDesign pDesignBar,String pWidth,boolean pHasIcon,String pIconSrc)
    {
      PrintWriter out = (PrintWriter) manager.getWriter();
      StringBuffer _style_collector = new StringBuffer();
      boolean encode = false;
      // The text is escaped once here, before either branch, when pEncode is set. A null text
      // skips escaping and is later printed as null.
      if (pEncode && pText != null)
      {
        pText = escapeHtml(pText);
      }
      if (!pHasIcon)
      {
      TagRenderer.writeBeginTag(out, "label");

      _style_collector = new StringBuffer();
      {
        String id = pId; 
        if (!"".equals(id)){
          TagRenderer.writeAttribute(out, "id", id, encode);
        }
      }
      {
        String labelFor = pLabelFor; 
        if (!"".equals(labelFor)){
          TagRenderer.writeAttribute(out, "for", labelFor, encode);
        }
      }
      // pWidth calls equals on itself, so it must not be null; id, for and tooltip use "".equals
      // instead and so allow null.
      if (!pWidth.equals(""))
      {
        {
        String width = pWidth;
        _style_collector.append("width:").append(width).append(";");
        }
      }
      {
        // The class name starts with urLbl. An invalid disabled label gets StdInv. Otherwise a
        // disabled label gets Dsbl or DsblSml, an enabled one gets Std or Sml, and Inv is added if
        // it is invalid. The light design then adds Bar. Example: enabled, small, invalid and
        // light gives urLblSmlInvBar; disabled, standard size and valid gives urLblDsbl. An
        // invalid disabled label never gets the small variant.
        StringBuffer classBuilder = new StringBuffer();
        classBuilder.append("urLbl");
        if (pInvalid && !pEnabled)
        {
          classBuilder.append("StdInv");
        }

        else
        {
          if (!pEnabled)
          {
            if (pSize == LabelSize.SMALL)
            {
              classBuilder.append("DsblSml");
            }

            else
            {
              classBuilder.append("Dsbl");
            }

          }

          else
          {
            if (pSize == LabelSize.SMALL)
            {
              classBuilder.append("Sml");
            }

            else
            {
              classBuilder.append("Std");
            }

          }
          if (pInvalid)
          {
            classBuilder.append("Inv");
          }

        }
        if (pDesignBar == LabelDesign.LIGHT)
        {
          classBuilder.append("Bar");
        }

        TagRenderer.writeAttribute(out, "class", classBuilder, encode);
      }
      {
        String tooltip = pTooltip; 
        if (!"".equals(tooltip)){
          TagRenderer.writeAttribute(out,"title",tooltip, encode);
        }
      }

      // A handler is written into the open tag through the page context only when its text is
      // non-empty.
      String eventHandler = pControl.getJSEventFunction(ClientEvent.LABELCLICK, manager);
      if (eventHandler != null && eventHandler.length() > 0)
      {
      manager.write(" onclick=\"");
      manager.write(eventHandler);
      manager.write("\" ");
      }

      eventHandler = pControl.getJSEventFunction(ClientEvent.LABELDBLCLICK, manager);
      if (eventHandler != null && eventHandler.length() > 0)
      {
      manager.write(" ondblclick=\"");
      manager.write(eventHandler);
      manager.write("\" ");
      }

      if (_style_collector.length() != 0)
      {
        TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
      }
      TagRenderer.writeTagRightChar(out);
      // Without wrapping, the content is placed inside nobr so the text is not broken across
      // lines.
      if (!pWrapping)
      {
        TagRenderer.writeBeginTag(out, "nobr");
        TagRenderer.writeTagRightChar(out);

        renderLabelContentFragment(pControl,manager,pText,pRequired);
        TagRenderer.writeEndTag(out, "nobr");
      }

      else
      {
        renderLabelContentFragment(pControl,manager,pText,pRequired);
      }

      TagRenderer.writeEndTag(out, "label");
      }

      else
      {
      // label with an icon
      TagRenderer.writeBeginTag(out, "label");

      // In the icon variant the label itself gets no class; the same class name is instead
      // computed for the two spans around the icon.
      _style_collector = new StringBuffer();
      {
        String id = pId; 
        if (!"".equals(id)){
          TagRenderer.writeAttribute(out, "id", id, encode);
        }
      }
      {
        String labelFor = pLabelFor; 
        if (!"".equals(labelFor)){
          TagRenderer.writeAttribute(out, "for", labelFor, encode);
        }
      }
      if (!pWidth.equals(""))
      {
        {
        String width = pWidth;
        _style_collector.append("width:").append(width).append(";");
        }
      }
      {
        String tooltip = pTooltip; 
        if (!"".equals(tooltip)){
          TagRenderer.writeAttribute(out,"title",tooltip, encode);
        }
      }

      String eventHandler = pControl.getJSEventFunction(ClientEvent.LABELCLICK, manager);
      if (eventHandler != null && eventHandler.length() > 0)
      {
      manager.write(" onclick=\"");
      manager.write(eventHandler);
      manager.write("\" ");
      }

      eventHandler = pControl.getJSEventFunction(ClientEvent.LABELDBLCLICK, manager);
      if (eventHandler != null && eventHandler.length() > 0)
      {
      manager.write(" ondblclick=\"");
      manager.write(eventHandler);
      manager.write("\" ");
      }

      if (_style_collector.length() != 0)
      {
        TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
      }
      TagRenderer.writeTagRightChar(out);
      // This first span is written empty, carrying only the label class and padding-right:0px.
      TagRenderer.writeBeginTag(out, "span");

      _style_collector = new StringBuffer();
      {
        // Uses the same class rules as the label without an icon.
        StringBuffer labelClass = new StringBuffer();
        labelClass.append("urLbl");
        if (pInvalid && !pEnabled)
        {
          labelClass.append("StdInv");
        }

        else
        {
          if (!pEnabled)
          {
            if (pSize == LabelSize.SMALL)
            {
              labelClass.append("DsblSml");
            }

            else
            {
              labelClass.append("Dsbl");
            }

          }

          else
          {
            if (pSize == LabelSize.SMALL)
            {
              labelClass.append("Sml");
            }

            else
            {
              labelClass.append("Std");
            }

          }
          if (pInvalid)
          {
            labelClass.append("Inv");
          }

        }
        if (pDesignBar == LabelDesign.LIGHT)
        {
          labelClass.append("Bar");
        }

        TagRenderer.writeAttribute(out, "class", labelClass, encode);
      }
      {
        String paddingRight = "0px";
        _style_collector.append("padding-right:").append(paddingRight).append(";");
      }

      if (_style_collector.length() != 0)
      {
        TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
      }
      TagRenderer.writeTagRightChar(out);

      TagRenderer.writeEndTag(out, "span");

      TagRenderer.writeBeginTag(out, "img");

      _style_collector = new StringBuffer();
      {
        {
          // src is written even when the icon source is empty.
          String iconSrc = pIconSrc;
          TagRenderer.writeAttribute(out, "src", iconSrc, encode);
        }
      }
      {
        String tooltip = pTooltip; 
        if (!"".equals(tooltip)){
          TagRenderer.writeAttribute(out,"title",tooltip, encode);
        }
      }
      {
        String align = "middle"; 
        TagRenderer.writeAttribute(out, "align", align, encode);
      }
      {
        // margin-top is written as -3 with no unit.
        String marginTop = "-3";
        _style_collector.append("margin-top:").append(marginTop).append(";");
      }

      if (_style_collector.length() != 0)
      {
        TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
      }
      TagRenderer.writeTagRightChar(out);

      TagRenderer.writeEndTag(out, "img");

      // This second span holds the text; its class repeats the one computed for the first span.
      TagRenderer.writeBeginTag(out, "span");

       {
         StringBuffer spanClass = new StringBuffer();
        spanClass.append("urLbl");
        if (pInvalid && !pEnabled)
        {
          spanClass.append("StdInv");
        }

        else
        {
          if (!pEnabled)
          {
            if (pSize == LabelSize.SMALL)
            {
              spanClass.append("DsblSml");
            }

            else
            {
              spanClass.append("Dsbl");
            }

          }

          else
          {
            if (pSize == LabelSize.SMALL)
            {
              spanClass.append("Sml");
            }

            else
            {
              spanClass.append("Std");
            }

          }
          if (pInvalid)
          {
            spanClass.append("Inv");
          }

        }
        if (pDesignBar == LabelDesign.LIGHT)
        {
          spanClass.append("Bar");
        }

        TagRenderer.writeAttribute(out, "class", spanClass, encode);
      }

      TagRenderer.writeTagRightChar(out);

      // In both branches a space is written before the text to separate it from the icon.
      if (!pWrapping)
      {
        // insert a space
       TagRenderer.writeBeginTag(out, "nobr");
       TagRenderer.writeTagRightChar(out);

       TagRenderer.writeSpace(out);
        renderLabelContentFragment(pControl,manager,pText,pRequired);
       TagRenderer.writeEndTag(out, "nobr");
      }

      else
      {
        // insert a space
       TagRenderer.writeSpace(out);
        renderLabelContentFragment(pControl,manager,pText,pRequired);
      }

      TagRenderer.writeEndTag(out, "span"); // class="urLblXXX
      TagRenderer.writeEndTag(out, "label");
      }
    }

    /**
     * Writes the text exactly as given, already escaped by the caller if that was requested. For a
     * required label it adds a span with class urLblReq holding a space and an asterisk.
     */
    public void renderLabelContentFragment(IUIElement pControl,IPageContext manager,String pText,boolean pRequired)
    {
      PrintWriter out = (PrintWriter) manager.getWriter();
      boolean encode = false;
      out.write(String.valueOf(pText));

      if (pRequired)
      {
      TagRenderer.writeBeginTag(out, "span");

      {
        String rClass = "urLblReq";
        TagRenderer.writeAttribute(out, "class", rClass, encode);
      }
      TagRenderer.writeTagRightChar(out);
     TagRenderer.writeSpace(out);
      out.write("*");
      TagRenderer.writeEndTag(out, "span");
      }
    }

    /**
     * Replaces each of & < > " ' with its entity in a single pass, so existing entities are
     * escaped again. For example, a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;, and &amp; becomes
     * &amp;amp;. text must not be null.
     */
    private static String escapeHtml(String text)
    {
      StringBuffer sb = new StringBuffer(text.length());
      for (int i = 0; i < text.length(); i++)
      {
        char c = text.charAt(i);
        switch (c)
        {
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
