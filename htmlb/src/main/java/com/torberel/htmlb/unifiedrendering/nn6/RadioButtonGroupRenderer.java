/*
 * Renders a group of radio buttons as a borderless HTML table, with one cell per item, and each
 * item renders its own htmlb radio button control inside its cell. render wraps the component in a
 * RadioButtonGroup control, registers the group's standard texts and the ur_fc stylesheet, and
 * turns a null id, width or accessibility description into an empty string. It then passes every
 * value to renderRadioButtonGroupFragment, which writes straight to the page context's writer in
 * document order.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.RadioButton;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButton;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButtonGroup;
import com.torberel.htmlb.unifiedrendering.controls.RadioButtonGroup;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

public class RadioButtonGroupRenderer extends AtomHtmlbRenderer {

    /**
     * Loaded once per class; each key is registered with the document on every render call.
     */
    private static List textKeys = UrUtil.getUrTextKeys("RADIOBUTTONGROUP");

    public void render(Component component, IPageContext manager) {
        IRadioButtonGroup pControl = new RadioButtonGroup(component, manager);
        for (int x = 0; x < textKeys.size(); x++) {
            manager.getDocument().registerStandardText((String)textKeys.get(x));
        }
        manager.registerStylesheet("ur_fc");
        String tmpId = pControl.getId();
        if (tmpId == null) {
            tmpId = "";
        }
        String tmpWidth = pControl.getWidth();
        if (tmpWidth == null) {
            tmpWidth = "";
        }
        String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
        if (tmpAccessibilityDescription == null) {
            tmpAccessibilityDescription = "";
        }
        renderRadioButtonGroupFragment((IUIElement)pControl, manager, tmpId, tmpWidth, pControl.getColumnCount(), pControl.getItems(), tmpAccessibilityDescription, pControl.getVisibility());
    }

    /**
     * render passes empty strings rather than null, and this method treats an empty id or width as
     * absent.
     */
    public void renderRadioButtonGroupFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, int pColumnCount, IURCollection pItems, String pAccessibilityDescription, Visibility pVisibility) {
        PrintWriter out = (PrintWriter)manager.getWriter();
        out.write("<table");
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);

        StringBuffer style = new StringBuffer();

            // Only BLANK visibility hides the table; visibility goes into the style first and
            // width after, so BLANK with width 200px gives "visibility:hidden;width:200px;".
            if (pVisibility == Visibility.BLANK) {
                String hidden = "hidden";
                style.append("visibility:");
                style.append(hidden);
                style.append(";");
            }
        String id = pId;
        if (!"".equals(id)) {
            TagRenderer.writeAttribute(out, "id", id, false);
        }

        String ct = "RG";
        TagRenderer.writeAttribute(out, "ct", ct, false);
        String width = pWidth;
        if (!"".equals(width)) {
            style.append("width:");
            style.append(width);
            style.append(";");
        }
        // The SKIPCONTAINER handler becomes the table's onkeydown and must be written before the
        // '>' below, while the tag is still open.
        String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
        if (eventHandler != null && eventHandler.length() > 0) {
            manager.write(" onkeydown=\"");
            manager.write(eventHandler);
            manager.write("\" ");
        }
        if (style.length() > 0) {
            TagRenderer.writeAttribute(out, "style", style, false);
        }
        // write(62) emits the single character '>', closing the open tag.
        out.write(62);
        out.write("<tbody");
        out.write(62);
        out.write("<tr");
        out.write(62);

        ListIterator iter = pItems.getListIterator();
        while (iter.hasNext()) {
            IRadioButton pItem = (IRadioButton)iter.next();
            // Each item is cast to its htmlb RadioButton, which renders itself into this cell
            // through the same page context.
            out.write("<td");
            TagRenderer.writeAttribute(out, "class", "urRbgCell", false);
            TagRenderer.writeAttribute(out, "valign", "top", false);
            out.write(62);

            ((RadioButton)((IUIElement)pItem).getHtmlBControl()).render(manager);
            
            out.write("</td>");

            // After item i, a row break is written when i is not the last item, the column count
            // is 0 or divides i+1, and the column count is smaller than the item count. With 3
            // columns and 7 items, rows close after items 2 and 5, giving rows of 3, 3 and 1; with
            // 0 columns each item gets its own row.
            if (pItems.getCurrentIndex() < pItems.getLength() - 1) {
                if ((pColumnCount == 0) || (((pItems.getCurrentIndex() + 1) % pColumnCount) == 0)) {
                    if (pColumnCount / pItems.getLength() < 1) {
                        out.write("</tr>");
                        out.write("<tr>");
                    }
                }
            }
        }

        out.write("</tr>");
        out.write("</table>");
    }
}
