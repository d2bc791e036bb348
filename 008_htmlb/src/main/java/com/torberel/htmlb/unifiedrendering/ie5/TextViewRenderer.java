package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITextView;
import com.torberel.htmlb.unifiedrendering.controls.TextView;
import com.torberel.htmlb.unifiedrendering.enum_.TextViewDesign;
import com.torberel.htmlb.unifiedrendering.enum_.TextViewLayout;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * This class renders TextView elements. <br><br>
 * 
 * In addition to the <code>render()</code> method, this class provides methods
 * with several parameters for external rendering.
 */
public class TextViewRenderer extends AtomHtmlbRenderer {

	/**
	 * Renders an HTMLB TextView and registers its hover menu, if any.
	 *
	 * @param pComponent The TextView to be rendered as HTML
	 * @param manager The PageContext where HTML will be embedded
	 */
	public void render(Component pComponent, IPageContext manager) {
		ITextView pControl = new TextView(pComponent, manager);

		// The hover menu is registered with the current form when it requires one, and with the
		// document otherwise. This happens before any markup of this TextView is written.
		if (pControl.getHasPopupMenu()) {
			HoverMenu menu = ((com.torberel.htmlb.TextView) pComponent).getHoverMenu();
			if (menu.requiresForm()) {
				manager.getCurrentForm().registerHoverMenu(menu);
			} else {
				manager.getDocument().registerHoverMenu(menu);
			}
		}

		// Both standard texts are registered for every TextView, with or without a popup menu. The
		// 508 title for a popup translates the second key, with the first key among its
		// parameters.
		manager.getDocument().registerStandardText("SAPUR_TEXTVIEW_MENU");
		manager.getDocument().registerStandardText("SAPUR_TEXTVIEW_MENU_WHL");

		renderTextViewFragment((IUIElement)pControl,
			manager,
			pControl.getId(),
			pControl.getText(),
			pControl.getTooltip(),
			pControl.getWrapping(),
			pControl.getRequired(),
			pControl.getDesign(),
			pControl.getLayout(),
			pControl.getHasPopupMenu(),
			pControl.getIsNested(),
			pControl.getWidth());
	}

	/**
	 * Renders a TextView, optionally wrapped in a span when nested.
	 *
	 * @param pControl The control represented by the element
	 * @param manager The PageContext where HTML will be embedded
	 * @param pId ID of the control.
	 * @param pText Specifies the text to display.
	 * @param pTooltip Specifies popup text.
	 * @param pWrapping Specifies whether text wrapping is enabled.
	 * @param pRequired Specifies whether asterisk (*) displays after the text.
	 * @param pDesign Specifies appearance of text display.
	 * @param pLayout Specifies element type for rendering text.
	 * @param pHasPopupMenu Specifies whether a hovering menu is used.
	 * @param pIsNested Specifies whether a surrounding span element is rendered.
	 * @param pWidth Specifies control width.
	 */
	public void renderTextViewFragment(
		IUIElement pControl, 
		IPageContext manager, 
		String pId, 
		String pText, 
		String pTooltip,
		boolean pWrapping, 
		boolean pRequired, 
		TextViewDesign pDesign, 
		TextViewLayout pLayout, 
		boolean pHasPopupMenu, 
		boolean pIsNested,
		String pWidth) {

        PrintWriter out = (PrintWriter) manager.getWriter();
        boolean encode = false;


		// Nesting only adds an outer span with the standard font class; the inner content is the
		// same. PARAGRAPH gives p and BLOCK gives div. Any other layout, including null, gives
		// span, and only p and div apply the width.
		if (pIsNested) {
			 TagRenderer.writeBeginTag(out,"span");
		        TagRenderer.writeAttribute(out,"class","urFontStd",encode);
			   	TagRenderer.writeTagRightChar(out);
			if (pLayout==TextViewLayout.PARAGRAPH)
			{
				 renderTextViewContentFragment(pControl, manager, pId,"p", pText, pTooltip, pWrapping, pRequired, pDesign, pHasPopupMenu, pWidth, true);
			}
			else if (pLayout==TextViewLayout.BLOCK)
			{
				renderTextViewContentFragment(pControl, manager, pId, "div", pText, pTooltip, pWrapping, pRequired, pDesign, pHasPopupMenu, pWidth, true);
			}
			else
			{
				 renderTextViewContentFragment(pControl, manager, pId ,"span",pText, pTooltip, pWrapping, pRequired, pDesign, pHasPopupMenu, pWidth,  false);
			}
			   TagRenderer.writeEndTag(out,"span");
		}
		else
		{
			if (pLayout==TextViewLayout.PARAGRAPH)
			{
				renderTextViewContentFragment(pControl,manager,pId,"p",pText, pTooltip, pWrapping, pRequired, pDesign, pHasPopupMenu, pWidth, true);
			}
			else if (pLayout==TextViewLayout.BLOCK)
			{
				renderTextViewContentFragment(pControl, manager,pId,"div",pText, pTooltip, pWrapping, pRequired, pDesign, pHasPopupMenu, pWidth, true);
			}
			else
			{
				renderTextViewContentFragment(pControl, manager, pId,"span", pText, pTooltip, pWrapping, pRequired, pDesign, pHasPopupMenu,pWidth, false);
			}
		}

	}

	/**
	 * Renders the element that holds the TextView's text.
	 *
	 * @param pControl The control represented by the element
	 * @param manager The PageContext where HTML will be embedded
	 * @param pId ID of the control.
	 * @param pTag Specifies HTML element tag type.
	 * @param pText Specifies the text to display.
	 * @param pTooltip Specifies popup text.
	 * @param pWrapping Specifies whether text wrapping is enabled.
	 * @param pRequired Specifies whether asterisk (*) displays after the text.
	 * @param pDesign Specifies appearance of text display.
	 * @param pHasPopupMenu Specifies whether a hovering menu is used.
	 * @param pWidth Specifies control width.
	 * @param pHasWidth Specifies whether "pWidth" applies.
	 */
	public void renderTextViewContentFragment(
		IUIElement pControl, 
		IPageContext manager, 
		String pId, 
		String pTag, 
		String pText, 
		String pTooltip,
		boolean pWrapping, 
		boolean pRequired, 
		TextViewDesign pDesign, 
		boolean pHasPopupMenu, 
		String pWidth, 
		boolean pHasWidth) {

        PrintWriter out = (PrintWriter) manager.getWriter();

        StringBuffer _style_collector = new StringBuffer();
        boolean encode = false;

        TagRenderer.writeBeginTag(out,pTag);

        // Replaces the buffer created above while it is still empty.
        _style_collector = new StringBuffer();

        // WCAG
        if (((ISystem)manager).getIs508())
        {
                 // In 508 mode every TextView gets tabindex 0. Outside 508 mode only a TextView
                 // with a popup menu gets one, so tabindex is written at most once.
                 String tabIndex  = String.valueOf(0);
                TagRenderer.writeAttribute(out,"tabindex",tabIndex,encode);
        }

        if (pHasWidth) {
            String width = pWidth;
            if (!"".equals(width)) {
                _style_collector.append("width:").append(width).append(";");
            }
        }
        
        // Double-click is wired whether or not there is a popup menu. Mouseover, click, context
        // menu and keydown are wired only when there is one.
        String event=pControl.getJSEventFunction(ClientEvent.TEXTVIEWDBLCLICK,manager);
		if (event!=null&&event.length()>0){
			manager.write(" ondblclick=\"");
			manager.write(event);
			manager.write("\" ");
		}

        // TabIndex not 508
        if (pHasPopupMenu) {
                if (!((ISystem)manager).getIs508())
                {
                        String tabIndex = String.valueOf(0);
                        TagRenderer.writeAttribute(out,"tabindex",tabIndex,encode);
                }
                event=pControl.getJSEventFunction(ClientEvent.TEXTVIEWMOUSEOVER,manager);
        		if (event!=null&&event.length()>0){
        			manager.write(" onmouseover=\"");
        			manager.write(event);
        			manager.write("\" ");
        		}
        		
        		event=pControl.getJSEventFunction(ClientEvent.TEXTVIEWCLICK,manager);
        		if (event!=null&&event.length()>0){
        			manager.write(" onclick=\"");
        			manager.write(event);
        			manager.write("\" ");
        		}
        		
        		event=pControl.getJSEventFunction(ClientEvent.TEXTVIEWRIGHTCLICK,manager);
        		if (event!=null&&event.length()>0){
        			manager.write(" oncontextmenu=\"");
        			manager.write(event);
        			manager.write("\" ");
        		}
        		
        		event=pControl.getJSEventFunction(ClientEvent.TEXTVIEWKEYDOWN,manager);
        		if (event!=null&&event.length()>0){
        			manager.write(" onkeydown=\"");
        			manager.write(event);
        			manager.write("\" ");
        		}

        		
        }

        // TITLE
        if (((ISystem)manager).getIs508())
        {
       		// With a popup menu, the title is the translated pattern filled with the text, the
       		// menu key and the tooltip, in that order. Translation takes the manager, which is why
       		// the keys were registered in render.
       		if (pHasPopupMenu) {
				StringBuffer titleValue = new StringBuffer();
				List paramList = new ArrayList();
				paramList.add(pText);
				paramList.add("#SAPUR_TEXTVIEW_MENU");
				paramList.add(pTooltip);
				titleValue.append(TagRenderer.translate("#SAPUR_TEXTVIEW_MENU_WHL",paramList, manager));
				TagRenderer.writeAttribute(out,"title",titleValue,encode);
            } else {
                // Without a popup, the 508 title is the tooltip, a space and the text, and it is
                // written even when the tooltip is empty. For example, tooltip "Info" and text
                // "Total" give "Info Total".
                String titleValue = new StringBuffer().append(pTooltip).append(" ").append(pText).toString();
                TagRenderer.writeAttribute(out,"title",titleValue,encode);
            }
        } else {
            // Outside 508 mode a title is written only for a non-empty tooltip, and the text is
            // never added.
            String tooltip  = pTooltip;
            if (!"".equals(tooltip)) {
            	TagRenderer.writeAttribute(out,"title",tooltip,encode);
            }
        }

		// The design suffix is appended to urTxt. Any unlisted or null design falls back to Std,
		// the same as STANDARD. For example, LABEL_SMALL gives "urTxtLblSml".
		StringBuffer classNames=new StringBuffer();
		classNames.append("urTxt");
		if (pDesign==TextViewDesign.STANDARD){
			classNames.append("Std");
		}
		else if (pDesign==TextViewDesign.EMPHASIZED){
			classNames.append("Emph");
		}
		else if (pDesign==TextViewDesign.HEADER1){
			classNames.append("H1");
		}
		else if (pDesign==TextViewDesign.HEADER2){
			classNames.append("H2");
		}
		else if (pDesign==TextViewDesign.HEADER3){
			classNames.append("H3");
		}
		else if (pDesign==TextViewDesign.HEADER4){
			classNames.append("H4");
		}
		else if (pDesign==TextViewDesign.LEGEND){
			classNames.append("Leg");
		}
		else if (pDesign==TextViewDesign.REFERENCE){
			classNames.append("Ref");
		}
		else if (pDesign==TextViewDesign.LABEL){
			classNames.append("Lbl");
		}
		else if (pDesign==TextViewDesign.LABEL_SMALL){
			classNames.append("LblSml");
		}
		else if (pDesign==TextViewDesign.MONOSPACE){
			classNames.append("Mono");
		}
		else {
			classNames.append("Std");
		}
		TagRenderer.writeAttribute(out,"class",classNames,encode);
		
		//Id
		String idValue = pId;
		TagRenderer.writeAttribute(out,"id",idValue,encode);

        // STYLE
        if (_style_collector.length()!=0)
        {
			TagRenderer.writeAttribute(out,"style",_style_collector.toString(),encode);
        }

                TagRenderer.writeTagRightChar(out);
                // Without wrapping, the text and its markers sit inside nobr so they stay on one
                // line. Both branches write the same markers in the same order, so keep them in
                // step.
                if (!pWrapping)
                {
                        TagRenderer.writeBeginTag(out,"nobr");
                        TagRenderer.writeTagRightChar(out);
                // String.valueOf writes "null" for a null text.
                out.write(String.valueOf(pText));
                // The required marker is a space and an asterisk inside a urTxtReq span, placed
                // right after the text.
                if (pRequired)
                {
                        TagRenderer.writeBeginTag(out,"span");
                        TagRenderer.writeAttribute(out,"class","urTxtReq",encode);
                        TagRenderer.writeTagRightChar(out);
                        TagRenderer.writeSpace(out);
                        out.write("*");
                        TagRenderer.writeEndTag(out,"span");
                }
                // Both label designs get a trailing urTxtLbl span that holds only a space.
                if (pDesign==TextViewDesign.LABEL||pDesign==TextViewDesign.LABEL_SMALL)
                {
                        TagRenderer.writeBeginTag(out,"span");
                        TagRenderer.writeAttribute(out,"class","urTxtLbl",encode);
                        TagRenderer.writeTagRightChar(out);
                        TagRenderer.writeSpace(out);
                        TagRenderer.writeEndTag(out,"span");
                }
                TagRenderer.writeEndTag(out,"nobr");
                }
                else
                {
                        out.write(String.valueOf(pText));
                if (pRequired)
                {
                        TagRenderer.writeBeginTag(out,"span");
                        TagRenderer.writeAttribute(out,"class","urTxtReq",encode);
                        TagRenderer.writeTagRightChar(out);
                        TagRenderer.writeSpace(out);
                        out.write("*");
                        TagRenderer.writeEndTag(out,"span");
                }
                if (pDesign==TextViewDesign.LABEL||pDesign==TextViewDesign.LABEL_SMALL)
                {
                        TagRenderer.writeBeginTag(out,"span");
                        TagRenderer.writeAttribute(out,"class","urTxtLbl",encode);
                        TagRenderer.writeTagRightChar(out);
                        TagRenderer.writeSpace(out);
                        TagRenderer.writeEndTag(out,"span");
                }
                }

             TagRenderer.writeEndTag(out,pTag);
		}
}
