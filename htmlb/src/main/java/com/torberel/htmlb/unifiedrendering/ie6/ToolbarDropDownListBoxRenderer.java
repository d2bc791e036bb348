/*
 * Renders a drop-down list box as a toolbar item: an outer span carrying toolbar state, an
 * optional label, and a select element with one option per item. render reads the properties
 * through a ToolbarDropDownListBox wrapper, swaps null strings for empty ones and calls
 * renderToolbarDropDownListBoxFragment. That method writes the span and label, then delegates to
 * renderDropDownListBoxFragment, which calls renderDropDownListBoxItemFragment for each item in
 * collection order. Each method writes directly to the page writer, so the call order is the
 * element order in the output.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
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
import java.util.ListIterator;

public class ToolbarDropDownListBoxRenderer extends com.torberel.htmlb.rendering.defaultJavaScriptRenderer
{

    /**
     * Loaded once per class; each render registers every key of the "DDLISTBOX" group with the
     * page document.
     */
    private static java.util.List textKeys = UrUtil.getUrTextKeys("DDLISTBOX");

    /**
     * Renders the controls output.
     *
     * @param control   The Component to render
     * @param manager   Context for rendering components
     */
    public void render(Component control, IPageContext manager)
    {
        // create control
        IToolbarDropDownListBox pControl = new ToolbarDropDownListBox(control, manager);
            // write standard text
            for (int x = 0; x < textKeys.size(); x++)
            {
            manager.getDocument().registerStandardText((String)textKeys.get(x));
        }
        // register stylesheet
        manager.registerStylesheet("ur_fcd");
        manager.registerStylesheet("ur_fcd");
        // copy string values at first to avoid null values
        String tmpId = pControl.getId();
        // The fragments call equals directly on the name, label text and selected key, and a null
        // id would turn the span id into "null-r", so each string is defaulted to "" first.
        if (tmpId == null)
        {
            tmpId = "";
        }
        String tmpName = pControl.getName();
        if (tmpName == null)
        {
            tmpName = "";
        }
        String tmpWidth = pControl.getWidth();
        if (tmpWidth == null)
        {
            tmpWidth = "";
        }
        String tmpSelectedKey = pControl.getSelectedKey();
        if (tmpSelectedKey == null)
        {
            tmpSelectedKey = "";
        }
        String tmpLabelText = pControl.getLabelText();
        if (tmpLabelText == null)
        {
            tmpLabelText = "";
        }
        // pass property values to fragment for rendering
        renderToolbarDropDownListBoxFragment((IUIElement)pControl, manager, tmpId, tmpName, tmpWidth, pControl.getEnabled(), tmpSelectedKey, pControl.getItems(), pControl.getInvalid(), pControl.getShowLabel(), tmpLabelText, pControl.getHasShowAlwaysState(), pControl.getShow(), pControl.getVisibility());
    }

    public void renderToolbarDropDownListBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pWidth, boolean pEnabled, String pSelectedKey, IURCollection pItems, boolean pInvalid, boolean pShowLabel, String pLabelText, boolean pHasShowAlwaysState, boolean pShow, com.torberel.htmlb.unifiedrendering.enums.Visibility pVisibility)
    {
        PrintWriter out = (PrintWriter) manager.getWriter();
        out.write("<span");
        String classValue = "urTItm";
        TagRenderer.writeAttribute(out, "class", classValue, false);
        StringBuffer styleCollector = new StringBuffer();
        if (pVisibility == Visibility.BLANK)
        {
            String visibilityValue = "hidden";
            styleCollector.append("visibility:");
            styleCollector.append(visibilityValue);
            styleCollector.append(";");
        }
        // The span id is the control id plus "-r", so "ddl1" gives "ddl1-r"; an empty id yields
        // just "-r", and then no id attribute is written.
        String idValue = pId + "-r";
        if (!("-r").equals(idValue))
        {
            TagRenderer.writeAttribute(out, "id", idValue, false);
        }
        // A hidden item still gets its span, with show="false" and display:none in the style; a
        // shown item gets show="true" and no display rule.
        if (pShow)
        {
            String showValue = "true";
            TagRenderer.writeAttribute(out, "show", showValue, false);
        }
        else
        {
            String showValue = "false";
            TagRenderer.writeAttribute(out, "show", showValue, false);
            String displayValue = "none";
            styleCollector.append("display:");
            styleCollector.append(displayValue);
            styleCollector.append(";");
        }
        // cancollapse is the inverse of the show-always state: it is "true" when the item has no
        // show-always state.
        if (pHasShowAlwaysState)
        {
            String cancollapseValue = "false";
            TagRenderer.writeAttribute(out, "cancollapse", cancollapseValue, false);
        }
        else
        {
            String cancollapseValue = "true";
            TagRenderer.writeAttribute(out, "cancollapse", cancollapseValue, false);
        }
        // Here the style can hold at most visibility and display; it is written only when one of
        // them was added.
        if (styleCollector.length() > 0)
        {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }
        out.write('>');
        // The label appears only when requested and its text is non-empty. Its for attribute is
        // the plain id, so it matches the select's id rather than the span's "-r" id.
        if ((pShowLabel) && !(pLabelText.equals("")))
        {
            // open tag
            out.write("<label");
            StringBuffer labelClasses = new StringBuffer();
            labelClasses.append(" urTLbl");
            // The invalid and disabled classes can both be added to the same label.
            if (pInvalid)
            {
                labelClasses.append(" urLBarInv");
            }
            if (!pEnabled)
            {
                labelClasses.append(" urLBarDsbl");
            }
            TagRenderer.writeAttribute(out, "class", labelClasses, false);
            String forValue = pId;
            TagRenderer.writeAttribute(out, "for", forValue, false);
            // end open tag
            out.write('>');
            out.write(encodeText(String.valueOf(pLabelText)));
            // close tag
            out.write("</label>");
        }
        // The toolbar path always passes DropDownListBoxSize.DEFAULT and the same visibility, so
        // BLANK hides both the span and the select.
        renderDropDownListBoxFragment(pControl, manager, pId, pName, pWidth, pEnabled, pSelectedKey, DropDownListBoxSize.DEFAULT, pItems, pInvalid, pVisibility);
        // close tag
        out.write("</span>");
    }

    public void renderDropDownListBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pWidth, boolean pEnabled, String pSelectedKey, DropDownListBoxSize pSize, IURCollection pItems, boolean pInvalid, Visibility pVisibility)
    {
        PrintWriter out = (PrintWriter) manager.getWriter();
        out.write("<select");
        StringBuffer styleCollector = new StringBuffer();
        if (pVisibility == Visibility.BLANK)
        {
            String visibilityValue = "hidden";
            styleCollector.append("visibility:");
            styleCollector.append(visibilityValue);
            styleCollector.append(";");
        }
        String classValue = "urDdlWhl";
        TagRenderer.writeAttribute(out, "class", classValue, false);
        // A disabled select gets the disabled attribute and, further down, no event handlers at
        // all.
        if (!pEnabled)
        {
            boolean disabledValue = true;
            TagRenderer.writeAttribute(out, "disabled", disabledValue, false);
        }
        String idValue = pId;
        if (!"".equals(idValue))
        {
            TagRenderer.writeAttribute(out, "id", idValue, false);
        }
        String ctValue = "DDL";
        TagRenderer.writeAttribute(out, "ct", ctValue, false);
        // When no name is given the id is used as the name, so the select still carries a name
        // attribute when only an id is set.
        if (!pName.equals(""))
        {
            String nameValue = pName;
            TagRenderer.writeAttribute(out, "name", nameValue, false);
        }
        else
        {
            String nameValue = pId;
            TagRenderer.writeAttribute(out, "name", nameValue, false);
        }
        String widthValue = pWidth;
        if (!"".equals(widthValue))
        {
            styleCollector.append("width:");
            styleCollector.append(widthValue);
            styleCollector.append(";");
        }
        // Handlers for selection change, blur, focus and key-down are written only for enabled
        // controls, and each only when the control returns a non-empty function string.
        if (pEnabled)
        {
            String changeHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXSELECTIONCHANGE, manager);
            if ((changeHandler != null) && changeHandler.length() > 0)
            {
                manager.write(" onchange=\"");
                manager.write(changeHandler);
                manager.write("\" ");
            }
            String blurHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXBLUR, manager);
            if ((blurHandler != null) && blurHandler.length() > 0)
            {
                manager.write(" onblur=\"");
                manager.write(blurHandler);
                manager.write("\" ");
            }
            String focusHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXFOCUS, manager);
            if ((focusHandler != null) && focusHandler.length() > 0)
            {
                manager.write(" onfocus=\"");
                manager.write(focusHandler);
                manager.write("\" ");
            }
            String keyDownHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXKEYDOWN, manager);
            if ((keyDownHandler != null) && keyDownHandler.length() > 0)
            {
                manager.write(" onkeydown=\"");
                manager.write(keyDownHandler);
                manager.write("\" ");
            }
        }
        if (styleCollector.length() > 0)
        {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }
        out.write('>');
        // Items are rendered in iterator order; every element of the collection must implement
        // IDropDownListBoxItem, or the cast throws a ClassCastException.
        ListIterator iter = pItems.getListIterator();
        for (; iter.hasNext();)
        {
            IDropDownListBoxItem pItem = (IDropDownListBoxItem)iter.next();
            //  render the item
            renderDropDownListBoxItemFragment(pControl, manager, pItem.getKey(), pItem.getValue(), pSelectedKey);
        }
        // close tag
        out.write("</select>");
    }

    /**
     * Writes one option whose value is the item key and whose text is the escaped item value.
     */
    public void renderDropDownListBoxItemFragment(IUIElement pControl, IPageContext manager, String pKey, String pValue, String pSelectedKey)
    {
        PrintWriter out = (PrintWriter) manager.getWriter();
        out.write("<option");
        String keyValue = pKey;
        TagRenderer.writeAttribute(out, "value", keyValue, true);
        // Marks the option selected when its key equals the selected key. With an empty selected
        // key only an item with key "" matches, and every item sharing the selected key is marked.
        if (pSelectedKey.equals(pKey))
        {
            out.write(" selected");
        }
        // end open tag
        out.write('>');
        out.write(encodeText(String.valueOf(pValue)));
    }

    /**
     * Escapes &, <, > and " as entities and copies every other character unchanged. For example,
     * "A&B" becomes &quot;A&amp;B&quot;.
     */
    private static String encodeText(String value)
    {
        StringBuffer buf = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }
}
