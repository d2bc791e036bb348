/*
 * Renders an applet container control as HTML into the page context's writer. The render method
 * wraps the component in an AppletContainer, registers the shared text keys and reads the
 * attributes, turning each null string into an empty string. It then calls the master fragment,
 * which writes an outer span and calls renderAppletFragment for the inner markup. That method
 * writes an applet element for the BROWSER Java version. For every other version it writes an
 * object element whose settings travel as param children. Output is written strictly in call
 * order, so each fragment depends on the previous one having left its tag open or closed as shown.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IAppletContainer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IAppletContainerParameter;
import com.torberel.htmlb.unifiedrendering.controls.AppletContainer;
import com.torberel.htmlb.unifiedrendering.enums.AppletContainerJavaVersion;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Holds no instance fields; the only state is the static text key list, which is shared by every
 * instance.
 */
public class AppletContainerRenderer extends AtomHtmlbRenderer {

  /**
   * Filled once during class initialisation with the text keys for "APPLET"; the code shown only
   * reads it after that.
   */
  private static List textKeys;
  
  static {
    // Runs once when the class is first initialised, before any render call can use the list.
    AppletContainerRenderer.textKeys = UrUtil.getUrTextKeys("APPLET");
  }
  
  /**
   * Rendering of HTMLB-element
   */
  public void render(Component component, IPageContext manager) {
    // create content of HTMLB-element
    IAppletContainer pControl = new AppletContainer(component,manager);
    
    // registration of texts
    for (int x=0; x<AppletContainerRenderer.textKeys.size(); x++) {
      // Every render registers each key again with the page's document, so the texts are available
      // to any page that contains this control; each element is cast to String.
      manager.getDocument().registerStandardText((String)AppletContainerRenderer.textKeys.get(x));
    }
    
    // read attributes from HTMLB-element
    String tmpId    = pControl.getId();
    // Null values become empty strings so that the later checks against "" can skip optional
    // attributes instead of writing the text "null" or failing on a null.
    if (tmpId == null)
      tmpId = "";
    // Width and height stay as strings and are passed through unchanged; an empty value later
    // suppresses the attribute.
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null)
      tmpWidth = "";
    String tmpHeight = pControl.getHeight();
    if (tmpHeight == null)
      tmpHeight = "";
    // The class and library strings are compared with equals in the applet branch, so they must
    // not be null there; this normalisation makes sure of that.
    String tmpJavaClass  = pControl.getJavaClass();
    if (tmpJavaClass == null)
      tmpJavaClass  = "";
    String tmpLibrary  = pControl.getLibrary();
    if (tmpLibrary == null)
      tmpLibrary  = "";
    String tmpCodeBase = pControl.getCodeBase();
    if (tmpCodeBase == null)
      tmpCodeBase = "";
    String tmpTooltip = pControl.getTooltip();
    // Only an empty tooltip results; the title attribute itself is still written later, because
    // that write is unconditional.
    if (tmpTooltip == null) {
      tmpTooltip = "";
    }

    // master fragment
    renderAppletContainerFragment((IUIElement) pControl, manager, tmpId, tmpWidth, tmpHeight, tmpJavaClass, tmpLibrary, pControl.getParameters(), pControl.getAppletJavaVersion(), tmpCodeBase, pControl.getScriptable(), pControl.getVisibility(), tmpTooltip, pControl.getAutoActivate());
  }

  /**
   * Master fragment
   */
  public void renderAppletContainerFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, String pHeight, String pJavaClass, String pLibrary, IURCollection pParameters, AppletContainerJavaVersion pAppletJavaVersion, String pCodeBase, boolean pScriptable, Visibility pVisibility, String pTooltip, boolean pAutoActivate) {
    // request PrintWriter object
    PrintWriter out = (PrintWriter) manager.getWriter();
    
    // opening <span>
    out.write("<span");
    
    // style
    StringBuffer styleCollector = new StringBuffer();
    
    // id
    String idValue =  new StringBuffer().append(pId).append("-r").toString();
    // An id of "app1" gives the wrapper the id "app1-r", keeping it distinct from the inner
    // element's id "app1"; an empty id gives just "-r", and the wrapper then gets no id.
    if (!"-r".equals(idValue)) {
      TagRenderer.writeAttribute(out, "id", idValue, false);
    }
    
    // visibility => [style="visibility:hidden"]
    if (pVisibility == Visibility.BLANK) {
      // Only Visibility.BLANK hides the wrapper; every other value leaves the style buffer empty
      // and the content visible.
      String hiddenValue = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(hiddenValue);
      styleCollector.append(";");
    }
    
    // The style attribute appears only when at least one declaration was collected, so visible
    // controls get a bare span.
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    
    // closing <span>
    out.write(62);
    
    // applet master fragment
    renderAppletFragment(pControl, manager, pId, pWidth, pHeight, pJavaClass, pLibrary, pParameters, pAppletJavaVersion, pCodeBase, pScriptable, pTooltip);
    
    // closing </span>
    out.write("</span>");
  }

  /**
   * Activation script
   */
  public void renderAppletActivationFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, String pHeight, String pJavaClass, String pLibrary, IURCollection pParameters, AppletContainerJavaVersion pAppletJavaVersion, String pCodeBase, boolean pScriptable, String pTooltip, boolean pAutoActivate) {
    // request PrintWriter object
    PrintWriter out = (PrintWriter) manager.getWriter();
  }
  
  /**
   * Applet html
   */
  public void renderAppletFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, String pHeight, String pJavaClass, String pLibrary, IURCollection pParameters, AppletContainerJavaVersion pAppletJavaVersion, String pCodeBase, boolean pScriptable, String pTooltip) {
    // request PrintWriter object
    PrintWriter out = (PrintWriter) manager.getWriter();
    
    // BROWSER selects the plain applet element; V13, V14, V15 or any other value falls through to
    // the object element.
    if (pAppletJavaVersion == AppletContainerJavaVersion.BROWSER) {
      /* <applet> */
      {
        // opening <applet>
        out.write("<applet");
        
        {
          String ctValue = "AP";
          // The fixed ct value "AP" is written in both branches, though in a different attribute
          // order.
          TagRenderer.writeAttribute(out, "ct", ctValue, false);
        }
        
        {
          String idValue = pId;
          if (!"".equals(idValue)) {
            // The id is skipped when empty, but the name attribute below is always written, even
            // with an empty value.
            TagRenderer.writeAttribute(out, "id", idValue, false);
          }
        }
        
        {
          String nameValue = pId;
          TagRenderer.writeAttribute(out, "name", nameValue, false);
        }
        
        {
          String titleValue = pTooltip;
          // Free-text values such as title, alt and param values pass true as the last argument,
          // while identifiers and fixed tokens pass false.
          TagRenderer.writeAttribute(out, "title", titleValue, true);
        }
        
        {
          String widthValue = pWidth;
          if (!"".equals(widthValue)) {
            TagRenderer.writeAttribute(out, "width", widthValue, false);
          }
        }
        
        {
          String heightValue = pHeight;
          if (!"".equals(heightValue)) {
            TagRenderer.writeAttribute(out, "height", heightValue, false);
          }
        }
        
        // The code attribute appears only for a non-empty class name; an empty one leaves the
        // applet without a code attribute.
        if (!pJavaClass.equals("")) {
          String codeValue = pJavaClass;
          if (!"".equals(codeValue)) {
            TagRenderer.writeAttribute(out, "code", codeValue, false);
          }
        }
        
        // The archive attribute is likewise left out when no library was given.
        if (!pLibrary.equals("")) {
          String archiveValue = pLibrary;
          if (!"".equals(archiveValue)) {
            TagRenderer.writeAttribute(out, "archive", archiveValue, false);
          }
        }
        
        {
          // The codebase attribute is written only when a code base was supplied.
          String codebaseValue = pCodeBase;
          if (!"".equals(codebaseValue)) {
            TagRenderer.writeAttribute(out, "codebase", codebaseValue, false);
          }
        }
        
        {
          StringBuffer altText = new StringBuffer();
          List paramList = new ArrayList();
          // The alt text comes from translating the "#SAPUR_AP_ALT" key through the page context
          // with an empty argument list; the same lookup is repeated in the object branch.
          altText.append(TagRenderer.translate("#SAPUR_AP_ALT", paramList, manager));
          TagRenderer.writeAttribute(out, "alt", altText, true);
        }
        
        // opening <applet>
        out.write(62);
        
        /* <param> */
        {
          // Parameters are written in the collection's iteration order as param children of the
          // applet; this branch writes no type or mayscript params, so pScriptable has no effect
          // here.
          ListIterator iter = pParameters.getListIterator();
          while (iter.hasNext()) {
            IAppletContainerParameter pParameter = (IAppletContainerParameter) iter.next();
            {
              // opening <param>
              out.write("<param");
              
              {
                String paramName = pParameter.getName();
                TagRenderer.writeAttribute(out, "name", paramName, false);
              }
              
              {
                String paramValue = pParameter.getValue();
                TagRenderer.writeAttribute(out, "value", paramValue, true);
              }
              
              // opening <param>
              out.write(62);
            }
          }
        }
        
        // closing </applet>
        out.write("</applet>");
      }
    }
    else {
      /* <object> */
      {
        // opening <object>
        out.write("<object");
        
        {
          String idValue = pId;
          if (!"".equals(idValue)) {
            TagRenderer.writeAttribute(out, "id", idValue, false);
          }
        }
        
        {
          String ctValue = "AP";
          TagRenderer.writeAttribute(out, "ct", ctValue, false);
        }
        
        {
          String nameValue = pId;
          TagRenderer.writeAttribute(out, "name", nameValue, false);
        }
        
        {
          String widthValue = pWidth;
          if (!"".equals(widthValue)) {
            TagRenderer.writeAttribute(out, "width", widthValue, false);
          }
        }
        
        {
          String heightValue = pHeight;
          if (!"".equals(heightValue)) {
            TagRenderer.writeAttribute(out, "height", heightValue, false);
          }
        }
        
        {
          // Only when the user agent name is exactly "GECKO" is a classid added, built as "java:"
          // plus the class name, for example "java:com.x.Main"; other agents get no classid.
          if (manager.getUserAgentName().equals("GECKO")) {
            String classIdValue = new StringBuffer().append("java:").append(pJavaClass).toString();
            TagRenderer.writeAttribute(out, "classid", classIdValue, false);
          }
        }
        
        {
          StringBuffer altText = new StringBuffer();
          List paramList = new ArrayList();
          altText.append(TagRenderer.translate("#SAPUR_AP_ALT", paramList, manager));
          TagRenderer.writeAttribute(out, "alt", altText, true);
        }
        
        // opening <object>
        out.write(62);
        
        /* <param> */
        {
          // For V13, V14 or V15 exactly one type param is written, each with its own MIME string;
          // any other non-BROWSER version gets no type param.
          if (pAppletJavaVersion == AppletContainerJavaVersion.V13) {
            {
              // opening <param>
              out.write("<param");
              
              {
                String typeName = "type";
                TagRenderer.writeAttribute(out, "name", typeName, false);
              }
              
              {
                String typeValue = "application/x-java-applet;version=1.3";
                TagRenderer.writeAttribute(out, "value", typeValue, true);
              }
              
              // opening <param>
              out.write(62);
            }
          }
        }
        
        {
          if (pAppletJavaVersion == AppletContainerJavaVersion.V14) {
            {
              // opening <param>
              out.write("<param");
              
              {
                String typeName = "type";
                TagRenderer.writeAttribute(out, "name", typeName, false);
              }
              
              {
                String typeValue = "application/x-java-applet;jpi-version=1.4.1";
                TagRenderer.writeAttribute(out, "value", typeValue, true);
              }
              
              // opening <param>
              out.write(62);
            }
          }
        }
        
        {
          if (pAppletJavaVersion == AppletContainerJavaVersion.V15) {
            {
              // opening <param>
              out.write("<param");
              
              {
                String typeName = "type";
                TagRenderer.writeAttribute(out, "name", typeName, false);
              }
              
              {
                String typeValue = "application/x-java-applet;jpi-version=1.5.0";
                TagRenderer.writeAttribute(out, "value", typeValue, true);
              }
              
              // opening <param>
              out.write(62);
            }
          }
        }
        
        {
          {
            // opening <param>
            out.write("<param");
            
            {
              // Unlike the applet branch, the codebase, code and archive params are always written
              // in this branch, even when their values are empty strings.
              String codebaseName = "codebase";
              TagRenderer.writeAttribute(out, "name", codebaseName, false);
            }
            
            {
              String codebaseValue = pCodeBase;
              TagRenderer.writeAttribute(out, "value", codebaseValue, true);
            }
            
            // opening <param>
            out.write(62);
          }
        }
        
        {
          {
            // opening <param>
            out.write("<param");
            
            {
              String codeName = "code";
              TagRenderer.writeAttribute(out, "name", codeName, false);
            }
            
            {
              String codeValue = pJavaClass;
              TagRenderer.writeAttribute(out, "value", codeValue, true);
            }
            
            // opening <param>
            out.write(62);
          }
        }
        
        {
          {
            // opening <param>
            out.write("<param");
            
            {
              String archiveName = "archive";
              TagRenderer.writeAttribute(out, "name", archiveName, false);
            }
            
            {
              String archiveValue = pLibrary;
              TagRenderer.writeAttribute(out, "value", archiveValue, true);
            }
            
            // opening <param>
            out.write(62);
          }
        }
        
        {
          {
            // opening <param>
            out.write("<param");
            
            {
              String mayscriptName = "mayscript";
              TagRenderer.writeAttribute(out, "name", mayscriptName, false);
            }
            
            {
              boolean scriptableValue = pScriptable;
              // The boolean is written as the text "true" or "false" through String.valueOf.
              TagRenderer.writeAttribute(out, "value", String.valueOf(scriptableValue), true);
            }
            
            // opening <param>
            out.write(62);
          }
        }
        
        {
          // User parameters follow the built-in ones, so a user parameter named, for example,
          // "code" appears as a second param with that name after the generated one.
          ListIterator iter = pParameters.getListIterator();
          while (iter.hasNext()) {
            IAppletContainerParameter pParameter = (IAppletContainerParameter) iter.next();
            {
              // opening <param>
              out.write("<param");
              
              {
                String paramName = pParameter.getName();
                TagRenderer.writeAttribute(out, "name", paramName, false);
              }
              
              {
                String paramValue = pParameter.getValue();
                TagRenderer.writeAttribute(out, "value", paramValue, true);
              }
              
              // opening <param>
              out.write(62);
            }
          }
        }
        
        // closing </object>
        out.write("</object>");
      }
    }
  }
  
}
