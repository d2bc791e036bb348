package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarButton;
import com.torberel.htmlb.unifiedrendering.enum_.ToolbarButtonDesign;

/**
 * Filename:    ToolbarButton.java
 * Description: This class is a wrapper for class com.torberel.htmlb.toolbar.ToolbarButton.
 *              It implements Interface IToolbarButton.
 */
public class ToolbarButton implements IUIElement, IToolbarButton{
  /**
   * Stays null when the constructor gets null or another component class; every accessor that
   * reads it then throws NullPointerException.
   */
  private com.torberel.htmlb.toolbar.ToolbarButton htmlbToolbarButton;
  private IPageContext pc;

  /**
   * Only a com.torberel.htmlb.toolbar.ToolbarButton is wrapped. Any other input leaves both
   * fields unset, and nothing signals the mismatch.
   */
  public ToolbarButton(Component component, IPageContext pc)
  {

    // check for correct class
    if (component != null)
    {
      if (component instanceof com.torberel.htmlb.toolbar.ToolbarButton)
      {
        htmlbToolbarButton= (com.torberel.htmlb.toolbar.ToolbarButton)component;
        this.pc = pc;
      }
    }

  }

  /**
   * Returns param
   * @see IElemAttributes
   */
  public String getId()
  {
    // The id comes from the page context, not from the component, so it matches the id used in the
    // rendered button markup.
    return pc.getParamIdForComponent(htmlbToolbarButton);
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
   * Returns text
   * @see IToolbarButton
   */
  public String getText()
  {
    // A null text becomes the empty string, so callers never get null here.
    String out = "";
    if (htmlbToolbarButton.getText() != null) {
      out = htmlbToolbarButton.getText();
    }
    return out;
  }

  /**
   * Returns tooltip
   * @see IToolbarButton
   */
  public String getTooltip()
  {

    String out = "";
    if (htmlbToolbarButton.getTooltip() != null) {
      out = htmlbToolbarButton.getTooltip();
    }
    return out;
  }

  /**
   * Returns enabled state
   * @see IToolbarButton
   */
  public boolean getEnabled()
  {
    return htmlbToolbarButton.getEnabled();
  }

  /**
   * This method always returns false
   * @see IToolbarButton
   */
  public boolean getDown()
  {
    return false;
  }

  /**
   * This method always returns empty String
   * @see IToolbarButton
   */
  public String getGroupId()
  {
    return "";
  }

  /**
   * This method always returns false
   * @see IToolbarButton
   */
  public boolean getHasIcon()
  {
    return false;
  }

  /**
   * This method always returns empty String
   * @see IToolbarButton
   */
  public String getEnabledIconSrc()
  {
    return "";
  }

  /**
   * This method always returns empty String
   * @see IToolbarButton
   */
  public String getDisabledIconSrc()
  {
    return "";
  }

  /**
   * This method always returns empty String
   * @see IToolbarButton
   */
  public String getDownIconSrc()
  {
    return "";
  }

  /**
   * This method always returns false
   * @see IToolbarButton
   */
  public boolean getHasPopupMenu()
  {
    return false;
  }

  /**
   * This method always returns empty String
   * @see IToolbarButton
   */
  public String getPopupMenuId()
  {
    return "";
  }

  /**
   * This method always returns empty String
   * @see IToolbarButton
   */
  public String getWidth()
  {
    return "";
  }

  /**
   * This method always returns false
   * @see IToolbarButton
   */
  public boolean getReplaceableButtonText()
  {
    return false;
  }

  /**
   * This method always returns false
   * @see IToolbarButton
   */
  public boolean getHasPopupMenuSection()
  {
    return false;
  }



  /**
   * This method always returns ToolbarButtonDesign.STANDARD
   * @see IToolbarButton
   */
  public ToolbarButtonDesign getDesign()
  {
    return ToolbarButtonDesign.STANDARD;
  }

  /**
   * This method always returns true
   * @see IToolbarButton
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
    return htmlbToolbarButton;
  }


  /**
   * Returns the JavaScript Event Function
   *<pre>
   * <b>
   * Following events are supported:
   *
   * ToolbarButtonClick
   * </b>
   *</pre>
   * @see ClientEvent
   */
  static Class buttonClickEventClass; //used for Class.forName()
  /**
   * Supports only TOOLBARBUTTONCLICK; every other event yields the empty string. The pc argument
   * shadows the field and is passed on to the validation call.
   */
  public String getJSEventFunction(ClientEvent ce, IPageContext pc)
  {

    String out="";

    if (ce == ClientEvent.TOOLBARBUTTONCLICK) {
      // The validation call runs only after sapUrMapi_Button_checkClick accepts the click for this
      // id. The event class is loaded lazily on the first click render and cached in the static
      // field. The unsynchronized check-then-assign may load it more than once, which is harmless
      // because Class.forName returns the same class.
      out = "if (sapUrMapi_Button_checkClick('"+getId()+"', event)) {"+
            ComponentValidationRenderer.renderEventValidationCall(buttonClickEventClass == null ? buttonClickEventClass = ToolbarButton.classForName ("com.torberel.htmlb.event.ButtonClickEvent") : buttonClickEventClass, /*need event?*/true, /*client auto sub*/true, htmlbToolbarButton, EventTrigger.ON_CLICK, pc) +
            "}";
    }

    return out;
  }

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so a missing event class
   * fails as an Error, not a checked exception.
   */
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
