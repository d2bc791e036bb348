/*
 * Renders a scroll container as HTML for the ie6 rendering path. render reads each property from a
 * ScrollContainer wrapped around the component, turns null strings into empty ones, and hands
 * everything to renderScrollContainerFragment, which writes markup straight to the page writer.
 * Any scrolling mode other than NONE yields a fixed-layout table whose single cell holds a sized
 * div carrying the overflow rules, with two extra positioning divs on devices other than ie6. NONE
 * yields a single div. Both layouts emit the content through RenderUtil, and in 508 mode for
 * non-layout containers they add tab-stop attributes and a trailing END marker span.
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
import com.torberel.htmlb.unifiedrendering.controlinterface.IScrollContainer;
import com.torberel.htmlb.unifiedrendering.controls.ScrollContainer;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/**
 * Renderer for <b>ie6</b>
 */
public class ScrollContainerRenderer extends AtomHtmlbRenderer {

	/**
	 * Looked up once when the class loads and shared by every render call. Each key is registered
	 * with the page document before any markup is written.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("SCROLLCONTAINER");

	public void render(Component pAtom, IPageContext manager) {
		IScrollContainer pControl; 
		// A fresh wrapper is built for each call, so nothing read from one component carries over
		// to the next.
		pControl = (IScrollContainer) new ScrollContainer(pAtom, manager);
		// register default texts
		for (int x=0; x<textKeys.size(); x++) {
			// Registration runs on every render call. The cast assumes the list holds only
			// strings.
			manager.getDocument().registerStandardText((String)textKeys.get(x));
		}
		// register own stylesheet
		manager.registerStylesheet("ur_fc");

		// rendering
		String tmpId = pControl.getId(); if(tmpId==null) tmpId = "";
		// Null getters are mapped to empty strings here because the fragment method does no null
		// handling. It calls equals on these strings and treats "" as "unset".
		String tmpWidth = pControl.getWidth(); if(tmpWidth==null) tmpWidth = "";
		String tmpHeight = pControl.getHeight(); if(tmpHeight==null) tmpHeight = "";
		String tmpAccessibilityDescription = pControl.getAccessibilityDescription(); if(tmpAccessibilityDescription==null) tmpAccessibilityDescription = "";
		String tmpDefaultButtonId = pControl.getDefaultButtonId(); if(tmpDefaultButtonId==null) tmpDefaultButtonId = "";
		String tmpTooltip = pControl.getTooltip(); if(tmpTooltip==null) tmpTooltip = "";
		// Scrolling mode, content and visibility are passed through unchanged. A null content is
		// handled by the fragment method's own check.
		renderScrollContainerFragment((IUIElement) pControl, manager, tmpId, tmpWidth, tmpHeight, pControl.getScrollingMode(), pControl.getContent(), pControl.getVisibility(), tmpAccessibilityDescription, pControl.getIsLayout(), tmpDefaultButtonId, tmpTooltip);
	}



/**
 * Writes the complete markup for one container. Callers must pass non-null strings, with ""
 * meaning unset. The scrolling mode picks between the table layout and the plain div layout. In
 * the NONE case, pIsLayout further decides whether a bare div without keyboard or accessibility
 * attributes is written.
 */
public void renderScrollContainerFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, String pHeight, ScrollingMode pScrollingMode, IUIElement pContent, Visibility pVisibility, String pAccessibilityDescription, boolean pIsLayout, String pDefaultButtonId, String pTooltip) {
	// Every tag is written to this writer as it is built. Attributes must therefore be emitted
	// between the opening "<tag" and the closing ">" in the order shown.
	PrintWriter out = (PrintWriter) manager.getWriter();

	// Render this depending on whether scroll bar(s) or not
	if (pScrollingMode != ScrollingMode.NONE) {
		// --------------------------------------------------------------------------------------------
		// S C R O L L B A R S
		// --------------------------------------------------------------------------------------------
		out.write("<table");
		// Zero border, padding and spacing keep the single cell flush with the table edges.
		TagRenderer.writeAttribute(out, "border", "0", false);
		TagRenderer.writeAttribute(out, "cellpadding", "0", false);
		TagRenderer.writeAttribute(out, "cellspacing", "0", false);
		// ---------------------------------------------------------
		StringBuffer _style_collector = new StringBuffer(); // style attribute
		// ---------------------------------------------------------
		// add common attributes
	String rowId = pId + "-r";
	// With an empty pId the row id would be just "-r", so no id attribute is written in that case.
	// Otherwise, pId "sc1" gives the table id "sc1-r", and the inner div keeps "sc1".
	if(!"-r".equals(rowId)) {
		TagRenderer.writeAttribute(out, "id", rowId, false);
	}

		// table layout
		String tableLayout = "fixed";
		// Style rules for a tag are gathered in the collector and written once as a single style
		// attribute just before the tag closes.
		_style_collector.append("table-layout:");
		_style_collector.append(tableLayout);
		_style_collector.append(";");
		// the skip-container key handler is bound to the outermost element
		String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
		// The skip-container handler is written through the page context while the table start tag
		// is still open, before the style attribute. A null or empty handler writes nothing.
		if(eventHandler != null && eventHandler.length() > 0){
			manager.write(" onkeydown"+"=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}
		// table sizes
		if (pWidth.equals(""))						{	String widthValue = "100%"; 
														_style_collector.append("width:");
														_style_collector.append(widthValue);
														_style_collector.append(";");
												}
		else										{	String widthValue = pWidth; 
														_style_collector.append("width:");
														_style_collector.append(widthValue);
														_style_collector.append(";");
												}
		// An empty height and an explicit 100% both give height:100%. So pWidth "" with pHeight
		// "300px" gives the table style table-layout:fixed;width:100%;height:300px;.
		if (pHeight.equals("") ||(pHeight.equals("100%")))		{	String heightValue = "100%"; 
														_style_collector.append("height:");
														_style_collector.append(heightValue);
														_style_collector.append(";");
												}
		else										{	String heightValue = pHeight; 
														_style_collector.append("height:");
														_style_collector.append(heightValue);
														_style_collector.append(";");
												}
		// write style
		if (_style_collector.length() > 0){ 
			TagRenderer.writeAttribute(out, "style", _style_collector, false); 
		}
		// attributes end
		out.write(">");	//<table ...>
		// ---------------------------------------------------------
		out.write("<tbody");	
		out.write(">");
		out.write("<tr");
		out.write(">");
		out.write("<td");
		// The cell is top-aligned and stretched to the table's full width and height.
		TagRenderer.writeAttribute(out, "valign", "top", false); 
		// ---------------------------------------------------------
		_style_collector = new StringBuffer(); // style attribute
		// ---------------------------------------------------------
		String tdHeight = "100%";
		_style_collector.append("height:");
		_style_collector.append(tdHeight);
		_style_collector.append(";");
		String tdWidth = "100%";
		_style_collector.append("width:");
		_style_collector.append(tdWidth);
		_style_collector.append(";");
		// write style
		if (_style_collector.length() > 0){ 
			TagRenderer.writeAttribute(out, "style", _style_collector, false); 
		}
		// attributes end
		out.write(">");	//<td>
		// ---------------------------------------------------------
		out.write("<div");
		// ---------------------------------------------------------
		_style_collector = new StringBuffer(); // style attribute
		// ---------------------------------------------------------
		if (pWidth.equals("")){
			String divWidth = "100%";
			_style_collector.append("width:");
			_style_collector.append(divWidth);
			_style_collector.append(";");
		}
		else {
			String divWidth = pWidth;
			_style_collector.append("width:");
			_style_collector.append(divWidth);
			_style_collector.append(";");
		}
		if (pHeight.equals("") || (pHeight.equals("100%"))){
			String divHeight = "100%";
			_style_collector.append("height:");
			_style_collector.append(divHeight);
			_style_collector.append(";");
		}
		else {
			String divHeight = pHeight;
			_style_collector.append("height:");
			_style_collector.append(divHeight);
			_style_collector.append(";");
		}
		// add common attributes
	String divId = pId;
	// The unsuffixed pId goes on this scrolling div, while the table carries the -r form.
	if(!"".equals(divId)) {
		TagRenderer.writeAttribute(out, "id", divId, false);
	}

		// add accessibility attributes
	String defaultButtonId = pDefaultButtonId;
	if(!"".equals(defaultButtonId)) {
		// dbid appears only when a default button id was given.
		TagRenderer.writeAttribute(out, "dbid", defaultButtonId, true);
	}

	String containerType = "SC";
	// The container type marker SC is written on every scrolling div, whatever the other settings.
	TagRenderer.writeAttribute(out, "ct", containerType, false);

		// Keyboard and accessibility attributes are added only in 508 mode for a non-layout
		// container. tt is written even when the tooltip is empty, unlike t and title.
		if (manager.getIs508() && !pIsLayout) {

		int tabIndex = 0;
		TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

		int tabOrder = 0;
		TagRenderer.writeAttribute(out, "ti", tabOrder, false);

	String accessibilityDescription = pAccessibilityDescription;
	if(!"".equals(accessibilityDescription)) {
		TagRenderer.writeAttribute(out, "t", accessibilityDescription, true);
	}

	String tooltip = pTooltip;
	TagRenderer.writeAttribute(out, "tt", tooltip, true);
		}
	String title = pTooltip;
	// The plain title attribute does not depend on 508 mode. It is written whenever a tooltip is
	// present.
	if(!"".equals(title)) {
		TagRenderer.writeAttribute(out, "title", title, true);
	}

		// BLANK hides the div with visibility:hidden, which still keeps its space in the layout.
		// Other visibility values add nothing here.
		if (pVisibility==Visibility.BLANK) { 	String visibilityValue = "hidden"; 
														_style_collector.append("visibility:");
														_style_collector.append(visibilityValue);
														_style_collector.append(";");
												 }
	// table sizes
	if ((pHeight.equals("100%")) || (pHeight.equals("")) || (pWidth.equals("100%")) || (pWidth.equals("")))	{	// full-size table: overflow per axis
	if (!pWidth.equals("100%") || !pWidth.equals("")){
		if (pScrollingMode==ScrollingMode.AUTO) 	{	String overflowXValue = "auto";
														_style_collector.append("overflow-x:");
														_style_collector.append(overflowXValue);
														_style_collector.append(";");
													}
		if (pScrollingMode==ScrollingMode.BOTH) 	{	String overflowXValue = "scroll";
														_style_collector.append("overflow-x:");
														_style_collector.append(overflowXValue);
														_style_collector.append(";");
													}
		if (pScrollingMode==ScrollingMode.HIDE )	{	String overflowXValue = "hidden";
														_style_collector.append("overflow-x:");
														_style_collector.append(overflowXValue);
														_style_collector.append(";");
												}
	}
	if (!pHeight.equals("100%") || !pHeight.equals("")){
		if (pScrollingMode==ScrollingMode.AUTO) 	{	String overflowYValue = "auto";
														_style_collector.append("overflow-y:");
														_style_collector.append(overflowYValue);
														_style_collector.append(";");
												}
		if (pScrollingMode==ScrollingMode.BOTH) 	{	String overflowYValue = "scroll";
														_style_collector.append("overflow-y:");
														_style_collector.append(overflowYValue);
														_style_collector.append(";");
												}
		if (pScrollingMode==ScrollingMode.HIDE )	{	String overflowYValue = "hidden";
														_style_collector.append("overflow-y:");
														_style_collector.append(overflowYValue);
														_style_collector.append(";");
												}
	}
	}
	else	{	// other table sizes than 100% :
		// Reached only when width and height are both explicit values other than 100%. The urScrl
		// class marks this fixed-size case.
		String scrollClass = "urScrl";
	TagRenderer.writeAttribute(out, "class", scrollClass, false);

		// Width and height are appended after the earlier div rules with the same values. For
		// example, 200px by 150px with AUTO gives
		// width:200px;height:150px;width:200px;height:150px;overflow:auto;.
		String scrollWidth = pWidth;
		_style_collector.append("width:");
		_style_collector.append(scrollWidth);
		_style_collector.append(";");
		String scrollHeight = pHeight;
		_style_collector.append("height:");
		_style_collector.append(scrollHeight);
		_style_collector.append(";");
		// A single overflow shorthand covers both axes here. The mode mapping is the same as in
		// the full-size branch.
		if (pScrollingMode==ScrollingMode.AUTO) 	{	String overflowValue = "auto";
														_style_collector.append("overflow:");
														_style_collector.append(overflowValue);
														_style_collector.append(";");
													}
		if (pScrollingMode==ScrollingMode.BOTH) 	{	String overflowValue = "scroll";
														_style_collector.append("overflow:");
														_style_collector.append(overflowValue);
														_style_collector.append(";");
													}
		if (pScrollingMode==ScrollingMode.HIDE )	{	String overflowValue = "hidden";
														_style_collector.append("overflow:");
														_style_collector.append(overflowValue);
														_style_collector.append(";");
													}
	}
		// write style
		if (_style_collector.length() > 0){ 
			// At this point the collector always holds at least the width and height rules, so a
			// style attribute is always written.
			TagRenderer.writeAttribute(out, "style", _style_collector, false); 
		}
		out.write(">");	// <div ...>
		// ---------------------------------------------------------
		//  devices other than ie6 get an additional div layer
		if (!manager.getDevice().equals("ie6"))	{
			// ---------------------------------------------------------
			out.write("<div");
			// ---------------------------------------------------------
			_style_collector = new StringBuffer(); // style attribute
			// ---------------------------------------------------------
			String relativeValue = "relative";
			// The outer wrapper is positioned relative and the inner one absolute. Both take 100%
			// of the scrolling div, so the inner div is laid out against the outer one.
			_style_collector.append("position:");
			_style_collector.append(relativeValue);
			_style_collector.append(";");
			String relativeWidth = "100%";
			_style_collector.append("width:");
			_style_collector.append(relativeWidth);
			_style_collector.append(";");
			String relativeHeight = "100%";
			_style_collector.append("height:");
			_style_collector.append(relativeHeight);
			_style_collector.append(";");
			// write style
			if (_style_collector.length() > 0){ 
				TagRenderer.writeAttribute(out, "style", _style_collector, false); 
			}
			out.write(">");	// <div ...>
			// ---------------------------------------------------------
			out.write("<div");
			// ---------------------------------------------------------
			_style_collector = new StringBuffer(); // style attribute
			// ---------------------------------------------------------
			String absoluteValue = "absolute";
			_style_collector.append("position:");
			_style_collector.append(absoluteValue);
			_style_collector.append(";");
			String absoluteWidth = "100%";
			_style_collector.append("width:");
			_style_collector.append(absoluteWidth);
			_style_collector.append(";");
			String absoluteHeight = "100%";
			_style_collector.append("height:");
			_style_collector.append(absoluteHeight);
			_style_collector.append(";");
			// write style
			if (_style_collector.length() > 0){ 
				TagRenderer.writeAttribute(out, "style", _style_collector, false); 
			}
			out.write(">");	// <div ...>
			// ---------------------------------------------------------
		}
		// ---------------------------------------------------
		// render content / content end
		// ---------------------------------------------------
		if (pContent!=null) {
			// The content's control is cast to Container, so any other control type would fail
			// with a ClassCastException. Null content renders nothing between the tags.
			RenderUtil.renderContainerContent((Container) pContent.getHtmlBControl(), manager);
		}

		// Closes the two positioning divs only on devices that opened them, which keeps the
		// nesting balanced.
		if (!manager.getDevice().equals("ie6"))	{
			out.write("</div>");
			// ---------------------------------------------
			out.write("</div>");
		}
		if (manager.getIs508() && !pIsLayout) {
			// An empty span carrying tabindex 0, ti 0 and tp END follows the content. It appears
			// under the same 508 and non-layout condition as the start attributes.
			out.write("<span");
		int tabIndex = 0;
		TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

		int tabOrder = 0;
		TagRenderer.writeAttribute(out, "ti", tabOrder, false);

	String endMarker = "END";
	TagRenderer.writeAttribute(out, "tp", endMarker, true);

			out.write(">");
			out.write("</span>");
		}
		// ---------------------------------------------
		out.write("</div>");	//</div>
		// ---------------------------------------------
		out.write("</td>");	//</td>
		// Closing tags run innermost first: the scrolling div, then the cell, the row and the
		// table.
		out.write("</tr>");	//</tr>
		out.write("</table>");	//</table>

	}
	// --------------------------------------------------------------------------------------------
	// N O  S C R O L L B A R S
	// --------------------------------------------------------------------------------------------
	else	{
		// Without scrolling, a layout container gets only a plain sized div. It carries no key
		// handler, container type, default button, accessibility attributes or title.
		if (pIsLayout) {
			out.write("<div");
			// ---------------------------------------------------------
			StringBuffer _style_collector = new StringBuffer(); // style attribute
			// ---------------------------------------------------------
		String rowId = pId + "-r";
		// The same "-r" rule as the table applies, so in this case the unsuffixed pId is placed on
		// no element.
		if(!"-r".equals(rowId)) {
			TagRenderer.writeAttribute(out, "id", rowId, false);
		}

			if (pVisibility==Visibility.BLANK) { 	String visibilityValue = "hidden"; 
															_style_collector.append("visibility:");
															_style_collector.append(visibilityValue);
															_style_collector.append(";");
												}
			// sizes
		String width = pWidth;
		// Unlike the scrolling branch, there is no 100% fallback here. An empty width or height is
		// simply omitted from the style.
		if(!"".equals(width)) {
				_style_collector.append("width:");
				_style_collector.append(width);
				_style_collector.append(";");
		}
		String height = pHeight;
		if(!"".equals(height)) {
				_style_collector.append("height:");
				_style_collector.append(height);
				_style_collector.append(";");
		}
			// write style
			if (_style_collector.length() > 0){ 
				// If no visibility or size rule applied, the collector is empty and no style
				// attribute is written.
				TagRenderer.writeAttribute(out, "style", _style_collector, false); 
			}
			// attributes end
		out.write(">");	//<div>
		if (pContent!=null) {
			RenderUtil.renderContainerContent((Container) pContent.getHtmlBControl(), manager);
		}
		out.write("</div>");	//</div>




		}
		else	{
		// A non-layout container without scrolling keeps the scrolling div's attributes (id, dbid,
		// ct, accessibility and title). It drops the table wrapper and all overflow rules.
		out.write("<div");
			// ---------------------------------------------------------
			StringBuffer _style_collector = new StringBuffer(); // style attribute
			// ---------------------------------------------------------
		String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
		// The skip-container handler is emitted first while the div start tag is open. A null or
		// empty handler adds nothing.
		if(eventHandler != null && eventHandler.length() > 0){
			manager.write(" onkeydown"+"=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}
			if (pVisibility==Visibility.BLANK) { 	String visibilityValue = "hidden"; 
															_style_collector.append("visibility:");
															_style_collector.append(visibilityValue);
															_style_collector.append(";");
												}
			// add common attributes
		String id = pId;
		if(!"".equals(id)) {
			TagRenderer.writeAttribute(out, "id", id, false);
		}

			// add accessibility attributes
		String defaultButtonId = pDefaultButtonId;
		if(!"".equals(defaultButtonId)) {
			TagRenderer.writeAttribute(out, "dbid", defaultButtonId, true);
		}

		String containerType = "SC";
		TagRenderer.writeAttribute(out, "ct", containerType, false);

			// pIsLayout is always false inside this branch, so only the 508 flag decides whether
			// these attributes appear.
			if (manager.getIs508() && !pIsLayout) {

				int tabIndex = 0;
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

				int tabOrder = 0;
				TagRenderer.writeAttribute(out, "ti", tabOrder, false);

		String accessibilityDescription = pAccessibilityDescription;
		if(!"".equals(accessibilityDescription)) {
				TagRenderer.writeAttribute(out, "t", accessibilityDescription, true);
		}

		String tooltip = pTooltip;
		TagRenderer.writeAttribute(out, "tt", tooltip, true);
			}
		String title = pTooltip;
		if(!"".equals(title)) {
			TagRenderer.writeAttribute(out, "title", title, true);
		}

			// sizes
		String width = pWidth;
		// Sizes follow the layout-div rule: empty values are omitted, and any other value is
		// copied verbatim.
		if(!"".equals(width)) {
				_style_collector.append("width:");
				_style_collector.append(width);
				_style_collector.append(";");
		}
		String height = pHeight;
		if(!"".equals(height)) {
				_style_collector.append("height:");
				_style_collector.append(height);
				_style_collector.append(";");
		}
			// write style
			if (_style_collector.length() > 0){ 
				TagRenderer.writeAttribute(out, "style", _style_collector, false); 
			}
			// attributes end
		out.write(">");	// <div ...>
			// ---------------------------------------------------
			// render content
			// ---------------------------------------------------
			if (pContent!=null) {
				RenderUtil.renderContainerContent((Container) pContent.getHtmlBControl(), manager);
			}
			// The same END marker span as in the scrolling path is written after the content,
			// still inside the div.
			if (manager.getIs508() && !pIsLayout) {
				out.write("<span");
				int tabIndex = 0;
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

				int tabOrder = 0;
				TagRenderer.writeAttribute(out, "ti", tabOrder, false);

				String endMarker = "END";
				TagRenderer.writeAttribute(out, "tp", endMarker, true);
				out.write(">");
				out.write("</span>");
			}
			// Closes the single div, since this path writes no table or positioning wrappers.
			out.write("</div>");
		}
	}
}

}
