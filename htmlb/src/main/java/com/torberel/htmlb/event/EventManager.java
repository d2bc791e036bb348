/*
 * Keeps a registry of event ids and event classes, turns request data from a submitted form back
 * into Event objects, and renders the client-side calls and script functions that fire events.
 * createEvent maps numeric event, action and component ids back through the previous form's
 * tables, creates the event class by reflection, and fills in the action, component name,
 * parameters and any chain of modifier data. Each renderEventCall overload either looks up a
 * registered class by id or takes one directly, then hands off to the event renderer chosen for
 * the page's browser. The registry lives in one lazily created instance shared by all the static
 * methods.
 */
package com.torberel.htmlb.event;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.JavascriptFragment;
import com.torberel.htmlb.rendering.IEventRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RendererManager;
import com.torberel.htmlb.util.Log;

import java.util.ArrayList;

public class EventManager
{
  // pairs of event id and event class
  private static Object[] eventDefaults = new Object[0];
  /**
   * Parallel to eventNames: the class at position i belongs to the id at position i, so both lists
   * must grow together, as addEventClass does.
   */
  ArrayList eventClasses = null;
  ArrayList eventNames = null;
  /**
   * Shared registry, created on the first call to getInstance.
   */
  private static EventManager instance;

  private EventManager()
  {
    initDefaults();
  }

  private void initDefaults()
  {
    // The defaults are read two entries at a time, id then class; for example, four entries give
    // both lists a capacity of 2, and the loop visits indices 0 and 2.
    int n = eventDefaults.length;
    int i;
    eventClasses = new ArrayList(n/2);
    eventNames = new ArrayList(n/2);
    for (i = 0; i < eventDefaults.length; i+=2)
    {
      addEventClass((String)eventDefaults[i], (Class)eventDefaults[i+1]);
    }
  }

  /**
   * Appends without checking for duplicates. Lookups use indexOf, so an id registered twice
   * resolves to its first class. The position is also the numeric index used as a fallback in
   * internalCreateEvent.
   */
  private void addEventClass(String eventId, Class eventClass)
  {
    eventClasses.add(eventClass);
    eventNames.add(eventId);
  }

  private int getIdForName(String name)
  {
    return eventNames.indexOf(name);
  }

  /**
   * Creates the instance on first use; every static entry point reaches the registry through here.
   */
  static EventManager getInstance()
  {
    if (instance == null)
      instance = new EventManager();
    return instance;
  }

  /**
   * Builds an event from submitted strings. eventType is a numeric event id, optionally prefixed
   * by "*" to mark that params[0] carries modifier data. Returns null when no class can be
   * resolved.
   */
  private Event internalCreateEvent(IPageContext pc, String eventType, String eventAction, String componentName, String[] params) throws Exception
  {
    Event theEvent = null;
    boolean isModified = false;
    // Strip the marker so the rest parses as a number, e.g. "*4" becomes "4" with isModified set.
    if(eventType.startsWith("*"))
    {
      isModified = true;
      eventType = eventType.substring(1);
    }
    Class eventJavaClass = null;
    Form myForm = pc.getOldForm();
    int eventIndex = -1;
    try
    {
      // The previous form numbered its event class names when it rendered. That table turns the
      // number back into a class name, which is loaded through the page's class loader when one is
      // given.
      eventIndex = Integer.parseInt(eventType);
      String className = myForm.getEventNameForId(eventIndex);
      if (className != null)
      {
        if (pc.getClassLoader() == null)
          eventJavaClass = Class.forName(className);
        else
          eventJavaClass = Class.forName(className, true, pc.getClassLoader());
      }
    }
    catch (NumberFormatException e)
    {
      // A non-numeric type leaves eventJavaClass null, so the method returns null.
      Log.getLogLocation(false).debugT("Should not happen: EventManager", "Error in internalCreateEvent with eventType " + eventType);
    }
    catch (ClassNotFoundException e)
    {
      // If the name cannot be loaded, the same number is used as a position in the local registry.
      if (eventIndex >= 0)
        eventJavaClass = (Class)eventClasses.get(eventIndex);
    }
    if (eventJavaClass != null)
    {
      try
      {
        theEvent = (Event)eventJavaClass.newInstance();
      }
      catch (InstantiationException e)
      {
        throw e;
      }
      catch (IllegalAccessException e)
      {
        throw e;
      }
      try
      {
        Log.getLogLocation(false).debugT("Event manager", "Event action value is " + eventAction);
        // The action also arrives as a number mapped through the form; a non-numeric value is
        // ignored and leaves the action unset.
        String EventActionVal = myForm.getEventNameForId(Integer.parseInt(eventAction));
        theEvent.setAction(EventActionVal);
        Log.getLogLocation(false).debugT("Event manager", "calculated event action is  " + EventActionVal);
      }
      catch (NumberFormatException e)
      {
      }
      int index = -1;
      try
      {
        // Component names arrive as the element's index in the form. When the index parses, it is
        // replaced by the user id and kept in elementId; otherwise the raw string is used.
        index = Integer.parseInt(componentName);
      }
      catch (NumberFormatException e)
      {
        Log.getLogLocation(false).debugT("Should not happen: EventManager", "internalCreateEvent");
      }
      if (index >= 0)
      {
        componentName = myForm.getUserIdForIndex(index);
        theEvent.elementId = index;
      }
      Log.getLogLocation(false).debugT("Event manager", "Calcuclated componentName " + componentName);
      // For modified events the name is set only after the modifier data has been processed.
      if (!isModified)
      {
        theEvent.setComponentName(componentName);
      }

      if (params != null)
      {
        if (isModified)
        {
          processModifierData(params[0], myForm, theEvent);
          theEvent.setComponentName(componentName);
          // Drop the modifier string, e.g. params {"m", "a", "b"} leaves {"a", "b"}; when only the
          // modifier string was sent, setParams is not called.
          int n = params.length - 1;
          if(n > 0)
          {
            String[] params2 = new String[n];
            System.arraycopy(params, 1, params2, 0, n);
            theEvent.setParams(params2);
          }
        }
        else
        {
          theEvent.setParams(params);
        }
      }
    }
    return theEvent;
  }

  /**
   * Parses colon-separated triples of component index, modifier class id and payload. It creates
   * one EventModifierData per triple and links them into a chain that starts at the first triple,
   * which is stored on the event. A payload cannot contain a colon, since a colon is read as a
   * delimiter.
   */
  void processModifierData(String params, Form myForm, Event theEvent)
  {
    //every set of params delimited by a colon 
    //the 1. param is <component index>
    //the 2. param is id for modifier class
    //the 3. is the data. the params are delimited by :

    //p1:p2:p3:p1:p2:p3 ...
    int colIndex0 = 0;
    int sep = -1;

    EventModifierData root = null;
    do
    {
      // Example "3:7:abc:5:2:xyz": the first pass finds colons at 1, 3 and 7, giving "3", "7" and
      // "abc", and restarts at 8. The second pass finds no colon after "2", so sep is -1, the
      // payload is "xyz" and the loop ends.
      int colIndex1 = params.indexOf(":", colIndex0);
      int colIndex2 = params.indexOf(":", colIndex1+1);
      sep = params.indexOf(":", colIndex2+1);
      String componentId = params.substring(colIndex0, colIndex1);
      String modClassId = params.substring(colIndex1+1, colIndex2);
      String payload = null;
      String componentName = null;
      EventModifierData instance = null;
      if(sep >= 0)
        payload = params.substring(colIndex2+1, sep);
      else
        payload = params.substring(colIndex2+1);
      try
      {
        // A non-numeric index is logged and leaves this modifier's component name null.
        componentName = myForm.getUserIdForIndex(Integer.parseInt(componentId));
      }
      catch (NumberFormatException e)
      {
        Log.getLogLocation(false).debugT("Should not happen: EventManager", "internalCreateEvent");
      }
      try
      {
        Class modClass = myForm.getClassForId(Integer.parseInt(modClassId));
        instance = (EventModifierData) modClass.newInstance();
        instance.setDataAsString(payload);
        instance.setComponentName(componentName);
        // Walk to the end of the chain and attach the new instance there, so the chain keeps the
        // order of the triples in the string.
        if(root == null)
        {
          root = instance;
        }
        else
        {
          EventModifierData temp = root;
          while (temp.getParent() != null)
          {
            temp = temp.getParent();
          }
          temp.setParent(instance);
        }
      }
      catch (NumberFormatException e)
      {
        Log.getLogLocation(false).debugT("Should not happen: EventManager", "internalCreateEvent");
      }
      catch (InstantiationException e)
      {
        Log.getLogLocation(false).debugT("Should not happen: EventManager", "internalCreateEvent");
      }
      catch (IllegalAccessException e)
      {
        Log.getLogLocation(false).debugT("Should not happen: EventManager", "internalCreateEvent");
      }
      colIndex0 = sep+1;
    }
    while (sep >= 0);
    theEvent.setModifierData(root);
  }
  //----------------- end internal (non static) methods

  public static String renderEventCall(IPageContext pc, String eventId, String eventType, Component c, String serverEvent, String clientEvent, int paramCount, String paramString)
  {
    // Resolves a registered id to its class; an unknown id renders an empty string.
    EventManager instance = getInstance();
    int myIndex = instance.eventNames.indexOf(eventId);
    if (myIndex >= 0)
    {
      Class clss = (Class) instance.eventClasses.get(myIndex);
      return renderEventCall(pc, clss, eventType, c, serverEvent, clientEvent, paramCount, paramString);
    }
    else
      return "";
  }

  public static String renderEventCall(IPageContext pc, String eventId, String eventType, Component c, String serverEvent, String clientEvent, Object[] params)
  {
    EventManager instance = getInstance();
    // Same lookup as above, for callers passing an array of parameters instead of a count and
    // string.
    int myIndex = instance.eventNames.indexOf(eventId);
    if (myIndex >= 0)
    {
      Class clss = (Class) instance.eventClasses.get(myIndex);
      return renderEventCall(pc, clss, eventType, c, serverEvent, clientEvent, params);
    }
    else
      return "";
  }

  public static String renderEventCall(IPageContext pc, Class eventClass, String eventType, Component c, String serverEvent, String clientEvent, int paramCount, String paramString)
  {
    // Defaults: no control validation, form validation on, default return false.
    return renderEventCall(pc, eventClass, eventType, c, serverEvent, clientEvent, false, true, false, paramCount, paramString);
  }

  public static String renderEventCall(IPageContext pc, Class eventClass, String eventType, Component c, String serverEvent, String clientEvent, boolean validateControl, boolean validateForm, boolean defaultReturn, Object[] params)
  {
    // The renderer is chosen by the page's extended browser id, so the markup can differ per
    // browser.
    IEventRenderer myEventRenderer = RendererManager.getEventRendererExt(pc.getBrowserIdExt());
    return myEventRenderer.renderEventCall(pc, eventClass, eventType, c, serverEvent, clientEvent, validateControl, validateForm, defaultReturn, params);
  }

  public static String renderEventCall(IPageContext pc, Class eventClass, String eventType, Component c, String serverEvent, String clientEvent, Object[] params)
  {
    IEventRenderer myEventRenderer = RendererManager.getEventRendererExt(pc.getBrowserIdExt());
    return myEventRenderer.renderEventCall(pc, eventClass, eventType, c, serverEvent, clientEvent, false, true, false, params);
  }

  public static String renderEventCall(IPageContext pc, Class eventClass, String eventType, Component c, String serverEvent, String clientEvent, boolean validateControl, boolean validateForm, boolean defaultReturn, int paramCount, String paramString)
  {
    IEventRenderer myEventRenderer = RendererManager.getEventRendererExt(pc.getBrowserIdExt());
    return myEventRenderer.renderEventCall(pc, eventClass, eventType, c, serverEvent, clientEvent, validateControl, validateForm, defaultReturn, paramCount, paramString);
  }

  public static String getJavaScriptFunctionName(IPageContext pc, Component c, String eventType)
  {
    // With a param id "f_2" and a null type, the result is "f_2_dflt"; renderJavaScriptFragment
    // uses the same name for the function it declares.
    String type = (eventType == null) ? "dflt" : eventType;
    return pc.getParamIdForComponent(c) + '_' + type;
  }

  /**
   * Wraps the code in a named function taking htmlbevent and queues it for the end of the current
   * form. It returns an empty string so the call can sit inside markup output. A null fragment
   * adds nothing; otherwise a current form is required.
   */
  public static String renderJavaScriptFragment(IPageContext pc, Component c, String eventType, String codeFragment)
  {
    if (codeFragment != null)
    {
      StringBuffer result = new StringBuffer(codeFragment.length() + 80);
      result.append("function ");
      String myName = EventManager.getJavaScriptFunctionName(pc, c, eventType);
      result.append(myName);
      result.append("(htmlbevent){");
      result.append(codeFragment);
      result.append(";}\n");

      pc.getCurrentForm().addFormEndJavascript(new JavascriptFragment(c.getId(), result.toString(), c, pc.getParamIdForComponent(c)));
    }

    return "";
  }

  public static Event createEvent(IPageContext pc, String eventType, String eventAction, String componentName, String[] params) throws Exception
  {
    return getInstance().internalCreateEvent(pc, eventType, eventAction, componentName, params);
  }

  /**
   * Resolves the class by its full name with the default class loader and stores the action as
   * given, without mapping it through a form. An unknown class is logged and null is returned.
   */
  public static Event createEvent(String eventClass, String eventAction, String componentName, String[] params) throws Exception
  {
    Event theEvent = null;
    Class eventJavaClass = null;
    try
    {
      eventJavaClass = Class.forName(eventClass);
    }
    catch (ClassNotFoundException e)
    {
      Log.getLogLocation(false).debugT("Should not happen: EventManager", "createEvent");
    }
    if (eventJavaClass != null)
    {
      try
      {
        theEvent = (Event)eventJavaClass.newInstance();
      }
      catch (InstantiationException e)
      {
        throw e;
      }
      catch (IllegalAccessException e)
      {
        throw e;
      }
      theEvent.setAction(eventAction);
      theEvent.setComponentName(componentName);

      if (params != null)
      {
        theEvent.setParams(params);
      }
    }
    return theEvent;
  }

  /**
   * Adds an id/class pair to the shared registry used by renderEventCall and as the fallback in
   * createEvent.
   */
  public static void registerEvent(String uniqueId, Class eventClass)
  {
    getInstance().addEventClass(uniqueId, eventClass);
  }

}
