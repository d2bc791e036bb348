/*
 * Renders a checkbox control as HTML to the page context's writer. render adapts the generic
 * component to the checkbox control view, registers the control's standard texts and the ur_fc
 * stylesheet, turns null strings into empty ones and passes every value to renderCheckBoxFragment.
 * That method either writes the bare control or wraps it in a one-row table whose second cell
 * holds separately rendered label content. renderCheckBoxCtrlFragment writes a focusable outer
 * span carrying the event handlers and a state code, then the native input, then a label whose
 * spacer image is styled to draw the box. The label text is finally written through
 * renderUrBaseTextDirTagFragment, which adds a direction span only when needed.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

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

/**
 *  Render Window Controls - Check Box
 *
 */
public class CheckBoxRenderer extends defaultJavaScriptRenderer {

	/**
	 * Text keys for the checkbox are looked up once, when the class loads, and are shared by all
	 * instances; every render registers each of them with the page document.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("CHECKBOX");
	public void render(Component component, IPageContext manager) {
		
		// Every value passed to the fragment below is read from this control view of the
		// component.
		ICheckBox pControl = new CheckBox(component, manager);
		for(int x = 0; x < textKeys.size(); x++) {
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}
		manager.registerStylesheet("ur_fc");
		// Null strings become empty so the fragments can compare them with "" and call equals on
		// them without a null check.
		String tmpId = pControl.getId();
		if ( tmpId == null )  tmpId = "";
		String tmpName = pControl.getName();
		if ( tmpName == null )  tmpName = "";
		String tmpText = pControl.getText();
		if ( tmpText == null )  tmpText = "";
		String tmpTooltip = pControl.getTooltip();
		if ( tmpTooltip == null )  tmpTooltip = "";
		String tmpValue = pControl.getValue();
		if ( tmpValue == null )  tmpValue = "";

		this.renderCheckBoxFragment((IUIElement) pControl,manager,tmpId,tmpName,pControl.getChecked(),pControl.getEnabled(),pControl.getReadonly(),tmpText,pControl.getIsTextTitle(),pControl.getLabelContent(),tmpTooltip,pControl.getInvalid(),tmpValue,pControl.getTextDirection(),pControl.getVisibility(),pControl.getShowHelp(),pControl.getInputState());

	}

	/**
	 * With pIsTextTitle the bare control is written; otherwise the control goes in the first,
	 * top-aligned cell of a borderless one-row table, and pLabelContent, rendered by the page
	 * context, goes in the second cell inside a urFontStd span.
	 */
	public void renderCheckBoxFragment(IUIElement pControl, IPageContext manager,String pId,String pName,boolean pChecked,boolean pEnabled,boolean pReadonly,String pText,boolean pIsTextTitle,IUIElement pLabelContent,String pTooltip,boolean pInvalid,String pValue,ForcedTextDirection pTextDirection,Visibility pVisibility,boolean pShowHelp,InputState pInputState)    {
		PrintWriter out = (PrintWriter) manager.getWriter();

		if ( pIsTextTitle ) {
			
			renderCheckBoxCtrlFragment(pControl, manager,pId,pName,pChecked,pEnabled,pReadonly,pText,pIsTextTitle,pLabelContent,pTooltip,pInvalid,pValue,pTextDirection,pVisibility,pShowHelp,pInputState);
			
		} else {
  		
			out.write("<table");
			TagRenderer.writeAttribute(out,"border","0",false);
			TagRenderer.writeAttribute(out,"cellpadding","0",false);
			TagRenderer.writeAttribute(out,"cellspacing","0",false);
			StringBuffer style = new StringBuffer();

			String rrId = new StringBuffer().append(pId).append("-rr").toString();
  		// rrId is exactly "-rr" only when pId is empty, so a control without an id gets a table
  		// with no id attribute.
  		if ( !"-rr".equals( rrId ) )  TagRenderer.writeAttribute(out,"id",rrId,false);

    	// Visibility BLANK hides the table with visibility:hidden, which keeps its layout space;
    	// other visibility values add no style.
    	if (pVisibility == Visibility.BLANK) {
        String hidden = "hidden";
        style.append("visibility:");
				style.append(hidden);
				style.append(";");
			}
			if (style.length() > 0) TagRenderer.writeAttribute(out,"style",style,false);
			out.write(">");
			out.write("<tr"); 
			out.write(">");
			out.write("<td"); 
			String valign = "top";
			TagRenderer.writeAttribute(out,"valign",valign,false);
			out.write(">");
		
		
			renderCheckBoxCtrlFragment(pControl, manager,pId,pName,pChecked,pEnabled,pReadonly,pText,pIsTextTitle,pLabelContent,pTooltip,pInvalid,pValue,pTextDirection,pVisibility,pShowHelp,pInputState);

			out.write("</td>");
			out.write("<td"); 
			out.write(">");

  		out.write("<span");
  		String cssClass = "urFontStd";
  		TagRenderer.writeAttribute(out, "class", cssClass,false);
			out.write(">");
			
  		// pLabelContent is dereferenced here, so it must be non-null whenever pIsTextTitle is
  		// false.
  		manager.render(pLabelContent.getHtmlBControl());

			out.write("</span>");

			out.write("</td>");
			out.write("</tr>"); 
  		
			out.write("</table>"); 
		}

	}

	public void renderCheckBoxCtrlFragment(IUIElement pControl, IPageContext manager,String pId,String pName,boolean pChecked,boolean pEnabled,boolean pReadonly,String pText,boolean pIsTextTitle,IUIElement pLabelContent,String pTooltip,boolean pInvalid,String pValue,ForcedTextDirection pTextDirection,Visibility pVisibility,boolean pShowHelp,InputState pInputState)    {
		PrintWriter out = (PrintWriter) manager.getWriter();
    String cssClass;


		out.write("<span");
    StringBuffer style = new StringBuffer();
    StringBuffer styledCssClass = new StringBuffer();
    String stateName;
    cssClass = "urCWhl";
    styledCssClass.append(cssClass);
  	// The standards device gets the extra urBorderBox class; the same device check picks the image
  	// alignment further down.
  	if ( manager.getDevice().equals("standards")) styledCssClass.append(" urBorderBox");
  	TagRenderer.writeAttribute(out, "class", styledCssClass,false);

    String rId = new StringBuffer().append(pId).append("-r").toString();
  	if ( !"".equals( rId ) )  TagRenderer.writeAttribute(out,"id",rId,false);

		// The span gets tabindex 0 when the control is editable, or always in 508 mode; the input
		// below gets -1, so keyboard focus lands on the span and not on the native box.
		if ( manager.getIs508() || (pEnabled && !pReadonly) ) {
			int tabIndex = 0;
			TagRenderer.writeAttribute(out,"tabindex",tabIndex,false);
			int tiValue = 0;
			TagRenderer.writeAttribute(out,"ti",tiValue,false);
		}

    if (pVisibility == Visibility.BLANK) {
    	String hiddenValue = "hidden";
    	style.append("visibility:");
    	style.append(hiddenValue);
    	style.append(";");
    }
		String tooltip = pTooltip;
    if ( !"".equals( tooltip ) )  TagRenderer.writeAttribute(out,"title",tooltip,true);

		// Each handler attribute is written only when the control returns a non-empty script; a
		// null or empty result leaves that attribute out.
		String clickHandler = pControl.getJSEventFunction(ClientEvent.CHECKBOXCLICK, manager);
		if (clickHandler != null && clickHandler.length() > 0) {
			manager.write(" onclick=\"");
			manager.write(clickHandler);
			manager.write("\" ");
		}
		String keydownHandler = pControl.getJSEventFunction(ClientEvent.CHECKBOXKEYDOWN, manager);
		if (keydownHandler != null && keydownHandler.length() > 0) {
			manager.write(" onkeydown=\"");
			manager.write(keydownHandler);
			manager.write("\" ");
		}
		String focusHandler = pControl.getJSEventFunction(ClientEvent.CHECKBOXFOCUS, manager);
		if (focusHandler != null && focusHandler.length() > 0) {
			manager.write(" onfocus=\"");
			manager.write(focusHandler);
			manager.write("\" ");
		}
		String blurHandler = pControl.getJSEventFunction(ClientEvent.CHECKBOXBLUR, manager);
		if (blurHandler != null && blurHandler.length() > 0) {
			manager.write(" onblur=\"");
			manager.write(blurHandler);
			manager.write("\" ");
		}
		// Mouse move and leave handlers, taken from the label events, are wired only when help is
		// shown.
		if ( pShowHelp ) { 	
			String mouseMoveHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);
			if (mouseMoveHandler != null && mouseMoveHandler.length() > 0) {
				manager.write(" onmousemove=\"");
				manager.write(mouseMoveHandler);
				manager.write("\" ");
			}
			String mouseLeaveHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);
			if (mouseLeaveHandler != null && mouseLeaveHandler.length() > 0) {
				manager.write(" onmouseleave=\"");
				manager.write(mouseLeaveHandler);
				manager.write("\" ");
			}
		}
		if ( manager.getIs508() && (!pEnabled || pReadonly) ) {
  		String tooltipValue = pTooltip;
  		if ( !"".equals( tooltipValue ) )  TagRenderer.writeAttribute(out,"tt",tooltipValue,true);
		}

    // st is built from letters: d when disabled, which skips i and r; otherwise i for invalid and
    // r for readonly; then s for checked or n for unchecked. For example, enabled, invalid,
    // readonly and checked gives irs, while disabled and checked gives ds.
    StringBuffer state = new StringBuffer();
    if (!pEnabled) {
      state.append("d");
    } else {
      if (pInvalid) { 
        state.append("i");
      }
      if (pReadonly) {
        state.append("r");
      }
    }
		if (pChecked) {
			state.append("s");
		} else {
			state.append("n");
		}
		TagRenderer.writeAttribute(out,"st",state,true);

		if ( manager.getIs508() ) {
  		String tooltipValue = pTooltip;
  		if ( !"".equals( tooltipValue ) )  TagRenderer.writeAttribute(out,"tt",tooltipValue,true);
		}

		if (style.length() > 0) TagRenderer.writeAttribute(out,"style",style,false);
		out.write(">");
		out.write("<input"); 
		String typeValue = "checkbox";
		TagRenderer.writeAttribute(out, "type", typeValue,false);
		String classValue = "urC";
		TagRenderer.writeAttribute(out,"class",classValue,false);

		String name = pName;
    if ( !"".equals( name ) )  TagRenderer.writeAttribute(out,"name",name,false);
    String id = pId;
    if ( !"".equals( id ) )  TagRenderer.writeAttribute(out,"id",id,false);
		int i =  -1;
		TagRenderer.writeAttribute(out, "tabindex", i,false);
		String ct = "C";
		TagRenderer.writeAttribute(out, "ct", ct,false);
		if (pChecked) {
			out.write(" checked");
		}
		// The native input is disabled for readonly as well as disabled controls; the checked
		// attribute still follows pChecked.
		if (!pEnabled || pReadonly) {
			boolean disabledValue = true;
			TagRenderer.writeAttribute(out, "disabled", disabledValue,false);
		}
		String value = pValue;
    TagRenderer.writeAttribute(out,"value",value,true);
		out.write(">");

		out.write("<label");
		stateName = "lbl";
		String labelId = new StringBuffer().append(pId).append("-").append(stateName).toString();
  		// As with the table id, labelId is "-lbl" only when pId is empty, and then no id attribute
  		// is written.
  		if ( !"-lbl".equals( labelId ) )  TagRenderer.writeAttribute(out,"id",labelId,false);

  		// The f attribute points at the input id only when there is text to label.
  		if (!pText.equals("")) {
  		  String forId = pId;
  		  TagRenderer.writeAttribute(out, "f", forId,true);
  		}

  		String unselectable = "on";
  		TagRenderer.writeAttribute(out, "unselectable", unselectable,false);

  		if ( manager.getIs508() ) {
  		  String lblText = pText;
  		  TagRenderer.writeAttribute(out, "lbl", lblText,true);
  		}

      // Disabled takes precedence over invalid, so a disabled invalid control gets urCLblDsbl.
      // Non-empty text adds urCl1; for example, enabled and invalid with text gives "urCLblInv
      // urCl1".
      StringBuffer labelClass = new StringBuffer();
      labelClass.append("urCLbl");
      if (!pEnabled) {
        labelClass.append("Dsbl");
      } else if (pInvalid) {
        labelClass.append("Inv");
      }
      if (!pText.equals("")) {
        labelClass.append(" urCl1");
      }
  		TagRenderer.writeAttribute(out, "class", labelClass,false);

		out.write(">");

		out.write("<img");
    	if ( manager.getIs508() ) {
      	String alt = "";
			TagRenderer.writeAttribute(out, "alt", alt,true);
    	}
    	stateName = "img";
    	String imgId = new StringBuffer().append(pId).append("-").append(stateName).toString();
  		if ( !"-img".equals( imgId ) )  TagRenderer.writeAttribute(out,"id",imgId,false);
		// The image source is the page's spacer GIF; the visible box comes from the class built
		// below.
		String src = manager.getSpaceGif();
		TagRenderer.writeAttribute(out, "src", src,true);
		if ( manager.getDevice().equals("standards")) {
  		String align = "absmiddle";
  		TagRenderer.writeAttribute(out, "align", align,false);
  	} else {
  		String align = "top";
  		TagRenderer.writeAttribute(out, "align", align,false);
		}
    // The class is urCImg plus On or Off, then Inv only when enabled and invalid, then Dsbl or, if
    // enabled and readonly, Ro. Checked, enabled, invalid and readonly gives urCImgOnInvRo;
    // unchecked and disabled gives urCImgOffDsbl.
    styledCssClass = new StringBuffer();
		styledCssClass.append("urCImg");
		if (pChecked) {
			styledCssClass.append("On");
    } else {
			styledCssClass.append("Off");
		}
		if (pEnabled && pInvalid) {
      styledCssClass.append("Inv");
		}
		if (!pEnabled) {
			styledCssClass.append("Dsbl");
		} else if (pReadonly) {
      styledCssClass.append("Ro");
		}
		TagRenderer.writeAttribute(out, "class", styledCssClass,false);
		out.write(">");

		// A non-breaking space separates the image from non-empty text.
		if (!pText.equals("")) {
	    out.write("&nbsp;");
		}

		// With help shown, the text sits in two nested spans, and the inner one gets urLblFontDsbl
		// when the control is disabled.
		if ( pShowHelp ) {
			out.write("<span");
  		String spanClass = "urCnHlp";
  		TagRenderer.writeAttribute(out, "class", spanClass,false);
			out.write(">");
			out.write("<span");
    	styledCssClass = new StringBuffer();
			styledCssClass.append("urLblFont");
			if (!pEnabled) {
				styledCssClass.append("Dsbl");
			}
			TagRenderer.writeAttribute(out, "class", styledCssClass,false);
			out.write(">");

			renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText); 

			out.write("</span>");
			out.write("</span>");
		} else {

			renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText); 

		}

		out.write("</label>");
		out.write("</span>"); 


	}

  /**
   * Writes pText HTML-escaped, in a span only when a forced direction differs from the page's own.
   * INHERIT, RTL on an RTL page, or any non-RTL value on a left-to-right page writes the plain
   * text.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText)    {
		PrintWriter out = (PrintWriter) manager.getWriter();
		if (pTextDirection == ForcedTextDirection.INHERIT || ((pTextDirection == ForcedTextDirection.RTL) == manager.getIsRTL()) ) {
			out.write(encodeText(String.valueOf(pText)));
		} else {


			out.write("<span");
     	ForcedTextDirection tmpTextDirection = pTextDirection;
     	if (tmpTextDirection != null) {

		   		// Ordinal 0 writes dir=ltr and ordinal 1 writes dir=rtl; any other ordinal leaves
		   		// the span with no dir attribute.
		   		switch(tmpTextDirection.ordinalValue()) {
		      		case 0 : {

		      			String dirValue = "ltr";
		        		TagRenderer.writeAttribute(out, "dir", dirValue,false);
		      		}
		      		break;
		      		case 1 : {
		      			String dirValue = "rtl";
		      			TagRenderer.writeAttribute(out, "dir", dirValue,false);
		      		}
		      		break;
	    		}
			}
			out.write(">");
			out.write(encodeText(String.valueOf(pText)));
			out.write("</span>");
		}

  }

	/**
	 * Escapes the five HTML-special characters. For example, a<b & "c" becomes a&lt;b &amp;
	 * &quot;c&quot;.
	 */
	private static String encodeText(String text) {
		// The buffer starts at the input length and grows as characters expand into entities.
		StringBuffer sb = new StringBuffer(text.length());
		for (int k = 0; k < text.length(); k++) {
			char c = text.charAt(k);
			switch (c) {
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

}
