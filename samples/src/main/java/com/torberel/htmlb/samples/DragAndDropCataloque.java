package com.torberel.htmlb.samples;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enum_.Scope;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.table.JCOTableViewModel;
import com.torberel.htmlb.table.TableColumn;
import com.torberel.htmlb.table.TableView;
import com.torberel.htmlb.table.TableViewModel;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * DragAndDropCataloque is a example for usage of htmlb drag&drop enhancement.
 * <br>
 * This Sample shows a list of various images. The cells of the first column of this table are dragable components.
 * There is a flavour defined to make only dragging of these table cells into other components with the same flavour
 * possible. The drop target for these cells is found in the DragAndDropBasket sample.
 */
public class DragAndDropCataloque extends HttpServlet
{

	protected void doGet(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException,
			IOException
	{
		// GET and POST share one handler; this sample keeps no state between requests.
		doPost(theRequest, theResponse);
	}

	protected void doPost(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException,
			IOException
	{
		IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);

		// create ui

		Document myDocument = myContext.createDocument("DragAndDropSample");
		Form myForm = new Form();
		myDocument.addComponent(myForm);

		// create TableView for display Cataloque
		JCoTable table = createJcoTable();
		TableViewModel tableModel = new JCOTableViewModel(table, false);

		// cells of the image column are drag sources with the flavour DragAndDropSample
		// dragable cells have column type image
		TableColumn imageColumn = tableModel.addColumn("IMAGE");
		imageColumn.setType(TableColumnType.IMAGE);
		imageColumn.setCellsDragable(true);
		imageColumn.setTitle("Cataloque");
		imageColumn.addSourceFlavour("DragAndDropSample");
		imageColumn.setDragScope(Scope.Browser);

		// map out the key column
		tableModel.addColumn("KEY");

		// Columns count from 1 in the order they were added, so IMAGE is 1 and KEY is 2.
		TableView tableView = new TableView("Cataloque", tableModel);
		// Set the KEY column as key column. It is used in droping handling.
		tableView.setKeyColumn(2);
		// Hidden from view but kept in the model as the key column.
		tableView.setColumnInvisible("KEY");
		myForm.addComponent(tableView);

		myDocument.render(myContext);
	}

	private JCoTable createJcoTable()
	{
		JCoRecordMetaData metaData = JCo.createRecordMetaData("JCO_TABLE");
		metaData.add("IMAGE", 29, 1, 1, 1, 1);
		metaData.add("KEY", 29, 1, 1, 1, 1);
		metaData.lock();

		JCoTable table = JCo.createTable(metaData);
		// appendRow makes the new row current, so setValue by index fills that row.
		table.appendRow();
		table.setValue(0, "/htmlb/mimes/common/statusicons/s_b_abwe.gif");
		// Keys A to F match the ones DragAndDropSample1.getImageSource maps to these same paths.
		table.setValue(1, "A");

		table.appendRow();
		table.setValue(0, "/htmlb/mimes/common/statusicons/s_b_acfa.gif");
		table.setValue(1, "B");

		table.appendRow();
		table.setValue(0, "/htmlb/mimes/common/statusicons/s_b_acsu.gif");
		table.setValue(1, "C");

		table.appendRow();
		table.setValue(0, "/htmlb/mimes/common/statusicons/s_b_alet.gif");
		table.setValue(1, "D");

		table.appendRow();
		table.setValue(0, "/htmlb/mimes/common/statusicons/s_b_anwe.gif");
		table.setValue(1, "E");

		table.appendRow();
		table.setValue(0, "/htmlb/mimes/common/statusicons/s_b_bokd.gif");
		table.setValue(1, "F");
		return table;
	}

}
