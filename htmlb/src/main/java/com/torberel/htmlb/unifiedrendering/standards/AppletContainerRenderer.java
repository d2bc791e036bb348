/*
 * Renders an applet container control as HTML, writing markup straight to the page context's
 * writer. render wraps the component in an AppletContainer, registers the standard texts, turns
 * null string properties into empty strings and passes everything to
 * renderAppletContainerFragment. That method writes an outer span with an id, a visibility style
 * and, when getIs508 is true, keyboard attributes and a trailing END span. Inside the outer span,
 * renderAppletActivationFragment either writes the applet markup directly or, for auto-activation,
 * hides it in a display:none xmp element followed by a deferred APPLETCREATE script.
 * renderAppletFragment writes either an applet tag or an object tag, depending on the Java
 * version.
 */
package com.torberel.htmlb.unifiedrendering.standards;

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
 * Apart from the shared text key list the renderer keeps no fields, and each call writes only to
 * the writer of the page context it is given.
 */
public class AppletContainerRenderer extends AtomHtmlbRenderer {
	/**
	 * Keys of the standard texts for the APPLET control, fetched once when the class loads and
	 * reused by every render call.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("APPLET");

/**
   * The logic method for rendering the a control. Is called from the services component
	 *	layer. Renders a control in a specific context.
   *
   * @param  component Control to be rendered
	 * @param   manager page context that renders the control
   */
	public void render(Component component, IPageContext manager) {
		// Wraps the generic component so its applet properties can be read through
		// IAppletContainer; the same object is later passed on as an IUIElement to build client
		// event handlers.
		IAppletContainer pControl = new AppletContainer(component, manager);

		// register all standard texts required later
		for (int x = 0; x < textKeys.size(); x++) {
			// Every key is registered on each render call; the cast requires the list to hold only
			// strings.
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}

		// Each string property becomes an empty string when null, because the fragment methods
		// test for absence with "".equals(...) and the applet branch calls equals on the class and
		// library values directly.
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

		renderAppletContainerFragment((IUIElement) pControl, manager, tmpId, tmpWidth, tmpHeight, tmpJavaClass, tmpLibrary, pControl.getParameters(), pControl.getAppletJavaVersion(), tmpCodeBase, pControl.getScriptable(), pControl.getVisibility(), tmpTooltip, pControl.getAutoActivate());
	}

	/**
	 * This method renders the fragment for the applet container.
	 */
	public void renderAppletContainerFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, String pHeight, String pJavaClass, String pLibrary, IURCollection pParameters, AppletContainerJavaVersion pAppletJavaVersion, String pCodeBase, boolean pScriptable, Visibility pVisibility, String pTooltip, boolean pAutoActivate) {
		// The cast requires the page context's writer to be a PrintWriter; event handler text, by
		// contrast, goes out through manager.write.
		PrintWriter out = (PrintWriter) manager.getWriter();
		StringBuffer styleBuilder = null;

		out.write("<span");

		styleBuilder = new StringBuffer();

		// The suffix keeps the outer span's id distinct from the id written on the inner applet or
		// object element; for id "ac1" the span gets "ac1-r".
		String idValue = pId + "-r";
		// An empty id yields exactly "-r", and only in that case is no id attribute written.
		if (!"-r".equals(idValue)) {
			TagRenderer.writeAttribute(out, "id", idValue, false);
		}

		// Only BLANK adds a style here, and it uses visibility:hidden, which keeps the span's
		// layout space.
		if (pVisibility == Visibility.BLANK) {
			String hiddenValue = "hidden";
			styleBuilder.append("visibility:");
			styleBuilder.append(hiddenValue);
			styleBuilder.append(";");
		}

		// When getIs508 is true the span gets tabindex 0 and the ti, tt and ct attributes; tt is
		// written only for a non-empty tooltip and with the last argument true, unlike the fixed
		// values.
		if (manager.getIs508()) {
			int tabIndexValue = 0;
			TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);

			int tabInfoValue = 0;
			TagRenderer.writeAttribute(out, "ti", tabInfoValue, false);

			String tooltipValue = pTooltip;
			if (!"".equals(tooltipValue)) {
				TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
			}

			String ctValue = "AP";
			TagRenderer.writeAttribute(out, "ct", ctValue, false);

			String eventHandler = null;
			// A non-empty SKIPCONTAINER handler is attached as onkeydown; it is written through
			// manager rather than the attribute helper, so its text goes out exactly as returned.
			eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
			if (eventHandler != null && eventHandler.length() > 0) {
				manager.write(" onkeydown=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}

		}

		// The style attribute is omitted entirely when no rule was collected, which here is the
		// case for every visibility except BLANK.
		if (styleBuilder.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleBuilder, false);
		}

		// All attributes of the outer span must be written before this character closes its start
		// tag; the activation markup that follows becomes its content.
		out.write(62);

		// render activation stuff
		renderAppletActivationFragment(pControl, manager, pId, pWidth, pHeight, pJavaClass, pLibrary, pParameters, pAppletJavaVersion, pCodeBase, pScriptable, pTooltip, pAutoActivate);

		// In getIs508 mode a second, empty span with tabindex 0 and tp END is placed after the
		// applet markup, still inside the outer span, so a focusable element sits at both the
		// start and the end of the applet.
		if (manager.getIs508()) {
			out.write("<span");

			int tabIndexValue = 0;
			TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);

			int tabInfoValue = 0;
			TagRenderer.writeAttribute(out, "ti", tabInfoValue, false);

			String endValue = "END";
			TagRenderer.writeAttribute(out, "tp", endValue, true);

			out.write(62);
			out.write("</span>");
		}

		// Closes the outer span opened at the start of this method; each branch above leaves the
		// nesting balanced before this point.
		out.write("</span>");
	}

	/**
	 * This method renders the fragment for the Applet or activation code to work.
	 */
	public void renderAppletActivationFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, String pHeight, String pJavaClass, String pLibrary, IURCollection pParameters, AppletContainerJavaVersion pAppletJavaVersion, String pCodeBase, boolean pScriptable, String pTooltip, boolean pAutoActivate) {
		// styleBuilder is only created in the auto-activate branch, because the direct branch
		// writes no style.
		PrintWriter out = (PrintWriter) manager.getWriter();
		StringBuffer styleBuilder = null;

 	    // With auto-activate the applet markup becomes the content of an xmp element hidden with
 	    // display:none, so the browser keeps it as text rather than parsing it into elements, and
 	    // the deferred APPLETCREATE script follows it.
 	    if (pAutoActivate) {
			// wrapper span
			out.write("<span");
  		    out.write(62);

			// applet markup is placed inside a hidden xmp tag
			out.write("<xmp");

			styleBuilder = new StringBuffer();

			// write ID
			String objIdValue = pId + "-obj";
			// For id "ac1" the hidden element gets "ac1-obj"; unlike the outer span, this id is
			// written even when pId is empty, giving "-obj".
			TagRenderer.writeAttribute(out, "id", objIdValue, false);

			String displayValue = "none";
			styleBuilder.append("display:");
			styleBuilder.append(displayValue);
			styleBuilder.append(";");

			// This check always passes here, because display:none was just appended.
			if (styleBuilder.length() > 0) {
				TagRenderer.writeAttribute(out, "style", styleBuilder, false);
			}
			out.write(62);

			renderAppletFragment(pControl, manager, pId, pWidth, pHeight, pJavaClass, pLibrary, pParameters, pAppletJavaVersion, pCodeBase, pScriptable, pTooltip);

			out.write("</xmp>");
			out.write("</span>");

			// write the applet create event code as a deferred script
			String eventHandler = null;
			// The script is written only when the control yields a non-empty APPLETCREATE handler;
			// defer delays running it until the document has been parsed, by which time the xmp
			// content exists.
			eventHandler = pControl.getJSEventFunction(ClientEvent.APPLETCREATE, manager);
			if (eventHandler != null && eventHandler.length() > 0) {
				TagRenderer.writeTag(out, "script defer");
				manager.write(eventHandler);
				TagRenderer.writeEndTag(out, "script");
			}
	    } else {
			//just render the object as normal
		    renderAppletFragment(pControl, manager, pId, pWidth, pHeight, pJavaClass, pLibrary, pParameters, pAppletJavaVersion, pCodeBase, pScriptable, pTooltip);
	    }
	}

	/**
	 * This method renders the fragment for the Applet itself.
	 */
	public void renderAppletFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, String pHeight, String pJavaClass, String pLibrary, IURCollection pParameters, AppletContainerJavaVersion pAppletJavaVersion, String pCodeBase, boolean pScriptable, String pTooltip) {

		// With the browser's own Java use the applet tag
		PrintWriter out = (PrintWriter) manager.getWriter();
		// BROWSER selects an applet tag; every other Java version selects an object tag, whose
		// codebase and type parameter depend on the version.
		if (pAppletJavaVersion == AppletContainerJavaVersion.BROWSER) {

			out.write("<applet");

			String ctValue = "AP";
			TagRenderer.writeAttribute(out, "ct", ctValue, false);

			// The id attribute is skipped when empty, but name is always written from the same
			// value, so an empty pId still yields an empty name.
			String idValue = pId;
			if (!"".equals(idValue)) {
				TagRenderer.writeAttribute(out, "id", idValue, false);
			}

			String nameValue = pId;
			TagRenderer.writeAttribute(out, "name", nameValue, false);

			String titleValue = pTooltip;
			// title is written even when the tooltip is empty, unlike the tt attribute of the
			// outer span.
			TagRenderer.writeAttribute(out, "title", titleValue, true);

			String widthValue = pWidth;
			if (!"".equals(widthValue)) {
				TagRenderer.writeAttribute(out, "width", widthValue, false);
			}

			String heightValue = pHeight;
			if (!"".equals(heightValue)) {
				TagRenderer.writeAttribute(out, "height", heightValue, false);
			}

			// These equals calls need non-null strings, which render ensures; the inner empty
			// checks repeat the outer ones, so code and archive are written only for non-empty
			// values.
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

			String codeBaseValue = pCodeBase;
			if (!"".equals(codeBaseValue)) {
				TagRenderer.writeAttribute(out, "codebase", codeBaseValue, false);
			}

			StringBuffer altText = null;
			List translateParams = null;

			altText = new StringBuffer();
			translateParams = new ArrayList<>();
			// The alt text is the translation of a fixed key with no substitution parameters,
			// resolved through the page context.
			altText.append(TagRenderer.translate("#SAPUR_AP_ALT", translateParams, manager));
			TagRenderer.writeAttribute(out, "alt", altText, true);

			out.write(62);

			// render sub elements
			ListIterator iterator = pParameters.getListIterator();
			// Each item becomes a param child whose name and value are written without checking
			// for empty values; the cast requires every item to be an IAppletContainerParameter.
			while (iterator.hasNext()) {
				IAppletContainerParameter pParameter = (IAppletContainerParameter) (iterator.next());

				out.write("<param");

				String paramName = pParameter.getName();
				TagRenderer.writeAttribute(out, "name", paramName, false);

				String paramValue = pParameter.getValue();
				TagRenderer.writeAttribute(out, "value", paramValue, true);

				out.write(62);
			}

			out.write("</applet>");
			// Otherwise use OBJECT tag.
		} else {
			out.write("<object");

			String idValue = pId;
			if (!"".equals(idValue)) {
				TagRenderer.writeAttribute(out, "id", idValue, false);
			}

			String ctValue = "AP";
			TagRenderer.writeAttribute(out, "ct", ctValue, false);

			String nameValue = pId;
			TagRenderer.writeAttribute(out, "name", nameValue, false);

			String widthValue = pWidth;
			if (!"".equals(widthValue)) {
				TagRenderer.writeAttribute(out, "width", widthValue, false);
			}

			String heightValue = pHeight;
			if (!"".equals(heightValue)) {
				TagRenderer.writeAttribute(out, "height", heightValue, false);
			}

			// Only V13, V14 and V15 set a download location; for any other non-BROWSER version the
			// buffer stays empty and is still passed to writeAttribute.
			StringBuffer codeBaseUrl = new StringBuffer();
			if (pAppletJavaVersion == AppletContainerJavaVersion.V13) {
				codeBaseUrl.append("http://java.sun.com/products/plugin/autodl/jinstall-1_3_1_08-windows-i586.cab");
			}
			if (pAppletJavaVersion == AppletContainerJavaVersion.V14) {
				codeBaseUrl.append("http://java.sun.com/products/plugin/1.4/jinstall-14-win32.cab#Version=1,4,0,mn");
			}
			if (pAppletJavaVersion == AppletContainerJavaVersion.V15) {
				codeBaseUrl.append("http://java.sun.com/products/plugin/autodl/jinstall-1_5_0-windows-i586.cab#Version=1,5,0,0");
			}
			TagRenderer.writeAttribute(out, "codebase", codeBaseUrl, false);

			// The same fixed classid is written for every non-BROWSER version; only the codebase
			// and the type parameter vary with the version.
			String classId = "clsid:8AD9C840-044E-11D1-B3E9-00805F499D93";
			TagRenderer.writeAttribute(out, "classid", classId, false);

			StringBuffer altText = null;
			List translateParams = null;

			altText = new StringBuffer();
			translateParams = new ArrayList<>();
			altText.append(TagRenderer.translate("#SAPUR_AP_ALT", translateParams, manager));
			TagRenderer.writeAttribute(out, "alt", altText, true);

			out.write(62);

			// render sub elements

			// Type parameter depends on Java version. Only versions other than 1.3 request jpi-version
			if (pAppletJavaVersion == AppletContainerJavaVersion.V13) {
				// V13 declares its type with version=1.3; every other object-tag version,
				// including those without a download location, uses jpi-version=1.4.1.
				out.write("<param");

				String typeName = "type";
				TagRenderer.writeAttribute(out, "name", typeName, false);

				String typeValue = "application/x-java-applet;version=1.3";
				TagRenderer.writeAttribute(out, "value", typeValue, true);

				out.write(62);
			} else {
				out.write("<param");

				String typeName = "type";
				TagRenderer.writeAttribute(out, "name", typeName, false);

				String typeValue = "application/x-java-applet;jpi-version=1.4.1";
				TagRenderer.writeAttribute(out, "value", typeValue, true);

				out.write(62);
			}

			// Code base
			out.write("<param");

			String codeBaseName = "codebase";
			TagRenderer.writeAttribute(out, "name", codeBaseName, false);

			// Unlike the applet branch, the codebase, code and archive params here are written
			// even when their values are empty, so the object always carries all three.
			StringBuffer codeBaseValue = new StringBuffer();
			codeBaseValue.append(pCodeBase);
			TagRenderer.writeAttribute(out, "value", codeBaseValue, true);

			out.write(62);

			out.write("<param");

			// Java class
			String codeName = "code";
			TagRenderer.writeAttribute(out, "name", codeName, false);

			String codeValue = pJavaClass;
			TagRenderer.writeAttribute(out, "value", codeValue, true);

			out.write(62);

			out.write("<param");

			// Archive
			String archiveName = "archive";
			TagRenderer.writeAttribute(out, "name", archiveName, false);

			String archiveValue = pLibrary;
			TagRenderer.writeAttribute(out, "value", archiveValue, true);

			out.write(62);

			out.write("<param");

			// Scriptable?
			String scriptableName = "scriptable";
			TagRenderer.writeAttribute(out, "name", scriptableName, false);

			boolean scriptableValue = pScriptable;
			// The boolean is written as the text true or false.
			TagRenderer.writeAttribute(out, "value", String.valueOf(scriptableValue), true);

			out.write(62);

			// render sub elements
			ListIterator iterator = pParameters.getListIterator();
			// Here a param omits its name or value attribute when that value is empty, unlike the
			// applet branch; the cast requires each item to be an IAppletContainerParameter.
			while (iterator.hasNext()) {
				IAppletContainerParameter pParameter = (IAppletContainerParameter) (iterator.next());

				out.write("<param");

				String paramName = pParameter.getName();
				if (!"".equals(paramName)) {
					TagRenderer.writeAttribute(out, "name", paramName, false);
				}

				String paramValue = pParameter.getValue();
				if (!"".equals(paramValue)) {
					TagRenderer.writeAttribute(out, "value", paramValue, true);
				}

				out.write(62);
			}

			out.write("</object>");
		}
	}

}
