/*
 * Event for an external submit: it renders the htmlbSubmit call for an ExternalSubmit component
 * and, when the request comes back, keeps the first submitted parameter as its return value.
 */
package com.torberel.htmlb.event;

import com.torberel.htmlb.ExternalSubmit;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.rendering.IPageContext;

public class ExternalSubmitEvent extends Event
{
  private static final String EVENT_TYPE = "exsub";
  private String param = null;
  public ExternalSubmitEvent()
  {
  }
  public ExternalSubmitEvent(String name)
  {
    super(name);
  }
  /**
   * Only the first value is kept; an empty array leaves the return value null.
   */
  protected void setParams(String[] params)
  {
    if (params.length > 0)
      param = params[0];
  }

  public String getReturnValue()
  {
    return param;
  }

  public static String renderEventCall(IPageContext pc, ExternalSubmit externalSubmit)
  {
    String onClick = externalSubmit.getServerEventName();

    Form currentForm = pc.getCurrentForm();
    if (currentForm == null)
      throw new IllegalStateException("Using an event firing component without a form:" + externalSubmit.getClass().getName() + ":" + externalSubmit.getId());

    // Both the event class and the server event name are turned into the form's numeric ids, which
    // createEvent later maps back.
    int eventId = currentForm.getIdForEvent(ExternalSubmitEvent.class.getName());

    StringBuffer eventCall = new StringBuffer();
    eventCall.append("htmlbSubmit(this,'");
    eventCall.append(eventId);
    eventCall.append("','");
    eventCall.append(pc.getCurrentFormId());
    eventCall.append("',");
    eventCall.append(currentForm.getIndexOfElement(externalSubmit));
    eventCall.append(',');
    eventCall.append(currentForm.getIdForEvent(onClick));
    eventCall.append(",");
    // Exactly one parameter is passed, read from a client-side variable named param.
    eventCall.append(1);
    eventCall.append(",param");
    eventCall.append("); return false;");
    return eventCall.toString();
  }
}
