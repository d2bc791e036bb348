/*
 * Renders a group control as HTML, writing the markup straight to the page writer. render wraps
 * the Component in a Group view, registers the group texts and the ur_fc stylesheet, and turns
 * null strings into empty ones. It then passes every property to renderGroupFragment. That method
 * writes one outer table holding an optional header row, an optional toolbar row and a content
 * row. The content row hosts the child components, either inside a scrolling inner table or inside
 * a plain div. The design ordinal picks the CSS classes of each part, while the device, the user
 * agent and 508 mode switch extra attributes, scripts and wrapper elements on or off.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGroup;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.controls.Group;
import com.torberel.htmlb.unifiedrendering.enums.GroupDesign;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/**
 * Keeps no per-request state; the only field is a static list of text keys shared by every
 * instance, so one renderer can serve any number of groups.
 */
public class GroupRenderer extends AtomHtmlbRenderer
{
  /**
   * Loaded once, when the class is initialised, from the keys filed under "GROUP". Each call to
   * render registers every key again with the current document, because each page has its own
   * document.
   */
  private static List textKeys = UrUtil.getUrTextKeys("GROUP");
  
  /**
   * Adapts the raw component into an IGroup view and normalises its string properties before
   * rendering. Registration comes first so the texts and the stylesheet are already known to the
   * page when the markup is written.
   */
  public void render(Component component, IPageContext manager) {
    IGroup pControl = new Group(component,manager);
    
    for (int x=0; x < textKeys.size(); x++)
      manager.getDocument().registerStandardText((String) (textKeys.get(x)));
  
    manager.registerStylesheet("ur_fc");
       
    // Every string property is mapped from null to "", because renderGroupFragment tests strings
    // with "".equals and calls pHeight.equals and pWidth.equals directly. A null height or width
    // would throw a NullPointerException there.
    String tmpId = pControl.getId();
    if ( tmpId == null ) tmpId = "";
    
    String tmpWidth = pControl.getWidth();
    if ( tmpWidth == null ) tmpWidth = "";

    String tmpHeight = pControl.getHeight();
    if ( tmpHeight == null ) tmpHeight = "";

    
    String tmpTitle = pControl.getTitle();
    if ( tmpTitle == null ) tmpTitle = "";

    String tmpTooltip = pControl.getTooltip();
    if ( tmpTooltip == null ) tmpTooltip = "";
 
    String tmpDefaultButtonId = pControl.getDefaultButtonId();
    if ( tmpDefaultButtonId == null ) tmpDefaultButtonId = "";

    // The IGroup view is cast to IUIElement so the fragment renderer can ask it for client event
    // functions.
    renderGroupFragment((IUIElement)pControl, manager, tmpId, pControl.getDesign(), tmpWidth, tmpHeight, tmpTitle, tmpTooltip, pControl.getContent(), pControl.getIsTextTitle(), pControl.getTitleContent(), pControl.getScrollingMode(), pControl.getHasTitleCaption(), pControl.getTitleCaption(), pControl.getHasToolbar(), pControl.getToolbar(), pControl.getHasContentPadding(), pControl.getHeaderVisible(), pControl.getVisibility(), pControl.getFormatTitleControl(), tmpDefaultButtonId);
  }


  /**
   * Writes the whole group markup for already-normalised arguments and returns nothing. Callers
   * other than render must pass non-null strings, since pHeight and pWidth are dereferenced.
   * pTitleContent must wrap a com.torberel.htmlb.Group whenever the header shows a non-text title,
   * and pContent, if present, must wrap a Container, or the casts below throw ClassCastException.
   */
  public void renderGroupFragment(IUIElement pControl, IPageContext manager, String pId, GroupDesign pDesign, String pWidth, String pHeight, String pTitle, String pTooltip, IUIElement pContent, boolean pIsTextTitle, IUIElement pTitleContent, ScrollingMode pScrollingMode, boolean pHasTitleCaption, ICaption pTitleCaption, boolean pHasToolbar, IToolbar pToolbar, boolean pHasContentPadding, boolean pHeaderVisible, Visibility pVisibility, boolean pFormatTitleControl, String pDefaultButtonId) {
      PrintWriter out = (PrintWriter) manager.getWriter();
    
    // The GROUPCREATE handler is emitted only for user agent "MSIE" on the "standards" device with
    // an explicit height. It goes into a deferred script element placed before the table. For
    // example, a height of "200px" on that combination yields the script, while an empty height
    // skips it.
    if ( ( manager.getUserAgentName().equals("MSIE") ) && ( manager.getDevice().equals("standards") ) && ! ( pHeight.equals("") ) ) {
      String eventHandler = pControl.getJSEventFunction(ClientEvent.GROUPCREATE, manager);
      // An absent or empty handler writes no script element at all, so no empty script tag appears
      // in the page.
      if ( eventHandler != null && eventHandler.length() > 0) {
        
        TagRenderer.writeTag(out, "script defer");
        manager.write( eventHandler);
        
        TagRenderer.writeEndTag(out, "script");
      }
    }

              // The outer table always gets border, cellpadding and cellspacing set to zero. Any
              // spacing therefore comes only from the CSS classes chosen below.
              out.write("<table");

            String border = "0"; TagRenderer.writeAttribute(out, "border", border, false);
            String cellpadding = "0"; TagRenderer.writeAttribute(out, "cellpadding", cellpadding, false);
            String cellspacing = "0"; TagRenderer.writeAttribute(out, "cellspacing", cellspacing, false);
          
          // Collects the inline style of the outer table. It is written as a single style
          // attribute just before the tag is closed, and only if anything was collected. For
          // example, width "300px" with an empty height and visibility not BLANK gives
          // "width:300px;".
          StringBuffer _style_collector = new StringBuffer();
          // A BLANK visibility hides the table with visibility:hidden, so it still takes up its
          // layout space.
          if(pVisibility == Visibility.BLANK){
            String attribute = "hidden";
            _style_collector.append("visibility:");
            _style_collector.append(attribute);
            _style_collector.append(";");
            }
          String tableWidth = pWidth;
          if (! "".equals(tableWidth)) {
            _style_collector.append("width:");
            _style_collector.append(tableWidth);
            _style_collector.append(";");
            }

          String tableHeight = pHeight;
          if (! "".equals(tableHeight)) {
            _style_collector.append("height:");
            _style_collector.append(tableHeight);
            _style_collector.append(";");
            }

          
            // The id attribute is left out entirely when pId is empty, rather than written as an
            // empty id.
            String id = pId;
            if (! "".equals(id)) {
              TagRenderer.writeAttribute(out, "id", id, false);
              
              }

            
            String defaultButtonId = pDefaultButtonId;
            if (! "".equals(defaultButtonId)) {
              // The default button id is likewise written only when non-empty.
              TagRenderer.writeAttribute(out, "dbid", defaultButtonId, true);
              
              }

            // The ct attribute is written unconditionally with the fixed value "G".
            String ct = "G"; TagRenderer.writeAttribute(out, "ct", ct, false);

          
          // Maps the design ordinal to the class of the whole group. Ordinals 0 to 4 each pick a
          // class, and 3 and 4 share urGrpWhlBoxNoBorder. A null design or any other ordinal
          // leaves the buffer empty, but the class attribute is still written.
          StringBuffer groupClass = new StringBuffer();
          GroupDesign _tmpGroupDesign = pDesign;
          if(_tmpGroupDesign != null){
            switch((_tmpGroupDesign).ordinalValue()){
              case 0: groupClass.append("urGrpWhlBox");
              break;
              case 1: groupClass.append("urGrpWhlWeb1");
              break;
              case 2: groupClass.append("urGrpWhlWeb2");
              break;
              case 3: groupClass.append("urGrpWhlBoxNoBorder");
              break;
              case 4: groupClass.append("urGrpWhlBoxNoBorder");
              break;
              }
            }
          TagRenderer.writeAttribute(out, "class", groupClass, false);

          // In 508 mode, the tabindex, ti, t and tt attributes go on the table itself only when
          // there is no header row. With a visible header, the header cell carries them instead,
          // so exactly one element receives them.
          if(manager.getIs508()){
            if (pHeaderVisible == false)
            {
              int tabIndex = 0; TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
              
              
              int tiValue = 0; TagRenderer.writeAttribute(out, "ti", tiValue, false);
              
              String title = pTitle; TagRenderer.writeAttribute(out, "t", title, true);
              
              String tooltip = pTooltip; TagRenderer.writeAttribute(out, "tt", tooltip, true);
              
              }
            }

          // The tooltip becomes a title attribute on the table only when it is non-empty.
          String tableTooltip = pTooltip;
            if (!  "".equals(tableTooltip) ) {
                    TagRenderer.writeAttribute(out, "title", tableTooltip, true);
                  }
          // The SKIPCONTAINER handler is written verbatim as an onkeydown attribute through the
          // manager, and only when the handler is non-empty.
          String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
            if (eventHandler != null && eventHandler.length() > 0) {
                    manager.write( " onkeydown=\"" );
                    manager.write( eventHandler);
                    manager.write( "\" " );
                  }
          // The style attribute comes last, after every other attribute of the opening table tag,
          // and is skipped when the collector is empty.
          if (_style_collector.length() > 0) {
  TagRenderer.writeAttribute(out, "style", _style_collector, false);
}

    out.write('>');

              // The tbody opened here stays open for the header, toolbar and content rows that
              // follow.
              out.write("<tbody");

    out.write('>');

          // The header row is produced only when pHeaderVisible is true. Otherwise the table
          // starts directly with the toolbar or content row.
          if (pHeaderVisible)
          {
                out.write("<tr");

                    out.write('>');

                out.write("<td");

                  if(manager.getIs508()){
                    // Builds the cell id as pId plus "-skipstart". Comparing against the bare
                    // suffix detects an empty pId: "grp1" gives id "grp1-skipstart", while ""
                    // gives "-skipstart" and no id is written.
                    String skipStartId = new StringBuffer().append(pId ).append(  "-skipstart" ).toString();
                    if (! "-skipstart".equals(skipStartId)) {
                      TagRenderer.writeAttribute(out, "id", skipStartId, false);
                      
                      }
        
                    int tabIndex = 0; TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
                    
                    
                    int tiValue = 0; TagRenderer.writeAttribute(out, "ti", tiValue, false);
                    
                    String title = pTitle; TagRenderer.writeAttribute(out, "t", title, true);
                    
                    String tooltip = pTooltip; TagRenderer.writeAttribute(out, "tt", tooltip, true);
                    
                    }

                  // This title attribute is written whether or not 508 mode is on, so a non-empty
                  // tooltip always reaches the header cell.
                  String tooltip = pTooltip;
            if (!  "".equals(tooltip) ) {
                    TagRenderer.writeAttribute(out, "title", tooltip, true);
                  }
                    
          // On the "standards" device the title class starts with "urBorderBox " and then gets the
          // design class. For example, ordinal 1 gives "urBorderBox urGrpTtlWeb1", while another
          // device gives just "urGrpTtlWeb1". As above, ordinals 3 and 4 share a class and a null
          // design adds nothing.
          StringBuffer titleClass = new StringBuffer();
          if(manager.getDevice().equals("standards")){
            titleClass.append("urBorderBox ");
            }
          GroupDesign _tmpGroupDesign1 = pDesign;
          if(_tmpGroupDesign1 != null){
            switch((_tmpGroupDesign1).ordinalValue()){
              case 0: titleClass.append("urGrpTtlBox");
              break;
              case 1: titleClass.append("urGrpTtlWeb1");
              break;
              case 2: titleClass.append("urGrpTtlWeb2");
              break;
              case 3: titleClass.append("urGrpTtlBoxNoBorder");
              break;
              case 4: titleClass.append("urGrpTtlBoxNoBorder");
              break;
              }
            }
          TagRenderer.writeAttribute(out, "class", titleClass, false);

                out.write('>');
                
                // Exactly one title form is chosen, in this priority: plain text title, then
                // caption, then a formatted title control rendered bare, then the header component
                // wrapped in a urFontStd span.
                if(pIsTextTitle){
                out.write("<span");
                // The collector is reset here, because it still holds the outer table's style and
                // reusing it would copy that style into the span.
                _style_collector = new StringBuffer();
                    String whiteSpace = "nowrap";
              _style_collector.append("white-space:");
              _style_collector.append(whiteSpace);
              _style_collector.append(";");
            

    
            if (_style_collector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", _style_collector, false);
            }

            out.write('>');

                // String.valueOf is used, so a null title would print as the text "null". render
                // never passes null here.
                out.write(String.valueOf(pTitle));
                out.write("</span>");
                  }
                else if(pHasTitleCaption) {
                out.write("<span");
                _style_collector = new StringBuffer();
                String whiteSpace = "nowrap";
                _style_collector.append("white-space:");
                _style_collector.append(whiteSpace);
                _style_collector.append(";");
              
    
             if (_style_collector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", _style_collector, false);
            }

                out.write('>');

                out.write("</span>");
                
                }

                  else if(pFormatTitleControl){
                    // The header component is rendered directly into the cell with no wrapping
                    // span, so its own markup decides the font.
                    manager.render(((com.torberel.htmlb.Group)pTitleContent.getHtmlBControl()).getHeaderComponent());
                    
                    }
                else {
                out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urFontStd", false);
      
                out.write('>');

                // Same header component as the branch above, but wrapped in a span with class
                // urFontStd.
                manager.render(((com.torberel.htmlb.Group)pTitleContent.getHtmlBControl()).getHeaderComponent());

                out.write("</span>");
                  }

                
                out.write("</td>");

                out.write("</tr>");
    }

                // The toolbar row needs both the flag and a non-null toolbar. Its cell holds only
                // a div with id pId plus "-tbar", which is written only when pId is non-empty, and
                // the div itself gets no content from this method.
                if((pHasToolbar && (null != pToolbar))){

                out.write("<tr");

                    out.write('>');

                out.write("<td");

                  TagRenderer.writeAttribute(out, "valign", "middle", false);
                                    
          // The body class mapping differs from the group and title mappings only in ordinal 4,
          // which gets urGrpBdyBoxBgColor instead of a NoBorder class. The toolbar cell and the
          // content cell use the same mapping.
          StringBuffer bodyClass = new StringBuffer();
          GroupDesign _tmpGroupDesign1 = pDesign;
          if(_tmpGroupDesign1 != null){
            switch((_tmpGroupDesign1).ordinalValue()){
              case 0: bodyClass.append("urGrpBdyBox");
              break;
              case 1: bodyClass.append("urGrpBdyWeb1");
              break;
              case 2: bodyClass.append("urGrpBdyWeb2");
              break;
              case 3: bodyClass.append("urGrpBdyBoxNoBorder");
              break;
              case 4: bodyClass.append("urGrpBdyBoxBgColor");
              break;
              }
            }
          TagRenderer.writeAttribute(out, "class", bodyClass, false);

                out.write('>');

                out.write("<div");

                String toolbarId = new StringBuffer().append(pId ).append(  "-tbar" ).toString();
                if (! "-tbar".equals(toolbarId)) {
                  TagRenderer.writeAttribute(out, "id", toolbarId, false);
                  
                  }

                out.write('>');

                out.write("</div>");

                out.write("</td>");

                out.write("</tr>");
                }

              // The content row is always written. Its cell is given a height of 100% and top
              // alignment, so it fills the space the header and toolbar rows leave.
              out.write("<tr");

                  out.write('>');

              out.write("<td");
            String cellHeight = "100%"; TagRenderer.writeAttribute(out, "height", cellHeight, false);
            String valign = "top"; TagRenderer.writeAttribute(out, "valign", valign, false);
                                    
          StringBuffer bodyClass = new StringBuffer();
          GroupDesign _tmpGroupDesign1 = pDesign;
          if(_tmpGroupDesign1 != null){
            switch((_tmpGroupDesign1).ordinalValue()){
              case 0: bodyClass.append("urGrpBdyBox");
              break;
              case 1: bodyClass.append("urGrpBdyWeb1");
              break;
              case 2: bodyClass.append("urGrpBdyWeb2");
              break;
              case 3: bodyClass.append("urGrpBdyBoxNoBorder");
              break;
              case 4: bodyClass.append("urGrpBdyBoxBgColor");
              break;
              }
            }
          TagRenderer.writeAttribute(out, "class", bodyClass, false);

              out.write('>');
              
              // Any mode other than NONE wraps the content in a fixed-layout inner table, 100%
              // wide and high, so the scrolling div inside it has a bounded box. A null mode also
              // compares unequal to NONE and takes this branch, but then no overflow style is
              // written.
              if((pScrollingMode != ScrollingMode.NONE)){
              out.write("<table");
              String innerCellpadding = "0"; TagRenderer.writeAttribute(out, "cellpadding", innerCellpadding, false);
              String innerCellspacing = "0"; TagRenderer.writeAttribute(out, "cellspacing", innerCellspacing, false);
              String innerHeight = "100%"; TagRenderer.writeAttribute(out, "height", innerHeight, false);
              String innerStyle = "table-layout:fixed;"; TagRenderer.writeAttribute(out, "style", innerStyle, false);
              String innerWidth = "100%"; TagRenderer.writeAttribute(out, "width", innerWidth, false);
               
              out.write('>');

              out.write("<tbody");

              out.write('>');

                      out.write("<tr");

                          out.write('>');

                          out.write("<td");

                            String innerCellHeight = "100%"; TagRenderer.writeAttribute(out, "height", innerCellHeight, false);
                          out.write('>');

                          if(pScrollingMode != ScrollingMode.NONE){
                          out.write("<div");
                          _style_collector = new StringBuffer();
                          		// The content div gets id pId plus "-bd". As with the other
                          		// suffixed ids, it is left out when pId is empty.
                          		String contentId = new StringBuffer().append(pId ).append(  "-bd" ).toString();
                                if (! "-bd".equals(contentId)) {
                                  TagRenderer.writeAttribute(out, "id", contentId, false);
                                  
                                  }
                                // With content padding, the padding class for the design gets "
                                // urScrl" appended. For example, ordinal 2 gives "urGrpBdyWeb2Pd
                                // urScrl". A null design writes an empty class attribute.
                                if (pHasContentPadding){
                                 	
                          StringBuffer paddingClass = new StringBuffer();
                          GroupDesign _tmpGroupDesign2 = pDesign;
                          if(_tmpGroupDesign2 != null){
                            switch((_tmpGroupDesign2).ordinalValue()){
                              case 0: paddingClass.append("urGrpBdyBoxPd urScrl");
                              break;
                              case 1: paddingClass.append("urGrpBdyWeb1Pd urScrl");
                              break;
                              case 2: paddingClass.append("urGrpBdyWeb2Pd urScrl");
                              break;
                              case 3: paddingClass.append("urGrpBdyBoxNoBorderPd urScrl");
                              break;
                              case 4: paddingClass.append("urGrpBdyBoxBgColorPd urScrl");
                              break;
                              }
                            }
                          TagRenderer.writeAttribute(out, "class", paddingClass, false);

                                }
                                // When both height and width are explicit and not "100%", the div
                                // fills the cell and one overflow rule covers both axes. For
                                // example, "400px" by "200px" with AUTO gives
                                // "width:100%;height:100%;overflow:auto;", BOTH maps to scroll and
                                // HIDE maps to hidden.
                                if((!pHeight.equals("100%") && !pHeight.equals("")) && (!pWidth.equals("100%") && !pWidth.equals("")))
                                {
                                            String width = "100%";
                        _style_collector.append("width:");
                        _style_collector.append(width);
                        _style_collector.append(";");
                        

                                            String height = "100%";
                        _style_collector.append("height:");
                        _style_collector.append(height);
                        _style_collector.append(";");
                        
                              if(pScrollingMode == ScrollingMode.AUTO ){
                                String overflow = "auto";
                                _style_collector.append("overflow:");
                                _style_collector.append(overflow);
                                _style_collector.append(";");
                                
                                }

                                  if(pScrollingMode == ScrollingMode.BOTH ){
                                String overflow = "scroll";
                                _style_collector.append("overflow:");
                                _style_collector.append(overflow);
                                _style_collector.append(";");
                                
                                }

                                  if(pScrollingMode == ScrollingMode.HIDE ){
                                String overflow = "hidden";
                                _style_collector.append("overflow:");
                                _style_collector.append(overflow);
                                _style_collector.append(";");
                                
                                }
                                }
                                else
                                {
	                                // Otherwise each axis is handled on its own. An explicit width
	                                // such as "400px" with an empty height and BOTH gives
	                                // "width:100%;height:100%;overflow-x:scroll;". A height-only
	                                // "200px" with HIDE gives "height:100%;overflow-y:hidden;".
	                                // Empty or "100%" on both axes adds no sizing or overflow at
	                                // all.
	                                if((!pWidth.equals("100%") && !pWidth.equals("")))
	                                {
	                                String width = "100%";
                    _style_collector.append("width:");
                    _style_collector.append(width);
                    _style_collector.append(";");
                    

	                                String height = "100%";
                  _style_collector.append("height:");
                  _style_collector.append(height);
                  _style_collector.append(";");
                  
                              if(pScrollingMode == ScrollingMode.AUTO ){
                              String overflow = "auto";
                              _style_collector.append("overflow-x:");
                              _style_collector.append(overflow);
                              _style_collector.append(";");
                              
                              }

                                if(pScrollingMode == ScrollingMode.BOTH ){
                              String overflow = "scroll";
                              _style_collector.append("overflow-x:");
                              _style_collector.append(overflow);
                              _style_collector.append(";");
                              
                              }

                                if(pScrollingMode == ScrollingMode.HIDE ){
                              String overflow = "hidden";
                              _style_collector.append("overflow-x:");
                              _style_collector.append(overflow);
                              _style_collector.append(";");
                              
                              }

	                                }
	                                
	                                // This is checked independently of the width test above. It
	                                // only runs when the width was empty or "100%", because two
	                                // explicit sizes are caught by the first branch.
	                                if( (!pHeight.equals("100%") && !pHeight.equals("")))
                                	{
	                                	String height = "100%";
			                            _style_collector.append("height:");
			                            _style_collector.append(height);
			                            _style_collector.append(";");
			                            
						              if(pScrollingMode == ScrollingMode.AUTO ){
				                            String overflow = "auto";
				                            _style_collector.append("overflow-y:");
				                            _style_collector.append(overflow);
				                            _style_collector.append(";");
				                            
				                            }

				                              if(pScrollingMode == ScrollingMode.BOTH ){
				                            String overflow = "scroll";
				                            _style_collector.append("overflow-y:");
				                            _style_collector.append(overflow);
				                            _style_collector.append(";");
				                            
				                            }
				
				                              if(pScrollingMode == ScrollingMode.HIDE ){
				                            String overflow = "hidden";
				                            _style_collector.append("overflow-y:");
				                            _style_collector.append(overflow);
				                            _style_collector.append(";");
				                            
				                            }

                                	}
                                	
                                }
                                
                                
                                 // On the "sf3" and "standards" devices the div always gets zero
                                 // bottom padding and a -2px bottom margin, appended after any
                                 // sizing and overflow rules.
                                 if(manager.getDevice().equals("sf3") || manager.getDevice().equals("standards")){
                                String paddingBottom = "0px";
                                _style_collector.append("padding-bottom:");
                                _style_collector.append(paddingBottom);
                                _style_collector.append(";");
                                
                                String marginBottom = "-2px";
                                _style_collector.append("margin-bottom:");
                                _style_collector.append(marginBottom);
                                _style_collector.append(";");
                                
                                 }
                                
                                
                        if (_style_collector.length() > 0) {
                        TagRenderer.writeAttribute(out, "style", _style_collector, false);
                        }

                    out.write('>');

                    
                    // On the "nn7" device the content is wrapped in an extra div styled
                    // max-height:1px, inside the scrolling div. Other devices render the content
                    // directly in the scrolling div.
                    if(manager.getDevice().equals("nn7"))
                    {
                        out.write("<div");
                        String maxHeight = "1px"; TagRenderer.writeAttribute(out, "style",  "max-height:"+ maxHeight +";", false);
                        out.write('>');

                        // A null content element renders nothing, leaving the div empty. Otherwise
                        // the wrapped control is cast to Container and its children are rendered
                        // through RenderUtil.
                        if(pContent != null)
                        {
                        RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
                        }
                        out.write("</div>");
                    }
                    else
                    {
                        if(pContent != null)
                        {
                        RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
                        }
                    }

                    out.write("</div>");
                            }
                          else
                          {
                            out.write("<div");
                                          _style_collector = new StringBuffer();
                                          if (pHasContentPadding){
                              StringBuffer paddingClass = new StringBuffer();
                              GroupDesign _tmpGroupDesign2 = pDesign;
                              if(_tmpGroupDesign2 != null){
                                switch((_tmpGroupDesign2).ordinalValue()){
                                  case 0: paddingClass.append("urGrpBdyBoxPd");
                                  break;
                                  case 1: paddingClass.append("urGrpBdyWeb1Pd");
                                  break;
                                  case 2: paddingClass.append("urGrpBdyWeb2Pd");
                                  break;
                                  case 3: paddingClass.append("urGrpBdyBoxNoBorderPd");
                                  break;
                                  case 4: paddingClass.append("urGrpBdyBoxBgColorPd");
                                  break;
                                  }
                                }
                              TagRenderer.writeAttribute(out, "class", paddingClass, false);

                                            }
                                          if(pVisibility == Visibility.BLANK){
                                                  String attribute = "hidden";
                            _style_collector.append("visibility:");
                            _style_collector.append(attribute);
                            _style_collector.append(";");
                            }
                                          String width = "100%";
                              _style_collector.append("width:");
                              _style_collector.append(width);
                              _style_collector.append(";");
                                                      
                                          String height = "100%";
                              _style_collector.append("height:");
                              _style_collector.append(height);
                              _style_collector.append(";");
                                        
                              if (_style_collector.length() > 0) {
                              TagRenderer.writeAttribute(out, "style", _style_collector, false);
                              }

                          out.write('>');

                          if(pContent != null)
                          {
                          RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
                          }
                          out.write("</div>");
                          }
                          

                  // Closes the inner cell, row and table of the scrolling wrapper, returning to
                  // the outer content cell.
                  out.write("</td>");

                  out.write("</tr>");

              out.write("</table>");
}
              else{
                  out.write("<div");
                      _style_collector = new StringBuffer();
                                    String width = "100%";
                                      _style_collector.append("width:");
                                      _style_collector.append(width);
                                      _style_collector.append(";");
                                    String height = "100%";
                                      _style_collector.append("height:");
                                      _style_collector.append(height);
                                      _style_collector.append(";");
                                    if (pHasContentPadding){
                                      StringBuffer paddingClass = new StringBuffer();
                                      GroupDesign _tmpGroupDesign2 = pDesign;
                                      if(_tmpGroupDesign2 != null){
                                        switch((_tmpGroupDesign2).ordinalValue()){
                                          case 0: paddingClass.append("urGrpBdyBoxPd");
                                          break;
                                          case 1: paddingClass.append("urGrpBdyWeb1Pd");
                                          break;
                                          case 2: paddingClass.append("urGrpBdyWeb2Pd");
                                          break;
                                          case 3: paddingClass.append("urGrpBdyBoxNoBorderPd");
                                          break;
                                          case 4: paddingClass.append("urGrpBdyBoxBgColorPd");
                                          break;
                                          }
                                        }
                                      // The class attribute is written before the style attribute,
                                      // even though the style was collected first. The collector
                                      // is only flushed to the output below.
                                      TagRenderer.writeAttribute(out, "class", paddingClass, false);

                                    }
                        if (_style_collector.length() > 0) {
              TagRenderer.writeAttribute(out, "style", _style_collector, false);
            }

                  out.write('>');

                  // As in the scrolling case, null content leaves the div empty.
                  if(pContent != null)
              {
              RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
              }

                    out.write("</div>");
              } 
          
            // In 508 mode a focusable empty span with tp "END" follows the content inside the same
            // cell. It closes the range that begins at the header cell or the table carrying the
            // ti attributes.
            if(manager.getIs508()){
    out.write("<span");
                int tabIndex = 0; TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
                
                
                int tiValue = 0; TagRenderer.writeAttribute(out, "ti", tiValue, false);
                
                String tpValue = "END"; TagRenderer.writeAttribute(out, "tp", tpValue, true);
                
                out.write('>');

                out.write("</span>");
              }

            // Closes the content cell, the content row and the outer table. Nothing more is
            // written after this point.
            out.write("</td>");

            out.write("</tr>");

          out.write("</table>");
  
  }

}
