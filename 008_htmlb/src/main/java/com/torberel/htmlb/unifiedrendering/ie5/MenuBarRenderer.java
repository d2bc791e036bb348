/*
 * Renders a menu bar component as HTML. render wraps the component in a MenuBar control, registers
 * each menu item's hover menu and the standard text keys, then calls renderMenuBarFragment. That
 * method writes an outer div and calls renderMenuBarItemFragment once per item, which writes a
 * span holding a nobr with a text span and a button span. Every element follows the same order:
 * writeBeginTag, its attributes, writeTagRightChar, its content, then writeEndTag. Most attributes
 * go to the manager's writer through TagRenderer, while event handler attributes go through
 * manager.write, between the begin tag and the tag end character.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IMenuBar;
import com.torberel.htmlb.unifiedrendering.controlinterface.IMenuBarItem;
import com.torberel.htmlb.unifiedrendering.controls.MenuBar;
import com.torberel.htmlb.unifiedrendering.enum_.MenuBarDesign;

/**
 * MenuBarRenderer
 */
public class MenuBarRenderer extends com.torberel.htmlb.rendering.AtomHtmlbRenderer
{

	/**
	 * Replaces the five HTML-special characters with entities and copies all other characters, so
	 * "a<b & c" becomes "a&lt;b &amp; c". A null value throws on value.length(), so callers pass
	 * String.valueOf(...), which turns a null caption into the text "null".
	 */
	private static String encodeText(String value)
	{
		// Starting capacity is the input length; the buffer grows when entities lengthen the text.
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Registration happens before any markup is written, so the hover menus and translated texts
	 * are known to the form and document by the time the bar's HTML is produced.
	 */
	@Override
	public void render(com.torberel.htmlb.Component component, com.torberel.htmlb.rendering.IPageContext manager)
	{
	 	// neccessary declarations
	 	IMenuBar pControl = new MenuBar(component, manager);

		// The component must be an htmlb MenuBar, or the cast throws ClassCastException. A null
		// iterator means no hover menus are registered.
		java.util.Iterator it = ((com.torberel.htmlb.MenuBar)component).getMenuItemsIterator();
		if(it != null){
			com.torberel.htmlb.MenuItem menuItem =null;
			while(it.hasNext()){
		menuItem = (com.torberel.htmlb.MenuItem)it.next();
		// Each item must return a hover menu, since it is dereferenced without a check. Menus that
		// need a form are registered with the current form, and all others with the document.
		if(menuItem.getHoverMenu().requiresForm()){
				manager.getCurrentForm().registerHoverMenu(menuItem.getHoverMenu());
				} else {
				manager.getDocument().registerHoverMenu(menuItem.getHoverMenu());


		}
			}
		}
		// Registers with the document the standard text keys that the accessibility title strings
		// in this class pass to translate.
		manager.getDocument().registerStandardText("SAPUR_MENUBAR_ITEM");
		manager.getDocument().registerStandardText("SAPUR_MENUBAR_ITEM");
		manager.getDocument().registerStandardText("SAPUR_MENUBAR_ITEM");
		manager.getDocument().registerStandardText("SAPUR_MENUBAR_ITEM_DISABLED");
		manager.getDocument().registerStandardText("SAPUR_MENUBAR_ITEM_OPENSUBMENU");
		manager.getDocument().registerStandardText("SAPUR_MENUBAR_ITEM_WHL");
		manager.getDocument().registerStandardText("SAPUR_MENUBAR_WHOLE");
		// begin rendering
		renderMenuBarFragment((IUIElement)pControl,
				manager,
				pControl.getId(),
				pControl.getDesign(),
				pControl.getWidth(),
				pControl.getItems());
	}


	/**
	 * dynamic rendering
	 */
	public void renderMenuBarFragment(IUIElement pControl,
										com.torberel.htmlb.rendering.IPageContext manager,
										java.lang.String pId,
										com.torberel.htmlb.unifiedrendering.enum_.MenuBarDesign pDesign,
										java.lang.String pWidth,
										com.torberel.htmlb.unifiedrendering.IURCollection pItems)
	{
		// The writer is cast to PrintWriter, so the page context must supply one.
		java.io.PrintWriter out = (java.io.PrintWriter) manager.getWriter();	// The target the HTML code is written to
		// localize variables
		StringBuffer _style_collector = new StringBuffer();
		
		// Passed to every writeAttribute call so attribute values are entity-encoded.
		boolean encode = true;	// autoencode-Modus - '<', '&', '"' and '>' will be encoded
		// write begin tag
		TagRenderer.writeBeginTag(out, "div");
		
		// render styleclass and style
			_style_collector = new StringBuffer();
		
		
		// write tag-attribute 'tabindex'
		
			
			String tabIndexValue = String.valueOf(0);
			
	        // render simple attribute of type 'int'
if (!"".equals(tabIndexValue))
        TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, encode);

		// event handler
		String keyDownHandler =
			((com.torberel.htmlb.unifiedrendering.controls.MenuBar)pControl).getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.MENUBARKEYDOWN, manager);		
		// Handler code is written only when it is non-empty. It goes out raw through
		// manager.write, wrapped in double quotes, without attribute encoding.
		if (keyDownHandler != null && keyDownHandler.length() > 0)
		{
			manager.write(" onkeydown=\"");
			manager.write(keyDownHandler);
			manager.write("\" ");
		}
		
		// In 508 mode the manager must also be an ISystem. The bar title is the whole-bar text
		// translated with one parameter, the item count; for 3 items the parameter list is ["3"].
		if( ((com.torberel.htmlb.unifiedrendering.controlinterface.ISystem)manager).getIs508()){
			StringBuffer titleValue = new StringBuffer();
			java.util.List paramList = new java.util.ArrayList();
			paramList.add(pItems.getLength()+"");
			titleValue.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_MENUBAR_WHOLE",paramList,manager));
			// render simple attribute of type 'java.lang.Object'
			if (!"".equals(titleValue)) { 
				TagRenderer.writeAttribute(out, "title", titleValue, encode);
			}
		}
		
		String widthValue = (String) pWidth;
           
    
// A width other than "100%" adds an inline width rule, so "50em" gives "width:50em;". Exactly
// "100%" adds no rule.
if ( !"100%".equals(widthValue)) {
        _style_collector.append("width").append(':').append(widthValue).append(';');
}


		String idValue = (String) pId;

// render simple attribute of type 'java.lang.String'
if (!"".equals(idValue))
        TagRenderer.writeAttribute(out, "id", idValue, encode);
			
		// STANDARD gives "urMenuItemWhl" and TRANSPARENT gives "urMenuItemTrn". Any other design
		// leaves the buffer empty.
		StringBuffer classValue = new StringBuffer();
		if(pDesign == MenuBarDesign.STANDARD) 
		{
		classValue.append("urMenuItemWhl");
		} else	if(pDesign == MenuBarDesign.TRANSPARENT)
		{ 
		classValue.append("urMenuItemTrn");
		}
		
		// render simple attribute of type 'java.lang.Object'
	if (!"".equals(classValue))
        TagRenderer.writeAttribute(out, "class", classValue, encode);

        
        // The style attribute appears only when the width rule was added, since the width is the
        // only thing put in the collector here.
        if (_style_collector.length() != 0) {
            TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
        }

        
        // write tag end character
        TagRenderer.writeTagRightChar(out);
        
		// Items are rendered in the collection's list order, each as a child span of the div, with
		// the design of the whole bar passed down to each one.
		java.util.ListIterator iter = pItems.getListIterator();
		IMenuBarItem pMenuItem;
		while (iter.hasNext()) 
		{
			pMenuItem = (IMenuBarItem)iter.next();						
			
		renderMenuBarItemFragment(pControl, manager,
				pMenuItem.getId(),
				pMenuItem.getEnabled(),
				pMenuItem.getCaption(),
				pMenuItem.getTooltip(),
				pDesign,
				pMenuItem.getPopupMenuId(),
				pItems.getCurrentIndex());		
		}


		// write end tag
		TagRenderer.writeEndTag(out, "div");
	}


	/**
	 * dynamic rendering
	 */
	public void renderMenuBarItemFragment(IUIElement pControl,
										com.torberel.htmlb.rendering.IPageContext manager,
										java.lang.String pId,
										boolean pEnabled,
										java.lang.String pCaption,
										java.lang.String pTooltip,
										com.torberel.htmlb.unifiedrendering.enum_.MenuBarDesign pDesign,
										java.lang.String pPopupMenuId,
										int pCurrentIndex)
	{
		java.io.PrintWriter out = (java.io.PrintWriter) manager.getWriter();	// The target the HTML code is written to
		boolean encode = true;	// autoencode-Modus - '<', '&', '"' and '>' will be encoded
		// write begin tag
		TagRenderer.writeBeginTag(out, "span");
		// write tag-attribute 'dsbl'
		if(!pEnabled)
		{			
			// A disabled item gets the custom attribute dsbl="true". Enabled items get no dsbl
			// attribute.
			String dsblValue = String.valueOf(true);
			
	        // render simple attribute of type 'java.lang.boolean'
if (!"".equals(dsblValue))
        TagRenderer.writeAttribute(out, "dsbl", dsblValue, encode);
		}
		
		// In 508 mode the title is translated from the item's caption, its key texts and its
		// tooltip. A disabled item uses the whole-item text with the disabled key, and an enabled
		// one uses the item text with the open-submenu key.
		if( ((com.torberel.htmlb.unifiedrendering.controlinterface.ISystem)manager).getIs508()){
			if(!pEnabled){
			StringBuffer titleValue = new StringBuffer();
			java.util.List paramList = new java.util.ArrayList();
			paramList.add(pCaption);
			paramList.add("#SAPUR_MENUBAR_ITEM");
			paramList.add("#SAPUR_MENUBAR_ITEM_DISABLED");
			paramList.add(pTooltip);
			titleValue.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_MENUBAR_ITEM_WHL",paramList,manager));
			
			// render simple attribute of type 'java.lang.Object'
			if (!"".equals(titleValue)) { 
				TagRenderer.writeAttribute(out, "title", titleValue, encode);
			}
			} else {
			StringBuffer titleValue = new StringBuffer();
			java.util.List paramList = new java.util.ArrayList();
			paramList.add(pCaption);
			paramList.add("#SAPUR_MENUBAR_ITEM");
			paramList.add("#SAPUR_MENUBAR_ITEM_OPENSUBMENU");
			paramList.add(pTooltip);
			titleValue.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_MENUBAR_ITEM",paramList,manager));
			
			// render simple attribute of type 'java.lang.Object'
			if (!"".equals(titleValue)) { 
				TagRenderer.writeAttribute(out, "title", titleValue, encode);
			}
		}		
		} else {
							// Outside 508 mode the title is just the tooltip, and it is skipped
							// when empty.
							String tooltipValue = (String) pTooltip;

// render simple attribute of type 'java.lang.String'
if (!"".equals(tooltipValue))
        TagRenderer.writeAttribute(out, "title", tooltipValue, encode);

				}
		
		// Handlers come from the item control looked up by pId. This means pControl must be the
		// MenuBar control and pId must name one of its items, since the lookup result is
		// dereferenced directly.
		String clickHandler =
			((com.torberel.htmlb.unifiedrendering.controls.MenuBar)pControl).getItem(pId).getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.MENUBARITEMCLICK, manager);		
		if (clickHandler != null && clickHandler.length() > 0)
		{
			manager.write(" onclick=\"");
			manager.write(clickHandler);
			manager.write("\" ");
		}
		String mouseOverHandler =
			((com.torberel.htmlb.unifiedrendering.controls.MenuBar)pControl).getItem(pId).getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.MENUBARITEMMOUSEOVER, manager);		
		if (mouseOverHandler != null && mouseOverHandler.length() > 0)
		{
			manager.write(" onmouseover=\"");
			manager.write(mouseOverHandler);
			manager.write("\" ");
		}
		String mouseOutHandler =
			((com.torberel.htmlb.unifiedrendering.controls.MenuBar)pControl).getItem(pId).getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.MENUBARITEMMOUSEOUT, manager);		
		if (mouseOutHandler != null && mouseOutHandler.length() > 0)
		{
			manager.write(" onmouseout=\"");
			manager.write(mouseOutHandler);
			manager.write("\" ");
		}
		String rightClickHandler =
			((com.torberel.htmlb.unifiedrendering.controls.MenuBar)pControl).getItem(pId).getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.MENUBARITEMRIGHTCLICK, manager);		
		if (rightClickHandler != null && rightClickHandler.length() > 0)
		{
			manager.write(" oncontextmenu=\"");
			manager.write(rightClickHandler);
			manager.write("\" ");
		}
		String keyDownHandler =
			((com.torberel.htmlb.unifiedrendering.controls.MenuBar)pControl).getItem(pId).getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.MENUBARITEMKEYDOWN, manager);		
		if (keyDownHandler != null && keyDownHandler.length() > 0)
		{
			manager.write(" onkeydown=\"");
			manager.write(keyDownHandler);
			manager.write("\" ");
		}
		
			// The class is built from the design and the enabled state: TRANSPARENT and disabled
			// gives "urMenuItemTrnDsbl", STANDARD and enabled gives "urMenuItemWhl", and any other
			// design gives "urMenuItemStd".
			StringBuffer classValue = new StringBuffer();
		classValue.append("urMenuItem");
		if(pDesign == MenuBarDesign.STANDARD)
		{ classValue.append("Whl");
		}else if(pDesign == MenuBarDesign.TRANSPARENT){
		classValue.append("Trn");
		}else{
		classValue.append("Std");
		}
		if(!pEnabled)
		{ classValue.append("Dsbl");
		}
		// render simple attribute of type 'java.lang.Object'
if (!"".equals(classValue))
        TagRenderer.writeAttribute(out, "class", classValue, encode);
							String idValue = (String) pId;

// render simple attribute of type 'java.lang.String'
if (!"".equals(idValue))
        TagRenderer.writeAttribute(out, "id", idValue, encode);
							// write tag end character
		TagRenderer.writeTagRightChar(out);
					// write begin tag
		TagRenderer.writeBeginTag(out, "nobr");
		// write tag end character
		TagRenderer.writeTagRightChar(out);
			// write begin tag
		TagRenderer.writeBeginTag(out, "span");
			// The text span's id is the item id plus "-txt", so "m1" gives "m1-txt". An empty pId
			// leaves just "-txt", and then the id is skipped.
			String textId = new StringBuffer().append(pId).append("-txt").toString();

			// render simple attribute of type 'java.lang.Object'
if (!"-txt".equals(textId))
        TagRenderer.writeAttribute(out, "id", textId, encode);
			
			// STANDARD and any unlisted design both give "urMenuItemTxtStd", TRANSPARENT gives
			// "urMenuItemTxtTrn", and a disabled item adds "Dsbl".
			StringBuffer classTxtValue = new StringBuffer();
		classTxtValue.append("urMenuItemTxt");
		if(pDesign == MenuBarDesign.STANDARD)
		{ classTxtValue.append("Std");
		}else if(pDesign == MenuBarDesign.TRANSPARENT){
		classTxtValue.append("Trn");
		 }else{
		classTxtValue.append("Std");
		}
		if(!pEnabled)
		{ classTxtValue.append("Dsbl");
		}
		// render simple attribute of type 'java.lang.Object'
if (!"".equals(classTxtValue))
        TagRenderer.writeAttribute(out, "class", classTxtValue, encode);
		
			String ClassTxtValue = "urMenuItemTxt";

	// render simple attribute of type 'java.lang.String'
if (!"".equals(ClassTxtValue))
        TagRenderer.writeAttribute(out, "class", ClassTxtValue, encode);
				// The tooltip is repeated as the text span's title, and it is skipped when empty.
				String textTooltip = (String) pTooltip;

// render simple attribute of type 'java.lang.String'
if (!"".equals(textTooltip))
        TagRenderer.writeAttribute(out, "title", textTooltip, encode);

			// write tag end character
		TagRenderer.writeTagRightChar(out);
		// The caption is the only text content of the item. It is encoded, so markup in a caption
		// is shown as literal text.
		out.write(encodeText(String.valueOf(pCaption)));			
	// write end tag
		TagRenderer.writeEndTag(out, "span");
		
		// write begin tag
		TagRenderer.writeBeginTag(out, "span");
		
		// The same rules as the text span apply: STANDARD and disabled gives
		// "urMenuItemBtnStdDsbl".
		StringBuffer classBtnValue = new StringBuffer();
		classBtnValue.append("urMenuItemBtn");
		if(pDesign == MenuBarDesign.STANDARD)
		{ classBtnValue.append("Std");
		}else if(pDesign == MenuBarDesign.TRANSPARENT){
		classBtnValue.append("Trn");
		}else{	
		classBtnValue.append("Std");
		}
		if(!pEnabled)
		{ classBtnValue.append("Dsbl");
		}
		// render simple attribute of type 'java.lang.Object'
if (!"".equals(classBtnValue))
        TagRenderer.writeAttribute(out, "class", classBtnValue, encode);
		
			// As with "-txt", "-btn" alone means an empty pId, so the id is skipped.
			String btnValId = (String) pId + "-btn";

// render simple attribute of type 'java.lang.String'
if (!"-btn".equals(btnValId))
        TagRenderer.writeAttribute(out, "id", btnValId, encode);

			// The button span also carries the tooltip as its title when the tooltip is not empty.
			String btnValTooltip = (String) pTooltip;

// render simple attribute of type 'java.lang.String'
if (!"".equals(btnValTooltip))
        TagRenderer.writeAttribute(out, "title", btnValTooltip, encode);

			// write tag end character
		TagRenderer.writeTagRightChar(out);
		// writeSpace is the button span's only content. The closing tags then follow in reverse of
		// their opening order: button span, nobr, then the item span.
		TagRenderer.writeSpace(out);
		// write end tag
		TagRenderer.writeEndTag(out, "span");
		// write end tag
		TagRenderer.writeEndTag(out, "nobr");	


		// write end tag
		TagRenderer.writeEndTag(out, "span");
	}

}
