/*
 * Renders a toolbar input field as HTML. render reads each property from a ToolbarInputField
 * wrapper built on the component, turns null strings into empty ones and passes everything to
 * renderToolbarInputFieldFragment, which writes the markup to the page writer. The fragment writes
 * an outer span carrying the show and collapse state, then an optional label span, then an item
 * span that holds a font-size span around the input element. Inline styles for each element are
 * gathered in a buffer that is reset for each element and written as that tag's last attribute.
 * The ur_tbar stylesheet is registered before the fragment runs.
 */
package com.torberel.htmlb.unifiedrendering.op6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarInputField;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarInputField;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldFieldHelp;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldType;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;

public class ToolbarInputFieldRenderer extends AtomHtmlbRenderer {
	
  
  /**
   * Builds the wrapper, gathers its values and leaves all output to the fragment method.
   */
  public void render(Component component, IPageContext manager) {
    IToolbarInputField pControl = (IToolbarInputField)(new ToolbarInputField(component,manager));
    manager.registerStylesheet("ur_tbar");
    
    // Each string property is set to "" when null because the fragment decides whether to omit an
    // attribute only by comparing with ""; a null id would otherwise become the row id "null-r".
    String tmpId = pControl.getId();
	if (tmpId == null){
		tmpId = "";
	}
	String tmpName = pControl.getName();
	if (tmpName == null){
		tmpName = "";
	}
	String tmpWidth = pControl.getWidth();
	if (tmpWidth == null){
		tmpWidth = "";
	}
	String tmpValue = pControl.getValue();
	if (tmpValue == null){
		tmpValue = "";
	}
	String tmpLabelText = pControl.getLabelText();
	if (tmpLabelText == null){
		tmpLabelText = "";
	}
	String tmpTooltip = pControl.getTooltip();
	if (tmpTooltip == null){
		tmpTooltip = "";
	}
    renderToolbarInputFieldFragment(
    (IUIElement)pControl,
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
    pControl.getShowHelp(),
    pControl.getShowHelpButtonAlways());
  }

  /**
   * Callers must pass "" rather than null for the string arguments, because emptiness is tested
   * only with "".equals.
   */
  public void renderToolbarInputFieldFragment
(IUIElement pControl,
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
  boolean pShowHelp,
  boolean pShowHelpButtonAlways) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    StringBuffer _style_collector;
    
    out.write("<span");
    // The outer span always gets white-space:nowrap, so its style attribute is always written;
    // visibility BLANK adds visibility:hidden, which hides the field but keeps its space.
    _style_collector = new StringBuffer();
    String whiteSpace = "nowrap";
    _style_collector.append("white-space:");
    _style_collector.append(whiteSpace);
    _style_collector.append(";");
    if (pVisibility == Visibility.BLANK) {
      String visibilityValue = "hidden";
      _style_collector.append("visibility:");
      _style_collector.append(visibilityValue);
      _style_collector.append(";");
    }
    // With an empty id the row id is just "-r", and that is the sign to omit it; id "f1" gives
    // id="f1-r" on the outer span while the input itself gets "f1".
    String rowId = new StringBuffer().append(pId).append("-r").toString();
    if(!"-r".equals(rowId)) {
      TagRenderer.writeAttribute(out, "id", rowId, false);
    }
    // Both branches write a show attribute; only the hidden branch also adds display:none to the
    // style.
    if (pShow) {
      String showValue = "true";
      TagRenderer.writeAttribute(out, "show", showValue, false);
    } else {
      String showValue = "false";
      TagRenderer.writeAttribute(out, "show", showValue, false);
      String displayValue = "none";
      _style_collector.append("display:");
      _style_collector.append(displayValue);
      _style_collector.append(";");
    }
    // cancollapse is the inverse of pHasShowAlwaysState: a field with that state is marked as not
    // collapsible.
    if (pHasShowAlwaysState) {
      String collapseValue = "false";
      TagRenderer.writeAttribute(out, "cancollapse", collapseValue, false);
    } else {
      String collapseValue = "true";
      TagRenderer.writeAttribute(out, "cancollapse", collapseValue, false);
    }    
    if (_style_collector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }
    out.write('>');
    // The optional label sits in its own span before the item span and repeats the tooltip as its
    // title when one is set.
    if (pShowLabel) {
      out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urTbarItmLbl", false);
      String labelTitle = pTooltip;
      if (!"".equals(labelTitle)) {
        TagRenderer.writeAttribute(out, "title", labelTitle, true);
      }    
      out.write('>');
      out.write("<label");
      // Label class suffixes stack in order: invalid and disabled gives "urTbarLblInvDsbl",
      // disabled only gives "urTbarLblDsbl".
      StringBuffer labelClass = new StringBuffer();
      labelClass.append("urTbarLbl");
      if (pInvalid) {
        labelClass.append("Inv");
      }
      if (!pEnabled) {
        labelClass.append("Dsbl");
      }
      TagRenderer.writeAttribute(out, "class", labelClass, false);
      // The label points at the input through an f attribute holding the raw id, written even when
      // the id is empty.
      String labelFor = pId;
      TagRenderer.writeAttribute(out, "f", labelFor, true);
      out.write('>');
      // The label text is written as is; a null here would print "null", which render prevents.
      out.write(String.valueOf(pLabelText));
      out.write("</label>");
      out.write("</span>");
    }
    out.write("<span");
    TagRenderer.writeAttribute(out, "class", "urTbarItm", false);
    String itemTitle = pTooltip;
    if (!"".equals(itemTitle)) {
      TagRenderer.writeAttribute(out, "title", itemTitle, true);
    }
    out.write('>');
    // This inner span always carries font-size:1em, so its style attribute is always written.
    out.write("<span");
    _style_collector = new StringBuffer();
    String fontSize = "1em";
    _style_collector.append("font-size:");
    _style_collector.append(fontSize);
    _style_collector.append(";");
    if (_style_collector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }
    out.write('>');
    out.write("<input");
    // The collector is reset here and gathers text-align and width for the input; it is written
    // only after all other input attributes.
    _style_collector = new StringBuffer();
    String inputCt = "InputField";
    TagRenderer.writeAttribute(out, "ct", inputCt, false);
    boolean f4Value = true;
    TagRenderer.writeAttribute(out, "f4", f4Value, false);
    // A dir attribute is written only when it differs from the page direction: ordinal 0 writes
    // ltr on RTL pages, ordinal 1 writes rtl on LTR pages, and null or any other ordinal writes
    // nothing.
    switch(pTextDirection != null ? pTextDirection.ordinalValue() : -1) {
    case(0) :
      if (manager.getIsRTL()) {
        String dirValue = "ltr";
        TagRenderer.writeAttribute(out, "dir", dirValue, false);
      }
      break;
    case(1) :
      if (!manager.getIsRTL()) {
        String dirValue = "rtl";
        TagRenderer.writeAttribute(out, "dir", dirValue, false);
      }
      break;
    }
    // Alignment ordinal 1 and null add no text-align. Ordinal 0 gives left on RTL pages, and on
    // LTR pages only when the text direction is forced to RTL; ordinal 3 does the same with right;
    // ordinal 2 always centres.
    switch(pAlign != null ? pAlign.ordinalValue() : -1) {
    case(0) :
      if (manager.getIsRTL()) {
        String alignValue = "left";
        _style_collector.append("text-align:");
        _style_collector.append(alignValue);
        _style_collector.append(";");
      } else {
        if (pTextDirection == ForcedTextDirection.RTL) {
          String alignValue = "left";
          _style_collector.append("text-align:");
          _style_collector.append(alignValue);
          _style_collector.append(";");
        }
      }
      break;
    case(2) :
    {
      String alignValue = "center";
      _style_collector.append("text-align:");
      _style_collector.append(alignValue);
      _style_collector.append(";");
      break;
    }
    case(3) :
      if (manager.getIsRTL()) {
        if (pTextDirection == ForcedTextDirection.LTR) {
          String alignValue = "right";
          _style_collector.append("text-align:");
          _style_collector.append(alignValue);
          _style_collector.append(";");
        }
      } else {
        String alignValue = "right";
        _style_collector.append("text-align:");
        _style_collector.append(alignValue);
        _style_collector.append(";");
      }
      break;
    // Ordinal 4 aligns by text direction: direction ordinal 0 gives right, ordinal 1 gives left,
    // and otherwise the page decides, right on LTR pages and left on RTL pages.
    case(4) :
      switch(pTextDirection != null ? pTextDirection.ordinalValue() : -1) {
      case(0) :
      {
        String alignValue = "right";
        _style_collector.append("text-align:");
        _style_collector.append(alignValue);
        _style_collector.append(";");
        break;
      }
      case(1) :
      {
        String alignValue = "left";
        _style_collector.append("text-align:");
        _style_collector.append(alignValue);
        _style_collector.append(";");
        break;
      }
      default: 
        if (manager.getIsRTL()) {
          String alignValue = "left";
          _style_collector.append("text-align:");
          _style_collector.append(alignValue);
          _style_collector.append(";");
        } else {
          String alignValue = "right";
          _style_collector.append("text-align:");
          _style_collector.append(alignValue);
          _style_collector.append(";");
        }
        break;
      }
      break;
    }
    // An empty id or name is left out of the input tag.
    String elementId = pId;
    if (!"".equals(elementId)) {
      TagRenderer.writeAttribute(out, "id", elementId, false);
    }
    String toolbarCt = "ToolbarInputField";
    TagRenderer.writeAttribute(out, "ct", toolbarCt, false);
    String elementName = pName;
    if (!"".equals(elementName)) {
      TagRenderer.writeAttribute(out, "name", elementName, false);
    }
    // A max length of 0 writes no maxlength attribute, and a length of 20 writes no size, so
    // length 30 gives size="30" while 20 gives none.
    int maxLength = pMaxLength;
    if (maxLength != 0) {
      TagRenderer.writeAttribute(out, "maxlength", maxLength, false);
    }
    int length = pLength;
    if (length != 20) {
      TagRenderer.writeAttribute(out, "size", length, false);
    }
    // The value is written even when empty, unlike the id and name.
    String value = pValue;
    TagRenderer.writeAttribute(out, "value", value, true);
    if (pPasswordField) {
      String passwordType = "Password";
      TagRenderer.writeAttribute(out, "type", passwordType, false);
    }
    // st encodes state as letters: disabled adds d and read-only adds r, so a disabled read-only
    // field gets "dr" and an editable one gets an empty st attribute.
    StringBuffer stateFlags = new StringBuffer();
    if (!pEnabled) {
      stateFlags.append("d");
    }

    if (pReadonly) {
      stateFlags.append("r");
    }
    TagRenderer.writeAttribute(out, "st", stateFlags, true);
    String inputTitle = pTooltip;
    if (!"".equals(inputTitle)) {
      TagRenderer.writeAttribute(out, "title", inputTitle, true);
    }
    // Disabled takes precedence over read-only. An enabled, editable field gets "urTbarEdfEnbl",
    // or "urTbarEdfiEnbl" when invalid, while read-only fields ignore the invalid flag.
    StringBuffer inputClass = new StringBuffer();
    if (!pEnabled) {
      inputClass.append("urTbarEdfDsbl");
    } else if (pReadonly) {
      inputClass.append("urTbarEdfRo");
    } else {
      inputClass.append("urTbarEdf");
      if (pInvalid) {
        inputClass.append("i");
      }
      inputClass.append("Enbl");
    }
    TagRenderer.writeAttribute(out, "class", inputClass, false);
    // A non-empty width goes after any text-align, for example "text-align:center;width:10em;".
    String width = pWidth;
    if (!"".equals(width)) {
      _style_collector.append("width:");
      _style_collector.append(width);
      _style_collector.append(";");
    }
    // Disabled inputs are also made read-only. Unless the page context reports 508 mode, they also
    // get tabindex and ti of -1, while read-only fields keep their tab position.
    if (!pEnabled) {
      boolean readonlyFlag = true;
      TagRenderer.writeAttribute(out, "readonly", readonlyFlag, false);
      if (!manager.getIs508()) {
        int tabIndex = -1;
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
        int tiIndex = -1;
        TagRenderer.writeAttribute(out, "ti", tiIndex, false);
      }
    } else if (pReadonly) {
      boolean readonlyFlag = true;
      TagRenderer.writeAttribute(out, "readonly", readonlyFlag, false);
    }
     
	  // When the element returns a non-empty script for the change event, it is written as an
	  // onchange attribute; null or empty writes nothing.
	  String eventHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDCHANGE,manager);
     if (	eventHandler != null && eventHandler.length() > 0) {
       manager.write(" onchange="+ '\"');
       manager.write(eventHandler);
       manager.write("\"");
       manager.write(" ");
     } 
    // Style must come after the width has been added and before the tag is closed.
    if (_style_collector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }
    // The input gets no closing tag; the three spans closed here are the font-size span, the item
    // span and the outer span, in that order.
    out.write('>');
    out.write("</span>");
    out.write("</span>");
    out.write("</span>");
  }
}
