/*
 * Builds a form holding a tab strip with three fixed tabs, whose appearance is set from values
 * submitted with the request. The request supplies the body height, horizontal and vertical
 * alignment, selected tab and width. A shared tooltip and title are given to every tab, each with
 * the tab's number appended. Tab 1 holds a text edit, and tabs 2 and 3 hold text views. GET is
 * handled exactly like POST.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Form;
import com.torberel.htmlb.TabStrip;
import com.torberel.htmlb.TabStripItem;
import com.torberel.htmlb.TextEdit;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.CellHAlign;
import com.torberel.htmlb.enum_.CellVAlign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.type.AbstractDataType;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The TabStripSample class is a cookbook for using htmlb TabStrip component
 */
public class TabStripSample extends HttpServlet {
  private static final String CONTENT_TYPE = "text/html";

  /**
   * handles get requests
   * 
   * @param request
   *           servlet request
   * @param response
   *           servlet response
   * @exception ServletException
   *               application specific error
   * @exception IOException
   *               IO error
   */
  public void doGet(final HttpServletRequest request, final HttpServletResponse response) throws ServletException,
      IOException {
    // GET and POST produce the same page.
    doPost(request, response);
  }

  /**
   * performs the application logic
   * 
   * @param request
   *           servlet request
   * @param response
   *           servlet response
   * @exception ServletException
   *               application specific error
   * @exception IOException
   *               IO error
   */
  public void doPost(final HttpServletRequest request, final HttpServletResponse response) throws ServletException,
      IOException {
    // create new document framework with title
    IPageContext myContext = PageContextFactory.createPageContext(request, response);
    // Components added to myForm become part of the page that myContext.render writes at the end.
    Form myForm = myContext.createFormDocument("My Document");
    response.setContentType(CONTENT_TYPE);

    // create tabstrip
    TabStrip myTabStrip = new TabStrip("myTabStrip");

    // set attributes

    AbstractDataType data = myContext.getDataForComponentId("bodyHeight");
    // Each value read here is used directly, so the request must carry all of "bodyHeight",
    // "hAlign", "vAlign", "selection", "width", "tooltip" and "title".
    myTabStrip.setBodyHeight(data.toString());

    data = myContext.getDataForComponentId("hAlign");
    // The submitted alignment text is mapped to a CellHAlign constant, and "vAlign" below is
    // mapped to a CellVAlign constant in the same way.
    myTabStrip.setHAlign(CellHAlign.getEnumByString(data.toString()));

    data = myContext.getDataForComponentId("vAlign");
    myTabStrip.setVAlign(CellVAlign.getEnumByString(data.toString()));

    data = myContext.getDataForComponentId("selection");
    // Integer.parseInt throws NumberFormatException for a non-numeric value. The tabs below are
    // added with indexes 1 to 3.
    int selection = Integer.parseInt(data.toString());
    myTabStrip.setSelection(selection);

    data = myContext.getDataForComponentId("width");
    myTabStrip.setWidth(data.toString());

    // Read once and reused for all three tabs; for example, title "Tab" gives "Tab 1", "Tab 2" and
    // "Tab 3".
    String tooltip = myContext.getDataForComponentId("tooltip").toString();
    String title = myContext.getDataForComponentId("title").toString();

    // add tab 1
    TabStripItem myItem = myTabStrip.addTab(1);
    myItem.setTooltip(tooltip + " 1");
    myItem.setTitle(title + " 1");
    TextEdit myTextEdit = new TextEdit("TEXT_EDIT5");
    myTextEdit.setText("Please enter something more sensible than this.\nThis is nonsense.\n");
    // Each tab takes a single body component.
    myItem.setBody(myTextEdit);

    // add tab 2
    myItem = myTabStrip.addTab(2);
    myItem.setTooltip(tooltip + " 2");
    myItem.setTitle(title + " 2");
    TextView myTextView = new TextView();
    // The text is split into two literals joined with +.
    myTextView.setText("HalloWelt!\u00f6laskd\u00f6laskd\u00f6asldkas\u00f6ldk\u00f6aslkd\u00f6laskd"
        + "\u00f6laskd\u00f6alskd\u00f6asldka\u00f6sdlkas\u00f6dlkas\u00f6ldk");
    myItem.setBody(myTextView);

    // add tab 3
    myItem = myTabStrip.addTab(3);
    myItem.setTooltip(tooltip + " 3");
    myItem.setTitle(title + " 3");
    myTextView = new TextView();
    myTextView.setText("Hello World!");
    myItem.setBody(myTextView);

    // The tab strip is added only after all three tabs are configured.
    myForm.addComponent(myTabStrip);
    myContext.render();
  }
}
