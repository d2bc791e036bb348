/*
 * Holds the state of an input field placed in a toolbar, for a renderer to read through
 * IToolbarInputField. Each property is a private field with a default, a setter that stores its
 * argument unchecked and a getter that returns it. No setter changes another field, so the calls
 * can come in any order and the last one wins. String properties start as two single-quote
 * characters, not null or empty, and a setter given null stores null.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarInputField;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldFieldHelp;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldType;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

/**
 * Property holder for an input field in a toolbar. MaxLength 0 means no limit is set; the label
 * text is shown only while ShowLabel is on.
 */
public class URToolbarInputField implements IToolbarInputField {

    private String pId = "''";
    public void setId(String lId) {
        pId = lId;
    }
    public String getId() {
        return pId;
    }

    /**
     * Name is separate from Id; setting one leaves the other unchanged.
     */
    private String pName = "''";
    public void setName(String lName) {
        pName = lName;
    }
    public String getName() {
        return pName;
    }

    /**
     * The value is not checked against MaxLength or Type, so any text is stored as given.
     */
    private String pValue = "''";
    public void setValue(String lValue) {
        pValue = lValue;
    }
    public String getValue() {
        return pValue;
    }

    private String pTooltip = "''";
    public void setTooltip(String lTooltip) {
        pTooltip = lTooltip;
    }
    public String getTooltip() {
        return pTooltip;
    }

    /**
     * Length starts at 20 and MaxLength at 0; the setters do not compare them, so Length 30 with
     * MaxLength 10 is stored as given.
     */
    private int pLength = 20;
    public void setLength(int lLength) {
        pLength = lLength;
    }
    public int getLength() {
        return pLength;
    }

    private int pMaxLength = 0;
    public void setMaxLength(int lMaxLength) {
        pMaxLength = lMaxLength;
    }
    public int getMaxLength() {
        return pMaxLength;
    }

    /**
     * Width is free text, kept apart from the character count in Length.
     */
    private String pWidth = "''";
    public void setWidth(String lWidth) {
        pWidth = lWidth;
    }
    public String getWidth() {
        return pWidth;
    }

    private boolean pEnabled = true;
    public void setEnabled(boolean lEnabled) {
        pEnabled = lEnabled;
    }
    public boolean getEnabled() {
        return pEnabled;
    }

    private boolean pReadonly = false;
    public void setReadonly(boolean lReadonly) {
        pReadonly = lReadonly;
    }
    public boolean getReadonly() {
        return pReadonly;
    }

    private boolean pRequired = false;
    public void setRequired(boolean lRequired) {
        pRequired = lRequired;
    }
    public boolean getRequired() {
        return pRequired;
    }

    private boolean pInvalid = false;
    public void setInvalid(boolean lInvalid) {
        pInvalid = lInvalid;
    }
    public boolean getInvalid() {
        return pInvalid;
    }

    /**
     * PasswordField is independent of Type; setting it leaves Type at STRING or at whatever was
     * set.
     */
    private boolean pPasswordField = false;
    public void setPasswordField(boolean lPasswordField) {
        pPasswordField = lPasswordField;
    }
    public boolean getPasswordField() {
        return pPasswordField;
    }

    private boolean pShowLabel = true;
    public void setShowLabel(boolean lShowLabel) {
        pShowLabel = lShowLabel;
    }
    public boolean getShowLabel() {
        return pShowLabel;
    }

    private String pLabelText = "''";
    public void setLabelText(String lLabelText) {
        pLabelText = lLabelText;
    }
    public String getLabelText() {
        return pLabelText;
    }

    /**
     * HasShowAlwaysState and Show both start true and are set separately; nothing here derives one
     * from the other.
     */
    private boolean pHasShowAlwaysState = true;
    public void setHasShowAlwaysState(boolean lHasShowAlwaysState) {
        pHasShowAlwaysState = lHasShowAlwaysState;
    }
    public boolean getHasShowAlwaysState() {
        return pHasShowAlwaysState;
    }

    private boolean pShow = true;
    public void setShow(boolean lShow) {
        pShow = lShow;
    }
    public boolean getShow() {
        return pShow;
    }

    private HorizontalAlign pAlign = HorizontalAlign.LEFT;
    public void setAlign(HorizontalAlign lAlign) {
        pAlign = lAlign;
    }
    public HorizontalAlign getAlign() {
        return pAlign;
    }

    /**
     * Type starts at STRING; a setter given null stores null.
     */
    private InputFieldType pType = InputFieldType.STRING;
    public void setType(InputFieldType lType) {
        pType = lType;
    }
    public InputFieldType getType() {
        return pType;
    }

    /**
     * ShowHelpButton, ShowHelpButtonAlways and ShowHelp all start false and are read
     * independently; setting ShowHelpButtonAlways to true does not set ShowHelpButton.
     */
    private boolean pShowHelpButton = false;
    public void setShowHelpButton(boolean lShowHelpButton) {
        pShowHelpButton = lShowHelpButton;
    }
    public boolean getShowHelpButton() {
        return pShowHelpButton;
    }

    private boolean pShowHelpButtonAlways = false;
    public void setShowHelpButtonAlways(boolean lShowHelpButtonAlways) {
        pShowHelpButtonAlways = lShowHelpButtonAlways;
    }
    public boolean getShowHelpButtonAlways() {
        return pShowHelpButtonAlways;
    }

    /**
     * FieldHelp starts at F4LOOKUP and keeps that value even while every help flag above is false.
     */
    private InputFieldFieldHelp pFieldHelp = InputFieldFieldHelp.F4LOOKUP;
    public void setFieldHelp(InputFieldFieldHelp lFieldHelp) {
        pFieldHelp = lFieldHelp;
    }
    public InputFieldFieldHelp getFieldHelp() {
        return pFieldHelp;
    }

    private boolean pShowHelp = false;
    public void setShowHelp(boolean lShowHelp) {
        pShowHelp = lShowHelp;
    }
    public boolean getShowHelp() {
        return pShowHelp;
    }

    private IMEMode pIMEMode = IMEMode.AUTO;
    public void setIMEMode(IMEMode lIMEMode) {
        pIMEMode = lIMEMode;
    }
    public IMEMode getIMEMode() {
        return pIMEMode;
    }

    /**
     * AutoComplete starts false and only its own setter changes it.
     */
    private boolean pAutoComplete = false;
    public void setAutoComplete(boolean lAutoComplete) {
        pAutoComplete = lAutoComplete;
    }
    public boolean getAutoComplete() {
        return pAutoComplete;
    }

    /**
     * InputState starts at NONE and is not tied to Invalid or Required; each is set on its own.
     */
    private InputState pInputState = InputState.NONE;
    public void setInputState(InputState lInputState) {
        pInputState = lInputState;
    }
    public InputState getInputState() {
        return pInputState;
    }

    private ForcedTextDirection pTextDirection = ForcedTextDirection.INHERIT;
    public void setTextDirection(ForcedTextDirection lTextDirection) {
        pTextDirection = lTextDirection;
    }
    public ForcedTextDirection getTextDirection() {
        return pTextDirection;
    }

    private Visibility pVisibility = Visibility.VISIBLE;
    public void setVisibility(Visibility lVisibility) {
        pVisibility = lVisibility;
    }
    public Visibility getVisibility() {
        return pVisibility;
    }
}
