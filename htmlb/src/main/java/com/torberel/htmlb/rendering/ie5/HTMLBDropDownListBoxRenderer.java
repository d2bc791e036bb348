/*
 * Prepares a dropdown list box before the inherited markup. It always writes the change event
 * function and the change validation function, and when a JavaScript object is needed it registers
 * the box with the current form and forces a disabled box enabled.
 */
package com.torberel.htmlb.rendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.event.ListSelectEvent;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ie5.DropDownListBoxRenderer;

import java.util.HashSet;

public class HTMLBDropDownListBoxRenderer extends DropDownListBoxRenderer
{

	public HTMLBDropDownListBoxRenderer()
	{
	}

	@Override
	public void render(Component pComponent, IPageContext pHandlerService)
	{
		// ONCHANGE Event (JS) Rendering
		DropdownListBox dropDownListBox = (DropdownListBox) pComponent;
		// Render the JS even function
		pHandlerService.write(ListSelectEvent.renderJSFunction(pHandlerService, dropDownListBox));

		HashSet needsValidation = new HashSet();
		needsValidation.add(EventTrigger.ON_CHANGE);

		ComponentValidationRenderer.renderEventValidationFunction(needsValidation, (DropdownListBox) pComponent, pHandlerService);

		// Javascript Interface Rendering.
		if (dropDownListBox.isJsObjectNeeded())
		{
			String sId = pHandlerService.getParamIdForComponent(dropDownListBox);
			Form form = pHandlerService.getCurrentForm();

			// Here the form records the box as forcibly enabled before the flag changes, the
			// reverse of the button order; super.render then runs with the box enabled.
			if (false == dropDownListBox.isEnabled())
			{

				form.addForcedEnabledElement(sId, dropDownListBox);

				dropDownListBox.setEnabled(true);
			}

			form.addForceJavascriptInterface(dropDownListBox, sId);
		}
		super.render(pComponent, pHandlerService);
	}
}
