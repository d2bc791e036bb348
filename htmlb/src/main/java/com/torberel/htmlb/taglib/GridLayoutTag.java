package com.torberel.htmlb.taglib;

import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.rendering.IPageContext;

import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * This class represents the GridLayout tag. Defines a table layout, that can be filled
 * with HTMLB components (e.g. buttons, text views, etc.). You can set the following attributes: id, rowsize,
 * columnSize, cellSpacing, cellPadding, width, debugMode. This class extends {@link javax.servlet.jsp.tagext.BodyTagSupport}.<p>
 *
 * Valid (nested) tags: <code>gridLayoutCell</code><p>
 *
 * <p>Tag-Lib descriptor: <code>htmlb.tld</code><br>
 * Namespace: <code>htmlb</code><br>
 * Tag name: <code>gridLayout</code>
 *
 */

public final class GridLayoutTag extends BodyTagSupport {

	private int rowSize;
	private int columnSize;
	private int cellSpacing;
	private int cellPadding;
	private String width;
	private boolean debugMode;
	private GridLayout gridLayout; // Access to the purely virtual JAVA control

 /**
  * Method to describe the setter function for the rowSize tag attribute.
  * Use this tag attribute to set the rowSize of the <code>GridLayout</code>.
  * A valid value is an integer as string value.
  *
  * @param rowSize String
  */
  public void setRowSize(String rowSize) {
		// A null value gives a row size of 1. If the setter is never called, the field stays 0.
		// Non-numeric text throws NumberFormatException.
		if (rowSize != null) {
			this.rowSize = Integer.parseInt(rowSize);
		} else {
			this.rowSize = 1;
		}
	}

	/**
	 * Method to describe the setter function for the columnSize tag attribute.
	 * Use this tag attribute to set the columnSize of the <code>GridLayout</code>.
	 * A valid value is an integer as a string value.
	 *
	 * @param columnSize String
	 */
	public void setColumnSize(String columnSize) {
		// A null value gives a column size of 1. If the setter is never called, the field stays 0.
		if (columnSize != null) {
			this.columnSize = Integer.parseInt(columnSize);
		} else {
			this.columnSize = 1;
		}
	}

	/**
	 * Method to describe the setter function for the cellSpacing tag attribute.
	 * Use this tag attribute to set the cellSpacing of the <code>GridLayout</code>
	 * table.
	 * A valid value is an integer as a string value.
	 *
	 * @param cellSpacing String
	 */
	public void setCellSpacing(String cellSpacing) {
		// A null value gives a spacing of 0. Non-numeric text throws NumberFormatException.
		if (cellSpacing != null) {
			this.cellSpacing = Integer.parseInt(cellSpacing);
		} else {
			this.cellSpacing = 0;
		}
	}

   /**
	* Method to describe the setter function for the cellPadding tag attribute.
	* Use this tag attribute to set the cellPadding of the <code>GridLayout</code>
	* table.
	* Valid values is an integer as a string value.
	*
	* @param cellPadding String
	*/
	public void setCellPadding(String cellPadding) {
		// A null value gives a padding of 0. Non-numeric text throws NumberFormatException.
		if (cellPadding != null) {
			this.cellPadding = Integer.parseInt(cellPadding);
		} else {
			this.cellPadding = 0;
		}
	}

	/**
	 * Method to describe the setter function for the width tag attribute.
	 * Use this tag attribute to set the width of the <code>GridLayout</code>
	 * Valid values are any legal percent string as well as integer strings.
	 *
	 * @param width String
	 */
	public void setWidth(String width) {
		this.width = width;
	}

	/**
	 *  Use this tag attribute to visualize the <code>GridLayout</code> table borders.
	 *  Valid values are either "true" or "false". The value is false by default.
	 *
	 * @param debugMode String
	 */
	public void setDebugMode(String debugMode) {
		if (debugMode != null) {
			// The comparison ignores case. Locale.ENGLISH keeps the lowercasing of "TRUE"
			// independent of the server's default locale. Any other text gives false.
			this.debugMode = debugMode.toLowerCase(Locale.ENGLISH).equals("true");
		} else {
			this.debugMode = false;
		}
	}

	/**
	 * Gets the Java Native object (control) associated with this tag
	 *
	 * @return The gridLayout value
	 */
	public GridLayout getGridLayout() {
		return this.gridLayout;
	}

	/**
	 * Reads out the attributes to create the <code>GridLayout</code> java object
	 *
	 * @return How to deal with the body of this tag
	 * @exception javax.servlet.jsp.JspTagException
	 */
	public int doStartTag() throws JspTagException {

		// The grid dimensions are fixed here from the attributes, before the nested cells add
		// themselves to the grid by row and column index.
		this.gridLayout = new GridLayout(this.rowSize, this.columnSize);
		this.gridLayout.setCellPadding(this.cellPadding);
		this.gridLayout.setCellSpacing(this.cellSpacing);
		this.gridLayout.setWidth(this.width);
		this.gridLayout.setDebugMode(this.debugMode);
		if ((getId() != null) && (getId().length() > 0)) {
			gridLayout.setId(getId());
			// make the control accessible by other JSTL tags
			pageContext.setAttribute(gridLayout.getId(), gridLayout);
		}

		// Nested cell tags fetch this layout through getGridLayout while the body is evaluated.
		return EVAL_BODY_BUFFERED;
	}

	/**
	 * Renders the <code>GridLayout</code>
	 *
	 * @return Evaluate rest of page
	 * @exception javax.servlet.jsp.JspException
	 */
	public int doEndTag() throws JspException {
		IPageContext myContext = RendererContextTag.getTagRendererContext(this, pageContext);
		// Rendering waits for the end tag, so every cell from the body is included.
		myContext.render(this.gridLayout);
		return EVAL_PAGE;
	}
}
