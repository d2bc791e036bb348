/*
 * Configures a MessageBar from the id, message text and message type attributes, publishes it as a
 * page attribute under its id at the start tag, and renders it at the end tag. The messageTypeSet
 * flag links setId and setMessageType, so the order in which the container calls them does not
 * decide the final type.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.MessageBar;
import com.torberel.htmlb.enum_.MessageType;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * Represents a message bar of a page.
 */
public class MessageBarTag extends AbstractComponentTag {
    IPageContext myContext = null;
    MessageBar messageBar = new MessageBar("tempName");
    boolean messageTypeSet = false;

    public void setId(String id) {
        // Setting the id defaults the message type to NONE unless a messageType attribute
        // has already been applied.
        messageBar.setId(id);
        //set default message type.
        if (!messageTypeSet) {
            messageBar.setMessageType(MessageType.NONE);
        }
        MessageType m = MessageType.getEnumByString("None");
        System.out.println(m);
    }

    public void setMessageText(String text) {
        messageBar.setMessageText(text);
    }

    public void setMessageType(String messageType) {
        // Recording the flag keeps a later setId from resetting this type to NONE.
        messageBar.setMessageType((MessageType) convertToEnum("messageBar", "messageType", messageType, "com.torberel.htmlb.enum_.MessageType", this));
        messageTypeSet = true;
    }

    public int doStartTag() throws JspException {
        myContext = RendererContextTag.getTagRendererContext(this, pageContext);
        if (messageBar.getId() != null && messageBar.getId().length() > 0) {
            pageContext.setAttribute(messageBar.getId(), messageBar);
        }
        return super.doStartTag();
    }

    public int doEndTag() throws JspException {
        // Uses the renderer context fetched in doStartTag, so the start tag must have run.
        myContext.render(messageBar);
        return super.doEndTag();
    }
}
