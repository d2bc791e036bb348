package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.Container;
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
 * Sample page with a scrolling, multi-select table whose selected rows and edited comments are
 * kept while the user scrolls. The model and the selection flags live in the page context between
 * requests.
 */
public class TableViewScrollEditPage extends DynPage 
{

    private static final String MODEL_KEY = "TABLE_MODEL";  // the page context key for the model
    private static final String SELECTION_KEY = "SELECTION_ARRAY";  // the page context key for the row selection

	/**
	 * Twelve rows of name, website and comment. The row count fixes the length of the selection
	 * array.
	 */
	private static Object[][] data =   
                    {{"Apple", "http://www.apple.com/", "something fruity"},
                     {"IBM", "http://www.ibm.com/", "Big Blue(s)"},
                     {"Dell", "http://www.dell.com/", "CEO of the year?"},
                     {"Compaq", "http://www.compaq.com/", "What's up with Big Q?"},
                     {"Hewlett Packard", "http://www.hp.com/", "HP? Like the ketchup?"},
                     {"Gateway", "http://www.gateway.com/", "Do they still exist?"},
                     {"Commodore", "http://???/", "Just a letter box"},
                     {"Atari", "http://www.atari.com/", "now part of Hasbro"},
                     {"Sinclair", "http://www.sinclair.co.uk/", "RIP"},
                     {"Sharp", "http://www.sharp.com/", "Yes, they did build computers"},
                     {"Acorn", "http://www.acorn.co.uk/", "Remember the BBC series?"},
					 {"Altair", "-none-", "Legendary"},
                    };
	static Object[] colnames = {"Name", "Website", "Comment"};

    /**
     * 1-based index of the top row in the visible window.
     */
    protected int firstVisibleTableRow;
    protected TableViewModel tableViewModel;
    /**
     * One flag per model row, 0-based, so row r is at index r-1.
     */
    protected boolean tableSelection[];

	public TableViewScrollEditPage() 
	{
		setTitle("TableView Scroll & Edit Sample");
	}
	

	public void doInitialization() throws PageException 
	{

    tableViewModel = new DefaultTableViewModel(data,colnames); // create the table model
    // the third column (index=3) will be rendered with an input field
    TableColumn col3 = tableViewModel.getColumnAt(3);
    col3.setType(TableColumnType.INPUT);
    // the second column (index=2) will be rendered with a link
    TableColumn col2 = tableViewModel.getColumnAt(2);
    col2.setType(TableColumnType.LINK);

    // store the model and the row selection array in the page context
    IPageContext myContext = getPageContext();
    myContext.setAttribute(MODEL_KEY, tableViewModel);
    // The length equals the row count, so 1-based rows 1..rowCount map onto indexes 0..rowCount-1.
    tableSelection = new boolean[tableViewModel.getRowCount()];
    // no row is selected initially
    for (int i = 0; i < tableViewModel.getRowCount(); i++) {
        tableSelection[i] = false;
    }
    myContext.setAttribute(SELECTION_KEY, tableSelection);
    // the initial visible table row is the first one (1-based)
    firstVisibleTableRow = 1;
	}

    
	public void doProcessAfterInput() throws PageException 
	{
	}


	/**
	 * Scroll handler registered through setOnNavigate. It saves the selection and typed comments
	 * of the window being left, because the next render only shows the new window.
	 */
	public void doTableNavigation(Event theEvent) throws PageException 
	{
    // store the new first visible table row
      TableNavigationEvent event = (TableNavigationEvent)theEvent;
    firstVisibleTableRow = event.getFirstVisibleRowAfter();

    // store the row selection of the previously rendered view
	IPageContext myContext = getPageContext();
    TableView oldView = (TableView)myContext.getComponentForId("TABLEVIEW");
	// Without a previously rendered table, only the scroll position is updated.
	if (oldView != null) {
		tableSelection = (boolean[])myContext.getAttribute("SELECTION_ARRAY");
     
		// fetch the selection flags of the rows that are visible before the scroll request
		int rowCount = event.getTableRowCount();
		int oldFirst = event.getFirstVisibleRow();
		int oldLast =  event.getLastVisibleRow();
		// With fill-up rows, the old window can reach past the data. For example, first row 10
		// with four visible rows gives 13, which is clamped to 12, so index 12 is never read.
		if (oldLast > rowCount){
			oldLast = rowCount;
		}
		for(int i = oldFirst; i <= oldLast; i++){
			// isRowSelected takes the 1-based row. The array is 0-based.
			tableSelection[i-1] = oldView.isRowSelected(i);
		}

		// save Data results in the model
		tableViewModel = (TableViewModel)myContext.getAttribute("TABLE_MODEL");
		for (int i=0; i < event.getVisibleRowCount(); i++) {
			// Input fields are addressed by their 1-based position in the visible window, not by
			// model row.
			DataString inputData = (DataString) myContext.getDataForComponentId("TABLEVIEW", "Comment", i+1);
			// Only rows up to rowCount are written back, so padded empty rows never reach the
			// model.
			if (oldFirst+i <= rowCount) {
          	   tableViewModel.setValueAt(inputData, oldFirst+i, 3);
			}
		}
	}
	}
    
	public void doProcessBeforeOutput() throws PageException 
	{
    TableView  myTableView;
	Form myForm = getForm();

	// Builds the model and selection state when the page has none yet.
	if (tableViewModel == null) {
		doInitialization();
	}

	// instantiate TableView
    myTableView = new TableView("TABLEVIEW", tableViewModel);

	// Four visible rows. This has to match the +3 used for the last selected row below.
	myTableView.setVisibleRowCount(4);
    // set first visible table row according to current scroll position
    myTableView.setVisibleFirstRow(firstVisibleTableRow);
    // use BYLINE scrolling
    myTableView.setNavigationMode(TableNavigationMode.BYLINE);
    // enable multi-selection
    myTableView.setSelectionMode(TableSelectionMode.MULTISELECT);
    // fill up remaining visible rows with empty rows
    myTableView.setFillUpEmptyRows(true);
    // set the onNavigate event handler for table scrolling
    myTableView.setOnNavigate("doTableNavigation");
    // select those rows that were selected before scrolling
    int last = firstVisibleTableRow + 3;
    // Clamp for a window that runs past the data. For example, first row 11 gives 14, which is cut
    // to 12, keeping tableSelection[i-1] in bounds.
    if (last > myTableView.getRowCount()) {
        last = myTableView.getRowCount();
    }
    for (int i = firstVisibleTableRow; i <= last; i++) {
        // Restores the saved flag for each visible 1-based row.
        myTableView.selectRow(i,tableSelection[i-1]);
    }
    ((Container) myForm).addComponent(myTableView);
	((Container) myForm).addRawText("<br>");
	((Container) myForm).addRawText(TestUtil.getRenderedEvent(getPageContext().getCurrentEvent()));

	}
   
     
 
}
