package com.torberel.htmlb.event;

import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.rendering.IPageContext;

public class CheckboxClickEvent extends Event{
	static final private String EVENT_TYPE = "click";
	
   /**
     *	No-parameters Constructor.
     */	 	 
	 public CheckboxClickEvent() {
		 super();
	 }

	 public CheckboxClickEvent(String name) {
	   super(name);
	}

    /**
     * A checkbox click carries no parameters, so anything passed in is ignored.
     */
    protected void setParams( String[] params )
    {
        // nothing to do yet (this extended class has no attributes)
    }

	/**
	 * Returns an event JavaScript-Caller-Expression. onserver and onclient
	 * @param pc
	 * @param checkbox
	 * @return String - JavaScript-Caller
	 */
	public static String renderEventCall( IPageContext pc, Checkbox checkbox )
	{
		// script from control
		String onClick = checkbox.getOnClick();
		// There is no client script for a checkbox click, so only the server event is rendered.
		String onClientClick = null;
		
		// first - render toggle (which sets the correct checked status in the hidden input field before submit
		StringBuffer buf = new StringBuffer();
		// The toggle must come before the event call so the hidden field already holds the new
		// checked state when the form is submitted.
		buf.append( "sapUrMapi_CheckBox_toggle('" );
		buf.append( pc.getParamIdForComponent( checkbox ) );
		buf.append( "');" );
		
		// then render call normal server/onclient script
		buf.append( EventManager.renderEventCall( pc, CheckboxClickEvent.class, EVENT_TYPE, checkbox, onClick, onClientClick, null ));

		return buf.toString();
	}
	
	/**
	 * Returns an event JavaScript-Caller-Expression.
	 * @param pc
	 * @param checkbox
	 * @return String - JavaScript-Caller
	 */
	public static String renderJSFunction( IPageContext pc, Checkbox checkbox )
	{
		// No client script is given, so the fragment is rendered without one.
		String clientScript = null;
		return EventManager.renderJavaScriptFragment( pc, checkbox, EVENT_TYPE, clientScript );
	}


}
