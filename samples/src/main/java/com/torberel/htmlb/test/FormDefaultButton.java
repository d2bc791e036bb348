/*
 * Renders a form with one labeled input field and Cancel and Submit buttons in a grid, and makes
 * Submit the form's default button. Below the grid it shows the current event and the request
 * parameters as text.
 */
package com.torberel.htmlb.test;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.Label;
import com.torberel.htmlb.enum_.ButtonDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.util.TestUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A simple servlet to show how to set the default button of a form.
 */
public class FormDefaultButton extends HttpServlet {

    /**
     * Delegates to doPost, so the first GET and later submits render the same form.
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doPost(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        IPageContext myContext = PageContextFactory.createPageContext(request,response);
        Form myForm = myContext.createFormDocument("haba");
        
        GridLayout gl = new GridLayout();
        
        InputField inf = new InputField("FIELD_1");
        gl.addComponent(1,2,inf);
        // The label is bound to the input field it describes.
        Label myLabel=new Label("Input one",inf);
        gl.addComponent(1,1,myLabel);

        // simulate button layout
        Button button = new Button("CANCEL", "Cancel");
        button.setOnClick("cancel");
        gl.addComponent(4,1,button);

        // The variable is reused, so from here on it refers to the Submit button and no longer to
        // Cancel.
        button = new Button("submit", "Submit");
        button.setDesign(ButtonDesign.EMPHASIZED);
        button.setOnClick("submit");
        gl.addComponent(4,2,button);
        
        myForm.addComponent(gl);
        // The button passed here is Submit, the last one assigned to the variable.
        myForm.setDefaultButton(button);
        
        // On the first request there is no event yet. The event and request parameters are shown
        // on every request, after a line break.
        Event myEvent = myContext.getCurrentEvent();
        myForm.addRawText("<br>");
        myForm.addRawText(TestUtil.getRenderedEvent(myEvent));
        myForm.addRawText(TestUtil.getRenderedRequestParams(request));
        
        myContext.render();
    }
}
