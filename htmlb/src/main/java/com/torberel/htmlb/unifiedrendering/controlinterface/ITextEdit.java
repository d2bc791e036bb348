/*
 * Declares getters for a text edit: wrapping, text, column and row counts, enabled, readonly,
 * invalid and required states, name, id, tooltip, height and width, maximum length, IME mode,
 * input state, text direction and visibility.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

public interface ITextEdit {

	com.torberel.htmlb.unifiedrendering.enums.TextEditWrapping getWrapping();


	String getText();

	int getCols();

	int getRows();

	boolean getEnabled();

	boolean getReadonly();

	String getName();

	String getId();

	String getTooltip();

	String getHeight();

	String getWidth();
	
	boolean getInvalid();
	int getMaxLength();
	boolean getRequired();
	com.torberel.htmlb.unifiedrendering.enums.IMEMode getIMEMode();
	com.torberel.htmlb.unifiedrendering.enums.InputState getInputState();
	com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection getTextDirection();
	boolean getUsedInSapTable();
	com.torberel.htmlb.unifiedrendering.enums.Visibility getVisibility();
}
