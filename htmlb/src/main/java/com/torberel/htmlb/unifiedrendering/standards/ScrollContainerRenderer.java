/*
 * Renders a scroll container component as HTML, writing the markup straight to the page writer.
 * render reads each property from a ScrollContainer wrapper, turns null strings into empty strings
 * and passes everything to renderScrollContainerFragment. That method picks one of three layouts:
 * a fixed table wrapping a sized, scrolling div when a scrolling mode is set; a bare sized div for
 * layout containers; or a plain div with container attributes otherwise. Child content is rendered
 * in the middle through RenderUtil, so the opening tags must be fully written before it and closed
 * after it.
 */
package com.torberel.htmlb.unifiedrendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IScrollContainer;
import com.torberel.htmlb.unifiedrendering.controls.ScrollContainer;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

public class ScrollContainerRenderer extends AtomHtmlbRenderer {
   /**
    * Loaded once when the class is initialised and shared by every render call; the same keys are
    * registered again on each render.
    */
   private static List textKeys = UrUtil.getUrTextKeys("SCROLLCONTAINER");

   /**
    * Entry point for one component; builds a fresh ScrollContainer view over the component and
    * page context for each call.
    */
   public void render(Component component, IPageContext manager) {
      IScrollContainer pControl = new ScrollContainer(component, manager);

      // Registers each standard text of the container with the page document before any markup is
      // written.
      for(int x = 0; x < textKeys.size(); ++x) {
         manager.getDocument().registerStandardText((String)textKeys.get(x));
      }

      manager.registerStylesheet("ur_fc");
      // Each string property is replaced by "" when null, because the fragment method calls equals
      // directly on width and height and compares the others against "", so a null would fail
      // there.
      String tmpId = pControl.getId();
      if (tmpId == null) {
         tmpId = "";
      }

      String tmpWidth = pControl.getWidth();
      if (tmpWidth == null) {
         tmpWidth = "";
      }

      String tmpHeight = pControl.getHeight();
      if (tmpHeight == null) {
         tmpHeight = "";
      }

      String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
      if (tmpAccessibilityDescription == null) {
         tmpAccessibilityDescription = "";
      }

      String tmpDefaultButtonId = pControl.getDefaultButtonId();
      if (tmpDefaultButtonId == null) {
         tmpDefaultButtonId = "";
      }

      String tmpTooltip = pControl.getTooltip();
      if (tmpTooltip == null) {
         tmpTooltip = "";
      }

      // All values are passed in explicitly, so the fragment method can also be called by other
      // code that already holds the property values.
      this.renderScrollContainerFragment((IUIElement)pControl, manager, tmpId, tmpWidth, tmpHeight, pControl.getScrollingMode(), pControl.getContent(), pControl.getVisibility(), tmpAccessibilityDescription, pControl.getIsLayout(), tmpDefaultButtonId, tmpTooltip);
   }

   /**
    * Preconditions: every String argument is non-null, with "" meaning unset. pContent may be
    * null, in which case only the wrapper tags are written.
    */
   public void renderScrollContainerFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, String pHeight, ScrollingMode pScrollingMode, IUIElement pContent, Visibility pVisibility, String pAccessibilityDescription, boolean pIsLayout, String pDefaultButtonId, String pTooltip) {
      // The page writer is cast to PrintWriter so single characters and attributes can be written
      // through TagRenderer.
      PrintWriter out = (PrintWriter)manager.getWriter();
      int tabIndex;
      int tabOrderIndex;
      // Any mode other than NONE takes the table layout; with NONE, pIsLayout chooses between a
      // bare layout div and a full container div.
      if (pScrollingMode != ScrollingMode.NONE) {
         out.write("<table");
         TagRenderer.writeAttribute(out, "border", "0", false);
         TagRenderer.writeAttribute(out, "cellpadding", "0", false);
         TagRenderer.writeAttribute(out, "cellspacing", "0", false);
         StringBuffer style = new StringBuffer();
         // The row id is the container id plus "-r", for example "sc1" gives "sc1-r"; an empty id
         // gives exactly "-r", and then no id attribute is written.
         String rowId = pId + "-r";
         if (!"-r".equals(rowId)) {
            TagRenderer.writeAttribute(out, "id", rowId, false);
         }

         String tableLayout = "fixed";
         style.append("table-layout:").append(tableLayout).append(";");
         // The skip-container key handler is written inside the still-open table tag as onkeydown;
         // it is left out when the control returns null or an empty string.
         String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
         if (eventHandler != null && eventHandler.length() > 0) {
            manager.write(" onkeydown=\"");
            manager.write(eventHandler);
            manager.write("\" ");
         }

         // An unset width becomes 100%, so the table fills its parent; any given width, such as
         // "300px", is used as is.
         String width;
         if (pWidth.equals("")) {
            width = "100%";
            style.append("width:").append(width).append(";");
         } else {
            width = pWidth;
            style.append("width:").append(width).append(";");
         }

         // Both an unset height and "100%" give height:100%; only another explicit value, for
         // example "200px", is passed through.
         String height;
         if (!pHeight.equals("") && !pHeight.equals("100%")) {
            height = pHeight;
            style.append("height:").append(height).append(";");
         } else {
            height = "100%";
            style.append("height:").append(height).append(";");
         }

         if (style.length() > 0) {
            TagRenderer.writeAttribute(out, "style", style, false);
         }

         // Writes the single character that closes the opening tag; the attributes above must all
         // come before it.
         out.write(62);

         out.write("<tbody");
         out.write(62);

         out.write("<tr");
         out.write(62);

         // The one cell fills the whole table and aligns its content to the top.
         out.write("<td");
         TagRenderer.writeAttribute(out, "valign", "top", false);

         style = new StringBuffer();
         String tdHeight = "100%";
         style.append("height:").append(tdHeight).append(";");
         String tdWidth = "100%";
         style.append("width:").append(tdWidth).append(";");

         if (style.length() > 0) {
            TagRenderer.writeAttribute(out, "style", style, false);
         }

         out.write(62);

         // The inner div is the element that actually scrolls; it repeats the table's width and
         // height defaults in a new style buffer.
         out.write("<div");

         style = new StringBuffer();

         if (pWidth.equals("")) {
            width = "100%";
            style.append("width:").append(width).append(";");
         } else {
            width = pWidth;
            style.append("width:").append(width).append(";");
         }

         if (!pHeight.equals("") && !pHeight.equals("100%")) {
            height = pHeight;
            style.append("height:").append(height).append(";");
         } else {
            height = "100%";
            style.append("height:").append(height).append(";");
         }

         String id = pId;
         if (!"".equals(id)) {
            TagRenderer.writeAttribute(out, "id", id, false);
         }

         // The default button id is written as an escaped attribute only when one was given.
         String defaultButtonId = pDefaultButtonId;
         if (!"".equals(defaultButtonId)) {
            TagRenderer.writeAttribute(out, "dbid", defaultButtonId, true);
         }

         // The ct marker is written on every container div, in this branch and in the plain-div
         // branch.
         String containerType = "SC";
         TagRenderer.writeAttribute(out, "ct", containerType, false);

         // In accessibility mode, non-layout containers become focusable with tabindex 0 and carry
         // the description and tooltip in the t and tt attributes; tt is written even when the
         // tooltip is empty.
         if (manager.getIs508() && !pIsLayout) {
            tabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
            tabOrderIndex = 0;
            TagRenderer.writeAttribute(out, "ti", tabOrderIndex, false);
            String accessibilityDescription = pAccessibilityDescription;
            if (!"".equals(accessibilityDescription)) {
               TagRenderer.writeAttribute(out, "t", accessibilityDescription, true);
            }

            String tooltip = pTooltip;
            TagRenderer.writeAttribute(out, "tt", tooltip, true);
         }

         // The native title attribute is written only for a non-empty tooltip, whatever the
         // accessibility mode.
         String tooltip = pTooltip;
         if (!"".equals(tooltip)) {
            TagRenderer.writeAttribute(out, "title", tooltip, true);
         }

         String dir;
         // BLANK hides the container but keeps its space, because it sets visibility rather than
         // display.
         if (pVisibility == Visibility.BLANK) {
            dir = "hidden";
            style.append("visibility:").append(dir).append(";");
         }
         // Only when both sizes are explicit and neither is 100% does the div get the urScrl class
         // and a single overflow rule; for example 300px by 200px with AUTO appends width, height
         // and overflow:auto.
         if (!pHeight.equals("100%") && !pHeight.equals("") && !pWidth.equals("100%") && !pWidth.equals("")) {
            dir = "urScrl";
            TagRenderer.writeAttribute(out, "class", dir, false);
            width = pWidth;
            style.append("width:").append(width).append(";");
            height = pHeight;
            style.append("height:").append(height).append(";");
            // The modes map to overflow values as AUTO to auto, BOTH to scroll and HIDE to hidden;
            // any other mode adds no overflow rule.
            if (pScrollingMode == ScrollingMode.AUTO) {
               String overflow = "auto";
               style.append("overflow:").append(overflow).append(";");
            }

            if (pScrollingMode == ScrollingMode.BOTH) {
               String overflow = "scroll";
               style.append("overflow:").append(overflow).append(";");
            }

            if (pScrollingMode == ScrollingMode.HIDE) {
               String overflow = "hidden";
               style.append("overflow:").append(overflow).append(";");
            }
         }  else {
            // Otherwise the same mode mapping is written separately as overflow-x and overflow-y;
            // for example width "300px", height "" and BOTH give
            // overflow-x:scroll;overflow-y:scroll.
            String autoOverflow;
            String overflowY;
            if (!pWidth.equals("100%") || !pWidth.equals("")) {
               if (pScrollingMode == ScrollingMode.AUTO) {
                  autoOverflow = "auto";
                  style.append("overflow-x:").append(autoOverflow).append(";");
               }

               if (pScrollingMode == ScrollingMode.BOTH) {
                  overflowY = "scroll";
                  style.append("overflow-x:").append(overflowY).append(";");
               }

               if (pScrollingMode == ScrollingMode.HIDE) {
                  overflowY = "hidden";
                  style.append("overflow-x:").append(overflowY).append(";");
               }
            }

            if (!pHeight.equals("100%") || !pHeight.equals("")) {
               if (pScrollingMode == ScrollingMode.AUTO) {
                  autoOverflow = "auto";
                  style.append("overflow-y:").append(autoOverflow).append(";");
               }

               if (pScrollingMode == ScrollingMode.BOTH) {
                  overflowY = "scroll";
                  style.append("overflow-y:").append(overflowY).append(";");
               }

               if (pScrollingMode == ScrollingMode.HIDE) {
                  overflowY = "hidden";
                  style.append("overflow-y:").append(overflowY).append(";");
               }
            }
         }

         // The div style may hold width and height twice when the urScrl branch appended them
         // again; the later values are the same as the earlier ones.
         if (style.length() > 0) {
            TagRenderer.writeAttribute(out, "style", style, false);
         }

         out.write(62);

         // On every device except ie6, content sits in a relative div holding an absolute div,
         // both 100% of the scrolling div; on ie6 the content is rendered straight into the
         // scrolling div.
         if (!manager.getDevice().equals("ie6")) {
            out.write("<div");

            style = new StringBuffer();
            String relativePosition = "relative";
            style.append("position:").append(relativePosition).append(";");
            String relativeWidth = "100%";
            style.append("width:").append(relativeWidth).append(";");
            String relativeHeight = "100%";
            style.append("height:").append(relativeHeight).append(";");

            if (style.length() > 0) {
               TagRenderer.writeAttribute(out, "style", style, false);
            }

            out.write(62);

            // The absolute inner div is sized against the relative div around it, which has to be
            // written first.
            out.write("<div");

            style = new StringBuffer();
            String absolutePosition = "absolute";
            style.append("position:").append(absolutePosition).append(";");
            String absoluteWidth = "100%";
            style.append("width:").append(absoluteWidth).append(";");
            String absoluteHeight = "100%";
            style.append("height:").append(absoluteHeight).append(";");

            if (style.length() > 0) {
               TagRenderer.writeAttribute(out, "style", style, false);
            }

            out.write(62);

            // The content element's htmlb control is cast to Container, so a non-null pContent has
            // to wrap a Container.
            if (pContent != null) {
               RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
            }

            out.write("</div>");

            out.write("</div>");
         } else if (pContent != null) {
            RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
         }

         // The trailing focusable span marked tp END gives keyboard focus a stop after the
         // content, matching the focusable opening div.
         if (manager.getIs508() && !pIsLayout) {
            out.write("<span");
            tabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
            tabOrderIndex = 0;
            TagRenderer.writeAttribute(out, "ti", tabOrderIndex, false);
            String tabPosition = "END";
            TagRenderer.writeAttribute(out, "tp", tabPosition, true);

            out.write(62);
            out.write("</span>");
         }

         // Closing tags are written in reverse opening order: the scrolling div, then the cell,
         // the row and the table.
         out.write("</div>");

         out.write("</td>");

         out.write("</tr>");

         out.write("</table>");
      } else if (pIsLayout) {
         out.write("<div");

         StringBuffer style = new StringBuffer();

         String rowId = pId + "-r";
         if (!"-r".equals(rowId)) {
            TagRenderer.writeAttribute(out, "id", rowId, false);
         }

         if (pVisibility == Visibility.BLANK) {
            String dir = "hidden";
            style.append("visibility:").append(dir).append(";");
         }

         // Unlike the table branch, no width or height defaults are applied here; an empty value
         // simply leaves that rule out.
         String width = pWidth;
         if (!"".equals(width)) {
            style.append("width:").append(width).append(";");
         }

         String height = pHeight;
         if (!"".equals(height)) {
            style.append("height:").append(height).append(";");
         }

         if (style.length() > 0) {
            TagRenderer.writeAttribute(out, "style", style, false);
         }

         out.write(62);

         if (pContent != null) {
            RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
         }

         out.write("</div>");
      } else {
         // The non-layout, non-scrolling case writes a plain container div with the same
         // attributes as the scrolling div but without overflow rules or size defaults.
         out.write("<div");

         StringBuffer style = new StringBuffer();

         String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
         if (eventHandler != null && eventHandler.length() > 0) {
            manager.write(" onkeydown=\"");
            manager.write(eventHandler);
            manager.write("\" ");
         }

         String dir;
         if (pVisibility == Visibility.BLANK) {
            dir = "hidden";
            style.append("visibility:").append(dir).append(";");
         }

         String id = pId;
         if (!"".equals(id)) {
            TagRenderer.writeAttribute(out, "id", id, false);
         }

         // The dir variable is reused here to hold the default button id.
         dir = pDefaultButtonId;
         if (!"".equals(dir)) {
            TagRenderer.writeAttribute(out, "dbid", dir, true);
         }

         String containerType = "SC";
         TagRenderer.writeAttribute(out, "ct", containerType, false);

         if (manager.getIs508() && !pIsLayout) {
            tabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
            tabOrderIndex = 0;
            TagRenderer.writeAttribute(out, "ti", tabOrderIndex, false);
            String accessibilityDescription = pAccessibilityDescription;
            if (!"".equals(accessibilityDescription)) {
               TagRenderer.writeAttribute(out, "t", accessibilityDescription, true);
            }

            String tooltip = pTooltip;
            TagRenderer.writeAttribute(out, "tt", tooltip, true);
         }

         String tooltip = pTooltip;
         if (!"".equals(tooltip)) {
            TagRenderer.writeAttribute(out, "title", tooltip, true);
         }

         // Width and height come after the visibility rule in the style, and each is written only
         // when set.
         String width = pWidth;
         if (!"".equals(width)) {
            style.append("width:").append(width).append(";");
         }

         String height = pHeight;
         if (!"".equals(height)) {
            style.append("height:").append(height).append(";");
         }

         if (style.length() > 0) {
            TagRenderer.writeAttribute(out, "style", style, false);
         }

         out.write(62);

         // The content is rendered straight into the div, with no positioning wrappers whatever
         // the device.
         if (pContent != null) {
            RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
         }

         // As in the table branch, a focusable END span follows the content when accessibility
         // mode is on.
         if (manager.getIs508() && !pIsLayout) {
            out.write("<span");
            tabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
            tabOrderIndex = 0;
            TagRenderer.writeAttribute(out, "ti", tabOrderIndex, false);
            String tabPosition = "END";
            TagRenderer.writeAttribute(out, "tp", tabPosition, true);

            out.write(62);
            out.write("</span>");
         }

         out.write("</div>");
      }

   }
}
