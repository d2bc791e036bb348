/*
 * Renders an input field control as HTML. render wraps the component in an InputField, registers
 * the shared text keys and the ur_fc stylesheet, turns null strings into empty ones and passes
 * every property to renderInputFieldFragment. That method picks one of four layouts: a lone hidden
 * input, a nowrap span, a table inside an error or warning div, or a plain table. Each visible
 * layout calls renderInputFieldFieldFragment for the text input and, under its own conditions,
 * renderInputFieldButtonFragment for the help button. Everything is written in document order to
 * the page context's writer, and each tag's style text is gathered in a StringBuffer and written
 * just before its closing '>'.
 */
package com.torberel.htmlb.unifiedrendering.standards;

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
 * Stateless apart from the static textKeys list, so a single instance can render any number of
 * fields.
 */
public class InputFieldRenderer extends defaultJavaScriptRenderer
{
    /**
     * Passes the shared static textKeys list to UrUtil together with the F4FIELD key, so every
     * construction hands the same list over.
     */
    public InputFieldRenderer() {
        UrUtil.getUrTextKeys("F4FIELD", textKeys);
    }

    /**
     * Static and shared by all instances, and filled once when the class loads; render registers
     * each entry on every call.
     */
    private static List textKeys = UrUtil.getUrTextKeys("FIELD");

	/**
	 * Entry point for one component: builds the InputField view, registers text keys and the
	 * stylesheet, normalises strings, then delegates all markup to renderInputFieldFragment.
	 */
	public void render(Component component, IPageContext manager)
	{

		// InputField reads the component's properties through the page context; every value used
		// below comes from this object.
		IInputField pControl = new InputField(component, manager);
		// Registers each key on each render, so a page with several fields registers the same keys
		// more than once; the document receives every one of them.
		for(int x=0; x<textKeys.size();x++)
           manager.getDocument().registerStandardText((String)textKeys.get(x));
        manager.registerStylesheet("ur_fc");
		// These null-to-empty steps are required, because the fragment methods call pName.equals,
		// pWidth.equals and pValue.equals directly and would throw on null; other callers must
		// keep the same rule.
		String tmpId = pControl.getId(); if (tmpId == null)tmpId = "";
		String tmpName = pControl.getName(); if (tmpName == null)tmpName = "";
		String tmpTooltip = pControl.getTooltip(); if (tmpTooltip == null)tmpTooltip = "";
		String tmpValue = pControl.getValue(); if (tmpValue == null)tmpValue = "";
		String tmpWidth = pControl.getWidth(); if (tmpWidth == null)tmpWidth = "";
		String tmpLabelText = pControl.getLabelText(); if (tmpLabelText == null)tmpLabelText = "";
		renderInputFieldFragment((IUIElement)pControl, manager, tmpId, tmpName, tmpTooltip, tmpValue, pControl.getLength(), pControl.getMaxLength(), pControl.getInvalid(), pControl.getRequired(), pControl.getEnabled(), pControl.getReadonly(), pControl.getShowHelpButton(), pControl.getPasswordField(), pControl.getSize(), pControl.getType(), pControl.getFieldHelp(), pControl.getHidden(), tmpWidth, pControl.getAlign(), pControl.getShowInputLength(), pControl.getTextDirection(), pControl.getVisibility(), tmpLabelText, pControl.getHideFieldHelp(), pControl.getContainerWidthSet(), pControl.getUsedInSapTable(), pControl.getIMEMode(), pControl.getAutoComplete(), pControl.getInputState(), pControl.getShowHelpButtonAlways());
	}

	/**
	 * Chooses the wrapper markup around the field. If pHidden, it writes only a hidden input. If
	 * the width is not exactly "100%" and the field is not in a table, it writes a span. If the
	 * field is in a table and has an error or warning state, it writes a div holding a table.
	 * Otherwise it writes a plain table. pId, pName, pValue and pWidth must be non-null.
	 */
	public void renderInputFieldFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pTooltip, String pValue, int pLength, int pMaxLength, boolean pInvalid, boolean pRequired, boolean pEnabled, boolean pReadonly, boolean pShowHelpButton, boolean pPasswordField, InputFieldSize pSize, InputFieldType pType, InputFieldFieldHelp pFieldHelp, boolean pHidden, String pWidth, HorizontalAlign pAlign, boolean pShowInputLength, ForcedTextDirection pTextDirection, Visibility pVisibility, String pLabelText, boolean pHideFieldHelp, boolean pContainerWidthSet, boolean pUsedInSapTable, IMEMode pIMEMode, boolean pAutoComplete, InputState pInputState, boolean pShowHelpButtonAlways)
	{
		// The cast assumes the page context's writer is a PrintWriter; a different writer type
		// fails here with ClassCastException.
		PrintWriter out = (PrintWriter) manager.getWriter();
		// A hidden field gets a plain input of type hidden and no visible parts, so the field and
		// button fragments are never called on this path.
		if (pHidden)
		{
			out.write("<input");
			TagRenderer.writeAttribute(out, "type", "hidden", false);

			StringBuffer styleCollector = new StringBuffer();
			// Visibility.BLANK keeps the element's space but hides it with visibility:hidden;
			// other Visibility values add no style.
			if (pVisibility == Visibility.BLANK)
			{
				String hiddenStyle = "hidden";
				styleCollector.append("visibility:");
				styleCollector.append(hiddenStyle);
				styleCollector.append(";");
			}

			String id = pId;
			// An empty id writes no id attribute, but the name below still falls back to that
			// empty id.
			if (!"".equals(id))
			TagRenderer.writeAttribute(out, "id", id, false);

			String ct = "I";
			TagRenderer.writeAttribute(out, "ct", ct, false);

			// Name falls back to the id: name "" with id "f1" gives name="f1".
			StringBuffer name = new StringBuffer();
			if (!pName.equals(""))
			name.append(pName);
			else
			name.append(pId);
			TagRenderer.writeAttribute(out, "name", name, false);

			String value = pValue;
			// An empty value writes no value attribute at all, unlike the visible field, which
			// always writes one.
			if (!"".equals(value))
			TagRenderer.writeAttribute(out, "value", value, true);

			if (styleCollector.length() > 0)
			TagRenderer.writeAttribute(out, "style", styleCollector, false);
			out.write('>');
			} else {
			// The comparison is exact text, so "100 %" or "100.0%" still takes this span path; any
			// field used in a table skips it whatever its width.
			if (!pWidth.equals("100%") && !pUsedInSapTable)
			{
				out.write("<span");

				StringBuffer styleCollector = new StringBuffer();
				if (pVisibility == Visibility.BLANK)
				{
					String hiddenStyle = "hidden";
					styleCollector.append("visibility:");
					styleCollector.append(hiddenStyle);
					styleCollector.append(";");
				}

				String whiteSpace = "nowrap";
				styleCollector.append("white-space:");
				styleCollector.append(whiteSpace);
				styleCollector.append(";");

				// Row id is the field id plus "-r", so "f1" gives "f1-r"; an empty id gives just
				// "-r", which is recognised below and leaves the id attribute out.
				String rowId = (new StringBuffer()).append(pId).append("-r").toString();
				if (!"-r".equals(rowId))
				TagRenderer.writeAttribute(out, "id", rowId, false);

				if (styleCollector.length() > 0)
				TagRenderer.writeAttribute(out, "style", styleCollector, false);

				out.write('>');

				// The field input goes inside the span first, so the optional mask image and help
				// button follow it on the same line, kept together by white-space:nowrap.
				renderInputFieldFieldFragment(pControl, manager, pId, pName, pTooltip, pValue, pLength, pMaxLength, pInvalid, pRequired, pEnabled, pReadonly, pShowHelpButton, pPasswordField, pSize, pType, pFieldHelp, pHidden, pWidth, pAlign, pShowInputLength, pTextDirection, pLabelText, pHideFieldHelp, pContainerWidthSet, pIMEMode, pUsedInSapTable, pAutoComplete, pInputState, pShowHelpButtonAlways);

				// With pShowInputLength, a zero-width image with class urEdfMaskOn follows the
				// input; it carries the spacer gif from the page context.
				if (pShowInputLength)
				{
					out.write("<img");

					styleCollector = new StringBuffer();
					// An empty alt text is written only in accessibility (508) mode.
					if (manager.getIs508())
					{
						String alt = "";
						TagRenderer.writeAttribute(out, "alt", alt, true);
					}
					String src = manager.getSpaceGif();
					TagRenderer.writeAttribute(out, "src", src, true);

					String imgClass = "urEdfMaskOn";
					TagRenderer.writeAttribute(out, "class", imgClass, false);

					String align = "absmiddle";
					TagRenderer.writeAttribute(out, "align", align, false);

					String imgWidth = "0px";
					styleCollector.append("width:");
					styleCollector.append(imgWidth);
					styleCollector.append(";");

					if (styleCollector.length() > 0)
					TagRenderer.writeAttribute(out, "style", styleCollector, false);

					out.write('>');
				}

				// In the span layout the button depends only on pShowHelpButton and not on
				// pHideFieldHelp, so a hidden-help button is still written here (the button method
				// then places it off-flow).
				if (pShowHelpButton && !pPasswordField)
				renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);

				out.write("</span>");
			} else {
				// Only fields in a table with an invalid flag, ERROR or WARNING state get the
				// coloured div; other table fields go to the plain table branch.
				if (pUsedInSapTable && (pInvalid || pInputState == InputState.ERROR || pInputState == InputState.WARNING))
				{
					out.write("<div");

					StringBuffer styleCollector = new StringBuffer();
					String rowId = (new StringBuffer()).append(pId).append("-r").toString();
					if (!"-r".equals(rowId))
					TagRenderer.writeAttribute(out, "id", rowId, false);

					// Invalid or ERROR takes priority: a field that is invalid and also in WARNING
					// state gets urST3TDInInv.
					StringBuffer classNames = new StringBuffer();
					if (pInvalid || pInputState == InputState.ERROR)
					classNames.append("urST3TDInInv");
					else
					classNames.append("urST3TDInWarn");
					TagRenderer.writeAttribute(out, "class", classNames, false);

					// A disabled or read-only field clears the div's background with an !important
					// transparent colour.
					if (!pEnabled || pReadonly)
					{
						String bgColor = "transparent !important";
						styleCollector.append("background-color:");
						styleCollector.append(bgColor);
						styleCollector.append(";");
					}

					if (styleCollector.length() > 0)
					TagRenderer.writeAttribute(out, "style", styleCollector, false);
					out.write('>');

					out.write("<table");
					TagRenderer.writeAttribute(out, "cellpadding", "0", false);
					TagRenderer.writeAttribute(out, "cellspacing", "0", false);

					styleCollector = new StringBuffer();
					if (pVisibility == Visibility.BLANK)
					{
						String hiddenStyle = "hidden";
						styleCollector.append("visibility:");
						styleCollector.append(hiddenStyle);
						styleCollector.append(";");
					}

					String widthValue = "100%";
					styleCollector.append("width:");
					styleCollector.append(widthValue);
					styleCollector.append(";");

					// Every table starts with urEdf2WhlTbl; the read-only and disabled modifiers
					// apply only to fields not in a table. For example, enabled, read-only and
					// outside a table gives "urEdf2WhlTbl urEdf2WhlRo".
					StringBuffer classes = new StringBuffer();
					classes.append("urEdf2WhlTbl");
					if (!pUsedInSapTable && pEnabled && pReadonly)
					classes.append(" urEdf2WhlRo");
					if (!pUsedInSapTable && !pEnabled)
					classes.append(" urEdf2WhlDsbl");
					TagRenderer.writeAttribute(out, "class", classes, false);

					// The usedclasses attribute lists every modifier class the table can take,
					// whichever ones apply now.
					String usedClasses = "urEdf2WhlRo urEdf2WhlDsbl";
					TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

					// When the container sets the width, table-layout:fixed is added after
					// width:100%.
					if (pContainerWidthSet)
					{
						String tableLayout = "fixed";
						styleCollector.append("table-layout:");
						styleCollector.append(tableLayout);
						styleCollector.append(";");
					}

					if (styleCollector.length() > 0)
					TagRenderer.writeAttribute(out, "style", styleCollector, false);

					out.write('>');


					out.write("<tr");

					out.write('>');



					out.write("<td");

					out.write('>');

					// The input sits in the first cell; with pHideFieldHelp the button shares this
					// cell instead of getting its own.
					renderInputFieldFieldFragment(pControl, manager, pId, pName, pTooltip, pValue, pLength, pMaxLength, pInvalid, pRequired, pEnabled, pReadonly, pShowHelpButton, pPasswordField, pSize, pType, pFieldHelp, pHidden, pWidth, pAlign, pShowInputLength, pTextDirection, pLabelText, pHideFieldHelp, pContainerWidthSet, pIMEMode, pUsedInSapTable, pAutoComplete, pInputState, pShowHelpButtonAlways);

					// This condition and the one for the second cell are mutually exclusive on
					// pHideFieldHelp, so at most one button is written per field.
					if (pShowHelpButton && !pPasswordField && pHideFieldHelp)
					renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);

					out.write("</td>");


					// A visible help button gets its own urEdf2BtnCnt cell after the input cell.
					if (pShowHelpButton && !pPasswordField && !pHideFieldHelp)
					{
						out.write("<td");

						TagRenderer.writeAttribute(out, "class", "urEdf2BtnCnt", false);

						out.write('>');

						renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);

						out.write("</td>");
					}


					out.write("</tr>");

					out.write("</table>");

					out.write("</div>");
				} else {
					// Plain table layout, used for 100% width or for table fields without an error
					// or warning state. Unlike the div branch, the table itself carries the "-r"
					// row id here.
					out.write("<table");

					TagRenderer.writeAttribute(out, "cellpadding", "0", false);
					TagRenderer.writeAttribute(out, "cellspacing", "0", false);

					StringBuffer styleCollector = new StringBuffer();
					if (pVisibility == Visibility.BLANK)
					{
						String hiddenStyle = "hidden";
						styleCollector.append("visibility:");
						styleCollector.append(hiddenStyle);
						styleCollector.append(";");
					}


					// Same "-r" rule as the span: id "f1" gives "f1-r", and an empty id writes no
					// id.
					String rowId = (new StringBuffer()).append(pId).append("-r").toString();
					if (!"-r".equals(rowId))
					TagRenderer.writeAttribute(out, "id", rowId, false);

					String widthValue = "100%";
					styleCollector.append("width:");
					styleCollector.append(widthValue);
					styleCollector.append(";");

					StringBuffer classes = new StringBuffer();
					classes.append("urEdf2WhlTbl");
					if (!pUsedInSapTable && pEnabled && pReadonly)
					classes.append(" urEdf2WhlRo");
					if (!pUsedInSapTable && !pEnabled)
					classes.append(" urEdf2WhlDsbl");
					TagRenderer.writeAttribute(out, "class", classes, false);

					String usedClasses = "urEdf2WhlRo urEdf2WhlDsbl";
					TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

					if (pContainerWidthSet)
					{
						String tableLayout = "fixed";
						styleCollector.append("table-layout:");
						styleCollector.append(tableLayout);
						styleCollector.append(";");
					}

					if (styleCollector.length() > 0)
					TagRenderer.writeAttribute(out, "style", styleCollector, false);

					out.write('>');


					out.write("<tr");

					out.write('>');



					out.write("<td");

					out.write('>');

					renderInputFieldFieldFragment(pControl, manager, pId, pName, pTooltip, pValue, pLength, pMaxLength, pInvalid, pRequired, pEnabled, pReadonly, pShowHelpButton, pPasswordField, pSize, pType, pFieldHelp, pHidden, pWidth, pAlign, pShowInputLength, pTextDirection, pLabelText, pHideFieldHelp, pContainerWidthSet, pIMEMode, pUsedInSapTable, pAutoComplete, pInputState, pShowHelpButtonAlways);

					if (pShowHelpButton && !pPasswordField && pHideFieldHelp)
					renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);

					out.write("</td>");


					// The length mask is an empty zero-width cell of class urEdfMaskOn between the
					// input cell and the button cell, never written for table fields.
					if (pShowInputLength && !pUsedInSapTable)
					{
						out.write("<td");


						styleCollector = new StringBuffer();
						String maskClass = "urEdfMaskOn";
						TagRenderer.writeAttribute(out, "class", maskClass, false);

						String maskWidth = "0px";
						styleCollector.append("width:");
						styleCollector.append(maskWidth);
						styleCollector.append(";");

						if (styleCollector.length() > 0)
						TagRenderer.writeAttribute(out, "style", styleCollector, false);

						out.write('>');

						out.write("</td>");
					}

					// Same button rule as the div branch: its own cell only when the help is not
					// hidden.
					if (pShowHelpButton && !pPasswordField && !pHideFieldHelp)
					{
						out.write("<td");

						TagRenderer.writeAttribute(out, "class", "urEdf2BtnCnt", false);

						out.write('>');

						renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);

						out.write("</td>");
					}


					out.write("</tr>");

					out.write("</table>");
				}
			}
		}
	}

	/**
	 * Writes the single input element that holds the value. Attributes come in a fixed order:
	 * type, dir, class, usedclasses, autocomplete, size, maxlength, showlength, id, ct, name, st,
	 * tp, accessibility extras, f4always, tab settings, title, value, then event handlers and
	 * finally style, which gathers text-align, width and ime-mode.
	 */
	public void renderInputFieldFieldFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pTooltip, String pValue, int pLength, int pMaxLength, boolean pInvalid, boolean pRequired, boolean pEnabled, boolean pReadonly, boolean pShowHelpButton, boolean pPasswordField, InputFieldSize pSize, InputFieldType pType, InputFieldFieldHelp pFieldHelp, boolean pHidden, String pWidth, HorizontalAlign pAlign, boolean pShowInputLength, ForcedTextDirection pTextDirection, String pLabelText, boolean pHideFieldHelp, boolean pContainerWidthSet, IMEMode pIMEMode, boolean pUsedInSapTable, boolean pAutoComplete, InputState pInputState, boolean pShowHelpButtonAlways)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<input");


		StringBuffer styleCollector = new StringBuffer();

		// Password fields get type password plus a defval attribute holding a non-empty value; all
		// other fields are type text.
		if (pPasswordField)
		{
			String type = "password";
			TagRenderer.writeAttribute(out, "type", type, false);
			if (pValue.equals(""))
			{
				String defaultValue = pValue;
				if (!"".equals(defaultValue))
				TagRenderer.writeAttribute(out, "defval", defaultValue, true);
			} else {
				String defaultValue = pValue;
				if (!"".equals(defaultValue))
				TagRenderer.writeAttribute(out, "defval", defaultValue, true);
			}
		} else {
			String type = "text";
			TagRenderer.writeAttribute(out, "type", type, false);
		}

		// dir is written only when it differs from the page direction: ordinal 0 writes dir="ltr"
		// only on a right-to-left page, and ordinal 1 writes dir="rtl" only on a left-to-right
		// page. A null direction writes nothing.
		ForcedTextDirection textDirection = pTextDirection;
		if (textDirection != null)
        switch(textDirection.ordinalValue()) {
        case 0: // '\0'
            if (manager.getIsRTL())
            {
				String dir = "ltr";
				TagRenderer.writeAttribute(out, "dir", dir, false);
			}
            break;

        case 1: // '\001'
            if (!manager.getIsRTL())
            {
				String dir = "rtl";
				TagRenderer.writeAttribute(out, "dir", dir, false);
			}
            break;

        }

		// text-align depends on the alignment ordinal, the page direction and the forced text
		// direction together; a null alignment, or an ordinal with no case, adds no text-align.
		HorizontalAlign align = pAlign;
		if (align != null)
        switch(align.ordinalValue()) {
        // Ordinal 0 writes text-align:left only on a right-to-left page or when the direction is
        // forced to RTL; in the plain left-to-right case it adds nothing.
        case 0: // '\0'
            if (manager.getIsRTL())
            {
                String textAlign = "left";
				styleCollector.append("text-align:");
				styleCollector.append(textAlign);
				styleCollector.append(";");
            } else if (pTextDirection == ForcedTextDirection.RTL) {
                String textAlign = "left";
				styleCollector.append("text-align:");
				styleCollector.append(textAlign);
				styleCollector.append(";");
            }
            break;

        // Ordinal 6 follows the forced direction: direction ordinal 0 gives left, 1 gives right,
        // any other gives right on RTL pages and left otherwise. A null direction adds nothing.
        case 6: // '\006'
            ForcedTextDirection textDirection1 = pTextDirection;
            if (textDirection1 != null)
            switch(textDirection1.ordinalValue()) {
            case 0: // '\0'
                String ltrTextAlign = "left";
				styleCollector.append("text-align:");
				styleCollector.append(ltrTextAlign);
				styleCollector.append(";");
                break;

            case 1: // '\001'
                String rtlTextAlign = "right";
				styleCollector.append("text-align:");
				styleCollector.append(rtlTextAlign);
				styleCollector.append(";");
                break;

            default:
                if (manager.getIsRTL())
                {
	                String textAlign = "right";
					styleCollector.append("text-align:");
					styleCollector.append(textAlign);
					styleCollector.append(";");
				} else {
	                String textAlign = "left";
					styleCollector.append("text-align:");
					styleCollector.append(textAlign);
					styleCollector.append(";");
	            }
                break;
            }
            break;

        // Ordinals 5 and 3 give right on a left-to-right page; on an RTL page they give right only
        // when the direction is forced to LTR.
        case 5: // '\005'
            if (manager.getIsRTL())
            {
                if (pTextDirection == ForcedTextDirection.LTR)
                {
	                String textAlign = "right";
					styleCollector.append("text-align:");
					styleCollector.append(textAlign);
					styleCollector.append(";");
				}
            } else {
                String textAlign = "right";
				styleCollector.append("text-align:");
				styleCollector.append(textAlign);
				styleCollector.append(";");
            }
            break;

        // Ordinal 2 always centres, whatever the direction.
        case 2: // '\002'
            String centerTextAlign = "center";
			styleCollector.append("text-align:");
			styleCollector.append(centerTextAlign);
			styleCollector.append(";");
            break;

        // Ordinal 4 mirrors ordinal 6: direction ordinal 0 gives right, 1 gives left, any other
        // gives left on RTL pages and right otherwise.
        case 4: // '\004'
            ForcedTextDirection textDirection3 = pTextDirection;
            if (textDirection3 != null)
            switch(textDirection3.ordinalValue()) {
            case 0: // '\0'
                String ltrTextAlign = "right";
				styleCollector.append("text-align:");
				styleCollector.append(ltrTextAlign);
				styleCollector.append(";");
                break;

            case 1: // '\001'
                String rtlTextAlign = "left";
				styleCollector.append("text-align:");
				styleCollector.append(rtlTextAlign);
				styleCollector.append(";");
                break;

            default:
                if (manager.getIsRTL())
                {
	                String textAlign = "left";
					styleCollector.append("text-align:");
					styleCollector.append(textAlign);
					styleCollector.append(";");
				} else {
	                String textAlign = "right";
					styleCollector.append("text-align:");
					styleCollector.append(textAlign);
					styleCollector.append(";");
	            }
                break;
            }
            break;

        case 3: // '\003'
            if (manager.getIsRTL())
            {
                if (pTextDirection == ForcedTextDirection.LTR)
                {
	                String textAlign = "right";
					styleCollector.append("text-align:");
					styleCollector.append(textAlign);
					styleCollector.append(";");
				}
            } else {
                String textAlign = "right";
				styleCollector.append("text-align:");
				styleCollector.append(textAlign);
				styleCollector.append(";");
            }
            break;

        }

		// The width style is dropped only when the container already sets the width and the field
		// is in a table; in every other case a non-empty width such as "12em" becomes width:12em;.
		if (!pContainerWidthSet || !pUsedInSapTable)
		{
			String width = pWidth;
			if (!"".equals(width))
			{
				styleCollector.append("width:");
				styleCollector.append(width);
				styleCollector.append(";");
			}
		}

		// Builds the class list from state. For example, enabled, read-only, state NONE and not
		// invalid on the "standards" device gives "urBorderBox urEdf2TxtEnbl urEdf2TxtRo".
		StringBuffer classNames = new StringBuffer();
		if (manager.getDevice().equals("standards"))
		classNames.append("urBorderBox ");
		classNames.append("urEdf2TxtEnbl");
		// Editable fields get urEdf2TxtInv and/or urEdf2TxtWarn; an invalid field in WARNING state
		// gets both.
		if (pEnabled && !pReadonly)
		{
			if (pInvalid || pInputState == InputState.ERROR)
			classNames.append(" urEdf2TxtInv");
			if (pInputState == InputState.WARNING)
			classNames.append(" urEdf2TxtWarn");
		}
		if (!pEnabled)
		classNames.append(" urEdf2TxtDsbl");
		// Read-only fields use the Ro variants, and plain urEdf2TxtRo only when the state is NONE
		// and the field is not invalid.
		if (pEnabled && pReadonly)
		{
			if (pInvalid || pInputState == InputState.ERROR)
			classNames.append(" urEdf2TxtRoInv");
			if (pInputState == InputState.WARNING)
			classNames.append(" urEdf2TxtRoWarn");
			if (pInputState == InputState.NONE && !pInvalid)
			classNames.append(" urEdf2TxtRo");
		}
		// urEdf2TxtHlp marks an input with a visible help button; the calculator help never gets
		// it, because the button method writes no button for that help type.
		if (pShowHelpButton && !pHideFieldHelp && ((pFieldHelp != InputFieldFieldHelp.CALCULATOR) ))
		classNames.append(" urEdf2TxtHlp");
		TagRenderer.writeAttribute(out, "class", classNames, false);

		// The usedclasses attribute lists every class this input can take, whichever ones apply
		// now.
		String usedClasses = "urEdf2TxtInv urEdf2TxtWarn urEdf2TxtRo urEdf2TxtRoInv urEdf2TxtRoWarn urEdf2TxtDsbl urEdf2TxtHlp";
		TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

		// Autocomplete is on only with the flag set, a non-empty name, and a type other than DATE
		// or TIME; otherwise it is explicitly "off".
		if (pAutoComplete && !pName.equals("") && ((pType != InputFieldType.DATE) && (pType != InputFieldType.TIME)))
		{
			String autoComplete = "on";
			TagRenderer.writeAttribute(out, "autocomplete", autoComplete, false);
		} else {
			String autoComplete = "off";
			TagRenderer.writeAttribute(out, "autocomplete", autoComplete, false);
		}

		// 20 is treated as the default size and left out; any other length, including 0, is
		// written as size.
		if (pLength != 20)
		{
			int length = pLength;
			TagRenderer.writeAttribute(out, "size", length, false);
		}

		// A max length of 0 means no limit and writes no maxlength attribute.
		if (pMaxLength != 0)
		{
			int maxLength = pMaxLength;
			TagRenderer.writeAttribute(out, "maxlength", maxLength, false);
		}

		// showlength is written only as "true", and never for fields in a table.
		if (!pUsedInSapTable)
		{
			boolean showLength = pShowInputLength;
			if (showLength)
			TagRenderer.writeAttribute(out, "showlength", String.valueOf(showLength), false);
		}

		String id = pId;
		if (!"".equals(id))
		TagRenderer.writeAttribute(out, "id", id, false);

		String ct = "I";
		TagRenderer.writeAttribute(out, "ct", ct, false);

		// Same fallback as the hidden input: an empty name uses the id.
		StringBuffer name = new StringBuffer();
		if (!pName.equals(""))
		name.append(pName);
		else
		name.append(pId);
		TagRenderer.writeAttribute(out, "name", name, false);

		// st packs the state into letters in fixed order i, w, m, d, r. For example invalid,
		// required and read-only give "imr"; an enabled, optional, valid field gives an empty st.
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

		// tp is "PW" for passwords; otherwise it is the type enum's String.valueOf text, or "null"
		// when no type is set.
		if (pPasswordField)
		{
			String tp = "PW";
			TagRenderer.writeAttribute(out, "tp", tp, true);
		} else {
			InputFieldType tp = pType;
			TagRenderer.writeAttribute(out, "tp", String.valueOf(tp), true);
		}

		// ime-mode is written only for non-password DATE, STRING or TIME fields, with IME ordinals
		// 1, 2 and 3 giving active, inactive and disabled; other ordinals add nothing.
		if (!pPasswordField && ((pType == InputFieldType.DATE) || (pType == InputFieldType.STRING) || (pType == InputFieldType.TIME)))
		{
			IMEMode imeMode = pIMEMode;
			if (imeMode != null)
            switch(imeMode.ordinalValue()) {
            case 1: // '\001'
                String imeActive = "active";
				styleCollector.append("ime-mode:");
				styleCollector.append(imeActive);
				styleCollector.append(";");
                break;

            case 2: // '\002'
                String imeInactive = "inactive";
				styleCollector.append("ime-mode:");
				styleCollector.append(imeInactive);
				styleCollector.append(";");
                break;

            case 3: // '\003'
                String imeDisabled = "disabled";
				styleCollector.append("ime-mode:");
				styleCollector.append(imeDisabled);
				styleCollector.append(";");
                break;

            }
		}

		// In accessibility (508) mode, the label and tooltip are copied into lbl and tt, and f4
		// marks a shown F4LOOKUP help.
		if (manager.getIs508())
		{
			String label = pLabelText;
			if (!"".equals(label))
			TagRenderer.writeAttribute(out, "lbl", label, true);

			String tooltip = pTooltip;
			if (!"".equals(tooltip))
			TagRenderer.writeAttribute(out, "tt", tooltip, true);

			if (pShowHelpButton && pFieldHelp == InputFieldFieldHelp.F4LOOKUP)
			{
				boolean f4 = true;
				TagRenderer.writeAttribute(out, "f4", f4, false);
			}
		}

		// f4always is written on every field, as "true" or "false".
		boolean showHelpAlways = pShowHelpButtonAlways;
		TagRenderer.writeAttribute(out, "f4always", String.valueOf(showHelpAlways), true);

		// Editable fields take part in tabbing with tabindex 0 and ti 0.
		if (pEnabled && !pReadonly)
		{
			String tabIndex = "0";
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
			int ti = 0;
			TagRenderer.writeAttribute(out, "ti", ti, false);
		} else {
			// Disabled or read-only fields are marked readonly. In 508 mode they stay reachable by
			// tab; otherwise tabindex is -1, and ti is 0 for read-only but -1 for a disabled,
			// non-read-only field.
			boolean readonly = true;
			TagRenderer.writeAttribute(out, "readonly", readonly, false);
			if (manager.getIs508())
			{
				int tabIndex = 0;
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
				int ti = 0;
				TagRenderer.writeAttribute(out, "ti", ti, false);
			} else {
				int tabIndex = -1;
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
				if (pReadonly)
				{
					int ti = 0;
					TagRenderer.writeAttribute(out, "ti", ti, false);
				} else {
					int ti = -1;
					TagRenderer.writeAttribute(out, "ti", ti, false);
				}
			}
		}

		// The tooltip becomes a title attribute only when non-empty.
		String title = pTooltip;
		if (!"".equals(title))
		TagRenderer.writeAttribute(out, "title", title, true);

		// value is always written, even when empty, so the input never shows leftover content.
		String value = pValue;
		TagRenderer.writeAttribute(out, "value", value, true);

		// Each client event handler comes from the control; a null or empty result writes no
		// attribute. The handler text goes out through manager.write inside double quotes, not
		// through TagRenderer.writeAttribute.
		String onChange = pControl.getJSEventFunction(ClientEvent.INPUTFIELDCHANGE, manager);
		if (onChange != null && onChange.length() > 0)
		{
			manager.write(" onchange=\"");
			manager.write(onChange);
			manager.write("\" ");
		}

		String onBlur = pControl.getJSEventFunction(ClientEvent.INPUTFIELDBLUR, manager);
		if (onBlur != null && onBlur.length() > 0)
		{
			manager.write(" onblur=\"");
			manager.write(onBlur);
			manager.write("\" ");
		}

		String onKeyDown = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYDOWN, manager);
		if (onKeyDown != null && onKeyDown.length() > 0)
		{
			manager.write(" onkeydown=\"");
			manager.write(onKeyDown);
			manager.write("\" ");
		}

		String onKeyPress = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYPRESS, manager);
		if (onKeyPress != null && onKeyPress.length() > 0)
		{
			manager.write(" onkeypress=\"");
			manager.write(onKeyPress);
			manager.write("\" ");
		}

		String onKeyUp = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYUP, manager);
		if (onKeyUp != null && onKeyUp.length() > 0)
		{
			manager.write(" onkeyup=\"");
			manager.write(onKeyUp);
			manager.write("\" ");
		}

		String onFocus = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFOCUS, manager);
		if (onFocus != null && onFocus.length() > 0)
		{
			manager.write(" onfocus=\"");
			manager.write(onFocus);
			manager.write("\" ");
		}

		String onSelectStart = pControl.getJSEventFunction(ClientEvent.INPUTFIELDSELECTSTART, manager);
		if (onSelectStart != null && onSelectStart.length() > 0)
		{
			manager.write(" onselectstart=\"");
			manager.write(onSelectStart);
			manager.write("\" ");
		}

		String onMouseUp = pControl.getJSEventFunction(ClientEvent.INPUTFIELDMOUSEUP, manager);
		if (onMouseUp != null && onMouseUp.length() > 0)
		{
			manager.write(" onmouseup=\"");
			manager.write(onMouseUp);
			manager.write("\" ");
		}

		String onDblClick = pControl.getJSEventFunction(ClientEvent.INPUTFIELDDBLCLICK, manager);
		if (onDblClick != null && onDblClick.length() > 0)
		{
			manager.write(" ondblclick=\"");
			manager.write(onDblClick);
			manager.write("\" ");
		}

		// Style is written last so it includes the text-align, width and ime-mode parts gathered
		// above.
		if (styleCollector.length() > 0)
		TagRenderer.writeAttribute(out, "style", styleCollector, false);

		out.write('>');
	}

	/**
	 * Writes the help button as a read-only text input with id "<field id>-btn", left out of the
	 * tab order. It writes nothing for the calculator help type, so callers may call it
	 * unconditionally for that type.
	 */
	public void renderInputFieldButtonFragment(IUIElement pControl, IPageContext manager, String pId, String pTooltip, boolean pInvalid, boolean pEnabled, boolean pReadonly, InputState pInputState, InputFieldFieldHelp pFieldHelp, boolean pHideFieldHelp, boolean pShowHelpButtonAlways, boolean pUsedInSapTable)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();
		// Only non-calculator help produces markup; with CALCULATOR the method returns without
		// writing anything.
		if (pFieldHelp != InputFieldFieldHelp.CALCULATOR)
		{
			out.write("<input");

			StringBuffer styleCollector = new StringBuffer();
			String type = "text";
			TagRenderer.writeAttribute(out, "type", type, false);

			// An empty field id gives just "-btn", and then no id attribute is written.
			String id = (new StringBuffer()).append(pId).append("-btn").toString();
			if (!"-btn".equals(id))
			TagRenderer.writeAttribute(out, "id", id, false);

			int tabIndex = -1;
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

			boolean readonly = true;
			TagRenderer.writeAttribute(out, "readonly", readonly, false);
			// Hidden field help keeps the button in the markup but moves it out of flow with
			// position:absolute;top:-900;.
			if (pHideFieldHelp)
			{
				String position = "absolute";
				styleCollector.append("position:");
				styleCollector.append(position);
				styleCollector.append(";");

				int top = -900;
				styleCollector.append("top:");
				styleCollector.append(top);
				styleCollector.append(";");
			}

			StringBuffer classes = new StringBuffer();
			// The button is active-looking when shown always or when the field is editable. Its
			// class is urEdf2Hlp plus a help suffix by ordinal (3 Calc, 2 F4, 1 Date), then Dsbl
			// if disabled. For example, help ordinal 2 on an editable field gives "urEdf2HlpF4".
			if (pShowHelpButtonAlways || pEnabled && !pReadonly)
			{
				classes.append("urEdf2Hlp");
				InputFieldFieldHelp fieldHelp = pFieldHelp;
				if (fieldHelp != null)
                switch(fieldHelp.ordinalValue()) {
                case 3: // '\003'
                    classes.append("Calc");
                    break;

                case 2: // '\002'
                    classes.append("F4");
                    break;

                case 1: // '\001'
                    classes.append("Date");
                    break;

                }
				if (!pEnabled)
				classes.append("Dsbl");
			} else {
				// Otherwise the class is urEdf2BtnDsbl for a disabled field, or urEdf2BtnRo with
				// Inv and/or Warn appended, so a read-only field in error gives "urEdf2BtnRoInv".
				if (!pEnabled)
				classes.append("urEdf2BtnDsbl");
				else
				{
					classes.append("urEdf2BtnRo");
					if (pInvalid || pInputState == InputState.ERROR)
					classes.append("Inv");
					if (pInputState == InputState.WARNING)
					classes.append("Warn");
				}
			}

			// Table use and the "standards" device each append one more class after the state
			// class, separated by spaces.
			if (pUsedInSapTable)
			classes.append(" urEdf2BtnTbl");

			if (manager.getDevice().equals("standards"))
			classes.append(" urBorderBox");
			TagRenderer.writeAttribute(out, "class", classes, false);

			// Builds the usedclasses list from the same help-ordinal suffixes, the fixed Dsbl and
			// Ro button classes and, for help ordinal 1, the calendar popup classes.
			StringBuffer usedClasses = new StringBuffer();
			usedClasses.append("urEdf2Hlp");
			InputFieldFieldHelp fieldHelp = pFieldHelp;
			if (fieldHelp != null)
            switch(fieldHelp.ordinalValue()) {
            case 3: // '\003'
                usedClasses.append("Calc");
                break;

            case 2: // '\002'
                usedClasses.append("F4");
                break;

            case 1: // '\001'
                usedClasses.append("Date");
                break;

            }
			if (pEnabled)
			usedClasses.append("Dsbl");
			fieldHelp = pFieldHelp;
			if (fieldHelp != null)
            switch(fieldHelp.ordinalValue()) {
            case 1: // '\001'
                usedClasses.append(" urToday urMnuRowOn urCalArrPrevYear urCalArrPrev urCalArrNextYear urCalArrNext urCalHdr urCalArrNextYearDsbl urCalArrPrevYearDsbl urCalArrNextDsbl urCalArrPrevDsbl urCalName urCalRow urCalIna urCalPicWhl");
                break;

            }
			// urEdf2BtnBrd appears only in usedclasses, and only for hidden field help; the class
			// attribute above never includes it.
			if (pHideFieldHelp)
			usedClasses.append(" urEdf2BtnBrd");
			usedClasses.append(" urEdf2BtnDsbl urEdf2BtnRo");
			if (pUsedInSapTable)
			usedClasses.append(" urEdf2BtnTbl");
			TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

			// The click handler is attached only when the field is editable, or read-only with the
			// button shown always; a disabled field gets no handler unless both readonly and
			// shown-always hold.
			if (pEnabled && !pReadonly || (pReadonly && pShowHelpButtonAlways))
			{
				String fieldHelpClick = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFIELDHELPCLICK, manager);
				if (fieldHelpClick != null && fieldHelpClick.length() > 0)
				{
					manager.write(" onclick=\"");
					manager.write(fieldHelpClick);
					manager.write("\" ");
				}
			}

			// Style holds only the off-flow positioning, so most buttons write no style attribute.
			if (styleCollector.length() > 0)
			TagRenderer.writeAttribute(out, "style", styleCollector, false);

			out.write('>');
		}
	}
}
