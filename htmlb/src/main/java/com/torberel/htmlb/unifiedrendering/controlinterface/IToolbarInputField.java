/*
 * Declares the read-only properties of an input field placed in a toolbar: identity and name,
 * length limits, value and validity, label, tooltip, alignment and text direction, visibility,
 * help settings, input type, IME mode, input state and the required flag. It has only getters, so
 * an implementation supplies the values and the caller only reads them.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldFieldHelp;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldType;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

/**
 * Sizes are split in two: getMaxLength and getLength return ints, while getWidth returns a String.
 * Several settings come as separate boolean flags, such as getShowHelp, getShowHelpButton and
 * getShowHelpButtonAlways, and each must be answered on its own.
 */
public interface IToolbarInputField
{
    public String getId();
    public String getName();
    public int getMaxLength();
    public int getLength();
    public boolean getEnabled();
    public String getWidth();
    public String getValue();
    public boolean getInvalid();
    public boolean getShowLabel();
    public String getLabelText();
    public boolean getHasShowAlwaysState();
    public boolean getShow();
    public String getTooltip();
    public HorizontalAlign getAlign();
    public ForcedTextDirection getTextDirection();
    public Visibility getVisibility();
    public boolean getReadonly();
    public boolean getPasswordField();
    public boolean getShowHelpButton();
    public InputFieldFieldHelp getFieldHelp();
    public InputFieldType getType();
    public IMEMode getIMEMode();
    public boolean getAutoComplete();
    public InputState getInputState();
    public boolean getShowHelp();
    public boolean getShowHelpButtonAlways();
    public boolean getRequired();
}
