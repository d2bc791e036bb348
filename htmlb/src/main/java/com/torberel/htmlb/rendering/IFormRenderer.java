package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Form;

/**
 * Rendering specialist for Form elements.
 */
public interface IFormRenderer {

    /**
     * Rendering action for encoded form elements.
     * @param form A form.
     * @param cx A page context.
     */
    public void renderEncodedElements(Form form, IPageContext cx);

    /**
     * Returns encoded representation of form element data elements.
     * @param cx A page context with the parameter data which might correlate with form elements.
     * @return The encoded form elements.
     */
    public String getEncodedElements(IPageContext cx);
}
