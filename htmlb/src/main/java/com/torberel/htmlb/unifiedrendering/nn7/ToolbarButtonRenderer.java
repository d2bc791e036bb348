/*
 * Writes the HTML for a toolbar button to the page context's writer. render wraps the component in
 * a ToolbarButton, registers the standard text keys and a stylesheet, and turns null string
 * attributes into empty strings. It then hands everything to renderToolbarButtonFragment, which
 * writes an outer span and delegates to renderButtonFragment. That method writes the main anchor
 * through renderButtonPartFragment, and when the button has both a popup menu and a popup menu
 * section it wraps that anchor and a second section anchor in a nobr. The static textKeys list is
 * the only shared state; every other value travels as a parameter, and each method fetches the
 * writer from the IPageContext itself.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarButton;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarButton;
import com.torberel.htmlb.unifiedrendering.enums.ButtonDesign;
import com.torberel.htmlb.unifiedrendering.enums.ButtonSize;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/**
 * The only field is the static textKeys list, so instances carry no per-render state and nested
 * fragment methods can be called in any combination with the same manager.
 */
public class ToolbarButtonRenderer extends defaultJavaScriptRenderer {
  /**
   * Each element is cast to String in render, so a non-String entry would throw a
   * ClassCastException there.
   */
  private static List textKeys = null; // List of Strings (used for standard texts)

  static {
    // Runs once when the class is initialized, before any render call; render calls size() on this
    // list, so it must not be null.
    textKeys = UrUtil.getUrTextKeys("BUTTON");
  }

  /**
   * Nothing to set up, because all rendering input arrives as method arguments.
   */
  public ToolbarButtonRenderer() {
  }

  /**
   * Entry point for one button: the work happens in a fixed order, first registering texts and the
   * stylesheet and then writing markup, so the registrations exist before any of this button's
   * HTML is emitted.
   */
  public void render(Component component, IPageContext manager) {
    // type the control
    IToolbarButton pControl = new ToolbarButton(component, manager);

    // register text keys
    for (int x = 0; x < textKeys.size(); x++) {
      // Every key is registered on each render call, once per button on the page, so the document
      // holds the standard button texts whenever at least one button is rendered.
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }

    manager.registerStylesheet("ur_fc");
    manager.registerStylesheet("ur_fc");

    // check attributes and set default values if necessary
    String tmpId = pControl.getId();
    // The nulls are replaced because the fragment methods call equals on these strings and use ""
    // to mean absent; for example a null id becomes "", and no id attribute is then written on the
    // span or the anchor.
    if (tmpId == null) {
      tmpId = "";
    }
    String tmpText = pControl.getText();
    if (tmpText == null) {
      tmpText = "";
    }
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) {
      tmpWidth = "";
    }
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) {
      tmpTooltip = "";
    }
    String tmpDisabledIconSrc = pControl.getDisabledIconSrc();
    if (tmpDisabledIconSrc == null) {
      tmpDisabledIconSrc = "";
    }
    String tmpUpIconSrc = pControl.getUpIconSrc();
    if (tmpUpIconSrc == null) {
      tmpUpIconSrc = "";
    }
    String tmpDownIconSrc = pControl.getDownIconSrc();
    if (tmpDownIconSrc == null) {
      tmpDownIconSrc = "";
    }
    String tmpPopupMenuId = pControl.getPopupMenuId();
    if (tmpPopupMenuId == null) {
      tmpPopupMenuId = "";
    }
    String tmpImageAlt = pControl.getImageAlt();
    if (tmpImageAlt == null) {
      tmpImageAlt = "";
    }

    // render the control
    renderToolbarButtonFragment((IUIElement)pControl, manager, tmpId, tmpText, pControl.getDesign(), tmpWidth, tmpTooltip, pControl.getEnabled(), pControl.getHasButtonCaption(), pControl.getButtonCaption(), pControl.getTextDirection(), pControl.getVisibility(), pControl.getShowHelp(), pControl.getDown(), pControl.getHasIcon(), tmpDisabledIconSrc, tmpUpIconSrc, tmpDownIconSrc, pControl.getHasPopupMenu(), tmpPopupMenuId, pControl.getHasPopupMenuSection(), pControl.getImageFirst(), tmpImageAlt, pControl.getHasShowAlwaysState(), pControl.getShow());
  }

  /**
   * Opens the outer span with class urTbarItmBtn, writes its state attributes, then renders the
   * button inside it. Style fragments from visibility and show are collected into one buffer and
   * written just before the closing '>'.
   */
  public void renderToolbarButtonFragment(IUIElement pControl, IPageContext manager, String pId, String pText, ButtonDesign pDesign, String pWidth, String pTooltip, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDisabledIconSrc, String pUpIconSrc, String pDownIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt, boolean pHasShowAlwaysState, boolean pShow) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<span");
    TagRenderer.writeAttribute(out, "class", "urTbarItmBtn", false);
    StringBuffer style = new StringBuffer();
    if (pVisibility == Visibility.BLANK) {
    String hiddenValue = "hidden";
    style.append("visibility:");
    style.append(hiddenValue);
    style.append(";");
    }
    // Example: pId "btn1" gives "btn1-r". An empty pId gives exactly "-r", which the check
    // rejects, so no id is written.
    String idValue = new StringBuffer().append(pId).append("-r").toString();
    if ( ! "-r".equals(idValue) ) {
    TagRenderer.writeAttribute(out, "id", idValue, false);
    }
    // show is always written as "true" or "false", while the display:none style is added only in
    // the false case.
    if (pShow) {
    String showTrue = "true";
    TagRenderer.writeAttribute(out, "show", showTrue, false);
    } else {
    String showFalse = "false";
    TagRenderer.writeAttribute(out, "show", showFalse, false);
    String noneValue = "none";
    style.append("display:");
    style.append(noneValue);
    style.append(";");
    }
    // notext marks an icon button without text; pText must be non-null here, which render
    // guarantees by defaulting it to "".
    if (pHasIcon && pText.equals("")) {
    String notextValue = "true";
    TagRenderer.writeAttribute(out, "notext", notextValue, false);
    }
    if (pHasPopupMenuSection) {
    String replaceableValue = "true";
    TagRenderer.writeAttribute(out, "replaceable", replaceableValue, false);
    }
    // cancollapse is always written and is the inverse of pHasShowAlwaysState: true state gives
    // cancollapse="false".
    if (pHasShowAlwaysState) {
    String collapseFalse = "false";
    TagRenderer.writeAttribute(out, "cancollapse", collapseFalse, false);
    } else {
    String collapseTrue = "true";
    TagRenderer.writeAttribute(out, "cancollapse", collapseTrue, false);
    }
    if (pDown) {
    String downTrue = "true";
    TagRenderer.writeAttribute(out, "down", downTrue, true);
    } else {
    String downFalse = "false";
    TagRenderer.writeAttribute(out, "down", downFalse, true);
    }
    // For a visible, shown button the buffer stays empty, so the span gets no style attribute at
    // all.
    if (style.length() > 0) TagRenderer.writeAttribute(out, "style", style, false);
    out.write('>');

    // The size is fixed at ButtonSize.DEFAULT here. The icon sources are passed as down, disabled,
    // up, matching this callee's parameter order, which differs from the disabled, up, down order
    // of renderToolbarButtonFragment; keep that in mind when editing either signature.
    renderButtonFragment(pControl, manager, pDesign, ButtonSize.DEFAULT, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
    out.write("</span>");
  }

  /**
   * Chooses between a plain button and a split button. Only when pHasPopupMenu and
   * pHasPopupMenuSection are both true are the main anchor and the separate menu-section anchor
   * written, side by side inside a nobr.
   */
  public void renderButtonFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    if (pHasPopupMenu && pHasPopupMenuSection) {
    out.write("<nobr");
    StringBuffer style = new StringBuffer();
    // Uses the same "-r" suffix rule as the outer span: an empty pId yields "-r" and no id.
    String idValue = new StringBuffer().append(pId).append("-r").toString();
    if ( ! "-r".equals(idValue) ) {
    TagRenderer.writeAttribute(out, "id", idValue, false);
    }
    // Repeats the BLANK visibility rule on the nobr wrapper so the whole split button is hidden,
    // not only the outer span.
    if (pVisibility == Visibility.BLANK) {
    String hiddenValue = "hidden";
    style.append("visibility:");
    style.append(hiddenValue);
    style.append(";");
    }
    if (style.length() > 0) TagRenderer.writeAttribute(out, "style", style, false);
    out.write('>');

    // The main anchor comes first and the section anchor second, so the menu section appears after
    // the button in the markup.
    renderButtonPartFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);

    renderButtonSectionFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
    out.write("</nobr>");
    } else {

    // Without both popup flags only the main anchor is written; a popup menu without a section
    // gets its arrow icon inside that anchor instead.
    renderButtonPartFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
  }
  }

  /**
   * Writes one img for a button or caption icon. A non-breaking space separates it from the text
   * on the text's side: text then image puts the space before the img, image first puts it after,
   * and empty text gets no space at all.
   */
  public void renderButtonIconFragment(IUIElement pControl, IPageContext manager, String pText, boolean pImageFirst, String pImageSrc, String pImageAlt) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    if ( ! pText.equals("") && ! pImageFirst) out.write("&nbsp;");
    out.write("<img");
    TagRenderer.writeAttribute(out, "border", "0", false);
    StringBuffer style = new StringBuffer();
    String altValue = pImageAlt;
    // An empty alt string means no alt attribute is written.
    if (! "".equals(altValue)) TagRenderer.writeAttribute(out, "alt", altValue, true);
    // For GECKO user agents below version 1.9 the img src is the spacer image and the real icon is
    // drawn as a centered, non-repeating CSS background on a fixed 16x14 box.
    if (manager.getUserAgentName().equals("GECKO") && manager.getUserAgentVersion() < 1.9) {
    String spaceGif = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", spaceGif, true);
    String width16 = "16px";
    TagRenderer.writeAttribute(out, "width", width16, false);
    String height14 = "14px";
    TagRenderer.writeAttribute(out, "height", height14, false);
    // Example with empty text and src "i.gif": style becomes
    // "vertical-align:bottom;background-image:url(i.gif);background-repeat:no-repeat;background-position:center;".
    // With text, align="absmiddle" is written instead of the vertical-align part.
    if (pText.equals("")) {
    String bottomValue = "bottom";
    style.append("vertical-align:");
    style.append(bottomValue);
    style.append(";");
    } else {
    String absmiddleValue = "absmiddle";
    TagRenderer.writeAttribute(out, "align", absmiddleValue, false);
    }
    String bgImage = new StringBuffer().append("url(").append(pImageSrc).append(")").toString();
    style.append("background-image:");
    style.append(bgImage);
    style.append(";");
    String bgRepeat = "no-repeat";
    style.append("background-repeat:");
    style.append(bgRepeat);
    style.append(";");
    String bgPosition = "center";
    style.append("background-position:");
    style.append(bgPosition);
    style.append(";");
    } else 
    {
    // All other user agents get the real image in src; only the top margin depends on the device
    // string.
    String srcValue = pImageSrc;
    TagRenderer.writeAttribute(out, "src", srcValue, true);
      // nn7 gets a -2px top margin, while sf3 and every other device get 0px; all three branches
      // write align="absmiddle".
      if (manager.getDevice().equals("nn7")) {
      String absmiddleValue = "absmiddle";
      TagRenderer.writeAttribute(out, "align", absmiddleValue, false);
      String marginNeg2 = "-2px";
      style.append("margin-top:");
      style.append(marginNeg2);
      style.append(";");
      } else if (manager.getDevice().equals("sf3")) {
      String zeroMargin = "0px";
      style.append("margin-top:");
      style.append(zeroMargin);
      style.append(";");
      String absmiddleValue = "absmiddle";
      TagRenderer.writeAttribute(out, "align", absmiddleValue, false);
      } else {
      String zeroMargin = "0px";
      style.append("margin-top:");
      style.append(zeroMargin);
      style.append(";");
      String absmiddleValue = "absmiddle";
      TagRenderer.writeAttribute(out, "align", absmiddleValue, false);
      }
    }
    if (style.length() > 0) TagRenderer.writeAttribute(out, "style", style, false);
    out.write('>');
    // This is the second half of the spacing rule: with pImageFirst the space follows the image,
    // before the text that the caller writes next.
    if ( ! pText.equals("") && pImageFirst) out.write("&nbsp;");
    // When there is no text, a filler element follows the image: old GECKO gets an empty xx
    // element, others a zero-width, 1px-high span holding one &nbsp; pulled left by 3px.
    if (pText.equals("")) {
    if (manager.getUserAgentName().equals("GECKO") && manager.getUserAgentVersion() < 1.9) {
    out.write("<xx");
    out.write('>');
    out.write("</xx>");
    } else
    {
    out.write("<span");
    // A fresh buffer is needed because the img's style was already written; reusing it would copy
    // the image styles onto the filler span.
    style = new StringBuffer();
    String widthZero = "0px";
    style.append("width:");
    style.append(widthZero);
    style.append(";");
    String heightOne = "1px";
    style.append("height:");
    style.append(heightOne);
    style.append(";");
    String marginLeftNeg3 = "-3px";
    style.append("margin-left:");
    style.append(marginLeftNeg3);
    style.append(";");
    if (style.length() > 0) TagRenderer.writeAttribute(out, "style", style, false);
    out.write('>');
    out.write("&nbsp;");
    out.write("</span>");
    } }
  }

  /**
   * Picks which icon, if any, to draw. A caption overrides the button's own icons and supplies its
   * own text, image order and alt; with a caption nothing is drawn when its image src is "".
   * Without a caption and with an icon, disabled wins over down: disabled uses pDisabledIconSrc,
   * enabled and down uses pDownIconSrc, enabled and up uses pUpIconSrc.
   */
  public void renderButtonImageFragment(IUIElement pControl, IPageContext manager, String pText, boolean pEnabled, boolean pDown, boolean pHasIcon, boolean pHasButtonCaption, ICaption pButtonCaption, boolean pImageFirst, String pDisabledIconSrc, String pUpIconSrc, String pDownIconSrc, String pImageAlt) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    if (pHasButtonCaption) {
      // The caption's getImageSrc is compared with equals, so it must not return null.
      if ( ! pButtonCaption.getImageSrc().equals("")) {

      renderButtonIconFragment(pControl, manager, pButtonCaption.getText(), pButtonCaption.getImageFirst(), pButtonCaption.getImageSrc(), pButtonCaption.getImageAlt());
      }
    } else {
      if (pHasIcon) {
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
  }

  /**
   * Writes the anchor's inner content: image, text, image, where exactly one of the two image
   * calls runs because their conditions are pImageFirst and its negation. The position uses the
   * button's pImageFirst, while the spacing inside renderButtonIconFragment uses the caption's own
   * flag when a caption is present.
   */
  public void renderButtonPartContentFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    if(pImageFirst) {

    renderButtonImageFragment(pControl, manager, pText, pEnabled, pDown, pHasIcon, pHasButtonCaption, pButtonCaption, pImageFirst, pDisabledIconSrc, pUpIconSrc, pDownIconSrc, pImageAlt);
    }
    // With help enabled the text sits in two spans, an outer urCnHlp span and an inner font span,
    // which the help mouse handlers written in renderButtonPartFragment relate to.
    if (pShowHelp) {
    out.write("<span");
    TagRenderer.writeAttribute(out, "class", "urCnHlp", false);
    out.write('>');
    out.write("<span");
    // Class is urBtnFont plus Emph for the emphasized design plus Dsbl when disabled; for example
    // an emphasized disabled button gets "urBtnFontEmphDsbl".
    StringBuffer classValue = new StringBuffer();
    classValue.append("urBtnFont");
    if (pDesign == ButtonDesign.EMPHASIZED) classValue.append("Emph");
    if ( ! pEnabled) classValue.append("Dsbl");
    TagRenderer.writeAttribute(out, "class", classValue, false);
    // usedclasses names the opposite enabled state: Dsbl is added when enabled, so an enabled
    // standard button has class "urBtnFont" and usedclasses "urBtnFontDsbl".
    StringBuffer usedClassesValue = new StringBuffer();
    usedClassesValue.append("urBtnFont");
    if (pDesign == ButtonDesign.EMPHASIZED) usedClassesValue.append("Emph");
    if (pEnabled) usedClassesValue.append("Dsbl");
    TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);
    out.write('>');

    renderButtonPartTextFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
    out.write("</span>");
    out.write("</span>");
    } else {

    renderButtonPartTextFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
  }
  if(! pImageFirst) {

  renderButtonImageFragment(pControl, manager, pText, pEnabled, pDown, pHasIcon, pHasButtonCaption, pButtonCaption, pImageFirst, pDisabledIconSrc, pUpIconSrc, pDownIconSrc, pImageAlt);
  }
  }

  /**
   * Writes the main anchor with ct="B": title and tt, the st state code, the style built below,
   * href, tab order, type and popup data, class and usedclasses, event handlers, then the content
   * and, for a popup without a section, the menu arrow.
   */
  public void renderButtonPartFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<a");
    StringBuffer style = new StringBuffer();
    if (pVisibility == Visibility.BLANK) {
    String hiddenValue = "hidden";
    style.append("visibility:");
    style.append(hiddenValue);
    style.append(";");
    }
    String idValue = pId;
    // An empty id is omitted, matching the "" default that render substitutes for null.
    if (! "".equals(idValue)) TagRenderer.writeAttribute(out, "id", idValue, false);
    String ctValue = "B";
    TagRenderer.writeAttribute(out, "ct", ctValue, false);
    // Combines the button and caption tooltips. Both non-empty and different gives "Save -
    // Ctrl+S"; equal values, including both empty, give pTooltip alone; otherwise exactly one is
    // empty and the plain concatenation equals the non-empty one, e.g. "" and "Ctrl+S" gives
    // "Ctrl+S". The caption tooltip must be non-null.
    if(pHasButtonCaption) {
      if( ! pButtonCaption.getTooltip().equals("") && 
          ! pTooltip.equals("") &&
          ! pTooltip.equals(pButtonCaption.getTooltip()))
	{
    String titleValue = new StringBuffer().append(pTooltip).append(" - ").append(pButtonCaption.getTooltip()).toString();
    TagRenderer.writeAttribute(out, "title", titleValue, true);
    // tt repeats the title only when getIs508 is true.
    if (manager.getIs508()) {
    String ttValue = new StringBuffer().append(pTooltip).append(" - ").append(pButtonCaption.getTooltip()).toString();
    TagRenderer.writeAttribute(out, "tt", ttValue, true);
    }
      } else 
      if( pTooltip.equals(pButtonCaption.getTooltip()))
	{
    String titleValue = pTooltip;
    if (! "".equals(titleValue)) TagRenderer.writeAttribute(out, "title", titleValue, true);
    if (manager.getIs508()) {
    String ttValue = pTooltip;
    if (! "".equals(ttValue)) TagRenderer.writeAttribute(out, "tt", ttValue, true);
    }
	}else{

    String titleValue = new StringBuffer().append(pTooltip).append(pButtonCaption.getTooltip()).toString();
    if (! "".equals(titleValue)) TagRenderer.writeAttribute(out, "title", titleValue, true);
    if (manager.getIs508()) {
    String ttValue = new StringBuffer().append(pTooltip).append(pButtonCaption.getTooltip()).toString();
    if (! "".equals(ttValue)) TagRenderer.writeAttribute(out, "tt", ttValue, true);
    }
      }
    } else {
    String titleValue = pTooltip;
    if (! "".equals(titleValue)) TagRenderer.writeAttribute(out, "title", titleValue, true);
    if (manager.getIs508()) {
    String ttValue = pTooltip;
    if (! "".equals(ttValue)) TagRenderer.writeAttribute(out, "tt", ttValue, true);
    }
    }
    // The state code is "d" for disabled, then "+" or "-" for a toggle design down or up, or "p"
    // for other designs when down. Examples: disabled toggle up gives "d-", pressed standard gives
    // "p"; an enabled, unpressed non-toggle button yields an empty buffer that is still passed to
    // writeAttribute.
    StringBuffer stateValue = new StringBuffer();
    if ( ! pEnabled) stateValue.append("d");
    if(pDesign == ButtonDesign.TOGGLE) {
      if(pDown) stateValue.append("+"); else stateValue.append("-");
    } else {
      if(pDown) stateValue.append("p");
    }  
    TagRenderer.writeAttribute(out, "st", stateValue, true);

// ie6 gets a plain width, and only when pWidth is non-empty; other devices get min-width marked
// important, e.g. pWidth "80px" gives "min-width:80px !important;".
if(manager.getDevice().equals("ie6")) {
    String widthValue = pWidth;
    if (! "".equals(widthValue)) {
    style.append("width:");
    style.append(widthValue);
    style.append(";");
    }
} else
{
    String minWidthValue = new StringBuffer().append(pWidth).append(" !important").toString();

    if (! "".equals(minWidthValue)) {
    style.append("min-width:");
    style.append(minWidthValue);
    style.append(";");
    }
}
    // These two declarations are always appended, so the anchor's style buffer is never empty when
    // it is written.
    String textAlign = "center";
    style.append("text-align:");
    style.append(textAlign);
    style.append(";");
    String overflow = "visible";
    style.append("overflow:");
    style.append(overflow);
    style.append(";");
// Horizontal padding is removed for an icon-only standard button without a popup menu. The second
// test covers a caption with empty text that has an image from either the button or the caption;
// it needs getText and getImageSrc to be non-null.
if(pText.equals("") && pDesign == ButtonDesign.STANDARD &&
   pHasIcon && !pHasPopupMenu) {
       // icon-only button: no horizontal padding
       String zeroPadLeft = "0px";
       style.append("padding-left:");
       style.append(zeroPadLeft);
       style.append(";");
       String zeroPadRight = "0px";
       style.append("padding-right:");
       style.append(zeroPadRight);
       style.append(";");
} else
if( pHasButtonCaption && pButtonCaption.getText().equals("") &&
    pDesign == ButtonDesign.STANDARD &&
    (pHasIcon || !pButtonCaption.getImageSrc().equals("")) && !pHasPopupMenu) {
       // icon-only caption: no horizontal padding
       String zeroPadLeft = "0px";
       style.append("padding-left:");
       style.append(zeroPadLeft);
       style.append(";");
       String zeroPadRight = "0px";
       style.append("padding-right:");
       style.append(zeroPadRight);
       style.append(";");
    }

    // Only enabled buttons get an href, so disabled anchors are not links.
    if (pEnabled) {
    String hrefValue = "javascript:void(0);";
    TagRenderer.writeAttribute(out, "href", hrefValue, true);
    }
    // Disabled buttons leave the tab order with tabindex -1 except in 508 mode, where they keep 0
    // and stay reachable by keyboard; ti always mirrors tabindex.
    if (pEnabled == false && manager.getIs508() == false) {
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
    // tp is written only for a toggle design or a popup menu. Only ordinal 4 contributes "TG",
    // then the popup adds "MNU" and a section adds "SEC"; for example ordinal 4 with a sectioned
    // popup gives "TGMNUSEC", and a sectionless popup on another design gives "MNU".
    if(pDesign == ButtonDesign.TOGGLE || pHasPopupMenu) {
      StringBuffer tpValue = new StringBuffer();
      if (pDesign != null) {
        switch(pDesign.ordinalValue()) {
          case 4:
            tpValue.append("TG");
            break;
          default:
            break;
        }
      }
      if(pHasPopupMenu) {
        tpValue.append("MNU");
        if(pHasPopupMenuSection) tpValue.append("SEC");
      }
      TagRenderer.writeAttribute(out, "tp", tpValue, true);
    }
    if(pHasPopupMenu) {
      // The popup id is written as given and may be "" when the control had none, since render
      // defaults null to "".
      String popupValue = pPopupMenuId;
      TagRenderer.writeAttribute(out, "popup", popupValue, false);
    }
    // switches below map the ordinal value of ButtonDesign to its CSS class
    StringBuffer classValue = new StringBuffer();
    // Base class by ordinal: 0 urBtnEmph, 2 urBtnStdPrevStep, 3 urBtnStdNextStep, 4 urBtnTgl, any
    // other urBtnStd; a null design gets no base, leaving only the suffixes.
    if (pDesign != null) {
    switch (pDesign.ordinalValue()) {
    case 0:
	classValue.append("urBtnEmph");
	break;
    case 2:
	classValue.append("urBtnStdPrevStep");
    	break;
    case 3:
	classValue.append("urBtnStdNextStep");
    	break;
    case 4:
	classValue.append("urBtnTgl");
	break;
    default:
	classValue.append("urBtnStd");
	break;
    }
    }
    // D marks the pressed look, but never for PREVIOUS or NEXT. Example: a down, disabled button
    // with a default-mapped design gives "urBtnStdDDsbl", and the standards device appends "
    // urBorderBox".
    if(pDown && pDesign!=ButtonDesign.PREVIOUS && pDesign!=ButtonDesign.NEXT) classValue.append("D");
    if ( ! pEnabled) classValue.append("Dsbl");
    if(manager.getDevice().equals("standards")) classValue.append(" urBorderBox");
    TagRenderer.writeAttribute(out, "class", classValue, false);
    // usedclasses lists three space-separated names for the other state combinations on the same
    // base: the first flips only the Dsbl suffix, the second flips only the D suffix, the third
    // flips both. An enabled, unpressed default-mapped button gets "urBtnStdDsbl urBtnStdD
    // urBtnStdDDsbl".
    StringBuffer usedClassesValue = new StringBuffer();
    if (pDesign != null) {
    switch (pDesign.ordinalValue()) {
    case 0:
	usedClassesValue.append("urBtnEmph");
	break;
    case 2:
	usedClassesValue.append("urBtnStdPrevStep");
    	break;
    case 3:
	usedClassesValue.append("urBtnStdNextStep");
    	break;
    case 4:
	usedClassesValue.append("urBtnTgl");
	break;
    default:
	usedClassesValue.append("urBtnStd");
	break;
    }
    }
    if ((pDown && pDesign != ButtonDesign.PREVIOUS && pDesign != ButtonDesign.NEXT) == true) usedClassesValue.append("D");
    if (pEnabled) usedClassesValue.append("Dsbl");
    usedClassesValue.append(" ");
    if (pDesign != null) {
    switch (pDesign.ordinalValue()) {
    case 0:
	usedClassesValue.append("urBtnEmph");
	break;
    case 2:
	usedClassesValue.append("urBtnStdPrevStep");
    	break;
    case 3:
	usedClassesValue.append("urBtnStdNextStep");
    	break;
    case 4:
	usedClassesValue.append("urBtnTgl");
	break;
    default:
	usedClassesValue.append("urBtnStd");
	break;
    }
    }
    // For PREVIOUS and NEXT the down test is always false here, so the second and third names
    // carry D even though their class never does.
    if ((pDown && pDesign != ButtonDesign.PREVIOUS && pDesign != ButtonDesign.NEXT) == false) usedClassesValue.append("D");
    if ( ! pEnabled) usedClassesValue.append("Dsbl");
    usedClassesValue.append(" ");
    if (pDesign != null) {
    switch (pDesign.ordinalValue()) {
    case 0:
	usedClassesValue.append("urBtnEmph");
	break;
    case 2:
	usedClassesValue.append("urBtnStdPrevStep");
    	break;
    case 3:
	usedClassesValue.append("urBtnStdNextStep");
    	break;
    case 4:
	usedClassesValue.append("urBtnTgl");
	break;
    default:
	usedClassesValue.append("urBtnStd");
	break;
    }
    }
    if ((pDown && pDesign != ButtonDesign.PREVIOUS && pDesign != ButtonDesign.NEXT) == false) usedClassesValue.append("D");
    if (pEnabled) usedClassesValue.append("Dsbl");
    TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);
    // On the standards device, buttons with an icon or help get zero top padding, appended before
    // the style is written below.
    if(manager.getDevice().equals("standards") && 
       (pHasIcon || pShowHelp)) {
        String paddingTop = "0px";
        style.append("padding-top:");
        style.append(paddingTop);
        style.append(";");

    }

  { String eventHandlerFunction;
    // Each handler comes from pControl.getJSEventFunction and is written only when non-null and
    // non-empty. The mapping is BUTTONCLICK to ocl, BUTTONDBLCLICK to ondblclick, BUTTONKEYPRESS
    // to onkeydown and BUTTONCLICKINTERNAL to onclick.
    if ((eventHandlerFunction = pControl.getJSEventFunction(ClientEvent.BUTTONCLICK, manager)) != null && eventHandlerFunction.length() > 0)
      {

      {
        manager.write(" ocl=\"");
        manager.write(eventHandlerFunction);
        manager.write("\" ");
      };
      };
  };
  { String eventHandlerFunction;
    if ((eventHandlerFunction = pControl.getJSEventFunction(ClientEvent.BUTTONDBLCLICK, manager)) != null && eventHandlerFunction.length() > 0)
      {

      {
        manager.write(" ondblclick=\"");
        manager.write(eventHandlerFunction);
        manager.write("\" ");
      };
      };
  };
  { String eventHandlerFunction;
    if ((eventHandlerFunction = pControl.getJSEventFunction(ClientEvent.BUTTONKEYPRESS, manager)) != null && eventHandlerFunction.length() > 0)
      {

      {
        manager.write(" onkeydown=\"");
        manager.write(eventHandlerFunction);
        manager.write("\" ");
      };
      };
  };
    { String eventHandlerFunction;
    if ((eventHandlerFunction = pControl.getJSEventFunction(ClientEvent.BUTTONCLICKINTERNAL, manager)) != null && eventHandlerFunction.length() > 0)
      {

      {
        manager.write(" onclick=\"");
        manager.write(eventHandlerFunction);
        manager.write("\" ");
      };
      };
  };
    // The help mouse-move and mouse-out handlers are only emitted when help is shown, matching the
    // help spans written in renderButtonPartContentFragment.
    if(pShowHelp)
    { String eventHandlerFunction;
      if ((eventHandlerFunction = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager)) != null && eventHandlerFunction.length() > 0)
        {

        {
          manager.write(" onmousemove=\"");
          manager.write(eventHandlerFunction);
          manager.write("\" ");
        };
        };
    };
    if(pShowHelp)
    { String eventHandlerFunction;
      if ((eventHandlerFunction = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager)) != null && eventHandlerFunction.length() > 0)
        {

        {
          manager.write(" onmouseout=\"");
          manager.write(eventHandlerFunction);
          manager.write("\" ");
        };
        };
    };
    // The style is written last among the attributes, so every style fragment must be appended
    // before this point or it is lost.
    if (style.length() > 0) TagRenderer.writeAttribute(out, "style", style, false);
    out.write('>');

    renderButtonPartContentFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
    // A popup without a separate section draws its arrow inside the main anchor after the content;
    // a sectioned popup gets its arrow from renderButtonSectionFragment instead.
    if(pHasPopupMenu && ! pHasPopupMenuSection) {
    out.write("&nbsp;");
    out.write("<img");
    // In 508 mode the decorative arrow gets an explicit empty alt attribute.
    if(manager.getIs508()) {
    String altValue = "";
    TagRenderer.writeAttribute(out, "alt", altValue, true);
    }
    String spaceGif = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", spaceGif, true);
    // class and usedclasses swap between the two arrow classes, so usedclasses always names the
    // state that is not active.
    if(pEnabled == false) {
    String mnuClassDsbl = "urBtnMnuIcoDsbl";
    TagRenderer.writeAttribute(out, "class", mnuClassDsbl, false);
    String mnuUsedMnu = "urBtnMnuIco";
    TagRenderer.writeAttribute(out, "usedclasses", mnuUsedMnu, true);
    } else {
    String mnuClass = "urBtnMnuIco";
    TagRenderer.writeAttribute(out, "class", mnuClass, false);
    String mnuUsed = "urBtnMnuIcoDsbl";
    TagRenderer.writeAttribute(out, "usedclasses", mnuUsed, true);
    }
    out.write('>');
    }
    out.write("</a>");
  }

  /**
   * Writes the label text: a caption's text and direction replace the button's own whenever
   * pHasButtonCaption is true, even if the caption text is empty.
   */
  public void renderButtonPartTextFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    if(pHasButtonCaption) {

    renderUrBaseTextDirTagFragment(pControl, manager, pButtonCaption.getTextDirection(), pButtonCaption.getText());
    } else {

    renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
    }
  }

  /**
   * Writes the separate menu-section anchor of a split button and checks the popup flags again, so
   * calling it directly for a plain button writes nothing. It is always out of the tab order with
   * tabindex -1.
   */
  public void renderButtonSectionFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    if (pHasPopupMenu && pHasPopupMenuSection) {
    out.write("<a");
    int tabIndexValue = -1;
    TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
    int tiValue = -1;
    TagRenderer.writeAttribute(out, "ti", tiValue, false);
    // Enabled sections get an href, the BUTTONSECTIONCLICK handler as onclick, and class
    // urBtnMnuSection; disabled ones get neither href nor handler and the Dsbl class, with
    // usedclasses naming the other class.
    if (pEnabled) {
    String hrefValue = "javascript:void(0);";
    TagRenderer.writeAttribute(out, "href", hrefValue, true);
  { String eventHandlerFunction;
    if ((eventHandlerFunction = pControl.getJSEventFunction(ClientEvent.BUTTONSECTIONCLICK, manager)) != null && eventHandlerFunction.length() > 0)
      {

      {
        manager.write(" onclick=\"");
        manager.write(eventHandlerFunction);
        manager.write("\" ");
      };
      };
  };
    StringBuffer classValue = new StringBuffer();
    classValue.append("urBtnMnuSection");
    if(manager.getDevice().equals("standards")) classValue.append(" urBorderBox");
    TagRenderer.writeAttribute(out, "class", classValue, false);
    String usedClassesDsbl = "urBtnMnuSectionDsbl";
    TagRenderer.writeAttribute(out, "usedclasses", usedClassesDsbl, true);
    } else {
    StringBuffer classValue = new StringBuffer();
    classValue.append("urBtnMnuSectionDsbl");
    if(manager.getDevice().equals("standards")) classValue.append(" urBorderBox");
    TagRenderer.writeAttribute(out, "class", classValue, false);
    String usedClassesSection = "urBtnMnuSection";
    TagRenderer.writeAttribute(out, "usedclasses", usedClassesSection, true);
    }
    out.write('>');
    out.write("&nbsp;");
    out.write("<img");
    // As on the main anchor, the arrow image gets an empty alt only in 508 mode.
    if(manager.getIs508()) {
    String altValue = "";
    TagRenderer.writeAttribute(out, "alt", altValue, true);
    }
    String spaceGif = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", spaceGif, true);
    // The arrow inside the section follows the same class swap as the inline arrow: the enabled
    // class in class, the disabled one in usedclasses, and the reverse when disabled.
    if(pEnabled) {
    String iconClass = "urBtnMnuIco";
    TagRenderer.writeAttribute(out, "class", iconClass, false);
    String iconUsed = "urBtnMnuIcoDsbl";
    TagRenderer.writeAttribute(out, "usedclasses", iconUsed, true);
    } else {
    String iconClassDsbl = "urBtnMnuIcoDsbl";
    TagRenderer.writeAttribute(out, "class", iconClassDsbl, false);
    String iconUsedPlain = "urBtnMnuIco";
    TagRenderer.writeAttribute(out, "usedclasses", iconUsedPlain, true);
    }
    out.write('>');
    out.write("</a>");
    }
    }

  /**
   * Writes the escaped text, wrapped in a span with a dir attribute only when a forced direction
   * differs from the page direction. RTL on an LTR page gives dir="rtl", LTR on an RTL page gives
   * dir="ltr", and INHERIT or a matching direction writes the bare text. A null direction on an
   * RTL page gets a span without dir.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    if (pTextDirection != ForcedTextDirection.INHERIT && ((pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL())) {
    out.write("<span");
    if (pTextDirection != null) {
    // Ordinal 0 writes dir="ltr" and ordinal 1 writes dir="rtl"; any other ordinal leaves the span
    // without a dir attribute.
    switch ( pTextDirection.ordinalValue() ) {
      case 0:
        {
        String dirLtr = "ltr";
        TagRenderer.writeAttribute(out, "dir", dirLtr, false);
        }
        break;
      case 1:
        {
        String dirRtl = "rtl";
        TagRenderer.writeAttribute(out, "dir", dirRtl, false);
        }
        break;
      default:
        break;
    }
    }
    out.write('>');
    // String.valueOf turns a null text into the string "null", so encodeText never receives null
    // from here.
    out.write(encodeText(java.lang.String.valueOf(pText)));
    out.write("</span>");
    } else {
    out.write(encodeText(java.lang.String.valueOf(pText)));
    }
  }

  /**
   * Escapes the five HTML-special characters so caption text cannot open tags or close attribute
   * values. For example, "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;". A null argument throws a
   * NullPointerException, so callers pass a value produced by String.valueOf.
   */
  private static String encodeText(String text) {
    // The initial capacity is the input length; each escaped character makes the result longer,
    // and the buffer grows as needed.
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c); break;
      }
    }
    return sb.toString();
  }
}
