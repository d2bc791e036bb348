package com.torberel.htmlb.page;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.serialize.ISerializer;
import com.torberel.htmlb.serialize.SerializeManager;
import com.torberel.htmlb.util.DefaultHtmlbEncoder;
import com.torberel.htmlb.util.Log;

import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * This is a delegator to the dynpage.It handles the posted content and renders 
 * the html output. 
 * The state of components that have a serializer is saved with the page
 * and restored on the next post.
 * <p>
 * For handling events, look at doProcessCurrentEvent
 */

public class PageProcessor {
  // delimiter between serialisationfield and value
  protected final String SEPARATOR = ":";
  // delimiter for ending element (field and value)
  // this is neccessary because of the form elements that produce string value 
  protected final String FINALIZER = ";";

  protected Object request = null;
  protected Object response = null;

  // pointer to dynpage that is currently processed
  protected DynPage page = null;

  // corresponding its pagecontext
  protected IPageContext pageContext = null;

  private IPersistence persistence;

  /**
   * Constructs new<code>PageProcess</code> delegator 
   */
  public PageProcessor(Object request, Object response, DynPage page) throws PageException {

    this.response = response;
    this.request = request;
    this.page = page;

    // create Pagecontext
    pageContext = PageContextFactory.createPageContext(request, response);

    // Fails here, so later steps need not check for a missing context.
    if (pageContext == null)    {
      throw new PageException("Internal error: empty page context");
    }

  }

  /**
   * provides the processing of htmlb-forms : + rendering from page code (new created)
   * + the rendering from restored pages
   * +  the running of events
   */

  public void handleRequest() throws PageException  {
    // define the reverences
    page.setRequest(request);
    page.setResponse(response);
    page.setPageContext(pageContext);

    // point from PageContext to dynpage
    pageContext.setParent(page);

    // The page's own loader wins; otherwise the loader of the page class is used.
    if (page.getClassLoader() != null) {
      pageContext.setClassLoader(page.getClassLoader());
    }
    else {
      pageContext.setClassLoader(page.getClass().getClassLoader());
    }

    // 
    // case one: requesting it the very first time,
    //           a new component will be created
    // case two: posting to be rendered a second time
    //           the old components will be recreated
    //

    // sets the current event by searching for the event handler in the post
    // and for components on the current page
    pageContext.rebuildComponents();

    long start = 0;

    start = System.currentTimeMillis();
    // Kept in a field because serializeFormData, reached from doOutput, writes through it. The
    // field is null until this point.
    persistence = PersistenceManager.getStore();

    String persistData = null;
    // An old form means the page was posted back. Only then is saved state read and applied to the
    // components rebuilt above.
    if (pageContext.getOldForm() != null) {
      persistData = persistence.readData(pageContext);
      rebuild(persistData, pageContext);
    }

    // start now holds elapsed milliseconds rather than a start time; each step below reuses it the
    // same way.
    start = System.currentTimeMillis() - start;
    pageContext.addPerfCounter("Restore persistence: " + start + "ms");

    // Getting the setup for rendering
    start = System.currentTimeMillis();
    page.doSetupOutput();
    start = System.currentTimeMillis() - start;
    pageContext.addPerfCounter("DynPage.doSetupOutput(): " + start + "ms");

    // process input or initialize
    start = System.currentTimeMillis();

    String method = null;
    // Exactly one of the two runs: doProcessAfterInput on a post, doInitialization otherwise.
    if (pageContext.getOldForm() != null) {
        Log.getLogLocation(false).debugT("Pageprocessor","initialize doProcessAfterInput");
        page.doProcessAfterInput();
        method = "doProcessAfterInput()";
    }
    else {
        Log.getLogLocation(false).debugT("Pageprocessor","initialize doInitialization");
        page.doInitialization();
        method = "doInitialization()";
    }

    start = System.currentTimeMillis() - start;
    pageContext.addPerfCounter("DynPage." + method + ": " + start + "ms");

    //call doProcessCurrentEvent only if event exist

    start = System.currentTimeMillis();  
    Event event = pageContext.getCurrentEvent();
    Log.getLogLocation(false).debugT("Pageprocessor","Getting event from pagecontext "+event);
    // The event runs after input processing and before doProcessBeforeOutput.
    if (event != null) {
      page.doProcessCurrentEvent(event);
    }
    start = System.currentTimeMillis() - start;
    pageContext.addPerfCounter("DynPage.doProcessCurrentEvent(): " + start + "ms");

    // handle output e.g. filling of input data
    start = System.currentTimeMillis();
    page.doProcessBeforeOutput();
    start = System.currentTimeMillis() - start;
    pageContext.addPerfCounter("DynPage.doProcessBeforeOutput(): " + start + "ms");

    // output
    if (page.getForward() == null) {
      // With a forward set, nothing is rendered or serialized, but the cleanup below still runs.
      page.doOutput(this);
    }

    // An exception from any earlier step skips this cleanup and the parent reset.
    pageContext.cleanUp();
    // we do not hold a reference to the page any longer
    pageContext.setParent(null);
  }



  //Stores all simple components with a serialize implementation.
  //Therefore it asks the SerializeManger  for pairs of components and serializers
  //(according to the calss type of the component).
  //The serializeable components will be wriitten into the current form
  //as an hidden element.

  //The serialization takes place before the rendering is done, 
  //so that all changes on components will be seen.
  public void serializeFormData(Form theForm) throws PageException {
    String persistData = serializePage(theForm);
    // Nothing is written when no component has a serializer.
    if (persistData != null && persistData.length() > 0) {
      persistence.writeData(theForm, persistData);
    }
  }

  /**
   * Depth first, one entry per component with a serializer: encode(id), ':', encode(value), ';'.
   * Components p and q give "p:vp;q:vq;" when encoding leaves them unchanged. A container with a
   * serializer is written and then descended into. rebuild splits before decoding, so encoded text
   * must never contain ':' or ';'.
   */
  private String serializePage(Component component) {
    String serializedPage = "";
    if (component instanceof Container) {
      Container container = (Container) component;
      Iterator iter = container.iterator();
      while (iter.hasNext()) {
        Object object = iter.next();
        if (object instanceof Component) {
          Component comp = (Component) object;
          // ask for serialization
          ISerializer serializer = SerializeManager.getSerializer(comp);
          if (serializer != null) {
            String serialize = serializer.serialize(comp);
            String encodedName = encode(comp.getId());
            serializedPage = serializedPage
              + encodedName
              + SEPARATOR
              + encode(serialize)
              + FINALIZER;
          }
          // recurse if container
          if (comp instanceof Container) {
            serializedPage = serializedPage + serializePage(comp);
          }
        }
      }
    }
    return serializedPage;
  }

  // rebuilds  the current restored form
  // activates serializers
  private void rebuild(String serial, IPageContext pageContext) {
    StringTokenizer splitter = null;

    String entry = null;
    StringTokenizer element = null;
    String compName = null;
    String encodedData = null;
    if (serial != null) {

      // separate by splitter
      splitter = new StringTokenizer(serial, FINALIZER);
      // StringTokenizer skips empty tokens, so ";;" is ignored and "a:;" restores a with "". Only
      // the text up to a second ':' is used as the value.
      while (splitter.hasMoreTokens()) {

        // entire information of components
        entry = splitter.nextToken();

        // separate into name and value by delimiter
        element = new StringTokenizer(entry, SEPARATOR);

        // 1st portion: encoded name
        if (element.hasMoreTokens()) {
          String s = element.nextToken();
          compName = decode(s);
        }

        // 2nd portion: encoded value hopefully
        encodedData = "";
        if (element.hasMoreTokens()) {
          String s = element.nextToken();
          encodedData = decode(s);
          if (encodedData.endsWith(";")) {

          }
        }
        createComponent(pageContext, compName, encodedData);
      }
    }

  }
  private Component createComponent(
    IPageContext pageContext,
    String compName,
    String encodedData) {

    // point to component to be serialized
    Component component = pageContext.getComponentForId(compName);
    // Ids not present in the context, and components without a serializer, are skipped without
    // error.
    if (component != null) {
      ISerializer serializer = SerializeManager.getSerializer(component);
      if (serializer != null) {
        serializer.deserialize(component, encodedData);
      }
    }
    return component;
  }

  private String encode(String data) {
    return DefaultHtmlbEncoder.escape(data);
  }
  private String decode(String encodedData) {
    return DefaultHtmlbEncoder.unEscape(encodedData);
  }

}
