package com.torberel.htmlb;

import com.torberel.htmlb.enums.RasterLayoutPosition;

/**
 * An item of a RasterLayout: a component with its position and size.
 */
public class RasterLayoutItem {

	/**
	 * Coordinates are stored without range checks, so negative values are kept.
	 */
	private int top;
	private int left;

	/**
	 * Width and height stay 0 unless the sizing constructor or the setters set them.
	 */
	private int width;
	private int height;

	private Component component;

	/**
	 * Every item starts with the ABSOLUTE position.
	 */
	private RasterLayoutPosition position = RasterLayoutPosition.ABSOLUTE;
	
	/**
	 * Leaves the component null and all coordinates 0 until the setters are called.
	 */
	public RasterLayoutItem() {
	}

	/**
	 * Initialise the RasterLayoutItem.
	 * 
	 * @param top		The layout top position of the item
	 * @param left		The layout left position of the item
	 * @param component	The item component
	 */
	public RasterLayoutItem(int top, int left, Component component) {
		this.top = top;
		this.left = left;
		this.component = component;
	}

	/**
	 * Initialise the RasterLayoutItem.
	 * 
	 * @param top		The layout top position of the item
	 * @param left		The layout left position of the item
	 * @param width		The component width
	 * @param height	The component heith
	 * @param component	The item component
	 */
	public RasterLayoutItem(int top, int left, int width, int height, Component component) {
		this.top = top;
		this.left = left;
		this.width = width;
		this.height = height;
		this.component = component;
	}

	/**
	 * Set the top position of the RasterLayoutItem.
	 * 
	 * @param top an integer value
	 */
	public void setTop(int top) {
		this.top = top;
	}

	/**
	 * Set the left position of the RasterLayoutItem.
	 * 
	 * @param left an integer value
	 */
	public void setLeft(int left) {
		this.left = left;
	}

	/**
	 * Set the width of the RasterLayoutItem.
	 * 
	 * @param width an integer value
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Set the height of the RasterLayoutItem.
	 * 
	 * @param height an integer value
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * Set the component of the RasterLayoutItem.
	 * 
	 * @param component The component
	 */
	public void setComponent(Component component) {
		this.component = component;
	}

	/**
	 * Get the top position of the RasterLayoutItem.
	 * 
	 * @return an integer value
	 */
	public int getTop() {
		return top;
	}

	/**
	 * Get the left position of the RasterLayoutItem.
	 * 
	 * @return an integer value
	 */
	public int getLeft() {
		return left;
	}

	/**
	 * Get the width of the RasterLayoutItem.
	 * 
	 * @return an integer value
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * Get the height of the RasterLayoutItem.
	 * 
	 * @return an integer value
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Get the component of the RasterLayoutItem.
	 * 
	 * @return a component
	 */
	public Component getComponent() {
		return component;
	}

	/**
	 * The position property union the left and the top position for the items 
	 * @return RasterLayoutPosition
	 */
	public com.torberel.htmlb.enum_.RasterLayoutPosition getPosition() {
		if (position == null) {
			return null;
		} else {
			// Converts the stored value to the older enum through its string value.
			return com.torberel.htmlb.enum_.RasterLayoutPosition.getEnumByString(getPositionExt().getStringValue());
		}
	}

	/**
	 * @param position
	 */
	public void setPosition(com.torberel.htmlb.enum_.RasterLayoutPosition position) {
		// A null argument throws NullPointerException before the position changes.
		setPositionExt(position.getEnumExt());
	}

	// Extensions

	public RasterLayoutPosition getPositionExt() {
		return position;
	}

	/**
	 * The position property union the left and the top position for the items 
	 */
	public void setPositionExt(RasterLayoutPosition position) {
		this.position = position;
	}
}
