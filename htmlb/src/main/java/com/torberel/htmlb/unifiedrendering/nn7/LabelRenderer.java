/*
 * Renders a label control as an HTML label element. render builds a Label adapter, registers the
 * standard texts and a stylesheet, replaces each null string property with "", and hands
 * everything to renderLabelFragment. That method writes the label's attributes: id, ct,
 * accessibility attributes, a for or f link, title, a class built from design and state, client
 * event handlers and style. It then writes either the text directly or an icon image followed by
 * spans that wrap the text. The text itself passes through renderLabelTextFragment, which adds an
 * optional help wrapper, the colon and the required asterisk. It then goes to
 * renderUrBaseTextDirTagFragment, which adds a dir span only when the forced direction differs
 * from the page direction.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILabel;
import com.torberel.htmlb.unifiedrendering.controls.Label;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.LabelDesign;
import com.torberel.htmlb.unifiedrendering.enums.LabelSize;
import com.torberel.htmlb.unifiedrendering.enums.LabelTextDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

public class LabelRenderer extends defaultJavaScriptRenderer
{
  /**
   * Loaded once per class; render registers every key with the document on each call.
   */
  private static List textKeys = UrUtil.getUrTextKeys("LABEL");

  /**
   * Escapes the five HTML-special characters to entities and copies the others, so "Tom & Jerry"
   * becomes "Tom &amp; Jerry". It is called only with non-null text.
   */
  private static String encodeHtml(String text)
  {
    StringBuffer buffer = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '<': buffer.append("&lt;"); break;
        case '>': buffer.append("&gt;"); break;
        case '&': buffer.append("&amp;"); break;
        case '"': buffer.append("&quot;"); break;
        case '\'': buffer.append("&#39;"); break;
        default: buffer.append(c);
      }
    }
    return buffer.toString();
  }
  
  /**
   * Renders the specified Label control.
   */ 
  public void render(Component pComponent, IPageContext manager)
  {
    // The Label adapter supplies all values read below from the component and page context.
    ILabel pControl = new Label( pComponent, manager );
 
    for (int x = 0;x < textKeys.size();x++) {
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }

    manager.registerStylesheet("ur_fc");    

    	// Every string is normalised from null to "" because renderLabelFragment calls equals on
    	// pLabelFor and pLabeledControlName and compares the others with "". A null value would
    	// throw NullPointerException there.
    	String tmpId = pControl.getId();
    	if (tmpId == null) tmpId = "";
    	String tmpTooltip = pControl.getTooltip();
			if (tmpTooltip == null) tmpTooltip = "";
    	String tmpLabelFor = pControl.getLabelFor();
			if (tmpLabelFor == null) tmpLabelFor = "";
    	String tmpText = pControl.getText();
			if (tmpText == null) tmpText = "";
			String tmpWidth = pControl.getWidth();
			if (tmpWidth == null) tmpWidth = "";
			String tmpIconSrc = pControl.getIconSrc();
			if (tmpIconSrc == null) tmpIconSrc = "";
    	String tmpRequiredIndicatorTooltip = pControl.getRequiredIndicatorTooltip();
			if (tmpRequiredIndicatorTooltip == null) tmpRequiredIndicatorTooltip = "";
    	String tmpLabeledControlName = pControl.getLabeledControlName();
			if (tmpLabeledControlName == null) tmpLabeledControlName = "";
  		
		// The cast requires Label to implement IUIElement, which the fragment methods use to
		// obtain client event handlers.
		renderLabelFragment((IUIElement)pControl, manager, tmpId, 
    	  tmpTooltip, tmpLabelFor, 
    	  pControl.getWrapping(), tmpText, pControl.getInvalid(), 
    	  pControl.getRequired(), pControl.getEnabled(), 
        pControl.getReadonly(), pControl.getEncode(), 
        pControl.getSize(), pControl.getDesignBar(), tmpWidth, 
        pControl.getHasIcon(), tmpIconSrc, tmpRequiredIndicatorTooltip,
        pControl.getTextDirection(), pControl.getVisibility(), 
        tmpLabeledControlName, pControl.getDesign(), 
        pControl.getShowHelp(), pControl.getInputState());              
  }
  

  /**
   * Renders the label tag with its attributes and content.
   */
	public void renderLabelFragment(IUIElement pControl, 
                              IPageContext manager, 
                              String pId,
                              String pTooltip,	
                              String pLabelFor,  
                              boolean pWrapping,
                              String pText,
                              boolean pInvalid,
                              boolean pRequired,
                              boolean pEnabled,
                              boolean pReadonly,
                              boolean pEncode,
                              LabelSize pSize,
                              LabelDesign pDesignBar,
                              String pWidth,
                              boolean pHasIcon,
                              String pIconSrc,
                              String pRequiredIndicatorTooltip,
                              ForcedTextDirection pTextDirection,
                              Visibility pVisibility,
                              String pLabeledControlName,       // control which is captioned
                              LabelTextDesign pDesign,
                              boolean pShowHelp,
                              InputState pInputState)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
		// The text is escaped only when pEncode is set and the text is non-null; otherwise it is
		// written as given. The t attribute below always receives the raw pText.
		String labelText = (pEncode && pText != null) ? encodeHtml(pText) : pText;
		out.write("<label");
		{
  		StringBuffer styleCollector = new StringBuffer();

			//Render the properties which must be passed to the browser as :
			// 1. HTML attributes
 			// 2. CSS attributes

				if(pVisibility == Visibility.BLANK) {
				  // BLANK visibility hides the label with visibility:hidden, which keeps its
				  // layout space.
				  String hiddenValue = "hidden";
				  styleCollector.append("visibility:");
				  styleCollector.append(hiddenValue);
				  styleCollector.append(';');
				}
				{
          String idValue = pId;
      	  // Unlike the item list, an empty id writes no id attribute at all.
      	  if ( !"".equals(idValue)  ) {
					TagRenderer.writeAttribute(out, "id", idValue, false);
      	  }
				}
				{
					String ctValue = "L";
					TagRenderer.writeAttribute(out, "ct", ctValue, false);
				}

				// A label not tied to any control becomes focusable in 508 mode, with tabindex and
				// ti set to 0 and its raw text in t.
				if (((pLabelFor.equals("")) && (manager.getIs508() == true))){
				{
					int tabIndexValue = 0;
					TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
				}
				{
					int tiValue = 0;
					TagRenderer.writeAttribute(out, "ti", tiValue, false);
				}
				{
					String textValue = pText;
					TagRenderer.writeAttribute(out, "t", textValue, true);
				}
				}
      // The standard for attribute is used only for DropDownListBox or ListBox targets in 508
      // mode; every other case uses the custom f attribute. Neither is written when pLabelFor is
      // empty.
      if(    (pLabeledControlName.equals("DropDownListBox")||pLabeledControlName.equals("ListBox"))  
          && (manager.getIs508() == true) ) {
			  {
          String labelForValue = pLabelFor;
    			if ( !"".equals(labelForValue) ) {
					  TagRenderer.writeAttribute(out, "for", labelForValue, false);
    			}
    		}
      }else{ /* a custom attribute to tie Label to Control */
        {
          String labelForValue = pLabelFor;
          if ( !"".equals(labelForValue) ) {
            TagRenderer.writeAttribute(out, "f", labelForValue, true);
          }
        }
      }
 			{
				// The width goes into the style verbatim, so "10em" yields "width:10em;".
				String width = pWidth;
				if ( !"".equals(width) ) {
					styleCollector.append("width:");
					styleCollector.append(width);
					styleCollector.append(';');
				}
			}
      {
        String tooltipValue = pTooltip;
        if ( !"".equals(tooltipValue)  ) {
          TagRenderer.writeAttribute(out, "title", tooltipValue, true);
        }
      }

      
			// With an icon, the label gets the urLImgWhl wrapper class and no usedclasses
			// attribute; the state classes move to the inner text span instead.
			if (pHasIcon)
			{
				{
					String iconWrapClassValue = "urLImgWhl";
					TagRenderer.writeAttribute(out, "class", iconWrapClassValue, false);
				}
			}
			if (!pHasIcon){
				// The class is built as urL plus a design part plus state suffixes, and Emph takes
				// precedence over Bar. For example, a STANDARD bar that is disabled and invalid
				// gives "urLBarDsblInv". If inputState is also ERROR, Dsbl is dropped and the
				// result is "urLBarInv".
				StringBuffer classBuffer = new StringBuffer();
  			classBuffer.append("urL");
  			if (pDesign == LabelTextDesign.EMPHASIZED){
  				classBuffer.append("Emph");
  			}
  			else{
  				if (pDesignBar == LabelDesign.STANDARD){
  					classBuffer.append("Bar");
  				}
  			}
  			if (!pEnabled){
          if (!(pInvalid == true && pInputState == InputState.ERROR))
  				  classBuffer.append("Dsbl");
  			}
  			if (pInvalid){
  				classBuffer.append("Inv");
  			}
  			TagRenderer.writeAttribute(out, "class", classBuffer, false);

  			// usedclasses lists the class variants of the chosen design family, independent of the
  			// current state.
  			StringBuffer usedClassesBuffer = new StringBuffer();
  			if (pDesign == LabelTextDesign.EMPHASIZED){
  				usedClassesBuffer.append("urLEmph urLEmphDsbl urLEmphInv urLEmphDsblInv");
  			}
  			else{
  				if (pDesignBar == LabelDesign.STANDARD){
  					usedClassesBuffer.append("urLBar urLBarDsbl urLBarInv urLBarDsblInv");
  				}
  				else{
  					usedClassesBuffer.append("urL urLDsbl urLInv");
  				}
  			}
  			TagRenderer.writeAttribute(out, "usedclasses", usedClassesBuffer, true);

			}
			// Each client event handler is written only if it is non-null and non-empty, and it is
			// written through manager rather than the local writer.
			String eventHandler = pControl.getJSEventFunction(ClientEvent.LABELCLICK, manager);
			if(eventHandler != null && eventHandler.length() > 0){
	 			manager.write(" onclick=\"");
	 			manager.write(eventHandler);
	 			manager.write("\" ");
			}
			eventHandler = pControl.getJSEventFunction(ClientEvent.LABELDBLCLICK, manager);
			if(eventHandler != null && eventHandler.length() > 0){
	 			manager.write(" ondblclick=\"");
	 			manager.write(eventHandler);
	 			manager.write("\" ");
			}
			// The mouse handlers are added only when help is shown; LABELMOUSELEAVE is bound to
			// onmouseout.
			if (pShowHelp) {
 			  eventHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);
			  if(eventHandler != null && eventHandler.length() > 0){
	 			 manager.write(" onmousemove=\"");
	 			 manager.write(eventHandler);
	 			 manager.write("\" ");
			  }
			  eventHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);
			  if(eventHandler != null && eventHandler.length() > 0){
	 			 manager.write(" onmouseout=\"");
	 	  	 manager.write(eventHandler);
	 			 manager.write("\" ");
			  }
      }
			//render attribute nowrap only if the flag is false
			if(pWrapping != true) { 
			  // nowrap is forced when wrapping is off. In the icon layout, wrapping on instead
			  // sets white-space:normal on the inner span.
			  String nowrapValue = "nowrap";
			  styleCollector.append("white-space:");
			  styleCollector.append(nowrapValue);
			  styleCollector.append(';');
			}
      
			if( styleCollector.length() > 0 )
				TagRenderer.writeAttribute(out, "style", styleCollector, false);
		}
		out.write('>');

		// Without an icon, the text goes straight inside the label element.
		if (pHasIcon == false)
		{
				renderLabelTextFragment(pControl, manager, pId, 
              labelText, pRequired, pRequiredIndicatorTooltip, 
              pTextDirection, pShowHelp, pDesign, 
              pDesignBar, pEnabled, pReadonly);
		}
		else
		{
			out.write("<img");
			{
				// An empty alt is written only in 508 mode; the src attribute is omitted when the
				// icon source is "".
				if(manager.getIs508() == true){
					String altValue = "";
					TagRenderer.writeAttribute(out, "alt", altValue, true);
				}
				String srcValue = pIconSrc;
				if ( !"".equals(srcValue) ) {
					TagRenderer.writeAttribute(out, "src", srcValue, true);
				}
        {
          String imgTooltipValue = pTooltip;  
          if ( !"".equals(imgTooltipValue) ) {
            TagRenderer.writeAttribute(out, "title", imgTooltipValue, true);
          }
        }
			}
			out.write('>');
			// A urLImgTxt span holding a non-breaking space separates the image from the text
			// span.
			out.write("<span");
			{
				String imgTextClassValue = "urLImgTxt";
				TagRenderer.writeAttribute(out, "class", imgTextClassValue, false);
			}
			out.write('>');
			out.write("&nbsp;");
			out.write("</span>");	
			out.write("<span");
			{
	  		// This is a separate collector for the inner text span, so the label's own style does
	  		// not leak into it.
	  		StringBuffer styleCollector = new StringBuffer();
	
				//Render the properties which must be passed to the browser as :
				// 1. HTML attributes
	 			// 2. CSS attributes

				StringBuffer imgTextClassBuffer = new StringBuffer();
				// Unlike the outer class, there is no Bar part here, and Dsbl is dropped whenever
				// the label is invalid, whatever the input state. An emphasized, disabled, valid
				// label gives "urLImgTxtEmphDsbl".
				imgTextClassBuffer.append("urLImgTxt");
				if (pDesign == LabelTextDesign.EMPHASIZED){
					imgTextClassBuffer.append("Emph");
				}
				if (!pEnabled && !pInvalid){
					imgTextClassBuffer.append("Dsbl");
				}
				if (pInvalid){
					imgTextClassBuffer.append("Inv");
				}
				TagRenderer.writeAttribute(out, "class", imgTextClassBuffer, false);
				//render white-space normal only if wrapping is enabled
				if(pWrapping == true){
	  	    String normalValue = "normal";
	  	    styleCollector.append("white-space:");
	  	    styleCollector.append(normalValue);
	  	    styleCollector.append(';');
	  	  }
        if( styleCollector.length() > 0 )
				  TagRenderer.writeAttribute(out, "style", styleCollector, false);
		  }
			out.write('>');
				renderLabelTextFragment(pControl, manager, pId, 
              labelText, pRequired, pRequiredIndicatorTooltip, 
              pTextDirection, pShowHelp, pDesign, 
              pDesignBar, pEnabled, pReadonly);
			out.write("</span>");	
		}
		out.write("</label>");	
	}

	/**
	 * Renders the label text, the colon and the required indicator.
	 */
	public void renderLabelTextFragment(IUIElement pControl, 
                                IPageContext manager,
                                String pId,
                                String pText,
                                boolean pRequired,
                                String pRequiredIndicatorTooltip,
                                ForcedTextDirection pTextDirection,
                                boolean pShowHelp,
                                LabelTextDesign pDesign,
                                LabelDesign pDesignBar,
                                boolean pEnabled,
                                boolean pReadonly)
	{
		// Writes the text, optionally inside the help wrapper, then the colon and the required
		// marker, in that order.
		PrintWriter out = (PrintWriter)manager.getWriter();

    // With help shown, the text sits in a urCnHlp span inside which a urLblFont span, or
    // urLblFontDsbl when disabled, holds the text.
    if (pShowHelp) {
		  out.write("<span");
		  {
		    String classValue = "urCnHlp";
		    TagRenderer.writeAttribute(out, "class", classValue, false);
		  }
		  out.write('>');
		  out.write("<span");
		  {
		    StringBuffer fontClassBuffer = new StringBuffer();
		    fontClassBuffer.append("urLblFont");
		    if (!pEnabled) {
		     fontClassBuffer.append("Dsbl");
		    }
		    TagRenderer.writeAttribute(out, "class", fontClassBuffer, false);  
		  }
		  out.write('>');
		  renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
		  out.write("</span>");
		  out.write("</span>");
    }
    else {
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
    }
    
		// The colon is omitted for the EMPHASIZED text design or the LIGHT bar design. A STANDARD,
		// non-emphasized label with text "Name" ends as "Name:".
		if (!(pDesign == LabelTextDesign.EMPHASIZED || pDesignBar == LabelDesign.LIGHT)) {
  		out.write(String.valueOf(":"));
		}

		// The asterisk, preceded by a non-breaking space, appears only for a required label that
		// is enabled and not read-only.
		if (pRequired == true)
		{
			if ((pEnabled) && (!pReadonly))
			{
				out.write("<span");
				{
					String classValue = "urLblReq";
					TagRenderer.writeAttribute(out, "class", classValue, false);
				}
        {
          String requiredTooltipValue = pRequiredIndicatorTooltip;
          if ( !"".equals(requiredTooltipValue) ) {
            TagRenderer.writeAttribute(out, "title", requiredTooltipValue, true);
          }
        }
				out.write('>');
				out.write("&nbsp;");
				out.write(String.valueOf("*"));
				out.write("</span>");
			}
		}
	}

	/**
	 * Writes the text plain when the direction is INHERIT or matches the page direction: an LTR
	 * label on an LTR page compares false == false and is written plain. An LTR label on an RTL
	 * page gets a dir="ltr" span, and an RTL label on an LTR page gets dir="rtl". A null direction
	 * is written plain on an LTR page and inside a span without dir on an RTL page. A null pText
	 * is written as "null".
	 */
	public void renderUrBaseTextDirTagFragment(IUIElement pControl, 
                                    IPageContext manager,
                                    ForcedTextDirection pTextDirection, 
                                    String pText)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
		if ((pTextDirection == ForcedTextDirection.INHERIT) || ((pTextDirection == ForcedTextDirection.RTL) == (manager.getIsRTL())) )
		{
  		out.write(String.valueOf(pText));
		}
		else
		{
			out.write("<span");
			{
				ForcedTextDirection tmpForcedTextDirection = pTextDirection;
				if (tmpForcedTextDirection != null)
				{
					// 0: left-to-right, 1: right-to-left
					switch(tmpForcedTextDirection.ordinalValue())
					{
						case 0:
						{
							String ltrValue = "ltr";
							TagRenderer.writeAttribute(out, "dir", ltrValue, false);
							break;
						}
						case 1:
						{
							String rtlValue = "rtl";
							TagRenderer.writeAttribute(out, "dir", rtlValue, false);
							break;
						}
						// Any other ordinal still gets the span, but with no dir attribute.
						default:
							break;
					}
				}
			}
			out.write('>');
			out.write(String.valueOf(pText));
			out.write("</span>");
		}
	}
}
