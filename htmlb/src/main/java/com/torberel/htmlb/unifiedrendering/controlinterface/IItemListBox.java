/*
 * A list box of items for rendering. It is sized by String width and height and an int count of
 * visible items. It has validation and enabled flags, multiple selection, popup and inline
 * display. Visibility, direction and alignment are set per column for the icon and the two values.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.ItemListBoxVisibility;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface IItemListBox {
	  String getId();
	  String getName();
	  String getWidth();
	  int getVisibleItems();
	  String getHeight();
	  boolean getInvalid();
	  boolean getEnabled();
	  boolean getReadonly();
	  boolean getMultipleSelection();
	  boolean getRequired();
	  boolean getIsPopup();
	  boolean getDisplayInline();
	  /**
	   * History items come in a collection kept apart from the regular items.
	   */
	  IURCollection getHistoryItems();
	  IURCollection getItems();
	  ItemListBoxVisibility getIconVisibility();
	  /**
	   * Items carry two values, and the first and second value getters configure their visibility,
	   * direction and alignment independently.
	   */
	  ItemListBoxVisibility getFirstValueVisibility();
	  ItemListBoxVisibility getSecondValueVisibility();
	  ForcedTextDirection getFirstValueTextDirection();
	  ForcedTextDirection getSecondValueTextDirection();
	  Visibility getVisibility();
	  String getLabelText();
	  String getTooltip();
	  InputState getInputState();
	  HorizontalAlign getFirstValueAlign();
	  HorizontalAlign getSecondValueAlign();
}
