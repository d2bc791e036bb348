/*
 * Writes the HTML for a toolbar input field: a wrapping span, an optional label with a required
 * marker, and the input control with its optional value-help button. render reads the control's
 * properties, turns null strings into empty strings, and passes them to
 * renderToolbarInputFieldFragment. That method opens the span and label and then calls
 * renderInputFieldFragment, which picks one of three layouts: a hidden input, a one-row table or
 * an inline span. It fills the layout by calling renderInputFieldFieldFragment for the input and
 * renderInputFieldButtonFragment for the button. Every fragment writes straight to the page writer
 * in document order, so each opening tag's attributes must be written before its closing ">".
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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
 * Holds no instance state; apart from the static textKeys list, each method works only from its
 * parameters and the page context.
 */
public class ToolbarInputFieldRenderer extends AtomHtmlbRenderer{
  public ToolbarInputFieldRenderer()
  {
    // Passes the same static list with the "F4FIELD" key to UrUtil.getUrTextKeys, so whatever that
    // call does to the list is shared by every instance and by every later render call.
    UrUtil.getUrTextKeys("F4FIELD", textKeys);
  }
  /**
   * Static, so it is initialised when the class loads, before any constructor runs; the
   * constructor above therefore already sees this list. render registers each entry with the page
   * document as a standard text.
   */
  private static List textKeys = UrUtil.getUrTextKeys("FIELD");

  public void render(Component component, IPageContext manager) {
    // Wraps the generic component in the toolbar input field control interface; all property reads
    // below go through this view.
    IToolbarInputField pControl = new ToolbarInputField(component, manager);
    // Runs on every render call, once per key in the shared list, casting each entry to String.
    for (int x = 0; x < textKeys.size(); x++) {
        manager.getDocument().registerStandardText((String) textKeys.get(x));
    }
    // Registers the stylesheet named by "ur_fc" before any markup is written.
    manager.registerStylesheet("ur_fc");
    manager.registerStylesheet("ur_fc");
    // Each string property becomes "" when null, because the fragments call equals on the label
    // text, name, value and width and build ids by concatenation. With a null id, for example, pId
    // + "-rr" would give "null-rr" instead of the "-rr" that suppresses the id attribute.
    String tmpId = pControl.getId();
    if(tmpId == null) tmpId = "";
        String tmpName = pControl.getName();
    if(tmpName == null) tmpName = "";
        String tmpWidth = pControl.getWidth();
    if(tmpWidth == null) tmpWidth = "";
        String tmpValue = pControl.getValue();
    if(tmpValue == null) tmpValue = "";
        String tmpLabelText = pControl.getLabelText();
    if(tmpLabelText == null) tmpLabelText = "";
        String tmpTooltip = pControl.getTooltip();
    if(tmpTooltip == null) tmpTooltip = "";

    // Enum and numeric properties are passed on unchanged. A null enum is tolerated further down
    // because each switch maps null to Integer.MIN_VALUE, which matches no case, and the remaining
    // uses are plain == comparisons.
    renderToolbarInputFieldFragment((IUIElement) pControl, manager, tmpId, tmpName,
      pControl.getMaxLength(), pControl.getLength(), pControl.getEnabled(),
      tmpWidth, tmpValue, pControl.getInvalid(), pControl.getShowLabel(),
      tmpLabelText, pControl.getHasShowAlwaysState(), pControl.getShow(),
      tmpTooltip, pControl.getAlign(), pControl.getTextDirection(),
      pControl.getVisibility(), pControl.getReadonly(),
      pControl.getPasswordField(), pControl.getShowHelpButton(),
      pControl.getFieldHelp(), pControl.getType(), pControl.getIMEMode(),
      pControl.getAutoComplete(), pControl.getInputState(), pControl.getShowHelp(),
      pControl.getShowHelpButtonAlways(), pControl.getRequired());
  }

/**
 * Writes the outer span of one toolbar item with its show and collapse flags, then an optional
 * label, then the input field itself, and finally closes the span.
 */
public void renderToolbarInputFieldFragment(IUIElement pControl, IPageContext manager, String pId, String pName, int pMaxLength, int pLength, boolean pEnabled, String pWidth, String pValue, boolean pInvalid, boolean pShowLabel, String pLabelText, boolean pHasShowAlwaysState, boolean pShow, String pTooltip, HorizontalAlign pAlign, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pReadonly, boolean pPasswordField, boolean pShowHelpButton, InputFieldFieldHelp pFieldHelp, InputFieldType pType, IMEMode pIMEMode, boolean pAutoComplete, InputState pInputState, boolean pShowHelp, boolean pShowHelpButtonAlways, boolean pRequired)
  {
    // The page writer is cast to PrintWriter; attributes go through TagRenderer on this writer,
    // while event handlers are written through manager.write.
    PrintWriter out = (PrintWriter)manager.getWriter();
    
    // The span carries class urTItm. Its style is collected in a buffer because the visibility and
    // display rules are decided in separate steps and must all land in one style attribute before
    // ">" closes the opening tag.
    out.write("<span");
                TagRenderer.writeAttribute(out, "class", "urTItm", false);
        
    StringBuffer style = new StringBuffer();
    // Only Visibility.BLANK hides the item, and it does so with visibility:hidden, so the item
    // keeps its space.
    if(pVisibility == Visibility.BLANK) {
        String visibilityValue = "hidden";
        style.append("visibility:");
                style.append(visibilityValue);
                style.append(";");
    }
    // An empty pId yields exactly "-rr", and then no id attribute is written; for pId "name" the
    // span id is "name-rr".
    String rowId = pId + "-rr";
    if(!"-rr".equals(rowId)) {
        TagRenderer.writeAttribute(out, "id", rowId, false);
    }
    // show is always written, as "true" or "false". A hidden item also gets display:none, so with
    // BLANK visibility the style becomes "visibility:hidden;display:none;".
    if(pShow == true) {
        String showValue = "true";
        TagRenderer.writeAttribute(out, "show", showValue, false);
    }
    else {
        String showValue = "false";
        TagRenderer.writeAttribute(out, "show", showValue, false);
        String displayValue = "none";
        style.append("display:");
                style.append(displayValue);
                style.append(";");
    }
    // cancollapse is the inverse of pHasShowAlwaysState: an item with a show-always state gets
    // cancollapse="false", and every other item gets "true".
    if(pHasShowAlwaysState == true) {
        String collapseValue = "false";
        TagRenderer.writeAttribute(out, "cancollapse", collapseValue, false);
    }
    else {
        String collapseValue = "true";
        TagRenderer.writeAttribute(out, "cancollapse", collapseValue, false);
    }
    // Written last among the span attributes so that both style rules gathered above are included.
    if(style.length() > 0) TagRenderer.writeAttribute(out, "style", style, false);
    out.write(">"); 
    // pLabelText must not be null here, since equals is called on it; render ensures this by
    // replacing null with "".
    if(pShowLabel == true && pLabelText.equals("") == false) {
        out.write("<label");
                // A disabled field gets urTLblDsbl instead of urTLbl; a read-only but enabled
                // field keeps urTLbl.
                StringBuffer labelClass = new StringBuffer();
        if(pEnabled == true) {
            labelClass.append("urTLbl");
        }
        else {
            labelClass.append("urTLblDsbl");
        }
        TagRenderer.writeAttribute(out, "class", labelClass, false);
        // The f attribute points the label at the input, whose id is pId unchanged, because the
        // field fragment writes pId as the input's id when it is non-empty.
        String forId = pId;
        TagRenderer.writeAttribute(out, "f", forId, true);
        // Each handler is written only when the control returns a non-null, non-empty script;
        // otherwise the attribute is left out entirely.
        String eventHandler = pControl.getJSEventFunction(ClientEvent.LABELCLICK, manager);
        if (null != eventHandler && eventHandler.length() > 0) {manager.write(" onclick=\"");manager.write(eventHandler + "");manager.write("\" ");}
        // Mouse move and leave handlers are requested only in help mode, and the leave event is
        // written under the onmouseout attribute name.
        if(pShowHelp == true) {
            eventHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);
            if (null != eventHandler && eventHandler.length() > 0) {manager.write(" onmousemove=\"");manager.write(eventHandler + "");manager.write("\" ");}
            eventHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);
            if (null != eventHandler && eventHandler.length() > 0) {manager.write(" onmouseout=\"");manager.write(eventHandler + "");manager.write("\" ");}
        }
        out.write(">"); 
        // In help mode the text is nested in two spans, the inner one with class urLblFont, or
        // urLblFontDsbl when disabled; otherwise the text goes straight into the label.
        if(pShowHelp == true) {
            out.write("<span");
                TagRenderer.writeAttribute(out, "class", "urCnHlp", false);
        
            out.write(">"); 
            out.write("<span");
                StringBuffer helpLabelClass = new StringBuffer();
            helpLabelClass.append("urLblFont");
            if(pEnabled == false) {
                helpLabelClass.append("Dsbl");
            }
            TagRenderer.writeAttribute(out, "class", helpLabelClass, false);
        
            out.write(">");out.write(pLabelText + "");
                        out.write("</span>"); 
            out.write("</span>"); 
        }
        else {
            out.write(pLabelText + "");
            
        }
        // The star appears only for fields the user can edit: required, enabled and not read-only.
        // A required read-only field gets no star, although its input's st attribute still carries
        // "m".
        if(pRequired == true && pEnabled == true && pReadonly == false) {
            out.write("<span");
                TagRenderer.writeAttribute(out, "class", "urLblReq", false);
                StringBuffer requiredTitle = new StringBuffer();
            List paramList = new ArrayList();
            // The title is the translated text for the required-field key, looked up with an empty
            // parameter list.
            requiredTitle.append(TagRenderer.translate("#SAPUR_REQUIRED", paramList, manager));
            TagRenderer.writeAttribute(out, "title", requiredTitle, true);
        
            // The marker content is a non-breaking space followed by an asterisk inside the
            // urLblReq span.
            out.write(">");out.write("&nbsp;");out.write("*" + "");
                out.write("</span>"); 
        }
        out.write("</label>"); 
    }
    // The toolbar field is passed with fixed values: default size, not hidden, no input-length
    // mask, help button not hidden, no container width and not in a table.
    // renderInputFieldFragment therefore uses the one-row table when pWidth is "100%" and the
    // inline span otherwise, and never the hidden input or the table state wrapper.
    renderInputFieldFragment(pControl, manager, pId, pName, pTooltip, pValue, pLength, pMaxLength, pInvalid, pRequired, pEnabled, pReadonly, pShowHelpButton, pPasswordField, InputFieldSize.DEFAULT, pType, pFieldHelp, false, pWidth, pAlign, false, pTextDirection, pVisibility, pLabelText, false, false, false, pIMEMode, pAutoComplete, pInputState, pShowHelpButtonAlways);
    
    // Closes the urTItm span opened at the start, after the label and the input layout.
    out.write("</span>"); 
  }


  /**
   * Writes the value-help button as a read-only text input placed after the field; nothing at all
   * is written for the CALCULATOR help kind. The button counts as usable when
   * pShowHelpButtonAlways is set or when the field is enabled and not read-only, and this choice
   * drives its class.
   */
  public void renderInputFieldButtonFragment(IUIElement pControl, IPageContext manager, String pId, String pTooltip, boolean pInvalid, boolean pEnabled, boolean pReadonly, InputState pInputState, InputFieldFieldHelp pFieldHelp, boolean pHideFieldHelp, boolean pShowHelpButtonAlways, boolean pUsedInSapTable)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
      if(pFieldHelp != InputFieldFieldHelp.CALCULATOR) {
        out.write("<input");
            
        StringBuffer style = new StringBuffer();
        // The button is a text input; tabindex -1 keeps it out of keyboard tab order, and readonly
        // stops it from taking typed text.
        String typeValue = "text";
        TagRenderer.writeAttribute(out, "type", typeValue, false);
        // Uses the same suffix rule as the row id: for pId "name" the button id is "name-btn", and
        // an empty pId writes no id.
        String buttonId = pId + "-btn";
        if(!"-btn".equals(buttonId)) {
            TagRenderer.writeAttribute(out, "id", buttonId, false);
        }
        int tabIndex = -1;
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
        boolean readonly = true;
        TagRenderer.writeAttribute(out, "readonly", readonly, false);
        // With hidden field help, absolute positioning at top -900 moves the button out of view,
        // but it stays in the markup.
        if(pHideFieldHelp == true) {
            String position = "absolute";
            style.append("position:");
                    style.append(position);
                    style.append(";");
            int topOffset = -900;
            style.append("top:");
                    style.append(topOffset);
                    style.append(";");
        }
        StringBuffer cssClass = new StringBuffer();
        // For a usable button the class is urEdf2Hlp plus a suffix chosen by the help kind's
        // ordinal (1 Date, 2 F4, 3 Calc, nothing otherwise), plus Dsbl when disabled. An enabled
        // field with ordinal 2 gets "urEdf2HlpF4"; a disabled field with pShowHelpButtonAlways and
        // ordinal 1 gets "urEdf2HlpDateDsbl".
        if(pShowHelpButtonAlways == true || (pEnabled == true && pReadonly == false)) {
            cssClass.append("urEdf2Hlp");
            InputFieldFieldHelp helpValue = pFieldHelp;
            // A null help kind maps to Integer.MIN_VALUE, which matches no case, so no suffix is
            // added.
            switch (helpValue != null ? helpValue.ordinalValue() : Integer.MIN_VALUE) {
                case 1:
                    cssClass.append("Date");
                    break;
                case 2:
                    cssClass.append("F4");
                    break;
                case 3:
                    cssClass.append("Calc");
                    break;
            }
            if(pEnabled == false) {
                cssClass.append("Dsbl");
            }
        }
        else {
            // For an unusable button, a disabled field gets urEdf2BtnDsbl. An enabled read-only
            // field gets urEdf2BtnRo, with Inv added for an invalid or error state and Warn for a
            // warning state, for example "urEdf2BtnRoInv".
            if(pEnabled == false) {
                cssClass.append("urEdf2BtnDsbl");
            }
            else {
                cssClass.append("urEdf2BtnRo");
                if(pInvalid == true || pInputState == InputState.ERROR) {
                    cssClass.append("Inv");
                }
                if(pInputState == InputState.WARNING) {
                    cssClass.append("Warn");
                }
            }
        }
        // Extra classes start with a space: inside a table the button also gets urEdf2BtnTbl, and
        // on the "standards" device it gets urBorderBox.
        if(pUsedInSapTable == true) cssClass.append(" urEdf2BtnTbl");
        if(manager.getDevice().equals("standards")) cssClass.append(" urBorderBox");
        TagRenderer.writeAttribute(out, "class", cssClass, false);
        
        // usedclasses is built separately from the chosen class. It holds the help class with the
        // same kind suffix and, for ordinal 1, a further list of calendar class names.
        StringBuffer usedClasses = new StringBuffer();
        usedClasses.append("urEdf2Hlp");
        InputFieldFieldHelp helpKind = pFieldHelp;
        switch (helpKind != null ? helpKind.ordinalValue() : Integer.MIN_VALUE) {
            case 1:
                usedClasses.append("Date");
                break;
            case 2:
                usedClasses.append("F4");
                break;
            case 3:
                usedClasses.append("Calc");
                break;
        }
        if(pEnabled == true) usedClasses.append("Dsbl");
        switch (helpKind != null ? helpKind.ordinalValue() : Integer.MIN_VALUE) {
            case 1:
                    usedClasses.append(" urToday urMnuRowOn urCalArrPrevYear urCalArrPrev urCalArrNextYear urCalArrNext urCalHdr urCalArrNextYearDsbl urCalArrPrevYearDsbl urCalArrNextDsbl urCalArrPrevDsbl urCalName urCalRow urCalIna urCalPicWhl");
                break;
        }
        // urEdf2BtnBrd is listed only when the field help is hidden.
        if(pHideFieldHelp == true) {
          usedClasses.append(" urEdf2BtnBrd");
        }
                                      // Both classes from the unusable-button branch are always
                                      // listed, plus urEdf2BtnTbl when inside a table.
                                      usedClasses.append(" urEdf2BtnDsbl urEdf2BtnRo");
                                      if(pUsedInSapTable == true) usedClasses.append(" urEdf2BtnTbl");
        TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
        
        // The click handler is attached when the field is editable, or when it is read-only and
        // the button is always shown. An enabled read-only field without pShowHelpButtonAlways
        // gets no onclick.
        if((pEnabled == true && pReadonly == false) || (pReadonly == true && pShowHelpButtonAlways == true)) {
            String eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFIELDHELPCLICK, manager);
            if (null != eventHandler && eventHandler.length() > 0) {manager.write(" onclick=\"");manager.write(eventHandler + "");manager.write("\" ");}
        }
        // The style holds only the off-screen position, if any. The tag is then closed with ">"
        // and no end tag, since input elements have none.
        if(style.length() > 0) TagRenderer.writeAttribute(out, "style", style, false);
        out.write(">");   
        }
    
  }

  /**
   * Writes the single input element of the field with all its attributes. Text alignment, width
   * and IME mode rules are collected in one style buffer across the method and written just before
   * ">". pName and pValue must not be null, since equals is called on them. Some attributes are
   * written only when they differ from a default, such as size 20 or maxlength 0.
   */
  public void renderInputFieldFieldFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pTooltip, String pValue, int pLength, int pMaxLength, boolean pInvalid, boolean pRequired, boolean pEnabled, boolean pReadonly, boolean pShowHelpButton, boolean pPasswordField, InputFieldSize pSize, InputFieldType pType, InputFieldFieldHelp pFieldHelp, boolean pHidden, String pWidth, HorizontalAlign pAlign, boolean pShowInputLength, ForcedTextDirection pTextDirection, String pLabelText, boolean pHideFieldHelp, boolean pContainerWidthSet, IMEMode pIMEMode, boolean pUsedInSapTable, boolean pAutoComplete, InputState pInputState, boolean pShowHelpButtonAlways)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    
    out.write("<input");
                StringBuffer style = new StringBuffer();
    // Password fields use type password, and a non-empty value is also written as defval.
    if(pPasswordField == true) {
        String typeValue = "password";
        TagRenderer.writeAttribute(out, "type", typeValue, false);
        if(pValue.equals("")) {
            String defval = pValue;  
            if(!"".equals(defval)) TagRenderer.writeAttribute(out, "defval", defval, true);
        }
        else {
            String defval = pValue;
            if(!"".equals(defval)) TagRenderer.writeAttribute(out, "defval", defval, true);
        }
    }
    else {
        String typeValue = "text";
        TagRenderer.writeAttribute(out, "type", typeValue, false);
    }
    // The dir attribute is written only when the forced direction differs from the page direction.
    // Ordinal 0 writes dir="ltr" on a right-to-left page, ordinal 1 writes dir="rtl" on a
    // left-to-right page, and any other ordinal or null writes nothing.
    switch (pTextDirection != null ? pTextDirection.ordinalValue() : Integer.MIN_VALUE) {
        case 0:
            if(manager.getIsRTL() == true) {
                String dirValue = "ltr";
                TagRenderer.writeAttribute(out, "dir", dirValue, false);
            }
            break;
        case 1:
            if(manager.getIsRTL() == false) {
                String dirValue = "rtl";
                TagRenderer.writeAttribute(out, "dir", dirValue, false);
            }
            break;
    }
    // Alignment is chosen by the align ordinal and written as a text-align rule. Ordinal 0 writes
    // left on a right-to-left page, and on a left-to-right page only when the direction is forced
    // to RTL. Ordinals 3 and 5 write right on a left-to-right page, and on a right-to-left page
    // only when it is forced to LTR. Ordinal 2 always writes center; null or other ordinals write
    // none.
    switch (pAlign != null ? pAlign.ordinalValue() : Integer.MIN_VALUE) {
        case 0:
            if(manager.getIsRTL() == true) {
                String alignValue = "left";
                style.append("text-align:");
                        style.append(alignValue);
                        style.append(";");
            }
            else {
                if(pTextDirection == ForcedTextDirection.RTL) {
                    String alignValue = "left";
                    style.append("text-align:");
                            style.append(alignValue);
                            style.append(";");
                }
            }
            break;
        case 3:
            if(manager.getIsRTL() == true) {
                if(pTextDirection == ForcedTextDirection.LTR) {
                    String alignValue = "right";
                    style.append("text-align:");
                            style.append(alignValue);
                            style.append(";");
                }
            }
            else {
                String alignValue = "right";
                style.append("text-align:");
                        style.append(alignValue);
                        style.append(";");
            }
            break;
        // Ordinal 6 maps forced direction ordinal 0 to left and 1 to right; any other direction
        // ordinal falls back to the page, giving right on a right-to-left page and left otherwise.
        case 6:
            // without a forced text direction no alignment is written
            if(pTextDirection != null) switch (pTextDirection.ordinalValue()) {
                case 0:
                    // alignValue is declared in the first case label, and its scope runs to the
                    // end of the inner switch block, so the later cases assign it without
                    // declaring it again.
                    String alignValue = "left";
                    style.append("text-align:");
                            style.append(alignValue);
                            style.append(";");
                    break;
                case 1:
                    alignValue = "right";
                    style.append("text-align:");
                            style.append(alignValue);
                            style.append(";");
                    break;
                default:
                    if(manager.getIsRTL() == true) {
                        alignValue = "right";
                        style.append("text-align:");
                                style.append(alignValue);
                                style.append(";");
                    }
                    else {
                        alignValue = "left";
                        style.append("text-align:");
                                style.append(alignValue);
                                style.append(";");
                    }
                    break;
            }
            break;
        // Ordinal 4 mirrors ordinal 6: direction ordinal 0 gives right, 1 gives left, and
        // otherwise left on a right-to-left page and right on a left-to-right one.
        case 4:
            // without a forced text direction no alignment is written
            if(pTextDirection != null) switch (pTextDirection.ordinalValue()) {
                case 0:
                    String alignValue = "right";
                    style.append("text-align:");
                            style.append(alignValue);
                            style.append(";");
                    break;
                case 1:
                    alignValue = "left";
                    style.append("text-align:");
                            style.append(alignValue);
                            style.append(";");
                    break;
                default:
                    if(manager.getIsRTL() == true) {
                        alignValue = "left";
                        style.append("text-align:");
                                style.append(alignValue);
                                style.append(";");
                    }
                    else {
                        alignValue = "right";
                        style.append("text-align:");
                                style.append(alignValue);
                                style.append(";");
                    }
                    break;
            }
            break;
        case 5:
            if(manager.getIsRTL() == true) {
                if(pTextDirection == ForcedTextDirection.LTR) {
                    String alignValue = "right";
                    style.append("text-align:");
                            style.append(alignValue);
                            style.append(";");
                }
            }
            else {
                String alignValue = "right";
                style.append("text-align:");
                        style.append(alignValue);
                        style.append(";");
            }
            break;
        case 2:
            String alignValue = "center";
            style.append("text-align:");
                    style.append(alignValue);
                    style.append(";");
            break;
    }

    // Width is skipped only when the container width is set and the field is inside a table. In
    // every other combination a non-empty pWidth is written, for example "width:100%;".
    if(pContainerWidthSet == false || pUsedInSapTable == false){
        String widthValue = pWidth;
        if(!"".equals(widthValue)) {
                            style.append("width:");
                            style.append(widthValue);
                            style.append(";");
        }
    }
    // The class list starts with urEdf2TxtEnbl, after urBorderBox on the "standards" device, and
    // then adds state classes. Invalid, error and warning markers apply only when the field is
    // enabled and editable, urEdf2TxtDsbl when disabled, and the read-only variants when enabled
    // and read-only. An enabled read-only field with state NONE that is not invalid gives
    // "urEdf2TxtEnbl urEdf2TxtRo".
    StringBuffer classes = new StringBuffer();
    if(manager.getDevice().equals("standards")) classes.append("urBorderBox ");
    classes.append("urEdf2TxtEnbl");
    if(pEnabled == true && pReadonly == false) {
        if(pInvalid == true || pInputState == InputState.ERROR) classes.append(" urEdf2TxtInv");
        if(pInputState == InputState.WARNING) classes.append(" urEdf2TxtWarn");
    }
    if(pEnabled == false) classes.append(" urEdf2TxtDsbl");
    if(pEnabled == true && pReadonly == true) {
        if(pInvalid == true || pInputState == InputState.ERROR) classes.append(" urEdf2TxtRoInv");
        if(pInputState == InputState.WARNING ) classes.append(" urEdf2TxtRoWarn");
        if(pInputState == InputState.NONE && pInvalid == false) classes.append(" urEdf2TxtRo");
    }
    // urEdf2TxtHlp marks a field followed by a visible help button; hidden help or the CALCULATOR
    // kind leaves it off, which matches the button fragment writing nothing for CALCULATOR.
    if(pShowHelpButton == true && pHideFieldHelp == false && pFieldHelp != InputFieldFieldHelp.CALCULATOR) classes.append(" urEdf2TxtHlp");
    TagRenderer.writeAttribute(out, "class", classes, false);
    // A fixed list of each state class this method can add besides the base and device classes.
    String usedClasses = "urEdf2TxtInv urEdf2TxtWarn urEdf2TxtRo urEdf2TxtRoInv urEdf2TxtRoWarn urEdf2TxtDsbl urEdf2TxtHlp";
    TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
        
    // Browser autocomplete is turned on only when it is requested, the field has a name, and the
    // type is neither DATE nor TIME; otherwise autocomplete="off" is written explicitly.
    if(pAutoComplete == true && pName.equals("") == false && pType != InputFieldType.DATE && pType != InputFieldType.TIME) {
        String autoComplete = "on";
        TagRenderer.writeAttribute(out, "autocomplete", autoComplete, false);
    }
    else {
        String autoComplete = "off";
        TagRenderer.writeAttribute(out, "autocomplete", autoComplete, false);
    }
    // size is omitted when it is 20 and maxlength when it is 0; a length of 30, for example,
    // writes size="30".
    int size = pLength;
    if(size != 20) TagRenderer.writeAttribute(out, "size", size, false);
    
    int maxLength = pMaxLength;
    if(maxLength != 0) TagRenderer.writeAttribute(out, "maxlength", maxLength, false);
    // showlength is written only as "true" and only outside a table; false writes nothing.
    boolean showLength = pShowInputLength;
    if(pUsedInSapTable == false && showLength == true) {
      TagRenderer.writeAttribute(out, "showlength", showLength + "", false);
    }
    // The input carries pId itself as its id. The label's f attribute and the "-r", "-rr" and
    // "-btn" ids of the surrounding elements are derived from this value.
    String id = pId;
    if(!"".equals(id)) TagRenderer.writeAttribute(out, "id", id, false);
    String ct = "I";
    TagRenderer.writeAttribute(out, "ct", ct, false);
    
     
    // The form name falls back to pId when pName is empty.
    StringBuffer name = new StringBuffer();
    if(pName.equals("") == false) name.append(pName);
    else name.append(pId);
      TagRenderer.writeAttribute(out, "name", name, false);
        
    // st packs the state into letters in a fixed order: i for invalid or error, w for warning, m
    // for required, d for disabled, r for read-only. A required read-only field in error state
    // gets "imr", and a plain editable field gets an empty buffer.
    StringBuffer st = new StringBuffer();
    if(pInvalid == true || pInputState == InputState.ERROR) st.append("i");
    if(pInputState == InputState.WARNING) st.append("w");
    if(pRequired == true) st.append("m");
    if(pEnabled == false) st.append("d");
    if(pReadonly == true) st.append("r");
    TagRenderer.writeAttribute(out, "st", st, true);
        
    // tp is "PW" for passwords; otherwise it is the field type's string form, produced by
    // concatenation with "", which for a null type gives "null".
    if(pPasswordField == true) {
        String passwordType = "PW";
        TagRenderer.writeAttribute(out, "tp", passwordType, true);
    }
    else {
        InputFieldType fieldType = pType;
        TagRenderer.writeAttribute(out, "tp", fieldType + "", true);
    }
    // IME mode applies only to non-password DATE, STRING or TIME fields. IME ordinals 1, 2 and 3
    // give active, inactive and disabled, and other ordinals add no rule.
    if(pPasswordField == false && (pType == InputFieldType.DATE || pType == InputFieldType.STRING || pType == InputFieldType.TIME)) {
        
        switch (pIMEMode != null ? pIMEMode.ordinalValue() : Integer.MIN_VALUE) {
            case 1:
                String imeValue = "active";
                style.append("ime-mode:");
                        style.append(imeValue);
                        style.append(";");
                break;
            case 2:
                imeValue = "inactive";
                style.append("ime-mode:");
                        style.append(imeValue);
                        style.append(";");
                break;
            case 3:
                imeValue = "disabled";
                style.append("ime-mode:");
                        style.append(imeValue);
                        style.append(";");
                break;
        }
    }
    // When getIs508 is true, the label text and tooltip are copied into lbl and tt if non-empty,
    // and f4 is set when a help button of the F4LOOKUP kind is shown.
    if(manager.getIs508() == true) {
        String labelValue = pLabelText;
        if(!"".equals(labelValue)) TagRenderer.writeAttribute(out, "lbl", labelValue, true);
          String tooltipValue = pTooltip;
        if(!"".equals(tooltipValue)) TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
        if(pShowHelpButton == true && pFieldHelp == InputFieldFieldHelp.F4LOOKUP) {
          boolean f4 = true;
          TagRenderer.writeAttribute(out, "f4", f4, false);
        }
    }
    // f4always is written on every input, as "true" or "false".
    boolean f4Always = pShowHelpButtonAlways;
    TagRenderer.writeAttribute(out, "f4always", f4Always + "", true);
    // Editable fields get tabindex 0 and ti 0. Non-editable ones get readonly: with getIs508 they
    // stay in the tab order with tabindex 0 and ti 0. Otherwise tabindex is -1, and ti is 0 for
    // read-only fields and -1 for fields that are disabled but not read-only.
    if(pEnabled == true && pReadonly == false) {
        String tabIndex = "0";
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
        int ti = 0;
        TagRenderer.writeAttribute(out, "ti", ti, false);
    }
    else {
        boolean readonly = true;
        TagRenderer.writeAttribute(out, "readonly", readonly, false);
        if(manager.getIs508() == true) {
            int tabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
            int ti = 0;
            TagRenderer.writeAttribute(out, "ti", ti, false);
        }
        else {
            int tabIndex = -1;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
            if(pReadonly == true) {
                int ti = 0;
                TagRenderer.writeAttribute(out, "ti", ti, false);
            }
            else {
                int ti = -1;
                TagRenderer.writeAttribute(out, "ti", ti, false);
            }
        }
    }
    // The tooltip goes into title only when it is non-empty, while value is written without any
    // emptiness check.
    String title = pTooltip;
    if(!"".equals(title)) TagRenderer.writeAttribute(out, "title", title, true);
    String value = pValue;
    TagRenderer.writeAttribute(out, "value", value, true);
    // Each client event is looked up on the control and written only when a script exists, in a
    // fixed order: change, blur, keydown, keypress, keyup, focus, selectstart, mouseup, dblclick.
    String eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDCHANGE, manager);
        if (null != eventHandler && eventHandler.length() > 0) {manager.write(" onchange=\"");manager.write(eventHandler + "");manager.write("\" ");}
        
    eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDBLUR, manager);
        if (null != eventHandler && eventHandler.length() > 0) {manager.write(" onblur=\"");manager.write(eventHandler + "");manager.write("\" ");}
        
    eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYDOWN, manager);
        if (null != eventHandler && eventHandler.length() > 0) {manager.write(" onkeydown=\"");manager.write(eventHandler + "");manager.write("\" ");}
        
    eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYPRESS, manager);
        if (null != eventHandler && eventHandler.length() > 0) {manager.write(" onkeypress=\"");manager.write(eventHandler + "");manager.write("\" ");}
        
    eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYUP, manager);
        if (null != eventHandler && eventHandler.length() > 0) {manager.write(" onkeyup=\"");manager.write(eventHandler + "");manager.write("\" ");}
        
    eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFOCUS, manager);
        if (null != eventHandler && eventHandler.length() > 0) {manager.write(" onfocus=\"");manager.write(eventHandler + "");manager.write("\" ");}
        
    eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDSELECTSTART, manager);
        if (null != eventHandler && eventHandler.length() > 0) {manager.write(" onselectstart=\"");manager.write(eventHandler + "");manager.write("\" ");}
        
    eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDMOUSEUP, manager);
        if (null != eventHandler && eventHandler.length() > 0) {manager.write(" onmouseup=\"");manager.write(eventHandler + "");manager.write("\" ");}
        
    eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDDBLCLICK, manager);
        if (null != eventHandler && eventHandler.length() > 0) {manager.write(" ondblclick=\"");manager.write(eventHandler + "");manager.write("\" ");}
        
    // The buffer now holds any text-align, width and ime-mode rules, and the style is written only
    // if at least one was added.
    if(style.length() > 0) TagRenderer.writeAttribute(out, "style", style, false);
    out.write(">");   
        
  }

  /**
   * Chooses the field's layout. A hidden field becomes a single hidden input. A field whose width
   * is "100%", or one inside a table, is laid out in a one-row table, wrapped in a state div when
   * it is inside a table with an error, invalid or warning state. Any other field becomes an
   * inline span. pWidth and pName must not be null.
   */
  public void renderInputFieldFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pTooltip, String pValue, int pLength, int pMaxLength, boolean pInvalid, boolean pRequired, boolean pEnabled, boolean pReadonly, boolean pShowHelpButton, boolean pPasswordField, InputFieldSize pSize, InputFieldType pType, InputFieldFieldHelp pFieldHelp, boolean pHidden, String pWidth, HorizontalAlign pAlign, boolean pShowInputLength, ForcedTextDirection pTextDirection, Visibility pVisibility, String pLabelText, boolean pHideFieldHelp, boolean pContainerWidthSet, boolean pUsedInSapTable, IMEMode pIMEMode, boolean pAutoComplete, InputState pInputState, boolean pShowHelpButtonAlways)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    
    // The hidden input carries only id, ct, name, a non-empty value and the visibility style; no
    // field fragment or button is written.
    if(pHidden == true) {
        
        out.write("<input");
            
        TagRenderer.writeAttribute(out, "type", "hidden", false);
        
        StringBuffer style = new StringBuffer();
        if(pVisibility == Visibility.BLANK) {
            String visibilityValue = "hidden";
            style.append("visibility:");
                    style.append(visibilityValue);
                    style.append(";");
        }
        String id = pId;
        if(!"".equals(id)) TagRenderer.writeAttribute(out, "id", id, false);
        String ct = "I";
        TagRenderer.writeAttribute(out, "ct", ct, false);
        StringBuffer name = new StringBuffer();
        if(pName.equals("") == false) name.append(pName);
            else name.append(pId);
        TagRenderer.writeAttribute(out, "name", name, false);
                String value = pValue;
        if(!"".equals(value)) TagRenderer.writeAttribute(out, "value", value, true);
        if(style.length() > 0) TagRenderer.writeAttribute(out, "style", style, false);
        out.write(">");   
        
    }
    else {
        // The width check is an exact, case-sensitive match on "100%", so a width such as "50%" or
        // "100px" takes the span branch unless the field is inside a table.
        if(pWidth.equals("100%") || pUsedInSapTable == true)
        { 
            // The wrapper div appears only inside a table with an invalid, error or warning state.
            // Its class is urST3TDInInv for invalid or error and urST3TDInWarn otherwise. In this
            // branch the "-r" id goes on the div, so the table inside has no id.
            if(pUsedInSapTable == true && (pInvalid == true || pInputState == InputState.ERROR || pInputState == InputState.WARNING)) {
                
                                                        out.write("<div");
                    
                    StringBuffer style = new StringBuffer();
                                    String rowId = pId + "-r";
                    if(!"-r".equals(rowId)) {
                        TagRenderer.writeAttribute(out, "id", rowId, false);
                    }
                                StringBuffer divClass = new StringBuffer();
                                                        if(pInvalid == true || pInputState == InputState.ERROR) divClass.append("urST3TDInInv");
                else divClass.append("urST3TDInWarn");
                                                                        TagRenderer.writeAttribute(out, "class", divClass, false);
                            // Disabled or read-only fields get a transparent background on the
                            // div, marked !important.
                            if(pEnabled == false || pReadonly == true) {
                                                                    String bgColor = "transparent !important";
                                style.append("background-color:");
                                        style.append(bgColor);
                                        style.append(";");
                            }
                    if(style.length() > 0) TagRenderer.writeAttribute(out, "style", style, false);
                    out.write(">");
                
                                                        out.write("<table");
                        
                    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
                    TagRenderer.writeAttribute(out, "cellspacing", "0", false);
                
                    style = new StringBuffer();
                    if(pVisibility == Visibility.BLANK) {
                        String visibilityValue = "hidden";
                        style.append("visibility:");
                                    style.append(visibilityValue);
                                    style.append(";");
                    }
                                    // The table always spans 100% of its container; the input
                                    // inside still takes pWidth unless the field fragment's
                                    // container-width rule skips it.
                                    String width = "100%";
                    style.append("width:");
                                style.append(width);
                                style.append(";");
                                // Read-only and disabled table classes are added only outside a
                                // table, and this branch runs only inside one, so the class here
                                // is always just urEdf2WhlTbl.
                                StringBuffer tableClasses = new StringBuffer();
                                    tableClasses.append("urEdf2WhlTbl");
                                    if(pUsedInSapTable == false) {
                                        if(pEnabled == true && pReadonly == true) tableClasses.append(" urEdf2WhlRo");
                                        if(pEnabled == false) tableClasses.append(" urEdf2WhlDsbl");
                                    }
                                    TagRenderer.writeAttribute(out, "class", tableClasses, false);
                            String usedClasses = "urEdf2WhlRo urEdf2WhlDsbl";
                                    TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
                                    // When the container width is set, the table uses fixed
                                    // layout.
                                    if(pContainerWidthSet == true) {
                                        String tableLayout = "fixed";
                            style.append("table-layout:");
                                    style.append(tableLayout);
                                    style.append(";");
                                                }
                    if(style.length() > 0) TagRenderer.writeAttribute(out, "style", style, false);
                    out.write(">");
                
                                                            out.write("<tr");
                     
                    out.write(">");
                
                                                                out.write("<td");
                     
                    out.write(">");   
                                renderInputFieldFieldFragment(pControl, manager, pId, pName, pTooltip, pValue, pLength, pMaxLength, pInvalid, pRequired, pEnabled, pReadonly, pShowHelpButton, pPasswordField, pSize, pType, pFieldHelp, pHidden, pWidth, pAlign, pShowInputLength, pTextDirection, pLabelText, pHideFieldHelp, pContainerWidthSet, pIMEMode, pUsedInSapTable, pAutoComplete, pInputState, pShowHelpButtonAlways);
                                // With hidden field help, the button goes into the field's own
                                // cell, where its absolute off-screen position takes it out of the
                                // flow. Otherwise it gets a separate urEdf2BtnCnt cell next to the
                                // field. Password fields never get a button.
                                if(pShowHelpButton == true && pPasswordField == false && pHideFieldHelp == true) {
                                                                                renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);
                                }
                                out.write("</td>"); 
                
                                                                if(pShowHelpButton == true && pPasswordField == false && pHideFieldHelp == false) {
                                                                                out.write("<td");
                                    TagRenderer.writeAttribute(out, "class", "urEdf2BtnCnt", false);
                                
                                    out.write(">");   
                                                                                renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);
                                                                                
                                                                                out.write("</td>"); 
                                }
                                out.write("</tr>"); 
                
                        out.write("</table>"); 
                
                out.write("</div>");
            }
            else { 
                                                // Builds the same table as the state branch, but
                                                // here the table carries the "-r" id itself and,
                                                // outside a table, the read-only or disabled class;
                                                // for pId "name" the id is "name-r".
                                                out.write("<table");
                    
                TagRenderer.writeAttribute(out, "cellpadding", "0", false);
                TagRenderer.writeAttribute(out, "cellspacing", "0", false);
                
                StringBuffer style = new StringBuffer();
                if(pVisibility == Visibility.BLANK) {
                    String visibilityValue = "hidden";
                    style.append("visibility:");
                                style.append(visibilityValue);
                                style.append(";");
                }
                                String rowId = pId + "-r";
                if(!"-r".equals(rowId)) {
                    TagRenderer.writeAttribute(out, "id", rowId, false);
                }
                                String width = "100%";
                style.append("width:");
                            style.append(width);
                            style.append(";");
                            StringBuffer classes = new StringBuffer();
                                classes.append("urEdf2WhlTbl");
                                if(pUsedInSapTable == false) {
                                    if(pEnabled == true && pReadonly == true) classes.append(" urEdf2WhlRo");
                                    if(pEnabled == false) classes.append(" urEdf2WhlDsbl");
                                }
                                TagRenderer.writeAttribute(out, "class", classes, false);
                                String usedClasses = "urEdf2WhlRo urEdf2WhlDsbl";
                                TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
                                if(pContainerWidthSet == true) {
                                    String tableLayout = "fixed";
                        style.append("table-layout:");
                                style.append(tableLayout);
                                style.append(";");
                                            }
                if(style.length() > 0) TagRenderer.writeAttribute(out, "style", style, false);
                out.write(">");
                
                                                    out.write("<tr");
                 
                out.write(">");
                
                                                        out.write("<td");
                 
                out.write(">"); 
                                                        renderInputFieldFieldFragment(pControl, manager, pId, pName, pTooltip, pValue, pLength, pMaxLength, pInvalid, pRequired, pEnabled, pReadonly, pShowHelpButton, pPasswordField, pSize, pType, pFieldHelp, pHidden, pWidth, pAlign, pShowInputLength, pTextDirection, pLabelText, pHideFieldHelp, pContainerWidthSet, pIMEMode, pUsedInSapTable, pAutoComplete, pInputState, pShowHelpButtonAlways);
                                                        if(pShowHelpButton == true && pPasswordField == false && pHideFieldHelp == true) {
                                                                                renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);
                                                        }
                                                    out.write("</td>");
                                                    // Outside a table, an empty cell with class
                                                    // urEdfMaskOn and width 0px follows the field when
                                                    // showInputLength is set.
                                                    if(pShowInputLength == true && pUsedInSapTable == false) {
                                                        out.write("<td");
                                                        style = new StringBuffer();
                                                        String maskClass = "urEdfMaskOn";
                                                        TagRenderer.writeAttribute(out, "class", maskClass, false);
                                                        String maskWidth = "0px";
                                                        style.append("width:");
                                                                    style.append(maskWidth);
                                                                    style.append(";");
                                                        if(style.length() > 0) TagRenderer.writeAttribute(out, "style", style, false);
                                                        out.write(">");
                                                        out.write("</td>");
                                                    }
                                                    if(pShowHelpButton == true && pPasswordField == false && pHideFieldHelp == false) {
                                                        out.write("<td");
                                                        TagRenderer.writeAttribute(out, "class", "urEdf2BtnCnt", false);
                                                        out.write(">");
                                                                                renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);
                                                        out.write("</td>");
                                                    }
                    
                                                    out.write("</tr>");
                    
                                            out.write("</table>");
            }
        }
        else 
        { 
            // In the inline layout, a span with white-space:nowrap keeps the field, the length
            // mask and the button on one line.
            out.write("<span");
                    
            StringBuffer style = new StringBuffer();
            if(pVisibility == Visibility.BLANK) {
                String visibilityValue = "hidden";
                style.append("visibility:");
                            style.append(visibilityValue);
                            style.append(";");
            }
            String whiteSpace = "nowrap";
            style.append("white-space:");
                        style.append(whiteSpace);
                        style.append(";");
            String rowId = pId + "-r";
            if(!"-r".equals(rowId)) {
                TagRenderer.writeAttribute(out, "id", rowId, false);
            }
            if(style.length() > 0) TagRenderer.writeAttribute(out, "style", style, false);
            out.write(">");
                                renderInputFieldFieldFragment(pControl, manager, pId, pName, pTooltip, pValue, pLength, pMaxLength, pInvalid, pRequired, pEnabled, pReadonly, pShowHelpButton, pPasswordField, pSize, pType, pFieldHelp, pHidden, pWidth, pAlign, pShowInputLength, pTextDirection, pLabelText, pHideFieldHelp, pContainerWidthSet, pIMEMode, pUsedInSapTable, pAutoComplete, pInputState, pShowHelpButtonAlways);
                                // The length mask is an image using the page's space gif, with
                                // class urEdfMaskOn, absmiddle alignment and width 0px; when
                                // getIs508 is true it also gets an empty alt.
                                if(pShowInputLength == true) {
                                                                                out.write("<img");
                                    
                                    style = new StringBuffer();
                                    if(manager.getIs508() == true) {
                                      String alt = "";
                                      TagRenderer.writeAttribute(out, "alt", alt, true);
                                    }
                                    String src = manager.getSpaceGif();
                                    TagRenderer.writeAttribute(out, "src", src, true);
                                    String imgClass = "urEdfMaskOn";
                                    TagRenderer.writeAttribute(out, "class", imgClass, false);
                                    String align = "absmiddle";
                                    TagRenderer.writeAttribute(out, "align", align, false);
                                    String width = "0px";
                                    style.append("width:");
                                                style.append(width);
                                                style.append(";");
                                    if(style.length() > 0) TagRenderer.writeAttribute(out, "style", style, false);
                                    out.write(">");
                                }
                                // Here the button is written whenever a help button is shown for a
                                // non-password field, whether or not field help is hidden; in the
                                // hidden case the button fragment moves it off-screen.
                                if(pShowHelpButton == true && pPasswordField == false) {
                                                                                renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);
                                                                                
                                }
                                // Closes the inline span after the field, the optional mask and
                                // the optional button.
                                out.write("</span>"); 
        } 
    } 
  }
}
