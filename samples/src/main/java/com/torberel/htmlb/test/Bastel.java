/*
 * Servlet that exercises many htmlb controls on one page and echoes back what the browser submits.
 * service looks at the current htmlb event rather than the HTTP method. With no event it calls
 * doGet, which builds a tab strip, a grid of labelled inputs, a checkbox, two dropdown lists (one
 * fed from a JCo table), a button and three colored groups, then renders them all. With an event
 * it calls doPost, which reads several of those controls back by the ids assigned in doGet and
 * writes their values into a result page, so the ids in both methods must stay in step. escapeHtml
 * is applied to the text values before they are written.
 */
package com.torberel.htmlb.test;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.torberel.htmlb.Button;
import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.Group;
import com.torberel.htmlb.IListModel;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.JCOListModel;
import com.torberel.htmlb.TabStrip;
import com.torberel.htmlb.TabStripItem;
import com.torberel.htmlb.TextEdit;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.CellHAlign;
import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.enum_.GroupDesign;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.type.DataDate;
import com.torberel.htmlb.util.TestUtil;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * An Experimental function for all kind of tests...
 *
 */
public class Bastel extends HttpServlet {
  
  /**
   * Main service entry
   */
  protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException  {
      // This context is only used to look at the current event; doGet and doPost each create their
      // own context from the same request and response.
      IPageContext myContext = PageContextFactory.createPageContext(request, response);
      com.torberel.htmlb.event.Event myEvent = myContext.getCurrentEvent();
      // A request without an htmlb event, such as a first visit, gets the input page; any request
      // with an event goes to the result page, whatever its HTTP method.
      if (myEvent == null){
          doGet(request,response);
      }
      else{
          doPost(request,response);
      }
    
  }
  
  
  /**
   * Process GET actions
   */
  protected void doGet(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException {
      IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);
        
      Document myDocument = myContext.createDocument("Huhu");
      
      Form myForm = myContext.createForm();
      
      TabStrip myTabStrip = new TabStrip("TABSTRIP");
      myTabStrip.setHAlign(CellHAlign.LEFT);
      myTabStrip.setBodyHeight("200 px");
      myTabStrip.setWidth("600");
      
        // addTab takes a number; tabs are added with 5, 3 and 1 in that order, so "Tab 1" is the
        // one added with 5.
        TabStripItem myItem = myTabStrip.addTab(5);
        myItem.setTooltip("This is tab 1");
        myItem.setTitle("Tab 1");

        TextEdit myTextEdit = new TextEdit("TEXT_EDIT5");
        myTextEdit.setText("Please enter something more sensible than this.\nThis is nonsense.\n");
        myItem.setBody(myTextEdit);

      myItem = myTabStrip.addTab(3);
      myItem.setTooltip("This is a tab, too");
      myItem.setTitle("Tab 2");

        TextView myTextView = new TextView();
        myTextView.setText("Hallo Welt!");
        myItem.setBody(myTextView);
        
      myItem = myTabStrip.addTab(1);
      myItem.setTooltip("YAT - Yet Another Tab");
      myItem.setTitle("Tab 3");

        myTextView = new TextView();
        myTextView.setText("Hello World!");
        myItem.setBody(myTextView);
        
      // The selection and the select handler below both use 3, the number given to addTab for "Tab
      // 2"; all three must change together to keep referring to that tab.
      myTabStrip.setSelection(3);
      
      // The server event "sayHello" fires when that tab is selected; doPost reports any event
      // generically through TestUtil and does not dispatch on this name.
      myTabStrip.getItem(3).setOnSelect("sayHello");
    
      myForm.addComponent(myTabStrip);
      
      // Grid rows are chosen by the counter line, which is incremented before each new row, so the
      // first row used is 1.
      GridLayout myGrid = new GridLayout(5,5);
      myForm.addComponent (myGrid);
      
      int line = 0;
      myTextView = new TextView();
      myTextView.setDesign(TextViewDesign.LABEL);
      myTextView.setText("Enter something important");
      myTextView.setTooltip("And I mean important");
      myTextView.setRequired(true);
      line++;
      myGrid.addComponent (line, 1, myTextView);
     
      InputField myInputField = new InputField("ImportantInput");
      // The value is a date object; doPost reads this field back and prints its value's toString.
      myInputField.setValue(new DataDate("2001-03-14"));
      myInputField.setShowHelp(true);
      myInputField.setWidth("87");
      myGrid.addComponent(line, 2, myInputField);
      
      myTextView = new TextView();
      myTextView.setDesign(TextViewDesign.LABEL);
      myTextView.setText("Enter something important");
      line++;
      myGrid.addComponent (line, 1, myTextView);
     
      myInputField = new InputField("ImportantInput2");
      myInputField.setType(DataType.STRING);
      myInputField.setValue("Hasdl\"jahsldkjhHi");
      myGrid.addComponent(line, 2, myInputField);
     
      
      myTextView = new TextView();
      myTextView.setDesign(TextViewDesign.LABEL);
      myTextView.setText("Enter something important");
      line++;
      myGrid.addComponent (line, 1, myTextView);
     
      myInputField = new InputField("ImportantInput3");
      // Marked invalid; doPost also reads this field back by its id.
      myInputField.setInvalid(true);
      myGrid.addComponent(line, 2, myInputField);
      
     
      myTextView = new TextView();
      myTextView.setDesign(TextViewDesign.LABEL);
      myTextView.setText("blubb");
      line++;
      myGrid.addComponent (line, 1, myTextView);
     
      myInputField = new InputField("ImportantInput4");
      myInputField.setDate("2001-03-14");
      myGrid.addComponent(line, 2, myInputField);
      
      myTextView = new TextView();
      myTextView.setDesign(TextViewDesign.LABEL);
      myTextView.setText("blubb");
      line++;
      myGrid.addComponent (line, 1, myTextView);
     
      Checkbox aSingleCB = new Checkbox("CHECKBOX_1");
      aSingleCB.setText("Uncheck me if you like");
      aSingleCB.setChecked(true);
      // This is the second increment in a row, so the "blubb" label stays alone on row 5 and the
      // checkbox lands in column 2 of row 6.
      line++;
      myGrid.addComponent (line, 2, aSingleCB);
      
      DropdownListBox myListBox = new DropdownListBox("NamesBox");
      myListBox.addItem("Key1", "Hallo Welt");
      myListBox.addItem("Key2", "Another brick in the wall");
      myListBox.addItem("Key3", "Still testing");
      // Preselects the "Key2" item; on submit doPost prints the key of whatever item is selected
      // then.
      myListBox.setSelection("Key2");
      line++;
      myGrid.addComponent (line, 2, myListBox);

      
      myTextEdit = new TextEdit("TEXT_EDIT");
        myTextEdit.setText("Please enter something more sensible than this.\nThis is nonsense.\n");
        myForm.addComponent(myTextEdit);
        line++;
        // Row 8 holds this TextEdit in column 2 and its required label in column 1; doPost reads
        // it back by the id TEXT_EDIT.
        myGrid.addComponent (line, 2, myTextEdit);
      myTextView = new TextView();
      myTextView.setDesign(TextViewDesign.LABEL);
      myTextView.setText("hguh?");
      myTextView.setRequired(true);
      myGrid.addComponent (line, 1, myTextView);
      

      JCoRecordMetaData metaData;
      JCoTable table;

      // Builds a three-column JCo table in memory to serve as the data source for the second
      // dropdown list.
      metaData = JCo.createRecordMetaData("JcoDdlbTable");
      metaData.add("KEYCOL", 29, 1, 1, 1, 1);
      metaData.add("DUMMY", 29, 1, 1, 1, 1);
      metaData.add("VALUE", 29, 1, 1, 1, 1);
      // Fixes the column list before a table is created from it.
      metaData.lock();

      table = JCo.createTable(metaData);

      // appendRow adds a row and makes it the current one, so the setValue calls that follow, by
      // column index 0 to 2, fill that new row.
      table.appendRow();
      table.setValue(0, "KEY1");
      table.setValue(1, "alsdkfasdf");
      table.setValue(2, "Schl\u00fcssel A");
      
      table.appendRow();
      table.setValue(0,"KEY2");
      table.setValue(1,"alsdkfasdf");
      table.setValue(2,"Schl\u00fcssel D");

      table.appendRow();
      table.setValue(0,"KEY3");
      table.setValue(1,"alsdkfasdf");
      table.setValue(2,"Schl\u00fcssel C");
      
      table.appendRow();
      table.setValue(0,"KEY4");
      table.setValue(1,"alsdkfasdf");
      table.setValue(2,"Schl\u00fcssel B");
      
      // The model takes KEYCOL as the key and VALUE as the text shown; the DUMMY column is not
      // named to it. Selecting "KEY3" preselects the third row, whose text is "Schlüssel C".
      IListModel listboxModel = new JCOListModel(table);
      listboxModel.setNameOfKeyColumn("KEYCOL");
      listboxModel.setNameOfTextColumn("VALUE");
      listboxModel.setSelection("KEY3");

      myListBox = new DropdownListBox("JcoDdlb");
      myListBox.setModel(listboxModel);
      // The client script runs in the browser on selection and sets htmlbevent.cancelSubmit to
      // true when the user declines the confirm dialog; the server event is USER_SELECTED.
      myListBox.setOnSelect("USER_SELECTED");
      myListBox.setOnClientSelect(" if (!confirm('Send event to server?')) htmlbevent.cancelSubmit=true;");
      line++;
      myGrid.addComponent (line, 2, myListBox);

      Button myButton = new Button("Hallo");
      myButton.setText("Click me!");
      myButton.setTooltip("Hi there!");
      // Same pattern as the dropdown: a declined confirm sets htmlbevent.cancelSubmit to true, and
      // the server click event is doSomething.
      myButton.setOnClientClick(" if (!confirm('really?')) htmlbevent.cancelSubmit=true;");
      myButton.setOnClick("doSomething");
      line++;
      myGrid.addComponent (line, 2,myButton);
      
      // Raw HTML opens a table row; with the raw text added after each group it yields three
      // cells, one per group, and the closing tags added at the end balance the tags opened here.
      myForm.addRawText ("<table><tr><td>");
      Group myGroup = new Group();
      myGroup.setDesign(GroupDesign.SAPCOLOR);
      myGroup.setTitle("SAPColor");
      myForm.addComponent(myGroup);
      
        myTextEdit = new TextEdit("TEXT_EDIT2");
        myTextEdit.setText("Please enter something more sensible than this.\nThis is nonsense.\n");
        myGroup.addComponent(myTextEdit);
        
      myForm.addRawText ("</td><td>");
      myGroup = new Group();
      myGroup.setDesign(GroupDesign.PRIMARYCOLOR);
      myGroup.setTitle("Primary Color");
      myForm.addComponent(myGroup);

        myTextEdit = new TextEdit("TEXT_EDIT3");
        myTextEdit.setText("Please enter something more sensible than this.\nThis is nonsense.\n");
        myGroup.addComponent(myTextEdit);

      myForm.addRawText ("</td><td>");
      myGroup = new Group();
      myGroup.setDesign(GroupDesign.SECONDARYCOLOR);
      myGroup.setTitle("Secondary Color, don't shout here");
      myForm.addComponent(myGroup);

        myTextEdit = new TextEdit("TEXT_EDIT4");
        myTextEdit.setText("Please enter something more sensible than this.\nThis is nonsense.\n");
        myGroup.addComponent(myTextEdit);
      
      myForm.addRawText ("</td></tr></table><p>");

      // The log lines bracket rendering, so the log shows whether the render call returned.
      TestUtil.logMessage("rendering Bastel");
      myDocument.render(myContext);
      TestUtil.logMessage("Bastel rendered");
  }
  
  /**
     * Process POST actions: renders the event and the submitted component values
     */
  protected void doPost(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException  {
      IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);
      
      // The render calls with 0 here and 1 at the end surround everything written below through
      // the context's writer, so they must stay first and last.
      Document doc = myContext.createDocument("result");
      doc.render(0, myContext);
      
      Event myEvent = myContext.getCurrentEvent();
      
      java.io.Writer out = myContext.getWriter();

      out.write("<p>Hi!</p>");
      TestUtil.renderEvent(myEvent, out);
      // The casts assume this id still belongs to an InputField whose value is an
      // AbstractDataType, as set up in doGet.
      InputField field = (InputField) myContext.getComponentForId("ImportantInput");
      AbstractDataType data = (AbstractDataType) field.getValue();
      
      out.write("<table border=1><tr>");
      // Submitted text passes through escapeHtml; if it returned null, string concatenation would
      // print "null".
      out.write ("<td>Inputfield 'ImportantInput': </td><td>" + escapeHtml(data.toString()));
      out.write("</td></tr><tr>");
            
      
      field = (InputField) myContext.getComponentForId("ImportantInput3");
      data = (AbstractDataType) field.getValue();
      
      out.write ("<td>Inputfield 'ImportantInput3': </td><td>" + escapeHtml(data.toString()));
      out.write("</td></tr><tr>");
            
      
      DropdownListBox d = (DropdownListBox) myContext.getComponentForId("NamesBox");
      String selected = d.getSelection();
      
      out.write ("<td>DropdownListBox 'NamesBox': </td><td>" + escapeHtml(selected));
      out.write("</td></tr><tr>");
            
      
      Checkbox cb = (Checkbox) myContext.getComponentForId("CHECKBOX_1");
      boolean checked = cb.isChecked();
      
      // The boolean here and the tab selection number below are written without escaping, since
      // their text holds no markup characters.
      out.write ("<td>Checkbox 'CHECKBOX_1': </td><td>" + checked);
      out.write("</td></tr><tr>");

      TabStrip ts = (TabStrip) myContext.getComponentForId("TABSTRIP");
      // Prints the tab strip's selection as it stands after the submit, which can be compared with
      // the 3 set in doGet.
      int selection = ts.getSelection();
      
      out.write ("<td>TabStrip 'TABSTRIP': </td><td>" + selection);
      out.write("</td></tr><tr>");

      TextEdit te = (TextEdit) myContext.getComponentForId("TEXT_EDIT");
      String text = te.getText();
      out.write ("<td>TextEdit 'TEXT_EDIT': </td><td>" + escapeHtml(text));
      out.write("</td></tr><tr><td>");

      out.write("</td></tr></table>");
      
      // Append all request parameters to response...
      TestUtil.renderRequestParams(theRequest, out);
      
      // Closes the document opened by the render call with 0 above.
      doc.render(1, myContext);
      
  }

  /**
   * Escapes HTML special characters of user supplied values before writing them to the page.
   */
  private static String escapeHtml(String value) {
      // Null is returned as null, not as an empty string.
      if (value == null) {
          return null;
      }
      // Starts at the input length, which is enough when nothing needs escaping; each escaped
      // character adds 3 to 5 more, for example "a<b" of length 3 becomes "a&lt;b" of length 6.
      StringBuffer result = new StringBuffer(value.length());
      // Only the five characters listed are replaced by entities; every other char is copied
      // unchanged, so "it's" becomes "it&#39;s".
      for (int pos = 0; pos < value.length(); pos++) {
          char ch = value.charAt(pos);
          switch (ch) {
              case '<': result.append("&lt;"); break;
              case '>': result.append("&gt;"); break;
              case '&': result.append("&amp;"); break;
              case '"': result.append("&quot;"); break;
              case '\'': result.append("&#39;"); break;
              default: result.append(ch);
          }
      }
      return result.toString();
  }
}
