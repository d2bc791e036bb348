package com.torberel.htmlb;

/**
 * The FlowLayout container writes its components one after the other, in the order they were
 * added, letting the browser wrap them like text. With wrapping switched off the whole content
 * stays on one line.
 */
public class FlowLayout extends Container {

	/**
	 * UI_ID for JSPs
	 */
	public static final String UI_ID = "FlowLayout";

	/**
	 * True by default, so a new layout lets its components wrap until setWrapping(false) is
	 * called.
	 */
	private boolean wrapping = true;

	public FlowLayout() {
	}

	public String getUI() {
		return UI_ID;
	}

	/**
	 * @return true (the default) if the content may wrap onto several lines
	 */
	public boolean getWrapping() {
		return wrapping;
	}

	/**
	 * @param wrapping false keeps the content on one line
	 */
	public void setWrapping(boolean wrapping) {
		this.wrapping = wrapping;
	}
}
