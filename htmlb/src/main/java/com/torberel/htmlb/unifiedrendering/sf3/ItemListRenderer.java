/*
 * Renders an item list component as HTML: a div that wraps an ordered or unordered list with one
 * li per item. render builds the control from the component, registers the standard texts and the
 * stylesheet, and passes the control's properties to renderItemListFragment. That method writes
 * the wrapper and list tags, then walks the item collection and calls renderItemListItemFragment
 * once per item. Each item writes either an embedded control inside a span or HTML-escaped text,
 * which may be wrapped in a span that forces the text direction. All markup goes to the page
 * context's writer, in the order the methods are called.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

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

/**
 * The textKeys list is filled once, when the class is initialized, from the keys that UrUtil
 * returns for "ITEMLIST". Every render call registers those same keys with the page document.
 */
public class ItemListRenderer extends AtomHtmlbRenderer {

  // standard texts
  private static List textKeys = UrUtil.getUrTextKeys("ITEMLIST");

  /**
   * Escapes the five HTML-special characters so item text is written as literal text; null passes
   * through as null. For example "a<b" becomes "a&lt;b".
   */
  private static String encodeHtml(String text) {
    if (text == null)
      return null;
    // The buffer starts at the input length and grows as each escape adds characters, so "a&b" (3
    // chars) ends as "a&amp;b" (7 chars).
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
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
  
  /**
   * Entry point for one component: wraps it in an ItemList control, does the per-page
   * registrations and then delegates all markup to the fragment method.
   */
  public void render(Component component, IPageContext manager) 
  {

    // instantiate control
    IItemList pControl = new ItemList(component, manager);
    
    // register standard texts
    for (int x=0; x < textKeys.size(); x++)
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    
    // register style sheet
    manager.registerStylesheet("ur_efc");
    
      
        // reading ID property
        String tmpId = pControl.getId();
        // Null becomes the empty string, so renderItemListFragment never receives a null id. It
        // writes the id attribute without checking for empty.
        if (tmpId == null)
          tmpId = "";
        

    // render control or fragment
    renderItemListFragment(
      (IUIElement)pControl,
      manager,
                tmpId,
                pControl.getOrdered(),
                pControl.getItems(),
                pControl.getVisibility()
      );

  }
  
  
  /**
   * Writes the whole list. The items come from pItems, and pOrdered picks both the list tag here
   * and the class and image rules in each item.
   */
  public void renderItemListFragment(
    IUIElement pControl,
    IPageContext manager,
        String pId,
        boolean pOrdered,
        IURCollection pItems,
        Visibility pVisibility
  ) {

    
        // The writer must be a PrintWriter; any other writer type makes this cast throw
        // ClassCastException.
        PrintWriter out = (PrintWriter)manager.getWriter();


    
  out.write("<div");
        
        // Collects inline CSS declarations; here only visibility can be added. The style attribute
        // is written only when something was collected.
        StringBuffer styleCollector = new StringBuffer();


  // id
        String idValue = pId;
        TagRenderer.writeAttribute(out, "id", idValue, false);
      
    
      // component type
      String ctValue = "IL";
      TagRenderer.writeAttribute(out, "ct", ctValue, false);
      
    
    // BLANK maps to CSS visibility:hidden, which hides the list but keeps its space in the layout.
    if (pVisibility == Visibility.BLANK) {
      String hiddenValue = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(hiddenValue);
      styleCollector.append(";");
    }
      
    
    // class and style
          String classValue = "urLicWhl";
          TagRenderer.writeAttribute(out, "class", classValue, false);
          

        
        if (styleCollector.length() > 0)
          TagRenderer.writeAttribute(out, "style", styleCollector, false);
        



  out.write(">");
      

    // Both branches share the same loop and class and differ only in the ol or ul tag. Every item
    // is rendered inside the chosen list before the closing tag.
    if (pOrdered) {
      
    out.write("<ol");
                  
                String listClass = "urLic";
                TagRenderer.writeAttribute(out, "class", listClass, false);
                

        out.write(">");
      
          
            // The idx value comes from the collection's getCurrentIndex() plus one, not from the
            // iterator. If the collection reports 2 while this item is current, the item gets idx
            // 3, and ic is the collection length.
            ListIterator iter = pItems.getListIterator();
            while (iter.hasNext()) {
              IItemListItem pItem = (IItemListItem)iter.next();
                    renderItemListItemFragment(
              pControl,
              manager,
                        pOrdered,
                        pItem.getText(),
                        pItem.getImageUrl(),
                        pItem.getHasImageUrl(),
                        pItem.getContent(),
                        pItem.getIsControl(),
                        pItem.getHasBulletStyle(),
                        pItem.getBulletStyle(),
                        pItem.getTextDirection(),
                        pItems.getCurrentIndex()+1,
            pItems.getLength()
            );
            
            }
          
          
      out.write("</ol>");
    
    }
    else {
      
    out.write("<ul");
                  
                String listClass = "urLic";
                TagRenderer.writeAttribute(out, "class", listClass, false);
                

        out.write(">");
      
          
            ListIterator iter = pItems.getListIterator();
            while (iter.hasNext()) {
              IItemListItem pItem = (IItemListItem)iter.next();
                    renderItemListItemFragment(
              pControl,
              manager,
                        pOrdered,
                        pItem.getText(),
                        pItem.getImageUrl(),
                        pItem.getHasImageUrl(),
                        pItem.getContent(),
                        pItem.getIsControl(),
                        pItem.getHasBulletStyle(),
                        pItem.getBulletStyle(),
                        pItem.getTextDirection(),
                        pItems.getCurrentIndex()+1,
            pItems.getLength()
            );
            
            }
          
          
      out.write("</ul>");
    
    }
    

  out.write("</div>");
      

  }


  /**
   * Writes one li. The text and image arguments are read from the item by the caller;
   * pCurrentIndex and pItemCount are used only for accessibility attributes.
   */
  public void renderItemListItemFragment(
    IUIElement pControl,
    IPageContext manager,
        boolean pOrdered,
        String pValue,
        String pImageUrl,
        boolean pHasImageUrl,
        IUIElement pContent,
        boolean pIsControl,
        boolean pHasBulletStyle,
        String pBulletStyle,
        ForcedTextDirection pTextDirection,
        int pCurrentIndex,
        int pItemCount
  ) {

    
        PrintWriter out = (PrintWriter)manager.getWriter();


    
  out.write("<li");
        
        StringBuffer styleCollector = new StringBuffer();


  // 508 relevant properties
        if (manager.getIs508()) {
          // Items that hold an embedded control get none of these accessibility attributes; only
          // text items become focusable.
          if (!pIsControl) {
            
            // A tabindex of 0 puts the li into the normal keyboard tab order of the page.
            int tabIndexValue = 0;
              TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
            
      
            int tiValue = 0;
              TagRenderer.writeAttribute(out, "ti", tiValue, false);
            
      
                String textValue = pValue;
                // add to structure
                TagRenderer.writeAttribute(out, "t", textValue, true);
              
      
                // For the third of five items the li carries idx 3 and ic 5, which lets the item's
                // position be announced.
                int indexValue = pCurrentIndex;
                // add to structure
                TagRenderer.writeAttribute(out, "idx", indexValue, true);
              
      
                int countValue = pItemCount;
                // add to structure
                TagRenderer.writeAttribute(out, "ic", countValue, true);
              
      
          }
        }
      
    
        // Ordered lists get no class and no image on their li. Only unordered items choose between
        // a bullet style class and the default.
        if (!pOrdered) {
          // class and style
                  if (pHasBulletStyle) {
                String classValue = pBulletStyle;
                TagRenderer.writeAttribute(out, "class", classValue, false);
              }
              else {
                String classValue = "urLicItem";
                TagRenderer.writeAttribute(out, "class", classValue, false);
              }
                        if (pHasImageUrl) {

              // An image URL of "img/b.gif" becomes "url(img/b.gif)" and then
              // list-style-image:url(img/b.gif);. An empty URL yields exactly "url()", which the
              // check below skips.
              String imageStyle = new StringBuffer().append("url(").append(pImageUrl).append(")").toString();
              if (!"url()".equals(imageStyle)) {
                styleCollector.append("list-style-image:");
                styleCollector.append(imageStyle);
                styleCollector.append(";");
              }

            }
        }
              
        
        if (styleCollector.length() > 0)
          TagRenderer.writeAttribute(out, "style", styleCollector, false);
        



  out.write(">");
      

    // Embedded controls are rendered by RenderUtil inside a urFontStd span; their text is neither
    // escaped nor direction-wrapped.
    if (pIsControl) {
      
    out.write("<span");
                
                String classValue = "urFontStd";
                TagRenderer.writeAttribute(out, "class", classValue, false);
                

        out.write(">");
      
            // When pIsControl is true, pContent must not be null, or getHtmlBControl throws
            // NullPointerException.
            RenderUtil.renderContentObject(pContent.getHtmlBControl(), manager);
          
          
      out.write("</span>");
    
    }
    else {
      
            // Escaping happens before any tag is written around the text, so angle brackets in
            // item text can't open markup. A null text stays null, and String.valueOf then writes
            // it as the word null.
            pValue = encodeHtml(pValue);

            // calculate forced text direction
            ForcedTextDirection tmpTextDirection = pTextDirection;

            // A null direction writes the text plainly, with no dir span.
            if (tmpTextDirection == null) {
              // no value was set on the tag
              out.write(String.valueOf(pValue));
              }
             else switch (tmpTextDirection.ordinalValue()) {

             // A dir span is written only when the forced direction differs from the page
             // direction. Ordinal 0 on a right-to-left page gives <span dir="ltr">text</span>; on
             // a left-to-right page the text is written plainly.
             case 0 :
                // text direction was set to 'left to right'
                if (manager.getIsRTL()) {

                out.write("<span");
                
                String dirValue = "ltr";
                TagRenderer.writeAttribute(out, "dir", dirValue, false);
                

                out.write(">");
                

                out.write(String.valueOf(pValue));
                out.write("</span>");
                
                }
                else
                  out.write(String.valueOf(pValue));
                break;

             // This case mirrors case 0: the rtl span appears only when the page itself is not
             // right-to-left.
             case 1 :
                // text direction was set to 'right to left'
                if (!manager.getIsRTL()) {

                out.write("<span");
                
                String dirValue = "rtl";
                TagRenderer.writeAttribute(out, "dir", dirValue, false);
                

                out.write(">");
                

                out.write(String.valueOf(pValue));
                out.write("</span>");
                
                }
                else
                  out.write(String.valueOf(pValue));
                break;

             // Ordinals other than 0 and 1 fall back to plain text with no dir span.
             default :
                // any other value -> plain text
               out.write(String.valueOf(pValue));
               break;
             };
            
      }
    

  }

}
