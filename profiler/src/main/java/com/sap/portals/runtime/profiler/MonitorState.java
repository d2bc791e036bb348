/*
 * Holds the state of one profiler monitor page and turns it into queries against native profiler
 * tables. A main table and a detail table are chosen by index into an array of SherlokTable
 * objects, and missing entries are created when first selected. selectMain re-queries the main
 * table and then resets the detail view to the empty table, while selectDetail queries the detail
 * table for one row. Thresholds, the text filter and the sort column are stored as strings. They
 * only take effect after setOptions rebuilds the shared option string that every select call
 * passes on. Toggle methods send start or stop commands to the native side and then reread the
 * live status instead of flipping their flag.
 */
package com.sap.portals.runtime.profiler;

import com.torberel.htmlb.DefaultListModel;
import com.torberel.htmlb.IListModel;
import com.torberel.htmlb.table.TableViewModel;

import java.util.Vector;

public class MonitorState
	{

	// instance members
	private SherlokTable[] mModel;
	/**
	 * Indexes into mModel for the tables currently shown as main and detail.
	 */
	private int tableIndexMain;
	private int tableIndexDetail;
	private int mSelection;
	/**
	 * Row id last passed to selectDetail, reused by the no-argument selectDetail to repeat the
	 * same query.
	 */
	private String mRowID;
	private String resourcePath            = "";
	private String mSelectedKey;
	/**
	 * Thresholds are appended verbatim into the option string by setOptions; nothing here parses
	 * or checks them.
	 */
	private String mMinCurrSize            = "1";
	private String mMinCpuTime             = "1";
	private String mMinElapsed             = "1";
	private String mMinCalls               = "1";
	private String mTextFilter             = ".";
	/**
	 * First word of a column title, appended after -s. It stays empty until a sort column is
	 * chosen.
	 */
	private String mSortColumnName         = "";
	/**
	 * Rebuilt by setOptions and passed to every select. It is empty until setOptions first runs,
	 * so the constructor's queries go out with no options.
	 */
	private StringBuffer mOptions;
	private String mSelectedFile           = "default.scp";
	/**
	 * Built on demand by getFiles.
	 */
	private IListModel fileListModel = null;
	/**
	 * Cached native status flags, refreshed after each toggle and by the getTextToggle methods.
	 */
	private boolean mMonitorState;
	private boolean mLoggerState;
	private boolean mDebugState;
	private boolean mViewDetail;
	private boolean mMonitorJarm;


	// global static members
	public static final int TAB_SELECTION_SELECT = 1;
	public static final int TAB_SELECTION_RESULT = 2;

	public static final int MODEL_MAIN = 1;
	public static final int MODEL_DETAIL = 2;

	public static final int STATUS_MONITOR = 1;
	public static final int STATUS_LOGGER = 2;
	public static final int STATUS_DEBUG = 3;
	public static final int STATUS_JARM = 4;
	

	// identifiers and names
	public static final String ContextName = "MonitorState";
	public static final String JspName     = "Monitor.jsp";
	public static final String ID_SIZE     = "aTxtMinCurrSize";
	public static final String ID_CPU      = "aTxtMinCpuTime";
	public static final String ID_ELAPSED  = "aTxtMinElapsed";
	public static final String ID_CALLS    = "aTxtMinCalls";
	public static final String ID_FILTER   = "aTxtFilter";
	public static final String ID_FILE_LIST= "aFileList";
	public static final String ID_TOGGLE_MONITOR= "aBtnToggleMonitor";
	public static final String ID_TOGGLE_LOGGER= "aBtnToggleLogger";
	public static final String ID_TOGGLE_DEBUG= "aBtnToggleDebug";
	public static final String ID_TOGGLE_JARM= "aBtnToggleJarm";
	public static final String ID_SELECT   = "aRadioGrpSelect";
	public static final String ID_EXECUTE_GC = "aBtnExecGC";
	public static final String ID_NEXT     = "aBtnNextStep";
	public static final String ID_RESET    = "aBtnReset";

	public static final String VIEW_CLASSES_MEMORY  = "aKeySelectMemory";
	public static final String VIEW_CLASSES_REF     = "aKeySelectClasses";
	public static final String VIEW_CLASSES_LEAKS   = "aKeySelectGrowing";
	public static final String VIEW_CLASSES_DELETED = "aKeySelectDeleted";
	public static final String VIEW_METHODS         = "aKeySelectMethods";



	/**
	 * Default Constructor.
	 **/
	public MonitorState()
		{
		// initialize native tables
		SherlokTable.initialize();
		
		// initialicze members
		tableIndexMain = SherlokTable.TABLE_ID_CLASSES_MEMORY;
		// The detail entry must exist before selectMain, which queries the detail table right
		// after the main one.
		tableIndexDetail = SherlokTable.TABLE_ID_EMPTY;
		mSelection = TAB_SELECTION_SELECT;
		mSelectedKey = VIEW_CLASSES_MEMORY;
		mViewDetail = false;
		mMonitorState = false;
		mMonitorJarm = false;
		
		// set up buffers
		mOptions = new StringBuffer();
		
		// generate model
		mModel = new SherlokTable[18];
		
		// adapt
		mModel[tableIndexMain] = new SherlokTable(SherlokTable.TABLE_ID_CLASSES_MEMORY);
		mModel[tableIndexDetail] = new SherlokTable(SherlokTable.TABLE_ID_EMPTY);
		// Created up front because getFiles, setSelectedFile and getFileInfo index this entry with
		// no null check.
		mModel[SherlokTable.TABLE_ID_FILES] = new SherlokTable(SherlokTable.TABLE_ID_FILES);

		// select initial contents
		selectMain(SherlokTable.TABLE_ID_CLASSES_MEMORY);
		
		} // MonitorState




	/**
	 *   Retrieves the table models.
	 */
	public TableViewModel getMainModel()
		{
		// If setOptions has just changed tableIndexMain, selectMain() must run before this so that
		// the entry exists and holds fresh rows.
		return mModel[tableIndexMain];
		}


	public TableViewModel getDetailModel()
		{
		return mModel[tableIndexDetail];
		}


	public IListModel getFileListModel() {
		// Built on the first call only; later calls return the same list until getFiles runs
		// again.
		if (fileListModel == null)
			getFiles();
		return fileListModel;
	} //getFileListModel


	
	public void getFiles()
		{
		SherlokTable fileTable = mModel[SherlokTable.TABLE_ID_FILES];
		fileListModel = new DefaultListModel();
		fileListModel.setSingleSelection(true);
		
		// adapt number of rows to choose from
		final int visibleRowNr = 32;
		fileTable.setVisibleRowCount(visibleRowNr);

		// Reloads the file table with the current options and rebuilds the list from scratch. Each
		// row string is both key and text, and the count is capped by the row number and by the
		// table's visible row count.
		fileTable.select(null,mOptions.toString());
		int listSize = fileTable.getRowNr();
		for (int fileIndex=0; fileIndex<listSize && fileIndex < fileTable.getVisibleRowCount(); fileIndex++)
			fileListModel.addItem(fileTable.getRow(fileIndex),fileTable.getRow(fileIndex));
		} //getFiles
	



	public String getFileInfo() {
		return mModel[SherlokTable.TABLE_ID_FILES].getHeader();
	} //getFileInfo
	


	public void setSelectedFile(String selectedFile) {

		mSelectedFile = selectedFile;
		// Stores the name and queries the file table for that file. getFileInfo then returns that
		// table's header.
		mModel[SherlokTable.TABLE_ID_FILES].select(selectedFile,mOptions.toString());

		} //setSelectedFile


	public String getSelectedFile() {
		return mSelectedFile;

		} //getSelectedFile


	public void setFirstVisibleRow(int mdl, int firstVisibleRowValue)
		{
		// Only MODEL_MAIN and MODEL_DETAIL are handled; any other value is ignored.
		switch (mdl)
			{
			case MODEL_MAIN:
				mModel[tableIndexMain].setFirstVisibleRow(firstVisibleRowValue);
				break;
			case MODEL_DETAIL:
				mModel[tableIndexDetail].setFirstVisibleRow(firstVisibleRowValue);
				break;
			} //switch
		} //setFirstVisibleRow




	public void selectMain()
		{
		selectMain(tableIndexMain);
		} //selectMain
	


	public void selectMain(int tableIndex)
		{
		// The index is stored before the lookup, so a table that is not yet present is created for
		// it. The query uses the current options, and the trailing selectDetail always drops any
		// earlier detail selection.
		tableIndexMain = tableIndex;
		if (mModel[tableIndexMain] == null)
			{
			// adapt
			mModel[tableIndexMain] = new SherlokTable(tableIndexMain);
			}

		mModel[tableIndexMain].select(null,mOptions.toString());
		selectDetail(SherlokTable.TABLE_ID_EMPTY, null);
		} //selectMain
	


	public void selectDetail(int tableIndex, String rowID)
		{
		// save REQUEST parameters
		tableIndexDetail = tableIndex;
		mRowID = rowID;

		// initialize
		if (mModel[tableIndexDetail] == null)
			{
			// adapt
			mModel[tableIndexDetail] = new SherlokTable(tableIndexDetail);
			}
		
		mModel[tableIndexDetail].select(rowID,mOptions.toString());
		} //selectDetail

		

	public void selectDetail()
		{
		selectDetail(tableIndexDetail, mRowID);
		} // selectDetail
	




	public String getFirstVisibleRow(int mdl)
		{
		// An unknown mdl leaves the value at 0, so the result is "0".
		int firstVisibleRow = 0;
		
		switch (mdl)
			{
			case MODEL_MAIN:
				firstVisibleRow = mModel[tableIndexMain].getFirstVisibleRow();
				break;
			case MODEL_DETAIL:
				firstVisibleRow = mModel[tableIndexDetail].getFirstVisibleRow();
				break;
			} //switch
		return Integer.toString(firstVisibleRow);
		} //getFirstVisibleRow




	public String getWidth()
		{
		return Integer.toString(512);
		}




	public String getRowCount(int mdl)
		{
		// An unknown mdl yields "0", as in getFirstVisibleRow.
		int rowCountValue = 0;

		switch (mdl)
			{
			case MODEL_MAIN:
				rowCountValue = mModel[tableIndexMain].getRowCount();
				break;
			case MODEL_DETAIL:
				rowCountValue = mModel[tableIndexDetail].getRowCount();
				break;
			} //switch
		return Integer.toString(rowCountValue);
		} //getRowCount



	public String getVisibleRowCount()
		{
		return Integer.toString(10);
		} //getVisibleRowCount



	/**
	 *   Retrieves the header of a specific table
	 */
	public String getHeader(int mdl)
		{
		// The main header is the table name, and the detail header is "name: detail info". An
		// unknown mdl returns an empty string.
		String header = "";
		StringBuffer sb;

		switch (mdl)
			{
			case MODEL_MAIN:
				header = mModel[tableIndexMain].getName();
				break;

			case MODEL_DETAIL:
				sb = new StringBuffer();
				sb.append(mModel[tableIndexDetail].getName());
				sb.append(": ");
				sb.append(mModel[tableIndexDetail].getDetailInfo());
				header = sb.toString();
				break;
			} //switch

		return header;
		} //getHeader
	




	public int getSelection()
		{
		return mSelection;
		} //getSelection




	public void setSelection(int selection)
		{
		mSelection = selection;
		} //setSelection


	


	public String getSelectedView()
		{
		return mSelectedKey;
		} //getSelectedView




	public void enableViewDetail(boolean enable)
		{
		// Only sets the flag; it runs no query.
		mViewDetail = enable;
		}




	public boolean hasDetailView()
		{
		return mViewDetail;
		}
	



	public void setMinCpuTime(String time)
		{
		// This and the other threshold setters only store the value; setOptions must run to put it
		// into the option string.
		mMinCpuTime = time;
		}
	
	
	
	
	public void setMinElapsed(String time)
		{
		mMinElapsed = time;
		}
	
	
	
	
	public void setMinCalls(String time)
		{
		mMinCalls = time;
		}
	
	
	
	
	public void setMinCurrSize(String time)
		{
		mMinCurrSize = time;
		}
	
	
	
	
	public String getMinCpuTime()
		{
		return mMinCpuTime;
		}
	
	
	
	
	public String getMinElapsed()
		{
		return mMinElapsed;
		}
	
	
	
	
	public String getMinCalls()
		{
		return mMinCalls;
		}




	public String getMinCurrSize()
		{
		return mMinCurrSize;
		}


	

	public void setSortColumn(int col)
		{
		// Takes the title of column col of the main table and cuts it at the first space, so
		// "Calls (ms)" becomes "Calls". A space at position 0 keeps the whole title. With no
		// columns, the previous sort name stays. The options are then rebuilt for the current
		// view.
		if (mModel != null && mModel[tableIndexMain] != null)
			if (mModel[tableIndexMain].getColumnCount() > 0) 
				{
				mSortColumnName = mModel[tableIndexMain].getColumnAt(col).getTitle();
				int i = mSortColumnName.indexOf(' ');
				if (i > 0) mSortColumnName = mSortColumnName.substring(0, i);
				} //if

		setOptions(null);
		} //setSortColumn



	

	public void setSortColumnDetail(int col)
		{
		// Same as setSortColumn but reads the detail table. Both methods share one sort name.
		if (mModel != null && mModel[tableIndexDetail] != null)
			if (mModel[tableIndexDetail].getColumnCount() > 0) 
				{
				mSortColumnName = mModel[tableIndexDetail].getColumnAt(col).getTitle();
				int i = mSortColumnName.indexOf(' ');
				if (i > 0) mSortColumnName = mSortColumnName.substring(0, i);
				} //if

		setOptions(null);
		} //setSortColumnDetail


						

	public void setOptions(String selectedKey)
		{
		boolean flagMemory = false;


		// With null the current view key is kept, and with no key at all nothing is rebuilt.
		if (selectedKey != null)
			mSelectedKey = selectedKey;
		
		if (mSelectedKey == null) return;
		

		// reset global options
		if (mOptions.length() > 0)
			mOptions.delete(0, mOptions.length());

		// set up default selection
		if (mSelectedKey.compareTo(VIEW_CLASSES_LEAKS) == 0)
			{
			tableIndexMain = SherlokTable.TABLE_ID_CLASSES_LEAK;
			flagMemory=true;
			}

		else if (mSelectedKey.compareTo(VIEW_CLASSES_DELETED) == 0)
			{
			tableIndexMain = SherlokTable.TABLE_ID_CLASSES_DEL;
			flagMemory=true;
			}
		
		else if (mSelectedKey.compareTo(VIEW_CLASSES_MEMORY) == 0)
			{
			tableIndexMain = SherlokTable.TABLE_ID_CLASSES_MEMORY;
			flagMemory=true;
			}
		
		else if (mSelectedKey.compareTo(VIEW_CLASSES_REF) == 0)
			{
			tableIndexMain = SherlokTable.TABLE_ID_CLASSES_REF_MAIN;
			flagMemory=true;
			}
		
		else if (mSelectedKey.compareTo(VIEW_METHODS) == 0)
			{
			tableIndexMain = SherlokTable.TABLE_ID_METHODS;
			flagMemory=false;
			}

		// add options
		if (flagMemory)
			{
			mOptions.append("-m");
			mOptions.append(mMinCurrSize);
			mOptions.append(" ");
			mOptions.append("-f");
			mOptions.append(mTextFilter);
			mOptions.append(" ");
			mOptions.append("-s");
			mOptions.append(mSortColumnName);
			} //if

		else 
			{
			mOptions.append("-m");
			mOptions.append(mMinCpuTime);
			mOptions.append(" ");
			mOptions.append("-n");
			mOptions.append(mMinCalls);
			mOptions.append(" ");
			mOptions.append("-e");
			mOptions.append(mMinElapsed);
			mOptions.append(" ");
			mOptions.append("-f");
			mOptions.append(mTextFilter);
			mOptions.append(" ");
			mOptions.append("-s");
			mOptions.append(mSortColumnName);
			}
		} //setOptions


	
	public void doToggleMonitor()
		{
		// Chooses start or stop from the cached flag, then rereads the real status. Calling
		// getTextToggleMonitor before this keeps the flag current.
		if (mMonitorState)
			{
			SherlokTable.jniCommand("stop monitor");
			} else {
			SherlokTable.jniCommand("start monitor");
			}
		mMonitorState = SherlokTable.jniStatus(STATUS_MONITOR);
		}
	




	public void doToggleLogger()
		{
		if (mLoggerState)
			{
			SherlokTable.jniCommand("stop logger");
			} else {
			SherlokTable.jniCommand("start logger");
			}
		mLoggerState = SherlokTable.jniStatus(STATUS_LOGGER);
		}
	




	public void doToggleJarm()
		{
		if (mMonitorJarm)
			{
			// Stop is sent only if deregistration succeeded, while start is sent whatever
			// registration returns.
			if (SherlokJarm.register(false))
				SherlokTable.jniCommand("stop jarm");
			} else {
			SherlokJarm.register(true);
			SherlokTable.jniCommand("start jarm");
			}
		mMonitorJarm = SherlokTable.jniStatus(STATUS_JARM);
		}
	




	public String getTextToggleJarm()
		{
		// Reads the live status and updates the cache that doToggleJarm relies on.
		mMonitorJarm = SherlokTable.jniStatus(STATUS_JARM);
		if (mMonitorJarm)
			return "Disable JARM";
		else
			return "Enable JARM";
		}
	




	public String getTextToggleMonitor()
		{
		mMonitorState = SherlokTable.jniStatus(STATUS_MONITOR);
		if (mMonitorState)
			return "Stop";
		else
			return "Start";
		}
	




	public String getTextToggleLogger()
		{
		mLoggerState = SherlokTable.jniStatus(STATUS_LOGGER);
		if (mLoggerState)
			return "Save sherlok.log";
		else
			return "Create sherlok.log";
		}
	




	public String getTextToggleDebug()
		{
		mDebugState = SherlokTable.jniStatus(STATUS_DEBUG);
		if (mDebugState)
			return "Stop Tracing";
		else
			return "Start Tracing";
		}
	




	public String getTextFilter()
		{
		return mTextFilter;
		} //getTextFilter
	





	public void setTextFilter(String command)
		{
		mTextFilter = command;
		} //setTextFilter
	




	public void doToggleDebug()
		{
		if (mDebugState)
			{
			SherlokTable.jniCommand("stop trace");
			} else {
			// After starting, adds method, gc, parameter and exception events to the trace.
			SherlokTable.jniCommand("start trace");
			SherlokTable.jniCommand("trace add method");
			SherlokTable.jniCommand("trace add gc");
			SherlokTable.jniCommand("trace add parameter");
			SherlokTable.jniCommand("trace add exception");
			}
		mDebugState = SherlokTable.jniStatus(STATUS_DEBUG);
		} //doToggleDebug
	




	public String getTextExecGC()
		{
		return "Execute GC";
		}




	public void setColumnAlignment(com.torberel.htmlb.table.TableView tableView)
		{
		// Right-aligns each column whose value in row 1 starts with a digit: "123" is aligned
		// right, while "-5" or "" are not. Alignment uses the 1-based column index i+1, and the
		// check is skipped when the table has no rows.
		Vector columns = tableView.getColumns();
		if (columns != null)
			{
			for (int i=0; i<columns.size(); i++)
				{
				com.torberel.htmlb.table.TableColumn column = (com.torberel.htmlb.table.TableColumn)columns.elementAt(i);
				if (tableView.getRowCount() > 0)
					{
					char c[] = column.getValueAt(1).getValueAsString().toCharArray();
					if (c.length > 0)
						if (Character.isDigit(c[0])) 
							{
							tableView.setColumnHAlignment(i+1, com.torberel.htmlb.enum_.CellHAlign.RIGHT);
							}
					} //if
				} //for
			} //if
		}




	/**
	 *   Sets the resource path; null becomes empty
	 */ 
	public void setResourcePath(String path)
		{
		if (path != null) {
			resourcePath = path;
			} else {
			resourcePath = "";
			}
		}




	/**
	 *   Retrieves the resource path
	 */ 
	public String getResourcePath()
		{
		return resourcePath;
		}
	} // class MonitorState
