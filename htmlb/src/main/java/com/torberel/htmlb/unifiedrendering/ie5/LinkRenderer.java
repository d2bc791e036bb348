/*
 * Renders a link control as HTML. render wraps the component in a Link adapter, registers the
 * standard texts and a stylesheet, turns null string attributes into "", and hands everything to
 * renderLinkFragment. That method may wrap the output in an outer span for nested links, then
 * delegates to renderLinkContentFragment. renderLinkContentFragment writes the anchor's class,
 * state, tab-order, tooltip, event-handler, href and style attributes, then its body. The body is
 * an escaped text span, a caption built from renderLinkIconFragment and
 * renderUrBaseTextDirTagFragment, or the contained child components. Markup is written as each
 * call runs, so the calls must nest in this order for the tags to close correctly.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILink;
import com.torberel.htmlb.unifiedrendering.controls.Link;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.LinkSize;
import com.torberel.htmlb.unifiedrendering.enums.LinkType;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

public class LinkRenderer extends defaultJavaScriptRenderer  
{
   /**
    * Loaded once when the class loads and shared by every instance; render registers each of these
    * keys again on every call.
    */
   private static List textKeys = UrUtil.getUrTextKeys("LINK");

   public LinkRenderer()
   { }

   public void render(Component component,IPageContext manager)
   {
     // The Link adapter gives typed access to the component's attributes and is later passed on as
     // an IUIElement for event-handler lookups.
     ILink pControl = new Link(component,manager);

	 // Registers every key in textKeys with the page document before any markup is written.
	 for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText ((String)textKeys.get(x));
	 }

     manager.registerStylesheet("ur_fc");

    // Retrieve attributes from UI element and perform null check
    String tmpId = pControl.getId();
    // The null-to-empty conversions here matter downstream: the fragment methods compare these
    // values with "" and call equals directly on pText, which would throw a NullPointerException
    // on null.
    if(tmpId == null)
      tmpId = "";
  
    String tmpTarget = pControl.getTarget();
      if(tmpTarget == null)
        tmpTarget = "";
 
    String tmpReference = pControl.getReference();
      if(tmpReference == null)
        tmpReference = "";

    String tmpTooltip = pControl.getTooltip();
      if(tmpTooltip == null)
        tmpTooltip = "";

    String tmpText = pControl.getText();
      if(tmpText == null)
        tmpText = "";

    String tmpMimeType = pControl.getMimeType();
      if(tmpMimeType == null)
        tmpMimeType = "";

    String tmpLabelText = pControl.getLabelText();
      if(tmpLabelText == null)
        tmpLabelText = "";
                               
     // Size, content, caption and the enum values are passed through unchecked; a null pContent or
     // pLinkType is tolerated further down, and a null direction leads to different markup
     // depending on the page direction.
     renderLinkFragment((IUIElement)pControl,manager,
     tmpId,
     pControl.getSize(),
     tmpTarget,
     tmpReference,
     tmpTooltip,
     pControl.getContent(),
     tmpText,
     pControl.getIsTextLink(),
     pControl.getLinkType(),
     tmpMimeType,
     pControl.getEnabled(),
     pControl.getHasReference(),
     pControl.getHasPopupMenu(),
     pControl.getHasLinkCaption(),
     pControl.getLinkCaption(),
     pControl.getWrapping(),
     pControl.getIsNested(),     
     pControl.getTextDirection(),
     pControl.getVisibility(),
     tmpLabelText,
     pControl.getEmphasized());
   }

   public  void  renderLinkFragment( IUIElement pControl, IPageContext manager,
                                     String pId,
                                     LinkSize pSize,
                                     String pTarget,
                                     String pReference,
                                     String pTooltip,
                                     IUIElement pContent,
                                     String pText,
                                     boolean pIsTextLink,
                                     LinkType pLinkType,
                                     String pMimeType,
                                     boolean pEnabled,
                                     boolean pHasReference,
                                     boolean pHasPopupMenu,
                                     boolean pHasLinkCaption,
                                     ICaption pLinkCaption,
                                     boolean pWrapping,
                                     boolean pIsNested,
                                     ForcedTextDirection pTextDirection,
                                     Visibility pVisibility,
                                     String pLabelText,
                                     boolean pEmphasized )
   {
     PrintWriter out = (PrintWriter)manager.getWriter();

       // A nested link gets an outer span with class urFontStd whose id is derived from the link
       // id, so the anchor inside can keep the plain id.
       if (pIsNested)
       {
		   out.write("<span");
  		   TagRenderer.writeAttribute(out, "class", "urFontStd", false);
  		   
         StringBuffer _style_collector = new StringBuffer();
         // BLANK visibility hides the outer span; the anchor applies the same rule again to its
         // own style.
         if (pVisibility == Visibility.BLANK )
         {
			 String hiddenValue = "hidden";
		     _style_collector.append("visibility:");_style_collector.append(hiddenValue);_style_collector.append(";");
		 }
  		 // With pId "lnk1" this gives "lnk1-r", distinct from the anchor's id "lnk1"; an empty pId
  		 // gives just "-r", and then no id attribute is written.
  		 String idValue = new StringBuffer().append(pId).append("-r").toString();
 		if(!("-r".equals(idValue)))
 			TagRenderer.writeAttribute(out, "id", idValue, false);
			
  		   if(_style_collector.length()>0){TagRenderer.writeAttribute(out, "style", _style_collector, false);}		   

		 
		   out.write(">");
		
         // Only called after the opening span has been closed with ">", so the anchor is written
         // as the span's child.
         this.renderLinkContentFragment(pControl,manager,
                                       pId,
                                       pSize,
                                       pTarget,
                                       pReference,
                                       pTooltip,
                                       pContent,
                                       pText,
                                       pIsTextLink,
                                       pLinkType,
                                       pMimeType,
                                       pEnabled,
                                       pHasReference,
                                       pHasPopupMenu,
                                       pHasLinkCaption,
                                       pLinkCaption,
                                       pWrapping,
                                       pIsNested,
                                       pTextDirection,
                                       pVisibility,
                                       pLabelText,
                                       pEmphasized );

		   // Closed only after the full anchor has been written, so the span encloses it.
		   out.write("</span>");
       }
       else
       {
         // Without nesting, the anchor is written directly at the current position with no
         // wrapper.
         this.renderLinkContentFragment(pControl,manager,
                                       pId,
                                       pSize,
                                       pTarget,
                                       pReference,
                                       pTooltip,
                                       pContent,
                                       pText,
                                       pIsTextLink,
                                       pLinkType,
                                       pMimeType,
                                       pEnabled,
                                       pHasReference,
                                       pHasPopupMenu,
                                       pHasLinkCaption,
                                       pLinkCaption,
                                       pWrapping,
                                       pIsNested, 
                                       pTextDirection,
                                       pVisibility,
                                       pLabelText,
                                       pEmphasized );
       }
   }

   public  void  renderLinkContentFragment( IUIElement pControl, IPageContext manager,
                                            String pId,
                                            LinkSize pSize,
                                            String pTarget,
                                            String pReference,
                                            String pTooltip,
                                            IUIElement pContent,
                                            String pText,
                                            boolean pIsTextLink,
                                            LinkType pLinkType,
                                            String pMimeType,
                                            boolean pEnabled,
                                            boolean pHasReference,
                                            boolean pHasPopupMenu,
                                            boolean pHasLinkCaption,
                                            ICaption pLinkCaption,
                                            boolean pWrapping,
                                            boolean pIsNested,
                                            ForcedTextDirection pTextDirection,
                                            Visibility pVisibility,
                                            String pLabelText,
                                            boolean pEmphasized )
   {
     // Every attribute below is written between "<a" and the ">" further down, so attribute writes
     // must stay before that close.
     PrintWriter out = (PrintWriter)manager.getWriter();

     out.write("<a");

     // Collects visibility and, later, white-space declarations so that they end up in a single
     // style attribute written just before the tag closes.
     StringBuffer _style_collector = new StringBuffer();
     if (pVisibility == Visibility.BLANK )
     {
		 String hiddenValue = "hidden";
		 _style_collector.append("visibility:");_style_collector.append(hiddenValue);_style_collector.append(";");
     }

     // Enabled links get "urLnk" plus a suffix chosen by the link type's ordinal, e.g. ordinal 2
     // gives "urLnkReport". A null type or any ordinal outside 1 to 4 leaves plain "urLnk".
     // Disabled links always get "urLnkDsbl", whatever their type.
     if (pEnabled)
     {
	   StringBuffer classValue = new StringBuffer();
	   classValue.append("urLnk");
       if (pLinkType != null)
       {
       switch (pLinkType.ordinalValue())
       {
       /* Function */
       case 1:
		{
		  classValue.append("Function");
		  break;
		}
       /* Report */
       case 2:
		{
		  classValue.append("Report");
		  break;
		}
       /* Result */
       case 3:
		{
		  classValue.append("Result");
		  break;
		}
       /* Drag & Relate */
       case 4:
		{
		  classValue.append("DragRelate");
		  break;
		}
       default:
		  break;
       }
       }
       TagRenderer.writeAttribute(out, "class", classValue, false);
     }
     else
     {
		   String classValue = "urLnkDsbl";
		   TagRenderer.writeAttribute(out, "class", classValue, false);
     }

     // The id is written only when it is non-empty; render has already mapped a null id to "".
     String idValue = pId;
	 if (!"".equals(idValue))
	 {
		 TagRenderer.writeAttribute(out, "id", idValue, false);
	 }

     // The type attribute comes from the MIME type and is skipped when that is empty.
     String typeValue = pMimeType;
	 if (!"".equals(typeValue))
 	 {
		 TagRenderer.writeAttribute(out, "type", typeValue, false);
	 }          

 	 // Written on every anchor, with the same constant each time.
 	 String ctValue = "LN";
	 TagRenderer.writeAttribute(out, "ct", ctValue, false);
     
	 // Built from flags: "d" when disabled, then "d0" when the link has no visible content. A
	 // disabled text link with empty text therefore gets "dd0". The attribute is written even when
	 // the buffer stays empty.
	 StringBuffer stateFlags = new StringBuffer();
     if (!pEnabled)
     {
		 stateFlags.append("d");
     }

     // When pHasLinkCaption is true, pLinkCaption and its image source and text must be non-null,
     // since equals is called on them here and again below.
     if (pHasLinkCaption)
     {
       if (pLinkCaption.getImageSrc().equals("") && pLinkCaption.getText().equals(""))
       {
		   stateFlags.append("d0");
       }
     } else if (pIsTextLink) { // not an HTML Caption and a Text Link

       if (pText.equals(""))
       {
		   stateFlags.append("d0");
       }
     }

 	   TagRenderer.writeAttribute(out, "st", stateFlags, true);          

     if (pHasPopupMenu)
     {
	     String hasMenuValue = "true";
		 TagRenderer.writeAttribute(out, "hasmenu", hasMenuValue, false);
     }

     // When manager.getIs508() is true, lbl and t are written for non-empty label and text.
     // tabindex and ti are then fixed at 0, even for disabled or empty links. Otherwise the tab
     // order depends on the checks in the else branch.
     if (manager.getIs508())
     {
       String labelValue = pLabelText;
	   if (!"".equals(labelValue))
	   {
		   TagRenderer.writeAttribute(out, "lbl", labelValue, true);
	   }

       String textValue = pText;
	   if (!"".equals(textValue))
	   {
		   TagRenderer.writeAttribute(out, "t", textValue, true);
	   }

	   int tabIndexValue = 0;
	   TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);

	   int tiValue = 0;
	   TagRenderer.writeAttribute(out, "ti", tiValue, false);
     } else {
       // links without visible content are taken out of the tab order
       if (!pEnabled) {
		   int tabIndexValue = -1;
		   TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);

		   int tiValue = -1;
		   TagRenderer.writeAttribute(out, "ti", tiValue, false);
       }
       else
       {
         // An enabled caption link is taken out of the tab order only when both its image source
         // and its text are empty, the same test that adds "d0" above.
         if (pHasLinkCaption)
         {
           if (pLinkCaption.getImageSrc().equals("") && pLinkCaption.getText().equals("")) {
			   int tabIndexValue = -1;
			   TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
			   int tiValue = -1;
			   TagRenderer.writeAttribute(out, "ti", tiValue, false);
           }
           else
           {
			   int tabIndexValue = 0;
			   TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
			   int tiValue = 0;
			   TagRenderer.writeAttribute(out, "ti", tiValue, false);
           }
         } else if (pIsTextLink) { // not an HTML Caption and a Text Link

           // An enabled text link with empty text gets -1, matching its "d0" state flag.
           if (pText.equals("")) {
			   int tabIndexValue = -1;
			   TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
			   int tiValue = -1;
			   TagRenderer.writeAttribute(out, "ti", tiValue, false);
           }
           else
           {
			   int tabIndexValue = 0;
			   TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
			   int tiValue = 0;
			   TagRenderer.writeAttribute(out, "ti", tiValue, false);
           }
         }
         else
         {
			 // Links rendered from child content always get 0, since their content is not
			 // inspected here.
			 int tabIndexValue = 0;
			 TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
			 int tiValue = 0;
			 TagRenderer.writeAttribute(out, "ti", tiValue, false);		 
         }
       }
     }

     // Merges the link tooltip with the caption tooltip. Two non-empty, different values are
     // joined: "Open" and "File" give "Open - File". Equal values, including two empty ones, are
     // written once if non-empty. tt mirrors title only when manager.getIs508() is true.
     if (pHasLinkCaption) {
       // both tooltips set and different: combine them
       if (!pLinkCaption.getTooltip().equals("") && !pTooltip.equals("") && !pTooltip.equals(pLinkCaption.getTooltip()))
       {
		   String titleValue = new StringBuffer().append(pTooltip).append(" - ").append(pLinkCaption.getTooltip()).toString();
		   TagRenderer.writeAttribute(out, "title", titleValue, true);
           if (manager.getIs508())
           {
			   String ttValue = new StringBuffer().append(pTooltip).append(" - ").append(pLinkCaption.getTooltip()).toString();
			   TagRenderer.writeAttribute(out, "tt", ttValue, true);
           }
       }
       else if (pTooltip.equals(pLinkCaption.getTooltip()))
       {
 		 // Reached when both tooltips are equal; two empty strings end up here and write nothing.
 		 String titleValue = pTooltip;
	     if (!"".equals(titleValue))
	     {
			 TagRenderer.writeAttribute(out, "title", titleValue, true);
		 }
           if (manager.getIs508())
           {
 		 	 String ttValue = pTooltip;
	         if (!"".equals(ttValue))
	         {
				 TagRenderer.writeAttribute(out, "tt", ttValue, true);
			 }
           }
       }
       else
       {
			 // Reached only when exactly one of the two tooltips is empty, so the concatenation
			 // equals the non-empty one, e.g. "" and "Save" give "Save".
			 String titleValue = new StringBuffer().append(pTooltip).append(pLinkCaption.getTooltip()).toString();
		     if (!"".equals(titleValue))
		     {
				 TagRenderer.writeAttribute(out, "title", titleValue, true);
			 }
           if (manager.getIs508())
           {
			 String ttValue = new StringBuffer().append(pTooltip).append(pLinkCaption.getTooltip()).toString();
		     if (!"".equals(ttValue))
		     {
				 TagRenderer.writeAttribute(out, "tt", ttValue, true);
			 }
           }
       }
     }
     else
     {
 		 // Without a caption, only the link's own tooltip is used.
 		 String titleValue = pTooltip;
	     if (!"".equals(titleValue))
		 {
			 TagRenderer.writeAttribute(out, "title", titleValue, true);
		 }

           if (manager.getIs508())
           {
 		 	   String ttValue = pTooltip;
	           if (!"".equals(ttValue))
	           {
				   TagRenderer.writeAttribute(out, "tt", ttValue, true);
			   }
           }
     }

     // The key-down handler is written for every link, enabled or not. Its text goes between the
     // quotes exactly as returned, through manager.write rather than the attribute helper.
     String keyDownHandler = pControl.getJSEventFunction(ClientEvent.LINKKEYDOWN,manager);
	 if( ( keyDownHandler != null ) && (keyDownHandler.length() > 0) ) {
	 	manager.write( " onkeydown=\"" );
		manager.write( keyDownHandler);
		manager.write( "\" " );
	 }


     // Only enabled links get click, double-click, mouse-over and context-menu handlers; disabled
     // links keep only the key-down handler.
     if (pEnabled) {
       if (pHasReference)
       {
 		   // With a reference, href is written only when the reference is non-empty.
 		   String hrefValue = pReference;
	       if (!"".equals(hrefValue))
		   {
			   TagRenderer.writeAttribute(out, "href", hrefValue, true);
		   }


 		   String targetValue = pTarget;
	       // The target is written for any value other than exactly "_self".
	       if (!"_self".equals(targetValue))
		   {
 			   TagRenderer.writeAttribute(out, "target", targetValue, true);
		   } 		 	 

 		   String clickHandler = pControl.getJSEventFunction(ClientEvent.LINKCLICK,manager);
	       if( ( clickHandler != null ) && (clickHandler.length() > 0) ) {
				manager.write( " onclick=\"" );
				manager.write( clickHandler);
				manager.write( "\" " );
	       }

 		   String dblClickHandler = pControl.getJSEventFunction(ClientEvent.LINKDBLCLICK, manager);
	       if( ( dblClickHandler != null ) && (dblClickHandler.length() > 0) ) {
				manager.write( " ondblclick=\"" );
				manager.write( dblClickHandler);
				manager.write( "\" " );
	       }
		    
       } else {
		   // Without a reference, the anchor still gets an href, but following it runs JavaScript
		   // that does nothing; the click handlers below supply the behavior.
		   String hrefValue = "javascript:void(0);";
	       TagRenderer.writeAttribute(out, "href", hrefValue, true);
 		   String clickHandler = pControl.getJSEventFunction(ClientEvent.LINKCLICK, manager);
	       if( ( clickHandler != null ) && (clickHandler.length() > 0) ) {
				manager.write( " onclick=\"" );
				manager.write( clickHandler);
				manager.write( "\" " );
	       }

 		   String dblClickHandler = pControl.getJSEventFunction(ClientEvent.LINKDBLCLICK, manager);
	       if( ( dblClickHandler != null ) && (dblClickHandler.length() > 0) ) {
				manager.write( " ondblclick=\"" );
				manager.write( dblClickHandler);
				manager.write( "\" " );
	       }
       }

 	   // Mouse-over and context-menu handlers are added whether or not the link has a reference.
 	   String	mouseOverHandler = pControl.getJSEventFunction(ClientEvent.LINKMOUSEOVER, manager);
	   if( ( mouseOverHandler != null ) && (mouseOverHandler.length() > 0) ) {
			manager.write( " onmouseover=\"" );
			manager.write( mouseOverHandler);
			manager.write( "\" " );
	   }

 	   String contextMenuHandler = pControl.getJSEventFunction(ClientEvent.LINKRIGHTCLICK, manager);
	   if( ( contextMenuHandler != null ) && (contextMenuHandler.length() > 0) ) {
			manager.write( " oncontextmenu=\"" );
			manager.write( contextMenuHandler);
			manager.write( "\" " );
	   }

     } else {
	     	 // A disabled link gets the no-op href and no click, double-click, mouse-over or
	     	 // context-menu handlers.
	     	 String hrefValue = "javascript:void(0);";
	     	 TagRenderer.writeAttribute(out,"href",hrefValue,true);
     }

	   // Appended after any visibility rule, so a hidden, non-wrapping link gets
	   // "visibility:hidden;white-space:nowrap;".
	   if (!pWrapping){
	       		 String whiteSpaceValue = "nowrap";
	       		 _style_collector.append("white-space:"); _style_collector.append(whiteSpaceValue); _style_collector.append(";");
	   }

	   if(_style_collector.length()>0)
		    TagRenderer.writeAttribute(out, "style", _style_collector, false);		   
  	   
	   // Closes the anchor's start tag; from here on, only body content is written.
	   out.write(">");

     // A text link takes priority: the caption and the child content are ignored whenever
     // pIsTextLink is true.
     if (pIsTextLink)
     {
	   out.write("<span");
		 // A fresh buffer, so the anchor's visibility and nowrap rules are not repeated on the
		 // inner span.
		 _style_collector = new StringBuffer();
		 // Empty text removes the span's margin, in line with the "d0" flag and the -1 tab index
		 // given to such links.
		 if (pText.equals(""))
		 {
	       		 String marginValue = "0px";
	       		 _style_collector.append("margin:");_style_collector.append(marginValue);_style_collector.append(";");
		 }


         // only write a dir attribute when the forced direction differs from the page direction
         if (pTextDirection != null)
         {
         // Ordinal 0 writes ltr only on a right-to-left page, and ordinal 1 writes rtl only on a
         // left-to-right page. Any other ordinal, or a null direction, writes no dir attribute.
         switch (pTextDirection.ordinalValue())
         {
		 case 0:
		 if (manager.getIsRTL())
		 {
 		       		 String dirValue = "ltr";
		             TagRenderer.writeAttribute(out, "dir", dirValue, false);
		 }
		 break;

		 case 1:
		 if (!manager.getIsRTL())
		 {
  		       String dirValue = "rtl";
			   TagRenderer.writeAttribute(out, "dir", dirValue, false);
		 }
		 break;

		 default:
		 break;
		 }
         }
		 
         // The class depends only on pEmphasized.
         if (pEmphasized)
         {
 			String classValue = "urTxtEmph";
	        TagRenderer.writeAttribute(out, "class", classValue, false);
         }
         else
         {
			 String classValue = "urTxtStd";
	        TagRenderer.writeAttribute(out, "class", classValue, false);
         }

		if(_style_collector.length()>0)
		   TagRenderer.writeAttribute(out, "style", _style_collector, false);
		

	   out.write(">");
	   // The text is HTML-escaped before output, so "<" in a label shows as text instead of
	   // starting a tag.
	   out.write(escapeText(String.valueOf(pText)));
	   out.write("</span>");
     }
     else
     {
       if (pHasLinkCaption)
       {
		   // The caption's fields are unpacked here and passed individually, so
		   // renderLinkCaptionFragment never sees the ICaption itself.
		   this.renderLinkCaptionFragment(pControl,manager,pEmphasized,pLinkCaption.getImageSrc(),pLinkCaption.getImageFirst(),pLinkCaption.getImageWidth(),pLinkCaption.getImageHeight(),pLinkCaption.getImageAlt(),pLinkCaption.getText(),pLinkCaption.getTextDirection());
       }
       else
       {
          // Child components are rendered inside the anchor. getHtmlBControl must return a
          // Container, otherwise the cast throws ClassCastException.
          if (pContent != null)
          {
             RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl() , manager);
          }
       }
     }

   	 // Closes the anchor on every path, after the text span, the caption or the child content.
   	 out.write("</a>");
   }

   public  void  renderLinkCaptionFragment( IUIElement pControl, IPageContext manager,
                                            boolean pEmphasized,
                                            String pImageSrc,
                                            boolean pImageFirst,
                                            String pImageWidth,
                                            String pImageHeight,
                                            String pImageAlt,
                                            String pText,
                                            ForcedTextDirection pTextDirection )
   {
     // Writes one span, with class urTxtEmph or urTxtStd, holding the image and text in the order
     // given by pImageFirst.
     PrintWriter out = (PrintWriter)manager.getWriter();
	 
 	 out.write("<span");
     StringBuffer _style_collector = new StringBuffer();

     if (pEmphasized)
     {
	  	 String classValue = "urTxtEmph";
		 TagRenderer.writeAttribute(out, "class", classValue, false);		   
     }
     else
     {
	  	 String classValue = "urTxtStd";
		 TagRenderer.writeAttribute(out, "class", classValue, false);		 
     }

     // A caption with neither an image nor text gets zero margin, so the empty span takes no
     // space.
     if (pImageSrc.equals("") && pText.equals(""))
     {
       	 String marginValue = "0px";
       	 _style_collector.append("margin:");_style_collector.append(marginValue);_style_collector.append(";");		 
     }
     if(_style_collector.length()> 0)
	 	TagRenderer.writeAttribute(out, "style", _style_collector, false);		 

	 out.write(">");
      
     // Image "i.gif" with text "Go" gives the icon, then &nbsp;, then "Go" when pImageFirst is
     // true, and "Go", then &nbsp;, then the icon when it is false.
     if (pImageFirst)
     {
       if (!pImageSrc.equals(""))
       {
          this.renderLinkIconFragment(pControl,manager, pText, pImageFirst,pImageSrc,pImageAlt,pImageWidth,pImageHeight);
       }

       // The non-breaking space is written only when both parts are present, so an icon-only or
       // text-only caption has no stray gap.
       if (!pImageSrc.equals("") && !pText.equals("") )
       {
	       out.write("&nbsp;");
       }
       // The text part is always rendered, even when empty, which writes either nothing or an
       // empty direction span.
       this.renderUrBaseTextDirTagFragment(pControl,manager, pTextDirection, pText);
     }
     else
     {
       // Same steps as above, in the reverse order.
       this.renderUrBaseTextDirTagFragment(pControl,manager,pTextDirection, pText);

       if (!pImageSrc.equals("") && !pText.equals(""))
       {
	       out.write("&nbsp;");
       }


       if (!pImageSrc.equals(""))
       {
          this.renderLinkIconFragment( pControl,manager,
                                  pText,
          							pImageFirst,
                                  pImageSrc,
                                  pImageAlt,
                                  pImageWidth,
                                  pImageHeight );
       }
     }
     
     out.write("</span>");
   }

   public  void  renderLinkIconFragment( IUIElement pControl, IPageContext manager,
                                         String pText,
										 boolean pImageFirst,
                                         String pImageSrc,
                                         String pImageAlt,
                                         String pImageWidth,
                                         String pImageHeight )
   { 
     // Both callers invoke this only with a non-empty pImageSrc, so src is always meaningful; alt,
     // width and height are written only when non-empty.
     PrintWriter out = (PrintWriter)manager.getWriter();
 	 
	 out.write("<img");
	  		 // Border and alignment are fixed for every link icon.
	  		 String borderValue = "0";
	         TagRenderer.writeAttribute(out, "border", borderValue, false);

              		 String alignValue = "absmiddle";
		             TagRenderer.writeAttribute(out, "align", alignValue, false);			  		 	 

 	 String srcValue = pImageSrc;
	 TagRenderer.writeAttribute(out, "src", srcValue, true);

 	 String altValue = pImageAlt;
	 if (!"".equals(altValue))
	 {
		 TagRenderer.writeAttribute(out, "alt", altValue, true);
	 }

     String widthValue = pImageWidth;
	 if (!"".equals(widthValue))
	 {
		 TagRenderer.writeAttribute(out, "width", widthValue, false);
	 }

     String heightValue = pImageHeight;
	 if (!"".equals(heightValue))
	 {
		 TagRenderer.writeAttribute(out, "height", heightValue, false);
	 }

     // Returning false from the ondrag handler cancels the browser's default dragging of the
     // image.
     String ondragValue = "return false";
     TagRenderer.writeAttribute(out, "ondrag", ondragValue, true);		 

     out.write(">");

     // allow a line break after an icon without text
     if (pText.equals(""))
     {
	   // Written only when the caption has no text, in two writes that together form the tag.
	   out.write("<wbr");
	   out.write(">");
     }
   }

   public  void  renderUrBaseTextDirTagFragment( IUIElement pControl, IPageContext manager,
                                                 ForcedTextDirection pTextDirection,
                                                 String pText )
   { 
     // Writes pText escaped, wrapped in a dir span only when the forced direction conflicts with
     // the page direction.
     PrintWriter out = (PrintWriter)manager.getWriter();

     // wrap the text in a dir span only when the forced direction differs from the page direction
     if (pTextDirection != ForcedTextDirection.INHERIT &&
           (pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL() )
     {
		 // Traced: RTL on a left-to-right page opens a span; INHERIT never does. A null direction
		 // on a right-to-left page also satisfies the test and opens a span, which the null check
		 // below leaves without a dir attribute.
		 out.write("<span");

         if (pTextDirection != null)
         {
         // Ordinal 0 writes ltr and ordinal 1 writes rtl; other ordinals leave the span without a
         // dir attribute.
         switch (pTextDirection.ordinalValue())
         {
		 case 0:
			 {
        		       String dirValue = "ltr";
		 	           TagRenderer.writeAttribute(out, "dir", dirValue, false);
			 }
			 break;
	
		 case 1:
			 {
		        String dirValue = "rtl";
 	            TagRenderer.writeAttribute(out, "dir", dirValue, false);
			 }
			 break;

		 default:
			 break;
		 }
         }

		out.write(">");
	     // Escaped exactly as in the unwrapped case below; only the surrounding span differs.
	     out.write(escapeText(String.valueOf(pText)));
   	     out.write("</span>");
     } else {
	     // The direction is INHERIT or already matches the page direction, so the text needs no
	     // wrapper.
	     out.write(escapeText(String.valueOf(pText)));
     }
   }

   /**
    * Escapes the five HTML-significant characters, e.g. Tom's <b> becomes Tom&#39;s &lt;b&gt;; a
    * null text throws, which is why callers pass non-null strings.
    */
   private static String escapeText(String text)
   {
     // Sized to the input length; the buffer grows whenever an entity replaces a single character.
     StringBuffer result = new StringBuffer(text.length());
     for (int i = 0; i < text.length(); i++)
     {
       char c = text.charAt(i);
       switch (c)
       {
         case '&': result.append("&amp;"); break;
         case '<': result.append("&lt;"); break;
         case '>': result.append("&gt;"); break;
         case '"': result.append("&quot;"); break;
         case '\'': result.append("&#39;"); break;
         default: result.append(c); break;
       }
     }
     return result.toString();
   }
}
