package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enums.Visibility;

/**
 * Read-only view of a text bar: a short text shown in a bar, for example inside a PopIn.
 */
public interface ITextBar {
	  String getId();
	  /**
	   * Text shown in the bar; the bar holds only this string, its id and its visibility.
	   */
	  String getText();
	  Visibility getVisibility();
}
