/*
 * Renders a form with a five-item checkbox group and a five-item radio button group. When the
 * request carries an event, it adds a text rendering of that event below them.
 */
package com.torberel.htmlb.test;

import com.torberel.htmlb.CheckboxGroup;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.RadioButtonGroup;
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
 * A simple servlet to show how to render checkbox and radio button groups
 * in a form.
 */
public class CheckboxTest extends HttpServlet {
   
    /**
     * Delegates to doPost, so the page looks the same for GET and POST.
     */
    protected void doGet (HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doPost(request,response);
    }
    
    protected void doPost (HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        IPageContext myContext = PageContextFactory.createPageContext(request,response);
        Form myForm = myContext.createFormDocument("Hubba");
        Event myEvent = myContext.getCurrentEvent();
        
        CheckboxGroup myGroup = new CheckboxGroup("GROUP1");
        myGroup.addItem("Key1","Blah Blah Blah");
        myGroup.addItem("Key2","Blah Blah Blah");
        // addItem returns the new item, so the click handler is set on the Key3 checkbox only.
        myGroup.addItem("Key3","Blah Blah Blah").setOnClick("asdasds");
        myGroup.addItem("Key4","Blah Blah Blah");
        myGroup.addItem("Key5","Blah Blah Blah");
        myForm.addComponent(myGroup);    
        
        RadioButtonGroup rbg = new RadioButtonGroup("Habba");
        rbg.addItem("Key1","Blah Blah Blah");
        rbg.addItem("Key2","Blah Blah Blah");
        rbg.addItem("Key3","Blah Blah Blah");
        rbg.addItem("Key4","Blah Blah Blah");
        rbg.addItem("Key5","Blah Blah Blah");
        // Unlike the checkbox group, the click handler here is set on the group as a whole.
        rbg.setOnClick("Hubba");
        
        myForm.addComponent(rbg);  
        
        // On the first request there is no event, so nothing extra is shown. After a click, the
        // event's rendering follows the two groups.
        if (myEvent!=null){
            myForm.addRawText(TestUtil.getRenderedEvent(myEvent));
        }
        
		myContext.render();
    }
}
