package com.torberel.htmlb.hovermenu;

/**
 * Every component that wants to take the <code>HoverMenu</code> has to implement this interface.
 */

public interface IHoverMenuRootComponent {


  /**
   * Returns the hover menu of the component.
   * @return the HoverMenu.
   */
  public HoverMenu getHoverMenu();

  /**
   * Implementations are expected to link the menu back to the component as root.
   */
  public void setHoverMenu(HoverMenu subMenu);


  public String getId();

}
