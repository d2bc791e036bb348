/*
 * Renders a push button as HTML. render wraps the component in a Button, reads its properties and
 * hands them to renderButtonFragment, which writes the markup straight to the page writer. The
 * fragment has two nearly identical paths. A disabled button becomes a span whose class ends in
 * "Dsbl" and whose images use the disabled artwork, while an enabled button becomes an anchor. In
 * both paths the design picks the outer class and decides whether an image goes before the label
 * (emphasized, previous) or after it (next), and the label sits in an inner padding span.
 */
package com.torberel.htmlb.unifiedrendering.op6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IButton;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controls.Button;
import com.torberel.htmlb.unifiedrendering.enums.ButtonDesign;
import com.torberel.htmlb.unifiedrendering.enums.ButtonSize;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;

public class ButtonRenderer extends defaultJavaScriptRenderer {
  /**
   * Registers the stylesheet before any markup is written. It then turns every null string
   * property into "" so the fragment can test presence with "".equals. Design, caption, direction
   * and visibility are passed on unchanged, so design may still be null there.
   */
  public void render(Component component, IPageContext manager) {
    IButton pControl = new Button(component, manager);
    manager.registerStylesheet("ur_fc_05");
    String tmpId = pControl.getId();
    if (tmpId == null) tmpId = "";
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) tmpWidth = "";
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) tmpTooltip = "";
    String tmpText = pControl.getText();
    if (tmpText == null) tmpText = "";
    String tmpDownIconSrc = pControl.getDownIconSrc();
    if (tmpDownIconSrc == null) tmpDownIconSrc = "";
    String tmpDisabledIconSrc = pControl.getDisabledIconSrc();
    if (tmpDisabledIconSrc == null) tmpDisabledIconSrc = "";
    String tmpUpIconSrc = pControl.getUpIconSrc();
    if (tmpUpIconSrc == null) tmpUpIconSrc = "";
    String tmpPopupMenuId = pControl.getPopupMenuId();
    if (tmpPopupMenuId == null) tmpPopupMenuId = "";
    String tmpImageAlt = pControl.getImageAlt();
    if (tmpImageAlt == null) tmpImageAlt = "";

    renderButtonFragment((IUIElement)pControl, manager, pControl.getDesign(), pControl.getSize(), tmpId, tmpWidth,
                         tmpTooltip, tmpText, pControl.getEnabled(), pControl.getHasButtonCaption(),
                         pControl.getButtonCaption(), pControl.getTextDirection(), pControl.getVisibility(),
                         pControl.getShowHelp(), pControl.getDown(), pControl.getHasIcon(), tmpDownIconSrc,
                         tmpDisabledIconSrc, tmpUpIconSrc, pControl.getHasPopupMenu(), tmpPopupMenuId,
                         pControl.getHasPopupMenuSection(), pControl.getImageFirst(), tmpImageAlt);
  }

  public void renderButtonFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize,
                                   String pId, String pWidth, String pTooltip, String pText, boolean pEnabled,
                                   boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection,
                                   Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon,
                                   String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc,
                                   boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection,
                                   boolean pImageFirst, String pImageAlt) 
  {
    // Every attribute and element below goes to this writer in call order, so the sequence of
    // writeAttribute calls is the attribute order in the emitted tag.
    PrintWriter out = (PrintWriter)manager.getWriter();

    // A disabled button is written as a span rather than an anchor, with the "Dsbl" class suffix
    // and the disabled image files.
    if (pEnabled == false) {

      out.write("<span");

      StringBuffer styleCollector = new StringBuffer();
      // BLANK hides the button with visibility:hidden, which still keeps its space in the layout.
      // Every visibility adds white-space:nowrap so the label stays on one line.
      if (pVisibility == Visibility.BLANK) {
        String visibilityValue = "hidden";
        styleCollector.append("visibility:");
        styleCollector.append(visibilityValue);
        styleCollector.append(";");
        String whiteSpaceValue = "nowrap";
        styleCollector.append("white-space:");
        styleCollector.append(whiteSpaceValue);
        styleCollector.append(";");
      } else {
        String whiteSpaceValue = "nowrap";
        styleCollector.append("white-space:");
        styleCollector.append(whiteSpaceValue);
        styleCollector.append(";");
      }

      String eventHandler;
      // The click script comes from the control and is written only when it is non-null and
      // non-empty, so no empty onclick attribute appears.
      eventHandler = pControl.getJSEventFunction(ClientEvent.BUTTONCLICK, manager);
      if ((eventHandler != null) && (eventHandler.length() > 0)) {
        manager.write(" onclick=\"");
        manager.write(eventHandler);
        manager.write("\" ");        
      }

      StringBuffer classNames = new StringBuffer();
      ButtonDesign design = pDesign;
      if (design != null) {
        // Maps the design ordinal to the base class: 0 is emphasized, 2 previous and 3 next. Any
        // other ordinal falls to the standard class, and a null design leaves the buffer empty.
        switch (design.ordinalValue()) {
          case 0: /* EMPHASIZED */ classNames.append("urBtnEmph"); break;
          case 2: /* PREVIOUS */ classNames.append("urBtnStdPrevStep"); break;
          case 3: /* NEXT */ classNames.append("urBtnStdNextStep"); break;
          default: classNames.append("urBtnStd");
        }
      }

      // Appends the disabled suffix to whatever base was chosen. For example, NEXT gives
      // "urBtnStdNextStepDsbl" and a null design gives just "Dsbl".
      classNames.append("Dsbl");
      TagRenderer.writeAttribute(out, "class", classNames, false);

      String idValue = pId;
      // The id attribute is left out entirely when the id is empty.
      if ("".equals(idValue) == false) {
        TagRenderer.writeAttribute(out, "id", idValue, false);
      }

      String ctValue = "B";
      TagRenderer.writeAttribute(out, "ct", ctValue, false);

      String deviceValue = "O6";
      TagRenderer.writeAttribute(out, "device", deviceValue, true);

      // Width is appended after the visibility and wrap rules. For example, width "120px" with
      // normal visibility yields style "white-space:nowrap;width:120px;".
      String widthValue = pWidth;
      if ("".equals(widthValue) == false) {
        styleCollector.append("width:");
        styleCollector.append(widthValue);
        styleCollector.append(";");
      }

      if (styleCollector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleCollector, false);
      }

      // Closes the outer start tag; the images and label span that follow are its children until
      // the closing "</span>" at the end of this branch.
      out.write('>');

      // Emphasized and previous designs put their image before the label. The source is the page's
      // style path followed by a relative path to the disabled artwork.
      if (pDesign == ButtonDesign.EMPHASIZED) {
        out.write("<img");
        int borderValue = 0;
        TagRenderer.writeAttribute(out, "border", borderValue, false);

        String srcValue = new StringBuffer()
          .append(manager.getStylePath())
          .append("../common/button/6x1_btn_emph_dsbl.gif")
          .toString();
        TagRenderer.writeAttribute(out, "src", srcValue, true);

        StringBuffer imgClass = new StringBuffer();
        imgClass.append("urBtnImg");
        TagRenderer.writeAttribute(out, "class", imgClass, false);

        out.write('>');
      }

      if (pDesign == ButtonDesign.PREVIOUS) {
        out.write("<img");
        int borderValue = 0;
        TagRenderer.writeAttribute(out, "border", borderValue, false);

        String srcValue = new StringBuffer()
          .append(manager.getStylePath())
          .append("../common/button/BtnPrevStepDsbl.gif")
          .toString();
        TagRenderer.writeAttribute(out, "src", srcValue, true);

        StringBuffer imgClass = new StringBuffer();
        imgClass.append("urBtnImgPrev");
        TagRenderer.writeAttribute(out, "class", imgClass, false);

        out.write('>');
      }

      out.write("<span");

      // Every non-null design gets the same padding class; only a null design leaves this class
      // buffer empty.
      StringBuffer paddingClasses = new StringBuffer();
      ButtonDesign paddingDesign = pDesign;
      if (paddingDesign != null) {
        switch (paddingDesign.ordinalValue()) {
          case 0: /* EMPHASIZED */ paddingClasses.append("urBtnPadding"); break;
          default: paddingClasses.append("urBtnPadding");
        }
      }
      TagRenderer.writeAttribute(out, "class", paddingClasses, false);

      out.write('>');

      // The label goes through String.valueOf, so a null text would print "null"; render passes ""
      // in that case.
      out.write(String.valueOf(pText));

      out.write("</span>");

      // The next design is the only one whose image follows the label, the mirror of previous,
      // which precedes it.
      if (pDesign == ButtonDesign.NEXT) {
        out.write("<img");
        int borderValue = 0;
        TagRenderer.writeAttribute(out, "border", borderValue, false);

        String srcValue = new StringBuffer()
          .append(manager.getStylePath())
          .append("../common/button/BtnNextStepDsbl.gif")
          .toString();
        TagRenderer.writeAttribute(out, "src", srcValue, true);

        StringBuffer imgClass = new StringBuffer();
        imgClass.append("urBtnImgNext");
        TagRenderer.writeAttribute(out, "class", imgClass, false);

        out.write('>');
      }

      // Closes the outer span opened for the disabled button.
      out.write("</span>");
    }
    else {

      // An enabled button is written as an anchor, so it can be reached and activated like a link.
      out.write("<a");

      // Following a javascript:void(0) link does nothing, which leaves the button's action to the
      // onclick handler written below.
      String hrefValue = "javascript:void(0);";
      TagRenderer.writeAttribute(out, "href", hrefValue, true);

      StringBuffer styleCollector = new StringBuffer();
      if (pVisibility == Visibility.BLANK) {
        String visibilityValue = "hidden";
        styleCollector.append("visibility:");
        styleCollector.append(visibilityValue);
        styleCollector.append(";");
        String whiteSpaceValue = "nowrap";
        styleCollector.append("white-space:");
        styleCollector.append(whiteSpaceValue);
        styleCollector.append(";");
      } else {
        String whiteSpaceValue = "nowrap";
        styleCollector.append("white-space:");
        styleCollector.append(whiteSpaceValue);
        styleCollector.append(";");
      }

      String eventHandler;
      eventHandler = pControl.getJSEventFunction(ClientEvent.BUTTONCLICK, manager);
      if ((eventHandler != null) && (eventHandler.length() > 0)) {
        manager.write(" onclick=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }

      StringBuffer classNames = new StringBuffer();
      ButtonDesign design = pDesign;
      if (design != null) {
        switch (design.ordinalValue()) {
          case 0: /* EMPHASIZED */ classNames.append("urBtnEmph"); break;
          case 2: /* PREVIOUS */ classNames.append("urBtnStdPrevStep"); break;
          case 3: /* NEXT */ classNames.append("urBtnStdNextStep"); break;
          default: classNames.append("urBtnStd");
        }
      }

      // Unlike the disabled path, no suffix is appended here. For example, NEXT yields plain
      // "urBtnStdNextStep".
      TagRenderer.writeAttribute(out, "class", classNames, false);

      String idValue = pId;
      if ("".equals(idValue) == false) {
        TagRenderer.writeAttribute(out, "id", idValue, false);
      }

      String ctValue = "B";
      TagRenderer.writeAttribute(out, "ct", ctValue, false);

      String deviceValue = "O6";
      TagRenderer.writeAttribute(out, "device", deviceValue, true);

      String widthValue = pWidth;
      if ("".equals(widthValue) == false) {
        styleCollector.append("width:");
        styleCollector.append(widthValue);
        styleCollector.append(";");
      }

      if (styleCollector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleCollector, false);
      }

      out.write('>');

      // Enabled images use the non-disabled artwork, and their paths also carry a query string
      // after the file name.
      if (pDesign == ButtonDesign.EMPHASIZED) {
        out.write("<img");
        int borderValue = 0;
        TagRenderer.writeAttribute(out, "border", borderValue, false);

        String srcValue = new StringBuffer()
          .append(manager.getStylePath())
          .append("../common/button/6x1_btn_emph.gif?7.0.0.0.0")
          .toString();
        TagRenderer.writeAttribute(out, "src", srcValue, true);

        StringBuffer imgClass = new StringBuffer();
        imgClass.append("urBtnImg");
        TagRenderer.writeAttribute(out, "class", imgClass, false);

        out.write('>');
      }

      if (pDesign == ButtonDesign.PREVIOUS) {
        out.write("<img");
        int borderValue = 0;
        TagRenderer.writeAttribute(out, "border", borderValue, false);

        String srcValue = new StringBuffer()
          .append(manager.getStylePath())
          .append("../common/button/BtnPrevStep.gif?7.0.0.0.0")
          .toString();
        TagRenderer.writeAttribute(out, "src", srcValue, true);

        StringBuffer imgClass = new StringBuffer();
        imgClass.append("urBtnImgPrev");
        TagRenderer.writeAttribute(out, "class", imgClass, false);

        out.write('>');
      }

      out.write("<span");

      StringBuffer paddingClasses = new StringBuffer();
      ButtonDesign paddingDesign = pDesign;
      if (paddingDesign != null) {
        switch (paddingDesign.ordinalValue()) {
          case 0: /* EMPHASIZED */ paddingClasses.append("urBtnPadding"); break;
          default: paddingClasses.append("urBtnPadding");
        }
      }
      TagRenderer.writeAttribute(out, "class", paddingClasses, false);

      out.write('>');

      // Same label output as the disabled path: String.valueOf of the text inside the padding
      // span.
      out.write(String.valueOf(pText));

      out.write("</span>");

      if (pDesign == ButtonDesign.NEXT) {
        out.write("<img");
        int borderValue = 0;
        TagRenderer.writeAttribute(out, "border", borderValue, false);

        String srcValue = new StringBuffer()
          .append(manager.getStylePath())
          .append("../common/button/BtnNextStep.gif?7.0.0.0.0")
          .toString();
        TagRenderer.writeAttribute(out, "src", srcValue, true);

        StringBuffer imgClass = new StringBuffer();
        imgClass.append("urBtnImgNext");
        TagRenderer.writeAttribute(out, "class", imgClass, false);

        out.write('>');
      }

      // Closes the anchor; everything written since "<a" belongs to the clickable area.
      out.write("</a>");
    }
    
    
  }
}
