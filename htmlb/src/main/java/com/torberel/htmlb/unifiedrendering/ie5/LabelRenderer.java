/*
 * Renders a label as HTML, with either text or an icon. render adapts the component through Label,
 * registers the LABEL standard texts and the "ur_fc" stylesheet, turns every null string property
 * into "", and passes it all to renderLabelFragment. That method writes the label start tag with
 * its id, accessibility, for/f, title, class, usedclasses, script handler and style attributes.
 * The body is then either the label text alone, or an img followed by a spacer span and a text
 * span. The text goes through renderLabelTextFragment, which uses renderUrBaseTextDirTagFragment
 * for the direction span and then adds the colon delimiter and the required marker. escapeHtml is
 * applied to the text only when encoding is enabled.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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

/**
 * Renders the Label control.
 * 
 */
public class LabelRenderer extends defaultJavaScriptRenderer {
   
   /**
    * Loaded once at class initialisation and reused for every label rendered.
    */
   private static List textKeys = UrUtil.getUrTextKeys("LABEL");   
   /*
    * {@link com.torberel.htmlb.rendering.IControlRenderer#render}
    */   
   public void render( Component component, 
                       IPageContext manager           
                       ) {
      ILabel pControl = new Label(component, manager);
                 
      for (int x = 0; x < textKeys.size(); x++)
      {
         // Repeated on every render call, once per key.
         manager.getDocument().registerStandardText((String)textKeys.get(x));
   		}

      // register the stylesheet
      manager.registerStylesheet("ur_fc");                         
      
      
      // all properties 
      String tmpId = pControl.getId();
      // Each null-to-empty step here matters for the callee: it tests most strings with "".equals,
      // and it calls pLabelFor.equals and pLabeledControlName.equals directly.
      if ( tmpId == null )
      {
         tmpId = "";
      }
   	
      String tmpTooltip = pControl.getTooltip();
      if ( tmpTooltip == null )
      {
         tmpTooltip = "";
      }
   	
      String tmpLabelFor = pControl.getLabelFor();
      if ( tmpLabelFor == null )
      {
         tmpLabelFor = "";
      }
   	
      String tmpText = pControl.getText();
      if ( tmpText == null )
      {
         tmpText = "";
      }
   	
      String tmpWidth = pControl.getWidth();
      if ( tmpWidth == null )
      {
         tmpWidth = "";
      }
   	
      String tmpIconSrc = pControl.getIconSrc();
      if ( tmpIconSrc == null )
      {
         tmpIconSrc = "";
      }
   	
      String tmpRequiredIndicatorTooltip = pControl.getRequiredIndicatorTooltip();
      if ( tmpRequiredIndicatorTooltip == null )
      {
         tmpRequiredIndicatorTooltip = "";
      }
   	
      String tmpLabeledControlName = pControl.getLabeledControlName();
      if ( tmpLabeledControlName == null )
      {
         tmpLabeledControlName = "";
      }
   	
      // A direct caller of renderLabelFragment must pass non-null pLabelFor and
      // pLabeledControlName, because both are dereferenced with equals; a null in either throws
      // NullPointerException.
      renderLabelFragment( (IUIElement) pControl,
                           manager, 
                           tmpId,
   						            tmpTooltip,
   						            tmpLabelFor,
   						            pControl.getWrapping(),
   						            tmpText,
   						            pControl.getInvalid(),
   						            pControl.getRequired(),
   						            pControl.getEnabled(),
   						            pControl.getReadonly(),
   						            pControl.getEncode(),
   						            pControl.getSize(),
   						            pControl.getDesignBar(),
   						            tmpWidth,
   						            pControl.getHasIcon(),
   						            tmpIconSrc,
   						            tmpRequiredIndicatorTooltip,
   						            pControl.getTextDirection(),
   						            pControl.getVisibility(),
   						            tmpLabeledControlName,
   						            pControl.getDesign(),
   						            pControl.getShowHelp(),
   						            pControl.getInputState());
   }
	
   /**
    * Renders the label element with its text or icon.
    * @param pControl must not be null.
    * {@link Label}
    * @param manager must not be null
    * {@link IPageContext}
    * @param pId
    * @param pTooltip
    * @param pLabelFor
    * @param pWrapping
    * @param pText
    * @param pInvalid
    * @param pRequired
    * @param pEnabled
    * @param pReadonly
    * @param pEncode
    * @param pSize
    * @param pDesignBar
    * @param pWidth
    * @param pHasIcon
    * @param pIconSrc
    * @param pRequiredIndicatorTooltip
    * @param pTextDirection
    * @param pVisibility
    * @param pLabeledControlName
    * @param pDesign
    * @param pShowHelp
    * @param pInputState
    */
   public void renderLabelFragment( IUIElement          pControl, 
                                    IPageContext        manager,
                                    String              pId,
                                    String              pTooltip,
                                    String              pLabelFor,
                			                    boolean             pWrapping, 
                			                    String              pText,
                			                    boolean             pInvalid,
                			                    boolean             pRequired,
                			                    boolean             pEnabled,
                			                    boolean             pReadonly,
                			                    boolean             pEncode,
                			                    LabelSize           pSize,
                			                    LabelDesign         pDesignBar,
                			                    String              pWidth,
                			                    boolean             pHasIcon,
                			                    String              pIconSrc,
                			                    String              pRequiredIndicatorTooltip,
                			                    ForcedTextDirection pTextDirection,
                			                    Visibility          pVisibility,
                			                    String              pLabeledControlName,
                			                    LabelTextDesign     pDesign,
                			                    boolean             pShowHelp,
                			                    InputState          pInputState ) {
      // Both the attribute writes and the nested text fragments go through this writer, in
      // document order.
      PrintWriter out = (PrintWriter) manager.getWriter();
  
      // begin
      out.write("<label");
  
      // Holds up to three declarations, in this order: visibility, width, then white-space. They
      // are flushed as a single style attribute just before the start tag closes.
      StringBuffer styleCollector = new StringBuffer();
      if (pVisibility == Visibility.BLANK)
      {
         String hiddenValue = "hidden";
         styleCollector.append("visibility:").append(hiddenValue).append(";");
      }
   
      String value;
      boolean avoidHtmlEscapeSequences;
      value = pId;
      // Unlike an empty title or width, an empty id leaves the attribute out entirely.
      if (!"".equals(value))
      {
      avoidHtmlEscapeSequences = false;
      TagRenderer.writeAttribute(out, "id", value, avoidHtmlEscapeSequences); 
    }
   
     // attribute: ctype
     value = "L";
     avoidHtmlEscapeSequences = false;
     TagRenderer.writeAttribute(out, "ct", value, avoidHtmlEscapeSequences); 
  
     // Only when the label points at nothing and 508 mode is on does the label itself become
     // focusable: tabindex 0 and ti 0, with the text repeated in t.
     if (pLabelFor.equals("") && manager.getIs508())
     {
   			// attribute: focusable
        avoidHtmlEscapeSequences = false;
        TagRenderer.writeAttribute(out, "tabindex", 0, avoidHtmlEscapeSequences);
  
        // attribute: tabindex
        avoidHtmlEscapeSequences = false;
        TagRenderer.writeAttribute(out, "ti", 0, avoidHtmlEscapeSequences); 
  
        value = pText;
        avoidHtmlEscapeSequences = true;
        TagRenderer.writeAttribute(out, "t", value, avoidHtmlEscapeSequences); 
     }
   
	   // In 508 mode, labels for DropDownListBox and ListBox get the standard HTML "for"
	   // attribute; every other case carries the target in "f". An empty target writes neither
	   // attribute.
	   if ( (pLabeledControlName.equals("DropDownListBox") || 
	  	    pLabeledControlName.equals("ListBox") ) && 
  	      manager.getIs508() ) 
  	  {
       value = pLabelFor;
       if (!"".equals(value))
       {
  		     // attribute: LabelFor
         // render different on 508
         avoidHtmlEscapeSequences = false;
         TagRenderer.writeAttribute(out, "for", value, avoidHtmlEscapeSequences); 
       }
  	  }
  	  else
  	  {
      value = pLabelFor;
      if (!"".equals(value))
      {
  		  // attribute: LabelFor
        avoidHtmlEscapeSequences = true;
        TagRenderer.writeAttribute(out, "f", value, avoidHtmlEscapeSequences); 
      }
  	  }
  
      value = pWidth;
      if (!"".equals(value))
      {
         // The width is copied as given, with no unit added, so "120px" becomes width:120px;.
         styleCollector.append("width:").append(value).append(";");
      }
  
      // attribute: tooltip
      value = pTooltip;
      if (!"".equals(value))
      {
         avoidHtmlEscapeSequences = true;
         // Written on the label element; in the icon branch the same tooltip is written again as
         // the img title.
         TagRenderer.writeAttribute(out, "title", value, avoidHtmlEscapeSequences); 
      }
  
      // Icon labels get the fixed class urLImgWhl and no usedclasses attribute; the design and
      // state suffixes go on the inner text span instead.
      if (pHasIcon)
      {
         value = "urLImgWhl";
         avoidHtmlEscapeSequences = false;
         TagRenderer.writeAttribute(out, "class", value, avoidHtmlEscapeSequences); 
      }
  
      // attribute:
      // class set with or without icon
      if (!pHasIcon)
      {
  		// Builds the class from suffixes. Emph takes precedence over Bar, Dsbl is added when
  		// disabled unless the label is invalid with input state ERROR, and Inv is added when
  		// invalid. For example, a STANDARD bar that is disabled and invalid with a state other
  		// than ERROR gives urLBarDsblInv; with state ERROR it gives urLBarInv.
  		StringBuffer classBuffer = new StringBuffer();	
  		classBuffer.append("urL");
  		if (pDesign == LabelTextDesign.EMPHASIZED)
	  	{
		    classBuffer.append("Emph");	
	  	}
	  	else	
  		if (pDesignBar == LabelDesign.STANDARD)
  	  {
  		  classBuffer.append("Bar");  		
  	  }  		
  		if (!pEnabled && !(pInvalid && (pInputState == InputState.ERROR)))
  		{
  		  classBuffer.append("Dsbl");	
  		}  		
  		if (pInvalid)
  		{
  		  classBuffer.append("Inv");	
  		}
        avoidHtmlEscapeSequences = false;
        TagRenderer.writeAttribute(out, "class", classBuffer, avoidHtmlEscapeSequences); 
  
        // attribute:
        // usedClass
        StringBuffer usedClassesBuffer = new StringBuffer();
        // Lists the class names that belong to the chosen base. Emph and Bar list four names each,
        // and the plain base lists three.
        if ( pDesign == LabelTextDesign.EMPHASIZED )
        {
           usedClassesBuffer.append( "urLEmph urLEmphDsbl urLEmphInv urLEmphDsblInv" );
        }
        else if ( pDesignBar == LabelDesign.STANDARD )
           {
              usedClassesBuffer.append( "urLBar urLBarDsbl urLBarInv urLBarDsblInv" );        	
           }
           else
           { 
              usedClassesBuffer.append( "urL urLDsbl urLInv" );   	
           }
        avoidHtmlEscapeSequences = true;
        TagRenderer.writeAttribute(out, "usedclasses", usedClassesBuffer, avoidHtmlEscapeSequences); 
      }
   
      // client events
  
      String eventHandler = null;
      // attribute: onLabelClick
      eventHandler = pControl.getJSEventFunction(ClientEvent.LABELCLICK,manager);  
      // Each handler comes from the control and is written only when non-null and non-empty. It
      // goes through manager.write instead of out, placed between double quotes exactly as
      // returned.
      if (eventHandler != null && eventHandler.length() > 0)
      {
        manager.write(" onclick=\"");
        manager.write( eventHandler );
        manager.write("\" ");   	
      }
  
      // attribute: onLabelDblClick
      eventHandler = pControl.getJSEventFunction(ClientEvent.LABELDBLCLICK,manager);  
      if (eventHandler != null && eventHandler.length() > 0)
      {
        manager.write(" ondblclick=\"");
        manager.write( eventHandler );
        manager.write("\" ");   	
      }
   
      // The mouse-move and mouse-out handlers are wired only when help is shown, the same
      // condition that makes renderLabelTextFragment wrap the text in help spans.
      if (pShowHelp)
      {
        // attribute: onLabelMouseMove
        eventHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE,manager);  
        if (eventHandler != null && eventHandler.length() > 0)
        {
          manager.write(" onmousemove=\"");
          manager.write( eventHandler );
          manager.write("\" ");   	
        }
   
        //  attribute: onLabelMouseLeave
        eventHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE,manager);  
        if (eventHandler != null && eventHandler.length() > 0)
        {
          manager.write(" onmouseout=\"");
          manager.write( eventHandler );
          manager.write("\" ");
        }   	
      }
  
      // The nowrap declaration lands on the label element; in the icon branch the inner text span
      // receives white-space:normal instead when wrapping is on.
      if (!pWrapping)
      {
        String nowrapValue = "nowrap";
        styleCollector.append("white-space:").append(nowrapValue).append(";");
      }
  
      // For example, BLANK visibility, width "10em" and no wrapping give style
      // "visibility:hidden;width:10em;white-space:nowrap;".
      if (styleCollector.length() > 0)
      {
        avoidHtmlEscapeSequences = false;      
        TagRenderer.writeAttribute(out, "style", styleCollector, avoidHtmlEscapeSequences); 
      }
     
      // close opened tag
      out.write('>');
     
      // Escaped once here so that both branches render the same text; with encoding on, "A&B"
      // becomes "A&amp;B".
      String labelText = pEncode ? escapeHtml(pText) : pText;
      if (!pHasIcon)
      {
        renderLabelTextFragment(  pControl, 
                                  manager, 
                                  pId,
                                  labelText,
                                  pRequired,
                                  pRequiredIndicatorTooltip,
                                  pTextDirection,
                                  pShowHelp,
                                  pDesign,
                                  pDesignBar,
                                  pEnabled,
                                  pReadonly   );
      }
      else
      {
        // The two branches below differ only in that 508 mode first writes an empty alt attribute;
        // src and title are written only when non-empty in both.
        out.write("<img");
  		  // empty alt text in accessibility mode
  		  if (manager.getIs508())
  		  {
		      avoidHtmlEscapeSequences = true;
		      value = "";
		      TagRenderer.writeAttribute(out, "alt", value, avoidHtmlEscapeSequences); 
		
		      value = pIconSrc;
		      if (!"".equals(value))
		      {
  			  // attribute: iconSrc
            avoidHtmlEscapeSequences = true;
            TagRenderer.writeAttribute(out, "src", value, avoidHtmlEscapeSequences); 
		      }
		
		      value = pTooltip;
		      if (!"".equals(value))
		      {		
		      // attribute: tooltip
		        avoidHtmlEscapeSequences = true;
		        TagRenderer.writeAttribute(out, "title", value, avoidHtmlEscapeSequences);
		      }
        }
        else
        {
		      value = pIconSrc;
		      if (!"".equals(value))
		      {
  			  // attribute: iconSrc
            avoidHtmlEscapeSequences = true;
            TagRenderer.writeAttribute(out, "src", value, avoidHtmlEscapeSequences); 
		      }
		
		      value = pTooltip;
		      if (!"".equals(value))
		      {		
		      // attribute: tooltip
		        avoidHtmlEscapeSequences = true;
		        TagRenderer.writeAttribute(out, "title", value, avoidHtmlEscapeSequences);
		      }
        }
  	        	
        // close open tag
        out.write('>');
     
        //sub dispatching tags and content;
        out.write("<span");
        // A fixed &nbsp; spacer span sits between the icon and the text span.
        value = "urLImgTxt";
        avoidHtmlEscapeSequences = false;
        TagRenderer.writeAttribute(out, "class", value, avoidHtmlEscapeSequences); 
        out.write('>');
        // sub dispatching tags and content;
        out.write("&nbsp;");
        out.write("</span>");    	
        //sub dispatching tags and content;
        out.write("<span");
        // open span tag
        styleCollector = new StringBuffer();
        StringBuffer textClassBuffer = new StringBuffer();
        // The text span has no Bar suffix, and here Dsbl is added only when the label is disabled
        // and valid, regardless of input state. For example, disabled and invalid gives
        // urLImgTxtInv, and emphasized, disabled and valid gives urLImgTxtEmphDsbl.
        textClassBuffer.append("urLImgTxt");
        if (pDesign == LabelTextDesign.EMPHASIZED)
	  	  {
		      textClassBuffer.append("Emph");	
	  	  }  		
  		  if (!pEnabled && !pInvalid)
  		  {
  		    textClassBuffer.append("Dsbl");	
  		  }  		
  		  if (pInvalid)
  		  {
  		    textClassBuffer.append("Inv");	
  		  }
        avoidHtmlEscapeSequences = false;
        TagRenderer.writeAttribute(out, "class", textClassBuffer, avoidHtmlEscapeSequences); 
     
        if (pWrapping)
        {
          String normalValue = "normal";
          styleCollector.append("white-space:").append(normalValue).append(";");
        }
     
        if (styleCollector.length() > 0)
        {
          avoidHtmlEscapeSequences = false;
           TagRenderer.writeAttribute(out, "style", styleCollector, avoidHtmlEscapeSequences); 
        }
     
        out.write('>');
     
        // Same text fragment as the plain branch, written inside the styled text span.
        renderLabelTextFragment(  pControl,
                                  manager,
                                  pId,
                                  labelText,
                                  pRequired,
                                  pRequiredIndicatorTooltip,
                                  pTextDirection,
                                  pShowHelp,
                                  pDesign,
                                  pDesignBar,
                                  pEnabled,
                                  pReadonly   );
     
        out.write("</span>"); 
      }
   
      // Closes the label after either body variant.
      out.write("</label>");
  
    }
     
   /**
    * Renders the label text with the optional delimiter and required indicator.
    * @param pControl must not be null.
    * @param manager must not be null
    * @param pId
    * @param pText
    * @param pRequired
    * @param pRequiredIndicatorTooltip
    * @param pTextDirection
    * @param pShowHelp
    * @param pDesign
    * @param pDesignBar
    * @param pEnabled
    * @param pReadonly
    */
     public void renderLabelTextFragment(   IUIElement           pControl, 
                                            IPageContext         manager, 
                                            String               pId,
             				                        String               pText, 
             				                        boolean              pRequired, 
             				                        String               pRequiredIndicatorTooltip, 
             				                        ForcedTextDirection  pTextDirection,
			                                        boolean              pShowHelp,
			                                        LabelTextDesign      pDesign, 
			                                        LabelDesign          pDesignBar,
			                                        boolean              pEnabled,
			                                        boolean              pReadonly )
             {
              // Writes the text (inside two help spans when pShowHelp is true), then a ":" unless
              // the design is EMPHASIZED or the bar design is LIGHT, then the required marker. For
              // example, a STANDARD label with text "Name" renders Name:.
              PrintWriter out = (PrintWriter) manager.getWriter();
     
	           // The outer span gets urCnHlp and the inner span gets urLblFont, or urLblFontDsbl
	           // when the label is disabled.
	           if (pShowHelp)
	           {
  	           out.write("<span"); // open span tag
               TagRenderer.writeAttribute(out, "class", "urCnHlp", false);
               out.write('>');
	     
  	           out.write("<span"); // open span tag
               StringBuffer textClassBuffer = new StringBuffer();
               textClassBuffer.append("urLblFont");
    		         if (!pEnabled)
    		         {
    		           textClassBuffer.append("Dsbl");	
    		         }  		
    		         TagRenderer.writeAttribute(out, "class", textClassBuffer, false);
  	           out.write('>');
	     
  	           renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
	     
  	           out.write("</span>"); // close span tags
  	           out.write("</span>");
	           }
	           else
	           {
  	           renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
	           }
  	     
             // attribute: Text
             if (pDesign == LabelTextDesign.EMPHASIZED || pDesignBar == LabelDesign.LIGHT)
             {
               // no ending delimiter
             }
             else
             {
               // ending delimiter
	           out.write(String.valueOf(":"));
             }
    
             // The marker appears only when the label is required, enabled and not read-only: a
             // urLblReq span holding a non-breaking space and "*", with a title only when the
             // tooltip is non-empty.
             if (pRequired && pEnabled && !pReadonly)
             {	        	
	             out.write("<span");
  	
		         TagRenderer.writeAttribute(out, "class", "urLblReq", false);
     	  	 
                 String value = pRequiredIndicatorTooltip;
                 if (!"".equals(value))
                 {
                   // attribute: tooltip
                   TagRenderer.writeAttribute(out, "title", value, true);
                 }
		         out.write('>');	        	
                 out.write("&nbsp;");
                 out.write(String.valueOf("*"));
				 out.write("</span>");     	
             }     
             
           }


    
   /**
    * Replaces the five HTML-special characters with entities and copies every other character
    * unchanged. A null input returns null, and an empty input returns an empty string. For
    * example, a<"b" becomes a&lt;&quot;b&quot;.
    */
   private static String escapeHtml(String text) {
      if (text == null)
      {
         return null;
      }
      // The input length is only the starting capacity; the buffer grows as entities lengthen the
      // text.
      StringBuffer buf = new StringBuffer(text.length());
      for (int i = 0; i < text.length(); i++)
      {
         char c = text.charAt(i);
         switch (c)
         {
            case '<': buf.append("&lt;"); break;
            case '>': buf.append("&gt;"); break;
            case '&': buf.append("&amp;"); break;
            case '"': buf.append("&quot;"); break;
            case '\'': buf.append("&#39;"); break;
            default: buf.append(c);
         }
      }
      return buf.toString();
   }

   /**
    * Renders the text, wrapped in a span with a dir attribute when its
    * forced direction differs from the page direction.
    * @param pControl must not be null.
    * @param manager must not be null
    * @param pTextDirection
    * @param pText
    */
     public void renderUrBaseTextDirTagFragment(   IUIElement             pControl, 
                                                   IPageContext           manager,
                                                   ForcedTextDirection    pTextDirection, 
                                                   String                 pText) {
        PrintWriter out = (PrintWriter) manager.getWriter();
        // Plain text is written for INHERIT, or when "is RTL" matches the page direction. RTL on
        // an RTL page gives true == true, and LTR on an LTR page gives false == false, so both
        // write plain text. LTR on an RTL page fails the test and gets a span. A null direction
        // counts as not RTL, so it writes plain text on an LTR page.
        if ( (pTextDirection == ForcedTextDirection.INHERIT) || (( pTextDirection == ForcedTextDirection.RTL) == (manager.getIsRTL())) )
        {
	      	out.write(String.valueOf(pText));
        }
        else
        {
  		out.write("<span");
  		  // On an RTL page a null direction reaches this branch; the check skips the switch, so
  		  // the span is written without a dir attribute.
  		  if (pTextDirection != null)
  		  {
	        // Ordinal 1 writes dir="rtl" and ordinal 0 writes dir="ltr"; any other ordinal leaves
	        // the span without a dir attribute.
	        switch (pTextDirection.ordinalValue())
            {
	          case 1: // RTL
	        	{
                  String rtlDir = "rtl";
  			      TagRenderer.writeAttribute(out, "dir", rtlDir, false);
	        	}
	            break;
	          case 0: // LTR
	        	{
                  String ltrDir = "ltr";
  			      TagRenderer.writeAttribute(out, "dir", ltrDir, false);
	        	}
	            break;
	          default:
	            break;
       	  	}
  		  }
  			out.write('>');	        	
	       	out.write(String.valueOf(pText));
	        out.write("</span>");
        }
     }

}
