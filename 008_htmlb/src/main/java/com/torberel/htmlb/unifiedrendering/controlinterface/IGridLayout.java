package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;

/**
 * Defines a <code>GridLayout</code> control for the generation of a 
 * <code>GridLayout</code> control of type <code>TABLE</code>.
 * 
 */
public interface IGridLayout
{
 
    /**
     * Width for the <code>GridLayout</code> control. The value must be between 1 and 100.
     * The width of the <code>GridLayout</code> control results from the sum of the individual
     * column widths. Percentage values  are calculated depending on the window width.
     */
    public String getWidth();
    
    
   /**
    * Defines the internal gap between the individual cells of the <code>GridLayout</code>
    * control with the standard value of 0. The setting applies for all table cells.
    */
    public int getDefaultCellPadding();
    
    /**
     *  If <code>true</code>, additional content of a table is indicated for 
     *  testing and debugging purposes in the table. The additional content 
     *  depends on the specific grid layout and can, for example, 
     *  be width and height information in each of the table cells 
     *  that is intended to help control the design of the table.
     *  <br>
     *  It is saved for each instance of the generated layout. 
     *  If a specific view in <code>GridLayout</code> contains a tab strip 
     *  then the value for each tab strip may be different.
     */
    public boolean getDebugMode();
    
    /**
     * Specifies the internal right margin between the individual cells of the <code>GridLayout</code> 
     * control with the standard value of 0. The setting applies for all table cells.
     */
    public String getMarginRight();
    
    /**
     * Specifies the internal top margin between the individual cells of the <code>GridLayout</code> control 
     * with the standard value of 0. The setting applies for all table cells.
     */
    public String getMarginTop();
    
    /**
     * Specifies the internal bottom margin between the individual cells of the <code>GridLayout</code> 
     * control with the standard value of 0. The setting applies for all table cells.
     */
    public String getMarginBottom();
    
    /**
     * Specifies the internal left margin between the individual cells of the <code>GridLayout</code> control with 
     * the standard value of 0. The setting applies for all table cells.
     */
    public String getMarginLeft();
    
    /**
     * Height for the  <code>GridLayout</code> control.The value must be between 1 and 100.
     */
    public String getHeight();
    
    /**
     * <code>GridLayoutRow</code> table rows of the <code>GridLayout</code> control.	
     */
    public IURCollection getRows();
    
    /**
     * Defines the unique ID for the control.It can be freely defined by the application developer. 
     */
    public String getId();
    
    /**
     * Defines the spacing between the individual cells of the <code>GridLayout</code> control 
     * with the standard value of 0. The setting applies for all table cells. 
	 */
    public int getDefaultCellSpacing();
}
