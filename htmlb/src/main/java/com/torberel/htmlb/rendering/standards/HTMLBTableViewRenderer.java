package com.torberel.htmlb.rendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.TableSelectionMode;
import com.torberel.htmlb.event.TableCellClickEvent;
import com.torberel.htmlb.event.TableRowSelectionEvent;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.table.TableView;
import com.torberel.htmlb.unifiedrendering.standards.TableViewRenderer;

/**
 * Renders the hidden fields and client scripts a TableView needs in the page, then hands the
 * visible table to the unified renderer.
 */
public class HTMLBTableViewRenderer extends TableViewRenderer {
	
	

	public void render( Component component, IPageContext manager ) {

		TableView tableView = (TableView) component;

		if (tableView.getOnClientRowSelection() !=null) {
			//The table has attached a row selection client side javascript event handler. Render it.
			manager.write(TableRowSelectionEvent.renderJSFunction(manager, tableView));
		}

		// Column indexes are 1-based, so the loop runs from 1 up to and including
		// getColumnCount().
		for (int i=1; i<=tableView.getColumnCount(); i++) {
			String onClientCellClick = tableView.getColumn(i).getOnClientCellClick();
			if (onClientCellClick != null && onClientCellClick.length() > 0) {
				//The column has attached a cell click client side javascript event handler. Render it.
				manager.write(TableCellClickEvent.renderJSFunction(manager, tableView , i));
			}
		}

		// render the encoded keys as a hidden form field
		String encodedKeys = tableView.encodeInternalData();
		manager.write( "<input type=\"hidden\" name=\"" );
		manager.write( manager.getParamIdForComponent( tableView ) );
		manager.write( "-keys\" value=\"" );
		manager.write( encodedKeys );
		manager.write( "\">" );

		// reset the current cell position
		tableView.setCurrentColumnIndex(0);
		tableView.setCurrentRowIndex(0);


		//create singleselect field
		TableSelectionMode selectionMode = tableView.getSelectionModeExt();
		if (selectionMode == TableSelectionMode.SINGLESELECT ) {

			String id = new StringBuffer().append( manager.getParamIdForComponent( tableView ) ).append( "-chk" ).toString();
			int lRow;
			// The visible range is capped at the real row count, so a last visible row past the
			// data never asks for a missing row.
			if (tableView.getVisibleLastRow() <= tableView.getRowCount())
				lRow = tableView.getVisibleLastRow();
			else
				lRow = tableView.getRowCount();
			int fRow = tableView.getVisibleFirstRow();
			String checked = "";
			for( int i = fRow; i <= lRow; i++ ) {
				boolean isRowChecked = tableView.isRowSelected( i );
				if (isRowChecked)
					checked = new StringBuffer( "" ).append( i - fRow + 1).toString();
			}
			manager.write( new StringBuffer( "<input type=\"hidden\" name=\"" ).append( id ).append( "\" id=\"" ).append( id ).append( "\" value=\"" ).append( checked ).append( "\" >" ).toString() );
		}

 		if ( (selectionMode == TableSelectionMode.MULTISELECTWITHOPTIONS)
			 || (selectionMode == TableSelectionMode.MULTISELECTWITHDEFAULTOPTIONS) ) {
			// render the option menu
			HoverMenu hoverMenu = tableView.getOptionMenu(manager.getLocale());
			manager.getCurrentForm().registerHoverMenu(hoverMenu);
		}

		//Init client keys array for JS interface object
		if (tableView.isJsObjectNeeded()) {
			// Each visible row key is JS-escaped and joined by commas with none after the last,
			// for example new Array("a","b"); an empty range gives new Array().
			manager.write("<script defer>"); //defer is called after document load, so all ids will exist
			manager.write("var " + manager.getParamIdForComponent( tableView ) + "_keys = new Array(");

			int lRow;
			if (tableView.getVisibleLastRow() <= tableView.getRowCount())
				lRow = tableView.getVisibleLastRow();
			else
				lRow = tableView.getRowCount();
			for (int i = tableView.getVisibleFirstRow(); i <= lRow; i++) {
				manager.write("\"" + RenderUtil.encodeForJS(tableView.getRowKey(i)) + "\"");
				if (i < lRow)
					manager.write(",");
			}

			manager.write(");");
			manager.write("</script>");
		}

		// Runs last, so every hidden field and script above comes before the table markup.
		super.render( component, manager );
	}

}
