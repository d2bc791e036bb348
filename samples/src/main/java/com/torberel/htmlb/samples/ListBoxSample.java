/*
 * Builds a list box with five value/label pairs and a browser-side alert on selection, and returns
 * it from createComponent as this sample's component.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.ListBox;

public class ListBoxSample extends AbstractComponentSample
  {

	/**
	 * @see com.torberel.htmlb.samples.AbstractComponentSample#createComponent()
	 */
	public Component createComponent()
	  {
		// The list box is named "ListBox"; each addItem pairs a value with the label shown for it.
		ListBox myListBox = new ListBox("ListBox");
		myListBox.addItem("first","Number one");
		myListBox.addItem("second","Number two");
		myListBox.addItem("third","Number three");
		myListBox.addItem("forth","Number four");
		myListBox.addItem("fifth","Number five");
		myListBox.setOnClientSelect("alert('hello');");
		
		return myListBox;
	  }
  }
