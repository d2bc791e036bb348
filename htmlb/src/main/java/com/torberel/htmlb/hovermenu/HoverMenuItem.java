package com.torberel.htmlb.hovermenu;

import com.torberel.htmlb.enums.ForcedTextDirection;

/**
 * Represents a HoverMenuItem.
 *
 */

public class HoverMenuItem extends com.torberel.htmlb.Component {
  
  private String text;
  private String id;
  private String onItemClick;
  private boolean hoverItemDivider;
  private String linkRef;
  private String clientSideScript;
  private String target;
  private boolean enabled;
  private String imgSrc;
  private String disabledImgSrc;
  private String altTextForImage;
  private boolean isCheckable;
  private boolean isChecked;
  private HoverMenu parent;

  private HoverMenu subMenu;

  public static final String UI_ID = "HoverMenuItem";
  
  /**
   * The text direction defaults to INHERIT, not null.
   */
  private ForcedTextDirection textDirection = ForcedTextDirection.INHERIT;


  
  /**
   * Creates a new Hover item
   *
   * @param id      id of the hover item
   * @param text    text rendered for the hover item
   */
  public HoverMenuItem(String id, String text) {
    // The three-argument constructor leaves hoverItemDivider false by default. Note that its
    // parameter order is text and then id, unlike this constructor.
    hoverItemDivider = false;
    this.id = id;
    this.text = text;
    enabled = true;
  }
  
  /**
   * The default UI of the HoverMenuItem component
   *
   * @return the default UI of the HoverMenuItem component
   */

  public String getUI() {

    return UI_ID;
  }

  /**
   * Advanced. Specify an image to be displayed.
   * Creates a new Hover item with an image
   * @param text  text rendered for the hover item
   * @param id  id of the hover item
   * @param imgSrc  actual image that should be rendered for this hover item
   */
  public HoverMenuItem(String text, String id, String imgSrc) {
    this.text = text;
    this.id = id;
    this.imgSrc = imgSrc;
    enabled = true;
  }

  /**
    * Gets the Text of the hover item
    * @return The Text of the hover item
    */
   public String getText() {
     return text;
   }

   /**
    * Sets the specified text for the hover item
    * @param text The Text of the hover item
    */
   public void setText(String text) {
     this.text = text;
   }

   /**
    * This ID is used to identify the selected item 
    * in case the event of clicking this hover menu item.
    * @return ID of the hover menu item
    */
   public String getId() {
     return id;
   }

   /**
    * Sets the id of this menu item to the given id.
    */
   public void setId(String id) {
     this.id = id;
   }

   /**
    * Sets the specified hover menu hierarchicaly under the current hover menu item
    * @param menu the hover menu to be placed
    * This API recursively calls on the children's to set the onItemClick Event
    */
   public void setSubHoverMenu(HoverMenu menu) {
     this.subMenu = menu;
     // The parent link must be set before requiresForm can climb from the sub menu to the root.
     menu.setParentItem(this);
     // Sub menus start hidden at their first level.
     menu.setFirstLevelVisible(false);
     // The sub menu inherits this item's click handler if it has none of its own.
     String itemClicked = getOnItemClick();
     // setOnHoverMenuClick then passes the handler on to the sub menu's items that have none.
     if (subMenu.getOnHoverMenuClick() == null && itemClicked != null) {
      subMenu.setOnHoverMenuClick(itemClicked);
     }
     HoverMenu parentMenu = getParentMenu();
     if (parentMenu != null) {
       // An item not yet added to a menu passes no form setting on; a later change to the root
       // menu's flag does not matter, because requiresForm reads the root anyway.
       menu.setRequiresForm(parentMenu.requiresForm());
     }

   }

   /**
    * Creates a hover menu hierarchicaly under the current hover menu item
    * @param id id of the menu to be added
    * @return HoverMenu that was added
    */
   public HoverMenu addSubHoverMenu(String id) {
     HoverMenu menu = new HoverMenu(id);
     // setSubHoverMenu already copies the form requirement, so the copy below repeats it.
     this.setSubHoverMenu(menu);
     HoverMenu parentMenu = getParentMenu();
     if (parentMenu != null) {
       menu.setRequiresForm(parentMenu.requiresForm());
     }
     return menu;
   }

   /**
    * Get submenu
    * @return sub menu
    */
   public HoverMenu getSubMenu() {
     return this.subMenu;
   }
  
   /**
    * Has Divider?
    * @return true if after this item there should be a divider
   */
   public boolean hasHoverItemDivider() {
     return hoverItemDivider;
   }

   /**
    * Specifies wheter or not there should be aa line below this item
    * @param hoverItemDivider if wheter or not there should be a divider
   */
   public void setHoverItemDivider(boolean hoverItemDivider) {
     this.hoverItemDivider = hoverItemDivider;
   }

   /**
    * Gets the event handler to be called when this item is selected
    * @return the onItemClick Event
    */
   public String getOnItemClick() {
    return this.onItemClick;
  }

  /**
   * Defines the event handler to be called when this item is selected
   * 
   * @param onItemClicked the event handler
   */
  public void setOnItemClick(String onItemClicked) {
    this.onItemClick = onItemClicked;

    // Setting a handler here pushes it into a sub menu that has none, which then pushes it on to
    // that menu's items. Setting the handler to null does not clear the sub menu's handler.
    HoverMenu submenu = this.getSubMenu();

    // If submenu doesn't have an item click handler but the parent has, then sets it also to submenu.
    if ((submenu != null) && (submenu.getOnHoverMenuClick() == null) && (this.getOnItemClick() != null))
      submenu.setOnHoverMenuClick(this.getOnItemClick());
  }

   /**
    * Get the link for this menu item. The link is taken if you click on it
    * @return String
    */
   public String getLinkReference() {
     return linkRef;
  }

   /**
    * Set the link for this menu item. The link is taken if you click on it
    * @param linkRef String
    */
   public void setLinkReference(String linkRef) {
     this.linkRef = linkRef;
  }

   /**
    * Get the client side script that should be executed here.
    * @return String
    */
   public String getClientSideScript() {
     return clientSideScript;
  }

   /**
    * Set a client side script to be executed on this menu item.
    * You can put any JavaScript in here (with function brackets etc)
    * @param clientSideScript String
    */
   public void setClientSideScript(String clientSideScript) {
     this.clientSideScript = clientSideScript;
  }

   /**
    * Advanced. Give the link reference a target,
    * where the new link should be opened.
    * @return target
    */
   public String getLinkTarget() {
     return target;
  }

   /**
    * Advanced. Give the link reference a target,
    * where the new link should be opened.
    * @param target String
    */
   public void setLinkTarget(String target) {
     this.target = target;
  }

   /**
    * Returns the menu to which this Menu item belongs
    * @return menu menu to which this item belongs
    */
   public HoverMenu getParentMenu() {
     return this.parent;
   }

   /**
    * sets the parent menu to this menu item
    * @param parent Parent menu
    */
   protected void setParentMenu(HoverMenu parent) {
     this.parent = parent;

   }
   
   /**
    * Returns the disabled state of the HoverMenuItem component.
    *
    * @return True, if  HoverMenuItem component is disabled
    */
   public boolean isDisabled() {
     return !enabled;
   }

   /**
    * Sets the HoverMenuItem component to be modified during runtime.
    * If the HoverMenuItem component is currently disabled, the user can not react to the component.
    * The component is shown differently in such a case.
    * @param disabled - the parameter to decide whether it should be rendered disabled or not
    */
   public void setDisabled(boolean disabled) {
     this.enabled = !disabled;
   }

   /**
    * Returns the enabled state of the HoverMenuItem component.
    *
    * @return True, if HoverMenuItem component is enabled
    */
   public boolean isEnabled() {
     return enabled;
   }

   /**
    * Sets the HoverMenuItem component to be modified during runtime.
    * If the HoverMenuItem component is currently disabled, the user can not react to the component.
    * The component is shown differently in such a case.
    * @param enabled - the parameter to decide whether it should be rendered enabled or not
    */
   public void setEnabled(boolean enabled) {
     this.enabled = enabled;
   }

   /**
    * Advanced. Specify an image to be displayed beside the item text.
    * @return String  imgSrc - The URL of the image to be displayed
    */
   public String getImgSrc() {
    return imgSrc;
  }

  /**
   * Advanced. Specify an image to be displayed beside the item text.
   * @param imgSrc  imgSrc - The URL of the image to be displayed
   */
  public void setImgSrc(String imgSrc) {
    this.imgSrc = imgSrc;
  }

  /**
   * Specify an alt text for the image to be shown up for the visually challenged.
   * @return String  altText - The ALT text of the image to be displayed
   */
  public String getAltTextForImage() {
    return altTextForImage;
  }

  /**
   * Specify an alt text for the image to be shown up for the visually challenged.
   * @param altText  altText - The ALT text of the image to be displayed
   */
  public void setAltTextForImage(String altText) {
    this.altTextForImage = altText;
  }


   /**
    * Returns the disabled image to be shown instead of the normal
    * image - in case the Menu item is disabled.
    * @return String disabledImgSrc - the URL of the disabled image
    */
   public String  getDisabledImgSrc() {
    return disabledImgSrc;
  }

   /**
    * Advanced. Specify an image to be displayed beside the item text
    * when the item is disabled.
    * @param disabledImgSrc String
    */
   public void setDisabledImgSrc(String disabledImgSrc) {
    this.disabledImgSrc = disabledImgSrc;
  }
  
  /**
   * Advanced. To Specify if this item is checkable or not
   * @return true if the item is checkable
   */
  public boolean isCheckable() {
    return this.isCheckable;
  }

  /**
   * Advanced. Specify whether this item is checkable or not.
   * @param checkable true if the item is checkable
   */
  public void setCheckable(boolean checkable) {
    this.isCheckable = checkable;
  }  

  /**
     * Advanced. To Specify if this item is checked or not
     * @return true if the item is checked
     */
    public boolean isChecked() {
      return this.isChecked;
    }

    /**
     * Advanced. Specify whether this item is checked or not.
     * @param checked true if the item is checked
     */
    public void setChecked(boolean checked) {
      this.isChecked = checked;
    }  
    
    /**
     * Advanced. Get the text direction information
     * 
     * <p>Default: ForcedTextDirection.INHERIT</p>
     *
     * @return The Text direction.
     */
    public com.torberel.htmlb.enum_.ForcedTextDirection getTextDirection() {
        // An unset direction stays null instead of being mapped through the extended enum.
        if (this.textDirection == null){
            return null;
        }
        return com.torberel.htmlb.enum_.ForcedTextDirection.getEnumByString(getTextDirectionExt().getStringValue());
    }
    
    /**
     * Advanced. Sets the text direction information
     * 
     * <p>Default: ForcedTextDirection.INHERIT</p>
     *
     * @param textDirection The text direction
     */
    public void setTextDirection(com.torberel.htmlb.enum_.ForcedTextDirection textDirection) {

        // A null argument throws NullPointerException here.
        setTextDirectionExt(textDirection.getEnumExt());
    }
    
    /**
     * Advanced. Get the text direction information
     * 
     * <p>Default: ForcedTextDirection.INHERIT</p>
     *
     * @return The Text direction.
     */
    public ForcedTextDirection getTextDirectionExt() {
        return this.textDirection;
    }
    
    /**
     * Advanced. Sets the text direction information
     * 
     * <p>Default: ForcedTextDirection.INHERIT</p>
     *
     * @param textDirection The text direction
     */
    public void setTextDirectionExt(ForcedTextDirection textDirection) {
        this.textDirection = textDirection;
    }
  
}
