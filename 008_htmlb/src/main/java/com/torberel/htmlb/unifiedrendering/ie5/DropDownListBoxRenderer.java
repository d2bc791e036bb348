/*
 * Renders a dropdown list box as an HTML select. render writes the list-select JavaScript function
 * and the ON_CHANGE validation function, registers a forced JavaScript interface when needed, then
 * passes the DropDownListBox wrapper's values to renderDropDownListBoxFragment. The fragment
 * writes the select tag with class, disabled, id, name, style and event handlers, then calls
 * renderDropDownListBoxItemFragment for each item in collection order. Each item becomes an option
 * whose text is escaped by escapeText.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.event.ListSelectEvent;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDropDownListBox;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDropDownListBoxItem;
import com.torberel.htmlb.unifiedrendering.controls.DropDownListBox;
import com.torberel.htmlb.unifiedrendering.enum_.DropDownListBoxSize;

import java.io.PrintWriter;
import java.util.HashSet;
import java.util.ListIterator;

public class DropDownListBoxRenderer extends defaultJavaScriptRenderer
{
  /**
   * Expects component to be a DropdownListBox; the casts throw ClassCastException otherwise. The
   * JavaScript function is written whether or not the box is enabled.
   */
  public void render(Component component, IPageContext manager)
  {
    IDropDownListBox pControl = new DropDownListBox(component, manager);
    
    //JavaScript Event
    manager.write(ListSelectEvent.renderJSFunction(manager, ((DropdownListBox)component)));
    //Validation / Submit
    HashSet validationTriggers = new HashSet();
    validationTriggers.add(EventTrigger.ON_CHANGE);
    ComponentValidationRenderer.renderEventValidationFunction(validationTriggers, (DropdownListBox)component, manager);

    // When a JavaScript object is needed and the box is disabled, the form first records it under
    // its parameter id as a forced-enabled element, and then the component itself is set enabled;
    // the interface is registered in both cases.
    if(((DropdownListBox)component).isJsObjectNeeded())
    {
      String id = manager.getParamIdForComponent((DropdownListBox)component);
      Form currentForm = manager.getCurrentForm();
      if(!((DropdownListBox)component).isEnabled())
      {
        currentForm.addForcedEnabledElement(id, ((DropdownListBox)component));
        ((DropdownListBox)component).setEnabled(true);
      }
      currentForm.addForceJavascriptInterface(((DropdownListBox)component), id);      
    }
    
    renderDropDownListBoxFragment((com.torberel.htmlb.unifiedrendering.IUIElement) pControl, manager, 
                                (String) pControl.getId(), 
                                (String) pControl.getName(), 
                                (String) pControl.getWidth(), 
                                (boolean) pControl.getEnabled(), 
                                (String) pControl.getSelectedKey(), 
                                (com.torberel.htmlb.unifiedrendering.enum_.DropDownListBoxSize) pControl.getSize(), 
                                (com.torberel.htmlb.unifiedrendering.IURCollection /* <IDropDownListBoxItem>*/ ) pControl.getItems(),
                                (boolean) pControl.getInvalid());
  }

  /**
   * pName and pSelectedKey must be non-null because equals is called on them; an empty pId or
   * pWidth drops the matching attribute.
   */
  public void renderDropDownListBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pWidth, boolean pEnabled, String pSelectedKey, DropDownListBoxSize pSize, 
   IURCollection/* <IDropDownListBoxItem>*/pItems, boolean pInvalid)
  {   
    PrintWriter out=(PrintWriter)manager.getWriter();
    StringBuffer styleCollector=(new StringBuffer());
    boolean encode = true;
              
    //begin: <select>        
    com.torberel.htmlb.unifiedrendering.TagRenderer.writeBeginTag(out, "select");
    styleCollector = new StringBuffer();
    // Any size other than DEFAULT gets the small class urDdlWhlSml.
    if(pSize == DropDownListBoxSize.DEFAULT)
    {
      String cssClass="urDdlWhl";
      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"class",cssClass,encode);
    }
    else
    {
      String cssClass="urDdlWhlSml";
      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"class",cssClass,encode);
    }
    if (!pEnabled)
    {
     String disabled=""; 
     com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"disabled",disabled,encode);
    }

    String id="";
    id= pId;
    if(!"".equals(id))
      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"id",id,encode);
		// Name falls back to the id: pName empty and pId ddl1 gives name ddl1; if both are empty,
		// no name attribute is written.
		if(!pName.equals("") )
		{
		  String name="";
			name= pName;
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"name",name,encode);
		}
		else
		{
			String name="";
			name= pId;
			if(!"".equals(name))
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"name",name,encode);
		}

    String width="";
    width= pWidth;
    // A non-empty width becomes style text, e.g. 200px gives width:200px;, which is written after
    // the handlers.
    if(!"".equals(width))
      styleCollector.append("width:").append(width).append(";");
    // Change, blur and focus handlers are written only for an enabled box, each skipped when its
    // code is null or empty.
    if (pEnabled == true)
    {
      String onChangeJSCode = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXSELECTIONCHANGE,manager);
      if(onChangeJSCode != null && onChangeJSCode.length()>0)
      {
        manager.write(" onchange=\"");
        manager.write(onChangeJSCode);
        manager.write("\" ");
      }
      
      String onBlurJSCode = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXBLUR,manager);
      if(onBlurJSCode != null && onBlurJSCode.length()>0)
      {
        manager.write(" onblur=\"");
        manager.write(onBlurJSCode);
        manager.write("\" ");
      }
      
      String onFocusJSCode = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXFOCUS,manager);
      if(onFocusJSCode != null && onFocusJSCode.length()>0)
      {
        manager.write(" onfocus=\"");
        manager.write(onFocusJSCode);
        manager.write("\" ");
      }      
    }
    if(styleCollector.length()!=0)
      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"style",styleCollector.toString(),encode);
    
    com.torberel.htmlb.unifiedrendering.TagRenderer.writeTagRightChar(out);//END: <select>
    // Items are written in iterator order; each item's key becomes the option value and its value
    // becomes the option text.
    for (ListIterator iter=pItems.getListIterator();iter.hasNext(); )
    {   
        IDropDownListBoxItem pItem = (IDropDownListBoxItem) iter.next();
        /*<dropDownListBoxItem>*/
          renderDropDownListBoxItemFragment(pControl, manager, pItem.getKey(), pItem.getValue(), pSelectedKey);
        /*</dropDownListBoxItem>*/
    }

    //begin: </select>
    com.torberel.htmlb.unifiedrendering.TagRenderer.writeEndTag(out, "select");
  }
  /**
   * Escapes the five HTML-special characters for option text, e.g. a<b becomes a&lt;b; s must be
   * non-null.
   */
  private static String escapeText(String s)
  {
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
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

  public void renderDropDownListBoxItemFragment(IUIElement pControl, IPageContext manager, String pKey, String pValue, String pSelectedKey)
  {
    PrintWriter out=(PrintWriter)manager.getWriter();
    boolean encode = true;

      //begin: <option>
      com.torberel.htmlb.unifiedrendering.TagRenderer.writeBeginTag(out, "option");
      String key="";
      key= pKey;
      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"value",key,encode);
      // An option is selected when its key equals pSelectedKey; if several items share that key,
      // each of them is marked selected.
      if(pSelectedKey.equals(pKey))
      {
        String selected="";
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"selected",selected,encode);
      }
      com.torberel.htmlb.unifiedrendering.TagRenderer.writeTagRightChar(out);//END: <option>
      // String.valueOf writes a null item value as the text null.
      out.write(escapeText(String.valueOf(pValue)));
      //begin: </option>
      com.torberel.htmlb.unifiedrendering.TagRenderer.writeEndTag(out, "option");

  }
}
