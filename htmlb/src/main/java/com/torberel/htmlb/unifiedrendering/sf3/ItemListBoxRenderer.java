/*
 * Renders an item list box control as HTML, either as a standalone list or as the hidden list
 * behind a popup. render reads the control's properties through an ItemListBox wrapper, turns null
 * strings into empty ones and passes everything to renderItemListBoxFragment. That method writes
 * the outer wrapper and calls the box, table, item and column fragments in turn, each nested
 * inside the one before. No state is kept between calls except the static textKeys list; every
 * flag travels down the chain as a parameter. All markup goes to the page context's writer in call
 * order, so each fragment closes the tags it opens before returning.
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

public class ItemListBoxRenderer extends AtomHtmlbRenderer {

    /**
     * Keys of standard texts that render registers with the document on every call. The list is
     * static, so all instances of this renderer share it. It is a raw List, and its elements are
     * cast to String when read.
     */
    private static List textKeys = new ArrayList();

    /**
     * Entry point for one control. It wraps the component and page context in an ItemListBox,
     * which supplies every property read below, and registers texts and the stylesheet before any
     * markup is written. Nothing is returned; all output goes to the manager's writer.
     */
    public void render(Component pComponent, IPageContext manager) {

        // The wrapper is created fresh for each call and is also passed down as the IUIElement.
        // Event scripts are therefore looked up on the same object whose properties are rendered.
        IItemListBox pControl = new ItemListBox(pComponent, manager);
        //register standard text that is needed to render the control
        for (int x = 0; x < textKeys.size(); x++) {
            // Each key is cast to String, so any other element type in textKeys throws
            // ClassCastException here, before anything is written.
            manager.getDocument().registerStandardText((String) textKeys.get(x));
        }
        //register style sheet with the document
        manager.registerStylesheet("ur_fc");
        // Reading properties
        //
        String sId = pControl.getId();
        // The six string properties are turned from null into "" because the fragments below test
        // them with !"".equals(...) to decide whether to write an attribute. Since "".equals(null)
        // is false, a null left in place would pass that test and reach writeAttribute, and the
        // width would be concatenated into CSS text.
        if( sId == null ) {
            sId = "";
        }
        String sName = pControl.getName();
        if( sName == null ) {
            sName = "";
        }
        String sWidth = pControl.getWidth();
        if( sWidth == null ) {
            sWidth = "";
        }
        String sHeight = pControl.getHeight();
        if( sHeight == null ) {
            sHeight = "";
        }
        String sLabelText = pControl.getLabelText();
        if( sLabelText == null ) {
            sLabelText = "";
        }
        String sTooltip = pControl.getTooltip();
        if( sTooltip == null ) {
            sTooltip = "";
        }


        // Rendering control
        //
        this.
        renderItemListBoxFragment(
            (IUIElement) pControl,
            manager,
            sId,
            sName,
            sWidth,
            pControl.getVisibleItems(),
            sHeight,
            pControl.getInvalid(),
            pControl.getEnabled(),
            pControl.getReadonly(),
            pControl.getMultipleSelection(),
            pControl.getRequired(),
            pControl.getIsPopup(),
            pControl.getDisplayInline(),
            pControl.getHistoryItems(),
            pControl.getItems(),
            pControl.getIconVisibility(),
            pControl.getFirstValueVisibility(),
            pControl.getSecondValueVisibility(),
            pControl.getFirstValueTextDirection(),
            pControl.getSecondValueTextDirection(),
            pControl.getVisibility(),
            sLabelText,
            sTooltip,
			pControl.getInputState(),
            pControl.getFirstValueAlign(),
            pControl.getSecondValueAlign());
    }

    /**
     * Writes the outermost wrapper. In popup mode the box goes inside a div, and outside
     * accessibility mode it is further wrapped in an xmp element styled display:none. Otherwise
     * the box is written directly and followed by the create script. The width parameter is fifth
     * here but comes after the label text in the box fragment's signature, so the argument order
     * differs between the two methods.
     */
    public void renderItemListBoxFragment(
        IUIElement pControl,
        IPageContext manager,
        String pId,
        String pName,
        String pWidth,
        int pVisibleItems,
        String pHeight,
        boolean pInvalid,
        boolean pEnabled,
        boolean pReadonly,
        boolean pMultipleSelection,
        boolean pRequired,
        boolean pIsPopup,
        boolean pDisplayInline,
        IURCollection pHistoryItems,
        IURCollection pItems,
        ItemListBoxVisibility pIconVisibility,
        ItemListBoxVisibility pFirstValueVisibility,
        ItemListBoxVisibility pSecondValueVisibility,
        ForcedTextDirection pFirstValueTextDirection,
        ForcedTextDirection pSecondValueTextDirection,
        Visibility pVisibility,
        String pLabelText,
        String pTooltip,
		InputState	pInputState,
        HorizontalAlign	pFirstValueAlign,
        HorizontalAlign	pSecondValueAlign) {
        // The writer is cast to PrintWriter, so getWriter must return one or the cast fails before
        // any output.
        PrintWriter out = (PrintWriter) manager.getWriter();

        // control body
        //
        if (pIsPopup) {
            out.write("<div");

            // Example: id "ilb1" gives "ilb1-r". An empty id gives exactly "-r", which the next
            // test catches, so no id attribute is written on the div when the control has no id.
            String sId = pId + "-r";
            if (!"-r".equals(sId)) {
                TagRenderer.writeAttribute(out, "id", sId, false);
            }
            String sName = pName;
            if (!"".equals(sName)) {
                TagRenderer.writeAttribute(out, "name", sName, false);
            }
            String sCssClass = "urCob2Ilb";
            TagRenderer.writeAttribute(out, "class", sCssClass, false);

            out.write('>');

            // in accessibility mode the box is rendered without the hidden xmp wrapper
            if (manager.getIs508()) {
                this.
                renderItemListBoxBoxFragment(
                pControl,
                manager,
                pId,
                pName,
                pVisibleItems,
                pHeight,
                pInvalid,
                pEnabled,
                pReadonly,
                pMultipleSelection,
                pRequired,
                pIsPopup,
                pDisplayInline,
                pHistoryItems,
                pItems,
                pIconVisibility,
                pFirstValueVisibility,
                pSecondValueVisibility,
                pFirstValueTextDirection,
                pSecondValueTextDirection,
                pVisibility,
                pLabelText,
                pWidth,
                pTooltip,
				pInputState,
                pFirstValueAlign,
                pSecondValueAlign);
            }else{
                // The xmp element gets style display:none, so the popup list is in the page but
                // not shown. The box fragment is called between the opening tag and the closing
                // tag below, so the list sits inside the xmp.
                out.write("<xmp");

                StringBuffer innerBuffer = new StringBuffer();
                String sDisplay = "none";
                innerBuffer.append("display:");
                innerBuffer.append(sDisplay);
                innerBuffer.append(";");

                // don't render style attribute if its content is empty
                if (innerBuffer.length() > 0) {
                    TagRenderer.writeAttribute(out, "style", innerBuffer, false);
                }
                out.write('>');

                this.
                renderItemListBoxBoxFragment(
                pControl,
                manager,
                pId,
                pName,
                pVisibleItems,
                pHeight,
                pInvalid,
                pEnabled,
                pReadonly,
                pMultipleSelection,
                pRequired,
                pIsPopup,
                pDisplayInline,
                pHistoryItems,
                pItems,
                pIconVisibility,
                pFirstValueVisibility,
                pSecondValueVisibility,
                pFirstValueTextDirection,
                pSecondValueTextDirection,
                pVisibility,
                pLabelText,
                pWidth,
                pTooltip,
				pInputState,
                pFirstValueAlign,
                pSecondValueAlign);
                // The xmp is closed before the div, which keeps the nesting div, then xmp, then
                // span.
                out.write("</xmp>");

            }
            // Reached from both popup branches after the box fragment, so in popup mode the box is
            // always a child of this div.
            out.write("</div>");
        } else {
            // Non-popup controls get no wrapper, so the box fragment's span is the outermost
            // element.
            this.
            renderItemListBoxBoxFragment(
            pControl,
            manager,
            pId,
            pName,
            pVisibleItems,
            pHeight,
            pInvalid,
            pEnabled,
            pReadonly,
            pMultipleSelection,
            pRequired,
            pIsPopup,
            pDisplayInline,
            pHistoryItems,
            pItems,
            pIconVisibility,
            pFirstValueVisibility,
            pSecondValueVisibility,
            pFirstValueTextDirection,
            pSecondValueTextDirection,
            pVisibility,
            pLabelText,
            pWidth,
            pTooltip,
			pInputState,
            pFirstValueAlign,
            pSecondValueAlign);
        }

        // events
        if (!pIsPopup) {
            // Only non-popup controls get the create script. It is written after the box markup,
            // so it follows the whole control in the page. A null or empty script writes nothing.
            String sJavaScript =
                pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCREATE, manager);
            if (sJavaScript != null && sJavaScript.length() > 0) {

                // deferred script runs after the markup has been parsed
                TagRenderer.writeTag(out, "script defer");
                // The script text goes through manager.write while the tags go through out. Both
                // must reach the same stream for the script to land between its tags, and the same
                // holds for every handler attribute below.
                manager.write(sJavaScript);
                TagRenderer.writeEndTag(out, "script");
            }
        }
    }

    /**
     * Writes the control's span with id, name, state flags, component type and tooltip, then the
     * event handlers, then the span style. Inside the span it writes an empty focus anchor
     * (non-popup only) and the item table, which may be wrapped in an inline one-cell table.
     * pControlVisibility is used only for the span style here, though it is also passed to the
     * table fragment.
     */
    public void renderItemListBoxBoxFragment(
        IUIElement pControl,
        IPageContext manager,
        String pId,
        String pName,
        int pVisibleItems,
        String pHeight,
        boolean pInvalid,
        boolean pEnabled,
        boolean pReadonly,
        boolean pMultipleSelection,
        boolean pRequired,
        boolean pIsPopup,
        boolean pDisplayInline,
        IURCollection pHistoryItems,
        IURCollection pItems,
        ItemListBoxVisibility pIconVisibility,
        ItemListBoxVisibility pFirstValueVisibility,
        ItemListBoxVisibility pSecondValueVisibility,
        ForcedTextDirection pFirstValueTextDirection,
        ForcedTextDirection pSecondValueTextDirection,
        Visibility pControlVisibility,
        String pLabelText,
        String pWidth,
        String pTooltip,
		InputState	pInputState,
        HorizontalAlign	pFirstValueAlign,
        HorizontalAlign	pSecondValueAlign) {
        PrintWriter out = (PrintWriter) manager.getWriter();

        out.write("<span");

        // The style is collected now but written only after the event handlers, just before the
        // span's '>'. Only Visibility.BLANK adds to it, so for any other visibility no style
        // attribute is written.
        StringBuffer spanStyle = new StringBuffer();
        // set visibility of the outer span tag
        //
        if (pControlVisibility == Visibility.BLANK) {
            String sVisibility = "hidden";
            spanStyle.append("visibility:");
            spanStyle.append(sVisibility);
            spanStyle.append(";");
        }

        // Unlike the popup div, the span uses the bare control id, so in popup mode a div with id
        // "ilb1-r" wraps a span with id "ilb1".
        String sId = pId;
        if (!"".equals(sId)) {
            TagRenderer.writeAttribute(out, "id", sId, false);
        }

        String sName = pName;
        if (!"".equals(sName)) {
            TagRenderer.writeAttribute(out, "name", sName, false);
        }
		// Render the state flags: disabled, invalid, warning, required, read only
		StringBuffer sbState = new StringBuffer();
		// Letters are appended in the fixed order d, i, w, m, r. For example, a disabled,
		// required, read-only control gets st="dmr". With no flag set, writeAttribute is still
		// called, with an empty buffer.
		if (!pEnabled) {
			sbState.append("d");
		}
		// The i flag comes either from the invalid property or from an ERROR input state, so both
		// give the same single letter. A WARNING state adds w instead.
		if (pInvalid || pInputState == InputState.ERROR) {
			sbState.append("i");
		}
		if (pInputState == InputState.WARNING) {
			sbState.append("w");
		}
		if( pRequired ) {
            sbState.append( "m" );
        }
		if (pReadonly) {
			sbState.append("r");
		}
		TagRenderer.writeAttribute(out, "st", sbState, true);

        // ct tells multiple selection (ILBM) from single selection (ILBS). Popups get neither ct
        // nor title, so the tooltip is not written on a popup span.
        if (!pIsPopup) {
            if (pMultipleSelection) {
                String sComponentType = "ILBM";
                TagRenderer.writeAttribute(out, "ct", sComponentType, false);
            } else {
                String sComponentType = "ILBS";
                TagRenderer.writeAttribute(out, "ct", sComponentType, false);
            }

            String sTooltip = pTooltip;
            if (!"".equals(sTooltip)) {
                TagRenderer.writeAttribute(out, "title", sTooltip, true);
            }
        }
        // Popup spans get four handlers: mouseover, click, keypress and blur. Each is written only
        // when its script is non-null and non-empty. The non-popup branch writes only onclick
        // here; its focus, blur and key handlers go on the anchor instead. Each handler is written
        // as a space, the attribute name, the quoted script and a trailing space.
        if (pIsPopup) {

            //open up popup
            String sMouseOverScript =
                pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXMOUSEOVERPOPUP, manager);
            if (sMouseOverScript != null && sMouseOverScript.length() > 0) {
                manager.write(" onmouseover=\"");
                manager.write(sMouseOverScript);
                manager.write("\" ");
            }
            String sClickScript =
                pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCLICKPOPUP, manager);
            if (sClickScript != null && sClickScript.length() > 0) {
                manager.write(" onclick=\"");
                manager.write(sClickScript);
                manager.write("\" ");
            }
            String sKeyPressScript =
                pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXKEYPRESSPOPUP, manager);
            if (sKeyPressScript != null && sKeyPressScript.length() > 0) {
                manager.write(" onkeypress=\"");
                manager.write(sKeyPressScript);
                manager.write("\" ");
            }
            String sBlurScript =
                pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXBLURPOPUP, manager);
            if (sBlurScript != null && sBlurScript.length() > 0) {
                manager.write(" onblur=\"");
                manager.write(sBlurScript);
                manager.write("\" ");
            }
        } else {
            String sJavaScript =
                pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCLICK, manager);

            // see if script is available for event
            if (sJavaScript != null && sJavaScript.length() > 0) {//$NON-NLS-1$
                manager.write(" onclick=\""); //$NON-NLS-1$
                manager.write(sJavaScript);
                manager.write("\" ");
            }
        }

        // The visibility style built above is emitted here, after the handlers, because every
        // attribute must come before the '>' written next.
        if (spanStyle.length() > 0) {
            TagRenderer.writeAttribute(out, "style", spanStyle, false);
        }

        out.write('>');

        // Non-popup controls get an empty anchor before the table, with href javascript:void(0).
        // It carries the focus, blur, keydown and keypress handlers. An anchor with an href can
        // take keyboard focus in browsers, which a plain span cannot.
        if (!pIsPopup) {
            out.write("<a");

            StringBuffer anchorStyle = new StringBuffer();
            String sHref = "javascript:void(0)";
            TagRenderer.writeAttribute(out, "href", sHref, true);
                String sAnchorClass = "urIlbBoxA ";
                TagRenderer.writeAttribute(out, "class", sAnchorClass, false);
            anchorStyle.append("background-color:");
            anchorStyle.append("red");
            anchorStyle.append(";");

            // event handlers of the anchor
			String sJavaScript;
			// sJavaScript is reused for each lookup, and a handler is written only when the event
			// function returns a non-empty string.
			sJavaScript = pControl.getJSEventFunction ( ClientEvent.ITEMLISTBOXFOCUS, manager);
				// see if script is available for event
            if (sJavaScript != null && sJavaScript.length() > 0) {
                manager.write(" onfocus=\"");//$NON-NLS-1$
                manager.write(sJavaScript);
                manager.write("\" ");
            }
			sJavaScript = pControl.getJSEventFunction ( ClientEvent.ITEMLISTBOXBLUR, manager);
				// see if script is available for event
            if (sJavaScript != null && sJavaScript.length() > 0) {
                manager.write(" onblur=\"");//$NON-NLS-1$
                manager.write(sJavaScript);
                manager.write("\" ");
            }
			sJavaScript = pControl.getJSEventFunction ( ClientEvent.ITEMLISTBOXKEYDOWN, manager);
				// see if script is available for event
            if (sJavaScript != null && sJavaScript.length() > 0) {
                manager.write(" onkeydown=\"");//$NON-NLS-1$
                manager.write(sJavaScript);
                manager.write("\" ");
            }
			sJavaScript = pControl.getJSEventFunction ( ClientEvent.ITEMLISTBOXKEYPRESS, manager);
			// see if script is available for event
            if (sJavaScript != null && sJavaScript.length() > 0) {
                manager.write(" onkeypress=\"");//$NON-NLS-1$
                manager.write(sJavaScript);
                manager.write("\" ");
            }

            if (anchorStyle.length() > 0) {
                TagRenderer.writeAttribute(out, "style", anchorStyle, false);
            }
            // The anchor is closed right away, so it has no content and the table that follows is
            // its sibling, not its child.
            out.write('>');
            out.write("</a>");
        }

        // Inline display applies only to non-popup controls: the item table is then placed in a
        // single-cell wrapper table styled display:inline. A popup ignores pDisplayInline and
        // always gets the bare item table.
        if (pDisplayInline == true && !pIsPopup) {
            /**
             * Table
             */
            out.write("<table");

            String sCellpadding = "0"; //$NON-NLS-1$
            TagRenderer.writeAttribute(out, "cellpadding", sCellpadding, false);

            String sCellspacing = "0"; //$NON-NLS-1$
            TagRenderer.writeAttribute(out, "cellspacing", sCellspacing, false);

            StringBuffer tableStyle = new StringBuffer();
            String sDisplay = "inline";
            tableStyle.append("display:");
            tableStyle.append(sDisplay);
            tableStyle.append(";");

            // don't render style attribute if its content is empty
            if (tableStyle.length() > 0) {
                TagRenderer.writeAttribute(out, "style", tableStyle, false);
            }
            out.write('>');

            // table row
            //
            out.write("<tr");
            // The wrapper has exactly one row and one cell, so the item table is its only content.
            out.write('>');

            // table cell
            //
            out.write("<td");
            out.write('>');

            // The call passes pWidth where the table fragment expects it, after
            // pControlVisibility. It leaves out the label text and tooltip, which the table
            // fragment does not take.
            this.
            renderItemListBoxTableFragment(
            pControl,
            manager,
            pId,
            pName,
            pVisibleItems,
            pHeight,
            pInvalid,
            pEnabled,
            pReadonly,
            pMultipleSelection,
            pRequired,
            pIsPopup,
            pDisplayInline,
            pHistoryItems,
            pItems,
            pIconVisibility,
            pFirstValueVisibility,
            pSecondValueVisibility,
            pFirstValueTextDirection,
            pSecondValueTextDirection,
            pControlVisibility,
            pWidth,

			pInputState,
            pFirstValueAlign,
            pSecondValueAlign);

            out.write("</td>");

            // close table row
            //
            out.write("</tr>");

            out.write("</table>");
        } else {
            this.
            renderItemListBoxTableFragment(
            pControl,
            manager,
            pId,
            pName,
            pVisibleItems,
            pHeight,
            pInvalid,
            pEnabled,
            pReadonly,
            pMultipleSelection,
            pRequired,
            pIsPopup,
            pDisplayInline,
            pHistoryItems,
            pItems,
            pIconVisibility,
            pFirstValueVisibility,
            pSecondValueVisibility,
            pFirstValueTextDirection,
            pSecondValueTextDirection,
            pControlVisibility,
            pWidth,

			pInputState,
            pFirstValueAlign,
            pSecondValueAlign);
        }
        // Closes the span opened at the start; in both branches the table sits inside it.
        out.write("</span>"); //$NON-NLS-1$
    }

    /**
     * Writes the item table. Its attributes describe size, columns and state, and the tbody holds
     * history rows, a separator row when history exists, the regular rows, and one placeholder row
     * when both lists are empty. Each row is numbered and flagged as first, last, before or after
     * the separator. These flags come from each collection's getCurrentIndex, read once per row
     * inside the iteration.
     */
    public void renderItemListBoxTableFragment(
        IUIElement pControl,
        IPageContext manager,
        String pId,
        String pName,
        int pVisibleItems,
        String pHeight,
        boolean pInvalid,
        boolean pEnabled,
        boolean pReadonly,
        boolean pMultipleSelection,
        boolean pRequired,
        boolean pIsPopup,
        boolean pDisplayInline,
        IURCollection pHistoryItems,
        IURCollection pItems,
        ItemListBoxVisibility pIconVisibility,
        ItemListBoxVisibility pFirstValueVisibility,
        ItemListBoxVisibility pSecondValueVisibility,
        ForcedTextDirection pFirstValueTextDirection,
        ForcedTextDirection pSecondValueTextDirection,
        Visibility pControlVisibility,
        String pWidth,
		InputState	pInputState,
        HorizontalAlign	pFirstValueAlign,
        HorizontalAlign	pSecondValueAlign) {
        // Uses the same writer as the caller. The table is written inside whatever element the box
        // fragment left open: the span, or the td of the inline wrapper.
        PrintWriter out = (PrintWriter) manager.getWriter();

        out.write("<table");

        int iCellspacing = 0;
        TagRenderer.writeAttribute(out, "cellspacing", iCellspacing, false);
        int iCellpadding = 0;
        TagRenderer.writeAttribute(out, "cellpadding", iCellpadding, false);

		// usedclasses lists three class names with the chosen prefix, urCob2 for popups and urIlb2
		// otherwise. For an enabled control these are the Dsbl variants; for a disabled one, the
		// plain Inv, Ro and base names. Example: an enabled non-popup list gives "urIlb2BoxInvDsbl
		// urIlb2BoxRoDsbl urIlb2BoxDsbl".
		StringBuffer sUsedClasses = new StringBuffer();
		if (pIsPopup) {
			if (pEnabled) {
				sUsedClasses.append("urCob2BoxInvDsbl");
				sUsedClasses.append(" urCob2BoxRoDsbl");
				sUsedClasses.append(" urCob2BoxDsbl");
			}
			else {
				sUsedClasses.append("urCob2BoxInv");
				sUsedClasses.append(" urCob2BoxRo");
				sUsedClasses.append(" urCob2Box");
			}
		} else {
			if (pEnabled) {
				sUsedClasses.append("urIlb2BoxInvDsbl");
				sUsedClasses.append(" urIlb2BoxRoDsbl");
				sUsedClasses.append(" urIlb2BoxDsbl");
			}
			else {
				sUsedClasses.append("urIlb2BoxInv");
				sUsedClasses.append(" urIlb2BoxRo");
				sUsedClasses.append(" urIlb2Box");
			}
		}

		TagRenderer.writeAttribute(out, "usedclasses", sUsedClasses, true);

		// The table class is the prefix plus at most one suffix: Dsbl when disabled, else Ro when
		// read-only, else Inv when invalid and not a popup. Only pInvalid counts here, not an
		// ERROR input state. Example: an enabled, editable, invalid list gives "urIlb2BoxInv"; the
		// same in a popup gives "urCob2Box".
		StringBuffer sbTableClass = new StringBuffer();

		if (pIsPopup) {
			sbTableClass.append("urCob2Box");
		} else {
			sbTableClass.append("urIlb2Box");
		}
		//render disabled state?
		if (pEnabled) {
			//render read only state?
			if(pReadonly) {
				sbTableClass.append("Ro");
			}
			else {
				if(pInvalid && !pIsPopup) {
					sbTableClass.append("Inv");
				}
			}
		}
		else {
			sbTableClass.append("Dsbl");
		}

		TagRenderer.writeAttribute(out, "class", sbTableClass, false);

		boolean bMulti = pMultipleSelection;
		// String.valueOf turns the booleans into "true" or "false", and both multi and pop are
		// always written.
		TagRenderer.writeAttribute(out, "multi", String.valueOf(bMulti), false);

		boolean bPop = pIsPopup;
		TagRenderer.writeAttribute(out, "pop", String.valueOf(bPop), false);

        // Render height & width
        //
        String sHeight = pHeight;
        // h and w are written only when non-empty, which relies on render having turned null into
        // "".
        if (!"".equals(sHeight)) {
            TagRenderer.writeAttribute(out, "h", sHeight, false);
        }

        String sWidth = pWidth;
        if (!"".equals(sWidth)) {
            TagRenderer.writeAttribute(out, "w", sWidth, false);
        }

        // v is always written, even for a zero or negative count.
        int iVisibleItems = pVisibleItems;
        TagRenderer.writeAttribute(out, "v", iVisibleItems, false);

		// s counts the rows in the table body. Without history it equals the item count. With
		// history it adds the history items plus one for the separator row written below. Example:
		// 2 history items and 5 items give 8. With both lists empty it is 0, though one
		// placeholder row is still written.
		if((pHistoryItems.getLength()==0)) {
			int iSize = pItems.getLength();
			TagRenderer.writeAttribute(out, "s", iSize, false);
		}
		else {
			int iSize = pItems.getLength()+pHistoryItems.getLength()+1;
			TagRenderer.writeAttribute(out, "s", iSize, false);
		}


        StringBuffer innerBuffer = new StringBuffer();

        // check columns
        //
        //values for the columns and their possible values = {none, visible, descriptive}
        if (pIconVisibility == ItemListBoxVisibility.NONE) {
            if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
                innerBuffer.append("2");
            } else {
                innerBuffer.append("1");
            }
        }
        else {
            if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
                innerBuffer.append("3");
            } else {
                innerBuffer.append("2");
            }
        }

        // render column count attribute into stream
        TagRenderer.writeAttribute(out, "vcol", innerBuffer, false);

        // icol="1" is written for VISIBLE or DESCRIPTIVE icon visibility and left out for NONE.
        if (pIconVisibility == ItemListBoxVisibility.VISIBLE || pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
            String icon = "1";
            TagRenderer.writeAttribute(out, "icol", icon, false);
        }


        // JS events
        if (pIsPopup) {
            // Only onmousedown is attached to the table, using the popup or regular event
            // according to pIsPopup. It is written before the '>' that closes the table tag.
            String sJavaScript = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXMOUSEDOWNPOPUP, manager);
            if (sJavaScript != null && sJavaScript.length() > 0) {
                manager.write(" onmousedown=\"");
                manager.write(sJavaScript);
                manager.write("\" ");
            }
        } else {
            String sJavaScript = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXMOUSEDOWN, manager);
            if (sJavaScript != null && sJavaScript.length() > 0) {
                manager.write(" onmousedown=\"");
                manager.write(sJavaScript);
                manager.write("\" ");
            }
        }
        out.write('>');

        /**
         * Table body
         */
        out.write("<tbody");

        // innerBuffer is reused for the tbody style. Scrolling styles are added only for non-popup
        // lists whose first value is shown and whose regular item count is greater than
        // pVisibleItems; history items are not counted. Example: 5 visible rows and 12 items give
        // "overflow-y:scroll;overflow-x:hidden;height:90px;min-width:" followed by the width.
        innerBuffer = new StringBuffer();
        if (!pIsPopup) {
            if (pFirstValueVisibility != ItemListBoxVisibility.NONE) {
                if (pVisibleItems < pItems.getLength()) {
                    String sScroll = "scroll";
                    innerBuffer.append("overflow-y:");
                    innerBuffer.append(sScroll);
                    innerBuffer.append(";");

                    sScroll = "hidden";
                    innerBuffer.append("overflow-x:");
                    innerBuffer.append(sScroll);
                    innerBuffer.append(";");

                    // Each visible row is taken as 18 pixels high, so the height is pVisibleItems
                    // * 18 followed by px; 4 rows give "72px".
                    String scrollOn = String.valueOf(pVisibleItems * 18);
                    scrollOn = scrollOn + "px";
                    innerBuffer.append("height:");
                    innerBuffer.append(scrollOn);
                    innerBuffer.append(";");

                    String minWidth = pWidth;
                    innerBuffer.append("min-width:");
                    innerBuffer.append(minWidth);
                    innerBuffer.append(";");
                }
            }
        }

        // The tbody's usedclasses names the same class that renderItemListBoxItemFragment puts on
        // selected rows.
        String itemClass = "urIlb2ISel";
        TagRenderer.writeAttribute(out, "usedclasses", itemClass, true);

        // Popups, and lists that fit without scrolling, get no tbody style.
        if (innerBuffer.length() > 0) {
            TagRenderer.writeAttribute(out, "style", innerBuffer, false);
        }
        out.write('>');

        // render body contents
        //
        ListIterator oListItems = pHistoryItems.getListIterator();

        // History Items
        //

        while (oListItems.hasNext()) {
            // History rows are flagged first when the history index is 0. They are flagged last
            // only when no regular items follow, and before-separator when they are the last
            // history row and regular items exist; they are never after-separator. The item count
            // passed is the history length, while the row index passed is pItems.getCurrentIndex()
            // + 1.
            IItemListBoxItem oListItem = (IItemListBoxItem) oListItems.next();

            // render row contents (columns)
            //
            renderItemListBoxItemFragment(
                pControl,
                manager,
                oListItem.getId(),
                oListItem.getKey(),
                oListItem.getIconSrc(),
                oListItem.getDisabledIconSrc(),
                oListItem.getTooltip(),
                oListItem.getValue1(),
                oListItem.getValue2(),
                oListItem.getSelected(),
                oListItem.getIconToolTip(),
                pId,
                pVisibleItems,
                pHistoryItems.getLength(),
                pHeight,
                pInvalid,
                pEnabled,
                pReadonly,
                pIsPopup,
                pIconVisibility,
                pFirstValueVisibility,
                pSecondValueVisibility,
                pHistoryItems.getCurrentIndex() == 0,
                pHistoryItems.getCurrentIndex() == pHistoryItems.getLength() - 1 && pItems.getLength() == 0,
                pHistoryItems.getCurrentIndex() == pHistoryItems.getLength() - 1 && pItems.getLength() != 0,
                                          false,
                pFirstValueTextDirection,
                pSecondValueTextDirection,
                pItems.getCurrentIndex() + 1,
			    pInputState,
                pFirstValueAlign,
                pSecondValueAlign,
                pWidth
                );
        }

        //History Separator
        //

		if(pHistoryItems.getLength()!=0)
		{
			// separator row between history items and other items
			out.write("<tr");
			// The separator row has name HLine and one cell for each column that is not NONE, in
			// icon, first value, second value order, so it lines up with the item rows.
			String sLineName = "HLine";
			TagRenderer.writeAttribute(out, "name", sLineName, false);
			out.write('>');

			if (pIconVisibility != ItemListBoxVisibility.NONE) {
				out.write("<td"); //$NON-NLS-1$
				// Cell class: urCoBHline for a DESCRIPTIVE column in a popup, urIlbHline
				// otherwise, plus Dscr when DESCRIPTIVE, plus left padding when a value column
				// follows. Example: a popup with a DESCRIPTIVE icon and a VISIBLE first value
				// gives "urCoBHlineDscr urIlbHLinePadL".
				StringBuffer sbLineClass = new StringBuffer();
				if (pIsPopup && pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
					sbLineClass.append("urCoBHline"); //$NON-NLS-1$
				} else {
					sbLineClass.append("urIlbHline"); //$NON-NLS-1$
				}
				if (pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
					sbLineClass.append("Dscr"); //$NON-NLS-1$
				}
				if (pFirstValueVisibility != ItemListBoxVisibility.NONE || pSecondValueVisibility != ItemListBoxVisibility.NONE) {
					sbLineClass.append(" urIlbHLinePadL"); //$NON-NLS-1$
				}

				TagRenderer.writeAttribute(out, "class", sbLineClass, false); //$NON-NLS-1$

				out.write('>');

				// Each separator cell holds only the page's space image with class urIlbHLineImg.
				// An alt attribute, empty, is written only in 508 mode.
				out.write("<img"); //$NON-NLS-1$

				//for 508 -  the alt text for the image is blank
				if (manager.getIs508() ) {
					TagRenderer.writeAttribute(out, "alt", "", true); //$NON-NLS-1$
				}

				String src = manager.getSpaceGif();
				TagRenderer.writeAttribute(out, "src", src, true);
				String border = "none"; //$NON-NLS-1$
				TagRenderer.writeAttribute(out, "border", border, false); //$NON-NLS-1$

				String width_column = "urIlbHLineImg"; //$NON-NLS-1$
				TagRenderer.writeAttribute(out, "class", width_column, false); //$NON-NLS-1$

				out.write('>');
				out.write("</td>"); //$NON-NLS-1$
			}

			if (pFirstValueVisibility != ItemListBoxVisibility.NONE) {
				out.write("<td"); //$NON-NLS-1$
				StringBuffer sbLineClass = new StringBuffer();
				if (pIsPopup && pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
					sbLineClass.append("urCoBHline"); //$NON-NLS-1$
				} else {
					sbLineClass.append("urIlbHline"); //$NON-NLS-1$
				}
				if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
					sbLineClass.append("Dscr"); //$NON-NLS-1$
				}
				// First-value cell padding: PadM when both the icon and the second value are
				// shown. Otherwise PadR is added when the icon is shown and PadL when the second
				// value is shown, and neither when both are NONE. Example: icon NONE and second
				// VISIBLE give "urIlbHline urIlbHLinePadL".
				if(pIconVisibility != ItemListBoxVisibility.NONE &&
				   pSecondValueVisibility != ItemListBoxVisibility.NONE )
					sbLineClass.append(" urIlbHLinePadM"); //$NON-NLS-1$
				else {
					 if (pIconVisibility != ItemListBoxVisibility.NONE)
						sbLineClass.append(" urIlbHLinePadR"); //$NON-NLS-1$
					if (pSecondValueVisibility != ItemListBoxVisibility.NONE)
						sbLineClass.append(" urIlbHLinePadL"); //$NON-NLS-1$
				}

				TagRenderer.writeAttribute(out, "class", sbLineClass, false); //$NON-NLS-1$

				out.write('>');

				out.write("<img"); //$NON-NLS-1$

				//for 508 -  the alt text for the image is blank
				if (manager.getIs508() ) {
					TagRenderer.writeAttribute(out, "alt", "", true); //$NON-NLS-1$
				}

				String src = manager.getSpaceGif();
				TagRenderer.writeAttribute(out, "src", src, true);
				String border = "none"; //$NON-NLS-1$
				TagRenderer.writeAttribute(out, "border", border, false); //$NON-NLS-1$

				String width_column = "urIlbHLineImg"; //$NON-NLS-1$
				TagRenderer.writeAttribute(out, "class", width_column, false); //$NON-NLS-1$

				out.write('>');
				out.write("</td>"); //$NON-NLS-1$
			}

			if (pSecondValueVisibility != ItemListBoxVisibility.NONE) {
				out.write("<td"); //$NON-NLS-1$
				StringBuffer sbLineClass = new StringBuffer();
				if (pIsPopup && pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
					sbLineClass.append("urCoBHline"); //$NON-NLS-1$
				} else {
					sbLineClass.append("urIlbHline"); //$NON-NLS-1$
				}
				if (pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
					sbLineClass.append("Dscr"); //$NON-NLS-1$
				}
				// The second-value cell gets PadR when either earlier column is shown.
				if (pIconVisibility != ItemListBoxVisibility.NONE || pFirstValueVisibility != ItemListBoxVisibility.NONE) {
					sbLineClass.append(" urIlbHLinePadR"); //$NON-NLS-1$
				}

				TagRenderer.writeAttribute(out, "class", sbLineClass, false); //$NON-NLS-1$

				out.write('>');

				out.write("<img"); //$NON-NLS-1$

				//for 508 -  the alt text for the image is blank
				if (manager.getIs508() ) {
					TagRenderer.writeAttribute(out, "alt", "", true); //$NON-NLS-1$
				}

				String src = manager.getSpaceGif();
				TagRenderer.writeAttribute(out, "src", src, true);
				String border = "none"; //$NON-NLS-1$
				TagRenderer.writeAttribute(out, "border", border, false); //$NON-NLS-1$

				String width_column = "urIlbHLineImg"; //$NON-NLS-1$
				TagRenderer.writeAttribute(out, "class", width_column, false); //$NON-NLS-1$

				out.write('>');
				out.write("</td>"); //$NON-NLS-1$
			}

			// end of separator row
			out.write("</tr>");
		}

        // other items
        //
        oListItems = pItems.getListIterator();

        // Regular rows are flagged first only when there is no history, and after-separator when
        // they are the first row after a history block. They are flagged last at the final index
        // and are never before-separator. They get pItems.getLength() as the item count and their
        // own index plus one.
        while (oListItems.hasNext()) {
            IItemListBoxItem oListItem = (IItemListBoxItem) oListItems.next();

            // render row contents (columns)
            //
            renderItemListBoxItemFragment(
                pControl,
                manager,
                oListItem.getId(),
                oListItem.getKey(),
                oListItem.getIconSrc(),
                oListItem.getDisabledIconSrc(),
                oListItem.getTooltip(),
                oListItem.getValue1(),
                oListItem.getValue2(),
                oListItem.getSelected(),
                oListItem.getIconToolTip(),
                pId,
                pVisibleItems,
                pItems.getLength(),
                pHeight,
                pInvalid,
                pEnabled,
                pReadonly,
                pIsPopup,
                pIconVisibility,
                pFirstValueVisibility,
                pSecondValueVisibility,
                pItems.getCurrentIndex() == 0 && pHistoryItems.getLength() == 0,
                pItems.getCurrentIndex() == pItems.getLength() - 1,
                                          false,
                pItems.getCurrentIndex() == 0 && pHistoryItems.getLength() != 0,
                pFirstValueTextDirection,
                pSecondValueTextDirection,
                pItems.getCurrentIndex() + 1,
			    pInputState,
                pFirstValueAlign,
                pSecondValueAlign,
                pWidth
                );
        }

        // When both collections are empty, one placeholder row is written so the body is not
        // empty. All its texts are "", it is both first and last, and the item count is 0. Its
        // cells show &nbsp; and no icon image, because the icon source is empty.
        if ((pHistoryItems.getLength() == 0) && (pItems.getLength() == 0)) {

            renderItemListBoxItemFragment(
                pControl,
                manager,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                false,
                "",
                pId,
                pVisibleItems,
                0,
                pHeight,
                pInvalid,
                pEnabled,
                pReadonly,
                pIsPopup,
                pIconVisibility,
                pFirstValueVisibility,
                pSecondValueVisibility,
                true,
                true,
                false,
                false,
                pFirstValueTextDirection,
                pSecondValueTextDirection,
                pItems.getCurrentIndex() + 1,
			    pInputState,
                pFirstValueAlign,
                pSecondValueAlign,
                pWidth
                );
        }

        // Closes the item table opened at the start of this method.
        out.write("</table>");//Close the inner table
    }

    /**
     * Writes one tr for an item, then one td per column that is not NONE, in icon, first value,
     * second value order. The row gets title and itemid only when they are non-empty. Column
     * visibility is resolved here into VISIBLE or DESCRIPTIVE before the column fragment is
     * called.
     */
    public void renderItemListBoxItemFragment(
        IUIElement pControl,
        IPageContext manager,
        String pItemId,
        String pKey,
        String pIconSrc,
        String pDisabledIconSrc,
        String pTooltip,
        String pValue1,
        String pValue2,
        boolean pSelected,
        String pIconToolTip,
        String pId,
        int pVisibleItems,
        int pItemCount,
        String pHeight,
        boolean pInvalid,
        boolean pEnabled,
        boolean pReadonly,
        boolean pIsPopup,
        ItemListBoxVisibility pIconVisibility,
        ItemListBoxVisibility pFirstValueVisibility,
        ItemListBoxVisibility pSecondValueVisibility,
        boolean pIsFirstItem,
        boolean pIsLastItem,
        boolean pIsBeforeSeparator,
        boolean pIsAfterSeparator,
        ForcedTextDirection pFirstValueTextDirection,
        ForcedTextDirection pSecondValueTextDirection,
        int pCurrentIndex,
		InputState	pInputState,
        HorizontalAlign	pFirstValueAlign,
        HorizontalAlign	pSecondValueAlign,
        String pWidth) {
        // Rows are written inside the tbody opened by the table fragment; this method only closes
        // its own tr.
        PrintWriter out = (PrintWriter) manager.getWriter();

        out.write("<tr");

        String sTooltip = pTooltip;
        if (!"".equals(sTooltip)) {
            TagRenderer.writeAttribute(out, "title", sTooltip, true);
        }

        String sItemId = pItemId;
        if (!"".equals(sItemId)) {
            TagRenderer.writeAttribute(out, "itemid", sItemId, true);
        }
        String sKey = pKey;
        // k is written even when empty, as it is for the placeholder row.
        TagRenderer.writeAttribute(out, "k", sKey, true);

        // A selected row gets class urIlb2ISel; an unselected row gets no class attribute.
        if (pSelected == true) {
            String cssClass = "urIlb2ISel";
            TagRenderer.writeAttribute(out, "class", cssClass, false);
        }
        out.write('>');

        // The icon cell gets the icon sources but an empty value, a fixed INHERIT direction and
        // CENTER alignment. It is styled with the icon visibility itself, so a DESCRIPTIVE icon
        // gets the Dscr cell class.
        if (pIconVisibility != ItemListBoxVisibility.NONE) {
            this.renderItemListBoxColumnFragment(
                pControl,
                manager,
                pIconSrc,
                pDisabledIconSrc,
                pTooltip,
                "",
                pSelected,
                pIconToolTip,
                pVisibleItems,
                pItemCount,
                pHeight,
                pInvalid,
                pEnabled,
                pReadonly,
                pIsPopup,
                pIconVisibility,
                "",
                pIsFirstItem,
                pIsLastItem,
                        pIsBeforeSeparator,
                        pIsAfterSeparator,
                ForcedTextDirection.INHERIT,
                pValue1 + " " + pValue2,
                pCurrentIndex,
				pInputState,
                HorizontalAlign.CENTER,
                pWidth);
        }

        if (pFirstValueVisibility != ItemListBoxVisibility.NONE) {
            // The first value is styled VISIBLE when it is VISIBLE, or when it is DESCRIPTIVE and
            // the second is not VISIBLE; every other case takes the DESCRIPTIVE call. Examples:
            // first DESCRIPTIVE with second VISIBLE gives a Dscr cell; both DESCRIPTIVE give two
            // plain cells; first DESCRIPTIVE with second NONE gives a plain cell.
            if (pFirstValueVisibility == ItemListBoxVisibility.VISIBLE ||
                (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE &&
                pSecondValueVisibility != ItemListBoxVisibility.VISIBLE)) {
                this.renderItemListBoxColumnFragment(
                    pControl,
                    manager,
                    "",
                    "",
                    pTooltip,
                    pValue1,
                    pSelected,
                    pIconToolTip,
                    pVisibleItems,
                    pItemCount,
                    pHeight,
                    pInvalid,
                    pEnabled,
                    pReadonly,
                    pIsPopup,
                    ItemListBoxVisibility.VISIBLE,
                    "",
                    pIsFirstItem,
                    pIsLastItem,
					pIsBeforeSeparator,
                    pIsAfterSeparator,
                    pFirstValueTextDirection,
                    pValue1 + " " + pValue2,
                    pCurrentIndex,
					pInputState,
                      pFirstValueAlign,
                    pWidth);
            } else {
                this.renderItemListBoxColumnFragment(
                    pControl,
                    manager,
                    "",
                    "",
                    pTooltip,
                    pValue1,
                    pSelected,
                    pIconToolTip,
                    pVisibleItems,
                    pItemCount,
                    pHeight,
                    pInvalid,
                    pEnabled,
                    pReadonly,
                    pIsPopup,
                    ItemListBoxVisibility.DESCRIPTIVE,
                    "",
                    pIsFirstItem,
                    pIsLastItem,
					pIsBeforeSeparator,
                    pIsAfterSeparator,
                    pFirstValueTextDirection,
                    pValue1 + " " + pValue2,
                    pCurrentIndex,
					pInputState,
                    pFirstValueAlign,
                    pWidth);
            }
        }

        if (pSecondValueVisibility != ItemListBoxVisibility.NONE) {
            // The same test mirrored for the second value: for example, second DESCRIPTIVE with
            // first VISIBLE falls to the DESCRIPTIVE call.
            if (pSecondValueVisibility == ItemListBoxVisibility.VISIBLE ||
                (pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE &&
                pFirstValueVisibility != ItemListBoxVisibility.VISIBLE)) {
                this.renderItemListBoxColumnFragment(
                    pControl,
                    manager,
                    "",
                    "",
                    pTooltip,
                    pValue2,
                    pSelected,
                    pIconToolTip,
                    pVisibleItems,
                    pItemCount,
                    pHeight,
                    pInvalid,
                    pEnabled,
                    pReadonly,
                    pIsPopup,
                    ItemListBoxVisibility.VISIBLE,
                    "",
                    pIsFirstItem,
                    pIsLastItem,
					pIsBeforeSeparator,
                    pIsAfterSeparator,
                    pSecondValueTextDirection,
                    "",
                    pCurrentIndex,
					pInputState,
                    pSecondValueAlign,
                    pWidth);
            } else {
                this.renderItemListBoxColumnFragment(
                    pControl,
                    manager,
                    "",
                    "",
                    pTooltip,
                    pValue2,
                    pSelected,
                    pIconToolTip,
                    pVisibleItems,
                    pItemCount,
                    pHeight,
                    pInvalid,
                    pEnabled,
                    pReadonly,
                    pIsPopup,
                    ItemListBoxVisibility.DESCRIPTIVE,
                    "",
                    pIsFirstItem,
                    pIsLastItem,
					pIsBeforeSeparator,
                    pIsAfterSeparator,
                    pSecondValueTextDirection,
                    pValue1 + " " + pValue2,
                    pCurrentIndex,
					pInputState,
                    pSecondValueAlign,
                    pWidth);
            }
        }

        out.write("</tr>");
    }

    /**
     * Writes one td. It gets an inline style with min-width, right padding and alignment, a class
     * from the state, and an optional dir attribute. Inside it writes an optional icon image and
     * then either the escaped value or a non-breaking space.
     */
    public void renderItemListBoxColumnFragment(
        IUIElement pControl,
        IPageContext manager,
        String pIconSrc,
        String pDisabledIconSrc,
        String pTooltip,
        String pValue,
        boolean pSelected,
        String pIconToolTip,
        int pVisibleItems,
        int pItemCount,
        String pHeight,
        boolean pInvalid,
        boolean pEnabled,
        boolean pReadonly,
        boolean pIsPopup,
        ItemListBoxVisibility pColumnVisibility,
        String pPaddingClass,
        boolean pIsFirstItem,
        boolean pIsLastItem,
        boolean pIsBeforeSeparator,
        boolean pIsAfterSeparator,
        ForcedTextDirection pTextDirection,
        String pTooltipValue,
        int pCurrentIndex,
		InputState	pInputState,
        HorizontalAlign	pAlign,
        String pWidth) {

        PrintWriter out = (PrintWriter) manager.getWriter();

        out.write("<td");

        StringBuffer sCssStyle = new StringBuffer();
        /*
         * Set the min-width of the cell
         */
        String tableMinWidth = pWidth;
        // min-width is taken from the control width for every cell, and non-popup cells also get
        // 20px right padding.
        sCssStyle.append("min-width:");
        sCssStyle.append(tableMinWidth);
        sCssStyle.append(";");

        if (!pIsPopup) {
            sCssStyle.append("padding-right:");
            sCssStyle.append("20px");
            sCssStyle.append(";");
        }

		// Class: the prefix plus at most one suffix, which is Dsbl when disabled, Ro when
		// read-only, or Dscr for a DESCRIPTIVE column. The separator padding classes follow.
		// Example: an enabled, editable, non-popup DESCRIPTIVE cell right after the separator
		// gives "urIlb2IDscr urIlbItmPadAfSp". Invalid state has no effect on cells.
		StringBuffer sbClass = new StringBuffer();
		if (pIsPopup) {
			sbClass.append("urCob2I"); //$NON-NLS-1$
		} else {
			sbClass.append("urIlb2I"); //$NON-NLS-1$
		}

		//render disabled state?
		if (pEnabled) {
			//render read only state?
			if (pReadonly) {
				sbClass.append("Ro"); //$NON-NLS-1$
			}
			else {
				if(pColumnVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
					sbClass.append("Dscr"); //$NON-NLS-1$
				}
			}
		}
		else {
			sbClass.append("Dsbl"); //$NON-NLS-1$
		}

		if(pIsBeforeSeparator) {
			sbClass.append(" urIlbItmPadBfSp"); //$NON-NLS-1$
		}

		if(pIsAfterSeparator) {
			sbClass.append(" urIlbItmPadAfSp"); //$NON-NLS-1$
		}

		TagRenderer.writeAttribute(out, "class", sbClass, false); //$NON-NLS-1$

		// Ordinal 0 writes dir="ltr" only on an RTL page, and ordinal 1 writes dir="rtl" only on a
		// non-RTL page. Other ordinals, or a null direction, write nothing.
		if(pTextDirection!=null)
    	{
       		switch(pTextDirection.ordinalValue())
        	{
				case 0:
					{
						if(manager.getIsRTL())
						{
							String sDir = "ltr"; //$NON-NLS-1$
							TagRenderer.writeAttribute(out, "dir", sDir, false); //$NON-NLS-1$
						}
					}
					break;
				case 1:
					{
						if(!manager.getIsRTL())
						{
							String sDir = "rtl"; //$NON-NLS-1$
							TagRenderer.writeAttribute(out, "dir", sDir, false); //$NON-NLS-1$
						}
					}
					break;
			}
		}


		// Alignment adds at most one text-align declaration, chosen by the align ordinal together
		// with page direction and forced text direction. Ordinals not listed, 1 among them, add
		// nothing, and a null alignment skips the block.
		if(pAlign!=null)
    	{
       		switch(pAlign.ordinalValue()){
				// Ordinal 0 gives left only on an RTL page or when the text is forced RTL;
				// otherwise no text-align is added.
				case 0:
				{
					if(manager.getIsRTL()){
						String textAlign = "left"; //$NON-NLS-1$
						sCssStyle.append("text-align:"); //$NON-NLS-1$
						sCssStyle.append(textAlign);
						sCssStyle.append(";"); //$NON-NLS-1$
					}else{
						if(pTextDirection==ForcedTextDirection.RTL){
							String textAlign = "left"; //$NON-NLS-1$
							sCssStyle.append("text-align:"); //$NON-NLS-1$
							sCssStyle.append(textAlign);
							sCssStyle.append(";"); //$NON-NLS-1$
						}
					}

					break;
				}
				// Ordinal 2 gives center whatever the page or text direction.
				case 2:
				{
					String textAlign = "center"; //$NON-NLS-1$
					sCssStyle.append("text-align:"); //$NON-NLS-1$
					sCssStyle.append(textAlign);
					sCssStyle.append(";"); //$NON-NLS-1$
					break;
				}
				// Ordinal 3 gives right on a non-RTL page, and on an RTL page only when the text
				// is forced LTR. Ordinal 5 below follows the same rule.
				case 3:
				{
					if(manager.getIsRTL()){
						if(pTextDirection==ForcedTextDirection.LTR){
							String textAlign = "right"; //$NON-NLS-1$
							sCssStyle.append("text-align:"); //$NON-NLS-1$
							sCssStyle.append(textAlign);
							sCssStyle.append(";"); //$NON-NLS-1$
						}
					}else{
						String textAlign = "right"; //$NON-NLS-1$
						sCssStyle.append("text-align:"); //$NON-NLS-1$
						sCssStyle.append(textAlign);
						sCssStyle.append(";"); //$NON-NLS-1$
					}

					break;
				}
				// Ordinal 4 depends on the forced direction's ordinal: 0 gives right, 1 gives
				// left, and any other value follows the page, left on RTL and right otherwise. A
				// null direction adds nothing.
				case 4:
				{

					if(pTextDirection!=null)
					{
						switch(pTextDirection.ordinalValue()){
							case 0:
							{
											String textAlign = "right"; //$NON-NLS-1$
											sCssStyle.append("text-align:"); //$NON-NLS-1$
											sCssStyle.append(textAlign);
											sCssStyle.append(";"); //$NON-NLS-1$
								 break;
							}
							case 1:
							{
									String textAlign = "left"; //$NON-NLS-1$
									sCssStyle.append("text-align:"); //$NON-NLS-1$
									sCssStyle.append(textAlign);
									sCssStyle.append(";"); //$NON-NLS-1$
									break;
							}
							default:
							{
								if(manager.getIsRTL()){
									String textAlign = "left"; //$NON-NLS-1$
									sCssStyle.append("text-align:"); //$NON-NLS-1$
									sCssStyle.append(textAlign);
									sCssStyle.append(";"); //$NON-NLS-1$
								}else{
									String textAlign = "right"; //$NON-NLS-1$
									sCssStyle.append("text-align:"); //$NON-NLS-1$
									sCssStyle.append(textAlign);
									sCssStyle.append(";"); //$NON-NLS-1$
								}
								break;
							}
						}
					}
					break;
				}
				case 5:
				{
					if(manager.getIsRTL()){
						if(pTextDirection==ForcedTextDirection.LTR){
							String textAlign = "right"; //$NON-NLS-1$
							sCssStyle.append("text-align:"); //$NON-NLS-1$
							sCssStyle.append(textAlign);
							sCssStyle.append(";"); //$NON-NLS-1$
						}
					}else{
						String textAlign = "right"; //$NON-NLS-1$
						sCssStyle.append("text-align:"); //$NON-NLS-1$
						sCssStyle.append(textAlign);
						sCssStyle.append(";"); //$NON-NLS-1$
					}

					break;
				}
				// Ordinal 6 mirrors ordinal 4: direction ordinal 0 gives left, 1 gives right, and
				// otherwise it gives right on an RTL page and left elsewhere.
				case 6:
				{
					if(pTextDirection!=null){
						switch(pTextDirection.ordinalValue()){
							case 0:{
								String textAlign = "left"; //$NON-NLS-1$
								sCssStyle.append("text-align:"); //$NON-NLS-1$
								sCssStyle.append(textAlign);
								sCssStyle.append(";"); //$NON-NLS-1$
								break;
							}
							case 1:{
								String textAlign = "right"; //$NON-NLS-1$
								sCssStyle.append("text-align:"); //$NON-NLS-1$
								sCssStyle.append(textAlign);
								sCssStyle.append(";"); //$NON-NLS-1$
								break;
							}
							default:{
								if(manager.getIsRTL()){
									String textAlign = "right"; //$NON-NLS-1$
									sCssStyle.append("text-align:"); //$NON-NLS-1$
									sCssStyle.append(textAlign);
									sCssStyle.append(";"); //$NON-NLS-1$
								}else{
									String textAlign = "left"; //$NON-NLS-1$
									sCssStyle.append("text-align:"); //$NON-NLS-1$
									sCssStyle.append(textAlign);
									sCssStyle.append(";"); //$NON-NLS-1$
								}
								break;
							}
						}
					}
					break;
				}
			}
		}

        if (sCssStyle.length() > 0) { //$NON-NLS-1$
            TagRenderer.writeAttribute(out, "style", sCssStyle, false); //$NON-NLS-1$
        }
        out.write('>');

        // icon image, only when an icon source is set
        if (!pIconSrc.equals("")) {
            // The img shows the page's space image at 14 by 14 pixels, and the icon appears as its
            // CSS background. Enabled cells use pIconSrc and disabled ones pDisabledIconSrc.
            // Example: an enabled cell with "a.gif" gets style background-image:url(a.gif);.
            out.write("<img"); //$NON-NLS-1$
            StringBuffer innerBuffer = new StringBuffer();

            String sSrc = manager.getSpaceGif();
            TagRenderer.writeAttribute(out, "src", sSrc, true);

            String sWidth = "14px";
            TagRenderer.writeAttribute(out, "width", sWidth, false);

            String sHeight = "14px";
            TagRenderer.writeAttribute(out, "height", sHeight, false);

            String sBorder = "none";
            TagRenderer.writeAttribute(out, "border", sBorder, false);

            if (pEnabled) {
                String sImage = "url(" + pIconSrc + ")";

                // The comparison with "url()" skips the background when the chosen source is
                // empty. This can only happen for the disabled source, since this block runs only
                // for a non-empty pIconSrc.
                if (!"url()".equals(sImage)) {
                    innerBuffer.append("background-image:");
                    innerBuffer.append(sImage);
                    innerBuffer.append(";");
                }
            } else {
                String sImage = "url(" + pDisabledIconSrc + ")";

                if (!"url()".equals(sImage)) {
                    innerBuffer.append("background-image:");
                    innerBuffer.append(sImage);
                    innerBuffer.append(";");
                }
            }

            if (innerBuffer.length() > 0) {
                TagRenderer.writeAttribute(out, "style", innerBuffer, false);
            }

            out.write('>');
        }

        // Non-empty values are escaped before writing; an empty value writes &nbsp; so the cell is
        // not left empty.
        if (!(pValue.equals(""))) {
            writeEncodedText(out, String.valueOf(pValue));
        } else {
            out.write("&nbsp;");
        }

        out.write("</td>");
    }

    /**
     * Writes text one char at a time, replacing the five characters & < > " and ' with entities
     * and writing every other char unchanged. Example: Tom & "Jo" becomes Tom &amp;
     * &quot;Jo&quot;. Only cell values pass through here; attribute values go to TagRenderer.
     */
    private static void writeEncodedText(PrintWriter out, String text) {
        for (int i = 0; i < text.length(); i++) {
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
