package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.ItemListBoxItem;
import com.torberel.htmlb.enums.EventTrigger;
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

/**
 * Adapter that exposes an htmlb ItemListBox to the unified rendering layer; most getters delegate
 * straight to the wrapped control.
 */
public class ItemListBox extends URItemListBox implements IUIElement {
  private com.torberel.htmlb.ItemListBox htmlbItemListBox;
  private IPageContext pc;

  /**
   * Creates a new <code>ItemListBox</code> object.
   *
   * @param ctrl a <code>Component</code> value
   * @param pageContext an <code>IPageContext</code> value
   */
  public ItemListBox(Component ctrl, IPageContext pageContext) {
    super();
    // The cast fails with ClassCastException unless ctrl is an htmlb ItemListBox, so the factory
    // must pass only that type.
    this.htmlbItemListBox = (com.torberel.htmlb.ItemListBox) ctrl;
    this.pc = pageContext;
  }

  /**
   * Returns the Id of the component. If the component has no name,
   * this property is used to identify the component object with Javascript event handling.
   *
   * @return a <code>String</code> value
   */
  public String getId() {
    // Id and name come from the same page-context call, so the client element's id and form field
    // name are always equal.
    return this.pc.getParamIdForComponent(htmlbItemListBox);
  }

  /**
   * Returns the Name of the component. If the component has a name,
   * this value is used for the generated HTML attribute so that the data sent to the
   * server can be passed to a submitted form.
   *
   * @return a <code>String</code> value
   */
  public String getName() {
    return this.pc.getParamIdForComponent(htmlbItemListBox);
  }

  /**
   * Returns the width of the listbox. Any valid HTML value for
   * the width attribute ("" means browser initiated value).
   *
   * @return a <code>String</code> value
   */
  public String getWidth() {
    return htmlbItemListBox.getWidth();
  }

  /**
   * Returns the number of items of the itemlist that should be visible at the same time
   *
   * @return an <code>int</code> value
   */
  public int getVisibleItems() {
    return htmlbItemListBox.getVisibleItems();
  }

  /**
   * Returns the height of the listbox. Any valid HTML value for
   * the height attribute ("" means browser initiated value).
   *
   * @return a <code>String</code> value
   */
  public String getHeight() {
    return htmlbItemListBox.getHeight();
  }

  /**
   * Returns whether the listbox is in a defined valid or invalid state.
   *
   * @return a <code>boolean</code> value
   */
  public boolean getInvalid() {
    return htmlbItemListBox.getInvalid();
  }

  /**
   * Returns whether the itemlistbox is enabled or disabled.
   *
   * @return a <code>boolean</code> value
   */
  public boolean getEnabled() {
    return htmlbItemListBox.getEnabled();
  }

  /**
   * Returns whether the listbox is read-only or not.
   *
   * @return a <code>boolean</code> value
   */
  public boolean getReadonly() {
    return htmlbItemListBox.getReadonly();
  }

  /**
   * Returns true if multiple selection is enabled.
   *
   * @return a <code>boolean</code> value
   */
  public boolean getMultipleSelection() {
    return htmlbItemListBox.getMultipleSelection();
  }

  /**
   * Returns true if this item will be rendered as popup.
   *
   * @return a <code>boolean</code> value
   */
  public boolean getIsPopup() {
    return htmlbItemListBox.getIsPopup();
  }

  /**
   * Returns whether the listbox is required or not.
   *
   * @return a <code>boolean</code> value
   */
  public boolean getRequired() {
    return htmlbItemListBox.getRequired();
  }

  /** Does not exist any more
   *
   *
   * @return a <code>boolean</code> value
   */
  public boolean getDisplayInline() {
    return false;
  }

  /** Does not exist any more
   *
   *
   * @return an <code>IURCollection</code> value
   */
  public IURCollection getHistoryItems() {
    return new URCollection();
  }

  /**
   * Returns a collection of items for this renderer object.
   *
   * @return an <code>IURCollection</code> value
   */
  public IURCollection getItems() {
    // Placeholder icons are written into the htmlb items themselves, so the change persists on the
    // component after rendering.
    ListIterator listIterator = htmlbItemListBox.getItems().getListIterator();
    ItemListBoxItem currentItem = null;
    // Placeholders are only filled in when icons are visible; otherwise items keep their null or
    // empty icon sources.
    if (htmlbItemListBox.getIconVisibility().equals(
      ItemListBoxVisibility.VISIBLE)) {
      while (listIterator.hasNext()) {
        currentItem = (ItemListBoxItem) listIterator.next();
        // Null entries in the item list are skipped here but still returned in the collection
        // below.
        if (currentItem != null) {
          // An item with no icon gets the page's spacer image, so every row of a visible icon
          // column has an image source.
          if (currentItem.getIconSrc() == null
            || currentItem.getIconSrc().equals(""))
            currentItem.setIconSrc(pc.getSpaceGif());
          if (currentItem.getDisabledIconSrc() == null
            || currentItem.getDisabledIconSrc().equals(""))
            currentItem.setDisabledIconSrc(pc.getSpaceGif());
        }
      }
    }
    // The list is fetched again after the loop; the items returned are the ones modified above.
    return htmlbItemListBox.getItems();
  }

  /**
   * Returns the visibility of the icons of the list box items.
   *
   * @return a <code>ItemListBoxVisibility</code> value
   */
  public ItemListBoxVisibility getIconVisibility() {
    return htmlbItemListBox.getIconVisibility();
  }

  /**
   * Returns the visibility of the first additional value that can
   * be displayed for each ItemListBoxItem
   *
   * @return a <code>ItemListBoxVisibility</code> value
   */
  public ItemListBoxVisibility getFirstValueVisibility() {
    return htmlbItemListBox.getFirstValueVisibility();
  }

  /**
   * Returns the visibility of the second additional value that can
   * be displayed for each ItemListBoxItem
   *
   * @return a <code>ItemListBoxVisibility</code> value
   */
  public ItemListBoxVisibility getSecondValueVisibility() {
    return htmlbItemListBox.getSecondValueVisibility();
  }

  /**
   * Returns the forced text diretion for the first additional value of items
   *
   * @return a <code>ForcedTextDirection</code> value
   */
  public ForcedTextDirection getFirstValueTextDirection() {
    return htmlbItemListBox.getFirstValueTextDirection();
  }

  /**
   * Returns the forced text diretion for the second additional value of items
   *
   * @return a <code>ForcedTextDirection</code> value
   */
  public ForcedTextDirection getSecondValueTextDirection() {
    return htmlbItemListBox.getSecondValueTextDirection();
  }

  /**
   * Returns the visibility state of the field.
   *
   * @return a <code>Visibility</code> value
   */
  public Visibility getVisibility() {
    return htmlbItemListBox.getVisibility();
  }

  /**
   * Returns the label name. Mostly used for the labeling of this control via accessibility tools.
   *
   * @return a <code>String</code> value
   */
  public String getLabelText() {
    return htmlbItemListBox.getLabelText();
  }

  /**
   * Returns the text which should be shown as tooltip.
   *
   * @return a <code>String</code> value
   */
  public String getTooltip() {
    return htmlbItemListBox.getTooltip();
  }

  /**
   * Returns the basis htmlb control object to support OO features.
   *
   * @return a <code>Component</code> value
   */
  public Component getHtmlBControl() {
    return htmlbItemListBox;
  }

  /**
   * Returns the JavaScript event handler name as string. This method
   * returns the JavaScript function name to handle the "eventname" event for a specified component
   *
   * @param event an <code>ClientEvent</code> value
   * @param pc an <code>IPageContext</code> value
   * @return a <code>String</code> value
   */
  public String getJSEventFunction(ClientEvent event, IPageContext pc) {
	// Each branch returns a client-side script call with the component id quoted in it; events not
	// listed fall through to the final branch.
	if (event == ClientEvent.ITEMLISTBOXMOUSEOVERPOPUP) {
		return "me.sapUrMapi_ItemListBox_mouseover('" + getId() + "',document,event)";
	} else if (event == ClientEvent.ITEMLISTBOXCLICKPOPUP) {
		return "me.sapUrMapi_ItemListBox_click('" + getId() + "',document,event)";
	} else if (event == ClientEvent.ITEMLISTBOXCLICK) {
		// A non-popup click runs three statements in order: the renderer's click handler, then the
		// selection update, then the validation call for a ListSelectEvent on change.
		return  "me.sapUrMapi_ItemListBox_click('" + getId() + "',document,event);" + 
		"htmlb_ItemListBoxSetSelection('" + getId() + "',document,event);" + 
		ComponentValidationRenderer.renderEventValidationCallExt(
				listSelectEventClass == null
				? (listSelectEventClass = classForName("com.torberel.htmlb.event.ListSelectEvent"))
				: listSelectEventClass
				, true
				, false
				, this.htmlbItemListBox
				, EventTrigger.ON_CHANGE
				, pc );
	} else if (event == ClientEvent.ITEMLISTBOXFOCUS || event == ClientEvent.ITEMLISTBOXFOCUSPOPUP) {
		return "me.sapUrMapi_ItemListBox_focus('" + getId() + "',document,event)";
	} else if (event == ClientEvent.ITEMLISTBOXKEYPRESSPOPUP || event == ClientEvent.ITEMLISTBOXKEYPRESS) {
		return "ur_EVT_cancel('" + getId() + "',event)";
	} else if (event == ClientEvent.ITEMLISTBOXKEYDOWN) {
		return "me.sapUrMapi_ItemListBox_keydown('" + getId() + "',document,event)";
	} else if (event == ClientEvent.ITEMLISTBOXMOUSEDOWNPOPUP || event == ClientEvent.ITEMLISTBOXMOUSEDOWN) {
		return "me.ur_EVT_cancel('" + getId() + "',event)";
	} else if (event == ClientEvent.ITEMLISTBOXSELECTSTARTPOPUP || event == ClientEvent.ITEMLISTBOXSELECTSTART) {
		return "me.ur_EVT_cancel('" + getId() + "',event)";
	} else if (event == ClientEvent.ITEMLISTBOXBLURPOPUP || event == ClientEvent.ITEMLISTBOXBLUR) {
		return "me.sapUrMapi_ItemListBox_blur('" + getId() + "',event)";
	} else {
		// An unhandled event is logged at debug level and yields an empty handler, so nothing is
		// bound for it; a null event throws NullPointerException here.
		pc.getLogLocation().debugT("ItemListBox getJsEventFunction: ", "Event " + event.toString() + " not handled");
		return "";
	}
  }

  /**
   * Does not exists any more
   *
   *
   * @return an <code>InputState</code> value
   */
  public InputState getInputState() {
    return null;
  }

  /**
   * Does not exists any more
   *
   * @return a <code>HorizontalAlign</code> value
   */
  public HorizontalAlign getFirstValueAlign() {
    return null;
  }

  /**
   * Does not exists any more
   *
   * @return a <code>HorizontalAlign</code> value
   */
  public HorizontalAlign getSecondValueAlign() {
    return null;
  }

/**
 * Cache for the ListSelectEvent class used in click validation; set lazily by getJSEventFunction.
 */
static Class listSelectEventClass;

static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      // A missing class is turned into an unchecked NoClassDefFoundError with the original
      // exception kept as its cause.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
}

}
