/*
 * Renders a tree control as nested HTML tables, divs and spans written directly to the page
 * writer. render wraps the component in a Tree, replaces its null strings with empty ones and
 * passes everything to renderTreeFragment. That method writes the outer table, an optional title
 * bar with collapse-all and expand-all buttons, an optional scroll container, and focusable spans
 * before and after the nodes. renderTreeNodeFragment then recurses from the root, writing one row
 * per node and a child container for each node with children, including collapsed ones. Title and
 * node text go through renderUrBaseTextDirTagFragment and encodeText, so they are escaped and get
 * a direction span only where they differ from the page.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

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
 * Has no instance fields. The only shared state is the static textKeys list, so one instance can
 * render any number of trees one after another.
 */
public class TreeRenderer extends AtomHtmlbRenderer {

  /**
   * Loaded once when the class initialises and read on every render call to register the tree's
   * standard texts with the page document.
   */
  private static List textKeys = UrUtil.getUrTextKeys("TREE");

  public TreeRenderer() {
  }

  /**
   * Standard implementation of common internal render method. <br><br> Retrieves relevant
   * tree layout data and accessibility information and delegates real rendering to renderTreeFragment.<br>
   * @param component the component to be rendered
   * @param manager  the PageContextManager object that manages the current rendering page context
   */
  public void render(Component component, IPageContext manager) {
    // Adapter over the generic component. renderTreeFragment and renderTreeNodeFragment later cast
    // pControl back to Tree, and creating this concrete type here is what keeps those casts valid
    // on this path.
    ITree pControl = new Tree(component, manager);

    // Every key in the shared list is registered with the page document on each render call,
    // before any tree markup is written.
    for (int x = 0; x < textKeys.size(); x++)
      manager.getDocument().registerStandardText( (String) textKeys.get(x));
    manager.registerStylesheet("ur_tree");

    // Null strings become "" because renderTreeFragment treats the empty string as "not set" and
    // compares against it with "".equals.
    String tmpId = pControl.getId();
    if (tmpId == null)
      tmpId = "";
    String tmpTitle = pControl.getTitle();
    if (tmpTitle == null)
      tmpTitle = "";
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null)
      tmpTooltip = "";
    // Height and width must not reach renderTreeFragment as null, because it calls pHeight.equals
    // and pWidth.equals on them directly and a null would throw a NullPointerException.
    String tmpHeight = pControl.getHeight();
    if (tmpHeight == null)
      tmpHeight = "";
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null)
      tmpWidth = "";
    // render compositum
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
  } // end of method

  /**
   * Writes the complete tree markup from values that are already normalised. pControl must be a
   * Tree because it is cast for the enter events. pHeight and pWidth must be non-null because
   * equals is called on them, and pRoot must be non-null because its getters feed the first
   * renderTreeNodeFragment call. An empty pId suppresses every id derived from it, and an empty
   * width or height leaves that style out.
   */
  public void renderTreeFragment(IUIElement pControl, IPageContext manager,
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
    // Markup goes through this writer, while event handler attributes are written with
    // manager.write. Both must reach the same output in order for each handler to land inside its
    // still-open tag.
    PrintWriter out = (PrintWriter) manager.getWriter();

    //------------------------------------------
    String eventHandler = null;
    // Reused for several elements. A fresh buffer is created before each element's styles are
    // collected, so no declaration carries over from one tag to the next.
    StringBuffer styleBuffer = null;
    //------------------------------------------

    //render compositum----------------------------------------------
    out.write("<table");
    // Zero border, padding and spacing are written as attributes, so table layout adds no gaps
    // around the tree; the same three attributes are used on the header table.
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);

    //visibilty--------------------------------------------------------

    styleBuffer = new StringBuffer();
    // Only BLANK becomes a style, visibility:hidden, which keeps the table's space but does not
    // show it. Any other visibility value adds nothing here.
    if (pVisibility == Visibility.BLANK) {
      String visibilityValue = "hidden";
      styleBuffer.append("visibility:").append(visibilityValue).append(";");
    }

    //Id-----------------------------------------------------------------------------
    String treeId = pId;
    // An empty id writes no id attribute. The same empty id makes every derived id below equal to
    // its bare suffix, and that bare suffix is then skipped too.
    if (!"".equals(treeId))
      TagRenderer.writeAttribute(out, "id", treeId, false);

    //HTML5 custom attributes--------------------------------------------------------
    String treeType = "TR";
    // A client-side type marker and the list of state classes that the rows use, written as custom
    // attributes on the outer table.
    TagRenderer.writeAttribute(out, "ct", treeType, false);
    String usedClasses = "urTreNSel urTreNSel2 urTreNlExp urTreExpClo urTreExpOp urTreNlDsbl";
    TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
    //for 508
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

    //layout-------------------------------------------------------------------------
    String widthValue = pWidth;
    if (!"".equals(widthValue)) {
      styleBuffer.append("width:").append(widthValue).append(";");
    }

    // The buffer may hold a visibility part, a width part, both or neither. With neither, for
    // example a visible tree with an empty width, no style attribute is written at all.
    if (styleBuffer.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleBuffer, false);
    }

    // Closes the outer table tag, so every attribute for it has to be written before this point.
    out.write(">");
    //render compositum----------------------------------------------
    out.write("<tbody");
    out.write(">");
    out.write("<tr");
    out.write(">");
    out.write("<td");
    TagRenderer.writeAttribute(out, "valign", "top", false);
    {
      // Height comes first and width:100% is always appended. A height of 300px gives
      // height:300px;width:100%; and an empty height gives just width:100%;.
      styleBuffer = new StringBuffer();
      String heightValue = pHeight;
      if (!"".equals(heightValue)) {
        styleBuffer.append("height:").append(heightValue).append(";");
      }
      String fullWidth = "100%";
      styleBuffer.append("width:").append(fullWidth).append(";");
      if (styleBuffer.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
      }
    }
    out.write(">");
    {
      out.write("<div");
      {
        TagRenderer.writeAttribute(out, "class", "urTreWhl", false);
        // The whole-tree wrapper div gets the id pId-r. When pId is empty the result is exactly
        // "-r", and the id is left out.
        String wrapperId = pId + "-r";
        if (!"-r".equals(wrapperId))
          TagRenderer.writeAttribute(out, "id", wrapperId, false);

        // The tooltip becomes the wrapper's HTML title when it is not empty; accessibility mode
        // repeats it as tt.
        String tooltipAttribute = pTooltip;
        if (!"".equals(tooltipAttribute))
          TagRenderer.writeAttribute(out, "title", tooltipAttribute, true);

        //for 508
        if (manager.getIs508()) {
          String tooltipAlt = pTooltip;
          if (!"".equals(tooltipAlt))
            TagRenderer.writeAttribute(out, "tt", tooltipAlt, true);
        }
      }

      out.write(">");
      // With a visible title, a header table is written with three cells: the title, a spacer and
      // a pager cell holding the collapse-all and expand-all buttons. Without a title, only the
      // focusable start span in the else branch is written.
      if (pTitleVisible) {
        out.write("<table");
        {
          TagRenderer.writeAttribute(out, "border", "0", false);
          TagRenderer.writeAttribute(out, "cellpadding", "0", false);
          TagRenderer.writeAttribute(out, "cellspacing", "0", false);
          TagRenderer.writeAttribute(out, "class", "urTreHead", false);
        }

        out.write(">");
        {
          out.write("<tbody");
          out.write(">");
          {
            out.write("<tr");
            {
              // Fixes the header row height at 16px regardless of content.
              TagRenderer.writeAttribute(out, "height", "16px", false);
            }
            out.write(">");
            {
              out.write("<td");
              TagRenderer.writeAttribute(out, "class", "urTreTit", false);
              out.write(" nowrap");
            }
            out.write(">");
            {
              // This span has tabindex 0 and the id pId-skipstart, which makes it a keyboard focus
              // stop at the start of the tree. Its onfocus handler is the tree's enter event.
              out.write("<span");
              TagRenderer.writeAttribute(out, "tabindex", "0", false);
              TagRenderer.writeAttribute(out, "ti", "0", false);
              String skipStartId = pId + "-skipstart";
              if (!"-skipstart".equals(skipStartId))
                TagRenderer.writeAttribute(out, "id", skipStartId, false);

              // The cast requires pControl to be a Tree. The handler string is written only when
              // it is non-null and non-empty, and every event handler below uses the same check.
              eventHandler = ( (Tree) pControl).getJSEventFunction(ClientEvent.TREEENTER, manager);
              if (!(eventHandler == null || eventHandler.length() <= 0)) {
                manager.write(" onfocus=\"");
                manager.write(eventHandler);
                manager.write("\" ");
              }
              out.write(">");
            }
            {
              // The title is escaped, and it is wrapped in a dir span only when the tree's forced
              // direction differs from the page direction.
              renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pTitle);
            }
            out.write("</span>");
            out.write("</td>");
            out.write("<td");
            {
              // The spacer cell takes the remaining width, so the pager cell that follows is
              // pushed to the far edge of the header.
              TagRenderer.writeAttribute(out, "style", "width:100%", false);
            }
            out.write(">");
            {
              out.write("&nbsp;");
            }
            out.write("</td>");
            out.write("<td");
            TagRenderer.writeAttribute(out, "class", "urPagerWhl", false);
            out.write(" nowrap");
            out.write(">");
            // Both buttons are img tags whose src is the page's getSpaceGif() value. What tells
            // them apart is only their class, handler and title.
            if (pCanCollapseAll) {
              out.write("<img");
              {
//for 508
                if (manager.getIs508())
                  TagRenderer.writeAttribute(out, "alt", "", true);
                String spaceGif = manager.getSpaceGif();
                TagRenderer.writeAttribute(out, "src", spaceGif, true);
                // An enabled tree gives the button the active icon classes and an onclick handler.
                // A disabled tree gives it the Dsbl classes and no handler, but it still gets the
                // translated hint as its title.
                if (pEnabled) {
                  String iconClass = "urPagDummy urBtnIco urTreSelNone";
                  TagRenderer.writeAttribute(out, "class", iconClass, false);

                  String _collapseAll = pControl.getJSEventFunction(ClientEvent.TREECOLLAPSEALL, manager);
                  if (!(_collapseAll == null || _collapseAll.length() <= 0)) {
                    manager.write(" onclick=\"");
                    manager.write(_collapseAll);
                    manager.write("\" ");
                  }

                  // The hint is looked up by key through TagRenderer.translate with an empty
                  // argument list and written as the title attribute.
                  StringBuffer hint = new StringBuffer();
                  List arguments = new ArrayList();
                  hint.append(TagRenderer.translate("#SAPUR_TR_COLLAPSE_ALL", arguments, manager));
                  TagRenderer.writeAttribute(out, "title", hint, true);
                }
                else {
                  String iconClass = "urPagDummy urBtnIcoDsbl urTreSelNoneDsbl";
                  TagRenderer.writeAttribute(out, "class", iconClass, false);

                  StringBuffer hint = new StringBuffer();
                  List arguments = new ArrayList();
                  hint.append(TagRenderer.translate("#SAPUR_TR_COLLAPSE_ALL", arguments, manager));
                  TagRenderer.writeAttribute(out, "title", hint, true);
                }

              }
              out.write(">");
            }
            // Same structure as the collapse-all button, using the expand-all event, classes and
            // hint key.
            if (pCanExpandAll) {
              out.write("<img");
              {
//for 508
                if (manager.getIs508())
                  TagRenderer.writeAttribute(out, "alt", "", true);
                String spaceGif = manager.getSpaceGif();
                TagRenderer.writeAttribute(out, "src", spaceGif, true);
                if (pEnabled) {
                  String iconClass = "urPagDummy urBtnIco urTreSelAll";
                  TagRenderer.writeAttribute(out, "class", iconClass, false);

                  String _expandAll = pControl.getJSEventFunction(ClientEvent.TREEEXPANDALL, manager);
                  if (!(_expandAll == null || _expandAll.length() <= 0)) {
                    manager.write(" onclick=\"");
                    manager.write(_expandAll);
                    manager.write("\" ");
                  }

                  StringBuffer hint = new StringBuffer();
                  List arguments = new ArrayList();
                  hint.append(TagRenderer.translate("#SAPUR_TR_EXPAND_ALL", arguments, manager));
                  TagRenderer.writeAttribute(out, "title", hint, true);
                }
                else {
                  String iconClass = "urPagDummy urBtnIcoDsbl urTreSelAllDsbl";
                  TagRenderer.writeAttribute(out, "class", iconClass, false);

                  StringBuffer hint = new StringBuffer();
                  List arguments = new ArrayList();
                  hint.append(TagRenderer.translate("#SAPUR_TR_EXPAND_ALL", arguments, manager));
                  TagRenderer.writeAttribute(out, "title", hint, true);
                }
              }
              out.write(">");
            }
            out.write("</td>");
          }
          out.write("</tr>");
        }
        out.write("</table>");
      }
      else {
        // Without a title bar, this empty span is the only element before the nodes. The start
        // focus stop and its enter handler therefore exist in both layouts.
        out.write("<span");
        {
          TagRenderer.writeAttribute(out, "tabindex", "0", false);
          TagRenderer.writeAttribute(out, "ti", "0", false);
          String skipStartId = pId + "-skipstart";
          if (!"-skipstart".equals(skipStartId))
            TagRenderer.writeAttribute(out, "id", skipStartId, false);

          eventHandler = ( (Tree) pControl).getJSEventFunction(ClientEvent.TREEENTER, manager);
          if (!(eventHandler == null || eventHandler.length() <= 0)) {
            manager.write(" onfocus=\"");
            manager.write(eventHandler);
            manager.write("\" ");
          }
        }
        out.write(">");

        out.write("</span>");
      }

      // Three layouts follow. A visible root gets a div with id pId-child, plus scroll styles when
      // scrolling is on. A hidden root with scrolling gets a styled div without an id. A hidden
      // root without scrolling writes the nodes straight into the wrapper.
      if (pRootNodeIsVisible) {
        {
          //div-------------------------------------------------------------------------
          out.write("<div");
          //Layout---------------------------------------------------------------------
          styleBuffer = new StringBuffer();
          // Scroll styles start with width:100% and then a height: the given height, or 100% when
          // the height is empty or already 100%.
          if (pScrollingMode != ScrollingMode.NONE) {
            String fullWidth = "100%";
            styleBuffer.append("width:").append(fullWidth).append(";");
            if (pHeight.equals("") || pHeight.equals("100%")) {
              String height100 = "100%";
              styleBuffer.append("height:").append(height100).append(";");
            }
            else {
              String heightValue = pHeight;
              styleBuffer.append("height:").append(heightValue).append(";");
            }
            // When any dimension is empty or 100%, overflow is set per axis: overflow-x only if
            // the width is non-empty, and overflow-y only if the height is non-empty. For example,
            // height 300px, an empty width and AUTO give width:100%;height:300px;overflow-y:auto;
            // because the empty width skips overflow-x.
            if (pHeight.equals("100%") || pHeight.equals("") || pWidth.equals("100%") || pWidth.equals("")) {
              if (!pWidth.equals("")) {
                // AUTO maps to auto, BOTH to scroll and HIDE to hidden. Any other mode adds no
                // overflow declaration.
                if (pScrollingMode == ScrollingMode.AUTO) {
                  String scroll = "auto";
                  styleBuffer.append("overflow-x:").append(scroll).append(";");
                }
                if (pScrollingMode == ScrollingMode.BOTH) {
                  String scroll = "scroll";
                  styleBuffer.append("overflow-x:").append(scroll).append(";");
                }
                if (pScrollingMode == ScrollingMode.HIDE) {
                  String scroll = "hidden";
                  styleBuffer.append("overflow-x:").append(scroll).append(";");
                }
              }
              if (!pHeight.equals("")) {
                if (pScrollingMode == ScrollingMode.AUTO) {
                  String scroll = "auto";
                  styleBuffer.append("overflow-y:").append(scroll).append(";");
                }
                if (pScrollingMode == ScrollingMode.BOTH) {
                  String scroll = "scroll";
                  styleBuffer.append("overflow-y:").append(scroll).append(";");
                }
                if (pScrollingMode == ScrollingMode.HIDE) {
                  String scroll = "hidden";
                  styleBuffer.append("overflow-y:").append(scroll).append(";");
                }
              }
            }
            else {
              // When both dimensions are given and neither is 100%, a single overflow declaration
              // covers both axes, using the same mode mapping.
              String heightValue = pHeight;
              styleBuffer.append("height:").append(heightValue).append(";");
              if (pScrollingMode == ScrollingMode.AUTO) {
                String scroll = "auto";
                styleBuffer.append("overflow:").append(scroll).append(";");
              }
              if (pScrollingMode == ScrollingMode.BOTH) {
                String scroll = "scroll";
                styleBuffer.append("overflow:").append(scroll).append(";");
              }
              if (pScrollingMode == ScrollingMode.HIDE) {
                String scroll = "hidden";
                styleBuffer.append("overflow:").append(scroll).append(";");
              }
            }
          }
          // The scroll container takes the id pId-child; it is left out when pId is empty.
          String childId = pId + "-child";
          if (!"-child".equals(childId))
            TagRenderer.writeAttribute(out, "id", childId, false);

          if (styleBuffer.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleBuffer, false);
          }
          out.write(">");
        }
        // The root is rendered at level 0 with pIsRoot true and a fixed node offset of 3 pixels.
        // Its index and count are both 1 because it has no siblings. Deeper levels, sibling
        // indexes and counts are all derived from here by the recursion.
        renderTreeNodeFragment(pControl, manager, pId, 0, pRoot, pRoot.getNodes(), true, pRootNodeIsVisible, 3, pRoot.getContent(),
                               pRoot.getIsTextNode(), pRoot.getIsCaptionNode(),
                               pRoot.getIsClickable(), pRoot.getHasPopupMenu(), pRoot.getEnabled(),
                               pRoot.getSelection(), pRoot.getTextDirection(), 1, 1);
        out.write("</div>");
      }
      else if (pScrollingMode != ScrollingMode.NONE) {

        {
          //div-------------------------------------------------------------------------
          out.write("<div");
          //Layout---------------------------------------------------------------------
          styleBuffer = new StringBuffer();
          String fullWidth = "100%";
          styleBuffer.append("width:").append(fullWidth).append(";");
          // Hidden root with scrolling: the width and height rule is the same as above. Overflow-y
          // is used only when the height is empty or 100%. For example, an empty height with HIDE
          // gives width:100%;height:100%;overflow-y:hidden;.
          if (pHeight.equals("") || pHeight.equals("100%")) {
            String height100 = "100%";
            styleBuffer.append("height:").append(height100).append(";");
          }
          else {
            String heightValue = pHeight;
            styleBuffer.append("height:").append(heightValue).append(";");
          }
          if (pHeight.equals("100%") || pHeight.equals("")) {
            if (pScrollingMode == ScrollingMode.AUTO) {
              String scroll = "auto";
              styleBuffer.append("overflow-y:").append(scroll).append(";");
            }
            if (pScrollingMode == ScrollingMode.BOTH) {
              String scroll = "scroll";
              styleBuffer.append("overflow-y:").append(scroll).append(";");
            }
            if (pScrollingMode == ScrollingMode.HIDE) {
              String scroll = "hidden";
              styleBuffer.append("overflow-y:").append(scroll).append(";");
            }
          }
          else {
            // With a fixed height that is not 100%, one overflow declaration covers both axes,
            // using the AUTO, BOTH and HIDE mapping.
            String heightValue = pHeight;
            styleBuffer.append("height:").append(heightValue).append(";");
            if (pScrollingMode == ScrollingMode.AUTO) {
              String scroll = "auto";
              styleBuffer.append("overflow:").append(scroll).append(";");
            }
            if (pScrollingMode == ScrollingMode.BOTH) {
              String scroll = "scroll";
              styleBuffer.append("overflow:").append(scroll).append(";");
            }
            if (pScrollingMode == ScrollingMode.HIDE) {
              String scroll = "hidden";
              styleBuffer.append("overflow:").append(scroll).append(";");
            }
          }
          if (styleBuffer.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleBuffer, false);
          }
          out.write(">");
        }
        renderTreeNodeFragment(pControl, manager, pId, 0, pRoot, pRoot.getNodes(), true, pRootNodeIsVisible, 3, pRoot.getContent(),
                               pRoot.getIsTextNode(), pRoot.getIsCaptionNode(),
                               pRoot.getIsClickable(), pRoot.getHasPopupMenu(), pRoot.getEnabled(),
                               pRoot.getSelection(), pRoot.getTextDirection(), 1, 1);
        out.write("</div>");
      }
      else {
        // Without scrolling and with the root hidden, the nodes go directly into the wrapper div
        // with no container of their own.
        renderTreeNodeFragment(pControl, manager, pId, 0, pRoot, pRoot.getNodes(), true, pRootNodeIsVisible, 3, pRoot.getContent(),
                               pRoot.getIsTextNode(), pRoot.getIsCaptionNode(),
                               pRoot.getIsClickable(), pRoot.getHasPopupMenu(), pRoot.getEnabled(),
                               pRoot.getSelection(), pRoot.getTextDirection(), 1, 1);
      }
      // Closes the urTreWhl wrapper div opened before the title bar.
      out.write("</div>");

      // End focus stop: a focusable span with id pId-skipend and the same enter handler as the
      // start span, so focus reaching either edge of the tree fires the enter event.
      out.write("<span");
      {
        TagRenderer.writeAttribute(out, "tabindex", "0", false);
        TagRenderer.writeAttribute(out, "ti", "0", false);

        eventHandler = ( (Tree) pControl).getJSEventFunction(ClientEvent.TREEENTER, manager);
        if (!(eventHandler == null || eventHandler.length() <= 0)) {
          manager.write(" onfocus=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }
        String skipEndId = pId + "-skipend";
        if (!"-skipend".equals(skipEndId))
          TagRenderer.writeAttribute(out, "id", skipEndId, false);
      }

      out.write(">");
      out.write("</span>");
    }
    out.write("</td>");
    //tag end---------------------------------------------------------
    out.write("</tr>");

    //render compositum----------------------------------------------
    out.write("</table>");
  } // end of method renderTreeFragment

  // compositum
  public void renderTreeNodeFragment(IUIElement pControl, IPageContext manager,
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
    // Writes one node and, recursively, all of its descendants. Every caller in this class takes
    // pNode, pCNodes and the flag and selection arguments from the same node. pControl must be a
    // Tree and pNode a TreeNode, since both are cast for event lookups. The node's own row is
    // skipped only for a hidden root, but its children are still written, so they appear at level
    // 1 as the first visible rows.
    PrintWriter out = (PrintWriter) manager.getWriter();

    //------------------------------------------
    ListIterator iterCNodes = null;
    StringBuffer style = null;
    //------------------------------------------
    //handle hover menu
    if (pNode.getHasPopupMenu()) {
      HoverMenu menu = ( (TreeNode) pNode).getHtmlBTreeNode().getHoverMenu();
      if (menu.requiresForm()) {
        manager.getCurrentForm().registerHoverMenu(menu);
      }
      else {
        manager.getDocument().registerHoverMenu(menu);
      }
    }

    // True for every node except the root when it is hidden; && binds tighter than ||, so no extra
    // parentheses are needed.
    if (pIsRoot && pRootNodeIsVisible || !pIsRoot) {
      out.write("<div");
      {
        //Html 5-------------------------------------------------------------------
        style = new StringBuffer();
        // st encodes the node state as letters: + for an open node with children, - for a closed
        // one, s for selection ordinal 1 or 2, 6 for a clickable node with NONE selection, and d
        // when disabled. An open, enabled folder with selection ordinal 1 gives +s. A clickable,
        // disabled leaf with NONE selection gives 6d.
        StringBuffer stateValue = new StringBuffer();
        if (pNode.getHasChildren()) {
          if (pNode.getIsOpen())
            stateValue = stateValue.append("+");
          else
            stateValue = stateValue.append("-");
        }
        TreeNodeSelection selection = null;
        selection = pNode.getSelection();
        if (selection != null) {
          switch (selection.ordinalValue()) {
            case 1:
              stateValue = stateValue.append("s");
              break;
            case 2:
              stateValue = stateValue.append("s");
              break;
            default:
              stateValue = stateValue.append("");
          }

        }

        if (pNode.getIsClickable() && pNode.getSelection() == TreeNodeSelection.NONE)
          stateValue = stateValue.append("6");
        if (!pNode.getEnabled())
          stateValue = stateValue.append("d");

        TagRenderer.writeAttribute(out, "st", stateValue, true);
        // s is always written: e for an EMPHASIZED node, and empty otherwise.
        StringBuffer emphasis = new StringBuffer();
        if (pNode.getNodeDesign() == TreeNodeDesign.EMPHASIZED)
          emphasis = emphasis.append("e");
        TagRenderer.writeAttribute(out, "s", emphasis, false);

        // tp is F for a node with children and L otherwise, followed by C unless the node is a
        // text or caption node. A leaf holding a component gives LC, and a text folder gives F.
        StringBuffer typeValue = new StringBuffer();
        if (pNode.getHasChildren())
          typeValue = typeValue.append("F");
        else
          typeValue = typeValue.append("L");

        if (pNode.getIsTextNode() || pNode.getIsCaptionNode()) {
        }
        else
          typeValue = typeValue.append("C");

        TagRenderer.writeAttribute(out, "tp", typeValue, true);
        // lv is the raw recursion level, so a visible root writes 0 and its children 1.
        int levelValue = pLevel;
        TagRenderer.writeAttribute(out, "lv", levelValue, true);

        //for 508
        if (manager.getIs508()) {
          String nodeText = pNode.getText();
          if (!"".equals(nodeText))
            TagRenderer.writeAttribute(out, "t", nodeText, true);

          String nodeTooltip = pNode.getTooltip();
          if (!"".equals(nodeTooltip))
            TagRenderer.writeAttribute(out, "tt", nodeTooltip, true);

          // idx is the node's 1-based position among its siblings and ic the sibling count, both
          // passed in by the caller. ici adds the child count for folders, and ctx=1 marks a node
          // with a popup menu.
          int itemIndex = pIdx;
          TagRenderer.writeAttribute(out, "idx", itemIndex, true);
          int itemCount = pCnt;
          TagRenderer.writeAttribute(out, "ic", itemCount, true);
          if (pNode.getHasChildren()) {
            int childCount = pCNodes.getLength();
            TagRenderer.writeAttribute(out, "ici", childCount, true);
          }
          if (pHasPopupMenu) {
            int contextMenuValue = 1;
            TagRenderer.writeAttribute(out, "ctx", contextMenuValue, true);
          }
        }

        {
          // The keydown handler is written for every node, enabled or not. The click handler,
          // context menu handler and user data below are written only for enabled nodes.
          String _keydown = ( (Tree) pControl).getJSEventFunction(ClientEvent.TREENODEKEYDOWN, (TreeNode) pNode, manager);
          if (!(_keydown == null || _keydown.length() <= 0)) {
            manager.write(" onkeydown=\"");
            manager.write(_keydown);
            manager.write("\" ");
          }
          if (pNode.getEnabled()) {

            String _click = ( (Tree) pControl).getJSEventFunction(ClientEvent.TREENODECLICK, (TreeNode) pNode, manager);
            if (!(_click == null || _click.length() <= 0)) {
              manager.write(" onclick=\"");
              manager.write(_click);
              manager.write("\" ");
            }
            //context menu
            if (pHasPopupMenu) {
              // The context menu handler is looked up at tree level, without the node. The node's
              // own user data is written next to it as ud when it is not empty.
              String _context = pControl.getJSEventFunction(ClientEvent.TREENODECONTEXTMENU, manager);
              if (!(_context == null || _context.length() <= 0)) {
                manager.write(" oncontextmenu=\"");
                manager.write(_context);
                manager.write("\" ");
              }
              //ud
              String userData = pNode.getUserData();
              if (!"".equals(userData))
                TagRenderer.writeAttribute(out, "ud", userData, true);
            }

          }

          String tooltipDiv = pNode.getTooltip();
          if (!"".equals(tooltipDiv))
            TagRenderer.writeAttribute(out, "title", tooltipDiv, true);
          // sellevel repeats the selection as a number: 1 or 2 for ordinals 1 and 2, 0 for any
          // other ordinal, and no attribute at all when the selection is null.
          TreeNodeSelection levelSelection = null;
          levelSelection = pNode.getSelection();
          if (levelSelection != null) {
            switch (levelSelection.ordinalValue()) {
              case 1: {
                int sellevelValue = 1;
                TagRenderer.writeAttribute(out, "sellevel", sellevelValue, false);
              }
                break;
              case 2: {
                int sellevelValue = 2;
                TagRenderer.writeAttribute(out, "sellevel", sellevelValue, false);
              }
                break;
              default: {
                int sellevelValue = 0;
                TagRenderer.writeAttribute(out, "sellevel", sellevelValue, false);
              }
            }
          }

          String nodeId = pNode.getId();
          if (!"".equals(nodeId))
            TagRenderer.writeAttribute(out, "id", nodeId, false);

          // The row class starts with urTreNl and a depth digit capped at 4. With a hidden root
          // the digit is the level itself. With a visible root it is the level plus one, so the
          // root at level 0 gets urTreNl1 and its children urTreNl2, while under a hidden root the
          // level-1 children get urTreNl1. Levels above 3 always give urTreNl4.
          if (pNode.getHasChildren()) {
            if (!pRootNodeIsVisible) {
              StringBuffer classNames = new StringBuffer();
              if (pLevel > 3) {
                classNames.append("urTreNl4 ");
              }
              else {
                classNames.append("urTreNl").append(pLevel).append(" ");
              }
              TreeNodeSelection rowSelection = null;
              rowSelection = pNode.getSelection();
              if (rowSelection != null) {
                // Selection ordinals 1 and 2 add urTreNSel and urTreNSel2; any other ordinal, or a
                // null selection, adds no selection class.
                switch (rowSelection.ordinalValue()) {
                  case 1:
                    classNames.append(" ").append("urTreNSel");
                    break;
                  case 2:
                    classNames.append(" ").append("urTreNSel2");
                    break;
                }
              }
              // Disabled takes precedence over open: a disabled folder gets urTreNlDsbl even when
              // open, and only an enabled open folder gets urTreNlExp.
              if (!pNode.getEnabled())
                classNames.append(" ").append("urTreNlDsbl");
              else if (pNode.getIsOpen())
                classNames.append(" ").append("urTreNlExp");
              TagRenderer.writeAttribute(out, "class", classNames, false);
            }
            else {
              StringBuffer classNames = new StringBuffer();
              if (pLevel > 3) {
                classNames.append("urTreNl4 ");
              }
              else {
                classNames.append("urTreNl").append(pLevel + 1).append(" ");
              }
              TreeNodeSelection rowSelection = null;
              rowSelection = pNode.getSelection();
              if (rowSelection != null) {
                switch (rowSelection.ordinalValue()) {
                  case 1:
                    classNames.append(" ").append("urTreNSel");
                    break;
                  case 2:
                    classNames.append(" ").append("urTreNSel2");
                    break;
                }
              }
              if (!pNode.getEnabled())
                classNames.append(" ").append("urTreNlDsbl");
              else if (pNode.getIsOpen())
                classNames.append(" ").append("urTreNlExp");
              TagRenderer.writeAttribute(out, "class", classNames, false);
            }
          }
          else { //nodes without children
            // Nodes without children use the same depth-digit rule and the same selection classes
            // as folders.
            StringBuffer classNames = new StringBuffer();
            if (!pRootNodeIsVisible) {

              if (pLevel > 3) {
                classNames.append("urTreNl4 ");
              }
              else {
                classNames.append("urTreNl").append(pLevel).append(" ");
              }

            }
            else {
              if (pLevel > 3) {
                classNames.append("urTreNl4 ");
              }
              else {
                classNames.append("urTreNl").append(pLevel + 1).append(" ");
              }
            }

            TreeNodeSelection rowSelection = null;
            rowSelection = pNode.getSelection();
            if (rowSelection != null) {
              switch (rowSelection.ordinalValue()) {
                case 1:
                  classNames.append(" ").append("urTreNSel");
                  break;
                case 2:
                  classNames.append(" ").append("urTreNSel2");
                  break;
              }
            }

            if (pNode.getIsOpen() && pNode.getHasChildren())
              classNames.append(" ").append("urTreNlExp");
            TagRenderer.writeAttribute(out, "class", classNames, false);
          }
          // Indentation is the offset plus 10 pixels per level, less one level when the root is
          // hidden. It goes on the right for right-to-left pages and on the left otherwise. With
          // the offset of 3, a hidden root's level-1 children get 3px and level-2 nodes 13px. With
          // a visible root, the root gets 3px and its children 13px, so the first visible row
          // lines up in both modes.
          if (!pRootNodeIsVisible) {
            //padding
            if (manager.getIsRTL()) {
              String paddingValue = new StringBuffer().append(pNodeOffset + ( (pLevel - 1) * 10)).append("px").toString();
              if (!"px".equals(paddingValue))
                style.append("padding-right:").append(paddingValue).append(";");
            }
            else {
              String paddingValue = new StringBuffer().append(pNodeOffset + ( (pLevel - 1) * 10)).append("px").toString();
              if (!"px".equals(paddingValue))
                style.append("padding-left:").append(paddingValue).append(";");
            }
          }
          else {

            if (manager.getIsRTL()) {
              String paddingValue = new StringBuffer().append(pNodeOffset + ( (pLevel) * 10)).append("px").toString();
              if (!"px".equals(paddingValue))
                style.append("padding-right:").append(paddingValue).append(";");
            }
            else {
              String paddingValue = new StringBuffer().append(pNodeOffset + ( (pLevel) * 10)).append("px").toString();
              if (!"px".equals(paddingValue))
                style.append("padding-left:").append(paddingValue).append(";");
            }
          }
        }

        // Written as a bare nowrap attribute on the node div, after all other attributes and
        // before the style.
        out.write(" nowrap");
        //Style-------------------------------------------------------------------------------

        if (style.length() > 0) {
          TagRenderer.writeAttribute(out, "style", style, false);
        }
      }
      out.write(">");
      // Text and caption nodes are laid out with three nested spans, all closed together at the
      // end of this branch. All other nodes get a one-row table holding their component.
      if (pIsTextNode || pIsCaptionNode) { // text or caption nodes are rendered without a table

        out.write("<span");
        {
          out.write(">");
        }
        out.write("<span");
        {
          style = new StringBuffer();
          String whiteSpace = "nowrap";
          style.append("white-space:").append(whiteSpace).append(";");
          if (style.length() > 0) {
            TagRenderer.writeAttribute(out, "style", style, false);
          }
        }
        out.write(">");

        {
          // The expander image has id nodeId-exp and always gets a drag-enter handler. Its toggle
          // handler is attached only for an enabled node with children.
          out.write("<img");
          {
            TagRenderer.writeAttribute(out, "align", "top", false);
//for 508
            if (manager.getIs508())
              TagRenderer.writeAttribute(out, "alt", "", true);

            String expId = pNode.getId() + "-exp";
            if (!"-exp".equals(expId))
              TagRenderer.writeAttribute(out, "id", expId, false);

            String spaceGif = manager.getSpaceGif();
            TagRenderer.writeAttribute(out, "src", spaceGif, true);
            if (pNode.getEnabled() && pNode.getHasChildren()) {
              String _toggle = ( (Tree) pControl).getJSEventFunction(ClientEvent.TREENODETOGGLE, (TreeNode) pNode, manager);
              if (!(_toggle == null || _toggle.length() <= 0)) {
                manager.write(" onclick=\"");
                manager.write(_toggle);
                manager.write("\" ");
              }
            }
            String _dragEnter = ( (Tree) pControl).getJSEventFunction(ClientEvent.TREENODEDRAGENTER, (TreeNode) pNode, manager);
            if (!(_dragEnter == null || _dragEnter.length() <= 0)) {
              manager.write(" ondragenter=\"");
              manager.write(_dragEnter);
              manager.write("\" ");
            }
            // Folders get urTreExpOp when open and urTreExpClo when closed, whether enabled or
            // not. Nodes without children get urTreExpNc.
            if (pNode.getHasChildren()) {
              if (!pNode.getEnabled()) {
                if (pNode.getIsOpen()) {
                  String expandClass = "urTreExpOp";
                  TagRenderer.writeAttribute(out, "class", expandClass, false);
                }
                else {
                  String expandClass = "urTreExpClo";
                  TagRenderer.writeAttribute(out, "class", expandClass, false);
                }

              }
              else if (pNode.getIsOpen()) {
                String expandClass = "urTreExpOp";
                TagRenderer.writeAttribute(out, "class", expandClass, false);
              }
              else {
                String expandClass = "urTreExpClo";
                TagRenderer.writeAttribute(out, "class", expandClass, false);
              }
            }
            else { //nodes without children and with text or caption
              String expandClass = "urTreExpNc";
              TagRenderer.writeAttribute(out, "class", expandClass, false);
            }
          }
//tag end---------------------------------------------------------
          out.write(">");
        }

        // The content span carries the hover handlers and a clickable flag. Enabled clickable
        // nodes get urTreNoEnblClk and true, and enabled non-clickable nodes get urTreNoEnbl and
        // false. Disabled nodes get urTreNoDsbl and false, with no hover handlers.
        out.write("<span");
        {
          if (pNode.getEnabled()) {
            String _mouseOut = pControl.getJSEventFunction(ClientEvent.TREENODEMOUSEOUT, manager);
            if (!(_mouseOut == null || _mouseOut.length() <= 0)) {
              manager.write(" onmouseout=\"");
              manager.write(_mouseOut);
              manager.write("\" ");
            }
            String _mouseOver = ( (Tree) pControl).getJSEventFunction(ClientEvent.TREENODEMOUSEOVER, (TreeNode) pNode, manager);
            if (!(_mouseOver == null || _mouseOver.length() <= 0)) {
              manager.write(" onmouseover=\"");
              manager.write(_mouseOver);
              manager.write("\" ");
            }
            if (pNode.getIsClickable()) {
              String rowClass = "urTreNoEnblClk";
              TagRenderer.writeAttribute(out, "class", rowClass, false);
              boolean clickable = true;
              TagRenderer.writeAttribute(out, "clickable", clickable, false);
            }
            else {
              String rowClass = "urTreNoEnbl";
              TagRenderer.writeAttribute(out, "class", rowClass, false);
              boolean clickable = false;
              TagRenderer.writeAttribute(out, "clickable", clickable, false);
            }
          }
          else {
            String rowClass = "urTreNoDsbl";
            TagRenderer.writeAttribute(out, "class", rowClass, false);
            boolean clickable = false;
            TagRenderer.writeAttribute(out, "clickable", clickable, false);
          }

//html 5------------------------------------------------------
          String cntStartId = pNode.getId() + "-cnt-start";
          if (!"-cnt-start".equals(cntStartId))
            TagRenderer.writeAttribute(out, "id", cntStartId, false);

          int level = pLevel;
          TagRenderer.writeAttribute(out, "level", level, false);
          TreeNodeSelection rowSelection = null;
          rowSelection = pNode.getSelection();
          if (rowSelection != null) {
            switch (rowSelection.ordinalValue()) {
              case 1: {
                int sellevelValue = 1;
                TagRenderer.writeAttribute(out, "sellevel", sellevelValue, false);
              }
                break;
              case 2: {
                int sellevelValue = 2;
                TagRenderer.writeAttribute(out, "sellevel", sellevelValue, false);
              }
                break;
              default: {
                int sellevelValue = 0;
                TagRenderer.writeAttribute(out, "sellevel", sellevelValue, false);
              }
            }
          }

//end html 5-------------------------------------------------------------------------------
        }
        out.write(">");

        // A caption node renders its content component instead of its text. pContent must be a
        // TreeNode whose html node holds a Component, since both are cast. EMPHASIZED design wraps
        // the component in a urTreNoEmp span.
        if (pNode.getIsCaptionNode()) {
          if (pNode.getNodeDesign() == TreeNodeDesign.EMPHASIZED) {
            {
              out.write("<span");
              {
                String emphasisClass = "urTreNoEmp";
                TagRenderer.writeAttribute(out, "class", emphasisClass, false);
              }
              out.write(">");
              {
                ( (Component) ( (TreeNode) pContent).getHtmlBTreeNode().getContent()).render(manager);
              }
              //tag end---------------------------------------------------------
              out.write("</span>");
            }
          }
          else {
            {
              ( (Component) ( (TreeNode) pContent).getHtmlBTreeNode().getContent()).render(manager);
            }
          }
        }
        else { //item with icon

          // At most one icon is shown: the enabled icon for an enabled node, or the disabled icon
          // for a disabled one, each only when its source is not empty. Two non-breaking spaces
          // follow the icon. The source checked must be non-null, because equals is called on it.
          if (pNode.getEnabled() && !pNode.getEnabledIconSrc().equals("")) {
            out.write("<img");
            {
              TagRenderer.writeAttribute(out, "align", "middle", false);
//for 508
              if (manager.getIs508())
                TagRenderer.writeAttribute(out, "alt", "", true);

              String enabledIconSrc = pNode.getEnabledIconSrc();
              TagRenderer.writeAttribute(out, "src", enabledIconSrc, true);
            }
            out.write(">");
            {
              out.write("&nbsp;");
            }
            {
              out.write("&nbsp;");
            }
          }
          if (!pNode.getEnabled() && !pNode.getDisabledIconSrc().equals("")) {
            out.write("<img");
            {
              TagRenderer.writeAttribute(out, "align", "middle", false);
//for 508
              if (manager.getIs508())
                TagRenderer.writeAttribute(out, "alt", "", true);

              String disabledIconSrc = pNode.getDisabledIconSrc();
              TagRenderer.writeAttribute(out, "src", disabledIconSrc, true);
            }
            out.write(">");
            {
              out.write("&nbsp;");
            }

            {
              out.write("&nbsp;");
            }

          }
          // Emphasized text is escaped into a urTreNoEmp span. A dir attribute is added only when
          // it differs from the page: ordinal 0 on a right-to-left page gives ltr, and ordinal 1
          // on a left-to-right page gives rtl. Other text goes through
          // renderUrBaseTextDirTagFragment.
          if (pNode.getNodeDesign() == TreeNodeDesign.EMPHASIZED) {
            {
              out.write("<span");
              {
                String emphasisClass = "urTreNoEmp";
                TagRenderer.writeAttribute(out, "class", emphasisClass, false);
//bidi--------------------------------------------------
                if (pTextDirection != null) {
                  switch (pTextDirection.ordinalValue()) {
                    case 0:
                      if (manager.getIsRTL()) {
                        String dirValue = "ltr";
                        TagRenderer.writeAttribute(out, "dir", dirValue, false);
                      }
                      break;

                    case 1:
                      if (!manager.getIsRTL()) {
                        String dirValue = "rtl";
                        TagRenderer.writeAttribute(out, "dir", dirValue, false);
                      }
                      break;
                  }
                }
                //end bidi------------------------------------------

              }
              out.write(">");
              // String.valueOf turns a null text into the four characters null before escaping, so
              // encodeText is never given null here.
              out.write(encodeText(String.valueOf(pNode.getText())));
              //tag end---------------------------------------------------------
              out.write("</span>");
            }
          }
          else {
            {
              renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pNode.getText());
            }
          }

        }
        // These three close, innermost first, the content span, the nowrap span and the outer span
        // opened at the start of this branch.
        out.write("</span>"); //end compositum---------------------------------------------------------
        out.write("</span>"); //end compositum---------------------------------------------------------
        out.write("</span>"); //end compositum---------------------------------------------------------
      }
      else {

        {
          // Component nodes use a one-row table with the keydown handler on the table itself. Its
          // cells hold the expander, the component and a trailing focus span.
          out.write("<table");
          {
            TagRenderer.writeAttribute(out, "border", "0", false);
            TagRenderer.writeAttribute(out, "cellpadding", "0", false);
            TagRenderer.writeAttribute(out, "cellspacing", "0", false);

            String _keydown = ( (Tree) pControl).getJSEventFunction(ClientEvent.TREENODEKEYDOWN, (TreeNode) pNode, manager);
            if (!(_keydown == null || _keydown.length() <= 0)) {
              manager.write(" onkeydown=\"");
              manager.write(_keydown);
              manager.write("\" ");
            }
          }
          out.write(">");
          out.write("<tbody");
          out.write(">");

          out.write("<tr");
          out.write(">");
          {
            out.write("<td");
            // Top alignment keeps the expander on the first line when the component in the next
            // cell is taller.
            TagRenderer.writeAttribute(out, "valign", "top", false);
          }
          out.write(">");
          {
            out.write("<img");
            {
              TagRenderer.writeAttribute(out, "align", "top", false);
//for 508
              if (manager.getIs508())
                TagRenderer.writeAttribute(out, "alt", "", true);

              String expId = pNode.getId() + "-exp";
              if (!"-exp".equals(expId))
                TagRenderer.writeAttribute(out, "id", expId, false);

              String spaceGif = manager.getSpaceGif();
              TagRenderer.writeAttribute(out, "src", spaceGif, true);
              // In this layout the toggle handler is attached to any node with children,
              // independent of the enabled flag.
              if (pNode.getHasChildren()) {

                String _toggle = ( (Tree) pControl).getJSEventFunction(ClientEvent.TREENODETOGGLE, (TreeNode) pNode, manager);
                if (!(_toggle == null || _toggle.length() <= 0)) {
                  manager.write(" onclick=\"");
                  manager.write(_toggle);
                  manager.write("\" ");
                }

              }
//DnD events
              String _dragEnter = ( (Tree) pControl).getJSEventFunction(ClientEvent.TREENODEDRAGENTER, (TreeNode) pNode, manager);
              if (!(_dragEnter == null || _dragEnter.length() <= 0)) {
                manager.write(" ondragenter=\"");
                manager.write(_dragEnter);
                manager.write("\" ");
              }

              if (pNode.getHasChildren()) {
                if (pNode.getIsOpen()) {
                  String expandClass = "urTreExpOp";
                  TagRenderer.writeAttribute(out, "class", expandClass, false);
                }

                else {
                  String expandClass = "urTreExpClo";
                  TagRenderer.writeAttribute(out, "class", expandClass, false);
                }

              }
              else { //nodes without children
                String expandClass = "urTreExpNc";
                TagRenderer.writeAttribute(out, "class", expandClass, false);
              }
            }
            out.write(">");
            out.write("</td>");
          }
          {
            out.write("<td");

            {
              // tabindex -1 keeps the cell out of tab order while still allowing it to be focused
              // from script.
              TagRenderer.writeAttribute(out, "class", "urFontStd", false);
              TagRenderer.writeAttribute(out, "tabindex", "-1", false);
              TagRenderer.writeAttribute(out, "ti", "-1", false);
              // This fresh buffer collects only the cursor declarations written further down in
              // this cell.
              style = new StringBuffer();
              String cellWidth = "100%";
              TagRenderer.writeAttribute(out, "width", cellWidth, false);
            }
            out.write(" nowrap");
            //html 5------------------------------------------------------
            boolean container = true;
            // container=true is the attribute that marks this cell as a component holder rather
            // than a text span.
            TagRenderer.writeAttribute(out, "container", container, false);
            String cntStartId = pNode.getId() + "-cnt-start";
            if (!"-cnt-start".equals(cntStartId))
              TagRenderer.writeAttribute(out, "id", cntStartId, false);

            int level = pLevel;
            TagRenderer.writeAttribute(out, "level", level, false);
            TreeNodeSelection rowSelection = null;
            rowSelection = pNode.getSelection();
            if (rowSelection != null) {
              switch (rowSelection.ordinalValue()) {
                case 1: {
                  int sellevelValue = 1;
                  TagRenderer.writeAttribute(out, "sellevel", sellevelValue, false);
                }
                  break;
                case 2: {
                  int sellevelValue = 2;
                  TagRenderer.writeAttribute(out, "sellevel", sellevelValue, false);
                }
                  break;
                default: {
                  int sellevelValue = 0;
                  TagRenderer.writeAttribute(out, "sellevel", sellevelValue, false);
                }
              }
            }
            String _mouseOver = ( (Tree) pControl).getJSEventFunction(ClientEvent.TREENODEMOUSEOVER, (TreeNode) pNode, manager);
            if (!(_mouseOver == null || _mouseOver.length() <= 0)) {
              manager.write(" onmouseover=\"");
              manager.write(_mouseOver);
              manager.write("\" ");
            }

            // Clickable nodes get two cursor declarations. In CSS the last valid declaration
            // applies, so browsers that accept pointer use it.
            if (pNode.getIsClickable()) {
              String cursorHand = "hand";
              style.append("cursor:").append(cursorHand).append(";");
              String cursorPointer = "pointer";
              style.append("cursor:").append(cursorPointer).append(";");
            }
            //Style-------------------------------------------------------------------------------
            if (style.length() > 0) {
              TagRenderer.writeAttribute(out, "style", style, false);
            }
          }
          // Once this cell is open, the node's content component renders itself through the same
          // page context. pContent must be a TreeNode whose html node holds a Component.
          out.write(">");
          {
            ( (Component) ( (TreeNode) pContent).getHtmlBTreeNode().getContent()).render(manager);
          }

          out.write("</td>");
        }
        {
          out.write("<td");
        }
        out.write(">");
        // A trailing focus span with id nodeId-cnt-end; its onfocus handler fires this node's
        // control-exit event.
        out.write("<span");
        {
          String cntEndId = pNode.getId() + "-cnt-end";
          if (!"-cnt-end".equals(cntEndId))
            TagRenderer.writeAttribute(out, "id", cntEndId, false);

          String _controlexit = ( (Tree) pControl).getJSEventFunction(ClientEvent.TREENODECONTROLEXIT, (TreeNode) pNode, manager);
          if (!(_controlexit == null || _controlexit.length() <= 0)) {
            manager.write(" onfocus=\"");
            manager.write(_controlexit);
            manager.write("\" ");
          }
        }
        out.write(">");
        //tag end---------------------------------------------------------

        out.write("</span>");
        out.write("</td>");

        out.write("</tr>");
        out.write("</table>");
      }
      // Closes the node row div in both the text and the component layout.
      out.write("</div>"); //end of node content div

    }

    //render children container, hidden while node is collapsed-------------------------------------------
    if (pNode.getHasChildren()) {
    {
      // The child container, with id nodeId-child, is written for every node with children, open
      // or not. A closed node gets display:none, so the whole subtree is always in the markup and
      // is only hidden.
      out.write("<div");
      {
        style = new StringBuffer();
        String childId = pNode.getId() + "-child";
        if (!"-child".equals(childId))
          TagRenderer.writeAttribute(out, "id", childId, false);

        // urTreNode marks the container under the third visible level. That is level 2 when the
        // root is shown (root, level 1, level 2), and level 3 when it is hidden (levels 1 to 3).
        if (pLevel == 2 && pRootNodeIsVisible || pLevel == 3 && !pRootNodeIsVisible) {
          String nodeClass = "urTreNode";
          TagRenderer.writeAttribute(out, "class", nodeClass, false);
        }
        if (!pNode.getIsOpen()) {
          String displayValue = "none";
          style.append("display:").append(displayValue).append(";");
        }
        if (style.length() > 0) {
          TagRenderer.writeAttribute(out, "style", style, false);
        }
      }
      out.write(">");

        // Each child is rendered one level deeper with pIsRoot false and the same offset and root
        // visibility. Its index is getCurrentIndex() plus one and its count is getLength(). If
        // getCurrentIndex() reports 0 for the first child, three children get idx 1, 2 and 3, each
        // with ic 3.
        iterCNodes = pCNodes.getListIterator();
        while (iterCNodes.hasNext()) {
          ITreeNode pChildNode = (ITreeNode) iterCNodes.next();
          renderTreeNodeFragment(pControl, manager, pTreeId, pLevel + 1, pChildNode, pChildNode.getNodes(), false, pRootNodeIsVisible,
                                 pNodeOffset, pChildNode.getContent(), pChildNode.getIsTextNode(),
                                 pChildNode.getIsCaptionNode(), pChildNode.getIsClickable(),
                                 pChildNode.getHasPopupMenu(), pChildNode.getEnabled(), pChildNode.getSelection(),
                                 pChildNode.getTextDirection(), pCNodes.getCurrentIndex() + 1, pCNodes.getLength());
        }
        out.write("</div>");
    }
    } // if children-exist
  } // end of method renderTreeNodeFragment

  /**
   * Writes escaped text and adds a dir span only when a forced direction disagrees with the page.
   * The condition parses as (direction == RTL) != page RTL. Forced RTL on a left-to-right page is
   * wrapped, forced RTL on a right-to-left page is not, and INHERIT is never wrapped. A null
   * direction is wrapped only on a right-to-left page, and that span gets no dir attribute because
   * the switch is skipped.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection,
                                             String pText) {
    PrintWriter out = (PrintWriter) manager.getWriter();

    if (pTextDirection != ForcedTextDirection.INHERIT &&
        pTextDirection == ForcedTextDirection.RTL != manager.getIsRTL()) {
      out.write("<span");
      {
        if (pTextDirection != null) {
          // Ordinal 0 writes ltr and ordinal 1 writes rtl. Any other ordinal leaves the span
          // without a dir attribute.
          switch (pTextDirection.ordinalValue()) {
            case 0: {
              String dirValue = "ltr";
              TagRenderer.writeAttribute(out, "dir", dirValue, false);
            }
              break;
            case 1: {
              String dirValue = "rtl";
              TagRenderer.writeAttribute(out, "dir", dirValue, false);
            }
              break;
          }
        }
      }
      out.write(">");
      out.write(encodeText(String.valueOf(pText)));
      //tag end-------------------------------------------------------------------------------
      out.write("</span>");
    }
    else {
      out.write(encodeText(String.valueOf(pText)));
    }
  } // end of method renderUrBaseTextDirTagFragment

  /**
   * Replaces &, <, >, " and ' with entities and copies every other character unchanged. For
   * example, a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;. The buffer starts at the input length and
   * grows as the longer entities are appended. text must be non-null; the callers here always pass
   * String.valueOf results.
   */
  private static String encodeText(String text) {
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&':
          sb.append("&amp;");
          break;
        case '<':
          sb.append("&lt;");
          break;
        case '>':
          sb.append("&gt;");
          break;
        case '"':
          sb.append("&quot;");
          break;
        case '\'':
          sb.append("&#39;");
          break;
        default:
          sb.append(c);
      }
    }
    return sb.toString();
  }
}
