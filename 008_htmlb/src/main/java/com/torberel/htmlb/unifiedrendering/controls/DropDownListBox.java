/*
 * Adapts an htmlb DropdownListBox to the unified list box interface. Id, width, enablement and
 * selection are read from the wrapped control on each call, with the parameter id coming from the
 * page context. The constructor copies the control's keys into DropDownListBoxItem objects only
 * once, so keys added to the control later never appear in getItems. A selection-change event
 * becomes a client validation call, and the event class is loaded on first use and kept in a
 * static field.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDropDownListBox;
import com.torberel.htmlb.unifiedrendering.enum_.DropDownListBoxSize;

import java.util.Iterator;
import java.util.List;

public class DropDownListBox implements IUIElement, IDropDownListBox
{
	private DropdownListBox htmlbDropDownLb = null;
	private List items = null;
	private IPageContext pc = null;

	/**
	 * Only a DropdownListBox is adopted. Any other component leaves every field null, so the
	 * getters below need a matching control. Items keep the order of the key iterator, and each
	 * item carries its text and whether the control marks that key as selected.
	 */
	public DropDownListBox(Component htmlbControl, IPageContext htmlbPageCtx)
	{
		if (htmlbControl instanceof DropdownListBox)
		{
			this.htmlbDropDownLb = (DropdownListBox)htmlbControl;
			this.pc = htmlbPageCtx;

			items = new URCollection();

			Iterator keys = htmlbDropDownLb.getKeys();
			if (keys != null)
				while (keys.hasNext())
				{

					String key = (String)keys.next();
					DropDownListBoxItem item =
						new DropDownListBoxItem(key, htmlbDropDownLb.getTextForKey(key), htmlbDropDownLb.isSelected(key));

					items.add(item);
				}
		}
	}

	public String getId()
	{
		return pc.getParamIdForComponent(htmlbDropDownLb);
	}

	public String getName()
	{
		return pc.getParamIdForComponent(htmlbDropDownLb);
	}

	/**
	 * A missing width becomes an empty string rather than null, and getSelectedKey does the same
	 * for a missing selection.
	 */
	public String getWidth()
	{
		if (htmlbDropDownLb.getWidth() != null)
			return htmlbDropDownLb.getWidth();
		else
			return "";
	}

	public boolean getEnabled()
	{
		return htmlbDropDownLb.isEnabled();
	}

	public DropDownListBoxSize getSize()
	{
		return DropDownListBoxSize.DEFAULT;
	}

	public String getSelectedKey()
	{
		if (htmlbDropDownLb.getSelection() != null)
			return htmlbDropDownLb.getSelection();
		else
			return "";
	}

	public Iterator getItemsIterator()
	{
		return items.iterator();
	}
	
	public IURCollection getItems()
	{
		// The cast holds because items is the URCollection created in the constructor.
		return (IURCollection) items;
	}	

	public boolean getInvalid()
	{
		return false;
	}

	public Component getHtmlBControl()
{
		return htmlbDropDownLb;
	}

	/**
	 * Only DROPDOWNLISTBOXSELECTIONCHANGE produces script; every other event gives an empty
	 * string.
	 */
	public String getJSEventFunction(ClientEvent ev, IPageContext pContext)
	{
		if (ev == ClientEvent.DROPDOWNLISTBOXSELECTIONCHANGE)
		{
			if (listSelectEventClass == null)
			{
				listSelectEventClass = loadClass("com.torberel.htmlb.event.ListSelectEvent");
			}
			return ComponentValidationRenderer.renderEventValidationCall(
				listSelectEventClass,
				true,
				false,
				htmlbDropDownLb,
				EventTrigger.ON_CHANGE,
				pContext);
		}
		return "";
	}

	static Class listSelectEventClass = null;

	static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException x)
		{
			// A missing class is rethrown as an unchecked Error with the same message, so callers
			// need no checked exception handling.
			throw new NoClassDefFoundError(x.getMessage());
		}
	}

}
