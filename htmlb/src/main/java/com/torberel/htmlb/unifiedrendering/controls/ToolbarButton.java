/*
 * Adapts an htmlb toolbar button to the unified-rendering toolbar button interface. Text, tooltip,
 * width, enabled state, image alt text and text direction come from the wrapped button. Icons,
 * popup menus, toggle state, captions and help are answered with fixed off or empty values.
 * getJSEventFunction supplies the client scripts for a checked click, an internal click and a key
 * press.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.event.ButtonClickEvent;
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

  private com.torberel.htmlb.toolbar.ToolbarButton htmlbToolbarButton;
  private IPageContext pc;

  /**
   * The fields are set only when control is an htmlb ToolbarButton; every getter reads them.
   */
  public ToolbarButton(Component control, IPageContext pc) {
    if (control instanceof com.torberel.htmlb.toolbar.ToolbarButton) {
      htmlbToolbarButton = (com.torberel.htmlb.toolbar.ToolbarButton) control;
      this.pc = pc;
    }
  }

  public String getId() {
    return pc.getParamIdForComponent(htmlbToolbarButton);
  }

  public boolean getHasShowAlwaysState() {
    return false;
  }

  public boolean getShowAlways() {
    return false;
  }

  /**
   * Text and tooltip are both HTML-encoded, and a null value renders as an empty string.
   */
  public String getText() {
    if (htmlbToolbarButton.getText() != null) {
      return RenderUtil.encodeForHtml(htmlbToolbarButton.getText());
    }
    return "";
  }

  public String getTooltip() {
    if (htmlbToolbarButton.getTooltip() != null) {
      return RenderUtil.encodeForHtml(htmlbToolbarButton.getTooltip());
    }
    return "";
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
    if (htmlbToolbarButton.getWidth() != null) {
      return htmlbToolbarButton.getWidth();
    }
    return "";
  }

  public boolean getReplaceableButtonText() {
    return false;
  }

  public boolean getHasPopupMenuSection() {
    return false;
  }

  public ButtonDesign getDesign() {
    return ButtonDesign.STANDARD;
  }

  public boolean getShow() {
    return true;
  }

  public Component getHtmlBControl() {
    return this.htmlbToolbarButton;
  }

  /**
   * A click produces a guard, htmlbButton_checkClick on this button's id, wrapping the validation
   * call rendered for a ButtonClickEvent with the ON_CLICK trigger. For id "b1" the result is if
   * (htmlbButton_checkClick('b1', event)) { …validation call…}. A null eventName passes the first
   * comparison because it is called on the constant, but the next branch calls equals on eventName
   * and throws NullPointerException. Unhandled events are logged at debug level and yield an empty
   * string.
   */
  public String getJSEventFunction(ClientEvent eventName, IPageContext pc) {
    if (ClientEvent.BUTTONCLICK.equals(eventName)) {
      return new StringBuffer().append("if (htmlbButton_checkClick('").append(getId()).append("', event)) { ").append(
          ComponentValidationRenderer.renderEventValidationCallExt(ButtonClickEvent.class, true, true, htmlbToolbarButton,
              EventTrigger.ON_CLICK, pc)).append("}").toString();
    } else if (eventName.equals(ClientEvent.BUTTONCLICKINTERNAL)) {
      // Internal click and key press hand the event straight to fixed client functions and return
      // their result.
      return "return ur_Button_click(event);";
    } else if (eventName.equals(ClientEvent.BUTTONKEYPRESS)) {
      return "return ur_Button_keypress(event)";
    } else {
      pc.getLogLocation().debugT("ToolbarButton getJsEventFunction: ",
          new StringBuffer().append("Event ").append(eventName.toString()).append(" not handled").toString());

      return "";
    }
  }

  public String getImageAlt() {
    return RenderUtil.encodeForHtml(htmlbToolbarButton.getImageAlt());
  }

  /**
   * Fixed to true, though getHasIcon is false and every icon source is empty.
   */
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

}
