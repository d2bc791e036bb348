package com.torberel.htmlb;

import com.torberel.htmlb.enums.RasterLayoutPosition;
import com.torberel.htmlb.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The RasterLayout container places its components at given top and left positions,
 * optionally with a given width and height.
 */
public class RasterLayout extends Container {

	private String width;
	private String height;
	private ArrayList itemList = new ArrayList();
	private ArrayList components;
	private RasterLayoutPosition position = RasterLayoutPosition.ABSOLUTE;  

	/**
	 * UI_ID for JSPs
	 */
	public static final String UI_ID = "RasterLayout";

	/**
	 * Sets the width of the raster layout
	 * @param width Raster layout width in
	 * 	a) pixels (e.g. "72px" or "72")
	 * 	b) percent (e.g. "25&#37;"") of the size of the application
	 */
	public void setWidth(String width) {
		// The unit "px" is added through StringUtils.addUnit, so "72" is stored as "72px" as the
		// setter's comment describes.
		this.width = StringUtils.addUnit(width, "px");
	}

	/**
	 * Sets the height of the raster layout
	 * @param height Raster layout height in pixels (e.g. "72px")
	 */

	public void setHeight(String height) {
		this.height = StringUtils.addUnit(height, "px");
	}

	public String getUI() {
		return UI_ID;
	}

	/**
	 * @return The current width of the raster layout
	 */
	public String getWidth() {
		return width;
	}

	/**
	 * @return The current height of the raster layout
	 */
	public String getHeight() {
		return height;
	}

	/*
	 * @see com.torberel.htmlb.Component#getChildCount()
	 */
	public int getChildCount() {
		// Counts RasterLayoutItems, not the children of the Container base.
		return itemList.size();
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.Container#addComponent(com.torberel.htmlb.Component)
	 */
	public Component addComponent(Component component) {
		// Components can be added only through the top/left overloads or addRasterLayoutItem,
		// which wrap them in RasterLayoutItems.
		throw new IllegalStateException("Only the objects of the class RasterLayoutItem can be added to the RasterLayout.");
	}

	/**
	 * Adds a Component at the given top and left position.
	 * @param top
	 * @param left
	 * @param component
	 */
	public void addComponent(int top, int left, Component component) {
		RasterLayoutItem item = new RasterLayoutItem(top, left, component);
		itemList.add(item);
	}

	/**
	 * Adds a Component with a width and height at the given top and left position.
	 * @param top
	 * @param left
	 * @param width
	 * @param height
	 * @param component
	 */
	public void addComponent(int top, int left, int width, int height, Component component) {
		RasterLayoutItem item = new RasterLayoutItem(top, left, width, height, component);
		itemList.add(item);
	}

	public void addRasterLayoutItem(RasterLayoutItem item) {
		itemList.add(item);
	}

	/**
	 * Iterates the components of the items
	 * @return The iterator
	 */
	public java.util.Iterator iterator() {
		// The components list is reused and refilled on every call, so an iterator obtained
		// earlier sees this rebuild and may fail when used afterwards.
		if (components == null) {
			components = new ArrayList();
		} else {
			components.clear();
		}
		java.util.Iterator it = itemList.iterator();
		while (it.hasNext()) {
			RasterLayoutItem item = (RasterLayoutItem) it.next();
			Component com = item.getComponent();
			// Null components of items are added to the list as they are.
			components.add(com);
		}

		return components.iterator();
	}

/*
 * (non-Javadoc)
 * @see com.torberel.htmlb.Component#requiresForm()
 */
	public boolean requiresForm() {
		return false;
	}

	public Iterator itemsIterator() {
		// Iterates the items themselves, with their positions and sizes, unlike iterator().
		return itemList.iterator();
	}

	public com.torberel.htmlb.enum_.RasterLayoutPosition getPosition() {
		if (position == null) {
			return null;
		} else {
			// Converts the stored value to the older enum through its string value; returns null
			// when no position is set.
			return com.torberel.htmlb.enum_.RasterLayoutPosition.getEnumByString(getPositionExt().getStringValue());
		}
	}

	public void setPosition(com.torberel.htmlb.enum_.RasterLayoutPosition position) {
		// A null argument throws NullPointerException here.
		setPositionExt(position.getEnumExt());
	}

	public RasterLayoutPosition getPositionExt() {
		return position;
	}

	public void setPositionExt(RasterLayoutPosition position) {
		this.position = position;
	}
}
