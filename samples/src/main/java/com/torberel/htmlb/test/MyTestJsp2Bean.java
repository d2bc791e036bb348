/*
 * Builds an in-memory JCo table of five string fields and fifteen rows, then wraps it in a
 * JCOTableViewModel that a page reads through getModel. The constructor calls createJcoTable
 * first, since the view model needs the finished table, and only then changes the model: the
 * column at index 4 becomes a link column keyed to the LOCTX field, and the key column is set to
 * 1. setModel only assigns the field, so a model passed in later does not get these column
 * settings unless the caller applies them.
 */
package com.torberel.htmlb.test;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoMetaData;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.table.JCOTableViewModel;
import com.torberel.htmlb.table.TableViewModel;

public class MyTestJsp2Bean
{
 public JCOTableViewModel model;
 /**
  * Returns the concrete model under its wider TableViewModel type, while the field stays a
  * JCOTableViewModel.
  */
 public TableViewModel getModel()
 {
  return model;
 }
 public void setModel(JCOTableViewModel model)
 {
  this.model = model;
 }
 public MyTestJsp2Bean()
 {
  JCoTable myTable = createJcoTable();
  // The view model is built from the filled table, so every row appended in createJcoTable is
  // present before the column settings below are applied.
  model = new JCOTableViewModel(myTable);
  // Column index 4 is paired with the LOCTX key set on the next line, and both calls go through
  // getColumnAt(4), so changing the index means changing both lines.
  model.getColumnAt(4).setType(TableColumnType.LINK);
  model.getColumnAt(4).setLinkColumnKey("LOCTX");
  model.setKeyColumn(1);
 }
 private JCoTable createJcoTable()
 {
  JCoRecordMetaData metaData = JCo.createRecordMetaData("ASDA");
  // The order of these add calls fixes the field indexes 0 to 4 that setValue uses below, with
  // LOCTX at index 4, and every field gets the same numeric length and offset arguments.
  metaData.add("PLVAR", JCoMetaData.TYPE_STRING, 1, 1, 1, 1); //an easy strutcture
  metaData.add("LOCTP", JCoMetaData.TYPE_STRING, 1, 1, 1, 1);
  metaData.add("LOCID", JCoMetaData.TYPE_STRING, 1, 1, 1, 1);
  metaData.add("LOCSH", JCoMetaData.TYPE_STRING, 1, 1, 1, 1);
  metaData.add("LOCTX", JCoMetaData.TYPE_STRING, 1, 1, 1, 1);
  // lock freezes the layout before JCo.createTable builds a table from it, so every field must be
  // added above this line.
  metaData.lock();
  JCoTable table = JCo.createTable(metaData);
  // appendRow makes the new row the current one, so the index-based setValue calls that follow
  // fill that row, and each block of five calls repeats this for one more row.
  table.appendRow();
  table.setValue(0, "01");
  table.setValue(1, "F");
  table.setValue(2, "50000484");
  table.setValue(3, "Walldorf");
  table.setValue(4, "Schulungszentrum Walldorf");

  table.appendRow();
  table.setValue(0, "01");
  table.setValue(1, "F");
  table.setValue(2, "50000485");
  table.setValue(3, "Zürich");
  table.setValue(4, "Schulungszentrum Zürich");

  table.appendRow();
  table.setValue(0, "01");
  table.setValue(1, "F");
  table.setValue(2, "50000486");
  table.setValue(3, "Wien");
  table.setValue(4, "Schulungszentrum Wien");

  table.appendRow();
  table.setValue(0, "01");
  table.setValue(1, "F");
  table.setValue(2, "50000733");
  table.setValue(3, "Los Angeles");
  table.setValue(4, "Los Angeles Schulungszentrum");

  table.appendRow();
  table.setValue(0, "01");
  table.setValue(1, "F");
  table.setValue(2, "50000734");
  table.setValue(3, "Philadelphia");
  table.setValue(4, "Philadelphia Schulungszentrum");

  table.appendRow();
  table.setValue(0, "01");
  table.setValue(1, "F");
  table.setValue(2, "50000736");
  table.setValue(3, "Atlanta");
  table.setValue(4, "Atlanta Schulungszentrum");

  table.appendRow();
  table.setValue(0, "01");
  table.setValue(1, "F");
  table.setValue(2, "50000737");
  table.setValue(3, "Chicago");
  table.setValue(4, "Chicago Schulungszentrum");

  table.appendRow();
  table.setValue(0, "01");
  table.setValue(1, "F");
  table.setValue(2, "50000738");
  table.setValue(3, "New York");
  table.setValue(4, "New York Schulungszentrum");

  table.appendRow();
  table.setValue(0, "01");
  table.setValue(1, "F");
  table.setValue(2, "50000739");
  table.setValue(3, "Montreal");
  table.setValue(4, "Montreal Schulungszentrum");

  table.appendRow();
  table.setValue(0, "01");
  table.setValue(1, "F");
  table.setValue(2, "50000740");
  table.setValue(3, "Toronto");
  table.setValue(4, "Toronto Schulungszentrum");

  table.appendRow();
  table.setValue(0, "01");
  table.setValue(1, "F");
  table.setValue(2, "50000741");
  table.setValue(3, "London");
  table.setValue(4, "London Schulungszentrum");

  table.appendRow();
  table.setValue(0, "01");
  table.setValue(1, "F");
  table.setValue(2, "50000742");
  table.setValue(3, "Hamburg");
  table.setValue(4, "Hamburg Schulungszentrum");

  table.appendRow();
  table.setValue(0, "01");
  table.setValue(1, "F");
  table.setValue(2, "50000743");
  table.setValue(3, "Berlin");
  table.setValue(4, "Berlin Schulungszentrum");

  table.appendRow();
  table.setValue(0, "01");
  table.setValue(1, "F");
  table.setValue(2, "50000744");
  table.setValue(3, "Dresden");
  table.setValue(4, "Dresden Schulungszentrum");

  table.appendRow();
  table.setValue(0, "01");
  table.setValue(1, "F");
  table.setValue(2, "50000744");
  table.setValue(3, "Frankfurt");
  table.setValue(4, "Frankfurt Schulungszentrum");

  table.appendRow();
  table.setValue(0, "01");
  table.setValue(1, "F");
  table.setValue(2, "50000744");
  table.setValue(3, "Mexico");
  table.setValue(4, "Mexico Schulungszentrum");
  return table;
 }
}
