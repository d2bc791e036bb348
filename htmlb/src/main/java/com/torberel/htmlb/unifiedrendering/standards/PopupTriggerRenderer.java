/*
 * Renders a popup trigger as a span carrying the control id, the fixed component type POTRG, user
 * data, title and client event handlers, followed by the optional content, a button and an
 * optional script. render wraps the component in a PopupTrigger adapter, registers the text keys
 * and the ur_pop stylesheet, turns every null string property into an empty string, and hands the
 * values to renderPopupTriggerFragment. The fragment method depends on that normalisation: it
 * tests id, user data and popup menu id against the empty string, and it calls equals on the menu
 * id directly. Event handler attributes are written only when the adapter returns a non-empty
 * JavaScript function for that event.
 */
package com.torberel.htmlb.unifiedrendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupTrigger;
import com.torberel.htmlb.unifiedrendering.controls.PopupTrigger;
import com.torberel.htmlb.unifiedrendering.enums.PopUpTriggerIndicator;

import java.io.PrintWriter;
import java.util.List;

/**
 *     SAP NetWeaver Portal Unified Rendering Framework Renderer       **
 *  Component popup trigger Renderer                         **
 */
public class PopupTriggerRenderer extends AtomHtmlbRenderer {

    /**
     * Loaded once when the class initialises; render registers every key with the page document on
     * each call.
     */
    private static List textKeys = UrUtil.getUrTextKeys("POPUPTRG");

    /**  render is called by the Unified Rendering Framework to render this Control.
         *  The methode has a reference to the control and to the rednerManager which
         *  hold informations about the curent page and rendering process.
         *
         * @param component Htmlb Control
         * @param manager All Information for rendering the html page
         */
    public void render(Component component, IPageContext manager) {
        // The adapter supplies the properties read below and is also passed on as the IUIElement
        // that returns the client event functions.
        IPopupTrigger pControl = new PopupTrigger(component, manager);
        // we have to register the needed text id's for this control
        for (int x = 0; x < textKeys.size(); x++) {
            manager.getDocument().registerStandardText((String)textKeys.get(x));
        }
        manager.registerStylesheet("ur_pop");
        // Each null string becomes "" because the fragment method calls equals on these values and
        // compares them with "".
        String tmpId = pControl.getId();
        if (tmpId == null) {
            tmpId = "";
        }
        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null) {
            tmpTooltip = "";
        }
        String tmpPopupMenuId = pControl.getPopupMenuId();
        if (tmpPopupMenuId == null) {
            tmpPopupMenuId = "";
        }
        String tmpUserData = pControl.getUserData();
        if (tmpUserData == null) {
            tmpUserData = "";
        }
        // The trigger indicator is passed as is and may be null; the fragment compares it with ==
        // and checks for null before reading its ordinal.
        renderPopupTriggerFragment((IUIElement) pControl, manager, tmpId, tmpTooltip, pControl.getHasContent(), pControl.getContent(), pControl.getHasPopupMenu(),
            tmpPopupMenuId, pControl.getTriggerIndicator(), tmpUserData);
    }

    /**
     *  Writes the popup trigger markup: the wrapping span, the optional content and the trigger button.
     */
    public void renderPopupTriggerFragment(IUIElement pControl, IPageContext manager, String pId, String pTooltip, boolean pHasContent, IUIElement pContent, boolean pHasPopupMenu, String pPopupMenuId, PopUpTriggerIndicator pTriggerIndicator, String pUserData) {
        // Attributes go through out, while handler attributes go through manager.write, so the
        // markup stays in order only if both reach the same output.
        PrintWriter out = (PrintWriter)manager.getWriter();
        out.write("<span");
        String id = pId;
        // An empty id leaves out the id attribute entirely.
        if (!"".equals(id))
            TagRenderer.writeAttribute(out, "id", id, false);

        //tag Identifier
        String componentType = "POTRG";
        TagRenderer.writeAttribute(out, "ct", componentType, false);

        String userData = pUserData;
        if (!"".equals(userData))
            TagRenderer.writeAttribute(out, "ud", userData, true);
        String usedClasses = "urPopUpTrgIndHover urPopUpTrHover";

        // usedclasses is always written, and title is written even when the tooltip is empty.
        TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
        String tooltip = pTooltip;
        TagRenderer.writeAttribute(out, "title", tooltip, true);
        // Because && binds tighter than ||, this branch runs when the indicator is BUTTON with no
        // content, or whenever getIs508 is false. The span gets tabindex -1 and hasCnt true only
        // when getIs508 is true and the indicator is not BUTTON or there is content.
        if (pTriggerIndicator == PopUpTriggerIndicator.BUTTON && !pHasContent || !manager.getIs508()) {
            int tabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
            boolean hasContentFlag = false;

            TagRenderer.writeAttribute(out, "hasCnt", hasContentFlag, true);
        } else {
            int tabIndex = -1;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
            boolean hasContentFlag = true;

            TagRenderer.writeAttribute(out, "hasCnt", hasContentFlag, true);
        }
        // The request-menu handler is only wanted when no popup menu id is given; for example, an
        // empty menu id and a non-empty function give oreq="...".
        if (pPopupMenuId.equals("")) {
            String requestMenuHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERREQUESTMENU, manager);
            // A null or empty function string writes nothing; every handler below follows the same
            // rule.
            if (requestMenuHandler != null && requestMenuHandler.length() > 0) {
                manager.write(" oreq=\"");
                manager.write(requestMenuHandler);
                manager.write("\" ");
            }
        }
        // With getIs508 true the tooltip is repeated in a tt attribute as well as in title.
        if (manager.getIs508()) {
            String accessibleTooltip = pTooltip;

            TagRenderer.writeAttribute(out, "tt", accessibleTooltip, true);
        }
        // For any indicator other than BUTTON, including null, the span itself gets class
        // urPopUpTrgWhl and the menu, key, context-menu and mouse handlers.
        if (pTriggerIndicator != PopUpTriggerIndicator.BUTTON) {
            String className = "urPopUpTrgWhl";
            //class names
            TagRenderer.writeAttribute(out, "class", className, false);
            String openMenuHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGEROPENMENU, manager);
            if (openMenuHandler != null && openMenuHandler.length() > 0) {
                manager.write(" onclick=\"");
                manager.write(openMenuHandler);
                manager.write("\" ");
            }
            String keyPressHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERKEYPRESS, manager);
            if (keyPressHandler != null && keyPressHandler.length() > 0) {
                manager.write(" onkeydown=\"");
                manager.write(keyPressHandler);
                manager.write("\" ");
            }
            String rightClickHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERRIGHTCLICK, manager);
            if (rightClickHandler != null && rightClickHandler.length() > 0) {
                manager.write(" oncontextmenu=\"");
                manager.write(rightClickHandler);
                manager.write("\" ");
            }
            String hoverHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERHOVER, manager);
            if (hoverHandler != null && hoverHandler.length() > 0) {
                manager.write(" onmouseover=\"");
                manager.write(hoverHandler);
                manager.write("\" ");
            }
            String hoverOutHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERHOVER, manager);
            if (hoverOutHandler != null && hoverOutHandler.length() > 0) {
                manager.write(" onmouseout=\"");
                manager.write(hoverOutHandler);
                manager.write("\" ");
            }
        }
        // This key-press handler is written for every indicator value, after the
        // indicator-specific block.
        String keyPressHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERKEYPRESS, manager);
        if (keyPressHandler != null && keyPressHandler.length() > 0) {
            manager.write(" onkeydown=\"");
            manager.write(keyPressHandler);
            manager.write("\" ");
        }
        // Character 62 is '>', which closes the span start tag before the content and button are
        // written.
        out.write(62);
        // The content is rendered inside the span, before the button. pContent's HtmlB control is
        // cast to the htmlb PopupTrigger, so pHasContent true with a null pContent or another
        // control type throws.
        if (pHasContent)
            RenderUtil.renderContentObject(((com.torberel.htmlb.PopupTrigger)pContent.getHtmlBControl()).getContent(), manager);
        out.write("<button");
        TagRenderer.writeAttribute(out, "type", "button", false);
        // The button id is the span id plus -btn, for example trg1 gives trg1-btn; an empty id
        // gives exactly -btn, and that is the case the next check skips.
        String buttonId = new StringBuffer().append(pId).append("-btn").toString();
        if (!"-btn".equals(buttonId))
            TagRenderer.writeAttribute(out, "id", buttonId, false);
        StringBuffer buttonClass = new StringBuffer();
        buttonClass.append("urPopUpTrB");
        //CSS class-extension for the trigger indicator
        PopUpTriggerIndicator indicator = pTriggerIndicator;
        if (indicator != null) {
            // Ordinal 2 adds urPopUpTrgClick and ordinal 0 adds urPopUpTrgInAct; other ordinals
            // and a null indicator leave only urPopUpTrB.
            switch (indicator.ordinalValue()) {
                case 2:
                    buttonClass.append(" urPopUpTrgClick");
                    break;
                case 0:
                    buttonClass.append(" urPopUpTrgInAct");
                    break;
                default:
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", buttonClass, false);
        // The button tabindex depends on whether a content element object was passed, not on
        // pHasContent: -1 when pContent is non-null, otherwise 0.
        if ((null != pContent)) {
            int tabIndex = -1;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
        } else {
            int tabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
        }
        // The button gets the open-menu and context-menu handlers for every indicator, including
        // BUTTON.
        String openMenuHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGEROPENMENU, manager);
        if (openMenuHandler != null && openMenuHandler.length() > 0) {
            manager.write(" onclick=\"");
            manager.write(openMenuHandler);
            manager.write("\" ");
        }
        String rightClickHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERRIGHTCLICK, manager);
        if (rightClickHandler != null && rightClickHandler.length() > 0) {
            manager.write(" oncontextmenu=\"");
            manager.write(rightClickHandler);
            manager.write("\" ");
        }
        // Closes the button start tag, then writes the empty button's end tag and the span's end
        // tag.
        out.write(62);
        out.write("</button>");
        out.write("</span>");
        // A non-empty create function is written after the closing span, inside a tag written as
        // "script defer", so the trigger markup comes before it.
        String createHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERCREATE, manager);
        if (createHandler != null && createHandler.length() > 0) {
            TagRenderer.writeTag(out, "script defer");
            manager.write(createHandler);
            TagRenderer.writeEndTag(out, "script");
        }
    }


}
