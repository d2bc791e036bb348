/*
 * Answers the unified-rendering caption queries of ICaption with fixed values, whatever component
 * and page context it was built with: empty strings for the id, text, tooltip and image
 * attributes, false for both flags, null for the control, and INHERIT for the text direction.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;

public class Caption extends UrControl implements IUIElement, ICaption {

    /**
     * Both arguments are ignored and no state is kept, so every instance gives the same answers.
     */
    public Caption(Component htmlbComponent, IPageContext pc) {

    }

    public String getId() {
        return "";
    }

    public String getTooltip() {
        return "";
    }

    public String getText() {
        return "";
    }

    public String getImageSrc() {
        return "";
    }

    public boolean getImageFirst() {
        return false;
    }

    public String getImageWidth() {
        return "";
    }

    public String getImageHeight() {
        return "";
    }

    public String getImageAlt() {
        return "";
    }

    public boolean getIsNested() {
        return false;
    }

    public Component getHtmlBControl() {
        return null;
    }

    /**
     * Logs a debug trace naming the event, then returns an empty string; both arguments must be
     * non-null because each is dereferenced.
     */
    public String getJSEventFunction(ClientEvent clientEvent, IPageContext pageContext) {
        pageContext.getLogLocation().debugT("Caption getJsEventFunction: ", "Event " + clientEvent.toString() + " not handled");
        return "";
    }

    public ForcedTextDirection getTextDirection() {
        return ForcedTextDirection.INHERIT;
    }
}
