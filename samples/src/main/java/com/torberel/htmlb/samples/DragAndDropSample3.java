/*
 * Keeps two lists of one-letter keys in the HTTP session, shows the left list as nodes of a tree
 * and the right list as rows of a table view, and moves keys within or between them when a drop
 * arrives. Each request loads both lists from the session (or the defaults A–C and D–F), applies a
 * drop event or a button reset, builds the page from the updated lists, stores the lists back, and
 * renders. Drag sources and drop targets carry the keys themselves as values, so list positions
 * are found again with indexOf. getImageSource turns the first letter of a key into an icon path
 * for both the tree images and the table rows.
 */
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
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.Tree;
import com.torberel.htmlb.TreeNode;
import com.torberel.htmlb.enum_.CellVAlign;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.event.ButtonClickEvent;
import com.torberel.htmlb.event.DropEvent;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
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
 * A Sourcecode sample, which shows you how to make a dragsource and dropdestination
 * within tableview and Tree view Container
*/
public class DragAndDropSample3 extends HttpServlet {

  protected void doGet(HttpServletRequest theRequest, HttpServletResponse theResponse)
    throws ServletException, IOException 
	{
		// GET and POST take the same path, so a first plain request also ends up with default
		// lists.
		doPost(theRequest,theResponse);
	}

	protected void doPost(HttpServletRequest theRequest, HttpServletResponse theResponse)
	  throws ServletException,IOException{
    		
    
   //create the arraylist where we save the content
    ArrayList leftArrayList	= new ArrayList();
    ArrayList rightArrayList = new ArrayList();
  
   //get the ArrayList from the session object   
   if(theRequest.getSession().getAttribute("LeftArrayList") != null ){
    // The lists are edited in place below and stored back under the same attribute names at the
    // end of the request.
    leftArrayList = (ArrayList)theRequest.getSession().getAttribute("LeftArrayList");
   }
   else{
    //if the ArrayList was unfilled, create a standard ArrayList
    leftArrayList = getDefaultLeftTable();
   }
   
   //get the ArrayList from the session object   
   if(theRequest.getSession().getAttribute("RightArrayList") != null ){
    rightArrayList = (ArrayList)theRequest.getSession().getAttribute("RightArrayList");
   }
   else{
    //if the ArrayList was unfilled, create a standard ArrayList
    rightArrayList = getDefaultRightTable();
   }

    
    // Create the pagecontext object
    IPageContext myContext = PageContextFactory.createPageContext(theRequest,theResponse);
   
    //check if a event occured, if so enable the adjustment tables method
    Event myEvent	= myContext.getCurrentEvent(); 
     
    // Only drop events change the lists, and any button click resets both to the defaults; with no
    // event the session lists are shown as loaded.
    if (myEvent != null && myEvent instanceof DropEvent ){
     
      DropEvent dropEvent = (DropEvent)myEvent;   
     
      if(dropEvent.getAction().equals("onTreeDrop") ){      
        
        // A reorder inside the tree inserts the source key before the target and then removes the
        // old copy. The old copy's index shifts by one when it lay at or after the insert point.
        // Example: [A,B,C], drag C onto A gives source 2 and target 0; add at 0 gives [C,A,B,C],
        // and removing index 3 gives [C,A,B]. Drag A onto C gives [A,B,A,C], and removing index 0
        // gives [B,A,C].
        if(dropEvent.getSourceContainerName().equals("Tree")){
          int sourcePosition = leftArrayList.indexOf(dropEvent.getSourceValue());
          int targetPosition = leftArrayList.indexOf(dropEvent.getTargetValue());
          
          leftArrayList.add(targetPosition,dropEvent.getSourceValue());  
          if(sourcePosition < targetPosition)
            leftArrayList.remove(sourcePosition);
          else
            leftArrayList.remove(sourcePosition+1);  
        }
        else{ 
          int sourcePosition = rightArrayList.indexOf(dropEvent.getSourceValue());
          int targetPosition = 0;
            // With an empty tree the root target's value is "0", which indexOf would not find
            // (-1), so the key is put at index 0 instead. Example: left [], right [D,E,F], drag E
            // gives left [E] and right [D,F].
            if(leftArrayList.size() <= 0 ){
              targetPosition = 0;
            }
            else{
              targetPosition = leftArrayList.indexOf(dropEvent.getTargetValue());  
            }
          
          leftArrayList.add(targetPosition,dropEvent.getSourceValue());
          rightArrayList.remove(sourcePosition);
        }
      } 
      // This branch mirrors the tree branch above for drops on the table's image cells. The two
      // action names differ, so at most one branch runs per event.
      if(dropEvent.getAction().equals("onRightTableDrop") ){
              
        if(dropEvent.getSourceContainerName().equals("RightTableView")){
          int sourcePosition = rightArrayList.indexOf(dropEvent.getSourceValue());
          int targetPosition = rightArrayList.indexOf(dropEvent.getTargetValue());
          
          rightArrayList.add(targetPosition,dropEvent.getSourceValue());
          if(sourcePosition < targetPosition)
            rightArrayList.remove(sourcePosition);
          else
            rightArrayList.remove(sourcePosition+1); 
        
        }
        else{       
          // A key dragged from the tree moves into the table before the target row, or at index 0
          // when the table list is empty and only the placeholder row is shown.
          int sourcePosition = leftArrayList.indexOf(dropEvent.getSourceValue());
          int targetPosition = 0;
              if(rightArrayList.size()<=0){
                targetPosition = 0;
              }
              else{
                targetPosition = rightArrayList.indexOf(dropEvent.getTargetValue()); 
              }
          
          rightArrayList.add(targetPosition,dropEvent.getSourceValue()); 
          leftArrayList.remove(sourcePosition);
  
        }
      } 
      
    }
    else{
      if (myEvent != null && myEvent instanceof ButtonClickEvent ){
       leftArrayList = getDefaultLeftTable();
       rightArrayList = getDefaultRightTable();
      }
    }

    //create the document
    Document myDocument	= myContext.createDocument("DragAndDrop Sample");

	  // create the form
	  Form myForm	= new Form();
	  myDocument.addComponent(myForm);
	  
	  //create Grids to insert the table and the button
	  GridLayout myGrid	= new GridLayout(2,1);
	  myGrid.setCellPadding(5);
	  myGrid.setCellSpacing(5);
	  myForm.addComponent(myGrid);

    //create a tree in the left side of the gridlayout
    // with drag and drop enabled  
    
    Tree tree = new Tree("TestTree","A HTMLB Tree with drag and drop"); 
    TreeNode root = new TreeNode("root","");
    tree.setRootNode(root);
    root.setOpen(true);
    
    // The root's drop target carries the first tree key, so dropping on "Root" inserts before the
    // first node. Example: left [B,C], drop D on the root gives target index 0 and the list
    // [D,B,C].
    DropTarget rootTarget = new DropTarget("rootTarget");
    if(leftArrayList.size()>0)
      rootTarget.setValue(leftArrayList.get(0).toString());
    else
      rootTarget.setValue("0");
      
    rootTarget.addFlavour("F1");
    rootTarget.setOnDrop("onTreeDrop");
    TextView t1 = new TextView("Root");
    rootTarget.addComponent(t1);
    root.setComponent(rootTarget);
    
    
    // Each node wraps a drag source inside a drop target, both holding the node's key. This lets
    // every node be dragged and also be dropped on. The source container name "Tree" is what the
    // drop handling checks to tell a reorder from a move out of the table.
    for(int i = 0;i<leftArrayList.size();i++){  
      TreeNode child = new TreeNode("Node"+leftArrayList.get(i),"");
      child.setParentNode(root);
      
      DragSource source = new DragSource("source"+leftArrayList.get(i));
      source.addFlavour("F1");
      source.setSourceContainerName("Tree");
      source.setValue(leftArrayList.get(i).toString());
       
      DropTarget target = new DropTarget("target"+leftArrayList.get(i));
      target.setValue(leftArrayList.get(i).toString());
      target.addFlavour("F1");
      
      target.addComponent(source);
      target.setOnDrop("onTreeDrop");
      // Only keys whose first letter is A to F get an icon; any other key gives a null image path.
      Image image =new Image(getImageSource(leftArrayList.get(i).toString().charAt(0)),"");
      source.addComponent(image);
      child.setComponent(target);
    }   

    //create the drag and drop table
    TableViewModel rightModel = new JCOTableViewModel(createJcoTable(rightArrayList), false);
    TableColumn imageColumnRight = rightModel.addColumn("IMAGE");
    // The image type and dragging apply only when the table has keys. An empty list renders just
    // the placeholder text row, which still accepts drops through onRightTableDrop.
    if(rightArrayList.size()>0){
        imageColumnRight.setType(TableColumnType.IMAGE);
        imageColumnRight.setCellsDragable(true);
    }
    imageColumnRight.setTitle("Image");
    //enabled the above columnCells to make Drop&Drop actions
    imageColumnRight.setCellsDragable(rightArrayList.size()>0);
    imageColumnRight.setOnDrop("onRightTableDrop");
    imageColumnRight.addSourceFlavour("F1");
    imageColumnRight.addTargetFlavour("F1");
     
    rightModel.addColumn("KEY");
    TableView tableViewRight = new TableView("RightTableView",rightModel);
    // The KEY column holds each row's list key and is set as the key column, then hidden so only
    // the image shows.
    tableViewRight.setKeyColumn(2);
    tableViewRight.setColumnInvisible("KEY");

    //add the tree and table view to the grid and render them
    myGrid.addComponent(1,1,tree);
    myGrid.addComponent(1,2,tableViewRight);
    
    //not necessary but nicer
    myGrid.getCell(1,1).setVAlignment(CellVAlign.TOP);
    myGrid.getCell(1,2).setVAlignment(CellVAlign.TOP);
    
    //add a button to render the restore method 
    Button myButton = new Button("Button","Restore Pictures");
    myButton.setOnClick("onRestore");
    myGrid.addColSpanComponent(2,1,myButton,2);
    
    //save the session content for the next render calling back  
    theRequest.getSession().setAttribute("LeftArrayList",leftArrayList);
    theRequest.getSession().setAttribute("RightArrayList",rightArrayList);
    	
    	
    	
	  //render the document above
       
    myDocument.render(myContext);
   
	}
	//methode to give the dragsource to an image the correct url image link 
	public String getImageSource(char i){
    	// Maps the letters A to F to status icon paths; any other character returns null.
    	switch (i){   
          case 'A':
            return "/htmlb/mimes/common/statusicons/s_b_abwe.gif";
  
          case 'B':
            return "/htmlb/mimes/common/statusicons/s_b_acfa.gif";
  
          case 'C':
            return "/htmlb/mimes/common/statusicons/s_b_acsu.gif";
  
          case 'D':
            return "/htmlb/mimes/common/statusicons/s_b_alet.gif";
  
          case 'E':
            return "/htmlb/mimes/common/statusicons/s_b_anwe.gif";
  
          case 'F':
            return "/htmlb/mimes/common/statusicons/s_b_bokd.gif";
        }
        return null;
	}

  //create the default ArrayList for the  right side 
  public ArrayList getDefaultRightTable(){
    ArrayList rightTable = new ArrayList();
    // The defaults put D–F in the table and A–C in the tree, and the restore button brings back
    // both.
    rightTable.add("D");
   rightTable.add("E");
   rightTable.add("F");
   
   return rightTable;
  }

  //create the default ArrayList for the  left side 
  public ArrayList getDefaultLeftTable(){
    ArrayList leftTable = new ArrayList();
    leftTable.add("A");
    leftTable.add("B");
    leftTable.add("C");
    
    return leftTable;
  }

  /**
   * Builds a JCo table with IMAGE and KEY columns and one row per key, holding the key's icon path
   * and the key. The metadata is locked before the table is created from it.
   */
  private JCoTable createJcoTable(ArrayList tableContent){
    JCoRecordMetaData metaData = JCo.createRecordMetaData("JCO_TABLE");
    metaData.add("IMAGE",  29, 1, 1 , 1, 1);
    metaData.add("KEY",  29, 1, 1 , 1, 1);
    metaData.lock();

    // create JCoTable
    JCoTable table = JCo.createTable(metaData);

    for (int i = 0; i < tableContent.size(); i++) {
      table.appendRow();
     	table.setValue(0,getImageSource(tableContent.get(i).toString().charAt(0)));
     	table.setValue(1,tableContent.get(i).toString());
		}
		
		// An empty list still gets one row, with placeholder text and an empty key, so the table
		// keeps a visible place to drop onto.
		if ( table.getNumRows() <= 0){

     		table.appendRow();
     		table.setValue(0,"drop Image here...");
     		table.setValue(1,"");
    }

    return table;
  }
}
