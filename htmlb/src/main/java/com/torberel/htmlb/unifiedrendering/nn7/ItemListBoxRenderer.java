/*
 * Renders an item list box control as HTML through the writer held by the page context, either as
 * a standalone box or as the list part of a popup. render wraps the component in an ItemListBox
 * adapter, registers standard texts and a stylesheet, turns null string properties into empty
 * strings and passes everything to renderItemListBoxFragment. That method writes an optional popup
 * div, then calls renderItemListBoxBoxFragment for the outer span, which calls
 * renderItemListBoxTableFragment for the table of history rows, a separator row and item rows.
 * Each row is written by renderItemListBoxItemFragment as one renderItemListBoxColumnFragment cell
 * per shown column. All methods append to the same writer in nesting order, so the markup is well
 * formed only when the fragments are called in this chain.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IItemListBox;
import com.torberel.htmlb.unifiedrendering.controlinterface.IItemListBoxItem;
import com.torberel.htmlb.unifiedrendering.controls.ItemListBox;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.ItemListBoxVisibility;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class ItemListBoxRenderer extends AtomHtmlbRenderer
{
	/**
	 * Static, so the list is shared by every renderer instance; the static block below starts it
	 * empty, and render registers whatever it holds with the page document on each call.
	 */
	static private List textKeys;
	static
	{
		textKeys = new ArrayList();
	}

	/**
	 * Builds the adapter, then normalizes each string property from null to "" because the
	 * fragment methods decide whether to write attributes by comparing with "". For example, a
	 * null id would reach renderItemListBoxFragment as "null-r" and get written instead of being
	 * skipped by the "-r" test.
	 */
	public void render(Component component, IPageContext manager)
	{
		IItemListBox pControl = new ItemListBox(component, manager);
		for(int x = 0; x < textKeys.size(); x++)
		{
			manager.getDocument().registerStandardText((String)textKeys.get(x));
		}
		manager.registerStylesheet("ur_fc");
		String tmpId;
		tmpId = pControl.getId();
		if (tmpId == null)
			tmpId = "";
		String tmpName;
		tmpName = pControl.getName();
		if (tmpName == null)
			tmpName = "";
		String tmpWidth;
		tmpWidth = pControl.getWidth();
		if (tmpWidth == null)
			tmpWidth = "";
		String tmpHeight;
		tmpHeight = pControl.getHeight();
		if (tmpHeight == null)
			tmpHeight = "";
		String tmpLabelText;
		tmpLabelText = pControl.getLabelText();
		if (tmpLabelText == null)
			tmpLabelText = "";
		String tmpTooltip;
		tmpTooltip = pControl.getTooltip();
		if (tmpTooltip == null)
			tmpTooltip = "";
		// The cast requires the ItemListBox adapter to also be an IUIElement, otherwise a
		// ClassCastException is thrown at runtime; the fragment methods need it for
		// getJSEventFunction. Int, boolean and enum properties are passed through unchanged.
		renderItemListBoxFragment((IUIElement)pControl, manager, tmpId, tmpName, tmpWidth, pControl.getVisibleItems(), tmpHeight, 
								pControl.getInvalid(), pControl.getEnabled(), pControl.getReadonly(), pControl.getMultipleSelection(), 
								pControl.getRequired(), pControl.getIsPopup(), pControl.getDisplayInline(), pControl.getHistoryItems(), 
								pControl.getItems(), pControl.getIconVisibility(), pControl.getFirstValueVisibility(), 
								pControl.getSecondValueVisibility(), pControl.getFirstValueTextDirection(), 
								pControl.getSecondValueTextDirection(), pControl.getVisibility(), tmpLabelText, tmpTooltip, pControl.getInputState(), pControl.getFirstValueAlign(), pControl.getSecondValueAlign());
	}

	/**
	 * Writes the whole control. In popup mode the box is wrapped in a div with class urCob2Ilb and
	 * no create script is written; otherwise the box is written directly and followed by the
	 * create script. Note that pWidth moves from its position here to after pLabelText in the call
	 * to renderItemListBoxBoxFragment.
	 */
	public void renderItemListBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pWidth, int pVisibleItems, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pMultipleSelection, boolean pRequired, boolean pIsPopup, boolean pDisplayInline, IURCollection pHistoryItems, IURCollection pItems, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, Visibility pVisibility, String pLabelText, String pTooltip, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
		String elementName;
		if (pIsPopup)
		{
			out.write("<div");
			// Example: id "lb1" gives "lb1-r"; an empty id gives exactly "-r", which the next test
			// skips so the div gets no id.
			elementName = pId + "-r";
			if (!"-r".equals(elementName))
				TagRenderer.writeAttribute(out, "id", elementName, false);
			elementName = pName;
			if (!"".equals(elementName))
				TagRenderer.writeAttribute(out, "name", elementName, false);
			elementName = "urCob2Ilb";
			TagRenderer.writeAttribute(out, "class", elementName, false);
			// PrintWriter.write(int) writes one character; 62 is '>', closing the div start tag.
			out.write(62);
			// In 508 mode the box is written as live markup inside the div; otherwise it goes
			// inside an xmp element styled display:none, whose content browsers show as literal
			// text rather than parse as markup.
			if (manager.getIs508())
			{
				renderItemListBoxBoxFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pVisibility, pLabelText, pWidth, pTooltip, pInputState, pFirstValueAlign, pSecondValueAlign);
			}
			else
			{
				out.write("<xmp");
				StringBuffer style;
				// The style buffer always holds "display:none;" here, so the length test below
				// always passes.
				style = new StringBuffer();
				String elementStyle;
				elementStyle = "none";
				style.append("display:");
				style.append(elementStyle);
				style.append(";");
				if (style.length() > 0)
					TagRenderer.writeAttribute(out, "style", style, false);
				out.write(62);
				renderItemListBoxBoxFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pVisibility, pLabelText, pWidth, pTooltip, pInputState, pFirstValueAlign, pSecondValueAlign);
				out.write("</xmp>");
			}
			out.write("</div>");
		}
		else
		{
			renderItemListBoxBoxFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pVisibility, pLabelText, pWidth, pTooltip, pInputState, pFirstValueAlign, pSecondValueAlign);
		}
		
		// Only a non-popup box gets the create script, written after the box so the elements it
		// may refer to already precede it; the script text is written as is through manager, and
		// nothing is written if it is null or empty.
		if (!pIsPopup)
		{
			String createScript;
			createScript = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCREATE, manager);
			if (createScript != null && createScript.length() > 0)
			{
				TagRenderer.writeTag(out, "script defer");
				manager.write(createScript);
				TagRenderer.writeEndTag(out, "script");
			}
		}
	}

	/**
	 * Writes the outer span carrying id, name, state flags, control type, tooltip and event
	 * handlers, an optional focus anchor, and then the table, wrapped in an inline one-cell table
	 * when pDisplayInline is set and the box is not a popup.
	 */
	public void renderItemListBoxBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, int pVisibleItems, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pMultipleSelection, boolean pRequired, boolean pIsPopup, boolean pDisplayInline, IURCollection pHistoryItems, IURCollection pItems, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, Visibility pControlVisibility, String pLabelText, String pWidth, String pTooltip, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
		out.write("<span");
		StringBuffer style;
		style = new StringBuffer();
		String elementValue;
		// Only Visibility.BLANK adds a style here: visibility:hidden hides the span while keeping
		// its layout space; other values add nothing in this method.
		if (pControlVisibility == Visibility.BLANK)
		{
			elementValue = "hidden";
			style.append("visibility:");
			style.append(elementValue);
			style.append(";");
		}
		
		elementValue = pId;
		if (!"".equals(elementValue))
			TagRenderer.writeAttribute(out, "id", elementValue, false);
		elementValue = pName;
		if (!"".equals(elementValue))
			TagRenderer.writeAttribute(out, "name", elementValue, false);
		// State letters are appended in a fixed order: d disabled, i invalid, w warning, m
		// required, r readonly. Example: disabled, required and readonly gives "dmr"; pInvalid
		// with InputState.WARNING gives "iw". The st attribute is written even when the buffer is
		// empty.
		StringBuffer state;
		state = new StringBuffer();
		if (!pEnabled)
		{
			state.append("d");
		}
		// Either the invalid flag or InputState.ERROR yields the same "i" letter, so both sources
		// cannot be told apart in the output.
		if (pInvalid || pInputState == InputState.ERROR)
		{
			state.append("i");
		}
		if (pInputState == InputState.WARNING)
		{
			state.append("w");
		}
		if (pRequired)
		{
			state.append("m");
		}
		if (pReadonly)
		{
			state.append("r");
		}
		TagRenderer.writeAttribute(out, "st", state, true);
		String script;
		// Control type ILBM marks multiple selection and ILBS single selection; popups get neither
		// ct nor title.
		if (!pIsPopup)
		{
			if (pMultipleSelection)
			{
				elementValue = "ILBM";
				TagRenderer.writeAttribute(out, "ct", elementValue, false);
			}
			else
			{
				elementValue = "ILBS";
				TagRenderer.writeAttribute(out, "ct", elementValue, false);
			}
			elementValue = pTooltip;
			if (!"".equals(elementValue))
				TagRenderer.writeAttribute(out, "title", elementValue, true);
		}
		// Event attributes are written raw through manager inside double quotes, each followed by
		// a space; a null or empty script writes nothing. Popups get mouseover, click, keypress
		// and blur handlers on the span, while a standalone box gets only click here and its
		// keyboard handlers on the anchor below.
		if (pIsPopup)
		{
			script = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXMOUSEOVERPOPUP, manager);
			if (script != null && script.length() > 0)
			{
				manager.write(" onmouseover=");
				manager.write("\"");
				manager.write(script);
				manager.write("\" ");
			}
			script = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCLICKPOPUP, manager);
			if (script != null && script.length() > 0)
			{
				manager.write(" onclick=");
				manager.write("\"");
				manager.write(script);
				manager.write("\" ");
			}
			script = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXKEYPRESSPOPUP, manager);
			if (script != null && script.length() > 0)
			{
				manager.write(" onkeypress=");
				manager.write("\"");
				manager.write(script);
				manager.write("\" ");
			}
			script = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXBLURPOPUP, manager);
			if (script != null && script.length() > 0)
			{
				manager.write(" onblur=");
				manager.write("\"");
				manager.write(script);
				manager.write("\" ");
			}
		}
		else
		{
			script = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCLICK, manager);
			if (script != null && script.length() > 0)
			{
				manager.write(" onclick=");
				manager.write("\"");
				manager.write(script);
				manager.write("\" ");
			}
		}
		
		// Written after the handlers; at this point the buffer is non-empty only for
		// Visibility.BLANK.
		if (style.length() > 0)
			TagRenderer.writeAttribute(out, "style", style, false);
		out.write(62);
		// An anchor with an href can take keyboard focus, so the focus, blur, keydown and keypress
		// handlers are attached to this empty anchor for the standalone box; its style always
		// holds background-color:red, so the style attribute is always written.
		if (!pIsPopup)
		{
			out.write("<a");
			style = new StringBuffer();
			String elementHref;
			elementHref = "javascript:void(0)";
			TagRenderer.writeAttribute(out, "href", elementHref, true);
			String elementClass;
			elementClass = "urIlbBoxA ";
			TagRenderer.writeAttribute(out, "class", elementClass, false);
			String elementStyle;
			elementStyle = "red";
			style.append("background-color:");
			style.append(elementStyle);
			style.append(";");
			script = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXFOCUS, manager);
			if (script != null && script.length() > 0)
			{
				manager.write(" onfocus=");
				manager.write("\"");
				manager.write(script);
				manager.write("\" ");
			}
			script = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXBLUR, manager);
			if (script != null && script.length() > 0)
			{
				manager.write(" onblur=");
				manager.write("\"");
				manager.write(script);
				manager.write("\" ");
			}
			script = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXKEYDOWN, manager);
			if (script != null && script.length() > 0)
			{
				manager.write(" onkeydown=");
				manager.write("\"");
				manager.write(script);
				manager.write("\" ");
			}
			script = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXKEYPRESS, manager);
			if (script != null && script.length() > 0)
			{
				manager.write(" onkeypress=");
				manager.write("\"");
				manager.write(script);
				manager.write("\" ");
			}
			
			if (style.length() > 0)
				TagRenderer.writeAttribute(out, "style", style, false);
			out.write(62);
			out.write("</a>");
		}
		// The inline wrapper is a single-cell table styled display:inline; a popup always takes
		// the else branch even when pDisplayInline is true.
		if (pDisplayInline && !pIsPopup)
		{
			out.write("<table");
			String elementCellPadding;
			elementCellPadding = "0";
			TagRenderer.writeAttribute(out, "cellpadding", elementCellPadding, false);
			String elementCellSpacing;
			elementCellSpacing = "0";
			TagRenderer.writeAttribute(out, "cellspacing", elementCellSpacing, false);
			style = new StringBuffer();
			String elementStyle;
			elementStyle = "inline";
			style.append("display:");
			style.append(elementStyle);
			style.append(";");
			
			if (style.length() > 0)
				TagRenderer.writeAttribute(out, "style", style, false);
			out.write(62);
			out.write("<tr");
			
			out.write(62);
			out.write("<td");
			
			out.write(62);
			renderItemListBoxTableFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pControlVisibility, pWidth, pInputState, pFirstValueAlign, pSecondValueAlign);
			out.write("</td>");
			out.write("</tr>");
			out.write("</table>");
		}
		else
		{
			renderItemListBoxTableFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pControlVisibility, pWidth, pInputState, pFirstValueAlign, pSecondValueAlign);
		}
		out.write("</span>");
	}

	/**
	 * Writes the list table: its attributes describe size, columns and selection mode, the tbody
	 * may scroll, history rows come first, then a separator row when there is history, then the
	 * item rows, or one blank row when both collections are empty.
	 */
	public void renderItemListBoxTableFragment(IUIElement pControl, IPageContext manager, String pId, String pName, int pVisibleItems, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pMultipleSelection, boolean pRequired, boolean pIsPopup, boolean pDisplayInline, IURCollection pHistoryItems, IURCollection pItems, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, Visibility pControlVisibility, String pWidth, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
		out.write("<table");
		int elementCellSpacing;
		elementCellSpacing = 0;
		TagRenderer.writeAttribute(out, "cellspacing", elementCellSpacing, false);
		int elementCellPadding;
		elementCellPadding = 0;
		TagRenderer.writeAttribute(out, "cellpadding", elementCellPadding, false);
		StringBuffer attrValue;
		attrValue = new StringBuffer();
		// Lists the class names the table can use: popup boxes use urCob2 names and standalone
		// boxes urIlb2 names; when enabled the list holds the Dsbl-suffixed names, when disabled
		// the plain ones.
		if (pIsPopup)
		{
			if (pEnabled)
			{
				attrValue.append("urCob2BoxInvDsbl");
				attrValue.append(" urCob2BoxRoDsbl");
				attrValue.append(" urCob2BoxDsbl");
			}
			else
			{
				attrValue.append("urCob2BoxInv");
				attrValue.append(" urCob2BoxRo");
				attrValue.append(" urCob2Box");
			}
		}
		else if (pEnabled)
		{
			attrValue.append("urIlb2BoxInvDsbl");
			attrValue.append(" urIlb2BoxRoDsbl");
			attrValue.append(" urIlb2BoxDsbl");
		}
		else
		{
			attrValue.append("urIlb2BoxInv");
			attrValue.append(" urIlb2BoxRo");
			attrValue.append(" urIlb2Box");
		}
		
		TagRenderer.writeAttribute(out, "usedclasses", attrValue, true);
		// Class is the popup or standalone base plus one suffix. Examples: enabled readonly
		// standalone gives "urIlb2BoxRo"; enabled invalid standalone gives "urIlb2BoxInv"; enabled
		// invalid popup stays "urCob2Box" because Inv is skipped for popups; disabled always gives
		// Dsbl, even when readonly.
		StringBuffer boxClass;
		boxClass = new StringBuffer();
		String elementClass;
		if (pIsPopup)
		{
			boxClass.append("urCob2Box");
		}
		else
		{
			boxClass.append("urIlb2Box");
		}
		if (pEnabled)
		{
			if (pReadonly)
			{
				boxClass.append("Ro");
			}
			else if (pInvalid && !pIsPopup)
			{
				boxClass.append("Inv");
			}
		}
		else
		{
			boxClass.append("Dsbl");
		}
		
		TagRenderer.writeAttribute(out, "class", boxClass, false);
		boolean elementMulti;
		elementMulti = pMultipleSelection;
		// String.valueOf writes the flags as the text "true" or "false".
		TagRenderer.writeAttribute(out, "multi", String.valueOf(elementMulti), false);
		boolean elementPopup;
		elementPopup = pIsPopup;
		TagRenderer.writeAttribute(out, "pop", String.valueOf(elementPopup), false);
		// elementClass is reused here as a temporary for the height; h and w are written only when
		// non-empty.
		elementClass = pHeight;
		if (!"".equals(elementClass))
			TagRenderer.writeAttribute(out, "h", elementClass, false);
		String elementWidth;
		elementWidth = pWidth;
		if (!"".equals(elementWidth))
			TagRenderer.writeAttribute(out, "w", elementWidth, false);
		int elementV;
		elementV = pVisibleItems;
		TagRenderer.writeAttribute(out, "v", elementV, false);
		int elementS;
		// s counts the rows written below: with history it adds one for the HLine separator row.
		// Example: 5 items and 2 history items give 5 + 2 + 1 = 8. With no history and no items s
		// is 0, although one blank row is still written.
		if (pHistoryItems.getLength() == 0)
		{
			elementS = pItems.getLength();
			TagRenderer.writeAttribute(out, "s", elementS, false);
		}
		else
		{
			elementS = pItems.getLength() + pHistoryItems.getLength() + 1;
			TagRenderer.writeAttribute(out, "s", elementS, false);
		}
		// vcol depends only on icon and first value visibility. Examples: icon NONE and first
		// DESCRIPTIVE gives 2; icon NONE otherwise gives 1; icon shown and first DESCRIPTIVE gives
		// 3; icon shown otherwise gives 2. Second value visibility does not enter.
		StringBuffer elementVcol;
		elementVcol = new StringBuffer();
		if (pIconVisibility == ItemListBoxVisibility.NONE)
		{
			if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE)
			{
				elementVcol.append("2");
			}
			else
			{
				elementVcol.append("1");
			}
		}
		else if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE)
		{
			elementVcol.append("3");
		}
		else
		{
			elementVcol.append("2");
		}
		
		TagRenderer.writeAttribute(out, "vcol", elementVcol, false);
		// icol is written only for the VISIBLE and DESCRIPTIVE icon settings.
		if (pIconVisibility == ItemListBoxVisibility.VISIBLE || pIconVisibility == 
				ItemListBoxVisibility.DESCRIPTIVE)
		{
			String elementIcol;
			elementIcol = "1";
			TagRenderer.writeAttribute(out, "icol", elementIcol, false);
		}
		String script;
		// Popups and standalone boxes take the mousedown script from different client events; it
		// goes on the table element.
		if (pIsPopup)
		{
			script = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXMOUSEDOWNPOPUP, manager);
			if (script != null && script.length() > 0)
			{
				manager.write(" onmousedown=");
				manager.write("\"");
				manager.write(script);
				manager.write("\" ");
			}
		}
		else
		{
			script = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXMOUSEDOWN, manager);
			if (script != null && script.length() > 0)
			{
				manager.write(" onmousedown=");
				manager.write("\"");
				manager.write(script);
				manager.write("\" ");
			}
		}
		out.write(62);
		out.write("<tbody");
		attrValue = new StringBuffer();
		String elementStyle;
		// Scrolling applies only to a standalone box whose first value is shown and which has more
		// items than visible rows; history items are not counted. Height is 18 px per visible row,
		// e.g. 5 visible items give "90px". min-width uses pWidth as given, so an empty width
		// yields "min-width:;".
		if (!pIsPopup && pFirstValueVisibility != ItemListBoxVisibility.NONE && 
				pVisibleItems < pItems.getLength())
		{
			elementStyle = "scroll";
			attrValue.append("overflow-y:");
			attrValue.append(elementStyle);
			attrValue.append(";");
			elementStyle = "hidden";
			attrValue.append("overflow-x:");
			attrValue.append(elementStyle);
			attrValue.append(";");
			elementStyle = pVisibleItems * 18 + "px";
			attrValue.append("height:");
			attrValue.append(elementStyle);
			attrValue.append(";");
			elementStyle = pWidth;
			attrValue.append("min-width:");
			attrValue.append(elementStyle);
			attrValue.append(";");
		}
		String elementTextDirection;
		elementTextDirection = "urIlb2ISel";
		// usedclasses on the tbody names the selected-row class that renderItemListBoxItemFragment
		// puts on selected rows.
		TagRenderer.writeAttribute(out, "usedclasses", elementTextDirection, true);
		
		if (attrValue.length() > 0)
			TagRenderer.writeAttribute(out, "style", attrValue, false);
		out.write(62);
		// History rows: the first gets the first-item flag at index 0; the last history row is
		// marked last only when there are no items, and before-separator when there are items;
		// after-separator is always false. Example: 2 history and 3 items mark the second history
		// row before-separator only. pItemCount is the history length, and pCurrentIndex comes
		// from pItems, not from the history collection.
		ListIterator pHistoryItemsIterator;
		pHistoryItemsIterator = pHistoryItems.getListIterator();
		while (pHistoryItemsIterator.hasNext())
		{
			IItemListBoxItem pItem;
			pItem = (IItemListBoxItem)pHistoryItemsIterator.next();
			renderItemListBoxItemFragment(pControl, manager, pItem.getId(), pItem.getKey(), pItem.getIconSrc(), pItem.getDisabledIconSrc(), pItem.getTooltip(), pItem.getValue1(), pItem.getValue2(), pItem.getSelected(), pItem.getIconToolTip(), pId, pVisibleItems, pHistoryItems.getLength(), pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pHistoryItems.getCurrentIndex() == 0, pHistoryItems.getCurrentIndex() == pHistoryItems.getLength() - 1 && pItems.getLength() == 0, pHistoryItems.getCurrentIndex() == pHistoryItems.getLength() - 1 && pItems.getLength() != 0, false, pFirstValueTextDirection, pSecondValueTextDirection, pItems.getCurrentIndex() + 1, pInputState, pFirstValueAlign, pSecondValueAlign, pWidth);
		}
		// The separator row named HLine has one cell per shown column, each holding only the
		// spacer image, with a line class chosen per column and padding classes that depend on
		// which neighbouring columns are shown.
		if (pHistoryItems.getLength() != 0)
		{
			out.write("<tr");
			String elementName;
			elementName = "HLine";
			TagRenderer.writeAttribute(out, "name", elementName, false);
			
			out.write(62);
			// Icon cell class: urCoBHline for a popup with a DESCRIPTIVE icon, else urIlbHline,
			// plus Dscr when DESCRIPTIVE. Example: popup, DESCRIPTIVE icon, first value shown
			// gives "urCoBHlineDscr urIlbHLinePadL".
			if (pIconVisibility != ItemListBoxVisibility.NONE)
			{
				out.write("<td");
				StringBuffer lineClass;
				lineClass = new StringBuffer();
				String elementStyleClass;
				if (pIsPopup && pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE)
				{
					lineClass.append("urCoBHline");
				}
				else
				{
					lineClass.append("urIlbHline");
				}
				if (pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE)
				{
					lineClass.append("Dscr");
				}
				if (pFirstValueVisibility != ItemListBoxVisibility.NONE || 
						pSecondValueVisibility != ItemListBoxVisibility.NONE)
					lineClass.append(" urIlbHLinePadL");
				
				TagRenderer.writeAttribute(out, "class", lineClass, false);
				
				out.write(62);
				out.write("<img");
				// The empty alt attribute is written only in 508 mode; the same pattern repeats in
				// the other two separator cells.
				if (manager.getIs508())
				{
					elementStyleClass = "";
					TagRenderer.writeAttribute(out, "alt", elementStyleClass, true);
				}
				elementStyleClass = manager.getSpaceGif();
				TagRenderer.writeAttribute(out, "src", elementStyleClass, true);
				String elementStyleBorder;
				elementStyleBorder = "none";
				TagRenderer.writeAttribute(out, "border", elementStyleBorder, false);
				elementStyleClass = "urIlbHLineImg";
				TagRenderer.writeAttribute(out, "class", elementStyleClass, false);
				out.write(62);
				out.write("</td>");
			}
			// First value cell padding: icon and second value both shown gives PadM; only the icon
			// shown gives PadR; only the second value shown gives PadL; neither adds no padding
			// class.
			if (pFirstValueVisibility != ItemListBoxVisibility.NONE)
			{
				out.write("<td");
				StringBuffer lineClass;
				lineClass = new StringBuffer();
				String elementStyleClass;
				if (pIsPopup && pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE)
				{
					lineClass.append("urCoBHline");
				}
				else
				{
					lineClass.append("urIlbHline");
				}
				if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE)
				{
					lineClass.append("Dscr");
				}
				if (pIconVisibility != ItemListBoxVisibility.NONE && 
						pSecondValueVisibility != ItemListBoxVisibility.NONE)
				{
					lineClass.append(" urIlbHLinePadM");
				}
				else
				{
					if (pIconVisibility != ItemListBoxVisibility.NONE)
						lineClass.append(" urIlbHLinePadR");
					
					if (pSecondValueVisibility != ItemListBoxVisibility.NONE)
						lineClass.append(" urIlbHLinePadL");
				}
				
				TagRenderer.writeAttribute(out, "class", lineClass, false);
				
				out.write(62);
				out.write("<img");
				if (manager.getIs508())
				{
					elementStyleClass = "";
					TagRenderer.writeAttribute(out, "alt", elementStyleClass, true);
				}
				elementStyleClass = manager.getSpaceGif();
				TagRenderer.writeAttribute(out, "src", elementStyleClass, true);
				String elementStyleBorder;
				elementStyleBorder = "none";
				TagRenderer.writeAttribute(out, "border", elementStyleBorder, false);
				elementStyleClass = "urIlbHLineImg";
				TagRenderer.writeAttribute(out, "class", elementStyleClass, false);
				out.write(62);
				out.write("</td>");
			}
			// Second value cell gets PadR whenever the icon or the first value column is also
			// shown.
			if (pSecondValueVisibility != ItemListBoxVisibility.NONE)
			{
				out.write("<td");
				StringBuffer lineClass;
				lineClass = new StringBuffer();
				String elementStyleClass;
				if (pIsPopup && pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE)
				{
					lineClass.append("urCoBHline");
				}
				else
				{
					lineClass.append("urIlbHline");
				}
				if (pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE)
				{
					lineClass.append("Dscr");
				}
				if (pIconVisibility != ItemListBoxVisibility.NONE || 
						pFirstValueVisibility != ItemListBoxVisibility.NONE)
					lineClass.append(" urIlbHLinePadR");
				
				TagRenderer.writeAttribute(out, "class", lineClass, false);
				
				out.write(62);
				out.write("<img");
				if (manager.getIs508())
				{
					elementStyleClass = "";
					TagRenderer.writeAttribute(out, "alt", elementStyleClass, true);
				}
				elementStyleClass = manager.getSpaceGif();
				TagRenderer.writeAttribute(out, "src", elementStyleClass, true);
				String elementStyleBorder;
				elementStyleBorder = "none";
				TagRenderer.writeAttribute(out, "border", elementStyleBorder, false);
				elementStyleClass = "urIlbHLineImg";
				TagRenderer.writeAttribute(out, "class", elementStyleClass, false);
				out.write(62);
				out.write("</td>");
			}
			out.write("</tr>");
		}
		// Item rows: the first item is marked first only when there is no history, and
		// after-separator when there is; the last item is marked last; before-separator is always
		// false. Example: with 2 history items the first regular item gets after-separator but not
		// first.
		ListIterator pItemsIterator;
		pItemsIterator = pItems.getListIterator();
		while (pItemsIterator.hasNext())
		{
			IItemListBoxItem pItem;
			pItem = (IItemListBoxItem)pItemsIterator.next();
			renderItemListBoxItemFragment(pControl, manager, pItem.getId(), pItem.getKey(), pItem.getIconSrc(), pItem.getDisabledIconSrc(), pItem.getTooltip(), pItem.getValue1(), pItem.getValue2(), pItem.getSelected(), pItem.getIconToolTip(), pId, pVisibleItems, pItems.getLength(), pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pItems.getCurrentIndex() == 0 && pHistoryItems.getLength() == 0, pItems.getCurrentIndex() == pItems.getLength() - 1, false, pItems.getCurrentIndex() == 0 && pHistoryItems.getLength() != 0, pFirstValueTextDirection, pSecondValueTextDirection, pItems.getCurrentIndex() + 1, pInputState, pFirstValueAlign, pSecondValueAlign, pWidth);
		}
		// When both collections are empty one blank row is written with first and last both true
		// and count 0; its cells get no image because the icon source is "" and show &nbsp;
		// because the value is "".
		if (pHistoryItems.getLength() == 0 && pItems.getLength() == 0)
		{
			renderItemListBoxItemFragment(pControl, manager, "", "", "", "", "", "", "", false, "", pId, pVisibleItems, 0, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, true, true, false, false, pFirstValueTextDirection, pSecondValueTextDirection, pItems.getCurrentIndex() + 1, pInputState, pFirstValueAlign, pSecondValueAlign, pWidth);
		}
		out.write("</table>");
	}

	/**
	 * Writes one table row: title and itemid only when non-empty, k always (even when empty), and
	 * the selected class when pSelected; then one cell for each column whose visibility is not
	 * NONE, in icon, first, second order.
	 */
	public void renderItemListBoxItemFragment(IUIElement pControl, IPageContext manager, String pItemId, String pKey, String pIconSrc, String pDisabledIconSrc, String pTooltip, String pValue1, String pValue2, boolean pSelected, String pIconToolTip, String pId, int pVisibleItems, int pItemCount, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pIsPopup, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, boolean pIsFirstItem, boolean pIsLastItem, boolean pIsBeforeSeparator, boolean pIsAfterSeparator, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, int pCurrentIndex, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign, String pWidth)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
		out.write("<tr");
		String elementItemId;
		elementItemId = pTooltip;
		if (!"".equals(elementItemId))
			TagRenderer.writeAttribute(out, "title", elementItemId, true);
		elementItemId = pItemId;
		if (!"".equals(elementItemId))
			TagRenderer.writeAttribute(out, "itemid", elementItemId, true);
		
		String elementStyleKey;
		elementStyleKey = pKey;
		TagRenderer.writeAttribute(out, "k", elementStyleKey, true);
		if (pSelected)
		{
			String elementStyleClass;
			elementStyleClass = "urIlb2ISel";
			TagRenderer.writeAttribute(out, "class", elementStyleClass, false);
		}
		out.write(62);
		// The icon cell receives an empty value, so it shows the icon followed by &nbsp;; it uses
		// ForcedTextDirection.INHERIT and HorizontalAlign.CENTER regardless of the value columns'
		// settings.
		if (pIconVisibility != ItemListBoxVisibility.NONE)
		{
			renderItemListBoxColumnFragment(pControl, manager, pIconSrc, pDisabledIconSrc, pTooltip, "", pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, ForcedTextDirection.INHERIT, pValue1 + " " + pValue2, pCurrentIndex, pInputState, HorizontalAlign.CENTER, pWidth);
		}
		// The first value renders with DESCRIPTIVE styling only when it is DESCRIPTIVE and the
		// second value is VISIBLE; otherwise it renders as VISIBLE. Example: first DESCRIPTIVE
		// with second NONE gives a plain cell. The second value column below follows the mirrored
		// rule.
		if (pFirstValueVisibility != ItemListBoxVisibility.NONE)
		{
			if (pFirstValueVisibility == ItemListBoxVisibility.VISIBLE || 
					(pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE && pSecondValueVisibility != ItemListBoxVisibility.VISIBLE))
			{
				renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue1, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.VISIBLE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pFirstValueTextDirection, pValue1 + " " + pValue2, pCurrentIndex, pInputState, pFirstValueAlign, pWidth);
			}
			else
			{
				renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue1, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.DESCRIPTIVE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pFirstValueTextDirection, pValue1 + " " + pValue2, pCurrentIndex, pInputState, pFirstValueAlign, pWidth);
			}
		}
		if (pSecondValueVisibility != ItemListBoxVisibility.NONE)
		{
			if (pSecondValueVisibility == ItemListBoxVisibility.VISIBLE || 
					(pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE && pFirstValueVisibility != ItemListBoxVisibility.VISIBLE))
			{
				renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue2, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.VISIBLE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pSecondValueTextDirection, "", pCurrentIndex, pInputState, pSecondValueAlign, pWidth);
			}
			else
			{
				renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue2, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.DESCRIPTIVE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pSecondValueTextDirection, pValue1 + " " + pValue2, pCurrentIndex, pInputState, pSecondValueAlign, pWidth);
			}
		}
		out.write("</tr>");
	}

	/**
	 * Writes one td: a style with min-width and, for standalone boxes, 20px right padding; a class
	 * from mode, state and column visibility; an optional dir attribute and text-align; then an
	 * optional icon image and the escaped value or &nbsp;.
	 */
	public void renderItemListBoxColumnFragment(IUIElement pControl, IPageContext manager, String pIconSrc, String pDisabledIconSrc, String pTooltip, String pValue, boolean pSelected, String pIconToolTip, int pVisibleItems, int pItemCount, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pIsPopup, ItemListBoxVisibility pColumnVisibility, String pPaddingClass, boolean pIsFirstItem, boolean pIsLastItem, boolean pIsBeforeSeparator, boolean pIsAfterSeparator, ForcedTextDirection pTextDirection, String pTooltipValue, int pCurrentIndex, InputState pInputState, HorizontalAlign pAlign, String pWidth)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
		out.write("<td");
		StringBuffer style;
		style = new StringBuffer();
		String elementWidth;
		elementWidth = pWidth;
		// min-width is always appended, so the style buffer is never empty and the style attribute
		// is always written; an empty pWidth gives "min-width:;".
		style.append("min-width:");
		style.append(elementWidth);
		style.append(";");
		if (!pIsPopup)
		{
			elementWidth = "20px";
			style.append("padding-right:");
			style.append(elementWidth);
			style.append(";");
		}
		// Class example: standalone, enabled, DESCRIPTIVE column, before separator gives
		// "urIlb2IDscr urIlbItmPadBfSp"; Ro takes precedence over Dscr when enabled, and disabled
		// cells always get Dsbl.
		StringBuffer cellClass;
		cellClass = new StringBuffer();
		if (pIsPopup)
		{
			cellClass.append("urCob2I");
		}
		else
		{
			cellClass.append("urIlb2I");
		}
		if (pEnabled)
		{
			if (pReadonly)
			{
				cellClass.append("Ro");
			}
			else if (pColumnVisibility == ItemListBoxVisibility.DESCRIPTIVE)
			{
				cellClass.append("Dscr");
			}
		}
		else
		{
			cellClass.append("Dsbl");
		}
		if (pIsBeforeSeparator)
		{
			cellClass.append(" urIlbItmPadBfSp");
		}
		if (pIsAfterSeparator)
		{
			cellClass.append(" urIlbItmPadAfSp");
		}
		
		TagRenderer.writeAttribute(out, "class", cellClass, false);
		ForcedTextDirection tmpTextDirection;
		tmpTextDirection = pTextDirection;
		String elementTextDirection;
		// dir is written only when the forced direction ordinal differs from the page direction:
		// ordinal 0 on an RTL page writes ltr, ordinal 1 on an LTR page writes rtl; other ordinals
		// and null write nothing.
		if (tmpTextDirection != null)
			switch (tmpTextDirection.ordinalValue())
			{
				case 0x0:
					if (manager.getIsRTL())
					{
						elementTextDirection = "ltr";
						TagRenderer.writeAttribute(out, "dir", elementTextDirection, false);
					}
					break;
				case 0x1:
					if (!manager.getIsRTL())
					{
						elementTextDirection = "rtl";
						TagRenderer.writeAttribute(out, "dir", elementTextDirection, false);
					}
					break;
			}
		HorizontalAlign tmpAlign;
		tmpAlign = pAlign;
		String elementStyleAlign;
		// text-align is chosen from the align ordinal. For 6, direction ordinal 0 gives left, 1
		// gives right, any other follows the page (right on RTL, left on LTR); 4 is the mirror. 5
		// and 3 give right on LTR pages and on RTL pages only with ForcedTextDirection.LTR. 2
		// gives center. 0 gives left on RTL pages and on LTR pages only with
		// ForcedTextDirection.RTL. A null direction in cases 6 and 4 adds nothing.
		if (tmpAlign != null)
		{
			switch (tmpAlign.ordinalValue())
			{
				// A default label placed first does not change matching: Java still tries every
				// case label before falling back to it.
				default:
					break;
				case 0x6:
					if (pTextDirection != null)
						switch (pTextDirection.ordinalValue())
						{
							case 0x0:
								elementStyleAlign = "left";
								style.append("text-align:");
								style.append(elementStyleAlign);
								style.append(";");
								break;
							case 0x1:
								elementStyleAlign = "right";
								style.append("text-align:");
								style.append(elementStyleAlign);
								style.append(";");
								break;
							default:
								if (manager.getIsRTL())
								{
									elementStyleAlign = "right";
									style.append("text-align:");
									style.append(elementStyleAlign);
									style.append(";");
									break;
								}
								elementStyleAlign = "left";
								style.append("text-align:");
								style.append(elementStyleAlign);
								style.append(";");
								break;
						}
					break;
				case 0x4:
					if (pTextDirection != null)
						switch (pTextDirection.ordinalValue())
						{
							case 0x0:
								elementStyleAlign = "right";
								style.append("text-align:");
								style.append(elementStyleAlign);
								style.append(";");
								break;
							case 0x1:
								elementStyleAlign = "left";
								style.append("text-align:");
								style.append(elementStyleAlign);
								style.append(";");
								break;
							default:
								if (manager.getIsRTL())
								{
									elementStyleAlign = "left";
									style.append("text-align:");
									style.append(elementStyleAlign);
									style.append(";");
									break;
								}
								elementStyleAlign = "right";
								style.append("text-align:");
								style.append(elementStyleAlign);
								style.append(";");
								break;
						}
					break;
				case 0x5:
					if (manager.getIsRTL())
					{
						if (pTextDirection == ForcedTextDirection.LTR)
						{
							elementStyleAlign = "right";
							style.append("text-align:");
							style.append(elementStyleAlign);
							style.append(";");
						}
						break;
					}
					elementStyleAlign = "right";
					style.append("text-align:");
					style.append(elementStyleAlign);
					style.append(";");
					break;
				case 0x2:
					elementStyleAlign = "center";
					style.append("text-align:");
					style.append(elementStyleAlign);
					style.append(";");
					break;
				case 0x3:
					if (manager.getIsRTL())
					{
						if (pTextDirection == ForcedTextDirection.LTR)
						{
							elementStyleAlign = "right";
							style.append("text-align:");
							style.append(elementStyleAlign);
							style.append(";");
						}
						break;
					}
					elementStyleAlign = "right";
					style.append("text-align:");
					style.append(elementStyleAlign);
					style.append(";");
					break;
				case 0x0:
					if (manager.getIsRTL())
					{
						elementStyleAlign = "left";
						style.append("text-align:");
						style.append(elementStyleAlign);
						style.append(";");
						break;
					}
					if (pTextDirection == ForcedTextDirection.RTL)
					{
						elementStyleAlign = "left";
						style.append("text-align:");
						style.append(elementStyleAlign);
						style.append(";");
					}
					break;
			}// end of switch
		}
		
		
		if (style.length() > 0)
			TagRenderer.writeAttribute(out, "style", style, false);
		
		out.write(62);
		// pIconSrc must not be null, since calling equals on null throws NullPointerException;
		// value columns pass "" and so get no image. The image source is the spacer gif at 14 by
		// 14 pixels, and the icon is shown as its CSS background.
		if (!pIconSrc.equals(""))
		{
			out.write("<img");
			style = new StringBuffer();
			String elementClassSrc;
			elementClassSrc = manager.getSpaceGif();
			TagRenderer.writeAttribute(out, "src", elementClassSrc, true);
			elementWidth = "14px";
			TagRenderer.writeAttribute(out, "width", elementWidth, false);
			String elementBackGround;
			elementBackGround = "14px";
			TagRenderer.writeAttribute(out, "height", elementBackGround, false);
			String elementStyleBorder;
			elementStyleBorder = "none";
			TagRenderer.writeAttribute(out, "border", elementStyleBorder, false);
			// Enabled cells use pIconSrc and disabled cells pDisabledIconSrc; an empty source
			// gives "url()", which is skipped, so a disabled item without a disabled icon shows
			// only the spacer.
			if (pEnabled)
			{
				elementStyleAlign = "url(" + pIconSrc + ")";
				if (!"url()".equals(elementStyleAlign))
				{
					style.append("background-image:");
					style.append(elementStyleAlign);
					style.append(";");
				}
			}
			else
			{
				elementStyleAlign = "url(" + pDisabledIconSrc + ")";
				if (!"url()".equals(elementStyleAlign))
				{
					style.append("background-image:");
					style.append(elementStyleAlign);
					style.append(";");
				}
			}
			
			if (style.length() > 0)
				TagRenderer.writeAttribute(out, "style", style, false);
			
			out.write(62);
		}
		// pValue must not be null for the same reason as pIconSrc; non-empty text is HTML-escaped,
		// and an empty value writes &nbsp; so the cell is not empty.
		if (!pValue.equals(""))
		{
			out.write(encodeText(String.valueOf(pValue)));
		}
		else
		{
			out.write("&nbsp;");
		}
		out.write("</td>");
	}

	/**
	 * Escapes the five HTML-special characters, copying all others unchanged. Example: a<b & 'c'
	 * becomes a&lt;b &amp; &#39;c&#39;. The buffer starts at the input length and grows as
	 * entities are added; a null value throws NullPointerException on length().
	 */
	private static String encodeText(String value)
	{
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '&':
					sb.append("&amp;");
					break;
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				case '"':
					sb.append("&quot;");
					break;
				case '\'':
					sb.append("&#39;");
					break;
				default:
					sb.append(c);
			}
		}
		return sb.toString();
	}
}
