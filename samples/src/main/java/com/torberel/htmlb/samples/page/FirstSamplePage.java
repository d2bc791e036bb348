/*
 * Two-state greeting page. It first asks for a name, and after Tell is pressed it greets the user
 * by that name. The state field decides which widgets doProcessBeforeOutput puts into the grid
 * inside a titled group. onSubmit moves state to WELCOME_STATE, and doProcessAfterInput copies the
 * USER_NAME field's value into name.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.Group;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.enum_.GroupDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;

public class FirstSamplePage extends DynPage {
	
	private static final int INITIAL_STATE = 0;
	private static final int WELCOME_STATE = 1;

	/**
	 * Starts at INITIAL_STATE and is set back to it by doInitialization. Only onSubmit changes it.
	 */
	private int state = INITIAL_STATE;
	private String name;
	
	public FirstSamplePage(){
		this.setTitle("Friendly Servlet");
	}
	
	public void doInitialization() {
		state = INITIAL_STATE;
	}
	
	public void doProcessAfterInput() throws PageException{
		InputField myInputField = (InputField) getComponentByName("USER_NAME");
		// When no USER_NAME component is found, name keeps its previous value.
		if(myInputField != null)
			name = myInputField.getValueAsDataType().toString();	
	}
	
	public void doProcessBeforeOutput() throws PageException{
		Button myButton;
		Form myForm = getForm();
		
		Group myGroup = new Group();
		myGroup.setWidth("350");
		myGroup.setTitle("First Experiment");
		myGroup.setDesign(GroupDesign.SAPCOLOR);
		myForm.addComponent(myGroup);

		GridLayout gl = new GridLayout();
		myGroup.addComponent(gl);

		// Any value other than the two constants falls through to default, and the group is left
		// with an empty grid.
		switch (state) {
		case WELCOME_STATE:
			// Concatenation prints "Hi, null" if name was never set.
			TextView label = new TextView("Hi, " + name);
			gl.addComponent(1, 1, label);

			myButton = new Button("goback", "Go back");
			myButton.setOnClick("onGoBack");
			gl.addComponent(2, 1, myButton);
			break;
		case INITIAL_STATE:
			label = new TextView("What's your name?");
			gl.addComponent(1, 1, label);
			InputField inf = new InputField("USER_NAME");
			inf.setType(DataType.STRING);
			gl.addComponent(1, 2, inf);

			myButton = new Button("submit", "Tell");
			myButton.setOnClick("onSubmit");
			gl.addComponent(2, 2, myButton);
			break;
		default:
			break;
		}
		
		
	
	}
	
	
	/**
	 * This only switches the view. The name itself is captured by doProcessAfterInput from the
	 * posted field.
	 */
	public void onSubmit(Event event) throws PageException {
		state = WELCOME_STATE;

	}
	
	/**
	 * This handler leaves state unchanged.
	 */
	public void onGoBack(Event event) throws PageException {
		
	}
	
	
	
	
}
