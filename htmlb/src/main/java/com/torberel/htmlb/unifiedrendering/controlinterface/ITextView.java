/*
 * Declares getters for a text view: id, text and a separate text for the tooltip, wrapping and
 * overflow flags, required and enabled states, design and layout, popup menu and nesting flags,
 * width, alignment, semantic color and background color, text direction and visibility.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

public interface ITextView {

	String getId();

	String getText();

	String getTooltip();

	boolean getWrapping();

	boolean getRequired();

	com.torberel.htmlb.unifiedrendering.enums.TextViewDesign getDesign();

	com.torberel.htmlb.unifiedrendering.enums.TextViewLayout getLayout();

	boolean getHasPopupMenu();

	boolean getIsNested();

	String getWidth();

	String getTextForTooltip();
	boolean getEnabled();
	boolean getTextOverflow();
	com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign getAlign();
	com.torberel.htmlb.unifiedrendering.enums.TextViewSemanticColor getSemanticColor();
	com.torberel.htmlb.unifiedrendering.enums.TextViewSemanticColor getSemanticBgColor();
	com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection getTextDirection();
	com.torberel.htmlb.unifiedrendering.enums.Visibility getVisibility();
}
