/*
 * Holds one bread crumb entry: its key, display text and whether it is the selected one. Getters
 * turn a null key or text into an empty string, and the text is HTML-encoded on every read.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IBreadCrumbItem;

public class BreadCrumbItem implements IBreadCrumbItem {
	
	private String key;
	private String value;
	private boolean selected;
	
	public BreadCrumbItem(String key, String value, boolean selected){
		this.key = key;
		this.value = value;
		this.selected = selected;
	}

	public String getKey() {
		if (key != null){
			return key;
		}
		return "";
	}

	public String getValue() {
		if (value != null){
			return RenderUtil.encodeForHtml(value);
		}
		return "";
	}

	public boolean getSelected() {
		return selected;
	}
}
