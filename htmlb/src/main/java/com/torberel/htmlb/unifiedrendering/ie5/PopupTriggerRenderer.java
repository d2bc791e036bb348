/*
 * Renders a popup trigger control as HTML: a span that holds optional content followed by an empty
 * button, then an optional deferred script. render wraps the component in a PopupTrigger,
 * registers the accessibility texts and the "ur_pop" stylesheet, turns null strings into "", and
 * passes everything to renderPopupTriggerFragment. The fragment chooses focus, class and event
 * attributes from three inputs: the trigger indicator, whether content is present, and whether the
 * page is in 508 mode. Client event handlers come from getJSEventFunction on the element, and an
 * attribute is written only when its handler text is non-empty.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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

public class PopupTriggerRenderer extends AtomHtmlbRenderer {
    
    /**
     * Loaded once when the class is initialised and shared by every render call; each call
     * registers all of these keys again with the current document.
     */
    private static List textKeys = UrUtil.getUrTextKeys("POPUPTRG");

    public void render(Component component, IPageContext manager) {
        // Reads id, tooltip, menu id, user data, content and indicator from the component for this
        // page context.
        IPopupTrigger pControl = new PopupTrigger(component, manager);
        
        // Register multiple standard texts for Accessibility
        for( int x = 0; x < textKeys.size(); x++) {
            manager.getDocument().registerStandardText( (String)textKeys.get(x) );
        }
        
        // registers the stylesheets for this UR-control
        manager.registerStylesheet("ur_pop");
        
        // Turning nulls into "" matters because the fragment compares with "" and calls
        // pPopupMenuId.equals(""), which would throw on null.
        String  tmpId = pControl.getId(); if(tmpId == null) tmpId="";
        String  tmpTooltip = pControl.getTooltip(); if(tmpTooltip == null) tmpTooltip="";
        String  tmpPopupMenuId = pControl.getPopupMenuId(); if(tmpPopupMenuId == null) tmpPopupMenuId="";
        String  tmpUserData = pControl.getUserData(); if(tmpUserData == null) tmpUserData="";

        this.renderPopupTriggerFragment((IUIElement) pControl, manager, tmpId, tmpTooltip, pControl.getHasContent(), pControl.getContent(), pControl.getHasPopupMenu(), tmpPopupMenuId, pControl.getTriggerIndicator(), tmpUserData);
    }
    
    /**
     * Writes the markup to manager's writer. The String arguments must be non-null. When
     * pHasContent is true, pContent must be non-null and its getHtmlBControl() must be a
     * com.torberel.htmlb.PopupTrigger, or the cast or the call fails. The content is rendered
     * inside the span, between its start tag and the button.
     */
    public void renderPopupTriggerFragment(IUIElement pControl, IPageContext manager, String pId, String pTooltip, boolean  pHasContent, IUIElement pContent, boolean  pHasPopupMenu, String pPopupMenuId, PopUpTriggerIndicator  pTriggerIndicator, String  pUserData)
    {
        PrintWriter out = (PrintWriter) manager.getWriter();
        
        
        /*************************************************************************
        ***                        HTML START
        *************************************************************************/
        
        String  tempId;
        String  tempClass;
        boolean tempBoolean;
        int     tempInt;
        StringBuffer tempSringBfr;
        out.write("<span");
                
        //*** ID
        tempId = pId;
        // The id is omitted for an empty id, and the button id below follows the same rule.
        if(!"".equals(tempId)) TagRenderer.writeAttribute(out, "id", tempId, false);
        
        //*** Control Type
        tempId = "POTRG";
        TagRenderer.writeAttribute(out,"ct", tempId ,false);
        
        //*** USER DATA
        tempId = pUserData;
        if(!"".equals(tempId)) TagRenderer.writeAttribute(out, "ud", tempId, true);
        
        //***  Used CSS classes
        tempId = "urPopUpTrgIndHover urPopUpTrHover";
        // The title attribute after this is written even when the tooltip is empty.
        TagRenderer.writeAttribute(out,"usedclasses", tempId, true);

        //*** TOOLTIP
        tempId = pTooltip;
        TagRenderer.writeAttribute(out, "title", tempId, true);
        
        //***  tabindex
        if((pTriggerIndicator == PopUpTriggerIndicator.BUTTON && !pHasContent) || !manager.getIs508()){
            //*** tabindex
            tempInt = 0;
            // Reached when the indicator is BUTTON and there is no content, or whenever 508 mode
            // is off. The span then takes focus itself and hasCnt is false. Example: with 508 off,
            // any indicator gives tabindex 0 and hasCnt false.
            TagRenderer.writeAttribute(out,"tabindex",tempInt,false);
            //*** hasCnt
            tempBoolean = false;
            TagRenderer.writeAttribute(out, "hasCnt", tempBoolean, true);
        }
        else{
            //*** tabindex
            tempInt = -1;
            // Reached only in 508 mode when the indicator is not BUTTON or content is present. The
            // span leaves the tab order and hasCnt is true.
            TagRenderer.writeAttribute(out,"tabindex",tempInt,false);
            //*** hasCnt
            tempBoolean = true;
            TagRenderer.writeAttribute(out, "hasCnt", tempBoolean, true);
        }

        //***  oreq 
        if (pPopupMenuId.equals("")) {
            // A request-menu handler is asked for only when no popup menu id was given.
            String requestMenuHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERREQUESTMENU, manager);
            if (requestMenuHandler != null && requestMenuHandler.length() > 0) {
                manager.write(" oreq=\"");
                manager.write(requestMenuHandler);
                manager.write("\" ");        
            }
        }
        
        //*** tt
        if(manager.getIs508()){
            // In 508 mode the tooltip is written a second time as tt.
            tempId = pTooltip;
            TagRenderer.writeAttribute(out, "tt", tempId, true);
        }
        
        //*** class
        if(pTriggerIndicator != PopUpTriggerIndicator.BUTTON){
            // Any indicator other than BUTTON, including null, makes the whole span the clickable
            // area with its own mouse and key handlers. For BUTTON, only the inner button gets
            // onclick.
            tempClass = "urPopUpTrgWhl";    	
            TagRenderer.writeAttribute(out, "class", tempClass, false);
            
            //***  onclick
            String openMenuHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGEROPENMENU, manager);
            if (openMenuHandler != null && openMenuHandler.length() > 0) {
                manager.write(" onclick=\"");
                manager.write(openMenuHandler);
                manager.write("\" ");        
            }
            
            //***  onkeydown
            String keyPressHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERKEYPRESS, manager);
            if (keyPressHandler != null && keyPressHandler.length() > 0) {
                manager.write(" onkeydown=\"");
                manager.write(keyPressHandler);
                manager.write("\" ");        
            }
            
            //***  oncontextmenu
            String rightClickHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERRIGHTCLICK, manager);
            if (rightClickHandler != null && rightClickHandler.length() > 0) {
                manager.write(" oncontextmenu=\"");
                manager.write(rightClickHandler);
                manager.write("\" ");        
            }
            
            //***  onmouseover
            String mouseOverHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERHOVER, manager);
            if (mouseOverHandler != null && mouseOverHandler.length() > 0) {
                manager.write(" onmouseover=\"");
                manager.write(mouseOverHandler);
                manager.write("\" ");        
            }
            
            //***  onmouseout
            mouseOverHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERHOVER, manager);
            if (mouseOverHandler != null && mouseOverHandler.length() > 0) {
                manager.write(" onmouseout=\"");
                manager.write(mouseOverHandler);
                manager.write("\" ");        
            }
        }
        //***  onkeydown
        String keyPressHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERKEYPRESS, manager);
        if (keyPressHandler != null && keyPressHandler.length() > 0) {
            manager.write(" onkeydown=\"");
            manager.write(keyPressHandler);
            manager.write("\" ");        
        }
        
        //*** HTML START TAG END
        out.write('>');
        
        //*** ADD CONTENT
        if(pHasContent) RenderUtil.renderContentObject( ((com.torberel.htmlb.PopupTrigger)pContent.getHtmlBControl()).getContent(), manager);
        
        //*** BUTTON
        out.write("<button");
        
        //*** TYPE
        tempId = "button";
        // The button is always rendered with no inner markup, after any content.
        TagRenderer.writeAttribute(out,"type",tempId,false);

        //*** ID
        tempId = pId + "-btn";
        // Example: pId "trg1" gives "trg1-btn". An empty pId yields exactly "-btn", so no id is
        // written.
        if(!"-btn".equals(tempId)) TagRenderer.writeAttribute(out, "id", tempId, false);

        //*** Class
        tempSringBfr = new StringBuffer();
        tempSringBfr.append("urPopUpTrB");
        if(pTriggerIndicator != null)
        {
            // Ordinal 0 adds urPopUpTrgInAct and ordinal 2 adds urPopUpTrgClick. Any other
            // ordinal, or a null indicator, leaves only urPopUpTrB.
            switch(pTriggerIndicator.ordinalValue())
            {
                case 0:     tempSringBfr.append(" urPopUpTrgInAct");
                            break;
                case 2:     tempSringBfr.append(" urPopUpTrgClick");
                            break;
            }
        }
        TagRenderer.writeAttribute(out, "class", tempSringBfr, false);

        //*** Tabindex
        tempBoolean = (null == pContent);
        // This depends on whether pContent is null, not on pHasContent. A content object takes the
        // button out of the tab order (-1); without one the button is focusable (0).
        if(tempBoolean==false)
        {
        	tempInt = -1;
        	TagRenderer.writeAttribute(out,"tabindex",tempInt,false);
        }
        else
        {
        	tempInt = 0;
        	TagRenderer.writeAttribute(out,"tabindex",tempInt,false);
        }
        
        //***  onClick Event
        String openMenuHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGEROPENMENU, manager);
        // The button gets the open-menu and right-click handlers for every indicator type.
        if (openMenuHandler != null && openMenuHandler.length() > 0) {
            manager.write(" onclick=\"");
            manager.write(openMenuHandler);
            manager.write("\" ");        
        }
        
        //***  oncontextmenu
        String rightClickHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERRIGHTCLICK, manager);
        if (rightClickHandler != null && rightClickHandler.length() > 0) {
            manager.write(" oncontextmenu=\"");
            manager.write(rightClickHandler);
            manager.write("\" ");        
        }
        
        //*** BUTTON HTML START TAG END
        out.write('>');
        
        //*** BUTTON HTML END TAG
        out.write("</button>");
        
        /*************************************************************************
        ***                        HTML END
        *************************************************************************/
        out.write("</span>");
                
        //*** onCreate Event
        String createHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERCREATE, manager);
        if (createHandler != null && createHandler.length() > 0)
        {
            // The create handler runs from a deferred script written after the closing span, and
            // only when the handler is non-empty.
            TagRenderer.writeTag(out,"script defer");
            manager.write(createHandler);
            TagRenderer.writeEndTag(out,"script");
        }
    }
}
