/*
 * Entry of an item list: text and a content element with an is-control flag. It also has an
 * optional image URL and a bullet style, each with a has-flag, and text direction.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;

public interface IItemListItem {
	  String getText();
	  // to do: only URL
	  String getImageUrl();
	  boolean getHasImageUrl();
	  IUIElement getContent();
	  boolean getIsControl();
	  boolean getHasBulletStyle();
	  String getBulletStyle();
	  ForcedTextDirection getTextDirection();
}
