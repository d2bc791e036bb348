/*
 * Renders a breadcrumb trail as HTML. render() wraps the component in a BreadCrumb control,
 * registers its text keys and the ur_fc stylesheet, turns nullable strings into "" and passes
 * everything to renderBreadCrumbFragment. That method writes one outer div, then picks one of four
 * layouts from two tests: whether the behavior is SINGLELINK, and whether the control is enabled.
 * It loops once over the item collection, sending most item text through
 * renderBreadCrumbItemFragment and writing a divider through renderBreadCrumbSeparatorFragment
 * after each non-selected item. All methods write in document order to the page context's writer,
 * so the nested calls must run in the order shown to keep tags balanced.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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
  /**
   * Loaded once when the class initializes and shared by every renderer instance; each render()
   * call registers all of these keys again with the page document.
   */
  private static List textKeys = UrUtil.getUrTextKeys("BREADCRUMB");

  public void render(Component component, IPageContext manager)
  {
    IBreadCrumb pControl = new BreadCrumb(component, manager);

    for (int x = 0; x < textKeys.size(); x++)
    {
      manager.getDocument().registerStandardText((String) textKeys.get(x));
    }
    
    manager.registerStylesheet("ur_fc");
    

    // Null id, tooltip, separator image and separator text become "" here because the fragment
    // methods test them against "" and call equals on the separator strings. A null separator
    // would throw there, and a null tooltip would pass the non-empty checks.
    String tmpId = pControl.getId();
    if (tmpId == null)
    {
      tmpId = "";
    }
    String tmpTooltip = pControl.getTooltip();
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

    renderBreadCrumbFragment(
    (IUIElement) pControl,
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

  /**
   * Writes the whole breadcrumb inside one div. All string arguments must be non-null, which
   * render() guarantees. pItems is walked with a single ListIterator in whichever layout branch
   * runs.
   */
  public void renderBreadCrumbFragment(
  IUIElement pControl, 
   IPageContext manager, 
  String pId, 
  BreadCrumbBehavior pBehavior, 
  BreadCrumbSize pSize, 
  String pTooltip, 
  boolean pEnabled, 
  IURCollection pItems, 
  String pImageSeparatorSrc, 
  String pSeparatorText, 
  Visibility pVisibility)
  {
    PrintWriter out = (PrintWriter) manager.getWriter();
    out.write("<div");
    
    
    StringBuffer style = null;
    style = new StringBuffer();
    // fidx is the last valid index, so three items give fidx 2 and an empty collection gives -1,
    // with no items rendered below.
    int lastIndex = pItems.getLength() - 1;
    TagRenderer.writeAttribute(out, "fidx", lastIndex, true);

    // the outer element of a single link gets the id with an "-r" suffix
    if (pBehavior == BreadCrumbBehavior.SINGLELINK)
    {
      String singleLinkId = new StringBuffer().append(pId).append("-r").toString();
      // With an empty pId the concatenation is just "-r", which this check skips, so the div then
      // gets no id at all.
      if (!"-r".equals(singleLinkId))
      {
         TagRenderer.writeAttribute(out, "id", singleLinkId, false);  
      }     
    }

    // width:100% always goes into style, so the later length check always passes. BLANK visibility
    // appends to it, giving "width:100%;visibility:hidden;".
    String styleProperty = "width";
    String styleValue = "100%";
    style.append(styleProperty);
    style.append(":");
    style.append(styleValue);
    style.append(";");

    if (pVisibility == Visibility.BLANK)
    {
      styleProperty = "visibility";
      styleValue = "hidden";
      style.append(styleProperty);
      style.append(":");
      style.append(styleValue);
      style.append(";");
    }

    
    String title = pTooltip;
    
    if (!"".equals(title))
    {      
      TagRenderer.writeAttribute(out, "title", title, true);
    }
    
    // The keydown handler is attached for every behavior; a null or empty handler string writes
    // nothing.
    String eventHandler = pControl.getJSEventFunction(ClientEvent.BREADCRUMBKEYDOWN, manager);
    
    if ((eventHandler != null) && (eventHandler.length() > 0))
    {
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }

    if (pBehavior != BreadCrumbBehavior.SINGLELINK)
    {
      eventHandler = pControl.getJSEventFunction(ClientEvent.BREADCRUMBDEACTIVATE, manager);
      
      if ((eventHandler != null) && (eventHandler.length() > 0))
      {
        manager.write(" ondeactivate=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }

    // Only DEFAULT puts id, ct, ic and the disabled state on the div. Single-link puts them on the
    // inner anchor or span instead, and any other behavior leaves the div without them.
    if (pBehavior == BreadCrumbBehavior.DEFAULT)
    {
   
      
      String id = pId;
      if (!"".equals(id))
      {
        TagRenderer.writeAttribute(out, "id", id, false);
      }
      
      String componentType = "BRC";
      TagRenderer.writeAttribute(out, "ct", componentType, false);
      
      int itemCount = pItems.getLength();
      TagRenderer.writeAttribute(out, "ic", itemCount, true);
      

      if (pEnabled == false)
      {        
        String state = "d";
        TagRenderer.writeAttribute(out, "st", state, true);
      }

      // In 508 mode the tooltip is written a second time as tt, next to the title written above.
      if (manager.getIs508())
      {
        
        String tooltip = pTooltip;
        if (!"".equals(tooltip))
          TagRenderer.writeAttribute(out, "tt", tooltip, true);
      }
      
    }

    StringBuffer classNames = new StringBuffer();
    classNames.append("urBrcWhl");

    // Ordinal 2 appends Lrg and ordinal 0 appends Sml, giving urBrcWhlLrg or urBrcWhlSml. Any
    // other ordinal, or a null size, keeps plain urBrcWhl.
    BreadCrumbSize size = pSize;
    if (size != null)
      switch (size.ordinalValue())
      {
        case 2 :
          classNames.append("Lrg");
          break;
        case 0 :
          classNames.append("Sml");
          break;
        default :
          break;
      }

    TagRenderer.writeAttribute(out, "class", classNames, false);
    
    
    if (style.length() > 0)
      TagRenderer.writeAttribute(out, "style", style, false);
    
    out.write(62);

    // Single-link layout: all items sit inside one element that carries the component's own id.
    // That element is an anchor when enabled and a span when disabled.
    if (pBehavior == BreadCrumbBehavior.SINGLELINK)
    {
      if (pEnabled)
      {
        out.write("<a");
        
        String cssClass = "urBrcIna";
        TagRenderer.writeAttribute(out, "class", cssClass, false);
        
        String href = "javascript:void(0);";
        TagRenderer.writeAttribute(out, "href", href, true);
        
        // The unsuffixed id goes on the anchor, while the div above carries the "-r" form, so the
        // two ids stay distinct.
        String id = pId;
        if (!"".equals(id))
        {
          TagRenderer.writeAttribute(out, "id", id, false);
          
        }
        String componentType = "BRC";
        TagRenderer.writeAttribute(out, "ct", componentType, false);

        int itemCount = pItems.getLength();
        
        TagRenderer.writeAttribute(out, "ic", itemCount, true);
        
        if (manager.getIs508())
        {
          
          int tabIndex = 0;
          TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
          
          int tabOrder = 0;
          TagRenderer.writeAttribute(out, "ti", tabOrder, false);
          
          String tipType = "SL";
          TagRenderer.writeAttribute(out, "tp", tipType, true);
          
          String tooltip = pTooltip;
          if (!"".equals(tooltip))
          {
            TagRenderer.writeAttribute(out, "tt", tooltip, true);
          }
          
        }
        String linkTitle = pTooltip;
        if (!"".equals(linkTitle))
        {
          TagRenderer.writeAttribute(out, "title", linkTitle, true);
        }
        // A single onclick covers the whole link; items in this layout get no handlers of their
        // own.
        eventHandler = pControl.getJSEventFunction(ClientEvent.BREADCRUMBSINGLELINKCLICK, manager);
        if ((eventHandler != null) && (eventHandler.length() > 0))
        {
          manager.write(" onclick=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }
        out.write(62);
        
        ListIterator iter = pItems.getListIterator();
        while (iter.hasNext())
        {
          IBreadCrumbItem pItem = (IBreadCrumbItem) iter.next();
          out.write("<span");

          // The selected item gets a dir attribute only when its forced direction differs from the
          // page's. Ordinal 0 writes ltr on an RTL page, and ordinal 1 writes rtl on an LTR page.
          if (pItem.getSelected())
          {
            ForcedTextDirection textDirection = pItem.getTextDirection();
            
            if (textDirection != null)
              switch (textDirection.ordinalValue())
              {
                case 0 :
                  if (manager.getIsRTL())
                  {
                   
                    String dir = "ltr";
                    TagRenderer.writeAttribute(out, "dir", dir, false);
                  }
                    break;
                case 1 : 
                {
                  if (!manager.getIsRTL())
                  {
                    
                    String dir = "rtl";
                    TagRenderer.writeAttribute(out, "dir", dir, false);
                  }
                  
                  break;
                }
              }
          }

          out.write(62);
            

          // The selected item is written here as escaped plain text, bypassing
          // renderBreadCrumbItemFragment. Every other item goes through the fragment and is
          // followed by a divider span.
          if (pItem.getSelected())
          {
            out.write(encodeText(String.valueOf(pItem.getValue())));
          }
          else
          {
            // The position passed is one more than the collection's current index; for example,
            // index 0 is passed as 1.
            this.renderBreadCrumbItemFragment(
            pControl,
              manager, 
              pItem.getId(), 
              pItem.getKey(), 
              pItem.getValue(), 
              pItem.getSelected(), 
              pItem.getTextDirection(), 
              pItems.getCurrentIndex() + 1, 
              pItems.getLength(),
              pEnabled,
              pTooltip,
              pItem.getTooltip());
           
            out.write("<span");
            
            String dividerClass = "urBrcDiv";
            TagRenderer.writeAttribute(out, "class", dividerClass, false);
            
            // style is reused for the divider; the div's style was already written, so reassigning
            // the variable does not touch it. The attribute ends up as
            // "cursor:pointer;cursor:hand;".
            style = new StringBuffer();
            String cursorProperty = "cursor";
            String cursorValue = "pointer";
            style.append(cursorProperty);
            style.append(":");
            style.append(cursorValue);
            style.append(";");
            cursorProperty = "cursor";
            cursorValue = "hand";
            style.append(cursorProperty);
            style.append(":");
            style.append(cursorValue);
            style.append(";");
            
            if (style.length() > 0)
              TagRenderer.writeAttribute(out, "style", style, false);
            
            out.write(62);
            this.renderBreadCrumbSeparatorFragment(pControl, manager, pImageSeparatorSrc, pSeparatorText);
            out.write("</span>");
          }
          
          out.write("</span>");
        }
        out.write("</a>");
      }
      else
      {
        // Disabled single-link: a span replaces the anchor. It has the same id, ct and ic, plus
        // st="d", and no click handler.
        out.write("<span");
        
        String id = pId;
        if (!"".equals(id))
        {
          TagRenderer.writeAttribute(out, "id", id, false);
        }
        String componentType = "BRC";
        TagRenderer.writeAttribute(out, "ct", componentType, false);
        int itemCount = pItems.getLength();       
        TagRenderer.writeAttribute(out, "ic", itemCount, true);
        String state = "d";
        TagRenderer.writeAttribute(out, "st", state, true);
        if (manager.getIs508())
        {
          int tabIndex = 0;
          TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
          int tabOrder = 0;
          TagRenderer.writeAttribute(out, "ti", tabOrder, false);
          String tipType = "SL";
          TagRenderer.writeAttribute(out, "tp", tipType, true);
          String tooltip = pTooltip;
          if (!"".equals(tooltip))
          {
            TagRenderer.writeAttribute(out, "tt", tooltip, true);
          }
        }
        out.write(62);

        ListIterator iter = pItems.getListIterator();
        while (iter.hasNext())
        {
          IBreadCrumbItem pItem = (IBreadCrumbItem) iter.next();
          // Each item gets a bare wrapper span. Unlike the enabled branch, the selected item also
          // goes through renderBreadCrumbItemFragment, which writes no tabindex, state or idx for
          // it because pEnabled is false.
          out.write("<span");
          out.write(62);
          

          this.renderBreadCrumbItemFragment(
            pControl, 
            manager,
            pItem.getId(), 
            pItem.getKey(), 
            pItem.getValue(), 
            pItem.getSelected(), 
            pItem.getTextDirection(), 
            pItems.getCurrentIndex() + 1, 
            pItems.getLength(),
            pEnabled,
            pTooltip,
            pItem.getTooltip());

          // Only non-selected items are followed by a divider, and here the divider has no cursor
          // style.
          if (!pItem.getSelected())
          {
            out.write("<span");
            
             String cssClass = "urBrcDiv";
             TagRenderer.writeAttribute(out, "class", cssClass, false);
             out.write(62);
             this.renderBreadCrumbSeparatorFragment(pControl, manager, pImageSeparatorSrc, pSeparatorText);                        
             out.write("</span>");
          }
          out.write("</span>");
        }
        out.write("</span>");
      }
    }
    else
    {

      // Non-single-link and enabled: the selected item is rendered bare by the item fragment,
      // which adds tabindex 0, st="s" and idx because pEnabled is true. Every other item becomes
      // its own anchor followed by a divider.
      if (pEnabled)
      {
        
        ListIterator iter = pItems.getListIterator();
        
        while (iter.hasNext())
        {
          IBreadCrumbItem pItem = (IBreadCrumbItem) iter.next();
          
          if (pItem.getSelected())
          {   
            
            this.renderBreadCrumbItemFragment(
              pControl, 
              manager,
              pItem.getId(), 
              pItem.getKey(), 
              pItem.getValue(), 
              pItem.getSelected(), 
              pItem.getTextDirection(), 
              pItems.getCurrentIndex() + 1, 
              pItems.getLength(),
              pEnabled,
              pTooltip,
              pItem.getTooltip());
            
          }
          else
          {
            out.write("<a");
            
            String cssClass = "urBrcIna";
            TagRenderer.writeAttribute(out, "class", cssClass, false);
            String href = "javascript:void(0);";
            TagRenderer.writeAttribute(out, "href", href, true);
            // tabindex -1 keeps these anchors out of the sequential tab order, leaving the
            // selected item's tabindex 0 as the keyboard stop.
            int tabIndex = -1;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
            int tabOrder = -1;
            TagRenderer.writeAttribute(out, "ti", tabOrder, false);
            String state = "n";
            TagRenderer.writeAttribute(out, "st", state, true);
            // For example, with a current index of 2 the anchor gets idx="3", matching the
            // position passed to the item fragment below.
            int i = pItems.getCurrentIndex() + 1;
            TagRenderer.writeAttribute(out, "idx", i, true);
            if (manager.getIs508())
            {
              
              String tooltip = pItem.getTooltip();
              if (!"".equals(tooltip))
              {                
                TagRenderer.writeAttribute(out, "tt", tooltip, true);
              }
              String tipType = "I";
              TagRenderer.writeAttribute(out, "tp", tipType, true);
              
            }
            String tooltip = pItem.getTooltip();
            if (!"".equals(tooltip))
            {
              
              TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
            // pControl must be a BreadCrumb here, as render() supplies. This overload also takes
            // the item key, so each anchor gets its own handler string.
            eventHandler = ((BreadCrumb) pControl).getJSEventFunction(ClientEvent.BREADCRUMBITEMCLICK, pItem.getKey(), manager);
            if ((eventHandler != null) && (eventHandler.length() > 0))
            {
              manager.write(" onclick=\"");
              manager.write(eventHandler);
              manager.write("\" ");
            }
            out.write(62);
            
            // The item text goes inside the anchor. The divider span follows the closing anchor,
            // so it stays outside the clickable area.
            this.renderBreadCrumbItemFragment(
              pControl,
              manager, 
                pItem.getId(), 
                pItem.getKey(), 
                pItem.getValue(), 
                pItem.getSelected(), 
                pItem.getTextDirection(), 
                pItems.getCurrentIndex() + 1, 
                pItems.getLength(),
                pEnabled,
                pTooltip,
                pItem.getTooltip());   
                        
            out.write("</a>");
            out.write("<span");
            
            String dividerClass = "urBrcDiv";
            TagRenderer.writeAttribute(out, "class", dividerClass, false);
            out.write(62);
            this.renderBreadCrumbSeparatorFragment(pControl, manager, pImageSeparatorSrc, pSeparatorText);
            out.write("</span>");
          }
          
        }
      }
      else
      {
        // Disabled and not single-link: each item is a span carrying its state. The selected item
        // gets sd and tabindex 0, the others get nd, and there are no click handlers.
        ListIterator iter = pItems.getListIterator();
        while (iter.hasNext())
        {
          IBreadCrumbItem pItem = (IBreadCrumbItem) iter.next();
          out.write("<span");
          
          if (pItem.getSelected())
          {
            int tabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
            int tabOrder = 0;
            TagRenderer.writeAttribute(out, "ti", tabOrder, false);
            String state = "sd";
            TagRenderer.writeAttribute(out, "st", state, true);
          }
          else
          {
            String state = "nd";
            TagRenderer.writeAttribute(out, "st", state, true);
          }
          int i = pItems.getCurrentIndex() + 1;
          TagRenderer.writeAttribute(out, "idx", i, true);
          if (manager.getIs508())
          {
            
            String tooltip = pItem.getTooltip();
            if (!"".equals(tooltip))
            {
              
              TagRenderer.writeAttribute(out, "tt", tooltip, true);
            }
            String tipType = "I";
            TagRenderer.writeAttribute(out, "tp", tipType, true);
            
          }    

          String tooltip = pItem.getTooltip();
          if (!"".equals(tooltip))
          {
            
            TagRenderer.writeAttribute(out, "title", tooltip, true);
          }
          out.write(62);
          this.renderBreadCrumbItemFragment(
            pControl,
              manager, 
                pItem.getId(), 
                pItem.getKey(), 
                pItem.getValue(), 
                pItem.getSelected(), 
                pItem.getTextDirection(), 
                pItems.getCurrentIndex() + 1, 
                pItems.getLength(),
                pEnabled,
                pTooltip,
                pItem.getTooltip());   
                  
          out.write("</span>");
          if (!pItem.getSelected())
          {
            out.write("<span");
            
            String dividerClass = "urBrcDiv";
            TagRenderer.writeAttribute(out, "class", dividerClass, false);
            out.write(62);
            this.renderBreadCrumbSeparatorFragment(pControl, manager, pImageSeparatorSrc, pSeparatorText);
            out.write("</span>");
          }
        }
      }
    }
    // Every layout branch closes its own inner elements before this point, so the div closes last.
    out.write("</div>");
  }

  /**
   * Writes one item's escaped text in a span with a class, itemid and optional dir. A selected
   * item gets urBrcAct, and only when enabled also tabindex 0, st="s", idx from pCurrentIndex, a
   * title, and tt/tp in 508 mode. A non-selected item gets only urBidiEmbed, itemid and dir. pKey,
   * pItemCount and pTooltip are not read.
   */
  public void renderBreadCrumbItemFragment(
  IUIElement pControl,
   IPageContext manager, 
    String pItemId, 
    String pKey, 
    String pValue, 
    boolean pSelected, 
    ForcedTextDirection pTextDirection, 
    int pCurrentIndex, 
    int pItemCount, 
    boolean pEnabled,
    String pTooltip,
    String pItemTooltip)
  {
    PrintWriter out = (PrintWriter) manager.getWriter();

    if (pSelected){
      out.write("<span");
      
      String cssClass = "urBrcAct urBidiEmbed";
      TagRenderer.writeAttribute(out, "class", cssClass, false);      
      String itemId = pItemId;
      TagRenderer.writeAttribute(out, "itemid", itemId, true);
      if (pEnabled)
      {        
        int tabIndex = 0;
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
        int tabOrder = 0;
        TagRenderer.writeAttribute(out, "ti", tabOrder, false);
        String state = "s";
        TagRenderer.writeAttribute(out, "st", state, true);
        
        int i = pCurrentIndex;
        TagRenderer.writeAttribute(out, "idx", i, true);
        
        String title = pItemTooltip;
        if (!"".equals(title))
        {
          
          TagRenderer.writeAttribute(out, "title", title, true);
        }
        
        if (manager.getIs508())
        {
          String tooltip = pItemTooltip;
          if (!"".equals(tooltip))
          {            
            TagRenderer.writeAttribute(out, "tt", tooltip, true);
          }
          String tipType = "I";
          TagRenderer.writeAttribute(out, "tp", tipType, true);
          
        }
      }

      // Same direction rule as for the item span in the single-link layout: dir is written only
      // when the forced direction differs from the page direction.
      ForcedTextDirection textDirection = pTextDirection;

      if (textDirection != null)
        switch (textDirection.ordinalValue())
        {
          case 0 :
            if (manager.getIsRTL())
            {
              String dir = "ltr";
              TagRenderer.writeAttribute(out, "dir", dir, false);
            }
            break;
          case 1 : 
            if (!manager.getIsRTL())
            {
              String dir = "rtl";
              TagRenderer.writeAttribute(out, "dir", dir, false);
            }
                  break;
        }
      out.write(62);
      // String.valueOf turns a null value into the text "null", so encodeText never receives null
      // from here.
      out.write(encodeText(String.valueOf(pValue)));
      out.write("</span>");
    }
    else
    {
      out.write("<span");
      String cssClass = "urBidiEmbed";
      TagRenderer.writeAttribute(out, "class", cssClass, false);
      String itemId = pItemId;
      TagRenderer.writeAttribute(out, "itemid", itemId, true);

      // Non-selected items follow the same dir rule, with no state or tab attributes.
      ForcedTextDirection textDirection = pTextDirection;
      if (textDirection != null)
        switch (textDirection.ordinalValue())
        {
          case 0 :
            if (manager.getIsRTL())
            {
              String dir = "ltr";
              TagRenderer.writeAttribute(out, "dir", dir, false);
            }
            break;
          case 1 : 
            if (!manager.getIsRTL())
            {
              String dir = "rtl";
              TagRenderer.writeAttribute(out, "dir", dir, false);
            }
                  break;
        }
      out.write(62);
      out.write(encodeText(String.valueOf(pValue)));
      out.write("</span>");
    }
  }

  /**
   * Picks one separator: the image if its src is non-empty, otherwise the escaped text if that is
   * non-empty, otherwise a default ">". Each choice is padded by a non-breaking space on both
   * sides. Both strings must be non-null because equals is called on them.
   */
  public void renderBreadCrumbSeparatorFragment(IUIElement pControl, IPageContext manager, String pImageSeparatorSrc, String pSeparatorText)
  {
    PrintWriter out = (PrintWriter) manager.getWriter();
    if (!pImageSeparatorSrc.equals(""))
    {
      out.write("&nbsp;");
      out.write("<img");
      String border = "0";
      TagRenderer.writeAttribute(out, "border", border, false);
      // In 508 mode the image gets an empty alt attribute.
      if (manager.getIs508())
      {
        String alt = "";
        TagRenderer.writeAttribute(out, "alt", alt, true);
      }
      
      String src = pImageSeparatorSrc;
      TagRenderer.writeAttribute(out, "src", src, true);
      out.write(62);

      out.write("&nbsp;");
    }
    else if (!pSeparatorText.equals(""))
    {
      out.write("&nbsp;");
      out.write(encodeText(String.valueOf(pSeparatorText)));
      out.write("&nbsp;");
    }
    else
    {
      out.write("&nbsp;");
      out.write(String.valueOf(">"));
      out.write("&nbsp;");
    }

  }

  /**
   * Escapes the five HTML-special characters so item text cannot open tags or end quoted
   * attributes; for example a<b becomes a&lt;b. A null text throws.
   */
  private static String encodeText(String text)
  {
    // The buffer starts at the input length and grows as entities lengthen the text; for example,
    // "a&b" becomes "a&amp;b".
    StringBuffer result = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '&' :
          result.append("&amp;");
          break;
        case '<' :
          result.append("&lt;");
          break;
        case '>' :
          result.append("&gt;");
          break;
        case '"' :
          result.append("&quot;");
          break;
        case '\'' :
          result.append("&#39;");
          break;
        default :
          result.append(c);
          break;
      }
    }
    return result.toString();
  }

}
