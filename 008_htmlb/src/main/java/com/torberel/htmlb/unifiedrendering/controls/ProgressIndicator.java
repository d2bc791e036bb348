/*
 * Wraps an htmlb progress indicator for unified rendering, passing on its width, percent, tooltip
 * and bar colour, with null values turned into defaults. The shown text is the indicator's own
 * display value when set, otherwise the percent with a " %" suffix. The bar colour is mapped onto
 * the rendering enum. The wrapper reports an empty id and adds no client handlers.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.IProgressIndicator;
import com.torberel.htmlb.unifiedrendering.enum_.ProgressIndicatorBarColor;

public class ProgressIndicator implements IUIElement, IProgressIndicator {
    private com.torberel.htmlb.ProgressIndicator htmlbProgressIndicator;
    private IPageContext pc;

    public ProgressIndicator(Component component, IPageContext pc) {
        // Other component types leave the fields null, so the getters here expect a progress
        // indicator.
        if (component instanceof com.torberel.htmlb.ProgressIndicator) {
            htmlbProgressIndicator = (com.torberel.htmlb.ProgressIndicator) component;
            this.pc = pc;
        }
    }

    public String getId() {
        return "";
    }

    public String getWidth() {
        // A null width becomes an empty string.
        if (htmlbProgressIndicator.getWidth() != null)
            return htmlbProgressIndicator.getWidth();
        else
            return "";
    }

    public int getPercentValue() {
        return htmlbProgressIndicator.getPercentValue();
    }

    public String getDisplayValue() {
        // A null or empty display value falls back to the percent, so 40 gives "40 %".
        if ((htmlbProgressIndicator.getDisplayValue() != null) && (htmlbProgressIndicator.getDisplayValue().length() > 0))
            return htmlbProgressIndicator.getDisplayValue();
        else
            return this.getPercentValue() + " %";
    }

    public boolean getShowValue() {
        return this.htmlbProgressIndicator.showValue();
    }

    public ProgressIndicatorBarColor getBarColor() {
        // Calls equals on the htmlb colour, so the indicator needs a colour set; CRITICAL,
        // NEGATIVE and POSITIVE map across, and every other value becomes NEUTRAL.
        if (this.htmlbProgressIndicator.getBarColor().equals(com.torberel.htmlb.enum_.ProgressIndicatorBarColor.CRITICAL))
            return ProgressIndicatorBarColor.CRITICAL;
        else if (this.htmlbProgressIndicator.getBarColor().equals(com.torberel.htmlb.enum_.ProgressIndicatorBarColor.NEGATIVE))
            return ProgressIndicatorBarColor.NEGATIVE;
        else if (this.htmlbProgressIndicator.getBarColor().equals(com.torberel.htmlb.enum_.ProgressIndicatorBarColor.POSITIVE))
            return ProgressIndicatorBarColor.POSITIVE;
        else
            return ProgressIndicatorBarColor.NEUTRAL;
    }

    public String getTooltip() {
        // A null tooltip becomes an empty string.
        if (htmlbProgressIndicator.getTooltip() != null)
            return htmlbProgressIndicator.getTooltip();
        else
            return "";
    }

    public Component getHtmlBControl() {
        return this.htmlbProgressIndicator;
    }

    public String getJSEventFunction(ClientEvent event, IPageContext pc) {
        return "";
    }
}
