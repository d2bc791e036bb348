/*
 * Adapts an htmlb MessageBar to the unified-rendering message bar. It encodes the message text for
 * display, maps the htmlb message type onto the rendering message type, and fixes layout choices
 * such as the ruler position and design. The element id comes from the page context.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.enums.MessageBarDesign;
import com.torberel.htmlb.unifiedrendering.enums.MessageBarRulerDisplay;
import com.torberel.htmlb.unifiedrendering.enums.MessageType;
import com.torberel.htmlb.unifiedrendering.urcontrols.URMessageBar;

/**
 * Implementation of URMessageBar
 */
public class MessageBar extends URMessageBar implements IUIElement{
	private com.torberel.htmlb.MessageBar htmlbMessageBar;
	private IPageContext pc;
		
	public MessageBar(Component component, IPageContext pageContext){
		// The fields are set only when the component is an htmlb MessageBar; for any other
		// component they stay null.
		if ( component instanceof com.torberel.htmlb.MessageBar ){
			this.htmlbMessageBar = (com.torberel.htmlb.MessageBar) component;
			this.pc = pageContext;
		}
	}
	public String getId()
	{
		return this.pc.getParamIdForComponent(this.htmlbMessageBar);
	}
	public String getText()
	{
		// A null message renders as an empty string.
		if(this.htmlbMessageBar.getMessageText() != null){
			// With encoding on, the text is HTML-encoded as given, so markup shows literally. With
			// it off, tags are removed first and the rest is encoded, so markup never reaches the
			// page.
			if (this.htmlbMessageBar.isEncode()){
				return RenderUtil.encodeForHtmlDisplay(this.htmlbMessageBar.getMessageText());
			}
			else{
				return RenderUtil.encodeForHtmlDisplay(UrUtil.eliminateTags(this.htmlbMessageBar.getMessageText()));
			}
		}
		return "";
	}
	public MessageType getType()
	{
		// Matching is by constant identity. VALIDATION and ERROR both become ERROR, and INFO
		// becomes OK. The remaining types keep their own name, and a null or unmatched type falls
		// through to NONE.
		if(this.htmlbMessageBar.getMessageTypeExt() != null){
			if(this.htmlbMessageBar.getMessageTypeExt() == com.torberel.htmlb.enums.MessageType.VALIDATION)
				return MessageType.ERROR;
			
			if(this.htmlbMessageBar.getMessageTypeExt() == com.torberel.htmlb.enums.MessageType.ERROR)
				return MessageType.ERROR;
			
			if(this.htmlbMessageBar.getMessageTypeExt() == com.torberel.htmlb.enums.MessageType.INFO)
				return MessageType.OK;
			
			if(this.htmlbMessageBar.getMessageTypeExt() == com.torberel.htmlb.enums.MessageType.LOADING)
				return MessageType.LOADING;
			
			if(this.htmlbMessageBar.getMessageTypeExt() == com.torberel.htmlb.enums.MessageType.NONE)
				return MessageType.NONE;
			
			if(this.htmlbMessageBar.getMessageTypeExt() == com.torberel.htmlb.enums.MessageType.WARNING)
				return MessageType.WARNING;
			
			if(this.htmlbMessageBar.getMessageTypeExt() == com.torberel.htmlb.enums.MessageType.STOP)
				return MessageType.STOP;
			
			if(this.htmlbMessageBar.getMessageTypeExt() == com.torberel.htmlb.enums.MessageType.TEXT)
				return MessageType.TEXT;
		}
		return MessageType.NONE;
	}
	public MessageBarRulerDisplay getRulerDisplay()
	{
		// The ruler is placed below the bar in every case; no htmlb setting is read.
		return MessageBarRulerDisplay.BOTTOM;
	}
	public com.torberel.htmlb.Component getHtmlBControl()
	{
		return this.htmlbMessageBar;
	}
	public String getJSEventFunction(ClientEvent event, IPageContext pc)
	{
		// A click is a known event with no script, so it returns empty without the debug log that
		// unknown events get.
		if (event == ClientEvent.MESSAGEBARCLICK)
			return "";
		else   
		{
			pc.getLogLocation().debugT("MessageBar getJsEventFunction: ", "Event " + event.toString() + " not handled");
			return "";
		}
	}
	public String getConnectedControlId()
	{
		return "";
	}
	public String getTooltip()
	{
		// With encoding on, the tooltip text is encoded for display.
		if (this.htmlbMessageBar.isEncode()){
			return RenderUtil.encodeForHtmlDisplay(this.htmlbMessageBar.getMessageTooltip());
		}
		else{
			return RenderUtil.encodeForHtmlDisplay(UrUtil.eliminateTags(this.htmlbMessageBar.getMessageText()));
		}
		
	} 
	public boolean getHasHelpLink()
	{
		return false;
	}
	public MessageBarDesign getDesign()
	{
		return MessageBarDesign.STANDARD;
	}
}
