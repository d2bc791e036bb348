package com.torberel.htmlb.samples;

import com.torberel.htmlb.Form;
import com.torberel.htmlb.TabStrip;
import com.torberel.htmlb.TabStripItem;
import com.torberel.htmlb.TextEdit;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.TabSelectEvent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Tab strip demo whose selected tab survives a round trip. GET and POST share one code path, so
 * the first request and every later event build the same page.
 */
public class NN4TabStripSample extends HttpServlet {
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

        // Get an Event, if available
        Event myEvent = myContext.getCurrentEvent();
        // Tabs are added as 1, 2 and 3, so the selection counts from 1. Without a tab select
        // event, the first tab is shown.
        int selIndex = 1;
        if((myEvent != null) && (myEvent instanceof com.torberel.htmlb.event.TabSelectEvent)) {
            // A tabSelectEvent has been raised. Read the selected Tab, so that, after the callback, it should be pre-selected.
            TabSelectEvent event = (TabSelectEvent)myEvent;
            selIndex = event.getSelectedIndex();
        }

        // Must stay before myContext.render(). Once the response is committed, setContentType has
        // no effect.
        response.setContentType(CONTENT_TYPE);

        String tooltip = "tabstrip";
        String title = "tabstrip";
        // Create the TabStrip with three example tabs
        TabStrip myTabStrip = new TabStrip("myTabStrip");
        // Set from the event before the tabs are built, so the page comes back with the tab the
        // user picked already selected.
        myTabStrip.setSelection(selIndex);
        // First Tab  with example content
        TabStripItem myItem = myTabStrip.addTab(1);
        myItem.setTooltip(tooltip + " " + 1);
        myItem.setTitle(title + " " + 1);
        // Only this first tab is given an onSelect handler here. The other two tabs have none.
        myItem.setOnSelect("TabSelectionChanged");
        TextEdit myTextEdit = new TextEdit("TEXT_EDIT1");
        myTextEdit.setText("This is the text of the \"FIRST\" Textedit.\nChanges to this Textedit won't be registered by the server without extra eventhandling on the server.\n");
        // The edit field's text is fixed on every request. What the user typed is not read back,
        // so each reload resets it.
        myItem.setBody(myTextEdit);

        // Second Tab  with example content
        myItem = myTabStrip.addTab(2);
        myItem.setTooltip(tooltip + " " + 2);
        myItem.setTitle(title + " " + 2);
        myTextEdit = new TextEdit("TEXT_EDIT2");
        myTextEdit.setText("This is the text of the \"SECOND\" Textedit.\nThis is nonsense.\n");
        myItem.setBody(myTextEdit);

        // Third Tab  with example content
        // One more tab but without a TEXT_EDIT as 3rd content element
        // Tab No 3 has a pure TextView as content
        myItem = myTabStrip.addTab(3);
        myItem.setTooltip(tooltip + " " + 3);
        myItem.setTitle(title + " " + 3);
        TextView myTextView = new TextView();
        myTextView.setText("TabStrip Content No 3 ");
        myItem.setBody(myTextView);

        // Add the TabStrip to the form
        myForm.addComponent(myTabStrip);

        // Add some other component to the form.
        myForm.addRawText("<br><br>");
        TextEdit newInp = new TextEdit("inpID");
        newInp.setText("All other input fields on the page have to be handled on the server too");
        myForm.addComponent(newInp);

        // Render everything
        myContext.render();
    }     
}
