/*
 * Pages rows of a native profiler selection into a fixed-size model for the table view base class.
 * select runs a native query and reads the header into column text, then fillRows reads up to one
 * page of rows. Each row is a comma-separated line split into reusable StringBuffer cells. Paging
 * methods move the native read position and refill the same buffers, so the model holds only the
 * current page, and getValueAt folds absolute row numbers into that page. The remaining methods
 * map table IDs to titles, link columns and detail tables.
 */
package com.sap.portals.runtime.profiler;

import com.torberel.htmlb.table.DefaultTableViewModel;
import com.torberel.htmlb.type.AbstractDataType;

public class SherlokTable extends DefaultTableViewModel
{
	/**
	 * Header cells, one per column; a null value here makes select rebuild all three buffer
	 * arrays.
	 */
	protected StringBuffer mColumnVector[] = null;
	/**
	 * Cell text of the current page, indexed [row within page][column], reused across selects and
	 * pages.
	 */
	protected StringBuffer mDataVector [][] = null;
	/**
	 * Native row IDs of the page rows; empty for rows past the end of the data.
	 */
	protected StringBuffer mDataRowID    [] = null;
	protected String       mDetail = "";
	protected String       mHeader;

	/**
	 * One of the TABLE_ID constants; getSelection maps it to the ID passed to the native calls.
	 */
	protected int         mTableID;
	/**
	 * Row count returned by jniSelect; fillRows also starts from it, so zero means no rows are
	 * read.
	 */
	protected int         mRowCount             =  0;
	protected int         mColCount             =  0;
	protected int         mVisibleRowCount;
	/**
	 * 1-based index of the first row shown, set from outside after navigation and read by pageUp.
	 */
	protected int         mFirstVisibleRow      =  1 ;
	protected char[]      mBufferRowID      = null;
	/**
	 * Native code writes the header and then each row here as NUL-terminated comma-separated text;
	 * parse scans exactly 512 chars, the size allocated here.
	 */
	protected char[]      mBufferRow        = null;
	protected char[]      mBufferException  = null;
	/**
	 * Set only after the library loaded, so a failed load is tried again on the next initialize
	 * call.
	 */
	private static boolean mInitialized = false;

	public final static int TABLE_ID_CLASSES_MEMORY =  0;
	public final static int TABLE_ID_CLASSES_DEL    =  1;
	public final static int TABLE_ID_CLASSES_LEAK   =  2;
	public final static int TABLE_ID_CLASSES_REF    =  8;
	public final static int TABLE_ID_MEMORY_HISTORY =  4;
	public final static int TABLE_ID_METHODS        =  3;
	public final static int TABLE_ID_STATISTIC      =  5;
	public final static int TABLE_ID_THREADS        =  6;
	public final static int TABLE_ID_CALLSTACK      =  7;
	public final static int TABLE_ID_FILES          = 10;
	public final static int TABLE_ID_EMPTY          = 15;
	public final static int TABLE_ID_CLASSES_REF_MAIN = 16;
	public final static int TABLE_MAX_INX           = 18;

	private native int     jniSelect(int tableID, String tableName, String fields, char[] exceptionText);
	private native int     jniNextRow(int tableID, char[] buffRowID, char[] buffRow);
	private native int     jniGetHeader(int tableID, char[] buffHeader);
	private native void    jniSeekPos(int tableID, int deltaRow);
	private native void    jniSetPos(int tableID, int rowNr);
	native int       jniFileInfo(char[] fileName);
	native int       jniNextFile(char[] fileName);

	public native static boolean jniCommand(String command);
	public native static boolean jniStatus(int broadcast);
	public native static void enterContext(String name, String path);
	public native static long exitContext(String name, String path);

	/**
	 * Allocates the native text buffers and a page of 10 rows; the cell arrays stay null until
	 * select learns the column count.
	 */
	public SherlokTable(int tableID)
	{
		mTableID          = tableID;
		mRowCount         = 0;
		mBufferRowID      = new char[128];
		mBufferRow        = new char[512];
		mBufferException  = new char[128];
		mVisibleRowCount  = 10;
		mColumnVector     = null;
		mDataVector       = null;
		mFirstVisibleRow  = 1;

	}

	/**
	 * Loads the native library at most once; security or link failures are printed to standard
	 * output and leave the flag false, so the native methods stay unusable.
	 */
	public static void initialize()
	{
		try
		{
			if (!mInitialized)
			{
				System.loadLibrary("sherlok");
				mInitialized = true;
			}
		}
		catch (SecurityException se)
		{
			se.printStackTrace(System.out);
		}
		catch(java.lang.UnsatisfiedLinkError ule)
		{
			ule.printStackTrace(System.out);
		}
	}

	public void setVisibleRowCount(int newVisibleRowCount)
	{
		mVisibleRowCount = newVisibleRowCount;
	}

	/**
	 * Runs a new native selection and shows its first page. Counts and position are reset first,
	 * so the empty table keeps zero columns, and mBufferRow[0] = '\0' makes any parse of the
	 * buffer yield empty text. jniSelect returns the row count and writes error text to
	 * mBufferException; jniGetHeader then returns the column count and overwrites mBufferRow with
	 * the header, which has to be parsed before fillRows reuses the buffer for rows.
	 */
	public void select(String whereStatement, String orderByStatement)
	{
		mRowCount        = 0;
		mColCount        = 0;
		mFirstVisibleRow = 1;
		mBufferRow[0]    = '\0';

		if (mTableID != TABLE_ID_EMPTY)
		{
			int selectID = getSelection(mTableID);
			mRowCount    = jniSelect(selectID, whereStatement,
			                         orderByStatement, mBufferException );
			mColCount    = jniGetHeader (selectID, mBufferRow);
			mHeader      = new String(mBufferRow);

			// The buffers are reused while the column count and page size stay the same. A
			// different count or size drops them so they are rebuilt below.
			if (((mColumnVector != null) && (mColumnVector.length != mColCount))
			    || ((mDataRowID != null) && (mDataRowID.length != mVisibleRowCount))
			)
			{
				mColumnVector = null;
			}
		}

		// Nulling only mColumnVector is enough: this block rebuilds the row ID and cell arrays
		// too, sized for the new column count and page size, and hands them to the base model.
		if ((mColumnVector == null) && (mColCount > 0))
		{
			mColumnVector = new StringBuffer[mColCount];
			mDataRowID    = new StringBuffer[mVisibleRowCount];
			mDataVector   = new StringBuffer[mVisibleRowCount][mColCount];

			for (int col = 0; col < mColCount; col++)
			{
				mColumnVector[col] = new StringBuffer();

				for (int row = 0; row < mVisibleRowCount; row++)
				{
					mDataVector[row][col] = new StringBuffer();
				}
			}

			for (int row = 0; row < mVisibleRowCount; row++)
			{
				mDataRowID[row] = new StringBuffer();
			}
			this.setDataVector(mDataVector, mColumnVector, true);
		}

		// Header text is refreshed on every select, also when the buffers were reused.
		if (mColumnVector != null)
		{
			clear(mColumnVector);
			parse(mBufferRow, mColumnVector, 0);
		}
		fillRows();
	}

	public String getHeader() {
		return mHeader;
	}

	/**
	 * Refills every page row from the native position. nextRow starts as the row count, so an
	 * empty result makes no native calls; once jniNextRow returns zero or less, the remaining rows
	 * stay cleared without further calls. For example, with pages of 10, if the sixth call returns
	 * 0, rows 5 to 9 stay blank.
	 */
	private void fillRows()
	{
		int nextRow  = mRowCount;

		for (int row = 0; row < mVisibleRowCount; row++)
		{
			if ((mDataVector == null) || (mDataVector[row] == null))
			{
				return;
			}
			clear(mDataVector[row]);
			if (mDataRowID[row].length() > 0)
			{
				mDataRowID[row].delete(0,mDataRowID[row].length());
			}
			if (nextRow > 0)
			{
				nextRow = jniNextRow(getSelection(mTableID),
						              mBufferRowID, mBufferRow);
			}
			if (nextRow > 0)
			{
				int idLength = 0;
				// The row ID is NUL-terminated; the scan stops at the buffer size if no terminator
				// is found.
				while ((idLength < mBufferRowID.length) && (mBufferRowID[idLength] != '\0'))
				{
					idLength++;
				}
				mDataRowID[row].append(mBufferRowID, 0, idLength);
				parse(mBufferRow, mDataVector[row], row+1);
			}
		}
		// Reached only when cell buffers exist; the base model gets the same arrays again after
		// their contents changed.
		this.setDataVector(mDataVector, mColumnVector, true);
	}

	private void clear(StringBuffer[] stringBuffers)
	{
		for (int i = 0; i < stringBuffers.length; i++ )
		{
			if (stringBuffers[i].length() > 0)
			{
				stringBuffers[i].delete(0, stringBuffers[i].length());
			}
		}
	}

	/**
	 * Splits NUL-terminated comma-separated text, appending field i to dest[i]. It stops after
	 * mColCount fields, so extra fields are dropped, and fewer fields leave the trailing cells
	 * empty. Example with two columns: "a,b,c" gives "a" and "b". Because text is appended, dest
	 * must be cleared beforehand.
	 */
	private void parse(char[] source, StringBuffer[] dest, int line)
	{
		int startCol = 0;
		int stopCol  = 0;
		int col      = 0;

		for (int i = 0; i < 512; i++)
		{
			if(col >= mColCount)
			{
				break;
			}

			if (source[i] == ',')
			{
				stopCol = i;
				dest[col].append(source,startCol,stopCol-startCol);
				dest[col].append("");
				col++;
				startCol = stopCol+1;
			}
			else if (source[i] == '\0')
			{
				stopCol = i;
				dest[col].append(source,startCol,stopCol-startCol);
				dest[col].append("");
				col++;
				break;
			}
		}
	}

	/**
	 * Total rows rounded up to whole pages so the table view can page through the last partial
	 * page. Example with pages of 10: 25 rows gives 25 + 5 = 30, and 20 rows gives 20 + 10 = 30.
	 */
	public int getRowCount()
	{
		return mRowCount + (mVisibleRowCount - (mRowCount%mVisibleRowCount));
	}

	public int getRowNr()
	{
		return mRowCount;
	}

	/**
	 * rowIndex is 0-based within the current page; an empty string is returned before any buffers
	 * exist.
	 */
	public String getRowID(int rowIndex)
	{
		String theRowID = "";

		if ( (mDataRowID != null) && (mDataRowID[rowIndex] != null) )
		{
			theRowID = mDataRowID[rowIndex].toString();
		}
		return theRowID;
	}

	/**
	 * Returns the first column text of the given 0-based page row.
	 */
	public String getRow(int rowIndex)
	{
		return mDataVector[rowIndex][0].toString();
	}

	/**
	 * Moves the native position back from where the last fill stopped, then refills. Normally it
	 * goes back two pages; when the page shown reaches past the last row it goes back one page
	 * plus the partial rows. Example: 25 rows, pages of 10, first visible row 21: 21 + 9 = 30 >
	 * 25, so it seeks back 10 + 5 = 15. mFirstVisibleRow still holds the value stored before this
	 * navigation.
	 */
	public void pageUp()
	{
		int deltaRow = 2 * mVisibleRowCount;

		if((mFirstVisibleRow + mVisibleRowCount -1) > mRowCount)
			deltaRow = mVisibleRowCount + (mRowCount % mVisibleRowCount);

		jniSeekPos(getSelection(mTableID), -deltaRow);
		fillRows();
	}

	/**
	 * The native position is left after the rows last read, so refilling continues with the next
	 * rows.
	 */
	public void pageDown()
	{
		fillRows();
	}

	public void top()
	{
		jniSetPos(getSelection(mTableID), 0);
		fillRows();
	}

	/**
	 * Passes a negative position of one more than the rows on the partial last page; with 25 rows
	 * and pages of 10 it passes -6.
	 */
	public void bottom()
	{
		int deltaRow = mRowCount % mVisibleRowCount + 1;
		jniSetPos(getSelection(mTableID), -deltaRow);
		fillRows();
	}

	public int getVisibleRowCount()
	{
		return mVisibleRowCount;
	}

	/**
	 * Folds an absolute 1-based row number into the page held in memory: with pages of 10, row 23
	 * becomes (22 % 10) + 1 = 3.
	 */
	public AbstractDataType getValueAt(int rowIndex,int columnIndex)
	{
		return super.getValueAt( (rowIndex - 1 ) % mVisibleRowCount + 1, columnIndex);
	}

	public AbstractDataType getValueAt(int rowIndex, String columnID)
	{
		int realRowIndex = (rowIndex - 1) % mVisibleRowCount + 1;
		return super.getValueAt(realRowIndex, columnID);
	}

	public void setFirstVisibleRow(int firstVisibleRow)
	{
		mFirstVisibleRow = firstVisibleRow;
	}

	public int getFirstVisibleRow()
	{
		return mFirstVisibleRow;
	}

	/**
	 * Title of the table; the main reference, file and empty tables get an empty string.
	 */
	public String getName()
	{
		String name = "";
		switch (mTableID)
		{
			case TABLE_ID_CLASSES_MEMORY:
				name = "Table of Memory Usage";
				break;
			case TABLE_ID_CLASSES_LEAK:
				name = "Table of Growing Classes";
				break;
			case TABLE_ID_CLASSES_DEL:
				name = "Table of Deleted Classes";
				break;
			case TABLE_ID_MEMORY_HISTORY:
				name = "Table of Memory History";
				break;
			case TABLE_ID_METHODS:
				name = "Methods";
				break;
			case TABLE_ID_STATISTIC:
				name = "Statistic";
				break;
			case TABLE_ID_THREADS:
				name = "Threads";
				break;
			case TABLE_ID_CALLSTACK:
				name = "Callstack";
				break;
			case TABLE_ID_CLASSES_REF:
				name = "Heap References";
				break;
			default:
				break;
		}
		return name;
	}

	/**
	 * Column indexes the viewer turns into detail links, or null when there are no columns or the
	 * table has no detail view.
	 */
	public int[] getDetailColumns()
	{
		int[] detailColumns = null;
		if (mColCount == 0)
			return null;

		switch (mTableID)
		{
			case TABLE_ID_CLASSES_MEMORY:
			case TABLE_ID_CLASSES_DEL:
			case TABLE_ID_CLASSES_LEAK:
				detailColumns = new int[2];
				detailColumns[0] = 1;
				detailColumns[1] = 2;
				break;

			case TABLE_ID_CLASSES_REF_MAIN:
				detailColumns = new int[1];
				detailColumns[0] = 2;
				break;

			default:
	         break;
		}
		return detailColumns;
	}

	void setDetailInfo(String detailInfo)
	{
		mDetail = detailInfo;
	}

	public String getDetailInfo()
	{
		return mDetail;
	}

	/**
	 * Returns the second column text of a 0-based page row for the class, file and main reference
	 * tables; other tables give an empty string.
	 */
	public String getDetailInfo(int rowIndex)
	{
		String theDetailInfo = "";

		switch (mTableID)
		{
			case TABLE_ID_CLASSES_MEMORY:
			case TABLE_ID_CLASSES_DEL   :
			case TABLE_ID_CLASSES_LEAK  :
			case TABLE_ID_FILES         :
			case TABLE_ID_CLASSES_REF_MAIN:
				if ((mDataVector != null) && (mDataVector[rowIndex][1] != null))
				{
					theDetailInfo = mDataVector[rowIndex][1].toString();
				}
				break;

			default :
				break;
		}

		return theDetailInfo;
	}

	/**
	 * Maps a clicked column to the table shown in the detail view. In the memory and
	 * growing-classes tables column 1 opens memory history and column 2 opens methods; in the main
	 * reference table column 2 opens heap references. Every other case, including the
	 * deleted-classes table, gives TABLE_ID_EMPTY.
	 */
	public int getDetailTableID(int columnID)
	{
		int detailTableID = TABLE_ID_EMPTY;

		switch (mTableID)
		{
			case TABLE_ID_CLASSES_MEMORY:
			case TABLE_ID_CLASSES_LEAK  :
				switch (columnID)
				{
					case 1:
						detailTableID = TABLE_ID_MEMORY_HISTORY;
						break;

					case 2:
						detailTableID = TABLE_ID_METHODS;
						break;

					default:
						detailTableID = TABLE_ID_EMPTY;
						break;
				}
				break;
			case TABLE_ID_CLASSES_REF_MAIN:
				switch (columnID)
				{
					case 2:
						detailTableID = TABLE_ID_CLASSES_REF;
						break;

					default:
						detailTableID = TABLE_ID_EMPTY;
						break;
				}
				break;
		}
		return detailTableID;
	}

	public int getSelection( int detailSelection)
	{
		  int selectID;

		  switch (detailSelection)
        {
           // the main reference table reads its rows from the memory table
           case TABLE_ID_CLASSES_REF_MAIN :
			  selectID = TABLE_ID_CLASSES_MEMORY;
           	break;

           default:
            selectID = detailSelection;
           break;
         }
         
         return selectID;

      }


}
