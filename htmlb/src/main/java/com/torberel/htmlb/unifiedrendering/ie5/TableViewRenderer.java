/*
 * Writes the HTML for an htmlb table view. The component is wrapped in a control adapter, its
 * nullable strings are normalized, and everything is handed to one large fragment method. That
 * method opens an outer layout table and then delegates, in document order, to the title, header
 * row, row, cell, footer, pagination and line-indicator fragments. Each fragment writes straight
 * to the page context's writer, so call order equals markup order. Several fragments set the
 * current row or column index on the underlying htmlb table and call its header, row, cell and
 * footer renderers, so each index must be set before the renderer that reads it runs.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.table.ICellRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableView;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewCell;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewHeaderCell;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewHeaderRow;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewRow;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.controls.TableView;
import com.torberel.htmlb.unifiedrendering.controls.TableViewCell;
import com.torberel.htmlb.unifiedrendering.enums.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enums.CellVAlign;
import com.torberel.htmlb.unifiedrendering.enums.SortState;
import com.torberel.htmlb.unifiedrendering.enums.TableViewCellSemanticColor;
import com.torberel.htmlb.unifiedrendering.enums.TableViewCellType;
import com.torberel.htmlb.unifiedrendering.enums.TableViewDesign;
import com.torberel.htmlb.unifiedrendering.enums.TableViewNavigationMode;
import com.torberel.htmlb.unifiedrendering.enums.TableViewSelectionMode;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class TableViewRenderer extends TableViewFragments {
	/**
	 * Standard text keys of the "TBV" group. They are fetched once when the class loads and
	 * registered with the document on every render call.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("TBV"); //$NON-NLS-1$

	/**
	 * Builds the control adapter over the component, registers texts and the stylesheet, and then
	 * passes every property to renderTableViewFragment, which writes all of the markup.
	 */
	public void render(Component component, IPageContext manager) {
		ITableView pControl = new TableView(component, manager);

		// Runs before any markup is written, on every render, so the document knows the table's
		// standard texts before any fragment uses them.
		for (int x = 0; x < textKeys.size(); x++) {
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}

		manager.registerStylesheet("ur_fcd"); //$NON-NLS-1$

		// Start rendering UI element
		String tmpId = pControl.getId();
		// Each of the six string properties becomes "" when null. The fragments test them with
		// "".equals(...) or call equals on them directly (the accessibility description in 508
		// mode, the width in the header-row call), and that would throw on null. An empty value
		// then means the attribute is omitted.
		if (tmpId == null) {
			tmpId = ""; //$NON-NLS-1$
		}
		String tmpHeaderText = pControl.getHeaderText();
		if (tmpHeaderText == null) {
			tmpHeaderText = ""; //$NON-NLS-1$
		}
		String tmpWidth = pControl.getWidth();
		if (tmpWidth == null) {
			tmpWidth = ""; //$NON-NLS-1$
		}
		String tmpSummary = pControl.getSummary();
		if (tmpSummary == null) {
			tmpSummary = ""; //$NON-NLS-1$
		}
		String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
		if (tmpAccessibilityDescription == null) {
			tmpAccessibilityDescription = ""; //$NON-NLS-1$
		}
		String tmpTooltip = pControl.getTooltip();
		if (tmpTooltip == null) {
			tmpTooltip = ""; //$NON-NLS-1$
		}

		// Arguments are positional, and many neighbours share a type (several int row counts and
		// many booleans), so swapping two of them still compiles but renders wrong counts or
		// flags.
		renderTableViewFragment((IUIElement) pControl, manager, pControl.getDesign(), tmpId, pControl.getHeaderVisible(), pControl
				.getFooterVisible(), pControl.getSelectionMode(), tmpHeaderText, pControl.getIsTextTitle(), pControl
				.getTitleContent(), pControl.getNavigationMode(), pControl.getVisibleFirstRow(), pControl
				.getVisibleRowCount(), pControl.getRowCount(), pControl.getColCount(), tmpWidth, pControl.getHeader(),
				pControl.getRows(), pControl.getIsStandardFooter(), pControl.getFooterContent(), pControl
						.getInvisibleDataBefore(), pControl.getInvisibleDataAfter(), tmpSummary, pControl
						.getHasTitleCaption(), pControl.getTitleCaption(), pControl.getHeaderRowVisible(), pControl
						.getHasToolbar(), pControl.getToolbar(), tmpAccessibilityDescription, pControl.getVisibility(),
				tmpTooltip);

	}

	/**
	 * Writes the complete table: an outer layout table holding the optional title and toolbar
	 * rows, then one cell holding the inner data table with header, body rows and footer, and in
	 * 508 mode an end-marker span. Styles are collected in a StringBuffer and written as a style
	 * attribute only when it is non-empty, just before each opening tag is closed.
	 */
	public void renderTableViewFragment(IUIElement pControl, IPageContext manager, TableViewDesign pDesign, String pId,
			boolean pHeaderVisible, boolean pFooterVisible, TableViewSelectionMode pSelectionMode, String pHeaderText,
			boolean pIsTextTitle, IUIElement pTitleContent, TableViewNavigationMode pNavigationMode,
			int pVisibleFirstRow, int pVisibleRowCount, int pRowCount, int pColCount, String pWidth,
			ITableViewHeaderRow pHeader, IURCollection pRows, boolean pIsStandardFooter, IUIElement pFooterContent,
			boolean pInvisibleDataBefore, boolean pInvisibleDataAfter, String pSummary, boolean pHasTitleCaption,
			ICaption pTitleCaption, boolean pHeaderRowVisible, boolean pHasToolbar, IToolbar pToolbar,
			String pAccessibilityDescription, Visibility pVisibility, String pTooltip) {

		StringBuffer output = null;
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<table");

		/* Border */
		TagRenderer.writeAttribute(out, "border", "0", false);

		/* Cellpadding */
		TagRenderer.writeAttribute(out, "cellpadding", "0", false);

		/* Cellspacing */
		TagRenderer.writeAttribute(out, "cellspacing", "0", false);

		/* Style Class */
		TagRenderer.writeAttribute(out, "class", "urSTbvStd", false);

		/* Style attributes */
		output = new StringBuffer();

		/* Style - Visibility */
		if (pVisibility == Visibility.BLANK) {
			// Only the BLANK visibility adds a style. Any other value leaves the buffer empty, so
			// no style attribute is written on the outer table.
			String visibility = "hidden"; //$NON-NLS-1$
			output.append("visibility:");
			output.append(visibility);
			output.append(";");
		}

		/* Width */
		String width;
		width = pWidth;
		// An empty width omits the attribute, so the outer table is sized by its content.
		if (!"".equals(width)) {
			TagRenderer.writeAttribute(out, "width", width, false);
		}

		String id;
		// The outer table gets the id with "-skipstart" appended, while the inner table below gets
		// the bare id. Comparing against the bare suffix skips the attribute for an empty id: ""
		// gives "-skipstart" and nothing is written, while "tbl1" gives id="tbl1-skipstart".
		id = new StringBuffer().append(pId).append("-skipstart").toString();
		if (!"-skipstart".equals(id)) {
			TagRenderer.writeAttribute(out, "id", id, false);
		}

		// accessibility ti, tabindex, ct, t
		if (manager.getIs508()) {
			// In 508 mode the outer table gets focus attributes, the control type, a text and the
			// column and row counts. The text is the accessibility description, or the header text
			// when the description is empty. The inner table gets the same text and counts again
			// further down.
			int ti = 0;
			TagRenderer.writeAttribute(out, "ti", ti, false);

			int tabIndex = 0;
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

			String ct = "TBV"; //$NON-NLS-1$
			TagRenderer.writeAttribute(out, "ct", ct, false);

			StringBuffer accessibleText = new StringBuffer();
			if (!pAccessibilityDescription.equals("")) {
				accessibleText.append(pAccessibilityDescription);
			} else {
				accessibleText.append(pHeaderText);
			}
			TagRenderer.writeAttribute(out, "t", accessibleText, true);

			int colCnt = pColCount;
			TagRenderer.writeAttribute(out, "colCnt", colCnt, true);

			int visibleRCnt = pVisibleRowCount;
			TagRenderer.writeAttribute(out, "visibleRCnt", visibleRCnt, true);

			int rowCnt = pRowCount;
			TagRenderer.writeAttribute(out, "rowCnt", rowCnt, true);

			int visibleFRow = pVisibleFirstRow;
			TagRenderer.writeAttribute(out, "visibleFRow", visibleFRow, true);
		}

		/* JS event onkeydown */
		{
			String keydownFunc;
			// A handler is written only when the control returns a non-empty function for the
			// event. A null or empty result leaves the attribute out.
			keydownFunc = pControl.getJSEventFunction(ClientEvent.TABLEKEYDOWN, manager);
			if (keydownFunc != null && keydownFunc.length() > 0) {
				manager.write(" onkeydown=\""); //$NON-NLS-1$
				manager.write(keydownFunc);
				manager.write("\" "); //$NON-NLS-1$
			}
		}

		/* JS event onactivate */
		{
			String activateFunc;
			activateFunc = pControl.getJSEventFunction(ClientEvent.TABLEACTIVATE, manager);
			if (activateFunc != null && activateFunc.length() > 0) {
				manager.write(" onactivate=\""); //$NON-NLS-1$
				manager.write(activateFunc);
				manager.write("\" "); //$NON-NLS-1$
			}
		}

		// The style attribute is written after the event handlers and just before the tag closes,
		// so every style for this tag has to be appended before this point.
		if (output.length() > 0)
			TagRenderer.writeAttribute(out, "style", output, false);
		out.write(">");

		out.write("<tbody");
		out.write(">");

		// Title Fragment
		if (pHeaderVisible)
			renderTableViewTitleFragment(pControl, manager, pDesign, pSelectionMode, pColCount, pHeaderText,
					pIsTextTitle, pTitleContent, pHasTitleCaption, pTitleCaption);
		// Toolbar
		if (pHasToolbar) {
			out.write("<tr");
			out.write(">");
			out.write("<td");
			out.write(">");
			// The toolbar row renders the htmlb table's own toolbar component through the page
			// context. The cast requires the wrapped control to be a
			// com.torberel.htmlb.table.TableView.
			com.torberel.htmlb.table.TableView myControl = (com.torberel.htmlb.table.TableView) pControl
					.getHtmlBControl();
			manager.render(myControl.getToolbar());
			out.write("</td>");
			out.write("</tr>");
		}

		out.write("<tr");
		out.write(">");

		out.write("<td");
		out.write(">");

		// The inner data table always gets empty-cells and border-collapse styles, so unlike the
		// outer table it always carries a style attribute.
		out.write("<table");
		/* Cellpadding */
		TagRenderer.writeAttribute(out, "cellpadding", "0", false);

		/* Cellspacing */
		TagRenderer.writeAttribute(out, "cellspacing", "0", false);

		/* Inline styles */
		output = new StringBuffer();

		/* Style - Empty-cells */
		String emptyCells;
		emptyCells = "show"; //$NON-NLS-1$
		output.append("empty-cells:");
		output.append(emptyCells);
		output.append(";");

		/* Style - Border-collapse */
		String borderCollapse;
		borderCollapse = "collapse"; //$NON-NLS-1$
		output.append("border-collapse:");
		output.append(borderCollapse);
		output.append(";");

		/*
		 * JS function onclick
		 */
		{
			String onclickFunc;
			onclickFunc = pControl.getJSEventFunction(ClientEvent.TABLECLICK, manager);
			if (onclickFunc != null && onclickFunc.length() > 0) {
				manager.write(" onclick=\""); //$NON-NLS-1$
				manager.write(onclickFunc);
				manager.write("\" "); //$NON-NLS-1$
			}
		}

		/* Id */
		id = pId;
		// The inner table carries the bare id. An empty id leaves it without one.
		if (!"".equals(id)) {
			TagRenderer.writeAttribute(out, "id", id, false);
		}

		/* Composite renderer id */
		String ct = "TBV"; //$NON-NLS-1$
		TagRenderer.writeAttribute(out, "ct", ct, false);

		/* accessibility */
		if (manager.getIs508()) {
			// The same 508 text and counts as on the outer table are repeated here, with the same
			// fallback from description to header text.
			StringBuffer accessibleText = new StringBuffer();
			if (!pAccessibilityDescription.equals("")) {
				accessibleText.append(pAccessibilityDescription);
			} else {
				accessibleText.append(pHeaderText);
			}
			TagRenderer.writeAttribute(out, "t", accessibleText, true);

			int colCnt = pColCount;
			TagRenderer.writeAttribute(out, "colCnt", colCnt, true);

			int visibleRCnt = pVisibleRowCount;
			TagRenderer.writeAttribute(out, "visibleRCnt", visibleRCnt, true);

			int rowCnt = pRowCount;
			TagRenderer.writeAttribute(out, "rowCnt", rowCnt, true);

			int visibleFRow = pVisibleFirstRow;
			TagRenderer.writeAttribute(out, "visibleFRow", visibleFRow, true);
		}

		/* Width */
		width = "100%";
		// A fixed width of 100% makes the inner table fill the outer cell whatever width the outer
		// table was given.
		TagRenderer.writeAttribute(out, "width", width, false);

		/* Summary */
		String summary;
		summary = pSummary;
		if (!"".equals(summary)) {
			TagRenderer.writeAttribute(out, "summary", summary, true);
		}

		int nmi;
		// nmi is 1 whenever a selection column is rendered, that is, for every selection mode
		// other than NONE, and 0 otherwise.
		if (pSelectionMode != TableViewSelectionMode.NONE) {
			nmi = 1;
			TagRenderer.writeAttribute(out, "nmi", nmi, false);
		} else {
			nmi = 0;
			TagRenderer.writeAttribute(out, "nmi", nmi, false);
		}

		if (output.length() > 0)
			TagRenderer.writeAttribute(out, "style", output, false);
		out.write(">");

		//Header
		if (pHeaderRowVisible) {
			out.write("<thead");
			out.write(">");
			// The last argument tells the header row whether the table has an explicit width. Only
			// then does a non-sortable last column get width="*". pHeader must not be null when
			// the header row is visible.
			renderTableViewHeaderRowFragment(pControl, manager, pId, pDesign, pSelectionMode, pHeader.getHeaderCells(),
					pColCount, !pWidth.equals(""));
		}

		// Header End
		// Table Body Start

		out.write("<tbody");
		out.write(">");

		ITableViewRow pTableRow;
		IURCollection pCells;
		ListIterator iter;
		// getCurrentIndex is read after each next(), so the collection must report the position of
		// the element just returned. Both the row parity and the row position passed on come from
		// it.
		iter = pRows.getListIterator();

		while (iter.hasNext()) {
			pTableRow = (ITableViewRow) iter.next();
			pCells = pTableRow.getCells();
			// The parity flag is true for positions 0, 2, 4 and so on, which are the first, third
			// and fifth rows counted from one. The table id is passed both as the id and as the
			// table id.
			renderTableViewRowFragment(pControl, manager, pId, pId, pTableRow, pCells, pRows.getCurrentIndex() % 2 == 0,
					pSelectionMode, pNavigationMode, pDesign, pRows.getCurrentIndex(), pRowCount, pVisibleFirstRow,
					pColCount);

		}

		// Table Body End
		// Footer
		if (pFooterVisible) {
			// The footer receives the same first-row, visible-count and total values that the body
			// rows use, so its indicator matches the rows shown.
			renderTableViewFooterFragment(pControl, manager, pId, pColCount, pDesign, pRows, pNavigationMode,
					pInvisibleDataBefore, pInvisibleDataAfter, pIsStandardFooter, pFooterContent, pVisibleFirstRow,
					pVisibleRowCount, pRowCount);
		}

		out.write("</table>");

		// For screen reader
		if (manager.getIs508()) {
			// In 508 mode an empty, focusable span with tp END follows the inner table, after the
			// footer, inside the same outer cell.
			out.write("<span");
			/* Tabindex */
			int tabIndex = 0;
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

			/* TI */
			int ti = 0;
			TagRenderer.writeAttribute(out, "ti", ti, false);

			/* Type */
			String tp = "END"; //$NON-NLS-1$
			TagRenderer.writeAttribute(out, "tp", tp, true);
			out.write(">");

			out.write("</span>");
		} // end if(Is508) for screen reader

		// Closes the outer cell, row and table opened at the start. The fragments in between must
		// each leave their own tags balanced.
		out.write("</td>");

		out.write("</tr>");
		out.write("</table>");
	}

	/**
	 * Writes the title row: a one-cell nested table whose class depends on the design. The cell
	 * holds either the plain header text, an empty nowrap span when a title caption is used, or
	 * whatever the htmlb table's header renderer writes.
	 */
	public void renderTableViewTitleFragment(IUIElement pControl, IPageContext manager, TableViewDesign pDesign,
			TableViewSelectionMode pSelectionMode, int pColCount, String pHeaderText, boolean pIsTextTitle,
			IUIElement pTitleContent, boolean pHasTitleCaption, ICaption pTitleCaption) {

		StringBuffer output = null;
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<tr");
		out.write(">");
		out.write("<td");
		out.write(">");

		out.write("<table");
		/* Border */
		TagRenderer.writeAttribute(out, "border", "0", false);

		/* Cellpadding */
		TagRenderer.writeAttribute(out, "cellpadding", "0", false);

		/* Cellspacing */
		TagRenderer.writeAttribute(out, "cellspacing", "0", false);

		/* Width */
		TagRenderer.writeAttribute(out, "width", "100%", false);

		/* Style Class */
		StringBuffer tableClass = new StringBuffer();
		TableViewDesign designEnum;
		designEnum = pDesign;
		// Design ordinal 2 (transparent) picks the transparent header class. Every other design
		// uses the standard class, and a null design leaves the class value empty.
		if (designEnum != null) {
			switch (designEnum.ordinalValue()) {
			case 2: { // transparent
				tableClass.append("urSTbvHdrTransStd");
				break;
			}
			default: {
				tableClass.append("urSTbvHdrStd");
				break;
			}
			}
		}
		TagRenderer.writeAttribute(out, "class", tableClass, false);

		out.write(">");

		out.write("<tr");
		out.write(">");
		out.write("<td");
		/* Style Class */
		TagRenderer.writeAttribute(out, "class", "urSTbvTit", false);

		/* Width */
		TagRenderer.writeAttribute(out, "width", "100%", false);

		out.write(" nowrap");
		out.write(">");

		String headerText;
		headerText = pHeaderText;

		// A text title is written with String.valueOf, so a null header text would print "null".
		// render() replaces null with "" before calling this.
		if (pIsTextTitle) {
			out.write(String.valueOf(headerText));
		} else {
			// a title caption only gets an empty nowrap span, otherwise the header renderer of the table is used
			boolean hasTitleCaption = pHasTitleCaption;
			if (hasTitleCaption) {
				out.write("<span");

				output = new StringBuffer();

				/* Style - White-space */
				String whitespace;
				whitespace = "nowrap"; //$NON-NLS-1$
				output.append("white-space:");
				output.append(whitespace);
				output.append(";");

				if (output.length() > 0)
					TagRenderer.writeAttribute(out, "style", output, false);

				out.write(">");

				out.write("</span>");
			}

			else {
				out.write("<span");
				String textTitleClass;
				textTitleClass = "urFontStd"; //$NON-NLS-1$
				TagRenderer.writeAttribute(out, "class", textTitleClass, false);
				out.write(">");
				// The header renderer writes to the same page context between the span tags, so
				// its output lands inside the title cell.
				com.torberel.htmlb.table.TableView myControl = (com.torberel.htmlb.table.TableView) pControl
						.getHtmlBControl();

				myControl.getHeaderRenderer().renderHeader(myControl, manager);

				out.write("</span>");
			}
		}

		out.write("</td>");

		out.write("</tr>");
		out.write("</table>");

		out.write("</td>");

		out.write("</tr>");
	}

	/**
	 * Writes the header row: a selection header cell when a selection mode other than NONE is set,
	 * then one header cell per entry of pHeaderCells. Each entry is passed its position, the
	 * number of header cells and the column count.
	 */
	public void renderTableViewHeaderRowFragment(IUIElement pControl, IPageContext manager, String pTableId,
			TableViewDesign pDesign, TableViewSelectionMode pSelectionMode, IURCollection pHeaderCells, int pColCount,
			boolean pHasWidth) {

		StringBuffer output = null;
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<tr");
		out.write(">");

		//Select All Cell and selectAll Icon
		//----------------------------------
		if (pSelectionMode != TableViewSelectionMode.NONE) {

			// The selection header cell has a fixed 16px width, matching the 16px selection cell
			// written in each body row.
			out.write("<th");

			output = new StringBuffer();

			/* Style - Width */
			String width;
			width = "16px"; //$NON-NLS-1$
			output.append("width:");
			output.append(width);
			output.append(";");

			// Only MULTISELECTWITHOPTIONS makes this cell focusable and adds the selection-menu
			// button. The other selection modes get a non-breaking space.
			if ((pSelectionMode == TableViewSelectionMode.MULTISELECTWITHOPTIONS)) {

				/* Tabindex */
				int tabIndex = 0;
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

				/* TI */
				int ti = 0;
				TagRenderer.writeAttribute(out, "ti", ti, false);

			}

			/* Style Class */
			StringBuffer headerClass = new StringBuffer();
			if (pDesign == TableViewDesign.TRANSPARENT) {
				headerClass.append("urSTbvColHdrLvl1TransFirst");
			} else {
				headerClass.append("urSTbvColHdrLvl1First");
			}
			TagRenderer.writeAttribute(out, "class", headerClass, false);

			if (output.length() > 0)
				TagRenderer.writeAttribute(out, "style", output, false);
			out.write(">");

			if (pSelectionMode == TableViewSelectionMode.MULTISELECTWITHOPTIONS) {
				out.write("<button");
				/* Style Class */
				TagRenderer.writeAttribute(out, "class", "urSTbvColHdrSelPopupIcon", false);

				/* Type */
				TagRenderer.writeAttribute(out, "type", "button", false);

				/* Id */
				String id;
				// The button id is the table id plus "_ur_selmenu", and it is skipped when the
				// table id is empty. For example "tbl" gives "tbl_ur_selmenu".
				id = new StringBuffer().append(pTableId).append("_ur_selmenu").toString(); //$NON-NLS-1$
				if (!"_ur_selmenu".equals(id)) {
					TagRenderer.writeAttribute(out, "id", id, false);
				}

				/* Type */
				String tp = "MNU"; //$NON-NLS-1$
				TagRenderer.writeAttribute(out, "tp", tp, true);

				/* OnClick event */
				{
					String onclickFunc;
					// The click handler and the keydown handler below both use
					// TABLEOPENSELECTMENU, so mouse and keyboard open the same menu.
					onclickFunc = pControl.getJSEventFunction(ClientEvent.TABLEOPENSELECTMENU, manager);
					if (onclickFunc != null && onclickFunc.length() > 0) {
						manager.write(" onclick=\""); //$NON-NLS-1$
						manager.write(onclickFunc);
						manager.write("\" "); //$NON-NLS-1$
					}
				}

				/* JS function onkeydown */
				{
					String onkeydownFunc;
					onkeydownFunc = pControl.getJSEventFunction(ClientEvent.TABLEOPENSELECTMENU, manager);
					if (onkeydownFunc != null && onkeydownFunc.length() > 0) {
						manager.write(" onkeydown=\""); //$NON-NLS-1$
						manager.write(onkeydownFunc);
						manager.write("\" "); //$NON-NLS-1$
					}
				}

				out.write(">");

				out.write("</button>");

			} else {
				out.write("&nbsp;");

			}

			out.write("</th>");

		}
		/* Header Cell renderer */
		ListIterator iter;
		ITableViewHeaderCell pHeaderCell;
		iter = pHeaderCells.getListIterator();
		while (iter.hasNext()) {
			pHeaderCell = (ITableViewHeaderCell) iter.next();

			// Each cell receives its own position and the total number of header cells, which
			// decide its First, Std or Last class, and the column count, which decides the
			// last-column width.
			renderTableViewHeaderCellFragment(pControl, manager, pTableId, pDesign, pSelectionMode, pHeaderCell,
					pHeaderCells.getCurrentIndex(), pHeaderCells.getLength(), pColCount, pHeaderCell.getId(), pHasWidth);

		}

		out.write("</tr>");

	}

	/**
	 * Writes one header cell. A DISABLED sort state gives a plain th with the content inside. Any
	 * other sort state gives a th holding a nested one-row table with a title cell and a
	 * sort-button cell. Both branches build the class name and the styles the same way.
	 */
	public void renderTableViewHeaderCellFragment(IUIElement pControl, IPageContext manager, String pTableId,
			TableViewDesign pDesign, TableViewSelectionMode pSelectionMode, ITableViewHeaderCell pHeaderCell,
			int pCellIndex, int pLength, int pColCount, String pId, boolean pHasWidth) {

		StringBuffer output = null;
		PrintWriter out = (PrintWriter) manager.getWriter();

		((com.torberel.htmlb.table.TableView) pControl.getHtmlBControl()).setCurrentColumnIndex(pCellIndex + 1);

		// Just before this, the htmlb table's current column is set to cellIndex + 1, which is
		// one-based (cell index 0 sets column 1). The header cell renderer called further down
		// relies on it.
		SortState sortState = pHeaderCell.getSortState();

		// DISABLED is the non-sortable case. Every other sort state, including null, goes to the
		// sortable branch.
		if (sortState == SortState.DISABLED) {

			out.write("<th");

			output = new StringBuffer();

			String headerCellId = pHeaderCell.getId();

			if (!"".equals(headerCellId)) {
				TagRenderer.writeAttribute(out, "id", headerCellId, false);
			}

			/* Tabindex */
			int tabIndex = 0;
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

			/* TI */
			int ti = 0;
			TagRenderer.writeAttribute(out, "ti", ti, false);

			/* TP */
			String tp = "HC"; //$NON-NLS-1$
			TagRenderer.writeAttribute(out, "tp", tp, true);

			// In 508 mode the cell carries its caption and tooltip when they are non-empty, and
			// clickability as the text "true" or "false".
			if (manager.getIs508()) {

				//  Caption
				String caption = pHeaderCell.getCaption();

				if (!"".equals(caption)) {
					TagRenderer.writeAttribute(out, "t", caption, true);
				}

				//  Tooltip
				String tooltip = pHeaderCell.getTooltip();

				if (!"".equals(tooltip)) {
					TagRenderer.writeAttribute(out, "tt", tooltip, true);
				}

				boolean clickable = pHeaderCell.getIsClickable();
				TagRenderer.writeAttribute(out, "cl", String.valueOf(clickable), true);
			}

			// The last column (index colCount - 1, so index 4 of 5) gets width="*" when the table
			// has a width, and otherwise its own width as an attribute, written even when empty.
			// Every other column puts a non-empty width into the style instead.
			if (pCellIndex == pColCount - 1) {

				if (pHasWidth) {
					String width = "*";
					TagRenderer.writeAttribute(out, "width", width, false);
				} else {
					String width = pHeaderCell.getWidth();
					TagRenderer.writeAttribute(out, "width", width, false);
				}
			} else {

				/* Style - Width */
				String width;
				width = pHeaderCell.getWidth();
				if (!"".equals(width)) {
					output.append("width:");
					output.append(width);
					output.append(";");
				}
			}

			// Exactly one white-space style is always appended: normal for wrapping cells, nowrap
			// otherwise.
			if (pHeaderCell.getWrapping()) {
				String whitespace;
				whitespace = "normal";
				output.append("white-space:");
				output.append(whitespace);
				output.append(";");
			} else {
				String nowrap;
				nowrap = "nowrap";
				output.append("white-space:");
				output.append(nowrap);
				output.append(";");
			}

			String onclickFunc;
			onclickFunc = pControl.getJSEventFunction(ClientEvent.TABLEHEADERCELLCLICK, manager);
			if (onclickFunc != null && onclickFunc.length() > 0) {
				manager.write(" onclick=\""); //$NON-NLS-1$
				manager.write(onclickFunc);
				manager.write("\" "); //$NON-NLS-1$
			}

			// Cell Renderer Title
			String tooltip = pHeaderCell.getTooltip();
			if (!"".equals(tooltip)) {
				TagRenderer.writeAttribute(out, "title", tooltip, true);
			}

			// The class is "urSTbvColHdrLvl1", plus "Trans" for the transparent design, plus a
			// position suffix. Index 0 gets "First" only without a selection column, because the
			// selection th already carries the First class. The index 0 test comes first, so a
			// single-cell row never gets "Last". Example: transparent design, 3 cells, index 2
			// gives "urSTbvColHdrLvl1TransLast".
			StringBuffer headerClass = new StringBuffer();
			headerClass.append("urSTbvColHdrLvl1");
			if (pDesign == TableViewDesign.TRANSPARENT) {
				headerClass.append("Trans");
			}
			if (pCellIndex == 0) {
				if (pSelectionMode == TableViewSelectionMode.NONE) {
					headerClass.append("First");
				} else // not the first column when a selection column is rendered
				{
					headerClass.append("Std");
				}
			} else if (pCellIndex == pLength - 1) {
				headerClass.append("Last");
			} else {
				headerClass.append("Std");
			}
			/* Style Class */
			TagRenderer.writeAttribute(out, "class", headerClass, false);

			// A clickable header cell gets the hand cursor style.
			if (pHeaderCell.getIsClickable()) {

				String cursor = "hand";
				output.append("cursor:");
				output.append(cursor);
				output.append(";");

			}

			// Horizontal Align
			CellHAlign tmpHAlignment;
			tmpHAlignment = pHeaderCell.getHAlign();
			if (tmpHAlignment != null) {
				// Alignment by ordinal: 2 gives center and 5 gives justify in either direction. 0
				// writes left only in RTL. 3 and 7 write right only when not RTL. 4 gives right,
				// or left in RTL. 8 gives left, or right in RTL. Any other ordinal writes no
				// text-align.
				switch (tmpHAlignment.ordinalValue()) {
				case 0: {
					if (manager.getIsRTL()) {
						String align = "left";
						output.append("text-align:");
						output.append(align);
						output.append(";");
					}
					break;
				}
				case 2: {
					String align = "center";
					output.append("text-align:");
					output.append(align);
					output.append(";");
					break;
				}
				case 3: {
					if (!manager.getIsRTL()) {
						String align = "right";
						output.append("text-align:");
						output.append(align);
						output.append(";");
					}
					break;
				}
				case 4: {
					if (manager.getIsRTL()) {
						String align = "left";
						output.append("text-align:");
						output.append(align);
						output.append(";");
					} else {
						String align = "right";
						output.append("text-align:");
						output.append(align);
						output.append(";");
					}
					break;
				}
				case 5: {
					String align = "justify";
					output.append("text-align:");
					output.append(align);
					output.append(";");
					break;
				}
				case 7: {
					if (!manager.getIsRTL()) {
						String align = "right";
						output.append("text-align:");
						output.append(align);
						output.append(";");
					}
					break;
				}
				case 8: {
					if (manager.getIsRTL()) {
						String align = "right";
						output.append("text-align:");
						output.append(align);
						output.append(";");
					} else {
						String align = "left";
						output.append("text-align:");
						output.append(align);
						output.append(";");
					}
					break;
				}
				default:
					break;
				}
			}

			if (output.length() > 0)
				TagRenderer.writeAttribute(out, "style", output, false);
			out.write(">");

			boolean isTextHeader = pHeaderCell.getIsTextHeader();

			// A text header writes its caption directly. A header with a header caption gets an
			// empty nowrap span. Otherwise the htmlb table's header cell renderer for the
			// one-based column fills a urFontStd span.
			if (isTextHeader) {
				String captionText;
				captionText = pHeaderCell.getCaption();
				out.write(String.valueOf(captionText));
			} else {
				boolean hasHeaderCaption = pHeaderCell.getHasHeaderCaption();
				if (hasHeaderCaption) {

					out.write("<span");

					/* Style attributes */
					output = new StringBuffer();

					String whitespace;
					whitespace = "nowrap"; //$NON-NLS-1$
					output.append("white-space:");
					output.append(whitespace);
					output.append(";");

					if (output.length() > 0)
						TagRenderer.writeAttribute(out, "style", output, false);

					out.write(">");

					out.write("</span>");
				}

				else { // TextFragment
					out.write("<span");
					/* Style Class */
					String textTitleClass;
					textTitleClass = "urFontStd"; //$NON-NLS-1$
					TagRenderer.writeAttribute(out, "class", textTitleClass, false);
					out.write(">");
					com.torberel.htmlb.table.TableView myControl = (com.torberel.htmlb.table.TableView) pControl
							.getHtmlBControl();

					myControl.getHeaderCellRenderer(pCellIndex + 1).renderHeaderCell(pCellIndex + 1, myControl, manager);

					out.write("</span>");
				}
			}

			out.write("</th>");

		}

		else { // sortable header cell

			// Sortable branch. The th gets tp, the 508 attributes, the id, the sort click handler,
			// focus attributes, width, title, class and cursor. Alignment and wrapping go to the
			// inner title cell instead.
			out.write("<th");

			output = new StringBuffer();

			String tp = "HC";
			TagRenderer.writeAttribute(out, "tp", tp, true);

			if (manager.getIs508()) {
				String caption = pHeaderCell.getCaption();

				if (!"".equals(caption)) {
					TagRenderer.writeAttribute(out, "t", caption, true);
				}

				String tooltip = pHeaderCell.getTooltip();

				if (!"".equals(tooltip)) {
					TagRenderer.writeAttribute(out, "tt", tooltip, true);
				}

				boolean clickable = pHeaderCell.getIsClickable();
				TagRenderer.writeAttribute(out, "cl", String.valueOf(clickable), true);

				SortState sortState508 = pHeaderCell.getSortState();
				if (sortState508 != null) {
					// Sort state ordinals map to st values as 1 to 4, 2 to 2 and 3 to 3. Any other
					// ordinal writes no st attribute.
					switch (sortState508.ordinalValue()) {
					case 1: {
						int stValue = 4;
						TagRenderer.writeAttribute(out, "st", stValue, true);
						break;
					}
					case 2: {
						int stValue = 2;
						TagRenderer.writeAttribute(out, "st", stValue, true);
						break;
					}
					case 3: {
						int stValue = 3;
						TagRenderer.writeAttribute(out, "st", stValue, true);
						break;
					}
					default:
						break;
					}
				}
			}

			String headerCellId = pHeaderCell.getId();
			if (!"".equals(headerCellId)) {
				TagRenderer.writeAttribute(out, "id", headerCellId, false);
			}

			String onclickFunc;
			// TABLEHEADERCELLSORT is attached both to the th and, further down, to the sort
			// button, so a click on either one calls the sort handler.
			onclickFunc = pControl.getJSEventFunction(ClientEvent.TABLEHEADERCELLSORT, manager);
			if (onclickFunc != null && onclickFunc.length() > 0) {
				manager.write(" onclick=\""); //$NON-NLS-1$
				manager.write(onclickFunc);
				manager.write("\" "); //$NON-NLS-1$
			}
			/* Tabindex */
			int tabIndex = 0;
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

			/* TI */
			int ti = 0;
			TagRenderer.writeAttribute(out, "ti", ti, false);

			// A sortable last column always gets width="*", whether or not the table has a width,
			// unlike the non-sortable branch.
			if (pCellIndex == pColCount - 1) {

				String width = "*";
				TagRenderer.writeAttribute(out, "width", width, false);
			} else {

				String width = pHeaderCell.getWidth();
				if (!"".equals(width)) {
					output.append("width:");
					output.append(width);
					output.append(";");
				}
			}

			// Cell Renderer Title
			String tooltip = pHeaderCell.getTooltip();
			if (!"".equals(tooltip)) {
				TagRenderer.writeAttribute(out, "title", tooltip, true);
			}

			StringBuffer headerClass = new StringBuffer();
			headerClass.append("urSTbvColHdrLvl1");
			if (pDesign == TableViewDesign.TRANSPARENT) {
				headerClass.append("Trans");
			}
			if (pCellIndex == 0) {
				if (pSelectionMode == TableViewSelectionMode.NONE) {
					headerClass.append("First");
				} else {
					headerClass.append("Std");
				}
			} else if (pCellIndex == pLength - 1) {
				headerClass.append("Last");
			} else {
				headerClass.append("Std");
			}
			/* Style Class */
			TagRenderer.writeAttribute(out, "class", headerClass, false);

			if (pHeaderCell.getIsClickable()) {
				String cursor = "hand";
				output.append("cursor:");
				output.append(cursor);
				output.append(";");

			}

			if (output.length() > 0)
				TagRenderer.writeAttribute(out, "style", output, false);
			out.write(">");

			// TABLE/TR/TD
			//------------------
			out.write("<table");
			/* Cellpadding */
			TagRenderer.writeAttribute(out, "cellpadding", "0", false);

			/* Cellspacing */
			TagRenderer.writeAttribute(out, "cellspacing", "0", false);

			/* Width */
			TagRenderer.writeAttribute(out, "width", "100%", false);

			out.write(">");

			out.write("<tr");
			out.write(">");

			//<td>
			//-----
			out.write("<td");
			/* Style Class */
			TagRenderer.writeAttribute(out, "class", "urSTbvColHdrTtl", false);

			/* Width */
			TagRenderer.writeAttribute(out, "width", "100%", false);

			output = new StringBuffer();

			// The title cell handles ordinals 0, 2, 3, 4 and 5 as in the non-sortable branch.
			// Ordinals 7 and 8 produce no text-align here.
			CellHAlign tmpHAlignment;
			tmpHAlignment = pHeaderCell.getHAlign();
			if (tmpHAlignment != null) {
				switch (tmpHAlignment.ordinalValue()) {
				case 0: {
					if (manager.getIsRTL()) {
						String align = "left";
						output.append("text-align:");
						output.append(align);
						output.append(";");
					}
					break;
				}
				case 2: {
					String align = "center";
					output.append("text-align:");
					output.append(align);
					output.append(";");
					break;
				}
				case 3: {
					if (!manager.getIsRTL()) {
						String align = "right";
						output.append("text-align:");
						output.append(align);
						output.append(";");
					}
					break;
				}
				case 4: {
					if (manager.getIsRTL()) {
						String align = "left";
						output.append("text-align:");
						output.append(align);
						output.append(";");
					} else {
						String align = "right";
						output.append("text-align:");
						output.append(align);
						output.append(";");
					}
					break;
				}
				case 5: {
					String align = "justify";
					output.append("text-align:");
					output.append(align);
					output.append(";");
					break;
				}
				default:
					break;
				}
			}

			if (pHeaderCell.getWrapping()) {
				String whitespace;
				whitespace = "normal";
				output.append("white-space:");
				output.append(whitespace);
				output.append(";");
			} else {
				String nowrap = "nowrap";
				output.append("white-space:");
				output.append(nowrap);
				output.append(";");
			}

			if (output.length() > 0)
				TagRenderer.writeAttribute(out, "style", output, false);
			out.write(">");

			boolean isTextHeader = pHeaderCell.getIsTextHeader();

			if (isTextHeader) {
				String captionText = pHeaderCell.getCaption();
				out.write(String.valueOf(captionText));
			} else {
				boolean hasHeaderCaption = pHeaderCell.getHasHeaderCaption();
				// In this branch a header caption gets an empty nobr pair rather than the nowrap
				// span used in the non-sortable branch.
				if (hasHeaderCaption) {
					out.write("<nobr");
					out.write(">");

					out.write("</nobr>");
				} else { // TextFragment
					out.write("<span");
					/* Style Class */
					String textTitleClass;
					textTitleClass = "urFontStd"; //$NON-NLS-1$
					TagRenderer.writeAttribute(out, "class", textTitleClass, false);
					out.write(">");
					com.torberel.htmlb.table.TableView myControl = (com.torberel.htmlb.table.TableView) pControl
							.getHtmlBControl();

					myControl.getHeaderCellRenderer(pCellIndex + 1).renderHeaderCell(pCellIndex + 1, myControl, manager);

					out.write("</span>");
				}
			}
			out.write("</td>"); //</td>

			//-------- End <td> for Header Content ------------------------------

			//-------- Begin <td> for Sort Icon ------------------------------
			out.write("<td");
			/* Style Class */
			TagRenderer.writeAttribute(out, "class", "urSTbvSortIconCell", false);

			out.write(">");
			out.write("<button");

			/* Type */
			TagRenderer.writeAttribute(out, "type", "button", false);
			// In 508 mode the sort button gets tabindex -1, which takes it out of the tab order.
			// The focusable th carries the sort handler.
			if (manager.getIs508()) {

				/* Tabindex */
				int sortButtonTabIndex = -1;
				TagRenderer.writeAttribute(out, "tabindex", sortButtonTabIndex, false);

				/* TI */
				int sortButtonTi = -1;
				TagRenderer.writeAttribute(out, "ti", sortButtonTi, false);

			}

			// Set the sort icon...
			StringBuffer sortIconClass = new StringBuffer();
			SortState iconSortState = pHeaderCell.getSortState();

			// Ordinal 2 picks the ascending icon class, 3 the descending one, and any other value
			// the unsorted one. A null sort state leaves the class empty.
			if (iconSortState != null) {
				switch (iconSortState.ordinalValue()) {
				case 2:
					sortIconClass.append("urSTbvIconSortAsc");
					break;

				case 3:
					sortIconClass.append("urSTbvIconSortDesc");
					break;

				default:
					sortIconClass.append("urSTbvIconUnsorted");
					break;
				}
			}
			/* Style Class */
			TagRenderer.writeAttribute(out, "class", sortIconClass, false);

			/* JS function onclick */
			{
				String sortOnclickFunc;
				sortOnclickFunc = pControl.getJSEventFunction(ClientEvent.TABLEHEADERCELLSORT, manager);
				if (sortOnclickFunc != null && sortOnclickFunc.length() > 0) {
					manager.write(" onclick=\""); //$NON-NLS-1$
					manager.write(sortOnclickFunc);
					manager.write("\" "); //$NON-NLS-1$
				}
			}

			out.write(">");

			out.write("</button>");

			out.write("</td>"); //</td>
			out.write("</tr>"); //</tr>
			out.write("</table>"); //</TABLE>
			//---------- End <td> for Sort Icon ------------------------------

			out.write("</th>"); //</th>
		}

	}

	/**
	 * Renders one table row: the optional selection cell followed by the data cells or the row renderer of the
	 * table.
	 */
	public void renderTableViewRowFragment(IUIElement pControl, IPageContext manager, String pId, String pTableId,
			ITableViewRow pRow, IURCollection pCells, boolean pOddRow, TableViewSelectionMode pSelectionMode,
			TableViewNavigationMode pNavigationMode, TableViewDesign pDesign, int pIndex, int pRowCount,
			int pVisibleFirstRow, int pColCount) {

		StringBuffer output = null;
		PrintWriter out = (PrintWriter) manager.getWriter();

		((com.torberel.htmlb.table.TableView) pControl.getHtmlBControl()).setCurrentRowIndex(pRow.getIndex());

		// The htmlb table's current row index was set to pRow.getIndex() just above. The checkbox
		// fragment's hidden input and the row renderer read it, so it must stay before them.
		out.write("<tr");
		/* rr */
		int rr = pIndex;
		// rr is the row's position in the rows collection (0-based), not the row's own index.
		TagRenderer.writeAttribute(out, "rr", rr, false);

		out.write(">");

		//Write the select cell
		if (pSelectionMode != TableViewSelectionMode.NONE) {
			out.write("<td");
			/* alignment to center for the checkbox column */
			String align;
			align = "center"; //$NON-NLS-1$
			TagRenderer.writeAttribute(out, "align", align, false);

			output = new StringBuffer();

			/* Style - Width */
			String width;
			width = "16px"; //$NON-NLS-1$
			output.append("width:");
			output.append(width);
			output.append(";");

			/* Tabindex */
			int tabIndex = 0;
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

			/* TI */
			int ti = 0;
			TagRenderer.writeAttribute(out, "ti", ti, false);

			/* Style Class */
			StringBuffer cellClass = new StringBuffer();
			cellClass.append("urBorderBox urSTbvCell");
			TableViewDesign designEnum;
			designEnum = pDesign;
			if (designEnum != null) {
				// Ordinal 1 (alternating) adds "Alt" only on flagged rows, ordinal 2 adds "Trans",
				// and then "First urSTbvCellFirstSel" is always appended. Example: the first row
				// of an alternating table gives "urBorderBox urSTbvCellAltFirst
				// urSTbvCellFirstSel".
				switch (designEnum.ordinalValue()) {
				case 1: { // alternating
					if (pOddRow) {
						cellClass.append("Alt");
					}
					break;
				}
				case 2: { // transparent
					cellClass.append("Trans");
					break;
				}
				default:
					break;
				}
			}
			cellClass.append("First urSTbvCellFirstSel");
			TagRenderer.writeAttribute(out, "class", cellClass, false);

			if (output.length() > 0)
				TagRenderer.writeAttribute(out, "style", output, false);
			out.write(">");

			// Only rows that exist get a control. With first visible row 21 and 24 rows, position
			// 3 gives 21 + 3 = 24, which is drawn. Position 4 gives 25, which is beyond the count,
			// so a non-breaking space is written.
			if (pVisibleFirstRow + pIndex <= pRowCount) {
				// SINGLESELECT gets a radio button and every other selection mode a checkbox. The
				// row position becomes pRowIndex, used in ids and names, and the row's own index
				// becomes pIndex, used as the fallback row description.
				if (pSelectionMode == TableViewSelectionMode.SINGLESELECT) {

					renderTableViewRadioButtonFragment(pControl, manager, pId, pTableId, pIndex, pRow.getIndex(), pId,
							pRow.getIsSelected(), pRow.getIsSelectable(), "", pRow.getRowDescription());
				} else {
					renderTableViewCheckBoxFragment(pControl, manager, pId, pTableId, pIndex, pRow.getIndex(), pId,
							pRow.getIsSelected(), pRow.getIsSelectable(), "", pRow.getRowDescription());
				}
			} else
				out.write("&nbsp;");
			//For empty rows no checkbox is rendered
			out.write("</td>");
		}
		// A standard row renders each cell through the cell fragment. Any other row is handed to
		// the htmlb table's row renderer with the one-based position pIndex + 1.
		if (pRow.getIsStandardRow()) {
			/* Cell renderer */
			ListIterator iter;
			ITableViewCell pRowCell;
			iter = pCells.getListIterator();
			while (iter.hasNext()) {
				pRowCell = (ITableViewCell) iter.next();
				renderTableViewCellFragment(pControl, manager, pTableId, pRowCell, pOddRow, pSelectionMode,
						pNavigationMode, pDesign, pCells.getCurrentIndex(), pCells.getLength(), pIndex, pRow
								.getIsSelected(), pColCount);
			}
		} else {
			com.torberel.htmlb.table.TableView myControl = (com.torberel.htmlb.table.TableView) pControl
					.getHtmlBControl();

			myControl.getRowRenderer(pIndex + 1).renderRow(pIndex + 1, myControl, manager);
		}

		out.write("</tr>");
	}

	/**
	 * @param pLength
	 *            number of cells in the row
	 * @param pRowIndex
	 *            index of the row the cell belongs to
	 */
	public void renderTableViewCellFragment(IUIElement pControl, IPageContext manager, String pTableId,
			ITableViewCell pCell, boolean pOddRow, TableViewSelectionMode pSelectionMode,
			TableViewNavigationMode pNavigationMode, TableViewDesign pDesign, int pIndex, int pLength, int pRowIndex,
			boolean pIsSelected, int pColCount) {

		// Writes one data cell. The htmlb table's current column is first set to pIndex + 1 so
		// that the cell renderer sees a one-based column. The cell content comes from the htmlb
		// cell renderer, bracketed by an event modifier on the current form.
		StringBuffer output = null;
		PrintWriter out = (PrintWriter) manager.getWriter();

		((com.torberel.htmlb.table.TableView) pControl.getHtmlBControl()).setCurrentColumnIndex(pIndex + 1);

		out.write("<td");

		output = new StringBuffer();

		// The last column (index colCount - 1) gets width="*", while every other column puts a
		// non-empty width into the style.
		if (pIndex == pColCount - 1) {

			String width = "*";
			TagRenderer.writeAttribute(out, "width", width, false);
		} else {

			String width = pCell.getWidth();
			if (!"".equals(width)) {
				output.append("width:");
				output.append(width);
				output.append(";");
			}

		}

		// Both cursor declarations are written. Under CSS rules the last value a browser accepts
		// applies, so a browser that rejects one of them still gets the other.
		if (pCell.getIsClickable()) {
			String cursor = "hand";
			output.append("cursor:");
			output.append(cursor);
			output.append(";");

			String pointer = "pointer";
			output.append("cursor:");
			output.append(pointer);
			output.append(";");
		}

		/* Cell OnClick event */
		{
			String clickFunc;
			clickFunc = pControl.getJSEventFunction(ClientEvent.TABLECELLCLICK, manager);
			if (clickFunc != null && clickFunc.length() > 0) {
				manager.write(" onclick=\""); //$NON-NLS-1$
				manager.write(clickFunc);
				manager.write("\" "); //$NON-NLS-1$
			}
		}

		String title = pCell.getTooltip();
		if (!"".equals(title)) {
			TagRenderer.writeAttribute(out, "title", title, true);
		}

		// Horizontal Align
		CellHAlign tmpHAlignment;
		tmpHAlignment = pCell.getHAlign();
		if (tmpHAlignment != null) {
			// Same ordinal mapping as the non-sortable header cell, except that ordinals 7 and 8
			// produce no text-align for data cells.
			switch (tmpHAlignment.ordinalValue()) {
			case 0: {
				if (manager.getIsRTL()) {
					String align = "left";
					output.append("text-align:");
					output.append(align);
					output.append(";");
				}
				break;
			}
			case 2: {
				String align = "center";
				output.append("text-align:");
				output.append(align);
				output.append(";");
				break;
			}
			case 3: {
				if (!manager.getIsRTL()) {
					String align = "right";
					output.append("text-align:");
					output.append(align);
					output.append(";");
				}
				break;
			}
			case 4: {
				if (manager.getIsRTL()) {
					String align = "left";
					output.append("text-align:");
					output.append(align);
					output.append(";");
				} else {
					String align = "right";
					output.append("text-align:");
					output.append(align);
					output.append(";");
				}
				break;
			}
			case 5: {
				String align = "justify";
				output.append("text-align:");
				output.append(align);
				output.append(";");
				break;
			}
			default:
				break;
			} // end switch HAlign.
		} // if HAlign is set

		// Vertical Align
		CellVAlign tmpVAlignment;
		tmpVAlignment = pCell.getVAlign();

		// valign is omitted for MIDDLE. Any other value is written as its string form.
		if (tmpVAlignment != CellVAlign.MIDDLE) {
			TagRenderer.writeAttribute(out, "valign", String.valueOf(tmpVAlignment), false);
		}

		// Colspan
		int intValue;
		// colspan and rowspan are written only when they differ from 1, the default span.
		if (pCell.getColspan() != 1) {
			intValue = pCell.getColspan();
			if (intValue != 1) {
				TagRenderer.writeAttribute(out, "colspan", intValue, false);
			}
		}

		// Rowspan
		if (pCell.getRowspan() != 1) {
			intValue = pCell.getRowspan();
			if (intValue != 1) {
				TagRenderer.writeAttribute(out, "rowspan", intValue, false);
			}
		}

		// Tab index
		int ti = 0;
		TagRenderer.writeAttribute(out, "ti", ti, false);

		int tabIndex = 0;
		TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

		// accessibility
		//---------------
		if (manager.getIs508()) {
			// In 508 mode the cell carries the header cell ids when present and its 0-based column
			// position. The row position comes from the row fragment and is left out when it is
			// -1.
			String headers = pCell.getHeaderCellIds();
			if (!"".equals(headers)) {
				TagRenderer.writeAttribute(out, "headers", headers, false);
			}

			int colIndex = pIndex;
			TagRenderer.writeAttribute(out, "colIndex", colIndex, true);

			int rowIndex = pRowIndex;
			if (rowIndex != -1) {
				TagRenderer.writeAttribute(out, "rowIndex", rowIndex, true);
			}
		} // accessibility

		StringBuffer cellClass = new StringBuffer();
		cellClass.append("urBorderBox urSTbvCell");
		TableViewDesign designEnum;
		designEnum = pDesign;
		if (designEnum != null) {
			switch (designEnum.ordinalValue()) {
			case 1: { // alternating
				if (pOddRow) {
					cellClass.append("Alt");
				}
				break;
			}
			case 2: { // transparent
				cellClass.append("Trans");
				break;
			}
			default:
				break;
			}
		}
		// The position suffix follows the header cells: "First" only when there is no selection
		// column, "Last" for the final cell, and "Std" otherwise.
		if (pIndex == 0) {
			if (pSelectionMode == TableViewSelectionMode.NONE) {
				cellClass.append("First");
			} else {
				cellClass.append("Std"); // the selection column comes first
			}
		} else if (pIndex == pLength - 1) {
			cellClass.append("Last");
		} else {
			cellClass.append("Std");
		}

		TableViewCellSemanticColor tmpSemanticColor;

		tmpSemanticColor = pCell.getSemanticColor();
		// For any color other than STANDARD a space is appended first, then the class pair for
		// ordinals 1 to 20. Example: ordinal 2 gives "... urPos urPosIconBar". A null color or an
		// ordinal outside 1 to 20 leaves only the trailing space.
		if (tmpSemanticColor != TableViewCellSemanticColor.STANDARD) {
			cellClass.append(" ");
			tmpSemanticColor = pCell.getSemanticColor();
			if (tmpSemanticColor != null) {
				switch (tmpSemanticColor.ordinalValue()) {
				case 1: {
					cellClass.append("urNeg urNegIconBar");
					break;
				}
				case 2: {
					cellClass.append("urPos urPosIconBar");
					break;
				}
				case 3: {
					cellClass.append("urTot urTotIconBar");
					break;
				}
				case 4: {
					cellClass.append("urSubtot urSubtotIconBar");
					break;
				}
				case 5: {
					cellClass.append("urSubtotLight urSubtotLightIconBar");
					break;
				}
				case 6: {
					cellClass.append("urBadDark urBadDarkIconBar");
					break;
				}
				case 7: {
					cellClass.append("urBadMedium urBadMediumIconBar");
					break;
				}
				case 8: {
					cellClass.append("urBadLight urBadLightIconBar");
					break;
				}
				case 9: {
					cellClass.append("urCritDark urCritDarkIconBar");
					break;
				}
				case 10: {
					cellClass.append("urCritMedium urCritMediumIconBar");
					break;
				}
				case 11: {
					cellClass.append("urCritLight urCritLightIconBar");
					break;
				}
				case 12: {
					cellClass.append("urGoodDark urGoodDarkIconBar");
					break;
				}
				case 13: {
					cellClass.append("urGoodMedium urGoodMediumIconBar");
					break;
				}
				case 14: {
					cellClass.append("urGoodLight urGoodLightIconBar");
					break;
				}
				case 15: {
					cellClass.append("urGrpHL urGrpHLIconBar");
					break;
				}
				case 16: {
					cellClass.append("urGrpHLLight urGrpHLLightIconBar");
					break;
				}
				case 17: {
					cellClass.append("urKeyMedium urKeyMediumIconBar");
					break;
				}
				case 18: {
					cellClass.append("urGrpLvl1 urGrpLvl1IconBar");
					break;
				}
				case 19: {
					cellClass.append("urGrpLvl2 urGrpLvl2IconBar");
					break;
				}
				case 20: {
					cellClass.append("urGrpLvl3 urGrpLvl3IconBar");
					break;
				}
				default:
					break;
				}
			}
		}

		//editable cell

		if (pCell.getCellType() == TableViewCellType.EDIT) {
			// Edit-type cells get the urSTbvCellEdit class after a space, following any semantic
			// color classes.
			cellClass.append(" ");
			cellClass.append("urSTbvCellEdit");
		}

		TagRenderer.writeAttribute(out, "class", cellClass, false);

		// A row with a single cell (index 0 and also last) in a non-transparent design gets a 1px
		// solid border on the right, or on the left in RTL.
		if (pIndex == pLength - 1 && pIndex == 0 && pDesign != TableViewDesign.TRANSPARENT) {
			String border = "solid 1px";

			if (manager.getIsRTL()) {
				output.append("border-left:");
				output.append(border);
				output.append(";");

			} else {
				output.append("border-right:");
				output.append(border);
				output.append(";");

			}
		}

		if (output.length() > 0)
			TagRenderer.writeAttribute(out, "style", output, false);
		out.write(">");

		//-----------------------------------------------------------------------------
		com.torberel.htmlb.table.TableView myControl = (com.torberel.htmlb.table.TableView) pControl
				.getHtmlBControl();

		// In case of paging mode, we must add the first row to the current row because we work with only one page in memory
		int row = ((TableViewCell) pCell).getCurrentRow() + myControl.getVisibleFirstRow() - 1;

		// row is absolute and one-based: the cell's row within the page plus visibleFirstRow - 1.
		// For example, page row 3 with first visible row 21 gives 23. col is used as the cell
		// returns it.
		int col = ((TableViewCell) pCell).getCurrentColumn();

		// events of the rendered cell content are modified by the table while the cell is rendered
		manager.getCurrentForm().pushEventModifier(myControl);
		//output cell renderer
		//--------------------
		if (row <= myControl.getRowCount()) {
			// Rows within the row count get their cell renderer. Beyond the count, only a
			// completely empty table writes something: the empty-table text, once, in cell (1,1),
			// when that text is not null. Other padding cells stay blank.
			ICellRenderer myCellRenderer = myControl.getCellRenderer(row, col);
			myCellRenderer.renderCell(row, col, myControl, manager);
		} else {
			if (myControl.getRowCount() == 0) {// indicate empty table
				if (row == 1 && col == 1 && myControl.getEmptyTableText() != null) {
					// Display text message that table is empty
					TextView emptyText = new TextView(myControl.getEmptyTableText());
					manager.render(emptyText);
				}
			}
		}
		// Pops the modifier pushed before the content, so that only this cell's rendered content
		// was wrapped by the table's event modifier.
		manager.getCurrentForm().popEventModifier();

		out.write("</td>");
	}

	/* Composite function. */
	public void renderTableViewFooterFragment(IUIElement pControl, IPageContext manager, String pTableId, int pColCount,
			TableViewDesign pDesign, IURCollection pRows, TableViewNavigationMode pNavigationMode,
			boolean pInvisibleDataBefore, boolean pInvisibleDataAfter, boolean pIsStandardFooter,
			IUIElement pFooterContent, int pVisibleFirstRow, int pVisibleRowCount, int pRowCount) {

		// Writes the footer row: one cell spanning the columns plus the selection column, holding
		// a nested table. That table contains either the pagination cell, a filler cell and the
		// line indicator, or the output of the htmlb table's footer renderer.
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<tfoot");
		out.write(">");

		out.write("<tr");
		out.write(">");

		out.write("<td");

		out.write(" nowrap");

		//footer fills over all columns including select all checkbox or radiobutton column
		int intValue;
		// The span is colCount + 1, so 4 columns give colspan="5". The extra column is counted
		// whatever the selection mode, and only a column count of 0 omits the attribute.
		intValue = pColCount + 1;
		if (intValue != 1) {
			TagRenderer.writeAttribute(out, "colspan", intValue, false);
		}

		StringBuffer footerClass = new StringBuffer();
		footerClass.append("urSTbvFtrCell");

		if (pDesign == TableViewDesign.TRANSPARENT) {
			footerClass.append("Trans");
		}
		/* Style Class */
		TagRenderer.writeAttribute(out, "class", footerClass, false);

		out.write(">");

		//---------- Begin <table> for footer content------------------------------

		out.write("<table");
		/* Border */
		TagRenderer.writeAttribute(out, "border", "0", false);

		/* Cellpadding */
		TagRenderer.writeAttribute(out, "cellpadding", "0", false);

		/* Cellspacing */
		TagRenderer.writeAttribute(out, "cellspacing", "0", false);

		/* Style Class */
		TagRenderer.writeAttribute(out, "class", "urSTbvFtrStd", false);

		out.write(">");

		out.write("<tr");
		out.write(">");

		// In a standard footer the pagination buttons come first, then a 100% filler cell that
		// pushes the line indicator to the far end of the row.
		if (pIsStandardFooter) {
			renderTableViewPaginationFragment(pControl, manager, pTableId, pNavigationMode, pInvisibleDataBefore,
					pInvisibleDataAfter);

			out.write("<td");

			TagRenderer.writeAttribute(out, "style", "width: 100%", false);

			out.write(">");

			out.write("&nbsp;");

			out.write("</td>");

			renderTableViewLineIndicatorFragment(pControl, manager, pVisibleFirstRow, pVisibleRowCount,
					pNavigationMode, pRowCount);
		} else {
			// user defined footer
			out.write("<td");
			out.write(">");

			com.torberel.htmlb.table.TableView myControl = (com.torberel.htmlb.table.TableView) pControl
					.getHtmlBControl();
			myControl.getFooterRenderer().renderFooter(myControl, manager);

			out.write("</td>");

		}

		out.write("</tr>");
		out.write("</table>");

		//---------- End <table> for footer content------------------------------

		out.write("</td>");

		out.write("</tr>");

	}

	/* Composite function. */
	public void renderTableViewPaginationFragment(IUIElement pControl, IPageContext manager, String pTableId,
			TableViewNavigationMode pNavigationMode, boolean pInvisibleDataBefore, boolean pInvisibleDataAfter) {

		// Writes the pagination cell as a row of image buttons that use the space gif as source,
		// with the icon coming from the class. Whether data exists before or after the visible
		// rows decides between enabled and disabled variants.
		PrintWriter out = (PrintWriter) manager.getWriter();

		//---------- Begin td for Pagination Indicator ------------------------------

		out.write("<td");
		/* Style class */
		TagRenderer.writeAttribute(out, "class", "urSTbvPagInd", false);

		out.write(" nowrap");
		out.write(">");

		String src;

		// With data before the visible rows, the top and page-up buttons are enabled, plus the
		// line-up button in BYLINE mode. Each enabled button attaches the same event to both
		// onclick and onkeydown.
		if (pInvisibleDataBefore) // render pagination up button enabled
		{

			out.write("<img");

			/* Border */
			TagRenderer.writeAttribute(out, "border", "0", false);

			/* Style Class */
			TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnTop", false);

			/* Tabindex */
			TagRenderer.writeAttribute(out, "tabindex", "0", false);

			/* TI */
			TagRenderer.writeAttribute(out, "ti", "0", false);

			/* Src */
			src = manager.getSpaceGif();
			TagRenderer.writeAttribute(out, "src", src, true);

			/* Composite Renderer Type */
			String topbtn = "TOPBTN"; //$NON-NLS-1$
			TagRenderer.writeAttribute(out, "tp", topbtn, true);

			/* JS function onclick */
			{
				String onclickFunc;
				onclickFunc = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONTOP, manager);
				if (onclickFunc != null && onclickFunc.length() > 0) {
					manager.write(" onclick=\""); //$NON-NLS-1$
					manager.write(onclickFunc);
					manager.write("\" "); //$NON-NLS-1$
				}
			}

			/* JS function onkeydown */
			{
				String onkeydownFunc;
				onkeydownFunc = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONTOP, manager);
				if (onkeydownFunc != null && onkeydownFunc.length() > 0) {
					manager.write(" onkeydown=\""); //$NON-NLS-1$
					manager.write(onkeydownFunc);
					manager.write("\" "); //$NON-NLS-1$
				}
			}

			out.write(">");

			out.write("<img");

			/* Border */
			TagRenderer.writeAttribute(out, "border", "0", false);

			/* Style Class */
			TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnPgUp", false);

			/* Tabindex */
			TagRenderer.writeAttribute(out, "tabindex", "0", false);

			/* TI */
			TagRenderer.writeAttribute(out, "ti", "0", false);

			/* Src */
			src = manager.getSpaceGif();
			TagRenderer.writeAttribute(out, "src", src, true);

			/* Composite Renderer Type */
			String pgup = "PRVPG"; //$NON-NLS-1$
			TagRenderer.writeAttribute(out, "tp", pgup, true);

			/* JS function onclick */
			{
				String onclickFunc;
				onclickFunc = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEUP, manager);
				if (onclickFunc != null && onclickFunc.length() > 0) {
					manager.write(" onclick=\""); //$NON-NLS-1$
					manager.write(onclickFunc);
					manager.write("\" "); //$NON-NLS-1$
				}
			}

			/* JS function onkeydown */
			{
				String onkeydownFunc;
				onkeydownFunc = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEUP, manager);
				if (onkeydownFunc != null && onkeydownFunc.length() > 0) {
					manager.write(" onkeydown=\""); //$NON-NLS-1$
					manager.write(onkeydownFunc);
					manager.write("\" "); //$NON-NLS-1$
				}
			}

			out.write(">");

			if (pNavigationMode == TableViewNavigationMode.BYLINE) {

				out.write("<img");

				/* Border */
				TagRenderer.writeAttribute(out, "border", "0", false);

				/* Style Class */
				TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnUp", false);

				/* Tabindex */
				TagRenderer.writeAttribute(out, "tabindex", "0", false);

				/* TI */
				TagRenderer.writeAttribute(out, "ti", "0", false);

				/* Src */
				src = manager.getSpaceGif();
				TagRenderer.writeAttribute(out, "src", src, true);

				/* Composite Renderer Type */
				String up = "PRVROW"; //$NON-NLS-1$
				TagRenderer.writeAttribute(out, "tp", up, true);

				/* JS function onclick */
				{
					String onclickFunc;
					onclickFunc = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEUP, manager);
					if (onclickFunc != null && onclickFunc.length() > 0) {
						manager.write(" onclick=\""); //$NON-NLS-1$
						manager.write(onclickFunc);
						manager.write("\" "); //$NON-NLS-1$
					}
				}

				/* JS function onkeydown */
				{
					String onkeydownFunc;
					onkeydownFunc = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEUP, manager);
					if (onkeydownFunc != null && onkeydownFunc.length() > 0) {
						manager.write(" onkeydown=\""); //$NON-NLS-1$
						manager.write(onkeydownFunc);
						manager.write("\" "); //$NON-NLS-1$
					}
				}

				out.write(">");

			}

		} else // render pagination up button disabled
		{
			// Disabled variants use the Dsbl classes, carry st="d" and have no handlers, yet keep
			// tabindex 0 so they stay in the tab order.
			out.write("<img");

			/* Border */
			TagRenderer.writeAttribute(out, "border", "0", false);

			/* Style Class */
			TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnTopDsbl", false);

			/* Tabindex */
			TagRenderer.writeAttribute(out, "tabindex", "0", false);

			/* TI */
			TagRenderer.writeAttribute(out, "ti", "0", false);

			/* Src */
			src = manager.getSpaceGif();
			TagRenderer.writeAttribute(out, "src", src, true);

			/* Composite Renderer Type */
			String topbtn = "TOPBTN"; //$NON-NLS-1$
			TagRenderer.writeAttribute(out, "tp", topbtn, true);

			/* Style Type */
			String styletype = "d"; //$NON-NLS-1$
			TagRenderer.writeAttribute(out, "st", styletype, true);

			out.write(">");

			out.write("<img");

			/* Border */
			TagRenderer.writeAttribute(out, "border", "0", false);

			/* Style Class */
			TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnPgUpDsbl", false);

			/* Tabindex */
			TagRenderer.writeAttribute(out, "tabindex", "0", false);

			/* TI */
			TagRenderer.writeAttribute(out, "ti", "0", false);

			/* Src */
			src = manager.getSpaceGif();
			TagRenderer.writeAttribute(out, "src", src, true);

			/* Composite Renderer Type */
			String pgup = "PRVPG"; //$NON-NLS-1$
			TagRenderer.writeAttribute(out, "tp", pgup, true);

			/* Style Type */
			String pageUpState = "d"; //$NON-NLS-1$
			TagRenderer.writeAttribute(out, "st", pageUpState, true);

			out.write(">");

			if (pNavigationMode == TableViewNavigationMode.BYLINE) {

				out.write("<img");

				/* Border */
				TagRenderer.writeAttribute(out, "border", "0", false);

				/* Style Class */
				TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnUpDsbl", false);

				/* Tabindex */
				TagRenderer.writeAttribute(out, "tabindex", "0", false);

				/* TI */
				TagRenderer.writeAttribute(out, "ti", "0", false);

				/* Width */
				TagRenderer.writeAttribute(out, "width", "16", false);

				/* Src */
				src = manager.getSpaceGif();
				TagRenderer.writeAttribute(out, "src", src, true);

				/* Composite Renderer Type */
				String up = "PRVROW"; //$NON-NLS-1$
				TagRenderer.writeAttribute(out, "tp", up, true);

				/* Style Type */
				String rowUpState = "d"; //$NON-NLS-1$
				TagRenderer.writeAttribute(out, "st", rowUpState, true);

				out.write(">");

			}
		}

		// when data follows the visible rows, we can row down and/or page down

		if (pInvisibleDataAfter) // render pagination down button enabled
		{
			// With data after the visible rows, the line-down button (BYLINE only), page down and
			// bottom are written, then a space. The full button order is therefore top, page up,
			// line up, line down, page down, bottom.
			if (pNavigationMode == TableViewNavigationMode.BYLINE) {

				out.write("<img");

				/* Border */
				TagRenderer.writeAttribute(out, "border", "0", false);

				/* Style Class */
				TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnDown", false);

				/* Tabindex */
				TagRenderer.writeAttribute(out, "tabindex", "0", false);

				/* TI */
				TagRenderer.writeAttribute(out, "ti", "0", false);

				/* Src */
				src = manager.getSpaceGif();
				TagRenderer.writeAttribute(out, "src", src, true);

				/* Composite Renderer Type */
				String down = "NXTROW"; //$NON-NLS-1$
				TagRenderer.writeAttribute(out, "tp", down, true);

				/* JS function onclick */
				{
					String onclickFunc;
					onclickFunc = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEDOWN, manager);
					if (onclickFunc != null && onclickFunc.length() > 0) {
						manager.write(" onclick=\""); //$NON-NLS-1$
						manager.write(onclickFunc);
						manager.write("\" "); //$NON-NLS-1$
					}
				}

				/* JS function onkeydown */
				{
					String onkeydownFunc;
					onkeydownFunc = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEDOWN, manager);
					if (onkeydownFunc != null && onkeydownFunc.length() > 0) {
						manager.write(" onkeydown=\""); //$NON-NLS-1$
						manager.write(onkeydownFunc);
						manager.write("\" "); //$NON-NLS-1$
					}
				}

				out.write(">");
			}

			out.write("<img");

			/* Border */
			TagRenderer.writeAttribute(out, "border", "0", false);

			/* Style Class */
			TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnPgDown", false);

			/* Tabindex */
			TagRenderer.writeAttribute(out, "tabindex", "0", false);

			/* TI */
			TagRenderer.writeAttribute(out, "ti", "0", false);

			/* Src */
			src = manager.getSpaceGif();
			TagRenderer.writeAttribute(out, "src", src, true);

			/* Composite Renderer Type */
			String pgdown = "NXTPG"; //$NON-NLS-1$
			TagRenderer.writeAttribute(out, "tp", pgdown, true);

			/* JS function onclick */
			{
				String onclickFunc;
				onclickFunc = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEDOWN, manager);
				if (onclickFunc != null && onclickFunc.length() > 0) {
					manager.write(" onclick=\""); //$NON-NLS-1$
					manager.write(onclickFunc);
					manager.write("\" "); //$NON-NLS-1$
				}
			}

			/* JS function onkeydown */
			{
				String onkeydownFunc;
				onkeydownFunc = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEDOWN, manager);
				if (onkeydownFunc != null && onkeydownFunc.length() > 0) {
					manager.write(" onkeydown=\""); //$NON-NLS-1$
					manager.write(onkeydownFunc);
					manager.write("\" "); //$NON-NLS-1$
				}
			}

			out.write(">");

			out.write("<img");

			/* Border */
			TagRenderer.writeAttribute(out, "border", "0", false);

			/* Style Class */
			TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnBottom", false);

			/* Tabindex */
			TagRenderer.writeAttribute(out, "tabindex", "0", false);

			/* TI */
			TagRenderer.writeAttribute(out, "ti", "0", false);

			/* Src */
			src = manager.getSpaceGif();
			TagRenderer.writeAttribute(out, "src", src, true);

			/* Composite Renderer Type */
			String bottombtn = "BOTBTN"; //$NON-NLS-1$
			TagRenderer.writeAttribute(out, "tp", bottombtn, true);

			/* JS function onclick */
			{
				String onclickFunc;
				onclickFunc = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONBOTTOM, manager);
				if (onclickFunc != null && onclickFunc.length() > 0) {
					manager.write(" onclick=\""); //$NON-NLS-1$
					manager.write(onclickFunc);
					manager.write("\" "); //$NON-NLS-1$
				}
			}

			/* JS function onkeydown */
			{
				String onkeydownFunc;
				onkeydownFunc = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONBOTTOM, manager);
				if (onkeydownFunc != null && onkeydownFunc.length() > 0) {
					manager.write(" onkeydown=\""); //$NON-NLS-1$
					manager.write(onkeydownFunc);
					manager.write("\" "); //$NON-NLS-1$
				}
			}

			out.write(">");

			out.write("&nbsp;");

		} else { //render pagination down button disabled

			if (pNavigationMode == TableViewNavigationMode.BYLINE) {

				out.write("<img");

				/* Border */
				TagRenderer.writeAttribute(out, "border", "0", false);

				/* Style Class */
				TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnDownDsbl", false);

				/* Tabindex */
				TagRenderer.writeAttribute(out, "tabindex", "0", false);

				/* TI */
				TagRenderer.writeAttribute(out, "ti", "0", false);

				/* Src */
				src = manager.getSpaceGif();
				TagRenderer.writeAttribute(out, "src", src, true);

				/* Composite Renderer Type */
				String down = "NXTROW"; //$NON-NLS-1$
				TagRenderer.writeAttribute(out, "tp", down, true);

				/* Style Type */
				String rowDownState = "d"; //$NON-NLS-1$
				TagRenderer.writeAttribute(out, "st", rowDownState, true);

				out.write(">");

			}
			out.write("<img");

			/* Border */
			TagRenderer.writeAttribute(out, "border", "0", false);

			/* Style Class */
			TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnPgDownDsbl", false);

			/* Tabindex */
			TagRenderer.writeAttribute(out, "tabindex", "0", false);

			/* TI */
			TagRenderer.writeAttribute(out, "ti", "0", false);

			/* Src */
			src = manager.getSpaceGif();
			TagRenderer.writeAttribute(out, "src", src, true);

			/* Composite Renderer Type */
			String pgdown = "NXTPG"; //$NON-NLS-1$
			TagRenderer.writeAttribute(out, "tp", pgdown, true);

			/* Style Type */
			String pageDownState = "d"; //$NON-NLS-1$
			TagRenderer.writeAttribute(out, "st", pageDownState, true);

			out.write(">");

			out.write("<img");

			/* Border */
			TagRenderer.writeAttribute(out, "border", "0", false);

			/* Style Class */
			TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnBottomDsbl", false);

			/* Tabindex */
			TagRenderer.writeAttribute(out, "tabindex", "0", false);

			/* TI */
			TagRenderer.writeAttribute(out, "ti", "0", false);

			/* Src */
			src = manager.getSpaceGif();
			TagRenderer.writeAttribute(out, "src", src, true);

			/* Composite Renderer Type */
			String bottombtn = "BOTBTN"; //$NON-NLS-1$
			TagRenderer.writeAttribute(out, "tp", bottombtn, true);

			/* Style Type */
			String bottomState = "d"; //$NON-NLS-1$
			TagRenderer.writeAttribute(out, "st", bottomState, true);

			out.write(">");

		}
		out.write("</td>");

	}

	/*
	 * Composite function.
	 */
	public void renderTableViewLineIndicatorFragment(IUIElement pControl, IPageContext manager,
			int pVisibleFirstRow, int pVisibleRowCount, TableViewNavigationMode pNavigationMode, int pRowCount) {

		// Writes the line or page indicator: a div with navi, visibleRCnt and rCnt attributes,
		// plus the visible text "label n / m". The attributes and the text use the same formulas
		// and must be changed together.
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<td");
		/* Static font */
		String fontFamily;
		fontFamily = "urFontStd"; //$NON-NLS-1$
		TagRenderer.writeAttribute(out, "class", fontFamily, false);

		/* Width */
		TagRenderer.writeAttribute(out, "width", "*", false);

		out.write(">");

		out.write("<div");
		/* Style Class */
		TagRenderer.writeAttribute(out, "class", "urSTbvPagInd", false);

		/* Tabindex */
		TagRenderer.writeAttribute(out, "tabindex", "0", false);

		/* TI */
		TagRenderer.writeAttribute(out, "ti", "0", false);

		/* Composite Renderer Type */
		String indicator = "INDICATOR"; //$NON-NLS-1$
		TagRenderer.writeAttribute(out, "tp", indicator, true);

		out.write(" nowrap");

		StringBuffer visibleRCnt = null;
		StringBuffer pageCount = null;
		String navi;
		if (pNavigationMode == TableViewNavigationMode.BYLINE) {
			navi = "Line";
			TagRenderer.writeAttribute(out, "navi", navi, true);

			visibleRCnt = new StringBuffer();
			// In line mode the first visible row is capped at the row count. For example, first
			// row 1 of an empty table shows "0 / 0".
			if (pVisibleFirstRow > pRowCount) {
				visibleRCnt.append(pRowCount);
			} else {
				visibleRCnt.append(pVisibleFirstRow);
			}
			TagRenderer.writeAttribute(out, "visibleRCnt", visibleRCnt, true);

			int rCnt = pRowCount;
			TagRenderer.writeAttribute(out, "rCnt", rCnt, true);

		} else {
			navi = "Page";
			TagRenderer.writeAttribute(out, "navi", navi, true);

			visibleRCnt = new StringBuffer();
			// In page mode the current page is firstRow / visibleRowCount, rounded up. Ten per
			// page and first row 11 gives 11 % 10 = 1, so 1 + 1 = 2. First row 10 gives page 1.
			if (pVisibleFirstRow % pVisibleRowCount == 0) {
				visibleRCnt.append(pVisibleFirstRow / pVisibleRowCount);
			} else {
				visibleRCnt.append(pVisibleFirstRow / pVisibleRowCount + 1);
			}
			TagRenderer.writeAttribute(out, "visibleRCnt", visibleRCnt, true);

			pageCount = new StringBuffer();
			// The page count is rounded up and never below 1. With ten per page, 25 rows give 3
			// and 20 rows give 2. 0 rows give 0 / 10 + 1 = 1.
			if ((pRowCount % pVisibleRowCount == 0) && (pRowCount != 0)) {
				pageCount.append(pRowCount / pVisibleRowCount);
			} else {
				pageCount.append(pRowCount / pVisibleRowCount + 1);
			}
			TagRenderer.writeAttribute(out, "rCnt", pageCount, true);
		}
		out.write(">");

		/* No wrap. */
		out.write("<nobr");
		out.write(">");
		List aNumberTranslation = new ArrayList();
		//number of lines
		if (pNavigationMode == TableViewNavigationMode.BYLINE) {
			// Resource keys:
			// SAPUR_TBV_PAGE
			// SAPUR_TBV_LINE
			TagRenderer.translate(out, "#SAPUR_TBV_LINE", aNumberTranslation, manager);
			out.write("&nbsp;");

			if (pVisibleFirstRow > pRowCount) {
				out.write(String.valueOf(pRowCount));
			} else {
				out.write(String.valueOf(pVisibleFirstRow));
			}
			out.write(String.valueOf(" / "));
			out.write(String.valueOf(pRowCount));
		} else {
			// number of pages
			TagRenderer.translate(out, "#SAPUR_TBV_PAGE", aNumberTranslation, manager);
			out.write("&nbsp;");

			if (pVisibleFirstRow % pVisibleRowCount == 0) {
				out.write(String.valueOf(pVisibleFirstRow / pVisibleRowCount));
			} else {
				out.write(String.valueOf(pVisibleFirstRow / pVisibleRowCount + 1));
			}
			out.write(String.valueOf(" / "));
			if ((pRowCount % pVisibleRowCount == 0) && (pRowCount != 0)) {
				out.write(String.valueOf(pRowCount / pVisibleRowCount));
			} else {
				out.write(String.valueOf(pRowCount / pVisibleRowCount + 1));
			}
		}

		out.write("</nobr>");

		out.write("</div>");

		out.write("</td>");

	} // end renderTableViewLineIndicatorFragment

	/* Composite function. */
	public void renderTableViewCheckBoxFragment(IUIElement pControl, IPageContext manager, String pId,
			String pTableId, int pRowIndex, int pIndex, String pName, boolean pChecked, boolean pEnabled,
			String pTooltip, String pRowDescription) {

		// Writes a row checkbox: a span around the checkbox input and a label holding its image,
		// followed by a hidden input that carries the row's selection state back to the server.
		// pRowIndex is the row's position in the rows collection and pIndex is the row's own
		// index.
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<span");
		/* Class */
		String checkboxClass = "urImgCbgWhl"; //$NON-NLS-1$
		TagRenderer.writeAttribute(out, "class", checkboxClass, false);

		out.write(">");

		//<INPUT
		out.write("<input");

		// Class
		String eventClass = "urImgCbgCbx"; //$NON-NLS-1$
		TagRenderer.writeAttribute(out, "class", eventClass, false);

		/* Type */
		String type = "checkbox"; //$NON-NLS-1$
		TagRenderer.writeAttribute(out, "type", type, false);

		/* JS onclick event */
		if (pEnabled) {
			String onclickFunc;
			// A disabled checkbox gets no click handler and is marked disabled further down.
			onclickFunc = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW, manager);
			if (onclickFunc != null && onclickFunc.length() > 0) {
				manager.write(" onclick=\""); //$NON-NLS-1$
				manager.write(onclickFunc);
				manager.write("\" "); //$NON-NLS-1$
			}
		}

		// The name is pId + "-name-" + position and the id is pId + "-itm-" + position. For
		// example "tbl" at position 2 gives "tbl-itm-2". Each is skipped when pId is empty, that
		// is, when it equals the suffix alone.
		String name = new StringBuffer().append(pId).append("-name-").append(pRowIndex).toString();
		if (!new StringBuffer().append("-name-").append(pRowIndex).toString().equals(name)) {
			TagRenderer.writeAttribute(out, "name", name, false);
		}

		/* Id */
		String id;
		id = new StringBuffer().append(pId).append("-itm-").append(pRowIndex).toString(); //$NON-NLS-1$
		if (!new StringBuffer().append("-itm-").append(pRowIndex).toString().equals(id)) {
			TagRenderer.writeAttribute(out, "id", id, false);
		}

		/* Type */
		String tp = "SC"; //$NON-NLS-1$
		TagRenderer.writeAttribute(out, "tp", tp, true);

		// show data
		if (pChecked) {
			out.write(" checked");

		}

		if (!pEnabled) {
			boolean disabled = true;
			TagRenderer.writeAttribute(out, "disabled", disabled, false);
		}

		// In 508 mode st is "s" for checked and "n" otherwise. rd is the row description, or the
		// row's own index as text when the description is empty.
		if (manager.getIs508()) {
			StringBuffer selectState = new StringBuffer();
			if (pChecked) {
				selectState.append("s");
			} else {
				selectState.append("n");
			}
			// select status
			TagRenderer.writeAttribute(out, "st", selectState, true);

			StringBuffer rowDescription = new StringBuffer();

			if (!pRowDescription.equals("")) {
				rowDescription.append(pRowDescription);
			} else {
				rowDescription.append(new StringBuffer().append(pIndex).append("").toString());
			}
			// row description
			TagRenderer.writeAttribute(out, "rd", rowDescription, true);
		}

		out.write(">");

		out.write("<label");

		out.write(">");

		// The image gets the item id, so its id becomes pId + "-itm-" + position + "-img".
		renderTableViewCheckBoxImgFragment(pControl, manager, pId, pRowIndex,
				new StringBuffer().append(pId).append("-itm-").append(pRowIndex).toString(), // refer to item id
				pChecked, pEnabled, pTooltip);

		out.write("</label>");

		out.write("</span>");

		//These input tags are needed to get roundtrip to setSelected()
		TagRenderer.writeBeginTag(out, "input");
		/* Type */
		TagRenderer.writeAttribute(out, "type", "hidden", false);

		// The hidden input is named by the component's parameter id plus "-chk" plus the htmlb
		// table's current row index, which the row fragment set. Its id equals the name.
		com.torberel.htmlb.table.TableView htmlbTableView = (com.torberel.htmlb.table.TableView) pControl
				.getHtmlBControl();

		/* Name */
		name = new StringBuffer().append(manager.getParamIdForComponent(htmlbTableView)).append("-chk")
				.append(htmlbTableView.getCurrentRowIndex()).toString();
		TagRenderer.writeAttribute(out, "name", name, false);

		/* Id */
		id = name;
		TagRenderer.writeAttribute(out, "id", id, false);

		/* Value: selection state of the row */
		int iVisualRowIndex;
		// The value is the string form of isRowSelected for the absolute row: the current row
		// index plus visibleFirstRow - 1. For example, current 3 with first row 11 gives row 13.
		iVisualRowIndex = htmlbTableView.getCurrentRowIndex() + htmlbTableView.getVisibleFirstRow() - 1;
		String selected = new StringBuffer().append("").append(htmlbTableView.isRowSelected(iVisualRowIndex))
				.toString();

		TagRenderer.writeAttribute(out, "value", selected, false);

		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "input");

	}

	/**
	 * Switches the representation image of the checkbox and adds the onclick event
	 * 
	 * @param pRowIndex
	 *            Index in the visible row set starting with 0
	 * @param pId
	 *            id of the checkbox item
	 * @param pChecked
	 *            Indicates whether the check box is selected or not
	 * @param pEnabled
	 *            Indicates whether the check box is enabled or not
	 * @param pTooltip
	 *            tooltip of the image
	 */
	public void renderTableViewCheckBoxImgFragment(IUIElement pControl, IPageContext manager, String pTableId,
			int pRowIndex, String pId, boolean pChecked, boolean pEnabled, String pTooltip) {
		// Writes the clickable checkbox image. The class is "urImgCbgImg" plus "Chk" when checked
		// and "Dsbl" when disabled, so a checked disabled box gives "urImgCbgImgChkDsbl". A zero
		// margin style is always written, and the image gets an empty alt in 508 mode.
		PrintWriter out = (PrintWriter) manager.getWriter();
		StringBuffer output = null;

		out.write("<img");

		output = new StringBuffer();

		// For the screen reader the img gets an empty alt attribute
		if (manager.getIs508()) {
			String altContent = "";
			TagRenderer.writeAttribute(out, "alt", altContent, true);
		}

		/* Src */
		String src;
		src = manager.getSpaceGif();
		TagRenderer.writeAttribute(out, "src", src, true);

		/*
		 * JS function onclick
		 */
		if (pEnabled) {
			String onclickFunc;
			onclickFunc = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW, manager);
			if (onclickFunc != null && onclickFunc.length() > 0) {
				manager.write(" onclick=\""); //$NON-NLS-1$
				manager.write(onclickFunc);
				manager.write("\" "); //$NON-NLS-1$
			}
		}

		StringBuffer imgClass = new StringBuffer();
		imgClass.append("urImgCbgImg");

		//selected (checked) or not selected

		if (pChecked) {
			imgClass.append("Chk");
		}

		if (!pEnabled) {
			imgClass.append("Dsbl");
		}

		/* Style Class */
		TagRenderer.writeAttribute(out, "class", imgClass, false);

		String margin = "0";
		output.append("margin:");
		output.append(margin);
		output.append(";");

		/* Id */
		String id;
		id = new StringBuffer().append(pId).append("-img").toString(); //$NON-NLS-1$
		// When called from the checkbox fragment pId always contains "-itm-", so it never equals
		// "-img" and the id is always written.
		if (!"-img".equals(id)) {
			TagRenderer.writeAttribute(out, "id", id, false);
		}

		// tooltip
		if (!"".equals(pTooltip)) {
			TagRenderer.writeAttribute(out, "title", pTooltip, true);
		}

		if (output.length() > 0)
			TagRenderer.writeAttribute(out, "style", output, false);
		out.write(">");

		//</img> not required in ieHtml
	}

	/* Composite function. */
	public void renderTableViewRadioButtonFragment(IUIElement pControl, IPageContext manager, String pId,
			String pTableId, int pRowIndex, int pIndex, String pName, boolean pChecked, boolean pEnabled,
			String pTooltip, String pRowDescription) {
		// Writes a row radio button with the same span, input and label layout as the checkbox,
		// but with no hidden input. Its value is the row position, and isSingleSel is always true.
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<span");
		/* Class */
		String radioButtonClass = "urImgRbgWhl"; //$NON-NLS-1$
		TagRenderer.writeAttribute(out, "class", radioButtonClass, false);

		out.write(">");

		//<INPUT type="radio"
		out.write("<input");

		// Class
		String reventClass = "urImgRbgCbx"; //$NON-NLS-1$
		TagRenderer.writeAttribute(out, "class", reventClass, false);

		/* Type radio <> checkbox */
		String type = "radio"; //$NON-NLS-1$
		TagRenderer.writeAttribute(out, "type", type, false);

		/* JS onclick event */
		if (pEnabled) {
			String onclickFunc;
			onclickFunc = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW, manager);
			if (onclickFunc != null && onclickFunc.length() > 0) {
				manager.write(" onclick=\""); //$NON-NLS-1$
				manager.write(onclickFunc);
				manager.write("\" "); //$NON-NLS-1$
			}
		}

		// Every row uses the same name, pId + "-name", which puts all rows of one table in a
		// single radio group, so the browser keeps at most one of them checked.
		String name = new StringBuffer().append(pId).append("-name").toString();
		if (!"-name".equals(name)) {
			TagRenderer.writeAttribute(out, "name", name, false);
		}

		/* Id */
		String id;
		id = new StringBuffer().append(pId).append("-itm-").append(pRowIndex).toString(); //$NON-NLS-1$
		if (!new StringBuffer().append("-itm-").append(pRowIndex).toString().equals(id)) {
			TagRenderer.writeAttribute(out, "id", id, false);
		}

		// where the js function finds the value of the radio button
		int value = pRowIndex;
		// The value is the row's position in the rows collection, the same number used in the item
		// id.
		TagRenderer.writeAttribute(out, "value", value, true);

		/* Type */
		String tp = "SC"; //$NON-NLS-1$
		TagRenderer.writeAttribute(out, "tp", tp, true);

		/* isSingleSel */
		boolean result = true;
		TagRenderer.writeAttribute(out, "isSingleSel", result, true);

		// show data
		if (pChecked) {
			out.write(" checked");

		}

		if (!pEnabled) {
			boolean disabled = true;
			TagRenderer.writeAttribute(out, "disabled", disabled, false);
		}

		if (manager.getIs508()) {
			StringBuffer selectState = new StringBuffer();
			if (pChecked) {
				selectState.append("s");
			} else {
				selectState.append("n");
			}
			// select status
			TagRenderer.writeAttribute(out, "st", selectState, true);

			StringBuffer rowDescription = new StringBuffer();

			if (!pRowDescription.equals("")) {
				rowDescription.append(pRowDescription);
			} else {
				rowDescription.append(new StringBuffer().append(pIndex).append("").toString());
			}
			// row description
			TagRenderer.writeAttribute(out, "rd", rowDescription, true);
		}

		out.write(">");

		out.write("<label");

		out.write(">");

		renderTableViewRadioButtonImgFragment(pControl, manager, pId, pRowIndex,
				new StringBuffer().append(pId).append("-itm-").append(pRowIndex).toString(), // refer to item id
				pChecked, pEnabled, pTooltip);

		out.write("</label>");

		out.write("</span>");

	}

	/*
	 * Selection field as part of a table cell.
	 */
	public void renderTableViewRadioButtonImgFragment(IUIElement pControl, IPageContext manager, String pTableId,
			int pRowIndex, String pId, boolean pChecked, boolean pEnabled, String pTooltip) {
		// Writes the radio image in the same way as the checkbox image, with the "urImgRbgImg"
		// class base and a "0 2px 0 1px" margin. Its id is likewise the item id plus "-img".
		PrintWriter out = (PrintWriter) manager.getWriter();
		StringBuffer output = null;

		out.write("<img");

		output = new StringBuffer();

		// For the screen reader the img gets an empty alt attribute
		if (manager.getIs508()) {
			String altContent = "";
			TagRenderer.writeAttribute(out, "alt", altContent, true);
		}

		/* Src */
		String src;
		src = manager.getSpaceGif();
		TagRenderer.writeAttribute(out, "src", src, true);

		/*
		 * JS function onclick
		 */
		if (pEnabled) {
			String onclickFunc;
			onclickFunc = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW, manager);
			if (onclickFunc != null && onclickFunc.length() > 0) {
				manager.write(" onclick=\""); //$NON-NLS-1$
				manager.write(onclickFunc);
				manager.write("\" "); //$NON-NLS-1$
			}
		}

		StringBuffer imgClass = new StringBuffer();
		imgClass.append("urImgRbgImg");

		//selected (checked) or not selected

		if (pChecked) {
			imgClass.append("Chk");
		}

		if (!pEnabled) {
			imgClass.append("Dsbl");
		}

		/* Style Class */
		TagRenderer.writeAttribute(out, "class", imgClass, false);

		String margin = "0 2px 0 1px";
		output.append("margin:");
		output.append(margin);
		output.append(";");

		/* Id */
		String id;
		id = new StringBuffer().append(pId).append("-img").toString(); //$NON-NLS-1$
		if (!"-img".equals(id)) {
			TagRenderer.writeAttribute(out, "id", id, false);
		}

		// tooltip
		if (!"".equals(pTooltip)) {
			TagRenderer.writeAttribute(out, "title", pTooltip, true);
		}

		if (output.length() > 0)
			TagRenderer.writeAttribute(out, "style", output, false);
		out.write(">");

		//</img> not required in ieHtml
	}

}
