/*
 * Turns a group component into HTML. render adapts the component through a Group control,
 * registers the group's standard texts and the ur_fc stylesheet, turns each null string property
 * into an empty string and hands everything to renderGroupFragment. That method writes straight to
 * the page writer in a fixed order: an optional deferred creation script, the outer table with its
 * attributes and inline style, an optional header row, an optional toolbar row, then the body cell
 * holding the content, followed by an end marker span when 508 mode is on. The design, scrolling
 * mode, device name and 508 flag from the page context pick the CSS classes and styles. The static
 * list of text keys is loaded once and shared by every renderer instance.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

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
 * This class adds no instance fields; its only field is the static text key list, so each call
 * works only from its arguments.
 */
public class GroupRenderer extends AtomHtmlbRenderer {

	/**
	 * Standard text keys for the GROUP control, looked up once when the class initializes and
	 * registered with the page document on every render.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("GROUP");

	/**
	 * Escapes the five HTML-special characters, so "a<b" becomes "a&lt;b". A null text throws
	 * NullPointerException, so callers pass a non-null string.
	 */
	private static String escapeText(String text) {
		// The starting capacity equals the input length and the buffer grows as entities are
		// added; for example "a<b" grows from 3 to 6 characters.
		StringBuffer result = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<':
				result.append("&lt;");
				break;
			case '>':
				result.append("&gt;");
				break;
			case '&':
				result.append("&amp;");
				break;
			case '"':
				result.append("&quot;");
				break;
			case '\'':
				result.append("&#39;");
				break;
			default:
				result.append(c);
				break;
			}
		}
		return result.toString();
	}



	/**
	 * Renders the Group as atom via Control-Interface
	 * 
	 * @param component
	 *            HTMLB-Component for rendering
	 * @param manager
	 *            Pagecontext
	 */
	public void render(Component component, IPageContext manager) {
		String tmpWidth;
		String tmpHeight;
		String tmpTitle;
		String tmpId;
		String tmpTooltip;
		String tmpDefaultButtonId;

		// Wraps the component and page context so that every property below is read through the
		// IGroup interface.
		IGroup pControl = new Group(component, manager);

		// Registers every GROUP text key with the page document before any markup is written.
		for (int x = 0; x < textKeys.size(); x++) {
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}

		manager.registerStylesheet("ur_fc");

		// Each string property is turned from null into "" because renderGroupFragment calls
		// equals on pHeight and pWidth and compares the other strings against "" to decide whether
		// to write them.
		tmpId = pControl.getId();
		if (tmpId == null)
			tmpId = "";

		tmpWidth = pControl.getWidth();
		if (tmpWidth == null)
			tmpWidth = "";

		tmpHeight = pControl.getHeight();
		if (tmpHeight == null)
			tmpHeight = "";

		tmpTitle = pControl.getTitle();
		if (tmpTitle == null)
			tmpTitle = "";

		tmpTooltip = pControl.getTooltip();
		if (tmpTooltip == null)
			tmpTooltip = "";

		tmpDefaultButtonId = pControl.getDefaultButtonId();
		if (tmpDefaultButtonId == null)
			tmpDefaultButtonId = "";

		// Passes the Group both as the IUIElement used for client event lookups and, through its
		// getters, as the source of every other argument.
		renderGroupFragment((IUIElement) pControl, // IUIElement pControl,
				manager, // IPageContext manager,
				tmpId, // String pId,
				pControl.getDesign(), // GroupDesign pDesign,
				tmpWidth, // String pWidth,
				tmpHeight, // String pHeight,
				tmpTitle, // String pTitle,
				tmpTooltip, // String pTooltip,
				pControl.getContent(), // IUIElement pContent,
				pControl.getIsTextTitle(), // boolean pIsTextTitle,
				pControl.getTitleContent(), // IUIElement pTitleContent,
				pControl.getScrollingMode(), // ScrollingMode pScrollingMode,
				pControl.getHasTitleCaption(), // boolean pHasTitleCaption,
				pControl.getTitleCaption(), // ICaption pTitleCaption,
				pControl.getHasToolbar(), // boolean pHasToolbar,
				pControl.getToolbar(), // IToolbar pToolbar,
				pControl.getHasContentPadding(), // boolean pHasContentPadding,
				pControl.getHeaderVisible(), // boolean pHeaderVisible,
				pControl.getVisibility(), // Visibility pVisibility,
				pControl.getFormatTitleControl(), // boolean pFormatTitleControl
				tmpDefaultButtonId);
		// String pDefaultButtonId
	}

	/**
	 * Writes the group markup to the page writer: the outer table, the
	 * optional title row, the optional toolbar row and the content cell,
	 * which is wrapped in a scrolling container unless the scrolling mode is
	 * <code>NONE</code>. String parameters are expected to be non-null.
	 */
	public void renderGroupFragment(IUIElement pControl, IPageContext manager, String pId, GroupDesign pDesign, String pWidth, String pHeight, String pTitle,
			String pTooltip, IUIElement pContent, boolean pIsTextTitle, IUIElement pTitleContent, ScrollingMode pScrollingMode, boolean pHasTitleCaption,
			ICaption pTitleCaption, boolean pHasToolbar, IToolbar pToolbar, boolean pHasContentPadding, boolean pHeaderVisible, Visibility pVisibility,
			boolean pFormatTitleControl, String pDefaultButtonId) {
		// All markup goes to this writer; the cast assumes the page context hands out a
		// PrintWriter.
		PrintWriter out = (PrintWriter)manager.getWriter();

		// The GROUPCREATE handler is emitted only for MSIE on the standards device and only when a
		// height is set. It goes into a deferred script block ahead of the table, and a null or
		// empty handler writes nothing.
		if (manager.getUserAgentName().equals("MSIE") && manager.getDevice().equals("standards") && !pHeight.equals("")) {
			String eventHandler = pControl.getJSEventFunction(ClientEvent.GROUPCREATE, manager);
			if (eventHandler != null && eventHandler.length() > 0) {
				TagRenderer.writeTag(out, "script defer");
				manager.write(eventHandler);
				TagRenderer.writeEndTag(out, "script");
			}
		}

		out.write("<table");
		TagRenderer.writeAttribute(out, "border", "0", false);
		TagRenderer.writeAttribute(out, "cellpadding", "0", false);
		TagRenderer.writeAttribute(out, "cellspacing", "0", false);
		// Collects the outer table's inline style. Example: visibility BLANK, width "300px" and
		// height "" give "visibility:hidden;width:300px;". The style attribute is written only if
		// something was collected.
		StringBuffer _style_collector = new StringBuffer();
		String visibility;
		String width;
		String height;
		String id;
		String defaultButtonId;
		String controlType;
		String titleText;
		String tooltipText;
		String skipStartId;
		StringBuffer titleClass;
		String overflowValue;
		String fullWidth;
		String fullHeight;
		boolean fMatch;
		if (pVisibility == Visibility.BLANK) {
			visibility = "hidden";
			_style_collector.append("visibility:");
			_style_collector.append(visibility);
			_style_collector.append(";");
		}
		width = pWidth;
		if (!"".equals(width)) {
			_style_collector.append("width:");
			_style_collector.append(width);
			_style_collector.append(";");
		}
		height = pHeight;
		if (!"".equals(height)) {
			_style_collector.append("height:");
			_style_collector.append(height);
			_style_collector.append(";");
		}
		id = pId;
		// An empty id means no id attribute is written; the same empty pId later suppresses the
		// derived -skipstart, -tbar and -bd ids.
		if (!"".equals(id)) {
			TagRenderer.writeAttribute(out, "id", id, false);
		}
		defaultButtonId = pDefaultButtonId;
		// The default button id is written as dbid only when one was given.
		if (!"".equals(defaultButtonId)) {
			TagRenderer.writeAttribute(out, "dbid", defaultButtonId, true);
		}
		controlType = "G";
		TagRenderer.writeAttribute(out, "ct", controlType, false);
		StringBuffer designClass = new StringBuffer();
		GroupDesign _tmpGroupDesign = pDesign;
		// Maps the design's ordinal to the outer table class. Designs 3 and 4 share one class
		// here, and a null design or any other ordinal leaves the class attribute empty.
		if (null != _tmpGroupDesign)
			switch (_tmpGroupDesign.ordinalValue()) {
			case 0:
				designClass.append("urGrpWhlBox");
				break;
			case 1:
				designClass.append("urGrpWhlWeb1");
				break;
			case 2:
				designClass.append("urGrpWhlWeb2");
				break;
			case 3:
				designClass.append("urGrpWhlBoxNoBorder");
				break;
			case 4:
				designClass.append("urGrpWhlBoxNoBorder");
				break;
			default:
				break;
			}
		TagRenderer.writeAttribute(out, "class", designClass, false);
		// In 508 mode exactly one element carries the tabindex, ti, t and tt attributes: the outer
		// table when the header is hidden, and otherwise the header cell below.
		if (manager.getIs508() && !pHeaderVisible) {
			int _tmpTabIndex;
			_tmpTabIndex = 0;
			TagRenderer.writeAttribute(out, "tabindex", _tmpTabIndex, false);
			int _tmpContainerInfo;
			_tmpContainerInfo = 0;
			TagRenderer.writeAttribute(out, "ti", _tmpContainerInfo, false);
			titleText = pTitle;
			TagRenderer.writeAttribute(out, "t", titleText, true);
			tooltipText = pTooltip;
			TagRenderer.writeAttribute(out, "tt", tooltipText, true);
		}
		tooltipText = pTooltip;
		// The tooltip becomes the table's title attribute only when it is non-empty; the header
		// cell repeats it.
		if (!"".equals(tooltipText)) {
			TagRenderer.writeAttribute(out, "title", tooltipText, true);
		}
		// The SKIPCONTAINER handler is written raw inside a double-quoted onkeydown attribute
		// through manager.write rather than through TagRenderer.
		String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
		if (eventHandler != null && eventHandler.length() > 0) {
			manager.write(" onkeydown=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}
		if (_style_collector.length() > 0)
			TagRenderer.writeAttribute(out, "style", _style_collector, false);
		// write(62) emits the '>' character that closes the open start tag; the same call follows
		// every start tag below.
		out.write(62);
		out.write("<tbody");
		out.write(62);
		// The header row holds the title. It is either plain escaped text, an empty nowrap span
		// when there is a title caption, or the header component of the wrapped Group, rendered
		// bare or inside a urFontStd span.
		if (pHeaderVisible) {
			out.write("<tr");
			out.write(62);
			out.write("<td");
			if (manager.getIs508()) {
				// With pId "grp1" this gives "grp1-skipstart"; with an empty pId only the suffix
				// remains, and no id is written.
				skipStartId = (new StringBuffer()).append(pId).append("-skipstart").toString();
				if (!"-skipstart".equals(skipStartId)) {
					TagRenderer.writeAttribute(out, "id", skipStartId, false);
				}
				int _tmpTabIndex = 0;
				TagRenderer.writeAttribute(out, "tabindex", _tmpTabIndex, false);
				int _tmpContainerInfo = 0;
				TagRenderer.writeAttribute(out, "ti", _tmpContainerInfo, false);
				titleText = pTitle;
				TagRenderer.writeAttribute(out, "t", titleText, true);
				tooltipText = pTooltip;
				TagRenderer.writeAttribute(out, "tt", tooltipText, true);
			}
			tooltipText = pTooltip;
			if (!"".equals(tooltipText)) {
				TagRenderer.writeAttribute(out, "title", tooltipText, true);
			}
			titleClass = new StringBuffer();
			// On the standards device the title class gets a "urBorderBox " prefix; for example,
			// design 1 yields "urBorderBox urGrpTtlWeb1".
			fMatch = manager.getDevice().equals("standards");
			if (fMatch)
				titleClass.append("urBorderBox ");
			GroupDesign _tmpGroupDesign1 = pDesign;
			if (null != _tmpGroupDesign1)
				switch (_tmpGroupDesign1.ordinalValue()) {
				case 0:
					titleClass.append("urGrpTtlBox");
					break;
				case 1:
					titleClass.append("urGrpTtlWeb1");
					break;
				case 2:
					titleClass.append("urGrpTtlWeb2");
					break;
				case 3:
					titleClass.append("urGrpTtlBoxNoBorder");
					break;
				case 4:
					titleClass.append("urGrpTtlBoxNoBorder");
					break;
				default:
					break;
				}
			TagRenderer.writeAttribute(out, "class", titleClass, false);
			out.write(62);
			if (pIsTextTitle) {
				out.write("<span");
				_style_collector = new StringBuffer();
				String whiteSpace;
				whiteSpace = "nowrap";
				_style_collector.append("white-space:");
				_style_collector.append(whiteSpace);
				_style_collector.append(";");
				if (_style_collector.length() > 0)
					TagRenderer.writeAttribute(out, "style", _style_collector, false);
				out.write(62);
				// The title is escaped before output. String.valueOf would turn a null into the
				// text "null", but render always passes a non-null title.
				out.write(escapeText(String.valueOf(pTitle)));
				out.write("</span>");
			} else if (pHasTitleCaption) {
				out.write("<span");
				_style_collector = new StringBuffer();
				String whiteSpace;
				whiteSpace = "nowrap";
				_style_collector.append("white-space:");
				_style_collector.append(whiteSpace);
				_style_collector.append(";");
				if (_style_collector.length() > 0)
					TagRenderer.writeAttribute(out, "style", _style_collector, false);
				out.write(62);
				out.write("</span>");
			} else if (pFormatTitleControl) {
				// These branches require pTitleContent to be non-null and to wrap a
				// com.torberel.htmlb.Group; otherwise a NullPointerException or
				// ClassCastException is thrown.
				manager.render(((com.torberel.htmlb.Group) pTitleContent.getHtmlBControl()).getHeaderComponent());
			} else {
				out.write("<span");
				TagRenderer.writeAttribute(out, "class", "urFontStd", false);
				out.write(62);
				manager.render(((com.torberel.htmlb.Group) pTitleContent.getHtmlBControl()).getHeaderComponent());
				out.write("</span>");
			}
			out.write("</td>");
			out.write("</tr>");
		}
		// The toolbar row needs both the flag and a non-null toolbar. It writes a cell holding an
		// empty div whose id is pId plus "-tbar".
		if (pHasToolbar && null != pToolbar) {
			out.write("<tr");
			out.write(62);
			out.write("<td");
			TagRenderer.writeAttribute(out, "valign", "middle", false);
			StringBuffer toolbarClass = new StringBuffer();
			// The toolbar and body cells use the same body classes. Unlike the outer and title
			// classes, designs 3 and 4 differ here.
			GroupDesign _tmpGroupDesign1 = pDesign;
			if (null != _tmpGroupDesign1)
				switch (_tmpGroupDesign1.ordinalValue()) {
				case 0:

					toolbarClass.append("urGrpBdyBox");
					break;
				case 1:

					toolbarClass.append("urGrpBdyWeb1");
					break;
				case 2:

					toolbarClass.append("urGrpBdyWeb2");
					break;
				case 3:

					toolbarClass.append("urGrpBdyBoxNoBorder");
					break;
				case 4:

					toolbarClass.append("urGrpBdyBoxBgColor");
					break;
				default:
					break;
				}
			TagRenderer.writeAttribute(out, "class", toolbarClass, false);
			out.write(62);
			out.write("<div");
			String toolbarId = (new StringBuffer()).append(pId).append("-tbar").toString();
			if (!"-tbar".equals(toolbarId)) {
				TagRenderer.writeAttribute(out, "id", toolbarId, false);
			}
			out.write(62);
			out.write("</div>");
			out.write("</td>");
			out.write("</tr>");
		}
		out.write("<tr");
		out.write(62);
		out.write("<td");
		// The body cell stretches over the remaining table height and aligns its content to the
		// top.
		TagRenderer.writeAttribute(out, "height", "100%", false);
		TagRenderer.writeAttribute(out, "valign", "top", false);
		StringBuffer bodyClass = new StringBuffer();
		GroupDesign _tmpGroupDesign1 = pDesign;
		if (null != _tmpGroupDesign1)
			switch (_tmpGroupDesign1.ordinalValue()) {
			case 0:

				bodyClass.append("urGrpBdyBox");
				break;
			case 1:

				bodyClass.append("urGrpBdyWeb1");
				break;
			case 2:

				bodyClass.append("urGrpBdyWeb2");
				break;
			case 3:

				bodyClass.append("urGrpBdyBoxNoBorder");
				break;
			case 4:

				bodyClass.append("urGrpBdyBoxBgColor");
				break;
			default:
				break;
			}
		TagRenderer.writeAttribute(out, "class", bodyClass, false);
		out.write(62);
		// Any scrolling mode other than NONE nests a fixed-layout 100% table whose single cell
		// holds a div carrying the scroll styles; NONE writes just a 100% div.
		if (pScrollingMode != ScrollingMode.NONE) {
			out.write("<table");
			TagRenderer.writeAttribute(out, "cellpadding", "0", false);
			TagRenderer.writeAttribute(out, "cellspacing", "0", false);
			TagRenderer.writeAttribute(out, "height", "100%", false);
			TagRenderer.writeAttribute(out, "style", "table-layout:fixed;", false);
			TagRenderer.writeAttribute(out, "width", "100%", false);
			out.write(62);
			out.write("<tbody");
			out.write(62);
			out.write("<tr");
			out.write(62);
			out.write("<td");
			TagRenderer.writeAttribute(out, "height", "100%", false);
			out.write(62);
			if (pScrollingMode != ScrollingMode.NONE) {
				out.write("<div");
				_style_collector = new StringBuffer();
				// The scrolling div gets the id pId plus "-bd", which is skipped when pId is
				// empty.
				String contentId = (new StringBuffer()).append(pId).append("-bd").toString();
				if (!"-bd".equals(contentId)) {
					TagRenderer.writeAttribute(out, "id", contentId, false);
				}
				// With content padding, the design's padded body class is combined with urScrl.
				if (pHasContentPadding) {
					StringBuffer contentClass = new StringBuffer();
					GroupDesign _tmpGroupDesign2 = pDesign;
					if (null != _tmpGroupDesign2)
						switch (_tmpGroupDesign2.ordinalValue()) {
						case 0:

							contentClass.append("urGrpBdyBoxPd urScrl");
							break;
						case 1:

							contentClass.append("urGrpBdyWeb1Pd urScrl");
							break;
						case 2:

							contentClass.append("urGrpBdyWeb2Pd urScrl");
							break;
						case 3:

							contentClass.append("urGrpBdyBoxNoBorderPd urScrl");
							break;
						case 4:

							contentClass.append("urGrpBdyBoxBgColorPd urScrl");
							break;
						default:
							break;
						}
					TagRenderer.writeAttribute(out, "class", contentClass, false);
				}
				// When both sizes are set and neither is 100%, the div fills the cell and scrolls
				// on both axes. Example: width "300px", height "200px" and mode AUTO give
				// "width:100%;height:100%;overflow:auto;". Any mode other than AUTO, BOTH or HIDE
				// adds no overflow rule.
				if (!pHeight.equals("100%") && !pHeight.equals("") && !pWidth.equals("100%") && !pWidth.equals("")) {
					fullWidth = "100%";
					_style_collector.append("width:");
					_style_collector.append(fullWidth);
					_style_collector.append(";");
					fullHeight = "100%";
					_style_collector.append("height:");
					_style_collector.append(fullHeight);
					_style_collector.append(";");
					if (pScrollingMode == ScrollingMode.AUTO) {

						overflowValue = "auto";
						_style_collector.append("overflow:");
						_style_collector.append(overflowValue);
						_style_collector.append(";");
					}
					if (pScrollingMode == ScrollingMode.BOTH) {

						overflowValue = "scroll";
						_style_collector.append("overflow:");
						_style_collector.append(overflowValue);
						_style_collector.append(";");
					}
					if (pScrollingMode == ScrollingMode.HIDE) {

						overflowValue = "hidden";
						_style_collector.append("overflow:");
						_style_collector.append(overflowValue);
						_style_collector.append(";");
					}
				} else {
					// Otherwise each explicit size adds scrolling on one axis only. Example: width
					// "300px", height "" and mode BOTH give
					// "width:100%;height:100%;overflow-x:scroll;". Width "100%", height "200px"
					// and mode HIDE give "height:100%;overflow-y:hidden;". If both sizes are empty
					// or 100%, no size or overflow rule is added.
					if (!pWidth.equals("100%") && !pWidth.equals("")) {
						fullWidth = "100%";
						_style_collector.append("width:");
						_style_collector.append(fullWidth);
						_style_collector.append(";");
						fullHeight = "100%";
						_style_collector.append("height:");
						_style_collector.append(fullHeight);
						_style_collector.append(";");
						if (pScrollingMode == ScrollingMode.AUTO) {

							overflowValue = "auto";
							_style_collector.append("overflow-x:");
							_style_collector.append(overflowValue);
							_style_collector.append(";");
						}
						if (pScrollingMode == ScrollingMode.BOTH) {

							overflowValue = "scroll";
							_style_collector.append("overflow-x:");
							_style_collector.append(overflowValue);
							_style_collector.append(";");
						}
						if (pScrollingMode == ScrollingMode.HIDE) {

							overflowValue = "hidden";
							_style_collector.append("overflow-x:");
							_style_collector.append(overflowValue);
							_style_collector.append(";");
						}
					}
					if (!pHeight.equals("100%") && !pHeight.equals("")) {
						fullHeight = "100%";
						_style_collector.append("height:");
						_style_collector.append(fullHeight);
						_style_collector.append(";");
						if (pScrollingMode == ScrollingMode.AUTO) {

							overflowValue = "auto";
							_style_collector.append("overflow-y:");
							_style_collector.append(overflowValue);
							_style_collector.append(";");
						}
						if (pScrollingMode == ScrollingMode.BOTH) {

							overflowValue = "scroll";
							_style_collector.append("overflow-y:");
							_style_collector.append(overflowValue);
							_style_collector.append(";");
						}
						if (pScrollingMode == ScrollingMode.HIDE) {

							overflowValue = "hidden";
							_style_collector.append("overflow-y:");
							_style_collector.append(overflowValue);
							_style_collector.append(";");
						}
					}
				}
				// On the sf3 and standards devices the div also gets padding-bottom:0px and
				// margin-bottom:-2px, appended after the size rules.
				if (manager.getDevice().equals("sf3") || manager.getDevice().equals("standards")) {

					String paddingBottom;
					paddingBottom = "0px";
					_style_collector.append("padding-bottom:");
					_style_collector.append(paddingBottom);
					_style_collector.append(";");
					String marginBottom;
					marginBottom = "-2px";
					_style_collector.append("margin-bottom:");
					_style_collector.append(marginBottom);
					_style_collector.append(";");
				}
				if (_style_collector.length() > 0)
					TagRenderer.writeAttribute(out, "style", _style_collector, false);
				out.write(62);
				// On the nn7 device the content is wrapped in an extra div with max-height:1px
				// inside the scrolling div.
				if (manager.getDevice().equals("nn7")){
					out.write("<div");
					TagRenderer.writeAttribute(out, "style", "max-height:1px;", false);
					out.write(62);
					// Content is rendered only when present. Its HtmlB control must be a
					// Container, or the cast throws ClassCastException.
					if (null != pContent)
						RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
					out.write("</div>");
				} else if(null != pContent)
					RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
				
				out.write("</div>");
			} else {
				out.write("<div");
				_style_collector = new StringBuffer();
				if (pHasContentPadding) {
					StringBuffer contentClass = new StringBuffer();
					GroupDesign _tmpGroupDesign2 = pDesign;
					if (null != _tmpGroupDesign2)
						switch (_tmpGroupDesign2.ordinalValue()) {
						case 0:

							contentClass.append("urGrpBdyBoxPd");
							break;
						case 1:

							contentClass.append("urGrpBdyWeb1Pd");
							break;
						case 2:

							contentClass.append("urGrpBdyWeb2Pd");
							break;
						case 3:

							contentClass.append("urGrpBdyBoxNoBorderPd");
							break;
						case 4:

							contentClass.append("urGrpBdyBoxBgColorPd");
							break;
						default:
							break;
						}
					TagRenderer.writeAttribute(out, "class", contentClass, false);
				}
				if (pVisibility == Visibility.BLANK) {

					String visibilityValue;
					visibilityValue = "hidden";
					_style_collector.append("visibility:");
					_style_collector.append(visibilityValue);
					_style_collector.append(";");
				}
				fullWidth = "100%";
				_style_collector.append("width:");
				_style_collector.append(fullWidth);
				_style_collector.append(";");
				fullHeight = "100%";
				_style_collector.append("height:");
				_style_collector.append(fullHeight);
				_style_collector.append(";");
				if (_style_collector.length() > 0)
					TagRenderer.writeAttribute(out, "style", _style_collector, false);
				out.write(62);
				if (null != pContent)
					RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
				out.write("</div>");
			}
			out.write("</td>");
			out.write("</tr>");
			out.write("</table>");
		} else {
			// With scrolling mode NONE the content sits in a 100% div. With padding it gets the
			// design's padded class without urScrl, and no overflow rule is written.
			out.write("<div");
			_style_collector = new StringBuffer();
			fullWidth = "100%";
			_style_collector.append("width:");
			_style_collector.append(fullWidth);
			_style_collector.append(";");
			fullHeight = "100%";
			_style_collector.append("height:");
			_style_collector.append(fullHeight);
			_style_collector.append(";");
			if (pHasContentPadding) {
				StringBuffer contentClass = new StringBuffer();
				GroupDesign _tmpGroupDesign2 = pDesign;
				if (null != _tmpGroupDesign2)
					switch (_tmpGroupDesign2.ordinalValue()) {
					case 0:

						contentClass.append("urGrpBdyBoxPd");
						break;
					case 1:

						contentClass.append("urGrpBdyWeb1Pd");
						break;
					case 2:

						contentClass.append("urGrpBdyWeb2Pd");
						break;
					case 3:

						contentClass.append("urGrpBdyBoxNoBorderPd");
						break;
					case 4:

						contentClass.append("urGrpBdyBoxBgColorPd");
						break;
					default:
						break;
					}
				TagRenderer.writeAttribute(out, "class", contentClass, false);
			}
			if (_style_collector.length() > 0)
				TagRenderer.writeAttribute(out, "style", _style_collector, false);
			out.write(62);
			if (null != pContent)
				RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
			out.write("</div>");
		}
		// In 508 mode a focusable span with tp END is written after the content inside the body
		// cell, matching the start attributes on the table or header cell.
		if (manager.getIs508()) {
			out.write("<span");
			int _tmpTabIndex = 0;
			TagRenderer.writeAttribute(out, "tabindex", _tmpTabIndex, false);
			int _tmpContainerInfo = 0;
			TagRenderer.writeAttribute(out, "ti", _tmpContainerInfo, false);
			String tpValue = "END";
			TagRenderer.writeAttribute(out, "tp", tpValue, true);
			out.write(62);
			out.write("</span>");
		}
		// Closes the body cell, its row and the outer table opened at the start.
		out.write("</td>");
		out.write("</tr>");
		out.write("</table>");
	}
}
