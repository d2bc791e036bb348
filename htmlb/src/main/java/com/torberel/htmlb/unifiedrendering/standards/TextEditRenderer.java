/*
 * Renders a multi-line text input as a single HTML textarea tag. render wraps the component in a
 * TextEdit control, registers the class's text keys and the "ur_fc" stylesheet with the page,
 * turns null string properties into empty strings and hands every property to
 * renderTextEditFragment. That method opens the tag and writes attributes as it computes them. It
 * gathers CSS declarations in one buffer, which becomes a single style attribute just before the
 * tag is closed. The enabled, readonly, invalid and input-state flags drive the class list, the st
 * letters, the readonly and tabindex attributes and which client event handlers are bound, and the
 * text body is escaped by encodeText.
 */
package com.torberel.htmlb.unifiedrendering.standards;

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

/**
 * The <code>TextEditRenderer</code> renders a TextEdit component as an HTML
 * <code>textarea</code> element.
 */
public class TextEditRenderer extends defaultJavaScriptRenderer {

	/**
	 * Looked up once when the class loads; every render call then registers each of these keys
	 * with the page document.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("TEXTEDIT");
    
	/**
	 * <p>The <code>render()</code> method of the TextEditRenderer performs the following tasks:
	 * <ul>
	 * <li>Registers text keys with the PageContext</li>
	 * <li>Registers stylesheets with the PageContext, that are used by this renderer</li>
	 * <li>Evaluates all properties that have been specified as attributes on the underlying 
	 *     TextEdit component, replacing missing strings with empty ones</li>
	 * </ul>
	 */
	public void render(Component component, IPageContext manager) {
		// All property getters below read from this wrapper; the same object is later passed on as
		// the IUIElement that supplies the client event functions.
		ITextEdit pControl = new TextEdit(component, manager);
		
      // renderer initialization start
      for (int x=0; x < textKeys.size(); x++)
         manager.getDocument().registerStandardText((String) textKeys.get(x));
      // Runs on every render call, before any markup for this field is written.
      manager.registerStylesheet("ur_fc");
		// renderer initialization end
			
		String tmpText=pControl.getText();
		// Null strings become empty because the fragment method skips title, tt, name, id, height
		// and width by comparing with the empty string, so null and empty both leave the attribute
		// out, and a null text yields an empty textarea body.
		if (tmpText==null)
			tmpText="";
		String tmpName=pControl.getName();
		if (tmpName==null)
			tmpName="";
		String tmpId=pControl.getId();
		if (tmpId==null)
			tmpId="";
		String tmpTooltip=pControl.getTooltip();
		if (tmpTooltip==null)
			tmpTooltip="";
		String tmpWidth=pControl.getWidth();
		if (tmpWidth==null)
			tmpWidth="";
		String tmpHeight=pControl.getHeight();
		if (tmpHeight==null)
			tmpHeight="";
		renderTextEditFragment((IUIElement) pControl,manager,pControl.getWrapping(),tmpText,pControl.getCols(),pControl.getRows(),pControl.getEnabled(),pControl.getRequired(),pControl.getReadonly(),tmpName,tmpId,tmpTooltip,tmpWidth,tmpHeight,pControl.getInvalid(),pControl.getTextDirection(),pControl.getVisibility(),pControl.getMaxLength(),pControl.getIMEMode(),pControl.getInputState(),pControl.getUsedInSapTable());
	}


	/**
	 * Method renderTextEditFragment.
	 * The <code>renderTextEditFragment()</code> method of the TextEditRenderer performs
	 * the following tasks:
	 * <ul>
	 * <li>Evaluates the states and sets the corresponding values and css classes depending
	 *     on the applicable states</li>
	 * <li>Takes into account the text direction of the current page.</li>
	 * </ul>
	 * The rendering of the textedit component consists of the following properties:
	 * <ul>                                                           
	 * <li>Tooltip</li>  
	 * <li>Width</li> 
	 * <li>Height</li>
	 * <li>Wrapping</li> 
	 * <li>Columns</li> 
	 * <li>Rows</li>            
	 * <li>Required</li>                                              
	 * <li>Enabled</li> 
	 * <li>Readonly</li> 
	 * <li>Invalid</li> 
	 * <li>Visibility</li>
	 * <li>Text direction</li> 
	 * <li>Maximum Length</li> 
	 * <li>IME</li> 
	 * <li>Warning, Error state of the component</li>
	 * </ul>
	 */
	public void renderTextEditFragment(IUIElement pControl, IPageContext manager, TextEditWrapping pWrapping,String pText,int pCols,int pRows,boolean pEnabled,boolean pRequired,boolean pReadonly,String pName,String pId,String pTooltip,String pWidth,String pHeight,boolean pInvalid, ForcedTextDirection pTextDirection,Visibility pVisibility,int pMaxLength,IMEMode pIMEMode, InputState pInputState,boolean pUsedInSapTable) {
		// The textarea tag stays open until the closing '>' near the end, so every attribute,
		// including the event handler attributes, must be written before that point.
		PrintWriter out = (PrintWriter)manager.getWriter(); 
		out.write("<textarea");
					  // Collects CSS declarations in this order: visibility, ime-mode, overflow,
					  // height, width; they are written once as the style attribute, and only if
					  // something was added.
					  StringBuffer _style_collector = new StringBuffer();
			   if ( pVisibility == Visibility.BLANK ) 
					{
						String visibilityValue = "hidden";
					  _style_collector.append("visibility:");
					  _style_collector.append(visibilityValue);
					  _style_collector.append(";");
				   }
					    String title = pTooltip;
		   // An empty tooltip writes no title attribute.
		   if ( !"".equals(title) ) 
			TagRenderer.writeAttribute(out, "title", title, true); 
					    // In 508 mode the tooltip is written a second time, as the tt attribute.
					    if( manager.getIs508() )
					{
		    String ttTooltip = pTooltip;
		   if ( !"".equals(ttTooltip) ) 
			TagRenderer.writeAttribute(out, "tt", ttTooltip, true); 
				   }
					    IMEMode _tmpIMEMode = pIMEMode;
		// A null IME mode, or an ordinal outside 1 to 3, adds no ime-mode declaration; ordinals 1,
		// 2 and 3 map to active, inactive and disabled.
		if( _tmpIMEMode != null )
      {
        switch ( _tmpIMEMode.ordinalValue() )
        {
          case 1: 
          {
 							String imeMode = "active";
			  _style_collector.append("ime-mode:");
			  _style_collector.append(imeMode);
			  _style_collector.append(";");
			break;
          }
          case 2:   
          {
							String imeMode = "inactive";
			  _style_collector.append("ime-mode:");
			  _style_collector.append(imeMode);
			  _style_collector.append(";");
			break;
          }
          case 3: 
          {
 							String imeMode = "disabled";
			  _style_collector.append("ime-mode:");
			  _style_collector.append(imeMode);
			  _style_collector.append(";");
			break;
          }
          default:
          break;
        }
      }
				    ForcedTextDirection _tmpForcedTextDirection = pTextDirection;
		// A dir attribute is written only when the forced direction differs from the page
		// direction: ordinal 1 writes rtl on a left-to-right page, ordinal 0 writes ltr on a
		// right-to-left page, and a matching page or any other ordinal writes nothing.
		if( _tmpForcedTextDirection != null )
      {
        switch ( _tmpForcedTextDirection.ordinalValue() )
        {
          case 1:  
						if( !manager.getIsRTL() )
          {
 						String dir = "rtl";
		   TagRenderer.writeAttribute(out, "dir", dir, false); 
				  }
			break;
          case 0:    
						if( manager.getIsRTL() )
          {
 						String dir = "ltr";
		   TagRenderer.writeAttribute(out, "dir", dir, false); 
				  }
			break;
          default: 
 						break;
          
        }
      }
					 // The class list always starts with the two base classes; for example an
					 // enabled, readonly field with state NONE, not invalid, on the standards
					 // device ends up as urScrl urTedWhl urEdf2TxtRo urBorderBox.
					 StringBuffer classes = new StringBuffer();
			classes.append("urScrl urTedWhl");
		// Editable fields take the plain invalid and warning classes; an invalid field whose state
		// is WARNING receives both urEdf2TxtInv and urEdf2TxtWarn.
		if( pEnabled && !pReadonly )
		{
		if( pInvalid || pInputState == InputState.ERROR )
				classes.append(" urEdf2TxtInv");
		if( pInputState == InputState.WARNING )
				classes.append(" urEdf2TxtWarn");
    }
     
		// A disabled field gets only the disabled class, whatever its invalid flag or input state.
		if( !pEnabled )
				classes.append(" urEdf2TxtDsbl");
		if( pEnabled && pReadonly )
		{
		if( pInvalid || pInputState == InputState.ERROR )
				classes.append(" urEdf2TxtRoInv");
		if( pInputState == InputState.WARNING )
				classes.append(" urEdf2TxtRoWarn");
		// The plain readonly class is added only when no error, warning or invalid class applied.
		if( pInputState == InputState.NONE && pInvalid == false )
				classes.append(" urEdf2TxtRo");
    }
        if( manager.getDevice().equals("standards") )
				classes.append(" urBorderBox");
					 TagRenderer.writeAttribute(out, "class", classes, false); 
			// Lists every state class the branches above can add, regardless of which ones were
			// chosen for this field.
			String usedClasses = "urEdf2TxtInv urEdf2TxtWarn urEdf2TxtRo urEdf2TxtRoInv urEdf2TxtRoWarn urEdf2TxtDsbl";
			TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true); 
						    // A disabled field is rendered with readonly rather than the HTML
						    // disabled attribute; outside 508 mode it is also taken out of
						    // keyboard navigation with tabindex -1 and the matching ti attribute.
						    if( !pEnabled )
				{
							boolean readonlyValue = true;
					TagRenderer.writeAttribute(out, "readonly", readonlyValue, false);
						    if( !manager.getIs508() )
						    {
						 int tabIndex = -1;
					TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
							int tiIndex = -1;
					TagRenderer.writeAttribute(out, "ti", tiIndex, false);
						    }
					}
			else
			    if( pReadonly )
			    {
						boolean readonlyValue = true;
					TagRenderer.writeAttribute(out, "readonly", readonlyValue, false);
					}
		
		// Rows and cols are written unconditionally, so a zero count still appears as an
		// attribute.
		int rows = pRows;
					 TagRenderer.writeAttribute(out, "rows", rows, false);
			int cols = pCols;
					 TagRenderer.writeAttribute(out, "cols", cols, false);
			    // Only a wrapping, single-row textarea on the ie6 device gets hidden horizontal
			    // and scrolling vertical overflow; every other case, including wrapping OFF, uses
			    // overflow:auto.
			    if( pWrapping != TextEditWrapping.OFF && manager.getDevice().equals("ie6") && !(manager.getDevice().equals("standards")) && pRows == 1 )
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
		// Ordinal 0 gives off, 1 gives hard and any other ordinal soft; a null wrapping leaves the
		// buffer empty, and that empty buffer is still passed to writeAttribute.
		if( pWrapping != null )
      {
        switch ( pWrapping.ordinalValue() )
        {
          case 0:  
							wrap.append("off");
						break;
          case 1:   
							wrap.append("hard");
						break;
          default:
							wrap.append("soft");
						break;
        }
      }
					 TagRenderer.writeAttribute(out, "wrap", wrap, false); 
				        String name = pName;
		   if ( !"".equals(name) ) 
			TagRenderer.writeAttribute(out, "name", name, false); 
				    String id = pId;
		   if ( !"".equals(id) ) 
			TagRenderer.writeAttribute(out, "id", id, false); 
				 String ct = "TE";
					 TagRenderer.writeAttribute(out, "ct", ct, false); 
				    // The cc and rc attributes are written only when a nonzero maximum length
				    // applies to an enabled, non-readonly field; the same condition later picks
				    // the change, keyup, paste and drop handlers.
				    if(pMaxLength != 0 && !pReadonly && pEnabled )
					{
							int maxLength = pMaxLength;
					    TagRenderer.writeAttribute(out, "cc", maxLength, false);
							String rc = "1";
					    TagRenderer.writeAttribute(out, "rc", rc, true);
				}
		    // Builds the st value as letters in the fixed order d, i, w, r, m; for example a
		    // disabled, required field yields dm, an invalid readonly field yields ir, and a field
		    // with no flags gets an empty st.
		    StringBuffer state = new StringBuffer();
     
		if( !pEnabled )
			state.append("d");
		if( pInvalid || pInputState == InputState.ERROR )
			state.append("i");
		if( pInputState == InputState.WARNING )
			state.append("w");
		if( pReadonly )
			state.append("r");
		if( pRequired )
			state.append("m");
					TagRenderer.writeAttribute(out, "st", state, true); 
				    // Height and width are appended after the visibility, IME and overflow
				    // declarations, each only when non-empty.
				    String height = pHeight;
		   if ( !"".equals(height) ) 
		   {
					  _style_collector.append("height:");
					  _style_collector.append(height);
					  _style_collector.append(";");
			  }
				   String width = pWidth;
		   if ( !"".equals(width) ) 
		   {
					  _style_collector.append("width:");
					  _style_collector.append(width);
					  _style_collector.append(";");
			  }
					 // Each handler attribute is emitted only when the control returns a non-empty
					 // event function for that event; select start is bound in every state.
					 String selectStartHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITSELECTSTART, manager); if( (selectStartHandler != null) && (selectStartHandler.length() > 0)) { manager.write(" onselectstart=\""); manager.write(selectStartHandler); manager.write("\" "); };
				   String changeHandler;
		   String keyUpHandler;
                        // With an active length limit, onchange carries the TECHANGE function and
                        // the TEXTEDITONCHANGE function moves to the notifyChange attribute;
                        // otherwise TEXTEDITONCHANGE is bound to onchange directly.
                        if(pMaxLength != 0 && pEnabled && !pReadonly){
	      			    changeHandler = pControl.getJSEventFunction(ClientEvent.TECHANGE, manager); if( (changeHandler != null) && (changeHandler.length() > 0)) { manager.write(" onchange=\""); manager.write(changeHandler); manager.write("\" "); }
	      			    String notifyChangeHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITONCHANGE, manager); if( (notifyChangeHandler != null) && (notifyChangeHandler.length() > 0)) { manager.write(" notifyChange=\""); manager.write(notifyChangeHandler); manager.write("\" "); }
	  			}else{  
      					changeHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITONCHANGE, manager); if( (changeHandler != null) && (changeHandler.length() > 0)) { manager.write(" onchange=\""); manager.write(changeHandler); manager.write("\" "); }
			}
			String focusHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITFOCUS, manager); if( (focusHandler != null) && (focusHandler.length() > 0)) { manager.write(" onfocus=\""); manager.write(focusHandler); manager.write("\" "); };
			String dblClickHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITDBLCLICK, manager); if( (dblClickHandler != null) && (dblClickHandler.length() > 0)) { manager.write(" ondblclick=\""); manager.write(dblClickHandler); manager.write("\" "); };
			String blurHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITBLUR, manager); if( (blurHandler != null) && (blurHandler.length() > 0)) { manager.write(" onblur=\""); manager.write(blurHandler); manager.write("\" "); };
			String keyDownHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITKEYDOWN, manager); if( (keyDownHandler != null) && (keyDownHandler.length() > 0)) { manager.write(" onkeydown=\""); manager.write(keyDownHandler); manager.write("\" "); };
					  // Keyup follows the same split as change: with an active length limit
					  // onkeyup carries TEKEYUP, TEXTEDITKEYUP moves to notifyKeyUp, and paste and
					  // drop handlers are added.
					  if(pMaxLength != 0 && pEnabled && !pReadonly){
			        keyUpHandler = pControl.getJSEventFunction(ClientEvent.TEKEYUP, manager); if( (keyUpHandler != null) && (keyUpHandler.length() > 0)) { manager.write(" onkeyup=\""); manager.write(keyUpHandler); manager.write("\" "); }

			        String notifyKeyUpHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITKEYUP, manager); if( (notifyKeyUpHandler != null) && (notifyKeyUpHandler.length() > 0)) { manager.write(" notifyKeyUp=\""); manager.write(notifyKeyUpHandler); manager.write("\" "); }
			        String pasteHandler = pControl.getJSEventFunction(ClientEvent.TEONPASTE, manager); if( (pasteHandler != null) && (pasteHandler.length() > 0)) { manager.write(" onpaste=\""); manager.write(pasteHandler); manager.write("\" "); }
			        String dropHandler = pControl.getJSEventFunction(ClientEvent.TEONPASTE, manager); if( (dropHandler != null) && (dropHandler.length() > 0)) { manager.write(" ondrop=\""); manager.write(dropHandler); manager.write("\" "); }
			}else{
			      keyUpHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITKEYUP, manager); if( (keyUpHandler != null) && (keyUpHandler.length() > 0)) { manager.write(" onkeyup=\""); manager.write(keyUpHandler); manager.write("\" "); }
			}
			        // The style attribute is written last, after every declaration has been
			        // collected.
			        if ( _style_collector.length() > 0 ) TagRenderer.writeAttribute(out, "style", _style_collector, false);
		    out.write('>');
		// The body is escaped, so markup characters in the text appear as literal text inside the
		// field.
		out.write(encodeText(String.valueOf(pText)));
		out.write("</textarea>");
	}

	/**
	 * Escapes the five HTML-significant characters. For example, a<b&"c" becomes
	 * a&lt;b&amp;&quot;c&quot;. The value must not be null.
	 */
	private static String encodeText(String value) {
		// The buffer starts at the input length and grows as entities replace single characters.
		StringBuffer buf = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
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
