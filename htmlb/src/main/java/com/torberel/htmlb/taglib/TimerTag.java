/*
 * Builds a Timer from tag attributes, publishes it under its id in doStartTag, and renders it in
 * doEndTag.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.Timer;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * Tag for Timer.
 */
public final class TimerTag extends AbstractContainerTag {

  IPageContext myContext = null;
  Timer timer = new Timer("tempName");

  public void setTimeOut(String timeOut) {
      // A value that is not an integer throws NumberFormatException. No range check is made here.
      int time= Integer.parseInt(timeOut);
      timer.setTimeOut(time);
  }

  public void setServerEventName(String serverEventName) {
      timer.setServerEventName(serverEventName);
  }

  public void setClientEvent(String clientEvent) {
      timer.setClientEvent(clientEvent);
  }

  public int doStartTag() throws JspException {

    // set this component in the page context
    if ((timer.getId() != null) && (timer.getId().length() > 0)) {
      pageContext.setAttribute(timer.getId(), this.timer);
    }

    return super.doStartTag();
  }

  public int doEndTag() throws JspException {

    // get the rendererContext
    myContext = RendererContextTag.getTagRendererContext(this, pageContext);

    myContext.render(this.timer);

    return super.doEndTag();
  }


}
