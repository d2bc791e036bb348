package com.torberel.htmlb;

import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.validation.Validator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Contract for components that carry a validator, an error text and per-trigger client script or
 * server event bindings.
 */
public interface IEventValidationComponent extends IJavascriptComponent
{

    /**
     * Sets the single application validator for this component.
     */
    public void setValidator(Validator vl);

    public Validator getValidator();

    public void setErrorText(String e);

    public String getErrorText();

    /**
     * Binds client-side script text to a trigger; getClientEvent returns what was bound for that
     * trigger.
     */
    public void setClientEvent(EventTrigger tgr,String sc);

    public String getClientEvent(EventTrigger trigger);

    public void setServerEvent(EventTrigger trigger,Event ev);

    public Event getServerEvent(EventTrigger trigger);

    /**
     * The returned list is the full set of validators to run, which may include more than the one
     * set with setValidator.
     */
    public ArrayList getAllValidators();

    public HashMap getClientEventMap();
    
    public HashMap getServerEventMap();


    /**
     * Is this component disabled ?
     * <p/>
     *
     * @see #setDisabled
     */
    public boolean isDisabled();
    /**
     * Set the disabled flag of this component.
     * <br>If a component is disabled, almost all events on client side are deactivated.
     * <p/>
     *
     * @see #isDisabled
     */
    public void setDisabled(boolean disabled);
    /**
     * Is this component enabled ?
     * <p/>
     *
     * @see #setEnabled
     */
    public boolean isEnabled();
    /**
     * Set the enabled flag of this component.
     * <br>If a component is disabled, almost all events on client side are deactivated.
     * <p/>
     *
     * @see #isEnabled
     */

    public void setEnabled(boolean enabled);
    
    /**
     * Is the validation enabled for this component?
     */
    public boolean isRequiresValidation();    

}
