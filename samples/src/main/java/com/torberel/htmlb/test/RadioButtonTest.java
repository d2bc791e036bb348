/*
 * Servlet that answers GET and POST alike by building one form with two radio button groups and
 * one checkbox group, then rendering it. The first group also checks selection rules while it is
 * built: a selection set by key survives later addItem calls, and selecting an item directly moves
 * the group's selection to that item. If any check fails, an IllegalStateException ends the
 * request before anything is rendered.
 */
package com.torberel.htmlb.test;

import com.torberel.htmlb.CheckboxGroup;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.Image;
import com.torberel.htmlb.RadioButton;
import com.torberel.htmlb.RadioButtonGroup;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RadioButtonTest extends HttpServlet
{
 protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
 {
  this.doPost(request, response);
 }
 /**
  * Builds a grid with the image in cell (1,1) and a TextView of the same text in cell (1,2), and
  * this grid becomes the content of each entry in the second and third groups.
  */
 static GridLayout createEntry(String url, String text)
 {
  GridLayout gl = new GridLayout();
  Image img = new Image(url, text);
  TextView tv = new TextView(text);
  gl.addComponent(1, 1, img);
  gl.addComponent(1, 2, tv);
  return gl;
 }
 protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
 {
  IPageContext myContext = PageContextFactory.createPageContext(request, response);
  Form myForm = myContext.createFormDocument("Hi");
  RadioButtonGroup myGroup = new RadioButtonGroup("GROUP_1");
  myGroup.addItem("KEY1", "Number 1");
  myGroup.addItem("KEY2", "Number 2");
  // KEY1 is selected before KEY3 and KEY4 exist, so the check below shows that adding items leaves
  // the selection unchanged.
  myGroup.setSelection("KEY1");
  myGroup.addItem("KEY3", "Number 3");
  RadioButton rb = myGroup.addItem("KEY4", "Number 4");
  if (!"KEY1".equals(myGroup.getSelection()))
  {
   throw new IllegalStateException("Key1 not selected");
  }
  // Selecting the button itself, rather than calling setSelection on the group, must still change
  // what getSelection returns to KEY4.
  rb.setSelected(true);
  if (!"KEY4".equals(myGroup.getSelection()))
  {
   throw new IllegalStateException("Key1 not selected");
  }
  // Two more items are added after the direct selection, and the next check requires KEY4 to stay
  // selected.
  myGroup.addItem("KEY5", "Number 5");
  myGroup.addItem("KEY6", "Number 6");
  if (!"KEY4".equals(myGroup.getSelection()))
  {
   throw new IllegalStateException("Key1 not selected");
  }
  myForm.addComponent(myGroup);
  myGroup = new RadioButtonGroup("GROUP_2");
  RadioButton a = (RadioButton)myGroup.addComponent(createEntry("/htmlb/mimes/statusicons/s_s_tl_g.gif", "green"), "KEY1");
  RadioButton b = (RadioButton)myGroup.addComponent(createEntry("/htmlb/mimes/statusicons/s_s_tl_y.gif", "yellow"), "KEY2");
  RadioButton c = (RadioButton)myGroup.addComponent(createEntry("/htmlb/mimes/statusicons/s_s_tl_r.gif", "red"), "KEY3");
  myForm.addComponent(myGroup);
  CheckboxGroup myCGroup = new CheckboxGroup("GROUP_3");
  myCGroup.addComponent(createEntry("/htmlb/mimes/statusicons/s_s_tl_g.gif", "green"), "KEY1");
  myCGroup.addComponent(createEntry("/htmlb/mimes/statusicons/s_s_tl_y.gif", "yellow"), "KEY2");
  myCGroup.addComponent(createEntry("/htmlb/mimes/statusicons/s_s_tl_r.gif", "red"), "KEY3");
  myForm.addComponent(myCGroup);
  // Rendering happens after all three groups are on the form.
  myContext.render();
 }
}
