/*
 * Builds a three-row JCo table of links, one row per link with an id, visible text, target
 * address, tooltip, click handler name and frame target, and exposes it as linkData for a page to
 * read. All fields are JCo strings, and the table is complete once the constructor returns.
 */
package com.torberel.htmlb.test;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoMetaData;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;

public class MyTestJsp5Bean
{
 public JCoTable linkData;
 public JCoTable getLinkData()
 {
  return linkData;
 }
 public void setModel(JCoTable linkData)
 {
  this.linkData = linkData;
 }
 public MyTestJsp5Bean()
 {
  JCoRecordMetaData metaData = JCo.createRecordMetaData("PosVals");
  // The order of these fields fixes the indexes 0 to 5 that setValue uses below: ID, TEXT,
  // REFERENCE, TOOLTIP, ON_CLICK, TARGET.
  metaData.add("ID", JCoMetaData.TYPE_STRING, 1, 1, 1, 1); //an easy strutcture
  metaData.add("TEXT", JCoMetaData.TYPE_STRING, 1, 1, 1, 1);
  metaData.add("REFERENCE", JCoMetaData.TYPE_STRING, 1, 1, 1, 1);
  metaData.add("TOOLTIP", JCoMetaData.TYPE_STRING, 1, 1, 1, 1);
  metaData.add("ON_CLICK", JCoMetaData.TYPE_STRING, 1, 1, 1, 1);
  metaData.add("TARGET", JCoMetaData.TYPE_STRING, 1, 1, 1, 1);
  metaData.lock();
  // The table is assigned straight to the field, so the rows appended below go into the same
  // object that getLinkData returns.
  linkData = JCo.createTable(metaData);
  linkData.appendRow();
  linkData.setValue(0, "MY_LINK_1");
  linkData.setValue(1, "First Link");
  linkData.setValue(2, "http://www.google.de");
  linkData.setValue(3, "Tooltip for the first link");
  linkData.setValue(4, "myOnClickHandler1");
  linkData.setValue(5, "_TOP");
  linkData.appendRow();
  linkData.setValue(0, "MY_LINK_2");
  linkData.setValue(1, "Second Link");
  linkData.setValue(2, "http://www.yahoo.com");
  linkData.setValue(3, "Tooltip for the second link");
  linkData.setValue(4, "myOnClickHandler2");
  linkData.setValue(5, "_TOP");
  linkData.appendRow();
  linkData.setValue(0, "MY_LINK_3");
  linkData.setValue(1, "Third Link");
  linkData.setValue(2, "http://www.vendor.example");
  linkData.setValue(3, "Tooltip for the third link");
  linkData.setValue(4, "myOnClickHandler3");
  linkData.setValue(5, "_TOP");
 }
}
