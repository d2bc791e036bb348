/*
 * Adapts an htmlb Checkbox component to the unified-rendering element interface, so that the
 * renderer can read each property from the wrapped component and the page context. The constructor
 * stores the component and the page context. When the checkbox holds a nested element, it also
 * wraps that element in a RadioButtonContentComponent, and the presence of that wrapper changes
 * what the text and title getters return. getJSEventFunction turns each client event into a
 * JavaScript call string that carries the page-context id. For click, and for blur, focus and
 * change when a client event is registered for that trigger, it appends a validation call built by
 * ComponentValidationRenderer.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.RadioButtonContentComponent;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICheckBox;
import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;

public class CheckBox
  extends UrControl
  implements IUIElement, ICheckBox
{
  /**
   * The wrapped component, set only when the constructor receives a Checkbox; most getters below
   * dereference it.
   */
  private Checkbox htmlbCheckbox;
  private IPageContext pc;
  /**
   * Non-null only when the checkbox has a nested element; in that case getText returns "" and
   * getIsTextTitle returns false, so the nested content is rendered as the label instead of plain
   * text.
   */
  private RadioButtonContentComponent rcc;
  
  public CheckBox(Component htmlbControl, IPageContext pc)
  {
    // Any other component type leaves all three fields null, so the getters that read them depend
    // on a Checkbox having been passed here.
    if ((htmlbControl instanceof Checkbox))
    {
      this.htmlbCheckbox = ((Checkbox)htmlbControl);
      Component labelContet = this.htmlbCheckbox.getElement();
      if (labelContet != null) {
        this.rcc = new RadioButtonContentComponent(labelContet);
      }
      this.pc = pc;
    }
  }
  
  public String getId()
  {
    // getId and getName return the same page-context parameter id, so the rendered id and name
    // match; the same id is also embedded in every script string built below.
    return this.pc.getParamIdForComponent(this.htmlbCheckbox);
  }
  
  public String getName()
  {
    return this.pc.getParamIdForComponent(this.htmlbCheckbox);
  }
  
  public IEvent getOnClick()
  {
    return new Event();
  }
  
  public boolean getChecked()
  {
    return this.htmlbCheckbox.isChecked();
  }
  
  public String getValue()
  {
    // The value is always empty; the checked state is carried by getChecked instead.
    return "";
  }
  
  public boolean getEnabled()
  {
    return this.htmlbCheckbox.isEnabled();
  }
  
  public String getText()
  {
    // Text is suppressed when nested label content will render in its place or when the component
    // has no text; otherwise, with encoding on, text such as a<b is returned HTML-encoded, and
    // with encoding off it is returned raw.
    if ((this.rcc != null) || (this.htmlbCheckbox.getText() == null)) {
      return "";
    }
    if (this.htmlbCheckbox.isEncode()) {
      return RenderUtil.encodeForHtml(this.htmlbCheckbox.getText());
    }
    return this.htmlbCheckbox.getText();
  }
  
  public String getTooltip()
  {
    // Unlike getText, the tooltip is HTML-encoded whether or not the component's encode flag is
    // set.
    if (this.htmlbCheckbox.getTooltip() != null) {
      return RenderUtil.encodeForHtml(this.htmlbCheckbox.getTooltip());
    }
    return "";
  }
  
  public boolean getInvalid()
  {
    return false;
  }
  
  public boolean getIsTextTitle()
  {
    return this.rcc == null;
  }
  
  public IUIElement getLabelContent()
  {
    return this.rcc;
  }
  
  public Component getHtmlBControl()
  {
    return this.htmlbCheckbox;
  }
  
  /**
   * Cache of the CheckboxClickEvent class, filled by loadClass on first use and then reused by
   * every branch below, including blur, focus and change.
   */
  static Class class$com$torberel$htmlb$event$CheckboxClickEvent;
  
  public String getJSEventFunction(ClientEvent event, IPageContext pc)
  {
    // A click always produces the toggle call followed by a validation call, whether or not a
    // client event is registered for ON_CLICK.
    if (event == ClientEvent.CHECKBOXCLICK) {
      return 
        "sapUrMapi_CheckBox_toggle('" + getId() + "',event);" + 
        ComponentValidationRenderer.renderEventValidationCall(
        class$com$torberel$htmlb$event$CheckboxClickEvent == null ? (class$com$torberel$htmlb$event$CheckboxClickEvent = loadClass("com.torberel.htmlb.event.CheckboxClickEvent")) : class$com$torberel$htmlb$event$CheckboxClickEvent, 
        true, false, this.htmlbCheckbox, 
        EventTrigger.ON_CLICK, pc);
    }
    if (event == ClientEvent.CHECKBOXBLUR) {
      // Blur and focus append validation only when the component registers a client event for that
      // trigger; otherwise only the client-side script call is returned.
      if (this.htmlbCheckbox.getClientEvent(EventTrigger.ON_BLUR) != null) {
        return 
          "sapUrMapi_CheckBox_blur('" + getId() + "',event);" + 
          ComponentValidationRenderer.renderEventValidationCall(
          class$com$torberel$htmlb$event$CheckboxClickEvent == null ? (class$com$torberel$htmlb$event$CheckboxClickEvent = loadClass("com.torberel.htmlb.event.CheckboxClickEvent")) : class$com$torberel$htmlb$event$CheckboxClickEvent, 
          true, false, this.htmlbCheckbox, 
          EventTrigger.ON_BLUR, pc);
      }
      return "sapUrMapi_CheckBox_blur('" + getId() + "',event);";
    }
    if (event == ClientEvent.CHECKBOXFOCUS) {
      if (this.htmlbCheckbox.getClientEvent(EventTrigger.ON_FOCUS) != null) {
        return 
          "sapUrMapi_CheckBox_focus('" + getId() + "',event);" + 
          ComponentValidationRenderer.renderEventValidationCall(
          class$com$torberel$htmlb$event$CheckboxClickEvent == null ? (class$com$torberel$htmlb$event$CheckboxClickEvent = loadClass("com.torberel.htmlb.event.CheckboxClickEvent")) : class$com$torberel$htmlb$event$CheckboxClickEvent, 
          false, false, this.htmlbCheckbox, 
          EventTrigger.ON_FOCUS, pc);
      }
      return "sapUrMapi_CheckBox_focus('" + getId() + "',event);";
    }
    if (event == ClientEvent.CHECKBOXCHANGE)
    {
      // Change emits no client-side script call of its own: it returns the validation call, or ""
      // when no ON_CHANGE client event is registered.
      if (this.htmlbCheckbox.getClientEvent(EventTrigger.ON_CHANGE) != null) {
        return ComponentValidationRenderer.renderEventValidationCall(
          class$com$torberel$htmlb$event$CheckboxClickEvent == null ? (class$com$torberel$htmlb$event$CheckboxClickEvent = loadClass("com.torberel.htmlb.event.CheckboxClickEvent")) : class$com$torberel$htmlb$event$CheckboxClickEvent, 
          false, false, this.htmlbCheckbox, 
          EventTrigger.ON_CHANGE, pc);
      }
      return "";
    }
    if (event == ClientEvent.CHECKBOXKEYDOWN) {
      return "sapUrMapi_CheckBox_keydown('" + getId() + "',event);";
    }
    if (event == ClientEvent.LABELFOCUS) {
      return "sapUrMapi_Label_focus('','" + getId() + "',event);";
    }
    // Label click and label double-click both forward to the labeled checkbox through the same
    // call.
    if (event == ClientEvent.LABELCLICK) {
      return "sapUrMapi_Label_clickLabeledElement('" + getId() + "');";
    }
    if (event == ClientEvent.LABELDBLCLICK) {
      return "sapUrMapi_Label_clickLabeledElement('" + getId() + "');";
    }
    if (event == ClientEvent.LABELMOUSEMOVE) {
      return "ur_L_mm('" + getId() + "',event);";
    }
    if (event == ClientEvent.LABELMOUSELEAVE) {
      return "ur_L_ml('" + getId() + "',event);";
    }
    // Unmatched events are logged at debug level and yield "", so no handler is emitted for them.
    pc.getLogLocation().debugT(
      "CheckBox getJsEventFunction: ", "Event " + event.toString() + " not handled");
    return "";
  }
  
  public boolean getReadonly()
  {
    return false;
  }
  
  public ForcedTextDirection getTextDirection()
  {
    // UrUtil.matchAlignment converts the component's text direction into the unified-rendering
    // enum.
    return UrUtil.matchAlignment(this.htmlbCheckbox.getTextDirection());
  }
  
  public boolean getShowHelp()
  {
    return false;
  }

  public com.torberel.htmlb.unifiedrendering.enums.InputState getInputState()
  {
    return null;
  }
  
  // Resolves a class by name, mapping a missing class to NoClassDefFoundError.
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // Rethrowing as an unchecked error lets the inline class lookups above run inside
      // expressions without a try block.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
