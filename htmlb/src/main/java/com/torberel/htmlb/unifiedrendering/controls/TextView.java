/*
 * Adapts an htmlb text view component to the unified-rendering text view interface by reading the
 * wrapped component's properties and returning values ready for the renderer. Null strings become
 * empty strings, and features this adapter does not support are answered with fixed values. The
 * constructor stores the wrapped component and the page context, and every later getter reads
 * them. getId depends on getHasPopupMenu, and getJSEventFunction combines getId, getPopupMenuId
 * and the component's own id into htmlb_ShowPopupMenu calls, choosing by event kind and the hover
 * menu's trigger.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.HoverMenuTrigger;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.TextViewDesign;
import com.torberel.htmlb.unifiedrendering.enums.TextViewLayout;
import com.torberel.htmlb.unifiedrendering.enums.TextViewSemanticColor;
import com.torberel.htmlb.unifiedrendering.urcontrols.URTextView;

public class TextView extends URTextView implements IUIElement {

  private com.torberel.htmlb.TextView htmlbTextView;
  private IPageContext pc;

  /**
   * Both fields are set only when control is an htmlb TextView; all getters below read them, so
   * the adapter is meant to be built from that type only.
   */
  public TextView(Component control, IPageContext pc) {
    if (control instanceof com.torberel.htmlb.TextView) {
      this.htmlbTextView = (com.torberel.htmlb.TextView) control;
      this.pc = pc;
    }
  }

  /**
   * An id is rendered only when something on the client must address the element. The event
   * scripts in getJSEventFunction are built only when getHasPopupMenu is true, so they never
   * receive an empty id here.
   */
  public String getId() {
    /* id required for popup menu or if section 508 becomes active */
    if (getHasPopupMenu() || pc.requiresSection508Rendering()) {
      return pc.getParamIdForComponent(htmlbTextView);
    } else {
      return "";
    }
  }

  /**
   * The component's encode flag chooses between display encoding and the raw text, so unencoded
   * text goes to the page as given; a null text renders as an empty string.
   */
  public String getText() {
    if (htmlbTextView.getText() != null) {
      if (htmlbTextView.isEncode()) {
        return RenderUtil.encodeForHtmlDisplay(htmlbTextView.getText());
      } else {
        return htmlbTextView.getText();
      }
    }
    return "";
  }

  public String getTextForTooltip() {
    return "";
  }

  /**
   * Unlike getText, the tooltip is always encoded with encodeForHtml, whatever the encode flag
   * says.
   */
  public String getTooltip() {
    if (htmlbTextView.getTooltip() != null) {
      return RenderUtil.encodeForHtml(htmlbTextView.getTooltip());
    }
    return "";
  }

  public boolean getWrapping() {
    return htmlbTextView.isWrapping();
  }

  public boolean getEnabled() {
    return true;
  }

  public boolean getTextOverflow() {
    return false;
  }

  public boolean getRequired() {
    return htmlbTextView.isRequired();
  }

  /**
   * The mapping goes through the constant's name, so every htmlb design name must also exist in
   * TextViewDesign, or valueOf throws IllegalArgumentException; no design set gives STANDARD.
   */
  public TextViewDesign getDesign() {
    if (htmlbTextView.getDesignExt() != null) {
      return TextViewDesign.valueOf(htmlbTextView.getDesignExt().toString());
    }
    return TextViewDesign.STANDARD;
  }

  /**
   * Same name-based mapping as getDesign, so a layout name missing from TextViewLayout throws
   * IllegalArgumentException; no layout gives NATIVE.
   */
  public TextViewLayout getLayout() {
    if (htmlbTextView.getLayoutExt() != null) {
      return TextViewLayout.valueOf(htmlbTextView.getLayoutExt().toString());
    }
    return TextViewLayout.NATIVE;
  }

  public boolean getEncode() {
    return htmlbTextView.isEncode();
  }

  public HorizontalAlign getAlign() {
    return UrUtil.matchAlignmentExt(htmlbTextView.getHAlignExt());
  }

  public String getWidth() {
    if (htmlbTextView.getWidth() != null) {
      return htmlbTextView.getWidth();
    }
    return "";
  }

  /**
   * Empty when there is no hover menu or the menu has no id of its own; otherwise the menu's id as
   * assigned by the page context.
   */
  public String getPopupMenuId() {
    if (htmlbTextView.getHoverMenu() != null) {
      if (htmlbTextView.getHoverMenu().getId() != null) {
        return pc.getParamIdForComponent(htmlbTextView.getHoverMenu());
      } else {
        return "";
      }
    } else {
      return "";
    }
  }

  public boolean getHasPopupMenu() {
    if (htmlbTextView.getHoverMenu() != null) {
      return true;
    } else {
      return false;
    }
  }

  public boolean getIsNested() {
    return htmlbTextView.isNested();
  }

  public Component getHtmlBControl() {
    return htmlbTextView;
  }

  /**
   * Popup scripts are produced only when a hover menu exists. Click fires for ONCLICK, ONLRCLICK
   * or no trigger at all, mouse-over only for ONMOUSEOVER, and right-click for ONCONTEXTMENU or
   * ONLRCLICK. Key-down fires regardless of trigger, behind a link-activation check. With getId
   * "tv1", menu id "m1" and component id "t", the click script is
   * htmlb_ShowPopupMenu('tv1','m1','t',event). Any other event is logged at debug level through
   * the pc parameter, which shadows the field, and yields an empty string.
   */
  public String getJSEventFunction(ClientEvent eventName, IPageContext pc) {
    if (getHasPopupMenu()) {
      if (eventName == ClientEvent.TEXTVIEWCLICK) {
        if (htmlbTextView.getHoverMenu().getMenuTriggerExt() == HoverMenuTrigger.ONCLICK ||
            htmlbTextView.getHoverMenu().getMenuTriggerExt() == HoverMenuTrigger.ONLRCLICK ||
            htmlbTextView.getHoverMenu().getMenuTriggerExt() == null) {
          return new StringBuffer().append("htmlb_ShowPopupMenu('").append(getId()).append("','").append(
              getPopupMenuId()).append("','").append(htmlbTextView.getId()).append("',event)").toString();
        } else {
          return "";
        }
      } else if (eventName == ClientEvent.TEXTVIEWMOUSEOVER) {
        if (htmlbTextView.getHoverMenu().getMenuTriggerExt() == HoverMenuTrigger.ONMOUSEOVER) {
          return new StringBuffer().append("htmlb_ShowPopupMenu('").append(getId()).append("','").append(
              getPopupMenuId()).append("','").append(htmlbTextView.getId()).append("',event)").toString();
        } else {
          return "";
        }
      } else if (eventName == ClientEvent.TEXTVIEWRIGHTCLICK) {
        if (htmlbTextView.getHoverMenu().getMenuTriggerExt() == HoverMenuTrigger.ONCONTEXTMENU
            || htmlbTextView.getHoverMenu().getMenuTriggerExt() == HoverMenuTrigger.ONLRCLICK) {
          // The right-click script appends return false; so the handler returns false after
          // opening the menu.
          return new StringBuffer().append("htmlb_ShowPopupMenu('").append(getId()).append("','").append(
              getPopupMenuId()).append("','").append(htmlbTextView.getId()).append("',event);return false;").toString();
        } else {
          return "";
        }
      } else if (eventName == ClientEvent.TEXTVIEWKEYDOWN) {
        // The popup call runs only when sapUrMapi_Link_activate returns true for this key event.
        StringBuffer script = new StringBuffer();
        script.append(new StringBuffer().append("if (sapUrMapi_Link_activate('").append(getId())
            .append("',event)) { ").toString());
        script.append(new StringBuffer().append("htmlb_ShowPopupMenu('").append(getId()).append("','").append(
            getPopupMenuId()).append("','").append(htmlbTextView.getId()).append("',event)").toString());
        script.append(" };");
        return script.toString();
      } else {
        pc.getLogLocation().debugT("TextView getJsEventFunction: ",
            new StringBuffer().append("Event ").append(eventName.toString()).append(" not handled").toString());
        return "";
      }
    } else {
      pc.getLogLocation().debugT("TextView getJsEventFunction: ",
          new StringBuffer().append("Event ").append(eventName.toString()).append(" not handled").toString());
      return "";
    }
  }

  /**
   * Both semantic colours are fixed to DEFAULT; the htmlb component's settings are not consulted.
   */
  public TextViewSemanticColor getSemanticColor() {
    return TextViewSemanticColor.DEFAULT;
  }

  public TextViewSemanticColor getSemanticBgColor() {
    return TextViewSemanticColor.DEFAULT;
  }

  public ForcedTextDirection getTextDirection() {
    return UrUtil.matchAlignmentExt(htmlbTextView.getTextDirectionExt());
  }

}
