/*
 * Adapts either an htmlb Link or a LinkForHoverMenu component to the URLink rendering model. The
 * constructor stores whichever type matches, and each getter picks the branch for the field that
 * is non-null. Text read from the component is HTML-encoded, and missing values come back as empty
 * strings. getJSEventFunction builds the inline JavaScript for each client event: a plain link
 * gets a validation call on click and an activation call on keydown, and a hover-menu link opens
 * its popup menu depending on the menu's trigger. The page context supplies the ids put into that
 * script and the debug log.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.event.ButtonClickEvent;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.LinkSize;
import com.torberel.htmlb.unifiedrendering.enums.LinkType;
import com.torberel.htmlb.unifiedrendering.urcontrols.URLink;

public class Link extends URLink implements IUIElement {
    /**
     * Set only when the component passed in is a com.torberel.htmlb.Link; getters use it to choose
     * the plain-link branch.
     */
    private com.torberel.htmlb.Link htmlbLink;
    /**
     * Set only when the component is a LinkForHoverMenu; it alone makes getIsTextLink and
     * getHasPopupMenu true and selects the hover branch of getJSEventFunction.
     */
    private com.torberel.htmlb.hovermenu.LinkForHoverMenu htmlbHoverMenuLink;
    /**
     * Resolves components to parameter ids. If c is neither type, this and both link fields stay
     * null, and getId then throws a NullPointerException.
     */
    private IPageContext pc;

    /**
     * The two type checks are independent, with no else, so each matching type stores its own
     * field.
     */
    public Link(Component c, IPageContext ipc) {
        if(c instanceof com.torberel.htmlb.Link) {
            this.htmlbLink = (com.torberel.htmlb.Link)c;
            this.pc = ipc;
        }
        if(c instanceof com.torberel.htmlb.hovermenu.LinkForHoverMenu) {
            this.htmlbHoverMenuLink = (com.torberel.htmlb.hovermenu.LinkForHoverMenu)c;
            this.pc = ipc;
        }
    }

    /**
     * The parameter id returned here is also written into the JavaScript strings that
     * getJSEventFunction builds.
     */
    public String getId() {
        if(this.htmlbLink != null)
            return this.pc.getParamIdForComponent(this.htmlbLink);
        else
            return this.pc.getParamIdForComponent(this.htmlbHoverMenuLink);
    }

    /**
     * Only a hover-menu link counts as a text link; a plain link returns false.
     */
    public boolean getIsTextLink() {
        if(this.htmlbHoverMenuLink != null)
            return true;
        else
            return false;
    }

    /**
     * Hover-menu text takes precedence when it is non-null. A plain link's inner text is returned
     * only when the page context reports 508 mode; otherwise the text is empty.
     */
    public String getText() {
        if(this.htmlbHoverMenuLink != null && this.htmlbHoverMenuLink.getText() != null) {
            return RenderUtil.encodeForHtml(this.htmlbHoverMenuLink.getText());
        }
        if(this.pc.getIs508()) {
            if(this.htmlbLink != null && this.htmlbLink.getInnerText() != null)
                return RenderUtil.encodeForHtml(this.htmlbLink.getInnerText().getText());
            else
                return "";
        }
        return "";
    }

    /**
     * Only SMALL maps to LinkSize.SMALL; any other font size, including null, becomes DEFAULT.
     * When htmlbLink is null the hover-menu link is read, so one of the two must be set.
     */
    public LinkSize getSize() {
        com.torberel.htmlb.enums.LinkFontSize fSize;
        if(this.htmlbLink != null)
            fSize = this.htmlbLink.getFontSizeExt();
        else
            fSize = this.htmlbHoverMenuLink.getFontSizeExt();

        if(fSize == com.torberel.htmlb.enums.LinkFontSize.SMALL)
            return LinkSize.SMALL;
        else
            return LinkSize.DEFAULT;
    }

    /**
     * A target comes only from a plain link, so a hover-menu link always gets "".
     */
    public String getTarget() {
        if(this.htmlbLink != null && this.htmlbLink.getTarget() != null) {
            return RenderUtil.encodeForHtml(this.htmlbLink.getTarget());
        }
        else
            return "";
    }

    /**
     * A plain link's tooltip wins when it is non-null; if it is absent, the hover-menu tooltip is
     * used, and "" is the last resort.
     */
    public String getTooltip() {
        if(this.htmlbLink != null && this.htmlbLink.getTooltip() != null) {
            return RenderUtil.encodeForHtml(this.htmlbLink.getTooltip());
        }
        else if(this.htmlbHoverMenuLink != null && this.htmlbHoverMenuLink.getTooltip() != null) {
            return RenderUtil.encodeForHtml(this.htmlbHoverMenuLink.getTooltip());
        }
        else {
            return "";
        }
    }

    /**
     * A non-empty reference passes through encodeQuotes, so a"b becomes a&quot;b. A link with no
     * reference but a non-empty onClick gets the placeholder javascript:void(). Hover-menu links
     * always get "".
     */
    @SuppressWarnings("deprecation")
	public String getReference() {
        String reference = null;
        if(this.htmlbLink != null) {
            reference = this.htmlbLink.getReference();
        }        
        if(this.htmlbLink != null && reference != null && !"".equals(reference))
            return encodeQuotes(reference);
        else if(this.htmlbLink != null && this.htmlbLink.getOnClick() != null && !"".equals(this.htmlbLink.getOnClick())) {
            return "javascript:void()";
        }
        else 
            return "";
    }

    /**
     * Returns itself as content only for a plain link; a hover-menu link returns null.
     */
    public IUIElement getContent() {
        if(this.htmlbLink != null)
            return this;
        else
            return null;
    }

    /**
     * Only a plain link can report a reference; a hover-menu link always returns false.
     */
    public boolean getHasReference() {
        if(this.htmlbLink != null) {
            if(this.htmlbLink.getReference() != null && this.htmlbLink.getReference() != "")
                return true;
            else
                return false;
        }
        else
            return false;
    }

    /**
     * Maps the link design to a link type. DRILLDOWN and any unlisted design both become DEFAULT,
     * and FUNCTION, REPORTING, RESULT and DRAGRELATE map to the type of the same name.
     */
    public LinkType getLinkType() {
        if(this.htmlbLink != null) {
            if(this.htmlbLink.getLinkDesignExt() == com.torberel.htmlb.enums.LinkDesign.DRILLDOWN)
                return LinkType.DEFAULT;
            else if(this.htmlbLink.getLinkDesignExt() == com.torberel.htmlb.enums.LinkDesign.FUNCTION)
                return LinkType.FUNCTION;
            else if(this.htmlbLink.getLinkDesignExt() == com.torberel.htmlb.enums.LinkDesign.REPORTING)
                return LinkType.REPORTING;
            else if(this.htmlbLink.getLinkDesignExt() == com.torberel.htmlb.enums.LinkDesign.RESULT)
                return LinkType.RESULT;
            else if(this.htmlbLink.getLinkDesignExt() == com.torberel.htmlb.enums.LinkDesign.DRAGRELATE)
                return LinkType.DRAGRELATE;
            else
                return LinkType.DEFAULT;
        } else if(this.htmlbHoverMenuLink != null) {
            // The same mapping table is applied to the hover-menu link.
            if(this.htmlbHoverMenuLink.getLinkDesignExt() == com.torberel.htmlb.enums.LinkDesign.DRILLDOWN)
                return LinkType.DEFAULT;
            else if(this.htmlbHoverMenuLink.getLinkDesignExt() == com.torberel.htmlb.enums.LinkDesign.FUNCTION)
                return LinkType.FUNCTION;
            else if(this.htmlbHoverMenuLink.getLinkDesignExt() == com.torberel.htmlb.enums.LinkDesign.REPORTING)
                return LinkType.REPORTING;
            else if(this.htmlbHoverMenuLink.getLinkDesignExt() == com.torberel.htmlb.enums.LinkDesign.RESULT)
                return LinkType.RESULT;
            else if(this.htmlbHoverMenuLink.getLinkDesignExt() == com.torberel.htmlb.enums.LinkDesign.DRAGRELATE)
                return LinkType.DRAGRELATE;
            else
                return LinkType.DEFAULT;
        } else	{
            // Reached only when neither link field is set.
            return LinkType.DEFAULT;
        }	
    }

    /**
     * A plain link is enabled only if it has an onClick, a reference or an onClientClick. A
     * hover-menu link is always enabled.
     */
    public boolean getEnabled() {   	
        if(this.htmlbLink != null) {
            if(this.htmlbLink.getOnClick() != null && this.htmlbLink.getOnClick() != "")
                return true;
            else if(this.htmlbLink.getReference() != null && this.htmlbLink.getReference() != "")
                return true;
            else if(this.htmlbLink.getOnClientClick() != null && this.htmlbLink.getOnClientClick() != "")
                return true;
            else
                return false;
        }
        else
            return true;
    }

    /**
     * True only for a hover-menu link that has a hover menu attached.
     */
    public boolean getHasPopupMenu() {
        if(this.htmlbHoverMenuLink != null && this.htmlbHoverMenuLink.getHoverMenu() != null)
            return true;
        else
            return false;
    }

    /**
     * Returns the menu's parameter id only when the menu's own getId is non-null; otherwise it
     * returns "". The result is embedded in the htmlb_ShowPopupMenu calls.
     */
    public String getPopupMenuId() {
        if(this.htmlbHoverMenuLink != null && this.htmlbHoverMenuLink.getHoverMenu() != null) {
            if(this.htmlbHoverMenuLink.getHoverMenu().getId() != null)
                return this.pc.getParamIdForComponent(this.htmlbHoverMenuLink.getHoverMenu());
            else
                return "";
        }

        else
            return "";
    }

    public boolean getHasLinkCaption() {
        return false;
    }

    public ICaption getLinkCaption() {
        return null;
    }

    /**
     * The hover-menu setting is checked first, then the plain link's, and true is the default when
     * neither field is set.
     */
    public boolean getWrapping() {
        if(this.htmlbHoverMenuLink != null)
            return this.htmlbHoverMenuLink.isWrapping();
        else if(this.htmlbLink != null)
            return this.htmlbLink.getWrapping();

        return true;
    }

    public boolean getIsNested() {
        return false;
    }

    /**
     * Returns the plain link when present, otherwise the hover-menu link, which may also be null.
     */
    public Component getHtmlBControl() {
        if(this.htmlbLink != null)
            return this.htmlbLink;
        else return this.htmlbHoverMenuLink;
    }

    /**
     * The plain-link branch handles LINKCLICK and LINKKEYDOWN, and the hover branch handles four
     * events; any other event is logged and yields "".
     */
    public String getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent theEvent, com.torberel.htmlb.rendering.IPageContext pageContext) {
        if(this.htmlbLink != null) {
            if(theEvent == ClientEvent.LINKCLICK) {
                // A click script is produced only when onClick or onClientClick is non-empty; a
                // link with only a reference gets no script.
                if((this.htmlbLink.getOnClick() != null && this.htmlbLink.getOnClick().length() > 0)
                || (this.htmlbLink.getOnClientClick() != null && this.htmlbLink.getOnClientClick().length() > 0)) {
                    StringBuffer f = new StringBuffer();
                    // Renders the validation call for a ButtonClickEvent with the ON_CLICK trigger
                    // for this link.
                    f.append("" + ComponentValidationRenderer.renderEventValidationCallExt(ButtonClickEvent.class, true, true, this.htmlbLink, com.torberel.htmlb.enums.EventTrigger.ON_CLICK, pageContext));
                    return f.toString();
                }
                else if(this.htmlbLink.getReference() != null && this.htmlbLink.getReference() != "") {
                    // A link with only a reference gets no click script, and neither does a link
                    // with no handlers at all.
                    return "";
                }
                else {
                    return "";
                }
            }
            else	if(theEvent == ClientEvent.LINKKEYDOWN) {
                // For id l1 this yields return (sapUrMapi_Link_activate('l1',event)), so the
                // handler returns the activation result.
                if((this.htmlbLink.getOnClick() != null && this.htmlbLink.getOnClick().length() > 0)
                || (this.htmlbLink.getOnClientClick() != null && this.htmlbLink.getOnClientClick().length() > 0)) {
                    StringBuffer f = new StringBuffer();
                    f.append("return (");
                    f.append("sapUrMapi_Link_activate('" + getId() + "',event)");
                    f.append(")");
                    return f.toString();	
                } 
                else return "";
            } 
            else {
                // Unhandled events are only logged at debug level.
                pageContext.getLogLocation().debugT("Link getJsEventFunction: ", "Event " + theEvent.toString() + " not handled");
                return "";
            }
        } 
        else {
            // Without an attached menu, the hover link falls through to the final "".
            if(this.getHasPopupMenu()) {
                if(theEvent == ClientEvent.LINKCLICK) {
                    // A null trigger is treated like ONCLICK, so a menu without a trigger opens on
                    // a left click.
                    if(this.htmlbHoverMenuLink.getHoverMenu().getMenuTriggerExt() == com.torberel.htmlb.enums.HoverMenuTrigger.ONCLICK
                    || this.htmlbHoverMenuLink.getHoverMenu().getMenuTriggerExt() == com.torberel.htmlb.enums.HoverMenuTrigger.ONLRCLICK
                    || this.htmlbHoverMenuLink.getHoverMenu().getMenuTriggerExt() == null) {
                        // The arguments are the link's parameter id, the menu's parameter id and
                        // the hover link's own getId. The trailing return false ends the handler.
                        return ("htmlb_ShowPopupMenu('" + this.getId() + "','" + this.getPopupMenuId() + "','" + htmlbHoverMenuLink.getId() + "',event);return false;");
                    }
                    else		return "";
                }
                else if(theEvent == ClientEvent.LINKMOUSEOVER) {
                    // A mouseover opens the menu only for the ONMOUSEOVER trigger.
                    if(this.htmlbHoverMenuLink.getHoverMenu().getMenuTriggerExt() == com.torberel.htmlb.enums.HoverMenuTrigger.ONMOUSEOVER)
                        return ("htmlb_ShowPopupMenu('" + this.getId() + "','" + this.getPopupMenuId() + "','" + htmlbHoverMenuLink.getId() + "',event);return false;");
                    else		return "";
                }
                else if(theEvent == ClientEvent.LINKRIGHTCLICK) {
                    // ONLRCLICK appears in both the click and the right-click checks, so such a
                    // menu opens on either button.
                    if(this.htmlbHoverMenuLink.getHoverMenu().getMenuTriggerExt() == com.torberel.htmlb.enums.HoverMenuTrigger.ONCONTEXTMENU
                    || this.htmlbHoverMenuLink.getHoverMenu().getMenuTriggerExt() == com.torberel.htmlb.enums.HoverMenuTrigger.ONLRCLICK)
                        return ("htmlb_ShowPopupMenu('" + this.getId() + "','" + this.getPopupMenuId() + "','" + htmlbHoverMenuLink.getId() + "',event);return false;");
                    else		return "";
                }
                else if(theEvent == ClientEvent.LINKKEYDOWN) {    	
                    // On keydown the menu opens, whatever its trigger, whenever
                    // sapUrMapi_Link_activate returns a truthy value.
                    StringBuffer f = new StringBuffer();	
                    f.append("if (");
                    f.append("sapUrMapi_Link_activate('" + getId() + "',event)");		
                    f.append(") { ");		
                    f.append("htmlb_ShowPopupMenu('" + this.getId() + "','" + this.getPopupMenuId() + "','" + htmlbHoverMenuLink.getId() + "',event);return false;");		
                    f.append(" };");	
                    return f.toString();		
                } 
                else {
                    pageContext.getLogLocation().debugT("Link (hover) getJsEventFunction: ", "Event " + theEvent.toString() + " not handled");
                    return "";
                }
            }
        }

        // Reached for a hover-menu link without a menu, or when neither field is set.
        return "";
    }

    public String getMimeType() {
        return "";
    }

    /**
     * Falls back to INHERIT when no component is wrapped.
     */
    public ForcedTextDirection getTextDirection() {
        if(this.htmlbLink != null)
            return UrUtil.matchAlignmentExt(this.htmlbLink.getTextDirectionExt());
        else if(this.htmlbHoverMenuLink != null)
            return UrUtil.matchAlignmentExt(this.htmlbHoverMenuLink.getTextDirectionExt());
        else		return ForcedTextDirection.INHERIT;		
    }

    /**
     * Replaces only double quotes with &quot;. Other characters, including & and <, pass through
     * unchanged, so "a\"b" becomes "a&quot;b". A null s throws.
     */
    public static String encodeQuotes(String s) {
        // The buffer starts at the input length and grows by five characters for each quote
        // replaced.
        StringBuffer buff = new StringBuffer(s.length());
        char c = 0;
        for (int i = 0; i < s.length(); i++) {
            c = s.charAt(i);
            if (c == '"')
                buff.append("&quot;");
            else
                buff.append(c);
        }
        return buff.toString();
    }

    public String getLabelText() {
        return "";
    }



    public boolean getEmphasized() {
        return false;
    }

}
