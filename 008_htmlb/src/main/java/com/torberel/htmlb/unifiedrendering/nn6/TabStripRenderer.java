/*
 * Turns an htmlb tab strip into HTML made of nested tables and divs, plus an optional deferred
 * script. render wraps the htmlb control in the unified-rendering TabStrip and writes a hidden
 * input that holds the current selection. It then passes the wrapper's id, index, size, tooltip
 * and items to renderTabStripFragment. That method builds the header row in one pass over the
 * items, with renderTabStripItemTabFragment writing each tab's cells. It then makes a second pass
 * in which renderTabStripItemContentFragment writes every item's content panel. Markup goes out
 * through the PrintWriter from manager.getWriter() and also through manager.write, in the order
 * the calls are made.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.TabStripItem;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITabStrip;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITabStripItem;
import com.torberel.htmlb.unifiedrendering.controls.TabStrip;
import com.torberel.htmlb.unifiedrendering.enum_.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enum_.CellVAlign;

import java.io.PrintWriter;
import java.util.ListIterator;

/**
 * Stateless renderer: every value it needs arrives as a parameter or is read from the page
 * context, so one instance can render any number of tab strips.
 */
public class TabStripRenderer extends AtomHtmlbRenderer
{
   /**
    * The htmlb control is also cast to com.torberel.htmlb.TabStrip to read its selection, so it
    * must be that type or a ClassCastException is thrown before any output is written.
    */
   public void render(Component pHtmlBControl,
                  IPageContext manager)
   {
      // wrap this htmlb control in a unified rendering control
      ITabStrip pControl = new TabStrip(pHtmlBControl, manager);



      // The hidden field's name and id are the wrapper's id plus "_idx". For id "ts1" both become
      // "ts1_idx", which the client side can use to find the selection.
      String fullId = pControl.getId();
      manager.write("<input name=\"");
      manager.write(fullId);
      manager.write("_idx\" id=\"");
      manager.write(fullId);
      manager.write("_idx\" type=\"hidden\" value=\"");
      // hidden field carrying the currently selected tab
      manager.write(escapeHtml(((com.torberel.htmlb.TabStrip)pHtmlBControl).getSelection()));
      // The input is closed with a bare ">" and has no end tag.
      manager.write("\">");

      // The wrapper is cast to IUIElement so that the fragment can ask it for the tab-strip-create
      // script. The getters are read once here and passed down, so the fragment methods never
      // query the wrapper for these values again.
      renderTabStripFragment((IUIElement)pControl, manager, pControl.getId(), pControl.getCurrentIndex(), pControl.getHeight(), pControl.getWidth(), pControl.getHAlign(), pControl.getVAlign(), pControl.getTooltip(), pControl.getItems());
   }

   /**
    * Writes the frame in this order: an outer table with one row and one cell; inside that cell a
    * scroll div holding the header table; an empty separator div; a relatively positioned div
    * holding every content panel; and last, the optional create script. Every tag opened here is
    * closed here, so the two item methods only have to emit well-formed children.
    */
   public void renderTabStripFragment(IUIElement pControl,
                                 IPageContext manager, String pId, int pCurrentIndex, String pHeight, String pWidth, CellHAlign pHAlign, CellVAlign pVAlign, String pTooltip, IURCollection pItems)
   {

      // The page context's writer must be a PrintWriter, or this cast fails. With encode false,
      // fixed attribute values are written unescaped.
      PrintWriter out = (PrintWriter)manager.getWriter();
      StringBuffer _style_collector = new StringBuffer();
      boolean encode = false;



      // __BS_TAG__table__b_BS_TAG__
      TagRenderer.writeBeginTag(out, "table");

      String class_attribute;
      class_attribute = "urGrcWhl";
      // Class of the outermost table, which wraps both the tabs and the content.
      TagRenderer.writeAttribute(out, "class", class_attribute, encode);

      // attribute: title
      _style_collector = new StringBuffer();
     String title_attribute;
      title_attribute = pTooltip;
      // The tooltip is the only attribute in this method written with encoding on, because it is
      // the only value that comes from the control rather than a constant or an id.
      TagRenderer.writeAttribute(out, "title", title_attribute, true);
      // attribute: border
      String border_attribute;
      border_attribute = String.valueOf(0);
      TagRenderer.writeAttribute(out, "border", border_attribute, encode);
      // attribute: cellspacing
      String cellspacing_attribute;
      cellspacing_attribute = String.valueOf(0);
      TagRenderer.writeAttribute(out, "cellspacing", cellspacing_attribute, encode);
      // attribute: cellpadding
      String cellpadding_attribute;
      cellpadding_attribute = String.valueOf(0);
      TagRenderer.writeAttribute(out, "cellpadding", cellpadding_attribute, encode);
      // prop: width
      _style_collector.append("width:").append(pWidth).append(";");
      // This test always passes because the "width:" prefix is appended unconditionally. For width
      // "400px" the attribute is style="width:400px;".
      if (_style_collector.length() != 0)
         TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
      TagRenderer.writeTagRightChar(out);

      // __BS_TAG__tbody__b_BS_TAG__
      TagRenderer.writeBeginTag(out, "tbody");
      TagRenderer.writeTagRightChar(out);

      // __BS_TAG__tr__b_BS_TAG__
      TagRenderer.writeBeginTag(out, "tr");
      // attribute: valign
      String valign_attribute;
      valign_attribute = "top";
      TagRenderer.writeAttribute(out, "valign", valign_attribute, encode);
      TagRenderer.writeTagRightChar(out);

      // __BS_TAG__td__b_BS_TAG__
      TagRenderer.writeBeginTag(out, "td");
      TagRenderer.writeTagRightChar(out);

      // __BS_TAG__div__b_BS_TAG__
      TagRenderer.writeBeginTag(out, "div");
      // attribute: id
      String id_attribute;
      // Id of the scroll container around the header table, for example "ts1scroll" for id "ts1".
      id_attribute = pId + "scroll";
      TagRenderer.writeAttribute(out, "id", id_attribute, encode);
      // attribute: class
      String class_attribute_2;
      class_attribute_2 = "urTbsstripScrollDIV";
      TagRenderer.writeAttribute(out, "class", class_attribute_2, encode);
      TagRenderer.writeTagRightChar(out);

      // __BS_TAG__table__b_BS_TAG__
      TagRenderer.writeBeginTag(out, "table");
      // attribute: id
      String id_attribute_2;
      // The header table gets id pId+"table" plus the selectedtab and tabcount attributes below,
      // so client script can read the state from the table itself.
      id_attribute_2 = pId + "table";
      TagRenderer.writeAttribute(out, "id", id_attribute_2, encode);
      // attribute: class
      String class_attribute_3;
      class_attribute_3 = "urTbsstripTABLE";
      TagRenderer.writeAttribute(out, "class", class_attribute_3, encode);
      // attribute: border
      String border_attribute_2;
      border_attribute_2 = String.valueOf(0);
      TagRenderer.writeAttribute(out, "border", border_attribute_2, encode);
      // attribute: cellpadding
      String cellpadding_attribute_2;
      cellpadding_attribute_2 = String.valueOf(0);
      TagRenderer.writeAttribute(out, "cellpadding", cellpadding_attribute_2, encode);
      // attribute: cellspacing
      String cellspacing_attribute_2;
      cellspacing_attribute_2 = String.valueOf(0);
      TagRenderer.writeAttribute(out, "cellspacing", cellspacing_attribute_2, encode);
      // attribute: selectedtab
      String selectedtab_attribute;
      // The "0" default never takes effect: String.valueOf of an int is never empty, so the
      // selected index is always written. An index of 2 gives selectedtab="2".
      selectedtab_attribute = String.valueOf(0);
      String temp_selectedtab;
      temp_selectedtab = String.valueOf(pCurrentIndex);
      if (!(temp_selectedtab.equals(""))){
         selectedtab_attribute = temp_selectedtab;
      }
      TagRenderer.writeAttribute(out, "selectedtab", selectedtab_attribute, encode);
      // attribute: tabcount
      String tabcount_attribute;
      // Tab count equals the number of items in the collection. It is also passed to each item
      // method, but those methods do not use it.
      tabcount_attribute = String.valueOf(pItems.getLength());
      TagRenderer.writeAttribute(out, "tabcount", tabcount_attribute, encode);
      TagRenderer.writeTagRightChar(out);

      // __BS_TAG__tbody__b_BS_TAG__
      TagRenderer.writeBeginTag(out, "tbody");
      TagRenderer.writeTagRightChar(out);

      // __BS_TAG__tr__b_BS_TAG__
      TagRenderer.writeBeginTag(out, "tr");
      TagRenderer.writeTagRightChar(out);

      // __BS_TAG__td__b_BS_TAG__
      TagRenderer.writeBeginTag(out, "td");
      // attribute: id
      String id_attribute_3;
      // The leading cell has id pId+"P". Its class depends only on whether the first tab (index 0)
      // is selected, so that the left edge can be drawn joined to an active tab.
      id_attribute_3 = pId + "P";
      TagRenderer.writeAttribute(out, "id", id_attribute_3, encode);
      // attribute: class
      String class_attribute_4;
      if (pCurrentIndex == 0) {
          class_attribute_4 = "urTbsFirstAngOnPrevoff";
          TagRenderer.writeAttribute(out, "class", class_attribute_4, encode);
      }
      else {
          class_attribute_4 = "urTbsFirstAngOffPrevoff";
          TagRenderer.writeAttribute(out, "class", class_attribute_4, encode);
      }

      // attribute: valign
      String valign_attribute_2;
      valign_attribute_2 = "top";
      TagRenderer.writeAttribute(out, "valign", valign_attribute_2, encode);
      TagRenderer.writeTagRightChar(out);

      // __BS_TAG__image__b_BS_TAG__
      TagRenderer.writeBeginTag(out, "img");
      // attribute: class
      String class_attribute_5;
      class_attribute_5 = "urTbsPreFirstAng";
      TagRenderer.writeAttribute(out, "class", class_attribute_5, encode);
      // attribute: src
      String src_attribute;
      // The page context must also implement ISystem to supply the spacer image URL. The spacer
      // image is reused for every angle image in the header.
      src_attribute = ((ISystem)manager).getSpaceGif();
      TagRenderer.writeAttribute(out, "src", src_attribute, encode);
      TagRenderer.writeTagRightChar(out);

      // __BS_TAG__image__e_BS_TAG__
      TagRenderer.writeEndTag(out, "img");

      // __BS_TAG__td__e_BS_TAG__
      TagRenderer.writeEndTag(out, "td");

       // First pass: each item adds one header cell if its index is 0, or an angle cell plus a
       // label cell otherwise. Cells therefore appear in the collection's iteration order.
       ListIterator iter = pItems.getListIterator();
       while(iter.hasNext())
       {
          ITabStripItem pTabItem = (ITabStripItem)iter.next();
          renderTabStripItemTabFragment(pControl,manager,pTabItem,pCurrentIndex,pItems.getLength(),pId);
       }

      // __BS_TAG__td__b_BS_TAG__
      TagRenderer.writeBeginTag(out, "td");
      // attribute: id
      String id_attribute_4;
      // The trailing cell has id pId+"N". Its class marks whether the last tab is selected, tested
      // as index == length-1. For 4 items and selection 3 the class is urTbsLastOnNextoff.
      id_attribute_4 = pId + "N";
      TagRenderer.writeAttribute(out, "id", id_attribute_4, encode);
      // attribute: class
      String class_attribute_6;
      if (pCurrentIndex == pItems.getLength() - 1) {
        class_attribute_6 = "urTbsLastOnNextoff";
        TagRenderer.writeAttribute(out, "class", class_attribute_6, encode);
      }
      else {
        class_attribute_6 = "urTbsLastOffNextoff";
        TagRenderer.writeAttribute(out, "class", class_attribute_6, encode);
      }

      // attribute: valign
      String valign_attribute_3;
      valign_attribute_3 = "top";
      TagRenderer.writeAttribute(out, "valign", valign_attribute_3, encode);
      // Closes the trailing cell's start tag so that its spacer image follows as content.
      TagRenderer.writeTagRightChar(out);

      // __BS_TAG__image__b_BS_TAG__
      TagRenderer.writeBeginTag(out, "img");
      // attribute: class
      String class_attribute_7;
      class_attribute_7 = "urTbsAfterLastAng";
      TagRenderer.writeAttribute(out, "class", class_attribute_7, encode);
      // attribute: src
      String src_attribute_2;
      src_attribute_2 = ((ISystem)manager).getSpaceGif();
      TagRenderer.writeAttribute(out, "src", src_attribute_2, encode);
      TagRenderer.writeTagRightChar(out);

      // __BS_TAG__image__e_BS_TAG__
      TagRenderer.writeEndTag(out, "img");

      // __BS_TAG__td__e_BS_TAG__
      TagRenderer.writeEndTag(out, "td");

      // __BS_TAG__tr__e_BS_TAG__
      TagRenderer.writeEndTag(out, "tr");

      // __BS_TAG__tbody__e_BS_TAG__
      TagRenderer.writeEndTag(out, "tbody");

      // __BS_TAG__table__e_BS_TAG__
      TagRenderer.writeEndTag(out, "table");

      // __BS_TAG__div__e_BS_TAG__
      TagRenderer.writeEndTag(out, "div");


      // __BS_TAG__div__b_BS_TAG__
      TagRenderer.writeBeginTag(out, "div");
      // attribute: class
      String class_attribute_8;
      // Separator div between the header row and the content area; it holds only a single space.
      class_attribute_8 = "urTbsDiv";
      TagRenderer.writeAttribute(out, "class", class_attribute_8, encode);
      TagRenderer.writeTagRightChar(out);
      TagRenderer.writeSpace(out);
      // __BS_TAG__div__e_BS_TAG__
      TagRenderer.writeEndTag(out, "div");
      // __BS_TAG__div__b_BS_TAG__
      TagRenderer.writeBeginTag(out, "div");
      // attribute: class
      String class_attribute_9;
      class_attribute_9 = "urTbsWhl";
      TagRenderer.writeAttribute(out, "class", class_attribute_9, encode);
      // prop: position
      _style_collector = new StringBuffer();
      // The content wrapper is relatively positioned, so panels styled by the stylesheet can be
      // placed relative to it.
      _style_collector.append("position:").append("relative").append(";");
      if (_style_collector.length() != 0)
         TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
      TagRenderer.writeTagRightChar(out);

       // Second pass: a content panel is written for every item, not only the selected one. Which
       // panel shows is decided by the class each panel receives.
       ListIterator iter2 = pItems.getListIterator();
       while(iter2.hasNext())
       {
          ITabStripItem pTabItem = (ITabStripItem)iter2.next();
          renderTabStripItemContentFragment(pControl,manager,pTabItem,pCurrentIndex,pItems.getLength(),pId, pHeight, pWidth);
       }

      // __BS_TAG__div__e_BS_TAG__
      TagRenderer.writeEndTag(out, "div");

      // __BS_TAG__td__e_BS_TAG__
      TagRenderer.writeEndTag(out, "td");

      // __BS_TAG__tr__e_BS_TAG__
      TagRenderer.writeEndTag(out, "tr");

      // __BS_TAG__tbody__e_BS_TAG__
      TagRenderer.writeEndTag(out, "tbody");

      // __BS_TAG__table__e_BS_TAG__
      TagRenderer.writeEndTag(out, "table");


      // __BS_TAG__script__b_BS_TAG__
      // generate a call to the tab strip create event handler
      String eventHandler = pControl.getJSEventFunction(ClientEvent.TABSTRIPCREATE, manager);
      // The script block is written only when the create handler is non-null and non-empty.
      // "script defer" goes out as one tag string, so the defer attribute is written as part of
      // the tag name.
      if( eventHandler != null && eventHandler.length() > 0 ) {
      TagRenderer.writeTag(out, "script defer");

	  manager.write(eventHandler);

	  TagRenderer.writeEndTag(out, "script");
      }


 }


    /**
     * Writes the header cells for one item. The item with index 0 gets a single label cell. Every
     * later item first gets an angle cell whose class records which side of the join is selected,
     * and then its label cell. Ids are derived from pId, "t" and the item's own index, not from
     * its position in the iteration.
     */
    public void renderTabStripItemTabFragment(IUIElement pControl, IPageContext manager, ITabStripItem pItem,
            int pCurrentIndex, int pTabCount, String pId)
    {
        PrintWriter out = (PrintWriter)manager.getWriter();
        StringBuffer _style_collector = new StringBuffer();
        boolean encode = false;


        // Only the first tab has no angle cell to its left; the leading "P" cell written by the
        // caller draws its left edge.
        if (pItem.getIndex() == 0)
        {
            // __BS_TAG__td__b_BS_TAG__
            TagRenderer.writeBeginTag(out, "td");
            // attribute: id
            String id_attribute;
            // For id "ts1" the first tab's cell id is "ts1t0".
            id_attribute = pId + "t" + pItem.getIndex();
            TagRenderer.writeAttribute(out, "id", id_attribute, encode);
            // attribute: nowrap

            String nowrap_attribute;
            nowrap_attribute = "";

            // nowrap is written with an empty value to keep the caption on one line.
            TagRenderer.writeAttribute(out, "nowrap", nowrap_attribute, encode);
            // attribute: class
            StringBuffer class_attribute;
            class_attribute = new StringBuffer();
            // push the onTab event handler for the item
            if( pItem.getEnabled()) {
                String eventHandler = ((IUIElement)pItem).getJSEventFunction(ClientEvent.TABCHANGE, manager);
                if( eventHandler != null && eventHandler.length() > 0 ) {
                    manager.write(" onClick=\"");
                    manager.write(eventHandler);
                    manager.write("\" ");

                }
            }
            // Being selected takes precedence over being disabled, so a selected disabled tab
            // still gets urTbsLabelOn.
            if (pCurrentIndex == pItem.getIndex())
            {
                class_attribute.append("urTbsLabelOn");
            }
            else if (pItem.getEnabled())
            {
                class_attribute.append("urTbsLabelOff");
            }
            else
            {
                class_attribute.append("urTbsLabelOffDsbl");
            }
            TagRenderer.writeAttribute(out, "class", class_attribute, encode);

            TagRenderer.writeTagRightChar(out);

            // __BS_TAG__span__b_BS_TAG__
            TagRenderer.writeBeginTag(out, "span");

            // attribute: style
            _style_collector = new StringBuffer();
            // attribute: id
            String id_attribute_2;
            // The text span's id is the cell id plus "_a", for example "ts1t0_a".
            id_attribute_2 = pId + "t" + pItem.getIndex() + "_a";
            TagRenderer.writeAttribute(out, "id", id_attribute_2, encode);
            // attribute: class
            String class_attribute_2;
            // For the first tab this index test means the same as "this item is selected". Unlike
            // the label cell, the text class here has no disabled variant, and this span gets no
            // title.
            if (pCurrentIndex == 0)
            {
                class_attribute_2 = "urTbsTxtOn";
                TagRenderer.writeAttribute(out, "class", class_attribute_2, encode);
            }
            else
            {
                class_attribute_2 = "urTbsTxtOff";
                TagRenderer.writeAttribute(out, "class", class_attribute_2, encode);
            }

            // prop: text-decoration
            _style_collector.append("text-decoration:").append("none").append(";");
            if (_style_collector.length() != 0)
                TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
            TagRenderer.writeTagRightChar(out);

            // Three caption kinds, in order of precedence: a plain text caption, written escaped;
            // a title caption, which writes only an empty nobr element; and otherwise a std-font
            // span that renders the caption content's header component.
            if (pItem.getIsTextCaption())
            {
                // String.valueOf turns a null caption into the text "null" before escaping.
                out.write(escapeHtml(String.valueOf(pItem.getCaption())));
            }
            else
                if (pItem.getHasTitleCaption())
                {
                    // __BS_TAG__nobr__b_BS_TAG__
                    TagRenderer.writeBeginTag(out, "nobr");
                    TagRenderer.writeTagRightChar(out);

                    // __BS_TAG__nobr__e_BS_TAG__
                    TagRenderer.writeEndTag(out, "nobr");
                }
                else
                {
                    // __BS_TAG__span__b_BS_TAG__
                    TagRenderer.writeBeginTag(out, "span");
                    // attribute: class
                    String class_attribute_3;
                    class_attribute_3 = "urFontStd";
                    TagRenderer.writeAttribute(out, "class", class_attribute_3, encode);
                    TagRenderer.writeTagRightChar(out);
                    // The caption content's htmlb control is cast to TabStripItem, and its header
                    // component renders itself into the same page context. Nothing is written
                    // inside the span when there is no caption content.
                    if (pItem.getCaptionContent() != null)
                    { ((TabStripItem)pItem.getCaptionContent().getHtmlBControl()).getHeader().render(manager);
                    }
                    // __BS_TAG__span__e_BS_TAG__
                    TagRenderer.writeEndTag(out, "span");
                }

            // __BS_TAG__span__e_BS_TAG__
            TagRenderer.writeEndTag(out, "span");


            // __BS_TAG__td__e_BS_TAG__
            TagRenderer.writeEndTag(out, "td");
        }
        else
        {
            // __BS_TAG__td__b_BS_TAG__
            TagRenderer.writeBeginTag(out, "td");

            // attribute: valign
            String valign_attribute;
            // The angle cell has valign top and id pId+"t"+index+"A", for example "ts1t3A". It
            // draws the join between this tab and the previous one.
            valign_attribute = "top";
            TagRenderer.writeAttribute(out, "valign", valign_attribute, encode);
           // attribute: id
            String id_attribute;
            id_attribute = pId + "t" + pItem.getIndex() + "A";
            TagRenderer.writeAttribute(out, "id", id_attribute, encode);
            // attribute: class
            StringBuffer class_attribute;


            class_attribute = new StringBuffer();


            // Each join looks at the tab on both sides. With selection 2: item 3 gets
            // urTbsAngOnOff because its left neighbour is selected, item 2 gets urTbsAngOffOn, and
            // item 1 gets urTbsAngOffOff.
            if (pCurrentIndex == pItem.getIndex() - 1)
            {
                class_attribute.append("urTbsAngOnOff");
            }
            else
                if (pCurrentIndex == pItem.getIndex())
                {
                    class_attribute.append("urTbsAngOffOn");
                }
                else
                {
                    class_attribute.append("urTbsAngOffOff");
                }
            TagRenderer.writeAttribute(out, "class", class_attribute, encode);

            TagRenderer.writeTagRightChar(out);

            // __BS_TAG__image__b_BS_TAG__
            TagRenderer.writeBeginTag(out, "img");
            // attribute: class
            String class_attribute_2;
            class_attribute_2 = "urTbsBetwAng";
            TagRenderer.writeAttribute(out, "class", class_attribute_2, encode);
            // attribute: src
            String src_attribute;
            // Spacer image whose urTbsBetwAng class lets the stylesheet draw the angle.
            src_attribute = ((ISystem)manager).getSpaceGif();
            TagRenderer.writeAttribute(out, "src", src_attribute, encode);
            TagRenderer.writeTagRightChar(out);

            // __BS_TAG__image__e_BS_TAG__
            TagRenderer.writeEndTag(out, "img");

            // __BS_TAG__td__e_BS_TAG__
            TagRenderer.writeEndTag(out, "td");

            // __BS_TAG__td__b_BS_TAG__
            TagRenderer.writeBeginTag(out, "td");
            // attribute: id
            String id_attribute_2;
            // Label cell id without a suffix, for example "ts1t3". It matches the first tab's id
            // pattern, so any tab can be found by its index alone.
            id_attribute_2 = pId + "t" + pItem.getIndex();
            TagRenderer.writeAttribute(out, "id", id_attribute_2, encode);
            // attribute: nowrap

            String nowrap_attribute;
            nowrap_attribute = "";

            TagRenderer.writeAttribute(out, "nowrap", nowrap_attribute, encode);
            // attribute: class
            StringBuffer class_attribute_3;
            class_attribute_3 = new StringBuffer();
            // Same three-way precedence as the first tab's label: selected, then enabled, then
            // disabled.
            if (pCurrentIndex == pItem.getIndex())
            {
                class_attribute_3.append("urTbsLabelOn");
            }
            else if (pItem.getEnabled())
            {
                class_attribute_3.append("urTbsLabelOff");
            }
            else
            {
                class_attribute_3.append("urTbsLabelOffDsbl");
            }
            TagRenderer.writeAttribute(out, "class", class_attribute_3, encode);
            TagRenderer.writeTagRightChar(out);

            // __BS_TAG__span__b_BS_TAG__
            TagRenderer.writeBeginTag(out, "span");
            // attribute: title
            String title_attribute;
            title_attribute = pItem.getTooltip();
            // The tooltip is escaped because it comes from the item. The first tab's span carries
            // no title.
            TagRenderer.writeAttribute(out, "title", title_attribute, true);
            // attribute: id
            String id_attribute_3;
            id_attribute_3 = pId + "t" + pItem.getIndex() + "_a";
            TagRenderer.writeAttribute(out, "id", id_attribute_3, encode);

            // push the onTab event handler for the item

            if( pItem.getEnabled()) {
                String eventHandler = ((IUIElement)pItem).getJSEventFunction(ClientEvent.TABCHANGE, manager);
                if( eventHandler != null && eventHandler.length() > 0 ) {
                    manager.write(" onClick=\"");
                    manager.write(eventHandler);
                    manager.write("\" ");

                }
            }

            // attribute: class
            String class_attribute_4;
            // Text class follows the same precedence as the label cell, and unlike the first tab
            // it includes a disabled variant.
            if (pCurrentIndex == pItem.getIndex())
            {
                class_attribute_4 = "urTbsTxtOn";
                TagRenderer.writeAttribute(out, "class", class_attribute_4, encode);
            }
            else
                if (pItem.getEnabled())
                {
                    class_attribute_4 = "urTbsTxtOff";
                    TagRenderer.writeAttribute(out, "class", class_attribute_4, encode);
                }
                else
                {
                    class_attribute_4 = "urTbsTxtOffDsbl";
                    TagRenderer.writeAttribute(out, "class", class_attribute_4, encode);
                }
            TagRenderer.writeTagRightChar(out);

            // Same caption handling as in the first-tab branch.
            if (pItem.getIsTextCaption())
            {
                out.write(escapeHtml(String.valueOf(pItem.getCaption())));
            }
            else
                if (pItem.getHasTitleCaption())
                {
                    // __BS_TAG__nobr__b_BS_TAG__
                    TagRenderer.writeBeginTag(out, "nobr");
                    TagRenderer.writeTagRightChar(out);

                    // __BS_TAG__nobr__e_BS_TAG__
                    TagRenderer.writeEndTag(out, "nobr");
                }
                else
                {
                    // __BS_TAG__span__b_BS_TAG__
                    TagRenderer.writeBeginTag(out, "span");
                    // attribute: class
                    String class_attribute_5;
                    class_attribute_5 = "urFontStd";
                    TagRenderer.writeAttribute(out, "class", class_attribute_5, encode);
                    TagRenderer.writeTagRightChar(out);
                    // Header rendering happens inside the urFontStd span, so the rendered header
                    // gets the standard font class.
                    if (pItem.getCaptionContent() != null)
                    { ((TabStripItem)pItem.getCaptionContent().getHtmlBControl()).getHeader().render(manager);
                    }
                    // __BS_TAG__span__e_BS_TAG__
                    TagRenderer.writeEndTag(out, "span");
                }
            // __BS_TAG__span__e_BS_TAG__
            TagRenderer.writeEndTag(out, "span");

            // __BS_TAG__td__e_BS_TAG__
            TagRenderer.writeEndTag(out, "td");
        }
    }


   /**
    * Writes one content panel. An outer div with id pId+"content"+index, full width and an
    * optional height holds an optional toolbar div and an inner div whose class marks whether the
    * panel is the selected one. The item's container content is rendered inside that inner div.
    */
   public void renderTabStripItemContentFragment(IUIElement pControl,
                                 IPageContext manager, ITabStripItem pItem, int pCurrentIndex, int pTabCount, String pId, String pHeight, String pWidth)
   {
      PrintWriter out = (PrintWriter)manager.getWriter();
      StringBuffer _style_collector = new StringBuffer();
      boolean encode = false;


      // __BS_TAG__div__b_BS_TAG__
      TagRenderer.writeBeginTag(out, "div");
      _style_collector = new StringBuffer();
      // attribute: id
      String id_attribute;
      // For id "ts1" and item 2 the outer div id is "ts1content2".
      id_attribute = pId + "content" + pItem.getIndex();
      TagRenderer.writeAttribute(out, "id", id_attribute, encode);
      // prop: width
      _style_collector.append("width:").append("100%").append(";");
      // prop: height
      String height = pHeight;
      // An empty height leaves only width:100% in the style, so the panel takes its height from
      // its content.
      if (!"".equals(height))
      {
        _style_collector.append("height:").append(height).append(";");
      }
      if (_style_collector.length() != 0)
         TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
      TagRenderer.writeTagRightChar(out);

      //  Render the tab strip item's appbar
      if (pItem.getHasToolbar())
      {
        // __BS_TAG__div__b_BS_TAG__
        TagRenderer.writeBeginTag(out, "div");
        // attribute: id
        String id_attribute_2;
        // The toolbar div id is built from pId alone, for example "ts1-tbar", without the item
        // index. The div itself is written empty.
        id_attribute_2 = pId + "-" + "tbar";
        TagRenderer.writeAttribute(out, "id", id_attribute_2, encode);

        TagRenderer.writeTagRightChar(out);

        // __BS_TAG__div__e_BS_TAG__
        TagRenderer.writeEndTag(out, "div");
      }
      // END - Render the tab strip item's appbar

      // __BS_TAG__div__b_BS_TAG__
      TagRenderer.writeBeginTag(out, "div");
      // attribute: class
      StringBuffer class_attribute;
      // The class always starts with "urTbsCnt " and its trailing space. The selected panel adds
      // urTbsDspSel. An unselected panel adds urTbsDsp only when a height is set, otherwise it
      // keeps just "urTbsCnt ". pHeight must not be null on the unselected path, because equals is
      // called on it there.
      class_attribute = new StringBuffer();
      class_attribute.append("urTbsCnt");
      class_attribute.append(" ");
      if ((pCurrentIndex ==pItem.getIndex()))
        class_attribute.append("urTbsDspSel");
      else {
        if (!pHeight.equals(""))
          class_attribute.append("urTbsDsp");
        }
      TagRenderer.writeAttribute(out, "class", class_attribute, encode);
      TagRenderer.writeTagRightChar(out);
      // The item's content control must be a Container. RenderUtil renders its children into this
      // div, so every panel's content is rendered whether or not it is selected.
      if(pItem.getContent() != null )
      {
          RenderUtil.renderContainerContent((Container)pItem.getContent().getHtmlBControl(),manager);
      }

      // __BS_TAG__div__e_BS_TAG__
      TagRenderer.writeEndTag(out, "div");

      // __BS_TAG__div__e_BS_TAG__
      TagRenderer.writeEndTag(out, "div");
   }

   /**
    * Escapes the five HTML-special characters so the text can go into element content or a quoted
    * attribute. A null input returns null, and an empty input returns an empty string. For
    * example, a<"b" becomes a&lt;&quot;b&quot;.
    */
   private static String escapeHtml(String s)
   {
      if (s == null)
         return s;
      // The buffer starts at the input's length and grows as entities lengthen the output. For
      // example, "a&b" (3 characters) becomes "a&amp;b" (7).
      StringBuffer sb = new StringBuffer(s.length());
      for (int i = 0; i < s.length(); i++)
      {
         char c = s.charAt(i);
         switch (c)
         {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            // The apostrophe is written as a numeric entity, so the text is also safe inside
            // single-quoted attributes.
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
         }
      }
      return sb.toString();
   }

}
