package com.torberel.htmlb.unifiedrendering.standards;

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

public class LinkRenderer extends defaultJavaScriptRenderer {

	/**
	 * The text keys are looked up once per class load and are shared by all renders.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("LINK");

	public LinkRenderer() {
		super();
	}

   /**
	* Renders the HTML code for this control (LinkRenderer)
	* <p>
	* @param cnMain The component representing the current control
	* @param manager The reference to the PageContext object
	*/
	public void render(Component cnMain, IPageContext manager) {
		// Wrap the Link object around the received component

		ILink pControl = new Link(cnMain, manager);
		// register standard texts children of the link in case of nesting
		for(int x=0; x<textKeys.size(); x++) {
			// The text keys are registered for every render, in case this link is nested, so that
			// their standard texts are available on the page.
			manager.getDocument().registerStandardText((String)textKeys.get(x));
		}
		
		manager.registerStylesheet("ur_fc"); //REGISTER STYLESHEET
		// retrieve properties and delegate the rendering
		
		String tmpId = pControl.getId();
		// Null properties are normalised to "" here because the fragment methods call equals on
		// them and test against "" to skip attributes.
		if(tmpId == null) tmpId = "";

		String tmpTarget = pControl.getTarget();
		if(tmpTarget == null) tmpTarget = "";

		String tmpReference = pControl.getReference();
		if(tmpReference == null) tmpReference = "";

		String tmpTooltip = pControl.getTooltip();
		if(tmpTooltip == null) tmpTooltip = "";

		String tmpText = pControl.getText();
		if(tmpText == null) tmpText = "";

		String tmpMimeType = pControl.getMimeType();
		if(tmpMimeType == null) tmpMimeType = "";

		String tmpLabelText = pControl.getLabelText();
		if(tmpLabelText == null) tmpLabelText = "";

		renderLinkFragment((IUIElement) pControl,
						   manager,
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


	}	// void render()


   /**
	* Renders the outer most fragement for the LinkRenderer (renderLinkFragement).
	* @param pControl The reference to the current control
	* @param manager The reference to the PageContext object
	* @param ...
	*/
	public void renderLinkFragment(IUIElement pControl,
								   IPageContext manager,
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
								   boolean pEmphasized) {

		// The writer is cast to PrintWriter, so the page context must supply one.
		PrintWriter out = (PrintWriter) manager.getWriter();

        // init styleBuffer to store inline styles (as far as available for this control)
		StringBuffer styleBuffer;

		// >>>>>> Check, If we have Carried out a NestedProcess
		if (pIsNested) {
			// >>>>>> Render a Surrounding span
			// write opening <span> tag

			out.write("<span");
			TagRenderer.writeAttribute(out,"class","urFontStd",false);

            // Render Visibiltiy (see JS WrapperElement.setVisibility)
            // initialize a StringBuffer to collect inline styles
            styleBuffer = new StringBuffer();
			// Hidden visibility uses visibility:hidden rather than display, so the element still
			// takes up its layout space.
			if ( (pVisibility) == (Visibility.BLANK) ) {
				String hiddenValue = "hidden";
                styleBuffer.append("visibility:");
                styleBuffer.append(hiddenValue);
                styleBuffer.append(";");
			}

			// The wrapper span takes the link id with "-r" appended, e.g. id "lnk1" gives
			// "lnk1-r", so the span and the inner <a> carry distinct ids.
			String nestedId = pId + "-" + "r";
			// The id is only written when pId was non-empty; an empty id yields exactly "-r",
			// which is skipped so no bare suffix id appears.
			if (!"-r".equals(nestedId)) TagRenderer.writeAttribute(out, "id", nestedId, false);

            // write concatenated inline styles using TagRenderer
            if ( styleBuffer.length() > 0 ) {
	            TagRenderer.writeAttribute(out,"style", styleBuffer, false);
	        }

	        // write closing '>' of the planned <span> tag
	        out.write(62);

			// <<<<<< Write the LinkContentFragment
			renderLinkContentFragment(pControl,
									  manager,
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
									  pEmphasized);
			// <<<<<<

			// write the closing </span> tag for the Nested process
			out.write("</span>");
		} else {
		    // A link that is not nested renders the <a> directly, without a wrapping span.
		    renderLinkContentFragment(pControl,
									  manager,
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
									  pEmphasized);
		}
	}


   /**
	* Renders the link content fragement (renderLinkContentFragement).
	* @param pControl The reference to the current control
	* @param manager The reference to the PageContext object
	* @param ...
	*/
	public void renderLinkContentFragment(IUIElement pControl,
	                                      IPageContext manager,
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
	                                      boolean pEmphasized) {


    	// get PrintWriter
    	PrintWriter out = (PrintWriter) manager.getWriter();

        // init styleBuffer to store inline styles (as far as available for this control)
        StringBuffer styleBuffer;

		// write opening <a> tag
          
		// open <a> tag and write class attribute + value
        out.write("<a");

        // Render Visibiltiy (see JS WrapperElement.setVisibility)
        // initialize a StringBuffer to collect inline styles
        styleBuffer = new StringBuffer();
        if ( (pVisibility) == (Visibility.BLANK) ) {
			String hiddenValue = "hidden";
            styleBuffer.append("visibility:");
            styleBuffer.append(hiddenValue);
            styleBuffer.append(";");
        }

		// render class and classname depending on linktype
		String classValue;
		if (pEnabled) {
			StringBuffer classValueBuffer = new StringBuffer();
			classValueBuffer.append("urLnk");

			// A null link type, or one whose ordinal is not 1 to 4, leaves the plain "urLnk"
			// class.
			if (pLinkType != null) {
				// The ordinal values map to class suffixes, so the enum's ordinal order must stay
				// in line with these cases.
				switch (pLinkType.ordinalValue()) {
					case 1: // function link
						classValueBuffer.append("Function");
						break;
					case 2: // report link
						classValueBuffer.append("Report");
						break;
					case 3: // result link
						classValueBuffer.append("Result");
						break;
					case 4: // drag relate link
						classValueBuffer.append("DragRelate");
						break;
				}
			}
            TagRenderer.writeAttribute(out,"class",classValueBuffer,false);
		} else {
			classValue = "urLnkDsbl";
            TagRenderer.writeAttribute(out,"class",classValue,false);
		}

        // write id attribute and id value
		String idValue = pId;
		// An empty id is omitted, leaving the <a> without an id attribute.
		if (!"".equals(idValue)) TagRenderer.writeAttribute(out,"id",idValue,false);

		// render type attribute and value
		String typeValue = pMimeType;
		// The type attribute carries the MIME type and is written only when one is set.
		if (!"".equals(typeValue)) TagRenderer.writeAttribute(out,"type",typeValue,false);
		

		// render ct="LN" attribute
		String ctValue = "LN";
		TagRenderer.writeAttribute(out,"ct",ctValue,false);

		// render st="d" for disabled link and st="d0" for disabled empty image link
        StringBuffer stValue = new StringBuffer();
		if (!pEnabled) { 
			stValue.append("d");
		}
		if (pHasLinkCaption) {
			// A caption with neither image nor text counts as an empty link; its st gains "d0", so
			// a disabled empty caption link gets "dd0".
			if (pLinkCaption.getImageSrc().equals("") && pLinkCaption.getText().equals("")) {
 				stValue.append("d0");
 			}
		} else if (pIsTextLink && pText.equals("")) {
			stValue.append("d0");			
		}
        // st is always written, even when empty, for enabled links that have content.
        TagRenderer.writeAttribute(out,"st",stValue,true);

		// render hasmenu=true to mark link requiring a popup menu
		if (pHasPopupMenu) {
 			String hasMenuValue = "true";
 			TagRenderer.writeAttribute(out,"hasmenu",hasMenuValue,false);
 		}




		// Render 508 standard checks
		if(manager.getIs508()) {
		    String labelValue = pLabelText;
		    if (!"".equals(labelValue)) TagRenderer.writeAttribute(out,"lbl",labelValue,true);
			String textValue = pText;
			if (!"".equals(textValue)) TagRenderer.writeAttribute(out,"t",textValue,true);
			int tabIndex = 0;
			TagRenderer.writeAttribute(out,"tabindex",tabIndex,false);
			int tiValue = 0;
			TagRenderer.writeAttribute(out,"ti",tiValue,false);
		} else {
			// for disabled links and empty links tabindex=-1 is needed
			if (!pEnabled) {
				int tabIndex = -1;
				TagRenderer.writeAttribute(out,"tabindex",tabIndex,false);
				int tiValue = -1;
				TagRenderer.writeAttribute(out,"ti",tiValue,false);
			} else {
				// Empty links, whether an empty caption or an empty text link, get tabindex -1
				// like disabled links, so keyboard focus skips them; all other enabled links get
				// 0.
				if (pHasLinkCaption) {
					if (pLinkCaption.getImageSrc().equals("") && pLinkCaption.getText().equals("")) {
						int tabIndex = -1;
                        TagRenderer.writeAttribute(out,"tabindex",tabIndex,false);
						int tiValue = -1;
						TagRenderer.writeAttribute(out,"ti",tiValue,false);
					} else {
						int tabIndex = 0;
                        TagRenderer.writeAttribute(out,"tabindex",tabIndex,false);
						int tiValue = 0;
						TagRenderer.writeAttribute(out,"ti",tiValue,false);
					}
				} else
				if (pIsTextLink && pText.equals("")) {
					int tabIndex = -1;
                    TagRenderer.writeAttribute(out,"tabindex",tabIndex,false);
					int tiValue = -1;
					TagRenderer.writeAttribute(out,"ti",tiValue,false);
				} else {
					int tabIndex = 0;
                    TagRenderer.writeAttribute(out,"tabindex",tabIndex,false);
					int tiValue = 0;
					TagRenderer.writeAttribute(out,"ti",tiValue,false);
				}
			}
		}

		// render title/tt
		if (pHasLinkCaption) {
 			// When both tooltips are set and differ, title joins them with " - ", e.g. "Open" and
 			// "PDF" give "Open - PDF".
 			if (!pLinkCaption.getTooltip().equals("") && !pTooltip.equals("") && !pTooltip.equals(pLinkCaption.getTooltip())) {
				String titleValue = pTooltip + " - " + pLinkCaption.getTooltip();
 				TagRenderer.writeAttribute(out,"title",titleValue,true);
				if (manager.getIs508()) {
					String ttValue = pTooltip + " - " + pLinkCaption.getTooltip();
					TagRenderer.writeAttribute(out,"tt",ttValue,true);
				}
 			} else
 			if (pTooltip.equals(pLinkCaption.getTooltip())) {
				String titleValue = pTooltip;
 				if (!"".equals(titleValue)) TagRenderer.writeAttribute(out,"title",titleValue,true);
				if (manager.getIs508()) {
					String ttValue = pTooltip;
					if (!"".equals(ttValue)) TagRenderer.writeAttribute(out,"tt",ttValue,true);
				}
			} else {
				// Here at most one tooltip is non-empty, so plain concatenation yields that one
				// without a separator.
				String titleValue = pTooltip + pLinkCaption.getTooltip();
				if (!"".equals(titleValue)) TagRenderer.writeAttribute(out,"title",titleValue,true);
				if (manager.getIs508()) {
					String ttValue = pTooltip + pLinkCaption.getTooltip();
					if (!"".equals(ttValue)) TagRenderer.writeAttribute(out,"tt",ttValue,true);
				}
			}
		} else {
			String titleValue = pTooltip;
 			if (!"".equals(titleValue)) TagRenderer.writeAttribute(out,"title",titleValue,true);
			if (manager.getIs508()) {
				String ttValue = pTooltip;
				if (!"".equals(ttValue)) TagRenderer.writeAttribute(out,"tt",ttValue,true);
			}
		}

        /*
         * Set keydown handler
         */
        String keyDownHandler = pControl.getJSEventFunction(ClientEvent.LINKKEYDOWN, manager);
        // The keydown handler is written before the enabled check, so disabled links also receive
        // it; the other handlers are written for enabled links only.
        if (null != keyDownHandler && keyDownHandler.length() > 0) {
        	manager.write(" onkeydown=\"");
        	manager.write(keyDownHandler);
        	manager.write("\" ");
        }

		// render event handlers and attributes only for enabled links
		if (pEnabled) {
			// for links with reference
			if (pHasReference) {
				// render href and target
				String referenceValue = pReference;
				if (!"".equals(referenceValue)) TagRenderer.writeAttribute(out,"href",referenceValue,true);
				String targetValue = pTarget;
				// "_self" is the default target and is omitted. An empty target is not "_self" and
				// is still written, as target="".
				if (!"_self".equals(targetValue)) TagRenderer.writeAttribute(out,"target",targetValue,true);

                /*
                 * Set onclick handers
                 */
				String clickHandler = pControl.getJSEventFunction(ClientEvent.LINKCLICK, manager);
				if (null != clickHandler && clickHandler.length() > 0) {
					manager.write(" onclick=\"");
                	manager.write(clickHandler);
                	manager.write("\" ");
				}
                
                /*
                 * Set ondblclick handler
                 */
                String dblClickHandler = pControl.getJSEventFunction(ClientEvent.LINKDBLCLICK, manager);
                if (null != dblClickHandler && dblClickHandler.length() > 0) {
                	manager.write(" ondblclick=\"");
                	manager.write(dblClickHandler);
                	manager.write("\" ");
                }                

			}
			// for links without reference
			else {
				// Links without a reference still need an href so they render and focus as links;
				// the void URL keeps a click from navigating so only the onclick handler acts.
				String hrefValue = "javascript:void(0);";
                TagRenderer.writeAttribute(out,"href",hrefValue,true);

                /*
                 * Set onclick handlers
                 */
                String clickHandler = pControl.getJSEventFunction(ClientEvent.LINKCLICK, manager);
                if (null != clickHandler && clickHandler.length() > 0) {
                	manager.write(" onclick=\"");
                	manager.write(clickHandler);
                	manager.write("\" ");
                }
                
                /*
                 * Set ondblclick handler
                 */
                String dblClickHandler = pControl.getJSEventFunction(ClientEvent.LINKDBLCLICK, manager);
                if (null != dblClickHandler && dblClickHandler.length() > 0) {
                	manager.write(" ondblclick=\"");
                	manager.write(dblClickHandler);
                	manager.write("\" ");
                }                                                
			}

			/*
			 * Set onmousover events
			 */
			String mouseOverHandler = pControl.getJSEventFunction(ClientEvent.LINKMOUSEOVER, manager);
			if (null != mouseOverHandler && mouseOverHandler.length() > 0) {
				manager.write(" onmouseover=\"");
            	manager.write(mouseOverHandler);
            	manager.write("\" ");
			}
			
			/*
			 * Set oncontextmenu handler
			 */
			String rightClickHandler = pControl.getJSEventFunction(ClientEvent.LINKRIGHTCLICK, manager);
			if (null != rightClickHandler && rightClickHandler.length() > 0) {
				manager.write(" oncontextmenu=\"");
				manager.write(rightClickHandler);
				manager.write("\" ");
			}
		} else {
			// for disabled links
			String hrefValue = "javascript:void(0);";
			TagRenderer.writeAttribute(out,"href",hrefValue, true);
		}

		// render wrapping
		if (!pWrapping) {
			String whiteSpaceValue = "nowrap";
    		styleBuffer.append("white-space:");
    		styleBuffer.append(whiteSpaceValue);
    		styleBuffer.append(";");
		}
		
        // write concatenated inline styles using TagRenderer
        if ( styleBuffer.length() > 0 ) {
        	TagRenderer.writeAttribute(out,"style", styleBuffer, false);
        }

		// write closing '>' of the planned <a> tag
		out.write(62);

		// <<<<< render link caption <<<<<
		// begin of block render link caption
		//////////////////////////////////////////////////////////////////////////////////////////////

		// if pIsTextLink is true, link has no caption, write text
		if (pIsTextLink) {
			// open <span> tag
			out.write("<span");
            // init styleBuffer to store inline styles (as far as available for this control)
            styleBuffer = new StringBuffer();
		// An empty text link has its span margin removed so the empty link takes no space.
		if (pText.equals("")) {
			String marginValue = "0px";
    		styleBuffer.append("margin:");
    		styleBuffer.append(marginValue);
    		styleBuffer.append(";");
    	}

            // render dir attribute
            ForcedTextDirection value = pTextDirection;
            // A dir attribute is only needed when the forced direction differs from the page's
            // direction; INHERIT and null write nothing.
            if (value!=null) {
            	switch (value.ordinalValue()) {
            		case 0: // LTR
            			if (manager.getIsRTL()) {
							String dirValue = "ltr";
            				TagRenderer.writeAttribute(out,"dir",dirValue,false);
            			}
            			break;
            		case 1: // RTL
            			if (!manager.getIsRTL()) {
							String dirValue = "rtl";
            				TagRenderer.writeAttribute(out,"dir",dirValue,false);
            			}
            			break;
            	}
            }

			// render class depending on emphasis of the link text
			if (pEmphasized) {
				classValue = "urTxtEmph";
            	TagRenderer.writeAttribute(out,"class", classValue, false);            	
            } else {
				classValue = "urTxtStd";
            	TagRenderer.writeAttribute(out,"class", classValue, false);
			} 

            // write concatenated inline styles using TagRenderer
            if ( styleBuffer.length() > 0 ) {
	            TagRenderer.writeAttribute(out,"style", styleBuffer, false);
	        }

            // write closing '>' of the planned <span> tag
            out.write(62);

			// write text
			out.write(escapeText(String.valueOf(pText)));

			// write </span> tag
			out.write("</span>");
		} else 
		// if link has caption
		if (pHasLinkCaption) {
			// render link caption fragment
			renderLinkCaptionFragment(pControl,
									  manager,
									  pEmphasized,
									  pLinkCaption.getImageSrc(),
									  pLinkCaption.getImageFirst(),
									  pLinkCaption.getImageWidth(),
									  pLinkCaption.getImageHeight(),
									  pLinkCaption.getImageAlt(),
									  pLinkCaption.getText(),
									  pLinkCaption.getTextDirection());
		} else {
			// A link with neither text nor caption renders its child content; the cast assumes
			// that the content element wraps a Container.
			if (pContent != null) {
				RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
			}
		}
		// <<<<< end of block render link caption<<<<<
		
		//////////////////////////////////////////////////////////////////////////////////////////////

		// write </a> tag
		out.write("</a>");
	}

   /**
	* Renders the link caption after collector (renderLinkCaptionFragment)
	* @param pControl The UIElement representing the current control
	* @param manager The reference to the PageContext object
	* @param ...
   	*/
	public void renderLinkCaptionFragment(IUIElement pControl,
	                                      IPageContext manager,
	                                      boolean pEmphasized,
	                                      String pImageSrc,
	                                      boolean pImageFirst,
	                                      String pImageWidth,
	                                      String pImageHeight,
	                                      String pImageAlt,
	                                      String pText,
	                                      ForcedTextDirection pTextDirection) {

		PrintWriter out = (PrintWriter) manager.getWriter();
		
		// write opening span tag
		out.write("<span");
        // init styleBuffer to store inline styles (as far as available for this control)
        StringBuffer styleBuffer = new StringBuffer();

		// render class depending on emphasis of the caption
		String classValue;

		if (pEmphasized) {
			classValue = "urTxtEmph";
        	TagRenderer.writeAttribute(out,"class",classValue,false);
        } else {
			classValue = "urTxtStd";
            TagRenderer.writeAttribute(out,"class", classValue, false);
		}

		// empty caption gets no margin
		if (pImageSrc.equals("") && pText.equals("")) {
			String marginValue = "0px";
        	styleBuffer.append("margin:");
        	styleBuffer.append(marginValue);
        	styleBuffer.append(";");
        }
		
        // write concatenated inline styles using TagRenderer
        if ( styleBuffer.length() > 0 ) {
        	TagRenderer.writeAttribute(out,"style", styleBuffer, false);
        }
        
        // write closing '>' of the planned <span> tag
        out.write(62);

		// if alt == first image then text
		if (pImageFirst) {
			// With the image first, the order is image, &nbsp;, then text; the non-breaking space
			// appears only when both image and text exist.
			if (!pImageSrc.equals("")) renderLinkIconFragment(pControl, manager, pText, pImageFirst, pImageSrc, pImageAlt, pImageWidth ,pImageHeight);
			if (!pImageSrc.equals("") && !pText.equals("")) out.write("&nbsp;");
			// render urBaseTxtDir<span> tag
			renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
		} else {
			// render urBaseTxtDir<span> tag
			renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
			if (!pImageSrc.equals("") && !pText.equals("")) out.write("&nbsp;");
			if (!pImageSrc.equals("")) renderLinkIconFragment(pControl, manager, pText, pImageFirst, pImageSrc, pImageAlt, pImageWidth ,pImageHeight);
		}

		// write closing </span> tag
		out.write("</span>");
	}

   /**
	* Renders the link icon after collector (renderLinkIconFragment)
	* @param pControl The UIElement representing the current control
	* @param manager The reference to the PageContext object
	* @param ...
	*/
	public void renderLinkIconFragment(IUIElement pControl,
	                                   IPageContext manager,
	                                   String pText,
	                                   boolean pImageFirst,
	                                   String pImageSrc,
	                                   String pImageAlt,
	                                   String pImageWidth,
	                                   String pImageHeight) {

		PrintWriter out = (PrintWriter) manager.getWriter();
		
		// open <img> tag
		out.write("<img");
		// render default values
		String borderValue = "0";
		TagRenderer.writeAttribute(out,"border",borderValue, false);
		String alignValue = "absmiddle";
		TagRenderer.writeAttribute(out,"align",alignValue, false);

		// render src
		String srcValue = pImageSrc;
		TagRenderer.writeAttribute(out,"src",srcValue,true);
		
		// render alt
		String altValue = pImageAlt;
		if (!"".equals(altValue)) TagRenderer.writeAttribute(out,"alt", altValue, true);
		
		// render width 
		String widthValue = pImageWidth;
		if (!"".equals(widthValue)) TagRenderer.writeAttribute(out,"width",widthValue,false);
		// render height
		String heightValue = pImageHeight;
		if (!"".equals(heightValue)) TagRenderer.writeAttribute(out,"height",heightValue,false);
		// render ondrag
		String ondragValue = "return false";
		// Returning false from ondrag stops the icon from being dragged out of the link.
		TagRenderer.writeAttribute(out,"ondrag",ondragValue,true);
		
		// render '>' to close <img> tag
		out.write(62);
		// image without text gets a line break opportunity
		if (pText.equals("")) {
			out.write("<wbr");
			out.write(62);
		}
	}

   /**
	* Renders the span tag for the text direction (renderUrBaseTextDirTagFragment)
	* @param pControl The UIElement representing the current control
	* @param manager The reference to the PageContext object
	* @param ...
	*/
	public void renderUrBaseTextDirTagFragment(IUIElement pControl,
	                                           IPageContext manager,
	                                           ForcedTextDirection pTextDirection,
	                                           String pText) {

		PrintWriter out = (PrintWriter) manager.getWriter();

		// A direction span is written only when the forced direction differs from the page
		// direction; LTR on an RTL page or RTL on an LTR page gets a span, INHERIT or a direction
		// matching the page writes the escaped text bare.
		if ((pTextDirection != ForcedTextDirection.INHERIT) && ((pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL())) {
			// write opening span tag
			out.write("<span");

            // render dir attribute
            ForcedTextDirection value = pTextDirection;
            if (value != null) {
	            switch (value.ordinalValue()) {
	            	case 0: // LTR
							String dirValue = "ltr";
	            			TagRenderer.writeAttribute(out,"dir",dirValue,false);
						break;
	            	case 1: // RTL
							dirValue = "rtl";
			            	TagRenderer.writeAttribute(out,"dir",dirValue,false);
							break;
				}
	        }

			// write closing > for span
			out.write(62);
			// write text
			out.write(escapeText(String.valueOf(pText)));
			// write closing span
			out.write("</span>");
		} else {
			// write text
			out.write(escapeText(String.valueOf(pText)));
		}
	}

	/**
	 * This escapes the five HTML-significant characters, e.g. a<b&"c" becomes
	 * a&lt;b&amp;&quot;c&quot;. The text must be non-null.
	 */
	private static String escapeText(String text) {
		StringBuffer buffer = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': buffer.append("&amp;"); break;
				case '<': buffer.append("&lt;"); break;
				case '>': buffer.append("&gt;"); break;
				case '"': buffer.append("&quot;"); break;
				case '\'': buffer.append("&#39;"); break;
				default: buffer.append(c);
			}
		}
		return buffer.toString();
	}

}
