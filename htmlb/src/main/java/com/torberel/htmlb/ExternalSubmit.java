package com.torberel.htmlb;

/**
 * Renders a JavaScript function that submits the form and fires a server event, so that script
 * outside the page's components (e.g. a popup window) can send one parameter to the server. The
 * function is <code>_htmlb_external_submit_(param)</code>, or <code>&lt;formId&gt;_hes_(param)</code>
 * when the form id is added. The parameter arrives as the return value of the
 * {@link com.torberel.htmlb.event.ExternalSubmitEvent}.
 */
public class ExternalSubmit extends Component {

  public static final String UI_ID = "ExtSub";

  /** The server event handler; without one nothing is rendered. */
  private String serverEventName;
  /** Whether the function name starts with the form id. */
  private boolean addingFormId;

  public ExternalSubmit(String id) {
    super(id);
  }

  public String getUI() {
    return UI_ID;
  }

  public String getServerEventName() {
    return serverEventName;
  }

  /**
   * Sets the server event handler that the submit fires.
   */
  public void setServerEventName(String serverEventName) {
    // Without a handler the component renders nothing, so this must be set for the function to
    // exist.
    this.serverEventName = serverEventName;
  }

  public boolean isAddingFormId() {
    return addingFormId;
  }

  /**
   * Set to true to name the function after the form, so that each form of a page has its own.
   */
  public void setAddingFormId(boolean addingFormId) {
    // With false, every ExternalSubmit on the page uses the function name _htmlb_external_submit_,
    // so two forms cannot each have their own.
    this.addingFormId = addingFormId;
  }
}
