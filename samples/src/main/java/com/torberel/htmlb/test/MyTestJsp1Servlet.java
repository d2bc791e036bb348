/*
 * Servlet whose constructor builds the same kind of list model: four rows of a JCo table, keyed by
 * KEYCOL, showing VALUE, with KEY3 selected. The model is exposed through a public field with a
 * getter and a setter.
 */
package com.torberel.htmlb.test;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.torberel.htmlb.IListModel;
import com.torberel.htmlb.JCOListModel;

import javax.servlet.http.HttpServlet;

public class MyTestJsp1Servlet extends HttpServlet {
  /**
   * Built once in the constructor, so it belongs to the servlet instance rather than to a request.
   */
  public IListModel listboxModel;

  public IListModel getListboxModel() {
    return listboxModel;
  }

  public void setListboxModel(IListModel iListboxModel) {
    this.listboxModel = iListboxModel;
  }

  public MyTestJsp1Servlet() {

    JCoRecordMetaData metaData = JCo.createRecordMetaData("ListBoxTable");
    metaData.add("KEYCOL", 29, 1, 1, 1, 1);
    metaData.add("DUMMY", 29, 1, 1, 1, 1);
    metaData.add("VALUE", 29, 1, 1, 1, 1);
    metaData.lock();

    JCoTable jcoTable = JCo.createTable(metaData);
    // Each setValue targets the row just appended, by column position 0 to 2.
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
    listboxModel.setNameOfKeyColumn("KEYCOL");
    listboxModel.setNameOfTextColumn("VALUE");
    // The selection names a key, so the row whose text ends in C starts selected.
    listboxModel.setSelection("KEY3");

  }
}
