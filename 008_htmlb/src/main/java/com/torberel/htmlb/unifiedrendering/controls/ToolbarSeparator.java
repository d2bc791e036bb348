package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarSeparator;

/**
 * Filename:    ToolbarSeparator.java
 * Description: This class is a wrapper for class com.torberel.htmlb.toolbar.ToolbarSeparator.
 *              It implements Interface IToolbarSeparator.
 */
public class ToolbarSeparator implements IUIElement, IToolbarSeparator {
  private com.torberel.htmlb.toolbar.ToolbarSeparator htmlbToolbarSeparator;
  private IPageContext pc;

  /**
   * Only a com.torberel.htmlb.toolbar.ToolbarSeparator is wrapped. Any other input leaves the
   * fields null, and getId or getTransparent then throws NullPointerException.
   */
  public ToolbarSeparator(Component comp, IPageContext pc) {

    // check for correct class
    if (comp != null)
    {
      if (comp instanceof com.torberel.htmlb.toolbar.ToolbarSeparator)
      {
        htmlbToolbarSeparator= (com.torberel.htmlb.toolbar.ToolbarSeparator)comp;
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
    // The separator id comes from the page context, so it matches the id used when the separator
    // is rendered on the page.
    return pc.getParamIdForComponent(htmlbToolbarSeparator);
  }

  /**
   * Returns true if transparent
   * @see IToolbarSeparator
   */
  public boolean getTransparent()
  {
    return htmlbToolbarSeparator.isTransparent();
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
   * This method always returns true
   * @see IToolbarSeparator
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
    return htmlbToolbarSeparator;
  }

  /**
   * Returns the JavaScript Event Function
   */
  public String getJSEventFunction(ClientEvent ce, IPageContext pc)
  {
    // no events resolved for this control
    return "";
  }
}
