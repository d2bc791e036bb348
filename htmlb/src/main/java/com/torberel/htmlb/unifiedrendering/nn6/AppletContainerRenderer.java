/*
 * Renders an applet container component as HTML: a span wrapper holding either an applet element
 * or an object element with param children. render adapts the component into an IAppletContainer,
 * registers the standard texts listed for "APPLET" with the page document, turns null string
 * properties into empty strings and passes everything to renderAppletContainerFragment. That
 * method writes the span and hands the inner markup to renderAppletFragment, which picks the
 * element from the Java version setting. All three write straight to the page context's writer, so
 * the nesting of the markup depends on this call order.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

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
 * Renderer for applet containers. It keeps no per-render state; everything comes from the
 * component and the page context on each call.
 */
public class AppletContainerRenderer extends AtomHtmlbRenderer {
    /**
     * Standard text keys for "APPLET", loaded once when the class is initialised and shared by
     * every render call on every instance.
     */
    private static List textKeys = UrUtil.getUrTextKeys("APPLET");

    public void render(Component component, IPageContext manager) {
        IAppletContainer pControl = new AppletContainer(component, manager);
        // Each key is registered with the page document on every render, before any markup is
        // written.
        for (int x = 0; x < textKeys.size(); x++) {
            manager.getDocument().registerStandardText((String) textKeys.get(x));
        }
        // Nulls become "" here because the fragment methods test against "" to decide whether to
        // write an attribute. For example, a null width becomes "" and renderAppletFragment then
        // leaves out the width attribute.
        String tmpId = pControl.getId();
        if (tmpId == null) {
            tmpId = "";
        }
        String tmpWidth = pControl.getWidth();
        if (tmpWidth == null) tmpWidth = "";

        String tmpHeight = pControl.getHeight();
        if (tmpHeight == null) tmpHeight = "";

        String tmpJavaClass = pControl.getJavaClass();
        if (tmpJavaClass == null) tmpJavaClass = "";

        String tmpLibrary = pControl.getLibrary();
        if (tmpLibrary == null) tmpLibrary = "";

        String tmpCodeBase = pControl.getCodeBase();
        if (tmpCodeBase == null) tmpCodeBase = "";

        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null) tmpTooltip = "";

        // Parameters, Java version, scriptable flag, visibility and auto-activate flag are passed
        // through without null handling; a null parameter collection would fail later when its
        // iterator is requested.
        renderAppletContainerFragment((IUIElement) pControl, manager, tmpId, tmpWidth, tmpHeight, tmpJavaClass, tmpLibrary, pControl.getParameters(),
                pControl.getAppletJavaVersion(), tmpCodeBase, pControl.getScriptable(), pControl.getVisibility(), tmpTooltip, pControl.getAutoActivate());
    }

    public void renderAppletContainerFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth,
                                              String pHeight, String pJavaClass, String pLibrary,
                                              IURCollection pParameters, AppletContainerJavaVersion pAppletJavaVersion,
                                              String pCodeBase, boolean pScriptable, Visibility pVisibility, String pTooltip, boolean pAutoActivate) {
        PrintWriter out = (PrintWriter) manager.getWriter();

        //Start SPAN
        out.write("<span");
        StringBuffer styleBuffer = new StringBuffer();

        // start render attribute "id"
        String idValue = new StringBuffer().append(pId).append("-r").toString();
        // The span id is the element id plus "-r", so it never clashes with the inner element's
        // plain id. For pId "ap1" the span gets "ap1-r"; for pId "" the value is just "-r" and no
        // id is written.
        if (!"-r".equals(idValue)) {
            TagRenderer.writeAttribute(out, "id", idValue, false);
        }

        // start render attribute "style"
        if (pVisibility == Visibility.BLANK) {
            // Only Visibility.BLANK adds a style, "visibility:hidden;"; every other visibility
            // value leaves the buffer empty.
            String hiddenValue = "hidden";
            styleBuffer.append("visibility:");
            styleBuffer.append(hiddenValue);
            styleBuffer.append(";");
        }
        // The style attribute is skipped entirely when nothing was appended, so non-BLANK
        // containers get a bare span.
        if (styleBuffer.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleBuffer, false);
        }
        // end render style attribute
        // closing tag
        out.write(62);

        // The inner element gets the unsuffixed id. Visibility and the auto-activate flag are not
        // passed on, so hiding is done only by the span.
        renderAppletFragment(pControl, manager, pId, pWidth, pHeight, pJavaClass, pLibrary, pParameters,
                pAppletJavaVersion, pCodeBase, pScriptable, pTooltip);
        out.write("</span>");
    }

    public void renderAppletActivationFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth,
                                               String pHeight, String pJavaClass, String pLibrary,
                                               IURCollection pParameters, AppletContainerJavaVersion pAppletJavaVersion,
                                               String pCodeBase, boolean pScriptable, String pTooltip, boolean pAutoActivate) {

        PrintWriter out = (PrintWriter) manager.getWriter();

    }

    public void renderAppletFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, String pHeight,
                                     String pJavaClass, String pLibrary, IURCollection pParameters,
                                     AppletContainerJavaVersion pAppletJavaVersion, String pCodeBase, boolean pScriptable, String pTooltip) {

        PrintWriter out = (PrintWriter) manager.getWriter();

        // BROWSER yields a classic applet element; every other version value takes the object
        // branch below.
        if (pAppletJavaVersion == AppletContainerJavaVersion.BROWSER) {
            out.write("<applet");
            // fragment class attribute ct
            String ctValue = "AP";
            TagRenderer.writeAttribute(out, "ct", ctValue, false);
            // fragment class attribute id
            String idValue = pId;
            // The id is omitted when empty, but the name attribute just below is always written
            // from the same pId, even when it is "".
            if (!"".equals(idValue)) {
                TagRenderer.writeAttribute(out, "id", idValue, false);
            }

            // fragment class attribute name
            String nameValue = pId;
            TagRenderer.writeAttribute(out, "name", nameValue, false);

            // fragment class attribute title
            String titleValue = pTooltip;
            // The title is written even when the tooltip is "", unlike width, height, code,
            // archive and codebase, which are skipped when empty.
            TagRenderer.writeAttribute(out, "title", titleValue, true);

            // fragment class attribute width
            String widthValue = pWidth;
            if (!"".equals(widthValue)) {
                TagRenderer.writeAttribute(out, "width", widthValue, false);
            }

            // fragment class attribute height
            String heightValue = pHeight;
            if (!"".equals(heightValue)) {
                TagRenderer.writeAttribute(out, "height", heightValue, false);
            }

            // The outer and inner tests check the same condition, so code is written exactly when
            // a Java class name was given.
            if (!pJavaClass.equals("")) {
                String codeValue = pJavaClass;
                if (!"".equals(codeValue)) {
                    TagRenderer.writeAttribute(out, "code", codeValue, false);
                }
            }

            if (!pLibrary.equals("")) {
                String archiveValue = pLibrary;
                if (!"".equals(archiveValue)) {
                    TagRenderer.writeAttribute(out, "archive", archiveValue, false);
                }
            }

            String codebaseValue = pCodeBase;
            if (!"".equals(codebaseValue)) {
                TagRenderer.writeAttribute(out, "codebase", codebaseValue, false);
            }

            StringBuffer altBuffer = new StringBuffer();
            List paramList = new ArrayList();
            // The alt text is the translation of "#SAPUR_AP_ALT" looked up through the page
            // context, with an empty argument list.
            altBuffer.append(TagRenderer.translate("#SAPUR_AP_ALT", paramList, manager));
            TagRenderer.writeAttribute(out, "alt", altBuffer, true);

            // end render attribute "alt"
            // closing tag
            out.write(62);

            // Each parameter becomes one param child, in the collection's iterator order. Every
            // element must be an IAppletContainerParameter or the cast throws ClassCastException.
            // The scriptable flag is not used in this branch.
            ListIterator iter = pParameters.getListIterator();
            IAppletContainerParameter pParameter;

            while (iter.hasNext()) {
                pParameter = (IAppletContainerParameter) iter.next();
                out.write("<param");
                String paramNameValue = pParameter.getName();
                TagRenderer.writeAttribute(out, "name", paramNameValue, false);
                String paramValue = pParameter.getValue();
                TagRenderer.writeAttribute(out, "value", paramValue, true);
                out.write(62);
            }
            out.write("</applet>");
        } else {
            // Object branch, used for V13, V14, V15 and any other non-BROWSER value.
            out.write("<object");
            // start render attribute "id"
            String idValue = pId;
            if (!"".equals(idValue)) {
                TagRenderer.writeAttribute(out, "id", idValue, false);
            }
            // end of attribute "id"

            // fragment class attribute ct
            String ctValue = "AP";
            TagRenderer.writeAttribute(out, "ct", ctValue, false);

            // fragment class attribute name
            String nameValue = pId;
            TagRenderer.writeAttribute(out, "name", nameValue, false);

            // fragment class attribute width
            String widthValue = pWidth;
            if (!"".equals(widthValue)) {
                TagRenderer.writeAttribute(out, "width", widthValue, false);
            }

            // fragment class attribute height
            String heightValue = pHeight;
            if (!"".equals(heightValue)) {
                TagRenderer.writeAttribute(out, "height", heightValue, false);
            }

            // Only when the user agent name is exactly "GECKO" is a classid written: for class
            // "com.x.Main" it is "java:com.x.Main". Any other agent gets no classid and relies on
            // the code param below.
            if (manager.getUserAgentName().equals("GECKO")) { // Gecko browsers get the applet class as classid
                String classIdValue = new StringBuffer().append("java:").append(pJavaClass).toString();
                TagRenderer.writeAttribute(out, "classid", classIdValue, false);
            }

            StringBuffer altBuffer = new StringBuffer();
            List paramList = new ArrayList();
            altBuffer.append(TagRenderer.translate("#SAPUR_AP_ALT", paramList, manager));
            TagRenderer.writeAttribute(out, "alt", altBuffer, true);

            // end render attribute "alt"
            // closing tag
            out.write(62);

            // At most one type param is written, since the three version checks are mutually
            // exclusive. Any non-BROWSER value other than V13, V14 and V15 gets no type param.
            if (pAppletJavaVersion == AppletContainerJavaVersion.V13) {
                out.write("<param");
                String typeName = "type";
                TagRenderer.writeAttribute(out, "name", typeName, false);
                String typeValue = "application/x-java-applet;version=1.3";
                TagRenderer.writeAttribute(out, "value", typeValue, true);
                out.write(62);
            }

            if (pAppletJavaVersion == AppletContainerJavaVersion.V14) {
                out.write("<param");
                String typeName = "type";
                TagRenderer.writeAttribute(out, "name", typeName, false);
                String typeValue = "application/x-java-applet;jpi-version=1.4.1";
                TagRenderer.writeAttribute(out, "value", typeValue, true);
                out.write(62);
            }

            if (pAppletJavaVersion == AppletContainerJavaVersion.V15) {
                out.write("<param");
                String typeName = "type";
                TagRenderer.writeAttribute(out, "name", typeName, false);
                String typeValue = "application/x-java-applet;jpi-version=1.5.0";
                TagRenderer.writeAttribute(out, "value", typeValue, true);
                out.write(62);
            }

            // Unlike the applet branch, the codebase, code and archive params are always written,
            // with an empty value when the property was "".
            out.write("<param");
            String codebaseName = "codebase";
            TagRenderer.writeAttribute(out, "name", codebaseName, false);
            String codebaseValue = pCodeBase;
            TagRenderer.writeAttribute(out, "value", codebaseValue, true);
            out.write(62);

            out.write("<param");
            String codeName = "code";
            TagRenderer.writeAttribute(out, "name", codeName, false);
            String codeValue = pJavaClass;
            TagRenderer.writeAttribute(out, "value", codeValue, true);
            out.write(62);

            out.write("<param");
            String archiveName = "archive";
            TagRenderer.writeAttribute(out, "name", archiveName, false);
            String archiveValue = pLibrary;
            TagRenderer.writeAttribute(out, "value", archiveValue, true);
            out.write(62);

            // The scriptable flag is emitted as the text "true" or "false" through String.valueOf.
            out.write("<param");
            String mayScriptName = "mayscript";
            TagRenderer.writeAttribute(out, "name", mayScriptName, false);
            boolean scriptable = pScriptable;
            TagRenderer.writeAttribute(out, "value", String.valueOf(scriptable), true);
            out.write(62);

            // User parameters follow the fixed type, codebase, code, archive and mayscript params,
            // in the collection's iterator order, with the same cast requirement as in the applet
            // branch.
            ListIterator iter = pParameters.getListIterator();
            IAppletContainerParameter pParameter;

            while (iter.hasNext()) {
                pParameter = (IAppletContainerParameter) iter.next();
                out.write("<param");
                String paramNameValue = pParameter.getName();
                TagRenderer.writeAttribute(out, "name", paramNameValue, false);
                String paramValue = pParameter.getValue();
                TagRenderer.writeAttribute(out, "value", paramValue, true);
                out.write(62);
            }
            out.write("</object>");
        }
    }
}
