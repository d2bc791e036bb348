/*
 * Turns an item list box component into HTML, either as a standalone list or as a popup list.
 * render builds an ItemListBox control from the component, registers page resources, replaces null
 * strings with empty ones and hands every property to renderItemListBoxFragment. That method may
 * wrap the output in a popup div, and the call then goes down through the box, table, item and
 * column fragments. Each step writes straight to the page writer, so the order of calls is the
 * order of the markup: attributes must be written before a tag's closing '>' and before any child
 * content.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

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
 * A renderer with no instance fields; each call works from its arguments, apart from the shared
 * static textKeys list.
 */
public class ItemListBoxRenderer extends AtomHtmlbRenderer {
  /**
   * One list shared by all instances. Each render call registers every entry with the page
   * document as standard text. Entries are cast to String, so any other type throws
   * ClassCastException during rendering.
   */
  private static List textKeys = new ArrayList();


  public ItemListBoxRenderer() {
  }


  /**
   * Gathers the control's properties and maps null strings to "". The fragments test strings with
   * "".equals, which returns false for null, so without this step a null would be written as an
   * attribute, and a null id would become "null-r" for the popup div.
   */
  public void render(com.torberel.htmlb.Component component, IPageContext manager) {
    // construct the unified rendering control for the component
    IItemListBox pControl = new ItemListBox(component, manager);

    // Runs again on every render, so every list box on a page registers the same keys once per
    // control.
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String) textKeys.get(x));
    }

    // Makes sure the page includes the stylesheet whose class names the fragments below emit.
    manager.registerStylesheet("ur_fc");

    String tmpId = pControl.getId();

    // With an empty id, the span's id attribute is skipped, and the popup div's id "-r" is skipped
    // as well.
    if (tmpId == null) {

      tmpId = "";
    }

    String tmpName = pControl.getName();

    if (tmpName == null) {

      tmpName = "";
    }

    // The width is later copied as-is into a min-width style, so mapping null to "" keeps the text
    // "null" out of the CSS.
    String tmpWidth = pControl.getWidth();

    if (tmpWidth == null) {

      tmpWidth = "";
    }

    String tmpHeight = pControl.getHeight();

    if (tmpHeight == null) {

      tmpHeight = "";
    }

    String tmpLabelText = pControl.getLabelText();

    if (tmpLabelText == null) {

      tmpLabelText = "";
    }

    String tmpTooltip = pControl.getTooltip();

    if (tmpTooltip == null) {

      tmpTooltip = "";
    }


    // The enum values, flags and both collections are passed through unchecked. The table fragment
    // calls getLength on the history and item collections, so the control must return non-null
    // collections.
    renderItemListBoxFragment((IUIElement) pControl, manager, tmpId, tmpName, tmpWidth, pControl.getVisibleItems(), tmpHeight, pControl.getInvalid(), pControl.getEnabled(), pControl.getReadonly(), pControl.getMultipleSelection(), pControl.getRequired(), pControl.getIsPopup(), pControl.getDisplayInline(), pControl.getHistoryItems(), pControl.getItems(), pControl.getIconVisibility(), pControl.getFirstValueVisibility(), pControl.getSecondValueVisibility(), pControl.getFirstValueTextDirection(), pControl.getSecondValueTextDirection(), pControl.getVisibility(), tmpLabelText, tmpTooltip, pControl.getInputState(), pControl.getFirstValueAlign(), pControl.getSecondValueAlign());
  }    // render


  /**
   * Chooses between the popup wrapper and plain output, then, for non-popup lists only, adds a
   * deferred script for the create event after the box markup.
   */
  public void renderItemListBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pWidth, int pVisibleItems, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pMultipleSelection, boolean pRequired, boolean pIsPopup, boolean pDisplayInline, IURCollection pHistoryItems, IURCollection pItems, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, Visibility pVisibility, String pLabelText, String pTooltip, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign) {
    PrintWriter out = (PrintWriter) manager.getWriter();

    // Popup lists sit inside a div whose id is the control id plus the suffix "-r", so the wrapper
    // and the inner span never share an id.
    if (pIsPopup) {
      out.write("<div");

      // write style attributes, if any
      String _popup_id = new StringBuffer().append((String) pId).append("-r").toString();

      // Example: pId "lb1" gives id "lb1-r". An empty pId gives "-r", which matches the test, so
      // no id is written.
      if (!"-r".equals(_popup_id)) {
        TagRenderer.writeAttribute(out, "id", _popup_id, false);
      }

      String _popup_name = (String) pName;

      if (!"".equals(_popup_name)) {
        TagRenderer.writeAttribute(out, "name", _popup_name, false);
      }

      // Literal class name; the emptiness check always passes, so the class attribute is always
      // written on the popup div.
      String _popup_className = "urCob2Ilb";

      if (!"".equals(_popup_className)) {
        TagRenderer.writeAttribute(out, "class", _popup_className, false);
      }

      out.write('>');

      // In accessibility (508) mode the box markup goes straight into the div. Otherwise it is
      // written inside an xmp element styled display:none, which keeps the popup content hidden on
      // the page.
      if (manager.getIs508()) {
        renderItemListBoxBoxFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pVisibility, pLabelText, pWidth, pTooltip, pInputState, pFirstValueAlign, pSecondValueAlign);
      }
      else {
        out.write("<xmp");

        // append style values to style collector
        StringBuffer _style_collector = new StringBuffer();
        // A constant, so the xmp element always receives style "display:none;".
        String displayValue = "none";

        if ((displayValue != null) && (displayValue.length() > 0)) {
          _style_collector.append("display:");
          _style_collector.append(displayValue);
          _style_collector.append(";");
        }

        if (_style_collector.length() > 0) {
          TagRenderer.writeAttribute(out, "style", _style_collector, false);
        }

        out.write('>');
        // Same box call as the 508 branch. Only the hidden xmp wrapper around it differs.
        renderItemListBoxBoxFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pVisibility, pLabelText, pWidth, pTooltip, pInputState, pFirstValueAlign, pSecondValueAlign);
        out.write("</xmp>");
      }    // else
      // Closes the wrapper div in both the 508 branch and the xmp branch.
      out.write("</div>");
    }
    else {
      // Non-popup lists get no wrapper; the span from the box fragment is the outermost element.
      renderItemListBoxBoxFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pVisibility, pLabelText, pWidth, pTooltip, pInputState, pFirstValueAlign, pSecondValueAlign);
    }

    // The create handler is emitted only for non-popup lists, after the whole box, and only when
    // the control returns a non-empty script.
    if (!pIsPopup) {
      String eventHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCREATE, manager);

      if ((eventHandler != null) && (eventHandler.length() > 0)) {
        // The string "script defer" is passed as the tag text, so the opening tag carries the
        // defer keyword.
        TagRenderer.writeTag(out, "script defer");
        manager.write(eventHandler);
        TagRenderer.writeEndTag(out, "script");
      }
    }
  }


  /**
   * Writes the outer span: its visibility style, id, name, state flags, control type, tooltip and
   * event handlers. It then writes a focus anchor for non-popup lists and finally the table,
   * either directly or inside an inline wrapper table.
   */
  public void renderItemListBoxBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, int pVisibleItems, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pMultipleSelection, boolean pRequired, boolean pIsPopup, boolean pDisplayInline, IURCollection pHistoryItems, IURCollection pItems, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, Visibility pControlVisibility, String pLabelText, String pWidth, String pTooltip, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign) {
    PrintWriter out = (PrintWriter) manager.getWriter();

    out.write("<span");

    // append style values to style collector
    StringBuffer _style_collector = new StringBuffer();

    // Only Visibility.BLANK adds a style here. The style is collected now but written after the
    // event handlers, just before the span's '>'.
    if (pControlVisibility == Visibility.BLANK) {
      String visibilityValue = "hidden";

      if ((visibilityValue != null) && (visibilityValue.length() > 0)) {
        _style_collector.append("visibility:");
        _style_collector.append(visibilityValue);
        _style_collector.append(";");
      }
    }

    String id = (String) pId;

    // The id and name are written only when non-empty; render has already turned null into "".
    if (!"".equals(id)) {
      TagRenderer.writeAttribute(out, "id", id, false);
    }

    String name = (String) pName;

    if (!"".equals(name)) {
      TagRenderer.writeAttribute(out, "name", name, false);
    }


    // Builds a letter code for the span state, always in the order d, i, w, m, r. Example: a
    // disabled, required field in WARNING state gives "dwm". A plain enabled field gives "", and
    // the st attribute is still written.
    StringBuffer stateFlags = new StringBuffer();

    if (!pEnabled) {
      stateFlags.append("d");
    }

    // A true invalid flag and the ERROR input state both give the same single "i", so an invalid
    // field in ERROR state still gets only one letter.
    if ((pInvalid) || (pInputState == InputState.ERROR)) {
      stateFlags.append("i");
    }

    if (pInputState == InputState.WARNING) {
      stateFlags.append("w");
    }

    if (pRequired) {
      stateFlags.append("m");
    }

    if ((pReadonly)) {
      stateFlags.append("r");
    }

    // Written unconditionally, so an st attribute appears even when no flag applies.
    TagRenderer.writeAttribute(out, "st", stateFlags, true);

    // Only non-popup spans carry the ct type (ILBM for multiple selection, ILBS otherwise) and the
    // title attribute. Popup spans get neither.
    if (!pIsPopup) {
      if (pMultipleSelection) {
        String controlType = "ILBM";

        if (!"".equals(controlType)) {
          TagRenderer.writeAttribute(out, "ct", controlType, false);
        }
      }
      else {
        String controlType = "ILBS";

        if (!"".equals(controlType)) {
          TagRenderer.writeAttribute(out, "ct", controlType, false);
        }
      }

      String tooltip = pTooltip;

      // The tooltip is written only when non-empty.
      if (!"".equals(tooltip)) {
        TagRenderer.writeAttribute(out, "title", tooltip, true);
      }
    }

    // Popup spans get four handlers: mouseover, click, keypress and blur. Each is written as an
    // attribute only when the control returns a non-empty script, and each is followed by a space
    // so the next attribute stays separate.
    if (pIsPopup) {
      String mouseOverHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXMOUSEOVERPOPUP, manager);

      if ((mouseOverHandler != null) && (mouseOverHandler.length() > 0)) {
        manager.write(" onmouseover=\"");
        manager.write(mouseOverHandler);
        manager.write("\" ");
      }

      String clickHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCLICKPOPUP, manager);

      if ((clickHandler != null) && (clickHandler.length() > 0)) {
        manager.write(" onclick=\"");
        manager.write(clickHandler);
        manager.write("\" ");
      }

      String keyPressHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXKEYPRESSPOPUP, manager);

      if ((keyPressHandler != null) && (keyPressHandler.length() > 0)) {
        manager.write(" onkeypress=\"");
        manager.write(keyPressHandler);
        manager.write("\" ");
      }

      String blurHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXBLURPOPUP, manager);

      if ((blurHandler != null) && (blurHandler.length() > 0)) {
        manager.write(" onblur=\"");
        manager.write(blurHandler);
        manager.write("\" ");
      }
    }
    else {
      // Non-popup spans get only a click handler here; their focus and keyboard handlers sit on
      // the anchor below.
      String clickHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCLICK, manager);

      if ((clickHandler != null) && (clickHandler.length() > 0)) {
        manager.write(" onclick=\"");
        manager.write(clickHandler);
        manager.write("\" ");
      }
    }

    // The style is written last among the span attributes, after the handlers, so the visibility
    // setting from above is still inside the start tag.
    if (_style_collector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }

    out.write('>');

    // Non-popup lists get an empty anchor whose href does nothing when followed. It serves only to
    // carry the focus, blur, keydown and keypress handlers.
    if (!pIsPopup) {
      out.write("<a");

      // append style values to style collector
      _style_collector = new StringBuffer();
      String href = "javascript:void(0)";

      if (!"".equals(href)) {
        TagRenderer.writeAttribute(out, "href", href, true);
      }

      // The trailing space is part of the literal and is written into the class value as-is.
      String linkClass = "urIlbBoxA ";

      if (!"".equals(linkClass)) {
        TagRenderer.writeAttribute(out, "class", linkClass, false);
      }

      // A constant, so the anchor's style attribute is always written with this background color.
      String backgroundColor = "red";

      if ((backgroundColor != null) && (backgroundColor.length() > 0)) {
        _style_collector.append("background-color:");
        _style_collector.append(backgroundColor);
        _style_collector.append(";");
      }

      // Each handler is fetched from the control by its client event. An empty or null result
      // skips the attribute entirely.
      String focusHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXFOCUS, manager);

      if ((focusHandler != null) && (focusHandler.length() > 0)) {
        manager.write(" onfocus=\"");
        manager.write(focusHandler);
        manager.write("\" ");
      }

      String blurHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXBLUR, manager);

      if ((blurHandler != null) && (blurHandler.length() > 0)) {
        manager.write(" onblur=\"");
        manager.write(blurHandler);
        manager.write("\" ");
      }

      String keyDownHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXKEYDOWN, manager);

      if ((keyDownHandler != null) && (keyDownHandler.length() > 0)) {
        manager.write(" onkeydown=\"");
        manager.write(keyDownHandler);
        manager.write("\" ");
      }

      String keyPressHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXKEYPRESS, manager);

      if ((keyPressHandler != null) && (keyPressHandler.length() > 0)) {
        manager.write(" onkeypress=\"");
        manager.write(keyPressHandler);
        manager.write("\" ");
      }

      if (_style_collector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", _style_collector, false);
      }

      // The anchor has no content; it is opened and closed straight away.
      out.write('>');
      out.write("</a>");
    }

    // Inline display wraps the table in a one-cell table styled display:inline. Popup lists never
    // get this wrapper, even when pDisplayInline is true.
    if (pDisplayInline && !pIsPopup) {
      out.write("<table");

      TagRenderer.writeAttribute(out, "cellpadding", "0", false);

      TagRenderer.writeAttribute(out, "cellspacing", "0", false);

      // append style values to style collector
      _style_collector = new StringBuffer();
      String inlineValue = "inline";

      if ((inlineValue != null) && (inlineValue.length() > 0)) {
        _style_collector.append("display:");
        _style_collector.append(inlineValue);
        _style_collector.append(";");
      }

      if (_style_collector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", _style_collector, false);
      }

      out.write('>');
      out.write("<tr");
      out.write('>');
      out.write("<td");
      out.write('>');
      renderItemListBoxTableFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pControlVisibility, pWidth, pInputState, pFirstValueAlign, pSecondValueAlign);
      out.write("</td>");
      out.write("</tr>");
      out.write("</table>");
    }
    else {
      // Without inline display the table goes directly inside the span; the parameters are the
      // same as in the wrapped call.
      renderItemListBoxTableFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pControlVisibility, pWidth, pInputState, pFirstValueAlign, pSecondValueAlign);
    }

    // Closes the span opened at the start of this method, after the table in either branch.
    out.write("</span>");
  }


  /**
   * Writes the list table. Its attributes describe the classes, selection mode, popup mode, size,
   * row count and column layout. Inside come the history rows, a separator row when history
   * exists, one row per item, and a single empty row when both collections are empty.
   */
  public void renderItemListBoxTableFragment(IUIElement pControl, IPageContext manager, String pId, String pName, int pVisibleItems, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pMultipleSelection, boolean pRequired, boolean pIsPopup, boolean pDisplayInline, IURCollection pHistoryItems, IURCollection pItems, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, Visibility pControlVisibility, String pWidth, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign) {
    PrintWriter out = (PrintWriter) manager.getWriter();

    out.write("<table");

    // Zero spacing and padding keep the rows tight; the cell padding comes from classes and styles
    // instead.
    int cellspacing2 = 0;
    TagRenderer.writeAttribute(out, "cellspacing", cellspacing2, false);
    int cellpadding2 = 0;
    TagRenderer.writeAttribute(out, "cellpadding", cellpadding2, false);

    // Lists the alternate class names for this box. The checks on literals always pass, so each
    // branch appends all three names. Example: an enabled non-popup list gets "urIlb2BoxInvDsbl
    // urIlb2BoxRoDsbl urIlb2BoxDsbl".
    StringBuffer usedclasses = new StringBuffer();

    if (pIsPopup) {
      if (pEnabled) {
        if (!"".equals("urCob2BoxInvDsbl")) {
          usedclasses.append("urCob2BoxInvDsbl");
        }

        if (!"".equals("urCob2BoxRoDsbl")) {
          usedclasses.append(" urCob2BoxRoDsbl");
        }

        if (!"".equals("urCob2BoxDsbl")) {
          usedclasses.append(" urCob2BoxDsbl");
        }
      }
      else {
        if (!"".equals("urCob2BoxInv")) {
          usedclasses.append("urCob2BoxInv");
        }

        if (!"".equals("urCob2BoxRo")) {
          usedclasses.append(" urCob2BoxRo");
        }

        if (!"".equals("urCob2Box")) {
          usedclasses.append(" urCob2Box");
        }
      }
    }
    else {
      if (pEnabled) {
        if (!"".equals("urIlb2BoxInvDsbl")) {
          usedclasses.append("urIlb2BoxInvDsbl");
        }

        if (!"".equals("urIlb2BoxRoDsbl")) {
          usedclasses.append(" urIlb2BoxRoDsbl");
        }

        if (!"".equals("urIlb2BoxDsbl")) {
          usedclasses.append(" urIlb2BoxDsbl");
        }
      }
      else {
        if (!"".equals("urIlb2BoxInv")) {
          usedclasses.append("urIlb2BoxInv");
        }

        if (!"".equals("urIlb2BoxRo")) {
          usedclasses.append(" urIlb2BoxRo");
        }

        if (!"".equals("urIlb2Box")) {
          usedclasses.append(" urIlb2Box");
        }
      }
    }

    TagRenderer.writeAttribute(out, "usedclasses", usedclasses, true);

    // Builds the current class: a prefix from popup mode plus a state suffix. Readonly wins over
    // invalid, and disabled gives "Dsbl". Example: an enabled, editable, invalid non-popup list
    // gives "urIlb2BoxInv". Popups never get the Inv suffix from pInvalid.
    StringBuffer classes = new StringBuffer();

    if (pIsPopup) {
      classes.append("urCob2Box");
    }
    else {
      classes.append("urIlb2Box");
    }

    if (pEnabled) {
      if (pReadonly) {
        classes.append("Ro");
      }
      else {
        if (pInvalid && !pIsPopup) {
          classes.append("Inv");
        }
      }
    }
    else {
      classes.append("Dsbl");
    }

    // Input state adds a second class on top of the suffix above, including on popups. Example: an
    // enabled popup in ERROR state gives "urCob2Box urIlb2BoxInv".
    if (pInputState == InputState.ERROR) {
      classes.append(" urIlb2BoxInv");
    }

    if (pInputState == InputState.WARNING) {
      classes.append(" urIlb2BoxWarn");
    }

    TagRenderer.writeAttribute(out, "class", classes, false);


    // Both flags are written as the text "true" or "false".
    boolean multiSelection = pMultipleSelection;
    String multiSelection_Value = String.valueOf(multiSelection);
    boolean popup = pIsPopup;
    String popup_Value = String.valueOf(popup);

    TagRenderer.writeAttribute(out, "multi", multiSelection_Value, false);

    TagRenderer.writeAttribute(out, "pop", popup_Value, false);

    String height = (String) pHeight;

    // Height and width are written only when non-empty. The visible row count below is always
    // written.
    if (!"".equals(height)) {
      TagRenderer.writeAttribute(out, "h", height, false);
    }

    String width = (String) pWidth;

    if (!"".equals(width)) {
      TagRenderer.writeAttribute(out, "w", width, false);
    }

    int visibleCount = pVisibleItems;
    TagRenderer.writeAttribute(out, "v", visibleCount, false);

    // Row count. With history it includes the separator row. Example: 5 items and 2 history
    // entries give 5 + 2 + 1 = 8, matching 2 history rows, the HLine row and 5 item rows. Without
    // history it is just the item count.
    if (pHistoryItems.getLength() == 0) {
      int sizeValue = pItems.getLength();
      TagRenderer.writeAttribute(out, "s", sizeValue, false);
    }
    else {
      int sizeValue = pItems.getLength() + pHistoryItems.getLength() + 1;
      TagRenderer.writeAttribute(out, "s", sizeValue, false);
    }

    // The vcol value depends only on the icon and first-value settings. Example: icon shown and
    // first value DESCRIPTIVE gives "3"; no icon and first value VISIBLE gives "1". The
    // second-value setting is not considered.
    StringBuffer columnLayout = new StringBuffer();

    if (pIconVisibility == ItemListBoxVisibility.NONE) {
      if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
        columnLayout.append("2");
      }
      else {
        columnLayout.append("1");
      }
    }
    else {
      if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
        columnLayout.append("3");
      }
      else {
        columnLayout.append("2");
      }
    }

    TagRenderer.writeAttribute(out, "vcol", columnLayout, false);

    // The icol attribute is written only when the icon visibility is VISIBLE or DESCRIPTIVE.
    if ((pIconVisibility == ItemListBoxVisibility.VISIBLE || pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE)) {
      String iconColumn = "1";
      TagRenderer.writeAttribute(out, "icol", iconColumn, false);
    }

    // The mousedown handler on the table comes from the popup or the non-popup event, depending on
    // mode. It is written only when non-empty.
    if (pIsPopup) {
      String eventHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXMOUSEDOWNPOPUP, manager);

      if ((eventHandler != null) && (eventHandler.length() > 0)) {
        manager.write(" onmousedown=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }
    else {
      String eventHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXMOUSEDOWN, manager);

      if ((eventHandler != null) && (eventHandler.length() > 0)) {
        manager.write(" onmousedown=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }

    // Ends the table start tag, so every table attribute and handler must be written before this
    // line.
    out.write('>');
    out.write("<tbody");

    // append style values to style collector
    StringBuffer _style_collector = new StringBuffer();

    // Only non-popup lists whose first value is shown, and that have more items than visible rows,
    // get a scrolling body. History entries are not counted in this comparison.
    if (!pIsPopup) {
      if ((pFirstValueVisibility != ItemListBoxVisibility.NONE) && (pVisibleItems < pItems.getLength())) {
        String overflowYValue = "scroll";

        if ((overflowYValue != null) && (overflowYValue.length() > 0)) {
          _style_collector.append("overflow-y:");
          _style_collector.append(overflowYValue);
          _style_collector.append(";");
        }

        String overflowXValue = "hidden";

        if ((overflowXValue != null) && (overflowXValue.length() > 0)) {
          _style_collector.append("overflow-x:");
          _style_collector.append(overflowXValue);
          _style_collector.append(";");
        }

        // The body height is 18 pixels per visible row. Example: 4 visible rows give
        // "height:72px;".
        String heightValue = new StringBuffer().append(pVisibleItems * 18).append("px").toString();

        if ((heightValue != null) && (heightValue.length() > 0)) {
          _style_collector.append("height:");
          _style_collector.append(heightValue);
          _style_collector.append(";");
        }

        // The width is copied without an emptiness check, so an empty width gives "min-width:;".
        String minWidthValue = pWidth;

        _style_collector.append("min-width:");
        _style_collector.append(minWidthValue);
        _style_collector.append(";");
      }
    }

    // The body always lists the selected-row class as its used class, whatever the mode.
    String selectedClasses = "urIlb2ISel";
    TagRenderer.writeAttribute(out, "usedclasses", selectedClasses, true);

    if (_style_collector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }

    out.write('>');

    // List Items History
    ListIterator iter = pHistoryItems.getListIterator();

    // Renders the history rows first, each as a normal item row with the history length as its
    // item count.
    while (iter.hasNext()) {
      IItemListBoxItem pItem = (IItemListBoxItem) iter.next();
      // Position flags: the row counts as first when the history index is 0. The final history row
      // counts as last only when there are no items; otherwise it is marked as lying before the
      // separator. The index passed at the end is taken from pItems, not from the history
      // collection.
      renderItemListBoxItemFragment(pControl, manager, pItem.getId(), pItem.getKey(), pItem.getIconSrc(), pItem.getDisabledIconSrc(), pItem.getTooltip(), pItem.getValue1(), pItem.getValue2(), pItem.getSelected(), pItem.getIconToolTip(), pId, pVisibleItems, pHistoryItems.getLength(), pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pHistoryItems.getCurrentIndex() == 0, pHistoryItems.getCurrentIndex() == pHistoryItems.getLength() - 1 && pItems.getLength() == 0, pHistoryItems.getCurrentIndex() == pHistoryItems.getLength() - 1 && pItems.getLength() != 0, false, pFirstValueTextDirection, pSecondValueTextDirection, pItems.getCurrentIndex() + 1, pInputState, pFirstValueAlign, pSecondValueAlign, pWidth);
    }

    // Horizontal Line in History
    if (pHistoryItems.getLength() != 0) {
      // The separator row is written only when history exists. It has one cell per visible column,
      // matching the column order of the item rows: icon, first value, second value.
      out.write("<tr");

      String lineName = "HLine";
      TagRenderer.writeAttribute(out, "name", lineName, false);
      out.write('>');

      // Icon cell class. Popups with a DESCRIPTIVE icon use the urCoB base, all other cases urIlb.
      // A DESCRIPTIVE icon appends Dscr, and left padding is added when any value column follows.
      // Example: non-popup, DESCRIPTIVE icon, first value shown gives "urIlbHlineDscr
      // urIlbHLinePadL".
      if (pIconVisibility != ItemListBoxVisibility.NONE) {
        out.write("<td");

        StringBuffer cellClass = new StringBuffer();

        if (pIsPopup && pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
          if (!"".equals("urCoBHline")) {
            cellClass.append("urCoBHline");
          }
        }
        else {
          if (!"".equals("urIlbHline")) {
            cellClass.append("urIlbHline");
          }
        }

        if (pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
          if (!"".equals("Dscr")) {
            cellClass.append("Dscr");
          }
        }

        if ((pFirstValueVisibility != ItemListBoxVisibility.NONE) || (pSecondValueVisibility != ItemListBoxVisibility.NONE)) {
          if (!"".equals("urIlbHLinePadL")) {
            cellClass.append(" urIlbHLinePadL");
          }
        }

        TagRenderer.writeAttribute(out, "class", cellClass, false);

        out.write('>');
        // Each separator cell holds the page's spacer image with a line class. In 508 mode it gets
        // an empty alt text.
        out.write("<img");

        if (manager.getIs508()) {
          String altText = "";
          TagRenderer.writeAttribute(out, "alt", altText, true);
        }

        String spaceGif = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", spaceGif, true);

        String borderValue = "none";

        if (!"".equals(borderValue)) {
          TagRenderer.writeAttribute(out, "border", borderValue, false);
        }

        String imageClass = "urIlbHLineImg";

        if (!"".equals(imageClass)) {
          TagRenderer.writeAttribute(out, "class", imageClass, false);
        }

        out.write('>');

        out.write("</td>");
      }

      // First-value cell padding. With columns on both sides it gets PadM; otherwise PadR when the
      // icon is shown and PadL when the second value is shown. Example: icon shown, second value
      // NONE gives "urIlbHline urIlbHLinePadR".
      if (pFirstValueVisibility != ItemListBoxVisibility.NONE) {
        out.write("<td");
        StringBuffer cellClass = new StringBuffer();

        if (pIsPopup && pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
          if (!"".equals("urCoBHline")) {
            cellClass.append("urCoBHline");
          }
        }
        else {
          if (!"".equals("urIlbHline")) {
            cellClass.append("urIlbHline");
          }
        }

        if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
          if (!"".equals("Dscr")) {
            cellClass.append("Dscr");
          }
        }

        if (pIconVisibility != ItemListBoxVisibility.NONE && pSecondValueVisibility != ItemListBoxVisibility.NONE) {
          if (!"".equals("urIlbHLinePadM")) {
            cellClass.append(" urIlbHLinePadM");
          }
        }
        else {
          if (pIconVisibility != ItemListBoxVisibility.NONE) {
            if (!"".equals("urIlbHLinePadR")) {
              cellClass.append(" urIlbHLinePadR");
            }
          }

          if (pSecondValueVisibility != ItemListBoxVisibility.NONE) {
            if (!"".equals("urIlbHLinePadL")) {
              cellClass.append(" urIlbHLinePadL");
            }
          }
        }

        TagRenderer.writeAttribute(out, "class", cellClass, false);

        out.write('>');
        out.write("<img");

        if (manager.getIs508()) {
          String altText = "";
          TagRenderer.writeAttribute(out, "alt", altText, true);
        }

        String spaceGif = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", spaceGif, true);

        String borderValue = "none";

        if (!"".equals(borderValue)) {
          TagRenderer.writeAttribute(out, "border", borderValue, false);
        }

        String imageClass = "urIlbHLineImg";

        if (!"".equals(imageClass)) {
          TagRenderer.writeAttribute(out, "class", imageClass, false);
        }

        out.write('>');
        out.write("</td>");
      }

      // Second-value cell. It gets PadR when the icon or the first value is shown to its left, and
      // Dscr when the second value is DESCRIPTIVE.
      if (pSecondValueVisibility != ItemListBoxVisibility.NONE) {
        out.write("<td");
        StringBuffer cellClass = new StringBuffer();

        if (pIsPopup && pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
          if (!"".equals("urCoBHline")) {
            cellClass.append("urCoBHline");
          }
        }
        else {
          if (!"".equals("urIlbHline")) {
            cellClass.append("urIlbHline");
          }
        }

        if (pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
          if (!"".equals("Dscr")) {
            cellClass.append("Dscr");
          }
        }

        if (pIconVisibility != ItemListBoxVisibility.NONE || pFirstValueVisibility != ItemListBoxVisibility.NONE) {
          if (!"".equals("urIlbHLinePadR")) {
            cellClass.append(" urIlbHLinePadR");
          }
        }

        TagRenderer.writeAttribute(out, "class", cellClass, false);

        out.write('>');
        out.write("<img");

        if (manager.getIs508()) {
          String altText = "";
          TagRenderer.writeAttribute(out, "alt", altText, true);
        }

        String spaceGif = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", spaceGif, true);

        String borderValue = "none";

        if (!"".equals(borderValue)) {
          TagRenderer.writeAttribute(out, "border", borderValue, false);
        }

        String imageClass = "urIlbHLineImg";

        if (!"".equals(imageClass)) {
          TagRenderer.writeAttribute(out, "class", imageClass, false);
        }

        out.write('>');
        out.write("</td>");
      }

      // Closes the separator row after the last visible column's cell.
      out.write("</tr>");
    }

    // List Items All
    ListIterator iter1 = pItems.getListIterator();

    // Renders the item rows with the item count. The first row counts as first only when there is
    // no history. When history exists, the first row is instead marked as following the separator.
    // The final row is marked last, and items are never marked as before the separator.
    while (iter1.hasNext()) {
      IItemListBoxItem pItem = (IItemListBoxItem) iter1.next();
      renderItemListBoxItemFragment(pControl, manager, pItem.getId(), pItem.getKey(), pItem.getIconSrc(), pItem.getDisabledIconSrc(), pItem.getTooltip(), pItem.getValue1(), pItem.getValue2(), pItem.getSelected(), pItem.getIconToolTip(), pId, pVisibleItems, pItems.getLength(), pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pItems.getCurrentIndex() == 0 && pHistoryItems.getLength() == 0, pItems.getCurrentIndex() == pItems.getLength() - 1, false, pItems.getCurrentIndex() == 0 && pHistoryItems.getLength() != 0, pFirstValueTextDirection, pSecondValueTextDirection, pItems.getCurrentIndex() + 1, pInputState, pFirstValueAlign, pSecondValueAlign, pWidth);
    }

    // an empty list still renders one placeholder row
    if (pHistoryItems.getLength() == 0 && pItems.getLength() == 0) {
      // The empty strings make each column write "&nbsp;" with no icon. The k attribute is still
      // written, with an empty value, and the row counts as both first and last.
      renderItemListBoxItemFragment(pControl, manager, "", "", "", "", "", "", "", false, "", pId, pVisibleItems, 0, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, true, true, false, false, pFirstValueTextDirection, pSecondValueTextDirection, pItems.getCurrentIndex() + 1, pInputState, pFirstValueAlign, pSecondValueAlign, pWidth);
    }

    // Closes the table opened at the start of this method, after the history rows, separator row
    // and item rows.
    out.write("</table>");
  }


  /**
   * Writes one table row. It has title and itemid attributes when those are non-empty, a k
   * attribute that is always written, and the selected class when pSelected is true. It then
   * writes up to three cells: icon, first value and second value.
   */
  public void renderItemListBoxItemFragment(IUIElement pControl, IPageContext manager, String pItemId, String pKey, String pIconSrc, String pDisabledIconSrc, String pTooltip, String pValue1, String pValue2, boolean pSelected, String pIconToolTip, String pId, int pVisibleItems, int pItemCount, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pIsPopup, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, boolean pIsFirstItem, boolean pIsLastItem, boolean pIsBeforeSeparator, boolean pIsAfterSeparator, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, int pCurrentIndex, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign, String pWidth) {
    PrintWriter out = (PrintWriter) manager.getWriter();

    out.write("<tr");

    String tooltip = (String) pTooltip;

    if (!"".equals(tooltip)) {
      TagRenderer.writeAttribute(out, "title", tooltip, true);
    }

    String itemId = (String) pItemId;

    if (!"".equals(itemId)) {
      TagRenderer.writeAttribute(out, "itemid", itemId, true);
    }

    String key = (String) pKey;

    // The key is written even when empty, unlike the title and item id.
    TagRenderer.writeAttribute(out, "k", key, true);

    // Only selected rows get a class on the row itself.
    if (pSelected) {
      String selectedClass = "urIlb2ISel";

      if (!"".equals(selectedClass)) {
        TagRenderer.writeAttribute(out, "class", selectedClass, false);
      }
    }

    out.write('>');

    //Icon
    if (pIconVisibility != ItemListBoxVisibility.NONE) {
      // The icon cell passes an empty value, so after the image it shows "&nbsp;". It always uses
      // centered alignment and INHERIT text direction, whatever the column settings.
      renderItemListBoxColumnFragment(pControl, manager, pIconSrc, pDisabledIconSrc, pTooltip, "", pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, ForcedTextDirection.INHERIT, new StringBuffer().append(pValue1).append(" ").append(pValue2).toString(), pCurrentIndex, pInputState,HorizontalAlign.CENTER, pWidth);
    }    //pIconVisibility

    //Value 1
    if (pFirstValueVisibility != ItemListBoxVisibility.NONE) {
      // Sets the first column's visibility: VISIBLE when the first value is VISIBLE, or when it is
      // DESCRIPTIVE and the second is not VISIBLE. Otherwise it is DESCRIPTIVE. Example: first
      // DESCRIPTIVE with second VISIBLE gives DESCRIPTIVE and so a Dscr cell class.
      if (pFirstValueVisibility == ItemListBoxVisibility.VISIBLE || (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE && pSecondValueVisibility != ItemListBoxVisibility.VISIBLE)) {
        renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue1, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.VISIBLE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pFirstValueTextDirection, new StringBuffer().append(pValue1).append(" ").append(pValue2).toString(), pCurrentIndex, pInputState,pFirstValueAlign, pWidth);
      }
      else {
        renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue1, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.DESCRIPTIVE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pFirstValueTextDirection, new StringBuffer().append(pValue1).append(" ").append(pValue2).toString(), pCurrentIndex, pInputState,pFirstValueAlign, pWidth);
      }
    }    //pFirstValue

    // Value 2
    if (pSecondValueVisibility != ItemListBoxVisibility.NONE) {
      // Mirrors the first-column rule with the roles swapped. Example: second DESCRIPTIVE with
      // first VISIBLE renders the second cell as DESCRIPTIVE. When shown as VISIBLE, the second
      // column passes an empty tooltip value.
      if (pSecondValueVisibility == ItemListBoxVisibility.VISIBLE || (pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE && pFirstValueVisibility != ItemListBoxVisibility.VISIBLE)) {
        renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue2, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.VISIBLE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pSecondValueTextDirection, "", pCurrentIndex, pInputState,pSecondValueAlign, pWidth);
      }
      else {
        renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue2, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.DESCRIPTIVE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pSecondValueTextDirection, new StringBuffer().append(pValue1).append(" ").append(pValue2).toString(), pCurrentIndex, pInputState,pSecondValueAlign, pWidth);
      }
    }
    out.write("</tr>");
  }


  /**
   * Writes one cell: padding, state class, separator padding, a dir attribute, text alignment, an
   * optional icon drawn as a background image, and the escaped text or a non-breaking space.
   */
  public void renderItemListBoxColumnFragment(final IUIElement pControl, final IPageContext manager, final String pIconSrc, final String pDisabledIconSrc, final String pTooltip, final String pValue, final boolean pSelected, final String pIconToolTip, final int pVisibleItems, final int pItemCount, final String pHeight, final boolean pInvalid, final boolean pEnabled, final boolean pReadonly, final boolean pIsPopup, ItemListBoxVisibility pColumnVisibility, final String pPaddingClass, final boolean pIsFirstItem, final boolean pIsLastItem, final boolean pIsBeforeSeparator, final boolean pIsAfterSeparator, final ForcedTextDirection pTextDirection, final String pTooltipValue, final int pCurrentIndex, final InputState pInputState, final HorizontalAlign pAlign, final String pWidth) {
    PrintWriter out = (PrintWriter) manager.getWriter();

    out.write("<td");

    // append style values to style collector
    StringBuffer _style_collector = new StringBuffer();

    // Non-popup cells always get 20px right padding. Popup cells start with an empty style.
    if (!pIsPopup) {

      String paddingRight = "20px";

      if ((paddingRight != null) && (paddingRight.length() > 0)) {

        _style_collector.append("padding-right:");

        _style_collector.append(paddingRight);

        _style_collector.append(";");

      }

    }

    // Cell class: the prefix depends on popup mode. Readonly wins over DESCRIPTIVE, and disabled
    // gives Dsbl. Example: enabled non-popup DESCRIPTIVE column gives "urIlb2IDscr". Separator
    // flags then add the before or after padding class.
    StringBuffer classes = new StringBuffer();

    if (pIsPopup) {
      classes.append("urCob2I");
    }

    else {
      classes.append("urIlb2I");
    }

    if (pEnabled) {

      if (pReadonly) {
        classes.append("Ro");
      }
      else if (pColumnVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
        classes.append("Dscr");
      }

    }
    else {
      classes.append("Dsbl");
    }

    if (pIsBeforeSeparator) {
      classes.append(" urIlbItmPadBfSp");
    }
    if (pIsAfterSeparator) {
      classes.append(" urIlbItmPadAfSp");
    }

    TagRenderer.writeAttribute(out, "class", classes, false);
  
    // Writes dir only when it differs from the page direction: ordinal 0 writes "ltr" on RTL pages
    // only, and ordinal 1 writes "rtl" on LTR pages only. Other ordinals and a null direction
    // write nothing.
    ForcedTextDirection _tmpForcedTextDirection = pTextDirection;
    if (_tmpForcedTextDirection != null) {
      switch (_tmpForcedTextDirection.ordinalValue()) {
        case 0: // '\0'
          if (manager.getIsRTL()) {
            String dir = "ltr";
            if (!"".equals(dir)) {
              TagRenderer.writeAttribute(out, "dir", dir, false);
            }
          }
          break;

        case 1: // '\001'
          if (!manager.getIsRTL()) {
            String dir = "rtl";
            if (!"".equals(dir)) {
              TagRenderer.writeAttribute(out, "dir", dir, false);
            }
          }
          break;
      }
    }


    // Picks text-align from the align ordinal, the page direction and the forced text direction.
    // Ordinal 1, ordinals not listed and null add no text-align.
    HorizontalAlign _tmpHorizontalAlign = pAlign;

    if (_tmpHorizontalAlign != null) {
      switch (_tmpHorizontalAlign.ordinalValue()) {
        case 0: // '\0'
          // Ordinal 0 gives "left" only on an RTL page or when the text is forced RTL. An LTR page
          // with other text directions adds no alignment.
          if (manager.getIsRTL()) {

            String textAlign = "left";

            if ((textAlign != null) && (textAlign.length() > 0)) {
              _style_collector.append("text-align:");
              _style_collector.append(textAlign);
              _style_collector.append(";");
            }    // if

          }
          else if (pTextDirection == ForcedTextDirection.RTL) {

            String textAlign = "left";

            if ((textAlign != null) && (textAlign.length() > 0)) {
              _style_collector.append("text-align:");
              _style_collector.append(textAlign);
              _style_collector.append(";");
            }    // if

          }
          break;

        // Ordinal 2 is always centered, whatever the direction. The icon column passes CENTER for
        // its alignment.
        case 2: // '\002'
        {
          String textAlign = "center";

          if ((textAlign != null) && (textAlign.length() > 0)) {
            _style_collector.append("text-align:");
            _style_collector.append(textAlign);
            _style_collector.append(";");
          }    // if
        }

        break;

        case 3: // '\003'
          // Ordinals 3 and 5 behave alike. On an LTR page they give "right". On an RTL page they
          // give "right" only when the text is forced LTR, and otherwise add nothing.
          if (manager.getIsRTL()) {
            if (pTextDirection == ForcedTextDirection.LTR) {
              String textAlign = "right";

              if ((textAlign != null) && (textAlign.length() > 0)) {
                _style_collector.append("text-align:");
                _style_collector.append(textAlign);
                _style_collector.append(";");
              }    // if
            }
          }
          else {
            {
              String textAlign = "right";

              if ((textAlign != null) && (textAlign.length() > 0)) {
                _style_collector.append("text-align:");
                _style_collector.append(textAlign);
                _style_collector.append(";");
              }    // if
            }

          }

          break;

        case 4: // '\004'
          // Ordinal 4 depends on the text direction ordinal: 0 gives "right" and 1 gives "left".
          // Any other value gives "left" on RTL pages and "right" otherwise. A null direction adds
          // nothing.
          ForcedTextDirection _tmpForcedTextDirection1 = pTextDirection;
          if (_tmpForcedTextDirection1 != null) {
            switch (_tmpForcedTextDirection1.ordinalValue()) {
              case 0: // '\0'
                {
                  String textAlign = "right";

                  if ((textAlign != null) && (textAlign.length() > 0)) {
                    _style_collector.append("text-align:");
                    _style_collector.append(textAlign);
                    _style_collector.append(";");
                  }    // if
                  break;
                }

              case 1: // '\001'
                {
                  String textAlign = "left";

                  if ((textAlign != null) && (textAlign.length() > 0)) {
                    _style_collector.append("text-align:");
                    _style_collector.append(textAlign);
                    _style_collector.append(";");
                  }    // if
                  break;
                }

              default:
                {
                  if (manager.getIsRTL()) {
                    String textAlign = "left";

                    if ((textAlign != null) && (textAlign.length() > 0)) {
                      _style_collector.append("text-align:");
                      _style_collector.append(textAlign);
                      _style_collector.append(";");
                    }    // if

                  }
                  else {
                    String textAlign = "right";

                    if ((textAlign != null) && (textAlign.length() > 0)) {
                      _style_collector.append("text-align:");
                      _style_collector.append(textAlign);
                      _style_collector.append(";");
                    }    // if
                  }

                  break;
                }
            }    // switch
          }    // if
          break;

        case 5: // '\005'
          if (manager.getIsRTL()) {
            if (pTextDirection == ForcedTextDirection.LTR) {
              String textAlign = "right";

              if ((textAlign != null) && (textAlign.length() > 0)) {
                _style_collector.append("text-align:");
                _style_collector.append(textAlign);
                _style_collector.append(";");
              }    // if
            }
          }
          else {
            {
              String textAlign = "right";

              if ((textAlign != null) && (textAlign.length() > 0)) {
                _style_collector.append("text-align:");
                _style_collector.append(textAlign);
                _style_collector.append(";");
              }    // if
            }

          }

          break;

        case 6: // '\006'
          // Ordinal 6 is the mirror of ordinal 4: direction 0 gives "left", 1 gives "right", and
          // other values give "right" on RTL pages and "left" otherwise.
          ForcedTextDirection _tmpForcedTextDirection2 = pTextDirection;
          if (_tmpForcedTextDirection2 != null) {
            switch (_tmpForcedTextDirection2.ordinalValue()) {
              case 0: // '\0'
                {
                  String textAlign = "left";

                  if ((textAlign != null) && (textAlign.length() > 0)) {
                    _style_collector.append("text-align:");
                    _style_collector.append(textAlign);
                    _style_collector.append(";");
                  }    // if
                  break;
                }

              case 1: // '\001'
                {
                  String textAlign = "right";

                  if ((textAlign != null) && (textAlign.length() > 0)) {
                    _style_collector.append("text-align:");
                    _style_collector.append(textAlign);
                    _style_collector.append(";");
                  }    // if
                  break;
                }

              default:
                {
                  if (manager.getIsRTL()) {
                    String textAlign = "right";

                    if ((textAlign != null) && (textAlign.length() > 0)) {
                      _style_collector.append("text-align:");
                      _style_collector.append(textAlign);
                      _style_collector.append(";");
                    }    // if

                  }
                  else {
                    String textAlign = "left";

                    if ((textAlign != null) && (textAlign.length() > 0)) {
                      _style_collector.append("text-align:");
                      _style_collector.append(textAlign);
                      _style_collector.append(";");
                    }    // if
                  }

                  break;
                }
            }    // switch
          }    // if
          break;
      }


    }



    // The padding and alignment styles are written together after class and dir, before the cell's
    // '>'.
    if (_style_collector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }

    out.write('>');

       //Image
    if (!pIconSrc.equals("")) {
      // The icon is a 14x14 spacer image that shows the real icon as a CSS background. pIconSrc
      // must be non-null, because its equals call throws on null.
      out.write("<img");

      // append style values to style collector
      _style_collector = new StringBuffer();

      String spaceGif = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", spaceGif, true);
      String iconWidth = "14px";
      TagRenderer.writeAttribute(out, "width", iconWidth, false);
      String iconHeight = "14px";
      TagRenderer.writeAttribute(out, "height", iconHeight, false);
      String borderValue = "none";

      if (!"".equals(borderValue)) {
        TagRenderer.writeAttribute(out, "border", borderValue, false);
      }

      // Enabled cells use the normal icon and disabled cells the disabled icon. An empty source
      // gives "url()", which is skipped, so the image then has no style attribute.
      if (pEnabled) {
        String backgroundUrl = new StringBuffer().append("url(").append((String) pIconSrc).append(")").toString();

        if (!"url()".equals(backgroundUrl)) {
          _style_collector.append("background-image:");
          _style_collector.append(backgroundUrl);
          _style_collector.append(";");
        }
      }
      else {
        String backgroundUrl = new StringBuffer().append("url(").append((String) pDisabledIconSrc).append(")").toString();

        if (!"url()".equals(backgroundUrl)) {
          _style_collector.append("background-image:");
          _style_collector.append(backgroundUrl);
          _style_collector.append(";");
        }
      }

      if (_style_collector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", _style_collector, false);
      }

       
      out.write('>');
    }



    //Text Value
    if (!pValue.equals("")) {
      // Item text is entity-escaped before output. An empty value writes "&nbsp;" instead, so the
      // cell keeps its content. pValue must be non-null.
      out.write(encodeText(String.valueOf((String) pValue)));
    }
    else {
      out.write("&nbsp;");
    }


    out.write("</td>");
  }    //columnFragment


  /**
   * Replaces the five HTML-significant characters with entities and copies every other character
   * unchanged. Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. A null value throws when its
   * length is read.
   */
  private static String encodeText(String value) {
    // The buffer starts at the input length and grows when entities make the output longer.
    StringBuffer encoded = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '&':
          encoded.append("&amp;");
          break;
        case '<':
          encoded.append("&lt;");
          break;
        case '>':
          encoded.append("&gt;");
          break;
        case '"':
          encoded.append("&quot;");
          break;
        case '\'':
          // The apostrophe is written as a numeric entity.
          encoded.append("&#39;");
          break;
        default:
          encoded.append(c);
      }
    }
    return encoded.toString();
  }


}    // end class ItemListBoxRenderer
