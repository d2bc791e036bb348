/*
 * Renders a label control as an HTML label element for the IE6 unified rendering. render wraps the
 * component in a Label control, registers the label's standard text keys and the "ur_fc"
 * stylesheet, and passes the control's properties to renderLabelFragment. That method writes the
 * label's attributes, CSS classes, style and client event handlers. It then writes either the text
 * alone or an icon image followed by text spans. In both cases the text goes through
 * renderLabelTextFragment, which adds help wrappers, a trailing colon and a required marker, and
 * calls renderUrBaseTextDirTagFragment to add a direction span where needed.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILabel;
import com.torberel.htmlb.unifiedrendering.controls.Label;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.LabelDesign;
import com.torberel.htmlb.unifiedrendering.enums.LabelTextDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

public class LabelRenderer extends defaultJavaScriptRenderer {

	/**
	 * Loaded once when the class initializes and registered again on every render call.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("LABEL");
	
	
	public void render(com.torberel.htmlb.Component component, IPageContext manager) {
		
		// Component Reference
		ILabel pControl =  (ILabel)new Label(component, manager);
		
		for(int x = 0; x < textKeys.size(); x++){
			manager.getDocument().registerStandardText((String)textKeys.get(x));
		}
		manager.registerStylesheet("ur_fc");
		// The empty-string defaults are needed: renderLabelFragment calls equals directly on
		// pLabelFor and pLabeledControlName, and tests the other strings against "" to decide
		// whether to write an attribute.
		String tmpId         = pControl.getId();         if(tmpId == null) tmpId = "";
		String tmpTooltip    = pControl.getTooltip();    if(tmpTooltip == null) tmpTooltip = "";
		String tmpLabelFor   = pControl.getLabelFor();   if(tmpLabelFor == null) tmpLabelFor = "";
		String tmpText       = pControl.getText();       if(tmpText == null) tmpText = "";
		String tmpWidth      = pControl.getWidth();      if(tmpWidth == null) tmpWidth = "";
		String tmpIconSrc    = pControl.getIconSrc();    if(tmpIconSrc == null) tmpIconSrc = "";
		String tmpReqInditip = pControl.getRequiredIndicatorTooltip(); if(tmpReqInditip == null) tmpReqInditip = "";
		String tmpLabeledControlName = pControl.getLabeledControlName(); if(tmpLabeledControlName == null) tmpLabeledControlName = "";
	
	
		renderLabelFragment((IUIElement)pControl, manager, tmpId, tmpTooltip, tmpLabelFor, pControl.getWrapping(), tmpText, 
							pControl.getInvalid(), pControl.getRequired(), pControl.getEnabled(), pControl.getReadonly(), 
							pControl.getEncode(), pControl.getSize(), pControl.getDesignBar(), tmpWidth, pControl.getHasIcon(), 
							tmpIconSrc, tmpReqInditip, pControl.getTextDirection(), pControl.getVisibility(), tmpLabeledControlName, 
							pControl.getDesign(), pControl.getShowHelp(), pControl.getInputState()); 
	}

	public void renderLabelFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, IPageContext manager, java.lang.String pId, java.lang.String pTooltip, java.lang.String pLabelFor, boolean pWrapping, java.lang.String pText, boolean pInvalid, boolean pRequired, boolean pEnabled, boolean pReadonly, boolean pEncode, com.torberel.htmlb.unifiedrendering.enums.LabelSize pSize, com.torberel.htmlb.unifiedrendering.enums.LabelDesign pDesignBar, java.lang.String pWidth, boolean pHasIcon, java.lang.String pIconSrc, java.lang.String pRequiredIndicatorTooltip, com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection pTextDirection, Visibility pVisibility, java.lang.String pLabeledControlName, com.torberel.htmlb.unifiedrendering.enums.LabelTextDesign pDesign, boolean pShowHelp, InputState pInputState) {
		
		PrintWriter out			 = (PrintWriter)manager.getWriter();
		int tmpInt			 = 0;
		String tmpStr			 = null;
		
		StringBuffer className = new StringBuffer();
		StringBuffer usedClasses = new StringBuffer();
		StringBuffer style = new StringBuffer();
		// Style declarations are collected in the buffer and written as one attribute just before
		// the start tag closes.
		out.write("<label");
		// Visibility Flag
		if ((pVisibility == Visibility.BLANK)) 
		{
	  		tmpStr =  "hidden";
	  		style.append("visibility:");
	  		style.append(tmpStr);
	  		style.append(";");
		}
		tmpStr =  pId;
		// Unlike the item list, an empty id writes no id attribute at all.
		if (! "".equals ( tmpStr )) {
	  		TagRenderer.writeAttribute(out,"id", tmpStr, false);
		}
		tmpStr =  "L";
		TagRenderer.writeAttribute(out,"ct", tmpStr, false);
		
		// A label that points at no control becomes focusable itself in 508 mode, with tabindex
		// and ti 0 and its text in t.
		if (pLabelFor.equals("")  ) {
			if (manager.getIs508() == true) {
	  			tmpInt =  0;
	  			TagRenderer.writeAttribute(out,"tabindex", tmpInt, false);
	  			tmpInt =  0;
	  			TagRenderer.writeAttribute(out,"ti", tmpInt, false);
	  			tmpStr =  pText;
	  			TagRenderer.writeAttribute(out,"t", tmpStr, true);
			}
		}
		// Only a DropDownListBox or ListBox label in 508 mode gets a standard for attribute; every
		// other case writes the target id as the custom f attribute.
		if ((pLabeledControlName.equals("DropDownListBox") || pLabeledControlName.equals("ListBox"))  && (manager.getIs508() == true )) {
	  		tmpStr =  pLabelFor;
	  		if (! "".equals ( tmpStr )) {
	    		TagRenderer.writeAttribute(out,"for", tmpStr, false);
	  		}
		}
		else {
	  		tmpStr =  pLabelFor;
	  		if (! "".equals ( tmpStr )) {
	    		TagRenderer.writeAttribute(out,"f", tmpStr, true);
	  		}
		}
		// A width of "100px" adds width:100px; to the style.
		tmpStr =  pWidth;
		if (! "".equals ( tmpStr )) {
	  		style.append("width:");
	  		style.append(tmpStr);
	  		style.append(";");
		}
		tmpStr =  pTooltip;
		if (! "".equals ( tmpStr )) {
	  		TagRenderer.writeAttribute(out,"title", tmpStr, true);
		}
	
		// Icon labels use only the urLImgWhl class; the state-dependent class is built only for
		// labels without an icon.
		if ((pHasIcon == true)) 	{
	  		tmpStr =  "urLImgWhl";
	  		TagRenderer.writeAttribute(out,"class", tmpStr, false);
		}
		
		if ((pHasIcon == false))  	{
	  		// The class is built as urL, then Emph or Bar, then Dsbl, then Inv; an enabled, valid,
	  		// emphasized label gets urLEmph, and an invalid STANDARD-bar label that is not
	  		// emphasized gets urLBarInv.
	  		className.append("urL");
			
			if ((pDesign == LabelTextDesign.EMPHASIZED)) 
			{
				className.append("Emph");
			}
			else {
				if ((pDesignBar == LabelDesign.STANDARD)) {
					className.append("Bar");
				}
			}
			// Dsbl is left out only when the label is both invalid and in the ERROR input state;
			// disabled and invalid with another state gives urLDsblInv, while disabled, invalid
			// and ERROR gives urLInv.
			if ((pEnabled == false) && (!pInvalid || pInputState != InputState.ERROR) )
			{
				className.append("Dsbl");
			}
			if ((pInvalid == true)) 
			{
				className.append("Inv");
			}
	  		TagRenderer.writeAttribute(out,"class", className, false);

			if ((pDesign == LabelTextDesign.EMPHASIZED)) 
      		{
				// usedclasses lists every class name the chosen design family can take, whatever
				// state the label is in now.
				usedClasses.append("urLEmph urLEmphDsbl urLEmphInv urLEmphDsblInv");
			}
			else {
				if ((pDesignBar == LabelDesign.STANDARD)) {
					usedClasses.append("urLBar urLBarDsbl urLBarInv urLBarDsblInv");
				}
				else {
					usedClasses.append("urL urLDsbl urLInv");
				}
			}	
			TagRenderer.writeAttribute(out,"usedclasses", usedClasses, true);
		}
		
		String jsEventFunction;
		// Each handler is written only when the control returns a non-null, non-empty function.
		jsEventFunction = pControl.getJSEventFunction(ClientEvent.LABELCLICK, manager);
		if (jsEventFunction != null) {
			if( jsEventFunction.length() > 0){
				manager.write(" onclick=\"");
				manager.write(jsEventFunction);
				manager.write("\" ");
			}
		}
		jsEventFunction = pControl.getJSEventFunction(ClientEvent.LABELDBLCLICK, manager);
		if (jsEventFunction != null) {
			if( jsEventFunction.length() > 0){
				manager.write(" ondblclick=\"");
				manager.write(jsEventFunction);
				manager.write("\" ");
			}
		}
			// Mouse handlers are added only when help is shown; LABELMOUSELEAVE is written as the
			// onmouseout attribute.
			if (pShowHelp == true) 
			{
				jsEventFunction = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);
				if (jsEventFunction != null) {
					if( jsEventFunction.length() > 0){
						manager.write(" onmousemove=\"");
						manager.write(jsEventFunction);
						manager.write("\" ");
					}
				}
				jsEventFunction = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);
				if (jsEventFunction != null) {
					if( jsEventFunction.length() > 0){
						manager.write(" onmouseout=\"");
						manager.write(jsEventFunction);
						manager.write("\" ");
					}
				}
			}
		// With wrapping off, a label with width "100px" gets the style
		// width:100px;white-space:nowrap;.
		if (pWrapping == false) 
		{
			tmpStr =  "nowrap";
      		style.append("white-space:");
      		style.append(tmpStr);
      		style.append(";");
		}
		// If there was any style attribute, write it in one shot
		if (style.length() > 0) {
			TagRenderer.writeAttribute(out,"style", style, false);
		}
		out.write(62);
		// The text is escaped once here, so both the text-only and icon branches write the same
		// encoded or raw text.
		String labelText = pEncode ? encodeText(pText) : pText;
		if ((pHasIcon == false)) 
		{
			renderLabelTextFragment(pControl, manager, pId, labelText, pRequired, pRequiredIndicatorTooltip, pTextDirection, pShowHelp, pDesign, pDesignBar, pEnabled, pReadonly);
		}
		else {
			// Icon branch: an img with empty alt in 508 mode, then a span holding only a
			// non-breaking space, then a span holding the text.
			out.write("<img");    			
			if (manager.getIs508() == true) {
	  			tmpStr =  "";
	  			TagRenderer.writeAttribute(out,"alt", tmpStr, true);
			}
			tmpStr =  pIconSrc;
			if (! "".equals ( tmpStr )) {
	  			TagRenderer.writeAttribute(out,"src", tmpStr, true);
			}
			tmpStr =  pTooltip;
			if (! "".equals ( tmpStr )) {
				TagRenderer.writeAttribute(out,"title", tmpStr, true);
			}
      		out.write(62);
      		out.write("<span");
      		tmpStr =  "urLImgTxt";
      		TagRenderer.writeAttribute(out,"class", tmpStr, false);
      		out.write(62);
			out.write("&nbsp;");
			out.write("</span>");
			out.write("<span");
			// The style buffer is replaced so the label's width, visibility and nowrap settings
			// are not repeated on the inner text span.
			style = new StringBuffer();
      		
	  		// Set the class Attribute for the element
	  		StringBuffer imgTxtClasses = new StringBuffer();
	  		imgTxtClasses.append("urLImgTxt");
			if ((pDesign == LabelTextDesign.EMPHASIZED)) 
      		{
				imgTxtClasses.append("Emph");
			}
			// Here Dsbl is dropped whenever the label is invalid, whatever the input state, unlike
			// the class on labels without an icon.
			if ((pEnabled == false) && (pInvalid == false)) {
				imgTxtClasses.append("Dsbl");
			}
			if ((pInvalid == true)) {
				imgTxtClasses.append("Inv");
			}
      		TagRenderer.writeAttribute(out,"class", imgTxtClasses, false);
			
	  		// Wrapping sets white-space:normal on the inner span; without wrapping the inner span
	  		// gets no style.
	  		if (pWrapping == true) {
				
				tmpStr =  "normal";
				style.append("white-space:");
				style.append(tmpStr);
				style.append(";");
			}
			// If there was any style attribute, write it in one shot
			if (style.length() > 0) { 
				TagRenderer.writeAttribute(out,"style", style, false);
			}
			out.write(62);
			renderLabelTextFragment(pControl, manager, pId, labelText, pRequired, pRequiredIndicatorTooltip, pTextDirection, pShowHelp, pDesign, pDesignBar, pEnabled, pReadonly);
			out.write("</span>");
		}
		out.write("</label>");
	}

	/**
	 * Replaces the five HTML-special characters with entities, so a<b & "c" becomes a&lt;b &amp;
	 * &quot;c&quot;; a null value is returned as null.
	 */
	private static String encodeText(String value) {
		if (value == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Writes the text, then an optional colon, then an optional required marker, in that order.
	 */
	public void renderLabelTextFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, IPageContext manager, java.lang.String pId, java.lang.String pText, boolean pRequired, java.lang.String pRequiredIndicatorTooltip, com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection pTextDirection, boolean pShowHelp, com.torberel.htmlb.unifiedrendering.enums.LabelTextDesign pDesign, com.torberel.htmlb.unifiedrendering.enums.LabelDesign pDesignBar, boolean pEnabled, boolean pReadonly) {
		
		PrintWriter out			 = (PrintWriter)manager.getWriter();
		String tmpStr			 = null;
		
		// With help shown, the text sits inside a urCnHlp span and an inner span of class
		// urLblFont, or urLblFontDsbl when disabled.
		if (pShowHelp == true) {
	  		out.write("<span");
	  		tmpStr =  "urCnHlp";
	  		TagRenderer.writeAttribute(out,"class", tmpStr, false);
			out.write(62);
      		out.write("<span");
      		StringBuffer helpClasses = new StringBuffer();
      		helpClasses.append("urLblFont");
      		if (pEnabled == false) {
      			helpClasses.append("Dsbl");
      		}	
      		TagRenderer.writeAttribute(out,"class", helpClasses, false);
			out.write(62);
			renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
			out.write("</span>");
			out.write("</span>");
		}
		else {
			renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
		}
		// A colon follows the text unless the design is EMPHASIZED or the bar design is LIGHT, so
		// "Name" is written as "Name:" for a STANDARD bar label.
		if (!(pDesign == LabelTextDesign.EMPHASIZED || pDesignBar == LabelDesign.LIGHT)) {
			out.write(String.valueOf( ":" ));
		}
		// The asterisk appears only for a required label that is both enabled and not readonly,
		// with the tooltip as its title when that is non-empty.
		if ((pRequired == true) && (pEnabled == true) && (pReadonly == false)) {
			out.write("<span");
			tmpStr =  "urLblReq";
			TagRenderer.writeAttribute(out,"class", tmpStr, false);
			tmpStr =  pRequiredIndicatorTooltip;
			if (! "".equals ( tmpStr )) {
				TagRenderer.writeAttribute(out,"title", tmpStr, true);
			}
			out.write(62);
			out.write("&nbsp;");
			out.write(String.valueOf( "*" ));
			out.write("</span>");
		}
	}

	/**
	 * Wraps the text in a span only when a forced direction differs from the page direction;
	 * otherwise it writes the text plain.
	 */
	public void renderUrBaseTextDirTagFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, IPageContext manager, com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection pTextDirection, java.lang.String pText) {
		
		PrintWriter out			 = (PrintWriter)manager.getWriter();
		String tmpStr			 = null;
		
		
		// LTR on an RTL page gives false != true, so a dir="ltr" span is written; LTR on an LTR
		// page gives false != false, so the text is plain. A null direction on an RTL page reaches
		// the switch as -1 and gets a span with no dir attribute.
		if (pTextDirection != ForcedTextDirection.INHERIT && ((pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL())) {
	  		out.write("<span");
			
			// this switch construct is necessary, because the enum type ForcedTextDirection
			// holds three different values ("Inherit", "LTR" and "RTL"), that have to be handled
			// differently
			switch ((pTextDirection != null ? pTextDirection.ordinalValue() : -1)) {
				case 0: // LTR
				tmpStr =  "ltr";
				TagRenderer.writeAttribute(out,"dir", tmpStr, false);
				break;
				case 1: // RTL
				tmpStr =  "rtl";
				TagRenderer.writeAttribute(out,"dir", tmpStr, false);
				break;
				default:
				break;
			}
			out.write(62);
			out.write(String.valueOf( pText ));
			out.write("</span>");
		}
		else {
			out.write(String.valueOf( pText ));
		}
	}
}
