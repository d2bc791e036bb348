package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.type.DataString;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.IItemListItem;

/**
 * Represents an item in an item list
 */
public class ItemListItem implements IUIElement, IItemListItem {

		/**
		 * Set only by the first constructor; a null component marks the item as plain text
		 * content.
		 */
		private com.torberel.htmlb.ItemList htmlbItemList;
		private Component component;
		private String text;
		
		/**
		 * Creates an item list item with Component
		 * @param itemList the parent item list
		 * @param comp the item as Component instance
		 */
		public ItemListItem(com.torberel.htmlb.ItemList itemList, Component comp) {
				htmlbItemList = itemList;
				component = comp;
		}
		
		/**
		 * Creates an item list item with a data string
		 * @param itemList the parent item list
		 * @param dataString the data string holding the text
		 */
		public ItemListItem(com.torberel.htmlb.ItemList itemList, DataString dataString) {
				// The text stays null in this constructor's result only if the data string's value
				// is null.
				htmlbItemList = itemList;
				String text;
				// Only a data string flagged for encoding is HTML encoded; otherwise its value is
				// used as given.
				if (dataString.isEncode() == false) 
						text = dataString.getValue();
				else 
						text = RenderUtil.encodeForHtml(dataString.getValue());
				this.text = text;
		}
		
		/**
		 * Creates an item list item with text
		 * @param itemList the parent item list
		 * @param string the text
		 */
		public ItemListItem(com.torberel.htmlb.ItemList itemList, String string) {
				htmlbItemList = itemList;
				this.text = string;
		}
		
		/**
		 * Gets the textual content of the item. Returns an empty string 
		 * if controlled content is present instead of text.
		 * @return the textual content
		 */
		public String getText() {
				// A component item has no text of its own, so an empty string is returned rather
				// than null.
				if (component == null)
						return text;
				else
						return "";
		}
		
		/**
		 * Gets the content of the item as UI element. The item itself is returned.
		 * @return the content of the item
		 */
		public IUIElement getContent() {
				return this;
		}
		
		/**
		 *  Gets a value indicating if the content of this item is contolled or not. 
		 *  Controlled content here means, an htmlb Component.
		 * @return boolean
		 */
		public boolean getIsControl() {
				if (component == null)
					return false;
				else 
					return true;
		}
		
		/**
		 * Gets if the item list item has an image url
		 * @return boolean
		 */
		public boolean getHasImageUrl() {
			// True when either a list-wide bullet or a per-component bullet exists; for text items
			// the per-component lookup is made with a null component.
			if (htmlbItemList.getBulletUri() == null && htmlbItemList.getComponentBulletUri(component) == null)
				return false;
			else
				return true;
		}
		
		/**
		 * Gets the image url of the item list item
		 * @return the image url
		 */
		public String getImageUrl() {
			// A per-component bullet overrides the list-wide bullet; text items always fall back
			// to the list-wide one, which may be null.
			if ((component != null) && htmlbItemList.getComponentBulletUri(component) != null)
				return htmlbItemList.getComponentBulletUri(component);
			else
				return htmlbItemList.getBulletUri();
		}
		
		/**
		 * Gets if the item list item has a bullet style
		 * @return the bullet style state
		 */
		public boolean getHasBulletStyle() {
			// Only component items can carry a bullet style; text items always report none.
			if (component != null && htmlbItemList.getComponentStyle(component) != null)
				return true;
			else
				return false;
		}
		
		/**
		 * Gets the bullet style of the item
		 * @return the bullet style
		 */
		public String getBulletStyle() {
			if (component != null && htmlbItemList.getComponentStyle(component) != null)
				return htmlbItemList.getComponentStyle(component);
			else
				return "";
		}

		/**
		 * Gets the htmlb component of the content of the item 
		 * (if content is specified as htmlb component instead of text or data string) 
		 * @return the htmlb component of the item content
		 * (e.g. if the item content is controlled, like calendar or editor)  
		 */
		public com.torberel.htmlb.Component getHtmlBControl() {
			return component;
		}

		/**
		 * Gets the JavaScript event function to be attached to a given event
		 * @param event the client event
		 * @param pc the page context
		 * @return the JS function
		 */
		public String getJSEventFunction(ClientEvent event, IPageContext pc) {
			// Items attach no client script for any event.
			return "";
		}		
}
