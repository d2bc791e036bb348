/*
 * Holds the state of a separator placed between toolbar items, for a renderer to read through
 * IToolbarSeparator. Each property is a private field with a default, a setter that stores its
 * argument unchecked and a getter that returns it, so the last call wins.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarSeparator;
import com.torberel.htmlb.unifiedrendering.enums.ToolbarItemSeparation;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

/**
 * Property holder for a separator between toolbar items. ItemSeparation has no default and stays
 * null until it is set.
 */
public class URToolbarSeparator implements IToolbarSeparator {

    private String pId = "''";
    public void setId(String lId) {
        pId = lId;
    }
    public String getId() {
        return pId;
    }

    /**
     * Transparent starts false and is independent of Show and Visibility.
     */
    private boolean pTransparent = false;
    public void setTransparent(boolean lTransparent) {
        pTransparent = lTransparent;
    }
    public boolean getTransparent() {
        return pTransparent;
    }

    /**
     * HasShowAlwaysState and Show both start true, as in URToolbarInputField, and are set
     * separately.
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

    /**
     * Unlike every other field here, getItemSeparation can return null without any setter being
     * called, so code reading it has to allow for null.
     */
    private ToolbarItemSeparation pItemSeparation;
    public void setItemSeparation(ToolbarItemSeparation lItemSeparation) {
        pItemSeparation = lItemSeparation;
    }
    public ToolbarItemSeparation getItemSeparation() {
        return pItemSeparation;
    }

    private Visibility pVisibility = Visibility.VISIBLE;
    public void setVisibility(Visibility lVisibility) {
        pVisibility = lVisibility;
    }
    public Visibility getVisibility() {
        return pVisibility;
    }
}
