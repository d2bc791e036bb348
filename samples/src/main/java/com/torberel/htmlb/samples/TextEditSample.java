/*
 * Supplies, through createComponent, a new TextEdit with the ID MyTextEdit for this sample.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.TextEdit;

public class TextEditSample extends AbstractComponentSample
{
    public Component createComponent()
    {
        return new TextEdit("MyTextEdit");
    }
}
