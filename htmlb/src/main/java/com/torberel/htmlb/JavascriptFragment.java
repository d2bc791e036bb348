package com.torberel.htmlb;

/**
 * A piece of JavaScript that a form writes at its end (see Form.addFormEndJavascript).
 * <p>
 * When the fragment belongs to a component, the form renderer replaces the component ids in the
 * code (and <code>this</code>) by the generated id of the component, and writes the component's
 * script object.
 */
public class JavascriptFragment {

  /**
   * This holds the fragment id or the component id, depending on which constructor built it.
   */
  private String id;
  private String javascript;
  private Component component;
  private String generatedId;

  /**
   * Creates a fragment that belongs to no component.
   *
   * @param id - the id of the fragment
   * @param javascript - the script code
   */
  public JavascriptFragment(String id, String javascript) {
    // Both component and generatedId are null, so the renderer makes no id replacement and writes
    // no script object.
    this(id, javascript, null, null);
  }

  /**
   * Creates a fragment that belongs to a component.
   *
   * @param id - the id of the component
   * @param javascript - the script code
   * @param component - the component the code belongs to
   * @param generatedId - the id generated for the component in the page
   */
  public JavascriptFragment(String id, String javascript, Component component, String generatedId) {
    // The values are kept as given, without null checks. There are no setters, so a fragment
    // cannot change after construction.
    this.id = id;
    this.javascript = javascript;
    this.component = component;
    this.generatedId = generatedId;
  }

  public String getId() {
    return id;
  }

  public String getJavascript() {
    return javascript;
  }

  /**
   * Returns the component this code belongs to, or null.
   */
  public Component getComponent() {
    return component;
  }

  /**
   * Returns the id generated for the component in the page, or null.
   */
  public String getGeneratedId() {
    return generatedId;
  }
}
