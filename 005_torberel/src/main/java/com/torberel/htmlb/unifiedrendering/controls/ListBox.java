/*
 * Adapts an htmlb ListBox to the URListBox rendering model. The constructor copies each key into a
 * ListBoxItem holding its text and selected flag, and getItems returns that collection. The other
 * getters read the component each time they are called. getJSEventFunction turns selection change
 * and blur into validation calls, and focus and keydown into client calls that carry the list box
 * id.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.event.ListSelectEvent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.enums.ListBoxSize;
import com.torberel.htmlb.unifiedrendering.urcontrols.URListBox;

import java.util.Iterator;
import java.util.List;

public class ListBox extends URListBox implements IUIElement {
    /**
     * Set only when the component is a com.torberel.htmlb.ListBox; otherwise it stays null, and
     * getters that dereference it would throw.
     */
    private com.torberel.htmlb.ListBox htmlbListBox;
    private IPageContext pc;

    /**
     * Holds a URCollection so that getItems can cast it to IURCollection. It stays null when the
     * component is not a ListBox.
     */
    private List items = null;

    public ListBox(Component c, IPageContext ipc) {	
        if(c instanceof com.torberel.htmlb.ListBox) {
            this.htmlbListBox = (com.torberel.htmlb.ListBox)c;
            this.pc = ipc;

            // add items
            this.items = new URCollection();
            // A null key iterator leaves the collection empty, and items keep the iterator's
            // order.
            Iterator it = this.htmlbListBox.getKeys();
            if(it != null) {
                while(it.hasNext()) {
                    String key = (String)it.next();	
                    // Each item takes the key, its display text and whether that key is currently
                    // selected.
                    ListBoxItem lbi = new ListBoxItem(key,this.htmlbListBox.getTextForKey(key),this.htmlbListBox.isSelected(key));	
                    items.add(lbi);
                }
            }
        }
    }

    public String getId() {
        return this.pc.getParamIdForComponent(this.htmlbListBox);
    }

    /**
     * The width is encoded for display, and a null width becomes "".
     */
    public String getWidth() {
        if(this.htmlbListBox.getWidth() != null)
            return RenderUtil.encodeForHtmlDisplay(this.htmlbListBox.getWidth());
        else
            return "";
    }

    public String getHeight() {
        return "";
    }

    public boolean getEnabled() {
        return this.htmlbListBox.isEnabled();
    }

    /**
     * The number of visible rows comes from the component's size, while getSize always reports
     * DEFAULT.
     */
    public int getVisibleItems() {
        return this.htmlbListBox.getSize();
    }

    public ListBoxSize getSize() {
        return ListBoxSize.DEFAULT;
    }

    /**
     * Only single-selection mode returns a key; in multiple selection the result is "", and the
     * selection is carried by each item's flag.
     */
    public String getSelectedKey() {
        if(this.htmlbListBox.getModel().isSingleSelection())
            return this.htmlbListBox.getSingleSelection();
        else
            return "";
    }


    public IURCollection getItems() {
        return (IURCollection)this.items;
    }

    public boolean getMultipleSelection() {
        return !this.htmlbListBox.getModel().isSingleSelection();
    }

    public boolean getInvalid() {

        return false;
    }

    public Component getHtmlBControl() {
        return this.htmlbListBox;
    }

    /**
     * For id lb1, LISTBOXFOCUS yields sapUrMapi_ListBox_focus('lb1',event);. Blur emits the blur
     * call before the ON_BLUR validation, and selection change emits only the ON_CHANGE
     * validation.
     */
    public String getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent theEvent, com.torberel.htmlb.rendering.IPageContext pageContext) {
        if(theEvent == ClientEvent.LISTBOXSELECTIONCHANGE)
            return com.torberel.htmlb.rendering.ComponentValidationRenderer.renderEventValidationCallExt(ListSelectEvent.class, true, false, this.htmlbListBox, com.torberel.htmlb.enums.EventTrigger.ON_CHANGE, pageContext);
        else 	if(theEvent == ClientEvent.LISTBOXBLUR) {
            StringBuffer f = new StringBuffer();
            f.append("sapUrMapi_ListBox_blur('" + this.getId() + "',event);");
            f.append(com.torberel.htmlb.rendering.ComponentValidationRenderer.renderEventValidationCallExt(ListSelectEvent.class, true, false, this.htmlbListBox, com.torberel.htmlb.enums.EventTrigger.ON_BLUR, pageContext));
            return f.toString();
        }
        else 	if(theEvent == ClientEvent.LISTBOXFOCUS) {
            StringBuffer f = new StringBuffer();
            f.append("sapUrMapi_ListBox_focus('" + this.getId() + "',event);");
            return f.toString();
        }
        else 	if(theEvent == ClientEvent.LISTBOXKEYDOWN) {
            StringBuffer f = new StringBuffer();
            f.append("sapUrMapi_ListBox_keydown('" + this.getId() + "',event);");	
            return f.toString();
        }
        else {
            pageContext.getLogLocation().debugT("ListBox getJsEventFunction: ", "Event " + theEvent.toString() + " not handled");
            return "";
        }
    }

    /**
     * The form field name is the same parameter id that getId returns.
     */
    public String getName() {
        return this.getId();
    }
}
