package com.torberel.htmlb.unifiedrendering.standards;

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
 * Renders a check box as a span wrapping a hidden native input, a label and an image whose class
 * shows the state; unless pIsTextTitle is set, the whole control sits in a one-row table with the
 * label content in a second cell.
 */
public class CheckBoxRenderer extends defaultJavaScriptRenderer {

	/**
	 * Loaded once per class; every key is registered on each render so the page document carries
	 * the standard texts the control needs.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("CHECKBOX");

	/**
	 * Constructor for the CheckBoxRenderer object
	 */
	public CheckBoxRenderer() {
		super();
	}

	/**
	 *  This method renders the CheckBox.
	 *
	 *@param  component The CheckBox component to render
	 *@param  manager The current page context manager
	 */
	public void render(Component component, IPageContext manager) {
		ICheckBox pControl = new CheckBox(component, manager);

		for (int x = 0; x < textKeys.size(); x++) {
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}

		manager.registerStylesheet("ur_fc");

		// Null id, name, text, tooltip and value become "" so the fragment methods can test for
		// empty with equals and never see null.
		String tmpId = pControl.getId();
		if (tmpId == null)
			tmpId = "";

		String tmpName = pControl.getName();
		if (tmpName == null)
			tmpName = "";

		String tmpText = pControl.getText();
		if (tmpText == null)
			tmpText = "";

		String tmpTooltip = pControl.getTooltip();
		if (tmpTooltip == null)
			tmpTooltip = "";

		String tmpValue = pControl.getValue();
		if (tmpValue == null)
			tmpValue = "";

		renderCheckBoxFragment(
			(IUIElement) pControl,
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
	}

	/**
	 *  This method renders the CheckBox.
	 *
	 *@param  pControl CheckBox interface
	 *@param  manager  The current page context manager
	 *@param  pId  Checkbox hmtl id.
	 *@param  pName  Checkbox html name.
	 *@param  pChecked If checkbox should be checked or not.
	 *@param  pEnabled If checkbox should be editable or not
	 *@param  pReadonly If checkbox should be read only (the input is rendered disabled)
	 *@param  pText Text that displays a label
	 *@param  pIsTextTitle If true, only the checkbox itself is rendered, without the label content table
	 *@param  pLabelContent Label content rendered in a cell next to the checkbox
	 *@param  pTooltip Tooltip to display
	 *@param  pInvalid If input is valid or not
	 *@param  pValue HTML value of the input
	 *@param  pTextDirection LTR or RTL text position
	 *@param  pVisibility If checkbox should be shown or not
	 *@param  pShowHelp If help mouse handlers and help styling should be rendered
	 *@param  pInputState Input state of the checkbox (not used for rendering)
	 */
	public void renderCheckBoxFragment(
		IUIElement pControl,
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
		// The writer and manager.write go to the same output, so attribute text written either way
		// lands in order inside the open tag.
		PrintWriter out = (PrintWriter) manager.getWriter();

		if (pIsTextTitle) {
			renderCheckBoxCtrlFragment(
				pControl,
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
		} else {
			out.write("<table");
			TagRenderer.writeAttribute(out, "border", "0", false);
			TagRenderer.writeAttribute(out, "cellpadding", "0", false);
			TagRenderer.writeAttribute(out, "cellspacing", "0", false);
			StringBuffer styleCollector = new StringBuffer();

			// With an empty pId the row id is just "-rr", and the test below then leaves the id
			// attribute out rather than write a suffix alone.
			String rowId = new StringBuffer().append(pId).append("-rr").toString();
			if (!"-rr".equals(rowId))
				TagRenderer.writeAttribute(out, "id", rowId, false);

			// BLANK hides the table but keeps its layout space; other visibility values add no
			// style here.
			if (pVisibility == Visibility.BLANK) {
				String hiddenValue = "hidden";

				styleCollector.append("visibility:");
				styleCollector.append(hiddenValue);
				styleCollector.append(";");
			}

			if (styleCollector.length() > 0)
				TagRenderer.writeAttribute(out, "style", styleCollector, false);
			// 62 is the char code of '>', closing the open tag.
			out.write(62);
			out.write("<tr");
			out.write(62);
			out.write("<td");
			String valign = "top";
			TagRenderer.writeAttribute(out, "valign", valign, false);
			out.write(62);

			renderCheckBoxCtrlFragment(
				pControl,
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
			out.write(62);
			out.write("<span");
			String clazz = "urFontStd";
			TagRenderer.writeAttribute(out, "class", clazz, false);
			out.write(62);

			// pLabelContent is dereferenced without a null check, so callers must give label
			// content whenever pIsTextTitle is false.
			manager.render(pLabelContent.getHtmlBControl());

			out.write("</span>");
			out.write("</td>");
			out.write("</tr>");
			out.write("</table>");
		}
	}

	/**
	 *  This method renders the CheckBox fragment.
	 *
	 *@param  pControl CheckBox interface
	 *@param  manager  The current page context manager
	 *@param  pId  Checkbox hmtl id.
	 *@param  pName  Checkbox html name.
	 *@param  pChecked If checkbox should be checked or not.
	 *@param  pEnabled If checkbox should be editable or not
	 *@param  pReadonly If checkbox should be read only (the input is rendered disabled)
	 *@param  pText Text that displays a label
	 *@param  pIsTextTitle If true, only the checkbox itself is rendered, without the label content table
	 *@param  pLabelContent Label content rendered in a cell next to the checkbox
	 *@param  pTooltip Tooltip to display
	 *@param  pInvalid If input is valid or not
	 *@param  pValue HTML value of the input
	 *@param  pTextDirection LTR or RTL text position
	 *@param  pVisibility If checkbox should be shown or not
	 *@param  pShowHelp If help mouse handlers and help styling should be rendered
	 *@param  pInputState Input state of the checkbox (not used for rendering)
	 */
	public void renderCheckBoxCtrlFragment(
		IUIElement pControl,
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
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<span");

		StringBuffer styleCollector = new StringBuffer();
		StringBuffer cssClass = new StringBuffer();
		cssClass.append("urCWhl");

		// if standards mode, class contains border box style
		if (manager.getDevice().equals("standards")) {
			cssClass.append(" urBorderBox");
		}

		TagRenderer.writeAttribute(out, "class", cssClass, false);

		// This id is never empty, since "-r" is always appended, so the attribute is always
		// written, even as "-r" when pId is "".
		String rowId = new StringBuffer().append(pId).append("-r").toString();
		if (!"".equals(rowId))
			TagRenderer.writeAttribute(out, "id", rowId, false);

		// The span takes the keyboard focus (tabindex 0) when the control can be edited, or always
		// in 508 mode so read-only and disabled boxes can still be reached.
		if (manager.getIs508() || (pEnabled && !pReadonly)) {
			int tabIndex = 0;
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
			int tiValue = 0;
			TagRenderer.writeAttribute(out, "ti", tiValue, false);
		}

		if (pVisibility == Visibility.BLANK) {
			String hiddenValue = "hidden";

			styleCollector.append("visibility:");
			styleCollector.append(hiddenValue);
			styleCollector.append(";");
		}

		String tooltip = pTooltip;
		if (!"".equals(tooltip))
			TagRenderer.writeAttribute(out, "title", tooltip, true);

		String clickHandler = pControl.getJSEventFunction(ClientEvent.CHECKBOXCLICK, manager);

		if ((clickHandler != null) && (clickHandler.length() > 0)) {
			manager.write(" onclick=\"");
			manager.write(clickHandler);
			manager.write("\" ");
		}

		String keyDownHandler = pControl.getJSEventFunction(ClientEvent.CHECKBOXKEYDOWN, manager);

		if ((keyDownHandler != null) && (keyDownHandler.length() > 0)) {
			manager.write(" onkeydown=\"");
			manager.write(keyDownHandler);
			manager.write("\" ");
		}

		String focusHandler = pControl.getJSEventFunction(ClientEvent.CHECKBOXFOCUS, manager);

		if ((focusHandler != null) && (focusHandler.length() > 0)) {
			manager.write(" onfocus=\"");
			manager.write(focusHandler);
			manager.write("\" ");
		}

		String blurHandler = pControl.getJSEventFunction(ClientEvent.CHECKBOXBLUR, manager);

		if ((blurHandler != null) && (blurHandler.length() > 0)) {
			manager.write(" onblur=\"");
			manager.write(blurHandler);
			manager.write("\" ");
		}

		if (pShowHelp) {
			String mouseMoveHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);

			if ((mouseMoveHandler != null) && (mouseMoveHandler.length() > 0)) {
				manager.write(" onmousemove=\"");
				manager.write(mouseMoveHandler);
				manager.write("\" ");
			}

			String mouseLeaveHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);

			if ((mouseLeaveHandler != null) && (mouseLeaveHandler.length() > 0)) {
				manager.write(" onmouseleave=\"");
				manager.write(mouseLeaveHandler);
				manager.write("\" ");
			}

		}

		if ((manager.getIs508())) {
			// In 508 mode a disabled or read-only box gets "tt" here and again further below, so
			// it carries the attribute twice.
			if (!pEnabled || pReadonly) { //checkbox is disabled or read only
				String tooltip508 = pTooltip;
				if (!"".equals(tooltip508))
					TagRenderer.writeAttribute(out, "tt", tooltip508, true);
			}

		}

		// The state code is built as disabled "d", or else invalid "i" and/or read-only "r", then
		// always ends in "s" (checked) or "n"; for example an enabled, invalid, read-only, checked
		// box gives "irs".
		StringBuffer stateValue = new StringBuffer();

		if (!pEnabled) {
			stateValue.append("d");
		} else {
			if (pInvalid) {
				stateValue.append("i");
			}
			if (pReadonly) {
				stateValue.append("r");
			}
		}

		if (pChecked) {
			stateValue.append("s");
		} else {
			stateValue.append("n");
		}

		TagRenderer.writeAttribute(out, "st", stateValue, true);

		if ((manager.getIs508())) {
			String tooltipTt = pTooltip;
			if (!"".equals(tooltipTt))
				TagRenderer.writeAttribute(out, "tt", tooltipTt, true);
		}

		if (styleCollector.length() > 0)
			TagRenderer.writeAttribute(out, "style", styleCollector, false);
		out.write(62);
		out.write("<input");
		String type = "checkbox";
		TagRenderer.writeAttribute(out, "type", type, false);
		String checkboxClass = "urC";
		TagRenderer.writeAttribute(out, "class", checkboxClass, false);

		String name = pName;
		if (!"".equals(name))
			TagRenderer.writeAttribute(out, "name", name, false);

		String id = pId;
		if (!"".equals(id))
			TagRenderer.writeAttribute(out, "id", id, false);

		// The inner input is kept out of the tab order; focus goes to the wrapping span.
		int tabIndex = -1;
		TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

		String ct = "C";
		TagRenderer.writeAttribute(out, "ct", ct, false);

		if (pChecked) {
			out.write(" checked");
		}

		// Read-only is rendered as disabled on the native input as well, so neither state submits
		// the field in a form post.
		if (!pEnabled || pReadonly) {
			boolean disabled = true;
			TagRenderer.writeAttribute(out, "disabled", disabled, false);
		}

		String value = pValue;
		// The value attribute is written even when empty, unlike name and id.
		TagRenderer.writeAttribute(out, "value", value, true);

		out.write(62);

		out.write("<label");

		String labelId = new StringBuffer().append(pId).append("-lbl").toString();
		if (!"-lbl".equals(labelId))
			TagRenderer.writeAttribute(out, "id", labelId, false);

		// pText must not be null here; render guarantees this but direct callers must pass "" for
		// no text.
		if (!pText.equals("")) {
			String forId = pId;
			TagRenderer.writeAttribute(out, "f", forId, true);
		}

		String unselectable = "on";
		TagRenderer.writeAttribute(out, "unselectable", unselectable, false);

		if (manager.getIs508()) {
			String lbl = pText;
			TagRenderer.writeAttribute(out, "lbl", lbl, true);
		}

		StringBuffer labelClass = new StringBuffer();
		labelClass.append("urCLbl");

		// Disabled wins over invalid, so a disabled invalid box gets only "urCLblDsbl".
		if (!pEnabled) {
			labelClass.append("Dsbl");
		} else if (pInvalid) {
			labelClass.append("Inv");
		}

		if (!pText.equals("")) {
			labelClass.append(" urCl1");
		}

		TagRenderer.writeAttribute(out, "class", labelClass, false);

		out.write(62);

		out.write("<img");

		if (manager.getIs508()) {
			String alt = "";
			TagRenderer.writeAttribute(out, "alt", alt, true);
		}

		String imgId = new StringBuffer().append(pId).append("-img").toString();
		if (!"-img".equals(imgId))
			TagRenderer.writeAttribute(out, "id", imgId, false);

		String spaceGif = manager.getSpaceGif();
		TagRenderer.writeAttribute(out, "src", spaceGif, true);

		// The "standards" device also got urBorderBox on the span; both tests must agree on the
		// device name.
		if (manager.getDevice().equals("standards")) {
			String align = "absmiddle";
			TagRenderer.writeAttribute(out, "align", align, false);
		} else {
			String align = "top";
			TagRenderer.writeAttribute(out, "align", align, false);
		}

		// Image class is urCImg + On/Off, then Inv only when enabled, then Dsbl or Ro; for example
		// enabled, invalid, read-only and unchecked gives "urCImgOffInvRo".
		StringBuffer imgClass = new StringBuffer();
		imgClass.append("urCImg");

		if (pChecked) {
			imgClass.append("On");
		} else {
			imgClass.append("Off");
		}

		if (pEnabled && pInvalid) {
			imgClass.append("Inv");
		}

		if (!pEnabled) {
			imgClass.append("Dsbl");
		} else if (pReadonly) {
			imgClass.append("Ro");
		}

		TagRenderer.writeAttribute(out, "class", imgClass, false);

		out.write(62);

		if (!pText.equals("")) {
			out.write("&nbsp;");
		}

		if (pShowHelp) {
			out.write("<span");
			String cLabelClass = "urCnHlp";
			TagRenderer.writeAttribute(out, "class", cLabelClass, false);
			out.write(62);

			out.write("<span");

			StringBuffer textClass = new StringBuffer();
			textClass.append("urLblFont");

			if (!pEnabled) {
				textClass.append("Dsbl");
			}

			TagRenderer.writeAttribute(out, "class", textClass, false);
			out.write(62);

			renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);

			out.write("</span>");
			out.write("</span>");
		} else {
			renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
		}

		out.write("</label>");
		out.write("</span>");

	}

	/**
	 * Wraps the text in a span with an explicit dir only when a forced direction differs from the
	 * page direction; INHERIT, or a direction equal to the page's, writes the text bare.
	 */
	public void renderUrBaseTextDirTagFragment(
		IUIElement pControl,
		IPageContext manager,
		ForcedTextDirection pTextDirection,
		String pText) {
		PrintWriter out = (PrintWriter) manager.getWriter();

		if ((pTextDirection != ForcedTextDirection.INHERIT)
			&& ((pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL())) {
			out.write("<span");

			ForcedTextDirection tmpTextDirection = pTextDirection;
			if (tmpTextDirection != null)
				switch (tmpTextDirection.ordinalValue()) {
					case 0:
						{
							String dir = "ltr";
							TagRenderer.writeAttribute(out, "dir", dir, false);
							break;
						}
					case 1:
						{
							String dir = "rtl";
							TagRenderer.writeAttribute(out, "dir", dir, false);
							break;
						}
				}
			out.write(62);
			out.write(encodeText(String.valueOf(pText)));
			out.write("</span>");
		} else {
			out.write(encodeText(String.valueOf(pText)));
		}

	}

	/**
	 * Escapes <, >, & and " for HTML text; other characters, including the single quote, pass
	 * through unchanged. Throws on null, which is why callers pass String.valueOf.
	 */
	private static String encodeText(String text) {
		StringBuffer buf = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '<' :
					buf.append("&lt;");
					break;
				case '>' :
					buf.append("&gt;");
					break;
				case '&' :
					buf.append("&amp;");
					break;
				case '"' :
					buf.append("&quot;");
					break;
				default :
					buf.append(c);
			}
		}
		return buf.toString();
	}

} // end of CheckBoxRenderer
