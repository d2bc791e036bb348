/*
 * Renders a radio button control as HTML written to the page context's writer. render reads the
 * control's properties through a RadioButton wrapper, registers the standard texts and the
 * stylesheet, turns null strings into empty ones and passes everything to
 * renderRadioButtonFragment. That method either renders the control fragment alone, when the text
 * serves as title, or wraps it in a one-row table whose second cell holds the label content; a
 * checked button also gets a deferred creation script. renderRadioButtonCtrlFragment writes the
 * outer span, a checkbox-typed input, the state image and the text, and the text goes through
 * renderUrBaseTextDirTagFragment, which adds a dir span only when the forced direction differs
 * from the page direction.
 */
package com.torberel.htmlb.unifiedrendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButton;
import com.torberel.htmlb.unifiedrendering.controls.RadioButton;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

public class RadioButtonRenderer extends defaultJavaScriptRenderer {
  
  
  
  /**
   * Looked up once, when the class is initialized, and shared by every render call; each call
   * registers every key in it with the page document.
   */
  private static List textKeys = UrUtil.getUrTextKeys("RADIO");
  
  
  /**
   * Entry point for one control: all rendering below goes through the page context, so the wrapper
   * built here is the only source of the control's values.
   */
  public void render(Component pControl, IPageContext pPageContext) {
    IRadioButton rb = new RadioButton(pControl, pPageContext);
    String id, name, key, text, tooltip;
    for (int x = 0; x < textKeys.size(); x++) {
      pPageContext.getDocument().registerStandardText((String) textKeys.get(x));
    }
    pPageContext.registerStylesheet("ur_fc");
    // Nulls become empty strings here because the fragments depend on it: pText.equals("") would
    // throw on null, and ids built as pId + "-r" would otherwise read "null-r".
    id = rb.getId();
    if (id == null) id = "";
    name = rb.getName();
    if (name == null) name = "";
    key = rb.getKey();
    if (key == null) key = "";
    text = rb.getText();
    if (text == null) text = "";
    tooltip = rb.getTooltip();
    if (tooltip == null) tooltip = "";
    renderRadioButtonFragment((IUIElement) rb, pPageContext, 
                              id, 
                              name, 
                              key, 
                              rb.getChecked(), 
                              rb.getEnabled(), 
                              rb.getReadonly(), 
                              text, 
                              rb.getIsTextTitle(), 
                              rb.getLabelContent(), 
                              tooltip, 
                              rb.getInvalid(), 
                              rb.getTextDirection(), 
                              rb.getVisibility(), 
                              rb.getShowHelp(), 
                              rb.getInputState(), 
                              rb.getUsedInSapTable());
  }
  
  /**
   * Chooses the layout from pIsTextTitle and, in both layouts, writes the creation script after
   * the markup when the button is checked.
   */
  public void renderRadioButtonFragment(IUIElement pControl, IPageContext pPageContext, String pId, String pName, String pKey, boolean pChecked, boolean pEnabled, boolean pReadonly, String pText, boolean pIsTextTitle, IUIElement pLabelContent, String pTooltip, boolean pInvalid, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, InputState pInputState, boolean pUsedInSapTable) {
   
    PrintWriter __WRITER=(PrintWriter)pPageContext.getWriter();
    
    // In the title layout there is no table, so the control fragment puts the row id and the row
    // event handlers on its own span, and the label content is not rendered.
    if (pIsTextTitle) {
      renderRadioButtonCtrlFragment( pControl, pPageContext, pId, pName, pKey, pChecked, pEnabled, pReadonly, pText, pIsTextTitle, pLabelContent, pTooltip, pInvalid, pTextDirection, pVisibility, pShowHelp, pInputState, pUsedInSapTable);
    } else {
      
      __WRITER.write("<table");
      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"border" , "0" , false);
      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"cellpadding" , "0" , false);
      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"cellspacing" , "0" , false);
      
      StringBuffer sbuf__styl1=new StringBuffer(); /* local variable holding style attribute */
      
      String  calcRowId ;
      // Row id is the control id plus "-r", for example "rb1" gives "rb1-r"; with an empty id the
      // result is just "-r" and no id attribute is written. The input's f attribute points at this
      // same id.
      calcRowId = pId+"-r";
      String s_id_1 = calcRowId;
      if ( ! "-r".equals(s_id_1) ) {
      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"id" , s_id_1 , false);
      }
      String frag_keydown;
      // Each handler is looked up from the control and written only when it is non-null and
      // non-empty, so a control without a handler gets no attribute at all.
      frag_keydown = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONKEYDOWN,pPageContext);
      if ( frag_keydown != null && frag_keydown.length() > 0      ) {
      pPageContext.write(" onkeydown=\"");
      pPageContext.write(frag_keydown);
      pPageContext.write("\" ");
      }
      
      String frag_click;
      frag_click = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCLICK,pPageContext);
      if ( frag_click != null && frag_click.length() > 0      ) {
      pPageContext.write(" onclick=\"");
      pPageContext.write(frag_click);
      pPageContext.write("\" ");
      }
      
      String frag_dblclick;
      frag_dblclick = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONDBLCLICK,pPageContext);
      if ( frag_dblclick != null && frag_dblclick.length() > 0      ) {
      pPageContext.write(" ondblclick=\"");
      pPageContext.write(frag_dblclick);
      pPageContext.write("\" ");
      }
      
      String frag_change;
      frag_change = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE, pPageContext);
      if ( frag_change != null && frag_change.length() > 0      ) {
      // The change handler goes under the custom attribute name och, not onchange.
      pPageContext.write(" och=\"");
      pPageContext.write(frag_change);
      pPageContext.write("\" ");
      }
      
        // BLANK hides the table with visibility:hidden, which keeps its layout space. No other
        // visibility value adds a style here.
        if ( pVisibility == Visibility.BLANK  ) {
        String  calcVisibility ;
        calcVisibility ="hidden";
        sbuf__styl1.append("visibility:");
        sbuf__styl1.append(calcVisibility);sbuf__styl1.append(";");
      }
      // The style attribute is written only when some rule was appended, so visible tables carry
      // no empty style.
      if ( sbuf__styl1.length() > 0      ) {
      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"style" , sbuf__styl1 , false);
      }
      __WRITER.write('>');
      __WRITER.write("<tr");__WRITER.write('>');
      __WRITER.write("<td");__WRITER.write('>');
      
      renderRadioButtonCtrlFragment( pControl, pPageContext, pId, pName, pKey, pChecked, pEnabled, pReadonly, pText, pIsTextTitle, pLabelContent, pTooltip, pInvalid, pTextDirection, pVisibility, pShowHelp, pInputState, pUsedInSapTable);
      
      __WRITER.write("</td>");__WRITER.write("<td");__WRITER.write('>');
      
        __WRITER.write("<span");
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"class" , "urFontStd" , false);
        __WRITER.write('>');
        // The label content is dereferenced without a check, so on this non-title path it must be
        // non-null.
        pPageContext.render(pLabelContent.getHtmlBControl());
      __WRITER.write("</span>");
        
      __WRITER.write("</td>");__WRITER.write("</tr>");__WRITER.write("</table>");
    
      }
    // Runs after either layout has been closed, so the deferred script follows the complete
    // control markup; unchecked buttons never get it.
    if (pChecked) {

      String  frag_create;
      frag_create = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCREATE, pPageContext);
      if ( frag_create != null && frag_create.length() > 0      ) {
      
      com.torberel.htmlb.unifiedrendering.TagRenderer.writeTag(__WRITER,"script defer");
      pPageContext.write(frag_create);
      com.torberel.htmlb.unifiedrendering.TagRenderer.writeEndTag(__WRITER,"script");
      
      }
    } /* end if (pChecked) */

  }
	
  /**
   * Writes the control itself: an outer span with classes and handlers, optional focus sentinel
   * spans around the input and image, then the text, either plain or wrapped in help spans.
   */
  public void renderRadioButtonCtrlFragment(IUIElement pControl, IPageContext pPageContext, String pId, String pName, String pKey, boolean pChecked, boolean pEnabled, boolean pReadonly, String pText, boolean pIsTextTitle, IUIElement pLabelContent, String pTooltip, boolean pInvalid, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, InputState pInputState, boolean pUsedInSapTable) {
   
    PrintWriter __WRITER=(PrintWriter)pPageContext.getWriter();
    
    
    
      
      __WRITER.write("<span");
      
        StringBuffer sbuf__styl1=new StringBuffer(); /* local variable holding style attribute */
        
        // Accessibility mode moves the tooltip into a tt attribute and makes the outer span itself
        // reachable by tab.
        if ( pPageContext.getIs508() ) {
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"tt" , pTooltip , true);
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"tabindex" , 0 , false);
        }
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"accessPoint" , "FROM_ROOT" , true);
        // Disabled wins over invalid: a disabled control in error state gets "urCWhl urCLblDsbl",
        // while an enabled one in error state with text "Yes" gets "urCWhl urCLblInv urCl1".
        StringBuffer sbuf__class8=new StringBuffer();
        sbuf__class8.append("urCWhl urCLbl");
        if ( ! pEnabled ) {
        sbuf__class8.append("Dsbl");
        } else if ( pInvalid || pInputState == InputState.ERROR ) {
        sbuf__class8.append("Inv");
        }
        // Needs pText to be non-null, which render guarantees; callers of this public method must
        // do the same.
        if(!pText.equals(""))sbuf__class8.append(" urCl1");
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"class" , sbuf__class8 , false);
    if ( pVisibility == Visibility.BLANK  ) {
          
          String  calcVisibility ;
          calcVisibility ="hidden";
          sbuf__styl1.append("visibility:");
          sbuf__styl1.append(calcVisibility);sbuf__styl1.append(";");
        }
        // Same row id and handlers as the table in renderRadioButtonFragment, written here because
        // in the title layout this span is the outermost element.
        if (pIsTextTitle) {
      String  calcRowId ;
      calcRowId = pId+"-r";
      String s_id_1 = calcRowId;
      if ( ! "-r".equals(s_id_1) ) {
      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"id" , s_id_1 , false);
      }
      String frag_keydown;
      frag_keydown = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONKEYDOWN,pPageContext);
      if ( frag_keydown != null && frag_keydown.length() > 0      ) {
      pPageContext.write(" onkeydown=\"");
      pPageContext.write(frag_keydown);
      pPageContext.write("\" ");
      }
      
      String frag_click;
      frag_click = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCLICK,pPageContext);
      if ( frag_click != null && frag_click.length() > 0      ) {
      pPageContext.write(" onclick=\"");
      pPageContext.write(frag_click);
      pPageContext.write("\" ");
      }
      
      String frag_dblclick;
      frag_dblclick = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONDBLCLICK,pPageContext);
      if ( frag_dblclick != null && frag_dblclick.length() > 0      ) {
      pPageContext.write(" ondblclick=\"");
      pPageContext.write(frag_dblclick);
      pPageContext.write("\" ");
      }
      
      String frag_change;
      frag_change = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE, pPageContext);
      if ( frag_change != null && frag_change.length() > 0      ) {
      pPageContext.write(" och=\"");
      pPageContext.write(frag_change);
      pPageContext.write("\" ");
      }
      
        }
        // Unlike tt, the title attribute is written in every mode, but only when the tooltip is
        // non-empty.
        if ( ! "".equals(pTooltip ) ) {
          com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"title" , pTooltip , true);
        }
      // Blur and focus handlers sit on the outer span in both layouts, not on the table.
      String frag_blur;
      frag_blur = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONBLUR,pPageContext);
      if ( frag_blur != null && frag_blur.length() > 0      ) {
      pPageContext.write(" onblur=\"");
      pPageContext.write(frag_blur);
      pPageContext.write("\" ");
      }
      
      String frag_focus;
      frag_focus = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONFOCUS, pPageContext);
      if ( frag_focus != null && frag_focus.length() > 0      ) {
      pPageContext.write(" onfocus=\"");
      pPageContext.write(frag_focus);
      pPageContext.write("\" ");
      }
      
      if ( sbuf__styl1.length() > 0      ) {
      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"style" , sbuf__styl1 , false);
      }
      __WRITER.write('>');
      
        
      // Focus sentinel before the input, written only outside accessibility mode and only when the
      // control is enabled and editable; its partner FROM_END follows the image. Both are tab
      // stops that call ur_onRadioGroupAccess on focus. Its id is not guarded against an empty
      // pId, which gives "-FROM_START".
      if ( ! pPageContext.getIs508()  &&  pEnabled  &&  !pReadonly  ) {
        
        __WRITER.write("<span");
        String  calcStartId ;
        calcStartId = pId+"-FROM_START";
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"id" , calcStartId , false);
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"tabindex" , 0 , false);
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"accessPoint" , "FROM_START" , true);
        StringBuffer sbuf__focu2=new StringBuffer();
          sbuf__focu2.append("ur_onRadioGroupAccess(");
          sbuf__focu2.append("event");
          sbuf__focu2.append(")");
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"onfocus" , sbuf__focu2 , true);
        __WRITER.write('>');
        
        __WRITER.write("</span>");
        
        }
        
      
        // Type checkbox with tabindex -1 keeps the input out of the tab order; keyboard access
        // goes through the outer span or the sentinels.
        __WRITER.write("<input");
        
          com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"type" , "checkbox" , false);
          com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"class" , "urC" , false);
          if ( ! "".equals(pName ) ) {
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"name" , pName , false);
          }
          if ( ! "".equals(pId ) ) {
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"id" , pId , false);
          }
          com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"ct" , "R" , false);
          com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"tabindex" , -1 , false);
          com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"ti" , -1 , false);
          com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"value" , pKey , true);
        if ( pChecked ) {
        __WRITER.write(" checked");
        }
        // Read-only also disables the input, so only the st code and the classes tell read-only
        // apart from disabled.
        if (  !pEnabled  ||  pReadonly  ) {
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"disabled" , true , false);
        }
        // Status code: "d" alone for disabled, otherwise any of "i", "w", "r" in that order, then
        // "s" for checked or "n". For example enabled, read-only, warning and checked gives "wrs";
        // disabled and checked gives "ds", even when invalid.
        StringBuffer sbuf__s_t17=new StringBuffer();
        if ( !pEnabled  ) {
        sbuf__s_t17.append("d");
        } else {
        if ( pInvalid || pInputState == InputState.ERROR ) {
        sbuf__s_t17.append("i");
        }
        if ( pInputState == InputState.WARNING  ) {
        sbuf__s_t17.append("w");
        }
        if ( pReadonly ) {
        sbuf__s_t17.append("r");
        }
        }
          if ( pChecked ) sbuf__s_t17.append("s");else sbuf__s_t17.append("n");
          com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"st" , sbuf__s_t17 , true);
          // In accessibility mode the input always accepts navigation focus; otherwise only when
          // it is enabled and not read-only.
          StringBuffer sbuf__rece1=new StringBuffer();
          if ( pPageContext.getIs508() ) {
        sbuf__rece1.append(true);
        } else if ( pEnabled && ! pReadonly ) {
        sbuf__rece1.append(true);
        } else {
        sbuf__rece1.append(false);
        }
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"receiveNavFocus" , sbuf__rece1 , true);
        String  calcFocusId ;
        calcFocusId = pId+"-r";
        // Unlike the row id, f is written even for an empty pId, giving "-r".
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"f" , calcFocusId , true);
        __WRITER.write('>');
        __WRITER.write("&nbsp;");
        
        
        
        
        // The image shows a spacer gif; the visible state comes only from its class.
        __WRITER.write("<img");
          // Empty alt in accessibility mode marks the image as decorative for screen readers.
          if (pPageContext.getIs508() ) {
          com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"alt" , "" , true);
          }
          String  calcImgId ;
          calcImgId = pId+"-img";
          String s_id_1 = calcImgId;
          if ( ! "-img".equals(s_id_1) ) {
          com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"id" , s_id_1 , false);
          }
          com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"src" , pPageContext.getSpaceGif() , true);
          com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"align" , "absmiddle" , false);
          // Every suffix is added on its own, unlike the status code: checked, invalid and
          // read-only gives "urRImgOnInvRo", and disabled and invalid gives "urRImgOffInvDsbl".
          StringBuffer sbuf__class12=new StringBuffer();
          sbuf__class12.append("urRImg");
          if ( pChecked  ) {
          sbuf__class12.append("On");
          } else {
          sbuf__class12.append("Off");
          }
          if ( pInvalid || pInputState == InputState.ERROR  ) {
          sbuf__class12.append("Inv");
          }
          if ( pInputState == InputState.WARNING  ) {
          sbuf__class12.append("Warn");
          }
          if ( !pEnabled ) {
          sbuf__class12.append("Dsbl");
          }
          if ( pReadonly ) {
          sbuf__class12.append("Ro");
          }
          com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"class" , sbuf__class12 , false);
        __WRITER.write('>');
        if (  !pPageContext.getIs508()  &&  pEnabled  &&  !pReadonly  ) {
        
        
        __WRITER.write("<span");
        String  calcEndId ;
        calcEndId = pId+"-FROM_END";
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"id" , calcEndId , false);
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"tabindex" , 0 , false);
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"accessPoint" , "FROM_END" , true);
        StringBuffer sbuf__focu2=new StringBuffer();
          sbuf__focu2.append("ur_onRadioGroupAccess(");
          sbuf__focu2.append("event");
          sbuf__focu2.append(")");
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"onfocus" , sbuf__focu2 , true);
        __WRITER.write('>');
        
        __WRITER.write("</span>");
        
        }
        
        __WRITER.write("&nbsp;");
        
          // With help shown, the text sits inside a help span and a label font span, which also
          // take the Dsbl suffix when disabled; without help it is written bare.
          if ( pShowHelp ) {
        __WRITER.write("<span");
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"class" , "urCnHlp" , false);
        __WRITER.write('>');
        
        __WRITER.write("<span");
        StringBuffer sbuf__class5=new StringBuffer();
        sbuf__class5.append("urLblFont");
        if ( ! pEnabled  ) {
        sbuf__class5.append("Dsbl");
        }
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"class" , sbuf__class5 , false);
        __WRITER.write('>');
        
        renderUrBaseTextDirTagFragment( pControl, pPageContext, pTextDirection, pText);
        __WRITER.write("</span>");
        
        __WRITER.write("</span>");
        
      } else {renderUrBaseTextDirTagFragment( pControl, pPageContext, pTextDirection, pText);
        
        
      }
      // Closes the outer span opened at the start of this method.
      __WRITER.write("</span>");
      
        
  }
  
	
  /**
   * Writes the text, adding a direction span only when it is needed.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext pPageContext, ForcedTextDirection pTextDirection, String pText) {
   
    PrintWriter __WRITER=(PrintWriter)pPageContext.getWriter();
   
    
    // A span is written only when a direction is forced and its right-to-left setting differs from
    // the page's: forced LTR on an RTL page gives dir="ltr", forced LTR on an LTR page gives plain
    // text. A null direction on an RTL page passes this test but gets a span without dir, because
    // of the null check below.
    if ( pTextDirection != ForcedTextDirection.INHERIT  && ( pTextDirection == ForcedTextDirection.RTL) !=  pPageContext.getIsRTL()  ) {
        
      __WRITER.write("<span");
        
          if ( pTextDirection != null ) {
            // Ordinal 0 writes dir="ltr" and 1 writes dir="rtl"; any other value leaves the span
            // without a dir attribute.
            switch ( pTextDirection.ordinalValue() ) {
              case 0:
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"dir" , "ltr" , false);
                break;
              case 1:
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(__WRITER,"dir" , "rtl" , false);
                break;
              default:
                break;
            }
          }
        
      __WRITER.write('>');
      // String.valueOf writes a null text as "null".
      __WRITER.write(String.valueOf(pText));
        
      __WRITER.write("</span>");
        
    } else {
        
      __WRITER.write(String.valueOf(pText));
        
    }
    
  }
  
	
}
