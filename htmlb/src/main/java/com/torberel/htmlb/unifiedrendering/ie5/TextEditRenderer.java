/*
 * Renders a text-edit control as an HTML textarea. render wraps the component in a TextEdit,
 * registers the TEXTEDIT standard texts and the "ur_fc" stylesheet, turns null strings into "" and
 * hands every property to renderTextEditFragment. The fragment writes the start tag attribute by
 * attribute and gathers CSS declarations in one buffer. That buffer becomes a single style
 * attribute just before the start tag closes. The escaped text and the end tag follow. An empty
 * string means "not set": the fragment omits title, name, id, width and height when they are "".
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITextEdit;
import com.torberel.htmlb.unifiedrendering.controls.TextEdit;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.TextEditWrapping;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

public class TextEditRenderer extends defaultJavaScriptRenderer {
    /**
     * Loaded once when the class initializes and shared by every render call on every instance;
     * the list is only read here.
     */
    private static List textKeys = UrUtil.getUrTextKeys("TEXTEDIT");

    public void render(Component component, IPageContext manager) {
        ITextEdit pControl = new TextEdit(component, manager);

        // Runs on every render, so each rendered text edit registers the whole key list with the
        // page document again.
        for(int x = 0; x < textKeys.size(); ++x) {
            manager.getDocument().registerStandardText((String)textKeys.get(x));
        }

        manager.registerStylesheet("ur_fc");
        // The nulls must become "" here because the fragment tests each string with "".equals.
        // Also, String.valueOf on a null String yields "null", so a null text would otherwise show
        // the word null inside the textarea.
        String tmpText = pControl.getText();
        if (tmpText == null) {
            tmpText="";
        }
        String tmpName = pControl.getName();
        if (tmpName == null) {
            tmpName="";
        }
        String tmpId = pControl.getId();
        if (tmpId == null) {
            tmpId="";
        }
        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null) {
            tmpTooltip="";
        }
        String tmpWidth = pControl.getWidth();
        if (tmpWidth == null) {
            tmpWidth="";
        }
        String tmpHeight = pControl.getHeight();
        if (tmpHeight == null) {
            tmpHeight="";
        }
        renderTextEditFragment((IUIElement)pControl, manager, pControl.getWrapping(), tmpText, pControl.getCols(), pControl.getRows(), pControl.getEnabled(), pControl.getRequired(), pControl.getReadonly(), tmpName, tmpId, tmpTooltip, tmpWidth, tmpHeight, pControl.getInvalid(), pControl.getTextDirection(), pControl.getVisibility(), pControl.getMaxLength(), pControl.getIMEMode(), pControl.getInputState(), pControl.getUsedInSapTable());
    }

    /**
     * Takes the control only as an IUIElement, to look up client event handlers; every other value
     * comes in as a parameter. String parameters are expected non-null, as render supplies them.
     * Attribute order is fixed: plain attributes, then event handlers, then style, then '>', the
     * body text and the closing tag.
     */
    public void renderTextEditFragment(IUIElement pControl, IPageContext manager, TextEditWrapping pWrapping, String pText, int pCols, int pRows, boolean pEnabled, boolean pRequired, boolean pReadonly, String pName, String pId, String pTooltip, String pWidth, String pHeight, boolean pInvalid, ForcedTextDirection pTextDirection, Visibility pVisibility, int pMaxLength, IMEMode pIMEMode, InputState pInputState, boolean pUsedInSapTable) {
        PrintWriter out = (PrintWriter)manager.getWriter();
        out.write("<textarea");
        // Declarations from visibility, IME mode, overflow, height and width all go in this
        // buffer, in that order. It is written once, after the handlers, and only if non-empty, so
        // no empty style attribute appears.
        StringBuffer _style_collector = new StringBuffer();
        // Only BLANK hides the element; every other visibility value adds nothing here.
        if (pVisibility == Visibility.BLANK) {
            String visibilityValue = "hidden";
            _style_collector.append("visibility:");
            _style_collector.append(visibilityValue);
            _style_collector.append(";");
        }
        String titleValue = pTooltip;
        if (!"".equals(titleValue)) {
            TagRenderer.writeAttribute(out, "title", titleValue, true);
        }
        // The tooltip is repeated as "tt" only in 508 accessibility mode, and only when it is
        // non-empty.
        if (manager.getIs508()) {
            String ttValue = pTooltip;
            if (!"".equals(ttValue)) {
                TagRenderer.writeAttribute(out, "tt", ttValue, true);
            }
        }
        IMEMode _tmpIMEMode = pIMEMode;
        if (_tmpIMEMode != null) {
            // Ordinal 1 gives ime-mode:active, 2 inactive and 3 disabled. Any other ordinal,
            // including 0, adds no declaration, and neither does a null mode.
            switch (_tmpIMEMode.ordinalValue()) {
                case 1:
                    String imeValue = "active";
                    _style_collector.append("ime-mode:");
                    _style_collector.append(imeValue);
                    _style_collector.append(";");
                    break;
                case 2:
                    imeValue = "inactive";
                    _style_collector.append("ime-mode:");
                    _style_collector.append(imeValue);
                    _style_collector.append(";");
                    break;
                case 3:
                    imeValue = "disabled";
                    _style_collector.append("ime-mode:");
                    _style_collector.append(imeValue);
                    _style_collector.append(";");
                    break;
                default:
                    break;
            }
        }
        ForcedTextDirection _tmpForcedTextDirection = pTextDirection;
        if (_tmpForcedTextDirection != null) {
            // A dir attribute is written only when the forced direction differs from the page
            // direction. Ordinal 0 writes ltr on an RTL page, and ordinal 1 writes rtl on an LTR
            // page. In every other case the textarea inherits its direction.
            switch (_tmpForcedTextDirection.ordinalValue()) {
                case 0:
                    if (manager.getIsRTL()) {
                        String dirValue = "ltr";
                        TagRenderer.writeAttribute(out, "dir", dirValue, false);
                    }
                    break;
                case 1:
                    if (!manager.getIsRTL()) {
                        String dirValue = "rtl";
                        TagRenderer.writeAttribute(out, "dir", dirValue, false);
                    }
                    break;
                default:
                    break;
            }
        }
        // The two base classes are always present, and state classes are added after them.
        // Example: enabled, editable and in state ERROR gives "urScrl urTedWhl urEdf2TxtInv". A
        // disabled edit gets only urEdf2TxtDsbl, whatever its validity. An enabled read-only edit
        // that is invalid and in state WARNING gets both urEdf2TxtRoInv and urEdf2TxtRoWarn. Plain
        // urEdf2TxtRo needs state NONE and not invalid.
        StringBuffer classValue = new StringBuffer();
        classValue.append("urScrl urTedWhl");
        if (pEnabled && !pReadonly) {
            if (pInvalid || pInputState == InputState.ERROR) {
                classValue.append(" urEdf2TxtInv");
            }
            if (pInputState == InputState.WARNING) {
                classValue.append(" urEdf2TxtWarn");
            }
        }
        if (!pEnabled) {
            classValue.append(" urEdf2TxtDsbl");
        }
        if (pEnabled && pReadonly) {
            if (pInvalid || pInputState == InputState.ERROR) {
                classValue.append(" urEdf2TxtRoInv");
            }
            if (pInputState == InputState.WARNING) {
                classValue.append(" urEdf2TxtRoWarn");
            }
            if (pInputState == InputState.NONE && !pInvalid) {
                classValue.append(" urEdf2TxtRo");
            }
        }
        // The device string must equal "standards" exactly for the border-box class to be added.
        if (manager.getDevice().equals("standards")) {
            classValue.append(" urBorderBox");
        }
        TagRenderer.writeAttribute(out, "class", classValue, false);
        // Lists every state class this fragment can add, so the full set is available on the
        // element whichever one is currently applied.
        String usedClassesValue = "urEdf2TxtInv urEdf2TxtWarn urEdf2TxtRo urEdf2TxtRoInv urEdf2TxtRoWarn urEdf2TxtDsbl";
        TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);
        // A disabled edit is made read-only rather than given a disabled attribute. Outside 508
        // mode, tabindex and ti of -1 also take it out of keyboard tab order; in 508 mode it stays
        // reachable.
        if (!pEnabled) {
            boolean readonlyValue = true;
            TagRenderer.writeAttribute(out, "readonly", readonlyValue, false);
            if (!manager.getIs508()) {
                int tabIndexValue = -1;
                TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
                int tiValue = -1;
                TagRenderer.writeAttribute(out, "ti", tiValue, false);
            }
        } else if (pReadonly) {
            boolean readonlyValue = true;
            TagRenderer.writeAttribute(out, "readonly", readonlyValue, false);
        }
        int rowsValue = pRows;
        TagRenderer.writeAttribute(out, "rows", rowsValue, false);
        int colsValue = pCols;
        TagRenderer.writeAttribute(out, "cols", colsValue, false);
        // The split overflow only applies when the device is exactly "ie6", rows is 1 and wrapping
        // is not OFF; a null wrapping counts as not OFF. Every other case uses overflow:auto.
        if (pWrapping != TextEditWrapping.OFF && manager.getDevice().equals("ie6") && !manager.getDevice().equals("standards") && pRows == 1) {
            String overflowXValue = "hidden";
            _style_collector.append("overflow-x:");
            _style_collector.append(overflowXValue);
            _style_collector.append(";");
            overflowXValue = "scroll";
            _style_collector.append("overflow-y:");
            _style_collector.append(overflowXValue);
            _style_collector.append(";");
        } else {
            String overflowValue = "auto";
            _style_collector.append("overflow:");
            _style_collector.append(overflowValue);
            _style_collector.append(";");
        }
        // Ordinal 1 maps to hard, 0 to off, and any other ordinal to soft. A null wrapping leaves
        // the buffer empty, and it is still passed to writeAttribute.
        StringBuffer wrapValue = new StringBuffer();
        TextEditWrapping _tmpTextEditWrapping = pWrapping;
        if (_tmpTextEditWrapping != null) {
            switch (_tmpTextEditWrapping.ordinalValue()) {
                case 1:
                    wrapValue.append("hard");
                    break;
                default:
                    wrapValue.append("soft");
                    break;
                case 0:
                    wrapValue.append("off");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "wrap", wrapValue, false);
        String nameValue = pName;
        if (!"".equals(nameValue)) {
            TagRenderer.writeAttribute(out, "name", nameValue, false);
        }
        String idValue = pId;
        if (!"".equals(idValue)) {
            TagRenderer.writeAttribute(out, "id", idValue, false);
        }
        String ctValue = "TE";
        TagRenderer.writeAttribute(out, "ct", ctValue, false);
        // Any non-zero limit, negative included, triggers this on an enabled, editable edit. The
        // limit goes out as "cc" along with rc="1".
        if (pMaxLength != 0 && !pReadonly && pEnabled) {
            int maxLengthValue = pMaxLength;
            TagRenderer.writeAttribute(out, "cc", maxLengthValue, false);
            String rcValue = "1";
            TagRenderer.writeAttribute(out, "rc", rcValue, true);
        }
        // Letters are appended in the fixed order d, i, w, r, m. Example: disabled and required
        // gives "dm"; invalid, read-only and required gives "irm". The attribute is written even
        // when the buffer stays empty.
        StringBuffer stateValue = new StringBuffer();
        if (!pEnabled) {
            stateValue.append("d");
        }
        if (pInvalid || pInputState == InputState.ERROR) {
            stateValue.append("i");
        }
        if (pInputState == InputState.WARNING) {
            stateValue.append("w");
        }
        if (pReadonly) {
            stateValue.append("r");
        }
        if (pRequired) {
            stateValue.append("m");
        }
        TagRenderer.writeAttribute(out, "st", stateValue, true);
        String heightValue = pHeight;
        if (!"".equals(heightValue)) {
            _style_collector.append("height:");
            _style_collector.append(heightValue);
            _style_collector.append(";");
        }
        String widthValue = pWidth;
        if (!"".equals(widthValue)) {
            _style_collector.append("width:");
            _style_collector.append(widthValue);
            _style_collector.append(";");
        }
        // Each handler is written only when the lookup returns a non-empty string. It is written
        // verbatim between double quotes, without escaping.
        String selectStartHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITSELECTSTART, manager);
        if (selectStartHandler != null && selectStartHandler.length() > 0) {
            manager.write(" onselectstart=\"");
            manager.write(selectStartHandler);
            manager.write("\" ");
        }
        // This is the same condition as the max-length block above. With a limit on an enabled,
        // editable edit, onchange is bound to TECHANGE and the TEXTEDITONCHANGE handler moves to a
        // "notifyChange" attribute. Otherwise TEXTEDITONCHANGE is bound to onchange directly.
        if (pMaxLength != 0 && pEnabled && !pReadonly) {
            String changeHandler = pControl.getJSEventFunction(ClientEvent.TECHANGE, manager);
            if (changeHandler != null && changeHandler.length() > 0) {
                manager.write(" onchange=\"");
                manager.write(changeHandler);
                manager.write("\" ");
            }
            String notifyChangeHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITONCHANGE, manager);
            if (notifyChangeHandler != null && notifyChangeHandler.length() > 0) {
                manager.write(" notifyChange=\"");
                manager.write(notifyChangeHandler);
                manager.write("\" ");
            }
        } else {
            String changeHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITONCHANGE, manager);
            if (changeHandler != null && changeHandler.length() > 0) {
                manager.write(" onchange=\"");
                manager.write(changeHandler);
                manager.write("\" ");
            }
        }
        String focusHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITFOCUS, manager);
        if (focusHandler != null && focusHandler.length() > 0) {
            manager.write(" onfocus=\"");
            manager.write(focusHandler);
            manager.write("\" ");
        }
        String dblClickHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITDBLCLICK, manager);
        if (dblClickHandler != null && dblClickHandler.length() > 0) {
            manager.write(" ondblclick=\"");
            manager.write(dblClickHandler);
            manager.write("\" ");
        }
        String blurHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITBLUR, manager);
        if (blurHandler != null && blurHandler.length() > 0) {
            manager.write(" onblur=\"");
            manager.write(blurHandler);
            manager.write("\" ");
        }
        String keyDownHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITKEYDOWN, manager);
        if (keyDownHandler != null && keyDownHandler.length() > 0) {
            manager.write(" onkeydown=\"");
            manager.write(keyDownHandler);
            manager.write("\" ");
        }
        // Keyup follows the same split as change: with a limit, TEKEYUP takes onkeyup and
        // TEXTEDITKEYUP moves to "notifyKeyUp". The TEONPASTE handler is bound to both onpaste and
        // ondrop, so pasted and dropped text reach the same handler.
        if (pMaxLength != 0 && pEnabled && !pReadonly) {
            String keyUpHandler = pControl.getJSEventFunction(ClientEvent.TEKEYUP, manager);
            if (keyUpHandler != null && keyUpHandler.length() > 0) {
                manager.write(" onkeyup=\"");
                manager.write(keyUpHandler);
                manager.write("\" ");
            }
            String notifyKeyUpHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITKEYUP, manager);
            if (notifyKeyUpHandler != null && notifyKeyUpHandler.length() > 0) {
                manager.write(" notifyKeyUp=\"");
                manager.write(notifyKeyUpHandler);
                manager.write("\" ");
            }
            String pasteHandler = pControl.getJSEventFunction(ClientEvent.TEONPASTE, manager);
            if (pasteHandler != null && pasteHandler.length() > 0) {
                manager.write(" onpaste=\"");
                manager.write(pasteHandler);
                manager.write("\" ");
            }
            String dropHandler = pControl.getJSEventFunction(ClientEvent.TEONPASTE, manager);
            if (dropHandler != null && dropHandler.length() > 0) {
                manager.write(" ondrop=\"");
                manager.write(dropHandler);
                manager.write("\" ");
            }
        } else {
            String keyUpHandler = pControl.getJSEventFunction(ClientEvent.TEXTEDITKEYUP, manager);
            if (keyUpHandler != null && keyUpHandler.length() > 0) {
                manager.write(" onkeyup=\"");
                manager.write(keyUpHandler);
                manager.write("\" ");
            }
        }

        if (_style_collector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", _style_collector, false);
        }

        // 62 is the character '>', which closes the start tag after every attribute has been
        // written.
        out.write(62);
        out.write(escapeHtml(String.valueOf(pText)));
        out.write("</textarea>");
    }

    /**
     * Replaces <, >, & and " with entities and copies every other character, single quotes
     * included. Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. The buffer starts at the
     * input length and grows as entities lengthen the result. A null argument throws
     * NullPointerException at text.length().
     */
    private static String escapeHtml(String text) {
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '&': buf.append("&amp;"); break;
                case '"': buf.append("&quot;"); break;
                default: buf.append(c); break;
            }
        }
        return buf.toString();
    }
}
