/*
 * Produces the HTML for a group box: a borderless outer table with an optional header row, an
 * optional toolbar row and a body row, each given a CSS class chosen by the design's ordinal.
 * render wraps the Component in an IGroup, registers the group's standard texts and the
 * stylesheet, and turns null strings into empty ones. It then passes everything to
 * renderGroupFragment, which writes straight to the page writer in document order. Header and body
 * children are rendered through the page context or RenderUtil, so their markup lands inside the
 * open cells. Accessibility mode adds tabindex, t and tt attributes and a closing marker span.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGroup;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.controls.Group;
import com.torberel.htmlb.unifiedrendering.enums.GroupDesign;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/**
 * Renders the UR Group.
 */
public class GroupRenderer extends AtomHtmlbRenderer
{
	/**
	 * Loaded once, when the class initialises, for the key "GROUP"; render registers every entry
	 * with the document on each call.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("GROUP");

	/**
	 * Escapes the five HTML-special characters for use in text or attribute values. Example: "A<B
	 * & 'C'" becomes "A&lt;B &amp; &#39;C&#39;". A null value throws.
	 */
	private static String encodeText(String value)
	{
		// The buffer starts at the input length and grows when an escape adds characters.
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '&' :
					sb.append("&amp;");
					break;
				case '<' :
					sb.append("&lt;");
					break;
				case '>' :
					sb.append("&gt;");
					break;
				case '"' :
					sb.append("&quot;");
					break;
				case '\'' :
					sb.append("&#39;");
					break;
				default :
					sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Reads the group model and renders it. Null strings become "" before the call because
	 * renderGroupFragment calls pHeight.equals and pWidth.equals directly, which would throw on
	 * null.
	 */
	public void render(Component component, IPageContext manager)
	{
		//get the correct control
		IGroup pControl = new Group(component, manager);

		//register the standard messages
		for (int x = 0; x < textKeys.size(); x++)
			manager.getDocument().registerStandardText((String) textKeys.get(x));

		// Registered on every render call, so each page that contains a group asks for "ur_fc".
		manager.registerStylesheet("ur_fc");

		//get the attributes from the model
		String tmpId = pControl.getId();
		if (tmpId == null)
			tmpId = "";

		String tmpWidth = pControl.getWidth();
		if (tmpWidth == null)
			tmpWidth = "";

		String tmpHeight = pControl.getHeight();
		if (tmpHeight == null)
			tmpHeight = "";

		String tmpTitle = pControl.getTitle();
		if (tmpTitle == null)
			tmpTitle = "";

		String tmpTooltip = pControl.getTooltip();
		if (tmpTooltip == null)
			tmpTooltip = "";

		String tmpDefaultButtonId = pControl.getDefaultButtonId();
		if (tmpDefaultButtonId == null)
			tmpDefaultButtonId = "";

		// Only the string attributes are normalised. The design, content, toolbar, caption and
		// visibility objects are passed on as returned by the model.
		renderGroupFragment(
			(IUIElement) pControl,
			manager,
			tmpId,
			pControl.getDesign(),
			tmpWidth,
			tmpHeight,
			tmpTitle,
			tmpTooltip,
			pControl.getContent(),
			pControl.getIsTextTitle(),
			pControl.getTitleContent(),
			pControl.getScrollingMode(),
			pControl.getHasTitleCaption(),
			pControl.getTitleCaption(),
			pControl.getHasToolbar(),
			pControl.getToolbar(),
			pControl.getHasContentPadding(),
			pControl.getHeaderVisible(),
			pControl.getVisibility(),
			pControl.getFormatTitleControl(),
			tmpDefaultButtonId);
	}

	/**
	 * Writes the whole group markup to the manager's writer. pWidth and pHeight must not be null,
	 * since .equals is called on them. pDesign may be null, in which case every class buffer stays
	 * empty. A design ordinal outside 0 to 4 also leaves the class buffers empty.
	 */
	public void renderGroupFragment(
		IUIElement pControl,
		IPageContext manager,
		String pId,
		GroupDesign pDesign,
		String pWidth,
		String pHeight,
		String pTitle,
		String pTooltip,
		IUIElement pContent,
		boolean pIsTextTitle,
		IUIElement pTitleContent,
		ScrollingMode pScrollingMode,
		boolean pHasTitleCaption,
		ICaption pTitleCaption,
		boolean pHasToolbar,
		IToolbar pToolbar,
		boolean pHasContentPadding,
		boolean pHeaderVisible,
		Visibility pVisibility,
		boolean pFormatTitleControl,
		String pDefaultButtonId)
	{

		// The cast requires the context writer to be a PrintWriter, or a ClassCastException is
		// thrown.
		PrintWriter out = (PrintWriter) manager.getWriter();

		//--------------------------------------
		//script output
		//--------------------------------------

		if (manager.getUserAgentName().equals("MSIE") && manager.getDevice().equals("standards") && !pHeight.equals(""))
		{
			String createHandler = pControl.getJSEventFunction(ClientEvent.GROUPCREATE, manager);

			// A null or empty handler produces no script element at all.
			if (createHandler != null && createHandler.length() > 0)
			{
				TagRenderer.writeTag(out, "script defer");
				manager.write(createHandler);
				TagRenderer.writeEndTag(out, "script");
			}
		}

		GroupDesign design;
		String className, widthValue, heightValue, overflowValue, visibilityValue;

		out.write("<table");

		TagRenderer.writeAttribute(out, "border", "0", false);
		TagRenderer.writeAttribute(out, "cellpadding", "0", false);
		TagRenderer.writeAttribute(out, "cellspacing", "0", false);

		// Collects the inline CSS for the outer table. Example: BLANK visibility, width "300px"
		// and height "" give "visibility:hidden;width:300px;".
		StringBuffer styleCollector = new StringBuffer();

		if (pVisibility == Visibility.BLANK)
		{
			visibilityValue = "hidden";

			styleCollector.append("visibility:").append(visibilityValue).append(";");

		}

		widthValue = pWidth;

		if (!"".equals(widthValue))
		{
			styleCollector.append("width:").append(widthValue).append(";");
		}

		heightValue = pHeight;

		if (!"".equals(heightValue))
		{
			styleCollector.append("height:").append(heightValue).append(";");
		}

		// widthValue is reused from here on as a scratch holder for id, dbid, title and tooltip
		// values, not only for widths.
		widthValue = pId;

		if (!"".equals(widthValue))
		{
			TagRenderer.writeAttribute(out, "id", widthValue, false);
		}

		widthValue = pDefaultButtonId;

		// The trailing flag is true for free-text values such as the button id, title and tooltip.
		// It is false for the fixed tokens and the element id.
		if (!"".equals(widthValue))
		{
			TagRenderer.writeAttribute(out, "dbid", widthValue, true);
		}

		className = "G";

		TagRenderer.writeAttribute(out, "ct", className, false);

		design = pDesign;
		StringBuffer groupClass = new StringBuffer();

		// Ordinals 3 and 4 share the same whole-box class. They differ only in the toolbar and
		// body classes further down.
		if (design != null)
		{
			switch (design.ordinalValue())
			{
				case 0 :
					groupClass.append("urGrpWhlBox");
					break;
				case 1 :
					groupClass.append("urGrpWhlWeb1");
					break;
				case 2 :
					groupClass.append("urGrpWhlWeb2");
					break;
				case 3 :
					groupClass.append("urGrpWhlBoxNoBorder");
					break;
				case 4 :
					groupClass.append("urGrpWhlBoxNoBorder");
					break;
			}
		}

		TagRenderer.writeAttribute(out, "class", groupClass, false);

		// With the header hidden there is no header cell to carry the accessibility attributes, so
		// the outer table gets tabindex, ti, t and tt instead. When the header is visible, the
		// header cell receives them instead.
		if (manager.getIs508() && pHeaderVisible == false)
		{
			int tabIndex = 0;

			TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

			int tabIndexInfo = 0;

			TagRenderer.writeAttribute(out, "ti", tabIndexInfo, false);

			widthValue = pTitle;

			TagRenderer.writeAttribute(out, "t", widthValue, true);

			widthValue = pTooltip;

			TagRenderer.writeAttribute(out, "tt", widthValue, true);

		}

		widthValue = pTooltip;

		if (!"".equals(widthValue))
		{
			TagRenderer.writeAttribute(out, "title", widthValue, true);
		}

		// The handler is written raw as onkeydown inside the still-open table tag, so this must
		// run before the closing '>' below.
		String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);

		if( eventHandler != null && eventHandler.length()>0) {
			manager.write(" onkeydown=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}

		if (styleCollector.length() > 0)
		{
			TagRenderer.writeAttribute(out, "style", styleCollector, false);
		}

		out.write('>');

		out.write("<tbody");
		out.write('>');

		// Header row. The title source is chosen in this order: text title, caption, formatted
		// title control, then a plain wrapped title control.
		if (pHeaderVisible)
		{
			out.write("<tr");
			out.write('>');

			out.write("<td");

			if (manager.getIs508())
			{
				widthValue = new StringBuffer().append(pId).append("-skipstart").toString();

				// An empty pId leaves only the suffix, so no id is written. Example: pId "g1"
				// gives id "g1-skipstart".
				if (!"-skipstart".equals(widthValue))
				{
					TagRenderer.writeAttribute(out, "id", widthValue, false);
				}

				int headerTabIndex = 0;

				TagRenderer.writeAttribute(out, "tabindex", headerTabIndex, false);

				int headerTi = 0;

				TagRenderer.writeAttribute(out, "ti", headerTi, false);

				String headerTitle = pTitle;

				TagRenderer.writeAttribute(out, "t", headerTitle, true);

				String headerTooltip = pTooltip;

				TagRenderer.writeAttribute(out, "tt", headerTooltip, true);

			}

			widthValue = pTooltip;

			if (!"".equals(widthValue))
			{
				TagRenderer.writeAttribute(out, "title", widthValue, true);
			}

			StringBuffer titleClass = new StringBuffer();

			// The trailing space separates the design class. Example: "standards" with design 1
			// gives "urBorderBox urGrpTtlWeb1".
			if (manager.getDevice().equals("standards")) {
				titleClass.append("urBorderBox ");
			}

			design = pDesign;

			if (design != null)
			{
				switch (design.ordinalValue())
				{
					case 0 :
						titleClass.append("urGrpTtlBox");
						break;
					case 1 :
						titleClass.append("urGrpTtlWeb1");
						break;
					case 2 :
						titleClass.append("urGrpTtlWeb2");
						break;
					case 3 :
						titleClass.append("urGrpTtlBoxNoBorder");
						break;
					case 4 :
						titleClass.append("urGrpTtlBoxNoBorder");
						break;
				}
			}

			TagRenderer.writeAttribute(out, "class", titleClass, false);

			out.write('>');

			if (pIsTextTitle)
			{
				out.write("<span");

				styleCollector = new StringBuffer();

				String whiteSpace = "nowrap";

				styleCollector.append("white-space:").append(whiteSpace).append(";");

				if (styleCollector.length() > 0)
				{
					TagRenderer.writeAttribute(out, "style", styleCollector, false);
				}

				out.write('>');

				// String.valueOf turns a null title into the text "null" instead of letting
				// encodeText throw. The title is escaped before it is written.
				out.write(encodeText(String.valueOf(pTitle)));

				out.write("</span>");
			}
			else if (pHasTitleCaption)
			{
				out.write("<span");

				styleCollector = new StringBuffer();

				String whiteSpace = "nowrap";

				styleCollector.append("white-space:").append(whiteSpace).append(";");

				if (styleCollector.length() > 0)
				{
					TagRenderer.writeAttribute(out, "style", styleCollector, false);
				}

				out.write('>');

				out.write("</span>");
			}
			else if (pFormatTitleControl)
			{
				// Requires pTitleContent to be non-null and to wrap a com.torberel.htmlb.Group.
				// Otherwise a NullPointerException or ClassCastException is thrown.
				manager.render(((com.torberel.htmlb.Group) pTitleContent.getHtmlBControl()).getHeaderComponent());
			}
			else
			{
				// Same header component as the branch above, but wrapped in a span that carries
				// the standard font class.
				out.write("<span");

				TagRenderer.writeAttribute(out, "class", "urFontStd", false);

				out.write('>');

				manager.render(((com.torberel.htmlb.Group) pTitleContent.getHtmlBControl()).getHeaderComponent());

				out.write("</span>");
			}
			out.write("</td>");
			out.write("</tr>");
		}

		// Both the flag and a non-null toolbar are needed. The cell holds an empty div with id pId
		// + "-tbar", and no id is written when pId is empty. The toolbar classes follow the same
		// mapping as the body cell.
		if (pHasToolbar && pToolbar != null)
		{
			out.write("<tr");
			out.write('>');

			out.write("<td");

			TagRenderer.writeAttribute(out, "valign", "middle", false);

			StringBuffer toolbarClass = new StringBuffer();

			design = pDesign;

			if (design != null)
			{
				switch (design.ordinalValue())
				{
					case 0 :
						toolbarClass.append("urGrpBdyBox");
						break;
					case 1 :
						toolbarClass.append("urGrpBdyWeb1");
						break;
					case 2 :
						toolbarClass.append("urGrpBdyWeb2");
						break;
					case 3 :
						toolbarClass.append("urGrpBdyBoxNoBorder");
						break;
					case 4 :
						toolbarClass.append("urGrpBdyBoxBgColor");
						break;
				}
			}
			TagRenderer.writeAttribute(out, "class", toolbarClass, false);

			out.write('>');

			out.write("<div");

			widthValue = new StringBuffer().append(pId).append("-tbar").toString();

			if (!"-tbar".equals(widthValue))
			{
				TagRenderer.writeAttribute(out, "id", widthValue, false);
			}

			out.write('>');

			out.write("</div>");

			out.write("</td>");
			out.write("</tr>");
		}

		// Body row. height 100% and valign top make the content start at the top and fill the
		// remaining group height.
		out.write("<tr");
		out.write('>');

		out.write("<td");

		TagRenderer.writeAttribute(out, "height", "100%", false);
		TagRenderer.writeAttribute(out, "valign", "top", false);

		StringBuffer bodyClass = new StringBuffer();

		design = pDesign;

		if (design != null)
		{
			switch (design.ordinalValue())
			{
				case 0 :
					bodyClass.append("urGrpBdyBox");
					break;
				case 1 :
					bodyClass.append("urGrpBdyWeb1");
					break;
				case 2 :
					bodyClass.append("urGrpBdyWeb2");
					break;
				case 3 :
					bodyClass.append("urGrpBdyBoxNoBorder");
					break;
				case 4 :
					bodyClass.append("urGrpBdyBoxBgColor");
					break;
			}
		}

		TagRenderer.writeAttribute(out, "class", bodyClass, false);

		out.write('>');

		// Any mode other than NONE wraps the body in a fixed-layout inner table sized 100% by
		// 100%, so the div inside can be sized and given overflow rules.
		if (pScrollingMode != ScrollingMode.NONE)
		{
			out.write("<table");

			TagRenderer.writeAttribute(out, "cellpadding", "0", false);
			TagRenderer.writeAttribute(out, "cellspacing", "0", false);
			TagRenderer.writeAttribute(out, "height", "100%", false);
			TagRenderer.writeAttribute(out, "style", "table-layout:fixed;", false);
			TagRenderer.writeAttribute(out, "width", "100%", false);

			out.write('>');

			out.write("<tbody");
			out.write('>');

			out.write("<tr");
			out.write('>');

			out.write("<td");

			TagRenderer.writeAttribute(out, "height", "100%", false);

			out.write('>');

			if (pScrollingMode != ScrollingMode.NONE)
			{
				out.write("<div");

				styleCollector = new StringBuffer();

				// Example: pId "g1" gives id "g1-bd". An empty pId writes no id.
				widthValue = new StringBuffer().append(pId).append("-bd").toString();

				if (!"-bd".equals(widthValue))
				{
					TagRenderer.writeAttribute(out, "id", widthValue, false);
				}

				if (pHasContentPadding)
				{

					// The scrolling variant appends " urScrl" to the padding class. Example:
					// design 2 gives "urGrpBdyWeb2Pd urScrl".
					StringBuffer paddingClass = new StringBuffer();

					design = pDesign;

					if (design != null)
					{
						switch (design.ordinalValue())
						{
							case 0 :
								paddingClass.append("urGrpBdyBoxPd urScrl");
								break;
							case 1 :
								paddingClass.append("urGrpBdyWeb1Pd urScrl");
								break;
							case 2 :
								paddingClass.append("urGrpBdyWeb2Pd urScrl");
								break;
							case 3 :
								paddingClass.append("urGrpBdyBoxNoBorderPd urScrl");
								break;
							case 4 :
								paddingClass.append("urGrpBdyBoxBgColorPd urScrl");
								break;
						}
					}

					TagRenderer.writeAttribute(out, "class", paddingClass, false);
				}

				// When both dimensions are explicit and neither is 100%, one overflow shorthand
				// covers both axes. AUTO maps to auto, BOTH to scroll, HIDE to hidden, and any
				// other mode adds no overflow.
				if (!pHeight.equals("100%") && !pHeight.equals("") && !pWidth.equals("100%") && !pWidth.equals(""))
				{
					widthValue = "100%";

					styleCollector.append("width:").append(widthValue).append(";");

					heightValue = "100%";

					styleCollector.append("height:").append(heightValue).append(";");

					if (pScrollingMode == ScrollingMode.AUTO)
					{
						overflowValue = "auto";

						styleCollector.append("overflow:").append(overflowValue).append(";");

					}

					if (pScrollingMode == ScrollingMode.BOTH)
					{
						overflowValue = "scroll";

						styleCollector.append("overflow:").append(overflowValue).append(";");

					}

					if (pScrollingMode == ScrollingMode.HIDE)
					{
						overflowValue = "hidden";

						styleCollector.append("overflow:").append(overflowValue).append(";");

					}

				}
				else
				{
					// Otherwise each explicit axis gets its own rule. Example: width "400px",
					// height "" and AUTO give "width:100%;height:100%;overflow-x:auto;".
					if (!pWidth.equals("100%") && !pWidth.equals(""))
					{
						widthValue = "100%";

						styleCollector.append("width:").append(widthValue).append(";");

						heightValue = "100%";

						styleCollector.append("height:").append(heightValue).append(";");

						if (pScrollingMode == ScrollingMode.AUTO)
						{
							overflowValue = "auto";

							styleCollector.append("overflow-x:").append(overflowValue).append(";");

						}

						if (pScrollingMode == ScrollingMode.BOTH)
						{
							overflowValue = "scroll";

							styleCollector.append("overflow-x:").append(overflowValue).append(";");

						}

						if (pScrollingMode == ScrollingMode.HIDE)
						{
							overflowValue = "hidden";

							styleCollector.append("overflow-x:").append(overflowValue).append(";");

						}
					}

					// Example: width "100%", height "200px" and BOTH give
					// "height:100%;overflow-y:scroll;".
					if (!pHeight.equals("100%") && !pHeight.equals(""))
					{
						heightValue = "100%";

						styleCollector.append("height:").append(heightValue).append(";");

						if (pScrollingMode == ScrollingMode.AUTO)
						{
							overflowValue = "auto";

							styleCollector.append("overflow-y:").append(overflowValue).append(";");

						}

						if (pScrollingMode == ScrollingMode.BOTH)
						{
							overflowValue = "scroll";

							styleCollector.append("overflow-y:").append(overflowValue).append(";");

						}

						if (pScrollingMode == ScrollingMode.HIDE)
						{
							overflowValue = "hidden";

							styleCollector.append("overflow-y:").append(overflowValue).append(";");

						}
					}
				}

				// On the sf3 and standards devices the div gets zero bottom padding and a -2px
				// bottom margin.
				if ((manager.getDevice().equals("sf3")) || (manager.getDevice().equals("standards")))
				{

					heightValue = "0px";

					styleCollector.append("padding-bottom:").append(heightValue).append(";");

					heightValue = "-2px";

					styleCollector.append("margin-bottom:").append(heightValue).append(";");

				}

				if (styleCollector.length() > 0)
				{
					TagRenderer.writeAttribute(out, "style", styleCollector, false);
				}

				out.write('>');

				//on NN7 the content is wrapped in an additional nested div
				if (manager.getDevice().equals("nn7"))
				{
					out.write("<div");

					TagRenderer.writeAttribute(out, "style", "max-height:1px;", false);

					out.write('>');

					// Content must wrap a Container for the cast. A null pContent leaves the div
					// empty.
					if (pContent != null)
						RenderUtil.renderContainerContent((Container) pContent.getHtmlBControl(), manager);
					out.write("</div>");
				}
				else
				{
					if (pContent != null)
						RenderUtil.renderContainerContent((Container) pContent.getHtmlBControl(), manager);
				}
				out.write("</div>");
			}
			else
			{
				out.write("<div");

				styleCollector = new StringBuffer();

				if (pHasContentPadding)
				{

					StringBuffer paddingClass = new StringBuffer();

					design = pDesign;

					if (design != null)
					{
						switch (design.ordinalValue())
						{
							case 0 :
								paddingClass.append("urGrpBdyBoxPd");
								break;
							case 1 :
								paddingClass.append("urGrpBdyWeb1Pd");
								break;
							case 2 :
								paddingClass.append("urGrpBdyWeb2Pd");
								break;
							case 3 :
								paddingClass.append("urGrpBdyBoxNoBorderPd");
								break;
							case 4 :
								paddingClass.append("urGrpBdyBoxBgColorPd");
								break;
						}
					}
					TagRenderer.writeAttribute(out, "class", paddingClass, false);
				}

				if (pVisibility == Visibility.BLANK)
				{
					visibilityValue = "hidden";

					styleCollector.append("visibility:").append(visibilityValue).append(";");

				}

				widthValue = "100%";

				styleCollector.append("width:").append(widthValue).append(";");

				heightValue = "100%";

				styleCollector.append("height:").append(heightValue).append(";");

				if (styleCollector.length() > 0)
				{
					TagRenderer.writeAttribute(out, "style", styleCollector, false);
				}

				out.write('>');

				if (pContent != null)
					RenderUtil.renderContainerContent((Container) pContent.getHtmlBControl(), manager);
				out.write("</div>");

			}
			out.write("</td>");
			out.write("</tr>");

			out.write("</table>");
		}
		else
		{
			// With scrolling NONE there is no inner table, only a div that fills the cell. Its
			// padding classes have no urScrl suffix, and the div gets no id.
			out.write("<div");

			styleCollector = new StringBuffer();

			widthValue = "100%";

			styleCollector.append("width:").append(widthValue).append(";");

			heightValue = "100%";

			styleCollector.append("height:").append(heightValue).append(";");

			if (pHasContentPadding)
			{

				StringBuffer paddingClass = new StringBuffer();

				design = pDesign;

				if (design != null)
				{
					switch (design.ordinalValue())
					{
						case 0 :
							paddingClass.append("urGrpBdyBoxPd");
							break;
						case 1 :
							paddingClass.append("urGrpBdyWeb1Pd");
							break;
						case 2 :
							paddingClass.append("urGrpBdyWeb2Pd");
							break;
						case 3 :
							paddingClass.append("urGrpBdyBoxNoBorderPd");
							break;
						case 4 :
							paddingClass.append("urGrpBdyBoxBgColorPd");
							break;
					}
				}

				TagRenderer.writeAttribute(out, "class", paddingClass, false);
			}

			if (styleCollector.length() > 0)
			{
				TagRenderer.writeAttribute(out, "style", styleCollector, false);
			}

			out.write('>');

			// Rendered through RenderUtil, so the child markup is written into this div before it
			// is closed.
			if (pContent != null)
				RenderUtil.renderContainerContent((Container) pContent.getHtmlBControl(), manager);
			out.write("</div>");
		}

		// Accessibility end marker. This focusable span with tp="END" follows the body content,
		// matching the start attributes written on the header cell or on the outer table.
		if (manager.getIs508())
		{
			out.write("<span");

			int spanTabIndex = 0;

			TagRenderer.writeAttribute(out, "tabindex", spanTabIndex, false);

			int spanTi = 0;

			TagRenderer.writeAttribute(out, "ti", spanTi, false);

			String spanTp = "END";

			TagRenderer.writeAttribute(out, "tp", spanTp, true);

			out.write('>');

			out.write("</span>");

		}

		// Closes the body cell, its row and the outer group table opened at the start of the
		// method.
		out.write("</td>");
		out.write("</tr>");

		out.write("</table>");

	}
}
