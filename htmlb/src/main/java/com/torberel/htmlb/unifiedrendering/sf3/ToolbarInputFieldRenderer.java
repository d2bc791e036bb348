/*
 * Renders a toolbar input field as HTML. render reads the control's properties through a
 * ToolbarInputField wrapper, turns null strings into empty ones and hands everything to
 * renderToolbarInputFieldFragment. That method writes a wrapping span with show and collapse state
 * and an optional label, then calls renderInputFieldFragment. renderInputFieldFragment chooses a
 * hidden input, a table layout or an inline span layout. Each visible layout calls
 * renderInputFieldFieldFragment for the input element and, when a help button is wanted,
 * renderInputFieldButtonFragment. Every fragment writes straight to the page context's writer in
 * call order, so the order of calls decides how the elements nest.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarInputField;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarInputField;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldFieldHelp;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldSize;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldType;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state of its own; the only field is the static text-key list, so all instances
 * work on that same list.
 */
public class ToolbarInputFieldRenderer extends AtomHtmlbRenderer {
	/**
	 * Passes the shared static list, the same one render walks, so every renderer instance works
	 * on one list rather than a per-instance copy.
	 */
	public ToolbarInputFieldRenderer() {
		// add standard TextKeys
		UrUtil.getUrTextKeys("F4FIELD", textKeys);
	}

	/**
	 * Filled once, when the class loads, with the FIELD keys; this runs before any constructor
	 * adds to it.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("FIELD");

	/**
	 * Entry point: registers the standard texts and stylesheet, reads the control, then delegates
	 * all markup to renderToolbarInputFieldFragment.
	 */
	public void render(Component component, IPageContext manager) {
		IToolbarInputField pControl = new ToolbarInputField(component, manager);
		for (int x = 0; x < textKeys.size(); x++)
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		manager.registerStylesheet("ur_fc");
		manager.registerStylesheet("ur_fc");
		// The null-to-empty conversions are needed because the fragments call equals on these
		// strings (pLabelText.equals, pName.equals, pWidth.equals("100%")), which would throw
		// NullPointerException on null.
		String tmpId = pControl.getId();
		if (tmpId == null)
			tmpId = "";
		String tmpName = pControl.getName();
		if (tmpName == null)
			tmpName = "";
		String tmpWidth = pControl.getWidth();
		if (tmpWidth == null)
			tmpWidth = "";
		String tmpValue = pControl.getValue();
		if (tmpValue == null)
			tmpValue = "";
		String tmpLabelText = pControl.getLabelText();
		if (tmpLabelText == null)
			tmpLabelText = "";
		String tmpTooltip = pControl.getTooltip();
		if (tmpTooltip == null)
			tmpTooltip = "";
		// Ints, booleans and enum values go through unchanged; the downstream switches check
		// several of the enum values for null before using them.
		renderToolbarInputFieldFragment((IUIElement) pControl, manager, tmpId, tmpName, pControl.getMaxLength(), pControl.getLength(), pControl.getEnabled(),
				tmpWidth, tmpValue, pControl.getInvalid(), pControl.getShowLabel(), tmpLabelText, pControl.getHasShowAlwaysState(), pControl.getShow(),
				tmpTooltip, pControl.getAlign(), pControl.getTextDirection(), pControl.getVisibility(), pControl.getReadonly(), pControl.getPasswordField(),
				pControl.getShowHelpButton(), pControl.getFieldHelp(), pControl.getType(), pControl.getIMEMode(), pControl.getAutoComplete(), pControl.getInputState(),
				pControl.getShowHelp(), pControl.getShowHelpButtonAlways(), pControl.getRequired());
	}

	/**
	 * Writes the outer span with class urTItm, then an optional label, then the input markup, then
	 * closes the span. Attributes come out in the order class, id, show, cancollapse, style.
	 * Example: pId "f1", pShow false and pVisibility BLANK give id "f1-rr", show "false",
	 * cancollapse set from pHasShowAlwaysState, and style "visibility:hidden;display:none;".
	 */
	public void renderToolbarInputFieldFragment(IUIElement pControl, IPageContext manager, String pId, String pName, int pMaxLength, int pLength, boolean pEnabled,
			String pWidth, String pValue, boolean pInvalid, boolean pShowLabel, String pLabelText, boolean pHasShowAlwaysState, boolean pShow, String pTooltip,
			HorizontalAlign pAlign, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pReadonly, boolean pPasswordField, boolean pShowHelpButton,
			InputFieldFieldHelp pFieldHelp, InputFieldType pType, IMEMode pIMEMode, boolean pAutoComplete, InputState pInputState, boolean pShowHelp,
			boolean pShowHelpButtonAlways, boolean pRequired) {
		PrintWriter out = (PrintWriter) manager.getWriter();
		String visibility;
		String rowId;
		String showValue;
		String display;
		String collapseValue;
		String labelClick;
		String labelMouseMove;
		String labelMouseLeave;
		out.write("<" + "span");
		TagRenderer.writeAttribute(out, "class", "urTItm", false);
		StringBuffer styleCollector = new StringBuffer();
		// BLANK hides the element while keeping its layout space; a false pShow below adds
		// display:none, which removes it from layout.
		if (pVisibility == Visibility.BLANK) {
			visibility = "hidden";
			styleCollector.append("visibility:" + visibility + ";");
		}
		// With an empty pId the row id is just "-rr", which the check below treats as no id, so no
		// id attribute is written.
		rowId = pId + "-rr";
		if (!"-rr".equals(rowId))
			TagRenderer.writeAttribute(out, "id", rowId, false);
		if (pShow) {
			showValue = "true";
			TagRenderer.writeAttribute(out, "show", showValue, false);
		} else {
			showValue = "false";
			TagRenderer.writeAttribute(out, "show", showValue, false);
			display = "none";
			styleCollector.append("display:" + display + ";");
		}
		// cancollapse is the inverse of pHasShowAlwaysState: a field with a show-always state is
		// marked as not collapsible.
		if (pHasShowAlwaysState) {
			collapseValue = "false";
			TagRenderer.writeAttribute(out, "cancollapse", collapseValue, false);
		} else {
			collapseValue = "true";
			TagRenderer.writeAttribute(out, "cancollapse", collapseValue, false);
		}
		// The style attribute is written only when a visibility or display rule was collected
		// above.
		if (styleCollector.length() > 0)
			TagRenderer.writeAttribute(out, "style", styleCollector, false);
		out.write(">");
		// The label needs both pShowLabel and a non-empty text; an empty label text suppresses the
		// whole label element even when pShowLabel is true.
		if (pShowLabel && !pLabelText.equals("")) {
			out.write("<" + "label");
			StringBuffer labelClass = new StringBuffer();
			// Disabled fields get urTLblDsbl instead of urTLbl; the read-only flag does not change
			// the label class.
			if (pEnabled)
				labelClass.append("urTLbl");
			else
				labelClass.append("urTLblDsbl");
			TagRenderer.writeAttribute(out, "class", labelClass, false);
			String forId;
			forId = pId;
			// The target id is written as an attribute named f, not as the HTML for attribute.
			TagRenderer.writeAttribute(out, "f", forId, true);
			// Each handler is written only when the control returns a non-null, non-empty script
			// string.
			labelClick = pControl.getJSEventFunction(ClientEvent.LABELCLICK, manager);
			if (labelClick != null && labelClick.length() > 0)
				manager.write(" onclick=\"" + labelClick + "\" ");
			// Mouse move and mouse out handlers are attached only when help is shown; the click
			// handler above is attached regardless.
			if (pShowHelp) {
				labelMouseMove = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);
				if (labelMouseMove != null && labelMouseMove.length() > 0)
					manager.write(" onmousemove=\"" + labelMouseMove + "\" ");
				labelMouseLeave = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);
				if (labelMouseLeave != null && labelMouseLeave.length() > 0)
					manager.write(" onmouseout=\"" + labelMouseLeave + "\" ");
			}
			out.write(">");
			// With help, the text sits in two nested spans, the inner one classed urLblFont or
			// urLblFontDsbl when disabled; without help the text is written bare.
			if (pShowHelp) {
				out.write("<" + "span");
				TagRenderer.writeAttribute(out, "class", "urCnHlp", false);
				out.write(">");
				out.write("<" + "span");
				StringBuffer helpClass = new StringBuffer();
				helpClass.append("urLblFont");
				if (!pEnabled)
					helpClass.append("Dsbl");
				TagRenderer.writeAttribute(out, "class", helpClass, false);
				out.write(">");
				out.write(String.valueOf(pLabelText) + "</" + "span" + ">");
				out.write("</" + "span" + ">");
			} else
				out.write(String.valueOf(pLabelText));
			// The required marker appears only when the field is required, enabled and not
			// read-only, so a disabled required field shows no asterisk. Its title is the
			// translated text for the required key.
			if (pRequired && pEnabled && !pReadonly) {
				out.write("<" + "span");
				TagRenderer.writeAttribute(out, "class", "urLblReq", false);
				StringBuffer titleValue = new StringBuffer();
				List paramList = new ArrayList();
				titleValue.append(TagRenderer.translate("#SAPUR_REQUIRED", paramList, manager));
				TagRenderer.writeAttribute(out, "title", titleValue, true);
				out.write(">");
				out.write("&nbsp;" + String.valueOf("*") + "</" + "span" + ">");
			}
			out.write("</" + "label" + ">");
		}
		// Passes fixed values: size DEFAULT, hidden false, show-input-length false,
		// hide-field-help false, container-width-set false and the used-in-table flag false. From
		// here the hidden branch is never taken; a width of exactly "100%" picks the table layout,
		// any other width the inline span.
		renderInputFieldFragment(pControl, manager, pId, pName, pTooltip, pValue, pLength, pMaxLength, pInvalid, pRequired, pEnabled, pReadonly,
				pShowHelpButton, pPasswordField, InputFieldSize.DEFAULT, pType, pFieldHelp, false, pWidth, pAlign, false, pTextDirection, pVisibility, pLabelText,
				false, false, false, pIMEMode, pAutoComplete, pInputState, pShowHelpButtonAlways);
		// Closes the urTItm span opened at the top, after the whole input markup.
		out.write("</" + "span" + ">");
	}

	/**
	 * Writes the help button as a read-only text input with id pId + "-btn" and tabindex -1, so it
	 * is skipped by keyboard tabbing. When pFieldHelp is CALCULATOR nothing at all is written.
	 */
	public void renderInputFieldButtonFragment(IUIElement pControl, IPageContext manager, String pId, String pTooltip, boolean pInvalid, boolean pEnabled,
			boolean pReadonly, InputState pInputState, InputFieldFieldHelp pFieldHelp, boolean pHideFieldHelp, boolean pShowHelpButtonAlways, boolean pUsedInSapTable) {
		PrintWriter out = (PrintWriter) manager.getWriter();
		if (pFieldHelp != InputFieldFieldHelp.CALCULATOR) {
			out.write("<" + "input");
			StringBuffer styleCollector = new StringBuffer();
			String typeValue = "text";
			TagRenderer.writeAttribute(out, "type", typeValue, false);
			String buttonId = pId + "-btn";
			if (!"-btn".equals(buttonId))
				TagRenderer.writeAttribute(out, "id", buttonId, false);
			int tabIndex = -1;
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
			boolean readOnly = true;
			TagRenderer.writeAttribute(out, "readonly", readOnly, false);
			String position;
			int top;
			// Hiding the field help moves the button out of view with absolute positioning and a
			// top offset of -900.
			if (pHideFieldHelp) {
				position = "absolute";
				styleCollector.append("position:" + position + ";");
				top = -900;
				styleCollector.append("top:" + top + ";");
			}
			// The first else binds to the inner if (!pEnabled) and the second to the outer if.
			// Example: help not forced always, enabled, read-only, inputState WARNING gives
			// "urEdf2BtnRoWarn"; enabled and editable with a help kind of ordinal 2 gives
			// "urEdf2HlpF4"; disabled with help forced always and ordinal 1 gives
			// "urEdf2HlpDateDsbl".
			StringBuffer buttonClass = new StringBuffer();
			if (!pShowHelpButtonAlways && (!pEnabled || pReadonly))
				if (!pEnabled)
					buttonClass.append("urEdf2BtnDsbl");
				else {
					buttonClass.append("urEdf2BtnRo");
					if (pInvalid || pInputState == InputState.ERROR)
						buttonClass.append("Inv");
					if (pInputState == InputState.WARNING)
						buttonClass.append("Warn");
				}
			else {
				buttonClass.append("urEdf2Hlp");
				InputFieldFieldHelp helpKind = pFieldHelp;
				if (helpKind != null)
					switch (helpKind.ordinalValue()) {
					case 1:
						buttonClass.append("Date");
						break;
					case 2:
						buttonClass.append("F4");
						break;
					case 3:
						buttonClass.append("Calc");
						break;
					default:
						break;
					}
				if (!pEnabled)
					buttonClass.append("Dsbl");
			}
			// The table and border-box classes are appended after either branch, each preceded by
			// a space.
			if (pUsedInSapTable)
				buttonClass.append(" urEdf2BtnTbl");
			if (manager.getDevice().equals("standards"))
				buttonClass.append(" urBorderBox");
			TagRenderer.writeAttribute(out, "class", buttonClass, false);
			// usedclasses is built on its own, not from the class just written. Example: help
			// ordinal 1 and enabled give "urEdf2HlpDateDsbl" followed by the long list of calendar
			// classes, then " urEdf2BtnDsbl urEdf2BtnRo".
			StringBuffer usedClasses = new StringBuffer();
			usedClasses.append("urEdf2Hlp");
			InputFieldFieldHelp helpKind = pFieldHelp;
			if (helpKind != null)
				switch (helpKind.ordinalValue()) {
				case 1:
					usedClasses.append("Date");
					break;
				case 2:
					usedClasses.append("F4");
					break;
				case 3:
					usedClasses.append("Calc");
					break;
				default:
					break;
				}
			if (pEnabled)
				usedClasses.append("Dsbl");
			// helpKind is reused for a second switch; only ordinal 1 adds the calendar class list.
			helpKind = pFieldHelp;
			if (helpKind != null)
				switch (helpKind.ordinalValue()) {
				case 1:
					usedClasses
							.append(" urToday urMnuRowOn urCalArrPrevYear urCalArrPrev urCalArrNextYear urCalArrNext urCalHdr urCalArrNextYearDsbl urCalArrPrevYearDsbl urCalArrNextDsbl urCalArrPrevDsbl urCalName urCalRow urCalIna urCalPicWhl");
					break;
				default:
					break;
				}
			if (pHideFieldHelp)
				usedClasses.append(" urEdf2BtnBrd");
      usedClasses.append(" urEdf2BtnDsbl urEdf2BtnRo");
			if (pUsedInSapTable)
				usedClasses.append(" urEdf2BtnTbl");
			TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
			// && binds tighter than ||, so the click handler is attached when the field is enabled
			// and editable, or when it is read-only with the help button forced always; the second
			// case holds even if the field is also disabled.
			if (pEnabled && !pReadonly || pReadonly && pShowHelpButtonAlways) {
				String fieldHelpClick = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFIELDHELPCLICK, manager);
				if (fieldHelpClick != null && fieldHelpClick.length() > 0)
					manager.write(" onclick=\"" + fieldHelpClick + "\" ");
			}
			// The style goes after the onclick handler; the input is closed with a bare ">" as a
			// void element.
			if (styleCollector.length() > 0)
				TagRenderer.writeAttribute(out, "style", styleCollector, false);
			out.write(">");
		}
	}

	/**
	 * Writes the single input element for the field. Attributes follow a fixed order: type,
	 * defval, dir, class, usedclasses, autocomplete, size, maxlength, showlength, id, ct, name,
	 * st, tp, the accessibility attributes, f4always, tab attributes, title, value, the event
	 * handlers and finally style, which collects text-align, width and ime-mode.
	 */
	public void renderInputFieldFieldFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pTooltip, String pValue, int pLength,
			int pMaxLength, boolean pInvalid, boolean pRequired, boolean pEnabled, boolean pReadonly, boolean pShowHelpButton, boolean pPasswordField,
			InputFieldSize pSize, InputFieldType pType, InputFieldFieldHelp pFieldHelp, boolean pHidden, String pWidth, HorizontalAlign pAlign,
			boolean pShowInputLength, ForcedTextDirection pTextDirection, String pLabelText, boolean pHideFieldHelp, boolean pContainerWidthSet,
			IMEMode pIMEMode, boolean pUsedInSapTable, boolean pAutoComplete, InputState pInputState, boolean pShowHelpButtonAlways) {
		PrintWriter out = (PrintWriter) manager.getWriter();
		out.write("<" + "input");
		StringBuffer styleCollector = new StringBuffer();
		// For a password field, defval carries the value only when it is non-empty; an empty value
		// writes no defval.
		if (pPasswordField) {
			String typeValue = "password";
			TagRenderer.writeAttribute(out, "type", typeValue, false);
			String defval;
			if (pValue.equals("")) {
        defval = pValue;
				if (!"".equals(defval))
					TagRenderer.writeAttribute(out, "defval", defval, true);
			} else {
        defval = pValue;
				if (!"".equals(defval))
					TagRenderer.writeAttribute(out, "defval", defval, true);
			}
		} else {
			String typeValue = "text";
			TagRenderer.writeAttribute(out, "type", typeValue, false);
		}
		// dir is written only when the forced direction differs from the page direction: ordinal 0
		// on a right-to-left page writes ltr, ordinal 1 on a left-to-right page writes rtl. A null
		// direction or any other ordinal writes nothing.
		String dir;
		ForcedTextDirection forcedTextDirection = pTextDirection;
		if (forcedTextDirection != null)
			switch (forcedTextDirection.ordinalValue()) {
			case 0:
				if (manager.getIsRTL()) {
					dir = "ltr";
					TagRenderer.writeAttribute(out, "dir", dir, false);
				}
				break;
			case 1:
				if (!manager.getIsRTL()) {
					dir = "rtl";
					TagRenderer.writeAttribute(out, "dir", dir, false);
				}
				break;
			default:
				break;
			}
		// text-align by alignment ordinal. Ordinal 1 and unknown ordinals write nothing. Ordinal 0
		// writes left only on a right-to-left page or when direction is forced RTL. Ordinals 3 and
		// 5 write right on a left-to-right page, and on a right-to-left page only when direction
		// is forced LTR. Ordinals 4 and 6 follow the forced direction as mirror images.
		String align;
		HorizontalAlign horizontalAlign = pAlign;
		if (horizontalAlign != null)
			switch (horizontalAlign.ordinalValue()) {
			case 0:
				if (manager.getIsRTL()) {
					align = "left";
					styleCollector.append("text-align:" + align + ";");
				} else if (pTextDirection == ForcedTextDirection.RTL) {
					align = "left";
					styleCollector.append("text-align:" + align + ";");
				}
				break;
			case 2:
				align = "center";
				styleCollector.append("text-align:" + align + ";");
				break;
			case 3:
				if (manager.getIsRTL()) {
					if (pTextDirection == ForcedTextDirection.LTR) {
						align = "right";
						styleCollector.append("text-align:" + align + ";");
					}
				} else {
					align = "right";
					styleCollector.append("text-align:" + align + ";");
				}
				break;
			// Ordinal 4: direction ordinal 0 gives right, 1 gives left, any other falls back to
			// the page (left on right-to-left, right otherwise). A null direction skips the inner
			// switch, so nothing is written.
			case 4:
				forcedTextDirection = pTextDirection;
				if (forcedTextDirection != null)
					switch (forcedTextDirection.ordinalValue()) {
					case 0:
						align = "right";
						styleCollector.append("text-align:" + align + ";");
						break;
					case 1:
						align = "left";
						styleCollector.append("text-align:" + align + ";");
						break;
					default:
						if (manager.getIsRTL()) {
							align = "left";
							styleCollector.append("text-align:" + align + ";");
						} else {
							align = "right";
							styleCollector.append("text-align:" + align + ";");
						}
						break;
					}
				break;
			case 5:
				if (manager.getIsRTL()) {
					if (pTextDirection == ForcedTextDirection.LTR) {
						align = "right";
						styleCollector.append("text-align:" + align + ";");
					}
				} else {
					align = "right";
					styleCollector.append("text-align:" + align + ";");
				}
				break;
			// Ordinal 6 is the mirror of ordinal 4: direction ordinal 0 gives left, 1 gives right,
			// otherwise right on a right-to-left page and left on a left-to-right one; a null
			// direction again writes nothing.
			case 6:
				forcedTextDirection = pTextDirection;
				if (forcedTextDirection != null)
					switch (forcedTextDirection.ordinalValue()) {
					case 0:
						align = "left";
						styleCollector.append("text-align:" + align + ";");
						break;
					case 1:
						align = "right";
						styleCollector.append("text-align:" + align + ";");
						break;
					default:
						if (manager.getIsRTL()) {
							align = "right";
							styleCollector.append("text-align:" + align + ";");
						} else {
							align = "left";
							styleCollector.append("text-align:" + align + ";");
						}
						break;
					}
				break;
			default:
				break;
			}
		String width;
		// Width is dropped only when the container width is set and the field is in a table.
		// Example from the toolbar path (both false): pWidth "120px" adds "width:120px;", an empty
		// width adds nothing.
		if (!pContainerWidthSet || !pUsedInSapTable) {
			width = pWidth;
			if (!"".equals(width))
				styleCollector.append("width:" + width + ";");
		}
		// urEdf2TxtEnbl is always present, even for disabled fields; state classes are added after
		// it. Example: "standards" device, enabled, editable, invalid, help button of ordinal 2
		// gives "urBorderBox urEdf2TxtEnbl urEdf2TxtInv urEdf2TxtHlp".
		StringBuffer cssClass = new StringBuffer();
		if (manager.getDevice().equals("standards"))
			cssClass.append("urBorderBox ");
		cssClass.append("urEdf2TxtEnbl");
		if (pEnabled && !pReadonly) {
			if (pInvalid || pInputState == InputState.ERROR)
				cssClass.append(" urEdf2TxtInv");
			if (pInputState == InputState.WARNING)
				cssClass.append(" urEdf2TxtWarn");
		}
		if (!pEnabled)
			cssClass.append(" urEdf2TxtDsbl");
		// An enabled read-only field gets urEdf2TxtRo only when the input state is NONE and it is
		// valid; ERROR or WARNING pick the Ro variants instead.
		if (pEnabled && pReadonly) {
			if (pInvalid || pInputState == InputState.ERROR)
				cssClass.append(" urEdf2TxtRoInv");
			if (pInputState == InputState.WARNING)
				cssClass.append(" urEdf2TxtRoWarn");
			if (pInputState == InputState.NONE && !pInvalid)
				cssClass.append(" urEdf2TxtRo");
		}
		// The help class is skipped when the help button is hidden or is the calculator, matching
		// the cases where no visible button sits beside the input.
		if (pShowHelpButton && !pHideFieldHelp && pFieldHelp != InputFieldFieldHelp.CALCULATOR)
			cssClass.append(" urEdf2TxtHlp");
		TagRenderer.writeAttribute(out, "class", cssClass, false);
		String usedClasses;
    usedClasses = "urEdf2TxtInv urEdf2TxtWarn urEdf2TxtRo urEdf2TxtRoInv urEdf2TxtRoWarn urEdf2TxtDsbl urEdf2TxtHlp";
		TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
		String autoComplete;
		// autocomplete is on only when requested, the name is non-empty and the type is neither
		// DATE nor TIME; every other case writes an explicit "off".
		if (pAutoComplete && !pName.equals("") && pType != InputFieldType.DATE && pType != InputFieldType.TIME) {
			autoComplete = "on";
			TagRenderer.writeAttribute(out, "autocomplete", autoComplete, false);
		} else {
			autoComplete = "off";
			TagRenderer.writeAttribute(out, "autocomplete", autoComplete, false);
		}
		// A length of exactly 20 writes no size attribute; any other value, including 0 or a
		// negative one, is written. maxlength is omitted only for 0.
		int size = pLength;
		if (size != 20)
			TagRenderer.writeAttribute(out, "size", size, false);
		int maxLength = pMaxLength;
		if (maxLength != 0)
			TagRenderer.writeAttribute(out, "maxlength", maxLength, false);
		// showlength is written only outside tables and only when true; false is never written.
		if (!pUsedInSapTable) {
			boolean showLength = pShowInputLength;
			if (showLength)
				TagRenderer.writeAttribute(out, "showlength", String.valueOf(showLength), false);
		}
		String id;
		id = pId;
		if (!"".equals(id))
			TagRenderer.writeAttribute(out, "id", id, false);
		String ct = "I";
		TagRenderer.writeAttribute(out, "ct", ct, false);
		// An empty name falls back to the id; when both are empty the name attribute is written
		// from an empty buffer.
		StringBuffer nameValue = new StringBuffer();
		if (!pName.equals(""))
			nameValue.append(pName);
		else
			nameValue.append(pId);
		TagRenderer.writeAttribute(out, "name", nameValue, false);
		// State letters are appended in the order i, w, m, d, r. Example: invalid, required and
		// read-only give "imr"; invalid together with ERROR still gives a single "i".
		StringBuffer state = new StringBuffer();
		if (pInvalid || pInputState == InputState.ERROR)
			state.append("i");
		if (pInputState == InputState.WARNING)
			state.append("w");
		if (pRequired)
			state.append("m");
		if (!pEnabled)
			state.append("d");
		if (pReadonly)
			state.append("r");
		TagRenderer.writeAttribute(out, "st", state, true);
		// tp is "PW" for passwords, otherwise String.valueOf of the type, which yields the text
		// "null" when pType is null.
		String passwordType;
		if (pPasswordField) {
			passwordType = "PW";
			TagRenderer.writeAttribute(out, "tp", passwordType, true);
		} else {
			InputFieldType typeValue = pType;
			TagRenderer.writeAttribute(out, "tp", String.valueOf(typeValue), true);
		}
		String imeValue;
		// ime-mode is written only for non-password DATE, STRING or TIME fields with a non-null
		// mode; ordinals 1, 2 and 3 map to active, inactive and disabled, others write nothing.
		if (!pPasswordField && (pType == InputFieldType.DATE || pType == InputFieldType.STRING || pType == InputFieldType.TIME) && pIMEMode != null)
			switch (pIMEMode.ordinalValue()) {
			case 1:
				imeValue = "active";
				styleCollector.append("ime-mode:" + imeValue + ";");
				break;
			case 2:
				imeValue = "inactive";
				styleCollector.append("ime-mode:" + imeValue + ";");
				break;
			case 3:
				imeValue = "disabled";
				styleCollector.append("ime-mode:" + imeValue + ";");
				break;
			default:
				break;
			}
		String labelValue;
		String tooltipValue;
		// In 508 mode the label text and tooltip are repeated as lbl and tt attributes when
		// non-empty, and f4 is set when an F4LOOKUP help button is shown.
		if (manager.getIs508()) {
			labelValue = pLabelText;
			if (!"".equals(labelValue))
				TagRenderer.writeAttribute(out, "lbl", labelValue, true);
			tooltipValue = pTooltip;
			if (!"".equals(tooltipValue))
				TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
			if (pShowHelpButton && pFieldHelp == InputFieldFieldHelp.F4LOOKUP) {
				boolean f4 = true;
				TagRenderer.writeAttribute(out, "f4", f4, false);
			}
		}
		boolean f4Always;
		f4Always = pShowHelpButtonAlways;
		// f4always is written in every case, as the text "true" or "false".
		TagRenderer.writeAttribute(out, "f4always", String.valueOf(f4Always), true);
		int i;
		// Editable fields get tabindex 0 and ti 0. Otherwise the readonly attribute is set and, in
		// 508 mode, tabindex 0 and ti 0; outside 508 mode tabindex is -1 and ti is 0 when
		// read-only or -1 when only disabled. Example: disabled, not read-only, not 508 gives
		// tabindex -1 and ti -1.
		if (pEnabled && !pReadonly)
      {
		    String tabIndex = "0";
		  	TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
        i = 0;
		  	TagRenderer.writeAttribute(out, "ti", i, false);
        
      }
		else {
			boolean readOnly = true;
			TagRenderer.writeAttribute(out, "readonly", readOnly, false);
			if (manager.getIs508())
        {
		      i = 0;
			  	TagRenderer.writeAttribute(out, "tabindex", i, false);
          i = 0;
		  	  TagRenderer.writeAttribute(out, "ti", i, false);
          
        }
			else
        {
		      i = -1;
			  	TagRenderer.writeAttribute(out, "tabindex", i, false);
			  	if (pReadonly)
          {
            i = 0;
			  	  TagRenderer.writeAttribute(out, "ti", i, false);
          }
				else
          {
            i = -1;
			  	  TagRenderer.writeAttribute(out, "ti", i, false);
          }
        }
		}
		String title;
		title = pTooltip;
		// The title is skipped for an empty tooltip, but value is written even when empty, unlike
		// in the hidden-input branch.
		if (!"".equals(title))
			TagRenderer.writeAttribute(out, "title", title, true);
		String valueAttr;
		valueAttr = pValue;
		TagRenderer.writeAttribute(out, "value", valueAttr, true);
		// Handlers are written in a fixed order, each only when the control returns a non-empty
		// script, wrapped directly in double quotes.
		String onChange = pControl.getJSEventFunction(ClientEvent.INPUTFIELDCHANGE, manager);
		if (onChange != null && onChange.length() > 0)
			manager.write(" onchange=\"" + onChange + "\" ");
		String onBlur = pControl.getJSEventFunction(ClientEvent.INPUTFIELDBLUR, manager);
		if (onBlur != null && onBlur.length() > 0)
			manager.write(" onblur=\"" + onBlur + "\" ");
		String onKeyDown = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYDOWN, manager);
		if (onKeyDown != null && onKeyDown.length() > 0)
			manager.write(" onkeydown=\"" + onKeyDown + "\" ");
		String onKeyPress = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYPRESS, manager);
		if (onKeyPress != null && onKeyPress.length() > 0)
			manager.write(" onkeypress=\"" + onKeyPress + "\" ");
		String onKeyUp = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYUP, manager);
		if (onKeyUp != null && onKeyUp.length() > 0)
			manager.write(" onkeyup=\"" + onKeyUp + "\" ");
		String onFocus = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFOCUS, manager);
		if (onFocus != null && onFocus.length() > 0)
			manager.write(" onfocus=\"" + onFocus + "\" ");
		String onSelectStart = pControl.getJSEventFunction(ClientEvent.INPUTFIELDSELECTSTART, manager);
		if (onSelectStart != null && onSelectStart.length() > 0)
			manager.write(" onselectstart=\"" + onSelectStart + "\" ");
		String onMouseUp = pControl.getJSEventFunction(ClientEvent.INPUTFIELDMOUSEUP, manager);
		if (onMouseUp != null && onMouseUp.length() > 0)
			manager.write(" onmouseup=\"" + onMouseUp + "\" ");
		String onDblClick = pControl.getJSEventFunction(ClientEvent.INPUTFIELDDBLCLICK, manager);
		if (onDblClick != null && onDblClick.length() > 0)
			manager.write(" ondblclick=\"" + onDblClick + "\" ");
		// Style comes last, so the rules collected for alignment, width and ime-mode all end up in
		// one attribute.
		if (styleCollector.length() > 0)
			TagRenderer.writeAttribute(out, "style", styleCollector, false);
		out.write(">");
	}

	/**
	 * Chooses one of three layouts. A hidden field gets only a hidden input. A width of exactly
	 * "100%" or use inside a table gets a one-row table, wrapped in a div when such a table field
	 * has an error or warning. Any other width gets a nowrap span. pWidth must be non-null when
	 * pHidden is false.
	 */
	public void renderInputFieldFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pTooltip, String pValue, int pLength,
			int pMaxLength, boolean pInvalid, boolean pRequired, boolean pEnabled, boolean pReadonly, boolean pShowHelpButton, boolean pPasswordField,
			InputFieldSize pSize, InputFieldType pType, InputFieldFieldHelp pFieldHelp, boolean pHidden, String pWidth, HorizontalAlign pAlign,
			boolean pShowInputLength, ForcedTextDirection pTextDirection, Visibility pVisibility, String pLabelText, boolean pHideFieldHelp,
			boolean pContainerWidthSet, boolean pUsedInSapTable, IMEMode pIMEMode, boolean pAutoComplete, InputState pInputState, boolean pShowHelpButtonAlways) {
		PrintWriter out = (PrintWriter) manager.getWriter();
		// The hidden input carries only type, id, ct, name, value and an optional visibility
		// style; it has no class, state or event handlers.
		if (pHidden) {
			out.write("<" + "input");
			TagRenderer.writeAttribute(out, "type", "hidden", false);
			StringBuffer styleCollector = new StringBuffer();
			String visibility;
			if (pVisibility == Visibility.BLANK) {
				visibility = "hidden";
				styleCollector.append("visibility:" + visibility + ";");
			}
			String id;
			id = pId;
			if (!"".equals(id))
				TagRenderer.writeAttribute(out, "id", id, false);
			String ct = "I";
			TagRenderer.writeAttribute(out, "ct", ct, false);
			StringBuffer nameValue = new StringBuffer();
			if (!pName.equals(""))
				nameValue.append(pName);
			else
				nameValue.append(pId);
			TagRenderer.writeAttribute(out, "name", nameValue, false);
			String valueAttr;
			valueAttr = pValue;
			// Unlike the visible input, an empty value writes no value attribute here.
			if (!"".equals(valueAttr))
				TagRenderer.writeAttribute(out, "value", valueAttr, true);
			if (styleCollector.length() > 0)
				TagRenderer.writeAttribute(out, "style", styleCollector, false);
			out.write(">");
		} else if (pWidth.equals("100%") || pUsedInSapTable) {
			// A table field with an error or warning is wrapped in a div with id pId + "-r".
			// Example: pInvalid false and inputState WARNING give class urST3TDInWarn; a disabled
			// or read-only field also gets a transparent background.
			if (pUsedInSapTable && (pInvalid || pInputState == InputState.ERROR || pInputState == InputState.WARNING)) {
				out.write("<" + "div");
				StringBuffer styleCollector = new StringBuffer();
				String rowId;
				rowId = pId + "-r";
				if (!"-r".equals(rowId))
					TagRenderer.writeAttribute(out, "id", rowId, false);
				StringBuffer cssClass = new StringBuffer();
				if (pInvalid || pInputState == InputState.ERROR)
					cssClass.append("urST3TDInInv");
				else
					cssClass.append("urST3TDInWarn");
				TagRenderer.writeAttribute(out, "class", cssClass, false);
				String background;
				if (!pEnabled || pReadonly) {
					background = "transparent !important";
					styleCollector.append("background-color:" + background + ";");
				}
				if (styleCollector.length() > 0)
					TagRenderer.writeAttribute(out, "style", styleCollector, false);
				out.write(">");
				out.write("<" + "table");
				TagRenderer.writeAttribute(out, "cellpadding", "0", false);
				TagRenderer.writeAttribute(out, "cellspacing", "0", false);
				styleCollector = new StringBuffer();
				String visibility;
				// Visibility is applied to the inner table; the row id was already given to the
				// div, so the table here has no id.
				if (pVisibility == Visibility.BLANK) {
					visibility = "hidden";
					styleCollector.append("visibility:" + visibility + ";");
				}
				String width;
				width = "100%";
				styleCollector.append("width:" + width + ";");
				StringBuffer tableClass = new StringBuffer();
				tableClass.append("urEdf2WhlTbl");
				// This branch runs only when the used-in-table flag is true, so both Ro and Dsbl
				// additions are skipped and the class stays urEdf2WhlTbl.
				if (!pUsedInSapTable && pEnabled && pReadonly)
					tableClass.append(" urEdf2WhlRo");
				if (!pUsedInSapTable && !pEnabled)
					tableClass.append(" urEdf2WhlDsbl");
				TagRenderer.writeAttribute(out, "class", tableClass, false);
				String usedClasses;
				usedClasses = "urEdf2WhlRo urEdf2WhlDsbl";
				TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
				String layout;
				// A set container width switches the table to fixed layout.
				if (pContainerWidthSet) {
					layout = "fixed";
					styleCollector.append("table-layout:" + layout + ";");
				}
				if (styleCollector.length() > 0)
					TagRenderer.writeAttribute(out, "style", styleCollector, false);
				out.write(">");
				out.write("<" + "tr");
				out.write(">");
				out.write("<" + "td");
				out.write(">");
				// The input sits in the first cell. A hidden help button shares that cell,
				// positioned out of view by the button fragment; a visible one gets its own
				// urEdf2BtnCnt cell. Password fields never get a button.
				renderInputFieldFieldFragment(pControl, manager, pId, pName, pTooltip, pValue, pLength, pMaxLength, pInvalid, pRequired, pEnabled, pReadonly,
						pShowHelpButton, pPasswordField, pSize, pType, pFieldHelp, pHidden, pWidth, pAlign, pShowInputLength, pTextDirection, pLabelText,
						pHideFieldHelp, pContainerWidthSet, pIMEMode, pUsedInSapTable, pAutoComplete, pInputState, pShowHelpButtonAlways);
				if (pShowHelpButton && !pPasswordField && pHideFieldHelp)
					renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp,
							pShowHelpButtonAlways, pUsedInSapTable);
				out.write("</" + "td" + ">");
				if (pShowHelpButton && !pPasswordField && !pHideFieldHelp) {
					out.write("<" + "td");
					TagRenderer.writeAttribute(out, "class", "urEdf2BtnCnt", false);
					out.write(">");
					renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp,
							pShowHelpButtonAlways, pUsedInSapTable);
					out.write("</" + "td" + ">");
				}
				out.write("</" + "tr" + ">");
				out.write("</" + "table" + ">");
				out.write("</" + "div" + ">");
			} else {
				// Plain table layout; here the row id pId + "-r" goes on the table itself.
				out.write("<" + "table");
				TagRenderer.writeAttribute(out, "cellpadding", "0", false);
				TagRenderer.writeAttribute(out, "cellspacing", "0", false);
				StringBuffer styleCollector = new StringBuffer();
				String visibility;
				if (pVisibility == Visibility.BLANK) {
					visibility = "hidden";
					styleCollector.append("visibility:" + visibility + ";");
				}
				String rowId;
				rowId = pId + "-r";
				if (!"-r".equals(rowId))
					TagRenderer.writeAttribute(out, "id", rowId, false);
				String width;
				width = "100%";
				styleCollector.append("width:" + width + ";");
				StringBuffer tableClass = new StringBuffer();
				tableClass.append("urEdf2WhlTbl");
				if (!pUsedInSapTable && pEnabled && pReadonly)
					tableClass.append(" urEdf2WhlRo");
				if (!pUsedInSapTable && !pEnabled)
					tableClass.append(" urEdf2WhlDsbl");
				TagRenderer.writeAttribute(out, "class", tableClass, false);
				String usedClasses;
				usedClasses = "urEdf2WhlRo urEdf2WhlDsbl";
				TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
				String layout;
				if (pContainerWidthSet) {
					layout = "fixed";
					styleCollector.append("table-layout:" + layout + ";");
				}
				if (styleCollector.length() > 0)
					TagRenderer.writeAttribute(out, "style", styleCollector, false);
				out.write(">");
				out.write("<" + "tr");
				out.write(">");
				out.write("<" + "td");
				out.write(">");
				renderInputFieldFieldFragment(pControl, manager, pId, pName, pTooltip, pValue, pLength, pMaxLength, pInvalid, pRequired, pEnabled, pReadonly,
						pShowHelpButton, pPasswordField, pSize, pType, pFieldHelp, pHidden, pWidth, pAlign, pShowInputLength, pTextDirection, pLabelText,
						pHideFieldHelp, pContainerWidthSet, pIMEMode, pUsedInSapTable, pAutoComplete, pInputState, pShowHelpButtonAlways);
				if (pShowHelpButton && !pPasswordField && pHideFieldHelp)
					renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp,
							pShowHelpButtonAlways, pUsedInSapTable);
				out.write("</" + "td" + ">");
				// The length mask cell is added only when the input length is shown and the field
				// is not in a table, placed between the input cell and the button cell.
				if (pShowInputLength && !pUsedInSapTable) {
					out.write("<" + "td");
					styleCollector = new StringBuffer();
					String maskClass = "urEdfMaskOn";
					TagRenderer.writeAttribute(out, "class", maskClass, false);
					String maskWidth = "0px";
					styleCollector.append("width:" + maskWidth + ";");
					if (styleCollector.length() > 0)
						TagRenderer.writeAttribute(out, "style", styleCollector, false);
					out.write(">");
					out.write("</" + "td" + ">");
				}
				if (pShowHelpButton && !pPasswordField && !pHideFieldHelp) {
					out.write("<" + "td");
					TagRenderer.writeAttribute(out, "class", "urEdf2BtnCnt", false);
					out.write(">");
					renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp,
							pShowHelpButtonAlways, pUsedInSapTable);
					out.write("</" + "td" + ">");
				}
				out.write("</" + "tr" + ">");
				out.write("</" + "table" + ">");
			}
		} else {
			// Inline layout: nowrap keeps the input, the optional length mask image and the help
			// button on one line inside a span with id pId + "-r".
			out.write("<" + "span");
			StringBuffer styleCollector = new StringBuffer();
			String visibility;
			if (pVisibility == Visibility.BLANK) {
				visibility = "hidden";
				styleCollector.append("visibility:" + visibility + ";");
			}
			String whiteSpace;
			whiteSpace = "nowrap";
			styleCollector.append("white-space:" + whiteSpace + ";");
			String rowId;
			rowId = pId + "-r";
			if (!"-r".equals(rowId))
				TagRenderer.writeAttribute(out, "id", rowId, false);
			if (styleCollector.length() > 0)
				TagRenderer.writeAttribute(out, "style", styleCollector, false);
			out.write(">");
			renderInputFieldFieldFragment(pControl, manager, pId, pName, pTooltip, pValue, pLength, pMaxLength, pInvalid, pRequired, pEnabled, pReadonly,
					pShowHelpButton, pPasswordField, pSize, pType, pFieldHelp, pHidden, pWidth, pAlign, pShowInputLength, pTextDirection, pLabelText,
					pHideFieldHelp, pContainerWidthSet, pIMEMode, pUsedInSapTable, pAutoComplete, pInputState, pShowHelpButtonAlways);
			// The mask image uses the page's spacer image; an empty alt is written only in 508
			// mode.
			if (pShowInputLength) {
				out.write("<" + "img");
				styleCollector = new StringBuffer();
				String alt;
				if (manager.getIs508()) {
					alt = "";
					TagRenderer.writeAttribute(out, "alt", alt, true);
				}
				String src = manager.getSpaceGif();
				TagRenderer.writeAttribute(out, "src", src, true);
				String maskClass = "urEdfMaskOn";
				TagRenderer.writeAttribute(out, "class", maskClass, false);
				String align;
				align = "absmiddle";
				TagRenderer.writeAttribute(out, "align", align, false);
				String maskWidth = "0px";
				styleCollector.append("width:" + maskWidth + ";");
				if (styleCollector.length() > 0)
					TagRenderer.writeAttribute(out, "style", styleCollector, false);
				out.write(">");
			}
			// In this layout the button follows the input whether or not field help is hidden; the
			// button fragment itself handles the hidden positioning and writes nothing for
			// CALCULATOR help.
			if (pShowHelpButton && !pPasswordField)
				renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp,
						pShowHelpButtonAlways, pUsedInSapTable);
			// Closes the span opened for the inline layout after the input, mask and button.
			out.write("</" + "span" + ">");
		}
	}
}
