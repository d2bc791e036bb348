/*
 * Builds a sample page with four fixed road maps and one road map that the user reshapes through
 * form controls. The fields hold the page state. doInitialization sets default edge designs and a
 * count of three. doProcessBeforeOutput builds the dynamic road map from that state and writes one
 * control per setting, named so that doProcessAfterInput can find them after a submit.
 * doProcessAfterInput reads those controls back into the fields, and gives any step without a
 * control the same numbered defaults the render step uses.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.RoadMap;
import com.torberel.htmlb.RoadMapItem;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.Tray;
import com.torberel.htmlb.enums.ButtonDesign;
import com.torberel.htmlb.enums.RoadMapEdgesDesign;
import com.torberel.htmlb.enums.RoadMapItemDesign;
import com.torberel.htmlb.enums.TrayDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.unifiedrendering.enums.RoadMapStepDesign;

import java.util.Iterator;
import java.util.Vector;

/**
 * This class demonstrates the use of road map container 
 */

public class RoadMapTestPage extends DynPage {

	/**
	 * Rebuilt on every render in doProcessBeforeOutput; the control grid reads its edge designs,
	 * item count and items back from it to prefill the dropdowns and input fields.
	 */
	private RoadMap dynamicRoadMap;

	/**
	 * Edge designs for the dynamic road map: DEFAULT from doInitialization, then whatever the
	 * startItems and endItems dropdowns last submitted, mapped back from their string keys.
	 */
	private RoadMapEdgesDesign startPoint;
	private RoadMapEdgesDesign endPoint;
	/**
	 * Number of steps in the dynamic road map, 3 at first and afterwards the parsed selection of
	 * the numItems dropdown, whose keys run 0 through 5.
	 */
	private int numItems;

	/**
	 * Per-step settings indexed from 0; each of the four vectors is null until the first submit
	 * and then holds exactly numItems entries, entry i feeding dynamic item i.
	 */
	private Vector itemDesigns;

	/**
	 * Descriptions as strings, defaulting to "Step Description " plus the index.
	 */
	private Vector itemDescriptions;

	/**
	 * Step names, defaulting to the index itself, e.g. "2" for step 2.
	 */
	private Vector itemNames;

	/**
	 * Tooltips, defaulting to "tooltip " plus the index.
	 */
	private Vector itemToolTips;

	/**
	 * Only the title is set here; the page state is set in doInitialization.
	 */
	public RoadMapTestPage() { 

		// set page title
		setTitle("RoadMap test Servlet"); 
	}

	/**
	 * This method performs initialization of the page state
	 */

	public void doInitialization() throws PageException {

		//Initialize values
		startPoint = RoadMapEdgesDesign.DEFAULT;
		endPoint = RoadMapEdgesDesign.DEFAULT;
		// The item vectors stay null here, which makes the first render fall back to numbered
		// defaults for every step.
		numItems = 3;
	}

	/**
	 * This method is used to process data from input fields here and store the information from the client side
	 */

	public void doProcessAfterInput() throws PageException {

		//Gets results from the starting point dropdown listbox
		DropdownListBox startItemsBox = (DropdownListBox) getComponentByName("startItems");
		// The dropdown keys are the toString values of the unified rendering edge design written
		// in doProcessBeforeOutput; getEnumByString maps that string back to the edge design that
		// setStartPointDesignExt takes.
		String selectedItem = startItemsBox.getSelection();
		startPoint = RoadMapEdgesDesign.getEnumByString(selectedItem);

		//Gets results from the end point dropdown listbox
		DropdownListBox endItemsBox = (DropdownListBox) getComponentByName("endItems");
		selectedItem = endItemsBox.getSelection();
		// Same mapping for the end edge.
		endPoint = RoadMapEdgesDesign.getEnumByString(selectedItem);

		//Gets results from the number items dropdown listbox
		DropdownListBox numItemsBox = (DropdownListBox) getComponentByName("numItems");
		// Keys are the strings 0 to 5 written by the render step, so the parsed count lies in that
		// range; this new count, not the one last rendered, bounds the loops below.
		numItems = Integer.parseInt(numItemsBox.getSelection());

		//Gets results from the step design dropdown listbox
		itemDesigns = new Vector();
		// A fresh vector on each submit, so entries from an earlier larger count do not carry
		// over; add(i, ...) with i equal to the current size appends, keeping entry i aligned with
		// step i.
		for (int i = 0; i < numItems; i++) {

			// The render step only made controls for the steps it showed, so after raising the
			// count, e.g. from 3 to 5, steps 3 and 4 have no control here and get DEFAULT.
			if (getComponentByName("stepDesignListBox_" + i) != null) {
				DropdownListBox stepDesignBox = (DropdownListBox) getComponentByName("stepDesignListBox_" + i);
				// The option strings come from RoadMapStepDesign values; getEnumByString turns the
				// selected one into the matching item design.
				RoadMapItemDesign design = RoadMapItemDesign.getEnumByString(stepDesignBox.getSelection());
				itemDesigns.add(i, design);
			} else {
				itemDesigns.add(i, RoadMapItemDesign.DEFAULT);
			}
		}

		//Gets results from the step description input fields
		itemDescriptions = new Vector();

		for (int i = 0; i < numItems; i++) {

			if (getComponentByName("descriptionField_" + i) != null) {
				InputField inputField = (InputField) getComponentByName("descriptionField_" + i);
				// The value is taken as text; the field was prefilled with the step's current
				// description, so an untouched field resubmits it unchanged.
				String description = inputField.getValue().toString();
				itemDescriptions.add(i, description);
			} else {
				// Same default text as the render fallback for a step without stored data.
				itemDescriptions.add(i, "Step Description " + i);
			}
		}

		//Gets results from the step name input fields
		itemNames = new Vector();

		for (int i = 0; i < numItems; i++) {

			if (getComponentByName("nameField_" + i) != null) {
				InputField inputField = (InputField) getComponentByName("nameField_" + i);
				String name = inputField.getValue().toString();
				itemNames.add(i, name);
			} else {
				// The default name is the zero-based index, which is why the page text notes that
				// numbering from 0 is not the road map's own index.
				itemNames.add(i, Integer.toString(i));
			}
		}

		//Gets results from the step tooltip input fields
		itemToolTips = new Vector();

		for (int i = 0; i < numItems; i++) {

			if (getComponentByName("toolTipField_" + i) != null) {
				InputField inputField = (InputField) getComponentByName("toolTipField_" + i);
				String toolTip = inputField.getValue().toString();
				itemToolTips.add(i, toolTip);
			} else {
				itemToolTips.add(i, "tooltip " + i);
			}
		}
	} // end doProcessAfterInput

	/**
	 * This method builds the HTML components
	 */

	public void doProcessBeforeOutput() throws PageException {

		// Everything built below goes into this form: the static tray first, then the dynamic
		// tray.
		Form form = getForm();
		
		// Create a full-width grid layout for the static examples
        GridLayout gridLayout = new GridLayout();
        gridLayout.setWidth("100%");
       
        // The static tray wraps one grid; each road map and spacer takes the next first index, 1
        // through 8, at second index 1.
        Tray staticTray = new Tray("staticTray");
        staticTray.setWidth("100%");
        staticTray.setDesignExt(TrayDesign.PLAIN);
        staticTray.addComponent(gridLayout);

        gridLayout.addComponent(1, 1, new HTMLFragment("<strong> Static Test: </strong>"));
		
        // Set up a roadmap container and add items to it
     	RoadMap roadMap = new RoadMap("myRoadMap");
     	
     	// Five items covering the DEFAULT, DISABLED, ROUNDTRIP and SELECTED item designs, added in
     	// display order; this road map keeps the default edge designs.
     	RoadMapItem item1 = new RoadMapItem("Item1");
     	item1.setStepName("1");
     	item1.setDescription("Description 1");  	
     	item1.setTooltip("Tooltip 1");
     	item1.setDesignExt(RoadMapItemDesign.DEFAULT);  	
     	roadMap.addItem(item1);
     	
     	RoadMapItem item2 = new RoadMapItem("Item2");
     	item2.setStepName("1a");
     	item2.setDescription("Description 2");
     	item2.setTooltip("Tooltip 2");
     	item2.setDesignExt(RoadMapItemDesign.DISABLED);
     	roadMap.addItem(item2);     
		
     	RoadMapItem item3 = new RoadMapItem("Item3");
     	item3.setStepName("2");
     	item3.setDescription("Description 3");
     	item3.setTooltip("Tooltip 3");
     	item3.setDesignExt(RoadMapItemDesign.ROUNDTRIP);
     	roadMap.addItem(item3);
     	
     	RoadMapItem item4 = new RoadMapItem("Item4");
     	item4.setStepName("3");
     	item4.setDescription("Description 4");
     	item4.setTooltip("Tooltip 4");
     	item4.setDesignExt(RoadMapItemDesign.SELECTED);
     	roadMap.addItem(item4);
     	
     	RoadMapItem item5 = new RoadMapItem("Item5");
     	item5.setStepName("3a");
     	item5.setDescription("Description 5");
     	item5.setTooltip("Tooltip 5");
     	item5.setDesignExt(RoadMapItemDesign.DEFAULT);
     	roadMap.addItem(item5);
      	
     	gridLayout.addComponent(2, 1, roadMap); 
     	
     	// A non-breaking space fills the cell between examples to separate them.
     	gridLayout.addComponent(3, 1, new HTMLFragment("&nbsp;"));
    
        // Second road map example with different starting and ending points
        RoadMap roadMap1 = new RoadMap("mySecondRoadMap");
	     	
     	// Same five steps as the first example; this one differs only in its edges, SELECTED at
     	// the start and MORE at the end.
     	RoadMapItem item6 = new RoadMapItem("Item6");
     	item6.setStepName("1");
     	item6.setDescription("Description 1");  	
     	item6.setTooltip("Tooltip 1");
     	item6.setDesignExt(RoadMapItemDesign.DEFAULT);
     	roadMap1.addItem(item6);
		
     	RoadMapItem item7 = new RoadMapItem("Item7");
     	item7.setStepName("1a");
     	item7.setDescription("Description 2");
     	item7.setTooltip("Tooltip 2");
     	item7.setDesignExt(RoadMapItemDesign.DISABLED);
     	roadMap1.addItem(item7);     
		
     	RoadMapItem item8 = new RoadMapItem("Item8");
     	item8.setStepName("2");
     	item8.setDescription("Description 3");
     	item8.setTooltip("Tooltip 3");
     	item8.setDesignExt(RoadMapItemDesign.ROUNDTRIP);
     	roadMap1.addItem(item8);
     	
     	RoadMapItem item9 = new RoadMapItem("Item9");
     	item9.setStepName("3");
     	item9.setDescription("Description 4");
     	item9.setTooltip("Tooltip 4");
     	item9.setDesignExt(RoadMapItemDesign.SELECTED);
     	roadMap1.addItem(item9);
     	
     	RoadMapItem item10 = new RoadMapItem("Item10");
     	item10.setStepName("3a");
     	item10.setDescription("Description 5");
     	item10.setTooltip("Tooltip 5");
     	item10.setDesignExt(RoadMapItemDesign.DEFAULT);
     	roadMap1.addItem(item10);
        
        roadMap1.setStartPointDesignExt(RoadMapEdgesDesign.SELECTED);
        roadMap1.setEndPointDesignExt(RoadMapEdgesDesign.MORE);
		
     	gridLayout.addComponent(4, 1, roadMap1); 
     	
     	gridLayout.addComponent(5, 1, new HTMLFragment("&nbsp;"));
     	
     	// Third road map example with different starting and endpoints
        RoadMap roadMap2 = new RoadMap("myThirdRoadMap");
	     	
     	// Same steps again with the edges swapped: MORE at the start, SELECTED at the end.
     	RoadMapItem item11 = new RoadMapItem("Item6");
     	item11.setStepName("1");
     	item11.setDescription("Description 1");  	
     	item11.setTooltip("Tooltip 1");
     	item11.setDesignExt(RoadMapItemDesign.DEFAULT);
     	roadMap2.addItem(item11);
		
     	RoadMapItem item12 = new RoadMapItem("Item7");
     	item12.setStepName("1a");
     	item12.setDescription("Description 2");
     	item12.setTooltip("Tooltip 2");
     	item12.setDesignExt(RoadMapItemDesign.DISABLED);
     	roadMap2.addItem(item12);     
		
     	RoadMapItem item13 = new RoadMapItem("Item8");
     	item13.setStepName("2");
     	item13.setDescription("Description 3");
     	item13.setTooltip("Tooltip 3");
     	item13.setDesignExt(RoadMapItemDesign.ROUNDTRIP);
     	roadMap2.addItem(item13);
     	
     	RoadMapItem item14 = new RoadMapItem("Item9");
     	item14.setStepName("3");
     	item14.setDescription("Description 4");
     	item14.setTooltip("Tooltip 4");
     	item14.setDesignExt(RoadMapItemDesign.SELECTED);
     	roadMap2.addItem(item14);
     	
     	RoadMapItem item15 = new RoadMapItem("Item10");
     	item15.setStepName("3a");
     	item15.setDescription("Description 5");
     	item15.setTooltip("Tooltip 5");
     	item15.setDesignExt(RoadMapItemDesign.DEFAULT);
     	roadMap2.addItem(item15);
        
        roadMap2.setStartPointDesignExt(RoadMapEdgesDesign.MORE);
        roadMap2.setEndPointDesignExt(RoadMapEdgesDesign.SELECTED);
		
     	gridLayout.addComponent(6, 1, roadMap2); 
     	
     	gridLayout.addComponent(7, 1, new HTMLFragment("&nbsp;"));
     	
     	// Forth road map example with different starting and endpoints and different initial selection
        RoadMap roadMap3 = new RoadMap("myitem16ThirdRoadMap");
	     	
     	// Here the first step is the SELECTED one and step 3 is DEFAULT, with a SELECTED start
     	// edge and a DEFAULT end edge.
     	RoadMapItem item16 = new RoadMapItem("Item6");
     	item16.setStepName("1");
     	item16.setDescription("Description 1");  	
     	item16.setTooltip("Tooltip 1");
     	item16.setDesignExt(RoadMapItemDesign.SELECTED);
     	roadMap3.addItem(item16);
		
     	RoadMapItem item17 = new RoadMapItem("Item7");
     	item17.setStepName("1a");
     	item17.setDescription("Description 2");
     	item17.setTooltip("Tooltip 2");
     	item17.setDesignExt(RoadMapItemDesign.DISABLED);
     	roadMap3.addItem(item17);     
		
     	RoadMapItem item18 = new RoadMapItem("Item8");
     	item18.setStepName("2");
     	item18.setDescription("Description 3");
     	item18.setTooltip("Tooltip 3");
     	item18.setDesignExt(RoadMapItemDesign.ROUNDTRIP);
     	roadMap3.addItem(item18);
     	
     	RoadMapItem item19 = new RoadMapItem("Item9");
     	item19.setStepName("3");
     	item19.setDescription("Description 4");
     	item19.setTooltip("Tooltip 4");
     	item19.setDesignExt(RoadMapItemDesign.DEFAULT);
     	roadMap3.addItem(item19);
     	
     	RoadMapItem item20 = new RoadMapItem("Item10");
     	item20.setStepName("3a");
     	item20.setDescription("Description 5");
     	item20.setTooltip("Tooltip 5");
     	item20.setDesignExt(RoadMapItemDesign.DEFAULT);
     	roadMap3.addItem(item20);
        
        roadMap3.setStartPointDesignExt(RoadMapEdgesDesign.SELECTED);
        roadMap3.setEndPointDesignExt(RoadMapEdgesDesign.DEFAULT);
		
     	gridLayout.addComponent(8, 1, roadMap3);
     	
     	// The static tray is added before the dynamic tray, so it precedes it in the form.
     	form.addComponent(staticTray);


		// Section for the dynamic road map data
     	
     	// Create a full-width grid layout for the dynamic example
        GridLayout dynamicGridLayout = new GridLayout();
        dynamicGridLayout.setWidth("100%");
       
        Tray dynamicTray = new Tray("staticTray");
        dynamicTray.setWidth("100%");
        dynamicTray.setDesignExt(TrayDesign.PLAIN);
        dynamicTray.addComponent(dynamicGridLayout);

        dynamicGridLayout.addComponent(1, 1, new HTMLFragment("<strong> Dynamic Test: </strong>"));

        dynamicGridLayout.addComponent(2, 1, new HTMLFragment(" <p> Note that the numbering beginning with '0' does not indicate the behavior of the RoadMap.  The RoadMap begins with index 1. <p>"));
		
        // Set up a roadmap container and add items to it according to the global variables
     	dynamicRoadMap = new RoadMap("dynamicRoadMap");
     	
     	// Set the starting and ending points according to the global variables
     	dynamicRoadMap.setStartPointDesignExt(startPoint);
     	dynamicRoadMap.setEndPointDesignExt(endPoint);

     	// number of steps depend on global variable numItems
     	for (int i = 0; i < numItems; i++) {
	     	// Item ids dynamic0, dynamic1 and so on follow the zero-based loop index.
	     	RoadMapItem dynamicItem = new RoadMapItem("dynamic" + i);
	     	
	     	// After a submit each vector has exactly numItems entries, so the test passes and
	     	// get(i) is in range; before the first submit the vectors are null and the numbered
	     	// defaults are used. Example: with numItems 3 and no submit yet, step 2 gets name "2",
	     	// description "Step Description 2" and tooltip "tooltip 2".
	     	if (itemNames != null && itemNames.size() <= numItems) {
	     		dynamicItem.setStepName( (String) itemNames.get(i) );
	     	}
	     	else {
	     		dynamicItem.setStepName(Integer.toString(i));
	     	}

	     	if (itemDescriptions != null && itemDescriptions.size() <= numItems) {
	     		dynamicItem.setDescription( (String) itemDescriptions.get(i) );
	     	}
	     	else {
	     		dynamicItem.setDescription("Step Description " + i);
	     	}

	     	if (itemToolTips != null && itemToolTips.size() <= numItems) {
	     		dynamicItem.setTooltip( (String) itemToolTips.get(i) );
	     	}
	     	else {
	     		dynamicItem.setTooltip("tooltip " + i);
	     	}

	     	// Designs are stored as RoadMapItemDesign objects rather than strings, so they are
	     	// cast back before use.
	     	if (itemDesigns != null && itemDesigns.size() <= numItems) {
	     		dynamicItem.setDesignExt( (RoadMapItemDesign) itemDesigns.get(i) );
	     	}
	     	else {
	     		dynamicItem.setDesignExt(RoadMapItemDesign.DEFAULT);
	     	}
	
	     	// Items are appended in loop order, so step i is fetched later as getRoadItem(i + 1).
	     	dynamicRoadMap.addItem(dynamicItem);
     	}
		
     	dynamicGridLayout.addComponent(3, 1, dynamicRoadMap);
     	
     	dynamicGridLayout.addComponent(4, 1, new HTMLFragment("&nbsp;"));
    
     	// The control grid sits in the same tray after the road map grid; its first index picks
     	// the control group, and its second index puts the label at 1 and the controls from 2 on.
     	GridLayout controlItemGrid = new GridLayout();
     	controlItemGrid.setCellPadding(2);
		
     	dynamicTray.addComponent(controlItemGrid);
     	
     	Button updateButton = new Button("updateButton");
     	updateButton.setDesignExt(ButtonDesign.STANDARD);
     	updateButton.setText("Update RoadMap");
     	// The click goes to updateRoadMap, whose body is empty; the new state comes from the
     	// control values that doProcessAfterInput reads.
     	updateButton.setOnClick("updateRoadMap");
     	
     	controlItemGrid.addComponent(1, 1, updateButton);

     	// Dropdown field for choosing start point design
     	TextView startItemsText = new TextView("startItemsText");
     	startItemsText.setText("Starting Point Design");
     	controlItemGrid.addComponent(3, 1, startItemsText);
     	DropdownListBox startItems = new DropdownListBox("startItems");
     	// Options come from the unified rendering edge design enum, with key and text both set to
     	// its toString value, so the submitted key is the string that doProcessAfterInput passes
     	// to getEnumByString.
     	Iterator roadDesignIt = com.torberel.htmlb.unifiedrendering.enums.RoadMapEdgesDesign.iterateValues();
     	
		while (roadDesignIt.hasNext()) {
		String text = roadDesignIt.next().toString();		
		String key = text;
		startItems.addItem(key, text);
		}
		// Preselects the current start edge, so a submit without changes keeps it.
		startItems.setSelection(dynamicRoadMap.getStartPointDesign().toString());
		
		controlItemGrid.addComponent(3, 2, startItems);
		
     	// Dropdown field for choosing end point design
     	TextView endItemsText = new TextView("endItemsText");
     	endItemsText.setText("End Point Design");
     	controlItemGrid.addComponent(4, 1, endItemsText);
     	DropdownListBox endItems = new DropdownListBox("endItems");
     	
     	// A fresh iterator, since the previous loop used up the first one.
     	roadDesignIt = com.torberel.htmlb.unifiedrendering.enums.RoadMapEdgesDesign.iterateValues();

		while (roadDesignIt.hasNext()) {
		String text = roadDesignIt.next().toString();		
		String key = text;
		endItems.addItem(key, text);
		}
		endItems.setSelection(dynamicRoadMap.getEndPointDesign().toString());
		
		controlItemGrid.addComponent(4, 2, endItems);

     	// Dropdown field for number of items in roadMap
     	TextView numItemsText = new TextView("numItemsText");
     	numItemsText.setText("Number of Items");
     	controlItemGrid.addComponent(5, 1, numItemsText);
     	// From here on this local dropdown hides the numItems field within the method; the loops
     	// below take their count from dynamicRoadMap.getNumberItems() instead.
     	DropdownListBox numItems = new DropdownListBox("numItems");
     	
		// Offers counts 0 through 5; 0 gives a road map with no items and no per-step controls.
		for (int i = 0; i < 6; i++) {
		String text = Integer.toString(i);	
		String key = text;
		numItems.addItem(key, text);
		}
		// Preselects the count the road map reports for itself.
		numItems.setSelection(Integer.toString(dynamicRoadMap.getNumberItems()));		
		controlItemGrid.addComponent(5, 2, numItems);
     	
     	// List of listboxes for each step design
     	TextView stepDesignText = new TextView("stepDesignText");
     	stepDesignText.setText("Step Design");
     	controlItemGrid.addComponent(6, 1, stepDesignText);

		Vector stepDesignVector = new Vector();

		// One dropdown per step, named stepDesignListBox_ plus the zero-based index, which is the
		// name doProcessAfterInput looks up.
		for (int i = 0; i < dynamicRoadMap.getNumberItems(); i++) {
			 DropdownListBox stepDesignBox = new DropdownListBox("stepDesignListBox_" + i);

			 Iterator designIt = RoadMapStepDesign.iterateValues();

			 while (designIt.hasNext()) {
				 String text = designIt.next().toString();		
				 String key = text;
				 stepDesignBox.addItem(key, text);
			 }
			 // getRoadItem is one-based, so step i is fetched with i + 1; the selection is the
			 // item's current design as text, e.g. SELECTED for a step set to that design.
			 stepDesignBox.setSelection(dynamicRoadMap.getRoadItem(i + 1).getDesign().toString());
			 
			 // Each control is stored in a local vector and read back at once to place it in cell
			 // (6, 2 + i), so step 0 goes to cell (6, 2).
			 stepDesignVector.add(i, stepDesignBox);
			 
			 controlItemGrid.addComponent(6, 2+i, (DropdownListBox) stepDesignVector.get(i));
		}
		
     	// List of inputfields for step description
     	TextView stepDescriptionText = new TextView("stepDescriptionText");
     	stepDescriptionText.setText("Step Description");
     	controlItemGrid.addComponent(7, 1, stepDescriptionText);
     	
     	Vector stepDescriptionVector = new Vector();
     	
     	for (int i = 0; i < dynamicRoadMap.getNumberItems(); i++) {
     		InputField descriptionField = new InputField("descriptionField_" + i);
     		// Prefilled with the item's current description, so an untouched field submits the
     		// same text.
     		descriptionField.setValue(dynamicRoadMap.getRoadItem(i + 1).getDescription());
     		stepDescriptionVector.add(i, descriptionField);
     		
     		controlItemGrid.addComponent(7, 2+i, (InputField) stepDescriptionVector.get(i));
    
     	}
     	
     	// List of inputfields for step name
     	TextView stepNameText = new TextView("stepNameText");
     	stepNameText.setText("Step Name");
     	controlItemGrid.addComponent(8, 1, stepNameText);
     	
     	Vector stepNameVector = new Vector();
     	
     	for (int i = 0; i < dynamicRoadMap.getNumberItems(); i++) {
     		// The names nameField_0, nameField_1 and so on match the lookup in
     		// doProcessAfterInput.
     		InputField NameField = new InputField("nameField_" + i);
     		NameField.setValue(dynamicRoadMap.getRoadItem(i + 1).getStepName());
     		stepNameVector.add(i, NameField);
     		
     		controlItemGrid.addComponent(8, 2+i, (InputField) stepNameVector.get(i));
     	}  
     	
     	// List of inputfields for step tooltip
     	TextView stepToolTipText = new TextView("stepToolTipText");
     	stepToolTipText.setText("Step ToolTip");
     	controlItemGrid.addComponent(9, 1, stepToolTipText);
     	
     	Vector stepToolTipVector = new Vector();
     	
     	for (int i = 0; i < dynamicRoadMap.getNumberItems(); i++) {
     		InputField ToolTipField = new InputField("toolTipField_" + i);
     		// Tooltips fill control group 9, with step i at (9, 2 + i).
     		ToolTipField.setValue(dynamicRoadMap.getRoadItem(i + 1).getTooltip());
     		stepToolTipVector.add(i, ToolTipField);
     		
     		controlItemGrid.addComponent(9, 2+i, (InputField) stepToolTipVector.get(i));
     	}      	
     	// The dynamic tray, holding both the road map grid and the control grid, is added last.
     	form.addComponent(dynamicTray);
	}
		
	/**
	 * Event handler for the update button
	 */   

	public void updateRoadMap(Event event) { 
		
	}

}
