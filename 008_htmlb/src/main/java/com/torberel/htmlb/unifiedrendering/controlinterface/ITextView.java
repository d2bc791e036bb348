package com.torberel.htmlb.unifiedrendering.controlinterface;

/**
 * Read-only view of a display-only text control.
 */
public interface ITextView {

	String getId();

	String getText();

	String getTooltip();

	boolean getWrapping();

	boolean getRequired();

	com.torberel.htmlb.unifiedrendering.enum_.TextViewDesign getDesign();

	com.torberel.htmlb.unifiedrendering.enum_.TextViewLayout getLayout();

	boolean getHasPopupMenu();

	boolean getIsNested();

	String getWidth();

}
