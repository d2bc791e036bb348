package com.torberel.htmlb.event;

import com.torberel.htmlb.Component;

/**
 * This is the abstract superclass of all event classes.
 * <br/>
 * <p>An Event type is defined by the hierarchical position of the concrete event class.</p>
 *    <p>List of all Event-classes:</p>
 *    <ul>
 *    <li>{@link ButtonClickEvent}</li>
 *    <li>{@link BreadCrumbClickEvent}</li>
 *    <li>{@link CheckboxClickEvent}</li>
 *    <li>{@link ImageMapClickEvent}</li>
 *    <li>{@link TabClickedEvent}</li>
 *    <li>{@link GenericEvent}</li>
 *    <li>{@link GenericEvent.Detail}</li>
 *    <li>{@link GenericEvent.Select}</li>
 *    <li>{@link GenericEvent.Submit}</li>
 *    <li>{@link GenericEvent.InputTokenCheckFail}</li>
 *    <li>{@link GenericEvent.Cancel}</li>
 *	  <li>{@link UnknownEvent}</li>
 *    </ul>
 */
public abstract class Event
{

//fields
//****************************************

	String name;
	String action;
	EventModifierData modifierData;

	int elementId;

//attributes access
//****************************************

	/**
	 * Creates an uninitialized event
	 */
	public Event()
	{
	}

	/**
	 * Creates an initialized event. Holds the name of the component that defined the event.
	 *Compare {@link #getComponentName}.
	 */
	public Event(String name)
	{
		this.name = name;
	}

	/**
	 * Gets the name of the component that defined the event.
	 * <b>TechNotes:</b>
	 * The fully qualified component name (name + service path).
	 * Compare {@link Component#getParamIdentifier}.
	 */
	public String getComponentName()
	{
		return name;
	}


	/**
	 * When a modifier is set, everything up to and including the modifier name plus one separator
	 * character is cut off. For example, modifier "mod" and name "mod_btn" give "btn".
	 */
	void setComponentName(String theName)
	{
		// While getting the name of the the component this event handles
		// The name of the event modifier has to be subtracted
		if (modifierData != null)
		{
			String modifierName = modifierData.getComponentName();
			// The first occurrence anywhere in the name is matched, not only a prefix.
			int i = theName.indexOf(modifierName);
			if (i > -1)
			{
				theName = theName.substring(i + modifierName.length() + 1);
			}
			name = theName;
		}
		else
		{
			name = theName;
		}
	}

	/**
	 * Gets the action of the event.
	 *<br/>
	 * <b>TechNotes:</b>
	 * Action of an event instance is an identifier that is constructed from<ul>
	 *    <li>the component name</li>
	 *    <li>"_"</li>
	 *    <li>event type</li></ul>
	 * E.g. the tab strip element "TabStrip" creates the event "TabStrip_onClicked"
	 * Compare htmlb_doEvent() function in <b>SYS/htmlb/htmlbio.js</b> for details.
	 */
	public String getAction()
	{
		return action;
	}


	public void setAction(String action)
	{
		this.action = action;
	}

	/**
	 * Returns supplementary information for this event. Modifiers are getting sent through
	 * the ViewManager-Interface "setViewData" method.
	 * @return modifier data
	 */
	public EventModifierData getModifierData()
	{
		return modifierData;
	}


	void setModifierData(EventModifierData theData)
	{
		modifierData = theData;
	}



//override Object
//****************************************

	/**
	 * Returns a readable instance information for the event itself
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer(50);

		result.append(this.getClass().getName()); //class
		result.append(" componentName:'"); //name
		result.append(getComponentName());
		result.append("' action:'"); //eventType
		result.append(getAction());
		result.append("'");

		// The closing quote for the action is already written, so this branch adds a second quote
		// before "modifiedBy".
		if (modifierData != null)
		{
			result.append("' modifiedBy:'");
			result.append(modifierData.getComponentName());
			result.append("' data:'");
			result.append(modifierData.getDataAsString());
			result.append("'");
		}
		return result.toString();
	}


//instance methods
//****************************************

	/**
     * Return the parameters provided by the event as an array of strings.
     * Use internally only. This method is used for example in the implementation of the
     * delegate model (e. g. in doEvent, preProcess, postProcess) and the listener model
     * (e. g. in EventManager.processEvent) to access the parameters of an event.
     */
    public String[] getParams()
    {
    	// The base class reports no parameters; callers must handle a null return.
    	return null; // not implemented -> no parameters
                 // supported
    }

	/**
     * Return the parameters provided by the event as an array of strings.
     * This method should return in its overloaded implementation for each event type the transmitted paramaters.
     * Use internally only. This method is used for example in the implementation of the
     * delegate model (e. g. in doEvent, preProcess, postProcess) and the listener model
     * (e. g. in EventManager.processEvent) to access the parameters of an event.
     */
    public String[] getParams(Component c)
    {
    	return null; // not implemented -> no parameter support
    }

    /**
     * Constructs and sets the event parameters with an array of strings.
     * Each event type needs an implementation of this method to set the event parameters.
     * Ensure that the parameters cmdStr come in the correct sequence, otherwise the delegated and
     * the listening method won't find them.
     */
	 protected abstract void setParams(String[] cmdStr);
}
