/*
 * Renders a link control as an HTML anchor, writing the markup directly to the page writer. render
 * reads the control through a Link wrapper, registers the standard texts and the ur_fc stylesheet,
 * turns every null string property into an empty string and passes all values to
 * renderLinkFragment. That method wraps nested links in a span and then calls
 * renderLinkContentFragment. renderLinkContentFragment writes the anchor's attributes and then its
 * body, which is plain text, a caption built by renderLinkCaptionFragment from
 * renderLinkIconFragment and renderUrBaseTextDirTagFragment, or a child container. All element
 * text goes through encodeText before it is written.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILink;
import com.torberel.htmlb.unifiedrendering.controls.Link;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.LinkSize;
import com.torberel.htmlb.unifiedrendering.enums.LinkType;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

public class LinkRenderer extends defaultJavaScriptRenderer
{
  /**
   * Loaded once when the class is initialized and shared by every render call; render registers
   * each key with the page document before it writes any markup for the link.
   */
  private static List textKeys = UrUtil.getUrTextKeys("LINK");

  public void render(Component component, IPageContext manager)
  {
    // The control's values are read through a Link wrapper built from the component and page
    // context, and every value passed on below comes from it.
    ILink pControl = (ILink)(new Link(component, manager));
    for (int x = 0; x < textKeys.size(); x++)
    {
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }
    manager.registerStylesheet("ur_fc");

    // Each nullable string becomes an empty string because the fragment methods test emptiness
    // with equals("") and call methods on these values. For example, a null text on a text link
    // would throw at pText.equals, and a null id would make the nested wrapper id "null-r" instead
    // of the "-r" that is skipped.
    String tmpId = pControl.getId();
    tmpId = tmpId == null ? "" : tmpId;
    String tmpTarget = pControl.getTarget();
    tmpTarget = tmpTarget == null ? "" : tmpTarget;
    String tmpReference = pControl.getReference();
    tmpReference = tmpReference == null ? "" : tmpReference;
    String tmpTooltip = pControl.getTooltip();
    tmpTooltip = tmpTooltip == null ? "" : tmpTooltip;
    String tmpText = pControl.getText();
    tmpText = tmpText == null ? "" : tmpText;
    String tmpMimeType = pControl.getMimeType();
    tmpMimeType = tmpMimeType == null ? "" : tmpMimeType;
    String tmpLabelText = pControl.getLabelText();
    tmpLabelText = tmpLabelText == null ? "" : tmpLabelText;

    // Booleans, enums, the caption and the content element are passed on as returned. When
    // getHasLinkCaption is true the caption must be non-null, because the fragment methods call
    // its getters without a null check.
    renderLinkFragment((IUIElement)pControl, manager, tmpId, pControl.getSize(), tmpTarget, tmpReference, tmpTooltip, pControl.getContent(), tmpText, pControl.getIsTextLink(), pControl.getLinkType(), tmpMimeType, pControl.getEnabled(), pControl.getHasReference(), pControl.getHasPopupMenu(), pControl.getHasLinkCaption(), pControl.getLinkCaption(), pControl.getWrapping(), pControl.getIsNested(), pControl.getTextDirection(), pControl.getVisibility(), tmpLabelText, pControl.getEmphasized());
  }

  /**
   * Adds a wrapper span only for nested links; otherwise the output is exactly that of
   * renderLinkContentFragment. A BLANK visibility hides both the wrapper and the anchor, because
   * renderLinkContentFragment adds the same style rule to the anchor on its own.
   */
  public void renderLinkFragment(IUIElement pControl, IPageContext manager, String pId, LinkSize pSize, String pTarget, String pReference, String pTooltip, IUIElement pContent, String pText, boolean pIsTextLink, LinkType pLinkType, String pMimeType, boolean pEnabled, boolean pHasReference, boolean pHasPopupMenu, boolean pHasLinkCaption, ICaption pLinkCaption, boolean pWrapping, boolean pIsNested, ForcedTextDirection pTextDirection, Visibility pVisibility, String pLabelText, boolean pEmphasized)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();

    if (pIsNested)
    {
      out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urFontStd", false);
      StringBuffer styleBuilder = new StringBuffer();

      if (pVisibility == Visibility.BLANK)
      {
        String hiddenValue = "hidden";
        styleBuilder.append("visibility:");
        styleBuilder.append(hiddenValue);
        styleBuilder.append(";");
      }

      // The wrapper id is the link id plus "-r", so "btn1" gives "btn1-r". An empty link id yields
      // just "-r", and the check below skips that case so a bare suffix is never written as an id.
      String wrapperId = new StringBuffer().append(pId).append("-r").toString();
      if (!"-r".equals(wrapperId))
      {
        TagRenderer.writeAttribute(out, "id", wrapperId, false);
      }
      if (styleBuilder.length() > 0)
      {
        TagRenderer.writeAttribute(out, "style", styleBuilder, false);
      }
      out.write('>');

      renderLinkContentFragment(pControl, manager, pId, pSize, pTarget, pReference, pTooltip, pContent, pText, pIsTextLink, pLinkType, pMimeType, pEnabled, pHasReference, pHasPopupMenu, pHasLinkCaption, pLinkCaption, pWrapping, pIsNested, pTextDirection, pVisibility, pLabelText, pEmphasized);

      out.write("</span>");
    }
    else
    {
      renderLinkContentFragment(pControl, manager, pId, pSize, pTarget, pReference, pTooltip, pContent, pText, pIsTextLink, pLinkType, pMimeType, pEnabled, pHasReference, pHasPopupMenu, pHasLinkCaption, pLinkCaption, pWrapping, pIsNested, pTextDirection, pVisibility, pLabelText, pEmphasized);
    }
  }

  /**
   * Writes the complete a element, with attributes in this order: class, id, type, state, focus,
   * tooltip, key handler, href and handlers, then style. The body uses the first case that
   * applies: the text for a text link, the caption when one is present, otherwise the child
   * container, and nothing if none applies. When pHasLinkCaption is true, the caption and its
   * image source, text and tooltip must be non-null.
   */
  public void renderLinkContentFragment(IUIElement pControl, IPageContext manager, String pId, LinkSize pSize, String pTarget, String pReference, String pTooltip, IUIElement pContent, String pText, boolean pIsTextLink, LinkType pLinkType, String pMimeType, boolean pEnabled, boolean pHasReference, boolean pHasPopupMenu, boolean pHasLinkCaption, ICaption pLinkCaption, boolean pWrapping, boolean pIsNested, ForcedTextDirection pTextDirection, Visibility pVisibility, String pLabelText, boolean pEmphasized)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    StringBuffer classBuilder;

    out.write("<a");
    // Started here but written only after the href and handlers, so that the nowrap rule added
    // later joins the visibility rule in one style attribute, such as
    // "visibility:hidden;white-space:nowrap;".
    StringBuffer styleBuilder = new StringBuffer();

    if (pVisibility == Visibility.BLANK)
    {
      String hiddenValue = "hidden";
      styleBuilder.append("visibility:");
      styleBuilder.append(hiddenValue);
      styleBuilder.append(";");
    }

    if (pEnabled)
    {
      classBuilder = new StringBuffer();
      classBuilder.append("urLnk");
      // The class is "urLnk" plus a suffix chosen by the type's ordinal: 2 gives "urLnkReport" and
      // 4 gives "urLnkDragRelate". A null type, or an ordinal outside 1 to 4, leaves plain
      // "urLnk".
      LinkType linkTypeValue = pLinkType;
      if (linkTypeValue != null)
      {
        switch (linkTypeValue.ordinalValue())
        {
          case 1:
            classBuilder.append("Function");
            break;
          case 2:
            classBuilder.append("Report");
            break;
          case 3:
            classBuilder.append("Result");
            break;
          case 4:
            classBuilder.append("DragRelate");
            break;
        }
      }
      TagRenderer.writeAttribute(out, "class", classBuilder, false);
    }
    else
    {
      String disabledClass = "urLnkDsbl";
      TagRenderer.writeAttribute(out, "class", disabledClass, false);
    }

    // The id and type attributes are left out when empty; render turns a null id or MIME type into
    // an empty string, which ends up here.
    String idValue = pId;
    if (!"".equals(idValue))
    {
      TagRenderer.writeAttribute(out, "id", idValue, false);
    }
    String typeValue = pMimeType;
    if (!"".equals(typeValue))
    {
      TagRenderer.writeAttribute(out, "type", typeValue, false);
    }
    String ctValue = "LN";
    TagRenderer.writeAttribute(out, "ct", ctValue, false);

    // The state value is built from flags and always passed to writeAttribute, even when it is
    // empty. A disabled text link with empty text collects both flags and gives "dd0", while an
    // enabled link with text gives an empty value.
    StringBuffer stateBuilder = new StringBuffer();
    // Set the disabled flag
    if (!pEnabled)
    {
      stateBuilder.append("d");
    }
    // Set a special flag if neither image src nor text is supplied
    if (pHasLinkCaption)
    {
      // With a caption, only the caption's image source and text decide whether the link is empty;
      // the link's own text is not consulted.
      if (pLinkCaption.getImageSrc().equals("") && pLinkCaption.getText().equals(""))
      {
        stateBuilder.append("d0");
      }
    }
    else if ((pIsTextLink && pText.equals("")))
    {
      stateBuilder.append("d0"); // link with no text
    }
    TagRenderer.writeAttribute(out, "st", stateBuilder, true);

    if (pHasPopupMenu)
    {
      String menuValue = "true";
      TagRenderer.writeAttribute(out, "hasmenu", menuValue, false);
    }

    // In 508 mode the link is always focusable; otherwise disabled or empty links
    // get a tabindex of -1
    if (manager.getIs508())
    {
      // In 508 mode the label and the text are each written as their own attribute, and each only
      // when it is non-empty.
      String labelValue = pLabelText;
      if (!"".equals(labelValue))
      {
        TagRenderer.writeAttribute(out, "lbl", labelValue, true);
      }
      String textValue = pText;
      if (!"".equals(textValue))
      {
        TagRenderer.writeAttribute(out, "t", textValue, true);
      }
      // In every branch of this chain, tabindex and ti carry the same value: 0 when the link is
      // focusable and -1 otherwise. The branches are checked in order, so the 508 test wins over
      // the disabled and empty cases, and a disabled link in 508 mode still gets 0.
      int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      int tiValue = 0;
      TagRenderer.writeAttribute(out, "ti", tiValue, false);
    }
    else if (!pEnabled)
    {
      int tabIndex = -1;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      int tiValue = -1;
      TagRenderer.writeAttribute(out, "ti", tiValue, false);
    }
    else if (pHasLinkCaption)
    {
      // A captioned link is focusable when its caption has an image or text, which matches the
      // rule for the "d0" state flag above.
      if (pLinkCaption.getImageSrc().equals("") && pLinkCaption.getText().equals(""))
      {
        int tabIndex = -1;
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
        int tiValue = -1;
        TagRenderer.writeAttribute(out, "ti", tiValue, false);
      }
      else
      {
        int tabIndex = 0;
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
        int tiValue = 0;
        TagRenderer.writeAttribute(out, "ti", tiValue, false);
      }
    }
    else if ((pIsTextLink && pText.equals("")))
    {
      // An empty text link gets -1. A link that is neither a text link nor captioned falls to the
      // last branch and gets 0, whatever its content.
      int tabIndex = -1;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      int tiValue = -1;
      TagRenderer.writeAttribute(out, "ti", tiValue, false);
    }
    else
    {
      // has text
      int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      int tiValue = 0;
      TagRenderer.writeAttribute(out, "ti", tiValue, false);
    }

    // Link's tooltip behavior
    // do we have a tooltip at all (including linkCaption)? If not, then don't write.
    // do we have a linkcaption tooltip, but not a link tooltip? Then write linkcaption tooltip.
    // do we have a link tooltip, but not a linkcaption tooltip? Then write link tooltip.
    // do we have both? Then write them both. Link tooltip then linkcaption tooltip, separated by " - ".
    if (pHasLinkCaption)
    {
      // The caption tooltip is empty here, so only the link's own tooltip can be written, and only
      // when it is non-empty; in 508 mode the same value also goes to tt.
      if (pLinkCaption.getTooltip().equals(""))
      {
        String titleValue = pTooltip;
        if (!"".equals(titleValue))
        {
          TagRenderer.writeAttribute(out, "title", titleValue, true);
        }
        if (manager.getIs508())
        {
          String ttValue = pTooltip;
          if (!"".equals(ttValue))
          {
            TagRenderer.writeAttribute(out, "tt", ttValue, true);
          }
        }
      }
      else if (pTooltip.equals(""))
      {
        // Only the caption tooltip is set in this branch, because the link tooltip is empty and
        // the caption tooltip is not.
        String titleValue = pLinkCaption.getTooltip();
        if (!"".equals(titleValue))
        {
          TagRenderer.writeAttribute(out, "title", titleValue, true);
        }
        if (manager.getIs508())
        {
          String ttValue = pLinkCaption.getTooltip();
          if (!"".equals(ttValue))
          {
            TagRenderer.writeAttribute(out, "tt", ttValue, true);
          }
        }
      }
      else if (pTooltip.equals(pLinkCaption.getTooltip()))
      {
        String titleValue = pTooltip;
        // Choose self tooltip if both are set to the same
        if (!"".equals(titleValue))
        {
          TagRenderer.writeAttribute(out, "title", titleValue, true);
        }
        if (manager.getIs508())
        {
          String ttValue = pTooltip;
          if (!"".equals(ttValue))
          {
            TagRenderer.writeAttribute(out, "tt", ttValue, true);
          }
        }
      }
      else
      {
        // In this branch both tooltips are non-empty and different, so no emptiness check is
        // needed. A link tooltip "Open" with a caption tooltip "PDF" gives "Open - PDF".
        String titleValue = new StringBuffer().append(pTooltip).append(" - ").append(pLinkCaption.getTooltip()).toString();
        TagRenderer.writeAttribute(out, "title", titleValue, true);
        if (manager.getIs508())
        {
          String ttValue = new StringBuffer().append(pTooltip).append(" - ").append(pLinkCaption.getTooltip()).toString();
          TagRenderer.writeAttribute(out, "tt", ttValue, true);
        }
      }
    }
    else //no link caption tooltip to consider
    {
      String titleValue = pTooltip;
      if (!"".equals(titleValue))
      {
        TagRenderer.writeAttribute(out, "title", titleValue, true);
      }
      if (manager.getIs508())
      {
        String ttValue = pTooltip;
        if (!"".equals(ttValue))
        {
          TagRenderer.writeAttribute(out, "tt", ttValue, true);
        }
      }
    }

    // Each handler comes from the control for its client event and is written only when it is
    // non-null and non-empty. Handlers are written through manager.write between literal quotes
    // rather than through TagRenderer, so the handler text is emitted exactly as returned.
    String eventHandler = pControl.getJSEventFunction(ClientEvent.LINKKEYDOWN, manager);
    if ((null != eventHandler) && (eventHandler.length() > 0))
    {
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }

    // Only enabled links get click, double-click, mouse-over and context-menu handlers; a disabled
    // link gets only the non-navigating href.
    if (pEnabled)
    {
      if (pHasReference)
      {
        // An empty reference writes no href at all, even though the link is marked as having a
        // reference.
        String hrefValue = pReference;
        if (!"".equals(hrefValue))
        {
          TagRenderer.writeAttribute(out, "href", hrefValue, true);
        }

        // The target is left out only when it is "_self"; any other value is written, including an
        // empty string that came from a null target.
        String targetValue = pTarget;
        if (!"_self".equals(targetValue))
        {
          TagRenderer.writeAttribute(out, "target", targetValue, true);
        }
        String clickHandler = pControl.getJSEventFunction(ClientEvent.LINKCLICK, manager);
        if ((null != clickHandler) && (clickHandler.length() > 0))
        {
          manager.write(" onclick=\"");
          manager.write(clickHandler);
          manager.write("\" ");
        }

        String dblClickHandler = pControl.getJSEventFunction(ClientEvent.LINKDBLCLICK, manager);
        if ((null != dblClickHandler) && (dblClickHandler.length() > 0))
        {
          manager.write(" ondblclick=\"");
          manager.write(dblClickHandler);
          manager.write("\" ");
        }
      }
      else
      {
        // link must not navigate
        String hrefValue = "javascript:void(0);";
        // Without a reference the href is a script URL that does nothing, but the click and
        // double-click handlers are still attached just as for a referenced link.
        TagRenderer.writeAttribute(out, "href", hrefValue, true);

        String clickHandler = pControl.getJSEventFunction(ClientEvent.LINKCLICK, manager);
        if ((null != clickHandler) && (clickHandler.length() > 0))
        {
          manager.write(" onclick=\"");
          manager.write(clickHandler);
          manager.write("\" ");
        }

        String dblClickHandler = pControl.getJSEventFunction(ClientEvent.LINKDBLCLICK, manager);
        if ((null != dblClickHandler) && (dblClickHandler.length() > 0))
        {
          manager.write(" ondblclick=\"");
          manager.write(dblClickHandler);
          manager.write("\" ");
        }
      }
      // The mouse-over and context-menu handlers apply to every enabled link, with or without a
      // reference.
      String mouseOverHandler = pControl.getJSEventFunction(ClientEvent.LINKMOUSEOVER, manager);
      if ((null != mouseOverHandler) && (mouseOverHandler.length() > 0))
      {
        manager.write(" onmouseover=\"");
        manager.write(mouseOverHandler);
        manager.write("\" ");
      }
      String contextMenuHandler = pControl.getJSEventFunction(ClientEvent.LINKRIGHTCLICK, manager);
      if ((null != contextMenuHandler) && (contextMenuHandler.length() > 0))
      {
        manager.write(" oncontextmenu=\"");
        manager.write(contextMenuHandler);
        manager.write("\" ");
      }
    }
    else
    {
      // link must not navigate
      String hrefValue = "javascript:void(0);";
      TagRenderer.writeAttribute(out, "href", hrefValue, true);

    }

    // Only a non-wrapping link adds a rule here, so a visible link that wraps gets no style
    // attribute at all.
    if (!pWrapping)
    {
      String wrapValue = "nowrap";
      styleBuilder.append("white-space:");
      styleBuilder.append(wrapValue);
      styleBuilder.append(";");
    }
    if (styleBuilder.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", styleBuilder, false);
    }
    // The start tag closes here, so every attribute, including the handlers written through
    // manager.write, must be written before this point.
    out.write('>');



    // Draw the inner elements of control
    if (pIsTextLink)
    {// Text link: render the text in its own span
      // The text span's margin is set to zero when the text is empty. Its dir attribute is written
      // only when the forced direction differs from the page: ordinal 0 writes "ltr" on an RTL
      // page, ordinal 1 writes "rtl" on an LTR page, and any other value writes nothing.
      out.write("<span");
      styleBuilder = new StringBuffer();
      if (pText.equals(""))
      {
        String marginValue = "0px";
        styleBuilder.append("margin:");
        styleBuilder.append(marginValue);
        styleBuilder.append(";");
      }


      ForcedTextDirection directionValue = pTextDirection;
      if (directionValue != null)
      {
        switch (directionValue.ordinalValue())
        {
          case 0:
            if (manager.getIsRTL())
            {
              String dirValue = "ltr";
              TagRenderer.writeAttribute(out, "dir", dirValue, false);
            }
            break;
          case 1:
            if (!manager.getIsRTL())
            {
              String dirValue = "rtl";
              TagRenderer.writeAttribute(out, "dir", dirValue, false);
            }
            break;
        }
      }

      if (pEmphasized)
      {
        String classValue = "urTxtEmph";
        TagRenderer.writeAttribute(out, "class", classValue, false);
      }
      else
      {
        String classValue = "urTxtStd";
        TagRenderer.writeAttribute(out, "class", classValue, false);
      }

      if (styleBuilder.length() > 0)
      {
        TagRenderer.writeAttribute(out, "style", styleBuilder, false);
      }
      out.write('>');
      // The text is escaped by encodeText, so a character such as < shows up as text rather than
      // being read as markup.
      out.write(encodeText(String.valueOf(pText)));

      out.write("</span>");

    }
    else if (pHasLinkCaption)
    {
      // The caption's own text direction is passed on; the link's pTextDirection applies only to
      // text links.
      renderLinkCaptionFragment(pControl, manager, pEmphasized, pLinkCaption.getImageSrc(), pLinkCaption.getImageFirst(), pLinkCaption.getImageWidth(), pLinkCaption.getImageHeight(), pLinkCaption.getImageAlt(), pLinkCaption.getText(), pLinkCaption.getTextDirection());
    }
    else if (pContent != null)
    {
      // The content element must wrap a Container, because its control is cast without a check;
      // the container's children are rendered inside the anchor.
      RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
    }

    out.write("</a>");
  }

  /**
   * Writes one span holding the caption's icon and text in the order set by pImageFirst, with a
   * non-breaking space between them only when both are present. For example, image-first with both
   * an image and text gives icon, space, text; with text only, just the text is written. The text
   * part is always rendered, even when empty, and both the image source and the text must be
   * non-null.
   */
  public void renderLinkCaptionFragment(IUIElement pControl, IPageContext manager, boolean pEmphasized, String pImageSrc, boolean pImageFirst, String pImageWidth, String pImageHeight, String pImageAlt, String pText, ForcedTextDirection pTextDirection)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    StringBuffer styleBuilder;

    // Render the icon and/or text
    out.write("<span");
    styleBuilder = new StringBuffer();
    if (pEmphasized)
    {
      String classValue = "urTxtEmph";
      TagRenderer.writeAttribute(out, "class", classValue, false);
    }
    else
    {
      String classValue = "urTxtStd";
      TagRenderer.writeAttribute(out, "class", classValue, false);
    }

    // Set 0 margin if both image and text are absent
    if (pImageSrc.equals("") && pText.equals(""))
    {
      String marginValue = "0px";
      styleBuilder.append("margin:");
      styleBuilder.append(marginValue);
      styleBuilder.append(";");
    }

    if (styleBuilder.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", styleBuilder, false);
    }
    out.write('>');

    if (pImageFirst)
    {
      if (!pImageSrc.equals(""))
      {
        // Render image if it exists
        renderLinkIconFragment(pControl, manager, pText, pImageFirst, pImageSrc, pImageAlt, pImageWidth, pImageHeight);
      }
      if (!pImageSrc.equals("") && !pText.equals(""))
      {
        // Render separator if both image and text exist
        out.write("&nbsp;");
      }
      // The text goes through the direction helper, which adds its own span when the forced
      // direction differs from the page.
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
    }
    else
    {
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
      if (!pImageSrc.equals("") && !pText.equals(""))
      {
        // Render separator if both image and text exist
        out.write("&nbsp;");
      }
      if (!pImageSrc.equals(""))
      {
        // Render image if it exists
        renderLinkIconFragment(pControl, manager, pText, pImageFirst, pImageSrc, pImageAlt, pImageWidth, pImageHeight);
      }
    }
    out.write("</span>");
  }

  /**
   * Writes an img tag with no border and middle alignment, plus an ondrag value that returns
   * false. The src attribute is always written, while alt, width and height appear only when
   * non-empty. Width and height are written as given, such as "16".
   */
  public void renderLinkIconFragment(IUIElement pControl, IPageContext manager, String pText, boolean pImageFirst, String pImageSrc, String pImageAlt, String pImageWidth, String pImageHeight)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<img");
    TagRenderer.writeAttribute(out, "border", "0", false);
    String alignValue = "absmiddle";
    TagRenderer.writeAttribute(out, "align", alignValue, false);

    // Both callers in this class pass a non-empty image source, so src always carries a value
    // here.
    String srcValue = pImageSrc;
    TagRenderer.writeAttribute(out, "src", srcValue, true);
    
    String altValue = pImageAlt;
    if (!"".equals(altValue))
    {
      TagRenderer.writeAttribute(out, "alt", altValue, true);
    }
    
    String widthValue = pImageWidth;
    if (!"".equals(widthValue))
    {
      TagRenderer.writeAttribute(out, "width", widthValue, false);
    }
    
    String heightValue = pImageHeight;
    if (!"".equals(heightValue))
    {
      TagRenderer.writeAttribute(out, "height", heightValue, false);
    }
    
    String dragValue = "return false";
    TagRenderer.writeAttribute(out, "ondrag", dragValue, true);

    out.write('>'); // ends the image tag

    if (pText.equals(""))
    {
      // image-only caption: follow the image with a <wbr> tag
      out.write("<wbr");
      out.write('>');
    }
  }

  /**
   * Wraps the text in a span only when a direction is forced against the page's direction. On an
   * RTL page a forced LTR direction compares false against true, so the text gets a span with
   * dir="ltr"; a forced RTL direction on the same page matches, and the text is written bare.
   * INHERIT always writes the text bare. A null direction is not INHERIT and counts as non-RTL, so
   * on an RTL page it opens a span with no dir attribute.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();

    if (pTextDirection != ForcedTextDirection.INHERIT && ((pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL()))
    {
      out.write("<span");
      ForcedTextDirection directionValue = pTextDirection;
      if (directionValue != null)
      {
        // The same ordinal mapping as in the text-link span applies: 0 writes "ltr" and 1 writes
        // "rtl".
        switch (directionValue.ordinalValue())
        {
          case 0:
            String dirValue = "ltr";
            TagRenderer.writeAttribute(out, "dir", dirValue, false);
            break;
          case 1:
            dirValue = "rtl";
            TagRenderer.writeAttribute(out, "dir", dirValue, false);
            break;
        }
      }
      out.write('>');
      out.write(encodeText(String.valueOf(pText)));
      out.write("</span>");
    }
    else
    {
      out.write(encodeText(String.valueOf(pText)));
    }
  }

  /**
   * Escapes the four characters that are special in HTML markup. For example, a<b & "c" becomes
   * a&lt;b &amp; &quot;c&quot;. Other characters pass through unchanged.
   */
  private static String encodeText(String text)
  {
    // The buffer is presized to the input length, which is the smallest possible output size
    // because every character produces at least one character.
    StringBuffer buf = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '<':
          buf.append("&lt;");
          break;
        case '>':
          buf.append("&gt;");
          break;
        case '&':
          buf.append("&amp;");
          break;
        case '"':
          buf.append("&quot;");
          break;
        default:
          buf.append(c);
      }
    }
    return buf.toString();
  }
}
