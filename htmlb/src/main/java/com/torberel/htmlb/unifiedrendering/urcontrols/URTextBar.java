package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.enums.Visibility;

/**
 * Property holder behind ITextBar. Setters store their arguments unchecked.
 */
public class URTextBar implements com.torberel.htmlb.unifiedrendering.controlinterface.ITextBar
{
	public static  String description = "Use the TextBar control for displaying a short text in a bar.";
	
// Id -------------------------------------------------------------------------------
	static public String Id_description = "Identifier of the TextBar control in the current HTML document context. The Id of any control should be unique within the document.";
	/**
	 * The default is the two-quote string, not null and not empty. Uniqueness is not enforced
	 * here.
	 */
	private String pId = "''";
	/**  
	* Set the value of the member 'Id' 
	* @param lId
	*/   
	public void  setId(String lId)
	{
 		pId = lId;
	}// End 'setId'

/**  
	* Get the value of the member 'Id' 
	* @link  Get the value of the member 'Id'
	* @return Returns the value of the member 'Id'
	*/   
	public String getId()
	{
 		return pId;
	}// End 'getId'

// End 'Id'

// Text -------------------------------------------------------------------------------
	static public String Text_description = "Sets the text that is displayed by the TextBar control.";
	/**
	 * Same two-quote default, so a new bar's text has length 2.
	 */
	private String pText = "''";
	/**  
	* Set the value of the member 'Text' 
	* @param lText
	*/   
	public void  setText(String lText)
	{
 		pText = lText;
	}// End 'setText'

/**  
	* Get the value of the member 'Text' 
	* @link  Get the value of the member 'Text'
	* @return Returns the value of the member 'Text'
	*/   
	public String getText()
	{
 		return pText;
	}// End 'getText'

// End 'Text'

// Visibility -------------------------------------------------------------------------------
	static public String Visibility_description = "Sets the visibility of the TextBar control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.";
	/**
	 * Starts as VISIBLE. A null passed to setVisibility is stored and returned by getVisibility.
	 */
	private Visibility pVisibility = Visibility.VISIBLE;
	/**  
	* Set the value of the member 'Visibility' 
	* @param lVisibility
	*/   
	public void  setVisibility(Visibility lVisibility)
	{
 		pVisibility = lVisibility;
	}// End 'setVisibility'

/**  
	* Get the value of the member 'Visibility' 
	* @link  Get the value of the member 'Visibility'
	* @return Returns the value of the member 'Visibility'
	*/   
	public Visibility getVisibility()
	{
 		return pVisibility;
	}// End 'getVisibility'

// End 'Visibility'

};// End Class 'URTextBar'

// End of URTextBar code
