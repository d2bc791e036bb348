/*
 * Renders a group box as nested HTML tables: an outer table styled by the design, an optional
 * title row, an optional toolbar row and a content row. render wraps the component in a Group
 * control, registers the group's standard texts and the ur_fc stylesheet, turns null id, size,
 * title, tooltip and default-button strings into empty strings, and passes everything to
 * renderGroupFragment. renderGroupFragment writes markup straight to the page writer and asks the
 * page context to render the title component and the contained children in place, so tags are
 * opened before those nested render calls and closed after them. When a scrolling mode other than
 * NONE is set, the content sits in a fixed-layout inner table, and the group's width and height
 * decide the size and overflow styles of its div. Accessibility mode adds focusable start and end
 * markers around the group.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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
 * The IE5 specific renderer for the Group.
 */
public class GroupRenderer extends AtomHtmlbRenderer{
	/**
	 * Fetched once for the class from UrUtil under the GROUP key; render registers every entry
	 * with the document on each call.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("GROUP");
	/**
	 * Renders the Group control.
	 */
	public void render(Component component, IPageContext manager){
		// Group adapts the component and page context to the IGroup getters read below.
		IGroup pControl = new Group(component, manager);

		// Registration and the stylesheet request happen before any markup is written.
		for(int x=0; x<textKeys.size(); x++)
			manager.getDocument().registerStandardText((String)textKeys.get(x));
		manager.registerStylesheet("ur_fc");

		// Null strings become empty here because renderGroupFragment treats the empty string as
		// "not set", compares width and height with equals and appends suffixes to the id; a null
		// width or height would otherwise throw in the scrolling style logic.
		String tmpId = pControl.getId(); if( tmpId==null ) tmpId = "";
		String tmpWidth = pControl.getWidth(); if( tmpWidth==null ) tmpWidth = "";
		String tmpHeight =pControl.getHeight(); if( tmpHeight==null ) tmpHeight = "";
		String tmpTitle = pControl.getTitle(); if( tmpTitle==null ) tmpTitle = "";
		String tmpTooltip = pControl.getTooltip(); if( tmpTooltip==null ) tmpTooltip = "";
		String tmpDefaultButtonId = pControl.getDefaultButtonId(); if( tmpDefaultButtonId==null ) tmpDefaultButtonId = "";

		// The cast needs the Group object to also be an IUIElement, since the fragment method asks
		// it for client event scripts.
		renderGroupFragment( (IUIElement) pControl, manager,
						tmpId,
						pControl.getDesign(),
						tmpWidth,
						tmpHeight,
						tmpTitle,
						tmpTooltip,
						pControl.getContent(),
						pControl.getIsTextTitle(),
						pControl.getTitleContent(),
						pControl.getScrollingMode(),
						pControl.getHasTitleCaption(),
						pControl.getTitleCaption(),
						pControl.getHasToolbar(),
						pControl.getToolbar(),
						pControl.getHasContentPadding(),
						pControl.getHeaderVisible(),
						pControl.getVisibility(),
						pControl.getFormatTitleControl(),
						tmpDefaultButtonId );
	}

	/**
	 * Writes the whole group in one pass. pWidth and pHeight must not be null, because they are
	 * compared with equals. pId should not be null either, since it is joined into ids such as pId
	 * + "-bd". An empty string leaves out the attribute or style it feeds. pContent may be null,
	 * which leaves the body empty. pTitleContent is read only when the header is visible and
	 * neither pIsTextTitle nor pHasTitleCaption is true.
	 */
	public void renderGroupFragment(	IUIElement pControl,
													IPageContext manager,
													String pId,
													GroupDesign pDesign,
													String pWidth,
													String pHeight,
													String pTitle,
													String pTooltip,
													IUIElement pContent,
													boolean pIsTextTitle,
													IUIElement pTitleContent,
													ScrollingMode pScrollingMode,
													boolean pHasTitleCaption,
													ICaption pTitleCaption,
													boolean pHasToolbar,
													IToolbar pToolbar,
													boolean pHasContentPadding,
													boolean pHeaderVisible,
													Visibility pVisibility,
													boolean pFormatTitleControl,
													String pDefaultButtonId
													){

		PrintWriter out = (PrintWriter)manager.getWriter();
		StringBuffer styleBuffer;
		String value;

		// The group-creation script is written only for MSIE on the standards device, and only
		// when an explicit height is set; the defer keyword lets the browser run it after the
		// document is parsed.
		if (manager.getUserAgentName().equals("MSIE") && manager.getDevice().equals("standards")){
			// deferred script for the group creation event
			if(! pHeight.equals(""))
			{
         String eventHandler = pControl.getJSEventFunction(ClientEvent.GROUPCREATE, manager);
         // A null or empty handler means no script element is written at all.
         if(eventHandler != null && eventHandler.length() > 0)
         {
					TagRenderer.writeTag(out,"script defer");
          manager.write(eventHandler);
          TagRenderer.writeEndTag(out,"script");
				}
			}
		}

			out.write("<table");
			TagRenderer.writeAttribute(out,"border","0", false);
			TagRenderer.writeAttribute(out,"cellpadding","0", false);
			TagRenderer.writeAttribute(out,"cellspacing","0", false);
		// Collects the outer table's inline styles, which are written after all other attributes
		// and only if something was appended; for example BLANK visibility, width 300px and an
		// empty height give visibility:hidden;width:300px;.
		styleBuffer = new StringBuffer();
				if(pVisibility == Visibility.BLANK)
			{
					value = "hidden";
					styleBuffer.append("visibility");
					styleBuffer.append(":");
					styleBuffer.append(value);
					styleBuffer.append(";");
		 }
		value = pWidth;
			if(!"".equals(value))
			{
				styleBuffer.append("width");
				styleBuffer.append(":");
				styleBuffer.append(value);
				styleBuffer.append(";");
		 }
		value = pHeight;
			if(!"".equals(value))
			{
				styleBuffer.append("height");
				styleBuffer.append(":");
				styleBuffer.append(value);
				styleBuffer.append(";");
			}

		// An empty id writes no id attribute, and the suffixed ids further down are skipped in the
		// same case.
		value = pId;
		if(!"".equals(value))
		{
				TagRenderer.writeAttribute(out,"id",value, false);
		}
		value = pDefaultButtonId;

		 if (!"".equals(value))
		{TagRenderer.writeAttribute(out,"dbid",value, true);
		 }
	       // The ct attribute is always G for this renderer.
	       value = "G";
				 TagRenderer.writeAttribute(out,"ct",value, false);
			StringBuffer classBuff=new StringBuffer();
    // Design ordinals 0 to 4 pick the whole-box class. Ordinals 3 and 4 share the no-border class
    // here but differ in the body classes further down. A null design, or an ordinal outside 0 to
    // 4, leaves the buffer empty, and that empty buffer is still passed to writeAttribute.
    if (null != pDesign)
			 switch (pDesign.ordinalValue()) {
			 case 0:
		                                classBuff.append("urGrpWhlBox");
		                                break;

			 case 1:
		                               classBuff.append("urGrpWhlWeb1");
		                                break;

			 case 2:
			                            classBuff.append("urGrpWhlWeb2");
			                                break;

			case 3:
			                            classBuff.append("urGrpWhlBoxNoBorder");
			                                break;

			 case 4:
			                            classBuff.append("urGrpWhlBoxNoBorder");
			                                break;
    }

		 TagRenderer.writeAttribute(out,"class",classBuff, false);
		// With accessibility on and no header row, the table itself takes tabindex 0 and carries
		// the title and tooltip in t and tt, because the header cell that would otherwise hold
		// them is not written.
		if (manager.getIs508()) {
			if (pHeaderVisible == false) {
				 TagRenderer.writeAttribute(out,"tabindex",0, false);
				TagRenderer.writeAttribute(out,"ti",0, false);
				value = pTitle;
				TagRenderer.writeAttribute(out,"t",value, true);
				value = pTooltip;
				TagRenderer.writeAttribute(out,"tt",value, true);
			}
		}
		//write normal browser tool tip
		value = pTooltip;
		if( !"".equals(value) )
			TagRenderer.writeAttribute(out,"title",value, true);
		 // The skip-container handler is written as a hand-built onkeydown attribute, so the
		 // handler text goes out exactly as returned.
		 value = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER,manager);
		 if( value != null && value.length() > 0 )
		 {
			 manager.write(" onkeydown=\"");
			 manager.write(value);
			 manager.write("\" ");
		 }
		// With no visibility, width or height style collected, the table gets no style attribute.
		if(styleBuffer.length() > 0)
		TagRenderer.writeAttribute(out,"style",styleBuffer, false);
		out.write(62);

		out.write("<tbody");
		out.write(62);

		// Header row: a single cell holding the title, with accessibility attributes when the page
		// context requests them.
		if( pHeaderVisible){
			out.write("<tr");
			out.write(62);

				out.write("<td");
			if (manager.getIs508()) {
				value = pId + "-skipstart";
					  //an empty id leaves only the suffix, so no id is written then
			       if (! "-skipstart".equals(value))
			       {
						   TagRenderer.writeAttribute(out,"id",value, false);
			       }

				 // In accessibility mode this header cell is the focusable start of the group, and
				 // the END span written after the content is its counterpart.
				 TagRenderer.writeAttribute(out,"tabindex",0, false);
				 TagRenderer.writeAttribute(out,"ti",0, false);
				 		 value = pTitle;
				 TagRenderer.writeAttribute(out,"t",value, true);
				value = pTooltip;
				TagRenderer.writeAttribute(out,"tt",value, true);
			}
			value = pTooltip;
				 if( !"".equals(value) )
				TagRenderer.writeAttribute(out,"title",value, true);
				StringBuffer classBuffer = new StringBuffer();
			// The standards device prefixes urBorderBox with a trailing space so the design class
			// stays a separate class name; standards with design 1 gives urBorderBox urGrpTtlWeb1.
			if(manager.getDevice().equals("standards"))
			 {
				 String className = "urBorderBox ";
				classBuffer.append(className);

			}
					 if(null != pDesign)
						    switch ( pDesign.ordinalValue() ) {
						        case 0:
						                                classBuffer.append("urGrpTtlBox");
						                                break;

						        case 1:
						                                classBuffer.append("urGrpTtlWeb1");
						                                break;

						        case 2:
						                                classBuffer.append("urGrpTtlWeb2");
						                                break;

						        case 3:
						                                classBuffer.append("urGrpTtlBoxNoBorder");
						                                break;

						        case 4:
						                                classBuffer.append("urGrpTtlBoxNoBorder");
						                                break;
						            }
						        TagRenderer.writeAttribute(out,"class", classBuffer, false);
						       out.write(62);
    	// The title comes from one of three sources, checked in this order: plain title text, a
    	// caption (which writes only an empty nowrap span), or the header component of the wrapped
    	// htmlb Group. The last source requires pTitleContent to wrap a
    	// com.torberel.htmlb.Group.
    	if(pIsTextTitle)
      {
				// Keeps the title text on one line; pTitle goes out through String.valueOf, so a
				// null passed straight to this method prints as null.
				out.write("<span");

					styleBuffer = new StringBuffer();
						value = "nowrap";
						styleBuffer.append("white-space");
						styleBuffer.append(":");
						styleBuffer.append(value);
						styleBuffer.append(";");

					if (styleBuffer.length() > 0)
				 	TagRenderer.writeAttribute(out,"style",styleBuffer, false);
  				out.write(62);
					out.write(String.valueOf(pTitle));
				out.write("</span>");
      }

			 else
				if(pHasTitleCaption)
	      {

					// The caption branch writes only an empty nowrap span into the header cell.
					out.write("<span");
					styleBuffer = new StringBuffer();
						 value = "nowrap";
						 styleBuffer.append("white-space");
						 styleBuffer.append(":");
						 styleBuffer.append(value);
						 styleBuffer.append(";");
					 if (styleBuffer.length() > 0)
						 TagRenderer.writeAttribute(out,"style",styleBuffer, false);

					out.write(62);

					out.write("</span>");

	      }

				else{
					// With pFormatTitleControl set, the header component renders on its own;
					// otherwise it is wrapped in a span with the urFontStd class.
					if (pFormatTitleControl) {
						manager.render(
								((com.torberel.htmlb.Group) pTitleContent.getHtmlBControl()).getHeaderComponent() );
					} else {
						out.write("<span");
						 value = "urFontStd";

					   TagRenderer.writeAttribute(out,"class",value, false);
						out.write(62);
						manager.render(
								((com.torberel.htmlb.Group) pTitleContent.getHtmlBControl()).getHeaderComponent() );
						out.write("</span>");
					}
				}
			out.write("</td>");
			out.write("</tr>");
		}
		// Needs both the flag and a non-null toolbar. The cell uses the same design-to-body-class
		// mapping as the content cell, and holds only a div whose id is the group id plus -tbar.
		if (pHasToolbar && (null!=pToolbar)){
			out.write("<tr");
			out.write(62);

				out.write("<td");
			value = "middle";
			 TagRenderer.writeAttribute(out,"valign",value, false);
			StringBuffer classBuffer = new StringBuffer();
			if(null != pDesign)
				switch ( pDesign.ordinalValue() ) {
							        case 0:
							                                classBuffer.append("urGrpBdyBox");
							                                break;

							        case 1:
							                                classBuffer.append("urGrpBdyWeb1");
							                                break;

							        case 2:
							                                classBuffer.append("urGrpBdyWeb2");
							                                break;

							        case 3:
							                                classBuffer.append("urGrpBdyBoxNoBorder");
							                                break;

							        case 4:
							                                classBuffer.append("urGrpBdyBoxBgColor");
							                                break;
					  }
				TagRenderer.writeAttribute(out,"class",classBuffer, false);
			out.write(62);

					out.write("<div");
					value = pId + "-tbar";
					if (! "-tbar".equals(value))
			  	{
					 TagRenderer.writeAttribute(out,"id",value, false);
				  }
					out.write(62);

					out.write("</div>");
			out.write("</td>");
			out.write("</tr>");
		}
		// The content row is always written. In its class mapping ordinal 4 gives the
		// background-color body class, not the no-border one used by ordinal 3.
		out.write("<tr");
		out.write(62);

				out.write("<td");
			value = "100%";
			 TagRenderer.writeAttribute(out,"height",value, false);
			value = "top";
			TagRenderer.writeAttribute(out,"valign",value, false);
				StringBuffer classBuffer = new StringBuffer();
			if(null != pDesign)
				switch ( pDesign.ordinalValue() ) {
							        case 0:
							                                classBuffer.append("urGrpBdyBox");
							                                break;

							        case 1:
							                                classBuffer.append("urGrpBdyWeb1");
							                                break;

							        case 2:
							                               classBuffer.append("urGrpBdyWeb2");
							                                break;

							        case 3:
							                               classBuffer.append("urGrpBdyBoxNoBorder");
							                                break;

							        case 4:
							                               classBuffer.append("urGrpBdyBoxBgColor");
							                                break;
					  }
				TagRenderer.writeAttribute(out,"class",classBuffer, false);
			out.write(62);
				// Any mode other than NONE puts the content in an inner table with table-layout
				// fixed and 100% width and height, so the div inside can be sized relative to the
				// cell.
				if(pScrollingMode != ScrollingMode.NONE)
				{

					out.write("<table");
					value = "0";
					TagRenderer.writeAttribute(out,"cellpadding",value, false);
					value = "0";
					TagRenderer.writeAttribute(out,"cellspacing",value, false);
					value = "100%";
					TagRenderer.writeAttribute(out,"height",value, false);
					value = "table-layout:fixed;";
					TagRenderer.writeAttribute(out,"style",value, false);
					value = "100%";
					TagRenderer.writeAttribute(out,"width",value, false);
					out.write(62);


					out.write("<tbody");
					out.write(62);

					out.write("<tr");
					out.write(62);

					out.write("<td");
					value = "100%";
					 TagRenderer.writeAttribute(out,"height",value, false);
					out.write(62);

					if(pScrollingMode != ScrollingMode.NONE)
					{

						out.write("<div");
						styleBuffer = new StringBuffer();
							// The body div gets the group id plus -bd, or no id when the group id
							// is empty.
							value = pId + "-bd";
					 	if (! "-bd".equals(value))
			       TagRenderer.writeAttribute(out,"id",value, false);
						// In this branch the padding classes carry an extra urScrl class, so
						// design 2 gives urGrpBdyWeb2Pd urScrl; without content padding the div
						// gets no class.
						if(pHasContentPadding)
						{
							StringBuffer classBuffer1a = new StringBuffer();
							if(null != pDesign)
  								switch ( pDesign.ordinalValue() ) {
							        case 0:
							                                classBuffer1a.append("urGrpBdyBoxPd urScrl");
							                                break;

							        case 1:
							                                classBuffer1a.append("urGrpBdyWeb1Pd urScrl");
							                                break;

							        case 2:
							                                classBuffer1a.append("urGrpBdyWeb2Pd urScrl");
							                                break;

							        case 3:
							                                classBuffer1a.append("urGrpBdyBoxNoBorderPd urScrl");
							                                break;

							        case 4:
							                                classBuffer1a.append("urGrpBdyBoxBgColorPd urScrl");
							                                break;
											}
											TagRenderer.writeAttribute(out,"class",classBuffer1a, false);
						  		}
							//end of padding stuff
					if (!pHeight.equals("100%") && !pHeight.equals("") && !pWidth.equals("100%") && !pWidth.equals(""))
						{
							value = "100%";
							styleBuffer.append("width");
							styleBuffer.append(":");
							styleBuffer.append(value);
							styleBuffer.append(";");
							 value = "100%";
							styleBuffer.append("height");
							styleBuffer.append(":");
							styleBuffer.append(value);
							styleBuffer.append(";");
							if(pScrollingMode == ScrollingMode.AUTO)
							{
								value = "auto";
								styleBuffer.append("overflow");
								styleBuffer.append(":");
								styleBuffer.append(value);
								styleBuffer.append(";");
							}

							if(pScrollingMode == ScrollingMode.BOTH)
							{
							value = "scroll";
								styleBuffer.append("overflow");
								styleBuffer.append(":");
								styleBuffer.append(value);
								styleBuffer.append(";");
							}
							if(pScrollingMode == ScrollingMode.HIDE)
							{
								value = "hidden";
									styleBuffer.append("overflow");
									styleBuffer.append(":");
									styleBuffer.append(value);
									styleBuffer.append(";");
							}
						} else {
								// Otherwise each axis is handled on its own. An explicit width
								// alone adds width and height 100% plus overflow-x; for example
								// width 400px, height 100% and BOTH give
								// width:100%;height:100%;overflow-x:scroll;.
								if (!pWidth.equals("100%") && !pWidth.equals(""))
									{
										value = "100%";
											styleBuffer.append("width");
											styleBuffer.append(":");
											styleBuffer.append(value);
											styleBuffer.append(";");
				    				  value = "100%";
											styleBuffer.append("height");
											styleBuffer.append(":");
											styleBuffer.append(value);
										  styleBuffer.append(";");
										if(pScrollingMode == ScrollingMode.AUTO)
										{
											value = "auto";
										styleBuffer.append("overflow-x");
										styleBuffer.append(":");
										styleBuffer.append(value);
										styleBuffer.append(";");
									}
									if(pScrollingMode == ScrollingMode.BOTH)
									{
											value = "scroll";
											styleBuffer.append("overflow-x");
											styleBuffer.append(":");
											styleBuffer.append(value);
											styleBuffer.append(";");
									}

				if(pScrollingMode == ScrollingMode.HIDE)
				{
											value = "hidden";
 											styleBuffer.append("overflow-x");
											styleBuffer.append(":");
											styleBuffer.append(value);
											styleBuffer.append(";");
				}
			    			}
           		 // An explicit height adds height 100% and overflow-y; for example an empty width,
           		 // height 300px and HIDE give height:100%;overflow-y:hidden;. When width and
           		 // height are each empty or 100%, neither branch adds a size or overflow style.
           		 if(!pHeight.equals("100%") && !pHeight.equals(""))
           		 {
									//calculate intern size for div with overflow
           		 	value = "100%";
           		 	styleBuffer.append("height");
           		 	styleBuffer.append(":");
           		 	styleBuffer.append(value);
           		 	styleBuffer.append(";");
           		 	if(pScrollingMode == ScrollingMode.AUTO)
           		 	{
           		 		value = "auto";
           		 		styleBuffer.append("overflow-y");
           		 		styleBuffer.append(":");
           		 		styleBuffer.append(value);
           		 	 	styleBuffer.append(";");
           		 	}
           		 	if(pScrollingMode == ScrollingMode.BOTH)
           		 	{
           		 		value = "scroll";
           		 		styleBuffer.append("overflow-y");
           		 		styleBuffer.append(":");
           		 		styleBuffer.append(value);
           		 	 styleBuffer.append(";");
           		 	}
           			 if(pScrollingMode == ScrollingMode.HIDE)
           		 	{
           		 		value = "hidden";
           		 		styleBuffer.append("overflow-y");
           		 		styleBuffer.append(":");
           		 		styleBuffer.append(value);
           		  styleBuffer.append(";");
           		 	}
           		 }
             }
        	// The sf3 and standards devices add zero bottom padding and a -2px bottom margin,
        	// after any size and overflow styles.
        	if (manager.getDevice().equals("sf3") || manager.getDevice().equals("standards"))
        	{
        			  value = "0px";
           		 	styleBuffer.append("padding-bottom");
           		 	styleBuffer.append(":");
           		 styleBuffer.append(value);
 						 styleBuffer.append(";");

          		value = "-2px";
           		styleBuffer.append("margin-bottom");
           		styleBuffer.append(":");
           		styleBuffer.append(value);
 							styleBuffer.append(";");
 					 }
         	if (styleBuffer.length() > 0)
         	TagRenderer.writeAttribute(out,"style",styleBuffer, false);
  			 	out.write(62);

     		 	// On the nn7 device the content sits in an extra div with max-height:1px; other
     		 	// devices render it straight into the body div.
     		 	if (manager.getDevice().equals("nn7"))
     		 	{


     		 		out.write("<div");
     		 		 value = "max-height:1px;";
     		 		TagRenderer.writeAttribute(out,"style",value, false);
     		 		out.write(62);
				
			  	  // The content's htmlb control must be a Container for this cast; a null pContent
			  	  // leaves the div empty.
			  	  if (pContent != null) 
			  	  RenderUtil.renderContainerContent((Container) pContent.getHtmlBControl(), manager);
     		 	  out.write("</div>");
     		 	} else {
			  		if (pContent != null) 
			  		RenderUtil.renderContainerContent((Container) pContent.getHtmlBControl(), manager);
     			}

			     out.write("</div>");
				}
				else{

					    out.write("<div");
							styleBuffer = new StringBuffer();
					     if(pHasContentPadding)
							{
							 	StringBuffer classBuffer1a = new StringBuffer();
							  if( null != pDesign)
								 switch ( pDesign.ordinalValue() ){

										case 0:
										classBuffer1a.append("urGrpBdyBoxPd");
		                break;

					        case 1:

					          classBuffer1a.append("urGrpBdyWeb1Pd");
					           break;

					        case 2:
					           classBuffer1a.append("urGrpBdyWeb2Pd");
					           break;


					        case 3:

					        	classBuffer1a.append("urGrpBdyBoxNoBorderPd");
					        	break;

					        case 4:
					            classBuffer1a.append("urGrpBdyBoxBgColorPd");
					            break;

							   }
							    TagRenderer.writeAttribute(out,"class",classBuffer1a, false);
							}
							//end of padding stuff
				 				if(pVisibility == Visibility.BLANK)
				 				{
					 			value = "hidden";
					 			styleBuffer.append("visibility");
					 			styleBuffer.append(":");
					 			styleBuffer.append(value);
					 			styleBuffer.append(";");
				 			}
								value = "100%";
								styleBuffer.append("width");
								styleBuffer.append(":");
								styleBuffer.append(value);
								styleBuffer.append(";");
								value = "100%";
								styleBuffer.append("height");
								styleBuffer.append(":");
								styleBuffer.append(value);
								styleBuffer.append(";");

								if(styleBuffer.length() > 0)
								TagRenderer.writeAttribute(out,"style",styleBuffer, false);
  								out.write(62);
								if (pContent != null) 
								RenderUtil.renderContainerContent((Container) pContent.getHtmlBControl(), manager);
								out.write("</div>");
     		 			}
			  	// These close the cell, row and table opened for the scrolling case.
			  	out.write("</td>");
			    out.write("</tr>");
			out.write("</table>");
		}else{
					// Scrolling mode NONE uses one div sized 100% by 100% with the plain padding
					// classes (no urScrl), no id, and no overflow or device-specific margin
					// styles.
					out.write("<div");
					styleBuffer = new StringBuffer();
					value = "100%";
					styleBuffer.append("width");
					styleBuffer.append(":");
					styleBuffer.append(value);
					styleBuffer.append(";");
					value = "100%";
					styleBuffer.append("height");
					styleBuffer.append(":");
					styleBuffer.append(value);
					styleBuffer.append(";");
					if(pHasContentPadding)
					{
						StringBuffer classBuffer1a = new StringBuffer();
					if(null != pDesign )
			    	switch ( pDesign.ordinalValue() ) {
	                case 0:
	                	classBuffer1a.append("urGrpBdyBoxPd");

	                    break;

			        case 1:
			        	classBuffer1a.append("urGrpBdyWeb1Pd");

			            break;

			        case 2:

			        	classBuffer1a.append("urGrpBdyWeb2Pd");

			            break;


			        case 3:
			        	classBuffer1a.append("urGrpBdyBoxNoBorderPd");

			            break;

			        case 4:
			            classBuffer1a.append("urGrpBdyBoxBgColorPd");
			            break;

							}
							TagRenderer.writeAttribute(out,"class",classBuffer1a, false);
						}
				 if(styleBuffer.length() > 0)
				 TagRenderer.writeAttribute(out,"style",styleBuffer, false);
  				out.write(62);

				if (pContent != null) 
				RenderUtil.renderContainerContent((Container) pContent.getHtmlBControl(), manager);

				out.write("</div>");
				}
			 // Accessibility mode ends the group with a focusable span marked END, after the
			 // content, pairing with the start marker on the header cell or, without a header, on
			 // the table.
			 if ( manager.getIs508() ) {
				out.write("<span");
			 	TagRenderer.writeAttribute(out,"tabindex",0, false);
				TagRenderer.writeAttribute(out,"ti",0, false);
				value = "END";
				TagRenderer.writeAttribute(out,"tp",value, true);
				out.write(62);

				out.write("</span>");
			 }
				// These close the content cell, its row and the outer table.
				out.write("</td>");
			out.write("</tr>");
			out.write("</table>");
		}
}
