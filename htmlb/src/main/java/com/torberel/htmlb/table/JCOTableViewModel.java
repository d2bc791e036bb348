package com.torberel.htmlb.table;

import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.sap.mw.jco.JCO;
import com.torberel.htmlb.type.JCOTypeUtil;

import java.util.Vector;

/**
 * A TableViewModel over a connector table: the table's rows are read once, when the model is made,
 * each field turned into its data type by JCOTypeUtil; the field names are the column identifiers
 * and the field order numbers the data columns.
 * Tables of the older connector API (JCO.Table) are read through a copy in the newer one.
 */
public class JCOTableViewModel extends DefaultTableViewModel {

	/**
	 * Makes a visible column for every field of the table.
	 */
	public JCOTableViewModel(JCoTable table) {
		this(table, true);
	}

	/**
	 * @param createColumns whether to make a visible column for every field; without, the columns
	 *        are added with addColumn
	 */
	public JCOTableViewModel(JCoTable table, boolean createColumns) {
		JCoRecordMetaData metaData = table.getRecordMetaData();
		int fieldCount = metaData.getFieldCount();
		Vector names = new Vector();
		for (int i = 0; i < fieldCount; i++)
			names.addElement(metaData.getName(i));
		Vector rows = new Vector();
		for (int row = 0; row < table.getNumRows(); row++) {
			// getField reads from the table's current row, so the cursor is moved before the
			// fields are read. Afterwards the cursor stays on the last row.
			table.setRow(row);
			Vector rowData = new Vector();
			for (int i = 0; i < fieldCount; i++)
				rowData.addElement(JCOTypeUtil.convertJCOFieldToDataType(table.getField(i)));
			rows.addElement(rowData);
		}
		// The field names become the column identifiers, so field i is data column i + 1.
		setDataVector(rows, names, createColumns);
	}

	public JCOTableViewModel(JCO.Table table) {
		this(JCOTypeUtil.toJCoTable(table), true);
	}

	public JCOTableViewModel(JCO.Table table, boolean createColumns) {
		this(JCOTypeUtil.toJCoTable(table), createColumns);
	}
}
