package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICheckBox;
import com.torberel.htmlb.unifiedrendering.controls.CheckBox;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/**
 * This class is responsible for rendering of the control CheckBox.
 */

public class CheckBoxRenderer extends defaultJavaScriptRenderer {	
	/**
	 * List of text keys which are used from the control so that they can be assigned to the page
	 */	
	private static List textKeys = UrUtil.getUrTextKeys("CHECKBOX");
	
	/**
	 * Builds the control wrapper, registers its text keys and the "ur_fc" stylesheet, then renders
	 * with every string property turned from null into "", so the fragment methods can compare
	 * against "" without null checks.
	 */
	public void render(Component component, IPageContext manager) {
		ICheckBox pControl = new CheckBox(component, manager);
		
		// assignment of text keys that the control uses
		for (int x = 0; x < textKeys.size(); x++) {
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}

		// assignment of stylesheet that the control uses
		manager.registerStylesheet("ur_fc");
		 
		// get the values of properties and set "" for null value
		String tmpId = pControl.getId();
		// Null becomes "" here because the fragment methods derive IDs by appending suffixes; with
		// a null ID "-rr" would become "null-rr" and the empty-ID guards would stop matching.
		if (tmpId == null) {  	
			tmpId = "";
		}
	
		String tmpName = pControl.getName();
		if (tmpName == null) {  	
			tmpName = "";
		}
		String tmpText = pControl.getText();
		if (tmpText == null) {  	
			tmpText = "";
		}
		String tmpTooltip = pControl.getTooltip();
		if (tmpTooltip == null) {  	
			tmpTooltip = "";
		}
		String tmpValue = pControl.getValue();
		if (tmpValue == null) {  	
			tmpValue = "";
		}
		
		// call rendering function and get HTML 
		renderCheckBoxFragment((IUIElement) pControl,
			                     manager, 
			                     tmpId,
						               tmpName,
						               pControl.getChecked(), 
						               pControl.getEnabled(),
						               pControl.getReadonly(),
						               tmpText,
						               pControl.getIsTextTitle(),
						               pControl.getLabelContent(),
						               tmpTooltip,
						               pControl.getInvalid(),
						               tmpValue,
						               pControl.getTextDirection(),
						               pControl.getVisibility(),
						               pControl.getShowHelp(),
						               pControl.getInputState());
		// Any property lookup that fails ends the render before a single tag is written; the text
		// keys and stylesheet were registered just above, so they stay registered.
		return;
	}

  /**
   * renders the HTML fragment
   * @param pControl
   * @param manager
   * @param pId
   * @param pName
   * @param pChecked
   * @param pEnabled
   * @param pReadonly
   * @param pTooltip
   * @param pInvalid
   * @param pIsTextTitle
   * @param pText
   * @param pValue
   * @param pLabelContent
   * @param pVisibility
   * @param pInputState
   * @param pTextDirection
   * @param pShowHelp
   */
  public void renderCheckBoxFragment(IUIElement pControl,
                                          IPageContext manager, 
                                          String pId,
                      					 	  	      String pName,
									                        boolean pChecked,
									                        boolean pEnabled,
									                        boolean pReadonly,
									                        String pText,
									                        boolean pIsTextTitle,
												                  IUIElement pLabelContent,
									                        String pTooltip,
									                        boolean pInvalid,
									                        String pValue,
                                          ForcedTextDirection pTextDirection,
									                        Visibility pVisibility,
									                        boolean pShowHelp,
									                        InputState pInputState) {
		
		// get the reference to PrintWriter object using the IPageContext interface
		PrintWriter out = (PrintWriter) manager.getWriter();										
			
		// write out HTML for CheckBox 
		if (pIsTextTitle) {
			// the text is the title: write out only the checkbox control
			renderCheckBoxCtrlFragment(pControl,
												    	   manager, 
															     pId,
												         pName,
												         pChecked,
												         pEnabled,
												         pReadonly,
												         pText,
												         pIsTextTitle,
												         pLabelContent,
												         pTooltip,
												         pInvalid,
												         pValue,
                                       pTextDirection,
												         pVisibility,
												         pShowHelp,
												         pInputState);
		} 
		else {
			// write out HTML table to put the checkbox and the label content next to each other
			out.write("<table"); 
			// Zero border, padding and spacing keep the table from adding space between the
			// checkbox and its label content.
			TagRenderer.writeAttribute(out, "border", "0", false); 
			TagRenderer.writeAttribute(out, "cellpadding", "0", false);
			TagRenderer.writeAttribute(out, "cellspacing", "0", false);
		
			// collect all style attributes to write them in one call
			StringBuffer style = new StringBuffer();
		
			// the ID of the surrounding table
			String rowId = new StringBuffer().append(pId).append("-rr").toString();
			
			// write attribute and value for each property of the control
			if (!"-rr".equals(rowId)) {  	
				// The guard compares against "-rr", the value an empty ID produces, so a control
				// without an ID gets no table id and no bare "-rr" value.
				TagRenderer.writeAttribute(out, "id", rowId, false);
			}
			
			// visibility
			if (pVisibility == Visibility.BLANK) {
				// BLANK hides the table but keeps its space in the layout, since visibility:hidden
				// is used and not display:none.
				String visibilityValue = "hidden";
				style.append("visibility:").append(visibilityValue).append(";");
			}						
			
		  // append the attribute collected as one property
			if (style.length() > 0) {
				TagRenderer.writeAttribute(out, "style", style, false);
			}
			out.write('>'); 
			
			out.write("<tr"); 
			out.write('>'); 
			out.write("<td"); 
			
			// Top alignment keeps the checkbox level with the first line when the label content
			// wraps onto several lines.
			String valign = "top";
			TagRenderer.writeAttribute(out, "valign", valign, false);
			out.write('>'); 
			
			// write out the checkbox
			
			renderCheckBoxCtrlFragment(pControl,
												    	   manager, 
															     pId,
												         pName,
												         pChecked,
												         pEnabled,
												         pReadonly,
												         pText,
												         pIsTextTitle,
												         pLabelContent,
												         pTooltip,
												         pInvalid,
												         pValue,
									                       pTextDirection,
												         pVisibility,
												         pShowHelp,
												         pInputState);
			out.write("</td>");
			out.write("<td"); 
			out.write('>'); 
			
			// write out the checkbox text
			out.write("<span"); 
	        				 
			String classValue = "urFontStd";	
	        				 
			TagRenderer.writeAttribute(out, "class", classValue, false);
	        out.write('>');
			
			// call render function for the CheckBox text
            manager.render(pLabelContent.getHtmlBControl());  
        				 
			out.write("</span>");
            				 
			out.write("</td>");
			out.write("</tr>");
		
			out.write("</table>");										
		}
		return;					
	}							  							
	
  /**
   * writes the CheckBox control
   * @param pControl
   * @param manager
   * @param pId
   * @param pName
   * @param pChecked
   * @param pEnabled
   * @param pReadonly
   * @param pTooltip
   * @param pInvalid
   * @param pIsTextTitle
   * @param pText
   * @param pValue
   * @param pLabelContent
   * @param pVisibility
   * @param pInputState
   * @param pTextDirection
   * @param pShowHelp
   */
  public void renderCheckBoxCtrlFragment(IUIElement pControl,
                                              IPageContext manager, 
                                              String pId,
												                      String pName,
																							boolean pChecked,
																							boolean pEnabled,
																							boolean pReadonly,
                                              String pText,
																							boolean pIsTextTitle,
												                            IUIElement pLabelContent,
																							String pTooltip,
																							boolean pInvalid,
																							String pValue,
                                              ForcedTextDirection pTextDirection,
																							Visibility pVisibility,
																							boolean pShowHelp,
																							InputState pInputState) {
		
		// get the reference to PrintWriter object using the IPageContext interface
		PrintWriter out = (PrintWriter) manager.getWriter();									
		
		// The outer span carries the focus, state and event attributes; the inner input is taken
		// out of the tab order further down.
		out.write("<span"); 
			
		// write out HTML for CheckBox 
		
		// collect all style attributes to write them in one call
		StringBuffer style = new StringBuffer();
		
		StringBuffer classes = new StringBuffer();
		
		// classes
		classes.append("urCWhl");
		
		// The "standards" device also gets urBorderBox and, further down, a different image
		// alignment than other devices.
		if (manager.getDevice().equals("standards")) {
			classes.append(" urBorderBox");
		}
		
	    TagRenderer.writeAttribute(out, "class", classes, false);
							
		// the ID of the outer span of the CheckBox.		
		String wrapperId = new StringBuffer().append(pId).append("-r").toString();
		
		// write attribute and value for each property of the control
		if (!"".equals(wrapperId)) {        	 
			// This check never fails, because wrapperId always ends in "-r". An empty ID therefore
			// still writes id="-r", unlike the "-rr", "-lbl" and "-img" IDs.
			TagRenderer.writeAttribute(out, "id", wrapperId, false);
		}
		// tabindex for enabled, editable checkboxes or in accessibility mode
		if (manager.getIs508() || (pEnabled && !pReadonly)) {
			// The span becomes focusable when it is enabled and editable, or in accessibility
			// mode, so disabled or read-only boxes can still be reached with the keyboard there.
			int tabIndex = 0;
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
			int ti = 0;
			TagRenderer.writeAttribute(out, "ti", ti, false);
		}
			
		// visibility
		if (pVisibility == Visibility.BLANK) {
			String visibilityValue = "hidden";
			style.append("visibility:").append(visibilityValue).append(";");
		}
			
		String title = pTooltip;
		if (!"".equals(title)) {
			// The tooltip is written with the fourth argument true, as are all free-text values
			// here; fixed class names and IDs are written with false.
			TagRenderer.writeAttribute(out, "title", title, true);
		}
		
		// Each handler is written only when getJSEventFunction returns a non-empty string, so an
		// event with no handler adds no attribute at all.
		String clickHandler = pControl.getJSEventFunction(ClientEvent.CHECKBOXCLICK, manager); 
		if(clickHandler != null && clickHandler.length() > 0) {
				// write the code needed for the client event handling
				manager.write(" onclick=\""); 
				manager.write(clickHandler);
				manager.write("\" ");
		}
		String keyDownHandler = pControl.getJSEventFunction(ClientEvent.CHECKBOXKEYDOWN, manager); 
		if(keyDownHandler != null && keyDownHandler.length() > 0) {
				// write the code needed for the client event handling
				manager.write(" onkeydown=\""); 
				manager.write(keyDownHandler);
				manager.write("\" ");
		}
		String focusHandler = pControl.getJSEventFunction(ClientEvent.CHECKBOXFOCUS, manager); 
		if(focusHandler != null && focusHandler.length() > 0) {
				// write the code needed for the client event handling
				manager.write(" onfocus=\""); 
				manager.write(focusHandler);
				manager.write("\" ");
		}
		String blurHandler = pControl.getJSEventFunction(ClientEvent.CHECKBOXBLUR, manager); 
		if(blurHandler != null && blurHandler.length() > 0) {
				// write the code needed for the client event handling
				manager.write(" onblur=\""); 
				manager.write(blurHandler);
				manager.write("\" ");
		}
		// Mouse move and leave handlers are wired only for a help-showing checkbox, and they use
		// the label events, not checkbox events.
		if(pShowHelp) {
			String mouseMoveHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager); 
			if(mouseMoveHandler != null && mouseMoveHandler.length() > 0) {
					// write the code needed for the client event handling
					manager.write(" onmousemove=\""); 
					manager.write(mouseMoveHandler);
					manager.write("\" ");
			}
			String mouseLeaveHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager); 
			if(mouseLeaveHandler != null && mouseLeaveHandler.length() > 0) {
					// write the code needed for the client event handling
					manager.write(" onmouseleave=\""); 
					manager.write(mouseLeaveHandler);
					manager.write("\" ");
			}
		}
		// In accessibility mode, a disabled or read-only box writes tt here and again after st, so
		// the attribute appears twice in that case.
		if (manager.getIs508() && (!pEnabled || pReadonly)) {
			String ttTooltip = pTooltip;
			if (!"".equals(ttTooltip)) {
					TagRenderer.writeAttribute(out, "tt", ttTooltip, true);
			}
		}
		// State code: "d" when disabled, which hides invalid and read-only; otherwise "i" and/or
		// "r"; then "s" for checked or "n" for unchecked. For example, enabled, invalid, read-only
		// and checked gives "irs", and disabled and checked gives "ds".
		StringBuffer state = new StringBuffer();
		if (!pEnabled) {
			state.append("d");
		}
		else {
			if (pInvalid) {
				state.append("i");
			}
			if (pReadonly) {
				state.append("r");
			}
		}
		if (pChecked) {
			state.append("s");
		}
		else {
			state.append("n");	
		}
		TagRenderer.writeAttribute(out,"st",state,true);
		if (manager.getIs508()) {
			String ttTooltip = pTooltip;
			if (!"".equals(ttTooltip)) {
					TagRenderer.writeAttribute(out, "tt", ttTooltip, true);
			}
		}	
		// append the attribute collected as one property
		if (style.length() > 0) {
			TagRenderer.writeAttribute(out, "style", style, false);
		}
	  out.write('>');

		// The real input carries the submitted name and value. The visible box is the image drawn
		// below, whose class follows the checked state.
		out.write("<input"); 
					 
	  String typeValue = "checkbox";
		TagRenderer.writeAttribute(out, "type", typeValue, false);
	
	  String checkBoxClass = "urC";
	  TagRenderer.writeAttribute(out, "class", checkBoxClass, false);	
				
		String name = pName;
		if (!"".equals(name)) {
				TagRenderer.writeAttribute(out, "name", name, false);
		}
	
		String id = pId;
		if (!"".equals(id)) {
				TagRenderer.writeAttribute(out, "id", id, false);
		}
				
	  // checkboxes always be off tabindex because tabindex is on the outer span
		int tabIndexOff = -1;
		// The input is kept out of the tab order so focus is never counted twice with the outer
		// span.
		TagRenderer.writeAttribute(out, "tabindex", tabIndexOff, false);
				
		String ctValue = "C";
		TagRenderer.writeAttribute(out, "ct", ctValue, false);				
				
		if (pChecked) {
			out.write(" checked");	
		}

	  // A read-only box is also written as disabled, so the browser does not submit its value.
	  if (!pEnabled || pReadonly) {
			boolean disabled = true;
			TagRenderer.writeAttribute(out, "disabled", disabled, false);
		}

		String value = pValue;
		TagRenderer.writeAttribute(out, "value", value, true); 
		
		out.write('>');

		out.write("<label"); 
		// the control ID for the LABEL of the CheckBox.		
		String labelId = new StringBuffer().append(pId).append("-lbl").toString();
			
		// write attribute and value for each property of the control
		if (!"-lbl".equals(labelId)) {  	
			TagRenderer.writeAttribute(out, "id", labelId, false);
		}
				
		// The "f" attribute pointing to the input ID is written only when there is label text.
		if (!pText.equals("")) {	
			String labelFor = pId;
			TagRenderer.writeAttribute(out, "f", labelFor, true);
		} 

		String unselectableValue = "on";
	  TagRenderer.writeAttribute(out, "unselectable", unselectableValue, false);
				
		if (manager.getIs508()) {
			String lbl = pText;
			TagRenderer.writeAttribute(out, "lbl", lbl, true); 
		}
			
  	StringBuffer labelClasses = new StringBuffer();
	
	  // classes
		labelClasses.append("urCLbl");

		// Disabled outranks invalid, so the label class is one of urCLbl, urCLblDsbl or urCLblInv,
		// plus " urCl1" when there is text.
		if(!pEnabled) {
			labelClasses.append("Dsbl");
		}
		else if (pInvalid) {		
			labelClasses.append("Inv");
		}
				
		if (!pText.equals("")) {
			labelClasses.append(" urCl1");		
		} 		
			
		TagRenderer.writeAttribute(out, "class", labelClasses, false);					
		out.write('>');

 	out.write("<img"); 
				
	  if (manager.getIs508()) {
			String alt = "";
			TagRenderer.writeAttribute(out, "alt", alt, true); 
	  }

	  String imgId = new StringBuffer().append(pId).append("-img").toString();
			
	  // write attribute and value for each property of the control
		if (!"-img".equals(imgId)) {  	
			TagRenderer.writeAttribute(out, "id", imgId, false);
		}
				
		// write the path of the transparent image
	 
		String spaceGif = manager.getSpaceGif();
		TagRenderer.writeAttribute(out, "src", spaceGif, true);
	
		if (manager.getDevice().equals("standards")) {
			String align = "absmiddle";
			TagRenderer.writeAttribute(out, "align", align, false);
		} else {
	 		String align = "top";
		  TagRenderer.writeAttribute(out, "align", align, false);
	  }
	
		StringBuffer imgClasses = new StringBuffer();
	
	    // classes
		imgClasses.append("urCImg"); 
	 
		// The image class is built as On/Off, then Inv when enabled and invalid, then Dsbl or Ro.
		// For example, checked, enabled, invalid and read-only gives "urCImgOnInvRo".
		if (pChecked) {
			imgClasses.append("On");		
		}
		else {
			imgClasses.append("Off");
		}

		if (pEnabled && pInvalid) {
			imgClasses.append("Inv");
		}
		
		if (!pEnabled) {
			imgClasses.append("Dsbl");
		}
		else if (pReadonly) {
			imgClasses.append("Ro"); 
		}
					 		
		TagRenderer.writeAttribute(out, "class", imgClasses, false);			
		out.write('>');				
				 
		// The non-breaking space is written only when text follows, so a box without text has no
		// trailing gap.
		if ( !pText.equals("")) {
			out.write("&nbsp;");
			}
		// write out necessary spans if it's the parent of a help control
		if(pShowHelp) {
			out.write("<span");

			String classValue = "urCnHlp";					 
			TagRenderer.writeAttribute(out, "class", classValue, false);
			out.write('>');
			
			out.write("<span");
				
			StringBuffer labelFontClasses = new StringBuffer();
	      
		  // classes
			labelFontClasses.append("urLblFont");
	      	
			if(!pEnabled) {
				labelFontClasses.append("Dsbl");		
			} 

			TagRenderer.writeAttribute(out, "class", labelFontClasses, false);
			out.write('>');
			renderUrBaseTextDirTagFragment(pControl,
			                                  manager, 
																				pTextDirection, 
																				pText);
			out.write("</span>");
			out.write("</span>");						
			} else {
			renderUrBaseTextDirTagFragment(pControl,
			                                  manager, 
																				pTextDirection, 
																				pText);
			}
							
		out.write("</label>"); 
			out.write("</span>"); 
			return; 																				
	}	                                                          
	
  /**
   * Writes the text HTML-escaped, wrapping it in a dir span only when a forced direction differs
   * from the page direction.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl,
	                                              IPageContext manager, 
																								ForcedTextDirection pTextDirection, 
																								String pText) {
		
		// get the reference to PrintWriter object using the IPageContext interface
	
		PrintWriter out = (PrintWriter) manager.getWriter();									
			
		// Spans only need to be inserted when the forced direction differs from the page direction
		if((pTextDirection!= ForcedTextDirection.INHERIT) && ((pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL()) ) {
		
			// write out span to force the right directionality in some cases	
			out.write("<span"); 
			// write attribute and value for each property of the control
			// text direction
		
			ForcedTextDirection direction = pTextDirection;
			// Ordinal 0 is written as ltr and 1 as rtl; any other ordinal gives a span with no dir
			// attribute.
			if (direction != null) { 
				switch (direction.ordinalValue()) {
				case 0:
					String dir = "ltr";
					TagRenderer.writeAttribute(out, "dir", dir, false);
					break;
				case 1:
					dir = "rtl";
					TagRenderer.writeAttribute(out, "dir", dir, false);
					break;
				default:
					break;
				}
			}
		
			out.write('>');
		
			// write out the text
			out.write(encodeText(String.valueOf(pText))); 
		
			out.write("</span>");
		}
		else {	
			// write out only the text
			
			out.write(encodeText(String.valueOf(pText)));
		}
		return;
	}

	/**
	 * Escapes the five HTML-special characters so text cannot end an element or an attribute. For
	 * example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
	 */
	private static String encodeText(String text) {
		StringBuffer buf = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<': buf.append("&lt;"); break;
			case '>': buf.append("&gt;"); break;
			case '&': buf.append("&amp;"); break;
			case '"': buf.append("&quot;"); break;
			case '\'': buf.append("&#39;"); break;
			default: buf.append(c);
			}
		}
		return buf.toString();
	}
}
