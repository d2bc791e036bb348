package com.torberel.htmlb.htmlcontainer;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.Scrolling;

/**
 * The Isolated Html Container component is used to display HTML documents
 * within a htmlb page or another ui. The content is isolated from both pages.
 * It is embedded in a iframe in the generated DOM. The iframe itself is a block
 * element which can be put into a table cell of the ui guidelined way. From
 * inside the iframe The caller is able to access ui elements by determining the
 * window.parent. id of surrounding webdynpro elements by
 * window.frameElement.id methods.
 * 
 */
public class IsolatedHtmlContainer extends Component {

  /**
   * Unique id of the ui component, which is used to determine the proper
   * renderer.
   */
  public static final String UI_ID = "IsolatedHtmlContainer";

  /**
   * Parameters and attributes of the HTMLB component
   */
  private String width;

  private String height;

  private String srcUrl;

  /**
   * Defaults to AUTO. It can still become null through setScrolling(null) or
   * setScrollingExt(null), and getScrollingExt then returns null too.
   */
  private Scrolling scrolling = Scrolling.AUTO;

  /**
   * No border unless setBordered(true) is called.
   */
  private boolean border = false;

  private String tooltip;

  /**
   * Constructor which takes the srcUrl of the HTML document that should be
   * displayed in this Container as an argument
   * 
   * @param srcUrl
   */
  public IsolatedHtmlContainer(String srcUrl) {
    // Stored as given; neither null nor the form of the URL is checked here.
    this.srcUrl = srcUrl;
  }

  /**
   * Always UI_ID, the key by which the matching renderer is chosen.
   */
  public String getUI() {
    return UI_ID;
  }

  /**
   * @return the URL to the HTML page, which should be used as content for this
   *         container ui
   */
  public String getSrcUrl() {
    return srcUrl;
  }

  /**
   * Sets the source of the source URL to the HTML page, which should be used
   * as content for this isolated HTML container
   * 
   * @param srcUrl
   *          source url
   */
  public void setSrcURL(String srcUrl) {
    this.srcUrl = srcUrl;
  }

  /**
   * @return the height of this html container ui, which can be percentage value
   *         or an absolute value within a table
   */
  public String getHeight() {
    return height;
  }

  /**
   * Sets the height as a percentage value or an absolute value within a table
   * 
   * @param height
   *          the height of the html container ui on a page or in a cell of a
   *          table
   */
  public void setHeight(String height) {
    this.height = height;
  }

  /**
   * @return the width of this html container ui, which can be percentage value
   *         or an absolute value within a table
   */
  public String getWidth() {
    return width;
  }

  /**
   * Sets the widht as a percentage value or an absolute value within a table
   * 
   * @param width
   *          the width of the html container ui on a page or in a cell of a
   *          table
   */
  public void setWidth(String width) {
    this.width = width;
  }

  /**
   * @return scrolling parameter to add/remove scrollbars within the embedded
   *         frame
   */
  public Scrolling getScrolling() {
    return scrolling;
  }

  /**
   * Sets an attribut to add/remove scrollbars within the embedded frame
   * 
   * @param scrolling
   *          scrolling attribute
   */
  public void setScrolling(Scrolling scrolling) {
    this.scrolling = scrolling;
  }

  /**
   * Same value as getScrolling, expressed in the enum of the enums package; null stays null.
   */
  public com.torberel.htmlb.enums.Scrolling getScrollingExt() {
    return scrolling == null ? null : scrolling.getEnumExt();
  }

  public void setScrollingExt(com.torberel.htmlb.enums.Scrolling scrolling) {
    // The two enum types are matched through their string value, so a constant must carry the same
    // string in both.
    this.scrolling = scrolling == null ? null : Scrolling.getEnumByString(scrolling.getStringValue());
  }

  /**
   * returns true if there is a border around this Component
   * 
   * @return true if bordered else false
   */
  public boolean isBordered() {
    return border;
  }

  /**
   * puts a border around this component
   * 
   * @param border
   *          true if there should be a border
   */
  public void setBordered(boolean border) {
    this.border = border;
  }

  /**
   * @return returns the tooltip of this component (only in the current context)
   */
  public String getTooltip() {
    return tooltip;
  }

  /**
   * Sets a tooltip for this component (only in the current context)
   * 
   * @param tooltip
   *          tooltip to be displayed within this context
   */
  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  /**
   * Always false: this component does not need an enclosing form.
   */
  public boolean requiresForm() {
    return false;
  }

}
