/*
 * Renders a checkbox control as HTML into the page writer. render wraps the component in a
 * CheckBox, registers the CHECKBOX standard texts and the "ur_fc" stylesheet, turns null string
 * properties into empty strings and passes everything to renderCheckBoxFragment. That method
 * either writes the bare control, when the text is the title, or a one-row table whose first cell
 * holds the control and whose second cell renders the label content component.
 * renderCheckBoxCtrlFragment writes a container span with state and event attributes, a checkbox
 * input and a label holding an image and the escaped text, which renderUrBaseTextDirTagFragment
 * may wrap in a dir span. All output goes to the one writer in call order, so the order of writes
 * is the order of the markup.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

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

public class CheckBoxRenderer extends defaultJavaScriptRenderer {

	/**
	 * Looked up once when the class loads and shared by every render call, each of which registers
	 * all keys with the current document.
	 */
	private static List textKeys     = UrUtil.getUrTextKeys("CHECKBOX");

	public void render(Component component, IPageContext manager) {
		ICheckBox pControl = new CheckBox(component, manager);

		for (int x = 0; x < textKeys.size(); x++) {
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}

		manager.registerStylesheet("ur_fc");

		/* control properties are converted into parameters for the call */

		String tmpId = pControl.getId();
		// Null properties become empty strings because the fragment methods compare them with ""
		// and call pText.equals, which would throw on null.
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

		// Arguments must follow the parameter order of renderCheckBoxFragment; the adjacent
		// booleans checked, enabled and readonly can be swapped without a compile error.
		renderCheckBoxFragment((IUIElement) pControl, manager, tmpId, tmpName, pControl.getChecked(), pControl.getEnabled(), pControl.getReadonly(), tmpText, pControl.getIsTextTitle(), pControl.getLabelContent(), tmpTooltip, pControl.getInvalid(), tmpValue, pControl.getTextDirection(), pControl.getVisibility(), pControl.getShowHelp(), pControl.getInputState());
	}

	public void renderCheckBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, boolean pChecked, boolean pEnabled, boolean pReadonly, String pText, boolean pIsTextTitle, IUIElement pLabelContent, String pTooltip, boolean pInvalid, String pValue, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, InputState pInputState) {

		PrintWriter out = (PrintWriter) manager.getWriter();

		// When the text is the title, only the control is written, with no layout table and no
		// label content cell.
		if (pIsTextTitle) {
			renderCheckBoxCtrlFragment(pControl, manager, pId, pName, pChecked, pEnabled, pReadonly, pText, pIsTextTitle, pLabelContent, pTooltip, pInvalid, pValue, pTextDirection, pVisibility, pShowHelp, pInputState);
		}
		else {
			// start main table 
			out.write("<table");
			TagRenderer.writeAttribute(out, "border", "0", false);
			TagRenderer.writeAttribute(out, "cellpadding", "0", false);
			TagRenderer.writeAttribute(out, "cellspacing", "0", false);

			StringBuffer styleBuffer = new StringBuffer();

			String rrId = new StringBuffer().append(pId).append("-rr").toString();
			// An empty id yields exactly "-rr", so this test skips the id attribute when no id was
			// given; id "cb1" gives "cb1-rr".
			if (!"-rr".equals(rrId)) {
				TagRenderer.writeAttribute(out, "id", rrId, false);
			}

			// BLANK hides the table with visibility:hidden, which keeps its layout space; the
			// style attribute is written only when something was collected.
			if (pVisibility == Visibility.BLANK) {

				String hiddenValue = "hidden";

				styleBuffer.append("visibility:");
				styleBuffer.append(hiddenValue);
				styleBuffer.append(";");
			}

			if (styleBuffer.length() > 0) {
				TagRenderer.writeAttribute(out, "style", styleBuffer, false);
			}

			out.write('>');

			/* main row */
			out.write("<tr");
			out.write('>');

			/* 1st cell - checkbox */
			out.write("<td");

			String valign = "top";
			// Keeps the checkbox at the top of its cell when the label content in the second cell
			// is taller.
			TagRenderer.writeAttribute(out, "valign", valign, false);

			out.write('>');

			renderCheckBoxCtrlFragment(pControl, manager, pId, pName, pChecked, pEnabled, pReadonly, pText, pIsTextTitle, pLabelContent, pTooltip, pInvalid, pValue, pTextDirection, pVisibility, pShowHelp, pInputState);

			out.write("</td>"); // end 1st cell
			/* 2nd cell - text label/control */
			out.write("<td");
			out.write('>');
			out.write("<span");
			TagRenderer.writeAttribute(out, "class", "urFontStd", false);
			out.write('>');

			// The page context renders the label content's own control here, so this cell's inner
			// markup does not come from this class.
			manager.render(pLabelContent.getHtmlBControl());

			out.write("</span>");

			out.write("</td>"); // end 2nd cell

			out.write("</tr>"); // end main row

			out.write("</table>"); // end main table
		}
	}

	public void renderCheckBoxCtrlFragment(IUIElement pControl, IPageContext manager, String pId, String pName, boolean pChecked, boolean pEnabled, boolean pReadonly, String pText, boolean pIsTextTitle, IUIElement pLabelContent, String pTooltip, boolean pInvalid, String pValue, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, InputState pInputState) {

		PrintWriter out = (PrintWriter) manager.getWriter();

		/* container */
		out.write("<span");

		StringBuffer styleBuffer = new StringBuffer();

		StringBuffer cssClass = new StringBuffer();

		cssClass.append("urCWhl");

		// The "standards" device adds urBorderBox to the container class and later switches the
		// image alignment to absmiddle.
		if (manager.getDevice().equals("standards")) {
			cssClass.append(" urBorderBox");
		}
		TagRenderer.writeAttribute(out, "class", cssClass, false);

		String rId = new StringBuffer().append(pId).append("-r").toString();
		if (!"".equals(rId)) {
			TagRenderer.writeAttribute(out, "id", rId, false);
		}

		// The container is focusable, with tabindex 0 and a ti attribute, when the box is
		// editable, and always in 508 mode so disabled or read-only boxes can still be reached by
		// keyboard.
		if ((manager.getIs508()) || (pEnabled && !pReadonly)) {

			int tabIndexValue = 0;
			TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);

			int tiValue = 0;
			TagRenderer.writeAttribute(out, "ti", tiValue, false);
		}

		if (pVisibility == Visibility.BLANK) {

			String hiddenValue = "hidden";

			styleBuffer.append("visibility:");
			styleBuffer.append(hiddenValue);
			styleBuffer.append(";");
		}

		String tooltip = pTooltip;
		if (!"".equals(tooltip)) {
			TagRenderer.writeAttribute(out, "title", tooltip, true);
		}

		// Each handler attribute is written only when the control returns a non-empty function
		// string; the string goes unescaped between the double quotes.
		String eventHandler = pControl.getJSEventFunction(ClientEvent.CHECKBOXCLICK, manager);
		if (eventHandler != null) {
			if (eventHandler.length() > 0) {
				manager.write(" onclick=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
		}

		String keyDownHandler = pControl.getJSEventFunction(ClientEvent.CHECKBOXKEYDOWN, manager);
		if (keyDownHandler != null) {
			if (keyDownHandler.length() > 0) {
				manager.write(" onkeydown=\"");
				manager.write(keyDownHandler);
				manager.write("\" ");
			}
		}

		String focusHandler = pControl.getJSEventFunction(ClientEvent.CHECKBOXFOCUS, manager);
		if (focusHandler != null) {
			if (focusHandler.length() > 0) {
				manager.write(" onfocus=\"");
				manager.write(focusHandler);
				manager.write("\" ");
			}
		}

		String blurHandler = pControl.getJSEventFunction(ClientEvent.CHECKBOXBLUR, manager);
		if (blurHandler != null) {
			if (blurHandler.length() > 0) {
				manager.write(" onblur=\"");
				manager.write(blurHandler);
				manager.write("\" ");
			}
		}

		// Mouse move and leave handlers are attached only when help is shown.
		if (pShowHelp) {

			String mouseMoveHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);
			if (mouseMoveHandler != null) {
				if (mouseMoveHandler.length() > 0) {
					manager.write(" onmousemove=\"");
					manager.write(mouseMoveHandler);
					manager.write("\" ");
				}
			}

			String mouseLeaveHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);
			if (mouseLeaveHandler != null) {
				if (mouseLeaveHandler.length() > 0) {
					manager.write(" onmouseleave=\"");
					manager.write(mouseLeaveHandler);
					manager.write("\" ");
				}
			}
		}

		if (manager.getIs508()) {

			if (!pEnabled || pReadonly) {

				String tooltip508 = pTooltip;
				if (!"".equals(tooltip508)) {
					TagRenderer.writeAttribute(out, "tt", tooltip508, true);
				}
			}
		}

		// The st code is d when disabled, otherwise i for invalid then r for read-only, followed
		// by s for checked or n for unchecked; enabled, invalid, read-only and checked gives
		// "irs", disabled and unchecked gives "dn".
		StringBuffer stateCode = new StringBuffer();

		if (pEnabled == false) {

			stateCode.append("d");
		}
		else {

			if (pInvalid == true) {

				stateCode.append("i");
			}

			if (pReadonly == true) {

				stateCode.append("r");
			}
		}

		if (pChecked == true) {

			stateCode.append("s");
		}
		else {

			stateCode.append("n");
		}

		TagRenderer.writeAttribute(out, "st", stateCode, true);

		if (manager.getIs508()) {

			String ttValue = pTooltip;
			if (!"".equals(ttValue)) {
				TagRenderer.writeAttribute(out, "tt", ttValue, true);
			}
		}

		if (styleBuffer.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleBuffer, false);
		}

		out.write('>');

		out.write("<input");
		TagRenderer.writeAttribute(out, "type", "checkbox", false);

		String inputClass = "urC";

		TagRenderer.writeAttribute(out, "class", inputClass, false);

		String nameValue = pName;
		if (!"".equals(nameValue)) {
			TagRenderer.writeAttribute(out, "name", nameValue, false);
		}

		String idValue = pId;
		if (!"".equals(idValue)) {
			TagRenderer.writeAttribute(out, "id", idValue, false);
		}

		// Tabindex -1 keeps the input out of the tab order, so keyboard focus lands on the
		// container span instead.
		int noTabIndex = -1;
		TagRenderer.writeAttribute(out, "tabindex", noTabIndex, false);

		String ctValue = "C";
		TagRenderer.writeAttribute(out, "ct", ctValue, false);

		if (pChecked == true) {

			out.write(" checked");
		}

		// Read-only also sets disabled on the native input, and a disabled input is not submitted
		// with its form.
		if (pEnabled == false || pReadonly == true) {

			boolean disabledValue = true;

			TagRenderer.writeAttribute(out, "disabled", disabledValue, false);
		}

		String valueValue = pValue;

		// The value attribute is written even when empty, escaped through the flag.
		TagRenderer.writeAttribute(out, "value", valueValue, true);

		out.write('>');

			out.write("<label");

			// Same suffix test as the table id: "-lbl" alone means no id was given.
			String labelId = new StringBuffer().append(pId).append("-lbl").toString();
			if (!"-lbl".equals(labelId)) {
				TagRenderer.writeAttribute(out, "id", labelId, false);
			}

			// The f attribute linking the label to the input id is written only when there is
			// text.
			if (!pText.equals("")) {

				String forValue = pId;

				TagRenderer.writeAttribute(out, "f", forValue, true);
			}

			String unselectableValue = "on";

			TagRenderer.writeAttribute(out, "unselectable", unselectableValue, false);

			if (manager.getIs508()) {

				String lblValue = pText;

				TagRenderer.writeAttribute(out, "lbl", lblValue, true);
			}

				// Label class is urCLbl plus Dsbl when disabled, else Inv when invalid, plus "
				// urCl1" when there is text; enabled, invalid, with text gives "urCLblInv urCl1".
				StringBuffer labelClass = new StringBuffer();

				labelClass.append("urCLbl");

				if (!pEnabled) {

					labelClass.append("Dsbl");
				}
				else {

					if (pInvalid) {

						labelClass.append("Inv");
					}
				}

				if (!pText.equals("")) {

					labelClass.append(" urCl1");
				}

					TagRenderer.writeAttribute(out, "class", labelClass, false);

					out.write('>');

						out.write("<img");

						if (manager.getIs508()) {

							String altValue = "";

							TagRenderer.writeAttribute(out, "alt", altValue, true);
						}

						String imgId = new StringBuffer().append(pId).append("-img").toString();
						if (!"-img".equals(imgId)) {
							TagRenderer.writeAttribute(out, "id", imgId, false);
						}

						// The image source is the page's spacer image; its look comes entirely
						// from the class built below.
						String spaceGif = manager.getSpaceGif();

						TagRenderer.writeAttribute(out, "src", spaceGif, true);

						if (manager.getDevice().equals("standards")) {

							String alignValue = "absmiddle";

							TagRenderer.writeAttribute(out, "align", alignValue, false);
						}
						else {

							String alignValue = "top";

							TagRenderer.writeAttribute(out, "align", alignValue, false);
						}

							// Class is urCImg, then On or Off, then Inv only if enabled and
							// invalid, then Dsbl or, if enabled, Ro; checked, enabled, invalid and
							// read-only gives "urCImgOnInvRo", unchecked and disabled gives
							// "urCImgOffDsbl".
							StringBuffer imgClass = new StringBuffer();

							imgClass.append("urCImg");

							if (pChecked) {

								imgClass.append("On");
							}
							else {

								imgClass.append("Off");
							}

							if (pEnabled) {

								if (pInvalid) {

									imgClass.append("Inv");
								}
							}

							if (!pEnabled) {

								imgClass.append("Dsbl");
							}
							else {

								if (pReadonly) {

									imgClass.append("Ro");
								}
							}

							TagRenderer.writeAttribute(out, "class", imgClass, false);

						out.write('>');

					// A non-breaking space separates the image from the text only when there is
					// text.
					if (!pText.equals("")) {

						out.write("&nbsp;");
					}

					// With help shown, the text sits in two nested spans, urCnHlp and urLblFont or
					// urLblFontDsbl, which the mouse handlers on the container relate to.
					if (pShowHelp) {

						out.write("<span");

						TagRenderer.writeAttribute(out, "class", "urCnHlp", false);

						out.write('>');

						out.write("<span");

						StringBuffer spanClass = new StringBuffer();

						spanClass.append("urLblFont");

						if (!pEnabled) {

							spanClass.append("Dsbl");
						}

						TagRenderer.writeAttribute(out, "class", spanClass, false);

						out.write('>');

						renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);

						out.write("</span>");

						out.write("</span>");
					}
					else {

						renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
					}

					// Closes the label, then the container span opened at the start of this
					// method.
					out.write("</label>");

				out.write("</span>");

	}

	public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText) {

		// On an RTL page, forced LTR gives (false != true) and is wrapped, while forced RTL gives
		// (true != true) and is not; INHERIT is never wrapped.
		PrintWriter out = (PrintWriter) manager.getWriter();

		// wrap the text in a dir span only when the forced direction differs from the page direction
		if ((pTextDirection != ForcedTextDirection.INHERIT) && ((pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL())) {

			out.write("<span");

				ForcedTextDirection tmpTextDirection = pTextDirection;
				if (tmpTextDirection != null) {
					// Ordinal 0 writes dir="ltr" and 1 writes dir="rtl"; any other ordinal leaves
					// the span without a dir attribute.
					switch (tmpTextDirection.ordinalValue()) {
					case 0:
							String ltrDirValue = "ltr";

							TagRenderer.writeAttribute(out, "dir", ltrDirValue, false);
						break;
					case 1:
							String rtlDirValue = "rtl";

							TagRenderer.writeAttribute(out, "dir", rtlDirValue, false);
						break;
					default:
						break;
					}
				}

			out.write('>');

			out.write(escapeHtml(String.valueOf(pText)));

			out.write("</span>"); // end span
		}
		else {

			out.write(escapeHtml(String.valueOf(pText)));
		}
	}

	/**
	 * Escapes the five HTML-special characters so text can go safely into element content and
	 * quoted attributes. Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
	 */
	private static String escapeHtml(String text) {
		// Capacity starts at the input length and grows as entities lengthen the output.
		StringBuffer buffer = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				buffer.append("&amp;");
				break;
			case '<':
				buffer.append("&lt;");
				break;
			case '>':
				buffer.append("&gt;");
				break;
			case '"':
				buffer.append("&quot;");
				break;
			case '\'':
				buffer.append("&#39;");
				break;
			default:
				buffer.append(c);
				break;
			}
		}
		return buffer.toString();
	}

}
