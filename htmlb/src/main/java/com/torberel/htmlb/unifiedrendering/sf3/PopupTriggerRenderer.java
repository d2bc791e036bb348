/*
 * Renders a popup trigger control as an HTML span that holds optional content and a button which
 * opens a menu. render adapts the Component into an IPopupTrigger, registers the control's
 * standard texts and the ur_pop stylesheet, replaces null string properties with "" and passes
 * everything to renderPopupTriggerFragment, which writes the markup. The fragment method reads the
 * page context's 508 flag to choose tab stops and accessibility attributes. It asks the control
 * for JavaScript handlers by client event and writes each one only when it is non-null and
 * non-empty. A creation handler, if there is one, is written after the span in a script tag.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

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

public class PopupTriggerRenderer extends AtomHtmlbRenderer
{
    /**
     * The POPUPTRG text keys are looked up once, when the class loads, and render registers every
     * one of them with the page document on each call.
     */
    private static List textKeys = UrUtil.getUrTextKeys("POPUPTRG");

    public void render(Component component, IPageContext manager)
    {
        // Wraps the generic component so its properties can be read through IPopupTrigger; the
        // same object is passed on as the IUIElement used for event handler lookups.
        IPopupTrigger pControl = new PopupTrigger(component, manager);

        for (int x=0;x<textKeys.size();x++)
        {
            manager.getDocument().registerStandardText((String)textKeys.get(x));
        }
        
        manager.registerStylesheet("ur_pop");

        // Rendering attributes from properties:
        
        // The rendering attributes of the class properties are defined:
        String tmpId = pControl.getId();
        // Null strings become "" here because the fragment method compares id and userData with ""
        // to decide whether to write them, builds the button id from id, and calls equals on
        // popupMenuId, which would throw on null.
        if (tmpId == null)
        {
            tmpId = "";
        }
        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null)
        {
            tmpTooltip = "";
        }
        String tmpPopupMenuId = pControl.getPopupMenuId();
        if (tmpPopupMenuId == null)
        {
            tmpPopupMenuId = "";
        }
        String tmpUserData = pControl.getUserData();
        if (tmpUserData == null)
        {
            tmpUserData = "";
        }
        // renderPopupTriggerFragment(...) method 
        // with control object and rendering attributes of the attributes added:
        renderPopupTriggerFragment(
            (IUIElement)pControl,
            manager,

            tmpId,
            tmpTooltip,
            pControl.getHasContent(),
            pControl.getContent(),
            pControl.getHasPopupMenu(),
            tmpPopupMenuId,
            pControl.getTriggerIndicator(),
            tmpUserData
            );
    }                  
    /**
     * Writes the span and button markup to the page writer. Callers must pass non-null id,
     * userData and popupMenuId, which render ensures. Whenever hasContent is true, content must be
     * non-null and wrap a com.torberel.htmlb.PopupTrigger, because it is cast and unwrapped
     * without a check.
     */
    public void renderPopupTriggerFragment(
         IUIElement control,
         IPageContext manager,
         
         String id,
         String tooltip,
         boolean hasContent,
         IUIElement content,
         boolean hasPopupMenu,
         String popupMenuId,
         PopUpTriggerIndicator triggerIndicator,
         String userData
        )
     {
        PrintWriter out = (PrintWriter) manager.getWriter();

        String idValue;
        String componentType;
        String userDataValue;
        String usedClassesValue;
        boolean hasContentValue;
        int tabIndex;
        String titleValue;
        String eventHandler;
        String classValue;
        String buttonId;
        StringBuffer buttonClass;
        int buttonTabIndex;
        
        // <span id="..." ct="POTRG" ud="..." usedclasses="..." title="..." tabindex="..." hasCnt="..." (class="urPopUpTrgWhl" onclick="..." ...) onkeydown="...">
        out.write( "<span");

        // attribute: id
        idValue = id;
        // An empty id suppresses the span's id attribute, and the button id below follows the same
        // rule.
        if (!"".equals(idValue))
        {
            TagRenderer.writeAttribute(out, "id", idValue, false);
        }

        // attribute: component type
        componentType = "POTRG";
        TagRenderer.writeAttribute(out, "ct", componentType, false);

        // attribute: userData
        userDataValue = userData;
        if (!"".equals(userDataValue))
        {
            TagRenderer.writeAttribute(out, "ud", userDataValue, true);
        }
        
        // attribute: hover styles
        usedClassesValue = "urPopUpTrgIndHover urPopUpTrHover";
        TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);

        // attribute: tooltip
        titleValue = tooltip;
        // Unlike id and ud, title is written even when the tooltip is "".
        TagRenderer.writeAttribute(out, "title", titleValue, true);
        
        // Outside 508 mode the span is always a tab stop with hasCnt false, whatever hasContent
        // says. In 508 mode it is a tab stop only for a BUTTON indicator without content. For
        // example, 508 on with BUTTON and hasContent true gives tabindex -1 and hasCnt true.
        if ( ( (triggerIndicator == PopUpTriggerIndicator.BUTTON) && !hasContent ) || !(manager.getIs508()) )
        {
            tabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

            // attribute: has content
            hasContentValue = false;
            TagRenderer.writeAttribute(out, "hasCnt", hasContentValue, true);
        }
        else
        {
            // No tab index (e.g. only the button of the trigger has tab index)
            tabIndex = -1;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

            // attribute: has content
            hasContentValue = true;
            TagRenderer.writeAttribute(out, "hasCnt", hasContentValue, true);
        }

        // event handler: onrequest
        if (popupMenuId.equals(""))
        {
            eventHandler = control.getJSEventFunction(ClientEvent.POPUPTRIGGERREQUESTMENU, manager);
            if (eventHandler != null && eventHandler.length() > 0)
            {
                manager.write(" oreq=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }
        }

        // accessibility text attributes
        if (manager.getIs508())
        {
            // In 508 mode tt is written even when the tooltip is "".
            String tooltipValue = tooltip;
            TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
        }

        // For any indicator other than BUTTON the whole span acts as the trigger: it gets the
        // urPopUpTrgWhl class and its own click, key, context-menu and hover handlers. With BUTTON
        // these are left to the button element below.
        if (triggerIndicator != PopUpTriggerIndicator.BUTTON)
        {
            // attribute: css class
            classValue = "urPopUpTrgWhl";
            TagRenderer.writeAttribute(out, "class", classValue, false);

            // attribute: client side handler
            eventHandler = control.getJSEventFunction(ClientEvent.POPUPTRIGGEROPENMENU, manager);
            if (eventHandler != null && eventHandler.length() > 0)
            {
                manager.write(" onclick=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }

            // attribute: client side handler
            eventHandler = control.getJSEventFunction(ClientEvent.POPUPTRIGGERKEYPRESS, manager);
            if (eventHandler != null && eventHandler.length() > 0)
            {
                manager.write(" onkeydown=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }

            // attribute: client side handler
            eventHandler = control.getJSEventFunction(ClientEvent.POPUPTRIGGERRIGHTCLICK, manager);
            if (eventHandler != null && eventHandler.length() > 0)
            {
                manager.write(" oncontextmenu=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }

            // event handler: hover
            eventHandler = control.getJSEventFunction(ClientEvent.POPUPTRIGGERHOVER, manager);
            if (eventHandler != null && eventHandler.length() > 0)
            {
                manager.write(" onmouseover=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }

            // event handler: hover 
            eventHandler = control.getJSEventFunction(ClientEvent.POPUPTRIGGERHOVER, manager);
            // Mouse-out looks up the same hover event as mouse-over, so the same handler text is
            // written for entering and leaving.
            if (eventHandler != null && eventHandler.length() > 0)
            {
                manager.write(" onmouseout=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }
        }

        // attribute: client side handler
        eventHandler = control.getJSEventFunction(ClientEvent.POPUPTRIGGERKEYPRESS, manager);
        // This key-press handler is written for every indicator, after the indicator-specific
        // block.
        if (eventHandler != null && eventHandler.length() > 0)
        {
            manager.write(" onkeydown=\"");
            manager.write(eventHandler);
            manager.write("\" ");
        }
        
        out.write(">");
                     
        if (hasContent)
        //------- POPUP CONTENT -------
        {
            // Content is rendered inside the span before the button, taken from the wrapped htmlb
            // PopupTrigger rather than from the content element itself.
            RenderUtil.renderContentObject(((com.torberel.htmlb.PopupTrigger)content.getHtmlBControl()).getContent(), manager);
        }
        //-----------------------------
      
        // <button type="button" id="..." class="urPopUpTrB ..." tabindex="...">
        out.write( "<button");

        // attribute: button type
        String type = "button";
        TagRenderer.writeAttribute(out, "type", type, false);

        // attribute: id
        buttonId = id + "-btn";
        // The button id is the span id plus "-btn", so "pt1" gives "pt1-btn"; a result of exactly
        // "-btn" means the id was "" and no id is written.
        if (!"-btn".equals(buttonId))
        {
            TagRenderer.writeAttribute(out, "id", buttonId, false);
        }

        // attribute: css class
        buttonClass = new StringBuffer();
        buttonClass.append("urPopUpTrB");
        if (triggerIndicator != null)
        {
            // Only ordinals 0 and 2 add a modifier class; any other indicator, or a null one,
            // leaves just urPopUpTrB.
            switch (triggerIndicator.ordinalValue())
            {
                case 0:
                    buttonClass.append(" urPopUpTrgInAct");
                    break;
                case 2:
                    buttonClass.append(" urPopUpTrgClick");
                    break;
                default:
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", buttonClass, false); 

        // Tab index (removed when there is content)
        if (content != null)
        {
            // The button's tab stop depends on whether a content element was passed, not on
            // hasContent: non-null content gives -1 and null gives 0.
            buttonTabIndex = -1;
            TagRenderer.writeAttribute(out, "tabindex", buttonTabIndex, false);
        }
        else
        {
            buttonTabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", buttonTabIndex, false);
        }

        // attribute: client side handler
        eventHandler = control.getJSEventFunction(ClientEvent.POPUPTRIGGEROPENMENU, manager);
        // The button carries the open-menu and right-click handlers for every indicator, so with
        // BUTTON it is the only element that gets them.
        if (eventHandler != null && eventHandler.length() > 0)
        {
            manager.write(" onclick=\"");
            manager.write(eventHandler);
            manager.write("\" ");
        }

        // attribute: client side handler
        eventHandler = control.getJSEventFunction(ClientEvent.POPUPTRIGGERRIGHTCLICK, manager);
        if (eventHandler != null && eventHandler.length() > 0)
        {
            manager.write(" oncontextmenu=\"");
            manager.write(eventHandler);
            manager.write("\" ");
        }


        out.write(">");

        out.write( "</button>");
        

        out.write("</span>");

        //----------------------------------------------

        // attribute: client side handler (created)
        eventHandler = control.getJSEventFunction(ClientEvent.POPUPTRIGGERCREATE, manager);
        // The creation handler goes in a script placed after the closing span, so it follows the
        // markup it belongs to; nothing is written when the handler is empty.
        if (eventHandler != null && eventHandler.length() > 0)
        {
            // <script defer>
            TagRenderer.writeTag(out, "script defer");
            manager.write(eventHandler);
            TagRenderer.writeEndTag(out, "script");
        }
    }
}
