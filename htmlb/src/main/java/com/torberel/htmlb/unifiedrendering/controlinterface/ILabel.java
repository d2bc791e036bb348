/*
 * Read-only label state: text with encode and wrapping flags, and a target control named through
 * two String getters. It has a required marker with its own tooltip, state flags, size, two design
 * enums, an optional icon, width, direction, visibility, help and input state.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.LabelDesign;
import com.torberel.htmlb.unifiedrendering.enums.LabelSize;
import com.torberel.htmlb.unifiedrendering.enums.LabelTextDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface ILabel {
	  String getId();
	  String getTooltip();
	  String getLabelFor();
	  boolean getWrapping();
	  String getText();
	  boolean getInvalid();
	  boolean getRequired();
	  String getRequiredIndicatorTooltip();
	  boolean getEnabled();
	  boolean getReadonly();
	  boolean getEncode();
	  LabelSize getSize();
	  /**
	   * getDesignBar returns a LabelDesign while getDesign returns a LabelTextDesign, so the
	   * getter names and enum types do not line up one to one.
	   */
	  LabelDesign getDesignBar();
	  String getWidth();
	  boolean getHasIcon();
	  String getIconSrc();
	  ForcedTextDirection getTextDirection();
	  Visibility getVisibility();
	  String getLabeledControlName();
	  LabelTextDesign getDesign();
	  boolean getShowHelp();
	  InputState getInputState();
}
