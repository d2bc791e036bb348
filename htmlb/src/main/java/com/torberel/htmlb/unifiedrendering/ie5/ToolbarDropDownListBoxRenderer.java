/*
 * Renders a toolbar drop-down list box: a span holding an optional label and a select with one
 * option per item. render wraps the component in a ToolbarDropDownListBox, registers the DDLISTBOX
 * standard texts and the "ur_fcd" stylesheet, and turns null strings into "". It then calls
 * renderToolbarDropDownListBoxFragment. That method opens the span and writes the label, then
 * calls renderDropDownListBoxFragment for the select. The select fragment writes each item through
 * renderDropDownListBoxItemFragment. The id passed in is shared: the span gets it with "-r"
 * appended, and the label's for and the select's id use it unchanged.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDropDownListBoxItem;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarDropDownListBox;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarDropDownListBox;
import com.torberel.htmlb.unifiedrendering.enums.DropDownListBoxSize;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

public class ToolbarDropDownListBoxRenderer extends defaultJavaScriptRenderer {
    /**
     * Read once when the class initializes and shared by all instances; every render registers
     * each key again.
     */
    private static List textKeys = UrUtil.getUrTextKeys("DDLISTBOX");

    public void render(Component component, IPageContext manager) {
        IToolbarDropDownListBox pControl = new ToolbarDropDownListBox(component, manager);

        for(int x = 0; x < textKeys.size(); ++x) {
            manager.getDocument().registerStandardText((String)textKeys.get(x));
        }

        manager.registerStylesheet("ur_fcd");
        manager.registerStylesheet("ur_fcd");
        String tmpId = pControl.getId();
        if (tmpId == null) {
            tmpId="";
        }
        String tmpName = pControl.getName();
        if (tmpName == null) {
            tmpName="";
        }
        String tmpWidth = pControl.getWidth();
        if (tmpWidth == null) {
            tmpWidth="";
        }
        // The item fragment calls pSelectedKey.equals, so a null key would throw there. With "",
        // only an item whose key is also "" is selected.
        String tmpSelectedKey = pControl.getSelectedKey();
        if (tmpSelectedKey == null) {
            tmpSelectedKey="";
        }
        // An empty label text makes the fragment skip the label. A null would throw at the equals
        // call that guards it.
        String tmpLabelText = pControl.getLabelText();
        if (tmpLabelText == null) {
            tmpLabelText="";
        }
        renderToolbarDropDownListBoxFragment((IUIElement)pControl, manager, tmpId, tmpName, tmpWidth, pControl.getEnabled(), tmpSelectedKey, pControl.getItems(), pControl.getInvalid(), pControl.getShowLabel(), tmpLabelText, pControl.getHasShowAlwaysState(), pControl.getShow(), pControl.getVisibility());
    }

    /**
     * The span must be opened before the label and the select, and closed after
     * renderDropDownListBoxFragment returns; both inner fragments write to the same writer.
     */
    public void renderToolbarDropDownListBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pWidth, boolean pEnabled, String pSelectedKey, IURCollection pItems, boolean pInvalid, boolean pShowLabel, String pLabelText, boolean pHasShowAlwaysState, boolean pShow, Visibility pVisibility) {
        PrintWriter out = (PrintWriter)manager.getWriter();
        out.write("<span");
        String classValue = "urTItm";
        TagRenderer.writeAttribute(out, "class", classValue, false);
        StringBuffer _style_collector = new StringBuffer();
        if (pVisibility == Visibility.BLANK) {
            String visibilityValue = "hidden";
            _style_collector.append("visibility:");
            _style_collector.append(visibilityValue);
            _style_collector.append(";");
        }
        // For pId "ddl1" the span id is "ddl1-r". An empty pId yields exactly "-r", and then no id
        // is written.
        String idValue = (new StringBuffer()).append(pId).append("-r").toString();
        if (!"-r".equals(idValue)) {
            TagRenderer.writeAttribute(out, "id", idValue, false);
        }
        // A hidden item still writes show="false" and also gets display:none. The attribute
        // records the state while the style hides the span.
        if (pShow) {
            String showValue = "true";
            TagRenderer.writeAttribute(out, "show", showValue, false);
        } else {
            String showValue = "false";
            TagRenderer.writeAttribute(out, "show", showValue, false);
            String displayValue = "none";
            _style_collector.append("display:");
            _style_collector.append(displayValue);
            _style_collector.append(";");
        }
        // cancollapse is always written, as the inverse of the show-always flag.
        if (pHasShowAlwaysState) {
            String collapseValue = "false";
            TagRenderer.writeAttribute(out, "cancollapse", collapseValue, false);
        } else {
            String collapseValue = "true";
            TagRenderer.writeAttribute(out, "cancollapse", collapseValue, false);
        }
        if (_style_collector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", _style_collector, false);
        }

        out.write(62);
        // Both conditions must hold: the flag is set and the text is non-empty. The class buffer
        // starts with a space, and invalid or disabled add their own classes. The for attribute is
        // always pId, even when pId is empty.
        if (pShowLabel && !pLabelText.equals("")) {
            out.write("<label");
            StringBuffer labelClassValue = new StringBuffer();
            labelClassValue.append(" urTLbl");
            if (pInvalid) {
                labelClassValue.append(" urLBarInv");
            }
            if (!pEnabled) {
                labelClassValue.append(" urLBarDsbl");
            }
            TagRenderer.writeAttribute(out, "class", labelClassValue, false);
            String forValue = pId;
            TagRenderer.writeAttribute(out, "for", forValue, false);
            out.write(62);
            out.write(escapeHtml(String.valueOf(pLabelText)));
            out.write("</label>");
        }
        // The toolbar variant always asks for the DEFAULT size.
        renderDropDownListBoxFragment(pControl, manager, pId, pName, pWidth, pEnabled, pSelectedKey, DropDownListBoxSize.DEFAULT, pItems, pInvalid, pVisibility);
        out.write("</span>");
    }

    public void renderDropDownListBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pWidth, boolean pEnabled, String pSelectedKey, DropDownListBoxSize pSize, IURCollection pItems, boolean pInvalid, Visibility pVisibility) {
        PrintWriter out = (PrintWriter)manager.getWriter();
        out.write("<select");
        StringBuffer _style_collector = new StringBuffer();
        // Visibility BLANK is applied both to the surrounding span and to the select, so each gets
        // visibility:hidden.
        if (pVisibility == Visibility.BLANK) {
            String visibilityValue = "hidden";
            _style_collector.append("visibility:");
            _style_collector.append(visibilityValue);
            _style_collector.append(";");
        }
        String classValue = "urDdlWhl";
        TagRenderer.writeAttribute(out, "class", classValue, false);
        // Unlike the text edit, which becomes read-only, a disabled list box gets a real disabled
        // attribute.
        if (!pEnabled) {
            boolean disabledValue = true;
            TagRenderer.writeAttribute(out, "disabled", disabledValue, false);
        }
        String idValue = pId;
        if (!"".equals(idValue)) {
            TagRenderer.writeAttribute(out, "id", idValue, false);
        }
        String ctValue = "DDL";
        TagRenderer.writeAttribute(out, "ct", ctValue, false);
        // When no name is given, the id becomes the name. If both are empty, name is still written
        // with an empty value.
        if (!pName.equals("")) {
            String nameValue = pName;
            TagRenderer.writeAttribute(out, "name", nameValue, false);
        } else {
            String nameValue = pId;
            TagRenderer.writeAttribute(out, "name", nameValue, false);
        }
        String widthValue = pWidth;
        if (!"".equals(widthValue)) {
            _style_collector.append("width:");
            _style_collector.append(widthValue);
            _style_collector.append(";");
        }
        // Event handlers are attached only when enabled; a disabled select carries no handlers.
        // Each is written verbatim when non-empty.
        if (pEnabled) {
            String changeHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXSELECTIONCHANGE, manager);
            if (changeHandler != null && changeHandler.length() > 0) {
                manager.write(" onchange=\"");
                manager.write(changeHandler);
                manager.write("\" ");
            }
            String blurHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXBLUR, manager);
            if (blurHandler != null && blurHandler.length() > 0) {
                manager.write(" onblur=\"");
                manager.write(blurHandler);
                manager.write("\" ");
            }
            String focusHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXFOCUS, manager);
            if (focusHandler != null && focusHandler.length() > 0) {
                manager.write(" onfocus=\"");
                manager.write(focusHandler);
                manager.write("\" ");
            }
            String keyDownHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXKEYDOWN, manager);
            if (keyDownHandler != null && keyDownHandler.length() > 0) {
                manager.write(" onkeydown=\"");
                manager.write(keyDownHandler);
                manager.write("\" ");
            }
        }

        if (_style_collector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", _style_collector, false);
        }

        out.write(62);
        // Items are written in collection order. Every element must be an IDropDownListBoxItem, or
        // the cast throws ClassCastException.
        for(ListIterator iter = pItems.getListIterator(); iter.hasNext();) {
            IDropDownListBoxItem pItem = (IDropDownListBoxItem)iter.next();
            renderDropDownListBoxItemFragment(pControl, manager, pItem.getKey(), pItem.getValue(), pSelectedKey);
        }

        out.write("</select>");
    }

    /**
     * No closing option tag is written; HTML lets the next option or the closing select end it.
     * Each option whose key equals pSelectedKey is marked selected, so items with duplicate keys
     * can all be selected. A null pKey never matches.
     */
    public void renderDropDownListBoxItemFragment(IUIElement pControl, IPageContext manager, String pKey, String pValue, String pSelectedKey) {
        PrintWriter out = (PrintWriter)manager.getWriter();
        out.write("<option");
        String keyValue = pKey;
        // The key is written with the escape flag set, while the visible text is escaped
        // separately by escapeHtml.
        TagRenderer.writeAttribute(out, "value", keyValue, true);
        if (pSelectedKey.equals(pKey)) {
            out.write(" selected");
        }

        out.write(62);
        // A null item value is printed as "null", because String.valueOf on a null String returns
        // that word.
        out.write(escapeHtml(String.valueOf(pValue)));
    }

    /**
     * Same escaping as in the text edit renderer: <, >, & and " become entities, and everything
     * else passes through. A null argument throws NullPointerException.
     */
    private static String escapeHtml(String text) {
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '&': buf.append("&amp;"); break;
                case '"': buf.append("&quot;"); break;
                default: buf.append(c); break;
            }
        }
        return buf.toString();
    }
}
