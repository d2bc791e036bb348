package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.enum_.GroupDesign;
import com.torberel.htmlb.unifiedrendering.enum_.ScrollingMode;

/**
 * The UIElement <code>Group</code> defines a group.
 * 
 */
public interface IGroup
{
    /**
     * Defines the unique ID of the group
     */
    public String getId();

    /**
     * Defines the scrolling mode for the Group if the size is defined.
     */
    public ScrollingMode getScrollingMode();
    
    /**
     * Decides whether the header of the group will be rendered or not.
     * <br>
     * The default is <code>true</code>.
     */
    public boolean getHeaderVisible();
    
    /**
     * Content (IUIElement UI element) of the group
     */
	public IUIElement getContent();
    
    /**
     * Defines the title string when rendering the group
     */
	public String getTitle();

    /**
     * Defines the height of the group
     */
	public String getHeight();

    /**
     * Specifies whether the group has a toolbar
     */
	public boolean getHasToolbar();

    /**
     * Defines the width of the group.
     */
	public String getWidth();
    
    /**
     * UI element used as the title of the group
     */
	public IUIElement getTitleContent();

    /**
     * Defines the design of the group frame
     */
	public GroupDesign getDesign();
	
    /**
     * Specifies whether the content is rendered with some padding
     */
	public boolean getHasContentPadding();
    
    /**
     * Title caption UI element of the group
     */
	public ICaption getTitleCaption();
	
    /**
     * Defines the title type
     */
	public boolean getIsTextTitle();

    /**
     * Toolbar of the group
     */
	public IToolbar getToolbar();
	
    /**
     * Defines the tooltip for the group
     */
	public String getTooltip();
    
    /**
     * Specifies whether the title caption of the group is set
     */
	public boolean getHasTitleCaption();

}
