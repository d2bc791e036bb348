/*
 * Supplies a breadcrumb with three key/text items; the shared servlet restores posted values onto
 * it and renders it.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.BreadCrumb;
import com.torberel.htmlb.Component;

public class BreadCrumbSample extends AbstractComponentSample {
    public Component createComponent() {
        BreadCrumb bc = new BreadCrumb("myBreadCrumb");
        bc.addItem("Key1", "Text1");
        bc.addItem("Key2", "Text2");
        bc.addItem("Key3", "Text3");
        return bc;
    }
}
