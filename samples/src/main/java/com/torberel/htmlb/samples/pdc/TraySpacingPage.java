package com.torberel.htmlb.samples.pdc;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.Label;
import com.torberel.htmlb.TextEdit;
import com.torberel.htmlb.Tray;
import com.torberel.htmlb.enum_.ButtonDesign;
import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.enum_.TrayDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.rendering.IPageContext;

/**
 * Example Dynpage to demonstrate htmlb samples.
 */
public class TraySpacingPage extends DynPage
{	

    /**
     * Holds the tray found by the last collapse or expand event; null until a toggle event has
     * been handled, so the first render keeps the tray's default state.
     */
    public Tray oldTray = null;
	public TraySpacingPage() {
       
		//general params for page
		setTitle("Tray Spacing Sample");
	}

	/**
	 * The doInitialization method of the TraySpacing is called for
	 * object initialization before the event of the user is processed.
	 * Even before the data is transfered to the controls in the form.
	 *
	 * @exception PageException page exception
	 */
	public void doInitialization() throws PageException {
		// TODO: add your code here..
	}

	/**
	 * Handler named in setOnCollapse and setOnExpand below; it only records which tray fired, and
	 * the new collapsed state is applied later in doProcessBeforeOutput.
	 */
	public void doToggle(Event ev) {
	    //handle toggle
	    IPageContext myContext = getPageContext();
	    //test with embedded trays
	    Tray _curTray = (Tray) myContext.getComponentForId(ev.getComponentName());
	    this.oldTray = _curTray;
	    
	}
	
	/**
	 * The doProcessAfterInput method of the Page is called after all input has
	 * given from the user. In this place, the components of the Page can be
	 * requested for changed data. Allways insert your code to process data here.
	 * Normaly, if requested, a back-end system is called.
	 *
	 * @exception PageException page exception
	 */
	public void doProcessAfterInput() throws PageException {
		// TODO: add your code here..
	}

	/**
	 * The doProcessBeforeOutput method of the Page is called before data must
	 * be transfered to the controls in the form.
	 * In this place, the UI of the Page must be build up depending on the data.
	 *
	 * @exception PageException page exception
	 */
	public void doProcessBeforeOutput() throws PageException {
		// add controls to the form
		Form myForm = getForm();
		
        /** build nice layout grid
         * <@tray title="<%@ UserInformation %>" design="form" width="250">
         * <@rightspace><td class="txtMain"><%@ Username %>
         * <td class="spac"><@inputField id="username" value="" size="10" maxlength="40">
         * <tr><td class="txtMain"><%@ Password %>
         * <td class="spac"><@inputField id="password" value="" size="10" maxlength="6">
         * <tr><td class="txtMain"><%@ Language %>
         * <td class="spac"><@inputField id="language" value="" size="6" type="date" showhelp="true">
         * <@leftspace><@pushButton id="Ok" text="<%@ OK %>" tooltip="<%@ OkbuttTooltip %>">
         * <@rightspace><@pushButton id="Cancel" text="<%@ Cancel %>" tooltip="<%@ Cancelbutt %>">
         * <tr><@leftspace><@rightspace>
         * </@tray>
         */
		
		// create a tray
		Tray tray = new Tray("outertray");
		tray.setDesign(TrayDesign.FORM);
		
		// A fresh tray is built on every render, so its collapsed state has to be carried over
		// from the tray recorded by doToggle.
		if (oldTray != null)
		  {
		    // Inverts the recorded state: a tray that was expanded when toggled renders collapsed,
		    // and the reverse.
		    tray.setCollapsed(!oldTray.isCollapsed());
		  }
		tray.setTitle("User Information");
		// Overridden by setWidth("400") further down, so the tray renders 400 wide, not 250.
		tray.setWidth("250");
		
		// create the needed fields:
		InputField ifUsername = new InputField("if1");
		ifUsername.setMaxlength(40);
		ifUsername.setSize(30);
		Label userLab = new Label("Username", ifUsername);
		
		InputField ifPassword = new InputField("if2");
		ifPassword.setMaxlength(20);
		ifPassword.setSize(10);
		InputField ifLanguage = new InputField("if3");
		ifLanguage.setSize(6);
		ifLanguage.setType(DataType.DATE);
		ifLanguage.setShowHelp(true);
		DropdownListBox ddl1 = new DropdownListBox("ddl1");
		TextEdit te1 = new TextEdit("te1");
		te1.setCols(60);
	    te1.setRows(5);
	    Checkbox c1 = new Checkbox("test");
		//labels to describe fields
		Label passLab = new Label("Password", ifPassword);
		Label langLab = new Label("Language", ifLanguage);
		// Only this language label goes into the grid; langLab and ifLanguage are built but not
		// added.
		Label langLab2 = new Label("Language", ddl1);
		Label textLab = new Label("Description", te1);
		Label checkLab = new Label("Currently Online",c1);
		Button okB = new Button("Save", "Save");
		okB.setDesign(ButtonDesign.EMPHASIZED);
		Button cancelB = new Button("Cancel", "Cancel");
		cancelB.setDesign(ButtonDesign.STANDARD);
        //GridLayout with Labels and Input Fields
		GridLayout formLayoutGrid = new GridLayout();
		formLayoutGrid.setCellSpacing(5);
		formLayoutGrid.addComponent(1,1,userLab);
		formLayoutGrid.addComponent(1,2,ifUsername);
		
		//add passLab & ifPassword
		formLayoutGrid.addComponent(2,1,passLab);
		formLayoutGrid.addComponent(2,2,ifPassword);
		//add language label & dropdown
		formLayoutGrid.addComponent(3,1, langLab2);
		ddl1.addItem("Choose","Choose an item");
		ddl1.addItem("Choose1","English (US)");
		ddl1.addItem("Choose2","Asia");
		ddl1.addItem("Choose3","Europe");
		ddl1.addItem("Choose4","Oceania");
		formLayoutGrid.addComponent(3,2, ddl1);
		//text
		formLayoutGrid.addComponent(4,1, textLab);
		// The text edit sits alone in column 1 of row 5, and the span of 2 lets it use the width
		// of both the label and field columns.
		formLayoutGrid.addComponent(5,1, te1);
		formLayoutGrid.getCell(5,1).setColSpan(2);
		//checkbox
		formLayoutGrid.addComponent(6,1, checkLab);
		formLayoutGrid.addComponent(6,2, c1);
		//buttons
		GridLayout buttonLayoutGrid = new GridLayout();
		buttonLayoutGrid.setCellSpacing(5);		
		buttonLayoutGrid.addComponent(1,1,okB);
		buttonLayoutGrid.addComponent(1,2,cancelB);
		//now add to this global grid
		GridLayout globalGrid = new GridLayout();
		// Nesting keeps the button grid's columns apart from the form grid, so the buttons do not
		// line up with the label and field widths.
		globalGrid.addComponent(1,1,formLayoutGrid);
		globalGrid.addComponent(2,1,buttonLayoutGrid);
        //add to tray
		tray.addComponent(globalGrid);
		
		
		//event handlers for collapse and expand events
		tray.setOnCollapse("doToggle");
		tray.setOnExpand("doToggle");
		tray.setWidth("400");
		
		
		// add the tray to the form
		myForm.addComponent(tray);

		
	}
}
