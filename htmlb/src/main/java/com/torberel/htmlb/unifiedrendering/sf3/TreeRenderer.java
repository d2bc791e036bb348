/*
 * Renders a tree control as HTML tables, divs and spans, written straight to the page context's
 * writer. render wraps the component in a Tree, registers the tree's text keys and the ur_tree
 * stylesheet, replaces null strings with empty ones, and passes everything to renderTreeFragment.
 * That method writes the outer table, an optional title bar with collapse-all and expand-all
 * icons, a scroll wrapper chosen from the scrolling mode, and focusable spans before and after the
 * nodes. renderTreeNodeFragment then walks the node collections depth-first, writing a div for
 * each displayed node and a child div for each parent. All output goes to one writer, so the call
 * order is the markup order.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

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
 * Has no instance fields: all per-render data travels through method parameters and the page
 * context, and the only shared state is the static list of text keys.
 */
public class TreeRenderer extends AtomHtmlbRenderer {
  /**
   * Loaded once when the class initialises and shared by every render; render registers each key
   * on the page document before it writes any markup.
   */
  private static List textKeys = UrUtil.getUrTextKeys("TREE");

  /**
   * Registers the texts and stylesheet, reads every attribute from a Tree view of the component,
   * and leaves all markup to renderTreeFragment.
   */
  public void render(Component component, IPageContext manager) {
    ITree pControl = new Tree(component, manager);

    // Runs on every render, so a page with several trees registers the same keys once per tree.
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String) textKeys.get(x));
    }

    manager.registerStylesheet("ur_tree");

    // Nulls become "" because renderTreeFragment tests emptiness with "".equals and calls equals
    // on height and width directly, and it builds ids by concatenation; a null id would otherwise
    // give "null-r" instead of the "-r" that the fragment treats as no id.
    String tmpId = pControl.getId();
    if (tmpId == null) {
      tmpId = "";
    }

    String tmpTitle = pControl.getTitle();
    if (tmpTitle == null) {
      tmpTitle = "";
    }

    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) {
      tmpTooltip = "";
    }

    String tmpHeight = pControl.getHeight();
    if (tmpHeight == null) {
      tmpHeight = "";
    }

    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) {
      tmpWidth = "";
    }

    // The control is passed as IUIElement, but renderTreeFragment and renderTreeNodeFragment cast
    // it back to Tree, so whatever is passed here must be a Tree, as it is in render.
    renderTreeFragment((IUIElement) pControl, manager, tmpId, tmpTitle, pControl.getRootNodeIsVisible(),
      tmpTooltip, pControl.getRoot(), pControl.getCanCollapseAll(), pControl.getCanExpandAll(), tmpHeight, tmpWidth, pControl.getTitleVisible(),
      pControl.getVisibility(), pControl.getEnabled(), pControl.getTextDirection(), pControl.getScrollingMode());
  }

  /**
   * Writes the whole control around the node tree. pId, pTitle, pTooltip, pHeight and pWidth must
   * be non-null, using "" for absent values, because emptiness is tested by string comparison and
   * pHeight and pWidth are dereferenced. pControl must be a Tree and pRoot must be non-null. The
   * markup is a one-cell table whose cell holds a urTreWhl div (title bar or lead span, then the
   * nodes) followed by a trailing focus span.
   */
  public void renderTreeFragment(IUIElement pControl, IPageContext manager, String pId, String pTitle,
    boolean pRootNodeIsVisible, String pTooltip, ITreeNode pRoot, boolean pCanCollapseAll,
    boolean pCanExpandAll, String pHeight, String pWidth, boolean pTitleVisible,
    Visibility pVisibility, boolean pEnabled,
    ForcedTextDirection pTextDirection,
    ScrollingMode pScrollingMode) {

    // Tags and attributes go through this writer, while event handler attributes are written with
    // manager.write, so both calls take part in building the same tag.
    PrintWriter out = (PrintWriter) manager.getWriter();

    // Styles
    out.write("<table");
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);

    // Collects the CSS for the outer table. Visibility BLANK writes visibility:hidden, which hides
    // the tree but keeps its space in the layout.
    StringBuffer style = new StringBuffer();

    if (pVisibility == Visibility.BLANK) {
      style.append("visibility:");
      style.append("hidden");
      style.append(";");
    }

    // An empty id writes no id attribute. The derived ids further down (-r, -skipstart, -child,
    // -skipend) follow the same rule.
    if (!"".equals(pId)) {
      TagRenderer.writeAttribute(out, "id", pId, false);
    }

    TagRenderer.writeAttribute(out, "ct", "TR", false);

    // A single space-separated attribute naming CSS classes that the node markup below also uses
    // for selection, expansion and disabled states.
    TagRenderer.writeAttribute(out, "usedclasses", "urTreNSel urTreNSel2 urTreNlExp urTreExpClo urTreExpOp urTreNlDsbl", true);

    // The t and tt attributes appear only when getIs508 is true; the title additionally requires a
    // visible, non-empty title.
    if (manager.getIs508()) {
      if (pTitleVisible) {
        if (!"".equals(pTitle)) {
          TagRenderer.writeAttribute(out, "t", pTitle, true);
        }
      }

      if (!"".equals(pTooltip)) {
        TagRenderer.writeAttribute(out, "tt", pTooltip, true);
      }
    }

    // Width goes on the outer table, while the height is applied to the inner cell below and to
    // the scroll wrapper.
    if (!"".equals(pWidth)) {
      style.append("width:");
      style.append(pWidth);
      style.append(";");
    }

    // The attribute is skipped when nothing was collected, e.g. a visible tree with no width
    // writes no style on the outer table.
    if (style.length() > 0) {
      TagRenderer.writeAttribute(out, "style", style, false);
    }
    // End Styles

    out.write('>');

    // tbody
    out.write("<tbody");
    out.write('>');

    // <tr>
    out.write("<tr");
    out.write('>');

    // <td>
    // Styles
    out.write("<td");
    TagRenderer.writeAttribute(out, "valign", "top", false);

    style = new StringBuffer();

    if (!"".equals(pHeight)) {
      style.append("height:");
      style.append(pHeight);
      style.append(";");
    }

    // The cell always gets width:100%, so the length check that follows always passes here.
    style.append("width:");
    style.append("100%");
    style.append(";");

    if (style.length() > 0) {
      TagRenderer.writeAttribute(out, "style", style, false);
    }

    // End Styles
    out.write('>');

    // <div>
    out.write("<div");
    TagRenderer.writeAttribute(out, "class", "urTreWhl", false);

    // Example: pId "tree1" gives "tree1-r"; an empty pId gives "-r", and that exact value is what
    // suppresses the id.
    String rootId = pId + "-r";

    if (!"-r".equals(rootId)) {
      TagRenderer.writeAttribute(out, "id", rootId, false);
    }

    // The tooltip is written as the native title and, when getIs508 is true, also as tt on this
    // div.
    if (!"".equals(pTooltip)) {
      TagRenderer.writeAttribute(out, "title", pTooltip, true);
    }

    if (manager.getIs508()) {
      if (!"".equals(pTooltip)) {
        TagRenderer.writeAttribute(out, "tt", pTooltip, true);
      }
    }

    out.write('>');

    // A visible title produces a header table with the title cell, a filler cell and the pager
    // cell with the icons. Otherwise only the focusable lead span from the else branch is written,
    // so keyboard entry behaves the same either way.
    if (pTitleVisible) {
      // <table> Title
      out.write("<table");
      // Styles
      TagRenderer.writeAttribute(out, "border", "0", false);
      TagRenderer.writeAttribute(out, "cellpadding", "0", false);
      TagRenderer.writeAttribute(out, "cellspacing", "0", false);
      TagRenderer.writeAttribute(out, "class", "urTreHead", false);
      // End Styles
      out.write('>');
      // tbody
      out.write("<tbody");
      out.write('>');
      // <tr>
      out.write("<tr");
      TagRenderer.writeAttribute(out, "height", "16px", false);
      out.write('>');

      // <td>
      // Styles
      out.write("<td");
      TagRenderer.writeAttribute(out, "class", "urTreTit", false);
      // End Styles
      out.write(" nowrap");
      out.write('>');
      // <span>
      // Styles
      out.write("<span");
      // tabindex 0 puts this span in the tab order, and its onfocus carries the TREEENTER handler.
      // Together with the trailing -skipend span, it frames the nodes in the tab sequence.
      TagRenderer.writeAttribute(out, "tabindex", "0", false);
      TagRenderer.writeAttribute(out, "ti", "0", false);
      String skipStartId = pId + "-skipstart";
      if (!"-skipstart".equals(skipStartId)) {
        TagRenderer.writeAttribute(out, "id", skipStartId, false);
      }

      // The handler is written only when the control returns a non-empty function string; null or
      // "" leaves the span without onfocus.
      String enterJSFkt = ((Tree) (pControl)).getJSEventFunction(ClientEvent.TREEENTER, manager);
      if (enterJSFkt != null && enterJSFkt.length() > 0) {
        manager.write(" onfocus=\"");
        manager.write(enterJSFkt);
        manager.write("\" ");
      }
      // End Styles
      out.write('>');
      // <urBaseTextDir>
      this.renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pTitle);
      // </urBaseTextDir>
      // </span>

      out.write("</span>");
      out.write("</td>");

      // fill space
      out.write("<td");

      // A width of 100% lets the filler cell take the remaining row width, which pushes the nowrap
      // pager cell to the far end of the header.
      TagRenderer.writeAttribute(out, "style", "width:100%", false);

      out.write('>');

      out.write("&nbsp;");
      out.write("</td>");

      // <td>
      // Styles
      out.write("<td");
      TagRenderer.writeAttribute(out, "class", "urPagerWhl", false);
      // End Styles
      out.write(" nowrap");
      out.write('>');

      // Each icon is the space gif whose look comes from its class. When enabled, it gets the
      // enabled class and the TREECOLLAPSEALL onclick; when disabled, it gets the Dsbl class and
      // no handler. Both states get the same translated title.
      if (pCanCollapseAll) {
        // <img>
        // Styles
        out.write("<img");
        // The empty alt is written only when getIs508 is true.
        if (manager.getIs508()) {
          TagRenderer.writeAttribute(out, "alt", "", true);
        }

        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);

        if (pEnabled) {
          TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urTreSelNone", false);

          String clickJSFkt = pControl.getJSEventFunction(ClientEvent.TREECOLLAPSEALL, manager);
          if (clickJSFkt != null && clickJSFkt.length() > 0) {
            manager.write(" onclick=\"");
            manager.write(clickJSFkt);
            manager.write("\" ");
          }

          StringBuffer title = new StringBuffer();
          List param = new ArrayList();
          // The key is translated with an empty parameter list, so the title is the plain
          // translated text.
          title.append(TagRenderer.translate("#SAPUR_TR_COLLAPSE_ALL", param, manager));
          TagRenderer.writeAttribute(out, "title", title, true);
        }
        else {
          TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urTreSelNoneDsbl", false);

          StringBuffer title = new StringBuffer();
          List param = new ArrayList();
          title.append(TagRenderer.translate("#SAPUR_TR_COLLAPSE_ALL", param, manager));
          TagRenderer.writeAttribute(out, "title", title, true);
        }
        // End Styles
        out.write('>');
        // </img>
      }

      // Same structure as the collapse-all icon, with the TREEEXPANDALL event, the urTreSelAll
      // classes and the expand-all text key.
      if (pCanExpandAll) {
        // <img>
        // Styles
        out.write("<img");
        if (manager.getIs508()) {
          TagRenderer.writeAttribute(out, "alt", "", true);
        }

        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);

        if (pEnabled) {
          TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urTreSelAll", false);

          String clickJSFkt = pControl.getJSEventFunction(ClientEvent.TREEEXPANDALL, manager);
          if (clickJSFkt != null && clickJSFkt.length() > 0) {
            manager.write(" onclick=\"");
            manager.write(clickJSFkt);
            manager.write("\" ");
          }

          StringBuffer title = new StringBuffer();
          List param = new ArrayList();
          title.append(TagRenderer.translate("#SAPUR_TR_EXPAND_ALL", param, manager));
          TagRenderer.writeAttribute(out, "title", title, true);
        }
        else {
          TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urTreSelAllDsbl", false);

          StringBuffer title = new StringBuffer();
          List param = new ArrayList();
          title.append(TagRenderer.translate("#SAPUR_TR_EXPAND_ALL", param, manager));
          TagRenderer.writeAttribute(out, "title", title, true);
        }
        // End Styles
        out.write('>');
        // </img>
      }

      out.write("</td>");
      // </td>

      out.write("</tr>");
      out.write("</table>");
      // </table>
    }
    else {
      // Without a title bar, only the lead focus span is written, with the same id, tab index and
      // TREEENTER onfocus as in the title cell.
      out.write("<span");
      TagRenderer.writeAttribute(out, "tabindex", "0", false);

      TagRenderer.writeAttribute(out, "ti", "0", false);

      String skipStartId = pId + "-skipstart";
      if (!"-skipstart".equals(skipStartId)) {
        TagRenderer.writeAttribute(out, "id", skipStartId, false);
      }

      String enterJSFkt = ((Tree) (pControl)).getJSEventFunction(ClientEvent.TREEENTER, manager);
      if (enterJSFkt != null && enterJSFkt.length() > 0) {
        manager.write(" onfocus=\"");
        manager.write(enterJSFkt);
        manager.write("\" ");
      }

      out.write('>');
      out.write("</span>");
    }

    // With a visible root, a div with id pId-child always wraps the nodes, and the scrolling style
    // is added only when the mode is not NONE.
    if (pRootNodeIsVisible) {
      out.write("<div");

      style = new StringBuffer();

      // Trace: AUTO with height 300px and width 100% gives
      // width:100%;height:300px;overflow-x:auto;overflow-y:auto;. The same mode with height 300px
      // and width 200px takes the else branch and gives
      // width:100%;height:300px;height:300px;overflow:auto;.
      if (pScrollingMode != ScrollingMode.NONE) {
        style.append("width:");
        style.append("100%");
        style.append(";");

        // An empty height and an explicit 100% height both become height:100%.
        if (pHeight.equals("") || pHeight.equals("100%")) {
          style.append("height:");
          style.append("100%");
          style.append(";");
        }
        else {
          style.append("height:");
          style.append(pHeight);
          style.append(";");
        }

        // When either dimension is empty or 100%, overflow is set per axis, and an axis whose own
        // value is empty gets no overflow rule. Only when both are fixed does the single overflow
        // property apply.
        if (pHeight.equals("100%") || pHeight.equals("") || pWidth.equals("100%") || pWidth.equals("")) {
          if (!pWidth.equals("")) {
            if (pScrollingMode == ScrollingMode.AUTO) {
              style.append("overflow-x:");
              style.append("auto");
              style.append(";");
            }

            if (pScrollingMode == ScrollingMode.BOTH) {
              style.append("overflow-x:");
              style.append("scroll");
              style.append(";");
            }

            if (pScrollingMode == ScrollingMode.HIDE) {
              style.append("overflow-x:");
              style.append("hidden");
              style.append(";");
            }
          }

          if (!pHeight.equals("")) {
            if (pScrollingMode == ScrollingMode.AUTO) {
              style.append("overflow-y:");
              style.append("auto");
              style.append(";");
            }

            if (pScrollingMode == ScrollingMode.BOTH) {
              style.append("overflow-y:");
              style.append("scroll");
              style.append(";");
            }

            if (pScrollingMode == ScrollingMode.HIDE) {
              style.append("overflow-y:");
              style.append("hidden");
              style.append(";");
            }
          }
        }
        else {
          style.append("height:");
          style.append(pHeight);
          style.append(";");

          if (pScrollingMode == ScrollingMode.AUTO) {
            style.append("overflow:");
            style.append("auto");
            style.append(";");
          }

          if (pScrollingMode == ScrollingMode.BOTH) {
            style.append("overflow:");
            style.append("scroll");
            style.append(";");
          }

          if (pScrollingMode == ScrollingMode.HIDE) {
            style.append("overflow:");
            style.append("hidden");
            style.append(";");
          }
        }
      }

      // With an empty pId, this gives "-child", which is then not written as an id.
      String childId = pId + "-child";

      if (!"-child".equals(childId)) {
        TagRenderer.writeAttribute(out, "id", childId, false);
      }

      // With scrolling NONE, the style buffer stays empty and the div carries only its id.
      if (style.length() > 0) {
        TagRenderer.writeAttribute(out, "style", style, false);
      }

      // The root is rendered next at level 0, with node offset 3 and index 1 of 1. Each recursion
      // level adds one to the level, and the offset passes down unchanged into the padding
      // arithmetic.
      out.write('>');

      // <tree nodes>
      this.renderTreeNodeFragment(pControl, manager, pId, 0, pRoot, pRoot.getNodes(), true, pRootNodeIsVisible, 3, pRoot.getContent(),
        pRoot.getIsTextNode(), pRoot.getIsCaptionNode(), pRoot.getIsClickable(), pRoot.getHasPopupMenu(), pRoot.getEnabled(), pRoot.getSelection(),
        pRoot.getTextDirection(), 1, 1);
      // </tree nodes>

      out.write("</div>");
      // </div>

    }
    else {
      // With a hidden root, a wrapper div (without an id) is written only for a scrolling mode
      // other than NONE; with NONE, the nodes go straight into the urTreWhl div.
      if (pScrollingMode != ScrollingMode.NONE) {
        out.write("<div");
        // Styles
        style = new StringBuffer();

        style.append("width:");
        style.append("100%");
        style.append(";");

        if (pHeight.equals("") || pHeight.equals("100%")) {
          style.append("height:");
          style.append("100%");
          style.append(";");
        }
        else {
          style.append("height:");
          style.append(pHeight);
          style.append(";");
        }

        // Only height decides here: e.g. BOTH with height "" gives
        // width:100%;height:100%;overflow-y:scroll;, whatever the width is.
        if (pHeight.equals("100%") || pHeight.equals("")) {
          if (pScrollingMode == ScrollingMode.AUTO) {
            style.append("overflow-y:");
            style.append("auto");
            style.append(";");
          }

          if (pScrollingMode == ScrollingMode.BOTH) {
            style.append("overflow-y:");
            style.append("scroll");
            style.append(";");
          }

          if (pScrollingMode == ScrollingMode.HIDE) {
            style.append("overflow-y:");
            style.append("hidden");
            style.append(";");
          }
        }
        else {
          // With a fixed height, overflow applies to both axes, e.g. HIDE with 250px gives
          // width:100%;height:250px;height:250px;overflow:hidden;.
          style.append("height:");
          style.append(pHeight);
          style.append(";");

          if (pScrollingMode == ScrollingMode.AUTO) {
            style.append("overflow:");
            style.append("auto");
            style.append(";");
          }

          if (pScrollingMode == ScrollingMode.BOTH) {
            style.append("overflow:");
            style.append("scroll");
            style.append(";");
          }

          if (pScrollingMode == ScrollingMode.HIDE) {
            style.append("overflow:");
            style.append("hidden");
            style.append(";");
          }
        }

        if (style.length() > 0) {
          TagRenderer.writeAttribute(out, "style", style, false);
        }

        // End Styles
        out.write('>');

        // <tree nodes>
        renderTreeNodeFragment(pControl, manager, pId, 0, pRoot, pRoot.getNodes(), true, pRootNodeIsVisible, 3, pRoot.getContent(),
          pRoot.getIsTextNode(), pRoot.getIsCaptionNode(), pRoot.getIsClickable(), pRoot.getHasPopupMenu(), pRoot.getEnabled(), pRoot.getSelection(),
          pRoot.getTextDirection(), 1, 1);
        // </tree nodes>

        out.write("</div>");
      }
      else {
        // <tree nodes>
        this.renderTreeNodeFragment(pControl, manager, pId, 0, pRoot, pRoot.getNodes(), true, pRootNodeIsVisible, 3, pRoot.getContent(),
          pRoot.getIsTextNode(), pRoot.getIsCaptionNode(), pRoot.getIsClickable(), pRoot.getHasPopupMenu(), pRoot.getEnabled(), pRoot.getSelection(),
          pRoot.getTextDirection(), 1, 1);
        // </tree nodes>
      }
    }

    // Closes the urTreWhl div; each branch above has already closed any wrapper div it opened.
    out.write("</div>");
    // </div>

    out.write("<span");
    // The trailing span mirrors the lead span: tabindex 0, the same TREEENTER onfocus, and the id
    // pId-skipend unless pId is empty.
    TagRenderer.writeAttribute(out, "tabindex", "0", false);
    TagRenderer.writeAttribute(out, "ti", "0", false);

    String enterJSFkt = ((Tree) (pControl)).getJSEventFunction(ClientEvent.TREEENTER, manager);
    if (enterJSFkt != null && enterJSFkt.length() > 0) {
      manager.write(" onfocus=\"");
      manager.write(enterJSFkt);
      manager.write("\" ");
    }

    String skipEndId = pId + "-skipend";
    if (!"-skipend".equals(skipEndId)) {
      TagRenderer.writeAttribute(out, "id", skipEndId, false);
    }
    out.write('>');
    out.write("</span>");
    // </span>

    out.write("</td>");
    // </td>

    out.write("</tr>");

    out.write("</table>");
    // </table>
  }

  /**
   * Writes one node and then, recursively, its children. pControl must be a Tree and pNode and
   * pContent must be TreeNodes, because of the casts. pIdx is the 1-based position among siblings
   * and pCnt the sibling count. pContent, pIsTextNode, pIsCaptionNode, pHasPopupMenu and
   * pTextDirection come from the caller, while other decisions read pNode's getters directly, and
   * every caller passes values taken from the same node. pTreeId is only passed on to the
   * children.
   */
  public void renderTreeNodeFragment(IUIElement pControl, IPageContext manager, String pTreeId, int pLevel,
    ITreeNode pNode, IURCollection pCNodes, boolean pIsRoot, boolean pRootNodeIsVisible, int pNodeOffset,
    IUIElement pContent, boolean pIsTextNode, boolean pIsCaptionNode, boolean pIsClickable,
    boolean pHasPopupMenu, boolean pEnabled, TreeNodeSelection pSelection,
    ForcedTextDirection pTextDirection, int pIdx, int pCnt) {

    PrintWriter out = (PrintWriter) manager.getWriter();

    // Each node with a popup menu registers it before any markup, even a hidden root. A menu that
    // requires a form goes to the current form, and any other menu goes to the document.
    if (pNode.getHasPopupMenu()) {
      HoverMenu menu = ((TreeNode) pNode).getHtmlBTreeNode().getHoverMenu();

      if (menu.requiresForm()) {
        manager.getCurrentForm().registerHoverMenu(menu);
      }
      else {
        manager.getDocument().registerHoverMenu(menu);
      }
    }

    // Reads as (root and root visible) or not root, so only a hidden root writes no div; its
    // children are still rendered by the block at the end.
    if (pIsRoot && pRootNodeIsVisible || !pIsRoot) {
      out.write("<div");

      StringBuffer style = new StringBuffer();

      // Builds the st code: "+" for an open parent, "-" for a closed parent, "s" for selection
      // ordinal 1 or 2, "6" for a clickable node whose selection is NONE, and "d" when disabled.
      // Example: an open parent with selection ordinal 2, not clickable and disabled, gives "+sd".
      StringBuffer tmpStr = new StringBuffer();

      if (pNode.getHasChildren()) {
        if (pNode.getIsOpen()) {
          tmpStr.append("+");
        }
        else {
          tmpStr.append("-");
        }
      }

      // A null selection adds nothing to the code.
      TreeNodeSelection selection = pNode.getSelection();
      if (selection != null) {
        switch (selection.ordinalValue()) {
          case 1:
            tmpStr.append("s");
            break;
          case 2:
            tmpStr.append("s");
            break;
          default:
            tmpStr.append("");
            break;
        }
      }

      if (pNode.getIsClickable() && pNode.getSelection() == TreeNodeSelection.NONE) {
        tmpStr.append("6");
      }

      if (!pNode.getEnabled()) {
        tmpStr.append("d");
      }

      TagRenderer.writeAttribute(out, "st", tmpStr, true);

      // The s attribute is "e" for an emphasized node and is otherwise written as an empty value.
      StringBuffer sbTemp = new StringBuffer();

      if (pNode.getNodeDesign() == TreeNodeDesign.EMPHASIZED) {
        sbTemp.append("e");
      }

      TagRenderer.writeAttribute(out, "s", sbTemp, false);

      // The tp code: "F" for a node with children, "L" for a leaf, plus "C" when the node is
      // neither a text nor a caption node. A leaf holding a control gives "LC".
      sbTemp = new StringBuffer();

      if (pNode.getHasChildren()) {
        sbTemp.append("F");
      }
      else {
        sbTemp.append("L");
      }

      if (!pNode.getIsTextNode() && !pNode.getIsCaptionNode()) {
        sbTemp.append("C");
      }

      TagRenderer.writeAttribute(out, "tp", sbTemp, true);

      // lv is the recursion depth: 0 for the root, 1 for its children, and so on.
      TagRenderer.writeAttribute(out, "lv", pLevel, true);

      // Only when getIs508 is true: text and tooltip as t and tt, the sibling position and count
      // as idx and ic, the child count as ici for parents, and ctx=1 when the node has a popup
      // menu.
      if (manager.getIs508()) {
        String text = pNode.getText();

        if (!"".equals(text)) {
          TagRenderer.writeAttribute(out, "t", text, true);
        }

        String tooltip = pNode.getTooltip();

        if (!"".equals(tooltip)) {
          TagRenderer.writeAttribute(out, "tt", tooltip, true);
        }

        TagRenderer.writeAttribute(out, "idx", pIdx, true);

        TagRenderer.writeAttribute(out, "ic", pCnt, true);

        if (pNode.getHasChildren()) {
          TagRenderer.writeAttribute(out, "ici", pCNodes.getLength(), true);
        }

        if (pHasPopupMenu) {
          TagRenderer.writeAttribute(out, "ctx", 1, true);
        }
      }

      // The keydown handler is attached to every node; the click and context menu handlers below
      // are attached only to enabled nodes.
      String keyDownJSFkt = ((Tree) (pControl)).getJSEventFunction(ClientEvent.TREENODEKEYDOWN,
        ((TreeNode) (pNode)), manager);
      if (keyDownJSFkt != null && keyDownJSFkt.length() > 0) {
        manager.write(" onkeydown=\"");
        manager.write(keyDownJSFkt);
        manager.write("\" ");
      }

      if (pNode.getEnabled()) {
        String clickJSFkt = ((Tree) (pControl)).getJSEventFunction(ClientEvent.TREENODECLICK,
          ((TreeNode) (pNode)), manager);
        if (clickJSFkt != null && clickJSFkt.length() > 0) {
          manager.write(" onclick=\"");
          manager.write(clickJSFkt);
          manager.write("\" ");
        }

        if (pHasPopupMenu) {
          // The context menu function is requested from the control without the node, so
          // node-specific data goes out separately in the ud attribute when it is non-empty.
          String contextMenuJSFkt = pControl.getJSEventFunction(ClientEvent.TREENODECONTEXTMENU, manager);
          if (contextMenuJSFkt != null && contextMenuJSFkt.length() > 0) {
            manager.write(" oncontextmenu=\"");
            manager.write(contextMenuJSFkt);
            manager.write("\" ");
          }

          String userData = pNode.getUserData();

          if (!"".equals(userData)) {
            TagRenderer.writeAttribute(out, "ud", userData, true);
          }
        }
      }

      String title = pNode.getTooltip();

      if (!"".equals(title)) {
        TagRenderer.writeAttribute(out, "title", title, true);
      }

      // Selection ordinal 1 gives sellevel 1, ordinal 2 gives sellevel 2, any other gives 0, and a
      // null selection writes no sellevel.
      selection = pNode.getSelection();
      if (selection != null) {
        switch (selection.ordinalValue()) {
          case 1:
            TagRenderer.writeAttribute(out, "sellevel", 1, false);
            break;
          case 2:
            TagRenderer.writeAttribute(out, "sellevel", 2, false);
            break;
          default:
            TagRenderer.writeAttribute(out, "sellevel", 0, false);
            break;
        }
      }

      // An empty node id writes no id. The derived ids -exp, -cnt-start, -cnt-end and -child built
      // from it are then suppressed by the same comparison.
      String nodeId = pNode.getId();
      if (!"".equals(nodeId)) {
        TagRenderer.writeAttribute(out, "id", nodeId, false);
      }

      // The level class is urTreNl plus the level, capped at urTreNl4 once the level is above 3.
      // With a visible root, the level is shifted by one: level 2 gives urTreNl3 with a visible
      // root and urTreNl2 with a hidden one, and level 3 with a visible root also reaches
      // urTreNl4.
      if (pNode.getHasChildren()) {
        if (!pRootNodeIsVisible) {
          // Class Styles
          sbTemp = new StringBuffer();

          if (pLevel > 3) {
            sbTemp.append("urTreNl4 ");
          }
          else {
            sbTemp.append("urTreNl" + pLevel + " ");
          }

          selection = pNode.getSelection();
          if (selection != null) {
            switch (selection.ordinalValue()) {
              case 1:
                sbTemp.append(" ").append("urTreNSel");
                break;
              case 2:
                sbTemp.append(" ").append("urTreNSel2");
                break;
              default:
                break;
            }
          }

          // For a parent, a disabled state wins: urTreNlDsbl is added instead of urTreNlExp even
          // if the node is open.
          if (!pNode.getEnabled()) {
            sbTemp.append(" ").append("urTreNlDsbl");
          }
          else if (pNode.getIsOpen()) {
            sbTemp.append(" ").append("urTreNlExp");
          }

          TagRenderer.writeAttribute(out, "class", sbTemp, false);
          // End Class Styles
        }
        else {
          sbTemp = new StringBuffer();

          if (pLevel > 3) {
            sbTemp.append("urTreNl4 ");
          }
          else {
            sbTemp.append("urTreNl" + (pLevel + 1) + " ");
          }

          selection = pNode.getSelection();
          if (selection != null) {
            switch (selection.ordinalValue()) {
              case 1:
                sbTemp.append(" ").append("urTreNSel");
                break;
              case 2:
                sbTemp.append(" ").append("urTreNSel2");
                break;
              default:
                break;
            }
          }

          if (!pNode.getEnabled()) {
            sbTemp.append(" ").append("urTreNlDsbl");
          }
          else if (pNode.getIsOpen()) {
            sbTemp.append(" ").append("urTreNlExp");
          }

          TagRenderer.writeAttribute(out, "class", sbTemp, false);
        }
      }
      else {
        // A leaf gets the same level and selection classes as a parent but no disabled class.
        sbTemp = new StringBuffer();

        if (!pRootNodeIsVisible) {
          if (pLevel > 3) {
            sbTemp.append("urTreNl4 ");
          }
          else {
            sbTemp.append("urTreNl" + pLevel + " ");
          }
        }
        else {
          if (pLevel > 3) {
            sbTemp.append("urTreNl4 ");
          }
          else {
            sbTemp.append("urTreNl" + (pLevel + 1) + " ");
          }
        }

        selection = pNode.getSelection();
        if (selection != null) {
          switch (selection.ordinalValue()) {
            case 1:
              sbTemp.append(" ").append("urTreNSel");
              break;
            case 2:
              sbTemp.append(" ").append("urTreNSel2");
              break;
            default:
              break;
          }
        }

        if (pNode.getIsOpen() && pNode.getHasChildren()) {
          sbTemp.append(" ").append("urTreNlExp");
        }

        TagRenderer.writeAttribute(out, "class", sbTemp, false);
      }

      // Styles
      if (!pRootNodeIsVisible) {
        if (manager.getIsRTL()) {
          String padding = (pNodeOffset + (pLevel - 1) * 10) + "px";

          if (!"px".equals(padding)) {
            style.append("padding-right:");
            style.append(padding);
            style.append(";");
          }
        }
        else {
          String padding = (pNodeOffset + (pLevel - 1) * 10) + "px";

          if (!"px".equals(padding)) {
            style.append("padding-left:");
            style.append(padding);
            style.append(";");
          }
        }
      }
      else if (manager.getIsRTL()) {
        String padding = (pNodeOffset + pLevel * 10) + "px";

        if (!"px".equals(padding)) {
          style.append("padding-right:");
          style.append(padding);
          style.append(";");
        }
      }
      else {
        String padding = (pNodeOffset + pLevel * 10) + "px";

        if (!"px".equals(padding)) {
          style.append("padding-left:");
          style.append(padding);
          style.append(";");
        }
      }

      // The bare nowrap attribute is written before the style so that the node line does not wrap.
      out.write(" nowrap");

      if (style.length() > 0) {
        TagRenderer.writeAttribute(out, "style", style, false);
      }

      // End Styles
      out.write('>');

      // A node that is neither text nor caption is laid out as a one-row table: the expander cell,
      // the cell holding the content component, and a cell with the -cnt-end focus span. Text and
      // caption nodes use nested spans instead.
      if (!pIsTextNode && !pIsCaptionNode) {
        // node with a control as content
        out.write("<table");
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);

        // The same TREENODEKEYDOWN handler as on the node div is repeated on the inner table.
        String tableKeyDownJSFkt = ((Tree) (pControl)).getJSEventFunction(ClientEvent.TREENODEKEYDOWN,
          ((TreeNode) (pNode)), manager);
        if (tableKeyDownJSFkt != null && tableKeyDownJSFkt.length() > 0) {
          manager.write(" onkeydown=\"");
          manager.write(tableKeyDownJSFkt);
          manager.write("\" ");
        }

        out.write('>');
        out.write("<tbody");
        out.write('>');
        out.write("<tr");
        out.write('>');
        out.write("<td");
        TagRenderer.writeAttribute(out, "valign", "top", false);
        out.write('>');

        // <img>
        // Styles
        out.write("<img");
        TagRenderer.writeAttribute(out, "align", "top", false);
        if (manager.getIs508()) {
          TagRenderer.writeAttribute(out, "alt", "", true);
        }

        // The expander image id is the node id plus -exp and is skipped when the node id is empty.
        String expId = pNode.getId() + "-exp";

        if (!"-exp".equals(expId)) {
          TagRenderer.writeAttribute(out, "id", expId, false);
        }

        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);

        // In this layout, the toggle handler depends only on having children; the text layout also
        // requires the node to be enabled.
        if (pNode.getHasChildren()) {
          String clickJSFkt = ((Tree) (pControl)).getJSEventFunction(ClientEvent.TREENODETOGGLE,
            ((TreeNode) (pNode)), manager);
          if (clickJSFkt != null && clickJSFkt.length() > 0) {
            manager.write(" onclick=\"");
            manager.write(clickJSFkt);
            manager.write("\" ");
          }
        }

        String dragEnterJSFkt = ((Tree) (pControl)).getJSEventFunction(ClientEvent.TREENODEDRAGENTER,
          ((TreeNode) (pNode)), manager);
        if (dragEnterJSFkt != null && dragEnterJSFkt.length() > 0) {
          manager.write(" ondragenter=\"");
          manager.write(dragEnterJSFkt);
          manager.write("\" ");
        }

        // End Styles
        if (pNode.getHasChildren()) {
          // The expander class is urTreExpOp when open, urTreExpClo when closed, and urTreExpNc
          // for a leaf.
          if (pNode.getIsOpen()) {
            TagRenderer.writeAttribute(out, "class", "urTreExpOp", false);
          }
          else {
            TagRenderer.writeAttribute(out, "class", "urTreExpClo", false);
          }
        }
        else {
          TagRenderer.writeAttribute(out, "class", "urTreExpNc", false);
        }

        out.write('>');
        // </img>

        out.write("</td>");

        out.write("<td");
        // Styles
        TagRenderer.writeAttribute(out, "class", "urFontStd", false);

        // tabindex -1 makes the content cell focusable by script but keeps it out of the tab
        // order.
        TagRenderer.writeAttribute(out, "tabindex", "-1", false);

        TagRenderer.writeAttribute(out, "ti", "-1", false);

        style = new StringBuffer();

        TagRenderer.writeAttribute(out, "width", "100%", false);

        // additional attributes
        out.write(" nowrap");
        // The content cell carries container, level and sellevel attributes, using the same
        // selection mapping as on the node div.
        TagRenderer.writeAttribute(out, "container", true, false);

        String cntStartId = pNode.getId() + "-cnt-start";
        if (!"-cnt-start".equals(cntStartId)) {
          TagRenderer.writeAttribute(out, "id", cntStartId, false);
        }

        TagRenderer.writeAttribute(out, "level", pLevel, false);

        selection = pNode.getSelection();
        if (selection != null) {
          switch (selection.ordinalValue()) {
            case 1:
              TagRenderer.writeAttribute(out, "sellevel", 1, false);
              break;
            case 2:
              TagRenderer.writeAttribute(out, "sellevel", 2, false);
              break;
            default:
              TagRenderer.writeAttribute(out, "sellevel", 0, false);
              break;
          }
        }

        String mouseOverJSFkt = ((Tree) (pControl)).getJSEventFunction(ClientEvent.TREENODEMOUSEOVER,
          ((TreeNode) (pNode)), manager);
        if (mouseOverJSFkt != null && mouseOverJSFkt.length() > 0) {
          manager.write(" onmouseover=\"");
          manager.write(mouseOverJSFkt);
          manager.write("\" ");
        }

        // cursor:hand is followed by cursor:pointer; browsers that understand pointer take the
        // later declaration, and others keep hand.
        if (pNode.getIsClickable()) {
          style.append("cursor:");
          style.append("hand");
          style.append(";");
          style.append("cursor:");
          style.append("pointer");
          style.append(";");
        }

        // After this cell opens, the node's content component renders itself into it through the
        // same page context, so pContent must be a TreeNode with a content Component.
        if (style.length() > 0) {
          TagRenderer.writeAttribute(out, "style", style, false);
        }

        // End Styles
        out.write('>');

        // <urCellContent>
        ((Component) (((TreeNode) (pContent)).getHtmlBTreeNode().getContent())).render(manager);
        // </urCellContent>

        out.write("</td>");
        out.write("<td");

        out.write('>');

        // The end span gets the id nodeId-cnt-end and an onfocus that runs this node's
        // TREENODECONTROLEXIT handler.
        out.write("<span");
        String cntEndId = pNode.getId() + "-cnt-end";
        if (!"-cnt-end".equals(cntEndId)) {
          TagRenderer.writeAttribute(out, "id", cntEndId, false);
        }

        String focusJSFkt = ((Tree) (pControl)).getJSEventFunction(ClientEvent.TREENODECONTROLEXIT,
          ((TreeNode) (pNode)), manager);
        if (focusJSFkt != null && focusJSFkt.length() > 0) {
          manager.write(" onfocus=\"");
          manager.write(focusJSFkt);
          manager.write("\" ");
        }

        out.write('>');
        out.write("</span>");
        // </span>

        out.write("</td>");
        // </td>

        out.write("</tr>");
        out.write("</table>");

        // </table>
      }
      else {
        // Text and caption nodes use an outer span, a nowrap span, the expander image and a text
        // span.
        out.write("<span");
        out.write('>');
        out.write("<span");

        style = new StringBuffer();
        style.append("white-space:");
        style.append("nowrap");
        style.append(";");

        // The check always passes here, because white-space:nowrap was just appended.
        if (style.length() > 0) {
          TagRenderer.writeAttribute(out, "style", style, false);
        }

        out.write('>');

        // <img>
        // Styles
        out.write("<img");
        TagRenderer.writeAttribute(out, "align", "top", false);

        if (manager.getIs508()) {
          TagRenderer.writeAttribute(out, "alt", "", true);
        }

        String expId = pNode.getId() + "-exp";

        if (!"-exp".equals(expId)) {
          TagRenderer.writeAttribute(out, "id", expId, false);
        }

        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);

        // A disabled parent gets no toggle handler in this layout, although its expander still
        // shows the open or closed class.
        if (pNode.getEnabled() && pNode.getHasChildren()) {
          String clickJSFkt = ((Tree) (pControl)).getJSEventFunction(ClientEvent.TREENODETOGGLE,
            ((TreeNode) (pNode)), manager);
          if (clickJSFkt != null && clickJSFkt.length() > 0) {
            manager.write(" onclick=\"");
            manager.write(clickJSFkt);
            manager.write("\" ");
          }
        }

        String dragEnterJSFkt = ((Tree) (pControl)).getJSEventFunction(ClientEvent.TREENODEDRAGENTER,
          ((TreeNode) (pNode)), manager);
        if (dragEnterJSFkt != null && dragEnterJSFkt.length() > 0) {
          manager.write(" ondragenter=\"");
          manager.write(dragEnterJSFkt);
          manager.write("\" ");
        }

        // End Styles
        if (pNode.getHasChildren()) {
          // The enabled and disabled branches write the same classes, so only open, closed or leaf
          // decides the expander class.
          if (!pNode.getEnabled()) {
            if (pNode.getIsOpen()) {
              TagRenderer.writeAttribute(out, "class", "urTreExpOp", false);
            }
            else {
              TagRenderer.writeAttribute(out, "class", "urTreExpClo", false);
            }
          }
          else {
            if (pNode.getIsOpen()) {
              TagRenderer.writeAttribute(out, "class", "urTreExpOp", false);
            }
            else {
              TagRenderer.writeAttribute(out, "class", "urTreExpClo", false);
            }
          }
        }
        else {
          TagRenderer.writeAttribute(out, "class", "urTreExpNc", false);
        }

        out.write('>');
        // </img>

        // Text
        out.write("<span");

        // An enabled node gets the control-level mouseout handler, the node-level mouseover
        // handler, and urTreNoEnblClk with clickable=true if clickable, or urTreNoEnbl with
        // clickable=false if not. A disabled node gets urTreNoDsbl with clickable=false and no
        // handlers.
        if (pNode.getEnabled()) {
          String mouseOutJSFkt = pControl.getJSEventFunction(ClientEvent.TREENODEMOUSEOUT, manager);
          if (mouseOutJSFkt != null && mouseOutJSFkt.length() > 0) {
            manager.write(" onmouseout=\"");
            manager.write(mouseOutJSFkt);
            manager.write("\" ");
          }

          String mouseOverJSFkt = ((Tree) (pControl)).getJSEventFunction(ClientEvent.TREENODEMOUSEOVER,
            ((TreeNode) (pNode)), manager);
          if (mouseOverJSFkt != null && mouseOverJSFkt.length() > 0) {
            manager.write(" onmouseover=\"");
            manager.write(mouseOverJSFkt);
            manager.write("\" ");
          }

          if (pNode.getIsClickable()) {
            TagRenderer.writeAttribute(out, "class", "urTreNoEnblClk", false);
            TagRenderer.writeAttribute(out, "clickable", true, false);
          }
          else {
            TagRenderer.writeAttribute(out, "class", "urTreNoEnbl", false);
            TagRenderer.writeAttribute(out, "clickable", false, false);
          }
        }
        else {
          TagRenderer.writeAttribute(out, "class", "urTreNoDsbl", false);
          TagRenderer.writeAttribute(out, "clickable", false, false);
        }

        // The id nodeId-cnt-start, level and sellevel are written on the text span just as on the
        // content cell of the control layout.
        String cntStartId = pNode.getId() + "-cnt-start";
        if (!"-cnt-start".equals(cntStartId)) {
          TagRenderer.writeAttribute(out, "id", cntStartId, false);
        }

        TagRenderer.writeAttribute(out, "level", pLevel, false);

        selection = pNode.getSelection();
        if (selection != null) {
          switch (selection.ordinalValue()) {
            case 1:
              TagRenderer.writeAttribute(out, "sellevel", 1, false);
              break;
            case 2:
              TagRenderer.writeAttribute(out, "sellevel", 2, false);
              break;
            default:
              TagRenderer.writeAttribute(out, "sellevel", 0, false);
              break;
          }
        }
        out.write('>');

        // <text>
        if (pNode.getIsCaptionNode()) {
          // A caption node renders its content component instead of text, wrapped in a urTreNoEmp
          // span when emphasized.
          if (pNode.getNodeDesign() == TreeNodeDesign.EMPHASIZED) {
            out.write("<span");
            TagRenderer.writeAttribute(out, "class", "urTreNoEmp", false);
            out.write('>');
            // <urCellContent>
            ((Component) (((TreeNode) (pContent)).getHtmlBTreeNode().getContent())).render(manager);
            // </urCellContent>
            out.write("</span>");
          }
          else {
            ((Component) (((TreeNode) (pContent)).getHtmlBTreeNode().getContent())).render(manager);
          }
        }
        else {
          // At most one icon is written: the enabled icon for an enabled node with a non-empty
          // source, or the disabled icon for a disabled node with a non-empty source. Each is
          // followed by two non-breaking spaces.
          if (pNode.getEnabled() && !(pNode.getEnabledIconSrc().equals(""))) {
            out.write("<img");
            TagRenderer.writeAttribute(out, "align", "middle", false);

            if (manager.getIs508()) {
              TagRenderer.writeAttribute(out, "alt", "", true);
            }

            TagRenderer.writeAttribute(out, "src", pNode.getEnabledIconSrc(), true);

            out.write('>');
            out.write("&nbsp;");
            out.write("&nbsp;");
          }

          if (!pNode.getEnabled() && !(pNode.getDisabledIconSrc().equals(""))) {
            out.write("<img");
            TagRenderer.writeAttribute(out, "align", "middle", false);

            if (manager.getIs508()) {
              TagRenderer.writeAttribute(out, "alt", "", true);
            }

            TagRenderer.writeAttribute(out, "src", pNode.getDisabledIconSrc(), true);

            out.write('>');
            out.write("&nbsp;");
            out.write("&nbsp;");
          }

          // Emphasized text writes its own urTreNoEmp span and sets dir on it directly, instead of
          // adding the extra span from renderUrBaseTextDirTagFragment.
          if (pNode.getNodeDesign() == TreeNodeDesign.EMPHASIZED) {
            // Text START
            out.write("<span");
            TagRenderer.writeAttribute(out, "class", "urTreNoEmp", false);

            // Ordinal 0 writes dir=ltr only on an RTL page, and ordinal 1 writes dir=rtl only on
            // an LTR page; any other value or null writes no dir.
            ForcedTextDirection tmpDirection = pTextDirection;
            if (tmpDirection != null) {
              switch (tmpDirection.ordinalValue()) {
                case 0:
                  if (manager.getIsRTL()) {
                    TagRenderer.writeAttribute(out, "dir", "ltr", false);
                  }
                  break;
                case 1:
                  if (!manager.getIsRTL()) {
                    TagRenderer.writeAttribute(out, "dir", "rtl", false);
                  }
                  break;
                default:
                  break;
              }
            }

            out.write('>');
            // <text>
            out.write(encodeText(String.valueOf(pNode.getText())));
            // </text>
            out.write("</span>");
          }
          else {
            // <urBaseTextDir>
            this.renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pNode.getText());
            // </urBaseTextDir>
          }
        }
        // These three closings match the text span, the nowrap span and the outer span, innermost
        // first.
        out.write("</span>");
        // </text>
        out.write("</span>");
        out.write("</span>");
      }

      // Closes the node div. The child container below is a sibling of it, not nested inside it.
      out.write("</div>");
    }

    // A parent's children are always written, even under a hidden root or a closed node; a closed
    // node hides them with display:none instead of leaving them out.
    if (pNode.getHasChildren()) {
      out.write("<div");
      StringBuffer style = new StringBuffer();

      String childId = pNode.getId() + "-child";
      if (!"-child".equals(childId)) {
        TagRenderer.writeAttribute(out, "id", childId, false);
      }

      // Reads as (level 2 with a visible root) or (level 3 with a hidden root). Both cases are the
      // container of the third displayed tier, since a visible root itself counts as a tier.
      if (pLevel == 2 && pRootNodeIsVisible || pLevel == 3 && !pRootNodeIsVisible) {
        TagRenderer.writeAttribute(out, "class", "urTreNode", false);
      }

      if (!pNode.getIsOpen()) {
        style.append("display:");
        style.append("none");
        style.append(";");
      }

      if (style.length() > 0) {
        TagRenderer.writeAttribute(out, "style", style, false);
      }

      out.write('>');

      // For each child, idx is getCurrentIndex() + 1, taken right after next(), and ic is the
      // collection length. Each child also gets level + 1, the same offset and root-visibility
      // flag, and its own node collection.
      ListIterator iter = pCNodes.getListIterator();
      while (iter.hasNext()) {
        // <tree nodes child>
        ITreeNode pChildNode = (ITreeNode) iter.next();
        this.renderTreeNodeFragment(pControl, manager, pTreeId, pLevel + 1, pChildNode,
          pChildNode.getNodes(), false, pRootNodeIsVisible, pNodeOffset, pChildNode.getContent(),
          pChildNode.getIsTextNode(), pChildNode.getIsCaptionNode(), pChildNode.getIsClickable(),
          pChildNode.getHasPopupMenu(), pChildNode.getEnabled(), pChildNode.getSelection(),
          pChildNode.getTextDirection(), pCNodes.getCurrentIndex() + 1, pCNodes.getLength());
        // </tree nodes child>
      }

      out.write("</div>");
    }
  }

  /**
   * Writes pText escaped, plain unless a span with a dir is needed. Example: an RTL direction on
   * an LTR page gives a span; RTL on an RTL page or INHERIT gives plain text. A null direction is
   * not INHERIT and not RTL, so on an RTL page it still opens a span, but the switch writes no
   * dir.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager,
    ForcedTextDirection pTextDirection, String pText) {
    PrintWriter out = (PrintWriter) manager.getWriter();

    // only wrap the text when its forced direction differs from the page direction
    if ((pTextDirection != ForcedTextDirection.INHERIT)
      && ((pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL())) {
      out.write("<span");

      // set textdir
      ForcedTextDirection tmpDirection = pTextDirection;

      if (tmpDirection != null) {
        // Ordinal 0 writes dir=ltr and ordinal 1 writes dir=rtl; any other value leaves the span
        // without a dir.
        switch (tmpDirection.ordinalValue()) {
          case 0:
            TagRenderer.writeAttribute(out, "dir", "ltr", false);
            break;
          case 1:
            TagRenderer.writeAttribute(out, "dir", "rtl", false);
            break;
          default:
            break;
        }
      }

      out.write('>');
      // Text START
      out.write(encodeText(String.valueOf(pText)));
      // Text END
      out.write("</span>");
    }
    else {
      out.write(encodeText(String.valueOf(pText)));
    }
  }

  /**
   * Escapes the five HTML-significant characters so node text and titles cannot open tags or break
   * out of attribute quotes; e.g. a<b&"c" becomes a&lt;b&amp;&quot;c&quot;. A null text is never
   * passed here because callers go through String.valueOf, which turns null into "null".
   */
  private static String encodeText(String text) {
    // The initial capacity equals the input length; entities only make the output longer, so the
    // buffer grows as needed.
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '<':
          sb.append("&lt;");
          break;
        case '>':
          sb.append("&gt;");
          break;
        case '&':
          sb.append("&amp;");
          break;
        case '"':
          sb.append("&quot;");
          break;
        case '\'':
          sb.append("&#39;");
          break;
        default:
          sb.append(c);
          break;
      }
    }
    return sb.toString();
  }
}
