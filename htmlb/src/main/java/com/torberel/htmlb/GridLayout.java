package com.torberel.htmlb;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The GridLayout container places its components in the cells of a table. Rows and columns
 * are counted from 1; the grid grows when a component is placed outside its current size.
 */
public class GridLayout extends Container {

	/**
	 * UI_ID for JSPs
	 */
	public static final String UI_ID = "GridLayout";

	/**
	 * The cells, indexed [row][column]. Index 0 of each dimension is unused, so the array is one
	 * larger than the grid in both directions and all rows have the same length.
	 */
	private Object[][] cells;

	private int cellPadding = 0;
	private int cellSpacing = 0;
	private String width;
	private String height;
	private boolean debugMode = false;
	private boolean fixedLayout = false;
	private boolean nn4Optimized = false;

	// row and column reached by the step-wise rendering of the renderers
	private int currentRowIndex = 0;
	private int currentColumnIndex = 0;

	/**
	 * Creates an empty grid; it grows as components are added.
	 */
	public GridLayout() {
		this(0, 0);
	}

	/**
	 * Creates a grid with the given number of rows and columns.
	 */
	public GridLayout(int rowSize, int columnSize) {
		cells = new Object[rowSize + 1][columnSize + 1];
	}

	public String getUI() {
		return UI_ID;
	}

	/**
	 * Returns the cell array, indexed [row][column] from 1; index 0 is unused. Entries are
	 * GridLayoutCells, or null where no cell was added.
	 */
	public Object[][] getCells() {
		return cells;
	}

	/**
	 * @return the cell at the given row and column, or null if there is none
	 */
	public GridLayoutCell getCell(int row, int column) {
		if (row < 0 || row >= cells.length || column < 0 || column >= cells[row].length) {
			return null;
		}
		return (GridLayoutCell) cells[row][column];
	}

	/**
	 * Puts a cell at the given row and column, replacing any cell there.
	 */
	public void addCell(int row, int column, GridLayoutCell cell) {
		ensureSize(row, column);
		cells[row][column] = cell;
	}

	/**
	 * Puts a component into the cell at the given row and column. An existing cell keeps its
	 * settings and gets the component as its new content.
	 *
	 * @return the cell holding the component
	 */
	public GridLayoutCell addComponent(int row, int column, Component component) {
		GridLayoutCell cell = getCell(row, column);
		if (cell == null) {
			cell = new GridLayoutCell(component);
			addCell(row, column, cell);
		} else {
			cell.setContent(component);
		}
		return cell;
	}

	/**
	 * Puts a component into the cell at the given row and column and lets that cell span the
	 * given number of columns.
	 *
	 * @return the cell holding the component
	 */
	public GridLayoutCell addColSpanComponent(int row, int column, Component component, int colSpan) {
		GridLayoutCell cell = addComponent(row, column, component);
		cell.setColSpan(colSpan);
		return cell;
	}

	/**
	 * Enlarges the cell array so that it holds the given row and column.
	 */
	private void ensureSize(int row, int column) {
		int rows = Math.max(cells.length, row + 1);
		int columns = Math.max(cells[0].length, column + 1);
		if (rows == cells.length && columns == cells[0].length) {
			return;
		}
		Object[][] newCells = new Object[rows][columns];
		for (int i = 0; i < cells.length; i++) {
			System.arraycopy(cells[i], 0, newCells[i], 0, cells[i].length);
		}
		cells = newCells;
	}

	/**
	 * Iterates the components in the cells, row by row, followed by the components added to the
	 * container itself (e.g. raw text).
	 */
	public Iterator iterator() {
		ArrayList components = new ArrayList();
		for (int row = 0; row < cells.length; row++) {
			for (int column = 0; column < cells[row].length; column++) {
				GridLayoutCell cell = (GridLayoutCell) cells[row][column];
				if (cell != null && cell.getContent() instanceof Component) {
					components.add(cell.getContent());
				}
			}
		}
		components.addAll(elements);
		return components.iterator();
	}

	public int getCellPadding() {
		return cellPadding;
	}

	public void setCellPadding(int cellPadding) {
		this.cellPadding = cellPadding;
	}

	public int getCellSpacing() {
		return cellSpacing;
	}

	public void setCellSpacing(int cellSpacing) {
		this.cellSpacing = cellSpacing;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	/**
	 * Sets the height as a percentage of the surrounding element.
	 *
	 * @param percentage e.g. 100 for "100%"
	 */
	public void setHeightPercentage(int percentage) {
		setHeight(percentage + "%");
	}

	/**
	 * @return true if the table borders are drawn to show the layout
	 */
	public boolean hasDebugMode() {
		return debugMode;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	/**
	 * @return true if the column widths are fixed (table-layout:fixed)
	 */
	public boolean isFixedLayout() {
		return fixedLayout;
	}

	public void setFixedLayout(boolean fixedLayout) {
		this.fixedLayout = fixedLayout;
	}

	/**
	 * @return true if Netscape 4 gets rows as divs instead of a table
	 */
	public boolean isNN4Optimized() {
		return nn4Optimized;
	}

	public void setNN4Optimized(boolean nn4Optimized) {
		this.nn4Optimized = nn4Optimized;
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
}
