package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.Form;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.enum_.TableNavigationMode;
import com.torberel.htmlb.enum_.TableSelectionMode;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.TableNavigationEvent;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.table.DefaultTableViewModel;
import com.torberel.htmlb.table.TableColumn;
import com.torberel.htmlb.table.TableView;
import com.torberel.htmlb.table.TableViewModel;
import com.torberel.htmlb.type.DataString;
import com.torberel.htmlb.util.TestUtil;

/**
 * Keeps the model and the selection flags in the page context across requests. It shows four rows
 * at a time, moves line by line, and copies edited comments back into the model when the user
 * navigates.
 */
public class TableViewScrollEditPage extends DynPage {
	// constant for storing the TableViewModel in the PageContext
	private final static String MODEL_KEY = "TABLE_MODEL"; //$NON-NLS-1$
	// constant for storing the Arry of selected rows in the PageContext
	private final static String SELECTION_KEY = "SELECTION_ARRAY"; //$NON-NLS-1$
	
	// Static sample data
	private static Object[][] data = { { "Apple", "http://www.apple.com/", "something fruity" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{ "IBM", "http://www.ibm.com/", "Big Blue(s)" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{ "Dell", "http://www.dell.com/", "CEO of the year?" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{ "Compaq", "http://www.compaq.com/", "What's up with Big Q?" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{ "Hewlett Packard", "http://www.hp.com/", "HP? Like the ketchup?" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{ "Gateway", "http://www.gateway.com/", "Do they still exist?" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{ "Commodore", "http://???/", "Just a letter box" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{ "Atari", "http://www.atari.com/", "now part of Hasbro" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{ "Sinclair", "http://www.sinclair.co.uk/", "RIP" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{ "Sharp", "http://www.sharp.com/", "Yes, they did build computers" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{ "Acorn", "http://www.acorn.co.uk/", "Remember the BBC series?" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{ "Altair", "-none-", "Legendary" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	// Column headers for the generated table
	static Object[] colnames = { "Name", "Website", "Comment" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	// The first visible row int the table
	protected int firstVisibleTableRow = 0;
	// The TableViewModel for the table to show
	protected TableViewModel tableViewModel = null;
	// Array of selected records
	protected boolean[] tableSelection = null;


	public TableViewScrollEditPage() {
		super();
		setTitle("TableView Scroll & Edit Sample");

	}

	/**
	 * Initialize the model, the selection array, the first visble row and the
	 * page context.
	 * 
	 * @throws PageException
	 */
	public void doInitialization() throws PageException {
		// Column numbers count from 1: column 2 is Website, shown as links, and column 3 is
		// Comment, shown as input fields.
		tableViewModel = new DefaultTableViewModel(data, colnames);
		TableColumn col3 = tableViewModel.getColumnAt(3);

		col3.setType(TableColumnType.INPUT);
		TableColumn col2 = tableViewModel.getColumnAt(2);

		col2.setType(TableColumnType.LINK);
		IPageContext myContext = getPageContext();

		myContext.setAttribute(MODEL_KEY, tableViewModel);
		// One flag per model row, where table row n uses index n - 1.
		tableSelection = new boolean[tableViewModel.getRowCount()];
		for (int i = 0; i < tableViewModel.getRowCount(); i++) { // $JL-EXC$
			tableSelection[i] = false;
		}
		myContext.setAttribute(SELECTION_KEY, tableSelection);
		// Table rows count from 1, so the start position is row 1 rather than the field's initial
		// 0.
		firstVisibleTableRow = 1;
	}

	/**
	 * See the JavaDoc for DynPage.doProcessAfterInput
	 * @see com.torberel.htmlb.page.DynPage#doProcessAfterInput()
	 */
	public void doProcessAfterInput() throws PageException {
	}

	/**
	 * Event handler method for TableNavigationEvent. Records the first row
	 * visible in the table, saves the selection status of the previously
	 * visible rows and copies the values from the input fields to the
	 * TableViewModel.
	 * 
	 * @param theEvent
	 * @throws PageException
	 */
	public void doTableNavigation(Event theEvent) throws PageException {
		// The new first row is recorded first. The loops below work on the rows that were visible
		// before the move.
		TableNavigationEvent event = (TableNavigationEvent) theEvent; // $JL-EXC$ 

		firstVisibleTableRow = event.getFirstVisibleRowAfter();

		IPageContext myContext = getPageContext();
		TableView oldView = (TableView) myContext
				.getComponentForId("TABLEVIEW");

		// Null when no view was rendered earlier, in which case no selection or input is read
		// back.
		if (oldView != null) {
			tableSelection = (boolean[]) myContext.getAttribute(SELECTION_KEY);

			int rowCount = event.getTableRowCount();
			int oldFirst = event.getFirstVisibleRow();
			int oldLast = event.getLastVisibleRow();

			// Capped so the loop never goes past the last row. For example, 12 rows shown from row
			// 10 give a last row of 12, not 13.
			if (oldLast > rowCount) {
				oldLast = rowCount;
			}
			// Only rows that were on screen are read back. Flags for other rows keep their stored
			// values.
			for (int i = oldFirst; i <= oldLast; i++) { // $JL-EXC$
				tableSelection[i - 1] = oldView.isRowSelected(i); // $JL-EXC$
			}

			tableViewModel = (TableViewModel) myContext
					.getAttribute(MODEL_KEY);
			// Input fields are addressed by visible position 1 to visibleRowCount. Position i + 1
			// maps to row oldFirst + i, so with oldFirst = 5, position 1 goes to row 5.
			for (int i = 0; i < event.getVisibleRowCount(); i++) { // $JL-EXC$
				DataString inputData = (DataString) myContext
						.getDataForComponentId("TABLEVIEW", "Comment", i + 1);

				if ((oldFirst + i) <= rowCount) {
					tableViewModel.setValueAt(inputData, oldFirst + i, 3); // $JL-EXC$
				}
			}
		}
	}

	/**
	 * See JavaDoc for DynPage.doProcessBeforeOutput
	 * @see com.torberel.htmlb.page.DynPage#doProcessBeforeOutput()
	 */
	public void doProcessBeforeOutput() throws PageException {
		Form myForm = getForm();
		// Covers an output pass with no model yet, so the view always has data.
		if (tableViewModel == null)
			doInitialization();
		TableView myTableView = new TableView("TABLEVIEW", tableViewModel);
		// Four visible rows. The "+ 3" below depends on this count, and the two must change
		// together.
		myTableView.setVisibleRowCount(4);
		myTableView.setVisibleFirstRow(firstVisibleTableRow);
		myTableView.setNavigationMode(TableNavigationMode.BYLINE);
		myTableView.setSelectionMode(TableSelectionMode.MULTISELECT);
		myTableView.setFillUpEmptyRows(true);
		myTableView.setOnNavigate("doTableNavigation");

		// Need to reset the previous selection back into the TableView
		int last = firstVisibleTableRow + 3;
		// With 12 rows and a first row of 10, last starts at 13 and is capped to 12.
		if (last > myTableView.getRowCount()) {
			last = myTableView.getRowCount();
		}
		for (int i = firstVisibleTableRow; i <= last; i++) { // $JL-EXC$
			// Reapplies the stored flags because the view is new on every request and starts with
			// nothing selected.
			myTableView.selectRow(i, tableSelection[i - 1]); // $JL-EXC$
		}

		myForm.addComponent(myTableView);
		myForm.addRawText("<br>");
		// Appends the details of the event that triggered this request below the table.
		myForm.addRawText(TestUtil.getRenderedEvent(getPageContext()
				.getCurrentEvent()));
	}
}
