package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.enum_.CellBackgroundDesign;
import com.torberel.htmlb.unifiedrendering.enum_.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enum_.CellVAlign;

/**
 * This interface defines the settings for the individual table cells of a 
 * <code>GridLayoutRow</code> control.
 * 
 */
public interface IGridLayoutCell
{
    
    /**
     * Defines the number of merged columns within the <code>GridLayoutRow</code> view control 
     */
    public int getColSpan();
    
    
    /**
     * Contains the table cell content as an <code>IUIElement</code> control.
     */
    
    public IUIElement getContent();
    
    
    /**
     * Defines the default styleClass for the cell in the outer table. 
     * The default value is <code>Layout</code>.
     * <br>
     * Others values are:
     * <ul>
     *  <li><code>LAYOUT_CELL</code></li>
     *  <li><code>LAYOUT_CELL_SHADOW</code></li>
     *  <li><code>LAYOUT_CELL_BORDER</code></li>
     * </ul>
     */
    public String getStyleClass();
    
    
    /**
     * Defines the top padding of a control in pixels. The default value is 0. 
     * To ensure that the width of the generated text view does not exceed the total width of the screen, 
     * this value must be specified if <code>TextView</code> is embedded into  <code>IGridLayout</code>. 	
     */
    public String getPaddingTop();
    
    
    /**
     * Defines the left padding of a control in pixels. The default value is 0.
     * To ensure that the width of the generated text view does not 
     * exceed the total width of the screen, this value must be specified 
     * if <code>TextView</code> is embedded into  <code>IGridLayout</code>. 
     */
    public String getPaddingLeft();
    
    
    /**
     * Defines the alignment of cell elements along the horizontal axis within a <code>GridLayoutRow</code> table cell. 
     * <br>
     * For possible values, see the <code>CellHAlign</code> enumeration.
     * <ul>
     *   <li><code>left</code>, meaning the table cell is left aligned.</li>
     *   <li><code>center</code>, meaning the table cell is centered.</li>
     *   <li><code>right</code>, meaning the table cell is right aligned.</li>
     *   <li>Empty (<code>default</code>): Standard horizontal alignment</li>
     * </ul>
     */
    public CellHAlign getHAlign();
    
    
    /**
     * Defines the unique ID for the control. It can be freely defined.  
     */
     public String getId();
    
    
    /**
     * Defines the bottom padding of a control in pixels.The default value is 0. 
     * To ensure that the width of the generated text view does not exceed the total width of the screen, 
     * this value must be specified if <code>TextView</code> is embedded into  <code>IGridLayout</code>.  
     */
    public String getPaddingBottom();
    
    
   /**
    * Defines the number of merged rows within the <code>GridLayoutRow</code> control
    */
   
    public int getRowSpan();
    
    
    /**
     * Defines the width of the <code>GridLayoutRow</code> control in pixels or percentage. 
     * <br>
     * The percentage value relates to the entire width of the <code>GridLayoutRow</code> control 
     * and depends on the table width. The width of the table cell results from the sum of the individual column widths.
     */
    public String getWidth();
    
    /**
     * Defines the background color of the cell. 
     */
    public CellBackgroundDesign getCellBackgroundDesign();
    
    
    /**
     * Defines the right padding of a control in pixels. The default value is 0. 
     * To ensure that the width of the generated text view does not exceed 
     * the total width of the screen, this value must be specified if <code>TextView</code> 
     * is embedded into  <code>IGridLayout</code>. 
     */
    public String getPaddingRight();
    
    /**
     * Defines the height of the cell in pixels or percentage.
     * <br>
     * The percentage value relates to the entire height of the generated 
     * <code>GridLayoutRow</code> control and depends on the table height.
     */
    public String getHeight();
    
    /**
     * Defines the vertical alignment of a <code>GridLayoutRow</code> cell in the row of a table.
     * <br>
     * For possible values, see the <code>CellVAlign</code> enumeration.
     * <ul>
     *   <li><code>top</code> (default): The table cell is top aligned.</li>
     *   <li><code>middle</code>: The table cell is displayed in the middle of the row.</li>
     *   <li><code>bottom</code>: The table cell is bottom aligned.</li>
     *   <li>Blank: Standard vertical alignment</li>
     * </ul>
     */
    
    public CellVAlign getVAlign();
    
    
    /**
     * If <code>false</code>, the table cell does not use a line break (suppress automatic line breaks).
     * The table cell is locked in at the size at which the cell content or cell fits.
     */
    public boolean getWrapping();
}
