/*
 * Renders a single radio button as a span that holds a checkbox input marked ct R, a spacer image
 * whose class encodes the state, and the text. render turns null strings into empty ones and calls
 * renderRadioButtonFragment. That method either writes the control markup directly, when the text
 * acts as title, or wraps it in a one-row table whose second cell holds the label content.
 * renderRadioButtonCtrlFragment builds the span, input and image, and writes the text through
 * renderUrBaseTextDirTagFragment. A checked button also gets a deferred creation script after the
 * markup.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButton;
import com.torberel.htmlb.unifiedrendering.controls.RadioButton;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

public class RadioButtonRenderer extends defaultJavaScriptRenderer {

  /**
   * Loaded once per class load; every render call registers each key with the page document.
   */
  private static List textKeys = UrUtil.getUrTextKeys("RADIO");

  public void render(Component component, IPageContext manager) {

    IRadioButton pControl = new RadioButton(component, manager);
    for (int x = 0; x < textKeys.size(); x++)
      manager.getDocument().registerStandardText((String) textKeys.get(x));

    manager.registerStylesheet("ur_fc");

    // Nulls become empty strings because the fragments test for absence with "".equals or
    // equals("") instead of null checks.
    String tmpId = pControl.getId();
    if (tmpId == null) tmpId = "";
    String tmpName = pControl.getName();
    if (tmpName == null) tmpName = "";
    String tmpKey = pControl.getKey();
    if (tmpKey == null) tmpKey = "";
    String tmpText = pControl.getText();
    if (tmpText == null) tmpText = "";
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) tmpTooltip = "";
    renderRadioButtonFragment((IUIElement) pControl,
                              manager,
                              tmpId,
                              tmpName,
                              tmpKey,
                              pControl.getChecked(),
                              pControl.getEnabled(),
                              pControl.getReadonly(),
                              tmpText,
                              pControl.getIsTextTitle(),
                              pControl.getLabelContent(),
                              tmpTooltip,
                              pControl.getInvalid(),
                              pControl.getTextDirection(),
                              pControl.getVisibility(),
                              pControl.getShowHelp(),
                              pControl.getInputState(),
                              pControl.getUsedInSapTable());
  }

  public void renderRadioButtonFragment(IUIElement pControl,
                                        IPageContext manager,
                                        String pId,
                                        String pName,
                                        String pKey,
                                        boolean pChecked,
                                        boolean pEnabled,
                                        boolean pReadonly,
                                        String pText,
                                        boolean pIsTextTitle,
                                        IUIElement pLabelContent,
                                        String pTooltip,
                                        boolean pInvalid,
                                        ForcedTextDirection pTextDirection,
                                        Visibility pVisibility,
                                        boolean pShowHelp,
                                        InputState pInputState,
                                        boolean pUsedInSapTable) {

    PrintWriter out = (PrintWriter) manager.getWriter();

    // When the text acts as title, only the control markup is written, and it carries the
    // interaction handlers itself. Otherwise a table wraps the control and gets the handlers
    // instead. The two paths never both write them, because renderRadioButtonCtrlFragment writes
    // them only when pIsTextTitle is set.
    if (pIsTextTitle) renderRadioButtonCtrlFragment(pControl,
                                                    manager,
                                                    pId,
                                                    pName,
                                                    pKey,
                                                    pChecked,
                                                    pEnabled,
                                                    pReadonly,
                                                    pText,
                                                    pIsTextTitle,
                                                    pLabelContent,
                                                    pTooltip,
                                                    pInvalid,
                                                    pTextDirection,
                                                    pVisibility,
                                                    pShowHelp,
                                                    pInputState,
                                                    pUsedInSapTable);

    else {
      out.write("<table");
      TagRenderer.writeAttribute(out, "border", "0", false);
      TagRenderer.writeAttribute(out, "cellpadding", "0", false);
      TagRenderer.writeAttribute(out, "cellspacing", "0", false);

      StringBuffer styleCollector = new StringBuffer();

      // The table id is pId plus -r, so rb1 becomes rb1-r; an empty pId leaves just -r and no id
      // is written. The bare pId stays free for the input element.
      String idWithSuffix = pId + "-r";
      if (!"-r".equals(idWithSuffix))
        TagRenderer.writeAttribute(out, "id", idWithSuffix, false);

      String eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONKEYDOWN, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onkeydown=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }

      eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCLICK, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onclick=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }

      eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONDBLCLICK, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" ondblclick=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }

      // The change handler goes into an och attribute rather than an on* event attribute, so the
      // browser does not run it as a native event.
      eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" och=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
      if (pVisibility == Visibility.BLANK) {
        String hiddenValue = "hidden";
        styleCollector.append("visibility");
        styleCollector.append(":");
        styleCollector.append(hiddenValue);
        styleCollector.append(";");

      }
      if (styleCollector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleCollector, false);
      }

      out.write(62);

      out.write("<tr");
      out.write(62);
      out.write("<td");
      out.write(62);

      renderRadioButtonCtrlFragment(pControl,
                                    manager,
                                    pId,
                                    pName,
                                    pKey,
                                    pChecked,
                                    pEnabled,
                                    pReadonly,
                                    pText,
                                    pIsTextTitle,
                                    pLabelContent,
                                    pTooltip,
                                    pInvalid,
                                    pTextDirection,
                                    pVisibility,
                                    pShowHelp,
                                    pInputState,
                                    pUsedInSapTable);

      out.write("</td>");
      out.write("<td");
      out.write(62);
      out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urFontStd", false);
      out.write(62);
      // The label content is rendered through the page context into a standard-font span in the
      // second cell.
      manager.render(pLabelContent.getHtmlBControl());
      out.write("</span>");
      out.write("</td>");
      out.write("</tr>");
      out.write("</table>");
    }
    // Only a checked button emits the RADIOBUTTONCREATE handler, placed in a script tag carrying
    // defer after the markup of either layout.
    if(pChecked)
    {
      String eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCREATE, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        TagRenderer.writeTag(out, "script defer");
        manager.write(eventHandler);
        TagRenderer.writeEndTag(out, "script");
      }


    }
  }

  public void renderRadioButtonCtrlFragment(IUIElement pControl,
                                            IPageContext manager,
                                            String pId,
                                            String pName,
                                            String pKey,
                                            boolean pChecked,
                                            boolean pEnabled,
                                            boolean pReadonly,
                                            String pText,
                                            boolean pIsTextTitle,
                                            IUIElement pLabelContent,
                                            String pTooltip,
                                            boolean pInvalid,
                                            ForcedTextDirection pTextDirection,
                                            Visibility pVisibility,
                                            boolean pShowHelp,
                                            InputState pInputState,
                                            boolean pUsedInSapTable) {

    PrintWriter out = (PrintWriter) manager.getWriter();

    out.write("<span");

    StringBuffer styleCollector = new StringBuffer();

    // In 508 mode the outer span itself takes tabindex 0; otherwise keyboard entry goes through
    // the FROM_START and FROM_END spans around the input.
    if (manager.getIs508()) {
      int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
    }

    String accessPoint = "FROM_ROOT";
    TagRenderer.writeAttribute(out, "accessPoint", accessPoint, true);

    StringBuffer cssClass = new StringBuffer();
    // Disabled outranks invalid, and a non-empty text adds urCl1. A disabled button with text gets
    // urCWhl urCLblDsbl urCl1; an enabled invalid one without text gets urCWhl urCLblInv.
    cssClass.append("urCWhl urCLbl");
    if (!pEnabled) {
      cssClass.append("Dsbl");
    } else if (pInvalid || pInputState == InputState.ERROR) {
      cssClass.append("Inv");
    }
    if (!pText.equals("")) cssClass.append(" urCl1");

    TagRenderer.writeAttribute(out, "class", cssClass, false);

    if (pVisibility == Visibility.BLANK) {
      String hiddenValue = "hidden";
      styleCollector.append("visibility");
      styleCollector.append(":");
      styleCollector.append(hiddenValue);
      styleCollector.append(";");

    }

    // The -r id and the keydown, click, double-click and change handlers go here only when no
    // wrapping table exists; the table path writes the same ones on the table.
    if (pIsTextTitle) {
      String idWithSuffix = pId + "-r";
      if (!"-r".equals(idWithSuffix))
        TagRenderer.writeAttribute(out, "id", idWithSuffix, false);

      String eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONKEYDOWN, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onkeydown=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }

      eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCLICK, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onclick=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }

      eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONDBLCLICK, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" ondblclick=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }

      eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" och=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }

    String tooltip = pTooltip;
    if (!"".equals(tooltip))
      TagRenderer.writeAttribute(out, "title", tooltip, true);

    // Blur and focus handlers sit on this span in both layouts.
    String eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONBLUR, manager);
    if (eventHandler != null && eventHandler.length() > 0) {
      manager.write(" onblur=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }

    eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONFOCUS, manager);
    if (eventHandler != null && eventHandler.length() > 0) {
      manager.write(" onfocus=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }

    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }

    out.write(62);

    // The entry span exists only outside 508 mode for an enabled, editable button. Its id is pId
    // plus -FROM_START, and focusing it calls ur_onRadioGroupAccess with the event.
    if (!manager.getIs508() && pEnabled && !pReadonly) {
      out.write("<span");

      String startId = pId + "-FROM_START";
      TagRenderer.writeAttribute(out, "id", startId, false);
      int startTabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", startTabIndex, false);
      String startAccessPoint = "FROM_START";
      TagRenderer.writeAttribute(out, "accessPoint", startAccessPoint, true);
      StringBuffer startOnFocus = new StringBuffer();
      startOnFocus.append("ur_onRadioGroupAccess");
      startOnFocus.append("(");
      startOnFocus.append("event");
      startOnFocus.append(")");
      TagRenderer.writeAttribute(out, "onfocus", startOnFocus, true);

      out.write(62);
      out.write("</span>");
    }

    // The input uses type checkbox and has tabindex and ti of -1, which keeps it out of the tab
    // order so focus lands on the surrounding spans.
    out.write("<input");
    String type = "checkbox";
    TagRenderer.writeAttribute(out, "type", type, false);

    String inputClass = "urC";
    TagRenderer.writeAttribute(out, "class", inputClass, false);

    String name = pName;
    if (!"".equals(name))
      TagRenderer.writeAttribute(out, "name", name, false);

    String id = pId;
    if (!"".equals(id))
      TagRenderer.writeAttribute(out, "id", id, false);

    String ct = "R";
    TagRenderer.writeAttribute(out, "ct", ct, false);

    int inputTabIndex = -1;
    TagRenderer.writeAttribute(out, "tabindex", inputTabIndex, false);

    int inputTi = -1;
    TagRenderer.writeAttribute(out, "ti", inputTi, false);

    String value = pKey;
    TagRenderer.writeAttribute(out, "value", value, true);
    if (pChecked) out.write(" checked");

    // Readonly also disables the input; the readonly state still reaches the client through the st
    // code and the image class.
    if (!pEnabled || pReadonly) {
      boolean disabled = true;
      TagRenderer.writeAttribute(out, "disabled", disabled, false);
    }
    // The st code lists state letters, then a selection letter. It holds d alone when disabled,
    // otherwise i for invalid or error, w for warning and r for readonly, in that order; then s if
    // checked or n if not. An enabled, invalid, readonly, checked button gives irs, and a disabled
    // unchecked one gives dn.
    StringBuffer stateCode = new StringBuffer();
    if (!pEnabled)
      stateCode.append("d");
    else {
      if (pInvalid || pInputState == InputState.ERROR)
        stateCode.append("i");
      if (pInputState == InputState.WARNING)
        stateCode.append("w");
      if (pReadonly)
        stateCode.append("r");
    }
    if (pChecked)
      stateCode.append("s");
    else
      stateCode.append("n");
    TagRenderer.writeAttribute(out, "st", stateCode, true);

    // StringBuffer.append(boolean) writes true or false. The flag is always true in 508 mode and
    // is otherwise true only for enabled, editable buttons.
    StringBuffer receiveNavFocus = new StringBuffer();
    if (manager.getIs508()) {
      receiveNavFocus.append(true);
    } else if (pEnabled && !pReadonly) {
      receiveNavFocus.append(true);
    } else {
      receiveNavFocus.append(false);
    }
    TagRenderer.writeAttribute(out, "receiveNavFocus", receiveNavFocus, true);

    out.write(62);
    out.write("&nbsp;");

    out.write("<img");
    // An empty alt is written only in 508 mode.
    if (manager.getIs508()) {
      String altText = "";
      TagRenderer.writeAttribute(out, "alt", altText, true);
    }

    // The image id is pId plus -img, and it is skipped when pId is empty.
    String imgId = pId + "-img";
    if (!"-img".equals(imgId))
      TagRenderer.writeAttribute(out, "id", imgId, false);

    String spaceGif = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", spaceGif, true);
    String align = "absmiddle";
    TagRenderer.writeAttribute(out, "align", align, false);

    // Unlike the outer span class, every suffix applies independently. A checked, warning,
    // readonly button gets urRImgOnWarnRo; a disabled, invalid, unchecked one gets
    // urRImgOffInvDsbl.
    StringBuffer imgClass = new StringBuffer();
    imgClass.append("urRImg");
    if (pChecked)
      imgClass.append("On");
    else
      imgClass.append("Off");
    if (pInvalid || pInputState == InputState.ERROR)
      imgClass.append("Inv");
    if (pInputState == InputState.WARNING)
      imgClass.append("Warn");
    if (!pEnabled)
      imgClass.append("Dsbl");
    if (pReadonly)
      imgClass.append("Ro");
    TagRenderer.writeAttribute(out, "class", imgClass, false);

    out.write(62);

    // The exit span mirrors the entry span under the same condition, with id pId plus -FROM_END.
    if (!manager.getIs508() && pEnabled && !pReadonly) {
      out.write("<span");

      String endId = pId + "-FROM_END";
      TagRenderer.writeAttribute(out, "id", endId, false);
      int endTabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", endTabIndex, false);
      String endAccessPoint = "FROM_END";
      TagRenderer.writeAttribute(out, "accessPoint", endAccessPoint, true);
      StringBuffer endOnFocus = new StringBuffer();
      endOnFocus.append("ur_onRadioGroupAccess");
      endOnFocus.append("(");
      endOnFocus.append("event");
      endOnFocus.append(")");
      TagRenderer.writeAttribute(out, "onfocus", endOnFocus, true);

      out.write(62);
      out.write("</span>");

    }
    out.write("&nbsp;");

    // With help shown, the text sits in an urCnHlp span and an inner label-font span whose class
    // gains Dsbl when the button is disabled; without help the text is written bare.
    if (pShowHelp) {
      out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urCnHlp", false);
      out.write(62);

      out.write("<span");
      StringBuffer helpClass = new StringBuffer();
      helpClass.append("urLblFont");
      if (!pEnabled)
        helpClass.append("Dsbl");
      TagRenderer.writeAttribute(out, "class", helpClass, false);
      out.write(62);
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
      out.write("</span>");

      out.write("</span>");
    }
    else renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);

    out.write("</span>");
  }

  public void renderUrBaseTextDirTagFragment(IUIElement pControl,
                                             IPageContext manager,
                                             ForcedTextDirection pTextDirection,
                                             String pText) {

    PrintWriter out = (PrintWriter) manager.getWriter();

    // Because == groups left to right, this reads as: direction is INHERIT, or (direction is RTL)
    // equals (page is RTL). Plain text is written when the forced direction matches the page, such
    // as LTR on an LTR page or RTL on an RTL page. A mismatch, such as RTL on an LTR page, wraps
    // the text in a span with dir.
    if (pTextDirection == ForcedTextDirection.INHERIT || pTextDirection == ForcedTextDirection.RTL == manager.getIsRTL())
      out.write(String.valueOf(pText));
    else {
      out.write("<span");

      ForcedTextDirection textDirection = pTextDirection;
      if (textDirection != null) {
        // Ordinal 0 writes dir ltr and 1 writes dir rtl; any other ordinal leaves the span without
        // dir.
        switch (textDirection.ordinalValue()) {
          case 0: {
            String dirValue = "ltr";
            TagRenderer.writeAttribute(out, "dir", dirValue, false);
            break;
          }
          case 1: {
            String dirValue = "rtl";
            TagRenderer.writeAttribute(out, "dir", dirValue, false);
            break;
          }
          default:
        }
      }

      out.write(62);
      out.write(String.valueOf(pText));
      out.write("</span>");
    }
  }

}
