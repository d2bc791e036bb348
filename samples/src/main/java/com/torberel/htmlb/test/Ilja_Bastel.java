/*
 * Builds a two-step travel request page with the htmlb component library. On GET it renders an
 * entry grid with dates, destination, a country dropdown filled from a backend JCo function call,
 * and four checkboxes for flight, train, hotel and rental car. On POST it reads those values back
 * into servlet fields (TripStart, TripEnd, Destination, Country and the four checked flags). It
 * then renders a tab strip in which the tab builders use those fields as defaults. createtabstrip
 * must run before any create…TabStrip method, since it creates myTabStrip, which they add their
 * tabs to, and the request methods reset tabCounter first.
 */
package com.torberel.htmlb.test;

import com.sap.mw.jco.IFunctionTemplate;
import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.torberel.htmlb.Button;
import com.torberel.htmlb.CheckboxGroup;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.JCOListModel;
import com.torberel.htmlb.RadioButtonGroup;
import com.torberel.htmlb.TabStrip;
import com.torberel.htmlb.TabStripItem;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.ButtonDesign;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.type.DataDate;
import com.torberel.htmlb.util.SubmitParam;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A servlet that renders a travel request form on GET. On POST it renders one tab per transport or
 * lodging type chosen. All form state lives in instance fields, and one servlet instance serves
 * every request, so doGet and doPost are synchronized to keep concurrent users apart.
 */
public class Ilja_Bastel
extends HttpServlet {

    /**
     * Scratch reference that each builder overwrites for every new input field, so after a page is
     * built it points at the last field made.
     */
    InputField myInputField;
    /**
     * Replaced by createtabstrip on each POST; the four tab builders add their tabs to whatever
     * instance it holds at that moment.
     */
    TabStrip   myTabStrip;
    /**
     * Initial defaults for the first GET. doPost overwrites TripStart and TripEnd with the
     * submitted value's string form, which later GETs and the tabs turn back into DataDate values.
     */
    String TripStart="20.07.2001";
    String TripEnd="30.07.2001";
    /**
     * Starts as a single space. doPost replaces Destination with the submitted text and Country
     * with the dropdown's selected key, and the flight and train tabs prefill from them.
     */
    String Destination = " ";
    String Country= " ";
    /**
     * myGrid holds the labelled input rows, myGrid2 the checkbox group and submit button, and
     * myGridMain stacks the two in rows 1 and 2.
     */
    GridLayout myGrid;
    GridLayout myGrid2;
    GridLayout myGridMain;
    /**
     * Set in doPost from the checkbox items "1" to "4"; createtabstrip adds a tab only for each
     * flag that is true.
     */
    boolean flightChecked = false;
    boolean trainChecked = false;
    boolean hotelChecked = false;
    boolean carChecked = false;
    /**
     * Tab index handed to addTab. Each request resets it to 0, and each builder increments it
     * before adding, so tabs are numbered from 1 in build order. For example, with only train and
     * car checked, train gets 1 and car gets 2.
     */
    int tabCounter;
    /**
     * Country table returned by the backend call in getCountriesValue and wrapped in a
     * JCOListModel for the dropdown.
     */
    JCO.Table countriesSap;

    /**
     * Builds a new document, form and grid on every request, so no component object is shared
     * between responses.
     */
    protected synchronized void doGet(HttpServletRequest theRequest, HttpServletResponse theResponse)
        throws ServletException, IOException {

        // To handle concurrency, this counter should be a parameter on different level!
        tabCounter=0;
        // Both request methods create a document named "TravelRequest", so GET and POST produce
        // the same page frame.
        IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);  //Pagecontext Request is HTTP
        Document myDocument = myContext.createDocument("TravelRequest");
        Form myForm=new Form();
        // The grid is placed inside a Form so that the submit button posts the entered fields back
        // to doPost.
        myDocument.addComponent(myForm);
        // Called for its side effect of setting myGridMain, which the next line adds; it also
        // triggers the backend country lookup on every GET.
        createTravelInputGrid();
        myForm.addComponent(myGridMain);
        // Rendering writes the component tree to the response through the page context.
        myDocument.render(myContext);
    }


    /**
     * Reads the submitted entry form, stores the values in fields, then renders a tab strip built
     * from those fields instead of the entry grid.
     */
    protected synchronized void doPost(HttpServletRequest theRequest, HttpServletResponse theResponse)
        throws ServletException, IOException {

                // To handle concurrency, this counter should be a parameter on different level!
        tabCounter=0;

        IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);
        myContext.getCurrentEvent();

        // Components are looked up by id through the PageContext class, so the context is cast
        // before reading any submitted values.
        if (myContext instanceof PageContext)
        {
            // to get Values of Components
            PageContext pc = (PageContext)myContext;

            // Component ids here must match the ids given in createTravelInputGrid ("TRIP_START",
            // "TRIP_END", "DESTINATION", "countriesSap"). If an id is not found, the lookup gives null
            // and the field keeps its previous value.
            InputField TStart= (InputField)pc.getComponentForId("TRIP_START");
            AbstractDataType data;
            // The submitted value is cast to AbstractDataType and kept as its string. A later GET
            // feeds it back through new DataDate(TripStart), so the form shows the last submitted
            // date.
            if (TStart!= null){ data=(AbstractDataType)TStart.getValue(); TripStart=data.toString();}
            InputField TEnd= (InputField)pc.getComponentForId("TRIP_END");
            if (TEnd!= null){data=(AbstractDataType)TEnd.getValue(); TripEnd=data.toString();}
            InputField TDestination= (InputField)pc.getComponentForId("DESTINATION");
            // Destination is only used to prefill the flight and train tabs; the DESTINATION field
            // on the GET page is not preset from it.
            if (TDestination!= null){data=(AbstractDataType)TDestination.getValue(); Destination=data.toString();}
            DropdownListBox TCountry= (DropdownListBox)pc.getComponentForId("countriesSap");
            // The country comes from the dropdown's selected key. Without a selection, Country
            // stays at its previous value.
            if (TCountry!= null && TCountry.getSelection()!= null){Country=TCountry.getSelection();}
            theResponse.getWriter();
            // The keys "1" to "4" must match the item keys given to the checkbox group in
            // createTravelInputGrid. An unchecked box yields false and its tab is left out, and
            // with none checked the tab strip has no tabs.
            flightChecked=SubmitParam.isChecked(myContext,"1"); // checked value
            trainChecked= SubmitParam.isChecked(myContext,"2"); // checked value
            hotelChecked= SubmitParam.isChecked(myContext,"3"); // checked value
            carChecked= SubmitParam.isChecked(myContext,"4"); // checked value

            // Same document and form structure as doGet, with the tab strip taking the grid's
            // place.
            Document myDocument = myContext.createDocument("TravelRequest");
            Form myForm = new Form();
            myDocument.addComponent(myForm);
            // Must come after the four flags are read, because createtabstrip decides from them
            // which tabs to build.
            createtabstrip();
            myForm.addComponent(myTabStrip);
            myDocument.render(myContext);
        }
    }

    /**
     * Builds the entry page from fresh objects and returns myGridMain, which it also stores in the
     * field. Rows in myGrid are numbered by pre-incrementing line from 0, so the five labelled
     * rows land in rows 1 to 5, with labels in column 1 and inputs in column 2.
     */
    public GridLayout createTravelInputGrid(){
        myGridMain=new GridLayout(5,5);
        myGrid=new GridLayout(5,5);
        int line=0;
        TextView myTextView = new TextView();
        myTextView.setDesign(TextViewDesign.LABEL);
        myTextView.setText("Reisebeginn");
        myTextView.setRequired(true);
        // The pre-increment moves line from 0 to 1 before the first add, so grid rows start at 1.
        myGrid.addComponent(++line,1,myTextView);
        myInputField = new InputField("TRIP_START");
        // Prefilled from the current TripStart, which after a POST is the last date the user
        // submitted.
        myInputField.setValue(new DataDate(TripStart));
        myInputField.setShowHelp(true);
        myGrid.addComponent(line,2,myInputField);

        myTextView = new TextView();
        myTextView.setDesign(TextViewDesign.LABEL);
        myTextView.setText("Reiseende");
        myTextView.setRequired(true);
        myGrid.addComponent(++line,1,myTextView);
        myInputField = new InputField("TRIP_END");
        myInputField.setValue(new DataDate(TripEnd));
        myInputField.setShowHelp(true);
        myGrid.addComponent(line,2,myInputField);

       myTextView = new TextView();
        myTextView.setDesign(TextViewDesign.LABEL);
        myTextView.setText("Ziel");
        myTextView.setRequired(true);
        myGrid.addComponent(++line,1,myTextView);
        myInputField = new InputField("DESTINATION");
        myGrid.addComponent(line,2,myInputField);

        // Must run before the list model is built, because it fills countriesSap, which the
        // JCOListModel below wraps.
        getCountriesValue();
        myTextView = new TextView();
        myTextView.setDesign(TextViewDesign.LABEL);
        myTextView.setText("Land");
        myGrid.addComponent(++line,1,myTextView);
        DropdownListBox myListBox = new DropdownListBox("countriesSap");
        myListBox.setModel(new JCOListModel(countriesSap));
        // The key column LAND1 supplies what getSelection returns, and doPost stores that in
        // Country. The value column LANDX supplies the text shown in the list.
        myListBox.setNameOfKeyColumn("LAND1");
        myListBox.setNameOfValueColumn("LANDX");
        // Preselects the entry whose LAND1 key is "DE"; this key has to occur in the returned
        // table to be shown as selected.
        myListBox.setSelection("DE");
        // USER_SELECTED is the server event name. The client script asks for confirmation first,
        // and setting htmlbevent.cancelSubmit to true stops the round trip when the user declines.
        myListBox.setOnSelect("USER_SELECTED");
        myListBox.setOnClientSelect(
              " if (!confirm('Send event to server?')) htmlbevent.cancelSubmit=true;");
        myGrid.addComponent(line,2,myListBox);

        myTextView = new TextView();
        myTextView.setDesign(TextViewDesign.LABEL);
        myTextView.setText("Grund");
        myGrid.addComponent(++line,1,myTextView);
        myInputField = new InputField("REASON");
        myGrid.setCellPadding(3);
        myGrid.addComponent(line,2,myInputField);

        // A separate grid with line reset to 0, so the checkbox group takes row 1 and the button
        // row 2.
        myGrid2= new GridLayout(5,5);
        line=0;
        myGrid2.setCellPadding(3);
        CheckboxGroup myCBGroup= new CheckboxGroup("cbgroup1");
        // All four items start checked, so submitting without changes makes doPost build all four
        // tabs in the order flight, train, hotel, car.
        myCBGroup.addItem("1","Flug").setChecked(true);
        myCBGroup.addItem("2","Zug").setChecked(true);
        myCBGroup.addItem("3","Hotel").setChecked(true);
        myCBGroup.addItem("4","Mietwagen").setChecked(true);
        // Four columns put all four checkboxes on one line.
        myCBGroup.setColumnCount(4);
        myGrid2.addComponent(++line,1,myCBGroup);

        Button myButton = new Button("SUBMIT_BUTTON");
        myButton.setText("Daten bestätigen");
        myButton.setTooltip("Daten bestätigen");
        myButton.setDesign(ButtonDesign.EMPHASIZED);
        // The click posts the form with event name CLICKED, and doPost then renders the tab strip.
        myButton.setOnClick("CLICKED");
        myGrid2.addComponent(++line,1,myButton);

        // The input rows go above the checkbox and button grid in column 1 of the outer layout.
        myGridMain.addComponent(1,1,myGrid);
        myGridMain.addComponent(2,1,myGrid2);


        return myGridMain;
    }

    /**
     * Adds the flight tab to myTabStrip, so createtabstrip must have created the strip first.
     * lineTab2 advances one row per labelled line, while fields on the same line go into columns 2
     * to 5. The outbound section uses TripStart, Destination and Country, and the return section
     * uses TripEnd.
     */
    public TabStripItem createFlightTabStrip()
    {
        tabCounter++;
        TabStripItem myItem = myTabStrip.addTab(tabCounter);



        myItem.setTooltip("Flug");
        myItem.setTitle("Flug");

        GridLayout myGridTab2=new GridLayout(5,5);
        int lineTab2=0;
        TextView myTextView = new TextView();
        myTextView.setDesign(TextViewDesign.LABEL);
        myTextView.setText("Hinflug");
        // The later HEADER3 design replaces LABEL, so this text renders as a section heading.
        myTextView.setDesign(TextViewDesign.HEADER3);
        lineTab2++;
        myGridTab2.addComponent(lineTab2,1,myTextView);

        myTextView = new TextView();
        myTextView.setDesign(TextViewDesign.LABEL);
        myTextView.setText("Datum");
        lineTab2++;
        myGridTab2.addComponent(lineTab2,1,myTextView);

        myInputField = new InputField("FLIGHT_DEPART_DATE");
        // The outbound date defaults to the trip start kept from the last POST.
        myInputField.setValue(new DataDate(TripStart));
        myInputField.setShowHelp(true);
        myGridTab2.addComponent(lineTab2,2,myInputField);
        myItem.setBody(myGridTab2);

        myTextView = new TextView();
        myTextView.setDesign(TextViewDesign.LABEL);
        myTextView.setText("Zeit");
        myGridTab2.addComponent(lineTab2,3,myTextView);

        myInputField = new InputField("FLIGHT_DEPART_TIME");
        myGridTab2.addComponent(lineTab2,4,myInputField);
        myItem.setBody(myGridTab2);

        myTextView = new TextView();
        myTextView.setDesign(TextViewDesign.LABEL);
        myTextView.setText("Stadt von");
        lineTab2++;
        myGridTab2.addComponent(lineTab2,1,myTextView);

        myInputField = new InputField("FLIGHT_CITY_FROM");
        myGridTab2.addComponent(lineTab2,2,myInputField);
        myItem.setBody(myGridTab2);

        RadioButtonGroup myRadioButtonGroup= new RadioButtonGroup("radioStart");
        myRadioButtonGroup.addItem("FLIGHT_FLAG_START","Start");
        myRadioButtonGroup.addItem("FLIGHT_FLAG_ARRIVAL","Ankunft");
        myRadioButtonGroup.setColumnCount(2);
        // Shares row 3 with the departure city, sitting in column 4 to the right of it.
        myGridTab2.addComponent(lineTab2,4,myRadioButtonGroup);
        myItem.setBody(myGridTab2);

        myTextView = new TextView();
        myTextView.setDesign(TextViewDesign.LABEL);
        myTextView.setText("Ziel");
        lineTab2++;
        myGridTab2.addComponent(lineTab2,1,myTextView);
        myInputField = new InputField("FLIGHT_DESTINATION");
        // Destination and Country arrive here as the values doPost stored from the entry form.
        myInputField.setValue(Destination);
        myGridTab2.addComponent(lineTab2,2,myInputField);
        myItem.setBody(myGridTab2);


        myTextView = new TextView();
        myTextView.setDesign(TextViewDesign.LABEL);
        myTextView.setText("Land");
        lineTab2++;
        myGridTab2.addComponent(lineTab2,1,myTextView);
        myInputField = new InputField("FLIGHT_COUNTRY");
        myInputField.setValue(Country);
        myGridTab2.addComponent(lineTab2,2,myInputField);
        myItem.setBody(myGridTab2);

        myTextView = new TextView();
        myTextView.setDesign(TextViewDesign.LABEL);
        myTextView.setText("Bevorzugte Gesellschaft");
        lineTab2++;
        myGridTab2.addComponent(lineTab2,1,myTextView);

        myInputField = new InputField("FLIGHT_PREFERRED_AIRLINE");
        myGridTab2.addComponent(lineTab2,2,myInputField);
        myItem.setBody(myGridTab2);

        myTextView = new TextView();
        myTextView.setDesign(TextViewDesign.LABEL);
        myTextView.setText("Rückflug");
        // As with the outbound heading, HEADER3 overrides the LABEL design set just before.
        myTextView.setDesign(TextViewDesign.HEADER3);
        lineTab2++;
        myGridTab2.addComponent(lineTab2,1,myTextView);

        myTextView = new TextView();
        myTextView.setDesign(TextViewDesign.LABEL);
        myTextView.setText("Datum");
        lineTab2++;
        myGridTab2.addComponent(lineTab2,1,myTextView);
        myInputField = new InputField("FLIGHT_DEPART_DATE");
        myInputField.setShowHelp(true);
        // The return date defaults to the trip end submitted on the entry form.
        myInputField.setValue(new DataDate(TripEnd));
        myGridTab2.addComponent(lineTab2,2,myInputField);
        myItem.setBody(myGridTab2);

        myTextView = new TextView();
        myTextView.setDesign(TextViewDesign.LABEL);
        myTextView.setText("Zeit");
        myGridTab2.addComponent(lineTab2,3,myTextView);
        myInputField = new InputField("FLIGHT_DEAPRT_TIME");
        myGridTab2.addComponent(lineTab2,4,myInputField);
        myGridTab2.setCellPadding(3);
        myItem.setBody(myGridTab2);

        RadioButtonGroup myRadioButtonGroup2= new RadioButtonGroup("FLIGHT_RBG_START_ARRIV");
        myRadioButtonGroup2.addItem("FLIGHT_RB_START","Start");
        myRadioButtonGroup2.addItem("FLIGHT_RB_ARRIV","Ankunft");
        myRadioButtonGroup2.setColumnCount(2);
        // The radio group and send button go on a new row below the return date, in columns 4 and
        // 5.
        lineTab2++;
        myGridTab2.addComponent(lineTab2,4,myRadioButtonGroup2);


        Button myButton = new Button("FLIGHT_SEND_BUTTON");
        myButton.setText("Senden");
        myButton.setTooltip("Senden");
        myButton.setDesign(ButtonDesign.EMPHASIZED);
        myButton.setOnClick("CLICKED");
        myGridTab2.addComponent(lineTab2,5,myButton);
        myItem.setBody(myGridTab2);


        return myItem;
    }


    /**
     * Creates a new TabStrip on each call and adds tabs in the fixed order flight, train, hotel,
     * car, each only if its flag is set. The tab numbers depend on tabCounter having been reset by
     * the caller.
     */
    public TabStrip createtabstrip(){


        myTabStrip=new TabStrip("TABSTRIP");

        // Height and width are passed as strings to the component.
        myTabStrip.setBodyHeight("500 px");
        myTabStrip.setWidth("600");
         if (flightChecked) {
            createFlightTabStrip(); // adds flight to tabstrip
        }

        if (trainChecked) {
            createTrainTabStrip(); // adds train to tabstrip
        }
        if (hotelChecked) {
            createHotelTabStrip(); // adds hotel to tabstrip
        }
        if (carChecked) {
            createCarTabStrip(); // adds rental car to tabstrip
        }

        return myTabStrip;

    }


    /**
     * Builds the train tab with the same row layout as the flight tab. It has outbound and return
     * headings, date and time, departure city with a radio group, and destination and country
     * prefilled from the POSTed values.
     */
    public TabStripItem createTrainTabStrip()
    {
            tabCounter++;
            TabStripItem myItem = myTabStrip.addTab(tabCounter);
            myItem.setTooltip("Zug");
            myItem.setTitle("Zug");

            GridLayout myGridTab2=new GridLayout(5,5);
            int lineTab2=0;
            TextView myTextView = new TextView();
            myTextView.setDesign(TextViewDesign.LABEL);
            myTextView.setText("Zug zum Ziel");
            myTextView.setDesign(TextViewDesign.HEADER3);
            lineTab2++;
            myGridTab2.addComponent(lineTab2,1,myTextView);

            myTextView = new TextView();
            myTextView.setDesign(TextViewDesign.LABEL);
            myTextView.setText("Datum");
            lineTab2++;
            myGridTab2.addComponent(lineTab2,1,myTextView);

            myInputField = new InputField("TRAIN_DEAPRT_DATE");
            myInputField.setValue(new DataDate(TripStart));
            myInputField.setShowHelp(true);
            myGridTab2.addComponent(lineTab2,2,myInputField);
            myItem.setBody(myGridTab2);

            myTextView = new TextView();
            myTextView.setDesign(TextViewDesign.LABEL);
            myTextView.setText("Zeit");
            myGridTab2.addComponent(lineTab2,3,myTextView);
            myInputField = new InputField("TRAIN_DEPART_TIME");
            myGridTab2.addComponent(lineTab2,4,myInputField);
            myItem.setBody(myGridTab2);

            myTextView = new TextView();
            myTextView.setDesign(TextViewDesign.LABEL);
            myTextView.setText("Stadt von");
            lineTab2++;
            myGridTab2.addComponent(lineTab2,1,myTextView);

            myInputField = new InputField("TRAIN_CITY_FROM");
            myGridTab2.addComponent(lineTab2,2,myInputField);
            myItem.setBody(myGridTab2);
            RadioButtonGroup myRadioButtonGroup= new RadioButtonGroup("TRAIN_RBG_START_ARRIV");
            myRadioButtonGroup.addItem("TRAIN_RB_START","Start");
            myRadioButtonGroup.addItem("TRAIn_RB_ARRIV","Ankunft");
            myRadioButtonGroup.setColumnCount(2);
            myGridTab2.addComponent(lineTab2,4,myRadioButtonGroup);
            myItem.setBody(myGridTab2);

            myTextView = new TextView();
            myTextView.setDesign(TextViewDesign.LABEL);
            myTextView.setText("Ziel");
            lineTab2++;
            myGridTab2.addComponent(lineTab2,1,myTextView);
            myInputField = new InputField("TRAIN_DESTINATION");
            myInputField.setValue(Destination);
            myGridTab2.addComponent(lineTab2,2,myInputField);
            myItem.setBody(myGridTab2);


            myTextView = new TextView();
            myTextView.setDesign(TextViewDesign.LABEL);
            myTextView.setText("Land");
            lineTab2++;
            myGridTab2.addComponent(lineTab2,1,myTextView);
            myInputField = new InputField("TRAIN_COUNTRY");
            myInputField.setValue(Country);
            myGridTab2.addComponent(lineTab2,2,myInputField);
            myItem.setBody(myGridTab2);

            myTextView = new TextView();
            myTextView.setDesign(TextViewDesign.LABEL);
            myTextView.setText("Bevorzugte Klasse");
            lineTab2++;
            myGridTab2.addComponent(lineTab2,1,myTextView);

            myInputField = new InputField("TRAIN_PREFFERED_CLASS");
            myGridTab2.addComponent(lineTab2,2,myInputField);
            myItem.setBody(myGridTab2);

            myTextView = new TextView();
            myTextView.setDesign(TextViewDesign.LABEL);
            myTextView.setText("Zug zurück");
            // The HEADER3 design replaces LABEL, so the return section gets its own heading.
            myTextView.setDesign(TextViewDesign.HEADER3);
            lineTab2++;
            myGridTab2.addComponent(lineTab2,1,myTextView);

            myTextView = new TextView();
            myTextView.setDesign(TextViewDesign.LABEL);
            myTextView.setText("Datum");
            lineTab2++;
            myGridTab2.addComponent(lineTab2,1,myTextView);
            myInputField = new InputField("TRAIN_BACK_DATE");
            myInputField.setShowHelp(true);
            // The return date defaults to TripEnd, mirroring the outbound date taken from
            // TripStart.
            myInputField.setValue(new DataDate(TripEnd));
            myGridTab2.addComponent(lineTab2,2,myInputField);
            myItem.setBody(myGridTab2);

            myTextView = new TextView();
            myTextView.setDesign(TextViewDesign.LABEL);
            myTextView.setText("Zeit");
            myGridTab2.addComponent(lineTab2,3,myTextView);
            myInputField = new InputField("TRAIN_BACK_TIME");
            myGridTab2.addComponent(lineTab2,4,myInputField);
            myGridTab2.setCellPadding(3);
            myItem.setBody(myGridTab2);

            RadioButtonGroup myRadioButtonGroup2= new RadioButtonGroup("TRAIN_BACK_START_ARRIV");
            myRadioButtonGroup2.addItem("TRAIN_RB_START","Start");
            myRadioButtonGroup2.addItem("TRAIN_RB_ARRIV","Ankunft");
            myRadioButtonGroup2.setColumnCount(2);
            lineTab2++;
            // The last radio group and the send button share the final row, in columns 4 and 5.
            myGridTab2.addComponent(lineTab2,4,myRadioButtonGroup2);
            Button myButton = new Button("SEND_BUTTON");
            myButton.setText("Senden");
            myButton.setTooltip("Senden");
            myButton.setDesign(ButtonDesign.EMPHASIZED);
            myButton.setOnClick("CLICKED");
            myGridTab2.addComponent(lineTab2,5,myButton);
            myItem.setBody(myGridTab2);
        return myItem;
    }

    /**
     * Builds the hotel tab in two rows. Row 1 holds the date from TripStart in column 2 and the
     * date from TripEnd in column 4, and row 2 holds the preferred hotel field with the send
     * button in column 5.
     */
    public TabStripItem createHotelTabStrip()
    {
            tabCounter++;
            TabStripItem myItem = myTabStrip.addTab(tabCounter);     // tab with tooltip and title
            myItem.setTooltip("Hotel");
            myItem.setTitle("Hotel");

            GridLayout myGridTab2=new GridLayout(5,5);
            TextView myTextView;
            int lineTab2=0;

            myTextView = new TextView();
            myTextView.setDesign(TextViewDesign.LABEL);
            myTextView.setText("Abfahrtsdatum");
            lineTab2++;
            myGridTab2.addComponent(lineTab2,1,myTextView);

            myInputField = new InputField("HOTEL_DEPARTURE_DATE");
            myInputField.setValue(new DataDate(TripStart));
            myInputField.setShowHelp(true);
            myGridTab2.addComponent(lineTab2,2,myInputField);
            myItem.setBody(myGridTab2);

            myTextView = new TextView();
            myTextView.setDesign(TextViewDesign.LABEL);
            myTextView.setText("Ankunftsdatum");
            // Placed on the same row as the first date, since lineTab2 is not advanced here.
            myGridTab2.addComponent(lineTab2,3,myTextView);

            myInputField = new InputField("HOTEL_ARRIVAL_DATE");
            myInputField.setValue(new DataDate(TripEnd));
            myInputField.setShowHelp(true);
            myGridTab2.addComponent(lineTab2,4,myInputField);
            myItem.setBody(myGridTab2);

            myTextView = new TextView();
            myTextView.setDesign(TextViewDesign.LABEL);
            myTextView.setText("Bevorzugtes Hotel");
            lineTab2++;
            myGridTab2.addComponent(lineTab2,1,myTextView);
            myInputField = new InputField("HOTEL_PREFFRED");
            myGridTab2.addComponent(lineTab2,2,myInputField);
            myItem.setBody(myGridTab2);
            Button myButton = new Button("SEND_BUTTON");
            myButton.setText("Senden");
            myButton.setTooltip("Senden");
            myButton.setDesign(ButtonDesign.EMPHASIZED);
            myButton.setOnClick("CLICKED");
            myGridTab2.addComponent(lineTab2,5,myButton);
            myGridTab2.setCellPadding(3);
            myItem.setBody(myGridTab2);
        return myItem;
    }

    /**
     * Builds the rental car tab in four rows: pickup date and time, pickup city and country,
     * return date and time, and return city and country with the send button in column 5. Only the
     * two dates are prefilled, from TripStart and TripEnd.
     */
    public TabStripItem createCarTabStrip()
    {
            tabCounter++;
            TabStripItem myItem = myTabStrip.addTab(tabCounter);     // tab with tooltip and title
            myItem.setTooltip("Mietwagen");
            myItem.setTitle("Mietwagen");

            GridLayout myGridTab2=new GridLayout(5,5);
            TextView myTextView;
            int lineTab2=0;
            myTextView = new TextView();
            myTextView.setDesign(TextViewDesign.LABEL);
            myTextView.setText("Abholdatum");
            lineTab2++;
            myGridTab2.addComponent(lineTab2,1,myTextView);
            myInputField = new InputField("CAR_PICKUP_DATE");
            myInputField.setValue(new DataDate(TripStart));
            myInputField.setShowHelp(true);
            myGridTab2.addComponent(lineTab2,2,myInputField);
            myItem.setBody(myGridTab2);

            myTextView = new TextView();
            myTextView.setDesign(TextViewDesign.LABEL);
            myTextView.setText("Zeit");
            myGridTab2.addComponent(lineTab2,3,myTextView);
            myInputField = new InputField("CAR_PICKUP_TIME");
            myGridTab2.addComponent(lineTab2,4,myInputField);
            myItem.setBody(myGridTab2);


            myTextView = new TextView();
            myTextView.setDesign(TextViewDesign.LABEL);
            myTextView.setText("Stadt");
            lineTab2++;
            myGridTab2.addComponent(lineTab2,1,myTextView);
            myInputField = new InputField("CAR_PICKUP_CITY");
            myGridTab2.addComponent(lineTab2,2,myInputField);
            myItem.setBody(myGridTab2);

            myTextView = new TextView();
            myTextView.setDesign(TextViewDesign.LABEL);
            myTextView.setText("Land");
            myGridTab2.addComponent(lineTab2,3,myTextView);
            myInputField = new InputField("CAR_PICKUP_COUNTRY");
            myGridTab2.addComponent(lineTab2,4,myInputField);
            myItem.setBody(myGridTab2);

            myTextView = new TextView();
            myTextView.setDesign(TextViewDesign.LABEL);
            myTextView.setText("Rückgabedatum");
            lineTab2++;
            myGridTab2.addComponent(lineTab2,1,myTextView);
            myInputField = new InputField("CAR_RETURN_DATE");
            // The return date defaults to the trip end stored by doPost.
            myInputField.setValue(new DataDate(TripEnd));
            myInputField.setShowHelp(true);
            myGridTab2.addComponent(lineTab2,2,myInputField);
            myItem.setBody(myGridTab2);


            myTextView = new TextView();
            myTextView.setDesign(TextViewDesign.LABEL);
            myTextView.setText("Zeit");
            myGridTab2.addComponent(lineTab2,3,myTextView);
            myInputField = new InputField("CAR_RETURN_TIME");
            myGridTab2.addComponent(lineTab2,4,myInputField);
            myItem.setBody(myGridTab2);

            myTextView = new TextView();
            myTextView.setDesign(TextViewDesign.LABEL);
            myTextView.setText("Stadt");
            lineTab2++;
            myGridTab2.addComponent(lineTab2,1,myTextView);
            myInputField = new InputField("CAR_RETURN_CITY");
            myGridTab2.addComponent(lineTab2,2,myInputField);
            myItem.setBody(myGridTab2);

            myTextView = new TextView();
            myTextView.setDesign(TextViewDesign.LABEL);
            myTextView.setText("Land");
            myGridTab2.addComponent(lineTab2,3,myTextView);
            myInputField = new InputField("CAR_RETURN_COUNTRY");
            myGridTab2.addComponent(lineTab2,4,myInputField);
            myItem.setBody(myGridTab2);

            Button myButton = new Button("SEND_BUTTON");
            myButton.setText("Senden");
            myButton.setTooltip("Senden");
            myButton.setDesign(ButtonDesign.EMPHASIZED);
            myButton.setOnClick("CLICKED");
            myGridTab2.addComponent(lineTab2,5,myButton);
            myGridTab2.setCellPadding(3);
            myItem.setBody(myGridTab2);
        return myItem;
    }

     /**
      * Loads the country table into countriesSap through a synchronous RFC call. It makes sure a
      * named client pool exists, builds a repository over it for function metadata, borrows a
      * connection, executes the function, and reads the result table. It is called each time
      * createTravelInputGrid runs.
      */
     public void getCountriesValue()
    {
        String poolName = "poolName1";
        JCO.PoolManager poolMgr= JCO.getClientPoolManager();
        // The pool is registered with JCo once under this fixed name; later calls find it and
        // reuse it, with up to 10 connections.
        if(poolMgr.getPool(poolName) == null) {
            // The backend user and password are the servlet's init parameters (WEB-INF/web.xml).
            JCO.addClientPool(poolName, 10, "500", getInitParameter("user"), getInitParameter("password"), "DE", "sap-host.example","AX4", "PUBLIC");
        }

        // The repository looks up function metadata through the same pool.
        IRepository repository = JCO.createRepository(poolName,new String[]{poolName});

        // Borrows a connection from the pool; it must be given back, which the finally block below
        // does.
        JCO.Client conn = JCO.getClient(poolName);

        // The template describes the parameters of CACNS_CUSTOMER_COUNTRY_LIST, so the function
        // object built from it has the import and table lists used below.
        IFunctionTemplate fctTemplate = repository.getFunctionTemplate("CACNS_CUSTOMER_COUNTRY_LIST");

        JCO.Function function = new JCO.Function(fctTemplate);

        JCO.ParameterList impList = function.getImportParameterList();

        // Import values must be set before execute, since the call sends the import list as it
        // stands then.
        impList.setValue("DE", "IC_SPRAS");

       // A synchronous RFC call. If it throws, the finally block below still gives the connection
       // back to the pool.
       try {
       conn.execute(function);

       // The table parameters hold data only after execute has returned.
       JCO.ParameterList tabList=function.getTableParameterList();
       // Replaces the table the dropdown model is built from. Because it is a servlet field, it
       // relies on doGet being synchronized so no other request swaps it meanwhile.
       countriesSap =tabList.getTable("COUNTRY_INFO_TAB");

       } finally {
       // Returns the borrowed connection to the pool whether or not the call succeeded, so
       // repeated GETs do not use up the pool.
       JCO.releaseClient(conn);
       }
    }
}
