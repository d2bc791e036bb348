package com.torberel.htmlb.samples;

import com.torberel.htmlb.Form;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.enum_.TableNavigationMode;
import com.torberel.htmlb.enum_.TableSelectionMode;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.TableNavigationEvent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.table.DefaultTableViewModel;
import com.torberel.htmlb.table.TableColumn;
import com.torberel.htmlb.table.TableView;
import com.torberel.htmlb.type.DataString;
import com.torberel.htmlb.util.TestUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TableViewScrollEdit extends HttpServlet
{
  /**
   * Session-style attribute keys; the model is stored once under MODEL_KEY and reused so edits
   * survive between requests.
   */
  public static final String MODEL_KEY = "TABLE_MODEL";
  /**
   * Read below but never written here, so selections stays null unless set elsewhere.
   */
  public static final String SELECTION_KEY = "SELECTION_ARRAY";

  // data to load in the cells of the table
  static Object[][] data = {
    {"Apple","http://www.apple.com/","something fruity"},
    {"IBM","http://www.ibm.com/","Big Blue(s)"},
    {"Dell","http://www.dell.com/","CEO of the year?"},
    {"Compaq","http://www.compaq.com/","What's up with Big Q?"},
    {"Hewlett Packard","http://www.hp.com/","HP? Like the ketchup?"},
    {"Gateway","http://www.gateway.com/","Do they still exist?"},
    {"Commodore","http://???/","Just a letter box"},
    {"Atari","http://www.atari.com/","now part of Hasbro"},
    {"Sinclair","http://www.sinclair.co.uk/","RIP"},
    {"Sharp","http://www.sharp.com/","Yes, they did build computers"},
    {"Acorn","http://www.acorn.co.uk/","Remember the BBC series?"},
    {"Altair","-none-","Legendary"}
  };
    // column titles for the table
  static Object[] colnames = {"Name","Website","Comment"};

  // ---------- Request handling----------
  /**
   * Processes GET requests. Simply passes call to POST method.
   * @param request htmlbrequest
   * @param response htmlbresponse
   */
    protected void doGet(HttpServletRequest request,
                         HttpServletResponse response) throws ServletException,
        IOException
    {
      doPost(request,response);
    }

    /**
     * Processes POST requests. Stuff happens here !
     * @param request htmlbrequest
     * @param response htmlbresponse
     */
    protected void doPost(HttpServletRequest request,
                          HttpServletResponse response) throws ServletException,
        IOException
    {
      // Rows are 1-based; without a navigation event the table starts at its first row.
      int firstRow = 1;

      //Pagecontext
      IPageContext myContext = PageContextFactory.createPageContext(request, response);

      Event myEvent = myContext.getCurrentEvent();

      // Since a TableView needs a TableViewModel
      //use the same one every time we are called to maintain any data changes
      DefaultTableViewModel myModel = (DefaultTableViewModel) myContext.getAttribute(MODEL_KEY);
      boolean[] selections = (boolean[]) myContext.getAttribute(SELECTION_KEY);

      // if no TableViewModel exists....make one
      if ( myModel == null )
      {
        // now we create a default model based on the above defined data arrays
        myModel = new DefaultTableViewModel(data,colnames);

        //Change the Type to inputfield
        TableColumn col3 = myModel.getColumnAt(3);
        // Column indexes are 1-based: column 3 is Comment, made editable, and column 2, Website,
        // becomes a link.
        col3.setType(TableColumnType.INPUT);

        //Change the type to Link
        TableColumn col2 = myModel.getColumnAt(2);
        col2.setType(TableColumnType.LINK);

        myContext.setAttribute(MODEL_KEY,myModel);
      }

      // The view we have created last time
      TableView oldView = (TableView)myContext.getComponentForId("TABLEVIEW");

      // The cast below needs a TableNavigationEvent; other events leave firstRow at 1.
      if ( myEvent != null )
      {
        if(myEvent instanceof TableNavigationEvent)
        {
          // get the event
          TableNavigationEvent event = (TableNavigationEvent)myEvent;

          // get the (new) first row for the Table and pass it to the TableView
          // during creation. This is for being able to navigate up and down.
          firstRow = event.getFirstVisibleRowAfter();

          // store the edited comments of the previously visible rows in the model
          if(oldView!=null)
          {
            // Edited comments of the rows shown before scrolling are copied back into the model,
            // or they would be lost when the visible rows change.
            int rowCount = event.getTableRowCount();
            int oldFirst = event.getFirstVisibleRow();
            int oldLast = event.getLastVisibleRow();
            // oldLast is capped but not read afterwards.
            if(oldLast>event.getVisibleRowCount()) oldLast=event.getVisibleRowCount();
            for(int i=0;i<event.getVisibleRowCount();i++)
            {
              // Input fields are addressed by visible row position, 1 to the visible row count,
              // not by model row.
              DataString inputData = (DataString)myContext.getDataForComponentId("TABLEVIEW","Comment",i+1);
              // Skips filler rows past the end of the data; with 12 rows and oldFirst 11, only i=0
              // and i=1 are written, as rows 11 and 12.
              if(oldFirst+i<=rowCount)
                myModel.setValueAt(inputData,i+oldFirst,3);
            }
          }
        }
      }

      // create a Form Document
      Form myForm = myContext.createFormDocument("Sample");

      // create a table view passing it the ID TABLEVIEW
      TableView myTableView = new TableView("TABLEVIEW", myModel);

      // set four rows visible
      myTableView.setVisibleRowCount(4);

      // set it such that it starts the last calculated row
      myTableView.setVisibleFirstRow(firstRow);

      // The current way of navigating is scrolling
      myTableView.setNavigationMode(TableNavigationMode.BYLINE);

      // Select one or more
      myTableView.setSelectionMode(TableSelectionMode.MULTISELECT);

      // fill up the table with new rows
      myTableView.setFillUpEmptyRows(true);

      //Selection the CheckBoxes
      myTableView.useRowSelection(oldView);

      //Fire the event "navigate" when the table is scrolled
      myTableView.setOnNavigate("navigate");

      // set the last visible row
      int last = firstRow+3;
      // last is clamped to the row count, e.g. firstRow 11 gives 14, cut to 12; the value is not
      // used after this.
      if(last > myTableView.getRowCount())
         last = myTableView.getRowCount();

      // add the table view to the form
      myForm.addComponent(myTableView);

      // the event
      myForm.addRawText("<br>");
      // get sample rendered event
      myForm.addRawText(TestUtil.getRenderedEvent(myEvent));

      // render the page
      myContext.render();

    } // doPost
}
