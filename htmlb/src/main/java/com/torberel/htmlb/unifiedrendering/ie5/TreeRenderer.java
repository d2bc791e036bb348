/*
 * Writes the HTML for a tree control into the page context's writer, one render call per
 * component. render wraps the component in a Tree, registers translation keys and the stylesheet,
 * turns null strings into "", and passes everything to renderTreeFragment. That method writes an
 * outer table, an optional header with collapse-all and expand-all buttons, focus-trap spans
 * before and after, and an optional scrolling div. It then calls renderTreeNodeFragment on the
 * root, which recurses depth first and writes every node's div followed by a div holding its
 * children. Node text goes through renderUrBaseTextDirTagFragment or encodeText, which escape
 * markup characters. Throughout, each handler and attribute must be written while its tag is still
 * open, before the closing '>' is written.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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
 * The only state is the static textKeys list, so one instance can render any number of trees;
 * everything else travels through method parameters and the page context's writer.
 */
public class TreeRenderer extends AtomHtmlbRenderer {
	/**
	 * Translation keys for the tree's standard texts, loaded once when the class is initialised
	 * and then only read by render.
	 */
	private static List textKeys = null;

	static {
		// Filled once per class load, so every render call registers the same keys.
		textKeys = UrUtil.getUrTextKeys("TREE");
	}

	public TreeRenderer() {
	}

	/**
	 * Entry point for one tree component: registers texts and the stylesheet with the page, then
	 * delegates all markup to renderTreeFragment.
	 */
	public void render(com.torberel.htmlb.Component component, IPageContext manager) {
		// The Tree created here is the pControl that renderTreeFragment and renderTreeNodeFragment
		// later cast back to Tree, so the cast holds on this path.
		ITree pControl = new Tree(component, manager);

		// Text Keys for Translation
		for (int x = 0; x < textKeys.size(); x++) {
			// Registration repeats on every render; the document receives the same keys once per
			// tree on the page.
			manager.getDocument().registerStandardText((String)textKeys.get(x));
		}

		//Add the corresponding StyleSheet
		manager.registerStylesheet("ur_tree");

		//Get The Component Attributes Values
		String tmpId = pControl.getId();
		// Every string attribute becomes "" when null, because renderTreeFragment tests for "" and
		// calls equals directly on height and width, which would throw NullPointerException on
		// null.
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

		// Boolean and enum values pass through unchanged; only the five strings are normalised
		// above.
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
	 * Writes the outer layout table, the wheel div, the optional header and the two focus-trap
	 * spans, and chooses one of three ways to wrap the node tree depending on root visibility and
	 * scrolling mode. The string parameters must be non-null, and pControl must be a Tree, because
	 * the event lookups cast it.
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
		// Every out.write in this method goes to this writer, while handler attributes go through
		// manager.write; both happen while the current tag is still open.
		PrintWriter out = (PrintWriter)manager.getWriter();
		StringBuffer style = null;

		//		OUTPUT TABLE
		out.write("<table");
		{
			TagRenderer.writeAttribute(out, "border", "0", false);
			TagRenderer.writeAttribute(out, "cellpadding", "0", false);
			TagRenderer.writeAttribute(out, "cellspacing", "0", false);
			style = new StringBuffer();
			// Only BLANK adds visibility:hidden, so the table still takes its space in the layout;
			// other Visibility values add no style here.
			if (pVisibility == Visibility.BLANK) {
				String visibility = "hidden";
				style.append("visibility:").append(visibility).append(";");
			}
			String id = pId;
			// An empty id means no id attribute at all, rather than id="".
			if (!"".equals(id))
				TagRenderer.writeAttribute(out, "id", id, false);
			String ctValue = "TR";
			TagRenderer.writeAttribute(out, "ct", ctValue, false);
			String usedClasses =
				"urTreNSel urTreNSel2 urTreNlExp urTreExpClo urTreExpOp urTreNlDsbl";
			TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
			// The t and tt attributes are written only in 508 mode, and t also needs a visible
			// title.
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
			String width = pWidth;
			// Width goes into the table's style; height is applied to the inner cell and the
			// scroll div instead.
			if (!"".equals(width))
				style.append("width:").append(width).append(";");
		}
		// With neither BLANK visibility nor a width, the buffer stays empty and no style attribute
		// is written.
		if (style.length() > 0)
			TagRenderer.writeAttribute(out, "style", style, false);
		out.write('>');
			out.write("<tbody");
			out.write('>');
				out.write("<tr");
				out.write('>');
					out.write("<td");
					{
						TagRenderer.writeAttribute(out, "valign", "top", false);
					}
					// A fresh buffer is used for the cell; since width:100% is always appended,
					// the length check below always passes here.
					style = new StringBuffer();
					if (!"".equals(pHeight)){
						String height = pHeight;
						style.append("height:").append(height).append(";");
					}
					String fullWidth = "100%";
					style.append("width:").append(fullWidth).append(";");
					
					if (style.length() > 0)
						TagRenderer.writeAttribute(
							out,
							"style",
							style,
							false);
					out.write('>');

									/* Wheel */
										out.write("<div");
										{
											TagRenderer.writeAttribute(out, "class", "urTreWhl", false);
											// Derived id such as "tree1-r"; when pId is "", the
											// result is just "-r" and the check below leaves the
											// id out.
											String rootId = (new StringBuffer())
												.append(pId)
												.append("-r")
												.toString();
											if (!"-r".equals(rootId))
												TagRenderer.writeAttribute(
													out,
													"id",
													rootId,
													false);
											// The tooltip is written as a title on the wheel div
											// in every mode, and additionally as tt in 508 mode.
											String tooltip = pTooltip;
											if (!"".equals(tooltip))
												TagRenderer.writeAttribute(
													out,
													"title",
													tooltip,
													true);
											if (manager.getIs508()) {
												String tooltipAlt = pTooltip;
												if (!"".equals(tooltipAlt))
													TagRenderer.writeAttribute(
														out,
														"tt",
														tooltipAlt,
														true);
											}
										}
										out.write('>');
										/* Header */
										if (pTitleVisible) {
											// Header table, written only when the title is
											// visible; otherwise the else branch writes just the
											// skip-start span.
											out.write("<table");
											{
												TagRenderer.writeAttribute(
													out,
													"border",
													"0",
													false);
												TagRenderer.writeAttribute(
													out,
													"cellpadding",
													"0",
													false);
												TagRenderer.writeAttribute(
													out,
													"cellspacing",
													"0",
													false);
												TagRenderer.writeAttribute(
													out,
													"class",
													"urTreHead",
													false);
											}
											out.write('>');
												out.write("<tbody");
												out.write('>');
													out.write("<tr");
													{
														TagRenderer.writeAttribute(
															out,
															"height",
															"16px",
															false);
													}
													out.write('>');
														out.write("<td");
														{
															TagRenderer.writeAttribute(
																out,
																"class",
																"urTreTit",
																false);
														}
														// The bare nowrap attribute is written straight
														// after the class and before '>', keeping the title
														// on one line.
														out.write(" nowrap");
														out.write('>');
															/* Title */
															/* Skip Start */
															out.write("<span");
															{
																TagRenderer.writeAttribute(
																	out,
																	"tabindex",
																	"0",
																	false);
																TagRenderer.writeAttribute(
																	out,
																	"ti",
																	"0",
																	false);
																// Skip-start span id is pId plus "-skipstart"; it
																// gets tabindex 0 so it can take focus and fire the
																// TREEENTER handler.
																String skipStartId =
																	(
																		new StringBuffer())
																		.append(
																			pId)
																		.append(
																			"-skipstart")
																		.toString();
																if (!"-skipstart"
																	.equals(
																		skipStartId))
																	TagRenderer
																		.writeAttribute(
																		out,
																		"id",
																		skipStartId,
																		false);
																// The cast needs pControl to be a Tree; any other
																// IUIElement throws ClassCastException here.
																String eventHandler =
																	((Tree) pControl)
																		.getJSEventFunction(
																		ClientEvent
																			.TREEENTER,
																		manager);
																if (eventHandler
																	!= null
																	&& eventHandler
																		.length()
																		> 0) {
																	manager
																		.write(
																		" onfocus=\"");
																	manager
																		.write(
																		eventHandler);
																	manager
																		.write(
																		"\" ");
																}
															}
															out.write('>');
																// Title text is escaped and wrapped in a dir span
																// only when its forced direction differs from the
																// page direction.
																renderUrBaseTextDirTagFragment(
																	pControl,
																	manager,
																	pTextDirection,
																	pTitle);
															out.write(
																"</span>");
														out.write("</td>");
														// A 100% wide cell holding a non-breaking space
														// pushes the button cell to the far edge of the
														// header.
														out.write("<td");
														{
															TagRenderer.writeAttribute(
																out,
																"style",
																"width:100%",
																false);
														}
														out.write('>');
															out.write("&nbsp;");
														out.write("</td>");
														out.write("<td");
														{
															TagRenderer.writeAttribute(
																out,
																"class",
																"urPagerWhl",
																false);
														}
														out.write(" nowrap");
														out.write('>');
															/* Collapse All Icon */
															if (pCanCollapseAll) {
																// Collapse-all image, written only when
																// pCanCollapseAll is set; its src is the page's
																// spacer image from getSpaceGif.
																out.write(
																	"<img");
																{
																	// In 508 mode an empty alt is written, so the image
																	// carries no alternative text of its own and the
																	// translated title describes it.
																	if (manager
																		.getIs508()) {
																		String altText =
																			"";
																		TagRenderer
																			.writeAttribute(
																			out,
																			"alt",
																			altText,
																			true);
																	}
																	String spaceGif =
																		manager
																			.getSpaceGif();
																	TagRenderer
																		.writeAttribute(
																		out,
																		"src",
																		spaceGif,
																		true);
																	// Enabled gets the active classes, a click handler
																	// and a title; disabled gets the Dsbl classes and
																	// the same title but no onclick.
																	if (pEnabled) {
																		String btnClass =
																			"urPagDummy urBtnIco urTreSelNone";
																		TagRenderer
																			.writeAttribute(
																			out,
																			"class",
																			btnClass,
																			false);
																		// The onclick is written only if the control returns
																		// a non-empty handler for TREECOLLAPSEALL.
																		String eventHandler =
																			pControl
																				.getJSEventFunction(
																				ClientEvent
																				.TREECOLLAPSEALL,
																				manager);
																		if (eventHandler
																			!= null
																			&& eventHandler
																				.length()
																				> 0) {
																			manager
																				.write(
																				" onclick=\"");
																			manager
																				.write(
																				eventHandler);
																			manager
																				.write(
																				"\" ");
																		}
																		// The translation key is passed with an empty
																		// parameter list, so the text has no placeholders
																		// filled in.
																		StringBuffer titleBuffer =
																			new StringBuffer();
																		List paramList =
																			new ArrayList();
																		titleBuffer
																			.append(
																			TagRenderer
																				.translate(
																				"#SAPUR_TR_COLLAPSE_ALL",
																				paramList,
																				manager));
																		TagRenderer
																			.writeAttribute(
																			out,
																			"title",
																			titleBuffer,
																			true);
																	} else {
																		// The disabled form differs from the enabled one
																		// only in its class names and the missing handler.
																		String btnClass =
																			"urPagDummy urBtnIcoDsbl urTreSelNoneDsbl";
																		TagRenderer
																			.writeAttribute(
																			out,
																			"class",
																			btnClass,
																			false);
																		StringBuffer titleBuffer =
																			new StringBuffer();
																		List paramList =
																			new ArrayList();
																		titleBuffer
																			.append(
																			TagRenderer
																				.translate(
																				"#SAPUR_TR_COLLAPSE_ALL",
																				paramList,
																				manager));
																		TagRenderer
																			.writeAttribute(
																			out,
																			"title",
																			titleBuffer,
																			true);
																	}
																}
																out.write('>');
															}
															/* Expand All Icon */
															if (pCanExpandAll) {
																// Expand-all mirrors the collapse-all block, using
																// the TREEEXPANDALL event, the urTreSelAll classes
																// and the expand-all translation key.
																out.write(
																	"<img");
																{
																	if (manager
																		.getIs508()) {
																		String altText =
																			"";
																		TagRenderer
																			.writeAttribute(
																			out,
																			"alt",
																			altText,
																			true);
																	}
																	String spaceGif =
																		manager
																			.getSpaceGif();
																	TagRenderer
																		.writeAttribute(
																		out,
																		"src",
																		spaceGif,
																		true);
																	if (pEnabled) {
																		String btnClass =
																			"urPagDummy urBtnIco urTreSelAll";
																		TagRenderer
																			.writeAttribute(
																			out,
																			"class",
																			btnClass,
																			false);
																		String eventHandler =
																			pControl
																				.getJSEventFunction(
																				ClientEvent
																				.TREEEXPANDALL,
																				manager);
																		if (eventHandler
																			!= null
																			&& eventHandler
																				.length()
																				> 0) {
																			manager
																				.write(
																				" onclick=\"");
																			manager
																				.write(
																				eventHandler);
																			manager
																				.write(
																				"\" ");
																		}
																		StringBuffer titleBuffer =
																			new StringBuffer();
																		List paramList =
																			new ArrayList();
																		titleBuffer
																			.append(
																			TagRenderer
																				.translate(
																				"#SAPUR_TR_EXPAND_ALL",
																				paramList,
																				manager));
																		TagRenderer
																			.writeAttribute(
																			out,
																			"title",
																			titleBuffer,
																			true);
																	} else {
																		String btnClass =
																			"urPagDummy urBtnIcoDsbl urTreSelAllDsbl";
																		TagRenderer
																			.writeAttribute(
																			out,
																			"class",
																			btnClass,
																			false);
																		StringBuffer titleBuffer =
																			new StringBuffer();
																		List paramList =
																			new ArrayList();
																		titleBuffer
																			.append(
																			TagRenderer
																				.translate(
																				"#SAPUR_TR_EXPAND_ALL",
																				paramList,
																				manager));
																		TagRenderer
																			.writeAttribute(
																			out,
																			"title",
																			titleBuffer,
																			true);
																	}
																}
																out.write('>');
															}
														out.write("</td>");
													out.write("</tr>");
											out.write("</table>");
										} else {
											/* Skip Start */
																				out.write("<span");
																				{
																					// Without a header, the skip-start span is still
																					// written with the same id, tabindex and TREEENTER
																					// handler, so keyboard entry works whether or not
																					// the title shows; it has no text content here.
																					TagRenderer
																						.writeAttribute(
																						out,
																						"tabindex",
																						"0",
																						false);
																					TagRenderer
																						.writeAttribute(
																						out,
																						"ti",
																						"0",
																						false);
																					String skipStartId =
																						(
																							new StringBuffer())
																							.append(
																								pId)
																							.append(
																								"-skipstart")
																							.toString();
																					if (!"-skipstart"
																						.equals(
																							skipStartId))
																						TagRenderer
																							.writeAttribute(
																								out,
																								"id",
																								skipStartId,
																								false);
																					String eventHandler =
																						((Tree) pControl)
																							.getJSEventFunction(
																								ClientEvent
																									.TREEENTER,
																								manager);
																					if (eventHandler
																						!= null
																						&& eventHandler
																							.length()
																							> 0) {
																						manager
																							.write(
																								" onfocus=\"");
																						manager
																							.write(
																								eventHandler);
																						manager
																							.write(
																								"\" ");
																					}
																				}
																					out.write('>');
																				out.write("</span>");
										}
										/* Nodes */
										if (pRootNodeIsVisible) {
											// Visible root: the nodes always get a wrapping div
											// with id pId-child, and it is styled only when the
											// scrolling mode is not NONE.
											out.write("<div");
											style = new StringBuffer();
											// check the scrolling-mode-style.
											if (pScrollingMode
												!= ScrollingMode.NONE) {
												{
													String width = "100%";
													style
														.append("width:")
														.append(width)
														.append(
														";");
												}
												// Empty or "100%" height becomes height:100%; any
												// other value is copied as given.
												if (pHeight.equals(
													"")
													|| pHeight.equals(
														"100%")) {
													String height = "100%";
													style.append(
														"height:").append(height).append(
														";");
												} else {
													String height = pHeight;
													style.append(
														"height:").append(height).append(
														";");
												}
												// When either dimension is empty or 100%, overflow
												// is set per axis. Example: height "300px", width
												// "", AUTO gives
												// "width:100%;height:300px;overflow-y:auto;",
												// because an empty width skips overflow-x.
												if (pHeight.equals("100%")
													|| pHeight.equals("")
													|| pWidth.equals("100%")
													|| pWidth.equals("")) {
													// overflow-x is written only for a non-empty width;
													// AUTO, BOTH and HIDE map to auto, scroll and
													// hidden, and other modes add nothing.
													if (!pWidth.equals("")) {
														if (pScrollingMode
															== ScrollingMode.AUTO) {
															String overflow =
																"auto";
															style.append(
																"overflow-x:").append(overflow).append(
																";");
														}
														if (pScrollingMode
															== ScrollingMode.BOTH) {
															String overflow =
																"scroll";
															style.append(
																"overflow-x:").append(overflow).append(
																";");
														}
														if (pScrollingMode
															== ScrollingMode.HIDE) {
															String overflow =
																"hidden";
															style.append(
																"overflow-x:").append(overflow).append(
																";");
														}
													}
													// overflow-y follows the same mapping and is written
													// only for a non-empty height.
													if (!pHeight.equals("")) {
														if (pScrollingMode
															== ScrollingMode.AUTO) {
															String overflow =
																"auto";
															style.append(
																"overflow-y:").append(overflow).append(
																";");
														}
														if (pScrollingMode
															== ScrollingMode.BOTH) {
															String overflow =
																"scroll";
															style.append(
																"overflow-y:").append(overflow).append(
																";");
														}
														if (pScrollingMode
															== ScrollingMode.HIDE) {
															String overflo =
																"hidden";
															style.append(
																"overflow-y:").append(overflo).append(
																";");
														}
													}
												} else {
													// Reached only when both height and width are set
													// and neither is 100%; a single overflow property
													// then covers both axes with the same mode mapping.
													String height = pHeight;
													style.append(
														"height:").append(height).append(
														";");
													if (pScrollingMode
														== ScrollingMode.AUTO) {
														String overflow =
															"auto";
														style.append(
															"overflow:").append(overflow).append(
															";");
													}
													if (pScrollingMode
														== ScrollingMode.BOTH) {
														String overflow =
															"scroll";
														style.append(
															"overflow:").append(overflow).append(
															";");
													}
													if (pScrollingMode
														== ScrollingMode.HIDE) {
														String overflow =
															"hidden";
														style.append(
															"overflow:").append(overflow).append(
															";");
													}
												}
											}
											// An empty pId gives "-child", which the check below
											// leaves without an id.
											String childId =
												(
													new StringBuffer())
													.append(
													pId)
													.append(
													"-child")
													.toString();
											if (!"-child"
												.equals(
													childId))
												TagRenderer
													.writeAttribute(
													out,
													"id",
													childId,
													false);
											if (style.length()
												> 0)
												TagRenderer
													.writeAttribute(
													out,
													"style",
													style,
													false);
										out.write('>');
										// The root starts at level 0 with a node offset of 3px and
										// position 1 of 1; the offset is passed unchanged to every
										// descendant.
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
						// if root is not visible but we have a scroller add the div 
						} else if(pScrollingMode != ScrollingMode.NONE) {
							
							// Hidden root with scrolling: a div without an id wraps the nodes so
							// that it can scroll, even though no root container is drawn.
							out.write("<div");
							
							style = new StringBuffer();
							// check the scrolling-mode-style.
							
							String width = "100%";
							style
								.append("width:")
								.append(width)
								.append(
								";");
							
							// Empty or "100%" height becomes height:100%, as in the visible-root
							// branch.
							if (pHeight.equals("") || pHeight.equals("100%")) {
								String height = "100%";
								style.append(
									"height:").append(height).append(
									";");
							} else {
								String height = pHeight;
								style.append(
									"height:").append(height).append(
									";");
							}
							// A fixed height uses one overflow property for both axes, with AUTO,
							// BOTH and HIDE mapped to auto, scroll and hidden.
							if (!pHeight.equals("100%") && !pHeight.equals("")) {
								String height = pHeight;
								style.append(
									"height:").append(height).append(
									";");
								if (pScrollingMode == ScrollingMode.AUTO) {
									String overflow = "auto";
									style.append(
										"overflow:").append(overflow).append(
										";");
								}
								if (pScrollingMode == ScrollingMode.BOTH) {
									String overflow = "scroll";
									style.append(
										"overflow:").append(overflow).append(
										";");
								}
								if (pScrollingMode == ScrollingMode.HIDE) {
									String overflow = "hidden";
									style.append(
										"overflow:").append(overflow).append(
										";");
								}
							} else if (!pHeight.equals("100%") || !pHeight.equals("")) {
								// This condition is true whenever the first test fails, so empty
								// or 100% heights reach it and get only overflow-y; for example,
								// "" with AUTO ends as "width:100%;height:100%;overflow-y:auto;".
								if (pScrollingMode == ScrollingMode.AUTO) {
									String overflow = "auto";
									style.append(
										"overflow-y:").append(overflow).append(
										";");
								}
								if (pScrollingMode == ScrollingMode.BOTH) {
									String overflow = "scroll";
									style.append(
										"overflow-y:").append(overflow).append(
										";");
								}
								if (pScrollingMode == ScrollingMode.HIDE) {
									String overflow = "hidden";
									style.append(
										"overflow-y:").append(overflow).append(
										";");
								}
							}
							
							if (style.length()
								> 0)
								TagRenderer
									.writeAttribute(
									out,
									"style",
									style,
									false);
				
							out.write('>');
							// The same root call as in the visible-root branch; with
							// pRootNodeIsVisible false, the root's own container is skipped and
							// only its children are written.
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
							// Hidden root with ScrollingMode.NONE: the nodes go straight into the
							// wheel div with no wrapper.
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
									/* Wheel */
									out.write("</div>");
									/* Skip End */
									out.write("<span");
									{
										// Skip-end span closes the focus trap; like skip-start, it
										// has tabindex 0 and fires TREEENTER on focus.
										TagRenderer.writeAttribute(
											out,
											"tabindex",
											"0",
											false);
										TagRenderer.writeAttribute(
											out,
											"ti",
											"0",
											false);
										// Here the onfocus handler is written before the id, the
										// reverse of the skip-start spans; attribute order within
										// the tag does not change the result.
										String eventHandler =
											((Tree) pControl).getJSEventFunction(ClientEvent.TREEENTER, manager);
										if (eventHandler != null && eventHandler.length() > 0) {
											manager.write(" onfocus=\"");
											manager.write(eventHandler);
											manager.write("\" ");
										}
										// Id pId plus "-skipend", left out when pId is empty.
										String skipEndId = (new StringBuffer()).append(pId).append("-skipend").toString();
										if (!"-skipend".equals(skipEndId))
											TagRenderer.writeAttribute(
												out,
												"id",
												skipEndId,
												false);
									}
									out.write('>');
									out.write("</span>");
						out.write("</td>");
				out.write("</tr>");
			out.write("</table>");
	}
	/**
	 * Writes one node and then, recursively, its children. pLevel starts at 0 for the root and
	 * grows by one per depth; pIdx and pCnt are the node's 1-based position and its sibling count.
	 * The root's own container appears only when pRootNodeIsVisible is true, but its child div is
	 * written either way. Several flags are passed in and also read again from pNode; the branch
	 * between text and container layout uses the passed flags.
	 */
	public void renderTreeNodeFragment(IUIElement pControl,IPageContext manager,String pTreeId,int pLevel,ITreeNode pNode,IURCollection pCNodes,boolean pIsRoot,boolean pRootNodeIsVisible,int pNodeOffset,
	                                   IUIElement pContent,	boolean pIsTextNode,boolean pIsCaptionNode,boolean pIsClickable,boolean pHasPopupMenu,boolean pEnabled,TreeNodeSelection pSelection,ForcedTextDirection pTextDirection,int pIdx,int pCnt)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
		StringBuffer style = null;
		int levelValue=0;
		StringBuffer stateBuffer = null;
		TreeNodeSelection selection = null;
	StringBuffer typeBuffer=null;
	//		ADD TO PAGE CONTEXT NODE HOVERMENUS
	if(pNode.getHasPopupMenu() ) {
		// Hover menus are registered before any markup and regardless of root visibility or
		// enabled state: with the current form when the menu requires one, otherwise with the
		// document.
		HoverMenu menu = ((TreeNode)pNode).getHtmlBTreeNode().getHoverMenu();
		if(menu.requiresForm())
			manager.getCurrentForm().registerHoverMenu(menu);
		else
			manager.getDocument().registerHoverMenu(menu);
	}

	//NODE CONTAINER
	if ((pIsRoot && pRootNodeIsVisible) || !pIsRoot) {
			// Node container div: skipped only for the root when the root is hidden.
			out.write("<div");
			style = new StringBuffer();
			/* State */
			stateBuffer = new StringBuffer();
			// st encodes state: "+" for an open parent, "-" for a closed one, "s" for selection
			// ordinal 1 or 2, "6" for a clickable node whose selection is NONE, and "d" for
			// disabled. For example, an open, disabled parent with selection ordinal 1 gives
			// "+sd". The attribute is written even when empty.
			if (pNode.getHasChildren())
				if (pNode.getIsOpen()) {
					stateBuffer.append("+");
				} else {
					stateBuffer.append("-");
				}
			//Selection
			selection = pNode.getSelection();
			if(selection != null) {
				switch(selection.ordinalValue()) {
					case 1:
							stateBuffer.append("s");
							break;
					case 2:
							stateBuffer.append("s");
							break;
					default:
							stateBuffer.append("");
							break;
				}
			}
			//Clickability
			if(pNode.getIsClickable() && pNode.getSelection() == TreeNodeSelection.NONE) stateBuffer.append("6");
			// Selection is checked before clickability, so the letters always appear in the order
			// state, s, 6, d.
			if (!pNode.getEnabled()) stateBuffer.append("d");
			TagRenderer.writeAttribute(
				out,
				"st",
				stateBuffer,
				true);
			/* Design */
			StringBuffer emphBuffer = new StringBuffer();
			// s is written on every node: "e" when emphasized, otherwise empty.
			if (pNode.getNodeDesign() == TreeNodeDesign.EMPHASIZED)
				emphBuffer.append("e");
			TagRenderer.writeAttribute(out, "s", emphBuffer, false);
			/* Type */
			typeBuffer = new StringBuffer();
			// tp is "F" for a node with children and "L" for one without, plus "C" when the node
			// is neither a text nor a caption node; a childless container node gives "LC".
			if (pNode.getHasChildren())
				typeBuffer.append("F");
			else
				typeBuffer.append("L");
			if (!pNode.getIsTextNode() && !pNode.getIsCaptionNode())
				typeBuffer.append("C");
			TagRenderer.writeAttribute(
				out,
				"tp",
				typeBuffer,
				true);
			/* Level */
			levelValue = pLevel;
			// lv carries the raw pLevel, so the root writes 0 even though the CSS class level
			// below is shifted.
			TagRenderer.writeAttribute(out, "lv", levelValue, true);
			// 508-only attributes: text, tooltip, position, sibling count, child count (parents
			// only) and a ctx flag of 1 when the node has a popup menu.
			if (manager.getIs508()) {
				String nodeText = pNode.getText();
				if (!"".equals(nodeText))
					TagRenderer.writeAttribute(out, "t", nodeText, true);
				String nodeTooltip = pNode.getTooltip();
				if (!"".equals(nodeTooltip))
					TagRenderer.writeAttribute(out, "tt", nodeTooltip, true);
				int idx = pIdx;
				// With the root called as 1 of 1, a root's second child of three writes idx 2 and
				// ic 3.
				TagRenderer.writeAttribute(out, "idx", idx, true);
				int cnt = pCnt;
				TagRenderer.writeAttribute(out, "ic", cnt, true);
				if (pNode.getHasChildren()) {
					// ici is the length of the child collection passed in, which for every
					// recursive call is pNode.getNodes().
					int childCount = pCNodes.getLength();
					TagRenderer.writeAttribute(out, "ici", childCount, true);
				}
				if (pHasPopupMenu) {
					int popupFlag = 1;
					TagRenderer.writeAttribute( out, "ctx", popupFlag, true );
				}
			}
			/* On Keydown */
			String eventHandler = ((Tree)pControl).getJSEventFunction(ClientEvent.TREENODEKEYDOWN,(TreeNode)pNode,manager);
			// The keydown handler is looked up for every node, enabled or not.
			if(eventHandler!=null && eventHandler.length()>0)
			{
				manager.write(" onkeydown=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
			/* On Click&& ContextMenu */
			if(pNode.getEnabled())
			{
				// Click, context-menu and user-data attributes are written only for enabled nodes.
				eventHandler = ((Tree) pControl).getJSEventFunction(ClientEvent.TREENODECLICK, (TreeNode) pNode,manager);
				if(eventHandler!=null && eventHandler.length()>0)
				{
					manager.write(" onclick=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
				// The context-menu lookup goes through the IUIElement method without the node,
				// unlike click; ud is added only when the node's user data is non-empty.
				if (pHasPopupMenu) {
					eventHandler = pControl.getJSEventFunction(ClientEvent.TREENODECONTEXTMENU, manager);
					if (eventHandler != null && eventHandler.length() > 0) {
						manager.write(" oncontextmenu=\"");
						manager.write(eventHandler);
						manager.write("\" ");
					}
					String userData = pNode.getUserData();
					if (!"".equals(userData))
						TagRenderer.writeAttribute(out, "ud", userData, true);
				}
			}
			/* Tooltip */
			String nodeTooltip = pNode.getTooltip();
			// The tooltip goes into title in every mode, in addition to tt in 508 mode.
			if (!"".equals(nodeTooltip))
				TagRenderer.writeAttribute(
					out,
					"title",
					nodeTooltip,
					true);
			/*
			 * Selection Level
			 */
			TreeNodeSelection sellevelSelection = pNode.getSelection();
			// sellevel is 1 or 2 for the matching selection ordinals and 0 for any other; nothing
			// is written when the selection is null.
			if (sellevelSelection != null) {
				switch (sellevelSelection.ordinalValue()) {
					case 1 :
						{
							int sellevel = 1;
							TagRenderer.writeAttribute(
								out,
								"sellevel",
								sellevel,
								false);
							break;
						}
					case 2 :
						{
							int sellevel = 2;
							TagRenderer.writeAttribute(
								out,
								"sellevel",
								sellevel,
								false);
							break;
						}
					default :
						{
							int sellevel = 0;
							TagRenderer.writeAttribute(
								out,
								"sellevel",
								sellevel,
								false);
							break;
						}
				}
			}
			String nodeId = pNode.getId();
			// The node id is the base for the -exp, -cnt-start, -cnt-end and -child ids written
			// further down.
			if (!"".equals(nodeId))
				TagRenderer.writeAttribute(out, "id", nodeId, false);
			if (pNode.getHasChildren()) {
				// Parent node classes: with a hidden root the level is used as is, so the first
				// visible level (1) gets urTreNl1.
				if (!pRootNodeIsVisible) { //Root Node Is Not Visible Exist A level Target Shift
					StringBuffer classBuffer = new StringBuffer();
					// Levels above 3 share urTreNl4; for example, level 5 gives "urTreNl4 ".
					if (pLevel > 3)
						classBuffer.append("urTreNl4 ");
					else
						classBuffer
							.append("urTreNl")
							.append(pLevel)
							.append(
							" ");
					TreeNodeSelection classSelection = pNode.getSelection();
					if (classSelection != null) {
						// Unlike sellevel, there is no default case, so only ordinals 1 and 2 add
						// a selection class.
						switch (classSelection.ordinalValue()) {
							case 1 :
								{
									classBuffer.append(" ").append("urTreNSel");
									break;
								}
							case 2 :
								{
									classBuffer.append(" ").append("urTreNSel2");
									break;
								}
						}
					}
					// A disabled parent gets urTreNlDsbl and never urTreNlExp, even when open.
					if (!pNode.getEnabled())
						classBuffer.append(" ").append("urTreNlDsbl");
					else if (pNode.getIsOpen())
						classBuffer.append(" ").append("urTreNlExp");
					TagRenderer.writeAttribute(
						out,
						"class",
						classBuffer,
						false);
					} else {
					// With a visible root the class level is pLevel + 1, so the root (level 0)
					// gets urTreNl1 and level 3 becomes urTreNl4 through the shift, not through
					// the cap.
					StringBuffer classBuffer = new StringBuffer();
					if (pLevel > 3)
						classBuffer.append("urTreNl4 ");
					else
						classBuffer
							.append("urTreNl")
							.append(pLevel + 1)
							.append(" ");
					TreeNodeSelection classSelection = pNode.getSelection();
					if (classSelection != null) {
						switch (classSelection.ordinalValue()) {
							case 1 :
								{
									classBuffer.append(" ").append("urTreNSel");
									break;
								}
							case 2 :
								{
									classBuffer.append(" ").append("urTreNSel2");
									break;
								}
						}
					}
					if (!pNode.getEnabled())
						classBuffer.append(" ").append("urTreNlDsbl");
					else if (pNode.getIsOpen())
						classBuffer.append(" ").append("urTreNlExp");
					TagRenderer.writeAttribute(
						out,
						"class",
						classBuffer,
						false);
				}
			} else {				
					// Leaf nodes use the same level shift and selection classes, but have no
					// disabled class; urTreNlExp can't apply to them because they have no
					// children.
					StringBuffer classBuffer = new StringBuffer();
					if (!pRootNodeIsVisible) { //Root Node Is Not Visible Exist A LeveL Shift
						if (pLevel > 3)
							classBuffer.append("urTreNl4 ");
						else
							classBuffer
								.append("urTreNl")
								.append(pLevel)
								.append(
								" ");
					} else {
						if (pLevel > 3)
							classBuffer.append("urTreNl4 ");
						else
							classBuffer
								.append("urTreNl")
								.append(pLevel + 1)
								.append(" ");
					}
					TreeNodeSelection classSelection = pNode.getSelection();
					if (classSelection != null) {
						switch (classSelection.ordinalValue()) {
							case 1 :
								{
									classBuffer.append(" ").append("urTreNSel");
									break;
								}
							case 2 :
								{
									classBuffer.append(" ").append("urTreNSel2");
									break;
								}
						}
					}
					if (pNode.getIsOpen() && pNode.getHasChildren())
						classBuffer.append(" ").append("urTreNlExp");
					TagRenderer.writeAttribute(
						out,
						"class",
						classBuffer,
						false);
				}
			// Indent in pixels is pNodeOffset + 10 per level, with one level removed when the root
			// is hidden. With the offset of 3 from the root call, level 2 gets 23px with a visible
			// root and 13px with a hidden one. On right-to-left pages the same value becomes
			// padding-right.
			if (!pRootNodeIsVisible) { //No Root Node Visible: padding is shifted back one level
				if(manager.getIsRTL()) {
					String paddingValue = (new StringBuffer()).append(
						pNodeOffset + ((pLevel - 1) * 10)).append(
						"px").toString();
					if (!"px".equals(paddingValue))
						style.append("padding-right:").append(paddingValue).append(";");
				} else {					String paddingValue = (new StringBuffer()).append(
						pNodeOffset + ((pLevel - 1) * 10)).append(
						"px").toString();
					if (!"px".equals(paddingValue))
						style.append("padding-left:").append(paddingValue).append(";");
				}			}
			else {
				if(manager.getIsRTL()) {
					String paddingValue = (new StringBuffer()).append(
						pNodeOffset + (pLevel * 10)).append(
						"px").toString();
					if (!"px".equals(paddingValue))
						style.append("padding-right:").append(paddingValue).append(";");
				} else {
					String paddingValue = (new StringBuffer()).append(
						pNodeOffset + (pLevel * 10)).append(
						"px").toString();
					if (!"px".equals(paddingValue))
						style.append("padding-left:").append(paddingValue).append(";");
				}
			}
			// nowrap is written after the class and before the style, while the div tag is still
			// open.
			out.write(" nowrap");
			if(style.length()>0)
				TagRenderer.writeAttribute(out,"style",style,false);
			out.write('>');
			// Text and caption nodes use nested spans; every other node uses the table layout in
			// the else branch.
			if (pIsTextNode || pIsCaptionNode) {
				out.write("<span");
				out.write('>');
				out.write("<span");
				style = new StringBuffer();
				// The inner span always forces white-space:nowrap, so its style is always written.
				String whiteSpace = "nowrap";
				style.append("white-space:").append(whiteSpace).append(";");
				if (style.length() > 0)
					TagRenderer.writeAttribute(
						out,
						"style",
						style,
						false);
				out.write('>');
				out.write("<img");
				{
					TagRenderer.writeAttribute(out, "align", "top", false);
					if (manager.getIs508()) {
						String altText = "";
						TagRenderer.writeAttribute(out, "alt", altText, true);
					}
					// Expander image id is the node id plus "-exp"; the toggle handler and the
					// class both hang off this image.
					String expId =
						(new StringBuffer())
							.append(pNode.getId())
							.append(
							"-exp")
							.toString();
					if (!"-exp".equals(expId))
						TagRenderer.writeAttribute(out, "id", expId, false);
					String spaceGif = manager.getSpaceGif();
					TagRenderer.writeAttribute(out, "src", spaceGif, true);
					// The toggle onclick is written only for an enabled parent; ondragenter is
					// written for every node that returns a handler.
					if (pNode.getEnabled() && pNode.getHasChildren()) {
						eventHandler =((Tree) pControl).getJSEventFunction(ClientEvent.TREENODETOGGLE,(TreeNode) pNode,manager);
						if (eventHandler != null && eventHandler.length() > 0) {
							manager.write(" onclick=\"");
							manager.write(eventHandler);
							manager.write("\" ");
						}
					}
					eventHandler =((Tree) pControl).getJSEventFunction(ClientEvent.TREENODEDRAGENTER,(TreeNode) pNode,manager);
					if (eventHandler != null && eventHandler.length() > 0) {
						manager.write(" ondragenter=\"");
						manager.write(eventHandler);
						manager.write("\" ");
					}
					// The class depends only on open or closed for parents, with the same result
					// whether enabled or disabled; leaves get urTreExpNc.
					if (pNode.getHasChildren()) {
						if (!pNode.getEnabled()) { //Disabled Node With Children
							if (pNode.getIsOpen()) {
								String expClass = "urTreExpOp";
								TagRenderer.writeAttribute( out , "class" , expClass , false );
							} else {
								String expClass = "urTreExpClo";
								TagRenderer.writeAttribute( out , "class" , expClass , false );
							}
						} else if (pNode.getIsOpen()) { //Enabled Node With Children
							String expClass = "urTreExpOp";
							TagRenderer.writeAttribute( out , "class" , expClass , false );
						} else {
							String expClass = "urTreExpClo";
							TagRenderer.writeAttribute( out , "class" , expClass , false );
						}
					} else { //Node Without Children
						String expClass = "urTreExpNc";
						TagRenderer.writeAttribute( out , "class" , expClass , false );
					}
				}
					out.write('>');
				out.write("<span");
				{
					// Enabled nodes get mouse handlers and a class chosen by clickability;
					// disabled nodes get urTreNoDsbl with clickable=false and no handlers.
					if (pNode.getEnabled()) {
						eventHandler =pControl.getJSEventFunction(ClientEvent.TREENODEMOUSEOUT,manager);
						if (eventHandler != null && eventHandler.length() > 0) {
							manager.write(" onmouseout=\"");
							manager.write(eventHandler);
							manager.write("\" ");
						}
						eventHandler =((Tree) pControl).getJSEventFunction(ClientEvent.TREENODEMOUSEOVER,(TreeNode) pNode,manager);
						if (eventHandler != null && eventHandler.length() > 0) {
							manager.write(" onmouseover=\"");
							manager.write(eventHandler);
							manager.write("\" ");
						}
						// The clickable attribute mirrors the class: true only with
						// urTreNoEnblClk.
						if (pNode.getIsClickable()) {
							String stateClass = "urTreNoEnblClk";
							TagRenderer.writeAttribute( out , "class" , stateClass , false );
							boolean clickable = true;
							TagRenderer.writeAttribute( out , "clickable" , clickable , false );
						} else {
							String stateClass = "urTreNoEnbl";
							TagRenderer.writeAttribute( out , "class" , stateClass , false );
							boolean clickable = false;
							TagRenderer.writeAttribute( out , "clickable" , clickable , false );
						}
					} else {
						String stateClass = "urTreNoDsbl";
						TagRenderer.writeAttribute( out , "class" , stateClass , false );
						boolean clickable = false;
						TagRenderer.writeAttribute( out , "clickable" , clickable , false );
					}
					// Id node id plus "-cnt-start" on the content span, followed by level (the raw
					// pLevel) and the same sellevel mapping used on the container.
					String cntStartId = (new StringBuffer()).append(pNode.getId()).append("-cnt-start").toString();
					if (!"-cnt-start".equals(cntStartId))
						TagRenderer.writeAttribute( out , "id" , cntStartId , false );
					int level = pLevel;
					TagRenderer.writeAttribute( out , "level" , level , false );
					TreeNodeSelection classSelection = pNode.getSelection();
					if (classSelection != null) {
						switch (classSelection.ordinalValue()) {
							case 1 :
								{
									int sellevel = 1;
									TagRenderer.writeAttribute(out, "sellevel", sellevel, false);
									break;
								}
							case 2 :
								{
									int sellevel = 2;
									TagRenderer.writeAttribute(out, "sellevel", sellevel, false);
									break;
								}
							default :
								{
									int sellevel = 0;
									TagRenderer.writeAttribute(out, "sellevel", sellevel, false);
									break;
								}
						}
					}
				}
				out.write('>');
				// Caption nodes render the content component held by pContent, which must be a
				// TreeNode for the cast; emphasis wraps it in a urTreNoEmp span.
				if (pNode.getIsCaptionNode()) {
					if (pNode.getNodeDesign() == TreeNodeDesign.EMPHASIZED) {
						out.write("<span");
						{
							String empClass = "urTreNoEmp";
							TagRenderer.writeAttribute(out, "class", empClass, false);
						}
						out.write('>');
						((Component) ((TreeNode) pContent).getHtmlBTreeNode().getContent()).render(manager);
						out.write("</span>");
					} else {
						((Component) ((TreeNode) pContent).getHtmlBTreeNode().getContent()).render(manager);
					}
				} else {
					// Text nodes: an enabled node with a non-empty enabled icon, or a disabled
					// node with a non-empty disabled icon, shows at most one image followed by two
					// non-breaking spaces. getEnabledIconSrc and getDisabledIconSrc must not
					// return null here, because equals is called on them.
					if (pNode.getEnabled() && !pNode.getEnabledIconSrc().equals("")) {
						out.write("<img");
						{
							TagRenderer.writeAttribute(out, "align", "middle", false);
							if (manager.getIs508()) {
								String altText = "";
								TagRenderer.writeAttribute(out, "alt", altText, true);
							}
							String enabledIconSrc = pNode.getEnabledIconSrc();
							TagRenderer.writeAttribute(out, "src", enabledIconSrc, true);
						}
						out.write('>');
						out.write("&nbsp;");
					out.write("&nbsp;");
					}
					if (!pNode.getEnabled() && !pNode.getDisabledIconSrc().equals("")) {
						out.write("<img");
						{
							TagRenderer.writeAttribute(out, "align", "middle", false);
							if (manager.getIs508()) {
								String altText = "";
								TagRenderer.writeAttribute(out, "alt", altText, true);
							}
							String disabledIconSrc = pNode.getDisabledIconSrc();
							TagRenderer.writeAttribute(out, "src", disabledIconSrc, true);
						}
						out.write('>');
						out.write("&nbsp;");
					out.write("&nbsp;");
					}
					// Emphasized text writes dir only when the forced direction opposes the page:
					// ordinal 0 on a right-to-left page gives ltr, and ordinal 1 on a
					// left-to-right page gives rtl.
					if (pNode.getNodeDesign() == TreeNodeDesign.EMPHASIZED) {
						out.write("<span");
						{
							String empClass = "urTreNoEmp";
							TagRenderer.writeAttribute(out, "class", empClass, false);
							ForcedTextDirection direction = pTextDirection;
							if (direction != null) {
								switch (direction.ordinalValue()) {
									case 0 :
										{
											if (manager.getIsRTL()) {
												String dirValue = "ltr";
												TagRenderer.writeAttribute(
													out,
													"dir",
													dirValue,
													false);
											}
											break;
										}
									case 1 :
										{
											if (!manager.getIsRTL()) {
												String dirValue = "rtl";
												TagRenderer.writeAttribute(
													out,
													"dir",
													dirValue,
													false);
											}
											break;
										}
								}
							}
						}
						out.write('>');
						// The node text is escaped by encodeText before it is written inside the
						// span.
						out.write(encodeText( pNode.getText() ) );
						out.write("</span>");
					} else {
						// Non-emphasized text uses the shared helper, which applies the same
						// direction rule and escaping.
						renderUrBaseTextDirTagFragment(
							pControl,
							manager,
							pTextDirection,
							pNode.getText());
					}
				}
				// These three closes match the outer span, the nowrap span and the content span,
				// in that order.
				out.write("</span>");
			out.write("</span>");
			out.write("</span>");
			}
			else {
				// Container nodes use a one-row table: an expander cell, a 100% wide content cell
				// holding the node's component, and a cell with a focusable end span.
				out.write("<table");
				{
					TagRenderer.writeAttribute( out , "border" , "0" , false );
					TagRenderer.writeAttribute( out , "cellpadding" , "0" , false );
					TagRenderer.writeAttribute( out , "cellspacing" , "0" , false );
				// The table carries the same keydown handler as the enclosing node div.
				eventHandler =((Tree) pControl).getJSEventFunction(ClientEvent.TREENODEKEYDOWN,(TreeNode) pNode,manager);
					if (eventHandler != null && eventHandler.length() > 0) {
						manager.write(" onkeydown=\"");
						manager.write(eventHandler);
						manager.write("\" ");
					}
				}
				out.write('>');
					out.write("<tbody");
					out.write('>');
						out.write("<tr");
						out.write('>');
							out.write("<td");
							{
								TagRenderer.writeAttribute( out , "valign" , "top" , false );
							}
							out.write('>');
								/* Expand / Collapse */
								out.write("<img");
							{
								TagRenderer.writeAttribute( out , "align" , "top" , false );
								if( manager.getIs508() ) {
									String altText = "";
									TagRenderer.writeAttribute( out , "alt" , altText , true );
								}
							String expId =(new StringBuffer()).append(pNode.getId()).append("-exp").toString();
								if (!"-exp".equals(expId))
									TagRenderer.writeAttribute( out , "id" , expId , false );
							String spaceGif = manager.getSpaceGif();
								TagRenderer.writeAttribute( out , "src" , spaceGif , true );
							}
							// Unlike the text layout, the toggle onclick here depends only on
							// having children, not on being enabled.
							if( pNode.getHasChildren( ) ) {
							eventHandler =((Tree) pControl).getJSEventFunction(ClientEvent.TREENODETOGGLE,(TreeNode) pNode,manager);
									if (eventHandler != null && eventHandler.length() > 0) {
										manager.write(" onclick=\"");
										manager.write(eventHandler);
										manager.write("\" ");
									}
							}
							eventHandler =((Tree) pControl).getJSEventFunction(ClientEvent.TREENODEDRAGENTER,(TreeNode) pNode,manager);
								if (eventHandler != null && eventHandler.length() > 0) {
									manager.write(" ondragenter=\"");
									manager.write(eventHandler);
									manager.write("\" ");
								}
							// Parent expander classes depend only on open or closed; leaves get
							// urTreExpNc.
							if (pNode.getHasChildren()) { //Node With Children
								if (pNode.getIsOpen()) {
								String expClass = "urTreExpOp";
									TagRenderer.writeAttribute( out , "class" , expClass , false );
								} else {
								String expClass = "urTreExpClo";
									TagRenderer.writeAttribute( out , "class" , expClass , false );
								}
							} else { //Node Whitout Children
							String expClass = "urTreExpNc";
								TagRenderer.writeAttribute( out , "class" , expClass , false );
							}
								out.write('>');
							out.write("</td>");
							// The content cell has tabindex -1, so it is reachable by script but
							// not in the tab order; the style buffer started here collects only
							// the cursor rules below.
							out.write("<td");
							{
								TagRenderer.writeAttribute( out , "class" , "urFontStd" , false );
								TagRenderer.writeAttribute( out , "tabindex" , "-1" , false );
								TagRenderer.writeAttribute( out , "ti" , "-1" , false );
								style = new StringBuffer( );
								String width = "100%";
								TagRenderer.writeAttribute( out , "width" , width , false );
							}
							out.write(" nowrap");
							{
								// The container attribute, the cnt-start id, the level and
								// sellevel are written inside the cell's open tag, after nowrap.
								boolean container = true;
								TagRenderer.writeAttribute( out , "container" , container , false );
							String cntStartId =(new StringBuffer()).append(pNode.getId()).append("-cnt-start").toString();
								if (!"-cnt-start".equals(cntStartId))
									TagRenderer.writeAttribute( out , "id" , cntStartId , false );
								int level = pLevel;
								TagRenderer.writeAttribute( out , "level" , level , false );
								TreeNodeSelection classSelection = pNode.getSelection( );
								if( classSelection != null ) {
									switch( classSelection.ordinalValue( ) ) {
										case 1:
											{
												int sellevel = 1;
												TagRenderer.writeAttribute( out , "sellevel" , sellevel , false );
												break;
											}
										case 2:
											{
												int sellevel = 2;
												TagRenderer.writeAttribute( out , "sellevel" , sellevel , false );
												break;
											}
										default:
											{
												int sellevel = 0;
												TagRenderer.writeAttribute( out , "sellevel" , sellevel , false );
												break;
											}
									}
								}
							eventHandler =((Tree) pControl).getJSEventFunction(ClientEvent.TREENODEMOUSEOVER,(TreeNode) pNode,manager);
									if (eventHandler != null && eventHandler.length() > 0) {
										manager.write(" onmouseover=\"");
										manager.write(eventHandler);
										manager.write("\" ");
									}
							// Clickable content gets a hand cursor, written first as "hand" and
							// then as "pointer".
							if (pNode.getIsClickable())
									{
										String handCursor = "hand";
										style.append("cursor:").append(handCursor).append(";");
										String pointerCursor ="pointer";
										style.append("cursor:").append(pointerCursor).append(";");
									}
			
								if (style.length() > 0)
									TagRenderer.writeAttribute(out,"style",style,false);
									// The cell's tag is closed only after the style, and then the
									// node's component renders directly into the cell.
									out.write('>');
									((Component) ((TreeNode) pContent).getHtmlBTreeNode().getContent()).render(manager);
							}
							out.write("</td>");
							/* Content End */
							out.write("<td");
							out.write('>');
								out.write("<span");
							// The end span has id node id plus "-cnt-end"; its onfocus runs the
							// TREENODECONTROLEXIT handler.
							String cntEndId = (new StringBuffer()).append(pNode.getId()).append("-cnt-end").toString();
									if (!"-cnt-end".equals(cntEndId))
										TagRenderer.writeAttribute(out,"id",cntEndId, false);
							eventHandler =((Tree) pControl).getJSEventFunction(ClientEvent.TREENODECONTROLEXIT, (TreeNode) pNode,manager);
									if (eventHandler != null && eventHandler.length() > 0) {
										manager.write(" onfocus=\"");
										manager.write(eventHandler);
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
	// Children are always written when the node has any; a closed parent only hides them with
	// display:none. This also runs for a hidden root, whose children then appear without a
	// container of their own.
	if (pNode.getHasChildren()) {
		out.write("<div");
		style = new StringBuffer();
		String childId =
			(
				new StringBuffer())
				.append(
				pNode.getId())
				.append(
				"-child")
				.toString();
		if (!"-child".equals(childId))
			TagRenderer.writeAttribute(out, "id", childId, false);
		// & binds tighter than ||, so this reads (level 2 with visible root) or (level 3 with
		// hidden root); both & operands are always evaluated.
		if (pLevel == 2 & pRootNodeIsVisible
			|| pLevel == 3 & !pRootNodeIsVisible) {
			String nodeClass = "urTreNode";
			TagRenderer.writeAttribute(
				out,
				"class",
				nodeClass,
				false);
		}
		// An open node's child div gets no display rule; with no urTreNode class either, it then
		// has no style attribute.
		if (!pNode.getIsOpen()) {
			String displayValue = "none";
			style.append("display:").append(displayValue).append(";");
		}
		if (style.length() > 0)
			TagRenderer.writeAttribute(out, "style", style, false);
		out.write('>');
			ITreeNode pChildNode = null;
			// Children are visited in the collection's iterator order, and each is rendered
			// completely, descendants included, before the next.
			ListIterator iter = pCNodes.getListIterator();
			while (iter.hasNext()) {
				pChildNode = (ITreeNode) iter.next();
				// Each child goes one level deeper and keeps the tree id, root visibility and
				// offset; its position is the collection's current index plus one, and its count
				// is the collection's length.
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

}
	/**
	 * Writes pText escaped, wrapped in a dir span only when the forced direction is not INHERIT
	 * and its right-to-left setting differs from the page's. For example, RTL on a left-to-right
	 * page gives a rtl span, while RTL on a right-to-left page gives plain text.
	 */
	public void renderUrBaseTextDirTagFragment(IUIElement pControl,IPageContext manager,ForcedTextDirection pTextDirection,String pText) {
		PrintWriter out = (PrintWriter) manager.getWriter();
		// A null direction passes the INHERIT test and compares as not RTL, so on a right-to-left
		// page it opens a span with no dir attribute.
		if (pTextDirection != ForcedTextDirection.INHERIT && (pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL()) {
			out.write("<span");
			ForcedTextDirection direction = pTextDirection;
			if (direction != null) {
				// Ordinal 0 writes ltr and ordinal 1 writes rtl; any other ordinal leaves the span
				// without dir.
				switch (direction.ordinalValue()) {
					case 0 :
						{
							String dirValue = "ltr";
							TagRenderer.writeAttribute(out, "dir", dirValue, false);
							break;
						}
					case 1 :
						{
							String dirValue = "rtl";
							TagRenderer.writeAttribute(out, "dir", dirValue, false);
							break;
						}
				}
			}
			out.write('>');
			out.write(encodeText(pText));
			out.write("</span>");
		} else {
			out.write(encodeText(pText));
		}
	}

	/**
	 * Escapes &, <, >, double quote and single quote as entities so the text can't open tags or
	 * break out of an attribute; every other character is copied unchanged.
	 */
	private static String encodeText(String text) {
		// String.valueOf turns a null argument into the four characters "null", which are then
		// written as text.
		String value = String.valueOf(text);
		// Sized to the input length as a starting capacity; escapes make the result longer, and
		// the buffer grows as needed.
		StringBuffer buf = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&' : buf.append("&amp;"); break;
				case '<' : buf.append("&lt;"); break;
				case '>' : buf.append("&gt;"); break;
				case '"' : buf.append("&quot;"); break;
				case '\'' : buf.append("&#39;"); break;
				default : buf.append(c);
			}
		}
		return buf.toString();
	}
}
