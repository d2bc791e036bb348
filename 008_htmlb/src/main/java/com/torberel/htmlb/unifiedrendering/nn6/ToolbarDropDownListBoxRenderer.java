/*
 * Renders a toolbar drop-down list as HTML. The output is a nobr wrapper with the row id and the
 * visibility and collapse attributes, an optional label span, and a select inside a toolbar item
 * span, followed by a wbr. render builds a ToolbarDropDownListBox control from the component and
 * passes its properties to renderToolbarDropDownListBoxFragment. That method walks the item
 * collection and calls renderToolbarDropDownListBoxItemFragment once per item to write each
 * option. All output goes to the context's writer with the encode flag false.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDropDownListBoxItem;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarDropDownListBox;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarDropDownListBox;

import java.io.PrintWriter;
import java.util.ListIterator;

public class ToolbarDropDownListBoxRenderer extends defaultJavaScriptRenderer {
  public void render(Component pComponent, IPageContext pContext)
  {
    IToolbarDropDownListBox pControl = new ToolbarDropDownListBox(pComponent, pContext);
    this.renderToolbarDropDownListBoxFragment((IUIElement)pControl, pContext, pControl.getId(), pControl.getName(), pControl.getWidth(), pControl.getEnabled(), pControl.getSelectedKey(), pControl.getItems(), pControl.getInvalid(), pControl.getShowLabel(), pControl.getLabelText(), pControl.getHasShowAlwaysState(), pControl.getShow());
  }
  public void renderToolbarDropDownListBoxFragment(IUIElement pControl, IPageContext pContext, String pId, String pName, String pWidth, boolean pEnabled, String pSelectedKey, IURCollection pItems, boolean pInvalid, boolean pShowLabel, String pLabelText, boolean pHasShowAlwaysState, boolean pShow)
  {
    PrintWriter out = (PrintWriter)pContext.getWriter();
    StringBuffer _style_collector = new StringBuffer();
    final boolean encode = false;
    TagRenderer.writeBeginTag(out, "nobr");
    // The collector is recreated here and again before the select, so style declarations for the
    // wrapper and for the select never mix.
    _style_collector = new StringBuffer();
    // The row id is pId plus "_ur_r", so "lang" gives "lang_ur_r". The select keeps the plain id,
    // which the label's for attribute refers to.
    String rowId = new StringBuffer().append(pId).append("_ur_r").toString() ;
    TagRenderer.writeAttribute(out, "id", rowId, encode);
    if (pShow){
        String showValue = new String("true") ;
        TagRenderer.writeAttribute(out, "show", showValue, encode);
    }else{
        String showValue = new String("false") ;
        TagRenderer.writeAttribute(out, "show", showValue, encode);
        String displayValue = new String("none") ;
        _style_collector.append("display:").append(displayValue).append(";"); 
    }
    // cancollapse is false when the box must always show, and true otherwise.
    if (pHasShowAlwaysState){
        String cancollapseValue = new String("false") ;
        TagRenderer.writeAttribute(out, "cancollapse", cancollapseValue, encode);
    }else{
        String cancollapseValue = new String("true") ;
        TagRenderer.writeAttribute(out, "cancollapse", cancollapseValue, encode);
    }
    if (_style_collector.length() != 0) TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
    TagRenderer.writeTagRightChar(out);
    if (pShowLabel){
        TagRenderer.writeBeginTag(out, "span");
        TagRenderer.writeAttribute(out, "class", "urTbarItmLbl", encode);
        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeBeginTag(out, "label");
        // The label class is "urTbarLbl", or "urTbarLblDsbl" when the box is disabled; a disabled
        // label also gets an empty disabled attribute.
        StringBuffer labelClass = new StringBuffer() ;
        labelClass.append("urTbarLbl") ;
        if (!pEnabled) labelClass.append("Dsbl") ;
        TagRenderer.writeAttribute(out, "class", labelClass, encode);
        String forValue = pId;
        TagRenderer.writeAttribute(out, "for", forValue, encode);
        if (!pEnabled){
            String disabledValue = new String("") ;
            TagRenderer.writeAttribute(out, "disabled", disabledValue, encode);
        }
        TagRenderer.writeTagRightChar(out);
        out.write(String.valueOf(pLabelText));
        TagRenderer.writeEndTag(out, "label");
        TagRenderer.writeEndTag(out, "span");
    }
    TagRenderer.writeBeginTag(out, "span");
    TagRenderer.writeAttribute(out, "class", "urTbarItm", encode);
    TagRenderer.writeTagRightChar(out);
    TagRenderer.writeBeginTag(out, "select");
    TagRenderer.writeAttribute(out, "class", "urTbarDdl", encode);
    _style_collector = new StringBuffer();
    // The select's disabled attribute carries the value "true", unlike the label's empty value.
    if (!pEnabled){
        String disabledValue = String.valueOf(true);
        TagRenderer.writeAttribute(out, "disabled", disabledValue, encode);
    }
    String idValue = pId;
    TagRenderer.writeAttribute(out, "id", idValue, encode);
    String nameValue = pName;
    TagRenderer.writeAttribute(out, "name", nameValue, encode);
    // size 1 keeps the select a single-line drop-down rather than an open list.
    String sizeValue = String.valueOf(1);
    TagRenderer.writeAttribute(out, "size", sizeValue, encode);
    String widthValue = pWidth;
    if (!"".equals(widthValue)){
        _style_collector.append("width:").append(widthValue).append(";"); 
    }
    // Change, blur and focus handlers are attached only when the box is enabled. Each one is
    // skipped when the control returns null or an empty string.
    if (pEnabled){
        String eventHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXSELECTIONCHANGE, pContext);
        if ((eventHandler != null) && (eventHandler.length() > 0)){
            pContext.write(" onchange=\"");
            pContext.write(eventHandler);
            pContext.write("\" ");
        }
        String eventHandler2 = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXBLUR, pContext);
        if ((eventHandler2 != null) && (eventHandler2.length() > 0)){
            pContext.write(" onblur=\"");
            pContext.write(eventHandler2);
            pContext.write("\" ");
        }
        String eventHandler3 = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXFOCUS, pContext);
        if ((eventHandler3 != null) && (eventHandler3.length() > 0)){
            pContext.write(" onfocus=\"");
            pContext.write(eventHandler3);
            pContext.write("\" ");
        }
    }
    if (_style_collector.length() != 0) TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
    TagRenderer.writeTagRightChar(out);
    // Every item must be an IDropDownListBoxItem, or the cast fails. Options are written in
    // collection order, and an empty collection gives an empty select.
    ListIterator iter = pItems.getListIterator();
    while(iter.hasNext()){
        IDropDownListBoxItem pItem = (IDropDownListBoxItem)iter.next();
        this.renderToolbarDropDownListBoxItemFragment(pControl, pContext, pItem.getKey(), pItem.getValue(), pSelectedKey);
    }
    TagRenderer.writeEndTag(out, "select");
    TagRenderer.writeEndTag(out, "span");
    TagRenderer.writeEndTag(out, "nobr");
    // The wbr after the nobr gives a line-break opportunity after the item.
    TagRenderer.writeBeginTag(out, "wbr");
    TagRenderer.writeTagRightChar(out);
    TagRenderer.writeEndTag(out, "wbr");
  }
  /**
   * Writes one option with the key as its value. The option is marked selected when its key equals
   * pSelectedKey, so pSelectedKey must not be null, and duplicate keys are all marked. For
   * example, selected key "de" with items "en" and "de" marks only the second. pValue is written
   * directly to the writer as the option text.
   */
  public void renderToolbarDropDownListBoxItemFragment(IUIElement pControl, IPageContext pContext, String pKey, String pValue, String pSelectedKey)
  {
    PrintWriter out = (PrintWriter)pContext.getWriter();
    final boolean encode = false;
    TagRenderer.writeBeginTag(out, "option");
    String keyValue = pKey;
    TagRenderer.writeAttribute(out, "value", keyValue, encode);
    if (pSelectedKey.equals(pKey)){
        String selectedValue = "" ;
        TagRenderer.writeAttribute(out, "selected", selectedValue, encode);
    }
    TagRenderer.writeTagRightChar(out);
    out.write(String.valueOf(pValue));
    TagRenderer.writeEndTag(out, "option");
  }
}
