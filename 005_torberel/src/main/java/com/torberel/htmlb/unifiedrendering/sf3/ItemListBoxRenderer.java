/*
 * Turns an item list box component into HTML, either as a standalone list or as a popup list.
 * render reads the component's properties through an ItemListBox wrapper, replaces null strings
 * with empty ones, and passes everything down a chain of fragment methods: control wrapper, then
 * box span, then table, then one row per item, then one cell per shown column. Each fragment
 * writes to the page context's writer in document order, so a child fragment must run while its
 * parent's element is still open. The visibility, alignment and text-direction settings decide
 * which cells exist and which CSS classes and styles each one receives.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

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
 * Apart from the static textKeys list, the class keeps no fields, so all per-control data travels
 * as method arguments through the fragment chain.
 */
public class ItemListBoxRenderer extends AtomHtmlbRenderer {
    // Standard text keys registered with the document before rendering.
    private static List textKeys = new ArrayList();

    public void render(Component component, IPageContext manager) {
        // Every property below is read from this wrapper, which combines the component with this
        // page's context.
        IItemListBox pControl = new ItemListBox(component, manager);

        // Register texts to be used by client logic.
        for (int x = 0; x < textKeys.size(); x++) {
            manager.getDocument().registerStandardText((String) textKeys.get(x));
        }

        // Output stylesheet for this control.
        manager.registerStylesheet("ur_fc");

         // Transfer component properties
        String tmpId = ((pControl!=null) ? pControl.getId() : null);
        // The fragments skip the id, name, width, height and tooltip attributes only when the
        // value equals the empty string, so this fallback keeps a missing property out of the
        // markup.
        if (tmpId==null) tmpId="";

        String tmpName = ((pControl!=null) ? pControl.getName() : null);
        if (tmpName==null) tmpName="";

        String tmpWidth = ((pControl!=null) ? pControl.getWidth() : null);
        if (tmpWidth==null) tmpWidth="";

        String tmpHeight = ((pControl!=null) ? pControl.getHeight() : null);
        if (tmpHeight==null) tmpHeight="";

        String tmpLabelText = ((pControl!=null) ? pControl.getLabelText() : null);
        if (tmpLabelText==null) tmpLabelText="";

        String tmpTooltip = ((pControl!=null) ? pControl.getTooltip() : null);
        if (tmpTooltip==null) tmpTooltip="";

        // Issue the rendering of the control.
        renderItemListBoxFragment((IUIElement) pControl, manager, tmpId, tmpName, tmpWidth, pControl.getVisibleItems(), tmpHeight, pControl.getInvalid(), pControl.getEnabled(), pControl.getReadonly(), pControl.getMultipleSelection(), pControl.getRequired(), pControl.getIsPopup(), pControl.getDisplayInline(), pControl.getHistoryItems(), pControl.getItems(), pControl.getIconVisibility(), pControl.getFirstValueVisibility(), pControl.getSecondValueVisibility(), pControl.getFirstValueTextDirection(), pControl.getSecondValueTextDirection(), pControl.getVisibility(), tmpLabelText, tmpTooltip, pControl.getInputState(), pControl.getFirstValueAlign(), pControl.getSecondValueAlign());
    }

     // Renders the control
    public void renderItemListBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pWidth, int pVisibleItems, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pMultipleSelection, boolean pRequired, boolean pIsPopup, boolean pDisplayInline, IURCollection pHistoryItems, IURCollection pItems, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, Visibility pVisibility, String pLabelText, String pTooltip, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign) {
        String tmpValue1;
        PrintWriter champ;
        StringBuffer val;

         // Each fragment method gets its writer from manager in this same way, so the nested calls
         // append to the output in call order.
         champ = ((PrintWriter) manager.getWriter());

         // A popup wraps the box in a div with class urCob2Ilb. A standalone list writes the box
         // directly and then follows it with the create script.
         if (pIsPopup) {
            champ.write("<div");

             // For example, id "ilb1" gives "ilb1-r". An empty id gives just "-r", which the check
             // catches, so no id attribute is written.
             tmpValue1 = pId + "-r";
            if (!"-r".equals(tmpValue1)) TagRenderer.writeAttribute(champ, "id", tmpValue1, false);
            tmpValue1 = pName;
            if (!"".equals(tmpValue1)) TagRenderer.writeAttribute(champ, "name", tmpValue1, false);
            tmpValue1 = "urCob2Ilb";
            TagRenderer.writeAttribute(champ, "class", tmpValue1, false);
            champ.write('>');

             // In 508 mode the box goes into the div as live markup. Otherwise it goes inside an
             // xmp element, whose contents browsers treat as raw text rather than parsing as tags.
             if (manager.getIs508()) {
                //
                // Render 508
                //
                renderItemListBoxBoxFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pVisibility, pLabelText, pWidth, pTooltip, pInputState, pFirstValueAlign, pSecondValueAlign);
            } else {
                // The xmp gets display:none, so its raw-text copy of the box is not shown on the
                // page.
                champ.write("<xmp");
                val = new StringBuffer();
                tmpValue1 = "none";
                val.append("display:");
                val.append(tmpValue1);
                val.append(";");
                if (val.length() > 0) TagRenderer.writeAttribute(champ, "style", val, false);
                champ.write('>');
                renderItemListBoxBoxFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pVisibility, pLabelText, pWidth, pTooltip, pInputState, pFirstValueAlign, pSecondValueAlign);
                champ.write("</xmp>");
            }

             // The div is closed on both the 508 path and the xmp path.
             champ.write("</div>");
        } else {
            renderItemListBoxBoxFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pVisibility, pLabelText, pWidth, pTooltip, pInputState, pFirstValueAlign, pSecondValueAlign);
        }
        // Render script tag for ItemListBoxCreate function
        if (!pIsPopup) {
            // Only a standalone list asks for the create handler. A null or empty handler string
            // means no script element is written at all.
            String tmpJsEvent = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCREATE, manager);
            if (tmpJsEvent != null && tmpJsEvent.length() > 0) {
                // The tag text "script defer" puts the defer attribute on the opening tag, and the
                // handler code goes between the tags without escaping.
                TagRenderer.writeTag(champ, "script defer");
                manager.write(tmpJsEvent);
                TagRenderer.writeEndTag(champ, "script");
            }
        }

    }

     // Renders the box
    public void renderItemListBoxBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, int pVisibleItems, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pMultipleSelection, boolean pRequired, boolean pIsPopup, boolean pDisplayInline, IURCollection pHistoryItems, IURCollection pItems, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, Visibility pControlVisibility, String pLabelText, String pWidth, String pTooltip, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign) {
        String tmpJsEvent;
        PrintWriter champ;
        String tmpValue1;
        StringBuffer val;

         champ = ((PrintWriter) manager.getWriter());
        // The span's start tag collects its attributes in a fixed order: id, name, st, ct, title,
        // event handlers, and finally style.
        champ.write("<span");
        val = new StringBuffer();
        // BLANK sets visibility:hidden, which hides the control but keeps its space in the layout.
        // The style text is only collected here and is written at the end of the tag.
        if (pControlVisibility == Visibility.BLANK) {
            tmpValue1 = "hidden";
            val.append("visibility:");
            val.append(tmpValue1);
            val.append(";");
        }

        tmpValue1 = pId;
        // The id and name attributes are written only when non-empty. The caller has already
        // turned nulls into empty strings.
        if (!"".equals(tmpValue1)) TagRenderer.writeAttribute(champ, "id", tmpValue1, false);
        tmpValue1 = pName;
        if (!"".equals(tmpValue1)) TagRenderer.writeAttribute(champ, "name", tmpValue1, false);
        StringBuffer valueBuff1 = new StringBuffer();
        // Builds st with one letter per active flag, always in the order d, i, w, m, r. For
        // example, a disabled, required control gets "dm". An invalid flag and an ERROR input
        // state both produce the same single i.
        if (!pEnabled) valueBuff1.append("d");
        if (pInvalid || pInputState == InputState.ERROR) valueBuff1.append("i");
        if (pInputState == InputState.WARNING) valueBuff1.append("w");
        if (pRequired) valueBuff1.append("m");
        if (pReadonly) valueBuff1.append("r");
        // writeAttribute is called for st even when no letter was added.
        TagRenderer.writeAttribute(champ, "st", valueBuff1, true);
        valueBuff1 = null;
        // The ct and title attributes appear only on a standalone list. ct is ILBM for multiple
        // selection and ILBS otherwise, and the tooltip is passed with the escaping flag set.
        if (!pIsPopup) {
            if (pMultipleSelection) {
                tmpValue1 = "ILBM";
                TagRenderer.writeAttribute(champ, "ct", tmpValue1, false);
            } else {
                tmpValue1 = "ILBS";
                TagRenderer.writeAttribute(champ, "ct", tmpValue1, false);
            }
            tmpValue1 = pTooltip;
            if (!"".equals(tmpValue1)) TagRenderer.writeAttribute(champ, "title", tmpValue1, true);
        }

        if (pIsPopup) {
             // The popup span takes mouseover, click, keypress and blur handlers. The standalone
             // span takes only click, because its focus and key handlers go on the anchor below.
             // Each handler is skipped when its string is null or empty.
             tmpJsEvent = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXMOUSEOVERPOPUP, manager);
            if (tmpJsEvent != null && tmpJsEvent.length() > 0) {
                // Handler text goes raw between double quotes through manager.write while the tag
                // is being built on champ. Both must feed the same output in order, and a handler
                // string must not contain a double quote.
                manager.write(" onmouseover=\"");
                manager.write(tmpJsEvent);
                manager.write("\" ");
            }

             tmpJsEvent = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCLICKPOPUP, manager);
            if (tmpJsEvent != null && tmpJsEvent.length() > 0) {
                manager.write(" onclick=\"");
                manager.write(tmpJsEvent);
                manager.write("\" ");
            }

             tmpJsEvent = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXKEYPRESSPOPUP, manager);
            if (tmpJsEvent != null && tmpJsEvent.length() > 0) {
                manager.write(" onkeypress=\"");
                manager.write(tmpJsEvent);
                manager.write("\" ");
            }

             tmpJsEvent = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXBLURPOPUP, manager);
            if (tmpJsEvent != null && tmpJsEvent.length() > 0) {
                manager.write(" onblur=\"");
                manager.write(tmpJsEvent);
                manager.write("\" ");
            }
        } else {
             tmpJsEvent = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCLICK, manager);
            if (tmpJsEvent != null && tmpJsEvent.length() > 0) {
                manager.write(" onclick=\"");
                manager.write(tmpJsEvent);
                manager.write("\" ");
            }
        }

        // The style collected at the start is written after the event attributes, and then the
        // span's start tag is closed.
        if (val.length() > 0) TagRenderer.writeAttribute(champ, "style", val, false);
        champ.write('>');

        // Only a standalone list gets this empty anchor. Its href of javascript:void(0) does
        // nothing when followed.
        if (!pIsPopup) {
            // Focusable anchor marking the beginning of the control
            champ.write("<a");
            val = new StringBuffer();
            tmpValue1 = "javascript:void(0)";
            TagRenderer.writeAttribute(champ, "href", tmpValue1, true);
            tmpValue1 = "urIlbBoxA ";
            TagRenderer.writeAttribute(champ, "class", tmpValue1, false);
            tmpValue1 = "red";
            val.append("background-color:");
            val.append(tmpValue1);
            val.append(";");

             // Focus, blur, keydown and keypress handlers attach to the anchor rather than to the
             // span. Each is omitted when its handler string is null or empty.
             tmpJsEvent = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXFOCUS, manager);
            if (tmpJsEvent != null && tmpJsEvent.length() > 0) {
                manager.write(" onfocus=\"");
                manager.write(tmpJsEvent);
                manager.write("\" ");
            }

             tmpJsEvent = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXBLUR, manager);
            if (tmpJsEvent != null && tmpJsEvent.length() > 0) {
                manager.write(" onblur=\"");
                manager.write(tmpJsEvent);
                manager.write("\" ");
            }

             tmpJsEvent = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXKEYDOWN, manager);
            if (tmpJsEvent != null && tmpJsEvent.length() > 0) {
                manager.write(" onkeydown=\"");
                manager.write(tmpJsEvent);
                manager.write("\" ");
            }

             tmpJsEvent = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXKEYPRESS, manager);
            if (tmpJsEvent != null && tmpJsEvent.length() > 0) {
                manager.write(" onkeypress=\"");
                manager.write(tmpJsEvent);
                manager.write("\" ");
            }
            if (val.length() > 0) TagRenderer.writeAttribute(champ, "style", val, false);
            champ.write('>');
            champ.write("</a>");
        }

        // With inline display, the table is wrapped in a one-cell table styled display:inline. A
        // popup never gets this wrapper, even when pDisplayInline is true.
        if (pDisplayInline && !pIsPopup) {
            champ.write("<table");
            TagRenderer.writeAttribute(champ, "cellpadding", "0", false);
            TagRenderer.writeAttribute(champ, "cellspacing", "0", false);
            val = new StringBuffer();
            tmpValue1 = "inline";
            val.append("display:");
            val.append(tmpValue1);
            val.append(";");
            if (val.length() > 0) TagRenderer.writeAttribute(champ, "style", val, false);
            champ.write('>');
            champ.write("<tr");
            champ.write('>');
            champ.write("<td");
            champ.write('>');
            renderItemListBoxTableFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pControlVisibility, pWidth, pInputState, pFirstValueAlign, pSecondValueAlign);
            champ.write("</td>");
            champ.write("</tr>");
            champ.write("</table>");
        } else {
            // Without the wrapper, the table is written straight into the span. The table fragment
            // receives the same arguments either way.
            renderItemListBoxTableFragment(pControl, manager, pId, pName, pVisibleItems, pHeight, pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired, pIsPopup, pDisplayInline, pHistoryItems, pItems, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, pFirstValueTextDirection, pSecondValueTextDirection, pControlVisibility, pWidth, pInputState, pFirstValueAlign, pSecondValueAlign);
        }

        // This closes the span opened at the start of the method, after the anchor and the table.
        champ.write("</span>");
    }

     // Renders the table
    public void renderItemListBoxTableFragment(IUIElement pControl, IPageContext manager, String pId, String pName, int pVisibleItems, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pMultipleSelection, boolean pRequired, boolean pIsPopup, boolean pDisplayInline, IURCollection pHistoryItems, IURCollection pItems, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, Visibility pControlVisibility, String pWidth, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign) {
        PrintWriter champ;
        StringBuffer valueBuff1;
        StringBuffer valueBuff2;
        StringBuffer val;
        String tmpValue1;
        int tmpValue2;
        boolean tmpValue3;
        String tmpJsEvent;
        ListIterator listIterator;
        IItemListBoxItem pItem;

         champ = ((PrintWriter) manager.getWriter());
        champ.write("<table");
        tmpValue2 = 0;
        TagRenderer.writeAttribute(champ, "cellspacing", tmpValue2, false);
        tmpValue2 = 0;
        TagRenderer.writeAttribute(champ, "cellpadding", tmpValue2, false);
        valueBuff1 = new StringBuffer();
        if (pIsPopup) {
            if (pEnabled) {
                valueBuff1.append("urCob2BoxInvDsbl");
                valueBuff1.append(" urCob2BoxRoDsbl");
                valueBuff1.append(" urCob2BoxDsbl");
            } else {
                valueBuff1.append("urCob2BoxInv");
                valueBuff1.append(" urCob2BoxRo");
                valueBuff1.append(" urCob2Box");
            }
        } else {
            if (pEnabled) {
                valueBuff1.append("urIlb2BoxInvDsbl");
                valueBuff1.append(" urIlb2BoxRoDsbl");
                valueBuff1.append(" urIlb2BoxDsbl");
            } else {
                valueBuff1.append("urIlb2BoxInv");
                valueBuff1.append(" urIlb2BoxRo");
                valueBuff1.append(" urIlb2Box");
            }
        }
        TagRenderer.writeAttribute(champ, "usedclasses", valueBuff1, true);
        // The class starts with urCob2Box for a popup or urIlb2Box otherwise. It then gets at most
        // one suffix: Ro when enabled and readonly, Inv when enabled, not readonly, invalid and
        // not a popup, or Dsbl when disabled. For example, an enabled, invalid standalone list
        // gives urIlb2BoxInv, and a disabled popup gives urCob2BoxDsbl.
        valueBuff2 = new StringBuffer();
        if (pIsPopup) valueBuff2.append("urCob2Box");
        else valueBuff2.append("urIlb2Box");

         if (pEnabled) {
            if (pReadonly) valueBuff2.append("Ro");
            else if (pInvalid && !pIsPopup) valueBuff2.append("Inv");
        } else valueBuff2.append("Dsbl");

         // The input state adds a second class independently of that suffix. So a disabled
         // standalone list in ERROR state gets "urIlb2BoxDsbl urIlb2BoxInv".
         if (pInputState == InputState.ERROR) valueBuff2.append(" urIlb2BoxInv");
        if (pInputState == InputState.WARNING) valueBuff2.append(" urIlb2BoxWarn");
        TagRenderer.writeAttribute(champ, "class", valueBuff2, false);
        valueBuff2 = null;

        tmpValue3 = pMultipleSelection;
        // multi and pop are written as the strings "true" or "false".
        TagRenderer.writeAttribute(champ, "multi", String.valueOf(tmpValue3), false);
        tmpValue3 = pIsPopup;
        TagRenderer.writeAttribute(champ, "pop", String.valueOf(tmpValue3), false);
        tmpValue1 = pHeight;
        // h and w are written only when non-empty. v is always written with the visible item
        // count, even when it is zero.
        if (!"".equals(tmpValue1)) TagRenderer.writeAttribute(champ, "h", tmpValue1, false);
        tmpValue1 = pWidth;
        if (!"".equals(tmpValue1)) TagRenderer.writeAttribute(champ, "w", tmpValue1, false);
        tmpValue2 = pVisibleItems;
        TagRenderer.writeAttribute(champ, "v", tmpValue2, false);
        // s counts the table's rows. Without history it is the item count. With history it adds
        // the history entries plus one for the HLine separator row written below, so 5 items and 2
        // history entries give 8.
        if (pHistoryItems.getLength() == 0) {
            tmpValue2 = pItems.getLength();
            TagRenderer.writeAttribute(champ, "s", tmpValue2, false);
        } else {
            tmpValue2 = pItems.getLength() + pHistoryItems.getLength() + 1;
            TagRenderer.writeAttribute(champ, "s", tmpValue2, false);
        }

         valueBuff1 = new StringBuffer();
        // vcol is 1 or 2 when the icon is NONE and 2 or 3 otherwise, one higher when the first
        // value is DESCRIPTIVE. For example, a visible icon with a DESCRIPTIVE first value gives
        // 3, and no icon with a VISIBLE first value gives 1.
        if (pIconVisibility == ItemListBoxVisibility.NONE) {
            if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) valueBuff1.append("2");
            else valueBuff1.append("1");
        } else {
            if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) valueBuff1.append("3");
            else valueBuff1.append("2");
        }
        TagRenderer.writeAttribute(champ, "vcol", valueBuff1, false);
        valueBuff1 = null;
        // icol "1" is written only for a VISIBLE or DESCRIPTIVE icon setting. Any other value
        // writes no icol attribute.
        if (pIconVisibility == ItemListBoxVisibility.VISIBLE || pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE) TagRenderer.writeAttribute(champ, "icol", "1", false);

         // The mousedown handler on the table uses the popup event or the standalone event
         // depending on pIsPopup, and is omitted when empty.
         if (pIsPopup) {
            tmpJsEvent = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXMOUSEDOWNPOPUP, manager);
            if (tmpJsEvent != null && tmpJsEvent.length() > 0) {
                manager.write(" onmousedown=\"");
                manager.write(tmpJsEvent);
                manager.write("\" ");
            }
        } else {
            tmpJsEvent = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXMOUSEDOWN, manager);
            if (tmpJsEvent != null && tmpJsEvent.length() > 0) {
                manager.write(" onmousedown=\"");
                manager.write(tmpJsEvent);
                manager.write("\" ");
            }
        }

        champ.write('>');

         champ.write("<tbody");
        val = new StringBuffer();
        // The tbody gets scroll styling only on a standalone list that has a first-value column
        // and more regular items than visible rows; history entries are not counted. The height is
        // 18px per visible row, so 5 visible rows give 90px.
        if (!pIsPopup && (pFirstValueVisibility != ItemListBoxVisibility.NONE) && (pVisibleItems < pItems.getLength())) {
            tmpValue1 = "scroll";
            val.append("overflow-y:");
            val.append(tmpValue1);
            val.append(";");
            tmpValue1 = "hidden";
            val.append("overflow-x:");
            val.append(tmpValue1);
            val.append(";");
            tmpValue1 = 18 * pVisibleItems + "px";
            val.append("height:");
            val.append(tmpValue1);
            val.append(";");
            tmpValue1 = pWidth;
            val.append("min-width:");
            val.append(tmpValue1);
            val.append(";");
        }
        tmpValue1 = "urIlb2ISel";
        // The tbody lists urIlb2ISel in usedclasses, which is the class the item fragment puts on
        // selected rows.
        TagRenderer.writeAttribute(champ, "usedclasses", tmpValue1, true);
        if (val.length() > 0) TagRenderer.writeAttribute(champ, "style", val, false);
        champ.write('>');

         // Render the history entries
        listIterator = pHistoryItems.getListIterator();
        // History entries come first. Their first, last and separator flags come from the history
        // collection's getCurrentIndex. The entry at index 0 is first. The entry at the last index
        // is marked last only when there are no regular items; otherwise it is marked
        // before-separator. The item count passed is the history length.
        while (listIterator.hasNext()) {
            pItem = ((IItemListBoxItem) (listIterator.next()));
            renderItemListBoxItemFragment(pControl, manager, pItem.getId(), pItem.getKey(), pItem.getIconSrc(), pItem.getDisabledIconSrc(), pItem.getTooltip(), pItem.getValue1(), pItem.getValue2(), pItem.getSelected(), pItem.getIconToolTip(), pId, pVisibleItems, pHistoryItems.getLength(), pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, (pHistoryItems.getCurrentIndex() == 0), (pHistoryItems.getCurrentIndex() == pHistoryItems.getLength() - 1) && (pItems.getLength() == 0), (pHistoryItems.getCurrentIndex() == pHistoryItems.getLength() - 1) && (pItems.getLength() != 0), false, pFirstValueTextDirection, pSecondValueTextDirection, pItems.getCurrentIndex() + 1, pInputState, pFirstValueAlign, pSecondValueAlign, pWidth);
            pItem = null;
        }
        listIterator = null;
        // The HLine row is written only when history exists, between the history rows and the
        // regular rows. It has one cell per shown column (icon, first value, second value), so it
        // lines up with the item rows.
        if (pHistoryItems.getLength() != 0) {
            //
            // HLine separating history entries from regular items
            //
            champ.write("<tr");
            tmpValue1 = "HLine";
            TagRenderer.writeAttribute(champ, "name", tmpValue1, false);
            champ.write('>');

             // The icon cell uses urCoBHline only in a popup with a DESCRIPTIVE icon, and
             // urIlbHline otherwise, with Dscr appended for DESCRIPTIVE. For example, a
             // DESCRIPTIVE icon in a popup gives urCoBHlineDscr. urIlbHLinePadL is added when
             // either value column is shown.
             if (pIconVisibility != ItemListBoxVisibility.NONE) {
                champ.write("<td");
                valueBuff2 = new StringBuffer();
                if (pIsPopup && pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE) valueBuff2.append("urCoBHline");
                else valueBuff2.append("urIlbHline");
                if (pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE) valueBuff2.append("Dscr");

                 if (pFirstValueVisibility != ItemListBoxVisibility.NONE || pSecondValueVisibility != ItemListBoxVisibility.NONE) valueBuff2.append(" urIlbHLinePadL");
                TagRenderer.writeAttribute(champ, "class", valueBuff2, false);
                valueBuff2 = null;
                champ.write('>');

                 // Each separator cell holds the spacer gif as an image with class urIlbHLineImg.
                 // In 508 mode that image also gets an empty alt attribute.
                 champ.write("<img");
                if (manager.getIs508()) {
                    tmpValue1 = "";
                    TagRenderer.writeAttribute(champ, "alt", tmpValue1, true);
                }
                tmpValue1 = manager.getSpaceGif();
                TagRenderer.writeAttribute(champ, "src", tmpValue1, true);
                tmpValue1 = "none";
                TagRenderer.writeAttribute(champ, "border", tmpValue1, false);
                tmpValue1 = "urIlbHLineImg";
                TagRenderer.writeAttribute(champ, "class", tmpValue1, false);
                champ.write('>');
                champ.write("</td>");
            }

             if (pFirstValueVisibility != ItemListBoxVisibility.NONE) {
                champ.write("<td");
                valueBuff2 = new StringBuffer();
                if (pIsPopup && pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) valueBuff2.append("urCoBHline");
                else valueBuff2.append("urIlbHline");
                if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) valueBuff2.append("Dscr");

                 // The first-value cell gets urIlbHLinePadM when both the icon and second-value
                 // columns are shown. Otherwise it gets PadR if only the icon is shown, PadL if
                 // only the second value is shown, and neither if both are NONE. For example, an
                 // icon plus first value only gives "urIlbHline urIlbHLinePadR".
                 if (((pIconVisibility != ItemListBoxVisibility.NONE)) && ((pSecondValueVisibility != ItemListBoxVisibility.NONE))) valueBuff2.append(" urIlbHLinePadM");
                else {
                    if (pIconVisibility != ItemListBoxVisibility.NONE) valueBuff2.append(" urIlbHLinePadR");
                    if (pSecondValueVisibility != ItemListBoxVisibility.NONE) valueBuff2.append(" urIlbHLinePadL");
                }
                TagRenderer.writeAttribute(champ, "class", valueBuff2, false);
                valueBuff2 = null;
                champ.write('>');

                 champ.write("<img");
                if (manager.getIs508()) {
                    tmpValue1 = "";
                    TagRenderer.writeAttribute(champ, "alt", tmpValue1, true);
                }
                tmpValue1 = manager.getSpaceGif();
                TagRenderer.writeAttribute(champ, "src", tmpValue1, true);
                tmpValue1 = "none";
                TagRenderer.writeAttribute(champ, "border", tmpValue1, false);
                tmpValue1 = "urIlbHLineImg";
                TagRenderer.writeAttribute(champ, "class", tmpValue1, false);
                champ.write('>');
                champ.write("</td>");
            }

             if (pSecondValueVisibility != ItemListBoxVisibility.NONE) {
                champ.write("<td");
                valueBuff2 = new StringBuffer();
                if (pIsPopup && pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) valueBuff2.append("urCoBHline");
                else valueBuff2.append("urIlbHline");
                if (pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) valueBuff2.append("Dscr");

                 // The second-value cell gets urIlbHLinePadR whenever the icon or the first-value
                 // column is shown before it.
                 if ((pIconVisibility != ItemListBoxVisibility.NONE) || (pFirstValueVisibility != ItemListBoxVisibility.NONE)) valueBuff2.append(" urIlbHLinePadR");
                TagRenderer.writeAttribute(champ, "class", valueBuff2, false);
                valueBuff2 = null;
                champ.write('>');

                 champ.write("<img");
                if (manager.getIs508()) {
                    tmpValue1 = "";
                    TagRenderer.writeAttribute(champ, "alt", tmpValue1, true);
                }
                tmpValue1 = manager.getSpaceGif();
                TagRenderer.writeAttribute(champ, "src", tmpValue1, true);
                tmpValue1 = "none";
                TagRenderer.writeAttribute(champ, "border", tmpValue1, false);
                tmpValue1 = "urIlbHLineImg";
                TagRenderer.writeAttribute(champ, "class", tmpValue1, false);
                champ.write('>');
                champ.write("</td>");
            }

             champ.write("</tr>");
        }

         // Render the regular entries
        listIterator = pItems.getListIterator();
        // For regular items, the item at index 0 is marked first only when there is no history,
        // and marked after-separator when history exists. The item at the last index is marked
        // last, and before-separator is never set here. The item count passed is the regular item
        // length.
        while (listIterator.hasNext()) {
            pItem = ((IItemListBoxItem) (listIterator.next()));
            renderItemListBoxItemFragment(pControl, manager, pItem.getId(), pItem.getKey(), pItem.getIconSrc(), pItem.getDisabledIconSrc(), pItem.getTooltip(), pItem.getValue1(), pItem.getValue2(), pItem.getSelected(), pItem.getIconToolTip(), pId, pVisibleItems, pItems.getLength(), pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, (pItems.getCurrentIndex() == 0) && (pHistoryItems.getLength() == 0), (pItems.getCurrentIndex() == pItems.getLength() - 1), false, (pItems.getCurrentIndex() == 0) && (pHistoryItems.getLength() != 0), pFirstValueTextDirection, pSecondValueTextDirection, pItems.getCurrentIndex() + 1, pInputState, pFirstValueAlign, pSecondValueAlign, pWidth);
            pItem = null;
        }
        listIterator = null;

         // Render an empty row when there are no entries at all
         if (pHistoryItems.getLength() == 0 && pItems.getLength() == 0) renderItemListBoxItemFragment(pControl, manager, "", "", "", "", "", "", "", false, "", pId, pVisibleItems, 0, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, true, true, false, false, pFirstValueTextDirection, pSecondValueTextDirection, pItems.getCurrentIndex() + 1, pInputState, pFirstValueAlign, pSecondValueAlign, pWidth);
        champ.write("</table>");
    }

     // Renders a item
    public void renderItemListBoxItemFragment(IUIElement pControl, IPageContext manager, String pItemId, String pKey, String pIconSrc, String pDisabledIconSrc, String pTooltip, String pValue1, String pValue2, boolean pSelected, String pIconToolTip, String pId, int pVisibleItems, int pItemCount, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pIsPopup, ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, boolean pIsFirstItem, boolean pIsLastItem, boolean pIsBeforeSeparator, boolean pIsAfterSeparator, ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, int pCurrentIndex, InputState pInputState, HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign, String pWidth) {
        PrintWriter champ;
        String tmpValue1;

         champ = ((PrintWriter) manager.getWriter());
        // Each item becomes one row. title and itemid are written only when non-empty, while k is
        // always written, even as an empty key for the placeholder row.
        champ.write("<tr");
        tmpValue1 = pTooltip;
        if (!"".equals(tmpValue1)) TagRenderer.writeAttribute(champ, "title", tmpValue1, true);
        tmpValue1 = pItemId;
        if (!"".equals(tmpValue1)) TagRenderer.writeAttribute(champ, "itemid", tmpValue1, true);
        tmpValue1 = pKey;
        TagRenderer.writeAttribute(champ, "k", tmpValue1, true);

         // Selected rows get urIlb2ISel. Unselected rows get no class on the row.
         if (pSelected) {
            tmpValue1 = "urIlb2ISel";
            TagRenderer.writeAttribute(champ, "class", tmpValue1, false);
        }

        champ.write('>');

         // The icon column is rendered with an empty value, INHERIT direction and CENTER
         // alignment, so its cell holds the icon image followed by a non-breaking space.
         if (pIconVisibility != ItemListBoxVisibility.NONE) {
            renderItemListBoxColumnFragment(pControl, manager, pIconSrc, pDisabledIconSrc, pTooltip, "", pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, pIconVisibility, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, ForcedTextDirection.INHERIT, pValue1 + " " + pValue2, pCurrentIndex, pInputState, HorizontalAlign.CENTER, pWidth);
        }

         if (pFirstValueVisibility != ItemListBoxVisibility.NONE) {
            // The first value uses the plain VISIBLE style when its setting is VISIBLE, or when it
            // is DESCRIPTIVE and the second value is not VISIBLE. For example, when both are
            // DESCRIPTIVE, both render plain. A DESCRIPTIVE first value next to a VISIBLE second
            // value keeps the DESCRIPTIVE style.
            if (pFirstValueVisibility == ItemListBoxVisibility.VISIBLE || (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE && pSecondValueVisibility != ItemListBoxVisibility.VISIBLE)) {
                renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue1, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.VISIBLE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pFirstValueTextDirection, pValue1 + " " + pValue2, pCurrentIndex, pInputState, pFirstValueAlign, pWidth);
            } else {
                renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue1, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.DESCRIPTIVE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pFirstValueTextDirection, pValue1 + " " + pValue2, pCurrentIndex, pInputState, pFirstValueAlign, pWidth);
            }
        }

         if (pSecondValueVisibility != ItemListBoxVisibility.NONE) {
            // The second value follows the mirror rule. It keeps the DESCRIPTIVE style only when
            // it is DESCRIPTIVE and the first value is VISIBLE, or for any other non-NONE setting
            // that is not VISIBLE or DESCRIPTIVE.
            if (pSecondValueVisibility == ItemListBoxVisibility.VISIBLE || (pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE && pFirstValueVisibility != ItemListBoxVisibility.VISIBLE)) {
                renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue2, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.VISIBLE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pSecondValueTextDirection, "", pCurrentIndex, pInputState, pSecondValueAlign, pWidth);
            } else {
                renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, pValue2, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, pInvalid, pEnabled, pReadonly, pIsPopup, ItemListBoxVisibility.DESCRIPTIVE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, pSecondValueTextDirection, pValue1 + " " + pValue2, pCurrentIndex, pInputState, pSecondValueAlign, pWidth);
            }
        }

         champ.write("</tr>");
    }

     // Renders a item value
    public void renderItemListBoxColumnFragment(IUIElement pControl, IPageContext manager, String pIconSrc, String pDisabledIconSrc, String pTooltip, String pValue, boolean pSelected, String pIconToolTip, int pVisibleItems, int pItemCount, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pIsPopup, ItemListBoxVisibility pColumnVisibility, String pPaddingClass, boolean pIsFirstItem, boolean pIsLastItem, boolean pIsBeforeSeparator, boolean pIsAfterSeparator, ForcedTextDirection pTextDirection, String pTooltipValue, int pCurrentIndex, InputState pInputState, HorizontalAlign pAlign, String pWidth) {
        PrintWriter champ;
        String tmpValue1;
        StringBuffer val;
        StringBuffer valueBuff2;

         champ = ((PrintWriter) manager.getWriter());
        champ.write("<td");
        // The style text gathers padding-right:20px for a standalone list plus any text-align
        // chosen below. It is written once, before the start tag closes.
        val = new StringBuffer();
        if (!pIsPopup) {
            tmpValue1 = "20px";
            val.append("padding-right:");
            val.append(tmpValue1);
            val.append(";");
        }
        // The class is the base name plus at most one suffix: Ro when enabled and readonly, Dscr
        // when enabled, not readonly and in DESCRIPTIVE style, or Dsbl when disabled. For example,
        // an enabled DESCRIPTIVE standalone cell gives urIlb2IDscr, and a disabled popup cell
        // gives urCob2IDsbl.
        valueBuff2 = new StringBuffer();
        if (pIsPopup) valueBuff2.append("urCob2I");
        else valueBuff2.append("urIlb2I");
        if (pEnabled) {
            if (pReadonly) valueBuff2.append("Ro");
            else if (pColumnVisibility == ItemListBoxVisibility.DESCRIPTIVE) valueBuff2.append("Dscr");
        } else valueBuff2.append("Dsbl");

        // The separator flags from the row computation add padding classes to every cell of the
        // rows next to the HLine row.
        if (pIsBeforeSeparator) valueBuff2.append(" urIlbItmPadBfSp");
        if (pIsAfterSeparator) valueBuff2.append(" urIlbItmPadAfSp");
        TagRenderer.writeAttribute(champ, "class", valueBuff2, false);
        valueBuff2 = null;
        // Text direction, keyed by the enum's ordinal value
        if (pTextDirection != null) {
            // Ordinal 0 writes dir="ltr" only on an RTL page, and ordinal 1 writes dir="rtl" only
            // on a page that is not RTL. A direction that matches the page, or any other ordinal,
            // writes no dir attribute.
            switch (pTextDirection.ordinalValue()) {
            case 0:
                if (manager.getIsRTL()) {
                    tmpValue1 = "ltr";
                    TagRenderer.writeAttribute(champ, "dir", tmpValue1, false);
                }
                break;
            case 1:
                if (!manager.getIsRTL()) {
                    tmpValue1 = "rtl";
                    TagRenderer.writeAttribute(champ, "dir", tmpValue1, false);
                }
                break;
            default:
                break;
            }
        }
        // Text alignment, keyed by the enum's ordinal value
        if (pAlign != null) {
            // Ordinal 1, a null alignment, and any ordinal outside 0 and 2 to 6 add no text-align.
            switch (pAlign.ordinalValue()) {
            case 0:
                // Ordinal 0 gives text-align:left only on an RTL page, or when the column's
                // direction is RTL. Otherwise no alignment is added.
                if (manager.getIsRTL()) {
                    tmpValue1 = "left";
                    val.append("text-align:");
                    val.append(tmpValue1);
                    val.append(";");
                } else if (pTextDirection == ForcedTextDirection.RTL) {
                    tmpValue1 = "left";
                    val.append("text-align:");
                    val.append(tmpValue1);
                    val.append(";");
                }
                break;
            case 2:
                // Ordinal 2 always gives text-align:center, whatever the page direction and column
                // direction.
                tmpValue1 = "center";
                val.append("text-align:");
                val.append(tmpValue1);
                val.append(";");
                break;
            case 3:
                // Ordinals 3 and 5 behave the same: text-align:right on a page that is not RTL, or
                // on an RTL page when the column's direction is LTR.
                if (!manager.getIsRTL()) {
                    tmpValue1 = "right";
                    val.append("text-align:");
                    val.append(tmpValue1);
                    val.append(";");
                } else if (pTextDirection == ForcedTextDirection.LTR) {
                    tmpValue1 = "right";
                    val.append("text-align:");
                    val.append(tmpValue1);
                    val.append(";");
                }
                break;
            case 4:
                // Ordinal 4 follows the column's text direction: right for direction ordinal 0,
                // left for direction ordinal 1, and otherwise left on an RTL page and right
                // elsewhere. A null direction adds no alignment.
                if (pTextDirection != null) {
                    switch (pTextDirection.ordinalValue()) {
                    case 0:
                        tmpValue1 = "right";
                        val.append("text-align:");
                        val.append(tmpValue1);
                        val.append(";");
                        break;
                    case 1:
                        tmpValue1 = "left";
                        val.append("text-align:");
                        val.append(tmpValue1);
                        val.append(";");
                        break;
                    default:
                        if (manager.getIsRTL()) {
                            tmpValue1 = "left";
                            val.append("text-align:");
                            val.append(tmpValue1);
                            val.append(";");
                        } else {
                            tmpValue1 = "right";
                            val.append("text-align:");
                            val.append(tmpValue1);
                            val.append(";");
                        }
                        break;
                    }
                }
                break;
            case 5:
                if (!manager.getIsRTL()) {
                    tmpValue1 = "right";
                    val.append("text-align:");
                    val.append(tmpValue1);
                    val.append(";");
                } else if (pTextDirection == ForcedTextDirection.LTR) {
                    tmpValue1 = "right";
                    val.append("text-align:");
                    val.append(tmpValue1);
                    val.append(";");
                }
                break;
            case 6:
                // Ordinal 6 is the mirror of ordinal 4: left for direction ordinal 0, right for
                // direction ordinal 1, and otherwise right on an RTL page and left elsewhere.
                if (pTextDirection != null) {
                    switch (pTextDirection.ordinalValue()) {
                    case 0:
                        tmpValue1 = "left";
                        val.append("text-align:");
                        val.append(tmpValue1);
                        val.append(";");
                        break;
                    case 1:
                        tmpValue1 = "right";
                        val.append("text-align:");
                        val.append(tmpValue1);
                        val.append(";");
                        break;
                    default:
                        if (manager.getIsRTL()) {
                            tmpValue1 = "right";
                            val.append("text-align:");
                            val.append(tmpValue1);
                            val.append(";");
                        } else {
                            tmpValue1 = "left";
                            val.append("text-align:");
                            val.append(tmpValue1);
                            val.append(";");
                        }
                        break;
                    }
                }
                break;
            default:
                break;
            }
        }

         if (val.length() > 0) TagRenderer.writeAttribute(champ, "style", val, false);
        champ.write('>');

         // The image is written only when pIconSrc is non-empty, and pIconSrc must not be null
         // because equals is called on it. Its src is the spacer gif at a fixed 14px square, and
         // the visible icon comes from the CSS background image.
         if (!pIconSrc.equals("")) {
            champ.write("<img");
            val = new StringBuffer();
            tmpValue1 = manager.getSpaceGif();
            TagRenderer.writeAttribute(champ, "src", tmpValue1, true);
            tmpValue1 = "14px";
            TagRenderer.writeAttribute(champ, "width", tmpValue1, false);
            tmpValue1 = "14px";
            TagRenderer.writeAttribute(champ, "height", tmpValue1, false);
            tmpValue1 = "none";
            TagRenderer.writeAttribute(champ, "border", tmpValue1, false);
            // A disabled control uses pDisabledIconSrc instead. An empty source yields "url()",
            // which is skipped, so the image then has no style attribute.
            if (pEnabled) {
                tmpValue1 = "url(" + pIconSrc + ")";
                if (!"url()".equals(tmpValue1)) {
                    val.append("background-image:");
                    val.append(tmpValue1);
                    val.append(";");
                }
            } else {
                tmpValue1 = "url(" + pDisabledIconSrc + ")";
                if (!"url()".equals(tmpValue1)) {
                    val.append("background-image:");
                    val.append(tmpValue1);
                    val.append(";");
                }
            }
            if (val.length() > 0) TagRenderer.writeAttribute(champ, "style", val, false);
            champ.write('>');
        }

         // The value is HTML-escaped with encodeText before writing. An empty value writes a
         // non-breaking space instead, so the cell is never empty. pValue must not be null.
         if (!pValue.equals("")) champ.write(encodeText(String.valueOf(pValue)));
        else champ.write("&nbsp;");
        champ.write("</td>");
    }

    // Encodes plain text for output as HTML element content
    private static String encodeText(String text) {
        // Escapes the five characters that are special in HTML markup and leaves every other
        // character unchanged; e.g. a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
        StringBuffer out = new StringBuffer(text.length());
        // The loop copies character by character. An empty input returns an empty string, and the
        // buffer grows past its initial length as entities lengthen the output.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&': out.append("&amp;"); break;
            case '<': out.append("&lt;"); break;
            case '>': out.append("&gt;"); break;
            case '"': out.append("&quot;"); break;
            case '\'': out.append("&#39;"); break;
            default: out.append(c); break;
            }
        }
        return out.toString();
    }
}
