/*
 * Servlet that puts a form holding a table view over a small JCo table onto a page and renders it,
 * handling GET and POST the same way. The servlet is also the table's cell renderer. Cells in
 * column index 1 are drawn as a small tree titled with the cell's value, and every other cell goes
 * to a DefaultCellRenderer. The table data is rebuilt on every request by getJCOTable. If building
 * it throws, that method prints the stack trace and returns null, and that null is what the
 * JCOTableViewModel constructor receives.
 */
package com.torberel.htmlb.samples;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.Tree;
import com.torberel.htmlb.TreeNode;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.table.DefaultCellRenderer;
import com.torberel.htmlb.table.ICellRenderer;
import com.torberel.htmlb.table.JCOTableViewModel;
import com.torberel.htmlb.table.TableView;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TableViewCellRendering extends HttpServlet implements ICellRenderer
{

    public void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        doPost(request,response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        // The document is built inside the page context created for this request, and only
        // d.render writes the output, so every component must be added before that call.
        IPageContext myPageContext = PageContextFactory.createPageContext(request, response);
        Document d = myPageContext.createDocument("My Document");
        Form myForm = new Form();
        d.addComponent(myForm);
        myForm.addComponent(getTableView());
        d.render(myPageContext);
    }

    public TableView getTableView()
    {
      // A new model and a new JCo table are created on each call, so nothing carries over between
      // requests.
      TableView myTableView = new TableView("myTable", new JCOTableViewModel(getJCOTable()));
//setting the cellrenderer where it is used
      myTableView.setCellRenderer(this);
      return myTableView;
    }


    /**
    * Implements the method of the ICellRenderer. Cells of column 1 are rendered as a tree
    * titled with the cell value, all other cells are rendered by the DefaultCellRenderer.
    */
    public void renderCell(int row, int column, TableView tableView, IPageContext rendererContext)
    {
      // The cell value is turned into a string with toString and used only as the tree's title.
      if(column == 1)
        getTree(tableView.getValueAt(row,column).toString()).render(rendererContext);
      else // Using the DefaultCellRenderer for all other cells. 
      {
        // A fresh DefaultCellRenderer is created for each cell that is not in column index 1.
        DefaultCellRenderer dcr = new DefaultCellRenderer();
        dcr.renderCell(row, column, tableView, rendererContext);
      }
    }


    public JCoTable getJCOTable()
    {
        JCoRecordMetaData metaData= null;
        JCoTable table1 = null;
        try
        {
          metaData = JCo.createRecordMetaData("MyTable");
          // The three fields share the same type and length arguments, so all three columns are
          // defined alike.
          metaData.add("FirstColumn",     29, 25, 1, 1,1);
          metaData.add("SecondColumn",    29, 25, 1, 1,1);
          metaData.add("ThirdColumn",     29, 25, 1, 1,1);
          // The metadata is locked once all fields are added and before the table is created from
          // it.
          metaData.lock();
          table1 = JCo.createTable(metaData);
          // appendRow positions the table on the new row, so the setValue calls fill that row; for
          // i = 3 the row holds "Row No. 3", 3 and 9.
          for(int i=0;i<10;i++)
          {
            table1.appendRow();
            table1.setValue("FirstColumn","Row No. "+i);
            table1.setValue("SecondColumn",i);
            table1.setValue("ThirdColumn",3*i);
          }
        }
        catch(Exception ex)
        {
             ex.printStackTrace();
             return null;
        }
        return table1;
    }

    /**
     * Every call builds the same tree with ID myTree: root, a child under it, and a second child
     * under that child, so it is a chain rather than two siblings. Only the title changes between
     * calls.
     */
    public Tree getTree(String title)
    {
        Tree tree = new Tree("myTree");
        tree.setTitle(title);
        TreeNode rootNode = new TreeNode("root", "root");
        TreeNode childNode1 = new TreeNode("child", "child", rootNode);
        TreeNode childNode2 = new TreeNode("child", "child", childNode1);
        tree.setRootNode(rootNode);
        return tree;
    }
}
