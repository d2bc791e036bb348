/*
 * Renders a table view, writing client script and hidden state ahead of the inherited table
 * markup. This covers row-selection and per-column cell-click functions, a hidden field with the
 * encoded internal data, and a hidden field with the selected row in single-select mode. For the
 * two option modes it also registers an option menu, and when a JS object is needed it writes an
 * array of visible row keys. Current row and column indices are reset to zero before super.render.
 */
package com.torberel.htmlb.rendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.TableSelectionMode;
import com.torberel.htmlb.event.TableCellClickEvent;
import com.torberel.htmlb.event.TableRowSelectionEvent;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.controls.TableView;
import com.torberel.htmlb.unifiedrendering.sf3.TableViewRenderer;

public class HTMLBTableViewRenderer extends TableViewRenderer {

	public HTMLBTableViewRenderer() {
		super();
	}

	public void render(Component pComponent, IPageContext pContext) {
		new TableView(pComponent, pContext);
		com.torberel.htmlb.table.TableView htmlbTableView = (com.torberel.htmlb.table.TableView)pComponent;

		if (htmlbTableView.getOnClientRowSelection() != null)
			pContext.write(TableRowSelectionEvent.renderJSFunction(pContext, htmlbTableView));

		// Cell click events
		for (int i = 1; i <= htmlbTableView.getColumnCount(); i++) {
			// Columns are indexed from 1 through getColumnCount() inclusive; a null or empty
			// client handler writes no function for that column.
			String onClientCellClick = htmlbTableView.getColumn(i).getOnClientCellClick();
			if (onClientCellClick != null && onClientCellClick.length() > 0)
				pContext.write(TableCellClickEvent.renderJSFunction(pContext, htmlbTableView, i));
		}

		// -- save keys
		String encodedKeys = htmlbTableView.encodeInternalData();
		pContext.write("<input type=\"hidden\" name=\"");
		pContext.write(pContext.getParamIdForComponent(htmlbTableView));
		pContext.write("-keys\" value=\"");
		pContext.write(encodedKeys);
		pContext.write("\">");

		// set the current row-/column -index to zero
		htmlbTableView.setCurrentColumnIndex(0);
		htmlbTableView.setCurrentRowIndex(0);

		TableSelectionMode selectionMode = htmlbTableView.getSelectionMode();

		// -- create hidden field for single selectmode
		if (selectionMode == TableSelectionMode.SINGLESELECT) {
			// save the selected rows
			String checkboxesName = pContext.getParamIdForComponent(htmlbTableView) + "-chk";
			// The last row is clamped to the row count. For first visible 11, last visible 20 and
			// 15 rows, the loop checks rows 11 to 15; if row 13 is selected the value is "3", its
			// position on the visible page. With several selected rows the last one wins; with
			// none the value stays empty.
			int lastVisibleRow = (htmlbTableView.getVisibleLastRow() <= htmlbTableView.getRowCount()) ? htmlbTableView.getVisibleLastRow() : htmlbTableView.getRowCount();
			String value = "";
			for (int i = htmlbTableView.getVisibleFirstRow(); i <= lastVisibleRow; i++)
				if (htmlbTableView.isRowSelected(i))
					value = "" + (i - htmlbTableView.getVisibleFirstRow() + 1);
			pContext.write("<input type=\"hidden\" name=\""
				+ checkboxesName
				+ "\" id=\""
				+ checkboxesName
				+ "\" value=\""
				+ value
				+ "\" >");
		}

		// Only these two modes register an option menu, and it always goes to the current form
		// rather than the document.
		if (selectionMode == TableSelectionMode.MULTISELECTWITHOPTIONS ||
			selectionMode == TableSelectionMode.MULTISELECTWITHDEFAULTOPTIONS) {
			// register the option menu of the table
			HoverMenu optionsMenu = htmlbTableView.getOptionMenu(pContext.getLocale());
			pContext.getCurrentForm().registerHoverMenu(optionsMenu);
		}

		// -- implicit JS for TableView
		if (htmlbTableView.isJsObjectNeeded()) {

			pContext.write("<script defer>");

			// JS-Array which contains all keys of the displayed lines
			pContext.write("var " + pContext.getParamIdForComponent(htmlbTableView) + "_keys = new Array(");

			// Uses the same clamping as above. Each key is JS-encoded, quoted and comma-separated,
			// so rows 11 to 13 give three entries; a range with no rows gives an empty array.
			int lastVisibleRow = (htmlbTableView.getVisibleLastRow() <= htmlbTableView.getRowCount()) ? htmlbTableView.getVisibleLastRow() : htmlbTableView.getRowCount();
			for (int i = htmlbTableView.getVisibleFirstRow(); i <= lastVisibleRow; i++) {
				pContext.write("\"" + RenderUtil.encodeForJS(htmlbTableView.getRowKey(i)) + "\"");
				if (i < lastVisibleRow)
					pContext.write(",");
			}
			pContext.write(");");
			pContext.write("</script>");
		}

		super.render(pComponent, pContext);
	}
}
