/*
 * Adapts an htmlb list box to the unified-rendering list box interface. The constructor turns each
 * key of the wrapped component into a ListBoxItem. Most getters forward to that component, and the
 * rest return fixed values. getJSEventFunction builds the JavaScript handler text for four client
 * events. The page context kept from construction supplies the element id used by getId, getName
 * and the handler strings.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IListBox;
import com.torberel.htmlb.unifiedrendering.enums.ListBoxSize;

import java.util.Iterator;
import java.util.List;

public class ListBox extends UrControl implements IUIElement, IListBox {

	private com.torberel.htmlb.ListBox htmlbListBox;
	private IPageContext pc;
	private List items = null;

	/**
	 * Only an htmlb ListBox is accepted. For any other component the wrapped control, page context
	 * and item list all stay null.
	 */
	public ListBox(Component component, IPageContext pageContext) {
		if (component instanceof com.torberel.htmlb.ListBox) {
			htmlbListBox = (com.torberel.htmlb.ListBox) component;
			pc = pageContext;
			items = new URCollection();
			Iterator keys = htmlbListBox.getKeys();

			if (keys != null) {
				for (; keys.hasNext();) {
					String key = (String) keys.next();
					// Each key becomes one item that carries its display text and whether that key
					// is currently selected.
					ListBoxItem item = new ListBoxItem(key, htmlbListBox.getTextForKey(key), htmlbListBox.isSelected(key));
					items.add(item);
				}
			}
		}
	}

	public String getId() {
		return pc.getParamIdForComponent(htmlbListBox);
	}

	public String getWidth() {
		// The width is HTML-encoded because it is written into markup; a null width becomes an
		// empty string.
		return htmlbListBox.getWidth() != null ? RenderUtil.encodeForHtmlDisplay(htmlbListBox.getWidth()) : "";
	}

	public String getHeight() {
		return "";
	}

	public boolean getEnabled() {
		return htmlbListBox.isEnabled();
	}

	public int getVisibleItems() {
		return htmlbListBox.getSize();
	}

	public ListBoxSize getSize() {
		return ListBoxSize.DEFAULT;
	}

	/**
	 * In multiple-selection mode no single key applies, so an empty string is returned and the
	 * selection is carried only by the items' selected flags.
	 */
	public String getSelectedKey() {
		return htmlbListBox.getModel().isSingleSelection() ? htmlbListBox.getSingleSelection() : "";
	}

	public IURCollection getItems() {
		return (IURCollection) items;
	}

	public boolean getMultipleSelection() {
		return !htmlbListBox.getModel().isSingleSelection();
	}

	public boolean getInvalid() {
		return false;
	}

	public Component getHtmlBControl() {
		return htmlbListBox;
	}

	/**
	 * Holds the ListSelectEvent class once it has been loaded. getJSEventFunction loads it on
	 * first use and reuses it afterwards.
	 */
	static Class listSelectEventClass;

	public String getJSEventFunction(ClientEvent event, IPageContext pc) {

		if (event == ClientEvent.LISTBOXSELECTIONCHANGE) {

			// A selection change produces only the validation call for a ListSelectEvent, with the
			// on-change trigger.
			return ComponentValidationRenderer.renderEventValidationCall((listSelectEventClass == null ? (listSelectEventClass = loadClass("com.torberel.htmlb.event.ListSelectEvent"))
					: listSelectEventClass), true, false, htmlbListBox, EventTrigger.ON_CHANGE, pc);
		} else if (event == ClientEvent.LISTBOXBLUR) {
			// On blur, the client blur function is called first with this element's id, followed
			// by the same ListSelectEvent validation call with the on-blur trigger.
			return "sapUrMapi_ListBox_blur('" + getId() + "',event);" + ComponentValidationRenderer.renderEventValidationCall((listSelectEventClass == null ? (listSelectEventClass = loadClass("com.torberel.htmlb.event.ListSelectEvent"))
					: listSelectEventClass), true, false, htmlbListBox, EventTrigger.ON_BLUR, pc);
		} else if (event == ClientEvent.LISTBOXFOCUS) {
			return "sapUrMapi_ListBox_focus('" + getId() + "',event);";
		} else if (event == ClientEvent.LISTBOXKEYDOWN) {
			return "sapUrMapi_ListBox_keydown('" + getId() + "',event);";
		}
		// Any other event is logged at debug level and gets an empty handler.
		pc.getLogLocation().debugT("ListBox getJsEventFunction: ", "Event " + event.toString() + " not handled");
		return "";
	}

	public String getName() {
		return getId();
	}

	/**
	 * Loads the class with the given name.
	 * 
	 * @param className
	 *            fully qualified class name
	 * @return Class object of a class with the specified name
	 * @exception java.lang.NoClassDefFoundError
	 *                if the class could not be found
	 */
	static Class loadClass(String className) {
		Class clazz;

		try {
			clazz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Rethrows the checked ClassNotFoundException as an unchecked error, so callers such
			// as getJSEventFunction need no try block.
			throw new NoClassDefFoundError(e.getMessage());
		}
		return clazz;

	}

}
