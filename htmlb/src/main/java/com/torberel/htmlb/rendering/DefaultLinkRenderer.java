/*
 * Renders a Link component as an HTML anchor, either whole or in pieces picked by a selector, so a
 * caller can emit the opening tag, the contents and the closing tag separately. renderBegin writes
 * the opening tag with its class, click handler, href, target and title. renderElement writes the
 * container's children through RenderUtil, and renderEnd closes the tag. A link with neither an
 * onClick nor a reference is written as disabled, with no design class, event call or target.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Link;
import com.torberel.htmlb.enum_.LinkDesign;
import com.torberel.htmlb.enum_.LinkFontSize;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.event.LinkClickEvent;

public class DefaultLinkRenderer extends AtomHtmlbRenderer {

	/**
	 * Selector 0 writes the opening tag, 2 the contents and 1 the closing tag. Any other selector,
	 * or a component that is not a Link, writes nothing.
	 */
	public void render(Component component, int selector, IPageContext renderContext) {
		
		if (component instanceof Link)
		{
			Link myLink = (Link)component;
			switch (selector)
			{
				case 0	:renderBegin(myLink,renderContext);
						break;
				case 2	:renderElement(myLink, renderContext);
						break;
				case 1	:renderEnd(myLink, renderContext);
						break;
				default	:break;
			}
		}
	}

	public void render(Component component, IPageContext rc) {
		
		if (component instanceof Link)
		{
			Link myLink = (Link)component;
			renderBegin(myLink,rc);
			renderElement(myLink,rc);
			renderEnd(myLink,rc);
		}
	}
	public void renderElement(Link myLink, IPageContext rc)
	{
		RenderUtil.renderContainerContent(myLink, rc);
	}

	public void renderBegin(Link myLink, IPageContext rc) {
		String onClick   = myLink.getOnClick();
		String reference = myLink.getReference();
		boolean disabled = false;
		// Both values must be null or empty for the disabled form: onClick "" with a null
		// reference is disabled, but onClick "" with reference "x" is not.
		if ( (onClick == null || onClick.length() == 0) && (reference == null || reference.length() == 0) )
		{
			disabled = true;
		}
		rc.write("<a class=\"");
		if (disabled)
		{
			rc.write("sapLnkDsbl\" onClick=\"return false;\" href=\"javascript:void(0)");
		}
		else
		{	
			// The design is compared by calling equals on the returned value, so an enabled link
			// needs a non-null design. A design matching none of the four writes an empty class.
			if (myLink.getLinkDesign().equals(LinkDesign.DRILLDOWN))
			{
				rc.write("sapLnk");
			}
			else if (myLink.getLinkDesign().equals(LinkDesign.FUNCTION))
			{
				rc.write("sapLnkFunction");
			}
			else if (myLink.getLinkDesign().equals(LinkDesign.REPORTING))
			{
				rc.write("sapLnkReport");
			}
			else if (myLink.getLinkDesign().equals(LinkDesign.RESULT))
			{
				rc.write("sapLnkResult");
			}
			// An empty onClick is not null, so it still gets an event call here, and href="#" when
			// there is no reference.
			if (onClick != null)
			{
				if (reference == null || reference.length() == 0)
				{
					rc.write("\" href=\"#");
				}
				rc.write("\" onClick=\"");
				rc.write(LinkClickEvent.renderEventCall(rc, myLink));
			}
			// The reference's href is guarded only by a null check.
			if (reference != null)
			{
				rc.write("\" href=\"");
				rc.writeEncoded(reference);	
			}
			String target = myLink.getTarget();
			if (target != null)
			{
				rc.write("\" target=\"");
				rc.writeEncoded(target);
			}	
		}
		// The tooltip is written for disabled and enabled links alike.
		String tooltip = myLink.getTooltip();
		if (tooltip != null)
		{
			rc.write("\" title=\"");
			rc.writeEncoded(tooltip);
		}
		// Closes whichever attribute value was written last, then closes the start tag.
		rc.write("\">");
		// Runs after the tag is written and changes the inner text component itself, so the LEGEND
		// design stays set on it after this render.
		LinkFontSize fontSize = myLink.getFontSize();
		if ( (fontSize != null) && (fontSize.equals(LinkFontSize.SMALL)) && (myLink.getInnerText() != null))
		{
			myLink.getInnerText().setDesign(TextViewDesign.LEGEND);
		}
	}

	public void renderEnd(Link l, IPageContext rc) {
		rc.write("</a>");
	}
}
