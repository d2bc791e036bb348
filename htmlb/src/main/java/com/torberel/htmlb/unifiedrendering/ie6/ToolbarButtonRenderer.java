/*
 * Writes the HTML for one toolbar button into the page writer taken from manager.getWriter().
 * render reads the control's properties, turns null strings into empty ones, registers standard
 * texts and a stylesheet, then calls renderToolbarButtonFragment. That method opens an outer span
 * and passes control down a chain: renderButtonFragment adds an optional nobr wrapper,
 * renderButtonPartFragment writes the anchor and its attributes, and
 * renderButtonPartContentFragment writes image and text through the icon, image and text helpers.
 * Every fragment writes straight to the same stream, so the order of calls is the order of the
 * markup and must not be changed. The string parameters must be non-null, because the fragments
 * call equals on them.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarButton;

import java.io.PrintWriter;
import java.util.List;

/**
 * Renderer with no fields besides the shared text key list, so one instance can serve many
 * components. Every fragment method takes all of its inputs as parameters.
 */
public  class ToolbarButtonRenderer extends com.torberel.htmlb.rendering.defaultJavaScriptRenderer
{  
  /**
   * Loaded once, when the class is initialised, and shared by every render call. The list is raw,
   * so its entries are cast to String when they are used.
   */
  private static List textKeys = UrUtil.getUrTextKeys("BUTTON");

  /**
   * Entry point for a component. It adapts the component, prepares the inputs, and leaves all
   * writing to renderToolbarButtonFragment.
   */
  public void render(com.torberel.htmlb.Component component, IPageContext manager)
  {
    // The adapter is used through IToolbarButton here and is cast to IUIElement below. That cast
    // throws ClassCastException unless the ToolbarButton object implements both interfaces.
    IToolbarButton pControl = new com.torberel.htmlb.unifiedrendering.controls.ToolbarButton(component, manager);

    // Register standard texts
    for (int x = 0; x < textKeys.size(); x++) {
      // Registers every key from the shared list with the page document. This runs on each render
      // call, not once per class.
      manager.getDocument().registerStandardText((String) textKeys.get(x));
    }
    // Registers the stylesheet by name before any markup for the button is written.
    manager.registerStylesheet("ur_fc");
    manager.registerStylesheet("ur_fc");

    // Variable declarations
    String  tmpId  =  pControl.getId();
    // Every string property gets the same null-to-empty step. The fragments call pText.equals(""),
    // pImageAlt checks and similar, so a null would throw NullPointerException there. A null id
    // would also be appended as the four letters null, giving the id "null-r" instead of no id at
    // all.
    if(tmpId == null)
    {
      tmpId = "";
    }
    String  tmpText  =  pControl.getText();
    if(tmpText == null)
    {
      tmpText = "";
    }
    String  tmpWidth  =  pControl.getWidth();
    if(tmpWidth == null)
    {
      tmpWidth = "";
    }
    String  tmpTooltip  =  pControl.getTooltip();
    if(tmpTooltip == null)
    {
      tmpTooltip = "";
    }
    String  tmpDisabledIconSrc  =  pControl.getDisabledIconSrc();
    if(tmpDisabledIconSrc == null)
    {
      tmpDisabledIconSrc = "";
    }
    String  tmpUpIconSrc  =  pControl.getUpIconSrc();
    if(tmpUpIconSrc == null)
    {
      tmpUpIconSrc = "";
    }
    String  tmpDownIconSrc  =  pControl.getDownIconSrc();
    if(tmpDownIconSrc == null)
    {
      tmpDownIconSrc = "";
    }
    String  tmpPopupMenuId  =  pControl.getPopupMenuId();
    if(tmpPopupMenuId == null)
    {
      tmpPopupMenuId = "";
    }
    String  tmpImageAlt  =  pControl.getImageAlt();
    if(tmpImageAlt == null)
    {
      tmpImageAlt = "";
    }
    // Only the string properties are normalised here. The design, caption, direction and
    // visibility values are passed on exactly as the adapter returns them.
    renderToolbarButtonFragment((com.torberel.htmlb.unifiedrendering.IUIElement) pControl, manager, tmpId, tmpText, pControl.getDesign(), tmpWidth, tmpTooltip, pControl.getEnabled(), pControl.getHasButtonCaption(), pControl.getButtonCaption(), pControl.getTextDirection(), pControl.getVisibility(), pControl.getShowHelp(), pControl.getDown(), pControl.getHasIcon(), tmpDisabledIconSrc, tmpUpIconSrc, tmpDownIconSrc, pControl.getHasPopupMenu(), tmpPopupMenuId, pControl.getHasPopupMenuSection(), pControl.getImageFirst(), tmpImageAlt, pControl.getHasShowAlwaysState(), pControl.getShow());
  }


    /**
     * Writes the outer span, which carries the toolbar-level state, and nests the full button
     * inside it. Attributes are written as soon as they are decided, but style parts are collected
     * first and written as one style attribute just before the tag closes.
     */
    public void renderToolbarButtonFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, IPageContext manager, String pId, String pText, com.torberel.htmlb.unifiedrendering.enums.ButtonDesign pDesign, String pWidth, String pTooltip, boolean pEnabled, boolean pHasButtonCaption, com.torberel.htmlb.unifiedrendering.controlinterface.ICaption pButtonCaption, com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection pTextDirection, com.torberel.htmlb.unifiedrendering.enums.Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDisabledIconSrc, String pUpIconSrc, String pDownIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt, boolean pHasShowAlwaysState, boolean pShow) {
      PrintWriter out = (PrintWriter) manager.getWriter();

      out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urTbarItmBtn", false);
      StringBuffer styleBuffer = new StringBuffer();
     // BLANK visibility maps to visibility:hidden, which hides the element but, in CSS, keeps its
     // space in the layout.
     if (pVisibility == com.torberel.htmlb.unifiedrendering.enums.Visibility.BLANK) {
        String visibilityValue = "hidden";
        styleBuffer.append("visibility:");
        styleBuffer.append(visibilityValue);
        styleBuffer.append(";");
      }
      // The outer span gets the id with a "-r" suffix, so "btn1" becomes "btn1-r", while the
      // anchor below gets the plain "btn1". An empty id gives exactly "-r", and then no id
      // attribute is written.
      String idValue = new StringBuffer().append(pId).append("-r").toString();
      if (!"-r".equals(idValue)) {
        TagRenderer.writeAttribute(out, "id", idValue, false);
      }
     // The show attribute is always written as true or false. False also adds display:none, which,
     // unlike visibility:hidden, removes the element from the layout.
     if (pShow) {
        String showValue = "true";
        TagRenderer.writeAttribute(out, "show", showValue, false);
      } else {
        String showValue = "false";
        TagRenderer.writeAttribute(out, "show", showValue, false);
        String displayValue = "none";
        styleBuffer.append("display:");
        styleBuffer.append(displayValue);
        styleBuffer.append(";");
      }
     // notext marks a button that has an icon and empty text. Text from a button caption is not
     // considered in this check.
     if (pHasIcon && pText.equals("")) {
        String notextValue = "true";
        TagRenderer.writeAttribute(out, "notext", notextValue, false);
      }
     // Marks the span as replaceable only when the button has a separate popup menu section.
     if (pHasPopupMenuSection) {
        String replaceableValue = "true";
        TagRenderer.writeAttribute(out, "replaceable", replaceableValue, false);
      }
     // cancollapse is always written and is the inverse of the show-always state: true when that
     // state is absent, false when it is present.
     if (pHasShowAlwaysState) {
        String cancollapseValue = "false";
        TagRenderer.writeAttribute(out, "cancollapse", cancollapseValue, false);
      } else {
        String cancollapseValue = "true";
        TagRenderer.writeAttribute(out, "cancollapse", cancollapseValue, false);
      }
     // down is always written, as true or false. This is the only attribute on the span written
     // with true as the final writeAttribute argument.
     if (pDown) {
        String downValue = "true";
        TagRenderer.writeAttribute(out, "down", downValue, true);
      } else {
        String downValue = "false";
        TagRenderer.writeAttribute(out, "down", downValue, true);
      }
     // The style holds whatever the visibility and show checks added. For example, BLANK
     // visibility with pShow false gives "visibility:hidden;display:none;". With neither, no style
     // attribute is written.
     if (styleBuffer.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
      }
      out.write('>');

      // The size is fixed to DEFAULT for toolbar buttons. The three icon sources change order here
      // (down, disabled, up), and all of them are plain Strings, so a wrong position would compile
      // but show the wrong icon.
      renderButtonFragment(pControl, manager, pDesign, com.torberel.htmlb.unifiedrendering.enums.ButtonSize.DEFAULT, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
      out.write("</span>");
    }

    /**
     * The nobr wrapper is added only when the button has both a popup menu and a popup section. In
     * that case the main anchor and the section anchor are written side by side inside it. In
     * every other case only the main anchor is written, with no wrapper.
     */
    public void renderButtonFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, IPageContext manager, com.torberel.htmlb.unifiedrendering.enums.ButtonDesign pDesign, com.torberel.htmlb.unifiedrendering.enums.ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, com.torberel.htmlb.unifiedrendering.controlinterface.ICaption pButtonCaption, com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection pTextDirection, com.torberel.htmlb.unifiedrendering.enums.Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
      PrintWriter out = (PrintWriter) manager.getWriter();

      if (pHasPopupMenu && pHasPopupMenuSection) {
          out.write("<nobr");
        StringBuffer styleBuffer = new StringBuffer();
       // Uses the same "pId-r" id pattern as the outer span in renderToolbarButtonFragment. An
       // empty id again writes no id attribute.
       String idValue = new StringBuffer().append(pId).append("-r").toString();
        if (!"-r".equals(idValue)) {
          TagRenderer.writeAttribute(out, "id", idValue, false);
        }
       // Repeats the BLANK visibility rule on the wrapper. With other visibility values no style
       // attribute is written.
       if (pVisibility == com.torberel.htmlb.unifiedrendering.enums.Visibility.BLANK) {
          String visibilityValue = "hidden";
          styleBuffer.append("visibility:");
          styleBuffer.append(visibilityValue);
          styleBuffer.append(";");
        }
       if (styleBuffer.length() > 0) {
          TagRenderer.writeAttribute(out, "style", styleBuffer, false);
        }
        out.write('>');
        // The main anchor must come before the section anchor so that the section appears after
        // the button in the markup.
        renderButtonPartFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
        renderButtonSectionFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
        out.write("</nobr>");
      } else {
        // Without both popup flags, only the main anchor is written, and
        // renderButtonSectionFragment is not called at all.
        renderButtonPartFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
      }
    }

    /**
     * Writes one img with its spacing. A non-breaking space goes before the image when text
     * follows it and pImageFirst is false, and after the image when pImageFirst is true. No space
     * is written when the text is empty. For example, text "Save" with pImageFirst true gives the
     * image followed by a non-breaking space.
     */
    public void renderButtonIconFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, IPageContext manager, String pText, boolean pImageFirst, String pImageSrc, String pImageAlt) {
      PrintWriter out = (PrintWriter) manager.getWriter();

      if (!pText.equals("") && !pImageFirst) {
        out.write("&nbsp;");
      }
      out.write("<img");
      TagRenderer.writeAttribute(out, "border", "0", false);
      StringBuffer styleBuffer = new StringBuffer();
     String altValue = pImageAlt;
      // The alt attribute is written only when the alt text is non-empty.
      if (!"".equals(altValue)) {
        TagRenderer.writeAttribute(out, "alt", altValue, true);
      }
      // Special treatment for Gecko engine before 1.9: image shown as background of a space gif
      if (manager.getUserAgentName().equals("GECKO") && manager.getUserAgentVersion() < 1.9) {
        String spaceGif = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", spaceGif, true);
        String widthValue = "16px";
        TagRenderer.writeAttribute(out, "width", widthValue, false);
        String heightValue = "14px";
        TagRenderer.writeAttribute(out, "height", heightValue, false);
        // Icon-only buttons align the image with vertical-align:bottom. Buttons that have text use
        // align=absmiddle instead.
        if (pText.equals("")) {
          String verticalAlign = "bottom";
          styleBuffer.append("vertical-align:");
          styleBuffer.append(verticalAlign);
          styleBuffer.append(";");
        } else {
          String align = "absmiddle";
          TagRenderer.writeAttribute(out, "align", align, false);
        }
        // pImageSrc is wrapped as url(...) without quotes, so "a.gif" becomes
        // background-image:url(a.gif);.
        String backgroundImage = new StringBuffer().append("url(").append(pImageSrc).append(")").toString();
        styleBuffer.append("background-image:");
        styleBuffer.append(backgroundImage);
        styleBuffer.append(";");
        String backgroundRepeat = "no-repeat";
        styleBuffer.append("background-repeat:");
        styleBuffer.append(backgroundRepeat);
        styleBuffer.append(";");
        String backgroundPosition = "center";
        styleBuffer.append("background-position:");
        styleBuffer.append(backgroundPosition);
        styleBuffer.append(";");
      } else {
        String srcValue = pImageSrc;
        TagRenderer.writeAttribute(out, "src", srcValue, true);
        // Device nn7 gets margin-top:-2px. sf3 and every other device get margin-top:0px. Every
        // one of these devices gets align=absmiddle, and the sf3 branch and the final branch write
        // the same output.
        if (manager.getDevice().equals("nn7")) {
          String alignValue = "absmiddle";
          TagRenderer.writeAttribute(out, "align", alignValue, false);
          String marginValue = "-2px";
          styleBuffer.append("margin-top:");
          styleBuffer.append(marginValue);
          styleBuffer.append(";");
        }
       else if (manager.getDevice().equals("sf3")) {
          String marginValue = "0px";
          styleBuffer.append("margin-top:");
          styleBuffer.append(marginValue);
          styleBuffer.append(";");
          String alignValue = "absmiddle";
          TagRenderer.writeAttribute(out, "align", alignValue, false);
        } else {
          String marginValue = "0px";
          styleBuffer.append("margin-top:");
          styleBuffer.append(marginValue);
          styleBuffer.append(";");
          String alignValue = "absmiddle";
          TagRenderer.writeAttribute(out, "align", alignValue, false);
        }
      }
     // The style attribute comes after src and align. It always has content in either branch,
     // because each branch adds at least one rule.
     if (styleBuffer.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
      }
      out.write('>');

      // This is the trailing half of the spacing rule described above: text after an image that
      // comes first.
      if (!pText.equals("") && pImageFirst) {
        out.write("&nbsp;");
      }
    
    
      // Placeholder element in case the button has no text
      if (pText.equals("")) {
        // Special treatment for Gecko engine before 1.9
        if (manager.getUserAgentName().equals("GECKO") && manager.getUserAgentVersion() < 1.9) {
            // Placeholder for a button with no text on old Gecko: an empty xx element.
            out.write("<xx");
          out.write('>');
          out.write("</xx>");
        } else {
            // Placeholder for a button with no text on other agents: a span 0px wide and 1px high,
            // with a -3px left margin, holding one non-breaking space.
            out.write("<span");
          // The buffer is replaced here. Otherwise the span would also receive the image's
          // margin-top or background rules collected above.
          styleBuffer = new StringBuffer();
         String widthValue = "0px";
          styleBuffer.append("width:");
          styleBuffer.append(widthValue);
          styleBuffer.append(";");
          String heightValue = "1px";
          styleBuffer.append("height:");
          styleBuffer.append(heightValue);
          styleBuffer.append(";");
          String marginLeftValue = "-3px";
          styleBuffer.append("margin-left:");
          styleBuffer.append(marginLeftValue);
          styleBuffer.append(";");
         // The buffer was just filled, so this check always passes at this point.
         if (styleBuffer.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleBuffer, false);
          }
          out.write('>');
          out.write("&nbsp;");
          out.write("</span>");
         }
      }
    }

    /**
     * Chooses which icon, if any, to render. A button caption takes precedence: when
     * pHasButtonCaption is set, only the caption's image is considered, and the button's own icon
     * sources are ignored even if pHasIcon is true. In that case pButtonCaption and its
     * getImageSrc must be non-null.
     */
    public void renderButtonImageFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, IPageContext manager, String pText, boolean pEnabled, boolean pDown, boolean pHasIcon, boolean pHasButtonCaption, com.torberel.htmlb.unifiedrendering.controlinterface.ICaption pButtonCaption, boolean pImageFirst, String pDisabledIconSrc, String pUpIconSrc, String pDownIconSrc, String pImageAlt) {
      PrintWriter out = (PrintWriter) manager.getWriter();

      // Either show the image via ButtonCaption
      if (pHasButtonCaption) {
        if (!pButtonCaption.getImageSrc().equals("")) {
          // The caption's own text and imageFirst control the spacing here, not the button's pText
          // and pImageFirst.
          renderButtonIconFragment(pControl, manager, pButtonCaption.getText(), pButtonCaption.getImageFirst(), pButtonCaption.getImageSrc(), pButtonCaption.getImageAlt());
        }
      } else // or via the Button properties
      if (pHasIcon) {
        // A disabled button always uses the disabled icon, whatever the down state. An enabled
        // button uses the down icon when pressed and the up icon otherwise. For example, with
        // enabled false and down true, the disabled source is used.
        if (pEnabled) {
          if (pDown) {
            renderButtonIconFragment(pControl, manager, pText, pImageFirst, pDownIconSrc, pImageAlt);
          } else {
            renderButtonIconFragment(pControl, manager, pText, pImageFirst, pUpIconSrc, pImageAlt);
          }
        } else {
          renderButtonIconFragment(pControl, manager, pText, pImageFirst, pDisabledIconSrc, pImageAlt);
        }
      }
    }

    /**
     * Writes the anchor's inner content in order: the image first when pImageFirst is set, then
     * the text (wrapped in help spans when pShowHelp is set), then the image last when it is not.
     * The two pImageFirst checks are mutually exclusive, so the image fragment runs once per call.
     */
    public void renderButtonPartContentFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, IPageContext manager, com.torberel.htmlb.unifiedrendering.enums.ButtonDesign pDesign, com.torberel.htmlb.unifiedrendering.enums.ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, com.torberel.htmlb.unifiedrendering.controlinterface.ICaption pButtonCaption, com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection pTextDirection, com.torberel.htmlb.unifiedrendering.enums.Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
      PrintWriter out = (PrintWriter) manager.getWriter();

      // Render image at the beginning if wanted
      if (pImageFirst) {
        renderButtonImageFragment(pControl, manager, pText, pEnabled, pDown, pHasIcon, pHasButtonCaption, pButtonCaption, pImageFirst, pDisabledIconSrc, pUpIconSrc, pDownIconSrc, pImageAlt);
      }
      // If wanted additional helptext is shown
      if (pShowHelp) {
          // The outer help span has class urCnHlp. The font span opened next is nested inside it,
          // so both are closed together after the text.
          out.write("<span");
        TagRenderer.writeAttribute(out, "class", "urCnHlp", false);
        out.write('>');

          out.write("<span");
        // The font class is built from urBtnFont, then Emph for EMPHASIZED, then Dsbl when
        // disabled. For example, an emphasized disabled button gets urBtnFontEmphDsbl.
        StringBuffer  btnFont = new StringBuffer();
        btnFont.append("urBtnFont");
       if (pDesign == com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.EMPHASIZED) {
          btnFont.append("Emph");
        }
       if (!(pEnabled)) {
          btnFont.append("Dsbl");
        }
        TagRenderer.writeAttribute(out, "class", btnFont, false);
        // Built the same way as the font class except for the Dsbl test, which here applies when
        // the button is enabled. An emphasized enabled button therefore gets class urBtnFontEmph
        // and usedclasses urBtnFontEmphDsbl.
        StringBuffer  usedClasses = new StringBuffer();
        usedClasses.append("urBtnFont");
       if (pDesign == com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.EMPHASIZED) {
          usedClasses.append("Emph");
        }
       if (pEnabled) {
          usedClasses.append("Dsbl");
        }
        TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
        out.write('>');

        renderButtonPartTextFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
        out.write("</span>");
        out.write("</span>");
      } else {
        renderButtonPartTextFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
      }
      // Render the image at the end if the first position is not wanted
      if (!pImageFirst) {
        renderButtonImageFragment(pControl, manager, pText, pEnabled, pDown, pHasIcon, pHasButtonCaption, pButtonCaption, pImageFirst, pDisabledIconSrc, pUpIconSrc, pDownIconSrc, pImageAlt);
      }
    }

    /**
     * Writes the main anchor. It carries the id, the ct marker, title and tt, the st state,
     * tabindex, tp and popup, class and usedclasses, the event handlers and the style. It then
     * writes the content, an optional menu arrow, and closes the anchor. Style rules are appended
     * throughout, and the style attribute is written only after the handlers.
     */
    public void renderButtonPartFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, IPageContext manager, com.torberel.htmlb.unifiedrendering.enums.ButtonDesign pDesign, com.torberel.htmlb.unifiedrendering.enums.ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, com.torberel.htmlb.unifiedrendering.controlinterface.ICaption pButtonCaption, com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection pTextDirection, com.torberel.htmlb.unifiedrendering.enums.Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
      PrintWriter out = (PrintWriter) manager.getWriter();

        out.write("<a");
      StringBuffer styleBuffer = new StringBuffer();
     if (pVisibility == com.torberel.htmlb.unifiedrendering.enums.Visibility.BLANK) {
        String visibilityValue = "hidden";
        styleBuffer.append("visibility:");
        styleBuffer.append(visibilityValue);
        styleBuffer.append(";");
      }
     // The anchor gets the plain id, without the "-r" suffix used on the wrappers. An empty id
     // writes no id attribute.
     String idValue = pId;
      if (!"".equals(idValue)) {
        TagRenderer.writeAttribute(out, "id", idValue, false);
      }
      {
        // ct is written with the value "B" on every anchor, independent of the inputs.
        String ctValue = "B";
        TagRenderer.writeAttribute(out, "ct", ctValue, false);
      }
      // Has the Button an additional ButtonCaption with Tooltip 
      if (pHasButtonCaption) {
        // Tooltip merge when a caption exists. Two different non-empty tips are joined, so "Save"
        // and "Ctrl+S" give "Save - Ctrl+S". Equal tips are used once, and two empty tips write
        // nothing. If only one tip is set, plain concatenation yields that tip.
        if (!pButtonCaption.getTooltip().equals("") && !pTooltip.equals("") && !pTooltip.equals(pButtonCaption.getTooltip())) {
          // If both tooltips are set and differ from each other, the 2 tooltips are merged.
          String titleValue = new StringBuffer().append(pTooltip).append(" - ").append(pButtonCaption.getTooltip()).toString();
          TagRenderer.writeAttribute(out, "title", titleValue, true);
          // tt repeats the title, but only when getIs508 returns true. The same rule is used in
          // every tooltip branch below.
          if (manager.getIs508()) {
            String ttValue = new StringBuffer().append(pTooltip).append(" - ").append(pButtonCaption.getTooltip()).toString();
            TagRenderer.writeAttribute(out, "tt", ttValue, true);
          }
        } else if (pTooltip.equals(pButtonCaption.getTooltip())) {
          // If both tooltips are equal, use this tooltip.
          String titleValue = pTooltip;
          if (!"".equals(titleValue)) {
            TagRenderer.writeAttribute(out, "title", titleValue, true);
          }
          if (manager.getIs508()) {
            String ttValue = pTooltip;
            if (!"".equals(ttValue)) {
              TagRenderer.writeAttribute(out, "tt", ttValue, true);
            }
          }
        } else {
          // If only 1 of the 2 tooltips are set, show this tooltip only.
          String titleValue = new StringBuffer().append(pTooltip).append(pButtonCaption.getTooltip()).toString();
          if (!"".equals(titleValue)) {
            TagRenderer.writeAttribute(out, "title", titleValue, true);
          }
          if (manager.getIs508()) {
            String ttValue = new StringBuffer().append(pTooltip).append(pButtonCaption.getTooltip()).toString();
            if (!"".equals(ttValue)) {
              TagRenderer.writeAttribute(out, "tt", ttValue, true);
            }
          }
        }
      } else {
        String titleValue = pTooltip;
        if (!"".equals(titleValue)) {
          TagRenderer.writeAttribute(out, "title", titleValue, true);
        }
        if (manager.getIs508()) {
          String ttValue = pTooltip;
          if (!"".equals(ttValue)) {
            TagRenderer.writeAttribute(out, "tt", ttValue, true);
          }
        }
      }

      // st attribute holding the button state
      StringBuffer stateValue = new StringBuffer();
     // The st value is built as d for disabled, then + or - for the TOGGLE design, or p for a
     // pressed button of any other design. For example, a disabled pressed toggle gives "d+", and
     // an enabled unpressed standard button gives "", which is still written.
     if (!pEnabled) {
        stateValue.append("d");
      }
     if (pDesign == com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.TOGGLE) {
       if (pDown) {
          stateValue.append("+");
        } else {
          stateValue.append("-");
        }
      } else if (pDown) {
        stateValue.append("p");
      }
      TagRenderer.writeAttribute(out, "st", stateValue, true);

      // IE6 gets a fixed width, other devices a min-width
      if ((manager.getDevice().equals("ie6"))) {
        String widthValue = pWidth;
        if (!"".equals(widthValue)) {
          styleBuffer.append("width:");
          styleBuffer.append(widthValue);
          styleBuffer.append(";");
        }
      } else {
        String widthValue = new StringBuffer().append(pWidth).append(" !important").toString();
        if (!"".equals(widthValue)) {
          styleBuffer.append("min-width:");
          styleBuffer.append(widthValue);
          styleBuffer.append(";");
        }
      }
     {
        // text-align:center and overflow:visible are added for every button.
        String alignValue = "center";
        styleBuffer.append("text-align:");
        styleBuffer.append(alignValue);
        styleBuffer.append(";");
      }
     {
        String overflowValue = "visible";
        styleBuffer.append("overflow:");
        styleBuffer.append(overflowValue);
        styleBuffer.append(";");
      }
     // Icon-only standard button without popup menu: remove horizontal padding
      if (pText.equals("") && pDesign == com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.STANDARD && pHasIcon && !pHasPopupMenu) {
        String paddingLeftValue = "0px";
        styleBuffer.append("padding-left:");
        styleBuffer.append(paddingLeftValue);
        styleBuffer.append(";");
        String paddingRightValue = "0px";
        styleBuffer.append("padding-right:");
        styleBuffer.append(paddingRightValue);
        styleBuffer.append(";");
      } else // Has the Button an additional ButtonCaption with an Icon, no Text and no Popup
      if (pHasButtonCaption && pButtonCaption.getText().equals("") && pDesign == com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.STANDARD && ((pHasIcon || !pButtonCaption.getImageSrc().equals("")) && !pHasPopupMenu)) {
        String paddingLeftValue = "0px";
        styleBuffer.append("padding-left:");
        styleBuffer.append(paddingLeftValue);
        styleBuffer.append(";");
        String paddingRightValue = "0px";
        styleBuffer.append("padding-right:");
        styleBuffer.append(paddingRightValue);
        styleBuffer.append(";");
      }
     // Set the href attribute for enabled buttons only
      if (pEnabled) {
        // Disabled buttons get no href attribute.
        String  hrefValue = "javascript:void(0);";
        TagRenderer.writeAttribute(out, "href", hrefValue, true);
      }
      
      // Remove button tab indexes at (non 508) disabled buttons to skip these buttons.
      if (!(pEnabled) && (!(manager.getIs508()))) {
        // Both ti and tabindex are set to -1 only for disabled buttons outside 508 mode. For
        // example, a disabled button in 508 mode gets 0 and stays in the tab order.
        int tiValue = -1;
        TagRenderer.writeAttribute(out, "ti", tiValue, false);
        int tabIndexValue = -1;
        TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
      } else {
        int tiValue = 0;
        TagRenderer.writeAttribute(out, "ti", tiValue, false);
        int tabIndexValue = 0;
        TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
      }

      // Set the tp attribute for toggle and popup menu buttons
      if ((pDesign == com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.TOGGLE) || (pHasPopupMenu)) {
         StringBuffer tpValue = new StringBuffer();
        com.torberel.htmlb.unifiedrendering.enums.ButtonDesign tpDesign = pDesign;
        if (tpDesign != null) switch (tpDesign.ordinalValue()) {
          case 4: 
           {
              tpValue.append("TG");
              break;
            }
          default:
            break;
        }
       if (pHasPopupMenu) {
          tpValue.append("MNU");
         if (pHasPopupMenuSection) {
            tpValue.append("SEC");
          }
        }
        TagRenderer.writeAttribute(out, "tp", tpValue, true);
      }

      // popup carries the menu id and is written whenever a popup menu is present, even when the
      // id is empty.
      if (pHasPopupMenu) {
        String popupValue = pPopupMenuId;
        TagRenderer.writeAttribute(out, "popup", popupValue, false);
      }

      // Get class attribute
       StringBuffer  classValue = new StringBuffer();
     {
        com.torberel.htmlb.unifiedrendering.enums.ButtonDesign classDesign = pDesign;
      // Maps the design ordinal to a base class: 0 urBtnEmph, 1 urBtnStd, 2 urBtnStdPrevStep, 3
      // urBtnStdNextStep, 4 urBtnTgl, and any other value urBtnStd. A null design appends nothing.
      if (classDesign != null) switch (classDesign.ordinalValue()) {
            case 0: 
             {
                classValue.append("urBtnEmph");
                break;
              }
            case 1: 
             {
                classValue.append("urBtnStd");
                break;
              }
            case 2: 
             {
                classValue.append("urBtnStdPrevStep");
                break;
              }
            case 3: 
             {
                classValue.append("urBtnStdNextStep");
                break;
              }
            case 4: 
             {
                classValue.append("urBtnTgl");
                break;
              }
            default: 
             {
                classValue.append("urBtnStd");
                break;
              }
          }
        }
       // D marks a pressed button, except for the PREVIOUS and NEXT designs, and Dsbl then marks a
       // disabled one. For example, ordinal 1, pressed and disabled gives "urBtnStdDDsbl". Device
       // standards also adds " urBorderBox".
       if ((pDown) && (!(pDesign == com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.PREVIOUS)) && (!(pDesign == com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.NEXT))) {
          classValue.append("D");
        }
       if (!(pEnabled)) {
          classValue.append("Dsbl");
        }

       if (manager.getDevice().equals("standards"))
       {
          classValue.append(" urBorderBox");
       }

      TagRenderer.writeAttribute(out, "class", classValue, false);
      // Get used classes attribute
       StringBuffer  usedClassesValue = new StringBuffer();
     {
       // usedclasses holds three space-separated names with the same base class. Across them, the
       // D and Dsbl suffixes take the three combinations that the class attribute did not use. For
       // example, an enabled, unpressed standard button has class urBtnStd and usedclasses
       // "urBtnStdDsbl urBtnStdD urBtnStdDDsbl". urBorderBox is never included here.
       com.torberel.htmlb.unifiedrendering.enums.ButtonDesign usedDesign = pDesign;
        if (usedDesign != null) switch (usedDesign.ordinalValue()) {
            case 0: 
             {
                usedClassesValue.append("urBtnEmph");
                break;
              }
            case 1: 
             {
                usedClassesValue.append("urBtnStd");
                break;
              }
            case 2: 
             {
                usedClassesValue.append("urBtnStdPrevStep");
                break;
              }
            case 3: 
             {
                usedClassesValue.append("urBtnStdNextStep");
                break;
              }
            case 4: 
             {
                usedClassesValue.append("urBtnTgl");
                break;
              }
            default: 
             {
                usedClassesValue.append("urBtnStd");
                break;
              }
          }
        }
        // The pressed flag is computed from the same inputs again before each of the next two
        // names, so it keeps the same value all three times.
        boolean notPrevNextDown = (((pDown) && (!(pDesign == com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.PREVIOUS))) && (!(pDesign == com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.NEXT)));if (notPrevNextDown) {
        usedClassesValue.append("D");
      }
      if (pEnabled) {
        usedClassesValue.append("Dsbl");
      }
      usedClassesValue.append(" ");
       {
         com.torberel.htmlb.unifiedrendering.enums.ButtonDesign usedDesign = pDesign;
        if (usedDesign != null) switch (usedDesign.ordinalValue()) {
            case 0: 
             {
                usedClassesValue.append("urBtnEmph");
                break;
              }
            case 1: 
             {
                usedClassesValue.append("urBtnStd");
                break;
              }
            case 2: 
             {
                usedClassesValue.append("urBtnStdPrevStep");
                break;
              }
            case 3: 
             {
                usedClassesValue.append("urBtnStdNextStep");
                break;
              }
            case 4: 
             {
                usedClassesValue.append("urBtnTgl");
                break;
              }
            default: 
             {
                usedClassesValue.append("urBtnStd");
                break;
              }
          }
        }
       notPrevNextDown = (((pDown) && (!(pDesign == com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.PREVIOUS))) && (!(pDesign == com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.NEXT)));if (!(notPrevNextDown)) {
        usedClassesValue.append("D");
      }
      if (!(pEnabled)) {
        usedClassesValue.append("Dsbl");
      }
      usedClassesValue.append(" ");
       {
         com.torberel.htmlb.unifiedrendering.enums.ButtonDesign usedDesign = pDesign;
        if (usedDesign != null) switch (usedDesign.ordinalValue()) {
            case 0: 
             {
                usedClassesValue.append("urBtnEmph");
                break;
              }
            case 1: 
             {
                usedClassesValue.append("urBtnStd");
                break;
              }
            case 2: 
             {
                usedClassesValue.append("urBtnStdPrevStep");
                break;
              }
            case 3: 
             {
                usedClassesValue.append("urBtnStdNextStep");
                break;
              }
            case 4: 
             {
                usedClassesValue.append("urBtnTgl");
                break;
              }
            default: 
             {
                usedClassesValue.append("urBtnStd");
                break;
              }
          }
        }
       notPrevNextDown = (((pDown) && (!(pDesign == com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.PREVIOUS))) && (!(pDesign == com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.NEXT)));if (!(notPrevNextDown)) {
        usedClassesValue.append("D");
      }
      if (pEnabled) {
        usedClassesValue.append("Dsbl");
      }
     TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);

      // Standards mode: no top padding for icons or help text
      if (manager.getDevice().equals("standards") && (pHasIcon ||  pShowHelp)) {
        String paddingTopValue = "0px";
        styleBuffer.append("padding-top:");
        styleBuffer.append(paddingTopValue);
        styleBuffer.append(";");
      }

      // Client event handlers
      String  clickHandler = pControl.getJSEventFunction(ClientEvent.BUTTONCLICK, manager);
      if (clickHandler != null && clickHandler.length() > 0) {   manager.write(" ocl=\"");   manager.write(clickHandler);   manager.write("\" ");   }
      String  dblClickHandler = pControl.getJSEventFunction(ClientEvent.BUTTONDBLCLICK, manager);
      if (dblClickHandler != null && dblClickHandler.length() > 0) {   manager.write(" ondblclick=\"");   manager.write(dblClickHandler);   manager.write("\" ");   }
      String  keyPressHandler = pControl.getJSEventFunction(ClientEvent.BUTTONKEYPRESS, manager);
      if (keyPressHandler != null && keyPressHandler.length() > 0) {   manager.write(" onkeydown=\"");   manager.write(keyPressHandler);   manager.write("\" ");   }
      String  internalClickHandler = pControl.getJSEventFunction(ClientEvent.BUTTONCLICKINTERNAL, manager);
      if (internalClickHandler != null && internalClickHandler.length() > 0) {   manager.write(" onclick=\"");   manager.write(internalClickHandler);   manager.write("\" ");   }
      // The label mouse move and leave handlers are attached only when help text is shown.
      if (pShowHelp) {  // Mouse handlers for the help text
        String  mouseMoveHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);
        if (mouseMoveHandler != null && mouseMoveHandler.length() > 0) {   manager.write(" onmousemove=\"");   manager.write(mouseMoveHandler);   manager.write("\" ");   }
        String  mouseLeaveHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);
        if (mouseLeaveHandler != null && mouseLeaveHandler.length() > 0) {   manager.write(" onmouseout=\"");   manager.write(mouseLeaveHandler);   manager.write("\" ");   }
      }
      // The style attribute is written last among the anchor's attributes, so it holds every rule
      // added above, including padding-top.
      if (styleBuffer.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
      }
      out.write('>');

      // The content is written inside the anchor. A menu arrow may follow, and then the anchor is
      // closed.
      renderButtonPartContentFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
      // Has the button no special menu section, so the arrow down icon has to be shown at the end of the button
      if (pHasPopupMenu && (!(pHasPopupMenuSection))) {
        // A popup without a separate section gets its arrow inside the main anchor: a non-breaking
        // space, then the space gif styled by class.
        out.write("&nbsp;");
        out.write("<img");
        // Test Accessibility mode
        if (manager.getIs508()) {
          // An empty alt attribute is written only in 508 mode.
          String altValue = "";
          TagRenderer.writeAttribute(out, "alt", altValue, true);
        }
        String spaceGif = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", spaceGif, true);
       // The class and usedclasses swap with the enabled state: disabled gives class
       // urBtnMnuIcoDsbl with usedclasses urBtnMnuIco, and enabled gives the reverse.
       if (!(pEnabled)) {
          String iconClass = "urBtnMnuIcoDsbl";
          TagRenderer.writeAttribute(out, "class", iconClass, false);
          String iconUsedClasses = "urBtnMnuIco";
          TagRenderer.writeAttribute(out, "usedclasses", iconUsedClasses, true);
        } else {
          String iconClass = "urBtnMnuIco";
          TagRenderer.writeAttribute(out, "class", iconClass, false);
          String iconUsedClasses = "urBtnMnuIcoDsbl";
          TagRenderer.writeAttribute(out, "usedclasses", iconUsedClasses, true);
        }
        out.write('>');
      }
      out.write("</a>");
    }

    /**
     * Writes the label. When a caption exists, its text and text direction replace pText and
     * pTextDirection completely, even if the caption text is empty.
     */
    public void renderButtonPartTextFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, IPageContext manager, com.torberel.htmlb.unifiedrendering.enums.ButtonDesign pDesign, com.torberel.htmlb.unifiedrendering.enums.ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, com.torberel.htmlb.unifiedrendering.controlinterface.ICaption pButtonCaption, com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection pTextDirection, com.torberel.htmlb.unifiedrendering.enums.Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
      PrintWriter out = (PrintWriter) manager.getWriter();

      // Set and render the text of the button and check for ButtonCaption
      if (pHasButtonCaption) {
          renderUrBaseTextDirTagFragment(pControl, manager, pButtonCaption.getTextDirection(), pButtonCaption.getText());
      } else {
          renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
      }
    }

    /**
     * Writes the separate popup section anchor when both popup flags are set, and writes nothing
     * otherwise. ti and tabindex are always -1, so the section is never in the tab order. href and
     * the section click handler are written only for enabled buttons.
     */
    public void renderButtonSectionFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, IPageContext manager, com.torberel.htmlb.unifiedrendering.enums.ButtonDesign pDesign, com.torberel.htmlb.unifiedrendering.enums.ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, com.torberel.htmlb.unifiedrendering.controlinterface.ICaption pButtonCaption, com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection pTextDirection, com.torberel.htmlb.unifiedrendering.enums.Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
      PrintWriter out = (PrintWriter) manager.getWriter();

      // Has the button an additional section for popup menu items
      if (pHasPopupMenu && pHasPopupMenuSection) {
        out.write("<a");
        int tabIndex = -1;
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
        int tiValue = -1;
        TagRenderer.writeAttribute(out, "ti", tiValue, false);
       if (pEnabled) {
          String hrefValue = "javascript:void(0);";
          TagRenderer.writeAttribute(out, "href", hrefValue, true);
          {
            String eventHandler = pControl.getJSEventFunction(ClientEvent.BUTTONSECTIONCLICK, manager);
            if (eventHandler != null && eventHandler.length() > 0) {
              manager.write(" onclick=\"");
              manager.write(eventHandler);
              manager.write("\" ");
            }
          }
         // Enabled sections get class urBtnMnuSection, plus " urBorderBox" on device standards,
         // and usedclasses urBtnMnuSectionDsbl. The disabled branch below swaps the two names.
         StringBuffer sectionClass = new StringBuffer();
          sectionClass.append("urBtnMnuSection");

          if (manager.getDevice().equals("standards"))
          {
             sectionClass.append(" urBorderBox");
          }
          TagRenderer.writeAttribute(out, "class", sectionClass, false);
          String sectionUsedClasses = "urBtnMnuSectionDsbl";
          TagRenderer.writeAttribute(out, "usedclasses", sectionUsedClasses, true);
        } else {
          StringBuffer sectionClass = new StringBuffer();
          sectionClass.append("urBtnMnuSectionDsbl");

          if (manager.getDevice().equals("standards"))
          {
             sectionClass.append(" urBorderBox");
          }
          TagRenderer.writeAttribute(out, "class", sectionClass, false);
          String sectionUsedClasses = "urBtnMnuSection";
          TagRenderer.writeAttribute(out, "usedclasses", sectionUsedClasses, true);
        }
        out.write('>');

        // The section shows an arrow as a space gif after a non-breaking space, with alt added
        // only in 508 mode, using the same class-swap rule as the arrow inside the main anchor.
        out.write("&nbsp;");
        out.write("<img");
        // Test Accessibility mode
        if (manager.getIs508()) {
          String altValue = "";
          TagRenderer.writeAttribute(out, "alt", altValue, true);
        }
        String spaceGif = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", spaceGif, true);
       if (pEnabled) {
          String iconClass = "urBtnMnuIco";
          TagRenderer.writeAttribute(out, "class", iconClass, false);
          String iconUsedClasses = "urBtnMnuIcoDsbl";
          TagRenderer.writeAttribute(out, "usedclasses", iconUsedClasses, true);
        } else {
          String iconClass = "urBtnMnuIcoDsbl";
          TagRenderer.writeAttribute(out, "class", iconClass, false);
          String iconUsedClasses = "urBtnMnuIco";
          TagRenderer.writeAttribute(out, "usedclasses", iconUsedClasses, true);
        }
        out.write('>');

        out.write("</a>");
      }
    }


    // Special Helper function to render a text tag with a dir attribute according to the RTL settings
    public void renderUrBaseTextDirTagFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, IPageContext manager, com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection pTextDirection, String pText) {
      // The text is written as given via String.valueOf, so a null text would appear as the word
      // null.
      PrintWriter out = (PrintWriter) manager.getWriter();
      // INHERIT writes the bare text. Another direction wraps the text in a span only when it
      // differs from the page's RTL setting. For example, an RTL page with a forced direction of
      // ordinal 0 gets a span with dir=ltr, while an LTR page with the same direction gets the
      // bare text.
      if ((pTextDirection != com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection.INHERIT)) {
       if ((pTextDirection == com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection.RTL) != manager.getIsRTL()) {
         out.write("<span");
        com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection forcedDirection = pTextDirection;
          // Ordinal 0 writes dir=ltr and ordinal 1 writes dir=rtl. Any other ordinal, or a null
          // direction, still writes the span but without a dir attribute.
          if (forcedDirection != null) switch (forcedDirection.ordinalValue()) {
              case 0: 
             {
                String dirValue = "ltr";
                TagRenderer.writeAttribute(out, "dir", dirValue, false);
                break;
              }
              case 1: 
             {
                String dirValue = "rtl";
                TagRenderer.writeAttribute(out, "dir", dirValue, false);
                break;
              }
            }
          out.write('>');
          out.write(String.valueOf(pText));

          out.write("</span>");
        } else
        out.write(String.valueOf(pText));
      } else {
        out.write(String.valueOf(pText));
      }
    }
}
