/*
 * Writes the HTML markup for a link component. render wraps the component in a Link control and
 * registers any hover menu with the current form or the document. For htmlb Link components it
 * also writes the click JavaScript and the ON_CLICK validation function. It then registers the
 * standard texts and passes every control property to renderLinkFragment. renderLinkFragment
 * writes one anchor tag with its class, id, title, tabindex, event handlers and href, followed by
 * the link text, an empty caption span or container content; when the link is nested, the anchor
 * is wrapped in a span whose id carries the suffix "_ur_r". The handler attributes are written
 * with manager.write while the tag is still open, so all of them must come before
 * writeTagRightChar.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.event.LinkClickEvent;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.LinkForHoverMenu;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILink;
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;
import com.torberel.htmlb.unifiedrendering.controls.Link;
import com.torberel.htmlb.unifiedrendering.enum_.LinkSize;
import com.torberel.htmlb.unifiedrendering.enum_.LinkType;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Renderer for <code>Link</code>
 */
public class LinkRenderer extends defaultJavaScriptRenderer {

	/**
	 * render method
	 * @param comp the UIElement
	 * @param manager the PageContext
	 */
	  public void render(Component comp, IPageContext manager) {
        // new Link control for rendering
        ILink pControl = new Link(comp, manager);
    
        // check for HoverMenu registration
        if (pControl.getHasPopupMenu()) {
                // When the control reports a popup menu, comp must implement LinkForHoverMenu,
                // otherwise this cast throws ClassCastException.
                HoverMenu menu =                 ((LinkForHoverMenu) comp).getHoverMenu();
                // A menu that requires a form is registered with the current form, and any other
                // menu with the document, so the page context must have a current form in the
                // first case.
                if (menu.requiresForm()) {
                    manager.getCurrentForm().registerHoverMenu(menu);
                } else {
                    manager.getDocument().registerHoverMenu(menu);
                }
        }
    
        // Check if we have an onClick events. If so, add the Javascript.
        if (comp instanceof com.torberel.htmlb.Link) {
            // The click JavaScript function is written only when a server-side or client-side
            // click handler is set; if both are null, nothing is emitted here.
            if (((com.torberel.htmlb.Link) comp).getOnClick() != null ||
                ((com.torberel.htmlb.Link) comp).getOnClientClick() !=
                    null) {
                manager.write(LinkClickEvent.renderJSFunction(manager,
                        (com.torberel.htmlb.Link) comp));
            }
            // The validation function is rendered for every htmlb Link, whether or not a click
            // handler exists, and only ON_CLICK is passed as a trigger.
            HashSet triggers = new HashSet();
            triggers.add(EventTrigger.ON_CLICK);
            ComponentValidationRenderer.renderEventValidationFunction(triggers,
                        (com.torberel.htmlb.Link) comp, manager);
        }
        // Register the standard texts used by this renderer.
        manager.getDocument().registerStandardText("SAPUR_DISABLED");
        manager.getDocument().registerStandardText("SAPUR_DISABLED");
        // These keys match the "#"-prefixed keys that renderLinkFragment passes to
        // TagRenderer.translate when it builds the accessible title texts.
        manager.getDocument().registerStandardText("SAPUR_LINK");
        manager.getDocument().registerStandardText("SAPUR_LINK");
        manager.getDocument().registerStandardText("SAPUR_LINK");
        manager.getDocument().registerStandardText("SAPUR_LINK");
        manager.getDocument().registerStandardText("SAPUR_LINK");
        manager.getDocument().registerStandardText("SAPUR_LINK");
        manager.getDocument().registerStandardText("SAPUR_LINK_ENABLED");
        manager.getDocument().registerStandardText("SAPUR_LINK_ENABLED");
        manager.getDocument().registerStandardText("SAPUR_LINK_MENU");
        manager.getDocument().registerStandardText("SAPUR_LINK_MENU");
        manager.getDocument().registerStandardText("SAPUR_LINK_WHL");

        // The Link control is passed both as the IUIElement, which supplies the client event
        // functions, and as the source of every scalar property read here.
        renderLinkFragment((IUIElement) pControl, manager, pControl.getId(),
                           pControl.getSize(), pControl.getTarget(),
                           pControl.getReference(), pControl.getTooltip(),
                           pControl.getContent(), pControl.getText(),
                           pControl.getIsTextLink(), pControl.getLinkType(),
                           pControl.getEnabled(), pControl.getHasReference(),
                           pControl.getHasPopupMenu(),
                           pControl.getHasLinkCaption(),
                           pControl.getLinkCaption(), pControl.getWrapping(),
                           pControl.getIsNested());
    }

	/**
	 * 
	 * @param pControl     Link object
	 * @param manager page context
	 * @param id Link's id
	 * @param size Link size
	 * @param target Link target
	 * @param reference Link reference
	 * @param tooltip Link tooltip
	 * @param linkContent Link content
	 * @param linkText Link text
	 * @param isTextLink Text/Content 
	 * @param type Link type
	 * @param enabled Link enabled/disabled 
	 * @param hasReference if Link has reference
	 * @param hasLinkPopup if Link has popup menu
	 * @param hasLinkCaption if Link has caption
	 * @param linkCaption text link caption 
	 * @param wrapping Link wrapping 
	 * @param isNested link is nested 
	 */
	public void  renderLinkFragment(IUIElement pControl, IPageContext 
	    manager, String id, LinkSize size, String target, String reference, String tooltip, IUIElement linkContent, String linkText, 
         boolean isTextLink, LinkType type, boolean enabled, boolean hasReference, boolean hasLinkPopup, boolean hasLinkCaption, ICaption linkCaption, boolean wrapping, boolean isNested) { 
			
		// The page context's writer must be a PrintWriter, or this cast throws ClassCastException.
		PrintWriter pPrintWriter = (PrintWriter) manager.getWriter();

        String attribValueBuff;

		// The class name is built step by step: an enabled FUNCTION link gets "urLnkFunction", an
		// enabled DEFAULT link or one of an unlisted type keeps "urLnk", and a disabled link gets
		// "urLnkDsbl".
		StringBuffer pClassName = new StringBuffer();

        // Nested links are wrapped in a span. The anchor inside is built the same way as in the
        // else branch, apart from the disabled 508 title and the handling of an empty tooltip.
        if (isNested) {
			// nested in link with caption - wrap the link in a span
		    TagRenderer.writeBeginTag(pPrintWriter, "span");
            TagRenderer.writeAttribute(pPrintWriter, "class", "urFontStd",
					           false);
	       
		   // The wrapper span id is derived from the link id, so id "lnk1" gives "lnk1_ur_r";
		   // StringBuffer appends a null id as the text "null".
		   attribValueBuff = new StringBuffer()
					          .append(id)
					          .append("_ur_r").toString();
			TagRenderer.writeAttribute(pPrintWriter, "id",
					           attribValueBuff, false);
    		TagRenderer.writeTagRightChar(pPrintWriter);
            TagRenderer.writeBeginTag(pPrintWriter, "a");
			if (enabled) {
				pClassName.append("urLnk");
              // The type checks are compared by reference against the LinkType constants, so only
              // those exact instances add a suffix.
              if (type == LinkType.DRAGRELATE) {
					pClassName.append("DragRelate");
              } else if (type == LinkType.FUNCTION) {
					pClassName.append("Function");
              } else if (type == LinkType.REPORTING) {
					pClassName.append("Report");
              } else if (type == LinkType.RESULT) {
					pClassName.append("Result");
	           } else if (type == LinkType.DEFAULT) {	
				}
            TagRenderer.writeAttribute(pPrintWriter, "class", pClassName,
					           false);
       	} else{
				pClassName.append("urLnkDsbl");
            TagRenderer.writeAttribute(pPrintWriter, "class", pClassName,
					           false);
			}
            attribValueBuff = id;
    	// Only an empty id is skipped. A null id is not equal to "" and is passed on to
    	// writeAttribute.
    	if (!"".equals(attribValueBuff)) {
                TagRenderer.writeAttribute(pPrintWriter, "id", attribValueBuff,
					           false);
            }
			// The hasmenu attribute is written only for links that have a popup menu, with the
			// literal value "true".
			if (hasLinkPopup) {
				String sValue = "true";
                TagRenderer.writeAttribute(pPrintWriter, "hasmenu", sValue,
					           false);
			}
			// The page context must also implement ISystem; when its 508 flag is set, the title is
			// replaced by a translated accessible text.
			if (((ISystem) manager).getIs508()) {
				if (enabled) {
					// An enabled link with a popup menu gets tabindex 0 and a title built from
					// "#SAPUR_LINK" with the parameters link text, the menu key and the tooltip,
					// in that order.
					if (hasLinkPopup) {
						String value = String.valueOf(0);
                        TagRenderer.writeAttribute(pPrintWriter, "tabindex",
								           value, false);
						StringBuffer pTitleValue = new StringBuffer();

						List paramList = new ArrayList();
						paramList.add(linkText);
						paramList.add("#SAPUR_LINK_MENU");
						paramList.add(tooltip);
                        pTitleValue.append(TagRenderer.translate("#SAPUR_LINK",
										     paramList, manager));
                        TagRenderer.writeAttribute(pPrintWriter, "title",
								                pTitleValue, false);
				} else{
						// An enabled link without a menu gets no explicit tabindex; its title uses
						// the same template with the enabled key in the second slot.
						StringBuffer pTitleValue = new StringBuffer();
						List paramList = new ArrayList();
						paramList.add(linkText);
						paramList.add("#SAPUR_LINK_ENABLED");
						paramList.add(tooltip);
                        pTitleValue.append(TagRenderer.translate("#SAPUR_LINK",
										     paramList, manager));
                        TagRenderer.writeAttribute(pPrintWriter, "title",
								                pTitleValue, false);
					}
			} else{
					// A disabled link still gets tabindex 0 so it stays focusable, and its title
					// comes from "#SAPUR_LINK_WHL" with four parameters: text, the link key, the
					// disabled key and the tooltip.
					String value = String.valueOf(0);
                    TagRenderer.writeAttribute(pPrintWriter, "tabindex", value,
                                               false);
					StringBuffer pTitleValue = new StringBuffer();

					List paramList = new ArrayList();
					paramList.add(linkText);
					paramList.add("#SAPUR_LINK");
					paramList.add("#SAPUR_DISABLED");
					paramList.add(tooltip);
                    pTitleValue.append(TagRenderer.translate("#SAPUR_LINK_WHL",
									     paramList, manager));
                    TagRenderer.writeAttribute(pPrintWriter, "title",
							                pTitleValue, false);
				}
		} else{
				// Without 508 mode, the nested branch writes the tooltip as the title even when it
				// is empty; the non-nested branch skips an empty tooltip.
				attribValueBuff = tooltip;
                TagRenderer.writeAttribute(pPrintWriter, "title",
							                attribValueBuff, false);
			}
			// render a keydown event on the link independent from reference/disabled
		String onfunction = 
			           pControl.getJSEventFunction(ClientEvent.LINKKEYDOWN, manager );
		// The keydown handler is written before the enabled check, so disabled links can carry it
		// too; a null or empty function string writes nothing.
		if (onfunction != null && onfunction.length()>0)	{
		        	manager.write(" onkeydown=\""); 
				manager.write(onfunction);
				manager.write( "\" ");
			}
			if (enabled) {
           // render the script to execute by default with clicking the link
				if (hasReference) {
					// The href is written only for a non-empty reference, so a link with
					// hasReference set but an empty reference ends up with no href at all.
					attribValueBuff = reference;
                    if (!"".equals(attribValueBuff)) {
                        TagRenderer.writeAttribute(pPrintWriter, "href",
										           attribValueBuff, false);
					}
					attribValueBuff = target;
                    // The target is omitted when it is "_self", because that is the browser's
                    // default for anchors; a null target is still passed on.
                    if (!"_self".equals(attribValueBuff)) {
                        TagRenderer.writeAttribute(pPrintWriter, "target",
										           attribValueBuff, false);
					}
			 			
					// With a reference, the client click function is written in addition to the
					// href, so both the script and the navigation can run.
					onfunction = pControl.getJSEventFunction(ClientEvent.LINKCLICK, manager );
					
					if (onfunction != null && onfunction.length()>0)	{
				       	manager.write(" onclick=\"");
						manager.write(onfunction);
						manager.write( "\" ");
					}	
                    
					
					
	    		} else{
					// Without a reference, the href "javascript:void(0);" keeps the anchor
					// clickable and focusable without navigating, and the onclick below does the
					// work.
					String value = "javascript:void(0);";
                    TagRenderer.writeAttribute(pPrintWriter, "href", value,
										           false);
					
				onfunction = pControl.getJSEventFunction(ClientEvent.LINKCLICK, manager );
				
				if (onfunction != null && onfunction.length()>0)	{
			        	manager.write(" onclick=\"");
					manager.write(onfunction);
					manager.write( "\" ");
				}	
        
				}
				if (type == LinkType.DRAGRELATE) {
				}
                
			// The mouseover and context-menu handlers are written only for enabled links, each
			// only when its function string is non-empty.
			onfunction = pControl.getJSEventFunction(ClientEvent.LINKMOUSEOVER, manager );
			if (onfunction != null && onfunction.length()>0)	{
			    	manager.write(" onmouseover=\"");				
					manager.write(onfunction);
					manager.write( "\" ");
				}
                
                 onfunction = 	pControl.getJSEventFunction(ClientEvent.LINKRIGHTCLICK, manager);
                if (onfunction != null && onfunction.length()>0)	{
			manager.write(" oncontextmenu=\"");
				manager.write(onfunction);
				manager.write( "\" ");
				}				
    		} else{
				// render a void link for disabled links
				String value = "javascript:void(0);";
                // Disabled links get no onclick, onmouseover or oncontextmenu; the keydown handler
                // above is the only script they can carry.
                TagRenderer.writeAttribute(pPrintWriter, "href", value, false);
			}
    	// This ends the opening anchor tag, so every attribute and handler must be written before
    	// this call.
    	TagRenderer.writeTagRightChar(pPrintWriter);
			if (!wrapping) {
				// render a <nobr> tag for link and caption 
                TagRenderer.writeBeginTag(pPrintWriter, "nobr");
			TagRenderer.writeTagRightChar(pPrintWriter);
			}
			// The inner content is chosen in order of precedence: the link text first, then an
			// empty caption span, then the container content. If none applies, the anchor stays
			// empty.
			if (isTextLink) {
				// A SMALL link uses the "urTxtLeg" class and any other size uses "urTxtStd"; the
				// same choice applies to the caption span.
				if (size == LinkSize.SMALL)
				{
                    TagRenderer.writeBeginTag(pPrintWriter, "span");
					TagRenderer.writeAttribute(pPrintWriter, "class",
					                           "urTxtLeg", false);
       		            TagRenderer.writeTagRightChar(pPrintWriter);
			// String.valueOf writes a null link text as "null", and the text is written without
			// any escaping.
			pPrintWriter.write(String.valueOf(linkText));
                    TagRenderer.writeEndTag(pPrintWriter, "span");
				}
				else
				{
                    TagRenderer.writeBeginTag(pPrintWriter, "span");
					TagRenderer.writeAttribute(pPrintWriter, "class",
					                           "urTxtStd", false);
       		            TagRenderer.writeTagRightChar(pPrintWriter);
			pPrintWriter.write(String.valueOf(linkText));
                    TagRenderer.writeEndTag(pPrintWriter, "span");
				}
			} else if (hasLinkCaption) {
				// empty span for the caption
				if (size == LinkSize.SMALL)
				{
                    TagRenderer.writeBeginTag(pPrintWriter, "span");
					TagRenderer.writeAttribute(pPrintWriter, "class",
					                           "urTxtLeg", false);
       		            TagRenderer.writeTagRightChar(pPrintWriter);
                    TagRenderer.writeEndTag(pPrintWriter, "span");
				}
				else
				{
                    TagRenderer.writeBeginTag(pPrintWriter, "span");
					TagRenderer.writeAttribute(pPrintWriter, "class",
					                           "urTxtStd", false);
       		            TagRenderer.writeTagRightChar(pPrintWriter);
                    TagRenderer.writeEndTag(pPrintWriter, "span");
				}
			} else if (linkContent != null) {
        		// The content's htmlb control must be a Container, and its children are rendered
        		// directly inside the anchor.
        		RenderUtil.renderContainerContent((Container) 
                                                  linkContent.getHtmlBControl(),
					             (IPageContext) manager);
    		}
			if (!wrapping) {
				// close <nobr> tag
                TagRenderer.writeEndTag(pPrintWriter, "nobr");
			}
    	// Tags are closed in reverse order of opening, anchor first and then the wrapper span from
    	// the nested branch.
    	TagRenderer.writeEndTag(pPrintWriter, "a");
        TagRenderer.writeEndTag(pPrintWriter, "span");
	} else{
		// not nested in link with caption - render complete
									// link
        TagRenderer.writeBeginTag(pPrintWriter, "a");
			// The non-nested branch builds the same class name as the nested one, for example
			// "urLnkReport" for an enabled REPORTING link.
			if (enabled) {
				pClassName.append("urLnk");
           	if (type == LinkType.DRAGRELATE) {
					pClassName.append("DragRelate");
           	} else if (type == LinkType.FUNCTION) {
					pClassName.append("Function");
			} else if (type == LinkType.REPORTING) {
					pClassName.append("Report");
           	} else if (type == LinkType.RESULT) {
					pClassName.append("Result");
		} else if (type == LinkType.DEFAULT) {
			}
			TagRenderer.writeAttribute(pPrintWriter, "class", pClassName, false);
		} else{
					pClassName.append("urLnkDsbl");
			TagRenderer.writeAttribute(pPrintWriter, "class", pClassName, false);
			}
			attribValueBuff = id;
			if (!"".equals(attribValueBuff)) {
                TagRenderer.writeAttribute(pPrintWriter, "id", attribValueBuff,
					           false);
			}
			if (hasLinkPopup) {
				String sValue = "true";
				TagRenderer.writeAttribute(pPrintWriter, "hasmenu", sValue, false);
			}
			// As in the nested branch, the page context must implement ISystem for this check.
			if (((ISystem) manager).getIs508()) {
				if (enabled) {
					if (hasLinkPopup) {
						String value = String.valueOf(0);
                        TagRenderer.writeAttribute(pPrintWriter, "tabindex",
								                        value, false);
						StringBuffer pTitleValue = new StringBuffer();
						List paramList = new ArrayList();
						paramList.add(linkText);
						paramList.add("#SAPUR_LINK_MENU");
						paramList.add(tooltip);
                        pTitleValue.append(TagRenderer.translate("#SAPUR_LINK",
										     paramList, manager));
                        TagRenderer.writeAttribute(pPrintWriter, "title",
								                        pTitleValue, false);
					} else{
						StringBuffer pTitleValue = new StringBuffer();
						List paramList = new ArrayList();
						paramList.add(linkText);
						paramList.add("#SAPUR_LINK_ENABLED");
						paramList.add(tooltip);
                        pTitleValue.append(TagRenderer.translate("#SAPUR_LINK",
										     paramList, manager));
                        TagRenderer.writeAttribute(pPrintWriter, "title",
								                        pTitleValue, false);
					}
				} else{
					// Here a disabled 508 link's title uses "#SAPUR_LINK" with three parameters:
					// text, the disabled key and the tooltip.
					String value = String.valueOf(0);
                    TagRenderer.writeAttribute(pPrintWriter, "tabindex", value,
											   false);
					StringBuffer pTitleValue = new StringBuffer();
					List paramList = new ArrayList();
					paramList.add(linkText);
					paramList.add("#SAPUR_DISABLED");
					paramList.add(tooltip);
                    pTitleValue.append(TagRenderer.translate("#SAPUR_LINK",
									     paramList, manager));
                    TagRenderer.writeAttribute(pPrintWriter, "title",
							                        pTitleValue, false);
				}
			} else {
				// Outside 508 mode the title is written only when the tooltip is not empty.
				attribValueBuff = tooltip;
                if (!"".equals(attribValueBuff)) {
                    TagRenderer.writeAttribute(pPrintWriter, "title",
										           attribValueBuff, false);
				}
			}
			// render a keydown event on the link independent from reference/disabled
			String onfunction = 
			           pControl.getJSEventFunction(ClientEvent.LINKKEYDOWN, manager );
			// The keydown handler is written for every link, enabled or not, when its function
			// string is non-empty.
			if (onfunction != null && onfunction.length()>0)	{
			
			        	manager.write(" onkeydown=\""); 
					manager.write(onfunction);
					manager.write( "\" ");
				}
				if (enabled) {
					// render the script to execute by default with clicking the link
					if (hasReference) {
						// The href rules match the nested branch: an empty reference writes no
						// href, and "_self" writes no target.
						attribValueBuff = reference;
                        if (!"".equals(attribValueBuff)) {
                            TagRenderer.writeAttribute(pPrintWriter, "href",
											           attribValueBuff, false);
						}
						attribValueBuff = target;
                        if (!"_self".equals(attribValueBuff)) {
                            TagRenderer.writeAttribute(pPrintWriter, "target",
											           attribValueBuff, false);
						}
					   
					onfunction = pControl.getJSEventFunction(ClientEvent.LINKCLICK, manager );
					if (onfunction != null && onfunction.length()>0){
			        		manager.write(" onclick=\"");
						manager.write(onfunction);
						manager.write( "\" ");
					}
				
					
					} else{
						// When there is no reference, the void href lets the click script run
						// without leaving the page.
						String value = "javascript:void(0);";
                        TagRenderer.writeAttribute(pPrintWriter, "href", value,
											           false);
						
					onfunction = pControl.getJSEventFunction(ClientEvent.LINKCLICK, manager );
					if (onfunction != null && onfunction.length()>0)	{
			        	manager.write(" onclick=\"");
						manager.write(onfunction);
						manager.write( "\" ");
					}
				}
					if (type == LinkType.DRAGRELATE) {
					}
					
					// Mouseover and context-menu handlers are written only for enabled links with
					// non-empty functions.
					onfunction = pControl.getJSEventFunction(ClientEvent.LINKMOUSEOVER, manager );
					if (onfunction != null && onfunction.length()>0)	{
			        	manager.write(" onmouseover=\"");
						manager.write(onfunction);
						manager.write( "\" ");
					}
                    
                    		        			onfunction = pControl.getJSEventFunction(ClientEvent.LINKRIGHTCLICK, manager );
		
				if (onfunction != null && onfunction.length()>0)	{
				        	manager.write(" oncontextmenu=\"");
					manager.write(onfunction);
					manager.write( "\" ");
					
				}										
		} else{
			// render a void link for disabled links
					String value = "javascript:void(0);";
                    TagRenderer.writeAttribute(pPrintWriter, "href", value, false);
				}
            // Any handler written after this call would land outside the anchor tag, so this order
            // must hold.
            TagRenderer.writeTagRightChar(pPrintWriter);
			if (!wrapping) {
				// render a <nobr> tag for link and caption 
                    TagRenderer.writeBeginTag(pPrintWriter, "nobr");
	    			TagRenderer.writeTagRightChar(pPrintWriter);
			}
	
			// Content precedence is the same as in the nested branch: text, then the caption
			// placeholder, then the container.
			if (isTextLink) {
				// write the link text 
				if (size == LinkSize.SMALL)
				{
                    TagRenderer.writeBeginTag(pPrintWriter, "span");
					TagRenderer.writeAttribute(pPrintWriter, "class",
					                           "urTxtLeg", false);
        		    TagRenderer.writeTagRightChar(pPrintWriter);
			pPrintWriter.write(String.valueOf(linkText));
                    TagRenderer.writeEndTag(pPrintWriter, "span");
				}
				else
				{
                    TagRenderer.writeBeginTag(pPrintWriter, "span");
					TagRenderer.writeAttribute(pPrintWriter, "class",
					                           "urTxtStd", false);
        		    TagRenderer.writeTagRightChar(pPrintWriter);
            pPrintWriter.write(String.valueOf(linkText));
                    TagRenderer.writeEndTag(pPrintWriter, "span");
				}
			} else if (hasLinkCaption) {
				// empty span for the caption 
				if (size == LinkSize.SMALL)
				{
                    TagRenderer.writeBeginTag(pPrintWriter, "span");
					TagRenderer.writeAttribute(pPrintWriter, "class",
					                           "urTxtLeg", false);
        		    TagRenderer.writeTagRightChar(pPrintWriter);
                    TagRenderer.writeEndTag(pPrintWriter, "span");
				}
				else
				{
                    TagRenderer.writeBeginTag(pPrintWriter, "span");
					TagRenderer.writeAttribute(pPrintWriter, "class",
					                           "urTxtStd", false);
        		    TagRenderer.writeTagRightChar(pPrintWriter);
                    TagRenderer.writeEndTag(pPrintWriter, "span");
				}
			} else if (linkContent != null) {
				// This cast requires that the link content's htmlb control is a Container.
				RenderUtil.renderContainerContent((Container) 
                                                  linkContent.getHtmlBControl(),
							     (IPageContext) manager);
           	}
			if (!wrapping) {
				// close <nobr> tag
                TagRenderer.writeEndTag(pPrintWriter, "nobr");
			}
            // Only the anchor is closed here, because the non-nested branch opens no wrapper span.
            TagRenderer.writeEndTag(pPrintWriter, "a");
		}
	}  // renderLinkFragment
}
