/*
 * A link with content given as text and as an element, with a text-link flag. A reference behind a
 * has-flag comes with target, link type and mime type. It also has size, enabled and emphasized
 * flags, an optional caption and popup menu, wrapping, nesting, direction, visibility and label
 * text.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.LinkSize;
import com.torberel.htmlb.unifiedrendering.enums.LinkType;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface ILink {
	  String getId();
	  LinkSize getSize();
	  String getTarget();
	  String getTooltip();
	  String getReference();
	  IUIElement getContent();
	  String getText();
	  boolean getIsTextLink();
	  boolean getHasReference();
	  LinkType getLinkType();
	  String getMimeType();
	  boolean getEnabled();
	  boolean getHasPopupMenu();
	  boolean getHasLinkCaption();
	  ICaption getLinkCaption();
	  boolean getWrapping();
	  boolean getIsNested();
	  ForcedTextDirection getTextDirection();
	  Visibility getVisibility();
	  String getLabelText();
	  boolean getEmphasized();
}
