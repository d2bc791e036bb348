/*
 * Supplies a chart model for a page: the constructor builds a JCOChartModel, feeds it a JCo table
 * from createDemoTable1, and exposes it as an IChartModel. The table holds two groups, Washers and
 * DishWashers, of four rows each, with the fields GROUPID, X, Y, Z, COLOR and EXTENSION.
 */
package com.torberel.htmlb.test;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoMetaData;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.torberel.htmlb.IChartModel;
import com.torberel.htmlb.JCOChartModel;

public class MyTestJsp4Bean
{
 public IChartModel model;
 public IChartModel getModel()
 {
  return model;
 }
 public void setModel(IChartModel model)
 {
  this.model = model;
 }
 public MyTestJsp4Bean()
 {
  // The field is typed as the interface, so the cast is needed to reach setDataSrc, and the data
  // source is attached in the constructor before any caller can read the model.
  model = new JCOChartModel();
  ((JCOChartModel)model).setDataSrc(createDemoTable1());
 }
  protected JCoTable createDemoTable1()
 {
  JCoRecordMetaData metaData = JCo.createRecordMetaData("PosVals");
  metaData.add("GROUPID", JCoMetaData.TYPE_STRING, 1, 1, 1, 1); //an easy strutcture
  // X to COLOR are fixed-length character fields of 50 bytes and EXTENSION has 150, and all values
  // are set as strings, so the numbers in Y and COLOR are stored as text.
  metaData.add("X", JCoMetaData.TYPE_CHAR, 50, 1, 1, 1);
  metaData.add("Y", JCoMetaData.TYPE_CHAR, 50, 1, 1, 1);
  metaData.add("Z", JCoMetaData.TYPE_CHAR, 50, 1, 1, 1);
  metaData.add("COLOR", JCoMetaData.TYPE_CHAR, 50, 1, 1, 1);
  metaData.add("EXTENSION", JCoMetaData.TYPE_CHAR, 150, 1, 1, 1);
  metaData.lock();
  JCoTable table = JCo.createTable(metaData);
  table.appendRow();        
  table.setValue(0, "Washers");
  table.setValue(1, "Siemens");
  table.setValue(2, "250000");
  table.setValue(3, "22");
  table.setValue(4, "34");
  // EXTENSION holds HTML attribute text such as href and alt, with the inner quotes escaped for
  // Java.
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
  // From this row on, some fields are not set and keep whatever value the new row was given by
  // appendRow; the last three rows set only GROUPID, X and Y.
  table.setValue(2, "56000");
  table.setValue(4, "9");
  table.setValue(5, "href=\"http://www.vendor.example\" alt=\"The vendor website\"");
  table.appendRow();        
  table.setValue(0, "Washers");
  table.setValue(1, "Zanussi");
  table.setValue(2, "36000");
  table.setValue(4, "15");
  table.setValue(5, "href=\"http://www.community.example\" alt=\"The community site on the internet\"");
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
