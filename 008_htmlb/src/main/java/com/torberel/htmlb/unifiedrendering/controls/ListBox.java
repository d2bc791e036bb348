package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IListBox;
import com.torberel.htmlb.unifiedrendering.enum_.ListBoxSize;

import java.util.Iterator;
import java.util.List;

/**
 *  Represents an htmlb ListBox.
 */
public class ListBox implements IUIElement, IListBox {

		private com.torberel.htmlb.ListBox htmlbListBox;	
		private IPageContext pc;
		/**
		 * Stays null when the component is not a list box, and getItems then returns null.
		 */
		private List items = null;
		
		/**
		 * Creates a ListBox based on the htmlb component
		 * @param component the htmlb ListBox component
		 * @param pageContext the htmlb page context
		 */
		public ListBox(Component component, IPageContext pageContext) {
				if (component instanceof com.torberel.htmlb.ListBox) {
					htmlbListBox = (com.torberel.htmlb.ListBox)component;
					pc = pageContext;
					
					// add items to collection(list box item list)
					items = new URCollection();

					// Items are copied once at construction; later changes to the component's keys
					// are not reflected.
					Iterator keys = htmlbListBox.getKeys();
					if (keys != null) {
						while (keys.hasNext()) {
							String key = (String)keys.next();
							// Each key is assumed to be a String; any other key type throws
							// ClassCastException.
							ListBoxItem item = new ListBoxItem(key, htmlbListBox.getTextForKey(key),htmlbListBox.isSelected(key));
							items.add(item);
						}
					}
			}
		}
		
		/**
		 * Gets the id of the ListBox 
		 * @return the id
		 */
		public String getId() {
				return pc.getParamIdForComponent(htmlbListBox);
		}

		/**
		 * Gets the width of the ListBox in html size units
		 * @return the width
		 */
		public String getWidth() {
				if (htmlbListBox.getWidth() != null) 
						return htmlbListBox.getWidth();
				else 
						return "";
		}
		
		/**
		 * Gets the height of the ListBox in html size units. Default is no height
		 * @return the height
		 */
		public String getHeight() {
				return "";
		}
		
		/**
		 * Gets the enablement of the ListBox (if false, markup is used to show as disabled)
		 * @return the enablement
		 */
		public boolean getEnabled() {
				return htmlbListBox.isEnabled();
		}
		
		/**
		 * Gets the visible item count (Lines visible in the ListBox)
		 * @return the visible item count
		 */
		public int getVisibleItems() {
			// The component's size property is the number of visible rows, not the size enum
			// below.
			return htmlbListBox.getSize();
		}
		
		/**
		* Gets the size of the listbox 
		*/
		public ListBoxSize getSize(){
			return ListBoxSize.DEFAULT;
		}

		
		/**
		 * Gets the selected item key
		 * @return the selected item key
		 */
		public String getSelectedKey() {
				// In multiple selection mode no single key is reported; the empty string means
				// none.
				if (htmlbListBox.getModel().isSingleSelection())
						return htmlbListBox.getSingleSelection();
				else return "";
		}

		/**
		 * Gets the items of the ListBox
		 * @return the items
		 */
		public IURCollection getItems() {
				// The cast holds because the list is always created as a URCollection.
				return (IURCollection)items;
		}
		
		/**
		 * Gets the multiple selection property of the list box 
		 * (if multiple selection is allowed)
		 * @return the multiple selection property
		 */
		public boolean getMultipleSelection() {
				return !htmlbListBox.getModel().isSingleSelection();
		}
		
		/**
		 * Indicates, if the content of the selected items of the list is invalid.
		 * Always false.
		 */
		public boolean getInvalid() {
			return false;
		}
		/**
		 * Gets the htmlb component represented by this rendering UI element.  
		 * @return the htmlb Component
		 */
		public Component getHtmlBControl() {
			return htmlbListBox;
		}
		
		/**
		 * Gets the JavaScript event function to be attached to a given event
		 * @param event the client event
		 * @param pc the page context
		 * @return the JS function
		 */
		public String getJSEventFunction(ClientEvent event, IPageContext pc) {
			String jsRet = "";
			if (event == ClientEvent.LISTBOXSELECTIONCHANGE) {
				// Selection change and blur both raise a list select event, differing only in the
				// trigger passed.
				jsRet = ComponentValidationRenderer.renderEventValidationCall(listSelectEventClass == null ? (listSelectEventClass = loadClass("com.torberel.htmlb.event.ListSelectEvent")) : listSelectEventClass, true, false, htmlbListBox, EventTrigger.ON_CHANGE,	pc);
			}
			else
			if (event == ClientEvent.LISTBOXBLUR) {
				jsRet = ComponentValidationRenderer.renderEventValidationCall(listSelectEventClass == null ? (listSelectEventClass = loadClass("com.torberel.htmlb.event.ListSelectEvent")) : listSelectEventClass, true, false, htmlbListBox, EventTrigger.ON_BLUR,	pc);
			}
			return jsRet;
		}
		/**
		 * Lazily cached like the link's event class; a missing class surfaces as
		 * NoClassDefFoundError.
		 */
		static Class listSelectEventClass;
		static Class loadClass(String className) {
			try {
					return Class.forName(className);
			} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
			}
		}					
}
