/*
 * Renders a scroll container component as HTML. render wraps the component in a ScrollContainer
 * proxy and registers the control's standard texts and the "ur_fc" stylesheet. It then turns each
 * null string property into "" and passes everything to renderScrollContainerFragment. That method
 * takes one of two paths: a one-cell table wrapping a scrolling div when the scrolling mode is not
 * NONE, or a single plain div for NONE. The children are rendered through RenderUtil inside the
 * innermost element. Focus and accessibility attributes, plus a trailing "END" span, are added
 * only when the page context is in 508 mode and the control is not a layout.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IScrollContainer;
import com.torberel.htmlb.unifiedrendering.controls.ScrollContainer;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

public class ScrollContainerRenderer extends AtomHtmlbRenderer
{
	/**
	 * Loaded once when the class initialises; render registers every one of these keys with the
	 * document on each call.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("SCROLLCONTAINER");

	public ScrollContainerRenderer()
	{
	}

	/**
	 * Scrolling mode, content, visibility and the layout flag are passed through unchanged; only
	 * the string properties are normalised first.
	 */
	public void render(Component component, IPageContext manager)
	{
		//get proxy class
		IScrollContainer pControl = new ScrollContainer(component, manager);

		//get text resources from properties file of this control
		for (int x = 0; x < textKeys.size(); ++x)
		{
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}
		manager.registerStylesheet("ur_fc");

		String tmpId = pControl.getId();
		if (tmpId == null)
		{
			tmpId = "";
		}
		// The fragment method calls pWidth.equals and pHeight.equals directly, so leaving null
		// here would throw a NullPointerException there.
		String tmpWidth = pControl.getWidth();
		if (tmpWidth == null)
		{
			tmpWidth = "";
		}
		String tmpHeight = pControl.getHeight();
		if (tmpHeight == null)
		{
			tmpHeight = "";
		}
		String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
		if (tmpAccessibilityDescription == null)
		{
			tmpAccessibilityDescription = "";
		}
		String tmpDefaultButtonId = pControl.getDefaultButtonId();
		if (tmpDefaultButtonId == null)
		{
			tmpDefaultButtonId = "";
		}
		String tmpTooltip = pControl.getTooltip();
		if (tmpTooltip == null)
		{
			tmpTooltip = "";
		}
		// Call fragment method to render ScrollContainer
		renderScrollContainerFragment((IUIElement) pControl, manager, tmpId, tmpWidth, tmpHeight, pControl.getScrollingMode(), pControl.getContent(), pControl.getVisibility(), tmpAccessibilityDescription, pControl
				.getIsLayout(), tmpDefaultButtonId, tmpTooltip);
	}

	// Method to render ScrollContainer Fragment
	public void renderScrollContainerFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, String pHeight, ScrollingMode pScrollingMode, IUIElement pContent,
			Visibility pVisibility, String pAccessibilityDescription, boolean pIsLayout, String pDefaultButtonId, String pTooltip)
	{
		// Expects non-null strings, as render supplies them. Every element opened in a branch is
		// closed in that same branch after the children are rendered.
		PrintWriter out = (PrintWriter) manager.getWriter();
		// Any mode other than NONE takes the table path; NONE goes to the plain div branch at the
		// end.
		if (pScrollingMode != ScrollingMode.NONE)
		{
			out.write("<table");
			TagRenderer.writeAttribute(out, "border", "0", false);
			TagRenderer.writeAttribute(out, "cellpadding", "0", false);
			TagRenderer.writeAttribute(out, "cellspacing", "0", false);
			StringBuffer styleBuffer = new StringBuffer();

			//id for table
			String idValue = new StringBuffer().append(pId).append("-r").toString();

			// An empty pId leaves the suffixed id as just "-r", so no id is written. For example,
			// pId "sc1" gives table id "sc1-r", which keeps it distinct from the scrolling div
			// that gets the bare "sc1".
			if (!("-r".equals(idValue)))
			{
				TagRenderer.writeAttribute(out, "id", idValue, false);
			}

			//style for table
			String tableLayout = "fixed";
			styleBuffer.append("table-layout:");
			styleBuffer.append(tableLayout);
			styleBuffer.append(";");

			//Accessibility - skip rendering mode, for handling keyboard events
			String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
			// The handler is written through manager rather than out, while the table start tag is
			// still open. A null or empty result writes nothing.
			if (eventHandler != null && eventHandler.length() > 0)
			{
				manager.write(" onkeydown=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}

			// An empty width falls back to 100%; any other value is used as given, e.g. "300px"
			// yields "width:300px;".
			if (pWidth.equals(""))
			{
				String tableWidth = "100%";
				styleBuffer.append("width:");
				styleBuffer.append(tableWidth);
				styleBuffer.append(";");
			}
			else
			{
				String tableWidth = pWidth;
				styleBuffer.append("width:");
				styleBuffer.append(tableWidth);
				styleBuffer.append(";");
			}
			// Both "" and an explicit "100%" give height:100%; any other value, such as "200px",
			// is copied as is.
			if (pHeight.equals("") || pHeight.equals("100%"))
			{
				String tableHeight = "100%";
				styleBuffer.append("height:");
				styleBuffer.append(tableHeight);
				styleBuffer.append(";");
			}
			else
			{
				String tableHeight = pHeight;
				styleBuffer.append("height:");
				styleBuffer.append(tableHeight);
				styleBuffer.append(";");
			}
			if (styleBuffer.length() > 0)
			{
				TagRenderer.writeAttribute(out, "style", styleBuffer, false);
			}
			out.write('>');

			out.write("<tbody");
			out.write('>');
			out.write("<tr");
			out.write('>');
			out.write("<td");
			// The single cell is top-aligned and styled to 100% of the table in both directions,
			// so the scrolling div sits in a cell the full size of the table.
			TagRenderer.writeAttribute(out, "valign", "top", false);

			styleBuffer = new StringBuffer();
			String tdHeight = "100%";
			styleBuffer.append("height:");
			styleBuffer.append(tdHeight);
			styleBuffer.append(";");
			String tdWidth = "100%";
			styleBuffer.append("width:");
			styleBuffer.append(tdWidth);
			styleBuffer.append(";");

			if (styleBuffer.length() > 0)
			{
				TagRenderer.writeAttribute(out, "style", styleBuffer, false);
			}
			out.write('>');

			//first div to be rendered only if scrolling is selected
			out.write("<div");

			//style for div tag to render scroll container
			styleBuffer = new StringBuffer();
			//Scrollcontainer width
			if (pWidth.equals(""))
			{
				// The div repeats the table's size defaults: an empty width becomes 100%, and an
				// empty or "100%" height becomes 100%.
				String divWidth = "100%";
				styleBuffer.append("width:");
				styleBuffer.append(divWidth);
				styleBuffer.append(";");
			}
			else
			{
				String divWidth = pWidth;
				styleBuffer.append("width:");
				styleBuffer.append(divWidth);
				styleBuffer.append(";");
			}
			if (pHeight.equals("") || pHeight.equals("100%"))
			{
				String divHeight = "100%";
				styleBuffer.append("height:");
				styleBuffer.append(divHeight);
				styleBuffer.append(";");
			}
			else
			{
				String divHeight = pHeight;
				styleBuffer.append("height:");
				styleBuffer.append(divHeight);
				styleBuffer.append(";");
			}

			//Id for div
			String divId = pId;
			// The scrolling div carries the bare pId, while the table above carries the "-r"
			// variant; an empty id is skipped.
			if (!"".equals(divId))
				TagRenderer.writeAttribute(out, "id", divId, false);
			//DefaultButtonId for div
			String divDbId = pDefaultButtonId;
			// dbid is written with the flag set to true, like the other caller-supplied texts
			// below (t, tt, title); the fixed values use false.
			if (!"".equals(divDbId))
				TagRenderer.writeAttribute(out, "dbid", divDbId, true);

			//ControlType attribute
			String controlType = "SC";
			TagRenderer.writeAttribute(out, "ct", controlType, false);
			//Accessibility - tabIndex,TI attributes and ACCESSIBILITY_TEXT
			if (manager.getIs508() && !pIsLayout)
			{
				// Reached only in 508 mode for non-layout containers. tabindex 0 puts the div into
				// the normal tab order. tt is written even when the tooltip is "", whereas t is
				// skipped when empty.
				int tabIndex = 0;
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
				int tiIndex = 0;
				TagRenderer.writeAttribute(out, "ti", tiIndex, false);

				String accessDesc = pAccessibilityDescription;
				if (!"".equals(accessDesc))
				{
					TagRenderer.writeAttribute(out, "t", accessDesc, true);
				}
				String ttValue = pTooltip;
				TagRenderer.writeAttribute(out, "tt", ttValue, true);
			}
			
			//Tooltip 
			String tooltip = pTooltip;
			// The title attribute is written only for a non-empty tooltip.
			if (!"".equals(tooltip))
			{
				TagRenderer.writeAttribute(out, "title", tooltip, true);
			}

			//Scrollcontainer visibility
			if (pVisibility == Visibility.BLANK)
			{
				// Visibility BLANK hides the div with visibility:hidden, which under CSS still
				// keeps the space it takes up in the layout.
				String visibilityValue = "hidden";
				styleBuffer.append("visibility:");
				styleBuffer.append(visibilityValue);
				styleBuffer.append(";");
			}

			//Scrollcontainer scrolling style
			if (!pHeight.equals("100%") && !pHeight.equals("") && !pWidth.equals("100%") && !pWidth.equals(""))
			{
				// Taken only when width and height are both set and neither is "100%", e.g. width
				// "300px" with height "200px". This adds class urScrl and sets overflow by mode:
				// AUTO gives auto, BOTH gives scroll, HIDE gives hidden. A mode with no matching
				// branch adds no overflow.
				String classValue = "urScrl";
				TagRenderer.writeAttribute(out, "class", classValue, false);
				String widthValue = pWidth;
				styleBuffer.append("width:");
				styleBuffer.append(widthValue);
				styleBuffer.append(";");
				String heightValue = pHeight;
				styleBuffer.append("height:");
				styleBuffer.append(heightValue);
				styleBuffer.append(";");

				if (pScrollingMode == ScrollingMode.AUTO)
				{
					String overflowValue = "auto";
					styleBuffer.append("overflow:");
					styleBuffer.append(overflowValue);
					styleBuffer.append(";");
				}
				if (pScrollingMode == ScrollingMode.BOTH)
				{
					String overflowValue = "scroll";
					styleBuffer.append("overflow:");
					styleBuffer.append(overflowValue);
					styleBuffer.append(";");
				}
				if (pScrollingMode == ScrollingMode.HIDE)
				{
					String overflowValue = "hidden";
					styleBuffer.append("overflow:");
					styleBuffer.append(overflowValue);
					styleBuffer.append(";");
				}
			}
			else
			{
				if (!pWidth.equals("100%") || !pWidth.equals(""))
				{
					// Same mapping from mode to value as above (AUTO auto, BOTH scroll, HIDE
					// hidden), but applied per axis: overflow-x here and overflow-y below.
					if (pScrollingMode == ScrollingMode.AUTO)
					{
						String overflowValue = "auto";
						styleBuffer.append("overflow-x:");
						styleBuffer.append(overflowValue);
						styleBuffer.append(";");
					}
					if (pScrollingMode == ScrollingMode.BOTH)
					{
						String overflowValue = "scroll";
						styleBuffer.append("overflow-x:");
						styleBuffer.append(overflowValue);
						styleBuffer.append(";");
					}
					if (pScrollingMode == ScrollingMode.HIDE)
					{
						String overflowValue = "hidden";
						styleBuffer.append("overflow-x:");
						styleBuffer.append(overflowValue);
						styleBuffer.append(";");
					}
				}

				if (!pHeight.equals("100%") || !pHeight.equals(""))
				{
					if (pScrollingMode == ScrollingMode.AUTO)
					{
						String overflowValue = "auto";
						styleBuffer.append("overflow-y:");
						styleBuffer.append(overflowValue);
						styleBuffer.append(";");
					}
					if (pScrollingMode == ScrollingMode.BOTH)
					{
						String overflowValue = "scroll";
						styleBuffer.append("overflow-y:");
						styleBuffer.append(overflowValue);
						styleBuffer.append(";");
					}
					if (pScrollingMode == ScrollingMode.HIDE)
					{
						String overflowValue = "hidden";
						styleBuffer.append("overflow-y:");
						styleBuffer.append(overflowValue);
						styleBuffer.append(";");
					}
				}
			}

			// By now the buffer holds the sizes, plus visibility and overflow where they apply,
			// and is written as a single style attribute.
			if (styleBuffer.length() > 0)
			{
				TagRenderer.writeAttribute(out, "style", styleBuffer, false);
			}
			out.write('>');
			//Start of inner div to fix the size of the content to 100%, so that the content is scrolled and not the ScrollContainer Size.
			if (!manager.getDevice().equals("ie6"))
			{
				// A relative 100% div wraps an absolute 100% div, so the absolute box takes its
				// size from the scrolling div, not from the content. Both wrappers are closed
				// right after the children, so the 508 end span below lands inside the scrolling
				// div but outside them.
				out.write("<div");
				styleBuffer = new StringBuffer();
				String relPosition = "relative";
				styleBuffer.append("position:");
				styleBuffer.append(relPosition);
				styleBuffer.append(";");
				String relWidth = "100%";
				styleBuffer.append("width:");
				styleBuffer.append(relWidth);
				styleBuffer.append(";");
				String relHeight = "100%";
				styleBuffer.append("height:");
				styleBuffer.append(relHeight);
				styleBuffer.append(";");

				if (styleBuffer.length() > 0)
				{
					TagRenderer.writeAttribute(out, "style", styleBuffer, false);
				}
				out.write('>');

				out.write("<div");
				styleBuffer = new StringBuffer();
				String absPosition = "absolute";
				styleBuffer.append("position:");
				styleBuffer.append(absPosition);
				styleBuffer.append(";");
				String absWidth = "100%";
				styleBuffer.append("width:");
				styleBuffer.append(absWidth);
				styleBuffer.append(";");
				String absHeight = "100%";
				styleBuffer.append("height:");
				styleBuffer.append(absHeight);
				styleBuffer.append(";");

				if (styleBuffer.length() > 0)
				{
					TagRenderer.writeAttribute(out, "style", styleBuffer, false);
				}
				out.write('>');

				//Render child control of ScrollContainer
				if (pContent != null)
				{
					// The content's underlying htmlb control is cast to Container, so any other
					// type throws ClassCastException. A null pContent leaves the wrappers empty.
					RenderUtil.renderContainerContent((Container) (pContent.getHtmlBControl()), manager);
				}

				out.write("</div>");
				out.write("</div>");
			}
			else
			{
				//for ie6 there is no need to fix the size of the scroll container
				//render children for IE
				if (pContent != null)
				{
					// On "ie6" the children go straight into the scrolling div, with no relative
					// or absolute wrappers.
					RenderUtil.renderContainerContent((Container) (pContent.getHtmlBControl()), manager);
				}
			}
			// 508 compliance
			if (manager.getIs508())
			{
				if (!pIsLayout)
				{
					// An empty span with tabindex 0 and tp "END" follows the children. It is
					// emitted only in 508 mode and only for non-layout containers.
					out.write("<span");
					int spanTabIndex = 0;
					TagRenderer.writeAttribute(out, "tabindex", spanTabIndex, false);
					int spanTiIndex = 0;
					TagRenderer.writeAttribute(out, "ti", spanTiIndex, false);
					String spanTp = "END";
					TagRenderer.writeAttribute(out, "tp", spanTp, true);
					out.write('>');
					out.write("</span>");
				}
			}
			//End of scroll div
			out.write("</div>");

			// Closes the cell, row and table opened at the start of this branch, after the
			// scrolling div has been closed.
			out.write("</td>");
			out.write("</tr>");
			out.write("</table>");
		}
		else // renders layout if no scrolling is selected
		{
			// NONE mode as a layout: one div with the "-r" suffixed id (an empty pId again gives
			// no id), optional visibility, and the sizes. It has no ct, accessibility, tooltip or
			// key handler.
			if (pIsLayout)
			{
				out.write("<div");
	
				//style for div tag to render scroll container
				StringBuffer styleBuffer = new StringBuffer();
	
				//id for div
				String idValue = new StringBuffer().append(pId).append("-r").toString();
				if (!("-r".equals(idValue)))
				{
					TagRenderer.writeAttribute(out, "id", idValue, false);
				}
	
				if (pVisibility == Visibility.BLANK)
				{
					String visibilityValue = "hidden";
					styleBuffer.append("visibility:");
					styleBuffer.append(visibilityValue);
					styleBuffer.append(";");
				}
				String layoutWidth = pWidth;
				// Unlike the scrolling path, an empty width or height is left out here instead of
				// defaulting to 100%. For example, width "" with height "50px" gives only
				// "height:50px;".
				if (!"".equals(layoutWidth))
				{
					styleBuffer.append("width:");
					styleBuffer.append(layoutWidth);
					styleBuffer.append(";");
				}
				String layoutHeight = pHeight;
				if (!"".equals(layoutHeight))
				{
					styleBuffer.append("height:");
					styleBuffer.append(layoutHeight);
					styleBuffer.append(";");
				}
				if (styleBuffer.length() > 0)
				{
					TagRenderer.writeAttribute(out, "style", styleBuffer, false);
				}
				out.write('>');
	
				//Render child control of ScrollContainer
				if (pContent != null)
				{
					RenderUtil.renderContainerContent((Container) (pContent.getHtmlBControl()), manager);
				}
	
				out.write("</div>");
			}
			else
			{
				// NONE mode as a non-layout: a single div with the same attributes as the
				// scrolling div (bare id, dbid, ct, 508 attributes, title) but with no table
				// wrapper and no overflow styles.
				out.write("<div");
	
				//style for div tag to render scroll container
				StringBuffer styleBuffer = new StringBuffer();
				//Accessibility - skip rendering mode, for handling keyboard events
				String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
				// Here the key handler sits on the div itself, ahead of its id attribute; in the
				// scrolling path it goes on the table.
				if (eventHandler != null && eventHandler.length() > 0)
				{
					manager.write(" onkeydown=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
	
				if (pVisibility == Visibility.BLANK)
				{
					String visibilityValue = "hidden";
					styleBuffer.append("visibility:");
					styleBuffer.append(visibilityValue);
					styleBuffer.append(";");
				}
				//Id for div
				String divId = pId;
				if (!"".equals(divId))
					TagRenderer.writeAttribute(out, "id", divId, false);
				//DefaultButtonId for div
				String divDbId = pDefaultButtonId;
				if (!"".equals(divDbId))
					TagRenderer.writeAttribute(out, "dbid", divDbId, true);
	
				//ControlType attribute
				String controlType = "SC";
				TagRenderer.writeAttribute(out, "ct", controlType, false);
				//Accessibility - tabIndex,TI attributes and ACCESSIBILITY_TEXT
				if (manager.getIs508() && !pIsLayout)
				{
					int tabIndex = 0;
					TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
					int tiIndex = 0;
					TagRenderer.writeAttribute(out, "ti", tiIndex, false);
	
					String accessDesc = pAccessibilityDescription;
					if (!"".equals(accessDesc))
					{
						TagRenderer.writeAttribute(out, "t", accessDesc, true);
					}
					String ttValue = pTooltip;
					TagRenderer.writeAttribute(out, "tt", ttValue, true);
				}
				
				//Tooltip for div
				String tooltip = pTooltip;
				if (!"".equals(tooltip))
				{
					TagRenderer.writeAttribute(out, "title", tooltip, true);
				}
	
				// Sizes are added only when non-empty, as in the layout branch, so an unsized
				// container gets only visibility in its style, or no style attribute at all.
				String layoutWidth = pWidth;
				if (!"".equals(layoutWidth))
				{
					styleBuffer.append("width:");
					styleBuffer.append(layoutWidth);
					styleBuffer.append(";");
				}
				String layoutHeight = pHeight;
				if (!"".equals(layoutHeight))
				{
					styleBuffer.append("height:");
					styleBuffer.append(layoutHeight);
					styleBuffer.append(";");
				}
				if (styleBuffer.length() > 0)
				{
					TagRenderer.writeAttribute(out, "style", styleBuffer, false);
				}
				out.write('>');
	
				//Render child control of ScrollContainer
				if (pContent != null)
				{
					// The same Container cast applies here; the 508 end span below follows the
					// children inside this div.
					RenderUtil.renderContainerContent((Container) (pContent.getHtmlBControl()), manager);
				}
	
				// 508 compliance
				if (manager.getIs508())
				{
					if (!pIsLayout)
					{
						out.write("<span");
						int spanTabIndex = 0;
						TagRenderer.writeAttribute(out, "tabindex", spanTabIndex, false);
						int spanTiIndex = 0;
						TagRenderer.writeAttribute(out, "ti", spanTiIndex, false);
						String spanTp = "END";
						TagRenderer.writeAttribute(out, "tp", spanTp, true);
						out.write('>');
						out.write("</span>");
					}
				}
	
				// Closes the only element this branch opens; no table wrapper is written for the
				// NONE mode.
				out.write("</div>");
			}
		}
	}
}
