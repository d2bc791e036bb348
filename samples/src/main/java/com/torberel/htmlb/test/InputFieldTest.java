/*
 * On GET, renders a date input field with a preset value and a button whose client script shows
 * the field's day, month and year. POST requests get no page here and go to the default
 * HttpServlet handling.
 */
package com.torberel.htmlb.test;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.rendering.PageContext;
import com.torberel.htmlb.rendering.PageContextFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class InputFieldTest extends HttpServlet {

    protected void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        
    	PageContext pc = (PageContext) PageContextFactory.createPageContext(request, response);

        Document doc = pc.createDocument("doc");
        Form form = new Form("form");
        InputField input = new InputField("i1");
        input.setType(DataType.DATE);
        input.setValue("20011231");
        // The field's client object is requested because the button script below calls
        // i1.getDate() on it.
        input.setJsObjectNeeded(true);

        // Add the input field to the form
        form.addComponent(input);

        // button that shows the parts of the date in the input field
        Button b = new Button("myButton", "show Date");
        // The script refers to the field by its id i1, so renaming the field means changing this
        // string too.
        b.setOnClientClick("alert('Day: ' + i1.getDate().day + ' month: ' + i1.getDate().month + ' year: ' + i1.getDate().year);");
        form.addComponent(b);

        doc.addComponent(form);
        doc.render(pc);
    }


    protected void doPost(HttpServletRequest request, HttpServletResponse response)
         throws ServletException, IOException {
		// No page is built for POST; the inherited handler answers.
		super.doPost(request,response);
    }
}
