package com.torberel.htmlb.taglib;

import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.HoverMenuItem;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * This class represents the <code>HoverMenuItem</code>  tag. This component is an internal component of the
 * hover menu and must be nested in a <code>HoverMenu</code> tag.<p>
 *
 * Valid attributes: <code>id, text, hoverItemDivider, onItemClick, subMenu, linkRef, linkTarget,
 * clientSideScript, textDirection.</code>
 * This class extends {@link com.torberel.htmlb.taglib.AbstractContainerTag}. The Java-Native object is added to the
 * <code>HoverMenu</code> of the parent tag, cf. documentation of {@link com.torberel.htmlb.hovermenu.HoverMenuItem}.<p>
 *
 * <p>Tag-Lib descriptor: <code>htmlb.tld</code><br>
 * Namespace: <code>htmlb</code><br>
 * Tag name: <code>hoverMenuItem</code>
 *
 */

public final class   HoverMenuItemTag extends AbstractContainerTag  {

  private String text;     //The display text to be shown as caption within the menu item.
  private boolean hoverItemDivider = false;
  private String  onItemClick;  //JscriptExpression Callback function when item is clicked
  private HoverMenu subMenu;  //The reference to the subMenu
  private String linkRef;
  private String linkTarget;

  private HoverMenu menu;  //The reference back to the menu object
  private HoverMenuItem item; //The reference to the menu item itself
  private String clientSideScript;
  private String textDirection;

  /**
   * Method to describe the setter function for the text tag attribute.
   * Use this tag attribute to set the caption of the menu item.
   *
   * @param text String
   */
  public void setText(String text) {
    this.text = text;
  }
  /**
   * Method to describe the setter function for the hoverItemDivider tag attribute.
   * Use this tag attribute to mark the item as divider.
   *
   * @param hoverItemDivider boolean
   */
  public void setHoverItemDivider(boolean hoverItemDivider) {
    // Unlike the other attributes, this setter takes a boolean. False is the field's default.
    this.hoverItemDivider = hoverItemDivider;
  }

  /**
   * Method to describe the setter function for the onItemClick tag attribute.
   * Use this tag attribute to set the callback that is called when the item is clicked.
   *
   * @param onItemClick String
   */
  public void setOnItemClick(String  onItemClick) {
    this.onItemClick  = onItemClick;
  }

  /**
   * Method to describe the setter function for the subMenu tag attribute.
   * Use this tag attribute to set the sub menu of the item.
   *
   * @param subMenu HoverMenu
   */
  public void setSubMenu(HoverMenu subMenu) {
    this.subMenu = subMenu;
  }

  public void setLinkRef(String linkRef) {
    this.linkRef = linkRef;
  }

  public void setLinkTarget(String linkTarget){
    this.linkTarget = linkTarget;
  }

  public void setClientSideScript(String clientSideScript) {
    this.clientSideScript = clientSideScript;
  }

  /**
   * Gets the menu item of this tag
   *
   * @return The hover menu item
   */
  public HoverMenuItem getItem() {
    return this.item;
  }

  public void setTextDirection(String direction) {
    this.textDirection = direction;
  }

  /**
   * Creates the hover menu item and adds it to the menu of the enclosing hover menu tag
   *
   * @return Evaluate body
   * @exception javax.servlet.jsp.JspException
   */
  public int doStartTag() throws JspException {
    // Any enclosing hover menu tag qualifies, not just the direct parent. A missing one throws
    // before anything is created.
    HoverMenuTag hoverMenuTag = (HoverMenuTag) findAncestorWithClass(this, HoverMenuTag.class);
    if ( hoverMenuTag == null ) {
      throw new JspException("A hover menu item must be nested in a hover menu!");
    }

    // The id may be null or empty here. It is passed on as it is.
    this.item = new HoverMenuItem(this.getId(), this.text);

    if (this.onItemClick != null) {
     this.item.setOnItemClick(this.onItemClick);
    }
    // Only true is forwarded, so the item keeps its own default otherwise.
    if (this.hoverItemDivider) {
     this.item.setHoverItemDivider(true);
    }
    if (this.subMenu != null) {
      this.item.setSubHoverMenu(this.subMenu);
    }
    if(this.clientSideScript != null) {
      this.item.setClientSideScript(this.clientSideScript);
    }
    if (this.linkRef != null) {
      this.item.setLinkReference(this.linkRef);
      // The link target is applied only together with a link reference. A target without a
      // reference is ignored.
      if (this.linkTarget != null) {
        this.item.setLinkTarget( this.linkTarget );
      }
    }

    if (this.textDirection != null) {
      // The direction string is converted by class name into a ForcedTextDirection value.
      this.item.setTextDirectionExt((ForcedTextDirection) convertToEnum("hovermenuitem", "textDirection", textDirection, "com.torberel.htmlb.enums.ForcedTextDirection", this));
    }

    this.menu = hoverMenuTag.getMenu();
    // The item is added at the start tag, so items appear in page order and are already in the
    // menu while the body runs.
    this.menu.addMenuItem(this.item);

    // An empty id counts as no id, and nothing is published to the page context.
    if ((this.getId() != null) && (this.getId().length() > 0)) {
      // make the control accessible by other JSTL tags
      pageContext.setAttribute(this.getId(), this.item);
    }

    return EVAL_BODY_BUFFERED;
  }

  /**
   * Ends processing of the tag
   *
   * @return Evaluate rest of page
   * @exception javax.servlet.jsp.JspTagException
   */
  public int doEndTag() throws JspTagException {
    BodyContent bc = this.getBodyContent();
    String htmlContent = null;
    if (bc != null) {
      htmlContent = bc.getString();
    }
    boolean isNoComponent = true;
    char myChar = ' ';
    char nonBSP = '\u00a0';
    // checks from the second character on whether the body holds more than blanks
    for ( int i = 1 ; isNoComponent && htmlContent != null && htmlContent.length() > i ; i++ ) {
        if (htmlContent.charAt(i) > myChar && htmlContent.charAt(i) != nonBSP) {
        isNoComponent = false;
      }
    }

    return EVAL_PAGE;
  }
}
