/*
 * Renders a single radio button. It first emits validation script for the blur and click triggers.
 * When the button needs a client-side JS object, it registers the button on the current form under
 * its parameter id, and also as a forced-enabled element if the button is disabled. Six standard
 * text keys are then registered with the document before the inherited renderer writes the
 * control.
 */
package com.torberel.htmlb.rendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controls.RadioButton;
import com.torberel.htmlb.unifiedrendering.sf3.RadioButtonRenderer;

import java.util.HashSet;
import java.util.Set;

public class HTMLBRadioButtonRenderer extends RadioButtonRenderer {

	public HTMLBRadioButtonRenderer() {
		super();
	}

	public void render(Component pComponent, IPageContext pContext) {
		new RadioButton(pComponent, pContext);

		//render the event validation function for blur and click
		Set<EventTrigger> eventsTiggerSet = new HashSet<EventTrigger>();
		eventsTiggerSet.add(EventTrigger.ON_BLUR);
		eventsTiggerSet.add(EventTrigger.ON_CLICK);

		ComponentValidationRenderer.renderEventValidationFunction(eventsTiggerSet, (com.torberel.htmlb.RadioButton)pComponent, pContext);


		com.torberel.htmlb.RadioButton radioButton = (com.torberel.htmlb.RadioButton)pComponent;

		if(radioButton.isJsObjectNeeded()){

			String domParentId =pContext.getParamIdForComponent(radioButton);
			Form htmlbForm = pContext.getCurrentForm();
			// The component's disabled state is left as it is; the form only records the button as
			// forced-enabled under its parameter id.
			if(!radioButton.isEnabled()) htmlbForm.addForcedEnabledElement(domParentId,radioButton);

			htmlbForm.addForceJavascriptInterface(radioButton, domParentId);
		}

		// Registration of the standard texts
		pContext.getDocument().registerStandardText("SAPUR_RADIO_CHECKED");
		pContext.getDocument().registerStandardText("SAPUR_RADIO_CHK_TUTOR");
		pContext.getDocument().registerStandardText("SAPUR_RADIO_NOTCHECKED");
		pContext.getDocument().registerStandardText("SAPUR_RADIO_NCHK_TUTOR");
		pContext.getDocument().registerStandardText("SAPUR_RADIO");
		pContext.getDocument().registerStandardText("SAPUR_RADIO_TUTOR");




		super.render(pComponent, pContext);
	}
}
