package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IBreadCrumb;
import com.torberel.htmlb.unifiedrendering.controlinterface.IBreadCrumbItem;
import com.torberel.htmlb.unifiedrendering.controls.BreadCrumb;
import com.torberel.htmlb.unifiedrendering.enums.BreadCrumbBehavior;
import com.torberel.htmlb.unifiedrendering.enums.BreadCrumbSize;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

public class BreadCrumbRenderer extends AtomHtmlbRenderer {

	private static List textKeys = UrUtil.getUrTextKeys("BREADCRUMB");

	/**
	 * overrides <code>render</code> in AtomHtmlbRenderer
	 * renders a breadcrumb.
	 * @param component - breadcrumb to render
	 * @param manager - render manager
	 */
	public void render(Component component, IPageContext manager) {
		// The control wrapper is built before the text keys are registered or anything is written,
		// and every later getter reads from it.
		IBreadCrumb pControl = new BreadCrumb(component, manager);
		// Every standard text listed under "BREADCRUMB" is registered with the document on each
		// render, not once per class.
		for (int x = 0; x < textKeys.size(); x++) {
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}
		//render style sheets
		manager.registerStylesheet("ur_fc");
		String tmpId = pControl.getId();
		// Null id, tooltip and separator values become "" here, because the fragment methods test
		// them with equals("") and the separator method calls equals on them directly, which would
		// throw on null.
		if (tmpId == null) tmpId = "";
		String tmpTooltip = pControl.getTooltip();
		if (tmpTooltip == null) tmpTooltip = "";
		String tmpImageSeparatorSrc = pControl.getImageSeparatorSrc();
		if (tmpImageSeparatorSrc == null) tmpImageSeparatorSrc = "";
		String tmpSeparatorText = pControl.getSeparatorText();
		if (tmpSeparatorText == null) tmpSeparatorText = "";
		renderBreadCrumbFragment(
			(IUIElement) pControl,
			manager,
			tmpId,
			pControl.getBehavior(),
			pControl.getSize(),
			tmpTooltip,
			pControl.getEnabled(),
			pControl.getItems(),
			tmpImageSeparatorSrc,
			tmpSeparatorText,
			pControl.getVisibility());
	}

	/**
	 * renders a breadcrumb fragment
	 * @param pControl - breadcrumb control
	 * @param manager - render manager
	 * @param pId - the id
	 * @param pBehavior - the behavior type
	 * @param pSize - the breadcrumb size
	 * @param pTooltip - the tooltip to show
	 * @param pEnabled - is enabled   
	 * @param pItems - the breadcrumb items
	 * @param pImageSeparatorSrc - the image separator source
	 * @param pSeparatorText - the separator text
	 * @param pVisibility - the visibility to show
	 */
	public void renderBreadCrumbFragment(
		IUIElement pControl,
		IPageContext manager,
		String pId,
		BreadCrumbBehavior pBehavior,
		BreadCrumbSize pSize,
		String pTooltip,
		boolean pEnabled,
		IURCollection pItems,
		String pImageSeparatorSrc,
		String pSeparatorText,
		Visibility pVisibility)
		
	{
		//get writer
		PrintWriter out = (PrintWriter) manager.getWriter();
		//write div
		out.write("<div");
		//style collector
		StringBuffer styleCollector = new StringBuffer();
		//index of the final item
		int lastIndex = pItems.getLength() - 1;
		// "fidx" is the index of the last item, so an empty item collection writes -1 here; three
		// items write 2.
		TagRenderer.writeAttribute(out, "fidx", lastIndex, true);
		//write attributes
		//behavior
		if (pBehavior == BreadCrumbBehavior.SINGLELINK) {
			//SingleLink
			String linkId = new StringBuffer().append(pId).append("-r").toString();
			// pId is never null at this point, so linkId is only "-r" when pId is empty; in that
			// case no SINGLELINK id is written on the div.
			if (!"-r".equals(linkId))
				TagRenderer.writeAttribute(out, "id", linkId, false);
		}
		//set width to 100%
		String width = "100%";
		// Width is always set, so styleCollector is never empty and the style attribute below is
		// always written.
		styleCollector.append("width").append(":").append(width).append(";");
		// BLANK hides the breadcrumb but keeps its space; other visibility values add no style
		// here.
		if (pVisibility == Visibility.BLANK) {
			String visibilityValue = "hidden";
			styleCollector.append("visibility").append(":").append(visibilityValue).append(";");
		}
		//title
		String tooltipTitle = pTooltip;
		// An empty tooltip writes no title attribute at all.
		if (!"".equals(tooltipTitle))
			TagRenderer.writeAttribute(out, "title", tooltipTitle, true);
		//onkeydown
		String eventHandler =
			pControl.getJSEventFunction(ClientEvent.BREADCRUMBKEYDOWN, manager);
		// The onkeydown attribute is written only when the control returns a non-empty handler.
		if (eventHandler != null && eventHandler.length() > 0) {
			manager.write(" onkeydown=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}
		//behavior
		if (pBehavior != BreadCrumbBehavior.SINGLELINK) {
			//ondeactivate
			String deactivateHandler =
				pControl.getJSEventFunction(ClientEvent.BREADCRUMBDEACTIVATE, manager);
			// ondeactivate is written for every behavior except SINGLELINK, so it is also written
			// for behaviors that are neither SINGLELINK nor DEFAULT.
			if (deactivateHandler != null && deactivateHandler.length() > 0) {
				manager.write(" ondeactivate=\"");
				manager.write(deactivateHandler);
				manager.write("\" ");
			}
		}
		//behavior
		if (pBehavior == BreadCrumbBehavior.DEFAULT) {
			//id
			String id = pId;
			// In DEFAULT behavior the plain id, control type and item count go on the div; in
			// SINGLELINK they go on the inner anchor or span instead.
			if (!"".equals(id))
				TagRenderer.writeAttribute(out, "id", id, false);
			//control type
			String controlType = "BRC";
			TagRenderer.writeAttribute(out, "ct", controlType, false);
			//items count
			int itemCount = pItems.getLength();
			// "ic" is the full item count, one more than "fidx"; with three items it is 3.
			TagRenderer.writeAttribute(out, "ic", itemCount, true);
			//enabled
			if (!pEnabled) {
				// The "st" attribute is written only when the control is disabled; an enabled
				// breadcrumb has no state attribute on the div.
				String disabledState = "d";
				TagRenderer.writeAttribute(out, "st", disabledState, true);
			}
			//508 mode
			if (manager.getIs508()) {
				//add tooltip for 508 mode
				String tooltipValue = pTooltip;
				// The "tt" tooltip copy is added only in 508 mode and only for a non-empty
				// tooltip.
				if (!"".equals(tooltipValue))
					TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
			}
		}
		
		//class
		StringBuffer classNames = new StringBuffer();
		//add breadcrumb default style
		classNames.append("urBrcWhl");
		//size
		BreadCrumbSize size = pSize;
		// A null size keeps the plain "urBrcWhl" class.
		if (size != null) {
			// Ordinal 0 yields "urBrcWhlSml" and ordinal 2 yields "urBrcWhlLrg"; any other ordinal
			// keeps "urBrcWhl".
			switch (size.ordinalValue()) {
				case 0 :
					classNames.append("Sml");
					break;
				case 2 :
					classNames.append("Lrg");
					break;
			}
		}
		//write class
		TagRenderer.writeAttribute(out, "class", classNames, false);
		//write style
		if (styleCollector.length() > 0)
			TagRenderer.writeAttribute(out, "style", styleCollector, false);
		// The opening div tag is closed only after every attribute is written; attributes written
		// after this point would become text.
		out.write('>');
		//behavior
		if (pBehavior == BreadCrumbBehavior.SINGLELINK) {
			//check if control is enabled
			if(pEnabled) {
				//write anchor
				out.write("<a");
				//write class	
				TagRenderer.writeAttribute(out, "class", "urBrcIna", false);
				//href
				TagRenderer.writeAttribute(out, "href", "javascript:void(0);", true);
				//id
				String id = pId;
				// Inside SINGLELINK the whole breadcrumb is one anchor carrying the plain id,
				// while the div carries the id with "-r" appended.
				if (!"".equals(id))
					TagRenderer.writeAttribute(out, "id", id, false);
				//control type
				String controlType = "BRC";
				TagRenderer.writeAttribute(out, "ct", controlType, false);
				//items count
				int itemCount = pItems.getLength();
				TagRenderer.writeAttribute(out, "ic", itemCount, true);
				//508 mode
				if (manager.getIs508()) {
					//add tabindex
					int tabIndex = 0;
					// In 508 mode the single link gets tabindex 0 and a matching "ti" value, so
					// the link stays in the normal tab order.
					TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
					int tiValue = 0;
					TagRenderer.writeAttribute(out, "ti", tiValue, false);
					//add type
					String tpValue = "SL";
					TagRenderer.writeAttribute(out, "tp", tpValue, true);
					//add tooltip for 508 mode
					String tooltipValue = pTooltip;
					if (!"".equals(tooltipValue))
						TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
				}
				//title
				String titleValue = pTooltip;
				if (!"".equals(titleValue))
					TagRenderer.writeAttribute(out, "title", titleValue, true);
				//onclick
				String clickHandler =
					pControl.getJSEventFunction(ClientEvent.BREADCRUMBSINGLELINKCLICK, manager);
				if (clickHandler != null && clickHandler.length() > 0) {
					manager.write(" onclick=\"");
					manager.write(clickHandler);
					manager.write("\" ");
				}
				//close anchor
				out.write('>');
				//items
				ListIterator iter = pItems.getListIterator();
				// Each item gets its own span; only a selected item can get a "dir" attribute on
				// that outer span.
				while (iter.hasNext()) {
					IBreadCrumbItem pItem = (IBreadCrumbItem) iter.next();
					//write span
					out.write("<span");
					//write text direction if selected
					boolean selected = pItem.getSelected();
					if (selected) {
						//single link
						ForcedTextDirection direction = pItem.getTextDirection();
						if (direction != null) {
							// Ordinal 0 writes "ltr" only on an RTL page and ordinal 1 writes
							// "rtl" only on a non-RTL page, so "dir" is written only when it
							// differs from the page direction.
							switch (direction.ordinalValue()) {
								case 0 :
									if (manager.getIsRTL()) {
										String dirValue = "ltr";
										TagRenderer.writeAttribute(out, "dir", dirValue, false);
									}
									break;
								case 1 :
									if (!manager.getIsRTL()) {
										String dirValue = "rtl";
										TagRenderer.writeAttribute(out, "dir", dirValue, false);
									}
									break;
							}
						}
					}
					// The item span is closed here so the item markup or selected text that
					// follows becomes its content.
					out.write('>');
					//write the link if not selected
					if (!pItem.getSelected()) {
						//render item
						renderBreadCrumbItemFragment(
							pControl,
							manager,
							pItem.getId(),
							pItem.getKey(),
							pItem.getValue(),
							pItem.getSelected(),
							pItem.getTextDirection(),
							pItems.getCurrentIndex() + 1,
							pItems.getLength(),
							pEnabled,
							pTooltip,
							pItem.getTooltip());
						//write span
						out.write("<span");
						//write style
						TagRenderer.writeAttribute(out, "class", "urBrcDiv", false);
						// A new buffer is used so the div's width and visibility styles are not
						// copied onto the separator span.
						styleCollector = new StringBuffer();
						String pointerCursor = "pointer";
						// "pointer" is written before "hand" so a browser that rejects "hand"
						// keeps "pointer", and one that accepts "hand" uses it.
						styleCollector.append("cursor").append(":").append(pointerCursor).append(";");
						String handCursor = "hand";
						styleCollector.append("cursor").append(":").append(handCursor).append(";");
						//write style
						if (styleCollector.length() > 0)
							TagRenderer.writeAttribute(out, "style", styleCollector, false);
						//close span
						out.write('>');
						//Render the separator
						renderBreadCrumbSeparatorFragment(
							pControl,
							manager,
							pImageSeparatorSrc,
							pSeparatorText);
						//Close element
						out.write("</span>");
					}
					else {
						//Write only the text value of the item if selected because there are no
						//events attached to this particular item.
						out.write(encodeText(String.valueOf(pItem.getValue())));
					}
					//close span
					out.write("</span>");
				}
				//close anchor
				out.write("</a>");
			}
			else {
				// Write span if breadcrumb is disabled
				out.write("<span");
				//write id, type, items count, and state for disabled breadcrumb
				//id
				String id = pId;
				// A disabled single link uses a span in place of the anchor, so no href or onclick
				// is written.
				if (!"".equals(id))
					TagRenderer.writeAttribute(out, "id", id, false);
				//control type
				String controlType = "BRC";
				TagRenderer.writeAttribute(out, "ct", controlType, false);
				//items count
				int itemCount = pItems.getLength();
				TagRenderer.writeAttribute(out, "ic", itemCount, true);
				//state
				String disabledState = "d";
				// The disabled single link always carries state "d".
				TagRenderer.writeAttribute(out, "st", disabledState, true);
				//508 mode
				if (manager.getIs508()) {
					//add tabindex
					int tabIndex = 0;
					TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
					int tiValue = 0;
					TagRenderer.writeAttribute(out, "ti", tiValue, false);
					//add type
					String tpValue = "SL";
					TagRenderer.writeAttribute(out, "tp", tpValue, true);
					//add tooltip for 508 mode
					String tooltipValue = pTooltip;
					if (!"".equals(tooltipValue))
						TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
				}
				//close span
				out.write('>');
				//items
				ListIterator iter = pItems.getListIterator();
				while (iter.hasNext()) {
					IBreadCrumbItem pItem = (IBreadCrumbItem) iter.next();
					//write span
					out.write("<span");
					//close span
					out.write('>');
					//render item
					renderBreadCrumbItemFragment(
						pControl,
						manager,
						pItem.getId(),
						pItem.getKey(),
						pItem.getValue(),
						pItem.getSelected(),
						pItem.getTextDirection(),
						pItems.getCurrentIndex() + 1,
						pItems.getLength(),
						pEnabled,
						pTooltip,
						pItem.getTooltip());
					// Every item, selected or not, is rendered through the item fragment here;
					// only unselected items get a separator.
					if (!pItem.getSelected()) {
						//write span
						out.write("<span");
						//write style
						TagRenderer.writeAttribute(out, "class", "urBrcDiv", false);
						//close span
						out.write('>');
						//Render the separator
						renderBreadCrumbSeparatorFragment(
							pControl,
							manager,
							pImageSeparatorSrc,
							pSeparatorText);
						//Close element
						out.write("</span>");
					}
					//close span
					out.write("</span>");
				}
				//close span
				out.write("</span>");
			}
		}
		else {
			//check if control is enabled
			if(pEnabled) {
				//items
				ListIterator iter = pItems.getListIterator();
				// In the enabled multi-link form the selected item is written without an anchor,
				// so it gets no click handler.
				while (iter.hasNext()) {
					IBreadCrumbItem pItem = (IBreadCrumbItem) iter.next();
					//Render the active item without an anchor element 
					if(pItem.getSelected()) {
						//render item
						renderBreadCrumbItemFragment(
							pControl,
							manager,
							pItem.getId(),
							pItem.getKey(),
							pItem.getValue(),
							pItem.getSelected(),
							pItem.getTextDirection(),
							pItems.getCurrentIndex() + 1,
							pItems.getLength(),
							pEnabled,
							pTooltip,
							pItem.getTooltip());
					}
					//Render the unselected items
					else {
						//write anchor
						out.write("<a");
						//write class	
						TagRenderer.writeAttribute(out, "class", "urBrcIna", false);
						//href
						TagRenderer.writeAttribute(out, "href", "javascript:void(0);", true);
						//add tabindex
						int tabIndex = -1;
						// Unselected item anchors get tabindex -1 and a matching "ti", so they are
						// not reached by tabbing; only the selected item span gets tabindex 0.
						TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
						int tiValue = -1;
						TagRenderer.writeAttribute(out, "ti", tiValue, false);
						//add state
						String stateValue = "n";
						TagRenderer.writeAttribute(out, "st", stateValue, true);
						//add item index
						int index = pItems.getCurrentIndex() + 1;
						// "idx" is 1-based; the second item writes idx="2".
						TagRenderer.writeAttribute(out, "idx", index, true);
						//add tooltip to 508
						if (manager.getIs508()) {
							//add tooltip for 508 mode
							String itemTooltip = pItem.getTooltip();
							if (!"".equals(itemTooltip))
								TagRenderer.writeAttribute(out, "tt", itemTooltip, true);
							//add type
							String typeValue = "I";
							TagRenderer.writeAttribute(out, "tp", typeValue, true);
						}
						//add tooltip if set
						String itemTooltip = pItem.getTooltip();
						// The item's own tooltip becomes the anchor title; the breadcrumb tooltip
						// is not used here.
						if (!"".equals(itemTooltip))
							TagRenderer.writeAttribute(out, "title", itemTooltip, true);
						//write onclick
						String clickHandler =
							((BreadCrumb) pControl).getJSEventFunction(
								ClientEvent.BREADCRUMBITEMCLICK,
								pItem.getKey(),
								manager);
						// The click handler is built from the item key, and onclick is omitted
						// when the handler is null or empty.
						if (clickHandler != null && clickHandler.length() > 0) {
							manager.write(" onclick=\"");
							manager.write(clickHandler);
							manager.write("\" ");
						}
						//close anchor
						out.write('>');
						//render item
						renderBreadCrumbItemFragment(
							pControl,
							manager,
							pItem.getId(),
							pItem.getKey(),
							pItem.getValue(),
							pItem.getSelected(),
							pItem.getTextDirection(),
							pItems.getCurrentIndex() + 1,
							pItems.getLength(),
							pEnabled,
							pTooltip,
							pItem.getTooltip());
						//close anchor
						out.write("</a>");
						//Render the span element.
						out.write("<span");
						//write style
						TagRenderer.writeAttribute(out, "class", "urBrcDiv", false);
						//close span
						out.write('>');
						//Render the separator
						renderBreadCrumbSeparatorFragment(pControl,
							manager,
							pImageSeparatorSrc,
							pSeparatorText);
						//Close span element
						out.write("</span>");
					}
				}
			}
			else {
				//items
				ListIterator iter = pItems.getListIterator();
				while (iter.hasNext()) {
					IBreadCrumbItem pItem = (IBreadCrumbItem) iter.next();
					//write span element
					out.write("<span");
					//check if item is selected
					//write state and item index
					if (pItem.getSelected()) {
						//add tabindex
						int tabIndex = 0;
						// In the disabled multi-link form only the selected item span gets
						// tabindex 0; unselected spans get no tabindex.
						TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
						int tiValue = 0;
						TagRenderer.writeAttribute(out, "ti", tiValue, false);
						//add state
						String stateValue = "sd";
						// State "sd" marks the selected item and "nd" the other items while the
						// breadcrumb is disabled.
						TagRenderer.writeAttribute(out, "st", stateValue, true);

					}
					else {
						//add state
						String stateValue = "nd";
						TagRenderer.writeAttribute(out, "st", stateValue, true);
					}
					//add item index
					int index = pItems.getCurrentIndex() + 1;
					TagRenderer.writeAttribute(out, "idx", index, true);
					//add tooltip to 508
					if (manager.getIs508()) {
						//add tooltip for 508 mode
						String itemTooltip = pItem.getTooltip();
						if (!"".equals(itemTooltip))
							TagRenderer.writeAttribute(out, "tt", itemTooltip, true);
						//add type
						String typeValue = "I";
						TagRenderer.writeAttribute(out, "tp", typeValue, true);
					}
					//write tooltip if set
					String itemTooltip = pItem.getTooltip();
					if (!"".equals(itemTooltip))
						TagRenderer.writeAttribute(out, "title", itemTooltip, true);
					//close span
					out.write('>');
					//Render item
					renderBreadCrumbItemFragment(
						pControl,
						manager,
						pItem.getId(),
						pItem.getKey(),
						pItem.getValue(),
						pItem.getSelected(),
						pItem.getTextDirection(),
						pItems.getCurrentIndex() + 1,
						pItems.getLength(),
						pEnabled,
						pTooltip,
						pItem.getTooltip());
					//close span element
					out.write("</span>");
					//If item is not selected then render separator
					if(!pItem.getSelected()) {
						//write span
						out.write("<span");
						//write style
						TagRenderer.writeAttribute(out, "class", "urBrcDiv", false);
						//close span
						out.write('>');
						//Render separator
						renderBreadCrumbSeparatorFragment(
							pControl,
							manager,
							pImageSeparatorSrc,
							pSeparatorText);
						//close span
						out.write("</span>");
					}
				}
			}
		}
		// This single closing tag ends the div opened at the start for every behavior and enabled
		// state.
		out.write("</div>");
	}

	/**
	 * renders a breadcrumb item
	 * @param pControl - breadcrumb control
	 * @param manager - render manager
	 * @param pEnabled - is enabled   
	 * @param pItemTooltip - the tooltip to show
	 */
	public void renderBreadCrumbItemFragment(
		IUIElement pControl,
		IPageContext manager,
		String pItemId,
		String pKey,
		String pValue,
		boolean pSelected,
		ForcedTextDirection pTextDirection,
		int pCurrentIndex,
		int pItemCount,
		boolean pEnabled,
		String pTooltip,
		String pItemTooltip)
		
	{
		//get writer
		PrintWriter out = (PrintWriter) manager.getWriter();
		//render selected items differently
		if (pSelected) {
			//write span element
			out.write("<span");
			//write class
			TagRenderer.writeAttribute(out, "class", "urBrcAct urBidiEmbed", false);
			//check if item enabled
			if (pEnabled) {
				//item id
				String itemId = pItemId;
				// itemid is written for selected and unselected items, enabled or not.
				TagRenderer.writeAttribute(out, "itemid", itemId, true);
				//add tabindex
				int tabIndex = 0;
				// Only an enabled selected item is focusable with tabindex 0, state "s" and its
				// 1-based index.
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
				int tiValue = 0;
				TagRenderer.writeAttribute(out, "ti", tiValue, false);
				//add state
				String stateValue = "s";
				TagRenderer.writeAttribute(out, "st", stateValue, true);
				//item index
				int index = pCurrentIndex;
				TagRenderer.writeAttribute(out, "idx", index, true);
				String titleValue = pItemTooltip;
				// The title uses the item tooltip, not the breadcrumb tooltip passed as pTooltip.
				if (!"".equals(titleValue))
					TagRenderer.writeAttribute(out, "title", titleValue, true);
				//write attributes
				//508 mode
				if (manager.getIs508()) {
					//add tooltip for 508 mode
					String tooltipValue = pItemTooltip;
					if (!"".equals(tooltipValue))
						TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
					//add type
					String typeValue = "I";
					TagRenderer.writeAttribute(out, "tp", typeValue, true);
				}
			}
			else {
				//item id
				String itemId = pItemId;
				TagRenderer.writeAttribute(out, "itemid", itemId, true);
			}
			//check if text direction is needed
			ForcedTextDirection direction = pTextDirection;
			if (direction != null) {
				//add forced text direction
				switch (direction.ordinalValue()) {
					// Same direction rule as the outer item span: "dir" is written only when it
					// differs from the page direction.
					case 0 :
						if (manager.getIsRTL()) {
							String dirValue = "ltr";
							TagRenderer.writeAttribute(out, "dir", dirValue, false);
						}
						break;
					case 1 :
						if (!manager.getIsRTL()) {
							String dirValue = "rtl";
							TagRenderer.writeAttribute(out, "dir", dirValue, false);
						}
						break;
				}
			}
			//close span
			out.write('>');
			//write the item value i.e. the actual text
			out.write(encodeText(String.valueOf(pValue)));
			//All done, close span element
			out.write("</span>");
		}
		else {
			//write the span element -- write non-selected items only
			out.write("<span");
			//write class
			TagRenderer.writeAttribute(out, "class", "urBidiEmbed", false);
			//item id
			String itemId = pItemId;
			// Unselected items get only class, itemid and an optional "dir"; tab order, state and
			// index go on the enclosing anchor or span.
			TagRenderer.writeAttribute(out, "itemid", itemId, true);
			//check if we need text direction attribute
			ForcedTextDirection direction = pTextDirection;
			if (direction != null) {
				//add forced text direction
				switch (direction.ordinalValue()) {
					case 0 :
						if (manager.getIsRTL()) {
							String dirValue = "ltr";
							TagRenderer.writeAttribute(out, "dir", dirValue, false);
						}
						break;
					case 1 :
						if (!manager.getIsRTL()) {
							String dirValue = "rtl";
							TagRenderer.writeAttribute(out, "dir", dirValue, false);
						}
						break;
				}
			}
			//close span
			out.write('>');
			//write the item value i.e. the actual text
			out.write(encodeText(String.valueOf(pValue)));
			//All done
			out.write("</span>");
		}
	}

	/**
	 * renders a breadcrumb separator
	 * @param pControl - breadcrumb control
	 * @param manager - render manager
	 * @param pImageSeparatorSrc - the image separator source 
	 * @param pSeparatorText - the text separator
	 */
	public void renderBreadCrumbSeparatorFragment(
		IUIElement pControl,
		IPageContext manager,
		String pImageSeparatorSrc,
		String pSeparatorText)

	{
		//get writer
		PrintWriter out = (PrintWriter) manager.getWriter();
		// write an image separator
		if (!pImageSeparatorSrc.equals("")) {
			// Write space before image separator
			out.write("&nbsp;");
			// write image tag
			out.write("<img");
			// write border attribute
			TagRenderer.writeAttribute(out, "border", "0", false);
			//508 mode
			if (manager.getIs508()) {
				//add alt for 508 mode
				String altText = "";
				// In 508 mode the separator image gets an empty alt, which is still written as an
				// attribute.
				TagRenderer.writeAttribute(out, "alt", altText, true);
			}
			// write image source
			String imageSrc = pImageSeparatorSrc;
			// An image separator takes precedence over separator text; if both are empty the
			// default ">" is written.
			TagRenderer.writeAttribute(out, "src", imageSrc, true);
			// close image element
			out.write('>');
			// Write space after image separator
			out.write("&nbsp;");
		}
		else if (!pSeparatorText.equals("")) {
			// Write a text separator
			// Write space before text separator
			out.write("&nbsp;");
			// write separator text
			out.write(encodeText(String.valueOf(pSeparatorText)));
			// Write space after text separator
			out.write("&nbsp;");

		}
		else {
			//If no image or text separator is specified then assume default separator - >
			// Write space before separator
			out.write("&nbsp;");
			// write separator text
			out.write(String.valueOf(">"));
			// Write space after separator
			out.write("&nbsp;");
		}
	}

	/**
	 * encodes text for output as html element content
	 * @param text - the text to encode
	 * @return the encoded text
	 */
	private static String encodeText(String text) {
		// The buffer starts at the input length and grows when entities lengthen the output; "a<b"
		// becomes "a&lt;b", 6 characters from 3.
		StringBuffer buffer = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&' :
					buffer.append("&amp;");
					break;
				case '<' :
					buffer.append("&lt;");
					break;
				case '>' :
					buffer.append("&gt;");
					break;
				case '"' :
					buffer.append("&quot;");
					break;
				// Single quotes become the numeric entity "&#39;".
				case '\'' :
					buffer.append("&#39;");
					break;
				default :
					buffer.append(c);
			}
		}
		return buffer.toString();
	}

}
