/*
 * Adapts an htmlb dropdown list box to the unified-rendering dropdown model. The constructor
 * builds the item list once, turning each key of the wrapped component into an item with its text
 * and selected flag. Other getters read the wrapped component at call time and turn a null width
 * or selection into an empty string. Selection changes go through the validation renderer, and key
 * presses go to a client-side handler.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.event.ListSelectEvent;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.enums.DropDownListBoxSize;
import com.torberel.htmlb.unifiedrendering.urcontrols.URDropDownListBox;

import java.util.Iterator;
import java.util.List;

public class DropDownListBox extends URDropDownListBox implements IUIElement {

    private DropdownListBox htmlbDropDownLb;
    private IPageContext pc;
    private List items = null;

    /**
     * Anything other than a DropdownListBox leaves every field null and builds no items.
     */
    public DropDownListBox(Component uiElement, IPageContext pageContext) {
        if (uiElement instanceof DropdownListBox) {
            htmlbDropDownLb = (DropdownListBox) uiElement;
            pc = pageContext;
            items = new URCollection();
            // A null key iterator gives an empty list; each key must be a String because of the
            // cast.
            Iterator rawKeys = htmlbDropDownLb.getKeys();

            if (rawKeys != null) {
                while (rawKeys.hasNext()) {
                    String key = (String) rawKeys.next();
                    com.torberel.htmlb.unifiedrendering.controls.DropDownListBoxItem item = new com.torberel.htmlb.unifiedrendering.controls.DropDownListBoxItem(
                            key,
                            htmlbDropDownLb.getTextForKey(key),
                            htmlbDropDownLb.isSelected(key));
                    items.add(item);
                }
            }
        }

    }

    public String getId() {
        return pc.getParamIdForComponent(htmlbDropDownLb);
    }

    /**
     * Returns the same parameter id as getId.
     */
    public String getName() {
        return pc.getParamIdForComponent(htmlbDropDownLb);
    }

    public String getWidth() {
        if (htmlbDropDownLb.getWidth() != null) {
            return htmlbDropDownLb.getWidth();
        } else {
            return "";
        }
    }


    /**
     * Size is always DEFAULT, and getInvalid below always returns false, whatever the wrapped
     * component holds.
     */
    public DropDownListBoxSize getSize() {
        return DropDownListBoxSize.DEFAULT;
    }

    public String getSelectedKey() {
        if (htmlbDropDownLb.getSelection() != null) {

            return htmlbDropDownLb.getSelection();
        } else {
            return "";
        }

    }

    public Iterator getItemsIterator() {
        return items.iterator();
    }

    public IURCollection getItems() {
        return (IURCollection) items;
    }

    public boolean getEnabled() {
        return htmlbDropDownLb.isEnabled();
    }

    public boolean getInvalid() {

        return false;
    }

    public Component getHtmlBControl() {
        return htmlbDropDownLb;
    }

    //	Get the JSEvent Handler
    public String getJSEventFunction(ClientEvent clientEvent, IPageContext pageContext) {

        // Compares enum constants by identity. A selection change renders a validated
        // ListSelectEvent call with the ON_CHANGE trigger; any other unhandled event is logged at
        // debug level and yields an empty string.
        if (clientEvent == ClientEvent.DROPDOWNLISTBOXSELECTIONCHANGE) {
            return (ComponentValidationRenderer.renderEventValidationCallExt(ListSelectEvent.class, true, false, htmlbDropDownLb, EventTrigger.ON_CHANGE, pageContext));
        } else if (clientEvent == ClientEvent.DROPDOWNLISTBOXKEYDOWN) {
            return "sapUrMapi_DropDownListBox_keydown('" + getId() + "',event);";
        } else {
            pageContext.getLogLocation().debugT("DropDownListBox getJsEventFunction: ", "Event " + clientEvent.toString() + " not handled");
        }

        return "";
    }

    public String getTooltip() {
        return htmlbDropDownLb.getTooltip();
    }
}
