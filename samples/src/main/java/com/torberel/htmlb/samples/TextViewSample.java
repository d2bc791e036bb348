/*
 * Supplies, through createComponent, a new TextView built with no arguments for this sample.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.TextView;

public class TextViewSample extends AbstractComponentSample {
    public Component createComponent()
    {
        return new TextView();
    }
}
