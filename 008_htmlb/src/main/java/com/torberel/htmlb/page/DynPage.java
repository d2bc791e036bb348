package com.torberel.htmlb.page;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;

/**
 * The abstract base class for event-driven clients.<br>
 * A client has to extend this class and implement the abstract methods:<br>
 * <li>doInitialization() - Called at initialization time, ie. at the first invocation<br>
 * <li>doProcessAfterInput() - Called to process user input<br>
 * <li>doProcessBeforeOutput() - Called before the output generation. This method 
 * can be used to forward directly to another page (page.setForward(...))<br>
 * Additonally an event handler has to get is own method - a simple helper-function
 * The event handler has to be a public method of type:<br>
 *	public void doEventHandler(Event theEvent);<br>
 */

public abstract class DynPage {


  private IPageContext pageContext = null;
  private Object request = null;
  private Object response = null;
  private transient java.lang.ClassLoader classLoader = null;
  protected Document document = null;
  protected Form form = null;
  protected String title = "";
  protected String forward = null;



  /**
   * Needs the page context set first. It replaces any earlier document and form and registers the
   * new form as current, so each request renders into fresh objects.
   */
  public void doSetupOutput() throws PageException {
    document = pageContext.createDocument(getTitle());
    setForm(pageContext.createForm());
    pageContext.setCurrentForm(getForm());
  }

  /**
   * Called on the first request, when no form has been submitted yet.
   */
  public abstract void doInitialization() throws PageException;

  /**
   * Called when a form has been submitted, to process the user input.
   */
  public abstract void doProcessAfterInput () throws PageException;
  
  

  /**
   * Process the current event - there is a helper method to 
   * choose the right event handler
   * @param theEvent The Event instance, containing the eventdata
   */
  public void doProcessCurrentEvent(Event theEvent) throws PageException
  {
    java.lang.reflect.Method theMethod = null;
    try
    {
      Class[] theClass = new Class[1];
      // The Event class is looked up once and cached. A handler is found only if it is public and
      // takes exactly one parameter of type Event.
      theClass[0] = eventClass == null ? (eventClass = classForName("com.torberel.htmlb.event.Event")) : eventClass;
      String myAction = null;
      theMethod = null;
      Object objectToCall = null;
      String componentName = null;
      Event myEvent = theEvent;
      int leafpos = 0;
      // A name with ">" addresses a child of a composite. The event goes to the parent first,
      // which may return a new event to keep dispatching or null to stop here.
      while ((myEvent != null) && (objectToCall == null))
      {
        myAction = myEvent.getAction ();
        componentName = myEvent.getComponentName();
        leafpos = componentName.lastIndexOf(">");
        if (leafpos > -1)
        {
          myEvent = doProcessCompositeEvent(myEvent);
        }
        else
        {
          // A plain component name is handled by the page itself, which ends the loop.
          objectToCall = this;
        }
      }
      // Null means a composite consumed the event, so no page handler is called.
      if (myEvent != null)
      {
        try
        {
          theMethod = objectToCall.getClass().getMethod(myAction, theClass);
        }
        catch (java.lang.NoSuchMethodException noSuchMeth)
        {
       	  theMethod = null;
       	  // Fallback handler name: action "save" is tried as "onSave".
       	  myAction =  new StringBuffer().append("on").append(myAction.substring(0,1).toUpperCase()).append(myAction.substring(1)).toString();
        }
      	if (theMethod == null)
      	{
      	  try
      	  {
      		theMethod = objectToCall.getClass().getMethod(myAction, theClass);
      	  }
      	  catch (java.lang.NoSuchMethodException noSuchMeth)
      	  {
            // The message uses the original event's action, not the one a composite may have
            // returned.
            String action = theEvent.getAction();
      		String message = null;
      		if (action.toLowerCase().startsWith("on"))
            {
      		  message = new StringBuffer().append("Eventhandler- \"").append(action).append("\" not found!").toString();
      		}
            else
            {
      		  message = new StringBuffer().append("Eventhandler- \"").append(action).append("\" or ").append("\"on").append(action.substring(0,1).toUpperCase()).append(action.substring(1)).append("\" not found!").toString();
      		}
      		throw new PageException(message);
      	  }
      	}
        // Stops an action named "doProcessCurrentEvent" from calling the dispatcher again.
        if (theMethod.getName().equals("doProcessCurrentEvent"))
        {
          throw new PageException(new StringBuffer().append("Eventhandler- \"").append(theEvent.getAction()).append("\" not found!").toString());
        }
        Object[] theObject = new Object[1];
        theObject[0] = myEvent;
        theMethod.invoke(objectToCall, theObject);
      }
    }
    catch( Exception ex )
    {
      // Every failure becomes a PageException, including an exception thrown inside a handler. A
      // NoClassDefFoundError from classForName is an Error and passes through unwrapped.
      throw new PageException( ex );
    }
  }

  /**
   * Send an Event to the corresponding Composite Component.
   * @param theEvent The Event instance, containing the eventdata
   */
  private Event doProcessCompositeEvent(Event theEvent) throws PageException
  {
    java.lang.reflect.Method theMethod = null;
    Event returnEvent = null;
    try
    {
      Class[] theClass = new Class[1];
      theClass[0] = eventClass == null ? (eventClass = classForName("com.torberel.htmlb.event.Event")) : eventClass;
      String myAction = theEvent.getAction ();
      theMethod = null;
      Object objectToCall = null;
      String componentName = theEvent.getComponentName();
      int leafpos = componentName.lastIndexOf(">");
      // The parent is everything before the last ">": "a>b>c" goes to "a>b".
      String parentComponentName = componentName.substring(0,leafpos);
      Component comp = this.getComponentByName(parentComponentName);
      objectToCall = comp;
      try
      {
        theMethod = objectToCall.getClass().getMethod(myAction, theClass);
      }
      catch (java.lang.NoSuchMethodException noSuchMeth)
      {
        myAction =  new StringBuffer().append("on").append(myAction.substring(0,1).toUpperCase()).append(myAction.substring(1)).toString();
        theMethod = objectToCall.getClass().getMethod (myAction, theClass);
      }
      Object[] theObject = new Object[1];
      theObject[0] = theEvent;
      // A void handler yields null here and ends the dispatch. A return value that is not an Event
      // throws and also ends it.
      returnEvent = (Event)theMethod.invoke(objectToCall, theObject);
    }
    catch( Exception ex )
    // typically the component has no handler method for this event
    {
      // Any failure here, such as no component of that name, no handler or a throwing handler,
      // silently stops the dispatch.
      returnEvent = null;
    }
    return returnEvent;
  }


  /**
   * Implement this method in your client, to do any last minute processing<br>
   *  before rendering occurs<br>
   * here you can do any 'localisation' of components, or any 'last minute' changes 
   *  to the document, titles, forms, components, etc. before the <u>render</u>
   */
  public abstract void doProcessBeforeOutput() throws PageException;

  /**
   * Send the generated page to the client
   * If a forward is set, this method is not called and
   * nothing is sended.
   * @param processor The pageprocessor<br>
   * This method serializes the components and 
   * send the generated page to the client
   */
  public void doOutput(PageProcessor processor) throws PageException
  {
    IPageContext myContext = getPageContext();
    // Applies the title again in case it changed after the document was created.
    myContext.getDocument().setTitle(getTitle());
    Form myForm = getForm();
    // Component state is stored before rendering so the next request can restore it. Without a
    // form nothing is stored.
    if (myForm != null)
      processor.serializeFormData(myForm);
    myContext.render();
  }

  
  /**
   * sets the form object to the proper form created on the client (with the rendering interface)
   */
  public void setForm(Form form) { this.form = form; }
  
  /**
   * get the form object as created on the client (with the rendering interface)
   */
  public Form getForm() { return form; }
  
 

  /**
   * sets the request object
   */
  public void setRequest(Object request) { this.request = request; }

  
  /**
   * get the request object
   */
  protected Object getRequest() { return request; }

  /**
   * sets the response object
   */
  public void setResponse(Object response) { this.response = response; }

  
  /**
   * get the response object
   */
  protected Object getResponse() { return response; }
  

  /**
   * get the PageContext object
   */
  public IPageContext getPageContext() { return pageContext; }

  /**
   * sets the PageContext object
   */
  public void setPageContext(IPageContext pageContext) { this.pageContext = pageContext; }
  
  /**
   * Returns the components of the page context.
   */
  public com.torberel.htmlb.Component [] getComponents() { return getPageContext().getComponents(); }
  
  /**
   * Does nothing; the components are taken from the page context.
   */
  public void setComponents(com.torberel.htmlb.Component [] components) { }


  /**
   * Gets the component for a given ID
   * @param name - name (id) of component (e.g. InputField1)
   * @return the component or null
   */
  public com.torberel.htmlb.Component getComponentByName(java.lang.String name){ return pageContext.getComponentForId(name); }
  
  /**
   * Set the title for this page, at any time
   * @param title document title
   */
  public void setTitle(String title)
  { 
    this.title = title; 
    IPageContext myContext = getPageContext();
    // Before a page context is attached only the field is set. doSetupOutput uses it later when it
    // creates the document.
    if (myContext != null) 
	  myContext.getDocument().setTitle(title); 
  }
  
  /**
   * get the title from this page
   */
  public String getTitle() { return title; }
  
  /**
   * get the document from this page
   */
  public Document getDocument() { return document; }
 
  
  
  /**
   * Sets a URL to forward the request to instead of rendering the page,
   * e.g. p.setForward(<code>/tutorials.html</code>)
   * @param url the forward target
   */
  public void setForward(String url) { forward = url; }
  /** 
   * Used from the processor to get the target url
   */
  public String getForward() { return forward; }
  
  
    
	/**
	 * Get a user defined classloader
	 */
	public java.lang.ClassLoader getClassLoader()
    {
      return classLoader;
	}

	/**
	 * Sets a user defined classloader that is passed to the page context
	 * @param classLoader, a java.lang.ClassLoader object - see <code>java.lang.ClassLoader</code>
	 */
	public void setClassLoader(java.lang.ClassLoader classLoader)
	{
      this.classLoader = classLoader;
	}
	
// cached Event class for the reflective handler lookup
   static Class eventClass;

   /**
    * Turns the checked exception into an Error so the lookup can be used inside an expression.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

}
