/*
 * Holds the state of one button for a renderer to read through IButton. Each property is a private
 * field with a default, a setter that overwrites it and a getter that returns it. Nothing is
 * derived or validated, so the setters can be called in any order and any number of times, and the
 * last call wins. String properties start as the two-character text of two single quotes, not null
 * and not an empty string.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.controlinterface.IButton;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.enums.ButtonDesign;
import com.torberel.htmlb.unifiedrendering.enums.ButtonSize;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

/**
 * Property holder for a button. Setters store their arguments unchecked; paired settings such as
 * HasIcon and the icon sources, or HasPopupMenu and PopupMenuId, are kept independently.
 */
public class URButton implements IButton {

    /**
     * Like every String default in this class, this is two single-quote characters, so a test for
     * null or for length zero does not find an unset id, while setId(null) does store null.
     */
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
     * Enum properties start at a fixed constant; a setter given null stores null, and the getter
     * then returns null.
     */
    private ButtonDesign pDesign = ButtonDesign.STANDARD;
    public void setDesign(ButtonDesign lDesign) {
        pDesign = lDesign;
    }
    public ButtonDesign getDesign() {
        return pDesign;
    }

    private ButtonSize pSize = ButtonSize.DEFAULT;
    public void setSize(ButtonSize lSize) {
        pSize = lSize;
    }
    public ButtonSize getSize() {
        return pSize;
    }

    /**
     * Width is kept as text, not as a number, so whatever unit or form the caller passes is
     * returned unchanged.
     */
    private String pWidth = "''";
    public void setWidth(String lWidth) {
        pWidth = lWidth;
    }
    public String getWidth() {
        return pWidth;
    }

    private String pTooltip = "''";
    public void setTooltip(String lTooltip) {
        pTooltip = lTooltip;
    }
    public String getTooltip() {
        return pTooltip;
    }

    private boolean pEnabled = true;
    public void setEnabled(boolean lEnabled) {
        pEnabled = lEnabled;
    }
    public boolean getEnabled() {
        return pEnabled;
    }

    private boolean pHasButtonCaption = false;
    public void setHasButtonCaption(boolean lHasButtonCaption) {
        pHasButtonCaption = lHasButtonCaption;
    }
    public boolean getHasButtonCaption() {
        return pHasButtonCaption;
    }

    /**
     * No default: the caption stays null until set, even while HasButtonCaption is true. The
     * setter keeps the caller's object itself, so later changes to that object show through
     * getButtonCaption.
     */
    private ICaption pButtonCaption;
    public void setButtonCaption(ICaption lButtonCaption) {
        pButtonCaption = lButtonCaption;
    }
    public ICaption getButtonCaption() {
        return pButtonCaption;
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

    private boolean pShowHelp = false;
    public void setShowHelp(boolean lShowHelp) {
        pShowHelp = lShowHelp;
    }
    public boolean getShowHelp() {
        return pShowHelp;
    }

    private boolean pDown = false;
    public void setDown(boolean lDown) {
        pDown = lDown;
    }
    public boolean getDown() {
        return pDown;
    }

    /**
     * HasIcon is not checked against the three icon sources below; with HasIcon true and no source
     * set, each source getter still returns the quote-pair default.
     */
    private boolean pHasIcon = false;
    public void setHasIcon(boolean lHasIcon) {
        pHasIcon = lHasIcon;
    }
    public boolean getHasIcon() {
        return pHasIcon;
    }

    private String pDisabledIconSrc = "''";
    public void setDisabledIconSrc(String lDisabledIconSrc) {
        pDisabledIconSrc = lDisabledIconSrc;
    }
    public String getDisabledIconSrc() {
        return pDisabledIconSrc;
    }

    /**
     * The up and down sources are separate fields, and getDown does not choose between them here;
     * the reader of this object does that.
     */
    private String pUpIconSrc = "''";
    public void setUpIconSrc(String lUpIconSrc) {
        pUpIconSrc = lUpIconSrc;
    }
    public String getUpIconSrc() {
        return pUpIconSrc;
    }

    private String pDownIconSrc = "''";
    public void setDownIconSrc(String lDownIconSrc) {
        pDownIconSrc = lDownIconSrc;
    }
    public String getDownIconSrc() {
        return pDownIconSrc;
    }

    private boolean pHasPopupMenu = false;
    public void setHasPopupMenu(boolean lHasPopupMenu) {
        pHasPopupMenu = lHasPopupMenu;
    }
    public boolean getHasPopupMenu() {
        return pHasPopupMenu;
    }

    private String pPopupMenuId = "''";
    public void setPopupMenuId(String lPopupMenuId) {
        pPopupMenuId = lPopupMenuId;
    }
    public String getPopupMenuId() {
        return pPopupMenuId;
    }

    /**
     * HasPopupMenuSection is a field of its own, so setting it leaves HasPopupMenu and PopupMenuId
     * unchanged, and the reverse.
     */
    private boolean pHasPopupMenuSection = false;
    public void setHasPopupMenuSection(boolean lHasPopupMenuSection) {
        pHasPopupMenuSection = lHasPopupMenuSection;
    }
    public boolean getHasPopupMenuSection() {
        return pHasPopupMenuSection;
    }

    /**
     * Starts true, unlike the other boolean flags of this class, which all start false except
     * Enabled.
     */
    private boolean pImageFirst = true;
    public void setImageFirst(boolean lImageFirst) {
        pImageFirst = lImageFirst;
    }
    public boolean getImageFirst() {
        return pImageFirst;
    }

    private String pImageAlt = "''";
    public void setImageAlt(String lImageAlt) {
        pImageAlt = lImageAlt;
    }
    public String getImageAlt() {
        return pImageAlt;
    }
}
