/*
 * Holds one bread crumb entry's key, display value and selected flag, fixed at construction. It
 * exposes null-safe, HTML-encoded getters over them.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.urcontrols.URBreadCrumbItem;

public class BreadCrumbItem extends URBreadCrumbItem                                                                                                                                            
{
    private String key;
    private String value;
    private boolean selected;
    
    public BreadCrumbItem(String key, String value, boolean selected)
    {
        this.key = key;
        this.value = value;
        this.selected = selected;
    }
    
	public String getKey() {
		// A null key becomes an empty string, and the key is returned unencoded, unlike getValue.
		if(key != null)
            return key;
		else
            return "";
	}

	public String getValue() {
		if(value != null)
            return RenderUtil.encodeForHtml(value);
		else
            return "";
	}

	public boolean getSelected() {
		return selected;
	}

    /**
     * Always reports the INHERIT direction, mapped through UrUtil, whatever the owning bread
     * crumb's direction is.
     */
    public ForcedTextDirection getTextDirection() {
        return UrUtil.matchAlignmentExt(com.torberel.htmlb.enums.ForcedTextDirection.INHERIT);
    }

    public String getTooltip() {
        return "";
    }

    public String getId() {
        return null;
    }

}
