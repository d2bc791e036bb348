package com.torberel.htmlb.unifiedrendering.op6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IListBox;
import com.torberel.htmlb.unifiedrendering.controlinterface.IListBoxItem;
import com.torberel.htmlb.unifiedrendering.controls.ListBox;
import com.torberel.htmlb.unifiedrendering.enums.ListBoxSize;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ListIterator;

public class ListBoxRenderer extends defaultJavaScriptRenderer
{
	private static String encodeText(String value)
	{
		if (value == null)
		{
			return null;
		}
		StringBuffer buf = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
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
	public void render(Component component, IPageContext manager)
	{
		IListBox pControl = new ListBox(component, manager);
	
		manager.registerStylesheet("ur_fcd");
		
		String tmpId = pControl.getId();
    if(tmpId==null)
		{
			tmpId="";
		}
		String tmpWidth = pControl.getWidth();
    if(tmpWidth==null)
		{
			tmpWidth="";
		}
		String tmpHeight = pControl.getHeight();
    if(tmpHeight==null)
		{
			tmpHeight="";
		}
		String tmpName = pControl.getName();
    if(tmpName==null)
		{
			tmpName="";
		}
	
		renderListBoxFragment( (IUIElement) pControl, manager, tmpId, 
				tmpWidth, tmpHeight, pControl.getEnabled(), 
				pControl.getSize(), pControl.getVisibleItems(), pControl.getItems(), 
				pControl.getMultipleSelection(), pControl.getInvalid(), tmpName, 
				pControl.getVisibility() 
			);
	}

	public void renderListBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, String pHeight, boolean pEnabled, ListBoxSize pSize, int pVisibleItems, IURCollection pItems, boolean pMultipleSelection, boolean pInvalid, String pName, Visibility pVisibility )
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
    
    out.write("<select");
    StringBuffer _style_collector = new StringBuffer();
    //-- BEGIN: format in style attribute
    if(pVisibility == com.torberel.htmlb.unifiedrendering.enums.Visibility.BLANK){
      
      String hidden = "hidden";
      _style_collector.append("visibility:");
      _style_collector.append(hidden);
      _style_collector.append(";");
    }
    //-- END
    
    //-- BEGIN: default attribute class - static
    String cssClass = "urSlbWhl";
     TagRenderer.writeAttribute(out,"class", cssClass, false);
    //-- END
    
    
    
    //-- BEGIN: format as multiple
    if (pMultipleSelection) {
      
      boolean multiple = true;
       TagRenderer.writeAttribute(out,"multiple", multiple, true);
    }
    //-- END
    
    
    
    
    //-- BEGIN: format as disabled
    if (pEnabled == false) {
      
      boolean disabled = true;
       TagRenderer.writeAttribute(out,"disabled", disabled, false);
    }
    //-- END
    
    //-- BEGIN: format as if condition - enabled
    if (pEnabled) {
      
      //-- BEGIN: format as onchange
        String onChangeHandler = pControl.getJSEventFunction(ClientEvent.LISTBOXSELECTIONCHANGE, manager);
        if (onChangeHandler!= null && onChangeHandler.length() > 0) {
          manager.write(" onchange=\"");
          manager.write(onChangeHandler);
          manager.write("\" ");
        }
      //-- END
      
      //-- BEGIN: format as onblur
        String onBlurHandler = pControl.getJSEventFunction(ClientEvent.LISTBOXBLUR, manager);
        if (onBlurHandler!= null && onBlurHandler.length() > 0) {
          manager.write(" onblur=\"");
          manager.write(onBlurHandler);
          manager.write("\" ");
        }
      //-- END
      
      //-- BEGIN: format as onkeydown
        String onKeyDownHandler = pControl.getJSEventFunction(ClientEvent.LISTBOXKEYDOWN, manager);
        if (onKeyDownHandler!= null && onKeyDownHandler.length() > 0) {
          manager.write(" onkeydown=\"");
          manager.write(onKeyDownHandler);
          manager.write("\" ");
        }
      //-- END
      
      //-- BEGIN: format as onfocus
        String onFocusHandler = pControl.getJSEventFunction(ClientEvent.LISTBOXFOCUS, manager);
        if (onFocusHandler!= null && onFocusHandler.length() > 0) {
          manager.write(" onfocus=\"");
          manager.write(onFocusHandler);
          manager.write("\" ");
        }
      //-- END
      
    }
    //-- END
    
    //-- BEGIN: format as size
    int size = pVisibleItems;
     TagRenderer.writeAttribute(out,"size", size, false);
    //-- END
    
    //-- BEGIN: format as id
    String id = pId;
    if (!"".equals(id)) {
      TagRenderer.writeAttribute(out,"id", id, false);
    }
    //-- END
    
    //-- BEGIN: render static attribute
    String componentType = "LB";
     TagRenderer.writeAttribute(out,"ct", componentType, false);
    //-- END
    
    //-- BEGIN: format as name
    String name = pName;
    if (!"".equals(name)) {
      
      TagRenderer.writeAttribute(out,"name", name, false);
    }
    //-- END
    
    //-- BEGIN: format as name
    String idAsName = pId;
    if (!"".equals(idAsName)) {
      
      TagRenderer.writeAttribute(out,"name", idAsName, false);
    }
    //-- END
    
    //-- BEGIN: format in style attribute
    String height = pHeight;
    if (!"".equals(height)) {
      
      _style_collector.append("height:");
      _style_collector.append(height);
      _style_collector.append(";");
    }
    //-- END
    
    //-- BEGIN: format in style attribute
    String width = pWidth;
    if (!"".equals(width)) {
      
      _style_collector.append("width:");
      _style_collector.append(width);
      _style_collector.append(";");
    }
    //-- END
    
    //-- BEGIN: render style attribute, if there are any styles to render
    if (_style_collector.length() > 0) {
      TagRenderer.writeAttribute(out,"style", _style_collector, false);
    }
    //-- END
    
    //-- BEGIN: Close tag bracket '>' of the dynamic tag <select>
    out.write(62);
    //-- END
    
    //-- BEGIN: format as items
    for (ListIterator iter = pItems.getListIterator(); iter.hasNext();) {
      IListBoxItem pItem = (IListBoxItem)iter.next();
      renderListBoxItemFragment( pControl, manager, pItem.getKey(), 
          pItem.getValue(), pItem.getSelected() 
        );
    }
    //-- END
    
    
    out.write("</select>");
   
    
  }
  
	public void renderListBoxItemFragment(IUIElement pControl, IPageContext manager, String pKey, String pValue, boolean pSelected )
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
    
    out.write("<option");
    
    //-- BEGIN: format as value
    String value = pKey;
     TagRenderer.writeAttribute(out,"value", value, true);
    //-- END
    
    //-- BEGIN: format as selected, condition - selected
    if (pSelected) {
      out.write(" selected");
    }
    //-- END
    
    //-- BEGIN: Close tag bracket '>' of the dynamic tag <option>
    out.write(62);
    //-- END
    
    //-- BEGIN: format as text
    Object text = encodeText(pValue);
    out.write(String.valueOf(text));
    //-- END
    
  }

}
