/*
 * Renders a multi-line text input as an HTML textarea. render wraps the component in a TextEdit
 * view and registers the standard text keys and the ur_fc stylesheet with the page. It then
 * replaces null string properties with empty strings and hands every value to
 * renderTextEditFragment. The fragment writes the start tag one attribute at a time to the page
 * writer, gathers CSS declarations in a buffer that becomes one style attribute just before the
 * tag is closed, and then writes the escaped text and the closing tag.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITextEdit;
import com.torberel.htmlb.unifiedrendering.controls.TextEdit;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.TextEditWrapping;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

public class TextEditRenderer extends defaultJavaScriptRenderer
{
	/**
	 * Looked up once when the class loads and shared by all instances; render registers each key
	 * with the page document on every call.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("TEXTEDIT");

	public void render(Component component, IPageContext manager)
	{
		// Gives typed access to the component's properties; everything the fragment needs is read
		// through this view.
		ITextEdit pControl = new TextEdit(component, manager);

		// register standard texts
		for (int x = 0; x < textKeys.size(); x++)
		{
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}
		
		// register stylesheet
		manager.registerStylesheet("ur_fc");
		
		// fetch properties
		String tmpText = pControl.getText(); if (tmpText == null) tmpText = "";
		// Like the text above, each string property is turned into the empty string when null,
		// because the fragment treats the empty string as "not set".
		String tmpName = pControl.getName(); if (tmpName == null) tmpName = "";
		String tmpId = pControl.getId(); if (tmpId == null) tmpId = "";
		String tmpTooltip = pControl.getTooltip(); if (tmpTooltip == null) tmpTooltip = "";
		String tmpWidth = pControl.getWidth(); if (tmpWidth == null) tmpWidth = "";
		String tmpHeight = pControl.getHeight(); if (tmpHeight == null) tmpHeight = "";
		
		// forward rendering of TextEdit to fragment
		renderTextEditFragment((IUIElement) pControl,
							   manager,
							   pControl.getWrapping(),
							   tmpText,
							   pControl.getCols(),
							   pControl.getRows(),
							   pControl.getEnabled(),
							   pControl.getRequired(),
							   pControl.getReadonly(),
							   tmpName,
							   tmpId,
							   tmpTooltip,
							   tmpWidth,
							   tmpHeight,
							   pControl.getInvalid(),
							   pControl.getTextDirection(),
							   pControl.getVisibility(),
							   pControl.getMaxLength(),
							   pControl.getIMEMode(),
							   pControl.getInputState(),
							   pControl.getUsedInSapTable());
	}

	/**
	 * Can be called directly with already resolved values. String arguments use the empty string
	 * for "not set", as render supplies them. A null IME mode, text direction or wrapping is
	 * tolerated and simply skipped.
	 */
	public void renderTextEditFragment(IUIElement pControl,
									   IPageContext manager,
									   TextEditWrapping pWrapping,
									   String pText,
									   int pCols,
									   int pRows,
									   boolean pEnabled,
									   boolean pRequired,
									   boolean pReadonly,
									   String pName,
									   String pId,
									   String pTooltip,
									   String pWidth,
									   String pHeight,
									   boolean pInvalid,
									   ForcedTextDirection pTextDirection,
									   Visibility pVisibility,
									   int pMaxLength,
									   IMEMode pIMEMode,
									   InputState pInputState,
									   boolean pUsedInSapTable)
	{
		// The start tag stays open until the closing bracket near the end, so every attribute and
		// handler written below lands inside it.
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<textarea");

		// collect style attributes
		StringBuffer styleCollector = new StringBuffer();

		//visibility
		if (pVisibility == Visibility.BLANK)
		{
			String visibilityValue = "hidden";
			styleCollector.append("visibility:");
			styleCollector.append(visibilityValue);
			styleCollector.append(";");
		}

		//title
		String title = pTooltip;
		if (!"".equals(title))
		{
			TagRenderer.writeAttribute(out,"title", title, true);
		}

		//tt
		if (manager.getIs508())
		{
			// When getIs508 is true, the tooltip is repeated in a tt attribute in addition to
			// title.
			String tooltip = pTooltip;
			if (!"".equals(tooltip))
			{
				TagRenderer.writeAttribute(out,"tt", tooltip, true);
			}
		}

		// ime-mode
		IMEMode imeMode = pIMEMode;
		if (imeMode != null)
		{
			// Ordinals 1, 2 and 3 map to the CSS ime-mode values active, inactive and disabled.
			// Any other ordinal, such as 0, adds no ime-mode declaration.
			switch (imeMode.ordinalValue())
			{
				case 1:
					{
						String imeModeValue = "active";
						styleCollector.append("ime-mode:");
						styleCollector.append(imeModeValue);
						styleCollector.append(";");
						break;
					}
	
				case 2:
					{
						String imeModeValue = "inactive";
						styleCollector.append("ime-mode:");
						styleCollector.append(imeModeValue);
						styleCollector.append(";");
						break;
					}
	
				case 3:
					{
						String imeModeValue = "disabled";
						styleCollector.append("ime-mode:");
						styleCollector.append(imeModeValue);
						styleCollector.append(";");
						break;
					}
			}
		}

		// textdirection
		ForcedTextDirection forcedDirection = pTextDirection;
		if (forcedDirection != null)
		{
			// dir is written only when the forced direction differs from the page direction.
			// Ordinal 0 writes ltr on an RTL page and ordinal 1 writes rtl on an LTR page. In
			// every other case the element inherits the page direction.
			switch (forcedDirection.ordinalValue())
			{
				case 0:
					{
						if (manager.getIsRTL())
						{
							String dirValue = "ltr";
							TagRenderer.writeAttribute(out,"dir", dirValue, false);
						}
						break;
					}
	
				case 1:
					{
						if (manager.getIsRTL() == false)
						{
							String dirValue = "rtl";
							TagRenderer.writeAttribute(out,"dir", dirValue, false);
						}
						break;
					}
			}
		}

		StringBuffer cssClasses = new StringBuffer();
		// The two base classes are always present; state classes follow by group (enabled and
		// editable, disabled, enabled and readonly). For example, enabled, editable, invalid and
		// WARNING gives "urScrl urTedWhl urEdf2TxtInv urEdf2TxtWarn".
		cssClasses.append("urScrl urTedWhl");
		if (pEnabled && !pReadonly)
		{
			if (pInvalid || (pInputState == InputState.ERROR))
			{
				cssClasses.append(" urEdf2TxtInv");
			}

			if (pInputState == InputState.WARNING)
			{
				cssClasses.append(" urEdf2TxtWarn");
			}
		}

		if (!pEnabled)
		{
			cssClasses.append(" urEdf2TxtDsbl");
		}

		if (pEnabled && pReadonly)
		{
			if (pInvalid || pInputState == InputState.ERROR)
			{
				cssClasses.append(" urEdf2TxtRoInv");
			}
			if (pInputState == InputState.WARNING)
			{
				cssClasses.append(" urEdf2TxtRoWarn");
			}
			// The plain readonly class is added only when the state is NONE and the field is not
			// invalid. A readonly field in state ERROR gets only urEdf2TxtRoInv.
			if (pInputState == InputState.NONE && !pInvalid)
			{
				cssClasses.append(" urEdf2TxtRo");
			}
		}
		
		if (manager.getDevice().equals("standards"))
		{
			cssClasses.append(" urBorderBox");
		}

		TagRenderer.writeAttribute(out,"class", cssClasses, false);

		// Lists every state class this renderer can apply, written whatever the current state is.
		String usedClasses = "urEdf2TxtInv urEdf2TxtWarn urEdf2TxtRo urEdf2TxtRoInv urEdf2TxtRoWarn urEdf2TxtDsbl";
		TagRenderer.writeAttribute(out,"usedclasses", usedClasses, true);

		// A disabled field is rendered readonly rather than disabled. When getIs508 is false,
		// tabindex and ti are both -1, which takes the field out of the tab order.
		if (!pEnabled)
		{
			boolean readonlyValue = true;
			TagRenderer.writeAttribute(out,"readonly", readonlyValue, false);

			if (manager.getIs508() == false)
			{
				int tabIndex = -1;
				TagRenderer.writeAttribute(out,"tabindex", tabIndex, false);
				int ti = -1;
				TagRenderer.writeAttribute(out, "ti",ti, false);
			}
		}
		else
		{
			if (pReadonly)
			{
				boolean readonlyValue = true;
				TagRenderer.writeAttribute(out,"readonly", readonlyValue, false);
			}
		}

		int rows = pRows;
		TagRenderer.writeAttribute(out,"rows", rows, false);

		int cols = pCols;
		TagRenderer.writeAttribute(out,"cols", cols, false);

		// Only for the ie6 device with wrapping not OFF: a one-row field hides horizontal overflow
		// and scrolls vertically, and taller fields use overflow auto. Every other case also gets
		// overflow auto, so an overflow declaration is always collected.
		if (pWrapping != TextEditWrapping.OFF && manager.getDevice().equals("ie6") && !manager.getDevice().equals("standards"))
		{
			if (pRows == 1)
			{
				String overflowXValue = "hidden";
				styleCollector.append("overflow-x:");
				styleCollector.append(overflowXValue);
				styleCollector.append(";");
				String overflowYValue = "scroll";
				styleCollector.append("overflow-y:");
				styleCollector.append(overflowYValue);
				styleCollector.append(";");
			}
			else
			{
				String overflowValue = "auto";
				styleCollector.append("overflow:");
				styleCollector.append(overflowValue);
				styleCollector.append(";");
			}
		}
		else
		{
			String overflowValue = "auto";
			styleCollector.append("overflow:");
			styleCollector.append(overflowValue);
			styleCollector.append(";");
		}

		StringBuffer wrapBuffer = new StringBuffer();
		TextEditWrapping wrapping = pWrapping;

		if (wrapping != null)
		{
			// Ordinal 0 writes off, 1 writes hard and any other ordinal writes soft. A null
			// wrapping leaves the buffer empty, and it is still passed to writeAttribute below.
			switch (wrapping.ordinalValue())
			{
				case 0:
					{
						wrapBuffer.append("off");
						break;
					}
				case 1:
					{
						wrapBuffer.append("hard");
						break;
					}
				default:
					{
						wrapBuffer.append("soft");
						break;
					}
			}
		}
		TagRenderer.writeAttribute(out,"wrap", wrapBuffer, false);

		// Name
		String name = pName;
		if (!"".equals(name))
		{
			TagRenderer.writeAttribute(out,"name", name, false);
		}

		// Id
		String id = pId;
		if (!"".equals(id))
		{
			TagRenderer.writeAttribute(out,"id", id, false);
		}

		// ControlType
		String ct = "TE";
		TagRenderer.writeAttribute(out,"ct", ct, false);

		// cc carries the maximum length, together with rc, only for an enabled, editable field
		// with a nonzero length. A length of 0 writes neither attribute.
		if (pMaxLength != 0 && !pReadonly && pEnabled)
		{
			int maxLength = pMaxLength;
			TagRenderer.writeAttribute(out,"cc", maxLength, false);

			String rc = "1";
			TagRenderer.writeAttribute(out,"rc", rc, true);
		}

		// State
		StringBuffer stateBuffer = new StringBuffer();
		// State letters are appended in a fixed order: d when disabled, i when invalid or ERROR, w
		// for WARNING, r when readonly, m when required. For example, a disabled, readonly,
		// required field gets "drm", and a field with no flags gets an empty st.
		if (!pEnabled) stateBuffer.append("d");
		if (pInvalid || (pInputState == InputState.ERROR)) stateBuffer.append("i");
		if (pInputState == InputState.WARNING) stateBuffer.append("w");
		if (pReadonly) stateBuffer.append("r");
		if (pRequired) stateBuffer.append("m");
		TagRenderer.writeAttribute(out,"st", stateBuffer, true);

		// Height and width are copied as raw CSS lengths with no unit added, so a caller passes
		// values such as "100px".
		String height = pHeight;
		if (!"".equals(height))
		{
			styleCollector.append("height:");
			styleCollector.append(height);
			styleCollector.append(";");
		}

		String width = pWidth;
		if (!"".equals(width))
		{
			styleCollector.append("width:");
			styleCollector.append(width);
			styleCollector.append(";");
		}

		// Each handler is fetched from the control for its client event and written as a quoted
		// attribute through manager.write only when it is non-empty.
		String eventHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITSELECTSTART,manager);
		if (eventHandler != null && eventHandler.length() > 0)
		{
			manager.write(" onselectstart=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}

		// This uses the same condition as the cc attribute. With a length limit, onchange gets the
		// TECHANGE handler and the TEXTEDITONCHANGE handler moves to notifyChange. Without a
		// limit, TEXTEDITONCHANGE is the onchange handler itself.
		if ((pMaxLength != 0) && pEnabled && !pReadonly)
		{
			String changeHandler = pControl.getJSEventFunction(ClientEvent.TECHANGE,manager);
			if (changeHandler != null && changeHandler.length() > 0)
			{
				manager.write(" onchange=\"");
				manager.write(changeHandler);
				manager.write("\" ");
			}
			String notifyChangeHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITONCHANGE,manager);
			if (notifyChangeHandler != null && notifyChangeHandler.length() > 0)
			{
				manager.write(" notifyChange=\"");
				manager.write(notifyChangeHandler);
				manager.write("\" ");
			}
		}
		else
		{
			String changeHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITONCHANGE,manager);
			if (changeHandler != null && changeHandler.length() > 0)
			{
				manager.write(" onchange=\"");
				manager.write(changeHandler);
				manager.write("\" ");
			}
		}

		String focusHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITFOCUS,manager);
		if (focusHandler != null && focusHandler.length() > 0)
		{
			manager.write(" onfocus=\"");
			manager.write(focusHandler);
			manager.write("\" ");
		}
		String dblClickHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITDBLCLICK,manager);
		if (dblClickHandler != null && dblClickHandler.length() > 0)
		{
			manager.write(" ondblclick=\"");
			manager.write(dblClickHandler);
			manager.write("\" ");
		}
		String blurHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITBLUR,manager);
		if (blurHandler != null && blurHandler.length() > 0)
		{
			manager.write(" onblur=\"");
			manager.write(blurHandler);
			manager.write("\" ");
		}
		String keyDownHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITKEYDOWN,manager);
		if (keyDownHandler != null && keyDownHandler.length() > 0)
		{
			manager.write(" onkeydown=\"");
			manager.write(keyDownHandler);
			manager.write("\" ");
		}

		// The same split applies to key-up. With a length limit, TEKEYUP becomes onkeyup,
		// TEXTEDITKEYUP moves to notifyKeyUp, and onpaste and ondrop handlers are added. Without a
		// limit, TEXTEDITKEYUP is the onkeyup handler.
		if ((pMaxLength != 0) && pEnabled && !pReadonly)
		{
			String keyUpHandler = pControl.getJSEventFunction(ClientEvent.TEKEYUP,manager);
			if (keyUpHandler != null && keyUpHandler.length() > 0)
			{
				manager.write(" onkeyup=\"");
				manager.write(keyUpHandler);
				manager.write("\" ");
			}
			String notifyKeyUpHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITKEYUP,manager);
			if (notifyKeyUpHandler != null && notifyKeyUpHandler.length() > 0)
			{
				manager.write(" notifyKeyUp=\"");
				manager.write(notifyKeyUpHandler);
				manager.write("\" ");
			}
			String pasteHandler = pControl.getJSEventFunction(ClientEvent.TEONPASTE,manager);
			if (pasteHandler != null && pasteHandler.length() > 0)
			{
				manager.write(" onpaste=\"");
				manager.write(pasteHandler);
				manager.write("\" ");
			}
			String dropHandler = pControl.getJSEventFunction(ClientEvent.TEONPASTE,manager);
			if (dropHandler != null && dropHandler.length() > 0)
			{
				manager.write(" ondrop=\"");
				manager.write(dropHandler);
				manager.write("\" ");
			}
		}
		else
		{
			String keyUpHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITKEYUP,manager);
			if (keyUpHandler != null && keyUpHandler.length() > 0)
			{
				manager.write(" onkeyup=\"");
				manager.write(keyUpHandler);
				manager.write("\" ");
			}
			}

		//style
		if (styleCollector.length() > 0)
		{
			// Because an overflow declaration is always collected, the textarea always receives a
			// style attribute.
			TagRenderer.writeAttribute(out,"style", styleCollector,false);
		}

		out.write(62); // Textarea start tag end

		// Escaping the body keeps markup in the text from ending the textarea early. render has
		// already turned a null text into "", so String.valueOf does not produce "null" here.
		out.write(encodeText(String.valueOf(pText)));

		out.write("</textarea>");
	}

	/**
	 * Replaces &, <, > and the double quote with HTML entities and copies every other character
	 * unchanged. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. An empty string
	 * returns empty, and a null argument throws at text.length().
	 */
	private static String encodeText(String text)
	{
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
