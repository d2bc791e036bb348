/*
 * Renders a text edit control as one HTML textarea element, written straight to the page writer.
 * render reads every property from a TextEdit wrapper, swaps null strings for empty ones, and
 * hands them to renderTextEditFragment. That method writes the opening tag's attributes in a fixed
 * sequence, then the escaped text and the closing tag. Inline CSS is gathered into one buffer
 * across the whole fragment and emitted as a single style attribute just before the opening tag
 * closes. Standard text keys for the "TEXTEDIT" group are read once into a static list and
 * registered with the document on each render.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITextEdit;
import com.torberel.htmlb.unifiedrendering.controls.TextEdit;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.TextEditWrapping;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;

public class TextEditRenderer extends com.torberel.htmlb.rendering.defaultJavaScriptRenderer
{

    /**
     * Filled once when the class loads and only read afterwards; each render call loops over it
     * and registers every key with the page document, so all renders share the same list.
     */
    private static java.util.List textKeys = UrUtil.getUrTextKeys("TEXTEDIT");

    /**
     * Renders the controls output.
     *
     * @param control   The Component to render
     * @param manager   Context for rendering components
     */
    public void render(Component control, IPageContext manager)
    {
        // create control
        ITextEdit pControl = new TextEdit(control, manager);
            // write standard text
            for (int x = 0; x < textKeys.size(); x++)
            {
            manager.getDocument().registerStandardText((String)textKeys.get(x));
        }
        // register stylesheet
        manager.registerStylesheet("ur_fc");
        // copy string values at first to avoid null values
        String tmpText = pControl.getText();
        // Defaulting to "" matters because the fragment tests emptiness with "".equals and writes
        // the text through String.valueOf, which would turn a null text into the literal
        // characters "null" inside the textarea.
        if (tmpText == null)
        {
            tmpText = "";
        }
        String tmpName = pControl.getName();
        if (tmpName == null)
        {
            tmpName = "";
        }
        String tmpId = pControl.getId();
        if (tmpId == null)
        {
            tmpId = "";
        }
        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null)
        {
            tmpTooltip = "";
        }
        String tmpWidth = pControl.getWidth();
        if (tmpWidth == null)
        {
            tmpWidth = "";
        }
        String tmpHeight = pControl.getHeight();
        if (tmpHeight == null)
        {
            tmpHeight = "";
        }
        // pass property values to fragment for rendering
        renderTextEditFragment((IUIElement)pControl, manager, pControl.getWrapping(), tmpText, pControl.getCols(), pControl.getRows(), pControl.getEnabled(), pControl.getRequired(), pControl.getReadonly(), tmpName, tmpId, tmpTooltip, tmpWidth, tmpHeight, pControl.getInvalid(), pControl.getTextDirection(), pControl.getVisibility(), pControl.getMaxLength(), pControl.getIMEMode(), pControl.getInputState(), pControl.getUsedInSapTable());
    }

    /**
     * Renders a TextArea.
     *
     * @param pControl Reference to the given control interface
     * @param manager       Context for rendering components
     * @param pWrapping TextEdit wrapping.
     * @param pText TextEdit text.
     * @param pCols Number of columns.
     * @param pRows Number of lines.
     * @param pWidth TextEdit width.
     * @param pHeight TextEdit height.
     * @param pEnabled Flag indicating whether the control is enabled.
     * @param pReadonly Flag indicating whether the control is read-only.
     * @param pName TextEdit name.
     * @param pTooltip TextEdit tooltip.
     * @param pInvalid Flag indicating whether the input value is invalid.
     * @param pMaxLength Maximum number of characters in TextEdit. A value of 0 means that no character limit is rendered.
     * @param pTextDirection Text Direction.
     * @param pVisibility Visibility of the control.
     * @param pIMEMode Input Method Editor mode.
     * @param pInputState Input state of the control (error, warning or none).
     * @param pUsedInSapTable Flag indicating whether the component is used in the SAP table.
     */
    public void renderTextEditFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, com.torberel.htmlb.rendering.IPageContext manager, com.torberel.htmlb.unifiedrendering.enums.TextEditWrapping pWrapping, String pText, int pCols, int pRows, boolean pEnabled, boolean pRequired, boolean pReadonly, String pName, String pId, String pTooltip, String pWidth, String pHeight, boolean pInvalid, com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection pTextDirection, com.torberel.htmlb.unifiedrendering.enums.Visibility pVisibility, int pMaxLength, com.torberel.htmlb.unifiedrendering.enums.IMEMode pIMEMode, com.torberel.htmlb.unifiedrendering.enums.InputState pInputState, boolean pUsedInSapTable)
    {
        // The order of the writes below is the attribute order of the emitted tag; plain
        // attributes go to this writer while event handlers are written through manager.write.
        PrintWriter out = (PrintWriter) manager.getWriter();
        out.write("<textarea");
        // Collects CSS declarations from visibility, IME mode, overflow, height and width; it is
        // written once, as the style attribute, after all event handlers and only when something
        // was added.
        StringBuffer styleCollector = new StringBuffer();
        // BLANK hides the textarea with visibility:hidden, so it keeps its layout space; other
        // visibility values add no style here.
        if (pVisibility == Visibility.BLANK)
        {
            String visibilityValue = "hidden";
            styleCollector.append("visibility:");
            styleCollector.append(visibilityValue);
            styleCollector.append(";");
        }
        String tooltip = pTooltip;
        // The tooltip becomes a title only when non-empty, which relies on render having replaced
        // a null tooltip with "".
        if (!"".equals(tooltip))
        {
            TagRenderer.writeAttribute(out, "title", tooltip, true);
        }
        // In accessibility mode the same non-empty tooltip is also written under the "tt"
        // attribute.
        if (manager.getIs508())
        {
            String accessibleTooltip = pTooltip;
            if (!"".equals(accessibleTooltip))
            {
                TagRenderer.writeAttribute(out, "tt", accessibleTooltip, true);
            }
        }
        com.torberel.htmlb.unifiedrendering.enums.IMEMode imeMode = pIMEMode;
        if (imeMode != null)
        {
            // Ordinal 1 adds ime-mode:active, 2 adds inactive and 3 adds disabled; any other
            // ordinal, like a null mode, leaves the IME style unset.
            switch (imeMode.ordinalValue())
            {
                case 1:
                {
                    String imeActive = "active";
                    styleCollector.append("ime-mode:");
                    styleCollector.append(imeActive);
                    styleCollector.append(";");
                    break;
                }
                case 2:
                {
                    String imeInactive = "inactive";
                    styleCollector.append("ime-mode:");
                    styleCollector.append(imeInactive);
                    styleCollector.append(";");
                    break;
                }
                case 3:
                {
                    String imeDisabled = "disabled";
                    styleCollector.append("ime-mode:");
                    styleCollector.append(imeDisabled);
                    styleCollector.append(";");
                    break;
                }
                default:
                {
                    //default style
                }
            }
        }
        com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection forcedDirection = pTextDirection;
        if (forcedDirection != null)
        {
            // A dir attribute is written only when the forced direction differs from the page:
            // ordinal 0 writes dir="ltr" on a right-to-left page, ordinal 1 writes dir="rtl" on a
            // left-to-right page, and every other combination writes nothing.
            switch (forcedDirection.ordinalValue())
            {
                case 0:
                {
                    if (manager.getIsRTL())
                    {
                        String ltrValue = "ltr";
                        TagRenderer.writeAttribute(out, "dir", ltrValue, false);
                    }
                    break;
                }
                case 1:
                {
                    if (!manager.getIsRTL())
                    {
                        String rtlValue = "rtl";
                        TagRenderer.writeAttribute(out, "dir", rtlValue, false);
                    }
                    break;
                }
                default:
                {
                    //no additional direction
                }
            }
        }
        // The two base classes are always present; state classes come from three mutually
        // exclusive cases: enabled and editable, disabled, and enabled and read-only. Example:
        // enabled, read-only, InputState.NONE and not invalid gives "urScrl urTedWhl urEdf2TxtRo";
        // enabled, editable, invalid and WARNING appends both " urEdf2TxtInv" and "
        // urEdf2TxtWarn".
        StringBuffer classNames = new StringBuffer();
        classNames.append("urScrl urTedWhl");
        if (pEnabled && !pReadonly)
        {
            if ((pInvalid || (pInputState == InputState.ERROR)))
            {
                classNames.append(" urEdf2TxtInv");
            }
            if (pInputState == InputState.WARNING)
            {
                classNames.append(" urEdf2TxtWarn");
            }
        }
        // A disabled control gets only the disabled class, whatever its invalid flag or input
        // state.
        if (!pEnabled)
        {
            classNames.append(" urEdf2TxtDsbl");
        }
        if (pEnabled && pReadonly)
        {
            if ((pInvalid || (pInputState == InputState.ERROR)))
            {
                classNames.append(" urEdf2TxtRoInv");
            }
            if (pInputState == InputState.WARNING)
            {
                classNames.append(" urEdf2TxtRoWarn");
            }
            if ((pInputState == InputState.NONE) && (!pInvalid))
            {
                classNames.append(" urEdf2TxtRo");
            }
        }
        // Devices reported as "standards" also get urBorderBox appended.
        if (manager.getDevice().equals("standards"))
        {
            classNames.append(" urBorderBox");
        }
        TagRenderer.writeAttribute(out, "class", classNames, false);
        // Lists every state class the code above can add, written whether or not any of them is
        // currently applied.
        String usedClasses = "urEdf2TxtInv urEdf2TxtWarn urEdf2TxtRo urEdf2TxtRoInv urEdf2TxtRoWarn urEdf2TxtDsbl";
        TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
        // A disabled textarea is written as read-only rather than disabled. Outside accessibility
        // mode it also gets tabindex -1 and ti -1, taking it out of the keyboard tab order; in
        // accessibility mode no tabindex is written.
        if (!pEnabled)
        {
            boolean readonlyValue = true;
            TagRenderer.writeAttribute(out, "readonly", readonlyValue, false);
            if (!manager.getIs508())
            {
                int tabIndex = -1;
                TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
                int tiValue = -1;
                TagRenderer.writeAttribute(out, "ti", tiValue, false);
            }
        }
        else if (pReadonly)
        {
            boolean readonlyValue = true;
            TagRenderer.writeAttribute(out, "readonly", readonlyValue, false);
        }
        // Rows and cols are written unconditionally, with no range check on the values.
        int rowsValue = pRows;
        TagRenderer.writeAttribute(out, "rows", rowsValue, false);
        int colsValue = pCols;
        TagRenderer.writeAttribute(out, "cols", colsValue, false);
        // Only a single-row textarea whose wrapping is not OFF on the "ie6" device hides
        // horizontal overflow and forces a vertical scrollbar; every other case gets
        // overflow:auto. For example rows=1 with wrapping other than OFF on "ie6" yields
        // overflow-x:hidden;overflow-y:scroll; while rows=2 yields overflow:auto;.
        if ((pWrapping != TextEditWrapping.OFF) && (manager.getDevice().equals("ie6") && (!manager.getDevice().equals("standards")) && (pRows == 1)))
        {
            String overflowXValue = "hidden";
            styleCollector.append("overflow-x:");
            styleCollector.append(overflowXValue);
            styleCollector.append(";");
            String overflowYValue = "scroll";
            styleCollector.append("overflow-y:");
            styleCollector.append(overflowYValue);
            styleCollector.append(";");
        }
        else
        {
            String overflowValue = "auto";
            styleCollector.append("overflow:");
            styleCollector.append(overflowValue);
            styleCollector.append(";");
        }
        // Ordinal 0 maps to wrap="off", 1 to "hard" and any other ordinal to "soft"; a null
        // wrapping leaves the buffer empty, and that empty buffer is still passed to
        // writeAttribute.
        StringBuffer wrapValue = new StringBuffer();
        com.torberel.htmlb.unifiedrendering.enums.TextEditWrapping wrapping = pWrapping;
        if (wrapping != null)
        {
            switch (wrapping.ordinalValue())
            {
                case 0:
                {
                    wrapValue.append("off");
                    break;
                }
                case 1:
                {
                    wrapValue.append("hard");
                    break;
                }
                default:
                {
                    wrapValue.append("soft");
                }
            }
        }
        TagRenderer.writeAttribute(out, "wrap", wrapValue, false);
        // Name and id are emitted only when non-empty, so a control without them produces a
        // textarea without name or id.
        String nameValue = pName;
        if (!"".equals(nameValue))
        {
            TagRenderer.writeAttribute(out, "name", nameValue, false);
        }
        String idValue = pId;
        if (!"".equals(idValue))
        {
            TagRenderer.writeAttribute(out, "id", idValue, false);
        }
        // The "ct" attribute is always "TE" for this renderer.
        String ctValue = "TE";
        TagRenderer.writeAttribute(out, "ct", ctValue, false);
        // The "cc" and "rc" attributes appear only when a limit is set and the control is enabled
        // and editable. This is the exact negation of the condition used later to pick the change
        // and key-up handlers, so the limit attributes and the limit-specific handlers are always
        // written together.
        if (pMaxLength != 0 && !pReadonly && pEnabled)
        {
            int maxLengthValue = pMaxLength;
            TagRenderer.writeAttribute(out, "cc", maxLengthValue, false);
            String rcValue = "1";
            TagRenderer.writeAttribute(out, "rc", rcValue, true);
        }
        // Single-letter flags are appended in the fixed order d, i, w, r, m for disabled, invalid
        // or ERROR, WARNING, read-only and required. Example: disabled, required and ERROR gives
        // "dim"; enabled, read-only with a warning gives "wr"; an editable control with no state
        // gives an empty value.
        StringBuffer stateFlags = new StringBuffer();
        if (!pEnabled)
        {
            stateFlags.append("d");
        }
        if (pInvalid || (pInputState == InputState.ERROR))
        {
            stateFlags.append("i");
        }
        if (pInputState == InputState.WARNING)
        {
            stateFlags.append("w");
        }
        if (pReadonly)
        {
            stateFlags.append("r");
        }
        if (pRequired)
        {
            stateFlags.append("m");
        }
        TagRenderer.writeAttribute(out, "st", stateFlags, true);
        // Height and width are copied into the style unchanged, so "10em" becomes height:10em; and
        // an empty value adds nothing.
        String heightValue = pHeight;
        if (!("").equals(heightValue))
        {
            styleCollector.append("height:");
            styleCollector.append(heightValue);
            styleCollector.append(";");
        }
        String widthValue = pWidth;
        if (!("").equals(widthValue))
        {
            styleCollector.append("width:");
            styleCollector.append(widthValue);
            styleCollector.append(";");
        }
        // Each handler string comes from the control for one client event; an attribute is written
        // only when the string is non-null and non-empty, and the string goes inside the double
        // quotes as is.
        String selectStartHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITSELECTSTART, manager);
        if ((selectStartHandler != null) && selectStartHandler.length() > 0)
        {
            manager.write(" onselectstart=\"");
            manager.write(selectStartHandler);
            manager.write("\" ");
        }
        // Without an enabled, editable length limit, the TEXTEDITONCHANGE handler is attached
        // directly as onchange. With a limit, onchange gets the TECHANGE handler and the
        // TEXTEDITONCHANGE handler moves to a notifyChange attribute.
        if (pMaxLength == 0 || !pEnabled || pReadonly)
        {
            String changeHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITONCHANGE, manager);
            if ((changeHandler != null) && changeHandler.length() > 0)
            {
                manager.write(" onchange=\"");
                manager.write(changeHandler);
                manager.write("\" ");
            }
        }
        else
        {
            String changeHandler = pControl.getJSEventFunction(ClientEvent.TECHANGE, manager);
            if ((changeHandler != null) && changeHandler.length() > 0)
            {
                manager.write(" onchange=\"");
                manager.write(changeHandler);
                manager.write("\" ");
            }
            String notifyChangeHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITONCHANGE, manager);
            if ((notifyChangeHandler != null) && notifyChangeHandler.length() > 0)
            {
                manager.write(" notifyChange=\"");
                manager.write(notifyChangeHandler);
                manager.write("\" ");
            }
        }
        String focusHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITFOCUS, manager);
        if ((focusHandler != null) && focusHandler.length() > 0)
        {
            manager.write(" onfocus=\"");
            manager.write(focusHandler);
            manager.write("\" ");
        }
        String dblClickHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITDBLCLICK, manager);
        if ((dblClickHandler != null) && dblClickHandler.length() > 0)
        {
            manager.write(" ondblclick=\"");
            manager.write(dblClickHandler);
            manager.write("\" ");
        }
        String blurHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITBLUR, manager);
        if ((blurHandler != null) && blurHandler.length() > 0)
        {
            manager.write(" onblur=\"");
            manager.write(blurHandler);
            manager.write("\" ");
        }
        String keyDownHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITKEYDOWN, manager);
        if ((keyDownHandler != null) && keyDownHandler.length() > 0)
        {
            manager.write(" onkeydown=\"");
            manager.write(keyDownHandler);
            manager.write("\" ");
        }
        // Key-up follows the same split. Without a limit, TEXTEDITKEYUP becomes onkeyup. With a
        // limit, TEKEYUP takes onkeyup, TEXTEDITKEYUP moves to notifyKeyUp, and the TEONPASTE
        // handler is attached to both onpaste and ondrop.
        if (pMaxLength == 0 || !pEnabled || pReadonly)
        {
            String keyUpHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITKEYUP, manager);
            if ((keyUpHandler != null) && keyUpHandler.length() > 0)
            {
                manager.write(" onkeyup=\"");
                manager.write(keyUpHandler);
                manager.write("\" ");
            }
        }
        else
        {
            String keyUpHandler = pControl.getJSEventFunction(ClientEvent.TEKEYUP, manager);
            if ((keyUpHandler != null) && (keyUpHandler.length() > 0))
            {
                manager.write(" onkeyup=\"");
                manager.write(keyUpHandler);
                manager.write("\" ");
            }
            String notifyKeyUpHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITKEYUP, manager);
            if ((notifyKeyUpHandler != null) && notifyKeyUpHandler.length() > 0)
            {
                manager.write(" notifyKeyUp=\"");
                manager.write(notifyKeyUpHandler);
                manager.write("\" ");
            }
            String pasteHandler = pControl.getJSEventFunction(ClientEvent.TEONPASTE, manager);
            if ((pasteHandler != null) && pasteHandler.length() > 0)
            {
                manager.write(" onpaste=\"");
                manager.write(pasteHandler);
                manager.write("\" ");
            }
            String dropHandler = pControl.getJSEventFunction(ClientEvent.TEONPASTE, manager);
            if ((dropHandler != null) && dropHandler.length() > 0)
            {
                manager.write(" ondrop=\"");
                manager.write(dropHandler);
                manager.write("\" ");
            }
        }
        // By this point the buffer holds every declaration; nothing is written when the control
        // needed no inline style.
        if (styleCollector.length() > 0)
        {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }
        out.write('>');
        // Escaping keeps characters such as < and & in the value from ending the textarea early or
        // being read as markup; an empty text gives an empty element.
        out.write(encodeText(String.valueOf(pText)));
        // close tag
        out.write("</textarea>");
    }

    /**
     * Escapes &, <, > and " as entities and copies every other character unchanged. For example,
     * a<b&"c" becomes a&lt;b&amp;&quot;c&quot;. The buffer starts at the input length and grows
     * when entities are added.
     */
    private static String encodeText(String value)
    {
        StringBuffer buf = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }
}
