/*
 * Renders a toolbar drop-down list as a span item holding an optional label and a select element
 * with one option per item. render wraps the component in a ToolbarDropDownListBox control,
 * registers the DDLISTBOX text keys and the "ur_fcd" stylesheet, turns null strings into empty
 * ones and calls renderToolbarDropDownListBoxFragment. That method writes the span with its show
 * and collapse attributes and the label. It then calls renderDropDownListBoxFragment, which writes
 * the select and calls renderDropDownListBoxItemFragment for each item. Label and option texts are
 * escaped by encodeText.
 */
package com.torberel.htmlb.unifiedrendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDropDownListBoxItem;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarDropDownListBox;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarDropDownListBox;
import com.torberel.htmlb.unifiedrendering.enums.DropDownListBoxSize;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

/**
 * The <code>ToolbarDropDownListBoxRenderer</code> renders a ToolbarDropDownListBox
 * component as a toolbar item <code>span</code> holding an optional label and an
 * HTML <code>select</code> element with one <code>option</code> per item.
 */
public class ToolbarDropDownListBoxRenderer extends defaultJavaScriptRenderer {
	
	/**
	 * Loaded once when the class loads; each render call registers every key with the page
	 * document.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("DDLISTBOX");
	
	/**
	 * The <code>render()</code> method of the ToolbarDropDownListBoxRenderer
	 * performs the following tasks:
	 * <ul>
	 * <li> Registers text keys with the PageContext</li>
	 * <li> Registers stylesheets with the PageContext, that are used by this renderer</li>
	 * <li>Evaluates all properties that have been specified as attributes on the underlying 
	 *     ToolbarDropDownListBox component, replacing missing strings with empty ones</li>
	 * </ul>
	 */
	public void render(Component component, IPageContext manager) {
		IToolbarDropDownListBox pControl = new ToolbarDropDownListBox(component, manager);
		
    // renderer initialization start
    for (int x=0; x < textKeys.size(); x++)
			manager.getDocument().registerStandardText((String) textKeys.get(x));
    manager.registerStylesheet("ur_fcd");
    manager.registerStylesheet("ur_fcd");
    // renderer initialization end

		String tmpId=pControl.getId();
		if (tmpId==null)
			tmpId="";
		String tmpName=pControl.getName();
		if (tmpName==null)
			tmpName="";
		String tmpWidth=pControl.getWidth();
		if (tmpWidth==null)
			tmpWidth="";
		// The empty-string defaults matter here: the fragments call equals on the name, the label
		// text and the selected key, which would throw on null.
		String tmpSelectedKey=pControl.getSelectedKey();
		if (tmpSelectedKey==null)
			tmpSelectedKey="";
		String tmpLabelText=pControl.getLabelText();
		if (tmpLabelText==null)
			tmpLabelText="";
		renderToolbarDropDownListBoxFragment((IUIElement) pControl,manager,tmpId,tmpName,tmpWidth,pControl.getEnabled(),tmpSelectedKey,pControl.getItems(),pControl.getInvalid(),pControl.getShowLabel(),tmpLabelText,pControl.getHasShowAlwaysState(),pControl.getShow(),pControl.getVisibility());
	}
	
	public void renderToolbarDropDownListBoxFragment(IUIElement pControl, IPageContext manager, String pId,String pName,String pWidth,boolean pEnabled,String pSelectedKey,IURCollection pItems,boolean pInvalid,boolean pShowLabel,String pLabelText,boolean pHasShowAlwaysState,boolean pShow, Visibility pVisibility ) {
		PrintWriter out = (PrintWriter)manager.getWriter(); 
		out.write("<span");
					   TagRenderer.writeAttribute(out, "class", "urTItm", false); 
					    StringBuffer _style_collector = new StringBuffer();
			   if ( pVisibility == Visibility.BLANK ) 
					{
						String visibilityValue = "hidden";
					  _style_collector.append("visibility:");
					  _style_collector.append(visibilityValue);
					  _style_collector.append(";");
				   }
					// The span id is the select id plus -r, for example city becomes city-r; with
					// an empty id the result is just -r and no id attribute is written.
					String rowId = new StringBuffer().append(pId).append("-r").toString();
		   if ( !"-r".equals(rowId) ) 
			TagRenderer.writeAttribute(out, "id", rowId, false); 
					    // A hidden item still gets markup: show=false plus a display:none
					    // declaration, while a shown item gets show=true and no display
					    // declaration.
					    if(pShow != false)
					{
 						String showValue = "true";
				TagRenderer.writeAttribute(out, "show", showValue, false);
			   }
			else
			   {
 						String showValue = "false";
				TagRenderer.writeAttribute(out, "show", showValue, false);
 						String displayValue = "none";
					  _style_collector.append("display:");
					  _style_collector.append(displayValue);
					  _style_collector.append(";");
				}
		// cancollapse is the inverse of the show-always flag, so an item that must always show is
		// marked as not collapsible.
		if(pHasShowAlwaysState != false)
		    {
 						String cancollapseValue = "false";
				TagRenderer.writeAttribute(out, "cancollapse", cancollapseValue, false);
			}
		else
		    {
 						String cancollapseValue = "true";
				TagRenderer.writeAttribute(out, "cancollapse", cancollapseValue, false);
			}
				   // The visibility and display declarations are merged into a single style
				   // attribute on the span.
				   if (_style_collector.length() > 0 ) TagRenderer.writeAttribute(out, "style", _style_collector, false);
		   out.write('>');
		  // The label is written only when it is switched on and has text; its for attribute
		  // points at pId, the same id the select receives.
		  if( pShowLabel && !pLabelText.equals("") )
			{
			out.write("<label");
					 StringBuffer labelClasses = new StringBuffer();
			// The class value begins with a space; invalid and disabled states add their own label
			// classes after it.
			labelClasses.append(" urTLbl");
		if( pInvalid )
				labelClasses.append(" urLBarInv");
		if( !pEnabled )
				labelClasses.append(" urLBarDsbl");
					 TagRenderer.writeAttribute(out, "class", labelClasses, false); 
				       String labelFor = pId;
					 TagRenderer.writeAttribute(out, "for", labelFor, false); 
			    out.write('>');
			out.write(encodeText(String.valueOf(pLabelText)));
			out.write("</label>");
			}
		// The select is written inside the span, which is closed only after it.
		renderDropDownListBoxFragment(pControl,manager,pId,pName,pWidth,pEnabled,pSelectedKey,DropDownListBoxSize.DEFAULT,pItems,pInvalid, pVisibility);
		out.write("</span>");
	}


	/**
	 * Method renderDropDownListBoxFragment.
	 * The <code>renderDropDownListBoxFragment()</code> method renders the
	 * <code>select</code> element, registers the client event handlers if the
	 * component is enabled and renders one option per item.
	 * The rendering of the DropDownListBox component consists of the following properties:
	 * <ul>
	 * <li>ID</li>
	 * <li>Name (the ID is used if no name is set)</li>
	 * <li>Width</li>
	 * <li>Enabled</li>
	 * <li>Selected Key</li>
	 * <li>Visibility</li>
	 * </ul>
	 */
	public void renderDropDownListBoxFragment(IUIElement pControl, IPageContext manager, String pId,String pName,String pWidth,boolean pEnabled,String pSelectedKey,DropDownListBoxSize pSize,IURCollection pItems,boolean pInvalid, Visibility pVisibility) {
		PrintWriter out = (PrintWriter)manager.getWriter(); 
		out.write("<select");
					  StringBuffer _style_collector = new StringBuffer();
			   if ( pVisibility == Visibility.BLANK ) 
					{
						String visibilityValue = "hidden";
					  _style_collector.append("visibility:");
					  _style_collector.append(visibilityValue);
					  _style_collector.append(";");
				   }
					 String cssClass = "urDdlWhl";
					 TagRenderer.writeAttribute(out, "class", cssClass, false); 
			   // A disabled list gets the disabled attribute and, further down, no client event
			   // handlers.
			   if ( !(pEnabled != false) ) 
			TagRenderer.writeAttribute(out, "disabled", true, false); 
					    String id = pId;
		   if ( !"".equals(id) ) 
			TagRenderer.writeAttribute(out, "id", id, false); 
				 String ct = "DDL";
					 TagRenderer.writeAttribute(out, "ct", ct, false); 
				   // When no name is set, the id is used as the name; if both are empty, an empty
				   // name is written.
				   if(!pName.equals("") )
			{
 						String nameValue = pName;
				TagRenderer.writeAttribute(out, "name", nameValue, false);
			}
		else
			{
 						String nameValue = pId;
				TagRenderer.writeAttribute(out, "name", nameValue, false);
			}
				   String width = pWidth;
		   if ( !"".equals(width) ) 
		   {
					  _style_collector.append("width:");
					  _style_collector.append(width);
					  _style_collector.append(";");
			  }
				   // Handlers are bound only on an enabled list, each only when its event function
				   // is non-empty.
				   if( pEnabled != false )
			{
			    String changeHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXSELECTIONCHANGE, manager); if( (changeHandler != null) && (changeHandler.length() > 0)) { manager.write(" onchange=\""); manager.write(changeHandler); manager.write("\" "); }
			String blurHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXBLUR, manager); if( (blurHandler != null) && (blurHandler.length() > 0)) { manager.write(" onblur=\""); manager.write(blurHandler); manager.write("\" "); }
			String focusHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXFOCUS, manager); if( (focusHandler != null) && (focusHandler.length() > 0)) { manager.write(" onfocus=\""); manager.write(focusHandler); manager.write("\" "); }
			String keyDownHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXKEYDOWN, manager); if( (keyDownHandler != null) && (keyDownHandler.length() > 0)) { manager.write(" onkeydown=\""); manager.write(keyDownHandler); manager.write("\" "); }
		    }
		   if (_style_collector.length() > 0 ) TagRenderer.writeAttribute(out, "style", _style_collector, false);
		   out.write('>');
		   // Items are written in collection order; every item whose key equals the selected key
		   // is marked selected, so duplicate keys select more than one option.
		   ListIterator iter = pItems.getListIterator();
		   while (iter.hasNext()) {
			   IDropDownListBoxItem pItem = (IDropDownListBoxItem)iter.next();
			renderDropDownListBoxItemFragment(pControl,manager,pItem.getKey(),pItem.getValue(),pSelectedKey);
		}
		out.write("</select>");
	}
	/**
	 * Writes one option whose value is the item key; pSelectedKey must be non-null because equals
	 * is called on it.
	 */
	public void renderDropDownListBoxItemFragment(IUIElement pControl, IPageContext manager, String pKey,String pValue,String pSelectedKey) {
		PrintWriter out = (PrintWriter)manager.getWriter(); 
		out.write("<option");
				      String key = pKey;
					 TagRenderer.writeAttribute(out, "value", key, true); 
			   if( pSelectedKey.equals(pKey) )
				out.write(" selected");
			    out.write('>');
		// String.valueOf turns a null item value into the text null before escaping.
		out.write(encodeText(String.valueOf(pValue)));
	}

	/**
	 * Replaces the five HTML-significant characters with entities; for example Tom's <b> becomes
	 * Tom&#39;s &lt;b&gt;. The value must not be null.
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
