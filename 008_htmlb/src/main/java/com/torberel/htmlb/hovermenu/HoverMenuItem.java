package com.torberel.htmlb.hovermenu;

import com.torberel.htmlb.Component;

/**
 * Class <code>HoverMenuItem</code> represents item in a hover menu.
 */


public class HoverMenuItem extends Component {

  public static final String UI_ID = "HoverMenuItem";

  private String text;
  private String id;
  private boolean hoverItemDivider = false;
  private HoverMenu subMenu;
  private String onItemClick;
  private String linkRef;
  private String clientSideScript;
  private String target;
  private com.torberel.htmlb.hovermenu.HoverMenu parent;
  private boolean enabled;
  private String imgSrc;
  private String disabledImgSrc;
  private String altTextForImage;

  private boolean isCheckable;
  private boolean isChecked;


  /**
   * Note the order is (id, text), unlike the three-argument constructor which takes text first.
   */
  public HoverMenuItem(String id, String text) {
    this.id = id;
    this.text = text;

    enabled = true;
  }

  public String getUI() {
    return UI_ID;
  }

  /**
     * Construct a hover menu item with text, ID and image source
     */
    public HoverMenuItem(String text, String id, String imgSrc) {
      this.text = text;
      this.id = id;
      this.imgSrc = imgSrc;
      enabled = true;
    }

    // --- properties ---------------------------

    /**
     * Return the text.
     *
     * @return the text.
     */
    public String getText() {
      return text;
    }

    /**
     * Set the text.
     *
     * @param text the text to display.
     */
    public void setText(String text) {
      this.text = text;
    }

    /**
     * Return the ID.
     *
     * @return the ID.
     */
    public String getId() {
      return id;
    }

    /**
     * Set the ID.
     *
     * @param id the ID to set
     */
    public void setId(String id) {
      this.id = id;
    }


    /**
     * Set the sub hover menu
     *
     * @param subMenu the sub hover menu of the this item
     */
    public void setSubHoverMenu(HoverMenu subMenu) {
      // Marks the sub menu as not first-level visible and links it back to this item, which is how
      // requiresForm finds the top menu.
      this.subMenu = subMenu;
      subMenu.setParentItem(this);
      subMenu.setFirstLevelVisible(false);

      // The item's action is passed down only when the sub menu has none; setOnHoverMenuClick then
      // passes it on to the sub menu's items.
      String itemClicked = this.getOnItemClick();
      if (this.subMenu.getOnHoverMenuClick() == null && itemClicked != null)
        this.subMenu.setOnHoverMenuClick(itemClicked);

      //set required from parent menu
      HoverMenu parentMenu = this.getParentMenu();
      // Copies the current value once; later changes to the parent menu's flag are not passed
      // down.
      if ( parentMenu != null)
        subMenu.setRequiresForm(parentMenu.requiresForm());
    }


    /**
     * Add a sub hover menu to the HoverMenuItem.
     * @param menuId of the sub hover menu
     */
    public HoverMenu addSubHoverMenu(String menuId) {
      // Repeats the requiresForm copy done in setSubHoverMenu; the result is the same value.
      HoverMenu subMenu = new HoverMenu(menuId);
      setSubHoverMenu(subMenu);  //set the required attribute from parent

      HoverMenu parentMenu = this.getParentMenu();
      if (parentMenu != null)
          subMenu.setRequiresForm(parentMenu.requiresForm());

      return subMenu;
    }




    /**
     * Return the sub drop down hover menu
     *
     * @return the HoverMenu.
     */
    public HoverMenu getSubMenu() {
      return subMenu;
    }

  /**
     * Return true if HoverMenuItem has an item divider
     *
     * @return true if has item divider
     */
    public boolean hasHoverItemDivider() {
      return hoverItemDivider;
    }

    /**
     * Set the item divider
     */
    public void setHoverItemDivider(boolean hoverItemDivider) {
      this.hoverItemDivider = hoverItemDivider;
    }

    /**
     * Return the server-side action to be taken when the item is clicked.
     */
    public String getOnItemClick() {
      return onItemClick;
    }

    /**
     * Set the server-side action to be taken when the item is clicked.
     * It is passed on to the sub hover menu if that has no action of its own.
     * @param onItemClicked onClick action.
     */
    public void setOnItemClick(String onItemClicked) {
      // Passing the action down happens here as well as in setSubHoverMenu, so the order of the
      // two calls does not matter.
      this.onItemClick = onItemClicked;
      HoverMenu subMenu = this.getSubMenu();
      if (subMenu != null) {
        if (subMenu.getOnHoverMenuClick()== null && this.getOnItemClick() != null)
          subMenu.setOnHoverMenuClick(this.getOnItemClick());
      }
    }

    /**
     * Return link reference.
     * @return link reference.
     */
    public String getLinkReference() {
      return this.linkRef;
    }

    /**
     * Set link reference.
     * @param ref link reference.
     */
    public void setLinkReference(String ref) {
      this.linkRef = ref;
    }

    /**
     * Return the client-side script.
     * @return the client-side script.
     */
    public String getClientSideScript() {
      return this.clientSideScript;
    }

    /**
     * Set the client-side script.
     *
     * @param script the script to execute.
     */
    public void setClientSideScript(String script) {
      this.clientSideScript = script;
    }

    /**
     * Return the linkRef's target.
     * @return the link reference's target.
     */
    public String getLinkTarget() {
      return this.target;
    }

    /**
     * Set the linkRef's target.
     * @param trgt the target to set.
     */
    public void setLinkTarget(String trgt) {
      this.target = trgt;
    }

    /**
     * Return the parent HoverMenu to which this item belongs.
     * @return the hover menu parent.
     */
    public HoverMenu getParentMenu() {
      return this.parent;
    }

    /**
     * Set the parent menu
     * @param parent the parent HoverMenu.
     */
    protected void setParentMenu(HoverMenu parent) {
      // Set by HoverMenu.addMenuItem; an item not added to a menu has a null parent, which stops
      // requiresForm's upward walk.
      this.parent = parent;
    }

    /**
     * Both disabled and enabled accessors share the single enabled flag.
     */
    public boolean isDisabled() {
    return ! enabled;
  }

  /**
     * Set whether the hover menu item should be disabled or not.
     * @param disabled <i>True</i> if the item should be disabled, <i>false</i> if it should be enabled.
     */
  public void setDisabled(boolean disabled) {
    this.enabled = !disabled;
  }

  /**
   * Return whether the hover menu item is enabled or not.
   * @return <i>True</i> if the hover menu item is enabled, <i>false</i> if it is not.
   */
  public boolean isEnabled() {
      return enabled;
    }

  /**
     * Set the hover menu item enabled or not.
     * @param enabled <i>True</i> if the hover menu item should be enabled, <i>false</i> if it should be disabled.
     */
    public void setEnabled(boolean enabled) {
      this.enabled = enabled;
    }


    /**
     * Return the image source of the hover menu item if it is enabled.
     * @return image source.
     */
    public String getImgSrc() {
      return imgSrc;
    }

    /**
     * Set the image source of the hover menu item.
     * @param imgSrc image source to set.
     */
    public void setImgSrc(String imgSrc) {
      this.imgSrc = imgSrc;
    }


    public String getAltTextForImage() {
      return altTextForImage;
    }

    public void setAltTextForImage(String altText) {
      this.altTextForImage = altText;
    }

    /**
     * Return the disabled image source of the hover menu item.
     * @return disabled image source.
     */
    public String getDisabledImgSrc() {
      return disabledImgSrc;
    }

    /**
     * Set the disabled image source of the hover menu item.
     * @param disabledImgSrc disabled image source to set.
     */
    public void setDisabledImgSrc(String disabledImgSrc) {
      this.disabledImgSrc = disabledImgSrc;
    }

    public boolean isCheckable() {
      return isCheckable;
    }

    public void setCheckable(boolean isCheckable) {
      this.isCheckable = isCheckable;
    }


  public boolean isChecked() {
      return isChecked;
    }

  public void setChecked(boolean isChecked) {
    this.isChecked = isChecked;
  }

}
