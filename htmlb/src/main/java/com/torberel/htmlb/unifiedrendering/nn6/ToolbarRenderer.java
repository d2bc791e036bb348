/*
 * Writes a toolbar as a borderless table with one row and one cell, and that cell holds all of the
 * toolbar's items in order. render wraps the component in a Toolbar and passes its id, item
 * collection and design to renderToolbarFragment. That method opens the table and cell on the page
 * context's writer and places a 1x1 image at each end of the cell. Between the two images it hands
 * each item's control back to the page context for rendering, so whatever the item renderers write
 * to the shared writer lands inside the same cell.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.controls.Toolbar;
import com.torberel.htmlb.unifiedrendering.enums.ToolbarDesign;

import java.io.PrintWriter;
import java.util.ListIterator;

/** 
*  Renders a toolbar.
*/
public class ToolbarRenderer extends AtomHtmlbRenderer {

  /**
     *  Renders for the Browser the dispatched object.
     *  @param   pHtmlbObj   The dispatched object
     *  @param   pMgr    A reference to the Manager
     */
  public void render(Component pHtmlbObj, IPageContext pMgr) {
    IToolbar pControl = new Toolbar(pHtmlbObj, pMgr);
    renderToolbarFragment((IUIElement)pControl,pMgr,pControl.getId(),pControl.getItems(),pControl.getDesign(),pControl.getHasShowAllState(),pControl.getShowAll());
  }

  public void renderToolbarFragment(IUIElement pControl, IPageContext pMgr, String pId, IURCollection pItems, ToolbarDesign pDesign, boolean pHasShowAllState, boolean pShowAll) {
    PrintWriter out = (PrintWriter) pMgr.getWriter();
    String _value;
    StringBuffer _style_collector = new StringBuffer();
    boolean encode = false;
      TagRenderer.writeBeginTag(out,"table");
    TagRenderer.writeAttribute(out,"border","0",encode);
    TagRenderer.writeAttribute(out,"cellpadding","0",encode);
    TagRenderer.writeAttribute(out,"cellspacing","0",encode);
    TagRenderer.writeTagRightChar(out);
        TagRenderer.writeBeginTag(out,"tbody");
        TagRenderer.writeTagRightChar(out);
          TagRenderer.writeBeginTag(out,"tr");
          TagRenderer.writeTagRightChar(out);
            TagRenderer.writeBeginTag(out,"td");
              // The emphasized design is the only one that gets urTbarWhlEmph; every other design
              // value falls back to urTbarWhl.
              if(pDesign == ToolbarDesign.EMPHASIZED) {
          String classes = "urTbarWhlEmph";
          TagRenderer.writeAttribute(out,"class",classes,encode);
              } else {
          String classes = "urTbarWhl";
          TagRenderer.writeAttribute(out,"class",classes,encode);
              }
      // A null, empty or literal "null" id falls back to "myId"; e.g. pId "tb1" gives id="tb1",
      // while pId null gives id="myId".
      _value = String.valueOf("myId");
      if((pId != null) && !(pId.equals("")) && !(pId.equals("null"))){
        _value = pId;
      }
      TagRenderer.writeAttribute(out,"id",_value,encode);              TagRenderer.writeTagRightChar(out);
              TagRenderer.writeBeginTag(out,"img");
              String classes = "urTbarImg";
              TagRenderer.writeAttribute(out,"class",classes,encode);
              // The cast requires the page context to also implement ISystem, and the spacer's
              // path is its mime path followed by "1x1.gif".
              String id = ((ISystem) pMgr).getMimePath()+"1x1.gif";
              TagRenderer.writeAttribute(out,"src",id,encode);              TagRenderer.writeTagRightChar(out);
              TagRenderer.writeEndTag(out,"img");

            // Items are rendered in list order, and the cell stays open throughout, so their
            // markup is nested inside it; an empty collection leaves just the two images.
            ListIterator iter = pItems.getListIterator();
          while( iter.hasNext() ) {
            IUIElement pItem = (IUIElement) iter.next();
            pMgr.render(pItem.getHtmlBControl());
            }

              // The closing spacer mirrors the opening one, so the items sit between two urTbarImg
              // images.
              TagRenderer.writeBeginTag(out,"img");
              classes = "urTbarImg";
              TagRenderer.writeAttribute(out,"class",classes,encode);
              id = ((ISystem) pMgr).getMimePath()+"1x1.gif";
              TagRenderer.writeAttribute(out,"src",id,encode);              TagRenderer.writeTagRightChar(out);
              TagRenderer.writeEndTag(out,"img");
              // The tags close in the reverse order of opening: td, tr, tbody, table.
              TagRenderer.writeEndTag(out,"td");
            TagRenderer.writeEndTag(out,"tr");
          TagRenderer.writeEndTag(out,"tbody");
        TagRenderer.writeEndTag(out,"table");
    }
}
