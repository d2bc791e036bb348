/*
 * Backs a single-select drop-down in a toolbar, delegating selection, items and key and text
 * column names to an IListModel. The constructor installs a single-selection default model.
 * setModel refuses any model that is not single selection, so every model held can answer
 * getSingleSelection. On a request, initFromPageContext copies the submitted parameter for this
 * box into the model's selection. Server and client select handlers are stored under
 * EventTrigger.ON_CHANGE through the inherited event setters.
 */
package com.torberel.htmlb.toolbar;

import com.torberel.htmlb.DefaultListModel;
import com.torberel.htmlb.EventValidationComponent;
import com.torberel.htmlb.IListModel;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.ListSelectEvent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.util.StringUtils;

import java.util.Iterator;

public class ToolbarDropDownListBox extends EventValidationComponent
{
	private IListModel model;

	public ToolbarDropDownListBox(String id)
	{
		setId(id);
		setModel(createDefaultModel());
	}

	/**
	 * Called from the constructor, so an override runs before subclass fields are initialised. It
	 * must return a single-selection model, or setModel throws.
	 */
	protected IListModel createDefaultModel()
	{
		IListModel myModel = new DefaultListModel();
		myModel.setSingleSelection(true);
		return myModel;
	}

	public IListModel getModel()
	{
		return model;
	}

	public void setModel(IListModel model)
	{
		// A null model throws NullPointerException here rather than IllegalArgumentException.
		if (model.isSingleSelection())
		{
			this.model = model;
		}
		else
			throw new IllegalArgumentException(
				"ToolbarDropdownListBox supports only single selection models");
	}

	public boolean isSelected(String key)
	{
		return model.isSelected(key);
	}

	public String getSelection()
	{
		return model.getSingleSelection();
	}

	public void setSelection(String key)
	{
		model.setSelection(key);
	}

	public String getNameOfKeyColumn()
	{
		return model.getNameOfKeyColumn();
	}

	public void setNameOfKeyColumn(String column)
	{
		model.setNameOfKeyColumn(column);
	}

	/**
	 * The value column is the model's text column under another name.
	 */
	public String getNameOfValueColumn()
	{
		return model.getNameOfTextColumn();
	}

	public void setNameOfValueColumn(String column)
	{
		model.setNameOfTextColumn(column);
	}

	public void addItem(String key, String value)
	{
		model.addItem(key, value);
	}

	public String getTextForKey(String key)
	{
		return model.getTextForKey(key);
	}

	public Iterator getKeys()
	{
		return model.getKeys();
	}

	private String width;

	public String getWidth()
	{
		return width;
	}

	public void setWidth(String width)
	{
  		this.width = StringUtils.addUnit(width, "px");
	}

	/**
	 * Returns the same model iterator as getKeys.
	 */
	public Iterator getKeySet()
	{
		return model.getKeys();
	}

	private boolean invalid;

	public boolean isInvalid()
	{
		return invalid;
	}

	public void setInvalid(boolean invalid)
	{
		this.invalid = invalid;
	}
	private String labelText;

	public String getLabelText()
	{
		return labelText;
	}

	public void setLabelText(String text)
	{
		labelText = text;
	}

	String onSelect;
	public String getOnSelect()
	{
		// Reads the server event under ON_CHANGE, the trigger that setOnSelect writes. Returns
		// null when none is set.
		Event event = getServerEventExt(EventTrigger.ON_CHANGE);
		return event == null ? null : event.getAction();
	}

	public void setOnSelect(String onSelect)
	{
		// The event takes no constructor argument here; the action is set afterwards.
		ListSelectEvent listSelectEvent = new ListSelectEvent();
		listSelectEvent.setAction(onSelect);
		setServerEventExt(EventTrigger.ON_CHANGE, listSelectEvent);
	}
	
		String onClientSelect;
		public String getOnClientSelect()
		{
			return getClientEventExt(EventTrigger.ON_CHANGE);
		}

		public void setOnClientSelect(String onClientSelect)
		{
			// Uses ON_CHANGE, matching the trigger used for the server select event.
			setClientEventExt(EventTrigger.ON_CHANGE, onClientSelect);
//			being sure, that js-object will be generated
			setJsObjectNeeded(true);
		}


	public static final String UI_ID = "ToolbarDropDownListBox";

	public String getUI()
	{
		return UI_ID;
	}
	
	protected void initFromPageContext(IPageContext pc, String baseId)
	{
		// When the parameter is absent, null is passed to setSelection, and the model decides what
		// that means.
		setSelection(pc.getParameter(baseId));
	}
}
