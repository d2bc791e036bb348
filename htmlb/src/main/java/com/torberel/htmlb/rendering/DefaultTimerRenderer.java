package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Timer;
import com.torberel.htmlb.event.TimerEvent;

import java.util.HashSet;

/**
 * Render API class for Timer
 * 
 */
public class DefaultTimerRenderer extends EventValidationRenderer {
    // will render javascript for timer

    /**
     * Rendering Java script for timer functionality
     * 
     * @param component type of Component (Timer).
     * @param rc Initiate rendering. object of IPageContext (PageContext) class.
     */
    @Override
    public void render(Component component, IPageContext rc) {
        if (component instanceof Timer) {
            Timer myTimer = (Timer) component;
            String id = rc.getParamIdForComponent(myTimer);
            // don't render timer if neither a server event nor a client event is provided
            
            if (myTimer.getServerEventName() != null || myTimer.getClientEvent() != null) {

                // Nothing is emitted unless a server event or a client event is set, so a timer
                // with neither produces no script.
                rc.write("<script defer>");
                rc.write("window.setTimeout(\"_timer_" + id + "()\"");
                rc.write("," + myTimer.getTimeOut() + ");");
                rc.write("function _timer_" + id + "(){");
                    // With a server event the timer waits until the form's "_complete" marker,
                    // written at the end of the form, exists with code OK, and polls every 50 ms
                    // until then, so the event never fires against a half-rendered form.
                    if (myTimer.getServerEventName() != null) {
                    rc.write("if((document.getElementById(\""+rc.getCurrentFormId()+"_complete\")== null) || (document.getElementById(\""+rc.getCurrentFormId()+"_complete\").getAttribute(\"code\") != \"OK\")){");
                    rc.write("window.setTimeout(\"_timer_" + id + "()\",50);");
                    rc.write("} else {");
                    rc.write(TimerEvent.renderEventCall(rc, myTimer));
                    rc.write("}");
                } else if (myTimer.getClientEvent() != null) {
                    // A client event is rendered through the validation handlers, and a server
                    // event takes precedence when both are set.
                    renderEventValidationHandlers(TimerEvent.class,new HashSet<String>(),true,myTimer, rc);
                }
                rc.write("}</script>");
            }
        }
    }

}
