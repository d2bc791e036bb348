/*
 * Renders a grid layout control as an HTML table, writing straight to the page writer. render
 * wraps the component in a GridLayout view, registers text keys and a stylesheet, turns null id,
 * margins, width and height into empty strings, and passes everything to renderGridLayoutFragment.
 * That method writes the table start tag, then calls renderGridLayoutRowFragment for each row. The
 * row method calls renderGridLayoutCellFragment for each cell, which writes the td and renders the
 * cell's content in place. All three methods write to the writer taken from the page context, so
 * the order of calls is the order of the markup.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.FormLayoutCell;
import com.torberel.htmlb.GridLayoutCell;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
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

/**
 * This class renders the GridLayout.
 */
public class GridLayoutRenderer extends AtomHtmlbRenderer
{
	/**
	 * Loaded once when the class is initialized; every render call registers each of these keys
	 * with the page document again.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("GRIDLAYOUT");
	public GridLayoutRenderer() {
	}

	public void render(Component component, IPageContext manager) {
		
		// The same object is later cast to IUIElement for the fragment methods, so GridLayout must
		// also implement that interface.
		IGridLayout pControl=new GridLayout(component,manager);
		int i;
		for (i=0 ;i<textKeys.size(); i++) {
			manager.getDocument().registerStandardText((String)textKeys.get(i));
		}
		
		manager.registerStylesheet("ur_fc");
		
		// Nulls become "" because the fragment compares against "" to decide whether to write id
		// and width; a null would fail that test and be written out.
		String tmpId = pControl.getId();
		if (tmpId == null) {
			tmpId = "";
		}
		String tmpMarginTop = pControl.getMarginTop();
		if (tmpMarginTop == null) {
			tmpMarginTop = "";
		}
		String tmpMarginBottom = pControl.getMarginBottom();
		if (tmpMarginBottom == null) {
			tmpMarginBottom = "";
		}
		String tmpMarginLeft = pControl.getMarginLeft();
		if (tmpMarginLeft == null) {
			tmpMarginLeft = "";
		}
		String tmpMarginRight = pControl.getMarginRight();
		if (tmpMarginRight == null) {
			tmpMarginRight = "";
		}
		String tmpWidth = pControl.getWidth();
		if (tmpWidth == null) {
			tmpWidth = "";
		}
		String tmpHeight = pControl.getHeight();
		if (tmpHeight == null) {
			tmpHeight = "";
		}

		this.renderGridLayoutFragment((IUIElement) pControl, manager, tmpId, pControl.getFixedLayout(),
									  tmpMarginTop, tmpMarginBottom, tmpMarginLeft, tmpMarginRight, pControl.getDefaultCellPadding(), pControl.getDefaultCellSpacing(),
									  tmpWidth, tmpHeight, pControl.getDebugMode(), pControl.getRows(), pControl.getVisibility());

	}
	/**
	 * Style rules are collected in styleBuffer across the whole method and written as one style
	 * attribute just before the start tag is closed, because every attribute must come before '>'.
	 */
	public void renderGridLayoutFragment(IUIElement pControl, IPageContext manager, String pId, boolean pFixedLayout,
										 String pMarginTop, String pMarginBottom, String pMarginLeft, String pMarginRight,
										 int pDefaultCellPadding, int pDefaultCellSpacing, String pWidth,
										 String pHeight, boolean pDebugMode, IURCollection pRows, Visibility pVisibility)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();
		out.write("<table");
		StringBuffer styleBuffer = new StringBuffer();
		// In CSS, visibility:hidden hides the table but keeps its space in the layout.
		if(pVisibility == Visibility.BLANK) {
			String visibilityValue ="hidden";
			styleBuffer.append("visibility:");
			styleBuffer.append(visibilityValue);
			styleBuffer.append(";");
		}
		if (pFixedLayout){
			String tableLayoutValue ="fixed";
			styleBuffer.append("table-layout:");
			styleBuffer.append(tableLayoutValue);
			styleBuffer.append(";");
		}
		// cellspacing and cellpadding are always written, even when they are 0.
		int cellSpacing = pDefaultCellSpacing;
		TagRenderer.writeAttribute(out, "cellspacing", cellSpacing, false);
		int cellPadding = pDefaultCellPadding;
		TagRenderer.writeAttribute(out, "cellpadding", cellPadding, false);

		String id = pId;
		if (!"".equals(id)) {
			TagRenderer.writeAttribute(out, "id", id, false);
		}
		String cssClass ="urFontStd";
		TagRenderer.writeAttribute(out, "class", cssClass, false);
		String ctValue ="GL";
		TagRenderer.writeAttribute(out, "ct", ctValue, false);

		// Each margin is added only when it is not exactly "0px": "5px" gives "margin-top:5px;",
		// while "0px" adds nothing. Other zero spellings such as "0" are still written.
		String marginTopValue = pMarginTop;
		if (!"0px".equals(marginTopValue)) {
			styleBuffer.append("margin-top:");
			styleBuffer.append(marginTopValue);
			styleBuffer.append(";");
		}
		String marginLeftValue = pMarginLeft;
		if (!"0px".equals(marginLeftValue)) {
			styleBuffer.append("margin-left:");
			styleBuffer.append(marginLeftValue);
			styleBuffer.append(";");
		}
		String marginRightValue = pMarginRight;
		if (!"0px".equals(marginRightValue)) {
			styleBuffer.append("margin-right:");
			styleBuffer.append(marginRightValue);
			styleBuffer.append(";");
		}
		String marginBottomValue = pMarginBottom;
		if (!"0px".equals(marginBottomValue)) {
			styleBuffer.append("margin-bottom:");
			styleBuffer.append(marginBottomValue);
			styleBuffer.append(";");
		}
		String heightValue = pHeight;
		if (!"0px".equals(heightValue)) {
			styleBuffer.append("height:");
			styleBuffer.append(heightValue);
			styleBuffer.append(";");
		}
		// Width becomes an HTML attribute, whereas height was added to the style string above.
		String widthValue = pWidth;
		if (!"".equals(widthValue)) {
			TagRenderer.writeAttribute(out, "width", widthValue, false);
		}

		// In debug mode the table gets a 1px border so that the grid lines show; otherwise the
		// border is 0.
		if (pDebugMode) {
			String border = "1px";
			TagRenderer.writeAttribute(out, "border", border, false);
		} else {
			int border = 0;
			TagRenderer.writeAttribute(out, "border", border, false);
		}
		// Written only if some rule was added. For example, a fixed layout with margin-top "4px"
		// and every other margin and the height "0px" gives "table-layout:fixed;margin-top:4px;".
		if (styleBuffer.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleBuffer, false);
		}
		out.write('>');

		out.write("<tbody");
		out.write('>');
		IGridLayoutRow pGridRow;
		// Rows are rendered in collection order. The table's default padding and spacing are
		// passed on because they decide whether a row adds spacer rows.
		ListIterator iter = pRows.getListIterator();
		while (iter.hasNext()) {
			pGridRow = (IGridLayoutRow) iter.next();
			this.renderGridLayoutRowFragment(pControl, manager, pGridRow, pDefaultCellPadding, pDefaultCellSpacing);
		}
		out.write("</table>");

	}

	/**
	 * Writes a row as one tr of cells, with optional spacer rows before and after. A spacer row is
	 * added only when the row padding is neither "" nor "0px" and the table's cell padding and
	 * spacing are both 0. For example, paddingTop "8px" with defaults 0 and 0 writes a row whose
	 * single td has style "height:8px;" before the cells. With a cell padding of 2, no spacer row
	 * is written.
	 */
	public void renderGridLayoutRowFragment(IUIElement pControl, IPageContext manager, IGridLayoutRow pRow,
											int pDefaultCellPadding, int pDefaultCellSpacing) {
		PrintWriter out = (PrintWriter) manager.getWriter();

		// Spacer row above the cells, only when the table itself has no padding or spacing
		if ( (!pRow.getPaddingTop().equals("")) && (!pRow.getPaddingTop().equals(
				"0px")) && (pDefaultCellPadding == 0) && (pDefaultCellSpacing == 0)) {
			out.write("<tr");
			out.write('>');
			out.write("<td");
			StringBuffer styleBuffer = new StringBuffer();
			String paddingValue = pRow.getPaddingTop();
			if (!"0px".equals(paddingValue)) {
				styleBuffer.append("height:");
				styleBuffer.append(paddingValue);
				styleBuffer.append(";");
			}
			if (styleBuffer.length() > 0) {
				TagRenderer.writeAttribute(out, "style", styleBuffer, false);
			}
			out.write('>');
			out.write("</td>");
			out.write("</tr>");

		}
		out.write("<tr");
		out.write('>');

		IGridLayoutCell pRowCell;
		// Cells are rendered in collection order inside the single tr opened above.
		ListIterator iter = pRow.getCells().getListIterator();
		while (iter.hasNext()) {
			pRowCell = (IGridLayoutCell) iter.next();
			this.renderGridLayoutCellFragment(pControl, manager, pRowCell);
		}
		out.write("</tr>");
		// Spacer row below the cells, only when the table itself has no padding or spacing
		if ( (!pRow.getPaddingBottom().equals("")) && (!pRow.getPaddingBottom().equals(
				"0px")) && (pDefaultCellPadding == 0) && (pDefaultCellSpacing == 0)) {
			out.write("<tr");
			out.write('>');
			out.write("<td");
			StringBuffer styleBuffer = new StringBuffer();
			String paddingValue = pRow.getPaddingBottom();
			if (!"0px".equals(paddingValue)) {
				styleBuffer.append("height:");
				styleBuffer.append(paddingValue);
				styleBuffer.append(";");
			}
			if (styleBuffer.length() > 0) {
				TagRenderer.writeAttribute(out, "style", styleBuffer, false);
			}
			out.write('>');
			out.write("</td>");
			out.write("</tr>");
		}

	}
	/**
	 * Writes a single td. Attributes come first, then the style string, then the cell content.
	 * getStyleClass and the padding getters are called with equals, so they must not return null.
	 */
	public void renderGridLayoutCellFragment(IUIElement pControl, IPageContext manager, IGridLayoutCell pCell) {
		PrintWriter out = (PrintWriter) manager.getWriter();
		out.write("<td");

		StringBuffer styleBuffer = new StringBuffer();
		// A class attribute is written if the cell has a style class or its background is not
		// TRANSPARENT. The style class comes first, followed by a space, then the background
		// class: "myCls" with ordinal 1 gives "myCls urCellBgFill1". A null background passes this
		// test but adds no class.
		if ( (!pCell.getStyleClass().equals("")) || (pCell.getCellBackgroundDesign() != CellBackgroundDesign.
				TRANSPARENT)) {
			StringBuffer classValue = new StringBuffer();
			if (!pCell.getStyleClass().equals("")) {
				classValue.append(new StringBuffer().append(pCell.getStyleClass()).append(" ").toString());
			}
			CellBackgroundDesign backgroundDesign =
					pCell.getCellBackgroundDesign();
			if (backgroundDesign != null) {
				// Ordinal 5, ordinals above 6 and null map to no background class, leaving at most
				// the style class.
				switch (backgroundDesign.ordinalValue()) {

					case 0:
						classValue.append("urCellBgHeader");
						break;
					case 1:
						classValue.append("urCellBgFill1");
						break;
					case 2:
						classValue.append("urCellBgFill2");
						break;
					case 3:
						classValue.append("urCellBgFill3");
						break;

					case 4:
						classValue.append("urCellBgPlain");
						break;

					case 6:
						classValue.append("urCellBgBorder");
						break;

					default:
						break;
				}

			}
			TagRenderer.writeAttribute(out, "class", classValue, false);
		}
		CellHAlign hAlign = pCell.getHAlign();
		if (hAlign != null) {
			// The align attribute depends on both the ordinal and the page direction. Ordinal 0
			// writes left only in RTL. Ordinals 3 and 7 write right only in LTR. Ordinal 4 writes
			// right in LTR and left in RTL, and ordinal 8 does the reverse. Ordinal 2 writes
			// center and ordinal 5 writes justify. Any other value writes nothing.
			switch (hAlign.ordinalValue()) {
				case 0:
					if (manager.getIsRTL()) {
						String alignValue = "left";
						TagRenderer.writeAttribute(out, "align", alignValue, false);
					}
					break;

				case 2:
					// alignValue is declared here but is in scope for the whole switch body, so
					// the later cases assign it without declaring it; moving this declaration
					// breaks those cases.
					String alignValue = "center";
					TagRenderer.writeAttribute(out, "align", alignValue, false);
					break;

				case 3:
				case 7:
					if (!manager.getIsRTL()) {
						alignValue = "right";
						TagRenderer.writeAttribute(out, "align", alignValue, false);
					}
					break;

				case 4:
					if (manager.getIsRTL()) {
						alignValue = "left";
						TagRenderer.writeAttribute(out, "align", alignValue, false);
					} else {
						alignValue = "right";
						TagRenderer.writeAttribute(out, "align", alignValue, false);
					}
					break;

				case 8:
					if (manager.getIsRTL()) {
						alignValue = "right";
						TagRenderer.writeAttribute(out, "align", alignValue, false);
					} else {
						alignValue = "left";
						TagRenderer.writeAttribute(out, "align", alignValue, false);
					}
					break;

				case 5:
					alignValue = "justify";
					TagRenderer.writeAttribute(out, "align", alignValue, false);
					break;

				default:
					break;
			}

		}

		// Height is written as an attribute, width as a style rule.
		String heightValue = pCell.getHeight();
		if (!"".equals(heightValue)) {
			TagRenderer.writeAttribute(out, "height", heightValue, false);
		}
		String widthValue = pCell.getWidth();
		if (!"".equals(widthValue)) {
			styleBuffer.append("width:");
			styleBuffer.append(widthValue);
			styleBuffer.append(";");
		}
		// valign is passed to writeAttribute even when no case matched and the buffer is empty;
		// what that produces depends on TagRenderer.
		StringBuffer valignValue = new StringBuffer();
		CellVAlign vAlign = pCell.getVAlign();
		if (vAlign != null) {
			switch (vAlign.ordinalValue()) {
				case 0:
					valignValue.append("top");
					break;
				case 1:
					valignValue.append("middle");
					break;
				case 2:
					valignValue.append("bottom");
					break;

				case 3:
					valignValue.append("baseline");
					break;

				default:
					break;
			}

		}
		TagRenderer.writeAttribute(out, "valign", valignValue, false);

		// colspan and rowspan are written only when they differ from 1: a value of 2 writes
		// colspan="2", and 0 is also written.
		int colSpan = pCell.getColSpan();
		if (colSpan != 1) {
			TagRenderer.writeAttribute(out, "colspan", colSpan, false);
		}
		int rowSpan = pCell.getRowSpan();
		if (rowSpan != 1) {
			TagRenderer.writeAttribute(out, "rowspan", rowSpan, false);
		}
		// Written as a bare HTML attribute with no value.
		if (!pCell.getWrapping()) {
			out.write(" nowrap");
		}
		// Paddings are skipped when they are "" or "0px". They are appended after width, in the
		// order top, bottom, right, left.
		if (!pCell.getPaddingTop().equals("")) {
			String paddingValue = pCell.getPaddingTop();
			if (!"0px".equals(paddingValue)) {
				styleBuffer.append("padding-top:");
				styleBuffer.append(paddingValue);
				styleBuffer.append(";");
			}
		}
		if (!pCell.getPaddingBottom().equals("")) {
			String paddingValue = pCell.getPaddingBottom();
			if (!"0px".equals(paddingValue)) {
				styleBuffer.append("padding-bottom:");
				styleBuffer.append(paddingValue);
				styleBuffer.append(";");
			}
		}

		if (!pCell.getPaddingRight().equals("")) {
			String paddingValue = pCell.getPaddingRight();
			if (!"0px".equals(paddingValue)) {
				styleBuffer.append("padding-right:");
				styleBuffer.append(paddingValue);
				styleBuffer.append(";");
			}
		}

		if (!pCell.getPaddingLeft().equals("")) {
			String paddingValue = pCell.getPaddingLeft();
			if (!"0px".equals(paddingValue)) {
				styleBuffer.append("padding-left:");
				styleBuffer.append(paddingValue);
				styleBuffer.append(";");
			}
		}
		if (styleBuffer.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleBuffer, false);
		}
		out.write('>');

		// Any backing component that is not a FormLayoutCell is cast to GridLayoutCell, so a
		// component of any other type makes this throw ClassCastException.
		Component htmlbCell = ( (IUIElement) pCell).getHtmlBControl();

		if (htmlbCell != null) {
			Object content;
			if (htmlbCell instanceof FormLayoutCell)
				content = ( (FormLayoutCell) htmlbCell).getContent();
			else
				content = ( (GridLayoutCell) htmlbCell).getContent();

			// String content is written through the page context as it stands, and Component
			// content renders itself into the same context. When the content is null, only a
			// FormLayoutCell renders its child components through RenderUtil, so a GridLayoutCell
			// with null content gives an empty cell.
			if (content != null) {
				if (content instanceof String) {
					String cellString = (String) content;
					manager.write(cellString);
				}

				if (content instanceof Component) {
					Component renderComp = (Component) content;
					renderComp.render(manager);
				}
			} else {
				if (htmlbCell instanceof FormLayoutCell) {
					RenderUtil.renderContainerContent((FormLayoutCell) htmlbCell, manager);
				}
			}
		}
		// Closes the cell once its content, if any, has been written.
		out.write("</td>");
	}

}
