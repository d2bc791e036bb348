/*
 * Bean whose constructor builds a list model over a four-row JCo table, using KEYCOL as keys and
 * VALUE as display texts, with KEY3 preselected.
 */
package com.torberel.htmlb.test;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.torberel.htmlb.IListModel;
import com.torberel.htmlb.JCOListModel;

public class MyTestJsp1Bean {
  public IListModel listboxModel;

  public IListModel getListboxModel() {
    return listboxModel;
  }

  public void setListboxModel(IListModel iListboxModel) {
    this.listboxModel = iListboxModel;
  }

  public MyTestJsp1Bean() {

    JCoRecordMetaData metaData = JCo.createRecordMetaData("ListBoxTable");
    metaData.add("KEYCOL", 29, 1, 1, 1, 1);
    metaData.add("DUMMY", 29, 1, 1, 1, 1);
    metaData.add("VALUE", 29, 1, 1, 1, 1);
    // The metadata is locked before JCo.createTable uses it.
    metaData.lock();

    JCoTable jcoTable = JCo.createTable(metaData);
    // appendRow makes the new row current, so each following setValue fills it by column position:
    // 0 for KEYCOL, 1 for DUMMY, 2 for VALUE.
    jcoTable.appendRow();
    jcoTable.setValue(0, "KEY1");
    jcoTable.setValue(1, "alsdkfasdf");
    jcoTable.setValue(2, "Schl\u00fcssel A");
    jcoTable.appendRow();
    jcoTable.setValue(0, "KEY2");
    jcoTable.setValue(1, "alsdkfasdf");
    jcoTable.setValue(2, "Schl\u00fcssel D");
    jcoTable.appendRow();
    jcoTable.setValue(0, "KEY3");
    jcoTable.setValue(1, "alsdkfasdf");
    jcoTable.setValue(2, "Schl\u00fcssel C");
    jcoTable.appendRow();
    jcoTable.setValue(0, "KEY4");
    jcoTable.setValue(1, "alsdkfasdf");
    jcoTable.setValue(2, "Schl\u00fcssel B");

    listboxModel = new JCOListModel(jcoTable);
    // Only KEYCOL and VALUE are bound to the model; DUMMY is filled but not named here.
    listboxModel.setNameOfKeyColumn("KEYCOL");
    listboxModel.setNameOfTextColumn("VALUE");
    listboxModel.setSelection("KEY3");

  }
}
