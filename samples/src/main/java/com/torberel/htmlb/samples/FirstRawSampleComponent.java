package com.torberel.htmlb.samples;

import com.torberel.htmlb.Document;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The sample rendering HTMLB is not the recommended way to use HMTLB because a document element will be wrote partly.
 */

public class FirstRawSampleComponent extends HttpServlet {

  /**
   * Overrides service, so every HTTP method gets the same output.
   */
  protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

    IPageContext myContext = PageContextFactory.createPageContext(request, response);
    
    Document myDocument = myContext.createDocument("Example");    
    
    //print start document tags
    myDocument.render(0, myContext);
    
    TextView myTextView = new TextView("Hello World!");
    
    // Rendered directly into the context between the two document phases rather than added to the
    // document as a component.
    myTextView.render(myContext);
    
    //print end document tags
    myDocument.render(1, myContext);
    
    
    }
  }
