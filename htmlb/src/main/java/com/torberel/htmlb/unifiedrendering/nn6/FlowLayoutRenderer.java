/*
 * Renders a flow layout control as an outer span holding one span per item, for the nn6 platform.
 * render wraps the component in a FlowLayout control and passes its id, wrapping flag and items to
 * renderFlowLayoutFragment. That method writes the outer span and calls
 * renderFlowLayoutItemFragment once per item, in collection order. With wrapping off the items sit
 * inside a nobr element; with wrapping on each item span ends with a wbr element.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IFlowLayout;
import com.torberel.htmlb.unifiedrendering.controlinterface.IFlowLayoutItem;
import com.torberel.htmlb.unifiedrendering.controls.FlowLayout;
import com.torberel.htmlb.unifiedrendering.controls.FlowLayoutItem;

import java.io.PrintWriter;
import java.util.ListIterator;

public class FlowLayoutRenderer extends AtomHtmlbRenderer
{
   public void render(Component present, IPageContext reqContext)
   {
      IFlowLayout control = new FlowLayout(present, reqContext);
      renderFlowLayoutFragment((IUIElement) control,
         reqContext,
         control.getId(),
         control.getWrapping(),
         control.getFlowLayoutItems());
   }

   /**
    * The outer span gets an id only when the id is not empty. The two branches write the same span
    * and differ only in the nobr wrapper.
    */
   public void renderFlowLayoutFragment(IUIElement pControl,
      IPageContext reqContext,
      String id,
      boolean wrapping,
      IURCollection flowLayoutItems)
   {

      PrintWriter out = (PrintWriter) reqContext.getWriter();
      boolean encode = false;

      // Wrapping off keeps all items on one line by placing them inside a single nobr element.
      if (!wrapping)
      {
         TagRenderer.writeBeginTag(out, "span");
         String value_id = id;
         if (!"".equals(value_id))
         {
            TagRenderer.writeAttribute(out, "id", value_id, encode);
         }
         TagRenderer.writeTagRightChar(out);

         TagRenderer.writeBeginTag(out, "nobr");

         TagRenderer.writeTagRightChar(out);

         // The wrapping flag is passed to every item so that it can decide whether to append a wbr
         // element.
         ListIterator iter = flowLayoutItems.getListIterator();
         for (; iter.hasNext();)
         {
            IFlowLayoutItem item = (IFlowLayoutItem) iter.next();

            renderFlowLayoutItemFragment(pControl, reqContext, wrapping, item);
         }

         TagRenderer.writeEndTag(out, "nobr");
         TagRenderer.writeEndTag(out, "span");
      }
      else //without no wrap
      {

         TagRenderer.writeBeginTag(out, "span");
         String value_id = id;
         if (!"".equals(value_id))
         {
            TagRenderer.writeAttribute(out, "id", value_id, encode);
         }

         TagRenderer.writeTagRightChar(out);
         ListIterator iter = flowLayoutItems.getListIterator();
         for (; iter.hasNext();)
         {
            IFlowLayoutItem item = (IFlowLayoutItem) iter.next();
            renderFlowLayoutItemFragment(pControl, reqContext, wrapping, item);
         }
         TagRenderer.writeEndTag(out, "span");
      }
   }

   /**
    * Writes one item as a span with class urLinStd and an optional id. If all four paddings are
    * empty strings the span gets no style; otherwise all four padding declarations are written.
    * Each side falls back to 0px for null, empty or "null". Example: paddingLeft "3px" with the
    * other sides empty gives
    * "padding-top:0px;padding-right:0px;padding-bottom:0px;padding-left:3px;".
    */
   public void renderFlowLayoutItemFragment(IUIElement pControl,
      IPageContext reqContext,
      boolean wrapping,
      IFlowLayoutItem flowLayoutItem)
   {
      PrintWriter out = (PrintWriter) reqContext.getWriter();
      StringBuffer _style_collector = new StringBuffer();
      boolean encode = false;

      // The short path is taken only when every side equals "", so a single non-empty side sends
      // the item down the padded path.
      if (flowLayoutItem.getPaddingTop().equals("")
         && flowLayoutItem.getPaddingLeft().equals("")
         && flowLayoutItem.getPaddingBottom().equals("")
         && flowLayoutItem.getPaddingRight().equals(""))
      {
         TagRenderer.writeBeginTag(out, "span");

         TagRenderer.writeAttribute(out, "class", "urLinStd", encode);

         String value_id = flowLayoutItem.getId();
         if (!"".equals(value_id))
         {
            TagRenderer.writeAttribute(out, "id", value_id, encode);
         }

         TagRenderer.writeTagRightChar(out);

         // The cast to FlowLayoutItem reaches the wrapped component; a null component leaves the
         // span empty.
         if (((FlowLayoutItem) flowLayoutItem).getComponent() != null)
         {
            RenderUtil.renderContentObject(((FlowLayoutItem) flowLayoutItem).getComponent(), reqContext);

         }

         // A wbr element is added only when wrapping, marking a point where a line break may occur
         // after this item.
         if (wrapping)
         {
            TagRenderer.writeBeginTag(out, "wbr");
            TagRenderer.writeTagRightChar(out);
            TagRenderer.writeEndTag(out, "wbr");
         }
         TagRenderer.writeEndTag(out, "span");

      }
      else
      { // with padding

         // Like the short path above, this span gets an id attribute when the item has an id.
         TagRenderer.writeBeginTag(out, "span");

         TagRenderer.writeAttribute(out, "class", "urLinStd", encode);

         String value_id = flowLayoutItem.getId();
         if (!"".equals(value_id))
         {
            TagRenderer.writeAttribute(out, "id", value_id, encode);
         }

         _style_collector = new StringBuffer();

         // One variable holds each side in turn: top, right, bottom, left. Unlike the grid
         // renderer, a 0px value is still written here.
         String padTop = String.valueOf("0px");
         if (flowLayoutItem.getPaddingTop() != null)
         {
            if (flowLayoutItem.getPaddingTop().equals("") == false)
            {
               if (flowLayoutItem.getPaddingTop().equals("null") == false)
               {
                  padTop = flowLayoutItem.getPaddingTop();
               }
            }

         }
         _style_collector.append("padding-top:").append(padTop).append(";");

         padTop = String.valueOf("0px");
         if (flowLayoutItem.getPaddingRight() != null)
         {
            if (flowLayoutItem.getPaddingRight().equals("") == false)
            {
               if (flowLayoutItem.getPaddingRight().equals("null") == false)
               {
                  padTop = flowLayoutItem.getPaddingRight();
               }
            }

         }
         _style_collector.append("padding-right:").append(padTop).append(";");

         padTop = String.valueOf("0px");
         if (flowLayoutItem.getPaddingBottom() != null)
         {
            if (flowLayoutItem.getPaddingBottom().equals("") == false)
            {
               if (flowLayoutItem.getPaddingBottom().equals("null") == false)
               {
                  padTop = flowLayoutItem.getPaddingBottom();
               }
            }

         }
         _style_collector.append("padding-bottom:").append(padTop).append(";");

         padTop = String.valueOf("0px");
         if (flowLayoutItem.getPaddingLeft() != null)
         {
            if (flowLayoutItem.getPaddingLeft().equals("") == false)
            {
               if (flowLayoutItem.getPaddingLeft().equals("null") == false)
               {
                  padTop = flowLayoutItem.getPaddingLeft();
               }
            }

         }
         _style_collector.append("padding-left:").append(padTop).append(";");

         if (_style_collector.length() != 0)
         {
            TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
         }

         TagRenderer.writeTagRightChar(out);

         if (((FlowLayoutItem) flowLayoutItem).getComponent() != null)
         {
            // The content goes through RenderUtil.renderContentObject, the same call the short
            // path uses, so both paths render content the same way.
            RenderUtil.renderContentObject(((FlowLayoutItem) flowLayoutItem).getComponent(), reqContext);

         }

         if (wrapping)
         {
            TagRenderer.writeBeginTag(out, "wbr");
            TagRenderer.writeTagRightChar(out);
            TagRenderer.writeEndTag(out, "wbr");
         }
         TagRenderer.writeEndTag(out, "span");
      }

   }

}
