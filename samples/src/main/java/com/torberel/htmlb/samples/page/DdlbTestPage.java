/*
 * Renders two dropdown list boxes that share one two-item model and keeps the user's choice in a
 * field. onSelect is named as the first box's select handler. It reads the single selection from
 * the component stored under id ddlb, and the next doProcessBeforeOutput preselects that key in
 * the new model it builds.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.DefaultListModel;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.Label;
import com.torberel.htmlb.enum_.DropdownListBoxDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.ListSelectEvent;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;

public class DdlbTestPage extends DynPage{
	/**
	 * Holds the last key read by onSelect. It stays null until a select event arrives, so no
	 * preselection happens before then.
	 */
	String selection;
	
	public void doInitialization() throws PageException {
		
	}

	public void doProcessAfterInput() throws PageException {
		
	}

	public void doProcessBeforeOutput() throws PageException {
		GridLayout gl = new GridLayout();
		Label label = new Label("label");
		label.setLabeledComponentId("ddlb");
		DropdownListBox ddlb = new DropdownListBox("ddlb");
		DefaultListModel model = new DefaultListModel();
		model.addItem("1", "123");
		model.addItem("item2", "1234");
		model.setSingleSelection(true);
		// A new model is built on each output pass, so this field is the only thing that carries
		// the choice forward.
		if(selection != null)
			model.setSelection(selection);
		ddlb.setOnSelect("onSelect");
		
		ddlb.setModel(model);
		ddlb.setDesign(DropdownListBoxDesign.SMALL);
		
		DropdownListBox ddlb2 = new DropdownListBox("ddlb2");
		// Both boxes hold the same model instance and therefore the same items and selection, and
		// differ only in design.
		ddlb2.setModel(model);
		ddlb2.setDesign(DropdownListBoxDesign.STANDARD);
		gl.addComponent(1, 1, ddlb);
		gl.addComponent(1, 2, ddlb2);
		this.getForm().addComponent(gl);
	}
	
	public void onSelect(Event e){
		ListSelectEvent lEvent = (ListSelectEvent) e;
		// The selection is read from the component found by id, not from the event, whose cast
		// result is left unused.
		DropdownListBox ddlb = (DropdownListBox)this.getPageContext().getComponentForId("ddlb");
		this.selection = ddlb.getModel().getSingleSelection();
	}

}
