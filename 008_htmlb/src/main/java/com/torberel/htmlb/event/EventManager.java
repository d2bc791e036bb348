/*
 * Keeps a process-wide registry that pairs event ids with Event classes, rebuilds server-side
 * Event objects from posted request values, and hands client-side event-call rendering to a
 * renderer chosen per browser. createEvent resolves numeric type, action, component and hover item
 * values through the page's previous Form, creates the class by reflection, and fills in the
 * action, component name, params and any modifier chain. eventNames and eventClasses are parallel
 * lists that share indexes. The rendering overloads either look up a registered class by id or
 * take the class directly, and they fill in default validation flags.
 */
package com.torberel.htmlb.event;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.JavascriptFragment;
import com.torberel.htmlb.rendering.IEventRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RendererManager;

import java.util.ArrayList;

public class EventManager {

	/**
	 * Registered Event classes, kept at the same indexes as eventNames; internalCreateEvent also
	 * reads this list by the form's numeric event id when loading the named class fails.
	 */
	ArrayList eventClasses = null;
	/**
	 * Event ids in registration order; lookups use indexOf, so when an id is registered twice the
	 * first registration wins.
	 */
	ArrayList eventNames = null;

	private static EventManager instance;

	/**
	 * initDefaults reads this array in pairs, so each even slot must hold a String and each odd
	 * slot a Class, and the length must be even.
	 */
	private static Object[] eventDefaults = new Object[] {
		// (eventid, eventclass)
	};

	private EventManager() {
		initDefaults();
	}

	private void initDefaults() {
		int n = eventDefaults.length;
		// The capacity is n/2 because each entry takes two array slots.
		eventClasses = new ArrayList(n/2);
		eventNames = new ArrayList(n/2);

		for (int i = 0; i < eventDefaults.length; i+=2) {
			addEventClass((String)eventDefaults[i],(Class)eventDefaults[i+1]);
		}
	}

	private void addEventClass(String eventId, Class eventClass) {
		eventClasses.add(eventClass);
		eventNames.add(eventId);
	}

	private int getIdForName(String name) {
		return eventNames.indexOf(name);
	}

	/**
	 * Creates the single instance lazily on first use; every static method that reads the registry
	 * goes through it.
	 */
	static EventManager getInstance() {
		if (instance == null) {
			instance = new EventManager();
		}
		return instance;
	}

	private Event internalCreateEvent(IPageContext pc, String eventType, String eventAction, String componentName, String[] params) throws Exception {

		Event theEvent = null;
		
		//process eventtype-specification, set our event-flags
		boolean isModified = false;
		// A leading '*' marks an event that carries modifier data: '*12' sets isModified and
		// leaves '12' as the type index.
		if (eventType.startsWith("*")) {
			isModified = true;
			eventType = eventType.substring(1);
		}

		// Class-object for the event
		Class eventJavaClass = null;

		// old form to access data
		Form myForm = pc.getOldForm();

		// eventType: index of the event class name in the form
		int eventIndex = -1;

		// The type is a numeric index into the old form's event-name table, and the class is
		// loaded through the page's class loader when it has one. A non-numeric type leaves the
		// class null, so the method returns null.
		try {
			eventIndex = Integer.parseInt(eventType);
			String className = myForm.getEventNameForId(eventIndex);
			if (className != null) {
				if (pc.getClassLoader() == null)  {
					eventJavaClass =  Class.forName(className);
				} else {
					eventJavaClass =  Class.forName(className, true, pc.getClassLoader());
				}
			}
		} catch (NumberFormatException e) {
		} catch (ClassNotFoundException e) {
			// Fallback: the same numeric index is read from this manager's registration order.
			if (eventIndex >= 0) {
				eventJavaClass = (Class)eventClasses.get(eventIndex);
			}
		}
		
		if (eventJavaClass != null) {
			try {
				// Needs an accessible no-arg constructor; reflection failures are rethrown as
				// plain Exceptions without the cause.
				theEvent = (Event)eventJavaClass.newInstance();
			} catch (InstantiationException e) {
				throw new Exception("InstantiationException in createEvent");
			} catch (IllegalAccessException e) {
				throw new Exception("IllegalAccessException in createEvent");
			}

			try  {
				// A numeric action is resolved through the form's event-name table, and any other
				// text is used as the action itself; '3' becomes the form's name for id 3.
				theEvent.setAction(myForm.getEventNameForId(Integer.parseInt(eventAction)));
			} catch (NumberFormatException e) {
				theEvent.setAction(eventAction);
			}

			int index = -1;
			try {
				index = Integer.parseInt(componentName);
			} catch (NumberFormatException e) {
			}

			// A numeric component name is an element index: it is swapped for the form's user id
			// and kept in elementId, so '5' stores elementId 5.
			if (index >= 0) {
				componentName = myForm.getUserIdForIndex(index);
				theEvent.elementId = index;
			}

			// A modified event gets its name only inside the params branch below, so with null
			// params it gets no component name.
			if (! isModified) {
				theEvent.setComponentName(componentName);
			}

			if (params != null) {
				if (isModified) {
					// params[0] carries the serialized modifier chain, and only the remaining
					// entries become event params; when none remain, setParams is not called.
					processModifierData(params[0],myForm,theEvent);
					// don't forget to set component name!
					theEvent.setComponentName(componentName);
					int n = params.length-1;
					if (n > 0) {
						String[] params2 = new String[n];
						System.arraycopy(params,1,params2,0,n);
						
						// Hover item ids end in '_<index>': 'item_7' gives index 7, which is
						// replaced by the form's user id for element 7. Without an underscore the
						// whole id is parsed, and an unparsable or zero index keeps the id as
						// sent.
						if (theEvent instanceof HoverItemClickEvent) {
							// Special for hovermenu!!!
							String itemId = params2[0];
							int pos = itemId.lastIndexOf("_");
							int itemIndex = 0;
							try {
								itemIndex = Integer.parseInt(itemId.substring(pos+1));
							} catch (Exception e) {
							}
							if (itemIndex > 0) {
								params2[0] = myForm.getUserIdForIndex(itemIndex);
							}
						}
						
						// Runs after setComponentName because HoverItemClickEvent.setParams reads
						// the component name.
						theEvent.setParams(params2);
					}
				} else {

					// Same hover index resolution as the modified branch, but it changes the
					// caller's array in place.
					if (theEvent instanceof HoverItemClickEvent) {
						// Special for hovermenu!!!
						String itemId = params[0];
						int pos = itemId.lastIndexOf("_");
						int itemIndex = 0;
						try {
							itemIndex = Integer.parseInt(itemId.substring(pos+1));
						} catch (Exception e) {
						}
						if (itemIndex > 0) {
							params[0] = myForm.getUserIdForIndex(itemIndex);
						}
					}

					theEvent.setParams(params);
				}
			}

		}

		return theEvent;
	}

	/*
	 * Get the eventmodifier-data back from the serverevent
	 */
	void processModifierData(String params, Form myForm, Event theEvent) {

		// Start of the current segment; each segment is 'componentIndex:classId:payload', and
		// segments are joined by ':'.
		int colIndex0 = 0;
		int colIndex1;
		int colIndex2;
		int sep = -1;

		EventModifierData root = null;

		// Loop for nested modifierconstructs
		do {
			// Get the index of seperators for local eventmodifierinfo
			colIndex1 = params.indexOf(":",colIndex0);
			colIndex2 = params.indexOf(":",colIndex1+1);
			// For '3:7:abc:4:8:def' the first pass finds indices 1, 3 and 7, which give component
			// '3', class '7' and payload 'abc'. The next pass starts at 8 and takes 'def' up to
			// the end, so a payload cannot contain ':'.
			sep = params.indexOf(":",colIndex2+1);
			//get different fields
			String componentId = params.substring(colIndex0,colIndex1);
			String modClassId = params.substring(colIndex1+1,colIndex2);
			
			String payload = null;
			if (sep >= 0) {
				payload = params.substring(colIndex2+1,sep);
			} else {
				payload = params.substring(colIndex2+1);
			}

			String componentName = null;
			EventModifierData instance = null;

			try {
				// A non-numeric component index leaves this modifier's name null.
				componentName = myForm.getUserIdForIndex(Integer.parseInt(componentId));
			} catch (NumberFormatException e) {
			}

			try {
				// A bad class id or a failed instantiation skips only this segment, and the loop
				// goes on to the next one.
				Class modClass = myForm.getClassForId(Integer.parseInt(modClassId));
				instance = (EventModifierData)modClass.newInstance();
				instance.setDataAsString(payload);
				instance.setComponentName(componentName);
				
				// Each later segment is attached at the end of the parent chain, so the first
				// segment stays the root.
				if (root != null) {
					EventModifierData temp = root;
					while (temp.getParent() != null) {
						temp = temp.getParent();
					}
					temp.setParent(instance);
				} else {
					root = instance;
				}

			} catch (NumberFormatException e) {
			} catch (InstantiationException e) {
			} catch (IllegalAccessException e) {
			}
			
			colIndex0 = sep+1;
		} while (sep >= 0); //stop if no more "sep" found

		// root stays null when no segment produced a modifier.
		theEvent.setModifierData(root);
	}

	/**
	 * Method renderEventCall.
	 * @param pc
	 * @param eventId
	 * @param eventType
	 * @param c
	 * @param serverEvent
	 * @param clientEvent
	 * @param paramCount
	 * @param paramString
	 * @return A proper javascript call to create an htmlb-Event object on the client
	 */
	public static String renderEventCall(
		final IPageContext pc,
		final String eventId,
		String eventType,
		final Component c,
		String serverEvent,
		String clientEvent,
		int paramCount,
		String paramString) {
		
		// Resolves the class registered for eventId; an unregistered id renders nothing and
		// returns an empty string.
		EventManager instance = getInstance();
		int myIndex = instance.eventNames.indexOf(eventId);
		if (myIndex >= 0) {
			Class clss = (Class)instance.eventClasses.get(myIndex);
			return renderEventCall(pc,clss,eventType,c,serverEvent,clientEvent,paramCount,paramString);		
		}

		return "";

	}
	
	public static String renderEventCall(
			final IPageContext pc,
			final String eventId,
			String eventType,
			final Component c,
			String serverEvent,
			String clientEvent,
			Object[] params) {
			
			
			EventManager instance = getInstance();
			int myIndex = instance.eventNames.indexOf(eventId);
			if (myIndex >= 0) {
				Class clss = (Class)instance.eventClasses.get(myIndex);
				return renderEventCall(pc,clss,eventType,c,serverEvent,clientEvent,params);
			}

			return "";

	}
		
	public static String renderEventCall(
			final IPageContext pc,
			final Class eventClass,
			String eventType,
			final Component c,
			String serverEvent,
			String clientEvent,
			int paramCount,
			final String paramString) {
			// Defaults: no control validation, form validation on, and default return false.
			return renderEventCall(pc,eventClass,eventType,c,serverEvent,clientEvent,false,true,false,paramCount,paramString);

	}

	public static String renderEventCall(
		final IPageContext pc,
		final Class eventClass,
		String eventType,
		final Component c,
		String serverEvent,
		String clientEvent,
		boolean validateControl,
		boolean validateForm,
		boolean defaultReturn,
		Object[] params) {
	
	
		// The renderer is picked by the page context's browser id, so the generated call can
		// differ between clients.
		IEventRenderer myEventRenderer = RendererManager.getEventRenderer(pc.getBrowserId());
		return myEventRenderer.renderEventCall(pc, eventClass, eventType,
			c, serverEvent, clientEvent, validateControl, validateForm, defaultReturn, params);
	}
	
	public static String renderEventCall(
			final IPageContext pc,
			final Class eventClass,
			String eventType,
			final Component c,
			String serverEvent,
			String clientEvent,
			Object[] params) {
		
		
			IEventRenderer myEventRenderer = RendererManager.getEventRenderer(pc.getBrowserId());
			return myEventRenderer.renderEventCall(pc, eventClass, eventType,
				c, serverEvent, clientEvent, false, true, false, params);
	}

	public static String renderEventCall(
			final IPageContext pc,
			final Class eventClass,
			String eventType,
			final Component c,
			String serverEvent,
			String clientEvent,
			boolean validateControl,
			boolean validateForm,
			boolean defaultReturn,
			int paramCount,
			final String paramString) {
	
		IEventRenderer myEventRenderer = RendererManager.getEventRenderer(pc.getBrowserId());
		return myEventRenderer.renderEventCall(pc, eventClass, eventType,
	    c, serverEvent, clientEvent, validateControl, validateForm, defaultReturn, paramCount, paramString);
		
	}

	/**
	 * Builds '<paramId>_<type>', using 'dflt' when eventType is null; renderJavaScriptFragment
	 * uses it as the function name.
	 */
	public static String getJavaScriptFunctionName(final IPageContext pc,final Component c, String eventType) {
		// Default event type
		String type = (eventType == null) ? "dflt" : eventType;
		// "<rootcomponent>_<clientfunction>"
		StringBuffer s = new StringBuffer();
		s.append(pc.getParamIdForComponent(c)).append('_').append(type);
		return s.toString();
	}

	/**
	 * Wraps codeFragment as 'function <name>(htmlbevent){<code>;}' and queues it to be written at
	 * the current form's end. It always returns an empty string, and a null fragment queues
	 * nothing.
	 */
	public static String renderJavaScriptFragment(final IPageContext pc, final Component c, String eventType, String codeFragment) {
		StringBuffer result;
		if (codeFragment != null) {
				result = new StringBuffer(codeFragment.length() + 80);
				result.append("function ");
				String myName = getJavaScriptFunctionName(pc,c,eventType);
				result.append(myName);
				result.append("(htmlbevent){");
				result.append(codeFragment);
				result.append(";}\n");
				pc.getCurrentForm().addFormEndJavascript(new JavascriptFragment(c.getId(),
					result.toString(),c,pc.getParamIdForComponent(c)));
		}
		return "";
	}

	/**
	 * @param pc the page context
	 * @param eventType
	 * @param eventAction
	 * @param componentName
	 * @param params
	 * @return Event
	 */
	public static Event createEvent(
		IPageContext pc,
		String eventType,
		String eventAction,
		String componentName,
		String[] params) throws Exception {
			
		return getInstance().internalCreateEvent(pc, eventType, eventAction, componentName, params);
	}
	
	/**
	 * Loads the class with the default class loader and copies the action and component name as
	 * given, without index resolution; an unknown class returns null.
	 */
	public static Event createEvent(
			String eventClass,
			String eventAction,
			String componentName,
			String[] params) throws Exception {
	
			Event theEvent = null;

			// Java-artifact
			Class eventJavaClass = null;
			try {
				eventJavaClass = Class.forName(eventClass);
			} catch (ClassNotFoundException e) {
				
			}
		
			if (eventJavaClass != null) {
				try {
					theEvent = (Event)eventJavaClass.newInstance();
				} catch (InstantiationException e) {
					throw new Exception("InstantiationException in createEvent");
				} catch (IllegalAccessException e) {
					throw new Exception("IllegalAccessException in createEvent");
				}
				theEvent.setAction(eventAction);
				theEvent.setComponentName(componentName);

				if (params != null) {
					theEvent.setParams(params);
				}
			}

			return theEvent;
		}


	
	public static void registerEvent(String uniqueId, Class eventClass) {
		// Appends to both parallel lists at the same position, which is the index the fallback in
		// internalCreateEvent reads.
		getInstance().addEventClass(uniqueId,eventClass);
	}

}
