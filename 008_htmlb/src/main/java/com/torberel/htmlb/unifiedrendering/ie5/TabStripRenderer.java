/*
 * Emits the HTML for a tab strip component. render wraps the component in a TabStrip control,
 * writes a hidden input carrying the selection, and registers standard texts. It then hands the
 * control's id, current index, size, tooltip and items to renderTabStripFragment. That method
 * builds an outer table that holds a scroll div, an inner table of tab cells and a content div. It
 * walks the item collection twice, first calling renderTabStripItemTabFragment for each label cell
 * and then renderTabStripItemContentFragment for each content panel. Every element id is derived
 * from one base id plus a suffix, and the manager must also implement ISystem for the 508 flag and
 * the spacer image path.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Renders an htmlb tab strip.
 */
public class TabStripRenderer extends AtomHtmlbRenderer {

  /**
   * Entry point for one component. The component must be a com.torberel.htmlb.TabStrip, because of
   * the cast below. The manager must implement ISystem, because the fragment methods cast it to
   * that type.
   */
  @Override
  public void render(Component component, IPageContext manager) {
    ITabStrip pControl = new TabStrip(component, manager);
    // The control id is the base for every id written in this class; for example, id "ts" gives
    // the hidden field both the name and the id "ts_idx".
    String fullId = pControl.getId();
    // 1. Render hidden field that contains the current selection state
    manager.write("<input name=\"");
    manager.write(fullId);
    manager.write("_idx\" id=\"");
    manager.write(fullId);
    manager.write("_idx\" type=\"hidden\" value=\"");
    // The cast requires the component to be a com.torberel.htmlb.TabStrip; any other Component
    // type throws ClassCastException here. The hidden field "<id>_idx" holds the selection so it
    // is posted back with the form.
    manager.write(((com.torberel.htmlb.TabStrip) component).getSelection());
    manager.write("\">");
    
    // Registers with the document the standard text keys that the fragment methods later pass to
    // TagRenderer.translate with a leading "#".
    manager.getDocument().registerStandardText("SAPUR_TABSTRIP_ITEM");
    manager.getDocument().registerStandardText("SAPUR_TABSTRIP_ITEM");
    manager.getDocument().registerStandardText("SAPUR_TABSTRIP_ITEM");
    manager.getDocument().registerStandardText("SAPUR_TABSTRIP_ITEM");
    manager.getDocument().registerStandardText("SAPUR_TABSTRIP_ITEM_DISABLED");
    manager.getDocument().registerStandardText("SAPUR_TABSTRIP_ITEM_DISABLED");
    manager.getDocument().registerStandardText("SAPUR_TABSTRIP_ITEM_ENABLED");
    manager.getDocument().registerStandardText("SAPUR_TABSTRIP_ITEM_SELECTED");
    manager.getDocument().registerStandardText("SAPUR_TABSTRIP_ITEM_WHL");
    manager.getDocument().registerStandardText("SAPUR_TABSTRIP_ITEM_WHL");
    manager.getDocument().registerStandardText("SAPUR_TABSTRIP_ITEM_WHL");
    manager.getDocument().registerStandardText("SAPUR_TABSTRIP_ITEM_WHL");
    manager.getDocument().registerStandardText("SAPUR_TABSTRIP_LIST");
    
    // 2. Render tabstrip itself
    renderTabStripFragment((IUIElement) pControl, manager, pControl.getId(), pControl.getCurrentIndex(),
        pControl.getHeight(), pControl.getWidth(), pControl.getHAlign(), pControl.getVAlign(),
        pControl.getTooltip(), pControl.getItems());
  }

  /**
   * Writes the complete tab strip markup through the manager's writer. pItems is iterated twice,
   * so each call to getListIterator must start from the first item. pHeight must not be null,
   * because it is compared with equals. An empty height means the panels get no fixed height, and
   * the create script is written instead.
   */
  @SuppressWarnings("unchecked")
public void renderTabStripFragment(IUIElement pControl, IPageContext manager, 
                String pId, int pCurrentIndex, String pHeight, String pWidth, 
                CellHAlign pHAlign, CellVAlign pVAlign, String pTooltip, 
                IURCollection pItems)
  {
    // prepare Output Stream:
    PrintWriter out = (PrintWriter) manager.getWriter();
    // initialize variables:
    StringBuffer _style_collector = new StringBuffer();    // collects the style-tag values
    // encode is false for the constant class, id and size values below. The tooltip and the
    // translated 508 titles pass true explicitly instead.
    boolean encode = false;
    //  1. Render outer table

    // <table
    TagRenderer.writeBeginTag(out, "table");

    // 1.1 Class
    _style_collector = new StringBuffer();
    String scrollClass = "urScrl";
    TagRenderer.writeAttribute(out, "class", scrollClass, encode );

    // 1.2. ID
    String tableId = pId;
    TagRenderer.writeAttribute(out, "id", tableId, encode );

    // 1.3. Border
    String borderValue =  String.valueOf(0);
    TagRenderer.writeAttribute(out, "border", borderValue, encode );

    // 1.4 cellspacing
    String cellspacingValue = String.valueOf(0);
    TagRenderer.writeAttribute(out, "cellspacing", cellspacingValue, encode );

    // 1.5 cellpadding
    String cellpaddingValue = String.valueOf(0);
    TagRenderer.writeAttribute(out, "cellpadding", cellpaddingValue, encode );

    // 1.6 width
    String widthValue = pWidth;
    // Width goes into the style attribute rather than a width attribute; with pWidth "300px" the
    // style becomes width:300px;. The collector always holds at least "width:", so the style check
    // below always passes.
    _style_collector.append("width:").append(widthValue).append(";");

    // 1.7:tooltip
    String titleValue = pTooltip;
    // The tooltip is caller-supplied text, so it is the one outer-table attribute written with
    // encoding switched on.
    TagRenderer.writeAttribute(out, "title", titleValue, true );

    // render style 
    if (_style_collector.length() != 0) {
      TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
    }
    TagRenderer.writeTagRightChar(out);

    // <TBODY>
    TagRenderer.writeBeginTag(out, "tbody");
    TagRenderer.writeTagRightChar(out);

    // 		<TR>
    TagRenderer.writeBeginTag(out, "tr");
    String rowValign = "top";
    TagRenderer.writeAttribute(out, "valign", rowValign, encode );
    TagRenderer.writeTagRightChar(out);

    //			<TD>
    TagRenderer.writeBeginTag(out, "td");
    TagRenderer.writeTagRightChar(out);
    // <DIV> scroll div
    TagRenderer.writeBeginTag(out, "div");


    // Apply tabindex and title in 508 mode
    if (((ISystem) manager).getIs508()) {
      String tabIndexValue = String.valueOf(0);
      TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, encode );

      StringBuffer titleBuffer = new StringBuffer();
      List paramList = new ArrayList();
      paramList.add(pItems.getLength() + "");
      titleBuffer.append(
	 TagRenderer.translate("#SAPUR_TABSTRIP_LIST", paramList, manager));
       TagRenderer.writeAttribute(out, "title", titleBuffer, encode );
    }
    // The control's TABSTRIPENTER handler, when non-empty, becomes the onkeydown of the scroll
    // div. It is written raw, with no encoding.
    String eventHandler = pControl.getJSEventFunction(ClientEvent.TABSTRIPENTER, manager);
    if ((eventHandler != null) && (eventHandler.length() > 0)) {
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }

    // id
    String skipStartId = new StringBuffer().append(pId).append("").
      append("-skipstart").toString();
    // The "-skipstart" suffix, for example "ts-skipstart", pairs with the "-skipend" div that is
    // written after the panels in 508 mode.
    TagRenderer.writeAttribute(out, "id", skipStartId, encode );

    String scrollDivClass = "urTbsstripScrollDIV";
    TagRenderer.writeAttribute(out, "class", scrollDivClass, encode );
    TagRenderer.writeTagRightChar(out);

    //  <table>  	
    TagRenderer.writeBeginTag(out, "table");

    // ID
    String innerTableId = new StringBuffer().append(pId).append("table").toString();
    // The inner table id is the base id plus "table", for example "tstable".
    TagRenderer.writeAttribute(out, "id", innerTableId, encode );
    // Class
    String innerTableClass = "urTbsstripTABLE";
    TagRenderer.writeAttribute(out, "class", innerTableClass, encode );

    // border
    String innerBorderValue =  String.valueOf(0);
    TagRenderer.writeAttribute(out, "border", innerBorderValue, encode );

    // cellpadding  
    String innerCellpaddingValue =  String.valueOf(0);
    TagRenderer.writeAttribute(out, "cellpadding", innerCellpaddingValue, encode );

    // cellspacing 
    String innerCellspacingValue =  String.valueOf(0);
    TagRenderer.writeAttribute(out, "cellspacing", innerCellspacingValue, encode );

    // SelectedTab
    String selectedTabValue = String.valueOf(pCurrentIndex);
    // selectedtab, tabcount and focusedtab are custom attributes for client script. Selected and
    // focused both start at the current index, so index 2 of 5 tabs writes 2, 5 and 2.
    TagRenderer.writeAttribute(out, "selectedtab", selectedTabValue, encode );

    // TabCount
    String tabCountValue = String.valueOf(pItems.getLength());
    TagRenderer.writeAttribute(out, "tabcount", tabCountValue, encode );

    // FocusedTab
    String focusedTabValue = String.valueOf(pCurrentIndex);
    TagRenderer.writeAttribute(out, "focusedtab", focusedTabValue, encode );
    TagRenderer.writeTagRightChar(out);

    // <TBODY>
    TagRenderer.writeBeginTag(out, "tbody");
    TagRenderer.writeTagRightChar(out);

    //  <TR>
    TagRenderer.writeBeginTag(out, "tr");
    TagRenderer.writeTagRightChar(out);

    //  <TD> PREVIOUS 
    //  traversal arrows: first (or previous) tab for left shift
    TagRenderer.writeBeginTag(out, "td");
    // Render the Id
    String prevId = new StringBuffer().append(pId).append("P").toString();
    // The previous-arrow cell gets the base id plus "P", for example "tsP". Its class reflects
    // whether the first tab is the selected one.
    TagRenderer.writeAttribute(out, "id", prevId, encode );

    // Stylesheet instead of image
    if (pCurrentIndex == 0) {
      String prevClass = "urTbsFirstAngOnPrevoff";
      TagRenderer.writeAttribute(out, "class", prevClass, encode );
    } else {
      String prevClass = "urTbsFirstAngOffPrevoff";
      TagRenderer.writeAttribute(out, "class", prevClass, encode );
    }

    String prevValign = "top";
    TagRenderer.writeAttribute(out, "valign", prevValign, encode );
    TagRenderer.writeTagRightChar(out);
    //  <img src= space.gif> 
    TagRenderer.writeBeginTag(out, "img");
    TagRenderer.writeAttribute(out, "class", "urTbsPreFirstAng", encode );
        
    // The arrow cells show only the spacer image supplied by ISystem; their look comes entirely
    // from the CSS classes.
    String prevSrc = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", prevSrc, encode );
    TagRenderer.writeTagRightChar(out);

    //  </IMG>
    TagRenderer.writeEndTag(out, "img");

    //	</TD>
    TagRenderer.writeEndTag(out, "td");
    // Render out tab items: loop over all tabstripitems
    ListIterator iter = pItems.getListIterator();
    while (iter.hasNext()) {
      // Every element must implement ITabStripItem, or the cast throws ClassCastException.
      ITabStripItem pTabItem = (ITabStripItem) iter.next();
      // Render out tab
      renderTabStripItemTabFragment(pControl, manager, pTabItem, pCurrentIndex, 
        pItems.getLength(), pId);
    }
    //  <TD> NEXT 
    //  traversal arrows: last (or next) tab for right shift
    TagRenderer.writeBeginTag(out, "td");
    // Render the Id
    String nextId = new StringBuffer().append(pId).append("N").toString();
    TagRenderer.writeAttribute(out, "id", nextId, encode );

    // Stylesheet instead of image
    if (pCurrentIndex == (pItems.getLength() - 1)) {
      String nextClass = "urTbsLastOnNextoff";
      TagRenderer.writeAttribute(out, "class", nextClass, encode );
    } else {
      String nextClass = "urTbsLastOffNextoff";
      TagRenderer.writeAttribute(out, "class", nextClass, encode );
    }

    String nextValign = "top";
    TagRenderer.writeAttribute(out, "valign", nextValign, encode );
    TagRenderer.writeTagRightChar(out);

    //  <img src= space.gif> 
    TagRenderer.writeBeginTag(out, "img");
    TagRenderer.writeAttribute(out, "class", "urTbsAfterLastAng", encode );
                            
    String nextSrc = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", nextSrc, encode );       
    TagRenderer.writeTagRightChar(out);

    // </IMG>
    TagRenderer.writeEndTag( out, "img");

    //	</TD>
    TagRenderer.writeEndTag( out, "td");

    // </TR>
    TagRenderer.writeEndTag( out, "tr");

    // </TBODY>
    TagRenderer.writeEndTag( out, "tbody");

    // </TABLE>
    TagRenderer.writeEndTag( out, "table");

    // <DIV>
    TagRenderer.writeBeginTag(out, "div");
    // A div holding only a space follows the inner table and closes out the scroll div's content.
    String divClass = "urTbsDiv";
    TagRenderer.writeAttribute(out, "class", divClass, encode );
    TagRenderer.writeTagRightChar(out);
    TagRenderer.writeSpace(out);
    TagRenderer.writeEndTag( out, "div");

    // </DIV> scroll div
    TagRenderer.writeEndTag( out, "div");

    // ***************************************************************************************** 		
    // <div class='urTbsWhl'> this div will contain the tabstrip item content
    // ***************************************************************************************** 
    TagRenderer.writeBeginTag(out, "div");
    // The urTbsWhl div wraps the content panels of all items. Which panel shows depends on the
    // classes chosen in renderTabStripItemContentFragment.
    TagRenderer.writeAttribute(out, "class", "urTbsWhl", encode );
    // alignment
    String whlAlign = "left";
    TagRenderer.writeAttribute(out, "align", whlAlign, encode );

    String whlValign = "top";
    TagRenderer.writeAttribute(out, "valign", whlValign, encode );
    TagRenderer.writeTagRightChar(out);
    
    // Render out tab content. loop over all tabstripitems
    iter = pItems.getListIterator();
    while (iter.hasNext()) {
      ITabStripItem pTabItem = (ITabStripItem) iter.next();
      // Render out tab content.
      renderTabStripItemContentFragment(pControl, manager, 
        pTabItem, pCurrentIndex, pItems.getLength(), pId, pHeight, pWidth);
    }

    // skip end element in 508 mode
    if (((ISystem) manager).getIs508()) {
      // Closes the skip range opened by the "-skipstart" id on the scroll div. It is written only
      // in 508 mode, like the tabindex and title set there.
      TagRenderer.writeBeginTag(out, "div");
      String skipEndId = new StringBuffer().append(pId).append("-skipend").toString();
      TagRenderer.writeAttribute(out, "id", skipEndId, encode );
      TagRenderer.writeTagRightChar(out);
      TagRenderer.writeEndTag(out, "div");

    }

    // </DIV>
    TagRenderer.writeEndTag(out, "div");

    // </TD>
    TagRenderer.writeEndTag( out, "td");

    // </TR>
    TagRenderer.writeEndTag( out, "tr");

    // </TBODY>
    TagRenderer.writeEndTag( out, "tbody");

    // </TABLE>
    TagRenderer.writeEndTag( out, "table");

    // without a height, write out the create handler script
    if (pHeight.equals("")) {
         String eventHandler1 = pControl.getJSEventFunction(ClientEvent.TABSTRIPCREATE, manager);
         if ((eventHandler1 != null) && (eventHandler1.length() > 0)) {
               TagRenderer.writeTag(out, "script defer");
               manager.write( eventHandler1);
               TagRenderer.writeEndTag(out, "script");
         }
    }

  }

  /**
   * Writes one tab's cells into the inner table row: an angle cell joining it to the previous tab,
   * then a label cell whose span holds the caption. Classes depend on how the item's index relates
   * to pCurrentIndex and on its enabled flag, and ids are built from pId, "t" and the index.
   */
  public void renderTabStripItemTabFragment( IUIElement pControl, IPageContext manager, 
                   ITabStripItem pItem, int pCurrentIndex, 
                   int pTabCount, String pId)
  {

    PrintWriter out = (PrintWriter) manager.getWriter();
    // initialize variables:
    StringBuffer _style_collector = new StringBuffer();    // collects the style-tag values
    boolean encode = false;

    //  1. The angle cell before every tab except the first
    if (pItem.getIndex() != 0) {

           // <td>...
           TagRenderer.writeBeginTag(out, "td");
           // 1.1. Class
           _style_collector = new StringBuffer();
           // Stylesheet instead of image
           if ((pItem.getIndex() - 1) == pCurrentIndex) {
             String angleClass = "urTbsAngOnOff";
             TagRenderer.writeAttribute(out, "class", angleClass, encode );
           } else if (pItem.getIndex() == pCurrentIndex) {
             String angleClass = "urTbsAngOffOn";
             TagRenderer.writeAttribute(out, "class", angleClass, encode );
           } else {
             String angleClass = "urTbsAngOffOff";
             TagRenderer.writeAttribute(out, "class", angleClass, encode );
           }
           // Disable cursor
           if (pItem.getEnabled() == false) {
               // Disabled items get cursor:default in the angle cell's style. Enabled items leave
               // the collector empty, so no style attribute is written for them.
               String cursor = "default";
               _style_collector.append("cursor:").append(cursor).append(";");
           }

           // 1.2. ID
           String angleId =  new StringBuffer().append(pId).append("t").
                                append(pItem.getIndex()).append("A").toString();
           // The angle cell id is the base id, "t", the index and "A", for example "tst3A" for
           // base "ts" and index 3.
           TagRenderer.writeAttribute(out, "id", angleId, encode );

           // 1.6. Style
           if (_style_collector.length() != 0 ) {
                 TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode );
           }
           TagRenderer.writeTagRightChar(out);

           //  <img src= space.gif> 
           TagRenderer.writeBeginTag(out, "img");
           TagRenderer.writeAttribute(out, "class", "urTbsBetwAng", encode );
                                   
           String spaceGifSrc = ((ISystem) manager).getSpaceGif();
           TagRenderer.writeAttribute(out, "src", spaceGifSrc, encode );
           TagRenderer.writeTagRightChar(out);

           // </IMG>
           TagRenderer.writeEndTag( out, "img");

          // </td>
         TagRenderer.writeEndTag(out, "td");

    }

    //  2. render the tab label itself

    // 1. <td ...   
    TagRenderer.writeBeginTag(out, "td");
    // 1.1. Render the Id
    String tabId = new StringBuffer().append(pId).append("t").append(pItem.getIndex()).toString();
    // The label cell id is the base id, "t" and the index, for example "tst3". It matches the
    // prefix of the span id below.
    TagRenderer.writeAttribute(out, "id", tabId, encode );

    // 1.2 onclick 
    String eventHandler = ((IUIElement) pItem).getJSEventFunction( ClientEvent.TABCHANGE, manager );
    // A click runs the item's TABCHANGE handler and a key press runs its TABKEYSELECT handler.
    // Each attribute is written raw, and only when its handler is non-empty.
    if ((eventHandler != null) && (eventHandler.length() > 0)) {
      manager.write(" onclick=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }

    // 1.3 onkeyselect 
    String eventHandler1 = ((IUIElement) pItem).getJSEventFunction( ClientEvent.TABKEYSELECT, manager);
    if ((eventHandler1 != null) && (eventHandler1.length() > 0)) {
       manager.write(" onkeydown=\"");
       manager.write(eventHandler1);
       manager.write("\" ");
    }

    // 1.4 disabled indicator
    if (pItem.getEnabled() == false) {
        // Disabled cells carry dsbl="true" for client script; enabled cells omit the attribute.
        String disabledValue = String.valueOf(true);
        TagRenderer.writeAttribute(out, "dsbl", disabledValue, encode );
    }

    // Nowrap attribute
    String nowrapValue = "";
    // nowrap is written with an empty value.
    TagRenderer.writeAttribute(out, "nowrap", nowrapValue, encode);

    // Stylesheet instead of image  
    StringBuffer labelClass = new StringBuffer();
    // Selection wins over the enabled flag: the selected index gets urTbsLabelOn even when
    // disabled. Other tabs get urTbsLabelOff when enabled and urTbsLabelOffDsbl when not.
    if (pCurrentIndex == pItem.getIndex()) {
        labelClass.append("urTbsLabelOn");
    } else {
      if (pItem.getEnabled()) {
          labelClass.append("urTbsLabelOff");
      } else {
          labelClass.append("urTbsLabelOffDsbl");
      }
    }
    TagRenderer.writeAttribute(out, "class", labelClass, encode);

    TagRenderer.writeTagRightChar(out);

    // 3. <span..
    TagRenderer.writeBeginTag(out, "span");

    // 3.1. Render the Id
    String spanId = new StringBuffer().append(pId).append("t").
                      append(pItem.getIndex()).append("_a").toString();
    // The caption span id is the label cell id plus "_a", for example "tst3_a".
    TagRenderer.writeAttribute(out, "id", spanId, encode );

    // Disabled element in 508 mode: title marks it as disabled
    if ((pItem.getEnabled() == false) && (((ISystem) manager).getIs508())) {
        StringBuffer titleBuffer = new StringBuffer();
        List paramList = new ArrayList();
        paramList.add("#SAPUR_TABSTRIP_ITEM");
        paramList.add(pItem.getCaption());
        paramList.add("#SAPUR_TABSTRIP_ITEM_DISABLED");
        titleBuffer.append(TagRenderer.translate("#SAPUR_TABSTRIP_ITEM_WHL", 
          paramList, manager));
        TagRenderer.writeAttribute(out, "title", titleBuffer, true );
    }
    //tabindex 
    if (!((ISystem) manager).getIs508()) {
      	String tabIndexValue = String.valueOf(0);
      	TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, encode );
    }

    if (pItem.getIndex() == pCurrentIndex) {

      String tabIndexValue = String.valueOf(0);
      TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, encode );

      // Stylesheet instead of image  
      String textClass = "urTbsTxtOn";
      // The text class is urTbsTxtOn for the selected tab and urTbsTxtOff for other enabled tabs.
      // Disabled tabs that are not selected get no text class.
      TagRenderer.writeAttribute(out, "class", textClass, encode );

      if (((ISystem) manager).getIs508()) {

          StringBuffer titleBuffer = new StringBuffer();
          List paramList = new ArrayList();
          paramList.add("#SAPUR_TABSTRIP_ITEM");
    	  paramList.add(pItem.getCaption());
    	  paramList.add("#SAPUR_TABSTRIP_ITEM_SELECTED");
      	  	titleBuffer.append(TagRenderer.translate("#SAPUR_TABSTRIP_ITEM_WHL", paramList, manager));
      	  TagRenderer.writeAttribute(out, "title", titleBuffer, true );
      }
    } else {
        if (pItem.getEnabled()) {
            // Enabled elements: out with the default texts
            if (((ISystem) manager).getIs508()) {
                StringBuffer titleBuffer = new StringBuffer();
                List paramList = new ArrayList();
                paramList.add("#SAPUR_TABSTRIP_ITEM");
                paramList.add(pItem.getCaption());
                paramList.add("#SAPUR_TABSTRIP_ITEM_ENABLED");
                  titleBuffer.append(TagRenderer.translate("#SAPUR_TABSTRIP_ITEM_WHL", paramList, manager));
                TagRenderer.writeAttribute(out, "title", titleBuffer, true );
            }
            // Stylesheet instead of image  
            String textClass = "urTbsTxtOff";
            TagRenderer.writeAttribute(out, "class", textClass, encode );
        } else {
            if (((ISystem) manager).getIs508()) {
                StringBuffer titleBuffer = new StringBuffer();
                List paramList = new ArrayList();
                paramList.add("#SAPUR_TABSTRIP_ITEM");
                paramList.add(pItem.getCaption());
                paramList.add("#SAPUR_TABSTRIP_ITEM_DISABLED");
                titleBuffer.append(TagRenderer.translate("#SAPUR_TABSTRIP_ITEM_WHL", 
                  paramList, manager));
                TagRenderer.writeAttribute(out, "title", titleBuffer, true );
            }

            //ID & disabled already set above!
        }
    }

    TagRenderer.writeTagRightChar(out);

    // Add caption or caption content here
    if (pItem.getIsTextCaption()) {
        // String.valueOf turns a null caption into "null" before escaping, so escapeHtml never
        // receives null here.
        out.write(escapeHtml(String.valueOf(pItem.getCaption())));
    } else {
      if (pItem.getHasTitleCaption()) {
        TagRenderer.writeBeginTag(out, "nobr");
        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeEndTag(out, "nobr");
      } else {
          TagRenderer.writeBeginTag(out, "span");

          TagRenderer.writeAttribute(out, "class", "urFontStd",encode );

          TagRenderer.writeTagRightChar(out);

          // The caption content's control must be a TabStripItem. Its header renders through the
          // same manager, so its output lands inside this span.
          if(pItem.getCaptionContent() != null) {

              ((TabStripItem)pItem.getCaptionContent().getHtmlBControl()).getHeader().render(manager);
          }

          TagRenderer.writeEndTag(out, "span");

      }
    }
    //span
    TagRenderer.writeEndTag(out, "span");

    TagRenderer.writeEndTag(out, "td");

  }

  /**
   * Writes one panel inside the urTbsWhl div: an outer div whose class and height decide how it
   * shows, an optional toolbar div, and an inner urTbsCnt div holding the item's content. pHeight
   * must not be null, because it is compared with equals.
   */
  public void renderTabStripItemContentFragment( IUIElement pControl, IPageContext manager, 
                   ITabStripItem pItem, int pCurrentIndex, 
                   int pTabCount, String pId, String pHeight, String pWidth)
  {
    PrintWriter out = (PrintWriter) manager.getWriter();
    // initialize variables:
    StringBuffer _style_collector = new StringBuffer();    // collects the style-tag values
    boolean encode = false;

    TagRenderer.writeBeginTag(out, "div");
    _style_collector = new StringBuffer();

    // 1.2. ID
    String contentId = new StringBuffer().append(pId).append("content").append(pItem.getIndex()).toString();
    // The panel id is the base id, "content" and the index, for example "tscontent3".
    TagRenderer.writeAttribute(out, "id", contentId, encode );
    // 1.7. Class
    StringBuffer contentClass = new StringBuffer();
    // The selected panel gets urTbsDspSel. The others get urTbsDsp only when a height is given,
    // and otherwise an empty class value. With height "200px" and current index 1, item 0 gets
    // urTbsDsp; with no height, item 0 gets class="".
    if (pCurrentIndex == pItem.getIndex()) {
        contentClass.append("urTbsDspSel");
    } else {
      if (!pHeight.equals("")) {
        // non-selected tabs with a given height
        contentClass.append("urTbsDsp");
      }
    }

    TagRenderer.writeAttribute(out, "class", contentClass, encode );

    // 1.6. Style
    String contentWidthValue = "100%";
    // The panel style is always width:100%;, plus the height when one is given, for example
    // width:100%;height:200px;.
    _style_collector.append("width:").append(contentWidthValue).append(";");
    String heightValue = pHeight;
    if (!"".equals(heightValue)) {
      _style_collector.append("height:").append(heightValue).append(";");
    }
    if (_style_collector.length() != 0) {
      TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode );
    }

    TagRenderer.writeTagRightChar(out);

    // support for toolbar
    if (pItem.getHasToolbar()) {
        TagRenderer.writeBeginTag(out, "div");
        // The toolbar placeholder div gets the base id plus "-tbar" and is written only for items
        // that report a toolbar.
        String toolbarId = new StringBuffer().append(pId).append("-tbar").toString();
        TagRenderer.writeAttribute(out, "id", toolbarId, encode );
        TagRenderer.writeTagRightChar(out);

        TagRenderer.writeEndTag(out, "div");
    }

    // content div
    TagRenderer.writeBeginTag(out, "div");
    TagRenderer.writeAttribute(out, "class", "urTbsCnt", encode );
    _style_collector = new StringBuffer();
    String cntWidthValue = "100%";
    // The content div always gets width:100%;, so its style attribute is always written.
    _style_collector.append("width:" ).append(cntWidthValue).append(";");
    if (_style_collector.length() != 0) {
      TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode );
    }

    TagRenderer.writeTagRightChar(out);

    // Write out contents
    if (pItem.getContent() != null) {
       // The content must be a Container; RenderUtil renders its children into the urTbsCnt div.
       // Items without content leave the div empty.
       RenderUtil.renderContainerContent((Container)pItem.getContent().getHtmlBControl(), manager);
    }

    //DIV
    TagRenderer.writeEndTag(out, "div");

    //DIV
    TagRenderer.writeEndTag(out, "div");
  }

  /**
   * Replaces the five HTML-special characters with entities, for example a<b&"c" becomes
   * a&lt;b&amp;&quot;c&quot;. The text must not be null. An empty string returns an empty string.
   */
  private static String escapeHtml(String text) {
    // The buffer starts with the input length as its capacity and grows as entities replace single
    // characters.
    StringBuffer buf = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': buf.append("&amp;"); break;
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '"': buf.append("&quot;"); break;
        // A single quote becomes the numeric entity &#39;.
        case '\'': buf.append("&#39;"); break;
        // Every other character, including non-ASCII, is copied unchanged.
        default: buf.append(c);
      }
    }
    return buf.toString();
  }

}
