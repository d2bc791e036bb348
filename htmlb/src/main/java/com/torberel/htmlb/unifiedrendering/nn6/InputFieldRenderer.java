/*
 * Renders an input field control as HTML markup written straight to the page writer. render reads
 * every property from an InputField wrapper, registers the field text keys and the ur_fc
 * stylesheet, replaces null strings with empty ones, and passes all values to
 * renderInputFieldFragment. That method picks one wrapper layout (hidden input, nowrap span,
 * framed div with table, or plain table). It delegates the editable input to
 * renderInputFieldFieldFragment and the help button to renderInputFieldButtonFragment. Element ids
 * all derive from pId: the wrapper gets pId-r, the input pId itself and the button pId-btn.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IInputField;
import com.torberel.htmlb.unifiedrendering.controls.InputField;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldFieldHelp;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldSize;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldType;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/**
 * Keeps no per-instance state; the only field is the static text key list, so the fragment methods
 * can be called on any instance with a page context.
 */
public class InputFieldRenderer extends defaultJavaScriptRenderer {

	/**
	 * The static textKeys list is already initialised before any constructor runs, so it is passed
	 * here together with the F4FIELD key group; every instance hands over the same shared list.
	 */
	public InputFieldRenderer() {
		UrUtil.getUrTextKeys("F4FIELD", textKeys);
	}

	/**
	 * Shared by all instances and read in render, where each entry is registered as standard text
	 * on the page document.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("FIELD");

	/**
	 * Entry point: text keys and the stylesheet are registered before any markup is written. Then
	 * the control's properties are gathered and handed to renderInputFieldFragment in one call.
	 */
	public void render(Component component, IPageContext manager) {

		IInputField pControl = new InputField(component, manager);

		/* register text keys */
		for (int x = 0; x < textKeys.size(); x++)
			manager.getDocument().registerStandardText(
					(String) textKeys.get(x));

		/* register stylesheet */
		manager.registerStylesheet("ur_fc");

		// Null strings become empty ones because the fragment methods call equals on pName, pWidth
		// and pValue directly and would throw on null; later checks test for "" only.
		String tmpId = pControl.getId();
		if (tmpId == null) tmpId = "";

		String tmpName = pControl.getName();
		if (tmpName == null) tmpName = "";

		String tmpTooltip = pControl.getTooltip();
		if (tmpTooltip == null) tmpTooltip = "";

		String tmpValue = pControl.getValue();
		if (tmpValue == null) tmpValue = "";

		String tmpWidth = pControl.getWidth();
		if (tmpWidth == null) tmpWidth = "";

		String tmpLabelText = pControl.getLabelText();
		if (tmpLabelText == null) tmpLabelText = "";

		// The argument order must match renderInputFieldFragment's parameter list exactly, since
		// many neighbouring parameters share a type (for example the run of booleans) and a swap
		// would still compile.
		renderInputFieldFragment((IUIElement) pControl, manager, tmpId,
				tmpName, tmpTooltip, tmpValue, pControl.getLength(),
				pControl.getMaxLength(), pControl.getInvalid(), pControl
						.getRequired(), pControl.getEnabled(), pControl
						.getReadonly(), pControl.getShowHelpButton(),
				pControl.getPasswordField(), pControl.getSize(), pControl
						.getType(), pControl.getFieldHelp(), pControl
						.getHidden(), tmpWidth, pControl.getAlign(),
				pControl.getShowInputLength(), pControl.getTextDirection(),
				pControl.getVisibility(), tmpLabelText, pControl
						.getHideFieldHelp(), pControl.getContainerWidthSet(),
				pControl.getUsedInSapTable(), pControl.getIMEMode(), pControl
						.getAutoComplete(), pControl.getInputState(),
				pControl.getShowHelpButtonAlways());

	}

	/**
	 * Chooses the wrapper markup from four mutually exclusive cases, checked in order. pHidden
	 * gives a bare hidden input. Otherwise a width other than "100%" outside a table gives a span,
	 * for example pWidth "200px". Inside a table with an invalid, error or warning state it gives
	 * a div around a table. Anything else gives a plain table, for example pWidth "100%" outside a
	 * table, or an error-free field inside one.
	 */
	public void renderInputFieldFragment(IUIElement pControl,
			IPageContext manager, String pId, String pName, String pTooltip,
			String pValue, int pLength, int pMaxLength, boolean pInvalid,
			boolean pRequired, boolean pEnabled, boolean pReadonly,
			boolean pShowHelpButton, boolean pPasswordField,
			InputFieldSize pSize, InputFieldType pType,
			InputFieldFieldHelp pFieldHelp, boolean pHidden, String pWidth,
			HorizontalAlign pAlign, boolean pShowInputLength,
			ForcedTextDirection pTextDirection, Visibility pVisibility,
			String pLabelText, boolean pHideFieldHelp,
			boolean pContainerWidthSet, boolean pUsedInSapTable,
			IMEMode pIMEMode, boolean pAutoComplete, InputState pInputState,
			boolean pShowHelpButtonAlways) {

		// The page context's writer is cast to PrintWriter, so it must be one; all wrapper tags go
		// through this writer.
		PrintWriter out = (PrintWriter) manager.getWriter();

		/* hidden */
		if (pHidden) {

			// write opening tag
			out.write("<input");

			// write attributes
			TagRenderer.writeAttribute(out, "type", "hidden", false);

			StringBuffer style = new StringBuffer();

			// Visibility.BLANK is the only case that adds inline style here; any other visibility
			// leaves the style buffer empty, so no style attribute is written.
			if (pVisibility == Visibility.BLANK) {
				String visibility = "hidden";
				style.append("visibility:").append(visibility).append(";");
			}
			if (!"".equals(pId)) {
				TagRenderer.writeAttribute(out, "id", pId, false);
			}
			TagRenderer.writeAttribute(out, "ct", "I", false);
			// The name falls back to the id when no name is set, for example pName "" and pId "f1"
			// give name="f1". If both are empty, name is written empty.
			StringBuffer ufrCallable = new StringBuffer();
			if (!pName.equals("")) {
				ufrCallable.append(pName);
			} else {
				ufrCallable.append(pId);
			}
			TagRenderer.writeAttribute(out, "name", ufrCallable, false);
			// The value attribute is left out entirely for an empty value, unlike the visible
			// field, which always writes it.
			if (!"".equals(pValue)) {
				TagRenderer.writeAttribute(out, "value", pValue, true);
			}

			if (style.length() > 0) {
				TagRenderer.writeAttribute(out, "style", style, false);
			}

			// write closing tag
			out.write(">");
		}

		/* no table used for input tag */
		else if (!pWidth.equals("100%") && !pUsedInSapTable) {

			// write opening tag
			out.write("<span");

			// write attributes
			StringBuffer style = new StringBuffer();
			if (pVisibility == Visibility.BLANK) {
				String visibility = "hidden";
				style.append("visibility:").append(visibility).append(";");
			}
			// The nowrap rule is always appended, so this span always carries a style attribute.
			// It keeps the field, the length image and the help button on one line.
			String whiteSpace = "nowrap";
			style.append("white-space:").append(whiteSpace).append(";");
			if (!"".equals(pId)) {
				// Without an id the wrapper gets no id either, so the -r, -btn and plain ids
				// appear only together.
				TagRenderer.writeAttribute(out, "id", pId + "-r", false);
			}

			if (style.length() > 0) {
				TagRenderer.writeAttribute(out, "style", style, false);
			}

			// write closing tag
			out.write(">");

			// The field is written inside the open span, so the span's closing tag must come after
			// the field, the image and the button.
			renderInputFieldFieldFragment(pControl, manager, pId, pName,
					pTooltip, pValue, pLength, pMaxLength, pInvalid,
					pRequired, pEnabled, pReadonly, pShowHelpButton,
					pPasswordField, pSize, pType, pFieldHelp, pHidden,
					pWidth, pAlign, pShowInputLength, pTextDirection,
					pLabelText, pHideFieldHelp, pContainerWidthSet,
					pIMEMode, pUsedInSapTable, pAutoComplete, pInputState,
					pShowHelpButtonAlways);

			// A zero-width image with class urEdfMaskOn follows the field when the input length is
			// to be shown.
			if (pShowInputLength) {

				// write opening tag
				out.write("<img");

				// write attributes
				style = new StringBuffer();

				// The empty alt text is added only in 508 accessibility mode.
				if (manager.getIs508()) {
					TagRenderer.writeAttribute(out, "alt", "", true);
				}
				TagRenderer.writeAttribute(out, "src", manager
						.getSpaceGif(), true);
				TagRenderer.writeAttribute(out, "class", "urEdfMaskOn",
						false);
				TagRenderer.writeAttribute(out, "align", "absmiddle", false);

				String width = "0px";
				style.append("width:").append(width).append(";");

				if (style.length() > 0) {
					TagRenderer.writeAttribute(out, "style", style, false);
				}

				// write closing tag
				out.write(">");

			}

			// In this layout the button goes next to the field whatever pHideFieldHelp is; the
			// button fragment applies the hiding style itself.
			if (pShowHelpButton && !pPasswordField) {
				renderInputFieldButtonFragment(pControl, manager, pId,
						pTooltip, pInvalid, pEnabled, pReadonly,
						pInputState, pFieldHelp, pHideFieldHelp,
						pShowHelpButtonAlways, pUsedInSapTable);
			}

			out.write("</span>");

		}

		/* invalid or warning field inside a table: framed by a div */
		else if (pUsedInSapTable
				&& (pInvalid || pInputState == InputState.ERROR || pInputState == InputState.WARNING)) {

			// This branch is reached only with pUsedInSapTable true, so the div id, not the table,
			// carries pId-r here.
			out.write("<div");
			// write attributes
			StringBuffer style = new StringBuffer();

			if (!"".equals(pId)) {
				TagRenderer.writeAttribute(out, "id", pId + "-r", false);
			}
			StringBuffer classes = new StringBuffer();
			// An error outranks a warning, for example pInvalid false with InputState.ERROR gives
			// urST3TDInInv, and WARNING alone gives urST3TDInWarn.
			if (pInvalid || pInputState == InputState.ERROR) {
				classes.append("urST3TDInInv");
			} else {
				classes.append("urST3TDInWarn");
			}
			TagRenderer.writeAttribute(out, "class", classes, false);

			// A disabled or read-only field gets a transparent background forced with !important.
			if (!pEnabled || pReadonly) {
				String background = "transparent !important";
				style.append("background-color:").append(background).append(
						";");
			}
			if (style.length() > 0) {
				TagRenderer.writeAttribute(out, "style", style, false);
			}

			// write closing tag
			out.write(">");

			out.write("<table");
			
			// write attributes
			TagRenderer.writeAttribute(out, "cellpadding", "0", false);
			TagRenderer.writeAttribute(out, "cellspacing", "0", false);

			style = new StringBuffer();
			if (pVisibility == Visibility.BLANK) {
				String visibility = "hidden";
				style.append("visibility:").append(visibility).append(";");
			}
			String width = "100%";
			style.append("width:").append(width).append(";");
			
			classes = new StringBuffer();
			classes.append("urEdf2WhlTbl");
			
			// Since pUsedInSapTable is true in this branch, neither extra class is added and the
			// class stays urEdf2WhlTbl.
			if (!pUsedInSapTable && pEnabled && pReadonly) {
				classes.append(" urEdf2WhlRo");
			}
			if (!pUsedInSapTable && !pEnabled) {
				classes.append(" urEdf2WhlDsbl");
			}
			TagRenderer.writeAttribute(out, "class", classes, false);
			// The usedclasses attribute always lists both optional table classes, whichever ones
			// are set on this element.
			TagRenderer.writeAttribute(out, "usedclasses",
					"urEdf2WhlRo urEdf2WhlDsbl", true);

			// Fixed table layout is added only when the container width is set; width:100% is
			// always present.
			if(pContainerWidthSet){
				String layout = "fixed";
				style.append("table-layout:").append(layout).append(";");
			}
			if (style.length() > 0) {
				TagRenderer.writeAttribute(out, "style", style, false);
			}

			// write closing tag
			out.write(">");

			out.write("<tr");

			// write closing tag
			out.write(">");

			out.write("<td");

			// write closing tag
			out.write(">");

			//field
			renderInputFieldFieldFragment(pControl, manager, pId, pName,
					pTooltip, pValue, pLength, pMaxLength, pInvalid,
					pRequired, pEnabled, pReadonly, pShowHelpButton,
					pPasswordField, pSize, pType, pFieldHelp, pHidden,
					pWidth, pAlign, pShowInputLength, pTextDirection,
					pLabelText, pHideFieldHelp, pContainerWidthSet,
					pIMEMode, pUsedInSapTable, pAutoComplete, pInputState,
					pShowHelpButtonAlways);

			// A button whose field help is hidden shares the field's cell, so no extra cell is
			// created for it.
			if (pShowHelpButton && !pPasswordField) { 
				if(pHideFieldHelp){                                          	
					//button
					renderInputFieldButtonFragment(pControl, manager, pId,
							pTooltip, pInvalid, pEnabled, pReadonly,
							pInputState, pFieldHelp, pHideFieldHelp,
							pShowHelpButtonAlways, pUsedInSapTable);
				}
			}

			out.write("</td>");
			
			// A visible help button gets its own cell with class urEdf2BtnCnt, after the field
			// cell and before the row closes.
			if (pShowHelpButton && !pPasswordField) { 
				if(!pHideFieldHelp){

					out.write("<td");
					
					// write attributes
					TagRenderer.writeAttribute(out, "class",
							"urEdf2BtnCnt", false);

					// write closing tag
					out.write(">");

					//button
					renderInputFieldButtonFragment(pControl, manager, pId,
							pTooltip, pInvalid, pEnabled, pReadonly,
							pInputState, pFieldHelp, pHideFieldHelp,
							pShowHelpButtonAlways, pUsedInSapTable);
							       
					out.write("</td>");
				}
			}
							
			out.write("</tr>");

			out.write("</table>");

			out.write("</div>");
		}

		/* field & buttons in separate cells of a table row */
		else {

			// write opening tag
			out.write("<table");

			// write attributes
			TagRenderer.writeAttribute(out, "cellpadding", "0", false);
			TagRenderer.writeAttribute(out, "cellspacing", "0", false);

			// Plain table layout: same structure as the div branch, but the table itself carries
			// the pId-r id and no state frame.
			StringBuffer style = new StringBuffer();
			if (pVisibility == Visibility.BLANK) {
				String visibility = "hidden";
				style.append("visibility:").append(visibility).append(";");
			}
			if (!"".equals(pId)) {
				TagRenderer.writeAttribute(out, "id", pId + "-r", false);
			}
			String width = "100%";
			style.append("width:").append(width).append(";");
			StringBuffer classes = new StringBuffer();
			
			classes.append("urEdf2WhlTbl");
			
			// Read-only adds urEdf2WhlRo only when enabled, and disabled adds urEdf2WhlDsbl;
			// neither applies inside a table.
			if (!pUsedInSapTable && pEnabled && pReadonly) {
				classes.append(" urEdf2WhlRo");
			}
			if (!pUsedInSapTable && !pEnabled) {
				classes.append(" urEdf2WhlDsbl");
			}
			TagRenderer.writeAttribute(out, "class", classes, false);
			TagRenderer.writeAttribute(out, "usedclasses",
					"urEdf2WhlRo urEdf2WhlDsbl", true);

			if(pContainerWidthSet){
				String layout = "fixed";
				style.append("table-layout:").append(layout).append(";");
			}
			if (style.length() > 0) {
				TagRenderer.writeAttribute(out, "style", style, false);
			}

			// write closing tag
			out.write(">");

			// write opening tag
			out.write("<tr");

			// write closing tag
			out.write(">");

			// write opening tag
			out.write("<td");

			// write closing tag
			out.write(">");

			// The field cell always comes first in the row, followed by the optional length cell
			// and then the optional button cell.
			renderInputFieldFieldFragment(pControl, manager, pId, pName,
					pTooltip, pValue, pLength, pMaxLength, pInvalid,
					pRequired, pEnabled, pReadonly, pShowHelpButton,
					pPasswordField, pSize, pType, pFieldHelp, pHidden, pWidth,
					pAlign, pShowInputLength, pTextDirection, pLabelText,
					pHideFieldHelp, pContainerWidthSet, pIMEMode,
					pUsedInSapTable, pAutoComplete, pInputState,
					pShowHelpButtonAlways);

			if (pShowHelpButton && !pPasswordField) { 
				if(pHideFieldHelp){                                          	
					//button
					renderInputFieldButtonFragment(pControl, manager, pId,
							pTooltip, pInvalid, pEnabled, pReadonly,
							pInputState, pFieldHelp, pHideFieldHelp,
							pShowHelpButtonAlways, pUsedInSapTable);
				}
			}
			
			out.write("</td>");

			// The zero-width length cell appears only outside a table, matching the showlength
			// attribute the field fragment writes under the same condition.
			if (pShowInputLength && !pUsedInSapTable) {

				// write opening tag
				out.write("<td");

				// write attributes
				style = new StringBuffer();
				TagRenderer.writeAttribute(out, "class", "urEdfMaskOn", false);

				String TmpWidth = "0px";
				style.append("width:").append(TmpWidth).append(";");

				if (style.length() > 0) {
					TagRenderer.writeAttribute(out, "style", style, false);
				}

				// write closing tag
				out.write(">");

				// write closing tag
				out.write("</td>");

			}
			
			// Password fields never get a help button here, whatever pShowHelpButton says.
			if (pShowHelpButton && !pPasswordField) { 
				if(!pHideFieldHelp){

					// write opening tag
					out.write("<td");

					// write attributes
					TagRenderer.writeAttribute(out, "class", "urEdf2BtnCnt",
							false);

					// write closing tag
					out.write(">");

					//button
					renderInputFieldButtonFragment(pControl, manager, pId,
							pTooltip, pInvalid, pEnabled, pReadonly,
							pInputState, pFieldHelp, pHideFieldHelp,
							pShowHelpButtonAlways, pUsedInSapTable);
					
					// write closing tag
					out.write("</td>");

				}
			}

			out.write("</tr>");

			out.write("</table>");
		}
	}

	/**
	 * Writes a single input element. Attributes are emitted in a fixed order, while style rules
	 * (text-align, width, ime-mode) are collected into one buffer and written just before the
	 * closing bracket.
	 */
	public void renderInputFieldFieldFragment(IUIElement pControl,
			IPageContext manager, String pId, String pName, String pTooltip,
			String pValue, int pLength, int pMaxLength, boolean pInvalid,
			boolean pRequired, boolean pEnabled, boolean pReadonly,
			boolean pShowHelpButton, boolean pPasswordField,
			InputFieldSize pSize, InputFieldType pType,
			InputFieldFieldHelp pFieldHelp, boolean pHidden, String pWidth,
			HorizontalAlign pAlign, boolean pShowInputLength,
			ForcedTextDirection pTextDirection, String pLabelText,
			boolean pHideFieldHelp, boolean pContainerWidthSet,
			IMEMode pIMEMode, boolean pUsedInSapTable, boolean pAutoComplete,
			InputState pInputState, boolean pShowHelpButtonAlways) {

		// Both writers are used below: attributes go to out and event handlers to manager.write,
		// interleaved in the order shown.
		PrintWriter out = (PrintWriter) manager.getWriter();

		// write opening tag
		out.write("<input");

		// write attributes
		StringBuffer style = new StringBuffer();

		if (pPasswordField) {
			TagRenderer.writeAttribute(out, "type", "password", false);
			      
			// Both branches test the same thing, so the net effect is that defval is written only
			// when pValue is non-empty.
			if (pValue.equals("")) {
				if (!"".equals(pValue)) {
					TagRenderer.writeAttribute(out, "defval", pValue, true);
				}
			} else {
				if (!"".equals(pValue)) {
					TagRenderer.writeAttribute(out, "defval", pValue, true);
				}
			}
		} else {
			TagRenderer.writeAttribute(out, "type", "text", false);
      }

      // A forced direction writes dir only when it differs from the page: ordinal 0 writes ltr on
      // an RTL page, ordinal 1 writes rtl on an LTR page. Any other ordinal, or null, writes
      // nothing.
      ForcedTextDirection direction = pTextDirection;
      if (null != direction) {
         switch (direction.ordinalValue()) {
         
         case 0:
            if (manager.getIsRTL()) {
               
               String directionString = "ltr";
               TagRenderer.writeAttribute(out, "dir", directionString, false);
               
            }
            break;
         
         case 1:
            if (!manager.getIsRTL()) {
               String directionString = "rtl";
               TagRenderer.writeAttribute(out, "dir", directionString, false);
               
            }
            break;
            
         }
      }
      
      // Alignment is written only when it must override the direction's natural alignment;
      // ordinals without a case, and null, add no text-align.
      HorizontalAlign alignKind = pAlign;
      if (null != alignKind) {
         switch (alignKind.ordinalValue()) {
         
         // Ordinal 0 gives left on an RTL page, and on an LTR page only when the field forces RTL.
         case 0:
            if (manager.getIsRTL()) {
               
               String alignValue = "left";
               style.append("text-align:").append(alignValue).append(";");
               
            } else {
               
               if( pTextDirection == ForcedTextDirection.RTL){
                  
                  String alignValue = "left";
                  style.append("text-align:").append(alignValue).append(";");
               }
            }
            break;
         
         // Ordinal 2 always gives center, regardless of page or field direction.
         case 2:
            String alignValue = "center";
            style.append("text-align:").append(alignValue).append(";");
            
            break;
         
         // Ordinal 3 gives right on an LTR page, and on an RTL page only when the field forces
         // LTR; ordinal 5 below uses the same rule.
         case 3:
            if (manager.getIsRTL()) {
               
               if( pTextDirection == ForcedTextDirection.LTR){
                  
                  alignValue = "right";
                  style.append("text-align:").append(alignValue).append(";");
               }
            } else {
               
               alignValue = "right";
               style.append("text-align:").append(alignValue).append(";");
            }
            break;
         
         // Ordinal 4 depends on the forced direction: direction ordinal 0 gives right, 1 gives
         // left, and any other gives left on an RTL page or right otherwise. A null direction adds
         // nothing.
         case 4:
            
            direction = pTextDirection;
            if(direction != null){
               switch (direction.ordinalValue()){
               
               case 0: 
                  alignValue = "right";
                  style.append("text-align:").append(alignValue).append(";");
                  
                  break;
                  
               case 1:
                  
                  alignValue = "left";
                  style.append("text-align:").append(alignValue).append(";");
                  
                  break;
                  
                  // Covers direction ordinals beyond 0 and 1, which then follow the page
                  // direction.
                  default:
                     
                     if (manager.getIsRTL()) {
                        
                        alignValue = "left";
                        style.append("text-align:").append(alignValue).append(";");
                        
                     } else {
                        
                        alignValue = "right";
                        style.append("text-align:").append(alignValue).append(";");
                     }
                     break;
               }
            }
            break;
         
         case 5:
            if (manager.getIsRTL()) {
               
               if( pTextDirection == ForcedTextDirection.LTR){
                  
                  alignValue = "right";
                  style.append("text-align:").append(alignValue).append(";");
               }
            } else {
               
               alignValue = "right";
               style.append("text-align:").append(alignValue).append(";");
            }
            break;
            
         // Ordinal 6 mirrors ordinal 4: direction ordinal 0 gives left, 1 gives right, and others
         // give right on an RTL page or left otherwise.
         case 6:
            
            direction = pTextDirection;
            if(direction != null){
               switch (direction.ordinalValue()){
               
               case 0: 
                  
                  alignValue = "left";
                  style.append("text-align:").append(alignValue).append(";");
                  
                  break;
                  
               case 1:
                  
                  alignValue = "right";
                  style.append("text-align:").append(alignValue).append(";");
                  
                  break;
                  
                  default:
                     
                     if (manager.getIsRTL()) {
                        
                        alignValue = "right";
                        style.append("text-align:").append(alignValue).append(";");
                        
                     } else {
                        
                        alignValue = "left";
                        style.append("text-align:").append(alignValue).append(";");
                     }
                     break;
               }
            }
            break;
         }
      }
      
      // The width is skipped only when a container width is set and the field is inside a table.
      // For example, pWidth "150px" outside a table always adds width:150px.
      if(!pContainerWidthSet || !pUsedInSapTable){
         if (!"".equals(pWidth)) {
            style.append("width:").append(pWidth).append(";");
         }
      }
      
      StringBuffer classes = new StringBuffer();
      // The device check compares manager.getDevice() directly, so it must not return null;
      // standards devices get urBorderBox first.
      if (manager.getDevice().equals("standards")){
         classes.append("urBorderBox ");
      }
      classes.append("urEdf2TxtEnbl");
      
      // Error and warning classes can both be added, for example pInvalid true with WARNING gives
      // urEdf2TxtInv and urEdf2TxtWarn.
      if(pEnabled && !pReadonly) {
         
         if (pInvalid || pInputState == InputState.ERROR) {
            classes.append(" urEdf2TxtInv");
         }
         
         if (pInputState == InputState.WARNING){
            classes.append(" urEdf2TxtWarn");
         }
      }
      
      
      if (!pEnabled) {
         classes.append(" urEdf2TxtDsbl");
      }
      
      // Among the read-only classes, urEdf2TxtRo is added only when the state is NONE and the
      // field is valid. A read-only field with a warning gets urEdf2TxtRoWarn instead.
      if (pEnabled && pReadonly) {
         
         if (pInvalid || pInputState == InputState.ERROR) {
            classes.append(" urEdf2TxtRoInv");
         }

         if (pInputState == InputState.WARNING) {
            classes.append(" urEdf2TxtRoWarn");
         }

         if (pInputState == InputState.NONE && !pInvalid) {
            classes.append(" urEdf2TxtRo");
         }
      }
      
      // The help class marks room for a visible button; a calculator field help or hidden field
      // help leaves it out.
      if (pShowHelpButton && !pHideFieldHelp) {
         
         if (!(pFieldHelp == InputFieldFieldHelp.CALCULATOR)) {
            classes.append(" urEdf2TxtHlp");
         } 
      }
      
      TagRenderer.writeAttribute(out, "class", classes, false);
      // usedclasses always lists every state class this method can add, independent of the current
      // state.
      TagRenderer.writeAttribute(out, "usedclasses", "urEdf2TxtInv urEdf2TxtWarn urEdf2TxtRo urEdf2TxtRoInv urEdf2TxtRoWarn urEdf2TxtDsbl urEdf2TxtHlp", true);
	

		// The check uses pName itself, not the id fallback, so a field with only an id gets
		// autocomplete off. DATE and TIME types also always get off.
		if (pAutoComplete && !pName.equals("") && pType != InputFieldType.DATE && pType != InputFieldType.TIME) {
			TagRenderer.writeAttribute(out, "autocomplete", "on", false);
		} else {
			TagRenderer.writeAttribute(out, "autocomplete", "off", false);
		}

		// 20 is the HTML default size for a text input, so the attribute is only needed for other
		// lengths.
		if (pLength != 20) {
			TagRenderer.writeAttribute(out, "size", pLength, false);
		}

		// A max length of 0 means no limit, so the attribute is omitted.
		if (pMaxLength != 0) {
			TagRenderer.writeAttribute(out, "maxlength", pMaxLength, false);
		}

		// Written as the string "true" only; when the length is not shown the attribute is absent
		// rather than "false".
		if (!pUsedInSapTable && pShowInputLength)
			TagRenderer.writeAttribute(out, "showlength", String
					.valueOf(pShowInputLength), false);

		if (!"".equals(pId)) {
			TagRenderer.writeAttribute(out, "id", pId, false);
		}
		TagRenderer.writeAttribute(out, "ct", "I", false);
		// Same id fallback for the name as in the hidden branch.
		StringBuffer ufrCallable = new StringBuffer();
		if (!pName.equals("")) {
			ufrCallable.append(pName);
		} else {
			ufrCallable.append(pId);
		}
		TagRenderer.writeAttribute(out, "name", ufrCallable, false);

		// State letters are concatenated in a fixed order: i, w, m, d, r. For example, a required
		// read-only field gives st="mr", and an invalid field with a warning gives "iw". The
		// attribute is written even when empty.
		StringBuffer st = new StringBuffer();
		if (pInvalid || pInputState == InputState.ERROR) {
			st.append("i");
		}
		if (pInputState == InputState.WARNING) {
			st.append("w");
		}
		if (pRequired) {
			st.append("m");
		}   
		if (!pEnabled) {
			st.append("d");  
		}        
		if (pReadonly) {
			st.append("r");
		}
		TagRenderer.writeAttribute(out, "st", st, true);

		// A password field is marked PW regardless of pType; otherwise the type's string form is
		// written, which is "null" for a null type.
		if (pPasswordField) {
			TagRenderer.writeAttribute(out, "tp", "PW", true);
		} else {
			TagRenderer.writeAttribute(out, "tp", String.valueOf(pType), true);
		}

      // ime-mode is set only for non-password DATE, STRING and TIME fields: ordinal 1 active, 2
      // inactive, 3 disabled. Other ordinals leave the browser default.
      if (!pPasswordField) {
         if (pType == InputFieldType.DATE || pType == InputFieldType.STRING
               || pType == InputFieldType.TIME) {
            
            IMEMode imeKind = pIMEMode;
            if (null != imeKind) {
               switch (imeKind.ordinalValue()) {
               
               case 1:
                  
                  String imeMode = "active";
                  style.append("ime-mode:").append(imeMode).append(";");
                  
                  break;
               
               case 2:
                  
                  imeMode = "inactive";
                  style.append("ime-mode:").append(imeMode).append(";");
                  
                  break;
               
               case 3:
                  
                  imeMode = "disabled";
                  style.append("ime-mode:").append(imeMode).append(";");
                  
                  break;
                  
               }
            }
         }
      }

		// Label, tooltip and f4 markers are accessibility extras written only in 508 mode; the f4
		// marker needs both the help button and F4LOOKUP field help.
		if (manager.getIs508()) {
			if (!"".equals(pLabelText)) {
				TagRenderer.writeAttribute(out, "lbl", pLabelText, true);
			}
			if (!"".equals(pTooltip)) {
				TagRenderer.writeAttribute(out, "tt", pTooltip, true);
			}

			if (pShowHelpButton
					&& pFieldHelp == InputFieldFieldHelp.F4LOOKUP) {
				TagRenderer.writeAttribute(out, "f4", true, false);
			}
		}
      
      // f4always is always written, as "true" or "false".
      TagRenderer.writeAttribute(out, "f4always", String.valueOf(pShowHelpButtonAlways), true);

		// Disabled or read-only fields are rendered with the readonly attribute. Outside 508 mode
		// they get tabindex -1 and ti 0 if read-only, or ti -1 if only disabled. In 508 mode they
		// get tabindex 0 and ti 0. Editable fields get tabindex "0" and ti 0.
		if (!(pEnabled && !pReadonly)) {
			
			TagRenderer.writeAttribute(out, "readonly", true, false);

			if (manager.getIs508()) {
				TagRenderer.writeAttribute(out, "tabindex", 0, false);
				TagRenderer.writeAttribute(out, "ti", 0, false);
			} else {

				TagRenderer.writeAttribute(out, "tabindex", -1, false);
				if (pReadonly) {
					TagRenderer.writeAttribute(out, "ti", 0, false);
				} else {
					TagRenderer.writeAttribute(out, "ti", -1, false);
				}
			}

		} else {

			TagRenderer.writeAttribute(out, "tabindex", "0", false);
			TagRenderer.writeAttribute(out, "ti", 0, false);
		}

		if (!"".equals(pTooltip)) {
			TagRenderer.writeAttribute(out, "title", pTooltip, true);
		}

		// The value is always written, even when empty, unlike in the hidden branch.
		TagRenderer.writeAttribute(out, "value", pValue, true);

		
		 // Each of the eight client events is queried in turn; a handler attribute is written only
		 // for a non-null, non-empty function string, so fields without events get none.
		 String eventHandler = pControl.getJSEventFunction(
		 ClientEvent.INPUTFIELDCHANGE, manager);
		 
		 if (eventHandler != null && eventHandler.length() > 0) {
		 manager.write(" onchange=\"");
		 manager.write(eventHandler);
		 manager.write("\" ");
		 }
		 eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDBLUR,
		 manager);
		 if (eventHandler != null && eventHandler.length() > 0) {
		 manager.write(" onblur=\"");
		 manager.write(eventHandler);
		 manager.write("\" ");
		 }
		 eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYDOWN,
		 manager);
		 if (eventHandler != null && eventHandler.length() > 0) {
		 manager.write(" onkeydown=\"");
		 manager.write(eventHandler);
		 manager.write("\" ");
		 }
		 eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYPRESS,
		 manager);
		 if (eventHandler != null && eventHandler.length() > 0) {
		 manager.write(" onkeypress=\"");
		 manager.write(eventHandler);
		 manager.write("\" ");
		 }
		 eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYUP,
		 manager);
		 if (eventHandler != null && eventHandler.length() > 0) {
		 manager.write(" onkeyup=\"");
		 manager.write(eventHandler);
		 manager.write("\" ");
		 }
		 eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFOCUS,
		 manager);
		 if (eventHandler != null && eventHandler.length() > 0) {
		 manager.write(" onfocus=\"");
		 manager.write(eventHandler);
		 manager.write("\" ");
		 }
		 eventHandler = pControl.getJSEventFunction(
		 ClientEvent.INPUTFIELDSELECTSTART, manager);
		 
		 if (eventHandler != null && eventHandler.length() > 0) {
		 manager.write(" onselectstart=\"");
		 manager.write(eventHandler);
		 manager.write("\" ");
		 }
		 eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDMOUSEUP,
		 manager);
		 if (eventHandler != null && eventHandler.length() > 0) {
		 manager.write(" onmouseup=\"");
		 manager.write(eventHandler);
		 manager.write("\" ");
		 }
		 eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDDBLCLICK,
		 manager);
		 if (eventHandler != null && eventHandler.length() > 0) {
		 manager.write(" ondblclick=\"");
		 manager.write(eventHandler);
		 manager.write("\" ");
		 }
		 


		// The collected style goes last, after all handlers, since text-align, width and ime-mode
		// were gathered earlier in the method.
		if (style.length() > 0) {
			TagRenderer.writeAttribute(out, "style", style, false);
		}


		// write closing tag
		out.write(">");
	}

	/**
	 * Writes the help button as a read-only text input. It is never reached by tab, because
	 * tabindex is always -1.
	 */
	public void renderInputFieldButtonFragment(IUIElement pControl,
			IPageContext manager, String pId, String pTooltip,
			boolean pInvalid, boolean pEnabled, boolean pReadonly,
			InputState pInputState, InputFieldFieldHelp pFieldHelp, 
         boolean pHideFieldHelp, boolean pShowHelpButtonAlways, 
			boolean pUsedInSapTable) {
		
		PrintWriter out = (PrintWriter) manager.getWriter();

		// A calculator field help writes no button at all, so callers that open a button cell
		// leave it empty in that case.
		if (pFieldHelp != InputFieldFieldHelp.CALCULATOR) {

			// write opening tag
			out.write("<input");

			// write attributes
			StringBuffer style = new StringBuffer();
			TagRenderer.writeAttribute(out, "type", "text", false);
			
			if (!"".equals(pId)) {
				TagRenderer.writeAttribute(out, "id", pId + "-btn", false);
			}
			
			TagRenderer.writeAttribute(out, "tabindex", -1, false);
			TagRenderer.writeAttribute(out, "readonly", true, false);

			// Hidden field help takes the button out of normal flow with position:absolute and a
			// top of -900. The value has no unit, so it is written exactly as "top:-900;".
			if (pHideFieldHelp) {
				String position = "absolute";
				style.append("position:").append(position).append(";");
				int top = -900;
				style.append("top:").append(top).append(";");
			}
			StringBuffer classes = new StringBuffer();
			// Precedence makes this pShowHelpButtonAlways || (pEnabled && !pReadonly). For
			// example, field help ordinal 2, disabled, with show-always gives urEdf2HlpF4Dsbl.
			if (pShowHelpButtonAlways || pEnabled && !pReadonly) {
				classes.append("urEdf2Hlp");
				if (pFieldHelp != null) {
					switch (pFieldHelp.ordinalValue()) {
					
					case 1:
						classes.append("Date");
						break;
					case 2:
						classes.append("F4");
						break;
					case 3:
						classes.append("Calc");
						break;
					}
				}

				if (!pEnabled) {
					classes.append("Dsbl");
				}
			} else {
				// A button not shown in help style gets urEdf2BtnDsbl when disabled. When merely
				// read-only it gets urEdf2BtnRo plus Inv and/or Warn, for example
				// urEdf2BtnRoInvWarn for an invalid field with a warning.
				if (!pEnabled) {
					classes.append("urEdf2BtnDsbl");
				} else {
					classes.append("urEdf2BtnRo");
					if (pInvalid || pInputState == InputState.ERROR) {
						classes.append("Inv");
					}
					if (pInputState == InputState.WARNING) {
						classes.append("Warn");                     
					}
				}
			}
         
			// These suffixes are separate classes with leading spaces, added after the state class
			// is complete.
			if (pUsedInSapTable) {
				classes.append(" urEdf2BtnTbl");
			}
			if (manager.getDevice().equals("standards")) {
				classes.append(" urBorderBox");
			}
			TagRenderer.writeAttribute(out, "class", classes, false);

			// usedclasses is built on its own from the field help kind and flags, independent of
			// the class chosen above.
			StringBuffer classesForUsedClasses = new StringBuffer();
			classesForUsedClasses.append("urEdf2Hlp");
			if (pFieldHelp != null) {
				switch (pFieldHelp.ordinalValue()) {
				
				case 1:
					classesForUsedClasses.append("Date");
					break;
				case 2:
					classesForUsedClasses.append("F4");
					break;
				case 3:
					classesForUsedClasses.append("Calc");
					break;
				}
			}

			// Dsbl joins the help class name here only when the button is enabled, the opposite of
			// the test used for the class attribute.
			if (pEnabled) {
				classesForUsedClasses.append("Dsbl");
			}

			// Field help ordinal 1 also lists the calendar popup classes.
			if (pFieldHelp != null) {
				switch (pFieldHelp.ordinalValue()) {
				
				case 1:
					classesForUsedClasses.append(" urToday");
	            classesForUsedClasses.append(" urMnuRowOn");
	            classesForUsedClasses.append(" urCalArrPrevYear");
	            classesForUsedClasses.append(" urCalArrPrev");
	            classesForUsedClasses.append(" urCalArrNextYear");                            
	            classesForUsedClasses.append(" urCalArrNext");                    
	            classesForUsedClasses.append(" urCalHdr");
	            classesForUsedClasses.append(" urCalArrNextYearDsbl");
	            classesForUsedClasses.append(" urCalArrPrevYearDsbl");
	            classesForUsedClasses.append(" urCalArrNextDsbl");
	            classesForUsedClasses.append(" urCalArrPrevDsbl");
					classesForUsedClasses.append(" urCalName");
	            classesForUsedClasses.append(" urCalRow");
					classesForUsedClasses.append(" urCalIna");   
	            classesForUsedClasses.append(" urCalPicWhl");   
				}
			}

			if (pHideFieldHelp) {
				String hiddenButton = "urEdf2BtnBrd";
				classesForUsedClasses.append(" ").append(hiddenButton).append(
						"");
			}
			
			// Both read-only and disabled button classes are always listed, plus the border class
			// for hidden help and the table class inside tables.
			classesForUsedClasses.append(" urEdf2BtnDsbl urEdf2BtnRo");
			
			if (pUsedInSapTable) {
				String tableButton = "urEdf2BtnTbl";
				classesForUsedClasses.append(" ").append(tableButton).append(
						"");
			}
			TagRenderer.writeAttribute(out, "usedclasses", classesForUsedClasses, true);
                                                        
         // A click handler is attached when the field is editable, or when it is read-only and the
         // button is always shown; otherwise the button carries no onclick.
         if ((pEnabled && !pReadonly) || (pReadonly && pShowHelpButtonAlways)) {
				String event = pControl.getJSEventFunction(
						ClientEvent.INPUTFIELDFIELDHELPCLICK, manager);
				if (event != null && event.length() > 0) {
					manager.write(" onclick=\"");
					manager.write(event);
					manager.write("\" ");
				}
			}

			// Style is non-empty only for hidden field help, so visible buttons carry no style
			// attribute.
			if (style.length() > 0) {

				TagRenderer.writeAttribute(out, "style", style, false);
			}

			// write closing tag
			out.write(">");
		}

	}

}
