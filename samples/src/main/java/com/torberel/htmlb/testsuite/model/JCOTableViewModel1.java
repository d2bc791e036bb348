/*
 * Supplies JCOTableViewModel with a hardcoded seven-column table, built once in a static factory
 * and passed to the superclass constructor. Each row is appended and then filled by column index.
 * The first row has its own values in columns 1 to 4, while later rows differ only in the counter
 * stored in column 0. Columns 5 and 6 are declared with different type and length arguments from
 * the first five and receive a date string and a digit string.
 */
package com.torberel.htmlb.testsuite.model;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.torberel.htmlb.table.JCOTableViewModel;

public class JCOTableViewModel1 extends JCOTableViewModel {

	public JCOTableViewModel1() {
		// The factory is static because an argument to super cannot use instance methods, so the
		// table is complete before the superclass receives it.
		super(createJCOTable());
	}
		
	private static JCoTable createJCOTable() {
		
		// The order of these add calls fixes the indexes 0 to 6 used by setValue below, so
		// reordering or inserting a column shifts every index.
		JCoRecordMetaData md = JCo.createRecordMetaData("MyRecord");
		md.add("PLVAR",29,1,1,1,1);
		md.add("LOCTP",29,1,1,1,1);
		md.add("LOCID",29,1,1,1,1);
		md.add("LOCSH",29,1,1,1,1);
		md.add("LOCTX",29,1,1,1,1);
		// DATE and NUMBER take different type and length arguments from the five columns before
		// them, yet their values below are still passed as strings for the table to convert.
		md.add("DATE",1,1,1,1,1);
		md.add("NUMBER",2,8,1,1,1);
		// Locking closes the field list before the table is created from it.
		md.lock();
			
		JCoTable table = JCo.createTable(md);
		// appendRow makes the new row current, so the following setValue calls fill that row.
		table.appendRow();
		table.setValue(0,"1");
		table.setValue(1,"adasda");
		table.setValue(2,"50000484");
		// Column 3 values carry literal quote characters inside the string.
		table.setValue(3,"\"Walldorf\"");
		table.setValue(4,"Schulungszentrum Walldorf");
		// Dates are given in year-month-day form.
		table.setValue(5,"2009-01-01");
		table.setValue(6,"123456");
		// From here on, rows repeat the same values in columns 1 to 6 and differ only in the
		// counter written to column 0.
		table.appendRow();
		table.setValue(0,"2");
		table.setValue(1,"F");
		table.setValue(2,"50000485");
		table.setValue(3,"\"Zurich\"");
		table.setValue(4,"Schulungszentrum Z?rich");
		table.setValue(5,"2009-01-01");
		table.setValue(6,"123456");
		table.appendRow();
		table.setValue(0,"3");
		table.setValue(1,"F");
		table.setValue(2,"50000485");
		table.setValue(3,"\"Zurich\"");
		table.setValue(4,"Schulungszentrum Z?rich");
		table.setValue(5,"2009-01-01");
		table.setValue(6,"123456");
		table.appendRow();
		table.setValue(0,"4");
		table.setValue(1,"F");
		table.setValue(2,"50000485");
		table.setValue(3,"\"Zurich\"");
		table.setValue(4,"Schulungszentrum Z?rich");
		table.setValue(5,"2009-01-01");
		table.setValue(6,"123456");
		table.appendRow();
		table.setValue(0,"5");
		table.setValue(1,"F");
		table.setValue(2,"50000485");
		table.setValue(3,"\"Zurich\"");
		table.setValue(4,"Schulungszentrum Z?rich");
		table.setValue(5,"2009-01-01");
		table.setValue(6,"123456");
		table.appendRow();
		table.setValue(0,"6");
		table.setValue(1,"F");
		table.setValue(2,"50000485");
		table.setValue(3,"\"Zurich\"");
		table.setValue(4,"Schulungszentrum Z?rich");
		table.setValue(5,"2009-01-01");
		table.setValue(6,"123456");
		table.appendRow();
		table.setValue(0,"7");
		table.setValue(1,"F");
		table.setValue(2,"50000485");
		table.setValue(3,"\"Zurich\"");
		table.setValue(4,"Schulungszentrum Z?rich");
		table.setValue(5,"2009-01-01");
		table.setValue(6,"123456");
		table.appendRow();
		table.setValue(0,"8");
		table.setValue(1,"F");
		table.setValue(2,"50000485");
		table.setValue(3,"\"Zurich\"");
		table.setValue(4,"Schulungszentrum Z?rich");
		table.setValue(5,"2009-01-01");
		table.setValue(6,"123456");
		table.appendRow();
		table.setValue(0,"9");
		table.setValue(1,"F");
		table.setValue(2,"50000485");
		table.setValue(3,"\"Zurich\"");
		table.setValue(4,"Schulungszentrum Z?rich");
		table.setValue(5,"2009-01-01");
		table.setValue(6,"123456");
		table.appendRow();
		table.setValue(0,"10");
		table.setValue(1,"F");
		table.setValue(2,"50000485");
		table.setValue(3,"\"Zurich\"");
		table.setValue(4,"Schulungszentrum Z?rich");
		table.setValue(5,"2009-01-01");
		table.setValue(6,"123456");
		table.appendRow();
		table.setValue(0,"11");
		table.setValue(1,"F");
		table.setValue(2,"50000485");
		table.setValue(3,"\"Zurich\"");
		table.setValue(4,"Schulungszentrum Z?rich");
		table.setValue(5,"2009-01-01");
		table.setValue(6,"123456");
		table.appendRow();
		table.setValue(0,"12");
		table.setValue(1,"F");
		table.setValue(2,"50000485");
		table.setValue(3,"\"Zurich\"");
		table.setValue(4,"Schulungszentrum Z?rich");
		table.setValue(5,"2009-01-01");
		table.setValue(6,"123456");
		table.appendRow();
		table.appendRow();
		table.setValue(0,"13");
		table.setValue(1,"F");
		table.setValue(2,"50000485");
		table.setValue(3,"\"Zurich\"");
		table.setValue(4,"Schulungszentrum Z?rich");
		table.setValue(5,"2009-01-01");
		table.setValue(6,"123456");
		table.appendRow();
		table.setValue(0,"14");
		table.setValue(1,"F");
		table.setValue(2,"50000485");
		table.setValue(3,"\"Zurich\"");
		table.setValue(4,"Schulungszentrum Z?rich");
		table.setValue(5,"2009-01-01");
		table.setValue(6,"123456");
		table.appendRow();
		table.setValue(0,"15");
		table.setValue(1,"F");
		table.setValue(2,"50000485");
		table.setValue(3,"\"Zurich\"");
		table.setValue(4,"Schulungszentrum Z?rich");
		table.setValue(5,"2009-01-01");
		table.setValue(6,"123456");
		table.appendRow();
		table.setValue(0,"16");
		table.setValue(1,"F");
		table.setValue(2,"50000485");
		table.setValue(3,"\"Zurich\"");
		table.setValue(4,"Schulungszentrum Z?rich");
		table.setValue(5,"2009-01-01");
		table.setValue(6,"123456");
		table.appendRow();
		table.setValue(0,"17");
		table.setValue(1,"F");
		table.setValue(2,"50000485");
		table.setValue(3,"\"Zurich\"");
		table.setValue(4,"Schulungszentrum Z?rich");
		table.setValue(5,"2009-01-01");
		table.setValue(6,"123456");
		
		return table;
	}
}
