package com.torberel.htmlb.toolbar;

import com.torberel.htmlb.Component;

/**
 * A separator between the items of a toolbar. It is added with
 * {@link Toolbar#addToolbarSeparator()} or {@link Toolbar#addComponent(Component)}.
 */
public class ToolbarSeparator extends Component
{
	/**
	 * getUI returns this constant, so every separator reports the same UI id.
	 */
	public static final String UI_ID = "ToolbarSeparator";

	private boolean transparent = false;

	public ToolbarSeparator()
	{
	}

	public String getUI()
	{
		return UI_ID;
	}

	/**
	 * @return true if the separator is drawn without a visible line; false by default.
	 */
	public boolean isTransparent()
	{
		return transparent;
	}

	public void setTransparent(boolean transparent)
	{
		this.transparent = transparent;
	}
}
