/*
 * Serves a test page whose form holds three kinds of input control (a text field, a dropdown and a
 * list box), each shown twice: once with a button that posts a named event to the server and once
 * with a button that only shows the value in a browser alert. doGet builds the component tree on a
 * page context and renders it. doPost reads the posted event, looks up the six controls by the
 * names given in doGet and prints their values in an HTML table. A post without an event falls
 * back to doGet, so the form is shown again.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.Label;
import com.torberel.htmlb.ListBox;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.event.ButtonClickEvent;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.type.AbstractDataType;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class InputTest extends HttpServlet
{
   protected void doGet (HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException
   {
      // The page context joins request and response; the document is created from it and later
      // rendered into it.
      IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);
	  Document myDocument = myContext.createDocument("Input Test");

	  TextView myTextView = new TextView();
	  myTextView.setText("Input Test");
	  myTextView.setDesign(TextViewDesign.LABEL);
	  myDocument.addComponent(myTextView);

      Form myForm = new Form();

	  // The outer grid holds all rows. Each control and its button sit in a small inner grid
	  // placed in one cell of it, and every grid gets the same debug mode, zero padding and
	  // spacing of 5.
	  GridLayout grid = new GridLayout();
	  grid.setDebugMode(true);
	  grid.setCellPadding(0);
      grid.setCellSpacing(5);

	  GridLayout innerGrid = new GridLayout();
	  innerGrid.setDebugMode(true);
	  innerGrid.setCellPadding(0);
      innerGrid.setCellSpacing(5);

	  InputField myInput = new InputField("InputData");
	  // Coordinates read as row then column: the control goes in cell 1,1 of the inner grid and
	  // its button beside it in 1,2.
	  innerGrid.addComponent(1, 1, myInput);
	  // The label is bound to the field and spans two columns of the outer grid's first row, above
	  // both input groups.
	  Label myLabel = new Label("InputField:", myInput);
	  grid.addColSpanComponent(1, 1, myLabel,2);
      Button myButton = new Button("InputButton");
	  myButton.setText("Select");
	  myButton.setTooltip("Get Input Field");
      // setOnClick names a server event; clicking posts the form, and doPost then receives an
      // event.
      myButton.setOnClick("doInput");
	  innerGrid.addComponent(1, 2, myButton);



	  // Column 1 of each control row holds the variant that posts to the server and column 2 the
	  // browser-only one, matching the captions placed in row 7.
	  grid.addComponent(2, 1, innerGrid);
	  // Reassigning these locals only changes what the following calls refer to; the grid added
	  // above keeps its place in the outer grid.
	  innerGrid = new GridLayout();
	  innerGrid.setDebugMode(true);
	  innerGrid.setCellPadding(0);
      innerGrid.setCellSpacing(5);
	  myInput = new InputField("InputData2");
	  innerGrid.addComponent(1, 1, myInput);
      myButton = new Button("InputButton2");
	  myButton.setText("Select");
	  myButton.setTooltip("Get Input Field");
      // setOnClientClick supplies script that runs in the browser without a post. It reads the
      // form element at a fixed position, so adding or reordering fields before it changes which
      // value the alert shows.
      myButton.setOnClientClick("alert('Input: ' + document.forms[0].elements[17].value)");
	  innerGrid.addComponent(1, 2, myButton);


	  grid.addComponent(2, 2, innerGrid);
      grid.addRawText("<p>");



	  innerGrid = new GridLayout();
	  innerGrid.setDebugMode(true);
	  innerGrid.setCellPadding(0);
      innerGrid.setCellSpacing(5);


	  myTextView = new TextView();
	  myTextView.setText("DropdownListbox:");
      // Row 3 carries the dropdown caption across two columns, and the dropdown pair follows in
      // row 4.
      grid.addColSpanComponent(3, 1, myTextView,2);





	  DropdownListBox myDropdownListBox = new DropdownListBox("DropdownData");
	  // Each item is added as a key followed by its display text; both dropdowns get the same
	  // three items.
	  myDropdownListBox.addItem("Key1","Test 1");
	  myDropdownListBox.addItem("Key2","Eintrag 2");
	  myDropdownListBox.addItem("Key3","Ende 3");
	  innerGrid.addComponent(1, 1, myDropdownListBox);
      myButton = new Button("DropdownButton");
	  myButton.setText("Select");
	  myButton.setTooltip("Get Dropdown Entry");
      myButton.setOnClick("doDropdown");
	  innerGrid.addComponent(1, 2, myButton);


      grid.addComponent(4, 1, innerGrid);

	  innerGrid = new GridLayout();
	  innerGrid.setDebugMode(true);
	  innerGrid.setCellPadding(0);
      innerGrid.setCellSpacing(5);

	  myDropdownListBox = new DropdownListBox("DropdownData2");
	  myDropdownListBox.addItem("Key1","Test 1");
	  myDropdownListBox.addItem("Key2","Eintrag 2");
	  myDropdownListBox.addItem("Key3","Ende 3");
	  innerGrid.addComponent(1, 1, myDropdownListBox);
      myButton = new Button("DropdownButton2");
	  myButton.setText("Select");
	  myButton.setTooltip("Get Input Field");
	  myButton.setOnClientClick("alert('Selected: ' + document.forms[0].elements[19].value)");
	  innerGrid.addComponent(1, 2, myButton);

	  grid.addComponent(4, 2, innerGrid);
	  grid.addRawText("<p>");

	  innerGrid = new GridLayout();
	  innerGrid.setDebugMode(true);
	  innerGrid.setCellPadding(0);
      innerGrid.setCellSpacing(5);

	  myTextView = new TextView();
	  myTextView.setText("ListBox:");
      // This caption spans four columns, wider than the two used by the other captions.
      grid.addColSpanComponent(5, 1, myTextView,4);

	  ListBox myListBox = new ListBox("ListboxData");
	  myListBox.addItem("Key1","Test 1");
	  myListBox.addItem("Key2","Eintrag 2");
	  myListBox.addItem("Key3","Ende 3");
	  innerGrid.addComponent(1, 1, myListBox);
      myButton = new Button("ListboxButton");
	  myButton.setText("Select");
	  myButton.setTooltip("Get Dropdown Entry");
      myButton.setOnClick("doListbox");
	  innerGrid.addComponent(1, 2, myButton);


      grid.addComponent(6, 1, innerGrid);
	  innerGrid = new GridLayout();
	  innerGrid.setDebugMode(true);
	  innerGrid.setCellPadding(0);
      innerGrid.setCellSpacing(5);

	  myListBox = new ListBox("ListboxData2");
	  myListBox.addItem("Key1","Test 1");
	  myListBox.addItem("Key2","Eintrag 2");
	  myListBox.addItem("Key3","Ende 3");
	  innerGrid.addComponent(1, 1, myListBox);
      // This inner grid is placed in cell 6,2 before its button is created; the button is still
      // added to the same grid object below.
      grid.addComponent(6, 2, innerGrid);

      myButton = new Button("ListboxButton2");
	  myButton.setText("Select");
	  myButton.setTooltip("Get Input Field");

	  myButton.setOnClientClick("alert('Selection: ' + document.forms[0].elements[21].value)");
	  innerGrid.addComponent(1, 2, myButton);



	  myTextView = new TextView();
	  myTextView.setText("Get Field from Backend");
	  grid.addComponent(7, 1, myTextView);

	  myTextView = new TextView();
	  myTextView.setText("Get Field from Javascript");
	  grid.addComponent(7, 2, myTextView);

	  myForm.addComponent(grid);

      myDocument.addComponent(myForm);

	  // The whole tree (title text, form and nested grids) is rendered into the response by this
	  // single call.
	  myDocument.render(myContext);
   }

   /**
    *
    * @param theRequest a <code>HttpServletRequest</code> value
    * @param theResponse a <code>HttpServletResponse</code> value
    * @exception ServletException if an error occurs
    * @exception IOException if an error occurs
    */
   protected void doPost(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException
   {
      IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);
     // The page context derives the current event from the posted request; it is null when the
     // post carries none.
     Event myEvent = myContext.getCurrentEvent();

	  PrintWriter out = theResponse.getWriter();

      theRequest.getParameterNames();

     // The opening markup is written before the event check, so it is written even on the path
     // that falls back to doGet.
     out.write("<html><head><title></title></head><body>");

	  if (myEvent != null)
	  {

		  out.write("Event: ");
		  out.write(myEvent.toString() + "<p>");
		  out.write("Action: " + myEvent.getAction() + "<br>");
		  out.write("Name: " + myEvent.getComponentName() + "<p>");



		  if (myEvent instanceof ButtonClickEvent)
		  {
			  ButtonClickEvent event = (ButtonClickEvent)myEvent;

		  }



	  	// Lookup by id is available only on the concrete PageContext, so the value table is
	  	// written only when the context has that type.
	  	if ( myContext instanceof PageContext)
		{
			PageContext pc = (PageContext) myContext;
			// The ids are the names passed to the constructors in doGet, and each cast must match
			// the type created there.
			InputField field = (InputField) pc.getComponentForId("InputData");
			AbstractDataType data = (AbstractDataType)field.getValue();

			out.write("<table border=1><tr>");
			// Each posted value is HTML-encoded before it is written into the page.
			out.write("<td>Inputfield 'Input': </td><td>" + RenderUtil.encodeForHtml(data.toString()));

			field = (InputField) pc.getComponentForId("InputData2");
			data = (AbstractDataType)field.getValue();

			out.write("</td><td>Inputfield 'Input2': </td><td>" + RenderUtil.encodeForHtml(data.toString()));
			out.write("</td></tr><tr>");

			DropdownListBox d = (DropdownListBox) pc.getComponentForId("DropdownData");
			String selected = d.getSelection();
			// String.valueOf turns a null selection into the text null instead of failing.
			out.write("<td>DropdownListBox: </td><td>" + RenderUtil.encodeForHtml(String.valueOf(selected)));

			d = (DropdownListBox) pc.getComponentForId("DropdownData2");
			selected = d.getSelection();
			out.write("</td><td>DropdownListBox2: </td><td>" + RenderUtil.encodeForHtml(String.valueOf(selected)));
			out.write("</td></tr><tr>");

			ListBox l = (ListBox) pc.getComponentForId("ListboxData");
			// A list box can return several selections, and each is written on its own line.
			String selection[] = l.getMultiSelection();

			out.write("<td>ListBox: </td><td>");
			// i runs from 1 to the length and reads index i - 1, so each entry is visited once:
			// two selections print entries 0 and 1, and an empty array prints nothing.
			for (int i = 1; i <= selection.length; i++)
				out.write(RenderUtil.encodeForHtml(String.valueOf(selection[i - 1])) + "<br>");

			l = (ListBox) pc.getComponentForId("ListboxData2");
			selection = l.getMultiSelection();
			out.write("</td><td>ListBox2: </td><td>");
			for (int i = 1; i <= selection.length; i++)
				out.write(RenderUtil.encodeForHtml(String.valueOf(selection[i - 1])) + "<br>");

			// Closes the last row and the table opened before the first field.
			out.write("</td></tr>");
			out.write("</table>");

		// we have the InputField now!
		}
	 }
	 else
		this.doGet(theRequest, theResponse);
   }
}
