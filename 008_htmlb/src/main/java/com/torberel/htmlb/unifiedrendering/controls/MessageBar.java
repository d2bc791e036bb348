/*
 * Wraps an htmlb message bar for unified rendering, exposing its id, text and type in the forms
 * the renderer's interface expects. Text is HTML-encoded when the bar asks for it. The htmlb
 * message type is mapped onto the rendering message type, and some values are folded together. The
 * ruler position is fixed, and the bar adds no client-side handlers.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.IMessageBar;
import com.torberel.htmlb.unifiedrendering.enum_.MessageBarRulerDisplay;
import com.torberel.htmlb.unifiedrendering.enum_.MessageType;

public class MessageBar implements IUIElement, IMessageBar {
    private com.torberel.htmlb.MessageBar htmlbMessageBar;
    private IPageContext pc;

    public MessageBar(Component component, IPageContext pc) {
        // Any other component type leaves both fields null, so every getter here expects the
        // wrapper to have been built from a message bar.
        if (component instanceof com.torberel.htmlb.MessageBar) {
            this.htmlbMessageBar = (com.torberel.htmlb.MessageBar) component;
            this.pc = pc;
        }
    }

    public String getId() {
        // The id is whatever the page context assigns to the wrapped bar, so other code asking the
        // same context for this component gets the same value.
        return this.pc.getParamIdForComponent(this.htmlbMessageBar);
    }

    public String getText() {
        if (this.htmlbMessageBar.getMessageText() != null) {
            // With encoding on, the text goes through RenderUtil.encodeForHtmlDisplay before
            // output; otherwise it is written as given, and a null text becomes an empty string.
            if (this.htmlbMessageBar.isEncode())
                return RenderUtil.encodeForHtmlDisplay(this.htmlbMessageBar.getMessageText());
            else
                return this.htmlbMessageBar.getMessageText();
        } else
            return "";
    }

    public MessageType getType() {
        if (this.htmlbMessageBar.getMessageType() != null) {
            // VALIDATION and ERROR both render as ERROR, and INFO renders as OK; a null type or
            // any value not listed falls to NONE.
            if (this.htmlbMessageBar.getMessageType() == com.torberel.htmlb.enum_.MessageType.VALIDATION)
                return MessageType.ERROR;
            else if (this.htmlbMessageBar.getMessageType() == com.torberel.htmlb.enum_.MessageType.ERROR)
                return MessageType.ERROR;
            else if (this.htmlbMessageBar.getMessageType() == com.torberel.htmlb.enum_.MessageType.INFO)
                return MessageType.OK;
            else if (this.htmlbMessageBar.getMessageType() == com.torberel.htmlb.enum_.MessageType.LOADING)
                return MessageType.LOADING;
            else if (this.htmlbMessageBar.getMessageType() == com.torberel.htmlb.enum_.MessageType.NONE)
                return MessageType.NONE;
            else if (this.htmlbMessageBar.getMessageType() == com.torberel.htmlb.enum_.MessageType.WARNING)
                return MessageType.WARNING;
            else if (this.htmlbMessageBar.getMessageType() == com.torberel.htmlb.enum_.MessageType.STOP)
                return MessageType.STOP;
            else if (this.htmlbMessageBar.getMessageType() == com.torberel.htmlb.enum_.MessageType.TEXT)
                return MessageType.TEXT;
            else
                return MessageType.NONE;
        } else
            return MessageType.NONE;
    }


    public MessageBarRulerDisplay getRulerDisplay() {
        // The ruler is always placed at the bottom, whatever the htmlb bar holds.
        return MessageBarRulerDisplay.BOTTOM;
    }

    public Component getHtmlBControl() {
        return this.htmlbMessageBar;
    }

    public String getJSEventFunction(ClientEvent event, IPageContext pc) {
        // The message bar contributes no event handlers, so every event yields an empty string.
        return "";
    }
}
