/*
 * Renders a text edit control as an HTML textarea. render wraps the component in a TextEdit,
 * registers the TEXTEDIT text keys and the ur_fc stylesheet, and turns null strings into empty
 * ones before passing every property to renderTextEditFragment. That method writes the opening
 * tag, its attributes and its event handlers to the page, one attribute after another. Inline CSS
 * declarations are gathered in a single buffer along the way and written as one style attribute
 * just before the tag closes. The escaped text and the closing tag follow.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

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

import java.util.List;

public class TextEditRenderer extends defaultJavaScriptRenderer
{
	/**
	 * Loaded once when the class initialises and shared by every render call. The list is raw, so
	 * each element is cast to String when it is registered.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("TEXTEDIT");
	
	
	public void render( com.torberel.htmlb.Component component, com.torberel.htmlb.rendering.IPageContext manager )
	{
		
	ITextEdit pControl = new TextEdit(component, manager);

	  int x;
  	

      for(x = 0; x < textKeys.size(); x++)
         manager.getDocument().registerStandardText( (String)textKeys.get(x));
         

      manager.registerStylesheet("ur_fc");


   // Each string property falls back to "" because the fragment method tests with "".equals to
   // decide whether to emit an attribute or style. A null tooltip therefore writes no title. A
   // null text gives an empty textarea body instead of the four letters null that String.valueOf
   // would produce.
   String tmpText = pControl.getText();
   if(tmpText == null)tmpText= "";

   String tmpName = pControl.getName();
   if(tmpName == null)tmpName= "";

   String tmpId = pControl.getId();
   if(tmpId == null)tmpId= "";

   String tmpTooltip = pControl.getTooltip();
   if(tmpTooltip == null)tmpTooltip= "";

   String tmpWidth = pControl.getWidth();
   if(tmpWidth == null)tmpWidth= "";

   String tmpHeight = pControl.getHeight();
   if(tmpHeight == null)tmpHeight= "";



   renderTextEditFragment((IUIElement)pControl,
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
    * Writes the complete textarea element. Empty strings suppress the matching attribute or style
    * declaration. render always supplies "" rather than null, and direct callers should do the
    * same.
    */
   public void renderTextEditFragment( IUIElement pControl,
                               com.torberel.htmlb.rendering.IPageContext manager,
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
      java.io.PrintWriter out = (java.io.PrintWriter) manager.getWriter();

         //Write the start tag
         out.write("<textarea");
         // Gathers the visibility, ime-mode, overflow, height and width declarations in that
         // order. It is written once as the style attribute near the end, and only if something
         // was added.
         StringBuffer _style_collector = new StringBuffer();


       // BLANK hides the control with visibility:hidden, which still reserves its space in the
       // layout.
       if(pVisibility == Visibility.BLANK)
       {
         String visibilityValue = "hidden";
         _style_collector.append("visibility:");
         _style_collector.append(visibilityValue);
         _style_collector.append(";");
       }

               String tooltip = pTooltip;
               if(!"".equals(tooltip))
                  TagRenderer.writeAttribute(out, "title", tooltip, true);
               // In 508 mode the tooltip is also written as a tt attribute, again only when it is
               // non-empty.
               if (manager.getIs508()) {
                  String tooltipForTt = pTooltip;
                  if(!"".equals(tooltipForTt))
                     TagRenderer.writeAttribute(out, "tt", tooltipForTt, true);
               }
               IMEMode _tmpIMEMode = pIMEMode;
               if(_tmpIMEMode!=null)
               {
                  // Only ordinals 1, 2 and 3 add an ime-mode declaration, giving active, inactive
                  // and disabled. Any other ordinal, including 0, adds nothing.
                  switch(_tmpIMEMode.ordinalValue())
                  {
                     default:
                        break;
                     case 1:
                     {
                        String imeValue = "active";
                        _style_collector.append("ime-mode:");
                        _style_collector.append(imeValue);
                        _style_collector.append(";");
             
                     }
                     break;
                     case 2:
                     {
                        String imeValue = "inactive";
                        _style_collector.append("ime-mode:");
                        _style_collector.append(imeValue);
                        _style_collector.append(";");
             
                     }
                     break;
                     case 3:
                     {
                        String imeValue = "disabled";
                        _style_collector.append("ime-mode:");
                        _style_collector.append(imeValue);
                        _style_collector.append(";");
             
                     }
                     break;
                  }
               }
               ForcedTextDirection _tmpForcedTextDirection = pTextDirection;
               if(_tmpForcedTextDirection!=null)
               {
                  // A dir attribute is written only when the forced direction differs from the
                  // page direction. Ordinal 0 writes ltr only on an RTL page, and ordinal 1 writes
                  // rtl only on an LTR page. In every other case the element inherits its
                  // direction.
                  switch(_tmpForcedTextDirection.ordinalValue())
                  {
                     default:
                        break;
                     case 0:
                        if (manager.getIsRTL()) {
                           String dirValue = "ltr";
                           TagRenderer.writeAttribute(out, "dir", dirValue, false);
                        }
                        break;
                     case 1:
                        if (!manager.getIsRTL()) {
                           String dirValue = "rtl";
                           TagRenderer.writeAttribute(out, "dir", dirValue, false);
                        }
                        break;
                  }
               }
                              // The two base classes are always present, and state classes are
                              // appended after them. For example, an enabled, readonly field in
                              // WARNING state that is not invalid ends up with "urScrl urTedWhl
                              // urEdf2TxtRoWarn".
                              StringBuffer cssClasses = new StringBuffer();
         cssClasses.append("urScrl urTedWhl");

         //Output style class for error, warning
         if (pEnabled && ! pReadonly)
         {
            // These checks are independent. An invalid field in WARNING state gets both
            // urEdf2TxtInv and urEdf2TxtWarn.
            if (pInvalid || pInputState == InputState.ERROR)
               cssClasses.append(" urEdf2TxtInv");
            
            if (pInputState == InputState.WARNING)
               cssClasses.append(" urEdf2TxtWarn");
         }

         //Output style class for disabled
         if (! pEnabled)
            cssClasses.append(" urEdf2TxtDsbl");

         //Output style class for readonly
         if ( pEnabled && pReadonly)
         {
            // This is the readonly counterpart of the error and warning classes. It applies only
            // when the field is enabled, because a disabled field gets urEdf2TxtDsbl alone.
            if (pInvalid || pInputState == InputState.ERROR)
               cssClasses.append(" urEdf2TxtRoInv");
            
            if (pInputState == InputState.WARNING)
               cssClasses.append(" urEdf2TxtRoWarn");
            
            //standard case for read only
            if (pInputState == InputState.NONE && ! pInvalid)
               cssClasses.append(" urEdf2TxtRo");
         }


       // urBorderBox is added only when the device string is exactly "standards".
       if (manager.getDevice().equals("standards"))
         cssClasses.append(" urBorderBox");

         
                       TagRenderer.writeAttribute(out, "class", cssClasses, false);
             		  // Lists every state class this method can add, whichever ones were actually
             		  // applied to this element.
             		  String usedClasses = "urEdf2TxtInv urEdf2TxtWarn urEdf2TxtRo " +
             		            "urEdf2TxtRoInv urEdf2TxtRoWarn urEdf2TxtDsbl";
                     TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
               // A disabled field is marked readonly rather than disabled. Outside 508 mode,
               // tabindex and ti set to -1 also take it out of keyboard tab order, while in 508
               // mode it stays reachable by tab.
               if (! pEnabled)
               { // if disabled, set readonly also
                  boolean readonlyValue = true;
                  TagRenderer.writeAttribute(out, "readonly", readonlyValue, false);
                 if (!manager.getIs508()) { //set tabIndex -1 for disabled fields
                     int tabIndex = -1;
                     TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
                    int tiIndex = -1;
                     TagRenderer.writeAttribute(out, "ti", tiIndex, false);
                  }
               }
               else if(pReadonly)
               {
                  boolean readonlyValue = true;
                  TagRenderer.writeAttribute(out, "readonly", readonlyValue, false);
               }
                                          int rows = pRows;
                  TagRenderer.writeAttribute(out, "rows", rows, false);
                                          int cols = pCols;
                  TagRenderer.writeAttribute(out, "cols", cols, false);
                  // The hidden-x, scrolling-y overflow applies only when the device is "ie6", the
                  // field has exactly one row and wrapping is not OFF. A null wrapping also counts
                  // as not OFF. Every other case gets overflow:auto.
                  if (pWrapping != TextEditWrapping.OFF && manager.getDevice().equals("ie6") && (! manager.getDevice().equals("standards")) && pRows == 1)
                  {
                     String overflowX = "hidden";
                     _style_collector.append("overflow-x:");
                     _style_collector.append(overflowX);
                     _style_collector.append(";");
                  
                     String overflowY = "scroll";
                     _style_collector.append("overflow-y:");
                     _style_collector.append(overflowY);
                     _style_collector.append(";");
                  
                  }
                  else
                  {
                     String overflow = "auto";
                     _style_collector.append("overflow:");
                     _style_collector.append(overflow);
                     _style_collector.append(";");
                  
                  }

                  StringBuffer wrap = new StringBuffer();

                  TextEditWrapping _tmpTextEditWrapping = pWrapping;
                  if(_tmpTextEditWrapping!=null)
                  {
                     // Ordinal 1 gives hard, ordinal 0 gives off, and any other ordinal gives
                     // soft. A null wrapping skips the switch, so wrap is still passed to
                     // writeAttribute, but with an empty buffer.
                     switch(_tmpTextEditWrapping.ordinalValue())
                     {
                        default:
                           wrap.append("soft");
                           break;
                        case 1:
                           wrap.append("hard");
                           break;
                        case 0:
                           wrap.append("off");
                           break;
                     }
                  }
                  TagRenderer.writeAttribute(out, "wrap", wrap, false);
               String name = pName;
               if(!"".equals(name))
                  TagRenderer.writeAttribute(out, "name", name, false);

         if(!"".equals(pId))
             TagRenderer.writeAttribute(out, "id", pId, false);
         String ct = "TE";
         TagRenderer.writeAttribute(out, "ct", ct, false);
              // The length limit is written as cc, together with rc="1", only when it is nonzero
              // and the field is enabled and editable. A zero limit writes neither. The same
              // condition later selects which change and keyup handlers are used.
              if(pMaxLength!=0 && !pReadonly && pEnabled) {
                                          int maxLength = pMaxLength;
                  TagRenderer.writeAttribute(out, "cc", maxLength, false);
                  
                                          String rc = "1";
                  TagRenderer.writeAttribute(out, "rc", rc, true);
               } 
               // Builds one letter per state in the fixed order d, i, w, r, m. For example, a
               // disabled, required field gets "dm", and an enabled optional field with no state
               // gets an empty st attribute, which is still written.
               StringBuffer st = new StringBuffer();
               if (! pEnabled)
               st.append("d");
               if (pInvalid  || pInputState == InputState.ERROR)
               st.append("i");
               if (pInputState == InputState.WARNING)
               st.append("w");
               if (pReadonly)
               st.append("r");
               if (pRequired)
               st.append("m");
               TagRenderer.writeAttribute(out, "st", st, true);

            // Writing style for height.
            String height = pHeight;
            // The value is copied unchanged into the declaration, so a height of "120px" becomes
            // "height:120px;".
            if(!"".equals(height )) {

               _style_collector.append("height:");
               _style_collector.append(height);
               _style_collector.append(";");
            
            }
             
            // Writing style for width.
            String width = pWidth;
            if(!"".equals(width)) {

               _style_collector.append("width:");
               _style_collector.append(width);
               _style_collector.append(";");
            
            }
   

            //Write event handler for ClientEvent.TEXTEDITSELECTSTART.
            String selectStart = pControl.getJSEventFunction(ClientEvent.TEXTEDITSELECTSTART, manager);
			  // Event handlers are written through manager.write rather than out. Each one is
			  // skipped when its function is null or empty.
			  if (selectStart != null && selectStart.length() > 0)
			  {
                  manager.write(" onselectstart=\""); 
	              manager.write(selectStart); 
                  manager.write("\" "); 
			  }
           //Write change event handlers.
	       if (pMaxLength != 0 && pEnabled && ! pReadonly)
        	{
             // With a length limit on an editable field, TECHANGE becomes onchange and the
             // TEXTEDITONCHANGE function moves to a notifyChange attribute.
             String change = pControl.getJSEventFunction(ClientEvent.TECHANGE, manager);
       			  if (change != null && change.length() > 0)
       			  {
                        manager.write(" onchange=\"");
        		          manager.write(change);  
                        manager.write("\" ");
       			  }
       			  String notifyChange = pControl.getJSEventFunction(ClientEvent.TEXTEDITONCHANGE, manager);
       			  if (notifyChange != null && notifyChange.length() > 0)
       			  {
                        manager.write(" notifyChange=\"");
        		          manager.write(notifyChange);  
                        manager.write("\" ");
       			  }
        	   }
        	   else { 
               // Without that limit, the TEXTEDITONCHANGE function is used directly as onchange,
               // and no notifyChange attribute is written.
               String change = pControl.getJSEventFunction(ClientEvent.TEXTEDITONCHANGE, manager);
			  if (change != null && change.length() > 0)
			  {
                  manager.write(" onchange=\""); 
	              manager.write(change); 
                  manager.write("\" "); 
			  }
               } 

           //Write event handler for ClientEvent.TEXTEDITFOCUS.
            String focus = pControl.getJSEventFunction(ClientEvent.TEXTEDITFOCUS, manager);
			  if (focus != null && focus.length() > 0)
			  {
                  manager.write(" onfocus=\"");
	              manager.write(focus); 
                  manager.write("\" "); 
			  }
           //Write event handler for ClientEvent.TEXTEDITDBLCLICK.
            String dblClick = pControl.getJSEventFunction(ClientEvent.TEXTEDITDBLCLICK, manager);
			  if (dblClick != null && dblClick.length() > 0)
			  {
                  manager.write(" ondblclick=\"");
	              manager.write(dblClick); 
                  manager.write("\" "); 
			  }
           //Write event handler for ClientEvent.TEXTEDITBLUR.
            String blur = pControl.getJSEventFunction(ClientEvent.TEXTEDITBLUR, manager);
			  if (blur != null && blur.length() > 0)
			  {
                  manager.write(" onblur=\"");
	              manager.write(blur); 
                  manager.write("\" "); 
			  }
           //Write event handler for ClientEvent.TEXTEDITKEYDOWN.
            String keyDown = pControl.getJSEventFunction(ClientEvent.TEXTEDITKEYDOWN, manager);
			  if (keyDown != null && keyDown.length() > 0)
			  {
                  manager.write(" onkeydown=\"");
	              manager.write(keyDown); 
                  manager.write("\" "); 
			  }
           //Write key up, paste and drop event handlers.
            if (pMaxLength != 0 && pEnabled && ! pReadonly)
         	 {
          	// The limited-editable case again splits the handlers: TEKEYUP becomes onkeyup and
          	// TEXTEDITKEYUP becomes notifyKeyUp. Handlers for paste and drop are added as well.
          	String keyUp = pControl.getJSEventFunction(ClientEvent.TEKEYUP, manager);
          			  if (keyUp != null && keyUp.length() > 0)
          			  {
                           manager.write(" onkeyup=\"");
          			          manager.write(keyUp);  
                           manager.write("\" ");
          			  }
          		      String notifyKeyUp = pControl.getJSEventFunction(ClientEvent.TEXTEDITKEYUP, manager);
          			  if (notifyKeyUp != null && notifyKeyUp.length() > 0)
          			  {
                           manager.write(" notifyKeyUp=\"");
          			          manager.write(notifyKeyUp);  
                           manager.write("\" ");
          			  }
          		      String paste = pControl.getJSEventFunction(ClientEvent.TEONPASTE, manager);
          			  if (paste != null && paste.length() > 0)
          			  {
                           manager.write(" onpaste=\"");
          			          manager.write(paste);  
                           manager.write("\" ");
          			  }
          		      // ondrop receives the same TEONPASTE function as onpaste.
          		      String drop = pControl.getJSEventFunction(ClientEvent.TEONPASTE, manager);
          			  if (drop != null && drop.length() > 0)
          			  {
                           manager.write(" ondrop=\"");
          			          manager.write(drop);  
                           manager.write("\" ");
          			  }
         	   	}
         	   	else {  
                  // Without a length limit, only the TEXTEDITKEYUP function is written as onkeyup,
                  // and no paste or drop handlers appear.
                  String keyUp = pControl.getJSEventFunction(ClientEvent.TEXTEDITKEYUP, manager);
          			  if (keyUp != null && keyUp.length() > 0)
          			  {
                           manager.write(" onkeyup=\"");
          			          manager.write(keyUp);  
                           manager.write("\" ");
          			  }
               			      
            
               	} 

               // The style attribute comes after all the handlers, so every declaration collected
               // above ends up in this single attribute.
               if(_style_collector.length() > 0)
                  TagRenderer.writeAttribute(out, "style", _style_collector, false);
               out.write('>');
               // The body text is escaped by writeHtmlText, so markup typed by the user appears as
               // text inside the textarea.
               writeHtmlText(out, String.valueOf(pText));
         out.write("</textarea>");

   }

   /**
    * Escapes the characters &, <, >, " and ' as entities and copies every other character
    * unchanged. For example, a<b&c becomes a&lt;b&amp;c. An empty string writes nothing, and a
    * null argument throws NullPointerException.
    */
   private static void writeHtmlText(java.io.PrintWriter out, String text)
   {
      for (int i = 0; i < text.length(); i++)
      {
         // The text is processed one char at a time. Characters outside the five special ones,
         // including both halves of a surrogate pair, are copied unchanged.
         char c = text.charAt(i);
         switch (c)
         {
            case '&': out.write("&amp;"); break;
            case '<': out.write("&lt;"); break;
            case '>': out.write("&gt;"); break;
            case '"': out.write("&quot;"); break;
            case '\'': out.write("&#39;"); break;
            default: out.write(c); break;
         }
      }
   }

}
