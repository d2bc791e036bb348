package com.torberel.htmlb.unifiedrendering.sf3;

/**
 * Renders the Image control for Safari. The markup is the one written for Netscape 7, the browser
 * whose renderers the Safari ones follow, so this hands on to that renderer.
 */
public class ImageRenderer extends com.torberel.htmlb.unifiedrendering.nn7.ImageRenderer {
}
