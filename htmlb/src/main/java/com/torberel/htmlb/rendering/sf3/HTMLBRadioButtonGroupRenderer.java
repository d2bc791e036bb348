/*
 * Renders a radio button group by building the group control wrapper for the component and then
 * leaving all markup to the inherited group renderer.
 */
package com.torberel.htmlb.rendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controls.RadioButtonGroup;
import com.torberel.htmlb.unifiedrendering.sf3.RadioButtonGroupRenderer;

public class HTMLBRadioButtonGroupRenderer extends RadioButtonGroupRenderer {

	public HTMLBRadioButtonGroupRenderer() {
		super();
	}

	public void render(Component pComponent, IPageContext pContext) {
		// Built only for the constructor's effect; the reference is not kept.
		new RadioButtonGroup(pComponent, pContext);

		com.torberel.htmlb.RadioButtonGroup radioGroup = (com.torberel.htmlb.RadioButtonGroup)pComponent;

		if(radioGroup.isJsObjectNeeded()){
		}

		super.render(pComponent, pContext);
	}
}
