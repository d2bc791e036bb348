package com.torberel.htmlb.samples;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.torberel.htmlb.Button;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.DragSource;
import com.torberel.htmlb.DropTarget;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.Image;
import com.torberel.htmlb.Link;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.CellHAlign;
import com.torberel.htmlb.enum_.CellVAlign;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.event.ButtonClickEvent;
import com.torberel.htmlb.event.DropEvent;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.table.ICellRenderer;
import com.torberel.htmlb.table.JCOTableViewModel;
import com.torberel.htmlb.table.TableColumn;
import com.torberel.htmlb.table.TableView;
import com.torberel.htmlb.table.TableViewModel;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A Sourcecode sample of how could compute a dragcell and a dropcell within a table view
*/
public class DragAndDropSample2 extends HttpServlet implements ICellRenderer{

  /**
   * Both GET and POST requests are handled the same way, so a plain page load and a drop or button
   * postback share one rendering path.
   */
  protected void doGet(HttpServletRequest theRequest, HttpServletResponse theResponse)
    throws ServletException, IOException
	{
		doPost(theRequest,theResponse);
	}

	protected void doPost(HttpServletRequest theRequest, HttpServletResponse theResponse)
	  throws ServletException,IOException{
    

    //create the ArrayLists where we save the content
    ArrayList leftTable	= new ArrayList();
    ArrayList rightTable = new ArrayList();
  
   //get temporary the ArrayList from the session object   
   if(theRequest.getSession().getAttribute("LeftTable") != null ){
    leftTable = (ArrayList)theRequest.getSession().getAttribute("LeftTable");
   }
   else{
    //if the ArrayList was unfilled, create a standard ArrayList
    leftTable = getDefaultLeftTable();
   }

    // This checks "LeftTable" rather than "RightTable", so right-side state is read from the
    // session whenever left-side state exists.
    if(theRequest.getSession().getAttribute("LeftTable") != null ){
     rightTable = (ArrayList)theRequest.getSession().getAttribute("RightTable");
    }
    else{
     //if the ArrayList was unfilled, create a standard ArrayList
     rightTable = getDefaultRightTable();
    }
    
    // Create the pagecontext object
    IPageContext myContext = PageContextFactory.createPageContext(theRequest,theResponse);

    //check if a event occured, if so enable the adjustment tables method
    Event myEvent	= myContext.getCurrentEvent();
    // Both lists are adjusted only for a DropEvent whose action is "onDrop", the action every
    // DropTarget in renderCell sets.
    if (myEvent != null && myEvent instanceof DropEvent && myEvent.getAction().equals("onDrop") )
    { 
         //because we need both of the arraylisted in the adustment table methods,
         //we need to make a copy of one adjusted arraylist, because otherwise
         //one of them would allready ajusted, and we maybe didn't get the corrected table back ;-) 
         ArrayList leftTableOld = new ArrayList(); 
         // Copies the left list before it is changed, because adjustRightTable must read the entry
         // that was dragged out of the left table before adjustLeftTable overwrote it with "null".
         leftTableOld.addAll(leftTable); 
         leftTable = adjustLeftTable(myEvent,leftTable,rightTable);
         
         // Must run after adjustLeftTable, with the copy taken above, so a left-to-right drop
         // finds the original key at the source index.
         rightTable = adjustRightTable(myEvent,leftTableOld, rightTable);
      
    }

    // Restore replaces both lists with fresh defaults, discarding any drop already applied in this
    // request.
    if (myEvent != null && myEvent instanceof ButtonClickEvent && myEvent.getAction().equals("onRestore")) {
     rightTable = getDefaultRightTable();
     leftTable = getDefaultLeftTable();
    }
    
    //create the document
    Document myDocument	= myContext.createDocument("NonIsolatedHtmlContainer Sample");

	  // create the form
	  Form myForm	= new Form();
	  myDocument.addComponent(myForm);
	  
	  //create Grids to insert the table and the button
	  GridLayout myGrid	= new GridLayout(2,1);
	  myGrid.setCellPadding(5);
	  myGrid.setCellSpacing(5);
	  myForm.addComponent(myGrid);

    //create the container with a other helper class, because we want to use the
    //JCo-forms of creating my table not just JCOTableViewModel.addColumn()
    TableViewModel leftModel = new JCOTableViewModel(createJcoTable(leftTable), false);
    // Each model is rebuilt from the session list on every request, so the list, not the view,
    // holds the state.
    TableViewModel rightModel = new JCOTableViewModel(createJcoTable(rightTable), false);   

    //add the column image for views
    TableColumn imageColumnLeft = leftModel.addColumn("IMAGE");
    imageColumnLeft.setType(TableColumnType.IMAGE);
    imageColumnLeft.setCellHAlignment(-1,CellHAlign.LEFT);
    imageColumnLeft.setTitle("Image");

    TableColumn imageColumnRight = rightModel.addColumn("IMAGE");
    imageColumnRight.setType(TableColumnType.IMAGE);
    imageColumnRight.setCellHAlignment(-1,CellHAlign.LEFT);
    imageColumnRight.setTitle("Image");

    //create the tableviews on top of the models
    TableView tableViewLeft = new TableView("LeftTabelView",leftModel);
    TableView tableViewRight = new TableView("RightTabelView",rightModel);
   
    //we need to define the size of the table and enable(disable) fillup empty table cells
    tableViewLeft.setVisibleRowCount(6);
    tableViewRight.setVisibleRowCount(6);
    tableViewLeft.setFillUpEmptyRows(true);
    tableViewRight.setFillUpEmptyRows(true);

    //set our container with the content to the view, and we want a render by us   
    tableViewLeft.setCellRenderer(this);
    tableViewRight.setCellRenderer(this);

    //add the table view to the grid component now to display it
    myGrid.addComponent(1,1,tableViewLeft);
    myGrid.addComponent(1,2,tableViewRight);

    //not necessary but nicer
    myGrid.getCell(1,1).setVAlignment(CellVAlign.TOP);
    myGrid.getCell(1,2).setVAlignment(CellVAlign.TOP);

    //add a button to rander the restore method 
    Button myButton = new Button("Button","Restore Pictures");
    myButton.setOnClick("onRestore");
    myGrid.addColSpanComponent(2,1,myButton,2);
    
    //save the session content for the next render calling back  
    theRequest.getSession().setAttribute("LeftTable",leftTable);
    theRequest.getSession().setAttribute("RightTable",rightTable);
    		
	  //render the document above
    myDocument.render(myContext);   
	}
	
	//methode to give the dragsource to an image the correct url image link 
	public String getImageSource(int i){
    	// Maps a slot key 0 to 5 to an icon path; any other key yields null.
    	switch (i){   
          case 0:
            return "/htmlb/mimes/common/statusicons/s_b_abwe.gif";
  
          case 1:
            return "/htmlb/mimes/common/statusicons/s_b_acfa.gif";
  
          case 2:
            return "/htmlb/mimes/common/statusicons/s_b_acsu.gif";
  
          case 3:
            return "/htmlb/mimes/common/statusicons/s_b_alet.gif";
  
          case 4:
            return "/htmlb/mimes/common/statusicons/s_b_anwe.gif";
  
          case 5:
            return "/htmlb/mimes/common/statusicons/s_b_bokd.gif";
        }
        return null;
	}

  //create the default ArrayList for the  right (dropable table)
  public ArrayList getDefaultRightTable(){
    ArrayList rightTable = new ArrayList();
    
   // The string "null" marks an empty slot; createJcoTable and renderCell test for it
   // case-insensitively.
   rightTable.add("null");
   rightTable.add("null");
   rightTable.add("null");
   rightTable.add("null");
   rightTable.add("null");
   rightTable.add("null");
   
   return rightTable;
  }

  //create the default ArrayList for the left (dragable table)
    public ArrayList getDefaultLeftTable(){
    ArrayList leftTable = new ArrayList();
    
    // Keys "0" to "5" are parsed by createJcoTable and passed to getImageSource, so they must stay
    // within 0 to 5.
    leftTable.add("0");
    leftTable.add("1");
    leftTable.add("2");
    leftTable.add("3");
    leftTable.add("4");
    leftTable.add("5");
    
    return leftTable;
  }

  //create JCo structure for the tableviews
  private JCoTable createJcoTable(ArrayList tableContent){
    JCoRecordMetaData metaData = JCo.createRecordMetaData("JCO_TABLE");
    // Both fields use the same type code with a length of 1, as shown; IMAGE holds the icon path
    // and KEY holds the slot key.
    metaData.add("IMAGE",  29, 1, 1 , 1, 1);
    metaData.add("KEY",  29, 1, 1 , 1, 1);
    metaData.lock();

    // create JCoTable
    JCoTable table = JCo.createTable(metaData);

    for (int i = 0; i < tableContent.size(); i++) {
      table.appendRow();
			// Empty slots keep "null" in both columns, because Integer.parseInt would throw on
			// that value.
			if (!tableContent.get(i).toString().equalsIgnoreCase("null")){
     	  table.setValue(0,getImageSource(Integer.parseInt(tableContent.get(i).toString())));
     	  table.setValue(1,tableContent.get(i).toString());
     	}
     	else{
     	  table.setValue(0,"null");
     	  table.setValue(1,"null");
     	}
		}

    return table;
  }

  
  //methode to render the dragsource and droptarget within tableviews
  public void renderCell(int row, int column, TableView tableView, IPageContext rendererContext){
    
    //if no cell exists, or the key value was not in the ArrayList we disable this cell
    // with an empty dropcell
    if((tableView.getValueAt(row,column)==null) || (tableView.getValueAt(row,2).toString().equalsIgnoreCase("null"))){
      	 // The id joins the view id, row and column, so each target is unique across both tables.
      	 DropTarget target = new DropTarget("Target"+ tableView.getId()+row+column);
        	 target.addFlavour("F1");
        	 target.setOnDrop("onDrop");
        	 TextView t1 = new TextView("Drop a Cell here ...");
        	 t1.setEncode(false);
           t1.setDesign(TextViewDesign.EMPHASIZED);
        	 // Rows start at 1 but list indexes start at 0, so for example row 3 sends value "2"
        	 // as the target index.
        	 target.setValue(Integer.toString((row-1)));
           target.addComponent(t1);
           target.setWidth("100%");
        	 target.render(rendererContext); 
      }
      else{
          
          GridLayout g1 = new GridLayout(1,2);
          Image myImage =new Image(tableView.getValueAt(row,column).toString(),"");
          g1.addComponent(1,1,myImage);
          TextView t1 = new TextView("Drag Image or Text");
          Link link = new Link("L1");
          link.addComponent(t1);
  
          g1.addComponent(1,2,t1);
          DragSource source = new DragSource("Source"+ tableView.getId()+row+column);
          source.addFlavour("F1");
          source.addComponent(g1);
          // The source value is the 0-based list index of the dragged row, which the adjust
          // methods parse back.
          source.setValue(Integer.toString((row-1)));
          source.setWidth("100%");
          source.render(rendererContext);
      }
  }

  //method to adjust the left side array list depending on a onDrop event
  public ArrayList adjustLeftTable(Event event, ArrayList leftTable, ArrayList rightTable){
    DropEvent dropEvent = (DropEvent)event;

      // The view id is found inside the component name, not at its start, so a match at index 0 is
      // not counted.
      if(dropEvent.getComponentName().indexOf("LeftTabelView") > 0) {
          
        if(dropEvent.getDragSource().indexOf("LeftTabelView") > 0) {
              // Moving within the left table copies the entry to the target slot and then empties
              // the source slot; the order matters when source and target are the same slot.
              leftTable.set(Integer.parseInt(dropEvent.getTargetValue()),leftTable.get(Integer.parseInt(dropEvent.getSourceValue())));
              leftTable.set(Integer.parseInt(dropEvent.getSourceValue()),"null");
        }
        else{
              // When an entry comes from the right table, only the target slot is set here;
              // adjustRightTable empties the source slot.
              leftTable.set(Integer.parseInt(dropEvent.getTargetValue()),rightTable.get(Integer.parseInt(dropEvent.getSourceValue())));   
        }
      }
      else{
          if(dropEvent.getDragSource().indexOf("LeftTabelView") > 0) {
              leftTable.set(Integer.parseInt(dropEvent.getSourceValue()),"null");
          } 
      }
      
      return leftTable;  
  }

  //method to adjust the right side array list depending on a onDrop event
  public ArrayList adjustRightTable(Event event,ArrayList leftTable, ArrayList rightTable){
    DropEvent dropEvent = (DropEvent)event;
    
    if(dropEvent.getComponentName().indexOf("LeftTabelView") > 0) {
       // A drop from the right table onto the left one empties the right-hand source slot.
       if(dropEvent.getDragSource().indexOf("LeftTabelView") <= 0) {
          rightTable.set(Integer.parseInt(dropEvent.getSourceValue()),"null");
       }     
   }
   else{
       if(dropEvent.getDragSource().indexOf("LeftTabelView") > 0) {
           // Reads from the copy passed in, because the live left list already has this slot set
           // to "null".
           rightTable.set(Integer.parseInt(dropEvent.getTargetValue()),leftTable.get(Integer.parseInt(dropEvent.getSourceValue())));
       }
       else{
              rightTable.set(Integer.parseInt(dropEvent.getTargetValue()),rightTable.get(Integer.parseInt(dropEvent.getSourceValue())));   
              rightTable.set(Integer.parseInt(dropEvent.getSourceValue()),"null");
       }
   }
   
   return rightTable;
  }
}
