/*
 * Holds the settings of one item in a flow layout as mutable properties, each with a static
 * description string and a getter and setter. These are an id, four padding strings, a reference
 * to the contained element, and design and separation enums. Setters store values as given, with
 * no validation.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.IFlowLayoutItem;
import com.torberel.htmlb.unifiedrendering.enums.LayoutCellDesign;
import com.torberel.htmlb.unifiedrendering.enums.LayoutCellSeparation;

public class URFlowLayoutItem implements IFlowLayoutItem
{
	
	
	public static String description="Use the FlowLayoutItem control to create an item in the FlowLayout control.";

	public static String Id_description="Identifier of the FlowLayoutItem control in the current HTML document context. The Id of any control should be unique within the document.";
    /**
     * Id and the four padding values start as two single-quote characters and are stored as raw
     * strings, not parsed as sizes.
     */
    private String pId = "''";
    public void setId(String lId)
	{ pId = lId; }
	public String getId()
	{ return pId; }
    
	public static String PaddingTop_description="This property has been deprecated at august/5/2004, because the associated HTML element is not able to render the value it recieves from here. The property will be taken out from the API by august 2005.";
    private String pPaddingTop = "''";
    public void setPaddingTop(String lPaddingTop)
	{ pPaddingTop = lPaddingTop; }
	public String getPaddingTop()
	{ return pPaddingTop; }
    
	public static String PaddingRight_description="Right padding of a FlowLayoutItem control. Default is missing.";
    private String pPaddingRight = "''";
    public void setPaddingRight(String lPaddingRight)
	{ pPaddingRight = lPaddingRight; }
	public String getPaddingRight()
	{ return pPaddingRight; }
    
	public static String PaddingBottom_description="This property has been deprecated at august/5/2004, because the associated HTML element is not able to render the value it recieves from here. The property will be taken out from the API by august 2005.";
    private String pPaddingBottom = "''";
    public void setPaddingBottom(String lPaddingBottom)
	{ pPaddingBottom = lPaddingBottom; }
	public String getPaddingBottom()
	{ return pPaddingBottom; }
    
	public static String PaddingLeft_description="Left padding of a FlowLayoutItem control. Default is missing.";
    private String pPaddingLeft = "''";
    public void setPaddingLeft(String lPaddingLeft)
	{ pPaddingLeft = lPaddingLeft; }
	public String getPaddingLeft()
	{ return pPaddingLeft; }
    
	public static String Control_description="Reference to the control that is used as FlowLayoutItem in the FlowLayout control";
    /**
     * pControl has no initializer, so getControl returns null until setControl is called.
     */
    private IUIElement pControl;
    public void setControl(IUIElement lControl)
	{ pControl = lControl; }
	public IUIElement getControl()
	{ return pControl; }
    
	public static String ItemDesign_description="Sets the cell padding within the MatrixLayoutCell control. For the parameter values see enumeration 'LayoutCellDesign'. Default is 'DEFAULT'.";
    /**
     * Item design starts as LayoutCellDesign.PADLESS, while item separation starts as
     * LayoutCellSeparation.DEFAULT.
     */
    private LayoutCellDesign pItemDesign = LayoutCellDesign.PADLESS;
    public void setItemDesign(LayoutCellDesign lItemDesign)
	{ pItemDesign = lItemDesign; }
	public LayoutCellDesign getItemDesign()
	{ return pItemDesign; }
    
	public static String ItemSeparation_description="Sets the gutter within the MatrixLayoutCell control. For the parameter values see enumeration 'LayoutCellSeparation'. Default is 'DEFAULT'.";
    private LayoutCellSeparation pItemSeparation = LayoutCellSeparation.DEFAULT;
    public void setItemSeparation(LayoutCellSeparation lItemSeparation)
	{ pItemSeparation = lItemSeparation; }
	public LayoutCellSeparation getItemSeparation()
	{ return pItemSeparation; }
    

}
