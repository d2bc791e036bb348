package com.torberel.htmlb.rendering;

import com.torberel.htmlb.BreadCrumb;
import com.torberel.htmlb.TreeNode;

import java.text.MessageFormat;
import java.util.MissingResourceException;

/**
 * Tooltips that describe a control to screen reader users. They are built only when the page is
 * rendered for accessibility (Section 508); otherwise every method returns null and no title is
 * written. The texts are the standard texts of the Localization bundle; the result is plain text,
 * which the renderers encode when they write it.
 */
public class Section508Utils {

	/**
	 * Base name of the Localization bundle, looked up for the page locale on every text request.
	 */
	private static final String BUNDLE = "com.torberel.htmlb.Localization";

	/**
	 * Holds only static helpers and is never instantiated.
	 */
	private Section508Utils() {
	}

	/**
	 * Describes a tree node: its text, that it is a tree item, whether it is open or closed when it
	 * has children, and its level when the renderer counts levels (level above 0).
	 */
	public static String getTreeNodeTooltip(TreeNode node, IPageContext pc, int level) {
		if (!pc.getIs508())
			return null;
		StringBuffer sb = new StringBuffer();
		append(sb, node.getText());
		append(sb, getText(pc, "SAPUR_TREE_ITEM"));
		if (node.hasChildren())
			append(sb, getText(pc, node.isOpen() ? "SAPUR_TREE_ITEM_OPEN" : "SAPUR_TREE_ITEM_CLOSED"));
		if (level > 0) {
			// The level text is a MessageFormat pattern whose argument is the level. It is passed
			// as a String so that the number is not formatted with the locale's grouping, which
			// would turn 1000 into "1,000".
			String levelText = getText(pc, "SAPUR_TREE_ITEM_LEVEL");
			if (levelText != null)
				append(sb, MessageFormat.format(levelText, new Object[] { Integer.toString(level) }));
		}
		return sb.toString();
	}

	/**
	 * Describes a bread crumb: its own tooltip, if any, followed by the bread crumb text.
	 */
	public static String getBreadCrumbTooltip(BreadCrumb bc, IPageContext pc) {
		if (!pc.getIs508())
			return null;
		StringBuffer sb = new StringBuffer();
		append(sb, bc.getTooltip());
		append(sb, getText(pc, "SAPUR_BREADCRUMB"));
		return sb.toString();
	}

	/**
	 * Describes the selected (last) entry of a bread crumb.
	 */
	public static String getBreadCrumbSelectedTooltip(BreadCrumb bc, IPageContext pc) {
		if (!pc.getIs508())
			return null;
		String text = getText(pc, "SAPUR_BREADCRUMB_ITEM_SELECTED");
		// Unlike the other methods, a missing text gives an empty string instead of null when the
		// page is in 508 mode.
		return text == null ? "" : text;
	}

	/**
	 * A missing bundle or key gives null, so the tooltip is built from the texts that exist.
	 */
	private static String getText(IPageContext pc, String key) {
		try {
			return pc.getResourceBundle(BUNDLE, pc.getLocale()).getString(key);
		} catch (MissingResourceException e) {
			// The missing text is only logged at debug level, and rendering continues without that
			// part.
			pc.getLogLocation().debugT("Section508Utils", "Please maintain text for key " + key);
			return null;
		}
	}

	/**
	 * Skips null and empty parts and puts one space only between parts, e.g. "Node", null, "Tree
	 * item" gives "Node Tree item".
	 */
	private static void append(StringBuffer sb, String text) {
		if (text != null && text.length() > 0) {
			if (sb.length() > 0)
				sb.append(' ');
			sb.append(text);
		}
	}
}
