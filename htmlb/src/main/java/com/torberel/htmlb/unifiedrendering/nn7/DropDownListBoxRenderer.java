/*
 * Renders a drop-down list box as an HTML select element. render adapts the component, registers
 * the standard texts and stylesheet, replaces a null id, name, width or selected key with an empty
 * string, then calls renderDropDownListBoxFragment. That method writes the select with its
 * attributes, style and event handlers, and emits one option per collection item through
 * renderDropDownListBoxItemFragment, marking any option whose key equals the selected key.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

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

public class DropDownListBoxRenderer extends defaultJavaScriptRenderer {
	/**
	 * Read once at class initialisation and shared by all renders.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("DDLISTBOX");
	
	public void render(Component component, IPageContext manager) {		
		IDropDownListBox pControl = (IDropDownListBox)new DropDownListBox(component, manager);

		for(int x = 0; x < textKeys.size(); x++) {
			manager.getDocument().registerStandardText((String)textKeys.get(x));
		}
	
		manager.registerStylesheet("ur_fcd");

		/* Protect against missing properties */
		String tmpId = pControl.getId();
		if(tmpId == null)
			tmpId = "";
		String tmpName = pControl.getName();
		if(tmpName == null)
			tmpName = "";
		String tmpWidth = pControl.getWidth();
		if(tmpWidth == null)
			tmpWidth = "";
		String tmpSelectedKey = pControl.getSelectedKey();
		if(tmpSelectedKey == null)
			tmpSelectedKey = "";
		
		renderDropDownListBoxFragment((IUIElement)pControl,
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
	}
	
	public void renderDropDownListBoxFragment(		IUIElement pControl, 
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
		PrintWriter out = (PrintWriter)manager.getWriter();
			
		out.write("<select");

		/* Declare optional attributes */
		StringBuffer styleCollector = new StringBuffer();

		/* write mandatory attributes of <select/> */
		{
			//visibility=1
			if (pVisibility == Visibility.BLANK) {
				String hidden = "hidden";
				styleCollector.append("visibility:")
							   .append(hidden)
							   .append(";");
			}
			{
				// class
				String className = "urDdlWhl";
				TagRenderer.writeAttribute(out,"class",className,false);
				//disabled=1
				if (!pEnabled) {
					boolean disabled = true;
					TagRenderer.writeAttribute(out,"disabled",disabled,false);
				}
				//id=1
				String id = pId;
				if (!("".equals(id)))
				{
					TagRenderer.writeAttribute(out,"id",id,false);
				}
				//ct=1
				{
					String ct = "DDL";
					TagRenderer.writeAttribute(out,"ct",ct,false);
				}
				//name=1
				if(!(pName.equals("")))
				{
					String name = pName;
					TagRenderer.writeAttribute(out,"name",name,false);
				}
				else
				{
					String name = pId;
					TagRenderer.writeAttribute(out,"name",name,false);
				}
				//width=1
				{
					String width = pWidth;
					if(!("".equals(width)))
					{
						styleCollector.append("width:")
									   .append(width)
									   .append(";");
					}
				}
			}
		}

		// Event handlers are attached only to an enabled list, so a disabled select carries none;
		// each handler is also skipped when the control returns null or an empty string.
		if(pEnabled)
		{	/* JS Events */
			{
				String eventHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXSELECTIONCHANGE, manager);
				if(eventHandler != null && eventHandler.length() > 0) {
					manager.write(" onchange");
					manager.write("=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
			}
			{
				String eventHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXBLUR, manager);
				if(eventHandler != null && eventHandler.length() > 0) {
					manager.write(" onblur");
					manager.write("=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
			}
			{
				String eventHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXFOCUS, manager);
				if(eventHandler != null && eventHandler.length() > 0) {
					manager.write(" onfocus");
					manager.write("=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
			}
			{
				String eventHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXKEYDOWN, manager);
				if(eventHandler != null && eventHandler.length() > 0) {
					manager.write(" onkeydown");
					manager.write("=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
			}
		}

		/* write remaining optional attributes of <select/> */
		{
			//style=1
			if (styleCollector.length() > 0)
			{
				TagRenderer.writeAttribute(out,"style",styleCollector,false);
			}
		}

		out.write('>');

		//iterate through collection
		for(ListIterator iter = pItems.getListIterator();iter.hasNext();)
		{
			IDropDownListBoxItem pItem = (IDropDownListBoxItem)iter.next();
			renderDropDownListBoxItemFragment(	pControl,
												manager,
												pItem.getKey(),
												pItem.getValue(),
												pSelectedKey
												);
		}
		out.write("</select>");
	}


	public void renderDropDownListBoxItemFragment(		IUIElement pControl, 
										IPageContext manager,
										String pKey,
										String pValue,
										String pSelectedKey) {
		PrintWriter out = (PrintWriter)manager.getWriter();
		out.write("<option");
		//value=1
		{
			String value = pKey;
			TagRenderer.writeAttribute(out,"value",value,true);
		}
		//selected=1
		if(pSelectedKey.equals(pKey))
			out.write(" selected");
			
		out.write('>');
		// String.valueOf turns a null display value into the text "null" before it is escaped,
		// which keeps escapeHtmlText from receiving null.
		out.write(escapeHtmlText(String.valueOf(pValue)));
	}

	/**
	 * Escapes the five characters that are special in HTML text and quoted attributes; the
	 * apostrophe uses the numeric form &#39;. A null argument throws, so callers pass
	 * String.valueOf.
	 */
	private static String escapeHtmlText(String text) {
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
