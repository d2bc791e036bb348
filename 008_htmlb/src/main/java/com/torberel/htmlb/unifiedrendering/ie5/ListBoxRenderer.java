package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IListBox;
import com.torberel.htmlb.unifiedrendering.controlinterface.IListBoxItem;
import com.torberel.htmlb.unifiedrendering.controls.ListBox;

import java.util.HashSet;

/**
 * ListBoxRenderer
 */
public class ListBoxRenderer extends com.torberel.htmlb.rendering.defaultJavaScriptRenderer
{

	/**
	 * Escapes the five HTML-special characters so the text is shown literally inside element
	 * content; every other char is copied unchanged. Null input throws, so callers pass
	 * String.valueOf(...), which turns null into the text "null".
	 */
	private static String encodeText(String value)
	{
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

	@Override
	public void render(Component component, com.torberel.htmlb.rendering.IPageContext manager)
	{
	 	// neccessary declarations
	 	IListBox pControl = new ListBox(component, manager);
	 	
	 	//add client validation
	 	HashSet validationTriggers = new HashSet();
	 	validationTriggers.add(EventTrigger.ON_BLUR);
	 	validationTriggers.add(EventTrigger.ON_CHANGE);	
	 	// Validation is rendered only for htmlb ListBox components; other components skip it.
	 	if( component instanceof com.torberel.htmlb.ListBox)
	 	{
	 		com.torberel.htmlb.ListBox listBox = (com.torberel.htmlb.ListBox)component; 
	 		ComponentValidationRenderer.renderEventValidationFunction(validationTriggers, listBox, manager);
	 		if (listBox.isJsObjectNeeded())
	 		{
				// Only htmlb ListBox components that ask for a JS object get a forced script
				// interface on the current form; other components skip this step.
				manager.getCurrentForm().addForceJavascriptInterface(listBox, manager.getParamIdForComponent(listBox));
	 		}
	 	}
	 	
		// begin rendering
		renderListBoxFragment((IUIElement)pControl,
				manager,
				pControl.getId(),
				pControl.getWidth(),
				pControl.getHeight(),
				pControl.getEnabled(),
				pControl.getSize(),
				pControl.getVisibleItems(),
				pControl.getItems(),
				pControl.getMultipleSelection(),
				pControl.getInvalid());
	}


	/**
	 * dynamic rendering
	 */
	public void renderListBoxFragment(IUIElement pControl,
										com.torberel.htmlb.rendering.IPageContext manager,
										java.lang.String pId,
										java.lang.String pWidth,
										java.lang.String pHeight,
										boolean pEnabled,
										com.torberel.htmlb.unifiedrendering.enum_.ListBoxSize pSize,
										int pVisibleItems,
										com.torberel.htmlb.unifiedrendering.IURCollection pItems,
										boolean pMultipleSelection,
										boolean pInvalid)
	{
		java.io.PrintWriter out = (java.io.PrintWriter) manager.getWriter();	// The target the HTML code is written to
		// localize variables
		StringBuffer _style_collector = new StringBuffer();
		
		boolean encode = true;	// autoencode-Modus - '<', '&', '"' and '>' will be encoded
		// write begin tag
		TagRenderer.writeBeginTag(out, "select");
		
		// render styleclass and style
			_style_collector = new StringBuffer();
		
		
		// write tag-attribute 'class'
		if(
   				( (pSize == com.torberel.htmlb.unifiedrendering.enum_.ListBoxSize.SMALL ))
 				)
 		{
			String classValue = "urSlbWhlSml";

	// render simple attribute of type 'java.lang.String'
if (!"".equals(classValue))
        TagRenderer.writeAttribute(out, "class", classValue, encode);
 		}
	else
		{
			String classValue = "urSlbWhl";

	// render simple attribute of type 'java.lang.String'
if (!"".equals(classValue))
        TagRenderer.writeAttribute(out, "class", classValue, encode);
 		}
		if(pMultipleSelection == true)
		{
			
			String multipleValue = String.valueOf(true);
			
        	// write tag-attribute 'multiple'
	        // render simple attribute of type 'java.lang.boolean'
if (!"".equals(multipleValue))
        TagRenderer.writeAttribute(out, "multiple", multipleValue, encode);
		}
		// write tag-attribute 'disabled'
		if(!pEnabled)
		{
			
			// An empty value is written for disabled regardless of the empty-string guard used
			// elsewhere, because the attribute's presence alone disables the select.
			String disabledValue = "";
			
	        // render simple attribute of type 'java.lang.boolean'
        TagRenderer.writeAttribute(out, "disabled", disabledValue, encode);
		}
		
	// event handler
	if (pEnabled)
	{
		// Handlers are attached only when enabled; a null or empty handler string means no
		// attribute is written. They go through manager.write, not the PrintWriter, so both must
		// feed the same stream for the order to hold.
		String changeHandler =
			pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.LISTBOXSELECTIONCHANGE, manager);
		if (changeHandler != null && changeHandler.length() > 0)
		{
			manager.write(" onchange=\"");
			manager.write(changeHandler);
			manager.write("\" ");
		}
		String blurHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.LISTBOXBLUR, manager);
		if (blurHandler != null && blurHandler.length() > 0)
		{
			manager.write(" onblur=\"");
			manager.write(blurHandler);
			manager.write("\" ");
		}
		String focusHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.LISTBOXFOCUS, manager);
		if (focusHandler != null && focusHandler.length() > 0)
		{
			manager.write(" onfocus=\"");
			manager.write(focusHandler);
			manager.write("\" ");
		}
	}


		// pVisibleItems is always written, since String.valueOf of an int is never empty; 0 yields
		// size="0".
		String sizeValue =  String.valueOf(pVisibleItems);

// render simple attribute of type 'int'
if (!"".equals(sizeValue))
        TagRenderer.writeAttribute(out, "size", sizeValue, encode);
        String idValue = (String) pId;

// render simple attribute of type 'java.lang.String'
if (!"".equals(idValue))
        TagRenderer.writeAttribute(out, "id", idValue, encode);
        // name reuses the id, so the submitted form parameter is keyed by the control id.
        String nameValue = (String) pId;

// render simple attribute of type 'java.lang.String'
if (!"".equals(nameValue))
        TagRenderer.writeAttribute(out, "name", nameValue, encode);
        
		String heightValue = (String) pHeight;
           
    
// Height and width are collected into one style attribute, e.g. "100px" and "50%" give
// "height:100px;width:50%;". A null value is not equal to "" and would append "null".
if ( !"".equals(heightValue)) {
        _style_collector.append("height").append(':').append(heightValue).append(';');
}

            

        String widthValue = (String) pWidth;
           
            
if (!"".equals(widthValue)) {
        _style_collector.append("width").append(':').append(widthValue).append(';');
}


        
        // The style attribute is omitted entirely when neither height nor width was set.
        if (_style_collector.length() != 0) {
            TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
        }

        
        // write tag end character
        TagRenderer.writeTagRightChar(out);
        
		java.util.ListIterator iter = pItems.getListIterator();
		IListBoxItem pItem;
		while (iter.hasNext()) 
		{
			pItem = (IListBoxItem)iter.next();						
			// Items are rendered in collection order, each as its own option inside the open
			// select.
			renderListBoxItemFragment(pControl, manager,
					pItem.getKey(),
					pItem.getValue(),
					pItem.getSelected());
		}


		// write end tag
		TagRenderer.writeEndTag(out, "select");
	}


	/**
	 * dynamic rendering
	 */
	public void renderListBoxItemFragment(IUIElement pControl,
										com.torberel.htmlb.rendering.IPageContext manager,
										java.lang.String pKey,
										java.lang.String pValue,
										boolean pSelected)
	{
		java.io.PrintWriter out = (java.io.PrintWriter) manager.getWriter();	// The target the HTML code is written to
		boolean encode = true;	// autoencode-Modus - '<', '&', '"' and '>' will be encoded
		// write begin tag
		TagRenderer.writeBeginTag(out, "option");
							String keyValue = (String) pKey;

// render simple attribute of type 'java.lang.String'
        TagRenderer.writeAttribute(out, "value", keyValue, encode);

		if(pSelected == true)
		{
			
			String selectedValue = String.valueOf(true);
			
        	// write tag-attribute 'selected'
	        // render simple attribute of type 'java.lang.boolean'
if (!"".equals(selectedValue))
        TagRenderer.writeAttribute(out, "selected", selectedValue, encode);
		}
		// write tag end character
		TagRenderer.writeTagRightChar(out);
		
		// Option text goes through encodeText; a null value renders as the text "null".
		out.write(encodeText(String.valueOf(pValue)));			


		// write end tag
		TagRenderer.writeEndTag(out, "option");
	}

}
