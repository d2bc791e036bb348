/*
 * Renders an input control as HTML into the page writer held by the page context. render reads the
 * control's properties through an InputField wrapper, registers standard texts and the "ur_fc"
 * stylesheet, and turns null strings into empty strings before passing everything to
 * renderInputFieldFragment. That method picks one of three layouts: a bare hidden input, a one-row
 * table (wrapped in a div for error or warning cells inside a table), or a nowrap span. Each
 * non-hidden layout calls renderInputFieldFieldFragment for the input tag and may call
 * renderInputFieldButtonFragment for the help button. All output shares one writer, so these calls
 * must run in this order for the tags to nest correctly.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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
 * Stateless apart from the static text-key list, so one instance can render any number of input
 * fields one after another.
 */
public class InputFieldRenderer  extends defaultJavaScriptRenderer
{
	/**
	 * The static list below is already initialized when this runs, because static initializers run
	 * at class loading before any constructor. Every new instance therefore passes the same shared
	 * list along with "F4FIELD".
	 */
	public InputFieldRenderer()
	{
		com.torberel.htmlb.unifiedrendering.UrUtil.getUrTextKeys("F4FIELD", textKeys);
	}
	/**
	 * Shared by all instances and read on every render call, so anything that changes its contents
	 * affects every field rendered afterwards.
	 */
	private static List textKeys = com.torberel.htmlb.unifiedrendering.UrUtil.getUrTextKeys("FIELD");
	/**
	* Renders a component as HTML.  
	* @param component The UI component to render
	* @param manager The rendering manager to manage the rendering process
	*/
	public void render(Component component, IPageContext manager)
	{
		// Every property below is read through this wrapper around the component and the page
		// context, rather than from the component directly.
		IInputField pControl = new InputField(component,  manager);
		// Runs on every render, not once per page, and casts each element to String, so a
		// non-String entry in the list would throw ClassCastException here.
		for (int x = 0; x < textKeys.size(); x++)
			manager.getDocument().registerStandardText((String)textKeys.get(x));
		manager.registerStylesheet("ur_fc");

        // Nulls become "" because the fragment methods call pName.equals("") and
        // pWidth.equals("100%") directly, which would throw NullPointerException on null. In the
        // helpers, "" also means that the attribute is left out.
        String tmpId = pControl.getId();
        if (tmpId == null)
            tmpId = "";
        String tmpName = pControl.getName();
        if (tmpName == null)
            tmpName = "";
        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null)
            tmpTooltip = "";
        String tmpValue = pControl.getValue();
        if (tmpValue == null)
            tmpValue = "";
        String tmpWidth = pControl.getWidth();
        if (tmpWidth == null)
            tmpWidth = "";
        String tmpLabelText = pControl.getLabelText();
        if (tmpLabelText == null)
            tmpLabelText = "";

		// The arguments are positional and many share the boolean type, so swapping two of them
		// still compiles but silently changes the markup. Keep this list in step with the
		// parameter order of renderInputFieldFragment.
		renderInputFieldFragment( (IUIElement) pControl, manager, tmpId, tmpName, tmpTooltip, tmpValue, pControl.getLength(), pControl.getMaxLength(), pControl.getInvalid(), pControl.getRequired(), pControl.getEnabled(), pControl.getReadonly(), pControl.getShowHelpButton(), pControl.getPasswordField(), pControl.getSize(), pControl.getType(), pControl.getFieldHelp(), pControl.getHidden(), tmpWidth, pControl.getAlign(), pControl.getShowInputLength(), pControl.getTextDirection(), pControl.getVisibility(), tmpLabelText, pControl.getHideFieldHelp(), pControl.getContainerWidthSet(), pControl.getUsedInSapTable(), pControl.getIMEMode(), pControl.getAutoComplete(), pControl.getInputState(), pControl.getShowHelpButtonAlways() );

	}
	/**
	 * Chooses the outer layout. pHidden wins over every other flag. Otherwise a width of exactly
	 * "100%" or a true pUsedInSapTable selects the table layout, and anything else selects the
	 * span. For example, pHidden false, width "50%" and not in a table gives the span layout;
	 * width "100%" gives the table layout.
	 */
	public void renderInputFieldFragment( com.torberel.htmlb.unifiedrendering.IUIElement pControl, IPageContext manager , String pId, String pName, String pTooltip, String pValue, int pLength, int pMaxLength, boolean pInvalid, boolean pRequired, boolean pEnabled, boolean pReadonly, boolean pShowHelpButton, boolean pPasswordField, InputFieldSize pSize, InputFieldType pType, InputFieldFieldHelp pFieldHelp, boolean pHidden, String pWidth, HorizontalAlign pAlign, boolean pShowInputLength, ForcedTextDirection pTextDirection, Visibility pVisibility, String pLabelText, boolean pHideFieldHelp, boolean pContainerWidthSet, boolean pUsedInSapTable, IMEMode pIMEMode, boolean pAutoComplete, InputState pInputState, boolean pShowHelpButtonAlways)
	{
		// The cast needs getWriter() to return a PrintWriter; any other writer type throws
		// ClassCastException before any output is written.
		PrintWriter out = (PrintWriter) manager.getWriter();
		// The hidden layout writes only a single type=hidden input, with no label, help button,
		// state codes or event handlers.
		if (pHidden) {
			out.write("<input");
			TagRenderer.writeAttribute( out,  "type" , "hidden", false); 
			StringBuffer styleCollector = new StringBuffer();
			// The style is only collected here and is written at the end of the tag, and only if
			// something was appended.
			if (pVisibility == Visibility.BLANK) {
	        	String hiddenValue = "hidden";        	
				styleCollector.append("visibility:");
				styleCollector.append(hiddenValue);
				styleCollector.append(";");
	        }
			String idValue = pId;
			// An empty id leaves the id attribute out instead of writing id="".
			if ( !"".equals(idValue)){
				TagRenderer.writeAttribute( out,  "id" , idValue, false);
			}
			String componentType = "I";
			TagRenderer.writeAttribute( out,  "ct" , componentType, false);
			// name falls back to the id when no name is set, e.g. name "" and id "f1" gives
			// name="f1". When both are empty, an empty name attribute is still written.
			StringBuffer nameValue= new StringBuffer();
			if(!pName.equals("")) 
				nameValue.append(pName);
			else 
				nameValue.append(pId);
			TagRenderer.writeAttribute( out,  "name" , nameValue, false);
			String valueText = pValue;
			// An empty value is left out here, whereas the visible input always writes its value
			// attribute.
			if ( !"".equals(valueText)){
				TagRenderer.writeAttribute( out,  "value" , valueText, true);
			}
	        if (styleCollector.length() > 0)
	            TagRenderer.writeAttribute( out,  "style" , styleCollector, false);
	        out.write('>');
		}
		else if ((pWidth.equals("100%"))||(pUsedInSapTable)) {
			// The wrapper div is used only for fields inside a table that are invalid or in the
			// ERROR or WARNING state. In-table fields without such a state, and 100%-wide fields,
			// take the plain table path further down.
			if ((pUsedInSapTable) && ((pInvalid) || (pInputState == InputState.ERROR) || (pInputState == InputState.WARNING))) {
				out.write("<div");
				StringBuffer styleCollector = new StringBuffer();
				// The row id is pId plus "-r". Comparing it with "-r" detects an empty pId, so no
				// id is written in that case; "f1" gives id="f1-r".
				String rowId = new StringBuffer().append(pId).append("-r").toString();
				if ( !"-r".equals(rowId)){
					TagRenderer.writeAttribute( out,  "id" , rowId, false);
				}
				StringBuffer rowClass = new StringBuffer();
				// Error takes precedence over warning: a field that is invalid and also has state
				// WARNING gets urST3TDInInv.
				if ((pInvalid) || (pInputState == InputState.ERROR)) {
					rowClass.append("urST3TDInInv");
				}
				else {
					rowClass.append("urST3TDInWarn");
				}
				TagRenderer.writeAttribute( out,  "class" , rowClass, false);
				// A disabled or read-only field gets a transparent background on the div, so only
				// editable fields keep the error or warning cell background.
				if (!pEnabled || pReadonly){
					String backgroundColor = "transparent !important";
					styleCollector.append("background-color:");
					styleCollector.append(backgroundColor);
					styleCollector.append(";");
				}
				if (styleCollector.length() > 0)
					TagRenderer.writeAttribute( out,  "style" , styleCollector, false);
				out.write('>');
				out.write("<table");
				TagRenderer.writeAttribute( out,  "cellpadding" , "0", false);
				TagRenderer.writeAttribute( out,  "cellspacing" , "0", false);
				// The buffer is replaced so that the div's background style does not carry over
				// into the table's style.
				styleCollector = new StringBuffer();
				if (pVisibility == Visibility.BLANK) {
					String hiddenValue = "hidden";        	
					styleCollector.append("visibility:");
					styleCollector.append(hiddenValue);
					styleCollector.append(";");
				}
				String tableWidth = "100%";
				styleCollector.append("width:");
				styleCollector.append(tableWidth);
				styleCollector.append(";");
				StringBuffer tableClass = new StringBuffer();
				tableClass.append("urEdf2WhlTbl");
				// Inside this branch pUsedInSapTable is always true, so both tests fail and the
				// table class stays just urEdf2WhlTbl.
				if ((!pUsedInSapTable) && (pEnabled) && (pReadonly)) {
					tableClass.append(" urEdf2WhlRo");
				}
				if ((!pUsedInSapTable) && (!pEnabled)) {
					tableClass.append(" urEdf2WhlDsbl");
				}
				TagRenderer.writeAttribute( out,  "class" , tableClass, false);
				// usedclasses always lists both optional table classes, no matter which of them
				// were actually applied above.
				String usedClasses = "urEdf2WhlRo urEdf2WhlDsbl";
				TagRenderer.writeAttribute( out,  "usedclasses" , usedClasses, true);
				// Fixed table layout is added only when the container width is set; the width:100%
				// style is written in every case.
				if (pContainerWidthSet) {
					String tableLayout = "fixed";
					styleCollector.append("table-layout:");
					styleCollector.append(tableLayout);
					styleCollector.append(";");
				}
				if (styleCollector.length() > 0)
					TagRenderer.writeAttribute( out,  "style" , styleCollector, false);
				out.write('>');
				out.write("<tr");
				out.write('>');
				out.write("<td");
				out.write('>');
				// The input always goes into the first cell. Password fields never get a help
				// button, and pHideFieldHelp decides where the button goes: in this same cell when
				// true, in a separate cell when false.
				renderInputFieldFieldFragment(pControl, manager, pId, pName, pTooltip, pValue, pLength, pMaxLength, pInvalid, pRequired, pEnabled, pReadonly, pShowHelpButton, pPasswordField, pSize, pType, pFieldHelp, pHidden, pWidth, pAlign, pShowInputLength, pTextDirection, pLabelText, pHideFieldHelp, pContainerWidthSet, pIMEMode, pUsedInSapTable, pAutoComplete, pInputState, pShowHelpButtonAlways);
				if ( pShowHelpButton && !pPasswordField && pHideFieldHelp) {
					renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways,pUsedInSapTable);
				}
				out.write("</td>");
				// This test is the exact opposite of the one above on pHideFieldHelp, so at most
				// one help button is rendered.
				if ( pShowHelpButton && !pPasswordField && !pHideFieldHelp) {
					out.write("<td");
					TagRenderer.writeAttribute( out,  "class" , "urEdf2BtnCnt", false);
					out.write('>');
					renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways,pUsedInSapTable);
					out.write("</td>");
				}
				out.write("</tr>");
				out.write("</table>");
				out.write("</div>");
			}
			else {
				// This table has no wrapper div, so the "-r" row id is written on the table
				// itself.
				out.write("<table");
				TagRenderer.writeAttribute( out,  "cellpadding" , "0", false);
				TagRenderer.writeAttribute( out,  "cellspacing" , "0", false);
				StringBuffer styleCollector = new StringBuffer();
				if (pVisibility == Visibility.BLANK) {
					String hiddenValue = "hidden";        	
					styleCollector.append("visibility:");
					styleCollector.append(hiddenValue);
					styleCollector.append(";");
				}
				String rowId = new StringBuffer().append(pId).append("-r").toString();
				if ( !"-r".equals(rowId)){
					TagRenderer.writeAttribute( out,  "id" , rowId, false);
				}
				String tableWidth = "100%";
				styleCollector.append("width:");
				styleCollector.append(tableWidth);
				styleCollector.append(";");
				StringBuffer tableClass = new StringBuffer();
				tableClass.append("urEdf2WhlTbl");
				// Here the read-only and disabled classes can apply, e.g. width "100%", enabled
				// and read-only gives "urEdf2WhlTbl urEdf2WhlRo".
				if ((!pUsedInSapTable) && (pEnabled) && (pReadonly)) {
					tableClass.append(" urEdf2WhlRo");
				}
				if ((!pUsedInSapTable) && (!pEnabled)) {
					tableClass.append(" urEdf2WhlDsbl");
				}
				TagRenderer.writeAttribute( out,  "class" , tableClass, false);
				String usedClasses = "urEdf2WhlRo urEdf2WhlDsbl";
				TagRenderer.writeAttribute( out,  "usedclasses" , usedClasses, true);
				if (pContainerWidthSet) {
					String tableLayout = "fixed";
					styleCollector.append("table-layout:");
					styleCollector.append(tableLayout);
					styleCollector.append(";");
				}
				if (styleCollector.length() > 0)
					TagRenderer.writeAttribute( out,  "style" , styleCollector, false);
				out.write('>');
				out.write("<tr");
				out.write('>');
				out.write("<td");
				out.write('>');
				renderInputFieldFieldFragment(pControl, manager, pId, pName, pTooltip, pValue, pLength, pMaxLength, pInvalid, pRequired, pEnabled, pReadonly, pShowHelpButton, pPasswordField, pSize, pType, pFieldHelp, pHidden, pWidth, pAlign, pShowInputLength, pTextDirection, pLabelText, pHideFieldHelp, pContainerWidthSet, pIMEMode, pUsedInSapTable, pAutoComplete, pInputState, pShowHelpButtonAlways);
				if ( pShowHelpButton && !pPasswordField && pHideFieldHelp) {
					renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways,pUsedInSapTable);
				}
				out.write("</td>");
				// The input-length marker is an empty zero-width cell with class urEdfMaskOn, and
				// it is shown only outside tables. The span layout uses an image for the same
				// purpose.
				if ( pShowInputLength && !pUsedInSapTable) {
					out.write("<td");
					// The buffer is reused now that the table's style has been written, so the old
					// width and layout entries are dropped.
					styleCollector = new StringBuffer();
					String maskClass = "urEdfMaskOn";
					TagRenderer.writeAttribute( out,  "class" , maskClass, false);
					String maskWidth = "0px";
					styleCollector.append("width:");
					styleCollector.append(maskWidth);
					styleCollector.append(";");
					if (styleCollector.length() > 0)
						TagRenderer.writeAttribute( out,  "style" , styleCollector, false);
					out.write('>');
					out.write("</td>");
				}
				// Uses the same button placement rule as the div branch: a separate urEdf2BtnCnt
				// cell only when the field help is not hidden.
				if ( pShowHelpButton && !pPasswordField && !pHideFieldHelp) {
					out.write("<td");
					TagRenderer.writeAttribute( out,  "class" , "urEdf2BtnCnt", false);
					out.write('>');
					renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways,pUsedInSapTable);
					out.write("</td>");
				}
				out.write("</tr>");
				out.write("</table>");
			}
		}
		else {
			// The span layout covers any width other than "100%" outside tables.
			// white-space:nowrap keeps the input, the length image and the button together on one
			// line.
			out.write("<span");
			StringBuffer styleCollector = new StringBuffer();
			if (pVisibility == Visibility.BLANK) {
	        	String hiddenValue = "hidden";        	
				styleCollector.append("visibility:");
				styleCollector.append(hiddenValue);
				styleCollector.append(";");
	        }
	        String noWrap = "nowrap";
	        styleCollector.append("white-space:");
	        styleCollector.append(noWrap);
	        styleCollector.append(";");
			// The same "-r" id rule as in the table layouts, here applied to the span.
			String spanId = new StringBuffer().append(pId).append("-r").toString();
			if ( !"-r".equals(spanId)){
				TagRenderer.writeAttribute( out,  "id" , spanId, false);
			}
			if (styleCollector.length() > 0)
				TagRenderer.writeAttribute( out,  "style" , styleCollector, false);
			out.write('>');
			renderInputFieldFieldFragment(pControl, manager, pId, pName, pTooltip, pValue, pLength, pMaxLength, pInvalid, pRequired, pEnabled, pReadonly, pShowHelpButton, pPasswordField, pSize, pType, pFieldHelp, pHidden, pWidth, pAlign, pShowInputLength, pTextDirection, pLabelText, pHideFieldHelp, pContainerWidthSet, pIMEMode, pUsedInSapTable, pAutoComplete, pInputState, pShowHelpButtonAlways);
			// The length marker is a zero-width img using the page's space image, placed right
			// after the input.
			if ( pShowInputLength) {
				out.write("<img");
				styleCollector = new StringBuffer();
				// The empty alt attribute is written only when getIs508() is true.
				if (manager.getIs508()) {
					String altText = "";        	
					TagRenderer.writeAttribute( out,  "alt" , altText, true);
				}
				String srcValue = manager.getSpaceGif();
				TagRenderer.writeAttribute( out,  "src" , srcValue, true);
				String maskClass = "urEdfMaskOn";
				TagRenderer.writeAttribute( out,  "class" , maskClass, false);
				String alignValue = "absmiddle";
				TagRenderer.writeAttribute( out,  "align" , alignValue, false);
				String maskWidth = "0px";
				styleCollector.append("width:");
				styleCollector.append(maskWidth);
				styleCollector.append(";");
				if (styleCollector.length() > 0)
					TagRenderer.writeAttribute( out,  "style" , styleCollector, false);
				out.write('>');
			}
			// Unlike the table layouts, the button always sits inline here whatever pHideFieldHelp
			// is. The button fragment still uses that flag to move the button off-screen.
			if (pShowHelpButton && !pPasswordField) {
				renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways,pUsedInSapTable);
			}
			out.write("</span>");
		}
	}
	/**
	 * Writes the opening tag of one input element. Style entries for alignment, width and ime-mode
	 * are gathered throughout the method and written last, just before the tag is closed. The
	 * event handler attributes are written through manager.write in the middle, so the tag must
	 * still be open at that point.
	 */
	public void renderInputFieldFieldFragment( com.torberel.htmlb.unifiedrendering.IUIElement pControl, IPageContext manager , String pId, String pName, String pTooltip, String pValue, int pLength, int pMaxLength, boolean pInvalid, boolean pRequired, boolean pEnabled, boolean pReadonly, boolean pShowHelpButton, boolean pPasswordField, InputFieldSize pSize, InputFieldType pType, InputFieldFieldHelp pFieldHelp, boolean pHidden, String pWidth, HorizontalAlign pAlign, boolean pShowInputLength, ForcedTextDirection pTextDirection, String pLabelText, boolean pHideFieldHelp, boolean pContainerWidthSet, IMEMode pIMEMode, boolean pUsedInSapTable, boolean pAutoComplete, InputState pInputState, boolean pShowHelpButtonAlways)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();
		out.write("<input");
		StringBuffer styleCollector = new StringBuffer();
		// A password input carries its value in a defval attribute, and only when the value is
		// non-empty.
		if (pPasswordField) {
			String typeValue = "password";
			TagRenderer.writeAttribute( out,  "type" , typeValue, false);
			if (pValue.equals("")) {
				String defaultValue = pValue;
				if ( !"".equals(defaultValue)){
					TagRenderer.writeAttribute( out,  "defval" , defaultValue, true);
				}
			}
			else {
				String defaultValue = pValue;
				if ( !"".equals(defaultValue)){
					TagRenderer.writeAttribute( out,  "defval" , defaultValue, true);
				}
			}
		}
		else {
			String typeValue = "text";
			TagRenderer.writeAttribute( out,  "type" , typeValue, false);
		}
		// switches below work on the enum ordinal values
		ForcedTextDirection forcedDirection = pTextDirection;
		// A null direction maps to -1, which matches no case, so no dir attribute is written.
		// Ordinal 0 writes dir="ltr" only on an RTL page, and ordinal 1 writes dir="rtl" only on
		// an LTR page. The attribute appears only when it differs from the page direction.
		switch ((forcedDirection != null) ? forcedDirection.ordinalValue() : -1) {
			case 0:{
			if (manager.getIsRTL()) {
				String dirValue = "ltr";
				TagRenderer.writeAttribute( out,  "dir" , dirValue, false);
			}
			break;
			}
			case 1:{
			if (!manager.getIsRTL()) {
				String dirValue = "rtl";
				TagRenderer.writeAttribute( out,  "dir" , dirValue, false);
			}
			break;
			}
		}
		HorizontalAlign alignKind = pAlign;
		// A null alignment maps to -1 and adds no text-align. Ordinal 2 always centres the text,
		// whatever the page direction.
		switch ((alignKind != null) ? alignKind.ordinalValue() : -1) {
			case 2:{
			String alignValue = "center";
			styleCollector.append("text-align:");
			styleCollector.append(alignValue);
			styleCollector.append(";");
			break;
			}
			// Ordinal 0 writes text-align:left only on an RTL page or when RTL is forced. On a
			// plain LTR page nothing is written.
			case 0:{
			if (manager.getIsRTL()) {
				String alignValue = "left";
				styleCollector.append("text-align:");
				styleCollector.append(alignValue);
				styleCollector.append(";");
			}
			else if (pTextDirection == ForcedTextDirection.RTL) {
				String alignValue = "left";
				styleCollector.append("text-align:");
				styleCollector.append(alignValue);
				styleCollector.append(";");
			}
			break;
			}
			// Ordinals 3 and 5 share the same logic. On an LTR page they always align right; on an
			// RTL page they align right only when LTR is forced.
			case 3:{
			if (manager.getIsRTL()) {
				if (pTextDirection == ForcedTextDirection.LTR) {
					String alignValue = "right";
					styleCollector.append("text-align:");
					styleCollector.append(alignValue);
					styleCollector.append(";");
				}
			}
			else {
				String alignValue = "right";
				styleCollector.append("text-align:");
				styleCollector.append(alignValue);
				styleCollector.append(";");
			}
			break;
			}
			case 4:{
			// The nested switch on the forced direction maps ordinal 0 to right and ordinal 1 to
			// left; any other ordinal follows the page (RTL gives left, LTR gives right). A null
			// direction skips the whole switch, so no alignment is written at all.
			ForcedTextDirection innerDirection = pTextDirection;
			if (innerDirection != null) {
			switch (innerDirection.ordinalValue()) {
				case 0:{
				String alignValue = "right";
				styleCollector.append("text-align:");
				styleCollector.append(alignValue);
				styleCollector.append(";");
				break;
				}
				case 1:{
				String alignValue = "left";
				styleCollector.append("text-align:");
				styleCollector.append(alignValue);
				styleCollector.append(";");
				break;
				}
				default:{
				if (manager.getIsRTL()) {
					String alignValue = "left";
					styleCollector.append("text-align:");
					styleCollector.append(alignValue);
					styleCollector.append(";");
				}
				else {
					String alignValue = "right";
					styleCollector.append("text-align:");
					styleCollector.append(alignValue);
					styleCollector.append(";");
				}
			}
			}
			}
			break;
			}
			case 5:{
			if (manager.getIsRTL()) {
				if (pTextDirection == ForcedTextDirection.LTR) {
					String alignValue = "right";
					styleCollector.append("text-align:");
					styleCollector.append(alignValue);
					styleCollector.append(";");
				}
			}
			else {
				String alignValue = "right";
				styleCollector.append("text-align:");
				styleCollector.append(alignValue);
				styleCollector.append(";");
			}
			break;
			}
			case 6:{
			// This is the mirror of ordinal 4. Direction ordinal 0 gives left and ordinal 1 gives
			// right; otherwise an RTL page gives right and an LTR page gives left. A null
			// direction again writes nothing.
			ForcedTextDirection innerDirection = pTextDirection;
			if (innerDirection != null) {
			switch (innerDirection.ordinalValue()) {
				case 0:{
				String alignValue = "left";
				styleCollector.append("text-align:");
				styleCollector.append(alignValue);
				styleCollector.append(";");
				break;
				}
				case 1:{
				String alignValue = "right";
				styleCollector.append("text-align:");
				styleCollector.append(alignValue);
				styleCollector.append(";");
				break;
				}
				default:{
				if (manager.getIsRTL()) {
					String alignValue = "right";
					styleCollector.append("text-align:");
					styleCollector.append(alignValue);
					styleCollector.append(";");
				}
				else {
					String alignValue = "left";
					styleCollector.append("text-align:");
					styleCollector.append(alignValue);
					styleCollector.append(";");
				}
			}
			}
			}
			break;
			}
		}
		// The width is left out only when the container width is set and the field is also inside
		// a table; every other combination writes a non-empty width, e.g. "100%" gives
		// "width:100%;".
		if (!pContainerWidthSet || !pUsedInSapTable) {
			String widthValue = pWidth;
			if ( !"".equals(widthValue)){
				styleCollector.append("width:");
				styleCollector.append(widthValue);
				styleCollector.append(";");
			}
		}
		StringBuffer classes = new StringBuffer();
		// getDevice() must not return null, or equals throws NullPointerException. The trailing
		// space separates urBorderBox from the base class.
		if (manager.getDevice().equals("standards")) {
			classes.append("urBorderBox ");
		}
		// The state classes are added after the base class, e.g. enabled, read-only and invalid
		// gives "urEdf2TxtEnbl urEdf2TxtRoInv". An editable field that is invalid and in the
		// WARNING state gets both urEdf2TxtInv and urEdf2TxtWarn.
		classes.append("urEdf2TxtEnbl");
		if (pEnabled && !pReadonly) {
			if ((pInvalid) || (pInputState == InputState.ERROR)) {
				classes.append(" urEdf2TxtInv");
			}
			if (pInputState == InputState.WARNING) {
				classes.append(" urEdf2TxtWarn");
			}
		}
		if (!pEnabled) {
			classes.append(" urEdf2TxtDsbl");
		}
		if (pEnabled && pReadonly) {
			if ((pInvalid) || (pInputState == InputState.ERROR)) {
				classes.append(" urEdf2TxtRoInv");
			}
			if (pInputState == InputState.WARNING) {
				classes.append(" urEdf2TxtRoWarn");
			}
			// urEdf2TxtRo needs the NONE state and a valid field. A read-only field in any other
			// state without an error or warning gets no read-only class at all.
			if ((pInputState == InputState.NONE) && (!pInvalid)) {
				classes.append(" urEdf2TxtRo");
			}
		}
		// The help class is added only when the button sits in its own cell (field help not
		// hidden) and is not a calculator.
		if ((pShowHelpButton) && (!pHideFieldHelp) && (pFieldHelp != InputFieldFieldHelp.CALCULATOR)){
			classes.append(" urEdf2TxtHlp");
		}
		TagRenderer.writeAttribute( out,  "class" , classes, false);
		String usedClasses = "urEdf2TxtInv urEdf2TxtWarn urEdf2TxtRo urEdf2TxtRoInv urEdf2TxtRoWarn urEdf2TxtDsbl urEdf2TxtHlp";
		TagRenderer.writeAttribute( out,  "usedclasses" , usedClasses, true);
		// autocomplete is on only when it was requested, pName itself is non-empty, and the type
		// is neither DATE nor TIME. Otherwise it is written explicitly as off: name "" and id "f1"
		// with autocomplete requested gives off, even though name falls back to "f1".
		if (pAutoComplete && !pName.equals("") && pType != InputFieldType.DATE && pType != InputFieldType.TIME ) {
			String autoComplete = "on";        	
			TagRenderer.writeAttribute( out,  "autocomplete" , autoComplete, false);
		}
		else {
			String autoComplete = "off";        	
			TagRenderer.writeAttribute( out,  "autocomplete" , autoComplete, false);
		}
		int sizeValue = pLength;
		// The size is left out when it equals 20, and maxlength is left out when it is 0, so 0
		// means no limit is written.
		if ( sizeValue != 20){
			TagRenderer.writeAttribute( out,  "size" , sizeValue, false);
		}
		int maxLength = pMaxLength;
		if ( maxLength != 0){
			TagRenderer.writeAttribute( out,  "maxlength" , maxLength, false);
		}
		// showlength is written, as "true", only outside tables and only when the flag is set.
		if ( !pUsedInSapTable){
			boolean showLength = pShowInputLength;
			if ( showLength){
				TagRenderer.writeAttribute( out,  "showlength" , String.valueOf(showLength), false);
			}
		}
		String idValue = pId;
		if ( !"".equals(idValue)){
			TagRenderer.writeAttribute( out,  "id" , idValue, false);
		}
		String componentType = "I";
		TagRenderer.writeAttribute( out,  "ct" , componentType, false);
		StringBuffer nameValue= new StringBuffer();
		if(!pName.equals("")) 
			nameValue.append(pName);
		else 
			nameValue.append(pId);
		TagRenderer.writeAttribute( out,  "name" , nameValue, false);
		// The state codes are joined in the fixed order i, w, m, d, r. For example, invalid,
		// required and read-only gives st="imr", and invalid plus WARNING gives "iw". The st
		// attribute is written even when it is empty.
		StringBuffer stateCodes = new StringBuffer();
		if ((pInvalid) || (pInputState == InputState.ERROR))
			stateCodes.append("i");
		if (pInputState == InputState.WARNING)
			stateCodes.append("w");
		if (pRequired)
			stateCodes.append("m");
		if (!pEnabled)
			stateCodes.append("d");
		if (pReadonly)
			stateCodes.append("r");
			TagRenderer.writeAttribute( out,  "st" , stateCodes, true);
			// The tp attribute is "PW" for a password field; otherwise it is String.valueOf of the
			// type, which gives "null" when the type is null.
			if (pPasswordField)
                    {
				String typeTag = "PW";
				TagRenderer.writeAttribute( out,  "tp" , typeTag, true);
			}
			else {
				InputFieldType typeTag = pType;
				TagRenderer.writeAttribute( out,  "tp" , String.valueOf(typeTag), true);
			}
			// ime-mode is set only for non-password DATE, STRING or TIME fields. Ordinals 1, 2 and
			// 3 give active, inactive and disabled; ordinal 0, any other ordinal and null add
			// nothing.
			if ( !pPasswordField && (pType == InputFieldType.DATE || pType == InputFieldType.STRING || pType == InputFieldType.TIME)) {
				IMEMode imeMode = pIMEMode;
				switch ((imeMode != null) ? imeMode.ordinalValue() : -1) {
					case 1:{
					String imeValue = "active";
					styleCollector.append("ime-mode:");
					styleCollector.append(imeValue);
					styleCollector.append(";");
					break;
					}
					case 3:{
					String imeValue = "disabled";
					styleCollector.append("ime-mode:");
					styleCollector.append(imeValue);
					styleCollector.append(";");
					break;
					}
					case 2:{
					String imeValue = "inactive";
					styleCollector.append("ime-mode:");
					styleCollector.append(imeValue);
					styleCollector.append(";");
					break;
					}
				}
			}
			// Only when getIs508() is true are the label and tooltip repeated as lbl and tt, and
			// f4 is marked for F4LOOKUP help with a visible button.
			if (manager.getIs508()) {
				String labelText = pLabelText;
				if ( !"".equals(labelText)){
					TagRenderer.writeAttribute( out,  "lbl" , labelText, true);
				}
				String tooltipValue = pTooltip;
				if ( !"".equals(tooltipValue)){
					TagRenderer.writeAttribute( out,  "tt" , tooltipValue, true);
				}
				if ( pShowHelpButton && pFieldHelp == InputFieldFieldHelp.F4LOOKUP){
						boolean f4Flag = true;
						TagRenderer.writeAttribute( out,  "f4" , f4Flag, false);
				}
			}
			// f4always is always written, as "true" or "false".
			boolean f4Always = pShowHelpButtonAlways;
			TagRenderer.writeAttribute( out,  "f4always" , String.valueOf(f4Always), true);
			// An editable field gets tabindex 0 and ti 0. Any other field gets the readonly
			// attribute, including disabled ones, which never get a disabled attribute. Without
			// getIs508(), tabindex becomes -1 and ti becomes 0 for read-only fields or -1 for
			// disabled ones, e.g. disabled and not read-only gives readonly, tabindex=-1, ti=-1.
			if ((pEnabled) && (!pReadonly)) {
				String tabIndex = "0";
				TagRenderer.writeAttribute( out,  "tabindex" , tabIndex, false);
				int tiValue = 0;
				TagRenderer.writeAttribute( out,  "ti" , tiValue, false);
			}
			else {
				boolean readOnlyFlag = true;
				TagRenderer.writeAttribute( out,  "readonly" , readOnlyFlag, false);
				if (manager.getIs508()) {
					int tabIndexValue = 0;
					TagRenderer.writeAttribute( out,  "tabindex" , tabIndexValue, false);
					int tiValue = 0;
					TagRenderer.writeAttribute( out,  "ti" , tiValue, false);
				}
				else {
					int tabIndexValue = -1;
					TagRenderer.writeAttribute( out,  "tabindex" , tabIndexValue, false);
					if (pReadonly) {
						int tiValue = 0;
						TagRenderer.writeAttribute( out,  "ti" , tiValue, false);
					}
					else {
						int tiValue = -1;
						TagRenderer.writeAttribute( out,  "ti" , tiValue, false);
					}
				}
			}
			String tooltipValue = pTooltip;
			if ( !"".equals(tooltipValue)){
				TagRenderer.writeAttribute( out,  "title" , tooltipValue, true);
			}
			String valueText = pValue;
			// Unlike the hidden layout, the value attribute is always written here, even when
			// empty.
			TagRenderer.writeAttribute( out,  "value" , valueText, true);

       	// Each handler comes from the control's event function for one client event and is added
       	// only when it is non-null and non-empty. The handlers go out through manager.write rather
       	// than out, in the order change, blur, keydown, keypress, keyup, focus, selectstart,
       	// mouseup, dblclick.
       	String eventHandler = pControl.getJSEventFunction( ClientEvent.INPUTFIELDCHANGE, manager );
		if(eventHandler!= null && eventHandler.length()>0) {
			manager.write(" onchange=\"");
			manager.write( eventHandler );
			manager.write("\" ");
		}
	 
      	eventHandler = pControl.getJSEventFunction( ClientEvent.INPUTFIELDBLUR, manager );
		if(eventHandler!= null && eventHandler.length()>0) {
			manager.write(" onblur=\"");
			manager.write( eventHandler );
			manager.write("\" ");
		}
	 
      	eventHandler = pControl.getJSEventFunction( ClientEvent.INPUTFIELDKEYDOWN, manager );
		if(eventHandler!= null && eventHandler.length()>0) {
			manager.write(" onkeydown=\"");
			manager.write( eventHandler );
			manager.write("\" ");
		}
	 
      	eventHandler = pControl.getJSEventFunction( ClientEvent.INPUTFIELDKEYPRESS, manager );
		if(eventHandler!= null && eventHandler.length()>0) {
			manager.write(" onkeypress=\"");
			manager.write( eventHandler );
			manager.write("\" ");
		}
	 
      	eventHandler = pControl.getJSEventFunction( ClientEvent.INPUTFIELDKEYUP, manager );
		if(eventHandler!= null && eventHandler.length()>0) {
			manager.write(" onkeyup=\"");
			manager.write( eventHandler );
			manager.write("\" ");
		}
	 
      	eventHandler = pControl.getJSEventFunction( ClientEvent.INPUTFIELDFOCUS, manager );
		if(eventHandler!= null && eventHandler.length()>0) {
			manager.write(" onfocus=\"");
			manager.write( eventHandler );
			manager.write("\" ");
		}
	 
      	eventHandler = pControl.getJSEventFunction( ClientEvent.INPUTFIELDSELECTSTART, manager );
		if(eventHandler!= null && eventHandler.length()>0) {
			manager.write(" onselectstart=\"");
			manager.write( eventHandler );
			manager.write("\" ");
		}
	 
      	eventHandler = pControl.getJSEventFunction( ClientEvent.INPUTFIELDMOUSEUP, manager );
		if(eventHandler!= null && eventHandler.length()>0) {
			manager.write(" onmouseup=\"");
			manager.write( eventHandler );
			manager.write("\" ");
		}
	 
      	eventHandler = pControl.getJSEventFunction( ClientEvent.INPUTFIELDDBLCLICK, manager );
		if(eventHandler!= null && eventHandler.length()>0) {
			manager.write(" ondblclick=\"");
			manager.write( eventHandler );
			manager.write("\" ");
		}
	 
			// The style comes last because alignment, width and ime-mode entries were collected
			// across the whole method. The tag is closed right after.
			if (styleCollector.length() > 0)
				TagRenderer.writeAttribute( out,  "style" , styleCollector, false);
			out.write('>');
	}
	/**
	 * Renders the help button as a read-only text input whose id is pId plus "-btn". A field help
	 * of CALCULATOR produces no markup at all.
	 */
	public void renderInputFieldButtonFragment( com.torberel.htmlb.unifiedrendering.IUIElement pControl, IPageContext manager , String pId, String pTooltip, boolean pInvalid, boolean pEnabled, boolean pReadonly, InputState pInputState, InputFieldFieldHelp pFieldHelp, boolean pHideFieldHelp, boolean pShowHelpButtonAlways, boolean pUsedInSapTable)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();
		if (pFieldHelp != InputFieldFieldHelp.CALCULATOR) {
			out.write("<input");
			StringBuffer styleCollector = new StringBuffer();
			String typeValue = "text";
			TagRenderer.writeAttribute( out,  "type" , typeValue, false);
			String btnId = new StringBuffer().append(pId).append("-btn").toString();
			if ( !"-btn".equals(btnId)){
				TagRenderer.writeAttribute( out,  "id" , btnId, false);
			}
			int tabIndexValue = -1;
			// tabindex -1 takes the button out of the tab order, and readonly stops typing into
			// it.
			TagRenderer.writeAttribute( out,  "tabindex" , tabIndexValue, false);
			boolean readOnlyFlag = true;
			TagRenderer.writeAttribute( out,  "readonly" , readOnlyFlag, false);
			// Hidden field help moves the button off-screen with absolute positioning at top -900
			// instead of leaving it out, so it is still present in the markup.
			if (pHideFieldHelp) {
				String positionValue = "absolute";
				styleCollector.append("position:");
				styleCollector.append(positionValue);
				styleCollector.append(";");
				int topValue = -900;
				styleCollector.append("top:");
				styleCollector.append(topValue);
				styleCollector.append(";");
			}
			StringBuffer btnClasses = new StringBuffer();
			// When the button is always shown or the field is editable, the class is urEdf2Hlp
			// plus a suffix from the help-kind ordinal (1 Date, 2 F4, 3 Calc) and Dsbl when
			// disabled, e.g. ordinal 2 and editable gives "urEdf2HlpF4". Otherwise a disabled
			// field gets urEdf2BtnDsbl, and a read-only one gets urEdf2BtnRo with Inv and/or Warn
			// appended directly, e.g. "urEdf2BtnRoInv".
			if ((pShowHelpButtonAlways) || ((pEnabled) && (!pReadonly))) {
				btnClasses.append("urEdf2Hlp");
					InputFieldFieldHelp helpKind = pFieldHelp;
				switch ((helpKind != null) ? helpKind.ordinalValue() : -1) {
					case 3:{
					btnClasses.append("Calc");
					break;
					}
					case 2:{
					btnClasses.append("F4");
					break;
					}
					case 1:{
					btnClasses.append("Date");
					break;
					}
				}
				if (!pEnabled)
					btnClasses.append("Dsbl");
			}
			else {
				if (!pEnabled)
					btnClasses.append("urEdf2BtnDsbl");
				else {
					btnClasses.append("urEdf2BtnRo");
					if ((pInvalid) || (pInputState == InputState.ERROR))
						btnClasses.append("Inv");
					if (pInputState == InputState.WARNING)
						btnClasses.append("Warn");
				}
			}
			// These suffixes start with a space because they are appended after the state class
			// built above.
			if (pUsedInSapTable)
				btnClasses.append(" urEdf2BtnTbl");
			if (manager.getDevice().equals("standards")) {
			   	btnClasses.append(" urBorderBox");
			}
			TagRenderer.writeAttribute( out,  "class" , btnClasses, false);
			// This usedclasses list is built separately from the applied class, so it can name
			// classes that this button does not carry.
			StringBuffer usedClasses = new StringBuffer();
			usedClasses.append("urEdf2Hlp");
			InputFieldFieldHelp helpKind = pFieldHelp;
			switch ((helpKind != null) ? helpKind.ordinalValue() : -1) {
				case 3:{
				usedClasses.append("Calc");
				break;
				}
				case 2:{
				usedClasses.append("F4");
				break;
				}
				case 1:{
				usedClasses.append("Date");
				break;
				}
			}
			if (pEnabled)
				usedClasses.append("Dsbl");
			// Help-kind ordinal 1 also lists the calendar-related class names.
			InputFieldFieldHelp calendarHelpKind = pFieldHelp;
			switch ((calendarHelpKind != null) ? calendarHelpKind.ordinalValue() : -1) {
				case 1:{
				usedClasses.append(" urToday urMnuRowOn urCalArrPrevYear urCalArrPrev urCalArrNextYear urCalArrNext urCalHdr urCalArrNextYearDsbl urCalArrPrevYearDsbl urCalArrNextDsbl urCalArrPrevDsbl urCalName urCalRow urCalIna urCalPicWhl");
				break;
				}
			}
			if (pHideFieldHelp)
				usedClasses.append(" urEdf2BtnBrd");
			usedClasses.append(" urEdf2BtnDsbl urEdf2BtnRo");
			if (pUsedInSapTable)
				usedClasses.append(" urEdf2BtnTbl");
			TagRenderer.writeAttribute( out,  "usedclasses" , usedClasses, true);
			// Because && binds tighter than ||, onclick is attached when the field is editable, or
			// when it is read-only and the button is always shown. A disabled field that is not
			// read-only never gets onclick, even with pShowHelpButtonAlways.
			if ((pEnabled) && (!pReadonly) || (pReadonly) && (pShowHelpButtonAlways)) {
		       	String eventHandler = pControl.getJSEventFunction( ClientEvent.INPUTFIELDFIELDHELPCLICK, manager );
				if(eventHandler!= null && eventHandler.length()>0) {
					manager.write(" onclick=\"");
					manager.write( eventHandler );
					manager.write("\" ");
				}
			 
			}
			// The style, holding only the off-screen position when present, is written last, just
			// before the tag is closed.
			if (styleCollector.length() > 0)
				TagRenderer.writeAttribute( out,  "style" , styleCollector, false);
			out.write('>');
	}
   }
}
