package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.type.DataString;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.urcontrols.URItemListItem;

/**
 * Adapter for one entry of an htmlb ItemList, holding either plain text or a nested component.
 */
public class ItemListItem extends URItemListItem implements IUIElement{
	
	private com.torberel.htmlb.ItemList htmlbItemList;
	private Component component;
	private String text;
	private ForcedTextDirection textDirection;

	/**
	 * Creates new ItemListItem control 
	 * 
	 * @param ctrl
	 * @see com.torberel.htmlb.ItemList
	 */
	public ItemListItem(com.torberel.htmlb.ItemList ctrl, Component comp) {
		super();
		this.htmlbItemList = ctrl;
		this.component = comp;
	}

	/**
	 * Creates a new <code>ItemListItem</code> object.
	 * @param ctrl an <code>com.torberel.htmlb.ItemList</code> value
	 * @param content a <code>DataString</code> value
	 */
	public ItemListItem(com.torberel.htmlb.ItemList ctrl, DataString content) {
		super();
		this.htmlbItemList = ctrl;
		// Both branches store the raw value; encoding is done later in getText regardless of the
		// encode flag.
		if (content.isEncode()) {
			this.text = content.getValue();
		} else {
			this.text = content.getValue();
		}
	}

	/**
	 * Creates a new <code>ItemListItem</code> object.
	 * @param ctrl an <code>com.torberel.htmlb.ItemList</code> value
	 * @param content a <code>String</code> value
	 */
	public ItemListItem(com.torberel.htmlb.ItemList ctrl, String content) {
		super();
		this.htmlbItemList = ctrl;
		this.text = content;
	}

	/**
	 * Returns the HTML-encoded text of the item, or an empty string if the item is a control
	 * 
	 * @return a <code>String</code> value
	 */
	public String getText() {
		// Text is HTML-encoded only for text items; an item wrapping a component renders no text
		// of its own.
		if (this.component == null) {
			return RenderUtil.encodeForHtml(this.text);
		} else {
			return "";
		}
	}

	/**
	 * Returns this item as its content
	 * 
	 * @return this item
	 */
	public IUIElement getContent() {
		return this;
	}

	/**
	 * Returns true if the content is a control
	 * 
	 * @return true or false
	 */
	public boolean getIsControl() {
		if (this.component == null) {
			return false;
		} else {
			return true;
		}
	}

	public boolean getHasImageUrl() {
		// True when either the list-wide bullet or a per-component bullet exists; for text items
		// the component passed is null.
		if (!((this.htmlbItemList.getBulletUri() == null) && (this.htmlbItemList
				.getComponentBulletUri(this.component) == null))) {
			return true;
		} else {
			return false;
		}
	}

	public String getImageUrl() {
		// A bullet set for the component takes precedence over the list-wide bullet, which may
		// itself be null.
		if (this.component != null
				&& this.htmlbItemList.getComponentBulletUri(this.component) != null) {
			return this.htmlbItemList.getComponentBulletUri(this.component);
		} else {
			return this.htmlbItemList.getBulletUri();
		}
	}

	public boolean getHasBulletStyle() {
		// Only component items can carry a bullet style; text items always report none.
		if (this.component == null
				|| this.htmlbItemList.getComponentStyle(this.component) == null) {
			return false;
		} else {
			return true;
		}
	}

	public String getBulletStyle() {
		if (this.component != null
				&& this.htmlbItemList.getComponentStyle(this.component) != null) {
			return this.htmlbItemList.getComponentStyle(this.component);
		}
		return "";
	}

	public Component getHtmlBControl() {
		return this.component;
	}

	/**
	 * List items have no client events of their own; every event is logged and gets an empty
	 * handler.
	 */
	public String getJSEventFunction(ClientEvent event, IPageContext pc) {

		pc.getLogLocation().debugT("ItemListItem getJsEventFunction: ", "Event " + event.toString() + " not handled");
		return "";
	}

	public com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection getTextDirection() {
		// The text direction field is never assigned in this class, so null is passed through for
		// conversion.
		return UrUtil.matchAlignmentExt(this.textDirection);
	}
}
