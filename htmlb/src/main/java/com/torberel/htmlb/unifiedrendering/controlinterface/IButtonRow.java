/*
 * Exposes a button row as an identifier, a collection of buttons and a visibility setting for the
 * renderer.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface IButtonRow {
	  String getId();
	  IURCollection getButtons();
	  Visibility getVisibility();
}
