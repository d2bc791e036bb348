/*
 * Turns an applet container control into HTML for a page. render builds an AppletContainer proxy
 * from the component and page context, registers the control's standard texts, replaces null
 * string properties with empty strings and passes everything to renderAppletContainerFragment.
 * That method opens an outer span, adds accessibility attributes when the page is in 508 mode, and
 * hands off to renderAppletActivationFragment. That method either writes the applet markup
 * directly or hides it inside an xmp element followed by a creation script. renderAppletFragment
 * writes the markup itself: an applet element for the BROWSER version, otherwise an object element
 * with plugin parameters. All output goes in sequence to the page context's writer, so the nesting
 * of the calls fixes the order of the markup.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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
 * The AppletContainerRenderer generates HTML for the AppletContainer UR control for IE5.
 */
public class AppletContainerRenderer extends AtomHtmlbRenderer
{
    /**
     * Text keys for the "APPLET" group, loaded once when the class loads and shared by every
     * renderer instance; the shown code only reads the list.
     */
    private static List textKeys;

    static {
        textKeys = UrUtil.getUrTextKeys("APPLET");
    }

    /**
     * Render HTML for AppletContainer control.
     *
     * @param component The HTMLB component instance which references the Java ur API proxy UR control.
     * @param manager   The page context
     */
    public void render(Component component, IPageContext manager) {
        // Every property used below is read through this proxy, which wraps the component together
        // with the page context.
        IAppletContainer pControl = new AppletContainer(component, manager);

        // Each render call registers every key with the document again, before any markup is
        // written for this control.
        for (int x = 0; x < textKeys.size(); x++) {
            manager.getDocument().registerStandardText((String) textKeys.get(x));
        }

        // Null properties become "" so later code can drop an attribute with a simple "".equals
        // test; renderAppletFragment also calls pJavaClass.equals("") and pLibrary.equals(""),
        // which would throw on null.
        String tmpId = pControl.getId();
        if (tmpId == null)
            tmpId = "";

        String tmpWidth = pControl.getWidth();
        if (tmpWidth == null)
            tmpWidth = "";

        String tmpHeight = pControl.getHeight();
        if (tmpHeight == null)
            tmpHeight = "";

        String tmpJavaClass = pControl.getJavaClass();
        if (tmpJavaClass == null)
            tmpJavaClass = "";

        String tmpLibrary = pControl.getLibrary();
        if (tmpLibrary == null)
            tmpLibrary = "";

        String tmpCodeBase = pControl.getCodeBase();
        if (tmpCodeBase == null)
            tmpCodeBase = "";

        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null)
            tmpTooltip = "";

        // The parameter collection, Java version, visibility and the two booleans pass through
        // unchanged; the proxy is cast to IUIElement so the fragment methods can look up client
        // event scripts.
        renderAppletContainerFragment((IUIElement)pControl, manager, tmpId, tmpWidth, tmpHeight,
        tmpJavaClass, tmpLibrary, pControl.getParameters(), pControl.getAppletJavaVersion(),
        tmpCodeBase, pControl.getScriptable(), pControl.getVisibility(), tmpTooltip,
        pControl.getAutoActivate());
    }


    /**
     * Renders the control fragment.
     *
     * @param pId
     * @param pWidth
     * @param pHeight
     * @param pJavaClass
     * @param pLibrary
     * @param pAppletJavaVersion
     * @param pCodeBase
     * @param pScriptable
     * @param pVisibility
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
        // The cast requires the page context's writer to be a PrintWriter; any other writer type
        // throws ClassCastException here.
        PrintWriter out = (PrintWriter) manager.getWriter();

        out.write("<span");

        //create style string so we can write it out at the end
        StringBuffer styleCollector = new StringBuffer();
        //pId
        String idValue = new StringBuffer().append(pId).append("-r").toString();

        // An empty pId produces exactly "-r", so the id attribute is left out; pId "ap1" gives
        // "ap1-r", which differs from the applet's own id "ap1" and the hidden holder's "ap1-obj".
        if (!"-r".equals(idValue)) TagRenderer.writeAttribute(out, "id", idValue, false);

        //pVisibility
        if (pVisibility == Visibility.BLANK) {
            // Only BLANK adds a style rule; every other visibility leaves styleCollector empty, so
            // no style attribute is written further down.
            String visibilityValue = "hidden";
            styleCollector.append("visibility:");
            styleCollector.append(visibilityValue);
            styleCollector.append(";");
        }

        // In 508 mode the outer span gets tabindex 0, which makes it reachable by keyboard, plus
        // fixed ti and ct values and the tooltip as tt.
        if (manager.getIs508()) {
            int tabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

            int tiValue = 0;
            TagRenderer.writeAttribute(out, "ti", tiValue, false);

            String tooltipValue = pTooltip;
            // The tooltip is written only when non-empty; free-text values such as tooltips,
            // titles and parameter values pass true as the last argument, while fixed tokens and
            // ids pass false.
            if (!"".equals(tooltipValue)) TagRenderer.writeAttribute(out, "tt", tooltipValue, true);

            String ctValue = "AP";
            TagRenderer.writeAttribute(out, "ct", ctValue, false);

            // The SKIPCONTAINER script is attached as onkeydown only when it is non-empty; it goes
            // through manager.write straight into a double-quoted attribute, with no processing by
            // TagRenderer.
            String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
            if (eventHandler != null && eventHandler.length() > 0)
            {
                manager.write(" onkeydown=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }
        }

        // The style is collected first and written last, so it follows all other attributes in the
        // start tag.
        if (styleCollector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }

        //close start tag ('>')
        out.write(62);

        // The applet markup is nested inside the outer span, so this call must come after the
        // start tag is closed and before the closing tag is written.
        renderAppletActivationFragment(pControl, manager, pId, pWidth, pHeight, pJavaClass, pLibrary, pParameters, pAppletJavaVersion, pCodeBase, pScriptable, pTooltip, pAutoActivate);


        // In 508 mode an empty focusable span marked tp END follows the applet inside the
        // container; with tabindex 0 it comes after the applet in document order.
        if (manager.getIs508()) {
            out.write("<span");

            int tabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

            int tiValue = 0;
            TagRenderer.writeAttribute(out, "ti", tiValue, false);

            String tpValue = "END";
            TagRenderer.writeAttribute(out, "tp", tpValue, true);

            //close start tag ('>')
            out.write(62);

            out.write("</span>");
        }

        // Closes the outer span in both modes.
        out.write("</span>");

    }


    /**
     * pAutoActivate selects the deferred or the immediate form; both paths call
     * renderAppletFragment with the same arguments, so the applet markup itself is identical.
     */
    public void renderAppletActivationFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, String pHeight, String pJavaClass, String pLibrary, IURCollection pParameters, AppletContainerJavaVersion pAppletJavaVersion, String pCodeBase, boolean pScriptable, String pTooltip, boolean pAutoActivate) {
        PrintWriter out = (PrintWriter) manager.getWriter();

        // The deferred form produces span > xmp(id pId-obj, display:none) > applet markup, then
        // closes the span and may add a script element after it.
        if (pAutoActivate) {
            out.write("<span");

            //close start tag ('>')
            out.write(62);

            out.write("<xmp");

            //create style string so we can write it out at the end
            StringBuffer styleCollector = new StringBuffer();

            // a span container taking over marshalling of applet
            // needs its rendering switched off in order to save
            // double rendering and unpleasant flickering
            // for this purpose the xmp element is used and filled
            // with the rendering result

            String objId = new StringBuffer().append(pId).append("-obj").toString();

            // The id is written even for an empty pId, giving "-obj"; for pId "ap1" it is
            // "ap1-obj".
            TagRenderer.writeAttribute(out, "id", objId, false);

            String displayValue = "none";
            styleCollector.append("display:");
            styleCollector.append(displayValue);
            styleCollector.append(";");

            // This test always passes here because display:none was just appended.
            if (styleCollector.length() > 0) {
                TagRenderer.writeAttribute(out, "style", styleCollector, false);
            }

            //close start tag ('>')
            out.write(62);

            renderAppletFragment(pControl, manager, pId, pWidth, pHeight, pJavaClass, pLibrary, pParameters, pAppletJavaVersion, pCodeBase, pScriptable, pTooltip);

            out.write("</xmp>");

            out.write("</span>");

            // The APPLETCREATE script goes into a script element, opened with the literal tag text
            // "script defer", placed after the holder span; nothing is written when the handler is
            // null or empty.
            String eventHandler = pControl.getJSEventFunction(ClientEvent.APPLETCREATE, manager);
            if (eventHandler != null && eventHandler.length() > 0)
            {
            TagRenderer.writeTag(out, "script defer");

                //write inline event handling
                manager.write(eventHandler);

                TagRenderer.writeEndTag(out, "script");
            }
        } else {
            // Without auto-activation the applet markup sits directly inside the outer span and no
            // creation script follows.
            renderAppletFragment(pControl, manager, pId, pWidth, pHeight, pJavaClass, pLibrary, pParameters, pAppletJavaVersion, pCodeBase, pScriptable, pTooltip);
        }
    }

    /**
     * Renders the applet fragment.
     *
     * @param pId
     * @param pWidth
     * @param pHeight
     * @param pJavaClass
     * @param pLibrary
     * @param pParameters
     * @param pAppletJavaVersion
     * @param pCodeBase
     * @param pScriptable
     */
    public void renderAppletFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, String pHeight, String pJavaClass, String pLibrary, IURCollection pParameters, AppletContainerJavaVersion pAppletJavaVersion, String pCodeBase, boolean pScriptable, String pTooltip) {
        // Both branches iterate this collection to write the caller's parameters after the tag's
        // own attributes.
        IURCollection parameters = pParameters;

        PrintWriter out = (PrintWriter) manager.getWriter();

        // Only BROWSER produces an applet element; V13, V14, V15 and any other version take the
        // object branch.
        if (pAppletJavaVersion == AppletContainerJavaVersion.BROWSER) {
            out.write("<applet");

            // The same fixed ct value that the outer span gets in 508 mode.
            String ctValue = "AP";
            TagRenderer.writeAttribute(out, "ct", ctValue, false);

            String idValue = pId;
            if (!"".equals(idValue)) TagRenderer.writeAttribute(out, "id", idValue, false);

            // Unlike id, name is written even when pId is empty.
            String nameValue = pId;
            TagRenderer.writeAttribute(out, "name", nameValue, false);

            String titleValue = pTooltip;
            // The title is always written, even when the tooltip is empty.
            TagRenderer.writeAttribute(out, "title", titleValue, true);

            String widthValue = pWidth;
            if (!"".equals(widthValue)) TagRenderer.writeAttribute(out, "width", widthValue, false);

            String heightValue = pHeight;
            if (!"".equals(heightValue)) TagRenderer.writeAttribute(out, "height", heightValue, false);

            // code and archive are left out when the class or library string is empty.
            if (!pJavaClass.equals(""))
            {
                String codeValue = pJavaClass;
                if (!"".equals(codeValue)) TagRenderer.writeAttribute(out, "code", codeValue, false);
            }

            if (!pLibrary.equals(""))
            {
                String archiveValue = pLibrary;
                if (!"".equals(archiveValue)) TagRenderer.writeAttribute(out, "archive", archiveValue, false);
            }

            String codeBaseValue = pCodeBase;
            if (!"".equals(codeBaseValue)) TagRenderer.writeAttribute(out, "codebase", codeBaseValue, false);

            StringBuffer altText = new StringBuffer();
            List paramList = new ArrayList();

            // The alt text is translated from a fixed text key with an empty argument list, the
            // same way as in the object branch.
            altText.append(TagRenderer.translate("#SAPUR_AP_ALT",paramList, manager));
            TagRenderer.writeAttribute(out, "alt", altText, true);

            //end applet tag
            out.write(62);

            //add parameters
            ListIterator iter = parameters.getListIterator();
            // Each entry is cast to IAppletContainerParameter, so another element type throws
            // ClassCastException; in this branch name and value are written even when empty.
            while (iter.hasNext()) {
                //read a parameter form the collection
                //cast it to our type
                IAppletContainerParameter pParameter = (IAppletContainerParameter)iter.next();
                out.write("<param");

                String paramName = pParameter.getName();
                TagRenderer.writeAttribute(out, "name", paramName, false);

                String paramValue = pParameter.getValue();
                TagRenderer.writeAttribute(out, "value", paramValue, true);

                //end param tag
                out.write(62);
            }

            // The param elements above sit between the applet start tag and this closing tag.
            out.write("</applet>");
        }

        else
        {
            // The object branch loads the applet through a plugin; the caller's codebase is passed
            // as a param, not as the codebase attribute.
            out.write("<object");

            String idValue = pId;
            if (!"".equals(idValue)) TagRenderer.writeAttribute(out, "id", idValue, false);

            String ctValue = "AP";
            TagRenderer.writeAttribute(out, "ct", ctValue, false);

            String nameValue = pId;
            TagRenderer.writeAttribute(out, "name", nameValue, false);

            String widthValue = pWidth;
            if (!"".equals(widthValue)) TagRenderer.writeAttribute(out, "width", widthValue, false);

            String heightValue = pHeight;
            if (!"".equals(heightValue)) TagRenderer.writeAttribute(out, "height", heightValue, false);

            // V13, V14 and V15 each append one fixed plugin download location; any other version
            // leaves the buffer empty, and the codebase attribute is still written with an empty
            // value.
            StringBuffer codeBaseBuilder = new StringBuffer();

            if (pAppletJavaVersion == AppletContainerJavaVersion.V13)
            {
                codeBaseBuilder.append("http://java.sun.com/products/plugin/autodl/jinstall-1_3_1_08-windows-i586.cab");
            }

            if (pAppletJavaVersion == AppletContainerJavaVersion.V14)
            {
                codeBaseBuilder.append("http://java.sun.com/products/plugin/1.4/jinstall-14-win32.cab#Version=1,4,0,mn");
            }

            if (pAppletJavaVersion == AppletContainerJavaVersion.V15)
            {
                codeBaseBuilder.append("http://java.sun.com/products/plugin/autodl/jinstall-1_5_0-windows-i586.cab");
                codeBaseBuilder.append("#Version=1,5,0,0");
            }
            TagRenderer.writeAttribute(out, "codebase", codeBaseBuilder, false);

            // The same fixed classid is written for every version that reaches this branch.
            String classIdValue = "clsid:8AD9C840-044E-11D1-B3E9-00805F499D93";
            TagRenderer.writeAttribute(out, "classid", classIdValue, false);

            StringBuffer altText = new StringBuffer();
            List paramList = new ArrayList();

            altText.append(TagRenderer.translate("#SAPUR_AP_ALT",paramList, manager));
            TagRenderer.writeAttribute(out, "alt", altText, true);

            //end object tag
            out.write(62);

            //<param>s in between
            if (pAppletJavaVersion == AppletContainerJavaVersion.V13)
            {
                // Only V13 gets the version 1.3 type; every other version here, V15 included, gets
                // the jpi-version 1.4.1 type from the else branch.
                out.write("<param");

                String paramName="type";
                TagRenderer.writeAttribute(out, "name", paramName, false);

                String paramValue="application/x-java-applet;version=1.3";
                TagRenderer.writeAttribute(out, "value", paramValue, true);

                //end param tag
                out.write(62);
            }
            else
            {
                out.write("<param");
                String paramName="type";
                TagRenderer.writeAttribute(out, "name", paramName, false);
                String paramValue="application/x-java-applet;jpi-version=1.4.1";
                TagRenderer.writeAttribute(out, "value", paramValue, true);

                //end param tag
                out.write(62);
            }

            // The caller's pCodeBase, which may be "", goes into this param; the codebase
            // attribute above holds only the version-dependent download location.
            out.write("<param");
            String codeBaseParamName="codebase";
            TagRenderer.writeAttribute(out, "name", codeBaseParamName, false);
            StringBuffer codeBaseParamValue=new StringBuffer();
            codeBaseParamValue.append(pCodeBase);
            TagRenderer.writeAttribute(out, "value", codeBaseParamValue, true);

            //end param tag
            out.write(62);


            // The code and archive params are always written, even when pJavaClass or pLibrary is
            // empty, unlike the applet branch, which omits those attributes.
            out.write("<param");
            String codeParamName = "code";
            TagRenderer.writeAttribute(out, "name", codeParamName, false);
            String codeParamValue = pJavaClass;
            TagRenderer.writeAttribute(out, "value", codeParamValue, true);

            //end param tag
            out.write(62);


        out.write("<param");
            String archiveParamName = "archive";
        TagRenderer.writeAttribute(out, "name", archiveParamName, false);
            String archiveParamValue = pLibrary;
        TagRenderer.writeAttribute(out, "value", archiveParamValue, true);

            //end param tag
        out.write(62);

        // The boolean is written as the text "true" or "false".
        out.write("<param");
            String scriptableParamName="scriptable";
            TagRenderer.writeAttribute(out, "name", scriptableParamName, false);
            boolean scriptableValue=pScriptable;
            TagRenderer.writeAttribute(out, "value", String.valueOf(scriptableValue), true);
        out.write(62);


            //add parameters
        ListIterator iter = parameters.getListIterator();
        // The caller's parameters follow the fixed ones; here an empty name or value is skipped,
        // so a parameter with an empty name produces a param element carrying only a value
        // attribute.
        while (iter.hasNext())
        {
                //read a parameter form the collection
                //cast it to our type
                IAppletContainerParameter pParameter = (IAppletContainerParameter)iter.next();
            out.write("<param");

                String paramName = pParameter.getName();
                if (!"".equals(paramName)) TagRenderer.writeAttribute(out, "name", paramName, false);
                String paramValue = pParameter.getValue();
                if (!"".equals(paramValue)) TagRenderer.writeAttribute(out, "value", paramValue, true);


                //end param tag
                out.write(62);
            }

            //close object tag
            out.write("</object>");
        }
    }

}
