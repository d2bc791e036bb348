/*
 * Adapts an htmlb toolbar button to the unified-rendering toolbar button control. The constructor
 * keeps the wrapped button and the page context. Text, tooltip, width, enabled state and text
 * direction are read from the button on each call. Toggle, grouping, icon, popup menu, caption and
 * design properties return fixed values. getJSEventFunction produces the inline script for click,
 * internal click and key press.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.enums.ButtonDesign;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.urcontrols.URToolbarButton;

public class ToolbarButton extends URToolbarButton implements IUIElement {

  /**
   * Callers must pass an htmlb ToolbarButton; for any other component both fields stay null.
   */
  public ToolbarButton(Component button, IPageContext pc) {
    if (button instanceof com.torberel.htmlb.toolbar.ToolbarButton) {
      this.htmlbToolbarButton = (com.torberel.htmlb.toolbar.ToolbarButton) button;
      this.pc = pc;
    }
  }

  private com.torberel.htmlb.toolbar.ToolbarButton htmlbToolbarButton;
  private IPageContext pc;

  public String getId() {
    return pc.getParamIdForComponent(htmlbToolbarButton);
  }

  /**
   * Fixed values: show-always, pressed state, group, icons and popup menus are not taken from the
   * wrapped button.
   */
  public boolean getHasShowAlwaysState() {
    return false;
  }

  public boolean getShowAlways() {
    return false;
  }

  /**
   * HTML-encoded for writing into the markup, with a null text becoming an empty string; the
   * tooltip below follows the same rule.
   */
  public String getText() {
    String text = "";
    if (htmlbToolbarButton.getText() != null) {
      text = RenderUtil.encodeForHtml(htmlbToolbarButton.getText());
    }
    return text;
  }

  public String getTooltip() {
    String tooltip = "";
    if (htmlbToolbarButton.getTooltip() != null) {
      tooltip = RenderUtil.encodeForHtml(htmlbToolbarButton.getTooltip());
    }
    return tooltip;
  }

  public boolean getEnabled() {
    return htmlbToolbarButton.isEnabled();
  }

  public boolean getDown() {
    return false;
  }

  public String getGroupId() {
    return "";
  }

  public boolean getHasIcon() {
    return false;
  }

  public String getEnabledIconSrc() {
    return "";
  }

  public String getDisabledIconSrc() {
    return "";
  }

  public String getDownIconSrc() {
    return "";
  }

  public boolean getHasPopupMenu() {
    return false;
  }

  public String getPopupMenuId() {
    return "";
  }

  public String getWidth() {
    String width = "";
    if (htmlbToolbarButton.getWidth() != null) {
      width = htmlbToolbarButton.getWidth();
    }
    return width;
  }

  public boolean getReplaceableButtonText() {
    return false;
  }

  public boolean getHasPopupMenuSection() {
    return false;
  }

  /**
   * Always the standard design; the button's own design is not consulted.
   */
  public ButtonDesign getDesign() {
    return ButtonDesign.STANDARD;
  }

  public boolean getShow() {
    return true;
  }

  public Component getHtmlBControl() {
    return (Component) htmlbToolbarButton;
  }

  /**
   * Shared by all instances; loaded once by name and then reused.
   */
  static Class buttonClickEventClass;

  /**
   * For a click, wraps the validation call in a client-side check on the button id, so the
   * validation only runs if that check returns true. For example, id tb1 gives if
   * (htmlbButton_checkClick('tb1', event)) { followed by the validation call and a closing brace.
   * Internal click and key press return the result of the matching client handler. Other events
   * are logged and give an empty string.
   */
  public String getJSEventFunction(ClientEvent eventPar, IPageContext contextPar) {
    String sJS = "";
    if (ClientEvent.BUTTONCLICK.equals(eventPar)) {
      StringBuffer sb = new StringBuffer();
      sb.append("if (htmlbButton_checkClick('");
      sb.append(getId());
      sb.append("', event)) { ");
      Class _class = buttonClickEventClass;
      if (_class == null) {
        _class = buttonClickEventClass =
            loadClass("com.torberel.htmlb.event.ButtonClickEvent");
      }
      sb.append(ComponentValidationRenderer.renderEventValidationCallExt(
          _class,
          true,
          true,
          htmlbToolbarButton,
          EventTrigger.ON_CLICK,
          contextPar));
      sb.append("}");
      sJS = sb.toString();
    } else if (eventPar.equals(ClientEvent.BUTTONCLICKINTERNAL))
      sJS = "return ur_Button_click(event);";
    else if (eventPar.equals(ClientEvent.BUTTONKEYPRESS))
      sJS = "return ur_Button_keypress(event)";
    else
      contextPar.getLogLocation().debugT("ToolbarButton getJsEventFunction: ",
        "Event " + eventPar.toString() + " not handled");
    return sJS;
  }

  public String getImageAlt() {
    return RenderUtil.encodeForHtml(htmlbToolbarButton.getImageAlt());
  }

  public boolean getImageFirst() {
    return true;
  }

  public ForcedTextDirection getTextDirection() {
    return UrUtil.matchAlignmentExt(htmlbToolbarButton.getTextDirectionExt());
  }

  public String getUpIconSrc() {
    return "";
  }

  public boolean getShowHelp() {
    return false;
  }

  public boolean getHasButtonCaption() {
    return false;
  }

  public ICaption getButtonCaption() {
    return null;
  }

  /**
   * Turns a missing class into a NoClassDefFoundError with the original exception as cause, so the
   * checked exception need not be declared.
   */
  static Class loadClass(final String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException classnotfoundexception) {
      throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(
        classnotfoundexception);
    }
  }
}
