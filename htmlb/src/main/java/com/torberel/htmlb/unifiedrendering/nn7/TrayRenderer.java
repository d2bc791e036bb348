/*
 * Renders a tray, a titled panel with a header and a body, as nested HTML tables written straight
 * to the page writer. render wraps the component in a Tray, registers the tray text keys and
 * stylesheet, turns every null string property into "", and hands everything to
 * renderTrayFragment. In the fragment the empty string means "absent", so ids, tooltips, widths
 * and heights are written only when non-empty. The output is an outer table whose first row is a
 * header with the title, an option-menu button and an expand/collapse button. A second tbody holds
 * the body: a toolbar div, an inner table and a scrolling div with the container content. A
 * deferred script for the TRAYCREATE client event may follow the table.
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
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITray;
import com.torberel.htmlb.unifiedrendering.controls.Tray;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enums.TrayDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Renderer for tray components; its only state is the static list of text keys, so one instance
 * can render any number of trays, each call working only on its arguments and the page context.
 */
public class TrayRenderer extends AtomHtmlbRenderer
{
  /**
   * This Class will be used to render the following components:
   * <ul>
   * <li> Tray </li>
   * </ul>
   */
  
  /**
   * StringResources
   */
  private static List textKeys = UrUtil.getUrTextKeys("TRAY");

  /**
   * Escapes the five HTML-significant characters so plain text can be written into element
   * content. For example, "A & <B>" becomes "A &amp; &lt;B&gt;". The input must not be null,
   * because text.length() is called before the loop.
   */
  private static String encodeText(String text)
  {
    // The initial capacity equals the input length; the buffer grows when characters expand into
    // entities, so "a<b" (3 chars) ends as "a&lt;b" (6 chars).
    StringBuffer buf = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      // Each char is handled on its own, and only these five are replaced; every other character,
      // surrogate halves included, is copied unchanged.
      switch (c)
      {
        case '&': buf.append("&amp;"); break;
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '"': buf.append("&quot;"); break;
        case '\'': buf.append("&#39;"); break;
        default: buf.append(c);
      }
    }
    return buf.toString();
  }
  
  
  /**
    * Renders the Tray component
    *
    * @param component the component that refers to the Tray, that shall be rendered
    * @param manager   PageContext for the Page, that should render the Tray
    */
  public void render(Component component, IPageContext manager) 
  {
    // The Tray wrapper is read here through ITray getters and is later passed to
    // renderTrayFragment as an IUIElement to look up client event functions, so it must implement
    // both.
    ITray pControl = new Tray(component, manager);
    
    // Every key from the "TRAY" list is registered with the page document on each call, so a page
    // with several trays registers the same keys once per tray.
    for (int x = 0; x < textKeys.size(); x++)
    {
      manager.getDocument().registerStandardText((String) textKeys.get(x));
    }
    // The stylesheet registration happens before any markup is written.
    manager.registerStylesheet("ur_tray");
    
    //Load all public properties of the Tray into local variables
    String tmpId = pControl.getId();
    // Nulls are replaced by "" because renderTrayFragment tests these values with ("").equals(...)
    // and calls equals directly on the accessibility description, content height and width, which
    // would throw a NullPointerException on null.
    if(tmpId == null)
    {
      tmpId = ""; 
    }

    String tmpTitle = pControl.getTitle();
    if(tmpTitle == null)
    {
      tmpTitle = "";
    }

    String tmpTooltip = pControl.getTooltip();
    if(tmpTooltip == null)
    {
      tmpTooltip = "";
    }

    String tmpWidth = pControl.getWidth();
    if(tmpWidth == null)
    {
      tmpWidth = "";
    }

    String tmpContentHeight =  pControl.getContentHeight();
    if(tmpContentHeight == null)
    {
      tmpContentHeight ="";
    }

    String tmpOptionMenuId = pControl.getOptionMenuId();
    if(tmpOptionMenuId == null)
    {
      tmpOptionMenuId = "";
    }

    String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
    if(tmpAccessibilityDescription == null) 
    {
      tmpAccessibilityDescription = "";
    }

    String tmpDefaultButtonId = pControl.getDefaultButtonId();
    if(tmpDefaultButtonId == null) 
    {
      tmpDefaultButtonId = "";
    }
    
    //Render the Tray Fragment
    renderTrayFragment((IUIElement) pControl, manager,
                       tmpId, tmpTitle, pControl.getDesign(), pControl.getCollapsed(),
                       pControl.getEnabled(), tmpTooltip, tmpWidth, tmpContentHeight,
                       pControl.getContent(), pControl.getHasOptionMenu(), tmpOptionMenuId,
                       pControl.getScrollingMode(), pControl.getHasTitleCaption(), pControl.getTitleCaption(),
                       pControl.getHasToolbar(), pControl.getToolbar(), pControl.getHasContentPadding(),
                       pControl.getIsCollapsible(), tmpAccessibilityDescription, pControl.getVisibility(), tmpDefaultButtonId);
  }
  
  /**
    * Renders a single Tray
    *
    * @param pControl                 the using Control (internal ur Control)
    * @param manager                   the PageContext of the Page, where this Tray shall be rendered on
    * @param pId                      the id of the Tray control
    * @param pTitle                   ITray.getTitle(). The text that is displayed
    * @param pDesign                  ITray.getDesign(). The designs appearance of this Tray
    * @param pCollapsed               ITray.getCollapsed(). The collapsed state of this Tray
    * @param pEnabled                 ITray.getEnabled(). The enabled state of the Tray
    * @param pTooltip                 ITray.getTooltip(). The tooltip that is displayed
    * @param pWidth                   ITray.getWidth(). The with of this Tray
    * @param pContentHeight           ITray.getContentHeight(). The scrolling height of this Tray
    * @param pContent                 ITray.getContent(). The content of this Tray
    * @param pHasOptionMenu           ITray.getHasOptionMenu(). Should this Tray have an OptionMenu
    * @param pOptionMenuId            ITray.getOptionMenuId(). The id of the associated ISimpleOptionMenu Control
    * @param pScrollingMode           ITray.getScrollingMode(). The scrolling mode if pContent overlaps the maximum content height of this tray
    * @param pHasTitleCaption         ITray.getHasTitleCaption(). Should this Tray have a TitleCaption Control included
    * @param pTitleCaption            ITray.getTitleCaption(). The child TitleCaption Control of this Tray
    * @param pHasToolbar              ITray.getHasToolbar(). Should this Tray have a Toolbar Control included
    * @param pToolbar                 ITray.getToolbar(). The child Toolbar of this Tray
    * @param pHasContentPadding       ITray.getHasContentPadding(). Should the content be padded
    * @param pIsCollapsible           ITray.getIsCollapsible(). Can this Tray be collapsed
    * @param pAccessibilityDescription  ITray.getAccessibilityDescription(). The readingloop text, that is read for accessibiliy
    * @param pVisibility              ITray.getVisibility(). The Visibility of this Tray
    * @param pDefaultButtonId         ITray.getDefaultButtonId(). The id of the ITrays  default button
    */
  public void renderTrayFragment( IUIElement pControl, IPageContext manager,
                                  String pId, String pTitle, TrayDesign pDesign,
                                  boolean pCollapsed, boolean pEnabled, String pTooltip,
                                  String pWidth, String pContentHeight, IUIElement pContent,
                                  boolean pHasOptionMenu, String pOptionMenuId, ScrollingMode pScrollingMode,
                                  boolean pHasTitleCaption, ICaption pTitleCaption, boolean pHasToolbar, IToolbar pToolbar,
                                  boolean pHasContentPadding, boolean pIsCollapsible, String pAccessibilityDescription, 
                                  Visibility pVisibility, String pDefaultButtonId )
  {
    StringBuffer   strBuf;
    // The cast requires getWriter to return a PrintWriter; any other Writer type fails here with a
    // ClassCastException before anything is written.
    PrintWriter out = (PrintWriter)manager.getWriter();
	
	// The outer table's start tag stays open until the ">" is written further down, so every
	// attribute below, including those written through manager.write, must come before that point.
	out.write("<table");
        TagRenderer.writeAttribute(out,"border", "0",  false);
        TagRenderer.writeAttribute(out, "cellpadding", "0",  false);
        TagRenderer.writeAttribute(out, "cellspacing", "0",  false); 

    
    // strBuf collects the outer table's inline style, a visibility declaration and then a width;
    // it is written as the style attribute only if it ends up non-empty.
    strBuf = new StringBuffer();


    // Only Visibility.BLANK adds a declaration; CSS visibility:hidden hides the tray while it
    // still takes up its space in the layout. Other values add nothing here.
    if (pVisibility == Visibility.BLANK)
    {
      String hcLinesVisibilityH = "hidden";
      strBuf.append("visibility:");
      strBuf.append(hcLinesVisibilityH);
      strBuf.append(";");
    }
    
    //attribute: id
    String id = pId;
    // The id attribute is skipped for an empty id, so a tray without an id produces an outer table
    // with no id.
    if (!("").equals(id))
    {
        TagRenderer.writeAttribute(out,"id", id,  false);      
    }

    //attribute: dbid
    String dbId = pDefaultButtonId;
    // dbid is written only when a default button id was given.
    if (!("").equals(dbId))
    {
        TagRenderer.writeAttribute(out,"dbid", dbId,  true);      
    }

    // Write CT Attribute
    TagRenderer.writeAttribute(out,"ct","TY", false); 

	 //write TI and id attribute for accessibility
    if (manager.getIs508())
    {  
      // The suffix is appended to pId and the result compared with the bare suffix to detect an
      // empty pId: "tray1" gives "tray1-skipstart" and is written, while "" gives exactly
      // "-skipstart" and is skipped. The same test is used for -hd, -menu, -exp, -tbd, -tbar,
      // -height and -bd below.
      String skipStartId = new StringBuffer().append(pId).append("-skipstart").toString();
      if (!("-skipstart").equals(skipStartId))
      {
        TagRenderer.writeAttribute(out,"id",skipStartId, false);      
      }  
    
      // In getIs508 mode the outer table gets tabindex 0, which puts it in the keyboard tab order,
      // plus a ti attribute with the same value.
      TagRenderer.writeAttribute(out, "tabindex", 0, false);
      TagRenderer.writeAttribute(out,"ti",0, false);

      String toolTip508 = pTooltip;
      if (!("").equals(toolTip508))
      {
          TagRenderer.writeAttribute(out,"tt", toolTip508,  true);      
      }

      // The t attribute carries the accessibility description, or the title when the description
      // is empty; for example, title "Orders" with no description gives t="Orders".
      if (pAccessibilityDescription.equals(""))
      {
          String a11ydata = pTitle;
          TagRenderer.writeAttribute(out,"t", a11ydata,  true);      
      }
      else
      {
          String a11ydata = pAccessibilityDescription;
          TagRenderer.writeAttribute(out,"t", a11ydata,  true);      
      }
    }


    //Set tray state
    StringBuffer state = new StringBuffer();

    // The state is "-" for collapsed and "+" for expanded, but only when the tray is both
    // collapsible and enabled; otherwise st is still written, with an empty value. Example:
    // collapsible, enabled, not collapsed gives st="+".
    if (pIsCollapsible && pEnabled)
    {
      if (pCollapsed) state.append("-");
      else state.append("+");
    }

    TagRenderer.writeAttribute(out,"st", state,  true);      
    
    //options menu
    if(pHasOptionMenu)
    {
      // The o attribute is written only for trays that have an option menu.
      TagRenderer.writeAttribute(out,"o", true,  true);      

     
    }

    //Set the tray width
    String width = pWidth;
    // The width is copied as given, with no unit added, so "300px" becomes "width:300px;" and "50"
    // becomes "width:50;".
    if (!("").equals(width))
    {
      strBuf.append("width:");
      strBuf.append(width);
      strBuf.append(";");
    }
    
    //Set the appearence class
    StringBuffer styleClass = new StringBuffer();
    // The header class depends on the design's ordinalValue: 1 gives the box class, 2 the frame
    // class, and 0 or any other value the header class. A null design leaves the buffer empty, so
    // class is written with an empty value.
    TrayDesign design = pDesign;
    if (design != null)
    {
      switch (design.ordinalValue())
      {
        case 1:
          styleClass.append("urTrcWhlBox");
          break;
        case 2:
          styleClass.append("urTrcWhlFrm");
          break;
        case 0:
          styleClass.append("urTrcWhlHdr");
          break;
        default:
          styleClass.append("urTrcWhlHdr");
      }
    }
    //attribute: class
    TagRenderer.writeAttribute(out,"class", styleClass,  false);      
    // The key-down handler is written through manager.write as a raw attribute; the function text
    // is inserted between double quotes as returned, without passing through encodeText or
    // writeAttribute.
    String JSEvent = pControl.getJSEventFunction(ClientEvent.TRAYKEYDOWN, manager);
    if (JSEvent != null)
    {
      if (JSEvent.length() > 0)
      {
        manager.write(" onkeydown=\"");
        manager.write(JSEvent);
        manager.write("\" ");
      }
    }
    

    // Example: BLANK visibility with width "200px" gives style="visibility:hidden;width:200px;"; a
    // visible tray with no width gets no style attribute at all.
    if (strBuf.length() > 0)
    {
    TagRenderer.writeAttribute(out,"style", strBuf,  false);                  
    }

    // This ">" closes the outer table's start tag, so no attribute for that table can be written
    // after this point.
    out.write(">");

	out.write("<tbody");
	out.write(">");
	
	out.write("<tr");
	out.write(">");
		// The header cell repeats the tooltip and accessibility text in getIs508 mode, here using
		// ttl instead of t, again falling back from the description to the title.
		out.write("<td");
		
		//Set the Tooltip i.e. tt, ttl and title attribute
        if (manager.getIs508())
        {
        	String newTooltip508 = pTooltip;
          	if (!("").equals(newTooltip508))
          	{
              TagRenderer.writeAttribute(out,"tt", newTooltip508,  true);      
          	}

            if (pAccessibilityDescription.equals(""))
            {
              String ttlAttribute = pTitle;
              TagRenderer.writeAttribute(out,"ttl", ttlAttribute,  true);      
            }

            else
            {
              String ttlAttribute = pAccessibilityDescription;
              TagRenderer.writeAttribute(out,"ttl", ttlAttribute,  true);      
            }

         }

        // Unlike tt and ttl, the standard title attribute is written in every mode whenever the
        // tooltip is non-empty.
        String newTooltip = pTooltip;
        if (!("").equals(newTooltip))
        {
          TagRenderer.writeAttribute(out,"title", newTooltip,  true);      
        }

        out.write(">");

		// The header is laid out as its own inner table with id pId-hd, made of three cells:
		// title, a spacer and the icon cell with the buttons.
		out.write("<table");
        	TagRenderer.writeAttribute(out,"border", "0",   false);      
          	TagRenderer.writeAttribute(out,"cellpadding", "0",  false);      
            TagRenderer.writeAttribute(out,"cellspacing", "0", false);      

            String tableId = new StringBuffer().append(pId).append("-hd").toString();
              if (!("-hd").equals(tableId))
              {
                TagRenderer.writeAttribute(out, "id", tableId, false);      
              }

			// class 
    		TagRenderer.writeAttribute(out,"class", "urTrcHdTrn",  false); 
			out.write(">");

  			out.write("<tbody");
  			out.write(">");
  			
			out.write("<tr");
			out.write(">");

				out.write("<td");
				out.write(" nowrap");
				out.write(">");

					out.write("<div");
					// class 
			    	TagRenderer.writeAttribute(out,"class", "urTrcTitHdr",  false); 
					out.write(">");
			    		// The title text is written only when the tray has no title caption; with
			    		// a caption this div stays empty. String.valueOf turns a null title into
			    		// the text "null", and encodeText then escapes the title so "A & B" is
			    		// written as "A &amp; B".
			    		boolean titleCaption = pHasTitleCaption;
			            if (!titleCaption)
			            {
			              out.write(encodeText(String.valueOf(pTitle)));
			            }

					out.write("</div>");
				out.write("</td>");

				out.write("<td");
				
			    	TagRenderer.writeAttribute(out,"class", "urTrcHdCtrl",  false); 
					out.write(">");
					// The non-breaking space keeps the control cell from being empty.
					out.write("&nbsp;");
				out.write("</td>");

				out.write("<td");
					// class 
			    	TagRenderer.writeAttribute(out,"class", "urTrcHdIco",  false); 
				
			    	// Returning false from oncontextmenu suppresses the browser's context menu
			    	// over the whole icon cell, which takes the remaining width (100%).
			    	TagRenderer.writeAttribute(out,"oncontextmenu", "return false",  true); 

				out.write(" nowrap");

			    	TagRenderer.writeAttribute(out,"width", "100%",  false); 
					out.write(">");

            // The option-menu button is written only when pHasOptionMenu is true; it is focusable
            // with tabindex 0 and also gets ti="0".
            if (pHasOptionMenu)
            {

			out.write("<button");
		    	TagRenderer.writeAttribute(out,"tabindex","0",  false);
		    	TagRenderer.writeAttribute(out,"ti","0", false);				

		    	TagRenderer.writeAttribute(out,"type", "button",  false); 
                // strBuf is reassigned for the button's style. The outer table's style was already
                // written, so its earlier contents are no longer needed.
                strBuf = new StringBuffer();
		        String strElement = "background-color";
		        String strColor = "transparent";
		        strBuf.append(strElement);
		        strBuf.append(":");
		        strBuf.append(strColor);
		        strBuf.append(";");

		        String strElemBorder = "border";
		        String strColorBorder = "none";
		        strBuf.append(strElemBorder);
		        strBuf.append(":");
		        strBuf.append(strColorBorder);
		        strBuf.append(";");

		        // The zero margin is added only when no expand button follows this one; it goes on
		        // the right side, or on the left when the page is right-to-left.
		        if (!pIsCollapsible)
		        {
		          if (manager.getIsRTL())
		          {
		            String strElemMargin = "margin-left";
		            String strColorMargin = "0px";
		            strBuf.append(strElemMargin);
		            strBuf.append(":");
		            strBuf.append(strColorMargin);
		            strBuf.append(";");

		          }
		          else
		          {
		            String strElemMargin = "margin-right";
		            String strColorMargin = "0px";
		            strBuf.append(strElemMargin);
		            strBuf.append(":");
		            strBuf.append(strColorMargin);
		            strBuf.append(";");
		          }

		        }
		    		String type = "MNU";
		       		
		    	TagRenderer.writeAttribute(out,"tp", type,  true); 
					
					// In getIs508 mode a disabled tray marks the menu button with st="d".
					if (manager.getIs508() && !pEnabled)
		    		{
						String st = "d";
		    			TagRenderer.writeAttribute(out, "st", st,  true);
		    		}

		    		// tableId is reused to hold the menu button id, pId-menu, skipped when pId is
		    		// empty.
		    		tableId = new StringBuffer().append(pId).append("-menu").toString();
		      		// id
              		if (!("-menu").equals(tableId))
		      		{
		          		TagRenderer.writeAttribute(out, "id", tableId,  false); 
		      		}


		    			// class 
		        		StringBuffer classStr = new StringBuffer();
		        		// A disabled tray appends the suffix directly, giving
		        		// "urTrcMenuIcoTrnDsbl".
		        		classStr.append("urTrcMenuIcoTrn");
		        		if (!pEnabled)
		        		{
		            		classStr.append("Dsbl");
		        		}
		    		
		        		TagRenderer.writeAttribute(out, "class", classStr,  false); 

		    		// The src attribute is set to the page context's space image path.
		    		String src = manager.getSpaceGif();
    				
					TagRenderer.writeAttribute(out, "src", src,  true); 	
					// title
					StringBuffer optionsStr = new StringBuffer();
					List params = new ArrayList();
					// The tooltip text comes from translating the key with an empty parameter list
					// through the page context.
					optionsStr.append(TagRenderer.translate("#SAPUR_TY_MNU", params, manager));
					
        
        			TagRenderer.writeAttribute(out,"title", optionsStr,  true);         
        
				// Event handlers are attached only when enabled. The TRAYOPTIONMENU function is
				// fetched three times and written as onclick, onkeydown and oncontextmenu, each
				// only if the returned text is non-null and non-empty.
				if (pEnabled)
		            {
		              String JSFunction = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);

		              if (JSFunction != null)
		              {
		                if (JSFunction.length() > 0)
		                {
		                  manager.write(" onclick=\"");
		                  manager.write(JSFunction);
		                  manager.write("\" ");                    
		                }
		              }
		              JSFunction = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);

		              if (JSFunction != null)
		              {
		                if (JSFunction.length() > 0)
		                {
		                  manager.write(" onkeydown=\"");
		                  manager.write(JSFunction);
		                  manager.write("\" ");                    
		                }
		              }
		              JSFunction = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
    		      		if (JSFunction != null)
		              {
		                if (JSFunction.length() > 0)
		                {
		                  manager.write(" oncontextmenu=\"");
		                  manager.write(JSFunction);
		                  manager.write("\" ");
		                }
		              }
    		  	}

      			// At this point strBuf always holds at least the background-color and border
      			// declarations, so the style attribute is always written for this button.
      			if (strBuf.length() > 0)
      			{
        			TagRenderer.writeAttribute(out,"style", strBuf,  false);                  
      			}
					
				out.write(">");
				out.write("</button>");
          		}

				// The expand/collapse button is written only for collapsible trays. Like the menu
				// button, its style starts with a transparent background and no border.
				if (pIsCollapsible)
				{
					
				out.write("<button");
		    	TagRenderer.writeAttribute(out,"type", "button",  false); 

            	strBuf = new StringBuffer();

              	String strElem = "background-color";
              	String strCol = "transparent";
              	strBuf.append(strElem);
              	strBuf.append(":");
              	strBuf.append(strCol);
              	strBuf.append(";");
              	String strElemBorder = "border";
              	String strColBorder = "none";
              	strBuf.append(strElemBorder);
              	strBuf.append(":");
              	strBuf.append(strColBorder);
              	strBuf.append(";");


              	//tabindex
              	TagRenderer.writeAttribute(out,"tabindex", -1,  false);

	            // class 
    	        StringBuffer classStr = new StringBuffer();

        	   // class reflects the current state and usedclasses the other state. For example,
        	   // expanded and enabled gives class "urTrcExpOpenIcoTrn" and usedclasses
        	   // "urTrcExpClosedIcoTrn"; disabled adds "Dsbl" to class and leaves usedclasses
        	   // empty.
        	   if (!pCollapsed)
            	{
              		classStr.append("urTrcExpOpenIcoTrn");
            	}
            	else
            	{
              		classStr.append("urTrcExpClosedIcoTrn");
            	}
              	if (!pEnabled)
              	{
                	classStr.append("Dsbl");
              	}
    		
            	TagRenderer.writeAttribute(out,"class", classStr,  false);                  

              	StringBuffer usedClassesStr = new StringBuffer();

              	if (pEnabled)
              	{
                	if (!pCollapsed)
                	{
                  		usedClassesStr.append("urTrcExpClosedIcoTrn");
                	}
                	else
                	{
                  		usedClassesStr.append("urTrcExpOpenIcoTrn");
	                }
            	}

              	TagRenderer.writeAttribute(out,"usedclasses", usedClassesStr,  true);                  

        	// The button id is pId-exp, and tp is set to "BTN".
        	tableId = new StringBuffer().append(pId).append("-exp").toString();
          	if (!("-exp").equals(tableId))
          	{
            	TagRenderer.writeAttribute(out, "id", tableId,  false); 
          	}


			String type = "BTN";
    		TagRenderer.writeAttribute(out,"tp", type,  true);
    		
			String src = manager.getSpaceGif();
    		TagRenderer.writeAttribute(out,"src", src,  true);			
			// The title is a translated text chosen by state: one key when collapsed and another
			// when expanded, each translated with an empty parameter list.
			if (pCollapsed)
            {
			StringBuffer strBufBtn;
			
                strBufBtn = new StringBuffer();
				List btnParams = new ArrayList();
            	strBufBtn.append(TagRenderer.translate("#SAPUR_TY_BTNC", btnParams, manager));

            TagRenderer.writeAttribute(out,"title", strBufBtn,  true);                  
            }
            else
            {
			StringBuffer strBufBtn;
			
                strBufBtn = new StringBuffer();
				List btnParams = new ArrayList();
            	strBufBtn.append(TagRenderer.translate("#SAPUR_TY_BTNE", btnParams, manager));

            	TagRenderer.writeAttribute(out,"title", strBufBtn,  true);                  
            }

            // getIs508 mode repeats the same state-dependent text in the t attribute and marks a
            // disabled button with st="d".
            if (manager.getIs508())
            {

              if (pCollapsed)
              {
				StringBuffer strBufBtn;
			
                strBufBtn = new StringBuffer();
				List btnParams = new ArrayList();
            	strBufBtn.append(TagRenderer.translate("#SAPUR_TY_BTNC", btnParams, manager));

            	TagRenderer.writeAttribute(out,"t", strBufBtn,  true);                  
              }

              else
              {
				StringBuffer strBufBtn;
			
                strBufBtn = new StringBuffer();
				List btnParams = new ArrayList();
            	strBufBtn.append(TagRenderer.translate("#SAPUR_TY_BTNE", btnParams, manager));

            	TagRenderer.writeAttribute(out,"t", strBufBtn,  true);                  
              }

              if (!pEnabled)
              {
                String ariaDisabledValue = "d";
                TagRenderer.writeAttribute(out,"st", ariaDisabledValue,  true);                  

 
              }

            }

              // The TRAYEXPAND handler is attached as onclick only for an enabled tray and only
              // when the function text is non-empty.
              if (pEnabled)
              {
                String JSFunction = pControl.getJSEventFunction(ClientEvent.TRAYEXPAND, manager);

                if (JSFunction != null)
                {
                  if (JSFunction.length() > 0)
                  {
                    manager.write(" onclick=\"");
                    manager.write(JSFunction);
                    manager.write("\" ");                    
                  }
                }
              }
            // As with the menu button, strBuf always holds the background and border declarations
            // here, so style is always written.
            if (strBuf.length() > 0)
            {
              TagRenderer.writeAttribute(out, "style", strBuf,  false);                  			 
            }

		out.write(">");
          	out.write("</button>");

        }


        	// These tags close the icon cell, header row and header table, then the outer header
        	// cell and row.
        	out.write("</td>");
			out.write("</tr>");
		out.write("</table>");
		
    out.write("</td>");
	out.write("</tr>");
	
	// A second tbody of the outer table, id pId-tbd, holds the body row.
	out.write("<tbody");

          String tbodyId = new StringBuffer().append(pId).append("-tbd").toString();
          if (!("-tbd").equals(tbodyId))
          {
            TagRenderer.writeAttribute(out,"id",tbodyId,  false);                  

          }
    out.write(">");
	
    out.write("<tr");
    out.write(">");
    
    out.write("<td");
    
    // The body cell class follows the same ordinal mapping as the header: 1 box, 2 frame, and 0 or
    // other header. A collapsed tray appends " urTryCTransBody".
    TagRenderer.writeAttribute(out,"valign", "top",  false);

			//class
	        StringBuffer classeStr = new StringBuffer();

	        TrayDesign bodyDesign = pDesign;
	        if (bodyDesign != null)
	        {
	          switch (bodyDesign.ordinalValue())
	          {
	            case 1:
	              classeStr.append("urTrcBodyBox");
	              break;
	            case 2:
	              classeStr.append("urTrcBodyFrm");
	              break;
	            case 0:
	              classeStr.append("urTrcBodyHdr");
	              break;
	            default:
	              classeStr.append("urTrcBodyHdr");
	          }


	        }
        	if (pCollapsed)
            {
              classeStr.append(" urTryCTransBody");
            }
    	TagRenderer.writeAttribute(out,"class", classeStr,  false);                  
    out.write(">");

		// With a toolbar, an empty div with id pId-tbar is written, hidden with display:none while
		// the tray is collapsed. This div is written with no content of its own.
		boolean toolbar = pHasToolbar;
      	if (toolbar)
      	{

    	
    	out.write("<div");

		strBuf = new StringBuffer();        
              if (pCollapsed)
              {
                String strElemDisplay = "display";
                String strColorDisplay = "none";
                strBuf.append(strElemDisplay);
                strBuf.append(":");
                strBuf.append(strColorDisplay);
                strBuf.append(";");

              }


          tableId = new StringBuffer().append(pId).append("-tbar").toString();
          if (!("-tbar").equals(tableId))
          {
                TagRenderer.writeAttribute(out,"id",tableId,  false);
          }

          if (strBuf.length() > 0)
          {
                TagRenderer.writeAttribute(out,"style", strBuf,  false);                  
          }
    	out.write(">");
    	out.write("</div>");

      	}
	
		
    // The inner body table spans 100% width; its style gets table-layout:fixed for any scrolling
    // mode other than NONE and, when expanded, the content height. For example, AUTO with "200px"
    // gives "table-layout:fixed;height:200px;".
    out.write("<table");
        		TagRenderer.writeAttribute(out,"border", "0",  false);         
 		      	TagRenderer.writeAttribute(out,"cellpadding", "0",  false);         
  		        TagRenderer.writeAttribute(out,"cellspacing", "0",  false);           
  		        TagRenderer.writeAttribute(out,"width","100%",  false);          

    
     strBuf = new StringBuffer();

      if (pScrollingMode != ScrollingMode.NONE)
      {
        String strElem = "table-layout";
        String strCol = "fixed";
        strBuf.append(strElem);
        strBuf.append(":");
        strBuf.append(strCol);
        strBuf.append(";");
      }
      if (!pCollapsed)
      {
        String height = pContentHeight;
        if (!("").equals(height))
        {
          strBuf.append("height:");
          strBuf.append(height);
          strBuf.append(";");
        }
      }
      tableId = new StringBuffer().append(pId).append("-height").toString();
      if (!("-height").equals(tableId))
      {
      	TagRenderer.writeAttribute(out,"id",tableId,  false); 
      }

      if (strBuf.length() > 0)
      {
      TagRenderer.writeAttribute(out,"style", strBuf,  false);                  
      }
    out.write(">");
	
    out.write("<tbody");
    out.write(">");
	
    out.write("<tr");
    out.write(">");
    
    out.write("<td");

          TagRenderer.writeAttribute(out,"valign", "top",  false);                  
    out.write(">");
	
    // The content div, id pId-bd, carries the scrolling, padding and border classes and the size
    // and overflow style built below.
    out.write("<div");

     strBuf = new StringBuffer();

      //id
      String bodyId = new StringBuffer().append(pId).append("-bd").toString();
          if (!("-bd").equals(bodyId))
          {
            TagRenderer.writeAttribute(out,"id",bodyId,  false); 
          }

      //class
      StringBuffer heli = new StringBuffer();
      if (pScrollingMode != ScrollingMode.NONE)
      {
        heli.append("urScrl");
      }

      boolean padding = pHasContentPadding;
      if (padding)
      {
        heli.append(" ");
        TrayDesign paddingDesign = pDesign;

        if (paddingDesign != null)
        {
          switch (paddingDesign.ordinalValue())
          {
            case 1:
              heli.append("urTrcBodyBoxPd");
              break;
            case 2:
              heli.append("urTrcBodyFrmPd");
              break;
            case 0:
              heli.append("urTrcBodyHdrPd");
              break;
            default:
              heli.append("urTrcBodyHdr");
          }
        }
      }

      TrayDesign borderDesign = pDesign;

	  if (borderDesign != null)
        {
          switch (borderDesign.ordinalValue())
          {
            case 1:
              heli.append(" ");
              heli.append("urTrcBodyBoxBdr");
              break;
            case 2:
              heli.append(" ");
          	  heli.append("urTrcBodyFrmBdr");
              break;
            case 0:
              heli.append(" ");
          	  heli.append("urTrcBodyHdrBdr");
              break;
            default:
              heli.append(" ");
          	  heli.append("urTrcBodyHdrBdr");
          }


        }
      // getDevice is compared with equals on the device value, so it must not be null.
      if (manager.getDevice().equals("standards"))
      {
        heli.append(" urBorderBox");
      }
     TagRenderer.writeAttribute(out,"class", heli,  false);                  


      // Padding, box-sizing and overflow rules are added only when content height and width are
      // both non-empty and the tray is expanded. AUTO maps to overflow:auto, BOTH to scroll and
      // HIDE to hidden.
      if (!pContentHeight.equals("") && !pWidth.equals("") && !pCollapsed)
      {
        if (pScrollingMode != ScrollingMode.NONE)
        {
          // The left padding of 10px is added only for "nn7" and "ie6"; box-sizing:border-box is
          // added for every device except "ie6".
          if (manager.getDevice().equals("nn7") || manager.getDevice().equals("ie6"))
          {
            String strElement = "padding";
            String strColor = "0px 0px 0px 10px";
            strBuf.append(strElement);
            strBuf.append(":");
            strBuf.append(strColor);
            strBuf.append(";");
          }

          if (!manager.getDevice().equals("ie6"))
          {
            String strBoxing = "box-sizing";
            String strBorderBox = "border-box";
            strBuf.append(strBoxing);
            strBuf.append(":");
            strBuf.append(strBorderBox);
            strBuf.append(";");
          }
        }

        if (pScrollingMode == ScrollingMode.AUTO)
        {
          String strElement = "overflow";
          String strColor = "auto";
          strBuf.append(strElement);
          strBuf.append(":");
          strBuf.append(strColor);
          strBuf.append(";");
        }

        if (pScrollingMode == ScrollingMode.BOTH)
        {
          String strElement = "overflow";
          String strColor = "scroll";
          strBuf.append(strElement);
          strBuf.append(":");
          strBuf.append(strColor);
          strBuf.append(";");
        }

        if (pScrollingMode == ScrollingMode.HIDE)
        {
          String strElement = "overflow";
          String strColor = "hidden";
          strBuf.append(strElement);
          strBuf.append(":");
          strBuf.append(strColor);
          strBuf.append(";");
        }
      }
      //style - Position and Size

      if (pScrollingMode != ScrollingMode.NONE)
      {
        // Size rules for scrolling modes depend on the device: "nn7" and "sf3" get width 100% plus
        // the content height, "standards" gets only the content height, and "ie6" gets 100% for
        // both. Any other device gets no size rule here.
        if (manager.getDevice().equals("nn7") || manager.getDevice().equals("sf3"))
        {
          String strElement = "width";
          String strColor = "100%";
          strBuf.append(strElement);
          strBuf.append(":");
          strBuf.append(strColor);
          strBuf.append(";");

          String heightElement = "height";
          String heightColor = pContentHeight;
          strBuf.append(heightElement);
          strBuf.append(":");
          strBuf.append(heightColor);
          strBuf.append(";");

        }

        if (manager.getDevice().equals("standards"))
        {
          String heightElement = "height";
          String heightColor = pContentHeight;
          strBuf.append(heightElement);
          strBuf.append(":");
          strBuf.append(heightColor);
          strBuf.append(";");

        }

        if (manager.getDevice().equals("ie6"))
        {
          String strElement = "width";
          String strColor = "100%";
          strBuf.append(strElement);
          strBuf.append(":");
          strBuf.append(strColor);
          strBuf.append(";");

          String heightElement = "height";
          String heightColor = "100%";
          strBuf.append(heightElement);
          strBuf.append(":");
          strBuf.append(heightColor);
          strBuf.append(";");

        }
      }
      else
      {
          // With ScrollingMode.NONE the div always fills its cell at 100% width and height, for
          // every device.
          String strElement = "width";
          String strColor = "100%";
          strBuf.append(strElement);
          strBuf.append(":");
          strBuf.append(strColor);
          strBuf.append(";");

          String heightElement = "height";
          String heightColor = "100%";
          strBuf.append(heightElement);
          strBuf.append(":");
          strBuf.append(heightColor);
          strBuf.append(";");
      }

      // Collapsing appends its rules last. Within one style attribute the later declaration of a
      // property wins, so height:1px, overflow:hidden and padding:0px override any values set
      // earlier.
      if (pCollapsed)
      {
          String strElementVi = "visibility";
          String strColorVi = "hidden";
          strBuf.append(strElementVi);
          strBuf.append(":");
          strBuf.append(strColorVi);
          strBuf.append(";");

          String heightElementVi = "height";
          String heightColorVi = "1px";
          strBuf.append(heightElementVi);
          strBuf.append(":");
          strBuf.append(heightColorVi);
          strBuf.append(";");

          String overflowElementVi = "overflow";
          String overflowColorVi = "hidden";
          strBuf.append(overflowElementVi);
          strBuf.append(":");
          strBuf.append(overflowColorVi);
          strBuf.append(";");
        
          String paddingElementVi = "padding";
          String paddingColorVi = "0px";
          strBuf.append(paddingElementVi);
          strBuf.append(":");
          strBuf.append(paddingColorVi);
          strBuf.append(";");

      }

      
      String contentHeight = pContentHeight;

      // cntHeight always carries the raw content height, even when it is empty.
      TagRenderer.writeAttribute(out,"cntHeight", contentHeight,  true);                  
      // scrlMode is "visible" whenever either dimension is "100%" or empty. Otherwise it follows
      // the mode's ordinal: 0 auto, 1 scroll, 2 hidden, else visible. For example, "200px" by
      // "300px" with ordinal 1 gives "scroll", and a null mode gives an empty value.
      if (pContentHeight.equals("100%") || pContentHeight.equals("") || pWidth.equals("100%") || pWidth.equals(""))
      {
      	String scrlMode = "visible";

        TagRenderer.writeAttribute(out,"scrlMode", scrlMode,  true);                  
      }
      else
      {

      		StringBuffer scrollMode = new StringBuffer();   
      		ScrollingMode scrlMode = pScrollingMode;
      		if (scrlMode != null)
      		{switch (scrlMode.ordinalValue())
      		{
        		case 0:
                	scrollMode.append("auto");
                	break;
          		case 1:
                	scrollMode.append("scroll");
                	break;

            	case 2:
               		scrollMode.append("hidden");
                	break;

            	default:
              		scrollMode.append("visible");

		 	 } 	
		  	
      		} 

      	TagRenderer.writeAttribute(out,"scrlMode", scrollMode,  true);                  
      }
         

      // All style rules collected for the content div are written in one attribute, and only if at
      // least one rule was added.
      if (strBuf.length() > 0)
      {
        TagRenderer.writeAttribute(out, "style",strBuf,  false);                  
      }
    out.write(">");
	
    		// Child content is rendered through RenderUtil. getHtmlBControl must return a
    		// Container, or the cast fails; a null content leaves the div empty.
    		if (pContent != null)
      		{
				RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
      		}

        out.write("</div>");
    out.write("</td>");
    out.write("</tr>");
	
  
    out.write("</table>");
    
   	// In getIs508 mode a focusable empty span with tp="END" is written after the body table,
   	// giving keyboard users a stop after the content.
   	if (manager.getIs508())
    {
    
    out.write("<span");
	// attribute: tabindex
	int tabindex = 0;
    TagRenderer.writeAttribute(out,"tabindex", tabindex,  false);
	
	// attributr: ti
	int ti = 0;
    TagRenderer.writeAttribute(out,"ti", ti,  false);

	//attribute: tp
	String type = "END";
    
    TagRenderer.writeAttribute(out,"tp", type,  true);         
    
    out.write(">");
    out.write("</span>");
    }
    
    // These tags close the body cell and row and then the outer table, finishing the tray markup.
    out.write("</td>");
	out.write("</tr>");
    
	out.write("</table>");
	
	
    // All four branches do the same thing, so whenever the TRAYCREATE function is non-empty it is
    // written inside a deferred script after the tray, whatever the collapsed state and scrolling
    // mode.
    if(!pCollapsed)
	{
      if (pScrollingMode == ScrollingMode.NONE)
      {
        String sOnLoad = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);

        if (sOnLoad != null)
        {
          if (sOnLoad.length() > 0)
          {
            TagRenderer.writeTag(out,"script defer");
            manager.write(sOnLoad);
            TagRenderer.writeEndTag(out,"script");
          }
        }      
      }
      else
      {
        String sOnLoad = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);

        if (sOnLoad != null)
        {
          if (sOnLoad.length() > 0)
          {
            TagRenderer.writeTag(out,"script defer");
            manager.write(sOnLoad);
            TagRenderer.writeEndTag(out,"script");         
          }
        }      
      }
    }
    else
    {
      if (pScrollingMode == ScrollingMode.NONE)
      {
        String sOnLoad = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);

        if (sOnLoad != null)
        {
          if (sOnLoad.length() > 0)
          {
            TagRenderer.writeTag(out,"script defer");
            manager.write(sOnLoad);
            TagRenderer.writeEndTag(out,"script");
          }            
        }
      }
      else
      {
        String sOnLoad = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);

        if (sOnLoad != null)
        {
          if (sOnLoad.length() > 0)
          {
            TagRenderer.writeTag(out,"script defer");
            manager.write(sOnLoad);
            TagRenderer.writeEndTag(out,"script");
          }
        }    
      }
    }

}

}
