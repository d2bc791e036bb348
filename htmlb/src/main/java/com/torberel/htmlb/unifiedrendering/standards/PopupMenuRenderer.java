package com.torberel.htmlb.unifiedrendering.standards;

/**
 * Renders the PopupMenu control for standards-mode browsers. The MSIE 6 renderer already writes the
 * "standards" device variant of the markup, so this hands on to it.
 */
public class PopupMenuRenderer extends com.torberel.htmlb.unifiedrendering.ie6.PopupMenuRenderer {
}
