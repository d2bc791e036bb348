/*
 * Renders an input field control as HTML through the page context's writer. render wraps the
 * component in an InputField, registers a stylesheet, turns null strings into empty strings and
 * hands every property to renderInputFieldFragment. That method either writes one hidden input, or
 * writes a wrapper span and lets renderInputFieldFieldFragment write the visible input inside it
 * before closing the span. Both fragment methods are public and expect already-normalized values,
 * so any other caller must pass non-null strings itself.
 */
package com.torberel.htmlb.unifiedrendering.op6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IInputField;
import com.torberel.htmlb.unifiedrendering.controls.InputField;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldFieldHelp;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldSize;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldType;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;

public class InputFieldRenderer extends defaultJavaScriptRenderer  {
  public InputFieldRenderer() {
  }

  /**
   * Reads each property from the InputField wrapper and normalizes the six string properties,
   * because the fragment methods call equals on pName and compare the other strings with the empty
   * string to decide whether to write an attribute.
   */
  public void render(Component component, IPageContext manager) {
    IInputField pControl = new InputField(component, manager);
    manager.registerStylesheet("ur_fc_05");

      String tmpId = pControl.getId();
      
      if (tmpId == null) {
        tmpId = "";
      }
      
      String tmpName = pControl.getName();
      
      if (tmpName == null) {
        tmpName = "";
      }
      
      String tmpTooltip = pControl.getTooltip();
      
      if (tmpTooltip == null) {
        tmpTooltip = "";
      }
      
      String tmpValue = pControl.getValue();
      
      if (tmpValue == null) {
        tmpValue = "";
      }
      
      String tmpWidth = pControl.getWidth();
      
      if (tmpWidth == null) {
        tmpWidth = "";
      }
      
      String tmpLabelText = pControl.getLabelText();
      
      if (tmpLabelText == null) {
        tmpLabelText = "";
      }
    
    renderInputFieldFragment(
      (IUIElement) pControl,
      manager,
      tmpId,
      tmpName,
      tmpTooltip,
      tmpValue,
      pControl.getLength(),
      pControl.getMaxLength(),
      pControl.getInvalid(),
      pControl.getRequired(),
      pControl.getEnabled(),
      pControl.getReadonly(),
      pControl.getShowHelpButton(),
      pControl.getPasswordField(),
      pControl.getSize(),
      pControl.getType(),
      pControl.getFieldHelp(),
      pControl.getHidden(),
      tmpWidth,
      pControl.getAlign(),
      pControl.getShowInputLength(),
      pControl.getTextDirection(),
      pControl.getVisibility(),
      tmpLabelText,
      pControl.getHideFieldHelp(),
      pControl.getContainerWidthSet(),
      pControl.getUsedInSapTable(),
      pControl.getShowHelpButtonAlways()
      );
  }

  /**
   * Chooses between two markup shapes: a hidden input when pHidden is set, otherwise a span around
   * a visible input. In the hidden branch only type, id, ct, name, value and style are written, so
   * the invalid, required, enabled, size and alignment parameters have no effect there.
   */
  public void renderInputFieldFragment(
    IUIElement pControl,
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
    boolean pShowHelpButtonAlways
  ) { 
    PrintWriter out = (PrintWriter) manager.getWriter();
    
    if (pHidden) {
      out.write("<input");
      TagRenderer.writeAttribute(out, "type", "hidden", false);

      StringBuffer styleCollector = new StringBuffer();

      // BLANK visibility adds visibility:hidden to the style; any other visibility value adds
      // nothing.
      if (pVisibility == Visibility.BLANK) {
        String styleValue = "hidden";

        styleCollector.append("visibility:");
        styleCollector.append(styleValue);
        styleCollector.append(";");
      }

      String id = pId;
      // An empty id is left out entirely instead of being written as an empty attribute.
      if ("".equals(id) == false) {
        TagRenderer.writeAttribute(out, "id", id, false);
      }

      String controlType = "I";
      TagRenderer.writeAttribute(out, "ct", controlType, false);
      // The name falls back to the id when no name is given; pName must not be null because equals
      // is called on it directly.
      StringBuffer nameValue = new StringBuffer();
      if (pName.equals("") == false) {
        nameValue.append(pName);
      } else {
        nameValue.append(pId);
      }
      TagRenderer.writeAttribute(out, "name", nameValue, false);

      String value = pValue;
      // Unlike the visible field, the hidden input gets a value attribute only when the value is
      // non-empty.
      if ("".equals(value) == false) {
        TagRenderer.writeAttribute(out, "value", value, true);
      }
      // The style attribute appears here only when BLANK visibility put something into the buffer.
      if (styleCollector.length() > 0)
			{
        TagRenderer.writeAttribute(out, "style", styleCollector, false);
      }
      out.write('>');
    } else {
      out.write("<span");

     StringBuffer styleCollector = new StringBuffer();

      // The invalid modifier applies only to enabled fields, the read-only modifier only to
      // enabled read-only fields, and a disabled field gets only the disabled modifier; for
      // example invalid, enabled and read-only gives "urEdfWhl urEdfWhlInv urEdfWhlRo".
      StringBuffer classValue = new StringBuffer();
      classValue.append("urEdfWhl");
      if (pInvalid && pEnabled) {
        classValue.append(" urEdfWhlInv");
      }
      if (pEnabled && pReadonly) {
        classValue.append(" urEdfWhlRo");
      }
      if (!pEnabled) {
        classValue.append(" urEdfWhlDsbl");
      }
      TagRenderer.writeAttribute(out, "class", classValue, false);

      if (pVisibility == Visibility.BLANK) {
        String styleValue = "hidden";
        styleCollector.append("visibility:");
        styleCollector.append(styleValue);
        styleCollector.append(";");
      }
      // font-size is always appended, so the span's style attribute is always written, even when
      // visibility is not BLANK.
      String fontSize = "1em";
			styleCollector.append("font-size:");
			styleCollector.append(fontSize);
			styleCollector.append(";");
		
      // The wrapper id is the field id plus -r, e.g. "f1" gives "f1-r"; when pId is empty the
      // result is exactly "-r" and the id attribute is skipped.
      String rowId = new StringBuffer().append(pId).append("-r").toString();
		
      if ("-r".equals(rowId) == false)
			{
        TagRenderer.writeAttribute(out, "id", rowId, false);
      }
      
      if (styleCollector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleCollector, false);
      }

      out.write('>');
        // The inner input is written between the span's opening and closing tags; visibility is
        // applied only to the wrapper, not to the inner input.
        renderInputFieldFieldFragment(
          pControl,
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
          pUsedInSapTable
          );
      
      out.write("</span>");
    }
  }

  /**
   * Writes the visible input element with its attributes in a fixed order. Alignment and width are
   * gathered into one style buffer that is written last, just before the closing bracket, so both
   * end up in a single style attribute. The class, st, readonly and tabindex attributes all derive
   * from the invalid, required, enabled and read-only flags.
   */
  public void renderInputFieldFieldFragment(
    IUIElement pControl,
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
    String pLabelText,
    boolean pHideFieldHelp,
    boolean pContainerWidthSet,
    boolean pUsedInSapTable
  ) {
    PrintWriter out = (PrintWriter) manager.getWriter();
    out.write("<input");

    StringBuffer styleCollector = new StringBuffer();

    // A password field changes only the type attribute; every other attribute is written the same
    // way.
    if (pPasswordField) {
      String inputType = "Password";
      TagRenderer.writeAttribute(out, "type", inputType, false);
    } else {
      String inputType = "Text";
      TagRenderer.writeAttribute(out, "type", inputType, false);
    }

    // A forced direction only needs a dir attribute when it differs from the page direction
    if (pTextDirection != null) {
      // Ordinal 0 writes dir="ltr" only on right-to-left pages and ordinal 1 writes dir="rtl" only
      // on left-to-right pages; any other ordinal writes no dir attribute.
      switch (pTextDirection.ordinalValue()) {
        case 0 : 
          if (manager.getIsRTL()) {
            String direction = "ltr";
            TagRenderer.writeAttribute(out,"dir",direction,false);
          }
          break;
        case 1 :
          if (manager.getIsRTL() == false) {
            String direction = "rtl";
            TagRenderer.writeAttribute(out,"dir",direction,false);
          }
          break;
      }
    }

    // Text alignment depends on the alignment ordinal, the page direction and the forced text
    // direction; ordinal 1 and any ordinal not listed add nothing to the style.
    if (pAlign != null) {
      switch (pAlign.ordinalValue()) {
        // Ordinal 0 gives text-align:left on right-to-left pages, and on left-to-right pages only
        // when the text direction is forced to RTL.
        case 0 : 
          if (manager.getIsRTL()) {
            String alignment = "left";
            styleCollector.append("text-align:");
            styleCollector.append(alignment);
            styleCollector.append(";");
          } else {
            if (pTextDirection == ForcedTextDirection.RTL) {
              String alignment = "left";
              styleCollector.append("text-align:");
              styleCollector.append(alignment);
              styleCollector.append(";");
            }
          }
          break;
        case 2 : {
            String alignment = "center";
            styleCollector.append("text-align:");
            styleCollector.append(alignment);
            styleCollector.append(";");
        
          break;
        }
        // Ordinal 3 gives text-align:right on left-to-right pages, but on right-to-left pages only
        // when the text direction is forced to LTR.
        case 3 :
        
          if (manager.getIsRTL()) {
            
            if (pTextDirection == ForcedTextDirection.LTR) {
              
              String alignment = "right";
              styleCollector.append("text-align:");
              styleCollector.append(alignment);
              styleCollector.append(";");
            }
          
          } else {
            String alignment = "right";
            styleCollector.append("text-align:");
            styleCollector.append(alignment);
            styleCollector.append(";");
            
          }
          break;
        // Ordinal 4 follows the forced text direction: direction ordinal 0 gives right and ordinal
        // 1 gives left. Any other direction falls back to the page, left on right-to-left pages
        // and right otherwise. With no forced direction nothing is written.
        case 4 :
          
            if (pTextDirection != null) {
            
            switch(pTextDirection.ordinalValue()) {
              
              case 0 :
                
                String alignment = "right";
                styleCollector.append("text-align:");
                styleCollector.append(alignment);
                styleCollector.append(";");
                
              break;
              case 1:
                
                alignment = "left";
                styleCollector.append("text-align:");
                styleCollector.append(alignment);
                styleCollector.append(";");
              
              break;
              default :
                
                if (manager.getIsRTL()) {
                  
                  alignment = "left";
                  styleCollector.append("text-align:");
                  styleCollector.append(alignment);
                  styleCollector.append(";");
                
                } else {
                  
                  alignment = "right";
                  styleCollector.append("text-align:");
                  styleCollector.append(alignment);
                  styleCollector.append(";");
                }
              
              break;
            }
            
            }
          break;
      }
    }

    // A non-empty width is copied into the style verbatim with no unit added, e.g. "10em" gives
    // width:10em;.
    String width = pWidth;
    if ("".equals(width) == false) {
      styleCollector.append("width:");
      styleCollector.append(width);
      styleCollector.append(";");
    }

    // The class is built from fixed parts: urEdf, then i if invalid on an enabled editable field,
    // then Req or Txt, then Enbl, Ro or Dsbl. For example invalid, required, enabled and not
    // read-only gives urEdfiReqEnbl, while required, enabled and read-only gives urEdfTxtRo, since
    // read-only suppresses both i and Req.
    StringBuffer classValue = new StringBuffer();
    classValue.append("urEdf");
    if (pInvalid && pEnabled && (pReadonly == false)) {
      classValue.append("i");
    }
    if (pRequired && (pReadonly == false)) {
      classValue.append("Req");
    } else {
      classValue.append("Txt");
    }
	
    if (pEnabled && (pReadonly == false)) {
      classValue.append("Enbl");
    } else {
      if (pEnabled && pReadonly) {
        classValue.append("Ro");
      } else {
        classValue.append("Dsbl");
      }
    }
    TagRenderer.writeAttribute(out, "class", classValue, false);
    String autocomplete = "off";
    TagRenderer.writeAttribute(out, "autocomplete", autocomplete,  false);
    // A length of exactly 20 is not written; any other value, including 0 or a negative number,
    // becomes a size attribute. A max length of 0 writes no maxlength attribute.
    int size = pLength;
    if (size != 20) {
      TagRenderer.writeAttribute(out, "size", size, false);
    }
    int maxLength = pMaxLength;
    if (maxLength != 0) {
      TagRenderer.writeAttribute(out, "maxlength", maxLength, false);
    }

    // showlength is written only when true, and then as the string "true".
    boolean showLength = pShowInputLength;
    if (showLength) {
      TagRenderer.writeAttribute(
        out,
        "showlength",
        String.valueOf(showLength),
        false);
    }

    String id = pId;
    if ("".equals(id) == false) {
      TagRenderer.writeAttribute(out, "id", id, false);
    }

    String controlType = "I";
    TagRenderer.writeAttribute(out, "ct", controlType, false);
    // Same name fallback as the hidden input: an empty name is replaced by the id, and pName must
    // not be null.
    StringBuffer nameValue = new StringBuffer();
    if (pName.equals("") == false) {
      nameValue.append(pName);
    } else {
      nameValue.append(pId);
    }
    TagRenderer.writeAttribute(out, "name", nameValue, false);

    // The st attribute lists state letters in the fixed order i, m, d, r; for example an invalid,
    // required, enabled, read-only field gives "imr". With no flags set the buffer is empty, but
    // writeAttribute is still called.
    StringBuffer stateValue = new StringBuffer();
    if (pInvalid) {
      stateValue.append("i");
    }
    if (pRequired) {
      stateValue.append("m");
    }
    if (pEnabled == false) {
      stateValue.append("d");
    }
    if (pReadonly) {
      stateValue.append("r");
    }

    TagRenderer.writeAttribute(out, "st", stateValue, true);
  
    // A disabled field is written as readonly and gets no disabled attribute; because of the
    // else-if, a disabled read-only field gets a single readonly attribute.
    if (pEnabled == false) {
      boolean readOnly = true;
      TagRenderer.writeAttribute(out,  "readonly",readOnly, false);
      // Disabled fields leave the tab order unless in accessibility mode
      if(!manager.getIs508()){
        int tabIndex = -1;
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);  
        int tiValue = -1;                                           
        TagRenderer.writeAttribute(out, "ti", tiValue, false);
      }
      
    } else if (pReadonly) {
      boolean readOnly = true;
      TagRenderer.writeAttribute(out, "readonly",readOnly,false);
    }
    
    String title = pTooltip;
    
    if ("".equals(title) == false) {
      TagRenderer.writeAttribute(out, "title", title, true);
    }

    // The value attribute is written even when empty, unlike in the hidden branch.
    String value = pValue;
    TagRenderer.writeAttribute(out, "value", value, true);

    // The change handler is written through the page context rather than TagRenderer, and only
    // when the control returns a non-empty script.
    String eventHandler = pControl.getJSEventFunction(
      ClientEvent.INPUTFIELDCHANGE,
      manager);

    if ((eventHandler != null) && (eventHandler.length() > 0)) {
      manager.write(" onchange=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }

    // Style comes after the event handler and is skipped only when neither alignment nor width
    // added anything.
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }

    out.write('>');
  }
}
