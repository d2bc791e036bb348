package com.torberel.htmlb.table;

import com.torberel.htmlb.enum_.CellHAlign;
import com.torberel.htmlb.enum_.CellVAlign;
import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.enum_.DropTargetDesign;
import com.torberel.htmlb.enum_.Scope;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.enum_.TableSortState;
import com.torberel.htmlb.type.AbstractDataType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

/**
 * A visible column of a TableView. The column reads its values from the model under its
 * identifier, the name of a column of the model's data. It holds how its cells are shown (type,
 * alignment, width, wrapping, encoding), its events and its drag and drop settings. Cell settings
 * are kept per row index; row -1 stands for all rows of the column.
 */
public class TableColumn {
	/**
	 * This is the key of the all-rows entry. Integer keys compare by value, so any Integer of -1
	 * finds it.
	 */
	private static final Integer ALL_ROWS = new Integer(-1);

	private TableViewModel model;
	private String identifier;
	private String title;
	private TableColumnType type = TableColumnType.TEXT;
	private DataType dataType;
	private String width;
	/**
	 * Off by default, so DefaultHeaderCellRenderer wraps the header title in nobr.
	 */
	private boolean wrapping;
	/**
	 * Cell values are encoded unless this is turned off.
	 */
	private boolean encode = true;
	/**
	 * Header titles are encoded unless this is turned off; when off, DefaultHeaderCellRenderer
	 * writes the title as it is.
	 */
	private boolean encodeHeaderCell = true;
	private boolean monospaced;
	private String onCellClick, onClientCellClick, onItemClick, onHeaderSort;
	private String linkColumnKey, linkClickTarget, tooltipColumnKey, tooltipForColumnHeader;
	private String unitColumnKey;
	private boolean appendUnit;
	private TableSortState sortState;
	private boolean cellsDragable;
	private String onDrop;
	private Vector sourceFlavours = new Vector();
	private Vector targetFlavours = new Vector();
	private DropTargetDesign dropTargetDesign;
	private Scope dragScope = Scope.Form;
	/**
	 * The per-cell maps and sets are keyed by row index as an Integer.
	 */
	private HashMap cellTypes = new HashMap();
	private HashMap cellHAlignments = new HashMap();
	private HashMap cellVAlignments = new HashMap();
	private HashSet disabledCells = new HashSet();
	private HashSet invalidCells = new HashSet();

	/**
	 * @param model the model the column reads its values from
	 * @param identifier the name of the model's data column; it is also the first title
	 */
	public TableColumn(TableViewModel model, String identifier) {
		this.model = model;
		this.identifier = identifier;
		this.title = identifier;
	}

	public String getIdentifier() {
		return identifier;
	}

	/**
	 * Returns the position of this column among the model's columns, starting at 1.
	 */
	public int getIndex() {
		// indexOf compares with equals, which TableColumn does not override, so this finds this
		// exact instance. A column no longer in the model's list gives -1 + 1 = 0.
		return model.getColumns().indexOf(this) + 1;
	}

	/**
	 * Returns the value of this column in the given row (starting at 1).
	 */
	public AbstractDataType getValueAt(int row) {
		// Values are read by identifier rather than position, so the column still finds its values
		// after columns are removed or moved.
		return model.getValueAt(row, identifier);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public TableColumnType getType() {
		return type;
	}

	public void setType(TableColumnType type) {
		this.type = type;
	}

	/**
	 * Returns the type of the cell in the given row: its own type if one was set, else the type of
	 * the column.
	 */
	public TableColumnType getCellType(int row) {
		// Only the row's own entry is looked up. Unlike the alignments, an entry at row -1 does
		// not stand for all rows here.
		TableColumnType cellType = (TableColumnType) cellTypes.get(new Integer(row));
		return cellType != null ? cellType : type;
	}

	public com.torberel.htmlb.enums.TableColumnType getCellTypeExt(int row) {
		return getCellType(row).getEnumExt();
	}

	public void setCellType(int row, TableColumnType cellType) {
		cellTypes.put(new Integer(row), cellType);
	}

	/**
	 * Returns the data type set for the column; without one, the type of the value in the first
	 * row, or STRING for an empty model.
	 */
	public DataType getDataType() {
		if (dataType != null)
			return dataType;
		// With no rows there is nothing to sample. Only row 1 decides, so a column whose first
		// value is null reads as STRING.
		if (model.getRowCount() > 0) {
			AbstractDataType value = getValueAt(1);
			if (value != null && value.getType() != null)
				return value.getType();
		}
		return DataType.STRING;
	}

	public com.torberel.htmlb.enums.DataType getDataTypeExt() {
		return getDataType().getEnumExt();
	}

	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public boolean isWrapping() {
		return wrapping;
	}

	public void setWrapping(boolean wrapping) {
		this.wrapping = wrapping;
	}

	public boolean isEncode() {
		return encode;
	}

	public void setEncode(boolean encode) {
		this.encode = encode;
	}

	public boolean isEncodeHeaderCell() {
		return encodeHeaderCell;
	}

	public void setEncodeHeaderCell(boolean encodeHeaderCell) {
		this.encodeHeaderCell = encodeHeaderCell;
	}

	public boolean isMonospaced() {
		return monospaced;
	}

	public void setMonospaced(boolean monospaced) {
		this.monospaced = monospaced;
	}

	/**
	 * Returns the horizontal alignment of the cell in the given row, else the one set for all rows
	 * (row -1), else null.
	 */
	public CellHAlign getCellHAlignment(int row) {
		// A row's own entry wins over the all-rows entry. With one alignment set at -1 and another
		// at row 3, row 3 gets its own and every other row gets the first.
		CellHAlign alignment = (CellHAlign) cellHAlignments.get(new Integer(row));
		return alignment != null ? alignment : (CellHAlign) cellHAlignments.get(ALL_ROWS);
	}

	public com.torberel.htmlb.enums.CellHAlign getCellHAlignmentExt(int row) {
		CellHAlign alignment = getCellHAlignment(row);
		return alignment != null ? alignment.getEnumExt() : null;
	}

	/**
	 * Sets the horizontal alignment of the cell in the given row; a row below 0 sets it for all
	 * rows.
	 */
	public void setCellHAlignment(int row, CellHAlign alignment) {
		// Every negative row maps to the shared ALL_ROWS key, so -1 and -5 set the same entry.
		cellHAlignments.put(row < 0 ? ALL_ROWS : new Integer(row), alignment);
	}

	/**
	 * This uses the same lookup as the horizontal alignment: the row's entry, else the all-rows
	 * entry, else null.
	 */
	public CellVAlign getCellVAlignment(int row) {
		CellVAlign alignment = (CellVAlign) cellVAlignments.get(new Integer(row));
		return alignment != null ? alignment : (CellVAlign) cellVAlignments.get(ALL_ROWS);
	}

	public com.torberel.htmlb.enums.CellVAlign getCellVAlignmentExt(int row) {
		CellVAlign alignment = getCellVAlignment(row);
		return alignment != null ? alignment.getEnumExt() : null;
	}

	public void setCellVAlignment(int row, CellVAlign alignment) {
		cellVAlignments.put(row < 0 ? ALL_ROWS : new Integer(row), alignment);
	}

	public boolean isCellDisabled(int row) {
		// Disabled and invalid marks exist per row only; there is no all-rows entry for them.
		return disabledCells.contains(new Integer(row));
	}

	public void setCellDisabled(int row, boolean disabled) {
		// Removing a row that is not marked does nothing.
		if (disabled)
			disabledCells.add(new Integer(row));
		else
			disabledCells.remove(new Integer(row));
	}

	public boolean isCellInvalid(int row) {
		return invalidCells.contains(new Integer(row));
	}

	public void setCellInvalid(int row, boolean invalid) {
		if (invalid)
			invalidCells.add(new Integer(row));
		else
			invalidCells.remove(new Integer(row));
	}

	public String getOnCellClick() {
		return onCellClick;
	}

	public void setOnCellClick(String onCellClick) {
		this.onCellClick = onCellClick;
	}

	public String getOnClientCellClick() {
		return onClientCellClick;
	}

	public void setOnClientCellClick(String onClientCellClick) {
		this.onClientCellClick = onClientCellClick;
	}

	/**
	 * The event fired by the link or button in the cells of this column.
	 */
	public String getOnItemClick() {
		return onItemClick;
	}

	public void setOnItemClick(String onItemClick) {
		this.onItemClick = onItemClick;
	}

	public String getOnHeaderSort() {
		return onHeaderSort;
	}

	public void setOnHeaderSort(String onHeaderSort) {
		this.onHeaderSort = onHeaderSort;
	}

	public TableSortState getSortState() {
		return sortState;
	}

	public com.torberel.htmlb.enums.TableSortState getSortStateExt() {
		// A missing sort state gives null instead of calling getEnumExt.
		return sortState != null ? sortState.getEnumExt() : null;
	}

	public void setSortState(TableSortState sortState) {
		this.sortState = sortState;
	}

	/**
	 * The identifier of the column whose value in the same row is the link reference of a cell.
	 */
	public String getLinkColumnKey() {
		return linkColumnKey;
	}

	public void setLinkColumnKey(String linkColumnKey) {
		this.linkColumnKey = linkColumnKey;
	}

	public String getLinkClickTarget() {
		return linkClickTarget;
	}

	public void setLinkClickTarget(String linkClickTarget) {
		this.linkClickTarget = linkClickTarget;
	}

	/**
	 * The identifier of the column whose value in the same row is the tooltip of a cell.
	 */
	public String getTooltipColumnKey() {
		return tooltipColumnKey;
	}

	public void setTooltipColumnKey(String tooltipColumnKey) {
		this.tooltipColumnKey = tooltipColumnKey;
	}

	public String getTooltipForColumnHeader() {
		return tooltipForColumnHeader;
	}

	public void setTooltipForColumnHeader(String tooltipForColumnHeader) {
		this.tooltipForColumnHeader = tooltipForColumnHeader;
	}

	/**
	 * The identifier of the column that holds the unit of the values of this column.
	 */
	public void setUnitColumnKey(String unitColumnKey) {
		this.unitColumnKey = unitColumnKey;
	}

	public void setAppendUnit(boolean appendUnit) {
		this.appendUnit = appendUnit;
	}

	public boolean isCellsDragable() {
		return cellsDragable;
	}

	public void setCellsDragable(boolean cellsDragable) {
		this.cellsDragable = cellsDragable;
	}

	public String getOnDrop() {
		return onDrop;
	}

	public void setOnDrop(String onDrop) {
		this.onDrop = onDrop;
	}

	/**
	 * The flavours (Strings) the dragged cells of this column carry.
	 */
	public Vector getSourceFlavours() {
		// Returns this Vector itself, so changes a caller makes show up in the column.
		return sourceFlavours;
	}

	public void addSourceFlavour(String flavour) {
		sourceFlavours.addElement(flavour);
	}

	/**
	 * The flavours (Strings) the cells of this column accept when something is dropped on them.
	 */
	public Vector getTargetFlavours() {
		// Returns this Vector itself, so changes a caller makes show up in the column.
		return targetFlavours;
	}

	public void addTargetFlavour(String flavour) {
		targetFlavours.addElement(flavour);
	}

	/**
	 * The design drop targets take while a cell of this column is dragged; null keeps the default.
	 */
	public com.torberel.htmlb.enums.DropTargetDesign getDropTargetDesignExt() {
		// A missing design gives null instead of calling getEnumExt.
		return dropTargetDesign != null ? dropTargetDesign.getEnumExt() : null;
	}

	public void setDropTargetDesign(DropTargetDesign dropTargetDesign) {
		this.dropTargetDesign = dropTargetDesign;
	}

	public com.torberel.htmlb.enums.Scope getDragScopeExt() {
		return dragScope.getEnumExt();
	}

	public void setDragScope(Scope dragScope) {
		this.dragScope = dragScope;
	}
}
