/*
 * Serves the value-help window that ValueHelpTest opens. The first render shows two input fields
 * and an Ok button. Once that button or table navigation has fired, every later render also adds a
 * paged table of sample location records. The records come from a JCo table that is built once in
 * memory and cached in a field, so each request reuses the same rows. Row selection on the client
 * is written into two hidden fields, and a data-transferring Ok button is set to take its data
 * from the key field.
 */
package com.torberel.htmlb.test;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.torberel.htmlb.Button;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.Label;
import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.enum_.TableNavigationMode;
import com.torberel.htmlb.enum_.TableSelectionMode;
import com.torberel.htmlb.enum_.TableSortState;
import com.torberel.htmlb.enum_.TableViewDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.TableNavigationEvent;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.page.PageProcessorServlet;
import com.torberel.htmlb.table.JCOTableViewModel;
import com.torberel.htmlb.table.TableColumn;
import com.torberel.htmlb.table.TableView;

public class ValueHelpApplication extends PageProcessorServlet {
	

	/**
	 * The servlet base calls this to get the page; each call builds a new page object.
	 */
	public DynPage getPage() {
		return new ValueHelpApplicationPage();
	}
	
	protected class ValueHelpApplicationPage extends DynPage {
		/**
		 * doValueHelp and onNavigate set this and nothing clears it, so once shown the table
		 * appears on every later render.
		 */
		private boolean showList;
		/**
		 * Rebuilt on every output pass; the previous table is found by its id, not through this
		 * field.
		 */
		TableView myTable;
		/**
		 * Last navigation event; its first visible row and row count override the defaults on the
		 * next render.
		 */
		TableNavigationEvent nevent;
		/**
		 * Built the first time the list is shown and reused afterwards, so the sample rows are not
		 * recreated on each request.
		 */
		JCoTable table;
		
		public void doInitialization() throws PageException {
			Form form = getForm();
			GridLayout layout = new GridLayout();
			// The ids targetInput and input2 and the button id submit are the names ValueHelpTest
			// registers for data transfer and as the submit button, so renaming them here breaks
			// that link.
			InputField field = new InputField("targetInput");
			field.setJsObjectNeeded(true);
			Label label = new Label("Name",field);
			layout.addComponent(1,1,label);
			layout.addComponent(1,2,field);
			
			InputField field2 = new InputField("input2");
			field2.setJsObjectNeeded(true);
			Label label2 = new Label("Id",field2);
			layout.addComponent(2,1,label2);
			layout.addComponent(2,2,field2);
			
			Button bt = new Button("submit", "Ok");
			bt.setOnClick("doValueHelp");
			bt.setJsObjectNeeded(true);
			layout.addComponent(3,1,bt);
			form.addComponent(layout);			
		}

		public void doProcessAfterInput() throws PageException {

		}
		
		
		/**
		 * Handler named in setOnNavigate. The event must be a TableNavigationEvent or the cast
		 * throws ClassCastException.
		 */
		public void onNavigate(Event event) throws PageException {
			nevent=(TableNavigationEvent)event;
			showList=true;
			
		}
			
		public void doProcessBeforeOutput() throws PageException {
            GridLayout  layout = new GridLayout();
            // Nothing is added while showList is false, so the first render shows only the form
            // from doInitialization.
            if (showList) {
                if (table == null) {
                      table = createJcoTable();
                }                       
                JCoTable  locationList=table;
                Form form = getForm();
          		// The id LocationList3 appears again in the getComponentForId lookup and in the
          		// client script below; all three must match.
          		myTable = new TableView("LocationList3");
                                

          		myTable.setModel(new JCOTableViewModel(locationList));
          		// Columns 4, 6 and 7 become input columns and column 3 a link column through
          		// separate setColumnType calls, and column 6 also gets the DATE data type.
          		myTable.setColumnType(TableColumnType.INPUT,4);
          		myTable.setHeaderText("Table with rowspan and colspan");
          		// With the 17 rows from createJcoTable and 6 visible rows, paging by page gives
          		// pages of 6, 6 and 5 rows, unless a navigation event changes the count.
          		myTable.setVisibleRowCount(6);
          		myTable.setSelectionMode(TableSelectionMode.MULTISELECTWITHDEFAULTOPTIONS);
          		TableColumn column2=myTable.getColumn(2);
          		column2.setOnHeaderSort("onSort");
          		column2.setSortState(TableSortState.ASCENDING);
          		myTable.setColumnName("Plan Variante",1);
          		myTable.setNavigationMode(TableNavigationMode.BYPAGE);
          		myTable.setOnNavigate("onNavigate");
          		myTable.setFillUpEmptyRows(true);
          		myTable.setColumnType(TableColumnType.INPUT,6);

          		myTable.getColumn(6).setDataType(DataType.DATE);
          		myTable.setColumnType(TableColumnType.INPUT,7);
          		myTable.setKeyColumn(4);
          		myTable.setOnHeaderClick("onHeaderClick");
          		myTable.setDesign(TableViewDesign.STANDARD);
          		myTable.getColumn(3).setOnItemClick("linkClicked");
          		myTable.setColumnType(TableColumnType.LINK,3);
          		myTable.setOnCellClick(1, "onCellClick");
          		
                // The component still registered under LocationList3 from the previous request
                // lets the new table keep the rows the user had selected; on the first render the
                // lookup finds none.
                TableView  oldTable = (TableView) this.getPageContext().
                    getComponentForId("LocationList3");
                if (oldTable != null) {
                	myTable.useRowSelection(oldTable);
                }
                // Applied after the defaults, so a navigation step replaces the start row and the
                // row count of 6 set above.
                if (nevent != null) {
                	myTable.setVisibleFirstRow(nevent.getFirstVisibleRowAfter());
                	myTable.setVisibleRowCount(nevent.getVisibleRowCount());
                }
                myTable.setJsObjectNeeded(true);
                // On each client-side row selection, the script writes the selected rows into
                // hiddenInput and their keys into keyField, addressing them through their JS
                // objects by id.
                myTable.setOnClientRowSelection("hiddenInput.setValue(LocationList3.getSelectedRows());keyField.setValue(LocationList3.getSelectedRowKeys());");
          		layout.addComponent(1, 1, myTable);
          		Button bt = new Button("ok", "Ok");
                layout.addComponent(2, 1, bt);
                InputField field = new InputField("hiddenInput");
                field.setVisible(false);
                layout.addComponent(3,1,field);
                InputField keyField = new InputField("keyField");
                keyField.setVisible(false);
                layout.addComponent(4,1,keyField);
                // The Ok button is set to transfer from keyField, which holds the keys of the
                // selected rows after a client-side selection.
                bt.setDataTransferingButton(true);
                bt.setFieldToTransferDataFrom(keyField);
                form.addComponent(layout);

              }

		}
		
		/**
		 * Handler of the Ok button on the initial form. It only sets the flag; the table itself is
		 * built in the next doProcessBeforeOutput.
		 */
		public void doValueHelp(Event event) {
			showList=true;			
		}
			
		/**
		 * Defines seven fields in the record metadata, locks it, creates the table, and stores the
		 * table in the field as well as returning it. appendRow adds a row and makes it current,
		 * so each setValue that follows fills that row by field index. Seventeen rows result: the
		 * first differs, and the rest repeat the same values apart from the running number in
		 * field 0. The date field takes the current time when the table is built.
		 */
		private JCoTable createJcoTable() {
			JCoRecordMetaData metaData = JCo.createRecordMetaData("MyRecord");
			  metaData.add("PLVAR", 29, 1, 1, 1, 1);
			  metaData.add("LOCTP", 29, 1, 1, 1, 1);
			  metaData.add("LOCID", 29, 1, 1, 1, 1);
			  metaData.add("LOCSH", 29, 1, 1, 1, 1);
			  metaData.add("LOCTX", 29, 1, 1, 1, 1);
			  metaData.add("DATE", 1, 1, 1, 1, 1);
			  metaData.add("NUMBER", 2, 5, 1, 1, 1);
			  metaData.lock();
			  table=JCo.createTable(metaData);
		
			
			table.appendRow();
			table.setValue(0,"1");
			table.setValue(1,"adasda");
			table.setValue(2,"50000484");
			table.setValue(3,"\"Walldorf\"");
			table.setValue(4,"Schulungszentrum Walldorf");
			table.setValue(5,new java.util.Date());
			table.setValue(6,"123456");

			
			table.appendRow();
			table.setValue(0,"2");
			table.setValue(1,"F");
			table.setValue(2,"50000485");
			table.setValue(3,"\"Zurich\"");
			table.setValue(4,"Schulungszentrum Z?rich");
			table.setValue(5,new java.util.Date());
			table.setValue(6,"123456");
	
			
			table.appendRow();
			table.setValue(0,"3");
			table.setValue(1,"F");
			table.setValue(2,"50000485");
			table.setValue(3,"\"Zurich\"");
			table.setValue(4,"Schulungszentrum Z?rich");
			table.setValue(5,new java.util.Date());
			table.setValue(6,"123456");
			
			table.appendRow();
			table.setValue(0,"4");
			table.setValue(1,"F");
			table.setValue(2,"50000485");
			table.setValue(3,"\"Zurich\"");
			table.setValue(4,"Schulungszentrum Z?rich");
			table.setValue(5,new java.util.Date());
			table.setValue(6,"123456");
			
			table.appendRow();
			table.setValue(0,"5");
			table.setValue(1,"F");
			table.setValue(2,"50000485");
			table.setValue(3,"\"Zurich\"");
			table.setValue(4,"Schulungszentrum Z?rich");
			table.setValue(5,new java.util.Date());
			table.setValue(6,"123456");
			
			table.appendRow();
			table.setValue(0,"6");
			table.setValue(1,"F");
			table.setValue(2,"50000485");
			table.setValue(3,"\"Zurich\"");
			table.setValue(4,"Schulungszentrum Z?rich");
			table.setValue(5,new java.util.Date());
			table.setValue(6,"123456");
			
			table.appendRow();
			table.setValue(0,"7");
			table.setValue(1,"F");
			table.setValue(2,"50000485");
			table.setValue(3,"\"Zurich\"");
			table.setValue(4,"Schulungszentrum Z?rich");
			table.setValue(5,new java.util.Date());
			table.setValue(6,"123456");
			
			table.appendRow();
			table.setValue(0,"8");
			table.setValue(1,"F");
			table.setValue(2,"50000485");
			table.setValue(3,"\"Zurich\"");
			table.setValue(4,"Schulungszentrum Z?rich");
			table.setValue(5,new java.util.Date());
			table.setValue(6,"123456");
			
			table.appendRow();
			table.setValue(0,"9");
			table.setValue(1,"F");
			table.setValue(2,"50000485");
			table.setValue(3,"\"Zurich\"");
			table.setValue(4,"Schulungszentrum Z?rich");
			table.setValue(5,new java.util.Date());
			table.setValue(6,"123456");
			
			table.appendRow();
			table.setValue(0,"10");
			table.setValue(1,"F");
			table.setValue(2,"50000485");
			table.setValue(3,"\"Zurich\"");
			table.setValue(4,"Schulungszentrum Z?rich");
			table.setValue(5,new java.util.Date());
			table.setValue(6,"123456");
			
			table.appendRow();
			table.setValue(0,"11");
			table.setValue(1,"F");
			table.setValue(2,"50000485");
			table.setValue(3,"\"Zurich\"");
			table.setValue(4,"Schulungszentrum Z?rich");
			table.setValue(5,new java.util.Date());
			table.setValue(6,"123456");
			
			table.appendRow();
			table.setValue(0,"12");
			table.setValue(1,"F");
			table.setValue(2,"50000485");
			table.setValue(3,"\"Zurich\"");
			table.setValue(4,"Schulungszentrum Z?rich");
			table.setValue(5,new java.util.Date());
			table.setValue(6,"123456");
			
			table.appendRow();
			table.setValue(0,"13");
			table.setValue(1,"F");
			table.setValue(2,"50000485");
			table.setValue(3,"\"Zurich\"");
			table.setValue(4,"Schulungszentrum Z?rich");
			table.setValue(5,new java.util.Date());
			table.setValue(6,"123456");
			
			 table.appendRow();
			    table.setValue(0,"14");
			    table.setValue(1,"F");
			    table.setValue(2,"50000485");
			    table.setValue(3,"\"Zurich\"");
			    table.setValue(4,"Schulungszentrum Z?rich");
			    table.setValue(5,new java.util.Date());
			    table.setValue(6,"123456");
			    
			    table.appendRow();
			    table.setValue(0,"15");
			    table.setValue(1,"F");
			    table.setValue(2,"50000485");
			    table.setValue(3,"\"Zurich\"");
			    table.setValue(4,"Schulungszentrum Z?rich");
			    table.setValue(5,new java.util.Date());
			    table.setValue(6,"123456");
			    
			    table.appendRow();
			    table.setValue(0,"16");
			    table.setValue(1,"F");
			    table.setValue(2,"50000485");
			    table.setValue(3,"\"Zurich\"");
			    table.setValue(4,"Schulungszentrum Z?rich");
			    table.setValue(5,new java.util.Date());
			    table.setValue(6,"123456");
			    
			    table.appendRow();
			    table.setValue(0,"17");
			    table.setValue(1,"F");
			    table.setValue(2,"50000485");
			    table.setValue(3,"\"Zurich\"");
			    table.setValue(4,"Schulungszentrum Z?rich");
			    table.setValue(5,new java.util.Date());
			    table.setValue(6,"123456");
			    
			return table;}
		
	}
}
