package com.torberel.htmlb;

import com.torberel.htmlb.enums.MessageType;
import com.torberel.htmlb.rendering.IPageContext;

/**
 * A bar that shows one message to the user, e.g. the result of a validation. A form can hold a
 * message bar of its own (see {@link Form#setMessageBarRequired(boolean)}), or the application
 * places one in the page and hands it to the form ({@link Form#setMessageBar(MessageBar)}).
 */
public class MessageBar extends Component implements IJavascriptComponent {

  public static final String UI_ID = "MessageBar";

  private String messageText;
  private MessageType messageType = MessageType.NONE;
  private boolean encode = true;

  public MessageBar(String id) {
    super(id);
  }

  public String getUI() {
    return UI_ID;
  }

  public String getMessageText() {
    return messageText;
  }

  public void setMessageText(String messageText) {
    this.messageText = messageText;
  }

  /**
   * Returns the tooltip of the bar, which is the message itself.
   */
  public String getMessageTooltip() {
    return messageText;
  }

  public com.torberel.htmlb.enum_.MessageType getMessageType() {
    if (messageType == null) {
      return null;
    }
    return com.torberel.htmlb.enum_.MessageType.getEnumByString(messageType.getStringValue());
  }

  public void setMessageType(com.torberel.htmlb.enum_.MessageType messageType) {
    this.messageType = (messageType == null) ? null : messageType.getEnumExt();
  }

  public MessageType getMessageTypeExt() {
    return messageType;
  }

  /**
   * Returns whether the text is HTML encoded; otherwise tags are removed from it.
   */
  public boolean isEncode() {
    return encode;
  }

  /**
   * Writes the script object of the message bar through its renderer.
   */
  public void renderJavascriptInterface(IPageContext pc, String parameterUID) {
    pc.renderJavascriptInterface(this, parameterUID);
  }
}
