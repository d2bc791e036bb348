/*
 * Renders a combo box as HTML. render reads the control's properties through a ComboBox wrapper,
 * replaces null strings with empty strings, and passes everything to renderComboBoxFragment. That
 * method picks one of three outer wrappers: a span, a div around a one-row table, or a bare
 * one-row table. Inside each wrapper it calls renderComboBoxTextFragment for the text input and
 * then renderComboBoxButtonFragment for the button input, in that order. All three methods write
 * to the page context's writer, emitting each tag as its name, then its attributes, then '>',
 * while state flags decide CSS classes, inline styles and client event attributes.
 */
package com.torberel.htmlb.unifiedrendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IComboBox;
import com.torberel.htmlb.unifiedrendering.controls.ComboBox;
import com.torberel.htmlb.unifiedrendering.enums.ComboBoxBehavior;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldType;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * The rendering class for all Combo Boxes in this library
 *
 */
public class ComboBoxRenderer extends AtomHtmlbRenderer {
	/**
	 * Standard text keys that render registers with the page document before it writes any markup.
	 * Entries are raw objects cast to String when read, so each entry must be a String or the cast
	 * fails.
	 */
	private static List textKeys = new ArrayList();

	/**
	 *
	 * The render method. Part of the UI Manager's rendering methodology
	 *
	 * @param pComponent Component
	 * @param manager IPageContext
	 *
	 */
	public void render(Component pComponent, IPageContext manager) {

		// Wraps the component and page context so the typed getters below can be read. The same
		// object is later cast to IUIElement and supplies the client event handlers to every
		// fragment method.
		IComboBox pControl = new ComboBox(pComponent, manager);

		// Registers each key held in textKeys, then the stylesheet, before any markup for the
		// control is written.
		for (int x = 0; x < textKeys.size(); x++) {
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}
		manager.registerStylesheet("ur_fc");

		// Every string property below is mapped from null to an empty string. The fragment methods
		// compare these with equals and "".equals, and renderComboBoxFragment calls pWidth.equals
		// directly, so a null width would throw there.
		String tmpId = pControl.getId();
		if (tmpId == null)
			tmpId = "";
		String tmpName = pControl.getName();
		if (tmpName == null)
			tmpName = "";
		String tmpWidth = pControl.getWidth();
		if (tmpWidth == null)
			tmpWidth = "";
		String tmpItemListBoxId = pControl.getItemListBoxId();
		if (tmpItemListBoxId == null)
			tmpItemListBoxId = "";
		String tmpKey = pControl.getKey();
		if (tmpKey == null)
			tmpKey = "";
		String tmpIconSrc = pControl.getIconSrc();
		if (tmpIconSrc == null)
			tmpIconSrc = "";
		String tmpDisabledIconSrc = pControl.getDisabledIconSrc();
		if (tmpDisabledIconSrc == null)
			tmpDisabledIconSrc = "";
		String tmpValue = pControl.getValue();
		if (tmpValue == null)
			tmpValue = "";
		String tmpTooltip = pControl.getTooltip();
		if (tmpTooltip == null)
			tmpTooltip = "";
		String tmpLabelText = pControl.getLabelText();
		if (tmpLabelText == null)
			tmpLabelText = "";
		String tmpLabelFor = pControl.getLabelFor();
		if (tmpLabelFor == null)
			tmpLabelFor = "";

		// Passes the cleaned strings together with the raw boolean, enum and int properties. Many
		// neighbouring parameters share a type, so swapping getEnabled and getReadonly, for
		// example, would still compile but would invert the rendered state.
		renderComboBoxFragment((IUIElement) pControl, manager, tmpId, tmpName, tmpWidth, pControl.getEnabled(), pControl.getReadonly(), pControl.getInvalid(),
				pControl.getRequired(), pControl.getBehavior(), pControl.getAllowVirtualTyping(), tmpItemListBoxId, tmpKey, pControl.getHasIconColumn(), tmpIconSrc,
				tmpDisabledIconSrc, tmpValue, pControl.getItemCount(), pControl.getTextDirection(), pControl.getVisibility(), tmpTooltip,
				pControl.getContainerWidthSet(), pControl.getUsedInSapTable(), tmpLabelText, tmpLabelFor, pControl.getIMEMode(), pControl.getInputState(),
				pControl.getMaxLength(), pControl.getAlign(), pControl.getType(), pControl.getShowHelpButtonAlways());
	}

	/**
	 *
	 *
	 * @param manager IPageContext
	 * @param pId String
	 * @param pName String
	 * @param pWidth String
	 * @param pEnabled boolean
	 * @param pReadonly boolean
	 * @param pInvalid boolean
	 * @param pRequired boolean
	 * @param pBehavior ComboBoxBehavior
	 * @param pAllowVirtualTyping boolean
	 * @param pItemListBoxId String
	 * @param pKey String
	 * @param pHasIconColumn boolean
	 * @param pIconSrc String
	 * @param pDisabledIconSrc String
	 * @param pValue String
	 * @param pItemCount int
	 * @param pTextDirection ForcedTextDirection
	 * @param pVisibility Visibility
	 * @param pTooltip String
	 * @param pContainerWidthSet boolean
	 * @param pUsedInSapTable boolean
	 * @param  pLabelText String
	 * @param pLabelFor String
	 * @param pIMEMode IMEMode
	 * @param pInputState InputState
	 * @param pMaxLength int
	 * @param pAlign HorizontalAlign
	 * @param pType InputFieldType
	 * @param pShowHelpButtonAlways boolean
	 */
	public void renderComboBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pWidth, boolean pEnabled, boolean pReadonly,
			boolean pInvalid, boolean pRequired, ComboBoxBehavior pBehavior, boolean pAllowVirtualTyping, String pItemListBoxId, String pKey, boolean pHasIconColumn,
			String pIconSrc, String pDisabledIconSrc, String pValue, int pItemCount, ForcedTextDirection pTextDirection, Visibility pVisibility, String pTooltip,
			boolean pContainerWidthSet, boolean pUsedInSapTable, String pLabelText, String pLabelFor, IMEMode pIMEMode, InputState pInputState,
			int pMaxLength, HorizontalAlign pAlign, InputFieldType pType, boolean pShowHelpButtonAlways) {

		// The same writer is used by both fragment methods. pWidth, pId and pTooltip must be
		// non-null; render guarantees this, and any other caller of this public method has to do
		// the same.
		PrintWriter out = (PrintWriter) manager.getWriter();

		// Chooses the wrapper. A width other than "100%" outside a table gives the span branch.
		// Inside a table, an invalid flag or an ERROR or WARNING state gives the div-and-table
		// branch, and every other case gives the bare table. Example: pWidth "100%" with the
		// in-table flag false fails the first test and the second, so the bare table is written.
		if (!pWidth.equals("100%") && !pUsedInSapTable) {

			out.write("<span");
			StringBuffer _style_collector = new StringBuffer();
			// Visibility.BLANK hides the wrapper with visibility:hidden, which keeps its layout
			// space. Other Visibility values add no style.
			if (pVisibility == Visibility.BLANK) {
				String visibilityValue = "hidden";
				_style_collector.append("visibility");
				_style_collector.append(":");
				_style_collector.append(visibilityValue);
				_style_collector.append(";");
			}

			// The row id is pId plus "-r", so "cb1" becomes "cb1-r". An empty pId yields exactly
			// "-r", and then no id attribute is written.
			String rowId = new StringBuffer().append(pId).append("-r").toString();
			if (!"-r".equals(rowId)) {
				TagRenderer.writeAttribute(out, "id", rowId, false);

			}

			// Each client event is asked for its handler, and an attribute is written only when
			// the handler is non-null and non-empty. These go out through manager.write, between
			// attributes written through the writer, so they must stay before the closing '>'
			// below.
			String eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXMOUSEDOWN, manager);
			if (eventHandler != null && eventHandler.length() > 0) {
				manager.write(" onmousedown=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
			eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXCLICK, manager);
			if (eventHandler != null && eventHandler.length() > 0) {
				manager.write(" onclick=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
			eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXDBLCLICK, manager);
			if (eventHandler != null && eventHandler.length() > 0) {
				manager.write(" ondblclick=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
			eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTIONCHANGE, manager);
			if (eventHandler != null && eventHandler.length() > 0) {
				// onsc and onbll are not standard HTML event attributes. They carry the
				// selection-change and before-list-load handlers as plain attributes.
				manager.write(" onsc=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
			// The event order here matches the two table branches, so all three wrappers write the
			// same five event attributes in the same order.
			eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXBEFORELISTLOAD, manager);
			if (eventHandler != null && eventHandler.length() > 0) {
				manager.write(" onbll=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}

			// The tooltip becomes a title attribute only when it is non-empty.
			String title = pTooltip;
			if (!"".equals(title)) {
				TagRenderer.writeAttribute(out, "title", title, true);
			}

			// Wrapper classes always start with urCoB2Whl. In this branch the in-table flag is
			// false, so only the enabled and readonly flags matter: enabled and readonly adds
			// urEdf2WhlRo, and disabled adds urEdf2WhlDsbl. Example: a disabled control gives
			// "urCoB2Whl urEdf2WhlDsbl".
			StringBuffer attrClassBuffer = new StringBuffer();
			attrClassBuffer.append("urCoB2Whl");

			if (!pUsedInSapTable && pEnabled && pReadonly) {
				attrClassBuffer.append(" urEdf2WhlRo");
			}

			if (!pUsedInSapTable && !pEnabled) {
				attrClassBuffer.append(" urEdf2WhlDsbl");
			}
			TagRenderer.writeAttribute(out, "class", attrClassBuffer, false);

			// The style attribute is written only when some rule was collected, so a visible
			// wrapper has no style attribute at all.
			if (_style_collector.length() > 0) {
				TagRenderer.writeAttribute(out, "style", _style_collector, false);
			}
			out.write('>');

			// The text input is written before the button input, which fixes their order inside
			// the span.
			renderComboBoxTextFragment(pControl, manager, pId, pName, pWidth, pEnabled, pReadonly, pInvalid, pRequired, pKey, pValue, pBehavior,
					pAllowVirtualTyping, pItemListBoxId, pItemCount, pHasIconColumn, pTextDirection, pTooltip, pIconSrc, pDisabledIconSrc, pLabelText, pLabelFor,
					pIMEMode, pInputState, pContainerWidthSet, pUsedInSapTable, pMaxLength, pAlign, pType, pShowHelpButtonAlways);

			renderComboBoxButtonFragment(pControl, manager, pId, pEnabled, pReadonly, pInvalid, pInputState, pUsedInSapTable, pShowHelpButtonAlways);
			out.write("</span>");
			// Only when no width was given, a deferred script block after the span runs the create
			// handler. If that handler is null or empty, nothing is written.
			if (pWidth.equals("")) {
				String createHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXCREATE, manager);
				if (createHandler != null && createHandler.length() > 0) {
					TagRenderer.writeTag(out, "script defer");
					manager.write(createHandler);
					TagRenderer.writeEndTag(out, "script");
				}
			}

		} else if (pUsedInSapTable && (pInvalid || pInputState == InputState.ERROR || pInputState == InputState.WARNING)) {

			// In-table control with an error or warning: a div carries the message class, and the
			// one-row table is nested inside it.
			out.write("<div");
			{
				StringBuffer _style_collector = new StringBuffer();

				String rowId = new StringBuffer().append(pId).append("-r").toString();
				// The row id goes on the div in this branch; the nested table gets no id, so "-r"
				// appears only once.
				if (!"-r".equals(rowId)) {
					TagRenderer.writeAttribute(out, "id", rowId, false);
				}

				StringBuffer attrClassBuffer = new StringBuffer();

				// Invalid or ERROR picks urST3TDInInv. Otherwise this branch can only have been
				// entered with WARNING, so urST3TDInWarn is used.
				if (pInvalid || pInputState == InputState.ERROR) {
					attrClassBuffer.append("urST3TDInInv");
				} else {
					attrClassBuffer.append("urST3TDInWarn");
				}

				TagRenderer.writeAttribute(out, "class", attrClassBuffer, false);

				// A disabled or readonly input gives the div a transparent background, marked
				// !important.
				if (!pEnabled || pReadonly) {
					String background = "transparent !important";
					_style_collector.append("background-color");
					_style_collector.append(":");
					_style_collector.append(background);
					_style_collector.append(";");
				}

				if (_style_collector.length() > 0) {
					TagRenderer.writeAttribute(out, "style", _style_collector, false);
				}
				out.write('>');
			}

			out.write("<table");
			{
				// Zero cell padding and spacing keep the text cell and the button cell flush
				// against each other.
				TagRenderer.writeAttribute(out, "cellpadding", "0", false);
				TagRenderer.writeAttribute(out, "cellspacing", "0", false);

				StringBuffer _style_collector = new StringBuffer();
				if (pVisibility == Visibility.BLANK) {
					String visibilityValue = "hidden";
					_style_collector.append("visibility");
					_style_collector.append(":");
					_style_collector.append(visibilityValue);
					_style_collector.append(";");
				}
				// When the container width is set, the table gets table-layout:fixed.
				// Visibility.BLANK adds visibility:hidden to the same style attribute.
				if (pContainerWidthSet) {
					String tableLayout = "fixed";
					_style_collector.append("table-layout");
					_style_collector.append(":");
					_style_collector.append(tableLayout);
					_style_collector.append(";");
				}

				String eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXMOUSEDOWN, manager);
				if (eventHandler != null && eventHandler.length() > 0) {
					manager.write(" onmousedown=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
				eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXCLICK, manager);
				if (eventHandler != null && eventHandler.length() > 0) {
					manager.write(" onclick=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
				eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXDBLCLICK, manager);
				if (eventHandler != null && eventHandler.length() > 0) {
					manager.write(" ondblclick=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
				eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTIONCHANGE, manager);
				if (eventHandler != null && eventHandler.length() > 0) {
					manager.write(" onsc=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
				eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXBEFORELISTLOAD, manager);
				if (eventHandler != null && eventHandler.length() > 0) {
					manager.write(" onbll=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
				String title = pTooltip;
				if (!"".equals(title)) {
					TagRenderer.writeAttribute(out, "title", title, true);
				}

				// Table classes stack in this order: urCoB2WhlTbl, then Inv for invalid or ERROR,
				// Warn for WARNING, Ro for readonly, and Dsbl for disabled. Example: a readonly
				// control with WARNING gives "urCoB2WhlTbl urCoB2WhlWarn urCoB2WhlRo".
				StringBuffer attrClassBuffer = new StringBuffer();
				attrClassBuffer.append("urCoB2WhlTbl");

				if (pInvalid || pInputState == InputState.ERROR) {
					attrClassBuffer.append(" urCoB2WhlInv");
				}

				if (pInputState == InputState.WARNING) {
					attrClassBuffer.append(" urCoB2WhlWarn");
				}

				if (pReadonly) {
					attrClassBuffer.append(" urCoB2WhlRo");
				}

				if (!pEnabled) {
					attrClassBuffer.append(" urCoB2WhlDsbl");
				}
				TagRenderer.writeAttribute(out, "class", attrClassBuffer, false);

				// usedclasses is a fixed list that is written whatever the current state. It does
				// not depend on which classes were just applied.
				String _usedclasses = "urCoB2WhlInv urCoB2WhlRo urCoB2WhlDsbl";

				TagRenderer.writeAttribute(out, "usedclasses", _usedclasses, true);

				if (_style_collector.length() > 0) {
					TagRenderer.writeAttribute(out, "style", _style_collector, false);
				}
				out.write('>');
			}
			out.write("<tr");
			out.write('>');

			// The text input sits in the first cell and the button in a second cell classed
			// urCoB2BtnCnt. Both fragments receive the same flags as the wrapper.
			out.write("<td");
			out.write('>');
			renderComboBoxTextFragment(pControl, manager, pId, pName, pWidth, pEnabled, pReadonly, pInvalid, pRequired, pKey, pValue, pBehavior,
					pAllowVirtualTyping, pItemListBoxId, pItemCount, pHasIconColumn, pTextDirection, pTooltip, pIconSrc, pDisabledIconSrc, pLabelText, pLabelFor,
					pIMEMode, pInputState, pContainerWidthSet, pUsedInSapTable, pMaxLength, pAlign, pType, pShowHelpButtonAlways);
			out.write("</td>");

			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCoB2BtnCnt", false);
			out.write('>');
			renderComboBoxButtonFragment(pControl, manager, pId, pEnabled, pReadonly, pInvalid, pInputState, pUsedInSapTable, pShowHelpButtonAlways);
			out.write("</td>");
			out.write("</tr>");
			out.write("</table>");
			out.write("</div>");

		} else {

			// Default branch, for a full-width control or an in-table control with no error or
			// warning. It writes a bare one-row table and puts the row id on the table itself.
			out.write("<table");
			TagRenderer.writeAttribute(out, "cellpadding", "0", false);
			TagRenderer.writeAttribute(out, "cellspacing", "0", false);

			StringBuffer _style_collector = new StringBuffer();
			if (pVisibility == Visibility.BLANK) {
				String visibilityValue = "hidden";
				_style_collector.append("visibility");
				_style_collector.append(":");
				_style_collector.append(visibilityValue);
				_style_collector.append(";");
			}
			if (pContainerWidthSet) {
				String tableLayout = "fixed";
				_style_collector.append("table-layout");
				_style_collector.append(":");
				_style_collector.append(tableLayout);
				_style_collector.append(";");
			}

			String rowId = new StringBuffer().append(pId).append("-r").toString();
			if (!"-r".equals(rowId)) {
				TagRenderer.writeAttribute(out, "id", rowId, false);
			}

			String eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXMOUSEDOWN, manager);
			if (eventHandler != null && eventHandler.length() > 0) {
				manager.write(" onmousedown=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
			eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXCLICK, manager);
			if (eventHandler != null && eventHandler.length() > 0) {
				manager.write(" onclick=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
			eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXDBLCLICK, manager);
			if (eventHandler != null && eventHandler.length() > 0) {
				manager.write(" ondblclick=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
			eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTIONCHANGE, manager);
			if (eventHandler != null && eventHandler.length() > 0) {
				manager.write(" onsc=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
			eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXBEFORELISTLOAD, manager);
			if (eventHandler != null && eventHandler.length() > 0) {
				manager.write(" onbll=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
			String title = pTooltip;
			if (!"".equals(title)) {
				TagRenderer.writeAttribute(out, "title", title, true);
			}

			// The class rules match the table in the div branch one for one, so a change to the
			// table's classes affects both branches only if it is made in both.
			StringBuffer attrClassBuffer = new StringBuffer();
			attrClassBuffer.append("urCoB2WhlTbl");

			if (pInvalid || pInputState == InputState.ERROR) {
				attrClassBuffer.append(" urCoB2WhlInv");
			}

			if (pInputState == InputState.WARNING) {
				attrClassBuffer.append(" urCoB2WhlWarn");
			}

			if (pReadonly) {
				attrClassBuffer.append(" urCoB2WhlRo");
			}

			if (!pEnabled) {
				attrClassBuffer.append(" urCoB2WhlDsbl");
			}
			TagRenderer.writeAttribute(out, "class", attrClassBuffer, false);

			String _usedclasses = "urCoB2WhlInv urCoB2WhlRo urCoB2WhlDsbl";

			TagRenderer.writeAttribute(out, "usedclasses", _usedclasses, true);

			if (_style_collector.length() > 0) {
				TagRenderer.writeAttribute(out, "style", _style_collector, false);
			}
			out.write('>');

			// The cells hold the two fragments in the same order as the other branches: text input
			// first, then button.
			out.write("<tr");
			out.write('>');

			out.write("<td");
			out.write('>');
			renderComboBoxTextFragment(pControl, manager, pId, pName, pWidth, pEnabled, pReadonly, pInvalid, pRequired, pKey, pValue, pBehavior,
					pAllowVirtualTyping, pItemListBoxId, pItemCount, pHasIconColumn, pTextDirection, pTooltip, pIconSrc, pDisabledIconSrc, pLabelText, pLabelFor,
					pIMEMode, pInputState, pContainerWidthSet, pUsedInSapTable, pMaxLength, pAlign, pType, pShowHelpButtonAlways);
			out.write("</td>");

			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCoB2BtnCnt", false);
			out.write('>');
			renderComboBoxButtonFragment(pControl, manager, pId, pEnabled, pReadonly, pInvalid, pInputState, pUsedInSapTable, pShowHelpButtonAlways);
			out.write("</td>");
			out.write("</tr>");
			out.write("</table>");
		}

	}

	/**
	 *
	 *
	 * @param pControl IUIElement
	 * @param manager IPageContext
	 * @param pId String
	 * @param pName String
	 * @param pWidth String
	 * @param pEnabled boolean
	 * @param pReadonly boolean
	 * @param pInvalid boolean
	 * @param pRequired boolean
	 * @param pKey String
	 * @param pValue String
	 * @param pBehavior ComboBoxBehavior
	 * @param pAllowVirtualTyping boolean
	 * @param pItemListBoxId String
	 * @param pItemCount int
	 * @param pHasIconColumn boolean
	 * @param pTextDirection ForcedTextDirection
	 * @param pTooltip String
	 * @param pIconSrc String
	 * @param pDisabledIconSrc String
	 * @param pLabelText String
	 * @param pLabelFor String
	 * @param pIMEMode IMEMode
	 * @param pInputState InputState
	 * @param pContainerWidthSet boolean
	 * @param pUsedInSapTable boolean
	 * @param pMaxLength int
	 * @param pAlign HorizontalAlign
	 * @param pType InputFieldType
	 *
	 */
	public void renderComboBoxTextFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pWidth, boolean pEnabled, boolean pReadonly,
			boolean pInvalid, boolean pRequired, String pKey, String pValue, ComboBoxBehavior pBehavior, boolean pAllowVirtualTyping, String pItemListBoxId, int pItemCount,
			boolean pHasIconColumn, ForcedTextDirection pTextDirection, String pTooltip, String pIconSrc, String pDisabledIconSrc, String pLabelText, String pLabelFor,
			IMEMode pIMEMode, InputState pInputState, boolean pContainerWidthSet, boolean pUsedInSapTable, int pMaxLength, HorizontalAlign pAlign, InputFieldType pType,
			boolean pShowHelpButtonAlways) {

		// Writes one input element for the typed text. Style rules are collected across the whole
		// method and written just before '>', so the width, IME mode, alignment and icon rules all
		// end up in one style attribute.
		PrintWriter out = (PrintWriter) manager.getWriter();
		out.write("<input");

		StringBuffer _style_collector = new StringBuffer();

		String id = pId;
		if (!"".equals(id)) {
			TagRenderer.writeAttribute(out, "id", id, false);
		}

		String name = pName;
		if (!"".equals(name)) {
			TagRenderer.writeAttribute(out, "name", name, false);
		}

		String value = pValue;
		// value is always written, even when it is empty, while id and name are skipped when
		// empty.
		TagRenderer.writeAttribute(out, "value", value, true);

		// Width goes into the input's style unless the container width is set and the control is
		// in a table. Example: width "200px" outside a table gives width:200px;, and an empty
		// width adds nothing.
		if (!pContainerWidthSet || !pUsedInSapTable) {

			String width = pWidth;
			if (!"".equals(width)) {
				_style_collector.append("width");
				_style_collector.append(":");
				_style_collector.append(width);
				_style_collector.append(";");
			}
		}

		// maxlength applies only to FREETEXT behaviour and only when it is non-zero, so 0 writes
		// no limit.
		if (pBehavior == ComboBoxBehavior.FREETEXT) {
			int maxLength = pMaxLength;
			if (maxLength != 0) {
				TagRenderer.writeAttribute(out, "maxlength", maxLength, false);
			}

		}
		// Disabled, readonly or DROPDOWNSELECT inputs are marked readonly. Only otherwise is the
		// IME mode turned into a style rule.
		if (!pEnabled || pReadonly || pBehavior == ComboBoxBehavior.DROPDOWNSELECT) {
			boolean readonly = true;
			TagRenderer.writeAttribute(out, "readonly", readonly, false);

		} else {
			IMEMode imeMode = pIMEMode;
			if (imeMode != null) {
				// IMEMode ordinals 1, 2 and 3 map to ime-mode active, inactive and disabled. Any
				// other ordinal, or a null mode, writes no ime-mode rule.
				switch (imeMode.ordinalValue()) {
				case 1:
					String imeActive = "active";
					_style_collector.append("ime-mode");
					_style_collector.append(":");
					_style_collector.append(imeActive);
					_style_collector.append(";");

					break;
				case 2:
					String imeInactive = "inactive";
					_style_collector.append("ime-mode");
					_style_collector.append(":");
					_style_collector.append(imeInactive);
					_style_collector.append(";");

					break;
				case 3:
					String imeDisabled = "disabled";
					_style_collector.append("ime-mode");
					_style_collector.append(":");
					_style_collector.append(imeDisabled);
					_style_collector.append(";");

					break;
				default:
					break;
				}
			}

		}

		// ct, k, ks, lid, op and the short attributes after them are custom, non-HTML attributes
		// on the input. k and ks both carry pKey.
		String componentType = "CB";
		TagRenderer.writeAttribute(out, "ct", componentType, false);

		String key = pKey;
		TagRenderer.writeAttribute(out, "k", key, true);

		String keySpace = pKey;
		TagRenderer.writeAttribute(out, "ks", keySpace, true);

		String title = pTooltip;
		if (!"".equals(title)) {
			TagRenderer.writeAttribute(out, "title", title, true);
		}

		String listBoxId = pItemListBoxId;
		// lid is written even when the item list box id is empty, because render turns null into
		// "".
		TagRenderer.writeAttribute(out, "lid", listBoxId, false);

		// op is always written as false here.
		boolean opened = false;
		TagRenderer.writeAttribute(out, "op", opened, false);

		// st packs the state into letters in a fixed order: d for disabled, i for invalid or
		// ERROR, w for WARNING, m for required, r for readonly. Example: disabled and required
		// gives "dm", and invalid together with ERROR still gives a single "i". With no flags set,
		// an empty st is written.
		StringBuffer state = new StringBuffer();

		if (!pEnabled) {
			state.append("d");
		}

		if (pInvalid || pInputState == InputState.ERROR) {
			state.append("i");
		}

		if (pInputState == InputState.WARNING) {
			state.append("w");
		}

		if (pRequired) {
			state.append("m");
		}

		if (pReadonly) {
			state.append("r");
		}
		TagRenderer.writeAttribute(out, "st", state, true);

		// vt is written only when virtual typing is allowed, and tp="DD" only for DROPDOWNSELECT;
		// otherwise both are absent.
		if (pAllowVirtualTyping) {
			String virtualTyping = "true";
			TagRenderer.writeAttribute(out, "vt", virtualTyping, false);

		}

		if (pBehavior == ComboBoxBehavior.DROPDOWNSELECT) {
			String typeValue = "DD";
			TagRenderer.writeAttribute(out, "tp", typeValue, true);

		}
		// When getIs508 is true, a non-empty label text is copied into lbl and a non-empty tooltip
		// into tt.
		if (manager.getIs508()) {
			String labelText = pLabelText;
			if (!"".equals(labelText)) {
				TagRenderer.writeAttribute(out, "lbl", labelText, true);

			}
			String tooltip = pTooltip;
			if (!"".equals(tooltip)) {
				TagRenderer.writeAttribute(out, "tt", tooltip, true);

			}

		}

		// ic and vs are always written, and vs repeats pValue.
		int itemCount = pItemCount;
		TagRenderer.writeAttribute(out, "ic", itemCount, true);

		String selectedValue = pValue;
		TagRenderer.writeAttribute(out, "vs", selectedValue, true);

		// tabindex and ti are -1 for disabled or readonly inputs unless getIs508 is true, in which
		// case they stay 0 like an editable input. Example: readonly with getIs508 false gives
		// tabindex -1.
		if (!pEnabled || pReadonly) {
			if (!manager.getIs508()) {
				int tabIndex = -1;
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

				int tabItemIndex = -1;
				TagRenderer.writeAttribute(out, "ti", tabItemIndex, false);

			} else {
				int tabIndex = 0;
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

				int tabItemIndex = 0;
				TagRenderer.writeAttribute(out, "ti", tabItemIndex, false);
			}
		} else {
			int tabIndex = 0;
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

			int tabItemIndex = 0;
			TagRenderer.writeAttribute(out, "ti", tabItemIndex, false);
		}

		boolean showHelpAlways = pShowHelpButtonAlways;
		// f4always holds the flag as the text "true" or "false".
		TagRenderer.writeAttribute(out, "f4always", String.valueOf(showHelpAlways), true);

		ForcedTextDirection forcedDirection = pTextDirection;
		if (forcedDirection != null) {
			// Ordinal 0 writes dir=ltr only on an RTL page, and ordinal 1 writes dir=rtl only on a
			// non-RTL page. A direction that already matches the page, any other ordinal, or null
			// writes no dir.
			switch (forcedDirection.ordinalValue()) {
			case 0:
				if (manager.getIsRTL()) {
					String dir = "ltr";
					TagRenderer.writeAttribute(out, "dir", dir, false);

				}
				break;
			case 1:
				if (!manager.getIsRTL()) {
					String dir = "rtl";
					TagRenderer.writeAttribute(out, "dir", dir, false);

				}
				break;
			default:
				break;
			}
		}

		HorizontalAlign horizontalAlign = pAlign;
		if (horizontalAlign != null) {
			// HorizontalAlign ordinals drive text-align. 2 gives center. 3 and 5 give right on a
			// non-RTL page, and on an RTL page only when the direction is LTR. 0, 4 and 6 depend
			// on the page and the direction, and any other ordinal or null adds nothing.
			switch (horizontalAlign.ordinalValue()) {
			// Ordinal 0 adds left on an RTL page or when RTL is forced. On a non-RTL page without
			// forced RTL it adds no rule.
			case 0:
				if (manager.getIsRTL()) {
					String alignValue = "left";
					_style_collector.append("text-align");
					_style_collector.append(":");
					_style_collector.append(alignValue);
					_style_collector.append(";");
				} else if (pTextDirection == ForcedTextDirection.RTL) {
					String alignValue = "left";
					_style_collector.append("text-align");
					_style_collector.append(":");
					_style_collector.append(alignValue);
					_style_collector.append(";");
				}
				break;
			case 3:
				if (manager.getIsRTL()) {
					if (pTextDirection == ForcedTextDirection.LTR) {
						String alignValue = "right";
						_style_collector.append("text-align");
						_style_collector.append(":");
						_style_collector.append(alignValue);
						_style_collector.append(";");
					}
				} else {
					String alignValue = "right";
					_style_collector.append("text-align");
					_style_collector.append(":");
					_style_collector.append(alignValue);
					_style_collector.append(";");

				}
				break;
			// Ordinal 4: direction ordinal 1 gives left and 0 gives right. Other direction
			// ordinals fall back to the page, giving left when RTL and right otherwise. A null
			// direction adds nothing.
			case 4:
				ForcedTextDirection nestedDirection = pTextDirection;
				if (nestedDirection != null) {
					switch (nestedDirection.ordinalValue()) {
					case 1:
						String alignLeft = "left";
						_style_collector.append("text-align");
						_style_collector.append(":");
						_style_collector.append(alignLeft);
						_style_collector.append(";");

						break;
					case 0:
						String alignRight = "right";
						_style_collector.append("text-align");
						_style_collector.append(":");
						_style_collector.append(alignRight);
						_style_collector.append(";");

						break;
					default:
						if (manager.getIsRTL()) {
							String alignValue = "left";
							_style_collector.append("text-align");
							_style_collector.append(":");
							_style_collector.append(alignValue);
							_style_collector.append(";");

						} else {
							String alignValue = "right";
							_style_collector.append("text-align");
							_style_collector.append(":");
							_style_collector.append(alignValue);
							_style_collector.append(";");

						}
						break;
					}
				}
				break;
			case 2:
				String alignCenter = "center";
				_style_collector.append("text-align");
				_style_collector.append(":");
				_style_collector.append(alignCenter);
				_style_collector.append(";");

				break;
			case 5:
				if (manager.getIsRTL()) {
					if (pTextDirection == ForcedTextDirection.LTR) {
						String alignValue = "right";
						_style_collector.append("text-align");
						_style_collector.append(":");
						_style_collector.append(alignValue);
						_style_collector.append(";");
					}
				} else {
					String alignValue = "right";
					_style_collector.append("text-align");
					_style_collector.append(":");
					_style_collector.append(alignValue);
					_style_collector.append(";");

				}
				break;
			// Ordinal 6: direction ordinal 0 gives left and 1 gives right. The fallback is right
			// on an RTL page and left otherwise, and a null direction adds nothing.
			case 6:
				nestedDirection = pTextDirection;
				if (nestedDirection != null) {
					switch (nestedDirection.ordinalValue()) {
					case 0:
						String alignLeft = "left";
						_style_collector.append("text-align");
						_style_collector.append(":");
						_style_collector.append(alignLeft);
						_style_collector.append(";");

						break;
					case 1:
						String alignRight = "right";
						_style_collector.append("text-align");
						_style_collector.append(":");
						_style_collector.append(alignRight);
						_style_collector.append(";");

						break;
					default:
						if (manager.getIsRTL()) {
							String alignValue = "right";
							_style_collector.append("text-align");
							_style_collector.append(":");
							_style_collector.append(alignValue);
							_style_collector.append(";");

						} else {
							String alignValue = "left";
							_style_collector.append("text-align");
							_style_collector.append(":");
							_style_collector.append(alignValue);
							_style_collector.append(";");

						}
						break;
					}
				}

				break;

			default:
				break;

			}
		}

		// f carries the label-for id only when getIs508 is true and the id is non-empty.
		if (manager.getIs508()) {
			String labelFor = pLabelFor;
			if (!"".equals(labelFor)) {
				TagRenderer.writeAttribute(out, "f", labelFor, true);

			}
		}

		// The base class is urCoB2TxtDdl for DROPDOWNSELECT and urEdf2TxtEnbl otherwise, followed
		// by state suffixes. Editable inputs add Inv or Warn, disabled ones add Dsbl, and enabled
		// readonly ones add RoInv, RoWarn or Ro. Example: FREETEXT, enabled, readonly, NONE, not
		// invalid, on the standards device gives "urEdf2TxtEnbl urEdf2TxtRo urEdf2TxtHlp
		// urBorderBox".
		StringBuffer attrClassBuffer = new StringBuffer();

		if (pBehavior == ComboBoxBehavior.DROPDOWNSELECT) {
			attrClassBuffer.append("urCoB2TxtDdl");
		} else {
			attrClassBuffer.append("urEdf2TxtEnbl");
		}
		if (pEnabled && !pReadonly) {
			if (pInvalid || pInputState == InputState.ERROR) {
				attrClassBuffer.append(" urEdf2TxtInv");
			}
			if (pInputState == InputState.WARNING) {
				attrClassBuffer.append(" urEdf2TxtWarn");
			}
		}
		if (!pEnabled) {
			attrClassBuffer.append(" urEdf2TxtDsbl");
		}
		if (pEnabled && pReadonly) {
			if (pInvalid || pInputState == InputState.ERROR) {
				attrClassBuffer.append(" urEdf2TxtRoInv");
			}
			if (pInputState == InputState.WARNING) {
				attrClassBuffer.append(" urEdf2TxtRoWarn");
			}
			// Plain Ro requires InputState NONE and no invalid flag, so it never appears alongside
			// RoInv or RoWarn.
			if (pInputState == InputState.NONE && !pInvalid) {
				attrClassBuffer.append(" urEdf2TxtRo");
			}
		}

		// urEdf2TxtHlp is added in every state, and urBorderBox only when the device is
		// "standards".
		attrClassBuffer.append(" urEdf2TxtHlp");

		if (manager.getDevice().equals("standards")) {
			attrClassBuffer.append(" urBorderBox");
		}

		TagRenderer.writeAttribute(out, "class", attrClassBuffer, false);

		String textUsedClasses = "urCoB2Hv urEdf2TxtInv urEdf2TxtWarn urEdf2TxtRo urEdf2TxtRoInv urEdf2TxtRoWarn urEdf2TxtDsbl urEdf2TxtHlp";
		TagRenderer.writeAttribute(out, "usedclasses", textUsedClasses, true);

		// With an icon column, the enabled or disabled icon becomes a non-repeating background at
		// 2px, and the text is padded 18px to clear it. Example: pIconSrc "i.gif" on an enabled
		// input gives background-image:url(i.gif);.
		if (pHasIconColumn) {

			if (pEnabled) {
				String backgroundimage = new StringBuffer().append("url(").append(pIconSrc).append(")").toString();
				_style_collector.append("background-image");
				_style_collector.append(":");
				_style_collector.append(backgroundimage);
				_style_collector.append(";");
			} else {
				String backgroundimage = new StringBuffer().append("url(").append(pDisabledIconSrc).append(")").toString();
				_style_collector.append("background-image");
				_style_collector.append(":");
				_style_collector.append(backgroundimage);
				_style_collector.append(";");

			}
			String repeat = "no-repeat";
			_style_collector.append("background-repeat");
			_style_collector.append(":");
			_style_collector.append(repeat);
			_style_collector.append(";");

			String position = "2px";
			_style_collector.append("background-position");
			_style_collector.append(":");
			_style_collector.append(position);
			_style_collector.append(";");

			String paddingLeft = "18px";
			_style_collector.append("padding-left");
			_style_collector.append(":");
			_style_collector.append(paddingLeft);
			_style_collector.append(";");

		}

		// Focus, blur, keydown and keypress handlers are written only when non-empty. Like the
		// wrapper's events, they must come before the style attribute and the closing '>'.
		String eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXFOCUS, manager);
		if (eventHandler != null && eventHandler.length() > 0) {
			manager.write(" onfocus=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}

		eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXBLUR, manager);
		if (eventHandler != null && eventHandler.length() > 0) {
			manager.write(" onblur=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}
		eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXKEYDOWN, manager);
		if (eventHandler != null && eventHandler.length() > 0) {
			manager.write(" onkeydown=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}
		eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXKEYPRESS, manager);
		if (eventHandler != null && eventHandler.length() > 0) {
			manager.write(" onkeypress=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}
		// onselectstart takes the drop-down handler for DROPDOWNSELECT and the general select
		// handler otherwise, so at most one onselectstart is written.
		if (pBehavior == ComboBoxBehavior.DROPDOWNSELECT) {
			eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTSTARTDDLB, manager);
			if (eventHandler != null && eventHandler.length() > 0) {
				manager.write(" onselectstart=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
		} else {
			eventHandler = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECT, manager);
			if (eventHandler != null && eventHandler.length() > 0) {
				manager.write(" onselectstart=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}

		}

		// All collected style rules go out in a single attribute. An input is a void element, so
		// '>' ends it and no closing tag follows.
		if (_style_collector.length() > 0) {
			TagRenderer.writeAttribute(out, "style", _style_collector, false);
		}
		out.write('>');

	}

	/**
	 *
	 *
	 * @param pControl IUIElement
	 * @param manager IPageContext
	 * @param pId String
	 * @param pEnabled boolean
	 * @param pReadonly boolean
	 * @param pInvalid boolean
	 * @param pInputState InputState
	 * @param pUsedInSapTable boolean
	 */
	public void renderComboBoxButtonFragment(IUIElement pControl, IPageContext manager, String pId, boolean pEnabled, boolean pReadonly, boolean pInvalid,
			InputState pInputState, boolean pUsedInSapTable, boolean pShowHelpButtonAlways) {

		// Writes the drop-down button as a text input. Its id is pId plus "-btn", for example
		// "cb1-btn", and the id is omitted when pId is empty.
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<input");
		String type = "text";
		TagRenderer.writeAttribute(out, "type", type, false);

		String btnId = new StringBuffer().append(pId).append("-btn").toString();
		if (!"-btn".equals(btnId)) {
			TagRenderer.writeAttribute(out, "id", btnId, false);
		}

		// tabindex -1 and readonly are written in every state, so the button never receives
		// keyboard focus or typed text.
		int tabIndex = -1;
		TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

		boolean readonly = true;
		TagRenderer.writeAttribute(out, "readonly", readonly, false);

		StringBuffer attrClassBuffer = new StringBuffer();
		// When help is forced or the input is editable, the class is urCoB2Btn, with Dsbl appended
		// directly when disabled, so forced and disabled gives "urCoB2BtnDsbl". Otherwise a
		// disabled button gets urEdf2BtnDsbl. An enabled readonly button gets urEdf2BtnRo, plus
		// Inv for invalid or ERROR and Warn for WARNING, for example "urEdf2BtnRoInv".
		if (pShowHelpButtonAlways || (pEnabled && !pReadonly)) {

			attrClassBuffer.append("urCoB2Btn");
			if (!pEnabled) {
				attrClassBuffer.append("Dsbl");
			}

		} else {

			if (!pEnabled) {
				attrClassBuffer.append("urEdf2BtnDsbl");
			} else {
				attrClassBuffer.append("urEdf2BtnRo");
				if (pInvalid || pInputState == InputState.ERROR) {
					attrClassBuffer.append("Inv");
				}
				if (pInputState == InputState.WARNING) {
					attrClassBuffer.append("Warn");
				}
			}

		}
		// In a table, urEdf2BtnTbl is added as a separate class, and the standards device adds
		// urBorderBox.
		if (pUsedInSapTable) {
			attrClassBuffer.append(" urEdf2BtnTbl");
		}

		if (manager.getDevice().equals("standards")) {
			attrClassBuffer.append(" urBorderBox");
		}

		TagRenderer.writeAttribute(out, "class", attrClassBuffer, false);

		// A fixed usedclasses list, written whatever the state, as on the text input.
		String btnUsedClasses = "urCoB2Btn urCoB2BtnDsbl urEdf2BtnDsbl urEdf2BtnRo urEdf2BtnRoWarn urEdf2BtnRoInv urEdf2BtnTbl";
		TagRenderer.writeAttribute(out, "usedclasses", btnUsedClasses, true);

		out.write('>');

	}

}
