package com.torberel.htmlb.rendering;

/**
 * Marker interface for hover menu renderers.
 */
public interface IHoverMenuRenderer {
}
