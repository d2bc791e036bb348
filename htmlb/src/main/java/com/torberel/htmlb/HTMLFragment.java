package com.torberel.htmlb;

/**
 * A piece of HTML text that is written to the page unchanged, in the place where the fragment
 * stands among the other components.
 */
public class HTMLFragment extends Component {

  public static final String UI_ID = "HTMLFragment";

  private String html;

  /**
   * Creates a fragment holding the given HTML text.
   *
   * @param html - the text to write; it is not encoded
   */
  public HTMLFragment(String html) {
    // Kept as given, null included; nothing here checks or encodes it.
    this.html = html;
  }

  public String getUI() {
    return UI_ID;
  }

  /**
   * Returns the HTML text of this fragment.
   */
  public String getHtml() {
    return html;
  }

  public void setHtml(String html) {
    this.html = html;
  }

  /**
   * Plain text posts nothing back, so it needs no form.
   */
  public boolean requiresForm() {
    // Always false, whatever the text holds.
    return false;
  }
}
