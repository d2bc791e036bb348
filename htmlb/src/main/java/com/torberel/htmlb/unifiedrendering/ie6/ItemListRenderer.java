/*
 * Renders an item list control as HTML for the IE6 unified rendering. render wraps the component
 * in an ItemList control, registers the list's standard text keys and the "ur_efc" stylesheet,
 * then passes the control's id, ordered flag, items and visibility to renderItemListFragment. That
 * method writes a wrapping div marked with ct "IL", opens an ol or a ul, and calls
 * renderItemListItemFragment once per item, which writes the li start tag and the item's text or
 * nested control. Every method writes to the writer taken from the page context, so output order
 * follows call order.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IItemList;
import com.torberel.htmlb.unifiedrendering.controls.ItemList;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

public class ItemListRenderer extends AtomHtmlbRenderer {

	//IE6
	private static List textKeys = UrUtil.getUrTextKeys("ITEMLIST");
	
	public void render(com.torberel.htmlb.Component component, IPageContext manager) {
		
		// Component Reference
		IItemList pControl =  new ItemList(component, manager);
	
		// Each key is registered with the page's document on every render, whether or not it was
		// registered before.
		for(int x = 0; x < textKeys.size(); x++){
			manager.getDocument().registerStandardText((String)textKeys.get(x));
		}
		manager.registerStylesheet("ur_efc");
		// A null id is turned into an empty string before it reaches the fragment method.
		String tmpId  = pControl.getId(); if(tmpId == null) tmpId = "";
	

		renderItemListFragment((IUIElement)pControl, manager, tmpId, pControl.getOrdered(), pControl.getItems(), pControl.getVisibility()); 
	}

	public void renderItemListFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, IPageContext manager, java.lang.String pId, boolean pOrdered, com.torberel.htmlb.unifiedrendering.IURCollection pItems, Visibility pVisibility) {
		PrintWriter out			 = (PrintWriter)manager.getWriter();
		String tmpStr			 = null;
		
		StringBuffer style = new StringBuffer();
		out.write("<div");
		tmpStr =  pId;
		TagRenderer.writeAttribute(out,"id", tmpStr, false);
		tmpStr =  "IL";
		TagRenderer.writeAttribute(out,"ct", tmpStr, false);
		
		// Visibility Flag
		if ((pVisibility == Visibility.BLANK)) 
		{
	  		// Only BLANK adds a style; visibility:hidden hides the div but keeps its layout space,
	  		// unlike display:none, and every other Visibility value leaves the style buffer empty.
	  		tmpStr =  "hidden";
	  		style.append("visibility:");
	  		style.append(tmpStr);
	  		style.append(";");
		}
		tmpStr =  "urLicWhl";
		TagRenderer.writeAttribute(out,"class", tmpStr, false);
		// If there was any style attribute, write it in one shot
		if (style.length() > 0) {
	  		// Written only if something was appended, so a BLANK list gets
	  		// style="visibility:hidden;" and any other list gets no style attribute.
	  		TagRenderer.writeAttribute(out,"style", style, false);
		}
		// PrintWriter.write(int) writes one character, and 62 is '>', closing the div start tag.
		out.write(62);
		// The two branches differ only in the ol or ul tag; each item gets the same fragment call.
		if ((pOrdered == true)) 
		{
	  		out.write("<ol");		
	  		tmpStr =  "urLic";
	 		TagRenderer.writeAttribute(out,"class", tmpStr, false);
			out.write(">");
	  		com.torberel.htmlb.unifiedrendering.controlinterface.IItemListItem pItem			 = null;
	  		java.util.ListIterator iter = pItems.getListIterator();
	  		while (iter.hasNext())
	  		{
				pItem =  (com.torberel.htmlb.unifiedrendering.controlinterface.IItemListItem)iter.next();
				// The index passed is the collection's current index plus one, with its length as
				// the count; a current index of 0 in a three-item list gives idx 1 and ic 3.
				renderItemListItemFragment(pControl, manager, pOrdered, pItem.getText(), pItem.getImageUrl(), pItem.getHasImageUrl(), pItem.getContent(), pItem.getIsControl(),
										   pItem.getHasBulletStyle(), pItem.getBulletStyle(), pItem.getTextDirection(), pItems.getCurrentIndex() + 1, pItems.getLength());
			}
	  		out.write("</ol>");
		}
		else
		{
	  		out.write("<ul");
	  		tmpStr =  "urLic";
	  		TagRenderer.writeAttribute(out,"class", tmpStr, false);
			out.write(">");
	  		com.torberel.htmlb.unifiedrendering.controlinterface.IItemListItem pItem			 = null;
	  		java.util.ListIterator iter = pItems.getListIterator();
	  		while (iter.hasNext())
	  		{
		  		pItem =  (com.torberel.htmlb.unifiedrendering.controlinterface.IItemListItem)iter.next();
		  		renderItemListItemFragment(pControl, manager, pOrdered, pItem.getText(), pItem.getImageUrl(), pItem.getHasImageUrl(), pItem.getContent(), pItem.getIsControl(),
									  	   pItem.getHasBulletStyle(), pItem.getBulletStyle(), pItem.getTextDirection(), pItems.getCurrentIndex() + 1, pItems.getLength());
			}
	  		out.write("</ul>");
		}
		out.write("</div>");
	}

	public void renderItemListItemFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, IPageContext manager, boolean pOrdered, java.lang.String pValue, java.lang.String pImageUrl, boolean pHasImageUrl, com.torberel.htmlb.unifiedrendering.IUIElement pContent, boolean pIsControl, boolean pHasBulletStyle, java.lang.String pBulletStyle, com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection pTextDirection, int pCurrentIndex, int pItemCount) {
		
		PrintWriter out			 = (PrintWriter)manager.getWriter();
		int tmpInt			 = 0;
		String tmpStr			 = null;
		
		StringBuffer style = new StringBuffer();
		out.write("<li");
		// allways TabIndex and then TI / T / IDX / IC = in ascending order
		// 508 compliance
		if (manager.getIs508() == true && pIsControl == false) {
	  		// Only text items in 508 mode get these focus and position attributes; items that hold
	  		// a control get none of them.
	  		tmpInt =  0;
	  		TagRenderer.writeAttribute(out,"tabindex", tmpInt, false);
	  		tmpInt =  0;
	  		TagRenderer.writeAttribute(out,"ti", tmpInt, false);
	  		tmpStr =  pValue;
	  		TagRenderer.writeAttribute(out,"t", tmpStr, true);
	  		tmpInt =  pCurrentIndex;
	  		TagRenderer.writeAttribute(out,"idx", tmpInt, true);
	  		tmpInt =  pItemCount;
	  		TagRenderer.writeAttribute(out,"ic", tmpInt, true);
		}
		// Class and bullet image apply only to unordered lists; ordered items get neither.
		if (pOrdered == false) {
	  		if (pHasBulletStyle == true) {
				tmpStr =  pBulletStyle;
				// A bullet style, when present, replaces the default urLicItem class rather than
				// adding to it.
				TagRenderer.writeAttribute(out,"class", tmpStr, false);
	  		}
	  		else {
				tmpStr =  "urLicItem";
				TagRenderer.writeAttribute(out,"class", tmpStr, false);
	  		}
	
	  		if (pHasImageUrl == true) {
				// An image URL of "a.gif" gives the style list-style-image:url(a.gif);.
				tmpStr =  new StringBuffer().append("url(").append(pImageUrl).append(")").toString();
				// An empty URL builds "url()", which is skipped so no list-style-image is written.
				if( !"url()".equals( tmpStr) ){
					style.append("list-style-image:");
				 	style.append(tmpStr);
			 		style.append(";");				
				}
			}
		}	
	  
		if (style.length() > 0) {
			TagRenderer.writeAttribute(out,"style", style, false);  
		}
		out.write(62);
		// Control items render the nested control inside a urFontStd span, and the item text is
		// not written.
		if (pIsControl == true) {
	  		out.write("<span");
	  		tmpStr =  "urFontStd";
	  		TagRenderer.writeAttribute(out,"class", tmpStr, false);
			out.write(62);
			RenderUtil.renderContentObject(pContent.getHtmlBControl(), manager);
			out.write("</span>");
	
		}
		else if (pTextDirection != null) {
	  		// this switch construct is necessary, because the enum type ForcedTextDirection
	  		// hold three different values ("Inherit", "LTR" and "RTL"), that have to be handled 
	  		// differently
	  		switch (pTextDirection.ordinalValue()) {
		  		// An LTR item on an RTL page is wrapped in a span with dir="ltr"; on an LTR page
		  		// the text is written plain.
		  		case 0: // LTR
		  		if (manager.getIsRTL() == true) {
	      			out.write("<span");
	      			tmpStr =  "ltr";
	      			TagRenderer.writeAttribute(out,"dir", tmpStr, false);
	      			out.write(62);
					out.write(String.valueOf( pValue ));
					out.write("</span>");
				}
				else {
					out.write(String.valueOf( pValue ));
				}
				break;
				
		  		// An RTL item on an LTR page gets a dir="rtl" span; on an RTL page it is written
		  		// plain.
		  		case 1: // RTL
		  		if (manager.getIsRTL() == false) {
	      			out.write("<span");
	      			tmpStr =  "rtl";
	      			TagRenderer.writeAttribute(out,"dir", tmpStr, false);
	      			out.write(62);
					out.write(String.valueOf( pValue ));
					out.write("</span>");
				}
				else {
					out.write(String.valueOf( pValue ));
				}
				break;
				
		  		// Any other ordinal, such as inherit, writes the text with no direction span.
		  		default:
		  		out.write(String.valueOf( pValue ));
			}
		}
	}
}
