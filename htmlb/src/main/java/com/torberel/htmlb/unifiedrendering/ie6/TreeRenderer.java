/*
 * Renders a tree control as HTML. render wraps the component in a Tree, registers the standard
 * texts and the "ur_tree" stylesheet, turns null strings into "", and hands everything to
 * renderTreeFragment. That method writes an outer table holding either a title bar or a bare focus
 * span, then a "urTreWhl" div for the nodes, then a trailing focus span. The root goes through
 * renderTreeNodeFragment, which calls itself for each child with the level raised by one, so
 * nesting in the output follows nesting in the tree. All markup goes to the PrintWriter from
 * manager.getWriter(), while event handlers are written through manager.write between an open
 * "<tag" and its '>'.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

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
 * Holds no instance fields; the only shared state is the static list of text keys, so every call
 * depends only on its arguments and the page context.
 */
public class TreeRenderer extends AtomHtmlbRenderer
{
  /**
   * Loaded once when the class initialises and read on every render; each entry is cast to String
   * when it is registered, so the list must contain only strings.
   */
  private static List textKeys = UrUtil.getUrTextKeys("TREE");

  /**
	 * Render the tree using renderTreeFragment()
	 */
  public void render(Component component, IPageContext manager) {

    // The later casts of pControl to Tree in renderTreeFragment and renderTreeNodeFragment depend
    // on this object being a Tree, so any other caller of those methods must also pass a Tree.
    ITree pControl = new Tree(component, manager);

    // Runs on every render, so each tree on a page registers the same keys with the document
    // again.
    for (int x = 0; x < textKeys.size(); x++)
      manager.getDocument().registerStandardText((String) textKeys.get(x));

    manager.registerStylesheet("ur_tree");
    // Each getter result is replaced by "" when null, because renderTreeFragment calls
    // pHeight.equals and pWidth.equals directly and tests the other strings against "" to decide
    // whether to write an attribute.
    String tmpId = null, tmpTitle = null, tmpTooltip = null, tmpHeight = null, tmpWidth = null;

    if ((tmpId = pControl.getId()) == null)
      tmpId = "";

    if ((tmpTitle = pControl.getTitle()) == null)
      tmpTitle = "";

    if ((tmpTooltip = pControl.getTooltip()) == null)
      tmpTooltip = "";

    if ((tmpHeight = pControl.getHeight()) == null)
      tmpHeight = "";

    if ((tmpWidth = pControl.getWidth()) == null)
      tmpWidth = "";

    // Arguments are positional, with several booleans and strings side by side, so reordering them
    // here or in the signature silently swaps the title bar, root visibility, collapse and expand
    // flags.
    renderTreeFragment((IUIElement) pControl, manager, tmpId, tmpTitle, pControl.getRootNodeIsVisible(), tmpTooltip,
        pControl.getRoot(), pControl.getCanCollapseAll(), pControl.getCanExpandAll(), tmpHeight, tmpWidth, pControl
            .getTitleVisible(), pControl.getVisibility(), pControl.getEnabled(), pControl.getTextDirection(), pControl
            .getScrollingMode());

  }

  /**
   * Tree fragment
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
      ScrollingMode pScrollingMode) {

    // The writer is cast to PrintWriter, so the page context must supply one or this line throws
    // ClassCastException.
    PrintWriter out = ((PrintWriter) manager.getWriter());

    //table

    out.write("<table");
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);
    // Collects inline CSS for the outer table; it is written as a style attribute only when
    // something was appended. Visibility BLANK adds visibility:hidden, which hides the tree while
    // keeping its layout space.
    StringBuffer styleBuffer = new StringBuffer();

    if (pVisibility == Visibility.BLANK) {
      String attribute = "hidden";
      styleBuffer.append("visibility").append(":").append(attribute).append(";");
    }

    // The id attribute is skipped for an empty id, which is what render produces from a null id.
    String id = pId;
    if (!"".equals(id))
      TagRenderer.writeAttribute(out, "id", id, false);

    String ctValue = "TR";
    TagRenderer.writeAttribute(out, "ct", ctValue, false);

    // Lists the node and expander class names that renderTreeNodeFragment emits, written on the
    // outer table as the "usedclasses" attribute.
    String usedClasses = "urTreNSel urTreNSel2 urTreNlExp urTreExpClo urTreExpOp urTreNlDsbl";
    TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

    // The "t" and "tt" attributes are written only when getIs508 is true; the title is added only
    // when the title bar is shown and not empty, the tooltip whenever it is not empty.
    if (manager.getIs508()) {
      if (pTitleVisible) {
        String title = pTitle;
        if (!"".equals(title))
          TagRenderer.writeAttribute(out, "t", title, true);
      }
      String tooltip = pTooltip;
      if (!"".equals(tooltip))
        TagRenderer.writeAttribute(out, "tt", tooltip, true);

    }

    // Example: pWidth "300px" with Visibility.BLANK gives the style
    // "visibility:hidden;width:300px;"; an empty width and any other visibility leave the buffer
    // empty and no style attribute is written.
    String width = pWidth;
    if (!"".equals(width))
      styleBuffer.append("width").append(":").append(width).append(";");

    if (styleBuffer.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleBuffer, false);
    }

    out.write('>');

    //tbody
    out.write("<tbody");

    out.write('>');

    //tr
    out.write("<tr");

    out.write('>');

    //td
    out.write("<td");
    String valignValue = "top";
    TagRenderer.writeAttribute(out, "valign", valignValue, false);

    // A fresh buffer for the cell; because width:100% is always appended, this cell always gets a
    // style. Example: pHeight "200px" gives "height:200px;width:100%;".
    styleBuffer = new StringBuffer();
    String height = pHeight;
    if (!"".equals(height))
      styleBuffer.append("height").append(":").append(height).append(";");

    String tdWidth = "100%";
    styleBuffer.append("width").append(":").append(tdWidth).append(";");

    if (styleBuffer.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleBuffer, false);
    }

    out.write('>');

    //div
    out.write("<div");
    String classValue = "urTreWhl";
    TagRenderer.writeAttribute(out, "class", classValue, false);

    // Suffixed ids are built by appending to pId, so comparing with the bare suffix detects an
    // empty pId and skips the id attribute; the same test guards the -skipstart, -child and
    // -skipend ids below.
    String rootId = pId + "-r";

    if (!"-r".equals(rootId))
      TagRenderer.writeAttribute(out, "id", rootId, false);
    // The tooltip becomes a plain title attribute on the div in every mode, while the "tt" copy
    // below is added only when getIs508 is true.
    String titleAttr = pTooltip;
    if (!"".equals(titleAttr))
      TagRenderer.writeAttribute(out, "title", titleAttr, true);

    if (manager.getIs508()) {
      String tooltip = pTooltip;
      if (!"".equals(tooltip))
        TagRenderer.writeAttribute(out, "tt", tooltip, true);

    }

    out.write('>');

    // The title bar is a one-row table: a title cell, a spacer cell stretched to width:100%, and a
    // pager cell holding the optional collapse-all and expand-all icons.
    if (pTitleVisible) {
      //table
      out.write("<table");
      TagRenderer.writeAttribute(out, "border", "0", false);
      TagRenderer.writeAttribute(out, "cellpadding", "0", false);
      TagRenderer.writeAttribute(out, "cellspacing", "0", false);

      TagRenderer.writeAttribute(out, "class", "urTreHead", false);

      out.write('>');

      //tbody
      out.write("<tbody");

      out.write('>');

      //tr
      out.write("<tr");

      String heightAttr = "16px";
      TagRenderer.writeAttribute(out, "height", heightAttr, false);

      out.write('>');

      //td
      out.write("<td");
      String titleClass = "urTreTit";
      TagRenderer.writeAttribute(out, "class", titleClass, false);
      // " nowrap" is written raw as a bare attribute name, so it must come after the last
      // writeAttribute call on this tag and before the closing '>'.
      out.write(" nowrap");

      out.write('>');

      // A focusable span (tabindex 0) with id pId-skipstart that holds the title text; its onfocus
      // handler comes from the TREEENTER event.
      out.write("<span");

      TagRenderer.writeAttribute(out, "tabindex", "0", false);
      TagRenderer.writeAttribute(out, "ti", "0", false);
      String skipStartId = pId + "-skipstart";

      if (!"-skipstart".equals(skipStartId))
        TagRenderer.writeAttribute(out, "id", skipStartId, false);

      // A null or empty handler writes no onfocus attribute; the same null-or-empty test guards
      // every handler written in this class.
      String focusHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREEENTER, manager);

      if (focusHandler != null && focusHandler.length() > 0) {
        manager.write(" onfocus=\"");
        manager.write(focusHandler);

        manager.write("\" ");
      }

      out.write('>');
      // Render the title, forcing the text direction if it differs from the page direction
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pTitle);
      out.write("</span>");

      out.write("</td>");

      out.write("<td");
      TagRenderer.writeAttribute(out, "style", "width:100%", false);

      out.write('>');
      out.write("&nbsp;");

      out.write("</td>");

      out.write("<td");
      String pagerClass = "urPagerWhl";
      TagRenderer.writeAttribute(out, "class", pagerClass, false);
      out.write(" nowrap");

      out.write('>');
      // Each icon is the spacer image styled by CSS classes. When the tree is enabled it gets the
      // active classes, an onclick from TREECOLLAPSEALL and a translated title. When disabled it
      // gets the "Dsbl" classes and the same title but no onclick.
      if (pCanCollapseAll) {
        //img
        out.write("<img");

        if (manager.getIs508()) {
          String altText = "";
          TagRenderer.writeAttribute(out, "alt", altText, true);
        }

        String spaceGif = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", spaceGif, true);

        if (pEnabled) {
          String iconClass = "urPagDummy urBtnIco urTreSelNone";
          TagRenderer.writeAttribute(out, "class", iconClass, false);

          String clickHandler = pControl.getJSEventFunction(ClientEvent.TREECOLLAPSEALL, manager);

          if (clickHandler != null && clickHandler.length() > 0) {
            manager.write(" onclick=\"");
            manager.write(clickHandler);

            manager.write("\" ");

          }

          StringBuffer titleBuffer = new StringBuffer();
          // An empty parameter list, so the translated text has no values substituted into it.
          List params = new ArrayList();

          titleBuffer.append(TagRenderer.translate("#SAPUR_TR_COLLAPSE_ALL", params, manager));
          TagRenderer.writeAttribute(out, "title", titleBuffer, true);
        } else {

          String disabledIconClass = "urPagDummy urBtnIcoDsbl urTreSelNoneDsbl";
          TagRenderer.writeAttribute(out, "class", disabledIconClass, false);

          StringBuffer titleBuffer = new StringBuffer();
          List params = new ArrayList();

          titleBuffer.append(TagRenderer.translate("#SAPUR_TR_COLLAPSE_ALL", params, manager));
          TagRenderer.writeAttribute(out, "title", titleBuffer, true);
        }

        out.write('>');
      }

      // Same structure as the collapse-all icon, using TREEEXPANDALL, the expand translation key
      // and the "urTreSelAll" classes.
      if (pCanExpandAll) {
        //img

        out.write("<img");

        if (manager.getIs508()) {
          String altText = "";
          TagRenderer.writeAttribute(out, "alt", altText, true);
        }

        String spaceGif = manager.getSpaceGif();

        TagRenderer.writeAttribute(out, "src", spaceGif, true);

        if (pEnabled) {
          String iconClass = "urPagDummy urBtnIco urTreSelAll";
          TagRenderer.writeAttribute(out, "class", iconClass, false);

          String clickHandler = pControl.getJSEventFunction(ClientEvent.TREEEXPANDALL, manager);

          if (clickHandler != null && clickHandler.length() > 0) {
            manager.write(" onclick=\"");
            manager.write(clickHandler);

            manager.write("\" ");

          }

          StringBuffer titleBuffer = new StringBuffer();
          List params = new ArrayList();

          titleBuffer.append(TagRenderer.translate("#SAPUR_TR_EXPAND_ALL", params, manager));
          TagRenderer.writeAttribute(out, "title", titleBuffer, true);
        } else {
          String disabledIconClass = "urPagDummy urBtnIcoDsbl urTreSelAllDsbl";

          TagRenderer.writeAttribute(out, "class", disabledIconClass, false);

          StringBuffer titleBuffer = new StringBuffer();
          List params = new ArrayList();

          titleBuffer.append(TagRenderer.translate("#SAPUR_TR_EXPAND_ALL", params, manager));
          TagRenderer.writeAttribute(out, "title", titleBuffer, true);
        }

        out.write('>');
      }

      // Closes the pager cell, the row and the title table, ending the title bar before the node
      // area starts.
      out.write("</td>");

      out.write("</tr>");

      out.write("</table>");
    } else {
      // title bar is not visible.
      // need to put out the skip hyperlink to the top
      out.write("<span");

      TagRenderer.writeAttribute(out, "tabindex", "0", false);

      TagRenderer.writeAttribute(out, "ti", "0", false);

      String skipStartId = pId + "-skipstart";

      if (!"-skipstart".equals(skipStartId))
        TagRenderer.writeAttribute(out, "id", skipStartId, false);

      // Uses the same TREEENTER handler and -skipstart id as the title span, so focus arriving at
      // the top of the tree fires the same event whether or not the title bar is visible.
      String focusHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREEENTER, manager);

      if (focusHandler != null && focusHandler.length() > 0) {
        manager.write(" onfocus=\"");
        manager.write(focusHandler);

        manager.write("\" ");

      }

      out.write('>');
      out.write("</span>");

    }

    // Three layouts follow: a visible root goes inside a -child div; a hidden root with scrolling
    // goes inside a scroll div; otherwise the nodes are written straight into the urTreWhl div.
    // Every branch starts recursion with level 0, the root flag set, node offset 3 and index and
    // count of 1.
    if (pRootNodeIsVisible) {
      //div
      out.write("<div");

      // With ScrollingMode.NONE this buffer stays empty and the div gets only its id. Otherwise
      // width:100% and a height (pHeight, or 100% when it is empty or "100%") come first. An
      // overflow shorthand follows only when both height and width are set and not 100%; else
      // per-axis overflow-x or overflow-y for whichever dimension is set.
      styleBuffer = new StringBuffer();
      if (pScrollingMode != ScrollingMode.NONE) {
        String childWidth = "100%";

        styleBuffer.append("width").append(":").append(childWidth).append(";");

        if (!pHeight.equals("") && !pHeight.equals("100%")) {
          String childHeight = pHeight;
          styleBuffer.append("height").append(":").append(childHeight).append(";");

        } else {
          String childHeight = "100%";
          styleBuffer.append("height").append(":").append(childHeight).append(";");

        }

        if (!pHeight.equals("100%") && !pHeight.equals("") && !pWidth.equals("100%") && !pWidth.equals("")) {
          String childHeight = pHeight;
          styleBuffer.append("height").append(":").append(childHeight).append(";");

          if (pScrollingMode == ScrollingMode.AUTO) {
            String overflowValue = "auto";

            styleBuffer.append("overflow").append(":").append(overflowValue).append(";");

          }
          if (pScrollingMode == ScrollingMode.BOTH) {
            String overflowValue = "scroll";

            styleBuffer.append("overflow").append(":").append(overflowValue).append(";");

          }
          if (pScrollingMode == ScrollingMode.HIDE) {
            String overflowValue = "hidden";

            styleBuffer.append("overflow").append(":").append(overflowValue).append(";");

          }
        } else {
          // Example: pHeight "200px", pWidth "" and AUTO fail the test above because width is
          // empty. Only overflow-y is added, giving "width:100%;height:200px;overflow-y:auto;".
          if (!pWidth.equals("")) {
            if (pScrollingMode == ScrollingMode.AUTO) {
              String childHeight = "auto";

              styleBuffer.append("overflow-x").append(":").append(childHeight).append(";");

            }
            if (pScrollingMode == ScrollingMode.BOTH) {
              String childHeight = "scroll";

              styleBuffer.append("overflow-x").append(":").append(childHeight).append(";");

            }
            if (pScrollingMode == ScrollingMode.HIDE) {
              String childHeight = "hidden";

              styleBuffer.append("overflow-x").append(":").append(childHeight).append(";");

            }
          }

          if (!pHeight.equals("")) {
            if (pScrollingMode == ScrollingMode.AUTO) {
              String childHeight = "auto";

              styleBuffer.append("overflow-y").append(":").append(childHeight).append(";");

            }
            if (pScrollingMode == ScrollingMode.BOTH) {
              String childHeight = "scroll";

              styleBuffer.append("overflow-y").append(":").append(childHeight).append(";");

            }
            if (pScrollingMode == ScrollingMode.HIDE) {
              String childHeight = "hidden";

              styleBuffer.append("overflow-y").append(":").append(childHeight).append(";");

            }
          }
        }
      }

      // The id is pId-child, which can match the id that renderTreeNodeFragment gives the root's
      // own child container when the root node's id equals pId.
      String childId = pId + "-child";

      if (!"-child".equals(childId))
        TagRenderer.writeAttribute(out, "id", childId, false);

      if (styleBuffer.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
      }

      out.write('>');
      // now we finally go on to render the root node.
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

      out.write("</div>");
    } else if (pScrollingMode != ScrollingMode.NONE) {
      // Unlike the visible-root branch, only pHeight decides between the overflow shorthand and
      // overflow-y here; width is never tested. Example: pHeight "" with HIDE gives
      // "width:100%;height:100%;overflow-y:hidden;".
      out.write("<div");
      styleBuffer = new StringBuffer();
      String childWidth = "100%";

      styleBuffer.append("width").append(":").append(childWidth).append(";");

      if (!pHeight.equals("") && !pHeight.equals("100%")) {
        String childHeight = pHeight;
        styleBuffer.append("height").append(":").append(childHeight).append(";");

      } else {
        String childHeight = "100%";
        styleBuffer.append("height").append(":").append(childHeight).append(";");

      }

      if (!pHeight.equals("100%") && !pHeight.equals("")) {
        String childHeight = pHeight;
        styleBuffer.append("height").append(":").append(childHeight).append(";");

        if (pScrollingMode == ScrollingMode.AUTO) {
          String overflowValue = "auto";

          styleBuffer.append("overflow").append(":").append(overflowValue).append(";");

        }
        if (pScrollingMode == ScrollingMode.BOTH) {
          String overflowValue = "scroll";

          styleBuffer.append("overflow").append(":").append(overflowValue).append(";");

        }
        if (pScrollingMode == ScrollingMode.HIDE) {
          String overflowValue = "hidden";

          styleBuffer.append("overflow").append(":").append(overflowValue).append(";");

        }
      } else {
        if (pScrollingMode == ScrollingMode.AUTO) {
          String childHeight = "auto";

          styleBuffer.append("overflow-y").append(":").append(childHeight).append(";");

        }
        if (pScrollingMode == ScrollingMode.BOTH) {
          String childHeight = "scroll";

          styleBuffer.append("overflow-y").append(":").append(childHeight).append(";");

        }
        if (pScrollingMode == ScrollingMode.HIDE) {
          String childHeight = "hidden";

          styleBuffer.append("overflow-y").append(":").append(childHeight).append(";");

        }
      }

      if (styleBuffer.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
      }

      out.write('>');
      // we put out the root children directly  - so level of the root children is 1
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

      out.write("</div>");
    } else {
      // No wrapper div and no inline style, so the nodes sit directly in the urTreWhl div and take
      // its size.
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
    }

    // Closes the urTreWhl div opened before the title bar.
    out.write("</div>");

    // A second focusable span after the nodes, with id pId-skipend and the same TREEENTER onfocus
    // handler, so tabbing into the tree from either end reaches a marked entry point.
    out.write("<span");
    TagRenderer.writeAttribute(out, "tabindex", "0", false);
    TagRenderer.writeAttribute(out, "ti", "0", false);

    String focusHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREEENTER, manager);
    if (focusHandler != null && focusHandler.length() > 0) {
      manager.write(" onfocus=\"");
      manager.write(focusHandler);
      manager.write("\" ");
    }

    String skipEndId = pId + "-skipend";
    if (!"-skipend".equals(skipEndId)) {
      TagRenderer.writeAttribute(out, "id", skipEndId, false);
    }
    out.write('>');
    out.write("</span>");
    // Closes the cell, the row and the outer table opened at the top of this method.
    out.write("</td>");

    out.write("</tr>");

    out.write("</table>");
  }

  /**
	 * render tree node fragment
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
      int pCnt) {
    // One call handles one node plus, through recursion, its whole subtree; the node's own row and
    // its child container are written independently.
    PrintWriter out = ((PrintWriter) manager.getWriter());

    // Runs before the row test, so a hidden root's hover menu is registered too. The menu goes to
    // the current form when it requires one, otherwise to the document, and getting it needs pNode
    // to be a TreeNode.
    if (pNode.getHasPopupMenu()) {
      HoverMenu menu = ((TreeNode) pNode).getHtmlBTreeNode().getHoverMenu();
      if (menu.requiresForm()) {
        manager.getCurrentForm().registerHoverMenu(menu);
      } else {
        manager.getDocument().registerHoverMenu(menu);
      }
    }

    StringBuffer tmpClassBuffer;
    // Every non-root node gets a row div; the root gets one only when the root is visible,
    // otherwise only its child container below is written.
    if ((pIsRoot && pRootNodeIsVisible) || !pIsRoot) {
      //div
      out.write("<div");
      StringBuffer styleBuffer = new StringBuffer();

      // Builds the "st" code: "+" for an open folder, "-" for a closed one, "s" for selection
      // ordinal 1 or 2, "6" for a clickable node whose selection is NONE, "d" when disabled.
      // Example: an enabled, open folder with selection ordinal 1 gives "+s".
      StringBuffer stateCodes = new StringBuffer();
      if (pNode.getHasChildren()) {
        if (pNode.getIsOpen()) {
          stateCodes.append("+");
        } else {
          stateCodes.append("-");
        }
      }

      TreeNodeSelection selection = pNode.getSelection();
      if (selection != null) {
        switch (selection.ordinalValue()) {
          case 1:
            stateCodes.append("s");
            break;
          case 2:
            stateCodes.append("s");
            break;
          default:
            stateCodes.append("");
            break;
        }
      }

      if (pNode.getIsClickable() && pNode.getSelection() == TreeNodeSelection.NONE) {
        stateCodes.append("6");
      }

      if (!pNode.getEnabled()) {
        stateCodes.append("d");
      }

      TagRenderer.writeAttribute(out, "st", stateCodes, true);

      // Holds "e" for an emphasized node and is passed to writeAttribute even when empty.
      StringBuffer emphasisCodes = new StringBuffer();
      if (pNode.getNodeDesign() == TreeNodeDesign.EMPHASIZED) {
        emphasisCodes.append("e");
      }

      TagRenderer.writeAttribute(out, "s", emphasisCodes, false);

      // Example: a closed folder that is neither a text nor a caption node gives "FC"; a text leaf
      // gives "L".
      StringBuffer typeCodes = new StringBuffer();
      if (pNode.getHasChildren()) {
        typeCodes.append("F"); //Folder
      } else {
        typeCodes.append("L"); //Leaf node
      }

      if (!pNode.getIsTextNode() && !pNode.getIsCaptionNode()) {
        typeCodes.append("C"); //control node
      }

      TagRenderer.writeAttribute(out, "tp", typeCodes, true);

      // The root is level 0 and each recursion step adds one, so "lv" equals the node's depth
      // below the root.
      int level = pLevel;

      TagRenderer.writeAttribute(out, "lv", level, true);

      // Only when getIs508 is true. idx is the node's 1-based position among its siblings and ic
      // their number, both supplied by the caller; ici is the child count and is written only for
      // folders; ctx=1 marks a node with a popup menu.
      if (manager.getIs508()) {
        String text = pNode.getText();
        if (!"".equals(text))
          TagRenderer.writeAttribute(out, "t", text, true);
        String tooltip = pNode.getTooltip();
        if (!"".equals(tooltip))
          TagRenderer.writeAttribute(out, "tt", tooltip, true);

        int index = pIdx;

        TagRenderer.writeAttribute(out, "idx", index, true);
        int count = pCnt;

        TagRenderer.writeAttribute(out, "ic", count, true);

        if (pNode.getHasChildren()) {
          int childCount = pCNodes.getLength();

          TagRenderer.writeAttribute(out, "ici", childCount, true);

        }

        if (pHasPopupMenu) {
          int ctx = 1;
          TagRenderer.writeAttribute(out, "ctx", ctx, true);
        }
      }

      // The keydown handler is attached whether or not the node is enabled. Click, context-menu
      // and user-data attributes below are added only for enabled nodes, and the last two only
      // when the node has a popup menu.
      String keyDownHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODEKEYDOWN, (TreeNode) pNode, manager);
      if (keyDownHandler != null && keyDownHandler.length() > 0) {
        manager.write(" onkeydown=\"");
        manager.write(keyDownHandler);
        manager.write("\" ");
      }

      if (pNode.getEnabled()) {
        String clickHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODECLICK, (TreeNode) pNode, manager);

        if (clickHandler != null && clickHandler.length() > 0) {
          manager.write(" onclick=\"");
          manager.write(clickHandler);
          manager.write("\" ");
        }

        if (pHasPopupMenu) {
          // The context-menu handler is fetched from the tree without the node, unlike the click
          // and keydown handlers, which pass the node.
          String contextMenuHandler = pControl.getJSEventFunction(ClientEvent.TREENODECONTEXTMENU, manager);

          if (contextMenuHandler != null && contextMenuHandler.length() > 0) {
            manager.write(" oncontextmenu=\"");
            manager.write(contextMenuHandler);
            manager.write("\" ");
          }
          String userData = pNode.getUserData();

          if (!"".equals(userData))
            TagRenderer.writeAttribute(out, "ud", userData, true);
        }
      }

      // Written as a plain title attribute in every mode, on top of the "tt" copy in the
      // accessibility branch.
      String tooltip = pNode.getTooltip();
      if (!"".equals(tooltip))
        TagRenderer.writeAttribute(out, "title", tooltip, true);

      // Maps selection ordinal 1 to sellevel 1, ordinal 2 to 2 and anything else to 0; a null
      // selection writes no sellevel at all.
      TreeNodeSelection levelSelection = pNode.getSelection();
      if (levelSelection != null) {
        switch (levelSelection.ordinalValue()) {
          case 1:
            int primarySellevel = 1;
            TagRenderer.writeAttribute(out, "sellevel", primarySellevel, false);
            break;

          case 2:
            int secondarySellevel = 2;
            TagRenderer.writeAttribute(out, "sellevel", secondarySellevel, false);
            break;

          default:
            int noSellevel = 0;
            TagRenderer.writeAttribute(out, "sellevel", noSellevel, false);
            break;
        }
      }

      String nodeId = pNode.getId();
      if (!"".equals(nodeId))
        TagRenderer.writeAttribute(out, "id", nodeId, false);

      // Folders choose a depth class, capped at urTreNl4 above level 3 and shifted by one when the
      // root is visible. Selection classes follow, then urTreNlDsbl when disabled or urTreNlExp
      // when open. Example: hidden root, level 1, open, enabled, ordinal 1 gives "urTreNl1
      // urTreNSel urTreNlExp".
      if (pNode.getHasChildren()) {
        if (!pRootNodeIsVisible) {
          StringBuffer classes;
          tmpClassBuffer = new StringBuffer();
          classes = tmpClassBuffer;
          if (pLevel > 3) {
            classes.append("urTreNl4 ");
          } else {
            classes.append("urTreNl").append(pLevel).append(" ");
          }

          TreeNodeSelection nodeSelection = pNode.getSelection();
          if (nodeSelection != null) {
            switch (nodeSelection.ordinalValue()) {
              case 1:
                classes.append(" ").append("urTreNSel");
                break;
              case 2:
                classes.append(" ").append("urTreNSel2");
                break;
              default:
                break;
            }
          }
          if (!pNode.getEnabled()) {
            classes.append(" ").append("urTreNlDsbl");
          } else if (pNode.getIsOpen()) {
            classes.append(" ").append("urTreNlExp");
          }

          TagRenderer.writeAttribute(out, "class", classes, false);

        } else {
          StringBuffer classes;
          tmpClassBuffer = new StringBuffer();
          classes = tmpClassBuffer;
          if (pLevel > 3) {
            classes.append("urTreNl4 ");
          } else {
            // Example: with a visible root a level-2 folder gets urTreNl3 and a level-3 folder
            // urTreNl4, the same class the level-above-3 branch gives.
            classes.append("urTreNl").append(pLevel + 1).append(" ");
          }

          TreeNodeSelection nodeSelection = pNode.getSelection();
          if (nodeSelection != null) {
            switch (nodeSelection.ordinalValue()) {
              case 1:
                classes.append(" ").append("urTreNSel");
                break;
              case 2:
                classes.append(" ").append("urTreNSel2");
                break;
              default:
                break;
            }
          }
          if (!pNode.getEnabled()) {
            classes.append(" ").append("urTreNlDsbl");
          } else if (pNode.getIsOpen()) {
            classes.append(" ").append("urTreNlExp");
          }
          TagRenderer.writeAttribute(out, "class", classes, false);
        }
      } else {
        // Leaves use the same depth and selection rules as folders, but no disabled class is
        // written for them.
        StringBuffer classes;
        tmpClassBuffer = new StringBuffer();
        classes = tmpClassBuffer;
        if (!pRootNodeIsVisible) {
          if (pLevel > 3) {
            classes.append("urTreNl4 ");
          } else {
            classes.append("urTreNl").append(pLevel).append(" ");
          }
        } else {
          if (pLevel > 3) {
            classes.append("urTreNl4 ");
          } else {
            classes.append("urTreNl").append(pLevel + 1).append(" ");
          }
        }

        TreeNodeSelection nodeSelection = pNode.getSelection();
        if (nodeSelection != null) {
          switch (nodeSelection.ordinalValue()) {
            case 1:
              classes.append(" ").append("urTreNSel");
              break;
            case 2:
              classes.append(" ").append("urTreNSel2");
              break;
            default:
              break;
          }
        }

        if (pNode.getIsOpen() && pNode.getHasChildren()) {
          classes.append(" ").append("urTreNlExp");
        }

        TagRenderer.writeAttribute(out, "class", classes, false);
      }

      // Indentation: the offset plus 10px per level, counting from level 1 when the root is hidden
      // and from level 0 when it is visible. The int sum is computed before "px" is appended.
      // Example: offset 3 at level 3 gives "23px" with a hidden root and "33px" with a visible
      // one. RTL pages pad on the right instead of the left.
      if (!pRootNodeIsVisible) {

        if (manager.getIsRTL()) {
          String paddingPx = pNodeOffset + (pLevel - 1) * 10 + "px";
          if (!"px".equals(paddingPx)) {
            styleBuffer.append("padding-right").append(":").append(paddingPx).append(";");
          }
        } else {
          String paddingPx = pNodeOffset + (pLevel - 1) * 10 + "px";
          if (!"px".equals(paddingPx)) {
            styleBuffer.append("padding-left").append(":").append(paddingPx).append(";");
          }
        }
      } else {
        if (manager.getIsRTL()) {

          String paddingPx = pNodeOffset + (pLevel * 10) + "px";
          if (!"px".equals(paddingPx)) {
            styleBuffer.append("padding-right").append(":").append(paddingPx).append(";");
          }
        } else {
          String paddingPx = pNodeOffset + (pLevel * 10) + "px";
          if (!"px".equals(paddingPx)) {
            styleBuffer.append("padding-left").append(":").append(paddingPx).append(";");
          }
        }
      }

      // Raw bare attribute again, written after all writeAttribute calls and before the style so
      // it stays inside the open tag.
      out.write(" nowrap");

      if (styleBuffer.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
      }

      out.write('>');
      // Text and caption nodes become nested spans with the expander image inline; every other
      // node becomes a one-row table with an expander cell, a content cell and an exit cell. The
      // choice uses the passed flags, which callers read from the same node.
      if (pIsTextNode || pIsCaptionNode) {
        out.write("<span");
        out.write('>');
        out.write("<span");
        styleBuffer = new StringBuffer();
        // The buffer always holds white-space:nowrap here, so the inner span always gets a style.
        String whiteSpace = "nowrap";
        styleBuffer.append("white-space").append(":").append(whiteSpace).append(";");
        if (styleBuffer.length() > 0) {
          TagRenderer.writeAttribute(out, "style", styleBuffer, false);
        }

        out.write('>');
        //img
        out.write("<img");

        // The expander is the spacer image with id nodeId-exp; its CSS class alone shows the open,
        // closed or no-children icon.
        TagRenderer.writeAttribute(out, "align", "top", false);

        if (manager.getIs508()) {
          String altText = "";
          TagRenderer.writeAttribute(out, "alt", altText, true);
        }

        String expId = pNode.getId() + "-exp";
        if (!"-exp".equals(expId))
          TagRenderer.writeAttribute(out, "id", expId, false);

        String spaceGif = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", spaceGif, true);

        // The toggle handler is attached only to enabled folders; disabled folders still show an
        // open or closed expander but get no onclick.
        if (pNode.getEnabled() && pNode.getHasChildren()) {
          String toggleHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODETOGGLE, (TreeNode) pNode, manager);

          if (toggleHandler != null && toggleHandler.length() > 0) {
            manager.write(" onclick=\"");
            manager.write(toggleHandler);
            manager.write("\" ");
          }
        }

        // The dragenter handler is attached whether or not the node is enabled or has children.
        String dragEnterHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODEDRAGENTER, (TreeNode) pNode, manager);

        if (dragEnterHandler != null && dragEnterHandler.length() > 0) {
          manager.write(" ondragenter=\"");
          manager.write(dragEnterHandler);
          manager.write("\" ");
        }

        // Both arms of the enabled test pick the same classes, so the expander looks the same for
        // enabled and disabled folders: urTreExpOp when open, urTreExpClo when closed.
        if (pNode.getHasChildren()) {
          if (!pNode.getEnabled()) {
            if (pNode.getIsOpen()) {
              String cssClass = "urTreExpOp";
              TagRenderer.writeAttribute(out, "class", cssClass, false);
            } else {
              String cssClass = "urTreExpClo";
              TagRenderer.writeAttribute(out, "class", cssClass, false);
            }
          } else {
            if (pNode.getIsOpen()) {
              String cssClass = "urTreExpOp";
              TagRenderer.writeAttribute(out, "class", cssClass, false);
            } else {
              String cssClass = "urTreExpClo";
              TagRenderer.writeAttribute(out, "class", cssClass, false);
            }
          }
        } else {
          String cssClass = "urTreExpNc";
          TagRenderer.writeAttribute(out, "class", cssClass, false);
        }

        out.write('>');

        out.write("<span");

        // Enabled nodes get a tree-level mouseout handler and a node-specific mouseover handler,
        // plus a class and a "clickable" flag from getIsClickable. Disabled nodes get urTreNoDsbl
        // and clickable false whatever getIsClickable returns.
        if (pNode.getEnabled()) {
          String mouseOutHandler = pControl.getJSEventFunction(ClientEvent.TREENODEMOUSEOUT, manager);

          if (mouseOutHandler != null && mouseOutHandler.length() > 0) {
            manager.write(" onmouseout=\"");
            manager.write(mouseOutHandler);
            manager.write("\" ");
          }

          String mouseOverHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODEMOUSEOVER, (TreeNode) pNode, manager);

          if (mouseOverHandler != null && mouseOverHandler.length() > 0) {
            manager.write(" onmouseover=\"");
            manager.write(mouseOverHandler);
            manager.write("\" ");
          }

          if (pNode.getIsClickable()) {
            String cssClass = "urTreNoEnblClk";
            TagRenderer.writeAttribute(out, "class", cssClass, false);
            boolean clickable = true;
            TagRenderer.writeAttribute(out, "clickable", clickable, false);
          } else {
            String cssClass = "urTreNoEnbl";
            TagRenderer.writeAttribute(out, "class", cssClass, false);

            boolean clickable = false;
            TagRenderer.writeAttribute(out, "clickable", clickable, false);
          }

        } else { // !pEnabled
          String cssClass = "urTreNoDsbl";
          TagRenderer.writeAttribute(out, "class", cssClass, false);

          boolean clickable = false;
          TagRenderer.writeAttribute(out, "clickable", clickable, false);

          //Can we make a disabled node clickable? No!
        }

        // Marks the start of the node's content with id nodeId-cnt-start and repeats the depth and
        // sellevel on this span.
        String cntStartId = pNode.getId() + "-cnt-start";

        if (!"-cnt-start".equals(cntStartId))
          TagRenderer.writeAttribute(out, "id", cntStartId, false);
        int containerLevel = pLevel;

        TagRenderer.writeAttribute(out, "level", containerLevel, false);

        TreeNodeSelection nodeSelection = pNode.getSelection();
        if (nodeSelection != null) {
          switch (nodeSelection.ordinalValue()) {
            case 1:
              int primarySellevel = 1;
              TagRenderer.writeAttribute(out, "sellevel", primarySellevel, false);
              break;

            case 2:
              int secondarySellevel = 2;
              TagRenderer.writeAttribute(out, "sellevel", secondarySellevel, false);
              break;

            default:
              int noSellevel = 0;
              TagRenderer.writeAttribute(out, "sellevel", noSellevel, false);
              break;
          }
        }

        out.write('>');

        // Caption nodes render their embedded component instead of text; pContent must be a
        // TreeNode whose wrapped node content is a Component, and render writes straight into the
        // page. An emphasized caption is wrapped in a urTreNoEmp span.
        if (pNode.getIsCaptionNode()) {
          if (pNode.getNodeDesign() == TreeNodeDesign.EMPHASIZED) {
            out.write("<span");
            String cssClass = "urTreNoEmp";
            TagRenderer.writeAttribute(out, "class", cssClass, false);
            out.write('>');
            ((Component) ((TreeNode) pContent).getHtmlBTreeNode().getContent()).render(manager);
            out.write("</span>");
          } else {
            ((Component) ((TreeNode) pContent).getHtmlBTreeNode().getContent()).render(manager);
          }
        } else {
          // At most one icon is written: the enabled icon for an enabled node, the disabled icon
          // for a disabled one, and each only when its source is not "". Each is followed by two
          // non-breaking spaces; a null source throws here.
          if (pNode.getEnabled() && !pNode.getEnabledIconSrc().equals("")) {
            out.write("<img");
            TagRenderer.writeAttribute(out, "align", "middle", false);
            if (manager.getIs508()) {
              String altText = "";
              TagRenderer.writeAttribute(out, "alt", altText, true);
            }
            String iconSrc = pNode.getEnabledIconSrc();
            TagRenderer.writeAttribute(out, "src", iconSrc, true);
            out.write('>');
            out.write("&nbsp;");
            out.write("&nbsp;");
          }

          if (!pNode.getEnabled() && !pNode.getDisabledIconSrc().equals("")) {
            out.write("<img");
            TagRenderer.writeAttribute(out, "align", "middle", false);
            if (manager.getIs508()) {
              String altText = "";
              TagRenderer.writeAttribute(out, "alt", altText, true);
            }
            String iconSrc = pNode.getDisabledIconSrc();
            TagRenderer.writeAttribute(out, "src", iconSrc, true);
            out.write('>');
            out.write("&nbsp;");
            out.write("&nbsp;");
          }

          // Emphasized text puts the dir attribute on the emphasis span itself rather than nesting
          // a span. Case 0 adds dir="ltr" only on an RTL page; case 1 adds dir="rtl" only on an
          // LTR page. Text is escaped either way.
          if (pNode.getNodeDesign() == TreeNodeDesign.EMPHASIZED) {
            out.write("<span");
            String cssClass = "urTreNoEmp";
            TagRenderer.writeAttribute(out, "class", cssClass, false);
            ForcedTextDirection textDirection = pTextDirection;
            if (textDirection != null) {
              switch (textDirection.ordinalValue()) {
                case 0:
                  if (manager.getIsRTL()) {
                    String ltrDir = "ltr";
                    TagRenderer.writeAttribute(out, "dir", ltrDir, false);
                  }
                  break;

                case 1:
                  if (!manager.getIsRTL()) {
                    String rtlDir = "rtl";
                    TagRenderer.writeAttribute(out, "dir", rtlDir, false);
                  }
                  break;

                default:
                  break;
              }
            }
            out.write('>');
            out.write(escapeText(String.valueOf(pNode.getText())));
            out.write("</span>");
          } else {
            renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pNode.getText());
          }
        }

        // Closes the content span, the nowrap span and the outer wrapper span, matching the three
        // spans opened for this layout.
        out.write("</span>");

        out.write("</span>");
        out.write("</span>");

      } else {

        // The table carries its own copy of the node's keydown handler in addition to the one on
        // the row div.
        out.write("<table");
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);
        String tableKeyDownHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODEKEYDOWN, (TreeNode) pNode, manager);
        if (tableKeyDownHandler != null && tableKeyDownHandler.length() > 0) {
          manager.write(" onkeydown=\"");
          manager.write(tableKeyDownHandler);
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
        //img
        out.write("<img");
        TagRenderer.writeAttribute(out, "align", "top", false);
        if (manager.getIs508()) {
          String altText = "";
          TagRenderer.writeAttribute(out, "alt", altText, true);
        }

        String expId = pNode.getId() + "-exp";
        if (!"-exp".equals(expId))
          TagRenderer.writeAttribute(out, "id", expId, false);
        String spaceGif = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", spaceGif, true);

        // Here the toggle handler depends only on getHasChildren, so a disabled control-node
        // folder still gets an onclick, unlike the text-node layout above.
        if (pNode.getHasChildren()) {
          String toggleHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODETOGGLE, (TreeNode) pNode, manager);
          if (toggleHandler != null && toggleHandler.length() > 0) {
            manager.write(" onclick=\"");
            manager.write(toggleHandler);
            manager.write("\" ");
          }
        }

        String dragEnterHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODEDRAGENTER, (TreeNode) pNode, manager);
        if (dragEnterHandler != null && dragEnterHandler.length() > 0) {
          manager.write(" ondragenter=\"");
          manager.write(dragEnterHandler);
          manager.write("\" ");
        }
        if (pNode.getHasChildren()) {
          if (pNode.getIsOpen()) {
            String cssClass = "urTreExpOp";
            TagRenderer.writeAttribute(out, "class", cssClass, false);
          } else {
            String cssClass = "urTreExpClo";
            TagRenderer.writeAttribute(out, "class", cssClass, false);
          }
        } else {
          String cssClass = "urTreExpNc";
          TagRenderer.writeAttribute(out, "class", cssClass, false);
        }

        out.write('>');
        out.write("</td>");

        // The content cell is kept out of the tab order (tabindex -1), stretched to width 100%,
        // and marked with container=true, the node's level, its sellevel and the -cnt-start id.
        out.write("<td");
        String classValue = "urFontStd";
        TagRenderer.writeAttribute(out, "class", classValue, false);
        TagRenderer.writeAttribute(out, "tabindex", "-1", false);
        TagRenderer.writeAttribute(out, "ti", "-1", false);
        styleBuffer = new StringBuffer();
        String cellWidth = "100%";
        TagRenderer.writeAttribute(out, "width", cellWidth, false);
        out.write(" nowrap");

        boolean container = true;
        TagRenderer.writeAttribute(out, "container", container, false);
        String cntStartId = pNode.getId() + "-cnt-start";

        if (!"-cnt-start".equals(cntStartId))
          TagRenderer.writeAttribute(out, "id", cntStartId, false);
        int containerLevel = pLevel;

        TagRenderer.writeAttribute(out, "level", containerLevel, false);

        TreeNodeSelection nodeSelection = pNode.getSelection();
        if (nodeSelection != null) {
          switch (nodeSelection.ordinalValue()) {
            case 1:
              int primarySellevel = 1;
              TagRenderer.writeAttribute(out, "sellevel", primarySellevel, false);
              break;

            case 2:
              int secondarySellevel = 2;
              TagRenderer.writeAttribute(out, "sellevel", secondarySellevel, false);
              break;

            default:
              int noSellevel = 0;
              TagRenderer.writeAttribute(out, "sellevel", noSellevel, false);
              break;
          }
        }

        String mouseOverHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODEMOUSEOVER, (TreeNode) pNode, manager);
        if (mouseOverHandler != null && mouseOverHandler.length() > 0) {
          manager.write(" onmouseover=\"");
          manager.write(mouseOverHandler);
          manager.write("\" ");
        }

        // Both cursor declarations are written; under CSS rules the browser keeps the last value
        // it understands, so "pointer" wins wherever both are valid. Non-clickable nodes get no
        // style attribute.
        if (pNode.getIsClickable()) {
          String cursorHand = "hand";
          styleBuffer.append("cursor").append(":").append(cursorHand).append(";");
          String cursorPointer = "pointer";
          styleBuffer.append("cursor").append(":").append(cursorPointer).append(";");
        }
        if (styleBuffer.length() > 0) {
          TagRenderer.writeAttribute(out, "style", styleBuffer, false);
        }

        // The node's component is rendered inside this cell through the same wrapped-content cast
        // as caption nodes, so pContent must be a TreeNode here too.
        out.write('>');
        ((Component) ((TreeNode) pContent).getHtmlBTreeNode().getContent()).render(manager);
        out.write("</td>");

        out.write("<td");
        out.write('>');
        // An empty span with id nodeId-cnt-end whose onfocus fires TREENODECONTROLEXIT; it closes
        // the content region opened by -cnt-start.
        out.write("<span"); // the ControlExit Span

        String cntEndId = pNode.getId() + "-cnt-end";

        if (!"-cnt-end".equals(cntEndId))
          TagRenderer.writeAttribute(out, "id", cntEndId, false);

        String controlExitHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODECONTROLEXIT, (TreeNode) pNode, manager);
        if (controlExitHandler != null && controlExitHandler.length() > 0) {
          manager.write(" onfocus=\"");
          manager.write(controlExitHandler);
          manager.write("\" ");
        }

        out.write('>');
        out.write("</span>");

        out.write("</td>");

        out.write("</tr>");

        out.write("</table>");
      }

      out.write("</div>");
    }

    // Written for every folder, including a hidden root. A closed folder still has its whole
    // subtree rendered, hidden only by display:none, so output size follows the full tree rather
    // than its open part.
    if (pNode.getHasChildren()) {
      out.write("<div");
      StringBuffer styleBuffer = new StringBuffer();

      String childId = pNode.getId() + "-child";
      if (!"-child".equals(childId))
        TagRenderer.writeAttribute(out, "id", childId, false);

      // && binds tighter than ||, so urTreNode is added at level 2 with a visible root or at level
      // 3 with a hidden one.
      if (pLevel == 2 && pRootNodeIsVisible || pLevel == 3 && !pRootNodeIsVisible) {
        String nodeClass = "urTreNode";
        TagRenderer.writeAttribute(out, "class", nodeClass, false);
      }

      if (!pNode.getIsOpen()) {
        String displayValue = "none";
        styleBuffer.append("display").append(":").append(displayValue).append(";");
      }

      if (styleBuffer.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
      }

      out.write('>');
      // Each child is rendered one level deeper with the root flag cleared and the same offset.
      // idx takes pCNodes.getCurrentIndex() + 1 and ic the collection length. The Java call stack
      // grows with the depth of the tree.
      ListIterator iter = pCNodes.getListIterator();
      while (iter.hasNext()) {
        ITreeNode pChildNode = (ITreeNode) iter.next();
        renderTreeNodeFragment(
            pControl,
            manager,
            pTreeId,
            pLevel + 1,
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

      }

      out.write("</div>");
    }
  } //end Treenode method

  //***************************** other methods
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText) {
    // Writes pText escaped, wrapped in a span only when the direction must be forced.
    PrintWriter out = ((PrintWriter) manager.getWriter());

    ForcedTextDirection textDirection;
    // If textDirection property is not inherit and is different than the rendering direction, we have to force the direction.
    if ((pTextDirection != ForcedTextDirection.INHERIT) && (pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL()) {
      out.write("<span");
      textDirection = pTextDirection;
      if (textDirection != null) {
        switch (textDirection.ordinalValue()) {
          case 0:
            String ltrDir = "ltr";
            TagRenderer.writeAttribute(out, "dir", ltrDir, false);
            break;

          case 1:
            String rtlDir = "rtl";
            TagRenderer.writeAttribute(out, "dir", rtlDir, false);
            break;
        }
      }
      out.write('>');
      // pText is passed to String.valueOf as an Object, so a null text is written as the four
      // letters "null" instead of reaching escapeText as null.
      out.write(escapeText(String.valueOf(pText)));
      out.write("</span>");
    } else {
      out.write(escapeText(String.valueOf(pText)));
    }
  }

  /**
   * Escapes the five HTML-significant characters, so the text is safe both as element content and
   * inside quoted attributes. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. text must
   * not be null.
   */
  private static String escapeText(String text) {
    // The buffer starts at the input length and grows as needed, since each escaped character
    // expands to an entity of four to six characters; an empty input returns "".
    StringBuffer buf = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': buf.append("&amp;"); break;
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '"': buf.append("&quot;"); break;
        case '\'': buf.append("&#39;"); break;
        default: buf.append(c); break;
      }
    }
    return buf.toString();
  }
}
