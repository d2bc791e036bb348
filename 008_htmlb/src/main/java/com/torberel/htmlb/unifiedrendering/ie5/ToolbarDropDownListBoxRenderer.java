/*
 * Renders a toolbar drop-down list box. render wraps the component in a ToolbarDropDownListBox
 * adapter and passes its properties to renderToolbarDropDownListBoxFragment. That method writes a
 * nobr wrapper with show and collapse state, an optional label, and a select inside an item span.
 * It fills the select by calling renderToolbarDropDownListBoxItemFragment once for each item in
 * collection order. Change, blur and focus handlers are attached only when the box is enabled.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDropDownListBoxItem;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarDropDownListBox;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarDropDownListBox;

import java.io.PrintWriter;
import java.util.ListIterator;

public class ToolbarDropDownListBoxRenderer extends defaultJavaScriptRenderer
{
    public void render(Component component, IPageContext manager)
    {
        IToolbarDropDownListBox pControl = new ToolbarDropDownListBox(component, manager);
        renderToolbarDropDownListBoxFragment((IUIElement)pControl, manager, pControl.getId(), pControl.getName(), pControl.getWidth(), pControl.getEnabled(), pControl.getSelectedKey(), pControl.getItems(), pControl.getInvalid(), pControl.getShowLabel(), pControl.getLabelText(), pControl.getHasShowAlwaysState(), pControl.getShow());
    }

    public void renderToolbarDropDownListBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pWidth, boolean pEnabled, String pSelectedKey, IURCollection pItems, boolean pInvalid, boolean pShowLabel, String pLabelText, boolean pHasShowAlwaysState, boolean pShow)
    {
        PrintWriter out = (PrintWriter)manager.getWriter();
        StringBuffer _style_collector = new StringBuffer();
        String sTmpEvent;
        StringBuffer sbTmpClass;
        
        TagRenderer.writeBeginTag(out, "nobr");
        _style_collector = new StringBuffer();
        // The wrapper id gets the suffix "_ur_r", while the select itself gets the bare pId that
        // the label's for attribute points at.
        TagRenderer.writeAttribute(out, "id", new StringBuffer().append(pId).append("_ur_r").toString(), false);
        if (pShow)
        {
          TagRenderer.writeAttribute(out, "show", "true", false);
        }
        else
        {
          TagRenderer.writeAttribute(out, "show", "false", false);
          // A hidden box is still rendered, with show="false" and display:none on the wrapper.
          _style_collector.append("display:").append("none").append(";");
        }
        if(pHasShowAlwaysState == true)
        {
          TagRenderer.writeAttribute(out, "cancollapse", "false", false);
        }
        else
        {
          TagRenderer.writeAttribute(out, "cancollapse", "true", false);
        }
        if (_style_collector.length() != 0)
        {
          TagRenderer.writeAttribute(out, "style", _style_collector.toString(), false);
        }

        TagRenderer.writeTagRightChar(out);
        if (pShowLabel == true)
        {
          TagRenderer.writeBeginTag(out, "span");
          TagRenderer.writeAttribute(out, "class", "urTbarItmLbl", false);
          TagRenderer.writeTagRightChar(out);
          {
            TagRenderer.writeBeginTag(out, "label");
            sbTmpClass = new StringBuffer();
            sbTmpClass.append("urTbarLbl");

              // The label class becomes urTbarLblDsbl when the box is disabled, and the label is
              // then also marked disabled.
              if (!pEnabled)
              {
                sbTmpClass.append("Dsbl");
              }
              TagRenderer.writeAttribute(out, "class", sbTmpClass, false);

              TagRenderer.writeAttribute(out, "for", pId, false);
              if (!pEnabled)
              {
                TagRenderer.writeAttribute(out, "disabled", "", false);
              }
              TagRenderer.writeTagRightChar(out);
              // The label text is HTML-encoded, and a null label prints as "null" because of
              // String.valueOf.
              out.write(RenderUtil.encodeForHtmlDisplay(String.valueOf(pLabelText)));
              TagRenderer.writeEndTag(out, "label");
            }
        TagRenderer.writeEndTag(out, "span");
      }
        TagRenderer.writeBeginTag(out, "span");
        TagRenderer.writeAttribute(out, "class", "urTbarItm", false);
        TagRenderer.writeTagRightChar(out);
        {
          TagRenderer.writeBeginTag(out, "select");

        TagRenderer.writeAttribute(out, "class", "urTbarDdl", false);
        _style_collector = new StringBuffer();
        // Because position:relative is always collected, the select's style attribute is always
        // written.
        _style_collector.append("position:").append("relative").append(";");

        if (!pEnabled)
        {
          TagRenderer.writeAttribute(out, "disabled", String.valueOf(true), false);
        }
        TagRenderer.writeAttribute(out, "id", pId, false);
        TagRenderer.writeAttribute(out, "name", pName, false);
        TagRenderer.writeAttribute(out, "size", String.valueOf(1), false);

        if("".equals(pWidth) == false)
        {
          _style_collector.append("width:").append(pWidth).append(";");
        }
        // A disabled select gets no event attributes at all. These attributes go through
        // manager.write into the still-open select tag.
        if (pEnabled)
        {
          sTmpEvent = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXSELECTIONCHANGE, manager);
          if(sTmpEvent != null && sTmpEvent.length() > 0)
          {
            manager.write(" onchange="+"\""+sTmpEvent+"\""+" ");
          }
          
          sTmpEvent = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXBLUR, manager);
          if(sTmpEvent != null && sTmpEvent.length() > 0)
          {
           manager.write(" onblur="+"\""+sTmpEvent+"\""+" ");
          }
          
          sTmpEvent = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXFOCUS, manager);
          if(sTmpEvent != null && sTmpEvent.length() > 0)
          {
            manager.write(" onfocus="+"\""+sTmpEvent+"\""+" ");
          }          
        }
      
        if (_style_collector.length() != 0)
        {
          TagRenderer.writeAttribute(out, "style", _style_collector.toString(), false);
        }
        TagRenderer.writeTagRightChar(out);
        ListIterator iter = pItems.getListIterator();
        while (iter.hasNext())
        {
          IDropDownListBoxItem pItem = (IDropDownListBoxItem)iter.next();
          // The selected key is passed to every item so that each option can decide whether it is
          // selected.
          renderToolbarDropDownListBoxItemFragment(pControl, manager, pItem.getKey(), pItem.getValue(), pSelectedKey);
        }
        TagRenderer.writeEndTag(out, "select");
        TagRenderer.writeEndTag(out, "span");
      }
    
        {
          TagRenderer.writeEndTag(out, "nobr");
        }
    }

    /**
     * pSelectedKey must not be null, since equals is called on it. If several items share the
     * selected key, each of them is marked selected.
     */
    public void renderToolbarDropDownListBoxItemFragment(IUIElement pControl, IPageContext manager, String pKey, String pValue, String pSelectedKey)
    {
      PrintWriter out = (PrintWriter)manager.getWriter();
      TagRenderer.writeBeginTag(out, "option");
      TagRenderer.writeAttribute(out, "value", pKey, false);
      if (pSelectedKey.equals(pKey))
      {
        TagRenderer.writeAttribute(out, "selected", "", false);
      }
      TagRenderer.writeTagRightChar(out);
      
      // The option text is HTML-encoded, and a null value prints as "null".
      out.write(RenderUtil.encodeForHtmlDisplay(String.valueOf(pValue)));
      TagRenderer.writeEndTag(out, "option");
    }
}
