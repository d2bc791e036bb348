/*
 * A link component that acts as the root of a hover menu. setHoverMenu stores the menu, registers
 * this link as the menu's root component and hides the menu's first level. Text, font size,
 * designs, tooltip and wrapping are plain properties, and the link design defaults to DRILLDOWN.
 */
package com.torberel.htmlb.hovermenu;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.LinkDesign;
import com.torberel.htmlb.enum_.LinkFontSize;
import com.torberel.htmlb.enum_.TextViewDesign;

public class LinkForHoverMenu extends Component implements IHoverMenuRootComponent {

  public static final String UI_ID = "LinkForHoverMenu";

  private String text;
  private HoverMenu hoverMenu;
  private TextViewDesign design;
  private LinkFontSize fontSize;
  private String tooltip;
  private boolean wrapping;
  private LinkDesign linkDesign;

  /**
   * Construct an empty based Link component.
   */
  public LinkForHoverMenu() {
    // Both constructors default the link design to DRILLDOWN; this one passes no id and sets no
    // text.
    linkDesign = LinkDesign.DRILLDOWN;
  }

  /**
    * Construct a link with ID and text.
    * @param id the ID for the new component.
    * @param text the text for the new component.
    *
    */
  public LinkForHoverMenu(String id, String text) {
      super(id);
      this.text = text;
      linkDesign = LinkDesign.DRILLDOWN;
  }

  public void setText(String text) {
    this.text = text;
  }

  /**
   * The link is made in both directions, so afterwards hasRootComponent on the menu returns true
   * and getRootComponent leads back to this link.
   */
  public void setHoverMenu(HoverMenu menu) {
    this.hoverMenu = menu;
    menu.setRootComponent(this);
    menu.setFirstLevelVisible(false);
  }

  public String getUI() {
    return UI_ID;
  }

  public String getText() {
    return this.text;
  }

  public HoverMenu getHoverMenu() {
    return this.hoverMenu;
  }

  /**
   * For an id x this gives "Link ( name='x')", and when the id is null it gives "Link ()".
   */
  public String toString() {
        StringBuffer buf = new StringBuffer(100);
        buf.append("Link (");
        if (this.getId() != null) {
          buf.append(" name='" + this.getId() + "'");
        }
        buf.append(")");
        return buf.toString();
  }


  /**
   * Always true whatever the state, unlike HoverMenu.requiresForm, which reads the flag of the
   * top-level menu.
   */
  public boolean requiresForm() {
    return true;
  }


  public TextViewDesign getDesign() {
    return this.design;
  }

  public void setDesign(TextViewDesign design) {
    this.design = design;
  }

  public LinkFontSize getFontSize() {
    return this.fontSize;
  }

  public void setFontSize(LinkFontSize fontSize) {
    this.fontSize = fontSize;
  }

  public LinkDesign getLinkDesign () {
    return linkDesign;
  }

  public void setLinkDesign(LinkDesign linkDesign) {
    this.linkDesign = linkDesign;
  }

  /**
     * Returns tooltip.
     * @return tooltip.
     */
    public String getTooltip() {
      return tooltip;
    }

    /**
     * Sets tooltip.
     * @param tooltip tooltip.
     */
    public void setTooltip(String tooltip) {
      this.tooltip = tooltip;
    }


    public boolean isWrapping() {
    return wrapping;
  }

  public void setWrapping(boolean wrapping) {
    this.wrapping = wrapping;
  }
}
