/*
 * Renders a toolbar drop-down list box as a span holding an optional label and an HTML select with
 * one option per item. render wraps the component in a ToolbarDropDownListBox, registers standard
 * texts and a stylesheet, replaces null strings with "" and calls
 * renderToolbarDropDownListBoxFragment. That method writes the span with its id, show, cancollapse
 * and style attributes, then the label, then delegates to renderDropDownListBoxFragment, which
 * writes the select and calls renderDropDownListBoxItemFragment for each item in collection order.
 * Each fragment writes straight to the page context's writer, so the calls must nest in this order
 * for the span, select and options to come out nested.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDropDownListBoxItem;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarDropDownListBox;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarDropDownListBox;
import com.torberel.htmlb.unifiedrendering.enums.DropDownListBoxSize;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

//----------------------------------------------------------------------------------------------------------------------

/**
 * <b>Description:</b> Renderer of ur ToolbarDropDownListBox<br>
 */
public class ToolbarDropDownListBoxRenderer extends defaultJavaScriptRenderer {
  /**
   * Read once at class initialization and shared by all instances; each render registers every key
   * in it with the page document.
   */
  private static List textKeys = UrUtil.getUrTextKeys("DDLISTBOX");

  public void render(Component component, IPageContext manager) {
    IToolbarDropDownListBox pControl = new ToolbarDropDownListBox(component, manager);
    // Standard texts
    for (int x = 0; x < this.textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String) this.textKeys.get(x));
    }
    // CSS-classes
    manager.registerStylesheet("ur_fcd");
    manager.registerStylesheet("ur_fcd");

    //------------ Render-Fragment ----------
    String tmpId = pControl.getId();
    // The empty defaults matter here: the fragments call equals on the name, label text and
    // selected key, which throws on null, and the span id is built by appending to the id, where a
    // null would become "null-r".
    if (tmpId == null) tmpId = "";
    String tmpName = pControl.getName();
    if (tmpName == null) tmpName = "";
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) tmpWidth = "";
    String tmpSelectedKey = pControl.getSelectedKey();
    if (tmpSelectedKey == null) tmpSelectedKey = "";
    String tmpLabelText = pControl.getLabelText();
    if (tmpLabelText == null) tmpLabelText = "";
    renderToolbarDropDownListBoxFragment((IUIElement) pControl, manager, tmpId, tmpName, tmpWidth, pControl.getEnabled(), tmpSelectedKey, pControl.getItems(),
            pControl.getInvalid(), pControl.getShowLabel(), tmpLabelText, pControl.getHasShowAlwaysState(), pControl.getShow(), pControl.getVisibility());
  }

  /**
   * Writes the span wrapper and everything inside it; the id, name, width, selected key and label
   * text must be non-null, as render ensures.
   */
  public void renderToolbarDropDownListBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pWidth, boolean pEnabled,
          String pSelectedKey, IURCollection pItems, boolean pInvalid,
          boolean pShowLabel, String pLabelText, boolean pHasShowAlwaysState, boolean pShow, Visibility pVisibility) {
    PrintWriter out = (PrintWriter) manager.getWriter();
    // ---- Create the Row-Span and style attribute
    out.write("<span");

    //----------------------------- CLASS -----------------------------------------
    String urTItm = "urTItm";
    TagRenderer.writeAttribute(out, "class", urTItm, false);

    StringBuffer style = new StringBuffer();

    //----------------------------- STYLE -----------------------------------------
    if (pVisibility == Visibility.BLANK) {
      String visibilityValue = "hidden";
      style.append("visibility:");
      style.append(visibilityValue);
      style.append(";");
    }

    //----------------------------- ID -----------------------------------------

    String rowId = new StringBuffer().append(pId).append("-r").toString();
    // An id of "tb" gives the span id "tb-r"; an empty id yields just "-r", and then no id
    // attribute is written.
    if (!"-r".equals(rowId)) {
      TagRenderer.writeAttribute(out, "id", rowId, false);
    }
    //----------------------------- SHOW -----------------------------------------
    if (pShow) {
      String showValue = "true";
      TagRenderer.writeAttribute(out, "show", showValue, false);
    } else {
      String showValue = "false";
      TagRenderer.writeAttribute(out, "show", showValue, false);

      String displayValue = "none";
      style.append("display:");
      style.append(displayValue);
      style.append(";");

    }

    //----------------------------- CANCOLLAPSE -----------------------------------------

    if (pHasShowAlwaysState) {
      String collapseValue = "false";
      TagRenderer.writeAttribute(out, "cancollapse", collapseValue, false);
    } else {
      String collapseValue = "true";
      TagRenderer.writeAttribute(out, "cancollapse", collapseValue, false);
    }

    //----------------------------- STYLE -----------------------------------------
    if (style.length() > 0) {
      TagRenderer.writeAttribute(out, "style", style, false);
    }

    //----------------------------- Start tag Label ---------------------------------------
    out.write('>');
    // The label appears only when requested and its text is non-empty; its for attribute is the
    // same id the select receives, tying the two together.
    if (pShowLabel && !pLabelText.equals("")) {
      out.write("<label");

      //----------------------------- CLASS for label -----------------------------------------
      StringBuffer labelClasses = new StringBuffer();
      labelClasses.append(" urTLbl");
      // For example, an invalid and disabled item gives the label class " urTLbl urLBarInv
      // urLBarDsbl".
      if (pInvalid) labelClasses.append(" urLBarInv");
      // The disabled class is added when the item is not enabled.
      if (!pEnabled) labelClasses.append(" urLBarDsbl");
      TagRenderer.writeAttribute(out, "class", labelClasses, false);

      //----------------------------- FOR for label -----------------------------------------
      String labelFor = pId;
      TagRenderer.writeAttribute(out, "for", labelFor, false);

      out.write('>');
      out.write(encodeText(String.valueOf(pLabelText)));
      out.write("</label>");
    }

    // ---- Render the Drop Down List Box
    renderDropDownListBoxFragment(pControl, manager, pId, pName, pWidth, pEnabled, pSelectedKey, DropDownListBoxSize.DEFAULT, // ToolbarDropDownListBox always
            // Default
            pItems, pInvalid,
            pVisibility);

    // ---- Close the Row-Span
    out.write("</span>");
  }

  //...........................................................................................................
  public void renderDropDownListBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pWidth, boolean pEnabled,
          String pSelectedKey, DropDownListBoxSize pSize, // ToolbarDropDownListBox always DropDownListBoxSize.DEFAULT
          IURCollection pItems, boolean pInvalid, //NOP for ToolbarDropDownListBox
          Visibility pVisibility) {
    // Writes the select element with its attributes, handlers and options; name and selected key
    // must be non-null because both are compared with equals.
    PrintWriter out = (PrintWriter) manager.getWriter();
    out.write("<select");
    StringBuffer style = new StringBuffer();

    //--------------- STYLE --------------------------------
    if (pVisibility == Visibility.BLANK) {
      String visibilityValue = "hidden";
      style.append("visibility:");
      style.append(visibilityValue);
      style.append(";");
    }
    //--------------- CLASS --------------------------------
    String cssClass = "urDdlWhl";
    TagRenderer.writeAttribute(out, "class", cssClass, false);

    //--------------- DISABLED --------------------------------
    if (!pEnabled) {
      boolean disabledValue = true;
      TagRenderer.writeAttribute(out, "disabled", disabledValue, false);
    }
    //--------------- ID --------------------------------
    String id = pId;
    if (!"".equals(id)) {
      TagRenderer.writeAttribute(out, "id", id, false);
    }

    //--------------- CT (Control type) --------------------------------
    String ct = "DDL";
    TagRenderer.writeAttribute(out, "ct", ct, false);

    //--------------- NAME --------------------------------
    if (!pName.equals("")) {
      String nameValue = pName;
      TagRenderer.writeAttribute(out, "name", nameValue, false);
    } else {
      String nameValue = pId;
      TagRenderer.writeAttribute(out, "name", nameValue, false);
    }

    //-------------------- WIDTH property value ----------------------------------------------------------------
    String width = pWidth;
    if (!"".equals(width)) {
      style.append("width:");
      style.append(width);
      style.append(";");
    }

    if (pEnabled) {

      //onChange function if exists
      String changeHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXSELECTIONCHANGE, manager);
      if (changeHandler != null && changeHandler.length() > 0) {
        manager.write(" onchange=\"");
        manager.write(changeHandler);
        manager.write("\" ");
      }

      //onBlur function if exists
      String blurHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXBLUR, manager);
      if (blurHandler != null && blurHandler.length() > 0) {
        manager.write(" onblur=\"");
        manager.write(blurHandler);
        manager.write("\" ");
      }

      //onFocus function if exists
      String focusHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXFOCUS, manager);
      if (focusHandler != null && focusHandler.length() > 0) {
        manager.write(" onfocus=\"");
        manager.write(focusHandler);
        manager.write("\" ");
      }

      //onKeyDown function if exists
      String keyDownHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXKEYDOWN, manager);
      if (keyDownHandler != null && keyDownHandler.length() > 0) {
        manager.write(" onkeydown=\"");
        manager.write(keyDownHandler);
        manager.write("\" ");
      }
    }
    
    //---------------- STYLE ----------------------------------------
    if (style.length() > 0) {
      TagRenderer.writeAttribute(out, "style", style, false);
    }

    //-------------------------------------------------------

    out.write('>');
    // Items are taken from the collection's list iterator in order; each element must implement
    // IDropDownListBoxItem or the cast throws ClassCastException.
    for (ListIterator iter = pItems.getListIterator(); iter.hasNext();) // for each dropDownListBox item
    {
      IDropDownListBoxItem pItem = (IDropDownListBoxItem) iter.next();
      renderDropDownListBoxItemFragment(pControl, manager, pItem.getKey(), pItem.getValue(), pSelectedKey);
    }
    out.write("</select>");
  }

  //...........................................................................................................
  public void renderDropDownListBoxItemFragment(IUIElement pControl, IPageContext manager, String pKey, String pValue, String pSelectedKey) {
    PrintWriter out = (PrintWriter) manager.getWriter();
    out.write("<option");
    String value = pKey;
    TagRenderer.writeAttribute(out, "value", value, true);
    if (pSelectedKey.equals(pKey)) out.write(" selected");
    out.write('>');

    // The option text is escaped; String.valueOf turns a null item value into the text "null"
    // instead of throwing.
    out.write(encodeText(String.valueOf(pValue)));
  }

  /**
   * Replaces the five HTML-significant characters with entities, e.g. Tom & "Jo" becomes Tom &amp;
   * &quot;Jo&quot;; other characters pass through, and a null argument throws NullPointerException
   * at length().
   */
  private static String encodeText(String text) {
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
      case '&': sb.append("&amp;"); break;
      case '<': sb.append("&lt;"); break;
      case '>': sb.append("&gt;"); break;
      case '"': sb.append("&quot;"); break;
      case '\'': sb.append("&#39;"); break;
      default: sb.append(c);
      }
    }
    return sb.toString();
  }

}
//----------------------------------------------------------------------------------------------------------------------
