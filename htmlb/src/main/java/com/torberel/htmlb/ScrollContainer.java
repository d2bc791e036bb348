package com.torberel.htmlb;

import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.util.StringUtils;

/**
 * The scroll container allows you to display large content on a smaller area.
 * This is done by putting a scroll bar on the sides of the box.
 * Set the width and height to a reasonable size to make use of this functionality. 
 */

public class ScrollContainer extends Container {
	public static final String UI_ID = "ScrollContainer";

	/**
	 * Named positions, 0 for the beginning and 1 for the end.
	 */
	public static final int VAR_BEGIN = 0;

	public static final int VAR_END = 1;

	String width;

	String height;

	int hScrollPos = 0;

	int vScrollPos = 0;

	boolean scrollTo = false;
	
	private String accessibilityDescription = "";
	private String tooltip;
	
	public ScrollContainer() {
		// Every container starts 100px wide, and the height stays null until set.
		setWidth("100px");
	}

	public ScrollContainer(String id) {
		this();
		setId(id);
	}

	/**
	 * @return current width
	 */
	public String getWidth() {
		return width;
	}

	/**
	 * Sets the width of the scroll container
	 * @param width Scroll container width in
	 * 	a) pixels (e.g. "72px" or "72")
	 * 	b) percent (e.g. "25&#37;"") of the size of the application
	 */
	public void setWidth(String width) {
		this.width = StringUtils.addUnit(width, "px");
	}

	/**
	 * @return current height
	 */
	public String getHeight() {
		return height;
	}

	/**
	 * Sets the height of the scroll container
	 * @param height Scroll container height in pixels (e.g. "72px")
	 */
	public void setHeight(String height) {
		this.height = StringUtils.addUnit(height, "px");
	}

	/**
	 * @return Current vertical scroll position of the container in Pixels (may not be available or wrong e.g. while
	 * rendering - needs datatransfer via hidden fields and onLoad event
	 */
	public int getVerticalScrollPosition() {
		return vScrollPos;
	}

	/**
	 * Sets the scroll position of the scrollcontainer. Use before initializing the container
	 * @param verticalPosition The position for the vertical scroll bar
	 */
	public void setVerticalScrollPosition(int verticalPosition) {
		this.vScrollPos = verticalPosition;
	}

	/**
	 * @return Current horizontal scroll position in pixels.
	 */
	public int getHorizontalScrollPosition() {
		return hScrollPos;
	}

	/**
	 * Sets the scroll position of the scrollcontainer. Use before initializing the container
	 * @param horizontalPosition The position for the horizontal scroll bar
	 */
	public void setHorizontalScrollPosition(int horizontalPosition) {
		this.hScrollPos = horizontalPosition;
	}

	/**
	 * Tells the container if it has to return actual scroll position (datatransfer
	 * via hiddenfields This can be a resource intensive task.
	 * @param returnScrollPosition whether the scroll position has to be returned server-side
	 */
	public void setReturnsScrollPosition(boolean returnScrollPosition) {
		this.scrollTo = returnScrollPosition;
	}

	/**
	 * 
	 * @return Whether the scroll position is retrieved dynamically from the scrollcontainer.
	 * 
	 */
	public boolean returnsScrollPosition() {
		return scrollTo;
	}

	public String getUI() {
		return UI_ID;
	}
	public boolean requiresForm() {
		// A form is needed only when the scroll position is posted back.
		return scrollTo;
	}
			
	/**
	 *	This method returns the accessibility description of the component
	 * @return 		String
	 */
	public String getAccessibilityDescription() {
		return accessibilityDescription;
	}
	
	/**
	 *	This method sets the accessibility description of the component 
	 */
	public void setAccessibilityDescription(String accessibilityDescription) {
		if (accessibilityDescription == null) {
			this.accessibilityDescription = "";
		}
		else {
			this.accessibilityDescription = accessibilityDescription;
		}
	}

	/**
	 * Gets the text for tooltip of the component.
	 * 
	 * @return String
	 */
	public String getTooltip() {
		return tooltip;
	}

	/**
	 * Sets the text for tooltip of the component.
	 * 
	 */
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}
	
	// reads the scroll position sent back as "horizontal,vertical"
	protected void initFromPageContext(IPageContext pc, String baseId) {
		// The value is expected as "horizontal,vertical", e.g. "0,240" gives horizontal 0 and
		// vertical 240.
		String value = pc.getParameter(baseId + "_sc");
		if (value != null) {
			int pos = value.indexOf(',');
			// Without a comma the stored positions stay as they are.
			if (pos > -1) {
				String hor = value.substring(0, pos);
				String ver = value.substring(pos + 1);
				// A part that is not an integer, including an empty one, throws
				// NumberFormatException; when only the vertical part is bad, the horizontal
				// position has already been changed.
				setHorizontalScrollPosition(Integer.parseInt(hor));
				setVerticalScrollPosition(Integer.parseInt(ver));
			}
		}
	}


}
