/*
 * Adapts an htmlb text edit component to the unified-rendering text edit control, so the renderer
 * can read its settings through the URTextEdit getters. The constructor keeps the wrapped
 * component and the page context. Most getters then read the component on every call, replacing
 * null strings with empty ones and HTML-encoding the visible text and tooltip. Several other
 * properties return fixed values instead. getJSEventFunction builds the inline script for each
 * client event, and adds a validation call only where the component has a client event registered
 * for that trigger.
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
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.TextEditWrapping;
import com.torberel.htmlb.unifiedrendering.urcontrols.URTextEdit;

public class TextEdit extends URTextEdit implements IUIElement {

  /**
   * Callers must pass an htmlb TextEdit; for any other component both fields stay null.
   */
  public TextEdit(Component textEdit, IPageContext pc) {
    if (textEdit instanceof com.torberel.htmlb.TextEdit) {
      this.htmlbTextEdit = (com.torberel.htmlb.TextEdit) textEdit;
      this.pc = pc;
    }
  }

  private com.torberel.htmlb.TextEdit htmlbTextEdit;
  private IPageContext pc;

  /**
   * Maps the component's extended wrapping setting to the rendering enum by its string name, and
   * falls back to soft wrapping when the component has no setting.
   */
  public TextEditWrapping getWrapping() {
    if (htmlbTextEdit.getWrappingExt() != null) {
      return TextEditWrapping.valueOf(htmlbTextEdit.getWrappingExt().toString());
    } else {
      return TextEditWrapping.SOFT;
    }
  }

  public String getText() {
    String txt = "";
    if (htmlbTextEdit.getText() != null) {
      // Encoded so the text can be written into the markup as is; null text yields an empty
      // string.
      txt = RenderUtil.encodeForHtml(htmlbTextEdit.getText());
    }
    return txt;
  }

  public int getCols() {
    return htmlbTextEdit.getCols();
  }

  public int getRows() {
    return htmlbTextEdit.getRows();
  }

  public boolean getEnabled() {
    return htmlbTextEdit.isEnabled();
  }

  /**
   * Fixed value; the component's own settings are not read here.
   */
  public boolean getReadonly() {
    return false;
  }

  /**
   * Name and id are the same parameter id, which the page context assigns to the wrapped
   * component.
   */
  public String getName() {
    return pc.getParamIdForComponent(htmlbTextEdit);
  }

  public String getId() {
    return pc.getParamIdForComponent(htmlbTextEdit);
  }

  public String getTooltip() {
    String tt = "";
    if (htmlbTextEdit.getTooltip() != null) {
      tt = RenderUtil.encodeForHtml(htmlbTextEdit.getTooltip());
    }
    return tt;
  }

  public String getWidth() {
    String width = "";
    if (htmlbTextEdit.getWidth() != null) {
      width = htmlbTextEdit.getWidth();
    }
    return width;
  }

  public String getHeight() {
    String height = "";
    if (htmlbTextEdit.getHeight() != null) {
      height = htmlbTextEdit.getHeight();
    }
    return height;
  }

  /**
   * Inverted because the component reports validity, while the control expects an invalid flag.
   */
  public boolean getInvalid() {
    return !htmlbTextEdit.isValid();
  }

  public Component getHtmlBControl() {
    return (Component) htmlbTextEdit;
  }

  /**
   * Event class shared by all instances. It is loaded by name on first need and then reused by
   * every branch below.
   */
  static Class eventClass;

  /**
   * Returns the inline script for one client event, or an empty string. Change and key-up yield
   * only a validation call, and only when the component has a client event for that trigger. Blur
   * and focus always call the client handler with the control id, and append the validation call
   * when one is registered. Key-down always gets its handler. For example, focus on id te1 with no
   * registered event gives just the focus handler call with 'te1' and event.
   */
  public String getJSEventFunction(ClientEvent jsEvent, IPageContext contextPar) {
    String sJS = "";
    if (ClientEvent.TEXTEDITONCHANGE.equals(jsEvent)) {
      if (htmlbTextEdit.getClientEventExt(EventTrigger.ON_CHANGE) != null) {
        Class _class = eventClass;
        if (_class == null) {
          _class = eventClass =
              loadClass("com.torberel.htmlb.unifiedrendering.controls.Event");
        }
        sJS = ComponentValidationRenderer.renderEventValidationCallExt(
            _class,
            false,
            false,
            htmlbTextEdit,
            EventTrigger.ON_CHANGE,
            contextPar);
      }
    } else if (ClientEvent.TEXTEDITBLUR.equals(jsEvent)) {
      if (htmlbTextEdit.getClientEventExt(EventTrigger.ON_BLUR) != null) {
        StringBuffer sb = new StringBuffer();
        // The handler call goes first, so in the generated script it runs before the validation
        // call.
        sb.append("sapUrMapi_TextEdit_blur('").append(getId()).append("',event);");
        Class _class = eventClass;
        if (_class == null) {
          _class = eventClass =
              loadClass("com.torberel.htmlb.unifiedrendering.controls.Event");
        }
        sb.append(ComponentValidationRenderer.renderEventValidationCallExt(
            _class,
            false,
            false,
            htmlbTextEdit,
            EventTrigger.ON_BLUR,
            contextPar));
        sJS = sb.toString();
      } else {
        sJS = new StringBuffer().append("sapUrMapi_TextEdit_blur('")
            .append(getId())
            .append("',event);")
            .toString();
      }
    } else if (jsEvent.equals(ClientEvent.TEXTEDITKEYUP)) {
      if (htmlbTextEdit.getClientEventExt(EventTrigger.ON_KEYUP) != null) {
        Class _class = eventClass;
        if (_class == null) {
          _class = eventClass =
              loadClass("com.torberel.htmlb.unifiedrendering.controls.Event");
        }
        sJS = ComponentValidationRenderer.renderEventValidationCallExt(
            _class,
            false,
            false,
            htmlbTextEdit,
            EventTrigger.ON_KEYUP,
            contextPar);
      }
    } else if (jsEvent.equals(ClientEvent.TEXTEDITFOCUS)) {
      if (htmlbTextEdit.getClientEventExt(EventTrigger.ON_FOCUS) != null) {
        StringBuffer sb = new StringBuffer();
        sb.append("sapUrMapi_TextEdit_focus('").append(getId()).append("',event);");
        Class _class = eventClass;
        if (_class == null) {
          _class = eventClass =
              loadClass("com.torberel.htmlb.unifiedrendering.controls.Event");
        }
        sb.append(ComponentValidationRenderer.renderEventValidationCallExt(
            _class,
            false,
            false,
            htmlbTextEdit,
            EventTrigger.ON_FOCUS,
            contextPar));
        sJS = sb.toString();
      } else {
        sJS = new StringBuffer().append("sapUrMapi_TextEdit_focus('")
            .append(getId())
            .append("',event);")
            .toString();
      }
    } else if (jsEvent.equals(ClientEvent.TEXTEDITKEYDOWN)) {
      sJS = new StringBuffer().append("sapUrMapi_TextEdit_keydown('")
          .append(getId())
          .append("',event);")
          .toString();
    } else {
      // Unhandled events leave the result empty after a debug log entry.
      contextPar.getLogLocation().debugT("TextEdit getJsEventFunction: ",
        "Event " + jsEvent.toString() + " not handled");
    }
    return sJS;
  }

  public ForcedTextDirection getTextDirection() {
    return UrUtil.matchAlignmentExt(htmlbTextEdit.getTextDirectionExt());
  }

  /**
   * Fixed values: no length limit is taken from the component, and IME mode and input state are
   * left null.
   */
  public int getMaxLength() {
    return 0;
  }

  public IMEMode getIMEMode() {
    return null;
  }

  public boolean getRequired() {
    return false;
  }

  public InputState getInputState() {
    return null;
  }

  public boolean getUsedInSapTable() {
    return false;
  }

  /**
   * Converts the checked ClassNotFoundException into a NoClassDefFoundError carrying it as the
   * cause. Callers need no throws clause, and a missing event class surfaces as an error.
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
