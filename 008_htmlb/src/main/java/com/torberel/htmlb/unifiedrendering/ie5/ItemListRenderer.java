/*
 * Renders an item list as a wrapper div around an ordered or unordered HTML list, with one li per
 * item. render wraps the component in an ItemList control and passes its ordered flag and item
 * collection to renderItemListFragment. That method opens the div and the list, walks the
 * collection in iterator order, and passes each item's fields to renderItemListItemFragment. Each
 * item then either writes its text or renders a nested control inside a span.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IItemList;
import com.torberel.htmlb.unifiedrendering.controlinterface.IItemListItem;
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;
import com.torberel.htmlb.unifiedrendering.controls.ItemList;

import java.io.PrintWriter;
import java.util.ListIterator;

public class ItemListRenderer extends AtomHtmlbRenderer
{
    public void render(Component component, IPageContext manager)
    {
        IItemList pControl = new ItemList(component, manager);
        renderItemListFragment((IUIElement) pControl, manager, pControl.getOrdered(),
          pControl.getItems());
    }

    public void renderItemListFragment(IUIElement pControl, IPageContext manager,
      boolean pOrdered, IURCollection pItems)
    {
      PrintWriter out = (PrintWriter) manager.getWriter();
      StringBuffer _style_collector = new StringBuffer();
      boolean encode = false;

      TagRenderer.writeBeginTag(out, "div");

      {
        String wrapperClass = "urLicWhl";
        TagRenderer.writeAttribute(out, "class", wrapperClass, encode);
      }
      TagRenderer.writeTagRightChar(out);
      // The two branches differ only in the list tag, ol or ul. Both give the list the class urLic
      // and pass pOrdered on so that item rendering can tell them apart. An empty collection still
      // gives an empty list inside the div.
      if (pOrdered)
      {
      TagRenderer.writeBeginTag(out, "ol");

      {
        String listClass = "urLic";
        TagRenderer.writeAttribute(out, "class", listClass, encode);
      }
      TagRenderer.writeTagRightChar(out);
      {
        ListIterator iter = pItems.getListIterator();
        while (iter.hasNext())
        {
      IItemListItem pItem = (IItemListItem) iter.next();

        renderItemListItemFragment(pControl, manager, pOrdered,
          pItem.getText(), pItem.getImageUrl(), pItem.getHasImageUrl(),
          pItem.getContent(), pItem.getIsControl(), pItem.getHasBulletStyle(),
          pItem.getBulletStyle());
        }
      }
      TagRenderer.writeEndTag(out, "ol");

      }

      else
      // un ordered
      {
      TagRenderer.writeBeginTag(out, "ul");

      {
        String listClass = "urLic";
        TagRenderer.writeAttribute(out, "class", listClass, encode);
      }
      TagRenderer.writeTagRightChar(out);
      {
        ListIterator iter = pItems.getListIterator();
        while (iter.hasNext())
        {
      IItemListItem pItem = (IItemListItem) iter.next();

        renderItemListItemFragment(pControl, manager, pOrdered,
          pItem.getText(), pItem.getImageUrl(), pItem.getHasImageUrl(),
          pItem.getContent(), pItem.getIsControl(), pItem.getHasBulletStyle(),
          pItem.getBulletStyle());
        }
      }
      TagRenderer.writeEndTag(out, "ul");

      }

      TagRenderer.writeEndTag(out, "div");

    }

    /**
     * Opens the li and adds the accessibility tabindex. For unordered lists it also adds a class
     * and an optional list-style-image. It then writes the content and closes the li.
     */
    public void renderItemListItemFragment(IUIElement pControl, IPageContext manager,
      boolean pOrdered, String pValue, String pImageUrl, boolean pHasImageUrl,
      IUIElement pContent, boolean pIsControl, boolean pHasBulletStyle,
      String pBulletStyle)
    {
      PrintWriter out = (PrintWriter) manager.getWriter();

      StringBuffer _style_collector = new StringBuffer();
      boolean encode = false;
      TagRenderer.writeBeginTag(out, "li");
      _style_collector = new StringBuffer();

      // In accessibility mode every item gets tabindex 0; the span around a control item gets one
      // too, so both elements carry the attribute.
      if (((ISystem) manager).getIs508())
      {
      {
        String tabIndex = String.valueOf(0);
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, encode);
      }
      }

      // Items of an ordered list get no class and no style; only unordered items take a bullet
      // class and an image.
      if (!pOrdered)
      // un ordered
      {
      // A custom bullet style replaces the default class urLicItem rather than adding to it.
      if (pHasBulletStyle)
      {
      {
        String itemClass = pBulletStyle;
        TagRenderer.writeAttribute(out, "class", itemClass, encode);
      }
      }

      else
      {
      {
        String itemClass = "urLicItem";
        TagRenderer.writeAttribute(out, "class", itemClass, encode);
      }
      }
      if (pHasImageUrl)
      {

      {
        // The image URL is wrapped as url(...) without quotes; for example, b.gif gives the style
        // list-style-image:url(b.gif);.
        String listStyleImage = new StringBuffer().append("url(").append(pImageUrl).append(")").toString();
        _style_collector.append("list-style-image:").append(listStyleImage).append(";");
      }
      }

      }
      // The style buffer can only be non-empty for an unordered item with an image URL.
      if (_style_collector.length() != 0)
      {
        TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
      }
      TagRenderer.writeTagRightChar(out);
      
      // write content
      if (pIsControl)
      {
      TagRenderer.writeBeginTag(out, "span");

      {
        String itemListClass = "urFontStd";
        TagRenderer.writeAttribute(out, "class", itemListClass, encode);
      }
	  if (((ISystem) manager).getIs508())
      {
      {
        String tabIndex = String.valueOf(0);
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, encode);
      }
      }

      TagRenderer.writeTagRightChar(out);
        // The nested control is rendered through RenderUtil between the span tags, so pContent
        // must not be null for a control item.
        RenderUtil.renderContentObject(pContent.getHtmlBControl(),manager);

      TagRenderer.writeEndTag(out, "span");

      }

      else
      {
      // Plain text is written without encoding; String.valueOf turns a null text into the word
      // null.
      out.write(String.valueOf(pValue));
      }
      TagRenderer.writeEndTag(out, "li");
    }
}
