package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITextEdit;
import com.torberel.htmlb.unifiedrendering.controls.TextEdit;
import com.torberel.htmlb.unifiedrendering.enum_.TextEditWrapping;

import java.io.PrintWriter;

/**
 * This class renders TextEdit elements. <br><br>
 * 
 * In addition to the <code>render()</code> method, this class provides a method
 * with several parameters for external rendering.
 */
public class TextEditRenderer extends defaultJavaScriptRenderer {

	/**
	 * Renders an HTMLB TextEdit.
	 *
	 * @param pComponent The TextEdit to be rendered as HTML
	 * @param manager The PageContext where HTML will be embedded
	 */
	public void render(Component pComponent, IPageContext manager) {
		ITextEdit pControl = new TextEdit(pComponent, manager);
		com.torberel.htmlb.TextEdit t = (com.torberel.htmlb.TextEdit) pComponent;

		// Only a component that asks for it is registered with the current form for a forced
		// JavaScript interface, under its parameter id.
		if (t.isJsObjectNeeded()) {
			manager.getCurrentForm().addForceJavascriptInterface(t, manager.getParamIdForComponent(t));
		}

		renderTextEditFragment((IUIElement)pControl, 
			manager, 
			pControl.getWrapping(), 
			pControl.getText(), 
			pControl.getCols(), 
			pControl.getRows(), 
			pControl.getEnabled(), 
			pControl.getReadonly(), 
			pControl.getName(), 
			pControl.getId(), 
			pControl.getTooltip(), 
			pControl.getWidth(), 
			pControl.getHeight(), 
			pControl.getInvalid());
	}

	/**
	 * Renders the textarea fragment of a TextEdit.
	 *
	 * @param pControl The control represented by the element
	 * @param manager The PageContext where HTML will be embedded
	 * @param pWrapping Specifies how text is wrapped.
	 * @param pText Specifies the text to display.
	 * @param pCols Specifies the number of visible columns.
	 * @param pRows Specifies the number of visible rows.
	 * @param pEnabled If false, the control is disabled and read-only.
	 * @param pReadonly If true, data can be transported but not modified.
	 * @param pName Name of the control.
	 * @param pId ID of the control.
	 * @param pTooltip Specifies popup text.
	 * @param pWidth Specifies control width.
	 * @param pHeight Specifies control height.
	 * @param pInvalid If true, the control is marked as invalid.
	 */
	public void renderTextEditFragment(
		IUIElement pControl, 
		IPageContext manager, 
		TextEditWrapping pWrapping, 
		String pText, 
		int pCols, 
		int pRows, 
		boolean pEnabled, 
		boolean pReadonly, 
		String pName, 
		String pId, 
		String pTooltip, 
		String pWidth, 
		String pHeight, 
		boolean pInvalid) {

        PrintWriter out = (PrintWriter) manager.getWriter();

        StringBuffer _style_collector = new StringBuffer();
        boolean encode = true;

		TagRenderer.writeBeginTag(out,"textarea");

        // Replaces the buffer created above. Nothing has been appended yet, so the style still
        // starts empty.
        _style_collector = new StringBuffer();

		 // TITLE
        String tooltip  = pTooltip;
        // An empty tooltip writes no title. A null tooltip is not equal to "", so it reaches
        // writeAttribute.
        if (!"".equals(tooltip)) {
            TagRenderer.writeAttribute(out,"title",tooltip,encode);
        }

		StringBuffer classNames=new StringBuffer();
		// The state suffix is glued onto the last class name, so at most one of Dsbl, Inv and Ro
		// is added. Disabled wins over invalid, and invalid wins over read-only. For example,
		// disabled and invalid gives "urScrl urTedWhlDsbl".
		classNames.append("urScrl urTedWhl");
		if (!pEnabled) {
			classNames.append("Dsbl");
		} else if (pInvalid) {
			classNames.append("Inv");
		} else if (pReadonly) {
			classNames.append("Ro");
		}
		TagRenderer.writeAttribute(out,"class",classNames,encode);

 		// READONLY
		if (!pEnabled) {
			// A disabled control is written with the readonly attribute, not a disabled one, so
			// both branches write the same empty-valued attribute.
			String readonlyValue = "";
			TagRenderer.writeAttribute(out,"readonly",readonlyValue,encode);
		}
		else if (pReadonly) {
			String readonlyValue = "";
			TagRenderer.writeAttribute(out,"readonly",readonlyValue,encode);
		}

		// ROWS
		String rowsValue = String.valueOf(pRows);
		TagRenderer.writeAttribute(out,"rows",rowsValue,encode);

		// COLS
		String colsValue = String.valueOf(pCols);
		TagRenderer.writeAttribute(out,"cols",colsValue,encode);

		//WRAP
		StringBuffer wrapValue = new StringBuffer();
		// Any wrapping other than OFF and HARD, including null, becomes virtual.
		if (pWrapping==TextEditWrapping.OFF) {
			wrapValue.append("off");
		} else if (pWrapping == TextEditWrapping.HARD) {
			wrapValue.append("physical");
		} else {
			wrapValue.append("virtual");
		}
		TagRenderer.writeAttribute(out,"wrap",wrapValue,encode);

		//NAME
		String nameValue = pName;
		TagRenderer.writeAttribute(out,"name",nameValue,encode);

		//Id
		String idValue = pId;
		TagRenderer.writeAttribute(out,"id",idValue,encode);

        String heightValue = pHeight;
        // An empty height or width adds nothing. The style attribute is written only if at least
        // one is set, and only after the event handlers.
        if (!"".equals(heightValue)) {
        	_style_collector.append("height:").append(heightValue).append(";");
        }
        String widthValue = pWidth;
        if (!"".equals(widthValue)) {
        	_style_collector.append("width:").append(widthValue).append(";");
        }
		
		String event=pControl.getJSEventFunction(ClientEvent.TEXTEDITSELECTSTART,manager);
		// Each handler is written only when its event function is non-empty. All handlers must
		// come before writeTagRightChar closes the start tag.
		if (event!=null&&event.length()>0){
			manager.write(" onselectstart=\"");
			manager.write(event); 
			manager.write("\" ");
		}
		
		event=pControl.getJSEventFunction(ClientEvent.TEXTEDITONCHANGE,manager);
		if (event!=null&&event.length()>0){
			manager.write(" onchange=\"");
			manager.write(event); 
			manager.write("\" ");
		}
		
		event=pControl.getJSEventFunction(ClientEvent.TEXTEDITFOCUS,manager);
		if (event!=null&&event.length()>0){
			manager.write(" onfocus=\"");
			manager.write(event); 
			manager.write("\" ");
		}
		
		event=pControl.getJSEventFunction(ClientEvent.TEXTEDITBLUR,manager);
		if (event!=null&&event.length()>0){
			manager.write(" onblur=\"");
			manager.write(event); 
			manager.write("\" ");
		}
		event=pControl.getJSEventFunction(ClientEvent.TEXTEDITKEYDOWN,manager);
		if (event!=null&&event.length()>0){
			manager.write(" onkeydown=\"");
			manager.write(event); 
			manager.write("\" ");
		}
		event=pControl.getJSEventFunction(ClientEvent.TEXTEDITKEYUP,manager);
		if (event!=null&&event.length()>0){
			manager.write(" onkeyup=\"");
			manager.write(event); 
			manager.write("\" ");
		}
 
        // STYLE
        if (_style_collector.length()!=0)
        {
            TagRenderer.writeAttribute(out,"style",_style_collector.toString(),encode);
        }

        // After the start tag is closed, the text is escaped as element content. String.valueOf
        // turns a null text into "null", so escapeText never receives null from here.
        TagRenderer.writeTagRightChar(out);
       // CONTENTS
        out.write(escapeText(String.valueOf(pText)));

		TagRenderer.writeEndTag(out,"textarea");
	}

	/**
	 * Replaces the five HTML-significant characters with entities and passes every other character
	 * through. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. A null argument throws
	 * NullPointerException.
	 */
	private static String escapeText(String text) {
		StringBuffer buf = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': buf.append("&amp;"); break;
				case '<': buf.append("&lt;"); break;
				case '>': buf.append("&gt;"); break;
				case '"': buf.append("&quot;"); break;
				case '\'': buf.append("&#39;"); break;
				default: buf.append(c);
			}
		}
		return buf.toString();
	}
}
