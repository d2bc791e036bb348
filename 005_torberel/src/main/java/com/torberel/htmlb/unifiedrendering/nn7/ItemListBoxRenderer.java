/*
 * Writes the HTML for an item list box, either as a standalone list or as the popup list of a
 * combo box, straight to the page writer. render adapts the component, replaces null string
 * properties with empty strings and passes everything to renderItemListBoxFragment. That method
 * chooses the outer wrapper, then calls renderItemListBoxBoxFragment for the span,
 * renderItemListBoxTableFragment for the table, renderItemListBoxItemFragment for each row and
 * renderItemListBoxColumnFragment for each cell, in that nesting order. Each level gets its writer
 * again from the page context and depends on the caller to have opened the enclosing tag.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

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
 * Renderer for one list box. It holds no per-render state, so the fragment methods can be called
 * again for another component on the same page.
 */
public class ItemListBoxRenderer extends AtomHtmlbRenderer
{
  /**
   * Static text keys that render registers with the page document on every call. The list is
   * shared by all instances, and the shown code only reads it.
   */
  private static List textKeys = new ArrayList();

  /**
   * Entry point for a component. It wraps the component in an ItemListBox view, registers the text
   * keys and the stylesheet, normalises six string properties and hands all control properties on
   * to renderItemListBoxFragment.
   */
  public void render(Component component, IPageContext manager)
  {
    // The ItemListBox view supplies both the typed getters read below and the IUIElement that
    // later fragments use to look up client event handlers.
    IItemListBox pControl = (IItemListBox)new ItemListBox(component, manager);
    // Every key is registered again on each render. Any duplicate handling is left to
    // registerStandardText.
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }

    // Registers the shared stylesheet that the urIlb2 and urCob2 class names emitted below are
    // expected to use.
    manager.registerStylesheet("ur_fc");
    // The fragment methods test strings with "".equals to decide whether to emit an attribute.
    // Replacing null with "" here means a missing id, name, width, height, label or tooltip simply
    // leaves its attribute out.
    String tmpId;
    if ((tmpId = pControl.getId()) == null) {
      tmpId = "";
    }

    String tmpName;
    if ((tmpName = pControl.getName()) == null) {
      tmpName = "";
    }

    String tmpWidth;
    if ((tmpWidth = pControl.getWidth()) == null) {
      tmpWidth = "";
    }

    String tmpHeight;
    if ((tmpHeight = pControl.getHeight()) == null) {
      tmpHeight = "";
    }

    String tmpLabelText;
    if ((tmpLabelText = pControl.getLabelText()) == null) {
      tmpLabelText = "";
    }

    String tmpTooltip;
    if ((tmpTooltip = pControl.getTooltip()) == null) {
      tmpTooltip = "";
    }

    // Integer, boolean, collection and enum properties are passed as returned, without null
    // checks. The collections in particular must not be null, because the table fragment calls
    // getLength on them right away.
    renderItemListBoxFragment((IUIElement)pControl, manager, tmpId, tmpName, tmpWidth, pControl.getVisibleItems(), tmpHeight, pControl.getInvalid(), pControl.getEnabled(), pControl.getReadonly(), pControl.getMultipleSelection(), pControl.getRequired(), pControl.getIsPopup(), pControl.getDisplayInline(), pControl.getHistoryItems(), pControl.getItems(), pControl.getIconVisibility(), pControl.getFirstValueVisibility(), pControl.getSecondValueVisibility(), pControl.getFirstValueTextDirection(), pControl.getSecondValueTextDirection(), pControl.getVisibility(), tmpLabelText, tmpTooltip, pControl.getInputState(), pControl.getFirstValueAlign(), pControl.getSecondValueAlign());
  }

  /**
   * Writes the outer wrapper for the control. A popup goes inside a div whose id is the control id
   * plus "-r" and whose class is urCob2Ilb. A standalone list gets no wrapper but is followed by
   * an optional deferred creation script.
   */
  public void renderItemListBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pWidth, int pVisibleItems, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pMultipleSelection, boolean pRequired, boolean pIsPopup, boolean pDisplayInline, IURCollection pHistoryItems, IURCollection pItems, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, Visibility pVisibility, String pLabelText, String pTooltip, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign)
  {
    // Output goes through both this PrintWriter and manager.write. Both are assumed to feed the
    // same stream in order.
    PrintWriter out = (PrintWriter)manager.getWriter();

    // The popup and non-popup branches must stay in step with the tests on pIsPopup in the box and
    // table fragments, which change class prefixes and event handlers on the same flag.
    if (pIsPopup) {
      out.write("<div");
      // The suffix keeps the wrapper id distinct from the inner span, which gets the plain id. For
      // id "cb1" the div gets "cb1-r".
      String tmpId = pId + "-r";
      // With an empty id the result is just "-r", and no id attribute is written. This avoids
      // several popups sharing the id "-r".
      if (!("-r".equals(tmpId))) {
        TagRenderer.writeAttribute(out, "id", tmpId, false);
      }
      String tmpName = pName;
      if (!("".equals(tmpName))) {
        TagRenderer.writeAttribute(out, "name", tmpName, false);
      }
      // The popup wrapper always gets this fixed class, whatever the control's state.
      String tmpCssClass = "urCob2Ilb";
      TagRenderer.writeAttribute(out, "class", tmpCssClass, false);

      // Writes character code 62, '>', to close the open div tag. This same pattern closes start
      // tags all through the file.
      out.write(62);
      // In 508 mode the popup list is written as live markup inside the div. Otherwise it is
      // written inside an xmp element styled display:none, so the browser shows the markup as
      // literal hidden text rather than building it as elements.
      if (manager.getIs508()) {
        renderItemListBoxBoxFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pVisibility, pLabelText, pWidth, pTooltip, pInputState, pFirstValueAlign, pSecondValueAlign);
      }
      else
      {
        out.write("<xmp");

        // The style always ends up as "display:none;", so the length check below always passes. It
        // follows the same build-then-test pattern as the other style buffers.
        StringBuffer tmpStyle = new StringBuffer();

        String tmpStyleAttr = "none";
        tmpStyle.append("display:");
        tmpStyle.append(tmpStyleAttr);
        tmpStyle.append(";");
        if (tmpStyle.length() > 0) {
          TagRenderer.writeAttribute(out, "style", tmpStyle, false);
        }

        out.write(62);
        // The argument order differs from this method's own parameter order: pWidth and pLabelText
        // move to match the box fragment's signature. Any change must keep the two lists aligned.
        renderItemListBoxBoxFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pVisibility, pLabelText, pWidth, pTooltip, pInputState, pFirstValueAlign, pSecondValueAlign);
        out.write("</xmp>");
      }

      // Closes the popup wrapper div after either the live or the xmp branch.
      out.write("</div>");
    } else {
      // A standalone list writes its span straight into the current output with no wrapper.
      renderItemListBoxBoxFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pVisibility, pLabelText, pWidth, pTooltip, pInputState, pFirstValueAlign, pSecondValueAlign);
    }

    // The creation script is emitted only for standalone lists and only after the whole span has
    // been written. The script can then refer to elements that already exist in the markup.
    if (!(pIsPopup)) {
      // An event that has no handler returns null or an empty string. In both cases no script
      // element is written at all.
      String handler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCREATE, manager);
      if ((handler != null) && (handler.length() > 0)) {
        // The tag name itself includes the defer attribute, so the script runs once the document
        // has been parsed.
        TagRenderer.writeTag(out, "script defer");
        manager.write(handler);
        TagRenderer.writeEndTag(out, "script");
      }
    }
  }

  /**
   * Writes the span that carries the control's state and events, then the table, optionally inside
   * an inline table. Its st attribute is a state code with one letter per flag. Its ct attribute
   * tells single from multiple selection for standalone lists.
   */
  public void renderItemListBoxBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, int pVisibleItems, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pMultipleSelection, boolean pRequired, boolean pIsPopup, boolean pDisplayInline, IURCollection pHistoryItems, IURCollection pItems, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, Visibility pControlVisibility, String pLabelText, String pWidth, String pTooltip, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    // The span start tag stays open while attributes and inline handlers are appended. It is
    // closed only once the style attribute has been decided.
    out.write("<span");

    // Collects the span's style. It is written after the event handlers, and only if not empty.
    StringBuffer tmpStyle = new StringBuffer();

    // For BLANK visibility the span is styled visibility:hidden, so it keeps its space in the
    // layout but is not shown. No other visibility value adds a style here.
    if (pControlVisibility == Visibility.BLANK) {
      String tmpStyleAttr = "hidden";
      tmpStyle.append("visibility:");
      tmpStyle.append(tmpStyleAttr);
      tmpStyle.append(";");
    }
    String tmpId = pId;
    if (!("".equals(tmpId))) {
      TagRenderer.writeAttribute(out, "id", tmpId, false);
    }
    String tmpName = pName;
    if (!("".equals(tmpName))) {
      TagRenderer.writeAttribute(out, "name", tmpName, false);
    }
    // Builds the state code by appending letters in a fixed order: d when disabled, i when invalid
    // or in error, w for warning, m when required, r when read-only. A disabled, required field
    // gets "dm". With no flags the value is empty, but the attribute is still written.
    StringBuffer tmpFState = new StringBuffer();
    if (!(pEnabled)) {
      tmpFState.append("d");
    }

    // An ERROR input state marks the field invalid even when the pInvalid flag is false.
    if ((pInvalid) || (pInputState == InputState.ERROR)) {
      tmpFState.append("i");
    }

    if (pInputState == InputState.WARNING) {
      tmpFState.append("w");
    }

    if (pRequired) {
      tmpFState.append("m");
    }

    if (pReadonly) {
      tmpFState.append("r");
    }

    // Written for every span, even with an empty state code, so client code can always read an st
    // attribute.
    TagRenderer.writeAttribute(out, "st", tmpFState, true);

    // Only standalone lists carry a control type and a title. A popup relies on its surrounding
    // combo box for these.
    if (!(pIsPopup)) {
      // ILBM is written for multiple selection and ILBS for single selection.
      if (pMultipleSelection) {
        String tmpControlType = "ILBM";
        TagRenderer.writeAttribute(out, "ct", tmpControlType, false);
      } else {
        String tmpControlType = "ILBS";
        TagRenderer.writeAttribute(out, "ct", tmpControlType, false);
      }

      String tmpTitle = pTooltip;
      if (!("".equals(tmpTitle))) {
        TagRenderer.writeAttribute(out, "title", tmpTitle, true);
      }
    }

    // Popup spans get mouseover, click, keypress and blur handlers. Standalone spans get only
    // click, because their focus and keyboard handlers sit on the anchor written below.
    if (pIsPopup) {
      String handler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXMOUSEOVERPOPUP, manager);
      if ((handler != null) && (handler.length() > 0)) {
        // Handlers are written raw into a double-quoted attribute through manager.write, with no
        // encoding. The handler text therefore has to be valid inside that attribute.
        manager.write(" onmouseover=\"");
        manager.write(handler);
        manager.write("\" ");
      }
      handler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCLICKPOPUP, manager);
      if ((handler != null) && (handler.length() > 0)) {
        manager.write(" onclick=\"");
        manager.write(handler);
        manager.write("\" ");
      }
      handler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXKEYPRESSPOPUP, manager);
      if ((handler != null) && (handler.length() > 0)) {
        manager.write(" onkeypress=\"");
        manager.write(handler);
        manager.write("\" ");
      }
      handler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXBLURPOPUP, manager);
      if ((handler != null) && (handler.length() > 0)) {
        manager.write(" onblur=\"");
        manager.write(handler);
        manager.write("\" ");
      }
    } else {
      String handler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCLICK, manager);
      if ((handler != null) && (handler.length() > 0)) {
        manager.write(" onclick=\"");
        manager.write(handler);
        manager.write("\" ");
      }

    }

    // Closes the span's attributes with the visibility style, if one was set.
    if (tmpStyle.length() > 0)
      TagRenderer.writeAttribute(out, "style", tmpStyle, false);

    out.write(62);

    // For a standalone list an empty anchor with href javascript:void(0) gives the control a
    // focusable element. It carries the focus, blur, keydown and keypress handlers.
    if (!(pIsPopup)) {
      out.write("<a");

      // The buffer is reset so the span's style does not carry over to the anchor.
      tmpStyle = new StringBuffer();

      String tmpHref = "javascript:void(0)";
      TagRenderer.writeAttribute(out, "href", tmpHref, true);
      String tmpClass = "urIlbBoxA ";
      TagRenderer.writeAttribute(out, "class", tmpClass, false);

      // The anchor's style always gets a background-color entry, so its style attribute is always
      // written.
      String tmpStyleAttr = "red";
      tmpStyle.append("background-color:");
      tmpStyle.append(tmpStyleAttr);
      tmpStyle.append(";");
      String handler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXFOCUS, manager);
      if ((handler != null) && (handler.length() > 0)) {
        manager.write(" onfocus=\"");
        manager.write(handler);
        manager.write("\" ");
      }
      handler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXBLUR, manager);
      if ((handler != null) && (handler.length() > 0)) {
        manager.write(" onblur=\"");
        manager.write(handler);
        manager.write("\" ");
      }
      handler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXKEYDOWN, manager);
      if ((handler != null) && (handler.length() > 0)) {
        manager.write(" onkeydown=\"");
        manager.write(handler);
        manager.write("\" ");
      }
      handler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXKEYPRESS, manager);
      if ((handler != null) && (handler.length() > 0)) {
        manager.write(" onkeypress=\"");
        manager.write(handler);
        manager.write("\" ");
      }

      if (tmpStyle.length() > 0) {
        TagRenderer.writeAttribute(out, "style", tmpStyle, false);
      }

      // The anchor is closed right away and has no content. It serves only as the focus and
      // keyboard target.
      out.write(62);

      out.write("</a>");
    }

    // A standalone list shown inline is wrapped in a one-cell table styled display:inline. A popup
    // never takes this path, even when pDisplayInline is true.
    if ((pDisplayInline) && (!(pIsPopup))) {
      out.write("<table");

      // These two attributes are written as string literals. The main table writes the same ones
      // from int variables.
      TagRenderer.writeAttribute(out, "cellpadding", "0", false);
      TagRenderer.writeAttribute(out, "cellspacing", "0", false);

      tmpStyle = new StringBuffer();

      String tmpStyleAttr = "inline";
      tmpStyle.append("display:");
      tmpStyle.append(tmpStyleAttr);
      tmpStyle.append(";");
      if (tmpStyle.length() > 0) {
        TagRenderer.writeAttribute(out, "style", tmpStyle, false);
      }

      out.write(62);

      out.write("<tr");
      out.write(62);

      out.write("<td");
      out.write(62);

      // Both branches render the same table. Only the inline wrapper around it differs.
      renderItemListBoxTableFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pControlVisibility, pWidth, pInputState, pFirstValueAlign, pSecondValueAlign);

      out.write("</td>");

      out.write("</tr>");

      out.write("</table>");
    } else {
      renderItemListBoxTableFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pControlVisibility, pWidth, pInputState, pFirstValueAlign, pSecondValueAlign);
    }

    // Closes the span opened at the start, after the table in either branch.
    out.write("</span>");
  }

  /**
   * Writes the main table. Its attributes (usedclasses, class, multi, pop, h, w, v, s, vcol, icol)
   * give client code the layout and counts. It then writes history rows, a separator row, the
   * regular item rows and, for an empty list, one placeholder row.
   */
  public void renderItemListBoxTableFragment(IUIElement pControl, IPageContext manager, String pId, String pName, int pVisibleItems, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pMultipleSelection, boolean pRequired, boolean pIsPopup, boolean pDisplayInline, IURCollection pHistoryItems, IURCollection pItems, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, Visibility pControlVisibility, String pWidth, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<table");

    int tmpCellSpacing = 0;
    TagRenderer.writeAttribute(out, "cellspacing", tmpCellSpacing, false);
    int tmpCellPadding = 0;
    TagRenderer.writeAttribute(out, "cellpadding", tmpCellPadding, false);

    // The usedclasses attribute lists three related class names for the current prefix, either
    // urCob2 for a popup or urIlb2 for a standalone list. It is built from a different test than
    // the class attribute below.
    StringBuffer tmpUsedClasses = new StringBuffer();

    if (pIsPopup) {
      if (pEnabled) {
        tmpUsedClasses.append("urCob2BoxInvDsbl");

        tmpUsedClasses.append(" urCob2BoxRoDsbl");

        tmpUsedClasses.append(" urCob2BoxDsbl");
      }
      else
      {
        tmpUsedClasses.append("urCob2BoxInv");

        tmpUsedClasses.append(" urCob2BoxRo");

        tmpUsedClasses.append(" urCob2Box");
      }
    }
    else if (pEnabled) {
      tmpUsedClasses.append("urIlb2BoxInvDsbl");

      tmpUsedClasses.append(" urIlb2BoxRoDsbl");

      tmpUsedClasses.append(" urIlb2BoxDsbl");
    }
    else
    {
      tmpUsedClasses.append("urIlb2BoxInv");

      tmpUsedClasses.append(" urIlb2BoxRo");

      tmpUsedClasses.append(" urIlb2Box");
    }

    TagRenderer.writeAttribute(out, "usedclasses", tmpUsedClasses, true);

    // The class name is the prefix plus a suffix. A disabled control gets Dsbl. An enabled
    // read-only control gets Ro. An enabled, editable, invalid standalone control gets Inv. An
    // enabled, editable, invalid popup keeps the bare prefix.
    StringBuffer tmpClass = new StringBuffer();

    if (pIsPopup)
      tmpClass.append("urCob2Box");
    else {
      tmpClass.append("urIlb2Box");
    }
    if (pEnabled) {
      if (pReadonly)
        tmpClass.append("Ro");
      else if ((pInvalid) && (!(pIsPopup))) {
        tmpClass.append("Inv");
      }
    }
    else {
      tmpClass.append("Dsbl");
    }
    // Error and warning input states each add an extra class after the main one, whether or not
    // the control is a popup.
    if (pInputState == InputState.ERROR) {
      tmpClass.append(" urIlb2BoxInv");
    }

    if (pInputState == InputState.WARNING) {
      tmpClass.append(" urIlb2BoxWarn");
    }
    TagRenderer.writeAttribute(out, "class", tmpClass, false);
    boolean tmpMulti = pMultipleSelection;
    // Booleans are written as the strings "true" or "false".
    TagRenderer.writeAttribute(out, "multi", String.valueOf(tmpMulti), false);
    boolean tmpPopup = pIsPopup;
    TagRenderer.writeAttribute(out, "pop", String.valueOf(tmpPopup), false);
    // Height and width are passed through as they are, with no unit added, and only when not
    // empty.
    String tmpHeightAttr = pHeight;
    if (!("".equals(tmpHeightAttr))) {
      TagRenderer.writeAttribute(out, "h", tmpHeightAttr, false);
    }
    String tmpWidth = pWidth;
    if (!("".equals(tmpWidth))) {
      TagRenderer.writeAttribute(out, "w", tmpWidth, false);
    }
    // The v attribute is the number of visible rows, written even when it is larger than the item
    // count.
    int tmpV = pVisibleItems;
    TagRenderer.writeAttribute(out, "v", tmpV, false);
    // The s attribute is the total row count. With history items it adds one for the separator
    // row: 2 history items and 3 items give s="6". Without history items it is just the item
    // count.
    if (pHistoryItems.getLength() == 0) {
      int tmpS = pItems.getLength();
      TagRenderer.writeAttribute(out, "s", tmpS, false);
    } else {
      int tmpS = pItems.getLength() + pHistoryItems.getLength() + 1;
      TagRenderer.writeAttribute(out, "s", tmpS, false);
    }
    // The vcol attribute is a column index. It starts at 1, is 2 when the first value is
    // DESCRIPTIVE, and one more when the icon column is present. For example, no icon and a
    // DESCRIPTIVE first value gives "2", while an icon with a DESCRIPTIVE first value gives "3".
    StringBuffer tmpVcol = new StringBuffer();

    if (pIconVisibility == ItemListBoxVisibility.NONE) {
      if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
        tmpVcol.append("2");
      }
      else {
        tmpVcol.append("1");
      }
    }
    else if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
      tmpVcol.append("3");
    }
    else {
      tmpVcol.append("2");
    }

    TagRenderer.writeAttribute(out, "vcol", tmpVcol, false);
    // The icol attribute is written only for VISIBLE or DESCRIPTIVE icons. Any other non-NONE icon
    // setting changes vcol above but writes no icol.
    if ((pIconVisibility == ItemListBoxVisibility.VISIBLE) || (pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE))
    {
      String tmpIcol = "1";
      TagRenderer.writeAttribute(out, "icol", tmpIcol, false);
    }

    // Popup tables and standalone tables get their mousedown handler from different client events.
    if (pIsPopup) {
      String handler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXMOUSEDOWNPOPUP, manager);
      if ((handler != null) && (handler.length() > 0)) {
        manager.write(" onmousedown=\"");
        manager.write(handler);
        manager.write("\" ");
      }
    } else {
      String handler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXMOUSEDOWN, manager);
      if ((handler != null) && (handler.length() > 0)) {
        manager.write(" onmousedown=\"");
        manager.write(handler);
        manager.write("\" ");
      }
    }

    out.write(62);

    out.write("<tbody");

    StringBuffer tmpStyle = new StringBuffer();

    // A standalone list scrolls vertically only when the first value column is shown and there are
    // more items than visible rows. The body is then fixed at 18px per visible row, so 5 visible
    // rows give height:90px, and min-width is the given width.
    if (!(pIsPopup)) {
      if ((pFirstValueVisibility != ItemListBoxVisibility.NONE) && (pVisibleItems < pItems.getLength())) {
        String tmpStyleAttr = "scroll";
        tmpStyle.append("overflow-y:");
        tmpStyle.append(tmpStyleAttr);
        tmpStyle.append(";");
        tmpStyleAttr = "hidden";
        tmpStyle.append("overflow-x:");
        tmpStyle.append(tmpStyleAttr);
        tmpStyle.append(";");

        tmpStyleAttr = new StringBuffer().append(pVisibleItems * 18).append("px").toString();
        tmpStyle.append("height:");
        tmpStyle.append(tmpStyleAttr);
        tmpStyle.append(";");

        // The width is copied into min-width without any check, so an empty width produces
        // "min-width:;".
        tmpStyleAttr = pWidth;
        tmpStyle.append("min-width:");
        tmpStyle.append(tmpStyleAttr);
        tmpStyle.append(";");
      }
    }

    // The tbody lists the selected-row class in its usedclasses. The same class is set on selected
    // rows in the item fragment.
    String tmpCpItemSel = "urIlb2ISel";
    TagRenderer.writeAttribute(out, "usedclasses", tmpCpItemSel, true);

    if (tmpStyle.length() > 0) {
      TagRenderer.writeAttribute(out, "style", tmpStyle, false);
    }
    out.write(62);

    // History items come first. The booleans passed with each one mark the first history row as
    // first, the last history row as last when there are no regular items, and the last history
    // row as before-separator when regular items follow.
    IItemListBoxItem tmpItem = null;
    ListIterator iter = pHistoryItems.getListIterator();
    while (iter.hasNext()) {
      tmpItem = (IItemListBoxItem)iter.next();

      // pItemCount is the history length, and the first-item test uses the history collection's
      // current index. Each row's first or last state therefore depends on getCurrentIndex
      // tracking the iterator just advanced.
      renderItemListBoxItemFragment(pControl, manager, tmpItem.getId(), tmpItem.getKey(), tmpItem.getIconSrc(), tmpItem.getDisabledIconSrc(), tmpItem.getTooltip(), tmpItem.getValue1(), tmpItem.getValue2(), tmpItem.getSelected(), tmpItem.getIconToolTip(), pId, pVisibleItems, pHistoryItems.getLength(), pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pHistoryItems.getCurrentIndex() == 0 ? true : false, ((pHistoryItems.getCurrentIndex() == pHistoryItems.getLength() - 1) && (pItems.getLength() == 0)) ? true : false, ((pHistoryItems.getCurrentIndex() == pHistoryItems.getLength() - 1) && (pItems.getLength() != 0)) ? true : false, false, pFirstValueTextDirection, pSecondValueTextDirection, pItems.getCurrentIndex() + 1, pInputState, pFirstValueAlign, pSecondValueAlign, pWidth);
    }

    // The separator row named HLine appears only when there are history items. It has one cell for
    // each visible column (icon, first value, second value), so it spans the same columns as the
    // item rows.
    if (pHistoryItems.getLength() != 0) {
      out.write("<tr");
      String tmpListSpace = "HLine";
      TagRenderer.writeAttribute(out, "name", tmpListSpace, false);
      out.write(62);
      // Separator cell padding depends on its neighbours. The icon cell pads on the left when any
      // value column follows it.
      if (pIconVisibility != ItemListBoxVisibility.NONE) {
        out.write("<td");

        tmpClass = new StringBuffer();

        // Popup separator cells get the urCoBHline prefix only for DESCRIPTIVE visibility. Every
        // other case uses urIlbHline.
        if ((pIsPopup) && (pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE))
          tmpClass.append("urCoBHline");
        else {
          tmpClass.append("urIlbHline");
        }
        if (pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
          tmpClass.append("Dscr");
        }
        if ((pFirstValueVisibility != ItemListBoxVisibility.NONE) || (pSecondValueVisibility != ItemListBoxVisibility.NONE))
        {
          tmpClass.append(" urIlbHLinePadL");
        }
        TagRenderer.writeAttribute(out, "class", tmpClass, false);

        out.write(62);

        // Each separator cell holds the page's spacer image. In 508 mode the image gets an empty
        // alt attribute.
        out.write("<img");

        if (manager.getIs508()) {
          String tmpAlt = "";
          TagRenderer.writeAttribute(out, "alt", tmpAlt, true);
        }
        String tmpSrc = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", tmpSrc, true);
        String tmpBorder = "none";
        TagRenderer.writeAttribute(out, "border", tmpBorder, false);
        String tmpImgClass = "urIlbHLineImg";
        TagRenderer.writeAttribute(out, "class", tmpImgClass, false);

        out.write(62);

        out.write("</td>");
      } if (pFirstValueVisibility != ItemListBoxVisibility.NONE) {
        out.write("<td");

        tmpClass = new StringBuffer();

        if ((pIsPopup) && (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE))
          tmpClass.append("urCoBHline");
        else {
          tmpClass.append("urIlbHline");
        }
        if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
          tmpClass.append("Dscr");
        }
        if ((pIconVisibility != ItemListBoxVisibility.NONE) && (pSecondValueVisibility != ItemListBoxVisibility.NONE))
        {
          tmpClass.append(" urIlbHLinePadM");
        } else {
          if (pIconVisibility != ItemListBoxVisibility.NONE) {
            tmpClass.append(" urIlbHLinePadR");
          }
          if (pSecondValueVisibility != ItemListBoxVisibility.NONE) {
            tmpClass.append(" urIlbHLinePadL");
          }
        }
        TagRenderer.writeAttribute(out, "class", tmpClass, false);

        out.write(62);

        out.write("<img");

        if (manager.getIs508()) {
          String tmpAlt = "";
          TagRenderer.writeAttribute(out, "alt", tmpAlt, true);
        }
        String tmpSrc = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", tmpSrc, true);
        String tmpBorder = "none";
        TagRenderer.writeAttribute(out, "border", tmpBorder, false);
        String tmpImgClass = "urIlbHLineImg";
        TagRenderer.writeAttribute(out, "class", tmpImgClass, false);

        out.write(62);

        out.write("</td>");
      }
      // The second value cell pads on the right whenever any column comes before it.
      if (pSecondValueVisibility != ItemListBoxVisibility.NONE) {
        out.write("<td");

        tmpClass = new StringBuffer();

        if ((pIsPopup) && (pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE))
          tmpClass.append("urCoBHline");
        else {
          tmpClass.append("urIlbHline");
        }
        if (pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
          tmpClass.append("Dscr");
        }
        if ((pIconVisibility != ItemListBoxVisibility.NONE) || (pFirstValueVisibility != ItemListBoxVisibility.NONE)) {
          tmpClass.append(" urIlbHLinePadR");
        }
        TagRenderer.writeAttribute(out, "class", tmpClass, false);

        out.write(62);

        out.write("<img");

        if (manager.getIs508()) {
          String tmpAlt = "";
          TagRenderer.writeAttribute(out, "alt", tmpAlt, true);
        }

        String tmpSrc = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", tmpSrc, true);
        String tmpBorder = "none";
        TagRenderer.writeAttribute(out, "border", tmpBorder, false);
        String tmpImgClass = "urIlbHLineImg";
        TagRenderer.writeAttribute(out, "class", tmpImgClass, false);

        out.write(62);

        out.write("</td>");
      }
      out.write("</tr>");
    }

    // Regular items come next. A regular item is first only when there is no history. It is
    // after-separator when it is the first row following history, and it is last when it is the
    // final item. It is never before-separator.
    iter = pItems.getListIterator();
    while (iter.hasNext()) {
      tmpItem = (IItemListBoxItem)iter.next();

      renderItemListBoxItemFragment(pControl, manager, tmpItem.getId(), tmpItem.getKey(), tmpItem.getIconSrc(), tmpItem.getDisabledIconSrc(), tmpItem.getTooltip(), tmpItem.getValue1(), tmpItem.getValue2(), tmpItem.getSelected(), tmpItem.getIconToolTip(), pId, pVisibleItems, pItems.getLength(), pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, ((pItems.getCurrentIndex() == 0) && (pHistoryItems.getLength() == 0)) ? true : false, pItems.getCurrentIndex() == pItems.getLength() - 1, false, ((pItems.getCurrentIndex() == 0) && (pHistoryItems.getLength() != 0)) ? true : false, pFirstValueTextDirection, pSecondValueTextDirection, pItems.getCurrentIndex() + 1, pInputState, pFirstValueAlign, pSecondValueAlign, pWidth);
    }

    // When both collections are empty, one row with empty values is rendered, marked as both first
    // and last. The table therefore always has at least one row, and that row's cells show a
    // non-breaking space.
    if ((pHistoryItems.getLength() == 0) && (pItems.getLength() == 0)) {
      renderItemListBoxItemFragment(pControl, manager, "", "", "", "", "", "", "", false, "", pId, pVisibleItems, 0, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, true, true, false, false, pFirstValueTextDirection, pSecondValueTextDirection, pItems.getCurrentIndex() + 1, pInputState, pFirstValueAlign, pSecondValueAlign, pWidth);
    }

    // Only the table tag is closed here, and the opened tbody element is never explicitly closed.
    out.write("</table>");
  }

  /**
   * Writes one table row. The row carries title, itemid and key attributes plus the selected
   * class. The method then calls the column fragment for the icon cell and for each visible value
   * column, choosing between DESCRIPTIVE and VISIBLE styling for each value cell.
   */
  public void renderItemListBoxItemFragment(IUIElement pControl, IPageContext manager, String pItemId, String pKey, String pIconSrc, String pDisabledIconSrc, String pTooltip, String pValue1, String pValue2, boolean pSelected, String pIconToolTip, String pId, int pVisibleItems, int pItemCount, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pIsPopup, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, boolean pIsFirstItem, boolean pIsLastItem, boolean pIsBeforeSeparator, boolean pIsAfterSeparator, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, int pCurrentIndex, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign, String pWidth)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<tr");
    String tmpTitle = pTooltip;
    if (!("".equals(tmpTitle))) {
      TagRenderer.writeAttribute(out, "title", tmpTitle, true);
    }
    String tmpItemId = pItemId;
    if (!("".equals(tmpItemId))) {
      TagRenderer.writeAttribute(out, "itemid", tmpItemId, true);
    }
    String tmpKey = pKey;
    // The key attribute is written for every row, including the placeholder row, where it is
    // empty.
    TagRenderer.writeAttribute(out, "k", tmpKey, true);

    if (pSelected) {
      String tmpClass = "urIlb2ISel";
      TagRenderer.writeAttribute(out, "class", tmpClass, false);
    }

    out.write(62);

    if (pIconVisibility != ItemListBoxVisibility.NONE) {
      // The icon cell has no text value, forced centre alignment and inherited direction. Its text
      // string is "value1 value2": values "A" and "B" give "A B".
      renderItemListBoxColumnFragment(pControl, manager, pIconSrc, pDisabledIconSrc, pTooltip, "", pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, ForcedTextDirection.INHERIT, new StringBuffer().append(pValue1).append(" ").append(pValue2).toString(), pCurrentIndex, pInputState, HorizontalAlign.CENTER, pWidth);
    }

    if (pFirstValueVisibility != ItemListBoxVisibility.NONE)
    {
      // The first value gets DESCRIPTIVE styling when it is DESCRIPTIVE and the second value is
      // VISIBLE, or when it is set to any value other than VISIBLE or DESCRIPTIVE. It gets VISIBLE
      // styling when it is VISIBLE, or DESCRIPTIVE while the second value is not VISIBLE.
      if ((pFirstValueVisibility != ItemListBoxVisibility.VISIBLE) && ((pFirstValueVisibility != ItemListBoxVisibility.DESCRIPTIVE) || (pSecondValueVisibility == ItemListBoxVisibility.VISIBLE)))
      {
        renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue1, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.DESCRIPTIVE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pFirstValueTextDirection, new StringBuffer().append(pValue1).append(" ").append(pValue2).toString(), pCurrentIndex, pInputState, pFirstValueAlign, pWidth);
      }
      else
      {
        renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue1, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.VISIBLE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pFirstValueTextDirection, new StringBuffer().append(pValue1).append(" ").append(pValue2).toString(), pCurrentIndex, pInputState, pFirstValueAlign, pWidth);
      }
    }
    if (pSecondValueVisibility != ItemListBoxVisibility.NONE)
    {
      // The rule for the second value mirrors the first-value rule. In its VISIBLE branch, unlike
      // the others, an empty string is passed in place of the combined value text.
      if ((pSecondValueVisibility != ItemListBoxVisibility.VISIBLE) && ((pSecondValueVisibility != ItemListBoxVisibility.DESCRIPTIVE) || (pFirstValueVisibility == ItemListBoxVisibility.VISIBLE)))
      {
        renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue2, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.DESCRIPTIVE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pSecondValueTextDirection, new StringBuffer().append(pValue1).append(" ").append(pValue2).toString(), pCurrentIndex, pInputState, pSecondValueAlign, pWidth);
      }
      else
      {
        renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue2, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.VISIBLE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pSecondValueTextDirection, "", pCurrentIndex, pInputState, pSecondValueAlign, pWidth);
      }
    }

    out.write("</tr>");
  }

  /**
   * Writes one td cell. Its class depends on popup, enabled, read-only and column visibility, plus
   * separator padding. The cell has a text direction and a text alignment computed from the page
   * direction. It contains an optional icon image and then the encoded value, or a non-breaking
   * space.
   */
  public void renderItemListBoxColumnFragment(IUIElement pControl, IPageContext manager, String pIconSrc, String pDisabledIconSrc, String pTooltip, String pValue, boolean pSelected, String pIconToolTip, int pVisibleItems, int pItemCount, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pIsPopup, ItemListBoxVisibility pColumnVisibility, String pPaddingClass, boolean pIsFirstItem, boolean pIsLastItem, boolean pIsBeforeSeparator, boolean pIsAfterSeparator, ForcedTextDirection pTextDirection, String pTooltipValue, int pCurrentIndex, InputState pInputState, HorizontalAlign pAlign, String pWidth)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<td");

    StringBuffer tmpStyle = new StringBuffer();

    // Standalone cells get 20px right padding. Popup cells get none.
    if (!(pIsPopup)) {
      String tmpStyleAttr = "20px";
      tmpStyle.append("padding-right:");
      tmpStyle.append(tmpStyleAttr);
      tmpStyle.append(";");
    }
    StringBuffer tmpClass = new StringBuffer();
    if (pIsPopup)
      tmpClass.append("urCob2I");
    else {
      tmpClass.append("urIlb2I");
    }
    // An enabled read-only cell gets Ro, an enabled DESCRIPTIVE cell gets Dscr, and a disabled
    // cell gets Dsbl. An enabled, editable VISIBLE cell keeps the bare prefix.
    if (pEnabled) {
      if (pReadonly)
        tmpClass.append("Ro");
      else if (pColumnVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
        tmpClass.append("Dscr");
      }
    }
    else {
      tmpClass.append("Dsbl");
    }

    // Padding classes for rows next to the history separator are added after the main class.
    if (pIsBeforeSeparator) {
      tmpClass.append(" urIlbItmPadBfSp");
    }
    if (pIsAfterSeparator) {
      tmpClass.append(" urIlbItmPadAfSp");
    }
    TagRenderer.writeAttribute(out, "class", tmpClass, false);

    // The direction switch uses enum ordinals. Ordinal 0 writes dir="ltr" only on a right-to-left
    // page, and ordinal 1 writes dir="rtl" only on a left-to-right page. Any other value, or a
    // null direction, writes no dir attribute.
    ForcedTextDirection tmpDir = pTextDirection;
    if (tmpDir != null) {
      switch (tmpDir.ordinalValue()) {
      case 0:
        if (manager.getIsRTL()) {
          String tmpDirAttr = "ltr";
          TagRenderer.writeAttribute(out, "dir", tmpDirAttr, false); } break;
      case 1:
        if (!(manager.getIsRTL())) {
          String tmpDirAttr = "rtl";
          TagRenderer.writeAttribute(out, "dir", tmpDirAttr, false);
        }
        break;
      }
    }
    // The alignment switch also uses ordinals. It writes a text-align only when the result differs
    // from the page's natural alignment. Ordinals with no case write nothing.
    HorizontalAlign tmpAlign = pAlign;
    if (tmpAlign != null) {
      switch (tmpAlign.ordinalValue()) {
      // Ordinal 0 writes text-align:left when the page is right-to-left, or when the cell's forced
      // direction is RTL.
      case 0: {
        if (manager.getIsRTL()) {
          String tmpStyleAttr = "left";
          tmpStyle.append("text-align:");
          tmpStyle.append(tmpStyleAttr);
          tmpStyle.append(";"); break;
        }if (pTextDirection != ForcedTextDirection.RTL) break;
        String tmpStyleAttr = "left";
        tmpStyle.append("text-align:");
        tmpStyle.append(tmpStyleAttr);
        tmpStyle.append(";"); break;
      }
      // Ordinal 2 always writes centre alignment. The icon cell is passed CENTER by the item
      // fragment.
      case 2: {
        String tmpStyleAttr = "center";
        tmpStyle.append("text-align:");
        tmpStyle.append(tmpStyleAttr);
        tmpStyle.append(";"); break;
      }
      // Ordinals 5 and 3 behave the same way. They write right alignment on a left-to-right page,
      // and on a right-to-left page only when the cell is forced LTR.
      case 5: {
        if (manager.getIsRTL()) {
          if (pTextDirection != ForcedTextDirection.LTR) break;
          String tmpStyleAttr = "right";
          tmpStyle.append("text-align:");
          tmpStyle.append(tmpStyleAttr);
          tmpStyle.append(";"); break;
        }String tmpStyleAttr = "right";
        tmpStyle.append("text-align:");
        tmpStyle.append(tmpStyleAttr);
        tmpStyle.append(";"); break;
      }
      case 3: {
        if (manager.getIsRTL()) {
          if (pTextDirection != ForcedTextDirection.LTR) break;
          String tmpStyleAttr = "right";
          tmpStyle.append("text-align:");
          tmpStyle.append(tmpStyleAttr);
          tmpStyle.append(";"); break;
        }String tmpStyleAttr = "right";
        tmpStyle.append("text-align:");
        tmpStyle.append(tmpStyleAttr);
        tmpStyle.append(";"); break;
      }
      // Ordinal 4 resolves against the cell's direction. Direction ordinal 0 gives right and
      // ordinal 1 gives left. With any other direction it gives left on a right-to-left page and
      // right otherwise. A null direction writes nothing.
      case 4:
        if (tmpDir != null) {
          switch (tmpDir.ordinalValue()) {
          case 0: {
            String tmpStyleAttr = "right";
            tmpStyle.append("text-align:");
            tmpStyle.append(tmpStyleAttr);
            tmpStyle.append(";"); break;
          }
          case 1: {
            String tmpStyleAttr = "left";
            tmpStyle.append("text-align:");
            tmpStyle.append(tmpStyleAttr);
            tmpStyle.append(";"); break;
          }
          default:
            if (manager.getIsRTL()) {
              String tmpStyleAttr = "left";
              tmpStyle.append("text-align:");
              tmpStyle.append(tmpStyleAttr);
              tmpStyle.append(";");
            } else {
              String tmpStyleAttr = "right";
              tmpStyle.append("text-align:");
              tmpStyle.append(tmpStyleAttr);
              tmpStyle.append(";");
            }break;
          }
        }
        break;
      // Ordinal 6 is the mirror image of ordinal 4. Direction ordinal 0 gives left and ordinal 1
      // gives right. With any other direction it follows the page: right on a right-to-left page,
      // left otherwise.
      case 6:
        if (tmpDir != null) {
          switch (tmpDir.ordinalValue()) {
          case 0: {
            String tmpStyleAttr = "left";
            tmpStyle.append("text-align:");
            tmpStyle.append(tmpStyleAttr);
            tmpStyle.append(";"); break;
          }
          case 1: {
            String tmpStyleAttr = "right";
            tmpStyle.append("text-align:");
            tmpStyle.append(tmpStyleAttr);
            tmpStyle.append(";"); break;
          }
          default:
            if (manager.getIsRTL()) {
              String tmpStyleAttr = "right";
              tmpStyle.append("text-align:");
              tmpStyle.append(tmpStyleAttr);
              tmpStyle.append(";");
            } else {
              String tmpStyleAttr = "left";
              tmpStyle.append("text-align:");
              tmpStyle.append(tmpStyleAttr);
              tmpStyle.append(";");
            }break;
          }
        }
        break;
      }
    }
    // The style holds the padding and any alignment. It can be empty only for popup cells with no
    // alignment written.
    if (tmpStyle.length() > 0) {
      TagRenderer.writeAttribute(out, "style", tmpStyle, false);
    }
    out.write(62);

    // The icon is drawn as the page's 14px spacer image, with the real icon applied as a CSS
    // background-image. A disabled control uses the disabled icon source. pIconSrc must not be
    // null, because equals is called on it.
    if (!(pIconSrc.equals(""))) {
      out.write("<img");

      tmpStyle = new StringBuffer();

      String tmpSrc = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", tmpSrc, true);
      String tmpWidth = "14px";
      TagRenderer.writeAttribute(out, "width", tmpWidth, false);
      String tmpHeight = "14px";
      TagRenderer.writeAttribute(out, "height", tmpHeight, false);
      String tmpBorder = "none";
      TagRenderer.writeAttribute(out, "border", tmpBorder, false);

      if (pEnabled) {
        String tmpStyleAttr = new StringBuffer().append("url(").append(pIconSrc).append(")").toString();
        // An empty icon source yields "url()", which is skipped so no empty background-image is
        // written. This matters for the disabled source, which is not checked before this point.
        if (!("url()".equals(tmpStyleAttr))) {
          tmpStyle.append("background-image:");
          tmpStyle.append(tmpStyleAttr);
          tmpStyle.append(";");
        }
      }
      else {
        String tmpStyleAttr = new StringBuffer().append("url(").append(pDisabledIconSrc).append(")").toString();
        if (!("url()".equals(tmpStyleAttr))) {
          tmpStyle.append("background-image:");
          tmpStyle.append(tmpStyleAttr);
          tmpStyle.append(";");
        }

      }

      if (tmpStyle.length() > 0) {
        TagRenderer.writeAttribute(out, "style", tmpStyle, false);
      }
      out.write(62);
    }
    // Value cells are passed their text, while icon cells always get an empty value here. This
    // branch therefore writes a non-breaking space after each icon, and the placeholder row shows
    // one in every cell.
    if (!(pValue.equals(""))) {
      // Item values go through encodeText, so "a<b" is written as "a&lt;b".
      out.write(encodeText(String.valueOf(pValue)));
    } else {
      out.write("&nbsp;");
    }

    out.write("</td>");
  }

  /**
   * Escapes the five HTML-special characters, one character at a time, into a buffer sized to the
   * input, and copies all other characters unchanged. An empty input returns an empty string. A
   * null input would throw on value.length().
   */
  private static String encodeText(String value)
  {
    StringBuffer result = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
      case '&': result.append("&amp;"); break;
      case '<': result.append("&lt;"); break;
      case '>': result.append("&gt;"); break;
      case '"': result.append("&quot;"); break;
      case '\'': result.append("&#39;"); break;
      default: result.append(c); break;
      }
    }
    return result.toString();
  }
}
