package com.torberel.htmlb.event;

import com.torberel.htmlb.BreadCrumb;
import com.torberel.htmlb.rendering.IPageContext;

public class BreadCrumbClickEvent extends Event{
	static final private String EVENT_TYPE = "click";
	
    /**
     * Stays null until setParams or setKey has run.
     */
    private String key;

    protected void setParams( String[] params )
    {
        // Exactly one parameter, the clicked crumb's key, is expected; any other count is
        // rejected.
        if( ( params.length == 1 ) )
        {
            this.setKey( params[0] );
        }
        else
        {
            throw new IllegalArgumentException("Wrong number of parameters in BreadCrumbClickEvent.setParams()");
        }
    }
    /**
	 * Returns the key.
	 * @return key
	 */
	public String getKey() {
		return key;
	}
	/**
	 * Sets the key.
	 * @param key key
	 */
	void setKey(String key) {
		this.key = key;
	}

	/**
	 * converts the content of the event-object to a String
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer( super.toString() );
		// A key that was never set prints as 'null'.
		buf.append(" key:'");buf.append( this.getKey());buf.append("'");
		return buf.toString();
	}
	
    /**
	 * Returns an event JavaScript-Caller-Expression.
	 * @param pc
	 * @param bc
	 * @param key
	 * @return String - JavaScript-Caller
	 */
	public static String renderEventCall( IPageContext pc, BreadCrumb bc, String key )
	{
		// script from control
		String onClick = bc.getOnClick();
		
		Object eventParams[] = null;
		// A null key renders the call with no event parameters, so setParams would then receive
		// zero parameters and throw.
		if( key != null ){
			eventParams = new Object[1];
			eventParams[0] = key;
		}
		return EventManager.renderEventCall( pc, BreadCrumbClickEvent.class, EVENT_TYPE, bc, onClick, null, eventParams );
	}

}
