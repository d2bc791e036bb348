/*
 * Supplies JCOTableViewModel with a one-column table that holds one style name per row, in a fixed
 * order. The table is built in a static factory and passed to super, so it is complete before the
 * superclass receives it.
 */
package com.torberel.htmlb.testsuite.model;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.torberel.htmlb.table.JCOTableViewModel;

public class JCOTableViewStyleModel extends JCOTableViewModel{

	public JCOTableViewStyleModel() {
		// A static factory is used because an argument to super cannot call instance methods.
		super(createJCOTable());
	}
		
	private static JCoTable createJCOTable() {
		
		JCoRecordMetaData md = JCo.createRecordMetaData("MyRecord");
		// There is a single column, so every setValue below writes index 0.
		md.add("Style",29,1,1,1,1);
		md.lock();
		JCoTable table = JCo.createTable(md);
			
		// Each appendRow makes the new row current before its name is set, so row order follows
		// the order of these calls.
		table.appendRow();
		table.setValue(0,"STANDARD");
		table.appendRow();
		table.setValue(0,"TOTAL");
		table.appendRow();
		table.setValue(0,"SUBTOTAL");
		table.appendRow();
		table.setValue(0,"SUBTOTAL_LIGHT");
		table.appendRow();
		table.setValue(0,"POSITIVE");
		table.appendRow();
		table.setValue(0,"NEGATIVE");
		table.appendRow();
		table.setValue(0,"MARKED");
		table.appendRow();
		table.setValue(0,"GROUP_LEVEL1");
		table.appendRow();
		table.setValue(0,"GROUP_LEVEL2");
		table.appendRow();
		table.setValue(0,"GROUP_LEVEL3");
		table.appendRow();
		table.setValue(0,"BADVALUE_DARK");
		table.appendRow();
		table.setValue(0,"BADVALUE_MEDIUM");
		table.appendRow();
		table.setValue(0,"BADVALUE_LIGHT");
		table.appendRow();
		table.setValue(0,"GOODVALUE_DARK");
		table.appendRow();
		table.setValue(0,"GOODVALUE_MEDIUM");
		table.appendRow();
		table.setValue(0,"GOODVALUE_LIGHT");
		table.appendRow();
		table.setValue(0,"CRITICALVALUE_DARK");
		table.appendRow();
		table.setValue(0,"CRITICALVALUE_MEDIUM");
		table.appendRow();
		table.setValue(0,"CRITICALVALUE_LIGHT");
		table.appendRow();
		table.setValue(0,"GROUP_HIGHLIGHTED");
		table.appendRow();
		table.setValue(0,"GROUP_HIGHLIGHTED_LIGHT");
		table.appendRow();
		table.setValue(0,"KEY_MEDIUM");
		
		return table;
	}
}
