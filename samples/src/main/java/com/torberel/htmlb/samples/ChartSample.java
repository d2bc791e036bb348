package com.torberel.htmlb.samples;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.torberel.htmlb.Button;
import com.torberel.htmlb.Chart;
import com.torberel.htmlb.DefaultChartModel;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.Group;
import com.torberel.htmlb.JCOChartModel;
import com.torberel.htmlb.VectorChartModel;
import com.torberel.htmlb.enum_.ChartType;
import com.torberel.htmlb.enum_.GroupDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * htmlb example for chart
 */
public class ChartSample extends HttpServlet {

   /**
    * Creates a dataset for the model
    */
  protected JCoTable createDemoTable1(){
      //Generate metadata for the jcotable
      JCoRecordMetaData metaData = JCo.createRecordMetaData("PosVals");
      // setValue below addresses these columns by their position in this list, so GROUPID is 0 and
      // EXTENSION is 5.
      metaData.add("GROUPID",29,1,1,1,1);                          //name of subcomponent vector
      metaData.add("X", 0, 50, 1,1,1);                           //make one column
      metaData.add("Y", 0, 50, 1,1,1);                           //make one column
      metaData.add("Z", 0, 50, 1,1,1);                           //make one column
      metaData.add("COLOR", 0, 50, 1,1,1);                           //make one column
      metaData.add("EXTENSION", 0, 50, 1,1,1);                           //make one column
      // The column list is fixed before the table is built from it.
      metaData.lock();
      JCoTable table = JCo.createTable(metaData);
      // appendRow makes the new row current, and each setValue below writes into it.
      table.appendRow();
      table.setValue(0, "Washers");   //set the values
      table.setValue(1, "Siemens");
      table.setValue(2,"250000");
      table.setValue(3,"22");
      table.setValue(4,"34");
      // Column 5 holds attribute text. Rows that do not set it leave the column empty.
      table.setValue(5,"href=\"http://www.bebits.com\"");
      table.appendRow();
      table.setValue(0, "Washers");
      table.setValue(1, "Bosch");
      table.setValue(2,"230000");
      table.setValue(3,"22");
      table.setValue(4,"35");
      table.setValue(5, "href=\"http://www.fox.com\" alt=\"Test the quick brown fox\"");
      table.appendRow();
      table.setValue(0, "Washers");
      table.setValue(1, "Elektrolux");
      table.setValue(2,"56000");
      // This row and the following ones skip index 3, leaving that column unset.
      table.setValue(4,"9");
      table.setValue(5, "href=\"http://www.sap.com\" alt=\"The sap website\"");
      table.appendRow();
      table.setValue(0, "Washers");
      table.setValue(1, "Zanussi");
      table.setValue(2,"36000");
      table.setValue(4,"15");
      table.setValue(5, "href=\"http://www.abap-cafe.de\" alt=\"The ABAP Cafe on the internet\"");
      table.appendRow();
      // Rows are grouped by column 0: the first four are Washers, the last four DishWashers.
      table.setValue(0, "DishWashers");
      table.setValue(1, "Siemens");
      table.setValue(2,"150000");
      table.setValue(4,"19");
      table.appendRow();
      table.setValue(0, "DishWashers");
      table.setValue(1, "Bosch");
      table.setValue(2,"180000");
      // The last three rows set only columns 0 to 2.
      table.appendRow();
      table.setValue(0, "DishWashers");
      table.setValue(1, "Elektrolux");
      table.setValue(2,"156000");
      table.appendRow();
      table.setValue(0, "DishWashers");
      table.setValue(1, "Zanussi");
      table.setValue(2,"123000");
      return table;
  }

  /**
   * Creates a dataset for the model
   */
  protected JCoTable createDemoTable2(){
      //Generate metadata for the jcotable
      JCoRecordMetaData metaData = JCo.createRecordMetaData("PosVals");
      metaData.add("GROUPID",29,1,1,1,1);                          //name of subcomponent vector
      metaData.add("X", 0, 50, 1,1,1);                           //make one column
      metaData.add("Y", 0, 50, 1,1,1);                           //make one column
      metaData.add("Z", 0, 50, 1,1,1);                           //make one column
      metaData.add("COLOR", 0, 50, 1,1,1);                           //make one column
      metaData.add("EXTENSION", 0, 50, 1,1,1);                           //make one column
      metaData.lock();
      JCoTable table = JCo.createTable(metaData);
      table.appendRow();
      // Same column layout as createDemoTable1, with Fruits and Veggies as the two groups.
      table.setValue(0, "Fruits");   //set the values
      table.setValue(1, "Bertolini");
      table.setValue(2,"50340");
      table.setValue(3,"22");
      table.setValue(4,"34");
      table.appendRow();
      table.setValue(0, "Fruits");
      table.setValue(1, "Giorgio");
      table.setValue(2,"34000");
      table.setValue(3,"22");
      table.setValue(4,"35");
      table.appendRow();
      table.setValue(0, "Fruits");
      table.setValue(1, "Bellini");
      table.setValue(2,"16000");
      table.setValue(4,"9");
      table.appendRow();
      table.setValue(0, "Fruits");
      table.setValue(1, "Canelloni");
      table.setValue(2,"163600");
      table.setValue(4,"15");
      table.appendRow();
      table.setValue(0, "Veggies");
      table.setValue(1, "Bertolini");
      table.setValue(2,"350000");
      table.setValue(4,"19");
      table.appendRow();
      table.setValue(0, "Veggies");
      table.setValue(1, "Giorgio");
      table.setValue(2,"380000");
      table.appendRow();
      table.setValue(0, "Veggies");
      table.setValue(1, "Bellini");
      table.setValue(2,"256000");
      table.appendRow();
      table.setValue(0, "Veggies");
      table.setValue(1, "Canelloni");
      table.setValue(2,"23000");
      return table;
  }

  /**
   * Reads the data into the table and displays the model
   */
  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    // GET and POST render the same way. The page is chosen by the name of the last event's
    // component: "submit" gives the washers chart and "submit2" the multimedia chart. Anything
    // else, including "back" and a first request without an event, gives the fruits chart.
    doPost(request,response);

  }

    /**
     * Reads the data into the table and displays the model
     */
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws javax.servlet.ServletException, IOException {
        // Get the PageContext to do the rendering

        IPageContext myContext = PageContextFactory.createPageContext(request, response);

        // Get the current event
        Event lastEvent = myContext.getCurrentEvent();

        // Find the current Event so has he pressed submit1 or submit2
        if (lastEvent != null && lastEvent.getComponentName().equals("submit")) {

            //Create a form document within the page context
            Form myForm = myContext.createFormDocument("Chart Sample: Washing Machines Turnover");

            // Groupbox as frame
            Group myGroup = new Group();
            // Each page builds its own form, group and chart. Nothing carries over from the
            // previous page except the event that chose this branch.
            myGroup.setWidth("350");
            myGroup.setTitle("Washing Machines Turnover");
            myGroup.setDesign(GroupDesign.SAPCOLOR);
            myForm.addComponent(myGroup);

            //Generate a JCoTable to read out the data
            JCoTable demotab1 = createDemoTable1();

            // Take the data model, only bind the table to th data model
            JCOChartModel datamodel1 = new JCOChartModel();
            // The chart reads its data through this model.
            datamodel1.setDataSrc(demotab1);

            //create the new Chart, add the datamodel
            Chart myChart = new Chart();
            myChart.setTitle("Washers by Companies");
            myChart.setTitleCategories("Company");
            myChart.setTitleValues("Turnover");
            myChart.setChartType(ChartType.BARS_3D);
            myChart.setVoidValue(250000d);
            myChart.setModel(datamodel1);
            myGroup.addComponent(myChart);

            // Add some text to the group and add a button to break event
            myGroup.addRawText("<br>Turnover chart of washing machines.</br>The model used here: <b>JCOChartModel</b><br>");
            // The name "submit2" is what the branch test in doPost compares, so renaming one
            // requires renaming the other.
            Button myButton = new Button("submit2", "Next >");
            myButton.setOnClick("submit2");
            myGroup.addComponent(myButton);

            DropdownListBox myChartTypeList = new DropdownListBox("charttype");
            myChartTypeList.setOnSelect("select");

        }
       //user is now browsing the second page, he has pressed next in the first page
        else if (lastEvent != null && lastEvent.getComponentName().equals("submit2")) {
            //Display the type of your model on the page as title
            Form myForm = myContext.createFormDocument("ChartSample: Multimedia Overview");

            // Groupbox as frame
            Group myGroup = new Group();
            myGroup.setWidth("350");
            myGroup.setTitle("Multimedia Overview");
            myGroup.setDesign(GroupDesign.SAPCOLOR);
            myForm.addComponent(myGroup);

            // Create the data source for the model and
            // add the data directly by the method
            VectorChartModel vectorModel = new VectorChartModel();
            // The first argument groups items like column 0 of the JCo tables: three items for
            // free downloads, three for sold.
            vectorModel.addItem("Free Downloads", "Music", "5000", "", "");
            vectorModel.addItem("Free Downloads", "Video", "2340", "", "");
            vectorModel.addItem("Free Downloads", "Pictures", "15343", "", "");

            // Second group of items
            vectorModel.addItem("Sold Downloads", "Music", "430", "", "");
            vectorModel.addItem("Sold Downloads", "Video", "1434", "", "");
            vectorModel.addItem("Sold Downloads", "Pictures", "788", "", "");

            // Create the new Chart: Column chart, add the datamodel
            Chart myChart = new Chart();
            myChart.setTitle("Multimedia Turnover!");
            myChart.setTitleCategories("Media");
            myChart.setTitleValues("Number");
            myChart.setChartType(ChartType.COLUMNS_3D);
            myChart.setModel(vectorModel);
            myGroup.addComponent(myChart);

            // Add some text to the group and add a button to break event
            myGroup.addRawText("<br>This chart shows the differences between the free and sold downloads for the month July 2001.</br>The model used here: <b>VectorChartModel</b><br>");
            // No branch tests for "back", so this button leads to the fruits page.
            Button myButton = new Button("back", "First >");
            myButton.setOnClick("back");
            myGroup.addComponent(myButton);
        } else {
            //Display the type of your model on the page as title
            Form myForm = myContext.createFormDocument("ChartSample: Fruits Turnover");

            // Groupbox as frame
            Group myGroup = new Group();
            // This is also the first page, shown when there is no event yet.
            myGroup.setWidth("350");
            myGroup.setTitle("Fruits Turnover");
            myGroup.setDesign(GroupDesign.SAPCOLOR);
            myForm.addComponent(myGroup);

            // The table is built anew on each request.
            JCOChartModel datamodel2 = new JCOChartModel();
            datamodel2.setDataSrc(createDemoTable2());

            // Create the new Chart: Column chart, add the datamodel
            Chart myChart = new Chart();
            myChart.setTitle("Fruits overview!");
            myChart.setTitleCategories("Merchant");
            myChart.setTitleValues("Turnover");
            myChart.setChartType(ChartType.COLUMNS_3D);
            myChart.setModel(datamodel2);
            myGroup.addComponent(myChart);

            // Add some text to the group and add a button to break event
            myGroup.addRawText("<br>Turnover chart of fruits.</br>The model used here: <b>JCOChartModel</b><br>");
            // The name "submit" sends the next request to the washers page.
            Button myButton = new Button("submit", "Next >");
            myButton.setOnClick("submit");
            myGroup.addComponent(myButton);

        }
        // Render out of the page context to create the htmlb
        myContext.render();


    }
}
