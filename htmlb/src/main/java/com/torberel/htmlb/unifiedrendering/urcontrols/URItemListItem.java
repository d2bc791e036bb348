package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.IItemListItem;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;

/** 
 * Use the ItemListItem control to create a single text item in the ItemList control.
 */
public class URItemListItem implements IItemListItem
{


	/**
	 * Static description strings are plain public fields, so any caller can reassign them. The
	 * change is seen by every instance.
	 */
	public static String description = "Use the ItemListItem control to create a single text item in the ItemList control.";
	
	/** 
	 * Sets the text that is displayed in the ItemListItem control.
	 */
	public static String Text_description = "Sets the text that is displayed in the ItemListItem control.";
	/**
	 * Sets the text that is displayed in the ItemListItem control.
	 */
	private String pText = "''";
	/**
	 * Stores the value as given, with no check. Null is accepted and returned unchanged by
	 * getText.
	 */
	public void setText(String lText){pText=lText;}
	public String getText(){return pText;}
	
	/** 
	 * Specifies the URL of the image for the ItemListItem control. The image is shown if attribute HasImageUrl is set to 'TRUE'.
	 */
	public static String ImageUrl_description = "Specifies the URL of the image for the ItemListItem control. The image is shown if attribute HasImageUrl is set to 'TRUE'.";
	/**
	 * Specifies the URL of the image for the ItemListItem control. The image is shown if attribute HasImageUrl is set to 'TRUE'.
	 */
	private String pImageUrl = "''";
	/**
	 * Setting a URL here does not turn on HasImageUrl. The two are kept independently and no
	 * setter changes the other.
	 */
	public void setImageUrl(String lImageUrl){pImageUrl=lImageUrl;}
	public String getImageUrl(){return pImageUrl;}
	
	/** 
	 * Specifies whether the ItemListItem control has an image with URL or not. Default is 'no' (FALSE).
	 */
	public static String HasImageUrl_description = "Specifies whether the ItemListItem control has an image with URL or not. Default is 'no' (FALSE).";
	/**
	 * Specifies whether the ItemListItem control has an image with URL or not. Default is 'no' (FALSE).
	 */
	private boolean pHasImageUrl = false;
	public void setHasImageUrl(boolean lHasImageUrl){pHasImageUrl=lHasImageUrl;}
	public boolean getHasImageUrl(){return pHasImageUrl;}
	
	/** 
	 * Reference to the control that provides the content for the ItemListItem control
	 */
	public static String Content_description = "Reference to the control that provides the content for the ItemListItem control";
	/**
	 * Reference to the control that provides the content for the ItemListItem control
	 */
	private IUIElement pContent;
	/**
	 * Keeps only a reference to the element, not a copy. IsControl is not updated to match, and
	 * null is accepted.
	 */
	public void setContent(IUIElement lContent){pContent=lContent;}
	public IUIElement getContent(){return pContent;}
	
	/** 
	 * Specifies whether the ItemListItem control has an associated control or not. Default is 'no' (FALSE).
	 */
	public static String IsControl_description = "Specifies whether the ItemListItem control has an associated control or not. Default is 'no' (FALSE).";
	/**
	 * Specifies whether the ItemListItem control has an associated control or not. Default is 'no' (FALSE).
	 */
	private boolean pIsControl = false;
	public void setIsControl(boolean lIsControl){pIsControl=lIsControl;}
	public boolean getIsControl(){return pIsControl;}
	
	/** 
	 * Specifies whether the ItemListItem control is in bullet style or not. Default is 'no' (FALSE).
	 */
	public static String HasBulletStyle_description = "Specifies whether the ItemListItem control is in bullet style or not. Default is 'no' (FALSE).";
	/**
	 * Specifies whether the ItemListItem control is in bullet style or not. Default is 'no' (FALSE).
	 */
	private boolean pHasBulletStyle = false;
	public void setHasBulletStyle(boolean lHasBulletStyle){pHasBulletStyle=lHasBulletStyle;}
	public boolean getHasBulletStyle(){return pHasBulletStyle;}
	
	/** 
	 * Specifies the bullet type for the ItemListItem control. Attribute HasBulletStyle has to be set to 'TRUE'.
	 */
	public static String BulletStyle_description = "Specifies the bullet type for the ItemListItem control. Attribute HasBulletStyle has to be set to 'TRUE'.";
	/**
	 * Specifies the bullet type for the ItemListItem control. Attribute HasBulletStyle has to be set to 'TRUE'.
	 */
	private String pBulletStyle = "''";
	public void setBulletStyle(String lBulletStyle){pBulletStyle=lBulletStyle;}
	public String getBulletStyle(){return pBulletStyle;}
	
	/** 
	 * Sets the text direction in the ItemListItem control. Refers to parameter 'Text'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.
	 */
	public static String TextDirection_description = "Sets the text direction in the ItemListItem control. Refers to parameter 'Text'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.";
	/**
	 * Sets the text direction in the ItemListItem control. Refers to parameter 'Text'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.
	 */
	private ForcedTextDirection pTextDirection = ForcedTextDirection.INHERIT;
	/**
	 * Null replaces the INHERIT default as given. No fallback is applied when reading it back.
	 */
	public void setTextDirection(ForcedTextDirection lTextDirection){pTextDirection=lTextDirection;}
	public ForcedTextDirection getTextDirection(){return pTextDirection;}
	
}
