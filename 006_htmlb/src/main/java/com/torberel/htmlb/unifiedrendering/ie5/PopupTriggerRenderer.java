/*
 * Renders a popup trigger as an HTML span for the ie5 rendering path. render wraps the component
 * in a PopupTrigger control and registers its hover menu, if one is present, with the current form
 * or the document. It also registers the "ur_pop" stylesheet and turns null id, tooltip, menu id
 * and user data into empty strings. renderPopupTriggerFragment then writes the span with its
 * attributes and event handlers, the nested content, and an inner button when the indicator is
 * BUTTON. It finishes with a deferred script for the create handler.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupTrigger;
import com.torberel.htmlb.unifiedrendering.controls.PopupTrigger;
import com.torberel.htmlb.unifiedrendering.enum_.PopUpTriggerIndicator;

import java.io.PrintWriter;

public class PopupTriggerRenderer extends AtomHtmlbRenderer {

    public void render(Component component,IPageContext manager) {

        IPopupTrigger pControl = new PopupTrigger(component,manager); 
        
        // getHasPopupMenu is checked first because the cast and getMenu below assume the component
        // is a popup trigger that has a menu.
        if (pControl.getHasPopupMenu()) {
            //if the popup trigger has a popup menu associated we register its
            //hover menu with the form if it needs one, otherwise with the document
            HoverMenu menu = ((com.torberel.htmlb.PopupTrigger)component).getMenu();
            // The menu is registered with its first level hidden, so it shows only when the
            // trigger opens it.
            menu.setFirstLevelVisible(false);
            if (menu.requiresForm()) {
                manager.getCurrentForm().registerHoverMenu(menu);
            }
            else {
                manager.getDocument().registerHoverMenu(menu);
            }

        }
        manager.registerStylesheet("ur_pop");       
        String tmpId = pControl.getId();
        // These null checks matter because renderPopupTriggerFragment tests for "" to decide
        // whether to write id and ud, and writes title unconditionally.
        if (null == tmpId) {
            tmpId = "";
        }
        String tmpTooltip = pControl.getTooltip();
        if (null == tmpTooltip) {
            tmpTooltip = "";
        }
        String tmpPopupMenuId = pControl.getPopupMenuId();
        if (null == tmpPopupMenuId) {
            tmpPopupMenuId = "";
        }
        String tmpUserData = pControl.getUserData();
        if (null == tmpUserData) {
            tmpUserData = "";
        }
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
            tmpUserData);
    }

    /**
     * Writes all output through manager's writer. The arguments are expected to be non-null
     * strings, with "" meaning absent, as render prepares them.
     */
    public void renderPopupTriggerFragment(
        IUIElement pControl,
        IPageContext manager,
        String pId,
        String pTooltip,
        boolean pHasContent,
        IUIElement pContent,
        boolean pHasPopupMenu,
        String pPopupMenuId,
        PopUpTriggerIndicator pTriggerIndicator,
        String pUserData)
    {

        PrintWriter out = (PrintWriter)manager.getWriter();
        
        
        
        // write element tag
        out.write("<span");
        // supply the attributes

        if (((pTriggerIndicator == PopUpTriggerIndicator.BUTTON) && (false == pHasContent)) || (false == manager.getIs508())) {
            // The span takes tabindex 0 and hasCnt false when accessibility (508) mode is off, or
            // when the indicator is BUTTON without content. In 508 mode in every other case it
            // gets tabindex -1 and hasCnt true.
            int tabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
            boolean hasCntFlag = false;
            TagRenderer.writeAttribute(out, "hasCnt", hasCntFlag, true);
        }
        else {
            int tabIndex = -1;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
            boolean hasCntFlag = true;
            TagRenderer.writeAttribute(out, "hasCnt", hasCntFlag, true);
        }
        
        //write control id
        String id = pId;
        // Skipping an empty id also affects the inner button id further down, which is derived
        // from pId.
        if (false == "".equals(id)){
            TagRenderer.writeAttribute(out, "id", id, false);
        }
        String ct = "POTRG";
        TagRenderer.writeAttribute(out, "ct", ct, false);
        
        //write the user data
        String userData = pUserData;
        if (false == "".equals(userData)) {
            TagRenderer.writeAttribute(out, "ud", userData, true);
        }
     
        // tt is written only in 508 mode, while title below is written in every mode, even as an
        // empty attribute.
        if (manager.getIs508()) {
            String tooltip = pTooltip;
            TagRenderer.writeAttribute(out, "tt", tooltip, true);            
        }
        
        // always render a title, even if this is not 508
        String tooltip = pTooltip;        
        TagRenderer.writeAttribute(out, "title", tooltip, true);
        
        // write the right class by trigger indicator    
        PopUpTriggerIndicator indicator = pTriggerIndicator;        
        if (indicator != null) { 
            // The class depends on the indicator's ordinal: 0 writes both urPopUpTrgWhl and
            // urPopUpTrgInd, and 1 writes only urPopUpTrgWhl plus ia="t". Any other ordinal writes
            // no class at all.
            switch (indicator.ordinalValue()) {
                case 0 : {
                    StringBuffer classNames = new StringBuffer(); 
                    classNames.append("urPopUpTrgWhl urPopUpTrgInd");                       
                    TagRenderer.writeAttribute(out, "class", classNames, false);
                }
                break;
                case 1 : {
                    StringBuffer classNames = new StringBuffer();                    
                    classNames.append("urPopUpTrgWhl");
                    TagRenderer.writeAttribute(out,"class",classNames,false);                    
                    String ia = "t";
                    TagRenderer.writeAttribute(out, "ia", ia, true);                                      
                }
                break;
                default: // Not set we do not write anything here
            }
        }

        
        // For a BUTTON indicator the span gets no click or context menu handlers; those are put on
        // the inner button below.
        if (pTriggerIndicator != PopUpTriggerIndicator.BUTTON) {
            String keyPressHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERKEYPRESS, manager);
            if (keyPressHandler != null && keyPressHandler.length() > 0) {
                manager.write(" onkeydown=\"");
                manager.write(keyPressHandler);
                manager.write("\" ");
            }

            String clickHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGEROPENMENU, manager);
            if (null != clickHandler && clickHandler.length() > 0) {
                manager.write(" onclick=\"");
                manager.write(clickHandler);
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

            String mouseOutHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERHOVER, manager);
            if (mouseOutHandler != null && mouseOutHandler.length() > 0) {
                manager.write(" onmouseout=\"");
                manager.write(mouseOutHandler);
                manager.write("\" ");
            }
        }
        
        // The focus handler is attached to the span whatever the indicator.
        String focusHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERFOCUS, manager);
        if (focusHandler != null && focusHandler.length() > 0) {
            manager.write(" onfocus=\"");
            manager.write(focusHandler);
            manager.write("\" ");
        }

        String keyPressHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERKEYPRESS, manager);
        if (keyPressHandler != null && keyPressHandler.length() > 0) {
            manager.write(" onkeydown=\"");
            manager.write(keyPressHandler);
            manager.write("\" ");
	    }

      // The start tag closes here, so every attribute and handler must be written before this
      // point.
      out.write('>');        
      // Content is taken from the HtmlB control behind pContent, which is cast to a PopupTrigger.
      if (pHasContent) 
      {
           // render content objects within the control
           RenderUtil.renderContentObject(((com.torberel.htmlb.PopupTrigger)pContent.getHtmlBControl()).getContent(),manager);
      }

   
      // The inner button is nested inside the span after any content.
      if (pTriggerIndicator == PopUpTriggerIndicator.BUTTON) {
        out.write("<button");
        
        
        String buttonType = "button";
        TagRenderer.writeAttribute(out,"type", buttonType,false);
         if (null != pContent) {
             int buttonTabIndex = -1;
             TagRenderer.writeAttribute(out,"tabindex",buttonTabIndex,false);
         }
         else {
             int buttonTabIndex = 0;
             TagRenderer.writeAttribute(out,"tabindex",buttonTabIndex,false);
         }
         
         // With pId "trg1" this gives "trg1-btn". An empty pId gives just "-btn", which the check
         // below skips.
         String buttonId = (new StringBuffer().append(pId).append("-btn")).toString();
         if (false == "-btn".equals(buttonId)) {
             TagRenderer.writeAttribute(out,"id",buttonId,false);             
         }
         String buttonClass = "urPopUpTrgBtn urPopUpTrgClick";                 
         TagRenderer.writeAttribute(out,"class",buttonClass,false);
        
        
        
        
         String clickHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGEROPENMENU, manager);
         if (null != clickHandler && clickHandler.length() > 0) {
            manager.write(" onclick=\"");
            manager.write(clickHandler);
            manager.write("\" ");
         }
         
         String rightClickHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERRIGHTCLICK, manager);
	     if (rightClickHandler != null && rightClickHandler.length() > 0) {
	         manager.write(" oncontextmenu=\"");
	         manager.write(rightClickHandler);
	         manager.write("\" ");
	     }
	     
         out.write('>');        
        out.write("</button>");
    	}
        out.write("</span>");

        // The create script is written after the closing span tag and marked defer, so it runs
        // once the element is in the page.
        String createHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERCREATE, manager);
        if (createHandler != null && createHandler.length() > 0) {
            TagRenderer.writeTag(out,"script defer");
            manager.write(createHandler);
            TagRenderer.writeEndTag(out,"script");
        }

    }
}
