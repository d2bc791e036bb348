package com.torberel.htmlb;

import java.util.ArrayList;
import java.util.List;

/**
 * A <code>ImageMap</code> defines clickable areas in an
 * <code>{@link Image}</code>. <code>ImageMap</code> is the representation of a &lt;map&gt; element
 * and holds &lt;area&gt; representations.
 * Each area has an associated {@link Link}.
 * <p/>
 *
 * @see ImageArea
 * @see Image
 */
public class ImageMap extends Component
{
	public static final String UI_ID = "ImageMap";

	/**
	 * Areas are kept in the order they were added, and duplicates are kept.
	 */
	protected List areas = new ArrayList();

	/**
     * Constructs a new <code>ImageMap</code> with the given id.
     * 
     * @see ImageArea
	 * 
     */
    public ImageMap( String id )
    {
        super( id );
    }
    
	/**
	 * Return the UI element of this <code>ImageMap</code>.
	 */
	public String getUI()
	{
		return UI_ID;
	}

	/**
     * Adds an {@link ImageArea} to this image map.
     */
	public void addArea( ImageArea area )
	{
		// The area is not checked, so null entries can end up in the list.
		areas.add(area);
	}

	/**
     * Returns a list of the {@link ImageArea}s which were added to this map.
	 * 
     * @see #addArea
	 * 
     */
	public List getAreas()
	{
		// Returns the live list, so changes by callers change this map.
		return areas;
	}

}
