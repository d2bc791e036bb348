/*
 * Renders a MessageBar as a div. Its id is the document id plus "_messagebar", and its CSS class
 * is sapMessageBar followed by the message type's name, with the encoded message text inside. The
 * JavaScript interface is bound to the same document id.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.MessageBar;
import com.torberel.htmlb.enum_.MessageType;

/**
 * Default renderer type for Messagearea
 */
public class DefaultMessageBarRenderer extends AtomHtmlbRenderer implements IJavascriptRenderer
{
	public void render(Component component, IPageContext renderContext)
	{
		if (component instanceof MessageBar)
		{
			MessageBar messageBar  = (MessageBar)component;
			String text = messageBar.getMessageText();
			MessageType type = messageBar.getMessageType();

			// A null or empty text forces type NONE, so no text is written and the class carries
			// the NONE name.
			if (text == null || text.equals(""))  type = MessageType.NONE;  

			String id = renderContext.getDocument().getDocumentId();
			
			renderContext.write("<div id=\""); 
			renderContext.write(id);
			renderContext.write("_messagebar\"");
			renderContext.write(" class=\"");
			renderContext.write("sapMessageBar");
			// A null type, possible only with non-empty text, gives the class suffix None, while
			// the text is still written.
			if (type!=null)
			{
				renderContext.write(type.toString());
			}
			else
			{
				renderContext.write("None");
			}
			renderContext.write("\">");	
			if (type != MessageType.NONE) renderContext.writeEncoded(text);
			renderContext.write("</div>");  	
		}
	}

  public void renderJavascriptInterface(IPageContext renderContext, Component currentMessageArea, String generatedId) {
    // The document id is passed wrapped in double quotes as a quoted string.
    RenderUtil.renderJavascriptInterface(renderContext, currentMessageArea, generatedId, "\"" + renderContext.getDocument().getDocumentId() + "\"");
  } 
}
