/*
 * Renders an input field component as HTML markup written straight to the page writer. render
 * swaps null string properties for empty strings and passes them, with every other property, to
 * renderInputFieldFragment. That method picks an outer layout: a bare hidden input, a div-wrapped
 * table for a flagged field in a table, a full-width table, or a nowrap span. Each visible layout
 * calls renderInputFieldFieldFragment for the editable input and, when a help button applies,
 * renderInputFieldButtonFragment for the button input. All three methods write in sequence to the
 * same PrintWriter, so the call order fixes the order of elements in the output.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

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

/**
 * Holds no per-instance state; the only field is the static text-key list. Every property reaches
 * the public fragment methods as an argument, so they do not read the component again after
 * render.
 */
public class InputFieldRenderer extends defaultJavaScriptRenderer {
    
    /**
     * Passes the shared static list, together with the F4FIELD key, to UrUtil.getUrTextKeys on
     * every construction. The static field is already initialised here, because static
     * initialisers run before any constructor.
     */
    public InputFieldRenderer() {
        UrUtil.getUrTextKeys("F4FIELD",textKeys);
    }
    
    /**
     * Built once when the class is initialised and shared by all instances. render registers every
     * entry with the page document, including anything the constructor's call leaves in the list.
     */
    private static List textKeys = UrUtil.getUrTextKeys("FIELD");
    
    /**
     * Builds an InputField view over the component, registers the text keys and the ur_fc
     * stylesheet, then forwards every property to renderInputFieldFragment.
     */
    public void render(Component component, IPageContext manager) {
        IInputField pControl = new InputField(component,manager);
        // The list is raw, so each entry is cast to String; a non-String entry would throw
        // ClassCastException here.
        for (int x=0; x<textKeys.size(); x++) {
            manager.getDocument().registerStandardText((String)textKeys.get(x));
        }
        manager.registerStylesheet("ur_fc");
        
        // The six string properties become empty strings when null. The fragment methods call
        // equals directly on pName, pWidth and (for passwords) pValue and would throw
        // NullPointerException on null. They also test for the empty string to mean that a value
        // is absent.
        String tmpId = pControl.getId();
        if (tmpId==null) {
            tmpId="";
        }
        
        String tmpName = pControl.getName();
        if (tmpName==null) {
            tmpName="";
        }
        
        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip==null) {
            tmpTooltip="";
        }
        
        String tmpValue = pControl.getValue();
        if (tmpValue==null) {
            tmpValue="";
        }
        
        String tmpWidth = pControl.getWidth();
        if (tmpWidth==null) {
            tmpWidth="";
        }
        
        String tmpLabelText = pControl.getLabelText();
        if (tmpLabelText==null) {
            tmpLabelText="";
        }
        
        
        // The cast assumes InputField also implements IUIElement. Enum and int properties pass
        // through unchanged; downstream, several enum arguments are null-checked before their
        // ordinal is read, and null then means no setting.
        renderInputFieldFragment((IUIElement) pControl,manager,tmpId,tmpName,tmpTooltip,tmpValue,pControl.getLength(),pControl.getMaxLength(),
        pControl.getInvalid(),pControl.getRequired(),pControl.getEnabled(),pControl.getReadonly(),pControl.getShowHelpButton(),
        pControl.getPasswordField(),pControl.getSize(),pControl.getType(),pControl.getFieldHelp(),pControl.getHidden(),tmpWidth,pControl.getAlign(),
        pControl.getShowInputLength(),pControl.getTextDirection(),pControl.getVisibility(),tmpLabelText,pControl.getHideFieldHelp(),pControl.getContainerWidthSet(),
        pControl.getUsedInSapTable(), pControl.getIMEMode(), pControl.getAutoComplete(), pControl.getInputState(), pControl.getShowHelpButtonAlways());
        
    }
    
    /** Generates input field.
     */
    public void renderInputFieldFragment(IUIElement pControl,IPageContext manager,String pId,String pName,String pTooltip,String pValue,int pLength,int pMaxLength,
    boolean pInvalid,boolean pRequired,boolean pEnabled,boolean pReadonly,boolean pShowHelpButton,boolean pPasswordField,InputFieldSize pSize,
    InputFieldType pType,InputFieldFieldHelp pFieldHelp,boolean pHidden,String pWidth,HorizontalAlign pAlign,boolean pShowInputLength,
    ForcedTextDirection pTextDirection,Visibility pVisibility,String pLabelText,boolean pHideFieldHelp,boolean pContainerWidthSet,
    boolean pUsedInSapTable, IMEMode pIMEMode, boolean pAutoComplete, InputState pInputState,boolean pShowHelpButtonAlways){
        // Assumes the page context's writer is a PrintWriter, or the cast fails. pHidden overrides
        // every other layout flag: a hidden field gets no wrapper, no help button, no styling
        // classes and no event handlers.
        PrintWriter out = (PrintWriter) manager.getWriter();
        if (pHidden) {
            // <input type="hidden" ...>
            out.write("<input");
            TagRenderer.writeAttribute(out,"type","hidden",false);
            // Visibility.BLANK keeps the element in the markup but adds visibility:hidden. Every
            // layout below repeats the same rule.
            StringBuffer styleCollector = new StringBuffer();
            if (pVisibility == Visibility.BLANK) {
                String visibilityValue = "hidden";
                styleCollector.append("visibility:").append(visibilityValue).append(";");
            }
            //id="<ID        
            String id = pId;
            // An empty id writes no id attribute. If the name is empty too, the name fallback
            // below writes an empty name.
            if (!"".equals(id)) {
                TagRenderer.writeAttribute(out,"id",id,false);
            }
            // ct is always I, for both the hidden and the visible input.
            String ctValue = "I";
            TagRenderer.writeAttribute(out,"ct",ctValue,false);
            //name
            StringBuffer nameValue = new StringBuffer();
            // The name falls back to the id when empty, so pName "" with pId f1 writes name="f1".
            if (!pName.equals("")) {
                nameValue.append(pName);
            } else {
                nameValue.append(pId);
            }
            TagRenderer.writeAttribute(out,"name",nameValue,false);
            String value = pValue;
            // The hidden input leaves out value entirely when it is empty, unlike the visible
            // input, which always writes it.
            if (!"".equals(value)) {
                TagRenderer.writeAttribute(out,"value",value,true);
            }
            if (styleCollector.length()>0) {
                TagRenderer.writeAttribute(out,"style",styleCollector,false);
            }
            out.write(">");
        } else {
            // The table layout is chosen only when the width is exactly the string 100% or the
            // field sits in a table. Any other width, such as 99% or "100 %", takes the span
            // branch at the end.
            if (pWidth.equals("100%") || pUsedInSapTable) {
                // Inside a table, an invalid field or an ERROR or WARNING state adds a div wrapper
                // that marks the cell. A field outside a table never takes this branch, even when
                // invalid.
                if (pUsedInSapTable && (pInvalid || pInputState == InputState.ERROR || pInputState == InputState.WARNING)) {
                    //START OF INV TABLE TAG
                    // <div
                    out.write("<div");
                    
                    StringBuffer styleCollector = new StringBuffer();
                    //id="<ID>-r
                    
                    String divId = pId + "-r";
                    // divId equals -r only when pId is empty, so the wrapper gets an id only when
                    // the field has one; pId f1 gives f1-r.
                    if (!"-r".equals(divId)) {
                        TagRenderer.writeAttribute(out,"id",divId,false);
                    }
                    
                    StringBuffer divClass = new StringBuffer();            
                    // Invalid or ERROR wins over WARNING, so a field that is both invalid and in
                    // WARNING state gets urST3TDInInv.
                    if (pInvalid || pInputState == InputState.ERROR) {
                        divClass.append("urST3TDInInv");
                    } else {
                        divClass.append("urST3TDInWarn");
                    }
                    
                    TagRenderer.writeAttribute(out,"class",divClass,false);            
                    
                    // Disabled or read-only fields keep the marker class, but their background is
                    // forced transparent with !important.
                    if (!pEnabled || pReadonly) {
                        String backgroundValue = "transparent !important";
                        styleCollector.append("background-color:").append(backgroundValue).append(";");
                    }
                    if (styleCollector.length()>0) {
                        TagRenderer.writeAttribute(out,"style",styleCollector,false);
                    }
                    // The wrapper holds a one-row table: the field cell, then an optional separate
                    // button cell.
                    out.write(">");
                    // TABLE
                    out.write("<table");
                    
                    // TABLE
                    TagRenderer.writeAttribute(out,"cellpadding","0",false);
                    TagRenderer.writeAttribute(out,"cellspacing","0",false);
                    
                    // A fresh buffer keeps the div's background rule out of the table's style.
                    styleCollector = new StringBuffer();
                    if (pVisibility == Visibility.BLANK) {
                        String visibilityValue = "hidden";
                        styleCollector.append("visibility:").append(visibilityValue).append(";");
                    }
                    // Both table layouts always span 100% width, whatever pWidth is; the input
                    // itself gets pWidth in its own style.
                    String widthValue = "100%";
                    styleCollector.append("width:").append(widthValue).append(";");
                    
                    StringBuffer tableClass = new StringBuffer();
                    
                    tableClass.append("urEdf2WhlTbl");
                    // The read-only and disabled modifiers go on the table only when it is not
                    // inside a table. Enabled and read-only gives urEdf2WhlTbl urEdf2WhlRo;
                    // disabled gives urEdf2WhlTbl urEdf2WhlDsbl.
                    if (!(pUsedInSapTable) && (pEnabled)&&(pReadonly)) {
                        tableClass.append(" urEdf2WhlRo");
                    }
                    if (!(pUsedInSapTable) && (!pEnabled)) {
                        tableClass.append(" urEdf2WhlDsbl");
                    }
                    
                    
                    TagRenderer.writeAttribute(out,"class",tableClass,false);
                    //add usedclasses
                    String usedClasses = "urEdf2WhlRo urEdf2WhlDsbl";
                    TagRenderer.writeAttribute(out,"usedclasses",usedClasses,true);
                    // With a container width set, fixed table layout makes column widths follow
                    // the table width rather than the cell content.
                    if (pContainerWidthSet) {
                        String tableLayout = "fixed";
                        styleCollector.append("table-layout:").append(tableLayout).append(";");
                    }
                    if (styleCollector.length()>0) {
                        TagRenderer.writeAttribute(out,"style",styleCollector,false);
                    }
                    out.write(">");
                    // TR
                    out.write("<tr");
                    out.write(">");
                    // TD
                    out.write("<td");
                    out.write(">");
                    // The field input comes first in the cell, with its arguments forwarded
                    // unchanged.
                    renderInputFieldFieldFragment(pControl,manager,pId,pName,pTooltip,pValue,pLength,pMaxLength,pInvalid,pRequired,
                    pEnabled,pReadonly,pShowHelpButton,pPasswordField,pSize,pType,pFieldHelp,
                    pHidden,pWidth,pAlign,pShowInputLength,pTextDirection,pLabelText,pHideFieldHelp,pContainerWidthSet,
                    pIMEMode,pUsedInSapTable, pAutoComplete, pInputState, pShowHelpButtonAlways);
                    // Password fields never get a help button. When field help is hidden, the
                    // button stays in the field's own cell, where the button fragment moves it out
                    // of view; otherwise it gets a separate cell below.
                    if (pShowHelpButton && !pPasswordField) {
                        if (pHideFieldHelp) {
                            renderInputFieldButtonFragment(pControl,manager,pId,pTooltip,pInvalid,pEnabled,pReadonly,pInputState,pFieldHelp,pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);
                        }
                    }
                    // /TD
                    out.write("</td>");
                    // Exactly one of the two button placements matches a given pHideFieldHelp, so
                    // a button is never written twice.
                    if (pShowHelpButton && !pPasswordField) {
                        if (!pHideFieldHelp) {
                            // TD
                            out.write("<td");
                            TagRenderer.writeAttribute(out,"class","urEdf2BtnCnt",false);
                            out.write(">");
                            renderInputFieldButtonFragment(pControl,manager,pId,pTooltip,pInvalid,pEnabled,pReadonly,pInputState,pFieldHelp,pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);
                            // /TD
                            out.write("</td>");
                            
                        }
                    }
                    // /TR
                    
                    out.write("</tr>");// /TABLE
                    
                    
                    out.write("</table>");
                    out.write("</div>");
                    
                    
                } else {
                //START OF TABLE TAG
                // TABLE
                out.write("<table");
                
                // TABLE
                TagRenderer.writeAttribute(out,"cellpadding","0",false);
                TagRenderer.writeAttribute(out,"cellspacing","0",false);
                
                // This is the layout for fields at 100% width outside a table, and for table
                // fields that carry no error or warning.
                StringBuffer styleCollector = new StringBuffer();
                
                if (pVisibility == Visibility.BLANK) {
                    String visibilityValue = "hidden";
                    styleCollector.append("visibility:").append(visibilityValue).append(";");
                }
                // Here the table itself carries the -r suffixed id, because there is no wrapper
                // div; the id is again skipped when pId is empty.
                String tableId = pId +"-r";
                if (!"-r".equals(tableId)) {
                    TagRenderer.writeAttribute(out,"id",tableId,false);
                }
                
                String widthValue = "100%";
                styleCollector.append("width:").append(widthValue).append(";");                
                StringBuffer tableClass = new StringBuffer();
                
                tableClass.append("urEdf2WhlTbl");
                // Same modifier rules as the wrapped table, so a disabled field outside a table
                // gets urEdf2WhlTbl urEdf2WhlDsbl.
                if (!(pUsedInSapTable) && (pEnabled)&&(pReadonly)) {
                    tableClass.append(" urEdf2WhlRo");
                }
                if (!(pUsedInSapTable) && (!pEnabled)) {
                    tableClass.append(" urEdf2WhlDsbl");
                }
                
                TagRenderer.writeAttribute(out,"class",tableClass,false);
                //add usedclasses
                String usedClasses = "urEdf2WhlRo urEdf2WhlDsbl";
                TagRenderer.writeAttribute(out,"usedclasses",usedClasses,true);
                if (pContainerWidthSet) {
                    String tableLayout = "fixed";
                    styleCollector.append("table-layout:").append(tableLayout).append(";");
                }
                if (styleCollector.length()>0) {
                    TagRenderer.writeAttribute(out,"style",styleCollector,false);
                }
                // One row holds, in order, the field cell, an optional length-marker cell and an
                // optional button cell.
                out.write(">");
                // TR
                out.write("<tr");
                out.write(">");
                // TD
                out.write("<td");
                out.write(">");
                renderInputFieldFieldFragment(pControl,manager,pId,pName,pTooltip,pValue,pLength,pMaxLength,pInvalid,pRequired,
                pEnabled,pReadonly,pShowHelpButton,pPasswordField,pSize,pType,pFieldHelp,
                pHidden,pWidth,pAlign,pShowInputLength,pTextDirection,pLabelText,pHideFieldHelp,pContainerWidthSet,pIMEMode,pUsedInSapTable, pAutoComplete, pInputState, pShowHelpButtonAlways);
                
                // Same placement rule as above: with hidden field help the button stays in the
                // field's cell.
                if (pShowHelpButton && !pPasswordField && pHideFieldHelp) {
                    renderInputFieldButtonFragment(pControl,manager,pId,pTooltip,pInvalid,pEnabled,pReadonly,pInputState,pFieldHelp,pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);
                }
                
                // /TD
                out.write("</td>");
                // The length marker is an empty 0px cell with class urEdfMaskOn, added only
                // outside a table. This matches the showlength attribute, which
                // renderInputFieldFieldFragment also writes only outside a table.
                if (pShowInputLength && !pUsedInSapTable) {
                    // TD
                    out.write("<td");
                    styleCollector = new StringBuffer();
                    String cssClass = "urEdfMaskOn";
                    TagRenderer.writeAttribute(out,"class",cssClass,false);
                    String cellWidth = "0px";
                    styleCollector.append("width:").append(cellWidth).append(";");
                    if (styleCollector.length()>0) {
                        TagRenderer.writeAttribute(out,"style",styleCollector,false);
                    }
                    out.write(">");
                    out.write("</td>");
                }
                // Visible field help gets its own urEdf2BtnCnt cell, placed after the optional
                // length cell.
                if (pShowHelpButton && !pPasswordField) {
                    if (!pHideFieldHelp) {
                        // TD
                        out.write("<td");
                        TagRenderer.writeAttribute(out,"class","urEdf2BtnCnt",false);
                        out.write(">");
                        renderInputFieldButtonFragment(pControl,manager,pId,pTooltip,pInvalid,pEnabled,pReadonly,pInputState,pFieldHelp,pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);
                        // /TD
                        out.write("</td>");
                    }
                }
                // /TR
                out.write("</tr>");
                // /TABLE
                out.write("</table>");            
                //END OF TABLE TAG
                } //else
            } else {
                // The span layout covers any width other than exactly 100% outside a table. nowrap
                // keeps the field, the length marker and the button on one line.
                out.write("<span");
                
                StringBuffer styleCollector = new StringBuffer();
                if (pVisibility == Visibility.BLANK) {
                    String visibilityValue = "hidden";
                    styleCollector.append("visibility:").append(visibilityValue).append(";");
                }
                String whiteSpace = "nowrap";
                styleCollector.append("white-space:").append(whiteSpace).append(";");
                
                // Same -r id rule as the table layouts: no id when pId is empty.
                String spanId = pId + "-r";
                
                if (!"-r".equals(spanId)) {
                    TagRenderer.writeAttribute(out,"id",spanId,false);
                }
                
                if (styleCollector.length()>0) {
                    TagRenderer.writeAttribute(out,"style",styleCollector,false);
                }
                out.write(">");
                
                renderInputFieldFieldFragment(pControl,manager,pId,pName,pTooltip,pValue,pLength,pMaxLength,pInvalid,pRequired,pEnabled,pReadonly,
                pShowHelpButton,pPasswordField,pSize,pType,pFieldHelp,pHidden,pWidth,pAlign,pShowInputLength,pTextDirection,pLabelText,pHideFieldHelp,
                        pContainerWidthSet, pIMEMode,pUsedInSapTable, pAutoComplete, pInputState, pShowHelpButtonAlways);
                // In the span layout the length marker is a 0px spacer image with class
                // urEdfMaskOn instead of a table cell.
                if (pShowInputLength) {
                    
                    out.write("<img");
                    styleCollector = new StringBuffer();
                    // The empty alt attribute is written only in 508 mode.
                    if (manager.getIs508()) {
                        
                        String altText = "";
                        TagRenderer.writeAttribute(out,"alt",altText,true);
                    }
                    // The spacer image URL comes from the page context.
                    String srcValue = manager.getSpaceGif();
                    TagRenderer.writeAttribute(out,"src",srcValue,true);
             
                    String cssClass = "urEdfMaskOn";
                    TagRenderer.writeAttribute(out,"class",cssClass,false);
                    String alignValue = "absmiddle";
                    TagRenderer.writeAttribute(out,"align",alignValue,false);
                    String imgWidth = "0px";
                    styleCollector.append("width:").append(imgWidth).append(";");
                    
                    if (styleCollector.length()>0) {
                        TagRenderer.writeAttribute(out,"style",styleCollector,false);
                    }
                    out.write(">");
                    
                     
                }
                // Unlike the table layouts, the span always puts the button right after the field,
                // whatever pHideFieldHelp is. With hidden field help, the button fragment still
                // moves it out of view.
                if (pShowHelpButton && !pPasswordField) {
                    renderInputFieldButtonFragment(pControl,manager,pId,pTooltip,pInvalid,pEnabled,pReadonly,pInputState,pFieldHelp,pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);
                }
                // Closes the span that wraps the field, the optional marker image and the optional
                // button.
                out.write("</span>");
            //END OF SPAN TAG
            }
        }
    }
    
    /**
     * Writes the single editable input element, appending its attributes in a fixed order. Style
     * parts from alignment, width and IME mode are collected in one buffer and written last, just
     * before the closing bracket. pName must not be null because it is dereferenced with equals;
     * render supplies empty strings for null values.
     */
    public void renderInputFieldFieldFragment(IUIElement pControl,IPageContext manager,String pId,String pName,String pTooltip,String pValue,int pLength,int pMaxLength,
    boolean pInvalid,boolean pRequired,boolean pEnabled,boolean pReadonly,boolean pShowHelpButton,boolean pPasswordField,
    InputFieldSize pSize,InputFieldType pType,InputFieldFieldHelp pFieldHelp,boolean pHidden,String pWidth,HorizontalAlign pAlign,
    boolean pShowInputLength,ForcedTextDirection pTextDirection,String pLabelText,boolean pHideFieldHelp,
    boolean pContainerWidthSet,IMEMode pIMEMode, boolean pUsedInSapTable, boolean pAutoComplete, InputState pInputState, boolean pShowHelpButtonAlways){
        PrintWriter out = (PrintWriter) manager.getWriter();
        
        // <input ...>
        out.write("<input");
        StringBuffer styleCollector = new StringBuffer();
        
        // A password field gets type password, and its current value is also written as defval
        // when non-empty.
        if (pPasswordField) {
            String typeValue = "password";
            TagRenderer.writeAttribute(out,"type",typeValue,false);
            if (pValue.equals("")) {
                String defaultValue = pValue;
                if (!"".equals(defaultValue)) {
                    TagRenderer.writeAttribute(out,"defval",defaultValue,true);
                }
            } else {
                String defaultValue = pValue;
                if (!"".equals(defaultValue)) {
                    TagRenderer.writeAttribute(out,"defval",defaultValue,true);
                }
            }
            
        } else {
            // All other fields are plain text inputs; the field type is reported through the tp
            // attribute instead.
            String typeValue = "text";
            TagRenderer.writeAttribute(out,"type",typeValue,false);
        }
        
        // dir is written only when the forced direction differs from the page: ordinal 0 (ltr) on
        // an RTL page, or ordinal 1 (rtl) on an LTR page. Any other ordinal, or a direction that
        // matches the page, writes nothing.
        ForcedTextDirection forcedDirection = pTextDirection;
        if (forcedDirection != null) {
            switch (forcedDirection.ordinalValue()){
                case 0:
                    // ltr
                    if (manager.getIsRTL()) {
                        String dirValue = "ltr";
                        TagRenderer.writeAttribute(out,"dir",dirValue,false);
                    }
                    break;
                case 1:
                    // rtl
                    if (!manager.getIsRTL()) {
                        String dirValue = "rtl";
                        TagRenderer.writeAttribute(out,"dir",dirValue,false);
                    }
                    break;
            }
            
        }
        // text-align comes from the alignment ordinal combined with the page and forced direction.
        // Ordinal 1, and any ordinal not listed, adds no rule and leaves the stylesheet default.
        HorizontalAlign horizontalAlign = pAlign;
        if (horizontalAlign != null) {
            switch (horizontalAlign.ordinalValue()){
                case 0:
                    // left
                    if (manager.getIsRTL()) {
                        String alignValue = "left";
                        styleCollector.append("text-align:").append(alignValue).append(";");
                    } else {
                        if (pTextDirection == ForcedTextDirection.RTL) {
                            String alignValue = "left";
                            styleCollector.append("text-align:").append(alignValue).append(";");
                        }
                    }
                    break;
                case 2:
                    // center
                    String alignValue = "center";
                    styleCollector.append("text-align:").append(alignValue).append(";");
                    break;
                case 3:
                    // right
                    if (manager.getIsRTL()) {
                        if (pTextDirection == ForcedTextDirection.LTR) {
                            String align = "right";
                            styleCollector.append("text-align:").append(align).append(";");
                        }
                    } else {
                        String align = "right";
                        styleCollector.append("text-align:").append(align).append(";");
                    }
                    break;
                case 4:
                    // rightOnly
                    if (pTextDirection != null) {
                        switch (pTextDirection.ordinalValue()){
                            case 0:
                                // right
                                String rightAlign = "right";
                                styleCollector.append("text-align:").append(rightAlign).append(";");
                                break;
                            case 1:
                                // left
                                String leftAlign = "left";
                                styleCollector.append("text-align:").append(leftAlign).append(";");
                                break;
                            default:
                                if (manager.getIsRTL()) {
                                    String rtlPageAlign = "left";
                                    styleCollector.append("text-align:").append(rtlPageAlign).append(";");
                                } else {
                                    String ltrPageAlign = "right";
                                    styleCollector.append("text-align:").append(ltrPageAlign).append(";");
                                }
                        }
                    }
                    break;
                case 5:
                    // right
                    if (manager.getIsRTL()) {
                        if (pTextDirection == ForcedTextDirection.LTR) {
                            String rightValue = "right";
                            styleCollector.append("text-align:").append(rightValue).append(";");
                        }
                    } else {
                        String rightValue = "right";
                        styleCollector.append("text-align:").append(rightValue).append(";");
                    }
                    break;
                case 6:
                    // Mirror of ordinal 4: forced ordinal 0 gives left, 1 gives right, and other
                    // ordinals give right on an RTL page and left on an LTR page. A null direction
                    // writes nothing.
                    if (pTextDirection != null) {
                        switch (pTextDirection.ordinalValue()){
                            case 0:
                                String left = "left";
                                styleCollector.append("text-align:").append(left).append(";");
                                break;
                            case 1:
                                String rightValue = "right";
                                styleCollector.append("text-align:").append(rightValue).append(";");
                                break;
                            default:
                                if (manager.getIsRTL()) {
                                    String rtlPageAlign = "right";
                                    styleCollector.append("text-align:").append(rtlPageAlign).append(";");
                                } else {
                                    String ltrPageAlign = "left";
                                    styleCollector.append("text-align:").append(ltrPageAlign).append(";");
                                }
                        }
                    }
                    break;
            }
        }
        
        // The width is skipped only when the field is in a table and the container width is set.
        // In every other case a non-empty pWidth is added; for example 100% becomes width:100%;.
        if (!pContainerWidthSet || !pUsedInSapTable) {
            
            String widthValue = pWidth;
            if (!"".equals(widthValue)) {
                styleCollector.append("width:").append(widthValue).append(";");
            }
        }
        
        //START OF CLASS ATTRIBUTE
        StringBuffer inputClass = new StringBuffer();
        // getDevice's result is dereferenced with equals, so it must not be null here. A standards
        // device adds urBorderBox before the base class.
        if (manager.getDevice().equals("standards")) {
            inputClass.append("urBorderBox ");
        }
        inputClass.append("urEdf2TxtEnbl");
        
        // Editable fields: invalid or ERROR adds urEdf2TxtInv and WARNING adds urEdf2TxtWarn, so
        // an invalid field in WARNING state gets both.
        if ((pEnabled)&&(!pReadonly)) {
            if (pInvalid || pInputState == InputState.ERROR) {
                inputClass.append(" urEdf2TxtInv");
            }
        if (pInputState == InputState.WARNING) {
                inputClass.append(" urEdf2TxtWarn");
        }    
        }
        // Disabled fields get urEdf2TxtDsbl and no state class, because both state blocks require
        // pEnabled.
        if (!pEnabled) {
            inputClass.append(" urEdf2TxtDsbl");
        }
        
        // Enabled read-only fields use the Ro variants. Plain urEdf2TxtRo appears only with state
        // NONE and no invalid flag; for example, enabled, read-only and NONE gives urEdf2TxtEnbl
        // urEdf2TxtRo.
        if ((pEnabled)&&(pReadonly)) {
            if (pInvalid || pInputState == InputState.ERROR) {
                inputClass.append(" urEdf2TxtRoInv");
            }    
            if (pInputState  == InputState.WARNING ) {
                inputClass.append(" urEdf2TxtRoWarn");
            }    
            if (pInputState  == InputState.NONE && !pInvalid) {
                    inputClass.append(" urEdf2TxtRo");
            }
        }
        // The help class is added when a visible help button is requested and the help kind is not
        // CALCULATOR, for which the button fragment writes nothing.
        if (pShowHelpButton && !pHideFieldHelp) {
        if (pFieldHelp != InputFieldFieldHelp.CALCULATOR) {
                inputClass.append(" urEdf2TxtHlp");
        }
        }
        
        TagRenderer.writeAttribute(out,"class",inputClass,false);
        //add usedclasses
        String usedClasses = "urEdf2TxtInv urEdf2TxtWarn urEdf2TxtRo urEdf2TxtRoInv urEdf2TxtRoWarn urEdf2TxtDsbl urEdf2TxtHlp";
        TagRenderer.writeAttribute(out,"usedclasses",usedClasses,true);
        //END OF CLASS ATTRIBUTE
        
        //START OF AUTOCOMPLETE ATTRIBUTE
        if (pAutoComplete && !pName.equals("") && pType != InputFieldType.DATE && pType !=InputFieldType.TIME ) {
             // Autocomplete is on only when requested, the name is non-empty and the type is
             // neither DATE nor TIME. Every other case writes autocomplete=off explicitly.
             String autoCompleteValue = "on";
            TagRenderer.writeAttribute(out,"autocomplete",autoCompleteValue,false);
        } else {
             String autoCompleteValue = "off";
            TagRenderer.writeAttribute(out,"autocomplete",autoCompleteValue,false);
        }
        //END OF AUTOCOMPLETE ATTRIBUTE
        //START OF SIZE ATTRIBUTE
         int length = pLength;
        // A length of 20 is left out as the default. Any other value, including 0 or a negative
        // number, is written as size.
        if (length != 20) {
             TagRenderer.writeAttribute(out,"size",length,false);
        }
       //END OF SIZE ATTRIBUTE
        
        //START OF MAXLENGTH ATTRIBUTE
        int maxLength = pMaxLength;
        // A max length of 0 writes no maxlength attribute, so the browser applies no limit.
        if (maxLength != 0) {
            TagRenderer.writeAttribute(out,"maxlength",maxLength,false);
        }
        //END OF MAXLENGTH ATTRIBUTE
        
        //START OF SHOWINPUTLENGTH ATTRIBUTE
        if (!pUsedInSapTable) {
            // showlength is written only outside a table, and only as the string true.
            boolean showInputLength = pShowInputLength;
            if (showInputLength) {
                TagRenderer.writeAttribute(out,"showlength",String.valueOf(showInputLength),false);
            }
        } 
        //END OF SHOWINPUTLENGTH ATTRIBUTE
        
        //START OF ID ATTRIBUTE        
        String id = pId;
        // Same id and name fallback rules as the hidden input, so an empty pName takes the id as
        // its name.
        if (!"".equals(id)) {
            TagRenderer.writeAttribute(out,"id",id,false);
        }
        //END OF ID ATTRIBUTE
        
        //START OF CT ATTRIBUTE
        String ctValue = "I";
        TagRenderer.writeAttribute(out,"ct",ctValue,false);
        //END OF CT ATTRIBUTE
        
        //START OF NAME ATTRIBUTE
        StringBuffer nameValue = new StringBuffer();
        if (!pName.equals("")) {
            nameValue.append(pName);
        } else {
            nameValue.append(pId);
        }
        TagRenderer.writeAttribute(out,"name",nameValue,false);
        //END OF NAME ATTRIBUTE
        
        //START OF ST ATTRIBUTE
        StringBuffer stateFlags = new StringBuffer();
        
        // st joins one letter per state in a fixed order: i, w, m, d, r. For example, invalid,
        // required and read-only gives imr. The attribute is written even when it is empty.
        if (pInvalid || pInputState == InputState.ERROR) {
           stateFlags.append("i");
        }
        
        if (pInputState == InputState.WARNING) {
           stateFlags.append("w");
        }
        if (pRequired) {
           stateFlags.append("m");
        }
        
        if (!pEnabled) {
           stateFlags.append("d");
        }
        if (pReadonly) {
           stateFlags.append("r");
        }
        TagRenderer.writeAttribute(out,"st",stateFlags,true);
        //END OF ST ATTRIBUTE
        
        //START OF TP ATTRIBUTE
        if (pPasswordField) {
            // Password fields report tp PW. Other fields write String.valueOf of the type, which
            // gives the text null when pType is null.
            String tpValue = "PW";
            TagRenderer.writeAttribute(out,"tp",tpValue,true);
        } else {
            InputFieldType tpType = pType;
            TagRenderer.writeAttribute(out,"tp",String.valueOf(tpType),true);
        }
        //END OF TP ATTRIBUTE
        
        //START OF STYLE ATTRIBUTE FOR IMEMODE
        if (!pPasswordField) {
            // IME mode applies only to non-password DATE, STRING or TIME fields. Ordinals 1, 2 and
            // 3 map to active, inactive and disabled; any other ordinal adds nothing.
            if ((pType==InputFieldType.DATE) || (pType==InputFieldType.STRING) || (pType==InputFieldType.TIME)) {
                if (pIMEMode != null) {
                    switch (pIMEMode.ordinalValue()) {
                        case 1:
                            String imeValue = "active";
                            styleCollector.append("ime-mode:").append(imeValue).append(";");
                            break;
                        case 2:
                            String inactiveValue = "inactive";
                            styleCollector.append("ime-mode:").append(inactiveValue).append(";");
                            break;
                        case 3:
                            String disableValue = "disabled";
                            styleCollector.append("ime-mode:").append(disableValue).append(";");
                            break;
                    }
                }
            }
        }
        //END OF STYLE ATTRIBUTE FOR IMEMODE
        
        if (manager.getIs508()) {
            //START OF LBL ATTRIBUTE
            String labelValue = pLabelText;
            // In 508 mode only, the label and tooltip are repeated as lbl and tt, and f4 is
            // flagged for an F4LOOKUP help button. The tooltip also becomes title further below,
            // in either mode.
            if (!"".equals(labelValue)) {
                TagRenderer.writeAttribute(out,"lbl",labelValue,true);
            }
            //END OF LBL ATTRIBUTE
            
            //START OF TT ATTRIBUTE
            String tooltipValue = pTooltip;
            if (!"".equals(tooltipValue)) {
                TagRenderer.writeAttribute(out,"tt",tooltipValue,true);
            }
            //END OF TT ATTRIBUTE
            
            //START OF F4 ATTRIBUTE
            if (pShowHelpButton) {
                if (pFieldHelp == InputFieldFieldHelp.F4LOOKUP) {
                    boolean f4Value = true;
                    TagRenderer.writeAttribute(out,"f4",f4Value,false);
                }
            }
            //END OF F4 ATTRIBUTE
        }
        
        //START OF F4 ALWAYS ATTRIBUTE 
        boolean f4AlwaysValue = pShowHelpButtonAlways;
        // f4always is written on every visible field, as true or false.
        TagRenderer.writeAttribute(out,"f4always",String.valueOf(f4AlwaysValue),true);
        //END OF F4 ALWAYS ATTRIBUTE 
        //START OF RO ATTRIBUTE
        if (!pEnabled || pReadonly) {
            // Disabled or read-only fields are marked readonly rather than disabled. In 508 mode
            // they stay in tab order with tabindex 0 and ti 0. Otherwise tabindex is -1, and ti is
            // 0 when read-only and -1 otherwise, so a field that is both disabled and read-only
            // gets ti 0.
            boolean readonlyValue = true;
            TagRenderer.writeAttribute(out,"readonly",readonlyValue,false);
            if (manager.getIs508()) {
                int tabIndexNum = 0;
                TagRenderer.writeAttribute(out,"tabindex",tabIndexNum,false);
                int tiNum = 0;
                TagRenderer.writeAttribute(out,"ti",tiNum,false);
            } else {
                int tabIndexNum = -1;
                TagRenderer.writeAttribute(out,"tabindex",tabIndexNum,false);
                if (pReadonly) {
                    int tiNum = 0;
                    TagRenderer.writeAttribute(out,"ti",tiNum,false);
                } else {
                    int tiNum = -1;
                    TagRenderer.writeAttribute(out,"ti",tiNum,false);
                }
            }
        } else {
            // Editable fields get tabindex and ti both 0.
            String tabIndexValue = "0";
            TagRenderer.writeAttribute(out,"tabindex",tabIndexValue,false);
            int tiValue = 0;
            TagRenderer.writeAttribute(out,"ti",tiValue,false);
        }
        //END OF RO ATTRIBUTE
        
        //START OF TITLE ATTRIBUTE
        String title = pTooltip;
        // title repeats the tooltip whenever it is non-empty, whatever the 508 setting.
        if (!"".equals(title)) {
            TagRenderer.writeAttribute(out,"title",title,true);
        }
        //END OF TITLE ATTRIBUTE
        
        //START OF VALUE ATTRIBUTE
        String value = pValue;
        // The visible input always writes value, even when it is empty.
        TagRenderer.writeAttribute(out,"value",value,true);
        //END OF VALUE ATTRIBUTE
        
        //START OF EVENTHANDLERS
        String onChange = pControl.getJSEventFunction(ClientEvent.INPUTFIELDCHANGE, manager);
        if (onChange != null && onChange.length() > 0) {
            manager.write(" onchange=\"");
            manager.write(onChange);
            manager.write("\" ");
        }
        
        String onBlur = pControl.getJSEventFunction(ClientEvent.INPUTFIELDBLUR, manager);
        if (onBlur != null && onBlur.length() > 0) {
            manager.write(" onblur=\"");
            manager.write(onBlur);
            manager.write("\" ");
        }
        
        String onKeyDown = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYDOWN, manager);
        if (onKeyDown != null && onKeyDown.length() > 0) {
            manager.write(" onkeydown=\"");
            manager.write(onKeyDown);
            manager.write("\" ");
        }
        
        String onKeyPress = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYPRESS, manager);
        if (onKeyPress != null && onKeyPress.length() > 0) {
            manager.write(" onkeypress=\"");
            manager.write(onKeyPress);
            manager.write("\" ");
        }
        
        String onKeyUp = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYUP, manager);
        if (onKeyUp != null && onKeyUp.length() > 0) {
            manager.write(" onkeyup=\"");
            manager.write(onKeyUp);
            manager.write("\" ");
        }
        
        String onFocus = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFOCUS, manager);
        if (onFocus != null && onFocus.length() > 0) {
            manager.write(" onfocus=\"");
            manager.write(onFocus);
            manager.write("\" ");
        }
        
        String onSelectStart = pControl.getJSEventFunction(ClientEvent.INPUTFIELDSELECTSTART, manager);
        if (onSelectStart != null && onSelectStart.length() > 0) {
            manager.write(" onselectstart=\"");
            manager.write(onSelectStart);
            manager.write("\" ");
        }
        
        String onMouseUp = pControl.getJSEventFunction(ClientEvent.INPUTFIELDMOUSEUP, manager);
        if (onMouseUp != null && onMouseUp.length() > 0) {
            manager.write(" onmouseup=\"");
            manager.write(onMouseUp);
            manager.write("\" ");
        }
        
        String onDblClick = pControl.getJSEventFunction(ClientEvent.INPUTFIELDDBLCLICK, manager);
        if (onDblClick != null && onDblClick.length() > 0) {
            manager.write(" ondblclick=\"");
            manager.write(onDblClick);
            manager.write("\" ");
        }
        //END OF EVENTHANDLERS
        
        //START OF STYLE ATTRIBUTE
        if (styleCollector.length()>0) {
            // Written last so the alignment, width and IME rules from earlier steps end up in one
            // style attribute.
            TagRenderer.writeAttribute(out,"style",styleCollector,false);
        }
        //END OF STYLE ATTRIBUTE
        
        // </input ...>
        out.write(">");
        
    }
    
    /**
     * Writes the help button as a read-only text input with id pId-btn, kept out of tab order.
     * Nothing at all is written when the help kind is CALCULATOR.
     */
    public void renderInputFieldButtonFragment(IUIElement pControl,IPageContext manager, String pId,String pTooltip,boolean pInvalid,boolean pEnabled,boolean pReadonly,InputState pInputState,
    InputFieldFieldHelp pFieldHelp,boolean pHideFieldHelp,boolean pShowHelpButtonAlways, boolean pUsedInSapTable){
        PrintWriter out = (PrintWriter) manager.getWriter();
        
        if (pFieldHelp != InputFieldFieldHelp.CALCULATOR) {
            // <input type="text" ...>
            out.write("<input");
            StringBuffer styleCollector = new StringBuffer();
            
            //START OF TYPE ATTRIBUTE
            String typeValue = "text";
            // The button is a text input, not a button element. readonly and tabindex -1 stop it
            // from being typed into or tabbed to.
            TagRenderer.writeAttribute(out,"type",typeValue,false);
            //END OF TYPE ATTRIBUTE
            
            //START OF ID ATTRIBUTE            
            String buttonId = pId + "-btn";
            // Same empty-id rule as before: -btn alone means pId was empty, so no id is written.
            if (!"-btn".equals(buttonId)) {
                TagRenderer.writeAttribute(out,"id",buttonId,false);
            }
           //END OF ID ATTRIBUTE
            
            //START OF TABINDEX ATTRIBUTE
            int tabIndex = -1;
            TagRenderer.writeAttribute(out,"tabindex",tabIndex,false);
            //END OF TABINDEX ATTRIBUTE
            
            //START OF READONLY ATTRIBUTE
            boolean readonlyValue = true;
            TagRenderer.writeAttribute(out,"readonly",readonlyValue,false);
            //END OF READONLY ATTRIBUTE
            
            //START OF STYLE ATTRIBUTE
            if (pHideFieldHelp) {
                // With hidden field help the button stays in the markup but is pushed out of view
                // by absolute positioning at top -900.
                String positionValue = "absolute";
                styleCollector.append("position:").append(positionValue).append(";");
                int topValue = -900;
                styleCollector.append("top:").append(topValue).append(";");
            }
            //END OF STYLE ATTRIBUTE
            
            //START OF CLASS ATTRIBUTE
            StringBuffer buttonClass = new StringBuffer();
            // State classes replace the help-kind class only when the button is not forced always
            // visible and the field is disabled or read-only. Disabled gives urEdf2BtnDsbl;
            // enabled read-only gives urEdf2BtnRo plus Inv and/or Warn, for example
            // urEdf2BtnRoInv.
            if (!pShowHelpButtonAlways && ((!pEnabled) || (pReadonly))) {
                  if (!pEnabled) {
                      buttonClass.append("urEdf2BtnDsbl");
                  } else {
                      buttonClass.append("urEdf2BtnRo");
                      if (pInvalid || pInputState == InputState.ERROR) {
                          buttonClass.append("Inv");
                      }
                      if (pInputState  == InputState.WARNING) {
                          buttonClass.append("Warn");
                      }
                     
                  }
            } else {
                  // Otherwise the class is urEdf2Hlp plus a suffix from the help ordinal (1 Date,
                  // 2 F4, 3 Calc), then Dsbl when disabled. For example, ordinal 2 enabled gives
                  // urEdf2HlpF4, and disabled with always-show gives urEdf2HlpF4Dsbl.
                  buttonClass.append("urEdf2Hlp");
                  InputFieldFieldHelp fieldHelp = pFieldHelp;
                  if (fieldHelp != null) {
                      switch (fieldHelp.ordinalValue()){
                          case 1:
                              buttonClass.append("Date");
                              break;
                          case 2:
                              buttonClass.append("F4");
                              break;
                          case 3:
                              buttonClass.append("Calc");
                              break;
                      }
                  }
                  if (!pEnabled) {
                      buttonClass.append("Dsbl");
                  }
            }
            // The table and border-box classes are appended after either branch, separated by
            // spaces.
            if (pUsedInSapTable) {
                buttonClass.append(" urEdf2BtnTbl");
            }
            
            if (manager.getDevice().equals("standards")) {
                buttonClass.append(" urBorderBox");
            }
            TagRenderer.writeAttribute(out,"class",buttonClass,false);
            
            //add usedclasses
            StringBuffer usedClasses = new StringBuffer();
            // usedclasses is built separately from the applied class. For date help (ordinal 1) it
            // also lists the calendar classes.
            usedClasses.append("urEdf2Hlp");
            InputFieldFieldHelp fieldHelp = pFieldHelp;
            if (fieldHelp != null) {
                switch (fieldHelp.ordinalValue()){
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
            }
            if (pEnabled) {
                    usedClasses.append("Dsbl");
            }
            //date
            InputFieldFieldHelp dateFieldHelp = pFieldHelp;
            if (dateFieldHelp != null) {
                switch (dateFieldHelp.ordinalValue()){
                    case 1:
                        usedClasses.append(" urToday urMnuRowOn urCalArrPrevYear urCalArrPrev urCalArrNextYear urCalArrNext urCalHdr urCalArrNextYearDsbl urCalArrPrevYearDsbl urCalArrNextDsbl urCalArrPrevDsbl urCalName urCalRow urCalIna urCalPicWhl");
                        break;
                }
            }
            if (pHideFieldHelp) {
                    usedClasses.append(" urEdf2BtnBrd");
            }
                // The button state classes are always listed, whatever the current state.
                usedClasses.append(" urEdf2BtnDsbl urEdf2BtnRo");
                if (pUsedInSapTable) {
                    usedClasses.append(" urEdf2BtnTbl");
                }
            TagRenderer.writeAttribute(out,"usedclasses",usedClasses,true);
            //END OF CLASS ATTRIBUTE
            
            //START OF EVENTHANDLER ATTRIBUTE          
            if (((pEnabled)&&(!pReadonly)) || (pReadonly&&pShowHelpButtonAlways)) {
                // The click handler is attached to an enabled editable field, or to a read-only
                // field with always-show. A disabled field that is not read-only never gets one,
                // even with always-show.
                String onClick = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFIELDHELPCLICK, manager);
                if (onClick != null && onClick.length() > 0) {
                    manager.write(" onclick=\"");
                    manager.write(onClick);
                    manager.write("\" ");
                }
            }
            //END OF EVENTHANDLER ATTRIBUTE
            
            
            //START OF STYLE ATTRIBUTE
            if (styleCollector.length()>0) {
                // Written last; the buffer holds only the off-view positioning, so a style
                // attribute appears only when field help is hidden.
                TagRenderer.writeAttribute(out,"style",styleCollector,false);
            }
            //END OF STYLE ATTRIBUTE
            
            // </input type="text" ...>
            out.write(">");
        }
    }
}
