/*
 * Renders an item list box control as HTML. The render method reads the control's properties
 * through an ItemListBox wrapper, turns null strings into empty strings, and passes everything to
 * renderItemListBoxFragment. That method writes the box either directly or, for a popup, inside a
 * div, and outside 508 mode also inside a hidden xmp element. The box fragment writes a span, and
 * the table fragment inside it writes history rows, an HLine separator row and item rows, or one
 * placeholder row when both collections are empty. Each row writes one cell per shown column. The
 * markup is produced in call order, so the nesting follows directly from the sequence of calls.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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
 * The renderer keeps no per-call state in fields. Everything a fragment needs is passed down as
 * parameters, so each public fragment method can be called on its own as long as the caller
 * supplies the same values that render would pass.
 */
public class ItemListBoxRenderer extends AtomHtmlbRenderer {
    /**
     * Shared by every render call. Each entry is cast to String and registered as a standard text
     * on the document before any markup is written. A non-String entry would fail that cast with a
     * ClassCastException.
     */
    private static List textKeys = new ArrayList();
    
    /**
     * Entry point for one component. It registers texts and the stylesheet first, then writes the
     * whole control through renderItemListBoxFragment, so all of that page setup is in place
     * before any of the control's markup appears.
     */
    public void render(Component control, IPageContext manager) {
        // The wrapper gives typed access to the component's properties. Every later getter call
        // goes through it instead of the raw component.
        IItemListBox pControl = new ItemListBox(control, manager);

        int x;
        // Runs on every render, so the same keys are registered again for each list box on the
        // page.
        for (x = 0; x < textKeys.size(); ++x) {
            manager.getDocument().registerStandardText((String)textKeys.get(x));
        }

        manager.registerStylesheet("ur_fc");
        // The string properties are normalised from null to "" because the fragments test them
        // with "".equals(...) and pHeight.equals(""). A null height reaching
        // renderItemListBoxBoxFragment would throw a NullPointerException there.
        String tmpId = pControl.getId();
        if (tmpId == null) {
            tmpId = "";
        }
        String tmpName = pControl.getName();
        if (tmpName == null) {
            tmpName = "";
        }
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
        // The collections and enum values are passed unchanged. pItems and pHistoryItems must be
        // non-null, because the table fragment calls getLength and getListIterator on both. Label
        // text and tooltip go in after the visibility values, and the box fragment receives them
        // in a different order.
        this.renderItemListBoxFragment((IUIElement)pControl, manager, tmpId, tmpName, tmpWidth, pControl.getVisibleItems(), tmpHeight, pControl.getInvalid(), pControl.getEnabled(), pControl.getReadonly(), pControl.getMultipleSelection(), pControl.getRequired(), pControl.getIsPopup(), pControl.getDisplayInline(), pControl.getHistoryItems(), pControl.getItems(), pControl.getIconVisibility(), pControl.getFirstValueVisibility(), pControl.getSecondValueVisibility(), pControl.getFirstValueTextDirection(), pControl.getSecondValueTextDirection(), pControl.getVisibility(), tmpLabelText, tmpTooltip, pControl.getInputState(), pControl.getFirstValueAlign(), pControl.getSecondValueAlign());
    }
    
    /**
     * Chooses the outer wrapper. A popup gets a div with class urCob2Ilb around the box. A
     * non-popup is written bare and followed by its create script. The popup flag also controls
     * many attributes deeper down, so it has to be passed through unchanged.
     */
    public void renderItemListBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pWidth, int pVisibleItems, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pMultipleSelection, boolean pRequired, boolean pIsPopup, boolean pDisplayInline, IURCollection pHistoryItems, IURCollection pItems, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, Visibility pVisibility, String pLabelText, String pTooltip, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign) {
        // The writer is cast to PrintWriter, so the page context must hand out a PrintWriter or
        // this cast throws.
        PrintWriter out = (PrintWriter)manager.getWriter();
        if (pIsPopup) {
            out.write("<div");
            // The popup id is the control id plus "-r". For example, id "ilb1" gives "ilb1-r". An
            // empty control id yields exactly "-r", and in that case no id attribute is written.
            String popupId = pId + "-r";
            if (!"-r".equals(popupId)) {
                TagRenderer.writeAttribute(out, "id", popupId, false);
            }
            String popupName = pName;
            if (!"".equals(popupName)) {
                TagRenderer.writeAttribute(out, "name", popupName, false);
            }
            String popupClass = "urCob2Ilb";
            TagRenderer.writeAttribute(out, "class", popupClass, false);
            // write(62) writes the character with code 62, '>', which closes the start tag that is
            // still open. Every attribute must be written before this call.
            out.write(62);
            // In 508 mode the box markup goes straight into the div. Otherwise it is placed inside
            // an xmp element styled display:none, and that element is closed before the div.
            if (manager.getIs508()) {
                this.renderItemListBoxBoxFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pVisibility, pLabelText, pWidth, pTooltip, pInputState, pFirstValueAlign, pSecondValueAlign);
            } else {
                out.write("<xmp");
                // The buffer always holds exactly "display:none;" here, so the style attribute is
                // always written on the xmp tag.
                StringBuffer styleBuffer = new StringBuffer();
                String displayValue = "none";
                styleBuffer.append("display:");
                styleBuffer.append(displayValue);
                styleBuffer.append(";");
                if (styleBuffer.length() > 0) {
                    TagRenderer.writeAttribute(out, "style", styleBuffer, false);
                }
                out.write(62);
                this.renderItemListBoxBoxFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pVisibility, pLabelText, pWidth, pTooltip, pInputState, pFirstValueAlign, pSecondValueAlign);
                out.write("</xmp>");
            }
            out.write("</div>");
        } else {
            this.renderItemListBoxBoxFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pVisibility, pLabelText, pWidth, pTooltip, pInputState, pFirstValueAlign, pSecondValueAlign);
        }
        // Only a non-popup box gets the create script. It is written after the box markup has been
        // closed. A null or empty handler string means no script element is written at all.
        if (!pIsPopup) {
            String eventHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCREATE, manager);
            if (eventHandler != null && eventHandler.length() > 0) {
                TagRenderer.writeTag(out, "script defer");
                // The handler text goes out through manager.write as is. This method does not
                // escape it.
                manager.write(eventHandler);
                TagRenderer.writeEndTag(out, "script");
            }
        }
    }
    
    /**
     * Writes the outer span: optional id and name, state flags, non-popup control attributes, the
     * class name, usedclasses, event handler attributes and finally the collected style. It then
     * nests the table fragment and closes the span. Style declarations are gathered in styleBuffer
     * throughout and written only at the end, just before '>'.
     */
    public void renderItemListBoxBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, int pVisibleItems, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pMultipleSelection, boolean pRequired, boolean pIsPopup, boolean pDisplayInline, IURCollection pHistoryItems, IURCollection pItems, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, Visibility pControlVisibility, String pLabelText, String pWidth, String pTooltip, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign) {
        PrintWriter out = (PrintWriter)manager.getWriter();
        out.write("<span");
        StringBuffer styleBuffer = new StringBuffer();
        // Only Visibility.BLANK hides the box here, and it does so with visibility:hidden. This
        // keeps the box's layout space, whereas display:none would remove it from the layout.
        if (pControlVisibility == Visibility.BLANK) {
            String hiddenValue = "hidden";
            styleBuffer.append("visibility:");
            styleBuffer.append(hiddenValue);
            styleBuffer.append(";");
        }
        String idValue = pId;
        if (!"".equals(idValue)) {
            TagRenderer.writeAttribute(out, "id", idValue, false);
        }
        String nameValue = pName;
        if (!"".equals(nameValue)) {
            TagRenderer.writeAttribute(out, "name", nameValue, false);
        }
        // The state flags are single letters appended in a fixed order: d for disabled, i for
        // invalid or ERROR input state, w for WARNING, m for required, r for read-only. For
        // example, a disabled, required, read-only box gets "dmr". Invalid together with WARNING
        // gives "iw". The st attribute is written even when the buffer is empty.
        StringBuffer stateFlags = new StringBuffer();
        if (!pEnabled) {
            stateFlags.append("d");
        }
        if (pInvalid || pInputState == InputState.ERROR) {
            stateFlags.append("i");
        }
        if (pInputState == InputState.WARNING) {
            stateFlags.append("w");
        }
        if (pRequired) {
            stateFlags.append("m");
        }
        if (pReadonly) {
            stateFlags.append("r");
        }
        TagRenderer.writeAttribute(out, "st", stateFlags, true);
        // Everything in this block is for the standalone list only. A popup span gets no ct,
        // tabindex, item count or title.
        if (!pIsPopup) {
            // ct is ILBM when multiple selection is allowed and ILBS otherwise.
            if (pMultipleSelection) {
                String ctValue = "ILBM";
                TagRenderer.writeAttribute(out, "ct", ctValue, false);
            } else {
                String ctValue = "ILBS";
                TagRenderer.writeAttribute(out, "ct", ctValue, false);
            }
            // The box is made focusable, with tabindex and ti both "0", when it is enabled or when
            // the page is in 508 mode. In 508 mode even a disabled box can therefore receive
            // focus. The tt attribute is written only in this focusable case.
            if (pEnabled || manager.getIs508()) {
                String tabIndexValue = "0";
                TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
                String tiValue = "0";
                TagRenderer.writeAttribute(out, "ti", tiValue, false);
                String tooltipValue = pTooltip;
                if (!"".equals(tooltipValue)) {
                    TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
                }
            }
            // ic counts the normal items only. History items are not included, unlike the s
            // attribute that the table fragment writes.
            int itemCount = pItems.getLength();
            TagRenderer.writeAttribute(out, "ic", itemCount, true);
            // title repeats the tooltip whenever it is non-empty, whether or not the box is
            // focusable.
            String titleValue = pTooltip;
            if (!"".equals(titleValue)) {
                TagRenderer.writeAttribute(out, "title", titleValue, true);
            }
        }
        // The class is a base name plus one state suffix. For example, an enabled, non-read-only,
        // non-popup box with InputState.ERROR gets "urIlb2BoxInv". A disabled one gets
        // "urIlb2BoxDsbl".
        StringBuffer classNames = new StringBuffer();
        if (pIsPopup) {
            classNames.append("urCob2Box");
            if (manager.getDevice().equals("standards")) {
                classNames.append(" urBorderBox");
            }
        } else {
            classNames.append("urIlb2Box");
        }
        // Read-only takes precedence over invalid and warning. A popup never gets the Inv or Warn
        // suffix, even with an ERROR or WARNING state.
        if (pEnabled) {
            if (pReadonly) {
                classNames.append("Ro");
            } else if ((pInvalid || pInputState == InputState.ERROR) && !pIsPopup) {
                classNames.append("Inv");
            } else if (pInputState == InputState.WARNING && !pIsPopup) {
                classNames.append("Warn");
            }
        } else {
            classNames.append("Dsbl");
        }
        // The standards device adds the separate class urScrl after the suffixed name.
        if (manager.getDevice().equals("standards")) {
            classNames.append(" urScrl");
        }
        TagRenderer.writeAttribute(out, "class", classNames, false);
        // Which list goes into usedclasses depends only on the popup flag and the enabled flag.
        // Read-only, invalid and input state do not change it.
        StringBuffer usedClasses = new StringBuffer();
        if (pIsPopup) {
            if (pEnabled) {
                usedClasses.append("urCob2BoxInvDsbl");
                usedClasses.append(" urCob2BoxRoDsbl");
                usedClasses.append(" urCob2BoxDsbl");
                usedClasses.append(" urCob2BoxRo");
            } else {
                usedClasses.append("urCob2BoxInv");
                usedClasses.append(" urCob2BoxRo");
                usedClasses.append(" urCob2Box");
            }
        } else if (pEnabled) {
            usedClasses.append("urIlb2BoxInvDsbl");
            usedClasses.append(" urIlb2BoxRoDsbl");
            usedClasses.append(" urIlb2BoxDsbl");
        } else {
            usedClasses.append("urIlb2BoxInv");
            usedClasses.append(" urIlb2BoxRo");
            usedClasses.append(" urIlb2Box");
        }
        TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
        // An inline non-popup box gets display:inline-box. On the standards device a
        // display:inline-block declaration is appended later in the same style. Because it comes
        // later, that declaration is the one that applies.
        if (pDisplayInline && !pIsPopup) {
            String inlineBoxValue = "inline-box";
            styleBuffer.append("display:");
            styleBuffer.append(inlineBoxValue);
            styleBuffer.append(";");
        }
        if (!pIsPopup) {
            String scrollValue = "scroll";
            styleBuffer.append("overflow-y:");
            styleBuffer.append(scrollValue);
            styleBuffer.append(";");
        }
        // Non-standards devices get a fixed width:10px. The standards device instead gets
        // inline-block display and a normal line height.
        if (!manager.getDevice().equals("standards")) {
            String widthValue = "10px";
            styleBuffer.append("width:");
            styleBuffer.append(widthValue);
            styleBuffer.append(";");
        }
        if (manager.getDevice().equals("standards")) {
            String inlineBlockValue = "inline-block";
            styleBuffer.append("display:");
            styleBuffer.append(inlineBlockValue);
            styleBuffer.append(";");
            String lineHeightValue = "normal";
            styleBuffer.append("line-height:");
            styleBuffer.append(lineHeightValue);
            styleBuffer.append(";");
        }
        // An explicit height always wins. Without one, the height is 18px per visible item. For
        // example, pVisibleItems 5 gives "height:90px;". With an empty height and zero or negative
        // visible items, no height is written. In standards mode only the exact string "0" is
        // skipped, so "0px" is still written.
        if (!pHeight.equals("")) {
            // a height of "0" is dropped in standards mode
            if (!manager.getDevice().equals("standards") || !pHeight.equals("0")) {
                String heightValue = pHeight;
                styleBuffer.append("height:");
                styleBuffer.append(heightValue);
                styleBuffer.append(";");
            }
        } else if (pVisibleItems > 0) {
            String heightValue = pVisibleItems * 18 + "px";
            styleBuffer.append("height:");
            styleBuffer.append(heightValue);
            styleBuffer.append(";");
        }
        // A popup and a standalone box listen to different sets of client events. Each handler
        // attribute is written only when its handler string is non-null and non-empty. The text
        // goes out raw through manager.write, inside double quotes, so it is not escaped here.
        if (pIsPopup) {
            String mouseOverHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXMOUSEOVERPOPUP, manager);
            if (mouseOverHandler != null && mouseOverHandler.length() > 0) {
                manager.write(" onmouseover=\"");
                manager.write(mouseOverHandler);
                manager.write("\" ");
            }
            String clickHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCLICKPOPUP, manager);
            if (clickHandler != null && clickHandler.length() > 0) {
                manager.write(" onclick=\"");
                manager.write(clickHandler);
                manager.write("\" ");
            }
            String focusHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXFOCUSPOPUP, manager);
            if (focusHandler != null && focusHandler.length() > 0) {
                manager.write(" onfocus=\"");
                manager.write(focusHandler);
                manager.write("\" ");
            }
            String selectStartHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXSELECTSTARTPOPUP, manager);
            if (selectStartHandler != null && selectStartHandler.length() > 0) {
                manager.write(" onselectstart=\"");
                manager.write(selectStartHandler);
                manager.write("\" ");
            }
        } else {
            String focusHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXFOCUS, manager);
            if (focusHandler != null && focusHandler.length() > 0) {
                manager.write(" onfocus=\"");
                manager.write(focusHandler);
                manager.write("\" ");
            }
            String blurHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXBLUR, manager);
            if (blurHandler != null && blurHandler.length() > 0) {
                // The blur event's handler is attached as ondeactivate, not onblur.
                manager.write(" ondeactivate=\"");
                manager.write(blurHandler);
                manager.write("\" ");
            }
            String clickHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCLICK, manager);
            if (clickHandler != null && clickHandler.length() > 0) {
                manager.write(" onclick=\"");
                manager.write(clickHandler);
                manager.write("\" ");
            }
            String keyDownHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXKEYDOWN, manager);
            if (keyDownHandler != null && keyDownHandler.length() > 0) {
                manager.write(" onkeydown=\"");
                manager.write(keyDownHandler);
                manager.write("\" ");
            }
            String keyPressHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXKEYPRESS, manager);
            if (keyPressHandler != null && keyPressHandler.length() > 0) {
                manager.write(" onkeypress=\"");
                manager.write(keyPressHandler);
                manager.write("\" ");
            }
            String selectStartHandler = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXSELECTSTART, manager);
            if (selectStartHandler != null && selectStartHandler.length() > 0) {
                manager.write(" onselectstart=\"");
                manager.write(selectStartHandler);
                manager.write("\" ");
            }
        }
        // The style is written after the handler attributes. It can hold visibility, display,
        // overflow, width, line-height and height declarations, in that order.
        if (styleBuffer.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleBuffer, false);
        }
        out.write(62);
        // The table fragment is given the same values, apart from label text and tooltip, which
        // are not passed further down. It writes the table entirely inside this span, before the
        // span is closed.
        this.renderItemListBoxTableFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pControlVisibility, pWidth, pInputState, pFirstValueAlign, pSecondValueAlign);
        out.write("</span>");
    }
    
    /**
     * Writes the table start tag with layout and data attributes, then a tbody. Under it go the
     * history rows, a separator row when there is history, and the item rows, or one empty
     * placeholder row when both collections are empty.
     */
    public void renderItemListBoxTableFragment(IUIElement pControl, IPageContext manager, String pId, String pName, int pVisibleItems, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pMultipleSelection, boolean pRequired, boolean pIsPopup, boolean pDisplayInline, IURCollection pHistoryItems, IURCollection pItems, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, Visibility pControlVisibility, String pWidth, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign) {
        PrintWriter out = (PrintWriter)manager.getWriter();
        out.write("<table");
        StringBuffer styleBuffer = new StringBuffer();
        int cellSpacing = 0;
        TagRenderer.writeAttribute(out, "cellspacing", cellSpacing, false);
        int cellPadding = 0;
        TagRenderer.writeAttribute(out, "cellpadding", cellPadding, false);
        // A popup table takes the full width, with width 100%. A non-popup table gets width 10px,
        // except on the standards device, where it gets no width attribute at all.
        if (pIsPopup) {
            String widthValue = "100%";
            TagRenderer.writeAttribute(out, "width", widthValue, false);
        } else if (!manager.getDevice().equals("standards")) {
            String widthValue = "10px";
            TagRenderer.writeAttribute(out, "width", widthValue, false);
        }
        if (pDisplayInline && !pIsPopup) {
            String displayValue = "inline";
            styleBuffer.append("display:");
            styleBuffer.append(displayValue);
            styleBuffer.append(";");
        }
        // multi and pop are written as the strings "true" or "false".
        boolean multiSelection = pMultipleSelection;
        TagRenderer.writeAttribute(out, "multi", String.valueOf(multiSelection), false);
        boolean popup = pIsPopup;
        TagRenderer.writeAttribute(out, "pop", String.valueOf(popup), false);
        // w and h carry the raw width and height strings, and only when they are non-empty. v
        // carries the visible-item count unconditionally, including zero.
        String widthAttr = pWidth;
        if (!"".equals(widthAttr)) {
            TagRenderer.writeAttribute(out, "w", widthAttr, false);
        }
        String heightAttr = pHeight;
        if (!"".equals(heightAttr)) {
            TagRenderer.writeAttribute(out, "h", heightAttr, false);
        }
        int visibleItems = pVisibleItems;
        TagRenderer.writeAttribute(out, "v", visibleItems, false);
        // s counts the rows the table will hold. Without history it equals the item count. With
        // history it adds the history count plus one for the HLine row. For example, 3 items and 2
        // history entries give s = 6. With no history and no items it is 0, even though a
        // placeholder row is still written.
        if (pHistoryItems.getLength() == 0) {
            int sizeValue = pItems.getLength();
            TagRenderer.writeAttribute(out, "s", sizeValue, false);
        } else {
            int sizeValue = pItems.getLength() + pHistoryItems.getLength() + 1;
            TagRenderer.writeAttribute(out, "s", sizeValue, false);
        }
        // vcol is 1 or 2 when the icon visibility is NONE, and 2 or 3 otherwise. It is one higher
        // when the first value is DESCRIPTIVE. For example, icon VISIBLE and first value
        // DESCRIPTIVE give "3".
        StringBuffer valueColumns = new StringBuffer();
        if (pIconVisibility == ItemListBoxVisibility.NONE) {
            if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
                valueColumns.append("2");
            } else {
                valueColumns.append("1");
            }
        } else if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
            valueColumns.append("3");
        } else {
            valueColumns.append("2");
        }
        TagRenderer.writeAttribute(out, "vcol", valueColumns, false);
        // icol is written only for VISIBLE or DESCRIPTIVE icon visibility. When it is absent, the
        // attribute is simply left off rather than written with a zero.
        if (pIconVisibility == ItemListBoxVisibility.VISIBLE || pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
            String iconColumn = "1";
            TagRenderer.writeAttribute(out, "icol", iconColumn, false);
        }
        // cols counts the columns actually rendered. With icon and both values it is 3. An icon
        // with one value gives 2, and an icon alone gives 1. Without an icon, both values give 2,
        // and one value or none gives 1. So it never drops below 1, even when all three are NONE.
        StringBuffer columns = new StringBuffer();
        if (pIconVisibility != ItemListBoxVisibility.NONE && pFirstValueVisibility != ItemListBoxVisibility.NONE && pSecondValueVisibility != ItemListBoxVisibility.NONE) {
            columns.append("3");
        } else if (pIconVisibility != ItemListBoxVisibility.NONE) {
            if (pFirstValueVisibility == ItemListBoxVisibility.NONE && pSecondValueVisibility == ItemListBoxVisibility.NONE) {
                columns.append("1");
            } else {
                columns.append("2");
            }
        } else if (pFirstValueVisibility != ItemListBoxVisibility.NONE && pSecondValueVisibility != ItemListBoxVisibility.NONE) {
            columns.append("2");
        } else {
            columns.append("1");
        }
        TagRenderer.writeAttribute(out, "cols", columns, false);
        // The only possible style here is display:inline, for an inline non-popup box.
        if (styleBuffer.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleBuffer, false);
        }
        out.write(62);
        out.write("<tbody");
        String tbodyClasses = "urIlb2ISel";
        TagRenderer.writeAttribute(out, "usedclasses", tbodyClasses, true);
        out.write(62);
        // The history flags assume getCurrentIndex reports the position of the item the iterator
        // has just returned. For example, with 2 history entries and 3 items, history index 0 is
        // marked first and index 1 is marked as sitting before the separator. It is marked last
        // only when there are no items. The item count passed down is the history length.
        ListIterator historyIter = pHistoryItems.getListIterator();
        while (historyIter.hasNext()) {
            IItemListBoxItem pItem = (IItemListBoxItem)historyIter.next();
            this.renderItemListBoxItemFragment(pControl, manager, pItem.getId(), pItem.getKey(), pItem.getIconSrc(), pItem.getDisabledIconSrc(), pItem.getTooltip(), pItem.getValue1(), pItem.getValue2(), pItem.getSelected(), pItem.getIconToolTip(), pId, pVisibleItems, pHistoryItems.getLength(), pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pHistoryItems.getCurrentIndex() == 0, pHistoryItems.getCurrentIndex() == pHistoryItems.getLength() - 1 && pItems.getLength() == 0, pHistoryItems.getCurrentIndex() == pHistoryItems.getLength() - 1 && pItems.getLength() != 0, false, pFirstValueTextDirection, pSecondValueTextDirection, pItems.getCurrentIndex() + 1, pInputState, pFirstValueAlign, pSecondValueAlign, pWidth);
        }
        // The separator row named HLine is written only when history exists. It has one cell per
        // shown column, in the same order as the item cells: icon, first value, second value. Each
        // cell holds the spacer image.
        if (pHistoryItems.getLength() != 0) {
            out.write("<tr");
            String hLineName = "HLine";
            TagRenderer.writeAttribute(out, "name", hLineName, false);
            out.write(62);
            if (pIconVisibility != ItemListBoxVisibility.NONE) {
                out.write("<td");
                StringBuffer tdClasses = new StringBuffer();
                // The popup-specific class urCoBHline is used only when this column is DESCRIPTIVE
                // in a popup. Everything else uses urIlbHline. Because the Dscr suffix follows any
                // " urBorderBox" that was added, the suffix attaches to the last class written.
                if (pIsPopup && pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
                    tdClasses.append("urCoBHline");
                    if (manager.getDevice().equals("standards")) {
                        tdClasses.append(" urBorderBox");
                    }
                } else {
                    tdClasses.append("urIlbHline");
                }
                if (pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
                    tdClasses.append("Dscr");
                }
                // The icon cell gets left padding only when at least one value column follows it.
                if (pFirstValueVisibility != ItemListBoxVisibility.NONE || pSecondValueVisibility != ItemListBoxVisibility.NONE) {
                    tdClasses.append(" urIlbHLinePadL");
                }
                TagRenderer.writeAttribute(out, "class", tdClasses, false);
                out.write(62);
                out.write("<img");
                // An empty alt attribute is added only in 508 mode. The image source is always the
                // page context's spacer gif.
                if (manager.getIs508()) {
                    String altValue = "";
                    TagRenderer.writeAttribute(out, "alt", altValue, true);
                }
                String srcValue = manager.getSpaceGif();
                TagRenderer.writeAttribute(out, "src", srcValue, true);
                String imgClass = "urIlbHLineImg";
                TagRenderer.writeAttribute(out, "class", imgClass, false);
                out.write(62);
                out.write("</td>");
            }
            if (pFirstValueVisibility != ItemListBoxVisibility.NONE) {
                out.write("<td");
                StringBuffer tdClasses = new StringBuffer();
                if (pIsPopup && pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
                    tdClasses.append("urCoBHline");
                    if (manager.getDevice().equals("standards")) {
                        tdClasses.append(" urBorderBox");
                    }
                } else {
                    tdClasses.append("urIlbHline");
                }
                if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
                    tdClasses.append("Dscr");
                }
                // The first-value cell takes a middle padding class when both the icon and the
                // second value are shown. Otherwise it takes right padding if the icon is shown
                // and left padding if the second value is shown, or no padding class if neither is
                // shown.
                if (pIconVisibility != ItemListBoxVisibility.NONE && pSecondValueVisibility != ItemListBoxVisibility.NONE) {
                    tdClasses.append(" urIlbHLinePadM");
                } else {
                    if (pIconVisibility != ItemListBoxVisibility.NONE) {
                        tdClasses.append(" urIlbHLinePadR");
                    }
                    if (pSecondValueVisibility != ItemListBoxVisibility.NONE) {
                        tdClasses.append(" urIlbHLinePadL");
                    }
                }
                TagRenderer.writeAttribute(out, "class", tdClasses, false);
                out.write(62);
                out.write("<img");
                if (manager.getIs508()) {
                    String altValue = "";
                    TagRenderer.writeAttribute(out, "alt", altValue, true);
                }
                String srcValue = manager.getSpaceGif();
                TagRenderer.writeAttribute(out, "src", srcValue, true);
                String imgClass = "urIlbHLineImg";
                TagRenderer.writeAttribute(out, "class", imgClass, false);
                out.write(62);
                out.write("</td>");
            }
            if (pSecondValueVisibility != ItemListBoxVisibility.NONE) {
                out.write("<td");
                StringBuffer tdClasses = new StringBuffer();
                if (pIsPopup && pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
                    tdClasses.append("urCoBHline");
                    if (manager.getDevice().equals("standards")) {
                        tdClasses.append(" urBorderBox");
                    }
                } else {
                    tdClasses.append("urIlbHline");
                }
                if (pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
                    tdClasses.append("Dscr");
                }
                // The second-value cell gets right padding whenever an icon or first-value column
                // is shown.
                if (pIconVisibility != ItemListBoxVisibility.NONE || pFirstValueVisibility != ItemListBoxVisibility.NONE) {
                    tdClasses.append(" urIlbHLinePadR");
                }
                TagRenderer.writeAttribute(out, "class", tdClasses, false);
                out.write(62);
                out.write("<img");
                if (manager.getIs508()) {
                    String altValue = "";
                    TagRenderer.writeAttribute(out, "alt", altValue, true);
                }
                String srcValue = manager.getSpaceGif();
                TagRenderer.writeAttribute(out, "src", srcValue, true);
                String imgClass = "urIlbHLineImg";
                TagRenderer.writeAttribute(out, "class", imgClass, false);
                out.write(62);
                out.write("</td>");
            }
            out.write("</tr>");
        }
        // For items, first means index 0 with no history, and last means the final item.
        // After-separator marks item 0 when history exists. For example, with 2 history entries
        // and 3 items, item 0 is after the separator and item 2 is last. Before-separator is
        // always false here, since only history rows precede the HLine row.
        ListIterator itemIter = pItems.getListIterator();
        while (itemIter.hasNext()) {
            IItemListBoxItem pItem = (IItemListBoxItem)itemIter.next();
            this.renderItemListBoxItemFragment(pControl, manager, pItem.getId(), pItem.getKey(), pItem.getIconSrc(), pItem.getDisabledIconSrc(), pItem.getTooltip(), pItem.getValue1(), pItem.getValue2(), pItem.getSelected(), pItem.getIconToolTip(), pId, pVisibleItems, pItems.getLength(), pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pItems.getCurrentIndex() == 0 && pHistoryItems.getLength() == 0, pItems.getCurrentIndex() == pItems.getLength() - 1, false, pItems.getCurrentIndex() == 0 && pHistoryItems.getLength() != 0, pFirstValueTextDirection, pSecondValueTextDirection, pItems.getCurrentIndex() + 1, pInputState, pFirstValueAlign, pSecondValueAlign, pWidth);
        }
        // With neither history nor items, one row is still written, built from empty strings and
        // marked both first and last. Every shown column therefore renders "&nbsp;". The k
        // attribute is written with an empty key.
        if (pHistoryItems.getLength() == 0 && pItems.getLength() == 0) {
            this.renderItemListBoxItemFragment(pControl, manager, "", "", "", "", "", "", "", false, "", pId, pVisibleItems, 0, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, true, true, false, false, pFirstValueTextDirection, pSecondValueTextDirection, pItems.getCurrentIndex() + 1, pInputState, pFirstValueAlign, pSecondValueAlign, pWidth);
        }
        out.write("</table>");
    }
    
    /**
     * Writes one tr. title and itemid appear only when non-empty, the key always appears as k, a
     * selected row gets class urIlb2ISel, and in 508 mode a t attribute carries the row text. The
     * cells for icon, first value and second value follow, each only when its visibility is not
     * NONE.
     */
    public void renderItemListBoxItemFragment(IUIElement pControl, IPageContext manager, String pItemId, String pKey, String pIconSrc, String pDisabledIconSrc, String pTooltip, String pValue1, String pValue2, boolean pSelected, String pIconToolTip, String pId, int pVisibleItems, int pItemCount, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pIsPopup, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, boolean pIsFirstItem, boolean pIsLastItem, boolean pIsBeforeSeparator, boolean pIsAfterSeparator, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, int pCurrentIndex, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign, String pWidth) {
        PrintWriter out = (PrintWriter)manager.getWriter();
        out.write("<tr");
        String tooltipAttr = pTooltip;
        if (!"".equals(tooltipAttr)) {
            TagRenderer.writeAttribute(out, "title", tooltipAttr, true);
        }
        String itemIdAttr = pItemId;
        if (!"".equals(itemIdAttr)) {
            TagRenderer.writeAttribute(out, "itemid", itemIdAttr, true);
        }
        String keyAttr = pKey;
        TagRenderer.writeAttribute(out, "k", keyAttr, true);
        if (pSelected) {
            String classAttr = "urIlb2ISel";
            TagRenderer.writeAttribute(out, "class", classAttr, false);
        }
        // In 508 mode, t joins both values with a space when both value columns are shown. For
        // example, values "DE" and "Germany" give "DE Germany". Otherwise t holds value1 alone,
        // even when only the second value is shown.
        if (manager.getIs508()) {
            if (pFirstValueVisibility != ItemListBoxVisibility.NONE && pSecondValueVisibility != ItemListBoxVisibility.NONE) {
                String textAttr = pValue1 + " " + pValue2;
                TagRenderer.writeAttribute(out, "t", textAttr, true);
            } else {
                String textAttr = pValue1;
                TagRenderer.writeAttribute(out, "t", textAttr, true);
            }
        }
        out.write(62);
        if (pIconVisibility != ItemListBoxVisibility.NONE) {
            // The icon cell gets an empty value, INHERIT direction and CENTER alignment. Its own
            // visibility is passed as the column visibility, so a DESCRIPTIVE icon gets the Dscr
            // class.
            this.renderItemListBoxColumnFragment(pControl, manager, pIconSrc, pDisabledIconSrc, pTooltip, "", pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, ForcedTextDirection.INHERIT, "", pCurrentIndex, pInputState, HorizontalAlign.CENTER, pWidth);
        }
        if (pFirstValueVisibility != ItemListBoxVisibility.NONE) {
            // && binds tighter than ||, so a DESCRIPTIVE first value is styled VISIBLE unless the
            // second value is VISIBLE. For example, first DESCRIPTIVE and second VISIBLE give a
            // Dscr cell, while first DESCRIPTIVE and second NONE give a plain cell.
            if (pFirstValueVisibility == ItemListBoxVisibility.VISIBLE || pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE && pSecondValueVisibility != ItemListBoxVisibility.VISIBLE) {
                this.renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue1, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.VISIBLE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pFirstValueTextDirection, pValue1 + " " + pValue2, pCurrentIndex, pInputState, pFirstValueAlign, pWidth);
            } else {
                this.renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue1, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.DESCRIPTIVE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pFirstValueTextDirection, pValue1 + " " + pValue2, pCurrentIndex, pInputState, pFirstValueAlign, pWidth);
            }
        }
        if (pSecondValueVisibility != ItemListBoxVisibility.NONE) {
            // This mirrors the first-value rule. A DESCRIPTIVE second value is styled as
            // descriptive only when the first value is VISIBLE.
            if (pSecondValueVisibility == ItemListBoxVisibility.VISIBLE || pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE && pFirstValueVisibility != ItemListBoxVisibility.VISIBLE) {
                this.renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue2, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.VISIBLE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pSecondValueTextDirection, "", pCurrentIndex, pInputState, pSecondValueAlign, pWidth);
            } else {
                this.renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue2, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.DESCRIPTIVE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pSecondValueTextDirection, "", pCurrentIndex, pInputState, pSecondValueAlign, pWidth);
            }
        }
        out.write("</tr>");
    }
    
    /**
     * Writes one td. In 508 mode it carries accessibility data attributes. Its class reflects
     * popup, enabled, read-only and descriptive state plus the separator padding. It may have a
     * dir attribute and a text-align style. Inside, it writes an optional icon image followed by
     * the escaped value or a non-breaking space. pIconSrc and pValue must be non-null, because
     * equals is called on both.
     */
    public void renderItemListBoxColumnFragment(IUIElement pControl, IPageContext manager, String pIconSrc, String pDisabledIconSrc, String pTooltip, String pValue, boolean pSelected, String pIconToolTip, int pVisibleItems, int pItemCount, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pIsPopup, ItemListBoxVisibility pColumnVisibility, String pPaddingClass, boolean pIsFirstItem, boolean pIsLastItem, boolean pIsBeforeSeparator, boolean pIsAfterSeparator, ForcedTextDirection pTextDirection, String pTooltipValue, int pCurrentIndex, InputState pInputState, 
                                                 HorizontalAlign pAlign, String pWidth) {
        PrintWriter out = (PrintWriter)manager.getWriter();
        out.write("<td");
        StringBuffer styleBuffer = new StringBuffer();
        // The 508 attributes tt, t and ico are skipped when empty. tp is always "I", and idx
        // always carries the index passed in by the caller.
        if (manager.getIs508()) {
            String tooltipAttr = pTooltip;
            if (!"".equals(tooltipAttr)) {
                TagRenderer.writeAttribute(out, "tt", tooltipAttr, true);
            }
            String valueAttr = pValue;
            if (!"".equals(valueAttr)) {
                TagRenderer.writeAttribute(out, "t", valueAttr, true);
            }
            String typeAttr = "I";
            TagRenderer.writeAttribute(out, "tp", typeAttr, true);
            String iconTooltipAttr = pIconToolTip;
            if (!"".equals(iconTooltipAttr)) {
                TagRenderer.writeAttribute(out, "ico", iconTooltipAttr, true);
            }
            int indexAttr = pCurrentIndex;
            TagRenderer.writeAttribute(out, "idx", indexAttr, true);
        }
        // The class is a base name plus at most one suffix: Ro, Dscr or Dsbl. For example, an
        // enabled, non-read-only, descriptive cell in a standalone list gets "urIlb2IDscr". The
        // separator padding classes are added as separate names after it.
        StringBuffer classNames = new StringBuffer();
        if (pIsPopup) {
            classNames.append("urCob2I");
            if (manager.getDevice().equals("standards")) {
                classNames.append(" urBorderBox");
            }
        } else {
            classNames.append("urIlb2I");
        }
        if (pEnabled) {
            if (pReadonly) {
                classNames.append("Ro");
            } else if (pColumnVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
                classNames.append("Dscr");
            }
        } else {
            classNames.append("Dsbl");
        }
        if (pIsBeforeSeparator) {
            classNames.append(" urIlbItmPadBfSp");
        }
        if (pIsAfterSeparator) {
            classNames.append(" urIlbItmPadAfSp");
        }
        TagRenderer.writeAttribute(out, "class", classNames, false);
        // A dir attribute is written only when the forced direction differs from the page. Ordinal
        // 0 writes dir="ltr" only on a right-to-left page, and ordinal 1 writes dir="rtl" only on
        // a left-to-right page. A null direction or any other ordinal writes no dir.
        ForcedTextDirection forcedDirection = pTextDirection;
        if (forcedDirection != null) {
            switch (forcedDirection.ordinalValue()) {
                case 0: {
                    if (manager.getIsRTL()) {
                        String dirValue = "ltr";
                        TagRenderer.writeAttribute(out, "dir", dirValue, false);
                        break;
                    }
                    break;
                }
                case 1: {
                    if (!manager.getIsRTL()) {
                        String dirValue = "rtl";
                        TagRenderer.writeAttribute(out, "dir", dirValue, false);
                        break;
                    }
                    break;
                }
            }
        }
        // Alignment is chosen from the align ordinal together with the page direction and the
        // forced text direction. A null align, ordinal 1 or any ordinal not listed writes no
        // text-align, so the cell keeps its default alignment.
        HorizontalAlign horizontalAlign = pAlign;
        if (horizontalAlign != null) {
            switch (horizontalAlign.ordinalValue()) {
                // Ordinal 0 writes left only when the page is right-to-left or the text is forced
                // RTL. On a left-to-right page with other text directions nothing is written.
                case 0: {
                    if (manager.getIsRTL()) {
                        String alignValue = "left";
                        styleBuffer.append("text-align:");
                        styleBuffer.append(alignValue);
                        styleBuffer.append(";");
                        break;
                    }
                    if (pTextDirection == ForcedTextDirection.RTL) {
                        String alignValue = "left";
                        styleBuffer.append("text-align:");
                        styleBuffer.append(alignValue);
                        styleBuffer.append(";");
                        break;
                    }
                    break;
                }
                case 2: {
                    String alignValue = "center";
                    styleBuffer.append("text-align:");
                    styleBuffer.append(alignValue);
                    styleBuffer.append(";");
                    break;
                }
                // Ordinal 3 writes right on a left-to-right page. On a right-to-left page it
                // writes right only when the text is forced LTR, and otherwise writes nothing.
                case 3: {
                    if (manager.getIsRTL()) {
                        if (pTextDirection == ForcedTextDirection.LTR) {
                            String alignValue = "right";
                            styleBuffer.append("text-align:");
                            styleBuffer.append(alignValue);
                            styleBuffer.append(";");
                            break;
                        }
                        break;
                    }
                    String alignValue = "right";
                    styleBuffer.append("text-align:");
                    styleBuffer.append(alignValue);
                    styleBuffer.append(";");
                    break;
                }
                // Ordinal 4 follows the text direction. Text-direction ordinal 0 gives right and
                // ordinal 1 gives left. Any other ordinal gives left on a right-to-left page and
                // right otherwise. A null text direction writes nothing.
                case 4: {
                    if (pTextDirection == null) {
                        break;
                    }
                    switch (pTextDirection.ordinalValue()) {
                        case 0: {
                            String alignValue = "right";
                            styleBuffer.append("text-align:");
                            styleBuffer.append(alignValue);
                            styleBuffer.append(";");
                            break;
                        }
                        case 1: {
                            String alignValue = "left";
                            styleBuffer.append("text-align:");
                            styleBuffer.append(alignValue);
                            styleBuffer.append(";");
                            break;
                        }
                        default: {
                            if (manager.getIsRTL()) {
                                String alignValue = "left";
                                styleBuffer.append("text-align:");
                                styleBuffer.append(alignValue);
                                styleBuffer.append(";");
                                break;
                            }
                            String alignValue = "right";
                            styleBuffer.append("text-align:");
                            styleBuffer.append(alignValue);
                            styleBuffer.append(";");
                            break;
                        }
                    }
                    break;
                }
                // Ordinal 5 uses the same rule as ordinal 3.
                case 5: {
                    if (manager.getIsRTL()) {
                        if (pTextDirection == ForcedTextDirection.LTR) {
                            String alignValue = "right";
                            styleBuffer.append("text-align:");
                            styleBuffer.append(alignValue);
                            styleBuffer.append(";");
                            break;
                        }
                        break;
                    }
                    String alignValue = "right";
                    styleBuffer.append("text-align:");
                    styleBuffer.append(alignValue);
                    styleBuffer.append(";");
                    break;
                }
                // Ordinal 6 is the mirror of ordinal 4. Text-direction ordinal 0 gives left and
                // ordinal 1 gives right. Any other ordinal gives right on a right-to-left page and
                // left otherwise.
                case 6: {
                    if (pTextDirection == null) {
                        break;
                    }
                    switch (pTextDirection.ordinalValue()) {
                        case 0: {
                            String alignValue = "left";
                            styleBuffer.append("text-align:");
                            styleBuffer.append(alignValue);
                            styleBuffer.append(";");
                            break;
                        }
                        case 1: {
                            String alignValue = "right";
                            styleBuffer.append("text-align:");
                            styleBuffer.append(alignValue);
                            styleBuffer.append(";");
                            break;
                        }
                        default: {
                            if (manager.getIsRTL()) {
                                String alignValue = "right";
                                styleBuffer.append("text-align:");
                                styleBuffer.append(alignValue);
                                styleBuffer.append(";");
                                break;
                            }
                            String alignValue = "left";
                            styleBuffer.append("text-align:");
                            styleBuffer.append(alignValue);
                            styleBuffer.append(";");
                            break;
                        }
                    }
                    break;
                }
            }
        }
        if (styleBuffer.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleBuffer, false);
        }
        out.write(62);
        // The icon is drawn as a 14x14 spacer image with the real icon set as its background
        // image. Whether an img is written depends only on pIconSrc. A disabled cell with an empty
        // pIconSrc therefore gets no image, even when a disabled icon source exists.
        if (!pIconSrc.equals("")) {
            out.write("<img");
            // A fresh buffer is used because the td's style has already been written. Reusing the
            // old buffer would copy its text-align into the img style.
            styleBuffer = new StringBuffer();
            if (manager.getIs508()) {
                String altValue = "";
                TagRenderer.writeAttribute(out, "alt", altValue, true);
            }
            String srcValue = manager.getSpaceGif();
            TagRenderer.writeAttribute(out, "src", srcValue, true);
            String widthValue = "14px";
            TagRenderer.writeAttribute(out, "width", widthValue, false);
            String heightValue = "14px";
            TagRenderer.writeAttribute(out, "height", heightValue, false);
            String alignValue = "absmiddle";
            TagRenderer.writeAttribute(out, "align", alignValue, false);
            if (pEnabled) {
                // For an enabled cell with src "a.gif", this produces
                // "background-image:url(a.gif);". An empty source produces "url()", which is
                // skipped, so no style attribute is written.
                String backgroundUrl = "url(" + pIconSrc + ")";
                if (!"url()".equals(backgroundUrl)) {
                    styleBuffer.append("background-image:");
                    styleBuffer.append(backgroundUrl);
                    styleBuffer.append(";");
                }
            } else {
                String backgroundUrl = "url(" + pDisabledIconSrc + ")";
                if (!"url()".equals(backgroundUrl)) {
                    styleBuffer.append("background-image:");
                    styleBuffer.append(backgroundUrl);
                    styleBuffer.append(";");
                }
            }
            if (styleBuffer.length() > 0) {
                TagRenderer.writeAttribute(out, "style", styleBuffer, false);
            }
            out.write(62);
        }
        // Non-empty values are HTML-escaped before output. An empty value writes "&nbsp;" so that
        // the cell still has content.
        if (!pValue.equals("")) {
            writeEncodedText(out, String.valueOf(pValue));
        } else {
            out.write("&nbsp;");
        }
        out.write("</td>");
    }

    /**
     * Escapes text one character at a time. &, <, >, double quote and single quote become &amp;,
     * &lt;, &gt;, &quot; and &#39;, and every other character is written unchanged. For example,
     * A&B<1> becomes A&amp;B&lt;1&gt;.
     */
    private static void writeEncodedText(PrintWriter out, String text) {
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.write("&amp;"); break;
                case '<': out.write("&lt;"); break;
                case '>': out.write("&gt;"); break;
                case '"': out.write("&quot;"); break;
                case '\'': out.write("&#39;"); break;
                default: out.write(c);
            }
        }
    }
}
