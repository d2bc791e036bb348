package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILegendItem;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.SapTableCellDesign;

/** 
 * Use the LegendItem control to create an item in the Legend control for use in connection with a table.
 */
public class URLegendItem implements ILegendItem
{


	public static String description = "Use the LegendItem control to create an item in the Legend control for use in connection with a table.";
	
	/** 
	 * Sets the semantic color displayed by the LegendItem control. For the parameter values see enumeration 'SapTableCellDesign'. Default is 'STANDARD'.
	 */
	public static String SemanticColor_description = "Sets the semantic color displayed by the LegendItem control. For the parameter values see enumeration 'TableViewCellSemanticColor'. Default is 'STANDARD'.";
	/**
	 * Sets the semantic color displayed by the LegendItem control. For the parameter values see enumeration 'SapTableCellDesign'. Default is 'STANDARD'.
	 */
	private SapTableCellDesign pSemanticColor = SapTableCellDesign.STANDARD;
	public void setSemanticColor(SapTableCellDesign lSemanticColor){pSemanticColor=lSemanticColor;}
	public SapTableCellDesign getSemanticColor(){return pSemanticColor;}
	
	/** 
	 * Sets an icon instead of a Semantic Color if value not empty
	 */
	public static String IconUrl_description = "Sets an icon instead of a Semantic Color if value not empty";
	/**
	 * Sets an icon instead of a Semantic Color if value not empty
	 */
	private String pIconUrl = "''";
	public void setIconUrl(String lIconUrl){pIconUrl=lIconUrl;}
	public String getIconUrl(){return pIconUrl;}
	
	/** 
	 * Sets the width of the legend items color or icon region. The default is 12px
	 */
	public static String Width_description = "Sets the width of the legend items color or icon region. The default is 12px";
	/**
	 * Sets the width of the legend items color or icon region. The default is 12px
	 */
	private String pWidth = "'12px'";
	public void setWidth(String lWidth){pWidth=lWidth;}
	public String getWidth(){return pWidth;}
	
	/** 
	 * Sets the height of the legend items color or icon region. The default is 12px
	 */
	public static String Height_description = "Sets the height of the legend items color or icon region. The default is 12px";
	/**
	 * Sets the height of the legend items color or icon region. The default is 12px
	 */
	private String pHeight = "'12px'";
	public void setHeight(String lHeight){pHeight=lHeight;}
	public String getHeight(){return pHeight;}
	
	/** 
	 * Sets the text that is displayed by the LegendItem control.
	 */
	public static String Text_description = "Sets the text that is displayed by the LegendItem control.";
	/**
	 * Sets the text that is displayed by the LegendItem control.
	 */
	private String pText = "''";
	public void setText(String lText){pText=lText;}
	public String getText(){return pText;}
	
	/** 
	 * Sets the text direction in the LegendItem control. Refers to parameter 'Text'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.
	 */
	public static String TextDirection_description = "Sets the text direction in the LegendItem control. Refers to parameter 'Text'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.";
	/**
	 * Sets the text direction in the LegendItem control. Refers to parameter 'Text'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.
	 */
	private ForcedTextDirection pTextDirection = ForcedTextDirection.INHERIT;
	public void setTextDirection(ForcedTextDirection lTextDirection){pTextDirection=lTextDirection;}
	public ForcedTextDirection getTextDirection(){return pTextDirection;}
	
	/** 
	 * Sets the tooltip that is displayed by the LegendItem control.
	 */
	public static String Tooltip_description = "Sets the tooltip that is displayed by the LegendItem control.";
	/**
	 * Sets the tooltip that is displayed by the LegendItem control.
	 */
	private String pTooltip = "''";
	public void setTooltip(String lTooltip){pTooltip=lTooltip;}
	public String getTooltip(){return pTooltip;}
	
	/** 
	 * Sets the striped visualization for legend belonging to the calendar entry. Use this flag in addition to the color. There is no striped visualization for icons
	 */
	public static String Striped_description = "Sets the striped visualization for legend belonging to the calendar entry. Use this flag in addition to the color. There is no striped visualization for icons";
	/**
	 * Sets the striped visualization for legend belonging to the calendar entry. Use this flag in addition to the color. There is no striped visualization for icons
	 */
	private boolean pStriped = false;
	public void setStriped(boolean lStriped){pStriped=lStriped;}
	public boolean getStriped(){return pStriped;}
	
	/** 
	 * Event fires when the user clicks the TextView control.
	 */
	public static String TEXTVIEWCLICK_description = "Event fires when the user clicks the TextView control.";
	
	/**
	 * An empty string means no handler is named. Only TEXTVIEWKEYDOWN and TEXTVIEWFOCUS start with
	 * a function name.
	 */
	private String TEXTVIEWCLICK = "";
	
	/**
	 * Event object for TEXTVIEWCLICK; none is provided, always returns null.
	 */
	public IEvent getTEXTVIEWCLICKEvent(){
		// Every Event accessor in this class returns null, so no event object is ever produced
		// here.
		return null;
	}
	public String getTEXTVIEWCLICK()
	{
		return TEXTVIEWCLICK;
	}		
	public void setTEXTVIEWCLICK(String TEXTVIEWCLICK)
	{
		this.TEXTVIEWCLICK = TEXTVIEWCLICK;
	}	
	
	/** 
	 * Event fires when the mouse cursor is over the TextView control.
	 */
	public static String TEXTVIEWMOUSEOVER_description = "Event fires when the mouse cursor is over the TextView control.";
	
	private String TEXTVIEWMOUSEOVER = "";
	
	/**
	 * Event object for TEXTVIEWMOUSEOVER; none is provided, always returns null.
	 */
	public IEvent getTEXTVIEWMOUSEOVEREvent(){
		return null;
	}
	public String getTEXTVIEWMOUSEOVER()
	{
		return TEXTVIEWMOUSEOVER;
	}		
	public void setTEXTVIEWMOUSEOVER(String TEXTVIEWMOUSEOVER)
	{
		this.TEXTVIEWMOUSEOVER = TEXTVIEWMOUSEOVER;
	}	
	
	/** 
	 * Event fires when the user right-clicks the TextView control.
	 */
	public static String TEXTVIEWRIGHTCLICK_description = "Event fires when the user right-clicks the TextView control.";
	
	private String TEXTVIEWRIGHTCLICK = "";
	
	/**
	 * Event object for TEXTVIEWRIGHTCLICK; none is provided, always returns null.
	 */
	public IEvent getTEXTVIEWRIGHTCLICKEvent(){
		return null;
	}
	public String getTEXTVIEWRIGHTCLICK()
	{
		return TEXTVIEWRIGHTCLICK;
	}		
	public void setTEXTVIEWRIGHTCLICK(String TEXTVIEWRIGHTCLICK)
	{
		this.TEXTVIEWRIGHTCLICK = TEXTVIEWRIGHTCLICK;
	}	
	
	/** 
	 * Event fires when the user presses a key down in the TextView control.
	 */
	public static String TEXTVIEWKEYDOWN_description = "Event fires when the user presses a key down in the TextView control.";
	
	/**
	 * This is a client-side function name kept as text. Replacing it through the setter changes
	 * the key-down handler for this item only.
	 */
	private String TEXTVIEWKEYDOWN = "sapUr_TextView_menuActivate";

	/**
	 * Event object for TEXTVIEWKEYDOWN; none is provided, always returns null.
	 */
	public IEvent getTEXTVIEWKEYDOWNEvent(){
		return null;
	}
	public String getTEXTVIEWKEYDOWN()
	{
		return TEXTVIEWKEYDOWN;
	}		
	public void setTEXTVIEWKEYDOWN(String TEXTVIEWKEYDOWN)
	{
		this.TEXTVIEWKEYDOWN = TEXTVIEWKEYDOWN;
	}	
	
	/** 
	 * Event fires when the user double-clicks the TextView control.
	 */
	public static String TEXTVIEWDBLCLICK_description = "Event fires when the user double-clicks the TextView control.";
	
	private String TEXTVIEWDBLCLICK = "";
	
	/**
	 * Event object for TEXTVIEWDBLCLICK; none is provided, always returns null.
	 */
	public IEvent getTEXTVIEWDBLCLICKEvent(){
		return null;
	}
	public String getTEXTVIEWDBLCLICK()
	{
		return TEXTVIEWDBLCLICK;
	}		
	public void setTEXTVIEWDBLCLICK(String TEXTVIEWDBLCLICK)
	{
		this.TEXTVIEWDBLCLICK = TEXTVIEWDBLCLICK;
	}	
	
	/** 
	 * Event fires when the user focus the TextView control.
	 */
	public static String TEXTVIEWFOCUS_description = "Event fires when the user focus the TextView control.";
	
	/**
	 * This is the default focus handler name, also stored as plain text and passed on unchecked.
	 */
	private String TEXTVIEWFOCUS = "sapUrMapi_TextView_focus";	

	/**
	 * Event object for TEXTVIEWFOCUS; none is provided, always returns null.
	 */
	public IEvent getTEXTVIEWFOCUSEvent(){
		return null;
	}
	public String getTEXTVIEWFOCUS()
	{
		return TEXTVIEWFOCUS;
	}		
	public void setTEXTVIEWFOCUS(String TEXTVIEWFOCUS)
	{
		this.TEXTVIEWFOCUS = TEXTVIEWFOCUS;
	}	
	
}
