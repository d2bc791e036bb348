/*
 * Builds a form page with an optional title and a group of up to three radio buttons, all driven
 * by values submitted with the request. A page context is created for each request, the form
 * document it returns is filled with components, and the context renders the page at the end. For
 * each index 1 to 3, request fields suffixed with that index give the button's text, disabled
 * flag, tooltip and encoding flag. The shared field "selected" names the button to preselect.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Form;
import com.torberel.htmlb.RadioButton;
import com.torberel.htmlb.RadioButtonGroup;
import com.torberel.htmlb.TextView;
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
 * The Radio Button servlet gathers information from UI and displays appropriate RadioButton.
 */
public class RadioButtonSample extends HttpServlet {
  private static final String CONTENT_TYPE = "text/html";

  /**
   * Handles get requests.
   *
   * @param theRequest
   *           servlet request
   * @param theResponse
   *           servlet response
   * @exception ServletException
   *               application specific error
   * @exception IOException
   *               IO error
   */
  protected void doGet(final HttpServletRequest theRequest, final HttpServletResponse theResponse)
      throws ServletException,
      IOException {
    // GET and POST produce the same page.
    doPost(theRequest, theResponse);
  }

  /**
   * performs the application logic.
   * 
   * @param theRequest
   *           servlet request
   * @param theResponse
   *           servlet response
   * @exception ServletException
   *               application specific error
   * @exception IOException
   *               IO error
   */
  protected void doPost(final HttpServletRequest theRequest, final HttpServletResponse theResponse)
      throws ServletException,
      IOException {
    IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);
    Form myForm = myContext.createFormDocument("My Document");

    theResponse.setContentType(CONTENT_TYPE);
    AbstractDataType data;

    // The title text view is added only when a "title" value was submitted.
    data = myContext.getDataForComponentId("title");
    if (data != null) {
      TextView tv = new TextView(data.toString());
      myForm.addComponent(tv);
    }

    RadioButtonGroup rbg = new RadioButtonGroup("myRadioButtonGroup");

    // The index suffix picks the fields "text1" to "text3". An index without text is skipped
    // entirely, so its other fields are never read.
    for (int i = 1; i < 4; i++) {
      data = myContext.getDataForComponentId("text" + i);
      if (data == null) {
        continue;
      }
      String key = data.toString();
      // The text serves as both key and label; setSelection below refers to the button by this
      // key.
      RadioButton rb = rbg.addItem(key, key);
      // This runs again on every iteration with the same arguments.
      rbg.setVerticalAlign(CellVAlign.TOP, CellVAlign.TOP);

      data = myContext.getDataForComponentId("disabled" + i);
      // new Boolean(String) is true only for "true" in any letter case. For example, "TRUE" gives
      // true and "yes" gives false.
      boolean value = new Boolean(data.toString()).booleanValue();
      rb.setDisabled(value);

      data = myContext.getDataForComponentId("tooltip" + i);
      rb.setTooltip(data.toString());

      data = myContext.getDataForComponentId("encode" + i);
      value = new Boolean(data.toString()).booleanValue();
      rb.setEncode(value);

      // "selected" holds the 1-based index of the button to select; for example "2" selects the
      // button built from "text2". Integer.parseInt throws NumberFormatException for a non-numeric
      // value.
      data = myContext.getDataForComponentId("selected");
      String selection = data.toString();
      if (i == Integer.parseInt(selection)) {
        rbg.setSelection(key);
      }
    }

    // The group is added after the loop, below the title, so it carries every button built above.
    myForm.addComponent(rbg);

    myContext.render();
  }

}
