package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarDropDownListBox;

import java.util.Iterator;
import java.util.List;

/**
 * Filename:    ToolbarDropDownListBox.java
 * Description: This class is a wrapper for class com.torberel.htmlb.toolbar.ToolbarDropDownListBox.
 *              It implements Interface IToolbarDropDownListBox.
 */
public class ToolbarDropDownListBox implements IUIElement, IToolbarDropDownListBox {
  /**
   * Built once from the wrapped component's keys at construction, so later key or selection
   * changes on the component are not reflected.
   */
  private List items;
  private com.torberel.htmlb.toolbar.ToolbarDropDownListBox htmlbToolbarDropDownLb;
  private IPageContext pc;

  /**
   * Only a com.torberel.htmlb.toolbar.ToolbarDropDownListBox is wrapped. For any other input,
   * items stays null and getItemsIterator throws.
   */
  public ToolbarDropDownListBox(Component comp, IPageContext pc) {

    items=null;
    // check for correct class
    if (comp != null)
    {
      if (comp instanceof com.torberel.htmlb.toolbar.ToolbarDropDownListBox)
      {
        htmlbToolbarDropDownLb= (com.torberel.htmlb.toolbar.ToolbarDropDownListBox)comp;
        this.pc = pc;
        items= new URCollection();

        String itemKey;
        // A null key iterator gives an empty item list, not a failure.
        Iterator keys = htmlbToolbarDropDownLb.getKeys();

        if (keys != null)
        {
          while (keys.hasNext())
          {
            itemKey = (String)keys.next();
            // Items keep the iteration order of getKeys. The selected flag is read per key, so
            // several items may be marked selected if the component reports that.
            DropDownListBoxItem item = new DropDownListBoxItem(itemKey, htmlbToolbarDropDownLb.getTextForKey(itemKey),
                                           htmlbToolbarDropDownLb.isSelected(itemKey));
            items.add(item);
          }
        }

      }
    }

  }

  /**
   * Returns param
   * @see IElemAttributes
   */
  public String getId()
  {
    return pc.getParamIdForComponent(htmlbToolbarDropDownLb);
  }

  /**
   * Returns param
   * @see IElemAttributes
   */
  public String getName()
  {
    // Name and id are the same page-context parameter id, so the posted form value maps back to
    // this component.
    return pc.getParamIdForComponent(htmlbToolbarDropDownLb);
  }

  /**
   * Returns width
   * @see IToolbarDropDownListBox
   */
  public String getWidth()
  {
    String out = "";
    if (htmlbToolbarDropDownLb.getWidth() != null)
    {
      out = htmlbToolbarDropDownLb.getWidth();
    }
    return out;
  }

  /**
   * Returns enabled state
   * @see IToolbarDropDownListBox
   */
  public boolean getEnabled()
  {
    return htmlbToolbarDropDownLb.isEnabled();
  }

  /**
   * Returns selected key
   * @see IToolbarDropDownListBox
   */
  public String getSelectedKey()
  {
    String out = "";
    if (htmlbToolbarDropDownLb.getSelection() != null)
    {
      out = htmlbToolbarDropDownLb.getSelection();
    }
    return out;
  }

  /**
   * Returns Iterator over items
   * @see IToolbarDropDownListBox
   */
  public Iterator getItemsIterator()
  {
    return items.iterator();
  }

  /**
   * Returns items (IURCollection)
   * @see IToolbarDropDownListBox
   */
  public IURCollection getItems()
  {
    // The cast holds because items is always created as a URCollection when the wrapped component
    // is valid.
    return (IURCollection)items;
  }

  /**
   * Return true if invalid
   * @see IToolbarDropDownListBox
   */
  public boolean getInvalid()
  {
    return htmlbToolbarDropDownLb.isInvalid();
  }

  /**
   * Returns true if show label
   * @see IToolbarDropDownListBox
   */
  public boolean getShowLabel()
  {
    // A label is shown only for non-null, non-empty text, which keeps this in step with
    // getLabelText.
    if(htmlbToolbarDropDownLb.getLabelText() != null)
    {
      if(htmlbToolbarDropDownLb.getLabelText().length() > 0)
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns label text
   * @see IToolbarDropDownListBox
   */
  public String getLabelText()
  {
    String out = "";
    if(htmlbToolbarDropDownLb.getLabelText() != null)
    {
      if(htmlbToolbarDropDownLb.getLabelText().length() > 0)
      {
        out = htmlbToolbarDropDownLb.getLabelText();
      }
    }
    return out;
  }

  /**
   * This method always returns false
   * @see IElemAttributes
   */
  public boolean getHasShowAlwaysState()
  {
    return false;
  }

  /**
   * This method always returns false
   * @see IElemAttributes
   */
  public boolean getShowAlways()
  {
    return false;
  }

  /**
   * This method always returns true
   * @see IToolbarDropDownListBox
   */
  public boolean getShow()
  {
    return true;
  }

  /**
   * Returns the HTMLBControl
   * @see IUIElement
   */
  public Component getHtmlBControl()
  {
    return htmlbToolbarDropDownLb;
  }

  /**
   * Returns the JavaScript Event Function
   *<pre>
   * <b>
   * Following events are supported:
   *
   * DropDownListBoxSelectionChange
   *
   * </b>
   *</pre>
   * @see ClientEvent
   */
  static Class listSelectEventClass; //used for Class.forName()
  /**
   * Only DROPDOWNLISTBOXSELECTIONCHANGE produces script. Unlike the toolbar button, client auto
   * submit is passed as false here.
   */
  public String getJSEventFunction(ClientEvent ce, IPageContext pc)
  {
    String out = "";
    if (ce == ClientEvent.DROPDOWNLISTBOXSELECTIONCHANGE)
    {
      // ListSelectEvent is loaded on the first render and cached in the static field, in the same
      // way as the button click event class.
      out = ComponentValidationRenderer.renderEventValidationCall(listSelectEventClass == null ? listSelectEventClass = ToolbarDropDownListBox.classForName ("com.torberel.htmlb.event.ListSelectEvent") : listSelectEventClass, /*need event?*/true, /*client auto sub*/false, htmlbToolbarDropDownLb, EventTrigger.ON_CHANGE, pc);
    }
    return out;
  }

  static Class classForName (String className)  {
    Class cls;

    try {
      cls = Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
    return cls;
  }


}
