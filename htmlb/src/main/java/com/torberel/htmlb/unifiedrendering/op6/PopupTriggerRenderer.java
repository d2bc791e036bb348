/*
 * Renders a popup trigger as a span that can hold content, an optional button and client-side
 * event handlers. render wraps the component in a PopupTrigger, registers a stylesheet, replaces
 * null strings with empty ones and passes everything to renderPopupTriggerFragment. That method
 * writes the span's attributes and handlers, then the content, then the optional button, and
 * finally an optional deferred script taken from the create event.
 */
package com.torberel.htmlb.unifiedrendering.op6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupTrigger;
import com.torberel.htmlb.unifiedrendering.controls.PopupTrigger;
import com.torberel.htmlb.unifiedrendering.enums.PopUpTriggerIndicator;

import java.io.PrintWriter;

public class PopupTriggerRenderer extends AtomHtmlbRenderer  {
  public PopupTriggerRenderer() {
  }

  /**
   * The four string properties are normalized to empty strings because the fragment compares the
   * id and user data with the empty string and writes the tooltip unconditionally.
   */
  public void render(Component component, IPageContext manager) {
    IPopupTrigger pControl = new PopupTrigger(component, manager);
    manager.registerStylesheet("ur_pop");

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
    
    renderPopupTriggerFragment(
      (IUIElement) pControl,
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
    String pUserData
  ) {
    PrintWriter out = (PrintWriter) manager.getWriter();
    
    out.write("<span");

    // The span gets tabindex 0 outside accessibility mode. In accessibility mode it gets 0 only
    // for a button indicator without content, and -1 in every other case.
    if (((pTriggerIndicator == PopUpTriggerIndicator.BUTTON)&&(!pHasContent)) || !manager.getIs508()){
        int tabIndex = 0;
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
    } else {
        int tabIndex = -1;
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
    }

      String id = pId;
      if ("".equals(id) == false) {
        TagRenderer.writeAttribute(out, "id", id, false);
      }

      String controlType = "POTRG";
      
      TagRenderer.writeAttribute(out, "ct", controlType, false);

      // User data is written as the ud attribute only when non-empty.
      String userData = pUserData;
      if ("".equals(userData) == false) {
        TagRenderer.writeAttribute(out, "ud", userData, true);
      }

      // In accessibility mode the tooltip is also copied into a tt attribute; title is written in
      // every mode, even when the tooltip is empty.
      if (manager.getIs508()) {
        String tooltip=pTooltip;
        TagRenderer.writeAttribute(out,"tt",tooltip,true);
      }
    
    String tooltip = pTooltip;
    TagRenderer.writeAttribute(out,"title",tooltip,true);
    
    StringBuffer classValue;

    // Indicator ordinal 0 sets both trigger classes; ordinal 1 sets only the base class and adds
    // ia="t"; a null indicator or any other ordinal writes no class attribute.
    if (pTriggerIndicator != null) {
      switch (pTriggerIndicator.ordinalValue()) {
        
        case 0 : {
          classValue = new StringBuffer();
          classValue.append("urPopUpTrgWhl urPopUpTrgInd");
          TagRenderer.writeAttribute(out, "class", classValue, false);
        
        break;
        }
        case 1 : {
        
          classValue = new StringBuffer();
          classValue.append("urPopUpTrgWhl");
          TagRenderer.writeAttribute(out, "class", classValue, false);
          
          String indicatorAttr = "t";
          
          TagRenderer.writeAttribute(out, "ia", indicatorAttr, true);
          break;
      
        }
      }
    }
    // For every indicator other than BUTTON, the click, context-menu and hover handlers go on the
    // span itself; with BUTTON, click and context-menu are put on the button below instead.
    // Mouseover and mouseout both use the hover event's script.
    if (pTriggerIndicator != PopUpTriggerIndicator.BUTTON) {
    
    String eventHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERKEYPRESS, manager);
    
    if ((eventHandler != null) && (eventHandler.length() > 0)) {
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }
    
    eventHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGEROPENMENU, manager);
    
    if ((eventHandler != null) && (eventHandler.length() > 0)) {
      manager.write(" onclick=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }

    eventHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERRIGHTCLICK, manager);
    
    if ((eventHandler != null) && (eventHandler.length() > 0)) {
      manager.write(" oncontextmenu=\"");
      manager.write(eventHandler);
      manager.write("\" ");    
    }
    
    eventHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERHOVER, manager);
    
    if ((eventHandler != null) && (eventHandler.length() > 0)) {
      manager.write(" onmouseover=\"");
      manager.write(eventHandler);
      manager.write("\" ");      
    }
    
    eventHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERHOVER, manager);
    
    if ((eventHandler != null) && (eventHandler.length() > 0)) {
      manager.write(" onmouseout=\"");
      manager.write(eventHandler);
      manager.write("\" ");      
    }
    }
    
    // Focus and key handlers are attached to the span whatever the indicator.
    String eventHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERFOCUS, manager);
    
    if ((eventHandler != null) && (eventHandler.length() > 0)) {
      manager.write(" onfocus=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }
    
    eventHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERKEYPRESS, manager);
    if ((eventHandler != null) && (eventHandler.length() > 0)) {
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }
  
    out.write('>');
    // Content rendering casts the content element's control to PopupTrigger, so pContent must be
    // non-null whenever pHasContent is true.
    if (pHasContent) {
      
      RenderUtil.renderContentObject(((com.torberel.htmlb.PopupTrigger)pContent.getHtmlBControl()).getContent(), manager);
      
   }
    // The button is written inside the span after any content; its id is the trigger id plus -btn,
    // e.g. "t1" gives "t1-btn", and it is skipped when pId is empty.
    if (pTriggerIndicator == PopUpTriggerIndicator.BUTTON) {
        out.write("<button");
        TagRenderer.writeAttribute(out, "type", "button", false);
        boolean isContentMissing = (null==pContent);
        // With content present the button itself is not focusable
        if(isContentMissing==false){
              int tabIndex = -1;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);  
      } else {
              int tabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);  
      }  
          String buttonId = new StringBuffer().append(pId).append("-btn").toString();
        if ("-btn".equals(buttonId) == false) {
          TagRenderer.writeAttribute(out, "id", buttonId, false);
          }
          String buttonClass = "urPopUpTrgBtn urPopUpTrgClick";
          TagRenderer.writeAttribute(out, "class", buttonClass, false);
           
           // In the BUTTON case the click and context-menu handlers are placed on the button,
           // because the span did not receive them.
           eventHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGEROPENMENU, manager);
               if ((eventHandler != null) && (eventHandler.length() > 0)) {
                 manager.write(" onclick=\"");
                 manager.write(eventHandler);
                 manager.write("\" ");
               }
          
           eventHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERRIGHTCLICK, manager);
                
               if ((eventHandler != null) && (eventHandler.length() > 0)) {
                 
                 manager.write(" oncontextmenu=\"");
                 manager.write(eventHandler);
                 manager.write("\" ");    
               }
    
        out.write('>');
        out.write("</button>");
        }
    out.write("</span>");  
    // After the span closes, a non-empty create script is emitted inside a deferred script
    // element, so it follows the trigger's markup in the page.
    eventHandler = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERCREATE, manager);
    if ((eventHandler != null) && (eventHandler.length() > 0)) {
      TagRenderer.writeTag(out,"script defer");
      manager.write(eventHandler);
      TagRenderer.writeEndTag(out,"script"); 
    }

  }
}
