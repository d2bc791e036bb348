/*
 * Renders a toolbar button as HTML text written to the page context's writer. render reads every
 * property through a ToolbarButton adapter, replaces null strings with empty ones and hands the
 * values to renderToolbarButtonFragment. That method opens an outer span and calls down a chain:
 * renderButtonFragment, then renderButtonPartFragment for the main anchor,
 * renderButtonPartContentFragment for icon, help wrapper and text, and
 * renderUrBaseTextDirTagFragment with escapeText for the label. When a popup menu has its own
 * section, renderButtonSectionFragment adds a second anchor beside the main one. Each fragment
 * writes straight to the shared writer, so the call order is the order of the markup, and every
 * attribute must be written before its tag's closing ">".
 */
package com.torberel.htmlb.unifiedrendering.standards;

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
 * Renderer for the toolbar button control; its instance methods keep no state between calls and
 * take everything they need as parameters.
 */
public class ToolbarButtonRenderer extends defaultJavaScriptRenderer
{
  /**
   * Loaded once when the class is initialised and shared by every render call; the list is read by
   * index and each entry is cast to String.
   */
  private static List textKeys = UrUtil.getUrTextKeys("BUTTON");

  /**
   * Entry point: registers texts and the stylesheet with the page, normalises the string
   * properties and starts the fragment chain.
   */
  public void render(Component component, IPageContext manager)
  {
    // All later property reads go through this adapter rather than through the raw component.
    IToolbarButton pControl = new ToolbarButton(component, manager);

    //register static text
    for (int x = 0; x < textKeys.size(); x++)
    {
      // The keys are registered again on every render call, once per key in list order.
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }

    //register stylesheet
    manager.registerStylesheet("ur_fc");
    manager.registerStylesheet("ur_fc");

    //read out properties and substitute missing values by empty strings
    String tmpId = pControl.getId();
    if (tmpId == null)
    {
      tmpId = "";
    }
    // The text is later tested with pText.equals("") in several fragments, so replacing null here
    // keeps those calls from throwing when no text is set.
    String tmpText = pControl.getText();
    if (tmpText == null)
    {
      tmpText = "";
    }
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null)
    {
      tmpWidth = "";
    }
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null)
    {
      tmpTooltip = "";
    }
    String tmpDisabledIconSrc = pControl.getDisabledIconSrc();
    if (tmpDisabledIconSrc == null)
    {
      tmpDisabledIconSrc = "";
    }
    String tmpUpIconSrc = pControl.getUpIconSrc();
    if (tmpUpIconSrc == null)
    {
      tmpUpIconSrc = "";
    }
    String tmpDownIconSrc = pControl.getDownIconSrc();
    if (tmpDownIconSrc == null)
    {
      tmpDownIconSrc = "";
    }
    String tmpPopupMenuId = pControl.getPopupMenuId();
    if (tmpPopupMenuId == null)
    {
      tmpPopupMenuId = "";
    }
    String tmpImageAlt = pControl.getImageAlt();
    if (tmpImageAlt == null)
    {
      tmpImageAlt = "";
    }

    //call render method
    renderToolbarButtonFragment((IUIElement)pControl, manager, tmpId, tmpText, pControl.getDesign(), tmpWidth, tmpTooltip, pControl.getEnabled(), pControl.getHasButtonCaption(), pControl.getButtonCaption(), pControl.getTextDirection(), pControl.getVisibility(), pControl.getShowHelp(), pControl.getDown(), pControl.getHasIcon(), tmpDisabledIconSrc, tmpUpIconSrc, tmpDownIconSrc, pControl.getHasPopupMenu(), tmpPopupMenuId, pControl.getHasPopupMenuSection(), pControl.getImageFirst(), tmpImageAlt, pControl.getHasShowAlwaysState(), pControl.getShow());
  }

  /**
   * Writes the outer span that carries toolbar state as attributes (show, notext, replaceable,
   * cancollapse, down) and wraps the button markup produced by renderButtonFragment.
   */
  public void renderToolbarButtonFragment(IUIElement pControl, IPageContext manager, String pId, String pText, ButtonDesign pDesign, String pWidth, String pTooltip, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDisabledIconSrc, String pUpIconSrc, String pDownIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt, boolean pHasShowAlwaysState, boolean pShow)
  {

    // The cast assumes the page context hands out a PrintWriter; every fragment below writes to
    // this same writer.
    PrintWriter out = (PrintWriter)manager.getWriter();

    //begin tag
    out.write("<span");
    //class
    String classValue = "urTbarItmBtn";
    TagRenderer.writeAttribute(out, "class", classValue, false);
    //styles initialization
    StringBuffer _style_collector = new StringBuffer();
    //attribute visibility, tag style
    if (pVisibility == Visibility.BLANK)
    {
      // visibility:hidden keeps the button's space in the layout, unlike the display:none added
      // further down when show is false.
      String visibilityValue = "hidden";
      _style_collector.append("visibility:");
      _style_collector.append(visibilityValue);
      _style_collector.append(";");
    }

    //id
    String idValue = pId + "-r";
    // Because render turns a null id into "", the result equals "-r" only for an empty id, and
    // then no id attribute is written; for id "btn1" the span gets id "btn1-r".
    if (!("-r".equals(idValue)))
    {
      TagRenderer.writeAttribute(out, "id", idValue, false);
    }

    if (pShow)
    {
      // The show attribute is always written, as "true" or "false", so client code can read it in
      // both states.
      String showValue = "true";
      TagRenderer.writeAttribute(out, "show", showValue, false);
    }
    else
    {
      String showValue = "false";
      TagRenderer.writeAttribute(out, "show", showValue, false);
      //display:none if show=false
      String displayValue = "none";
      // Both style rules share one collector, so a blank, hidden button gets
      // "visibility:hidden;display:none;".
      _style_collector.append("display:");
      _style_collector.append(displayValue);
      _style_collector.append(";");
    }

    //notext=hasIcon && text==""
    if (pHasIcon && pText.equals(""))
    {
      String notextValue = "true";
      TagRenderer.writeAttribute(out, "notext", notextValue, false);
    }

    //replaceable=pHasPopupMenuSection
    if (pHasPopupMenuSection)
    {
      String replaceableValue = "true";
      TagRenderer.writeAttribute(out, "replaceable", replaceableValue, false);
    }

    //cancollapse=!pHasShowAlwaysState
    if (pHasShowAlwaysState)
    {
      String cancollapseValue = "false";
      TagRenderer.writeAttribute(out, "cancollapse", cancollapseValue, false);
    }
    else
    {
      String cancollapseValue = "true";
      TagRenderer.writeAttribute(out, "cancollapse", cancollapseValue, false);
    }

    //down=pDown
    if (pDown)
    {
      String downValue = "true";
      TagRenderer.writeAttribute(out, "down", downValue, true);
    }
    else
    {
      String downValue = "false";
      TagRenderer.writeAttribute(out, "down", downValue, true);
    }

    //tag style
    if (_style_collector.length() > 0)
    {
      // The style attribute comes last, after all rules are collected, and only if at least one
      // rule was added; it must come before the ">" on the next line.
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }

    out.write(">");
    //output content
    renderButtonFragment(pControl, manager, pDesign, ButtonSize.DEFAULT, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);

    //end tag
    out.write("</span>");
  }

  /**
   * Chooses between a plain button and a split button: only when both a popup menu and a popup
   * menu section are present are the main anchor and the separate menu section anchor wrapped
   * together in a nobr element.
   */
  public void renderButtonFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt)
  {

    PrintWriter out = (PrintWriter)manager.getWriter();

    // Both flags are needed; a popup menu without a section keeps its arrow inside the main anchor
    // instead.
    if (pHasPopupMenu && pHasPopupMenuSection)
    {
      out.write("<nobr");
      //initializing style array
      StringBuffer _style_collector = new StringBuffer();
      //id
      String idValue = pId + "-r";
      // Uses the same "-r" suffix rule as the outer span, so an empty id writes no id attribute.
      if (!("-r".equals(idValue)))
      {
        TagRenderer.writeAttribute(out, "id", idValue, false);
      }

      //attribute visibility, tag style
      if (pVisibility == Visibility.BLANK)
      {
        String visibilityValue = "hidden";
        _style_collector.append("visibility:");
        _style_collector.append(visibilityValue);
        _style_collector.append(";");
      }

      //tag style
      if (_style_collector.length() > 0)
      {
        TagRenderer.writeAttribute(out, "style", _style_collector, false);
      }

      out.write(">");
      // The main anchor is written first and the menu section second, which puts the section after
      // the button in the markup.
      renderButtonPartFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
      renderButtonSectionFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);

      out.write("</nobr>");
    }
    else
    {
      // Without a section only the main anchor is written, with no nobr wrapper.
      renderButtonPartFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
    }
  }

  /**
   * Writes one icon img followed, when there is no text, by a small filler element; pText decides
   * both the spacers and the filler, so callers pass the text that sits beside this icon.
   */
  public void renderButtonIconFragment(IUIElement pControl, IPageContext manager, String pText, boolean pImageFirst, String pImageSrc, String pImageAlt)
  {

    PrintWriter out = (PrintWriter)manager.getWriter();

    // The spacer goes before the image only when the image follows non-empty text, and after the
    // image (below) only when the image comes first. An icon with no text therefore gets no &nbsp;
    // on either side.
    if (!(pText.equals("")) && !pImageFirst)
    {
       out.write("&nbsp;");
    }
    out.write("<img");
    //border
    String value = "0";
    TagRenderer.writeAttribute(out, "border", value, false);
    //styles initialization
    StringBuffer _style_collector = new StringBuffer();

    //alt=pImageAlt
    String altValue = pImageAlt;
    if (!("".equals(altValue)))
    {
      // alt is written only for a non-empty value, so an empty alt string leaves the attribute out
      // entirely.
      TagRenderer.writeAttribute(out, "alt", altValue, true);
    }

    //[Gecko && <1.9] start -----
    if ((manager.getUserAgentName().equals("GECKO")) && (manager.getUserAgentVersion() < 1.9))
    {
      //src
      String srcValue = manager.getSpaceGif();
      // On Gecko below 1.9 the img source is the page's spacer image at a fixed 16px by 14px, and
      // the real icon is painted as a centred, non-repeating background image further down.
      TagRenderer.writeAttribute(out, "src", srcValue, true);
      //width
      String widthValue = "16px";
      TagRenderer.writeAttribute(out, "width", widthValue, false);
      //height
      String heightValue = "14px";
      TagRenderer.writeAttribute(out, "height", heightValue, false);
      //attribute align, tag style
      if (pText.equals(""))
      {
        // Without text the alignment goes into the style as vertical-align:bottom; with text it is
        // written as align="absmiddle", an attribute rather than a style rule.
        String alignValue = "bottom";
        _style_collector.append("vertical-align:");
        _style_collector.append(alignValue);
        _style_collector.append(";");
      }
      else
      {
        String alignValue = "absmiddle";
        TagRenderer.writeAttribute(out, "align", alignValue, false);
      }

      //tag style
      //style="...;background-image:url(...);background-repeat:no-repeat;background-position:center;"
      String backgroundImageValue = "url(" + pImageSrc + ")";
      // pImageSrc is placed inside url(...) as given; for "icons/save.gif" the rule reads
      // background-image:url(icons/save.gif);.
      _style_collector.append("background-image:");
      _style_collector.append(backgroundImageValue);
      _style_collector.append(";");
      String backgroundRepeatValue = "no-repeat";
      _style_collector.append("background-repeat:");
      _style_collector.append(backgroundRepeatValue);
      _style_collector.append(";");
      String backgroundPositionValue = "center";
      _style_collector.append("background-position:");
      _style_collector.append(backgroundPositionValue);
      _style_collector.append(";");
    }
    else
    //[Gecko && <1.9] end ------
    {
      //src
      String srcValue = pImageSrc;
      TagRenderer.writeAttribute(out, "src", srcValue, true);
      //Netscape fix
      if (manager.getDevice().equals("nn7"))
      {
        // The nn7 device gets a -2px top margin, while sf3 and every other device below get 0px,
        // all with align="absmiddle".
        String alignValue = "absmiddle";
        TagRenderer.writeAttribute(out, "align", alignValue, false);
        String marginTopValue = "-2px";
        _style_collector.append("margin-top:");
        _style_collector.append(marginTopValue);
        _style_collector.append(";");
      }

      else if (manager.getDevice().equals("sf3"))
      {
        // Here the style rule is collected before the align attribute is written; the style
        // reaches the output only later, so the attribute still comes first in the tag.
        String marginTopValue = "0px";
        _style_collector.append("margin-top:");
        _style_collector.append(marginTopValue);
        _style_collector.append(";");
        String alignValue = "absmiddle";
        TagRenderer.writeAttribute(out, "align", alignValue, false);
      }
      else
      {
        //align, margin-top:0px;

        String marginTopValue = "0px";
        _style_collector.append("margin-top:");
        _style_collector.append(marginTopValue);
        _style_collector.append(";");
        String alignValue = "absmiddle";
        TagRenderer.writeAttribute(out, "align", alignValue, false);

      }
    }

    // All style rules gathered for the img in whichever branch ran are written together here.
    if (_style_collector.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }

    //end of tag start
    out.write(">");

    //Render &nbsp or empty span for non empty text

    if ((!(pText.equals(""))) && pImageFirst)
    {
       out.write("&nbsp;");
    }

    // An icon with no text gets a filler element after it: an empty xx element on Gecko below 1.9,
    // otherwise a zero-width span that holds a non-breaking space.
    if (pText.equals(""))
    {
      //Gecko fix
      if ((manager.getUserAgentName().equals("GECKO")) && (manager.getUserAgentVersion() < 1.9))

      {
        //render an xx tag
        out.write("<xx");
        out.write(">");
        out.write("</xx>");

      }
      else

      {
        out.write("<span");
        // A fresh collector is needed because the img's rules were already written; reusing the
        // old one would copy them onto the span.
        _style_collector = new StringBuffer();
        //width:0px;height:1px;margin-left:-3px;

        String widthValue = "0px";
        _style_collector.append("width:");
        _style_collector.append(widthValue);
        _style_collector.append(";");
        String heightValue = "1px";
        _style_collector.append("height:");
        _style_collector.append(heightValue);
        _style_collector.append(";");
        String marginLeftValue = "-3px";
        _style_collector.append("margin-left:");
        _style_collector.append(marginLeftValue);
        _style_collector.append(";");

        if (_style_collector.length() > 0)
        {
          TagRenderer.writeAttribute(out, "style", _style_collector, false);
        }

        out.write(">");
        // The span's -3px left margin combined with its zero width keeps this filler from widening
        // the button, while its non-breaking space still gives the line some height.
        out.write("&nbsp;");
        out.write("</span>");
      }
    }

  }

  /**
   * Chooses which image to draw and passes it to renderButtonIconFragment; at most one icon is
   * written per call.
   */
  public void renderButtonImageFragment(IUIElement pControl, IPageContext manager, String pText, boolean pEnabled, boolean pDown, boolean pHasIcon, boolean pHasButtonCaption, ICaption pButtonCaption, boolean pImageFirst, String pDisabledIconSrc, String pUpIconSrc, String pDownIconSrc, String pImageAlt)
  {

    PrintWriter out = (PrintWriter)manager.getWriter();

    if (pHasButtonCaption)
    {
      // With a caption the caption's own text, order, image and alt are used and the button's up,
      // down and disabled icons are ignored; a caption with an empty image source draws nothing.
      if (!pButtonCaption.getImageSrc().equals(""))
      {
        renderButtonIconFragment(pControl, manager, pButtonCaption.getText(), pButtonCaption.getImageFirst(), pButtonCaption.getImageSrc(), pButtonCaption.getImageAlt());
      }
    }

    else
    {

      if (!pHasIcon)
      {
        // Without a caption and without an icon nothing is written.
        return;
      }
      // Example: an enabled button with pDown true draws pDownIconSrc, enabled and not down draws
      // pUpIconSrc, and a disabled button draws pDisabledIconSrc whatever pDown is.
      if (pEnabled)
      {
        if (pDown)
        {
          renderButtonIconFragment(pControl, manager, pText, pImageFirst, pDownIconSrc, pImageAlt);
        }
        else
        {
          renderButtonIconFragment(pControl, manager, pText, pImageFirst, pUpIconSrc, pImageAlt);
        }
      }
      else
      {
        renderButtonIconFragment(pControl, manager, pText, pImageFirst, pDisabledIconSrc, pImageAlt);
      }
    }
  }

  /**
   * Lays out the inside of the main anchor: image, text and, when help is shown, two spans around
   * the text.
   */
  public void renderButtonPartContentFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    // Exactly one of the two image calls runs, this one when pImageFirst is true and the one at
    // the end otherwise, so the image sits before or after the text.
    if (pImageFirst)
    {
      renderButtonImageFragment(pControl, manager, pText, pEnabled, pDown, pHasIcon, pHasButtonCaption, pButtonCaption, pImageFirst, pDisabledIconSrc, pUpIconSrc, pDownIconSrc, pImageAlt);
    }

    if (pShowHelp)
    {
      // The outer urCnHlp span and the font span exist only in help mode; otherwise the text is
      // written directly.
      out.write("<span");
      //class attribute
      String classValue = "urCnHlp";
      TagRenderer.writeAttribute(out, "class", classValue, false);
      out.write(">");
      out.write("<span");
      //class attribute
      StringBuffer classes = new StringBuffer();
      classes.append("urBtnFont");
      // Suffixes are appended in a fixed order, so an emphasized, disabled button gets class
      // "urBtnFontEmphDsbl".
      if (pDesign == ButtonDesign.EMPHASIZED)
      {
        classes.append("Emph");
      }
      if (!(pEnabled))
      {
        classes.append("Dsbl");
      }
      TagRenderer.writeAttribute(out, "class", classes, false);
      // usedclasses starts from the same base as class with the Dsbl suffix flipped: an enabled
      // emphasized button gets class "urBtnFontEmph" and usedclasses "urBtnFontEmphDsbl".
      StringBuffer usedClasses = new StringBuffer();
      usedClasses.append("urBtnFont");
      if (pDesign == ButtonDesign.EMPHASIZED)
      {
        usedClasses.append("Emph");
      }
      if (pEnabled)
      {
        usedClasses.append("Dsbl");
      }
      TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
      out.write(">");

      // The text goes inside both help spans, so the two closing tags below must stay in this
      // order.
      renderButtonPartTextFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);

      out.write("</span>");
      out.write("</span>");
    }
    else
    {
      renderButtonPartTextFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
    }
    // Runs only when the image was not already written before the text.
    if (!pImageFirst)
    {
      renderButtonImageFragment(pControl, manager, pText, pEnabled, pDown, pHasIcon, pHasButtonCaption, pButtonCaption, pImageFirst, pDisabledIconSrc, pUpIconSrc, pDownIconSrc, pImageAlt);
    }
  }

  /**
   * Writes the main anchor, the clickable element of the button, with its state, classes, tab
   * order and event attributes, then its content and, for a popup menu without a section, the menu
   * arrow; the style rules are gathered across the whole method and written just before ">".
   */
  public void renderButtonPartFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt)
  {

    PrintWriter out = (PrintWriter)manager.getWriter();

    //begin tag
    out.write("<a");
    //styles initialization
    StringBuffer _style_collector = new StringBuffer();
    //attribute visibility, tag style
    if (pVisibility == Visibility.BLANK)
    {
      String visibilityValue = "hidden";
      _style_collector.append("visibility:");
      _style_collector.append(visibilityValue);
      _style_collector.append(";");
    }

    //id
    String idValue = pId;
    // Unlike the span and nobr, the anchor takes the plain id with no suffix, and only if it is
    // non-empty.
    if (!("".equals(idValue)))
    {
      TagRenderer.writeAttribute(out, "id", idValue, false);
    }

    //ct=B [constant]
    String ctValue = "B";
    // ct is always written with the fixed value B.
    TagRenderer.writeAttribute(out, "ct", ctValue, false);
    //title, combined with the caption tooltip if there is a caption
    if (pHasButtonCaption)
    {
      // Caption tooltip combination: tooltip "Save" with caption tooltip "Ctrl+S" gives title
      // "Save - Ctrl+S"; the separator is used only when both are non-empty and differ.
      if (!(pButtonCaption.getTooltip().equals("")) && !(pTooltip.equals("")) && !(pTooltip.equals(pButtonCaption.getTooltip())))
      {
        String titleValue = pTooltip + " - " + pButtonCaption.getTooltip();
        TagRenderer.writeAttribute(out, "title", titleValue, true);

        if (manager.getIs508())
        {

          String ttValue = pTooltip + " - " + pButtonCaption.getTooltip();
          TagRenderer.writeAttribute(out, "tt", ttValue, true);
        }
        
      }
      else
      if (pTooltip.equals(pButtonCaption.getTooltip()))
      {
        // Equal tooltips are written once; when both are empty no title is written.
        String titleValue = pTooltip;
        if (!("".equals(titleValue)))
        {
          TagRenderer.writeAttribute(out, "title", titleValue, true);
        }

        if (manager.getIs508())
        {
          String ttValue = pTooltip;
          if (!("".equals(ttValue)))
          {
            TagRenderer.writeAttribute(out, "tt", ttValue, true);
          }
        }
      }
      else
      {
        // Reached when exactly one tooltip is empty, so the concatenation is simply the non-empty
        // one, such as "" plus "Hint" giving "Hint".
        String titleValue = pTooltip + pButtonCaption.getTooltip();
        if (!("".equals(titleValue)))
        {
          TagRenderer.writeAttribute(out, "title", titleValue, true);
        }

        if (manager.getIs508())
        {
          String ttValue = pTooltip + pButtonCaption.getTooltip();
          if (!("".equals(ttValue)))
          {
            TagRenderer.writeAttribute(out, "tt", ttValue, true);
          }
        }

      }

    }
    else
    {
      // The tt attribute copies the title and is written only when the page context reports
      // getIs508().
      String titleValue = pTooltip;
      if (!("".equals(titleValue)))
      {
        TagRenderer.writeAttribute(out, "title", titleValue, true);
      }

      if (manager.getIs508())
      {
        String ttValue = pTooltip;
        if (!("".equals(ttValue)))
        {
          TagRenderer.writeAttribute(out, "tt", ttValue, true);
        }
      }
    }

    //st: "d" disabled, "+" toggle on, "-" toggle off, "p" pressed
    StringBuffer stBuilder = new StringBuffer();
    // The codes concatenate: a disabled toggle that is down gets "d+", an enabled pressed standard
    // button gets "p".
    if (!(pEnabled))
    {
      stBuilder.append("d");
    }
    if (pDesign == ButtonDesign.TOGGLE)
    {
      if (pDown)
      {
        stBuilder.append("+");
      }
      else
      {
        stBuilder.append("-");
      }
    }
    else if (pDown)
    {
      stBuilder.append("p");
    }
    // st is written even when the builder is empty, as it is for an enabled button that is not
    // down.
    TagRenderer.writeAttribute(out, "st", stBuilder, true);

    //ie6 [device]
    if (manager.getDevice().equals("ie6"))
    {
      //width=pWidth
      String widthValue = pWidth;
      // On ie6 the width is a fixed width rule and is left out when empty.
      if (!("".equals(widthValue)))
      {
        _style_collector.append("width:");
        _style_collector.append(widthValue);
        _style_collector.append(";");
      }
    }
    else
    {
      //min-width=pWidth
      String minWidthValue = pWidth + " !important";
      if (!("".equals(minWidthValue)))
      {
        // Other devices get the width as a min-width marked !important, so "80px" becomes
        // "min-width:80px !important;" and the button can grow wider than that.
        _style_collector.append("min-width:");
        _style_collector.append(minWidthValue);
        _style_collector.append(";");
      }
    }

    //text-align:center; [constant]
    String textAlignValue = "center";
    // text-align:center and overflow:visible are added for every button, so this tag always ends
    // up with a style attribute.
    _style_collector.append("text-align:");
    _style_collector.append(textAlignValue);
    _style_collector.append(";");
    //overflow:visible; [constant]
    String overflowValue = "visible";
    _style_collector.append("overflow:");
    _style_collector.append(overflowValue);
    _style_collector.append(";");

    //standard buttons with an icon but no text get no horizontal padding
    if (pText.equals("") && pDesign == ButtonDesign.STANDARD && pHasIcon && !(pHasPopupMenu))
    {
      String paddingLeftValue = "0px";
      _style_collector.append("padding-left:");
      _style_collector.append(paddingLeftValue);
      _style_collector.append(";");
      String paddingRightValue = "0px";
      _style_collector.append("padding-right:");
      _style_collector.append(paddingRightValue);
      _style_collector.append(";");
    }
    else
    if (pHasButtonCaption && pButtonCaption.getText().equals("") && pDesign == ButtonDesign.STANDARD && (pHasIcon || !pButtonCaption.getImageSrc().equals("")) && !pHasPopupMenu)
    {
      // Covers the caption case: a standard button whose caption has empty text but shows an
      // image, either from the caption or the button icon, also loses its horizontal padding when
      // no popup menu is attached.
      String paddingLeftValue = "0px";
      _style_collector.append("padding-left:");
      _style_collector.append(paddingLeftValue);
      _style_collector.append(";");
      String paddingRightValue = "0px";
      _style_collector.append("padding-right:");
      _style_collector.append(paddingRightValue);
      _style_collector.append(";");
    }

    //href
    if (pEnabled)
    {
      // Only enabled buttons get an href; a disabled anchor has none.
      String hrefValue = "javascript:void(0);";
      TagRenderer.writeAttribute(out, "href", hrefValue, true);
    }

    // A disabled button is taken out of the tab order with -1, except in 508 mode, where disabled
    // buttons stay focusable with 0.
    if (!pEnabled && !manager.getIs508())
    {
      //ti=-1	[constant]
      int tiValue = -1;
      // ti mirrors tabindex in both branches.
      TagRenderer.writeAttribute(out, "ti", tiValue, false);
      //tabindex=-1	[constant]
      int tabindexValue = -1;
      TagRenderer.writeAttribute(out, "tabindex", tabindexValue, false);
    }
    else
    {
      //ti=0	[constant]
      int tiValue = 0;
      TagRenderer.writeAttribute(out, "ti", tiValue, false);
      //tabindex=0	[constant]
      int tabindexValue = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabindexValue, false);
    }

    //tp for toggles and popup menus
    if (pDesign == ButtonDesign.TOGGLE || pHasPopupMenu)
    {
      // tp is written only for toggle buttons or buttons with a popup menu.
      StringBuffer tpBuilder = new StringBuffer();
      ButtonDesign tpDesign = pDesign;
      if (tpDesign != null)
      {
        // Only ordinal 4 adds "TG"; every other design, and a null one, leaves the builder empty,
        // so a popup button of such a design gets just "MNU" or "MNUSEC".
        switch (tpDesign.ordinalValue())
        {
          case 4:
            tpBuilder.append("TG");
            break;
          default:
            break;
        }
      }
      // A section-style popup menu gets "MNUSEC"; a toggle with a section menu therefore gets
      // "TGMNUSEC".
      if (pHasPopupMenu)
      {
        tpBuilder.append("MNU");
        if (pHasPopupMenuSection)
        {
          tpBuilder.append("SEC");
        }
      }
      TagRenderer.writeAttribute(out, "tp", tpBuilder, true);
    }

    //popup=popupMenuId
    if (pHasPopupMenu)
    {
      // The popup menu id is written as given, even when it is the empty string.
      String popupValue = pPopupMenuId;
      TagRenderer.writeAttribute(out, "popup", popupValue, false);
    }

    //class
    StringBuffer classBuilder = new StringBuffer();
    // A null design leaves the base class empty, so only the suffixes below are written.
    ButtonDesign classDesign = pDesign;
    if (classDesign != null)
    {
      // Ordinals 0, 2, 3 and 4 map to their own classes; every other ordinal falls back to
      // "urBtnStd".
      switch (classDesign.ordinalValue())
      {
        case 0:
          classBuilder.append("urBtnEmph");
          break;
        case 2:
          classBuilder.append("urBtnStdPrevStep");
          break;
        case 3:
          classBuilder.append("urBtnStdNextStep");
          break;
        case 4:
          classBuilder.append("urBtnTgl");
          break;
        default:
          classBuilder.append("urBtnStd");
          break;
      }
    }
    // PREVIOUS and NEXT designs never get the pressed "D" suffix, even when pDown is true.
    if (pDown && pDesign != ButtonDesign.PREVIOUS && pDesign != ButtonDesign.NEXT)
    {
      classBuilder.append("D");
    }
    if (!(pEnabled))
    {
      classBuilder.append("Dsbl");
    }
    // The standards device adds a second, space-separated class, as in "urBtnStdDsbl urBorderBox".
    if (manager.getDevice().equals("standards"))
    {
      classBuilder.append(" urBorderBox");
    }

    TagRenderer.writeAttribute(out, "class", classBuilder, false);

    //usedclasses
    StringBuffer usedClassBuilder = new StringBuffer();
    // Three space-separated names are built from the same base; for an enabled standard button
    // that is not down, usedclasses is "urBtnStdDsbl urBtnStdD urBtnStdDDsbl".
    ButtonDesign usedClassDesign = pDesign;
    if (usedClassDesign != null)
    {
      switch (usedClassDesign.ordinalValue())
      {
        case 0:
          usedClassBuilder.append("urBtnEmph");
          break;
        case 2:
          usedClassBuilder.append("urBtnStdPrevStep");
          break;
        case 3:
          usedClassBuilder.append("urBtnStdNextStep");
          break;
        case 4:
          usedClassBuilder.append("urBtnTgl");
          break;
        default:
          usedClassBuilder.append("urBtnStd");
          break;
      }
    }
    if ((pDown && pDesign != ButtonDesign.PREVIOUS && pDesign != ButtonDesign.NEXT) == true)
    {
      usedClassBuilder.append("D");
    }
    if (pEnabled)
    {
      usedClassBuilder.append("Dsbl");
    }
    // The space separates the names inside the one usedclasses value.
    usedClassBuilder.append(" ");
    usedClassDesign = pDesign;
    if (usedClassDesign != null)
    {
      switch (usedClassDesign.ordinalValue())
      {
        case 0:
          usedClassBuilder.append("urBtnEmph");
          break;
        case 2:
          usedClassBuilder.append("urBtnStdPrevStep");
          break;
        case 3:
          usedClassBuilder.append("urBtnStdNextStep");
          break;
        case 4:
          usedClassBuilder.append("urBtnTgl");
          break;
        default:
          usedClassBuilder.append("urBtnStd");
          break;
      }
    }
    if ((pDown && pDesign != ButtonDesign.PREVIOUS && pDesign != ButtonDesign.NEXT) == false)
    {
      usedClassBuilder.append("D");
    }
    if (!(pEnabled))
    {
      usedClassBuilder.append("Dsbl");
    }
    usedClassBuilder.append(" ");
    usedClassDesign = pDesign;
    if (usedClassDesign != null)
    {
      switch (usedClassDesign.ordinalValue())
      {
        case 0:
          usedClassBuilder.append("urBtnEmph");
          break;
        case 2:
          usedClassBuilder.append("urBtnStdPrevStep");
          break;
        case 3:
          usedClassBuilder.append("urBtnStdNextStep");
          break;
        case 4:
          usedClassBuilder.append("urBtnTgl");
          break;
        default:
          usedClassBuilder.append("urBtnStd");
          break;
      }
    }
    if ((pDown && pDesign != ButtonDesign.PREVIOUS && pDesign != ButtonDesign.NEXT) == false)
    {
      usedClassBuilder.append("D");
    }
    if (pEnabled)
    {
      usedClassBuilder.append("Dsbl");
    }
    // usedclasses never carries the " urBorderBox" suffix that class may have.
    TagRenderer.writeAttribute(out, "usedclasses", usedClassBuilder, true);

    // Icon or help content on the standards device removes the top padding.
    if (manager.getDevice().equals("standards")
        && (pHasIcon || pShowHelp))
    {
      String paddingTopValue = "0px";
      _style_collector.append("padding-top:");
      _style_collector.append(paddingTopValue);
      _style_collector.append(";");
    }

    //events
    String clickHandler = pControl.getJSEventFunction(ClientEvent.BUTTONCLICK, manager);
    // Each handler is written only when the control returns a non-null, non-empty function; the
    // button click goes into the custom ocl attribute, while the internal click below uses the
    // standard onclick.
    if (clickHandler != null && clickHandler.length() > 0)
    {
      // These attributes go through manager.write rather than through out, so both must write to
      // the same output for the attributes to land inside this tag.
      manager.write(" ocl=\"");
      manager.write(clickHandler);
      manager.write("\" ");
    }

    String dblClickHandler = pControl.getJSEventFunction(ClientEvent.BUTTONDBLCLICK, manager);
    if (dblClickHandler != null && dblClickHandler.length() > 0)
    {
      manager.write(" ondblclick=\"");
      manager.write(dblClickHandler);
      manager.write("\" ");
    }

    String keyPressHandler = pControl.getJSEventFunction(ClientEvent.BUTTONKEYPRESS, manager);
    if (keyPressHandler != null && keyPressHandler.length() > 0)
    {
      manager.write(" onkeydown=\"");
      manager.write(keyPressHandler);
      manager.write("\" ");
    }

    String clickInternalHandler = pControl.getJSEventFunction(ClientEvent.BUTTONCLICKINTERNAL, manager);
    if (clickInternalHandler != null && clickInternalHandler.length() > 0)
    {
      // The internal click handler gets the real onclick attribute.
      manager.write(" onclick=\"");
      manager.write(clickInternalHandler);
      manager.write("\" ");
    }

    // The label mouse move and leave handlers are attached only in help mode.
    if (pShowHelp)
    {

      String mouseMoveHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);
      if (mouseMoveHandler != null && mouseMoveHandler.length() > 0)
      {
        manager.write(" onmousemove=\"");
        manager.write(mouseMoveHandler);
        manager.write("\" ");
      }

      String mouseLeaveHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);
      if (mouseLeaveHandler != null && mouseLeaveHandler.length() > 0)
      {
        manager.write(" onmouseout=\"");
        manager.write(mouseLeaveHandler);
        manager.write("\" ");
      }
    }

    // The style attribute is written after the event attributes, just before the start tag is
    // closed.
    if (_style_collector.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }

    //end of tag start
    out.write(">");
    //content
    renderButtonPartContentFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
    // A popup menu without a section draws its arrow inside this anchor, after a non-breaking
    // space; with a section the arrow is drawn by renderButtonSectionFragment instead.
    if (pHasPopupMenu && !pHasPopupMenuSection)
    {
      out.write("&nbsp;");
      out.write("<img");
      // In 508 mode the arrow image gets an explicit empty alt.
      if (manager.getIs508())
      {
        //alt
        String altValue = "";
        TagRenderer.writeAttribute(out, "alt", altValue, true);
      }
      //src
      String srcValue = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", srcValue, true);
      // The arrow's class and usedclasses swap between "urBtnMnuIco" and "urBtnMnuIcoDsbl"
      // depending on whether the button is enabled.
      if (!(pEnabled))
      {
        //class
        String classValue = "urBtnMnuIcoDsbl";
        TagRenderer.writeAttribute(out, "class", classValue, false);
        //usedclasses
        String usedClassesValue = "urBtnMnuIco";
        TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);
      }
      else
      {
        //class
        String classValue = "urBtnMnuIco";
        TagRenderer.writeAttribute(out, "class", classValue, false);
        //usedclasses
        String usedClassesValue = "urBtnMnuIcoDsbl";
        TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);
      }
      out.write(">");
    }
    //end tag
    out.write("</a>");
  }

  public void renderButtonPartTextFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt)
  {

    PrintWriter out = (PrintWriter)manager.getWriter();

    //the caption text replaces the button text if there is a caption
    if (pHasButtonCaption)
    {
      renderUrBaseTextDirTagFragment(pControl, manager, pButtonCaption.getTextDirection(), pButtonCaption.getText());
    }
    else
    {
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
    }
  }

  /**
   * Writes the separate menu section anchor of a split button; it writes nothing unless both the
   * popup menu and the popup menu section flags are set.
   */
  public void renderButtonSectionFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt)
  {

    PrintWriter out = (PrintWriter)manager.getWriter();

    // Repeats the condition checked by renderButtonFragment, so a direct call with only one of the
    // flags set writes nothing.
    if (pHasPopupMenu && pHasPopupMenuSection)
    {
      out.write("<a");
      //tabindex=-1	[constant]
      int tabindexValue = -1;
      // The section is always kept out of the tab order, enabled or not, so only the main anchor
      // receives keyboard focus.
      TagRenderer.writeAttribute(out, "tabindex", tabindexValue, false);
      //ti=-1	[constant]
      int tiValue = -1;
      TagRenderer.writeAttribute(out, "ti", tiValue, false);
      if (pEnabled)
      {
        //href="javascript:void(0)"
        String hrefValue = "javascript:void(0);";
        TagRenderer.writeAttribute(out, "href", hrefValue, true);

        // The section click handler, like the href, is attached only when the button is enabled.
        String sectionClickHandler = pControl.getJSEventFunction(ClientEvent.BUTTONSECTIONCLICK, manager);

        if (null != sectionClickHandler && sectionClickHandler.length() > 0)
        {
          manager.write(" onclick=\"");
          manager.write(sectionClickHandler);
          manager.write("\" ");
        }

        //class
        StringBuffer sectionClassBuilder = new StringBuffer();
        sectionClassBuilder.append("urBtnMnuSection");
        // As on the main anchor, the standards device adds " urBorderBox" to the class.
        if (manager.getDevice().equals("standards"))
        {
          sectionClassBuilder.append(" urBorderBox");
        }

        TagRenderer.writeAttribute(out, "class", sectionClassBuilder, false);
        //usedclasses
        String sectionUsedClassesValue = "urBtnMnuSectionDsbl";
        // Here usedclasses names the disabled variant; in the disabled branch below the two values
        // swap.
        TagRenderer.writeAttribute(out, "usedclasses", sectionUsedClassesValue, true);
      }
      else
      {
        //class
        StringBuffer sectionClassBuilder = new StringBuffer();
        sectionClassBuilder.append("urBtnMnuSectionDsbl");
        if (manager.getDevice().equals("standards"))
        {
          sectionClassBuilder.append(" urBorderBox");
        }

        TagRenderer.writeAttribute(out, "class", sectionClassBuilder, false);
        //usedclasses
        String sectionUsedClassesValue = "urBtnMnuSection";
        TagRenderer.writeAttribute(out, "usedclasses", sectionUsedClassesValue, true);
      }
      out.write(">");
      // The non-breaking space comes before the arrow image inside the section anchor.
      out.write("&nbsp;");
      out.write("<img");
      if (manager.getIs508())
      {
        //alt
        String altValue = "";
        TagRenderer.writeAttribute(out, "alt", altValue, true);
      }
      //src
      String srcValue = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", srcValue, true);
      if (pEnabled)
      {
        //class
        String classValue = "urBtnMnuIco";
        TagRenderer.writeAttribute(out, "class", classValue, false);
        //usedclasses
        String usedClassesValue = "urBtnMnuIcoDsbl";
        TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);
      }
      else
      {
        //class
        String classValue = "urBtnMnuIcoDsbl";
        TagRenderer.writeAttribute(out, "class", classValue, false);
        //usedclasses
        String usedClassesValue = "urBtnMnuIco";
        TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);
      }
      out.write(">");
      out.write("</a>");
    }
  }

  /**
   * Writes the label text escaped, wrapped in a span with an explicit dir attribute when its
   * forced direction differs from the page's.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText)
  {

    PrintWriter out = (PrintWriter)manager.getWriter();

    //wrap the text in a span with an explicit dir only if the forced direction differs from the page direction
    if (pTextDirection != ForcedTextDirection.INHERIT && (pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL())
    {
      // Reached only for a forced direction that is not INHERIT and disagrees with
      // manager.getIsRTL(): LTR text on an RTL page is wrapped, LTR text on an LTR page is not.
      out.write("<span");
      //dir
      ForcedTextDirection dirDirection = pTextDirection;
      if (dirDirection != null)
      {
        // Ordinal 0 writes dir="ltr" and ordinal 1 writes dir="rtl"; any other value leaves the
        // span without a dir attribute.
        switch (dirDirection.ordinalValue())
        {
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
          default:
            break;
        }
      }
      out.write(">");
      // String.valueOf turns a null text into the four characters "null" rather than throwing, and
      // escapeText then escapes the result.
      out.write(escapeText(String.valueOf(pText)));
      out.write("</span>");
    }
    else
    {
      // Without a wrapping span the escaped text is written directly into the enclosing element.
      out.write(escapeText(String.valueOf(pText)));
    }
  }

  /**
   * Escapes the five characters that are special in HTML text and attribute values. For example,
   * a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. Any other character, including non-ASCII, is
   * copied unchanged.
   */
  private static String escapeText(String text)
  {
    // The buffer starts at the input length and grows as entities longer than one character are
    // added.
    StringBuffer result = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '&':
          result.append("&amp;");
          break;
        case '<':
          result.append("&lt;");
          break;
        case '>':
          result.append("&gt;");
          break;
        case '"':
          result.append("&quot;");
          break;
        case '\'':
          result.append("&#39;");
          break;
        default:
          result.append(c);
          break;
      }
    }
    return result.toString();
  }
}
