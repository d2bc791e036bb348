package com.torberel.htmlb.taglib;

import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.GridLayoutCell;
import com.torberel.htmlb.enums.CellHAlign;
import com.torberel.htmlb.enums.CellVAlign;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This class represents the GridLayoutCell tag. This component is an internal component of the component GridLayout,
 * and may not be rendered on its own. The Java-Native object associated with this TagLib Tag must be the child of
 * a <code>GridLayout</code>. You can set the following attributes: id, rowIndex, columnIndex, verticalAlignment,
 * horizontalAlignment, style, width, colSpan.<p>
 *
 * Valid (nested) tags: <code>fragment</code><p>
 *
 * This class extends {@link javax.servlet.jsp.tagext.BodyTagSupport}.<p>
 *
 * <p>Tag-Lib descriptor: <code>htmlb.tld</code><br>
 * Namespace: <code>htmlb</code><br>
 * Tag name: <code>gridLayoutCell</code>
 *
 */

public final class GridLayoutCellTag extends BodyTagSupport {

	private int rowIndex;
	private int columnIndex;
	private String verticalAlignment;
	private String horizontalAlignment;
	private String style;
	private String width;
	private String colSpan;
	private String id;

	private GridLayout gridLayout;
	private GridLayoutCell cell;

	/**
	 * Method to describe the setter function for the id tag attribute.
	 * Use this tag attribute to set the id of the <code>GridLayoutCell</code>
	 *
	 * @param id String
	 */
	public void setId(String id) {
		this.id = id;
	}

   /**
	* Method to describe the setter function for the rowIndex tag attribute.
	* Use this tag attribute to set the GridLayoutCell's row index
	*
	* @param rowIndex String
	*/
	public void setRowIndex(String rowIndex) {
		// Integer.parseInt throws NumberFormatException for null or non-numeric text. If this
		// attribute is never set, the index stays 0.
		this.rowIndex = Integer.parseInt(rowIndex);
	}

	/**
	 * Method to describe the setter function for the columnIndex tag attribute.
	 * Use this tag attribute to set the <code>GridLayoutCell</code>'s column index.
	 *
	 * @param columnIndex String
	 */
	public void setColumnIndex(String columnIndex) {
		// Same parsing rule as rowIndex. An unset column index stays 0.
		this.columnIndex = Integer.parseInt(columnIndex);
	}

	/**
	 * Method to describe the setter function for the verticalAlignment tag attribute.
	 * Use this tag attribute to set the vertical alignment of the <code>GridLayoutCell</code> content.
	 * Valid values are defined by the enum class {@link com.torberel.htmlb.enums.CellVAlign}.
	 *
	 * @param verticalAlignment String
	 */
	public void setVerticalAlignment(String verticalAlignment) {
		this.verticalAlignment = verticalAlignment;
	}

	/**
	 * Method to describe the setter function for the horizontalAlignment tag attribute.
	 * Use this tag attribute to set the horizontal alignment of the GridLayoutCell's content.
	 * Valid values are defined by the enum class {@link com.torberel.htmlb.enums.CellHAlign}.
	 *
	 * @param horizontalAlignment String
	 */
	public void setHorizontalAlignment(String horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
	}

	/**
	 * Method to describe the setter function for the style tag attribute.
	 * Use this tag attribute to set a style for the GridLayoutCell.
	 *
	 * @param style String
	 */
	public void setStyle(String style) {
		this.style = style;
	}

	/**
	 * Method to describe the setter function for the width tag attribute.
	 * Use this tag attribute to set the width of the GridLayoutCell.
	 * Valid values are integer as string as well as percent values as valid percent string.
	 *
	 * @param width String
	 */
	public void setWidth(String width) {
		this.width = width;
	}

	/**
	 * Method to describe the setter function for the colspan tag attribute.
	 * Use this tag attribute to set the colSpan of the <code>GridLayoutCell<code>.
	 * A Valid value is an integer as string.
	 *
	 * @param colspan String
	 */
   public void setColSpan(String colspan) {
		this.colSpan = colspan;
	}

	/**
	 * Creates and prepares the tags <code>GridLayoutCell</code> java object
	 *
	 * @return How to deal with the body of this tag
	 * @exception javax.servlet.jsp.JspException
	 */
	public int doStartTag() throws JspException {

		// create cell
		this.cell = new GridLayoutCell("");
		// An empty id is still set on the cell. It is only kept out of the page context, by the
		// length check further down.
		if (id != null) {
			this.cell.setId(this.id);
		}

		if (verticalAlignment != null) {
			// The attribute text is mapped to an enum value by CellVAlign. Null skips the call,
			// leaving the cell's default alignment.
			this.cell.setVAlignmentExt(CellVAlign.getEnumByString(verticalAlignment));
		}

		if (horizontalAlignment != null) {
			this.cell.setHAlignmentExt(CellHAlign.getEnumByString(horizontalAlignment));
		}

		if (style != null) {
			this.cell.setStyle(style);
		}

		if (width != null) {
			this.cell.setWidth(width);
		}

		if (colSpan != null) {
			// The colspan is converted by TagUtil, which gets the tag and attribute names. The
			// width, by contrast, is passed on as text.
			this.cell.setColSpan(TagUtil.convertToInteger("GridLayoutCell", "colspan", colSpan));
		}

		// We assume, that we are within a <GridLayout>-Tag.
		TagSupport parentTagHandler = (TagSupport)this.getParent();

		// Only the direct parent counts. A cell wrapped in any other tag throws, even inside a
		// gridLayout.
		if ((parentTagHandler instanceof GridLayoutTag)) {
			// remember the grid layout of the parent; the cell is added after the body
			GridLayoutTag gridLayoutTag = (GridLayoutTag)parentTagHandler;
			// Only the layout is remembered here. The cell is not added until doEndTag, once
			// its content is known.
			this.gridLayout = gridLayoutTag.getGridLayout();
			if ((this.cell.getId() != null) && (this.cell.getId().length() > 0)) {
				// make the control accessible by other JSTL tags
				pageContext.setAttribute(this.cell.getId(), this.cell);
			}
			// Lets work on the body content (may contain tags for contents):
			return EVAL_BODY_BUFFERED;
		} else {
			// We are not in the right context. Give up and complain:
			throw new JspException("A gridLayoutCell must be nested in a gridLayout!");
		}
	}

	/**
	 * Handle the Tag Body and set the HTML content of the Cell into the cell java object (if necessary)
	 *
	 * @return How to handle body
	 * @exception javax.servlet.jsp.JspTagException
	 */
	public int doAfterBody() throws JspTagException {
		// the body text becomes the content of the cell
		BodyContent bc = this.getBodyContent();
		if (bc != null) {
			// The buffered body text replaces the empty content the cell was created with.
			this.cell.setContent(bc.getString());
		}
		// SKIP_BODY means the body is evaluated once.
		return SKIP_BODY;
	}

	/**
	 * End processing of the tag
	 *
	 * @return Include rest of page
	 * @exception javax.servlet.jsp.JspTagException
	 */
	public int doEndTag() throws JspTagException {
		// The cell is placed at its row and column only now, after its content is set, also
		// when the tag has no body. Both indexes come from the attributes and default to 0.
		this.gridLayout.addCell(this.rowIndex, this.columnIndex, this.cell);
		return EVAL_PAGE;
	}
}
