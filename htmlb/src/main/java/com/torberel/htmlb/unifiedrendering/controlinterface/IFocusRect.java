/*
 * Exposes only the id of the element a focus rectangle refers to.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

public interface IFocusRect {
	  String getFocusElementId();
}
