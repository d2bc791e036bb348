package com.torberel.htmlb;

import java.util.HashMap;

/**
 * A <code>ItemList</code> represents a list with multiple, sequential components
 * in an HTML list. It is the representation of an &lt;ul&gt; or &lt;ol&gt; tag.
 * <p/>
 */
public class ItemList extends Container
{
	/**
	 * Placement codes handed to the renderer around the list and each item.
	 */
	public static final String UI_ID = "ItemList";

	public static final int VAR_BEGIN = 0;

	public static final int VAR_ITEMBEGIN = 1;

	public static final int VAR_NEXT = 2;

	public static final int VAR_ITEMEND = 3;

	public static final int VAR_END = 4;

	boolean ordered;

	String bulletUri = null;

	/**
	 * Per-item bullets and styles are keyed by the component object, so adding one component twice
	 * keeps only the last value.
	 */
	HashMap itemImages = new HashMap();
	HashMap itemStyles = new HashMap();

  /**
    * Constructs a new non-ordered <code>ItemList</code>.
    */
	public ItemList()
	{
		ordered = false;
	}

	/**
	 * Creates a new ItemList with non-ordered (isOrdered==false)
	 * or arabic numbered (isOrdered==true) list.
	 */
	public ItemList(boolean isOrdered)
	{
		ordered = isOrdered;
	}

	/**
	 * Is this list not-ordered (with bullet points) or ordered?
	 */
	public boolean isOrdered()
	{
		return ordered;
	}

    /**
     * Returns the UI element of this <code>ItemList</code>.
     */
	public String getUI()
	{
		return UI_ID;
	}

	/**
	 * Set or reset the ordered-flag of this list.
	 */
	public void setOrdered(boolean isOrdered)
	{
		ordered = isOrdered;
	}

	/**
	 * Sets the URI of the bullet image of this list.
	 * @param uri
	 */
	public void setBulletUri(String uri)
	{
		bulletUri = uri;
	}

	public String getBulletUri()
	{
		return bulletUri;
	}

	/**
	 * Adds a component at the end of the list.
	 * @param comp
	 * @param bulletUri
	 */
	public void addComponent(Component comp, String bulletUri)
	{
		// Added to the container first, then the bullet is recorded; a null URI falls back to no
		// bullet.
		addComponent(comp);
		itemImages.put(comp, bulletUri);
	}

	public void addComponentWithStyle(Component comp, String style)
	{
		addComponent(comp);
		itemStyles.put(comp, style);
	}

	/**
	 * Return the URI-string of the bullet set for component c if set, else null.
	 */
	public String getComponentBulletUri(java.lang.Object c)
	{
		// Returns null for components added without a bullet image.
		Object uri = itemImages.get(c);
		String u = null;
		if (uri != null)
			u = (String) uri;
		return u;
	}

	public String getComponentStyle(java.lang.Object c)
	{
		// Returns null for components added without a style.
		Object style = itemStyles.get(c);
		String s = null;
		if (style != null)
			s = (String) style;
		return s;
	}
}
