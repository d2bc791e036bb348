package com.torberel.htmlb.samples;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.DropdownListBox;

/**
 * The sample rendering the example component of HTMLB which is a Dropdownlistbox.
 */
public class DropdownListBoxSample extends AbstractComponentSample {
    
    /**
     * Creates an example component.
     * @return The example component to be rendered
     */
    public Component createComponent() {
            
    	
        // A box with five items, with a tooltip and a client-side select handler attached.
        com.torberel.htmlb.DropdownListBox myDropdownListBox = new DropdownListBox("DropdownListBox");
        //fill the DropdownListBox with dummy date     
        myDropdownListBox.addItem("first","Number one");            
        myDropdownListBox.addItem("second","Number two");
        myDropdownListBox.addItem("third","Number three");           
        myDropdownListBox.addItem("forth","Number four");
        myDropdownListBox.addItem("fifth","Number five");
        myDropdownListBox.setTooltip("Hubba Bubba");
        //add some javascript functione listener
        myDropdownListBox.setOnClientSelect("alert(\'OnClientSelectTest\');");
        //define the width
        myDropdownListBox.setWidth("20ex");
    	return myDropdownListBox;	
	}
}
