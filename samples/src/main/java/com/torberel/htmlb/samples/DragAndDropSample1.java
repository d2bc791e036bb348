/*
 * Shows two image tables side by side whose rows can be dragged to reorder a table or to move a
 * row into the other table. Both lists of single-letter keys are kept in the HTTP session across
 * requests. doPost loads the lists or their defaults and applies the current drop or button event
 * to them. It then builds a JCo table per list through createJcoTable and getImageSource, and
 * wraps each in a TableView whose hidden KEY column holds the keys. Finally it stores the lists
 * back in the session and renders; a button click resets both lists to their defaults.
 */
package com.torberel.htmlb.samples;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.torberel.htmlb.Button;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.enum_.CellVAlign;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.event.ButtonClickEvent;
import com.torberel.htmlb.event.DropEvent;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.table.JCOTableViewModel;
import com.torberel.htmlb.table.TableColumn;
import com.torberel.htmlb.table.TableView;
import com.torberel.htmlb.table.TableViewModel;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * DragAndDropSample1 is a example for usage of htmlb drag&drop enhancement.
 * <br>
 * This Sample shows two tables of images. The image cells can be dragged within a table to reorder it
 * or into the other table to move them; both tables use the flavour F1 as source and target.
 * The table contents are kept in the session. A button restores the default contents of both tables.
 */
public class DragAndDropSample1 extends HttpServlet
{

	protected void doGet(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException,
			IOException
	{
		doPost(theRequest, theResponse);
	}

	protected void doPost(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException,
			IOException
	{
		// These empty lists are replaced right below, either by the session lists or, when an
		// attribute is absent as in a new session, by the defaults A,B,C and D,E,F.
		ArrayList leftArrayList = new ArrayList();
		ArrayList rightArrayList = new ArrayList();

		// read left table from session.
		if (theRequest.getSession().getAttribute("LeftArrayList") != null)
			leftArrayList = (ArrayList) theRequest.getSession().getAttribute("LeftArrayList");
		else
			leftArrayList = this.getDefaultLeftTable();
		// read right table from session.
		if (theRequest.getSession().getAttribute("RightArrayList") != null)
			rightArrayList = (ArrayList) theRequest.getSession().getAttribute("RightArrayList");
		else
			rightArrayList = this.getDefaultRightTable();

		IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);

		Event myEvent = myContext.getCurrentEvent();

		if (myEvent != null && myEvent instanceof DropEvent)
		{
			DropEvent dropEvent = (DropEvent) myEvent;
			// The drop handling looks up the event's source and target values in the key lists, so
			// both must be KEY values of existing rows.
			if (dropEvent.getAction().equals("onLeftTableDrop"))
			{
				if (dropEvent.getSourceContainerName().equals("LeftTableView"))
				{
					// Reorders within the left table by first inserting the dragged key before the
					// target and then removing the old copy. For example, dragging A onto C in
					// [A,B,C] gives [A,B,A,C], and removing index 0 leaves [B,A,C]. Dragging C
					// onto A gives [C,A,B,C], and since the old copy moved one to the right, index
					// 2+1 is removed, leaving [C,A,B].
					int sourcePosition = leftArrayList.indexOf(dropEvent.getSourceValue());
					int targetPosition = leftArrayList.indexOf(dropEvent.getTargetValue());
					leftArrayList.add(targetPosition, dropEvent.getSourceValue());
					if (sourcePosition < targetPosition)
						leftArrayList.remove(sourcePosition);
					else
						leftArrayList.remove(sourcePosition + 1);
				}
				else
				{
					// Moves a key from the right list into the left one. An empty left list has no
					// row key to look up, so the key is inserted at index 0. Otherwise it lands
					// before the target row, and the key is then removed from the right list.
					int sourcePosition = rightArrayList.indexOf(dropEvent.getSourceValue());
					int targetPosition;
					if (leftArrayList.size() <= 0)
						targetPosition = 0;
					else
						targetPosition = leftArrayList.indexOf(dropEvent.getTargetValue());
					leftArrayList.add(targetPosition, dropEvent.getSourceValue());

					rightArrayList.remove(sourcePosition);
				}
			}
			if (dropEvent.getAction().equals("onRightTableDrop"))
			{
				// Mirrors the left-table handling with the roles of the two lists swapped.
				if (dropEvent.getSourceContainerName().equals("RightTableView"))
				{
					int sourcePosition = rightArrayList.indexOf(dropEvent.getSourceValue());
					int targetPosition = rightArrayList.indexOf(dropEvent.getTargetValue());
					rightArrayList.add(targetPosition, dropEvent.getSourceValue());
					if (sourcePosition < targetPosition)
						rightArrayList.remove(sourcePosition);
					else
						rightArrayList.remove(sourcePosition + 1);
				}
				else
				{
					int sourcePosition = leftArrayList.indexOf(dropEvent.getSourceValue());
					int targetPosition;
					if (rightArrayList.size() <= 0)
						targetPosition = 0;
					else
						targetPosition = rightArrayList.indexOf(dropEvent.getTargetValue());
					rightArrayList.add(targetPosition, dropEvent.getSourceValue());
					leftArrayList.remove(sourcePosition);
				}
			}
		}
		else if (myEvent != null && myEvent instanceof ButtonClickEvent)
		{
			// Any button click event restores both default lists, discarding the session order.
			leftArrayList = this.getDefaultLeftTable();
			rightArrayList = this.getDefaultRightTable();
		}

		// create ui

		Document myDocument = myContext.createDocument("DragAndDrop Sample");
		Form myForm = new Form();
		myDocument.addComponent(myForm);

		// grid with the two TableViews side by side
		GridLayout myGrid = new GridLayout(2, 1);
		myGrid.setCellPadding(5);
		myGrid.setCellSpacing(5);
		myForm.addComponent(myGrid);
		TableViewModel leftModel = new JCOTableViewModel(createJcoTable(leftArrayList), false);
		TableViewModel rightModel = new JCOTableViewModel(createJcoTable(rightArrayList), false);

		// both tables use the flavour F1 as source and target flavour

		// left table
		// dragable cells have column type image
		TableColumn imageColumnLeft = leftModel.addColumn("IMAGE");
		// An empty list is rendered as one placeholder row, so its column stays a text column and
		// its cells stay not draggable. The drop handler and flavours are still set, so an empty
		// table can still receive rows.
		if (leftArrayList.size() > 0)
		{
			imageColumnLeft.setType(TableColumnType.IMAGE);
			// cells are only dragable if there are items in the table
			imageColumnLeft.setCellsDragable(true);
		}
		imageColumnLeft.setTitle("Image");
		// this column is a drop target
		imageColumnLeft.setOnDrop("onLeftTableDrop");
		imageColumnLeft.addSourceFlavour("F1");
		imageColumnLeft.addTargetFlavour("F1");

		// map out the key column
		leftModel.addColumn("KEY");

		// right table
		// dragable cells have column type image
		TableColumn imageColumnRight = rightModel.addColumn("IMAGE");
		if (rightArrayList.size() > 0)
		{
			imageColumnRight.setType(TableColumnType.IMAGE);
			imageColumnRight.setCellsDragable(true);
		}
		imageColumnRight.setTitle("Image");
		// this column is a drop target
		imageColumnRight.setOnDrop("onRightTableDrop");
		imageColumnRight.addSourceFlavour("F1");
		imageColumnRight.addTargetFlavour("F1");

		// map out the key column
		rightModel.addColumn("KEY");

		TableView tableViewLeft = new TableView("LeftTableView", leftModel);
		// Column 2 is KEY. Hiding it keeps the key values available to the table while showing
		// only the images.
		tableViewLeft.setKeyColumn(2);
		tableViewLeft.setColumnInvisible("KEY");
		TableView tableViewRight = new TableView("RightTableView", rightModel);
		tableViewRight.setKeyColumn(2);
		tableViewRight.setColumnInvisible("KEY");
		
		myGrid.addComponent(1, 1, tableViewLeft);
		myGrid.addComponent(1, 2, tableViewRight);

		// Top alignment keeps both tables at the top of their cells when their row counts differ.
		myGrid.getCell(1, 1).setVAlignment(CellVAlign.TOP);
		myGrid.getCell(1, 2).setVAlignment(CellVAlign.TOP);

		Button myButton = new Button("Button", "Restore Pictures");
		myButton.setOnClick("onRestore");
		// Puts the button in row 2, spanning both columns under the tables.
		myGrid.addColSpanComponent(2, 1, myButton, 2);

		// stores tables
		theRequest.getSession().setAttribute("LeftArrayList", leftArrayList);
		// The stored lists are read back at the start of the next request, which carries the order
		// to the next page.
		theRequest.getSession().setAttribute("RightArrayList", rightArrayList);
		myDocument.render(myContext);
	}

	// returns img source by element key
	public String getImageSource(char key)
	{
		// Maps keys A to F to fixed status icon paths; any other character returns null.
		switch (key)
		{
		case 'A':
			return "/htmlb/mimes/common/statusicons/s_b_abwe.gif";
		case 'B':
			return "/htmlb/mimes/common/statusicons/s_b_acfa.gif";
		case 'C':
			return "/htmlb/mimes/common/statusicons/s_b_acsu.gif";
		case 'D':
			return "/htmlb/mimes/common/statusicons/s_b_alet.gif";
		case 'E':
			return "/htmlb/mimes/common/statusicons/s_b_anwe.gif";
		case 'F':
			return "/htmlb/mimes/common/statusicons/s_b_bokd.gif";
		default:
			return null;
		}
	}

	/**
	 * Returns a new list on each call, so resetting never shares a list with the session.
	 */
	public ArrayList getDefaultRightTable()
	{
		ArrayList rightTable = new ArrayList();
		rightTable.add("D");
		rightTable.add("E");
		rightTable.add("F");
		return rightTable;
	}

	public ArrayList getDefaultLeftTable()
	{
		ArrayList leftTable = new ArrayList();
		leftTable.add("A");
		leftTable.add("B");
		leftTable.add("C");
		return leftTable;
	}

	/**
	 * Builds one row per key, holding the image path from the key's first character and the key
	 * itself.
	 */
	private JCoTable createJcoTable(ArrayList tableContent)
	{
		JCoRecordMetaData metaData = JCo.createRecordMetaData("JCO_TABLE");
		metaData.add("IMAGE", 29, 1, 1, 1, 1);
		metaData.add("KEY", 29, 1, 1, 1, 1);
		metaData.lock();

		JCoTable table = JCo.createTable(metaData);
		for (int i = 0; i < tableContent.size(); i++)
		{
			table.appendRow();
			table.setValue(0, this.getImageSource(tableContent.get(i).toString().charAt(0)));
			table.setValue(1, tableContent.get(i).toString());
		}
		// An empty list still gets one row with the text "drop Image here..." and an empty key, so
		// the table renders a visible drop area.
		if (table.getNumRows() <= 0)
		{
			table.appendRow();
			table.setValue(0, "drop Image here...");
			table.setValue(1, "");
		}
		return table;
	}
}
