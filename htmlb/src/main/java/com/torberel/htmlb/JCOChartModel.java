package com.torberel.htmlb;

import com.sap.conn.jco.JCoTable;
import com.sap.mw.jco.JCO;
import com.torberel.htmlb.type.JCOTypeUtil;

import java.io.Serializable;

/**
 * <code>JCOChartModel</code> handles the communication between <code>Chart</code> and the SAP ABAP backend.
 * The developer can use this class instead of using his own <code>IChartModel</code> implementation.
 *
 * @see IChartModel
 */

public class JCOChartModel implements IChartModel, Serializable {
	/**
	 * Name constants for this class and its package.
	 */
	public static final String CLASS_NAME = "JCOChartModel";
	public static final String PACKAGE_NAME = "com.torberel.htmlb";

	/**
	 * Creates a model without a data source.
	 */
	public JCOChartModel() {
	} 
	/**
	 * @param newDataSrc is a <code>JCO.Table</code> object serving as the data source.
	 */
	public JCOChartModel(JCO.Table newDataSrc) {
		setDataSrc(newDataSrc);
	} 
	/**
     * @param newDataSrc is a <code>JCO.Table</code> object.
     *
     * @see #getDataSrc
     *
     */
	public void setDataSrc( JCO.Table newDataSrc ) {
		// A null table throws NullPointerException in firstRow.
		datatable = newDataSrc;
		// Resets the cursor to the first row before the columns are read.
		firstRow();
		int cols=datatable.getNumColumns();

		// Columns are matched by exact name; a column that is absent leaves its index at its
		// earlier value, 0 at first, so it reads column 0.
		for(int i=0;i<cols;i++) {
			JCO.Field curField= ((JCO.Record)datatable).getField(i);
			String curname=curField.getName();
			// With duplicate names, the last matching column wins.
			if (curname.equals("GROUPID"))
				idGroupID=i;
			if (curname.equals("X"))
				idX=i;
			if (curname.equals("Y"))
				idY=i;
			if (curname.equals("EXTENSION"))
				idExtension=i;
			if (curname.equals("COLOR"))
				idColor=i;
		}
	} 

	/**
     * @param newDataSrc is a <code>JCoTable</code> of the newer connector API; it is read through
     * a copy in the older one.
     */
	public void setDataSrc( JCoTable newDataSrc ) {
		setDataSrc(JCOTypeUtil.toJCOTable(newDataSrc));
	}

	/**
     * Returns the <code>JCOTable</code> serving as the data src.
     *
     *
     */
	public JCO.Table getDataSrc() {
		return datatable;
	} 

	/**
     * Returns the number of columns in the table returned by <code>getDataSrc()</code>.
     *
     *
     */
	public int getNumColumns() {
		if (datatable!=null)
				return datatable.getNumColumns();
		else
				return 0;
	} 	

	/**
     * Returns the number of rows in the table returned by <code>getDataSrc()</code>.
     *
     *
     */
	public int getNumRows() {
		if (datatable!=null)
				return datatable.getNumRows();
		else
				return 0;
	} 	


	/**
     * Returns the current row to read the data from.
     *
     **/
	public int getRow() {
		return curRow;
	} 	

	/**
     * Sets the current row to the given row and returns it.
     *
     */
	public int getRow(int which) {
		// Moves the table cursor to the given row and keeps curRow in step with it.
		datatable.setRow(which);
		curRow=which;
		return curRow;
	} 	

	/**
     * Sets the current row to the first row.
     *
     */
	public int firstRow() {
		datatable.firstRow();
		curRow=0;
		return curRow;
	} 	

	/**
     * Moves to the next row. Returns false if no more rows are available.
     *
     */
	public boolean nextRow() {
		if (datatable!=null) {
				// curRow is increased even when no further row exists, so after the end it is one
				// past the last row.
				curRow++;
				return datatable.nextRow();
		}
		else
				return false;
	} 	
	/**
     * Returns the name of the column at the given index, 0 is the first column.
     *
     * @param which is an integer, the column's index.
     *
     */
	public String getFieldName(int which) {
		if (datatable!=null) {
				JCO.Field curField= ((JCO.Record)datatable).getField(which);
				return curField.getName();
		}
		else
				return null;
	} 	
	/**
     * Returns the value of the field at the given index in the current row, 0 is the first column.
     *
     * @param which is an integer, the field to read.
     *
     */
	public String getFieldValue(int which) {
		if (datatable!=null) {
				JCO.Field curField= ((JCO.Record)datatable).getField(which);
				return curField.getString();
		}
		else
				return null;
	} 	

	/**
     * Returns the groupid of the  current row.
     *
     */
	public String getGroupId() {
		if (datatable!=null) {
				// Reads through the index found in setDataSrc, in the current row.
				JCO.Field field= ((JCO.Record)datatable).getField(idGroupID);
				return field.getString();
		} else
				return null;
	} 	

	/**
     * Returns the x value of the current row.
     *
     */
	public String getX() {
		if (datatable!=null) {
				JCO.Field field= ((JCO.Record)datatable).getField(idX);
				return field.getString();
		} else
				return null;
	} 	

	/**
     * Returns the y value of the current row.
     *
     */
	public String getY() {
		if (datatable!=null) {
				JCO.Field field= ((JCO.Record)datatable).getField(idY);
				return field.getString();
		} else
				return null;
	} 	

	/**
     * Returns the extension value of the current row.
     *
     */
	public String getExtension() {
		if (datatable!=null) {
				JCO.Field field= ((JCO.Record)datatable).getField(idExtension);
				return field.getString();
		} else
				return null;
	} 	


	/**
     * Returns the 'color' extension of the current row.
     *
     */
	public String getColor() {
		if (datatable!=null) {
				JCO.Field field= ((JCO.Record)datatable).getField(idColor);
				return field.getString();
		} else
				return null;
	} 	


	/**
     * Index of the actual row.
     *
     */
	int curRow=0;

	/**
     * JCO.Table holding the data.
     *
     */
	JCO.Table datatable;

	/**
     * Table field indexes for the groupid.
     *
     */
	int idGroupID;

	/**
     * Table field indexes for the x value.
     *
     */
	int idX;

	/**
     * Table field indexes for the y value.
     *
     */
	int idY;

	/**
     * Table field indexes for the extension.
     *
     */
	int idExtension;

	/**
     * Table field indexes for the color information.
     *
     */
	int idColor=0;


}
