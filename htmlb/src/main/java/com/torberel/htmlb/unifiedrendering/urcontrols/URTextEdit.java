/*
 * Holds the state of a multi-line text input for a renderer to read through ITextEdit. Each
 * property is a private field with a default, an unchecked setter and a getter; nothing is
 * derived, so settings can be made in any order and the last call wins. String properties start as
 * two single-quote characters, not null or empty, and a setter given null stores null.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.controlinterface.ITextEdit;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.TextEditWrapping;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

/**
 * Property holder for a multi-line text input. MaxLength 0 means no limit is set.
 */
public class URTextEdit implements ITextEdit {

    private String pId = "''";
    public void setId(String lId) {
        pId = lId;
    }
    public String getId() {
        return pId;
    }

    /**
     * Name is kept apart from Id; setting one does not change the other.
     */
    private String pName = "''";
    public void setName(String lName) {
        pName = lName;
    }
    public String getName() {
        return pName;
    }

    private String pText = "''";
    public void setText(String lText) {
        pText = lText;
    }
    public String getText() {
        return pText;
    }

    private String pTooltip = "''";
    public void setTooltip(String lTooltip) {
        pTooltip = lTooltip;
    }
    public String getTooltip() {
        return pTooltip;
    }

    private TextEditWrapping pWrapping = TextEditWrapping.SOFT;
    public void setWrapping(TextEditWrapping lWrapping) {
        pWrapping = lWrapping;
    }
    public TextEditWrapping getWrapping() {
        return pWrapping;
    }

    /**
     * Cols and Rows start at 40 and 5 and take any int, zero and negative values included, without
     * a check.
     */
    private int pCols = 40;
    public void setCols(int lCols) {
        pCols = lCols;
    }
    public int getCols() {
        return pCols;
    }

    private int pRows = 5;
    public void setRows(int lRows) {
        pRows = lRows;
    }
    public int getRows() {
        return pRows;
    }

    /**
     * Width and Height are free text beside the numeric Cols and Rows; both pairs are kept, and
     * neither overrides the other here.
     */
    private String pWidth = "''";
    public void setWidth(String lWidth) {
        pWidth = lWidth;
    }
    public String getWidth() {
        return pWidth;
    }

    private String pHeight = "''";
    public void setHeight(String lHeight) {
        pHeight = lHeight;
    }
    public String getHeight() {
        return pHeight;
    }

    private boolean pEnabled = true;
    public void setEnabled(boolean lEnabled) {
        pEnabled = lEnabled;
    }
    public boolean getEnabled() {
        return pEnabled;
    }

    /**
     * Enabled, Readonly, Required and Invalid are independent flags; for example Readonly true
     * with Enabled false is stored as given.
     */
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
     * The setter does not compare the limit with the length of Text, so a text of 50 characters
     * with MaxLength 10 is kept whole.
     */
    private int pMaxLength = 0;
    public void setMaxLength(int lMaxLength) {
        pMaxLength = lMaxLength;
    }
    public int getMaxLength() {
        return pMaxLength;
    }

    private IMEMode pIMEMode = IMEMode.AUTO;
    public void setIMEMode(IMEMode lIMEMode) {
        pIMEMode = lIMEMode;
    }
    public IMEMode getIMEMode() {
        return pIMEMode;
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

    /**
     * Starts false, and only setUsedInSapTable changes it.
     */
    private boolean pUsedInSapTable = false;
    public void setUsedInSapTable(boolean lUsedInSapTable) {
        pUsedInSapTable = lUsedInSapTable;
    }
    public boolean getUsedInSapTable() {
        return pUsedInSapTable;
    }
}
