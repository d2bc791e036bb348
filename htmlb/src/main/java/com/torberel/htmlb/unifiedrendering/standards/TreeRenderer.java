/*
 * Produces the HTML markup for a tree control by walking its node hierarchy and writing tags and
 * attributes straight to the page writer. render wraps the component in a Tree, registers the
 * tree's standard texts and the ur_tree stylesheet, turns null string properties into empty
 * strings, and passes everything to renderTreeFragment. That method writes the outer table, either
 * a title bar with collapse-all and expand-all buttons or a bare start span, the node area, and an
 * end span. It hands the root to renderTreeNodeFragment, which recurses through every child. Node
 * text is escaped by escapeHtml, either directly or through renderUrBaseTextDirTagFragment, which
 * adds a dir span only when the text direction differs from the page.
 */
package com.torberel.htmlb.unifiedrendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITree;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITreeNode;
import com.torberel.htmlb.unifiedrendering.controls.Tree;
import com.torberel.htmlb.unifiedrendering.controls.TreeNode;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enums.TreeNodeDesign;
import com.torberel.htmlb.unifiedrendering.enums.TreeNodeSelection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
* Renderer for ur tree
*/
public class TreeRenderer extends AtomHtmlbRenderer
{

    /**
     * Keys of the tree's standard texts, fetched once when the class loads using the "TREE" group
     * name. Because the list is static, every instance shares it, and render registers each key
     * with the page document on every call so the translated button titles can be resolved later.
     */
    private static List textKeys = UrUtil.getUrTextKeys("TREE");

    /**
     * Holds no per-instance state; everything a render needs travels through the method
     * parameters, so one instance can render any number of trees.
     */
    public TreeRenderer()
    {
    }

    /**
    * method for rendering the complete control
    */
    public void render(Component component, IPageContext manager)
    {
        // The concrete Tree wrapper is built here because renderTreeFragment and
        // renderTreeNodeFragment cast the control back to Tree to ask for node-specific event
        // handlers; passing any other IUIElement to those methods would throw a
        // ClassCastException.
        ITree pControl = new Tree(component, manager);
        for (int x = 0; x < textKeys.size(); x++)
        {
            manager.getDocument().registerStandardText((String)textKeys.get(x));
        }
        manager.registerStylesheet("ur_tree");

        // Each string property is turned from null into an empty string because renderTreeFragment
        // decides with "".equals whether to write an attribute, and calls equals on the height and
        // width values directly, which would throw on null.
        String tmpId = pControl.getId();
        if (tmpId == null) tmpId = "";

        String tmpTitle = pControl.getTitle();
        if (tmpTitle == null) tmpTitle = "";

        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null) tmpTooltip = "";

        String tmpHeight = pControl.getHeight();
        if (tmpHeight == null) tmpHeight = "";

        String tmpWidth = pControl.getWidth();
        if (tmpWidth == null) tmpWidth = "";

        // Only the five string properties were normalized; the root node, the flags and the enum
        // values are passed through exactly as the Tree returns them.
        renderTreeFragment(
            (IUIElement) pControl,
            manager,
            tmpId,
            tmpTitle,
            pControl.getRootNodeIsVisible(),
            tmpTooltip,
            pControl.getRoot(),
            pControl.getCanCollapseAll(),
            pControl.getCanExpandAll(),
            tmpHeight,
            tmpWidth,
            pControl.getTitleVisible(),
            pControl.getVisibility(),
            pControl.getEnabled(),
            pControl.getTextDirection(),
            pControl.getScrollingMode());
    }

    /**
    * renders the whole tree fragment
    */
    public void renderTreeFragment(
        IUIElement pControl,
        IPageContext manager,
        String pId,
        String pTitle,
        boolean pRootNodeIsVisible,
        String pTooltip,
        ITreeNode pRoot,
        boolean pCanCollapseAll,
        boolean pCanExpandAll,
        String pHeight,
        String pWidth,
        boolean pTitleVisible,
        Visibility pVisibility,
        boolean pEnabled,
        ForcedTextDirection pTextDirection,
        ScrollingMode pScrollingMode)
    {
        // The manager's writer must be a PrintWriter or this cast fails. Markup is written
        // strictly in document order: outer table, cell, whole-tree div, header or start span,
        // node area, closing div, end span, then the closing cell, row and table tags, so new
        // markup must go where its closing tag still matches.
        PrintWriter out = (PrintWriter) manager.getWriter();

        // tree table
        out.write("<table");
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);
        // Collects inline CSS for the outer table. It is written as one style attribute only when
        // something was appended, so a tree that is not BLANK and has no width gets no style
        // attribute at all.
        StringBuffer styleCollector = new StringBuffer();

        // Only Visibility.BLANK changes the output here, and it uses visibility:hidden, which
        // keeps the table's layout space; every other visibility value adds nothing to the style.
        if (pVisibility == Visibility.BLANK)
        {
            String visibilityValue = "hidden";
            { styleCollector.append("visibility").append(":").append(visibilityValue).append(";"); }
            ; // hide control
        }
        ;

        String elementId = pId;
        // An empty id, which is what render makes of a null id, leaves the table without an id
        // attribute.
        if (!"".equals(elementId))
        {
            TagRenderer.writeAttribute(out, "id", elementId, false);
        }
        ;
        // The ct attribute always carries the value TR for this control, independent of any
        // property.
        String ctValue = "TR";
        TagRenderer.writeAttribute(out, "ct", ctValue, false);
        ;
        // Each class named in this list is written somewhere in renderTreeNodeFragment, on node
        // divs or on expander images, so the list and those class names belong together.
        String usedClasses = "urTreNSel urTreNSel2 urTreNlExp urTreExpClo urTreExpOp urTreNlDsbl";
        TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
        ;
        // In 508 mode the title is written as t only when the title bar is shown and the title is
        // non-empty, while the tooltip is written as tt whenever it is non-empty.
        if (manager.getIs508())
        { // for 508 support

            if (pTitleVisible)
            {
                String title = pTitle;
                if (!"".equals(title))
                {
                    TagRenderer.writeAttribute(out, "t", title, true);
                }
                ;
            }
            ;
            String tooltip = pTooltip;
            if (!"".equals(tooltip))
            {
                TagRenderer.writeAttribute(out, "tt", tooltip, true);
            }
            ;
        }
        ;

        // Width is appended after any visibility rule, so for example a BLANK tree with width
        // "300px" gets the style "visibility:hidden;width:300px;".
        String width = pWidth;
        if (!"".equals(width))
        {
            { styleCollector.append("width").append(":").append(width).append(";"); };
            ;
        }
        ;

        if (styleCollector.length() > 0)
        {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }
        out.write(">");

        out.write("<tbody");
        out.write(">");

        out.write("<tr");
        out.write(">");

        out.write("<td");
        TagRenderer.writeAttribute(out, "valign", "top", false);

        // The collector is reset so the cell gets its own style. width:100% is always appended, so
        // the cell always has a style attribute; a height of "400px" gives
        // "height:400px;width:100%;".
        styleCollector = new StringBuffer();

        String height = pHeight;
        if (!"".equals(height))
        {
            { styleCollector.append("height").append(":").append(height).append(";"); };
            ;
        }
        ;

        String fullWidth = "100%";
        { styleCollector.append("width").append(":").append(fullWidth).append(";"); };

        if (styleCollector.length() > 0)
        {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }

        out.write(">");

        // new div
        out.write("<div");
        {
            // This div with class urTreWhl wraps the header or start span and the whole node area;
            // the end span is written after it is closed.
            String tmpClass = "urTreWhl";
            TagRenderer.writeAttribute(out, "class", tmpClass, false);
        };

        // Helper element ids are the tree id plus a fixed suffix. Comparing the result with the
        // bare suffix detects an empty tree id, in which case no id is written; tree id "T1" gives
        // "T1-r". The same pattern is used for -skipstart, -child and -skipend.
        String rootId = new StringBuffer().append(pId).append("-r").toString();
        if (!"-r".equals(rootId)) { TagRenderer.writeAttribute(out, "id", rootId, false); }
        ;
        // The tooltip becomes the div's title attribute, so the browser shows it when hovering
        // anywhere over the tree, and in 508 mode it is written again as tt.
        String divTitle = pTooltip;
        if (!"".equals(divTitle)) { TagRenderer.writeAttribute(out, "title", divTitle, true); }
        ;

        if (manager.getIs508())
        { // for 508 support

            String ariaTooltip = pTooltip;
            if (!"".equals(ariaTooltip))
            {
                TagRenderer.writeAttribute(out, "tt", ariaTooltip, true);
            }
            ;
        }
        ;
        out.write(">");

        // With a visible title bar the start span sits inside the title cell; otherwise the else
        // branch writes a bare one. Either way exactly one span with the -skipstart suffix
        // precedes the nodes.
        if (pTitleVisible)
        {
            // render the header
            out.write("<table");
            TagRenderer.writeAttribute(out, "border", "0", false);
            TagRenderer.writeAttribute(out, "cellpadding", "0", false);
            TagRenderer.writeAttribute(out, "cellspacing", "0", false);
            {
                String tmpClass = "urTreHead";
                TagRenderer.writeAttribute(out, "class", tmpClass, false);
            };
            out.write(">");

            out.write("<tbody");
            out.write(">");
            out.write("<tr");
            // The header row is fixed at 16px high, independent of the tree's own height setting.
            TagRenderer.writeAttribute(out, "height", "16px", false);
            out.write(">");
            out.write("<td");
            {
                String tmpClass = "urTreTit";
                TagRenderer.writeAttribute(out, "class", tmpClass, false);
            };
            out.write(" nowrap");
            out.write(">");

            out.write("<span");
            // tabindex 0 puts this span into the normal tab order, so tabbing into the tree lands
            // here first and its onfocus runs the TREEENTER handler.
            TagRenderer.writeAttribute(out, "tabindex", "0", false);
            TagRenderer.writeAttribute(out, "ti", "0", false); // trap keyboard focus for skip

            String skipStartId = new StringBuffer().append(pId).append("-skipstart").toString();
            if (!"-skipstart".equals(skipStartId))
            {
                TagRenderer.writeAttribute(out, "id", skipStartId, false);
            };
            // The cast to Tree is needed for this handler lookup; a pControl that is not a Tree
            // fails here.
            String enterHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREEENTER, manager);
            // Every event handler in this class follows this pattern: the attribute is written
            // only when the looked-up function is non-null and non-empty, so an event without a
            // handler leaves no attribute behind.
            if (enterHandler != null && enterHandler.length() > 0)
            {
                manager.write(" onfocus=\"");
                manager.write(enterHandler);
                manager.write("\" ");
            }
            out.write(">");

            // The title goes through the direction helper, which escapes it and adds a dir span
            // only when the control's forced direction differs from the page direction.
            renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pTitle);

            out.write("</span>");

            out.write("</td>");

            // This blank cell at 100% width takes all free space in the header row, pushing the
            // button cell to the far edge.
            out.write("<td"); // empty cell to push buttons over
            TagRenderer.writeAttribute(out, "style", "width:100%", false);
            out.write(">");
            out.write("&nbsp;");
            out.write("</td>");
            // first collapse all button
            out.write("<td");
            {
                String tmpClass = "urPagerWhl";
                TagRenderer.writeAttribute(out, "class", tmpClass, false);
            };
            out.write(" nowrap");
            out.write(">");

            // The collapse-all button is an image of the page's space gif whose look comes
            // entirely from its classes. Enabled, it gets urBtnIco classes and an onclick for
            // TREECOLLAPSEALL; disabled, it gets the Dsbl classes and no onclick, but keeps its
            // translated title.
            if (pCanCollapseAll)
            {
                out.write("<img");
                if (manager.getIs508())
                {
                    // In 508 mode decorative images get an empty alt so they carry no text of
                    // their own.
                    String altText = "";
                    TagRenderer.writeAttribute(out, "alt", altText, true);
                }
                ;
                String spaceGif = manager.getSpaceGif();
                TagRenderer.writeAttribute(out, "src", spaceGif, true);

                if (pEnabled)
                {
                    String buttonClass = "urPagDummy urBtnIco urTreSelNone";
                    TagRenderer.writeAttribute(out, "class", buttonClass, false);
                    String collapseAllHandler =
                        pControl.getJSEventFunction(ClientEvent.TREECOLLAPSEALL, manager);
                    if (collapseAllHandler != null && collapseAllHandler.length() > 0)
                    {
                        manager.write(" onclick=\"");
                        manager.write(collapseAllHandler);
                        manager.write("\" ");
                    }
                    // The title is looked up by text key with an empty parameter list, which
                    // relies on the keys registered in render being available on the page.
                    StringBuffer titleText = new StringBuffer();
                    List paramList = new ArrayList();
                    titleText.append(
                        TagRenderer.translate("#SAPUR_TR_COLLAPSE_ALL", paramList, manager));
                    TagRenderer.writeAttribute(out, "title", titleText, true);
                }
                else
                {
                    String buttonClass = "urPagDummy urBtnIcoDsbl urTreSelNoneDsbl";
                    TagRenderer.writeAttribute(out, "class", buttonClass, false);
                    StringBuffer titleText = new StringBuffer();
                    List paramList = new ArrayList();
                    titleText.append(
                        TagRenderer.translate("#SAPUR_TR_COLLAPSE_ALL", paramList, manager));
                    TagRenderer.writeAttribute(out, "title", titleText, true);
                }
                ;
                out.write(">");
            }
            ;
            // The expand-all button mirrors the collapse-all button, using the TREEEXPANDALL
            // event, the urTreSelAll classes and the expand-all text key.
            if (pCanExpandAll)
            {
                out.write("<img");
                if (manager.getIs508())
                {
                    String altText = "";
                    TagRenderer.writeAttribute(out, "alt", altText, true);
                }
                ;

                String spaceGif = manager.getSpaceGif();
                TagRenderer.writeAttribute(out, "src", spaceGif, true);
                if (pEnabled)
                {
                    String buttonClass = "urPagDummy urBtnIco urTreSelAll";
                    TagRenderer.writeAttribute(out, "class", buttonClass, false);
                    String expandAllHandler = pControl.getJSEventFunction(ClientEvent.TREEEXPANDALL, manager);
                    if (expandAllHandler != null && expandAllHandler.length() > 0)
                    {
                        manager.write(" onclick=\"");
                        manager.write(expandAllHandler);
                        manager.write("\" ");
                    }
                    StringBuffer titleText = new StringBuffer();
                    List paramList = new ArrayList();
                    titleText.append(
                        TagRenderer.translate("#SAPUR_TR_EXPAND_ALL", paramList, manager));
                    TagRenderer.writeAttribute(out, "title", titleText, true);
                }
                else
                {
                    String buttonClass = "urPagDummy urBtnIcoDsbl urTreSelAllDsbl";
                    TagRenderer.writeAttribute(out, "class", buttonClass, false);
                    StringBuffer titleText = new StringBuffer();
                    List paramList = new ArrayList();
                    titleText.append(
                        TagRenderer.translate("#SAPUR_TR_EXPAND_ALL", paramList, manager));
                    TagRenderer.writeAttribute(out, "title", titleText, true);
                }
                ;
                out.write(">");
            }
            ;

            // end toolbar header
            out.write("</td>");
            out.write("</tr>");
            out.write("</table>");
        }
        else
        {
            // trap keyboard focus at the start of the tree
            out.write("<span");
            TagRenderer.writeAttribute(out, "tabindex", "0", false);
            TagRenderer.writeAttribute(out, "ti", "0", false); // trap keyboard focus for skip

            String skipStartId = new StringBuffer().append(pId).append("-skipstart").toString();
            if (!"-skipstart".equals(skipStartId))
            {
                TagRenderer.writeAttribute(out, "id", skipStartId, false);
            };
            String enterHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREEENTER, manager);
            if (enterHandler != null && enterHandler.length() > 0)
            {
                manager.write(" onfocus=\"");
                manager.write(enterHandler);
                manager.write("\" ");
            }
            out.write(">");

            out.write("</span>");
        }
        ;

        // now render the nodes, starting with the root node
        if (pRootNodeIsVisible)
        {
            // now handle the "scrollable" attrs

            out.write("<div");
            // we need to set the style attributes for overflow
            styleCollector = new StringBuffer();

            // Any mode other than NONE sets width 100% and a height: the given height, or 100%
            // when none or 100% was given.
            if (pScrollingMode != ScrollingMode.NONE)
            {
                String widthPercent = "100%";
                { styleCollector.append("width").append(":").append(widthPercent).append(";"); };
                ;
                // pHeight and pWidth must not be null here because equals is called on them;
                // render guarantees this, other callers must too.
                if (!pHeight.equals("") && !pHeight.equals("100%"))
                {
                    String heightValue = pHeight;
                    { styleCollector.append("height").append(":").append(heightValue).append(";"); };
                }
                else
                {
                    String heightValue = "100%";
                    { styleCollector.append("height").append(":").append(heightValue).append(";"); };
                }
                ;
                // if has a width & height
                if (!pHeight.equals("100%") && !pHeight.equals("") && !pWidth.equals("100%") && !pWidth.equals(""))
                {
                    String heightValue = pHeight;
                    { styleCollector.append("height").append(":").append(heightValue).append(";"); };
                    if (pScrollingMode == ScrollingMode.AUTO)
                    {
                        String overflowValue = "auto";
                        { styleCollector.append("overflow").append(":").append(overflowValue).append(";"); };
                    }
                    ;
                    if (pScrollingMode == ScrollingMode.BOTH)
                    {
                        String overflowValue = "scroll";
                        { styleCollector.append("overflow").append(":").append(overflowValue).append(";"); };
                    }
                    ;
                    if (pScrollingMode == ScrollingMode.HIDE)
                    {
                        String overflowValue = "hidden";
                        { styleCollector.append("overflow").append(":").append(overflowValue).append(";"); };
                    }
                    ;
                }
                else
                {
                    // Otherwise each axis is handled on its own. For example with AUTO, height
                    // "200px" and no width, the style becomes
                    // "width:100%;height:200px;overflow-y:auto;", and no overflow-x is written.
                    if (!pWidth.equals(""))
                    { // if has a width set x overflow
                        if (pScrollingMode == ScrollingMode.AUTO)
                        {
                            String overflowValue = "auto";
                            { styleCollector.append("overflow-x").append(":").append(overflowValue).append(";"); };
                        }
                        ;
                        if (pScrollingMode == ScrollingMode.BOTH)
                        {
                            String overflowValue = "scroll";
                            { styleCollector.append("overflow-x").append(":").append(overflowValue).append(";"); };
                        }
                        ;
                        if (pScrollingMode == ScrollingMode.HIDE)
                        {
                            String overflowValue = "hidden";
                            { styleCollector.append("overflow-x").append(":").append(overflowValue).append(";"); };
                        }
                        ;
                    }
                    ;
                    if (!pHeight.equals(""))
                    { // if has a height set y overflow
                        if (pScrollingMode == ScrollingMode.AUTO)
                        {
                            String overflowValue = "auto";
                            { styleCollector.append("overflow-y").append(":").append(overflowValue).append(";"); };
                        }
                        ;
                        if (pScrollingMode == ScrollingMode.BOTH)
                        {
                            String overflowValue = "scroll";
                            { styleCollector.append("overflow-y").append(":").append(overflowValue).append(";"); };
                        }
                        ;
                        if (pScrollingMode == ScrollingMode.HIDE)
                        {
                            String overflowValue = "hidden";
                            { styleCollector.append("overflow-y").append(":").append(overflowValue).append(";"); };
                        }
                        ;
                    }
                    ;
                }
                ;
            }
            ;

            // The node area uses the tree id plus "-child", so tree "T1" gives "T1-child";
            // renderTreeNodeFragment uses the node id with the same suffix for each node's child
            // container.
            String childId = new StringBuffer().append(pId).append("-child").toString();
            if (!"-child".equals(childId)) { TagRenderer.writeAttribute(out, "id", childId, false); }
            ;

            if (styleCollector.length() > 0)
            {
                TagRenderer.writeAttribute(out, "style", styleCollector, false);
            }
            out.write(">");
            // The root starts at level 0 with pIsRoot true, a node offset of 3 and index and count
            // of 1. The offset is added to every node's indentation, so with a visible root a
            // level 2 node gets 3 + 2 * 10 = 23px padding.
            renderTreeNodeFragment(
                pControl,
                manager,
                pId,
                0,
                pRoot,
                pRoot.getNodes(),
                true,
                pRootNodeIsVisible,
                3,
                pRoot.getContent(),
                pRoot.getIsTextNode(),
                pRoot.getIsCaptionNode(),
                pRoot.getIsClickable(),
                pRoot.getHasPopupMenu(),
                pRoot.getEnabled(),
                pRoot.getSelection(),
                pRoot.getTextDirection(),
                1, // root is always first
                1);

            out.write("</div>");
        }
        else
        {
            // With the root hidden, the scroll wrapper div is written only when a scrolling mode
            // is set, and its closing tag below uses the same test, so both must change together.
            // This wrapper carries no id.
            if (pScrollingMode != ScrollingMode.NONE)
            {
                out.write("<div");
                // we need to set the style attributes for overflow
                styleCollector = new StringBuffer();

                String widthPercent = "100%";
                { styleCollector.append("width").append(":").append(widthPercent).append(";"); };
                ;
                if (!pHeight.equals("") && !pHeight.equals("100%"))
                {
                    String heightValue = pHeight;
                    { styleCollector.append("height").append(":").append(heightValue).append(";"); };
                }
                else
                {
                    String heightValue = "100%";
                    { styleCollector.append("height").append(":").append(heightValue).append(";"); };
                }
                ;
                // if has a height
                if (!pHeight.equals("100%") && !pHeight.equals(""))
                {
                    String heightValue = pHeight;
                    { styleCollector.append("height").append(":").append(heightValue).append(";"); };

                    if (pScrollingMode == ScrollingMode.AUTO)
                    {
                        String overflowValue = "auto";
                        { styleCollector.append("overflow").append(":").append(overflowValue).append(";"); };
                    }
                    ;
                    if (pScrollingMode == ScrollingMode.BOTH)
                    {
                        String overflowValue = "scroll";
                        { styleCollector.append("overflow").append(":").append(overflowValue).append(";"); };
                    }
                    ;
                    if (pScrollingMode == ScrollingMode.HIDE)
                    {
                        String overflowValue = "hidden";
                        { styleCollector.append("overflow").append(":").append(overflowValue).append(";"); };
                    }
                    ;
                }
                else
                {
                    if (!pHeight.equals("100%") || !pHeight.equals(""))
                    { // set y overflow

                        if (pScrollingMode == ScrollingMode.AUTO)
                        {
                            String overflowValue = "auto";
                            { styleCollector.append("overflow-y").append(":").append(overflowValue).append(";"); };
                        }
                        ;
                        if (pScrollingMode == ScrollingMode.BOTH)
                        {
                            String overflowValue = "scroll";
                            { styleCollector.append("overflow-y").append(":").append(overflowValue).append(";"); };
                        }
                        ;
                        if (pScrollingMode == ScrollingMode.HIDE)
                        {
                            String overflowValue = "hidden";
                            { styleCollector.append("overflow-y").append(":").append(overflowValue).append(";"); };
                        }
                        ;
                    }
                }
                ;

                // if there is an overflow render it.

                if (styleCollector.length() > 0)
                {
                    TagRenderer.writeAttribute(out, "style", styleCollector, false);
                }
                out.write(">");

            }
            // The root is rendered with pRootNodeIsVisible false, so renderTreeNodeFragment skips
            // the root's own div and writes only its child container, whose top nodes are at level
            // 1.
            renderTreeNodeFragment(
                pControl,
                manager,
                pId,
                0,
                pRoot,
                pRoot.getNodes(),
                true,
                pRootNodeIsVisible,
                3,
                pRoot.getContent(),
                pRoot.getIsTextNode(),
                pRoot.getIsCaptionNode(),
                pRoot.getIsClickable(),
                pRoot.getHasPopupMenu(),
                pRoot.getEnabled(),
                pRoot.getSelection(),
                pRoot.getTextDirection(),
                1,
                1);

            if (pScrollingMode != ScrollingMode.NONE)
            {
                out.write("</div>");
            }
        }
        ;

        // end tree div
        out.write("</div>");

        // The end span mirrors the start span: tabindex 0, the TREEENTER onfocus handler and the
        // -skipend id, so tabbing backwards into the tree also lands on a span.
        out.write("<span");
        TagRenderer.writeAttribute(out, "tabindex", "0", false);
        TagRenderer.writeAttribute(out, "ti", "0", false); // trap keyboard focus for skip

        String enterHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREEENTER, manager);
        if (enterHandler != null && enterHandler.length() > 0)
        {
            manager.write(" onfocus=\"");
            manager.write(enterHandler);
            manager.write("\" ");
        }
        String skipEndId = new StringBuffer().append(pId).append("-skipend").toString();
        if (!"-skipend".equals(skipEndId)) { TagRenderer.writeAttribute(out, "id", skipEndId, false); }
        ;
        out.write(">");
        out.write("</span>");
        out.write("</td>");
        out.write("</tr>");
        out.write("</table>"); // end tree table
    }

    /**
    * renders a tree node and its child nodes
    */
    public void renderTreeNodeFragment(
        IUIElement pControl,
        IPageContext manager,
        String pTreeId,
        int pLevel,
        ITreeNode pNode,
        IURCollection pCNodes,
        boolean pIsRoot,
        boolean pRootNodeIsVisible,
        int pNodeOffset,
        IUIElement pContent,
        boolean pIsTextNode,
        boolean pIsCaptionNode,
        boolean pIsClickable,
        boolean pHasPopupMenu,
        boolean pEnabled,
        TreeNodeSelection pSelection,
        ForcedTextDirection pTextDirection,
        int pIdx,
        int pCnt)
    {
        // Writes one node's own div, unless it is the hidden root, then, if it has children, a
        // sibling div holding them, each rendered by a recursive call at level plus one. Several
        // parameters repeat values of the node itself; both callers fill them from the same node's
        // getters. Some checks read the parameters (pIsTextNode, pIsCaptionNode, pHasPopupMenu,
        // pTextDirection) and others read the node, so the two must stay consistent.
        PrintWriter out = (PrintWriter) manager.getWriter();

        // The hover menu is registered before the visibility test, so even the hidden root's menu
        // is registered. A menu that requires a form goes to the current form, any other to the
        // document.
        if (pNode.getHasPopupMenu())
        {
            // pNode must be a TreeNode for this cast, and a node that reports a popup menu must
            // have a hover menu, since menu is used without a null check.
            HoverMenu menu = ((TreeNode) pNode).getHtmlBTreeNode().getHoverMenu();
            if (menu.requiresForm())
            {
                manager.getCurrentForm().registerHoverMenu(menu);
            }
            else
            {
                manager.getDocument().registerHoverMenu(menu);
            }
        }
        // This is true for every node except the root when the root is hidden; in that case only
        // the child container further down is written.
        if ((pIsRoot && pRootNodeIsVisible) || !pIsRoot)
        {

            out.write("<div");
            StringBuffer styleCollector = new StringBuffer();

            // Builds the st attribute from single characters in a fixed order: open or closed
            // state, then selection, then the clickable marker, then disabled. A disabled,
            // non-clickable open folder whose selection has ordinal 1 gets "+sd"; a leaf without
            // selection gets an empty value.
            StringBuffer stateValue = new StringBuffer();
            if (pNode.getHasChildren())
            {
                if (pNode.getIsOpen())
                {
                    stateValue.append("+");
                }
                else
                {
                    stateValue.append("-");
                }
            }

            TreeNodeSelection stateSelection = pNode.getSelection();

            if (stateSelection != null)
            {
                // Selection ordinals 1 and 2 both add "s"; ordinal 0 and any other value add
                // nothing. A null selection skips the switch entirely.
                switch (stateSelection.ordinalValue())
                {
                    case 1 :
                        stateValue.append("s");
                        break;

                    case 2 :
                        stateValue.append("s");
                        break;

                    case 0 :
                        stateValue.append("");
                        break;

                    default :
                        stateValue.append("");
                        break;
                }
            }

            // "6" is added only for clickable nodes whose selection is exactly
            // TreeNodeSelection.NONE.
            if (pNode.getIsClickable())
            {
                if (pNode.getSelection() == TreeNodeSelection.NONE)
                {
                    stateValue.append("6"); //$NON-NLS-1$
                }
            }

            if (!pNode.getEnabled())
            {
                stateValue.append("d"); //$NON-NLS-1$
            }
            TagRenderer.writeAttribute(out, "st", stateValue, true);

            // The s attribute holds "e" for emphasized nodes and is written even when the buffer
            // is empty.
            StringBuffer emphasisValue = new StringBuffer();
            if (pNode.getNodeDesign() == TreeNodeDesign.EMPHASIZED)
            {
                emphasisValue.append("e"); //$NON-NLS-1$
            }
            TagRenderer.writeAttribute(out, "s", emphasisValue, false);

            // The tp value combines F for a node with children or L for one without, plus C when
            // the node is neither a text nor a caption node; a leaf holding an embedded control
            // gives "LC", a text folder gives "F".
            StringBuffer typeValue = new StringBuffer();

            if (pNode.getHasChildren())
            {
                typeValue.append("F"); //$NON-NLS-1$
            }
            else
            {
                typeValue.append("L"); //$NON-NLS-1$
            }

            if (pNode.getIsTextNode() != true && pNode.getIsCaptionNode() != true)
            {
                typeValue.append("C"); //$NON-NLS-1$
            }
            TagRenderer.writeAttribute(out, "tp", typeValue, true);
            int level = pLevel;
            // lv is the raw recursion level, so the root is 0 and its children are 1, whether or
            // not the root is visible.
            TagRenderer.writeAttribute(out, "lv", level, true);
            if (manager.getIs508())
            { // for 508 support

                String text = pNode.getText();
                if (!"".equals(text)) { TagRenderer.writeAttribute(out, "t", text, true); }
                ;
                String tooltip = pNode.getTooltip();
                if (!"".equals(tooltip)) { TagRenderer.writeAttribute(out, "tt", tooltip, true); }
                ;
                // In 508 mode idx and ic come from the caller's pIdx and pCnt, which are 1 and 1
                // for the root. ici, the child collection's length, is written only for folders,
                // and ctx is written as 1 when the node has a popup menu.
                int index = pIdx;
                TagRenderer.writeAttribute(out, "idx", index, true);
                int count = pCnt;
                TagRenderer.writeAttribute(out, "ic", count, true);
                if (pNode.getHasChildren())
                {
                    int childCount = pCNodes.getLength();
                    TagRenderer.writeAttribute(out, "ici", childCount, true);
                }
                ;
                if (pHasPopupMenu)
                {
                    int contextMenu = 1;
                    TagRenderer.writeAttribute(out, "ctx", contextMenu, true);
                }
                ;
            }
            ; // end is508

            // The keydown handler is attached whatever the enabled state, while click and
            // context-menu handlers below are attached only to enabled nodes.
            String keyDownHandler =
                ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODEKEYDOWN, (TreeNode) pNode, manager);
            if (keyDownHandler != null && keyDownHandler.length() > 0)
            {
                manager.write(" onkeydown=\"");
                manager.write(keyDownHandler);
                manager.write("\" ");
            }

            if (pNode.getEnabled())
            {
                String clickHandler =
                    ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODECLICK, (TreeNode) pNode, manager);
                if (clickHandler != null && clickHandler.length() > 0)
                {
                    manager.write(" onclick=\"");
                    manager.write(clickHandler);
                    manager.write("\" ");
                }
                // The context-menu handler is looked up on the control without the node, unlike
                // the click handler. The ud attribute carries the node's user data when it is
                // non-empty.
                if (pHasPopupMenu)
                {
                    String contextMenuHandler =
                        pControl.getJSEventFunction(ClientEvent.TREENODECONTEXTMENU, manager);
                    if (contextMenuHandler != null && contextMenuHandler.length() > 0)
                    {
                        manager.write(" oncontextmenu=\"");
                        manager.write(contextMenuHandler);
                        manager.write("\" ");
                    }
                    String userData = pNode.getUserData();
                    if (!"".equals(userData))
                    {
                        TagRenderer.writeAttribute(out, "ud", userData, true);
                    }
                }
            }

            String tooltip = pNode.getTooltip();
            if (!"".equals(tooltip)) { TagRenderer.writeAttribute(out, "title", tooltip, true); }
            ;

            // sellevel maps selection ordinal 1 to 1 and 2 to 2. Ordinal 0 and any other value
            // give 0, and a null selection writes no sellevel at all.
            TreeNodeSelection sellevelSelection = pNode.getSelection();
            if (sellevelSelection != null)
            {
                switch (sellevelSelection.ordinalValue())
                {
                    case 1 :
                        int selLevel = 1;
                        TagRenderer.writeAttribute(out, "sellevel", selLevel, false);
                        break;

                    case 2 :
                        selLevel = 2;
                        TagRenderer.writeAttribute(out, "sellevel", selLevel, false);
                        break;

                    case 0 :
                        selLevel = 0;
                        TagRenderer.writeAttribute(out, "sellevel", selLevel, false);
                        break;

                    default :
                        selLevel = 0;
                        TagRenderer.writeAttribute(out, "sellevel", selLevel, false);
                        break;
                }
            };

            String nodeId = pNode.getId();
            if (!"".equals(nodeId)) { TagRenderer.writeAttribute(out, "id", nodeId, false); }
            ;

            // The level class depends on root visibility. With a hidden root the level is used as
            // is, so top nodes at level 1 get urTreNl1. With a visible root one is added, so the
            // root at level 0 gets urTreNl1 and its children urTreNl2. Any level above 3 gives
            // urTreNl4, and a visible root at level 3 also reaches urTreNl4.
            if (pNode.getHasChildren())
            {
                if (!pRootNodeIsVisible)
                { // root is not visible
                    StringBuffer cssClasses = new StringBuffer();
                    if (pLevel > 3)
                    {
                        cssClasses.append("urTreNl4 ");
                    }
                    else
                    {
                        { cssClasses.append("urTreNl").append(pLevel).append(" "); };
                    }
                    ;
                    TreeNodeSelection classSelection = pNode.getSelection();
                    if (classSelection != null)
                    {
                        switch (classSelection.ordinalValue())
                        {
                            case 1 :
                                cssClasses.append(" ");
                                cssClasses.append("urTreNSel");
                                break;

                            case 2 :
                                cssClasses.append(" ");
                                cssClasses.append("urTreNSel2");
                                break;

                            case 0 :
                                break;

                            default :
                                break;
                        }
                    };
                    // Disabled takes precedence over open: a disabled open folder gets urTreNlDsbl
                    // and not urTreNlExp.
                    if (!pNode.getEnabled())
                    {
                        cssClasses.append(" ");
                        cssClasses.append("urTreNlDsbl");
                    }
                    else if (pNode.getIsOpen())
                    {
                        cssClasses.append(" ");
                        cssClasses.append("urTreNlExp");
                    }
                    TagRenderer.writeAttribute(out, "class", cssClasses, false);
                }
                else
                { // roots are visible
                    StringBuffer cssClasses = new StringBuffer();
                    if (pLevel > 3)
                    {
                        cssClasses.append("urTreNl4 ");
                    }
                    else
                    {
                        { cssClasses.append("urTreNl").append((pLevel + 1)).append(" "); };
                    }
                    ;
                    TreeNodeSelection classSelection = pNode.getSelection();
                    if (classSelection != null)
                    {
                        switch (classSelection.ordinalValue())
                        {
                            case 1 :
                                cssClasses.append(" ");
                                cssClasses.append("urTreNSel");
                                break;

                            case 2 :
                                cssClasses.append(" ");
                                cssClasses.append("urTreNSel2");
                                break;

                            case 0 :
                                break;

                            default :
                                break;
                        }
                    };
                    if (!pNode.getEnabled())
                    {
                        cssClasses.append(" ");
                        cssClasses.append("urTreNlDsbl");
                    }
                    else if (pNode.getIsOpen())
                    {
                        cssClasses.append(" ");
                        cssClasses.append("urTreNlExp");
                    }
                    TagRenderer.writeAttribute(out, "class", cssClasses, false);
                }
            }
            else
            { // has no children
                // Leaves get the same level class and selection class as folders, but no disabled
                // class.
                StringBuffer cssClasses = new StringBuffer();
                if (!pRootNodeIsVisible)
                {
                    if (pLevel > 3)
                    {
                        cssClasses.append("urTreNl4 ");
                    }
                    else
                    {
                        { cssClasses.append("urTreNl").append(pLevel).append(" "); };
                    }
                }
                else
                { // need to add one to level
                    if (pLevel > 3)
                    {
                        cssClasses.append("urTreNl4 ");
                    }
                    else
                    {
                        { cssClasses.append("urTreNl").append((pLevel + 1)).append(" "); };
                    }
                }
                ;

                TreeNodeSelection classSelection = pNode.getSelection();
                if (classSelection != null)
                {
                    switch (classSelection.ordinalValue())
                    {
                        case 1 :
                            cssClasses.append(" ");
                            cssClasses.append("urTreNSel");
                            break;

                        case 2 :
                            cssClasses.append(" ");
                            cssClasses.append("urTreNSel2");
                            break;

                        case 0 :
                            break;

                        default :
                            break;
                    }
                };
                if (pNode.getIsOpen() && pNode.getHasChildren())
                {
                    cssClasses.append(" ");
                    cssClasses.append("urTreNlExp");
                }
                TagRenderer.writeAttribute(out, "class", cssClasses, false);
            }
            ;

            // now apply styles for level offsets...
            if (!pRootNodeIsVisible)
            {
                if (manager.getIsRTL())
                {
                    String paddingValue = new StringBuffer().append((pNodeOffset + (pLevel - 1) * 10)).append("px").toString();
                    if (!"px".equals(paddingValue))
                    {
                        { styleCollector.append("padding-right").append(":").append(paddingValue).append(";"); };
                        ;
                    }
                    ;
                }
                else
                {
                    String paddingValue = new StringBuffer().append((pNodeOffset + (pLevel - 1) * 10)).append("px").toString();
                    if (!"px".equals(paddingValue))
                    {
                        { styleCollector.append("padding-left").append(":").append(paddingValue).append(";"); };
                        ;
                    };
                }
                ;
            }
            else
            {
                if (manager.getIsRTL())
                {
                    String paddingValue = new StringBuffer().append((pNodeOffset + (pLevel) * 10)).append("px").toString();
                    if (!"px".equals(paddingValue))
                    {
                        { styleCollector.append("padding-right").append(":").append(paddingValue).append(";"); };
                        ;
                    }
                    ;
                }
                else
                {
                    String paddingValue = new StringBuffer().append((pNodeOffset + (pLevel) * 10)).append("px").toString();
                    if (!"px".equals(paddingValue))
                    {
                        { styleCollector.append("padding-left").append(":").append(paddingValue).append(";"); };
                        ;
                    };
                }
                ;
            }

            // nowrap is written as a bare attribute on the node div, separate from the style
            // attribute.
            out.write(" nowrap");

            if (styleCollector.length() > 0)
            {
                TagRenderer.writeAttribute(out, "style", styleCollector, false);
            }

            out.write(">");

            // start table for control nodes
            if (!pIsTextNode && !pIsCaptionNode)
            {

                out.write("<table");
                TagRenderer.writeAttribute(out, "border", "0", false);
                TagRenderer.writeAttribute(out, "cellpadding", "0", false);
                TagRenderer.writeAttribute(out, "cellspacing", "0", false);

                // The keydown handler is written again on the inner table, so both the node div
                // and this table carry it.
                String rowKeyDownHandler =
                    ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODEKEYDOWN, (TreeNode) pNode, manager);
                if (rowKeyDownHandler != null && rowKeyDownHandler.length() > 0)
                {
                    manager.write(" onkeydown=\"");
                    manager.write(rowKeyDownHandler);
                    manager.write("\" ");
                }

                out.write(">");

                // start row

                out.write("<tbody");
                out.write(">");
                out.write("<tr");
                out.write(">");

                // start expand image cell

                out.write("<td");
                TagRenderer.writeAttribute(out, "valign", "top", false);
                out.write(">");

                // The expander image gets the node id plus "-exp". Here the toggle onclick is
                // attached to any node with children, regardless of its enabled state, unlike the
                // text-node branch.
                out.write("<img");
                TagRenderer.writeAttribute(out, "align", "top", false);
                if (manager.getIs508())
                {
                    String altText = "";
                    TagRenderer.writeAttribute(out, "alt", altText, true);
                }; // end is508
                String expId = new StringBuffer().append(pNode.getId()).append("-exp").toString();
                if (!"-exp".equals(expId)) { TagRenderer.writeAttribute(out, "id", expId, false); }
                ;
                String spaceGif = manager.getSpaceGif();
                TagRenderer.writeAttribute(out, "src", spaceGif, true);

                if (pNode.getHasChildren())
                {
                    String toggleHandler =
                        ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODETOGGLE, (TreeNode) pNode, manager);
                    if (toggleHandler != null && toggleHandler.length() > 0)
                    {
                        manager.write(" onclick=\"");
                        manager.write(toggleHandler);
                        manager.write("\" ");
                    }
                }
                ;
                String dragEnterHandler =
                    ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODEDRAGENTER, (TreeNode) pNode, manager);
                if (dragEnterHandler != null && dragEnterHandler.length() > 0)
                {
                    manager.write(" ondragenter=\"");
                    manager.write(dragEnterHandler);
                    manager.write("\" ");
                }
                ;

                // The expander's class shows the state: urTreExpOp for open folders, urTreExpClo
                // for closed ones and urTreExpNc for nodes without children.
                if (pNode.getHasChildren())
                {
                    if (pNode.getIsOpen())
                    {
                        {
                            String tmpClass = "urTreExpOp";
                            TagRenderer.writeAttribute(out, "class", tmpClass, false);
                        };
                    }
                    else
                    {
                        {
                            String tmpClass = "urTreExpClo";
                            TagRenderer.writeAttribute(out, "class", tmpClass, false);
                        };
                    }
                }
                else
                {
                    {
                        String tmpClass = "urTreExpNc";
                        TagRenderer.writeAttribute(out, "class", tmpClass, false);
                    };
                }
                ;

                out.write(">");
                out.write("</td>");

                // end expand image cell
                // start right cell

                out.write("<td");
                {
                    String tmpClass = "urFontStd";
                    TagRenderer.writeAttribute(out, "class", tmpClass, false);
                };
                // tabindex -1 keeps the content cell out of the tab order while still allowing it
                // to receive focus from script.
                TagRenderer.writeAttribute(out, "tabindex", "-1", false);
                TagRenderer.writeAttribute(out, "ti", "-1", false);

                styleCollector = new StringBuffer();

                String width = "100%";
                TagRenderer.writeAttribute(out, "width", width, false);
                out.write(" nowrap");

                boolean isContainer = true;
                TagRenderer.writeAttribute(out, "container", isContainer, false);

                // The content cell carries the -cnt-start id, the level and the sellevel value,
                // the same attributes the text-node branch writes on its content span.
                String cntStartId = new StringBuffer().append(pNode.getId()).append("-cnt-start").toString();
                if (!"-cnt-start".equals(cntStartId))
                {
                    TagRenderer.writeAttribute(out, "id", cntStartId, false);
                }
                ;

                int levelAttr = pLevel;
                TagRenderer.writeAttribute(out, "level", levelAttr, false);

                TreeNodeSelection cellSelection = pNode.getSelection();
                if (cellSelection != null)
                {
                    switch (cellSelection.ordinalValue())
                    {
                        case 1 :
                            int sellevelValue = 1;
                            TagRenderer.writeAttribute(out, "sellevel", sellevelValue, false);
                            break;

                        case 2 :
                            sellevelValue = 2;
                            TagRenderer.writeAttribute(out, "sellevel", sellevelValue, false);
                            ;
                            break;

                        case 0 :
                            sellevelValue = 0;
                            TagRenderer.writeAttribute(out, "sellevel", sellevelValue, false);
                            break;

                        default :
                            sellevelValue = 0;
                            TagRenderer.writeAttribute(out, "sellevel", sellevelValue, false);
                            break;
                    }
                };

                String rowMouseOverHandler =
                    ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODEMOUSEOVER, (TreeNode) pNode, manager);
                if (rowMouseOverHandler != null && rowMouseOverHandler.length() > 0)
                {
                    manager.write(" onmouseover=\"");
                    manager.write(rowMouseOverHandler);
                    manager.write("\" ");
                }
                // Clickable nodes get two cursor rules; the later pointer declaration takes effect
                // where supported, and the older non-standard hand value remains for browsers that
                // accept only that.
                if (pNode.getIsClickable())
                {
                    String cursorValue = "hand";
                    { styleCollector.append("cursor").append(":").append(cursorValue).append(";"); };
                    cursorValue = "pointer";
                    { styleCollector.append("cursor").append(":").append(cursorValue).append(";"); };
                }
                ;
                if (styleCollector.length() > 0)
                {
                    TagRenderer.writeAttribute(out, "style", styleCollector, false);
                }
                out.write(">");

                ((Component) ((TreeNode) pContent).getHtmlBTreeNode().getContent()).render(manager);

                out.write("</td>");

                // end right cell

                out.write("<td");
                out.write(">");

                // An empty span with the -cnt-end id closes the control node; its onfocus runs the
                // TREENODECONTROLEXIT handler.
                out.write("<span");
                String cntEndId = new StringBuffer().append(pNode.getId()).append("-cnt-end").toString();
                if (!"-cnt-end".equals(cntEndId))
                {
                    TagRenderer.writeAttribute(out, "id", cntEndId, false);
                }
                ;
                String controlExitHandler =
                    ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODECONTROLEXIT, (TreeNode) pNode, manager);
                if (controlExitHandler != null && controlExitHandler.length() > 0)
                {
                    manager.write(" onfocus=\"");
                    manager.write(controlExitHandler);
                    manager.write("\" ");
                }
                out.write(">");
                out.write("</span>");

                // trap for tree nav

                out.write("</td>");
                out.write("</tr>");
                out.write("</table>");
            }
            else
            { // is text node...
                // Text and caption nodes use three nested spans: an outer one, one with
                // white-space:nowrap holding expander and content, and a content span closed at
                // the end of this branch.
                out.write("<span");
                out.write(">");

                out.write("<span");

                styleCollector = new StringBuffer();

                String whiteSpace = "nowrap";
                { styleCollector.append("white-space").append(":").append(whiteSpace).append(";"); };

                if (styleCollector.length() > 0)
                {
                    TagRenderer.writeAttribute(out, "style", styleCollector, false);
                }
                out.write(">");

                // now write expand and open icon
                out.write("<img");
                TagRenderer.writeAttribute(out, "align", "top", false);

                if (manager.getIs508())
                {
                    String altText = "";
                    TagRenderer.writeAttribute(out, "alt", altText, true);
                }; // end is508
                String expId = new StringBuffer().append(pNode.getId()).append("-exp").toString();
                if (!"-exp".equals(expId)) { TagRenderer.writeAttribute(out, "id", expId, false); }
                ;

                String spaceGif = manager.getSpaceGif();
                TagRenderer.writeAttribute(out, "src", spaceGif, true);
                // The toggle handler is attached only when the node is both enabled and has
                // children, so disabled text folders cannot be toggled by clicking the expander.
                if (pNode.getEnabled() && pNode.getHasChildren())
                {
                    String toggleHandler =
                        ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODETOGGLE, (TreeNode) pNode, manager);
                    if (toggleHandler != null && toggleHandler.length() > 0)
                    {
                        manager.write(" onclick=\"");
                        manager.write(toggleHandler);
                        manager.write("\" ");
                    }
                }
                ;
                String dragEnterHandler =
                    ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODEDRAGENTER, (TreeNode) pNode, manager);
                if (dragEnterHandler != null && dragEnterHandler.length() > 0)
                {
                    manager.write(" ondragenter=\"");
                    manager.write(dragEnterHandler);
                    manager.write("\" ");
                }
                ;

                // The expander class depends only on having children and being open; the enabled
                // and disabled branches write the same classes.
                if (pNode.getHasChildren())
                {
                    if (!pNode.getEnabled())
                    {
                        if (pNode.getIsOpen())
                        {
                            {
                                String tmpClass = "urTreExpOp";
                                TagRenderer.writeAttribute(out, "class", tmpClass, false);
                            };
                        }
                        else
                        {
                            {
                                String tmpClass = "urTreExpClo";
                                TagRenderer.writeAttribute(out, "class", tmpClass, false);
                            };
                        }
                    }
                    else
                    {
                        if (pNode.getIsOpen())
                        {
                            {
                                String tmpClass = "urTreExpOp";
                                TagRenderer.writeAttribute(out, "class", tmpClass, false);
                            };
                        }
                        else
                        {
                            {
                                String tmpClass = "urTreExpClo";
                                TagRenderer.writeAttribute(out, "class", tmpClass, false);
                            };
                        }
                    }
                }
                else
                {
                    {
                        String tmpClass = "urTreExpNc";
                        TagRenderer.writeAttribute(out, "class", tmpClass, false);
                    };
                }
                ;

                out.write(">");

                out.write("<span");
                String mouseOutHandler;
                String mouseOverHandler;
                // Mouse handlers are written only for enabled nodes. mouseout is looked up on the
                // control without the node, mouseover per node.
                if (pNode.getEnabled())
                { // node is enabled
                    mouseOutHandler = pControl.getJSEventFunction(ClientEvent.TREENODEMOUSEOUT, manager);
                    if (mouseOutHandler != null && mouseOutHandler.length() > 0)
                    {
                        manager.write(" onmouseout=\"");
                        manager.write(mouseOutHandler);
                        manager.write("\" ");
                    }
                    mouseOverHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODEMOUSEOVER, (TreeNode) pNode, manager);
                    if (mouseOverHandler != null && mouseOverHandler.length() > 0)
                    {
                        manager.write(" onmouseover=\"");
                        manager.write(mouseOverHandler);
                        manager.write("\" ");
                    }
                    // Enabled clickable nodes get urTreNoEnblClk with clickable true, enabled
                    // non-clickable nodes urTreNoEnbl with clickable false, and disabled nodes
                    // urTreNoDsbl with clickable false.
                    if (pNode.getIsClickable())
                    {
                        {
                            String tmpClass = "urTreNoEnblClk";
                            TagRenderer.writeAttribute(out, "class", tmpClass, false);
                        };
                        boolean clickable = true;
                        TagRenderer.writeAttribute(out, "clickable", clickable, false);
                    }
                    else
                    { // not clickable
                        {
                            String tmpClass = "urTreNoEnbl";
                            TagRenderer.writeAttribute(out, "class", tmpClass, false);
                        };
                        boolean clickable = false;
                        TagRenderer.writeAttribute(out, "clickable", clickable, false);
                    }
                    ;
                }
                else
                { // disabled node

                    {
                        String tmpClass = "urTreNoDsbl";
                        TagRenderer.writeAttribute(out, "class", tmpClass, false);
                    };
                    boolean clickable = false;
                    TagRenderer.writeAttribute(out, "clickable", clickable, false);
                }
                ;

                String cntStartId = new StringBuffer().append(pNode.getId()).append("-cnt-start").toString();
                if (!"-cnt-start".equals(cntStartId))
                {
                    TagRenderer.writeAttribute(out, "id", cntStartId, false);
                }
                ;

                int levelAttr = pLevel;
                TagRenderer.writeAttribute(out, "level", levelAttr, false);

                TreeNodeSelection cellSelection = pNode.getSelection();
                if (cellSelection != null)
                {
                    switch (cellSelection.ordinalValue())
                    {
                        case 1 :
                            int sellevelValue = 1;
                            TagRenderer.writeAttribute(out, "sellevel", sellevelValue, false);
                            break;

                        case 2 :
                            sellevelValue = 2;
                            TagRenderer.writeAttribute(out, "sellevel", sellevelValue, false);
                            ;
                            break;

                        case 0 :
                            sellevelValue = 0;
                            TagRenderer.writeAttribute(out, "sellevel", sellevelValue, false);
                            break;

                        default :
                            sellevelValue = 0;
                            TagRenderer.writeAttribute(out, "sellevel", sellevelValue, false);
                            break;
                    }
                };

                out.write(">");

                // Caption nodes render their embedded component instead of text, wrapped in a
                // urTreNoEmp span when emphasized.
                if (pNode.getIsCaptionNode())
                {
                    if (pNode.getNodeDesign() == TreeNodeDesign.EMPHASIZED)
                    {
                        out.write("<span");
                        {
                            String tmpClass = "urTreNoEmp";
                            TagRenderer.writeAttribute(out, "class", tmpClass, false);
                        };
                        out.write(">");
                        ((Component) ((TreeNode) pContent).getHtmlBTreeNode().getContent()).render(manager);
                        out.write("</span>");
                    }
                    else
                    {
                        ((Component) ((TreeNode) pContent).getHtmlBTreeNode().getContent()).render(manager);
                    }
                    ;

                }
                else
                {
                    // At most one icon is written because the enabled and disabled tests exclude
                    // each other, and each icon is followed by two non-breaking spaces. Both icon
                    // sources must be non-null since equals is called on them.
                    if (pNode.getEnabled() && !pNode.getEnabledIconSrc().equals(""))
                    {
                        out.write("<img");
                        TagRenderer.writeAttribute(out, "align", "middle", false);
                        if (manager.getIs508())
                        {
                            String altText = "";
                            TagRenderer.writeAttribute(out, "alt", altText, true);
                        }; // end is508
                        String iconSrc = pNode.getEnabledIconSrc();
                        TagRenderer.writeAttribute(out, "src", iconSrc, true);
                        out.write(">");

                        out.write("&nbsp;");
                        out.write("&nbsp;");
                    }
                    ;
                    if (!pNode.getEnabled() && !pNode.getDisabledIconSrc().equals(""))
                    {
                        out.write("<img");
                        TagRenderer.writeAttribute(out, "align", "middle", false);
                        if (manager.getIs508())
                        {
                            String altText = "";
                            TagRenderer.writeAttribute(out, "alt", altText, true);
                        }; // end is508
                        String iconSrc = pNode.getDisabledIconSrc();
                        TagRenderer.writeAttribute(out, "src", iconSrc, true);
                        out.write(">");

                        out.write("&nbsp;");
                        out.write("&nbsp;");
                    }
                    ;

                    if (pNode.getNodeDesign() == TreeNodeDesign.EMPHASIZED)
                    {
                        out.write("<span");
                        {
                            String tmpClass = "urTreNoEmp";
                            TagRenderer.writeAttribute(out, "class", tmpClass, false);
                        };

                        // Emphasized text writes its own dir attribute: ordinal 0 writes ltr only
                        // on a right-to-left page, and ordinal 1 writes rtl only on a
                        // left-to-right page, so a direction matching the page adds nothing.
                        if (pTextDirection != null)
                        {
                            switch (pTextDirection.ordinalValue())
                            {
                                case 0 :
                                    if (manager.getIsRTL())
                                    {
                                        String dirValue = "ltr";
                                        TagRenderer.writeAttribute(out, "dir", dirValue, false);
                                    }
                                    ;
                                    break;

                                case 1 :
                                    if (!manager.getIsRTL())
                                    {
                                        String dirValue = "rtl";
                                        TagRenderer.writeAttribute(out, "dir", dirValue, false);
                                    }
                                    break;

                                case -1 :
                                    break;

                                default :
                                    break;

                            }
                        }
                        ;

                        out.write(">");

                        // String.valueOf turns a null text into "null" before escaping, so
                        // escapeHtml never receives null here.
                        out.write(escapeHtml(String.valueOf(pNode.getText())));

                        out.write("</span>");
                    }
                    else
                    {
                        renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pNode.getText());
                    }
                    ;
                }
                ;

                // Closes the content span, the nowrap span and the outer span, in reverse order of
                // opening.
                out.write("</span>"); // end cnt start
                out.write("</span>");
                out.write("</span>");
            }
            ;

            out.write("</div>");
        }
        ;

        // The child container is written for every node with children, including the hidden root,
        // as a sibling after the node div. Closed nodes still render all descendants, hidden with
        // display:none.
        if (pNode.getHasChildren())
        {
            out.write("<div");
            StringBuffer styleCollector = new StringBuffer();
            String childId = new StringBuffer().append(pNode.getId()).append("-child").toString();
            if (!"-child".equals(childId)) { TagRenderer.writeAttribute(out, "id", childId, false); }
            ;

            // urTreNode marks the child containers at one fixed depth: level 2 with a visible root
            // or level 3 with a hidden one.
            if ((pLevel == 2 && pRootNodeIsVisible) || (pLevel == 3 && !pRootNodeIsVisible))
            {
                {
                    String tmpClass = "urTreNode";
                    TagRenderer.writeAttribute(out, "class", tmpClass, false);
                };
            }
            ;
            if (!pNode.getIsOpen())
            {
                // write display none here...
                String displayValue = "none";
                { styleCollector.append("display").append(":").append(displayValue).append(";"); };
                ;
            }
            ;

            if (styleCollector.length() > 0)
            {
                TagRenderer.writeAttribute(out, "style", styleCollector, false);
            }
            out.write(">");
            // Each child is rendered at level plus one with pIsRoot false and the same offset.
            // pIdx is the collection's current index plus one and pCnt its length, both read from
            // pCNodes while the iterator advances.
            ListIterator iter = pCNodes.getListIterator();
            while (iter.hasNext())
            {
                ITreeNode pChildNode = (ITreeNode) iter.next();
                renderTreeNodeFragment(
                    pControl,
                    manager,
                    pTreeId,
                    (pLevel + 1),
                    pChildNode,
                    pChildNode.getNodes(),
                    false,
                    pRootNodeIsVisible,
                    pNodeOffset,
                    pChildNode.getContent(),
                    pChildNode.getIsTextNode(),
                    pChildNode.getIsCaptionNode(),
                    pChildNode.getIsClickable(),
                    pChildNode.getHasPopupMenu(),
                    pChildNode.getEnabled(),
                    pChildNode.getSelection(),
                    pChildNode.getTextDirection(),
                    pCNodes.getCurrentIndex() + 1,
                    pCNodes.getLength());
            };

            out.write("</div>");
        }
        ;

    }

    /**
     * Writes the escaped text, wrapped in a span only when the forced direction is not INHERIT and
     * differs from the page. On a left-to-right page RTL gives true != false, so a span with
     * dir=rtl is written. On a right-to-left page LTR gives a span with dir=ltr. A direction
     * matching the page writes plain text.
     */
    public void renderUrBaseTextDirTagFragment(
        IUIElement pControl,
        IPageContext manager,
        ForcedTextDirection pTextDirection,
        String pText)
    {

        PrintWriter out = (PrintWriter) manager.getWriter();
        // render span only if necessary
        if (pTextDirection != ForcedTextDirection.INHERIT
            && (pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL())
        {
            // forced different dir -> span needed
            out.write("<span");
            // A null direction passes the outer test only on a right-to-left page, and then the
            // span is written without any dir attribute because this check skips the switch.
            if (pTextDirection != null)
            {
                switch (pTextDirection.ordinalValue())
                {
                    case 0 : // ltr
                        String dirValue = "ltr";
                        TagRenderer.writeAttribute(out, "dir", dirValue, false);
                        break;

                    case 1 : // rtl
                        dirValue = "rtl";
                        TagRenderer.writeAttribute(out, "dir", dirValue, false);
                        break;

                    case -1 :
                        break;

                    default :
                        break;

                }
            }
            ;
            out.write(">");
            out.write(escapeHtml(String.valueOf(pText)));
            out.write("</span>");
        }
        else
        { // original direction same as direction from page context -> no span needed
            out.write(escapeHtml(String.valueOf(pText)));
        }
    }

    /**
     * Replaces the five characters &, <, >, double and single quote with entities and copies all
     * others, so "a<b & c" becomes "a&lt;b &amp; c". text must not be null; callers pass it
     * through String.valueOf.
     */
    private static String escapeHtml(String text)
    {
        // The buffer starts at the input length, which fits text with no special characters
        // without growing.
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&' :
                    buf.append("&amp;");
                    break;
                case '<' :
                    buf.append("&lt;");
                    break;
                case '>' :
                    buf.append("&gt;");
                    break;
                case '"' :
                    buf.append("&quot;");
                    break;
                case '\'' :
                    buf.append("&#39;");
                    break;
                default :
                    buf.append(c);
                    break;
            }
        }
        return buf.toString();
    }

}
