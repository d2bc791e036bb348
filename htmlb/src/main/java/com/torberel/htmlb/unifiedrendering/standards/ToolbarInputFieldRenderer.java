/*
 * Renders a toolbar input field as HTML, written straight to the page context's writer. render
 * reads the control's properties, turns null strings into "" and passes everything to
 * renderToolbarInputFieldFragment. That method writes a wrapping span and an optional label, then
 * calls renderInputFieldFragment. renderInputFieldFragment picks one of three layouts (a hidden
 * input, a table, or a nowrap span) and calls renderInputFieldFieldFragment for the text input and
 * renderInputFieldButtonFragment for the help button. Output is streamed in order, so each
 * element's attributes must be written after its opening "<tag" and before its ">". CSS
 * declarations are gathered in a StringBuffer and written last as one style attribute.
 */
package com.torberel.htmlb.unifiedrendering.standards;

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
 * Its only state is the static textKeys list, shared by every instance. Each render call takes all
 * of its input from the component and the page context.
 */
public class ToolbarInputFieldRenderer extends AtomHtmlbRenderer
 {



	/**
	 * textKeys is static, so this call works on a list shared by every renderer instance, not on
	 * per-instance state. It runs again for each new instance.
	 */
	public ToolbarInputFieldRenderer() {
		UrUtil.getUrTextKeys("F4FIELD",textKeys);
	}

	/**
	 * Filled once, when the class loads, from the FIELD key group. render registers every entry as
	 * standard text on each call.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("FIELD");

	/**
	*
	* Renders the toolbar input field
	*
	* @param component a component that should be rendered
	* @param manager the page context
	*/
	public void render(Component component,IPageContext manager) {
		// This one adapter object is used in two ways: as IToolbarInputField to read properties,
		// and (through the cast at the fragment call) as IUIElement to look up client event
		// handlers.
		IToolbarInputField pControl = new ToolbarInputField(component,manager);

		// Register standard text
		for (int x = 0; x < textKeys.size(); x++) {
			// Each entry is cast to String, so the list must hold only Strings or this throws
			// ClassCastException.
			manager.getDocument().registerStandardText((String)textKeys.get(x));
		}
		// The field's styles come from the ur_fc stylesheet, so it is registered before any markup
		// is written.
		manager.registerStylesheet("ur_fc");
		manager.registerStylesheet("ur_fc");

		// local variable assignment
		String tmpId = pControl.getId();
		// Every string property is turned from null into "". The fragments below call equals("")
		// on the name and label and join the id with suffixes, so a null would throw
		// NullPointerException or produce ids such as "null-rr".
		if (tmpId == null) {
			tmpId = "";
		}
		String tmpName = pControl.getName();
		if (tmpName == null) {
			tmpName = "";
		}
		String tmpWidth = pControl.getWidth();
		if (tmpWidth == null) {
			tmpWidth = "";
		}
		String tmpValue = pControl.getValue();
		if (tmpValue == null) {
			tmpValue = "";
		}
		String tmpLabelText = pControl.getLabelText();
		if (tmpLabelText == null) {
			tmpLabelText = "";
		}
		String tmpTooltip = pControl.getTooltip();
		if (tmpTooltip == null) {
			tmpTooltip = "";
		}

		// fragment call
		renderToolbarInputFieldFragment((IUIElement) pControl,manager,tmpId,tmpName,pControl.getMaxLength(),pControl.getLength(),pControl.getEnabled(),tmpWidth,tmpValue,pControl.getInvalid(),pControl.getShowLabel(),tmpLabelText,pControl.getHasShowAlwaysState(),pControl.getShow(),tmpTooltip,pControl.getAlign(),pControl.getTextDirection(),pControl.getVisibility(),pControl.getReadonly(),pControl.getPasswordField(),pControl.getShowHelpButton(),pControl.getFieldHelp(),pControl.getType(),pControl.getIMEMode(),pControl.getAutoComplete(),pControl.getInputState(),pControl.getShowHelp(),pControl.getShowHelpButtonAlways(),pControl.getRequired());
	}



	/**
	 * Writes the root span, the optional label, and the input itself. The root id is pId plus
	 * "-rr": for pId "fld1" it is "fld1-rr". pLabelText must not be null, because it is compared
	 * with "".
	 */
	public  void renderToolbarInputFieldFragment(IUIElement pControl, IPageContext manager, String pId, String pName, int pMaxLength, int pLength, boolean pEnabled, String pWidth, String pValue, boolean pInvalid, boolean pShowLabel, String pLabelText, boolean pHasShowAlwaysState, boolean pShow, String pTooltip, HorizontalAlign pAlign, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pReadonly, boolean pPasswordField, boolean pShowHelpButton, InputFieldFieldHelp pFieldHelp, InputFieldType pType, IMEMode pIMEMode, boolean pAutoComplete, InputState pInputState, boolean pShowHelp, boolean pShowHelpButtonAlways, boolean pRequired) {

	// The cast assumes the page context's writer is a PrintWriter. Event handler text is written
	// through manager.write, not through out.
	PrintWriter out  = (PrintWriter) manager.getWriter();

	// The tag is left open so the attributes below can be added before the closing ">" at the end
	// of this block.
	out.write("<span");

	// css classes for root element
	TagRenderer.writeAttribute(out, "class", "urTItm", false);

	// styles for the root element - start
	StringBuffer _style_collector = new StringBuffer();

	// visibility
	if (pVisibility == Visibility.BLANK)
	 {

		// BLANK hides the element but keeps its space in the layout. A false show flag, handled
		// below, uses display:none instead, which removes the space.
		String visibilityValue = "hidden";
		_style_collector.append("visibility:");
		_style_collector.append(visibilityValue);
		_style_collector.append(";");
	}

	// id of the root element
	String rrId = new StringBuffer().append(pId).append("-rr").toString();
	// With an empty pId the joined id is just "-rr", so no id attribute is written.
	if (!"-rr".equals(rrId)) {
	    TagRenderer.writeAttribute(out, "id", rrId, false );
	}

	// show
	if (pShow)
	 {
		// The show attribute is written in both branches, so the client can always read it. Only
		// the false branch also adds display:none to the style.
		String showValue = "true";
		TagRenderer.writeAttribute(out, "show", showValue, false);
	} else {
		String showValue = "false";
		TagRenderer.writeAttribute(out, "show", showValue, false);

		String displayValue = "none";
		_style_collector.append("display:");
		_style_collector.append(displayValue);
		_style_collector.append(";");
	}
	// items with a show-always state cannot collapse
	if (pHasShowAlwaysState)
	 {

		// cancollapse is always written and is the inverse of pHasShowAlwaysState: true there
		// gives "false", and false gives "true".
		String collapseValue = "false";
		TagRenderer.writeAttribute(out, "cancollapse", collapseValue, false);
	} else {

		String collapseValue = "true";
		TagRenderer.writeAttribute(out, "cancollapse", collapseValue, false);
	}



	// rendering style element
	// -----------------------------------
	if (_style_collector.length() > 0) {
		// The style is written only when something was collected. A visible, shown item gets no
		// style attribute. A BLANK item that is not shown gets "visibility:hidden;display:none;".
		TagRenderer.writeAttribute(out, "style", _style_collector, false);
	}

	// This closes the root start tag, so every root attribute must be written before this line.
	out.write(">");




	// <label>
	// --------------------------------------------------------------------------
	if (pShowLabel && !pLabelText.equals("")) {


		// The label is written only when pShowLabel is true and the text is not empty, so an empty
		// label never produces an empty label element.
		out.write("<label");
		// css classes (for label)
		StringBuffer labelClass = new StringBuffer();
		if ((pEnabled))
		 {
			// The label class follows the enabled flag only: urTLbl when enabled, urTLblDsbl when
			// disabled. Read-only does not change it.
			labelClass.append("urTLbl");
		} else {
			labelClass.append("urTLblDsbl");
		}

		// write css classes
		TagRenderer.writeAttribute(out, "class", labelClass, false);

		String forId = pId;
		// The f attribute carries the input's own id (pId, not pId-rr), which links the label to
		// the input written further down.
		TagRenderer.writeAttribute(out, "f", forId, true);

		String eventHandler;

		// getJSEventFunction may return null or "". The onclick attribute is written only when it
		// returns non-empty handler text.
		eventHandler = pControl.getJSEventFunction(ClientEvent.LABELCLICK, manager);
		if (eventHandler != null && eventHandler.length() > 0)
		 {
			manager.write(" onclick=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}

		// The mouse-move and mouse-leave handlers are attached only when help is shown.
		// LABELMOUSELEAVE is written as the onmouseout attribute.
		if (pShowHelp ) {
			eventHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);
			if (eventHandler != null && eventHandler.length() > 0)
			 {
				manager.write(" onmousemove=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
			eventHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);
			if (eventHandler != null && eventHandler.length() > 0)
			 {
				manager.write(" onmouseout=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
		}

		// This closes the label start tag. The label's content follows.
		out.write(">");


		// With help shown, the text sits inside two spans: an urCnHlp container and a font span.
		// The font span's class is urLblFont, or urLblFontDsbl when disabled.
		if (pShowHelp)
		 {
			out.write("<span");
			TagRenderer.writeAttribute(out, "class", "urCnHlp", false);
			out.write(">");
			out.write("<span");
			StringBuffer helpLabelClass = new StringBuffer();
			helpLabelClass.append("urLblFont");


			if (!pEnabled) {
				helpLabelClass.append("Dsbl");
			}
			TagRenderer.writeAttribute(out, "class", helpLabelClass, false);
			out.write(">");
			out.write(String.valueOf(pLabelText));
			out.write("</span>");
			out.write("</span>");
		} else {
			// Without help, the label text is written directly inside the label element.
			out.write(String.valueOf(pLabelText));
		}

		// The required marker appears only when the field can actually be edited: required,
		// enabled and not read-only. A required read-only field gets no asterisk.
		if (pRequired && pEnabled && !pReadonly)
		 {
			out.write("<span");
			TagRenderer.writeAttribute(out, "class", "urLblReq", false);
			StringBuffer titleText = new StringBuffer();
			// title as parameter
			// ---------------------------------------------------------------

			List paramList = new ArrayList();
			// The marker's title comes from the #SAPUR_REQUIRED text key, translated with an empty
			// parameter list.
			titleText.append(TagRenderer.translate("#SAPUR_REQUIRED",paramList,manager));
			TagRenderer.writeAttribute(out, "title", titleText, true);
			out.write(">");
			out.write("&nbsp;");
			out.write(String.valueOf("*"));
			out.write("</span>");
		}
		// The label is closed here, before the input is written. The input is therefore a sibling
		// of the label inside the root span, not its child.
		out.write("</label>");
	}


	// The fixed arguments mean: size DEFAULT, not hidden, no input-length mask, field help not
	// hidden, no container width, and not used in a table. So renderInputFieldFragment builds a
	// table when pWidth is "100%", and a nowrap span otherwise.
	renderInputFieldFragment(pControl, manager, pId, pName, pTooltip, pValue, pLength, pMaxLength, pInvalid, pRequired, pEnabled, pReadonly, pShowHelpButton, pPasswordField, InputFieldSize.DEFAULT, pType, pFieldHelp, false, pWidth, pAlign, false, pTextDirection, pVisibility, pLabelText, false, false, false, pIMEMode, pAutoComplete, pInputState, pShowHelpButtonAlways);

		// </span>
		// --------------------------------------------------------------------------
		out.write("</span>");
	}



	/**
	 * Writes the help button as a read-only text input with no closing tag. The class encodes the
	 * help kind and the state. For CALCULATOR help it writes nothing at all.
	 */
	public  void renderInputFieldButtonFragment(IUIElement pControl, IPageContext manager, String pId, String pTooltip, boolean pInvalid, boolean pEnabled, boolean pReadonly, InputState pInputState, InputFieldFieldHelp pFieldHelp, boolean pHideFieldHelp, boolean pShowHelpButtonAlways, boolean pUsedInSapTable) {

	PrintWriter out  = (PrintWriter) manager.getWriter();
	// Any help kind other than CALCULATOR, including null, goes on to write the button.
	if (pFieldHelp != InputFieldFieldHelp.CALCULATOR)
	 {

		out.write("<input");
		StringBuffer _style_collector = new StringBuffer();

		// static type
		String typeValue = "text";
		// The button is a text input, not a button element. It is styled by its class and driven
		// by the onclick handler written below.
		TagRenderer.writeAttribute(out, "type", typeValue, false);


		// The button id is pId plus "-btn", for example "fld1-btn". With an empty pId no id
		// attribute is written.
		String id = new StringBuffer().append(pId).append("-btn").toString();
		// base id
		// --------------------------------------------------------
		if (!"-btn".equals(id))
		 {
			TagRenderer.writeAttribute(out, "id", id, false);
		}

		// always -1
		// ---------------------------------------------------------------------
		int tabIndex = -1;
		// A tabindex of -1 keeps the button out of keyboard tab order. Only the input field itself
		// takes focus.
		TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

		// always true
		// ---------------------------------------------------------------------
		boolean readOnly = true;
		// readonly is always set, so the button cannot be typed into even when it is clickable.
		TagRenderer.writeAttribute(out, "readonly", readOnly, false);

		// hide field help
		// ---------------------------
		if (pHideFieldHelp) {
			// Hidden field help moves the button off-screen with position:absolute and top:-900.
			// It stays in the markup but cannot be seen.
			String positionValue = "absolute";
			_style_collector.append("position:");
			_style_collector.append(positionValue);
			_style_collector.append(";");

			int topValue = -900;
			_style_collector.append("top:");
			_style_collector.append(topValue);
			_style_collector.append(";");
		}

		// css classes
		StringBuffer buttonClass = new StringBuffer();
		// The active help class is used when the button is shown always, or when the field is
		// editable. Enabled and editable with F4LOOKUP gives "urEdf2HlpF4". Shown always but
		// disabled with CALENDAR gives "urEdf2HlpDateDsbl".
		if ( pShowHelpButtonAlways || (pEnabled && !pReadonly) )
		 {

			buttonClass.append("urEdf2Hlp");

			if (pFieldHelp != null) {
				// The switch works on ordinalValue. Any value other than 1, 2 or 3 adds no suffix,
				// which leaves the bare "urEdf2Hlp".
				switch (pFieldHelp.ordinalValue())
				 {

					case 1 /*CALENDAR*/ :
					{
						buttonClass.append("Date");
						break;
					}

					case 2 /*F4LOOKUP*/ :
					{
						buttonClass.append("F4");
						break;
					}

					case 3 /*CALCULATOR*/ :
					{
						buttonClass.append("Calc");
						break;
					}
				}
			}

			if (!pEnabled) {
				buttonClass.append("Dsbl");
			}
		} else {


			// Otherwise the button gets a plain state class: urEdf2BtnDsbl when disabled, or
			// urEdf2BtnRo when read-only. The Ro class takes Inv and/or Warn suffixes: pInvalid
			// true with a WARNING state gives "urEdf2BtnRoInvWarn".
			if (!pEnabled) {
				buttonClass.append("urEdf2BtnDsbl");
			} else {
				buttonClass.append("urEdf2BtnRo");
				if (pInvalid || pInputState == InputState.ERROR)
				 {
					buttonClass.append("Inv");
				}
				if (pInputState == InputState.WARNING)
				 {
					buttonClass.append("Warn");
				}
			}
		}

		if (pUsedInSapTable)
		 {
			// The table marker is added as a separate class, after a space, on top of whichever
			// class was chosen above.
			buttonClass.append(" urEdf2BtnTbl");
		}
		// The device name is compared with equals called on it, so getDevice must not return null
		// here.
		if (manager.getDevice().equals("standards"))
		 {
			buttonClass.append(" urBorderBox");
		}

		// write css classes
		TagRenderer.writeAttribute(out, "class", buttonClass, false);

		// usedclasses names the classes this button can switch between. It is built from the help
		// kind and flags, not from the class written above.
		StringBuffer usedClasses = new StringBuffer();

		usedClasses.append("urEdf2Hlp");

		if (pFieldHelp != null) {
			switch (pFieldHelp.ordinalValue())
			 {

				case 1 /*CALENDAR*/ :
				{
					usedClasses.append("Date");
					break;
				}

				case 2 /*F4LOOKUP*/ :
				{
					usedClasses.append("F4");
					break;
				}

				case 3 /*CALCULATOR*/ :
				{
					usedClasses.append("Calc");
					break;
				}
			}
		}

		if (pEnabled) {
			usedClasses.append("Dsbl");
		}

		if (pFieldHelp != null) {
			switch (pFieldHelp.ordinalValue())
			 {

				case 1 /*CALENDAR*/ :
				{
					// Calendar help adds the class names used by the calendar popup, so they are
					// included in the list of used classes.
					usedClasses.append(" urToday urMnuRowOn urCalArrPrevYear urCalArrPrev urCalArrNextYear urCalArrNext urCalHdr urCalArrNextYearDsbl urCalArrPrevYearDsbl urCalArrNextDsbl urCalArrPrevDsbl urCalName urCalRow urCalIna urCalPicWhl");
					break;
				}
			}
		}

		// urEdf2BtnBrd is listed only when field help is hidden. urEdf2BtnDsbl and urEdf2BtnRo are
		// always listed.
		if (pHideFieldHelp) {
			usedClasses.append(" urEdf2BtnBrd");
		}

		usedClasses.append(" urEdf2BtnDsbl urEdf2BtnRo");

		if (pUsedInSapTable)
		 {
			usedClasses.append(" urEdf2BtnTbl");
		}

		TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

		String eventHandler;


		// onclick is attached when the field is editable, or when it is read-only with the help
		// button always shown. This test differs from the class test above. A disabled field with
		// the always flag gets the active class but no click handler.
		if ((pEnabled && !pReadonly) || (pReadonly && pShowHelpButtonAlways) )
		 {
			eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFIELDHELPCLICK, manager);
			if (eventHandler != null && eventHandler.length() > 0) {
				manager.write(" onclick=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
		}

		// The style is written last, so it holds the off-screen position whenever help is hidden.
		if (_style_collector.length() > 0) {
			TagRenderer.writeAttribute(out, "style", _style_collector, false);
		}

		// Only the start tag is written. An input element needs no closing tag.
		out.write(">");

	}

}

	/**
	* Renders the field fragment
	*/
	public  void renderInputFieldFieldFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pTooltip, String pValue, int pLength, int pMaxLength, boolean pInvalid, boolean pRequired, boolean pEnabled, boolean pReadonly, boolean pShowHelpButton, boolean pPasswordField, InputFieldSize pSize, InputFieldType pType, InputFieldFieldHelp pFieldHelp, boolean pHidden, String pWidth, HorizontalAlign pAlign, boolean pShowInputLength, ForcedTextDirection pTextDirection, String pLabelText, boolean pHideFieldHelp, boolean pContainerWidthSet, IMEMode pIMEMode, boolean pUsedInSapTable, boolean pAutoComplete, InputState pInputState, boolean pShowHelpButtonAlways) {


		// Writes the main input element. Attributes go in this order: type, dir, class,
		// usedclasses, autocomplete, size, maxlength, id, ct, name, st, tp, the accessibility
		// attributes, tabindex/ti, title, value, event handlers, and finally style. The string
		// parameters must not be null, because several are compared with "".
		PrintWriter out  = (PrintWriter) manager.getWriter();

		out.write("<input");

		// Style
		// ----------------------------------------------
		StringBuffer _style_collector = new StringBuffer();

		// type
		if (pPasswordField)
		 {
			// Password fields use type password. A non-empty current value is also copied into
			// defval. An empty value writes no defval.
			String typeValue = "password";
			TagRenderer.writeAttribute(out, "type", typeValue, false);

			if (pValue.equals(""))
			 {
				String defaultValue = pValue;
				if (!"".equals(defaultValue)) {
        		    TagRenderer.writeAttribute(out, "defval", defaultValue, true);
        		}
			} else {
				String defaultValue = pValue;
				if (!"".equals(defaultValue)) {
        		    TagRenderer.writeAttribute(out, "defval", defaultValue, true);
        		}
			}
		} else {
			// All other fields are plain text inputs. Date and time types are still type text, not
			// HTML date inputs.
			String typeValue = "text";
			TagRenderer.writeAttribute(out, "type", typeValue, false);
		}

		// text direction
		if ( pTextDirection != null ) {
			// dir is written only when the forced direction differs from the page direction. An
			// RTL page with forced LTR gets dir="ltr". An LTR page with forced LTR gets nothing. A
			// null direction skips this step.
			switch (pTextDirection.ordinalValue())
			 {
				case 0 /*LTR*/ :
		{
					if (manager.getIsRTL())
					 {
						String dirValue = "ltr";
						TagRenderer.writeAttribute(out, "dir", dirValue, false);
					}
					break;
				}
				case 1 /*RTL*/ :
		{
					if (!(manager.getIsRTL()))
					 {
						String dirValue = "rtl";
						TagRenderer.writeAttribute(out, "dir", dirValue, false);
					}
					break;
				}
			}
		}


		// Alignment and textdirection
		HorizontalAlign horizontalAlign = pAlign;

		// text-align is added only when it differs from what the page direction gives by default.
		// LEFT on an LTR page with no forced RTL adds nothing. The same LEFT on an RTL page adds
		// "text-align:left;". A null align adds nothing.
		if ( horizontalAlign != null ) {

			switch (horizontalAlign.ordinalValue())
			 {


				case 0 /*LEFT*/ :
		{
					if (manager.getIsRTL())
					 {
						String textAlign = "left";
						_style_collector.append("text-align:");
						_style_collector.append(textAlign);
						_style_collector.append(";");
					} else {
						if (pTextDirection == ForcedTextDirection.RTL)
						 {
							String textAlign = "left";
							_style_collector.append("text-align:");
							_style_collector.append(textAlign);
							_style_collector.append(";");
						}
					}
					break;
				}

				// RIGHT adds "text-align:right;" on an LTR page. On an RTL page it adds it only
				// when LTR is forced, because right is already the default alignment there.
				case 3 /*RIGHT*/ :
		{
					if (manager.getIsRTL())
					 {
						if (pTextDirection == ForcedTextDirection.LTR)
						 {
							String textAlign = "right";
							_style_collector.append("text-align:");
							_style_collector.append(textAlign);
							_style_collector.append(";");
						}
					} else {
						String textAlign = "right";
						_style_collector.append("text-align:");
						_style_collector.append(textAlign);
						_style_collector.append(";");
					}
					break;
				}

				// CENTER adds text-align:center whatever the page or forced direction.
				case 2 /*CENTER*/ :
		{
					String textAlign = "center";
					_style_collector.append("text-align:");
					_style_collector.append(textAlign);
					_style_collector.append(";");
					break;
				}

				// BEGIN maps forced LTR to right and forced RTL to left. Any other direction value
				// falls back to the page direction: left on RTL pages, right on LTR pages. A null
				// direction skips the inner switch, so no alignment is written.
				case 4 /*BEGIN*/ :
		{
					if (pTextDirection != null) {
						switch (pTextDirection.ordinalValue())
						 {

							case 0 /*LTR*/ :
						{
								String textAlign = "right";
								_style_collector.append("text-align:");
								_style_collector.append(textAlign);
								_style_collector.append(";");
								break;
							}

							case 1 /*RTL*/ :
						{
								String textAlign = "left";
								_style_collector.append("text-align:");
								_style_collector.append(textAlign);
								_style_collector.append(";");
								break;
							}

							default :
							{
								if (manager.getIsRTL())
								 {
									String textAlign = "left";
									_style_collector.append("text-align:");
									_style_collector.append(textAlign);
									_style_collector.append(";");
								} else {
									String textAlign = "right";
									_style_collector.append("text-align:");
									_style_collector.append(textAlign);
									_style_collector.append(";");
								}
								break;
							}
						}
					}
					break;
				}

				// END follows the same rule as RIGHT: on an RTL page it aligns right only when LTR
				// is forced, and on an LTR page it always aligns right.
				case 5 /*END*/ :
		{
					if (manager.getIsRTL())
					 {
						if (pTextDirection == ForcedTextDirection.LTR)
						 {
							String textAlign = "right";
							_style_collector.append("text-align:");
							_style_collector.append(textAlign);
							_style_collector.append(";");
						}
					} else {
						String textAlign = "right";
						_style_collector.append("text-align:");
						_style_collector.append(textAlign);
						_style_collector.append(";");
					}
					break;
				}

				// LOCALSTART is the mirror of BEGIN: forced LTR gives left and forced RTL gives
				// right. The fallback is right on RTL pages and left on LTR pages. A null
				// direction writes nothing.
				case 6 /*LOCALSTART*/ :
		{
					if (pTextDirection != null) {
						switch (pTextDirection.ordinalValue())
						 {

							case 0 /*LTR*/ :
						{
								String textAlign = "left";
								_style_collector.append("text-align:");
								_style_collector.append(textAlign);
								_style_collector.append(";");
								break;
							}

							case 1 /*RTL*/ :
						{
								String textAlign = "right";
								_style_collector.append("text-align:");
								_style_collector.append(textAlign);
								_style_collector.append(";");
								break;
							}

							default :
							{
								if (manager.getIsRTL())
								 {
									String textAlign = "right";
									_style_collector.append("text-align:");
									_style_collector.append(textAlign);
									_style_collector.append(";");
								} else {
									String textAlign = "left";
									_style_collector.append("text-align:");
									_style_collector.append(textAlign);
									_style_collector.append(";");
								}
								break;
							}
						}
					}
					break;
				}
			}
		}

		// The width is left off only when the container has a width set and the field is also
		// inside a table. There the enclosing cell controls the width. An empty pWidth adds
		// nothing.
		if (!pContainerWidthSet || !pUsedInSapTable)
		 {
			String widthValue = pWidth;
			if (!"".equals(widthValue))
			 {
				_style_collector.append("width:");
				_style_collector.append(widthValue);
				_style_collector.append(";");
			}
		}

		// css classes
		StringBuffer inputClass = new StringBuffer();
		// The base class is "urEdf2TxtEnbl", with "urBorderBox " put in front on the standards
		// device. State classes are added after it, each with a leading space.
		if (manager.getDevice().equals("standards"))
		 {
			inputClass.append("urBorderBox ");
		}
		inputClass.append("urEdf2TxtEnbl");

		// Editable fields take the plain Inv/Warn classes. Disabled fields take urEdf2TxtDsbl
		// whatever their state.
		if (pEnabled && !pReadonly)
		 {

			if (pInvalid || pInputState == InputState.ERROR)
			 {
				inputClass.append(" urEdf2TxtInv");
			}
			if (pInputState == InputState.WARNING)
			 {
				inputClass.append(" urEdf2TxtWarn");
			}
		}
		if (!pEnabled)
		 {
			inputClass.append(" urEdf2TxtDsbl");
		}
		// Enabled read-only fields take the Ro variants instead. "urEdf2TxtRo" alone is added only
		// when the state is exactly NONE and the field is not invalid. For example, a read-only
		// field in ERROR state gets " urEdf2TxtRoInv".
		if (pEnabled && pReadonly ) {

			if (pInvalid || pInputState == InputState.ERROR)
			 {
				inputClass.append(" urEdf2TxtRoInv");
			}

			if (pInputState == InputState.WARNING)
			 {
				inputClass.append(" urEdf2TxtRoWarn");
			}

			if (pInputState == InputState.NONE && !pInvalid) {
				inputClass.append(" urEdf2TxtRo");
			}
		}

		// help button
		if (pShowHelpButton && !pHideFieldHelp
			&& (pFieldHelp != InputFieldFieldHelp.CALCULATOR))
		 {

			// The help class reserves room for the button. It is skipped when field help is hidden
			// or when the help is CALCULATOR, because no button is rendered in those cases.
			inputClass.append(" urEdf2TxtHlp");
		}

		// write css classes
		TagRenderer.writeAttribute(out, "class", inputClass, false);

		// used css classes
		TagRenderer.writeAttribute(out, "usedclasses", "urEdf2TxtInv urEdf2TxtWarn urEdf2TxtRo urEdf2TxtRoInv urEdf2TxtRoWarn urEdf2TxtDsbl urEdf2TxtHlp", true);


		// autocomplete
		if (pAutoComplete && !pName.equals("") && pType != InputFieldType.DATE && pType != InputFieldType.TIME )
		 {
			// autocomplete is on only when the field has a name and is neither DATE nor TIME.
			// Every other case writes "off", so the attribute is always present.
			String autoCompleteValue = "on";
			TagRenderer.writeAttribute(out, "autocomplete", autoCompleteValue, false);

		} else {
			String autoCompleteValue = "off";
			TagRenderer.writeAttribute(out, "autocomplete", autoCompleteValue, false);
		}

		// size
		if (pLength != 20 )
		 {
			// size is written only when pLength is not 20. A length of 20 is left to the default.
			TagRenderer.writeAttribute(out, "size", pLength, false);
		}

		// maxlength
		if (pMaxLength != 0) {
			// maxlength 0 means no limit, so the attribute is omitted.
			TagRenderer.writeAttribute(out, "maxlength", pMaxLength, false);
		}

		if (!pUsedInSapTable)
		 {
			if (pShowInputLength)
			 {
				// showlength is written only outside tables and only when true. Its value is then
				// always "true".
				TagRenderer.writeAttribute(out, "showlength", String.valueOf(pShowInputLength), false);
			}
		}

		// id
		String idValue = pId;
		if (!"".equals(idValue))
		 {
			// The input's id is pId itself, with no suffix. The -r, -rr and -btn ids of the
			// wrappers and the button are all built from it.
			TagRenderer.writeAttribute(out, "id", idValue, false);
		}

		// custom type
		// -------------------------------------------------------------------
		String ctValue = "I";
		// Every input written here carries ct="I", in both the visible branch and the hidden
		// branch.
		TagRenderer.writeAttribute(out, "ct", ctValue, false);

		// name
		// -------------------------------------------------------------------
		StringBuffer nameValue = new StringBuffer();
		if (!pName.equals(""))
		 {
			nameValue.append(pName);
		} else {

			nameValue.append(pId);

		}
		// name falls back to the id when it is empty. With pName "" and pId "fld1" the name is
		// "fld1". When both are empty, the name is written empty.
		TagRenderer.writeAttribute(out, "name", nameValue, false);

		// status
		// -------------------------------------------------------------------
		StringBuffer statusValue = new StringBuffer();
		// st packs the state flags into one string, in the fixed order i, w, m, d, r. An invalid,
		// required, read-only field gets "imr". pInvalid true with a WARNING state gives "iw".
		if (pInvalid || pInputState == InputState.ERROR)
		 {
			statusValue.append("i");
		}

		if (pInputState == InputState.WARNING)
		 {
			statusValue.append("w");
		}

		if (pRequired)
		 {
			statusValue.append("m");
		}

		if (!pEnabled )
		 {
			statusValue.append("d");
		}

		if (pReadonly )
		 {
			statusValue.append("r");
		}

		TagRenderer.writeAttribute(out, "st", statusValue, true);

		// type
		if (pPasswordField)
		 {
			// tp is "PW" for password fields. Otherwise it is String.valueOf of the field type,
			// which produces "null" when pType is null.
			String tpValue = "PW";
			TagRenderer.writeAttribute(out, "tp", tpValue, true);

		} else {
			InputFieldType fieldType = pType;
			TagRenderer.writeAttribute(out, "tp", String.valueOf(fieldType), true);

		}

		// ime mode
		if (!pPasswordField && (pType == InputFieldType.DATE || pType == InputFieldType.STRING || pType == InputFieldType.TIME))
		 {
			// ime-mode is used only for non-password DATE, STRING and TIME fields. It covers
			// ordinal values 1 to 3. Any other value, or null, adds nothing.
			IMEMode imeMode = pIMEMode;


			if (imeMode != null) {
				switch (imeMode.ordinalValue())
				 {
					case 1 /*ACTIVE*/ :
		{
						String imeValue = "active";
						_style_collector.append("ime-mode:");
						_style_collector.append(imeValue);
						_style_collector.append(";");
						break;
					}
					case 2 /*INACTIVE*/ :
		{
						String imeValue = "inactive";
						_style_collector.append("ime-mode:");
						_style_collector.append(imeValue);
						_style_collector.append(";");
						break;
					}
					case 3 /*DISABLED*/ :
		{
						String imeValue = "disabled";
						_style_collector.append("ime-mode:");
						_style_collector.append(imeValue);
						_style_collector.append(";");
						break;
					}
				}
			}
		}


		// custom attribute - 508
		// -------------------------------------------------------------------
		if (manager.getIs508())
		 {

			// In accessibility (508) mode, non-empty label and tooltip text are copied into lbl
			// and tt. f4 marks a visible F4 lookup button.
			String labelValue = pLabelText;
			if (!"".equals(labelValue))
			 {
    		    TagRenderer.writeAttribute(out, "lbl", labelValue, true);
			}

			String tooltipValue = pTooltip;
			if (!"".equals(tooltipValue)) {
        		    TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
			}

            if (pShowHelpButton && (pFieldHelp == InputFieldFieldHelp.F4LOOKUP)) {
            	boolean f4Lookup = true;
            	TagRenderer.writeAttribute(out, "f4", f4Lookup, false);
            }
        }

		boolean showHelpAlways = pShowHelpButtonAlways;
		// f4always is always written, as "true" or "false".
		TagRenderer.writeAttribute(out, "f4always", String.valueOf(showHelpAlways), true);

		// tabindex
		if (pEnabled && !pReadonly) {
			// An editable field gets tabindex 0 and ti 0. Every other case also gets readonly. In
			// 508 mode they stay at 0 so they can still be reached. Otherwise tabindex is -1, and
			// ti is 0 for read-only and -1 for disabled.
			String tabIndexValue = "0";
			TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);

			int tiValue = 0;
			TagRenderer.writeAttribute(out, "ti", tiValue, false);

		} else {
			boolean readOnly = true;
			TagRenderer.writeAttribute(out, "readonly", readOnly, false);

			if (manager.getIs508())
			 {
	    		int tabIndex = 0;
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
				int tiIndex = 0;
                TagRenderer.writeAttribute(out, "ti", tiIndex, false);
			} else {
				int tabIndex = -1;
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

				if (pReadonly)
				 {
					int tiIndex = 0;
					TagRenderer.writeAttribute(out, "ti", tiIndex, false);
				} else {
					int tiIndex = -1;
					TagRenderer.writeAttribute(out, "ti", tiIndex, false);
				}
			}
		}

		// tooltip
		String titleValue = pTooltip;
		if (!"".equals(titleValue))
		 {
			// title is written only when a tooltip is set.
			TagRenderer.writeAttribute(out, "title", titleValue, true);
		}

		// value
		String valueText = pValue;
		// Unlike the hidden branch, value is always written, even when it is empty.
		TagRenderer.writeAttribute(out, "value", valueText, true);

		// event handlers
		String eventHandler;

		// Each handler is looked up and written only when it is non-empty. They must all come
		// before the style attribute and the closing ">".
		eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDCHANGE, manager);
		if (eventHandler != null && eventHandler.length() > 0)
		 {
			manager.write(" onchange=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}
		eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDBLUR, manager);
		if (eventHandler != null && eventHandler.length() > 0)
		 {
			manager.write(" onblur=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}
		eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYDOWN, manager);
		if (eventHandler != null && eventHandler.length() > 0)
		 {
			manager.write(" onkeydown=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}
		eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYPRESS, manager);
		if (eventHandler != null && eventHandler.length() > 0)
		 {
			manager.write(" onkeypress=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}
		eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYUP, manager);
		if (eventHandler != null && eventHandler.length() > 0)
		 {
			manager.write(" onkeyup=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}
		eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFOCUS, manager);
		if (eventHandler != null && eventHandler.length() > 0)
		 {
			manager.write(" onfocus=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}

		eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDSELECTSTART, manager);
		if (eventHandler != null && eventHandler.length() > 0)
		 {
			manager.write(" onselectstart=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}

		eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDMOUSEUP, manager);
		if (eventHandler != null && eventHandler.length() > 0) {
			manager.write(" onmouseup=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}

		eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDDBLCLICK, manager);
		if (eventHandler != null && eventHandler.length() > 0) {
			manager.write(" ondblclick=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}

		// Style is written last, so it holds everything collected above. CENTER align, width
		// "10em" and ACTIVE IME give "text-align:center;width:10em;ime-mode:active;".
		if (_style_collector.length() > 0) {
			TagRenderer.writeAttribute(out, "style", _style_collector, false);
		}

		out.write(">");

	}


	/**
	*
	* Render Input Field Fragment
	*/
	public  void renderInputFieldFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pTooltip, String pValue, int pLength, int pMaxLength, boolean pInvalid, boolean pRequired, boolean pEnabled, boolean pReadonly, boolean pShowHelpButton, boolean pPasswordField, InputFieldSize pSize, InputFieldType pType, InputFieldFieldHelp pFieldHelp, boolean pHidden, String pWidth, HorizontalAlign pAlign, boolean pShowInputLength, ForcedTextDirection pTextDirection, Visibility pVisibility, String pLabelText, boolean pHideFieldHelp, boolean pContainerWidthSet, boolean pUsedInSapTable, IMEMode pIMEMode, boolean pAutoComplete, InputState pInputState, boolean pShowHelpButtonAlways) {

	// Chooses the wrapper layout: a bare hidden input; a table when the width is "100%" or the
	// field is inside a table (with an extra div around it for errors or warnings in a table); or
	// a nowrap span.
	PrintWriter out  = (PrintWriter) manager.getWriter();

	// The hidden branch writes only a hidden input. It writes no label attributes, no classes, no
	// button and no event handlers.
	if (pHidden)
	 {

		out.write("<input");

		// static type (hidden)
		TagRenderer.writeAttribute(out, "type", "hidden", false);

		// Style
		StringBuffer _style_collector = new StringBuffer();

		// visibility
		if (pVisibility == Visibility.BLANK)
		 {
			// For a hidden input, visibility:hidden is collected as in the other branches, but the
			// input is already invisible because of its type.
			String visibilityValue = "hidden";
			_style_collector.append("visibility:");
			_style_collector.append(visibilityValue);
			_style_collector.append(";");
		}

		// id
		String idValue = pId;
		if (!"".equals(idValue))
		 {
			TagRenderer.writeAttribute(out, "id", idValue, false);
		}

		// custom type
		// -------------------------------------------------------------------
		String ctValue = "I";
		TagRenderer.writeAttribute(out, "ct", ctValue, false);

		// name
		// -------------------------------------------------------------------
		StringBuffer nameValue = new StringBuffer();
		if (!pName.equals(""))
		 {
			// The name falls back to the id exactly as in the visible input, so both branches
			// submit under the same name.
			nameValue.append(pName);
		} else {

			nameValue.append(pId);

		}
		TagRenderer.writeAttribute(out, "name", nameValue, false);

		// value
		String valueText = pValue;
		if (!"".equals(valueText))
		 {
			// Unlike the visible input, an empty value is left out here.
			TagRenderer.writeAttribute(out, "value", valueText, true);
		}
		if (_style_collector.length() > 0) {
			TagRenderer.writeAttribute(out, "style", _style_collector, false);
		}
		out.write(">");

	} else {
		// The full-width test compares pWidth with the exact string "100%", so pWidth must not be
		// null. Values such as "100 %" or "99%" go to the span layout.
		if (pWidth.equals("100%") || pUsedInSapTable)
		 {
			// Invalid or warning Input Fields in sap:table
			if ((pUsedInSapTable) && (pInvalid || pInputState == InputState.ERROR || pInputState == InputState.WARNING))
			 {
				// div
				out.write("<div");



				// Inside a table, invalid or warning fields get an extra div with id pId-r that
				// carries the error or warning class. The table inside it then gets no id.
				StringBuffer _style_collector = new StringBuffer();

				// id for error/warning element
				// --------------------------------------------------------------
				String rId = new StringBuffer().append(pId).append("-r").toString();
				if (!"-r".equals(rId))
				 {
					TagRenderer.writeAttribute(out, "id", rId, false );
				}

				// css classes
				StringBuffer divClass = new StringBuffer();

				if (pInvalid || pInputState == InputState.ERROR)
				 {
					// ERROR or an invalid flag takes priority. Otherwise the state must be WARNING
					// to reach this line, so the warning class is used.
					divClass.append("urST3TDInInv");
				} else {
					divClass.append("urST3TDInWarn");
				}
				TagRenderer.writeAttribute(out, "class", divClass, false);
				if (!pEnabled || pReadonly)
				 {
					// Disabled or read-only fields get a transparent background, so the error or
					// warning highlight on the div does not show.
					String bgValue = "transparent !important";
					_style_collector.append("background-color:");
					_style_collector.append(bgValue);
					_style_collector.append(";");
				}
				if (_style_collector.length() > 0) {
					TagRenderer.writeAttribute(out, "style", _style_collector, false);
				}
				out.write(">");
				out.write("<table");
				TagRenderer.writeAttribute(out, "cellpadding", "0", false);
				TagRenderer.writeAttribute(out, "cellspacing", "0", false);


				// The collector is reset for the table, so the div's background style does not
				// carry over onto it.
				_style_collector = new StringBuffer();
				// visibility
				if (pVisibility == Visibility.BLANK)
				 {
					String visibilityValue = "hidden";
					_style_collector.append("visibility:");
					_style_collector.append(visibilityValue);
					_style_collector.append(";");
				}

				// width
				String widthValue = "100%";
				_style_collector.append("width:");
				_style_collector.append(widthValue);
				_style_collector.append(";");

				// css classes
				StringBuffer tableClass = new StringBuffer();
				tableClass.append("urEdf2WhlTbl");


				if ((!pUsedInSapTable) && pEnabled && pReadonly )
				 {
					tableClass.append(" urEdf2WhlRo");
				}


				if ((!pUsedInSapTable) && (!pEnabled))
				 {
					tableClass.append(" urEdf2WhlDsbl");
				}

				// write css classes
				TagRenderer.writeAttribute(out, "class", tableClass, false);

				// used css classes
				TagRenderer.writeAttribute(out, "usedclasses", "urEdf2WhlRo urEdf2WhlDsbl", true);

				// table layout
				if (pContainerWidthSet == true)
				 {
					// A fixed table layout keeps the table inside a container that has its own
					// width. Otherwise long content could widen the table.
					String layoutValue = "fixed";
					_style_collector.append("table-layout:");
					_style_collector.append(layoutValue);
					_style_collector.append(";");
				}

				if (_style_collector.length() > 0) {
					TagRenderer.writeAttribute(out, "style", _style_collector, false);
				}
				out.write(">");
				// <tr>
				out.write("<tr");
				out.write(">");
				// <td>
				out.write("<td");
				out.write(">");
				// The field itself fills the first cell. Its width is 100% from the table; the
				// input's own width comes from pWidth.
				renderInputFieldFieldFragment(pControl, manager, pId, pName, pTooltip, pValue, pLength, pMaxLength, pInvalid, pRequired, pEnabled, pReadonly, pShowHelpButton, pPasswordField, pSize, pType, pFieldHelp, pHidden, pWidth, pAlign, pShowInputLength, pTextDirection, pLabelText, pHideFieldHelp, pContainerWidthSet, pIMEMode, pUsedInSapTable, pAutoComplete, pInputState, pShowHelpButtonAlways);
				// Hidden field help puts the off-screen button in the same cell as the input.
				// Otherwise the button gets its own cell below. Password fields never get a
				// button.
				if ((pShowHelpButton) && (!pPasswordField) && (pHideFieldHelp))
				 {
					renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);
				}
				out.write("</td>");
				// </td>
				if ((pShowHelpButton) && (!pPasswordField) && (!pHideFieldHelp) )
				 {
					// The separate button cell uses class urEdf2BtnCnt, so it sits at the right of
					// the table row.
					out.write("<td");
					TagRenderer.writeAttribute(out, "class", "urEdf2BtnCnt", false);
					out.write(">");
					renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);
					out.write("</td>");
				}
				out.write("</tr>");
				out.write("</table>");
				out.write("</div>");
			} else {
				// ---------------------------------------------------------------------------------
				// normal start table
				// Normal Input Fields
				// ---------------------------------------------------------------------------------
				out.write("<table");
				TagRenderer.writeAttribute(out, "cellpadding", "0", false);
				TagRenderer.writeAttribute(out, "cellspacing", "0", false);


				StringBuffer _style_collector = new StringBuffer();

				// visibility
				if (pVisibility == Visibility.BLANK)
				 {
					String visibilityValue = "hidden";
					_style_collector.append("visibility:");
					_style_collector.append(visibilityValue);
					_style_collector.append(";");
				}

				// id for error/warning element
				// --------------------------------------------------------------
				String rId = new StringBuffer().append(pId).append("-r").toString();
				// With an empty pId no id attribute is written.
				if (!"-r".equals(rId))
				 {
					TagRenderer.writeAttribute(out, "id", rId, false );
				}

				// width
				String widthValue = "100%";
				_style_collector.append("width:");
				_style_collector.append(widthValue);
				_style_collector.append(";");

				// css classes
				StringBuffer tableClass = new StringBuffer();
				tableClass.append("urEdf2WhlTbl");


				// These class additions apply only outside tables. The table carries read-only or
				// disabled styling only in that case.
				if ((!pUsedInSapTable) && pEnabled && pReadonly )
				 {
					tableClass.append(" urEdf2WhlRo");
				}


				if ((!pUsedInSapTable) && (!pEnabled))
				 {
					tableClass.append(" urEdf2WhlDsbl");
				}

				// write css classes
				TagRenderer.writeAttribute(out, "class", tableClass, false);

				// used css classes
				TagRenderer.writeAttribute(out, "usedclasses", "urEdf2WhlRo urEdf2WhlDsbl", true);

				// table layout
				if (pContainerWidthSet == true)
				 {
					String layoutValue = "fixed";
					_style_collector.append("table-layout:");
					_style_collector.append(layoutValue);
					_style_collector.append(";");
				}

				if (_style_collector.length() > 0) {
					TagRenderer.writeAttribute(out, "style", _style_collector, false);
				}
				out.write(">");
				// <tr>
				out.write("<tr");
				out.write(">");
				// <td>
				out.write("<td");
				out.write(">");
				// The input is written into the first cell, exactly as in the error layout.
				renderInputFieldFieldFragment(pControl, manager, pId, pName, pTooltip, pValue, pLength, pMaxLength, pInvalid, pRequired, pEnabled, pReadonly, pShowHelpButton, pPasswordField, pSize, pType, pFieldHelp, pHidden, pWidth, pAlign, pShowInputLength, pTextDirection, pLabelText, pHideFieldHelp, pContainerWidthSet, pIMEMode, pUsedInSapTable, pAutoComplete, pInputState, pShowHelpButtonAlways);
				if ((pShowHelpButton) && (!pPasswordField) && (pHideFieldHelp))
				 {
					renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);
				}
				out.write("</td>");
				// </td>
				if (pShowInputLength && !pUsedInSapTable)
				 {
					// <td>
					out.write("<td");


					_style_collector = new StringBuffer();

					// class
					String classValue = "urEdfMaskOn";
					TagRenderer.writeAttribute(out, "class", classValue, false);

					String cellWidth = "0px";
					_style_collector.append("width:");
					_style_collector.append(cellWidth);
					_style_collector.append(";");
					if (_style_collector.length() > 0) {
						TagRenderer.writeAttribute(out, "style", _style_collector, false);
					}
					out.write(">");
					out.write("</td>");
				}
				// The button cell comes last in the row, so the button is drawn after the input
				// and after any mask cell.
				if ((pShowHelpButton) && (!pPasswordField) && (!pHideFieldHelp) )
				 {
					out.write("<td");
					TagRenderer.writeAttribute(out, "class", "urEdf2BtnCnt", false);
					out.write(">");
					renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);
					out.write("</td>");
				}
				out.write("</tr>");
				out.write("</table>");
				// ---------------------------------------------------------------------------------
				// normal end table
				// ---------------------------------------------------------------------------------
			}
		} else {
			// ---------------------------------------------------------------------------------
            // span start
            // ---------------------------------------------------------------------------------
            out.write("<span");

            // styles for the root element - start
            StringBuffer _style_collector = new StringBuffer();

            // visibility
            if (pVisibility == Visibility.BLANK)
             {

                // The span layout is used for fixed-width fields that are not inside a table. It
                // is the path taken from the toolbar whenever pWidth is not "100%".
                String visibilityValue = "hidden";
                _style_collector.append("visibility:");
                _style_collector.append(visibilityValue);
                _style_collector.append(";");
            }

            // disable wrapping for span
            String nowrapValue = "nowrap";
            // white-space:nowrap keeps the input, the optional mask image and the help button on
            // one line.
            _style_collector.append("white-space:");
            _style_collector.append(nowrapValue);
            _style_collector.append(";");

            // id of the wrapping element
            // --------------------------------------------------------------
            String rId = new StringBuffer().append(pId).append("-r").toString();
            // The span takes the pId-r id, as the tables do in the other layouts.
            if (!"-r".equals(rId))
             {
                TagRenderer.writeAttribute(out, "id", rId, false );
            }

            // styles for the root element
            if (_style_collector.length() > 0) {
                TagRenderer.writeAttribute(out, "style", _style_collector, false);
            }
            out.write(">");
            // In this layout the input is written first, and the mask image and button follow as
            // siblings inside the span.
            renderInputFieldFieldFragment(pControl, manager, pId, pName, pTooltip, pValue, pLength, pMaxLength, pInvalid, pRequired, pEnabled, pReadonly, pShowHelpButton, pPasswordField, pSize, pType, pFieldHelp, pHidden, pWidth, pAlign, pShowInputLength, pTextDirection, pLabelText, pHideFieldHelp, pContainerWidthSet, pIMEMode, pUsedInSapTable, pAutoComplete, pInputState, pShowHelpButtonAlways);
            if (pShowInputLength)
             {
                // The length mask here is a zero-width spacer image of class urEdfMaskOn, written
                // instead of the table cell used in the table layout.
                out.write("<img");
                _style_collector = new StringBuffer();


                // 508
				if (manager.getIs508())
				 {

					String altValue = "";
					// In 508 mode the image gets an empty alt text, so it is treated as
					// decoration.
					TagRenderer.writeAttribute(out, "alt", altValue, true);
				}

				// src
				String srcValue = manager.getSpaceGif();
				// The image source is the page context's spacer image.
				TagRenderer.writeAttribute(out, "src", srcValue, true);

				// class
				String classValue = "urEdfMaskOn";
				TagRenderer.writeAttribute(out, "class", classValue, false);

				// align
				String alignValue = "absmiddle";
				TagRenderer.writeAttribute(out, "align", alignValue, false);

				String imgWidth = "0px";
				_style_collector.append("width:");
				_style_collector.append(imgWidth);
				_style_collector.append(";");
				if (_style_collector.length() > 0) {
					TagRenderer.writeAttribute(out, "style", _style_collector, false);
				}
				out.write(">");
			}
			// In this layout the button is written whenever a help button is requested and the
			// field is not a password, whether or not field help is hidden. A hidden button is
			// pushed off-screen by its own style.
			if ((pShowHelpButton) && (!pPasswordField))
			 {
				renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);
            }
			// Closes the wrapping span opened at the start of this branch.
			out.write("</span>");
			// ---------------------------------------------------------------------------------
			// span end
			// ---------------------------------------------------------------------------------
		}
	}

}
}
