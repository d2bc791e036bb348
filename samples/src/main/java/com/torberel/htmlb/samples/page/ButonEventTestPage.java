/*
 * Stacks an OK button, a Cancel button and an input field in rows 1 to 3 of a form layout, and
 * makes the OK button the form's default button. The initialization and input hooks do nothing.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.FormLayout;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;

public class ButonEventTestPage extends DynPage{
	public void doInitialization() throws PageException {
		
	}

	public void doProcessAfterInput() throws PageException {
		
	}

	public void doProcessBeforeOutput() throws PageException {
		FormLayout fl = new FormLayout();
		Button bt = new Button("button", "OK");
		Button bt2 = new Button("button2", "Cancel");
		InputField input = new InputField("input");
		fl.addComponent(1, 1, bt);
		fl.addComponent(2, 1, bt2);
		fl.addComponent(3, 1, input);
		
		
		this.getForm().addComponent(fl);
		// This is the same Button instance that was placed in row 1, not a new one.
		this.getForm().setDefaultButton(bt);
	}

}
