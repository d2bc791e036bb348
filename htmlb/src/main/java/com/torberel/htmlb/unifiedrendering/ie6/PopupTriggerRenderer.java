/*
 * Writes the HTML for a popup trigger: a span carrying the control's attributes and client event
 * handlers, then optional rendered content and a button inside it, then an optional deferred
 * script. render wraps the htmlb component in a PopupTrigger, registers the control's standard
 * texts and the ur_pop stylesheet, replaces null string properties with empty strings, and hands
 * everything to renderPopupTriggerFragment. The fragment method takes every value as an argument
 * and uses pControl only to look up client event handlers. The span's own handlers depend on the
 * trigger indicator, while the button's handlers do not.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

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
 * Renders the PopupTrigger control.
 */
public class PopupTriggerRenderer extends AtomHtmlbRenderer
{

  /**
   * Standard text keys for the POPUPTRG control, loaded once for the class and registered with the
   * page document on every render.
   */
  private static List textKeys = UrUtil.getUrTextKeys("POPUPTRG");

  public void render(Component component, IPageContext manager)
  {

    IPopupTrigger pControl = new PopupTrigger(component, manager);

    for (int x=0 ; x < textKeys.size() ; x++   )
      manager.getDocument().registerStandardText((String)textKeys.get(x));

    manager.registerStylesheet("ur_pop");

    // Nulls become empty strings because the fragment method tests these values with equals and
    // leaves out attributes whose value is empty.
    String tmpId = (pControl.getId() != null) ? pControl.getId() : "";
    String tmpTooltip = (pControl.getTooltip() != null) ? pControl.getTooltip() : "";
    String tmpPopupMenuId = (pControl.getPopupMenuId() != null) ? pControl.getPopupMenuId() : "";
    String tmpUserData = (pControl.getUserData() != null) ? pControl.getUserData() : "";

    renderPopupTriggerFragment((IUIElement)pControl, manager, tmpId, tmpTooltip, pControl.getHasContent(),
                pControl.getContent(), pControl.getHasPopupMenu(), tmpPopupMenuId, pControl.getTriggerIndicator(), tmpUserData);
  }
  
  /**
   * pPopupMenuId must not be null, because it is compared with equals; the other strings are
   * expected in the same empty-for-absent form that render produces.
   */
  public void renderPopupTriggerFragment(IUIElement pControl, IPageContext manager, String pId, String pTooltip, boolean pHasContent, IUIElement pContent, boolean pHasPopupMenu, String pPopupMenuId, PopUpTriggerIndicator pTriggerIndicator, String pUserData)
  {

      PrintWriter out = (PrintWriter)manager.getWriter();
      out.write( "<span");
      
      
// An empty id leaves out the span's id attribute here and also the button's derived id further
// down.
if (!"".equals(pId)) {
                TagRenderer.writeAttribute( out, "id", pId, false );
            } 
TagRenderer.writeAttribute( out, "ct", "POTRG", false );
if (!"".equals(pUserData)) {
                TagRenderer.writeAttribute( out, "ud", pUserData, true );
            } 
TagRenderer.writeAttribute( out, "usedclasses", "urPopUpTrgIndHover urPopUpTrHover", true );
TagRenderer.writeAttribute( out, "title", pTooltip, true );
// The span is a tab stop (tabindex 0, hasCnt false) when not in 508 mode, or when the indicator is
// BUTTON with no content; otherwise, in 508 mode, it gets tabindex -1 and hasCnt true.
if ((pTriggerIndicator  == PopUpTriggerIndicator.BUTTON && !pHasContent) || !manager.getIs508() ) { 
TagRenderer.writeAttribute( out, "tabindex", 0, false );
TagRenderer.writeAttribute( out, "hasCnt", false, true );
} else { 
TagRenderer.writeAttribute( out, "tabindex", -1, false );
TagRenderer.writeAttribute( out, "hasCnt", true, true );
} 
// The request-menu handler is written as oreq only when no popup menu id is given, and a null or
// empty handler string writes nothing.
if(pPopupMenuId.equals("")){
	String pPopupTriggerValue = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERREQUESTMENU, manager);	
	if (pPopupTriggerValue != null && pPopupTriggerValue.length() > 0) { 
manager.write( " oreq=\"");
manager.write( pPopupTriggerValue);
manager.write( "\" ");
 } 
}
// In 508 mode the tooltip is written a second time as tt, in addition to the title written above.
if ((manager.getIs508())) { 
TagRenderer.writeAttribute( out, "tt", pTooltip, true );
} 
// Any indicator other than BUTTON, including a null one, gives the whole span the urPopUpTrgWhl
// class and its own click, keydown, context-menu and mouse handlers.
if(pTriggerIndicator!=PopUpTriggerIndicator.BUTTON){ 
TagRenderer.writeAttribute( out, "class", "urPopUpTrgWhl", false );
String pOpenValue = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGEROPENMENU, manager);	
if (pOpenValue != null && pOpenValue.length() > 0) { 
manager.write( " onclick=\"");
manager.write( pOpenValue);
manager.write( "\" ");
 } 
String pKeyPressValue = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERKEYPRESS, manager);	
if (pKeyPressValue != null && pKeyPressValue.length() > 0) { 
manager.write( " onkeydown=\"");
manager.write( pKeyPressValue);
manager.write( "\" ");
 } 
String pRightClickValue = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERRIGHTCLICK, manager);	
if (pRightClickValue != null && pRightClickValue.length() > 0) { 
manager.write( " oncontextmenu=\"");
manager.write( pRightClickValue);
manager.write( "\" ");
 } 
String onMouseOverValue = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERHOVER, manager);
if (onMouseOverValue != null && onMouseOverValue.length() > 0) { 
manager.write( " onmouseover=\"");
manager.write( onMouseOverValue);
manager.write( "\" ");
 } 
String onMouseOutValue = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERHOVER, manager);			
if (onMouseOutValue != null && onMouseOutValue.length() > 0) { 
manager.write( " onmouseout=\"");
manager.write( onMouseOutValue);
manager.write( "\" ");
 } 
} 
String pKeyPressValue = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERKEYPRESS, manager);	
if (pKeyPressValue != null && pKeyPressValue.length() > 0) { 
manager.write( " onkeydown=\"");
manager.write( pKeyPressValue);
manager.write( "\" ");
 } 
// This closes the opening span tag, so the optional content and the button are nested inside the
// span.
out.write( '>');
if(pHasContent){
	IUIElement objContent = pContent;
// The content is taken from the underlying htmlb PopupTrigger control, not from pContent itself.
// So pContent must wrap a com.torberel.htmlb.PopupTrigger, or the cast fails.
RenderUtil.renderContentObject(((com.torberel.htmlb.PopupTrigger)objContent.getHtmlBControl()).getContent(), manager);
}
out.write( "<button");
TagRenderer.writeAttribute( out, "type", "button", false );
// When pId is empty the concatenation is just "-btn", so the button gets no id; for example, pId
// "t1" gives the button the id "t1-btn".
if (("-btn").equals(pId+"-btn")) { 
} else {
TagRenderer.writeAttribute( out, "id", pId+  "-btn", false );
 } 
// The button class starts at urPopUpTrB. Indicator ordinal 0 adds urPopUpTrgInAct, ordinal 2 adds
// urPopUpTrgClick, and any other ordinal or a null indicator adds nothing.
StringBuffer tmpbuttonCssClass = new StringBuffer();
tmpbuttonCssClass.append("urPopUpTrB");
if (pTriggerIndicator != null) {
switch(pTriggerIndicator.ordinalValue()){
case 0:
    tmpbuttonCssClass.append(" urPopUpTrgInAct");
    break;
case 2:
    tmpbuttonCssClass.append(" urPopUpTrgClick");
    break;
default:
    break;
}
}
TagRenderer.writeAttribute( out, "class", tmpbuttonCssClass, false );

// The button leaves the tab order whenever a content element is passed, even if pHasContent is
// false, and is a tab stop otherwise.
if(((null == pContent )? false : true)){
	TagRenderer.writeAttribute( out, "tabindex", -1, false );
}else{
	TagRenderer.writeAttribute( out, "tabindex", 0, false );
}

// The button gets its own open-menu and right-click handlers for every indicator, unlike the span,
// which has them only for non-BUTTON indicators.
String pOpenValueBtn = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGEROPENMENU, manager);	
if (pOpenValueBtn != null && pOpenValueBtn.length() > 0) { 
manager.write( " onclick=\"");
manager.write( pOpenValueBtn);
manager.write( "\" ");
 } 


String pRightClickValueBtn = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERRIGHTCLICK, manager);	
if (pRightClickValueBtn != null && pRightClickValueBtn.length() > 0) { 
manager.write( " oncontextmenu=\"");
manager.write( pRightClickValueBtn);
manager.write( "\" ");
 } 

out.write( '>');
out.write( "</button>");
out.write( "</span>"  );
	
	// After the span closes, a non-empty create handler is written as the body of a deferred
	// script element; a null or empty one writes no script.
	String cValue = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERCREATE, manager);
	if (cValue != null && cValue.length() > 0) { 
TagRenderer.writeTag( out, "script defer" );
manager.write( cValue );
			TagRenderer.writeEndTag( out, "script" );
 } 
  }
}
