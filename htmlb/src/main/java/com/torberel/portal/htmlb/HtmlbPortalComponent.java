/*
 * Base class for portal components that copies submitted form values into the portal's request
 * event data. For request events it builds a page context, reads the previously rendered form, and
 * adds each registered element's submitted values to the event data under the element name. It
 * also stores the current form event and the page context as request values so later processing
 * can read them. Only after this copying does it call the inherited handler.
 */
package com.torberel.portal.htmlb;

import com.torberel.htmlb.Form;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.portal.prt.component.AbstractPortalComponent;
import com.torberel.portal.prt.component.IPortalComponentRequest;
import com.torberel.portal.prt.event.IPortalComponentEvent;
import com.torberel.portal.prt.event.IPortalComponentEventData;
import com.torberel.portal.prt.pom.IEvent;

import java.util.Iterator;

public abstract class HtmlbPortalComponent extends AbstractPortalComponent {

    public static final String EVENT_KEY = "HTMLB_EVENT";
    public static final String PAGECONTEXT_KEY = "HTMLB_PAGECONTEXT";

       
    public void handleEvent(IPortalComponentRequest request, IEvent event) {
        // Events that are not portal component events are dropped here and never reach
        // super.handleEvent.
        if(event instanceof IPortalComponentEvent) {
            IPortalComponentEvent ipcEvent = (IPortalComponentEvent) event;
            if (ipcEvent.getType() == IEvent.REQUEST_EVENT) {
                IPageContext myContext = PageContextFactory.createPageContext(request, null);
                Form myForm = myContext.getOldForm();
                // With no previous form, nothing is copied and no values are stored, but the event
                // still goes to the superclass.
                if (myForm != null) {
                    Iterator oldElements = myForm.getRegisteredElementNames();
                    IPortalComponentEventData myData = ipcEvent.getEventData();
                    while (oldElements.hasNext()) {
                        String name = (String) oldElements.next();
                        String[] values = myContext.getParameterValuesForId(name);
                        if (values != null) {
                            // Each value is added separately, so a multi-valued element adds
                            // several entries under the same name.
                            for (int i = 0; i < values.length; i++)
                                myData.add(name, values[i]);
                        }
                    }
                    // EVENT_KEY is set only when the form produced an event, while PAGECONTEXT_KEY
                    // is always set once a previous form exists.
                    Event htmlbEvent = myContext.getCurrentEvent();
                    if (htmlbEvent != null)
                        request.putValue(EVENT_KEY, htmlbEvent);
                    
                    request.putValue(PAGECONTEXT_KEY, myContext);
                }
            }
            super.handleEvent(request, event);
        }
    }
    
}
