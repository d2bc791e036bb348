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

import java.util.Iterator;

/**
 * The generic base processor for the InputForm-concept.
 * It runs the lifecycle of a DynPage: restores the component state,
 * dispatches the current event and renders the output.
 */
public class PageProcessor {
   // The serialization syntax is <componentID>:<componentData>;
   protected final String SEPARATOR = ":";
   /**
    * Each entry is "<encodedId>:<data>;". rebuild splits on both characters, so serializer output
    * must not contain them.
    */
   protected final String FINALIZER = ";";
   
   protected Object request = null;
   protected Object response = null;
   protected DynPage page = null;
   protected IPageContext pageContext = null;
   
   private IPersistence persistence;


  
   
   /**
   * Creates the processor and the page context for the given request and response.
   * @param request The request object
   * @param response The response object
   * @param page The page to process
   */
   public PageProcessor(Object request, Object response, DynPage page) throws PageException {
      // The page context is created here, before any lifecycle step. A null context fails right
      // away.
      super();
      this.response = response;
      this.request = request;
      this.page = page;
      pageContext = PageContextFactory.createPageContext(request, response);
      if (pageContext == null) {
         throw new PageException("Internal error: empty page context");
      }
   }
   /**
   * Runs the page lifecycle for the current request.
   */
   public void  handleRequest() throws PageException {
      // The page gets request, response and context before components are rebuilt, so page hooks
      // can use them.
      page.setRequest(request);
      page.setResponse(response);
      page.setPageContext(pageContext);
      pageContext.setParent(page);
      if (page.getClassLoader() != null) {
         pageContext.setClassLoader(page.getClassLoader());
      }
      else {
         // With no loader set on the page, the page class's own loader is used.
         pageContext.setClassLoader(page.getClass().getClassLoader());
      }
      pageContext.rebuildComponents(); 
      
      /*
       * the call is delegated to the persistence impl
       */
      persistence = PersistenceManager.getStore();
      
      // get the serialized state (containing serialized components)
      String persistData = null;

      // Only a submitted form has stored state. It is restored before doSetupOutput creates the
      // new form and before doProcessAfterInput reads the input.
      if ( pageContext.getOldForm() != null ) {
	      persistData = persistence.readData(pageContext);
	      // rebuild components
	      rebuild(persistData, pageContext);
      }
	  page.doSetupOutput();
      if (pageContext.getOldForm() != null) { //does a form exist ?
         page.doProcessAfterInput();
      } else {
         page.doInitialization();
         
      }
      
      // execute an event
      Event event = pageContext.getCurrentEvent();
      // The event runs after initialization or input processing, so handlers see restored
      // component state.
      if (event != null) {
         page.doProcessCurrentEvent(event);
      }

	/* several event handlers may have called DynPage.setTitle()
	   so do the callback after the event handling was done.
	   Same holds for setForward() ...
	*/
      page.doProcessBeforeOutput();
      // With a forward set, nothing is rendered and no state is stored.
      if (page.getForward() == null) {
      	page.doOutput(this);
      }
      
      // If any step throws, this cleanup is skipped.
      pageContext.cleanUp();
      pageContext.setParent(null);
   }
   
   public void serializeFormData(Form theForm) throws PageException {
      // get the serialized state
      String persistData = serializePage(theForm);
      // An empty state writes nothing, so the earlier stored value stays.
      if ( persistData != null && persistData.length() > 0) {
        persistence.writeData(theForm, persistData);
      }
   }
   
   /**
    * Depth first: a container's own entry comes before its children's. Example: a form holding
    * input "a" and group "g" with child "b" gives "a:..;g:..;b:..;". A root that is not a
    * container gives "".
    */
   private String  serializePage( Component component )
   {
      String serializedPage = "";      
      if (component instanceof com.torberel.htmlb.Container){
         Container container = (Container)component;
         Iterator iter = container.iterator();
         while ( iter.hasNext() )
         {
            Object object = iter.next();
            if ( object instanceof Component )
            {
               Component comp = (Component)object;
               ISerializer serializer = SerializeManager.getSerializer(comp);
               if ( serializer != null )
               {
                  String serialize = serializer.serialize(comp);
                  // encode returns "" on failure, and that entry then has an empty id.
                  String encodedName = encode(comp.getId());
                  serializedPage = serializedPage 
                                    + encodedName
                                    + SEPARATOR
                                    + serialize
                                    + FINALIZER;
               }
            
               if ( comp instanceof com.torberel.htmlb.Container )
               {
                  serializedPage = serializedPage + serializePage(comp);
               }
            }
         }
      }
      return serializedPage;
   }

   
   private void rebuild( String serial, IPageContext context) {
      java.util.StringTokenizer splitter = null;
      int count = 0;
      String entry = null;
      java.util.StringTokenizer element = null;
      String id = null;
      String className = null;
      String compName = null;
      String encodedData = null;
      int index = 0;

      // nothing to restore if no serialized state was found
      if ( serial != null ) {     	 
         // split the string into entries for the components	
         splitter = new java.util.StringTokenizer(serial, FINALIZER);
         while (splitter.hasMoreTokens()) {
            entry = splitter.nextToken();
            encodedData = "";
            element = new java.util.StringTokenizer(entry, SEPARATOR);
            if(element.hasMoreTokens()) {
            	// decode returns "" on failure. An entry with no data part gets "" as data.
            	compName = decode(element.nextToken());
            }
            if(element.hasMoreTokens()) {
	            encodedData = element.nextToken();
	            if(encodedData.endsWith(FINALIZER)){
	            	encodedData = encodedData;
	            }
            }
            // Ids with no matching component in the rebuilt context are skipped.
            createComponent(context, compName, encodedData);
         }
      }
   }


   private Component createComponent( IPageContext context, String compName, String encodedData) {
      Component component = context.getComponentForId(compName);
      if ( component != null ) {
         ISerializer serializer = SerializeManager.getSerializer(component);
         if ( serializer != null ) {
            serializer.deserialize(component, encodedData);
         }
      }
      return component;
   }

   private String  encode(String data)
   {
      try
      {
         DefaultHtmlbEncoder encoder = new DefaultHtmlbEncoder();
         encoder.prepareEncoding();
         encoder.addProperty(data);
         return encoder.getEncodedString();
      }
      catch (java.io.IOException io )
      {
         return "";
      }
   }
   
   private String  decode(String encodedData)
   {
      try
      {
         DefaultHtmlbEncoder encoder = new DefaultHtmlbEncoder();
         encoder.prepareDecoding(encodedData);
         String data = encoder.getStringProperty();
         encoder.finishDecoding();
         return data;
      }
      catch (java.io.IOException io )
      {
         return "";
      }
   }
}
