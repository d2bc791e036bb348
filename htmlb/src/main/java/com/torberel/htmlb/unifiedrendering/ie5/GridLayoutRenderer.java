/*
 * Renders a grid layout control as an HTML table, writing straight to the page context's writer.
 * render turns the control's null string properties into empty strings and passes everything to
 * renderGridLayoutFragment. That method writes the table tag, then calls
 * renderGridLayoutRowFragment for each row, which calls renderGridLayoutCellFragment for each
 * cell. Row padding is written either as style on the row or as extra spacer rows, depending on
 * the user agent and device. On right-to-left pages, left and right margins, paddings and some
 * alignments are swapped.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.FormLayoutCell;
import com.torberel.htmlb.GridLayoutCell;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGridLayout;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGridLayoutCell;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGridLayoutRow;
import com.torberel.htmlb.unifiedrendering.controls.GridLayout;
import com.torberel.htmlb.unifiedrendering.enums.CellBackgroundDesign;
import com.torberel.htmlb.unifiedrendering.enums.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enums.CellVAlign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

public class GridLayoutRenderer extends AtomHtmlbRenderer {

	/**
	 * Standard text keys for the grid layout, loaded once in the static initializer and registered
	 * with the document on every render call.
	 */
	private static List textKeys = null;

	static {
		textKeys = UrUtil.getUrTextKeys("GRIDLAYOUT");
	}

	/**
	 * Each string getter that returns null is replaced by an empty string before the fragment
	 * call. The fragment relies on this: it calls pHeight.equals("") directly, and it treats an
	 * empty id, width or height as "not set".
	 */
	public void render(Component htmlbControl, IPageContext manager) {
		IGridLayout pControl = new GridLayout(htmlbControl, manager);
		// register texts
		for (int x = 0; x < textKeys.size(); x++) {
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}
		manager.registerStylesheet("ur_fc");

		String id = pControl.getId();
		if (id == null) {
			id = "";
		}

		String marginTop = pControl.getMarginTop();
		if (marginTop == null) {
			marginTop = "";
		}

		String marginBottom = pControl.getMarginBottom();
		if (marginBottom == null) {
			marginBottom = "";
		}

		String marginLeft = pControl.getMarginLeft();
		if (marginLeft == null) {
			marginLeft = "";
		}

		String marginRight = pControl.getMarginRight();
		if (marginRight == null) {
			marginRight = "";
		}

		String width = pControl.getWidth();
		if (width == null) {
			width = "";
		}

		String height = pControl.getHeight();
		if (height == null) {
			height = "";
		}

		// Only the string properties are normalized; the boolean, int, row collection and
		// visibility values go to the fragment exactly as the control returns them.
		renderGridLayoutFragment((IUIElement) pControl, manager, id, pControl.getFixedLayout(), marginTop, marginBottom, marginLeft, marginRight, pControl.getDefaultCellPadding(), pControl.getDefaultCellSpacing(), width, height, pControl.getDebugMode(), pControl.getRows(), pControl.getVisibility());
	}

	/**
	 * HTML attributes are written to out as soon as they are decided, while CSS declarations are
	 * collected in sb and written as one style attribute just before the tag is closed with ">".
	 * Anything added to the table tag must come before that point.
	 */
	public void renderGridLayoutFragment(IUIElement pControl, IPageContext manager, String pId, boolean pFixedLayout, String pMarginTop, String pMarginBottom, String pMarginLeft, String pMarginRight, int pDefaultCellPadding, int pDefaultCellSpacing, String pWidth, String pHeight, boolean pDebugMode, IURCollection pRows, Visibility pVisibility) {
		PrintWriter out = (PrintWriter) manager.getWriter();

		// A deferred create-event script is written before the table only when the device is
		// "standards", the user agent name is MSIE, a height is set and there is more than one
		// row. For example, height "100%" with three rows writes the script, while an empty height
		// or a single row writes nothing.
		if ( manager.getDevice().equals("standards") && manager.getUserAgentName().equals("MSIE") &&(! pHeight.equals("") ) && pRows.getLength() >1)
		{
			String eventHandler = pControl.getJSEventFunction(ClientEvent.GRIDLAYOUTCREATE, manager);
			// Nothing is written when the control gives no handler or an empty one, so no empty
			// script element appears.
			if (eventHandler != null && eventHandler.length() > 0)
			{
				TagRenderer.writeTag(out, "script defer");
				manager.write(eventHandler);
				TagRenderer.writeEndTag(out,"script");
			}
		}

		out.write("<table");

		StringBuffer sb = new StringBuffer();

		// visibility
		if (pVisibility == Visibility.BLANK) {
			String elementValue = "hidden";
			sb.append("visibility:");
			sb.append(elementValue);
			sb.append(";");
		}


		if (pFixedLayout) {
			String elementValue = "fixed";
			sb.append("table-layout:");
			sb.append(elementValue);
			sb.append(";");
		}


		// Spacing and padding are written only when they differ from 2, so a value of 2 leaves the
		// attribute off. For example, spacing 0 writes cellspacing with the value 0.
		int elementValueInt = pDefaultCellSpacing;
		if (elementValueInt != 2) {
			TagRenderer.writeAttribute(out, "cellspacing", elementValueInt, false);
		}

		elementValueInt = pDefaultCellPadding;
		if (elementValueInt != 2) {
			TagRenderer.writeAttribute(out, "cellpadding", elementValueInt, false);
		}
		String  elementValue = pId;
		// Empty ids, including a null id that render turned into "", produce no id attribute.
		if (!"".equals(elementValue)) {
			TagRenderer.writeAttribute(out, "id", elementValue, false);
		}
		elementValue = "urGridLayout";
		TagRenderer.writeAttribute(out, "class", elementValue, false);

		elementValue = "GL";
		TagRenderer.writeAttribute(out, "ct", elementValue, false);

		// Only the exact string "0px" suppresses a margin; any other value, including "0", is
		// appended unchanged.
		elementValue = pMarginTop;
		if (!"0px".equals(elementValue)) {
			sb.append("margin-top:");
			sb.append(elementValue);
			sb.append(";");
		}

		elementValue = pMarginBottom;
		if (!"0px".equals(elementValue)) {
			sb.append("margin-bottom:");
			sb.append(elementValue);
			sb.append(";");
		}

		// Right-to-left pages write the left margin as margin-right and the right margin as
		// margin-left, so margins follow the reading direction.
		if (manager.getIsRTL()) {
			elementValue = pMarginLeft;
			if (!"0px".equals(elementValue)) {
				sb.append("margin-right:");
				sb.append(elementValue);
				sb.append(";");
			}

			elementValue = pMarginRight;
			if (!"0px".equals(elementValue)) {
				sb.append("margin-left:");
				sb.append(elementValue);
				sb.append(";");
			}
		}
		else {
			elementValue = pMarginLeft;
			if (!"0px".equals(elementValue)) {
				sb.append("margin-left:");
				sb.append(elementValue);
				sb.append(";");
			}

			elementValue = pMarginRight;
			if (!"0px".equals(elementValue)) {
				sb.append("margin-right:");
				sb.append(elementValue);
				sb.append(";");
			}
		}

		// Height and width become style declarations only when non-empty.
		elementValue = pHeight;
		if (!"".equals(elementValue)) {
			sb.append("height:");
			sb.append(elementValue);
			sb.append(";");
		}

		elementValue = pWidth;
		if (!"".equals(elementValue)) {
			sb.append("width:");
			sb.append(elementValue);
			sb.append(";");
		}

		// A border attribute is always written: 1 in debug mode to show cell outlines, 0
		// otherwise.
		if (pDebugMode) {
			elementValueInt = 1;
			TagRenderer.writeAttribute(out, "border", elementValueInt, false);

		}
		else {
			elementValueInt = 0;
			TagRenderer.writeAttribute(out, "border", elementValueInt, false);
		}
		// A style attribute is written only if at least one declaration was collected, so a table
		// with no margins, size, fixed layout or hidden visibility has none.
		if (sb.length() > 0) {
			TagRenderer.writeAttribute(out, "style", sb, false);
		}
		out.write(">");

		out.write("<tbody");
		out.write(">");
		// iterate through rows collection
		for (ListIterator iter = pRows.getListIterator(); iter.hasNext(); ) {
			IGridLayoutRow pGridRow = (IGridLayoutRow) iter.next();
			renderGridLayoutRowFragment(pControl, manager, pGridRow, pDefaultCellPadding, pDefaultCellSpacing);
		}
		out.write("</table>");

	}

	/**
	 * Writes one grid row. The default cell padding and spacing are used only in the spacer-row
	 * branch.
	 */
	public void renderGridLayoutRowFragment(IUIElement pControl, IPageContext manager, IGridLayoutRow pRow, int pDefaultCellPadding, int pDefaultCellSpacing) {
		PrintWriter out = (PrintWriter) manager.getWriter();

		// IE outside standards mode: row padding goes on the <tr> itself
		if (manager.getUserAgentName().equals("MSIE") &&(!manager.getDevice().equals("standards")) ) {
			out.write("<tr");

			StringBuffer sb = new StringBuffer();


			// top padding

			if (!(pRow.getPaddingTop().equals(""))) {
				String elementValue = pRow.getPaddingTop();
				if (!"0px".equals(elementValue)) {
					sb.append("padding-top:");
					sb.append(elementValue);
					sb.append(";");
				}
			}

			// bottom padding

			if (!(pRow.getPaddingBottom().equals(""))) {
				String elementValue = pRow.getPaddingBottom();
				if (!"0px".equals(elementValue)) {
					sb.append("padding-bottom:");
					sb.append(elementValue);
					sb.append(";");
				}
			}
			// The row's style attribute is written only when a padding declaration was collected.
			if (sb.length() > 0) {
				TagRenderer.writeAttribute(out, "style", sb, false);
			}

			out.write(">");
			// iterate through row cell collection
			for (ListIterator iter = pRow.getCells().getListIterator(); iter.hasNext(); ) {
				IGridLayoutCell pRowCell = (IGridLayoutCell) iter.next();
				renderGridLayoutCellFragment(pControl, manager, pRowCell);
			}
			out.write("</tr>");
		}
		else {
			// row padding is emulated by spacer rows of the padding's height

			if ((!pRow.getPaddingTop().equals("")) && (!pRow.getPaddingTop().equals("0px")) && (!pRow.getPaddingTop().equals("0")) && (pDefaultCellPadding == 0) && (pDefaultCellSpacing == 0)) {
				out.write("<tr");
				out.write(">");
				out.write("<td");
				StringBuffer sb = new StringBuffer();
				String elementValue = pRow.getPaddingTop();
				if (!"0px".equals(elementValue)) {
					sb.append("height:");
					sb.append(elementValue);
					sb.append(";");
				}
				if (sb.length() > 0) {
					TagRenderer.writeAttribute(out, "style", sb, false);

				}
				out.write(">");
				out.write("</td>");
				out.write("</tr>");
			}
			out.write("<tr");
			out.write(">");
			// iterate through row cell collection
			for (ListIterator iter = pRow.getCells().getListIterator(); iter.hasNext(); ) {
				IGridLayoutCell pRowCell = (IGridLayoutCell) iter.next();
				renderGridLayoutCellFragment(pControl, manager, pRowCell);
			}
			out.write("</tr>");
			// The bottom spacer uses the same conditions as the top one, but is written after the
			// content row.
			if (( ! pRow.getPaddingBottom().equals(""))&&(!pRow.getPaddingBottom().equals("0px")) && (!pRow.getPaddingBottom().equals("0"))&&(pDefaultCellPadding ==0)&&(pDefaultCellSpacing==0)) {
				out.write("<tr");
				out.write(">");
				out.write("<td");

				StringBuffer sb = new StringBuffer();
				String elementValue = pRow.getPaddingBottom();
				if (!"0px".equals(elementValue)) {
					sb.append("height:");
					sb.append(elementValue);
					sb.append(";");
				}
				if (sb.length() > 0) {
					TagRenderer.writeAttribute(out, "style", sb, false);
				}
				out.write(">");
				out.write("</td>");
				out.write("</tr>");

			}
		}

	}

	/**
	 * Writes one td. The class, align, valign, colspan, rowspan and nowrap attributes are written
	 * directly. Width, height, paddings and justify alignment are collected in sb and written as
	 * one style attribute before ">".
	 */
	public void renderGridLayoutCellFragment(IUIElement pControl, IPageContext manager, IGridLayoutCell pCell) {
		PrintWriter out = (PrintWriter) manager.getWriter();
		out.write("<td");
		int elementValueInt;
		String elementValue;
		StringBuffer sb = new StringBuffer();
		// A class attribute is written when the cell has a style class, a background design other
		// than TRANSPARENT, or top or baseline vertical alignment. It contains the style class
		// followed by a space, then a background class name.
		if ((!pCell.getStyleClass().equals("")) || (pCell.getCellBackgroundDesign() != CellBackgroundDesign.TRANSPARENT) || (pCell.getVAlign() == CellVAlign.TOP) || (pCell.getVAlign() == CellVAlign.BASELINE))
		{
			StringBuffer elementBuffer = new StringBuffer();
			if (!pCell.getStyleClass().equals("")) {
				elementBuffer.append(pCell.getStyleClass() + " ");
			}

			CellBackgroundDesign cellBackgroundDesign = pCell.getCellBackgroundDesign();
			if (cellBackgroundDesign != null) {
				// The background class is chosen by the design's ordinal: 0 header, 1 to 3 the
				// three fill classes, 4 plain, 6 border. Other ordinals add no background class.
				switch (cellBackgroundDesign.ordinalValue()) {
					case 0:
						{
							elementBuffer.append("urCellBgHeader");
							break;
						}
					case 1:
						{
							elementBuffer.append("urCellBgFill1");
							break;
						}
					case 2:
						{
							elementBuffer.append("urCellBgFill2");
							break;
						}
					case 3:
						{
							elementBuffer.append("urCellBgFill3");
							break;
						}
					case 4:
						{
							elementBuffer.append("urCellBgPlain");
							break;
						}
					case 6:
						{
							elementBuffer.append("urCellBgBorder");
							break;
						}
					default:
						{
							break;
						}
				}

			}
			TagRenderer.writeAttribute(out, "class", elementBuffer, false);
		}

		CellHAlign cellHAlign = pCell.getHAlign();
		if (cellHAlign != null) {
			// Horizontal alignment is chosen by ordinal, and the page direction decides which
			// literal is written. Ordinal 4 writes right on left-to-right pages and left on
			// right-to-left pages; ordinal 8 does the reverse. Ordinal 0 writes align only on
			// right-to-left pages, and ordinals 3 and 7 only on left-to-right pages; otherwise no
			// align is written. Ordinal 5 becomes a text-align:justify style instead of an
			// attribute. Unlisted ordinals write nothing.
			switch (cellHAlign.ordinalValue()) {
				case 0:
					{
						// allow browsers to make their own interpretation for LTR

						if (manager.getIsRTL()) {
							elementValue = "left";
							TagRenderer.writeAttribute(out, "align", elementValue, false);
						}

						break;
					}
				case 2:
					{
						elementValue = "center";
						TagRenderer.writeAttribute(out, "align", elementValue, false);
						break;
					}
				case 3:
					{
						if (!manager.getIsRTL()) {
							elementValue = "right";
							TagRenderer.writeAttribute(out, "align", elementValue, false);
						}
						break;
					}
				case 4:
					{
						if (manager.getIsRTL()) {
							elementValue = "left";
							TagRenderer.writeAttribute(out, "align", elementValue, false);
						}
						else {
							elementValue = "right";
							TagRenderer.writeAttribute(out, "align", elementValue, false);
						}
						break;
					}
				case 5:
					{
						elementValue = "justify";
						sb.append("text-align:");
						sb.append(elementValue);
						sb.append(";");

						break;
					}
				case 7:
					{
						if (!manager.getIsRTL()) {
							elementValue = "right";
							TagRenderer.writeAttribute(out, "align", elementValue, false);
						}
						break;
					}
				case 8:
					{
						if (manager.getIsRTL()) {
							elementValue = "right";
							TagRenderer.writeAttribute(out, "align", elementValue, false);
						}
						else {
							elementValue = "left";
							TagRenderer.writeAttribute(out, "align", elementValue, false);
						}

						break;
					}
				default:
					{
						break;
					}
			}
		}

		// Cell width and height become style declarations only when non-empty.
		elementValue = pCell.getWidth();
		if (!"".equals(elementValue)) {
			sb.append("width:");
			sb.append(elementValue);
			sb.append(";");
		}

		elementValue = pCell.getHeight();
		if (!"".equals(elementValue))
		{
			sb.append("height:");
			sb.append(elementValue);
			sb.append(";");
		}

		// Ordinals 0 to 3 map to top, middle, bottom and baseline. The valign attribute is written
		// in every case, so a null or unmatched alignment passes an empty buffer to
		// writeAttribute.
		StringBuffer elementBuffer = new StringBuffer();
		CellVAlign cellVAlign = pCell.getVAlign();
		if (cellVAlign != null) {
			switch (cellVAlign.ordinalValue()) {
				case 0:
					{
						elementBuffer.append("top");
						break;
					}
				case 1:
					{
						elementBuffer.append("middle");
						break;
					}
				case 2:
					{
						elementBuffer.append("bottom");
						break;
					}
				case 3:
					{
						elementBuffer.append("baseline");
						break;
					}
				default:
					{
						break;
					}
			}
		}
		TagRenderer.writeAttribute(out, "valign", elementBuffer, false);

		// Spans are written only when they differ from 1, so a plain cell gets neither colspan nor
		// rowspan.
		elementValueInt = pCell.getColSpan();
		if (elementValueInt != 1) {
			TagRenderer.writeAttribute(out, "colspan", elementValueInt, false);
		}

		elementValueInt = pCell.getRowSpan();
		if (elementValueInt != 1) {
			TagRenderer.writeAttribute(out, "rowspan", elementValueInt, false);
		}

		// The bare nowrap attribute is written when wrapping is switched off.
		if (!pCell.getWrapping()) {
			out.write(" nowrap");
		}
		// Cell paddings skip only empty and "0px" values. Unlike the row spacer test, "0" is
		// written as a declaration.
		if (!(pCell.getPaddingTop().equals("")))
		{
			{
				String paddingTop = pCell.getPaddingTop();
				if (!"0px".equals(paddingTop)) {
					sb.append("padding-top:");
					sb.append(paddingTop);
					sb.append(";");
				}
			}
		}

		if (!(pCell.getPaddingBottom().equals("")))
		{
			{
				String paddingBottom = pCell.getPaddingBottom();
				if (!"0px".equals(paddingBottom)) {
					sb.append("padding-bottom:");
					sb.append(paddingBottom);
					sb.append(";");
				}
			}
		}

		// On right-to-left pages, the right padding is written as padding-left and the left
		// padding as padding-right. This mirrors the margin swap on the table.
		if (!(pCell.getPaddingRight().equals("")))
		{
			if (manager.getIsRTL()) {
				String paddingRight = pCell.getPaddingRight();
				if (!"0px".equals(paddingRight)) {
					sb.append("padding-left:");
					sb.append(paddingRight);
					sb.append(";");
				}
			}
			else {
				String paddingRight = pCell.getPaddingRight();
				if (!"0px".equals(paddingRight)) {
					sb.append("padding-right:");
					sb.append(paddingRight);
					sb.append(";");
				}
			}
		}
		if (!(pCell.getPaddingLeft().equals("")))
		{
			if (manager.getIsRTL()) {
				String paddingLeft = pCell.getPaddingLeft();
				if (!"0px".equals(paddingLeft)) {
					sb.append("padding-right:");
					sb.append(paddingLeft);
					sb.append(";");
				}
			}
			else {
				String paddingLeft = pCell.getPaddingLeft();
				if (!"0px".equals(paddingLeft)) {
					sb.append("padding-left:");
					sb.append(paddingLeft);
					sb.append(";");
				}
			}
		}
		if (sb.length() > 0) {
			TagRenderer.writeAttribute(out, "style", sb, false);
		}
		out.write(">");

		// The cell is cast to IUIElement to reach its underlying component. A FormLayoutCell
		// supplies its content directly; any other non-null component must be a GridLayoutCell for
		// the cast to succeed.
		Component cellContentControl = ((IUIElement) pCell).getHtmlBControl();

		if (cellContentControl != null) {
			Object htmlbContent ;
			if (cellContentControl instanceof FormLayoutCell)
				htmlbContent = ((FormLayoutCell)cellContentControl).getContent();
			else
				htmlbContent = ((GridLayoutCell)cellContentControl).getContent();
			// String content is written through manager.write. Component content renders itself
			// into the same page context, so its output lands inside this td. When the content is
			// null, only a FormLayoutCell is treated as a container and has its items rendered; a
			// GridLayoutCell with null content leaves the td empty.
			if (htmlbContent != null)
			{
				if (htmlbContent instanceof String) {
					String content = (String)htmlbContent;
					manager.write(content);
				}
				if (htmlbContent instanceof Component) {
					Component content = (Component)htmlbContent;
					content.render(manager);
				}

			}
			else
			{
				/*
				 * if htmlbcontent is null then this could be a container
				 * try to render its items
				 *
				 */
				if (cellContentControl instanceof FormLayoutCell)
					RenderUtil.renderContainerContent((FormLayoutCell) cellContentControl, manager);
			}
		}
		// The td is always closed, even when the cell has no component and no content.
		out.write("</td>");
	}

}
