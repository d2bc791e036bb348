/*
 * Adapts an htmlb ItemListBox component to the unified-rendering item list box so the renderer can
 * read its settings and client event handlers. Nearly every getter forwards to the wrapped htmlb
 * control, and a few return fixed values. The page context supplies the component's parameter id,
 * which serves as both element id and name and is embedded in every generated JavaScript call.
 * getItems also changes the wrapped items before returning them, filling in placeholder icons when
 * icons are visible.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.ItemListBoxItem;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.event.ListSelectEvent;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.ItemListBoxVisibility;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;
import com.torberel.htmlb.unifiedrendering.urcontrols.URItemListBox;

import java.util.ListIterator;

public class ItemListBox  extends URItemListBox implements IUIElement {

    /**
     * Wrapped htmlb control. getItems writes icon sources back into its items, so those changes
     * persist after rendering.
     */
    private com.torberel.htmlb.ItemListBox htmlbItemListBox;
    /**
     * Page context given at construction; getId, getName and getItems use it, while
     * getJSEventFunction takes its own pc parameter that shadows this field for logging and
     * validation.
     */
    private IPageContext pc;

   public ItemListBox(Component c, IPageContext pc)
    {
        // The cast is unchecked, so passing any other Component type makes the constructor throw
        // ClassCastException.
        this.htmlbItemListBox = (com.torberel.htmlb.ItemListBox)c;
        this.pc = pc;
    }

    public String getId() 
    {        
        // getName returns the same parameter id, so the rendered id and form name are always the
        // same string.
        return pc.getParamIdForComponent(htmlbItemListBox);
    }


    public String getName() 
    {
        return pc.getParamIdForComponent(htmlbItemListBox);
    }

    public String getWidth() 
    {
        
        return htmlbItemListBox.getWidth();
    }

    public int getVisibleItems() 
    {
        return htmlbItemListBox.getVisibleItems();
    }

    public String getHeight()
    {
        return htmlbItemListBox.getHeight();
    }

    public boolean getInvalid() 
    {
        return htmlbItemListBox.getInvalid();
    }

    public boolean getEnabled() 
    {
        return htmlbItemListBox.getEnabled();
    }

    public boolean getReadonly() 
    {
        return htmlbItemListBox.getReadonly();
    }

    public boolean getMultipleSelection() 
    {
        return htmlbItemListBox.getMultipleSelection();
    }

    public boolean getRequired() 
    {
        return htmlbItemListBox.getRequired();
    }

    public boolean getIsPopup() 
    {
        return htmlbItemListBox.getIsPopup();
    }

    public boolean getDisplayInline() 
    {
        return false;
    }

    public IURCollection getHistoryItems() 
    {
        // A new empty collection on each call, so no input history is ever rendered for this
        // control.
        return new URCollection();
    }

    public IURCollection getItems() 
    {
        ListIterator it = htmlbItemListBox.getItems().getListIterator();
        // Placeholder icons are filled in only when icons are visible; with any other icon
        // visibility the items are returned untouched.
        if(htmlbItemListBox.getIconVisibility().equals(ItemListBoxVisibility.VISIBLE))
        {
            ItemListBoxItem item = null;
            while(it.hasNext())
            {
                item = (ItemListBoxItem)it.next();
                // Null entries in the item list are skipped rather than given icons.
                if(item != null)
                {
                    // An item with no icon, or an empty string as its icon, gets the page
                    // context's space image, so that every item row has an image source. Because
                    // the value is stored on the item, a later call finds the source already set
                    // and leaves it alone.
                    if((item.getIconSrc() == null) || (item.getIconSrc().equals("")))
                    {                            
                        item.setIconSrc(pc.getSpaceGif());
                    }
                    if((item.getDisabledIconSrc() == null) || (item.getDisabledIconSrc().equals("")))
                    {
                        item.setDisabledIconSrc(pc.getSpaceGif());
                    }
                }
            }
        }
        // The list is fetched again from the htmlb control instead of reusing the iterator's
        // source.
        return htmlbItemListBox.getItems();
    }

    public ItemListBoxVisibility getIconVisibility() 
    {
        return htmlbItemListBox.getIconVisibility();
    }

    public ItemListBoxVisibility getFirstValueVisibility() 
    {
        return htmlbItemListBox.getFirstValueVisibility();
    }

    public ItemListBoxVisibility getSecondValueVisibility() 
    {
        return htmlbItemListBox.getSecondValueVisibility();
    }

    public ForcedTextDirection getFirstValueTextDirection() 
    {
        return htmlbItemListBox.getFirstValueTextDirection();
    }

    public ForcedTextDirection getSecondValueTextDirection() 
    {
        return htmlbItemListBox.getSecondValueTextDirection();
    }

    public Visibility getVisibility() 
    {
        return htmlbItemListBox.getVisibility();
    }

    public String getLabelText() 
    {
        return htmlbItemListBox.getLabelText();
    }

    public String getTooltip() 
    {
        return htmlbItemListBox.getTooltip();
    }
   

    public Component getHtmlBControl() 
    {
        return htmlbItemListBox;
    }


    /**
     * Maps each client event to a JavaScript snippet that contains this control's id. With id
     * "lb1", ITEMLISTBOXMOUSEOVERPOPUP yields
     * me.sapUrMapi_ItemListBox_mouseover('lb1',document,event). Popup and non-popup variants of
     * focus, key press, mouse down, select start and blur share one snippet each.
     */
    public String getJSEventFunction(ClientEvent event, IPageContext pc) 
    {     
        if(event == ClientEvent.ITEMLISTBOXMOUSEOVERPOPUP)
        {
            return new StringBuffer().
                        append("me.sapUrMapi_ItemListBox_mouseover('").
                        append(getId()).
                        append("',document,event)").toString();
        }
        else if(event == ClientEvent.ITEMLISTBOXCLICKPOPUP)
        {
            return new StringBuffer().
                        append("me.sapUrMapi_ItemListBox_click('").
                        append(getId()).
                        append("',document,event)").toString();
        }
        // Click also updates the selection and runs the onChange validation call
        else if(event == ClientEvent.ITEMLISTBOXCLICK)
        {
            // Three statements separated by semicolons run in order: the click handler, the
            // selection update, then the rendered validation call for a ListSelectEvent on
            // ON_CHANGE with validation enabled.
            return new StringBuffer().
                        append("me.sapUrMapi_ItemListBox_click('").
                        append(getId()).
                        append("',document,event);").
                        append("htmlb_ItemListBoxSetSelection('").
                        append(getId()).
                        append("',document,event);").
                        append(ComponentValidationRenderer.renderEventValidationCallExt(ListSelectEvent.class,
                                        true,
                                        false,
                                        htmlbItemListBox,
                                        EventTrigger.ON_CHANGE,
                                        pc)).toString(); 
        }
        else if(event == ClientEvent.ITEMLISTBOXFOCUS || event == ClientEvent.ITEMLISTBOXFOCUSPOPUP )
        {            
            return new StringBuffer().
                        append("me.sapUrMapi_ItemListBox_focus('").
                        append(getId()).
                        append("',document,event)").toString();
        }
        else if(event == ClientEvent.ITEMLISTBOXKEYPRESSPOPUP ||  event == ClientEvent.ITEMLISTBOXKEYPRESS )
        {            
            // Key presses pass only the id and the event to the cancel function; document is not
            // passed.
            return new StringBuffer().
                        append("ur_EVT_cancel('").
                        append(getId()).
                        append("',event)").toString();
        }
        else if(event == ClientEvent.ITEMLISTBOXKEYDOWN)
        {            
            return new StringBuffer().
                        append("me.sapUrMapi_ItemListBox_keydown('").
                        append(getId()).
                        append("',document,event)").toString();
        }
        else if(event == ClientEvent.ITEMLISTBOXMOUSEDOWNPOPUP || event == ClientEvent.ITEMLISTBOXMOUSEDOWN )
        {           
            return new StringBuffer().
                        append("me.ur_EVT_cancel('").
                        append(getId()).
                        append("',event)").toString();
        }
        else if(event == ClientEvent.ITEMLISTBOXSELECTSTARTPOPUP || event == ClientEvent.ITEMLISTBOXSELECTSTART )
        {           
            return new StringBuffer().
                        append("me.ur_EVT_cancel('").
                        append(getId()).
                        append("',event)").toString();
        }
        else if(event == ClientEvent.ITEMLISTBOXBLURPOPUP || event == ClientEvent.ITEMLISTBOXBLUR)
        {            
            // Blur passes the id and event without document, unlike focus and keydown.
            return new StringBuffer().
                        append("me.sapUrMapi_ItemListBox_blur('").
                        append(getId()).
                        append("',event)").toString();
        }
        else
        {
            // Any other event is logged at debug level and gets an empty string, so no handler is
            // attached for it.
            pc.getLogLocation().debugT("ItemListBox getJsEventFunction: ", "Event " + event.toString() + " not handled");
            return "";
        }
    }

    public InputState getInputState()
    {
        // No input state, first-value alignment or second-value alignment is supplied; all three
        // getters return null.
        return null;
    }

    public HorizontalAlign getFirstValueAlign()
    {
        return null;
    }

    public HorizontalAlign getSecondValueAlign()
    {
        return null;
    }

   
}
