/*
 * Renders an item list control as HTML inside a wrapper div. render builds an ItemList proxy,
 * registers its stylesheet, replaces a null id with "" and calls renderItemListFragment. That
 * method writes the div, then walks the item collection with its list iterator to produce either a
 * table with one numbered row per item (ordered) or a ul (unordered). renderItemListItemFragment
 * writes each item's content, either its text or an embedded control rendered through RenderUtil.
 * For unordered lists it also opens the li element with its bullet class and optional image.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IItemList;
import com.torberel.htmlb.unifiedrendering.controlinterface.IItemListItem;
import com.torberel.htmlb.unifiedrendering.controls.ItemList;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ListIterator;

/**
 * This class contains the browser specific rendering code of the IItemList control.
 */
public class ItemListRenderer extends AtomHtmlbRenderer
{
  /**
   * Render the contents of the object to the given Writer object.
   *
   * @param p_oOwnerComponent the component to render
   * @param p_oIPageContext the page context to render into
   */
  @Override
  public void render(Component p_oOwnerComponent, IPageContext p_oIPageContext)
  {
    IItemList pControl = null;
    //create the client proxy
    pControl = new ItemList(p_oOwnerComponent, p_oIPageContext);
    p_oIPageContext.registerStylesheet("ur_efc_05");

    String tmpId = null;
    tmpId = pControl.getId();
    if (tmpId == null)
      tmpId = "";

    // Only the id is normalised; the items, the ordered flag and the visibility are passed on as
    // read.
    renderItemListFragment((IUIElement) pControl, p_oIPageContext, tmpId, pControl.getOrdered(), pControl.getItems(), pControl.getVisibility());

  }

  /**
   * Writes the wrapper div and its attributes, then the list body, then closes the div. pItems
   * must not be null because its iterator is requested in either branch. An empty collection
   * yields an empty table or ul inside the div.
   */
  public void renderItemListFragment(IUIElement pControl, IPageContext manager, String pId, boolean pOrdered, IURCollection pItems, Visibility pVisibility)
  {

    StringBuffer _style_collector = null;
    PrintWriter out = (PrintWriter) manager.getWriter();

    // Begin of top-level tag
    {
      // --- Start HTML tag ---
      out.write("<");
      out.write("div");

      // --- Write class attribute ---
      {
        String className = "urLicWhl";
        TagRenderer.writeAttribute(out, "class", className, false);
      }

      _style_collector = new StringBuffer();
      // --- Write ID ---
      String idValue = pId;
      TagRenderer.writeAttribute(out, "id", idValue, false);

      // --- Write control type attribute ---
      String ctValue = "IL";
      TagRenderer.writeAttribute(out, "ct", ctValue, false);

      // --- Write Visibility ---
      if (pVisibility == Visibility.BLANK)
      {
        // BLANK hides the whole list with visibility:hidden. Because this is the only declaration
        // collected for the div, the style attribute below appears only in that case.
        String visibilityValue = "hidden";
        String cssAttr = "visibility";
        _style_collector.append(cssAttr + ":" + visibilityValue + ";");

      }

      if (_style_collector.length() > 0)
        TagRenderer.writeAttribute(out, "style", _style_collector, false);

      // --- End Attributes ---
      out.write('>');
    } // end of top-level tag


    {
      // Ordered lists are laid out as a two-column table with the number first and the item
      // second; unordered lists use a ul whose li elements come from renderItemListItemFragment.
      if (pOrdered)
      {
        {
          out.write("<");
          out.write("table");

          {
            TagRenderer.writeAttribute(out, "cellpadding", "0", false);
          }
          {
            TagRenderer.writeAttribute(out, "cellspacing", "0", false);
          }
          {
            // The fixed 30px left and 10px top margins are the table's only declarations, so the
            // length check below always passes here.
            _style_collector = new StringBuffer();
            String cssAttr = "margin-left";
            String marginLeft = "30px";
            _style_collector.append(cssAttr + ":" + marginLeft + ";");

            cssAttr = "margin-top";
            String marginTop = "10px";
            _style_collector.append(cssAttr + ":" + marginTop + ";");

          }

          if (_style_collector.length() > 0)
            TagRenderer.writeAttribute(out, "style", _style_collector, false);

          // --- End Attributes ---
          // Render elements in collection
          out.write('>');

          // Loop over the list entries
          ListIterator iterator = pItems.getListIterator();
          // Each item becomes one row: the first cell holds the number and the second holds the
          // item content.
          while (iterator.hasNext())
          {
            IItemListItem pItem = (IItemListItem) iterator.next();
            out.write("<");
            out.write("tr");

            {
              String className = "urLic";
              TagRenderer.writeAttribute(out, "class", className, false);
            }

            // --- End Attributes ---
            // Render Tag body/children
            out.write('>');

            out.write("<");
            out.write("td");

            {
              String className = "urLicItem";
              TagRenderer.writeAttribute(out, "class", className, false);
            }
            {
              _style_collector = new StringBuffer();
              String cssAttr = "padding-right";
              String paddingRight = "0.7em";
              _style_collector.append(cssAttr + ":" + paddingRight + ";");

            }

            if (_style_collector.length() > 0)
              TagRenderer.writeAttribute(out, "style", _style_collector, false);

            // --- End Attributes ---
            // Render Tag body/children
            out.write('>');

            // Item number
            {
              // The number is the collection's getCurrentIndex() plus one, followed by a period,
              // and white-space:nowrap keeps it on one line; a current index of 0 prints 1., and 4
              // prints 5.
              out.write("<");
              out.write("span");

              _style_collector = new StringBuffer();
              {
                String cssAttr = "white-space";
                String whiteSpace = "nowrap";
                _style_collector.append(cssAttr + ":" + whiteSpace + ";");
              }

              if (_style_collector.length() > 0)
                TagRenderer.writeAttribute(out, "style", _style_collector, false);

              // --- End Attributes ---
              // --- Start Tag body
              out.write(">");
              out.write("" + (pItems.getCurrentIndex() + 1) + ".");
              // --- End Tag body
              out.write("</");
              out.write("span");

              out.write('>');
            }

            out.write("</");
            out.write("td");

            out.write('>');

            out.write("<");
            out.write("td");

            {
              String className = "urLicItem";
              TagRenderer.writeAttribute(out, "class", className, false);
            }

            // --- End Attributes ---
            out.write(" nowrap");

            out.write('>');

            // The same index plus one and the collection length are passed to the item fragment,
            // together with every property of the item.
            this.renderItemListItemFragment(pControl, manager, pOrdered,
                                            pItem.getText(), pItem.getImageUrl(), pItem.getHasImageUrl(), pItem.getContent(), pItem.getIsControl(), pItem.getHasBulletStyle(), pItem.getBulletStyle(), pItem.getTextDirection(),
                                            pItems.getCurrentIndex() + 1, pItems.getLength());
            out.write("</");
            out.write("td");

            out.write('>');

            out.write("</");
            out.write("tr");

            out.write('>');
          }
          // close tag
          out.write("</");
          out.write("table");

          out.write('>');
        }

      }

      else
      { // Unordered list
        {
          out.write("<");
          out.write("ul");

          {
            String className = "urLic";
            TagRenderer.writeAttribute(out, "class", className, false);
          }

          // --- End Attributes ---
          // Render elements in collection
          out.write('>');

          // Loop over the list entries
          ListIterator iterator = pItems.getListIterator();
          while (iterator.hasNext())
          {
            // Unordered items get no wrapping element here because the item fragment opens the li
            // itself.
            IItemListItem pItem = (IItemListItem) iterator.next();

            this.renderItemListItemFragment(pControl, manager, pOrdered,
                                            pItem.getText(), pItem.getImageUrl(), pItem.getHasImageUrl(), pItem.getContent(), pItem.getIsControl(), pItem.getHasBulletStyle(), pItem.getBulletStyle(), pItem.getTextDirection(),
                                            pItems.getCurrentIndex() + 1, pItems.getLength());
          }
          // close tag
          out.write("</");
          out.write("ul");

          out.write('>');
        }

      }


    }

    {
      // close tag
      out.write("</");
      out.write("div");

      out.write('>');
    }
  }


  /**
   * Writes one item's content. For ordered lists the caller has already opened the table cell, so
   * only the content is written; for unordered lists this method first opens the li. The content
   * is the embedded control inside a urFontStd span when pIsControl is set, and otherwise pValue
   * as given.
   */
  public void renderItemListItemFragment(IUIElement pControl, IPageContext manager, boolean pOrdered, String pValue, String pImageUrl, boolean pHasImageUrl, IUIElement pContent, boolean pIsControl, boolean pHasBulletStyle, String pBulletStyle, ForcedTextDirection pTextDirection, int pCurrentIndex, int pItemCount)
  {

    PrintWriter out = (PrintWriter) manager.getWriter();
    StringBuffer _style_collector = null;

    if (pOrdered)
    {
      // pContent is dereferenced only in this branch, that is, only when pIsControl is set.
      if (pIsControl)
      {
        out.write("<");
        out.write("span");

        {
          String className = "urFontStd";
          TagRenderer.writeAttribute(out, "class", className, false);
        }

        // --- End Attributes ---
        // Render Tag body/children
        out.write('>');

        // render the embedded control
        RenderUtil.renderContentObject(pContent.getHtmlBControl(), manager);

        // close tag
        out.write("</");
        out.write("span");

        out.write('>');
      }

      else

      {
        out.write("" + (pValue));
      }
    }

    else
    {
      {
        out.write("<");
        out.write("li");

        _style_collector = new StringBuffer();

        // A custom bullet style replaces the default urLicItem class rather than being added to
        // it.
        if (pHasBulletStyle)
        {
          String className = pBulletStyle;
          TagRenderer.writeAttribute(out, "class", className, false);
        }

        else
        {
          String className = "urLicItem";
          TagRenderer.writeAttribute(out, "class", className, false);
        }

        if (pHasImageUrl)
        {
          // The URL is wrapped as url(...). An empty pImageUrl produces url(), which the check
          // below drops so no empty list-style-image is written. Example: pImageUrl bullet.gif
          // gives list-style-image:url(bullet.gif);
          String listStyleImage = new StringBuffer().append("url(").append(pImageUrl).append(")").toString();

          if ("url()".equals(listStyleImage) != true)
          {
            String cssAttr = "list-style-image";
            _style_collector.append(cssAttr + ":" + listStyleImage + ";");

          }
        }

        // The image is the only declaration collected here, so the style attribute appears only
        // when a non-empty image URL is set.
        if (_style_collector.length() > 0)
          TagRenderer.writeAttribute(out, "style", _style_collector, false);

        // --- End Attributes ---
        // Render Tag body/children
        out.write('>');

      }

      // Follows the same content rule as the ordered branch, now written inside the open li.
      if (pIsControl)
      {
        out.write("<");
        out.write("span");

        {
          String className = "urFontStd";
          TagRenderer.writeAttribute(out, "class", className, false);
        }

        // --- End Attributes ---
        // Render Tag body/children
        out.write('>');

        // render the embedded control
        RenderUtil.renderContentObject(pContent.getHtmlBControl(), manager);

        // close tag
        out.write("</");
        out.write("span");

        out.write('>');
      }

      else

      {
        out.write("" + (pValue));
      }
    }
  }
}
