/*
 * Adapts an htmlb progress indicator to the unified-rendering progress indicator, so the renderer
 * reads width, percent, display text, bar color and tooltip through getters that query the wrapped
 * component on every call. Null strings become empty strings, unknown colors become neutral, and
 * no client event produces script.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.enums.ProgressIndicatorBarColor;

public class ProgressIndicator extends com.torberel.htmlb.unifiedrendering.urcontrols.URProgressIndicator implements com.torberel.htmlb.unifiedrendering.IUIElement
{
	private IPageContext pc;
	private com.torberel.htmlb.ProgressIndicator htmlbProgressIndicator;
	
	/**
	 * The peer is stored only when it is an htmlb progress indicator; every getter dereferences
	 * it, so callers must pass that type.
	 */
	public ProgressIndicator(Component peer, IPageContext pc)
	{
		if(peer instanceof com.torberel.htmlb.ProgressIndicator)
		{
			this.htmlbProgressIndicator = (com.torberel.htmlb.ProgressIndicator) peer;
			this.pc = pc;
		}
	}

	public String getId()
	{
		return "";
	}

	public String getWidth()
	{		
		if (this.htmlbProgressIndicator.getWidth() != null)
		{
			return this.htmlbProgressIndicator.getWidth();
		}
		return "";	
	}	

	public int getPercentValue()
	{
		return this.htmlbProgressIndicator.getPercentValue();
	}

	/**
	 * A non-empty display value wins; otherwise the percent is shown with a space and a percent
	 * sign, so 42 with a null or empty display value gives "42 %".
	 */
	public String getDisplayValue()
	{
		if (this.htmlbProgressIndicator.getDisplayValue()!= null && this.htmlbProgressIndicator.getDisplayValue().length()>0)
		{
			return this.htmlbProgressIndicator.getDisplayValue();
		}
        return new StringBuffer().append(this.getPercentValue()).append(" %").toString();
	}

	public boolean getShowValue()
	{
		return this.htmlbProgressIndicator.showValue();
	}

	/**
	 * Maps the htmlb bar color onto the unified-rendering enum by equality; any value other than
	 * critical, negative or positive falls back to NEUTRAL.
	 */
	public ProgressIndicatorBarColor getBarColor()
	{
		if(this.htmlbProgressIndicator.getBarColorExt().equals(com.torberel.htmlb.enums.ProgressIndicatorBarColor.CRITICAL)){
			return ProgressIndicatorBarColor.CRITICAL;
		}else if(this.htmlbProgressIndicator.getBarColorExt().equals(com.torberel.htmlb.enums.ProgressIndicatorBarColor.NEGATIVE)){
			return ProgressIndicatorBarColor.NEGATIVE;
		}else if(this.htmlbProgressIndicator.getBarColorExt().equals(com.torberel.htmlb.enums.ProgressIndicatorBarColor.POSITIVE)){
			return ProgressIndicatorBarColor.POSITIVE;
		}else{
			return ProgressIndicatorBarColor.NEUTRAL;
		}
	}

	public String getTooltip()
	{
		if(this.htmlbProgressIndicator.getTooltip() != null)
		{
			// The tooltip is HTML-encoded before it is handed to the renderer.
			return RenderUtil.encodeForHtml(this.htmlbProgressIndicator.getTooltip());
		}
		return "";
	}

	public Component getHtmlBControl()
	{
		return this.htmlbProgressIndicator;
	}
	
	/**
	 * No client event is supported: each one is logged at debug level and an empty script is
	 * returned.
	 */
	public String getJSEventFunction(ClientEvent clientEvent, IPageContext pc)
	{
		pc.getLogLocation().debugT("ProgressIndicator getJsEventFunction: ", new StringBuffer().append("Event ").append(clientEvent.toString()).append(" not handled").toString());
		return "";
	}
}
