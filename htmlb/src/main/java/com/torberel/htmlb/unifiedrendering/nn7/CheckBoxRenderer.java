/*
 * Renders a checkbox control as HTML. render adapts the component, registers its standard texts
 * and stylesheet, replaces null string properties with empty strings, and hands every property to
 * renderCheckBoxFragment. That method emits the control alone, or, when the text is not used as
 * the title, wraps it in a one-row table whose second cell renders a separate label component.
 * renderCheckBoxCtrlFragment writes a focusable span holding a checkbox input kept out of the tab
 * order, a label with an image whose class carries the visual state, and the text.
 * renderUrBaseTextDirTagFragment escapes that text and wraps it in a span with a dir attribute
 * when its direction differs from the page.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICheckBox;
import com.torberel.htmlb.unifiedrendering.controls.CheckBox;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

public class CheckBoxRenderer extends defaultJavaScriptRenderer {
	/**
	 * Loaded once when the class is initialised and shared by every render call; each key is
	 * registered with the page document before any output is written.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("CHECKBOX");
	
	public void render(Component component, IPageContext manager) {
		// The CheckBox wrapper supplies typed getters over the generic component, and every later
		// property is read through it.
		ICheckBox pControl = (ICheckBox)new CheckBox(component, manager);

		for(int x = 0; x < textKeys.size(); x++) {
			manager.getDocument().registerStandardText((String)textKeys.get(x));
		}
		
		manager.registerStylesheet("ur_fc");

		/* Protect against missing properties */
		String tmpId = pControl.getId();
		if(tmpId == null)
			tmpId = "";
		String tmpName = pControl.getName();
		if(tmpName == null)
			tmpName = "";
		String tmpText = pControl.getText();
		if(tmpText == null)
			tmpText = "";
		String tmpTooltip = pControl.getTooltip();
		if(tmpTooltip == null)
			tmpTooltip = "";
		String tmpValue = pControl.getValue();
		if(tmpValue == null)
			tmpValue = "";
		
		/* get the properties */
		renderCheckBoxFragment((IUIElement)pControl,
								manager,
								tmpId,
								tmpName,
								pControl.getChecked(),
								pControl.getEnabled(),
								pControl.getReadonly(),
								tmpText,
								pControl.getIsTextTitle(),
								pControl.getLabelContent(),
								tmpTooltip,
								pControl.getInvalid(),
								tmpValue,
								pControl.getTextDirection(),
								pControl.getVisibility(),
								pControl.getShowHelp(),
								pControl.getInputState());
	}
	
	public void renderCheckBoxFragment(		IUIElement pControl, 
											IPageContext manager,
											String pId,
											String pName,
											boolean pChecked,
											boolean pEnabled,
											boolean pReadonly,
											String pText,
											boolean pIsTextTitle,
											IUIElement pLabelContent,
											String pTooltip,
											boolean pInvalid,
											String pValue,
											ForcedTextDirection pTextDirection,
											Visibility pVisibility,
											boolean pShowHelp,
											InputState pInputState) {
		PrintWriter out = (PrintWriter)manager.getWriter();
			
		// When the text serves as the title, the control is written on its own and pLabelContent
		// is not rendered; otherwise a borderless table places the control beside that label
		// content.
		if (pIsTextTitle) {
			renderCheckBoxCtrlFragment(	pControl,
										manager,
										pId,
										pName,
										pChecked,
										pEnabled,
										pReadonly,
										pText,
										pIsTextTitle,
										pLabelContent,
										pTooltip,
										pInvalid,
										pValue,
										pTextDirection,
										pVisibility,
										pShowHelp,
										pInputState);
		}
		else
		{
			out.write("<table");
			TagRenderer.writeAttribute(out,"border","0",false);
			TagRenderer.writeAttribute(out,"cellpadding","0",false);
			TagRenderer.writeAttribute(out,"cellspacing","0",false);
			StringBuffer styleCollector = new StringBuffer();
			{
				//id=1
				String rrId = pId + "-rr";
				// The table id is the control id plus "-rr", so "cb1" gives "cb1-rr"; an empty id
				// leaves exactly "-rr", which suppresses the attribute.
				if (!"-rr".equals(rrId))
				{
					TagRenderer.writeAttribute(out,"id",rrId,false);
				}
				//visibility=1
				if (pVisibility == Visibility.BLANK) {
					String hidden = "hidden";
					styleCollector.append("visibility:")
								   .append(hidden)
								   .append(";");
				}
			}

			if (styleCollector.length() > 0)
			{
				TagRenderer.writeAttribute(out,"style",styleCollector,false);
			}
			out.write('>');
			out.write("<tr" + '>');
			out.write("<td");
			// Top alignment keeps the checkbox at the top of the row when the label cell is
			// taller.
			String valign = "top";
			TagRenderer.writeAttribute(out,"valign",valign,false);
			out.write('>');
			renderCheckBoxCtrlFragment(	pControl,
										manager,
										pId,
										pName,
										pChecked,
										pEnabled,
										pReadonly,
										pText,
										pIsTextTitle,
										pLabelContent,
										pTooltip,
										pInvalid,
										pValue,
										pTextDirection,
										pVisibility,
										pShowHelp,
										pInputState);
			out.write("</td>");
			out.write("<td" + '>');
			out.write("<span");
			TagRenderer.writeAttribute(out,"class","urFontStd",false);
			out.write('>');
			// The label cell has the page context render pLabelContent's underlying component
			// inside a standard-font span.
			manager.render(pLabelContent.getHtmlBControl());
			out.write("</span>");
			out.write("</td>");
			out.write("</tr>");
			out.write("</table>");
		}
	}

	public void renderCheckBoxCtrlFragment(		IUIElement pControl, 
										IPageContext manager,
										String pId,
										String pName,
										boolean pChecked,
										boolean pEnabled,
										boolean pReadonly,
										String pText,
										boolean pIsTextTitle,
										IUIElement pLabelContent,
										String pTooltip,
										boolean pInvalid,
										String pValue,
										ForcedTextDirection pTextDirection,
										Visibility pVisibility,
										boolean pShowHelp,
										InputState pInputState) {
		PrintWriter out = (PrintWriter)manager.getWriter();
		// The outer span receives focus and client events; all its attributes are written before
		// the input, label and image nested inside it.
		out.write("<span");
		/* Declare optional attributes */
		StringBuffer styleCollector = new StringBuffer();

		/* write mandatory attributes of <span/> */
		{
			//class=1
			StringBuffer wrapperClass = new StringBuffer();
			wrapperClass.append("urCWhl");
			// The "standards" device adds urBorderBox to the wrapper class; the same device check
			// picks the image alignment further down.
			if(manager.getDevice().equals("standards"))
				wrapperClass.append(" urBorderBox");
				
			
			TagRenderer.writeAttribute(out,"class",wrapperClass,false);
			//id=1
			String rId = pId + "-r";
			if (!("".equals(rId)))
			{
				TagRenderer.writeAttribute(out,"id",rId,false);
			}
			//tabindex=1
 			if ((manager.getIs508()) || (pEnabled) && (!pReadonly))
			{
				{
					int tabIndex = 0;
					TagRenderer.writeAttribute(out,"tabindex",tabIndex,false);
					//ti=1
					int ti = 0;
					TagRenderer.writeAttribute(out,"ti",ti,false);
				}
			}
			//visibility=1
			if (pVisibility == Visibility.BLANK) {
				String hidden = "hidden";
				styleCollector.append("visibility:")
							   .append(hidden)
							   .append(";");
			}
			//tooltip=1
			{
				String title = pTooltip;
				if (!("".equals(title)))
				{
					TagRenderer.writeAttribute(out,"title",title,true);
				}

			}

			//JS Events
			{
				// Each client event handler is fetched from the control and written as an
				// attribute only when it is non-empty; the mouse-move and mouse-leave handlers are
				// added only when help is shown.
				String eventHandler = pControl.getJSEventFunction(ClientEvent.CHECKBOXCLICK, manager);
				if(eventHandler != null && eventHandler.length() > 0) {
					manager.write(" onclick");
					manager.write("=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
			}
			{
				String eventHandler = pControl.getJSEventFunction(ClientEvent.CHECKBOXKEYDOWN, manager);
				if(eventHandler != null && eventHandler.length() > 0) {
					manager.write(" onkeydown");
					manager.write("=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
			}
			{
				String eventHandler = pControl.getJSEventFunction(ClientEvent.CHECKBOXFOCUS, manager);
				if(eventHandler != null && eventHandler.length() > 0) {
					manager.write(" onfocus");
					manager.write("=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
			}
			{
				String eventHandler = pControl.getJSEventFunction(ClientEvent.CHECKBOXBLUR, manager);
				if(eventHandler != null && eventHandler.length() > 0) {
					manager.write(" onblur");
					manager.write("=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
			}
			if(pShowHelp) {
				{
					String eventHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);
					if(eventHandler != null && eventHandler.length() > 0) {
						manager.write(" onmousemove");
						manager.write("=\"");
						manager.write(eventHandler);
						manager.write("\" ");
					}
				}
				{
					String eventHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);
					if(eventHandler != null && eventHandler.length() > 0) {
						manager.write(" onmouseleave");
						manager.write("=\"");
						manager.write(eventHandler);
						manager.write("\" ");
					}
				}
			}

			//Mandatory usage attribute
			if ((manager.getIs508()) && ((!pEnabled) || (pReadonly)))
			{
				//tt=1
				String ttTooltip = pTooltip;
				if (!("".equals(ttTooltip)))
				{
					TagRenderer.writeAttribute(out,"tt",ttTooltip,true);
				}
			}

			// State-Attribute
			StringBuffer state = new StringBuffer();
			if (!pEnabled)
				state.append("d");
			else{
				if (pInvalid)
					state.append("i");
				if (pReadonly)
					state.append("r");
			}
			if (pChecked)
				state.append("s");
			else
				state.append("n");
			
			TagRenderer.writeAttribute(out,"st",state,true);

			if (manager.getIs508()) {
				//tt=1
				String ttTooltip = pTooltip;
				if (!("".equals(ttTooltip)))
				{
					TagRenderer.writeAttribute(out,"tt",ttTooltip,true);
				}
			}
		}

		/* write remaining optional attributes of <span/> */
		{
			if (styleCollector.length() > 0)
			{
				TagRenderer.writeAttribute(out,"style",styleCollector,false);
			}
		}
		out.write('>');

		// The input stays in the form for submission but gets tabindex -1, which leaves keyboard
		// focus to the wrapper span.
		out.write("<input");
		TagRenderer.writeAttribute(out,"type","checkbox",false);

		{
			//class=1
			String checkClass = "urC";
			TagRenderer.writeAttribute(out,"class",checkClass,false);			
			//name=1
			String name = pName;
			if (!("".equals(name)))
			{
				TagRenderer.writeAttribute(out,"name",name,false);
			}
			//id=1
			String id = pId;
			if (!("".equals(id)))
			{
				TagRenderer.writeAttribute(out,"id",id,false);
			}
			//tabindex=1
			{
				int tabIndex = -1;
				TagRenderer.writeAttribute(out,"tabindex",tabIndex,false);
			}
			//clType=1
			{
				String ct = "C";
				TagRenderer.writeAttribute(out,"ct",ct,false);
			}
			//checked=1
			if (pChecked)
			{
				out.write(" checked");
			}
			//disabled=1
			if ((!pEnabled) || (pReadonly)) {
				boolean disabled = true;
				TagRenderer.writeAttribute(out,"disabled",disabled,false);
			}
			//value=1
			{
				String value = pValue;
				// The value attribute is always written, and it is empty when the control has no
				// value.
				TagRenderer.writeAttribute(out,"value",value,true);
			}
		}
		out.write('>');

		{
			out.write("<label");
			//id=1
			String lblId = pId + "-lbl";
			if (!("-lbl".equals(lblId)))
			{
				TagRenderer.writeAttribute(out,"id",lblId,false);
			}
			//f=1
			if(!(pText.equals("")))
			{
				String forId = pId;
				TagRenderer.writeAttribute(out,"f",forId,true);
			}
			//unselectable=1
			String unselectable = "on";
			TagRenderer.writeAttribute(out,"unselectable",unselectable,false);

			if (manager.getIs508()) {
				//lbl=1
				String lbl = pText;
				TagRenderer.writeAttribute(out,"lbl",lbl,true);
			}

			//class=1
			{
				// Disabled takes precedence over invalid, so a disabled box gives urCLblDsbl and
				// an enabled, invalid one gives urCLblInv; non-empty text appends " urCl1".
				StringBuffer labelClass = new StringBuffer();
				labelClass.append("urCLbl");
				if (!pEnabled)
					labelClass.append("Dsbl");
				else if(pInvalid)
					labelClass.append("Inv");
					
				if(!(pText.equals("")))
					labelClass.append(" urCl1");
					
				TagRenderer.writeAttribute(out,"class",labelClass,false);
			}
			out.write('>');

			{
				out.write("<img");

				//alt=1
				if (manager.getIs508()) {
					String alt = "";
					TagRenderer.writeAttribute(out,"alt",alt,true);
				}

				//id=1
				String id = pId + "-img";
				if (!("-img".equals(id)))
				{
					TagRenderer.writeAttribute(out,"id",id,false);
				}

				//src=1
				String src = manager.getSpaceGif();
				TagRenderer.writeAttribute(out,"src",src,true);

				{
					if(manager.getDevice().equals("standards")) {					
						String align = "absmiddle";
						TagRenderer.writeAttribute(out,"align",align,false);
					}
					else {
						String align = "top";
						TagRenderer.writeAttribute(out,"align",align,false);
					}
				}

				//class=1
				{
					// The class is urCImg plus On or Off, then Inv only when enabled, then Dsbl
					// or, if enabled, Ro. Checked, enabled, invalid and read-only gives
					// urCImgOnInvRo; unchecked and disabled gives urCImgOffDsbl.
					StringBuffer imgClass = new StringBuffer();
					imgClass.append("urCImg");
					if (pChecked)
						imgClass.append("On");
					else
						imgClass.append("Off");
										
					if (pEnabled && pInvalid)
						imgClass.append("Inv");
					
					if (!pEnabled)
						imgClass.append("Dsbl");
					else if (pReadonly)
						imgClass.append("Ro");
					
					TagRenderer.writeAttribute(out,"class",imgClass,false);
				}
				out.write('>');
			}
			// A non-breaking space separates the image from the text only when there is text.
			if(!(pText.equals("")))
				out.write("&nbsp;");
				
			// With help shown, the text sits inside two nested spans, and the inner one switches
			// to urLblFontDsbl when the control is disabled.
			if(pShowHelp) {
				//help label
				{
					out.write("<span");
					TagRenderer.writeAttribute(out,"class","urCnHlp",false);
					out.write('>');
					out.write("<span");
					//class=1
					{
						StringBuffer helpFontClass = new StringBuffer();
						helpFontClass.append("urLblFont");
						if (!pEnabled)
							helpFontClass.append("Dsbl");
						
						TagRenderer.writeAttribute(out,"class",helpFontClass,false);
					}
					out.write('>');
						renderUrBaseTextDirTagFragment(pControl,
														manager,
														pTextDirection,
														pText);
					out.write("</span>");
					out.write("</span>");
				}
			}
			else {
				renderUrBaseTextDirTagFragment(pControl,
														manager,
														pTextDirection,
														pText);
			}

			out.write("</label>");
		}
		out.write("</span>");
	}

	public void renderUrBaseTextDirTagFragment(IUIElement pControl,
										IPageContext manager,
										ForcedTextDirection pTextDirection,
										String pText) {

		PrintWriter out = (PrintWriter)manager.getWriter();
		// Plain escaped text is written when the direction is INHERIT or when its being RTL
		// matches the page's RTL setting, such as RTL-forced text on an RTL page. A mismatch, such
		// as LTR text on an RTL page, gets its own span.
		if ( (pTextDirection == ForcedTextDirection.INHERIT)
		|| (((pTextDirection == ForcedTextDirection.RTL) ==  manager.getIsRTL())) ) {

			out.write(escapeHtmlText(String.valueOf(pText)));
		}
		else
		{
			out.write("<span");
			{
				//dir=1
				ForcedTextDirection textDirection = pTextDirection;
				if (textDirection != null) {
					// Ordinals 0 and 1 write dir="ltr" or dir="rtl"; any other ordinal, or a null
					// direction, yields a span without dir.
					switch(textDirection.ordinalValue()) {
						case 0: // ltr
							{
								String dir = "ltr";
								TagRenderer.writeAttribute(out,"dir",dir,false);
							}
							break;

						case 1: // rtl
							{
								String dir = "rtl";
								TagRenderer.writeAttribute(out,"dir",dir,false);
							}
							break;

						default:
					}
				}
			}
			out.write('>');
			out.write(escapeHtmlText(String.valueOf(pText)));
			out.write("</span>");
		}
	}

	/**
	 * Replaces &, <, >, double and single quotes with entity references one character at a time,
	 * so the text cannot open tags or close a quoted attribute; the buffer starts at the input
	 * length because most characters pass through unchanged.
	 */
	private static String escapeHtmlText(String text) {
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
