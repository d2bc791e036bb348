/*
 * Renders an item list as HTML through the page writer. render wraps the component in an ItemList,
 * registers this control's standard texts and the "ur_efc" stylesheet, and replaces a null id with
 * an empty string. renderItemListFragment writes an outer div, then an ol when the list is ordered
 * or a ul otherwise, and calls renderItemListItemFragment once per item with its 1-based position
 * and the item count. Each item becomes an li holding either an embedded control or plain text,
 * with the text wrapped in a dir span when its forced direction differs from the page direction.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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
 * Renders the ItemList control.
 * 
 */
public class ItemListRenderer extends AtomHtmlbRenderer {
   
   /**
    * Loaded once, when the class is initialised, and shared by every render call on every
    * instance.
    */
   private static List textKeys = UrUtil.getUrTextKeys("ITEMLIST");   
   /*
    * {@link com.torberel.htmlb.rendering.IControlRenderer#render}
    */   
   public void render( Component component, 
                       IPageContext manager           
                       ) {
      IItemList pControl = new ItemList(component, manager);
                 
      // Every render call registers the keys with the page document again.
      for (int x = 0; x < textKeys.size(); x++)
      {
         manager.getDocument().registerStandardText((String)textKeys.get(x));
   		}

      // register the stylesheet
      manager.registerStylesheet("ur_efc");                         
      
      
      // all properties 
      String tmpId = pControl.getId();
      // An empty id is still written below as id="", because renderItemListFragment writes the id
      // attribute with no emptiness check.
      if ( tmpId == null )
      {
         tmpId = "";
      }
   	
      // The cast succeeds only if the ItemList object also implements IUIElement; otherwise it
      // throws ClassCastException at runtime.
      renderItemListFragment( (IUIElement) pControl,
                              manager, 
                              tmpId,
   						            pControl.getOrdered(),
   						            pControl.getItems(),
   						            pControl.getVisibility());
   }
	
   /**
    * Renders the item list container and its items.
    * @param pControl must not be null.
    * @param manager must not be null
    * {@link IPageContext}
    * @param pId
    * @param pOrdered
    * @param pItems must not be null
    * {@link IURCollection}
    * @param pVisibility
    */
   public void renderItemListFragment( IUIElement     pControl, 
                                       IPageContext   manager,
                                       String         pId,
                			                 boolean        pOrdered,
                			                 IURCollection  pItems,
                			                 Visibility     pVisibility) {
      // The item fragments write through this same writer, so each li is written inside the ol or
      // ul opened here.
      PrintWriter out = (PrintWriter) manager.getWriter();
  
      // begin
      out.write("<div");
  
      // Collects inline CSS declarations so they can be written as one style attribute, and only
      // when there is at least one.
      StringBuffer styleCollector = new StringBuffer();
      
      String value;
      boolean avoidHtmlEscapeSequences;

      value = pId;
      avoidHtmlEscapeSequences = false;
      TagRenderer.writeAttribute(out, "id", value, avoidHtmlEscapeSequences); 
  
      // attribute: ctype
      value = "IL";
      avoidHtmlEscapeSequences = false;
      TagRenderer.writeAttribute(out, "ct", value, avoidHtmlEscapeSequences); 
  
      // Only BLANK adds a declaration; CSS visibility:hidden hides the list but keeps its space in
      // the layout. Other values add nothing here.
      if (pVisibility == Visibility.BLANK)
      {
         String hiddenValue = "hidden";
         styleCollector.append("visibility:").append(hiddenValue).append(";");
      }
      
      
      value = "urLicWhl";
      avoidHtmlEscapeSequences = false;
      TagRenderer.writeAttribute(out, "class", value, avoidHtmlEscapeSequences); 
  
      if (styleCollector.length() > 0)
      {
         avoidHtmlEscapeSequences = false;
      
         // For BLANK this writes style with the value "visibility:hidden;".
         TagRenderer.writeAttribute(out, "style", styleCollector, avoidHtmlEscapeSequences); 
      }
  
      out.write('>'); // closes open tag
  
      // sub dispatching tags and content
  
      if (pOrdered)
      {
        // Ordered lists get an ol with class urLic, and their items are passed pOrdered = true, so
        // they get no li class or bullet image.
        out.write("<ol"); 
  
        value = "urLic";
        avoidHtmlEscapeSequences = false;
        TagRenderer.writeAttribute(out, "class", value, avoidHtmlEscapeSequences); 
        
        //closetag
        out.write('>');
        // one "li" per item
        ListIterator iter = pItems.getListIterator();
        while ( iter.hasNext() )
        {
          IItemListItem pItem = (IItemListItem) iter.next();
          // The position comes from pItems.getCurrentIndex() rather than from the iterator, plus
          // one; if the collection reports 0 for the first item, the items receive 1, 2, 3 and so
          // on, while pItems.getLength() gives the total.
          renderItemListItemFragment( pControl,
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
                                      pItems.getCurrentIndex() + 1,
    	  					                    pItems.getLength());
        }
         
        // Closed only after every item has been written inside it.
        out.write("</ol>"); 
      }
      else
      {
        // Mirrors the ordered branch with a ul tag; items are passed pOrdered = false, so they
        // receive a class and an optional bullet image.
        out.write("<ul"); 
  
        value = "urLic";
        avoidHtmlEscapeSequences = false;
        TagRenderer.writeAttribute(out, "class", value, avoidHtmlEscapeSequences);
        
        //closetag
        out.write('>');
        // one "li" per item
        ListIterator iter = pItems.getListIterator();
        while ( iter.hasNext() )
        {
        IItemListItem pItem = (IItemListItem) iter.next();
		      renderItemListItemFragment( pControl,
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
		              					          pItems.getCurrentIndex() + 1,
		              					          pItems.getLength());
        }
            
        out.write("</ul>"); 
      }
  
      // end
      out.write("</div>");
    }

   /**
    * Renders a single list item.
    * @param pControl must not be null.
    * @param manager must not be null
    * {@link IPageContext}
    * @param pOrdered
    * @param pValue
    * @param pImageUrl
    * @param pHasImageUrl
    * @param pContent
    * @param pIsControl
    * @param pHasBulletStyle
    * @param pBulletStyle
    * @param pTextDirection
    * @param pCurrentIndex
    * @param pItemCount
    */
   public void renderItemListItemFragment(   IUIElement          pControl, 
                                             IPageContext        manager, 
                                             boolean             pOrdered,
                                             String              pValue,
                                             String              pImageUrl,  
                                             boolean             pHasImageUrl,  
                                             IUIElement          pContent,  
                                             boolean             pIsControl,  
                                             boolean             pHasBulletStyle,
                                             String              pBulletStyle,
                                             ForcedTextDirection pTextDirection,
                                             int                 pCurrentIndex,
                                             int                 pItemCount  ) {
      // Writes into the ol or ul that the caller has already opened.
      PrintWriter out = (PrintWriter) manager.getWriter();
  
      // begin
      out.write("<li");
  
      StringBuffer styleCollector = new StringBuffer();
  
   
      String value;
      boolean avoidHtmlEscapeSequences;
  
      // Only in accessibility (508) mode, and only for text items: tabindex 0 makes the li
      // reachable by keyboard, and t, idx and ic carry the text, the position and the count. For
      // example, the third of five items gets idx 3 and ic 5. Embedded controls get none of these
      // attributes.
      if (manager.getIs508())
      {
        if (!pIsControl)
        {
   			  // attribute: focusable
          avoidHtmlEscapeSequences = false;
          TagRenderer.writeAttribute(out, "tabindex", 0, avoidHtmlEscapeSequences); 
    
   			  // attribute: tabindex
          avoidHtmlEscapeSequences = false;
          TagRenderer.writeAttribute(out, "ti", 0, avoidHtmlEscapeSequences); 
  
          value = pValue;
          avoidHtmlEscapeSequences = true;
          TagRenderer.writeAttribute(out, "t", value, avoidHtmlEscapeSequences); 
  
          avoidHtmlEscapeSequences = true;
          TagRenderer.writeAttribute(out, "idx", pCurrentIndex, avoidHtmlEscapeSequences); 
  
          avoidHtmlEscapeSequences = true;
          TagRenderer.writeAttribute(out, "ic", pItemCount, avoidHtmlEscapeSequences); 
        }
      }
  
   
      // Class and bullet image apply only to unordered items; ordered items get no class and, as
      // nothing else adds to the style, no style attribute.
      if (!pOrdered)
      {
        // A custom bullet style replaces urLicItem as the class; the two are never written
        // together.
        if (pHasBulletStyle)
        {
          // write class of default bullets from the selected theme
          value = pBulletStyle;
          avoidHtmlEscapeSequences = false;
          TagRenderer.writeAttribute(out, "class", value, avoidHtmlEscapeSequences); 
        }
        else
        {
          value = "urLicItem";
          avoidHtmlEscapeSequences = false;
          TagRenderer.writeAttribute(out, "class", value, avoidHtmlEscapeSequences);
        }
  
        // write custom bullet if custom list-style-image is set
        if (pHasImageUrl)
        {
          // With pImageUrl "b.gif", this gives "url(b.gif)" and writes
          // list-style-image:url(b.gif);. An empty URL gives "url()", which the check below skips.
          String listStyleImage = "url(" + pImageUrl + ")";
          if (!"url()".equals(listStyleImage))
          {
            styleCollector.append("list-style-image:").append(listStyleImage).append(";");
          }
        }
      } 
      // Only a custom bullet image reaches this point, so an item either has exactly that one
      // declaration or no style attribute.
      if (styleCollector.length() > 0)
      {
        avoidHtmlEscapeSequences = false;
      
        TagRenderer.writeAttribute(out, "style", styleCollector, avoidHtmlEscapeSequences); 
      }
  
      // close opened tag
      out.write('>');
  
      //sub dispatching tags and content
  
      if (pIsControl)
      {
        // pContent is dereferenced, so it must be non-null whenever pIsControl is true. Its
        // control is rendered inside a span with the standard font class.
        out.write("<span"); 
        // write CSS class to set all item list fonts
        value = "urFontStd";
        avoidHtmlEscapeSequences = false;
        TagRenderer.writeAttribute(out, "class", value, avoidHtmlEscapeSequences); 
        out.write('>');
        //sub dispatching tags and content
        RenderUtil.renderContentObject(pContent.getHtmlBControl(), manager);
        out.write("</span>"); 
      }
      else
      {
        // wrap the text in a span with an explicit direction
        // when it differs from the page direction
        ForcedTextDirection textDirection = pTextDirection;
        // With no forced direction the text is written as given; String.valueOf writes "null" for
        // a null text.
        if ( textDirection == null )
        {
          out.write(String.valueOf(pValue));
        }
        if ( textDirection != null )
        {
          // Branches on the ordinal: 1 is handled as RTL and 0 as LTR. Any other ordinal falls to
          // the default case and writes plain text.
          switch (textDirection.ordinalValue())
          {
	          case 1: // RTL
	          	// A dir="rtl" span is added only when the page is left-to-right. An RTL item on an
	          	// RTL page is written as plain text, because it already matches.
	          	if (!manager.getIsRTL())
	          	{
	 	          out.write("<span"); 
	              value = "rtl";
	              avoidHtmlEscapeSequences = false;
	              TagRenderer.writeAttribute(out, "dir", value, avoidHtmlEscapeSequences); 
	              out.write('>');
	              //sub dispatching tags and content
	              out.write(String.valueOf(pValue));
	              out.write("</span>"); 
	          	}
	          	else
	          	{
	          		out.write(String.valueOf(pValue));
	          	}
	            
	            break;
	          case 0: // LTR
	          	// Mirror of the RTL case: a dir="ltr" span is added only on a right-to-left page.
	          	if (manager.getIsRTL())
	          	{
	 	          out.write("<span"); 
	              value = "ltr";
	              avoidHtmlEscapeSequences = false;
	              TagRenderer.writeAttribute(out, "dir", value, avoidHtmlEscapeSequences); 
	              out.write('>');
	              //sub dispatching tags and content
	              out.write(String.valueOf(pValue));
	              out.write("</span>"); 
	          	}
	          	else
	          	{
	          		out.write(String.valueOf(pValue));
	          	}
	            break;
	          // Ordinals other than 0 and 1 get no direction span.
	          default:
	            	out.write(String.valueOf(pValue));
       	  	}
         }
       }
     }
}
