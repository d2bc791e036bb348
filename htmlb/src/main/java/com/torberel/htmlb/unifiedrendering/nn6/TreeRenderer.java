/*
 * Turns a tree control into HTML markup written to the page context's writer. render wraps the
 * component in a Tree, registers the tree's standard texts and stylesheet, and replaces a null id,
 * title, tooltip, height or width with an empty string before handing everything to
 * renderTreeFragment. That method writes an outer table holding an optional title bar with
 * collapse-all and expand-all buttons, an optional scrolling wrapper, and focusable spans before
 * and after the nodes, then calls renderTreeNodeFragment on the root. renderTreeNodeFragment
 * writes one div per node and recurses into each child at the next level.
 * renderUrBaseTextDirTagFragment and escapeHtml write text with an optional direction override.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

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
 * Holds no instance state, so every value needed while rendering is passed down as a method
 * parameter, and the node method threads level, offset and root visibility through its recursion.
 */
public class TreeRenderer extends AtomHtmlbRenderer {

    /**
     * Loaded once when the class is initialised and shared by every render call; each key in it is
     * registered with the page document before any markup is written.
     */
    private static List textKeys = UrUtil.getUrTextKeys("TREE");

    @Override
    public void render(Component component, IPageContext manager) {
        // The component is wrapped in a new Tree on every call, and renderTreeFragment later casts
        // pControl back to Tree, so the element passed down must really be a Tree.
        ITree pControl = (ITree) (new com.torberel.htmlb.unifiedrendering.controls.Tree(component, manager));
        // Registers each standard text key with the document so that translated texts such as the
        // collapse-all and expand-all button titles can be resolved on the page.
        for (int x = 0; x < textKeys.size(); x++) {
            manager.getDocument().registerStandardText((String) textKeys.get(x));
        }

        manager.registerStylesheet("ur_tree");

        // Each nullable string is turned into "" here because renderTreeFragment compares these
        // values against "" and calls pHeight.equals and pWidth.equals directly, which would throw
        // on null.
        String tmpId = pControl.getId();
        if (tmpId == null)
            tmpId = "";

        String tmpTitle = pControl.getTitle();
        if (tmpTitle == null)
            tmpTitle = "";

        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null)
            tmpTooltip = "";

        String tmpHeight = pControl.getHeight();
        if (tmpHeight == null)
            tmpHeight = "";

        String tmpWidth = pControl.getWidth();
        if (tmpWidth == null)
            tmpWidth = "";

        // The root node and the tree-wide flags are read from the control once and passed as plain
        // arguments; the rest of the rendering never reads them from the control again.
        renderTreeFragment((IUIElement) pControl, manager, tmpId, tmpTitle, pControl.getRootNodeIsVisible(), tmpTooltip,
                pControl.getRoot(), pControl.getCanCollapseAll(), pControl.getCanExpandAll(), tmpHeight, tmpWidth,
                pControl.getTitleVisible(), pControl.getVisibility(), pControl.getEnabled(), pControl.getTextDirection(),
                pControl.getScrollingMode());
    }

    /**
     * Writes the whole tree: an outer one-cell table, a whole-tree div, then either a title bar or
     * a bare focus span, then the nodes, and finally a closing focus span. pControl must be a Tree
     * because it is cast to one for the enter handler, and pHeight and pWidth must not be null.
     */
    public void renderTreeFragment(IUIElement pControl, IPageContext manager, String pId, String pTitle,
            boolean pRootNodeIsVisible, String pTooltip, ITreeNode pRoot, boolean pCanCollapseAll,
            boolean pCanExpandAll, String pHeight, String pWidth, boolean pTitleVisible, Visibility pVisibility,
            boolean pEnabled, ForcedTextDirection pTextDirection, ScrollingMode pScrollingMode) {

        // All markup goes through this writer, while event handler attributes are written with
        // manager.write; the attribute text depends on both landing in the order they are issued.
        PrintWriter out = (PrintWriter) manager.getWriter();
        
// A BLANK visibility hides the table with visibility:hidden, so it still takes up its layout
// space; the collected style is only written after the width has been added.
out.write("<table");TagRenderer.writeAttribute(out, "border", "0", false);TagRenderer.writeAttribute(out, "cellpadding", "0", false);TagRenderer.writeAttribute(out, "cellspacing", "0", false);StringBuffer _style_collector=new StringBuffer();if (pVisibility == Visibility.BLANK) {
String visibilityValue = "hidden"; _style_collector.append("visibility:"); _style_collector.append(visibilityValue); _style_collector.append(";");
}
// The id attribute is skipped when pId is empty. ct and usedclasses are always written, while the
// title and tooltip go out as t and tt only when manager.getIs508() is true, with the title also
// requiring pTitleVisible.
String idValue = pId;if((!"".equals(idValue))){TagRenderer.writeAttribute(out, "id", idValue, false);}String ctValue = "TR";TagRenderer.writeAttribute(out, "ct", ctValue, false);String usedClasses = "urTreNSel urTreNSel2 urTreNlExp urTreExpClo urTreExpOp urTreNlDsbl";TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);if (manager.getIs508()) {
if (pTitleVisible) {
String titleValue = pTitle;if((!"".equals(titleValue))){TagRenderer.writeAttribute(out, "t", titleValue, true);}}{
String tooltipValue = pTooltip;if((!"".equals(tooltipValue))){TagRenderer.writeAttribute(out, "tt", tooltipValue, true);}}
}
{
// The table gets the width and the top-aligned cell gets the height, so a height like "300px"
// applies to the cell while the cell width is always forced to 100%.
String widthValue = pWidth;if((!"".equals(widthValue))){ _style_collector.append("width:"); _style_collector.append(widthValue); _style_collector.append(";");}}if (_style_collector.length() > 0) { TagRenderer.writeAttribute(out, "style", _style_collector, false); }out.write('>');out.write("<tbody");out.write('>');out.write("<tr");out.write('>');out.write("<td");TagRenderer.writeAttribute(out, "valign", "top", false);_style_collector=new StringBuffer();{
String heightValue = pHeight;if((!"".equals(heightValue))){_style_collector.append("height:");_style_collector.append(heightValue);_style_collector.append(";");}}

{
// The id is built as pId plus "-r"; comparing it with "-r" is how an empty pId is detected, so no
// id attribute is written in that case. The same pattern is used for the other derived ids.
String fullWidth = "100%";_style_collector.append("width:");_style_collector.append(fullWidth);_style_collector.append(";");}if (_style_collector.length() > 0) { TagRenderer.writeAttribute(out, "style", _style_collector, false); }out.write('>');out.write("<div");TagRenderer.writeAttribute(out, "class", "urTreWhl", false);String rowId = new StringBuffer().append(pId).append("-r").toString();if((!"-r".equals(rowId))){TagRenderer.writeAttribute(out, "id", rowId, false);}{
String titleTooltip = pTooltip;if((!"".equals(titleTooltip))){TagRenderer.writeAttribute(out, "title", titleTooltip, true);}}if (manager.getIs508()) {
{
String tooltipValue = pTooltip;if((!"".equals(tooltipValue))){TagRenderer.writeAttribute(out, "tt", tooltipValue, true);}}
}
// With a visible title the title bar table is written; otherwise only the focusable start span is
// written, with the same id and onfocus handler as the title span, so keyboard focus can still
// enter the tree.
out.write('>');if (pTitleVisible) {
// The title span is the tree's keyboard entry point: it is focusable through tabindex 0 and
// carries the id pId plus "-skipstart".
out.write("<table");TagRenderer.writeAttribute(out, "border", "0", false);TagRenderer.writeAttribute(out, "cellpadding", "0", false);TagRenderer.writeAttribute(out, "cellspacing", "0", false);TagRenderer.writeAttribute(out, "class", "urTreHead", false);out.write('>');out.write("<tbody");out.write('>');out.write("<tr");TagRenderer.writeAttribute(out, "height", "16px", false);out.write('>');out.write("<td");TagRenderer.writeAttribute(out, "class", "urTreTit", false);out.write(" nowrap");out.write('>');out.write("<span");TagRenderer.writeAttribute(out, "tabindex", "0", false);TagRenderer.writeAttribute(out, "ti", "0", false);String skipStartId = new StringBuffer().append(pId).append("-skipstart").toString();if((!"-skipstart".equals(skipStartId))){TagRenderer.writeAttribute(out, "id", skipStartId, false);}
// The onfocus attribute is written only when the Tree returns a non-empty handler for TREEENTER; a
// null or empty handler leaves the attribute out.
String treeEnterHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREEENTER, manager);if (null != treeEnterHandler && treeEnterHandler.length() > 0) { manager.write(" onfocus=\""); manager.write(treeEnterHandler); manager.write("\" ");}
out.write('>');
// The title text goes through the direction helper, so it is escaped and wrapped in a dir span
// only when its forced direction differs from the page.
renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pTitle);out.write("</span>");out.write("</td>");out.write("<td");TagRenderer.writeAttribute(out, "style", "width:100%", false);out.write('>');out.write("&nbsp;");out.write("</td>");out.write("<td");TagRenderer.writeAttribute(out, "class", "urPagerWhl", false);out.write(" nowrap");out.write('>');if (pCanCollapseAll) {
// The collapse-all button is an image whose src is the page's space gif; its look comes from the
// CSS classes chosen below.
out.write("<img");if (manager.getIs508()) {
{
String altText = "";TagRenderer.writeAttribute(out, "alt", altText, true);}}
{
String spaceGif = manager.getSpaceGif();TagRenderer.writeAttribute(out, "src", spaceGif, true);}if (pEnabled) {
{
String buttonClass = "urPagDummy urBtnIco urTreSelNone";TagRenderer.writeAttribute(out, "class", buttonClass, false);}
// Only the enabled button gets an onclick for TREECOLLAPSEALL. The disabled branch writes the Dsbl
// classes and the same translated title but no handler, so it cannot be triggered.
String collapseAllHandler = pControl.getJSEventFunction(ClientEvent.TREECOLLAPSEALL, manager);if (null != collapseAllHandler && collapseAllHandler.length() > 0) { manager.write(" onclick=\""); manager.write(collapseAllHandler); manager.write("\" ");}
{
// The title text is looked up by text key with an empty parameter list through
// TagRenderer.translate.
StringBuffer titleBuffer = new StringBuffer();List paramList = new ArrayList();titleBuffer.append(TagRenderer.translate("#SAPUR_TR_COLLAPSE_ALL", paramList,manager));TagRenderer.writeAttribute(out, "title", titleBuffer, true);}
} else {
{
String buttonClass = "urPagDummy urBtnIcoDsbl urTreSelNoneDsbl";TagRenderer.writeAttribute(out, "class", buttonClass, false);}
{
StringBuffer titleBuffer = new StringBuffer();List paramList = new ArrayList();titleBuffer.append(TagRenderer.translate("#SAPUR_TR_COLLAPSE_ALL", paramList,manager));TagRenderer.writeAttribute(out, "title", titleBuffer, true);}
}
out.write('>');
}
// Mirrors the collapse-all button, with the TREEEXPANDALL handler, the expand-all text key and the
// urTreSelAll classes.
if (pCanExpandAll) {
out.write("<img");if (manager.getIs508()) {
{
String altText = "";TagRenderer.writeAttribute(out, "alt", altText, true);}}
{
String spaceGif = manager.getSpaceGif();TagRenderer.writeAttribute(out, "src", spaceGif, true);}if (pEnabled) {
{
String buttonClass = "urPagDummy urBtnIco urTreSelAll";TagRenderer.writeAttribute(out, "class", buttonClass, false);}
String expandAllHandler = pControl.getJSEventFunction(ClientEvent.TREEEXPANDALL, manager);if (null != expandAllHandler && expandAllHandler.length() > 0) { manager.write(" onclick=\""); manager.write(expandAllHandler); manager.write("\" ");}
{
StringBuffer titleBuffer = new StringBuffer();List paramList = new ArrayList();titleBuffer.append(TagRenderer.translate("#SAPUR_TR_EXPAND_ALL", paramList,manager));TagRenderer.writeAttribute(out, "title", titleBuffer, true);}
} else {
{
String buttonClass = "urPagDummy urBtnIcoDsbl urTreSelAllDsbl";TagRenderer.writeAttribute(out, "class", buttonClass, false);}
{
StringBuffer titleBuffer = new StringBuffer();List paramList = new ArrayList();titleBuffer.append(TagRenderer.translate("#SAPUR_TR_EXPAND_ALL", paramList,manager));TagRenderer.writeAttribute(out, "title", titleBuffer, true);}
}
out.write('>');
}
// Closes the title bar table; the else branch writes only the start span, with no title or
// buttons.
out.write("</td>");out.write("</tr>");out.write("</table>");} else {
out.write("<span");TagRenderer.writeAttribute(out, "tabindex", "0", false);TagRenderer.writeAttribute(out, "ti", "0", false);String skipStartId = new StringBuffer().append(pId).append("-skipstart").toString();if((!"-skipstart".equals(skipStartId))){TagRenderer.writeAttribute(out, "id", skipStartId, false);}
String treeEnterHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREEENTER, manager);if (null != treeEnterHandler && treeEnterHandler.length() > 0) { manager.write(" onfocus=\""); manager.write(treeEnterHandler); manager.write("\" ");}
out.write('>');out.write("</span>");}
// Three layouts follow. A visible root gets a div with the id pId plus "-child", styled only when
// scrolling is not NONE. A hidden root with scrolling gets a styled div with no id. Otherwise the
// nodes are written straight into the whole-tree div.
if (pRootNodeIsVisible) {
// The style collector is reset here so that nothing from the outer table or cell styles leaks into
// the node container.
out.write("<div");_style_collector=new StringBuffer();if (pScrollingMode != ScrollingMode.NONE) {
{
String rootWidth = "100%";_style_collector.append("width:");_style_collector.append(rootWidth);_style_collector.append(";");}

// An empty or "100%" height becomes height:100%; any other height, such as "300px", is copied as
// is.
if ((pHeight.equals("") || pHeight.equals("100%"))) {
{
String rootFullHeight = "100%";_style_collector.append("height:");_style_collector.append(rootFullHeight);_style_collector.append(";");}

} else {
{
String rootHeight = pHeight;_style_collector.append("height:");_style_collector.append(rootHeight);_style_collector.append(";");}
}
// When both height and width are fixed values, one overflow rule covers both axes: AUTO gives
// auto, BOTH gives scroll and HIDE gives hidden. Example: height "300px", width "200px", AUTO
// gives overflow:auto.
if (!(pHeight.equals("100%") || pHeight.equals("") || pWidth.equals("100%") || pWidth.equals(""))) {
{
String rootHeight = pHeight;_style_collector.append("height:");_style_collector.append(rootHeight);_style_collector.append(";");}

if (pScrollingMode == ScrollingMode.AUTO) {
String overflowValue = "auto"; _style_collector.append("overflow:"); _style_collector.append(overflowValue); _style_collector.append(";");
}
if (pScrollingMode == ScrollingMode.BOTH) {
String overflowValue = "scroll"; _style_collector.append("overflow:"); _style_collector.append(overflowValue); _style_collector.append(";");
}
if (pScrollingMode == ScrollingMode.HIDE) {
String overflowValue = "hidden"; _style_collector.append("overflow:"); _style_collector.append(overflowValue); _style_collector.append(";");
}
} else {
// Otherwise each axis is handled on its own. Example: width "100%", height "300px" and BOTH give
// overflow-x:scroll and overflow-y:scroll, because each value is non-empty even though one is
// 100%.
if (!pWidth.equals("")) {
if (pScrollingMode == ScrollingMode.AUTO) {
String overflowValue = "auto"; _style_collector.append("overflow-x:"); _style_collector.append(overflowValue); _style_collector.append(";");
}
if (pScrollingMode == ScrollingMode.BOTH) {
String overflowValue = "scroll"; _style_collector.append("overflow-x:"); _style_collector.append(overflowValue); _style_collector.append(";");
}
if (pScrollingMode == ScrollingMode.HIDE) {
String overflowValue = "hidden"; _style_collector.append("overflow-x:"); _style_collector.append(overflowValue); _style_collector.append(";");
}
}
if (!pHeight.equals("")) {
if (pScrollingMode == ScrollingMode.AUTO) {
String overflowValue = "auto"; _style_collector.append("overflow-y:"); _style_collector.append(overflowValue); _style_collector.append(";");
}
if (pScrollingMode == ScrollingMode.BOTH) {
String overflowValue = "scroll"; _style_collector.append("overflow-y:"); _style_collector.append(overflowValue); _style_collector.append(";");
}
if (pScrollingMode == ScrollingMode.HIDE) {
String overflowValue = "hidden"; _style_collector.append("overflow-y:"); _style_collector.append(overflowValue); _style_collector.append(";");
}
}
}
}
// The root is rendered at level 0 with node offset 3, index 1 and count 1, and is flagged as the
// root so the node method can choose whether to draw it.
String childId = new StringBuffer().append(pId).append("-child").toString();if((!"-child".equals(childId))){TagRenderer.writeAttribute(out, "id", childId, false);}if (_style_collector.length() > 0) { TagRenderer.writeAttribute(out, "style", _style_collector, false); }out.write('>');this.renderTreeNodeFragment(pControl, manager, pId, 0, pRoot, pRoot.getNodes(), true,pRootNodeIsVisible, 3, pRoot.getContent(), pRoot.getIsTextNode(), pRoot.getIsCaptionNode(),pRoot.getIsClickable(), pRoot.getHasPopupMenu(), pRoot.getEnabled(), pRoot.getSelection(),pRoot.getTextDirection(), 1, 1);out.write("</div>");} else if (pScrollingMode != ScrollingMode.NONE) {
// Used when the root is hidden but scrolling is requested; the width is always 100% and the height
// follows the same empty-or-100% rule as above.
out.write("<div");_style_collector=new StringBuffer();{
String rootWidth = "100%";
_style_collector.append("width:"); _style_collector.append(rootWidth); _style_collector.append(";");
}
if ((pHeight.equals("") || pHeight.equals("100%"))) {
{
String rootFullHeight = "100%";
_style_collector.append("height:"); _style_collector.append(rootFullHeight); _style_collector.append(";");
}
} else {
{
String rootHeight = pHeight;
_style_collector.append("height:"); _style_collector.append(rootHeight); _style_collector.append(";");
}
}
// A fixed height, such as "250px" with HIDE, gives overflow:hidden on both axes.
if (!(pHeight.equals("100%") || pHeight.equals(""))) {
{
String rootHeight = pHeight;
_style_collector.append("height:"); _style_collector.append(rootHeight); _style_collector.append(";");
}
if (pScrollingMode == ScrollingMode.AUTO) {
String overflowValue = "auto"; _style_collector.append("overflow:"); _style_collector.append(overflowValue); _style_collector.append(";");
}
if (pScrollingMode == ScrollingMode.BOTH) {
String overflowValue = "scroll"; _style_collector.append("overflow:"); _style_collector.append(overflowValue); _style_collector.append(";");
}
if (pScrollingMode == ScrollingMode.HIDE) {
String overflowValue = "hidden"; _style_collector.append("overflow:"); _style_collector.append(overflowValue); _style_collector.append(";");
}
}
else if (!pHeight.equals("100%") || !pHeight.equals("")) {
if (pScrollingMode == ScrollingMode.AUTO) {
String overflowValue = "auto"; _style_collector.append("overflow-y:"); _style_collector.append(overflowValue); _style_collector.append(";");
}
if (pScrollingMode == ScrollingMode.BOTH) {
String overflowValue = "scroll"; _style_collector.append("overflow-y:"); _style_collector.append(overflowValue); _style_collector.append(";");
}
if (pScrollingMode == ScrollingMode.HIDE) {
String overflowValue = "hidden"; _style_collector.append("overflow-y:"); _style_collector.append(overflowValue); _style_collector.append(";");
}
}
// The root call here is the same as in the visible-root branch; only the wrapper div differs.
if (_style_collector.length() > 0) { TagRenderer.writeAttribute(out, "style", _style_collector, false); }out.write('>');renderTreeNodeFragment(pControl, manager, pId, 0, pRoot, pRoot.getNodes(), true,pRootNodeIsVisible, 3, pRoot.getContent(), pRoot.getIsTextNode(), pRoot.getIsCaptionNode(),pRoot.getIsClickable(), pRoot.getHasPopupMenu(), pRoot.getEnabled(), pRoot.getSelection(),pRoot.getTextDirection(), 1, 1);out.write("</div>");} else {
// Without scrolling and with a hidden root, the nodes are written directly inside the whole-tree
// div with no extra wrapper.
renderTreeNodeFragment(pControl, manager, pId, 0, pRoot, pRoot.getNodes(), true,pRootNodeIsVisible, 3, pRoot.getContent(), pRoot.getIsTextNode(), pRoot.getIsCaptionNode(),pRoot.getIsClickable(), pRoot.getHasPopupMenu(), pRoot.getEnabled(), pRoot.getSelection(),pRoot.getTextDirection(), 1, 1);}
// The closing span is focusable and carries the TREEENTER handler and the id pId plus "-skipend",
// so focus can enter the tree from its far end as well. Together with the start span it brackets
// the nodes.
out.write("</div>");out.write("<span");TagRenderer.writeAttribute(out, "tabindex", "0", false);TagRenderer.writeAttribute(out, "ti", "0", false);String treeEnterHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREEENTER, manager);if (null != treeEnterHandler && treeEnterHandler.length() > 0) { manager.write(" onfocus=\""); manager.write(treeEnterHandler); manager.write("\" ");}String skipEndId = new StringBuffer().append(pId).append("-skipend").toString();if((!"-skipend".equals(skipEndId))){TagRenderer.writeAttribute(out, "id", skipEndId, false);}out.write('>');out.write("</span>");out.write("</td>");out.write("</tr>");out.write("</table>");}

/**
 * Writes one node's div, when the node is shown, and then a child container into which each child
 * is rendered recursively at pLevel + 1. pIdx is the node's one-based position among its siblings
 * and pCnt is the sibling count. Several per-node values are read again from pNode rather than
 * taken from the matching parameters.
 */
public void renderTreeNodeFragment(IUIElement pControl, IPageContext manager, String pTreeId, int pLevel,ITreeNode pNode, IURCollection pCNodes, boolean pIsRoot, boolean pRootNodeIsVisible, int pNodeOffset,IUIElement pContent, boolean pIsTextNode, boolean pIsCaptionNode, boolean pIsClickable,boolean pHasPopupMenu, boolean pEnabled, TreeNodeSelection pSelection, ForcedTextDirection pTextDirection,int pIdx, int pCnt) {

PrintWriter out = (PrintWriter) manager.getWriter();

// A node's hover menu is registered with the current form when the menu requires a form, and with
// the document otherwise. This happens even for a hidden root whose div is never written.
if (pNode.getHasPopupMenu()) {
HoverMenu menu = ((TreeNode) pNode).getHtmlBTreeNode().getHoverMenu();
if (menu.requiresForm()) {
manager.getCurrentForm().registerHoverMenu(menu);
} else {
manager.getDocument().registerHoverMenu(menu);
}
}

// Writes the node div for every non-root node, and for the root only when pRootNodeIsVisible is
// true; a hidden root still gets its children rendered below.
if ((pIsRoot && pRootNodeIsVisible) || !pIsRoot) {
// The st attribute encodes the node state: "+" for an open node with children, "-" for a closed
// one, "s" when the selection's ordinalValue() is 1 or 2, "6" when the node is clickable with
// selection NONE, and "d" when it is disabled. Example: an open, disabled folder with ordinal 1
// gives "+sd".
out.write("<div");StringBuffer _style_collector=new StringBuffer();StringBuffer stateBuffer = new StringBuffer();if (pNode.getHasChildren()) { if (pNode.getIsOpen()) { stateBuffer.append("+"); } else { stateBuffer.append("-"); }}TreeNodeSelection _tmpTreeNodeSelection=pNode.getSelection(); if(_tmpTreeNodeSelection!=null){ switch(_tmpTreeNodeSelection.ordinalValue()){ case 1:
 stateBuffer.append("s");
break;case 2:
 stateBuffer.append("s");
// s is "e" for EMPHASIZED design and empty otherwise. tp starts with "F" for a node with children
// or "L" for a leaf, then adds "C" when the node is neither a text nor a caption node; a leaf
// holding a component gives "LC". lv is the level.
break; default : stateBuffer.append(""); } }if (pNode.getIsClickable() && pNode.getSelection() == TreeNodeSelection.NONE) { stateBuffer.append("6"); }if (!pNode.getEnabled()) { stateBuffer.append("d"); }TagRenderer.writeAttribute(out, "st", stateBuffer, true);StringBuffer designBuffer = new StringBuffer();if (pNode.getNodeDesign() == TreeNodeDesign.EMPHASIZED) { designBuffer.append("e"); }TagRenderer.writeAttribute(out, "s", designBuffer, false);StringBuffer typeBuffer = new StringBuffer();if (pNode.getHasChildren()) { typeBuffer.append("F"); } else { typeBuffer.append("L"); }if (!pNode.getIsTextNode() && !pNode.getIsCaptionNode()) { typeBuffer.append("C"); }TagRenderer.writeAttribute(out, "tp", typeBuffer, true);int levelValue = pLevel;TagRenderer.writeAttribute(out, "lv", levelValue, true);if (manager.getIs508()) {
String textValue = pNode.getText();if((!"".equals(textValue))){TagRenderer.writeAttribute(out, "t", textValue, true);}{
// Only when manager.getIs508() is true, the node also carries its position idx, its sibling count
// ic, its child count ici when it has children, and ctx=1 when it has a popup menu.
String tooltipValue = pNode.getTooltip();if((!"".equals(tooltipValue))){TagRenderer.writeAttribute(out, "tt", tooltipValue, true);}}int indexValue = pIdx;TagRenderer.writeAttribute(out, "idx", indexValue, true);int countValue = pCnt;TagRenderer.writeAttribute(out, "ic", countValue, true);if (pNode.getHasChildren()) {
int childCount = pCNodes.getLength();TagRenderer.writeAttribute(out, "ici", childCount, true);}if(pHasPopupMenu){int contextValue = 1;TagRenderer.writeAttribute(out, "ctx", contextValue, true);}
}
// The keydown handler is written whether or not the node is enabled, while the click and context
// menu handlers below are only written for enabled nodes.
String keyDownHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODEKEYDOWN, (TreeNode) pNode, manager);if (null != keyDownHandler && keyDownHandler.length() > 0) { manager.write(" onkeydown=\""); manager.write(keyDownHandler); manager.write("\" ");}
if (pNode.getEnabled()) {
String clickHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODECLICK, (TreeNode) pNode, manager);if (null != clickHandler && clickHandler.length() > 0) { manager.write(" onclick=\""); manager.write(clickHandler); manager.write("\" ");}
// The context menu handler and the ud user data are written only for enabled nodes that have a
// popup menu; ud is skipped when the user data is empty.
if (pHasPopupMenu) {
String contextMenuHandler = pControl.getJSEventFunction(ClientEvent.TREENODECONTEXTMENU, manager);if (null != contextMenuHandler && contextMenuHandler.length() > 0) { manager.write(" oncontextmenu=\""); manager.write(contextMenuHandler); manager.write("\" ");}
String userDataValue = pNode.getUserData();if((!"".equals(userDataValue))){TagRenderer.writeAttribute(out, "ud", userDataValue, true);}}
}
// sellevel mirrors the selection: ordinalValue() 1 gives 1, 2 gives 2, and any other value gives
// 0. Nothing is written when getSelection() returns null.
String tooltipValue = pNode.getTooltip();if((!"".equals(tooltipValue))){TagRenderer.writeAttribute(out, "title", tooltipValue, true);}TreeNodeSelection sellevelSelection=pNode.getSelection(); if(sellevelSelection!=null){ switch(sellevelSelection.ordinalValue()){ case 1:
{
int selLevel = 1;TagRenderer.writeAttribute(out, "sellevel", selLevel, false);}
break;case 2:
{
int selLevel = 2;TagRenderer.writeAttribute(out, "sellevel", selLevel, false);}
break; default : {
int selLevel = 0;TagRenderer.writeAttribute(out, "sellevel", selLevel, false);}
}
}
// The node div takes the node's own id unless that id is empty; the derived ids "-exp",
// "-cnt-start", "-cnt-end" and "-child" build on it.
String nodeId = pNode.getId();if((!"".equals(nodeId))){TagRenderer.writeAttribute(out, "id", nodeId, false);}
// The class starts with a level class, shifted by one when the root is visible so that visible
// nodes begin at urTreNl1. Levels past the cap share urTreNl4: with a visible root, level 2 gives
// urTreNl3 and level 3 gives urTreNl4.
if (pNode.getHasChildren()) {
if (!pRootNodeIsVisible) {
{
// With a hidden root, level n gives urTreNl n up to 3. A selection ordinal of 1 adds urTreNSel and
// 2 adds urTreNSel2. A disabled folder gets urTreNlDsbl, and only an enabled open folder gets
// urTreNlExp.
StringBuffer classBuffer = new StringBuffer();if (pLevel > 3){ classBuffer.append("urTreNl4 "); } else { classBuffer.append("urTreNl"+pLevel+" "); }TreeNodeSelection classSelection=pNode.getSelection(); if(classSelection!=null){ switch(classSelection.ordinalValue()){ case 1:
 classBuffer.append(" "); classBuffer.append("urTreNSel");
break;case 2:
 classBuffer.append(" "); classBuffer.append("urTreNSel2");
break;  } }if (!pNode.getEnabled()) { classBuffer.append(" "); classBuffer.append("urTreNlDsbl"); } else if (pNode.getIsOpen()) { classBuffer.append(" "); classBuffer.append("urTreNlExp"); }TagRenderer.writeAttribute(out, "class", classBuffer, false);}
} else {
{
StringBuffer classBuffer = new StringBuffer();if (pLevel > 3){ classBuffer.append("urTreNl4 "); } else { classBuffer.append("urTreNl"+ ( pLevel+1)+" "); }TreeNodeSelection classSelection=pNode.getSelection(); if(classSelection!=null){ switch(classSelection.ordinalValue()){ case 1:
 classBuffer.append(" "); classBuffer.append("urTreNSel");
break;case 2:
 classBuffer.append(" "); classBuffer.append("urTreNSel2");
break;  } }if (!pNode.getEnabled()) { classBuffer.append(" "); classBuffer.append("urTreNlDsbl"); } else if (pNode.getIsOpen()) { classBuffer.append(" "); classBuffer.append("urTreNlExp"); }TagRenderer.writeAttribute(out, "class", classBuffer, false);}
}
}
else {
{
// Leaves use the same level and selection classes but never get urTreNlDsbl; disabled leaves are
// marked only through st and the content classes further down.
StringBuffer classBuffer = new StringBuffer();if ((!pRootNodeIsVisible)) {
 if (pLevel > 3){ classBuffer.append("urTreNl4 "); } else { classBuffer.append("urTreNl"+pLevel+" "); }} else {
 if (pLevel > 3){ classBuffer.append("urTreNl4 "); } else { classBuffer.append("urTreNl"+(pLevel+1)+" "); }}TreeNodeSelection classSelection=pNode.getSelection(); if(classSelection!=null){ switch(classSelection.ordinalValue()){ case 1:
 classBuffer.append(" "); classBuffer.append("urTreNSel");
break;case 2:
 classBuffer.append(" "); classBuffer.append("urTreNSel2");
break;  } }if (pNode.getIsOpen() && pNode.getHasChildren()) { classBuffer.append(" "); classBuffer.append("urTreNlExp"); }TagRenderer.writeAttribute(out, "class", classBuffer, false);}
}
// The indentation is the node offset plus 10px per level. With a hidden root the first visible
// level is 1, so with offset 3 level 1 gives 3px and level 2 gives 13px. With a visible root level
// 0 gives 3px and level 2 gives 23px.
if (!pRootNodeIsVisible) {
if (manager.getIsRTL()) {
{
// Right-to-left pages indent from the right with padding-right; left-to-right pages use
// padding-left with the same value.
String paddingValue = pNodeOffset + (pLevel - 1) * 10 +"px";if(!"px".equals(paddingValue)){ _style_collector.append("padding-right:"); _style_collector.append(paddingValue); _style_collector.append(";");}}
} else {
{
String paddingValue = pNodeOffset + (pLevel - 1) * 10 +"px";if(!"px".equals(paddingValue)){ _style_collector.append("padding-left:"); _style_collector.append(paddingValue); _style_collector.append(";");}}
}
} else {
if (manager.getIsRTL()) {
{
String paddingValue = pNodeOffset + (pLevel * 10) +"px";if(!"px".equals(paddingValue)){ _style_collector.append("padding-right:"); _style_collector.append(paddingValue); _style_collector.append(";");}}
} else {
{
String paddingValue = pNodeOffset + (pLevel * 10) +"px";if(!"px".equals(paddingValue)){ _style_collector.append("padding-left:"); _style_collector.append(paddingValue); _style_collector.append(";");}}
}
}
// The nowrap flag keeps the node on one line; the padding style is written only if something was
// collected.
out.write(" nowrap");if (_style_collector.length() > 0) { TagRenderer.writeAttribute(out, "style", _style_collector, false); }out.write('>');
// Nodes that are neither text nor caption hold a component: they are laid out as a one-row table
// with the expander image, the component cell and a closing focus span. Text and caption nodes use
// nested spans instead.
if (!pIsTextNode && !pIsCaptionNode) {
// The table repeats the node's TREENODEKEYDOWN handler, so keys pressed while focus is inside the
// embedded component also reach the tree.
out.write("<table");TagRenderer.writeAttribute(out, "border", "0", false);TagRenderer.writeAttribute(out, "cellpadding", "0", false);TagRenderer.writeAttribute(out, "cellspacing", "0", false);
String tableKeyDownHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODEKEYDOWN, (TreeNode) pNode, manager);if (null != tableKeyDownHandler && tableKeyDownHandler.length() > 0) { manager.write(" onkeydown=\""); manager.write(tableKeyDownHandler); manager.write("\" ");}out.write('>');out.write("<tbody");out.write('>');out.write("<tr");out.write('>');out.write("<td");TagRenderer.writeAttribute(out, "valign", "top", false);out.write('>');out.write("<img");TagRenderer.writeAttribute(out, "align", "top", false);if (manager.getIs508()) {
{
String altText = "";TagRenderer.writeAttribute(out, "alt", altText, true);}}
// The expander image id is the node id plus "-exp"; its src is the space gif, and its look comes
// from the urTreExp classes set below.
String expId = new StringBuffer().append(pNode.getId()).append("-exp").toString();if((!"-exp".equals(expId))){TagRenderer.writeAttribute(out, "id", expId, false);}{
// In this branch the toggle handler is attached to any node with children regardless of whether it
// is enabled, unlike the text branch, which also requires the node to be enabled.
String spaceGif = manager.getSpaceGif();TagRenderer.writeAttribute(out, "src", spaceGif, true);}if (pNode.getHasChildren()) {
String toggleHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODETOGGLE, (TreeNode) pNode, manager);if (null != toggleHandler && toggleHandler.length() > 0) { manager.write(" onclick=\""); manager.write(toggleHandler); manager.write("\" ");}
}
String dragEnterHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODEDRAGENTER, (TreeNode) pNode, manager);if (null != dragEnterHandler && dragEnterHandler.length() > 0) { manager.write(" ondragenter=\""); manager.write(dragEnterHandler); manager.write("\" ");}
// An open folder gets urTreExpOp, a closed folder urTreExpClo, and a leaf urTreExpNc, which marks
// it as having no children.
if (pNode.getHasChildren()) {
if (pNode.getIsOpen()) {
{
String expClass = "urTreExpOp";TagRenderer.writeAttribute(out, "class", expClass, false);}
} else {
{
String expClass = "urTreExpClo";TagRenderer.writeAttribute(out, "class", expClass, false);}
}
} else {
{
String expClass = "urTreExpNc";TagRenderer.writeAttribute(out, "class", expClass, false);}
}
// The content cell is left out of the tab order with tabindex -1 and marked with container=true,
// so it holds a nested control rather than plain text.
out.write('>');out.write("</td>");out.write("<td");TagRenderer.writeAttribute(out, "class", "urFontStd", false);TagRenderer.writeAttribute(out, "tabindex", "-1", false);TagRenderer.writeAttribute(out, "ti", "-1", false);_style_collector=new StringBuffer();
{
String cellWidth = "100%";TagRenderer.writeAttribute(out, "width", cellWidth, false);}out.write(" nowrap");
{
// The cell gets the id node id plus "-cnt-start", its level and a sellevel computed the same way
// as on the node div.
boolean containerFlag = true;TagRenderer.writeAttribute(out, "container", containerFlag, false);}String cntStartId = new StringBuffer().append(pNode.getId()).append("-cnt-start").toString();if((!"-cnt-start".equals(cntStartId))){TagRenderer.writeAttribute(out, "id", cntStartId, false);}int cellLevel = pLevel;TagRenderer.writeAttribute(out, "level", cellLevel, false);TreeNodeSelection contentSellevelSelection=pNode.getSelection(); if(contentSellevelSelection!=null){ switch(contentSellevelSelection.ordinalValue()){ case 1:
{
int selLevel = 1;TagRenderer.writeAttribute(out, "sellevel", selLevel, false);}
break;case 2:
{
int selLevel = 2;TagRenderer.writeAttribute(out, "sellevel", selLevel, false);}
break; default : {
int selLevel = 0;TagRenderer.writeAttribute(out, "sellevel", selLevel, false);}
}
}
// The mouseover handler is written even for disabled nodes here; the text branch writes it only
// for enabled ones.
String mouseOverHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODEMOUSEOVER, (TreeNode) pNode, manager);if (null != mouseOverHandler && mouseOverHandler.length() > 0) { manager.write(" onmouseover=\""); manager.write(mouseOverHandler); manager.write("\" ");}
// Both cursor values are emitted for clickable nodes; a browser that does not accept one of them
// keeps the other.
if (pNode.getIsClickable()) {
{
String handCursor = "hand";
_style_collector.append("cursor:"); _style_collector.append(handCursor); _style_collector.append(";");
}
{
String pointerCursor = "pointer";
_style_collector.append("cursor:"); _style_collector.append(pointerCursor); _style_collector.append(";");
}
}
// The component is reached by casting pContent to TreeNode and rendering its HTMLB content through
// the same page context, so its markup lands inside this cell. The end span that follows takes the
// TREENODECONTROLEXIT handler on focus.
if (_style_collector.length() > 0) { TagRenderer.writeAttribute(out, "style", _style_collector, false); }out.write('>');((Component)((TreeNode)pContent).getHtmlBTreeNode().getContent()).render(manager);out.write("</td>");out.write("<td");out.write('>');out.write("<span");String cntEndId = new StringBuffer().append(pNode.getId()).append("-cnt-end").toString();if((!"-cnt-end".equals(cntEndId))){TagRenderer.writeAttribute(out, "id", cntEndId, false);}String controlExitHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODECONTROLEXIT, (TreeNode) pNode, manager);if (null != controlExitHandler && controlExitHandler.length() > 0) { manager.write(" onfocus=\""); manager.write(controlExitHandler); manager.write("\" ");}out.write('>');out.write("</span>");out.write("</td>");out.write("</tr>");out.write("</table>");} else {
// Text and caption nodes are built from an outer span, a nowrap span holding the expander image,
// and the content span; the three closing span tags at the end match these three.
out.write("<span");
out.write('>');out.write("<span");_style_collector=new StringBuffer();
{
String whiteSpace = "nowrap";_style_collector.append("white-space:");_style_collector.append(whiteSpace);_style_collector.append(";");}if (_style_collector.length() > 0) { TagRenderer.writeAttribute(out, "style", _style_collector, false); }out.write('>');out.write("<img");TagRenderer.writeAttribute(out, "align", "top", false);if (manager.getIs508()) {
{
String altText = "";TagRenderer.writeAttribute(out, "alt", altText, true);}}
String expId = new StringBuffer().append(pNode.getId()).append("-exp").toString();if((!"-exp".equals(expId))){TagRenderer.writeAttribute(out, "id", expId, false);}{
// Only an enabled node with children gets a toggle handler, so a disabled folder shows its
// expander but cannot be opened or closed from here.
String spaceGif = manager.getSpaceGif();TagRenderer.writeAttribute(out, "src", spaceGif, true);}if (pNode.getEnabled() && pNode.getHasChildren()) {
String toggleHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODETOGGLE, (TreeNode) pNode, manager);if (null != toggleHandler && toggleHandler.length() > 0) { manager.write(" onclick=\""); manager.write(toggleHandler); manager.write("\" ");}
}
String dragEnterHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODEDRAGENTER, (TreeNode) pNode, manager);if (null != dragEnterHandler && dragEnterHandler.length() > 0) { manager.write(" ondragenter=\""); manager.write(dragEnterHandler); manager.write("\" ");}
// The disabled and enabled paths choose the same classes: urTreExpOp when open, urTreExpClo when
// closed, and urTreExpNc for a leaf.
if (pNode.getHasChildren()) {
if (!pNode.getEnabled()) {
if (pNode.getIsOpen()) {
{
String expClass = "urTreExpOp";TagRenderer.writeAttribute(out, "class", expClass, false);}
} else {
{
String expClass = "urTreExpClo";TagRenderer.writeAttribute(out, "class", expClass, false);}
}
} else if (pNode.getIsOpen()) {
{
String expClass = "urTreExpOp";TagRenderer.writeAttribute(out, "class", expClass, false);}
} else {
{
String expClass = "urTreExpClo";TagRenderer.writeAttribute(out, "class", expClass, false);}
}
} else {
{
String expClass = "urTreExpNc";TagRenderer.writeAttribute(out, "class", expClass, false);}
}
// The content span takes mouse handlers only when the node is enabled. Its class and clickable
// flag follow the state: enabled and clickable gives urTreNoEnblClk with true, enabled only gives
// urTreNoEnbl with false, and disabled gives urTreNoDsbl with false.
out.write('>');out.write("<span");
if (pNode.getEnabled()) {
String mouseOutHandler = pControl.getJSEventFunction(ClientEvent.TREENODEMOUSEOUT, manager);if (null != mouseOutHandler && mouseOutHandler.length() > 0) { manager.write(" onmouseout=\""); manager.write(mouseOutHandler); manager.write("\" ");}
String mouseOverHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODEMOUSEOVER, (TreeNode) pNode, manager);if (null != mouseOverHandler && mouseOverHandler.length() > 0) { manager.write(" onmouseover=\""); manager.write(mouseOverHandler); manager.write("\" ");}
if (pNode.getIsClickable()) {
{
String contentClass = "urTreNoEnblClk";TagRenderer.writeAttribute(out, "class", contentClass, false);}
{
boolean clickable = true;TagRenderer.writeAttribute(out, "clickable", clickable, false);}
} else {
{
String contentClass = "urTreNoEnbl";TagRenderer.writeAttribute(out, "class", contentClass, false);}
{
boolean clickable = false;TagRenderer.writeAttribute(out, "clickable", clickable, false);}
}
} else {
{
String contentClass = "urTreNoDsbl";TagRenderer.writeAttribute(out, "class", contentClass, false);}
{
boolean clickable = false;TagRenderer.writeAttribute(out, "clickable", clickable, false);}
}
// The content span gets the id node id plus "-cnt-start", the level and a sellevel that follows
// the same ordinal rule as the node div.
String cntStartId = new StringBuffer().append(pNode.getId()).append("-cnt-start").toString();if((!"-cnt-start".equals(cntStartId))){TagRenderer.writeAttribute(out, "id", cntStartId, false);}{
int spanLevel = pLevel;TagRenderer.writeAttribute(out, "level", spanLevel, false);}
TreeNodeSelection contentSellevelSelection=pNode.getSelection(); if(contentSellevelSelection!=null){ switch(contentSellevelSelection.ordinalValue()){ case 1:
{
int selLevel = 1;TagRenderer.writeAttribute(out, "sellevel", selLevel, false);}
break;case 2:
{
int selLevel = 2;TagRenderer.writeAttribute(out, "sellevel", selLevel, false);}
break; default : {
int selLevel = 0;TagRenderer.writeAttribute(out, "sellevel", selLevel, false);}
}
}
out.write('>');
// A caption node renders its HTMLB content component, wrapped in a urTreNoEmp span when its design
// is EMPHASIZED; its own text string is not written.
if (pNode.getIsCaptionNode()) {
if (pNode.getNodeDesign() == TreeNodeDesign.EMPHASIZED) {
out.write("<span");
{
String emphClass = "urTreNoEmp";TagRenderer.writeAttribute(out, "class", emphClass, false);}
out.write('>');((Component)((TreeNode)pContent).getHtmlBTreeNode().getContent()).render(manager);out.write("</span>");} else {
((Component)((TreeNode)pContent).getHtmlBTreeNode().getContent()).render(manager);}
} else {
// A text node shows at most one icon: the enabled icon when it is enabled, or the disabled icon
// when it is not. Each icon is skipped when its src is empty and is followed by two non-breaking
// spaces.
if (pNode.getEnabled() && !pNode.getEnabledIconSrc().equals("")) {
out.write("<img");TagRenderer.writeAttribute(out, "align", "middle", false);if (manager.getIs508()) {
{
String altText = "";TagRenderer.writeAttribute(out, "alt", altText, true);}}
{
String enabledIconSrc = pNode.getEnabledIconSrc();TagRenderer.writeAttribute(out, "src", enabledIconSrc, true);}out.write('>');out.write("&nbsp;");out.write("&nbsp;");}
if (!pNode.getEnabled() && !pNode.getDisabledIconSrc().equals("")) {
out.write("<img");TagRenderer.writeAttribute(out, "align", "middle", false);if (manager.getIs508()) {
{
String altText = "";TagRenderer.writeAttribute(out, "alt", altText, true);}}
{
String disabledIconSrc = pNode.getDisabledIconSrc();TagRenderer.writeAttribute(out, "src", disabledIconSrc, true);}out.write('>');out.write("&nbsp;");out.write("&nbsp;");}
// Emphasized text is written inline in a urTreNoEmp span with a dir override, instead of going
// through renderUrBaseTextDirTagFragment, because both the class and the dir must sit on the same
// span.
if (pNode.getNodeDesign() == TreeNodeDesign.EMPHASIZED) {
out.write("<span");
{
// dir is written only when the forced direction goes against the page: LTR text on an RTL page
// gets dir="ltr", and RTL text on an LTR page gets dir="rtl". Any other value, such as INHERIT,
// adds nothing.
String emphClass = "urTreNoEmp";TagRenderer.writeAttribute(out, "class", emphClass, false);}ForcedTextDirection _tmpForcedTextDirection=pTextDirection; if(_tmpForcedTextDirection!=null){ switch(_tmpForcedTextDirection.ordinalValue()){ case 0://ForcedTextDirection.LTR
if (manager.getIsRTL()) {
{
String dirValue = "ltr";TagRenderer.writeAttribute(out, "dir", dirValue, false);}
}
break;case 1://ForcedTextDirection.RTL
if (!manager.getIsRTL()) {
{
String dirValue = "rtl";TagRenderer.writeAttribute(out, "dir", dirValue, false);}
}
break;  } }out.write('>');out.write(escapeHtml(String.valueOf(pNode.getText())));out.write("</span>");} else {
// Plain text goes through the shared helper, which escapes it and adds a dir span only when the
// direction conflicts with the page.
renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pNode.getText());}
}
// These three closing tags close the content span, the nowrap span and the outer span, in that
// order.
out.write("</span>");out.write("</span>");out.write("</span>");}
out.write("</div>");}
// The child container is written for any node with children, open or closed, so a closed subtree
// is still present in the markup but is not displayed.
if (pNode.getHasChildren()) {
// The container id is the node id plus "-child". It gets urTreNode when it holds the first visible
// level's children: level 2 with a visible root, or level 3 with a hidden root.
out.write("<div");StringBuffer _style_collector=new StringBuffer();String childId = new StringBuffer().append(pNode.getId()).append("-child").toString();if((!"-child".equals(childId))){TagRenderer.writeAttribute(out, "id", childId, false);}if ((pLevel==2 && pRootNodeIsVisible)||(pLevel==3 && !pRootNodeIsVisible)) {
{
String nodeClass = "urTreNode";TagRenderer.writeAttribute(out, "class", nodeClass, false);}
}
// A closed node's children are hidden with display:none.
if (!pNode.getIsOpen()) {
{
String displayValue = "none";_style_collector.append("display:");_style_collector.append(displayValue);_style_collector.append(";");}
}
// Children are visited in the collection's list order.
if (_style_collector.length() > 0) { TagRenderer.writeAttribute(out, "style", _style_collector, false); }out.write('>');ListIterator iter = pCNodes.getListIterator();while (iter.hasNext()) {
ITreeNode pChildNode = (ITreeNode) iter.next();
// Each child is rendered at pLevel + 1 with pIsRoot false and the same root visibility and offset.
// pCNodes.getCurrentIndex() + 1 is passed as its idx and pCNodes.getLength() as its count.
this.renderTreeNodeFragment(pControl, manager, pTreeId, pLevel + 1, pChildNode, pChildNode.getNodes(),false, pRootNodeIsVisible, pNodeOffset, pChildNode.getContent(), pChildNode.getIsTextNode(),pChildNode.getIsCaptionNode(), pChildNode.getIsClickable(), pChildNode.getHasPopupMenu(),pChildNode.getEnabled(), pChildNode.getSelection(), pChildNode.getTextDirection(),pCNodes.getCurrentIndex() + 1, pCNodes.getLength());
}
out.write("</div>");}

}

/**
 * Writes text escaped for HTML, wrapped in a span carrying a dir attribute only when the forced
 * direction differs from the page direction.
 */
public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager,ForcedTextDirection pTextDirection, String pText) {

// The span is needed only when the direction is not INHERIT and whether it is RTL differs from
// manager.getIsRTL(). Example: LTR text on an RTL page gets a span with dir="ltr", while LTR text
// on an LTR page is written bare.
PrintWriter out = (PrintWriter) manager.getWriter();if (pTextDirection != ForcedTextDirection.INHERIT && ((pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL())) {
out.write("<span");ForcedTextDirection _tmpForcedTextDirection=pTextDirection; if(_tmpForcedTextDirection!=null){ switch(_tmpForcedTextDirection.ordinalValue()){ case 0://ForcedTextDirection.LTR
{
String dirValue = "ltr";TagRenderer.writeAttribute(out, "dir", dirValue, false);}
break;case 1://ForcedTextDirection.RTL
{
String dirValue = "rtl";TagRenderer.writeAttribute(out, "dir", dirValue, false);}
break;  } }out.write('>');out.write(escapeHtml(String.valueOf(pText)));out.write("</span>");} else {
// String.valueOf never returns null, so escapeHtml always receives a string here.
out.write(escapeHtml(String.valueOf(pText)));}

}

/**
 * Replaces the five characters that are special in HTML text and attributes with entities and
 * copies every other character unchanged. Example: a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;.
 */
private static String escapeHtml(String text) {
    StringBuffer buf = new StringBuffer(text.length());
    // The buffer starts at the input length and grows as needed, since each escaped character
    // turns into a longer entity.
    for (int i = 0; i < text.length(); i++) {
        char c = text.charAt(i);
        switch (c) {
            case '&': buf.append("&amp;"); break;
            case '<': buf.append("&lt;"); break;
            case '>': buf.append("&gt;"); break;
            case '"': buf.append("&quot;"); break;
            case '\'': buf.append("&#39;"); break;
            default: buf.append(c);
        }
    }
    return buf.toString();
}
}
