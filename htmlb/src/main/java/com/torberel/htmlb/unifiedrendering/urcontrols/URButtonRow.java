/*
 * Holds a row's id, visibility and the buttons added to it, for reading through IButtonRow.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IButton;
import com.torberel.htmlb.unifiedrendering.controlinterface.IButtonRow;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

/**
 * Property holder for a row of buttons. addButtons appends to the collection that getButtons returns.
 */
public class URButtonRow implements IButtonRow {

    private String pId = "''";
    public void setId(String lId) {
        pId = lId;
    }
    public String getId() {
        return pId;
    }

    private Visibility pVisibility = Visibility.VISIBLE;
    public void setVisibility(Visibility lVisibility) {
        pVisibility = lVisibility;
    }
    public Visibility getVisibility() {
        return pVisibility;
    }

    /**
     * Created with the object and never replaced, so getButtons returns this same instance every
     * time, in the order addButtons was called, and a button added after the collection was read
     * still appears in it.
     */
    private URCollection pButtons = new URCollection();
    public void addButtons(IButton lButton) {
        pButtons.add(lButton);
    }
    public IURCollection getButtons() {
        return pButtons;
    }
}
