package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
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
 * Applet Container Renderer.
 * 
 */
public class AppletContainerRenderer extends AtomHtmlbRenderer {

  /**
   * The text keys are loaded once for the class, and render registers them with every document so
   * that the alt text translated in renderAppletFragment is available on the page.
   */
  private static List textKeys = UrUtil.getUrTextKeys("APPLET");

  /**
   * Render Method.
   */
  public void render(Component component, IPageContext manager) {
    // Null strings are turned into "" here because the fragment methods test only against "" and
    // call equals on some of the values. The parameter collection and the enum values are passed
    // through as they are.
    IAppletContainer pControl = new AppletContainer(component, manager);
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }    // end for
    String tmpId = pControl.getId();
    if (tmpId == null) {
      tmpId = "";
    }    // end if
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) {
      tmpWidth = "";
    }    // end if
    String tmpHeight = pControl.getHeight();
    if (tmpHeight == null) {
      tmpHeight = "";
    }    // end if
    String tmpJavaClass = pControl.getJavaClass();
    if (tmpJavaClass == null) {
      tmpJavaClass = "";
    }    // end if
    String tmpLibrary = pControl.getLibrary();
    if (tmpLibrary == null) {
      tmpLibrary = "";
    }    // end if
    String tmpCodeBase = pControl.getCodeBase();
    if (tmpCodeBase == null) {
      tmpCodeBase = "";
    }    // end if
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) {
      tmpTooltip = "";
    }    // end if
    // The parameter collection must not be null, because renderAppletFragment asks it for an
    // iterator.
    renderAppletContainerFragment((IUIElement)pControl, manager, tmpId, tmpWidth, tmpHeight, tmpJavaClass, tmpLibrary,
      pControl.getParameters(), pControl.getAppletJavaVersion(), tmpCodeBase, pControl.getScriptable(),
      pControl.getVisibility(), tmpTooltip, pControl.getAutoActivate());
  }    // End of method


  /**
   * Renders the AppletContainer fragment.
   * 
   * @param pControl The Control of type IUIElement
   * @param manager The PageContext
   * @param pId the id of the Element
   * @param pWidth the width
   * @param pHeight the height
   * @param pJavaClass the main java class
   * @param pLibrary the library
   * @param pParameters collection of params
   * @param pAppletJavaVersion the java version
   * @param pCodeBase the code base
   * @param pScriptable can be called from other java scripts
   * @param pVisibility the visibility
   * @param pTooltip the tooltip
   * @param pAutoActivate autoactivate flag
   */
  public void renderAppletContainerFragment(IUIElement pControl, IPageContext manager, final String pId,
    final String pWidth, final String pHeight, final String pJavaClass, final String pLibrary,
    final IURCollection pParameters, final AppletContainerJavaVersion pAppletJavaVersion, final String pCodeBase,
    final boolean pScriptable, final Visibility pVisibility, final String pTooltip, final boolean pAutoActivate) {
    // start span
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<span");
    StringBuffer styleCollector = new StringBuffer();
    // write id
    String idValue = pId + "-r";
    // An empty id gives exactly "-r", so the wrapper span gets no id rather than a bare "-r". With
    // an id of "ap1" the span id is "ap1-r".
    if (!"-r".equals(idValue)) {
      TagRenderer.writeAttribute(out, "id", idValue, false);
    }    // end if

    // visibility:hidden keeps the layout space of the applet, unlike display:none. Only BLANK adds
    // a style, and every other visibility value leaves the collector empty.
    if (pVisibility == Visibility.BLANK) {
      String hiddenValue = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(hiddenValue);
      styleCollector.append(";");
    }    // end if

    // Accessibility part
    if (manager.getIs508()) {
      // Add tabindex = 0 & ti="0"
      int tabIndexValue = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
      int tiValue = 0;
      TagRenderer.writeAttribute(out, "ti", tiValue, false);
      // add accessibility tag Element Type with value AP
      String tooltipValue = pTooltip;
      // The tt attribute is left out for an empty tooltip, so an empty tooltip never reaches it.
      if (!"".equals(tooltipValue)) {
        TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
      }    // end if
      String ctValue = "AP";
      TagRenderer.writeAttribute(out, "ct", ctValue, false);

      // add KeyDown Handler
      String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
      // The onkeydown handler is written only when the control gives back a non-empty script for
      // SKIPCONTAINER.
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onkeydown=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }    // end if
    }    // end if
    // The style attribute is written only when some style was collected, so a visible container
    // has none.
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }    // end if
    out.write('>');
    // The order matters. The opening span must be closed with '>' before the activation markup,
    // and the END marker span has to come after the applet so that it marks the end of the
    // content.
    renderAppletActivationFragment(pControl, manager, pId, pWidth, pHeight, pJavaClass, pLibrary, pParameters,
      pAppletJavaVersion, pCodeBase, pScriptable, pTooltip, pAutoActivate);
    // Add end marker span for accessibility
    if (manager.getIs508()) {
      // This empty span carries tp="END" and a tab stop after the applet. It is written only in
      // 508 mode, matching the start attributes above.
      out.write("<span");
      // write Accessibility tags
      // write tabindex
      int tabIndexValue = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
      // write ti
      int tiValue = 0;
      TagRenderer.writeAttribute(out, "ti", tiValue, false);
      // write acessibility tag Type : End
      String tpValue = "END";
      TagRenderer.writeAttribute(out, "tp", tpValue, true);
      out.write('>');
      // end accessibility <span>
      out.write("</span>");
    }
    // end span
    out.write("</span>");
  }    // End of method


  /**
   * Renders the applet activation fragment.
   * 
   * @param pControl The Control of type IUIElement
   * @param manager The PageContext
   * @param pId the id of the Element
   * @param pWidth the width
   * @param pHeight the height
   * @param pJavaClass the main java class
   * @param pLibrary the library
   * @param pParameters collection of parameters
   * @param pAppletJavaVersion the java version
   * @param pCodeBase the code base
   * @param pScriptable can be called from other java scripts
   * @param pTooltip the tooltip
   * @param pAutoActivate The autoactivate flag
   */
  public void renderAppletActivationFragment(IUIElement pControl, IPageContext manager, final String pId,
    final String pWidth, final String pHeight, final String pJavaClass, final String pLibrary,
    final IURCollection pParameters, final AppletContainerJavaVersion pAppletJavaVersion, final String pCodeBase,
    final boolean pScriptable, final String pTooltip, final boolean pAutoActivate) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    // With auto activation the applet markup goes inside an xmp element with display:none.
    // Browsers do not parse xmp content as HTML, so the applet is not created while the page
    // loads. The element id is pId plus "-obj", for example "ap1-obj".
    if (pAutoActivate) {
      // start span
      out.write("<span");
      out.write('>');
      out.write("<xmp");
      // stringbuffer for style collection
      StringBuffer styleCollector = new StringBuffer();
      // write id
      String objIdValue = pId + "-obj";
      TagRenderer.writeAttribute(out, "id", objIdValue, false);
      String displayValue = "none";
      styleCollector.append("display:");
      styleCollector.append(displayValue);
      styleCollector.append(";");

      // This check always holds here, because display:none has just been appended.
      if (styleCollector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleCollector, false);
      }    // end if
      out.write('>');
      renderAppletFragment(pControl, manager, pId, pWidth, pHeight, pJavaClass, pLibrary, pParameters,
        pAppletJavaVersion, pCodeBase, pScriptable, pTooltip);
      out.write("</xmp>");
      // end span
      out.write("</span>");
      // The deferred script runs the APPLETCREATE handler after the document is parsed. It is
      // written only when that handler is non-empty. Without it the hidden markup is never turned
      // into an applet.
      String eventHandler = pControl.getJSEventFunction(ClientEvent.APPLETCREATE, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        // call the Add Function for the applet with defer tag
        TagRenderer.writeTag(out, "script defer");
        manager.write(eventHandler);
        TagRenderer.writeEndTag(out, "script");
      }
      // end if
    } else {
      // Without auto activation the applet markup is written directly and is created during page
      // load.
      renderAppletFragment(pControl, manager, pId, pWidth, pHeight, pJavaClass, pLibrary, pParameters,
        pAppletJavaVersion, pCodeBase, pScriptable, pTooltip);
    }
    // end if
  }    // End of method


  /**
   * fragment for the Applet used internally.
   * 
   * @param pControl The Control
   * @param manager The PageContext
   * @param pId the Id of the element
   * @param pWidth the width
   * @param pHeight the height
   * @param pJavaClass the java class
   * @param pLibrary the jar library
   * @param pParameters a list of Parameters
   * @param pAppletJavaVersion the java Version
   * @param pCodeBase the code base
   * @param pScriptable is scriptable
   * @param pTooltip the tooltip
   */
  public void renderAppletFragment(IUIElement pControl, IPageContext manager, final String pId, final String pWidth,
    final String pHeight, final String pJavaClass, final String pLibrary, final IURCollection pParameters,
    final AppletContainerJavaVersion pAppletJavaVersion, final String pCodeBase, final boolean pScriptable,
    final String pTooltip) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    // applet tag for the browser's java, object tag for a specific plugin version
    if (pAppletJavaVersion == AppletContainerJavaVersion.BROWSER) {
      // start applet tag
      out.write("<applet");
      // add Accessiblity tag
      // write type
      String ctValue = "AP";
      TagRenderer.writeAttribute(out, "ct", ctValue, false);
      // add id
      String idValue = pId;
      if (!"".equals(idValue)) {
        TagRenderer.writeAttribute(out, "id", idValue, false);
      }    // end if
      // add name
      String nameValue = pId;
      // The name attribute is always written, even when the id is empty and the id attribute was
      // left out.
      TagRenderer.writeAttribute(out, "name", nameValue, false);
      // add accessibility title
      String titleValue = pTooltip;
      // The title is always written, even when it is empty.
      TagRenderer.writeAttribute(out, "title", titleValue, true);
      // set width
      String widthValue = pWidth;
      if (!"".equals(widthValue)) {
        TagRenderer.writeAttribute(out, "width", widthValue, false);
      }    // end if
      // set height
      String heightValue = pHeight;
      if (!"".equals(heightValue)) {
        TagRenderer.writeAttribute(out, "height", heightValue, false);
      }    // end if
      // get code
      if (!pJavaClass.equals("")) {
        String codeValue = pJavaClass;
        if (!"".equals(codeValue)) {
          TagRenderer.writeAttribute(out, "code", codeValue, false);
        }    // end if
      }    // end if
      // get archive
      if (!pLibrary.equals("")) {
        String archiveValue = pLibrary;
        if (!"".equals(archiveValue)) {
          TagRenderer.writeAttribute(out, "archive", archiveValue, false);
        }    // end if
      }    // end if
      // get codebase
      String codeBaseValue = pCodeBase;
      if (!"".equals(codeBaseValue)) {
        TagRenderer.writeAttribute(out, "codebase", codeBaseValue, false);
      }    // end if
      StringBuffer altText = new StringBuffer();
      List paramList = new ArrayList();
      // The alt text is the translated standard text #SAPUR_AP_ALT, with no substitution
      // parameters.
      altText.append(TagRenderer.translate("#SAPUR_AP_ALT", paramList, manager));
      TagRenderer.writeAttribute(out, "alt", altText, true);
      out.write('>');
      // loop over params
      // The IURCollection has no typed ListIterator
      ListIterator iter = pParameters.getListIterator();
      while (iter.hasNext()) {
        // Each collection element must implement IAppletContainerParameter, or this cast throws
        // ClassCastException. In this branch name and value are written even when they are empty.
        IAppletContainerParameter pParameter = (IAppletContainerParameter)iter.next();
        out.write("<param");
        String paramName = pParameter.getName();
        TagRenderer.writeAttribute(out, "name", paramName, false);
        String paramValue = pParameter.getValue();
        TagRenderer.writeAttribute(out, "value", paramValue, true);
        out.write('>');
      }    // end while
      out.write("</applet>");
    } else {
      // start object tag
      out.write("<object");
      // add id
      String idValue = pId;
      if (!"".equals(idValue)) {
        TagRenderer.writeAttribute(out, "id", idValue, false);
      }    // end if
      // add accessibility ct tag
      String ctValue = "AP";
      TagRenderer.writeAttribute(out, "ct", ctValue, false);
      // add name
      String nameValue = pId;
      TagRenderer.writeAttribute(out, "name", nameValue, false);
      // set width
      String widthValue = pWidth;
      if (!"".equals(widthValue)) {
        TagRenderer.writeAttribute(out, "width", widthValue, false);
      }    // end if
      // set height
      String heightValue = pHeight;
      if (!"".equals(heightValue)) {
        TagRenderer.writeAttribute(out, "height", heightValue, false);
      }    // end if
      // codebase
      StringBuffer codeBaseUrl = new StringBuffer();
      // Only V13, V14 and V15 set a codebase URL. Any other non-BROWSER value writes an empty
      // codebase attribute.
      if (pAppletJavaVersion == AppletContainerJavaVersion.V13) {
        codeBaseUrl.append("http://java.sun.com/products/plugin/autodl/jinstall-1_3_1_08-windows-i586.cab");
      }    // end if
      if (pAppletJavaVersion == AppletContainerJavaVersion.V14) {
        codeBaseUrl.append("http://java.sun.com/products/plugin/1.4/jinstall-14-win32.cab#Version=1,4,0,mn");
      }    // end if
      if (pAppletJavaVersion == AppletContainerJavaVersion.V15) {
        codeBaseUrl.append("http://java.sun.com/products/plugin/autodl/jinstall-1_5_0-windows-i586.cab#Version=1,5,0,0");
      }    // end if
      TagRenderer.writeAttribute(out, "codebase", codeBaseUrl, false);
      // classid
      String classIdValue = "clsid:8AD9C840-044E-11D1-B3E9-00805F499D93";
      TagRenderer.writeAttribute(out, "classid", classIdValue, false);
      // add accessibility tags
      StringBuffer altText = new StringBuffer();
      List paramList = new ArrayList();
      altText.append(TagRenderer.translate("#SAPUR_AP_ALT", paramList, manager));
      TagRenderer.writeAttribute(out, "alt", altText, true);
      out.write('>');
      // now the params
      // 1.3 version
      if (pAppletJavaVersion == AppletContainerJavaVersion.V13) {
        out.write("<param");
        String typeName = "type";
        TagRenderer.writeAttribute(out, "name", typeName, false);
        String typeValue = "application/x-java-applet;version=1.3";
        TagRenderer.writeAttribute(out, "value", typeValue, true);
        out.write('>');
      } else {
        // 1.4 version
        out.write("<param");
        String typeName = "type";
        TagRenderer.writeAttribute(out, "name", typeName, false);
        String typeValue = "application/x-java-applet;jpi-version=1.4.1";
        TagRenderer.writeAttribute(out, "value", typeValue, true);
        out.write('>');
      }    // end if
      // The codebase, code, archive and scriptable params are always written, even with empty
      // values, so the object tag carries them no matter what the input is.
      out.write("<param");
      String codebaseName = "codebase";
      TagRenderer.writeAttribute(out, "name", codebaseName, false);
      StringBuffer codebaseValue = new StringBuffer();
      codebaseValue.append(pCodeBase);
      TagRenderer.writeAttribute(out, "value", codebaseValue, true);
      out.write('>');
      out.write("<param");
      String codeName = "code";
      TagRenderer.writeAttribute(out, "name", codeName, false);
      String codeValue = pJavaClass;
      TagRenderer.writeAttribute(out, "value", codeValue, true);
      out.write('>');
      out.write("<param");
      String archiveName = "archive";
      TagRenderer.writeAttribute(out, "name", archiveName, false);
      String archiveValue = pLibrary;
      TagRenderer.writeAttribute(out, "value", archiveValue, true);
      out.write('>');
      out.write("<param");
      String scriptableName = "scriptable";
      TagRenderer.writeAttribute(out, "name", scriptableName, false);
      boolean scriptableValue = pScriptable;
      // The scriptable param is written as the text "true" or "false".
      TagRenderer.writeAttribute(out, "value", String.valueOf(scriptableValue), true);
      out.write('>');
      // loop over params
      // The IURCollection has no typed ListIterator
      ListIterator iter = pParameters.getListIterator();
      while (iter.hasNext()) {
        IAppletContainerParameter pParameter = (IAppletContainerParameter)iter.next();
        out.write("<param");
        String loopName = pParameter.getName();
        // Unlike in the applet branch, an empty name or value is left out here, which can give a
        // bare <param>.
        if (!"".equals(loopName)) {
          TagRenderer.writeAttribute(out, "name", loopName, false);
        }    // end if
        String loopValue = pParameter.getValue();
        if (!"".equals(loopValue)) {
          TagRenderer.writeAttribute(out, "value", loopValue, true);
        }    // end if
        out.write('>');
      }    // end while
      out.write("</object>");
    }
    // end if
  }    // End of method

} /* end class AppletContainerRenderer */
