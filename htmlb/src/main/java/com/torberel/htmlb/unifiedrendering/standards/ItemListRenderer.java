/*
 * Renders an item list control as HTML. render wraps the component in an ItemList adapter,
 * registers the list's standard texts and the "ur_efc" stylesheet, turns a null id into "", and
 * passes the control's values to renderItemListFragment. That method writes an outer div with ct
 * "IL", then an ol or ul depending on the ordered flag, and calls renderItemListItemFragment once
 * per item. Each item call writes one li holding either an embedded control or its text, with the
 * text wrapped in a direction span when needed. Every method writes straight to the page context's
 * writer, so the calls must run in this order for the tags to nest correctly.
 */
package com.torberel.htmlb.unifiedrendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IItemList;
import com.torberel.htmlb.unifiedrendering.controlinterface.IItemListItem;
import com.torberel.htmlb.unifiedrendering.controls.ItemList;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

public class ItemListRenderer extends AtomHtmlbRenderer
{
  /**
   * Loaded once when the class is loaded; every render call registers each of these keys with the
   * document again.
   */
  private static List textKeys = UrUtil.getUrTextKeys("ITEMLIST");

  public void render(Component component, IPageContext manager) {
    IItemList pControl = new ItemList(component, manager);

    for (int x = 0; x < textKeys.size(); ++x)
    {
      String key = (String)textKeys.get(x);
      manager.getDocument().registerStandardText(key);
    }

    manager.registerStylesheet("ur_efc");

    // A null id is replaced by "" before it is handed on; unlike the label renderer, the fragment
    // does not skip the id attribute when it is empty.
    String tmpId = pControl.getId();
    if (tmpId == null)
    {
      tmpId = "";
    }

    renderItemListFragment((IUIElement)pControl, manager, 
      tmpId, 
      pControl.getOrdered(), 
      pControl.getItems(), 
      pControl.getVisibility());
  }

  public void renderItemListFragment(IUIElement pControl, IPageContext manager, String pId, boolean pOrdered, IURCollection pItems, Visibility pVisibility)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<div");

    // Style declarations are gathered here and written as a single style attribute after class,
    // and only if at least one was added.
    StringBuffer _style_collector = new StringBuffer();
    String idValue = pId;
    TagRenderer.writeAttribute(out, "id", idValue, false);
    String ctValue = "IL";
    TagRenderer.writeAttribute(out, "ct", ctValue, false);

    // Only BLANK adds a style; visibility:hidden hides the list but keeps its layout space.
    if (pVisibility == Visibility.BLANK) {
      String hiddenValue = "hidden";
      _style_collector.append("visibility:");
      _style_collector.append(hiddenValue);
      _style_collector.append(";");
    }

    String classValue = "urLicWhl";
    TagRenderer.writeAttribute(out, "class", classValue, false);

    if (_style_collector.length() > 0) TagRenderer.writeAttribute(out, "style", _style_collector, false);

    // Character 62 is '>', which closes the opening div tag once all its attributes are written.
    out.write(62);
    if (pOrdered)
    {
      out.write("<ol");
      String listClassValue = "urLic";
      TagRenderer.writeAttribute(out, "class", listClassValue, false);
      out.write(62);

      // Each item gets the collection's current index plus one and the total length. For example,
      // with three items and a current index of 1, the item is passed position 2 and count 3.
      ListIterator iter = pItems.getListIterator();
      while (iter.hasNext())
      {
        IItemListItem pItem = (IItemListItem)iter.next();
        renderItemListItemFragment(pControl, manager, pOrdered, 
          pItem.getText(), 
          pItem.getImageUrl(), 
          pItem.getHasImageUrl(), 
          pItem.getContent(), 
          pItem.getIsControl(), 
          pItem.getHasBulletStyle(), 
          pItem.getBulletStyle(), 
          pItem.getTextDirection(), 
          pItems.getCurrentIndex() + 1, 
          pItems.getLength());
      }
      out.write("</ol>");
    }
    else
    {
      // Same item loop as the ordered branch; only the list tag differs.
      out.write("<ul");
      String listClassValue = "urLic";
      TagRenderer.writeAttribute(out, "class", listClassValue, false);
      out.write(62);

      ListIterator iter = pItems.getListIterator();
      while (iter.hasNext())
      {
        IItemListItem pItem = (IItemListItem)iter.next();
        renderItemListItemFragment(pControl, manager, pOrdered, 
          pItem.getText(), 
          pItem.getImageUrl(), 
          pItem.getHasImageUrl(), 
          pItem.getContent(), 
          pItem.getIsControl(), 
          pItem.getHasBulletStyle(), 
          pItem.getBulletStyle(), 
          pItem.getTextDirection(), 
          pItems.getCurrentIndex() + 1, 
          pItems.getLength());
      }
      out.write("</ul>");
    }

    out.write("</div>");
  }

  public void renderItemListItemFragment(IUIElement pControl, IPageContext manager, boolean pOrdered, String pValue, String pImageUrl, boolean pHasImageUrl, IUIElement pContent, boolean pIsControl, boolean pHasBulletStyle, String pBulletStyle, ForcedTextDirection pTextDirection, int pCurrentIndex, int pItemCount)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<li");

    StringBuffer _style_collector = new StringBuffer();

    // In 508 mode, text items get tabindex 0 and the ti, t, idx and ic attributes. Items that
    // embed a control get none of these.
    if ((manager.getIs508()) && (!(pIsControl)))
    {
      int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      int tiValue = 0;
      TagRenderer.writeAttribute(out, "ti", tiValue, false);
      String textValue = pValue;
      TagRenderer.writeAttribute(out, "t", textValue, true);
      int indexValue = pCurrentIndex;
      TagRenderer.writeAttribute(out, "idx", indexValue, true);
      int countValue = pItemCount;
      TagRenderer.writeAttribute(out, "ic", countValue, true);
    }

    // Bullet class and bullet image apply only to unordered lists, so ordered items get no class
    // attribute at all.
    if (!(pOrdered))
    {
      if (pHasBulletStyle) {
        String bulletClass = pBulletStyle;
        TagRenderer.writeAttribute(out, "class", bulletClass, false);
      } else {
        String itemClass = "urLicItem";
        TagRenderer.writeAttribute(out, "class", itemClass, false);
      }

      if (pHasImageUrl) {
        String imageStyle = new StringBuffer().append("url(").append(pImageUrl).append(")").toString();

        // An empty image URL produces "url()", and this check then adds no list-style-image.
        if (!("url()".equals(imageStyle))) {
          _style_collector.append("list-style-image:");
          _style_collector.append(imageStyle);
          _style_collector.append(";");
        }
      }

    }

    if (_style_collector.length() > 0) TagRenderer.writeAttribute(out, "style", _style_collector, false);

    out.write(62);

    if (pIsControl)
    {
      out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urFontStd", false);
      out.write(62);

      // pContent must be non-null here, because its HtmlB control is rendered inside the span.
      RenderUtil.renderContentObject(pContent.getHtmlBControl(), manager);

      out.write("</span>");
    }
    else
    {
      ForcedTextDirection _tmpForcedTextDirection = pTextDirection;
      // Ordinal 0 is written as "ltr" and ordinal 1 as "rtl". A span is added only when the forced
      // direction differs from the page direction. For example, ordinal 0 on an RTL page gives a
      // span with dir ltr. Any other ordinal writes plain text.
      if (_tmpForcedTextDirection != null) switch (_tmpForcedTextDirection.ordinalValue())
        {
        case 0:
          if (manager.getIsRTL())
          {
            out.write("<span");
            String dirValue = "ltr";
            TagRenderer.writeAttribute(out, "dir", dirValue, false);
            out.write(62);

            out.write(String.valueOf(pValue));

            out.write("</span>");
          }
          else {
            out.write(String.valueOf(pValue));
          }
          break;
        case 1:
          if (!(manager.getIsRTL()))
          {
            out.write("<span");
            String dirValue = "rtl";
            TagRenderer.writeAttribute(out, "dir", dirValue, false);
            out.write(62);

            out.write(String.valueOf(pValue));

            out.write("</span>");
          }
          else {
            out.write(String.valueOf(pValue));
          }
          break;
        default:
          out.write(String.valueOf(pValue));
        }
    }

  }
}
