package com.torberel.htmlb.event;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.RadioButton;
import com.torberel.htmlb.RadioButtonGroup;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;

/**
 * Click on a radio button, reported for its group with the clicked button's key as the single
 * parameter.
 */
public class RadioButtonClickEvent extends Event {

  /** Name used for event tracking */
  private final static String EVENT_TYPE = "click";
  String key;

  /**
   * Constructor.
   */
  public RadioButtonClickEvent() {
    super();
  }

  /**
   * Constructor.
   *
   * @param name The name of the event.
   */
  public RadioButtonClickEvent(String name) {
    super(name);
  }

  /* (non-Javadoc)
   * @see com.torberel.htmlb.event.Event#setParams(java.lang.String[])
   */
  protected void setParams(String[] params) {
    // Other parameter counts leave the key unchanged; a null array throws NullPointerException.
    if (params.length == 1) {
      key = params[0];
    }
  }

  /* (non-Javadoc)
   * @see com.torberel.htmlb.event.Event#getParams(com.torberel.htmlb.Component)
   */
  public String[] getParams(Component comp) {
    // Always returns one element; components that are not radio buttons yield an empty key.
    String[] params;
    params = new String[1];
    params[0] = "";
    if (comp instanceof RadioButton) {
      params[0] = RenderUtil.encodeForJS(((RadioButton) comp).getKey());
    }

    return params;
  }

  /**
   * getKey.
   *
   * @return String
   */
  public String getKey() {
    return key;
  }

  /**
   * Adds tracking fragment to server-side onClick event.
   *
   * @param pc          The page context.
   * @param buttonGroup The button object.
   */
  public static String renderEventCall(IPageContext pc, RadioButtonGroup buttonGroup, RadioButton theButton) {
    String onClickScript = buttonGroup.getOnClick();
    String onClientClickScript = null;
    Object[] params;
    params = new Object[1];
    // The key is JavaScript-encoded so it can be embedded in the rendered script call.
    params[0] = RenderUtil.encodeForJS(theButton.getKey());
    // The event is rendered against the group, not the button, using the group's onClick handler.
    return EventManager.renderEventCall(pc, radioButtonClickEventClass == null ? (radioButtonClickEventClass = loadClass("com.torberel.htmlb.event.RadioButtonClickEvent")) : radioButtonClickEventClass, EVENT_TYPE, buttonGroup, onClickScript, onClientClickScript, params);
  }

  /**
   * Generates code for client-side event.
   *
   * @param pc The page context.
   * @param buttonGroup The object.
   * @return String java script fragment.
   */
  public static String renderJSFunction(IPageContext pc, RadioButtonGroup buttonGroup) {
    // Radio button groups have no client-side click script, so the fragment is rendered without
    // one.
    String clientScript = null;
    return EventManager.renderJavaScriptFragment(pc, buttonGroup, EVENT_TYPE, clientScript);
  }

  static Class radioButtonClickEventClass;

  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
