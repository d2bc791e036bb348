/*
 * Supplies a single button with the id "MyButton" for the shared servlet to render.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Component;

public class ButtonSample extends AbstractComponentSample {
    public Component createComponent() {
        return new Button("MyButton");
    }
}
