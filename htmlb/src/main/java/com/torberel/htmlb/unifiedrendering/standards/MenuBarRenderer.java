package com.torberel.htmlb.unifiedrendering.standards;

/**
 * Renders the MenuBar control for standards-mode browsers. The MSIE 6 renderer already writes the
 * "standards" device variant of the markup, so this hands on to it.
 */
public class MenuBarRenderer extends com.torberel.htmlb.unifiedrendering.ie6.MenuBarRenderer {
}
