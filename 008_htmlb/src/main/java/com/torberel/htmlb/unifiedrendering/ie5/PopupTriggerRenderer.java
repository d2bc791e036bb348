/*
 * Renders a popup trigger control as HTML. render wraps the component in a PopupTrigger adapter,
 * registers any attached hover menu with the current form or the document, registers the trigger's
 * standard texts, and passes the adapter's values to renderPopupTriggerFragment. The fragment
 * takes one of two shapes. With content, it writes a focusable span that wraps the component's
 * content and carries the event handlers itself. Without content, it writes a span that wraps an
 * empty button carrying the handlers, and in both shapes accessibility mode swaps the plain
 * tooltip for a translated title.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupTrigger;
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;
import com.torberel.htmlb.unifiedrendering.controls.PopupTrigger;

import java.io.PrintWriter;

/**
 * PopupTriggerRenderer -  Renderer of class com.torberel.htmlb.unifiedrendering.controlinterface.IPopupTrigger
 */



public class PopupTriggerRenderer extends AtomHtmlbRenderer 
{
	
	/**
	 * Render of class com.torberel.htmlb.unifiedrendering.controlinterface.IPopupTrigger 
	 *
	 */
	public void render(Component pControl,IPageContext pContext) 
	{
		IPopupTrigger icontrol = new PopupTrigger(pControl , pContext);
		
	    // Initialiaze HoverMenu
		if (icontrol.getHasPopupMenu())
		{
			// The cast assumes pControl is a com.torberel.htmlb.PopupTrigger whenever
			// getHasPopupMenu() is true; any other component type fails here with a
			// ClassCastException.
			HoverMenu popup = ((com.torberel.htmlb.PopupTrigger)pControl).getMenu();
			// do not render first level
			popup.setFirstLevelVisible(false);
			
	        // A menu that needs a form is registered with the current form, otherwise with the
	        // document; the form branch needs getCurrentForm() to return a form at this point in
	        // rendering.
	        if (popup.requiresForm()) {
	          pContext.getCurrentForm().registerHoverMenu(popup);
	        } else {
	          pContext.getDocument().registerHoverMenu(popup);
	        }
	    }

		
		// These keys are the same ones renderPopupTriggerFragment passes to TagRenderer.translate
		// when it builds the accessible title.
		pContext.getDocument().registerStandardText("SAPUR_POPUPTRG");
		pContext.getDocument().registerStandardText("SAPUR_POPUPTRG");
		pContext.getDocument().registerStandardText("SAPUR_POPUPTRG_OPEN");
		pContext.getDocument().registerStandardText("SAPUR_POPUPTRG_OPEN");
		pContext.getDocument().registerStandardText("SAPUR_POPUPTRG_WHL");
		pContext.getDocument().registerStandardText("SAPUR_POPUPTRG_WHL");
		

		// The adapter is also passed as the IUIElement, so the fragment can ask it for client
		// event functions and for the wrapped htmlb control.
		renderPopupTriggerFragment((IUIElement) icontrol,
                pContext,
                icontrol.getId(),
                icontrol.getTooltip(),
                icontrol.getHasContent(),
                icontrol.getContent(),
                icontrol.getIsInteractive(),
                icontrol.getHasPopupMenu(),
                icontrol.getPopupMenuId()
                );		
    }
	

	/**
	 * Attribute text reaches the output two ways, through TagRenderer on the writer and through
	 * pContext.write, and the markup is only well formed if both land in the same stream in call
	 * order.
	 */
	public void renderPopupTriggerFragment(
                 IUIElement 	pControl , 
                 IPageContext	pContext ,
				 String 			pId,
				 String 			pTooltip,
				 boolean 			pHasContent,
				 IUIElement 		pContent,
				 boolean 			pIsInteractive,
				 boolean 			pHasPopupMenu,
				 String 			pPopupMenuId
				 ) {

		PrintWriter writer = (PrintWriter) pContext.getWriter();
		java.lang.StringBuffer cssBuffer = new java.lang.StringBuffer();
		boolean encode = false;

	    if ( pHasContent )
	    {
			// Content layout: tabindex 0 puts the span in the keyboard tab order, so the onkeydown
			// handler written below can be reached without a mouse.
			TagRenderer.writeBeginTag(writer, "span");
			{
				String v	 = String.valueOf(0);
				TagRenderer.writeAttribute(writer, "tabindex", v, encode);
			}

			{
				String v	 = pId;
				TagRenderer.writeAttribute(writer, "id", v, encode);
			}
			
			// Accessibility: translated title
			if (((ISystem)pContext).getIs508())
			{
				// The translated pattern receives three parameters in this order: the trigger text
				// key, the tooltip, then the open text key.
				java.lang.StringBuffer hits = new java.lang.StringBuffer();
				java.util.List params = new java.util.ArrayList();
				params.add("#SAPUR_POPUPTRG");
				params.add(pTooltip);
				params.add("#SAPUR_POPUPTRG_OPEN");
				hits.append(TagRenderer.translate("#SAPUR_POPUPTRG_WHL", params, pContext));
				TagRenderer.writeAttribute(writer, "title", hits , encode);	
			}
			else
			{
				String v	 = pTooltip;
				TagRenderer.writeAttribute(writer, "title", v , encode);
			}
			
			// Only interactive triggers get hover handlers; non-interactive ones instead get the
			// extra class urPopUpTrgInd next to urPopUpTrgWhl.
			if (pIsInteractive)
			{
				java.lang.StringBuffer sb = new java.lang.StringBuffer();
				sb.append("urPopUpTrgWhl");
				TagRenderer.writeAttribute(writer, "class", sb , encode);
			
				// mouseover & mouseout
	
				String myOnMouseOverHnd = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERHOVER, pContext);
				// A null or empty handler string writes no attribute at all, so the tag never
				// carries an empty event attribute.
				if (myOnMouseOverHnd != null && myOnMouseOverHnd.length() > 0)
				{
					pContext.write(" onmouseover=\"");
					pContext.write(myOnMouseOverHnd);
					pContext.write("\" ");
				}
				String myOnMouseOutHnd = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERHOVER, pContext);
				if (myOnMouseOutHnd != null && myOnMouseOutHnd.length() > 0)
				{
					pContext.write(" onmouseout=\"");
					pContext.write(myOnMouseOutHnd);
					pContext.write("\" ");
				}
			}
			else
			{
				java.lang.StringBuffer sb = new java.lang.StringBuffer();
				sb.append("urPopUpTrgWhl");
				sb.append(" urPopUpTrgInd");
				TagRenderer.writeAttribute(writer, "class", sb , encode);
			}

			// Now write onclick event handler
			String myOnClickHnd = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGEROPENMENU, pContext);
			// The click, key-down and context-menu handlers are all asked for with
			// POPUPTRIGGEROPENMENU, so each of these user actions runs the same open-menu script.
			if (myOnClickHnd != null && myOnClickHnd.length() > 0)
			{
				pContext.write(" onclick=\"");
				pContext.write(myOnClickHnd);
				pContext.write("\" ");
			}
			
			String myOnKeyDownHnd = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGEROPENMENU, pContext);
			if (myOnKeyDownHnd != null && myOnKeyDownHnd.length() > 0)
			{
				pContext.write(" onkeydown=\"");
				pContext.write(myOnKeyDownHnd);
				pContext.write("\" ");
			}
			
			String myOnContextMenuHnd = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGEROPENMENU, pContext);
			if (myOnContextMenuHnd != null && myOnContextMenuHnd.length() > 0)
			{
				pContext.write(" oncontextmenu=\"");
				pContext.write(myOnContextMenuHnd);
				pContext.write("\" ");
			}

			// Closes the start tag; every attribute, including the handlers written through
			// pContext, must be written before this call.
			TagRenderer.writeTagRightChar(writer);

			// The content is taken from pContent's underlying control, which the cast requires to
			// be a com.torberel.htmlb.PopupTrigger.
			com.torberel.htmlb.rendering.RenderUtil.renderContentObject(((com.torberel.htmlb.PopupTrigger)pContent.getHtmlBControl()).getContent(), pContext);
			
			TagRenderer.writeEndTag(writer,"span");
			
			
			// The create script is written after the closing span, so the element with id pId
			// already comes before it in the page.
			String myOnCreateHnd = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERCREATE, pContext);
			if (myOnCreateHnd != null && myOnCreateHnd.length() > 0)
			{
				TagRenderer.writeTag(writer,"script defer");
				pContext.write(myOnCreateHnd);
				TagRenderer.writeEndTag(writer, "script");
			}
	    }
		else {
			
			// Layout without content: an outer span carries pId and holds a button that carries
			// the title, the handlers and the classes.
			TagRenderer.writeBeginTag(writer, "span");
			{
				String v	 = pId;
				TagRenderer.writeAttribute(writer, "id", v, encode);
			}

			TagRenderer.writeTagRightChar(writer);
			TagRenderer.writeBeginTag(writer, "button");
			{
				String v	 = "button";
				TagRenderer.writeAttribute(writer, "type", v, encode);
			}
			
			// Accessibility: translated title
			if (((ISystem)pContext).getIs508())
			{
				java.lang.StringBuffer hits = new java.lang.StringBuffer();
				java.util.List params = new java.util.ArrayList();
				params.add("#SAPUR_POPUPTRG");
				params.add(pTooltip);
				params.add("#SAPUR_POPUPTRG_OPEN");
				hits.append(TagRenderer.translate("#SAPUR_POPUPTRG_WHL", params, pContext));
				TagRenderer.writeAttribute(writer, "title", hits , encode);	
			}
			else
			{
				String v	 = pTooltip;
				TagRenderer.writeAttribute(writer, "title", v , encode);
			}
			

			// Now write the event handlers
			String myOnKeyDownHnd = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGEROPENMENU, pContext);
			if (myOnKeyDownHnd != null && myOnKeyDownHnd.length() > 0)
			{
				pContext.write(" onkeydown=\"");
				pContext.write(myOnKeyDownHnd);
				pContext.write("\" ");
			}

			String myOnClickHnd = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGEROPENMENU, pContext);
			if (myOnClickHnd != null && myOnClickHnd.length() > 0)
			{
				pContext.write(" onclick=\"");
				pContext.write(myOnClickHnd);
				pContext.write("\" ");
			}
			
			String myOnContextMenuHnd = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGEROPENMENU, pContext);
			if (myOnContextMenuHnd != null && myOnContextMenuHnd.length() > 0)
			{
				pContext.write(" oncontextmenu=\"");
				pContext.write(myOnContextMenuHnd);
				pContext.write("\" ");
			}

			// Example: pId "trg1" gives the button id "trg1_ur_btn", so it stays distinct from the
			// outer span's id.
			TagRenderer.writeAttribute(writer, "id", pId  + "_ur_btn" , encode);
			//Styles and css for accessibility
			java.lang.StringBuffer sb = new java.lang.StringBuffer();
			sb.append("urPopUpTrgBtn");
			sb.append(" urPopUpTrgClick");
			// In this layout the class does not depend on pIsInteractive, and no hover handlers
			// are written.
			TagRenderer.writeAttribute(writer, "class", sb , encode);
			
			// The button is closed right after its start tag, so it has no inner content.
			TagRenderer.writeTagRightChar(writer);
			TagRenderer.writeEndTag(writer, "button");
			TagRenderer.writeEndTag(writer, "span");

		}
	}
}
