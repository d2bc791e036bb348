package com.torberel.htmlb.unifiedrendering.nn6;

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

public class ItemListBoxRenderer extends AtomHtmlbRenderer {

	/**
	 * This list is shared by all instances. Every key in it is registered as standard text on each
	 * render.
	 */
	private static List textKeys = new ArrayList();
	
	public void render(Component component, IPageContext manager) {

		IItemListBox pControl = new ItemListBox(component, manager);

		for(int x=0; x<textKeys.size(); x++) {
			manager.getDocument().registerStandardText((String)textKeys.get(x));
		}
	
    	// The stylesheet is registered before any markup is written.
    	manager.registerStylesheet("ur_fc");

		// Null strings become "", because the fragment methods test for "" to decide whether to
		// omit an attribute.
		String tmpId  = pControl.getId();
		if (tmpId == null)
			tmpId = "";
		String tmpName = pControl.getName();
		if (tmpName == null)
			tmpName = "";
		String tmpWidth = pControl.getWidth();
		if (tmpWidth == null)
			tmpWidth = "";
		String tmpHeight = pControl.getHeight();
		if (tmpHeight == null)
			tmpHeight = "";
		String tmpLabelText = pControl.getLabelText();
		if (tmpLabelText == null)
			tmpLabelText = "";
		String tmpTooltip = pControl.getTooltip();
		if (tmpTooltip == null)
			tmpTooltip = "";
			
		// Only the string properties are null-normalized here. Collections and enums are passed as
		// returned.
		renderItemListBoxFragment( (IUIElement) pControl, manager, tmpId, tmpName, tmpWidth, pControl.getVisibleItems(), tmpHeight, pControl.getInvalid(), pControl.getEnabled(), pControl.getReadonly(), pControl.getMultipleSelection(), pControl.getRequired(), pControl.getIsPopup(), pControl.getDisplayInline(), pControl.getHistoryItems(), pControl.getItems(), pControl.getIconVisibility(), pControl.getFirstValueVisibility(), pControl.getSecondValueVisibility(), pControl.getFirstValueTextDirection(), pControl.getSecondValueTextDirection(), pControl.getVisibility(), tmpLabelText , tmpTooltip, pControl.getInputState(), pControl.getFirstValueAlign(), pControl.getSecondValueAlign() );
	}
	
	
	/**
	 * render an ItemListBox.
	 * @param pId ID of the ItemListBox.
	 * @param pHeight Height of the ItemListBox.
	 * @param pInvalid Indicate if the ItemListBox is invalid. If set to TRUE, the ItemListBox is marked as invalid.
	 * @param pEnabled Indicate if the ItemListBox is enabled. If set to TRUE, the ItemListBox is enabled.
	 * @param pReadonly Indicate if the ItemListBox is readonly. If set to TRUE, the ItemListBox is readonly.
	 * @param pMultipleSelection Indicate if more than one item can be selected. If set to TRUE, more than one item can be selected.
	 * @param pRequired Indicate if the ItemListBox is required. If set to TRUE, the ItemListBox is required.
	 * @param pIsPopup Indicate if the ItemListBox is in popup-mode. If set to TRUE, the ItemListBox is a popup.
	 * @param pDisplayInline Indicate if the ItemListBox is rendered inline. If set to TRUE, the ItemListBox is rendered inline.
	 * @param pHistoryItems History items (pin items).
	 * @param pItems Items.
	 * @param pIconVisibility Visibility mode of the icon column. Possible values are: DESCRIPTIVE, VISIBLE, NONE.
	 * @param pFirstValueVisibility Visibility mode of the value1 column. Possible values are: DESCRIPTIVE, VISIBLE, NONE.
	 * @param pSecondValueVisibility Visibility mode of the value2 column. Possible values are: DESCRIPTIVE, VISIBLE, NONE.
	 * @param pFirstValueTextDirection Force the text direction of the value1 column. Possible values are: RTL, LTR and INHERIT.
	 * @param pSecondValueTextDirection Force the text direction of the value2 column. Possible values are: RTL, LTR and INHERIT.
	 * @param pVisibility Visibility state of the ItemListBox.
	 * @param pLabelText Label text of the ItemListBox.
	 * @param pTooltip Tooltip text of the ItemListBox.
	 * @param pInputState Input state of the ItemListBox.
	 * @param pFirstValueAlign Horizontal alignment of the first value column.
	 * @param pSecondValueAlign Horizontal alignment of the second value column.
	 */
	public void renderItemListBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pWidth, int pVisibleItems, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pMultipleSelection, boolean pRequired, boolean pIsPopup, boolean pDisplayInline, IURCollection pHistoryItems, IURCollection pItems, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, Visibility pVisibility, String pLabelText, String pTooltip, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();

		if (pIsPopup == true) {
			out.write("<div");

			String popupId = pId + "-r";
			// The suffix is appended before the check, so comparing with "-r" detects an empty ID.
			// In that case no id attribute is written.
			if(!"-r".equals(popupId)) TagRenderer.writeAttribute(out, "id", popupId, false);
			String popupName = pName;
			if(!"".equals(popupName)) TagRenderer.writeAttribute(out, "name", popupName, false);
	        
	        String popupClass = "urCob2Ilb"; 
			TagRenderer.writeAttribute(out, "class", popupClass, false);
			
			out.write(">");

			// In 508 mode the box markup is written directly into the popup container. Otherwise
			// it is wrapped in a hidden xmp element, so the browser shows the markup as literal
			// text and does not render it.
			if (manager.getIs508()) {
				renderItemListBoxBoxFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pVisibility, pLabelText, pWidth, pTooltip, pInputState, pFirstValueAlign, pSecondValueAlign);
			} else {
				// The xmp element is always given display:none. The style check below therefore
				// always passes.
				out.write("<xmp");

				StringBuffer styleCollector = new StringBuffer();
				String displayValue = "none";
				styleCollector.append("display:"); styleCollector.append(displayValue); styleCollector.append(";");

		        if (styleCollector.length() > 0) {
		            TagRenderer.writeAttribute(out, "style", styleCollector, false);
		        }
		        
				out.write(">");

				renderItemListBoxBoxFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pVisibility, pLabelText, pWidth, pTooltip, pInputState, pFirstValueAlign, pSecondValueAlign);

				out.write("</xmp>");
			}
			
			out.write("</div>");
		} else {
			renderItemListBoxBoxFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pVisibility, pLabelText, pWidth, pTooltip, pInputState, pFirstValueAlign, pSecondValueAlign);
		}
		
		// The creation script is emitted only for the non-popup box. It is deferred so it runs
		// after the markup above has been parsed.
		if (!pIsPopup)
		{
			String createHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCREATE ,manager);
			// A null or empty handler means no script block is written.
			if (createHandler != null && createHandler.length() > 0) {
				TagRenderer.writeTag(out,"script defer");
				manager.write(createHandler);
				TagRenderer.writeEndTag(out,"script");
			}
		}

	}
	
	
	/**
	 * render the Box part of the ItemListBox
	 * @param pId ID of the ItemListBox.
	 * @param pHeight Height of the ItemListBox.
	 * @param pInvalid Indicate if the ItemListBox is invalid. If set to TRUE, the ItemListBox is marked as invalid.
	 * @param pEnabled Indicate if the ItemListBox is enabled. If set to TRUE, the ItemListBox is enabled.
	 * @param pReadonly Indicate if the ItemListBox is readonly. If set to TRUE, the ItemListBox is readonly.
	 * @param pMultipleSelection Indicate if more than one item can be selected. If set to TRUE, more than one item can be selected.
	 * @param pRequired Indicate if the ItemListBox is required. If set to TRUE, the ItemListBox is required.
	 * @param pIsPopup Indicate if the ItemListBox is in popup-mode. If set to TRUE, the ItemListBox is a popup.
	 * @param pDisplayInline Indicate if the ItemListBox is rendered inline. If set to TRUE, the ItemListBox is rendered inline.
	 * @param pHistoryItems History items (pin items).
	 * @param pItems Items.
	 * @param pIconVisibility Visibility mode of the icon column. Possible values are: DESCRIPTIVE, VISIBLE, NONE.
	 * @param pFirstValueVisibility Visibility mode of the value1 column. Possible values are: DESCRIPTIVE, VISIBLE, NONE.
	 * @param pSecondValueVisibility Visibility mode of the value2 column. Possible values are: DESCRIPTIVE, VISIBLE, NONE.
	 * @param pFirstValueTextDirection Force the text direction of the value1 column. Possible values are: RTL, LTR and INHERIT.
	 * @param pSecondValueTextDirection Force the text direction of the value2 column. Possible values are: RTL, LTR and INHERIT.
	 * @param pControlVisibility Visibility state of the ItemListBox.
	 * @param pLabelText Label text of the ItemListBox.
	 * @param pTooltip Tooltip text of the ItemListBox.
	 * @param pInputState Input state of the ItemListBox.
	 * @param pFirstValueAlign Horizontal alignment of the first value column.
	 * @param pSecondValueAlign Horizontal alignment of the second value column.
	 */
	public void renderItemListBoxBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, int pVisibleItems, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pMultipleSelection, boolean pRequired, boolean pIsPopup, boolean pDisplayInline, IURCollection pHistoryItems, IURCollection pItems, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, Visibility pControlVisibility, String pLabelText, String pWidth, String pTooltip, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign )
	{
		PrintWriter out = (PrintWriter)manager.getWriter();

		out.write("<span");

		StringBuffer styleCollector = new StringBuffer();
		if (pControlVisibility == Visibility.BLANK) {
			String hiddenValue = "hidden";
			styleCollector.append("visibility:"); styleCollector.append(hiddenValue); styleCollector.append(";");
		}
		
		String id = pId;
		if (!"".equals(id)) TagRenderer.writeAttribute(out, "id", id, false);
		String name = pName;
        if (!"".equals(name)) TagRenderer.writeAttribute(out, "name", name, false);
		
		// State letters are appended in a fixed order: d (disabled), i (invalid or error state), w
		// (warning state), m (required), r (readonly). For example, a disabled required box gives
		// "dm". The attribute is written even when the string is empty.
		StringBuffer stateFlags = new StringBuffer();
		if (!pEnabled) {
			stateFlags.append("d");
		}
		// An ERROR input state marks the box invalid even when the invalid flag is false.
		if ( pInvalid || pInputState== InputState.ERROR) {
			stateFlags.append("i");
		}
		if ( pInputState== InputState.WARNING) {
			stateFlags.append("w");
		}
		if (pRequired) {
			stateFlags.append("m");
		} 
		if (pReadonly) {
			stateFlags.append("r");
		}
		TagRenderer.writeAttribute(out, "st", stateFlags, true);

		// The control type and title are written only for the non-popup box. ILBM is used for
		// multiple selection and ILBS for single selection.
		if (!pIsPopup) {			
			if (pMultipleSelection)
			{
				String ct = "ILBM";
	 			TagRenderer.writeAttribute(out, "ct", ct, false);
			} else {
				String ct = "ILBS";
    			TagRenderer.writeAttribute(out, "ct", ct, false);
			}
			
			String tooltip = pTooltip;
			if (!"".equals(tooltip)) TagRenderer.writeAttribute(out, "title", tooltip, true);
		}

		// Popup mode wires mouse-over, click, key-press and blur on the span. The non-popup box
		// only gets click here; its focus and key handlers sit on the anchor below.
		if (pIsPopup) {
			String mouseOverHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXMOUSEOVERPOPUP ,manager);
			// Each handler attribute is written only when the event function returns non-empty
			// text. The same rule applies to every handler block in this class.
			if (mouseOverHandler != null && mouseOverHandler.length() > 0) {
				manager.write(" onmouseover=\""); 
				manager.write(mouseOverHandler);
				manager.write("\" ");
			} 
			
			String clickHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCLICKPOPUP ,manager);
			if (clickHandler != null && clickHandler.length() > 0) {
				manager.write(" onclick=\""); 
				manager.write(clickHandler);
				manager.write("\" ");
			} 
			
			String keyPressHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXKEYPRESSPOPUP ,manager);
			if (keyPressHandler != null && keyPressHandler.length() > 0) {
				manager.write(" onkeypress=\""); 
				manager.write(keyPressHandler);
				manager.write("\" ");
			} 
		
			String blurHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXBLURPOPUP ,manager);
			if (blurHandler != null && blurHandler.length() > 0) {
				manager.write(" onblur=\""); 
				manager.write(blurHandler);
				manager.write("\" ");
			} 
		} else {
			String clickHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCLICK ,manager);
			if (clickHandler != null && clickHandler.length() > 0) {
				manager.write(" onclick=\""); 
				manager.write(clickHandler);
				manager.write("\" ");
			} 
		}

        // The visibility:hidden style for a BLANK control is written only after all handler
        // attributes, but still inside the span start tag.
        if (styleCollector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }
			
		out.write(">");
		
		// The empty anchor exists only outside popup mode. It gives the box a focusable element
		// that carries the focus, blur and key handlers.
		if (!pIsPopup) {
			out.write("<a");
			styleCollector = new StringBuffer();
			String hrefValue = "javascript:void(0)";
			TagRenderer.writeAttribute(out, "href", hrefValue, true);
			String classValue = "urIlbBoxA ";
			TagRenderer.writeAttribute(out, "class", classValue, false);
			String colorValue = "red";
			styleCollector.append("background-color:"); styleCollector.append(colorValue); styleCollector.append(";");

			String focusHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXFOCUS ,manager);
			if (focusHandler != null && focusHandler.length() > 0) {
				manager.write(" onfocus=\""); 
				manager.write(focusHandler);
				manager.write("\" ");
			} 

			String blurHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXBLUR ,manager);
			if (blurHandler != null && blurHandler.length() > 0) {
				manager.write(" onblur=\""); 
				manager.write(blurHandler);
				manager.write("\" ");
			} 

			String keyDownHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXKEYDOWN ,manager);
			if (keyDownHandler != null && keyDownHandler.length() > 0) {
				manager.write(" onkeydown=\""); 
				manager.write(keyDownHandler);
				manager.write("\" ");
			} 

			String keyPressHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXKEYPRESS ,manager);
			if (keyPressHandler != null && keyPressHandler.length() > 0) {
				manager.write(" onkeypress=\""); 
				manager.write(keyPressHandler);
				manager.write("\" ");
			} 

				
	        if (styleCollector.length() > 0) {
	            TagRenderer.writeAttribute(out, "style", styleCollector, false);
	        }
			
			out.write(">");
			out.write("</a>");
		}
		
		// Inline display wraps the table in a one-cell layout table with display:inline. It
		// applies only outside popup mode. Both branches render the same table fragment.
		if (pDisplayInline && !pIsPopup) 
		{			
			out.write("<table");
			TagRenderer.writeAttribute(out, "cellpadding", "0", false);
			TagRenderer.writeAttribute(out, "cellspacing", "0", false);

			styleCollector = new StringBuffer();
			String displayValue = "inline";
			styleCollector.append("display:"); styleCollector.append(displayValue); styleCollector.append(";");

	        if (styleCollector.length() > 0) {
	            TagRenderer.writeAttribute(out, "style", styleCollector, false);
	        }
	        
			out.write(">");			

			out.write("<tr");
			out.write(">");

			out.write("<td");
			out.write(">");
			
					renderItemListBoxTableFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pControlVisibility, pWidth, pInputState, pFirstValueAlign, pSecondValueAlign);

			out.write("</td>");

			out.write("</tr>");

			out.write("</table>");
		} else {
			
				renderItemListBoxTableFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pControlVisibility, pWidth, pInputState, pFirstValueAlign, pSecondValueAlign);

		}
		
		out.write("</span>");
	}
	

	/**
	 * render the table part of the ItemListBox
	 * @param pId ID of the ItemListBox.
	 * @param pHeight Height of the ItemListBox.
	 * @param pInvalid Indicate if the ItemListBox is invalid. If set to TRUE, the ItemListBox is marked as invalid.
	 * @param pEnabled Indicate if the ItemListBox is enabled. If set to TRUE, the ItemListBox is enabled.
	 * @param pReadonly Indicate if the ItemListBox is readonly. If set to TRUE, the ItemListBox is readonly.
	 * @param pMultipleSelection Indicate if more than one item can be selected. If set to TRUE, more than one item can be selected.
	 * @param pRequired Indicate if the ItemListBox is required. If set to TRUE, the ItemListBox is required.
	 * @param pIsPopup Indicate if the ItemListBox is in popup-mode. If set to TRUE, the ItemListBox is a popup.
	 * @param pDisplayInline Indicate if the ItemListBox is rendered inline. If set to TRUE, the ItemListBox is rendered inline.
	 * @param pHistoryItems History items (pin items).
	 * @param pItems Items.
	 * @param pIconVisibility Visibility mode of the icon column. Possible values are: DESCRIPTIVE, VISIBLE, NONE.
	 * @param pFirstValueVisibility Visibility mode of the value1 column. Possible values are: DESCRIPTIVE, VISIBLE, NONE.
	 * @param pSecondValueVisibility Visibility mode of the value2 column. Possible values are: DESCRIPTIVE, VISIBLE, NONE.
	 * @param pFirstValueTextDirection Force the text direction of the value1 column. Possible values are: RTL, LTR and INHERIT.
	 * @param pSecondValueTextDirection Force the text direction of the value2 column. Possible values are: RTL, LTR and INHERIT.
	 * @param pControlVisibility Visibility state of the ItemListBox.
	 * @param pInputState Input state of the ItemListBox.
	 * @param pFirstValueAlign Horizontal alignment of the first value column.
	 * @param pSecondValueAlign Horizontal alignment of the second value column.
	 */
	public void renderItemListBoxTableFragment(IUIElement pControl, IPageContext manager, String pId, String pName, int pVisibleItems, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pMultipleSelection, boolean pRequired, boolean pIsPopup, boolean pDisplayInline, IURCollection pHistoryItems, IURCollection pItems, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, Visibility pControlVisibility, String pWidth, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign  )
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
		
		
		int itemCount;

		out.write("<table");

		int cellSpacing = 0;
		TagRenderer.writeAttribute(out, "cellspacing", cellSpacing, false);

		int cellPadding = 0;
		TagRenderer.writeAttribute(out, "cellpadding", cellPadding, false);
		
		StringBuffer usedClasses = new StringBuffer();
		if (pIsPopup)
		{
			if (pEnabled)
			{
				usedClasses.append("urCob2BoxInvDsbl");
				usedClasses.append(" urCob2BoxRoDsbl");
				usedClasses.append(" urCob2BoxDsbl");
			}
			else
			{
				usedClasses.append("urCob2BoxInv");
				usedClasses.append(" urCob2BoxRo");
				usedClasses.append(" urCob2Box");
			}
		}
		else	
		{
			if (pEnabled)
			{
				usedClasses.append("urIlb2BoxInvDsbl");
				usedClasses.append(" urIlb2BoxRoDsbl");
				usedClasses.append(" urIlb2BoxDsbl");
			}
			else
			{
				usedClasses.append("urIlb2BoxInv");
				usedClasses.append(" urIlb2BoxRo");
				usedClasses.append(" urIlb2Box");
			}
		}
		
		TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
	
		StringBuffer boxClass = new StringBuffer();
		if (pIsPopup)
		{
			boxClass.append("urCob2Box");
		}
		else
		{
			boxClass.append("urIlb2Box");
		}
		
		// Readonly takes precedence over invalid, and invalid is ignored in popup mode. Disabled
		// overrides both. For example, an enabled, readonly, invalid non-popup box gets
		// "urIlb2BoxRo".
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

		boolean multiSelection = pMultipleSelection;
		TagRenderer.writeAttribute(out, "multi", String.valueOf(multiSelection), false);

		boolean popup = pIsPopup;
		TagRenderer.writeAttribute(out, "pop", String.valueOf(popup), false);

		String height = pHeight;
		if (!"".equals(height))
		{
		    TagRenderer.writeAttribute(out, "h", height, false);
		}

		String width = pWidth;
		if (!"".equals(width))
		{
		    TagRenderer.writeAttribute(out, "w", width, false);
		}

		// Visible items are written as given, with no range check.
		int visibleItems = pVisibleItems;
		TagRenderer.writeAttribute(out, "v", visibleItems, false);

		// history items are followed by one separator row
		if (pHistoryItems.getLength() == 0) {
			itemCount = pItems.getLength();
			TagRenderer.writeAttribute(out, "s", itemCount, false);
		} else {
			// With history items the row count adds one for the separator row between history and
			// regular items. For example, 2 history items and 3 items give s = 6. Without history
			// there is no separator, so s is just the item count.
			itemCount = pItems.getLength() + pHistoryItems.getLength() + 1;
			TagRenderer.writeAttribute(out, "s", itemCount, false);
		}
			
		
		// vcol is the number of visible columns. The icon column adds one, and a DESCRIPTIVE first
		// value adds one more. For example, icon VISIBLE with first value DESCRIPTIVE gives "3".
		// With no icon and first value VISIBLE it gives "1".
		StringBuffer columns = new StringBuffer();
		if (pIconVisibility == ItemListBoxVisibility.NONE) {
			if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
				columns.append("2");
			} else {
				columns.append("1");
			}
		} else {
			if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
				columns.append("3");
			} else {
				columns.append("2");
			}
		}
		TagRenderer.writeAttribute(out, "vcol", columns, false);
		
		// icol is written only when the icon column is shown at all. Its absence means there is no
		// icon column.
		if (pIconVisibility == ItemListBoxVisibility.VISIBLE || pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
			String iconColumn = "1";
			TagRenderer.writeAttribute(out, "icol", iconColumn, false);
		}
					
		if (pIsPopup) {
			String mouseDownHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXMOUSEDOWNPOPUP ,manager);
			if (mouseDownHandler != null && mouseDownHandler.length() > 0) {
				manager.write(" onmousedown=\""); 
				manager.write(mouseDownHandler);
				manager.write("\" ");
			} 
		} else {
			String mouseDownHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXMOUSEDOWN ,manager);
			if (mouseDownHandler != null && mouseDownHandler.length() > 0) {
				manager.write(" onmousedown=\""); 
				manager.write(mouseDownHandler);
				manager.write("\" ");
			} 
		}
		
		out.write(">");

		out.write("<tbody");
		StringBuffer styleCollector = new StringBuffer();
		if (!pIsPopup) 
		{
			if (pFirstValueVisibility != ItemListBoxVisibility.NONE)
			{
				if (pVisibleItems < pItems.getLength())
				{
					String overflowY = "scroll";
					styleCollector.append("overflow-y:"); styleCollector.append(overflowY); styleCollector.append(";");
					String overflowX = "hidden";
					styleCollector.append("overflow-x:"); styleCollector.append(overflowX); styleCollector.append(";");
					// Each visible row is counted as 18px. For example, 5 visible items give
					// "90px". This style block is only written outside popup mode, when the value1
					// column is shown and there are more items than visible rows.
					String heightValue = pVisibleItems * 18 + "px";
					styleCollector.append("height:"); styleCollector.append(heightValue); styleCollector.append(";");
					String minWidth = pWidth;
					styleCollector.append("min-width:"); styleCollector.append(minWidth); styleCollector.append(";");
				}
			}
		}
		String tbodyClass = "urIlb2ISel";
		TagRenderer.writeAttribute(out, "usedclasses", tbodyClass, true);
        if (styleCollector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }
		out.write(">");
		
		ListIterator historyIter = pHistoryItems.getListIterator();
		while(historyIter.hasNext()) { 
			IItemListBoxItem pItem = (IItemListBoxItem)historyIter.next();
			// History rows get the item flags this way: the first history row is marked first. The
			// last history row is marked last only when no regular items follow. Otherwise it is
			// marked as the row before the separator. History rows are never marked as after the
			// separator.
			renderItemListBoxItemFragment(pControl, manager, pItem.getId(), pItem.getKey(), pItem.getIconSrc(), pItem.getDisabledIconSrc(),  pItem.getTooltip(), pItem.getValue1(), pItem.getValue2(), pItem.getSelected(), pItem.getIconToolTip(), pId, pVisibleItems, pHistoryItems.getLength(), height, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pHistoryItems.getCurrentIndex() == 0, pHistoryItems.getCurrentIndex() == pHistoryItems.getLength() - 1  && pItems.getLength() == 0, pHistoryItems.getCurrentIndex() == pHistoryItems.getLength() - 1  && pItems.getLength() != 0, false, pFirstValueTextDirection, pSecondValueTextDirection, pItems.getCurrentIndex() + 1, pInputState, pFirstValueAlign, pSecondValueAlign, pWidth);
		}
		
		// The separator row only exists when there are history items. It contains one cell per
		// shown column, so the column layout stays aligned with the item rows.
		if (pHistoryItems.getLength() != 0) {
			out.write("<tr");
			String lineName = "HLine";
			TagRenderer.writeAttribute(out, "name", lineName, false);
			out.write(">");

			if (!(pIconVisibility == ItemListBoxVisibility.NONE)) {
				out.write("<td");
				StringBuffer lineClass = new StringBuffer();
				// The popup variant of the line class is used only when this column is
				// DESCRIPTIVE.
				if (pIsPopup && pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE)
				{
					lineClass.append("urCoBHline");
				} else {
					lineClass.append("urIlbHline");
				}
				if (pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
					lineClass.append("Dscr");
				} 
				// Left padding is added when another column follows the icon column.
				if (!(pFirstValueVisibility == ItemListBoxVisibility.NONE) || !(pSecondValueVisibility == ItemListBoxVisibility.NONE)) {
					lineClass.append(" urIlbHLinePadL");
				}
				TagRenderer.writeAttribute(out, "class", lineClass, false);

				out.write(">");
				
				out.write("<img");
				// The empty alt text is written only in 508 mode, which marks the spacer image as
				// decorative.
				if (manager.getIs508()) {
					String altText = "";
					TagRenderer.writeAttribute(out, "alt", altText, true);
				}
				String spaceGif = manager.getSpaceGif();
				TagRenderer.writeAttribute(out, "src", spaceGif, true);
				String border = "none";
				TagRenderer.writeAttribute(out, "border", border, false);
				String imgClass = "urIlbHLineImg";
				TagRenderer.writeAttribute(out, "class", imgClass, false);

				out.write(">");
	   			out.write("</td>");
			}
			
			if (!(pFirstValueVisibility == ItemListBoxVisibility.NONE)) {
				out.write("<td");
				StringBuffer lineClass = new StringBuffer();
				if (pIsPopup && pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE)
				{
					lineClass.append("urCoBHline");
				} else {
					lineClass.append("urIlbHline");
				}
				if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
					lineClass.append("Dscr");
				} 
				// A middle value1 column between an icon and value2 gets middle padding. Otherwise
				// it is padded only toward the neighbour that exists.
				if (!(pIconVisibility == ItemListBoxVisibility.NONE) && !(pSecondValueVisibility == ItemListBoxVisibility.NONE)) {
					lineClass.append(" urIlbHLinePadM");
				} else {
					if (!(pIconVisibility == ItemListBoxVisibility.NONE)) {
						lineClass.append(" urIlbHLinePadR");
					}
					if (!(pSecondValueVisibility == ItemListBoxVisibility.NONE)) {
						lineClass.append(" urIlbHLinePadL");
					}
				}
				TagRenderer.writeAttribute(out, "class", lineClass, false);

				out.write(">");
				
				out.write("<img");
				if (manager.getIs508()) {
					String altText = "";
					TagRenderer.writeAttribute(out, "alt", altText, true);
				}
				String spaceGif = manager.getSpaceGif();
				TagRenderer.writeAttribute(out, "src", spaceGif, true);
				String border = "none";
				TagRenderer.writeAttribute(out, "border", border, false);
				String imgClass = "urIlbHLineImg";
				TagRenderer.writeAttribute(out, "class", imgClass, false);

				out.write(">");
				out.write("</td>");
			}
			
			if (!(pSecondValueVisibility == ItemListBoxVisibility.NONE)) {
				out.write("<td");
				StringBuffer lineClass = new StringBuffer();
				if (pIsPopup && pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE)
				{
					lineClass.append("urCoBHline");
				} else {
					lineClass.append("urIlbHline");
				}
				if (pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
					lineClass.append("Dscr");
				} 
				// value2 is the last column, so it is padded on the right when any column precedes
				// it.
				if (!(pIconVisibility == ItemListBoxVisibility.NONE) || !(pFirstValueVisibility == ItemListBoxVisibility.NONE)) {
					lineClass.append(" urIlbHLinePadR");
				} 
				TagRenderer.writeAttribute(out, "class", lineClass, false);

				out.write(">");

				out.write("<img");
				if (manager.getIs508()) {
					String altText = "";
					TagRenderer.writeAttribute(out, "alt", altText, true);
				}
				String spaceGif = manager.getSpaceGif();
				TagRenderer.writeAttribute(out, "src", spaceGif, true);
				String border = "none";
				TagRenderer.writeAttribute(out, "border", border, false);
				String imgClass = "urIlbHLineImg";
				TagRenderer.writeAttribute(out, "class", imgClass, false);

				out.write(">");
				out.write("</td>");
			}
			
			out.write("</tr>");
		}
		
		ListIterator itemIter = pItems.getListIterator();
		while(itemIter.hasNext()) { 
			IItemListBoxItem pItem = (IItemListBoxItem)itemIter.next();
			// A regular item counts as the first row only when no history precedes it. When
			// history exists, the first regular item is marked as following the separator instead.
			// The last regular item is always marked last.
			renderItemListBoxItemFragment(pControl, manager, pItem.getId(), pItem.getKey(), pItem.getIconSrc(), pItem.getDisabledIconSrc(), pItem.getTooltip(), pItem.getValue1(), pItem.getValue2(), pItem.getSelected(), pItem.getIconToolTip(), pId, pVisibleItems, pItems.getLength(), height, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pItems.getCurrentIndex() == 0  && pHistoryItems.getLength() == 0, pItems.getCurrentIndex() == pItems.getLength() - 1, false, pItems.getCurrentIndex() == 0  && pHistoryItems.getLength() != 0, pFirstValueTextDirection, pSecondValueTextDirection, pItems.getCurrentIndex() + 1, pInputState, pFirstValueAlign, pSecondValueAlign, pWidth);
		}

		
		// When both collections are empty, one placeholder row with empty key and values is still
		// rendered. The table therefore always has at least one row. That row is passed an item
		// count of 0 and is flagged both first and last.
		if (pHistoryItems.getLength() == 0 && pItems.getLength() == 0)
		{
			renderItemListBoxItemFragment(pControl, manager, "", "", "", "", "", "", "", false, "", pId, pVisibleItems, 0, height, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, true, true, false, false, pFirstValueTextDirection, pSecondValueTextDirection, pItems.getCurrentIndex() + 1, pInputState, pFirstValueAlign, pSecondValueAlign, pWidth);
		}
		
		
		out.write("</table>");
	}
	
	
	/**
	 * render an ItemListBoxItem
	 *
	 * @param pItemId Alternative ID of the ItemListBoxItem.
	 * @param pKey Internal, technical key of the ItemListBoxItem.
	 * @param pIconSrc URI for the icon.
	 * @param pDisabledIconSrc URI for the disabled icon.
	 * @param pTooltip Tooltip text of the ItemListBoxItem.
	 * @param pValue1 First value text of the ItemListBoxItem.
	 * @param pValue2 Second value text of the ItemListBoxItem.
	 * @param pSelected Indicate if the ItemListBoxItem is selected. If set to TRUE, the ItemListBoxItem is selected.
	 * @param pIconToolTip Tooltip text of the ItemListBoxItem icon.
	 * @param pId ID of the corresponding ItemListBox.
	 * @param pVisibleItems Number of visible item rows.
	 * @param pItemCount Number of items in the collection the ItemListBoxItem belongs to.
	 * @param pHeight Height of the ItemListBox.
	 * @param pInvalid Indicate if the ItemListBox is invalid. If set to TRUE, the ItemListBox is marked as invalid.
	 * @param pEnabled Indicate if the ItemListBox is enabled. If set to TRUE, the ItemListBox is enabled.
	 * @param pReadonly Indicate if the ItemListBox is readonly. If set to TRUE, the ItemListBox is readonly.
	 * @param pIsPopup Indicate if the ItemListBox is in popup-mode. If set to TRUE, the ItemListBox is a popup.
	 * @param pIconVisibility Visibility mode of the icon column. Possible values are: DESCRIPTIVE, VISIBLE, NONE.
	 * @param pFirstValueVisibility Visibility mode of the value1 column. Possible values are: DESCRIPTIVE, VISIBLE, NONE.
	 * @param pSecondValueVisibility Visibility mode of the value2 column. Possible values are: DESCRIPTIVE, VISIBLE, NONE.
	 * @param pIsFirstItem Indicate if the ItemListBoxItem is the first in the list.
	 * @param pIsLastItem Indicate if the ItemListBoxItem is the last in the list.
	 * @param pIsBeforeSeparator Indicate if there is a separator after the ItemListBoxItem.
	 * @param pIsAfterSeparator Indicate if there is a separator before the ItemListBoxItem.
	 * @param pFirstValueTextDirection Text direction for the value1 column. Possible values are: RTL, LTR and INHERIT.
	 * @param pSecondValueTextDirection Text direction for the value2 column. Possible values are: RTL, LTR and INHERIT.
	 * @param pCurrentIndex Y position (line number) of the ItemListBoxItem.
	 * @param pInputState Input state of the ItemListBox.
	 * @param pFirstValueAlign Horizontal alignment of the value1 column.
	 * @param pSecondValueAlign Horizontal alignment of the value2 column.
	 */
	public void renderItemListBoxItemFragment(IUIElement pControl, IPageContext manager, String pItemId, String pKey, String pIconSrc, String pDisabledIconSrc, String pTooltip, String pValue1, String pValue2, boolean pSelected, String pIconToolTip, String pId, int pVisibleItems, int pItemCount, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pIsPopup, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, boolean pIsFirstItem, boolean pIsLastItem, boolean pIsBeforeSeparator, boolean pIsAfterSeparator, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, int pCurrentIndex, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign, String pWidth)
	{
		// One row is written per item. Each shown column becomes one cell, in the order icon,
		// value1, value2.
		PrintWriter out = (PrintWriter)manager.getWriter();
	
		out.write("<tr");

		String title = pTooltip;
		if (!"".equals(title)) TagRenderer.writeAttribute(out, "title", title, true);

		String itemId = pItemId;
		// The item ID is optional, but the key below is always written, even when empty.
		if (!"".equals(itemId)) TagRenderer.writeAttribute(out, "itemid", itemId, true);

		String key = pKey;
		TagRenderer.writeAttribute(out, "k", key, true);

		// Only selected rows get a class on the row element.
		if (pSelected) {
			String selectedClass = "urIlb2ISel";
			TagRenderer.writeAttribute(out, "class", selectedClass, false);
		}
		
		out.write(">");

		if (!(pIconVisibility == ItemListBoxVisibility.NONE)) {
			// The icon column has no text of its own. It is always centered with inherited
			// direction, and it gets the combined value texts as its tooltip value.
			renderItemListBoxColumnFragment(pControl, manager, pIconSrc, pDisabledIconSrc, pTooltip, "", pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, ForcedTextDirection.INHERIT, pValue1 + " " + pValue2, pCurrentIndex, pInputState, HorizontalAlign.CENTER, pWidth);
		}
		if (!(pFirstValueVisibility == ItemListBoxVisibility.NONE)) {
			// A DESCRIPTIVE first value is rendered as VISIBLE unless the second value column is
			// VISIBLE. This way the descriptive style applies only when another column carries the
			// main text.
			if (pFirstValueVisibility == ItemListBoxVisibility.VISIBLE || (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE && pSecondValueVisibility != ItemListBoxVisibility.VISIBLE )) {
				renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue1, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.VISIBLE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pFirstValueTextDirection, pValue1 + " " + pValue2, pCurrentIndex, pInputState, pFirstValueAlign, pWidth);
			} else {
				renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue1, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.DESCRIPTIVE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pFirstValueTextDirection, pValue1 + " " + pValue2, pCurrentIndex, pInputState, pFirstValueAlign, pWidth);
			}
		}
		if (!(pSecondValueVisibility == ItemListBoxVisibility.NONE)) {
			// This mirrors the value1 rule: a DESCRIPTIVE second value is rendered as VISIBLE
			// unless the first value column is VISIBLE.
			if (pSecondValueVisibility == ItemListBoxVisibility.VISIBLE || (pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE && pFirstValueVisibility != ItemListBoxVisibility.VISIBLE )) {
				// When value2 is the main visible text, its tooltip value is left empty. The other
				// columns pass the combined "value1 value2" text.
				renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue2, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.VISIBLE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pSecondValueTextDirection, "", pCurrentIndex, pInputState, pSecondValueAlign, pWidth);
			} else {
				renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue2, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.DESCRIPTIVE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pSecondValueTextDirection, pValue1 + " " + pValue2, pCurrentIndex, pInputState, pSecondValueAlign, pWidth);
			}
		}

		out.write("</tr>");
	}
	
	
	/**
	 * render an ItemListBoxItemColumn
	 *
	 * @param pIconSrc URI for the icon.
	 * @param pDisabledIconSrc URI for the disabled icon.
	 * @param pTooltip Tooltip text of the ItemListBoxItem.
	 * @param pValue Text of the ItemListBoxItemColumn.
	 * @param pSelected Indicate if the ItemListBoxItem is selected. If set to TRUE, the ItemListBoxItem is selected.
	 * @param pIconToolTip Tooltip of the ItemListBoxItemColumn icon.
	 * @param pVisibleItems Number of visible item rows.
	 * @param pItemCount Number of items in the collection the ItemListBoxItem belongs to.
	 * @param pHeight Height of the ItemListBox.
	 * @param pInvalid Indicate if the ItemListBox is invalid. If set to TRUE, the ItemListBox is invalid.
	 * @param pEnabled Indicate if the ItemListBox is enabled. If set to TRUE, the ItemListBox is enabled.
	 * @param pReadonly Indicate if the ItemListBox is readonly. If set to TRUE, the ItemListBox is readonly.
	 * @param pIsPopup Indicate if the ItemListBox is in popup-mode. If set to TRUE, the ItemListBox is a popup.
	 * @param pColumnVisibility Visibility mode of the ItemListBoxItemColumn.
	 * @param pPaddingClass Padding class for the ItemListBoxItemColumn.
	 * @param pIsFirstItem Indicate if the ItemListBoxItem is the first in the list.
	 * @param pIsLastItem Indicate if the ItemListBoxItem is the last in the list.
	 * @param pIsBeforeSeparator Indicate if there is a separator after the ItemListBoxItem.
	 * @param pIsAfterSeparator Indicate if there is a separator before the ItemListBoxItem.
	 * @param pTextDirection Direction of the text in the ItemListBoxItemColumn. Possible values are: RTL, LTR and INHERIT.
	 * @param pTooltipValue Combined value texts of the ItemListBoxItem.
	 * @param pCurrentIndex Y position (line number) of the ItemListBoxColumn.
	 * @param pInputState Input state of the ItemListBox.
	 * @param pAlign Horizontal alignment of the ItemListBoxItemColumn text.
	 */
	public void renderItemListBoxColumnFragment(IUIElement pControl, IPageContext manager, String pIconSrc, String pDisabledIconSrc, String pTooltip, String pValue, boolean pSelected, String pIconToolTip, int pVisibleItems, int pItemCount, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pIsPopup, ItemListBoxVisibility pColumnVisibility, String pPaddingClass, boolean pIsFirstItem, boolean pIsLastItem, boolean pIsBeforeSeparator, boolean pIsAfterSeparator, ForcedTextDirection pTextDirection, String pTooltipValue, int pCurrentIndex, InputState pInputState, HorizontalAlign pAlign, String pWidth)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();

		out.write("<td");
		StringBuffer styleCollector = new StringBuffer();
		
		// The box width is repeated as min-width on every cell. If the width is empty, this writes
		// "min-width:;".
		String minWidth = pWidth;
		styleCollector.append("min-width:"); styleCollector.append(minWidth); styleCollector.append(";");
		
		// The right padding is applied only outside popup mode.
		if (!pIsPopup) {
			String paddingRight = "20px";
			styleCollector.append("padding-right:"); styleCollector.append(paddingRight); styleCollector.append(";");
		}

		StringBuffer classNames = new StringBuffer();
		if (pIsPopup) {
			classNames.append("urCob2I");
		} else {
			classNames.append("urIlb2I");
		}
		// As with the table class, readonly takes precedence over DESCRIPTIVE, and disabled
		// overrides both.
		if (pEnabled) {
			if (pReadonly) {
				classNames.append("Ro");
			} else if (pColumnVisibility == ItemListBoxVisibility.DESCRIPTIVE)
			{
				classNames.append("Dscr");
			}
		} else {
			classNames.append("Dsbl");
		}
		// The separator padding classes are appended to the state class, so a cell can carry both.
		if (pIsBeforeSeparator)
		{
			classNames.append(" urIlbItmPadBfSp");
		}
		if (pIsAfterSeparator)
		{
			classNames.append(" urIlbItmPadAfSp");
		}
		TagRenderer.writeAttribute(out, "class", classNames, false);

		// forced text direction by ordinal: 0 = left-to-right, 1 = right-to-left
		if (pTextDirection != null) {
			// A dir attribute is written only when the forced direction differs from the page
			// direction. Any other ordinal, such as inherit, writes nothing.
			switch (pTextDirection.ordinalValue())
			{
			case 0  :
			{
				if (manager.getIsRTL())
				{
					String dir = "ltr";
					TagRenderer.writeAttribute(out, "dir", dir, false);
				}			
				break;
			}
			case 1  :
			{
				if (!manager.getIsRTL())
				{
					String dir = "rtl";
					TagRenderer.writeAttribute(out, "dir", dir, false);
				}			
				break;
			}
			}
		}

		// text-align derived from the alignment ordinal, the page direction and the forced text direction
		if (pAlign != null) {
			// text-align is written only where the result may differ from the default for the page
			// direction. Ordinal 1, and any ordinal not listed here, adds no text-align.
			switch (pAlign.ordinalValue())
			{
			case 0  :
			
				if (manager.getIsRTL())
				{
					String align = "left";
					styleCollector.append("text-align:"); styleCollector.append(align); styleCollector.append(";");			
				} else {
					if (pTextDirection == ForcedTextDirection.RTL)
					{
						String align = "left";
						styleCollector.append("text-align:"); styleCollector.append(align); styleCollector.append(";");			
					}
				}
				break;
			case 2  :
			
				String centerAlign = "center";
				styleCollector.append("text-align:"); styleCollector.append(centerAlign); styleCollector.append(";");			
				break;
			case 3 :
			
				if (manager.getIsRTL())
				{
					if (pTextDirection == ForcedTextDirection.LTR)
					{
						String align = "right";
						styleCollector.append("text-align:"); styleCollector.append(align); styleCollector.append(";");			
					}
				} else {
					String align = "right";
					styleCollector.append("text-align:"); styleCollector.append(align); styleCollector.append(";");			
				}
				break;
			case 4 :
			
				// For this ordinal, a forced text direction decides the side. Without one, the
				// page direction decides.
				if (pTextDirection != null) {
					switch (pTextDirection.ordinalValue())
					{
					case 0  :
					{
						String align = "right";
						styleCollector.append("text-align:"); styleCollector.append(align); styleCollector.append(";");			
						break;
					}
					case 1  :
					{
						String align = "left";
						styleCollector.append("text-align:"); styleCollector.append(align); styleCollector.append(";");			
						break;
					}
					default  :
					{
						if (manager.getIsRTL())
						{
							String align = "left";
							styleCollector.append("text-align:"); styleCollector.append(align); styleCollector.append(";");			
						} else {
							String align = "right";
							styleCollector.append("text-align:"); styleCollector.append(align); styleCollector.append(";");			
						}
					}
					}
				}
				break;
			case 5  :
			
				if (manager.getIsRTL())
				{
					if (pTextDirection == ForcedTextDirection.LTR)
					{
						String align = "right";
						styleCollector.append("text-align:"); styleCollector.append(align); styleCollector.append(";");			
					}
				} else {
					String align = "right";
					styleCollector.append("text-align:"); styleCollector.append(align); styleCollector.append(";");			
				}
				break;
			case 6  :
			
				if (pTextDirection != null) {
					switch (pTextDirection.ordinalValue())
					{
					case 0  :
					{
						String align = "left";
						styleCollector.append("text-align:"); styleCollector.append(align); styleCollector.append(";");			
						break;
					}
					case 1  :
					{
						String align = "right";
						styleCollector.append("text-align:"); styleCollector.append(align); styleCollector.append(";");			
						break;
					}
					default  :
					{
						if (manager.getIsRTL())
						{
							String align = "right";
							styleCollector.append("text-align:"); styleCollector.append(align); styleCollector.append(";");			
						} else {
							String align = "left";
							styleCollector.append("text-align:"); styleCollector.append(align); styleCollector.append(";");			
						}
					}
					}
				}
				break;
			}
		}	

        if (styleCollector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }

		out.write(">");
		 
		// A non-empty icon source produces a 14px spacer image, with the real icon drawn as its
		// background. Value columns are passed "" and so never get an image.
		if(!pIconSrc.equals("")) {
			out.write("<img");

			styleCollector = new StringBuffer();

			String spaceGif = manager.getSpaceGif();
			TagRenderer.writeAttribute(out, "src", spaceGif, true);

			String width = "14px";
			TagRenderer.writeAttribute(out, "width", width, false);

			String height = "14px";
			TagRenderer.writeAttribute(out, "height", height, false);

			String border = "none";
			TagRenderer.writeAttribute(out, "border", border, false);

			if (pEnabled) {
				String iconUrl = "url(" + pIconSrc + ")"; 
				// Comparing with "url()" detects an empty icon source. In that case no background
				// image is set. A disabled box uses the disabled icon instead.
				if(!"url()".equals(iconUrl)) {
					styleCollector.append("background-image:"); styleCollector.append(iconUrl); styleCollector.append(";");
				}
			} else {
				String iconUrl = "url(" + pDisabledIconSrc + ")"; 
				if(!"url()".equals(iconUrl)) {
					styleCollector.append("background-image:"); styleCollector.append(iconUrl); styleCollector.append(";");
				}
			}

	        if (styleCollector.length() > 0) {
	            TagRenderer.writeAttribute(out, "style", styleCollector, false);
	        }

			out.write(">");
		}

		// An empty value writes a non-breaking space, so the cell keeps its row height. Non-empty
		// text is escaped before output.
		if(!pValue.equals("")) {
				out.write(encodeText(pValue));
		} else {
			out.write("&nbsp;");
		}

		out.write("</td>");
	}
	
	/**
	 * This escapes the five characters that are significant in HTML text and attribute values. All
	 * other characters are copied unchanged.
	 */
	private static String encodeText(String value) {
		StringBuffer buf = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': buf.append("&amp;"); break;
			case '<': buf.append("&lt;"); break;
			case '>': buf.append("&gt;"); break;
			case '"': buf.append("&quot;"); break;
			case '\'': buf.append("&#39;"); break;
			default: buf.append(c);
			}
		}
		return buf.toString();
	}
	
}
