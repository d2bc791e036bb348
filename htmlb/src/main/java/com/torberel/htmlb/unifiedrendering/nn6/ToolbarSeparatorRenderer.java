/*
 * Writes a toolbar separator. render wraps the component in a ToolbarSeparator and passes its id,
 * transparency flag and visibility flags to renderToolbarSeparatorFragment. That method emits an
 * outer urTbarItm span carrying the id and an optional show state. Inside it sits a span holding a
 * 1x1 spacer image, whose class is urTbarSepTrans or urTbarSep depending on pTransparent.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarSeparator;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarSeparator;

import java.io.PrintWriter;

/** 
*  Renders a toolbar separator.
*/
public class ToolbarSeparatorRenderer extends AtomHtmlbRenderer {

  /**
     *  Renders for the Browser the dispatched object.
     *  @param   pHtmlbObj   The dispatched object
     *  @param   pMgr    A reference to the Manager
     */
  public void render(Component pHtmlbObj, IPageContext pMgr) {
    IToolbarSeparator pControl = new ToolbarSeparator(pHtmlbObj, pMgr);
    renderToolbarSeparatorFragment((IUIElement)pControl,pMgr,pControl.getId(),pControl.getTransparent(),pControl.getHasShowAlwaysState(),pControl.getShow());
  }

  public void renderToolbarSeparatorFragment(IUIElement pControl, IPageContext pMgr, String pId, boolean pTransparent, boolean pHasShowAlwaysState, boolean pShow) {
    PrintWriter out = (PrintWriter) pMgr.getWriter();
    StringBuffer _style_collector = new StringBuffer();
    boolean encode = false;
      TagRenderer.writeBeginTag(out,"span");
    String classes = "urTbarItm";
    TagRenderer.writeAttribute(out,"class",classes,encode);
      _style_collector = new StringBuffer();
      // Unlike the input field, show and display:none are written only when pHasShowAlwaysState is
      // true; without that state, pShow is ignored and neither the show attribute nor a hiding
      // style is written.
      if(pHasShowAlwaysState) {
        if(pShow) {
          String id = "true";
          TagRenderer.writeAttribute(out,"show",id,encode);            } else {
          String id = "false";
          TagRenderer.writeAttribute(out,"show",id,encode);              id = "none";
          _style_collector.append("display:"+id+";");            }

        }

      String id = pId;
      // The id is written after the show attribute, and style is added only when the separator was
      // hidden above.
      TagRenderer.writeAttribute(out,"id",id,encode);      if(_style_collector.length() != 0) TagRenderer.writeAttribute(out,"style",_style_collector.toString(),encode);      TagRenderer.writeTagRightChar(out);
      // Both branches produce the same 1x1 spacer image and differ only in the inner span's class.
      if(pTransparent) {
      TagRenderer.writeBeginTag(out,"span");
    classes = "urTbarSepTrans";
    TagRenderer.writeAttribute(out,"class",classes,encode);
      TagRenderer.writeTagRightChar(out);
        TagRenderer.writeBeginTag(out,"img");
        String height = "1";
        TagRenderer.writeAttribute(out,"height",height,encode);        String width = "1";
        // The spacer source comes from getSpaceGif, so the page context must implement ISystem
        // here as well.
        TagRenderer.writeAttribute(out,"width",width,encode);        String src = ((ISystem) pMgr).getSpaceGif();
        TagRenderer.writeAttribute(out,"src",src,encode);        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeEndTag(out,"img");
        TagRenderer.writeEndTag(out,"span");
      } else {
        TagRenderer.writeBeginTag(out,"span");
      classes = "urTbarSep";
      TagRenderer.writeAttribute(out,"class",classes,encode);
        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeBeginTag(out,"img");
        String height = "1";
        TagRenderer.writeAttribute(out,"height",height,encode);        String width = "1";
        TagRenderer.writeAttribute(out,"width",width,encode);        String src = ((ISystem) pMgr).getSpaceGif();
        TagRenderer.writeAttribute(out,"src",src,encode);        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeEndTag(out,"img");
        TagRenderer.writeEndTag(out,"span");
      }

      // Closes the outer urTbarItm span opened at the start, after whichever inner span was
      // written.
      TagRenderer.writeEndTag(out,"span");

    }
}
