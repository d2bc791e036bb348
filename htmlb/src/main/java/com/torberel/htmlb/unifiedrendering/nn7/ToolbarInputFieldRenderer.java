/*
 * Renders a toolbar input field as HTML markup. render reads every property through a
 * ToolbarInputField built around the component, turns null strings into empty strings and hands
 * the values to renderToolbarInputFieldFragment, which writes an outer span, an optional label and
 * then calls renderInputFieldFragment. That method chooses the wrapper (a bare hidden input, a div
 * around a table, a table, or a nowrap span) and calls renderInputFieldFieldFragment for the input
 * element and renderInputFieldButtonFragment for the help button, so markup order follows call
 * order. The class keeps no instance fields; the only shared state is the static textKeys list
 * that each render registers.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarInputField;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarInputField;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldFieldHelp;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldSize;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldType;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Renders a ToolbarInputField component as HTML.
 */
public class ToolbarInputFieldRenderer extends AtomHtmlbRenderer
{

    /**
     * Creates a renderer; since the class has no instance fields, one instance can render any
     * number of components.
     */
    public ToolbarInputFieldRenderer()
    {
        super();
        // The static initializer has already run when this executes, so textKeys holds the list
        // returned for FIELD; that same static list is passed here together with F4FIELD on every
        // construction and is shared by every instance and read by every later render.
        UrUtil.getUrTextKeys("F4FIELD", textKeys);
    }

    // keys for UR texts
    private static List textKeys = UrUtil.getUrTextKeys("FIELD"); //$NON-NLS-1$

    /**
     * Entry point for one component: wraps it, registers the standard texts and the stylesheet,
     * normalizes the string properties and delegates all markup to
     * renderToolbarInputFieldFragment. Ints, booleans and enums are passed through as returned;
     * the fragments null-check pTextDirection, pAlign, pFieldHelp and pIMEMode before switching on
     * them.
     */
    public void render(Component component, IPageContext manager)
    {
        // A new wrapper is built on every call around the given component and page context, and
        // all getters below read through it.
        IToolbarInputField pControl = new ToolbarInputField(component, manager);
        // Registers each key of the shared static list with the page document, one call per entry
        // in list order; an empty list registers nothing. The cast expects every entry to be a
        // String and throws ClassCastException otherwise.
        for (int x = 0; x < textKeys.size(); x++)
        {
            manager.getDocument().registerStandardText((String) textKeys.get(x));
        }

        // Requests the ur_fc stylesheet from the page context before this method writes any
        // markup.
        manager.registerStylesheet("ur_fc"); //$NON-NLS-1$

        manager.registerStylesheet("ur_fc"); //$NON-NLS-1$

        // Get all necessary property values
        // and fill in empty strings in case 'null'
        // returned for string properties

        String tmpId = pControl.getId();
        // Null strings become empty strings because the fragments call equals on some of them
        // (pLabelText, pName, pValue, pWidth) and treat the empty string as the marker for an
        // absent id, name, value, width or tooltip; a null would throw NullPointerException there.
        if (tmpId == null)
        {
            tmpId = ""; //$NON-NLS-1$
        }

        String tmpName = pControl.getName();
        if (tmpName == null)
        {
            tmpName = ""; //$NON-NLS-1$
        }

        // An empty width sends the field into the nowrap span layout of renderInputFieldFragment
        // and writes no CSS width; only the exact string 100% selects the table layout.
        String tmpWidth = pControl.getWidth();
        if (tmpWidth == null)
        {
            tmpWidth = ""; //$NON-NLS-1$
        }

        String tmpValue = pControl.getValue();
        if (tmpValue == null)
        {
            tmpValue = ""; //$NON-NLS-1$
        }

        // An empty label text suppresses the label element even when getShowLabel returns true.
        String tmpLabelText = pControl.getLabelText();
        if (tmpLabelText == null)
        {
            tmpLabelText = ""; //$NON-NLS-1$
        }

        // An empty tooltip writes no title attribute on the input.
        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null)
        {
            tmpTooltip = ""; //$NON-NLS-1$
        }

        // The argument order must match the fragment's parameter list exactly; several neighbours
        // share a type (maxLength before length as ints, long runs of booleans), so a swap would
        // still compile and silently change the output.
        renderToolbarInputFieldFragment((IUIElement) pControl,
                manager,
                tmpId,
                tmpName,
                pControl.getMaxLength(),
                pControl.getLength(),
                pControl.getEnabled(),
                tmpWidth,
                tmpValue,
                pControl.getInvalid(),
                pControl.getShowLabel(),
                tmpLabelText,
                pControl.getHasShowAlwaysState(),
                pControl.getShow(),
                tmpTooltip,
                pControl.getAlign(),
                pControl.getTextDirection(),
                pControl.getVisibility(),
                pControl.getReadonly(),
                pControl.getPasswordField(),
                pControl.getShowHelpButton(),
                pControl.getFieldHelp(),
                pControl.getType(),
                pControl.getIMEMode(),
                pControl.getAutoComplete(),
                pControl.getInputState(),
                pControl.getShowHelp(),
                pControl.getShowHelpButtonAlways(),
                pControl.getRequired());

    }

   
    /**
     * Writes the toolbar item: a span of class urTItm with the id pId-rr, the show and cancollapse
     * attributes and an optional inline style, then the optional label, then the field from
     * renderInputFieldFragment, then the closing span. The field is always rendered with
     * InputFieldSize.DEFAULT, not hidden, without input length display, without hidden field help,
     * without a set container width and with pUsedInSapTable false. pLabelText must be non-null
     * when pShowLabel is true.
     */
    public void renderToolbarInputFieldFragment(
                     IUIElement pControl,
                     IPageContext manager,
                     String pId,
                     String pName,
                     int pMaxLength,
                     int pLength,
                     boolean pEnabled,
                     String pWidth,
                     String pValue,
                     boolean pInvalid,
                     boolean pShowLabel,
                     String pLabelText,
                     boolean pHasShowAlwaysState,
                     boolean pShow,
                     String pTooltip,
                     HorizontalAlign pAlign,
                     ForcedTextDirection pTextDirection,
                     Visibility pVisibility,
                     boolean pReadonly,
                     boolean pPasswordField,
                     boolean pShowHelpButton,
                     InputFieldFieldHelp pFieldHelp,
                     InputFieldType pType,
                     IMEMode pIMEMode,
                     boolean pAutoComplete,
                     InputState pInputState,
                     boolean pShowHelp,
                     boolean pShowHelpButtonAlways,
                     boolean pRequired)
    {

    /* renderer-own attributes */
    boolean containerwidthset = false;

    StringBuffer attrBuffer = new StringBuffer();

    // All markup goes to the page's writer; the cast throws ClassCastException if that writer is
    // not a PrintWriter.
    PrintWriter out = (PrintWriter) manager.getWriter();
    out.write("<span"); //$NON-NLS-1$
    TagRenderer.writeAttribute(out, "class", "urTItm", false); //$NON-NLS-1$ //$NON-NLS-2$

    // Fresh buffer for the outer span's inline CSS; the visibility and display rules below are
    // appended to it and written out as one style attribute.
    attrBuffer = new StringBuffer();
    String temp = null;

    // Only Visibility.BLANK changes the output here: it hides the item with visibility:hidden,
    // which keeps its space in the layout, unlike the display:none used below when pShow is false.
    if (pVisibility == Visibility.BLANK)
    {
      temp = "hidden"; //$NON-NLS-1$
      attrBuffer.append("visibility:").append(temp).append(";"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    // the root node id uses the '-rr' suffix
    String rowId = pId + "-rr"; //$NON-NLS-1$
    // With an empty pId only the suffix remains, so comparing against -rr detects that case and
    // skips the id attribute; pId tb1 gives id tb1-rr.
    if (!"-rr".equals(rowId))
    { //$NON-NLS-1$
      TagRenderer.writeAttribute(out, "id", rowId, false); //$NON-NLS-1$
    }

    String attrValue = null;

    // The show attribute is always written as true or false; a hidden item additionally gets
    // display:none, so BLANK visibility with pShow false yields the style
    // visibility:hidden;display:none;.
    if (pShow)
    {
      attrValue = "true"; //$NON-NLS-1$
      TagRenderer.writeAttribute(out, "show", attrValue, false); //$NON-NLS-1$
    }
    else
    {
      attrValue = "false"; //$NON-NLS-1$
      TagRenderer.writeAttribute(out, "show", attrValue, false); //$NON-NLS-1$

      temp = "none"; //$NON-NLS-1$
      attrBuffer.append("display:").append(temp).append(";"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    // cancollapse is the inverse of pHasShowAlwaysState: an item that has a show-always state is
    // marked as not collapsible, any other item as collapsible.
    if (pHasShowAlwaysState)
    {
      // renderer-own attributes
      attrValue = "false"; //$NON-NLS-1$
      TagRenderer.writeAttribute(out, "cancollapse", attrValue, false); //$NON-NLS-1$
    }
    else
    {
      // renderer-own attributes
      attrValue = "true"; //$NON-NLS-1$
      TagRenderer.writeAttribute(out, "cancollapse", attrValue, false); //$NON-NLS-1$
    }

    // The style attribute is emitted only when visibility or display added a rule, so a visible,
    // shown item carries no style attribute.
    if (attrBuffer.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", attrBuffer, false); //$NON-NLS-1$
    }

    // Ends the opening span tag; the label and field below become its content.
    out.write('>');

    // The label is written only when requested and non-empty; && short-circuits, so equals runs
    // only when pShowLabel is true.
    if (pShowLabel && !pLabelText.equals("")) //$NON-NLS-1$
    {

      out.write("<label"); //$NON-NLS-1$

      attrBuffer = new StringBuffer();

      // The label class tracks only pEnabled; an enabled but readonly field keeps urTLbl.
      if (pEnabled)
      {
        attrBuffer.append("urTLbl"); //$NON-NLS-1$
      }
      else
      {
        attrBuffer.append("urTLblDsbl"); //$NON-NLS-1$
      }
      TagRenderer.writeAttribute(out, "class", attrBuffer, false); //$NON-NLS-1$

      attrValue = pId;
      // The f attribute carries pId, the same id renderInputFieldFieldFragment gives the input
      // element, which ties the label to its field.
      TagRenderer.writeAttribute(out, "f", attrValue, true); //$NON-NLS-1$

      // Each handler is fetched from the control per event and written as raw text between double
      // quotes; a null or empty result omits the attribute entirely.
      String eventTmp = pControl.getJSEventFunction(ClientEvent.LABELCLICK, manager);
      if ((eventTmp != null) && (eventTmp.length() > 0))
      {
        manager.write(" onclick=\""); //$NON-NLS-1$
        manager.write(eventTmp);
        manager.write("\" "); //$NON-NLS-1$
      }

      // Mousemove and mouseout handlers are attached only in help mode; the onmouseout attribute
      // is filled from the LABELMOUSELEAVE event.
      if (pShowHelp)
      {
        eventTmp = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);
        if (eventTmp != null && eventTmp.length() > 0)
        {
          manager.write(" onmousemove=\""); //$NON-NLS-1$
          manager.write(eventTmp);
          manager.write("\" "); //$NON-NLS-1$

        }
        eventTmp = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);
        if (eventTmp != null && eventTmp.length() > 0)
        {
          manager.write(" onmouseout=\""); //$NON-NLS-1$
          manager.write(eventTmp);
          manager.write("\" "); //$NON-NLS-1$
        }
      }

      // Ends the label start tag after all handler attributes have been written.
      out.write('>');

      // In help mode the text sits inside two nested spans, urCnHlp and urLblFont, and the inner
      // class becomes urLblFontDsbl for a disabled field; without help mode the text goes straight
      // into the label.
      if (pShowHelp)
      {
        out.write("<span"); //$NON-NLS-1$
        TagRenderer.writeAttribute(out, "class", "urCnHlp", false); //$NON-NLS-1$ //$NON-NLS-2$
        out.write('>');
        out.write("<span"); //$NON-NLS-1$
        attrBuffer = new StringBuffer();
        attrBuffer.append("urLblFont"); //$NON-NLS-1$
        if (!pEnabled)
        {
          attrBuffer.append("Dsbl"); //$NON-NLS-1$
        }
        TagRenderer.writeAttribute(out, "class", attrBuffer, false); //$NON-NLS-1$

        out.write('>');
        out.write(String.valueOf(pLabelText));
        out.write("</span>"); //$NON-NLS-1$
        out.write("</span>"); //$NON-NLS-1$
      }
      else
      {
        out.write(String.valueOf(pLabelText));
      }

      // if required, draw an asterisk,
      // but only if the control is enabled and not readonly

      if (pRequired && pEnabled && !pReadonly)
      {
        // The asterisk span sits inside the label after its text; its title comes from
        // TagRenderer.translate on a text key with an empty argument list, and a non-breaking
        // space separates it from the label text.
        out.write("<span"); //$NON-NLS-1$
        TagRenderer.writeAttribute(out, "class", "urLblReq", false); //$NON-NLS-1$ //$NON-NLS-2$
        attrBuffer = new StringBuffer();
        attrBuffer.append(
          TagRenderer.translate(
            "#SAPUR_REQUIRED", new ArrayList(), manager)); //$NON-NLS-1$
        TagRenderer.writeAttribute(out, "title", attrBuffer, true); //$NON-NLS-1$
        out.write('>');
        out.write("&nbsp;"); //$NON-NLS-1$
        out.write(String.valueOf("*")); //$NON-NLS-1$
        out.write("</span>"); //$NON-NLS-1$
      }

      // Closes the label; when no label is written, the field follows the opening span directly.
      out.write("</label>"); //$NON-NLS-1$
    }

    // The values are passed on with fixed choices: InputFieldSize.DEFAULT, hidden false, input
    // length display false, hideFieldHelp false, container width not set and pUsedInSapTable
    // false. With these, renderInputFieldFragment picks the table layout only for pWidth 100% and
    // the nowrap span otherwise, and the help button gets its own cell in the table or follows the
    // field in the span.
    renderInputFieldFragment(pControl,
        manager,
        pId,
        pName,
        pTooltip,
        pValue,
        pLength,
        pMaxLength,
        pInvalid,
        pRequired,
        pEnabled,
        pReadonly,
        pShowHelpButton,
        pPasswordField,
        InputFieldSize.DEFAULT,
        pType,
        pFieldHelp,
        false,
        //hidden
        pWidth,
        pAlign,
        false, //ShowInputLength
        pTextDirection,
        pVisibility,
        pLabelText,
        false, //hideFieldHelp,
        containerwidthset,
        false, //usedInSapTable
        pIMEMode,
        pAutoComplete,
        pInputState,
        pShowHelpButtonAlways);

    // Closes the urTItm span opened at the start of this method, after the label and the field
    // markup.
    out.write("</span>"); //$NON-NLS-1$

  }

  /**
   * Renders the field help button of an input field.
   */
    public void renderInputFieldButtonFragment(
                     IUIElement pControl,
                     IPageContext manager,
                     String pId,
                     String pTooltip,
                     boolean pInvalid,
                     boolean pEnabled,
                     boolean pReadonly,
                     InputState pInputState,
                     InputFieldFieldHelp pFieldHelp,
                     boolean pHideFieldHelp,
                     boolean pShowHelpButtonAlways,
                     boolean pUsedInSapTable)
    {
        // The button goes to the same writer as the field, directly after whatever the caller
        // wrote last.
        PrintWriter out = (PrintWriter) manager.getWriter();

        // no button is rendered for the calculator field help
        if (pFieldHelp != InputFieldFieldHelp.CALCULATOR)
        {
            // The button is a readonly text input rather than a button element, and its tabindex
            // of -1 keeps it out of keyboard tabbing.
            String attrValue = "text";         //$NON-NLS-1$
            out.write("<input");         //$NON-NLS-1$
            StringBuffer styleBuffer = new StringBuffer();


            TagRenderer.writeAttribute(out, "type", attrValue, false);		//$NON-NLS-1$
            
            // For an empty pId the id would be just -btn, so it is omitted; pId f1 gives f1-btn.
            String buttonId = (new StringBuffer()).append(pId).append("-btn").toString();		//$NON-NLS-1$
            if (!"-btn".equals(buttonId))	//$NON-NLS-1$
            {	
                TagRenderer.writeAttribute(out, "id", buttonId, false);
            }
            
            int iValue = -1;
             TagRenderer.writeAttribute(out, "tabindex", iValue, false);		//$NON-NLS-1$
             
             boolean bValue = true;
         TagRenderer.writeAttribute(out, "readonly", bValue, false);
         
         // Hidden field help keeps the button in the markup but moves it off screen with
         // position:absolute;top:-900; the callers place such a button inside the field's own
         // cell.
         if(  pHideFieldHelp )	//$NON-NLS-1$
         {
             attrValue = "absolute";		//$NON-NLS-1$
             styleBuffer.append("position:").append(attrValue).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
             iValue = -900;
             styleBuffer.append("top:").append(iValue).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
         }
         
         StringBuffer classBuffer = new StringBuffer();
         // Unless the button is always shown, a disabled field gets urEdf2BtnDsbl and an enabled
         // readonly one urEdf2BtnRo with Inv and Warn suffixes, e.g. readonly with
         // InputState.ERROR gives urEdf2BtnRoInv. In every other case the class is urEdf2Hlp plus
         // a field help suffix and Dsbl when disabled, e.g. ordinal 2, always shown and disabled
         // gives urEdf2HlpF4Dsbl.
         if( !pShowHelpButtonAlways && (!pEnabled || pReadonly) )
           {
                 if( !pEnabled )
                   classBuffer.append("urEdf2BtnDsbl"); //$NON-NLS-1$
                 else
                 {
                   classBuffer.append("urEdf2BtnRo"); //$NON-NLS-1$
                   // pInvalid and ERROR produce the same Inv suffix; the two checks are
                   // independent, so pInvalid together with WARNING yields urEdf2BtnRoInvWarn.
                   if( pInvalid || pInputState == InputState.ERROR )
                     classBuffer.append("Inv"); //$NON-NLS-1$
                   if( pInputState == InputState.WARNING )
                     classBuffer.append("Warn"); //$NON-NLS-1$
                 }
           }
           else
           {
                 classBuffer.append("urEdf2Hlp"); //$NON-NLS-1$
                 if( pFieldHelp != null )
                 {
                   // Only ordinals 1, 2 and 3 add a suffix (Date, F4, Calc); any other ordinal
                   // leaves plain urEdf2Hlp, and a null pFieldHelp skips the switch.
                   switch( pFieldHelp.ordinalValue() )
                   {
                     case 1:
                         classBuffer.append("Date"); //$NON-NLS-1$
                         break;
                     case 2:
                         classBuffer.append("F4"); //$NON-NLS-1$
                         break;
                     case 3:
                         classBuffer.append("Calc"); //$NON-NLS-1$
                         break;
                       default:
                   };
                 }
                   if( !pEnabled )
                     classBuffer.append("Dsbl"); //$NON-NLS-1$
           }
     // inside a SAP table the button gets the table style
     if (pUsedInSapTable)
       classBuffer.append(" urEdf2BtnTbl"); //$NON-NLS-1$
     // in standards mode, use the border-box model
     if (manager.getDevice().equals("standards")==true)
        {
            // Standards device mode adds urBorderBox; getDevice must not return null, because
            // equals is called on its result.
            classBuffer.append(" urBorderBox");		//$NON-NLS-1$
        }
        // Writes the class computed above; the buffer is then replaced to build the usedclasses
        // list.
        TagRenderer.writeAttribute(out, "class", classBuffer, false);		//$NON-NLS-1$
        
         // usedclasses lists the classes the client may switch the button to: the help class with
         // its field help suffix, for ordinal 1 a set of calendar classes, always urEdf2BtnDsbl
         // and urEdf2BtnRo, and urEdf2BtnBrd or urEdf2BtnTbl when the matching flags are set.
         classBuffer = new StringBuffer();
        classBuffer.append("urEdf2Hlp"); //$NON-NLS-1$
        if( pFieldHelp != null )
        {
          switch( pFieldHelp.ordinalValue() )
          {
              case 1:
                  classBuffer.append("Date"); //$NON-NLS-1$
                  break;
              case 2:
                  classBuffer.append("F4"); //$NON-NLS-1$
                  break;
              case 3:
                  classBuffer.append("Calc"); //$NON-NLS-1$
                  break;
                default:
          };
        }
          if( pEnabled )
            classBuffer.append("Dsbl"); //$NON-NLS-1$
          if( pFieldHelp != null )
          {
          switch( pFieldHelp.ordinalValue() )
          {
             case 1:
                  classBuffer.append(" urToday urMnuRowOn urCalArrPrevYear urCalArrPrev urCalArrNextYear urCalArrNext urCalHdr urCalArrNextYearDsbl urCalArrPrevYearDsbl urCalArrNextDsbl urCalArrPrevDsbl urCalName urCalRow urCalIna urCalPicWhl"); //$NON-NLS-1$
                break;
            default:
                break;
              };
          }
              if( pHideFieldHelp )
                classBuffer.append(" urEdf2BtnBrd"); //$NON-NLS-1$
              classBuffer.append(" urEdf2BtnDsbl urEdf2BtnRo"); //$NON-NLS-1$
              // inside a SAP table the button gets the table style
              if( pUsedInSapTable )
                classBuffer.append(" urEdf2BtnTbl"); //$NON-NLS-1$
        
              TagRenderer.writeAttribute(out, "usedclasses", classBuffer, true);		//$NON-NLS-1$
              
              // click handler only for editable fields or when the button is always shown
            if( pEnabled == true && !pReadonly || pReadonly && pShowHelpButtonAlways )
            {
              // Since && binds tighter than ||, the handler is attached when the field is enabled
              // and editable, or when it is readonly and the button is always shown; the second
              // case holds even for a disabled field, while a disabled, non-readonly field gets no
              // onclick.
              String clickHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFIELDHELPCLICK, manager);
                  if (clickHandler != null && clickHandler.length() > 0) {
                    manager.write(" onclick=\""); //$NON-NLS-1$
                    manager.write(clickHandler);
                    manager.write( "\" "); //$NON-NLS-1$
                  }
            }
        // Only hidden field help fills the style buffer, so a visible button has no style
        // attribute.
        if( styleBuffer.length() > 0 )
      {
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
      }
      // Ends the input tag; an input element has no closing tag, so nothing more is written for
      // the button.
      out.write('>');
        }
        
    }
    
  /**
   * Writes the input element itself: type, text direction, classes, size limits, id and name,
   * state flags, accessibility attributes, tab order, title, value and client event handlers,
   * ending with one style attribute built from alignment, width and IME mode rules. pName must be
   * non-null because equals is always called on it; the other strings treat the empty string as
   * absent.
   */
  public void renderInputFieldFieldFragment( IUIElement   pControl,
                                             IPageContext manager,
                                             String       pId,
                                             String       pName,
                                             String       pTooltip,
                                             String       pValue,
                                             int          pLength,
                                             int          pMaxLength,
                                             boolean      pInvalid,
                                             boolean      pRequired,
                                             boolean      pEnabled,
                                             boolean      pReadonly,
                                             boolean      pShowHelpButton,
                                             boolean      pPasswordField,
                                             InputFieldSize pSize,
                                             InputFieldType pType,
                                             InputFieldFieldHelp pFieldHelp,
                                             boolean      pHidden,
                                             String       pWidth,
                                             HorizontalAlign pAlign,
                                             boolean      pShowInputLength,
                                             ForcedTextDirection pTextDirection,
                                             String       pLabelText,
                                             boolean      pHideFieldHelp,
                                             boolean      pContainerWidthSet,
                                             IMEMode      pIMEMode,
                                             boolean      pUsedInSapTable,
                                             boolean      pAutoComplete,
                                             InputState   pInputState,
                                             boolean      pShowHelpButtonAlways)
  {
     // Inline CSS is accumulated from alignment, width and IME mode and written once as the style
     // attribute just before the tag closes, so every rule must be appended before that point.
     StringBuffer styleBuffer = new StringBuffer();
     StringBuffer attrBuffer = null;
     String temp = null;
     PrintWriter out = (PrintWriter)manager.getWriter();
     String str = null;
     String tooltip;
     String attrValue = null;
     int tabindex;
     int intValue;
     
     out.write("<input");		//$NON-NLS-1$
     styleBuffer = new StringBuffer();
     
     // A password field writes type password and, when pValue is non-empty, a defval attribute
     // carrying it; both branches give that same result, so an empty password value writes no
     // defval. pValue must be non-null on this path.
     if( pPasswordField )
      {
          str = "password"; //$NON-NLS-1$
          
          TagRenderer.writeAttribute( out, "type", str, false); //$NON-NLS-1$
          
          if( pValue.equals("") )		//$NON-NLS-1$
            {
                str = pValue;
                if ((str != null) && (!"".equals(str)))
                  {
                      TagRenderer.writeAttribute( out, "defval", str, true);
                  }
            }
            else {
                  str = pValue;
                  if ((str != null) && (!"".equals(str)))
                    {
                        TagRenderer.writeAttribute( out, "defval", str, true);
                    }
            }
      }
      else {
          
          TagRenderer.writeAttribute( out, "type", "text", false); //$NON-NLS-1$ //$NON-NLS-2$
      }
      // Forced direction ordinal 0 writes dir=ltr only on a right-to-left page and ordinal 1
      // writes dir=rtl only on a left-to-right page; when the forced direction already matches the
      // page, or for any other ordinal or null, no dir attribute is written.
      if( pTextDirection != null )
      switch( pTextDirection.ordinalValue() )
      {
          case 0:
              if( manager.getIsRTL() )
                {
                    temp = "ltr";		//$NON-NLS-1$
                    
                    TagRenderer.writeAttribute(out, "dir", temp, false);
                }
                 break;
           case 1:
               if( !manager.getIsRTL() )
               {
                    temp = "rtl";		//$NON-NLS-1$
                    
                    TagRenderer.writeAttribute(out, "dir", temp, false);
               }
               break;
           default:
      }
            // temp is reset before alignment; each case below either sets it and appends a
            // text-align rule or appends nothing.
            temp = "";
      // Alignment depends on the align ordinal, the page direction from getIsRTL and the forced
      // text direction; ordinals without a case, and a null pAlign, add no text-align rule.
      if( pAlign != null )
            switch( pAlign.ordinalValue() )
            {
              // Ordinals 3 and 5 behave identically: right alignment on a left-to-right page, and
              // on a right-to-left page only when the text is forced LTR; e.g. an RTL page without
              // a forced direction gets no rule.
              case 3:
            if( manager.getIsRTL() )
                {
                    if( pTextDirection == ForcedTextDirection.LTR )
                    {
                               temp = "right";		//$NON-NLS-1$
                               
                               styleBuffer.append("text-align:").append(temp).append(";");
                    }
                }
                    else {
                        temp = "right";		//$NON-NLS-1$
                        
                        styleBuffer.append("text-align:").append(temp).append(";");
                    }
                   break;
          case 5:
                   //check manager wheter we have a LTR or a RTL section
                   if( manager.getIsRTL() )
                 {
                   if( pTextDirection == ForcedTextDirection.LTR )
                     {
                       temp = "right";		//$NON-NLS-1$
                       
                       styleBuffer.append("text-align:").append(temp).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
                     }
                 }
                 else {
                       temp = "right";		//$NON-NLS-1$
                       
                       styleBuffer.append("text-align:").append(temp).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
                 }
                   break;
           // Ordinal 2 centers the text regardless of page or forced direction.
           case 2:
                   temp = "center";		//$NON-NLS-1$
                   
                   styleBuffer.append("text-align:").append(temp).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
                   
                   break;
             // Ordinal 0 aligns left on a right-to-left page, and on a left-to-right page only
             // when the text is forced RTL.
             case 0:
                   if( manager.getIsRTL() )
                 {
                     temp = "left";		//$NON-NLS-1$
                     styleBuffer.append("text-align:").append(temp).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
                 }
                 else {
                       if( pTextDirection == ForcedTextDirection.RTL )
                       {
                           temp = "left";		//$NON-NLS-1$
                           
                           styleBuffer.append("text-align:").append(temp).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
                       }
                 }
                   break;
             // Ordinal 4 follows the forced direction: its ordinal 0 gives right, ordinal 1 left,
             // and any other ordinal right on a left-to-right page or left on a right-to-left one.
             // A null pTextDirection skips the whole inner switch, default included, so no
             // text-align rule is written.
             case 4:
                if( pTextDirection != null )
                switch (pTextDirection.ordinalValue()) {
              
                  case 0:
                     temp = "right";		//$NON-NLS-1$
                     styleBuffer.append("text-align:").append(temp).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
          
                    break;
                  case 1:
                    temp = "left";		//$NON-NLS-1$
                     styleBuffer.append("text-align:").append(temp).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
                    break;
                  default :
                        if(manager.getIsRTL() == true)
                        {
                            temp = "left";		//$NON-NLS-1$
                            styleBuffer.append("text-align:").append(temp).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
                        }else{
                        temp = "right";		//$NON-NLS-1$
                        styleBuffer.append("text-align:").append(temp).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
                        }
                }
                  break;
             // Ordinal 6 mirrors ordinal 4: forced ordinal 0 gives left, 1 gives right, otherwise
             // left on a left-to-right page and right on a right-to-left one; a null direction
             // again writes nothing.
             case 6:
                if( pTextDirection != null )
                switch (pTextDirection.ordinalValue()) {
              
                  case 0:
                     temp = "left";		//$NON-NLS-1$
                     styleBuffer.append("text-align:").append(temp).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
          
                    break;
                  case 1:
                    temp = "right";		//$NON-NLS-1$
                     styleBuffer.append("text-align:").append(temp).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
                    break;
                  default :
                        if(manager.getIsRTL() == true)
                        {
                            temp = "right";		//$NON-NLS-1$
                            styleBuffer.append("text-align:").append(temp).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
                        }else{
                        temp = "left";		//$NON-NLS-1$
                        styleBuffer.append("text-align:").append(temp).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
                        }
                }
                  break;
              default:
          }
          // the width is set unless the field sits in a SAP table with a set container width
          if( !(pContainerWidthSet && pUsedInSapTable) )
          {
              // The width is copied into CSS only when non-empty; pWidth 200px gives width:200px;,
              // and 100% makes the input fill the table cell that renderInputFieldFragment wraps
              // around it.
              temp = pWidth;
              if( !("".equals(temp)) ) {		//$NON-NLS-1$
                  styleBuffer.append("width:").append(temp).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
              }
          }
          
          // The class attribute starts with urBorderBox in standards mode, followed by the base
          // class urEdf2TxtEnbl, which is present in every state.
          attrBuffer = new StringBuffer();
          // in standards mode, use the border-box model
        if (manager.getDevice().equals("standards")==true){
          attrBuffer.append("urBorderBox ");		//$NON-NLS-1$
        }
          
        attrBuffer.append("urEdf2TxtEnbl");		//$NON-NLS-1$
        // Editable fields get urEdf2TxtInv for pInvalid or ERROR and urEdf2TxtWarn for WARNING;
        // pInvalid with WARNING gives both.
        if( pEnabled && !pReadonly )
        {
            if( pInvalid || pInputState == InputState.ERROR )
                attrBuffer.append(" urEdf2TxtInv");		//$NON-NLS-1$
            if( pInputState == InputState.WARNING )
                attrBuffer.append(" urEdf2TxtWarn");		//$NON-NLS-1$
        }
        // A disabled field gets only urEdf2TxtDsbl, because the editable and readonly blocks both
        // require pEnabled.
        if( !pEnabled )
              attrBuffer.append(" urEdf2TxtDsbl");		//$NON-NLS-1$
        // Enabled readonly fields get urEdf2TxtRoInv or urEdf2TxtRoWarn, and plain urEdf2TxtRo
        // only when the state is NONE and pInvalid is false; e.g. readonly with ERROR gives
        // urEdf2TxtEnbl urEdf2TxtRoInv without urEdf2TxtRo.
        if( pEnabled && pReadonly )
        {
                if( pInvalid || pInputState == InputState.ERROR )
                  attrBuffer.append(" urEdf2TxtRoInv");		//$NON-NLS-1$
                if( pInputState == InputState.WARNING )
                  attrBuffer.append(" urEdf2TxtRoWarn");		//$NON-NLS-1$
          if( pInputState == InputState.NONE && !pInvalid)
              attrBuffer.append(" urEdf2TxtRo");		//$NON-NLS-1$
        }
        // urEdf2TxtHlp marks a field followed by a visible help button; it is left out for hidden
        // field help and for CALCULATOR help, for which the button fragment writes nothing.
        if( pShowHelpButton && !pHideFieldHelp && pFieldHelp != InputFieldFieldHelp.CALCULATOR )
            attrBuffer.append(" urEdf2TxtHlp");		//$NON-NLS-1$
        TagRenderer.writeAttribute(out,"class", attrBuffer, false);		//$NON-NLS-1$
        
        // usedclasses names every state class the client may switch between, independent of the
        // current state.
        attrValue = "urEdf2TxtInv urEdf2TxtWarn urEdf2TxtRo urEdf2TxtRoInv urEdf2TxtRoWarn urEdf2TxtDsbl urEdf2TxtHlp";		//$NON-NLS-1$
        
        TagRenderer.writeAttribute( out, "usedclasses", attrValue, true);		//$NON-NLS-1$
          
          // Autocomplete is on only when requested, the field has a name and the type is neither
          // DATE nor TIME; otherwise off is written explicitly.
          if( pAutoComplete && !(pName.equals("")) && pType != InputFieldType.DATE && pType != InputFieldType.TIME )
        {
            attrValue = "on";		//$NON-NLS-1$
            TagRenderer.writeAttribute( out, "autocomplete", attrValue, false);
        }
        else
        {
            attrValue = "off";		//$NON-NLS-1$
            TagRenderer.writeAttribute( out, "autocomplete", attrValue, false);
        }
          
        // size is omitted for 20, the HTML default; any other value, including 0 or a negative
        // number, is written as given.
        if( pLength != 20 )
        {
            intValue = pLength;
            TagRenderer.writeAttribute(out, "size", intValue, false);		//$NON-NLS-1$
        }
        // A maxlength of 0 is treated as no limit and omitted.
        if( pMaxLength != 0 )
        {
            intValue = pMaxLength;
            TagRenderer.writeAttribute(out,  "maxlength", intValue, false);		//$NON-NLS-1$
        }
        // showlength is written only when pUsedInSapTable is false, and then always with the text
        // true, since pShowInputLength must be true to get here.
        if (!pUsedInSapTable && pShowInputLength)
        {
            TagRenderer.writeAttribute(out, "showlength", String.valueOf(pShowInputLength), false);		//$NON-NLS-1$
        }
        
        // The id is the plain pId, which matches the label's f attribute and prefixes the -r, -rr
        // and -btn ids around it; an empty pId writes no id.
        str = pId;
        if( !"".equals(str) )		//$NON-NLS-1$
        {
            TagRenderer.writeAttribute(out, "id", str, false);
        }
        
        str = "I";		//$NON-NLS-1$
        TagRenderer.writeAttribute(out, "ct", str, false);
        
        // The name falls back to the id, so pName empty and pId f1 gives name f1; with both empty
        // the name attribute is written from an empty buffer.
        attrBuffer = new StringBuffer();
        if( !(pName.equals("")) )		//$NON-NLS-1$
            attrBuffer.append(pName);
          else {
              attrBuffer.append(pId);
          }
          TagRenderer.writeAttribute(out, "name", attrBuffer, false);
          
          // state flags of the field
          attrBuffer = new StringBuffer();
        
        // Flags are concatenated in the fixed order i, w, m, d, r; e.g. an invalid, required,
        // readonly field gives imr. pInvalid with ERROR still yields a single i, and a field with
        // no flag passes an empty buffer to the st attribute.
        if( pInvalid || pInputState == InputState.ERROR )
            attrBuffer.append("i");		//$NON-NLS-1$
        
        if( pInputState == InputState.WARNING )
            attrBuffer.append("w");		//$NON-NLS-1$

      if( pRequired )
            attrBuffer.append("m");		//$NON-NLS-1$
      
      if( !pEnabled )
          attrBuffer.append("d");		//$NON-NLS-1$
      
      if( pReadonly )
          attrBuffer.append("r");		//$NON-NLS-1$
      
      TagRenderer.writeAttribute(out, "st", attrBuffer, true);		//$NON-NLS-1$
      
      // tp is PW for password fields, otherwise String.valueOf(pType), which yields the text null
      // for a null type.
      if (pPasswordField)
      {
          str = "PW";		//$NON-NLS-1$
          TagRenderer.writeAttribute( out, "tp", str, true);
      }
      else
      {
          TagRenderer.writeAttribute( out, "tp", String.valueOf(pType), true);
      }
          
            //set Ime mode only if password is not set AND
        //InputfieldType is DATE or STRING or TIME
        if( !pPasswordField && (pType == InputFieldType.DATE ||
                     pType == InputFieldType.STRING ||
                     pType == InputFieldType.TIME) )
        {
            // IME mode applies only to non-password DATE, STRING and TIME fields: ordinal 1 writes
            // ime-mode:active, 2 inactive and 3 disabled, while other ordinals or a null mode add
            // nothing.
            if( pIMEMode != null )
            {
                switch ( pIMEMode.ordinalValue() )
                  {
                          case 1:
                              attrValue = "active";		//$NON-NLS-1$
                              styleBuffer.append("ime-mode:").append(attrValue).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
                              break;
                          case 2:
                              attrValue = "inactive";		//$NON-NLS-1$
                              styleBuffer.append("ime-mode:").append(attrValue).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
                              break;
                          case 3:
                              attrValue = "disabled";		//$NON-NLS-1$
                              styleBuffer.append("ime-mode:").append(attrValue).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
                              break;
                          default:
                  };
            }
        }

        // Accessibility attributes are written only when getIs508 is true: lbl with the label text
        // and tt with the tooltip, each skipped when empty, and f4 for a shown F4LOOKUP help
        // button.
        if( manager.getIs508() )
      {
    // label text for accessibility
    String accessibilityText = pLabelText;
    if (!"".equals(accessibilityText)) {
      TagRenderer.writeAttribute( out, "lbl", accessibilityText, true);
    }

    // tooltip for screen readers
    accessibilityText = pTooltip;
    if (!"".equals(accessibilityText))
    {
      TagRenderer.writeAttribute( out, "tt", accessibilityText, true);
    }


    // mark an F4 lookup help button for assistive technologies
    if( pShowHelpButton && pFieldHelp == InputFieldFieldHelp.F4LOOKUP) {
      TagRenderer.writeAttribute( out, "f4", true, false);
    }

      }

      // whether the F4 button is always shown
      TagRenderer.writeAttribute( out, "f4always", String.valueOf(pShowHelpButtonAlways), true);
      
      // An editable field gets tabindex 0 and ti 0. Any other field is marked readonly; with
      // accessibility on it stays in the tab order, without it tabindex is -1 and ti is 0 for
      // readonly fields and -1 for disabled ones. A disabled field is thus expressed by the
      // readonly attribute and its classes, not by a disabled attribute.
      if (pEnabled && !pReadonly)
    {
      TagRenderer.writeAttribute( out, "tabindex", "0", false);
      TagRenderer.writeAttribute( out, "ti", 0, false);
    }
    else
    {
      TagRenderer.writeAttribute( out, "readonly", true, false);
      if( manager.getIs508() )
      {
            tabindex = 0;
            TagRenderer.writeAttribute( out, "tabindex", tabindex, false);
            TagRenderer.writeAttribute( out, "ti", 0, false);
      }
      else
      {
        tabindex = -1;
        TagRenderer.writeAttribute( out, "tabindex", tabindex, false);
        if (pReadonly)
            TagRenderer.writeAttribute( out, "ti", 0, false);
        else
            TagRenderer.writeAttribute( out, "ti", -1, false);
      }
    }

      
      // An empty tooltip writes no title attribute.
      tooltip = pTooltip;
      if( !("".equals(tooltip)) )		//$NON-NLS-1$
          TagRenderer.writeAttribute(out, "title", tooltip, true);
      
      str = pValue;
      // Unlike the hidden-input branch, value is always written here, even when empty.
      TagRenderer.writeAttribute( out, "value", str, true);
      
      // Each client event below follows one pattern: fetch the handler for one ClientEvent and
      // write it only when non-null and non-empty, in the fixed order change, blur, keydown,
      // keypress, keyup, focus, selectstart, mouseup, dblclick.
      String eventKey = pControl.getJSEventFunction(ClientEvent.INPUTFIELDCHANGE, manager);
      if( eventKey != null && eventKey.length() > 0 )
        {	
            manager.write(" onchange=\"");		//$NON-NLS-1$
            manager.write(eventKey);
            manager.write("\" ");		//$NON-NLS-1$
        }
    // send the blur event of the inputfield to the client
    eventKey = pControl.getJSEventFunction(ClientEvent.INPUTFIELDBLUR, manager);
    if ((eventKey != null) && (eventKey.length() > 0))
    {
      manager.write(" onblur=\""); //$NON-NLS-1$
      manager.write(eventKey);
      manager.write("\" "); //$NON-NLS-1$
    }

    // send the keydown event of the inputfield to the client
    eventKey = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYDOWN, manager);
    if ((eventKey != null) && (eventKey.length() > 0))
    {
      manager.write(" onkeydown=\""); //$NON-NLS-1$
      manager.write(eventKey);
      manager.write("\" "); //$NON-NLS-1$
    }

    // send the keypress event of the inputfield to the client
    eventKey = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYPRESS, manager);
    if ((eventKey != null) && (eventKey.length() > 0))
    {
      manager.write(" onkeypress=\""); //$NON-NLS-1$
      manager.write(eventKey);
      manager.write("\" "); //$NON-NLS-1$
    }

    // send the keyup event of the inputfield to the client
    eventKey = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYUP, manager);
    if ((eventKey != null) && (eventKey.length() > 0))
    {
      manager.write(" onkeyup=\""); //$NON-NLS-1$
      manager.write(eventKey);
      manager.write("\" "); //$NON-NLS-1$
    }

    // focus event
    eventKey = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFOCUS, manager);
    if ((eventKey != null) && (eventKey.length() > 0))
    {
      manager.write(" onfocus=\""); //$NON-NLS-1$
      manager.write(eventKey);
      manager.write("\" "); //$NON-NLS-1$
    }
    
    // selectstart events
    eventKey = pControl.getJSEventFunction(ClientEvent.INPUTFIELDSELECTSTART, manager);
    if ((eventKey != null) && (eventKey.length() > 0))
    {	
        manager.write(" onselectstart=\""); //$NON-NLS-1$
        manager.write(eventKey);
        manager.write("\" "); //$NON-NLS-1$
    }
    // send the mouseup event of the inputfield to the client
    eventKey = pControl.getJSEventFunction(ClientEvent.INPUTFIELDMOUSEUP, manager);
    if ((eventKey != null) && (eventKey.length() > 0))
    {
      manager.write(" onmouseup=\""); //$NON-NLS-1$
      manager.write(eventKey);
      manager.write("\" "); //$NON-NLS-1$
    }
    
    // send the double click event of the inputfield to the client
    eventKey = pControl.getJSEventFunction(ClientEvent.INPUTFIELDDBLCLICK, manager);
    if ((eventKey != null) && (eventKey.length() > 0))
    {
      manager.write(" ondblclick=\""); //$NON-NLS-1$
      manager.write(eventKey);
      manager.write("\" "); //$NON-NLS-1$
    }

    // The style attribute collects the text-align, width and ime-mode rules; it is skipped when
    // none applied, e.g. an empty width, no alignment rule and no IME mode.
    if( styleBuffer.length() > 0 )
    {
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
    }
    // Ends the input tag; the caller writes what follows, such as the help button or the closing
    // cell.
    out.write('>');
  }
  
  /**
   * Chooses the wrapper around the field: a bare hidden input when pHidden, a table for pWidth
   * 100% or pUsedInSapTable (inside a div when pUsedInSapTable is set and the field is invalid, in
   * error or in warning), and otherwise a nowrap span. The outermost visible wrapper takes the id
   * pId-r. pWidth must be non-null for visible fields, because equals is called on it.
   */
  public void renderInputFieldFragment(IUIElement pControl,
                                       IPageContext manager,
                                       String pId,
                                       String pName,
                                       String pTooltip,
                                       String pValue,
                                       int pLength,
                                       int pMaxLength,
                                       boolean pInvalid,
                                       boolean pRequired,
                                       boolean pEnabled,
                                       boolean pReadonly,
                                       boolean pShowHelpButton,
                                       boolean pPasswordField,
                                       InputFieldSize pSize,
                                       InputFieldType pType,
                                       InputFieldFieldHelp pFieldHelp,
                                       boolean pHidden,
                                       String pWidth,
                                       HorizontalAlign pAlign,
                                       boolean pShowInputLength,
                                       ForcedTextDirection pTextDirection,
                                       Visibility pVisibility,
                                       String pLabelText,
                                       boolean pHideFieldHelp,
                                       boolean pContainerWidthSet,
                                       boolean pUsedInSapTable,
                                       IMEMode pIMEMode,
                                       boolean pAutoComplete,
                                       InputState pInputState,
                                       boolean pShowHelpButtonAlways)
  {
      StringBuffer styleBuffer = new StringBuffer();
      String temp = null;
      PrintWriter out = (PrintWriter)manager.getWriter();
      String str = null;
      
      // A hidden field writes a single input of type hidden with id, ct, name, a value only when
      // non-empty, and a visibility style; no label, classes, handlers or help button are written.
      if( pHidden )
      {
          
          out.write("<input");		//$NON-NLS-1$
          TagRenderer.writeAttribute( out, "type", "hidden", false);
          
          styleBuffer = new StringBuffer();
          if (pVisibility == Visibility.BLANK)
          {
              temp = "hidden";		//$NON-NLS-1$
              styleBuffer.append("visibility:").append(temp).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
          }

          str = pId;
          if( !"".equals(str) )		//$NON-NLS-1$
          {
              TagRenderer.writeAttribute( out, "id", str, false);
          }

          str = "I";		//$NON-NLS-1$
          TagRenderer.writeAttribute( out, "ct", str, false);

          StringBuffer nameBuffer = new StringBuffer();
          // As for visible fields, an empty pName falls back to pId.
          if( !(pName.equals("")) )		//$NON-NLS-1$
              nameBuffer.append(pName);
            else {
                nameBuffer.append(pId);
            }
            TagRenderer.writeAttribute(out, "name", nameBuffer, false);

            str = pValue;
            if( !("".equals(str)) )		//$NON-NLS-1$
          {
                // only write the attribute in case the string is not empty
                TagRenderer.writeAttribute(out, "value", str, true);
            }

          if( styleBuffer.length() > 0 )
          {
              TagRenderer.writeAttribute( out, "style", styleBuffer, false);
            }

          out.write('>');
      }
      else
      {
          // a field with a width other than 100% outside a SAP table gets a surrounding span,
          // otherwise a surrounding table

          if( pWidth.equals("100%") || pUsedInSapTable )		//$NON-NLS-1$
          {
              // The div wrapper appears only when pUsedInSapTable is set and the field is invalid,
              // in ERROR or in WARNING; it takes the -r id, so the inner table gets none. The
              // class is urST3TDInWarn only for a warning without invalid or error, e.g. pInvalid
              // with WARNING gives urST3TDInInv.
              if( pUsedInSapTable &&
                  (pInvalid || pInputState == InputState.ERROR || pInputState == InputState.WARNING) )
              {
                  
                  out.write("<div");		//$NON-NLS-1$
                  
                  styleBuffer = new StringBuffer();
                  
                  String rootId = (new StringBuffer()).append(pId).append("-r").toString();		//$NON-NLS-1$
                  if (!"-r".equals(rootId))	//$NON-NLS-1$
                  {
                      TagRenderer.writeAttribute(out, "id", rootId, false);
                  }
                  
                  StringBuffer classBuffer = new StringBuffer();
                  if( !pInvalid && pInputState != InputState.ERROR )
                    classBuffer.append("urST3TDInWarn"); //$NON-NLS-1$
                  else
                    classBuffer.append("urST3TDInInv");		//$NON-NLS-1$
                  TagRenderer.writeAttribute(out, "class", classBuffer, false);
                  
                  // Disabled or readonly fields make the div background transparent, marked
                  // !important.
                  if( !pEnabled || pReadonly )
                  {
                        temp = "transparent !important";		//$NON-NLS-1$
                        styleBuffer.append("background-color:").append(temp).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
                  }
                  
                  if( styleBuffer.length() > 0 )
                  {
                       TagRenderer.writeAttribute( out, "style", styleBuffer, false);
                  }
                  out.write('>');
                  
                  // The inner table always spans the full width, with visibility:hidden added
                  // first for BLANK.
                  out.write("<table");		//$NON-NLS-1$
                  TagRenderer.writeAttribute(out, "cellpadding", "0", false);		//$NON-NLS-1$ //$NON-NLS-2$
                  TagRenderer.writeAttribute(out, "cellspacing", "0", false);		//$NON-NLS-1$ //$NON-NLS-2$
                  
                  styleBuffer = new StringBuffer();
                  if( pVisibility == Visibility.BLANK )
                  {
                        temp = "hidden"; //$NON-NLS-1$
                        styleBuffer.append("visibility:").append(temp).append(";"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            temp = "100%"; //$NON-NLS-1$
            styleBuffer.append("width:").append(temp).append(";"); //$NON-NLS-1$ //$NON-NLS-2$

            // reduced set of css classes inside a SAP table
            classBuffer = new StringBuffer();

            classBuffer.append("urEdf2WhlTbl"); //$NON-NLS-1$
            if( !pUsedInSapTable && pEnabled && pReadonly )
              classBuffer.append(" urEdf2WhlRo"); //$NON-NLS-1$
            if( !pUsedInSapTable && !pEnabled )
              classBuffer.append(" urEdf2WhlDsbl"); //$NON-NLS-1$
              TagRenderer.writeAttribute(out, "class", classBuffer, false);
              // the classes which can be switched on the client side
              TagRenderer.writeAttribute(out, "usedclasses", "urEdf2WhlRo urEdf2WhlDsbl", true); //$NON-NLS-1$ //$NON-NLS-2$
              // A set container width adds table-layout:fixed, so column widths follow the table
              // width rather than the cell contents.
              if( pContainerWidthSet )
              {
        temp = "fixed"; //$NON-NLS-1$
        styleBuffer.append("table-layout:").append(temp).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
              }
              if( styleBuffer.length() > 0 ) {
                  TagRenderer.writeAttribute(out, "style", styleBuffer, false);
              }
              out.write('>');

              out.write("<tr"); //$NON-NLS-1$
              out.write('>');

              // The field itself
              out.write("<td"); //$NON-NLS-1$
              out.write('>');
              // The input sits in the first cell, and the help button joins it in that cell only
              // for hidden field help.
              renderInputFieldFieldFragment(pControl,
                            manager,
                            pId,
                            pName,
                            pTooltip,
                            pValue,
                            pLength,
                            pMaxLength,
                            pInvalid,
                            pRequired,
                            pEnabled,
                            pReadonly,
                            pShowHelpButton,
                            pPasswordField,
                            pSize,
                            pType,
                            pFieldHelp,
                            pHidden,
                            pWidth,
                            pAlign,
                            pShowInputLength,
                            pTextDirection,
                            pLabelText,
                            pHideFieldHelp,
                            pContainerWidthSet,
                            pIMEMode,
                            pUsedInSapTable,
                            pAutoComplete,
                            pInputState,
                            pShowHelpButtonAlways);

              // With hidden field help the button shares the field's cell and is moved off screen
              // by its own style; password fields never get a button in any layout.
              if (pShowHelpButton && !pPasswordField && pHideFieldHelp)
              {
                  renderInputFieldButtonFragment(pControl,
                                  manager,
                                  pId,
                                  pTooltip,
                                  pInvalid,
                                  pEnabled,
                                  pReadonly,
                                  pInputState,
                                  pFieldHelp,
                                  pHideFieldHelp,
                                  pShowHelpButtonAlways,
                                  pUsedInSapTable);
              }
              out.write("</td>"); //$NON-NLS-1$
              

              // The FieldHelp Button
              if (pShowHelpButton && !pPasswordField)
              {
        // A visible button gets its own urEdf2BtnCnt cell after the field cell; with hidden field
        // help this block writes nothing, since the button was already placed in the field cell.
        if (!pHideFieldHelp) {
          out.write("<td"); //$NON-NLS-1$
          TagRenderer.writeAttribute( out, "class", "urEdf2BtnCnt", false); //$NON-NLS-1$ //$NON-NLS-2$
          out.write('>');

                renderInputFieldButtonFragment(pControl,
                                  manager,
                                  pId,
                                  pTooltip,
                                  pInvalid,
                                  pEnabled,
                                  pReadonly,
                                  pInputState,
                                  pFieldHelp,
                                  pHideFieldHelp,
                                  pShowHelpButtonAlways,
                                  pUsedInSapTable);
                  
          out.write("</td>"); //$NON-NLS-1$
        }
                  
              }
        
        // Closes row, table and div in reverse order of opening.
        out.write("</tr>"); //$NON-NLS-1$
              out.write("</table>"); //$NON-NLS-1$
              out.write("</div>"); //$NON-NLS-1$
          }
          else {
                // Plain table layout, used for pWidth 100% when pUsedInSapTable is false, or when
                // pUsedInSapTable is set without invalid, error or warning state; here the table
                // itself carries the -r id, e.g. pId f1 gives f1-r.
                out.write("<table");		//$NON-NLS-1$
                TagRenderer.writeAttribute(out, "cellpadding", "0", false);		//$NON-NLS-1$ //$NON-NLS-2$
                TagRenderer.writeAttribute(out, "cellspacing", "0", false);		//$NON-NLS-1$ //$NON-NLS-2$

                styleBuffer = new StringBuffer();
                if( pVisibility == Visibility.BLANK )
                {
                    temp = "hidden"; //$NON-NLS-1$
                    styleBuffer.append("visibility:").append(temp).append(";"); //$NON-NLS-1$ //$NON-NLS-2$
                }

                String rootId = (new StringBuffer()).append(pId).append("-r").toString();		//$NON-NLS-1$
                if (!"-r".equals(rootId))	//$NON-NLS-1$
                {
                  TagRenderer.writeAttribute(out, "id", rootId, false);
                }

                temp = "100%"; //$NON-NLS-1$
                styleBuffer.append("width:").append(temp).append(";"); //$NON-NLS-1$ //$NON-NLS-2$

                // reduced set of css classes inside a SAP table
                StringBuffer classBuffer = new StringBuffer();

                // The Ro and Dsbl wrapper classes are added only when pUsedInSapTable is false, so
                // a field with pUsedInSapTable set keeps the bare urEdf2WhlTbl.
                classBuffer.append("urEdf2WhlTbl"); //$NON-NLS-1$
                if( !pUsedInSapTable && pEnabled && pReadonly )
                  classBuffer.append(" urEdf2WhlRo"); //$NON-NLS-1$
                if( !pUsedInSapTable && !pEnabled )
                  classBuffer.append(" urEdf2WhlDsbl"); //$NON-NLS-1$
                  TagRenderer.writeAttribute(out, "class", classBuffer, false);
                  // the classes which can be switched on the client side
                  TagRenderer.writeAttribute(out, "usedclasses", "urEdf2WhlRo urEdf2WhlDsbl", true); //$NON-NLS-1$ //$NON-NLS-2$

                  if( pContainerWidthSet )
                  {
                        temp = "fixed"; //$NON-NLS-1$
                        styleBuffer.append("table-layout:").append(temp).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
                  }

                  if( styleBuffer.length() > 0 ) {
                      TagRenderer.writeAttribute(out, "style", styleBuffer, false);
                  }
                  out.write('>');

                  out.write("<tr"); //$NON-NLS-1$
                  out.write('>');

                  // The field itself
                  out.write("<td"); //$NON-NLS-1$
                  out.write('>');
                  renderInputFieldFieldFragment(pControl,
                                  manager,
                                  pId,
                                  pName,
                                  pTooltip,
                                  pValue,
                                  pLength,
                                  pMaxLength,
                                  pInvalid,
                                  pRequired,
                                  pEnabled,
                                  pReadonly,
                                  pShowHelpButton,
                                  pPasswordField,
                                  pSize,
                                  pType,
                                  pFieldHelp,
                                  pHidden,
                                  pWidth,
                                  pAlign,
                                  pShowInputLength,
                                  pTextDirection,
                                  pLabelText,
                                  pHideFieldHelp,
                                  pContainerWidthSet,
                                  pIMEMode,
                                  pUsedInSapTable,
                                  pAutoComplete,
                                  pInputState,
                                  pShowHelpButtonAlways);
                  if (pShowHelpButton && !pPasswordField && pHideFieldHelp)
                  {
                        renderInputFieldButtonFragment(pControl,
                                          manager,
                                          pId,
                                          pTooltip,
                                          pInvalid,
                                          pEnabled,
                                          pReadonly,
                                          pInputState,
                                          pFieldHelp,
                                          pHideFieldHelp,
                                          pShowHelpButtonAlways,
                                          pUsedInSapTable);
                  }
                  out.write("</td>"); //$NON-NLS-1$
            // input length mask cell, only outside a SAP table
            if( pShowInputLength && !pUsedInSapTable )
            {
                  // The mask cell is empty, with class urEdfMaskOn and width:0px, and sits between
                  // the field cell and the button cell.
                  out.write("<td"); //$NON-NLS-1$
            styleBuffer = new StringBuffer();
            TagRenderer.writeAttribute(out, "class", "urEdfMaskOn", false);		//$NON-NLS-1$ //$NON-NLS-2$
            temp = "0px";		//$NON-NLS-1$
            styleBuffer.append("width:").append(temp).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
            if( styleBuffer.length() > 0 )
                {
                     TagRenderer.writeAttribute( out, "style", styleBuffer, false);
                }
            out.write('>');
                out.write("</td>"); //$NON-NLS-1$
            }

                  // The FieldHelp Button
                  if( pShowHelpButton && !pPasswordField )
                  {
            // As in the div layout, the button gets its own urEdf2BtnCnt cell only when field help
            // is not hidden.
            if( !pHideFieldHelp )
            {
                    out.write("<td"); //$NON-NLS-1$
                    TagRenderer.writeAttribute( out, "class", "urEdf2BtnCnt", false); //$NON-NLS-1$ //$NON-NLS-2$
                    out.write('>');

                        renderInputFieldButtonFragment(pControl,
                                          manager,
                                          pId,
                                          pTooltip,
                                          pInvalid,
                                          pEnabled,
                                          pReadonly,
                                          pInputState,
                                          pFieldHelp,
                                          pHideFieldHelp,
                                          pShowHelpButtonAlways,
                                          pUsedInSapTable);
                  
                  out.write("</td>"); //$NON-NLS-1$
            }
          }

          // Closes row and table; this layout opened no div.
          out.write("</tr>"); //$NON-NLS-1$
          out.write("</table>"); //$NON-NLS-1$
            }
          }
          else
          {
              // Span layout for any width other than 100% when pUsedInSapTable is false, including
              // the empty width from the toolbar path: white-space:nowrap keeps field, mask image
              // and button on one line, and the span carries the -r id.
              out.write("<span");		//$NON-NLS-1$

              styleBuffer = new StringBuffer();
              if( pVisibility == Visibility.BLANK )
              {
                  temp = "hidden"; //$NON-NLS-1$
                  styleBuffer.append("visibility:").append(temp).append(";"); //$NON-NLS-1$ //$NON-NLS-2$
              }
              temp = "nowrap"; //$NON-NLS-1$
              styleBuffer.append("white-space:").append(temp).append(";"); //$NON-NLS-1$ //$NON-NLS-2$

              String rootId = (new StringBuffer()).append(pId).append("-r").toString();		//$NON-NLS-1$
              if (!"-r".equals(rootId))	//$NON-NLS-1$
              {
                  TagRenderer.writeAttribute(out, "id", rootId, false);
              }

              if( styleBuffer.length() > 0 ) {
                  TagRenderer.writeAttribute(out, "style", styleBuffer, false);
              }
              out.write('>');

              renderInputFieldFieldFragment(pControl,
                            manager,
                            pId,
                            pName,
                            pTooltip,
                            pValue,
                            pLength,
                            pMaxLength,
                            pInvalid,
                            pRequired,
                            pEnabled,
                            pReadonly,
                            pShowHelpButton,
                            pPasswordField,
                            pSize,
                            pType,
                            pFieldHelp,
                            pHidden,
                            pWidth,
                            pAlign,
                            pShowInputLength,
                            pTextDirection,
                            pLabelText,
                            pHideFieldHelp,
                            pContainerWidthSet,
                            pIMEMode,
                            pUsedInSapTable,
                            pAutoComplete,
                            pInputState,
                            pShowHelpButtonAlways);

              // input length mask image
              if( pShowInputLength )
              {
                  // The input length mask is a spacer image from getSpaceGif with class
                  // urEdfMaskOn and width 0px; an empty alt is added only in accessibility mode.
                  out.write("<img"); //$NON-NLS-1$
                  styleBuffer = new StringBuffer();
                  if( manager.getIs508() )
                  {
                      TagRenderer.writeAttribute(out, "alt", "", true); //$NON-NLS-1$ //$NON-NLS-2$
                  }
                  TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true); //$NON-NLS-1$
                  TagRenderer.writeAttribute(out, "class", "urEdfMaskOn", false); //$NON-NLS-1$ //$NON-NLS-2$
                  TagRenderer.writeAttribute(out, "align", "absmiddle", false); //$NON-NLS-1$ //$NON-NLS-2$
                  temp = "0px";		//$NON-NLS-1$
                  styleBuffer.append("width:").append(temp).append(";");		//$NON-NLS-1$ //$NON-NLS-2$
                  if( styleBuffer.length() > 0 )
                  {
                      TagRenderer.writeAttribute( out, "style", styleBuffer, false);
                  }
                  out.write('>');
              }

              // In the span layout the button follows the field directly whenever it is shown and
              // the field is no password, whether or not field help is hidden; hidden help is then
              // only moved off screen by the button's own style.
              if( pShowHelpButton && !pPasswordField )
              {
                  renderInputFieldButtonFragment(pControl,
                                  manager,
                                  pId,
                                  pTooltip,
                                  pInvalid,
                                  pEnabled,
                                  pReadonly,
                                  pInputState,
                                  pFieldHelp,
                                  pHideFieldHelp,
                                  pShowHelpButtonAlways,
                                  pUsedInSapTable);
              }

              // Closes the wrapper span after field, mask image and button.
              out.write("</span>"); //$NON-NLS-1$
          }
        }
    }
}
