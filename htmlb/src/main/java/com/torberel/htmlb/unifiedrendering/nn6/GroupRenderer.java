package com.torberel.htmlb.unifiedrendering.nn6;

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
 * <strong>GroupRenderer HTMLB class.</strong>
 * <br>Render the fragment for this control.
 *
 */
public class GroupRenderer extends AtomHtmlbRenderer
{		
	//extract the text keys.
	private static List textKeys;
	
	/**
	 * The text keys are read once, when the class loads, and shared by all renders.
	 */
	static
	{
		textKeys = UrUtil.getUrTextKeys("GROUP");
	}
	
	/**
	 * Render method.
	 * <br>Create a Group control and renders it.
	 * @param component the control.
	 * @param manager the PageContext.
	 */
	public void render(Component component, IPageContext manager) 
	{
		IGroup pControl = new Group(component, manager);
		
		//register the text keys.
		for ( int x = 0; x < textKeys.size(); x++ )
		{
			// The keys are registered with the document on every render, once per group on the
			// page.
			manager.getDocument().registerStandardText((String)textKeys.get(x));
		}	
		
		// The stylesheet is registered before any markup is written.
		manager.registerStylesheet("ur_fc");
		
		// Every string is normalised from null to "". The fragment method calls equals on pHeight
		// and pWidth directly, so a null there would throw NullPointerException.
		String tmpId = pControl.getId();
		if (tmpId==null) tmpId="";
		String tmpWidth = pControl.getWidth();
		if (tmpWidth==null) tmpWidth="";
		String tmpHeight = pControl.getHeight();
		if (tmpHeight==null) tmpHeight="";
		String tmpTitle = pControl.getTitle();
		if (tmpTitle==null) tmpTitle="";
		String tmpTooltip = pControl.getTooltip();
		if (tmpTooltip==null) tmpTooltip="";
		String tmpDefaultButtonId = pControl.getDefaultButtonId();
		if (tmpDefaultButtonId==null) tmpDefaultButtonId="";
			
		// The id, width, height, title, tooltip and default-button id passed here are never null.
		renderGroupFragment((IUIElement)pControl, manager, tmpId, pControl.getDesign(), tmpWidth, tmpHeight, tmpTitle, tmpTooltip, pControl.getContent(), pControl.getIsTextTitle(), pControl.getTitleContent(), pControl.getScrollingMode(), pControl.getHasTitleCaption(), pControl.getTitleCaption(), pControl.getHasToolbar(), pControl.getToolbar(), pControl.getHasContentPadding(), pControl.getHeaderVisible(), pControl.getVisibility(), pControl.getFormatTitleControl(), tmpDefaultButtonId);

	}
	
	/** 
	* renderGroupFragment
	* <br>Renders the Group control.
	* <br>
	* <br>Core rendering method.
	*/
  	public void renderGroupFragment(IUIElement pControl, IPageContext manager, String pId, GroupDesign pDesign, String pWidth, String pHeight, String pTitle, String pTooltip, IUIElement pContent, boolean pIsTextTitle, IUIElement pTitleContent, ScrollingMode pScrollingMode, boolean pHasTitleCaption, ICaption pTitleCaption, boolean pHasToolbar, IToolbar pToolbar, boolean pHasContentPadding, boolean pHeaderVisible, Visibility pVisibility, boolean pFormatTitleControl, String pDefaultButtonId )
	{
		// The page context's writer must be a PrintWriter, or this cast throws ClassCastException.
		PrintWriter out = (PrintWriter) manager.getWriter();
		
		
		   	// The GROUPCREATE script is emitted before the table, and only for MSIE on the
		   	// "standards" device when a height is set. In every other case no script is written
		   	// and the handler is never fetched.
		   	if (manager.getUserAgentName().equals("MSIE") && manager.getDevice().equals("standards") && !pHeight.equals("")) 
   			{
   			  String eventHandler = pControl.getJSEventFunction(ClientEvent.GROUPCREATE, manager);
   			  if (eventHandler != null && eventHandler.length() > 0) 
   			  {
   			    TagRenderer.writeTag(out, "script defer");
   			    manager.write(eventHandler);
   			    TagRenderer.writeEndTag(out, "script");
   			  }
   			}
       //Table Tag Start, with attributes
       	out.write("<table");
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);

            
        StringBuffer style = new StringBuffer();
        //If the group is set to blank, hide it
		 if (pVisibility==Visibility.BLANK) 
		 {
				String visibilityValue = "hidden";
				style.append("visibility:");
				style.append(visibilityValue);
				style.append(";");
		 }
		 //Render Width
		 String width = pWidth;
		 if ("".equals(width) == false)
		 {
			style.append("width:");
			style.append(width);
			style.append(";");
		 }
		 //Render Height
		 String height = pHeight;
		 if ("".equals(height) == false)
		 {
		    
			style.append("height:");
			style.append(height);
			style.append(";");
		 }
		 
		 //Render id attribute
	     String id = pId;
	     if ("".equals(id) == false) 
	     {
	       TagRenderer.writeAttribute(out, "id", id, false);
	     }
	     
	     //"defaultbuttonId"
	     String defaultButtonId = pDefaultButtonId;
	     if ("".equals(defaultButtonId) == false) 
	     {
	       // The default-button id is written under the attribute name "dbid". It uses the same
	       // final flag (true) as the title and tooltip text, while ids and classes pass false.
	       TagRenderer.writeAttribute(out, "dbid", defaultButtonId, true);
	     }
	     String ct = "G";
	     // The control-type marker "G" is always written, whatever the design or mode.
	     TagRenderer.writeAttribute(out, "ct", ct, false);
	     
	     //Determine the style class assigned to the outer table of the group
	     StringBuffer groupClass = new StringBuffer();
	     GroupDesign groupDesign = pDesign;
	     if (groupDesign != null)
		 {
			// Design ordinals 0 to 4 map to the outer classes. Ordinals 3 and 4 share one class
			// here. Any other ordinal, or a null design, leaves the class attribute empty.
			switch (groupDesign.ordinalValue())
			{
				case 0 :
				{
					groupClass.append("urGrpWhlBox");
					break;
				}
				case 1 :
				{
  					groupClass.append("urGrpWhlWeb1");
					break;
				}
				case 2 :
				{
					groupClass.append("urGrpWhlWeb2");
					break;
				}
				case 3 :
				{
					groupClass.append("urGrpWhlBoxNoBorder");
					break;
				}
				case 4 :
				{
					groupClass.append("urGrpWhlBoxNoBorder");
					break;
				}
			}	
		 
		 }
	     // The class attribute is written even when groupClass is empty.
	     TagRenderer.writeAttribute(out, "class", groupClass, false);
	     
	     // Without a visible header there is no title cell to carry the accessibility data. The
	     // table itself therefore receives tabindex, ti, t and tt, which are the same values the
	     // header cell gets when the header is shown.
	     if (manager.getIs508() && !pHeaderVisible) 
	     {
	       	
	       	int tabIndex = 0;
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
			int ti = 0;
			TagRenderer.writeAttribute(out, "ti", ti, false);
			String titleValue = pTitle;
			TagRenderer.writeAttribute(out, "t", titleValue, true);
			String tooltipValue = pTooltip;
			TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
	     }
	     
	     //Render the "title" attributes
	    String tooltip = pTooltip;
	     if ("".equals(tooltip) == false) 
	     {
	       TagRenderer.writeAttribute(out, "title", tooltip, true);
	     }

		String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER,manager);
		//render the key handler at the container level if it is available.
	    if ( eventHandler != null && eventHandler.length() > 0 )
	    {
		    // The key handler is written raw through the manager rather than through
		    // writeAttribute. It must not contain an unescaped double quote, or it would end the
		    // attribute early.
		    manager.write(" onkeydown=\"");
		    manager.write(eventHandler);
		    manager.write("\" ");
	    } 
		            
	   //if there is a style attribute, render that
	   if (style.length() > 0) 
	   {
	   	 // Width, height and visibility were collected above into a single style attribute, which
	   	 // is written only when at least one of them is set.
	   	 TagRenderer.writeAttribute(out, "style", style, false);
	   }	
	    out.write('>');
		//Table Tag End
	   
	  //TBody tag
	  	out.write("<tbody");
        out.write('>');
	  
	  
	  
	  	// When the header is hidden, no title row is rendered, and the accessibility data has
	  	// already gone onto the table.
	  	if (pHeaderVisible) {
	  	
	//TR Tag for the Title Header 
		//TR tag start
		out.write("<tr");
		out.write('>');
		
	//TD for the Title Header
		out.write("<td");
  		//accessibility support
		if (manager.getIs508()) {
			// With an empty pId the result is exactly "-skipstart", so the comparison suppresses
			// an id made of the suffix alone. For example, pId "g1" gives "g1-skipstart".
			String skipStartId = (new StringBuffer()).append(pId).append("-skipstart").toString();
		       if("-skipstart".equals(skipStartId) == false)
		       {
		            TagRenderer.writeAttribute(out,"id",skipStartId,false);
		       }  
		  	
		  	int tabIndex = 0;
		    TagRenderer.writeAttribute(out,"tabindex",tabIndex,false);
		    int ti = 0;
		    TagRenderer.writeAttribute(out,"ti",ti,false);
		    String titleValue = pTitle;
		    TagRenderer.writeAttribute(out,"t",titleValue,true);
		    String tooltipValue = pTooltip;
		    TagRenderer.writeAttribute(out,"tt",tooltipValue,true);
		    
		}
		
		if ("".equals(tooltip) == false) 
		{
			  TagRenderer.writeAttribute(out,"title",tooltip,true);
		}
    	
     	StringBuffer titleClass = new StringBuffer();
     	// On the "standards" device the title cell also gets urBorderBox, followed by a space,
     	// before the design class.
     	if (manager.getDevice().equals("standards")) 
     	{
     		titleClass.append("urBorderBox ");
     	} 

	     GroupDesign headerDesign = pDesign;
	     if (headerDesign != null)
		 {
			switch (headerDesign.ordinalValue())
			{
				case 0 :
				{
					titleClass.append("urGrpTtlBox");
					break;
				}
				case 1 :
				{
  					titleClass.append("urGrpTtlWeb1");
					break;
				}
				case 2 :
				{
					titleClass.append("urGrpTtlWeb2");
					break;
				}
				case 3 :
				{
					titleClass.append("urGrpTtlBoxNoBorder");
					break;
				}
				case 4 :
				{
					titleClass.append("urGrpTtlBoxNoBorder");
					break;
				}
			}
			
		 
		 } 
     	
	    TagRenderer.writeAttribute(out,"class",titleClass,false);
     	
 
        out.write('>');	
  
	// A text title is written as is with String.valueOf, inside a nowrap span.
	if (pIsTextTitle == true) 
	{
		//Render out the title, as a string.
		out.write("<span");
		//process style attribute
		style = new StringBuffer();
		//Default group does not wrap the title
		String whiteSpace = "nowrap";
		style.append("white-space:");
		style.append(whiteSpace);
		style.append(";");
        
    	//write out the style attribute.
    	if (style.length() > 0) 
    	{
    		TagRenderer.writeAttribute(out,"style",style,false);
    	}
    	
		out.write('>');
		out.write(String.valueOf(pTitle));
		out.write("</span>");
		

	}	//if there is a caption, render an empty title span
	else if (pHasTitleCaption) 
	{
		// When a caption is present, the span stays empty.
		out.write("<span");
		//process style attribute
		style = new StringBuffer();
		//Default group does not wrap the title
		String whiteSpace = "nowrap";
		style.append("white-space:");
		style.append(whiteSpace);
		style.append(";");
        
    	//write out the style attribute.
    	if (style.length() > 0) 
    	{
    		TagRenderer.writeAttribute(out,"style",style,false);
    	}
		out.write('>');
		
		
		out.write("</span>");
	} 
	else 
	{
		if ( pFormatTitleControl )
		{
			// The title content's control must be an htmlb Group, or the cast throws
			// ClassCastException. Its header component is rendered straight into the cell.
			Component headerContainer = ((com.torberel.htmlb.Group)pTitleContent.getHtmlBControl()).getHeaderComponent();
			manager.render(headerContainer);
		}
		else
		{
			out.write("<span");
			// Without title formatting, the header component is wrapped in a urFontStd span.
			TagRenderer.writeAttribute(out,"class","urFontStd",false);
		    out.write('>');
		    
		    Component headerContainer = ((com.torberel.htmlb.Group)pTitleContent.getHtmlBControl()).getHeaderComponent();
			manager.render(headerContainer);
		    
		    out.write("</span>");
		}
	}
    out.write("</td>");
        
	//Table Tag Row Tag End
    out.write("</tr>");
    
  }
  
	/*There is a toolbar assigned to this group, render it.*/
	if (pHasToolbar && (null==pToolbar)==false ) 
	{
		//render tag for toolbar container
	//TR tag
		out.write("<tr");
		out.write('>');
		//TD Tag
		out.write("<td");
		//Render VAlign attribute
		String vAlign = "middle";
		TagRenderer.writeAttribute(out, "valign", vAlign, false);
	     	
	     	StringBuffer toolbarClass = new StringBuffer();
		    GroupDesign toolbarDesign = pDesign;
		    if (toolbarDesign != null)
		    {
		    	switch (toolbarDesign.ordinalValue())
		    	{
		    		case 0 :
		    		{
		    			toolbarClass.append("urGrpBdyBox");
		    			break;
		    		}
		    		case 1 :
		    		{
  		    			toolbarClass.append("urGrpBdyWeb1");
		    			break;
		    		}
		    		case 2 :
		    		{
		    			toolbarClass.append("urGrpBdyWeb2");
		    			break;
		    		}
		    		case 3 :
		    		{
		    			toolbarClass.append("urGrpBdyBoxNoBorder");
		    			break;
		    		}
		    		case 4 :
		    		{
		    			// Unlike the outer and title classes, ordinal 4 gets its own body class
		    			// (BgColor) instead of sharing the NoBorder one.
		    			toolbarClass.append("urGrpBdyBoxBgColor");
		    			break;
		    		}
		    	}	
		    
		    } 
		    
	     TagRenderer.writeAttribute(out,"class",toolbarClass,false);
	     
	     //Close TD start tag, simply write a >
	     out.write('>');
	     //write out a div element so the toolbar has something to inner render into.
	     //DIV TAG
	     out.write("<div");
	     // The same suffix rule applies: an empty pId gives "-tbar", and no id is written. The div
	     // stays empty so the toolbar can be rendered into it by its id.
	     String toolbarId = (new StringBuffer()).append(pId).append("-tbar").toString();
	     if("-tbar".equals(toolbarId) == false)
		 {
			TagRenderer.writeAttribute(out,"id",toolbarId,false);
		 }
		 //Close DIV start TAG
	     out.write('>');
	     //output the closing div tag. This is an empty div.
	     out.write("</div>");
        //TD Tag Row Tag End
        out.write("</td>");
        //TR Tag
        out.write("</tr>");
		
	}
	
	
 // TR tag	 
 	out.write("<tr");
 	out.write('>');
 	
	
	//TD Tag
	out.write("<td");
	//Render Height
	String bodyHeight = "100%";
	// The body cell takes the remaining height (100%) and aligns its content to the top.
	TagRenderer.writeAttribute(out, "height", bodyHeight, false);
	//Render Vertical-Alignment
	String vAlign = "top";
	TagRenderer.writeAttribute(out, "valign", vAlign, false);
	//Render Style Class
	StringBuffer bodyClass = new StringBuffer();
	GroupDesign bodyDesign = pDesign;
	if (bodyDesign != null)
	{
		switch (bodyDesign.ordinalValue())
		{
			case 0 :
			{
				bodyClass.append("urGrpBdyBox");
				break;
			}
			case 1 :
			{
 				bodyClass.append("urGrpBdyWeb1");
				break;
			}
			case 2 :
			{
				bodyClass.append("urGrpBdyWeb2");
				break;
			}
			case 3 :
			{
				bodyClass.append("urGrpBdyBoxNoBorder");
				break;
			}
			case 4 :
			{
				bodyClass.append("urGrpBdyBoxBgColor");
				break;
			}
		}	
	
	} 
	TagRenderer.writeAttribute(out,"class",bodyClass,false);   
		   
	//finish TD tag, write a >
	out.write('>');

   //if the scroll mode is set, encase the inner content in a fixed table and a DIV.
   	if (pScrollingMode != ScrollingMode.NONE) 
   	{

		out.write("<table");
		TagRenderer.writeAttribute(out,"cellpadding","0",false);
		TagRenderer.writeAttribute(out,"cellspacing","0",false);
		TagRenderer.writeAttribute(out,"height","100%",false);
		TagRenderer.writeAttribute(out,"style","table-layout:fixed;",false);
		TagRenderer.writeAttribute(out,"width","100%",false);
		out.write('>');
		//TBODY start tag
		out.write("<tbody");
		out.write('>');
		
	//TR Tag
		out.write("<tr");
		out.write('>');
		//TD Tag
		out.write("<td");
		TagRenderer.writeAttribute(out,"height","100%",false);
		out.write('>');
		
		// This repeats the outer scrolling-mode test, so within this block it always holds.
		if (pScrollingMode != ScrollingMode.NONE) 
		{
			 //Render the div followed by the content
			 out.write("<div");
			 
			 //process style attribute
			 style = new StringBuffer();
			
			 // An empty pId yields "-bd", and the id is omitted, as with the other suffixed ids.
			 String bodyId = (new StringBuffer()).append(pId).append("-bd").toString();
			 
			 if("-bd".equals(bodyId) == false)
			 {
				TagRenderer.writeAttribute(out,"id",bodyId,false);
			 } 
			 
			 if (pHasContentPadding) 
			 {
				StringBuffer paddingClass = new StringBuffer();
				GroupDesign contentDesign = pDesign;
				if (contentDesign != null)
				{
					switch (contentDesign.ordinalValue())
					{
						case 0 :
						{
							// In scrolling mode the padding class also carries "urScrl". The
							// non-scrolling branches use the plain "Pd" class.
							paddingClass.append("urGrpBdyBoxPd urScrl");
							break;
						}
						case 1 :
						{
  		    				paddingClass.append("urGrpBdyWeb1Pd urScrl");
							break;
						}
						case 2 :
						{
	    		 			paddingClass.append("urGrpBdyWeb2Pd urScrl");
							break;
						}
						case 3 :
						{
   			    			paddingClass.append("urGrpBdyBoxNoBorderPd urScrl");
							break;
						}
						case 4 :
						{
    		    			paddingClass.append("urGrpBdyBoxBgColorPd urScrl");
							break;
						}
					}	
				
				} 
		    
	     			
			
	     			TagRenderer.writeAttribute(out,"class",paddingClass,false);
			 }
	
			 //if both height and width are fixed sizes, scroll in both directions
			 if ( !pHeight.equals("100%") && !pHeight.equals("") && !pWidth.equals("100%") && !pWidth.equals("") )
			 {
			   		  //set all the custom styles up.
			    	 String widthValue = "100%";
			    	 style.append("width:");
					 style.append(widthValue);
					 style.append(";");
					 
					 String heightValue = "100%";
					 style.append("height:");
					 style.append(heightValue);
					 style.append(";");
					 
			     	 if (pScrollingMode == ScrollingMode.AUTO) 
		     		 {
		      	  		 String overflowValue = "auto";
			      	  	 style.append("overflow:");
				      	 style.append(overflowValue);
			       		 style.append(";");
			     	 } 
			    	 
			    	 if (pScrollingMode == ScrollingMode.BOTH) 
			    	 {
			    	  	 String overflowValue = "scroll";
			    	  	 style.append("overflow:");
			      	  	 style.append(overflowValue);
			      	  	 style.append(";");
			      	 }
			 
			     	 if (pScrollingMode == ScrollingMode.HIDE) 
			     	 {
			      		  String overflowValue = "hidden";
			    	  	  style.append("overflow:");
			    	  	  style.append(overflowValue);
			    	   	  style.append(";");
			      	 }
			    	 
			   } else {
			   	 //otherwise scroll only in the direction that has a fixed size.
			      if (!pWidth.equals("100%") && !pWidth.equals("")) {
			   		  //set all the custom styles up.
			    	 String widthValue = "100%";
			    	 style.append("width:");
					 style.append(widthValue);
					 style.append(";");
					 
					 String heightValue = "100%";
					 style.append("height:");
					 style.append(heightValue);
					 style.append(";");
					 
			     	 if (pScrollingMode == ScrollingMode.AUTO) 
		     		 {
		      	  		 String overflowValue = "auto";
			      	  	 style.append("overflow-x:");
				      	 style.append(overflowValue);
			       		 style.append(";");
			     	 } 
			    	 
			    	 if (pScrollingMode == ScrollingMode.BOTH) 
			    	 {
			    	  	 String overflowValue = "scroll";
			    	  	 style.append("overflow-x:");
			      	  	 style.append(overflowValue);
			      	  	 style.append(";");
			      	 }
			 
			     	 if (pScrollingMode == ScrollingMode.HIDE) 
			     	 {
			      		  String overflowValue = "hidden";
			    	  	  style.append("overflow-x:");
			    	  	  style.append(overflowValue);
			    	   	  style.append(";");
			      	 }
			      } 
			      
			      // When only the height is fixed, no width is appended. When both single-axis
			      // branches are skipped, the scrolling mode has no effect on the style.
			      if (!pHeight.equals("100%") && !pHeight.equals("")) {
			      	 String heightValue = "100%";
			    	 style.append("height:");
					 style.append(heightValue);
					 style.append(";");
					 
			     	 if (pScrollingMode == ScrollingMode.AUTO) 
		     		 {
		      	  		 String overflowValue = "auto";
			      	  	 style.append("overflow-y:");
				      	 style.append(overflowValue);
			       		 style.append(";");
			     	 } 
			    	 
			    	 if (pScrollingMode == ScrollingMode.BOTH) 
			    	 {
			    	  	 String overflowValue = "scroll";
			    	  	 style.append("overflow-y:");
			      	  	 style.append(overflowValue);
			      	  	 style.append(";");
			      	 }
			 
			     	 if (pScrollingMode == ScrollingMode.HIDE) 
			     	 {
			      		  String overflowValue = "hidden";
			    	  	  style.append("overflow-y:");
			    	  	  style.append(overflowValue);
			    	   	  style.append(";");
			      	 }    
			      }
			    	  		   		   	  
		    }
		    
		   	
		   	//sf3 and standards devices
				if (manager.getDevice().equals("sf3") || manager.getDevice().equals("standards"))
				{
						String paddingBottomValue = "0px";
			    		style.append("padding-bottom:");
						style.append(paddingBottomValue);
						style.append(";");
				
						String marginBottomValue = "-2px";
			    		style.append("margin-bottom:");
						style.append(marginBottomValue);
						style.append(";");			   	
				}		  	   
			 
			 //if there is a style attribute, render that
			 if (style.length() > 0) 
			 {
				 TagRenderer.writeAttribute(out,"style",style,false);
			 }	
			 //Close DIV start TAG
			 out.write('>');
			 //on nn7 the content is wrapped in an extra div.
			 if (manager.getDevice().equals("nn7")) 
			 {
			   //open up a div, with specific proportions
			   out.write("<div");
			   TagRenderer.writeAttribute(out,"style","max-height:1px;",false);
			   //close up the tag start. 
			   out.write('>');
			   if (pContent != null) 
			   {
			   	//render the contained contents
			   	RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
			   }
			   //close the div tag
			   out.write("</div>");
			   
			 } else if (pContent != null) 
			 {
			    //render the contained contents
		       RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
			 }
			 //Close DIV End Tag
			 out.write("</div>");
		 } else {
		 	out.write("<div");
			 
			 //process style attribute
			 style = new StringBuffer();
			 
			  if (pHasContentPadding) 
			 {
				StringBuffer paddingClass = new StringBuffer();
				GroupDesign contentDesign = pDesign;
				if (contentDesign != null)
				{
					switch (contentDesign.ordinalValue())
					{
						case 0 :
						{
							paddingClass.append("urGrpBdyBoxPd");
							break;
						}
						case 1 :
						{
  		    				paddingClass.append("urGrpBdyWeb1Pd");
							break;
						}
						case 2 :
						{
	    		 			paddingClass.append("urGrpBdyWeb2Pd");
							break;
						}
						case 3 :
						{
   			    			paddingClass.append("urGrpBdyBoxNoBorderPd");
							break;
						}
						case 4 :
						{
    		    			paddingClass.append("urGrpBdyBoxBgColorPd");
							break;
						}
					}	
				
				} 
			 
	     			TagRenderer.writeAttribute(out,"class",paddingClass,false);
			 }
		 
		 	//If the group is set to blank, hide it
		 	if (pVisibility==Visibility.BLANK) 
		 	{
					// The BLANK visibility is repeated on this div.
					String visibilityValue = "hidden";
					style.append("visibility:");
					style.append(visibilityValue);
					style.append(";");
		 	}
		 	
		 	//start to render height, width 
			String widthValue = "100%";
			style.append("width:");
			style.append(widthValue);
			style.append(";");
					 
			String heightValue = "100%";
			style.append("height:");
			style.append(heightValue);
			style.append(";");
					
			
			//if there is a style attribute, render that
	 		if (style.length() > 0) 
	 		{
		 		TagRenderer.writeAttribute(out,"style",style,false);
	 		}	
			//Close DIV start TAG
			out.write('>');
			
			if (pContent != null) 
			 {
			    //render the contained contents
		       RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
			 }	
	
			//div end tag
			out.write("</div>");
		 }
		 
		//TD tag end
		out.write("</td>");
		//TR Tag End 
		out.write("</tr>");
		//Table End Tag
	 	out.write("</table>");
   	} else {
   		//no scroll mode
   		
   		//Render the DIV, followed by the contained content
		out.write("<div");
		// Without scrolling, the div always fills the cell at 100% width and height, so the style
		// attribute is never empty here.
		style = new StringBuffer();
			 
			String widthValue = "100%";
			style.append("width:");
			style.append(widthValue);
			style.append(";");
					 
			String heightValue = "100%";
			style.append("height:");
			style.append(heightValue);
			style.append(";");
				
			if (pHasContentPadding) 
		 	{
				StringBuffer paddingClass = new StringBuffer();
				GroupDesign contentDesign = pDesign;
				if (contentDesign != null) 
				{
					switch (contentDesign.ordinalValue())
					{
						case 0 :
						{
							paddingClass.append("urGrpBdyBoxPd");
							break;
						}
						case 1 :
						{
  		    				paddingClass.append("urGrpBdyWeb1Pd");
							break;
						}
						case 2 :
						{
	    		 			paddingClass.append("urGrpBdyWeb2Pd");
							break;
						}
						case 3 :
						{
   			    			paddingClass.append("urGrpBdyBoxNoBorderPd");
							break;
						}
						case 4 :
						{
    		    			paddingClass.append("urGrpBdyBoxBgColorPd");
							break;
						}
					}	
				
				} 
		    
					TagRenderer.writeAttribute(out,"class",paddingClass,false);
			}
	    
						   

			if (style.length() > 0) 
			{
			 	TagRenderer.writeAttribute(out,"style",style,false);
			}	
						
			out.write('>');
		
			if (pContent != null) 
			{
				//render the contained contents
		    RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
			} 
			//Close DIV Tag
			out.write("</div>");
   	}

		 //for 508 add an end marker span with tab index information
		 //accessibility support
		 if (manager.getIs508()) 
		 {
  			out.write("<span");
  			
  			int tabIndex = 0;
			TagRenderer.writeAttribute(out,"tabindex",tabIndex,false);
			int ti = 0;
			TagRenderer.writeAttribute(out,"ti",ti,false);
			String tpValue = "END";
			TagRenderer.writeAttribute(out,"tp",tpValue,true);
			
  			out.write(">");
  			out.write("</span>");
		 }
		 
		//TD tag end
		out.write("</td>");
		//TR Tag End 
		out.write("</tr>");
		//close the table that we opened up
	 	out.write("</table>");
		  
}
}
