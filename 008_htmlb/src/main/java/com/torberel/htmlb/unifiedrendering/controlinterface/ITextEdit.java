package com.torberel.htmlb.unifiedrendering.controlinterface;

/**
 * Read-only view of a multi-line text input; cols and rows size the edit area.
 */
public interface ITextEdit {

	com.torberel.htmlb.unifiedrendering.enum_.TextEditWrapping getWrapping();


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
}
