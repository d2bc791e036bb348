package com.torberel.htmlb;

import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.validation.Validator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base class of the containers that, like {@link EventValidationComponent}, carry a validator, an
 * error text, an enabled state and per-trigger client script and server event bindings.
 * <p>
 * Both maps are keyed by {@link com.torberel.htmlb.enum_.EventTrigger}; the <code>*Ext</code>
 * accessors take the {@link com.torberel.htmlb.enums.EventTrigger} of the same string value.
 */
public abstract class EventValidationContainer extends Container implements IEventValidationComponent {

  /** The application validator. */
  private Validator validator;
  /** Error text shown instead of the validators' own texts; null when not set. */
  private String errorText;
  /** Trigger to JavaScript code to run on the client. */
  private HashMap clientEventMap = new HashMap();
  /** Trigger to server event to fire. */
  private HashMap serverEventMap = new HashMap();
  /**
   * Containers start enabled; isDisabled and setDisabled invert this same flag.
   */
  private boolean enabled = true;
  private boolean requiresValidation;
  /** Never null: the setter turns null into an empty string. */
  private String accessibilityDescription = "";

  /**
   * Default constructor.
   */
  public EventValidationContainer() {
  }

  /**
   * Creates a container with the given id.
   *
   * @param id - the identifier of the container
   */
  public EventValidationContainer(String id) {
    super(id);
  }

  public void setValidator(Validator validator) {
    this.validator = validator;
  }

  public Validator getValidator() {
    return validator;
  }

  public void setErrorText(String errorText) {
    this.errorText = errorText;
  }

  public String getErrorText() {
    return errorText;
  }

  /**
   * Binds client script to a trigger; null removes the binding.
   */
  public void setClientEvent(EventTrigger triggerEvent, String eventFunction) {
    // A null script removes the binding, so the map never holds null values.
    if (eventFunction == null) {
      clientEventMap.remove(triggerEvent);
    } else {
      clientEventMap.put(triggerEvent, eventFunction);
    }
  }

  public void setClientEventExt(com.torberel.htmlb.enums.EventTrigger triggerEvent, String eventFunction) {
    // Uses the same conversion as EventValidationComponent, so components and containers map
    // triggers alike.
    setClientEvent(EventValidationComponent.toTrigger(triggerEvent), eventFunction);
  }

  public String getClientEvent(EventTrigger triggerEvent) {
    return (String) clientEventMap.get(triggerEvent);
  }

  public String getClientEventExt(com.torberel.htmlb.enums.EventTrigger triggerEvent) {
    return getClientEvent(EventValidationComponent.toTrigger(triggerEvent));
  }

  /**
   * Binds a server event to a trigger; null removes the binding.
   */
  public void setServerEvent(EventTrigger triggerEvent, Event serverEvent) {
    if (serverEvent == null) {
      serverEventMap.remove(triggerEvent);
    } else {
      serverEventMap.put(triggerEvent, serverEvent);
    }
  }

  public void setServerEventExt(com.torberel.htmlb.enums.EventTrigger triggerEvent, Event serverEvent) {
    setServerEvent(EventValidationComponent.toTrigger(triggerEvent), serverEvent);
  }

  public Event getServerEvent(EventTrigger triggerEvent) {
    return (Event) serverEventMap.get(triggerEvent);
  }

  public Event getServerEventExt(com.torberel.htmlb.enums.EventTrigger triggerEvent) {
    return getServerEvent(EventValidationComponent.toTrigger(triggerEvent));
  }

  /**
   * Returns the application validator in a list, or null when none is set. Subclasses add the
   * validators that their own properties imply.
   */
  public ArrayList getAllValidators() {
    // Returns null, not an empty list, when no validator is set.
    if (validator == null) {
      return null;
    }
    // A new list on every call; callers may extend it without touching the container.
    ArrayList list = new ArrayList();
    list.add(validator);
    return list;
  }

  public HashMap getClientEventMap() {
    // The live map; changes through it change the container's bindings.
    return clientEventMap;
  }

  public HashMap getServerEventMap() {
    return serverEventMap;
  }

  public boolean isDisabled() {
    return !isEnabled();
  }

  public void setDisabled(boolean disabled) {
    setEnabled(!disabled);
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isRequiresValidation() {
    return requiresValidation;
  }

  public void setRequiresValidation(boolean requiresValidation) {
    this.requiresValidation = requiresValidation;
  }

  /**
   * Writes the client-side script object of this component through its renderer.
   */
  public void renderJavascriptInterface(IPageContext jspCtx, String parameterUID) {
    jspCtx.renderJavascriptInterface(this, parameterUID);
  }

  /**
   * Returns the description read out by screen readers for this container.
   */
  public String getAccessibilityDescription() {
    return accessibilityDescription;
  }

  public void setAccessibilityDescription(String accessibilityDescription) {
    // Null becomes "" so getAccessibilityDescription never returns null.
    if (accessibilityDescription == null) {
      this.accessibilityDescription = "";
    } else {
      this.accessibilityDescription = accessibilityDescription;
    }
  }
}
