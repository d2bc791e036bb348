/*
 * Renders a dropdown list box as an HTML select element with one option per item. render always
 * writes the list-select function and an on-change validation function. When a client-side object
 * is needed, it registers the component with the current form; a disabled component is first
 * recorded as forced-enabled and switched to enabled. Null strings from the control wrapper are
 * defaulted to "" before renderDropDownListBoxFragment writes the select attributes and events.
 * That method then iterates the items through renderDropDownListBoxItemFragment, which escapes
 * each option's text with encodeText.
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
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDropDownListBox;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDropDownListBoxItem;
import com.torberel.htmlb.unifiedrendering.controls.DropDownListBox;
import com.torberel.htmlb.unifiedrendering.enums.DropDownListBoxSize;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.HashSet;
import java.util.ListIterator;

public class DropDownListBoxRenderer extends defaultJavaScriptRenderer
{
  public void render(Component pComponent, IPageContext pContext)
  {
    // Create UI Element with PageContext
    IDropDownListBox pControl = new DropDownListBox(pComponent, pContext);

    // ListSelect Event function
    DropdownListBox dropDownListBox = (DropdownListBox) pComponent;
    // Unlike the checkbox renderer, the list-select function is written whether or not the list is
    // enabled.
    pContext.write(ListSelectEvent.renderJSFunction(pContext, dropDownListBox));
    
    HashSet validationTriggers = new HashSet();
    validationTriggers.add(EventTrigger.ON_CHANGE);
    ComponentValidationRenderer.renderEventValidationFunction(validationTriggers,
        (DropdownListBox) pComponent, pContext);

    if (dropDownListBox.isJsObjectNeeded())
    {
      // put control into javascript forceObjectList
      String tObjectName = pContext.getParamIdForComponent(dropDownListBox);
      Form currentForm = pContext.getCurrentForm();
      // A disabled list is recorded with the form under its parameter id, and then its enabled
      // flag is changed in place. From this point the component itself reports enabled.
      if (!dropDownListBox.isEnabled())
      {
        // remember the disabled element at the form and force it enabled
        currentForm.addForcedEnabledElement(tObjectName, dropDownListBox);
        dropDownListBox.setEnabled(true);
      }
      currentForm.addForceJavascriptInterface(dropDownListBox, tObjectName);
       
    }

    pContext.registerStylesheet("ur_fcd");

    // invoke rendering of control
    String tmpId = pControl.getId();
    // The fragments call equals on the name and the selected key, so each value is defaulted to ""
    // to avoid a NullPointerException.
    if (tmpId == null)
      tmpId = "";
    String tmpName = pControl.getName();
    if (tmpName == null)
      tmpName = "";
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null)
      tmpTooltip = "";
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null)
      tmpWidth = "";
    String tmpSelectedKey = pControl.getSelectedKey();
    if (tmpSelectedKey == null)
      tmpSelectedKey = "";
    renderDropDownListBoxFragment((IUIElement) pControl, pContext, tmpId, tmpName, tmpTooltip, tmpWidth, pControl.getEnabled(),
        tmpSelectedKey, pControl.getSize(), pControl.getItems(), pControl.getInvalid(), pControl.getVisibility());
  }

  public void renderDropDownListBoxFragment(IUIElement pControl, IPageContext pContext, String pId, String pName,
      String pTooltip, String pWidth, boolean pEnabled, String pSelectedKey, DropDownListBoxSize pSize,
      IURCollection pItems, boolean pInvalid, Visibility pVisibility)
  {
    PrintWriter out = (PrintWriter) pContext.getWriter();
    out.write("<select");

      StringBuffer styleCollector = new StringBuffer();

      // Only Visibility.BLANK adds "visibility:hidden;"; the style is written only after width and
      // events have been handled.
      if (pVisibility == Visibility.BLANK)
      {
        // visibility = visible by default
        String tPD_hidden = "hidden";
        styleCollector.append("visibility:").append(tPD_hidden).append(";");
      }

      {
      // add the normal class
      String tS_class = "urDdlWhl";

      String tS_class_0 = tS_class;
      TagRenderer.writeAttribute(out, "class", tS_class_0, false);
    }

      // render enabled/disabled attribute
      if (!pEnabled)
      {
        // disabled = false by default
        boolean tPD_disabled = true;
        // A disabled select also gets no event attributes, because of the pEnabled check further
        // down.
        TagRenderer.writeAttribute(out, "disabled", tPD_disabled, false);
      }
      {
        // add ID - optional: only if an id is required
      String tS_id = pId;
      String tS_pD_idOptional = "";
      String tS_id_0 = tS_id;
      // The id attribute is omitted when pId is empty.
      if (!tS_pD_idOptional.equals(tS_id_0))
        TagRenderer.writeAttribute(out, "id", tS_id_0, false);
    }
      // render tooltip
      {
        // add title only if !""
      String tS_title = pTooltip;
      String tS_pD_title = "";
      String tS_title_0 = tS_title;
      // The title attribute is written only for a non-empty tooltip.
      if (!tS_pD_title.equals(tS_title_0))
        TagRenderer.writeAttribute(out, "title", tS_title_0, true);
      }
      // control type
      {
      String tDefaultValue = "DDL";
      String tS_tag = tDefaultValue;
      // Every select carries ct="DDL".
      TagRenderer.writeAttribute(out, "ct", tS_tag, false);
      }
      // Every select gets a name attribute. An empty pName falls back to the id, so pName "" with
      // pId "ddl1" writes name="ddl1", and an empty id then gives name="".
      if(!pName.equals("")){
      {
      // add name - optional: only if an name is required
      String tS_name = pName;
      String tS_pD_nameOptional = "";
      String tS_name_0 = tS_name;
      if (! tS_pD_nameOptional.equals(tS_name_0) )
        TagRenderer.writeAttribute(out, "name", tS_name_0, false);
      }
      }else{
        // without a name, the id is used as name
      {
      String tS_name = pId;
      TagRenderer.writeAttribute(out, "name", tS_name, false);
      }
      }
      // render width attribute
      String tS_width = pWidth;
      // A non-empty width becomes a style declaration: "10em" is added as "width:10em;".
      if (!"".equals(tS_width))
      {
        styleCollector.append("width:").append(tS_width).append(";");
      }

      // do not write events in case of disabled
      if (pEnabled)
      {
        // Each handler is written only when getJSEventFunction returns a non-empty string; a
        // disabled list gets none.
        String tEvent;
        // render server onchange event
        tEvent = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXSELECTIONCHANGE, pContext);
        if (tEvent != null && tEvent.length() > 0)
        {
          pContext.write(" onchange=\"");
          pContext.write(tEvent);
          pContext.write("\" ");
        }
        // render blur event
        tEvent = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXBLUR, pContext);
        if (tEvent != null && tEvent.length() > 0)
        {
          pContext.write(" onblur=\"");
          pContext.write(tEvent);
          pContext.write("\" ");
        }
        // render focus event
        tEvent = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXFOCUS, pContext);
        if (tEvent != null && tEvent.length() > 0)
        {
          pContext.write(" onfocus=\"");
          pContext.write(tEvent);
          pContext.write("\" ");
        }
        // render onkeydown event
        tEvent = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXKEYDOWN, pContext);
        if (tEvent != null && tEvent.length() > 0)
        {
          pContext.write(" onkeydown=\"");
          pContext.write(tEvent);
          pContext.write("\" ");
        }
      }

      // write style attribute if needed
      if (styleCollector.length() > 0)
        TagRenderer.writeAttribute(out, "style", styleCollector, false);

      out.write('>'); /*closing Select Tag*/

      // begin inner html
      ListIterator iter = pItems.getListIterator();
      // Options are written in the collection's iteration order, and each option is compared
      // against the same selected key.
      while (iter.hasNext())
      {
        IDropDownListBoxItem pItem = (IDropDownListBoxItem) iter.next();
        renderDropDownListBoxItemFragment(pControl, pContext, pItem.getKey(), pItem.getValue(), pSelectedKey);
      }

      out.write("</select>");
  }

  /**
   * Writes one option whose value is the item key. It is marked selected when the key equals
   * pSelectedKey, so with duplicate keys every matching option is marked. An empty selected key
   * matches only items whose key is "".
   */
  public void renderDropDownListBoxItemFragment(IUIElement pControl, IPageContext pContext, String pKey, String pValue,
      String pSelectedKey)
  {
    PrintWriter out = (PrintWriter) pContext.getWriter();
    out.write("<option");

    // write out shared attributes
    {
        // add value
      String tS_value = pKey;
      String tS_value_0 = tS_value;
      TagRenderer.writeAttribute(out, "value", tS_value_0, true);
    }

      // write out additional attributes
      if (pSelectedKey.equals(pKey))
        out.write(" selected");

      // No end tag is written, because HTML allows the option end tag to be omitted. The text that
      // follows becomes the option's label.
      out.write('>'); // closing item - no ending tag!
      // render item text
      out.write(encodeText(String.valueOf(pValue)));
  }

  /**
   * Replaces &, <, >, a double quote and a single quote with entities, and copies every other
   * character unchanged. For example, Tom & "Jo" becomes Tom &amp; &quot;Jo&quot;.
   */
  private static String encodeText(String pText)
  {
    StringBuffer buf = new StringBuffer(pText.length());
    for (int i = 0; i < pText.length(); i++)
    {
      char c = pText.charAt(i);
      switch (c)
      {
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '&': buf.append("&amp;"); break;
        case '"': buf.append("&quot;"); break;
        case '\'': buf.append("&#39;"); break;
        default: buf.append(c); break;
      }
    }
    return buf.toString();
  }
}
