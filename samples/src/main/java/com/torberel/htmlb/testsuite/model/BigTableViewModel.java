/*
 * Supplies JCOTableViewModel with a generated table of 500 rows and four text columns.
 */
package com.torberel.htmlb.testsuite.model;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.torberel.htmlb.table.JCOTableViewModel;

public class BigTableViewModel extends JCOTableViewModel {

	public BigTableViewModel() {
		// Static because an argument to super cannot call instance methods.
		super(createJCOTable());

	}

	private static JCoTable createJCOTable() {

		JCoRecordMetaData md = JCo.createRecordMetaData("MyRecord");
		md.add("Column1", 29, 1, 1, 1, 1);
		md.add("Column2", 29, 1, 1, 1, 1);
		md.add("Column3", 29, 1, 1, 1, 1);
		md.add("Column4", 29, 1, 1, 1, 1);
		md.lock();
			
		JCoTable table = JCo.createTable(md);	
			
		for (int i = 0; i < 500; i++) {
			table.appendRow();
			// Indexes follow the order the columns were added, so row 0 reads "Column 1 Row 0" and
			// the loop ends at row 499.
			table.setValue(0, "Column 1 Row " + i);
			table.setValue(1, "Column 2 Row " + i);
			table.setValue(2, "Column 3 Row " + i);
			table.setValue(3, "Column 4 Row " + i);

		}

		return table;
	}

}
