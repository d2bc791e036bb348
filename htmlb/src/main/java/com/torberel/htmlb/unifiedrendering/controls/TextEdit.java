/*
 * Adapts an htmlb TextEdit component to the unified rendering URTextEdit control. Values are read
 * from the wrapped component on each call. Text and tooltip are HTML-encoded, with null turned
 * into "", and UR properties without an htmlb counterpart return fixed values (false, 0 or null).
 * getJSEventFunction builds the client-side JavaScript for each text edit event by combining base
 * handler calls with the validation call rendered for triggers registered on the component.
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

/**
 * Implementation of {@link URTextEdit} for htmlb TextEdit.
 *
 */
public class TextEdit extends URTextEdit implements IUIElement
{
  private com.torberel.htmlb.TextEdit htmlbTextEdit;
  private IPageContext pc;

  /**
   * Both fields are assigned only when the component is an htmlb TextEdit. The page context
   * supplies the parameter id that serves as both id and name.
   */
  public TextEdit(Component component, IPageContext pageContext)
  {
    if (component instanceof com.torberel.htmlb.TextEdit)
    {
      htmlbTextEdit = (com.torberel.htmlb.TextEdit)component;
      pc = pageContext;
    }
  }

  public String getId()
  {
    // Id and name are the same parameter id, so the submitted field name equals the element id
    // passed to the client handlers.
    return pc.getParamIdForComponent(htmlbTextEdit);
  }

  public String getName()
  {
    return pc.getParamIdForComponent(htmlbTextEdit);
  }

  public int getMaxLength()
  {
    return 0;
  }

  public TextEditWrapping getWrapping()
  {
    // Wrapping is mapped by constant name and defaults to SOFT when the component gives none.
    return htmlbTextEdit.getWrappingExt() != null ? TextEditWrapping.valueOf(htmlbTextEdit
        .getWrappingExt().toString()) : TextEditWrapping.SOFT;
  }

  public int getRows()
  {
    return htmlbTextEdit.getRows();
  }

  public int getCols()
  {
    return htmlbTextEdit.getCols();
  }

  public String getText()
  {
    // The text is HTML-encoded before it is placed in the element body, and null text gives "".
    return htmlbTextEdit.getText() != null ? RenderUtil.encodeForHtml(htmlbTextEdit
        .getText()) : "";
  }

  //TextEdit does not have a readonly property
  public boolean getReadonly()
  {
    return false;
  }

  public boolean getEnabled()
  {
    return htmlbTextEdit.isEnabled();
  }

  public IMEMode getIMEMode()
  {
    return null;
  }

  //not implemented in HTMLb
  public boolean getRequired()
  {
    return false;
  }

  public String getTooltip()
  {
    return htmlbTextEdit.getTooltip() != null ? RenderUtil.encodeForHtml(htmlbTextEdit
        .getTooltip()) : "";
  }

  public String getWidth()
  {
    return htmlbTextEdit.getWidth() != null ? htmlbTextEdit.getWidth() : "";
  }

  public String getHeight()
  {
    return htmlbTextEdit.getHeight() != null ? htmlbTextEdit.getHeight() : "";
  }
  
  public boolean getInvalid()
  {
    // htmlb reports validity while UR asks for invalidity, so the flag is inverted.
    return !htmlbTextEdit.isValid();//htmlb isValid - URUI getInvalid
  }

  public InputState getInputState()
  {
    return null;
  }

  public Component getHtmlBControl()
  {
    return htmlbTextEdit;
  }

  /**
   * Returns "" for events with nothing to emit. Change and keyup produce only the validation call,
   * and only when a client event for that trigger is registered. Blur and focus always emit the
   * base handler call with the element id and event, then append the validation call if one is
   * registered. Keydown always emits only its base handler. The parameter pc shadows the field, so
   * validation and the debug log for unhandled events use the context passed in.
   */
  public String getJSEventFunction(ClientEvent event, IPageContext pc)
  {
    String result = "";

    if (ClientEvent.TEXTEDITONCHANGE.equals(event))
    {
      if (htmlbTextEdit.getClientEventExt(EventTrigger.ON_CHANGE) != null)
      {
        result = ComponentValidationRenderer.renderEventValidationCallExt(
            com.torberel.htmlb.unifiedrendering.controls.Event.class, false, false,
            htmlbTextEdit, EventTrigger.ON_CHANGE, pc);
      }
    }
    else if (ClientEvent.TEXTEDITBLUR.equals(event))
    {
      if (htmlbTextEdit.getClientEventExt(EventTrigger.ON_BLUR) != null)
      {
        result = "sapUrMapi_TextEdit_blur('" + this.getId() + "',event);"
            + ComponentValidationRenderer.renderEventValidationCallExt(
                com.torberel.htmlb.unifiedrendering.controls.Event.class, false, false,
                htmlbTextEdit, EventTrigger.ON_BLUR, pc);
      }
      else
      {
        result = "sapUrMapi_TextEdit_blur('" + this.getId() + "',event);";
      }
    }
    else if (event.equals(ClientEvent.TEXTEDITKEYUP))
    {
      if (htmlbTextEdit.getClientEventExt(EventTrigger.ON_KEYUP) != null)
      {
        result = ComponentValidationRenderer.renderEventValidationCallExt(
            com.torberel.htmlb.unifiedrendering.controls.Event.class, false, false,
            htmlbTextEdit, EventTrigger.ON_KEYUP, pc);
      }
    }
    else if (event.equals(ClientEvent.TEXTEDITFOCUS))
    {
      if (htmlbTextEdit.getClientEventExt(EventTrigger.ON_FOCUS) != null)
      {
        result = "sapUrMapi_TextEdit_focus('" + this.getId() + "',event);"
            + ComponentValidationRenderer.renderEventValidationCallExt(
                com.torberel.htmlb.unifiedrendering.controls.Event.class, false, false,
                htmlbTextEdit, EventTrigger.ON_FOCUS, pc);
      }
      else
      {
        result = "sapUrMapi_TextEdit_focus('" + this.getId() + "',event);";
      }
    }
    else if (event.equals(ClientEvent.TEXTEDITKEYDOWN))
    {
      result = "sapUrMapi_TextEdit_keydown('" + this.getId() + "',event);";
    }
    else
    {
      pc.getLogLocation().debugT("TextEdit getJsEventFunction: ",
          "Event " + event.toString() + " not handled");
    }
    return result;
  }

  //Additional UR Methods:
  public ForcedTextDirection getTextDirection()
  {
     // The component's text direction is translated into the UR direction enum through UrUtil.
     return UrUtil.matchAlignmentExt(htmlbTextEdit.getTextDirectionExt());
  }

  public boolean getUsedInSapTable()
  {
    return false;
  }

}
