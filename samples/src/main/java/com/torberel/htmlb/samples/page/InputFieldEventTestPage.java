/*
 * Places two input fields on the form and attaches client-side script to input1 that copies its
 * value into input2 on change. No server-side event handling is involved.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.InputField;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;

public class InputFieldEventTestPage extends DynPage{
	public void doInitialization() throws PageException {
		
	}

	public void doProcessAfterInput() throws PageException {
		
	}

	public void doProcessBeforeOutput() throws PageException {
		InputField input1 = new InputField("input1");
		InputField input2 = new InputField("input2");
		// input2 needs a client-side script object because input1's handler calls it by the name
		// input2.
		input2.setJsObjectNeeded(true);
		
		// client-side script copies input1's value into input2 when it changes
		input1.setClientEvent(EventTrigger.ON_CHANGE, "input2.setValue(this.getValue())");
		this.getForm().addComponent(input1);
		this.getForm().addComponent(input2);
		
	}
	
	
}
