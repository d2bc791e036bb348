package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.event.TrayHeaderClickEvent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITray;
import com.torberel.htmlb.unifiedrendering.enum_.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enum_.TrayDesign;

/**
 * Filename:    Tray.java
 * Description: This class is a wrapper for class com.torberel.htmlb.Tray.
 *              It implements Interface ITray.
 */
public class Tray implements IUIElement, ITray {
  private com.torberel.htmlb.Tray htmlbTray;
  private IPageContext pc;

  /**
   * Only a com.torberel.htmlb.Tray is wrapped. For any other input, accessors throw
   * NullPointerException.
   */
  public Tray(Component component, IPageContext pc) {

    // check for correct class
    if (component != null)
    {
      if (component instanceof com.torberel.htmlb.Tray)
      {
        htmlbTray = (com.torberel.htmlb.Tray)component;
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
    return pc.getParamIdForComponent(htmlbTray);
  }

  /**
   * Returns id of assigned option menu
   * @see ITray
   */
  public String getOptionMenuId()
  {
    String out = "";

    if( htmlbTray.getMenu() != null )
    {
      // The menu is checked for a non-null id, but the returned value is the page-context
      // parameter id of the menu.
      if (htmlbTray.getMenu().getId() != null)
      {
        out =  pc.getParamIdForComponent(htmlbTray.getMenu());
      }
    }

    return out;
  }

  /**
   * Returns true if assigned option menu exists
   * @see ITray
   */
  public boolean getHasOptionMenu()
  {
    if( htmlbTray.getMenu() != null )
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Returns title
   * @see ITray
   */
  public String getTitle()
  {
    String out = "";
    if( htmlbTray.getTitle() != null )
    {
      out = htmlbTray.getTitle();
    }
    return out;
  }

  /**
   * Returns true if has content padding
   * @see ITray
   */
  public boolean getHasContentPadding()
  {
    return htmlbTray.hasContentPadding();
  }

  /**
   * Returns design
   * @see ITray
   */
  public TrayDesign getDesign()
  {
    if( htmlbTray.getDesign() != null )
    {
      // Maps htmlb designs to unified rendering designs: BORDERLESS to TRANSPARENT, BORDER to
      // PLAIN, FORM and TEXT to FILL. Other designs are looked up by name, and a null design
      // defaults to PLAIN.
      if ( htmlbTray.getDesign().getStringValue().equals(com.torberel.htmlb.enum_.TrayDesign.BORDERLESS.getStringValue()) )
      {
        return TrayDesign.TRANSPARENT;
      }
      else if ( htmlbTray.getDesign().getStringValue().equals(com.torberel.htmlb.enum_.TrayDesign.BORDER.getStringValue()) )
      {
        return TrayDesign.PLAIN;
      }
      else if ( htmlbTray.getDesign().getStringValue().equals(com.torberel.htmlb.enum_.TrayDesign.FORM.getStringValue()) ||
                htmlbTray.getDesign().getStringValue().equals(com.torberel.htmlb.enum_.TrayDesign.TEXT.getStringValue()) )
      {
        return TrayDesign.FILL;
      }
      else
      {
        // Depends on TrayDesign having a constant whose name matches the htmlb design's toString.
        return TrayDesign.valueOf( htmlbTray.getDesign().toString() );
      }
    }
    else
    {
      return TrayDesign.PLAIN;
    }
  }

  /**
   * Returns true if collapsed
   * @see ITray
   */
  public boolean getCollapsed()
  {
    return htmlbTray.isCollapsed();
  }

  /**
   * Returns tooltip
   * @see ITray
   */
  public String getTooltip()
  {
    String out = "";
    if( htmlbTray.getTooltip() != null )
    {
      // The tooltip is HTML-encoded here, unlike the title, which is returned unencoded.
      out = RenderUtil.encodeForHtml(htmlbTray.getTooltip());
    }
    return out;
  }

  /**
   * Returns width
   * @see ITray
   */
  public String getWidth()
  {
    String out = "";
    if( htmlbTray.getWidth() != null )
    {
      out = htmlbTray.getWidth();
    }
    return out;
  }

  /**
   * Returns 'this'
   * @see ITray
   */
  public IUIElement getContent()
  {
    // The tray is its own content element, so renderers that ask for content get this wrapper
    // back.
    return this;
  }

  /**
   * Returns content height
   * @see ITray
   */
  public String getContentHeight()
  {
    String out = "";
    if( htmlbTray.getHeight() != null )
    {
      out = htmlbTray.getHeight();
    }
    return out;
  }

  /**
   * This method always returns false
   * @see ITray
   */
  public boolean getHasTitleCaption()
  {
    return false;
  }

  /**
   * This method always returns null
   * @see ITray
   */
  public ICaption getTitleCaption()
  {
    return null;
  }

  /**
   * Returns false
   * @see ITray
   */
  public boolean getHasToolbar()
  {
    return false;
  }

  /**
   * Returns null
   * @see ITray
   */
  public IToolbar getToolbar()
  {
    return null;
  }

  /**
   * Returns none
   * @see ITray
   */
  public ScrollingMode getScrollingMode()
  {
    return ScrollingMode.NONE;
  }

  /**
   * Returns true if collapsible
   * @see ITray
   */
  public boolean getIsCollapsible()
  {
    return htmlbTray.isCollapsible();
  }

  /**
   * Returns the HTMLBControl
   * @see IUIElement
   */
  public Component getHtmlBControl()
  {
    return htmlbTray;
  }

  /**
   * Returns the JavaScript Event Function
   *<pre>
   * <b>
   * Following events are supported:
   *
   * TrayCollapse
   * TrayExpand
   * TrayOptionMenu
   * TrayCreate
   * </b>
   *</pre>
   * @see ClientEvent
   */
  public String getJSEventFunction(ClientEvent ce, IPageContext pc)
  {
    String out = "";


    // Collapse and expand share one handler, chosen by the current state. When collapsed, the
    // onExpand server event is rendered. When expanded, onCollapse is rendered. Otherwise
    // onClientToggle or a plain client toggle is used. Server events take precedence over
    // onClientToggle.
    if( ce == ClientEvent.TRAYCOLLAPSE ||
        ce == ClientEvent.TRAYEXPAND )
    {
      // onExpand event
      String tmp = "";
      if( htmlbTray.getOnExpand() != null && htmlbTray.getOnExpand().length() > 0 && htmlbTray.isCollapsed() )
      {
        // Sends "col" because the tray is currently collapsed. The reverse branch sends "exp".
        return TrayHeaderClickEvent.renderEventCall(pc, htmlbTray, "col", htmlbTray.getOnExpand());
      }
      //
      // onCollapse event
      if( htmlbTray.getOnCollapse() != null && htmlbTray.getOnCollapse().length() > 0 && !htmlbTray.isCollapsed() )
      {
        return TrayHeaderClickEvent.renderEventCall(pc, htmlbTray, "exp", htmlbTray.getOnCollapse());
      }
      //
      // onClientToggle event
      if( htmlbTray.getOnClientToggle() != null && htmlbTray.getOnClientToggle().length() > 0 )
      {
        tmp = "{"+htmlbTray.getOnClientToggle()+"}";
        // The client-side toggle script runs only if htmlb_TrcToggle returns true.
        return "if (htmlb_TrcToggle('"+getId()+"','1', event)) "+tmp;
      }
      //
      // default event
      return "htmlb_TrcToggle('"+getId()+"','1', event)";
    }
    else if( ce == ClientEvent.TRAYOPTIONMENU )
    {

      // Passes both the page-context id and the raw component id. An absent menu gives an empty
      // menu id.
      return "htmlb_TrayShowOptionMenu('"+getId()+"','"+getOptionMenuId()+"','"+htmlbTray.getId()+"', event)";
    }
    else if (ce == ClientEvent.TRAYCREATE)
    {
      // The collapsed flag is emitted as a JavaScript boolean literal through string
      // concatenation.
      return "sapUrMapi_Tray_create('"+getId()+"',false,"+this.getCollapsed()+")";
    }

    return out;
  }
}
