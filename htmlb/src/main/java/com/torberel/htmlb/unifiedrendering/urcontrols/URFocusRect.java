/*
 * Holds the id of the element to focus initially, plus the handler name for the event fired when
 * the focus rectangle is created. The IEvent getter always returns null.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.controlinterface.IFocusRect;

public class URFocusRect implements IFocusRect
{
	
	
	public static String description="Adds a Focus Rectangle to the page. Only one FocusRect Control should be addet to a page.";

	public static String FocusElementId_description="Id of the element that will be focused initially, when the page is loaded";
    /**
     * The focus element id starts as two single-quote characters and is stored unchecked.
     */
    private String pFocusElementId = "''";
    public void setFocusElementId(String lFocusElementId)
	{ pFocusElementId = lFocusElementId; }
	public String getFocusElementId()
	{ return pFocusElementId; }
    
	public static String FOCUSRECTCREATE_description="Event fires when the FocusRect Control was rendered.";
    /**
     * The create handler name is preset and can be replaced through setFOCUSRECTCREATE.
     */
    private String FOCUSRECTCREATE = "sapUrMapi_Focus_RegisterCreate";
	public IEvent getFOCUSRECTCREATEEvent()
	{ return null; }
    public String getFOCUSRECTCREATE()
    { return FOCUSRECTCREATE; }
    public void setFOCUSRECTCREATE(String FOCUSRECTCREATE)
    { this.FOCUSRECTCREATE = FOCUSRECTCREATE; }
    

}
