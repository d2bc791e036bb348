/*
 * Declares the read-only properties of a single tree node: its id, text and nesting level, open
 * and child state, kind flags, popup menu, selection, icons, design, tooltip, text direction and a
 * user data string.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.TreeNodeDesign;
import com.torberel.htmlb.unifiedrendering.enums.TreeNodeSelection;

public interface ITreeNode
{
	public String getId();
    public String getText();
	public int getLevel();
	public boolean getHasChildren();
	public boolean getIsOpen();
	/**
	 * Nested nodes come back as an IURCollection, while getContent returns an IUIElement.
	 * getHasChildren and getIsOpen are answered separately from this collection.
	 */
	public IURCollection getNodes();
	public IUIElement getContent();
	public boolean getIsTextNode();
	public boolean getIsCaptionNode();
	public boolean getIsClickable();
	public boolean getHasPopupMenu();
    public String getPopupMenuId();
	public boolean getEnabled();
    public TreeNodeSelection getSelection();
  public String getEnabledIconSrc();
  public String getDisabledIconSrc();
  public TreeNodeDesign getNodeDesign();
  public String getTooltip();
  public ForcedTextDirection getTextDirection();
  public String getUserData();
}
