/*
 * Renders a label control as an HTML label element whose attributes, CSS classes and inner markup
 * depend on accessibility mode, design, state, icon and text direction. render wraps the component
 * in a Label control, registers its standard texts and the "ur_fc" stylesheet, turns null string
 * properties into empty strings, and calls renderLabelFragment. That method writes the label tag,
 * then either the text directly or an icon followed by text spans. Both paths call
 * renderLabelTextFragment, which adds optional help spans, a trailing colon and a required marker,
 * and which calls renderUrBaseTextDirTagFragment to write the text, adding a direction override
 * when needed.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILabel;
import com.torberel.htmlb.unifiedrendering.controls.Label;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.LabelDesign;
import com.torberel.htmlb.unifiedrendering.enums.LabelSize;
import com.torberel.htmlb.unifiedrendering.enums.LabelTextDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

public class LabelRenderer extends defaultJavaScriptRenderer {
  /**
   * Looked up once when the class loads; every key is registered with the document on each render.
   */
  private static List textKeys = UrUtil.getUrTextKeys("LABEL");

  public void render(Component component, IPageContext manager) {

    // create the internal control class and store the component reference inside
    ILabel pControl = new Label(component, manager);



    //register text resources
    for (int x = 0; x < LabelRenderer.textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String) LabelRenderer.textKeys.get(x));
    }


    //register css style sheet
    manager.registerStylesheet("ur_fc");


    // propagate properties

    String tmpId = pControl.getId();
    // Null becomes "" because the fragment method calls equals on pLabelFor and
    // pLabeledControlName, which would throw on null, and treats "" as absent.
    if (tmpId == null) {
      tmpId = "";
    }
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) {
      tmpTooltip = "";
    }
    String tmpLabelFor = pControl.getLabelFor();
    if (tmpLabelFor == null) {
      tmpLabelFor = "";
    }
    String tmpText = pControl.getText();
    if (tmpText == null) {
      tmpText = "";
    }
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) {
      tmpWidth = "";
    }
    String tmpIconSrc = pControl.getIconSrc();
    if (tmpIconSrc == null) {
      tmpIconSrc = "";
    }
    String tmpRequiredIndicatorTooltip = pControl.getRequiredIndicatorTooltip();
    if (tmpRequiredIndicatorTooltip == null) {
      tmpRequiredIndicatorTooltip = "";
    }
    String tmpLabeledControlName = pControl.getLabeledControlName();
    if (tmpLabeledControlName == null) {
      tmpLabeledControlName = "";
    }
    renderLabelFragment((IUIElement) pControl, manager, tmpId, tmpTooltip, tmpLabelFor, pControl.getWrapping(),
                        tmpText, pControl.getInvalid(), pControl.getRequired(), pControl.getEnabled(),
                        pControl.getReadonly(), pControl.getEncode(), pControl.getSize(), pControl.getDesignBar(),
                        tmpWidth, pControl.getHasIcon(), tmpIconSrc, tmpRequiredIndicatorTooltip,
                        pControl.getTextDirection(), pControl.getVisibility(), tmpLabeledControlName,
                        pControl.getDesign(), pControl.getShowHelp(), pControl.getInputState());
  }

  public void renderLabelFragment(IUIElement pControl, IPageContext manager, String pId, String pTooltip, String pLabelFor,
                                  boolean pWrapping, String pText, boolean pInvalid, boolean pRequired, boolean pEnabled, boolean pReadonly,
                                  boolean pEncode, LabelSize pSize, LabelDesign pDesignBar, String pWidth, boolean pHasIcon,
                                  String pIconSrc, String pRequiredIndicatorTooltip, ForcedTextDirection pTextDirection,
                                  Visibility pVisibility, String pLabeledControlName, LabelTextDesign pDesign, boolean pShowHelp,
                                  InputState pInputState) {
    PrintWriter out = (PrintWriter) manager.getWriter();
    out.write("<label");
    // Visibility, width and white-space entries collect here and go out as one style attribute
    // just before the tag closes.
    StringBuffer styleCollector = new StringBuffer();

    if (pVisibility == Visibility.BLANK) {
      String visibilityValue = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(visibilityValue);
      styleCollector.append(";");
    }

    String id = pId;
    if (!"".equals(id)) {
      TagRenderer.writeAttribute(out, "id", id, false);
    }
    String ctValue = "L";
    TagRenderer.writeAttribute(out, "ct", ctValue, false);

    // A label not bound to any control is made focusable in 508 mode, and its text is repeated in
    // the t attribute.
    if (pLabelFor.equals("") && manager.getIs508()) {
      int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

      int tiValue = 0;
      TagRenderer.writeAttribute(out, "ti", tiValue, false);

      String text = pText;
      TagRenderer.writeAttribute(out, "t", text, true);
    }

    // In 508 mode, labels for a DropDownListBox or ListBox use the standard for attribute. Every
    // other case, including non-508 mode, writes the target id as f instead.
    if ( (pLabeledControlName.equals("DropDownListBox") || pLabeledControlName.equals("ListBox")) &&
        manager.getIs508()) {
      String labelFor = pLabelFor;
      if (!"".equals(labelFor)) {
        TagRenderer.writeAttribute(out, "for", labelFor, false);
      }
    }
    else {
      String labelFor = pLabelFor;
      if (!"".equals(labelFor)) {
        TagRenderer.writeAttribute(out, "f", labelFor, true);
      }
    }

    String width = pWidth;
    if (!"".equals(width)) {
      styleCollector.append("width:");
      styleCollector.append(width);
      styleCollector.append(";");
    }

    String tooltip = pTooltip;
    if (!"".equals(tooltip)) {
      TagRenderer.writeAttribute(out, "title", tooltip, true);
    }

    // An icon label gets one fixed class and no usedclasses; the state classes move to the inner
    // text span further down.
    if (pHasIcon) {
      String imageClass = "urLImgWhl";
      TagRenderer.writeAttribute(out, "class", imageClass, false);
    }

    if (!pHasIcon) {

      // The class name is built by adding suffixes: base urL, then Emph, or Bar for the standard
      // bar design, then Dsbl, then Inv.
      StringBuffer classNames = new StringBuffer();
      // default styleclass
      classNames.append("urL");

      // modifier: design
      if (pDesign == LabelTextDesign.EMPHASIZED) {
        classNames.append("Emph");
      }
      else if (pDesignBar == LabelDesign.STANDARD) {
          classNames.append("Bar");

        }
        // modifier: disabled
        if (!pEnabled && (!pInvalid || pInputState != InputState.ERROR)) {
          // Disabled is shown unless the label is also invalid with input state ERROR, so the
          // error look wins. Examples: disabled and valid gives urLDsbl; disabled, invalid and
          // ERROR gives urLInv; emphasized, disabled and invalid with any other state gives
          // urLEmphDsblInv.
          classNames.append("Dsbl");
        }
        // modifier: invalid
        if (pInvalid == true) {
          classNames.append("Inv");
        }
        TagRenderer.writeAttribute(out, "class", classNames, false);
        StringBuffer usedClasses = new StringBuffer();

        // usedclasses lists every class variant the chosen design can produce, using the same
        // prefix chosen above.
        if (pDesign == LabelTextDesign.EMPHASIZED) {
          usedClasses.append(
              "urLEmph urLEmphDsbl urLEmphInv urLEmphDsblInv");
        }
        else if (pDesignBar == LabelDesign.STANDARD) {
            usedClasses.append("urLBar urLBarDsbl urLBarInv urLBarDsblInv");
          }
          else {
            usedClasses.append("urL urLDsbl urLInv");
          }

          TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
    }
    // javascript/dhtml

    String clickHandler = pControl.getJSEventFunction(ClientEvent.LABELCLICK, manager);
    // Handlers are written through manager rather than out; each one is skipped when its event
    // function is null or empty.
    if (clickHandler != null && clickHandler.length() > 0) {
      manager.write(" onclick=\"");
      manager.write(clickHandler);
      manager.write("\" ");
    }

    String dblClickHandler = pControl.getJSEventFunction(ClientEvent.LABELDBLCLICK, manager);
    if (dblClickHandler != null && dblClickHandler.length() > 0) {
      manager.write(" ondblclick=\"");
      manager.write(dblClickHandler);
      manager.write("\" ");
    }

    // Mouse move and mouse out handlers are bound only when help is shown.
    if (pShowHelp) {
      String mouseMoveHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);
      if (mouseMoveHandler != null && mouseMoveHandler.length() > 0) {
        manager.write(" onmousemove=\"");
        manager.write(mouseMoveHandler);
        manager.write("\" ");
      }
      String mouseLeaveHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);
      if (mouseLeaveHandler != null && mouseLeaveHandler.length() > 0) {
        manager.write(" onmouseout=\"");
        manager.write(mouseLeaveHandler);
        manager.write("\" ");
      }
    }

    // Without wrapping, the whole label stays on one line. With wrapping, the icon branch below
    // sets white-space to normal on its text span instead.
    if (!pWrapping) {
      String noWrap = "nowrap";
      styleCollector.append("white-space:");
      styleCollector.append(noWrap);
      styleCollector.append(";");
    }

    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }

    out.write(62); // ">"

    // Both branches end in renderLabelTextFragment. The icon branch first writes the image, a
    // spacer span holding a non-breaking space, and a span that wraps the text.
    if (!pHasIcon) {
      renderLabelTextFragment(pControl, manager, pId, pText, pRequired,
                              pRequiredIndicatorTooltip, pTextDirection,
                              pShowHelp, pDesign, pDesignBar, pEnabled,
                              pReadonly);
    }
    else {

      out.write("<img");

      // In 508 mode the image carries an empty alt text.
      if (manager.getIs508()) {
        String alt = "";
        TagRenderer.writeAttribute(out, "alt", alt, true);
      }

      String src = pIconSrc;
      if (!"".equals(src)) {
        TagRenderer.writeAttribute(out, "src", src, true);
      }

      String iconTooltip = pTooltip;
      if (!"".equals(iconTooltip)) {
        TagRenderer.writeAttribute(out, "title", iconTooltip, true);
      }

      String align = "absmiddle";
      TagRenderer.writeAttribute(out, "align", align, false);

      out.write(62); // ">"

      // empty span for image alignment
      out.write("<span");
      String spanClass = "urLImgTxt";
      TagRenderer.writeAttribute(out, "class", spanClass, false);
      out.write(62); // ">"
      out.write("&nbsp;");
      out.write("</span>");

      //-----------------------------------------------

      out.write("<span"); // open tag - span

      // CSS styles
      styleCollector = new StringBuffer();
      // default styleclass
      StringBuffer spanClasses = new StringBuffer();
      spanClasses.append("urLImgTxt");
      // modifier: design
      if (pDesign == LabelTextDesign.EMPHASIZED) {
        spanClasses.append("Emph");
      }
      // modifier: disabled
      if (!pEnabled && !pInvalid) {
        // Unlike the label class above, Dsbl is left out for any invalid label whatever the input
        // state, so disabled and invalid gives urLImgTxtInv.
        spanClasses.append("Dsbl");
      }
      // modifier: invalid
      if (pInvalid == true) {
        spanClasses.append("Inv");
      }
      TagRenderer.writeAttribute(out, "class", spanClasses, false);

      // only render incompatible css properties if wrapping
      if (pWrapping) {
        String normal = "normal";
        styleCollector.append("white-space:");
        styleCollector.append(normal);
        styleCollector.append(";");
      }

      if (styleCollector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleCollector, false);
      }

      out.write(62); // ">"

      renderLabelTextFragment(pControl, manager, pId, pText, pRequired,
                              pRequiredIndicatorTooltip, pTextDirection,
                              pShowHelp, pDesign, pDesignBar, pEnabled,
                              pReadonly);

      out.write("</span>"); // close tag - span
    }

    out.write("</label>"); // close tag - label
  }

  public void renderLabelTextFragment(IUIElement pControl, IPageContext manager, String pId,
                                      String pText, boolean pRequired,
                                      String pRequiredIndicatorTooltip, ForcedTextDirection pTextDirection,
                                      boolean pShowHelp, LabelTextDesign pDesign, LabelDesign pDesignBar,
                                      boolean pEnabled, boolean pReadonly) {

    PrintWriter out = (PrintWriter) manager.getWriter();
    // Without help the text is written directly. With help it is nested in a urCnHlp span and a
    // font span whose class gains Dsbl when the label is disabled.
    if (pShowHelp == false) {
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection,
                                     pText);
    }
    else {
      // open tag - span
      out.write("<span");

      // default styleclass
      String styleClass = "urCnHlp";
      TagRenderer.writeAttribute(out, "class", styleClass, false);

      out.write(62); // ">"

      // open tag - span
      out.write("<span");

      StringBuffer classNames = new StringBuffer();
      classNames.append("urLblFont");
      if (!pEnabled) {
        classNames.append("Dsbl");
      }

      TagRenderer.writeAttribute(out, "class", classNames, false);

      out.write(62); // ">"

      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection,
                                     pText);

      // close tag - span
      out.write("</span>");

      // close tag - span
      out.write("</span>");
    }

    // A colon follows the text unless the design is emphasized or the bar design is LIGHT.
    if (pDesign != LabelTextDesign.EMPHASIZED &&
        pDesignBar != LabelDesign.LIGHT) {
      out.write(String.valueOf(":"));
    }

    // The required marker (a non-breaking space and an asterisk in a urLblReq span) appears only
    // for labels that are required, enabled and not read-only; its tooltip is optional.
    if (pRequired && pEnabled && !pReadonly) {

      // open tag - span
      out.write("<span");

      // default styleclass
      String requiredClass = "urLblReq";
      TagRenderer.writeAttribute(out, "class", requiredClass, false);

      String requiredTooltip = pRequiredIndicatorTooltip;
      if (!"".equals(requiredTooltip)) {
        TagRenderer.writeAttribute(out, "title", requiredTooltip, true);
      }

      out.write(62); // ">"

      out.write("&nbsp;");

      out.write(String.valueOf("*"));

      out.write("</span>"); // close tag - span
    }
  }

  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager,
                                             ForcedTextDirection pTextDirection,
                                             String pText) {

    PrintWriter out = (PrintWriter) manager.getWriter();
    // The second test parses as (pTextDirection == RTL) == isRTL, so the text goes out bare when
    // the direction is INHERIT or already matches the page: forced RTL on an RTL page, or any
    // non-RTL value on an LTR page. Forced LTR on an RTL page gives false == true, so the text is
    // wrapped in a span.
    if (pTextDirection == ForcedTextDirection.INHERIT ||
        pTextDirection == ForcedTextDirection.RTL == manager.getIsRTL()) {
      out.write(String.valueOf(pText));
    }
    else {
      out.write("<span");

      // textDirection=RTL,LTR,INHERIT

      ForcedTextDirection direction = pTextDirection;
      if (direction != null) {
        // Ordinal 0 writes dir="ltr" and ordinal 1 writes dir="rtl". Any other ordinal, or a null
        // direction (which reaches this point only on an RTL page), leaves the span without a dir
        // attribute.
        switch (direction.ordinalValue()) {
          case 0: {
            // ltr
            String dirValue = "ltr";
            TagRenderer.writeAttribute(out, "dir", dirValue, false);
            break;
          }
          case 1: {
            // rtl
            String dirValue = "rtl";
            TagRenderer.writeAttribute(out, "dir", dirValue, false);
            break;
          }
          default:break;
        }
      }

      out.write(62); // ">"

      out.write(String.valueOf(pText));

      out.write("</span>");
    }
  }
}
