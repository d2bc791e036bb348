/*
 * Renders an image control as one HTML img element, after setting up page-level state. render
 * wraps the component in an Image control, registers its hover menu with the current form or with
 * the document, and renders any attached image map before the img tag. It also registers the menu
 * standard text, then hands every control value to renderImageFragment. The fragment method writes
 * attributes to the page writer in a fixed order. CSS declarations such as cursor, height and
 * width are gathered in one buffer and written as a single style attribute just before the tag
 * closes. Accessibility mode, read from the page context as ISystem, changes the title and
 * tabindex rules.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IImage;
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;
import com.torberel.htmlb.unifiedrendering.controls.Image;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class ImageRenderer extends AtomHtmlbRenderer
{
    /**
     * The component is cast to the htmlb Image more than once, so it must be that type. The image
     * map is rendered first so that its markup comes before the img tag that points to it through
     * useMap.
     */
    public void render(Component component, IPageContext manager)
    {
        IImage pControl = new Image(component, manager);
        // A hover menu that needs a form is registered with the current form, which must exist;
        // any other menu is registered with the document.
        if (pControl.getHasPopupMenu())
        {
            HoverMenu menu = ((com.torberel.htmlb.Image) component).getHoverMenu();
            if (menu.requiresForm())
            {
                manager.getCurrentForm().registerHoverMenu(menu);
            }
            else
            {
                manager.getDocument().registerHoverMenu(menu);
            }
        }
        if (((com.torberel.htmlb.Image) component).getImageMap() != null)
        {
            manager.render(((com.torberel.htmlb.Image) component).getImageMap());
        }
        // This text is registered on every call, even without a popup menu, because the
        // accessibility branch of renderImageFragment translates this key for the title.
        manager.getDocument().registerStandardText("SAPUR_TEXTVIEW_MENU");
        renderImageFragment((IUIElement) pControl, manager, pControl.getId(),
          pControl.getTooltip(), pControl.getWidth(), pControl.getHeight(),
          pControl.getSrc(), pControl.getAlt(), pControl.getBorder(),
          pControl.getHasPopupMenu(), pControl.getIsInteractive(),
          pControl.getHasImageMap(), pControl.getImageMapId());
    }

    /**
     * Reads no component, only its parameters and the page context, which supplies the writer, the
     * accessibility flag and the event handlers. A string parameter equal to "" leaves out its
     * attribute or style entry, except for the title.
     */
    public void renderImageFragment(IUIElement pControl, IPageContext manager,
      String pId, String pTooltip, String pWidth, String pHeight,
      String pSrc, String pAlt, int pBorder, boolean pHasPopupMenu,
      boolean pIsInteractive, boolean pHasImageMap, String pImageMapId)
    {
      PrintWriter out = (PrintWriter) manager.getWriter();
      StringBuffer _style_collector = new StringBuffer();
      // Most attributes are written with encoding off; only alt and title pass true.
      boolean encode = false;

      TagRenderer.writeBeginTag(out, "img");

      _style_collector = new StringBuffer();
      {
        String alt = pAlt;
        if (!"".equals(alt))
        {
          TagRenderer.writeAttribute(out, "alt", alt, true);
        }
      }
      {
        String src = pSrc;
        if (!"".equals(src))
        {
          TagRenderer.writeAttribute(out, "src", src, encode);
        }
      }
      // In accessibility mode an image with a popup menu gets a translated title built from the
      // tooltip, and always gets a pointer cursor. Without a popup menu it is handled the same as
      // in normal mode.
      if (((ISystem) manager).getIs508())
      {
        if (pHasPopupMenu)
        {
          StringBuffer titleText = new StringBuffer();
          //  arguments for the translated title text
          List paramList = new ArrayList();
          paramList.add(pTooltip);
          titleText.append(TagRenderer.translate("#SAPUR_TEXTVIEW_MENU", paramList, manager));

          TagRenderer.writeAttribute(out, "title", titleText, true);
        {
          // Both cursor declarations go into the style. By CSS rules a browser drops only a
          // declaration whose value it does not accept, so the other one still applies.
          String cursorPointer = "pointer";
          _style_collector.append("cursor:").append(cursorPointer).append(";");
        }
        {
          String cursorHand = "hand";
          _style_collector.append("cursor:").append(cursorHand).append(";");
        }
        }

        else
        // is508 true
        {
          if (pIsInteractive)
          {
        {
          String cursorPointer = "pointer";
          _style_collector.append("cursor:").append(cursorPointer).append(";");
        }
        {
          String cursorHand = "hand";
          _style_collector.append("cursor:").append(cursorHand).append(";");
        }
          }

          {
            // The title is written even when the tooltip is empty, unlike alt, src and id.
            String title = pTooltip;
            TagRenderer.writeAttribute(out, "title", title, true);
          }
        }
      }
      else
      // is508 false
      {
        if (pIsInteractive)
        {
        {
          String cursorPointer = "pointer";
          _style_collector.append("cursor:").append(cursorPointer).append(";");
        }
        {
          String cursorHand = "hand";
          _style_collector.append("cursor:").append(cursorHand).append(";");
        }
        }

        {
          String title = pTooltip;
          TagRenderer.writeAttribute(out, "title", title, true);
        }
      }
      // Accessibility mode makes every image focusable with tabindex 0, before the popup and
      // interactive checks below.
      if (((ISystem) manager).getIs508())
      {
      {
        String tabIndex = String.valueOf(0);
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, encode);
      }
      }
      if (pHasPopupMenu)
      {
        // Skipped in accessibility mode because the tabindex was already written just above, so
        // the attribute appears only once.
        if (!((ISystem) manager).getIs508())
        {
      {
        String tabIndex = String.valueOf(0);
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, encode);
      }
        }

      // Each handler attribute is written only when getJSEventFunction returns non-empty text. The
      // text goes through the page context straight into the open tag.
      String eventHandler = pControl.getJSEventFunction(ClientEvent.IMAGEKEYDOWN, manager);
      if (eventHandler != null && eventHandler.length() > 0)
      {
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");
      }

      eventHandler = pControl.getJSEventFunction(ClientEvent.IMAGECLICK, manager);
      if (eventHandler != null && eventHandler.length() > 0)
      {
      manager.write(" onclick=\"");
      manager.write(eventHandler);
      manager.write("\" ");
      }

      eventHandler = pControl.getJSEventFunction(ClientEvent.IMAGEMOUSEOVER, manager);
      if (eventHandler != null && eventHandler.length() > 0)
      {
        manager.write(" onmouseover=\"");
        manager.write(eventHandler);
        manager.write("\" ");
     }

      eventHandler = pControl.getJSEventFunction(ClientEvent.IMAGERIGHTCLICK, manager);
      if (eventHandler != null && eventHandler.length() > 0)
      {
      manager.write(" oncontextmenu=\"");
      manager.write(eventHandler);
      manager.write("\" ");
      }
      }
      else
      {
        // Without a popup menu, the tabindex and the event handlers are written only for
        // interactive images. This branch also adds a double-click handler, which the popup branch
        // does not write.
        if (pIsInteractive)
        {
      {
        String tabIndex = String.valueOf(0);
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, encode);
      }

      String eventHandler = pControl.getJSEventFunction(ClientEvent.IMAGEKEYDOWN, manager);
      if (eventHandler != null && eventHandler.length() > 0)
      {
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");
      }

      eventHandler = pControl.getJSEventFunction(ClientEvent.IMAGECLICK, manager);
      if (eventHandler != null && eventHandler.length() > 0)
      {
      manager.write(" onclick=\"");
      manager.write(eventHandler);
      manager.write("\" ");
      }

      eventHandler = pControl.getJSEventFunction(ClientEvent.IMAGEMOUSEOVER, manager);
      if (eventHandler != null && eventHandler.length() > 0)
      {
      manager.write(" onmouseover=\"");
      manager.write(eventHandler);
      manager.write("\" ");
      }

      eventHandler = pControl.getJSEventFunction(ClientEvent.IMAGERIGHTCLICK, manager);
      if (eventHandler != null && eventHandler.length() > 0)
      {
      manager.write(" oncontextmenu=\"");
      manager.write(eventHandler);
      manager.write("\" ");
      }

      eventHandler = pControl.getJSEventFunction(ClientEvent.IMAGEDBLCLICK, manager);
      if (eventHandler != null && eventHandler.length() > 0)
      {
      manager.write(" ondblclick=\"");
      manager.write(eventHandler);
      manager.write("\" ");
      }
        }


      }
      // useMap gets a leading hash; for example, map id m1 gives #m1.
      if (pHasImageMap)
      {
      {
        String useMapValue = new StringBuffer().append("#").append(pImageMapId).toString();
        TagRenderer.writeAttribute(out, "useMap", useMapValue, encode);
      }
      }

      {
        // Height and width are copied into the style unchanged, so they must carry their own
        // units. For example, an interactive image with height 20px and an empty width gives the
        // style cursor:pointer;cursor:hand;height:20px;.
        String height = pHeight;
        if (!"".equals(height))
        {
          _style_collector.append("height:").append(height).append(";");
        }
      }
      {
        String width = pWidth;
        if (!"".equals(width))
        {
          _style_collector.append("width:").append(width).append(";");
        }
      }
      {
        String id = pId;
        if (!"".equals(id))
        {
          TagRenderer.writeAttribute(out, "id", id, encode);
        }
      }
      {
        // border is always written, including when it is 0.
        String border = String.valueOf(pBorder);
        TagRenderer.writeAttribute(out, "border", border, encode);
      }
      if (_style_collector.length() != 0)
      {
        TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
      }
      TagRenderer.writeTagRightChar(out);
      TagRenderer.writeEndTag(out, "img");
    }
}
