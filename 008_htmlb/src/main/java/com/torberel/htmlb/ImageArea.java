package com.torberel.htmlb;

import com.torberel.htmlb.enum_.ImageAreaType;

/**
 * <code>ImageArea</code> is the representation of an &lt;area&gt; tag.
 * An HTML area tag defines a clickable area within the <code>{@link Image}</code>.
 *
 * @see Image
 */

public class ImageArea {

    /**
     * Shape of the area; the coordinate string is read against this type.
     */
    ImageAreaType type;
    String coords;
	/**
	 * Stays null until setLink is called, so an area can exist without a target.
	 */
	Link link;

    /**
	 * The private default constructor of <code>ImageArea</code> protects against external instantiation.
     *
     * @see #ImageArea(ImageAreaType, String)
     */
    private ImageArea()
    {

    }
    
    /**
     * Constructs a new <code>ImageArea</code>.
     * 
     * @param areaType is the defining type of this area
     * @param coords are the coordinates of this area
     */
    public ImageArea( ImageAreaType areaType, String coords )
    {
        // Type and coordinates are stored as given, with no check of their format.
        this.type = areaType;
        this.coords = coords;
    }
    
    /**
     * Returns the defining type of this area.
	 * 
     * @see #setAreaType
	 * 
     */
	public ImageAreaType getAreaType()
	{
		return type;
	}
	/**
	 * Sets the type of this <code>ImageArea</code>.
     * 
     * @see #getAreaType
	 * 
     */
	public void setAreaType(ImageAreaType newValue)
	{
		type = newValue;
	}

    /**
     * Returns the coordinates of this area.
     * 
     * @see #setCoordinates
     * 
     */
	public String getCoordinates()
	{
		return coords;
	}
	/**
     * Sets the coordinates of this area.
     * 
     * @see #getCoordinates
     * 
     */
	public void setCoordinates(String newValue)
	{
		coords = newValue;
	}
	
	/**
     * Returns the link of the <code>ImageArea</code>.
     * 
     * @see #setLink
     * 
     */
	public Link getLink()
	{
		return link;
	}

	/**
     * Sets the {@link Link} of this <code>ImageArea</code>.
     * 
     * @see #getLink
     * 
     */
	public void setLink(Link newValue)
	{
	    // Replaces any earlier link; null clears it.
	    link = newValue;
	}


	
    
}
