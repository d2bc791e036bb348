package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.enum_.HoverMenuTrigger;
import com.torberel.htmlb.enum_.LinkDesign;
import com.torberel.htmlb.enum_.LinkFontSize;
import com.torberel.htmlb.hovermenu.LinkForHoverMenu;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILink;
import com.torberel.htmlb.unifiedrendering.enum_.LinkSize;
import com.torberel.htmlb.unifiedrendering.enum_.LinkType;

/**
 * Represents a link
 */
public class Link implements IUIElement, ILink {

		/**
		 * At most one of these two fields is set by the constructor; most getters pick the branch
		 * by testing which one is non-null.
		 */
		private com.torberel.htmlb.Link htmlbLink;
		private LinkForHoverMenu htmlbHoverMenuLink;

		private IPageContext pc;
		
		/**
		 * Creates a Link based on the htmlb component
		 * @param component the htmlb Link component
		 * @param pageContext the htmlb page context
		 */
		public Link(Component component, IPageContext pageContext) {
				if (component instanceof com.torberel.htmlb.Link) {
					htmlbLink = (com.torberel.htmlb.Link)component;
					pc = pageContext;
				}
				// Both checks run independently, so if a component matched both types both fields
				// would be set and htmlbLink would take precedence in the getters.
				if (component instanceof LinkForHoverMenu) {
					htmlbHoverMenuLink = (LinkForHoverMenu)component;
					pc = pageContext;
				}
		}
		
		/**
		 * Gets the id of the link
		 * @return the id
		 */
		public String getId() {
				// With neither field set this passes null to the page context.
				if (htmlbLink != null )
						return pc.getParamIdForComponent(htmlbLink);
				else 
						return pc.getParamIdForComponent(htmlbHoverMenuLink);
		}
		
		/**
		 * Gets if the link is a text link (without an HyperLink container)
		 * @return the text link state
		 */
		public boolean getIsTextLink() {
				if (htmlbHoverMenuLink != null )
						return true;
				else
						return false;
		}
		
		/**
		 * Gets the link text
		 * @return the text
		 */
		public String getText() {
				// Only hover menu links supply visible text here; a plain link returns an empty
				// string.
				if (htmlbHoverMenuLink != null) {
						if (htmlbHoverMenuLink.getText() != null)
								return htmlbHoverMenuLink.getText();
						else
								return "";
				} else
						return "";
		}
		
		/**
		* Gets the size of the link 
		*/
		public LinkSize getSize() {
			LinkFontSize fSize;
			if (htmlbLink != null)
				fSize = htmlbLink.getFontSize();
			else
				fSize=htmlbHoverMenuLink.getFontSize();
			if (fSize == LinkFontSize.SMALL) 
				return LinkSize.SMALL;
			else
				return LinkSize.DEFAULT;		
		}
		
		/**
		 * Gets the target of the link
		 * @return the target
		 */
		public String getTarget() {
				if (htmlbLink != null) {
						if (htmlbLink.getTarget() != null)
								return htmlbLink.getTarget();
						else
								return "";
				} else
						return "";
		}
		
		/**
		 * Gets the tooltip of the link
		 * @return the tooltip
		 */
		public String getTooltip() {
				if (htmlbLink != null) {
						if (htmlbLink.getTooltip() != null)
								return RenderUtil.encodeForHtml(htmlbLink.getTooltip());
						else
								return "";
				} else 
						if (htmlbHoverMenuLink != null && htmlbHoverMenuLink.getTooltip() != null)
								return RenderUtil.encodeForHtml(htmlbHoverMenuLink.getTooltip());
						else
								return "";
		}
		
		/**
		 * Gets the target reference of the link
		 * @return the target reference
		 */
		public String getReference() {
				if (htmlbLink != null) {
						// The != "" tests compare references, not contents, so an empty string
						// that is not the literal instance counts as a reference.
						if (htmlbLink.getReference() != null && htmlbLink.getReference() != "")
								return htmlbLink.getReference();
						else if (htmlbLink.getOnClick() != null && htmlbLink.getOnClick() != "")
								return "javascript:void()";
						else
								return "";
				} else
						return "";
		}
		
		public IUIElement getContent() {
				// Hover menu links return null, so callers must handle having no content element.
				if (htmlbLink != null)
						return this;
				else 
						return null;
		}
		
		/**
		 * Gets if the link has a reference or not
		 * @return the reference state
		 */
		public boolean getHasReference() {
				if (htmlbLink != null) {
						if (htmlbLink.getReference() != null && htmlbLink.getReference() != "")
								return true;
						else
								return false;
				} else
						return false;
		}
		
		/**
		 * Gets the link Type
		 * @return the link type
		 */
		public LinkType getLinkType() {
				if (htmlbLink != null) {
						// Drilldown and any unlisted design both map to the default type.
						if (htmlbLink.getLinkDesign() == LinkDesign.DRILLDOWN)
								return LinkType.DEFAULT;
						else if (htmlbLink.getLinkDesign() == LinkDesign.FUNCTION)
								return LinkType.FUNCTION;
						else if (htmlbLink.getLinkDesign() == LinkDesign.REPORTING)
								return LinkType.REPORTING;
						else if (htmlbLink.getLinkDesign() == LinkDesign.RESULT)
								return LinkType.RESULT;
						else if (htmlbLink.getLinkDesign() == LinkDesign.DRAGRELATE)
								return LinkType.DRAGRELATE;
						else
								return LinkType.DEFAULT;
				} else if (htmlbHoverMenuLink != null) {
						if (htmlbHoverMenuLink.getLinkDesign() == LinkDesign.DRILLDOWN)
								return LinkType.DEFAULT;
						else if (htmlbHoverMenuLink.getLinkDesign() == LinkDesign.FUNCTION)
								return LinkType.FUNCTION;
						else if (htmlbHoverMenuLink.getLinkDesign() == LinkDesign.REPORTING)
								return LinkType.REPORTING;
						else if (htmlbHoverMenuLink.getLinkDesign() == LinkDesign.RESULT)
								return LinkType.RESULT;
						else if (htmlbHoverMenuLink.getLinkDesign() == LinkDesign.DRAGRELATE)
								return LinkType.DRAGRELATE;
						else
								return LinkType.DEFAULT;
				} else
						return LinkType.DEFAULT;
		}
		
		/**
		 * Gets the enablement of the link (if false, markup is used to show as disabled)
		 * @return the enablement
		 */
		public boolean getEnabled() {
				 if (htmlbLink != null) {
						// A plain link is enabled only if it has a server click, a reference or a
						// client click; hover menu links are always enabled.
						if ((htmlbLink.getOnClick() != null && htmlbLink.getOnClick() != "") || (htmlbLink.getReference() != null && htmlbLink.getReference() != "") || (htmlbLink.getOnClientClick() != null && htmlbLink.getOnClientClick() != ""))
							return true;
						else
							return false;
				} else
						return true;
		}
		
		/**
		 * Indicates if the link has an associated pop up menu.
		 * @return the presence of a pop up menu
		 */
		public boolean getHasPopupMenu() {
			if (htmlbHoverMenuLink != null && htmlbHoverMenuLink.getHoverMenu() != null)
				return true;
			else
				return false;
		}
		
		/**
		 * Gets the id of the associated pop up menu
		 * @return the id of the pop up menu
		 */
		public String getPopupMenuId() {
			// A hover menu without its own id gives an empty id rather than a generated one.
			if (htmlbHoverMenuLink != null && htmlbHoverMenuLink.getHoverMenu() != null)
				if (htmlbHoverMenuLink.getHoverMenu().getId() != null)
					return pc.getParamIdForComponent(htmlbHoverMenuLink.getHoverMenu());
				else
					return "";
			else
				return "";
		}
		
		/**
		 * Indicates if the link has an associated caption
		 * @return the state for the presence of a caption
		 */
		public boolean getHasLinkCaption() {
				return false;
		}
		
		/**
		 * Gets the link caption associated with the link
		 * @return the link's caption
		 */
		public ICaption getLinkCaption() {
				return null;
		}
		
		/**
		 * Gets the wrapping of the link
		 * @return the wrapping
		 */
		public boolean getWrapping() {
				// Plain links always wrap; only hover menu links carry their own wrapping setting.
				if (htmlbHoverMenuLink != null)
						return htmlbHoverMenuLink.isWrapping();
				else
						return true;
		}
		
		/**
		 * Indicates if the link is located in a list
		 * @return the state
		 */
		public boolean getIsNested() {
				return false;
		}
		
		/**
		 * Gets the htmlb component represented by this rendering UI element.  
		 * (com.torberel.htmlb.Component)
		 * @return the htmlb Component
		 */
		public Component getHtmlBControl() {
				if (htmlbLink != null)
						return htmlbLink;
				else
						return htmlbHoverMenuLink;
		}
		
		/**
		 * Gets the JavaScript event function to be attached to a given event
		 * @param event the client event
		 * @param pc the page context
		 * @return the JS function
		 */
		public String getJSEventFunction(ClientEvent event, IPageContext pc) {
			String jsRet = "";

			if (htmlbLink != null) {

				// little emulation of onClick
				if (event == ClientEvent.LINKCLICK) {
					// A server or client click handler takes priority over a reference, so a link
					// with both runs the validation call instead of plain navigation.
					if ((htmlbLink.getOnClick() != null && htmlbLink.getOnClick().length() > 0) || 
							(htmlbLink.getOnClientClick() != null && htmlbLink.getOnClientClick().length() > 0)) {
						// The event class is loaded lazily on first use and cached in a static
						// field shared by all instances.
						jsRet = ComponentValidationRenderer.renderEventValidationCall(
									buttonClickEventClass == null ? (buttonClickEventClass = loadClass("com.torberel.htmlb.event.ButtonClickEvent")) : buttonClickEventClass,
									true, true, htmlbLink, EventTrigger.ON_CLICK,	pc);
					}
					else if (htmlbLink.getReference() != null && htmlbLink.getReference() != "") {
						 // With only a reference, no script is added so the browser follows the
						 // href.
						 jsRet = "";		
					}
					else {
						// A link with no handler and no reference suppresses the default
						// navigation.
						jsRet = "return false;";
					}
				}
				else	if (event == ClientEvent.LINKKEYDOWN) {
					if ((htmlbLink.getOnClick() != null && htmlbLink.getOnClick().length() > 0) 
							|| (htmlbLink.getOnClientClick() != null && htmlbLink.getOnClientClick().length() > 0)){
						StringBuffer f = new StringBuffer();
						// Keyboard activation runs the click script only when sapUr_Link_activate
						// accepts the key event.
						f.append("if (sapUr_Link_activate('"+ getId()+"',event)) { ");
						f.append(ComponentValidationRenderer.renderEventValidationCall(
									buttonClickEventClass == null ? (buttonClickEventClass = loadClass("com.torberel.htmlb.event.ButtonClickEvent")) : buttonClickEventClass,
									true, true, htmlbLink, EventTrigger.ON_CLICK,	pc));
						
						f.append(" };");
						jsRet = f.toString();
					}
					else	if (htmlbLink.getReference() != null && htmlbLink.getReference() != "") {
						jsRet = "";		
					}
					else {
						jsRet = "return false;";
					}
				}

			} else { // static text link
				if (getHasPopupMenu()) {
					if (event == ClientEvent.LINKCLICK) {
						// A missing trigger is treated like an on-click trigger, so the menu opens
						// on left click by default.
						if (htmlbHoverMenuLink.getHoverMenu().getMenuTrigger() == HoverMenuTrigger.ONCLICK 
								|| htmlbHoverMenuLink.getHoverMenu().getMenuTrigger() == HoverMenuTrigger.ONLRCLICK
								|| htmlbHoverMenuLink.getHoverMenu().getMenuTrigger() == null) {
							jsRet = "htmlb_ShowPopupMenu('"+ getId()+"','"+getPopupMenuId()+"','"+htmlbHoverMenuLink.getId()+"',event);return false;";
						}
					}
					else if (event == ClientEvent.LINKMOUSEOVER) {
						if (htmlbHoverMenuLink.getHoverMenu().getMenuTrigger() == HoverMenuTrigger.ONMOUSEOVER) {
							jsRet = "htmlb_ShowPopupMenu('"+ getId()+"','"+getPopupMenuId()+"','"+htmlbHoverMenuLink.getId()+"',event);return false;";
						}
					}
					else if (event == ClientEvent.LINKRIGHTCLICK) {
						// The left-and-right trigger opens the menu on both plain click and
						// context click.
						if (htmlbHoverMenuLink.getHoverMenu().getMenuTrigger() == HoverMenuTrigger.ONCONTEXTMENU || htmlbHoverMenuLink.getHoverMenu().getMenuTrigger() == HoverMenuTrigger.ONLRCLICK) {
							jsRet = "htmlb_ShowPopupMenu('"+ getId()+"','"+getPopupMenuId()+"','"+htmlbHoverMenuLink.getId()+"',event);return false;";
						}
					}
					else	if (event == ClientEvent.LINKKEYDOWN) {
						// Keyboard activation opens the menu whatever trigger is configured.
						StringBuffer f = new StringBuffer();
						f.append("if (sapUr_Link_activate('"+ getId()+"',event)) { ");
						f.append("htmlb_ShowPopupMenu('"+ getId()+"','"+getPopupMenuId()+"','"+htmlbHoverMenuLink.getId()+"',event);return false;");
						f.append(" };");
						jsRet = f.toString();
					}
				}
			}
			
			return jsRet;
		}
		
		/**
		 * Not synchronized; concurrent first use may load the class twice, which yields the same
		 * Class object.
		 */
		static Class buttonClickEventClass;
		static Class loadClass(String className) {
			try {
					return Class.forName(className);
			} catch (ClassNotFoundException e) {
					// A missing event class is rethrown as an Error, so callers do not see a
					// checked exception.
					throw new NoClassDefFoundError(e.getMessage());
			}
		}
		
}
