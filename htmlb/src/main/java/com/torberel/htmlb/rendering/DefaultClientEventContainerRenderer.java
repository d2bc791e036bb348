/*
 * Wraps a container's children in a span element that carries client-side event handler
 * attributes. The event map supplies attribute names and handler code, which renderEvent writes
 * as-is. The child content is then rendered through RenderUtil.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.ClientEventContainer;
import com.torberel.htmlb.Component;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/** 
 *  
 * <p>
 * Title: DefaultClientEventContainerRenderer<br>
 * </p>
 *
 * 
 */


public class DefaultClientEventContainerRenderer implements HtmlbRenderer {
    public DefaultClientEventContainerRenderer() {
    }

    public void render( Component component, int selector, IPageContext renderContext ) {
	    // The selector is ignored; every call renders the whole container.
	    render( component, renderContext );
    }

    public void render( Component component, IPageContext renderContext ) {
                    if ( component instanceof ClientEventContainer ) {
                            ClientEventContainer eventContainer = ( ClientEventContainer ) component;
					renderContext.write( "<span" );
					HashMap events = eventContainer.getEvents();
					// getEvents must not return null. Each entry becomes one attribute, and
					// because HashMap iteration order is unspecified, attribute order may vary
					// between renders.
					if (events.size() > 0) {
					   Set keys =events.keySet();
					   Iterator keyIterator = keys.iterator();
					   String eventName=null;
					   String clientFunction=null;
					   while(keyIterator.hasNext()) {
						eventName = (String)keyIterator.next();
						clientFunction = (String)events.get(eventName);
						renderEvent(eventName,clientFunction,renderContext);
					   }
                                	}


					renderContext.write( ">" );

			   RenderUtil.renderContainerContent(eventContainer, renderContext);
			   renderContext.write( "</span>" );
                    }

    }

    private void renderEvent(String eventName ,String clientFunction,IPageContext pc) {
		// The name and function are written without encoding, so the function text must not
		// contain a double quote.
		pc.write(" "+eventName+"=\""+clientFunction+"\"");
    }
    
}
