package com.torberel.htmlb;

/**
 * The FormLayout container arranges form elements, such as labels and input fields, in rows of
 * cells. Rows and columns are counted from 1. The rows are the children of the layout, the cells
 * the children of a row, and the components the children of a cell.
 */
public class FormLayout extends Container {

	/**
	 * UI_ID for JSPs
	 */
	public static final String UI_ID = "FormLayout";

	private String marginTop = "0px";
	private String marginRight = "0px";
	private String marginBottom = "0px";
	private String marginLeft = "0px";
	private String width;
	private boolean debugMode = false;

	// row and column reached by the step-wise rendering of the renderer
	private int currentRowIndex = 0;
	private int currentColumnIndex = 0;

	public FormLayout() {
	}

	public String getUI() {
		return UI_ID;
	}

	/**
	 * Appends a new, empty row.
	 *
	 * @return the new row
	 */
	public FormLayoutRow addRow() {
		FormLayoutRow row = new FormLayoutRow();
		addComponent(row);
		return row;
	}

	/**
	 * @param index - the row number, counted from 1
	 * @return the row, or null if the layout has fewer rows
	 */
	public FormLayoutRow getRow(int index) {
		// Rows are counted from 1, so 0 or a negative index gives null rather than the first row.
		if (index < 1 || index > elements.size()) {
			return null;
		}
		return (FormLayoutRow) elements.get(index - 1);
	}

	/**
	 * @return the rows, in order
	 */
	public Object[] getRows() {
		return elements.toArray();
	}

	/**
	 * @return the highest column number used in any row
	 */
	public int getColumnCount() {
		int count = 0;
		for (int i = 0; i < elements.size(); i++) {
			// The cell array includes the null gaps, so a row holding only a cell in column 5
			// counts as 5 columns.
			int columns = ((FormLayoutRow) elements.get(i)).getCells().length;
			if (columns > count) {
				count = columns;
			}
		}
		return count;
	}

	/**
	 * Adds a component to the cell at the given row and column. Missing rows and the cell are
	 * created; a cell that already exists gets the component after its other components.
	 *
	 * @return the cell holding the component
	 */
	public FormLayoutCell addComponent(int row, int column, Component component) {
		// Creates every missing row up to the requested one. Example: row 3 on an empty layout
		// appends three rows, and the component goes into the third.
		while (elements.size() < row) {
			addRow();
		}
		FormLayoutCell cell = getRow(row).addCell(column);
		cell.addComponent(component);
		return cell;
	}

	public String getMarginTop() {
		return marginTop;
	}

	public void setMarginTop(String marginTop) {
		this.marginTop = marginTop;
	}

	public String getMarginRight() {
		return marginRight;
	}

	public void setMarginRight(String marginRight) {
		this.marginRight = marginRight;
	}

	public String getMarginBottom() {
		return marginBottom;
	}

	public void setMarginBottom(String marginBottom) {
		this.marginBottom = marginBottom;
	}

	public String getMarginLeft() {
		return marginLeft;
	}

	public void setMarginLeft(String marginLeft) {
		this.marginLeft = marginLeft;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	/**
	 * @return true if the table borders are drawn to show the layout
	 */
	public boolean isDebugMode() {
		return debugMode;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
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
