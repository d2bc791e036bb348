/*
 * Holds the settings of one grid layout cell as a data bean: spans, alignment, size, four
 * paddings, the content element, id, style class, background design and wrapping. Every property
 * is a private field with a setter and getter that store and return the value as given, with no
 * checks, and the public static description strings are shared by all instances. Cells are
 * attached to a row through URGridLayoutRow.addCells.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGridLayoutCell;
import com.torberel.htmlb.unifiedrendering.enums.CellBackgroundDesign;
import com.torberel.htmlb.unifiedrendering.enums.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enums.CellVAlign;

public class URGridLayoutCell implements IGridLayoutCell {

    public static String description = "Use the GridLayoutCell control to create a layout cell in the GridLayout control.";

    // 1 colSpan

    public static String ColSpan_description = "Sets the column span for the GridLayoutCell control. Default is '1.";
    /**
     * Spans default to 1, so a new cell covers one column and one row; zero or negative values
     * pass through unchanged.
     */
    private int pColSpan = 1;

    public void setColSpan(int lColSpan) { pColSpan = lColSpan;}

    public int getColSpan() { return pColSpan;}

    // 2 rowSpan

    public static String RowSpan_description = "Sets the row span for the GridLayoutCell control. Default is '1'.";
    private int pRowSpan = 1;

    public void setRowSpan(int lRowSpan) { pRowSpan = lRowSpan;}

    public int getRowSpan() { return pRowSpan;}

    // 3 hAlign

    public static String HAlign_description = "Sets the horizontal alignment within the GridLayoutCell control. " +"For the parameter values see enumeration 'CellHAlign'. Default is 'LEFT'.";
    /**
     * Alignment defaults are LEFT horizontally and MIDDLE vertically; passing null to a setter
     * stores null, so the default is lost.
     */
    private CellHAlign pHAlign = CellHAlign.LEFT;

    public void setHAlign(CellHAlign lHAlign) { pHAlign = lHAlign;}

    public CellHAlign getHAlign() { return pHAlign;}

    // 4 vAlign

    public static String VAlign_description = "Sets the vertical alignment within the GridLayoutCell control. " +"For the parameter values see enumeration 'CellVAlign'. Default is 'MIDDLE'.";
    private CellVAlign pVAlign = CellVAlign.MIDDLE;

    public void setVAlign(CellVAlign lVAlign) { pVAlign = lVAlign;}

    public CellVAlign getVAlign() { return pVAlign;}

    // 5 width

    public static String Width_description = "Width of the GridLayoutCell control";
    /**
     * Width and height default to two single quote characters, not an empty string.
     */
    private String pWidth = "''";

    public void setWidth(String lWidth) { pWidth = lWidth;}

    public String getWidth() { return pWidth;}

    // 6 height

    public static String Height_description = "Height of the GridLayoutCell control";
    private String pHeight = "''";

    public void setHeight(String lHeight) { pHeight = lHeight;}

    public String getHeight() { return pHeight;}

    // 7 paddingTop

    public static String PaddingTop_description = "Top padding for the GridLayoutCell control. Default is '0px'.";
    /**
     * Padding defaults keep the quote characters inside the string, so getPaddingTop returns '0px'
     * with the quotes, unlike the margins in URGridLayout, which hold 0px without them. Values
     * passed to the setters are stored exactly as given, quoted or not.
     */
    private String pPaddingTop = "'0px'";

    public void setPaddingTop(String lPaddingTop) { pPaddingTop = lPaddingTop;}

    public String getPaddingTop() { return pPaddingTop;}

    // 8 paddingBottom

    public static String PaddingBottom_description = "Bottom padding for the GridLayoutCell control. Default is '0px'.";
    private String pPaddingBottom = "'0px'";

    public void setPaddingBottom(String lPaddingBottom) { pPaddingBottom = lPaddingBottom;}

    public String getPaddingBottom() { return pPaddingBottom;}

    // 9 paddingRight

    public static String PaddingRight_description = "Right padding for the GridLayoutCell control. Default is '0px'.";
    private String pPaddingRight = "'0px'";

    public void setPaddingRight(String lPaddingRight) { pPaddingRight = lPaddingRight;}

    public String getPaddingRight() { return pPaddingRight;}

    // 10 paddingLeft

    public static String PaddingLeft_description = "Left padding for the GridLayoutCell control. Default is '0px'.";
    private String pPaddingLeft = "'0px'";

    public void setPaddingLeft(String lPaddingLeft) { pPaddingLeft = lPaddingLeft;}

    public String getPaddingLeft() { return pPaddingLeft;}

    // 11 content

    public static String Content_description = "Reference to the control that provides the content for the GridLayoutCell control";
    /**
     * No default here: getContent returns null until setContent is called, so a cell can exist
     * with no content element.
     */
    private IUIElement pContent;

    public void setContent(IUIElement lContent) { pContent = lContent;}

    public IUIElement getContent() { return pContent;}

    // 12 id

    public static String Id_description = "Identifier of the GridLayoutCell control in the current HTML document context. " +"The Id of any control should be unique within the document.";
    /**
     * Same two-quote default as width and height; the id is not checked for uniqueness.
     */
    private String pId = "''";

    public void setId(String lId) { pId = lId;}

    public String getId() { return pId;}

    // 13 styleClass

    public static String StyleClass_description = "Specifies the stylesheet to be used to display the cell.";
    /**
     * Defaults to two quote characters rather than an empty string, so a style class read back
     * before any set is not empty.
     */
    private String pStyleClass = "''";

    public void setStyleClass(String lStyleClass) { pStyleClass = lStyleClass;}

    public String getStyleClass() { return pStyleClass;}

    // 14 cellBackgroundDesign

    public static String CellBackgroundDesign_description = "Sets the cell background design for the GridLayoutCell control. " +"For the parameter values see enumeration 'CellBackgroundDesign'. Default is 'TRANSPARENT'.";
    /**
     * Background starts as TRANSPARENT; any enum value or null is accepted.
     */
    private CellBackgroundDesign pCellBackgroundDesign = CellBackgroundDesign.TRANSPARENT;

    public void setCellBackgroundDesign(CellBackgroundDesign lCellBackgroundDesign) { pCellBackgroundDesign = lCellBackgroundDesign;}

    public CellBackgroundDesign getCellBackgroundDesign() { return pCellBackgroundDesign;}

    // 15 wrapping:boolean

    public static String Wrapping_description = "Enables or disables the wrapping behavior in the GridLayoutCell control. " +"Default is 'wrapping on' (TRUE).";
    /**
     * Wrapping is the only boolean here and starts true, so a new cell wraps unless
     * setWrapping(false) is called.
     */
    private boolean pWrapping = true;

    public void setWrapping(boolean lWrapping) { pWrapping = lWrapping;}

    public boolean getWrapping() { return pWrapping;}
}
