/*
 * Casts the component to a radio button group and renders it through the inherited group renderer;
 * any other component type fails the cast with a ClassCastException.
 */
package com.torberel.htmlb.rendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.RadioButtonGroup;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ie5.RadioButtonGroupRenderer;

public class HTMLBRadioButtonGroupRenderer extends RadioButtonGroupRenderer {
   
	public void render(Component component, IPageContext manager) {
		RadioButtonGroup rbg = (RadioButtonGroup) component;
		if (rbg.isJsObjectNeeded())
		{
		}
		super.render(component, manager);
	}
}
