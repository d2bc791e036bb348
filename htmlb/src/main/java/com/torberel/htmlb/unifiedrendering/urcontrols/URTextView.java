/*
 * Holds the state of a display-only text for a renderer to read through ITextView. Each property
 * is a private field with a default, an unchecked setter and a getter; no value is derived from
 * another, so the last call to a setter wins. String properties start as two single-quote
 * characters rather than null or empty, and a setter given null stores null.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.controlinterface.ITextView;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.TextViewDesign;
import com.torberel.htmlb.unifiedrendering.enums.TextViewLayout;
import com.torberel.htmlb.unifiedrendering.enums.TextViewSemanticColor;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

/**
 * Property holder for a display-only text. TextForTooltip is a separate text from Tooltip.
 */
public class URTextView implements ITextView {

    private String pId = "''";
    public void setId(String lId) {
        pId = lId;
    }
    public String getId() {
        return pId;
    }

    private String pText = "''";
    public void setText(String lText) {
        pText = lText;
    }
    public String getText() {
        return pText;
    }

    /**
     * Both tooltip texts start at the quote-pair default, and neither getter falls back to Text or
     * to the other tooltip field.
     */
    private String pTextForTooltip = "''";
    public void setTextForTooltip(String lTextForTooltip) {
        pTextForTooltip = lTextForTooltip;
    }
    public String getTextForTooltip() {
        return pTextForTooltip;
    }

    private String pTooltip = "''";
    public void setTooltip(String lTooltip) {
        pTooltip = lTooltip;
    }
    public String getTooltip() {
        return pTooltip;
    }

    /**
     * Wrapping is a plain on/off flag here, unlike the TextEditWrapping enum that URTextEdit uses.
     */
    private boolean pWrapping = false;
    public void setWrapping(boolean lWrapping) {
        pWrapping = lWrapping;
    }
    public boolean getWrapping() {
        return pWrapping;
    }

    private boolean pEnabled = true;
    public void setEnabled(boolean lEnabled) {
        pEnabled = lEnabled;
    }
    public boolean getEnabled() {
        return pEnabled;
    }

    /**
     * TextOverflow and Wrapping are stored separately, so both being true is kept as given.
     */
    private boolean pTextOverflow = false;
    public void setTextOverflow(boolean lTextOverflow) {
        pTextOverflow = lTextOverflow;
    }
    public boolean getTextOverflow() {
        return pTextOverflow;
    }

    private boolean pRequired = false;
    public void setRequired(boolean lRequired) {
        pRequired = lRequired;
    }
    public boolean getRequired() {
        return pRequired;
    }

    /**
     * Design, Layout and Align start at STANDARD, NATIVE and LEFT; a setter given null stores
     * null.
     */
    private TextViewDesign pDesign = TextViewDesign.STANDARD;
    public void setDesign(TextViewDesign lDesign) {
        pDesign = lDesign;
    }
    public TextViewDesign getDesign() {
        return pDesign;
    }

    private TextViewLayout pLayout = TextViewLayout.NATIVE;
    public void setLayout(TextViewLayout lLayout) {
        pLayout = lLayout;
    }
    public TextViewLayout getLayout() {
        return pLayout;
    }

    private HorizontalAlign pAlign = HorizontalAlign.LEFT;
    public void setAlign(HorizontalAlign lAlign) {
        pAlign = lAlign;
    }
    public HorizontalAlign getAlign() {
        return pAlign;
    }

    /**
     * Width is free text and is returned exactly as set.
     */
    private String pWidth = "''";
    public void setWidth(String lWidth) {
        pWidth = lWidth;
    }
    public String getWidth() {
        return pWidth;
    }

    /**
     * Only a flag is kept: this class has no popup menu id, unlike URButton, which holds both.
     */
    private boolean pHasPopupMenu = false;
    public void setHasPopupMenu(boolean lHasPopupMenu) {
        pHasPopupMenu = lHasPopupMenu;
    }
    public boolean getHasPopupMenu() {
        return pHasPopupMenu;
    }

    private boolean pIsNested = false;
    public void setIsNested(boolean lIsNested) {
        pIsNested = lIsNested;
    }
    public boolean getIsNested() {
        return pIsNested;
    }

    /**
     * Foreground and background semantic colors are separate fields of the same type and default,
     * so setting one leaves the other at DEFAULT.
     */
    private TextViewSemanticColor pSemanticColor = TextViewSemanticColor.DEFAULT;
    public void setSemanticColor(TextViewSemanticColor lSemanticColor) {
        pSemanticColor = lSemanticColor;
    }
    public TextViewSemanticColor getSemanticColor() {
        return pSemanticColor;
    }

    private TextViewSemanticColor pSemanticBgColor = TextViewSemanticColor.DEFAULT;
    public void setSemanticBgColor(TextViewSemanticColor lSemanticBgColor) {
        pSemanticBgColor = lSemanticBgColor;
    }
    public TextViewSemanticColor getSemanticBgColor() {
        return pSemanticBgColor;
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
