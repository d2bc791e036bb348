/*
 * Returns a new Checkbox with the fixed id "MyCheckbox" on each createComponent call, with nothing
 * else set on it.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.Component;

public class CheckboxSample extends AbstractComponentSample {


	public Component createComponent()
	{
			return new Checkbox(MYCHECKBOX_ID);
	}

	
	// ===================
	// Private stuff
	
	private static final String MYCHECKBOX_ID = "MyCheckbox";


}
