package com.torberel.htmlb;

import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.enums.LinkDesign;
import com.torberel.htmlb.enums.LinkFontSize;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.LinkClickEvent;

/**
 * A hyperlink. Its content is made of the components added to it, usually a text view (see
 * {@link #addText}) or an image.
 * <br/><br/>
 * A link either navigates to its reference (an URL) or fires a server event
 * ({@link #setOnClick}), which is reported as {@link LinkClickEvent}. A link with neither is
 * rendered disabled.
 */
public class Link extends EventValidationContainer implements IPopupTriggerContent {

  public static final String UI_ID = "Link";

  private String reference;
  private String target;
  private String tooltip;
  private LinkFontSize fontSize;
  private LinkDesign linkDesign = LinkDesign.DRILLDOWN;
  private boolean wrapping;
  private ForcedTextDirection textDirection = ForcedTextDirection.INHERIT;

  /**
   * Creates a link without content.
   *
   * @param id The ID of the Link component
   */
  public Link(String id) {
    super(id);
  }

  /**
   * Creates a link whose content is the given text.
   *
   * @param id The ID of the Link component
   * @param text The text of the Link component
   */
  public Link(String id, String text) {
    super(id);
    addText(text);
  }

  public String getUI() {
    return UI_ID;
  }

  /**
   * Adds a text to the content of the link.
   *
   * @param text the text, HTML encoded when it is rendered
   */
  public void addText(String text) {
    addComponent(new TextView(text));
  }

  /**
   * Returns the first text view of the link's content, or null if the link holds none.
   */
  public TextView getInnerText() {
    for (int i = 0; i < elements.size(); i++) {
      Object c = elements.get(i);
      if (c instanceof TextView) {
        return (TextView) c;
      }
    }
    return null;
  }

  /**
   * Returns the URL the link navigates to.
   */
  public String getReference() {
    return reference;
  }

  /**
   * Sets the URL the link navigates to.
   */
  public void setReference(String reference) {
    this.reference = reference;
  }

  /**
   * Returns the name of the window or frame the reference is opened in.
   */
  public String getTarget() {
    return target;
  }

  public void setTarget(String target) {
    this.target = target;
  }

  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  /**
   * Returns whether the link text wraps.
   */
  public boolean getWrapping() {
    return wrapping;
  }

  public void setWrapping(boolean wrapping) {
    this.wrapping = wrapping;
  }

  /**
   * Returns the server event handler that is called when the link is clicked.
   */
  public String getOnClick() {
    Event event = getServerEventExt(EventTrigger.ON_CLICK);
    return event == null ? null : event.getAction();
  }

  /**
   * Sets the server event handler that is called when the link is clicked.
   */
  public void setOnClick(String onClick) {
    LinkClickEvent linkClickEvent = new LinkClickEvent();
    linkClickEvent.setAction(onClick);
    setServerEventExt(EventTrigger.ON_CLICK, linkClickEvent);
  }

  /**
   * Returns the client script that runs when the link is clicked.
   */
  public String getOnClientClick() {
    return getClientEventExt(EventTrigger.ON_CLICK);
  }

  public void setOnClientClick(String onClientClick) {
    setClientEventExt(EventTrigger.ON_CLICK, onClientClick);
  }

  /**
   * A link needs a form only when its click runs an event; a plain reference does not.
   */
  public boolean requiresForm() {
    return getOnClick() != null || getOnClientClick() != null;
  }

  /**
   * Returns the font size.
   * <p><b>Note:</b> Please use getFontSizeExt() instead.</p>
   */
  public com.torberel.htmlb.enum_.LinkFontSize getFontSize() {
    if (this.fontSize == null) { return null; }
    else { return com.torberel.htmlb.enum_.LinkFontSize.getEnumByString(getFontSizeExt().getStringValue()); }
  }

  public LinkFontSize getFontSizeExt() {
    return fontSize;
  }

  public void setFontSizeExt(LinkFontSize fontSize) {
    this.fontSize = fontSize;
  }

  /**
   * Returns the link design; the default is <code>DRILLDOWN</code>.
   * <p><b>Note:</b> Please use getLinkDesignExt() instead.</p>
   */
  public com.torberel.htmlb.enum_.LinkDesign getLinkDesign() {
    if (this.linkDesign == null) { return null; }
    else { return com.torberel.htmlb.enum_.LinkDesign.getEnumByString(getLinkDesignExt().getStringValue()); }
  }

  /**
   * Sets the link design.
   * <p><b>Note:</b> Please use setLinkDesignExt() instead.</p>
   */
  public void setLinkDesign(com.torberel.htmlb.enum_.LinkDesign linkDesign) {
    setLinkDesignExt(linkDesign.getEnumExt());
  }

  public LinkDesign getLinkDesignExt() {
    return linkDesign;
  }

  public void setLinkDesignExt(LinkDesign linkDesign) {
    this.linkDesign = linkDesign;
  }

  /**
   * <p>Returns the currently set direction of the component's text.</p>
   * <p><b>Note:</b> Please use {@link #getTextDirectionExt()} instead.</p>
   */
  public com.torberel.htmlb.enum_.ForcedTextDirection getTextDirection() {
    if (this.textDirection == null) { return null; }
    else { return com.torberel.htmlb.enum_.ForcedTextDirection.getEnumByString(getTextDirectionExt().getStringValue()); }
  }

  public ForcedTextDirection getTextDirectionExt() {
    return textDirection;
  }

  public void setTextDirectionExt(ForcedTextDirection textDirection) {
    this.textDirection = textDirection;
  }
}
