package com.torberel.htmlb.page;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.util.Log;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * This is the base class from what the page class inherits. Tt prvides the frame to 
 * 
 */ 
public abstract class DynPage {

  private IPageContext pageContext = null;
  private Object request = null;
  private Object response = null;

  private transient ClassLoader classLoader = null;

  /** the html document*/
  protected Document document = null;

  /** the html FORM tag */
  protected Form form = null;

  protected String title = "";

  /**
   * Loaded lazily and shared by all pages. Concurrent first calls may both load it; they store the
   * same Class.
   */
  private static Class eventClass;

  // if this string is set, ut allows to have a forwarding  ro another page
  protected String forward = null;

  /**
   * creates the document and the form of the page and makes the form current
   */
  public void doSetupOutput() throws PageException {
     // Needs the page context, which PageProcessor.handleRequest sets before calling this.
     document = pageContext.createDocument(getTitle());
     setForm(pageContext.createForm());
     pageContext.setCurrentForm(getForm());
  }

    /**
     * abstract method for user initialization.
     *  doInitialization() will only be called, if no form has been posted.
     */
    public abstract void doInitialization() throws PageException;

    /**
     * abstract method for processing after user input occurs.
     * doProcessAfterInput() will only be called, if a form has been posted.
     */
    public abstract void doProcessAfterInput() throws PageException;


    /**
     * Process an Event
     *  
     * The event processing can be triggered through htmlb events. 
     *  It looks for a public method named like the action of the event.
     *  If not found, it looks for a method with the name
     *  "on" + action with its first letter in upper case (e.g. click: onClick).
     *  Events of composite components (name containing '>') are first
     *  handed to the parent component, which may return a new event.
     *  
     *  The event process code will be called after doProcessAfterInput() 
     *  and before doProcessBeforeOutput().
     *  doProcessBeforeOutput() is always called, whether an event has been
     *  processed or not.
     *  
     * */
  public void doProcessCurrentEvent(Event theEvent)
    throws PageException {

    try {
      Class[] parameterTypes = new Class[1];
      parameterTypes[0] = (eventClass == null)  ? (eventClass = classForName("com.torberel.htmlb.event.Event")) : eventClass;

      String myAction = null;
      Method method = null;
      Object eventHandler = null;
      String componentName = null;
      Event myEvent = theEvent;
      int leafpos = 0;

      Log.getLogLocation(false).debugT("Dynpage","Event value : "+myEvent+" Event handler is :"+eventHandler); 

      // Composite events climb one level per pass: each parent may return a new event, which is
      // checked again. The loop ends at a leaf event, handled by this page, or when a parent
      // returns null.
      while (myEvent != null && eventHandler == null){

        myAction = myEvent.getAction();
        componentName = myEvent.getComponentName();
      
        // Example: "form>table>cell" is composite, and its parent is "form>table".
        leafpos = componentName.lastIndexOf(">"); // composite names contain '>'
        if (leafpos > -1){  /* not a leaf component */

            myEvent = doProcessCompositeEvent(myEvent);

        }
        else    { /* a leaf component */ 

            eventHandler = this;
        }

      }


      Log.getLogLocation(false).debugT("Dynapge","Event value is : "+myEvent+" Action value is :"+myAction);

      // If a parent returned null, or the action is null, no handler is called and no error is
      // raised.
      if (!((myEvent == null) || (myAction == null))){
          try {
        // The handler must be public and take exactly one Event. The exact action name is tried
        // first, then "on" plus the capitalized name, e.g. click becomes onClick.
        method = eventHandler.getClass().getMethod(myAction, parameterTypes);
          }
          catch (NoSuchMethodException e)
          {
              method = null;
              myAction = "on" + myAction.substring(0,1).toUpperCase(Locale.ENGLISH) + myAction.substring(1);
          }

          if (method == null){
              try {
                  method = eventHandler.getClass().getMethod(myAction, parameterTypes);
          }
          catch (NoSuchMethodException e)
          {
              // The message quotes the action of the original event, even when a parent returned
              // another event.
              String action=theEvent.getAction();
              String message = null;
              if (action.toLowerCase(Locale.ENGLISH).startsWith("on"))
                  message = "Eventhandler- \""+action+"\" not found!";
              else
                  message = "Eventhandler- \""+action+
                            "\" or \"on"+action.substring(0,1).toUpperCase(Locale.ENGLISH)+action.substring(1)+"\" not found!";
        
              throw new PageException(message);
        }
          }
        // An action named doProcessCurrentEvent would resolve to this method and call it again, so
        // it is refused.
        if (method.getName().equals("doProcessCurrentEvent"))
            throw new PageException("Eventhandler- \""+theEvent.getAction()+"\" not found!");
        Object[] parameters = new Object[1];
        parameters[0] = myEvent;
        method.invoke(eventHandler, parameters);
    }
    }
    catch (Exception e) {
        // Everything is wrapped, including the PageException thrown above. An exception from the
        // handler arrives as InvocationTargetException, with the handler's exception as its cause.
        throw new PageException(e);
    }
  }

  /**
   *  Look for composite with corresponding ID.  Call method to
   * process the Event
   */
  private Event doProcessCompositeEvent(Event theEvent)
  throws PageException{

    // Any failure returns null: an unknown parent id, no matching method, or a handler that
    // throws. That ends event processing without an error.
    Event returnEvent = null;

    try {
      Class[] parameterTypes = new Class[1];
      parameterTypes[0] = (eventClass == null)  ? (eventClass = classForName("com.torberel.htmlb.event.Event")) : eventClass;

      String myAction = theEvent.getAction();
      Method method = null;
      Object eventHandler = null;
      String componentName = theEvent.getComponentName();
      int leafpos = componentName.lastIndexOf(">");
      // The parent is everything before the last '>'.
      String parentComponentName = componentName.substring(0,leafpos);
      Component comp = getComponentByName(parentComponentName);
        eventHandler = comp;


        try {
        method = eventHandler.getClass().getMethod(myAction, parameterTypes);
        }
        catch (NoSuchMethodException e)
        {
          myAction = "on" + myAction.substring(0,1).toUpperCase(Locale.ENGLISH) + myAction.substring(1);
          method = eventHandler.getClass().getMethod(myAction, parameterTypes);
        }

         Object[] parameters = new Object[1];
        parameters[0] = theEvent;
        // The parent's handler must return an Event or null. Any other type fails the cast and
        // also yields null.
        returnEvent = (Event)method.invoke(eventHandler, parameters);
    }
    catch (Exception e) {
        returnEvent = null;
    }

    return returnEvent;

  }



    /**
     * abstract method for processing  before output occurs.
     */
    public abstract void doProcessBeforeOutput() throws PageException;

  /**
  * Sets the document title, lets the processor serialize the form data
  * and renders the page context.
  */
  public void doOutput(PageProcessor theProcessor) throws PageException {
      IPageContext myContext = getPageContext();
      // Applied again here, since the title may have changed after doSetupOutput.
      myContext.getDocument().setTitle(getTitle());
    // update and write to the HttpServletResponse
    // write form data
    Form myForm = getForm();
    if (myForm != null) {
      // Serialized before render, so the saved state reaches the rendered form.
      theProcessor.serializeFormData(myForm);
    }
    myContext.render();
  }

  public void setForm(Form form) {
    this.form = form;
  }

  public Form getForm() {
    return form;
  }

  public void setRequest(Object request) {
    this.request = request;
  }

  protected Object getRequest() {
    return request;
  }

  public void setResponse(Object response) {
    this.response = response;
  }

  protected Object getResponse() {
    return response;
  }

  public IPageContext getPageContext() {
    return pageContext;
  }

  public void setPageContext(IPageContext pageContext) {
    this.pageContext = pageContext;
  }

  /** returns all components of the page context in an array*/
  public Component[] getComponents() {
      return getPageContext().getComponents();
  }

  public void setComponents(Component[] components) {
  }

  public Component getComponentByName(String name) {
      return pageContext.getComponentForId(name);
  }

  public void setTitle(String title) {
    this.title = title;
    IPageContext myContext = getPageContext();
    // Before a page context is set, only the field changes; doOutput applies it later.
    if (myContext != null) {
        myContext.getDocument().setTitle(title);
    }
  }

  public String getTitle() {
      return title;
  }

  public Document getDocument() {
    return document;
  }

//---------------------------------------------------------------------------

/**
 * use this to forward instead of rendering
 */ 
  public void setForward(String url) {
    forward = url;
  }

  public String getForward() {
    return forward;
  }



//---------------------------------------------------------------------------

  /** returns the class loader that is use to load the application's classes*/
  public ClassLoader getClassLoader() {
    return classLoader;
  }

  /**
   * sets the class loader that is use to load the application's classes
   */  
  public void setClassLoader(ClassLoader classLoader) {

    this.classLoader = classLoader;
  }

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // The checked ClassNotFoundException becomes an error, with the original kept as cause.
      // Class.forName uses the loader of DynPage, not getClassLoader().
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
  
}
