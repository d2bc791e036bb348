package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.ExternalSubmit;
import com.torberel.htmlb.event.ExternalSubmitEvent;

/** 
 * Renderer for ExternalSubmit.
 */
public class DefaultExternalSubmitRenderer extends AtomHtmlbRenderer {


  /**
   * (non-Javadoc)
   *
   * @param b  the component that needs rendering
   * @param rc context in which to render
   */
  public void render(Component b, IPageContext rc) {

    // The script is written only when a server event name is set; otherwise nothing is rendered.
    if(b instanceof ExternalSubmit) {
      ExternalSubmit es = (ExternalSubmit)b;

      String id = rc.getParamIdForComponent(es);
      // Render Java Script
      if(es.getServerEventName() != null) {

        rc.write("<script>");
      // With the form id added the function name is unique per form, e.g. form1_hes_; otherwise
      // every form shares one global name.
      if(es.isAddingFormId())
      {
        rc.write( "function " );
        rc.write( rc.getCurrentFormId() );
        // A missing param is turned into an empty string before the event call is made.
        rc.write( "_hes_(param){ if(param==null) param=\"\";");
      } else
        rc.write("function _htmlb_external_submit_(param){ if(param==null) param=\"\";");

      if(es.getServerEventName() != null) {
        rc.write(ExternalSubmitEvent.renderEventCall(rc,es));
      }
      rc.write("}</script>");
      }
    }
  }
}
