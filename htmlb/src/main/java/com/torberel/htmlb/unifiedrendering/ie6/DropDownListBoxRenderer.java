package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDropDownListBox;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDropDownListBoxItem;
import com.torberel.htmlb.unifiedrendering.controls.DropDownListBox;
import com.torberel.htmlb.unifiedrendering.enums.DropDownListBoxSize;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

/**
 * This class is responsible for rendering of the control DropDownListBox.
 */

public class DropDownListBoxRenderer extends defaultJavaScriptRenderer {
	/**
	 * List of text keys which are used from the control so that they can be assigned to the page
	 */	
	private static List textKeys = UrUtil.getUrTextKeys("DDLISTBOX");

	private static String encodeText(String text) {
		StringBuffer buf = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<': buf.append("&lt;"); break;
			case '>': buf.append("&gt;"); break;
			case '&': buf.append("&amp;"); break;
			case '"': buf.append("&quot;"); break;
			case '\'': buf.append("&#39;"); break;
			default: buf.append(c);
			}
		}
		return buf.toString();
	}
	
	/**
	 * Registers the text keys and the "ur_fcd" stylesheet, then renders with null strings turned
	 * into "". The items collection is passed on without a null check.
	 */
	public void render(Component component, IPageContext manager) {
		IDropDownListBox pControl = new DropDownListBox(component,manager);
		
		// assignment of text keys that the control uses
		for (int x = 0; x < textKeys.size(); x++) {
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}

		// assignment of stylesheet that the control uses
 	 	manager.registerStylesheet("ur_fcd");
	
		// get the values of properties and set "" for null value
		String tmpId = pControl.getId();
		if (tmpId == null) {  	
			tmpId = "";
		}
	
		String tmpName = pControl.getName();
		if (tmpName == null) {  	
			tmpName = "";
		}
		String tmpWidth = pControl.getWidth();
		if (tmpWidth == null) {  	
			tmpWidth = "";
		}
		String tmpSelectedKey = pControl.getSelectedKey();
		if (tmpSelectedKey == null) {  	
			tmpSelectedKey = "";
		}
	
		// call rendering function and get HTML 
		renderDropDownListBoxFragment((IUIElement) pControl,
					                      		manager, 
					                      		tmpId,
					                      		tmpName,
					                      		tmpWidth,
					                      		pControl.getEnabled(),
					                      		tmpSelectedKey,
					                      		pControl.getSize(),
					                      		pControl.getItems(),
					                      		pControl.getInvalid(),
					                      		pControl.getVisibility());
		return;
	}

	/**
	 * renders the HTML fragment
	 * @param pControl
	 * @param manager
	 * @param pId
	 * @param pName
	 * @param pWidth
	 * @param pEnabled
	 * @param pSelectedKey
	 * @param pItems
	 * @param pSize
	 * @param pInvalid
	 * @param pVisibility
	 */
	public void renderDropDownListBoxFragment(IUIElement pControl,
								                  	  		 IPageContext manager, 
								                  	  		 String pId,
														   String pName,
														   String pWidth,
														   boolean pEnabled,
														   String pSelectedKey,
														   DropDownListBoxSize pSize,
														   IURCollection pItems,
														   boolean pInvalid,
														   Visibility pVisibility) {
				
			// get the reference to PrintWriter object using the IPageContext interface
			PrintWriter out = (PrintWriter) manager.getWriter();
			// The style buffer collects visibility and width and is written once, after the event
			// handlers.
			out.write("<select");	
					
			// collect all style attributes to write them in one call
			StringBuffer style = new StringBuffer();
								
			// visibility
			if (pVisibility == Visibility.BLANK) {
				String hiddenValue = "hidden";
				style.append("visibility:").append(hiddenValue).append(";");
			}			
					
			String classValue = "urDdlWhl";
			TagRenderer.writeAttribute(out, "class", classValue, false);					
			
			// A disabled select is rendered without any client event handlers, because the
			// handlers are wired only when the select is enabled.
			if (!pEnabled) {
				boolean disabled = true;
				TagRenderer.writeAttribute(out, "disabled", disabled, false);
			}
			
			String id = pId;
			if (!"".equals(id)) {
				TagRenderer.writeAttribute(out, "id", id, false);
			}
					
			String ctValue = "DDL";
			TagRenderer.writeAttribute(out, "ct", ctValue, false);
					
			// name of the ddlb
			if (!pName.equals("")) { 
				// An empty name falls back to the ID, so the select always gets a name attribute,
				// even an empty one when both are empty.
				String name = pName;
				TagRenderer.writeAttribute(out, "name", name, false);
			} else {
				String name = pId;
				TagRenderer.writeAttribute(out, "name", name, false);
			} 
					
			String width = pWidth;
			// Width is copied into the style as is, with no unit added. For example, "120px" gives
			// width:120px;.
			if (!"".equals(width)) {	
				style.append("width:").append(width).append(";");
			}
				
			if(pEnabled) {
				String changeHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXSELECTIONCHANGE, manager); 
				if(changeHandler != null && changeHandler.length() > 0) {
   					// write the code needed for the client event handling
					manager.write(" onchange=\""); 
					manager.write(changeHandler);
					manager.write("\" ");
				}
				String blurHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXBLUR, manager); 
				if(blurHandler != null && blurHandler.length() > 0) {
   					// write the code needed for the client event handling
					manager.write(" onblur=\""); 
					manager.write(blurHandler);
					manager.write("\" ");
				}
				String focusHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXFOCUS, manager); 
				if(focusHandler != null && focusHandler.length() > 0) {
   					// write the code needed for the client event handling
					manager.write(" onfocus=\""); 
					manager.write(focusHandler);
					manager.write("\" ");
				}
				String keyDownHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXKEYDOWN, manager); 
				if(keyDownHandler != null && keyDownHandler.length() > 0) {
   					// write the code needed for the client event handling
					manager.write(" onkeydown=\""); 
					manager.write(keyDownHandler);
					manager.write("\" ");
				}
			}

			// append the attribute collected as one property
			if (style.length() > 0) {
				TagRenderer.writeAttribute(out, "style", style, false);
			}
			out.write('>');
	
			// a list iterator to iterate through the collection
			ListIterator iter = pItems.getListIterator();
			// retrieve the item of the ddlb at every element of the collection
			while (iter.hasNext()) {
				IDropDownListBoxItem pItem = (IDropDownListBoxItem) iter.next();
					renderDropDownListBoxItemFragment(pControl,
						                                manager, 
						                                pItem.getKey(),
						                                pItem.getValue(),
						                                pSelectedKey);
			}

			out.write("</select>");						
			return;
	}

  /**
   * renders the items of the DropDownListBox in an HTML fragment
   * @param pControl
   * @param manager
   * @param pKey
   * @param pValue
   * @param pSelectedKey
   */	
	public void renderDropDownListBoxItemFragment(IUIElement pControl,
							                          	  		IPageContext manager, 
							                          	  		String pKey,
					                         	  	 		 	String pValue,
					                         	  	 		 	String pSelectedKey) {
				
		// get the reference to PrintWriter object using the IPageContext interface
		PrintWriter out = (PrintWriter) manager.getWriter();
					
		out.write("<option");
				
		String valueAttr = pKey;
		TagRenderer.writeAttribute(out, "value", valueAttr, true);
				
		// An item whose key equals the selected key is marked selected; with duplicate keys, each
		// matching option is marked. The empty selected key matches an item whose key is "", and a
		// null item key never matches.
		if(pSelectedKey.equals(pKey)) {
			out.write(" selected");
		}
			
		out.write('>');
						
		// String.valueOf turns a null item value into the text "null" instead of throwing.
		out.write(encodeText(String.valueOf(pValue))); 
		return;		
	}
}
