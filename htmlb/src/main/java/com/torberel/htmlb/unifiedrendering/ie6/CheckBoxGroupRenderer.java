/*
 * Renders a group of checkboxes as a table in which each cell holds one checkbox, broken into rows
 * by a column count. render wraps the component in a CheckBoxGroup and replaces a null id, width
 * or description with an empty string. It then hands these values, the column count and the item
 * collection to renderCheckBoxGroupFragment. That method writes the table attributes and walks the
 * items, delegating each checkbox to its own htmlb control's render with the same page context, so
 * the checkbox output lands between this method's cell tags.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICheckBox;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICheckBoxGroup;
import com.torberel.htmlb.unifiedrendering.controls.CheckBoxGroup;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ListIterator;

public class CheckBoxGroupRenderer extends AtomHtmlbRenderer {

    public void render(Component component, IPageContext manager) {
        ICheckBoxGroup pControl = new CheckBoxGroup(component, manager);

        String tmpId;
        String tmpWidth;
        String tmpAccessibilityDescription;

        manager.registerStylesheet("ur_fc_05");

        tmpId = pControl.getId();
        if (tmpId == null) {
            tmpId = "";
        }

        tmpWidth = pControl.getWidth();
        if (tmpWidth == null) {
            tmpWidth = "";
        }

        tmpAccessibilityDescription = pControl.getAccessibilityDescription();
        if (tmpAccessibilityDescription == null) {
            tmpAccessibilityDescription = "";
        }

        renderCheckBoxGroupFragment( (IUIElement) pControl
                                     , manager
                                     , tmpId
                                     , tmpWidth
                                     , pControl.getColumnCount()
                                     , pControl.getItems()
                                     , tmpAccessibilityDescription
                                     , pControl.getVisibility());
    }

    /**
     * Table attributes come first, and the style attribute holding visibility and width is written
     * last before the closing bracket. The width string is copied into the style as given, so
     * "200px" yields width:200px;.
     */
    public void renderCheckBoxGroupFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, int pColumnCount, IURCollection pItems, String pAccessibilityDescription, Visibility pVisibility) {
        PrintWriter out = (PrintWriter) manager.getWriter();
        //table parameters
        String border;
        String cellpadding;
        String cellspacing;
        StringBuffer styles = new StringBuffer();
        String styleId;
        String controlType;
        int tabindex;
        String accessibilityContent;
        int itemCount;
        String endMarker;
        //cell parameters
        String styleClass;
        String valign;

        out.write("<table");

        border = "0";
        TagRenderer.writeAttribute(out, "border", border, false);
        cellpadding = "0";
        TagRenderer.writeAttribute(out, "cellpadding", cellpadding, false);
        cellspacing = "0";
        TagRenderer.writeAttribute(out, "cellspacing", cellspacing, false);

        //set style. it's the same for all situations
        if (pVisibility == Visibility.BLANK) {
            styles.append("visibility:");
            styles.append("hidden");
            styles.append(";");
        }

        //set id. check whether it's set or not
        styleId = pId;
        if (!"".equals(styleId))
            TagRenderer.writeAttribute(out, "id", styleId, false);

        //set control type. 
        controlType = "CG";
        TagRenderer.writeAttribute(out, "ct", controlType, false);

        styleId = pWidth;
        if (!"".equals(styleId)) {
            styles.append("width:");
            styles.append(styleId);
            styles.append(";");
        }

        //set accesibility. it's common for all situations
        if (manager.getIs508()) {
            tabindex = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabindex, false);
            tabindex = 0;
            TagRenderer.writeAttribute(out, "ti", tabindex, false);
            //set checkbox group's description
            accessibilityContent = pAccessibilityDescription;
            if (!"".equals(accessibilityContent))
                TagRenderer.writeAttribute(out, "t", accessibilityContent, true);
            // In 508 mode the table carries the item count as ic, read from the collection before
            // any item is rendered.
            itemCount = pItems.getLength();
            TagRenderer.writeAttribute(out, "ic", itemCount, true);
        }
      //onkeydown handler that skips the container
      String pOnKeyDownEvent = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
      // The handler is added only when a non-empty function string comes back, and it is written
      // as given through manager.write rather than through TagRenderer.
      if( pOnKeyDownEvent!=null && pOnKeyDownEvent.length()>0 ){
        manager.write(" onkeydown=\"");
        manager.write(pOnKeyDownEvent);
        manager.write("\" ");
      }

        if (styles.length() > 0)
            TagRenderer.writeAttribute(out, "style", styles, false);

        out.write('>');

        out.write("<tbody");
        out.write('>');
        out.write("<tr");
        out.write('>');


        //iterate through the group's items
        ListIterator iter = pItems.getListIterator();
        while (iter.hasNext()) {

            // Each item is cast to ICheckBox and then to IUIElement, and its HtmlB control is cast
            // to Checkbox, so every element of the collection must satisfy all three casts.
            ICheckBox pItem = (ICheckBox) iter.next();

            //begin with <td>
            out.write("<td");

            //set class
            styleClass = "urCbgCell";
            TagRenderer.writeAttribute(out, "class", styleClass, false);

            valign = "top";
            TagRenderer.writeAttribute(out, "valign", valign, false);

            out.write('>');

            //render checkbox
            ( (Checkbox) ( (IUIElement) pItem).getHtmlBControl()).render(manager);

            //508: mark the end of the group after the last item
            if(manager.getIs508()) {
            // The last item is detected by the collection's current index equalling getLength() -
            // 1, so the END marker span with tabindex 0 and ti 0 is written once, inside the final
            // cell.
            if(pItems.getCurrentIndex() == pItems.getLength() - 1){
                   out.write("<span");
                   tabindex = 0;
                   TagRenderer.writeAttribute(out, "tabindex", tabindex, false);
                   tabindex = 0;
                   TagRenderer.writeAttribute(out, "ti", tabindex, false);
                   endMarker = "END";
                   TagRenderer.writeAttribute(out, "tp", endMarker, true);
                   out.write('>');
                   out.write("</span>");
                }
            }

            //end with </td>
            out.write("</td>");

            //handling: if we've reached either number of columns or number of items
            // then breaking row
            if (pItems.getCurrentIndex() < pItems.getLength() - 1
                    && (pColumnCount == 0 || (pItems.getCurrentIndex() + 1) % pColumnCount == 0)
                    && pColumnCount / pItems.getLength() < 1) {
                // A row breaks after an item that is not the last, when pColumnCount is zero or
                // the item's one-based position is a multiple of it, and only if pColumnCount is
                // smaller than the item count, since integer division gives 0 only then. With 5
                // items and 2 columns, breaks follow indices 1 and 3, giving rows of 2, 2 and 1.
                // With 0 columns every item sits on its own row, and with 5 columns and 5 items
                // 5/5 is 1, so all items stay on one row.
                out.write("</tr>");
                out.write("<tr>");
            }
        }

        out.write("</tr>");
        out.write("</table>");
    }
}
