/*
 * Renders an item list as HTML inside a div of class "urLicWhl". Ordered lists become a two-column
 * table with the number in the first cell and the item in the second; unordered lists become a ul
 * of li elements. render wraps the component in an ItemList adapter. renderItemListFragment walks
 * the item collection's list iterator and calls renderItemListItemFragment for each item. It
 * passes pOrdered, so the item method knows whether to write its own li or only the inner content.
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

import java.io.PrintWriter;
import java.util.ListIterator;

public class ItemListRenderer extends AtomHtmlbRenderer {
  public void render(Component component,IPageContext manager) {
    IItemList pControl = new ItemList(component,manager);
    renderItemListFragment((IUIElement)pControl,manager,pControl.getOrdered(),pControl.getItems());
  }
  /**
   * Writes the wrapper div, then a table or ul depending on pOrdered. An empty collection yields
   * an empty table or ul.
   */
  public void renderItemListFragment(IUIElement pControl, IPageContext manager, boolean pOrdered, IURCollection pItems) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    StringBuffer styleCollector = new StringBuffer();
  boolean encode = false;
  java.lang.String listClass = null;
  java.lang.StringBuffer styleStringPaddingright=null;


    TagRenderer.writeBeginTag(out,"div");
    TagRenderer.writeAttribute(out,"class","urLicWhl",encode);
    TagRenderer.writeTagRightChar(out);
    // The table's style is "margin-left:23px;", held in a variable named paddingRight.
    if (pOrdered) {
      TagRenderer.writeBeginTag(out,"table");
      TagRenderer.writeAttribute(out,"cellpadding","0",encode);
      TagRenderer.writeAttribute(out,"cellspacing","0",encode);
      styleCollector = new StringBuffer();
      styleStringPaddingright= styleCollector;
      String paddingRight = "23px";
      styleStringPaddingright.append("margin-left:").append(paddingRight).append(";");
      if (styleCollector.length() != 0) {
        TagRenderer.writeAttribute(out,"style",styleCollector.toString(),encode);
      }
      TagRenderer.writeTagRightChar(out);
      ListIterator iter = pItems.getListIterator();
      IItemListItem pItem;
      while (iter.hasNext()){
      // The number printed below is pItems.getCurrentIndex()+1, read after next(), so the first
      // item shows "1.", the second "2.".
      pItem = (IItemListItem)iter.next();
      
        TagRenderer.writeBeginTag(out,"tr");
        TagRenderer.writeAttribute(out,"class","urLic",encode);
        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeBeginTag(out,"td");
        TagRenderer.writeAttribute(out,"class","urLicItem",encode);
        styleCollector = new StringBuffer();
        styleStringPaddingright= styleCollector;
        // String.valueOf(0.7) is "0.7", so the cell style becomes "padding-right:0.7;".
        String paddingRight2 = String.valueOf(0.7);
        styleStringPaddingright.append("padding-right:").append(paddingRight2).append(";");
        if (styleCollector.length() != 0) {
          TagRenderer.writeAttribute(out,"style",styleCollector.toString(),encode);
        }
        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeBeginTag(out,"nobr");
        TagRenderer.writeTagRightChar(out);
        out.write(String.valueOf(new StringBuffer().append(pItems.getCurrentIndex()+1).append(".").toString()));
        TagRenderer.writeEndTag(out,"nobr");
        TagRenderer.writeEndTag(out,"td");
        TagRenderer.writeBeginTag(out,"td");
        TagRenderer.writeAttribute(out,"class","urLicItem",encode);
        // The item cell gets nowrap="true", while the number cell uses a nobr element instead.
        TagRenderer.writeAttribute(out,"nowrap","true",encode);
        TagRenderer.writeTagRightChar(out);
        // With pOrdered true, the item fragment writes only the item content, because this loop
        // has already opened the row and cell.
        renderItemListItemFragment(pControl,manager,pOrdered,pItem.getText(),pItem.getImageUrl(),pItem.getHasImageUrl(),pItem.getContent(),pItem.getIsControl(),pItem.getHasBulletStyle(),pItem.getBulletStyle());
        TagRenderer.writeEndTag(out,"td");
        TagRenderer.writeEndTag(out,"tr");
      }
      TagRenderer.writeEndTag(out,"table");
    }
    else {
      // An unordered list uses a ul of class "urLic"; each item call below writes a complete li.
      TagRenderer.writeBeginTag(out,"ul");
      listClass = "urLic";
      TagRenderer.writeAttribute(out,"class",listClass,encode);
      TagRenderer.writeTagRightChar(out);
      ListIterator iter2 = pItems.getListIterator();
      IItemListItem pItem2;
      while(iter2.hasNext()){
      pItem2 = (IItemListItem) iter2.next();
      
        renderItemListItemFragment(pControl,manager,pOrdered,pItem2.getText(),pItem2.getImageUrl(),pItem2.getHasImageUrl(),pItem2.getContent(),pItem2.getIsControl(),pItem2.getHasBulletStyle(),pItem2.getBulletStyle());
      }
      TagRenderer.writeEndTag(out,"ul");
    }
    TagRenderer.writeEndTag(out,"div");

  }
  /**
   * pOrdered selects between a full li element and bare content. pIsControl selects between
   * rendering pContent's control and writing the escaped pValue text.
   */
  public void renderItemListItemFragment(IUIElement pControl, IPageContext manager, boolean pOrdered, String pValue, String pImageUrl, boolean pHasImageUrl, IUIElement pContent, boolean pIsControl, boolean pHasBulletStyle, String pBulletStyle) {
 PrintWriter out = (PrintWriter)manager.getWriter();
    StringBuffer styleCollector = new StringBuffer();
  boolean encode = false;
  java.lang.String classString=null;
  java.lang.String styleStringImagePlain = null;


    if (!pOrdered) {
      TagRenderer.writeBeginTag(out,"li");
      styleCollector = new StringBuffer();
      // A bullet style, when present, replaces the default "urLicItem" class rather than adding to
      // it.
      if (pHasBulletStyle) {
        classString= pBulletStyle;
        TagRenderer.writeAttribute(out,"class",classString,encode);
      }
      else {
        classString= "urLicItem";
        TagRenderer.writeAttribute(out,"class",classString,encode);
      }
      // An image URL "img/b.gif" becomes "list-style-image:url(img/b.gif);". The URL is inserted
      // without escaping.
      if (pHasImageUrl) {
        styleStringImagePlain = new StringBuffer().append("url(").append(pImageUrl).append(")").toString();
        styleCollector.append("list-style-image:").append(styleStringImagePlain).append(";");
      }
      if (styleCollector.length() != 0) {
        TagRenderer.writeAttribute(out,"style",styleCollector.toString(),encode);
      }
      TagRenderer.writeTagRightChar(out);
      // When pIsControl is true, pContent must be non-null, since getHtmlBControl is called on it
      // directly.
      if (pIsControl) {
        TagRenderer.writeBeginTag(out,"span");
        TagRenderer.writeAttribute(out,"class","urFontStd",encode);
        TagRenderer.writeTagRightChar(out);
        RenderUtil.renderContentObject(pContent.getHtmlBControl(),manager);
        TagRenderer.writeEndTag(out,"span");
      }
      else {
        // A null pValue stays null through escapeHtml, and String.valueOf then writes the text
        // "null".
        out.write(String.valueOf(escapeHtml(pValue)));
      }
      TagRenderer.writeEndTag(out,"li");
    }
    else {
      // In ordered mode no wrapper element is written; the caller has already opened the cell.
      if (pIsControl) {
        TagRenderer.writeBeginTag(out,"span");
        TagRenderer.writeAttribute(out,"class","urFontStd",encode);
        TagRenderer.writeTagRightChar(out);
      RenderUtil.renderContentObject(pContent.getHtmlBControl(),manager);
      TagRenderer.writeEndTag(out,"span");
      }
      else {
        out.write(String.valueOf(escapeHtml(pValue)));
      }
    }

  }
  /**
   * Same entity escaping as in the group renderer: & < > " and ' become entities, and null passes
   * through as null.
   */
  private static String escapeHtml(String s) {
    if (s == null) {
      return null;
    }
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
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
}
