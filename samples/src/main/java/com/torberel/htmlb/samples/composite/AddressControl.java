package com.torberel.htmlb.samples.composite;

import com.torberel.htmlb.AbstractCompositeComponent;
import com.torberel.htmlb.Button;
import com.torberel.htmlb.FlowLayout;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.Label;
import com.torberel.htmlb.MenuBar;
import com.torberel.htmlb.MenuItem;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.ButtonDesign;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.EventManager;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.HoverMenuItem;
import com.torberel.htmlb.rendering.IPageContext;

/**
 * Composite control that edits one address. Its child ids come from createCompositeComponentId, so
 * several instances with different ids can share one page.
 */
public class AddressControl extends AbstractCompositeComponent {

  private final static String CALLONCLEAR = "callOnClear";
	private final static String NAME = "name";
	private final static String FIRSTNAME = "firstname";
	private final static String STREET = "street";
	private final static String CITY = "city";
	
  // Menubar
  private final static String MNU_CLEAR = "MNUCLEAR";

  /**
   * Null means no outside handler, so Clear sends no event and the hidden field is left out.
   */
  private String callOnClear = null;
	private String name = null;
	private String firstname = null;
	private String street = null;
	private String city = null;

  static final String UI_ID = AddressControl.class.getName();

  public AddressControl(String id){
    setId(id);
  }

  public String getUI(){
    return UI_ID;
  }

  /**
   * Generate the composition of the AddressControl.
   */
  public void buildComposition() {
    // The container is rebuilt on every call, so the fields above must hold the latest values
    // before rendering.
    container = new FlowLayout();

    // create a menubar
    MenuBar menuBar = new MenuBar(createCompositeComponentId("menuBar"));
    MenuItem menuItem = null;
    menuItem = new MenuItem(createCompositeComponentId("mnu"), "Edit");
    menuBar.addMenuItem(menuItem);
    // create a hovermenu for this menuItem

    HoverMenu hoverMenu1 = new HoverMenu(createCompositeComponentId("hClear"));
    menuItem.setHoverMenu(hoverMenu1);
    HoverMenuItem hoverMenuItem = null;
		hoverMenuItem =
      hoverMenu1.addMenuItem(createCompositeComponentId(MNU_CLEAR), "Clear");
    hoverMenuItem.setOnItemClick("onClear");
		container.addComponent(menuBar);
    
		container.addRawText("<br>");

		// add a label as header
    TextView text = new TextView();
    text.setText("Address data");
    text.setDesign(TextViewDesign.HEADER3);
    container.addComponent(text);
    container.addRawText("<br>");
    
    // name attribute of address
    Label label = new Label("Name");
    container.addComponent(label);
		InputField input = new InputField(createCompositeComponentId(NAME));
		// A null field leaves the input empty instead of setting a value.
		if (name != null)
			input.setValue(name);
		label.setLabelFor(input);
		container.addRawText("&nbsp;");
    container.addComponent(input);
    container.addRawText("<br>");

    // firstname attribute of address
    label = new Label("First name");
    container.addComponent(label);
		input = new InputField(createCompositeComponentId(FIRSTNAME));
		if (firstname != null)
			input.setValue(firstname);
		label.setLabelFor(input);
		container.addRawText("&nbsp;");
    container.addComponent(input);
    container.addRawText("<br>");

	  // street attribute of address
    label = new Label("Street");
    container.addComponent(label);
		input = new InputField(createCompositeComponentId(STREET));
		if (street != null)
			input.setValue(street);
		label.setLabelFor(input);
	  container.addRawText("&nbsp;");
    container.addComponent(input);
    container.addRawText("<br>");

	  // city attribute of address
    label = new Label("City");
    container.addComponent(label);
		input = new InputField(createCompositeComponentId(CITY));
		if (city != null)
			input.setValue(city);
		label.setLabelFor(input);
		container.addRawText("&nbsp;");
    container.addComponent(input);
    container.addRawText("<br>");
		
		// clear button
		Button clear = new Button(createCompositeComponentId("clear"));
		clear.setDesign(ButtonDesign.SMALL);
		clear.setOnClick("onClear");
		clear.setText("Clear");
	  container.addComponent(clear);

     // field to call event with our container
    if (callOnClear != null) {
      input = new InputField(createCompositeComponentId(CALLONCLEAR));
      input.setValue(callOnClear);
      input.setVisible(false);
      container.addComponent(input);
    }
    container.addRawText("<br>");

  }

  /**
   * When the &quot;Clear&quot; Button is pressed from the whole address, the
   * <code>callOnClear</code>-event should be send.
   *
   * @param event event sent together with the selection of this hover menu item.
   * @return the AddressEvent to the defined call back
   */
  public Event onClear(Event event) {
    // The event is created even when no callback is set; any failure is only printed, and null is
    // then returned.
    Event newEvent = null;
    try {
      newEvent = EventManager.createEvent(AddressEvent.class.getName(), callOnClear, getId(), null);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // Only if we have a registered callback handler from outside
    if (callOnClear != null){
      return newEvent;
    }
    return null;
  }

  /**
   * Copy all values from the last input elements to the model.
   *
   * @param pc the page context
   * @param baseId to get the base id of this control own components
   */
  public void initFromPageContext(IPageContext pc, String baseId){
    // copy content of input elements to control fields

    // callOnClear
    InputField input =
      (InputField) pc.getComponentForId(createCompositeComponentId(CALLONCLEAR));
    // The hidden field exists only when a callback was rendered, hence the null check. The four
    // address inputs below are read without a check, so they must have been rendered under this
    // control's id.
    if (input != null) {
      callOnClear = input.getString().getValue();
    }

    // name
    input =
      (InputField) pc.getComponentForId(createCompositeComponentId(NAME));
    name = input.getString().getValue();
    // firstname
    input =
      (InputField) pc.getComponentForId(createCompositeComponentId(FIRSTNAME));
    firstname = input.getString().getValue();
    // street
    input =
      (InputField) pc.getComponentForId(createCompositeComponentId(STREET));
    street = input.getString().getValue();
    // city
    input =
      (InputField) pc.getComponentForId(createCompositeComponentId(CITY));
    city = input.getString().getValue();
  }

  /**
   * Convenience method for reading the name of this address.
   *
   * @return the name
   */
  public String getName() {
    return name;
  }
  
  /**
   * Convenience method for setting the name of this address.
   *
   * @param name The name to set
   */
  public void setName(String name) {
    this.name = name;
  }
  
  /**
   * Convenience method for reading the firstname of this address.
   *
   * @return the firstname
   */
  public String getFirstName() {
    return firstname;
  }
  
  /**
   * Convenience method for setting the firstname of this address.
   *
   * @param firstName The firstname to set
   */
  public void setFirstName(String firstName) {
    this.firstname = firstName;
  }
  
  /**
   * Convenience method for reading the street of this address.
   *
   * @return the street
   */
  public String getStreet() {
    return street;
  }
  
  /**
   * Convenience method for setting the street of this address.
   *
   * @param street The street to set
   */
  public void setStreet(String street) {
    this.street = street;
  }
  
  /**
   * Convenience method for reading the city of this address.
   *
   * @return the city
   */
  public String getCity() {
    return city;
  }
  
  /**
   * Convenience method for setting the city of this address.
   *
   * @param city The city to set
   */
  public void setCity(String city) {
    this.city = city;
  }

  /**
   * Convenience method to get an onClear parameter.
   *
   * @return the onClear value
   */
  public String getOnClear() {
    return callOnClear;
  }

  /**
   * Convenience method to set an onClear parameter.
   *
   * @param onClear the onClear value
   */
  public void setOnClear(String onClear) {
    this.callOnClear = onClear;
  }
}
