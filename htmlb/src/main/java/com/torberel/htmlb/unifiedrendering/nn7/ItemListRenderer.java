/*
 * Renders an item list control as HTML. render wraps the component in an ItemList, registers the
 * standard texts and a stylesheet with the page context, then passes the id, ordered flag, item
 * collection and visibility to renderItemListFragment. That method writes an outer div and then an
 * ol or ul, calling renderItemListItemFragment once per item with the item's own properties plus a
 * 1-based position and the collection length. Each item becomes an li whose attributes depend on
 * accessibility mode, ordering, bullet style and image URL. Its body is either an embedded control
 * or the escaped item text, which may be wrapped in a span that sets the text direction.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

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
   * Loaded once when the class initialises; render registers every key with the document on each
   * call.
   */
  private static List textKeys = UrUtil.getUrTextKeys("ITEMLIST");

  /**
   * Replaces each of the five HTML-special characters with its entity and copies every other
   * character, so "a<b" becomes "a&lt;b". The text must be non-null, because text.length() is
   * called at once.
   */
  private static String encodeHtml(String text)
  {
    // The input length is only a starting capacity; the buffer grows as the longer entities are
    // appended.
    StringBuffer buffer = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '<': buffer.append("&lt;"); break;
        case '>': buffer.append("&gt;"); break;
        case '&': buffer.append("&amp;"); break;
        case '"': buffer.append("&quot;"); break;
        case '\'': buffer.append("&#39;"); break;
        default: buffer.append(c);
      }
    }
    return buffer.toString();
  }

  /**
   * Renders an item list, list box object.
   */
  public void render(Component pComponent, IPageContext manager)
  {
    // The ItemList adapter supplies all values read below from the component and page context.
    IItemList pControl = new ItemList(pComponent, manager);
    for (int x = 0;x < textKeys.size();x++) 
    {
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }  		
    manager.registerStylesheet("ur_efc");
    String tmpId = pControl.getId();
    // A null id becomes "" so that writeAttribute always receives a string.
    if (tmpId == null) tmpId = "";
		// The cast requires ItemList to implement IUIElement, which is the type the fragment
		// methods take for the control.
		renderItemListFragment((IUIElement)pControl, manager, tmpId, 
      pControl.getOrdered(), pControl.getItems(),
      pControl.getVisibility());              
  }  // End of render method


	public void renderItemListFragment(IUIElement pControl, IPageContext manager, String pId, boolean pOrdered, com.torberel.htmlb.unifiedrendering.IURCollection pItems, Visibility pVisibility)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
		out.write("<div");
		{
			// CSS declarations are gathered here, and the style attribute is written only if at
			// least one was added.
			StringBuffer styleCollector = new StringBuffer();

			//Render the properties which must be passed to the browser as :
			// 1. HTML attributes
			// 2. CSS attributes
			
			{
        String idValue = pId;
        
				TagRenderer.writeAttribute(out, "id", idValue, false);
			}
			{
				String ctValue = "IL";
				TagRenderer.writeAttribute(out, "ct", ctValue, false);
			}
			// Only BLANK hides the list, using visibility:hidden, which keeps its layout space;
			// every other visibility value adds no style here.
			if(pVisibility == Visibility.BLANK) {
			  String hiddenValue = "hidden";
			  styleCollector.append("visibility:");
			  styleCollector.append(hiddenValue);
			  styleCollector.append(';');
			}
			{
				String classValue = "urLicWhl";
        
				TagRenderer.writeAttribute(out, "class", classValue, false);
			}
    	
			// The style attribute comes after id, ct and class, and is written only when a
			// declaration was collected.
			if( styleCollector.length() > 0 )
				TagRenderer.writeAttribute(out, "style", styleCollector, false);
		}
		out.write('>');
		// The ordered flag chooses ol over ul; the two branches differ only in the tag name.
		if (pOrdered)
		{
			out.write("<ol");
			{
				String listClassValue = "urLic";
        
				TagRenderer.writeAttribute(out, "class", listClassValue, false);
			}
			out.write('>');
		  // The position passed to each item is the collection's getCurrentIndex() plus one, and
		  // the count is getLength(); both are read from the collection, not from the iterator.
		  for (ListIterator iter = pItems.getListIterator(); iter.hasNext();)
		  {
          // Every element of the collection must implement IItemListItem, or this cast throws
          // ClassCastException.
          IItemListItem pItem = (IItemListItem)iter.next();
  				renderItemListItemFragment(pControl, manager, pOrdered, pItem.getText(), pItem.getImageUrl(), 
            pItem.getHasImageUrl(), pItem.getContent(), pItem.getIsControl(), 
            pItem.getHasBulletStyle(), pItem.getBulletStyle(),
            pItem.getTextDirection(),
          	pItems.getCurrentIndex() + 1, 
          	pItems.getLength());                   
		  }        
			out.write("</ol>");
		}
		else
		{
			out.write("<ul");
			{
				String listClassValue = "urLic";
        
				TagRenderer.writeAttribute(out, "class", listClassValue, false);
			}
			out.write('>');
		  for (ListIterator iter = pItems.getListIterator(); iter.hasNext();)
		  {
          IItemListItem pItem = (IItemListItem)iter.next();
  				renderItemListItemFragment(pControl, manager, pOrdered, pItem.getText(), pItem.getImageUrl(), 
            pItem.getHasImageUrl(), pItem.getContent(), pItem.getIsControl(), 
            pItem.getHasBulletStyle(), pItem.getBulletStyle(),
            pItem.getTextDirection(),
          	pItems.getCurrentIndex() + 1, 
          	pItems.getLength());                   
		  }        
			out.write("</ul>");
		}		
		out.write("</div>");
	}
	

  /**
   * Renders a single list item.
   */
	public void renderItemListItemFragment(IUIElement pControl, 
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
                                    )
	{
		// Writes one li. Its attributes depend on 508 mode, ordering, bullet style and image, and
		// its body is either the embedded control or the escaped text. pOrdered must match the
		// list tag its caller opened.
		PrintWriter out = (PrintWriter)manager.getWriter();
		// String.valueOf turns a null pValue into the text "null" before escaping. Only the
		// element body uses this escaped copy; the t attribute below gets the raw pValue.
		String itemText = encodeHtml(String.valueOf(pValue));
		out.write("<li");
		{
			StringBuffer styleCollector = new StringBuffer();

			//Render the properties which must be passed to the browser as :
			// 1. HTML attributes
			// 2. CSS attributes
			
			if( manager.getIs508() && !pIsControl){
				{
					// In 508 mode, text items (not controls) get tabindex, ti, t, idx and ic
					// attributes. For example, the third of five items gets idx 3 and ic 5.
					int tabIndexValue = 0;
          
					TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
				}
				{
					int tiValue = 0;
          
					TagRenderer.writeAttribute(out, "ti", tiValue, false);
				}
				{
					String textValue = pValue;
          
					TagRenderer.writeAttribute(out, "t", textValue, true);
				}
				{
					int indexValue = pCurrentIndex;
          
					TagRenderer.writeAttribute(out, "idx", indexValue, true);
				}
				{
					int itemCountValue = pItemCount;
          
					TagRenderer.writeAttribute(out, "ic", itemCountValue, true);
				}
			}
			// Bullet class and list-style image apply only to unordered lists, so items of an
			// ordered list get no class or image style.
			if (pOrdered == false)
			{
				// An explicit bullet style replaces the default urLicItem class instead of being
				// added to it.
				if (pHasBulletStyle == true)
				{
					{
						String bulletClassValue = pBulletStyle;
            
						TagRenderer.writeAttribute(out, "class", bulletClassValue, false);
					}
				}
				else
				{
					{
						String itemClassValue = "urLicItem";
            
						TagRenderer.writeAttribute(out, "class", itemClassValue, false);
					}
				}
				if (pHasImageUrl == true )
				{
          // An empty image URL yields "url()", which the check below skips, so no list-style-image
          // is written.
          String imageStyleValue = "url(" + pImageUrl + ")";
					{
						if(!"url()".equals(imageStyleValue)){
							styleCollector.append("list-style-image:");
							styleCollector.append(imageStyleValue);
							styleCollector.append(';');
						}
					}
				}
			}
      
			if( styleCollector.length() > 0 )
				TagRenderer.writeAttribute(out, "style", styleCollector, false);
		}
		out.write('>');
		// A control item renders its content object inside a urFontStd span, and pContent must be
		// non-null here.
		if (pIsControl == true)
		{
			out.write("<span");
			{
				String classValue = "urFontStd";
        
				TagRenderer.writeAttribute(out, "class", classValue, false);
			}
			out.write('>');
			RenderUtil.renderContentObject(pContent.getHtmlBControl(), manager);
			out.write("</span>");
		}
    else
    {
      // When the text direction is null, no text is written for the item, because the switch below
      // is skipped.
      ForcedTextDirection tmpForcedTextDirection = pTextDirection;
      if (tmpForcedTextDirection != null)
      {
        // 0: left-to-right, 1: right-to-left
        switch (tmpForcedTextDirection.ordinalValue())
          {
            // A forced left-to-right direction needs a dir="ltr" span only on a right-to-left
            // page; on a left-to-right page the text is written directly.
            case 0:
            {
              if (manager.getIsRTL())
              {
                out.write("<span");
                {
                  String ltrValue = "ltr";
                  
                  TagRenderer.writeAttribute(out, "dir", ltrValue, false);
                }
                out.write('>');
                out.write(itemText);
                out.write("</span>");
              }
              else
              {
                out.write(itemText);
              }
              break;
            }
            // This mirrors the case above: dir="rtl" is added only when the page is not
            // right-to-left.
            case 1:
            {
              if (!manager.getIsRTL())
              {
                out.write("<span");
                {
                  String rtlValue = "rtl";
                  
                  TagRenderer.writeAttribute(out, "dir", rtlValue, false);
                }
                out.write('>');
                out.write(itemText);
                out.write("</span>");
              }
              else
              {
                out.write(itemText);
              }
              break;
            }
            // Any other ordinal writes the escaped text with no direction span.
            default:
            {
              out.write(itemText);
              break;
            }
          }
      }
		}
    
	}

}
