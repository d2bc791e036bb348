/*
 * Renders a tree control as nested HTML tables, divs and spans written directly to the page
 * context's writer. render wraps the component in a Tree, replaces null string properties with
 * empty strings and passes everything to renderTreeFragment. renderTreeFragment writes the outer
 * table, an optional title header, two focusable marker spans and then the root node.
 * renderTreeNodeFragment writes one node's row and then calls itself for each child with the level
 * raised by one, so indentation and CSS class depend on depth and on whether the root is shown.
 * Node and title text go through renderUrBaseTextDirTagFragment or encodeHtml, which escape markup
 * characters, while node content components render themselves into the same page context.
 */
package com.torberel.htmlb.unifiedrendering.op6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITree;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITreeNode;
import com.torberel.htmlb.unifiedrendering.controls.Tree;
import com.torberel.htmlb.unifiedrendering.controls.TreeNode;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.TreeNodeDesign;
import com.torberel.htmlb.unifiedrendering.enums.TreeNodeSelection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ListIterator;

/**
 * Holds no fields: every method takes the page context and writes through its writer, so output
 * order follows call order.
 */
public class TreeRenderer extends AtomHtmlbRenderer {

  /**
   * Entry point for a tree component. The Tree built here is also passed on as the IUIElement, and
   * renderTreeNodeFragment casts it back to Tree to look up client event handlers, so the element
   * given to the fragment methods must be a Tree whenever nodes are rendered.
   */
  public void render(Component component, IPageContext manager) {
    ITree pControl = new Tree(component, manager);
    manager.registerStylesheet("ur_tree");

//null properties are rendered as empty strings
    String tmpId = pControl.getId();
    if (tmpId == null)
      tmpId = "";

    String tmpTitle = pControl.getTitle();
    if (tmpTitle == null)
      tmpTitle = "";

    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null)
      tmpTooltip = "";

    String tmpMinHeight = pControl.getMinHeight();
    if (tmpMinHeight == null)
      tmpMinHeight = "";

    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null)
      tmpWidth = "";

    // After the null replacement above, the fragment method can test each string with "".equals,
    // so an absent id, tooltip, min height or width simply leaves out its attribute or style
    // entry.
    renderTreeFragment((IUIElement)pControl, manager, tmpId, tmpTitle, pControl.getRootNodeIsVisible(), tmpTooltip, pControl.getRoot(), pControl.getCanCollapseAll(), pControl.getCanExpandAll(), tmpMinHeight, tmpWidth, pControl.getTitleVisible(), pControl.getVisibility(), pControl.getEnabled(), pControl.getTextDirection());
  }

  /**
   * Writes the whole tree frame: table > tbody > tr > td (valign top, optional height) >
   * div.urTreWhl, holding either the title header or a bare focusable span, then the node markup,
   * then a closing focusable span. The string arguments must be non-null, as render ensures, and
   * pRoot must be non-null because its getters are read whether or not the root is visible.
   */
  public void renderTreeFragment(IUIElement pControl, IPageContext manager, String pId, String pTitle, boolean pRootNodeIsVisible, String pTooltip, ITreeNode pRoot, boolean pCanCollapseAll, boolean pCanExpandAll, String pMinHeight, String pWidth, boolean pTitleVisible, Visibility pVisibility, boolean pEnabled, ForcedTextDirection pTextDirection) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<table");
    TagRenderer.writeAttribute(out, "border" ,"0", false);
    TagRenderer.writeAttribute(out, "cellpadding" ,"0", false);
    TagRenderer.writeAttribute(out, "cellspacing" ,"0", false);

    // Collects the outer table's inline style as name:value; pairs so several entries share one
    // style attribute. Example: visibility BLANK and width 300px give style
    // visibility:hidden;width:300px;.
    StringBuffer styleCollector = new StringBuffer();
    if (pVisibility == Visibility.BLANK)
    {
      String visibilityValue = "hidden";
       
      styleCollector.append("visibility:");
      styleCollector.append(visibilityValue);
      styleCollector.append(";");
    }

    String id = pId;
    if (!"".equals(id))
      TagRenderer.writeAttribute(out, "id" ,id, false);

    // Every tree table carries ct=TR, whatever its properties.
    String ctValue = "TR";
    TagRenderer.writeAttribute(out, "ct" ,ctValue, false);

    String width = pWidth;
    if (!"".equals(width))
    {
      styleCollector.append("width:");
      styleCollector.append(width);
      styleCollector.append(";");
    }

    if (styleCollector.length() > 0)
      TagRenderer.writeAttribute(out, "style" ,styleCollector, false);

    // 62 is the character code for '>', so each out.write(62) closes the start tag still open;
    // every attribute of that tag must be written before it.
    out.write(62);
    out.write("<tbody");
    out.write(62);
    out.write("<tr");
    out.write(62);
    out.write("<td");

    String align = "top";
    TagRenderer.writeAttribute(out, "valign" ,align, false);

    // A fresh buffer for the cell's style, since the table's style has already been written.
    // Example: min height 200px gives the td style height:200px;.
    styleCollector = new StringBuffer();
    if (!"".equals(pMinHeight))
    {
      styleCollector.append("height:");
      styleCollector.append(pMinHeight);
      styleCollector.append(";");
    }

    if (styleCollector.length() > 0)
      TagRenderer.writeAttribute(out, "style" ,styleCollector, false);

    out.write(62);
    out.write("<div");
    TagRenderer.writeAttribute(out, "class" ,"urTreWhl", false);

//ids derived from an empty tree id are skipped
    String rId = pId + "-r";
    if (!"-r".equals(rId))
      TagRenderer.writeAttribute(out, "id" ,rId, false);

    // The tooltip is passed with true as the last flag, as are the other caller-supplied text
    // values in this class, such as node tooltips and icon paths.
    String tooltip = pTooltip;
    if (!"".equals(tooltip))
      TagRenderer.writeAttribute(out, "title" ,tooltip, true);

    out.write(62);
    // With a visible title the header is a one-row table: the title cell holds a focusable span
    // with id <treeId>-skipstart, and a second cell of width 100% holding a non-breaking space
    // fills the rest of the row.
    if (pTitleVisible)
    {
      out.write("<table");
      TagRenderer.writeAttribute(out, "border" ,"0", false);
      TagRenderer.writeAttribute(out, "cellpadding" ,"0", false);
      TagRenderer.writeAttribute(out, "cellspacing" ,"0", false);
      TagRenderer.writeAttribute(out, "class" ,"urTreHead", false);
      out.write(62);
      out.write("<tbody");
      out.write(62);
      out.write("<tr");
      TagRenderer.writeAttribute(out, "height" ,"16", false);
      out.write(62);
      out.write("<td");
      TagRenderer.writeAttribute(out, "class" ,"urTreTit", false);
      out.write(" nowrap");
      out.write(62);
      // tabindex 0 puts this span in the keyboard tab order; the else branch writes the same span,
      // so -skipstart exists whether or not the title is shown.
      out.write("<span");
      TagRenderer.writeAttribute(out, "tabindex" ,"0", false);
      TagRenderer.writeAttribute(out, "ti" ,"0", false);

      String skipStartId = pId + "-skipstart";
      if (!"-skipstart".equals(skipStartId))
        TagRenderer.writeAttribute(out, "id" ,skipStartId, false);

      out.write(62);

      // The title is escaped and, only if its forced direction differs from the page direction,
      // wrapped in a span with dir.
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pTitle);
      out.write("</span>");
      out.write("</td>");
      out.write("<td");
      TagRenderer.writeAttribute(out, "style" ,"width:100%", false);
      out.write(62);
      out.write("&nbsp;");
      out.write("</td>");
      out.write("</tr>");
      out.write("</table>");
    }
    else
    {
      // Without a title only the empty focusable span is written, keeping the same -skipstart id
      // as in the titled case.
      out.write("<span");
      TagRenderer.writeAttribute(out, "tabindex" ,"0", false);
      TagRenderer.writeAttribute(out, "ti" ,"0", false);

      String skipStartId = pId + "-skipstart";
      if (!"-skipstart".equals(skipStartId))
        TagRenderer.writeAttribute(out, "id" ,skipStartId, false);

      out.write(62);
      out.write("</span>");
    }

    // A visible root is wrapped in an extra div with id <treeId>-child; for a hidden root the call
    // below writes no row of its own, only the root's children container.
    if (pRootNodeIsVisible)
    {
      out.write("<div");

      String expId = pId + "-child";
      if (!"-child".equals(expId))
        TagRenderer.writeAttribute(out, "id" ,expId, false);

      out.write(62);

      // The root starts at level 0 with a node offset of 3, the base padding in pixels that every
      // descendant inherits; the last two arguments are both 1 for the root.
      renderTreeNodeFragment(pControl, manager, pId, 0, pRoot, pRoot.getNodes(), true, pRootNodeIsVisible, 3, pRoot.getContent(), pRoot.getIsTextNode(), pRoot.getIsCaptionNode(), pRoot.getIsClickable(), pRoot.getHasPopupMenu(), pRoot.getEnabled(), pRoot.getSelection(), pRoot.getTextDirection(), 1, 1);
      out.write("</div>");
    }
    else
    {
      renderTreeNodeFragment(pControl, manager, pId, 0, pRoot, pRoot.getNodes(), true, pRootNodeIsVisible, 3, pRoot.getContent(), pRoot.getIsTextNode(), pRoot.getIsCaptionNode(), pRoot.getIsClickable(), pRoot.getHasPopupMenu(), pRoot.getEnabled(), pRoot.getSelection(), pRoot.getTextDirection(), 1, 1);
    }
    // Closes the urTreWhl div. The trailing -skipend span gives a focusable element after the
    // nodes, as -skipstart gives one before them.
    out.write("</div>");
    out.write("<span");
    TagRenderer.writeAttribute(out, "tabindex" ,"0", false);
    TagRenderer.writeAttribute(out, "ti" ,"0", false);

    String skipEndId = pId + "-skipend";
    if (!"-skipend".equals(skipEndId))
      TagRenderer.writeAttribute(out, "id" ,skipEndId, false);

    out.write(62);
    out.write("</span>");
    out.write("</td>");
    out.write("</tr>");
    out.write("</table>");
  }

  /**
   * Writes one node and, recursively, its subtree. pLevel is the depth (root 0), pIsRoot is true
   * only for the first call, and pNodeOffset is the base padding passed unchanged to every child.
   * Enabled, selection, clickability and popup state are read from pNode's getters, while
   * pIsTextNode and pIsCaptionNode choose between the table layout and the span layout. pNode must
   * be a TreeNode and pControl a Tree, since both are cast for hover menus and event lookup.
   */
  public void renderTreeNodeFragment(IUIElement pControl, IPageContext manager, String pTreeId, int pLevel, ITreeNode pNode, IURCollection pCNodes, boolean pIsRoot, boolean pRootNodeIsVisible, int pNodeOffset, IUIElement pContent, boolean pIsTextNode, boolean pIsCaptionNode, boolean pIsClickable, boolean pHasPopupMenu, boolean pEnabled, TreeNodeSelection pSelection, ForcedTextDirection pTextDirection, int pIdx, int pCnt) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    // A node with a popup menu registers its hover menu even when its own row is not written, as
    // for a hidden root. Menus that require a form are registered on the current form, all others
    // on the document.
    if (pNode.getHasPopupMenu())
    {
      HoverMenu menu;
      menu = ((TreeNode)pNode).getHtmlBTreeNode().getHoverMenu();
      if (menu.requiresForm())
        manager.getCurrentForm().registerHoverMenu(menu);
      else
        manager.getDocument().registerHoverMenu(menu);
    }

//an invisible root node renders only its children
    if ((pIsRoot && pRootNodeIsVisible) || !pIsRoot)
    {
      // Outer node div. Only enabled nodes get the TREENODECLICK handler as onclick, and a null or
      // empty handler writes no onclick at all.
      out.write("<div");

      StringBuffer styleCollector = new StringBuffer();
      if (pNode.getEnabled())
      {
        String eventHandler = ((Tree)pControl).getJSEventFunction(ClientEvent.TREENODECLICK, (TreeNode)pNode, manager);
        if (eventHandler != null && eventHandler.length() > 0) {
          manager.write(" onclick=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }
      }

      String tooltip = pNode.getTooltip();
      if (!"".equals(tooltip))
        TagRenderer.writeAttribute(out, "title" ,tooltip, true);

      // sellevel is written only when a selection is set: ordinal 1 gives 1, ordinal 2 gives 2,
      // any other gives 0. The content cell or text span below repeats the same mapping.
      int selLevel;
      if (pNode.getSelection() != null)
      {
        switch (pNode.getSelection().ordinalValue())
        {
          case 1:
            selLevel = 1;
            TagRenderer.writeAttribute(out, "sellevel" ,selLevel, false);
            break;
          case 2:
            selLevel = 2;
            TagRenderer.writeAttribute(out, "sellevel" ,selLevel, false);
            break;
          default:
            selLevel = 0;
            TagRenderer.writeAttribute(out, "sellevel" ,selLevel, false);
        }
      }

      String id = pNode.getId();
      if (!"".equals(id))
        TagRenderer.writeAttribute(out, "id" ,id, false);

      if (pNode.getIsOpen())
      {
        String statusValue = "open";
        TagRenderer.writeAttribute(out, "status" ,statusValue, false);
      }
      else
      {
        String statusValue = "closed";
        TagRenderer.writeAttribute(out, "status" ,statusValue, false);
      }

      // The class list is the urTreNl<n> depth class, then a selection class (ordinal 1 urTreNSel,
      // ordinal 2 urTreNSel2), then urTreNlDsbl for a disabled node or urTreNlExp for an open
      // enabled one. The depth number is pLevel when the root is hidden and pLevel+1 when it is
      // shown, capped at 4. Example: visible root, level 2, open and enabled gives "urTreNl3
      // urTreNlExp", with two spaces because the depth class already ends in one.
      if (pNode.getHasChildren())
      {
        if (!pRootNodeIsVisible)
        {
          StringBuffer classCollector = new StringBuffer();
          if (pLevel > 3)
            classCollector.append("urTreNl4 ");
          else
            classCollector.append("urTreNl" + pLevel + " ");

          if (pNode.getSelection() != null)
          {
            switch (pNode.getSelection().ordinalValue())
            {
              case 1:
                classCollector.append(" ");
                classCollector.append("urTreNSel");
                break;
              case 2:
                classCollector.append(" ");
                classCollector.append("urTreNSel2");
            }
          }

          if (!pNode.getEnabled())
          {
            classCollector.append(" ");
            classCollector.append("urTreNlDsbl");
          }
          else
          {
            if (pNode.getIsOpen())
            {
              classCollector.append(" ");
              classCollector.append("urTreNlExp");
            }
          }

          TagRenderer.writeAttribute(out, "class" ,classCollector, false);
        }
        else
        {
          StringBuffer classCollector = new StringBuffer();
          if (pLevel > 3)
            classCollector.append("urTreNl4 ");
          else
            classCollector.append("urTreNl" + (pLevel + 1) + " ");

          if (pNode.getSelection() != null)
          {
            switch (pNode.getSelection().ordinalValue())
            {
              case 1:
                classCollector.append(" ");
                classCollector.append("urTreNSel");
                break;
              case 2:
                classCollector.append(" ");
                classCollector.append("urTreNSel2");
            }
          }

          if (!pNode.getEnabled())
          {
            classCollector.append(" ");
            classCollector.append("urTreNlDsbl");
          }
          else
          {
            if (pNode.getIsOpen())
            {
              classCollector.append(" ");
              classCollector.append("urTreNlExp");
            }
          }

          TagRenderer.writeAttribute(out, "class" ,classCollector, false);
        }
      }
      else
      {
        // Childless nodes take the same depth and selection classes as branches; no disabled class
        // is added in this branch.
        StringBuffer classCollector = new StringBuffer();
        if (!pRootNodeIsVisible)
        {
          if (pLevel > 3)
            classCollector.append("urTreNl4 ");
          else
            classCollector.append("urTreNl" + pLevel + " ");
        }
        else
        {
          if (pLevel > 3)
            classCollector.append("urTreNl4 ");
          else
            classCollector.append("urTreNl" + (pLevel + 1) + " ");
        }

        if (pNode.getSelection() != null)
        {
          switch (pNode.getSelection().ordinalValue())
          {
            case 1:
              classCollector.append(" ");
              classCollector.append("urTreNSel");
              break;
            case 2:
              classCollector.append(" ");
              classCollector.append("urTreNSel2");
          }
        }

        if (pNode.getIsOpen() && pNode.getHasChildren())
        {
          classCollector.append(" ");
          classCollector.append("urTreNlExp");
        }

        TagRenderer.writeAttribute(out, "class" ,classCollector, false);
      }

//indent by level; one level less when the root node is hidden
      if (!pRootNodeIsVisible)
      {
        // Padding goes on the right for right-to-left pages and on the left otherwise. Example
        // with offset 3: visible root at level 2 gives 3+2*10 = 23px, hidden root at level 2 gives
        // 3+1*10 = 13px, so the first shown level starts at 3px either way. The id variable is
        // reused here for the padding string; the node id has already been written.
        if (manager.getIsRTL())
        {
          id = (pNodeOffset+(((pLevel-1)*10)))+"px";
          if (!"px".equals(id))
          {
            styleCollector.append("padding-right:");
            styleCollector.append(id);
            styleCollector.append(";");
          }
        }
        else
        {
          id = (pNodeOffset+(((pLevel-1)*10)))+"px";
          if (!"px".equals(id))
          {
            styleCollector.append("padding-left:");
            styleCollector.append(id);
            styleCollector.append(";");
          }
        }
      }
      else
      {
        if (manager.getIsRTL())
        {
          id = (pNodeOffset+((pLevel*10)))+"px";
          if (!"px".equals(id))
          {
            styleCollector.append("padding-right:");
            styleCollector.append(id);
            styleCollector.append(";");
          }
        }
        else
        {
          id = (pNodeOffset+((pLevel*10)))+"px";
          if (!"px".equals(id))
          {
            styleCollector.append("padding-left:");
            styleCollector.append(id);
            styleCollector.append(";");
          }
        }
      }

      out.write(" nowrap");

      if (styleCollector.length() > 0)
        TagRenderer.writeAttribute(out, "style" ,styleCollector, false);

      out.write(62);
      // Two layouts: ordinary nodes, neither text nor caption nodes, use a one-row table of
      // expander icon, content cell and end marker; text and caption nodes use nested spans with
      // an anchor around the expander.
      if (!pIsTextNode && !pIsCaptionNode)
      {
        out.write("<table");
        TagRenderer.writeAttribute(out, "border" ,"0", false);
        TagRenderer.writeAttribute(out, "cellpadding" ,"0", false);
        TagRenderer.writeAttribute(out, "cellspacing" ,"0", false);
        out.write(62);
        out.write("<tbody");
        out.write(62);
        out.write("<tr");
        out.write(62);

        out.write("<td");
        TagRenderer.writeAttribute(out, "valign" ,"top", false);
        out.write(62);
        out.write("<img");

        String align = "top";
        TagRenderer.writeAttribute(out, "align" ,align, false);

        // For a node id n1 this gives n1-exp; an empty node id yields just -exp, and the attribute
        // is skipped in the same way as the tree-level ids.
        String expId = pNode.getId() + "-exp";
        if (!"-exp".equals(expId))
          TagRenderer.writeAttribute(out, "id" ,expId, false);

        // Only enabled nodes with children get the TREENODECLICK toggle counterpart,
        // TREENODETOGGLE, on the expander image.
        if (pNode.getEnabled() && pNode.getHasChildren())
        {
          String eventHandler = ((Tree)pControl).getJSEventFunction(ClientEvent.TREENODETOGGLE, (TreeNode)pNode, manager);
          if (eventHandler != null && eventHandler.length() > 0) {
            manager.write(" onclick=\"");
            manager.write(eventHandler);
            manager.write("\" ");
          }
        }

        // Branch nodes pick the open or closed icon by getIsOpen, with _dsbl variants when
        // disabled; childless nodes always show the leaf icon. Paths are built from the style
        // path, stepping up one folder into common/treeview.
        String iconSrc;
        if (pNode.getHasChildren())
        {
          if (!pNode.getEnabled())
          {
            if (pNode.getIsOpen())
            {
              iconSrc = manager.getStylePath() + "../common/treeview/ico12_treebranch_open_dsbl.gif";
              TagRenderer.writeAttribute(out, "src" ,iconSrc, true);
            }
            else
            {
              iconSrc = manager.getStylePath() + "../common/treeview/ico12_treebranch_closed_dsbl.gif";
              TagRenderer.writeAttribute(out, "src" ,iconSrc, true);
            }
          }
          else
          {
            if (pNode.getIsOpen())
            {
              iconSrc = manager.getStylePath() + "../common/treeview/ico12_treebranch_open.gif";
              TagRenderer.writeAttribute(out, "src" ,iconSrc, true);
            }
            else
            {
              iconSrc = manager.getStylePath() + "../common/treeview/ico12_treebranch_closed.gif";
              TagRenderer.writeAttribute(out, "src" ,iconSrc, true);
            }
          }
        }
        else
        {
          iconSrc = manager.getStylePath() + "../common/treeview/ico12_treeleaf.gif";
          TagRenderer.writeAttribute(out, "src" ,iconSrc, true);
        }

        out.write(62);
        out.write("</td>");
        // Content cell: width 100%, the container flag, id <nodeId>-cnt-start, the node level and
        // sellevel. This cell gets the TREENODECLICK handler whether or not the node is enabled,
        // unlike the outer div.
        out.write("<td");
        TagRenderer.writeAttribute(out, "class" ,"urFontStd", false);
        TagRenderer.writeAttribute(out, "tabindex" ,"-1", false);
        TagRenderer.writeAttribute(out, "ti" ,"-1", false);

        // styleCollector is reset here so the padding collected for the outer div does not carry
        // over into this cell's style.
        styleCollector = new StringBuffer();
        align = "100%";
        TagRenderer.writeAttribute(out, "width" ,align, false);
        out.write(" nowrap");

        // level is the plain depth, so the root's content cell shows level 0 whatever the root's
        // visibility.
        TagRenderer.writeAttribute(out, "container" ,true, false);

        String cntStartId = pNode.getId() + "-cnt-start";
        if (!"-cnt-start".equals(cntStartId))
          TagRenderer.writeAttribute(out, "id" ,cntStartId, false);

        int level = pLevel;
        TagRenderer.writeAttribute(out, "level" ,level, false);

        if (pNode.getSelection() != null)
        {
          switch (pNode.getSelection().ordinalValue())
          {
            case 1:
              selLevel = 1;
              TagRenderer.writeAttribute(out, "sellevel" ,selLevel, false);
              break;
            case 2:
              selLevel = 2;
              TagRenderer.writeAttribute(out, "sellevel" ,selLevel, false);
              break;
            default:
              selLevel = 0;
              TagRenderer.writeAttribute(out, "sellevel" ,selLevel, false);
          }
        }

        String eventHandler = ((Tree)pControl).getJSEventFunction(ClientEvent.TREENODECLICK, (TreeNode)pNode, manager);
        if (eventHandler != null && eventHandler.length() > 0) {
          manager.write(" onclick=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }

        // Clickable nodes get cursor:hand in the cell style; the style attribute is written only
        // when this entry exists.
        if (pNode.getIsClickable())
        {
          String cursor = "hand";
          styleCollector.append("cursor:");
          styleCollector.append(cursor);
          styleCollector.append(";");
        }

        if (styleCollector.length() > 0)
          TagRenderer.writeAttribute(out, "style" ,styleCollector, false);

        // After the tag is closed, the node's content component renders itself into the same page
        // context; pContent must be a TreeNode whose htmlb node holds a Component.
        out.write(62);

        ((com.torberel.htmlb.Component)((TreeNode)pContent).getHtmlBTreeNode().getContent()).render(manager);
        out.write("</td>");
        out.write("<td");
        out.write(62);
        out.write("<span");

        // The end marker span, id <nodeId>-cnt-end, pairs with -cnt-start so the two ids bracket
        // the rendered content.
        String cntEndId = pNode.getId() + "-cnt-end";
        if (!"-cnt-end".equals(cntEndId))
          TagRenderer.writeAttribute(out, "id" ,cntEndId, false);

        out.write(62);
        out.write("</span>");
        out.write("</td>");
        out.write("</tr>");
        out.write("</table>");
      }
      else
      {
        // Span layout: an outer span, a nowrap span, then an anchor around the expander image.
        // Only enabled nodes with children get href javascript:void(0) and the toggle handler, so
        // every other anchor has no href.
        out.write("<span");
        out.write(62);
        out.write("<span");

        styleCollector = new StringBuffer();
        String whiteSpace = "nowrap";
        styleCollector.append("white-space:");
        styleCollector.append(whiteSpace);
        styleCollector.append(";");
        if (styleCollector.length() > 0)
          TagRenderer.writeAttribute(out, "style" ,styleCollector, false);

        out.write(62);
        out.write("<a");
        if (pNode.getEnabled() && pNode.getHasChildren())
        {
          TagRenderer.writeAttribute(out, "href" ,"javascript:void(0);", true);

          String eventHandler = ((Tree)pControl).getJSEventFunction(ClientEvent.TREENODETOGGLE, (TreeNode)pNode, manager);
          if (eventHandler != null && eventHandler.length() > 0) {
            manager.write(" onclick=\"");
            manager.write(eventHandler);
            manager.write("\" ");
          }
        }

        out.write(62);
        out.write("<img");

        String align = "top";
        TagRenderer.writeAttribute(out, "align" ,align, false);

        String expId = pNode.getId() + "-exp";
        if (!"-exp".equals(expId))
          TagRenderer.writeAttribute(out, "id" ,expId, false);

        String iconSrc;
        if (pNode.getHasChildren())
        {
          if (!pNode.getEnabled())
          {
            if (pNode.getIsOpen())
            {
              iconSrc = manager.getStylePath() + "../common/treeview/ico12_treebranch_open_dsbl.gif";
              TagRenderer.writeAttribute(out, "src" ,iconSrc, true);
            }
            else
            {
              iconSrc = manager.getStylePath() + "../common/treeview/ico12_treebranch_closed_dsbl.gif";
              TagRenderer.writeAttribute(out, "src" ,iconSrc, true);
            }
          }
          else
          {
            if (pNode.getIsOpen())
            {
              iconSrc = manager.getStylePath() + "../common/treeview/ico12_treebranch_open.gif";
              TagRenderer.writeAttribute(out, "src" ,iconSrc, true);
            }
            else
            {
              iconSrc = manager.getStylePath() + "../common/treeview/ico12_treebranch_closed.gif";
              TagRenderer.writeAttribute(out, "src" ,iconSrc, true);
            }
          }
        }
        else
        {
          iconSrc = manager.getStylePath() + "../common/treeview/ico12_treeleaf.gif";
          TagRenderer.writeAttribute(out, "src" ,iconSrc, true);
        }

        out.write(62);
        out.write("</a>");
        // The text span's class follows node state: enabled and clickable gives urTreNoEnblClk
        // with clickable=true, enabled only gives urTreNoEnbl, and disabled gives urTreNoDsbl; the
        // last two both write clickable=false.
        out.write("<span");
        String nodeClass;
        if (pNode.getEnabled())
        {
          if (pNode.getIsClickable())
          {
            nodeClass = "urTreNoEnblClk";
            TagRenderer.writeAttribute(out, "class" ,nodeClass, false);

            TagRenderer.writeAttribute(out, "clickable" ,true, false);
          }
          else
          {
            nodeClass = "urTreNoEnbl";
            TagRenderer.writeAttribute(out, "class" ,nodeClass, false);

            TagRenderer.writeAttribute(out, "clickable" ,false, false);
          }
        }
        else
        {
          nodeClass = "urTreNoDsbl";
          TagRenderer.writeAttribute(out, "class" ,nodeClass, false);

          TagRenderer.writeAttribute(out, "clickable" ,false, false);
        }

        String cntStartId = pNode.getId() + "-cnt-start";
        if (!"-cnt-start".equals(cntStartId))
          TagRenderer.writeAttribute(out, "id" ,cntStartId, false);

        int level = pLevel;
        TagRenderer.writeAttribute(out, "level" ,level, false);

        if (pNode.getSelection() != null)
        {
          switch (pNode.getSelection().ordinalValue())
          {
            case 1:
              selLevel = 1;
              TagRenderer.writeAttribute(out, "sellevel" ,selLevel, false);
              break;
            case 2:
              selLevel = 2;
              TagRenderer.writeAttribute(out, "sellevel" ,selLevel, false);
              break;
            default:
              selLevel = 0;
              TagRenderer.writeAttribute(out, "sellevel" ,selLevel, false);
          }
        }

        out.write(62);

        // Caption nodes render their content component, wrapped in an urTreNoEmp span when the
        // design is EMPHASIZED; all other nodes in this layout write an optional icon and their
        // escaped text.
        if (pNode.getIsCaptionNode())
        {
          if (pNode.getNodeDesign() == TreeNodeDesign.EMPHASIZED)
          {
            out.write("<span");
            String emphasisClass = "urTreNoEmp";
            TagRenderer.writeAttribute(out, "class" ,emphasisClass, false);
            out.write(62);

            ((com.torberel.htmlb.Component)((TreeNode)pContent).getHtmlBTreeNode().getContent()).render(manager);
            out.write("</span>");
          }
          else
          {
            ((com.torberel.htmlb.Component)((TreeNode)pContent).getHtmlBTreeNode().getContent()).render(manager);
          }
        }
        else
        {
          // At most one custom icon is written: the enabled source for enabled nodes, the disabled
          // source for disabled ones, each only when not empty and followed by two non-breaking
          // spaces. Both sources must be non-null, because equals is called on them.
          if (pNode.getEnabled() && !pNode.getEnabledIconSrc().equals(""))
          {
            out.write("<img");

            align = "middle";
            TagRenderer.writeAttribute(out, "align" ,align, false);

            iconSrc = pNode.getEnabledIconSrc();
            TagRenderer.writeAttribute(out, "src" ,iconSrc, true);
            out.write(62);
            out.write("&nbsp;");
            out.write("&nbsp;");
          }

          if (!pNode.getEnabled() && !pNode.getDisabledIconSrc().equals(""))
          {
            out.write("<img");

            align = "middle";
            TagRenderer.writeAttribute(out, "align" ,align, false);

            iconSrc = pNode.getDisabledIconSrc();
            TagRenderer.writeAttribute(out, "src" ,iconSrc, true);
            out.write(62);
            out.write("&nbsp;");
            out.write("&nbsp;");
          }

          // Emphasized text goes inside an urTreNoEmp span that carries its own dir handling,
          // while plain text goes through renderUrBaseTextDirTagFragment, which adds a span only
          // when needed.
          if (pNode.getNodeDesign() == TreeNodeDesign.EMPHASIZED)
          {
            out.write("<span");
            String emphasisClass = "urTreNoEmp";
            TagRenderer.writeAttribute(out, "class" ,emphasisClass, false);
//dir is only written when it differs from the page direction
            ForcedTextDirection forcedDirection = pTextDirection;
            // Only ordinals 0 and 1 can write dir: 0 writes ltr on a right-to-left page, 1 writes
            // rtl on a left-to-right page; any other value, or null, writes none.
            if (forcedDirection != null)
              switch (forcedDirection.ordinalValue())
              {
                case 0:
                  if (manager.getIsRTL())
                  {
                    String dir = "ltr";
                    TagRenderer.writeAttribute(out, "dir" ,dir, false);
                  }
                  break;

                case 1:
                  if (!manager.getIsRTL())
                  {
                    String dir = "rtl";
                    TagRenderer.writeAttribute(out, "dir" ,dir, false);
                  }
              }

            out.write(62);
            out.write(encodeHtml(String.valueOf(pNode.getText())));
            out.write("</span>");
          }
          else
          {
            renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pNode.getText());
          }
        }

        // Closes, innermost first, the text span, the nowrap span and the outer span.
        out.write("</span>");
        out.write("</span>");
        out.write("</span>");
      }

      out.write("</div>");
    }

    // The children container follows the row even for a hidden root, which is how a hidden root
    // still shows its children. It has the id <nodeId>-child and gets display:none when the node
    // is closed, so the children of a closed node are still written into the page.
    if (pNode.getHasChildren())
    {
      out.write("<div");
      StringBuffer styleCollector = new StringBuffer();

      String id = pNode.getId() + "-child";
      if (!"-child".equals(id))
        TagRenderer.writeAttribute(out, "id" ,id, false);

      // urTreNode marks the container at level 2 under a visible root, or at level 3 under a
      // hidden one.
      if ((pLevel==2 && pRootNodeIsVisible) || (pLevel == 3 && !pRootNodeIsVisible))
      {
        String nodeClass = "urTreNode";
        TagRenderer.writeAttribute(out, "class" ,nodeClass, false);
      }

      if (!pNode.getIsOpen())
      {
        String displayValue = "none";
        styleCollector.append("display:");
        styleCollector.append(displayValue);
        styleCollector.append(";");
      }

      if (styleCollector.length() > 0)
        TagRenderer.writeAttribute(out, "style" ,styleCollector, false);

      out.write(62);

      // Children are visited in list order, each one level deeper, with pIsRoot false and the same
      // offset and root visibility as this node.
      for (ListIterator iter = pNode.getNodes().getListIterator(); iter.hasNext(); )
      {
        ITreeNode pChildNode =  (ITreeNode)iter.next();

        renderTreeNodeFragment(pControl, manager, pTreeId, pLevel+1, pChildNode, pChildNode.getNodes(), false, pRootNodeIsVisible, pNodeOffset, pChildNode.getContent(), pChildNode.getIsTextNode(), pChildNode.getIsCaptionNode(), pChildNode.getIsClickable(), pChildNode.getHasPopupMenu(), pChildNode.getEnabled(), pChildNode.getSelection(), pChildNode.getTextDirection(), pCNodes.getCurrentIndex()+1, pCNodes.getLength());
      }

      out.write("</div>");
    }
  }

  /**
   * Example: RTL on a left-to-right page compares true with false, so the text gets a span with
   * dir=rtl; RTL on a right-to-left page, or INHERIT on any page, writes the text bare. A null
   * direction counts as not RTL, so it is bare on left-to-right pages and gets a span with no dir
   * on right-to-left ones. Because pText goes through String.valueOf, a null text is written as
   * the word null.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText) {
    PrintWriter out = (PrintWriter)manager.getWriter();
//wrap the text only when its forced direction differs from the page direction
    if (pTextDirection == ForcedTextDirection.INHERIT || (pTextDirection == ForcedTextDirection.RTL)==manager.getIsRTL())
      out.write(encodeHtml(String.valueOf(pText)));
    else
    {
      out.write("<span");
      ForcedTextDirection forcedDirection = pTextDirection;
      if (forcedDirection != null)
        switch (forcedDirection.ordinalValue())
        {
          case 0:
            String ltrDir = "ltr";
            TagRenderer.writeAttribute(out, "dir" ,ltrDir, false);
            break;

          case 1:
            String rtlDir = "rtl";
            TagRenderer.writeAttribute(out, "dir" ,rtlDir, false);
        }

      out.write(62);
      out.write(encodeHtml(String.valueOf(pText)));
      out.write("</span>");
    }
  }

  /**
   * Replaces the five characters &, <, >, " and ' with entities and copies every other character
   * unchanged, so a<b becomes a&lt;b. The buffer starts at the input length because the output is
   * never shorter. text must be non-null; the callers in this class pass String.valueOf results.
   */
  private static String encodeHtml(String text) {
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
