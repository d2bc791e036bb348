/*
 * Renders one input field as HTML markup written to the page context's writer. The render method
 * wraps the component in an InputField, registers the shared text keys and the "ur_fc" stylesheet,
 * turns null strings into empty ones, and passes every property to renderInputFieldFragment. That
 * method picks one of three layouts: a lone hidden input; a full-width table, which gets an extra
 * div when the field sits in a table and has an error or warning; or a nowrap span. Each visible
 * layout calls renderInputFieldFieldFragment for the text input and, unless it is a password
 * field, renderInputFieldButtonFragment for the help button.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IInputField;
import com.torberel.htmlb.unifiedrendering.controls.InputField;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldFieldHelp;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldSize;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldType;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

//-----------------------------------------------------------
//   Rendering Engine for Unified Rendering Capable User Agents
//-----------------------------------------------------------



public class InputFieldRenderer  extends defaultJavaScriptRenderer {
  
  /**
   * Runs after the static textKeys list is set up by class initialisation, so the list already
   * exists when each new instance hands it, with the "F4FIELD" key group, to the two-argument
   * UrUtil.getUrTextKeys overload.
   */
  public InputFieldRenderer() {
    UrUtil.getUrTextKeys("F4FIELD",textKeys);
  }
  
  /**
   * One list is shared by all instances and all requests; render reads it by index on each call
   * and casts every entry to String.
   */
  private static List textKeys = UrUtil.getUrTextKeys("FIELD");

  /**
   * Gets its result by adapting the component to IInputField and reading each property once. Only
   * the six string properties are normalised, so the fragment methods can compare them with "" and
   * call equals on them without a null check.
   */
  public void render(Component component, IPageContext manager) {
      IInputField pControl = new InputField(component, manager);
      
      // Every key in the shared list is registered with the document on each render, so repeated
      // fields register the same keys again.
      for ( int x=0; x < textKeys.size(); x++ ) {
          manager.getDocument().registerStandardText((String)textKeys.get(x) );
      }
      
      // register widget related stylesheet
      manager.registerStylesheet("ur_fc");

      // A null id, name, tooltip, value, width or label becomes "". Without this, pName.equals("")
      // and pWidth.equals("100%") in the fragment methods would throw a NullPointerException.
      String tmpId = pControl.getId();
      if(tmpId == null){
          tmpId = "";
      }
      String tmpName = pControl.getName();
      if(tmpName == null){
          tmpName = "";
      }
      String tmpTooltip = pControl.getTooltip();
      if(tmpTooltip == null){
          tmpTooltip = "";
      }
      String tmpValue = pControl.getValue();
      if(tmpValue == null){
          tmpValue = "";
      }
      String tmpWidth = pControl.getWidth();
      if(tmpWidth == null){
          tmpWidth = "";
      }
      String tmpLabelText = pControl.getLabelText();
      if(tmpLabelText == null){
          tmpLabelText = "";
      }
     
      // The int, boolean and enum properties are passed unchanged, so the enums may still be null;
      // the fragment methods test for null before switching on their ordinals.
      this.renderInputFieldFragment((IUIElement)pControl,manager,tmpId,tmpName,tmpTooltip,tmpValue,
                                    pControl.getLength(),pControl.getMaxLength(),pControl.getInvalid(),
                                    pControl.getRequired(),pControl.getEnabled(),pControl.getReadonly(),
                                    pControl.getShowHelpButton(),pControl.getPasswordField(),
                                    pControl.getSize(),pControl.getType(),pControl.getFieldHelp(),
                                    pControl.getHidden(),tmpWidth,pControl.getAlign(),pControl.getShowInputLength(),
                                    pControl.getTextDirection(),pControl.getVisibility(),tmpLabelText,
                                    pControl.getHideFieldHelp(),pControl.getContainerWidthSet(),
                                    pControl.getUsedInSapTable(),pControl.getIMEMode(),pControl.getAutoComplete(),
                                    pControl.getInputState(),pControl.getShowHelpButtonAlways());

  } 
  
  
  //=====================================================================
  // renderInputFieldFragment
  //=====================================================================
  public void renderInputFieldFragment(IUIElement pControl, IPageContext manager, String pId,
                                       String pName, String pTooltip, String pValue,int pLength,
                                       int pMaxLength,boolean pInvalid,boolean pRequired,boolean pEnabled,
                                       boolean pReadonly,boolean pShowHelpButton,boolean pPasswordField,
                                       InputFieldSize pSize,InputFieldType pType,InputFieldFieldHelp pFieldHelp,
                                       boolean pHidden,String pWidth, HorizontalAlign pAlign,
                                       boolean pShowInputLength, ForcedTextDirection pTextDirection,
                                       Visibility pVisibility, String pLabelText,boolean pHideFieldHelp,
                                       boolean pContainerWidthSet,boolean pUsedInSapTable,
                                       IMEMode pIMEMode,boolean pAutoComplete,InputState pInputState, 
                                       boolean pShowHelpButtonAlways) {
     
    // Every write in the three fragment methods goes to this writer, so the order of the calls
    // below is the order of the markup.
    PrintWriter out = (PrintWriter)manager.getWriter();
    
    // A hidden field skips the wrapper, the help button and every state class, and gets only type,
    // id, ct, name, value and an optional style.
    if (pHidden) {
      //=================================================================
      // hidden input control
      //=================================================================
      out.write("<input");
      TagRenderer.writeAttribute(out, "type", "hidden", false);
      // register CSS for inline style
      StringBuffer _style_collector = new StringBuffer();
      // use visibility:hidden/visible technique (ignore Blank)
      if (pVisibility == Visibility.BLANK) {
        // Only Visibility.BLANK adds an inline style; other visibility values add nothing here.
        String visibility = "hidden";
        _style_collector.append("visibility:");
        _style_collector.append(visibility);
        _style_collector.append(";");
      }
      String id = pId;
      // The id attribute is left out when the id is empty, but the name still falls back to the id
      // below.
      if (!"".equals(id)) {
        TagRenderer.writeAttribute(out, "id", id, false);
      }
      String ct = "I";
      TagRenderer.writeAttribute(out, "ct", ct, false);
      StringBuffer nameValue = new StringBuffer();
      // The name falls back to the id, so with name "" and id "zip" the field is posted as "zip";
      // with both empty an empty name attribute is written.
      if (!pName.equals("")) {
        nameValue.append(pName);
      } else {
        nameValue.append(pId);
      }
      TagRenderer.writeAttribute(out, "name", nameValue, false);
      String valueText = pValue;
      // An empty value writes no value attribute at all, unlike the visible field, which always
      // writes one.
      if (!"".equals(valueText)) {
        TagRenderer.writeAttribute(out, "value", valueText, true);
      }
      if (_style_collector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", _style_collector, false);
      }
      out.write('>');
    }
    else {
      // The table layout is used when the width is exactly the string "100%" or the field is
      // inside a table; a width such as "100 %" or "50%" goes to the span branch unless the field
      // is in a table.
      if (pWidth.equals("100%") || pUsedInSapTable) {
        //===============================================================
        // InputField in column
        //===============================================================
        if (pUsedInSapTable && (pInvalid || pInputState == InputState.ERROR ||  pInputState == InputState.WARNING)) {
            
          // The div wrapper is only built for a field inside a table that is invalid or in ERROR
          // or WARNING state; it carries the state colour around the whole field and button.
          out.write("<div");
          // register CSS for inline style
          StringBuffer _style_collector = new StringBuffer();
          
          // The wrapper id is the field id plus "-r", for example "city" gives "city-r"; an empty
          // id gives just "-r", which is not written.
          String divId = new StringBuffer().append( pId).append( "-r").toString();
          if ( !"-r".equals( divId)) {
              TagRenderer.writeAttribute(out, "id", divId, false);
          }
          
          // the following code fiddles around with style sheets
          // we should have introduced CSS/STYLE tags ... for now we simulate
          // this by collecting those settings and writing them via 
          // writeAttribute into the style attribute

          
          // ============================================================
          // class assembling
          // ============================================================
          StringBuffer cssClass = new StringBuffer();
          // test for input state
          if (pInvalid || pInputState == InputState.ERROR) {
              // Invalid or ERROR wins over WARNING; if both apply, only the error class is used.
              cssClass.append("urST3TDInInv");
          }
          else {
              // This branch is only reached in the WARNING state, because the div is only built
              // for invalid, ERROR or WARNING.
              cssClass.append("urST3TDInWarn");
          }
          TagRenderer.writeAttribute(out, "class", cssClass, false);
          // in case the surrounding div layer must be adjusted ...
          if (( !pEnabled) || pReadonly) {
            // Disabled or read-only fields get a transparent background with !important so the
            // state colour of the div does not fill the field area.
            String bgColor = "transparent !important";
            _style_collector.append("background-color:");
            _style_collector.append(bgColor);
            _style_collector.append(";");
          }
          // end of div element
          if (_style_collector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", _style_collector, false);
          }
          out.write('>');
          
          
          // ============================================================
          // outer table
          // ============================================================
          out.write("<table");
          // Zero padding and spacing keep the table edges flush with the input and button cells.
          TagRenderer.writeAttribute(out, "cellpadding", "0", false);
          TagRenderer.writeAttribute(out, "cellspacing", "0", false);
          
          _style_collector = new StringBuffer();
          // use visibility:hidden/visible technique (ignore Blank)
          if (pVisibility == Visibility.BLANK) {
            // The visibility style is collected again for the table, since the div above used its
            // own style buffer.
            String visibility = "hidden";
            _style_collector.append("visibility:");
            _style_collector.append(visibility);
            _style_collector.append(";");
          }
                  
         
          // def. width for each table
          String width = "100%";
          // Every table layout forces a width of 100% of its container.
          _style_collector.append("width:");
          _style_collector.append(width);
          _style_collector.append( ";");
          
          // inner layer does collect all inner "intelligent" CSS class setting
          StringBuffer tableClass = new StringBuffer();
          // urEdf2WhlTbl is always present; the read-only and disabled classes below are appended
          // with a leading space so the attribute stays a space-separated list.
          tableClass.append("urEdf2WhlTbl");
          
          // set special class in case of readonly
          if ((!pUsedInSapTable) && (pEnabled && pReadonly)) {
            // The read-only table class only applies to an enabled field; a field that is both
            // disabled and read-only gets the disabled class instead.
            String str = " urEdf2WhlRo";
            tableClass.append(str);
          }
          // set special class in case of disabled
          if ((!pUsedInSapTable) && !pEnabled) {
            String str = " urEdf2WhlDsbl";
            tableClass.append(str);
          }
          
          // The usedclasses attribute lists both state classes whether or not they are set, so the
          // full set of switchable classes is known from the markup.
          TagRenderer.writeAttribute(out, "class", tableClass, false);
          // write out the classes which we remove temporaily to prevent style from applying
          String usedClasses = "urEdf2WhlRo urEdf2WhlDsbl";
          TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
          
          // check if fixed layout is needed
          if (pContainerWidthSet) {
            // With a container width set, fixed table layout is added so the column widths come
            // from the table width rather than from the input content.
            String tableLayout = "fixed";
            _style_collector.append("table-layout:");
            _style_collector.append(tableLayout);
            _style_collector.append(";");
          }
          // end of table
          if (_style_collector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", _style_collector, false);
          }
          out.write('>');
          
          // A single row holds the field cell and, when needed, the button cell.
          out.write("<tr");
          out.write('>');
          
          // ============================================================
          // left container
          // ============================================================
          out.write("<td");
          // The left cell has no attributes of its own; the field and a hidden help button both go
          // into it.
          out.write('>');
          
          // render the InputField
          this.renderInputFieldFieldFragment(pControl, manager, pId,
                                             pName,pTooltip,pValue,pLength,
                                             pMaxLength,pInvalid,pRequired,
                                             pEnabled,pReadonly,pShowHelpButton,
                                             pPasswordField,pSize,pType,pFieldHelp,
                                             pHidden,pWidth,pAlign,pShowInputLength,
                                             pTextDirection,pLabelText,pHideFieldHelp,
                                             pContainerWidthSet,pIMEMode,pUsedInSapTable,
                                             pAutoComplete,pInputState,pShowHelpButtonAlways);
          // With pHideFieldHelp set, the button is rendered inside the field cell;
          // renderInputFieldButtonFragment then moves it to top -900 with absolute position, so it
          // takes no cell of its own.
          if (pShowHelpButton && ( !pPasswordField)) {
            if (pHideFieldHelp) {
              // render the Help Button
              this.renderInputFieldButtonFragment(pControl,manager, pId,pTooltip,pInvalid,
                                                  pEnabled,pReadonly,pInputState,pFieldHelp,pHideFieldHelp,pShowHelpButtonAlways,pUsedInSapTable);
            }
          }
          
          // The field cell is closed before the optional button cell, so the button cell is a
          // sibling cell, not nested in it.
          out.write("</td>");
          // ============================================================
          // right container
          // ============================================================
          if (pShowHelpButton && ( !pPasswordField)) {
            // A visible help button gets its own right cell with class urEdf2BtnCnt; password
            // fields never get a button in any layout.
            if ( !pHideFieldHelp) {
              out.write("<td");
              TagRenderer.writeAttribute(out, "class", "urEdf2BtnCnt", false);
              out.write('>');
              
              // render the Help Button
              this.renderInputFieldButtonFragment(pControl,manager, pId,pTooltip,pInvalid,
                                                  pEnabled,pReadonly,pInputState,pFieldHelp,pHideFieldHelp,pShowHelpButtonAlways,pUsedInSapTable);
              out.write("</td>");
            }
          }
          
          // Closing tags are written in reverse order of opening: row, table, then the wrapper
          // div.
          out.write("</tr>");
          out.write("</table>");
          out.write("</div>");
        }
        else {
          // Same table as the div variant, but the "-r" id goes on the table itself, because there
          // is no wrapper to carry it.
          out.write("<table");
          TagRenderer.writeAttribute(out, "cellpadding", "0", false);
          TagRenderer.writeAttribute(out, "cellspacing", "0", false);
          
          // register CSS for inline style
          StringBuffer _style_collector = new StringBuffer();
          // use visibility:hidden/visible technique (ignore Blank)
          if (pVisibility == Visibility.BLANK) {
            String visibility = "hidden";
            _style_collector.append("visibility:");
            _style_collector.append(visibility);
            _style_collector.append(";");
          }
          // Same suffix rule as the div: "city" gives "city-r", and an empty id gives no id
          // attribute.
          String tableId = new StringBuffer().append( pId).append( "-r").toString();
          if ( !"-r".equals( tableId)) {
              TagRenderer.writeAttribute(out, "id", tableId, false);
          }
        
          // def. width for each table
          String width = "100%";
          _style_collector.append("width:");
          _style_collector.append(width);
          _style_collector.append( ";" );
          
          // inner layer does collect all inner "intelligent" CSS class setting
          StringBuffer tableClass = new StringBuffer();
          // Here pUsedInSapTable can be false, which happens when the width is "100%" outside a
          // table, so the read-only and disabled classes can be set.
          tableClass.append("urEdf2WhlTbl");

          // set special class in case of readonly
          if ((!pUsedInSapTable) && (pEnabled && pReadonly)) {
              // Added only when the field is enabled and read-only and not in a table.
              String str = " urEdf2WhlRo";
              tableClass.append(str);
          }
          // set special class in case of disabled
          if ((!pUsedInSapTable) && !pEnabled) {
              String str = " urEdf2WhlDsbl";
              tableClass.append(str);
          }
          // write out the classes which we remove temporaily to prevent style from applying
          TagRenderer.writeAttribute(out, "class", tableClass, false);
          String usedClasses = "urEdf2WhlRo urEdf2WhlDsbl";
          // As in the div variant, both switchable table classes are listed regardless of the
          // current state.
          TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
          
          // check if fixed layout is needed
          if (pContainerWidthSet) {
              String tableLayout = "fixed";
              _style_collector.append("table-layout:");
              _style_collector.append(tableLayout);
              _style_collector.append(";");
          }
          // end of table
          if (_style_collector.length() > 0) {
              TagRenderer.writeAttribute(out, "style", _style_collector, false);
          }
          out.write('>');
          
          out.write("<tr");
          out.write('>');
          
          // ============================================================
          // left container
          // ============================================================
          out.write("<td");
          out.write('>');
          
          // render the InputField
          this.renderInputFieldFieldFragment(pControl, manager, pId,
                                             pName,pTooltip,pValue,pLength,
                                             pMaxLength,pInvalid,pRequired,
                                             pEnabled,pReadonly,pShowHelpButton,
                                             pPasswordField,pSize,pType,pFieldHelp,
                                             pHidden,pWidth,pAlign,pShowInputLength,
                                             pTextDirection,pLabelText,pHideFieldHelp,
                                             pContainerWidthSet,pIMEMode,pUsedInSapTable,
                                             pAutoComplete,pInputState,pShowHelpButtonAlways);
          // A hidden help button goes into the field cell here too, so the markup matches the div
          // variant.
          if (pShowHelpButton && ( !pPasswordField)) {
              if (pHideFieldHelp) {
                  // render the Help Button
                  this.renderInputFieldButtonFragment(pControl,manager, pId,pTooltip,pInvalid,
                      pEnabled,pReadonly,pInputState,pFieldHelp,pHideFieldHelp,pShowHelpButtonAlways,pUsedInSapTable);
              }
          }
          
          out.write("</td>");
          
          // ============================================================
          // middle container
          // ============================================================
          if (pShowInputLength && !pUsedInSapTable) {
              // The input-length cell is a zero-width cell with class urEdfMaskOn; it is only
              // written outside a table, matching the showlength attribute, which the field also
              // skips inside a table.
              out.write("<td");
              
              _style_collector = new StringBuffer();
              String cssClass = "urEdfMaskOn";
              TagRenderer.writeAttribute(out, "class", cssClass, false);
              width = "0px";
              _style_collector.append("width:");
              _style_collector.append(width);
              _style_collector.append(";");
              
              if (_style_collector.length() > 0) {
                  TagRenderer.writeAttribute(out, "style", _style_collector, false);
              }
              out.write('>');
              
              out.write("</td>");
          }
          // ============================================================
          // right container
          // ============================================================
          if (pShowHelpButton && ( !pPasswordField)) {
            // A visible button gets its own urEdf2BtnCnt cell after the optional input-length
            // cell, so the order is field, length, button.
            if ( !pHideFieldHelp) {
              out.write("<td");
              TagRenderer.writeAttribute(out, "class", "urEdf2BtnCnt", false);
              out.write('>');
              
              // render the Help Button
              this.renderInputFieldButtonFragment(pControl,manager, pId,pTooltip,pInvalid,
                                                  pEnabled,pReadonly,pInputState,pFieldHelp,pHideFieldHelp,pShowHelpButtonAlways,pUsedInSapTable);
              out.write("</td>");
            }
          }
          
          out.write("</tr>");
          out.write("</table>");
        }
      } 
      else {
        
        
        // ==============================================================
        // InpuField controls
        // ==============================================================
        out.write("<span");
        // Only assigned in the input-length image below; the span itself gets no class.
        String cssClass;
        
        // register CSS for inline style
        StringBuffer _style_collector = new StringBuffer();
        // use visibility:hidden/visible technique (ignore Blank)
        if (pVisibility == Visibility.BLANK) {
          String visibility = "hidden";
          _style_collector.append("visibility:");
          _style_collector.append(visibility);
          _style_collector.append(";");
        }

        // nowrap keeps the input, the length image and the button on one line, since the span has
        // no table cells to hold them side by side.
        String noWrap = "nowrap";
        _style_collector.append("white-space:");
        _style_collector.append(noWrap);
        _style_collector.append(";");
        // Same "-r" id rule as the table layouts; an empty id leaves the span without an id.
        String spanId = new StringBuffer().append( pId).append( "-r").toString();
        if ( !"-r".equals( spanId)) {
            TagRenderer.writeAttribute(out, "id", spanId, false);
        }
        if (_style_collector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", _style_collector, false);
        }
        out.write('>');
        
        // render the InputField
        this.renderInputFieldFieldFragment(pControl, manager, pId,
                                           pName,pTooltip,pValue,pLength,
                                           pMaxLength,pInvalid,pRequired,
                                           pEnabled,pReadonly,pShowHelpButton,
                                           pPasswordField,pSize,pType,pFieldHelp,
                                           pHidden,pWidth,pAlign,pShowInputLength,
                                           pTextDirection,pLabelText,pHideFieldHelp,
                                           pContainerWidthSet,pIMEMode,pUsedInSapTable,
                                           pAutoComplete,pInputState,pShowHelpButtonAlways);
        
        // render Layout Container in case of showInputLength
        if (pShowInputLength) {
          // The input length is shown by a zero-width space-gif image with class urEdfMaskOn,
          // placed after the input and before the button.
          out.write("<img");
          _style_collector = new StringBuffer();
          
          // icon
          if (manager.getIs508()) {
            // In 508 mode the image gets an empty alt text, written with the escape flag set.
            String altText = "";
            TagRenderer.writeAttribute(out, "alt", altText, true);
          }
          // The image source comes from the page context, so this markup does not fix the image
          // path.
          String spaceGif = manager.getSpaceGif();
          TagRenderer.writeAttribute(out, "src", spaceGif, true);
          cssClass = "urEdfMaskOn";
          TagRenderer.writeAttribute(out, "class", cssClass, false);
          // position
          String align = "absmiddle";
          TagRenderer.writeAttribute(out, "align", align, false);
          // The width is fixed at 0px, so the image takes no horizontal space.
          String width = "0px";
          _style_collector.append("width:");
          _style_collector.append(width);
          _style_collector.append(";");
          
          if (_style_collector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", _style_collector, false);
          }
          out.write('>');
        }
        
        // render button
        if (pShowHelpButton && ( !pPasswordField)) {
          // render the Help Button
          this.renderInputFieldButtonFragment(pControl,manager, pId,pTooltip,pInvalid,
                                              pEnabled,pReadonly,pInputState,pFieldHelp,pHideFieldHelp,pShowHelpButtonAlways,pUsedInSapTable);
        }
        // In this layout the button is rendered straight after the field with no cell, whatever
        // pHideFieldHelp is; hiding is left to the style that the button fragment writes.
        out.write("</span>");
      }
    }
  }
  
    
    //========================================================
    // renderInputFieldFieldFragment
    //========================================================
    public void renderInputFieldFieldFragment(IUIElement pControl, IPageContext manager, String pId,
                                              String pName, String pTooltip, String pValue,int pLength,
                                              int pMaxLength,boolean pInvalid,boolean pRequired,boolean pEnabled,
                                              boolean pReadonly,boolean pShowHelpButton,boolean pPasswordField,
                                              InputFieldSize pSize,InputFieldType pType,InputFieldFieldHelp pFieldHelp,
                                              boolean pHidden,String pWidth, HorizontalAlign pAlign,
                                              boolean pShowInputLength, ForcedTextDirection pTextDirection,
                                              String pLabelText,boolean pHideFieldHelp,boolean pContainerWidthSet,
                                              IMEMode pIMEMode,boolean pUsedInSapTable,boolean pAutoComplete,
                                              InputState pInputState,boolean pShowHelpButtonAlways) {
        
    // These constants are compile-time ints, so they are valid case labels; each is compared with
    // the IME mode ordinal in the switch further down, and ordinal 0 writes nothing.
    final int ImeModeInactive = 2;
    final int ImeModeDisabled = 3;
    final int ImeModeActive = 1;
    PrintWriter out = (PrintWriter)manager.getWriter();

    // The input tag stays open until the final '>' at the end of this method; every attribute,
    // including the event handlers, is written between these two points.
    out.write("<input");
    
    // register CSS for inline style
    StringBuffer _style_collector = new StringBuffer();
                  
    //=========================================================
    // write out type information
    //=========================================================

    if (pPasswordField) {
      // A password field gets type "password" and a tp of "PW", and never gets the
      // autocomplete-off date/time exemption or an IME style.
      String inputType = "password";
      TagRenderer.writeAttribute(out, "type", inputType, false);
      // input type = password does not support setting the value
      if (pValue.equals("")) {
         // In both branches the value is written as defval only when it is not empty, escaped; the
         // value attribute below is also written for passwords.
         String defval = pValue;
         if (!"".equals(defval)) {
           TagRenderer.writeAttribute(out, "defval", defval, true);
         }
      } else {
         String defval = pValue;
         if (!"".equals(defval)) {
           TagRenderer.writeAttribute(out, "defval", defval, true);
         }
      }
    } else {
      // Every non-password field is a text input; date, time and string types differ only in the
      // tp attribute and the IME style.
      String inputType = "text";
      TagRenderer.writeAttribute(out, "type", inputType, false);
    }
        
    // A dir attribute is only written when the forced direction differs from the page direction:
    // ordinal 0 writes "ltr" on an RTL page, ordinal 1 writes "rtl" on an LTR page, and any other
    // ordinal or null writes nothing.
    ForcedTextDirection forcedDirection = pTextDirection;
    if (forcedDirection != null) {
      switch (forcedDirection.ordinalValue()) {
        case 0:
          if (manager.getIsRTL()) {
            String dir = "ltr";
            TagRenderer.writeAttribute(out, "dir", dir, false);
          }
          break;
          case 1:
            if (!manager.getIsRTL()) {
              String dir = "rtl";
              TagRenderer.writeAttribute(out, "dir", dir, false);
            }
          break;
      }
    }
    
    //=========================================================
    // horizontal alignment
    //=========================================================
    HorizontalAlign horizontalAlign = pAlign;
    // A null alignment adds no text-align style; every other alignment chooses its value from its
    // ordinal, the page direction and the forced text direction.
    if (horizontalAlign != null) {
      switch (horizontalAlign.ordinalValue()) {
        case 0:
          // Ordinal 0 writes left only on an RTL page, or on an LTR page when the direction is
          // forced to RTL; an LTR page with no forced RTL gets no style.
          if (manager.getIsRTL()) {
            String textAlign = "left";
            _style_collector.append("text-align:");
            _style_collector.append(textAlign);
            _style_collector.append(";");
          } 
          else {
            // in case direction is forced to RTL
            if (pTextDirection == ForcedTextDirection.RTL) {
              String textAlign = "left";
              _style_collector.append("text-align:");
              _style_collector.append(textAlign);
              _style_collector.append(";"); 
            }
          }
          break;
        case 1:
          // Ordinal 1 never writes a text-align style.
          break;
        case 2:
          // Ordinal 2 is centred whatever the page or forced direction.
          String textAlign = "center";
          _style_collector.append("text-align:");
          _style_collector.append(textAlign);
          _style_collector.append(";");
          break;
        case 3:
          // Ordinals 3 and 5 share this logic: right on an LTR page, and on an RTL page only when
          // the direction is forced to LTR.
          if (manager.getIsRTL()) {
            // in case direction is forced to LTR
            if (pTextDirection == ForcedTextDirection.LTR) {
              String str = "right";
              _style_collector.append("text-align:");
              _style_collector.append(str);
              _style_collector.append(";");
            }
          } 
          else {
            String str = "right";
            _style_collector.append("text-align:");
            _style_collector.append(str);
            _style_collector.append(";");
          }
          break;
        case 4:
          // Ordinal 4 depends on the forced direction: its ordinal 0 gives right, ordinal 1 gives
          // left, any other ordinal follows the page, left for RTL and right for LTR; a null
          // forced direction writes nothing.
          if (pTextDirection != null) {
            switch (pTextDirection.ordinalValue()) {
              case 0:
                String rightAlign = "right";
                _style_collector.append("text-align:");
                _style_collector.append(rightAlign);
                _style_collector.append(";");
                break;
              case 1:
                String leftAlign = "left";
                _style_collector.append("text-align:");
                _style_collector.append(leftAlign);
                _style_collector.append(";");
                break;
             default: 
                if (manager.getIsRTL()) {
                  String align = "left";
                  _style_collector.append("text-align:");
                  _style_collector.append(align);
                  _style_collector.append(";");
                } else {
                  String align = "right";
                  _style_collector.append("text-align:");
                  _style_collector.append(align);
                  _style_collector.append(";");
                }
                break;
            }
          }
          break;
        case 5:
          // Identical to ordinal 3: right on an LTR page, and on an RTL page only under a forced
          // LTR direction.
          if (manager.getIsRTL()) {
            // in case direction is forced to LTR
            if (pTextDirection == ForcedTextDirection.LTR) {
              String str = "right";
              _style_collector.append("text-align:");
              _style_collector.append(str);
              _style_collector.append(";");
            }
          } 
          else {
            String str = "right";
            _style_collector.append("text-align:");
            _style_collector.append(str);
            _style_collector.append(";");
          }
          break;
        case 6:
          // Ordinal 6 mirrors ordinal 4: forced-direction ordinal 0 gives left, 1 gives right, any
          // other gives right on an RTL page and left on an LTR page; null gives nothing.
          if (pTextDirection != null) {
            switch (pTextDirection.ordinalValue()) {
              case 0:
                String leftAlign = "left";
                _style_collector.append("text-align:");
                _style_collector.append(leftAlign);
                _style_collector.append(";");
                break;
              case 1:
                String rightAlign = "right";
                _style_collector.append("text-align:");
                _style_collector.append(rightAlign);
                _style_collector.append(";");
                break;
              default: 
                if (manager.getIsRTL()) {
                  String align = "right";
                  _style_collector.append("text-align:");
                  _style_collector.append(align);
                  _style_collector.append(";");
                } 
                else {
                  String align = "left";
                  _style_collector.append("text-align:");
                  _style_collector.append(align);
                  _style_collector.append(";");
                }
                break;
              }
          } 
          break;
      }
    }
    //=========================================================
    // width of control
    //=========================================================
    // if the container width is set, then we have to check if this control
    // is placed within a container like a calendar or a table. If yes, then
    // only the size attribute is applied 
    if (!pContainerWidthSet || !pUsedInSapTable) {
      // The width is only dropped when the container width is set and the field is in a table; for
      // example container width set but not in a table still writes "width:100%;". An empty width
      // writes nothing.
      String width = pWidth;
      if (!"".equals(width)) {
        _style_collector.append("width:");
        _style_collector.append(width);
        _style_collector.append(";");
      }
    }
       
    //=========================================================
    // Assemble Class (Put Inline Styles to External CSS)
    //=========================================================
        
    StringBuffer cssClass = new StringBuffer();
    // The device check is an exact, case-sensitive match on "standards"; the trailing space
    // separates urBorderBox from the base class.
    if (manager.getDevice().equals("standards")) {
      cssClass.append("urBorderBox ");
    }
    // urEdf2TxtEnbl is always the base class; every state class below is appended with a leading
    // space.
    cssClass.append("urEdf2TxtEnbl");
            
    // set the state of a control (input, disabled, warning, mandatory
    if (pEnabled && !pReadonly) {
        // For an editable field, invalid or ERROR and WARNING are checked separately, so an
        // invalid field in WARNING state gets both urEdf2TxtInv and urEdf2TxtWarn.
        if (pInvalid || pInputState == InputState.ERROR) {
          cssClass.append(" urEdf2TxtInv");
        } 
        if (pInputState == InputState.WARNING) {
          cssClass.append(" urEdf2TxtWarn");
        } 
    }
    if ( !pEnabled) {
      // A disabled field gets only this state class, even when it is also read-only or invalid.
      cssClass.append(" urEdf2TxtDsbl");
    } 
    if (pEnabled && pReadonly) {
      // Enabled read-only fields get the read-only variants; urEdf2TxtRo alone is added only when
      // the state is NONE and the field is not invalid, so invalid+WARNING gives RoInv and RoWarn.
      if (pInvalid || pInputState == InputState.ERROR) {
        cssClass.append(" urEdf2TxtRoInv");
      }
      if (pInputState == InputState.WARNING) {
        cssClass.append(" urEdf2TxtRoWarn");
      }
      if (pInputState == InputState.NONE && pInvalid == false) {
        cssClass.append(" urEdf2TxtRo");
      }
    }
    
    // set the style for field-help if necessary
    // because on hover it uses other background images 
    // so this style is specifically used to change attributes 
    // if we hover over field-help
    if (pShowHelpButton && !pHideFieldHelp && pFieldHelp != InputFieldFieldHelp.CALCULATOR) {    
        // The help class is skipped for CALCULATOR help, for which the button fragment renders
        // nothing, and when the help button is hidden.
        cssClass.append(" urEdf2TxtHlp");
    }
    TagRenderer.writeAttribute(out, "class", cssClass, false);
    // collect all classes which may have to be removed to prevent acceptance
    // those classes later will be re-added
    String usedClasses = "urEdf2TxtInv urEdf2TxtWarn urEdf2TxtRo urEdf2TxtRoInv " +
                         "urEdf2TxtRoWarn urEdf2TxtDsbl urEdf2TxtHlp";
    // Lists every switchable state class whatever the current state, so the full set is available
    // next to the class attribute.
    TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
    
    //=========================================================
    // Autocomplete
    //=========================================================
    if (pAutoComplete && (pName.equals("") == false) &&
        pType != InputFieldType.DATE && pType != InputFieldType.TIME) {
        // Autocomplete is on only when it is enabled, the name is not empty and the type is
        // neither DATE nor TIME; a field posted under its id fallback still gets "off".
        String autoComplete = "on";
        TagRenderer.writeAttribute(out, "autocomplete", autoComplete, false); 
    }   
    else {
      // "off" is always written in the other cases rather than leaving the attribute out.
      String autoComplete = "off";
      TagRenderer.writeAttribute(out, "autocomplete", autoComplete, false); 
    }
    
    //=========================================================
    // length of control
    //=========================================================
    
    int size = pLength;
    // A size of 20 is not written; any other value, including 0 or negative numbers, is written as
    // is.
    if (size != 20) {
        TagRenderer.writeAttribute(out, "size", size, false);
    }
    //=========================================================
    // maxlength attribute
    //=========================================================
    int maxLength = pMaxLength;
    // A maximum length of 0 means no limit and writes no attribute.
    if (maxLength != 0) {
        TagRenderer.writeAttribute(out, "maxlength", maxLength, false);
    }
    //=========================================================
    // show input length
    //=========================================================
    if (!pUsedInSapTable) {
      // Inside a table the showlength attribute is never written, in line with the layout method,
      // which adds no length cell or image there.
      boolean showLength = pShowInputLength;
      if (showLength) {
          TagRenderer.writeAttribute(out, "showlength", String.valueOf(showLength), false);
      }
    }  
    //=========================================================
    // id and name attribute
    //=========================================================
    String id = pId;
    if (!"".equals(id)) {
        TagRenderer.writeAttribute(out, "id", id, false);
    }
    // control type for request processing
    String ct = "I";
    // Every visible and hidden input writes ct "I", so the two paths are tagged the same way.
    TagRenderer.writeAttribute(out, "ct", ct, false);

    StringBuffer nameValue = new StringBuffer();
    // Same name fallback as the hidden input: with name "" the id is used as the name.
    if (!pName.equals("")) {
        nameValue.append(pName);
    } else {
        nameValue.append(pId);
    }
    TagRenderer.writeAttribute(out, "name", nameValue, false);
    
    //=========================================================
    // not delta handling relevant attributes
    //=========================================================
    // state (invalid, disabled, mandatory, readonly)
    StringBuffer state = new StringBuffer();
    // Letters are appended in a fixed order i, w, m, d, r; for example an invalid, required,
    // read-only field gives "imr", and a plain editable field gives "", which is still written.
    if(pInvalid || pInputState == InputState.ERROR){
        state.append("i");
    }
    if (pInputState == InputState.WARNING) {
        state.append("w");
    }
    if(pRequired){
        state.append("m");
    }
    if ( !pEnabled) {
        state.append("d");
    }
    if(pReadonly){
        state.append("r");
    }
    // The state string is written with the escape flag set, though it only holds the five letters
    // above.
    TagRenderer.writeAttribute(out, "st", state, true);
    
    //=========================================================
    // write out the HTML equivalent type for this control
    //=========================================================
    if (pPasswordField) {
        // A password field reports "PW" whatever its pType is.
        String tpValue = "PW";
        TagRenderer.writeAttribute(out, "tp", tpValue, true);
    } else {
        InputFieldType tp = pType;
        // Other fields report the string form of their type; a null type gives "null" through
        // String.valueOf.
        TagRenderer.writeAttribute(out, "tp", String.valueOf(tp), true);        
    }
        
    //=========================================================
    // time, text, and date relevant attributes/inline styles 
    //=========================================================

    
    if(((!pPasswordField) &&
        (pType == InputFieldType.DATE || pType == InputFieldType.STRING || pType == InputFieldType.TIME)) &&
        (pIMEMode != null)) {
            
      // The IME style is only set for non-password DATE, STRING or TIME fields with a non-null
      // mode; an ordinal outside 0 to 3 writes nothing, as does ordinal 0.
      switch (pIMEMode.ordinalValue()) {
        case ImeModeActive:
          String activeImeValue = "active";
          _style_collector.append("ime-mode:");
          _style_collector.append(activeImeValue);
          _style_collector.append(";");
          break;
        case  0:
          break;    
        case  ImeModeInactive:
          String inactiveImeValue = "inactive";
          _style_collector.append("ime-mode:");
          _style_collector.append(inactiveImeValue);
          _style_collector.append(";");
          break;
        case  ImeModeDisabled:
          String disabledImeValue = "disabled";
          _style_collector.append("ime-mode:");
          _style_collector.append(disabledImeValue);
          _style_collector.append(";");
          break;
      }
    }

    //=========================================================
    // 508 Compliance Attributes
    //=========================================================
    if(manager.getIs508()) {
      
        // In 508 mode the label and tooltip are repeated in lbl and tt attributes, each only when
        // not empty.
        String labelText = pLabelText;
        if(!"".equals(labelText)) {
            TagRenderer.writeAttribute(out, "lbl", labelText, true);
        }
        String tooltip = pTooltip;
        if(!"".equals(tooltip)) {
            TagRenderer.writeAttribute(out, "tt", tooltip, true);
        }
        
        // The f4 flag needs both a help button and F4LOOKUP help; a password field with these
        // settings still gets it, since the password check is not part of this test.
        if(pShowHelpButton && pFieldHelp == InputFieldFieldHelp.F4LOOKUP) {
            boolean f4 = true;
            TagRenderer.writeAttribute(out, "f4", f4, false);
        }
        
    }
    boolean f4Always = pShowHelpButtonAlways;
    // f4always is written for every field, as "true" or "false", outside the 508 block.
    TagRenderer.writeAttribute(out, "f4always", String.valueOf(f4Always), true);
    
    //=========================================================
    // readonly or enabled flag
    //=========================================================
    if(pEnabled && !pReadonly){
        // An editable field is always focusable in order: tabindex "0" and ti 0.
        String tabIndex = "0";
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
        int ti = 0;
        TagRenderer.writeAttribute(out, "ti", ti, false);
    } else {
        // Disabled and read-only fields both get the readonly attribute, so a disabled field is
        // rendered as a read-only input rather than with a disabled attribute.
        boolean readOnly = true;
        TagRenderer.writeAttribute(out, "readonly", readOnly, false);
        if (manager.getIs508()) {
          // In 508 mode, non-editable fields stay in the tab order with tabindex 0 and ti 0.
          int tabIndex = 0;
          TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
          int ti = 0;
          TagRenderer.writeAttribute(out, "ti", ti, false);
        }
        else {
          // Outside 508 mode, non-editable fields are removed from the tab order with tabindex -1.
          int tabIndex = -1;
          TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
          // ti still tells read-only and disabled apart: 0 for read-only, whether or not also
          // disabled, and -1 for disabled only.
          if (pReadonly) {
            int ti = 0;
            TagRenderer.writeAttribute(out, "ti", ti, false);
          }
          else {
            int ti = -1;
            TagRenderer.writeAttribute(out, "ti", ti, false);
          }
        }
    }
    
    //=========================================================
    // field tooltip and value attributes
    //=========================================================
    String tooltip = pTooltip;
    // The title holds the tooltip, escaped, and is left out when the tooltip is empty.
    if(!"".equals(tooltip)){
        TagRenderer.writeAttribute(out, "title", tooltip, true);
    }        
    String value = pValue;
    // The value is always written, even when empty, unlike the hidden input, which leaves it out.
    TagRenderer.writeAttribute(out, "value", value, true);
    
    //=========================================================
    // event handler code
    //=========================================================
    String eventHandler;

    // Each handler comes from the control for one client event and is written in a fixed order; a
    // null or empty handler writes no attribute.
    eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDCHANGE, manager);
    // Handler text goes through manager.write between double quotes, not through
    // TagRenderer.writeAttribute, and each one is followed by a space.
    if (eventHandler != null && eventHandler.length() > 0) {
      manager.write(" onchange=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }
    eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDBLUR, manager);
    if (eventHandler != null && eventHandler.length() > 0) {
      manager.write(" onblur=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }
    eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYDOWN, manager);
    if (eventHandler != null && eventHandler.length() > 0) {
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }
    eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYPRESS, manager);
    if (eventHandler != null && eventHandler.length() > 0) {
      manager.write(" onkeypress=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }
    eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYUP, manager);
    if (eventHandler != null && eventHandler.length() > 0) {
      manager.write(" onkeyup=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }
    eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFOCUS, manager);
    if (eventHandler != null && eventHandler.length() > 0) {
      manager.write(" onfocus=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }
    eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDSELECTSTART, manager);
    if (eventHandler != null && eventHandler.length() > 0) {
      manager.write(" onselectstart=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }
    eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDMOUSEUP, manager);
    if (eventHandler != null && eventHandler.length() > 0) {
      manager.write(" onmouseup=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }
    eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDDBLCLICK, manager);
    if (eventHandler != null && eventHandler.length() > 0) {
      manager.write(" ondblclick=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }

    // write assembled inline styles
    if (_style_collector.length() > 0) {
      // The style attribute comes last, so the IME mode added after the width and alignment styles
      // is still included.
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }
    // Closes the input tag; input is written without a closing tag.
    out.write('>');
  }
    
    
    //=====================================================================
    // renderInputFieldButtonFragment
    //=====================================================================
    public void renderInputFieldButtonFragment(IUIElement pControl, IPageContext manager, String pId,
                                               String pTooltip, boolean pInvalid, boolean pEnabled,boolean pReadonly, 
                                               InputState pInputState,InputFieldFieldHelp pFieldHelp,boolean pHideFieldHelp,
                                               boolean pShowHelpButtonAlways,boolean pUsedInSapTable) {
    
      // Takes only the properties the button needs; the field itself has already been written
      // before this is called.
      PrintWriter out = (PrintWriter)manager.getWriter();
    
      // render the Help Button
      if (pFieldHelp != InputFieldFieldHelp.CALCULATOR) {
        // Nothing is rendered for CALCULATOR help, so for that help type no button exists in any
        // layout.
        out.write("<input");
        // register CSS for inline style
        StringBuffer _style_collector = new StringBuffer();

        String inputType = "text";
        TagRenderer.writeAttribute(out, "type", inputType, false);
        // The button id is the field id plus "-btn", for example "city" gives "city-btn"; an empty
        // field id writes no id.
        String btnId = new StringBuffer().append( pId ).append( "-btn").toString();
        if ( !"-btn".equals( btnId)) {
            TagRenderer.writeAttribute(out, "id", btnId, false);
        }
    
        // The button is a read-only text input with tabindex -1, so it is never reached by tabbing
        // whatever the field state is.
        int tabIndex = -1;
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
        boolean readOnly = true;
        TagRenderer.writeAttribute(out, "readonly", readOnly, false);

        if (pHideFieldHelp) {
          // A hidden help button is moved to top -900 with absolute position, so it stays in the
          // markup but outside the visible area.
          String position = "absolute";
          _style_collector.append("position:");
          _style_collector.append(position);
          _style_collector.append(";");
          int top = -900;
          _style_collector.append("top:");
          _style_collector.append(top);
          _style_collector.append(";");
        }
      
        StringBuffer btnClass = new StringBuffer();
      
        // only in the case we have an enabled and not readonly field
        // with fieldhelp we should display the button in the normal
        // class else we should give ... to prevent drawing the button
        // since readonly and disabled state are CSS driven, we have 
        // to activate the same classes which are set there. Think about
        // to leave this job to the CSS mapping server time anyhow...
        if (pShowHelpButtonAlways || (pEnabled && !pReadonly)) {
          // Built from parts: "urEdf2Hlp", then a help suffix, then "Dsbl" when disabled; for
          // example show-always, disabled, ordinal 2 gives "urEdf2HlpF4Dsbl". Ordinal 0, other
          // ordinals and null add no suffix.
          btnClass.append("urEdf2Hlp");
          if (pFieldHelp != null) {
            switch (pFieldHelp.ordinalValue()) {
              case 1:
                btnClass.append("Date");
                break;
              case 2:
                btnClass.append("F4");
                break;
              case 3:
                btnClass.append("Calc");
                break;
            }
          }
          // Only reachable for a disabled field when show-always is set, since otherwise a
          // disabled field takes the else branch.
          if ( !pEnabled) {
            btnClass.append("Dsbl");
          }
        } else {
          if ( !pEnabled) {
            // Without show-always, a disabled field gets the plain disabled button class and no
            // help suffix.
            btnClass.append( "urEdf2BtnDsbl");
          } else {
            // An enabled read-only field gets urEdf2BtnRo with optional "Inv" and "Warn" suffixes
            // joined on; invalid in WARNING state gives "urEdf2BtnRoInvWarn".
            btnClass.append( "urEdf2BtnRo" );
            if ((pInvalid) || (pInputState == InputState.ERROR )){
              btnClass.append("Inv");
            }
            if (pInputState == InputState.WARNING) {
              btnClass.append("Warn");
            }
          }
        }
        
        // remove first "left" line in case of table and if we have
        // an Input Button with an independent InputField in the middle
        if (pUsedInSapTable) {
          // Added in every state branch when the field is in a table.
          btnClass.append(" urEdf2BtnTbl");
        }
      
        // border box handling
        if (manager.getDevice().equals("standards")) {
          // Same exact "standards" check as on the field, added at the end of the class list.
          btnClass.append( " urBorderBox");
        }
      
        TagRenderer.writeAttribute(out, "class", btnClass, false);
      
        // write out the classes which we remove temporaily to prevent style from applying
        StringBuffer usedClasses = new StringBuffer();
      
        // The first usedclasses entry is built from the same help suffixes as the class, so it
        // names the same help class.
        usedClasses.append("urEdf2Hlp");
        if (pFieldHelp != null) {
          switch (pFieldHelp.ordinalValue()) {
            case 1:
              usedClasses.append( "Date");
              break;
              case 2:
                usedClasses.append( "F4");
                break;
              case 3:
                usedClasses.append( "Calc");
                break;
          }
        }
        // Here "Dsbl" is appended when the field is enabled, so an enabled F4 field lists
        // "urEdf2HlpF4Dsbl".
        if (pEnabled) {
          usedClasses.append( "Dsbl");
        }
        if (pFieldHelp != null) {
          switch (pFieldHelp.ordinalValue()) {
            case 1: // CALENDAR PICKER
              // Only the calendar ordinal adds this fixed list of calendar classes; the other help
              // types add none.
              String str = " urToday urMnuRowOn urCalArrPrevYear urCalArrPrev " +
                           "urCalArrNextYear urCalArrNext urCalHdr urCalArrNextYearDsbl " +
                           "urCalArrPrevYearDsbl urCalArrNextDsbl urCalArrPrevDsbl " +
                           "urCalName urCalRow urCalIna urCalPicWhl";
              usedClasses.append(str);
              break;
          }
        }
        if (pHideFieldHelp) {
          // urEdf2BtnBrd is listed only for a hidden help button, although the class attribute
          // never sets it.
          usedClasses.append( " urEdf2BtnBrd");
        }
      
        // The disabled and read-only button classes are always listed, whatever the current state.
        usedClasses.append( " urEdf2BtnDsbl");
        usedClasses.append( " urEdf2BtnRo");
      
        if (pUsedInSapTable) {
          usedClasses.append( " urEdf2BtnTbl");
        }
          
      
        // Written with the escape flag set, like the field's usedclasses.
        TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
      
        // event handler definition
        if ((pEnabled && !pReadonly) || (pReadonly && pShowHelpButtonAlways)) {
          String eventHandler;
          // A click handler is wired only for an editable field, or a read-only one with
          // show-always; that second case also covers a field that is both disabled and read-only.
          eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFIELDHELPCLICK, manager);
          if (eventHandler != null && eventHandler.length() > 0) {
            manager.write(" onclick=\"");
            manager.write(eventHandler);
            manager.write("\" ");
          }
        }
        // write assembled inline styles
        if (_style_collector.length() > 0) {
          // Only a hidden button has inline style, so visible buttons get no style attribute.
          TagRenderer.writeAttribute(out, "style", _style_collector, false);
        }
        out.write('>');
      }
  }


}
