/*
 * Renders an item list box control as HTML, either as a standalone scrolling list or as popup
 * markup wrapped in a div. render turns the control's null strings into empty strings and passes
 * every property as an explicit argument down a chain of fragments: outer wrapper, box span,
 * table, row, cell. Each level writes to the writer fetched from the page context, opens its own
 * element, calls the next level inside it and then closes the element, so the calls must stay
 * strictly nested. Three context values switch between markup variants throughout: the device name
 * "standards", the right-to-left flag and the 508 flag.
 */
package com.torberel.htmlb.unifiedrendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IItemListBox;
import com.torberel.htmlb.unifiedrendering.controlinterface.IItemListBoxItem;
import com.torberel.htmlb.unifiedrendering.controls.ItemListBox;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.ItemListBoxVisibility;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Holds no per-control instance state; apart from the shared static key list, everything a render
 * call needs travels through method arguments.
 */
public class ItemListBoxRenderer extends AtomHtmlbRenderer 
{
  /**
   * Static, so the list is shared by every renderer instance; each key in it is registered as a
   * standard text on every render call.
   */
  private static List textKeys = new ArrayList();
 
  /**
   * Entry point for one control: it wraps the component, registers texts and the stylesheet,
   * normalizes strings, then hands all properties to renderItemListBoxFragment in one call.
   */
  public void render(Component comp, IPageContext manager) 
  {
    // The wrapper supplies every property read below through the IItemListBox getters.
    IItemListBox pControl = new ItemListBox(comp, manager);
    
    //render standard texts
    for ( int x = 0; x < textKeys.size(); x++ ) 
    {
      // Keys are registered with the page document before any markup for this control is written.
      manager.getDocument().registerStandardText( (String)textKeys.get(x) );
    }
      
    // render stylesheet
    manager.registerStylesheet("ur_fc");

    //evaluate properties which are used 2 or more times
    String tmpId = pControl.getId();
    // Null strings become empty because the fragments compare them with "" and call pHeight.equals
    // directly, which would throw NullPointerException on null; a null id would also turn the
    // popup id into "null-r".
    if (tmpId == null)
      tmpId = "";

    // An empty name suppresses the name attribute on both the popup div and the box span.
    String tmpName = pControl.getName();
    if (tmpName == null)
      tmpName = "";

    // The width only reaches the table's w attribute, and only when non-empty.
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null)
      tmpWidth = "";

    // An empty height makes the box fall back to a height derived from the visible item count.
    String tmpHeight = pControl.getHeight();
    if (tmpHeight == null)
      tmpHeight = "";

    String tmpLabelText = pControl.getLabelText();
    if (tmpLabelText == null)
      tmpLabelText = "";

    // An empty tooltip suppresses the tt and title attributes on the box and the tooltip
    // attributes of its cells.
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null)
      tmpTooltip = "";

    // Render control fragment
    renderItemListBoxFragment((IUIElement)pControl, manager, 
                              tmpId, tmpName, tmpWidth,
                              pControl.getVisibleItems(), tmpHeight,
                              pControl.getInvalid(), pControl.getEnabled(),
                              pControl.getReadonly(), pControl.getMultipleSelection(),
                              pControl.getRequired(), pControl.getIsPopup(), 
                              pControl.getDisplayInline(), pControl.getHistoryItems(),
                              pControl.getItems(), pControl.getIconVisibility(), 
                              pControl.getFirstValueVisibility(), pControl.getSecondValueVisibility(),
                              pControl.getFirstValueTextDirection(), pControl.getSecondValueTextDirection(),
                              pControl.getVisibility(),
                              tmpLabelText, tmpTooltip,
                              pControl.getInputState(), pControl.getFirstValueAlign(),
                              pControl.getSecondValueAlign());   
  }
 
  /**
   * Writes the outermost markup: for a popup, a div with id "<id>-r" and class urCob2Ilb that
   * wraps the box; otherwise the box alone, followed by an optional deferred create script.
   */
  public void renderItemListBoxFragment (IUIElement pControl, IPageContext manager, 
                                         String pId, String pName, String pWidth, 
                                         int pVisibleItems, String pHeight, 
                                         boolean pInvalid, boolean pEnabled, 
                                         boolean pReadonly, boolean pMultipleSelection, 
                                         boolean pRequired, boolean pIsPopup, 
                                         boolean pDisplayInline, IURCollection pHistoryItems, 
                                         IURCollection pItems, ItemListBoxVisibility pIconVisibility, 
                                         ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility,
                                         ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, 
                                         Visibility pVisibility, 
                                         String pLabelText, String pTooltip, 
                                         InputState pInputState, HorizontalAlign pFirstValueAlign,
                                         HorizontalAlign pSecondValueAlign)
  {
    // Every fragment fetches the writer from the page context again; the cast requires the context
    // to hand out a PrintWriter.
    PrintWriter out = (PrintWriter) manager.getWriter();
        
    // Popup markup is wrapped in a div; standalone markup is written bare in the else branch.
    if (pIsPopup) 
    {
      //---- Open tag for the popup box 
      out.write("<div");
      
      // Render id
      String popupId = (new StringBuffer()).append( pId ).append( "-r" ).toString();
      // With id "lb1" the popup id is "lb1-r"; the result equals "-r" only when pId is empty, and
      // then no id attribute is written.
      if( !( "-r" ).equals( popupId ) )
      {
        TagRenderer.writeAttribute(out, "id", popupId, false );
      }
      
      // Render name
      String nameValue = pName;
      // The popup div repeats the control name, but only when one is set.
      if( !( "" ).equals( nameValue ) )
      {
        TagRenderer.writeAttribute( out, "name", nameValue, false );
      }
      
      // The div class is fixed; state classes are applied later on the inner span.
      String popupClass = "urCob2Ilb";
      
      // Render class
      TagRenderer.writeAttribute( out, "class", popupClass, false);
      
      // The div's opening tag must be closed before the box span is written into it.
      out.write(">"); 

      // In 508 mode the box is written straight into the div; otherwise it is wrapped in an xmp
      // element, whose content browsers show as literal text instead of parsing it.
      boolean is508 = manager.getIs508();
      if (is508) 
      {
        renderItemListBoxBoxFragment (pControl, manager, pId, pName, pVisibleItems,  pHeight,  
                                      pInvalid,  pEnabled,  pReadonly, pMultipleSelection,
                                      pRequired, pIsPopup,  pDisplayInline,  pHistoryItems,  pItems,  
                                      pIconVisibility,  pFirstValueVisibility,  pSecondValueVisibility, 
                                      pFirstValueTextDirection,  pSecondValueTextDirection, 
                                      pVisibility, pLabelText, pWidth, pTooltip, 
                                      pInputState, pFirstValueAlign, pSecondValueAlign);
      }
      else
      {
        // The xmp wrapper gets display:none, so its literal content never appears on the page.
        out.write("<xmp");
        StringBuffer styleBuilder = new StringBuffer();
        // Render display
        String displayValue = "none";
        styleBuilder.append( "display:" );
        styleBuilder.append( displayValue );
        styleBuilder.append( ";" );

        // Render style
        if(styleBuilder.length() > 0)
        {
        TagRenderer.writeAttribute(out, "style", styleBuilder, false);
        }
        // The xmp opening tag is closed before the box, so all box markup becomes its content.
        out.write(">"); 

        // The same box call as in the 508 branch, now placed inside the hidden xmp.
        renderItemListBoxBoxFragment (pControl, manager, pId, pName, pVisibleItems,  pHeight,  
                                      pInvalid,  pEnabled,  pReadonly, pMultipleSelection,
                                      pRequired, pIsPopup,  pDisplayInline,  pHistoryItems,  pItems,  
                                      pIconVisibility,  pFirstValueVisibility,  pSecondValueVisibility, 
                                      pFirstValueTextDirection,  pSecondValueTextDirection, 
                                      pVisibility, pLabelText, pWidth, pTooltip, 
                                      pInputState, pFirstValueAlign, pSecondValueAlign);
        // Closed right after the box so only the box markup sits inside the xmp.
        out.write("</xmp>"); 
      }
      // Closes the popup div in both the 508 and the non-508 branch.
      out.write("</div>"); 
    }
    else
    {
      // A standalone list writes its box directly into the page, with no wrapper.
      renderItemListBoxBoxFragment (pControl, manager, pId, pName, pVisibleItems,  pHeight,  
                                    pInvalid,  pEnabled,  pReadonly, pMultipleSelection,
                                    pRequired, pIsPopup,  pDisplayInline,  pHistoryItems,  pItems,  
                                    pIconVisibility,  pFirstValueVisibility,  pSecondValueVisibility, 
                                    pFirstValueTextDirection,  pSecondValueTextDirection, 
                                    pVisibility, pLabelText, pWidth, pTooltip, 
                                    pInputState, pFirstValueAlign, pSecondValueAlign);
    }
    
    // set event handler after rendering item list box
    if ( !pIsPopup ) 
    {
      // Only standalone lists get the create script, and it is written after the box span has been
      // closed; nothing is written when the function string is null or empty.
      String createFunction = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCREATE, manager);
      if(createFunction != null && createFunction.length() > 0)
      {
        // writeTag receives "script defer" as the tag text, so the opening tag carries the defer
        // attribute; the function text is then written through manager.write before the end tag.
        TagRenderer.writeTag( out, "script defer" );
        manager.write( createFunction );
        TagRenderer.writeEndTag( out, "script" );
      }
    }
  } 

  /**
   * Writes the span that frames the list: id, name, state letters, client type, focus and tooltip
   * attributes, CSS classes, inline style and event handlers, then the table inside it and the
   * closing tag.
   */
  public void renderItemListBoxBoxFragment (IUIElement pControl, IPageContext manager, 
                                            String pId, String pName, int pVisibleItems, 
                                            String pHeight, boolean pInvalid, 
                                            boolean pEnabled, boolean pReadonly, 
                                            boolean pMultipleSelection, boolean pRequired, 
                                            boolean pIsPopup, boolean pDisplayInline, 
                                            IURCollection pHistoryItems, IURCollection pItems, 
                                            ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, 
                                            ItemListBoxVisibility pSecondValueVisibility, ForcedTextDirection pFirstValueTextDirection, 
                                            ForcedTextDirection pSecondValueTextDirection, Visibility pControlVisibility, 
                                            String pLabelText, String pWidth, String pTooltip, 
                                            InputState pInputState, HorizontalAlign pFirstValueAlign, 
                                            HorizontalAlign pSecondValueAlign)
  {
    // Same writer as the caller's, so output continues where the wrapper stopped.
    PrintWriter out = (PrintWriter) manager.getWriter();
        
    //---- Open tag for the box 
    out.write("<span");

    // Style entries are gathered across the whole method and written as one attribute just before
    // the span tag closes, because visibility is known first but height and display only later.
    StringBuffer styleBuilder = new StringBuffer();
   
    // Render visibility
    if (pControlVisibility == Visibility.BLANK) 
    {
      String visibilityValue = "hidden";
      styleBuilder.append( "visibility:" );
      styleBuilder.append( visibilityValue );
      styleBuilder.append( ";" );
    }
    
    // Render id
    String idValue = pId;
    if( !( "" ).equals(idValue)) 
    {
      // No id attribute when the id is empty, which render produces from a null id.
      TagRenderer.writeAttribute( out, "id", idValue, false);
    }
   
    // Render name
    String nameValue = pName;
    if( !( "" ).equals( nameValue ) ) 
    {
      // The name follows the same rule as the id: written only when non-empty.
      TagRenderer.writeAttribute( out, "name", nameValue, false );
    }
   
    // FC states                                                  
    StringBuffer stateBuilder = new StringBuffer();
    if (!pEnabled)
      stateBuilder.append("d");
                         
    // The invalid flag and an ERROR input state produce the same letter, and it is appended only
    // once even when both are set.
    if (pInvalid || (pInputState == InputState.ERROR))
      stateBuilder.append("i");
                              
    if (pInputState == InputState.WARNING)
      stateBuilder.append("w");                           
  
    if (pRequired)
      stateBuilder.append("m");
  
    if (pReadonly)
      stateBuilder.append("r");

    // Render state
    TagRenderer.writeAttribute( out, "st", stateBuilder, true );
         
    // Popup boxes skip client type, tab stops, tooltips and item count; these are written only for
    // a standalone list.
    if (!pIsPopup) 
    {
      // Render clienttype 
      if (pMultipleSelection) 
      {
        // ILBM is written for multiple selection and ILBS for single selection.
        String clientType = "ILBM";
        TagRenderer.writeAttribute( out, "ct", clientType, false );
      }
      else 
      {
        String clientType = "ILBS";
        TagRenderer.writeAttribute(out, "ct", clientType, false);
      }
        
      // In 508 mode the box stays focusable even when disabled, so tabindex, ti and tt are still
      // written; outside 508 mode a disabled box gets none of them.
      if (pEnabled || manager.getIs508()) 
      {  
        // Render tabindex
        String tabIndex = "0";
        // A tabindex of 0 puts the span into the normal tab order of the page.
        TagRenderer.writeAttribute( out, "tabindex", tabIndex, false );
        String tabId = "0";
        TagRenderer.writeAttribute(out, "ti", tabId, false);
        
        if (!"".equals(pTooltip)) 
        {
          // Render tooltip
          String tooltipValue= pTooltip;
          // tt is written only under the same enabled-or-508 condition as the tab stop.
          TagRenderer.writeAttribute( out, "tt", tooltipValue, true );
        }
      } // end (pEnabled || manager.getIs508())
      
      // Render itemcount
      int itemCount = pItems.getLength();
       // ic counts only the regular items; history items are not included, unlike the table's s
       // attribute.
       TagRenderer.writeAttribute( out, "ic", itemCount, true );
            
      // Render compatibility tooltip
      if (!"".equals(pTooltip)) 
      {
        String titleValue = pTooltip;
        // title is written whenever a tooltip exists, regardless of the enabled state that gates
        // tt.
        TagRenderer.writeAttribute( out, "title", titleValue, true );
      }
    } // end !pIsPopup
    
    // The class is a base name plus at most one state suffix: urIlb2Box for a list and urCob2Box
    // for a popup, followed by Ro, Warn, Inv or Dsbl.
    StringBuffer classBuilder = new StringBuffer();
     
    // calculate names of the css classes
    if (pIsPopup) 
    {
      classBuilder.append( "urCob2Box" );
      
      // Popups on the standards device also get urBorderBox.
      if (manager.getDevice().equals("standards")) 
      {
        classBuilder.append( " urBorderBox" );
      }
    } // end pIsPopup
    else 
    {
      classBuilder.append( "urIlb2Box" );
    } // end !pIsPopup
     
    // Precedence: disabled wins over everything (Dsbl), then read-only (Ro), then invalid or ERROR
    // (Inv), then WARNING (Warn); an enabled, editable list in WARNING state gets urIlb2BoxWarn
    // and an invalid one gets urIlb2BoxInv.
    if (pEnabled) 
    {
      if (pReadonly) 
      {
        classBuilder.append("Ro");
      } // end pReadonly
      else if ((!pInvalid && (pInputState != InputState.ERROR)) || pIsPopup) 
      {
        // Popups take this branch even when invalid and get no suffix, because Warn also requires
        // a non-popup; so Inv and Warn only ever reach standalone lists.
        if ((pInputState == InputState.WARNING) && !pIsPopup)
          classBuilder.append("Warn");
      } // end !pInvalid
      else 
      {  // invalid flag set
        classBuilder.append("Inv");
      } // end pInvalid
    } // end pEnabled
    else 
    { // disabled
      // A disabled box gets Dsbl even when it is also read-only or invalid.
      classBuilder.append("Dsbl");
    } // end !pEnabled
     
    // On the standards device the scrolling class follows the suffix, e.g. urIlb2BoxRo urScrl.
    if(manager.getDevice().equals("standards")) 
    {
      classBuilder.append(" urScrl");
    }

    // Render class
    TagRenderer.writeAttribute( out, "class", classBuilder, false );

    // usedclasses names other class variants of the box: an enabled box lists the disabled
    // variants (a popup also lists urCob2BoxRo), and a disabled box lists the base, read-only and
    // invalid variants.
    StringBuffer usedClassesBuilder = new StringBuffer();
    // calculate names of the used css classes
    if (pIsPopup) 
    {
      if (pEnabled) 
      {
        usedClassesBuilder.append( "urCob2BoxInvDsbl" );
        usedClassesBuilder.append( " urCob2BoxRoDsbl" );
        usedClassesBuilder.append( " urCob2BoxDsbl" );
        usedClassesBuilder.append( " urCob2BoxRo" );
      }
      else 
      {
        usedClassesBuilder.append( "urCob2BoxInv" );
        usedClassesBuilder.append( " urCob2BoxRo" );
        usedClassesBuilder.append( " urCob2Box" );
      }  
    } // end pIsPopup
    else 
    {
      if (pEnabled) 
      {
        usedClassesBuilder.append( "urIlb2BoxInvDsbl" );
        usedClassesBuilder.append( " urIlb2BoxRoDsbl" );
        usedClassesBuilder.append( " urIlb2BoxDsbl" );
      } // end pEnabled
      else 
      {
        usedClassesBuilder.append( "urIlb2BoxInv" );
        usedClassesBuilder.append( " urIlb2BoxRo" );
        usedClassesBuilder.append( " urIlb2Box" );
      } // end !pEnabled
    } // end !pIsPopup

    // Render usedclasses
    TagRenderer.writeAttribute( out, "usedclasses", usedClassesBuilder, true );
            
    // The inline display entry applies only to a standalone list with displayInline set.
    if( pDisplayInline && !pIsPopup ) 
    {
      // Render display 
      String inlineDisplay = "inline-box";
      styleBuilder.append("display:");
      styleBuilder.append(inlineDisplay);
      styleBuilder.append(";");
    }
            
    // Standalone lists always get vertical scrolling; popups get no overflow entry here.
    if(!pIsPopup) 
    {
      // Render overflow
      String overflowValue = "scroll";
      styleBuilder.append( "overflow-y:" );
      styleBuilder.append( overflowValue );
      styleBuilder.append( ";" );
    }

    // Off the standards device a fixed 10px width is written; the non-popup table below uses the
    // same 10px as its width attribute.
    if( !manager.getDevice().equals( "standards" ) ) 
    {
      // Render width
      String widthValue = "10px";
      styleBuilder.append( "width:" );
      styleBuilder.append( widthValue );
      styleBuilder.append( ";" );
    } // end !manager.getDevice().equals("standards")

    // On the standards device display:inline-block and line-height:normal are added; with
    // displayInline also set, the style holds two display entries and the later one takes effect
    // under CSS rules.
    if ( manager.getDevice().equals("standards")) 
    {
      // Render display
      String inlineBlockDisplay = "inline-block";
      styleBuilder.append( "display:" );
      styleBuilder.append( inlineBlockDisplay );
      styleBuilder.append( ";" );

      // Render line height
      String lineHeightValue = "normal";
      styleBuilder.append( "line-height:" );
      styleBuilder.append( lineHeightValue );
      styleBuilder.append( ";" );
    }
             
    // Render height
    if(!pHeight.equals("")) 
    {
      // An explicit height wins over the item count; on the standards device a height of "0" is
      // dropped, while elsewhere "0" is written as given.
      if (!manager.getDevice().equals("standards") || !pHeight.equals("0")) 
      {
        String heightValue = pHeight;
        styleBuilder.append( "height:" );
        styleBuilder.append( heightValue );
        styleBuilder.append( ";" );
      }
    } 
    else if(pVisibleItems > 0) // default size (height)
    { 
      // Without an explicit height each visible item counts 18 pixels: 5 visible items give
      // height:90px; with zero or fewer visible items no height is written at all.
      String heightValue = new StringBuffer().append(pVisibleItems * 18).append("px").toString();
      styleBuilder.append( "height:" );
      styleBuilder.append( heightValue );
      styleBuilder.append( ";" );
    }
            
    // Render event handlers
    if(pIsPopup) 
    {
      // Render onmouseover event handler
      String mouseOverHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXMOUSEOVERPOPUP, manager);
      // Popup boxes carry only mouse-over, click, focus and select-start handlers; each attribute
      // is written only when getJSEventFunction returns a non-empty string.
      if(mouseOverHandler != null && mouseOverHandler.length() > 0) 
      {
        manager.write(" onmouseover=\"");
        manager.write(mouseOverHandler);
        manager.write("\" ");
      }
           
      // Render onclick event handler
      String clickHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCLICKPOPUP, manager);
      if(clickHandler != null && clickHandler.length() > 0) 
      {
        manager.write(" onclick=\"");
        manager.write(clickHandler);
        manager.write("\" ");
      }
           
      // Render onfocus event handler
      String focusHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXFOCUSPOPUP, manager);
      if(focusHandler != null && focusHandler.length() > 0) 
      {
        manager.write(" onfocus=\"");
        manager.write(focusHandler);
        manager.write("\" ");
      }
            
      // Render onselectstart event handler
      String selectStartHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXSELECTSTARTPOPUP, manager);
      if( selectStartHandler != null && selectStartHandler.length() > 0) 
      {
       manager.write(" onselectstart=\"");
       manager.write(selectStartHandler);
       manager.write("\" ");
      }
    } 
    else 
    { // !pIsPopup
      // Render onfocus event handler
      String focusHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXFOCUS, manager);
      // Standalone lists carry focus, blur, click, keydown, keypress and select-start handlers,
      // each skipped when its function string is null or empty.
      if( focusHandler != null && focusHandler.length() > 0) 
      {
        manager.write(" onfocus=\"");
        manager.write(focusHandler);
        manager.write("\" ");
      }

      // Render onblur event handler
      String blurHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXBLUR, manager);
      if( blurHandler != null && blurHandler.length() > 0) 
      {
        // The blur function is attached to the ondeactivate attribute, not to onblur.
        manager.write(" ondeactivate=\"");
        manager.write(blurHandler);
        manager.write("\" ");
      }

      // Render onclick event handler
      String clickHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCLICK, manager);
      if( clickHandler != null && clickHandler.length() > 0) 
      {
        manager.write(" onclick=\"");
        manager.write(clickHandler);
        manager.write("\" ");
      }

      // Render onkeydown event handler
      String keyDownHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXKEYDOWN, manager);
      if( keyDownHandler != null && keyDownHandler.length() > 0) 
      {
        manager.write(" onkeydown=\"");
        manager.write(keyDownHandler);
        manager.write("\" ");
      }

      // Render onkeypress event handler
      String keyPressHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXKEYPRESS, manager);
      if( keyPressHandler != null && keyPressHandler.length() > 0) 
      {
        manager.write(" onkeypress=\"");
        manager.write(keyPressHandler);
        manager.write("\" ");
      }

      // Render onselectstart event handler
      String selectStartHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXSELECTSTART, manager);
      if( selectStartHandler != null && selectStartHandler.length() > 0) 
      {
        manager.write(" onselectstart=\"");
        manager.write(selectStartHandler);
        manager.write("\" ");
      }

    } // end !pIsPopup
      
    // Render style
    if(styleBuilder.length() > 0)
    {
      // All style entries collected above go into the span as a single style attribute.
      TagRenderer.writeAttribute(out, "style", styleBuilder, false);
    }

    // ---- Span tag is opened finally
    out.write(">"); 
    
    // Render ItemListBox table tag fragment
    renderItemListBoxTableFragment( pControl, manager, pId, pName, pVisibleItems, pHeight,
                                    pInvalid, pEnabled, pReadonly, pMultipleSelection,
                                    pRequired, pIsPopup, pDisplayInline, pHistoryItems,
                                    pItems, pIconVisibility, pFirstValueVisibility, 
                                    pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, 
                                    pControlVisibility, pWidth, pInputState, pFirstValueAlign,
                                    pSecondValueAlign);
    
    // end span
    out.write("</span>"); 
  } 
 
  public void renderItemListBoxTableFragment (IUIElement pControl, IPageContext manager, 
                                              String pId, String pName, int pVisibleItems, 
                                              String pHeight, boolean pInvalid, 
                                              boolean pEnabled, boolean pReadonly, 
                                              boolean pMultipleSelection, boolean pRequired, 
                                              boolean pIsPopup, boolean pDisplayInline, 
                                              IURCollection pHistoryItems, IURCollection pItems, 
                                              ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, 
                                              ItemListBoxVisibility pSecondValueVisibility, ForcedTextDirection pFirstValueTextDirection, 
                                              ForcedTextDirection pSecondValueTextDirection, Visibility pControlVisibility, 
                                              String pWidth, InputState pInputState, HorizontalAlign pFirstValueAlign, 
                                              HorizontalAlign pSecondValueAlign)
  {
    // Table-level attributes describe the list layout; the rows are written inside after the tag
    // closes.
    PrintWriter out = (PrintWriter) manager.getWriter();
        
    //---- Open tag for the list table 
    out.write("<table");
        
    StringBuffer styleBuilder = new StringBuffer();
    // Render cellspacing
    int cellSpacing = 0;
    // Zero cell spacing and padding leave no gaps between the table's cells.
    TagRenderer.writeAttribute( out, "cellspacing", cellSpacing, false );
    
    // Render cellpadding
    int cellPadding = 0;
    TagRenderer.writeAttribute( out, "cellpadding", cellPadding, false );
            
    // Render width
    if ( pIsPopup ) 
    {
      // A popup table fills its container with 100%; a standalone table gets 10px off the
      // standards device and no width attribute on it.
      String widthValue = "100%";
      TagRenderer.writeAttribute( out, "width", widthValue, false );
    }
    else 
    {
      if ( !manager.getDevice().equals( "standards" ) ) 
      {
        String widthValue = "10px";
        TagRenderer.writeAttribute( out, "width", widthValue, false );
      } // end !manager.getDevice().equals("standards")
    } // end !pIsPopup
            
    // Render display
    if( pDisplayInline && !pIsPopup ) 
    {
      // The table follows the span's displayInline rule but uses display:inline.
      String displayValue = "inline";
      styleBuilder.append( "display:" );
      styleBuilder.append( displayValue );
      styleBuilder.append( ";" );
    } // end pDisplayInline
    
    // Render multi
    boolean multiSelection = pMultipleSelection;
    // multi and pop carry the strings "true" or "false" produced by String.valueOf.
    TagRenderer.writeAttribute( out, "multi", String.valueOf( multiSelection ), false );

    // Render popup
    boolean popup = pIsPopup;
    TagRenderer.writeAttribute(out, "pop", String.valueOf( popup ), false );
    
    // Render w
    String widthText = pWidth;
    // w and h repeat the raw width and height strings and are omitted when empty.
    if( !( "" ).equals( widthText ) ) 
    {
      TagRenderer.writeAttribute( out, "w", widthText, false );
    }

    // Render h
    String heightText = pHeight;
    if( !( "" ).equals( heightText ) ) 
    {
      TagRenderer.writeAttribute( out, "h", heightText, false );
    }
            
    // Render visibleitems
    int visibleCount = pVisibleItems;
    // v is always written, even when the visible item count is 0.
    TagRenderer.writeAttribute( out, "v", visibleCount, false );
            
    // Render size
    if ( pHistoryItems.getLength()==0 ) 
    {
      int sizeValue = pItems.getLength();
      TagRenderer.writeAttribute( out, "s", sizeValue, false );
    }
    else 
    {
      // With history items the size also counts the separator row: 4 items and 2 history items
      // give s=7; without history it is just the item count.
      int sizeValue = pItems.getLength() + pHistoryItems.getLength() + 1;
      TagRenderer.writeAttribute( out, "s", sizeValue, false );
    }

    // Render vcol
    StringBuffer vcolBuilder = new StringBuffer();
    // vcol is 1 plus one when the icon is not NONE plus one when the first value is DESCRIPTIVE: a
    // visible icon and a descriptive first value give 3, no icon and a visible first value give 1;
    // the second value's visibility is not consulted.
    if (pIconVisibility== ItemListBoxVisibility.NONE) 
    {
      if (pFirstValueVisibility== ItemListBoxVisibility.DESCRIPTIVE) 
      {
        vcolBuilder.append("2");
      }
      else 
      {
        vcolBuilder.append("1");
      }
    }
    else 
    {
      if (pFirstValueVisibility== ItemListBoxVisibility.DESCRIPTIVE) 
      {
        vcolBuilder.append("3");
      } 
      else 
      {
        vcolBuilder.append("2");
      }
    }
    TagRenderer.writeAttribute( out, "vcol", vcolBuilder, false );
            
    // Render icol
    if (pIconVisibility== ItemListBoxVisibility.VISIBLE || pIconVisibility== ItemListBoxVisibility.DESCRIPTIVE ) 
    {
      // icol="1" is written only when the icon visibility is VISIBLE or DESCRIPTIVE.
      String iconColumn = "1";
      TagRenderer.writeAttribute( out, "icol", iconColumn, false );
    }

    // Render cols
    StringBuffer colsBuilder = new StringBuffer();
    // cols equals the number of columns whose visibility is not NONE, with a minimum of 1: icon
    // plus one value gives 2, and no icon with no values still gives 1.
    if (pIconVisibility!= ItemListBoxVisibility.NONE && pFirstValueVisibility!= ItemListBoxVisibility.NONE && pSecondValueVisibility!= ItemListBoxVisibility.NONE) 
    {
      colsBuilder.append("3");
    }
    else if (pIconVisibility!= ItemListBoxVisibility.NONE) 
    {
      if (pFirstValueVisibility== ItemListBoxVisibility.NONE && pSecondValueVisibility== ItemListBoxVisibility.NONE) 
      {
        colsBuilder.append("1");
      }
      else 
      {
        colsBuilder.append("2");
      }
    }
    else 
    {
      if (pFirstValueVisibility!= ItemListBoxVisibility.NONE && pSecondValueVisibility!= ItemListBoxVisibility.NONE) 
      {
        colsBuilder.append("2");
      }
      else 
      {
        colsBuilder.append("1");
      }
    }
    TagRenderer.writeAttribute( out, "cols", colsBuilder, false );
    
    // Render style
    if(styleBuilder.length() > 0)
    {
      // The style holds at most the inline display entry.
      TagRenderer.writeAttribute(out, "style", styleBuilder, false);
    }

    // Render table tag is opened finally
    out.write(">"); 
    
    // Render tbody element
    out.write("<tbody");
    
    // Render used classes
    String usedClasses = "urIlb2ISel";
    // The tbody lists the selected-row class, the same name that selected item rows receive.
    TagRenderer.writeAttribute( out, "usedclasses", usedClasses, true );
    
    // Render unclosed tbody tag
    out.write(">"); 
    
    // add all items of the history list
    ListIterator hitr = pHistoryItems.getListIterator();
    // History rows come first; the row at index 0 is flagged first, and the last history row is
    // flagged last only when there are no regular items, otherwise it is flagged as the row before
    // the separator. The row count passed on is the history length.
    while (hitr.hasNext()) 
    {
      // Get next item first into this variable
      IItemListBoxItem pItem = (IItemListBoxItem)hitr.next(); 
      renderItemListBoxItemFragment(pControl, manager, pItem.getId(), pItem.getKey(), pItem.getIconSrc(), pItem.getDisabledIconSrc(), 
                                    pItem.getTooltip(), pItem.getValue1(), pItem.getValue2(), pItem.getSelected(), pItem.getIconToolTip(), pId, 
                                    pVisibleItems, pHistoryItems.getLength(), pHeight, pInvalid, pEnabled, pReadonly, 
                                    pIsPopup, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility,
                                    pHistoryItems.getCurrentIndex()==0, 
                                    (pHistoryItems.getCurrentIndex()==pHistoryItems.getLength()-1 && pItems.getLength()==0),
                                    (pHistoryItems.getCurrentIndex()==pHistoryItems.getLength()-1 && pItems.getLength()!=0),
                                    false, pFirstValueTextDirection, pSecondValueTextDirection,
                                    pHistoryItems.getCurrentIndex()+1, pInputState, 
                                    pFirstValueAlign, pSecondValueAlign, pWidth);
    } 
    
    // Render history item list end separator
    if (pHistoryItems.getLength() != 0 ) 
    {  
      // Render tr element
      out.write("<tr");
      // Render used client id
      String lineName = "HLine";
      // The separator row is named HLine and gets one cell for each column that is not NONE, each
      // holding a spacer image.
      TagRenderer.writeAttribute( out, "name", lineName, false);
      // Render tr element unclosed
      out.write(">"); 
      
      // separator behind icon column if column is visible
      if (pIconVisibility != ItemListBoxVisibility.NONE) 
      {
        // Render td element
        out.write("<td");
        
        StringBuffer cellClassBuilder = new StringBuffer();
        // Popup cells for a DESCRIPTIVE column use the urCoBHline base and all others use
        // urIlbHline; DESCRIPTIVE then appends Dscr, so a standalone list with a descriptive icon
        // column gets urIlbHlineDscr.
        if( pIsPopup && pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE) 
        {
         cellClassBuilder.append( "urCoBHline" );
         
         if (manager.getDevice().equals("standards")) 
         {
           cellClassBuilder.append( " urBorderBox" );
         }
        } 
        else 
        {
          cellClassBuilder.append( "urIlbHline" );
        } 
        if( pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE) 
        {
          cellClassBuilder.append( "Dscr" );
        } // end pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE
        // The icon separator cell gets left padding whenever any value column follows it.
        if ( pFirstValueVisibility != ItemListBoxVisibility.NONE || pSecondValueVisibility != ItemListBoxVisibility.NONE ) 
        {
          cellClassBuilder.append( " urIlbHLinePadL" );
        } // end pFirstValueVisibility / pSecondValueVisibility != ItemListBoxVisibility.NONE
              
        TagRenderer.writeAttribute( out, "class", cellClassBuilder, false );
        
        // Render table row's td tag finally     
        out.write(">"); 
   
        // Render img 
        out.write("<img");

        // In 508 mode each spacer image gets an empty alt text.
        if (manager.getIs508()) 
        {
          String altText = "";
          TagRenderer.writeAttribute(out, "alt", altText, true);
        }
        // The page context supplies the spacer image source used by every separator cell.
        String spaceGifSrc = manager.getSpaceGif();
        TagRenderer.writeAttribute(out,  "src", spaceGifSrc, true);
        
        String imageClass = "urIlbHLineImg";
        TagRenderer.writeAttribute( out,  "class", imageClass, false);
         
        // ---- Close img tag
        out.write(">"); 
        
        // Render td element
        out.write("</td>");
      } // end pIconVisibility != ItemListBoxVisibility.NONE 
              
      // separator behind first value column if first value column is visible
      if( pFirstValueVisibility != ItemListBoxVisibility.NONE ) 
      {
        // Render td element
        out.write("<td");
        
        StringBuffer cellClassBuilder = new StringBuffer();
        if ( pIsPopup && pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) 
        {
          cellClassBuilder.append( "urCoBHline" );
          
          if (manager.getDevice().equals("standards")) 
          {
            cellClassBuilder.append( " urBorderBox" );
          }
        }
        else 
        {
          cellClassBuilder.append( "urIlbHline" );
        }
        
        if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) 
        {
          cellClassBuilder.append( "Dscr" );
        } // end pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE
        
        // The middle cell's padding depends on its neighbours: icon and second value both present
        // give urIlbHLinePadM, only the icon gives urIlbHLinePadR, only the second value gives
        // urIlbHLinePadL, and neither gives no padding class.
        if ( pIconVisibility != ItemListBoxVisibility.NONE && pSecondValueVisibility != ItemListBoxVisibility.NONE ) 
        {
          cellClassBuilder.append( " urIlbHLinePadM" );
        }
        else 
        {
          if ( pIconVisibility != ItemListBoxVisibility.NONE ) 
          {
            cellClassBuilder.append( " urIlbHLinePadR" );
          } // end pIconVisibility != ItemListBoxVisibility.NONE
          if ( pSecondValueVisibility != ItemListBoxVisibility.NONE ) 
          {
            cellClassBuilder.append( " urIlbHLinePadL" );
          } // end pSecondValueVisibility != ItemListBoxVisibility.NONE
        }
        
        // Render class
        TagRenderer.writeAttribute( out, "class", cellClassBuilder, false );
        // Render table row's td tag finally               
        out.write(">"); 
              
        // Render img tag
        out.write("<img");

        if (manager.getIs508()) 
        {
          String altText = "";
          TagRenderer.writeAttribute(out, "alt", altText, true);
        }
        String spaceGifSrc = manager.getSpaceGif();
        TagRenderer.writeAttribute(out,  "src", spaceGifSrc, true);
        
        String imageClass = "urIlbHLineImg";
        TagRenderer.writeAttribute( out,  "class", imageClass, false);
        // ---- Close img tag
        out.write(">"); 
        // Render table row's td tag body closed  
        out.write("</td>"); 
      }
              
      // separator behind second value column if second value column is visible
      if( pSecondValueVisibility != ItemListBoxVisibility.NONE ) 
      {
        // Render td element
        out.write("<td");
        
        StringBuffer cellClassBuilder = new StringBuffer();
        if (pIsPopup && pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE ) 
        {
          cellClassBuilder.append( "urCoBHline" );
          if ( manager.getDevice().equals("standards") ) 
          {
            cellClassBuilder.append( " urBorderBox" );
          }          
        }
        else 
        {
          cellClassBuilder.append( "urIlbHline" );
        }
        if (pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) 
        {
          cellClassBuilder.append( "Dscr" );
        } // pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE
        // The second value separator gets right padding when any column precedes it.
        if ( pIconVisibility != ItemListBoxVisibility.NONE || pFirstValueVisibility != ItemListBoxVisibility.NONE ) 
        {
          cellClassBuilder.append( " urIlbHLinePadR" );
        }
        // Render class
        TagRenderer.writeAttribute( out, "class", cellClassBuilder, false );
        // Render table row's td tag finally 
        out.write(">"); 
              
        // Render img tag
        out.write("<img");
        
        if (manager.getIs508()) 
        {
          String altText = "";
          TagRenderer.writeAttribute(out, "alt", altText, true);
        }
        String spaceGifSrc = manager.getSpaceGif();
        TagRenderer.writeAttribute(out,  "src", spaceGifSrc, true);
        
        String imageClass = "urIlbHLineImg";
        TagRenderer.writeAttribute( out,  "class", imageClass, false);
        
        // ---- Close img tag
        out.write(">"); 
        
        // Render table row's td tag body closed             
        out.write("</td>"); 
      } // end pSecondValueVisibility != ItemListBoxVisibility.NONE
              
      
      // Render table row's tr tag body closed
      out.write("</tr>"); 
    } //end if (pHistoryItems.getLength()!=0 )
            
    // add all items of the item list
    ListIterator itr = pItems.getListIterator();
    // Iterate through nodelist
    while (itr.hasNext()) 
    {
      // Get next item first into this variable
      IItemListBoxItem pItem = (IItemListBoxItem)itr.next();
      // Regular rows follow the history; the first is flagged first only when there is no history
      // and flagged as after the separator when there is; the last is flagged last; none is
      // flagged before the separator. The row count passed is the item count.
      renderItemListBoxItemFragment(pControl, manager, pItem.getId(), pItem.getKey(), pItem.getIconSrc(), pItem.getDisabledIconSrc(), 
                                    pItem.getTooltip(), pItem.getValue1(), pItem.getValue2(), pItem.getSelected(), pItem.getIconToolTip(), pId, 
                                    pVisibleItems, pItems.getLength(), pHeight, pInvalid, pEnabled, pReadonly, 
                                    pIsPopup, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility,
                                    pItems.getCurrentIndex()==0 && pHistoryItems.getLength()==0, 
                                    pItems.getCurrentIndex()==pItems.getLength()-1, 
                                    false,
                                    pItems.getCurrentIndex()==0 && pHistoryItems.getLength()!=0, 
                                    pFirstValueTextDirection, pSecondValueTextDirection,
                                    pItems.getCurrentIndex()+1, pInputState, 
                                    pFirstValueAlign, pSecondValueAlign, pWidth);
    }
    // Render empty item list if not history items and not normal items are available
    if( pHistoryItems.getLength() == 0 && pItems.getLength() == 0 ) 
    {
      // With neither history nor normal items a single blank row is written, flagged both first
      // and last, so the table always has at least one row and the empty columns still get their
      // &nbsp; filler.
      renderItemListBoxItemFragment(pControl, manager, "", "", "", "", "", "", "", 
                                    false, "", pId, pVisibleItems, 0, 
                                    pHeight, pInvalid, pEnabled, pReadonly, 
                                    pIsPopup, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, 
                                    true, true, false, false, pFirstValueTextDirection, 
                                    pSecondValueTextDirection, pItems.getCurrentIndex()+1, 
                                    pInputState, pFirstValueAlign, pSecondValueAlign, pWidth);
    }
    
    // ---- Close table tag
    out.write("</table>"); 
  } 
 
  /**
   * Writes one tr for an item: title, itemid, key and selection class on the row, then up to three
   * cells, for icon, first value and second value, in that order.
   */
  public void renderItemListBoxItemFragment(IUIElement pControl, IPageContext manager, 
                                            String pItemId, String pKey, String pIconSrc,
                                            String pDisabledIconSrc, String pTooltip, String pValue1, String pValue2,
                                            boolean pSelected, String pIconToolTip, String pId, 
                                            int pVisibleItems, int pItemCount, String pHeight,
                                            boolean pInvalid, boolean pEnabled, 
                                            boolean pReadonly, boolean pIsPopup, 
                                            ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, 
                                            ItemListBoxVisibility pSecondValueVisibility, boolean pIsFirstItem, 
                                            boolean pIsLastItem, boolean pIsBeforeSeparator, 
                                            boolean pIsAfterSeparator, ForcedTextDirection pFirstValueTextDirection, 
                                            ForcedTextDirection pSecondValueTextDirection, int pCurrentIndex, 
                                            InputState pInputState, HorizontalAlign pFirstValueAlign, 
                                            HorizontalAlign pSecondValueAlign, String pWidth) 
  {
    PrintWriter out = (PrintWriter) manager.getWriter();

    // Render tr element
    out.write("<tr");

    // The row title comes from the item tooltip and is skipped when the tooltip is empty.
    if( !( "" ).equals( pTooltip ) ) 
    {
      String titleText = pTooltip;
      TagRenderer.writeAttribute( out, "title", titleText, true );
    }
    // itemid is optional, but k is always written, even as an empty value for the blank filler
    // row.
    if( !( "" ).equals( pItemId ) ) 
    {
      String itemIdText = pItemId;
      TagRenderer.writeAttribute( out, "itemid", itemIdText, true );
    }
    String keyText = pKey;
    TagRenderer.writeAttribute( out, "k", keyText, true );

    if (pSelected) 
    {
      // Render class
      String selectedClass = "urIlb2ISel";
      // Selected rows get the class declared in the tbody's usedclasses.
      TagRenderer.writeAttribute(out, "class", selectedClass, false );
    }
          
    if (manager.getIs508()) 
    {
      // In 508 mode the row text t joins both values with a space when both value columns are
      // visible, e.g. "A1 Apple"; otherwise it is the first value alone.
      if (pFirstValueVisibility != ItemListBoxVisibility.NONE && pSecondValueVisibility != ItemListBoxVisibility.NONE ) 
      {
        String textValue = (new StringBuffer()).append(pValue1).append(" ").append(pValue2).toString();
        TagRenderer.writeAttribute(out, "t", textValue, true);
      }
      else 
      {
        String textValue = pValue1;
        TagRenderer.writeAttribute(out, "t", textValue, true);
      }
    } // end manager.getIs508    

    // Tr tag is opened finally
    out.write(">"); 
 
    if (pIconVisibility!= ItemListBoxVisibility.NONE) 
    {
      // The icon cell gets an empty value, so it shows the image followed by a non-breaking space,
      // with inherited text direction and CENTER alignment.
      renderItemListBoxColumnFragment(pControl, manager, pIconSrc, pDisabledIconSrc, pTooltip,
                                      "", pSelected, pIconToolTip, pVisibleItems, pItemCount,
                                      pHeight, pInvalid, pEnabled, pReadonly, 
                                      pIsPopup, pIconVisibility, "", pIsFirstItem,
                                      pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator,
                                      ForcedTextDirection.INHERIT, "", pCurrentIndex, pInputState,
                                      HorizontalAlign.CENTER, pWidth);
    }

    if( pFirstValueVisibility != ItemListBoxVisibility.NONE) 
    {
      // A DESCRIPTIVE first value is drawn as a VISIBLE cell unless the second value is VISIBLE:
      // first DESCRIPTIVE with second VISIBLE gets the Dscr class, first DESCRIPTIVE with second
      // NONE does not.
      if (pFirstValueVisibility== ItemListBoxVisibility.VISIBLE || (pFirstValueVisibility== ItemListBoxVisibility.DESCRIPTIVE && pSecondValueVisibility!= ItemListBoxVisibility.VISIBLE )) 
      {
        renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip,
                                      pValue1, pSelected, pIconToolTip, pVisibleItems, pItemCount,
                                      pHeight, pInvalid, pEnabled, pReadonly, 
                                      pIsPopup, ItemListBoxVisibility.VISIBLE, "", pIsFirstItem,
                                      pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator,
                                      pFirstValueTextDirection, (new StringBuffer()).append(pValue1).append(" ").append(pValue2).toString(),
                                      pCurrentIndex, pInputState, pFirstValueAlign, pWidth);
      }
      else 
      {
         renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip,
                                         pValue1, pSelected, pIconToolTip, pVisibleItems, pItemCount,
                                         pHeight, pInvalid, pEnabled, pReadonly, 
                                         pIsPopup, ItemListBoxVisibility.DESCRIPTIVE, "", pIsFirstItem,
                                         pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator,
                                         pFirstValueTextDirection, (new StringBuffer()).append(pValue1).append(" ").append(pValue2).toString(),
                                         pCurrentIndex, pInputState, pFirstValueAlign, pWidth);
      }
    }

    if (pSecondValueVisibility != ItemListBoxVisibility.NONE) 
    {
      // Mirrors the rule above: a DESCRIPTIVE second value keeps Dscr styling only when the first
      // value is VISIBLE.
      if (pSecondValueVisibility== ItemListBoxVisibility.VISIBLE || (pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE && pFirstValueVisibility!= ItemListBoxVisibility.VISIBLE)) 
      {
        renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip,
                                        pValue2, pSelected, pIconToolTip, pVisibleItems, pItemCount,
                                        pHeight, pInvalid, pEnabled, pReadonly, 
                                        pIsPopup, ItemListBoxVisibility.VISIBLE, "", pIsFirstItem,
                                        pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator,
                                        pSecondValueTextDirection, "", pCurrentIndex, pInputState, 
                                        pSecondValueAlign, pWidth);
      }
      else 
      {
         renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip,
                                         pValue2, pSelected, pIconToolTip, pVisibleItems, pItemCount,
                                         pHeight, pInvalid, pEnabled, pReadonly, 
                                         pIsPopup, ItemListBoxVisibility.DESCRIPTIVE, "", pIsFirstItem,
                                         pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator,
                                         pSecondValueTextDirection, "", pCurrentIndex, pInputState, 
                                         pSecondValueAlign, pWidth);
      }
    }
    // Render end table row's tr tag body closed         
    out.write("</tr>"); 
  }
 
  /**
   * Writes one td: 508 attributes, class, text direction, alignment style, an optional icon image,
   * then the escaped value or a non-breaking space.
   */
  public void renderItemListBoxColumnFragment(IUIElement pControl, IPageContext manager, 
                                              String pIconSrc, String pDisabledIconSrc, String pTooltip, 
                                              String pValue, boolean pSelected, String pIconToolTip, 
                                              int pVisibleItems, int pItemCount, String pHeight, boolean pInvalid, 
                                              boolean pEnabled, boolean pReadonly, boolean pIsPopup, 
                                              ItemListBoxVisibility pColumnVisibility, String pPaddingClass, 
                                              boolean pIsFirstItem, boolean pIsLastItem, 
                                              boolean pIsBeforeSeparator, boolean pIsAfterSeparator, 
                                              ForcedTextDirection pTextDirection, String pTooltipValue, 
                                              int pCurrentIndex, InputState pInputState, 
                                              HorizontalAlign pAlign, String pWidth )
  {
    PrintWriter out = (PrintWriter) manager.getWriter();
    
    // Render td element
    out.write("<td");

    StringBuffer styleBuilder = new StringBuffer();
    // For 508 
    if (manager.getIs508()) 
    {
      // In 508 mode every cell repeats the row tooltip, its own value, type I, the icon tooltip
      // and the index passed in, which callers compute as the collection's current index plus one.
      if( !( "" ).equals( pTooltip ) ) 
      {
        TagRenderer.writeAttribute(out, "tt", pTooltip, true);
      }
      if( !( "" ).equals( pValue ) ) 
      {
        TagRenderer.writeAttribute(out, "t", pValue, true);
      }
      String typeValue = "I";
      TagRenderer.writeAttribute(out, "tp", typeValue, true);
      if( !( "" ).equals( pIconToolTip ) ) 
      {
        TagRenderer.writeAttribute(out, "ico", pIconToolTip, true);
      }
      int indexValue = pCurrentIndex;
      TagRenderer.writeAttribute(out, "idx", indexValue, true);     
    }
 
    // The class is urIlb2I (urCob2I for popups) plus at most one suffix: Dsbl when disabled, else
    // Ro when read-only, else Dscr for a descriptive column; a read-only descriptive cell
    // therefore gets Ro only.
    StringBuffer classBuilder = new StringBuffer();
    // calculate names of the css classes
    if (pIsPopup) 
    {
      classBuilder.append("urCob2I");
      
      if (manager.getDevice().equals("standards")) 
      {
        classBuilder.append(" urBorderBox");
      }      
    }
    else 
    {
      classBuilder.append("urIlb2I");
    }
    
    if (pEnabled) 
    {
      if (pReadonly) 
      {
        classBuilder.append("Ro");
      }
      else if (pColumnVisibility == ItemListBoxVisibility.DESCRIPTIVE) 
      {
        classBuilder.append("Dscr");
      }
    }
    else 
    {
      classBuilder.append("Dsbl");
    }
    
    // Cells next to the history separator get extra padding classes; the two flags are checked
    // independently of each other.
    if (pIsBeforeSeparator) 
    {
      classBuilder.append(" urIlbItmPadBfSp");
    }
    if (pIsAfterSeparator) 
    {
      classBuilder.append(" urIlbItmPadAfSp");
    }
    
    // Render class
    TagRenderer.writeAttribute(out, "class", classBuilder, false );

    // change text direction if required
    if (pTextDirection!= null) 
    {
      // The forced direction is compared by ordinal: ordinal 0 writes dir="ltr" only on a
      // right-to-left page and ordinal 1 writes dir="rtl" only on a left-to-right page, so dir
      // appears only when it differs from the page; other ordinals write nothing.
      switch (pTextDirection.ordinalValue()) 
      {
        case 0:
          if (manager.getIsRTL()) 
          {
         	  String ltrText = "ltr";
         	  TagRenderer.writeAttribute(out, "dir", ltrText, false );
          }
          break;
        case 1:
          if (!manager.getIsRTL()) 
          {   
         	  String rtlText = "rtl";
         	  TagRenderer.writeAttribute(out, "dir", rtlText, false );
          }
          break;
      }
    }
            
    // change horizontal alignment in table cell if required
    if (pAlign!= null) 
    {
      // Alignment is also chosen by ordinal and emits text-align only where needed; ordinal 1 and
      // unlisted ordinals add nothing.
      switch (pAlign.ordinalValue()) 
      {
        // Ordinal 0 gives left only on a right-to-left page or in a cell forced to RTL.
        case 0:
          if (manager.getIsRTL() )
          {
            String leftValue = "left";
            styleBuilder.append( "text-align:" );
            styleBuilder.append( leftValue );
            styleBuilder.append( ";" );
          }
          else if (pTextDirection == ForcedTextDirection.RTL) 
          {
            String leftValue = "left";
            styleBuilder.append( "text-align:" );
            styleBuilder.append( leftValue );
            styleBuilder.append( ";" );
          }
          break;
        // Ordinal 2 always centres, whatever the page or cell direction.
        case 2:
        {
          String centerValue = "center";
          styleBuilder.append( "text-align:" );
          styleBuilder.append( centerValue );
          styleBuilder.append( ";" );
          break;
        }
        // Ordinal 3 gives right on a left-to-right page, and on a right-to-left page only when the
        // cell is forced to LTR.
        case 3:
          if (manager.getIsRTL()) 
          {
            if (pTextDirection == ForcedTextDirection.LTR) 
            {
              String rightValue = "right";
              styleBuilder.append( "text-align:" );
              styleBuilder.append( rightValue );
              styleBuilder.append( ";" );
            }
          }
          else 
          {
            String rightValue = "right";
            styleBuilder.append( "text-align:" );
            styleBuilder.append( rightValue );
            styleBuilder.append( ";" );
          }
          break;
        // Ordinal 4 depends on the forced direction: direction ordinal 0 gives right, 1 gives
        // left, and any other gives left on a right-to-left page and right otherwise; with a null
        // direction nothing is written.
        case 4:
          if (pTextDirection != null ) 
          {
            switch (pTextDirection.ordinalValue()) 
            {
              case 0:
              {
                String rightValue = "right";
                styleBuilder.append( "text-align:" );
                styleBuilder.append( rightValue );
                styleBuilder.append( ";" );
                break;
              }
              case 1:
              {
                String leftValue = "left";
                styleBuilder.append( "text-align:" );
                styleBuilder.append( leftValue );
                styleBuilder.append( ";" );
                break;
              }
              default:
                if (manager.getIsRTL()) 
                {
                  String leftValue = "left";
                  styleBuilder.append( "text-align:" );
                  styleBuilder.append( leftValue );
                  styleBuilder.append( ";" );
                }
                else 
                {
                  String rightValue = "right";
                  styleBuilder.append( "text-align:" );
                  styleBuilder.append( rightValue );
                  styleBuilder.append( ";" );
                }
                break;
            }
          }
          break;
        // Ordinal 5 behaves exactly like ordinal 3.
        case 5:
          if (manager.getIsRTL()) 
          {
            if (pTextDirection == ForcedTextDirection.LTR) 
            {
              String rightValue = "right";
              styleBuilder.append( "text-align:" );
              styleBuilder.append( rightValue );
              styleBuilder.append( ";" );
            }
          }
          else 
          {
            String rightValue = "right";
            styleBuilder.append( "text-align:" );
            styleBuilder.append( rightValue );
            styleBuilder.append( ";" );
          }
          break;
        // Ordinal 6 mirrors ordinal 4: direction ordinal 0 gives left, 1 gives right, and any
        // other gives right on a right-to-left page and left otherwise.
        case 6:
          if (pTextDirection != null ) 
          {
            switch (pTextDirection.ordinalValue()) 
            {
              case 0:
              {
                String leftValue = "left";
                styleBuilder.append( "text-align:" );
                styleBuilder.append( leftValue );
                styleBuilder.append( ";" );
                break;
              }
              case 1:
              {
                String rightValue = "right";
                styleBuilder.append( "text-align:" );
                styleBuilder.append( rightValue );
                styleBuilder.append( ";" );
                break;
              }
              default:
                if( manager.getIsRTL() ) 
                {
                  String rightValue = "right";
                  styleBuilder.append( "text-align:" );
                  styleBuilder.append( rightValue );
                  styleBuilder.append( ";" );
                }
                else 
                {
                  String leftValue = "left";
                  styleBuilder.append( "text-align:" );
                  styleBuilder.append( leftValue );
                  styleBuilder.append( ";" );
                }
                break;
            }
          }
          break;
      }
    }

    // Render style
    if(styleBuilder.length() > 0)
    {
      // The cell style holds at most one text-align entry.
      TagRenderer.writeAttribute(out, "style", styleBuilder, false);
    }
                   
    // Td tag is opened finally
    out.write(">"); 
   
    // ---- Render img into td tag
    if( !pIconSrc.equals( "" ) ) 
    {
      // Only the icon cell passes a non-empty source; pIconSrc must not be null, since equals is
      // called on it.
      out.write("<img");

      // A fresh buffer, so the cell's text-align does not leak into the image style.
      styleBuilder = new StringBuffer();
      
      if (manager.getIs508()) 
      {
        String altText = "";
        TagRenderer.writeAttribute(out, "alt", altText, true);
      }
      
      String spaceGifSrc = manager.getSpaceGif();
      // The img src is always the spacer image at 14 by 14 pixels; the actual icon is drawn as its
      // CSS background.
      TagRenderer.writeAttribute(out,  "src", spaceGifSrc, true);
      
      String widthValue = "14px";
      TagRenderer.writeAttribute( out,  "width", widthValue, false);
      
      String heightValue = "14px";
      TagRenderer.writeAttribute( out,  "height", heightValue, false );

      String alignMode = "absmiddle";
      TagRenderer.writeAttribute(out, "align", alignMode, false );
      
      // Enabled cells use the normal icon and disabled cells the disabled icon; when the chosen
      // source is empty the result is url(), and no background is written, leaving only the
      // spacer.
      if( pEnabled ) 
      {
        String iconUrl = (new StringBuffer()).append("url(").append(pIconSrc).append(")").toString();
        if( !( "url()" ).equals( iconUrl ) ) 
        {
          styleBuilder.append( "background-image:" );
          styleBuilder.append( iconUrl );
          styleBuilder.append( ";" );
        }
      }
      else 
      {
        String iconUrl = (new StringBuffer()).append("url(").append( pDisabledIconSrc ).append(")").toString();
        if( !( "url()" ).equals( iconUrl ) ) 
        {
          styleBuilder.append( "background-image:" );
          styleBuilder.append( iconUrl );
          styleBuilder.append( ";" );
        }
      }
      
      // Render style
      if(styleBuilder.length() > 0)
      {
        TagRenderer.writeAttribute(out, "style", styleBuilder, false);
      }

      out.write(">"); 
    } 
        
    // and render value of table cell if existent      
    if (!pValue.equals( "" )) 
    {
      // pValue must not be null, since equals is called on it; its text is escaped, so < or & in
      // an item value are written as entities.
      out.write( escapeHtmlText( String.valueOf( pValue ) ));
    } else
                          
     {
      // if there is no text (i.e. we have an icon only or an empty cell)
      // the cell gets not rendered, so we have to put in something ...
      out.write("&nbsp;");
    }
                  
    // Closes the cell in every path, after either the text or the non-breaking space.
    out.write("</td>");

  } //renderItemListBoxColumnFragment

  /**
   * Escapes the five HTML special characters, e.g. a<b&"c" becomes a&lt;b&amp;&quot;c&quot;; text
   * must not be null. The extra 16 characters of capacity leave room for a few entities before the
   * buffer grows.
   */
  private static String escapeHtmlText(String text)
  {
    StringBuffer buffer = new StringBuffer(text.length() + 16);
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '&': buffer.append("&amp;"); break;
        case '<': buffer.append("&lt;"); break;
        case '>': buffer.append("&gt;"); break;
        case '"': buffer.append("&quot;"); break;
        case '\'': buffer.append("&#39;"); break;
        // Every other character, including non-ASCII ones, is copied unchanged.
        default: buffer.append(c);
      }
    }
    return buffer.toString();
  }
} //public class ItemListBoxRenderer
