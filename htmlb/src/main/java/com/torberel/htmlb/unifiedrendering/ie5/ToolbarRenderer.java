/*
 * Renders a toolbar as a one-row, two-cell HTML table. render builds a Toolbar view of the
 * component and passes its properties to renderToolbarFragment, which writes straight to the page
 * writer. The left cell holds a spacer image, an optional layer button or hidden placeholder, the
 * main items, a second spacer and an optional show-all toggle; the right cell is right-aligned and
 * holds a spacer and the right-hand items. Child items are not written here but handed to the page
 * context's render call, so their own renderers write into the open cell between this method's
 * writes.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarButton;
import com.torberel.htmlb.unifiedrendering.controls.Toolbar;
import com.torberel.htmlb.unifiedrendering.enums.ToolbarDesign;

import java.io.PrintWriter;
import java.util.ListIterator;

public class ToolbarRenderer extends AtomHtmlbRenderer {

    /**
     * Gathers all toolbar properties from the wrapper once, so the fragment method works only on
     * its arguments.
     */
    public void render(Component c, IPageContext manager) {
        IToolbar pControl = new Toolbar(c, manager);
        renderToolbarFragment((IUIElement) pControl, manager, pControl.getId(), pControl.getItems(),
                pControl.getDesign(), pControl.getHasShowAllState(), pControl.getShowAll(),
                pControl.getHasLayerButton(), pControl.getLayerButton(),
                pControl.getLayerButtonHidden(), pControl.getRightItems(),
                pControl.getWrapping());
    }

    /**
     * pItems and pRightItems are iterated without a null check, so callers must pass collections
     * even when there are no items; an empty one leaves its cell with only spacer images.
     */
    public void renderToolbarFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pItems,
                                      ToolbarDesign pDesign,
                                      boolean pHasShowAllState, boolean pShowAll, boolean pHasLayerButton,
                                      IToolbarButton pLayerButton,
                                      boolean pLayerButtonHidden, IURCollection pRightItems, boolean pWrapping) {

        PrintWriter out = (PrintWriter) manager.getWriter();
        StringBuffer _style_collector = new StringBuffer();

        String _attr_value = "";
        boolean encode = false;

// start toplevel element
//render startTag
        TagRenderer.writeBeginTag(out, "table");
        // Zero border, padding and spacing with full width make the table span its container
        // without gaps of its own.
        _attr_value = "0";
        TagRenderer.writeAttribute(out, "border", _attr_value, encode);

        _attr_value = "0";
        TagRenderer.writeAttribute(out, "cellpadding", _attr_value, encode);

        _attr_value = "0";
        TagRenderer.writeAttribute(out, "cellspacing", _attr_value, encode);

        _attr_value = "100%";
        TagRenderer.writeAttribute(out, "width", _attr_value, encode);

        _attr_value = pId + "_ur_r";
        TagRenderer.writeAttribute(out, "id", _attr_value, encode);

        // Only the EMPHASIZED design changes the class; any other design value, including null,
        // falls to the standard class.
        if (pDesign == ToolbarDesign.EMPHASIZED) {
            _attr_value = "urTbarWhlEmph urTbarDummy";
            TagRenderer.writeAttribute(out, "class", _attr_value, encode);
        } else {
            _attr_value = "urTbarWhl urTbarDummy";
            TagRenderer.writeAttribute(out, "class", _attr_value, encode);
        }

//render startTag
        TagRenderer.writeTagRightChar(out);

//render startTag
        TagRenderer.writeBeginTag(out, "tbody");

//render startTag
        TagRenderer.writeTagRightChar(out);

//render startTag
        TagRenderer.writeBeginTag(out, "tr");

//render startTag
        TagRenderer.writeTagRightChar(out);

//render startTag
        TagRenderer.writeBeginTag(out, "td");

        _attr_value = "top";
        TagRenderer.writeAttribute(out, "valign", _attr_value, encode);

        // When wrapping is off, both cells get nowrap so the items stay on one line.
        if (!(pWrapping)) {
            _attr_value = "nowrap";
            TagRenderer.writeAttribute(out, "nowrap", _attr_value, encode);
        }

        // The cell id falls back to the literal myId when pId is null, empty or the text "null";
        // for example an id of tb1 gives the table id tb1_ur_r and this cell id tb1.
        _attr_value = String.valueOf("myId");
        if (!(pId == null) && !(pId.equals("")) && !(pId.equals("null"))) {
            _attr_value = pId;
        }

        TagRenderer.writeAttribute(out, "id", _attr_value, encode);

        TagRenderer.writeTagRightChar(out);

//render startTag
        TagRenderer.writeBeginTag(out, "img");
        _attr_value = "urTbarImg";
        TagRenderer.writeAttribute(out, "class", _attr_value, encode);

        // The page context must also be an ISystem; otherwise this cast throws a
        // ClassCastException after the table start has already been written.
        _attr_value = ((ISystem) manager).getSpaceGif();
        TagRenderer.writeAttribute(out, "src", _attr_value, encode);

//render startTag
        TagRenderer.writeTagRightChar(out);

//output the ending tag only
        TagRenderer.writeEndTag(out, "img");


        // The layer button slot is used only when pHasLayerButton is set; then either an empty
        // span with visibility:hidden stands in for the button or the button itself is rendered,
        // and in both cases two spaces follow before the items.
        if (pHasLayerButton) {
            if (pLayerButtonHidden) {
                // empty span styled as hidden in place of the layer button
//render startTag
                TagRenderer.writeBeginTag(out, "span");
                _style_collector = new StringBuffer();

                _attr_value = "hidden";

                _style_collector.append("visibility:").append(_attr_value).append(";");

                if (_style_collector.length() != 0) {
                    TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
                } //  of _style_collector.length != 0

//render startTag
                TagRenderer.writeTagRightChar(out);

//output the ending tag only
                TagRenderer.writeEndTag(out, "span");
            } else {
                // Rendering goes through the page context with the button's own control, so the
                // button's renderer writes its markup here, in place.
                manager.render(((IUIElement) pLayerButton).getHtmlBControl());
            }

//add space
            TagRenderer.writeSpace(out);
//add space
            TagRenderer.writeSpace(out);
        }


//render children elements - check if they are items subtag
//iterating over any component list
        ListIterator iter = pItems.getListIterator();
        // Items render in list order, each through the page context, so their markup lands between
        // the two spacer images of the left cell.
        while (iter.hasNext()) {
            IUIElement pItem = (IUIElement) iter.next();
            manager.render(pItem.getHtmlBControl());
        }


//render startTag
        TagRenderer.writeBeginTag(out, "img");
        _attr_value = "urTbarImg";
        TagRenderer.writeAttribute(out, "class", _attr_value, encode);

        _attr_value = ((ISystem) manager).getSpaceGif();
        TagRenderer.writeAttribute(out, "src", _attr_value, encode);

//render startTag
        TagRenderer.writeTagRightChar(out);

//output the ending tag only
        TagRenderer.writeEndTag(out, "img");

        // The toggle is written only when pHasShowAllState is set; its span id is pId plus
        // "_toggle" and its showall attribute mirrors pShowAll.
        if (pHasShowAllState) {
//render startTag
            TagRenderer.writeBeginTag(out, "span");
            _attr_value = "urTbarItmBtn";
            TagRenderer.writeAttribute(out, "class", _attr_value, encode);

            _attr_value = pId + "_toggle";
            TagRenderer.writeAttribute(out, "id", _attr_value, encode);

            if (pShowAll) {
                _attr_value = "true";
                TagRenderer.writeAttribute(out, "showall", _attr_value, encode);
            } else {
                _attr_value = "false";
                TagRenderer.writeAttribute(out, "showall", _attr_value, encode);
            }

//render startTag
            TagRenderer.writeTagRightChar(out);

//render startTag
            TagRenderer.writeBeginTag(out, "a");
            // The javascript:void(0) href keeps the anchor clickable without navigating, leaving
            // the action to the event handlers.
            _attr_value = "javascript:void(0);";
            TagRenderer.writeAttribute(out, "href", _attr_value, encode);

            _style_collector = new StringBuffer();
            _attr_value = "urTbarBtnStd";

            TagRenderer.writeAttribute(out, "class", _attr_value, encode);

            // The same toggle event supplies both the onclick and the onkeypress script; each is
            // written only when non-null and non-empty, while the anchor tag is still open and
            // before its style attribute.
            String cl =
                    pControl.getJSEventFunction(ClientEvent.TOOLBARITEMTOGGLE, manager);
            if ((cl != null) && (cl.length() > 0)) {
                manager.write(" onclick=\"");
                manager.write(cl);
                manager.write("\" ");
            }
            String kp =
                    pControl.getJSEventFunction(ClientEvent.TOOLBARITEMTOGGLE, manager);
            if ((kp != null) && (kp.length() > 0)) {
                manager.write(" onkeypress=\"");
                manager.write(kp);
                manager.write("\" ");
            }

            // The collector always holds this padding, so the check below always writes
            // style="padding:0 1px 0 1px;".
            _attr_value = "0 1px 0 1px";

            _style_collector.append("padding:").append(_attr_value).append(";");

            if (_style_collector.length() != 0) {
                TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
            } //  of _style_collector.length != 0

//render startTag
            TagRenderer.writeTagRightChar(out);

//render startTag
            TagRenderer.writeBeginTag(out, "img");
            _attr_value = "absmiddle";
            TagRenderer.writeAttribute(out, "align", _attr_value, encode);

            _attr_value = "0";
            TagRenderer.writeAttribute(out, "border", _attr_value, encode);

            _attr_value = ((ISystem) manager).getSpaceGif();
            TagRenderer.writeAttribute(out, "src", _attr_value, encode);

            // The toggle image class follows pShowAll: urTbarBtnExp when all items are shown,
            // urTbarBtnCol otherwise.
            if (pShowAll) {
                _attr_value = "urTbarBtnExp";
                TagRenderer.writeAttribute(out, "class", _attr_value, encode);
            } else {
                _attr_value = "urTbarBtnCol";
                TagRenderer.writeAttribute(out, "class", _attr_value, encode);
            }

//render startTag
            TagRenderer.writeTagRightChar(out);

//output the ending tag only
            TagRenderer.writeEndTag(out, "img");

//output the ending tag only
            TagRenderer.writeEndTag(out, "a");

//output the ending tag only
            TagRenderer.writeEndTag(out, "span");
        }

//output the ending tag only
        TagRenderer.writeEndTag(out, "td");


//render startTag
        TagRenderer.writeBeginTag(out, "td");

        // The second cell aligns its contents to the right and shares the top alignment and nowrap
        // rule of the first cell, but gets no id.
        _attr_value = "right";
        TagRenderer.writeAttribute(out, "align", _attr_value, encode);

        _attr_value = "top";
        TagRenderer.writeAttribute(out, "valign", _attr_value, encode);

        if (!(pWrapping)) {
            _attr_value = "nowrap";
            TagRenderer.writeAttribute(out, "nowrap", _attr_value, encode);
        }

//render startTag
        TagRenderer.writeTagRightChar(out);

//render startTag
        TagRenderer.writeBeginTag(out, "img");
        _attr_value = "urTbarImg";
        TagRenderer.writeAttribute(out, "class", _attr_value, encode);

        _attr_value = ((ISystem) manager).getSpaceGif();
        TagRenderer.writeAttribute(out, "src", _attr_value, encode);

//render startTag
        TagRenderer.writeTagRightChar(out);

//output the ending tag only
        TagRenderer.writeEndTag(out, "img");

//render children elements - check if they are rightItems subtag
//iterating over any component list
        ListIterator rightIter = pRightItems.getListIterator();
        // Right-hand items render in list order after the cell's single spacer image.
        while (rightIter.hasNext()) {
            IUIElement pItem = (IUIElement) rightIter.next();
            manager.render(pItem.getHtmlBControl());
        }


//output the ending tag only
        TagRenderer.writeEndTag(out, "td");

//output the ending tag only
        TagRenderer.writeEndTag(out, "tr");

//output the ending tag only
        TagRenderer.writeEndTag(out, "tbody");

//output the ending tag only
        TagRenderer.writeEndTag(out, "table");
//end toplevel element
    }
}
