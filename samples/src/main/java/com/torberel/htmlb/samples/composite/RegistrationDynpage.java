/*
 * A registration page with billing and shipping AddressControl composites whose values persist in
 * this page's fields between requests. doProcessAfterInput copies each control's values into the
 * fields, and the event handlers onTransfer and onClear change those fields. doProcessBeforeOutput
 * then builds new controls from the fields. Both controls register "onClear" as their clear
 * callback, so either control's Clear action reaches this page's onClear.
 */
package com.torberel.htmlb.samples.composite;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.FlowLayout;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.ButtonDesign;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;

public class RegistrationDynpage extends DynPage {
	
	String welcomeNote = null;
	
	String billName = null;
	String billFirstName = null;
	String billStreet = null;
	String billCity = null;
	
	String shipName = null;
	String shipFirstName = null;
	String shipStreet = null;
	String shipCity = null;
	
	public void doProcessAfterInput() throws PageException {
		AddressControl address;
		//	 Update the model based on input elements
		address = (AddressControl) getComponentByName("billing");
		// The name "billing" matches the id given to the control in doProcessBeforeOutput.
		billName = address.getName();
		billFirstName = address.getFirstName();
		billStreet = address.getStreet();
		billCity = address.getCity();
		
		address = (AddressControl) getComponentByName("shipping");
		shipName = address.getName();
		shipFirstName = address.getFirstName();
		shipStreet = address.getStreet();
		shipCity = address.getCity();
		
	}
	
	public void doProcessBeforeOutput() throws PageException {
		FlowLayout flow = new FlowLayout();
		Form form = getForm();
		form.addComponent(flow);
		
	    TextView text = new TextView();
	    text.setText("Please enter your address!");
	    text.setDesign(TextViewDesign.HEADER2);
	    flow.addComponent(text);
	    flow.addRawText("<BR><HR>");
		
	    AddressControl address = new AddressControl("billing");
	    address.setOnClear("onClear");
		// On the first request all fields are null, so no setter runs and the control renders its
		// inputs without values.
		if (billName != null)
			address.setName(billName);
		if (billFirstName != null)
			address.setFirstName(billFirstName);
		if (billStreet != null)
			address.setStreet(billStreet);
		if (billCity != null)
			address.setCity(billCity);
		flow.addComponent(address);
		
		flow.addRawText("<BR>");
		
	    text = new TextView();
	    text.setText("Please enter your shipping address!");
	    text.setDesign(TextViewDesign.HEADER2);
	    flow.addComponent(text);
	    flow.addRawText("<BR><HR>");
	    
	    address = new AddressControl("shipping");
	    address.setOnClear("onClear");
		if (shipName != null)
			address.setName(shipName);
		if (shipFirstName != null)
			address.setFirstName(shipFirstName);
		if (shipStreet != null)
			address.setStreet(shipStreet);
		if (shipCity != null)
			address.setCity(shipCity);
		flow.addComponent(address);
		
		flow.addRawText("<BR>");

		// The click calls onTransfer, which copies the billing fields into the shipping fields.
		Button button = new Button("tranfser");
		button.setOnClick("onTransfer");
		button.setText("Use billing address as shipping address");
		button.setDesign(ButtonDesign.EMPHASIZED);
		flow.addComponent(button);
		
		flow.addRawText("<hr>");
		form.setScrollingToLastPosition(true);
	}

	public void doInitialization() throws PageException {
	}
	
	public void onTransfer(Event event){
		// The copy shows up as soon as the next doProcessBeforeOutput builds the shipping control
		// from these fields.
		shipName = billName;
		shipFirstName = billFirstName;
		shipStreet = billStreet;
		shipCity = billCity;
	}
	
	public void onClear(Event event){
		// The component name is compared with the ids passed to the two AddressControl
		// constructors; any other name leaves all fields unchanged.
		if (event.getComponentName().equals("shipping")){
			// Empty strings rather than null make the setters in doProcessBeforeOutput run, so the
			// control shows empty inputs.
			shipName = "";
			shipFirstName = "";
			shipStreet = "";
			shipCity = "";
		}else if (event.getComponentName().equals("billing")){
			billName = "";
			billFirstName = "";
			billStreet = "";
			billCity = "";
		}
	}
}
