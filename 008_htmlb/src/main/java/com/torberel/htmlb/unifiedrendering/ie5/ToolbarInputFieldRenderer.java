/*
 * Renders one toolbar input field as HTML. render builds a ToolbarInputField view of the component
 * and passes its properties to renderToolbarInputFieldFragment, which writes everything straight
 * to the page writer. The output is a nobr wrapper carrying the show and collapse state, then an
 * optional label span, then a span holding an input element whose attributes, client event
 * handlers and inline style are emitted in a fixed order. Each open tag is finished with
 * writeTagRightChar only after all its attributes are written, and end tags follow in reverse
 * nesting order, so reordering those calls produces broken markup.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarInputField;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarInputField;

import java.io.PrintWriter;

public class ToolbarInputFieldRenderer extends AtomHtmlbRenderer {

    /**
     * Reads every property from the control wrapper once and hands them over as plain arguments,
     * so the fragment method can also be called directly with values that do not come from a
     * Component.
     */
    public void render(Component c, IPageContext manager) {
        IToolbarInputField pControl = new ToolbarInputField(c, manager);
        renderToolbarInputFieldFragment((IUIElement) pControl, manager, pControl.getId(), pControl.getName(),
                                        pControl.getMaxLength(),
                                        pControl.getLength(), pControl.getEnabled(), pControl.getWidth(),
                                        pControl.getTooltip(), pControl.getValue(), pControl.getShowLabel(),
                                        pControl.getLabelText(), pControl.getHasShowAlwaysState(), pControl.getShow());
    }

    /**
     * pId names the input itself, while the wrapper gets pId plus "_ur_r" and the label points
     * back at pId through its for attribute; pId must be unique on the page for that link to reach
     * the right input.
     */
    public void renderToolbarInputFieldFragment(IUIElement pControl, IPageContext manager, String pId, String pName,
                                                int pMaxLength, int pLength,
                                                boolean pEnabled, String pWidth, String pTooltip, String pValue,
                                                boolean pShowLabel, String pLabelText,
                                                boolean pHasShowAlwaysState, boolean pShow) {

        // The cast requires the page context to hand out a PrintWriter; any other Writer fails
        // here with a ClassCastException before anything is written.
        PrintWriter out = (PrintWriter) manager.getWriter();
        StringBuffer _style_collector = new StringBuffer();

        String _attr_value = "";
        // Most attributes below pass this false flag; only the tooltip and the value pass true to
        // ask for encoding.
        boolean encode = false;

// start toplevel element
//output only the opening tag
        TagRenderer.writeBeginTag(out, "nobr");

        _style_collector = new StringBuffer();

        _attr_value = pId + "_ur_r";
        TagRenderer.writeAttribute(out, "id", _attr_value, encode);

        // A hidden field is still written in full: it is marked show="false" and its wrapper gets
        // display:none, so only the style hides it.
        if (pShow) {
            _attr_value = "true";
            TagRenderer.writeAttribute(out, "show", _attr_value, encode);
        } else {
            _attr_value = "false";
            TagRenderer.writeAttribute(out, "show", _attr_value, encode);
            _attr_value = "none";

            _style_collector.append("display:").append(_attr_value).append(";");
        }

        // cancollapse is the inverse of pHasShowAlwaysState: a field that has the show-always
        // state is written with cancollapse="false", any other with cancollapse="true".
        if (pHasShowAlwaysState) {
            _attr_value = "false";
            TagRenderer.writeAttribute(out, "cancollapse", _attr_value, encode);
        } else {
            _attr_value = "true";
            TagRenderer.writeAttribute(out, "cancollapse", _attr_value, encode);
        }

        // The style attribute appears only when the hidden branch above put display:none into the
        // collector; a visible field gets no style attribute on the wrapper.
        if (_style_collector.length() != 0) {
            TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
        } //  of _style_collector.length != 0

        TagRenderer.writeTagRightChar(out);

        // The label sits in its own span before the field span, and both spans carry the same
        // tooltip.
        if (pShowLabel) {
//render startTag
            TagRenderer.writeBeginTag(out, "span");
            _attr_value = "urTbarItmLbl";
            TagRenderer.writeAttribute(out, "class", _attr_value, encode);

            _attr_value = pTooltip;
            TagRenderer.writeAttribute(out, "title", _attr_value, true);

//render startTag
            TagRenderer.writeTagRightChar(out);

            TagRenderer.writeBeginTag(out, "label");

            StringBuffer _attr_value_stringbuff = new StringBuffer();

            _attr_value_stringbuff.append("urTbarLbl");

            // A disabled field turns the label class from urTbarLbl into urTbarLblDsbl and also
            // adds an empty disabled attribute to the label.
            if (!pEnabled) {
                _attr_value_stringbuff.append("Dsbl");
            }

            TagRenderer.writeAttribute(out, "class", _attr_value_stringbuff, encode);

            _attr_value = pId;
            TagRenderer.writeAttribute(out, "for", _attr_value, encode);

            if (!pEnabled) {
                _attr_value = "";
                TagRenderer.writeAttribute(out, "disabled", _attr_value, encode);
            }

//render startTag
            TagRenderer.writeTagRightChar(out);

            // String.valueOf turns a null label text into the four characters null instead of
            // passing null on, which matters because escapeText calls s.length() on its argument.
            out.write(escapeText(String.valueOf(pLabelText)));
            TagRenderer.writeEndTag(out, "label");
//output the ending tag only
            TagRenderer.writeEndTag(out, "span");
        }

//render startTag
        TagRenderer.writeBeginTag(out, "span");
        _attr_value = "urTbarItm";
        TagRenderer.writeAttribute(out, "class", _attr_value, encode);

        _attr_value = pTooltip;
        TagRenderer.writeAttribute(out, "title", _attr_value, true);

//render startTag
        TagRenderer.writeTagRightChar(out);

//render startTag
        TagRenderer.writeBeginTag(out, "span");

        // A fresh collector is used for each element, so the wrapper's display:none never carries
        // over into this span or the input.
        _style_collector = new StringBuffer();
        _attr_value = "1em";

        _style_collector.append("font-size:").append(_attr_value).append(";");

        if (_style_collector.length() != 0) {
            TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
        } //  of _style_collector.length != 0

        TagRenderer.writeTagRightChar(out);

//render startTag
        TagRenderer.writeBeginTag(out, "input");

        // Reset again here; for the input the collector gathers only the width, and it is written
        // after the event handlers.
        _style_collector = new StringBuffer();

        _attr_value = pId;
        TagRenderer.writeAttribute(out, "id", _attr_value, encode);

        _attr_value = pName;
        TagRenderer.writeAttribute(out, "name", _attr_value, encode);
        // maxlength is left out when it equals 0; for example 0 writes nothing and 40 writes
        // maxlength="40".
        _attr_value = String.valueOf(pMaxLength);
        if (!(String.valueOf(0).equals(_attr_value)))
            TagRenderer.writeAttribute(out, "maxlength", _attr_value, encode);

        // size is left out when it equals 20; for example 20 writes nothing and 35 writes
        // size="35".
        _attr_value = String.valueOf(pLength);

        if (!(String.valueOf(20).equals(_attr_value)))
            TagRenderer.writeAttribute(out, "size", _attr_value, encode);

        _attr_value = pValue;
        TagRenderer.writeAttribute(out, "value", _attr_value, true);

        StringBuffer _attr_value_stringbuff = new StringBuffer();

        // Enabled and disabled fields get different classes, urTbarEdfEnbl and urTbarEdfDsbl, and
        // a disabled field also gets an empty disabled attribute below.
        if (!pEnabled) {
            _attr_value_stringbuff.append("urTbarEdfDsbl");
        } else {
            _attr_value_stringbuff.append("urTbarEdfEnbl");
        }

        TagRenderer.writeAttribute(out, "class", _attr_value_stringbuff, encode);
        _attr_value = pWidth;

        // An empty width adds no style; a width such as 120px becomes the inline style
        // width:120px; which is written after the handlers.
        if (!("".equals(_attr_value))) {
            _style_collector.append("width:").append(_attr_value).append(";");
        }
        if (!pEnabled) {
            _attr_value = "";
            TagRenderer.writeAttribute(out, "disabled", _attr_value, encode);
        }

        // Each client event is asked for its script in turn; a null or empty script writes
        // nothing, and any other script goes in as a double-quoted attribute while the input tag
        // is still open, so these writes must stay between the last attribute and
        // writeTagRightChar. The script text is written as given, with no encoding here.
        String cl =
                pControl.getJSEventFunction(ClientEvent.TOOLBARINPUTFIELDCHANGE, manager);
        if ((cl != null) && (cl.length() > 0)) {
            manager.write(" onchange=\"");
            manager.write(cl);
            manager.write("\" ");
        }
        String bl =
                pControl.getJSEventFunction(ClientEvent.TOOLBARINPUTFIELDBLUR, manager);
        if ((bl != null) && (bl.length() > 0)) {
            manager.write(" onblur=\"");
            manager.write(bl);
            manager.write("\" ");
        }
        String kd =
                pControl.getJSEventFunction(ClientEvent.TOOLBARINPUTFIELDKEYDOWN, manager);
        if ((kd != null) && (kd.length() > 0)) {
            manager.write(" onkeydown=\"");
            manager.write(kd);
            manager.write("\" ");
        }
        String kp =
                pControl.getJSEventFunction(ClientEvent.TOOLBARINPUTFIELDKEYPRESS, manager);
        if ((kp != null) && (kp.length() > 0)) {
            manager.write(" onkeypress=\"");
            manager.write(kp);
            manager.write("\" ");
        }
        String ku =
                pControl.getJSEventFunction(ClientEvent.TOOLBARINPUTFIELDKEYUP, manager);
        if ((ku != null) && (ku.length() > 0)) {
            manager.write(" onkeyup=\"");
            manager.write(ku);
            manager.write("\" ");
        }
        String fc =
                pControl.getJSEventFunction(ClientEvent.TOOLBARINPUTFIELDFOCUS, manager);
        if ((fc != null) && (fc.length() > 0)) {
            manager.write(" onfocus=\"");
            manager.write(fc);
            manager.write("\" ");
        }
        String ss = pControl.getJSEventFunction(ClientEvent.TOOLBARINPUTFIELDSELECTSTART,
                                                manager);
        if ((ss != null) && (ss.length() > 0)) {
            manager.write(" onselectstart=\"");
            manager.write(ss);
            manager.write("\" ");
        }
        String md = pControl.getJSEventFunction(ClientEvent.TOOLBARINPUTFIELDMOUSEUP,
                                                manager);
        if ((md != null) && (md.length() > 0)) {
            manager.write(" onmouseup=\"");
            manager.write(md);
            manager.write("\" ");
        }


//Render Style
        if (_style_collector.length() != 0) {
            TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
        } //if

        // The input gets an explicit end tag, followed by closing the inner span, the field span
        // and the nobr wrapper in that reverse order.
        TagRenderer.writeTagRightChar(out);

//output the ending tag only
        TagRenderer.writeEndTag(out, "input");

//output the ending tag only
        TagRenderer.writeEndTag(out, "span");

//output the ending tag only
        TagRenderer.writeEndTag(out, "span");

//output the ending tag only
        TagRenderer.writeEndTag(out, "nobr");
//end toplevel element
    }

    /**
     * Escapes the five HTML-special characters for element text. For example, a<b & "c" becomes
     * a&lt;b &amp; &quot;c&quot;. The argument must not be null.
     */
    private static String escapeText(String s) {
        // The input length is only a starting capacity; the buffer grows as needed when an entity
        // is longer than the character it replaces.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            // Characters other than the five listed ones are copied unchanged, so non-ASCII text
            // passes through as is.
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }
}
