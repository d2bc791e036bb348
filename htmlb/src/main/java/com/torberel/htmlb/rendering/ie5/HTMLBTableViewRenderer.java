/*
 * Emits client-side support for a table view ahead of the inherited table markup. This covers
 * row-selection and cell-click script functions, hidden fields for the encoded internal data and
 * for the single selection, the option menu in the with-options modes, and a deferred array of
 * visible row keys.
 */
package com.torberel.htmlb.rendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.TableSelectionMode;
import com.torberel.htmlb.event.TableCellClickEvent;
import com.torberel.htmlb.event.TableRowSelectionEvent;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.table.TableView;
import com.torberel.htmlb.unifiedrendering.ie5.TableViewRenderer;

public class HTMLBTableViewRenderer extends TableViewRenderer {

    public void render(Component component, IPageContext manager) {
    	TableView tableView = (TableView) component;

    	if (tableView.getOnClientRowSelection() != null) {
    		manager.write (TableRowSelectionEvent.renderJSFunction(manager, tableView));
    	}
        // Columns are numbered from 1 to getColumnCount inclusive; only a column with a non-null,
        // non-empty client cell click handler gets a function.
        for (int i = 1; i <= tableView.getColumnCount(); i++) {
            String onClientCellClick = tableView.getColumn(i).getOnClientCellClick(); 
        	if ((onClientCellClick != null) &&
                    (onClientCellClick.length() > 0)) {
                manager.write (TableCellClickEvent.renderJSFunction(manager, tableView, i));
            }
        }
        // The field is named after the component's parameter id with a "-keys" suffix.
        String encodedKeys = tableView.encodeInternalData();
        manager.write(
            "<input type=\"hidden\" name=\"");
        manager.write(
            manager.getParamIdForComponent(tableView));
        manager.write(
            "-keys\" value=\"");
        manager.write(
            encodedKeys);
        manager.write(
            "\">");
        tableView.setCurrentColumnIndex(0);
        tableView.setCurrentRowIndex(0);
        TableSelectionMode selectionMode = tableView.getSelectionModeExt();
        if (selectionMode == TableSelectionMode.SINGLESELECT) {
        String id = manager.getParamIdForComponent(tableView) + "-chk";
        int endRow;
        // The last visible row is clamped to the row count; with rows 11 to 20 visible but only 15
        // rows, rows 11 to 15 are scanned.
        if (tableView.getVisibleLastRow() <= tableView.getRowCount())
            endRow = tableView.getVisibleLastRow();
        else
            endRow = tableView.getRowCount();
        String value = "";
        // The value is the 1-based position relative to the first visible row. If several rows are
        // selected the last one wins, and with none selected it stays empty. With first visible
        // row 11 and row 13 selected, the value is "3".
        for (int i = tableView.getVisibleFirstRow(); i <= endRow; i++) {
            if (tableView.isRowSelected(i))
                value = "" + (i - tableView.getVisibleFirstRow() + 1);
        }

        manager.write(
            "<input type=\"hidden\" name=\""
                + id
                + "\" id=\""
                + id
                + "\" value=\""
                + value
                + "\" >");
        }
        // Only the two with-options multi-select modes register the option menu, always on the
        // current form and localized to the page locale.
        if (selectionMode == TableSelectionMode.MULTISELECTWITHOPTIONS || selectionMode == TableSelectionMode.MULTISELECTWITHDEFAULTOPTIONS) {
            HoverMenu optionMenu = tableView.getOptionMenu(manager.getLocale());
            manager.getCurrentForm().registerHoverMenu(optionMenu);
        }
        // Writes e.g. var t1_keys = new Array("a","b"); with one JS-encoded key per visible row
        // and commas only between entries; an empty row range yields new Array().
        if (tableView.isJsObjectNeeded()) {
            manager.write("<script defer>");
            manager.write(
                "var "
                    + manager.getParamIdForComponent(tableView)
                    + "_keys = new Array(");
            int endRow;
            if (tableView.getVisibleLastRow() <= tableView.getRowCount())
                endRow = tableView.getVisibleLastRow();
            else
                endRow = tableView.getRowCount();
            for (int i = tableView.getVisibleFirstRow(); i <= endRow; i++) {
                manager.write(
                    "\""
                        + RenderUtil.encodeForJS(tableView.getRowKey(i))
                        + "\"");
                if (i < endRow) {
                    manager.write(",");
                }

            }
            manager.write(");");
            manager.write("</script>");
        }

    	super.render(component, manager);
    }

}
