package com.torberel.htmlb.unifiedrendering.standards;

/**
 * Renders the ListBox control for standards-mode browsers. The list box markup is the same in
 * every browser folder and standards mode loads the same controls script as MSIE 6, so this hands
 * on to the MSIE 6 renderer.
 */
public class ListBoxRenderer extends com.torberel.htmlb.unifiedrendering.ie6.ListBoxRenderer {
}
