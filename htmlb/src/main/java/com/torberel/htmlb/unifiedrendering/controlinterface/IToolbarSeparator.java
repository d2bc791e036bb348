/*
 * Declares the read-only properties of a separator between toolbar items: its id, a transparency
 * flag, show and always-show state, visibility, and an ItemSeparation value.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enums.ToolbarItemSeparation;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface IToolbarSeparator
{
    public String getId();
    public boolean getTransparent();
    public boolean getHasShowAlwaysState();
    public boolean getShow();
    public Visibility getVisibility();
    public ToolbarItemSeparation getItemSeparation();
}
