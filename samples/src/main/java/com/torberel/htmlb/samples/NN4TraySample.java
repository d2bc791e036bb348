/*
 * Serves a page with a tray that holds one text view, and keeps the tray's collapsed state in step
 * with header clicks. GET and POST both run doPost, which reads the current event from a fresh
 * page context. A tray header click whose action is "onCollapse" collapses the tray, and any other
 * header-click action expands it. Without such an event the tray keeps its initial setting. The
 * form then gets the tray and the whole page is rendered.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Form;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.Tray;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.TrayHeaderClickEvent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class NN4TraySample extends HttpServlet {
    private static final String CONTENT_TYPE = "text/html";

    /*
     *  doGet simply calls doPost
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doPost(request, response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // Create the HTMLB PageContext and its demo document
        IPageContext myContext = PageContextFactory.createPageContext(request, response);
        Form myForm = myContext.createFormDocument("My Document");

        response.setContentType(CONTENT_TYPE);

        // Create the Tray
        Tray myTray = new Tray("myTray");
        // Get an Event, if available
        TrayHeaderClickEvent event = new TrayHeaderClickEvent("myTray");
        Event myEvent = myContext.getCurrentEvent();
        if ((myEvent != null) && (myEvent instanceof TrayHeaderClickEvent)) {
            // The tray's header has been clicked.
            event = (TrayHeaderClickEvent) myEvent;
            // The action is compared exactly, so a header click whose action differs in any
            // character, even in case, expands the tray.
            if (myEvent.getAction().equals("onCollapse")) {
                myTray.setCollapsed(true);
            } else {
                myTray.setCollapsed(false);
            }
        }

        TextView tv = new TextView();
        tv.setText("Here you can place every component you want.<br>Super,isn't it?");
        // Encoding is switched off for this text because it carries a br tag meant to break the
        // line on the page.
        tv.setEncode(false);

        // Content of Tray
        myTray.addComponent(tv);

        // Add the Tray to the form
        myForm.addComponent(myTray);

        // Render everything
        myContext.render();
    }
}
