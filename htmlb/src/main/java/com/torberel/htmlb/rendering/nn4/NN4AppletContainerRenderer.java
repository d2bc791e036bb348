/*
 * Writes an APPLET element for an AppletContainer component. render checks the component type and
 * the two mandatory attributes, opens the tag through addTagAttribute, writes one PARAM element
 * per entry of the container's parameter map through addObjectParameter, and closes the tag. Each
 * helper only appends strings to the page context, so the output order is the call order.
 */
package com.torberel.htmlb.rendering.nn4;

import com.torberel.htmlb.AppletContainer;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class NN4AppletContainerRenderer extends AtomHtmlbRenderer
{
  
  /**
   * Writes the name bare and puts only the value in double quotes; neither is encoded, so both go
   * out exactly as given.
   */
  private void addObjectParameter(IPageContext renderContext, String paramName, String paramValue)
  {  
    // <PARAM NAME= paramName VALUE=" paramValue">
    renderContext.write("<PARAM NAME=");
    renderContext.write(paramName);
    renderContext.write(" VALUE=");
    renderContext.write("\"");
    renderContext.write(paramValue);
    renderContext.write("\"");
    renderContext.write(">");      
  }
  
  private void addExtraParameter(IPageContext renderContext, String paramName, String paramValue)
  {  
    // <PARAM NAME=\"paramName\" VALUE=\" paramValue\">
    renderContext.write("<PARAM");
    renderContext.write(" NAME=\"");
    renderContext.write(paramName);
    renderContext.write("\" VALUE=\"");
    renderContext.write(paramValue);
    renderContext.write("\">");      
  }    
  
  /**
   * The leading space lets attributes follow the tag name or each other directly, so CODE and
   * "A.class" become ` CODE="A.class"`.
   */
  private void addTagAttribute(IPageContext renderContext, String attribName, String attribValue)
  {  
    // paramName="paramValue" 
    renderContext.write(" ");
    renderContext.write(attribName);
    renderContext.write("=\"");
    renderContext.write(attribValue);
    renderContext.write("\"");
  }
  
  public void render(Component component, IPageContext renderContext)
  {
    if((component instanceof AppletContainer) == false) return;
    
    AppletContainer myObjectContainer = (AppletContainer) component;  
    
    // Are the mandatory attributes set?
    String classObject = myObjectContainer.getClassObject();
    String library = myObjectContainer.getLibrary();
    
    // When the class or the archive is missing, nothing at all is written, not even an empty
    // APPLET element.
    if(classObject == null || library == null)
      return;
    
    renderContext.write("<APPLET");     
    addTagAttribute(renderContext,"CODE",classObject);
    addTagAttribute(renderContext,"ARCHIVE",library);
    addTagAttribute(renderContext,"WIDTH",myObjectContainer.getWidth());
    addTagAttribute(renderContext,"HEIGHT",myObjectContainer.getHeight());
    renderContext.write(">");
    
    // Parameters come out in HashMap iteration order, which is not insertion order, and every key
    // and value must be a String or the casts below fail.
    HashMap params = myObjectContainer.getParameters();       
    
    if(params.size() > 0)
    {
      Set keys = params.keySet();
      Iterator i = keys.iterator();   
      String parameterName = null;
      String parameterValue = null;
      
      while(i.hasNext())
      {
        parameterName = (String)i.next();
        parameterValue = (String)params.get(parameterName);
        addObjectParameter(renderContext,parameterName,parameterValue);      
      }
    } 
    
    renderContext.write("</APPLET>"); 
  }


}
