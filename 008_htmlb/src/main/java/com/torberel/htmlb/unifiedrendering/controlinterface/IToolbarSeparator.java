/*
 * Declares getters for a toolbar separator's id, transparency and show state.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

public interface IToolbarSeparator{
	String getId();
	
	boolean getTransparent();
	
	boolean getHasShowAlwaysState();
	
	boolean getShow();
	
}
