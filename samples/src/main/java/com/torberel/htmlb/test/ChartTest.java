/*
 * Renders a chart of a fixed washer and dishwasher turnover table, with three dropdowns and a
 * submit button that change the chart type, legend position and color order. doPost first reads
 * the dropdowns of the previous page when the submit event arrives, then builds the group, chart
 * and dropdowns again and renders them. The three static fields carry the chosen values from one
 * request to the next, and they are shared by every request the servlet serves. createDemoTable1
 * supplies the chart data through a JCOChartModel.
 */
package com.torberel.htmlb.test;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.torberel.htmlb.Button;
import com.torberel.htmlb.Chart;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.Group;
import com.torberel.htmlb.JCOChartModel;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.ChartColorOrder;
import com.torberel.htmlb.enum_.ChartLegendPosition;
import com.torberel.htmlb.enum_.ChartType;
import com.torberel.htmlb.enum_.GroupDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A simple servlet to show how to use a chart with a selectable chart type,
 * legend position and color order.
 */
public class ChartTest extends HttpServlet {
	
	/**
	 * Holds a chart type name. It is fed to ChartType.getEnumByString and preselected in the
	 * CHARTTYPE dropdown. Being static, one user's submit changes the chart for every later
	 * request.
	 */
	static public String curChartType = "BARS_3D";
	/**
	 * Holds the legend position name, used the same way as curChartType with the LEGPOS dropdown
	 * and ChartLegendPosition.
	 */
	static public String curLegPos = "DEFAULT";
	/**
	 * Holds the color order name, used the same way with the COLOR dropdown and ChartColorOrder.
	 */
	static public String curColor = "DEFAULT";

    /**
     * Each row holds six entries: a series name, an item name, a value written as a string, two
     * empty entries and a link. That is the same count as the six columns defined in
     * createDemoTable1.
     */
    protected static Object[][] myPosValsTable = {
    	 	   {"Series1","Item1","28.23",		"",	"",	"http://www.vendor.example"},
    	 	   { "Series1","Item1","24.76",		"",	"",	"http://www.vendor.example"},
    	 	   { "Series1","Item1","26.45",		"",	"",	"http://www.vendor.example"},
    	 	   { "Series1","Item1","28.34",		"",	"",	"http://www.vendor.example"},
    	 	   { "Series1","Item1","32.95",		"",	"",	"http://www.vendor.example"},
    	 	   { "Series2","Item1","09.95",		"",	"",	"http://www.vendor.example"},
    	 	   { "Series2","Item2","02.95",		"",	"",	"http://www.vendor.example"},
    	 	   { "Series2","Item3","07.95",		"",	"",	"http://www.vendor.example"},
    	 	   { "Series2","Item4","12.95",		"",	"",	"http://www.vendor.example"},
    	 	   { "Series2","Item5","13.95",		"",	"",	"http://www.vendor.example"},
    	 	   { "Series2","Item6","14.95",		"",	"",	"http://www.vendor.example"},
    	 	   { "Series3","Item1","3.98",		"",	"",	"http://www.vendor.example"},
    	 	   { "Series3","Item2","4.34",		"",	"",	"http://www.vendor.example"},
    	 	   { "Series3","Item3","6.45",		"",	"",	"http://www.vendor.example"},
    	 	   { "Series3","Item4","7.34",		"",	"",	"http://www.vendor.example"},
    	 	   { "Series3","Item5","6.54",		"",	"",	"http://www.vendor.example"}
    };
    
    /**
     * Has the same six-entry row layout as myPosValsTable, but every value is negative.
     */
    protected static Object[][] myNegValsTable = { 
    	 	   {"Series1","Item1","-11.95",		"",	"",	"http://www.vendor.example"},
    	 	   { "Series1","Item2","-23.95",	"",	"",	"http://www.vendor.example"},
    	 	   { "Series1","Item3","-13.95",	"",	"",	"http://www.vendor.example"},
    	 	   { "Series1","Item4","-15.95",	"",	"",	"http://www.vendor.example"},
    	 	   { "Series1","Item5","-12.95",	"",	"",	"http://www.vendor.example"},
    	 	   { "Series2","Item1","-09.95",	"",	"",	"http://www.vendor.example"},
    	 	   { "Series2","Item2","-02.95",	"",	"",	"http://www.vendor.example"},
    	 	   { "Series2","Item3","-07.95",	"",	"",	"http://www.vendor.example"},
    	 	   { "Series2","Item4","-12.95",	"",	"",	"http://www.vendor.example"},
    	 	   { "Series2","Item5","-13.95",	"",	"",	"http://www.vendor.example"},
    	 	   { "Series2","Item6","-14.95",	"",	"",	"http://www.vendor.example"},
    	 	   { "Series3","Item1","-15.95",	"",	"",	"http://www.vendor.example"},
    	 	   { "Series3","Item2","-14.95",	"",	"",	"http://www.vendor.example"},
    	 	   { "Series3","Item3","-13.95",	"",	"",	"http://www.vendor.example"},
    	 	   { "Series3","Item4","-12.95",	"",	"",	"http://www.vendor.example"},
    	 	   { "Series3","Item5","-11.95",	"",	"",	"http://www.vendor.example"}
    };

    /**
     * Builds an eight-row table. Column 0 groups the rows ("Washers" or "DishWashers"), column 1
     * names the company and column 2 holds the turnover as text. Columns 3 and 4 are filled only
     * on some rows. Column 5 holds raw HTML attribute text such as href and alt.
     */
    protected JCoTable createDemoTable1() {
        JCoRecordMetaData myPosValsTableMetaData;
        myPosValsTableMetaData = JCo.createRecordMetaData("PosVals");
        myPosValsTableMetaData.add("GROUPID",29,1,1,1,1);
        myPosValsTableMetaData.add("X",0,50,1,1,1);
        myPosValsTableMetaData.add("Y",0,50,1,1,1);
        myPosValsTableMetaData.add("Z",0,50,1,1,1);
        myPosValsTableMetaData.add("COLOR",0,50,1,1,1);
        myPosValsTableMetaData.add("EXTENSION",0,150,1,1,1);
        // The metadata is locked after the last column is added and before a table is created from
        // it.
        myPosValsTableMetaData.lock();
        JCoTable myTable = JCo.createTable(myPosValsTableMetaData);
        
        
		// appendRow adds an empty row and makes it the current row, so the setValue calls that
		// follow fill that row. The column indexes 0 to 5 follow the order of the add calls above.
		myTable.appendRow();
		myTable.setValue(0,"Washers");
		myTable.setValue(1,"Siemens");
		myTable.setValue(2,"250000");
		myTable.setValue(3,"22");
		myTable.setValue(4,"34");
		myTable.setValue(5,"href=\"http://www.bebits.com\"");
		myTable.appendRow();
		myTable.setValue(0,"Washers");
		myTable.setValue(1,"Bosch");
		myTable.setValue(2,"230000");
		myTable.setValue(3,"22");
		myTable.setValue(4,"35");
		myTable.setValue(5,"href=\"http://www.fox.com\" alt=\"Test the quick brown fox\"");
		myTable.appendRow();
		myTable.setValue(0,"Washers");
		myTable.setValue(1,"Elektrolux");
		myTable.setValue(2,"56000");
		// Column 3 is left unset on this row and on every later row. Rows 6 to 8 also leave
		// columns 4 and 5 unset.
		myTable.setValue(4,"9");
		myTable.setValue(5,"href=\"http://www.vendor.example\" alt=\"The vendor website\"");
		myTable.appendRow();
		myTable.setValue(0,"Washers");
		myTable.setValue(1,"Zanussi");
		myTable.setValue(2,"36000");
		myTable.setValue(4,"15");
		myTable.setValue(5,"href=\"http://www.forum.example\" alt=\"The forum on the internet\"");
		myTable.appendRow();
		myTable.setValue(0,"DishWashers");
		myTable.setValue(1,"Siemens");
		myTable.setValue(2,"150000");
		myTable.setValue(4,"19");
		myTable.appendRow();
		myTable.setValue(0,"DishWashers");
		myTable.setValue(1,"Bosch");
		myTable.setValue(2,"180000");
		myTable.appendRow();
		myTable.setValue(0,"DishWashers");
		myTable.setValue(1,"Elektrolux");
		myTable.setValue(2,"156000");
		myTable.appendRow();
		myTable.setValue(0,"DishWashers");
		myTable.setValue(1,"Zanussi");
		myTable.setValue(2,"123000");
		return myTable;        
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // GET and POST produce the same page, so a first visit by URL and a submit of the form
        // both go through doPost.
        doPost(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        IPageContext myContext = PageContextFactory.createPageContext(request, response);
        // The event is null on the first request, so the static selections keep their current
        // values.
        Event lastEvent = myContext.getCurrentEvent();
		if (lastEvent !=null){
			// Only the button built at the end of doPost sends "submit". Any other event leaves
			// the selections unchanged.
			if (lastEvent.getComponentName().equals("submit")){
				// The component is looked up by the id set on the dropdown in the previous
				// rendering. "CHARTTYPE", "LEGPOS" and "COLOR" must match the setId calls further
				// down.
				DropdownListBox lb = (DropdownListBox) myContext.getComponentForId("CHARTTYPE");
				curChartType = lb.getSelection();
				// With no selection, the chart type falls back to COLUMNS_3D. The other two fall
				// back to DEFAULT.
				if (curChartType==null){curChartType="COLUMNS_3D";}

				lb = (DropdownListBox) myContext.getComponentForId("LEGPOS");
				curLegPos = lb.getSelection();
				if (curLegPos==null){curLegPos="DEFAULT";}

				lb = (DropdownListBox) myContext.getComponentForId("COLOR");
				curColor = lb.getSelection();
				if (curColor==null){curColor="DEFAULT";}
			}
		}
               
        Form myForm = myContext.createFormDocument("Chart Sample: Washing Machines Turnover");

        Group myGroup=new Group();
        myGroup.setWidth("350");
        myGroup.setTitle("Washing Machines Turnover");
        myGroup.setDesign(GroupDesign.SAPCOLOR);
        myForm.addComponent(myGroup);
        
		JCoTable demotab1 = createDemoTable1();
		JCOChartModel datamodel1 = new JCOChartModel();
		datamodel1.setDataSrc(demotab1);
		Chart myChart = new Chart();
		myChart.setTitle("Washers by Companies");
		myChart.setTitleCategories("Company");
		myChart.setTitleValues("Turnover");
		// The dropdown items come from ChartType.stringValues(), so a submitted value is one of
		// those names and can be turned back into an enum here.
		myChart.setChartType(ChartType.getEnumByString(curChartType));
		myChart.setLegendPosition(ChartLegendPosition.getEnumByString(curLegPos));
		myChart.setColorOrder(ChartColorOrder.getEnumByString(curColor));
		// The model, filled with the table from createDemoTable1, supplies the bars or points that
		// the chart draws.
		myChart.setModel(datamodel1);
		myGroup.addComponent(myChart);        

		myGroup.addRawText("<br>Turnover chart of washing machines.</br>");

		TextView tvChartType = new TextView("TV_CHARTTYPE");
		tvChartType.setText("ChartType................");
		myGroup.addComponent(tvChartType);
		DropdownListBox cbChartType = new DropdownListBox("CHARTTYPE");
		cbChartType.setId("CHARTTYPE");
		// One item is added per enum name, with the same string used as both key and text. That
		// lets the selection read back in doPost be passed straight to getEnumByString.
		Enumeration ect = ChartType.stringValues();
		while (ect.hasMoreElements()){
			String curval = ect.nextElement().toString();
			cbChartType.addItem(curval, curval);
		}
		// The value read during this request, or the value kept from earlier, is preselected. The
		// page therefore shows the settings the chart was drawn with.
		cbChartType.setSelection(curChartType);
		myGroup.addComponent(cbChartType);
		
		myGroup.addRawText("<br>");
		
		TextView tvChartLegPos = new TextView("TV_LEGPOS");
		tvChartLegPos.setText("Legend Position.......");
		myGroup.addComponent(tvChartLegPos);
		DropdownListBox cbChartLegPos = new DropdownListBox("LEGPOS");
		cbChartLegPos.setId("LEGPOS");
		Enumeration eclp = ChartLegendPosition.stringValues();
		while (eclp.hasMoreElements()){
			String curval = eclp.nextElement().toString();
			cbChartLegPos.addItem(curval, curval);
		}
		cbChartLegPos.setSelection(curLegPos);
		myGroup.addComponent(cbChartLegPos);

		myGroup.addRawText("<br>");

		TextView tvChartColor = new TextView("TV_COLOR");
		tvChartColor.setText("Color Order..............");
		myGroup.addComponent(tvChartColor);
		DropdownListBox cbChartColor = new DropdownListBox("COLOR");
		cbChartColor.setId("COLOR");
		Enumeration eclr = ChartColorOrder.stringValues();
		while (eclr.hasMoreElements()){
			String curval = eclr.nextElement().toString();
			cbChartColor.addItem(curval, curval);
		}
		cbChartColor.setSelection(curColor);
		myGroup.addComponent(cbChartColor);

		myGroup.addRawText("<br>");
		
		// The "submit" given here is the value doPost compares with the event's component name.
		// Changing one without the other stops the selections from being read.
		Button myButton = new Button("submit","submit");
		myButton.setOnClick("submit");
		myGroup.addComponent(myButton);

        // Writes the form and every component added to it to the response, in the order they were
        // added.
        myContext.render();
    }  
    
    
}
