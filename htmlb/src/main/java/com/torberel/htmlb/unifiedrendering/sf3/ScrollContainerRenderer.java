package com.torberel.htmlb.unifiedrendering.sf3;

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

/**
 * Renderer for ScrollContainer.
 */
public class ScrollContainerRenderer extends AtomHtmlbRenderer {

        // define list containing the keys of the text resources required
        // for rendering the ScrollContainer-control.
        private static List textKeys = UrUtil.getUrTextKeys("SCROLLCONTAINER");

        /**
         * Rendering method
         * This renderer accesses the attributes of the htmlb element
         * and delegates the actual painting of the control to the
         * fragment method.
         *
         * @param control htmlb control the renderer works on
         * @param manager page context which provides several utility functions
         */
        public void render(Component control, IPageContext manager)
        {
                // create scroll container from htmlb parameter
                IScrollContainer pControl = new ScrollContainer(control, manager);

                // register the textkeys-array
                for (int x = 0; x < textKeys.size(); x++)
                        manager.getDocument().registerStandardText((String)textKeys.get(x));

                // register stylesheet
                manager.registerStylesheet("ur_fc");

                // get values of the attributes of the scroll container
                String tmpId = pControl.getId();
                // Every string attribute is turned from null into "". The fragment method only
                // checks for empty strings and would throw on a null.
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

                // render scroll container by calling fragment method
                renderScrollContainerFragment(
                        (IUIElement)pControl, manager, tmpId, tmpWidth, tmpHeight,
                        pControl.getScrollingMode(), pControl.getContent(), pControl.getVisibility(),
                        tmpAccessibilityDescription, pControl.getIsLayout(), tmpDefaultButtonId, tmpTooltip);

        } // render()

        /**
         * Renderer for the fragment.
         * Renders the controls visual representation based on the attribute passed
         * and renders the attached UIElement.
         * This renderer method provides a fast way to instantiate
         * a ScrollContainer fragment supplied by this renderer
         * without compromising the strong intrinsic OO model.
         *
         * @param pControl The instance that invokes this renderer
         * @param manager The central page context that provides several utility values
         * @param pId HTML-id of the scroll container
         * @param pWidth The width of the scroll container
         * @param pHeight The height of the scroll container
         * @param pScrollingMode The mode of scrolling
         * @param pContent The UIElement to be contained by the scroll container
         * @param pVisibility The visibility of the container
         * @param pAccessibilityDescription The accessibility description for the container
         * @param pIsLayout Is this container used as layout-container
         * @param pDefaultButtonId id of button to be default
         * @param pTooltip tooltip text
         */
        public void renderScrollContainerFragment(IUIElement pControl, IPageContext manager,
                String pId, String pWidth, String pHeight, ScrollingMode pScrollingMode,
                IUIElement pContent, Visibility pVisibility, String pAccessibilityDescription,
                boolean pIsLayout, String pDefaultButtonId, String pTooltip) {

                // Every tag is written straight to the page writer as it is built. Each attribute
                // must therefore be written before the '>' that closes its tag.
                PrintWriter out = (PrintWriter)manager.getWriter();

                // this variable is used throughout this whole method for building the style atrributes of the div:
                StringBuffer _style_collector;

                // all values are now known, write the html code

                // take care if scrollingMode is not set to NONE (no suffix) and render the faster version if it is
                if (pScrollingMode != ScrollingMode.NONE) {

                        out.write("<table");
                        TagRenderer.writeAttribute(out,
                                "border",
                                "0",
                                false);
                        TagRenderer.writeAttribute(out,
                                "cellpadding",
                                "0",
                                false);
                        TagRenderer.writeAttribute(out,
                                "cellspacing",
                                "0",
                                false);

                        // open style
                        _style_collector = new StringBuffer();

                        // only write the id if one is given
                        if (!"-r".equals(pId + "-r")) {
                                TagRenderer.writeAttribute(out,
                                        "id",
                                        pId + "-r", false);
                        }
                        _style_collector.append("table-layout:"); _style_collector.append("fixed"); _style_collector.append(";");
                        // style="table-layout:fixed;width:100%;height:100%;"

                        // now if there is an onkeydown event to handle, use it...
                        String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);

                        // A null or empty handler writes no onkeydown attribute. The text goes out
                        // through the page context rather than the local writer, so it lands
                        // inside the still-open table tag, after the id and before the style
                        // attribute.
                        if (eventHandler != null && eventHandler.length() > 0) {
                             manager.write(" onkeydown=\"");
                             manager.write(eventHandler);
                             manager.write("\" ");
                        }

                        // An empty width falls back to "100%", so the outer table always carries a
                        // width. Example: width "" with height "300px" gives
                        // "table-layout:fixed;width:100%;height:300px;".
                        if (pWidth.equals("")) {
                           _style_collector.append("width:"); _style_collector.append("100%"); _style_collector.append(";");
                        } else {
                           _style_collector.append("width:"); _style_collector.append(pWidth); _style_collector.append(";");
                        }
                        // An empty height and an explicit "100%" both become "height:100%". Any
                        // other value, such as "200px", is passed through as given.
                        if (pHeight.equals("") || pHeight.equals("100%")) {
                           
                           _style_collector.append("height:"); _style_collector.append("100%"); _style_collector.append(";");
                        } else {
                           _style_collector.append("height:"); _style_collector.append(pHeight); _style_collector.append(";");
                        }

                        // The style has already collected at least table-layout, so this check
                        // always passes here.
                        if (_style_collector.length() > 0) {
                           TagRenderer.writeAttribute(out, "style", _style_collector, false);
                        }

                        // close style
                        out.write('>');

                        out.write("<tbody");
                        out.write('>');

                        out.write("<tr");
                        out.write('>');

                        out.write("<td");
                        TagRenderer.writeAttribute(out,
                                "valign",
                                "top",
                                false);

                        // open style
                        _style_collector = new StringBuffer();

                        _style_collector.append("height:"); _style_collector.append("100%"); _style_collector.append(";");

                        _style_collector.append("width:"); _style_collector.append("100%"); _style_collector.append(";");

                        if (_style_collector.length() > 0) {
                           TagRenderer.writeAttribute(out, "style", _style_collector, false);
                        }

                        // close style
                        out.write('>');

                        out.write("<div");

                        // open style
                        _style_collector = new StringBuffer();

                        // The scroll div repeats the width and height defaults of the table, with
                        // empty becoming "100%". This lets the div fill the cell when no size is
                        // given.
                        if (pWidth.equals("")) {
                           _style_collector.append("width:"); _style_collector.append("100%"); _style_collector.append(";");
                        } else {
                           _style_collector.append("width:"); _style_collector.append(pWidth); _style_collector.append(";");
                        }
                        if (pHeight.equals("") || pHeight.equals("100%")) {
                           _style_collector.append("height:"); _style_collector.append("100%"); _style_collector.append(";");
                        } else {
                           _style_collector.append("height:"); _style_collector.append(pHeight); _style_collector.append(";");
                        }
                        if (!"".equals(pId)) {
                                TagRenderer.writeAttribute(out,
                                        "id",
                                        pId, false);
                        }

                        // "dbid" is written only for a non-empty default button id and is escaped,
                        // because it is passed with true; the fixed attributes use false.
                        if (!"".equals(pDefaultButtonId)) {
                                TagRenderer.writeAttribute(out,
                                        "dbid",
                                        pDefaultButtonId, true);
                        }
                        // Every non-layout rendering marks its main div with ct="SC". The layout
                        // branch below does not carry this marker.
                        TagRenderer.writeAttribute(out,
                                "ct",
                                "SC", false);
                        // only write accessibility atrributes in accessible mode!
                        if (manager.getIs508() && !pIsLayout) {
                                // tabindex and ti need to be set so the browser puts more than 1 control in tab-focus-order,
                                // otherwise, the exact order of the controls canNOT be ensured.
                                TagRenderer.writeAttribute(out,
                                        "tabindex",
                                        0, false);
                                TagRenderer.writeAttribute(out,
                                        "ti",
                                        0, false);

                                // Render the accessibility description
                                if (!"".equals(pAccessibilityDescription)) {
                                        TagRenderer.writeAttribute(out,
                                                "t",
                                                pAccessibilityDescription,
                                                true);
                                }

                                // Render the tooltip
                                TagRenderer.writeAttribute(out,
                                        "tt",
                                        pTooltip,
                                        true);
                        }

                        // The title attribute is written outside the 508 check, so a non-empty
                        // tooltip always appears as a browser tooltip.
                        if (!"".equals(pTooltip)) {
                                TagRenderer.writeAttribute(out,
                                        "title",
                                        pTooltip,
                                        true);
                        }

                        // Render the visibility
                        if (pVisibility == Visibility.BLANK) {
                           _style_collector.append("visibility:"); _style_collector.append("hidden"); _style_collector.append(";");
                        }

                        // now write the appropriate class and set the style depending on the scrolling mode (= scrollbars)
                        // CASE 1 = standard class for container
                        if (!pHeight.equals("100%") && !pHeight.equals("") && !pWidth.equals("100%") && !pWidth.equals("")) {

                                // class="urScrl" style="width:$pWidth;height:$pHeight; $pscrolling_mode "
                                TagRenderer.writeAttribute(out,
                                        "class",
                                        "urScrl", false);
                                // The sizes are written a second time here. The earlier width and
                                // height in this same style already used the same values, so the
                                // output looks the same.
                                _style_collector.append("width:"); _style_collector.append(pWidth); _style_collector.append(";");
                                _style_collector.append("height:"); _style_collector.append(pHeight); _style_collector.append(";");

                                // overflow:scroll, overflow:hidden, overflow:auto

                                // write style-values
                                if (pScrollingMode == ScrollingMode.AUTO) {
                                  _style_collector.append("overflow:"); _style_collector.append("auto"); _style_collector.append(";");
                                }
                                if (pScrollingMode == ScrollingMode.BOTH) {
                                  _style_collector.append("overflow:"); _style_collector.append("scroll"); _style_collector.append(";");
                                }
                                if (pScrollingMode == ScrollingMode.HIDE) {
                                  _style_collector.append("overflow:"); _style_collector.append("hidden"); _style_collector.append(";");
                                }

                        } else {
                                // some 'strange' settings - width and height only set on one part
                                if (!pWidth.equals("100%") || !pWidth.equals("")) {

                                        // overflow-x:scroll, overflow-x:hidden, overflow-x:auto
                                        if (pScrollingMode == ScrollingMode.AUTO) {
                                           _style_collector.append("overflow-x:"); _style_collector.append("auto"); _style_collector.append(";");
                                        }
                                        if (pScrollingMode == ScrollingMode.BOTH) {
                                           _style_collector.append("overflow-x:"); _style_collector.append("scroll"); _style_collector.append(";");
                                        }
                                        if (pScrollingMode == ScrollingMode.HIDE) {
                                           _style_collector.append("overflow-x:"); _style_collector.append("hidden"); _style_collector.append(";");
                                        }
                                }

                                if (!pHeight.equals("100%") || !pHeight.equals("")) {

                                        // overflow-y:scroll, overflow-y:hidden, overflow-y:auto
                                        if (pScrollingMode == ScrollingMode.AUTO) {
                                           _style_collector.append("overflow-y:"); _style_collector.append("auto"); _style_collector.append(";");
                                        }
                                        if (pScrollingMode == ScrollingMode.BOTH) {
                                           _style_collector.append("overflow-y:"); _style_collector.append("scroll"); _style_collector.append(";");
                                        }
                                        if (pScrollingMode == ScrollingMode.HIDE) {
                                           _style_collector.append("overflow-y:"); _style_collector.append("hidden"); _style_collector.append(";");
                                        }
                                }
                        }

                        if (_style_collector.length() > 0) {
                           TagRenderer.writeAttribute(out, "style", _style_collector, false);
                        }

                        // close style
                        out.write('>');

                        // On "ie6" the content is written straight into the scroll div. All other
                        // devices get a relative div wrapping an absolute div, both sized 100%, so
                        // the content is measured against the scroll div's own box.
                        if (manager.getDevice().equals("ie6")) { // if ie6

                                // insert the content-element
                                if (pContent != null) {
                                     // The content's htmlb control is cast to Container. A content
                                     // element whose control is not a Container makes this throw
                                     // ClassCastException. Null content renders an empty
                                     // container.
                                     RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
                                }

                        } else {

                                // ... nothing in ie6, following is necessary in all other browsers:

                                // relatively positioned wrapper <div>
                                out.write("<div");

                                // open style
                                _style_collector = new StringBuffer();

                                _style_collector.append("position:"); _style_collector.append("relative"); _style_collector.append(";");

                                _style_collector.append("width:"); _style_collector.append("100%"); _style_collector.append(";");

                                _style_collector.append("height:"); _style_collector.append("100%"); _style_collector.append(";");

                                if (_style_collector.length() > 0) {
                                   TagRenderer.writeAttribute(out, "style", _style_collector, false);
                                }

                                // close style
                                out.write('>');

                                // This absolute div sits inside the relative div above, which
                                // makes the relative div its positioning parent. The two closing
                                // tags further down must stay in the reverse order of these
                                // openings.
                                out.write("<div");

                                // open style
                                _style_collector = new StringBuffer();
                                _style_collector.append("position:"); _style_collector.append("absolute"); _style_collector.append(";");
                                _style_collector.append("width:"); _style_collector.append("100%"); _style_collector.append(";");
                                _style_collector.append("height:"); _style_collector.append("100%"); _style_collector.append(";");

                                if (_style_collector.length() > 0) {
                                   TagRenderer.writeAttribute(out, "style", _style_collector, false);
                                }

                                // close style
                                out.write('>');

                                // insert the content-element
                                if (pContent != null) {
                                     RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
                                }

                                // close absolute <div>
                                out.write("</div>");

                                // close relative <div>
                                out.write("</div>");

                        }

                        // only write accessibility atrributes in accessible mode!
                        if (manager.getIs508() && !pIsLayout) {
                                // tabindex and ti need to be set so the browser puts more than 1 control in tab-focus-order,
                                // otherwise, the exact order of the controls canNOT be ensured.
                                out.write("<span");
                                TagRenderer.writeAttribute(out,
                                        "tabindex",
                                        0, false);
                                TagRenderer.writeAttribute(out,
                                        "ti",
                                        0, false);
                                TagRenderer.writeAttribute(out,
                                        "tp",
                                        "END", true);
                                out.write('>');
                                out.write("</span>");
                        }

                        // write the closing div-tag of the main scroll div
                        out.write("</div>");

                        // write closing tags of table, ...
                        out.write("</td>");

                        out.write("</tr>");

                        out.write("</table>");

                } else {

                        // NONE-option on scrollingMode is set
                        if (pIsLayout) {

                                //
                                // start rendering layout-element
                                //
                                // div-tag (for this container, used for "display:none" and "display:block" operations)

                                out.write("<div");

                                // for style
                                _style_collector = new StringBuffer();

                                // resize-div-id, only written if an id is given
                                if (!"-r".equals(pId + "-r")) {
                                        TagRenderer.writeAttribute(out, "id", pId + "-r", false);
                                }

                                if (pVisibility == Visibility.BLANK) {
                                   _style_collector.append("visibility:"); _style_collector.append("hidden"); _style_collector.append(";");
                                }

                                // then render width and height...
                                if (!pWidth.equals("")) {
                                   _style_collector.append("width:"); _style_collector.append(pWidth); _style_collector.append(";");
                                }
                                if (!pHeight.equals("")) {
                                   _style_collector.append("height:"); _style_collector.append(pHeight); _style_collector.append(";");
                                }

                                if (_style_collector.length() > 0) {
                                   TagRenderer.writeAttribute(out, "style", _style_collector, false);
                                }

                                // close style
                                out.write('>');

                                // insert the content-element
                                if (pContent != null) {
                                     RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
                                }

                                // close layout div
                                out.write("</div>");

                        } else {

                                //
                                // RENDER NONE-MODE
                                //
                                // NONE-option on scrollingMode is set

                                // div-tag (for this container, used for "display:none" and "display:block" operations)
                                out.write("<div");

                                // for style
                                _style_collector = new StringBuffer();

                                // In NONE mode the keydown handler is written onto the div itself,
                                // since there is no table here.
                                String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
                                if (eventHandler != null && eventHandler.length() > 0) {
                                   manager.write(" onkeydown=\"");
                                   manager.write(eventHandler);
                                   manager.write("\" ");
                                }

                                if (pVisibility == Visibility.BLANK) {
                                   _style_collector.append("visibility:"); _style_collector.append("hidden"); _style_collector.append(";");
                                }

                                // now render container-element on the screen

                                if (!"".equals(pId)) {
                                   TagRenderer.writeAttribute(out, "id", pId, false);
                                }

                                if (!"".equals(pDefaultButtonId)) {
                                   TagRenderer.writeAttribute(out, "dbid", pDefaultButtonId, true);
                                }
                                // The 508 check below repeats !pIsLayout. In this branch pIsLayout
                                // is already false, so only getIs508 decides.
                                TagRenderer.writeAttribute(out, "ct", "SC", false);
                                // only write accessibility atrributes in accessible mode!
                                if (manager.getIs508() && !pIsLayout) {
                                        // tabindex and ti need to be set so the browser puts more than 1 control in tab-focus-order,
                                        // otherwise, the exact order of the controls canNOT be ensured.
                                        TagRenderer.writeAttribute(out, "tabindex", 0, false);
                                        TagRenderer.writeAttribute(out, "ti", 0, false);

                                        // Render the accessibility description
                                        if (!"".equals(pAccessibilityDescription)) {
                                           TagRenderer.writeAttribute(out, "t", pAccessibilityDescription, true);
                                        }

                                        // Render the tooltip
                                        TagRenderer.writeAttribute(out, "tt", pTooltip, true);
                                }

                                // Render the tooltip
                                if (!"".equals(pTooltip)) {
                                   TagRenderer.writeAttribute(out, "title", pTooltip, true);
                                }

                                // then render width and height...
                                if (!pWidth.equals("")) {
                                   _style_collector.append("width:"); _style_collector.append(pWidth); _style_collector.append(";");
                                }
                                if (!pHeight.equals("")) {
                                   _style_collector.append("height:"); _style_collector.append(pHeight); _style_collector.append(";");
                                }

                                if (_style_collector.length() > 0) {
                                   TagRenderer.writeAttribute(out, "style", _style_collector, false);
                                }

                                // close style
                                out.write('>');


                                // insert the content-element
                                if (pContent != null) {
                                     // The content comes before the END span, so the span follows
                                     // every focusable child in the tab order.
                                     RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
                                }

                                // only write accessibility atrributes in accessible mode!
                                if (manager.getIs508() && !pIsLayout) {
                                        // tabindex and ti need to be set so the browser puts more than 1 control in tab-focus-order,
                                        // otherwise, the exact order of the controls canNOT be ensured.
                                        out.write("<span");
                                        TagRenderer.writeAttribute(out, "tabindex", 0, false);
                                        TagRenderer.writeAttribute(out, "ti", 0, false);

                                        TagRenderer.writeAttribute(out, "tp", "END", true);
                                        out.write('>');
                                        out.write("</span>");
                                }

                                // close resize-div
                                out.write("</div>");
                        }
                } // endif scrollingMode != ScrollingMode.NONE

        } // renderScrollContainerFragment()

} // class
