/*
 * Holds one clickable region of an image: a shape type, a coordinate string and a Link. Only the
 * enums form of the type is stored; the enum_ form is converted in and out through getEnumExt and
 * getEnumByString on each call.
 */
package com.torberel.htmlb;

import com.torberel.htmlb.enums.ImageAreaType;

public class ImageArea 
{
	com.torberel.htmlb.enums.ImageAreaType type;
	String		   coords;
	Link			   link;
	
	private ImageArea()
	{
	}

	public ImageArea(com.torberel.htmlb.enum_.ImageAreaType type,String coordinates)
	{
           // Delegates so that only the enums form is kept; a null type throws here, because
           // getEnumExt is called on it.
           this(type.getEnumExt(),coordinates);
	}
        
	public ImageArea(com.torberel.htmlb.enums.ImageAreaType type,String coordinates)
	{
		this.type   = type;
		coords = coordinates;		
	}
              
	public com.torberel.htmlb.enum_.ImageAreaType getAreaType()
	{
            // A stored null type returns null before the string conversion, which would otherwise
            // dereference it.
            if (type==null) return null;
		return com.torberel.htmlb.enum_.ImageAreaType.getEnumByString(this.getAreaTypeExt().getStringValue());
	}

	public void setAreaType(com.torberel.htmlb.enum_.ImageAreaType type)
	{
		this.setAreaTypeExt(type.getEnumExt());
	}
	
	public com.torberel.htmlb.enums.ImageAreaType getAreaTypeExt()
	{
		return type;
	}

	public void setAreaTypeExt(com.torberel.htmlb.enums.ImageAreaType type)
	{
		this.type = type;
	}
        
	public String getCoordinates()
	{
		return coords;
	}

	public void setCoordinates(String coordinates)
	{
		this.coords = coordinates;
	}
	
    public Link getLink()
    {
        return link;
    }
	public void setLink(Link link)
	{
		this.link = link;
	}	
	
}
