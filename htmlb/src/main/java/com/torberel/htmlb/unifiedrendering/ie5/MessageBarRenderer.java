package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IMessageBar;
import com.torberel.htmlb.unifiedrendering.controls.MessageBar;
import com.torberel.htmlb.unifiedrendering.enums.MessageBarRulerDisplay;
import com.torberel.htmlb.unifiedrendering.enums.MessageType;

/**
 * MessageBarRenderer
 */
public class MessageBarRenderer extends com.torberel.htmlb.rendering.defaultJavaScriptRenderer
{

	/**
	 * Same five-character escaping as the other renderers; null input throws, so callers wrap
	 * values in String.valueOf.
	 */
	private static String encodeText(String value)
	{
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	@Override
	public void render(Component component, com.torberel.htmlb.rendering.IPageContext manager)
	{
	 	// neccessary declarations
	 	IMessageBar pControl = new MessageBar(component, manager);


		// begin rendering
		renderMessageBarFragment((IUIElement)pControl,
				manager,
				pControl.getId(),
				pControl.getText(),
				pControl.getType(),
				pControl.getRulerDisplay());
	}


	/**
	 * dynamic rendering
	 */
	public void renderMessageBarFragment(IUIElement pControl,
										com.torberel.htmlb.rendering.IPageContext manager,
										java.lang.String pId,
										java.lang.String pText,
										com.torberel.htmlb.unifiedrendering.enums.MessageType pType,
										com.torberel.htmlb.unifiedrendering.enums.MessageBarRulerDisplay pRulerDisplay)
	{
		java.io.PrintWriter out = (java.io.PrintWriter) manager.getWriter();	// The target the HTML code is written to
		// localize variables
		StringBuffer _style_collector = new StringBuffer();
		
		boolean encode = true;	// autoencode-Modus - '<', '&', '"' and '>' will be encoded
		// write begin tag
		TagRenderer.writeBeginTag(out, "div");
		
		// render styleclass and style
			_style_collector = new StringBuffer();
			
		// NONE hides the whole bar with display:none but still renders its markup, so client
		// script can fill and show it later.
		if(pType == MessageType.NONE)
		{
			StringBuffer classValue = new StringBuffer();
			classValue.append("urMsgBarStd");			
				// render simple attribute of type 'java.lang.Object'
	if (!"".equals(classValue))
	        TagRenderer.writeAttribute(out, "class", classValue, encode);
			
			
				// Hidden bars get only the plain standard class; ruler settings apply only when
				// visible.
				String displayValue  = "none";
				
				
		   	 	
            	_style_collector.append("display").append(':').append(displayValue).append(';');
		}
		else
		{
			StringBuffer classValue = new StringBuffer();
			// Class is "urMsgBar" plus "Err" for errors or "Std" otherwise, then "Top" or "Btm"
			// for the ruler, e.g. "urMsgBarErrTop". Other ruler values add no suffix.
			classValue.append("urMsgBar");
			if(pType == MessageType.ERROR)
			 {classValue.append("Err");
			 }else{
			 classValue.append("Std");
			}
			if(pRulerDisplay == MessageBarRulerDisplay.TOP)
			 {classValue.append("Top");
			 }
			
			if(pRulerDisplay == MessageBarRulerDisplay.BOTTOM)
			 {classValue.append("Btm");
			 }
			// render simple attribute of type 'java.lang.Object'
	if (!"".equals(classValue))
	        TagRenderer.writeAttribute(out, "class", classValue, encode);
		}
		
		
		String idValue = pId;

// render simple attribute of type 'java.lang.String'
if (!"".equals(idValue))
        TagRenderer.writeAttribute(out, "id", idValue, encode);
        
        if (_style_collector.length() != 0) {
            TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
        }

        
        // write tag end character
        TagRenderer.writeTagRightChar(out);
        
                // write begin tag
		TagRenderer.writeBeginTag(out, "table");
		// write tag-attribute 'border'
	        // render simple attribute of type 'java.lang.String'
if (!"".equals("0"))
        TagRenderer.writeAttribute(out, "border", "0", encode);


		// write tag-attribute 'cellpadding'
	        // render simple attribute of type 'java.lang.String'
if (!"".equals("0"))
        TagRenderer.writeAttribute(out, "cellpadding", "0", encode);
		// write tag-attribute 'cellspacing'
	        // render simple attribute of type 'java.lang.String'
if (!"".equals("0"))
        TagRenderer.writeAttribute(out, "cellspacing", "0", encode);
// write tag end character
		TagRenderer.writeTagRightChar(out);
		
		// write begin tag
		TagRenderer.writeBeginTag(out, "tbody");
		// write tag end character
		TagRenderer.writeTagRightChar(out);
		
		// write begin tag
		TagRenderer.writeBeginTag(out, "tr");
		// write tag end character
		TagRenderer.writeTagRightChar(out);
		
		// write begin tag
		TagRenderer.writeBeginTag(out, "td");
		
			String tdClassValue = "urTxtStd";
			// render simple attribute of type 'java.lang.String'
	if (!"".equals(tdClassValue))
	        TagRenderer.writeAttribute(out, "class", tdClassValue, encode);

	        
			String valignValue = "top";
			// render simple attribute of type 'java.lang.String'
	if (!"".equals(valignValue))
	        TagRenderer.writeAttribute(out, "valign", valignValue, encode);

	        
		// write tag end character
		TagRenderer.writeTagRightChar(out);
		
		// write begin tag
		TagRenderer.writeBeginTag(out, "span");
		
		
		// render styleclass and style
		_style_collector = new StringBuffer();
		
		// An id of just "_ur_bar_img" means pId was empty, so the id is skipped; the same rule
		// applies to the text span id below.
		String imgValue = pId + "_ur_bar_img";

// render simple attribute of type 'java.lang.String'
if (!"_ur_bar_img".equals(imgValue))
        TagRenderer.writeAttribute(out, "id", imgValue, encode);
        
        // TEXT hides the icon span with display:none and gives it no class; other types pick an
        // icon class.
        if(pType == MessageType.TEXT)
			{				
				String displayValue  = "none";
				
				
		   	 	
            	_style_collector.append("display").append(':').append(displayValue).append(';');

			}			
			else
			{
			// A type outside the listed ones leaves plain "urMsgBarImg" with no suffix.
			StringBuffer classImgValue = new StringBuffer();
			classImgValue.append("urMsgBarImg");
				if(pType == MessageType.ERROR)
				 { classImgValue.append("Error");
			 }
			
			 else
				if(pType == MessageType.OK)
				 { classImgValue.append("Ok");
				 }
				else
					if(pType == MessageType.STOP)
					 {classImgValue.append("Stop");
				 }
				else
						if(pType == MessageType.WARNING)
						 { classImgValue.append("Warning");
					 }
					else
							if(pType == MessageType.LOADING)
							{ classImgValue.append("Loading");
					 }
		// render simple attribute of type 'java.lang.Object'
	if (!"".equals(classImgValue))
	        TagRenderer.writeAttribute(out, "class", classImgValue, encode);
}

        
	// The style buffer was reset before the icon span, so only the icon's display rule is written
	// here, not the outer div's.
	if (_style_collector.length() != 0) {
	        TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
	}

	
	// write tag end character
	TagRenderer.writeTagRightChar(out);
	
		// write begin tag
		TagRenderer.writeBeginTag(out, "img");
		// write tag-attribute 'height'
	
			String heightValue = "12";
			
	        // render simple attribute of type 'int'
if (!"".equals(heightValue))
        TagRenderer.writeAttribute(out, "height", heightValue, encode);


		// write tag-attribute 'width'
	
			String widthValue = "12";
			
	        // render simple attribute of type 'int'
if (!"".equals(widthValue))
        TagRenderer.writeAttribute(out, "width", widthValue, encode);

							// The icon is a 12x12 spacer image; the visible icon comes from the
							// span's class. src is written even when empty.
							String srcValue = ((com.torberel.htmlb.unifiedrendering.controlinterface.ISystem)manager).getSpaceGif();

// render simple attribute of type 'java.lang.String'
        TagRenderer.writeAttribute(out, "src", srcValue, encode);

									// write tag end character
		TagRenderer.writeTagRightChar(out);
				// write end tag
		TagRenderer.writeEndTag(out, "img");
		// write end tag
		TagRenderer.writeEndTag(out, "span");
		// write end tag
		TagRenderer.writeEndTag(out, "td");
		// write begin tag
		TagRenderer.writeBeginTag(out, "td");
		// write tag end character
		TagRenderer.writeTagRightChar(out);
		
			// write begin tag
		TagRenderer.writeBeginTag(out, "span");
		
			String spanValue = pId + "_ur_bar_text";

	// render simple attribute of type 'java.lang.String'
if (!"_ur_bar_text".equals(spanValue))
        TagRenderer.writeAttribute(out, "id", spanValue, encode);
			String StdValue = "urTxtStd";

	// render simple attribute of type 'java.lang.String'
if (!"".equals(StdValue))
        TagRenderer.writeAttribute(out, "class", StdValue, encode);
			// write tag end character
		TagRenderer.writeTagRightChar(out);
		// Message text is escaped; a null text renders as "null".
		out.write(encodeText(String.valueOf(pText)));			

		// write end tag
		TagRenderer.writeEndTag(out, "span");
		
		// write end tag
		TagRenderer.writeEndTag(out, "td");
		// write end tag
		TagRenderer.writeEndTag(out, "tr");
		// write end tag
		TagRenderer.writeEndTag(out, "tbody");
		// write end tag
		TagRenderer.writeEndTag(out, "table");
		
		// write end tag
		TagRenderer.writeEndTag(out, "div");
	}

}
