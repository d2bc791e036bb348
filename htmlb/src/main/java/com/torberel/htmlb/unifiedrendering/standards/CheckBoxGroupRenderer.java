/*
 * Renders a group of checkboxes as a borderless HTML table with one checkbox per cell, wrapping
 * rows by column count. render wraps the component in a CheckBoxGroup, registers the text keys and
 * the ur_fc stylesheet, replaces null strings with "" and calls renderCheckBoxGroupFragment. That
 * method writes the table attributes and renders each item through its underlying Checkbox. After
 * each cell it decides whether to start a new row. The collection's current index must track the
 * iterator, because both the end marker and the row breaks read it.
 */
package com.torberel.htmlb.unifiedrendering.standards;

import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICheckBox;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICheckBoxGroup;
import com.torberel.htmlb.unifiedrendering.controls.CheckBoxGroup;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

/**
 * This class implements the contract between the control object and
 * the control renderer in the SAP Unified Rendering implementation.
 */
public class CheckBoxGroupRenderer extends AtomHtmlbRenderer {

	/**
	*  List of text keys used CheckBoxGroup
	*/
	private static List textKeys = UrUtil.getUrTextKeys("CHECKBOXGROUP");

	/**
	* Base render().
	* Constructs a new control and calls renderCheckBoxGroupFragment();
	* 
	* @param  component   	The corresponding HTMLB Object
	* @param  manager   	The page context
	*/
	public void render (Component component, IPageContext manager) {
		ICheckBoxGroup pControl = new CheckBoxGroup(component, manager);
		//Register Text Keys and Style sheets
		for (int x = 0; x< textKeys.size();x++){
			manager.getDocument().registerStandardText((String)textKeys.get(x));
		}
		manager.registerStylesheet("ur_fc");
		// Render fragment.
		String tmpId = pControl.getId();tmpId = (null==tmpId) ? "" : tmpId; 
		// Null width and description become "" so the fragment can compare them with the empty
		// string.
		String tmpWidth = pControl.getWidth();tmpWidth = (null==tmpWidth) ? "" : tmpWidth; 
		String tmpAccessibilityDescription = pControl.getAccessibilityDescription();tmpAccessibilityDescription = (null==tmpAccessibilityDescription) ? "" : tmpAccessibilityDescription; 
		renderCheckBoxGroupFragment(  (IUIElement)pControl, manager,
			tmpId, tmpWidth, pControl.getColumnCount(), pControl.getItems(), tmpAccessibilityDescription, 
			pControl.getVisibility()
		);




	}
	
	public void renderCheckBoxGroupFragment(
	  IUIElement pControl, IPageContext manager,
	  String pId, String pWidth, int pColumnCount,IURCollection pItems, String pAccessibilityDescription, Visibility pVisibility
      ){
		PrintWriter out = (PrintWriter)manager.getWriter();

		// Regular rendering...
		out.write("<table");
		{	
			String cBSpacingValue = "0";
			 TagRenderer.writeAttribute(out, "border", cBSpacingValue, false);
		}
		{
			String cPaddingValue = "0";
			 TagRenderer.writeAttribute(out, "cellpadding", cPaddingValue, false);
		}
		{
			String cSpacingValue = "0";
			TagRenderer.writeAttribute(out, "cellspacing", cSpacingValue, false);
		}
		// Visibility and width declarations are gathered here and written as one style attribute
		// just before the table tag closes, and only if at least one was added.
		StringBuffer styleBuilder = new StringBuffer();
		if(pVisibility == Visibility.BLANK) {
			String hiddenValue = "hidden";
			styleBuilder.append("visibility:"); styleBuilder.append(hiddenValue); styleBuilder.append(";");
		}
		{
			String idValue = pId;
			if(!"".equals(idValue)) {
				TagRenderer.writeAttribute(out, "id", idValue, false);
			}
		}
		{
			String controlType = "CG";
			TagRenderer.writeAttribute(out, "ct", controlType, false);
		}
		{
			String widthValue = pWidth;
			if(!"".equals(widthValue)) {
				styleBuilder.append("width:"); styleBuilder.append(widthValue); styleBuilder.append(";");
			}
		}
		// In 508 mode the table is made focusable and carries the accessibility description and
		// the item count as ic.
		if(manager.getIs508()) {
			{
				int tabIndex = 0;
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
			}
			{
				int tabIndexInfo = 0;
				TagRenderer.writeAttribute(out, "ti", tabIndexInfo, false);
			}
			{
				String descriptionValue = pAccessibilityDescription;
				if(!"".equals(descriptionValue)) {
					TagRenderer.writeAttribute(out, "t", descriptionValue, true);
				}
			}
			{
				int itemCount = pItems.getLength();
				TagRenderer.writeAttribute(out, "ic", itemCount, true);
			}
		}
		// The control's handler for the SKIPCONTAINER client event is bound to onkeydown. A null
		// or empty handler writes nothing.
		String eventHandler= pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
		if (eventHandler != null && eventHandler.length() > 0) {
			manager.write(" onkeydown=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}
		if(styleBuilder.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleBuilder, false);
		}
		out.write(">");
		out.write("<tbody");
		out.write(">");
		out.write("<tr");
		out.write(">");
		// All cells start in a single row, and the check after each cell closes that row and opens
		// a new one when needed.
		ListIterator iter=pItems.getListIterator();
		while (iter.hasNext()){
			ICheckBox pItem=(ICheckBox) iter.next();
			out.write("<td");
			{
				String cellColumnIdValue = "urCbgCell";
				TagRenderer.writeAttribute(out, "class", cellColumnIdValue, false);
			}
			{
				String alignValue = "top";
				TagRenderer.writeAttribute(out, "valign", alignValue, false);
			}
			out.write(">");
			((Checkbox)((IUIElement)pItem).getHtmlBControl()).render(manager);
			// After the last item in 508 mode, an empty focusable span with tp="END" is placed
			// inside that item's cell.
			if(manager.getIs508() && pItems.getCurrentIndex() == (pItems.getLength() -1)) {
				out.write("<span");
				{
					int tabIndex = 0;
					TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
				}
				{
					int tabIndexInfo = 0;
					TagRenderer.writeAttribute(out, "ti", tabIndexInfo, false);
				}
				{
					String endValue = "END";
					TagRenderer.writeAttribute(out, "tp", endValue, true);
				}
				out.write(">");
				out.write("</span>");
			}
			out.write("</td>");
			// A row break is never written after the last item. A new row starts when the column
			// count is 0 or the item's one-based position is a multiple of it, and only if the
			// integer division gives less than 1, meaning the column count is below the item
			// count. With 7 items and column count 3, rows break after indices 2 and 5, giving
			// rows of 3, 3 and 1. Column count 0 puts each item on its own row, and 7 or more
			// keeps all items in one row.
			if (pItems.getCurrentIndex() < (pItems.getLength() -1)) {
				if ((!(pColumnCount != 0) || ((pItems.getCurrentIndex() +1) % pColumnCount == 0)) && (pColumnCount/pItems.getLength()<1)) {
					out.write("</tr>");
					out.write("<tr>");
				}
			}
		}
		out.write("</tr>");
		out.write("</table>");
	}
}
