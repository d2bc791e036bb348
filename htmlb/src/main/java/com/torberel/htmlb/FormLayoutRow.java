package com.torberel.htmlb;

/**
 * One row of a {@link FormLayout}. Its children are the cells, at the position of their column
 * (counted from 1); columns without a cell hold null.
 */
public class FormLayoutRow extends Container {

	/**
	 * UI_ID for JSPs
	 */
	public static final String UI_ID = "FormLayoutRow";

	private String paddingTop;
	private String paddingBottom;

	public FormLayoutRow() {
	}

	public String getUI() {
		return UI_ID;
	}

	/**
	 * @return the cells of this row; index 0 holds column 1, and columns without a cell are null
	 */
	public Object[] getCells() {
		return elements.toArray();
	}

	/**
	 * @param column - the column number, counted from 1
	 * @return the cell, or null if the column has none
	 */
	public FormLayoutCell getCell(int column) {
		// Columns are counted from 1. A gap column inside the range returns its null placeholder.
		if (column < 1 || column > elements.size()) {
			return null;
		}
		return (FormLayoutCell) elements.get(column - 1);
	}

	/**
	 * Returns the cell of the given column, creating it if there is none.
	 */
	FormLayoutCell addCell(int column) {
		FormLayoutCell cell = getCell(column);
		if (cell == null) {
			// Pads with null so the new cell lands at index column - 1. Example: addCell(3) on an
			// empty row gives [null, null, cell].
			while (elements.size() < column) {
				elements.add(null);
			}
			cell = new FormLayoutCell();
			// Set directly into the list, not through addComponent, so the parent is set by hand
			// on the next line.
			elements.set(column - 1, cell);
			cell.setParent(this);
		}
		return cell;
	}

	/**
	 * @return the space above the row, e.g. "10px"; null if not set
	 */
	public String getPaddingTop() {
		return paddingTop;
	}

	public void setPaddingTop(String paddingTop) {
		this.paddingTop = paddingTop;
	}

	/**
	 * @return the space below the row, e.g. "10px"; null if not set
	 */
	public String getPaddingBottom() {
		return paddingBottom;
	}

	public void setPaddingBottom(String paddingBottom) {
		this.paddingBottom = paddingBottom;
	}
}
