/*
 * Renders a row of buttons. render wraps the component in a ButtonRow and passes its id, button
 * collection and visibility to renderButtonRowFragment. That method writes a div and places each
 * button in its own span, letting the button's own control produce the button markup.
 */
package com.torberel.htmlb.unifiedrendering.op6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IButtonRow;
import com.torberel.htmlb.unifiedrendering.controls.Button;
import com.torberel.htmlb.unifiedrendering.controls.ButtonRow;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ListIterator;

public class ButtonRowRenderer extends AtomHtmlbRenderer {
  public void render(Component component, IPageContext manager) {
    IButtonRow pControl = new ButtonRow(component, manager);
    manager.registerStylesheet("ur_fc_05");
    String tmpId = pControl.getId();
    if (tmpId == null) tmpId = "";

    renderButtonRowFragment((IUIElement)pControl, manager, tmpId, pControl.getButtons(), pControl.getVisibility());
  }

  public void renderButtonRowFragment(IUIElement pControl, IPageContext manager, String pId,
                                      IURCollection pButtons, Visibility pVisibility) 
  {
    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<div");

    StringBuffer styleCollector = new StringBuffer();
    // As for single buttons, BLANK adds visibility:hidden, and every visibility adds
    // white-space:nowrap so the row stays on one line.
    if (pVisibility == Visibility.BLANK) {
      String visibilityValue = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(visibilityValue);
      styleCollector.append(";");

      String whiteSpaceValue = "nowrap";
      styleCollector.append("white-space:");
      styleCollector.append(whiteSpaceValue);
      styleCollector.append(";");
    }
    else {
      String whiteSpaceValue = "nowrap";
      styleCollector.append("white-space:");
      styleCollector.append(whiteSpaceValue);
      styleCollector.append(";");
    }

    String ctValue = "BR";
    TagRenderer.writeAttribute(out, "ct", ctValue, false);

    String idValue = pId;
    if ("".equals(idValue) == false) {
      TagRenderer.writeAttribute(out, "id", idValue, false);
    }

    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }


    out.write('>');

    // Walks the collection in stored order, so buttons appear in that sequence; an empty
    // collection yields an empty div.
    ListIterator iter = pButtons.getListIterator();
    while(iter.hasNext()){
      IUIElement pItem = (IUIElement)iter.next();

      out.write("<span");

      String classValue = "urBtnRow";
      TagRenderer.writeAttribute(out, "class", classValue, false);

      out.write('>');

      {
        // Each item must be a Button, otherwise the cast throws ClassCastException. Its wrapped
        // HTMLB control is handed to RenderUtil.renderContentObject, so its markup lands between
        // the span tags written here.
        RenderUtil.renderContentObject(((Button)pItem).getHtmlBControl(), manager);
      }
      out.write("</span>");
    }

    out.write("</div>");
    
    
  }
}
