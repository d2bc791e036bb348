/*
 * Renders a tree control as nested HTML tables, divs and spans for a page context, plus hidden
 * inputs that carry the tree's state. render writes the root status and the encoded hierarchy into
 * hidden inputs, registers the text keys the title bar needs, and then hands the wrapped control
 * to renderTreeFragment. renderTreeFragment writes the outer table, an optional title bar with
 * collapse-all and expand-all icons, and focusable anchors before and after the nodes, and calls
 * renderTreeNodeFragment on the root. renderTreeNodeFragment writes one node row and then recurses
 * into every child inside a children div, so the markup nests in the same shape as the node
 * hierarchy. Event handler attributes are written raw through manager between a tag's opening and
 * its closing bracket.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITree;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITreeNode;
import com.torberel.htmlb.unifiedrendering.enum_.TreeNodeDesign;
import com.torberel.htmlb.unifiedrendering.enum_.TreeNodeSelection;

import java.io.PrintWriter;
import java.util.ListIterator;

/**
 * TreeRenderer is a HTMLB specific implementation of AtomHtmlbRenderer.
 */
public class TreeRenderer extends AtomHtmlbRenderer
{

    /**
     * Render method implementation. Writes the hidden inputs holding the tree state
     * and the encoded node hierarchy, then renders the tree markup.
     */
    public void render(Component vo, IPageContext manager)
    {
        // Wraps the component in the unified-rendering tree control. Its id, title, sizes and root
        // node feed renderTreeFragment below, and renderTreeNodeFragment later casts this same
        // object back to that control class to fetch node-specific handlers.
        ITree pControl = new com.torberel.htmlb.unifiedrendering.controls.Tree(vo, manager);
        // The same component is also read as an htmlb Tree for the root status and the encoded
        // hierarchy, so a component of any other class fails here with a ClassCastException before
        // anything is written.
        com.torberel.htmlb.Tree htmlbTree = (com.torberel.htmlb.Tree) vo;

        // The hidden field's name and id are the control id plus "Eln", for example t1Eln for a
        // tree with id t1, and its value is the root node's status as returned by getNodeStatus.
        manager.write("<input type=\"hidden\" name=\"" + pControl.getId() + "Eln" + "\" " + "id=\""
                + pControl.getId() + "Eln" + "\" value=\"" + htmlbTree.getRootNode().getNodeStatus() + "\">");

        // the encoded hierarchy is split into hidden inputs of at most 120 characters each
        String nodes = htmlbTree.getEncodedTreeHierachy();
        // The chunk size is fixed here; the loop below derives both the slice bounds and the
        // number of inputs from it.
        int charsPerLine = 120;
        int len = nodes.length();
        String part = null;
        int counter = 0;

        // Chunks are numbered from zero. A hierarchy of 250 characters gives three inputs covering
        // 0–119, 120–239 and 240–249, named id plus Nodes_0, Nodes_1 and Nodes_2. An empty
        // hierarchy writes no chunk inputs at all.
        for (int i = 0; i < len; i += charsPerLine)
        {
            // The end index is clamped to len, so the last chunk may be shorter than 120
            // characters without substring throwing StringIndexOutOfBoundsException; in the
            // 250-character example it holds 10.
            part = nodes.substring(i, i + charsPerLine > len ? len : i + charsPerLine);

            manager.write("<input type=\"hidden\" name=\"" + pControl.getId() + "Nodes" + "_" + counter + "\" " + "id=\""
                    + pControl.getId() + "Nodes" + "_" + counter + "\" value=\"" + part + "\">");
            // counter advances once per written chunk, so the suffixes run from 0 without gaps and
            // the highest suffix is the chunk count minus one.
            counter++;
        }

        // Registers the text keys that the title bar later resolves through TagRenderer.translate:
        // the collapse-all and expand-all tooltips and the two keys of the accessibility title.
        // This happens before renderTreeFragment writes any markup that uses them.
        manager.getDocument().registerStandardText("SAPUR_TREE_COLLAPSE_ALL");
        manager.getDocument().registerStandardText("SAPUR_TREE_EXPAND_ALL");
        manager.getDocument().registerStandardText("SAPUR_TREE_WHOLE");
        manager.getDocument().registerStandardText("SAPUR_TREE_WHOLE");
        manager.getDocument().registerStandardText("SAPUR_TREE_WHOLE_WHL");
        manager.getDocument().registerStandardText("SAPUR_TREE_WHOLE_WHL");

        // pControl is passed both as the element and as the source of every other argument, so all
        // values the fragment uses come from the wrapped control rather than from the raw
        // component.
        renderTreeFragment((IUIElement) pControl, manager, pControl.getId(), pControl.getTitle(), pControl
                .getRootNodeIsVisible(), pControl.getTooltip(), pControl.getRoot(), pControl.getCanCollapseAll(),
                pControl.getCanExpandAll(), pControl.getMinHeight(), pControl.getWidth(), pControl.getTitleVisible());
    }

    /**
     * Renders Tree Fragement
     * 
     * @param pId
     *            The ID String
     * @param manager
     *            The web rendering function package
     * @param pTitle
     *            The title of the Tree
     * @param pRootNodeIsVisible
     *            determines whether the root node is visible or not
     * @param pTooltip
     *            The tooltip
     * @param pRoot
     *            The root node
     * @param pCanCollapseAll
     *            If true, then the all collapse button is visible
     * @param pCanExpandAll
     *            If true, then the all expand button is visible
     * @param pMinHeight
     *            The minimum height
     * @param pWidth
     *            The width of the tree
     * @param pTitleVisible
     *            If true, then the title is visible
     */
    public void renderTreeFragment(IUIElement pControl, IPageContext manager, String pId, String pTitle, boolean pRootNodeIsVisible,
            String pTooltip, ITreeNode pRoot, boolean pCanCollapseAll, boolean pCanExpandAll, String pMinHeight, String pWidth,
            boolean pTitleVisible)
    {
        // All tags and fixed attributes below go through this writer, while event handler
        // attributes go through manager.write; the interleaving relies on both reaching the same
        // output so that the handlers sit inside their tags.
        PrintWriter out = (PrintWriter) manager.getWriter();
        // The style collector is rebuilt before each element that may take a style, so rules for
        // one element never leak into the next.
        StringBuffer _style_collector = new StringBuffer();
        // encode stays false for the fixed attributes; only the tooltip and the accessibility
        // titles pass true to TagRenderer.writeAttribute.
        boolean encode = false;
        // The outer table has one row and one cell, and that cell holds the wrapper div with the
        // title bar, the node markup and the trailing focus anchor.
        TagRenderer.writeBeginTag(out, "table");
        String borderValue = "0";
        TagRenderer.writeAttribute(out, "border", borderValue, encode);
        String cellpaddingValue = "0";
        TagRenderer.writeAttribute(out, "cellpadding", cellpaddingValue, encode);
        String cellspacingValue = "0";
        TagRenderer.writeAttribute(out, "cellspacing", cellspacingValue, encode);
        _style_collector = new StringBuffer();
        String idValue = pId;
        TagRenderer.writeAttribute(out, "id", idValue, encode);
        String widthValue = String.valueOf("100%");
        // A width that is null, empty or the literal text "null" falls back to 100%. For example,
        // "400px" yields style="width:400px;", while null yields style="width:100%;".
        if (pWidth != null && !pWidth.equals("") && !pWidth.equals("null"))
        {
            widthValue = pWidth;
        }
        _style_collector.append("width:").append(widthValue).append(";");
        // The width rule was just appended, so this check always passes here and the outer table
        // always gets a style attribute.
        if (_style_collector.length() != 0)
        {
            TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
        }
        TagRenderer.writeTagRightChar(out);

        TagRenderer.writeBeginTag(out, "tbody");
        TagRenderer.writeTagRightChar(out);

        TagRenderer.writeBeginTag(out, "tr");
        TagRenderer.writeTagRightChar(out);

        TagRenderer.writeBeginTag(out, "td");
        String valignValue = "top";
        TagRenderer.writeAttribute(out, "valign", valignValue, encode);
        _style_collector = new StringBuffer();

        String heightValue = pMinHeight;
        // Only an empty min height suppresses the height rule. "200px" gives style="height:200px;"
        // on the cell; with no rule the collector stays empty and the cell gets no style
        // attribute.
        if (!"".equals(heightValue))
        {
            _style_collector.append("height:").append(heightValue).append(";");
        }
        if (_style_collector.length() != 0)
        {
            TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
        }
        TagRenderer.writeTagRightChar(out);

        // The wrapper div takes the urTreWhl class and stays open until after the node markup, so
        // the title bar and all nodes sit inside it.
        TagRenderer.writeBeginTag(out, "div");
        String classValue = "urTreWhl";
        TagRenderer.writeAttribute(out, "class", classValue, encode);

        // The wrapper id is the tree id plus "-whl", for example t1-whl.
        String wrapperId = new StringBuffer().append(pId).append("-whl").toString();
        TagRenderer.writeAttribute(out, "id", wrapperId, encode);
        String tooltipValue = pTooltip;
        // The tooltip is written with encoding on, unlike the fixed attributes around it.
        TagRenderer.writeAttribute(out, "title", tooltipValue, true);
        TagRenderer.writeTagRightChar(out);

        // Both branches emit a focusable span whose id is the tree id plus "-skipstart", so that
        // anchor and its focus handler exist whether or not the title bar is shown. Only the
        // visible branch adds the title text and the pager icons.
        if (pTitleVisible)
        {
            // The title bar is its own borderless table with class urTreHead, holding a title cell
            // and a pager cell in one row of height 16.
            TagRenderer.writeBeginTag(out, "table");
            String borderValue2 = "0";
            TagRenderer.writeAttribute(out, "border", borderValue2, encode);
            String cellspacingValue2 = "0";
            TagRenderer.writeAttribute(out, "cellspacing", cellspacingValue2, encode);
            String cellpaddingValue2 = "0";
            TagRenderer.writeAttribute(out, "cellpadding", cellpaddingValue2, encode);
            String classValue2 = "urTreHead";
            TagRenderer.writeAttribute(out, "class", classValue2, encode);

            TagRenderer.writeTagRightChar(out);

            TagRenderer.writeBeginTag(out, "tbody");
            TagRenderer.writeTagRightChar(out);

            TagRenderer.writeBeginTag(out, "tr");
            String heightValue2 = "16";
            TagRenderer.writeAttribute(out, "height", heightValue2, encode);
            TagRenderer.writeTagRightChar(out);

            TagRenderer.writeBeginTag(out, "td");
            String classValue3 = "urTreTit";
            TagRenderer.writeAttribute(out, "class", classValue3, encode);
            String nowrapValue = "";
            TagRenderer.writeAttribute(out, "nowrap", nowrapValue, encode);

            TagRenderer.writeTagRightChar(out);

            // The title text goes inside this span, so the span with tab index 0 is both the
            // visible title and the first focus stop of the tree.
            TagRenderer.writeBeginTag(out, "span");
            String tabindexValue = "0";
            TagRenderer.writeAttribute(out, "tabindex", tabindexValue, encode);
            String skipStartId = new StringBuffer().append(pId).append("-skipstart").toString();
            TagRenderer.writeAttribute(out, "id", skipStartId, encode);
            // In accessibility mode the span gets a translated title built from the key with two
            // parameters: the tree title and the whole-tree text key. The result is written with
            // encoding on.
            if (((ISystem) manager).getIs508())
            {
                StringBuffer titleText = new StringBuffer();
                java.util.List paramList = new java.util.ArrayList();
                paramList.add(pTitle);
                paramList.add("#SAPUR_TREE_WHOLE");
                titleText.append(TagRenderer.translate("#SAPUR_TREE_WHOLE_WHL", paramList, manager));
                TagRenderer.writeAttribute(out, "title", titleText, true);
            }

            // The control is cast back to the concrete unified-rendering Tree class to ask for the
            // tree-enter handler, so a control of another class fails here.
            String eventHandler = ((com.torberel.htmlb.unifiedrendering.controls.Tree) pControl)
                    .getJSEventFunction(ClientEvent.TREEENTER, manager);
            // Each handler attribute is written only when the handler is non-null and non-empty,
            // and before writeTagRightChar so that it falls inside the still-open tag.
            if (eventHandler != null && eventHandler.length() > 0)
            {
                manager.write(" onfocus=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }

            TagRenderer.writeTagRightChar(out);
            // String.valueOf turns a null title into the text "null" before escaping, so
            // escapeHtml never receives null here.
            out.write(escapeHtml(String.valueOf(pTitle)));
            TagRenderer.writeEndTag(out, "span");

            TagRenderer.writeEndTag(out, "td");

            // The second header cell, right-aligned and unwrapped, holds the optional collapse-all
            // and expand-all icons.
            TagRenderer.writeBeginTag(out, "td");
            String classValue4 = "urPagerWhl";
            TagRenderer.writeAttribute(out, "class", classValue4, encode);
            String nowrapValue2 = "";
            TagRenderer.writeAttribute(out, "nowrap", nowrapValue2, encode);
            String alignValue = "right";
            TagRenderer.writeAttribute(out, "align", alignValue, encode);

            TagRenderer.writeTagRightChar(out);

            if (pCanCollapseAll)
            {
                TagRenderer.writeBeginTag(out, "img");
                // The icon source is the shared space image and its look comes from these CSS
                // classes. The collapse-all and expand-all variants differ only in the last class,
                // the client event and the text key.
                String imageClass = "urPagDummy urBtnIco urTreSelNone";
                TagRenderer.writeAttribute(out, "class", imageClass, encode);
                String spaceGifSrc = ((ISystem) manager).getSpaceGif();
                TagRenderer.writeAttribute(out, "src", spaceGifSrc, encode);

                // The collapse-all click handler is fetched through the IUIElement interface, with
                // no node argument.
                String onclickHandler = pControl.getJSEventFunction(ClientEvent.TREECOLLAPSEALL, manager);
                if (onclickHandler != null && onclickHandler.length() > 0)
                {
                    manager.write(" onclick=\"");
                    manager.write(onclickHandler);
                    manager.write("\" ");
                }
                StringBuffer titleText = new StringBuffer();
                java.util.List paramList = new java.util.ArrayList();
                // An empty parameter list is passed because the collapse-all text takes no
                // parameters; the translated text lands in the title attribute without encoding.
                titleText.append(TagRenderer.translate("#SAPUR_TREE_COLLAPSE_ALL", paramList, manager));
                TagRenderer.writeAttribute(out, "title", titleText, encode);

                TagRenderer.writeTagRightChar(out);

                TagRenderer.writeEndTag(out, "img");
            }

            // Expand-all mirrors collapse-all; when both flags are set, the collapse-all icon
            // comes first in the cell.
            if (pCanExpandAll)
            {
                TagRenderer.writeBeginTag(out, "img");
                String imageClass = "urPagDummy urBtnIco urTreSelAll";
                TagRenderer.writeAttribute(out, "class", imageClass, encode);
                String spaceGifSrc = ((ISystem) manager).getSpaceGif();
                TagRenderer.writeAttribute(out, "src", spaceGifSrc, encode);

                // As with collapse-all, the expand-all handler is tree-wide and is only attached
                // when non-empty.
                String onclickHandler = pControl.getJSEventFunction(ClientEvent.TREEEXPANDALL, manager);
                if (onclickHandler != null && onclickHandler.length() > 0)
                {
                    manager.write(" onclick=\"");
                    manager.write(onclickHandler);
                    manager.write("\" ");
                }
                StringBuffer titleText = new StringBuffer();
                java.util.List paramList = new java.util.ArrayList();
                titleText.append(TagRenderer.translate("#SAPUR_TREE_EXPAND_ALL", paramList, manager));
                TagRenderer.writeAttribute(out, "title", titleText, encode);

                TagRenderer.writeTagRightChar(out);

                TagRenderer.writeEndTag(out, "img");
            }

            TagRenderer.writeEndTag(out, "td");

            TagRenderer.writeEndTag(out, "tr");

            TagRenderer.writeEndTag(out, "tbody");

            TagRenderer.writeEndTag(out, "table");

        } else
        {
            // Without a title bar only the empty skip-start anchor is written, carrying the same
            // id, tab index, accessibility title and focus handler as in the visible branch.
            TagRenderer.writeBeginTag(out, "span");
            String tabindexValue2 = "0";
            TagRenderer.writeAttribute(out, "tabindex", tabindexValue2, encode);
            String skipStartId2 = new StringBuffer().append(pId).append("-skipstart").toString();
            TagRenderer.writeAttribute(out, "id", skipStartId2, encode);
            if (((ISystem) manager).getIs508())
            {
                StringBuffer titleText = new StringBuffer();
                java.util.List paramList = new java.util.ArrayList();
                paramList.add(pTitle);
                paramList.add("#SAPUR_TREE_WHOLE");
                titleText.append(TagRenderer.translate("#SAPUR_TREE_WHOLE_WHL", paramList, manager));
                TagRenderer.writeAttribute(out, "title", titleText, true);
            }

            String eventHandler = ((com.torberel.htmlb.unifiedrendering.controls.Tree) pControl)
                    .getJSEventFunction(ClientEvent.TREEENTER, manager);
            if (eventHandler != null && eventHandler.length() > 0)
            {
                manager.write(" onfocus=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }

            TagRenderer.writeTagRightChar(out);
            TagRenderer.writeEndTag(out, "span");
        }

        // With a visible root, the whole node markup is wrapped in a div whose id is the tree id
        // plus ":children"; with a hidden root it is written straight into the wrapper div.
        if (pRootNodeIsVisible)
        {
            TagRenderer.writeBeginTag(out, "div");

            String childrenId = new StringBuffer().append(pId).append(":children").toString();
            TagRenderer.writeAttribute(out, "id", childrenId, encode);
            TagRenderer.writeTagRightChar(out);

            // The root starts at level 0 with base offset 3. The offset is passed unchanged down
            // the recursion, while the level grows by one per generation.
            renderTreeNodeFragment(pControl, manager, pId, 0, pRoot, true, pRootNodeIsVisible, 3, pRoot.getContent(), pRoot
                    .getIsTextNode(), pRoot.getIsCaptionNode(), pRoot.getIsClickable(), pRoot.getHasPopupMenu(), pRoot
                    .getEnabled(), pRoot.getSelection());

            TagRenderer.writeEndTag(out, "div");

        } else
        {
            // The root is passed with pIsRoot true in both branches; renderTreeNodeFragment then
            // writes no row for a hidden root but still renders its children.
            renderTreeNodeFragment(pControl, manager, pId, 0, pRoot, true, pRootNodeIsVisible, 3, pRoot.getContent(), pRoot
                    .getIsTextNode(), pRoot.getIsCaptionNode(), pRoot.getIsClickable(), pRoot.getHasPopupMenu(), pRoot
                    .getEnabled(), pRoot.getSelection());
        }

        // Closes the -whl wrapper div opened before the title bar.
        TagRenderer.writeEndTag(out, "div");

        // A trailing focusable span holds a space image and calls the same tree-enter handler on
        // focus as the skip-start anchor, giving one focus stop after the last node.
        TagRenderer.writeBeginTag(out, "span");

        String tabindexValue3 = "0";
        TagRenderer.writeAttribute(out, "tabindex", tabindexValue3, encode);
        String eventHandler = ((com.torberel.htmlb.unifiedrendering.controls.Tree) pControl)
                .getJSEventFunction(ClientEvent.TREEENTER, manager);
        if (eventHandler != null && eventHandler.length() > 0)
        {
            manager.write(" onfocus=\"");
            manager.write(eventHandler);
            manager.write("\" ");
        }

        // Its id is the tree id plus "-skipend", for example t1-skipend, pairing with the
        // -skipstart anchor before the nodes.
        String skipEndId = new StringBuffer().append(pId).append("-skipend").toString();
        TagRenderer.writeAttribute(out, "id", skipEndId, encode);
        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeBeginTag(out, "img");

        String spaceGifSrc = ((ISystem) manager).getSpaceGif();
        TagRenderer.writeAttribute(out, "src", spaceGifSrc, encode);
        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeEndTag(out, "img");
        TagRenderer.writeEndTag(out, "span");

        // Closes the cell, row, body and table opened at the start, in reverse order of opening.
        TagRenderer.writeEndTag(out, "td");
        TagRenderer.writeEndTag(out, "tr");
        TagRenderer.writeEndTag(out, "tbody");
        TagRenderer.writeEndTag(out, "table");
    }

    /**
     * 
     * Renders Tree Nodes Fragement.
     * 
     * @param manager
     *            The web rendering function package
     * @param pTreeId
     *            The ID String of the tree
     * @param pLevel
     *            The level of the node in the tree hierachy
     * @param pNode
     *            The node to render
     * @param pIsRoot
     *            If true, then the node is the root node
     * @param pRootNodeIsVisible
     *            determines whether the root node is visible or not
     * @param pNodeOffset
     *            The base offset of the node positioning
     * @param pContent
     *            The content of the node
     * @param pIsTextNode
     *            If true, then the node is a text node
     * @param pIsCaptionNode
     *            If true, then the node is a caption node
     * @param pIsClickable
     *            If true, then the node is a clickable one
     * @param pHasPopupMenu
     *            If true, then the node has a popup menu
     * @param pEnabled
     *            If true, then the node is enabled
     * @param pSelection
     *            Determines the selection status of the node
     */
    public void renderTreeNodeFragment(IUIElement vo, IPageContext manager, String pTreeId, int pLevel, ITreeNode pNode,
            boolean pIsRoot, boolean pRootNodeIsVisible, int pNodeOffset, IUIElement pContent, boolean pIsTextNode,
            boolean pIsCaptionNode, boolean pIsClickable, boolean pHasPopupMenu, boolean pEnabled,
            TreeNodeSelection pSelection)
    {
        // Renders one node, then, when it has children, a children div holding every child
        // rendered by a recursive call at pLevel + 1. The call for the root therefore writes the
        // whole tree depth-first in list order.
        PrintWriter out = (PrintWriter) manager.getWriter();

        // A node's hover menu is registered before its markup: with the current form when the menu
        // says it requires one, otherwise with the document. pNode must be the concrete TreeNode
        // class for the cast to reach its htmlb node.
        if (pNode.getHasPopupMenu())
        {
            HoverMenu menu = ((com.torberel.htmlb.unifiedrendering.controls.TreeNode) pNode).getHtmlBTreeNode()
                    .getHoverMenu();
            if (menu.requiresForm())
            {
                manager.getCurrentForm().registerHoverMenu(menu);
            } else
            {
                manager.getDocument().registerHoverMenu(menu);
            }
        }
        StringBuffer _style_collector = new StringBuffer();
        boolean encode = false;
        // The row div is skipped only for a hidden root. That root's children are still rendered
        // below, so with a hidden root the first drawn level is level 1.
        if (pIsRoot && pRootNodeIsVisible || !pIsRoot)
        {
            TagRenderer.writeBeginTag(out, "div");
            _style_collector = new StringBuffer();
            String tooltip = pNode.getTooltip();
            // An empty tooltip writes no title attribute; any other value is written with encoding
            // on.
            if (!"".equals(tooltip))
            {
                TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
            // sellevel records the selection as a number: 1 for primary, 2 for secondary and 0 for
            // anything else. The same mapping is repeated on the eventer element further down.
            if (pNode.getSelection() == TreeNodeSelection.PRIMARYSELECTION)
            {
                String selLevel = String.valueOf(1);
                TagRenderer.writeAttribute(out, "sellevel", selLevel, encode);
            } else if (pNode.getSelection() == TreeNodeSelection.SECONDARYSELECTION)
            {

                String selLevel = String.valueOf(2);
                TagRenderer.writeAttribute(out, "sellevel", selLevel, encode);
            } else
            {
                String selLevel = String.valueOf(0);
                TagRenderer.writeAttribute(out, "sellevel", selLevel, encode);
            }
            // The row div takes the node id itself; the expander, eventer, control-exit and
            // children elements derive their ids from it by suffixes.
            String nodeId = pNode.getId();
            TagRenderer.writeAttribute(out, "id", nodeId, encode);
            // status records the open state as the text open or closed.
            if (pNode.getIsOpen())
            {
                String statusValue = "open";
                TagRenderer.writeAttribute(out, "status", statusValue, encode);
            } else
            {
                String statusValue = "closed";
                TagRenderer.writeAttribute(out, "status", statusValue, encode);
            }
            // The row class starts with a level class. With a hidden root it is urTreNl plus
            // pLevel, with a visible root urTreNl plus pLevel + 1, and any pLevel above 3 gives
            // urTreNl4. Example: hidden root at pLevel 2 gives urTreNl2, visible root at pLevel 2
            // gives urTreNl3, and visible root at pLevel 3 also reaches urTreNl4 through 3 + 1.
            if (pNode.getHasChildren())
            {
                if (!pRootNodeIsVisible)
                {
                    StringBuffer classValue = new StringBuffer();
                    if (pLevel > 3)
                    {
                        classValue.append("urTreNl4 ");
                    } else
                    {
                        classValue.append(new StringBuffer().append("urTreNl").append(pLevel).append(" ").toString());
                    }
                    // Selection classes follow the level class: urTreNSel for primary, urTreNSel2
                    // for secondary, nothing otherwise.
                    if (pNode.getSelection() == TreeNodeSelection.PRIMARYSELECTION)
                    {

                        classValue.append(" ");
                        classValue.append("urTreNSel");
                    } else if (pNode.getSelection() == TreeNodeSelection.SECONDARYSELECTION)
                    {

                        classValue.append(" ");
                        classValue.append("urTreNSel2");
                    }
                    // For a node with children, a disabled node gets urTreNlDsbl and never
                    // urTreNlExp, even when open; only an enabled open node is marked expanded.
                    if (!pNode.getEnabled())
                    {
                        classValue.append(" ");
                        classValue.append("urTreNlDsbl");
                    } else if (pNode.getIsOpen())
                    {
                        classValue.append(" ");
                        classValue.append("urTreNlExp");
                    }
                    TagRenderer.writeAttribute(out, "class", classValue, encode);
                } else
                {
                    // Same as the hidden-root branch above except the level class uses pLevel + 1,
                    // so a visible root at level 0 gets urTreNl1 and its children get urTreNl2.
                    StringBuffer classValue = new StringBuffer();
                    if (pLevel > 3)
                    {
                        classValue.append("urTreNl4 ");
                    } else
                    {
                        classValue.append(new StringBuffer().append("urTreNl").append(pLevel + 1).append(" ").toString());
                    }
                    if (pNode.getSelection() == TreeNodeSelection.PRIMARYSELECTION)
                    {

                        classValue.append(" ");
                        classValue.append("urTreNSel");
                    } else if (pNode.getSelection() == TreeNodeSelection.SECONDARYSELECTION)
                    {

                        classValue.append(" ");
                        classValue.append("urTreNSel2");
                    }
                    if (!pNode.getEnabled())
                    {
                        classValue.append(" ");
                        classValue.append("urTreNlDsbl");
                    } else if (pNode.getIsOpen())
                    {
                        classValue.append(" ");
                        classValue.append("urTreNlExp");
                    }
                    TagRenderer.writeAttribute(out, "class", classValue, encode);
                }
            } else
            {
                // Leaf rows get the same level and selection classes as rows with children, but no
                // disabled class.
                StringBuffer classValue = new StringBuffer();
                if (!pRootNodeIsVisible)
                {
                    if (pLevel > 3)
                    {
                        classValue.append("urTreNl4 ");
                    } else
                    {
                        classValue.append(new StringBuffer().append("urTreNl").append(pLevel).append(" ").toString());
                    }
                } else
                {
                    if (pLevel > 3)
                    {
                        classValue.append("urTreNl4 ");
                    } else
                    {
                        classValue.append(new StringBuffer().append("urTreNl").append(pLevel + 1).append(" ").toString());
                    }
                }
                if (pNode.getSelection() == TreeNodeSelection.PRIMARYSELECTION)
                {

                    classValue.append(" ");
                    classValue.append("urTreNSel");
                } else if (pNode.getSelection() == TreeNodeSelection.SECONDARYSELECTION)
                {

                    classValue.append(" ");
                    classValue.append("urTreNSel2");
                }
                if (pNode.getIsOpen() && pNode.getHasChildren())
                {
                    classValue.append(" ");
                    classValue.append("urTreNlExp");
                }
                TagRenderer.writeAttribute(out, "class", classValue, encode);
            }
            // Indentation: with a hidden root the padding is offset + (pLevel - 1) * 10 px, with a
            // visible root offset + pLevel * 10 px. With the base offset of 3, the first drawn
            // level sits at 3px in both modes (hidden root level 1, or visible root level 0), the
            // next at 13px, then 23px.
            if (!pRootNodeIsVisible)
            {
                String paddingValue = new StringBuffer().append(pNodeOffset + (pLevel - 1) * 10).append("px").toString();
                _style_collector.append("padding-left:").append(paddingValue).append(";");
            } else
            {
                String paddingValue = new StringBuffer().append(pNodeOffset + pLevel * 10).append("px").toString();
                _style_collector.append("padding-left:").append(paddingValue).append(";");
            }
            String nowrapValue = "";
            TagRenderer.writeAttribute(out, "nowrap", nowrapValue, encode);
            // The padding rule is always present at this point, so every node row gets a style
            // attribute.
            if (_style_collector.length() != 0)
            {
                TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
            }
            TagRenderer.writeTagRightChar(out);

            // Text and caption nodes are drawn inline as nested spans; any other node is drawn as
            // a table whose middle cell hosts the node's content component. The choice uses the
            // pIsTextNode and pIsCaptionNode arguments, while the branches below read most other
            // state from pNode itself.
            if (pIsTextNode || pIsCaptionNode)
            {
                TagRenderer.writeBeginTag(out, "span");

                // The key-down handler is node-specific: vo is cast to the concrete Tree control
                // and pNode to the concrete TreeNode, so both must be those classes.
                String eventHandler = ((com.torberel.htmlb.unifiedrendering.controls.Tree) vo)
                        .getJSEventFunction(ClientEvent.TREENODEKEYDOWN,
                                (com.torberel.htmlb.unifiedrendering.controls.TreeNode) pNode, manager);
                if (eventHandler != null && eventHandler.length() > 0)
                {
                    manager.write(" onkeydown=\"");
                    manager.write(eventHandler);
                    manager.write("\" ");
                }

                TagRenderer.writeTagRightChar(out);

                // nobr keeps the expander image, icon and text on one line.
                TagRenderer.writeBeginTag(out, "nobr");
                TagRenderer.writeTagRightChar(out);
                TagRenderer.writeBeginTag(out, "img");

                String alignValue = "top";
                TagRenderer.writeAttribute(out, "align", alignValue, encode);

                // The expander image id is the node id plus ":exp", for example n7:exp.
                String expId = new StringBuffer().append(pNode.getId()).append(":exp").toString();
                TagRenderer.writeAttribute(out, "id", expId, encode);
                String spaceGifSrc = ((ISystem) manager).getSpaceGif();
                TagRenderer.writeAttribute(out, "src", spaceGifSrc, encode);

                // Only an enabled node with children gets a toggle click handler on the expander.
                if (pNode.getEnabled() && pNode.getHasChildren())
                {
                    String toggleHandler = ((com.torberel.htmlb.unifiedrendering.controls.Tree) vo)
                            .getJSEventFunction(ClientEvent.TREENODETOGGLE,
                                    (com.torberel.htmlb.unifiedrendering.controls.TreeNode) pNode, manager);
                    if (toggleHandler != null && toggleHandler.length() > 0)
                    {
                        manager.write(" onclick=\"");
                        manager.write(toggleHandler);
                        manager.write("\" ");
                    }
                }

                // The drag-enter handler is fetched for every node, enabled or not, with or
                // without children.
                String dragHandler = ((com.torberel.htmlb.unifiedrendering.controls.Tree) vo)
                        .getJSEventFunction(ClientEvent.TREENODEDRAGENTER,
                                (com.torberel.htmlb.unifiedrendering.controls.TreeNode) pNode, manager);
                if (dragHandler != null && dragHandler.length() > 0)
                {
                    manager.write(" ondragenter=\"");
                    manager.write(dragHandler);
                    manager.write("\" ");
                }

                // The expander class depends only on children and open state: urTreExpOp for open,
                // urTreExpClo for closed, urTreExpNc for a node without children. The enabled and
                // disabled branches write the same classes.
                if (pNode.getEnabled())
                {
                    if (pNode.getHasChildren())
                    {
                        if (pNode.getIsOpen())
                        {
                            String expClass = "urTreExpOp";
                            TagRenderer.writeAttribute(out, "class", expClass, encode);
                        } else
                        {
                            String expClass = "urTreExpClo";
                            TagRenderer.writeAttribute(out, "class", expClass, encode);
                        }
                    } else
                    {
                        String expClass = "urTreExpNc";
                        TagRenderer.writeAttribute(out, "class", expClass, encode);
                    }

                } else
                {
                    if (pNode.getHasChildren())
                    {
                        if (pNode.getIsOpen())
                        {
                            String expClass = "urTreExpOp";
                            TagRenderer.writeAttribute(out, "class", expClass, encode);
                        } else
                        {
                            String expClass = "urTreExpClo";
                            TagRenderer.writeAttribute(out, "class", expClass, encode);
                        }
                    } else
                    {
                        String expClass = "urTreExpNc";
                        TagRenderer.writeAttribute(out, "class", expClass, encode);
                    }
                }

                TagRenderer.writeTagRightChar(out);
                TagRenderer.writeEndTag(out, "img");
                // This inner span is the eventer element: it carries the node's click, hover and
                // context-menu handlers and wraps the icon and text or the caption content.
                TagRenderer.writeBeginTag(out, "span");

                // Only an enabled node gets click, mouse-out and mouse-over handlers.
                if (pNode.getEnabled())
                {
                    String eventHandler2 = ((com.torberel.htmlb.unifiedrendering.controls.Tree) vo)
                            .getJSEventFunction(ClientEvent.TREENODECLICK,
                                    (com.torberel.htmlb.unifiedrendering.controls.TreeNode) pNode, manager);
                    if (eventHandler2 != null && eventHandler2.length() > 0)
                    {
                        manager.write(" onclick=\"");
                        manager.write(eventHandler2);
                        manager.write("\" ");
                    }

                    // The mouse-out handler comes from vo without a node argument, so it is the
                    // same for every node; the click and mouse-over handlers are node-specific.
                    eventHandler2 = vo.getJSEventFunction(ClientEvent.TREENODEMOUSEOUT, manager);
                    if (eventHandler2 != null && eventHandler2.length() > 0)
                    {
                        manager.write(" onmouseout=\"");
                        manager.write(eventHandler2);
                        manager.write("\" ");
                    }

                    eventHandler2 = ((com.torberel.htmlb.unifiedrendering.controls.Tree) vo)
                            .getJSEventFunction(ClientEvent.TREENODEMOUSEOVER,
                                    (com.torberel.htmlb.unifiedrendering.controls.TreeNode) pNode, manager);
                    if (eventHandler2 != null && eventHandler2.length() > 0)
                    {
                        manager.write(" onmouseover=\"");
                        manager.write(eventHandler2);
                        manager.write("\" ");
                    }
                    // clickable follows the class choice: urTreNoEnblClk with true, urTreNoEnbl
                    // with false.
                    if (pNode.getIsClickable())
                    {
                        String expClass = "urTreNoEnblClk";
                        TagRenderer.writeAttribute(out, "class", expClass, encode);
                        String clickableValue = String.valueOf(true);
                        TagRenderer.writeAttribute(out, "clickable", clickableValue, encode);
                    } else
                    {
                        String expClass = "urTreNoEnbl";
                        TagRenderer.writeAttribute(out, "class", expClass, encode);
                        String clickableValue = String.valueOf(false);
                        TagRenderer.writeAttribute(out, "clickable", clickableValue, encode);
                    }

                } else
                {
                    // A disabled node gets urTreNoDsbl and clickable false, whatever its clickable
                    // flag says.
                    String expClass = "urTreNoDsbl";
                    TagRenderer.writeAttribute(out, "class", expClass, encode);
                    String clickableValue = String.valueOf(false);
                    TagRenderer.writeAttribute(out, "clickable", clickableValue, encode);
                }
                // The eventer id is the node id with "eventer" appended directly, for example
                // n7eventer.
                String eventerId = new StringBuffer().append(pNode.getId()).append("eventer").toString();
                TagRenderer.writeAttribute(out, "id", eventerId, encode);

                // level is the raw pLevel, not the adjusted level used for the row class.
                String levelValue = String.valueOf(pLevel);
                TagRenderer.writeAttribute(out, "level", levelValue, encode);

                if (pNode.getSelection() == TreeNodeSelection.PRIMARYSELECTION)
                {
                    String selLevel = String.valueOf(1);
                    TagRenderer.writeAttribute(out, "sellevel", selLevel, encode);
                } else if (pNode.getSelection() == TreeNodeSelection.SECONDARYSELECTION)
                {
                    String selLevel = String.valueOf(2);
                    TagRenderer.writeAttribute(out, "sellevel", selLevel, encode);
                } else
                {
                    String selLevel = String.valueOf(0);
                    TagRenderer.writeAttribute(out, "sellevel", selLevel, encode);
                }

                // Context-menu handlers come from two sources: first the node-specific right-click
                // handler, then the tree-wide context-menu handler from vo; each is written only
                // when non-empty.
                String eventHandler3 = ((com.torberel.htmlb.unifiedrendering.controls.Tree) vo)
                        .getJSEventFunction(ClientEvent.TREENODERIGHTCLICK,
                                (com.torberel.htmlb.unifiedrendering.controls.TreeNode) pNode, manager);
                if (eventHandler3 != null && eventHandler3.length() > 0)
                {
                    manager.write(" oncontextmenu=\"");
                    manager.write(eventHandler3);
                    manager.write("\" ");
                }

                eventHandler3 = vo.getJSEventFunction(ClientEvent.TREENODECONTEXTMENU, manager);
                if (eventHandler3 != null && eventHandler3.length() > 0)
                {
                    manager.write(" oncontextmenu=\"");
                    manager.write(eventHandler3);
                    manager.write("\" ");
                }

                TagRenderer.writeTagRightChar(out);

                // A caption node renders the content component held by pContent's htmlb node in
                // place of text; pContent must be the concrete TreeNode class and its content a
                // Component. The emphasized design wraps it in a urTreNoEmp span.
                if (pNode.getIsCaptionNode())
                {
                    if (pNode.getNodeDesign() == TreeNodeDesign.EMPHASIZED)
                    {
                        TagRenderer.writeBeginTag(out, "span");
                        String emphasisClass = "urTreNoEmp";
                        TagRenderer.writeAttribute(out, "class", emphasisClass, encode);
                        TagRenderer.writeTagRightChar(out);

                        ((Component) ((com.torberel.htmlb.unifiedrendering.controls.TreeNode) pContent).getHtmlBTreeNode()
                                .getContent()).render(manager);

                        TagRenderer.writeEndTag(out, "span");
                    } else
                    {
                        ((Component) ((com.torberel.htmlb.unifiedrendering.controls.TreeNode) pContent).getHtmlBTreeNode()
                                .getContent()).render(manager);
                    }
                } else
                {
                    // Exactly one of the two icon checks can match, chosen by the enabled flag; an
                    // empty icon source skips the image. Each image is followed by two spaces
                    // before the text.
                    if (pNode.getEnabled() && (!pNode.getEnabledIconSrc().equals("")))
                    {
                        TagRenderer.writeBeginTag(out, "img");
                        String alignValue2 = "middle";
                        TagRenderer.writeAttribute(out, "align", alignValue2, encode);
                        String iconSrc = pNode.getEnabledIconSrc();
                        TagRenderer.writeAttribute(out, "src", iconSrc, encode);
                        TagRenderer.writeTagRightChar(out);
                        TagRenderer.writeEndTag(out, "img");
                        TagRenderer.writeSpace(out);
                        TagRenderer.writeSpace(out);
                    }

                    if (!pNode.getEnabled() && (!pNode.getDisabledIconSrc().equals("")))
                    {
                        TagRenderer.writeBeginTag(out, "img");
                        String alignValue2 = "middle";
                        TagRenderer.writeAttribute(out, "align", alignValue2, encode);
                        String iconSrc = pNode.getDisabledIconSrc();
                        TagRenderer.writeAttribute(out, "src", iconSrc, encode);
                        TagRenderer.writeTagRightChar(out);
                        TagRenderer.writeEndTag(out, "img");
                        TagRenderer.writeSpace(out);
                        TagRenderer.writeSpace(out);
                    }
                    // Emphasized text is wrapped in a urTreNoEmp span; other designs write the
                    // text directly into the eventer span.
                    if (pNode.getNodeDesign() == TreeNodeDesign.EMPHASIZED)
                    {
                        TagRenderer.writeBeginTag(out, "span");
                        String emphasisClass = "urTreNoEmp";
                        TagRenderer.writeAttribute(out, "class", emphasisClass, encode);
                        TagRenderer.writeTagRightChar(out);
                        // The node text is escaped after String.valueOf, so a null text prints as
                        // "null".
                        out.write(escapeHtml(String.valueOf(pNode.getText())));
                        TagRenderer.writeEndTag(out, "span");
                    } else
                    {
                        out.write(escapeHtml(String.valueOf(pNode.getText())));
                    }
                }
                // Closes the eventer span, the nobr and the outer key-down span, in that order.
                TagRenderer.writeEndTag(out, "span");
                TagRenderer.writeEndTag(out, "nobr");
                TagRenderer.writeEndTag(out, "span");
            } else
            {
                // Container rows use a three-cell table: the expander image, a cell that renders
                // the node's content component, and a cell holding a focus exit span.
                TagRenderer.writeBeginTag(out, "table");
                String borderValue = "0";
                TagRenderer.writeAttribute(out, "border", borderValue, encode);
                String cellpaddingValue = "0";
                TagRenderer.writeAttribute(out, "cellpadding", cellpaddingValue, encode);
                String cellspacingValue = "0";
                TagRenderer.writeAttribute(out, "cellspacing", cellspacingValue, encode);

                // The key-down handler sits on the table itself here, where the inline branch puts
                // it on the outer span.
                String eventHandler = ((com.torberel.htmlb.unifiedrendering.controls.Tree) vo)
                        .getJSEventFunction(ClientEvent.TREENODEKEYDOWN,
                                (com.torberel.htmlb.unifiedrendering.controls.TreeNode) pNode, manager);
                if (eventHandler != null && eventHandler.length() > 0)
                {
                    manager.write(" onkeydown=\"");
                    manager.write(eventHandler);
                    manager.write("\" ");
                }

                TagRenderer.writeTagRightChar(out);

                TagRenderer.writeBeginTag(out, "tbody");
                TagRenderer.writeTagRightChar(out);

                TagRenderer.writeBeginTag(out, "tr");
                TagRenderer.writeTagRightChar(out);

                TagRenderer.writeBeginTag(out, "td");
                String valignValue = "top";
                TagRenderer.writeAttribute(out, "valign", valignValue, encode);

                TagRenderer.writeTagRightChar(out);
                TagRenderer.writeBeginTag(out, "img");
                String alignValue = "top";
                TagRenderer.writeAttribute(out, "align", alignValue, encode);
                String expId = new StringBuffer().append(pNode.getId()).append(":exp").toString();
                TagRenderer.writeAttribute(out, "id", expId, encode);

                String spaceGifSrc = ((ISystem) manager).getSpaceGif();
                TagRenderer.writeAttribute(out, "src", spaceGifSrc, encode);

                // Unlike the inline branch, the toggle handler here is written for any node with
                // children, enabled or not, and the expander class below ignores the enabled flag.
                if (pNode.getHasChildren())
                {
                    String toggleHandler = ((com.torberel.htmlb.unifiedrendering.controls.Tree) vo)
                            .getJSEventFunction(ClientEvent.TREENODETOGGLE,
                                    (com.torberel.htmlb.unifiedrendering.controls.TreeNode) pNode, manager);
                    if (toggleHandler != null && toggleHandler.length() > 0)
                    {
                        manager.write(" onclick=\"");
                        manager.write(toggleHandler);
                        manager.write("\" ");
                    }
                }

                String dragHandler = ((com.torberel.htmlb.unifiedrendering.controls.Tree) vo)
                        .getJSEventFunction(ClientEvent.TREENODEDRAGENTER,
                                (com.torberel.htmlb.unifiedrendering.controls.TreeNode) pNode, manager);
                if (dragHandler != null && dragHandler.length() > 0)
                {
                    manager.write(" ondragenter=\"");
                    manager.write(dragHandler);
                    manager.write("\" ");
                }

                if (pNode.getHasChildren())
                {
                    if (pNode.getIsOpen())
                    {
                        String expClass = "urTreExpOp";
                        TagRenderer.writeAttribute(out, "class", expClass, encode);
                    } else
                    {
                        String expClass = "urTreExpClo";
                        TagRenderer.writeAttribute(out, "class", expClass, encode);
                    }
                } else
                {
                    String expClass = "urTreExpNc";
                    TagRenderer.writeAttribute(out, "class", expClass, encode);
                }

                TagRenderer.writeTagRightChar(out);

                TagRenderer.writeEndTag(out, "img");

                TagRenderer.writeEndTag(out, "td");

                // The content cell carries the eventer id, level and sellevel like the inline
                // branch, plus container="true", tab index -1 and full width.
                TagRenderer.writeBeginTag(out, "td");
                String classValue5 = "urFontStd";
                TagRenderer.writeAttribute(out, "class", classValue5, encode);
                String tabindexValue4 = "-1";
                TagRenderer.writeAttribute(out, "tabindex", tabindexValue4, encode);
                _style_collector = new StringBuffer();
                String widthValue2 = "100%";
                TagRenderer.writeAttribute(out, "width", widthValue2, encode);
                String nowrapValue2 = "";
                TagRenderer.writeAttribute(out, "nowrap", nowrapValue2, encode);
                String containerValue = String.valueOf(true);
                TagRenderer.writeAttribute(out, "container", containerValue, encode);
                String eventerId = new StringBuffer().append(pNode.getId()).append("eventer").toString();
                TagRenderer.writeAttribute(out, "id", eventerId, encode);
                String levelValue = String.valueOf(pLevel);
                TagRenderer.writeAttribute(out, "level", levelValue, encode);

                if (pNode.getSelection() == TreeNodeSelection.PRIMARYSELECTION)
                {
                    String selLevel = String.valueOf(1);
                    TagRenderer.writeAttribute(out, "sellevel", selLevel, encode);
                } else if (pNode.getSelection() == TreeNodeSelection.SECONDARYSELECTION)
                {
                    String selLevel = String.valueOf(2);
                    TagRenderer.writeAttribute(out, "sellevel", selLevel, encode);
                } else
                {
                    String selLevel = String.valueOf(0);
                    TagRenderer.writeAttribute(out, "sellevel", selLevel, encode);
                }

                // Click, mouse-over and right-click handlers are all node-specific here and are
                // attached whether or not the node is enabled.
                String eventHandler2 = ((com.torberel.htmlb.unifiedrendering.controls.Tree) vo)
                        .getJSEventFunction(ClientEvent.TREENODECLICK,
                                (com.torberel.htmlb.unifiedrendering.controls.TreeNode) pNode, manager);
                if (eventHandler2 != null && eventHandler2.length() > 0)
                {
                    manager.write(" onclick=\"");
                    manager.write(eventHandler2);
                    manager.write("\" ");
                }

                eventHandler2 = ((com.torberel.htmlb.unifiedrendering.controls.Tree) vo)
                        .getJSEventFunction(ClientEvent.TREENODEMOUSEOVER,
                                (com.torberel.htmlb.unifiedrendering.controls.TreeNode) pNode, manager);
                if (eventHandler2 != null && eventHandler2.length() > 0)
                {
                    manager.write(" onmouseover=\"");
                    manager.write(eventHandler2);
                    manager.write("\" ");
                }

                eventHandler2 = ((com.torberel.htmlb.unifiedrendering.controls.Tree) vo)
                        .getJSEventFunction(ClientEvent.TREENODERIGHTCLICK,
                                (com.torberel.htmlb.unifiedrendering.controls.TreeNode) pNode, manager);
                if (eventHandler2 != null && eventHandler2.length() > 0)
                {
                    manager.write(" oncontextmenu=\"");
                    manager.write(eventHandler2);
                    manager.write("\" ");
                }

                // A clickable container node gets cursor:hand; otherwise the collector stays empty
                // and no style attribute is written.
                if (pNode.getIsClickable())
                {
                    String cursorValue = "hand";
                    _style_collector.append("cursor:").append(cursorValue).append(";");
                }
                if (_style_collector.length() != 0)
                {
                    TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
                }
                // Once the cell opens, the node's content component renders itself through
                // manager, so its markup lands inside this cell.
                TagRenderer.writeTagRightChar(out);
                ((Component) ((com.torberel.htmlb.unifiedrendering.controls.TreeNode) pContent).getHtmlBTreeNode()
                        .getContent()).render(manager);

                TagRenderer.writeEndTag(out, "td");
                TagRenderer.writeBeginTag(out, "td");
                TagRenderer.writeTagRightChar(out);

                // The exit span's id is the node id plus "-controlexit"; its focus handler is the
                // node-specific control-exit event.
                TagRenderer.writeBeginTag(out, "span");
                String controlExitId = new StringBuffer().append(pNode.getId()).append("-controlexit").toString();
                TagRenderer.writeAttribute(out, "id", controlExitId, encode);
                String controlExitHandler = ((com.torberel.htmlb.unifiedrendering.controls.Tree) vo).getJSEventFunction(
                        ClientEvent.TREENODECONTROLEXIT,
                        (com.torberel.htmlb.unifiedrendering.controls.TreeNode) pNode, manager);
                if (controlExitHandler != null && controlExitHandler.length() > 0)
                {
                    manager.write(" onfocus=\"");
                    manager.write(controlExitHandler);
                    manager.write("\" ");
                }
                TagRenderer.writeTagRightChar(out);
                TagRenderer.writeEndTag(out, "span");

                TagRenderer.writeEndTag(out, "td");
                TagRenderer.writeEndTag(out, "tr");
                TagRenderer.writeEndTag(out, "tbody");
                TagRenderer.writeEndTag(out, "table");
            }
            // Closes the row div opened for this node; for a hidden root nothing was opened and
            // nothing is closed.
            TagRenderer.writeEndTag(out, "div");
        }
        // Children are written into the markup whether the node is open or closed; only the
        // display rule differs.
        if (pNode.getHasChildren())
        {
            TagRenderer.writeBeginTag(out, "div");
            _style_collector = new StringBuffer();
            // The children div id is the node id plus ":children", for example n7:children.
            String childrenId = new StringBuffer().append(pNode.getId()).append(":children").toString();
            TagRenderer.writeAttribute(out, "id", childrenId, encode);
            // urTreNode is added to the children div of a node at level 2 with a visible root, or
            // at level 3 with a hidden root.
            if ((pLevel == 2 && pRootNodeIsVisible) || (pLevel == 3 && !pRootNodeIsVisible))
            {
                String nodeClass = "urTreNode";
                TagRenderer.writeAttribute(out, "class", nodeClass, encode);
            }
            // A closed node's children div gets display:none; an open node's div gets no style
            // attribute.
            if (!pNode.getIsOpen())
            {
                String displayValue = "none";
                _style_collector.append("display:").append(displayValue).append(";");
            }
            if (_style_collector.length() != 0)
            {
                TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
            }
            TagRenderer.writeTagRightChar(out);

            ITreeNode pChildNode;
            // Children are visited in list order, each at pLevel + 1 with isRoot false and the
            // same base offset, so the recursion is as deep as the tree.
            ListIterator iter = pNode.getNodes().getListIterator();

            while (iter.hasNext())
            {
                // The child's own content, flags and selection are read from it and passed down,
                // so each level describes itself.
                pChildNode = (ITreeNode) iter.next();
                renderTreeNodeFragment(vo, manager, pTreeId, pLevel + 1, pChildNode, false, pRootNodeIsVisible,
                        pNodeOffset, pChildNode.getContent(), pChildNode.getIsTextNode(), pChildNode.getIsCaptionNode(),
                        pChildNode.getIsClickable(), pChildNode.getHasPopupMenu(), pChildNode.getEnabled(), pChildNode
                                .getSelection());
            }
            // Closes this node's children div after all descendants have been written.
            TagRenderer.writeEndTag(out, "div");
        }
    }

    /**
     * Replaces the five HTML-significant characters, so "a<b & 'c'" becomes "a&lt;b &amp;
     * &#39;c&#39;". The buffer starts at the input length and grows as entities are added. A null
     * argument would throw; callers wrap their values in String.valueOf.
     */
    private static String escapeHtml(String s)
    {
        // Characters are copied one at a time; only the five listed ones are replaced.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                // Any other character, including non-ASCII ones, is copied unchanged.
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
