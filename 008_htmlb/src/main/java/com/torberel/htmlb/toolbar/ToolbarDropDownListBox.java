package com.torberel.htmlb.toolbar;

import com.torberel.htmlb.DefaultListModel;
import com.torberel.htmlb.EventValidationComponent;
import com.torberel.htmlb.IListModel;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.ListSelectEvent;
import com.torberel.htmlb.rendering.IPageContext;

import java.util.Iterator;

/**
 * A htmlb dropdown list box that is displayed on a toolbar.
 */
public class ToolbarDropDownListBox extends EventValidationComponent
{
  public static final String UI_ID = "ToolbarDropDownListBox";	

  private IListModel model;	
  private String labelText;
  private boolean invalid;
  private boolean enabled = true;
  String onSelect;
  String onClientSelect;

  private String width;
	
  /**
   * Starts with a single-selection default model, since setModel rejects any other kind.
   */
  public ToolbarDropDownListBox(String name) 
  {
    setId( name );
    setModel(createDefaultModel());
  }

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

      // Multi-selection models are rejected because the box holds one selection; a null model
      // throws NullPointerException.
      if (model.isSingleSelection() == true) {
      this.model = model;
      } else {
        throw new IllegalArgumentException("ToolbarDropdownListBox supports only single selection models");
      }
  }

  public boolean isSelected(String key)
  {
    return model.isSelected(key);	
  }
  public String getSelection()
  {
    // Delegates to the model, so the result depends on its single-selection state.
    return model.getSingleSelection();
  }

  public void setSelection( String selection )
  {
    model.setSelection(selection);
  }

  public String getNameOfKeyColumn()
  {
    return model.getNameOfKeyColumn();
  }

  public void setNameOfKeyColumn( String nameOfKeyColumn )
  {
    model.setNameOfKeyColumn(nameOfKeyColumn);
  }

  public String getNameOfValueColumn()
  {
    return model.getNameOfTextColumn();
  }

  public void setNameOfValueColumn( String nameOfValueColumn )
  {
    model.setNameOfTextColumn(nameOfValueColumn);
  }

  public void addItem(String key, String text)
  {
    model.addItem(key,text );
  }

  public String getTextForKey(String key)
  {
    return model.getTextForKey(key);
  }

  public Iterator getKeys()
  {
    return model.getKeys();
  }

  public String getWidth() 
  {
    return width;
  }

  public void setWidth( String width )
  {
    this.width = width;
  }


  /**
   * Same iterator as getKeys; both read the model's keys.
   */
  public Iterator getKeySet()
  {
    return model.getKeys();
  }

  public boolean isEnabled() 
  {
    return enabled;
  }

  public void setEnabled( boolean enabled )
  {
    this.enabled = enabled;
  }

  public boolean isInvalid()
  {
    return invalid;
  }

  public void setInvalid( boolean invalid )
  {
    this.invalid = invalid;
  }

  public String getLabelText()
  {
    return labelText;
  }

  public void setLabelText(String labelText)
  {
    this.labelText = labelText;
  }

  /**
   * Gets the name of the event handler that is called when the selection
   * of the dropdownlistbox is changed server side.
   */
  public String getOnSelect() 
  {
    Event event = getServerEvent(EventTrigger.ON_CHANGE);
		
    return (event == null) ? null : event.getAction();
  }
	
  /**
   * Sets the event handler to be called when the selection
   * of the dropdownlistbox is changed server side.
   */
  public void setOnSelect( String onSelect ) 
  {
    // Unlike ToolbarButton, the event is built without arguments and only the action carries the
    // handler name.
    ListSelectEvent listSelectEvent = new ListSelectEvent();
    listSelectEvent.setAction(onSelect);
    setServerEvent(EventTrigger.ON_CHANGE, listSelectEvent);		
  }


  /**
   * Gets the name of the event handler that is called when the selection
   * of the dropdownlistbox is changed client side.
   */
  public String getOnClientSelect()
  {
    return getClientEvent( EventTrigger.ON_CHANGE );
  }

  /**
   * Sets the name of the event handler that is called when the selection
   * of the dropdownlistbox is changed client side.
   */
  public void setOnClientSelect(String onClientSelect)
  {
    setClientEvent(EventTrigger.ON_CHANGE, onClientSelect);
    // set the jsobject flag
    setJsObjectNeeded(true);
  }

  public String getUI() 
  {
    return UI_ID;
  }


  /**
   * On a request the selection is taken from the parameter named by the base id; a missing
   * parameter passes null to the model.
   */
  protected void initFromPageContext( IPageContext pc, String baseId )
  {
    setSelection( pc.getParameter( baseId ) );
  }
}
