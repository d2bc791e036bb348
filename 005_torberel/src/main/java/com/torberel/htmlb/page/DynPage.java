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
 * This class represents the dynamic page. <code>DynPage</code> is inherited to create page classes.
 * Events are dispatched by reflection to handler methods named after the event action
 * (or the action prefixed with "on").
 */
public abstract class DynPage {
	
	private IPageContext pageContext = null;
	private Object request = null;  // request and response - are filled by fw
	private Object response = null;
	private transient ClassLoader classLoader = null;

	protected Document document = null; // document for render 

	protected Form form = null;             // component form 
	protected String title = "";            // document title
	protected String forward = null;        // forward URL
    

  /**
  * The <code>doSetupOutput</code> method initializes a <code>Document</code> and a <code>Form</code> object for rendering. <br><br>
  */ 
	public void doSetupOutput() throws PageException{
		// Requires a page context to be set first; the document takes the current title.
		document = pageContext.createDocument(this.getTitle());
		this.setForm(pageContext.createForm());
		// The new form becomes the context's current form so components created later are added to
		// it.
		pageContext.setCurrentForm(this.getForm());
	}


  /**
  * The <code>doInitialization</code> method initializes the page. 
  * In this method, properties are defined which are used in the page.
  */ 
	public abstract void doInitialization() throws PageException ;

  /**
  * The <code>doProcessAfterInput</code> method processes the page after the user input has been received.
  */ 
	public abstract void doProcessAfterInput() throws PageException ;

  /**
  * The <code>doProcessCurrentEvent</code> method dispatches the given event to its handler method on this page.
  * Events of composite components are first passed to the parent component.
  * @param theEvent the event to be processed
  */ 
	public void doProcessCurrentEvent(Event theEvent) throws PageException{
		try{
			// The Event class is loaded once and cached in a static field; handlers must take
			// exactly one parameter of this type to be found.
			Class[] parameterTypes = { eventClass == null ?  (eventClass = loadClass("com.torberel.htmlb.event.Event")) : eventClass};
			String myAction=null;
			Method method=null;
			Object eventHandler=null;
			String componentName = null;
			Event myEvent = theEvent;
			int leafpos = 0;
			Log.getLogLocation(false).debugT("Dynpage","Event value : "+myEvent+" Event handler is :"+eventHandler);
			// Unwraps composite events until one targets a plain component; a null from the parent
			// handler stops the loop and no handler is called.
			while(myEvent != null && eventHandler == null){
				myAction = myEvent.getAction();
				componentName = myEvent.getComponentName();
				// A ">" in the component name marks a child of a composite component; the part
				// before the last ">" names the parent that handles it first.
				leafpos = componentName.lastIndexOf(">");
				if (leafpos > -1){
					myEvent = this.doProcessCompositeEvent(myEvent);
					continue;
				}
				eventHandler = this;
			}
			Log.getLogLocation(false).debugT("Dynapge","Event value is : "+myEvent+" Action value is :"+myAction);
       
			if (myEvent != null && myAction != null ){
				try{
					method = eventHandler.getClass().getMethod(myAction,parameterTypes);
				}
				catch(NoSuchMethodException e){
					method = null;
					// Fallback name: action "click" is retried as "onClick". The first letter is
					// upper-cased with the English locale so the result does not depend on the
					// default locale.
					myAction="on"+myAction.substring(0,1).toUpperCase(Locale.ENGLISH) + myAction.substring(1);  
				}
				if (method == null){
					try{
						method = eventHandler.getClass().getMethod(myAction,parameterTypes);
					}
					catch(NoSuchMethodException e){
						// The message uses the action of the original event, not of the unwrapped
						// one, so it can name a different action than the one looked up.
						String action = theEvent.getAction();
						String message = null;

                    	// An action that already starts with "on" is reported alone, otherwise
                    	// both the plain and the "on" name are listed.
                    	if( action.toLowerCase(Locale.ENGLISH).startsWith( "on" ))
							message = "Eventhandler- \""+ action + "\" not found!";   //$JL-I18N$
                    	else
							message = "Eventhandler- \""+ action + "\" or \"on"+action.substring(0,1).toUpperCase(Locale.ENGLISH) + action.substring(1) +"\" not found!"; //$JL-I18N$

						throw (new PageException(message));
					}
				}
				if (method.getName().equals("doProcessCurrentEvent"))
					throw (new PageException("Eventhandler- \""+ theEvent.getAction() + "\" not found!")); //$JL-I18N$
       			Object[] parameters = { myEvent } ;
       			method.invoke(eventHandler, parameters);
			}
		}
		catch(Exception e){
			// Every failure, including errors from the handler itself and the not-found exception
			// above, reaches the caller wrapped in a PageException.
			throw(new PageException(e));
		}
	}

	private Event doProcessCompositeEvent(Event theEvent) throws PageException{   
		Event returnEvent = null;
		try{
			// The parent handler must return an Event, which is passed on to the next round of
			// dispatching.
			Class[] parameterTypes = { eventClass == null ?  (eventClass = loadClass("com.torberel.htmlb.event.Event")) : eventClass};
			String myAction = theEvent.getAction();
			Method method=null;
			Object eventHandler=null;
			String componentName = theEvent.getComponentName();
			int leafpos = componentName.lastIndexOf(">");
			// For "a>b>c" the parent is "a>b".
			String parentComponentName = componentName.substring(0,leafpos);
			Component comp = this.getComponentByName(parentComponentName);
			eventHandler = comp;
			try{
				method = eventHandler.getClass().getMethod(myAction,parameterTypes);
			}
			catch(NoSuchMethodException e){
				myAction="on"+myAction.substring(0,1).toUpperCase(Locale.ENGLISH) + myAction.substring(1);
				// If neither name exists on the parent component, the exception is caught below
				// and the event is dropped.
				method = eventHandler.getClass().getMethod(myAction,parameterTypes);
			}
			Object[] parameters = { theEvent } ;
			returnEvent = (Event) method.invoke(eventHandler, parameters);
		}
		catch(Exception e){
			// Any failure (missing parent, missing method, handler exception, wrong return type)
			// yields null, which ends dispatching in doProcessCurrentEvent without an error.
			returnEvent = null;
		}
		return returnEvent;
	}

  /**
  * The <code>doProcessBeforeOutput</code> method is called before the rendering process starts. It can be used to change
  * component attributes, to add components, or other activities that will affect the rendering process.
  */ 
	public abstract void doProcessBeforeOutput() throws PageException ;

  /**
  * The <code>doOutput</code> method sets the document title, serializes the form data and renders the page context.
  */ 
	public void doOutput(PageProcessor processor) throws PageException{
		IPageContext myContext = this.getPageContext();
		// The title is applied again here so a title set before the document existed still reaches
		// the output.
		myContext.getDocument().setTitle(this.getTitle());
		Form myForm = this.getForm();
		// Form data is serialized only when a form was assigned.
		if (myForm !=  null) processor.serializeFormData(myForm);
		myContext.render();
	}  

  /**
  * The <code>setForm</code> method assigns a Form object to this page
  */
	public void setForm(Form form) {
		this.form = form;
	}
  
  /**
  * The <code>getForm</code> method returns the Form object assigned to this page
  */
	public Form getForm() {
		return form;
	}


  /**
  * The <code>setRequest</code> method defines a request object 
  */
	public void setRequest(Object request) {
		this.request = request;
	}

  /**
  * The <code>getRequest</code> method returns the request object for this page 
  */
	protected Object getRequest() {
		return request;
	}

  /**
  * The <code>setResponse</code> method defines a response object 
  */
	public void setResponse(Object response) {
		this.response = response;
	}

  /**
  * The <code>getResponse</code> method returns the response object for this page 
  */
	protected Object getResponse() {
		return response;
	}

	/**
	* The <code> getPageContext</code> method returns the page context holding the components of the current page.
	*/
	public IPageContext getPageContext() {
		return pageContext;
	}

	/**
	* The <code> setPageContext</code> method sets the page context for this page.
	*/
	public void setPageContext(IPageContext pageContext) {
		this.pageContext = pageContext;
	}
	
	/**
	 * Returns the components of the page context.
	 */
	public Component[] getComponents(){
		return getPageContext().getComponents();
	}
	
	/**
	 * Has no effect.
	 */
	public void setComponents(Component[] components){
	}

  /**
  * The <code>getComponentByName</code> method returns the component with the ID given by the <code>name</code> parameter.
  * @param name the ID of the component to be retrieved.
  */
	public Component getComponentByName(String name) {
		 return pageContext.getComponentForId(name);
	}
	
	
  /**
  * The <code>setTitle</code> sets the <code>title</code> of this page and of the <code>Document</code> of the page context 
  */
	public void setTitle(String title){
		this.title = title;
		IPageContext myContext = this.getPageContext();
		// Before a page context is set only the field is updated; doOutput applies it later.
		if (myContext != null){
			myContext.getDocument().setTitle(title);
		}
	}
	
  /**
  * Returns the title of this page.
  */
	public String getTitle(){
		return title;
	}

  /**
  * Returns the <code>Document</code> assigned for this page.
  */
	public Document getDocument(){
		return document;
	}


  /**
  * Set the forward URL for a request. 
  * @param url the forward URL for a request 
  */
	public void setForward(String url){
		forward = url;
	}
  
  /**
  * Returns the forward URL that was set
  */
	public String getForward(){
		return forward;
	}

	/**
	* Returns the class loader assigned to this page.
	*/
	public ClassLoader getClassLoader() {
		return classLoader;
	}

	/**
	* Sets the class loader for this page.
	*/
	public void setClassLoader(ClassLoader classLoader) {
		this.classLoader = classLoader;
	}

	/**
	 * Shared by all pages; filled on first dispatch.
	 */
	static Class eventClass;
	/**
	 * Internal method.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			NoClassDefFoundError error = new NoClassDefFoundError();
			// A missing class is turned into an error with the original exception kept as its
			// cause.
			throw (NoClassDefFoundError)error.initCause(e);
		}
	}
}
