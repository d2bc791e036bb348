/*
 * Read-only view of a breadcrumb trail for rendering. It holds behavior and size enums, a tooltip,
 * an item collection and an enabled flag. A separator is given both as an image source and as
 * text, together with visibility.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.enums.BreadCrumbBehavior;
import com.torberel.htmlb.unifiedrendering.enums.BreadCrumbSize;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface IBreadCrumb {
	  String getId();
	  BreadCrumbBehavior getBehavior();
	  BreadCrumbSize getSize();
	  String getTooltip();
	  IURCollection getItems();
	  boolean getEnabled();
	  String getImageSeparatorSrc();
	  String getSeparatorText();
	  Visibility getVisibility();
}
