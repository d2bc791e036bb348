/*
 * Writes the HTML for one toolbar text field. render wraps the component and page context in a
 * ToolbarInputField and passes its property values to renderToolbarInputFieldFragment, which
 * prints the markup straight to the page context's writer. The output is a nobr wrapper carrying
 * visibility and collapse attributes, then an optional label span, then a span holding the input
 * element, and finally a wbr tag. Each tag is opened with writeBeginTag, given its attributes, and
 * only then finished with writeTagRightChar, so attributes must be written before that call.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarInputField;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarInputField;

import java.io.PrintWriter;

/** 
*  Renders a toolbar input field.
*/
public class ToolbarInputFieldRenderer extends AtomHtmlbRenderer {

  /**
     *  Renders for the Browser the dispatched object.
     *  @param   pHtmlbObj   The dispatched object
     *  @param   pMgr    A reference to the Manager
     */
  public void render(Component pHtmlbObj, IPageContext pMgr) {
    IToolbarInputField pControl = new ToolbarInputField(pHtmlbObj, pMgr);
    // The getters are read once here, and the fragment method works only from these arguments, so
    // it can also be called directly with explicit values.
    renderToolbarInputFieldFragment((IUIElement)pControl,pMgr,pControl.getId(),pControl.getName(),pControl.getMaxLength(),pControl.getLength(),pControl.getEnabled(),pControl.getWidth(),pControl.getTooltip(),pControl.getValue(),pControl.getShowLabel(),pControl.getLabelText(),pControl.getHasShowAlwaysState(),pControl.getShow());
  }

  public void renderToolbarInputFieldFragment(IUIElement pControl, IPageContext pMgr, String pId, String pName, int pMaxLength, int pLength, boolean pEnabled, String pWidth,
    String pTooltip, String pValue, boolean pShowLabel, String pLabelText, boolean pHasShowAlwaysState, boolean pShow) {
    // All output goes to the writer held by the page context, and the cast requires that writer to
    // be a PrintWriter.
    PrintWriter out = (PrintWriter) pMgr.getWriter();
    StringBuffer _style_collector = new StringBuffer();
    boolean encode = false;
      TagRenderer.writeBeginTag(out,"nobr");
      _style_collector = new StringBuffer();
      // The wrapper gets the field id plus "_ur_r", e.g. "amount" becomes "amount_ur_r", so it
      // does not share the plain id that the input element carries.
      String id = ""+pId+"_ur_r";
      // From here on, id is reused as a scratch holder for each attribute value, not only for ids.
      TagRenderer.writeAttribute(out,"id",id,encode);          if(pShow) {
        id = "true";
        TagRenderer.writeAttribute(out,"show",id,encode);            } else {
        id = "false";
        // A hidden field is still written out, but marked show="false" and styled display:none.
        TagRenderer.writeAttribute(out,"show",id,encode);            id = "none";
        _style_collector.append("display:"+id+";");            }

      // cancollapse is always the inverse of pHasShowAlwaysState.
      if(pHasShowAlwaysState) {
        id = "false";
        TagRenderer.writeAttribute(out,"cancollapse",id,encode);            } else {
        id = "true";
        TagRenderer.writeAttribute(out,"cancollapse",id,encode);            }

      // Only the hidden case adds to the collector, so the style attribute appears only on hidden
      // fields.
      if(_style_collector.length() != 0) TagRenderer.writeAttribute(out,"style",_style_collector.toString(),encode);      TagRenderer.writeTagRightChar(out);
      if((pShowLabel) ) {
          TagRenderer.writeBeginTag(out,"span");
          TagRenderer.writeAttribute(out,"class","urTbarItmLbl",encode);
          id = pTooltip;
          // The tooltip is written with encoding switched on, unlike the fixed values that use the
          // shared encode flag.
          TagRenderer.writeAttribute(out,"title",id,true);              TagRenderer.writeTagRightChar(out);
          TagRenderer.writeBeginTag(out,"label");
          StringBuffer classes = new StringBuffer();
          classes.append("urTbarLbl");
          // A disabled field gets the label class urTbarLblDsbl instead of urTbarLbl.
          if (!pEnabled) {
            classes.append("Dsbl");
          }

          TagRenderer.writeAttribute(out,"class",classes,encode);
             id = pId;
          // The for attribute points at the input's plain id, which ties the label to the field.
          TagRenderer.writeAttribute(out,"for",id,encode);             if (!pEnabled) {
            id = "";
            TagRenderer.writeAttribute(out,"disabled",id,encode);              }

          TagRenderer.writeTagRightChar(out);
          // String.valueOf turns a null label into the text "null" rather than failing, and
          // escapeHtml then replaces the markup characters.
          out.write(escapeHtml(String.valueOf(pLabelText)));
          TagRenderer.writeEndTag(out,"label");
          TagRenderer.writeEndTag(out,"span");
        }
        TagRenderer.writeBeginTag(out,"span");
        TagRenderer.writeAttribute(out,"class","urTbarItm",encode);
          id = pTooltip;
        TagRenderer.writeAttribute(out,"title",id,true);      TagRenderer.writeTagRightChar(out);
        TagRenderer.writeBeginTag(out,"span");
        _style_collector = new StringBuffer();
        id = "1em"; // benötigte Schriftgröße
        _style_collector.append("font-size:"+id+";");
        if(_style_collector.length() != 0) TagRenderer.writeAttribute(out,"style",_style_collector.toString(),encode);      TagRenderer.writeTagRightChar(out);
        TagRenderer.writeBeginTag(out,"input");
        _style_collector = new StringBuffer();
        id = pId;
        TagRenderer.writeAttribute(out,"id",id,encode);          id = pName;
        TagRenderer.writeAttribute(out,"name",id,encode);          id = String.valueOf(pMaxLength);
        // maxlength is left out when pMaxLength is 0, and size is left out when pLength is 20;
        // e.g. a length of 30 writes size="30", while 20 writes nothing.
        if(!String.valueOf(0).equals(id)) TagRenderer.writeAttribute(out,"maxlength",id,encode);          id = String.valueOf(pLength);
        if(!String.valueOf(20).equals(id)) TagRenderer.writeAttribute(out,"size",id,encode);          id = pValue;
        // The value is written with encoding on, since it holds user data.
        TagRenderer.writeAttribute(out,"value",id,true);          StringBuffer classes = new StringBuffer();
        if(!pEnabled)        classes.append("urTbarEdfDsbl");        else        classes.append("urTbarEdfEnbl");
        TagRenderer.writeAttribute(out,"class",classes,encode);          id = pWidth;
        // A width is added to the style only when pWidth is not the empty string.
        if(!"".equals(id)) _style_collector.append("width:"+id+";");          if(!pEnabled) {
          id = "";
          TagRenderer.writeAttribute(out,"disabled",id,encode);            }

        if(_style_collector.length() != 0) TagRenderer.writeAttribute(out,"style",_style_collector.toString(),encode);        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeEndTag(out,"input");
        TagRenderer.writeEndTag(out,"span");
        TagRenderer.writeEndTag(out,"span");
        TagRenderer.writeEndTag(out,"nobr");
    // The wbr follows the closed nobr, so the browser may break the line only between toolbar
    // items, not inside one.
    TagRenderer.writeBeginTag(out,"wbr");
    TagRenderer.writeTagRightChar(out);
    TagRenderer.writeEndTag(out,"wbr");
    }

  /**
   * Replaces &, <, >, the double quote and the single quote with entities, e.g. a<b becomes
   * a&lt;b. A null argument throws, because s.length() is read first.
   */
  private static String escapeHtml(String s) {
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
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
