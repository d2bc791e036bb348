/*
 * Renders a breadcrumb control as HTML. render wraps the component in a BreadCrumb, registers the
 * BREADCRUMB standard texts and the ur_fc stylesheet, turns a null id, tooltip, separator image
 * source or separator text into an empty string, and passes everything to
 * renderBreadCrumbFragment. The fragment method writes one outer div, then picks one of four
 * layouts from the behavior (SINGLELINK or not) and the enabled flag, and walks the item
 * collection in order. Item text mostly goes through renderBreadCrumbItemFragment, and the marks
 * between items come from renderBreadCrumbSeparatorFragment. All three methods write to the page
 * context's writer as they go, so the calls must stay in document order.
 */
package com.torberel.htmlb.unifiedrendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IBreadCrumb;
import com.torberel.htmlb.unifiedrendering.controlinterface.IBreadCrumbItem;
import com.torberel.htmlb.unifiedrendering.controls.BreadCrumb;
import com.torberel.htmlb.unifiedrendering.enums.BreadCrumbBehavior;
import com.torberel.htmlb.unifiedrendering.enums.BreadCrumbSize;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

public class BreadCrumbRenderer extends AtomHtmlbRenderer
{

  // **************
  // Static Members
  // **************

  private static List textKeys = UrUtil.getUrTextKeys("BREADCRUMB");

  // *************
  // Constructors
  // *************

  public BreadCrumbRenderer()
  {
    super();
  }

  // **************************************
  // Functions
  // **************************************

  /*
   * @see com.torberel.htmlb.rendering.IHtmlbRenderer#render(com.torberel.htmlb.Component, com.torberel.htmlb.rendering.IPageContext)
   */  
  public void render(Component component, IPageContext manager)
  {
    // The concrete BreadCrumb type matters: the multi-link layout later casts pControl back to
    // BreadCrumb to get per-item click handlers.
    IBreadCrumb pControl = new BreadCrumb(component, manager);

    String tmpTooltip;
    String tmpId;

    // Register texts
    for(int x = 0; x < textKeys.size(); x++)
    {
      // Each key the UR utility lists for BREADCRUMB is registered on the document on every
      // render; the key list itself is loaded once, when the class initialises.
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }
    
    manager.registerStylesheet("ur_fc");

    tmpId = pControl.getId();

    // Nulls become empty strings because the fragment methods test emptiness with "".equals, and
    // the separator fragment calls equals on its string arguments, which would throw on null.
    if (tmpId == null)
    {
      tmpId = "";
    }

    
    tmpTooltip = pControl.getTooltip();

    if (tmpTooltip == null)
    {
      tmpTooltip = "";
    }

    String tmpImageSeparatorSrc = pControl.getImageSeparatorSrc();

    if (tmpImageSeparatorSrc == null)
    {
      tmpImageSeparatorSrc = "";
    }

    String tmpSeparatorText = pControl.getSeparatorText();

    if (tmpSeparatorText == null)
    {
      tmpSeparatorText = "";
    }

    // Behavior, size, enabled flag, items and visibility pass through unchanged; only the four
    // strings above are normalised.
    renderBreadCrumbFragment((IUIElement)pControl,
                             manager,
                             tmpId,
                             pControl.getBehavior(),
                             pControl.getSize(),
                             tmpTooltip,
                             pControl.getEnabled(),
                             pControl.getItems(),
                             tmpImageSeparatorSrc,
                             tmpSeparatorText,
                             pControl.getVisibility());
  }

  public void renderBreadCrumbFragment(IUIElement                     pControl,
                                       IPageContext                   manager,
                                       String                         pId,
                                       BreadCrumbBehavior             pBehavior,
                                       BreadCrumbSize                 pSize,
                                       String                         pTooltip,
                                       boolean                        pEnabled,
                                       IURCollection                  pItems,
                                       String                         pImageSeparatorSrc,
                                       String                         pSeparatorText,
                                       Visibility                     pVisibility)
  {
  	// Markup and attributes go to this writer, while event handler attributes below are written
  	// through manager.write instead.
  	PrintWriter out = (PrintWriter) manager.getWriter();
    
    out.write("<div");    
    
    StringBuffer styleBuilder = new StringBuffer();
    
    // index of the last item
    int lastIndex = pItems.getLength() - 1;
    // For 3 items fidx is 2; an empty collection gives -1.
    TagRenderer.writeAttribute(out,"fidx",lastIndex,true);
    
    if(pBehavior == BreadCrumbBehavior.SINGLELINK)
    {
      // In single-link mode the div takes the id with an -r suffix, because the plain id goes on
      // the inner anchor or span. With an empty id the result is just "-r", and then no id is
      // written.
      String linkId = pId + "-r" ;

      if(!"-r".equals(linkId))
      {
        TagRenderer.writeAttribute(out,"id",linkId,false);
      }
    }
    
    // The width is fixed, so styleBuilder is never empty and the style attribute below is always
    // written.
    String width = "100%";

    styleBuilder.append("width:");
    styleBuilder.append(width);
    styleBuilder.append(";");
    
    // Only BLANK hides the crumb, and visibility:hidden keeps its layout space; other visibility
    // values add nothing here.
    if(pVisibility == Visibility.BLANK)
    {
      String visibility = "hidden";

      styleBuilder.append("visibility:");
      styleBuilder.append(visibility);
      styleBuilder.append(";");
    }
    
    
    String tooltip = pTooltip;

    if(!"".equals(tooltip))
    {
      TagRenderer.writeAttribute(out,"title",tooltip,true);
    }
    
    // The keydown handler goes on the div in every layout; a null or empty handler string writes
    // no attribute.
    String keydownHandler = pControl.getJSEventFunction(ClientEvent.BREADCRUMBKEYDOWN, manager);
    if(keydownHandler != null && keydownHandler.length()>0)
    {
      manager.write(" onkeydown=\"");
      manager.write(keydownHandler);
      manager.write("\" ");
    }
    
    if(pBehavior != BreadCrumbBehavior.SINGLELINK )
    {
      // ondeactivate is wired up only when the behavior is not SINGLELINK.
      String deactivateHandler = pControl.getJSEventFunction(ClientEvent.BREADCRUMBDEACTIVATE, manager);
      if(deactivateHandler != null && deactivateHandler.length()>0)
      {
        manager.write(" ondeactivate=\"");
        manager.write(deactivateHandler);
        manager.write("\" ");
      }
    }
    
    // Only DEFAULT puts the control id and the ct, ic and st markers on the div. Single-link mode
    // writes them on the inner anchor or span instead, and any other behavior writes none of them.
    if(pBehavior == BreadCrumbBehavior.DEFAULT)
    {
      String id = pId;

      if(!"".equals(id))
      {
        TagRenderer.writeAttribute(out,"id",id,false);
      }
      
      String ct = "BRC";
      TagRenderer.writeAttribute(out,"ct",ct,false);
      
      int ic = pItems.getLength();
      // ic is the item count, one more than fidx: for 3 items ic is 3 and fidx is 2.
      TagRenderer.writeAttribute(out,"ic",ic,true);
      
      if(!pEnabled)
      {
        String st = "d";
        TagRenderer.writeAttribute(out,"st",st,true);
      }
      
      // In accessibility mode tt repeats the control tooltip, and only when it is non-empty.
      if(manager.getIs508())
      {
        String tt = pTooltip;

        if(!"".equals(tt))
        {
          TagRenderer.writeAttribute(out,"tt",tt,true);
        }
      }
    }
  
    StringBuffer classBuilder = new StringBuffer();
  
    classBuilder.append("urBrcWhl");
    BreadCrumbSize size = pSize;
    if (null != size)
    {
      // The size is chosen by ordinal. 0 gives urBrcWhlSml, 2 gives urBrcWhlLrg, and a null size
      // or any other ordinal leaves plain urBrcWhl.
      switch (size.ordinalValue())
      {
        case 0:
          classBuilder.append("Sml");
          break;
        case 2:
          classBuilder.append("Lrg");
          break;
        default:
          break;
      }
    }
    
    TagRenderer.writeAttribute(out,"class",classBuilder,false);
    
    if(styleBuilder.length() > 0)
    {
      TagRenderer.writeAttribute(out,"style",styleBuilder,false);
    }
    out.write(">");
  
    // In single-link mode the whole trail is one element: an anchor when enabled, a span when
    // disabled. That element carries the control id.
    if(pBehavior == BreadCrumbBehavior.SINGLELINK)
    {
      if(pEnabled)
      {
    	// The no-op href makes the whole trail one clickable target, and its click handler is
    	// BREADCRUMBSINGLELINKCLICK rather than a per-item event.
    	out.write("<a");
          
        TagRenderer.writeAttribute(out,"class","urBrcIna",false);
        TagRenderer.writeAttribute(out,"href","javascript:void(0);",true);
          
        String id = pId;

        if(!"".equals(id))
        {
          TagRenderer.writeAttribute(out,"id",id,false);
        }
          
        String ct = "BRC";
        TagRenderer.writeAttribute(out,"ct",ct,false);
        
        int ic = pItems.getLength();
        TagRenderer.writeAttribute(out,"ic",ic,true);
          
        // In accessibility mode the anchor joins the tab order with tabindex 0 and is marked
        // tp=SL.
        if (manager.getIs508())
        {
          int tabindex = 0;
          TagRenderer.writeAttribute(out,"tabindex",tabindex,false);

          int ti = 0;
          TagRenderer.writeAttribute(out,"ti",ti,false);

          String tp = "SL";
          TagRenderer.writeAttribute(out,"tp",tp,true);
          
          String tt = pTooltip;

          if(!"".equals(tt))
          {
            TagRenderer.writeAttribute(out,"tt",tt,true);
          }
        }
          
        String title = pTooltip;

        if(!"".equals(title))
        {
          TagRenderer.writeAttribute(out,"title",title,true);
        }
        
        String clickHandler = pControl.getJSEventFunction(ClientEvent.BREADCRUMBSINGLELINKCLICK, manager);
        if(clickHandler != null && clickHandler.length()>0)
        {
          manager.write(" onclick=\"");
          manager.write(clickHandler);
          manager.write("\" ");
        }
          
        out.write(">");
          
        // output label
        ListIterator iter = pItems.getListIterator();
        while(iter.hasNext())
        {
          // Each item gets its own span inside the anchor. Only the selected item's span can carry
          // dir, because that item is written as bare text without the item fragment's bidi span.
          IBreadCrumbItem pItem = (IBreadCrumbItem)iter.next();
          
          out.write("<span");
          if(pItem.getSelected())
          {
            ForcedTextDirection direction = pItem.getTextDirection();

            if(direction != null)
            {
              // Ordinal 0 writes dir=ltr only on a right-to-left page, and ordinal 1 writes
              // dir=rtl only on a left-to-right page. An override therefore appears only when it
              // differs from the page direction; other ordinals write nothing.
              switch(direction.ordinalValue())
              {
                case 0:

                  if(manager.getIsRTL())
                  {
                    String dir = "ltr";

                    TagRenderer.writeAttribute(out,"dir",dir,false);
                  }

                  break;
                case 1:

                  if(!manager.getIsRTL())
                  {
                    String dir = "rtl";

                    TagRenderer.writeAttribute(out,"dir",dir,false);
                  }

                  break;
              }
            }
          }
          out.write(">");
          // A non-selected item gets the full item fragment followed by a separator span. The
          // selected item is escaped directly with writeText and has no separator after it.
          if(!pItem.getSelected())
          {
        	  renderBreadCrumbItemFragment(
        			  pControl,
                      manager,
                      pItem.getId(),
                      pItem.getKey(),
                      pItem.getValue(),
                      pItem.getSelected(),
                      pItem.getTextDirection(),
                      pItems.getCurrentIndex()+1,
                      pItems.getLength(),
                      pEnabled,pTooltip,
                      pItem.getTooltip());
        	  //add separator
        	  out.write("<span");
              TagRenderer.writeAttribute(out,"class","urBrcDiv",false);
              
              //output styles
              styleBuilder = new StringBuffer();
              
              // styleBuilder is reused after the div's style has already been written. cursor is
              // declared twice, pointer then hand, so a browser that rejects hand keeps pointer.
              String pointer = "pointer";

              styleBuilder.append("cursor:");
              styleBuilder.append(pointer);
              styleBuilder.append(";");

              String hand = "hand";

              styleBuilder.append("cursor:");
              styleBuilder.append(hand);
              styleBuilder.append(";");

              //render styles
              if(styleBuilder.length() > 0)
              {
                TagRenderer.writeAttribute(out,"style",styleBuilder,false);
              }
              out.write(">");
          //render separator
              renderBreadCrumbSeparatorFragment(pControl,
                                                manager,
                                                pImageSeparatorSrc,
                                                pSeparatorText);

              out.write("</span>");
          }else {
        	  writeText(out, pItem.getValue());
          }
          out.write("</span>");
        }
          

        out.write("</a>");
      }
      else
      {
        // In the disabled single-link layout a span takes the anchor's place. It carries st=d and
        // no click handler, and each item goes through the item fragment with pEnabled false, so
        // even the selected item gets no tab stop of its own.
        out.write("<span");
          
        String id = pId;

        if(!"".equals(id))
        {
          TagRenderer.writeAttribute(out,"id",id,false);
        }
          

        String ct = "BRC";
        TagRenderer.writeAttribute(out,"ct",ct,false);
          
        int ic = pItems.getLength();
        TagRenderer.writeAttribute(out,"ic",ic,true);
          
        String st = "d";
        TagRenderer.writeAttribute(out,"st",st,true);
          
        if(manager.getIs508())
        {
          int tabindex = 0;
          TagRenderer.writeAttribute(out,"tabindex",tabindex,false);

          int ti = 0;
          TagRenderer.writeAttribute(out,"ti",ti,false);

          String tp = "SL";
          TagRenderer.writeAttribute(out,"tp",tp,true);
          
          String tt = pTooltip;

          if(!"".equals(tt))
          {
            TagRenderer.writeAttribute(out,"tt",tt,true);
          }
        }
          
        out.write(">");
          
        // output label
        ListIterator iter = pItems.getListIterator();
        while(iter.hasNext())
        {
          IBreadCrumbItem pItem = (IBreadCrumbItem)iter.next();
        
          // The item wrappers here carry no attributes; direction is left to the urBidiEmbed span
          // that the item fragment writes.
          out.write("<span");
          out.write(">");
          
          renderBreadCrumbItemFragment(
      			  pControl,
                    manager,
                    pItem.getId(),
                    pItem.getKey(),
                    pItem.getValue(),
                    pItem.getSelected(),
                    pItem.getTextDirection(),
                    pItems.getCurrentIndex()+1,
                    pItems.getLength(),
                    pEnabled,pTooltip,
                    pItem.getTooltip());
          // separator if not selected       
          if(!pItem.getSelected())
          {
        
            out.write("<span");

            TagRenderer.writeAttribute(out,"class","urBrcDiv",false);
            out.write(">");
          //render separator
              
            renderBreadCrumbSeparatorFragment(pControl,
                                              manager,
                                              pImageSeparatorSrc,
                                              pSeparatorText);
          
            out.write("</span>");
        
          }
          out.write("</span>");
        }
        out.write("</span>");
      }
    }
    else
    {
      // In the multi-link enabled layout the selected item is written as active text, and every
      // other item becomes its own anchor followed by a separator.
      if(pEnabled)
      {
        ListIterator iter = pItems.getListIterator();
        while(iter.hasNext())
        {
          IBreadCrumbItem pItem = (IBreadCrumbItem)iter.next();

          if(pItem.getSelected())
          {
            // Because pEnabled is true here, the item fragment gives the selected item the tab
            // stop (tabindex 0), st=s and idx.
            renderBreadCrumbItemFragment(
                      pControl,
                      manager,
                      pItem.getId(),
                      pItem.getKey(),
                      pItem.getValue(),
                      pItem.getSelected(),
                      pItem.getTextDirection(),
                      pItems.getCurrentIndex()+1,
                      pItems.getLength(),
                      pEnabled,
                      pTooltip,
                      pItem.getTooltip());
          }
          else
          {
            out.write("<a");
              
            TagRenderer.writeAttribute(out,"class","urBrcIna",false);
            TagRenderer.writeAttribute(out,"href","javascript:void(0);",true);
            
            // tabindex -1 and ti -1 keep the non-selected anchors out of the tab order, so among
            // the items only the selected one is reached by tabbing; st=n marks them normal.
            int tabindex = -1;
            TagRenderer.writeAttribute(out,"tabindex",tabindex,false);
              
            int ti = -1;
            TagRenderer.writeAttribute(out,"ti",ti,false);
              
            String st = "n";
            TagRenderer.writeAttribute(out,"st",st,true);
              
            int idx = pItems.getCurrentIndex()+1;
            TagRenderer.writeAttribute(out,"idx",idx,true);

            if(manager.getIs508())
            {
              // tt and title use the item's own tooltip here, not the control tooltip.
              String tt = pItem.getTooltip();

              if(!"".equals(tt))
              {
                TagRenderer.writeAttribute(out,"tt",tt,true);
              }

              String tp = "I";
              TagRenderer.writeAttribute(out,"tp",tp,true);
            }
              
            String title = pItem.getTooltip();

            if(!"".equals(title))
            {
              TagRenderer.writeAttribute(out,"title",title,true);
            }
            
            // The item key selects the handler through BreadCrumb's three-argument
            // getJSEventFunction. pControl must therefore be a BreadCrumb here, or the cast throws
            // ClassCastException.
            String clickHandler = ((BreadCrumb)pControl).getJSEventFunction(ClientEvent.BREADCRUMBITEMCLICK, pItem.getKey(), manager);
            if(clickHandler != null && clickHandler.length()>0)
            {
              manager.write(" onclick=\"");
              manager.write(clickHandler);
              manager.write("\" ");
            }
              
            out.write(">");
              
            // Inside the anchor the item fragment receives pSelected false, so it writes only the
            // urBidiEmbed span with itemid and dir.
            renderBreadCrumbItemFragment(
      			  pControl,
                    manager,
                    pItem.getId(),
                    pItem.getKey(),
                    pItem.getValue(),
                    pItem.getSelected(),
                    pItem.getTextDirection(),
                    pItems.getCurrentIndex()+1,
                    pItems.getLength(),
                    pEnabled,pTooltip,
                    pItem.getTooltip());
              
            out.write("</a>");
              
            // A separator follows every non-selected item, including the last item when it is not
            // selected. Here it sits outside the anchor, as a sibling.
            out.write("<span");

            TagRenderer.writeAttribute(out,"class","urBrcDiv",false);
              
            out.write(">");
            // add separator        
            renderBreadCrumbSeparatorFragment(pControl,
                                              manager,
                                              pImageSeparatorSrc,
                                              pSeparatorText);

            out.write("</span>");
          }
        }
      }
      else // not enabled
      {
        // When disabled, every item is a span, never an anchor, and that span holds the state.
        // Selected items get st=sd with tabindex 0 and ti 0, others get st=nd. The item fragment
        // is called with pEnabled false, so it adds none of these itself.
        ListIterator iter = pItems.getListIterator();
        
        while(iter.hasNext())
        {
          IBreadCrumbItem pItem = (IBreadCrumbItem)iter.next();
          
          out.write("<span");
          
          if(pItem.getSelected())
          {
            int tabindex = 0;
            TagRenderer.writeAttribute(out,"tabindex",tabindex,false);
              
            int ti = 0;
            TagRenderer.writeAttribute(out,"ti",ti,false);
              
            String st = "sd";
            TagRenderer.writeAttribute(out,"st",st,true);
          }
          else
          {
            String st = "nd";
            TagRenderer.writeAttribute(out,"st",st,true);
          }
              
          int idx = pItems.getCurrentIndex()+1;
          // Computed as in the enabled layout: a current index of 0 gives idx 1.
          TagRenderer.writeAttribute(out,"idx",idx,true);
          
          if(manager.getIs508())
          {
            String tt = pItem.getTooltip();

            if(!"".equals(tt))
            {
              TagRenderer.writeAttribute(out,"tt",tt,true);
            }

            String tp = "I";
            TagRenderer.writeAttribute(out,"tp",tp,true);
          }
              
          String title = pItem.getTooltip();

          if(!"".equals(title))
          {
            TagRenderer.writeAttribute(out,"title",title,true);
          }

              
          out.write(">");
          renderBreadCrumbItemFragment(
	  			  pControl,
                  manager,
                  pItem.getId(),
                  pItem.getKey(),
                  pItem.getValue(),
                  pItem.getSelected(),
                  pItem.getTextDirection(),
                  pItems.getCurrentIndex() + 1,
                  pItems.getLength(),
                  pEnabled,pTooltip,
                  pItem.getTooltip());
          
          // close item container
          out.write("</span>");
          // render separator after non-selected items
          if(!pItem.getSelected())
          {
            // The separator is written after the item span has closed, so in this layout it is a
            // sibling of the item rather than nested inside it.
            out.write("<span");
            
            TagRenderer.writeAttribute(out,"class","urBrcDiv",false);
            
            out.write(">");
          
            renderBreadCrumbSeparatorFragment(pControl,
                                              manager,
                                              pImageSeparatorSrc,
                                              pSeparatorText);
          
            out.write("</span>");
          }
       }
      }
    }
    
    // Each of the four layouts has closed its own elements by this point, so only the outer div
    // remains open.
    out.write("</div>");
  }

  /**
   * Selected items get class urBrcAct urBidiEmbed and, only when pEnabled is true, a tab stop,
   * st=s, idx and the item tooltip. Non-selected items get just urBidiEmbed. Both get itemid and
   * the page-relative dir rule, and the value is HTML-escaped.
   */
  public void renderBreadCrumbItemFragment(IUIElement        pControl,
                                           IPageContext      manager,
                                           String            pItemId,
                                           String            pKey,
                                           String            pValue,
                                           boolean           pSelected,
                                           ForcedTextDirection       pTextDirection,
                                           int               pCurrentIndex,
                                           int               pItemCount,
                                           boolean           pEnabled,
                                           String            pTooltip,
                                           String            pItemTooltip)
  {
    PrintWriter out = (PrintWriter) manager.getWriter();
    if(pSelected)
    {
      out.write("<span");
      TagRenderer.writeAttribute(out,"class","urBrcAct urBidiEmbed",false);
      
      String itemId = pItemId;
      TagRenderer.writeAttribute(out,"itemid",itemId,true);

      // In disabled layouts the caller's wrapper carries the state instead, for example st=sd on
      // the multi-link item span.
      if(pEnabled)
      {
        int tabindex = 0;
        TagRenderer.writeAttribute(out,"tabindex",tabindex,false);

        int ti = 0;

        TagRenderer.writeAttribute(out,"ti",ti,false);
        
        String st = "s";
        TagRenderer.writeAttribute(out,"st",st,true);
        
        // Callers already add one to the collection index, so this value is one-based.
        int idx = pCurrentIndex;
        TagRenderer.writeAttribute(out,"idx",idx,true);

        String title = pItemTooltip;

        if(!"".equals(title))
        {
          TagRenderer.writeAttribute(out,"title",title,true);
        }


        if(manager.getIs508())
        {
          String tt = pItemTooltip;

          if(!"".equals(tt))
          {
            TagRenderer.writeAttribute(out,"tt",tt,true);
          }

          String tp = "I";
          TagRenderer.writeAttribute(out,"tp",tp,true);
        }
      }

      ForcedTextDirection direction = pTextDirection;
      
      if(direction != null)
      {
        // The same dir rule as in the single-link item span: an override is written only when it
        // differs from the page direction.
        switch(direction.ordinalValue())
        {
          case 0:

            if(manager.getIsRTL())
            {
              String dir = "ltr";

              TagRenderer.writeAttribute(out,"dir",dir,false);
            }

            break;
          case 1:

            if(!manager.getIsRTL())
            {
              String dir = "rtl";

              TagRenderer.writeAttribute(out,"dir",dir,false);
            }

            break;
        }
      }
      
      out.write(">");

      // The value is escaped; a null value prints as the text null.
      writeText(out, pValue);

      
      out.write("</span>");
      
    }
    else
    {
      out.write("<span");
      TagRenderer.writeAttribute(out,"class","urBidiEmbed",false);
      String itemId = pItemId;
      TagRenderer.writeAttribute(out,"itemid",itemId,true);

      ForcedTextDirection direction = pTextDirection;
      
      if(direction != null)
      {
        // The same dir rule applies to non-selected items.
        switch(direction.ordinalValue())
        {
          case 0:

            if(manager.getIsRTL())
            {
              String dir = "ltr";

              TagRenderer.writeAttribute(out,"dir",dir,false);
            }

            break;
          case 1:

            if(!manager.getIsRTL())
            {
              String dir = "rtl";

              TagRenderer.writeAttribute(out,"dir",dir,false);
            }

            break;
        }
      }
      
      out.write(">");

      writeText(out, pValue);

      
      out.write("</span>");
    }

  }

  /**
   * Escapes the five HTML-special characters. A null text becomes "null" through String.valueOf.
   * For example, a<b becomes a&lt;b.
   */
  private static void writeText(PrintWriter out, String text)
  {
    String value = String.valueOf(text);
    // The capacity starts at the input length and grows as entities expand; for example, a<b grows
    // from 3 to 6 characters.
    StringBuffer buffer = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      switch (c)
      {
        case '&': buffer.append("&amp;"); break;
        case '<': buffer.append("&lt;"); break;
        case '>': buffer.append("&gt;"); break;
        case '"': buffer.append("&quot;"); break;
        case '\'': buffer.append("&#39;"); break;
        default: buffer.append(c); break;
      }
    }
    out.write(buffer.toString());
  }

  /**
   * Writes exactly one separator. An image is used when a source is given, otherwise the escaped
   * separator text, otherwise a literal >, and each is padded with a non-breaking space on both
   * sides. Both strings must be non-null, since equals is called on them; render guarantees this.
   */
  public void renderBreadCrumbSeparatorFragment(IUIElement        pControl,
                                                IPageContext      manager,
                                                String            pImageSeparatorSrc,
                                                String            pSeparatorText)
  {
    PrintWriter out = (PrintWriter) manager.getWriter();

    if(!pImageSeparatorSrc.equals(""))
    {
      //render image
      out.write("&nbsp;");
      
      out.write("<img");
    
      TagRenderer.writeAttribute(out,"border","0",false);
    
      if(manager.getIs508())
      {
        String alt = "";

        // An empty alt lets assistive technology treat the separator image as decorative.
        TagRenderer.writeAttribute(out,"alt",alt,true);
      }
    
      String src = pImageSeparatorSrc;

      TagRenderer.writeAttribute(out,"src",src,true);
    
      out.write(">");

      out.write("&nbsp;");
    }
    else if (!pSeparatorText.equals(""))
    {
      //render text
      out.write("&nbsp;");
      writeText(out, pSeparatorText);
      out.write("&nbsp;");
    }
    else
    {
      //render default text
      out.write("&nbsp;");
      // This is written raw rather than through writeText, so the > character goes out unescaped.
      out.write(String.valueOf(">"));
      out.write("&nbsp;");
    }
  }
}
