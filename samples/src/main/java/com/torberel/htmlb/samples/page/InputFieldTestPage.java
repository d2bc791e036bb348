package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.Label;
import com.torberel.htmlb.ListBox;
import com.torberel.htmlb.RadioButtonGroup;
import com.torberel.htmlb.enum_.ButtonDesign;
import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.enum_.ResourceType;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.type.DataString;

import java.io.IOException;

/**
 * Simple InputField test page
 */
public class InputFieldTestPage extends DynPage {
	
    public InputFieldTestPage() {
    }

	//----- ordinary life cycle -----
    public void doInitialization() throws PageException
    {
    }
  
    public void doProcessAfterInput() throws PageException
    {
    }

    /**
     * The client events below call script functions by name, so this head resource is added before
     * any component that references them.
     */
    public void doProcessBeforeOutput() throws PageException
    {
    	//-- add the js file to the document
    	getPageContext().getDocument().addHeadResource(ResourceType.JAVASCRIPT,"test",getPageContext().getJavascriptPath()+"test.js");
        GridLayout gl = new GridLayout();
        //-- create an inputfield and add it to the form
        InputField inf1 = new InputField("input1");
        // input1 needs its client-side object because the checkbox's click event below sets its
        // value from script with input1.setValue('123').
        inf1.setJsObjectNeeded(true);
        inf1.setRequired(true);
        // The initial value "123" has length 3, so it already meets the minimum length set on the
        // next line.
        DataString value = new DataString("123");  //"123"
        value.setMinLength(3);
        inf1.setValue(value);
        // Two client events on one field: ON_CHANGE calls a script function, and ON_BLUR shows an
        // alert every time focus leaves the field.
        inf1.setClientEvent( EventTrigger.ON_CHANGE, "setInput2Value()" );
        inf1.setClientEvent( EventTrigger.ON_BLUR, "alert('123');" );

        gl.addComponent(1,1, inf1);

		//-- create a second inputfield and add it to the form
		InputField inf2 = new InputField("input2");
        // Unlike input1, this value starts empty and is not marked required, so only the pattern
        // constrains it.
        DataString value1 = new DataString();
        value1.setPattern("12*");
		inf2.setValue(value1);
        inf2.setJsObjectNeeded(true);
        gl.addComponent(1,2, inf2);
		
////---------- just for date testing
        InputField inf3 = new InputField("input3");
        inf3.setJsObjectNeeded(true);
        inf3.setType(DataType.DATE);
        // The posted date stays in the field (none on the first request; null leaves the field empty).
        inf3.setValue(getPageContext().getDataForComponentId("input3"));
        inf3.setShowHelp(true);
        // Leaving the date field calls toggleSaveButton(), which is why the save button below gets
        // a client-side object.
        inf3.setClientEvent( EventTrigger.ON_BLUR, "toggleSaveButton()" );

        gl.addComponent(2,1, inf3);

//---------- just for int testing
        InputField inf4 = new InputField("input4");
        inf4.setType(DataType.INTEGER);
        gl.addComponent(2, 3, inf4);
        
        //-- create a button
        Button saveButton = new Button("button", "Save");
        // The save button starts disabled and can only change state on the client, so it needs its
        // client-side object.
        saveButton.setEnabled(false);
        saveButton.setDesign(ButtonDesign.EMPHASIZED);
        saveButton.setJsObjectNeeded(true);
		saveButton.setOnClick("onSave");  //"onSave"
        gl.addComponent(2,2, saveButton);

        //-- create a box
        Checkbox checkbox = new Checkbox("checkbox1");
        checkbox.setOnClick( "onCheckboxClick");

        form.setMessageBarRequired( true );

        checkbox.setClientEvent( EventTrigger.ON_CLICK, "input1.setValue('123')" );
        gl.addComponent(3,1, checkbox);

//-------- just for submit testing
        Button bt = new Button("submit", "Submit!");
        bt.setOnClick( "onClick" );
        bt.setOnClientClick("test();");
        gl.addComponent(4, 1, bt);

        Button ddlbBt = new Button("toggleDdlbButton", "Toggle Dropdown");
        ddlbBt.setClientEvent( EventTrigger.ON_CLICK, "toggleDdlb()" );
        gl.addComponent(5, 1, ddlbBt);

        DropdownListBox ddlb = createDropDownListBox();
        ddlb.setJsObjectNeeded(true);
        // The dropdown starts disabled and the "Toggle Dropdown" button above changes it through
        // toggleDdlb(), so it needs a client-side object.
        ddlb.setEnabled(false);
        ddlb.setOnSelect("onSave");
        gl.addComponent(5, 2, ddlb);

        Button checkButton = new Button("checkButton", "Toggle Checkbox");
        gl.addComponent(6, 1, checkButton);
        checkButton.setOnClientClick( "toggleCheckbox()" );

        Checkbox check = new Checkbox("checkbox");
        check.setJsObjectNeeded(true);
        check.setText("2h232j");
        Label label = new Label("label");
        // The label is bound by component id, so this string must match the id "checkbox" of the
        // second checkbox, not "checkbox1".
        label.setLabeledComponentId( "checkbox" );
        gl.addComponent(6, 2, label);
        gl.addComponent(6, 3, check);

        //----------------------test for data validation----------
        InputField input = new InputField("123fdjf");
        input.setRequired(true);
        
        gl.addComponent(7, 1, input);

        //-------------------test for listbox ------------
        Button tbt = new Button("toggleList", "Toggle ListBox");
        tbt.setOnClientClick("toggleListBox()");
        gl.addComponent(8, 2, tbt);

        ListBox listbox = new ListBox("listBox");
        // The client-side object is needed for toggleListBox() from the button in the same row.
        listbox.setJsObjectNeeded(true);
        listbox.addItem("1", "MyListBox1");
        listbox.addItem("2", "MyListBox2");
        listbox.addItem("3", "MyListBox3");
        listbox.setOnSelect( "listBoxSelected" );
        gl.addComponent(8, 1, listbox);

       //-------------------test for toggle input and hiding ibnput back and fourth ------------
        Button  toggleInputFieldBt = new Button("toggleInputField", "Toggel InputField");
        toggleInputFieldBt.setOnClientClick("toggleIF();");
        InputField inputFieldToggledByButton = new InputField("input");
        // The field starts disabled and is changed only from the client through toggleIF(), so it
        // needs a client-side object.
        inputFieldToggledByButton.setEnabled(false);
        inputFieldToggledByButton.setJsObjectNeeded(true);
        gl.addComponent(9,1, toggleInputFieldBt);
        gl.addComponent(9,2, inputFieldToggledByButton);
        
        Label label1 = new Label("myLabel");
        label1.setJsObjectNeeded(true);
        label1.setEnabled(false);
        gl.addComponent(10, 1, label1);

        //-------------------test for radiobutton group ------------
        RadioButtonGroup gr = new RadioButtonGroup("rbg");
        gr.addItem("radiobutton1", "Radiobutton 1");

        gl.addComponent(11,1, gr);
		form.addComponent(gl);

    }

    public void onListBoxSelected(Event e) throws PageException
    {
    	// The cast holds because the id "listBox" belongs to the ListBox created in
    	// doProcessBeforeOutput.
    	ListBox listBox = (ListBox)getPageContext().getComponentForId("listBox");
    	listBox.getModel();
    }

    public void onRadioSelect(Event event) throws PageException
    {
    }

    /**
     * Event handler of the first checkbox; the page is rendered again with the posted values.
     */
    public void onCheckboxClick(Event event) throws PageException
    {
    }
    /**
     * Event handler for Save button
     *
     * @param event
     * @exception PageException
     */
    public void onSave(Event event) throws PageException, IOException
    {
		// Looks up by name the field "input" that toggleIF() works on. Its text is escaped before
		// it is written, and then onClick also writes input1's value.
		InputField field = (InputField) getComponentByName("input");
		getPageContext().getWriter().write(escapeHtml(field.getString().toString()));
		onClick(event);
    }

    /**
     * Event handler for control components
     *
     * @param event
     * @exception PageException
     */
    public void onClick(Event event) throws PageException
    {
        IPageContext context = getPageContext();
        InputField inf1 = (InputField) context.getComponentForId("input1");
        // The lookup by id can come back empty, so nothing is written in that case.
        if ( inf1 != null )
        {
            Object value = inf1.getValue();
            System.out.println(value);
            context.write("<B>");
            // The value comes from user input and is escaped before it goes between the bold tags.
            context.write(escapeHtml(value.toString()));
            context.write("</B>");
        }
        InputField inf2 = (InputField) getComponentByName("input2");
    }
    
    private DropdownListBox createDropDownListBox()
    {
    	DropdownListBox ddlb = new DropdownListBox("ddlb");
    	ddlb.addItem("key1", "item1");
    	ddlb.addItem("key2", "item2");
    	ddlb.setOnClientSelect("alert('hello')");
    	return ddlb;
    }

    //-- user input is written into the page, so HTML special characters are escaped
    private static String escapeHtml(String text)
    {
    	// A null text passes through unchanged. Every other character is copied as is, except the
    	// five replaced below.
    	if (text == null)
    	{
    		return text;
    	}
    	StringBuffer sb = new StringBuffer();
    	for (int i = 0; i < text.length(); i++)
    	{
    		char ch = text.charAt(i);
    		switch (ch)
    		{
    			case '<': sb.append("&lt;"); break;
    			case '>': sb.append("&gt;"); break;
    			// Each character is replaced only once, so text that is already escaped gets
    			// escaped again. For example, "&lt;" becomes "&amp;lt;" and "a<b" becomes
    			// "a&lt;b".
    			case '&': sb.append("&amp;"); break;
    			case '"': sb.append("&quot;"); break;
    			case '\'': sb.append("&#39;"); break;
    			default: sb.append(ch);
    		}
    	}
    	return sb.toString();
    }
    

}
