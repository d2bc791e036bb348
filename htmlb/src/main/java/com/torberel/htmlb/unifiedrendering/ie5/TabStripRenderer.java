package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.TabStripItem;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITabStrip;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITabStripItem;
import com.torberel.htmlb.unifiedrendering.controls.TabStrip;
import com.torberel.htmlb.unifiedrendering.enums.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enums.CellVAlign;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationMode;
import com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationText;
import com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Renders a tab strip, its items and its scroll paginator for IE5.
 */

public class TabStripRenderer extends AtomHtmlbRenderer {

    /**
     * The standard text keys for the tab strip are read once per class load and shared by every
     * render call. Each call registers all of them with the page document.
     */
    private static List textKeys = UrUtil.getUrTextKeys("TBS");

    /**
     * Entry point. It wraps the component in a TabStrip, registers texts and stylesheets, turns
     * every null string getter into "" and delegates to renderTabStripFragment. The fragment
     * methods rely on this: they compare with "" and call equals on these values, so they expect
     * non-null strings.
     */
    public void render(Component p_Control, IPageContext p_Manager)
    {
      
      // Every getter below is read from this wrapper, not from p_Control directly.
      ITabStrip pControl = new TabStrip(p_Control, p_Manager);

     
      // register the standard texts of the tab strip on the client side
      for (int x=0;x<textKeys.size();x++) {
        // The texts are registered before any markup is written, so they are known on the page
        // before the client script that uses them runs.
        p_Manager.getDocument().registerStandardText((String)textKeys.get(x));
      }
        // Both the tab and the paginator stylesheets are needed, because the scrolling tab strip
        // embeds a paginator (see renderPaginatorFragment).
        p_Manager.registerStylesheet("ur_tab");
        p_Manager.registerStylesheet("ur_pag");
    	String tmpId;
    	String tmpHeight;
    	String tmpWidth;
    	String tmpTooltip;
    	String tmpAccessibilityDescription;
    	String tmpOptionMenuId;
    	
    	//get values of getters()
    	tmpId = (pControl.getId() != null)?
    			pControl.getId():
    			"";
    	// A null height becomes "". The content fragment treats "" as "no height given" and falls
    	// back to the 50px default for scrolling items.
    	tmpHeight = (pControl.getHeight() != null)?
    			pControl.getHeight():
    			"";
    	// A null width becomes "", and "width:;" is then written into the outer style. No default
    	// width is supplied here.
    	tmpWidth = (pControl.getWidth() != null)?
    			pControl.getWidth():
    			"";
    	tmpTooltip = (pControl.getTooltip() != null)?
    			pControl.getTooltip():
    			"";
    	tmpAccessibilityDescription = (pControl.getAccessibilityDescription() != null)?
    			pControl.getAccessibilityDescription():
    			"";
    	tmpOptionMenuId = (pControl.getOptionMenuId() != null)?
    			pControl.getOptionMenuId():
    			"";
    	
          // Render control
          renderTabStripFragment((IUIElement) pControl, p_Manager, tmpId, 
			  pControl.getCurrentIndex(), 
			  tmpHeight, 
			  tmpWidth, 
			  pControl.getHAlign(),
			  pControl.getVAlign(), 
			  tmpTooltip, 
			  pControl.getItems(),
			  tmpAccessibilityDescription, 
			  pControl.getVisibility(),
			  pControl.getFirstVisibleItemIdx(),
			  pControl.getScroll(),
			  pControl.getExactTabAlignment(),
			  tmpOptionMenuId); 
    }
    

  /**
   * Writes the whole tab strip. The structure is: an outer table, a header row holding the
   * scrollable tab row, the closing angle cell, an optional paginator cell, and then one content
   * div per item. Opening and closing tags are written by hand in strict nesting order. Moving or
   * removing any write("<"...) / write("</"...) pair unbalances the markup for everything after
   * it.
   */
  public void renderTabStripFragment(IUIElement pControl, IPageContext p_Manager,
		   
  String pId, 
  int pCurrentIndex, 
  String pHeight, 
  String pWidth, 
  CellHAlign pHAlign,
  CellVAlign pVAlign, 
  String pTooltip, 
  IURCollection pItems,
  String pAccessibilityDescription, 
  Visibility pVisibility,
  int pFirstVisibleItemIdx,
  boolean pScroll,
  boolean pExactTabAlignment,
  String pOptionMenuId) {
 
  

  // All raw tag output goes through this writer. Event handlers go through p_Manager.write. Both
  // must reach the same stream in the same order, or the handler text lands outside its tag.
  PrintWriter out = (PrintWriter)p_Manager.getWriter();
//Write the opening START tag
out.write("<table");

//Declare styleBuffer
StringBuffer styleBuffer = new StringBuffer();

// ------ Handling the property visibility 
//Check the visibility if blank
if (pVisibility == Visibility.BLANK) {
  //Declare visibility
  String visibility = "hidden";

  //Write value
  styleBuffer.append("visibility:");
  // Visibility BLANK hides the strip but keeps its space: visibility:hidden, not display:none. The
  // paginator cell below uses display:none instead.
  styleBuffer.append(visibility);
  styleBuffer.append(";");
}

    // ------ Handling the property width 
	// Declare width
	String width = pWidth;

    //Write value
    styleBuffer.append("width:");
    // pWidth is written unchecked. For example, "300px" gives style "width:300px;". When it was
    // null, render turns it into "" and this produces "width:;".
    styleBuffer.append(width);
    styleBuffer.append(";");

	// ------ Handling the attribute class
	//Declare class
	String styleClass = "urScrl";

	//Write the attribute class
	TagRenderer.writeAttribute(out, "class", styleClass, false );

	// ------ Handling the attribute id
	String id;

	//Get value
	id = pId;

	//Write the attribute id
	if (!"".equals(id)) {
	 // The id is left out for an empty pId. The derived ids below (-scrl, -tbl, -n, ...) follow
	 // the same rule by comparing against the bare suffix.
	 TagRenderer.writeAttribute(out, "id", id, false );
	}

	// ------ Handling the attribute ct
	//Declare ct
	String ct = "TS";

	//Write the attribute ct
	TagRenderer.writeAttribute(out, "ct", ct, false );


// ------ Handling the attribute border
//Declare border
int border = 0;

//Write the attribute border
TagRenderer.writeAttribute(out, "border", border, false );

// ------ Handling the attribute cellspacing
//Declare cellSpacing
int cellSpacing = 0;

//Write the attribute cellspacing
TagRenderer.writeAttribute(out, "cellspacing", cellSpacing, false );

// ------ Handling the attribute cellpadding
//Declare cellPadding
int cellPadding = 0;

//Write the attribute cellpadding
TagRenderer.writeAttribute(out, "cellpadding", cellPadding, false );

// The client script switches tab cells between these classes, so every class it may assign must be
// listed here. Adding a new angle or label class in the item renderer needs a matching entry here.
String usedClasses = "urTbsFirstAngOnPrevOn urTbsFirstAngOffPrevOn urTbsFirstAngOnPrevOff urTbsFirstAngOffPrevOff urTbsAngOnOff urTbsAngOffOff urTbsAngOffOn urTbsLabelOff urTbsLabelOn urTbsTxtOff urTbsTxtOn urTbsLastOnNextOn urTbsLastOffNextOn urTbsLastOnNextOff urTbsLastOffNextOff";

//Write the attribute usedclasses
TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

// ------ Handling the 508 standard
//if in the least 508 mode
if (p_Manager.getIs508()) {
  //if the control has the property t
  if (!"".equals(pAccessibilityDescription)) {
    //write the attribute t
    TagRenderer.writeAttribute(out, "t", pAccessibilityDescription, true);
  }
  //if the control has the property tooltip
  if (!"".equals(pTooltip)) {
    //write the attribute tt
	TagRenderer.writeAttribute(out, "tt", pTooltip, true);
  }
}

// ------ Handling the non-508 standard
//if the control has the property tooltip
if (!"".equals(pTooltip)) {
  //write the attribute title
  TagRenderer.writeAttribute(out, "title", pTooltip, true);
}

// ------ Handling the attribute ic

int itemCount = pItems.getLength();

//Write the attribute ic
TagRenderer.writeAttribute(out, "ic", itemCount, true);

// ------ Handling the attribute sidx

int selectedIndex = pCurrentIndex;

//Write the attribute sidx
TagRenderer.writeAttribute(out, "sidx", selectedIndex, true);

// ------ Handling the attribute fidx

int focusIndex = pCurrentIndex;

//Write the attribute fidx
TagRenderer.writeAttribute(out, "fidx", focusIndex, true);

// ------ Handling the attribute scroll

//If the control has scroll
if (pScroll) {
	//Declare scroll
	String scroll = "1";

	//Write the attribute scroll
	TagRenderer.writeAttribute(out, "scrl", scroll, true);		
}
// The container-level keydown handler is written only when the control supplies a non-empty one.
String skipHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, p_Manager);

// Null and empty handlers are treated the same: no onkeydown attribute is written.
if (skipHandler != null && skipHandler.length() > 0) {
 // The handler is written raw between double quotes. It must not contain an unescaped double
 // quote, or the attribute ends early.
 p_Manager.write(" onkeydown=\"");
 p_Manager.write(skipHandler);
 p_Manager.write("\" ");
}


//If the style buffer is not empty
if (styleBuffer.length() > 0) {
 //Write the attribute style
 TagRenderer.writeAttribute(out, "style", styleBuffer, false);
}

//Write the closing START tag
out.write(">");


// The markup below (tbody, tr, td with width 100%, div) wraps the scrolling header table.
out.write("<");
// <TBODY>
out.write("tbody");

out.write(">");


out.write("<");
// <TR>
out.write("tr");

out.write(">");


out.write("<");
// <TD>
out.write("td");


//Re-assign a new style buffer
styleBuffer = new StringBuffer();
// ------ Handling the property width 
String fullWidth = "100%";

//Write value
styleBuffer.append("width:");
// This cell always gets width 100%, so the "style not empty" check below is always true here.
styleBuffer.append(fullWidth);
styleBuffer.append(";");
//If the style buffer is not empty
if (styleBuffer.length() > 0) {
	//Write the attribute style
	TagRenderer.writeAttribute(out, "style", styleBuffer, false);
}


//Write the closing START tag
out.write(">");


// An unstyled div wraps the inner scrolling table. It is closed after the tab row, before the
// content area.
out.write("<");
// <DIV>
out.write("div");


//Write the closing START tag
out.write(">");


// This is the inner table for the tab row. It gets width 100% only when scrolling is on.
out.write("<");
// <TABLE>
out.write("table");


//re-assign a new style buffer
styleBuffer = new StringBuffer();



// ------ Handling the attribute class
//Declare class
String scrollClass = "urScrl";

//Write the attribute class
TagRenderer.writeAttribute(out, "class", scrollClass, false);

// ------ Handling the attribute cellpadding
//Declare cellPadding
int tablePadding = 0;

//Write the attribute cellpadding
TagRenderer.writeAttribute(out, "cellpadding", tablePadding, false);

// ------ Handling the attribute cellspacing
//Declare cellSpacing
int tableSpacing = 0;

//Write the attribute cellspacing
TagRenderer.writeAttribute(out, "cellspacing", tableSpacing, false);
// ------ Handling the property scroll 
// if the scroll is set to TRUE
if (pScroll) {
 //Declare width
 String scrollWidth = "100%";

 //Write value
 styleBuffer.append("width:");
 // Without scrolling, this table has no style attribute and sizes to its content.
 styleBuffer.append(scrollWidth);
 styleBuffer.append(";");

}

//If the style buffer is not empty
if (styleBuffer.length() > 0) {
 //Write the attribute style
 TagRenderer.writeAttribute(out, "style", styleBuffer, false);
}

//Write the closing START tag
out.write(">");


// The tbody, tr and first td below hold the leading spacer image.
out.write("<");
// <TBODY>
out.write("tbody");


//Write the closing START tag
out.write(">");


// A single row: spacer cell, scroll div cell, closing angle cell and optional paginator cell.
out.write("<");
// <TR>
out.write("tr");


//Write the closing START tag
out.write(">");


// The spacer cell holds only the space image.
out.write("<");
// <TD>
out.write("td");


//Write the closing START tag
out.write(">");


// The space image keeps the leading cell from collapsing.
out.write("<");
// <IMG>
out.write("img");




//if in the least 508 mode
if (p_Manager.getIs508()) {
 // In 508 mode, decorative images get an empty alt so screen readers skip them.
 String altText = "";

//Write the attribute alt
TagRenderer.writeAttribute(out, "alt", altText, true);
}

//Write the attribute src
String spaceGif = p_Manager.getSpaceGif();
// The image source comes from the page context, so every spacer uses the same space image.
TagRenderer.writeAttribute(out, "src", spaceGif, true);


//Write the closing tag
out.write("></");
// </TD>
out.write("td");


// This ends the spacer cell.
out.write(">");


// This cell holds the scroll div that contains the tab table.
out.write("<");
// <TD>
out.write("td");


//Write the closing START tag
out.write(">");


// The div with the "-scrl" id is the scroll viewport that the client script addresses by id.
out.write("<");
// <DIV>
out.write("div");


// For example, pId "ts1" gives "ts1-scrl". An empty pId gives exactly "-scrl", and then no id is
// written.
String scrlId = pId + "-" + "scrl";



//Write the attribute id
if (!"-scrl".equals(scrlId)) {
  // The client locates the scroll area through this id.
  TagRenderer.writeAttribute(out, "id", scrlId, false);
}

// ------ Handling the attribute fsrl

int firstVisibleIdx = pFirstVisibleItemIdx;

//Write the attribute fsrl
TagRenderer.writeAttribute(out, "fsrl", firstVisibleIdx, true);

// ------ Handling the attribute lsrl
int lastScrollIdx = -1;

//Write the attribute lsrl
TagRenderer.writeAttribute(out, "lsrl", lastScrollIdx, true);

// ------ Handling the property scroll 
if (pScroll) {
 // The drop-panel class is added only in scroll mode. Without it, the div has no class.
 String dropPanelClass = "urIScrDP";
 // A second class attribute must not be written on this div: this one is the only class attribute.
 TagRenderer.writeAttribute(out, "class", dropPanelClass, false);
}


// The oadi attribute carries a script call bound to this strip's id. For example, pId "ts1" gives
// ur_TS_oadi('ts1'). pId is inserted into single quotes as is.
StringBuffer oadiValue = new StringBuffer();
oadiValue.append("ur_TS_oadi('");
oadiValue.append(pId);
oadiValue.append("')");
// The value is passed to writeAttribute with escaping enabled (true), as with the other text
// attributes.
TagRenderer.writeAttribute(out, "oadi", oadiValue, true);


// ------ Handling the 508 standard
//if in the least 508 mode
if (p_Manager.getIs508()) {

  
  // The 508 branch builds the same "-scrl" id as above.
  String scrlIdAlt = pId + "-" + "scrl";



  //Write the attribute id
  if (!"-scrl".equals(scrlIdAlt)) {
    TagRenderer.writeAttribute(out, "id", scrlIdAlt, false);
  }
}

// The Enter-key handler for the tab area is written only when it is non-empty, with the same
// quoting rule as the other handlers.
String enterHandler = pControl.getJSEventFunction(ClientEvent.TABSTRIPENTER, p_Manager);

if (enterHandler != null && enterHandler.length() > 0) {
 // It is written as the onkeydown attribute of the scroll div.
 p_Manager.write(" onkeydown=\"");
 p_Manager.write(enterHandler);
 p_Manager.write("\" ");
}


//Write the closing START tag
out.write(">");


// The tab table inside the scroll div. Its "-tbl" id is used by the client to measure and move the
// tabs.
out.write("<");
// <TABLE>
out.write("table");


// For example, "ts1" gives "ts1-tbl". An empty pId gives "-tbl", and no id is written.
String tblId = pId + "-" + "tbl";



//Write the attribute id
if (!"-tbl".equals(tblId)) {
  // The id is written only for a non-empty pId.
  TagRenderer.writeAttribute(out, "id", tblId, false);
}

// ------ Handling the attribute class
//Declare class
String tableClass = "urTbsstripTABLE urBorderBox";

//Write the attribute class
TagRenderer.writeAttribute(out, "class", tableClass, false);

// ------ Handling the attribute border
//Declare border
int tableBorder = 0;

//Write the attribute border
TagRenderer.writeAttribute(out, "border", tableBorder, false);

// ------ Handling the attribute cellpadding
//Declare cellPadding
int stripTablePadding = 0;

//Write the attribute cellpadding
TagRenderer.writeAttribute(out, "cellpadding", stripTablePadding, false);

// ------ Handling the attribute cellspacing
//Declare cellSpacing
int stripTableSpacing = 0;

//Write the attribute cellspacing
TagRenderer.writeAttribute(out, "cellspacing", stripTableSpacing, false);

// ------ Handling the attribute width
//assign property to local variable
String tableWidth = "100%";

//Write the attribute width
TagRenderer.writeAttribute(out, "width", tableWidth, false);


//Write the closing START tag
out.write(">");

// The tbody and tr hold all the tab cells in one row.
out.write("<");
// <TBODY>
out.write("tbody");


//Write the closing START tag
out.write(">");


// Each item appends its angle cell and label cell to this single row.
out.write("<");
// <TR>
out.write("tr");


//Write the closing START tag
out.write(">");

//tab items

  ITabStripItem pTabItem;
  // The items are walked in list order. The item renderer trusts pItem.getIndex() for the
  // selection classes and ids, so list order and getIndex must agree for the angles to line up.
  ListIterator iter = pItems.getListIterator();
  while (iter.hasNext()) {
      // Every element of pItems must implement ITabStripItem, or the cast throws.
      pTabItem = (ITabStripItem) iter.next();
	  // The items collection is the same one that is counted for "ic", so each item receives the
	  // total tab count.
	  renderTabStripItemTabFragment(pControl, p_Manager, pTabItem, pCurrentIndex, pItems.getLength() ,pId, pTabItem.getDefaultButtonId(), pAccessibilityDescription, pTooltip);
  }

// This closes the tab row, the tab table, the scroll div and its cell, in reverse order of
// opening.
out.write("</");
// </TR>
out.write("tr");


// This ends the tab row.
out.write(">");


out.write("</");
// </TABLE>
out.write("table");


// This ends the tab table.
out.write(">");


out.write("</");
// </DIV>
out.write("div");


// This ends the scroll div.
out.write(">");


out.write("</");
// </TD>
out.write("td");


// This ends the scroll div's cell.
out.write(">");


// The closing angle after the last tab. Its class depends on whether the last tab is the selected
// one.
out.write("<");
// <TD>
out.write("td");


		//if the current index is the last item in the list
		if ((pCurrentIndex + 1) == pItems.getLength()) {
         //get value
         String lastClass = "urTbsLastOnNextOff urBorderBox";

	  		//write attribute class
	  		TagRenderer.writeAttribute(out, "class", lastClass, false );
		}
		else{
	  		//get value
	  		String lastClass = "urTbsLastOffNextOff urBorderBox";
	  		//write attribute class
	  		TagRenderer.writeAttribute(out, "class", lastClass, false );
		}

		// For example, "ts1" gives "ts1-n". It is left out when pId is empty.
		String navId = pId + "-" + "n";



	  //Write the attribute id
	  if (!"-n".equals(navId)) {
		// The client script finds the closing angle cell through this id when the selection
		// changes.
		TagRenderer.writeAttribute(out, "id", navId, false);
	  }


//Write the closing START tag
out.write(">");


// The space image inside the angle cell carries the between-angle class.
out.write("<");
// <IMG>
out.write("img");


// ------ Handling the attribute class
//assign property to local variable
String tmpClass = "urTbsBetwAng";

//write the attribute class
TagRenderer.writeAttribute(out, "class", tmpClass, false);

//if in the least 508 mode
if (p_Manager.getIs508()) {

 // Empty alt in 508 mode, as with the other decorative images.
 String altText = "";

 //Write the attribute alt
 TagRenderer.writeAttribute(out, "alt", altText, true);
}

//Write the attribute src
String navSpaceGif = p_Manager.getSpaceGif();
// The same shared space image as elsewhere.
TagRenderer.writeAttribute(out, "src", navSpaceGif, true);


//Write the closing tag
out.write("></");
// </TD>
out.write("td");


// This ends the angle cell.
out.write(">");


// A filler cell with width 100%. It pushes the paginator to the right edge.
out.write("<");
// <TD>
out.write("td");


// ------ Handling the attribute width
//assign property to local variable
String navWidth = "100%";

//write the attribute width
TagRenderer.writeAttribute(out, "width", navWidth, false);

// For example, "ts1" gives "ts1-lscrl". It is left out when pId is empty.
String lscrlId = pId + "-" + "lscrl";



//Write the attribute id
if (!"-lscrl".equals(lscrlId)) {
  // The id is written only for a non-empty pId.
  TagRenderer.writeAttribute(out, "id", lscrlId, false);
}


//Write the closing START tag
out.write(">");


// The filler cell has no content.
out.write("</");
// </TD>
out.write("td");


// This ends the filler cell.
out.write(">");

//if the control has scroll
if (pScroll) {


  // The paginator cell exists only in scroll mode. Without scroll, no scroll buttons are rendered
  // at all.
  out.write("<");
  // <TD>
  out.write("td");



  //re-assign a new style buffer
  styleBuffer = new StringBuffer();
  // ------ Handling the attribute class
  //Declare class
  String paginatorClass = "urTSPagi";

  //Write the attribute class
  TagRenderer.writeAttribute(out, "class", paginatorClass, false);

  // This id is written unconditionally. For an empty pId it is "-scrlBtns".
  String scrlBtnsId = pId + "-" + "scrlBtns";

  //Write the attribute id
  TagRenderer.writeAttribute(out, "id", scrlBtnsId, false);


  // ------ Handling the property height 
  //Declare height
  String spacerHeight = "5px";

  //Write value
  styleBuffer.append("height:");
  // The 5px height keeps the cell small until the client sizes it.
  styleBuffer.append(spacerHeight);
  styleBuffer.append(";");
  // ------ Handling the property visibility 
  // if there are no items inside the tab strip
  // or if scrolling is on
  if ((pItems.getLength() == 0) || (pScroll)) {
    //Declare visibility
    String hiddenValue = "hidden";

    //Write value
    styleBuffer.append("visibility:");
    // visibility:hidden keeps the cell's space, so showing it later does not shift the layout.
    styleBuffer.append(hiddenValue);
    styleBuffer.append(";");

  }
  // ------ Handling the property visibility 
  // if the visibility is BLANK
  if (pVisibility == Visibility.BLANK) {
    //Declare display
    String noneValue = "none";

    //Write value
    styleBuffer.append("display:");
    // BLANK additionally removes the cell from layout with display:none.
    styleBuffer.append(noneValue);
    styleBuffer.append(";");

  }


  //If the style buffer is not empty
  if (styleBuffer.length() > 0) {
    //Write the attribute style
    TagRenderer.writeAttribute(out, "style", styleBuffer, false);
  }

  //Write the closing START tag
  out.write(">");


// This renders the embedded paginator, id pId + "-pg". It navigates by item, starting at index 0
// with a maximum of the item count. It has next- and previous-item and page buttons but no page
// indicator, begin or end buttons, or free text. The 37 arguments are positional and must match
// renderPaginatorFragment's parameter order exactly.
renderPaginatorFragment(pControl, p_Manager, pId + "-" + "pg" , "", PaginatorNavigationMode.HORIZONTAL, PaginatorNavigationType.ITEM, PaginatorNavigationText.PAGE,0,pItems.getLength(), "0", 0,"" ,false,"", pId, false, false, false, false, false, false, false, false,false, false, true,true,true,true,false,false,true,pOptionMenuId, Visibility.VISIBLE,"",false,"","","","");

  // This ends the paginator cell.
  out.write("</");
  // </TD>
  out.write("td");


  // This ends the closing tag of that cell.
  out.write(">");
}



// This closes the header row and the inner table.
out.write("</");
// </TR>
out.write("tr");


// This ends the header row.
out.write(">");


out.write("</");
// </TABLE>
out.write("table");


// This ends the inner table.
out.write(">");


// The divider div below the tabs. Its &nbsp; keeps it from collapsing to zero height.
out.write("<");
// <DIV>
out.write("div");


// ------ Handling the attribute class
//assign property to local variable
String divClass = "urTbsDiv";

//write the attribute class
TagRenderer.writeAttribute(out, "class", divClass, false);


//Write the closing START tag
out.write(">");


// The non-breaking space gives the divider a line of height.
out.write("&nbsp;");


// This ends the divider div.
out.write("</");
// </DIV>
out.write("div");


// This ends the closing tag of the divider.
out.write(">");


// This closes the div opened after the header cell.
out.write("</");
// </DIV>
out.write("div");


// This ends that div.
out.write(">");


// The "urTbsWhl" div holds the content panels of all items. All items are rendered here, and the
// ones that are not selected are hidden by class.
out.write("<");
// <DIV>
out.write("div");


// ------ Handling the class property 
//assign property to local variable
tmpClass = "urTbsWhl";

//write the attribute class
TagRenderer.writeAttribute(out, "class", tmpClass, false);


//Write the closing START tag
out.write(">");

  // This is a second pass over the same items. Every panel is written even though only one is
  // visible, so the client can switch tabs without a round trip.
  ITabStripItem pTabItem1;
  // A fresh iterator is needed because the first one is exhausted.
  ListIterator contentIter = pItems.getListIterator();
  while (contentIter.hasNext()) {
      // The same cast precondition as in the tab loop.
      pTabItem1 = (ITabStripItem) contentIter.next();
	  // The width passed is fixed at "100%", and the strip height is passed on to each panel.
	  renderTabStripItemContentFragment(pControl, p_Manager, pTabItem1, pCurrentIndex, pItems.getLength(), pId, pHeight, "100%",  pTabItem1.getDefaultButtonId(), pExactTabAlignment);
  }

// This ends the content div.
out.write("</");
// </DIV>
out.write("div");


// This ends the closing tag of the content div.
out.write(">");

// Render hidden end element for speakout
// Only if in least 508 mode
if (p_Manager.getIs508()) {
  // In 508 mode, a focusable empty span with tp "END" marks the end of the control for screen
  // readers.
  out.write("<");
  // <SPAN>
  out.write("span");

  
  
  	// ------ Handling the attribute tabindex
  	//Declare tabindex
  	int spanTabIndex = 0;

  	//Write the attribute tabindex
  	TagRenderer.writeAttribute(out, "tabindex", spanTabIndex, false);

  	// ------ Handling the attribute ti
  	//Declare ti
  	int spanTi = 0;

  	//Write the attribute ti
  	TagRenderer.writeAttribute(out, "ti", spanTi, false);

  	// ------ Handling the attribute tp
  	//Declare tp
  	String spanTp = "END";

  	//Write the attribute tp
  	TagRenderer.writeAttribute(out, "tp", spanTp, true);

  
  //Write the closing START tag
  out.write(">");
  

  // The span has no content.
  out.write("</");
  // </SPAN>
  out.write("span");

  
  // This ends the speakout span.
  out.write(">");
  
}

// This closes the outer cell, row and table opened at the very start.
out.write("</");
// </TD>
out.write("td");


// This ends the outer cell.
out.write(">");


out.write("</");
// </TR>
out.write("tr");


// This ends the outer row.
out.write(">");


out.write("</");
// </TABLE>
out.write("table");


// This ends the outer table. The markup of the control is complete.
out.write(">");

// ****************************************************************************************
// *** Render the client-side creation script                                           *** 
// ****************************************************************************************
String createHandler = pControl.getJSEventFunction(ClientEvent.TABSTRIPCREATE, p_Manager);

if (createHandler != null && createHandler.length() > 0) {

  // The create script is deferred, so it runs after the markup above is parsed and can find the
  // elements by their ids.
  TagRenderer.writeTag(out,"script defer");
  // It is written only when the handler is non-empty, so no empty script tag is emitted.
  p_Manager.write(createHandler);
  // The script element is closed through TagRenderer to match writeTag.
  TagRenderer.writeEndTag(out,"script");


}


  }


  /**
   * Writes one tab: a leading angle cell followed by a label cell. The first item gets the "first
   * angle" cell. Every later item gets a between-angle cell whose class encodes whether it or its
   * left neighbour is selected.
   */
  public void renderTabStripItemTabFragment(IUIElement pControl, IPageContext p_Manager, 
						ITabStripItem pItem,
						int pCurrentIndex, 
						int pTabCount,
						String pId, 
						String pDefaultButtonId, 
						String pTabAccDesc,
						String pTabTooltip) {

  // The writer is taken from the page context again, so this method can be called on its own.
  PrintWriter out = (PrintWriter)p_Manager.getWriter();

// The first-tab test is getIndex() == 0, not a position in the list. A collection that does not
// start at index 0 gets no first angle.
if (pItem.getIndex() == 0) {
  // The leading cell before the first tab.
  out.write("<");
  // <TD>
  out.write("td");



  // ------ Handling the attribute idx

int idx = pItem.getIndex();

//Write the attribute idx
TagRenderer.writeAttribute(out, "idx", idx, true);

// ------ Handling the property v_align

String vAlign = "top";

//Write the attribute valign
TagRenderer.writeAttribute(out, "vAlign", vAlign, true);

  
  // ------ Handling the first tab attribute class
  
  //if the current item is selected
  if (pItem.getIndex() == pCurrentIndex) {
	// The first tab selected: its left angle is "on" and there is no previous tab.
	String angleClass = "urTbsFirstAngOnPrevOff urBorderBox";
    // The class for the selected first tab.
    TagRenderer.writeAttribute(out, "class", angleClass, false);
  }
  else {
      // The first tab not selected: both sides "off".
      String angleClass = "urTbsFirstAngOffPrevOff urBorderBox";
      // The class for the first tab when it is not selected.
      TagRenderer.writeAttribute(out, "class", angleClass, false);

  }
  //this is the first element
  //render the pre-angle
  //Write the closing START tag
  out.write(">");

  
// The pre-first angle image.
out.write("<");
// <IMG>
out.write("img");


// ------ Handling the property class
//assign property to local variable
String tmpClass = "urTbsPreFirstAng";

//Write the attribute class
TagRenderer.writeAttribute(out, "class", tmpClass, false);

//If in least 508 mode
if (p_Manager.getIs508()) {

  // Empty alt in 508 mode.
  String altText = "";

  //Write the attribute alt
  TagRenderer.writeAttribute(out, "alt", altText, true);
}
// ------ Handling the attribute src

//assign property to local variable
String spaceGif = p_Manager.getSpaceGif();

//Write the attribute src
TagRenderer.writeAttribute(out, "src", spaceGif, true);


//Write the closing tag
out.write("></");
// </TD>
out.write("td");


// This ends the first angle cell.
out.write(">");


}
// This is not an else branch of the test above, so exactly one of the two angle blocks runs for
// each item.
if (pItem.getIndex() != 0) {
  // The angle cell between the previous tab and this one.
  out.write("<");
  // <TD>
  out.write("td");

  // Re-assign a new style buffer
  StringBuffer styleBufferDL = new StringBuffer();

  // ------ Handling the attribute idx
  //assign property to local variable
  int idx = pItem.getIndex();

  //Write the attribute idx
  TagRenderer.writeAttribute(out, "idx", idx, true);

  // ------ Handling the attribute class
    
    // if the element before the current element is selected
    if (pItem.getIndex() -1== pCurrentIndex) {

      // The left neighbour is selected: "On" on the left, "Off" on the right. For example, with
      // selection 2, item 3 gets "AngOnOff".
      String angleClass = "urTbsAngOnOff urBorderBox";
      
      // The neighbour test comes first. When the neighbour is selected, this item cannot be, so
      // the order is safe.
      TagRenderer.writeAttribute(out, "class", angleClass, false);

    
    }
    else {
      // not the element before the current one
      // check if current element is selected
      if (pItem.getIndex() == pCurrentIndex) {
            
	    // This tab is selected, so its left angle reads "OffOn".
	    String angleClass = "urTbsAngOffOn urBorderBox";
	    
	    // The class for the angle before a selected tab.
	    TagRenderer.writeAttribute(out, "class", angleClass, false);

	  }
	  else {
	    //no selected elements
	    String angleClass = "urTbsAngOffOff urBorderBox";
	    
	    // Neither side is selected.
	    TagRenderer.writeAttribute(out, "class", angleClass, false);
          }
    }

  // ------ Handling the property enabled 
  // if the tab item is not enabled
  if (!pItem.getEnabled()) {
    //Declare cursor
    String cursorValue = "default";

    //Write value
    styleBufferDL.append("cursor:");
    // For a disabled tab, the angle shows the default cursor instead of a hand.
    styleBufferDL.append(cursorValue);
    styleBufferDL.append(";");

  }

  //If the style object is not empty as string
  if (styleBufferDL.length() > 0) {
    //Write the attribute style
    TagRenderer.writeAttribute(out, "style", styleBufferDL, false );
  }

  //Write the closing START tag
  out.write(">");

  
// The between-angle image.
out.write("<");
// <IMG>
out.write("img");


// ------ Handling the attribute class
//assign property to local variable
String tmpClass = "urTbsBetwAng";

//Write the attribute class
TagRenderer.writeAttribute(out, "class", tmpClass, false);

//If in least 508 mode
if (p_Manager.getIs508()) {

  // Empty alt in 508 mode.
  String altText = "";

  //Write the attribute alt
  TagRenderer.writeAttribute(out, "alt", altText, true);
}
// ------ Handling the attribute src
//assign property to local variable
String spaceGif = p_Manager.getSpaceGif();

//Write the attribute src
TagRenderer.writeAttribute(out, "src", spaceGif, true);


//Write the closing tag
out.write("></");
// </TD>
out.write("td");


// This ends the angle cell.
out.write(">");

  }


// The label cell. It carries idx, ic, id and state for the client script.
out.write("<");
// <TD>
out.write("td");


// ------ Handling the attribute idx
//assign property to local variable
int idx = pItem.getIndex();

//Write the attribute idx
TagRenderer.writeAttribute(out, "idx", idx, true);

// ------ Handling the attribute ic
//assign property to local variable
int tabCount = pTabCount;

//Write the attribute ic
TagRenderer.writeAttribute(out, "ic", tabCount, true);



// For example, pId "ts1" and index 2 give "ts1-itm-2". An empty pId gives "-itm-2", which is then
// left out.
String tabId = pId + "-" + "itm" + "-" + pItem.getIndex();



//Write the attribute id
if (!("-" + "itm" + "-" + pItem.getIndex()).equals(tabId)) {
  // The client selects tabs by this id pattern.
  TagRenderer.writeAttribute(out, "id", tabId, false);
}
// ------ Handling the attribute itemid 

String itemId = pItem.getId();

//Write the attribute itemid
if (!"".equals(itemId)) {
  // The item's own id is written only when non-empty.
  TagRenderer.writeAttribute(out, "itemid", itemId, true);
}

// ------ Handling the attribute tp
// assign property to local variable
String tp = "ITM";

//Write the attribute tp
TagRenderer.writeAttribute(out, "tp", tp, true);

// ------ Handling client-side event-handler attributes 
//if the item is enabled
if (pItem.getEnabled()) {
  // A disabled tab gets no click handler, so clicking it does nothing on the client.
  String tabChangeHandler = ((IUIElement)pItem).getJSEventFunction(ClientEvent.TABCHANGE, p_Manager);

  if (tabChangeHandler != null && tabChangeHandler.length() > 0) {
    // It is written as onclick, with the same quoting rule as the other handlers.
    p_Manager.write(" onclick=\"");
    p_Manager.write(tabChangeHandler);
    p_Manager.write("\" ");
  }
}
// Unlike the click handler, the key handler is written for disabled tabs as well.
String keySelectHandler = ((IUIElement)pItem).getJSEventFunction(ClientEvent.TABKEYSELECT, p_Manager);

if (keySelectHandler != null && keySelectHandler.length() > 0) {
 // It is written as onkeydown.
 p_Manager.write(" onkeydown=\"");
 p_Manager.write(keySelectHandler);
 p_Manager.write("\" ");
}
// ------ Handling the property ti and tabindex
//If this is the current element
if (pItem.getIndex() == pCurrentIndex ){
  //Declare tabindex
  int tabIndex = 0;

  //Write the attribute tabindex
  TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

  //Declare ti
  int ti = 0;

  //Write the attribute ti
  TagRenderer.writeAttribute(out, "ti", ti, false);
}

// initialize state-buffer
StringBuffer stateBuffer = new StringBuffer();
// The state string is "d" for disabled, followed by "s" for selected or "n" for not selected. For
// example, a disabled tab that is not selected gives "dn", and an enabled selected tab gives "s".
if (pItem.getEnabled() == false)
  stateBuffer.append("d");

// check if tabstrip-item is active
if (pCurrentIndex == pItem.getIndex())
  stateBuffer.append("s");
else
  stateBuffer.append("n");

// The client reads tab state from st, so the letter order must stay the same.
TagRenderer.writeAttribute(out, "st", stateBuffer, true);


// ------ Handling the attribute title
  //if this item has a tooltip
  if (!"".equals(pItem.getTooltip())) {
    //write the attribute title
	TagRenderer.writeAttribute(out, "title", pItem.getTooltip(), true);
  }

// ------ Handling the 508 standard

//if in the least 508 mode
if (p_Manager.getIs508()) {
  //if the tabstrip item has a tooltip
  if (!"".equals(pItem.getTooltip())) {


      //write the attribute tt
      TagRenderer.writeAttribute(out, "tt", pItem.getTooltip(), true);

  }

  //if the caption content is a caption control
  if (pItem.getCaptionContent() instanceof ICaption) {
      ICaption pCaption = (ICaption)pItem.getCaptionContent();

  }
  else {

      //write the caption as attribute t if it is not empty
      if (!"".equals(pItem.getCaption())) {
        // In 508 mode, the caption is exposed as the accessible text t, only when it is a plain
        // string caption and not empty.
        TagRenderer.writeAttribute(out, "t", pItem.getCaption(), true);
      }
   }
}


    // ------ Handling the tab's label css class
out.write(" nowrap");

  //Initialize local string buffer
  StringBuffer labelClass = new StringBuffer();

  //if the current tab is selected
  if (pCurrentIndex == pItem.getIndex()) {
    // The selected tab uses the "On" label class whether or not it is enabled.
    labelClass.append("urTbsLabelOn urBorderBox");
  }
  else {
    //if the current tab is enabled
    if (pItem.getEnabled()) {
      // An unselected tab is either "Off" or "OffDsbl", depending on whether it is enabled.
      labelClass.append("urTbsLabelOff urBorderBox");
	}
    else {
      //this tab is disabled
      labelClass.append("urTbsLabelOffDsbl urBorderBox");
    }
  }

  //write the attribute class
  TagRenderer.writeAttribute(out, "class", labelClass, false );

  //Write the closing START tag
  out.write(">");


// An inner span holds the caption text. Its class follows the same selection rules.
out.write("<");
// <SPAN>
out.write("span");


// Re-assign a new style buffer
StringBuffer styleBufferDL = new StringBuffer();


// ------ Handling the property closable 
//if the item is closable
if (pItem.getIsClosable()) {
  //Declare padding
  String paddingRight = "4px";

  //Write value
  styleBufferDL.append("padding-right:");
  // A closable tab gets 4px of right padding to make room for the close icon.
  styleBufferDL.append(paddingRight);
  styleBufferDL.append(";");

}

  //Initialize local string buffer
  StringBuffer textClass = new StringBuffer();

  //If the tab is current
  if (pItem.getIndex() == pCurrentIndex) {
    // A disabled tab that is not selected gets an empty class attribute here.
    textClass.append("urTbsTxtOn");
  }
  else {
    //Tab is not selected
    //If the tab is enabled
    if (pItem.getEnabled()) {
      // The class for an enabled tab that is not selected.
      textClass.append("urTbsTxtOff");
    }
  }

  //Write the attribute inline text style class
  TagRenderer.writeAttribute(out, "class", textClass, false);

  //if the inline text style style object is not empty
  if (styleBufferDL.length() > 0) {
    //Write the attribute inline text style
    TagRenderer.writeAttribute(out, "style", styleBufferDL, false);
  }

  //Write the closing START tag
  out.write(">");

//if caption is literal text
if (pItem.getIsTextCaption()) {
  // A text caption goes through the direction helper, which escapes the text.
  renderUrBaseTextDirTagFragment(pControl, p_Manager, pItem.getTextDirection(), pItem.getCaption() );
}
else {
  //if the item has a string title caption
  if (pItem.getHasTitleCaption()) {

    // A title caption renders as an empty span with no wrapping.
    out.write("<");
    // <SPAN>
    out.write("span");


    // Re-assign a new style buffer
    styleBufferDL = new StringBuffer();

    // no wrapping
    // ------ Handling the property no_wrap 
    //Declare white space
    String nowrap = "nowrap";

    //Write value
    styleBufferDL.append("white-space:");
    // The white-space value for the title caption span.
    styleBufferDL.append(nowrap);
    styleBufferDL.append(";");

    //If the style buffer is not empty
    if (styleBufferDL.length() > 0) {
      //Write the attribute style
      TagRenderer.writeAttribute(out, "style", styleBufferDL, false);
    }

    //Write the closing START tag
    out.write(">");

// This closes the title caption span.
out.write("</");
// </SPAN>
out.write("span");


// This ends the closing tag.
out.write(">");


  }
  else {
      // Other caption content is rendered inside a standard-font span.
      out.write("<");
      // <SPAN>
      out.write("span");


      // ------ Handling the attribute class

      //Write the attribute class
      TagRenderer.writeAttribute(out, "class", "urFontStd", false );

      //Write the closing START tag
      out.write(">");

      //if the item has content
      if (pItem.getCaptionContent() != null) {

       ((TabStripItem)pItem.getCaptionContent().getHtmlBControl()).getHeader().render(p_Manager);

      }

// This closes the content caption span.
out.write("</");
// </SPAN>
out.write("span");


// This ends the closing tag.
out.write(">");


  }
}

// This closes the caption span opened before the caption branch.
out.write("</");
// </SPAN>
out.write("span");


// This ends the closing tag.
out.write(">");


// general part
//check if the item is closable
if (pItem.getIsClosable() && pItem.getEnabled() ) {




  // The close icon is rendered only for enabled closable tabs, so the disabled branch further down
  // never runs here.
  out.write("<");
  // <SPAN>
  out.write("span");



  // For example, "ts1" and index 2 give "ts1-itm-cl-2". An empty pId gives "-itm-cl-2", which is
  // then left out.
  String closeId = pId + "-" + "itm" + "-" + "cl" + "-" + pItem.getIndex();



  //Write the attribute id
  if (!("-" + "itm" + "-" + "cl" + "-" + pItem.getIndex()).equals(closeId)) {
    // The id is written only for a non-empty pId.
    TagRenderer.writeAttribute(out, "id", closeId, false);
  }

// ------ Handling client-side event-handler attributes 
  // the close event is taken from the tab strip
  String closeHandler = pControl.getJSEventFunction(ClientEvent.TABSTRIPITEMCLOSE, p_Manager);

  // The close handler comes from the strip, not from the item, so one handler serves all tabs.
  if (closeHandler != null && closeHandler.length() > 0) {
    // It is written as onclick.
    p_Manager.write(" onclick=\"");
    p_Manager.write(closeHandler);
    p_Manager.write("\" ");
  }

  // if the tab strip item is enabled
  if (pItem.getEnabled()) {
    // the css class depends on the selection, the other one is
    // written as used class for changing it on the client side
    //if this is the current item
    if (pItem.getIndex() == pCurrentIndex) {

      // The selected tab gets the "Sel" close class. The opposite class is listed in usedclasses
      // so the client can switch them.
      String closeClass = "urTbsCloseSel";

      //Write the attribute class
      TagRenderer.writeAttribute(out, "class", closeClass, false);

      // The class the client switches to when this tab is deselected.
      String closeUsedClasses = "urTbsCloseUnSel";

      // Listed so the client can apply it later.
      TagRenderer.writeAttribute(out, "usedclasses", closeUsedClasses, true);
    }
    else {

      //assign property to local variable
      String closeClass = "urTbsCloseUnSel";

      //Write the attribute class
      TagRenderer.writeAttribute(out, "class", closeClass, false);



      // The mirror of the case above.
      String closeUsedClasses = "urTbsCloseSel";

      // Listed so the client can apply it later.
      TagRenderer.writeAttribute(out, "usedclasses", closeUsedClasses, true);

    }
  }
  else {
      //this tab item is disabled
      //assign property to local variable
      String closeUsedClasses = "urTbsCloseDsbl";

      // This disabled branch is not reachable, because the enclosing test already requires an
      // enabled tab.
      TagRenderer.writeAttribute(out, "usedclasses", closeUsedClasses, true);
  }


  //Write the closing START tag
  out.write(">");


// This closes the close icon span.
out.write("</");
// </SPAN>
out.write("span");


// This ends the closing tag.
out.write(">");


}

// This closes the label cell.
out.write("</");
// </TD>
out.write("td");


// This ends the closing tag.
out.write(">");


  }


  /**
   * Writes one content panel. Its class hides it unless it is selected. Its size depends on the
   * scrolling mode and the device. Then comes either a toolbar table or a plain body div.
   */
  public void renderTabStripItemContentFragment(IUIElement pControl, IPageContext p_Manager,
								   ITabStripItem pItem, 
                                   int pCurrentIndex, 
                                   int pTabCount,
								   String pId, 
								   String pHeight, 
								   String pWidth, 
                                   String pDefaultButtonId,
								   boolean pExactTabAlignment) {


  // The writer is taken from the page context.
  PrintWriter out = (PrintWriter)p_Manager.getWriter();
// general part
out.write("<");
// <DIV>
out.write("div");


// Re-assign a new style buffer
StringBuffer styleBufferDL = new StringBuffer();


// For example, "ts1" and index 2 give "ts1-cnt-2". An empty pId gives "-cnt-2", which is then left
// out.
String contentId = pId + "-" + "cnt" + "-" + pItem.getIndex();



//Write the attribute id
if (!("-" + "cnt" + "-" + pItem.getIndex()).equals(contentId)) {
  // The client shows or hides panels by this id.
  TagRenderer.writeAttribute(out, "id", contentId, false);
}
// ------ Handling the property default button
//assign property to local variable
String defaultButtonId = pDefaultButtonId;

//Write the attribute dbid
if (!"".equals(defaultButtonId)) {
  // dbid is written only for a non-empty default button id.
  TagRenderer.writeAttribute(out, "dbid", defaultButtonId, true);
}

// ------ Handling the attribute class
StringBuffer cssClass = new StringBuffer();

// the selected item gets its own class if exact tab alignment is required and it scrolls
if (pCurrentIndex == pItem.getIndex() && pExactTabAlignment && pItem.getScrollingMode() != ScrollingMode.NONE) {
  // When both conditions hold, the selected panel gets "urTSDspSel". The two ifs exclude each
  // other, so the class never holds both names.
  cssClass.append("urTSDspSel");
}
// the items that are not selected are hidden
if (pCurrentIndex != pItem.getIndex()) {
  // A panel that is not selected is hidden by class.
  cssClass.append("urTSDsp");
}
// A selected panel without exact alignment gets an empty class attribute.
TagRenderer.writeAttribute(out, "class", cssClass, false);

// ------ Handling the property scroll 

if (pItem.getScrollingMode() != ScrollingMode.NONE) {
    //if the height property is empty
  if (pHeight.equals("")) {

    // On the device "ie6", a fixed height is written. Other devices get min-height with
    // inline-block instead. The comparison is case-sensitive.
    if(p_Manager.getDevice().equals("ie6")){
     //Declare height
     String defaultHeight = "50px";

     //Write value
     styleBufferDL.append("height:");
     // The default when no height is given: for example, "height:50px;".
     styleBufferDL.append(defaultHeight);
     styleBufferDL.append(";");
    }else{
     //Declare min-height
     String defaultHeight = "50px";

     //Write value
     styleBufferDL.append("min-height:");
     // Elsewhere, min-height lets the panel grow beyond 50px.
     styleBufferDL.append(defaultHeight);
     styleBufferDL.append(";");
    
     // inline-block makes min-height take effect on this div.
     String display = "inline-block";

     //Write value
     styleBufferDL.append("display:");
     // The display value follows.
     styleBufferDL.append(display);
     styleBufferDL.append(";");
    }

  }
  else {
    // An explicit height is used as is, for example "300px".
    if(p_Manager.getDevice().equals("ie6")){
      //Declare height
      String height = pHeight;
      //Write value
      styleBufferDL.append("height:");
      // A fixed height on ie6.
      styleBufferDL.append(height);
      styleBufferDL.append(";");
    }else{
      //Declare min-height
      String height = pHeight;
      //Write value
      styleBufferDL.append("min-height:");
      // min-height on other devices.
      styleBufferDL.append(height);
      styleBufferDL.append(";");

      // inline-block again, for min-height.
      String display = "inline-block";

      //Write value
      styleBufferDL.append("display:");
      // The display value follows.
      styleBufferDL.append(display);
      styleBufferDL.append(";");
    }

  }
  //Declare overflow
  String overflow = "hidden";

  //Write value
  styleBufferDL.append("overflow:");
  // Any scrolling mode other than NONE clips this outer div. The inner div handles the actual
  // scrolling.
  styleBufferDL.append(overflow);
  styleBufferDL.append(";");

} else  {
    //Declare width
    String width = "100%";

    //Write value
    styleBufferDL.append("width:");
    // A NONE panel spans the full width.
    styleBufferDL.append(width);
    styleBufferDL.append(";");
 
  // With no scrolling and an empty height, this writes "height:;" or "min-height:;", because there
  // is no default for NONE.
  if(p_Manager.getDevice().equals("ie6")){
      //Declare height
      String height = pHeight;
      //Write value
      styleBufferDL.append("height:");
      // A fixed height on ie6.
      styleBufferDL.append(height);
      styleBufferDL.append(";");
  }else{
      //Declare min-height
      String height = pHeight;
      //Write value
      styleBufferDL.append("min-height:");
      // min-height on other devices.
      styleBufferDL.append(height);
      styleBufferDL.append(";");

      // inline-block, for min-height.
      String display = "inline-block";

      //Write value
      styleBufferDL.append("display:");
      // The display value follows.
      styleBufferDL.append(display);
      styleBufferDL.append(";");
  }
}

    // ------ Keyboard events
String keyDownHandler = pControl.getJSEventFunction(ClientEvent.TABSTRIPITEMKEYDOWN, p_Manager);

// The keydown handler comes from the strip and is the same for every panel.
if (keyDownHandler != null && keyDownHandler.length() > 0) {
 // It is written as onkeydown.
 p_Manager.write(" onkeydown=\"");
 p_Manager.write(keyDownHandler);
 p_Manager.write("\" ");
}

//If the style object is not empty as string
if (styleBufferDL.length() > 0) {
  //Write the attribute style
  TagRenderer.writeAttribute(out, "style", styleBufferDL, false);
}

//Write the closing START tag
out.write(">");



// ***********************************************
// *** render the tab's toolbar if needed ***
// ***********************************************

if (pItem.getHasToolbar()) {

 // Toolbar layout: a 25px toolbar row above a content row, inside a full-width table.
 out.write("<");
 // <TABLE>
 out.write("table");

 // ------ Handling the attribute border
 TagRenderer.writeAttribute(out, "border", "0", false);

 // ------ Handling the attribute cellpadding
 TagRenderer.writeAttribute(out, "cellpadding", "0", false);

 // ------ Handling the attribute cellspacing
 TagRenderer.writeAttribute(out, "cellspacing", "0", false);

 // ------ Handling the attribute width
 TagRenderer.writeAttribute(out, "width", "100%", false);

 // re-assign a new style buffer
 styleBufferDL = new StringBuffer();

 // ------ Handling the property height for tab container and toolbar-content
 // the height is only written if it is set
 if (!pHeight.equals("")) {
  // The inner check repeats the outer one, so an empty height never writes "height:;".
  String height = pHeight;
  // A non-empty height is written as is.
  if (!"".equals(height)) {
   //Write value
   styleBufferDL.append("height:");
   // The height value follows.
   styleBufferDL.append(height);
   styleBufferDL.append(";");
  }
 }

 //If the style buffer is not empty
 if (styleBufferDL.length() > 0) {
   //Write the attribute style
   TagRenderer.writeAttribute(out, "style", styleBufferDL, false);
 }

 //Write the closing START tag
 out.write(">");

// This opens the toolbar table body.
out.write("<");
// <TBODY>
out.write("tbody");


//Write the closing START tag
out.write(">");


	// The toolbar row.
	out.write("<");
	// <TR>
	out.write("tr");


	//Write the closing START tag
	out.write(">");


    // The toolbar cell has a fixed height of 25px.
    out.write("<");
    // <TD>
    out.write("td");


    // re-assign a new style buffer
    styleBufferDL = new StringBuffer();

    // ------ Handling the property height 
    //Declare height
    String toolbarHeight = "25px";

    //Write value
    styleBufferDL.append("height:");
    // The height value follows.
    styleBufferDL.append(toolbarHeight);
    styleBufferDL.append(";");

    //If the style buffer is not empty
    if (styleBufferDL.length() > 0) {
      //Write the attribute style
      TagRenderer.writeAttribute(out, "style", styleBufferDL, false);
    }

    //Write the closing START tag
    out.write(">");


    // The empty toolbar div. The toolbar is attached to it by its id.
    out.write("<");
    // <DIV>
    out.write("div");


    // ------ Handling the attribute id



    String toolbarId = pId + "-" + "tbar" + "-" + pItem.getIndex();



    //Write the attribute id
    if (!("-" + "tbar" + "-" + pItem.getIndex()).equals(toolbarId)) {
      // For example, "ts1" and index 2 give "ts1-tbar-2". It is left out when pId is empty.
      TagRenderer.writeAttribute(out, "id", toolbarId, false);
    }


    //Write the closing START tag
    out.write(">");


    // The toolbar div is left empty.
    out.write("</");
    // </DIV>
    out.write("div");


    // This ends the closing tag.
    out.write(">");


    // This closes the toolbar cell.
    out.write("</");
    // </TD>
    out.write("td");


    // This ends the closing tag.
    out.write(">");


  // This closes the toolbar row.
  out.write("</");
  // </TR>
  out.write("tr");


  // This ends the closing tag.
  out.write(">");

// ***********************************************
// *** render the tab's content ***
// ***********************************************



	out.write("<");
	// <TR>
	out.write("tr");


	//Write the closing START tag
	out.write(">");


    // The content cell is top-aligned.
    out.write("<");
    // <TD>
    out.write("td");


    // ------ Handling the property valign
    TagRenderer.writeAttribute(out, "valign", "top", false);

    //Write the closing START tag
    out.write(">");
    // The content div fills the cell and applies the item's scrolling mode.
    out.write("<");
// <DIV>
out.write("div");

// re-assign a new style buffer
styleBufferDL = new StringBuffer();
// ------ Handling the attribute class

    if (pItem.getHasContentPadding()) {

     // The padding class is added only when the item asks for content padding.
     String contentClass = "urTbsCnt";

     //Write the attribute class
     TagRenderer.writeAttribute(out, "class", contentClass, false );
    }

// For example, "ts1" and index 2 give "ts1-tbar-cnt-2". It is left out when pId is empty.
String toolbarContentId = pId + "-" + "tbar" + "-" + "cnt" + "-" + pItem.getIndex();



//Write the attribute id
if (!("-" + "tbar" + "-" + "cnt" + "-" + pItem.getIndex()).equals(toolbarContentId)) {
  // The id is written only for a non-empty pId.
  TagRenderer.writeAttribute(out, "id", toolbarContentId, false);
}
// ------ Handling the property width 


//Declare width
String contentWidth = "100%";

//Write value
styleBufferDL.append("width:");
// The width value follows.
styleBufferDL.append(contentWidth);
styleBufferDL.append(";");
// ------ Handling the property height 


//Declare height
String contentHeight = "100%";

//Write value
styleBufferDL.append("height:");
// The height value follows.
styleBufferDL.append(contentHeight);
styleBufferDL.append(";");
// ------ Handling the property scroll 
// if scroll is auto
if (pItem.getScrollingMode() == ScrollingMode.AUTO) {
    //Declare overflow
    String overflowValue = "auto";

    //Write value
    styleBufferDL.append("overflow:");
    // AUTO, BOTH and HIDE map to the CSS overflow values auto, scroll and hidden. NONE writes no
    // overflow.
    styleBufferDL.append(overflowValue);
    styleBufferDL.append(";");

  }
  // ------ Handling the property scroll 
  // if scroll is both
  if (pItem.getScrollingMode() == ScrollingMode.BOTH) {
    //Declare overflow
    String overflowValue = "scroll";

    //Write value
    styleBufferDL.append("overflow:");
    // BOTH maps to overflow:scroll.
    styleBufferDL.append(overflowValue);
    styleBufferDL.append(";");

  }
  // ------ Handling the property scroll 
  // if scroll is hide
  if (pItem.getScrollingMode() == ScrollingMode.HIDE) {
    //Declare overflow
    String overflowValue = "hidden";

    //Write value
    styleBufferDL.append("overflow:");
    // HIDE maps to overflow:hidden.
    styleBufferDL.append(overflowValue);
    styleBufferDL.append(";");

  }

//If the style object is not empty as string
if (styleBufferDL.length() > 0) {
  //Write the attribute style
  TagRenderer.writeAttribute(out, "style", styleBufferDL, false);
}

//Write the closing START tag
out.write(">");

  //if the item has content
  if (pItem.getContent() != null) {
      // The content must wrap an htmlb Container, or the cast throws. A null content renders an
      // empty panel.
      RenderUtil.renderContainerContent((Container)pItem.getContent().getHtmlBControl(), p_Manager);
    }

// This closes the toolbar content div.
out.write("</");
// </DIV>
out.write("div");


// This ends the closing tag.
out.write(">");


      // This closes the content cell.
      out.write("</");
      // </TD>
      out.write("td");


      // This ends the closing tag.
      out.write(">");


    // This closes the content row.
    out.write("</");
    // </TR>
    out.write("tr");


    // This ends the closing tag.
    out.write(">");


  // This closes the toolbar table.
  out.write("</");
  // </TABLE>
  out.write("table");


  // This ends the closing tag.
  out.write(">");
}
else {


  // Without a toolbar, a single body div holds the content.
  out.write("<");
  // <DIV>
  out.write("div");

  // re-assign a new style buffer
  styleBufferDL = new StringBuffer();


      //assign property to local variable
      String bodyId = pId + "-" + "bd" + "-" + pItem.getIndex();



      //Write the attribute id
      if (!("-" + "bd" + "-" + pItem.getIndex()).equals(bodyId)) {
        // For example, "ts1" and index 2 give "ts1-bd-2". It is left out when pId is empty.
        TagRenderer.writeAttribute(out, "id", bodyId, false);
      }
  // ------ Handling the attribute class
  // check if additional padding should be added
      if (pItem.getHasContentPadding()) {
     // The padding class, only when the item asks for content padding.
     String contentClass = "urTbsCnt";

     //Write the attribute class
     TagRenderer.writeAttribute(out, "class", contentClass, false );
    }
  // ------ Handling the property width 
    //Declare width
    String bodyWidth = "100%";

    //Write value
    styleBufferDL.append("width:");
    // The body div always spans the full width.
    styleBufferDL.append(bodyWidth);
    styleBufferDL.append(";");
 

  // ------ Handling the property scroll 
  // if scroll is auto
  if (pItem.getScrollingMode() == ScrollingMode.AUTO) {
    //Declare height
    String bodyHeight = "100%";

    //Write value
    styleBufferDL.append("height:");
    // Height 100% is set only for scrolling modes. A NONE body takes its natural height.
    styleBufferDL.append(bodyHeight);
    styleBufferDL.append(";");

    //Declare overflow
    String overflowValue = "auto";

    //Write value
    styleBufferDL.append("overflow:");
    // AUTO maps to overflow:auto.
    styleBufferDL.append(overflowValue);
    styleBufferDL.append(";");

  }
  // ------ Handling the property scroll 
  // if scroll is both
  if (pItem.getScrollingMode() == ScrollingMode.BOTH) {
    //Declare height
    String bodyHeight = "100%";

    //Write value
    styleBufferDL.append("height:");
    // BOTH also gets height 100%.
    styleBufferDL.append(bodyHeight);
    styleBufferDL.append(";");

    //Declare overflow
    String overflowValue = "scroll";

    //Write value
    styleBufferDL.append("overflow:");
    // BOTH maps to overflow:scroll.
    styleBufferDL.append(overflowValue);
    styleBufferDL.append(";");

  }
  // ------ Handling the property scroll 
  // if scroll is hide
  if (pItem.getScrollingMode() == ScrollingMode.HIDE) {
    //Declare height
    String bodyHeight = "100%";

    //Write value
    styleBufferDL.append("height:");
    // HIDE also gets height 100%.
    styleBufferDL.append(bodyHeight);
    styleBufferDL.append(";");

    //Declare overflow
    String overflowValue = "hidden";

    //Write value
    styleBufferDL.append("overflow:");
    // HIDE maps to overflow:hidden.
    styleBufferDL.append(overflowValue);
    styleBufferDL.append(";");

  }

  //If the style buffer is not empty
  if (styleBufferDL.length() > 0) {
    //Write the attribute style
    TagRenderer.writeAttribute(out, "style", styleBufferDL, false );
  }

  //Write the closing START tag
  out.write(">");
  if (pItem.getScrollingMode() == ScrollingMode.NONE) {
}

      //if the item has content
      if (pItem.getContent() != null) {
        // The same Container cast precondition as in the toolbar branch.
        RenderUtil.renderContainerContent((Container)pItem.getContent().getHtmlBControl(), p_Manager);
      }

// This closes the body div.
out.write("</");
// </DIV>
out.write("div");


// This ends the closing tag.
out.write(">");


}
// general part
out.write("</");
// </DIV>
out.write("div");


// This closes the outer panel div opened at the start of this method.
out.write(">");




  }




    /**
     * Writes one paginator button as an anchor. The class name is built from the enabled state,
     * the H or V mode and the button type. The opposite enabled state goes into usedclasses.
     * Handler and title are chosen by pButtonType, so the type strings must match the checks below
     * exactly.
     */
    public void renderPaginatorButtonFragment(IUIElement pControl, IPageContext p_Manager, 
                                  String pId, 
                                  PaginatorNavigationMode pNavigationMode, 
                                  PaginatorNavigationType pNavigationType,
                                  String pConnectedControlId,
                                  boolean pEnabled, 
								  boolean pReadonly, 
								  String pButtonType,
								  int pButtonIndex,
								  String pTooltipCalendarDoubleNext,
								  String pTooltipCalendarDoublePrev,
								  String pTooltipCalendarNext,
								  String pTooltipCalendarPrev
								  ) {


  // The writer is taken from the page context.
  PrintWriter out = (PrintWriter)p_Manager.getWriter();

// Each button is an anchor element.
out.write("<");
// <A>
out.write("a");



// ------ Handling the property enabled 
//if the control has the property enabled
if (pEnabled) {

 // Only enabled buttons get an href. A disabled anchor without an href is not a link.
 String href = "javascript:void(0);";

 //Write the attribute href
 TagRenderer.writeAttribute(out, "href", href, true);
}

// ------ css-class
//Declare class
StringBuffer classBuffer = new StringBuffer();

//assign property to local variable
if (pEnabled) {
  // For example, enabled, horizontal and type "PrevPage" give "urBtnStd urPGBtn urPGHPrevPage".
  classBuffer.append("urBtnStd urPGBtn urPG");
}
else {
  // Disabled gives "urBtnStdDsbl urPGBtn urPGHPrevPageDsbl" (Dsbl is appended below).
  classBuffer.append("urBtnStdDsbl urPGBtn urPG");
}
//if the navigation mode is horizontal
if (pNavigationMode == PaginatorNavigationMode.HORIZONTAL) {
  // H is used for horizontal mode.
  classBuffer.append("H");
}
else {
  // V is used for any other mode.
  classBuffer.append("V");
}
// The button type becomes part of the class name.
classBuffer.append(pButtonType);
//If the button is disabled
if(!pEnabled) {
  // The Dsbl suffix is appended only for disabled buttons.
  classBuffer.append("Dsbl");
}
// ------ Handling the attribute class

if ((p_Manager.getDevice()).equals("standards")){
  // urBorderBox is added only on the device "standards".
  classBuffer.append(" urBorderBox");

}
//Write the attribute class
TagRenderer.writeAttribute(out, "class", classBuffer, false);


// ------ Handling the attribute usedclasses

	// the used classes are those of the other enabled state
	StringBuffer usedClassBuffer = new StringBuffer();

	// if the button is disabled
	if (!pEnabled) {
		// usedclasses holds the class set of the other enabled state, without urPGBtn, so the
		// client can toggle. For example, an enabled "PrevPage" lists "urBtnStdDsbl
		// urPGHPrevPageDsbl".
		usedClassBuffer.append("urBtnStd urPG");
	} else {
		// The enabled case lists the disabled classes.
		usedClassBuffer.append("urBtnStdDsbl urPG");
	}

	// if horizontal or vertical
	if (pNavigationMode == PaginatorNavigationMode.HORIZONTAL) {
		// H for horizontal.
		usedClassBuffer.append("H");
	} else {
		// V otherwise.
		usedClassBuffer.append("V");
	}
	// The button type is appended, as in the main class.
	usedClassBuffer.append(pButtonType);
	//If the button is enabled
	if (pEnabled) {
		// Dsbl is appended here only when the button is enabled, which is the inverse of the main
		// class.
		usedClassBuffer.append("Dsbl");
	}

	
	//Write the attribute usedclasses
	TagRenderer.writeAttribute(out, "usedclasses", usedClassBuffer, true);

	//if the button is not active
	if (!pEnabled) {
		// A disabled button is marked with st="d".
		String state = "d";

		//Write the attribute state
		TagRenderer.writeAttribute(out, "st", state, true);
	}

	//Write the attribute id
    
    String btnId = pId + "-" + "btn" + "-" + pButtonIndex;

	//If the id is not only the suffix
	if (!("-" + "btn" + "-" + pButtonIndex).equals(btnId)) {
		//Write the attribute id
		TagRenderer.writeAttribute(out, "id", btnId, false);
	}
	
	//if in least 508 mode
	if (p_Manager.getIs508()) {
    //assign property to local variable
    String tp = "B";

    //Write the attribute tp
    TagRenderer.writeAttribute(out, "tp", tp, true);
    }
    
   

	//If the button is enabled or if in 508 mode
	if (pEnabled || p_Manager.getIs508()) {
		// Declare and write the attribute tabindex
		int tabIndex = 0;

		//Write the attribute tabindex
		TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

		//assign property to local variable
		int ti = 0;

		//Write the attribute ti
		TagRenderer.writeAttribute(out, "ti", ti, false);
	} else {
		//Declare and write the attribute tabindex
		int tabIndex = -1;

		//Write the attribute tabindex
		TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

		//assign property to local variable
		int ti = -1;

		//Write the attribute ti
		TagRenderer.writeAttribute(out, "ti", ti, false);
	}
  // ------ Handling client-side event-handler attributes 
  String handler;
  
  // The click handler is written as the custom "ocl" attribute, not onclick. Types that match none
  // of the names here get no handler.
  if (pButtonType.equals("Begin")) {
  // "Begin" navigates to the top page.
  handler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGETOP, p_Manager);

  if (handler != null && handler.length() > 0) {
    // The handler is written into ocl.
    p_Manager.write(" ocl=\"");
    p_Manager.write(handler);
    p_Manager.write("\" ");
  }
}
  if (pButtonType.equals("PrevPage")) {
  // "PrevPage" navigates to the previous page.
  handler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGEPREVIOUS, p_Manager);

  if (handler != null && handler.length() > 0) {
    // The handler is written into ocl.
    p_Manager.write(" ocl=\"");
    p_Manager.write(handler);
    p_Manager.write("\" ");
  }
}
  if (pButtonType.equals("PrevItem")) {
  // "PrevItem" navigates to the previous item.
  handler = pControl.getJSEventFunction(ClientEvent.NAVIGATEITEMPREVIOUS, p_Manager);

  if (handler != null && handler.length() > 0) {
    // The handler is written into ocl.
    p_Manager.write(" ocl=\"");
    p_Manager.write(handler);
    p_Manager.write("\" ");
  }
}
  if (pButtonType.equals("NxtItem")) {
  // "NxtItem" navigates to the next item.
  handler = pControl.getJSEventFunction(ClientEvent.NAVIGATEITEMNEXT, p_Manager);

  if (handler != null && handler.length() > 0) {
    // The handler is written into ocl.
    p_Manager.write(" ocl=\"");
    p_Manager.write(handler);
    p_Manager.write("\" ");
  }
}
  if (pButtonType.equals("NxtPage")) {
  // "NxtPage" navigates to the next page.
  handler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGENEXT, p_Manager);

  if (handler != null && handler.length() > 0) {
    // The handler is written into ocl.
    p_Manager.write(" ocl=\"");
    p_Manager.write(handler);
    p_Manager.write("\" ");
  }
}
  if (pButtonType.equals("End")) {
  // "End" navigates to the last page.
  handler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGEEND, p_Manager);

  if (handler != null && handler.length() > 0) {
    // The handler is written into ocl.
    p_Manager.write(" ocl=\"");
    p_Manager.write(handler);
    p_Manager.write("\" ");
  }
}
  if (pButtonType.equals("A")) {
  // "A" reuses the page-top event.
  handler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGETOP, p_Manager);

  if (handler != null && handler.length() > 0) {
    // The handler is written into ocl.
    p_Manager.write(" ocl=\"");
    p_Manager.write(handler);
    p_Manager.write("\" ");
  }
}
  if (pButtonType.equals("AA")) {
  // "AA" reuses the next-page event.
  handler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGENEXT, p_Manager);

  if (handler != null && handler.length() > 0) {
    // The handler is written into ocl.
    p_Manager.write(" ocl=\"");
    p_Manager.write(handler);
    p_Manager.write("\" ");
  }
}
  if (pButtonType.equals("R")) {
  // "R" reuses the previous-page event.
  handler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGEPREVIOUS, p_Manager);

  if (handler != null && handler.length() > 0) {
    // The handler is written into ocl.
    p_Manager.write(" ocl=\"");
    p_Manager.write(handler);
    p_Manager.write("\" ");
  }
}
  if (pButtonType.equals("RA")) {
  // "RA" reuses the page-end event.
  handler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGEEND, p_Manager);

  if (handler != null && handler.length() > 0) {
    // The handler is written into ocl.
    p_Manager.write(" ocl=\"");
    p_Manager.write(handler);
    p_Manager.write("\" ");
  }
}

  // ------ Handling the attribute title
  // if the type of the button is Begin
  if (pButtonType.equals("Begin")
      && pNavigationType == PaginatorNavigationType.ITEM) {

    //in iaccessible nodes the title is the accName
    if (p_Manager.getIs508()) {

      //create the value
      StringBuffer titleBuffer = new StringBuffer();
	  // The translation takes no parameters, so an empty list is passed.
	  List paramList = new ArrayList();
      titleBuffer.append(
        TagRenderer.translate("#SAPUR_PG_IBEGIN",paramList,p_Manager)
      );

      //Write the attribute t
      TagRenderer.writeAttribute(out, "t", titleBuffer, true);
    }

	//create the value
    StringBuffer titleBuffer = new StringBuffer();
	// The title is always written. In 508 mode, the same text is also written as t.
	List paramList = new ArrayList();
    titleBuffer.append(
      TagRenderer.translate("#SAPUR_PG_IBEGIN",paramList,p_Manager)
    );

    //Write the attribute title
    TagRenderer.writeAttribute(out, "title", titleBuffer, true);

  }

  // if the type of the button is Begin
  if (pButtonType.equals("Begin")
    && pNavigationType == PaginatorNavigationType.ROW) {

    //in iaccessible nodes the title is the accName
    if (p_Manager.getIs508()) {

      //create the value
      StringBuffer titleBuffer = new StringBuffer();
	  // There are no parameters for this text.
	  List paramList = new ArrayList();
      titleBuffer.append(
        TagRenderer.translate("#SAPUR_PG_RBEGIN",paramList,p_Manager)
      );

      //Write the attribute t
      TagRenderer.writeAttribute(out, "t", titleBuffer, true);
    }

	//create the value
    StringBuffer titleBuffer = new StringBuffer();
	// This title text applies to the row navigation type.
	List paramList = new ArrayList();
    titleBuffer.append(
      TagRenderer.translate("#SAPUR_PG_RBEGIN",paramList,p_Manager)
    );

    //Write the attribute title
    TagRenderer.writeAttribute(out, "title", titleBuffer, true);
  }

  // if the type of the button is Begin
  if (pButtonType.equals("Begin")
    && pNavigationType == PaginatorNavigationType.COLUMN) {

    //in iaccessible nodes the title is the accName
    if (p_Manager.getIs508()) {

      //create the value
      StringBuffer titleBuffer = new StringBuffer();
	  // There are no parameters for this text.
	  List paramList = new ArrayList();
      titleBuffer.append(
        TagRenderer.translate("#SAPUR_PG_CBEGIN",paramList,p_Manager)
      );

      //Write the attribute t
      TagRenderer.writeAttribute(out, "t", titleBuffer, true);
    }

	//create the value
    StringBuffer titleBuffer = new StringBuffer();
	// This title text applies to the column navigation type.
	List paramList = new ArrayList();
    titleBuffer.append(
      TagRenderer.translate("#SAPUR_PG_CBEGIN",paramList,p_Manager)
    );

    //Write the attribute title
    TagRenderer.writeAttribute(out, "title", titleBuffer, true);
  }

  //if the button type is PrevPage
  if (pButtonType.equals("PrevPage")) {

    //in iaccessible nodes the title is the accName
    if (p_Manager.getIs508()) {

      //create the value
      StringBuffer titleBuffer = new StringBuffer();
	  // PrevPage has one text for every navigation type.
	  List paramList = new ArrayList();
      titleBuffer.append(
        TagRenderer.translate("#SAPUR_PG_PPREV",paramList,p_Manager)
      );

      //Write the attribute t
      TagRenderer.writeAttribute(out, "t", titleBuffer, true);
    }

	//create the value
    StringBuffer titleBuffer = new StringBuffer();
	// The same text is written as the title.
	List paramList = new ArrayList();
    titleBuffer.append(
      TagRenderer.translate("#SAPUR_PG_PPREV",paramList,p_Manager)
    );

    //Write the attribute title
    TagRenderer.writeAttribute(out, "title", titleBuffer, true);
  }

  //if the button type is A
  if (pButtonType.equals("A")) {

    //in iaccessible nodes the title is the accName
    if (p_Manager.getIs508()) {

      //create the value
      StringBuffer titleBuffer = new StringBuffer();
	  // There are no parameters for this text.
	  List paramList = new ArrayList();
      titleBuffer.append(
        TagRenderer.translate("#SAPUR_PG_A",paramList,p_Manager)
      );

      //Write the attribute t
      TagRenderer.writeAttribute(out, "t", titleBuffer, true);
    }

	//create the value
    StringBuffer titleBuffer = new StringBuffer();
	// The same text is written as the title.
	List paramList = new ArrayList();
    titleBuffer.append(
      TagRenderer.translate("#SAPUR_PG_A",paramList,p_Manager)
    );

    //Write the attribute title
    TagRenderer.writeAttribute(out, "title", titleBuffer, true);
  }

  //if the button type is AA but not a calendar view
  if (pButtonType.equals("AA") && pNavigationType != PaginatorNavigationType.CALENDAR) {

    //in iaccessible nodes the title is the accName
    if (p_Manager.getIs508()) {

      //create the value
      StringBuffer titleBuffer = new StringBuffer();
	  // There are no parameters for this text.
	  List paramList = new ArrayList();
      titleBuffer.append(
        TagRenderer.translate("#SAPUR_PG_AA",paramList,p_Manager)
      );

      //Write the attribute t
      TagRenderer.writeAttribute(out, "t", titleBuffer, true);
    }

	//create the value
    StringBuffer titleBuffer = new StringBuffer();
	// The same text is written as the title.
	List paramList = new ArrayList();
    titleBuffer.append(
      TagRenderer.translate("#SAPUR_PG_AA",paramList,p_Manager)
    );

    //Write the attribute title
    TagRenderer.writeAttribute(out, "title", titleBuffer, true);
  }

  //if the button type is AA and the view is calendar
  if (pButtonType.equals("AA") && pNavigationType == PaginatorNavigationType.CALENDAR) {

    //in iaccessible nodes the title is the accName
    if (p_Manager.getIs508()) {

      //Write the attribute t
      TagRenderer.writeAttribute(out, "t", pTooltipCalendarDoubleNext, true);
    }



    //Write the attribute title
    TagRenderer.writeAttribute(out, "title", pTooltipCalendarDoubleNext, true);
  }

  //if the button type is R
  if (pButtonType.equals("R")) {

    //in iaccessible nodes the title is the accName
    if (p_Manager.getIs508()) {

      //create the value
      StringBuffer titleBuffer = new StringBuffer();
	  // There are no parameters for this text.
	  List paramList = new ArrayList();
      titleBuffer.append(
        TagRenderer.translate("#SAPUR_PG_R",paramList,p_Manager)
      );

      //Write the attribute t
      TagRenderer.writeAttribute(out, "t", titleBuffer, true);
    }

	//create the value
    StringBuffer titleBuffer = new StringBuffer();
	// The same text is written as the title.
	List paramList = new ArrayList();
    titleBuffer.append(
      TagRenderer.translate("#SAPUR_PG_R",paramList,p_Manager)
    );

    //Write the attribute title
    TagRenderer.writeAttribute(out, "title", titleBuffer, true);
  }

  //if the button type is RA and the view is not calendar
  if (pButtonType.equals("RA") && pNavigationType != PaginatorNavigationType.CALENDAR) {

    //in iaccessible nodes the title is the accName
    if (p_Manager.getIs508()) {

      //create the value
      StringBuffer titleBuffer = new StringBuffer();
	  // There are no parameters for this text.
	  List paramList = new ArrayList();
      titleBuffer.append(
        TagRenderer.translate("#SAPUR_PG_RA",paramList,p_Manager)
      );

      //Write the attribute t
      TagRenderer.writeAttribute(out, "t", titleBuffer, true);
    }

	//create the value
    StringBuffer titleBuffer = new StringBuffer();
	// The same text is written as the title.
	List paramList = new ArrayList();
    titleBuffer.append(
      TagRenderer.translate("#SAPUR_PG_RA",paramList,p_Manager)
    );

    //Write the attribute title
    TagRenderer.writeAttribute(out, "title", titleBuffer, true);
  }

  //if the button type is RA and the view is calendar
  if (pButtonType.equals("RA") && pNavigationType == PaginatorNavigationType.CALENDAR){

    //in iaccessible nodes the title is the accName
    if (p_Manager.getIs508()) {

      //Write the attribute t
      TagRenderer.writeAttribute(out, "t", pTooltipCalendarDoublePrev, true);
    }

    //Write the attribute title
    TagRenderer.writeAttribute(out, "title", pTooltipCalendarDoublePrev, true);
  }

  //if the button type is PrevItem and the view is Item
  if (pButtonType.equals("PrevItem")
    && pNavigationType == PaginatorNavigationType.ITEM) {

    //in iaccessible nodes the title is the accName
    if (p_Manager.getIs508()) {

      //create the value
      StringBuffer titleBuffer = new StringBuffer();
	  // There are no parameters for this text.
	  List paramList = new ArrayList();
      titleBuffer.append(
        TagRenderer.translate("#SAPUR_PG_IPREV",paramList,p_Manager)
      );

      //Write the attribute t
      TagRenderer.writeAttribute(out, "t", titleBuffer, true);
    }

	//create the value
    StringBuffer titleBuffer = new StringBuffer();
	// The same text is written as the title.
	List paramList = new ArrayList();
    titleBuffer.append(
      TagRenderer.translate("#SAPUR_PG_IPREV",paramList,p_Manager)
    );

    //Write the attribute title
    TagRenderer.writeAttribute(out, "title", titleBuffer, true);
  }

  //if the button type is PrevItem and the view is Row
  if (pButtonType.equals("PrevItem") && pNavigationType == PaginatorNavigationType.ROW) {

    //in iaccessible nodes the title is the accName
    if (p_Manager.getIs508()) {

      //create the value
      StringBuffer titleBuffer = new StringBuffer();
	  // There are no parameters for this text.
	  List paramList = new ArrayList();
      titleBuffer.append(
        TagRenderer.translate("#SAPUR_PG_RPREV",paramList,p_Manager)
      );

      //Write the attribute t
      TagRenderer.writeAttribute(out, "t", titleBuffer, true);
    }

	//create the value
    StringBuffer titleBuffer = new StringBuffer();
	// The same text is written as the title.
	List paramList = new ArrayList();
    titleBuffer.append(
      TagRenderer.translate("#SAPUR_PG_RPREV",paramList,p_Manager)
    );

    //Write the attribute title
    TagRenderer.writeAttribute(out, "title", titleBuffer, true);
  }

  //if the button type is PrevItem and the view is Column
  if (pButtonType.equals("PrevItem")
    && pNavigationType == PaginatorNavigationType.COLUMN) {

    //in iaccessible nodes the title is the accName
    if (p_Manager.getIs508()) {

      //create the value
      StringBuffer titleBuffer = new StringBuffer();
      // There are no parameters for this text.
      List paramList = new ArrayList();
      titleBuffer.append(
        TagRenderer.translate("#SAPUR_PG_CPREV",paramList,p_Manager)
      );

      //Write the attribute t
      TagRenderer.writeAttribute(out, "t", titleBuffer, true);
    }

    //create the value
    StringBuffer titleBuffer = new StringBuffer();
    // The same text is written as the title.
    List paramList = new ArrayList();
    titleBuffer.append(
      TagRenderer.translate("#SAPUR_PG_CPREV",paramList,p_Manager)
    );

    //Write the attribute title
    TagRenderer.writeAttribute(out, "title", titleBuffer, true);
  }

  //if the button type is PrevItem and the view is Calendar
  if (pButtonType.equals("PrevItem")
    && pNavigationType == PaginatorNavigationType.CALENDAR) {

    //in iaccessible nodes the title is the accName
    if (p_Manager.getIs508()) {

      //Write the attribute t
      TagRenderer.writeAttribute(out, "t", pTooltipCalendarPrev, true);
    }

    //Write the attribute title
    TagRenderer.writeAttribute(out, "title", pTooltipCalendarPrev, true);
  }

  //if the button type is NxtItem and the view is Item
  if (pButtonType.equals("NxtItem")
    && pNavigationType == PaginatorNavigationType.ITEM) {

    //in iaccessible nodes the title is the accName
    if (p_Manager.getIs508()) {

      //create the value
      StringBuffer titleBuffer = new StringBuffer();
	  // There are no parameters for this text.
	  List paramList = new ArrayList();
      titleBuffer.append(
        TagRenderer.translate("#SAPUR_PG_INEXT",paramList,p_Manager)
      );

      //Write the attribute t
      TagRenderer.writeAttribute(out, "t", titleBuffer, true);
    }

	//create the value
    StringBuffer titleBuffer = new StringBuffer();
	// The same text is written as the title.
	List paramList = new ArrayList();
    titleBuffer.append(
      TagRenderer.translate("#SAPUR_PG_INEXT",paramList,p_Manager)
    );

    //Write the attribute title
    TagRenderer.writeAttribute(out, "title", titleBuffer, true);

  }

  //if the button type is NxtItem and the view is Row
  if (pButtonType.equals("NxtItem")
    && pNavigationType == PaginatorNavigationType.ROW) {

    //in iaccessible nodes the title is the accName
    if (p_Manager.getIs508()) {

      //create the value
      StringBuffer titleBuffer = new StringBuffer();
	  // There are no parameters for this text.
	  List paramList = new ArrayList();
      titleBuffer.append(
        TagRenderer.translate("#SAPUR_PG_RNEXT",paramList,p_Manager)
      );

      //Write the attribute t
      TagRenderer.writeAttribute(out, "t", titleBuffer, true);
    }

	//create the value
    StringBuffer titleBuffer = new StringBuffer();
	// The same text is written as the title.
	List paramList = new ArrayList();
    titleBuffer.append(
      TagRenderer.translate("#SAPUR_PG_RNEXT",paramList,p_Manager)
    );

    //Write the attribute title
    TagRenderer.writeAttribute(out, "title", titleBuffer, true);
  }

  //if the button type is NxtItem and the view is Column
  if (pButtonType.equals("NxtItem")
    && pNavigationType == PaginatorNavigationType.COLUMN) {

    //in iaccessible nodes the title is the accName
    if (p_Manager.getIs508()) {

      //create the value
      StringBuffer titleBuffer = new StringBuffer();
	  // There are no parameters for this text.
	  List paramList = new ArrayList();
      titleBuffer.append(
        TagRenderer.translate("#SAPUR_PG_CNEXT",paramList,p_Manager)
      );

      //Write the attribute t
      TagRenderer.writeAttribute(out, "t", titleBuffer, true);
    }

	//create the value
    StringBuffer titleBuffer = new StringBuffer();
	// The same text is written as the title.
	List paramList = new ArrayList();
    titleBuffer.append(
      TagRenderer.translate("#SAPUR_PG_CNEXT",paramList,p_Manager)
    );

    //Write the attribute title
    TagRenderer.writeAttribute(out, "title", titleBuffer, true);
  }

  //if the button type is NxtItem and the view is Calendar
  if (pButtonType.equals("NxtItem")
    && pNavigationType == PaginatorNavigationType.CALENDAR) {

    //in iaccessible nodes the title is the accName
    if (p_Manager.getIs508()) {

      //Write the attribute t
      TagRenderer.writeAttribute(out, "t", pTooltipCalendarNext, true);
    }

    //Write the attribute title
    TagRenderer.writeAttribute(out, "title", pTooltipCalendarNext, true);
  }

  //if the button type is NxtPage
 if (pButtonType.equals("NxtPage")) {

   //in iaccessible nodes the title is the accName
   if (p_Manager.getIs508()) {

     //create the value
     StringBuffer titleBuffer = new StringBuffer();
	 // NxtPage has one text for every navigation type.
	 List paramList = new ArrayList();
     titleBuffer.append( 
       TagRenderer.translate("#SAPUR_PG_PNEXT",paramList,p_Manager)
     );

     //write the accName
     TagRenderer.writeAttribute(out, "t", titleBuffer, true);
   }

  //create the value
  StringBuffer titleBuffer = new StringBuffer();
  // The same text is written as the title.
  List paramList = new ArrayList();
  titleBuffer.append( 
    TagRenderer.translate("#SAPUR_PG_PNEXT",paramList,p_Manager)
  );

  //Write the attribute title
  TagRenderer.writeAttribute(out, "title", titleBuffer, true);
 }

  //if the button type is End and the view is Item
  if (pButtonType.equals("End")
    && pNavigationType == PaginatorNavigationType.ITEM) {

    //in iaccessible nodes the title is the accName
    if (p_Manager.getIs508()) {

      //create the value
      StringBuffer titleBuffer = new StringBuffer();
	  // There are no parameters for this text.
	  List paramList = new ArrayList();
      titleBuffer.append(
        TagRenderer.translate("#SAPUR_PG_IEND",paramList,p_Manager)
      );

      //Write the attribute t
      TagRenderer.writeAttribute(out, "t", titleBuffer, true);
    }

	//create the value
    StringBuffer titleBuffer = new StringBuffer();
	// The same text is written as the title.
	List paramList = new ArrayList();
    titleBuffer.append(
      TagRenderer.translate("#SAPUR_PG_IEND",paramList,p_Manager)
    );

    //Write the attribute title
    TagRenderer.writeAttribute(out, "title", titleBuffer, true);
  }

  //if the button type is End and the view is Row
  if (pButtonType.equals("End")
    && pNavigationType == PaginatorNavigationType.ROW) {

    //in iaccessible nodes the title is the accName
    if (p_Manager.getIs508()) {

      //create the value
      StringBuffer titleBuffer = new StringBuffer();
	  // There are no parameters for this text.
	  List paramList = new ArrayList();
      titleBuffer.append(
        TagRenderer.translate("#SAPUR_PG_REND",paramList,p_Manager)
      );

      //Write the attribute t
      TagRenderer.writeAttribute(out, "t", titleBuffer, true);
    }

	//create the value
    StringBuffer titleBuffer = new StringBuffer();
	// The same text is written as the title.
	List paramList = new ArrayList();
    titleBuffer.append(
      TagRenderer.translate("#SAPUR_PG_REND",paramList,p_Manager)
    );

    //Write the attribute title
    TagRenderer.writeAttribute(out, "title", titleBuffer, true);
  }

  //if the button type is End and the view is Column
  if (pButtonType.equals("End")
    && pNavigationType == PaginatorNavigationType.COLUMN) {

    //in iaccessible nodes the title is the accName
    if (p_Manager.getIs508()) {

      //create the value
      StringBuffer titleBuffer = new StringBuffer();
      // There are no parameters for this text.
      List paramList = new ArrayList();
      titleBuffer.append(
        TagRenderer.translate("#SAPUR_PG_CEND",paramList,p_Manager)
      );

      //Write the attribute t
      TagRenderer.writeAttribute(out, "t", titleBuffer, true);
    }

    //create the value
    StringBuffer titleBuffer = new StringBuffer();
    // The same text is written as the title.
    List paramList = new ArrayList();
    titleBuffer.append(
      TagRenderer.translate("#SAPUR_PG_CEND",paramList,p_Manager)
    );

    //Write the attribute title
    TagRenderer.writeAttribute(out, "title", titleBuffer, true);
  }


//Write the closing START tag
out.write(">");


// The anchor contains only a non-breaking space. The icon comes from the CSS class.
out.write("&nbsp;");


// This closes the anchor.
out.write("</");
// </A>
out.write("a");


// This ends the closing tag.
out.write(">");



  }



    /**
     * Writes a paginator span. The order is: begin, previous page, calendar double-previous and
     * previous-item buttons, then free text or the page indicator, then next-item, calendar
     * double-next, next-page and end buttons, and finally the optional item jumper. The button
     * index passed to each button becomes the "-btn-N" id suffix.
     */
    public void renderPaginatorFragment(IUIElement pControl, IPageContext p_Manager, 
                             String pId, 
                             String pName, 
                             PaginatorNavigationMode pNavigationMode, 
			                       PaginatorNavigationType pNavigationType, 
			                       PaginatorNavigationText pNavigationText, 
			                       int pVisibleIndex,
			                       int pMaximumIndex, 
			                       String pInputFieldWidth, 
			                       int pInputFieldMaxLength,
			                       String pPageIndicatorText, 
			                       boolean pHasFreetext, 
			                       String pFreetext, 
			                       String pConnectedControlId, 
			                       boolean pReadonly, 
			                       boolean pHasPageIndicator, 
			                       boolean pHasBeginButton, 
			                       boolean pBeginButtonEnabled, 
			                       boolean pHasEndButton, 
			                       boolean pEndButtonEnabled, 
			                       boolean pHasNextPageButton, 
			                       boolean pNextPageButtonEnabled, 
			                       boolean pHasPreviousPageButton, 
			                       boolean pPreviousPageButtonEnabled, 
			                       boolean pHasNextItemButton, 
			                       boolean pNextItemButtonEnabled, 
			                       boolean pHasPreviousItemButton, 
			                       boolean pPreviousItemButtonEnabled, 
			                       boolean pHasCalendarDoubleNextButton, 
			                       boolean pHasCalendarDoublePrevButton,
			                       boolean pHasItemJumper,
			                       String pOptionMenuId, 
			                       Visibility pVisibility, 
			                       String pContextDescription, 
			                       boolean pHasMoreIndicator, 
			                       String pTooltipCalendarDoubleNext,
			                       String pTooltipCalendarDoublePrev,
			                       String pTooltipCalendarNext,
								   String pTooltipCalendarPrev
  
  
 ) {


  // The writer is taken from the page context.
  PrintWriter out = (PrintWriter)p_Manager.getWriter();

  //Declare SpanStyle
  StringBuffer styleBuffer;
  //Declare URPaginatorButtonType
  String buttonType;
  
    
// The outer paginator span.
out.write("<");
// <SPAN>
out.write("span");


// ------ css-class

// assign property to local variable
String spanClass = "urPGWhl";
// The paginator's outer class.
TagRenderer.writeAttribute(out, "class", spanClass, false);

// re-assign a new style buffer
styleBuffer = new StringBuffer();

// ------ Handling the property freetext 
//if there is a freetext
if (pHasFreetext) {
    //Set padding top
    String paddingTop = "1px";

    //Write value
    styleBuffer.append("padding-top:");
    // Free text adds 1px of top padding.
    styleBuffer.append(paddingTop);
    styleBuffer.append(";");

  }
  // ------ Handling the property visibility 
  // if visibility is blank
  if (pVisibility == Visibility.BLANK) {
    //Declare visibility
    String visibility = "hidden";

    //Write value
    styleBuffer.append("visibility:");
    // BLANK hides the paginator and keeps its space.
    styleBuffer.append(visibility);
    styleBuffer.append(";");

  }

// ------ Handling the attribute id
String id = pId;

//Write the attribute id
if (!"".equals(id)) {
  // The id is written only for a non-empty pId.
  TagRenderer.writeAttribute(out, "id", id, false);
}

// content identifier
// assign property to local variable
String ct = "PG";

//Write the attribute ct
TagRenderer.writeAttribute(out, "ct", ct, false);

// ur_direction tells the client which axis the paginator runs along.
if (pNavigationMode == PaginatorNavigationMode.HORIZONTAL)
{
  // write mode of header type 'horizontal'
  String direction = "horizontal";

  //Write the attribute ur_direction
  TagRenderer.writeAttribute(out, "ur_direction", direction, false);
}
else
{
  // write mode of header type 'vertical'
  String direction = "vertical";

  //Write the attribute ur_direction
  TagRenderer.writeAttribute(out, "ur_direction", direction, false);
}


// set OptionMenu Id
//assign property to local variable
String menuId = pOptionMenuId;

//Write the attribute mnu
if (!"".equals(menuId)) {
  // The option menu id is written as mnu only when non-empty.
  TagRenderer.writeAttribute(out, "mnu", menuId, true);
}

// ------ Handling client-side event-handler attributes 
String keyDownHandler = pControl.getJSEventFunction(ClientEvent.PAGINATORKEYDOWN, p_Manager);

// The keydown handler is written only when it is non-empty.
if (keyDownHandler != null && keyDownHandler.length() > 0) {
 // It is written as onkeydown.
 p_Manager.write(" onkeydown=\"");
 p_Manager.write(keyDownHandler);
 p_Manager.write("\" ");
}


String clickHandler = pControl.getJSEventFunction(ClientEvent.PAGINATORCLICK, p_Manager);

// The click handler is written only when it is non-empty.
if (clickHandler != null && clickHandler.length() > 0) {
  // It is written as onclick.
  p_Manager.write(" onclick=\"");
  p_Manager.write(clickHandler);
  p_Manager.write("\" ");
}


//If the style object is not empty as string
if (styleBuffer.length() > 0) {
  //Write the attribute style
  TagRenderer.writeAttribute(out, "style", styleBuffer, false);
}

//Write the closing START tag
out.write(">");

// logic of rendering the buttons

  // ------ Handling the property has_begin_button 
  if (pHasBeginButton) {
    //Set buttontype
    buttonType = "Begin";

    // The begin button takes index 0, so its id is pId + "-btn-0".
    renderPaginatorButtonFragment(pControl, p_Manager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pBeginButtonEnabled, pReadonly, buttonType, 0, "", "", "", "");

  }

  // ------ Handling the property has_previous_page_button 
  if (pHasPreviousPageButton) {
    //Set buttontype
    buttonType = "PrevPage";

    // The previous-page button takes index 1.
    renderPaginatorButtonFragment(pControl, p_Manager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pPreviousPageButtonEnabled, pReadonly,  buttonType, 1,"","","","");

  }

  // if double button prev is existent
  if (pHasCalendarDoublePrevButton && pNavigationType == PaginatorNavigationType.CALENDAR) {
    //Set buttontype
    buttonType = "RA";

    // in the case of 'CALENDAR' the button is rendered vertically
    renderPaginatorButtonFragment(pControl, p_Manager, pId, PaginatorNavigationMode.VERTICAL, pNavigationType, pConnectedControlId, pPreviousItemButtonEnabled, pReadonly, buttonType, 1, "",pTooltipCalendarDoublePrev, "", "");

  }

  // ------ Handling the property has_previous_item_button 
  if (pHasPreviousItemButton) {
    //Set buttontype
    buttonType = "PrevItem";

    // The previous-item button takes index 2.
    renderPaginatorButtonFragment(pControl, p_Manager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pPreviousItemButtonEnabled, pReadonly,  buttonType, 2, "","", "", pTooltipCalendarPrev);

  }

// logic of rendering the text
// freestyle text or page indicator
//If there is a freetext
if (pHasFreetext) {


  // Free text replaces the page indicator. The two are never rendered together.
  out.write("<");
  // <SPAN>
  out.write("span");


  // ------ css-class
  // assign property to local variable
  String spanTextClass = "urPGTxt";
  // The free text uses the paginator text class.
  TagRenderer.writeAttribute(out, "class", spanTextClass, false);

  // ------ Handling the attribute tabindex
  TagRenderer.writeAttribute(out, "tabindex", "0", false);

  // ------ Handling the attribute ti
	TagRenderer.writeAttribute(out, "ti", "0", false);

  // ------ Handling the attribute title

  //if the freeText is not empty
  String freetextTitle = pFreetext;
  // The free text doubles as the title.
  if (!"".equals(freetextTitle)) {
    //Write the attribute title
    TagRenderer.writeAttribute(out, "title", freetextTitle, true);
  }

  //if in the least 508 mode
  if (p_Manager.getIs508()) {
    //Write the attribute tp
    String tp = "TV";
    // In 508 mode, tp is "TV".
    TagRenderer.writeAttribute(out, "tp", tp, true);

    // ------ Handling the attribute tt
    //if the freeText is not empty
    String freetextTooltip = pFreetext;
    if (!"".equals(freetextTooltip)) {
      //Write the attribute tt
      TagRenderer.writeAttribute(out, "tt", freetextTooltip, true);
    }
  }


  //Write the closing START tag
  out.write(">");


  // The text is padded with a non-breaking space on each side.
  out.write("&nbsp;");


  // logic of text
  out.write(escapeText(String.valueOf(pFreetext)));


  // The closing non-breaking space.
  out.write("&nbsp;");


  // This closes the free text span.
  out.write("</");
  // </SPAN>
  out.write("span");


  // This ends the closing tag.
  out.write(">");

}
else {
  // Render a label and an input field as page indicator
  //if there is a PageIndicator
  if (pHasPageIndicator) {

    // The page indicator is a label, an input field and an "of max" span.
    out.write("<");
    // <LABEL>
    out.write("label");


    // ------ Handling the property class
    String labelClass = "urPGTxt";

    //Write the attribute class
    TagRenderer.writeAttribute(out, "class", labelClass, false);

    //Write the closing START tag
    out.write(">");


    // A leading non-breaking space.
    out.write("&nbsp;");


    //if there is a pageIndicatorText
    if (!pPageIndicatorText.equals("")) {
        // logic of text
        out.write(escapeText(String.valueOf(pPageIndicatorText)));

    }
    else {
      // if the text is PAGE
      if (pNavigationText == PaginatorNavigationText.PAGE) {
		// With no explicit indicator text, the label comes from the navigation text type.
		List paramList = new ArrayList();
        // This form of translate writes directly to out.
        TagRenderer.translate(out, "#SAPUR_PG_PAGE" ,paramList, p_Manager);

      }
      // if the text is COLUMN
      if (pNavigationText == PaginatorNavigationText.COLUMN) {
		List paramList = new ArrayList();
        // The COLUMN label text.
        TagRenderer.translate(out, "#SAPUR_PG_COLUMN" ,paramList, p_Manager);
      }
      // if the text is ROW
     if (pNavigationText == PaginatorNavigationText.ROW) {
		List paramList = new ArrayList();

        // The ROW label text.
        TagRenderer.translate(out, "#SAPUR_PG_ROW" ,paramList, p_Manager);
      }
      // if the text is ITEM
      if (pNavigationText == PaginatorNavigationText.ITEM) {
		List paramList = new ArrayList();

        // The ITEM label text.
        TagRenderer.translate(out, "#SAPUR_PG_ITEM" ,paramList, p_Manager);
      }
    }

    // This closes the label.
    out.write("</");
    // </LABEL>
    out.write("label");


    // This ends the closing tag.
    out.write(">");

    // The page number input.
    out.write("<");
    // <INPUT>
    out.write("input");


    // ------ Handling the attributes tabindex and ti
    TagRenderer.writeAttribute(out, "tabindex", "0", false);

    // The input is always in the tab order.
    TagRenderer.writeAttribute(out, "ti", "0", false);

    //Re-assign a new Style buffer
    styleBuffer = new StringBuffer();

    // logic of 508 attributes
    if (p_Manager.getIs508()) {

    // ------ Handling the attribute tp

	//assign property to local variable
	String tp = "I";

	//Write the attribute tp
	TagRenderer.writeAttribute(out, "tp", tp, true);
	// ------ Handling the attribute tt

	StringBuffer inputTooltip = new StringBuffer();

	// The input tooltip is translated without parameters.
	List paramList = new ArrayList();
    inputTooltip.append( 
      TagRenderer.translate("#SAPUR_PG_INPUT",paramList,p_Manager)
    );

	//write the attribute tt
	TagRenderer.writeAttribute(out, "tt", inputTooltip, true);

    // ------ Handling the readonly mode in least 508 mode
    // if the readonly property is true
    if (pReadonly) {
      //assign property to local variable
      String st = "r";

      //Write the attribute st
      TagRenderer.writeAttribute(out, "st", st, true);

    }

      // translated label of the input field
      StringBuffer lblBuffer = new StringBuffer();


// The label parameters are: the type text key, the visible index, the index text key and the
// maximum. For example, PAGE with 3 of 10 passes ["#SAPUR_PG_PAGE","3","#SAPUR_PG_INDEX","10"].
List labelParams;
      // if the text is PAGE
      if ((pNavigationText == PaginatorNavigationText.PAGE) && (pNavigationText == PaginatorNavigationText.PAGE)) {
        // The PAGE parameters.
        labelParams = new ArrayList();
        labelParams.add("#SAPUR_PG_PAGE");
        labelParams.add(pVisibleIndex+"");
        labelParams.add("#SAPUR_PG_INDEX");
        labelParams.add(pMaximumIndex+"");
        // write label-text
        lblBuffer.append( 
          TagRenderer.translate("#SAPUR_PG_LBL",labelParams,p_Manager)
        );
      }
      // if the text is COLUMN
      if (pNavigationText   == PaginatorNavigationText.COLUMN) {
        // The COLUMN parameters.
        labelParams = new ArrayList();
        labelParams.add("#SAPUR_PG_COLUMN");
        labelParams.add(pVisibleIndex+"");
        labelParams.add("#SAPUR_PG_INDEX");
        labelParams.add(pMaximumIndex+"");
        // write label-text
        lblBuffer.append(
          TagRenderer.translate("#SAPUR_PG_LBL",labelParams,p_Manager)
        );
      }
      // if the text is ROW
      if (pNavigationText == PaginatorNavigationText.ROW) {
	  	// The ROW parameters.
	  	labelParams = new ArrayList();
        labelParams.add("#SAPUR_PG_ROW");
        labelParams.add(pVisibleIndex+"");
        labelParams.add("#SAPUR_PG_INDEX");
        labelParams.add(pMaximumIndex+"");
        // write label-text
        lblBuffer.append(
          TagRenderer.translate("#SAPUR_PG_LBL",labelParams,p_Manager)
        );
      }
      // if the text is ITEM
      if (pNavigationText == PaginatorNavigationText.ITEM) {
        // The ITEM parameters.
        labelParams = new ArrayList();
        labelParams.add("#SAPUR_PG_ITEM");
        labelParams.add(pVisibleIndex+"");
        labelParams.add("#SAPUR_PG_INDEX");
        labelParams.add(pMaximumIndex+"");
        // write label-text
        lblBuffer.append( 
          TagRenderer.translate("#SAPUR_PG_LBL",labelParams,p_Manager)
        );
      }
      // write attribute label with translated text
      TagRenderer.writeAttribute(out, "lbl", lblBuffer, true);
    }


    // Set maximum length of text box
    //assign property to local variable
    int maxLength = pInputFieldMaxLength;

    //write the attribute maxlength
    TagRenderer.writeAttribute(out, "maxlength", maxLength, false);

    //Declare class
    StringBuffer inputClass = new StringBuffer();
    // Readonly adds the disabled look. Only on the device "standards" is urBorderBox added.
    inputClass.append("urPGInput");

    //if pager is readonly
    if (pReadonly) {
      // The readonly modifier.
      inputClass.append(" urPGInputDsbl");
    }
    // ------ Handling the attribute class

    if ((p_Manager.getDevice()).equals("standards")){
      // urBorderBox for the device "standards".
      inputClass.append(" urBorderBox");

    }
    // write class-attribute
    TagRenderer.writeAttribute(out, "class", inputClass, false);

    // Set width of text box
    //assign property to local variable
    String inputWidth = pInputFieldWidth;

    //Check there is a value
    if (!"".equals(inputWidth)) {

      //Write value
      styleBuffer.append("width:");
      // A width is written only when one is given.
      styleBuffer.append(inputWidth);
      styleBuffer.append(";");

    }

    // ------ Handling the attribute readonly
    if (pReadonly) {
		//Declare value
		boolean readonly = true;

		//Write the attribute readonly
		TagRenderer.writeAttribute(out, "readonly", readonly, false);
    }

        // id of the input element
        String inputId = pId + "-" + "inp";



        //Write the attribute id
        if (!("-" + "inp").equals(inputId)) {
          // For example, "pg1" gives "pg1-inp". It is left out when pId is empty.
          TagRenderer.writeAttribute(out, "id", inputId, false);
        }

    // Set name of text box
    //Declare and initialize a string buffer
    StringBuffer inputName =  new StringBuffer();
    // if the name is empty the id is used
    if (!pName.equals("")) {
          // The name falls back to pId when pName is empty.
          inputName.append(pName);
    } else {
          // The fallback name.
          inputName.append(pId);
    }

    //Write the attribute name
    TagRenderer.writeAttribute(out, "name", inputName, false);

    // Set value of text box if there is a visible index

      //Write the attribute value
      int inputValue = pVisibleIndex;
      
      // -1 means "no index", and the value attribute is left out.
      if (pVisibleIndex != -1)
      {
        // The visible index is written as the value.
        TagRenderer.writeAttribute(out, "value", inputValue, true);   
      }   



    // ------ Handling client-side event attributes
    // -- change
    String changeHandler = pControl.getJSEventFunction(ClientEvent.PAGINPUTFIELDCHANGE, p_Manager);

    // The change handler is written only when it is non-empty.
    if (changeHandler != null && changeHandler.length() > 0) {
      // It is written as onchange.
      p_Manager.write(" onchange=\"");
      p_Manager.write(changeHandler);
      p_Manager.write("\" ");
    }

    // -- keyDown
    String inputKeyHandler = pControl.getJSEventFunction(ClientEvent.PAGINPUTFIELDKEYDOWN, p_Manager);
    // The keydown handler is written only when it is non-empty.
    if (inputKeyHandler != null && inputKeyHandler.length() > 0) {
      // It is written as onkeydown.
      p_Manager.write(" onkeydown=\"");
      p_Manager.write(inputKeyHandler);
      p_Manager.write("\" ");
    }


    //If the object is not empty as string
    if (styleBuffer.length() > 0) {
      //Write the attribute style
      TagRenderer.writeAttribute(out, "style", styleBuffer, false);
    }

    //Write the closing START tag
    out.write(">");

    // The "of max" span.
    out.write("<");
    // <SPAN>
    out.write("span");


    // Declare and write the attribute class
    String indicatorClass = "urPGTxt";
    // It uses the paginator text class.
    TagRenderer.writeAttribute(out, "class", indicatorClass, false);


	//Write the closing START tag
	out.write(">");

	// Render text "of"
	List parList = new ArrayList();
    // The translated "of" text is written directly.
    TagRenderer.translate(out, "#SAPUR_PG_INDEX" ,parList, p_Manager);


	// A space between the "of" text and the maximum.
	out.write("&nbsp;");


	// Render pagemax
	out.write(String.valueOf(pMaximumIndex));
      //if has a more indicator
      if(pHasMoreIndicator) {
		//Write the value
		out.write(String.valueOf("+"));
      }

	// A trailing non-breaking space. With the more indicator, the text reads like "10+".
	out.write("&nbsp;");

	// This closes the indicator span.
	out.write("</");
    // </SPAN>
    out.write("span");


    // This ends the closing tag.
    out.write(">");

  }
}

// logic of rendering the buttons
// if the element of type Next Item
if (pHasNextItemButton) {
    //Set the button type
    buttonType = "NxtItem";

    // The next-item button takes index 3.
    renderPaginatorButtonFragment(pControl, p_Manager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pNextItemButtonEnabled, pReadonly, buttonType, 3,"","",pTooltipCalendarNext,"");
}

// if double button next is existent
// in the case of 'CALENDAR' it will be one 'AA' pager element
if (pHasCalendarDoubleNextButton && pNavigationType == PaginatorNavigationType.CALENDAR) {
    //Set buttontype
    buttonType = "AA";

    // The double-next and next-page buttons both take index 4. Only one of them is expected for a
    // given navigation type.
    renderPaginatorButtonFragment(pControl, p_Manager, pId, PaginatorNavigationMode.VERTICAL, pNavigationType, pConnectedControlId, pPreviousItemButtonEnabled, pReadonly , buttonType, 4, pTooltipCalendarDoubleNext,"", "","");
}

// if there are next elements (next pages)
if (pHasNextPageButton) {
  //Set button type
  buttonType = "NxtPage";

  // The next-page button takes index 4.
  renderPaginatorButtonFragment(pControl, p_Manager, pId, pNavigationMode, pNavigationType,pConnectedControlId, pNextPageButtonEnabled, pReadonly, buttonType, 4,"","","","");

}

// if there is an end button
if (pHasEndButton) {
  //Set button type
  buttonType = "End";

  // The end button takes index 5.
  renderPaginatorButtonFragment(pControl, p_Manager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pEndButtonEnabled, pReadonly, buttonType, 5,"","","","");
 
}

//if there is the item Jumper
if (pHasItemJumper) {


  // The item jumper is an anchor with a menu icon class.
  out.write("<");
  // <A>
  out.write("a");


  //Write the border
  TagRenderer.writeAttribute(out, "border", "0", false);


  //Write the attribute href
  TagRenderer.writeAttribute(out, "href", "javascript:void(0);", true);

  // ------ Handling the attributes tabindex and ti
  TagRenderer.writeAttribute(out, "tabindex", "0", false);

  // It is always in the tab order.
  TagRenderer.writeAttribute(out, "ti", "0", false);
  // ------ css-class - Handling the attribute class
  //Set the class name
  StringBuffer jumperClass = new StringBuffer();
  // The jumper's fixed classes.
  jumperClass.append("urBtnStd urPGBtn urPGMenuIco");
  
  // urBorderBox is added only on the device "standards".
  if ((p_Manager.getDevice()).equals("standards")){
    // The border-box modifier.
    jumperClass.append(" urBorderBox");

  }

  //write class attribute
  TagRenderer.writeAttribute(out, "class", jumperClass, false);

    
    // id of the item-jumper button
    String jumperId = pId + "-" + "menu";



    //Write the attribute id
    if (!("-" + "menu").equals(jumperId)) {
      // For example, "pg1" gives "pg1-menu". It is left out when pId is empty.
      TagRenderer.writeAttribute(out, "id", jumperId, false);
    }

  //if in the least 508 mode
  if (p_Manager.getIs508()) {
    //Write the attribute tp
    String tp = "MNU";
    // In 508 mode, tp is "MNU".
    TagRenderer.writeAttribute(out, "tp", tp, true);
  }

  // ------ Handling client-side event-handler attributes

  //-- click
  String jumperClickHandler = pControl.getJSEventFunction(ClientEvent.ITEMJUMPER, p_Manager);
  // The ITEMJUMPER handler serves as the click handler.
  if (jumperClickHandler != null && jumperClickHandler.length() > 0) {
    // It is written as onclick.
    p_Manager.write(" onclick=\"");
    p_Manager.write(jumperClickHandler);
    p_Manager.write("\" ");
  }
  //-- keyDown
  String jumperKeyHandler = pControl.getJSEventFunction(ClientEvent.ITEMJUMPER, p_Manager);
  // The same ITEMJUMPER handler also serves as the keydown handler.
  if (jumperKeyHandler != null && jumperKeyHandler.length() > 0) {
    // It is written as onkeydown.
    p_Manager.write(" onkeydown=\"");
    p_Manager.write(jumperKeyHandler);
    p_Manager.write("\" ");
  }

  // ------ Handling the attribute title
  //Create title value
  StringBuffer jumperTitle = new StringBuffer();

  //if in least 508 mode
  if (p_Manager.getIs508()) {
	// Both branches translate the same text.
	List paramList = new ArrayList();
    jumperTitle.append( 
      TagRenderer.translate("#SAPUR_PG_MNU",paramList,p_Manager)
    );
  }
  else {
	// The same text outside 508 mode.
	List paramList = new ArrayList();
    jumperTitle.append( 
      TagRenderer.translate("#SAPUR_PG_MNU",paramList,p_Manager)
    );
  }

  //Write the attribute title
  TagRenderer.writeAttribute(out, "title", jumperTitle, true);


  //Write the closing START tag
  out.write(">");


  // The jumper anchor's content is a non-breaking space.
  out.write("&nbsp;");


  // This closes the jumper anchor.
  out.write("</");
  // </A>
  out.write("a");


  // This ends the closing tag.
  out.write(">");

}

// closing the paginator
out.write("</");
// </SPAN>
out.write("span");


// This closes the paginator span.
out.write(">");




    }




  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext p_Manager, ForcedTextDirection pTextDirection, String pText) {


  // The writer is taken from the page context.
  PrintWriter out = (PrintWriter)p_Manager.getWriter();

//check for the global RTL and the forced direction
if ((pTextDirection != ForcedTextDirection.INHERIT) && ((pTextDirection == ForcedTextDirection.RTL) != p_Manager.getIsRTL())) {
  //Create  a span tag
  out.write("<");
  // <SPAN>
  out.write("span");


  if (pTextDirection != null) {
    // The case numbers depend on the ordinal order of ForcedTextDirection: 0 writes dir="ltr" and
    // 1 writes dir="rtl". Any other ordinal leaves the span without a dir attribute, so reordering
    // the enum changes the output silently.
    switch (pTextDirection.ordinalValue()) {
      // forced LTR
      case 0:
        String dir = "ltr";
        TagRenderer.writeAttribute(out, "dir", dir, false);

        break;
      // forced RTL
      case 1:
        String rtlDir = "rtl";
        TagRenderer.writeAttribute(out, "dir", rtlDir, false);

        break;
   }
 }

  //Close start tag
  out.write(">");


  //Write the pText
  out.write(escapeText(String.valueOf(pText)));

  out.write("</");
  // </SPAN>
  out.write("span");


  out.write(">");

}
else {
  //print only the text
  out.write(escapeText(String.valueOf(pText)));
}


  }

  /**
   * Escapes the five characters that are special in HTML text and quoted attribute values. '&'
   * must map to "&amp;" first in meaning, so already escaped input is escaped again rather than
   * passed through. For example, a&b<c becomes a&amp;b&lt;c. A null text throws, which is why
   * callers pass String.valueOf(...), turning null into the text "null".
   */
  private static String escapeText(String text) {
    // The buffer starts at the input length because the output is never shorter than the input.
    StringBuffer buffer = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': buffer.append("&amp;"); break;
        case '<': buffer.append("&lt;"); break;
        case '>': buffer.append("&gt;"); break;
        case '"': buffer.append("&quot;"); break;
        case '\'': buffer.append("&#39;"); break;
        default: buffer.append(c);
      }
    }
    return buffer.toString();
  }

}
