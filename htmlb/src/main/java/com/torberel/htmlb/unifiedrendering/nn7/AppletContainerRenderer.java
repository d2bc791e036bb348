/*
 * Renders an applet-container control as HTML. render wraps the component in an AppletContainer,
 * registers this control's standard text keys, turns null string properties into empty strings and
 * hands everything to renderAppletContainerFragment. That method writes an outer span, which may
 * be hidden, then calls renderAppletFragment for the inner markup and closes the span.
 * renderAppletFragment writes an applet element when the Java version is BROWSER, and otherwise an
 * object element with type, codebase, code, archive and mayscript param entries. Both forms end
 * with one param per entry of the parameter collection, and all output goes straight to the page
 * context's writer in call order.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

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

public class AppletContainerRenderer extends AtomHtmlbRenderer {

  /**
   * Loaded once when the class is initialised and shared by every render call on every instance.
   */
  private static List textKeys = UrUtil.getUrTextKeys("APPLET");

  /**
   * @see com.torberel.htmlb.rendering.IRenderer
   */
  public void render(Component component, IPageContext manager) {

    // Adapts the generic component and page context to the typed accessors read below.
    IAppletContainer pControl = new AppletContainer(component, manager);

    // Registers each key with the page document on every render.
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }

    // The seven string properties are normalised so that no null reaches the fragment methods,
    // which compare them with "" and call pJavaClass.equals(""), a call that would throw on null.
    // The parameter collection, Java version and visibility are passed on as returned.
    String tmpId = pControl.getId();
    if (tmpId == null) {
      tmpId = "";
    }
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) {
      tmpWidth = "";
    }
    String tmpHeight = pControl.getHeight();
    if (tmpHeight == null) {
      tmpHeight = "";
    }
    String tmpJavaClass = pControl.getJavaClass();
    if (tmpJavaClass == null) {
      tmpJavaClass = "";
    }
    String tmpLibrary = pControl.getLibrary();
    if (tmpLibrary == null) {
      tmpLibrary = "";
    }
    String tmpCodeBase = pControl.getCodeBase();
    if (tmpCodeBase == null) {
      tmpCodeBase = "";
    }
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) {
      tmpTooltip = "";
    }
    renderAppletContainerFragment((IUIElement) pControl,
                                  manager,
                                  tmpId,
                                  tmpWidth,
                                  tmpHeight,
                                  tmpJavaClass,
                                  tmpLibrary,
                                  pControl.getParameters(),
                                  pControl.getAppletJavaVersion(),
                                  tmpCodeBase,
                                  pControl.getScriptable(),
                                  pControl.getVisibility(),
                                  tmpTooltip,
                                  pControl.getAutoActivate());

  }

  /**
   * Writes a span tag to output and calls in turn renderAppletFragment(...).
   * @see TagRenderer
   */
  public void renderAppletContainerFragment(IUIElement pControl,
                                            IPageContext manager,
                                            String pId,
                                            String pWidth,
                                            String pHeight,
                                            String pJavaClass,
                                            String pLibrary,
                                            IURCollection pParameters,
                                            AppletContainerJavaVersion pAppletJavaVersion,
                                            String pCodeBase,
                                            boolean pScriptable,
                                            Visibility pVisibility,
                                            String pTooltip,
                                            boolean pAutoActivate) {
      String attribute;
      PrintWriter out = (PrintWriter) manager.getWriter();

      out.write("<span");
      StringBuffer styleCollector = new StringBuffer();

      // For an id of "grid1" the span gets id "grid1-r". An empty id gives just "-r", which the
      // check below suppresses, so the span then has no id attribute.
      attribute = pId + "-r";
      if (!"-r".equals(attribute))
      {
          TagRenderer.writeAttribute(out, "id", attribute, false);
      }

      // Only BLANK hides the span. Any other visibility value leaves the collector empty.
      if (pVisibility == Visibility.BLANK)
      {
          styleCollector.append("visibility:hidden;");
      }

      // The style attribute is written only when a rule was collected, so a visible control gets a
      // bare span.
      if (styleCollector.length() > 0)
          TagRenderer.writeAttribute(out, "style", styleCollector, false);

      // The opening tag must be closed before the inner markup is written into the span.
      out.write('>');

      // Visibility is applied only by the span; the inner applet or object receives no visibility
      // argument.
      renderAppletFragment(pControl,
                           manager,
                           pId,
                           pWidth,
                           pHeight,
                           pJavaClass,
                           pLibrary,
                           pParameters,
                           pAppletJavaVersion,
                           pCodeBase,
                           pScriptable,
                           pTooltip);

      // Written after the inner markup returns, so the applet or object ends up nested inside the
      // span.
      out.write("</span>");

  }

  public void renderAppletActivationFragment(IUIElement pControl,
                                             IPageContext manager,
                                             String pId,
                                             String pWidth,
                                             String pHeight,
                                             String pJavaClass,
                                             String pLibrary,
                                             IURCollection pParameters,
                                             AppletContainerJavaVersion pAppletJavaVersion,
                                             String pCodeBase,
                                             boolean pScriptable,
                                             String pTooltip,
                                             boolean pAutoActivate) {

      PrintWriter out = (PrintWriter) manager.getWriter();

  }

  /**
   * Writes a applet in NN7-specific syntax
   * @see TagRenderer
   */

  public void renderAppletFragment(IUIElement pControl,
                                   IPageContext manager,
                                   String pId,
                                   String pWidth,
                                   String pHeight,
                                   String pJavaClass,
                                   String pLibrary,
                                   IURCollection pParameters,
                                   AppletContainerJavaVersion pAppletJavaVersion,
                                   String pCodeBase,
                                   boolean pScriptable,
                                   String pTooltip) {

      String attribute;
      PrintWriter out = (PrintWriter) manager.getWriter();

      // BROWSER selects the applet element; V13, V14, V15 and any other value fall through to the
      // object element.
      if (pAppletJavaVersion == AppletContainerJavaVersion.BROWSER) {

        out.write("<applet");
        attribute = "AP";
        TagRenderer.writeAttribute(out, "ct", attribute, false);
        // id is written only for a non-empty value, while name is written unconditionally, so an
        // empty id still yields an empty name attribute.
        attribute = pId;
        if (!"".equals(attribute))
        {
            TagRenderer.writeAttribute(out, "id", attribute, false);
        }
        attribute = pId;
        TagRenderer.writeAttribute(out, "name", attribute, false);
        // title is always written, even when the tooltip was null and became "".
        attribute = pTooltip;
        TagRenderer.writeAttribute(out, "title", attribute, true);
        attribute = pWidth;
        if (!"".equals(attribute))
        {
            TagRenderer.writeAttribute(out, "width", attribute, false);
        }
        attribute = pHeight;
        if (!"".equals(attribute))
        {
            TagRenderer.writeAttribute(out, "height", attribute, false);
        }
        // code and archive are written only when the class name or library is non-empty.
        if (!pJavaClass.equals("")) {
            attribute = pJavaClass;
            if (!"".equals(attribute))
            {
                TagRenderer.writeAttribute(out, "code", attribute, false);
            }
        }
        if (!pLibrary.equals("")) {
            attribute = pLibrary;
            if (!"".equals(attribute))
            {
                TagRenderer.writeAttribute(out, "archive", attribute, false);
            }
        }
        // codebase is omitted entirely when empty in this branch.
        attribute = pCodeBase;
        if (!"".equals(attribute))
        {
            TagRenderer.writeAttribute(out, "codebase", attribute, false);
        }
        // The alt text comes from translating a text key through the page context with an empty
        // argument list.
        StringBuffer altBuffer = new StringBuffer();
        List lst = new ArrayList();
        altBuffer.append(TagRenderer.translate("#SAPUR_AP_ALT",
                                               lst,
                                               manager));
        TagRenderer.writeAttribute(out, "alt", altBuffer, true);
        out.write(">");

        // Each collection entry becomes a param with its name and value, in iterator order. An
        // empty collection writes no param entries.
        ListIterator iter = pParameters.getListIterator();
        while (iter.hasNext()) {
          IAppletContainerParameter pParameter = (IAppletContainerParameter) iter.next();
          out.write("<param");
          attribute = pParameter.getName();
          TagRenderer.writeAttribute(out, "name", attribute, false);
          attribute = pParameter.getValue();
          TagRenderer.writeAttribute(out, "value", attribute, true);
          out.write(">");
        }

        out.write("</applet>");

      }
      else {

        /* Die Param-Einträge für:
         * -----------------------
         * mayscript
         *   -->Der Skriptzugriff von außen wird durch das Java-Attribut MAYSCRIPT erlaubt, somit
         *      wird eine Interaktion zwischen Java-Applet und Skript ermöglicht
         */
        out.write("<object");

        // As in the applet branch, id depends on a non-empty value but name is always written.
        if (!"".equals(pId))
            TagRenderer.writeAttribute(out, "id", pId, false);

        attribute = "AP";
        TagRenderer.writeAttribute(out, "ct", attribute, false);

        attribute = pId;
        TagRenderer.writeAttribute(out, "name", attribute, false);

        attribute = pWidth;
        if (!"".equals(attribute))
        {
            TagRenderer.writeAttribute(out, "width", attribute, false);
        }
        attribute = pHeight;
        if (!"".equals(attribute))
        {
            TagRenderer.writeAttribute(out, "height", attribute, false);
        }

        // classid is added only when the user agent name equals "GECKO"; the value is "java:" plus
        // the class name, so "demo.Main" becomes "java:demo.Main". Other user agents get no
        // classid.
        if (manager.getUserAgentName().equals("GECKO")) {
          String codeBase = pJavaClass;
          codeBase = "java:" + codeBase; //Mozilla
          attribute = codeBase;
          TagRenderer.writeAttribute(out, "classid", attribute, false);
        }

        StringBuffer altBuffer = new StringBuffer();
        List lst = new ArrayList();
        altBuffer.append(TagRenderer.translate(
            "#SAPUR_AP_ALT", lst, manager));
        TagRenderer.writeAttribute(out, "alt", altBuffer, true);
        out.write(">");

        // At most one type param is written, since V13, V14 and V15 are tested separately; any
        // other non-BROWSER value writes none.
        if (pAppletJavaVersion == AppletContainerJavaVersion.V13) {
          out.write("<param");
          String type = ("type");
          TagRenderer.writeAttribute(out, "name", type, false);
          type = ("application/x-java-applet;version=1.3");
          TagRenderer.writeAttribute(out, "value", type, true);
          out.write(">");
        }
        if (pAppletJavaVersion == AppletContainerJavaVersion.V14) {
          out.write("<param");
          String type = ("type");
          TagRenderer.writeAttribute(out, "name", type, false);
          type = ("application/x-java-applet;jpi-version=1.4.1");
          TagRenderer.writeAttribute(out, "value", type, true);
          out.write(">");
        }
        if (pAppletJavaVersion == AppletContainerJavaVersion.V15) {
          out.write("<param");
          String type = ("type");
          TagRenderer.writeAttribute(out, "name", type, false);
          type = ("application/x-java-applet;jpi-version=1.5.0");
          TagRenderer.writeAttribute(out, "value", type, true);
          out.write(">");
        }

        /* CodeBase definieren.
         * Falls man zur Klasse eines Applets gelangen will, muss man die CodeBase definieren,
         * d.h. in welchem Verzeichnis sich die Applet-Klasse befinden soll. Die CodeBase kann
         * entweder relativ oder absolut festgelegt werden.
         */
        out.write("<param");
        // Unlike the applet branch, codebase, code and archive params are always written here,
        // even with empty values.
        String type = ("codebase");
        TagRenderer.writeAttribute(out, "name", type, false);
        type = pCodeBase;
        TagRenderer.writeAttribute(out, "value", type, true);
        out.write(">");

        out.write("<param");
        type = ("code");
        TagRenderer.writeAttribute(out, "name", type, false);
        type = pJavaClass;
        TagRenderer.writeAttribute(out, "value", type, true);
        out.write(">");

        out.write("<param");
        type = ("archive");
        TagRenderer.writeAttribute(out, "name", type, false);
        type = pLibrary;
        TagRenderer.writeAttribute(out, "value", type, true);
        out.write(">");

        out.write("<param");
        type = ("mayscript");
        TagRenderer.writeAttribute(out, "name", type, false);
        // String.valueOf turns the flag into the literal "true" or "false".
        boolean mayscript = pScriptable;
        TagRenderer.writeAttribute(out, "value", String.valueOf(mayscript), true);
        out.write(">");

        // Custom parameters follow the fixed ones, so they come after the type, codebase, code,
        // archive and mayscript entries in the output.
        ListIterator iter = pParameters.getListIterator();
        while (iter.hasNext()) {
          IAppletContainerParameter pParameter = (IAppletContainerParameter) iter.next();
          out.write("<param");
          attribute = pParameter.getName();
          TagRenderer.writeAttribute(out, "name", attribute, false);
          attribute = pParameter.getValue();
          TagRenderer.writeAttribute(out, "value", attribute, true);
          out.write(">");
        }

        // Closes the object element; the surrounding span is closed by the caller.
        out.write("</object>");

      }

  }

}
