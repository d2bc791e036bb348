/*
 * Renders a toolbar separator as an outer span whose show and collapse attributes follow the same
 * rules as the toolbar input field, wrapping an empty inner span whose class picks a transparent
 * or standard separator look. render builds a ToolbarSeparator view of the component and passes
 * its id and flags to renderToolbarSeparatorFragment, which writes straight to the page writer.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarSeparator;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarSeparator;

import java.io.PrintWriter;

public class ToolbarSeparatorRenderer extends AtomHtmlbRenderer {

    public void render(Component c, IPageContext manager) {
        IToolbarSeparator pControl = new ToolbarSeparator(c, manager);
        renderToolbarSeparatorFragment((IUIElement) pControl, manager, pControl.getId(),
                                       pControl.getTransparent(), pControl.getHasShowAlwaysState(),
                                       pControl.getShow());
    }

    public void renderToolbarSeparatorFragment(IUIElement pControl, IPageContext manager, String pId,
                                               boolean pTransparent,
                                               boolean pHasShowAlwaysState, boolean pShow) {
        PrintWriter out = (PrintWriter) manager.getWriter();
        StringBuffer _style_collector = new StringBuffer();
        String _attr_value = "";
        boolean encode = false;


// start toplevel element
//render startTag
        TagRenderer.writeBeginTag(out, "span");
        _attr_value = "urTbarItm";
        TagRenderer.writeAttribute(out, "class", _attr_value, encode);

        _style_collector = new StringBuffer();

        // Unlike the input field wrapper and the toolbar table, the outer element takes pId as is,
        // with no suffix.
        _attr_value = pId;
        TagRenderer.writeAttribute(out, "id", _attr_value, encode);

        // A hidden separator is still written, with show="false" and display:none; cancollapse
        // below is the inverse of pHasShowAlwaysState.
        if (pShow) {
            _attr_value = "true";
            TagRenderer.writeAttribute(out, "show", _attr_value, encode);
        } else {
            _attr_value = "false";
            TagRenderer.writeAttribute(out, "show", _attr_value, encode);
            _attr_value = "none";

            _style_collector.append("display:").append(_attr_value).append(";");
        }

        if (pHasShowAlwaysState) {
            _attr_value = "false";
            TagRenderer.writeAttribute(out, "cancollapse", _attr_value, encode);
        } else {
            _attr_value = "true";
            TagRenderer.writeAttribute(out, "cancollapse", _attr_value, encode);
        }

        // The style attribute appears only for a hidden separator, since display:none is the only
        // thing the collector can hold.
        if (_style_collector.length() != 0) {
            TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
        } //  of _style_collector.length != 0

        TagRenderer.writeTagRightChar(out);


        // Both branches write an empty span and differ only in class: urTbarSepTrans when
        // pTransparent is set, urTbarSep otherwise.
        if (pTransparent) {
//render startTag
            TagRenderer.writeBeginTag(out, "span");
            _attr_value = "urTbarSepTrans";
            TagRenderer.writeAttribute(out, "class", _attr_value, encode);

//render startTag
            TagRenderer.writeTagRightChar(out);

//output the ending tag only
            TagRenderer.writeEndTag(out, "span");
        } else {
//render startTag
            TagRenderer.writeBeginTag(out, "span");
            _attr_value = "urTbarSep";
            TagRenderer.writeAttribute(out, "class", _attr_value, encode);

//render startTag
            TagRenderer.writeTagRightChar(out);

//output the ending tag only
            TagRenderer.writeEndTag(out, "span");
        }

//output the ending tag only
        TagRenderer.writeEndTag(out, "span");
//end toplevel element
    }
}
