/*
 * Supplies JCOChartModel with a fixed eight-row table of chart sample data, split into two GROUPID
 * values with four rows each. The constructor builds the table with createDemoTable1 and passes it
 * to setDataSrc, so the data is set as soon as the object exists.
 */
package com.torberel.htmlb.testsuite.model;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.torberel.htmlb.JCOChartModel;

		public class EasyChartModel extends JCOChartModel {
		    
			public EasyChartModel() {

		        // createDemoTable1 is protected and called from the constructor, so a subclass
		        // override supplies its own table but runs before that subclass's own fields are
		        // initialized.
		        JCoTable t = createDemoTable1();
		        setDataSrc(t);
		    }

			/* create a JCoTable with the columns GROUPID, X, Y, Z, COLOR, EXTENSION
			   and some rows with sample data */
			protected JCoTable createDemoTable1(){
				// The order of these add calls fixes the positional indexes 0 to 5 used by every
				// setValue call below, so inserting a column shifts them all.
				JCoRecordMetaData md = JCo.createRecordMetaData("MyRecord");
				md.add("GROUPID", 29, 1, 1, 1, 1);
				md.add("X", 0, 50, 1, 1, 1);
				md.add("Y", 0, 50, 1, 1, 1);
				md.add("Z", 0, 50, 1, 1, 1);
				md.add("COLOR", 0, 50, 1, 1, 1);
				md.add("EXTENSION", 0, 50, 1, 1, 1);
				md.lock();
					
				JCoTable table = JCo.createTable(md);	

				// appendRow makes the new row current, so the setValue calls that follow fill that
				// row.
				table.appendRow();
				table.setValue(0, "Washers");
				table.setValue(1, "Siemens");
				table.setValue(2, "250000");
				table.setValue(3, "22");
				table.setValue(4, "34");
				table.setValue(5, "href=\"http://www.bebits.com\"");

				table.appendRow();
				table.setValue(0, "Washers");
				table.setValue(1, "Bosch");
				table.setValue(2, "230000");
				table.setValue(3, "22");
				table.setValue(4, "35");
				table.setValue(5, "href=\"http://www.fox.com\" alt=\"Test the quick brown fox\"");

				table.appendRow();
				table.setValue(0, "Washers");
				table.setValue(1, "Elektrolux");
				table.setValue(2, "56000");
				// Rows three and four skip index 3 (Z), and the DishWashers rows leave still more
				// columns unset, the last three filling only GROUPID, X and Y.
				table.setValue(4, "9");
				table.setValue(5, "href=\"http://www.vendor.example\" alt=\"The vendor website\"");

				table.appendRow();
				table.setValue(0, "Washers");
				table.setValue(1, "Zanussi");
				table.setValue(2, "36000");
				table.setValue(4, "15");
				table.setValue(5, "href=\"http://www.community.example\" alt=\"A community site on the internet\"");

				table.appendRow();
				table.setValue(0, "DishWashers");
				table.setValue(1, "Siemens");
				table.setValue(2, "150000");
				table.setValue(4, "19");

				table.appendRow();
				table.setValue(0, "DishWashers");
				table.setValue(1, "Bosch");
				table.setValue(2, "180000");

				table.appendRow();
				table.setValue(0, "DishWashers");
				table.setValue(1, "Elektrolux");
				table.setValue(2, "156000");

				table.appendRow();
				table.setValue(0, "DishWashers");
				table.setValue(1, "Zanussi");
				table.setValue(2, "123000");

				return table;

		    }
		    
		}
