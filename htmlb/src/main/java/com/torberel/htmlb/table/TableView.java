package com.torberel.htmlb.table;

import com.torberel.htmlb.EventValidationContainer;
import com.torberel.htmlb.enum_.CellHAlign;
import com.torberel.htmlb.enum_.CellVAlign;
import com.torberel.htmlb.enum_.TableCellStyle;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.enum_.TableNavigationMode;
import com.torberel.htmlb.enum_.TableSelectionMode;
import com.torberel.htmlb.enum_.TableViewDesign;
import com.torberel.htmlb.event.EventModifierData;
import com.torberel.htmlb.event.IEventModifier;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.HoverMenuItem;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.toolbar.Toolbar;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.util.DefaultHtmlbEncoder;
import com.torberel.htmlb.util.IndexedLinkedList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class TableView extends EventValidationContainer implements IEventModifier {
	/**
	 * The name of this UI.
	 */
	static public final String UI_ID = "TableView";

	static public final int VAR_BEGIN = 1;

	static public final int VAR_BEGINHEAD = 2;

	static public final int VAR_BEGINHEADCELL = 3;

	static public final int VAR_ENDHEADCELL = 4;

	static public final int VAR_ENDHEAD = 5;

	static public final int VAR_BEGINCONTENT = 6;

	static public final int VAR_BEGINCONTROW = 7;

	static public final int VAR_BEGINCONTCELL = 8;

	static public final int VAR_ENDCONTCELL = 9;

	static public final int VAR_ENDCONTROW = 10;

	static public final int VAR_ENDCONTENT = 11;

	static public final int VAR_BEGINFOOTER = 12;

	static public final int VAR_FOOTERNAVIGATION = 13;

	static public final int VAR_FOOTERPOSITION = 14;

	static public final int VAR_ENDFOOTER = 15;

	static public final int VAR_END = 16;

	static public final int VAR_BEGINHEADTITLE = 17;

	static public final int VAR_ENDHEADTITLE = 18;

	static public final int VAR_BEGINCOLUMNHEADERS = 19;

	static public final int VAR_ENDCOLUMNHEADERS = 20;
	static public final String selectAll = "selectAll";
	static public final String deselectAll = "deselectAll";
	static public final String invertSelection = "invertSelection";

	static public final String tableViewOptionMenuModifier = "_TABLEVIEW_OPTIONMENU";
	private static final ICellRenderer cvDefaultCellRenderer = new DefaultCellRenderer();
	private static final IHeaderRenderer cvDefaultHeaderRenderer = new DefaultHeaderRenderer();
	private static final IHeaderCellRenderer cvDefaultHeaderCellRenderer = new DefaultHeaderCellRenderer();
	private static final IRowRenderer cvDefaultRowRenderer = new DefaultRowRenderer();
	private static final IFooterRenderer cvDefaultFooterRenderer = new DefaultFooterRenderer();

	TableViewModel tableViewModel;
	TableViewDesign design;
	boolean headerVisible, footerVisible, cellHeaderVisible, fillUpEmptyRows, hasKeyColumn;
	TableNavigationMode navigationMode;
	TableSelectionMode selectionMode;
	int visibleFirstRow, visibleRowCount, rowCount, columnCount;
	String headerText, width, onNavigate, onHeaderClick, onRowSelection, onClientRowSelection;
	private String emptyTableText, summary;
	private HoverMenu optionMenu;
	private String onSelectAll = selectAll;
	private String onDeselectAll = deselectAll;
	private String onInvertSelection = invertSelection;
	private CellHAlign tableHAlignment;
	protected ArrayList columns;
	transient int colspanForCurrentColumn;
	transient int currentRowIndex, currentColumnIndex;
	IRowRenderer tableRowRenderer;
	ICellRenderer tableCellRenderer, userTypeCellRenderer;
	IHeaderRenderer headerRenderer;
	IHeaderCellRenderer headerCellRenderer;
	IFooterRenderer footerRenderer;
	private String formId;
	private HashSet rowsToSelect;
	private HashSet selectableRows;
	// The first key is a String like "R<row index>C<column index>" and the
	// corresponding Integer-Value
	// is the colspan for this cell
	HashMap colspanBuffer, rowspanBuffer, spanInfoBuffer, styleBuffer;
	private HashMap rowDescriptions;
	private boolean headerCellWrapping;
	private Toolbar toolbar;

	// Konstruktoren
	/**
	 * Construct a new TableView component.
	 * 
	 * @param id
	 *                id of the TableView.
	 */
	public TableView(String id) {
		super(id);
		initializeTable();
	}

	public TableView(String id, TableViewModel tableViewModel) {
		super(id);
		this.tableViewModel = tableViewModel;
		initializeTable();
	};
	public String getUI() {
		return UI_ID;
	}

	/**
	 * Returns the rowRenderer corresponding to rowIndex. The standard method is to
	 * always return the same rowRenderer.
	 * 
	 * @param rowIndex
	 *                the rowIndex.
	 * @return IRowRenderer
	 */
	public IRowRenderer getRowRenderer(int rowIndex) {
		if (tableRowRenderer == null)
			tableRowRenderer = cvDefaultRowRenderer;
		return tableRowRenderer;
	}

	/**
	 * Registers a RowRenderer. The RowRenderer generates the HTML-Code for the
	 * current row.
	 */
	public void setRowRenderer(IRowRenderer aTableRowRenderer) {
		tableRowRenderer = aTableRowRenderer;
	}

	/**
	 * Returns the cellRenderer corresponding to row and column. The standard method
	 * is to always return the same cellRenderer.
	 * 
	 * @param row
	 *                the rowIndex.
	 * @param column
	 *                the columnIndex ranging from 1 to getColumnCount
	 * @return ICellRenderer
	 */
	public ICellRenderer getCellRenderer(int row, int column) {
		if (this.getColumn(column).getCellType(row).equals(TableColumnType.USER) && userTypeCellRenderer != null)
			return userTypeCellRenderer;
		if (tableCellRenderer == null)
			tableCellRenderer = cvDefaultCellRenderer;
		return tableCellRenderer;
	}

	/**
	 * Registers a CellRenderer. The CellRenderer generates the HTML-Code for the
	 * current cell.
	 */
	public void setCellRenderer(ICellRenderer aCellRenderer) {
		tableCellRenderer = aCellRenderer;
	}

	/**
	 * Returns the headerCellRenderer corresponding to colIndex. The standard method
	 * is to always return the same headerCellRenderer.
	 * 
	 * @param colIndex
	 *                columnIndex ranging from 1 to getColumnCount
	 * @return HeaderCellRenderer
	 */
	public IHeaderCellRenderer getHeaderCellRenderer(int colIndex) {
		if (headerCellRenderer == null)
			headerCellRenderer = cvDefaultHeaderCellRenderer;
		return headerCellRenderer;
	}

	/**
	 * Registers a HeaderCellRenderer. The HeaderCellRenderer generates the
	 * HTML-Code for the current header cell.
	 */
	public void setHeaderCellRenderer(IHeaderCellRenderer aHeaderCellRenderer) {
		headerCellRenderer = aHeaderCellRenderer;
	}

	public void setFooterRenderer(IFooterRenderer aFooterRenderer) {
		footerRenderer = aFooterRenderer;
	}

	/**
	 * Registers a CellRenderer. The CellRenderer generates the HTML-Code for the
	 * current cell if your columntype is "USER".
	 */
	public void setUserTypeCellRenderer(ICellRenderer aCellRenderer) {
		userTypeCellRenderer = aCellRenderer;
	}

	public IHeaderRenderer getHeaderRenderer() {
		if (headerRenderer == null)
			headerRenderer = cvDefaultHeaderRenderer;
		return headerRenderer;
	}
	/**
	 * Registers a HeaderRenderer. The HeaderRenderer generates the HTML-Code for
	 * the Selection Title Area of the TableView.
	 */
	public void setHeaderRenderer(IHeaderRenderer aHeaderRenderer) {
		headerRenderer = aHeaderRenderer;
	}

	public IFooterRenderer getFooterRenderer() {
		if (footerRenderer == null)
			footerRenderer = cvDefaultFooterRenderer;
		return footerRenderer;
	}

	public Vector getColumns() {
		return tableViewModel.getColumns();
	}

	public void setColumnAt(TableColumn column, int columnIndex) {
		this.getColumns().setElementAt(column, columnIndex);
	}

	public TableColumn getColumn(int columnIndex) {
		Vector columns = this.getColumns();
		if (!columns.isEmpty()) {
			return ((TableColumn) columns.get(columnIndex - 1));
		}
		return null;
	}

	/**
	 * Returns the Table Column given by the identifier
	 * 
	 * @param columnKey
	 *                String containing the identifier of the table column to be
	 *                returned
	 * @return the stored TableColumn according to the passed String
	 */
	public TableColumn getColumn(String columnKey) {
		getColumnCount();
		if (!this.getColumns().isEmpty()) {
			int index = getColumnIndex(columnKey);
			if (index > 0)
				return getColumn(index);
			else
				return null;
		} else
			return null;
	}

	private int getColumnIndex(String columnKey) {
		int columnCount = getColumnCount();
		String columnIdentifier;
		int i = 0;
		if (!this.getColumns().isEmpty()) {
			do {
				i++;
				columnIdentifier = this.getColumnIdentifier(i);
			} while (i < columnCount && !columnIdentifier.equals(columnKey));
			if (i == columnCount && !columnIdentifier.equals(columnKey))
				return 0;
			else
				return i;
		} else
			return 0;
	}

	public String getColumnName(int columnIndex) {
		return tableViewModel.getColumnName(columnIndex);
	}

	public void setColumnName(String columnName, int columnIndex) {
		tableViewModel.setColumnName(columnName, columnIndex);
	}

	public TableColumnType getColumnType(int columnIndex) {
		return this.getColumn(columnIndex).getType();
	}

	public void setColumnType(TableColumnType columnType, int columnIndex) {
		this.getColumn(columnIndex).setType(columnType);
	}

	public TableViewDesign getDesign() {
		if (design == null)
			return TableViewDesign.STANDARD;
		return design;
	}

	public com.torberel.htmlb.enums.TableViewDesign getDesignExt() {
		return getDesign().getEnumExt();
	}

	public void setDesign(TableViewDesign design) {
		this.design = design;
	}

	/**
	 * Returns the title of the TableView.
	 * 
	 * @return headerText
	 */
	public String getHeaderText() {
		if (headerText == null)
			return "";
		return headerText;
	}

	/**
	 * You can set a title for your TableView by this.
	 * 
	 * @param aHeaderText
	 */
	public void setHeaderText(String aHeaderText) {
		headerText = aHeaderText;
	}

	/**
	 * Flag for emptyRows
	 * 
	 * @return fillUpEmptyRows
	 */
	public boolean isFillUpEmptyRows() {
		return fillUpEmptyRows;
	}

	/**
	 * Returns the text, that will displayed, if the TableView is empty.
	 * 
	 * @return emptyTableText
	 */
	public String getEmptyTableText() {
		return emptyTableText;
	}

	/**
	 * Sets the text, that will be displayed, if the TableView is empty.
	 * 
	 * @param emptyTableText
	 */
	public void setEmptyTableText(String emptyTableText) {
		this.emptyTableText = emptyTableText;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public CellHAlign getTableHAlignment() {
		return tableHAlignment;
	}

	public void setTableHAlignment(CellHAlign tableHAlignment) {
		this.tableHAlignment = tableHAlignment;
	}

	/**
	 * You can set a flag, if the table should fill up empty rows with blanc spaces.
	 * Possible parameters are true or false.
	 * 
	 * @param fillUpEmptyRows
	 */
	public void setFillUpEmptyRows(boolean fillUpEmptyRows) {
		this.fillUpEmptyRows = fillUpEmptyRows;
	}

	/**
	 * Returns the number of columns in the model. A TableView uses this method to
	 * determine how many columns it should display.
	 * 
	 * @return the number of columns in the model
	 * 
	 */
	public int getColumnCount() {
		return tableViewModel.getColumnCount();
	}

	/**
	 * Sets the columnCount of the TableView
	 * 
	 * @param columnCount
	 */
	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	/**
	 * Returns the number of rows in the model. A TableView uses this method to
	 * determine how many rows it should display.
	 * 
	 * @return the number of rows in the model
	 * 
	 */
	public int getRowCount() {
		if (tableViewModel != null)
			return tableViewModel.getRowCount();
		else
			return 0;
	}

	/**
	 * Stores the given row count; getRowCount() reads the count from the model.
	 * 
	 */
	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	/**
	 * Returns the index of the first visible Row. This value does only matter if
	 * the Paging mode is set.
	 */
	public int getVisibleFirstRow() {
		return visibleFirstRow;
	}

	/**
	 * Sets the index of the first visible Row. This value does only matter if the
	 * Paging mode is set.
	 * 
	 */
	public void setVisibleFirstRow(int visibleFirstRow) {
		if (visibleFirstRow > 0) {
			this.visibleFirstRow = visibleFirstRow;
		} else {
			this.visibleFirstRow = 1;
		}
	}

	/**
	 * Returns the number of visible row. When Paging mode is used, this method
	 * returns the row count on a page.
	 * 
	 * @return the number of visible rows
	 */
	public int getVisibleRowCount() {
		if (visibleRowCount != 0)
			return visibleRowCount;
		else
			return this.getRowCount();
	}

	/**
	 * Sets the number of rows, which should be visible at once. If the given value
	 * is not greater than 0, the row count of the model is used.
	 * 
	 * @param visibleRowCount
	 *                the row count.
	 * 
	 */
	public void setVisibleRowCount(int visibleRowCount) {
		if (visibleRowCount > 0)
			this.visibleRowCount = visibleRowCount;
		else
			this.visibleRowCount = this.getRowCount();
	}

	/**
	 * Returns <b>true</b> if the header of the table is set visible.
	 * 
	 * @return boolean headerVisible
	 */
	public boolean isHeaderVisible() {
		return headerVisible;
	}

	/**
	 * Sets the header of the table visible or invisible.
	 * 
	 * @param headerVisible
	 */
	public void setHeaderVisible(boolean headerVisible) {
		this.headerVisible = headerVisible;
	}

	/**
	 * Returns <b>true</b> if the footer of the table is set visible.
	 * 
	 * @return boolean footerVisible
	 */
	public boolean isFooterVisible() {
		return footerVisible;
	}

	/**
	 * Sets the footer of the table visible or invisible.
	 * 
	 * @param footerVisible
	 */
	public void setFooterVisible(boolean footerVisible) {
		this.footerVisible = footerVisible;
	}

	/**
	 * Returns <b>true</b> if the cellHeader of the table is set visible.
	 * 
	 * @return boolean cellHeaderVisible
	 */
	public boolean isCellHeaderVisible() {
		return cellHeaderVisible;
	}

	/**
	 * Returns <b>true</b> if the texts of the header cells may wrap.
	 */
	public boolean isHeaderCellWrapping() {
		return headerCellWrapping;
	}

	public void setHeaderCellWrapping(boolean headerCellWrapping) {
		this.headerCellWrapping = headerCellWrapping;
	}

	/**
	 * Sets the cellHeader of the table visible or invisible.
	 * 
	 * @param cellHeaderVisible
	 */
	public void setCellHeaderVisible(boolean cellHeaderVisible) {
		this.cellHeaderVisible = cellHeaderVisible;
	}

	/**
	 * Returns <b>true</b> if the given cell is Disabled.
	 * 
	 * @return boolean isCellDisabled @param rowIndex @param columnIndex
	 */
	public boolean isCellDisabled(int rowIndex, int columnIndex) {
		return this.getColumn(columnIndex).isCellDisabled(rowIndex);
	}

	/**
	 * Disables a cell by given row- and columnindex.
	 * 
	 * @param rowIndex
	 * @param columnIndex
	 * @param disabled
	 */
	public void setCellDisabled(int rowIndex, int columnIndex, boolean disabled) {
		if (columnIndex > 0) {
			TableColumn tc = this.getColumn(columnIndex);
			tc.setCellDisabled(rowIndex, disabled);
		} else
			throw new IllegalArgumentException("The parameter columnIndex should be greater than 0");
	}

	/**
	 * Returns <b>true</b> if the given cell is Invalid.
	 * 
	 * @return boolean isCellInvalid @param rowIndex @param columnIndex
	 */
	public boolean isCellInvalid(int rowIndex, int columnIndex) {
		return this.getColumn(columnIndex).isCellInvalid(rowIndex);
	}

	/**
	 * Marks a cell as invalid by given row- and columnindex.
	 * 
	 * @param rowIndex
	 * @param columnIndex
	 * @param invalid
	 */
	public void setCellInvalid(int rowIndex, int columnIndex, boolean invalid) {
		if (columnIndex > 0) {
			TableColumn tc = this.getColumn(columnIndex);
			tc.setCellInvalid(rowIndex, invalid);
		} else
			throw new IllegalArgumentException("The parameter columnIndex should be greater than 0");
	}

	/**
	 * Deletes the column from Vector columns, so no Data will displayed.
	 * 
	 * @param columnKey
	 */
	public void setColumnInvisible(String columnKey) {
		this.getModel().removeColumn(columnKey);
	}

	/**
	 * Get the width of the table.
	 * 
	 * @return The width of the table.
	 */
	public String getWidth() {
		return width;
	}

	/**
	 * Set the width of the table.
	 * 
	 * @param width
	 *                The width of the table.
	 */
	public void setWidth(String width) {
		this.width = width;
	}

	/**
	 * Returns the model of the TableView.
	 * 
	 * @return
	 */
	public TableViewModel getModel() {
		return tableViewModel;
	}

	/**
	 * Sets the model of the TableView.
	 * 
	 * @param tableViewModel
	 */
	public void setModel(TableViewModel tableViewModel) {
		this.tableViewModel = tableViewModel;
	}

	/**
	 * Returns Cell Value Object stored at cell identified by row and column
	 * 
	 * @return the cell value provided by the model
	 */
	public AbstractDataType getValueAt(int row, int column) {
		return tableViewModel.getValueAt(row, column);
	}

	/**
	 * Returns Cell Value Object stored at specified row of the column identified by
	 * the name
	 * 
	 * @return if the column with the name identifier can be found the cell value is
	 *         returned, otherwise it returns <code>null</code>
	 */
	public AbstractDataType getValueAt(int row, String columnName) {
		return tableViewModel.getValueAt(row, columnName);
	}

	public int getVisibleLastRow() {
		return visibleFirstRow + visibleRowCount - 1;
	}

	/**
	 * Returns the name of the onNavigate function.
	 */
	public String getOnNavigate() {
		return onNavigate;
	}

	/**
	 * Sets the name of the onHeaderClick function. This function will be fired when
	 * an entry in the column header was clicked.
	 */
	public void setOnHeaderClick(String onHeaderClick) {
		this.onHeaderClick = onHeaderClick;
	}

	/**
	 * Returns the name of the onRowSelection function. This function will be fired
	 * when the Row Selection was modified.
	 */
	public String getOnRowSelection() {
		return onRowSelection;
	}

	/**
	 * Sets the name of the onRowSelction function. This function will be fired when
	 * the Row Selection was modified.
	 */
	public void setOnRowSelection(String onRowSelection) {
		this.onRowSelection = onRowSelection;
	}

	/**
	 * Returns the javascript onClientRowSelection function.
	 * 
	 * @return aOnClientRowSelection
	 */
	public String getOnClientRowSelection() {
		return onClientRowSelection;
	}

	/**
	 * Defines the Javascript onClientRowSelection function. The function will be
	 * called after the onClick event and before the corresponding server-side
	 * event.
	 * 
	 * @param aOnClientRowSelection
	 */
	public void setOnClientRowSelection(String aOnClientRowSelection) {
		onClientRowSelection = aOnClientRowSelection;
	}

	/**
	 * Sets the name of the onCellClick function. The onCellClick name defines the
	 * function that will be fired when a column cell was clicked. The column will
	 * be identified by the given index.
	 * 
	 * @param columnIndex
	 * @param onCellClick
	 */
	public void setOnCellClick(int columnIndex, String onCellClick) {
		TableColumn tc = this.getColumn(columnIndex);
		if (tc != null)
			tc.setOnCellClick(onCellClick);
	}

	/**
	 * Sets the name of the onCellClick function. The onCellClick name defines the
	 * function that will be fired when a column cell was clicked. The column will
	 * be identified by the given column identifier.
	 * 
	 * @param columnKey
	 * @param onCellClick
	 */
	public void setOnCellClick(String columnKey, String onCellClick) {
		TableColumn tc = this.getColumn(columnKey);
		if (tc != null)
			tc.setOnCellClick(onCellClick);
	}

	/**
	 * Sets the name of the onClientCellClick function. The onClientCellClick name
	 * defines the function that will be fired when a column cell is clicked, before
	 * the event is sent to the server. The column will be identified by the given
	 * index.
	 * 
	 * @param columnIndex
	 * @param onClientCellClick
	 */
	public void setOnClientCellClick(int columnIndex, String onClientCellClick) {
		TableColumn tc = this.getColumn(columnIndex);
		if (tc != null)
			tc.setOnClientCellClick(onClientCellClick);
	}

	/**
	 * Sets the name of the onClientCellClick function. The onClientCellClick name
	 * defines the function that will be fired when a column cell is clicked, before
	 * the event is sent to the server. The column will be identified by the given
	 * column identifier.
	 * 
	 * @param columnKey
	 * @param onClientCellClick
	 */
	public void setOnClientCellClick(String columnKey, String onClientCellClick) {
		TableColumn tc = this.getColumn(columnKey);
		if (tc != null)
			tc.setOnClientCellClick(onClientCellClick);
	}

	/**
	 * Returns the name of the onHeaderClick function. This function will be fired
	 * when an entry in the column header was clicked.
	 */
	public String getOnHeaderClick() {
		return onHeaderClick;
	}

	/**
	 * Sets the name of the onNavigate function.
	 */
	public void setOnNavigate(String aOnNavigate) {
		onNavigate = aOnNavigate;
	}

	/**
	 * Returns the NavigationMode.
	 * 
	 * @return navigationMode
	 */
	public TableNavigationMode getNavigationMode() {
		return navigationMode;
	}

	public com.torberel.htmlb.enums.TableNavigationMode getNavigationModeExt() {
		return navigationMode != null ? navigationMode.getEnumExt() : null;
	}

	/**
	 * Sets the NavigationMode.
	 * 
	 * @param navigationMode
	 */
	public void setNavigationMode(TableNavigationMode navigationMode) {
		this.navigationMode = navigationMode;
	}

	/**
	 * Returns the SelectionMode
	 * 
	 * @return selectionMode
	 */
	public TableSelectionMode getSelectionMode() {
		return selectionMode;
	}

	public com.torberel.htmlb.enums.TableSelectionMode getSelectionModeExt() {
		return selectionMode != null ? selectionMode.getEnumExt() : null;
	}

	/**
	 * Sets the Selection mode of the table.
	 * 
	 * @param selectionMode
	 */
	public void setSelectionMode(TableSelectionMode selectionMode) {
		this.selectionMode = selectionMode;
	}

	private void setFormId(String aFormId) {
		formId = aFormId;
	}

	public String getFormId() {
		return formId;
	};

	protected void initFromPageContext(IPageContext pc, String baseId) {
		String value, oldFormId;
		DefaultHtmlbEncoder encoder;
		int firstVisible, visibleRowCount, rowCount;
		String selectionMode;
		oldFormId = pc.getParamIdForComponent(this.getId());
		try {
			encoder = new DefaultHtmlbEncoder();
			encoder.prepareDecoding(value = pc.getParameter(oldFormId + "-keys"));
			visibleRowCount = encoder.getIntProperty();
			firstVisible = encoder.getIntProperty();
			rowCount = encoder.getIntProperty();
			selectionMode = encoder.getStringProperty();
			this.setVisibleFirstRow(firstVisible);
			this.setVisibleRowCount(visibleRowCount);
			if (selectionMode.equals(TableSelectionMode.MULTISELECT.toString())
					|| selectionMode.equals(TableSelectionMode.MULTISELECTWITHOPTIONS.toString())
					|| selectionMode.equals(TableSelectionMode.MULTISELECTWITHDEFAULTOPTIONS.toString())) {
				boolean lHasKeyColumn = encoder.getBooleanProperty();
				hasKeyColumn = lHasKeyColumn;
				int selectedRowCount = encoder.getIntProperty();
				for (int i = 0; i < selectedRowCount; i++) {
					int selectedRow = encoder.getIntProperty();
					this.selectRow(selectedRow, true);
				}
				for (int i = 1; i <= visibleRowCount; i++) {
					value = pc.getParameter(oldFormId + "-chk" + Integer.toString(i));
					if (value != null) {
						if (value.equalsIgnoreCase("true")) {
							int row = i + firstVisible - 1;
							if (!this.isRowSelected(row))
								this.selectRow(row, true);
						} else {
							int row = i + firstVisible - 1;
							if (this.isRowSelected(row))
								this.selectRow(row, false);
						}
					}
				}
			} else if (selectionMode.equals(TableSelectionMode.SINGLESELECT.toString())) {
				boolean lHasKeyColumn = encoder.getBooleanProperty();
				hasKeyColumn = lHasKeyColumn;
				int selectedRowCount = encoder.getIntProperty();
				if (selectedRowCount > 0) {
					// if there was a rowselection before, set all selected
					// rows in the hashset and reset the old selected row to
					// false
					int oldSelectedRow = encoder.getIntProperty();
					value = pc.getParameter(oldFormId + "-chk");
					// if there is a table parameter in the request
					// get the row index, which is sent from the checkbox
					if (value != null && value.length() > 0) {
						int row = Integer.parseInt(value) + firstVisible - 1;
						if (row != oldSelectedRow) {
							this.selectRow(row, true);
							this.selectRow(oldSelectedRow, false);
						} else
							selectRow(oldSelectedRow, true);
					} else
						this.selectRow(oldSelectedRow, true);
				} else {
					value = pc.getParameter(oldFormId + "-chk");
					if (value != null && value.length() > 0) {
						int row = Integer.parseInt(value) + firstVisible - 1;
						this.selectRow(row, true);
					}
				}
			}
			ReconstructedTableModel reconstructedModel = new ReconstructedTableModel();
			reconstructedModel.rowCount = rowCount;
			IndexedLinkedList keyColumn = reconstructedModel.getKeyColumn();
			reconstructedModel.getColumns();
			int visibleColumnCount = encoder.getIntProperty();
			reconstructedModel.setVisibleColumnCount(visibleColumnCount);
			String columnName;
			String key;
			for (int i = 1; i <= visibleColumnCount; i++) {
				columnName = encoder.getStringProperty();
				reconstructedModel.addColumnName(columnName);
			}
			int numKeys = encoder.getIntProperty();
			// if keys for all rows were sent store them by index,
			// otherwise store them by index + visibleFirstRow - 1
			if (numKeys == 0) {
				for (int i = 1; i <= numKeys; i++)
					keyColumn.put(i, Integer.toString(i));
			} else if (numKeys == rowCount) {
				for (int i = 1; i <= numKeys; i++) {
					key = encoder.getStringProperty();
					keyColumn.put(i, key);
				}
			} else {
				for (int i = 1; i <= numKeys; i++) {
					key = encoder.getStringProperty();
					keyColumn.put(i + visibleFirstRow - 1, key);
				}
			}
			encoder.finishDecoding();
			this.tableViewModel = reconstructedModel;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public String encodeInternalData() {
		try {
			DefaultHtmlbEncoder encoder = new DefaultHtmlbEncoder();
			Vector columns = this.getColumns();
			int rowCount = this.getRowCount();
			encoder.prepareEncoding();
			int visibleRowCount = this.getVisibleRowCount();
			int firstVisible = this.getVisibleFirstRow();
			int visibleColumnCount;
			if (this.getColumns() != null)
				visibleColumnCount = this.getColumns().size();
			else
				visibleColumnCount = 0;
			encoder.addProperty(visibleRowCount);
			encoder.addProperty(firstVisible);
			encoder.addProperty(rowCount);
			TableSelectionMode selectionMode = this.getSelectionMode();
			encoder.addProperty(selectionMode.toString());
			if (!selectionMode.equals(TableSelectionMode.NONE)) {
				if (hasKeyColumn)
					encoder.addProperty(true);
				else
					encoder.addProperty(false);
				if (rowsToSelect == null || rowsToSelect.isEmpty()) {
					encoder.addProperty(0);
				} else {
					Iterator rowIterator = rowsToSelect.iterator();
					encoder.addProperty(rowsToSelect.size());
					while (rowIterator.hasNext()) {
						encoder.addProperty(((Integer) rowIterator.next()).intValue());
					}
				}
			}
			encoder.addProperty(visibleColumnCount);
			if (columns != null && columns.size() != 0) {
				for (int i = 1; i <= visibleColumnCount; i++) {
					encoder.addProperty(this.getColumn(i).getIdentifier());
				}
			}
			this.visibleFirstRow = firstVisible;
			this.visibleRowCount = visibleRowCount;
			IndexedLinkedList keyColumn = this.getKeyColumn();
			String value;
			int rowIndex;
			if (keyColumn != null) {
				if (this.getSelectionMode().equals(TableSelectionMode.NONE)) {
					encoder.addProperty(visibleRowCount);
					for (int i = 1; i <= visibleRowCount; i++) {
						rowIndex = i + firstVisible - 1;
						value = null;
						if (rowIndex <= rowCount) {
							value = keyColumn.get(rowIndex).toString();
						}
						encoder.addProperty(value);
					}
				} else {
					encoder.addProperty(rowCount);
					for (int i = 1; i <= rowCount; i++) {
						value = null;
						value = keyColumn.get(i).toString();
						encoder.addProperty(value);
					}
				}
			} else {
				encoder.addProperty(0);
			}
			return encoder.getEncodedString();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * Provides the unique Key of an Row. This key is retrieved from the KeyColumn
	 * of the TableViewModel or a key is generated of the index of the row. If no
	 * key is found this method returns the string representation of the row
	 * index.
	 * 
	 * @param rowIndex
	 *                the index of the row.
	 * @return the Key.
	 */
	public String getRowKey(int rowIndex) {
		Object result = null;
		IndexedLinkedList keyColumn = getKeyColumn();
		if ((keyColumn != null) && (!keyColumn.isEmpty()))
			result = keyColumn.get(rowIndex);
		if (result != null)
			return result.toString();
		else
			return Integer.toString(rowIndex);
	}

	/**
	 * Sets a specified column as LinkReferenceColumn. The values of the column will
	 * be used as link and not as column content.
	 * 
	 * @param linkRefColumnName
	 *                the columName identifier for LinkReference column.
	 */
	public void setLinkColumnKey(String linkRefColumnName, int columnIndex) {
		this.getColumn(columnIndex).setLinkColumnKey(linkRefColumnName);
	}

	/**
	 * Sets a specified column as LinkReferenceColumn. The values of the column will
	 * be used as link and not as column content.
	 * 
	 * @param linkRefColumnName
	 *                the columName identifier for LinkReference column.
	 */
	public void setLinkColumnKey(String linkRefColumnName, String columnName) {
		this.getColumn(columnName).setLinkColumnKey(linkRefColumnName);
	}

	/**
	 * Returns the HorizontalAlignment of the Cell given by the row and column
	 * indices. @ return aCellHAlignment
	 */
	public CellHAlign getCellHAlignment(int rowIndex, int columnIndex) {
		TableColumn tc = this.getColumn(columnIndex);
		return tc.getCellHAlignment(rowIndex);
	}

	public com.torberel.htmlb.enums.CellHAlign getCellHAlignmentExt(int rowIndex, int columnIndex) {
		return this.getColumn(columnIndex).getCellHAlignmentExt(rowIndex);
	}

	/**
	 * You set the horizontal alignment of a cell by specifying the
	 * Cell by given rowIndex and columnIndex.
	 * </p>
	 * If you want to define that complete column should have the same alignment you
	 * should use setCellHAlignment(-1 , columnIndex , alignment).</p>
	 * 
	 * If you want to define that complete row should have the same alignment you
	 * should use setCellHAlignment(rowIndex , -1 , alignment).</p>
	 * 
	 * 
	 * @param rowIndex
	 * @param columnIndex
	 * @param hAlignment
	 */
	public void setCellHAlignment(int rowIndex, int columnIndex, CellHAlign hAlignment) {
		if (columnIndex < 0) {
			// set aligment for complete row
			Vector cols = this.getColumns();
			for (int i = 0; i < cols.size(); i++) {
				TableColumn column = (TableColumn) cols.elementAt(i);
				column.setCellHAlignment(rowIndex, hAlignment);
			}
		} else {
			TableColumn tc = this.getColumn(columnIndex);
			tc.setCellHAlignment(rowIndex, hAlignment);
		}
	}

	/**
	 * Returns the Type of the Cell given by the row and column indices.
	 */
	public TableColumnType getCellType(int rowIndex, int columnIndex) {
		TableColumn tc = this.getColumn(columnIndex);
		return tc.getCellType(rowIndex);
	}

	public com.torberel.htmlb.enums.TableColumnType getCellTypeExt(int rowIndex, int columnIndex) {
		return this.getColumn(columnIndex).getCellTypeExt(rowIndex);
	}

	/**
	 * Sets the Type of the Cell given by the row and column indices. Nothing is
	 * done for a negative columnIndex.
	 */
	public void setCellType(int rowIndex, int columnIndex, TableColumnType type) {
		if (columnIndex >= 0) {
			TableColumn tc = this.getColumn(columnIndex);
			tc.setCellType(rowIndex, type);
		}
	}

	/**
	 * This Method is used to set the horizontal alignment of all cells in a
	 * specified column.</p> columnIndex must be between 1 and columnCount</p>
	 * 
	 * @param columnIndex
	 * @param hAlignment
	 */
	public void setColumnHAlignment(int columnIndex, CellHAlign hAlignment) {
		this.setCellHAlignment(-1, columnIndex, hAlignment);
	}

	/**
	 * Returns the VerticalAlignment of the Cell given by the row and column
	 * indices. @ return aCellVAlignment
	 */
	public CellVAlign getCellVAlignment(int rowIndex, int columnIndex) {
		TableColumn tc = this.getColumn(columnIndex);
		return tc.getCellVAlignment(rowIndex);
	}

	public com.torberel.htmlb.enums.CellVAlign getCellVAlignmentExt(int rowIndex, int columnIndex) {
		return this.getColumn(columnIndex).getCellVAlignmentExt(rowIndex);
	}

	/**
	 * You set the vertical alignment of a cell by specifying the Cell by
	 * given rowIndex and columnIndex.</p>
	 * 
	 * If you want to
	 * define that complete column should have the same alignment you should use
	 * setCellVAlignment(-1 , columnIndex).</p> If you want to define that complete
	 * row should have the same alignment you should use setCellVAlignment(rowIndex
	 * , -1).</p>
	 * 
	 * 
	 * @param rowIndex
	 * @param columnIndex
	 * @param vAlignment
	 */
	public void setCellVAlignment(int rowIndex, int columnIndex, CellVAlign vAlignment) {
		if (columnIndex < 0) {
			Vector cols = this.getColumns();
			for (int i = 0; i < cols.size(); i++) {
				TableColumn column = (TableColumn) cols.elementAt(i);
				column.setCellVAlignment(rowIndex, vAlignment);
			}
		} else
			this.getColumn(columnIndex).setCellVAlignment(rowIndex, vAlignment);
	}

	/**
	 * This method is used to set the vertical alignment of all cells in a specific
	 * row.
	 * 
	 * @param rowIndex
	 * @param vAlignment
	 */
	public void setRowVAlignment(int rowIndex, CellVAlign vAlignment) {
		this.setCellVAlignment(rowIndex, -1, vAlignment);
	}

	/**
	 * This Method is used to set the vertical alignment of all cells in a specific
	 * column.</p> columnIndex must be between 1 and columnCount</p>
	 * 
	 * @param columnIndex
	 * @param vAlignment
	 */
	public void setColumnVAlignment(int columnIndex, CellVAlign vAlignment) {
		if (columnIndex > 0) {
			TableColumn column = this.getColumn(columnIndex);
			int rowCount = this.getRowCount();
			for (int i = 1; i <= rowCount; i++)
				column.setCellVAlignment(i, vAlignment);
		}
	}

	/**
	 * Gets the colspan for the cell given by rowIndex and columnIndex parameters.
	 * 
	 * @param rowIndex
	 * @param columnIndex
	 * @return the colspan for the given cell.
	 * 
	 */
	public int getColspanForCell(int rowIndex, int columnIndex) {
		if (colspanBuffer == null)
			return 1;
		Integer result = null;
		String row = Integer.toString(rowIndex);
		String col = Integer.toString(columnIndex);
		String key = "R" + row + "C" + col;
		result = (Integer) colspanBuffer.get(key);
		if (result == null)
			return 1;
		else
			return result.intValue();
	}

	/**
	 * This method is used to specify a cell to span multiple columns. The
	 * combination of columnIndex and rowIndex have to specify the top left corner
	 * of the cell, and the colspan value has to be greater than 1.
	 * 
	 * 
	 * @param rowIndex
	 * @param columnIndex
	 * @param colspan
	 * 
	 */
	public void setColspanForCell(int rowIndex, int columnIndex, int colspan) {
		if (colspanBuffer == null)
			colspanBuffer = new HashMap();
		String key = "R";
		if (rowIndex > 0)
			key = key.concat(Integer.toString(rowIndex));
		else
			throw new IllegalArgumentException("Row index must be greater than 0");
		if (columnIndex > 0)
			key = key.concat("C" + Integer.toString(columnIndex));
		else
			throw new IllegalArgumentException("Column index must be greater than 0");
		colspanBuffer.put(key, new Integer(colspan));
	}

	/**
	 * Gets the rowspan for the cell given by rowIndex and columnIndex parameters.
	 * 
	 * @param rowIndex
	 * @param columnIndex
	 * 
	 */
	public int getRowspanForCell(int rowIndex, int columnIndex) {
		if (rowspanBuffer == null)
			return 1;
		Integer result = null;
		String row = Integer.toString(rowIndex);
		String col = Integer.toString(columnIndex);
		String key = "R" + row + "C" + col;
		result = (Integer) rowspanBuffer.get(key);
		if (result == null)
			return 1;
		else
			return result.intValue();
	}

	/**
	 * This method is used to specify a cell to span multiple rows. The combination
	 * of columnIndex and rowIndex have to specify the top left corner of the cell,
	 * and the rowspan value has to be greater than 1.
	 * 
	 * 
	 * @param rowIndex
	 * @param columnIndex
	 * @param rowspan
	 * 
	 */
	public void setRowspanForCell(int rowIndex, int columnIndex, int rowspan) {
		if (rowspanBuffer == null)
			rowspanBuffer = new HashMap();
		if (spanInfoBuffer == null)
			spanInfoBuffer = new HashMap();
		String key = "R";
		if (rowIndex > 0)
			key = key.concat(Integer.toString(rowIndex));
		else
			throw new IllegalArgumentException("Row index must be greater than 0");
		if (columnIndex > 0)
			key = key.concat("C" + Integer.toString(columnIndex));
		else
			throw new IllegalArgumentException("Column index must be greater than 0");
		rowspanBuffer.put(key, new Integer(rowspan));
	}

	/**
	 * This method is used to get the TableCellStyle object of the cell given by
	 * rowIndex and columnIndex parameters.
	 * 
	 * @param rowIndex
	 * @param columnIndex
	 */
	public TableCellStyle getStyleForCell(int rowIndex, int columnIndex) {
		if (styleBuffer == null)
			return null;
		TableCellStyle result = null;
		String row = Integer.toString(rowIndex);
		String col = Integer.toString(columnIndex);
		String key = "R" + row + "C" + col;
		result = (TableCellStyle) styleBuffer.get(key);
		if (result == null) {
			result = (TableCellStyle) styleBuffer.get("RC" + col);
			if (result == null) {
				result = (TableCellStyle) styleBuffer.get("R" + row);
			}
		}
		return result;
	}

	public com.torberel.htmlb.enums.TableCellStyle getStyleForCellExt(int rowIndex, int columnIndex) {
		TableCellStyle style = getStyleForCell(rowIndex, columnIndex);
		return style != null ? style.getEnumExt() : null;
	}

	/**
	 * Returns the description of the row that accessible rendering announces, "" if none was set.
	 */
	public String getRowDescription(int rowIndex) {
		String description = rowDescriptions != null ? (String) rowDescriptions.get(new Integer(rowIndex)) : null;
		return description != null ? description : "";
	}

	public void setRowDescription(int rowIndex, String description) {
		if (rowDescriptions == null)
			rowDescriptions = new HashMap();
		rowDescriptions.put(new Integer(rowIndex), description);
	}

	/**
	 * This method is used to set the style of a cell. To set the style of a row the
	 * columnIndex value has to be less than 0 (e.g. -1). To set the style of a
	 * column the rowIndex value has to be less than 0 (e.g. -1).
	 * 
	 * @param rowIndex
	 *                row index in the table
	 * @param columnIndex
	 *                column index in the table
	 * @param style
	 *                style to be applied on the cell
	 */
	public void setStyleForCell(int rowIndex, int columnIndex, TableCellStyle style) {
		if (styleBuffer == null)
			styleBuffer = new HashMap();
		String key = "R";
		if (rowIndex >= 0)
			key = key.concat(Integer.toString(rowIndex));
		if (columnIndex >= 0)
			key = key.concat("C" + Integer.toString(columnIndex));
		styleBuffer.put(key, style);
	}

	/**
	 * This method is used to set a rows selectability.
	 * 
	 * @param rowIndex
	 *                row index in the table
	 * @param isSelectable
	 *                sets the row selectable or not
	 */
	public void setRowSelectable(int rowIndex, boolean isSelectable) {
		if (!isSelectable) {
			if (selectableRows == null)
				selectableRows = new HashSet();
			selectableRows.add(new Integer(rowIndex));
		} else if (selectableRows != null)
			selectableRows.remove(new Integer(rowIndex));
	}

	/**
	 * This method returns true if the row with the given row index is selectable.
	 * Otherwise it returns false.
	 * 
	 * @param rowIndex
	 *                row index in the table
	 * @return isSelectable
	 */
	public boolean isRowSelectable(int rowIndex) {
		if (selectableRows == null)
			return true;
		return (!selectableRows.contains(new Integer(rowIndex)));
	}

	/**
	 * This method is used to set the selection of a row. the rowIndex value has to
	 * be greater than 0.
	 * 
	 * @param rowIndex
	 *                row index in the table
	 */
	public void setRowSelection(int rowIndex) {
		this.selectRow(rowIndex, true);
	}

	/**
	 * This method is used to set the selection of a row. the rowIndex value has to
	 * be greater than 0.
	 * 
	 * @param rowIndex
	 * @param isSelected
	 *                flag for sending the content of this row to the server
	 */
	public void selectRow(int rowIndex, boolean isSelected) {
		if (isSelected) {
			if (rowsToSelect == null)
				rowsToSelect = new HashSet();
			rowsToSelect.add(new Integer(rowIndex));
		} else if (rowsToSelect != null)
			rowsToSelect.remove(new Integer(rowIndex));
	}

	/**
	 * This method returns true if the row with the given row index is selected.
	 * Otherwise it returns false.
	 * 
	 * @param rowIndex
	 * @return isSelected
	 */
	public boolean isRowSelected(int rowIndex) {
		if (rowsToSelect != null)
			return rowsToSelect.contains(new Integer(rowIndex));
		else
			return false;
	}

	/**
	 * This method is used to set a specific column as keyColumn of the model.
	 * 
	 * @param columnIndex
	 */
	public void setKeyColumn(int columnIndex) {
		this.getModel().setKeyColumn(columnIndex);
		hasKeyColumn = true;
	}
	/**
	 * This method is used to add a specific column as keyColumn of the model.
	 * 
	 * @param columnIndex
	 */
	public void addKeyColumn(int columnIndex) {
		this.getModel().addKeyColumn(columnIndex);
		hasKeyColumn = true;
	}
	/**
	 * This method returns a SpanInfo object for the cell specified by column and row
	 * index. This SpanInfo object provides information about the colspan and
	 * rowspan corresponding to the cell.
	 * 
	 * @param rowIndex
	 * @param columnIndex
	 * @return aSpanInfo
	 */
	public SpanInfo getSpanInfoForCell(int rowIndex, int columnIndex) {
		String key;
		SpanInfo spanInfo;
		if (spanInfoBuffer == null || spanInfoBuffer.isEmpty())
			return null;
		key = "R" + rowIndex + "C" + columnIndex;
		spanInfo = (SpanInfo) spanInfoBuffer.get(key);
		return spanInfo;
	}

	public void prepareSpanInfoBuffer() {
		String key, newKey;
		SpanInfo spanInfo;
		int rowspan, colspan, tempRowspan, tempColspan, rowIndex, columnIndex;
		int indexR, indexC;
		spanInfoBuffer = new HashMap();
		HashMap rowspanBuffer = this.getRowspanBuffer();
		if (rowspanBuffer == null || rowspanBuffer.isEmpty())
			return;
		HashMap colspanBuffer = this.getColspanBuffer();
		Iterator iterator = rowspanBuffer.keySet().iterator();
		while (iterator.hasNext()) {
			key = iterator.next().toString();
			indexR = key.indexOf("R");
			indexC = key.indexOf("C");
			rowIndex = Integer.parseInt(key.substring(indexR + 1, indexC));
			columnIndex = Integer.parseInt(key.substring(indexC + 1));
			rowspan = ((Integer) rowspanBuffer.get(key)).intValue();
			if (rowspan > 1) {
				if (colspanBuffer == null || colspanBuffer.get(key) == null) {
					tempRowspan = rowspan;
					for (int i = 0; i < tempRowspan; i++) {
						spanInfo = new SpanInfo(rowspan, 1, rowIndex, columnIndex);
						rowspan--;
						newKey = "R" + (rowIndex + i) + "C" + columnIndex;
						if (spanInfoBuffer.put(newKey, spanInfo) != null) {
							throw new IllegalStateException("rowspan and colspan must not overlap");
						}
					}
				} else {
					colspan = ((Integer) colspanBuffer.get(key)).intValue();
					tempColspan = colspan;
					tempRowspan = rowspan;
					if (colspan > 1) {
						for (int i = 0; i < tempRowspan; i++) {
							for (int j = 0; j < tempColspan; j++) {
								spanInfo = new SpanInfo(rowspan, colspan, rowIndex, columnIndex);
								colspan--;
								newKey = "R" + (rowIndex + i) + "C" + (columnIndex + j);
								if (spanInfoBuffer.put(newKey, spanInfo) != null) {
									throw new IllegalStateException("rowspan and colspan must not overlap");
								}
							}
							rowspan--;
							colspan = tempColspan;
						}
					}
				}
			}
		}
	}

	// Private-Methoden
	private IndexedLinkedList getKeyColumn() {
		return getModel().getKeyColumn();
	}
	private void initializeTable() {
		visibleFirstRow = 1;
		setNavigationMode(TableNavigationMode.BYPAGE);
		setSelectionMode(TableSelectionMode.NONE);
		this.setHeaderVisible(true);
		this.setFooterVisible(true);
		this.setCellHeaderVisible(true);
		this.setHeaderText("");
	}

	/**
	 * Implementation for IEventModifier.
	 */
	public EventModifierData getEventModifierData() {
		int row = this.getCurrentRowIndex();
		if (row >= 0) {
			TableViewEventData result = new TableViewEventData();
			result.setRow(row);
			return result;
		}
		return null;
	}

	private String getColumnIdentifier(int columnIndex) {
		return this.getColumn(columnIndex).getIdentifier();
	}

	/**
	 * Implementation for IEventModifier.
	 */
	public String getComponentIdModifier() {
		int row;
		row = this.getCurrentRowIndex();
		if (row >= 0) {
			return "_a" + row;
		}
		return "";
	}

	public int getCurrentRowIndex() {
		return currentRowIndex;
	}

	public void setCurrentRowIndex(int currentRowIndex) {
		this.currentRowIndex = currentRowIndex;
	}

	public int getCurrentColumnIndex() {
		return currentColumnIndex;
	}

	public void setCurrentColumnIndex(int currentColumnIndex) {
		this.currentColumnIndex = currentColumnIndex;
	}

	public int getColspanForCurrentColumn() {
		return colspanForCurrentColumn;
	}

	public void setColspanForCurrentColumn(int colspanForCurrentColumn) {
		this.colspanForCurrentColumn = colspanForCurrentColumn;
	}

	private HashMap getRowspanBuffer() {
		return rowspanBuffer;
	}

	private HashMap getColspanBuffer() {
		return colspanBuffer;
	}

	/**
	 * This method returns the current page index. <br>
	 * 
	 * 
	 * @return current page index
	 */
	public int getCurrentPageIndex() {
		int rowCount = this.getRowCount();
		boolean isLastRowVisible = (this.getVisibleLastRow() == rowCount);
		int pageSize = this.getVisibleRowCount();
		if (pageSize == 0)
			return 1;
		if (!isLastRowVisible)
			return (((this.getVisibleFirstRow() - 1) / pageSize) + 1);
		else if (rowCount % pageSize == 0)
			return (rowCount / pageSize);
		else
			return ((rowCount / pageSize) + 1);
	}
	HashSet getRowSelection() {
		return rowsToSelect;
	}

	/**
	 * Use selection of another table view.
	 * 
	 * @param table
	 */
	public void useRowSelection(TableView table) {
		if (table != null) {
			HashSet oldSelection = table.getRowSelection();
			if (hasKeyColumn && table.hasKeyColumn && oldSelection != null) {
				// Key-based sharing of row selection
				for (Iterator it = oldSelection.iterator(); it.hasNext();) {
					// Transform index to key and index again
					selectRow(table.getRowKey(((Integer) it.next()).intValue()));
				}
			} else {
				// Index-based sharing of row selection
				rowsToSelect = oldSelection;
			}
		} else
			rowsToSelect = null;
	}

	private void selectRow(String rowKey) {
		int i = 1;
		while ((i <= getRowCount()) && (!getRowKey(i).equals(rowKey)))
			i++;
		selectRow(i, true);
	}

	public String getOnSelectAll() {
		return onSelectAll;
	}

	public void setOnSelectAll(String onSelectAll) {
		this.onSelectAll = onSelectAll;
	}

	public String getOnDeselectAll() {
		return onDeselectAll;
	}

	public void setOnDeselectAll(String onDeselectAll) {
		this.onDeselectAll = onDeselectAll;
	}

	public String getOnInvertSelection() {
		return onInvertSelection;
	}

	public void setOnInvertSelection(String onInvertSelection) {
		this.onInvertSelection = onInvertSelection;
	}

	/**
	 * used internally for lazy creation of option menu
	 */
	public HoverMenu getOptionMenu(Locale locale) {
		// we only need it for selection mode with options
		TableSelectionMode selectionMode = getSelectionMode();
		if ((selectionMode != TableSelectionMode.MULTISELECTWITHOPTIONS) && (selectionMode != TableSelectionMode.MULTISELECTWITHDEFAULTOPTIONS))
			return null;
		if (optionMenu == null) {
			// get resource bundle
			ResourceBundle bundle = getResourceBundle(locale);
			// get table id
			String tableId = getId();
			// build options menu
			optionMenu = new HoverMenu(tableId + tableViewOptionMenuModifier);

			HoverMenuItem item = optionMenu.addMenuItem(tableId + "_" + selectAll, bundle.getString("TXT_HTMLB_TBV_SELECT_ALL"));
			item.setOnItemClick(getOnSelectAll());
			HoverMenuItem item2 = optionMenu.addMenuItem(tableId + "_" + deselectAll, bundle.getString("TXT_HTMLB_TBV_DESELECT_ALL"));
			item2.setOnItemClick(getOnDeselectAll());
			if (selectionMode == TableSelectionMode.MULTISELECTWITHOPTIONS) {
				HoverMenuItem item3 = optionMenu.addMenuItem(tableId + "_" + invertSelection, bundle.getString("TXT_HTMLB_TBV_INVERTSELECT"));
				item3.setOnItemClick(getOnInvertSelection());
				item3.setHoverItemDivider(true);
			}
			optionMenu.setFirstLevelVisible(false);
		}
		return optionMenu;
	}

	private ResourceBundle getResourceBundle(Locale locale) {
		ResourceBundle result = null;
		try {
			result = ResourceBundle.getBundle("com.torberel.htmlb.Localization", locale);
		} catch (Exception e) {
		}
		return result;
	}

	public void setToolbar(Toolbar toolbar) {
		this.toolbar = toolbar;
	}

	public Toolbar getToolbar() {
		return toolbar;
	}
}
