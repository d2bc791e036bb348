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

    public void setId(String id) {
        // Setting the id also resets the message type to NONE, so a messageType attribute only
        // survives if it is applied after the id.
        messageBar.setId(id);
        //set default message type.
        messageBar.setMessageType(MessageType.NONE);
        MessageType m = MessageType.getEnumByString("None");
        System.out.println(m);
    }

    public void setMessageText(String text) {
        messageBar.setMessageText(text);
    }

    public void setMessageType(String messageType) {
        // The enum class name is passed in as a string so that convertToEnum can resolve the
        // literal.
        messageBar.setMessageType((MessageType) convertToEnum("messageBar", "messageType", messageType, "com.torberel.htmlb.enum_.MessageType", this));
    }

    public int doStartTag() throws JspException {
        myContext = RendererContextTag.getTagRendererContext(this, pageContext);
        if (messageBar.getId() != null && messageBar.getId().length() > 0) {
            // The bar is published under its id only when the id is non-empty.
            pageContext.setAttribute(messageBar.getId(), messageBar);
        }
        return super.doStartTag();
    }

    public int doEndTag() throws JspException {
        myContext.render(messageBar);
        return super.doEndTag();
    }
}
