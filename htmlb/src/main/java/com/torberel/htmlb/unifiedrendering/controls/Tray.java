/*
 * Adapts an htmlb tray component to the unified-rendering tray model. Title, tooltip and content
 * height are HTML-encoded and width is display-encoded, each becoming "" when unset. Collapsible
 * and collapsed state, content padding and option menu presence come from the wrapped tray, while
 * scrolling, title caption and toolbar are fixed off. The tray serves as its own content element.
 * getJSEventFunction builds script for toggling, the option menu, creation, skipping and key
 * handling, choosing between a server event and a client toggle from the collapsed state and the
 * configured handlers.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.event.TrayHeaderClickEvent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enums.TrayDesign;
import com.torberel.htmlb.unifiedrendering.urcontrols.URTray;

public class Tray extends URTray implements IUIElement {
	private com.torberel.htmlb.Tray htmlbTray;
	private IPageContext pc;
	
	/**
	 * Fields are set only when c is an htmlb tray; otherwise both stay null.
	 */
	public Tray(Component c, IPageContext pc)
	{
		if (c instanceof com.torberel.htmlb.Tray)
		{
			this.htmlbTray = (com.torberel.htmlb.Tray) c;
			this.pc = pc;			
		}
	}	
	public ScrollingMode getScrollingMode() {
		return ScrollingMode.NONE;
	}

	public ICaption getTitleCaption() {
		return null;
	}

	public boolean getHasContentPadding() {
		return htmlbTray.hasContentPadding();
	}

	public boolean getHasOptionMenu() {
		if (htmlbTray.getMenu() != null) return true;
		else
			return false;
	}

	public boolean getHasTitleCaption() {
		return false;
	}

	public boolean getHasToolbar() {
		return false;
	}

	public String getId() {
		return pc.getParamIdForComponent(htmlbTray);
	}

	public String getOptionMenuId() {
		// Empty when there is no menu or the menu has no id; otherwise the menu's page-context
		// parameter id, which the option menu script call also receives.
		if (htmlbTray.getMenu() != null)
		{
			if (htmlbTray.getMenu().getId() !=  null)
			{
				return pc.getParamIdForComponent(htmlbTray.getMenu());	
			} else
			{
				return "";
			}
		} else
		{
			return "";
		}		
	}

	public boolean getIsCollapsible() {
		return htmlbTray.isCollapsible();
	}

	public boolean getCollapsed() {
		return htmlbTray.isCollapsed();
	}

	public TrayDesign getDesign() {
		// Maps the htmlb design by string value: BORDERLESS to TRANSPARENT, BORDER to PLAIN, FORM
		// or TEXT to FILL. Any other design is looked up by constant name through valueOf, which
		// throws IllegalArgumentException if no TrayDesign has that name. No design gives PLAIN.
		if (htmlbTray.getDesignExt() != null)
		{
			if(htmlbTray.getDesignExt().getStringValue().equals(com.torberel.htmlb.enums.TrayDesign.BORDERLESS.getStringValue()))
			{
				return TrayDesign.TRANSPARENT;
			} else if (htmlbTray.getDesignExt().getStringValue().equals(com.torberel.htmlb.enums.TrayDesign.BORDER.getStringValue()))
			{
				return TrayDesign.PLAIN;
			} else if (htmlbTray.getDesignExt().getStringValue().equals(com.torberel.htmlb.enums.TrayDesign.FORM.getStringValue()) || htmlbTray.getDesignExt().getStringValue().equals(com.torberel.htmlb.enums.TrayDesign.TEXT.getStringValue()))
			{
				return TrayDesign.FILL;
			}			
			else
				return TrayDesign.valueOf(htmlbTray.getDesignExt().toString());			
		}
		return TrayDesign.PLAIN;
	}
	public boolean getEnabled() {
		return true;
	}

	public String getTitle() {
		if (htmlbTray.getTitle() != null)
			return RenderUtil.encodeForHtml(htmlbTray.getTitle());
		else
			return "";
	}

	public String getTooltip() {
		if (htmlbTray.getTooltip() != null)
		{
			return RenderUtil.encodeForHtml(htmlbTray.getTooltip());
		} else
			return "";				
	}

	/**
	 * The tray returns itself, so the renderer gets the same element for the body.
	 */
	public IUIElement getContent() {
		return this;
	}

	public String getContentHeight() {
		if (htmlbTray.getHeight() != null)
		{
			return RenderUtil.encodeForHtml(htmlbTray.getHeight());
		} else
			return "";
	}

	

	public IToolbar getToolbar() {		
		return null;
	}

	

	public String getWidth() {		
		if (htmlbTray.getWidth() != null)
		{
			// Width uses display encoding, unlike title, tooltip and height, which use
			// encodeForHtml.
			return RenderUtil.encodeForHtmlDisplay(htmlbTray.getWidth());
		} else
		{
			return "";
		}		
	}
	public Component getHtmlBControl() {
		return htmlbTray;
	}
	public String getJSEventFunction(ClientEvent e, IPageContext pc) {
		String returnString = "";
		// Collapse and expand are handled alike, and the current state picks the branch. A
		// collapsed tray with onExpand renders a server event with "col", and an expanded tray
		// with onCollapse renders one with "exp". Otherwise a non-empty onClientToggle is wrapped
		// in braces and runs only if htmlb_TrcToggle returns true; with no handler, only the
		// toggle call is emitted. For example, an expanded tray with only onExpand set skips both
		// server branches and gets the plain toggle.
		if (ClientEvent.TRAYCOLLAPSE.equals(e) || ClientEvent.TRAYEXPAND.equals(e))
		{
			if (htmlbTray.getOnExpand() != null && htmlbTray.getOnExpand().length() > 0 && htmlbTray.isCollapsed())
			{
				return TrayHeaderClickEvent.renderEventCall(pc, htmlbTray, "col", htmlbTray.getOnExpand());
			} else if (htmlbTray.getOnCollapse() != null && htmlbTray.getOnCollapse().length() > 0 && !htmlbTray.isCollapsed())
			{
				return TrayHeaderClickEvent.renderEventCall(pc, htmlbTray, "exp", htmlbTray.getOnCollapse());
			} else if (htmlbTray.getOnClientToggle()!= null && htmlbTray.getOnClientToggle().length() > 0)
			{
				returnString = new StringBuffer().append("{").append(htmlbTray.getOnClientToggle()).append("}").toString();
				return new StringBuffer().append("if (htmlb_TrcToggle('").append(getId()).append("','1', event)) ").append(returnString).toString();				
			} else
			{
				return new StringBuffer().append("htmlb_TrcToggle('").append(getId()).append("','1', event)").toString();	
			}
			
		} else if (ClientEvent.TRAYOPTIONMENU.equals(e))
		{
			// Passes the tray's parameter id, the option menu's parameter id or "", and the tray's
			// own component id.
			return new StringBuffer().append("htmlb_TrayShowOptionMenu('").append(getId()).append("','").append(getOptionMenuId()).append("','").append(htmlbTray.getId()).append("', event)").toString();			
		} else if (ClientEvent.TRAYCREATE.equals(e))
		{
			// The second argument is fixed at false; the third is the current collapsed flag,
			// written as true or false.
			return new StringBuffer().append("sapUrMapi_Tray_RegisterCreate('").append(getId()).append("',false,").append(getCollapsed()).append(")").toString();			
		} else if (ClientEvent.SKIPCONTAINER.equals(e))
		{
			return new StringBuffer().append("sapUrMapi_skip('").append(getId()).append("',event);").toString();			
		} else if (ClientEvent.TRAYKEYDOWN.equals(e))
		{
			return new StringBuffer().append("sapUrMapi_Tray_keydown('").append(getId()).append("',event);").toString();	
		} else {
			// Any other event is logged at debug level and gets an empty handler string.
			pc.getLogLocation().debugT("Tray getJsEventFunction: ", new StringBuffer().append("Event ").append(e.toString()).append(" not handled").toString());
			return "";			
		}
	}
	
	public String getAccessibilityDescription() {
		return RenderUtil.encodeForHtml(htmlbTray.getAccessibilityDescription());
	}
	public String getDefaultButtonId() {		
		return "";
	}
}
