package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.table.ICellRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableView;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewCell;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewHeaderCell;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewHeaderRow;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewRow;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.controls.TableView;
import com.torberel.htmlb.unifiedrendering.controls.TableViewCell;
import com.torberel.htmlb.unifiedrendering.enums.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enums.CellVAlign;
import com.torberel.htmlb.unifiedrendering.enums.SortState;
import com.torberel.htmlb.unifiedrendering.enums.TableViewCellSemanticColor;
import com.torberel.htmlb.unifiedrendering.enums.TableViewCellType;
import com.torberel.htmlb.unifiedrendering.enums.TableViewDesign;
import com.torberel.htmlb.unifiedrendering.enums.TableViewNavigationMode;
import com.torberel.htmlb.unifiedrendering.enums.TableViewSelectionMode;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;
import com.torberel.htmlb.unifiedrendering.ie5.TableViewFragments;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

////////////////////////////////////////////////////////////////////////////////////////////////////

/**
 * Unified Rendering Renderer for the TableView control.
 */
public class TableViewRenderer extends TableViewFragments {
   
  private static List 
    textKeys = UrUtil.getUrTextKeys("TBV");

  /**
   * Renders the component in Unified Rendering design.
   *
   * @param pControl  the HTMLBComponent to be rendered in unified rendering style
   * @param manager   the page context 
   */
  public void render(Component pControl, IPageContext manager) {
    ITableView p = new TableView(pControl, manager);

    int i;

    // Each text key is registered before rendering so that translate calls such as the footer line
    // and page labels can be resolved.
    for (i = 0; i < textKeys.size(); i++) {
      manager.getDocument().registerStandardText((String)textKeys.get(i));
    }

    // register necessary style classes
    manager.registerStylesheet("ur_fcd");
    
    // Every string passed on is turned from null into an empty string. The fragment methods
    // compare these values against "" and call equals on them, and they would throw on null.
    String tmpId = p.getId();
    if (tmpId == null)
      tmpId = "";

    String tmpHeaderText = p.getHeaderText();
    if (tmpHeaderText == null)
      tmpHeaderText = "";
      
    String tmpWidth = p.getWidth();
    if (tmpWidth == null)
      tmpWidth = "";
      
    String tmpSummary = p.getSummary();
    if (tmpSummary == null)
      tmpSummary = "";
      
    String tmpAccessibilityDescription = p.getAccessibilityDescription();
    if (tmpAccessibilityDescription == null)
      tmpAccessibilityDescription = "";
      
    String tmpTooltip = p.getTooltip();
    if (tmpTooltip == null)
      tmpTooltip = "";
      

    renderTableViewFragment((IUIElement)p, manager, 
                            p.getDesign(),
                            tmpId,
                            p.getHeaderVisible(),
                            p.getFooterVisible(),
                            p.getSelectionMode(),
                            tmpHeaderText,
                            p.getIsTextTitle(),
                            p.getTitleContent(),
                            p.getNavigationMode(),
                            p.getVisibleFirstRow(),
                            p.getVisibleRowCount(),
                            p.getRowCount(),
                            p.getColCount(),
                            tmpWidth,
                            p.getHeader(),
                            p.getRows(),
                            p.getIsStandardFooter(),
                            p.getFooterContent(),
                            p.getInvisibleDataBefore(),
                            p.getInvisibleDataAfter(),
                            tmpSummary,
                            p.getHasTitleCaption(),
                            p.getTitleCaption(),
                            p.getHeaderRowVisible(),
                            p.getHasToolbar(),
                            p.getToolbar(),
                            tmpAccessibilityDescription,
                            p.getVisibility(),
                            tmpTooltip);
  }
    
  /**
   * Renders a TableView in Unified Rendering design.
   *
   * @param pControl  the IUIElement to be rendered in unified rendering style
   * @param manager   the page context 
   * @param pDesign   TableDesign of the TableView
   * @param pId   ID of the TableView
   * @param pHeaderVisible   Whether the header is visible or not
   * @param pFooterVisible   Whether the footer is visible or not
   * @param pSelectionMode   SelectionMode of the TableView
   * @param pHeaderText   Header text of the TableView
   * @param pIsTextTitle   Whether the header text also functions as the TableView title.
   * @param pTitleContent   Content to be shown in the title of the TableView
   * @param pNavigationMode   Navigation mode 
   * @param pVisibleFirstRow   Index of the first visible row in the TableView
   * @param pVisibleRowCount   Number of visible rows in the TableView
   * @param pRowCount   Number of data rows in the TableView
   * @param pColCount   Number of columns in the TableView
   * @param pWidth   Width of the TableView
   * @param pHeader   The header row of the TableView
   * @param pRows   Collection of ITableViewRow objects, the rows in the TableView
   * @param pIsStandardFooter   Whether the TableView shows a standard footer or not
   * @param pFooterContent   Content to be displayed in the footer of the TableView
   * @param pInvisibleDataBefore   Indicates whether there is invisible data before the first visible row
   * @param pInvisibleDataAfter   Indicates whether there is invisible data after the last visible row
   * @param pSummary   Summary for accessibility
   * @param pHasTitleCaption  Does the table title have a caption?
   * @param pTitleCaption  The caption for the table title.
   * @param pHeaderRowVisible Whether the Table Header is visible
   * @param pHasToolbar  Does the table have a toolbar?
   * @param pToolbar the toolbar
   * @param pAccessibilityDescription  The table view description for screen reader application
   * @param pVisibility  The visibility of the table view
   * @param pTooltip  The tooltip of the table view
   */
  public void renderTableViewFragment(IUIElement pControl, 
    IPageContext manager,
    TableViewDesign pDesign,
    String pId,
    boolean pHeaderVisible,
    boolean pFooterVisible,
    TableViewSelectionMode pSelectionMode,
    String pHeaderText,
    boolean pIsTextTitle,
    IUIElement pTitleContent,
    TableViewNavigationMode pNavigationMode,
    int pVisibleFirstRow,
    int pVisibleRowCount,
    int pRowCount,
    int pColCount,
    String pWidth,
    ITableViewHeaderRow pHeader,
    IURCollection pRows,
    boolean pIsStandardFooter,
    IUIElement pFooterContent,
    boolean pInvisibleDataBefore,
    boolean pInvisibleDataAfter,
    String pSummary,
    boolean pHasTitleCaption,
    ICaption pTitleCaption,
    boolean pHeaderRowVisible,
    boolean pHasToolbar,
    IToolbar pToolbar,
    String pAccessibilityDescription,
    Visibility pVisibility,
    String pTooltip)
  {
    ListIterator iter;
    int intValue;
    String tmpTP;
    PrintWriter out = (PrintWriter) manager.getWriter();
       
    out.write("<table");
    
    // border="0"
    TagRenderer.writeAttribute(out,"border","0",false);

    // cellPadding
    TagRenderer.writeAttribute(out,"cellpadding","0",false);

	// cellSpacing
    TagRenderer.writeAttribute(out,"cellspacing","0",false);

    // class="urSTbvStd"
    TagRenderer.writeAttribute(out,"class","urSTbvStd",false);

    // style
    StringBuffer outerStyle = new StringBuffer();
    String visibilityValue;
    // Only BLANK adds a style; any other visibility value leaves outerStyle empty, and then no style
    // attribute is written.
    if (pVisibility == Visibility.BLANK) {
      visibilityValue = "hidden";
      outerStyle.append("visibility:");
      outerStyle.append(visibilityValue);
      outerStyle.append(";");
    }

    // width
     visibilityValue = pWidth;
     if (!"".equals(visibilityValue)) {
        TagRenderer.writeAttribute(out,"width",visibilityValue,false);
     }

    // id - the table id, used for fast navigation
    visibilityValue = new StringBuffer().append(pId).append("-skipstart").toString();
     // The suffix alone means pId was empty. In that case no id is written, because pId has
     // already been turned from null into an empty string.
     if (!"-skipstart".equals(visibilityValue)) {
        TagRenderer.writeAttribute(out,"id",visibilityValue,false);
     }

     // These accessibility attributes are only written in 508 mode. The title uses the
     // accessibility description and falls back to the header text when the description is empty.
     if (manager.getIs508()) {

// ti (tabIndex)
     intValue=0;
     TagRenderer.writeAttribute(out,"ti",intValue,false);


// tabindex
     intValue=0;
     TagRenderer.writeAttribute(out,"tabindex",intValue,false);

// ct (control Type)
     visibilityValue="TBV";
     TagRenderer.writeAttribute(out,"ct",visibilityValue,false);

// title
     StringBuffer sb = new StringBuffer();

     // pAccessibilityDescription must be non-null here. The render method guarantees this by
     // turning null into an empty string.
     if(!pAccessibilityDescription.equals("")){
     	sb.append(pAccessibilityDescription);
     } else {
       	sb.append(pHeaderText);
     }
     TagRenderer.writeAttribute(out,"t",sb,true);

// column count
     intValue=pColCount;
     TagRenderer.writeAttribute(out,"colCnt",intValue,true);

// visible row count
     intValue=pVisibleRowCount;
     TagRenderer.writeAttribute(out,"visibleRCnt",intValue,true); 

// row count
     intValue=pRowCount;
     TagRenderer.writeAttribute(out,"rowCnt",intValue,true);

// first visible row
     intValue=pVisibleFirstRow;
     TagRenderer.writeAttribute(out,"visibleFRow",intValue,true); 
    }

// onkeydown="javascript function"
    String keydownHandler = pControl.getJSEventFunction(ClientEvent.TABLEKEYDOWN,manager);
    if (keydownHandler != null && keydownHandler.length()>0) {
      manager.write(" onkeydown=\"");
      manager.write(keydownHandler);
      manager.write("\" ");
    }

// onactivate="javascript function"
    String attValue = pControl.getJSEventFunction(ClientEvent.TABLEACTIVATE,manager);
    if (attValue != null && attValue.length()>0) {
      manager.write(" onactivate=\"");
      manager.write(attValue);
      manager.write("\" ");
    }

    if (outerStyle.length() > 0) {
      TagRenderer.writeAttribute(out,"style",outerStyle,false);
    }
    out.write('>');
    
    out.write("<tbody");
    out.write('>');
    
    
    if (pHeaderVisible) {

      renderTableViewTitleFragment(pControl, manager, 
        pDesign,
        pSelectionMode,
        pColCount,
        pHeaderText,
        pIsTextTitle,
        pTitleContent,
        pHasTitleCaption,
        pTitleCaption);

    } // end of if (pHeaderVisible)

    if (pHasToolbar) {

        out.write("<tr");
        out.write('>');

        out.write("<td");
        out.write('>');

        // The toolbar is taken from the underlying table component, not from pToolbar, so the
        // control must wrap that table type.
        com.torberel.htmlb.table.TableView compTableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
        manager.render(compTableView.getToolbar());

        out.write("</td>");
        out.write("</tr>");

    }
    out.write("<tr");
    out.write('>');

    out.write("<td");
    out.write('>');

    out.write("<table");
    
    // cellPadding="0"
    TagRenderer.writeAttribute(out,"cellpadding","0",false);

	// cellSpacing="0"
    TagRenderer.writeAttribute(out,"cellspacing","0",false);

    // style
    StringBuffer style = new StringBuffer();
    String styleValue;
    styleValue = "show";
    style.append("empty-cells:");
    style.append(styleValue);
    style.append(";");
    styleValue = "collapse";
    style.append("border-collapse:");
    style.append(styleValue);
    style.append(";");

    // onClick="javascript function"
    String eventCallbackValue = pControl.getJSEventFunction(ClientEvent.TABLECLICK,manager);
    if (eventCallbackValue != null && eventCallbackValue.length()>0) {
      manager.write(" onclick=\"");
      manager.write(eventCallbackValue);
      manager.write("\" ");
    }

    // id - the table id, used for fast navigation
    String tableId = pId;
    if (!"".equals(tableId)) {
      TagRenderer.writeAttribute(out,"id",tableId,false);
    }

// ct (control type)
    attValue="TBV";
    TagRenderer.writeAttribute(out,"ct",attValue,false);
    
    if (manager.getIs508()) {
 
// title
     StringBuffer sb = new StringBuffer();

     if(!pAccessibilityDescription.equals("")){
     	sb.append(pAccessibilityDescription);
     } else {
       	sb.append(pHeaderText);
     }
     TagRenderer.writeAttribute(out,"t",sb,true);

// column count
     intValue=pColCount;
     TagRenderer.writeAttribute(out,"colCnt",intValue,true);

// visible row count
     intValue=pVisibleRowCount;
     TagRenderer.writeAttribute(out,"visibleRCnt",intValue,true);

// row count
     intValue=pRowCount;
     TagRenderer.writeAttribute(out,"rowCnt",intValue,true);

// first visible row
     intValue=pVisibleFirstRow;
     TagRenderer.writeAttribute(out,"visibleFRow",intValue,true); 

    }
    

    // width="100%"
    attValue = "100%";
    TagRenderer.writeAttribute(out,"width",attValue,false);

    // summary = "..."
    attValue = pSummary;
    if (!"".equals(attValue))  TagRenderer.writeAttribute(out,"summary",attValue, true);

// nmi (highlight feature: no mouse interactivity)
    if(pSelectionMode != TableViewSelectionMode.NONE){
      intValue=1;
      TagRenderer.writeAttribute(out,"nmi",intValue,false);
    }
    else{
      intValue=0;
      TagRenderer.writeAttribute(out,"nmi",intValue,false);
    }




    if (style.length() > 0) {
      TagRenderer.writeAttribute(out,"style",style,false);
    }
    out.write('>');


    // The thead start written here has no matching close tag; a tbody follows right away.
    if (pHeaderRowVisible) {
            out.write("<thead");
            out.write('>');

			// pHeader must be non-null when the header row is visible, because its cells are read
			// without a check.
			renderTableViewHeaderRowFragment(pControl, manager, 
											pId,
											pDesign,
											pSelectionMode,
											pHeader.getHeaderCells(),
                        					pColCount,
                        					!pWidth.equals(""));
    }
        
        out.write("<tbody");
        out.write('>');

        iter =pRows.getListIterator();
        while (iter.hasNext()) {
          ITableViewRow pTableRow = (ITableViewRow)(iter.next());

			
          renderTableViewRowFragment(pControl, manager, 
                        pId,
                        pId,
                        pTableRow,
				        pTableRow.getCells(),
                        (pRows.getCurrentIndex()%2==0),
                        pSelectionMode,
                        pNavigationMode,
                        pDesign,
                        pRows.getCurrentIndex(),
                        pRowCount,
                        pVisibleFirstRow,
                        pColCount);

        }
        
        if (pFooterVisible) {
			renderTableViewFooterFragment(pControl, manager, 
                        pId,
                        pColCount,
                        pDesign,
                        pRows,
		  				pNavigationMode,
		  				pInvisibleDataBefore,
		  				pInvisibleDataAfter,
            			pIsStandardFooter,
            			pFooterContent,
            			pVisibleFirstRow,
                        pVisibleRowCount,
            			pRowCount);
        }

    out.write("</table>");
    // In 508 mode a focusable END marker span follows the inner table, giving keyboard navigation
    // an end point for the table.
    if (manager.getIs508()) {
    	out.write("<span");
    	// tabIndex
   		intValue=0;
    	TagRenderer.writeAttribute(out,"tabindex",intValue,false);
   
    	// ti = tabIndex
   		intValue=0;
    	TagRenderer.writeAttribute(out,"ti",intValue,false);
   	
    	// type of the table ending
   		tmpTP = "END";
    	TagRenderer.writeAttribute(out,"tp",tmpTP,true);
    	
    	out.write('>');
    	out.write("</span>");
    }
    out.write("</td>");

    out.write("</tr>");
    out.write("</table>");
  
  }
  
////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Renders a TableViewTitle in Unified Rendering design.
   * @param pControl  the IUIElement to be rendered in unified rendering style
   * @param manager   the page context 
   * @param pDesign   TableDesign of the TableView
   * @param pSelectionMode   SelectionMode of the TableView
   * @param pColCount   Number of columns in the TableView
   * @param pHeaderText   Header text of the TableView
   * @param pIsTextTitle   Whether the header text also functions as the TableView title.
   * @param pTitleContent   Content to be shown in the title of the TableView
   * @param pHasTitleCaption   Does the TableView title have a caption?
   * @param pTitleCaption   The caption for the TableView title.
   */
  public void renderTableViewTitleFragment(IUIElement pControl, 
    IPageContext manager,
    TableViewDesign pDesign,
    TableViewSelectionMode pSelectionMode,
    int pColCount,
    String pHeaderText,
    boolean pIsTextTitle,
    IUIElement pTitleContent,
    boolean pHasTitleCaption,
    ICaption pTitleCaption)
  {
    PrintWriter out = (PrintWriter) manager.getWriter();
      
    out.write("<tr");
    out.write('>');
     
    out.write("<td");
    out.write('>');
    
    out.write("<table");
    
    // border="0"
    TagRenderer.writeAttribute(out,"border","0",false);

    // cellPadding
    TagRenderer.writeAttribute(out,"cellpadding","0",false);

	// cellSpacing
    TagRenderer.writeAttribute(out,"cellspacing","0",false);

	// width="100%"
    TagRenderer.writeAttribute(out,"width","100%",false);

    // class
    StringBuffer tmpClass;
    tmpClass = new StringBuffer();
    // Ordinal 2 selects the transparent header class. When pDesign is null the class attribute is
    // still written, but empty.
    if (pDesign != null) {
      switch (pDesign.ordinalValue()) {

      
      case 2:
     
        tmpClass.append("urSTbvHdrTransStd");
        break;
        
      default:
        tmpClass.append("urSTbvHdrStd");
      
      }
    } // if
    
    TagRenderer.writeAttribute(out,"class",tmpClass,false);

    out.write('>');
    
    out.write("<tr");
    out.write('>');
     
    out.write("<td");
    
    // class
    String classAttrValue = "urSTbvTit";
    TagRenderer.writeAttribute(out,"class",classAttrValue,false);

    // width="100%"
    String tmpWidth = "100%";
    TagRenderer.writeAttribute(out,"width",tmpWidth,false);

	out.write(" nowrap");
    out.write('>');
    
    // A text title writes the header text directly, with null printed as "null". When there is no
    // text title and no caption, the component's header renderer fills the title.
    if (pIsTextTitle) {
      out.write(String.valueOf(pHeaderText));
      
    } // end of if (pIsTextTitle) 
    
    else if(pHasTitleCaption){
	
    	out.write("<span");
        
    	// style
    	StringBuffer tmpStyle = new StringBuffer();
    	String tmpStyleValue;
    	tmpStyleValue = "nowrap";
    	tmpStyle.append("white-space:");
    	tmpStyle.append(tmpStyleValue);
    	tmpStyle.append(";");
        
    	if (tmpStyle.length() > 0) {
      		TagRenderer.writeAttribute(out,"style",tmpStyle,false);
    	}
        
    	out.write('>');
             
    	out.write("</span>");
        
    	} // end of else if(pHasTitleCaption)   
	else {

      out.write("<span");

      // class
      classAttrValue = "urFontStd";
      TagRenderer.writeAttribute(out,"class",classAttrValue,false);

      out.write('>');

      com.torberel.htmlb.table.TableView tableViewComp = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();

      tableViewComp.getHeaderRenderer().renderHeader(tableViewComp,manager);

      out.write("</span>");

    }
    out.write("</td>");
    out.write("</tr>");
    out.write("</table>");
    out.write("</td>");
    out.write("</tr>");
  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Renders a TableViewHeaderRow in Unified Rendering design.
   * @param pControl  the IUIElement to be rendered in unified rendering style
   * @param manager   the page context 
   * @param pTableId   ID of the TableView
   * @param pDesign   TableDesign of the TableView
   * @param pSelectionMode   SelectionMode of the TableView
   * @param pHeaderCells   Collection of ITableViewHeaderCell objects, the header cells
   * @param pColCount   Number of columns in the TableView
   * @param pHasWidth   Does the TableView have width set?
   */
  public void renderTableViewHeaderRowFragment(IUIElement pControl, 
    IPageContext manager,
    String pTableId,
    TableViewDesign pDesign,
    TableViewSelectionMode pSelectionMode,
    IURCollection pHeaderCells,
    int pColCount,
    boolean pHasWidth)
  {
    ListIterator iter;
    PrintWriter out = (PrintWriter) manager.getWriter();
   
    // Write TableRow start

    out.write("<tr");
    out.write('>');
     
    // Write first cell if selection is enabled

    if( pSelectionMode != TableViewSelectionMode.NONE){
       out.write("<th");

// style    
    StringBuffer tmpStyle = new StringBuffer();
    String tmpStyleValue;

// width
    tmpStyleValue = "16px";
   	tmpStyle.append("width:");
    tmpStyle.append(tmpStyleValue);
    tmpStyle.append(";");

// tabindex
    String attValue;
    int attIntValue;
    if(pSelectionMode == TableViewSelectionMode.MULTISELECTWITHOPTIONS){
    attIntValue = 0;
    TagRenderer.writeAttribute(out,"tabindex",attIntValue,false);
     }

// ti
    if(pSelectionMode == TableViewSelectionMode.MULTISELECTWITHOPTIONS){
    attIntValue = 0;
    TagRenderer.writeAttribute(out,"ti",attIntValue,false);
    }


// Hdrcell class
    StringBuffer tmpClass = new StringBuffer();
    if (pDesign == TableViewDesign.TRANSPARENT) {
      tmpClass.append("urSTbvColHdrLvl1TransFirst");
    } 
    else{
      tmpClass.append("urSTbvColHdrLvl1First");
    }
    TagRenderer.writeAttribute(out,"class",tmpClass,false);

// style      

    if (tmpStyle.length() > 0) {
      TagRenderer.writeAttribute(out,"style",tmpStyle,false);
    }

    out.write('>');

  if(pSelectionMode == TableViewSelectionMode.MULTISELECTWITHOPTIONS){
// Render Start of button element
    out.write("<button");

// class    
    TagRenderer.writeAttribute(out,"class","urSTbvColHdrSelPopupIcon",false);

// Type
    attValue = "button";
    TagRenderer.writeAttribute(out,"type",attValue,false);

// id
    String visibilityValue2 = new StringBuffer().append(pTableId).append("_ur_selmenu").toString();
    // This guard leaves out the id when the table id is empty, so no bare "_ur_selmenu" id is
    // emitted.
    if (!"_ur_selmenu".equals(visibilityValue2)) {
      TagRenderer.writeAttribute(out,"id",visibilityValue2,false);
    }

// tp (type)
    String tp = "MNU";
    TagRenderer.writeAttribute(out,"tp",tp,true);

// onclick event

 // onClick="javascript function"
    String eventCallbackValue = pControl.getJSEventFunction(ClientEvent.TABLEOPENSELECTMENU,manager);
    if (eventCallbackValue != null && eventCallbackValue.length()>0) {
      manager.write(" onclick=\"");
      manager.write(eventCallbackValue);
      manager.write("\" ");
    }

// onkeydown event

 // onkeydown="javascript function"
    visibilityValue2 = pControl.getJSEventFunction(ClientEvent.TABLEOPENSELECTMENU,manager);
    if (visibilityValue2 != null && visibilityValue2.length()>0) {
      manager.write(" onkeydown=\"");
      manager.write(visibilityValue2);
      manager.write("\" ");
    }


    out.write('>');
    
// Render End of button attribute
    out.write("</button>");
  }
  else{

  out.write("&nbsp;");

  }

    out.write("</th>");
  }
    
    iter = pHeaderCells.getListIterator();
    while (iter.hasNext()){
        ITableViewHeaderCell pHeaderCell = (ITableViewHeaderCell)(iter.next());

		
        renderTableViewHeaderCellFragment(pControl, manager, 
            pTableId,
            pDesign,
            pSelectionMode,
            pHeaderCell,
            pHeaderCells.getCurrentIndex(),
            pHeaderCells.getLength(),
            pColCount,
            pHeaderCell.getId(),
            pHasWidth);
    }

    out.write("</tr>");
  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Renders a TableViewHeaderCell in Unified Rendering design.
   * @param pControl  the IUIElement to be rendered in unified rendering style
   * @param manager   the page context 
   * @param pTableId   ID of the TableView
   * @param pDesign   TableDesign of the TableView
   * @param pSelectionMode   SelectionMode of the TableView
   * @param pHeaderCell   The (current) cell to be rendered
   * @param pCellIndex   Index of the (current) cell
   * @param pLength   Number of header cells in the row
   * @param pColCount   Number of columns in the TableView
   * @param pId   ID of the header cell
   * @param pHasWidth   Does the TableView have width set?
   */
  public void renderTableViewHeaderCellFragment(IUIElement pControl, 
    IPageContext manager,
    String pTableId,
    TableViewDesign pDesign,
    TableViewSelectionMode pSelectionMode,
    ITableViewHeaderCell pHeaderCell,
    int pCellIndex,
    int pLength,
    int pColCount,
    String pId,
    boolean pHasWidth)
   {
    PrintWriter out = (PrintWriter) manager.getWriter();

    // Set current column index
    
    ((com.torberel.htmlb.table.TableView)pControl.getHtmlBControl()).setCurrentColumnIndex(pCellIndex+1);
    
// Check if sorting is enabled for the column
    if (pHeaderCell.getSortState() == SortState.DISABLED){

	out.write("<th");
    StringBuffer style = new StringBuffer();
    String styleValue;

    String visibilityValue1;

    boolean tmpClickable;

// id
    visibilityValue1 = pHeaderCell.getId();
    if (!"".equals(visibilityValue1)) {
       TagRenderer.writeAttribute(out,"id",visibilityValue1,false);
    }

// tabindex
        
    String attValue;
    int attIntValue;
    attIntValue = 0;
    TagRenderer.writeAttribute(out,"tabindex",attIntValue,false);

// ti
    attIntValue=0;
    TagRenderer.writeAttribute(out,"ti",attIntValue,false);

// tp
    attValue = "HC";
    TagRenderer.writeAttribute(out,"tp",attValue,true);


    if (manager.getIs508()) {
// title
      attValue=pHeaderCell.getCaption();
      if (!"".equals(attValue)) {
      	TagRenderer.writeAttribute(out, "t", attValue, true);
      }

// tooltip
      attValue=pHeaderCell.getTooltip();
      if (!"".equals(attValue)) {
      	TagRenderer.writeAttribute(out, "tt", attValue, true);
      }

// clickable ("true" or "false")
      tmpClickable = pHeaderCell.getIsClickable();
      attValue=String.valueOf(tmpClickable);
      TagRenderer.writeAttribute(out,"cl",attValue,true);     

    }

// width
        
// last column
    if(pCellIndex + 1 == pColCount){

      if(pHasWidth){
// table has a width: last column takes the remaining space
        attValue="*";
        TagRenderer.writeAttribute(out,"width",attValue,false);  	  

      } else {
// width of the column itself
       visibilityValue1 = pHeaderCell.getWidth();
       TagRenderer.writeAttribute(out,"width",visibilityValue1,false);  
      }
    }
    
    else { 

       visibilityValue1 = pHeaderCell.getWidth();
	     if (!"".equals(visibilityValue1)) {
	       style.append("width:");
	       style.append(visibilityValue1);
	       style.append(";");
	     }

    }   

    if(pHeaderCell.getWrapping()){
      styleValue = "normal";
     	style.append("white-space:");
     	style.append(styleValue);
     	style.append(";");

    }
    else{
      styleValue = "nowrap";
     	style.append("white-space:");
     	style.append(styleValue);
     	style.append(";");
    }

// write onclick event


      String cellClickHandler = pControl.getJSEventFunction(ClientEvent.TABLEHEADERCELLCLICK,manager);
    if (cellClickHandler != null && cellClickHandler.length()>0) {
      manager.write(" onclick=\"");
      manager.write(cellClickHandler);
      manager.write("\" ");
    }

// title
    visibilityValue1 = pHeaderCell.getTooltip();
    if (!"".equals(visibilityValue1)){
      TagRenderer.writeAttribute(out,"title",visibilityValue1,true);
    }


    StringBuffer tmpClass;

// Choose class

    tmpClass = new StringBuffer();
    tmpClass.append("urSTbvColHdrLvl1");

    if(pDesign == TableViewDesign.TRANSPARENT)
      tmpClass.append("Trans");

// if columnindex==0


    if(pCellIndex == 0){
      if(pSelectionMode==TableViewSelectionMode.NONE){ 
        tmpClass.append("First");
      }else{
        tmpClass.append("Std"); 
      }
    }
    else{

	   
      if(pCellIndex == pLength-1){
        tmpClass.append("Last");
      }

      else{
        tmpClass.append("Std");
      }

    }

// class
    TagRenderer.writeAttribute(out,"class",tmpClass,false);

// cursor

    if(pHeaderCell.getIsClickable()){
      styleValue = "hand";
 	  style.append("cursor:");
	  style.append(styleValue);
	  style.append(";");
    }

    CellHAlign halign = pHeaderCell.getHAlign();

    String halignValue;

    if (halign != null) {
 			  switch(halign.ordinalValue()) {
 			  case 2:
  				halignValue = "center";
  				style.append("text-align:");
  				style.append(halignValue);
  				style.append(";");
  				break;

			// Ordinals 8 and 4 swap left and right under RTL. Ordinal 0 sets left only in RTL, and
			// ordinals 3 and 7 set right only in LTR, so those two cases leave the browser default
			// otherwise.
			case 8:
                	if (manager.getIsRTL()) {
      			halignValue = "right";
      			style.append("text-align:");
      			style.append(halignValue);
      			style.append(";");
                	}
        			else {
      			halignValue = "left";
      			style.append("text-align:");
      			style.append(halignValue);
      			style.append(";");
        	}
 				 break;

 			case 4:
        			if (manager.getIsRTL()) {
       				halignValue = "left";
       			     style.append("text-align:");
       			     style.append(halignValue);
       			     style.append(";");
        			} 
   				else {
     			halignValue = "right";
     			style.append("text-align:");
     			style.append(halignValue);
     			style.append(";");
  				}
   			 break;

			case 5:
  				halignValue = "justify";
  				style.append("text-align:");
  				style.append(halignValue);
  				style.append(";");
  				break;

 			case 0:
        			if (manager.getIsRTL()) {
      			halignValue = "left";
      			style.append("text-align:");
      			style.append(halignValue);
      			style.append(";");
        			}
  				break;

			case 3:
        			if (manager.getIsRTL()) {
                	} 
        			else {
      			halignValue = "right";
      			style.append("text-align:");
      			style.append(halignValue);
      			style.append(";");
    				}
    			        break;

			case 7:
        			if (!manager.getIsRTL()) {
      			halignValue = "right";
      			style.append("text-align:");
      			style.append(halignValue);
      			style.append(";");
    				}
    			        break;
 			 default:
  		      break;

  			}      
    }
    
// Write style attribute
    if (style.length() > 0) {
       TagRenderer.writeAttribute(out,"style",style,false);
    }

    out.write('>');

    // The header content comes from one of three sources: the caption text, an empty nowrap span
    // when a caption control is flagged, or the column's header cell renderer using a 1-based
    // column number.
    if(pHeaderCell.getIsTextHeader()){
      out.write(String.valueOf(pHeaderCell.getCaption()));
    }

    else if(pHeaderCell.getHasHeaderCaption()){
    	
    	out.write("<span");
        
    	// style
    	style = new StringBuffer();
    	styleValue = "nowrap";
    	style.append("white-space:");
    	style.append(styleValue);
    	style.append(";");
        
    	if (style.length() > 0) {
      		TagRenderer.writeAttribute(out,"style",style,false);
    	}
        
    	out.write('>');
                
    	out.write("</span>");
        
    	} // end of else if(pHeaderCell.hasCaption)
	else {


out.write("<span");

   // class
styleValue = "urFontStd";
TagRenderer.writeAttribute(out,"class",styleValue,false);

out.write('>');

com.torberel.htmlb.table.TableView tableViewComp = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();

tableViewComp.getHeaderCellRenderer(pCellIndex+1).renderHeaderCell(pCellIndex+1,tableViewComp,manager);

out.write("</span>");  

 }
	
    out.write("</th>");

    }

    else{

  out.write("<th");

// value for style attribute
    StringBuffer style = new StringBuffer();
    String styleValue;

// tp
    String tmpTP = "HC";
    TagRenderer.writeAttribute(out,"tp",tmpTP,true);

    if (manager.getIs508()) {
// title
      tmpTP=pHeaderCell.getCaption();
      if (!"".equals(tmpTP)) {
        TagRenderer.writeAttribute(out, "t", tmpTP, true);
      }

// tooltip
      tmpTP=pHeaderCell.getTooltip();
      if (!"".equals(tmpTP)) {
        TagRenderer.writeAttribute(out, "tt", tmpTP, true);
      }

// clickable ("true" or "false")
      boolean tmpClickable = pHeaderCell.getIsClickable();
      tmpTP=String.valueOf(tmpClickable);
      TagRenderer.writeAttribute(out,"cl",tmpTP,true);     

// sort state
      SortState tmpSort=pHeaderCell.getSortState();
	if(tmpSort != null){
      		// Sort ordinals 2 and 3 are written as st values 2 and 3, and ordinal 1 as 4. Any
      		// other state writes no st.
      		switch(tmpSort.ordinalValue()){
       		case 2:
       			int intTmp=2;
       			TagRenderer.writeAttribute(out,"st",intTmp,true);
       			break;
       		case 3:
       			intTmp=3;
       			TagRenderer.writeAttribute(out,"st",intTmp,true);
       			break;
       		case 1:
       			intTmp=4;
       			TagRenderer.writeAttribute(out,"st",intTmp,true);
        }
       	}
    }

// id
     String  tmpId = pHeaderCell.getId();
	if (!"".equals(tmpId)) {
		TagRenderer.writeAttribute(out,"id",tmpId,false);
	}
    
// onClick="javascript function"
    String sortClickHandler = pControl.getJSEventFunction(ClientEvent.TABLEHEADERCELLSORT,manager);
    if (sortClickHandler != null && sortClickHandler.length()>0) {
     manager.write(" onclick=\"");
      manager.write(sortClickHandler);
      manager.write("\" ");
    }

// tabindex

    String tmpObj;
    int tmpInt;
    tmpInt = 0;
    TagRenderer.writeAttribute(out,"tabindex",tmpInt,false);

// ti
    tmpInt = 0;
    TagRenderer.writeAttribute(out,"ti",tmpInt,false);

// width
        
// last column takes the remaining space
    if(pCellIndex + 1 == pColCount){
      tmpTP="*";
      TagRenderer.writeAttribute(out,"width",tmpTP,false);

    } else { 

       tmpTP = pHeaderCell.getWidth();


       if (!"".equals(tmpTP)) {

	styleValue = tmpTP;

            	style.append("width:");
            	style.append(styleValue);
            	style.append(";");

	}

    }   

// title
    tmpTP = pHeaderCell.getTooltip();
    if (!"".equals(tmpTP)){
      TagRenderer.writeAttribute(out,"title",tmpTP,true);
    }



// class 
    StringBuffer tmpClass;
    tmpClass = new StringBuffer();
    tmpClass.append("urSTbvColHdrLvl1");

    if(pDesign == TableViewDesign.TRANSPARENT)
      tmpClass.append("Trans");

// if columnindex==0


    if(pCellIndex == 0){
      if(pSelectionMode==TableViewSelectionMode.NONE){ 
        tmpClass.append("First");
      }else{
        tmpClass.append("Std"); 
      }
    }
    else{

	   
      if(pCellIndex == pLength-1){
        tmpClass.append("Last");
      }

      else{
        tmpClass.append("Std");
      }

    }



    TagRenderer.writeAttribute(out,"class",tmpClass,false);


    if(pHeaderCell.getIsClickable()){
      styleValue = "hand";
 	  style.append("cursor:");
	  style.append(styleValue);
	  style.append(";");
    }

    if (style.length() > 0) {
       TagRenderer.writeAttribute(out,"style",style,false);
    }

    out.write('>');

           // cellPadding
    out.write("<table");
           TagRenderer.writeAttribute(out,"cellpadding","0",false);

	// cellSpacing
           TagRenderer.writeAttribute(out,"cellspacing","0",false);

	// width="100%"
       TagRenderer.writeAttribute(out,"width","100%",false);

           out.write('>');
           out.write("<tr");

           out.write('>');

           out.write("<td");

    // class
           TagRenderer.writeAttribute(out,"class","urSTbvColHdrTtl",false);

    // width="100%"
           TagRenderer.writeAttribute(out,"width","100%",false);


    // style
	   style = new StringBuffer(); 

           CellHAlign tmpHalign = pHeaderCell.getHAlign();

		if(tmpHalign != null){
 			  switch(tmpHalign.ordinalValue()) {
 			  case 2:
  				styleValue = "center";
  				style.append("text-align:");
  				style.append(styleValue);
  				style.append(";");
  				break;

 			case 4:
        			if (manager.getIsRTL()) {
       				styleValue = "left";
       				style.append("text-align:");
        				style.append(styleValue);
        				style.append(";");
        			} else {
       				styleValue = "right";
       				style.append("text-align:");
       				style.append(styleValue);
       				style.append(";");
  				}
   			 break;

			case 5:
  				styleValue = "justify";
  				style.append("text-align:");
  				style.append(styleValue);
  				style.append(";");
  				break;

 			case 0:
        			if (manager.getIsRTL()) {
     			        styleValue = "left";
     			        style.append("text-align:");
     			        style.append(styleValue);
     			        style.append(";");
                		}
    			        break;
			case 3:
        			if (manager.getIsRTL()) {
                		} else {
                	    		styleValue = "right";
                	 		style.append("text-align:");
                	 		style.append(styleValue);
                	 		style.append(";");
    				}
    			        break;
			 default:
  				break;
       

  			}      
    		}

           if(pHeaderCell.getWrapping()){
             styleValue = "normal";
	     style.append("white-space:");
	     style.append(styleValue);
	     style.append(";");

           }
           else{
             styleValue = "nowrap";
	     style.append("white-space:");
	     style.append(styleValue);
	     style.append(";");
           }



          if (style.length()>0){

            TagRenderer.writeAttribute(out,"style",style,false);
          }

          out.write('>');

          if(pHeaderCell.getIsTextHeader()){
              out.write(String.valueOf(pHeaderCell.getCaption()));

          }
          else if(pHeaderCell.getHasHeaderCaption()){  
            out.write("<nobr");
		out.write('>');
            out.write("</nobr>");
          }
                else{

out.write("<span");

   // class
styleValue = "urFontStd";
TagRenderer.writeAttribute(out,"class",styleValue,false);

out.write('>');

com.torberel.htmlb.table.TableView tableViewComp = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();

tableViewComp.getHeaderCellRenderer(pCellIndex+1).renderHeaderCell(pCellIndex+1,tableViewComp,manager);

out.write("</span>");
          }

           out.write("</td>");


           out.write("<td");

// class
           TagRenderer.writeAttribute(out,"class","urSTbvSortIconCell",false);

           out.write('>');

           out.write("<button");

// type
           tmpObj = "button";
           TagRenderer.writeAttribute(out,"type",tmpObj,false);


           if(manager.getIs508()){

// tabindex
    		tmpInt = -1;
    		TagRenderer.writeAttribute(out,"tabindex",tmpInt,false);

// ti
    		tmpInt = -1;
    		TagRenderer.writeAttribute(out,"ti",tmpInt,false);

           }

// class
           tmpClass = new StringBuffer();
           SortState tmpSortState = pHeaderCell.getSortState();
		// With a null sort state the class buffer stays empty, and an empty class attribute is
		// still written.
		if(tmpSortState != null){

        		switch(tmpSortState.ordinalValue()){
                	case 2://SortState.ASC:

                    		tmpClass.append("urSTbvIconSortAsc");
                    		break;

                	case 3: //SortState.DESC:
                    		tmpClass.append("urSTbvIconSortDesc");
                    		break;

                	default:
                    		tmpClass.append("urSTbvIconUnsorted");
                    	break;
        		}
	}
        TagRenderer.writeAttribute(out,"class",tmpClass,false);

// onclick event

 // onClick="javascript function"
  String eventCallbackValue = pControl.getJSEventFunction(ClientEvent.TABLEHEADERCELLSORT,manager);
    if (eventCallbackValue != null && eventCallbackValue.length()>0) {
      manager.write(" onclick=\"");
      manager.write(eventCallbackValue);
      manager.write("\" ");
    }


           out.write('>');
           out.write("</button>");
           out.write("</td>");
           out.write("</tr>");
           out.write("</table>");

    out.write("</th>");

    }

  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Renders a TableViewRow in Unified Rendering design.
   * @param pControl  the IUIElement to be rendered in unified rendering style
   * @param manager   the page context 
   * @param pId   ID of the TableRow
   * @param pTableId   ID of the TableView
   * @param pRow   The (current) row to be rendered
   * @param pCells   Collection of ITableViewCell objects, the cells of the row
   * @param pOddRow   Is the row odd?
   * @param pSelectionMode   SelectionMode of the TableView
   * @param pNavigationMode   Navigation mode of the TableView
   * @param pDesign   TableDesign
   * @param pIndex   Index of the (current) row
   * @param pRowCount   Number of data rows in the TableView
   * @param pVisibleFirstRow   Index of the first visible row in the TableView
   * @param pColCount   Number of columns in the TableView
   */
  public void renderTableViewRowFragment(IUIElement pControl, 
    IPageContext manager,
    String pId,
    String pTableId,
    ITableViewRow pRow,
    IURCollection pCells,
    boolean pOddRow,
    TableViewSelectionMode pSelectionMode,
    TableViewNavigationMode pNavigationMode,
    TableViewDesign pDesign, 
    int pIndex,
    int pRowCount,
    int pVisibleFirstRow,
    int pColCount)
  {
    com.torberel.htmlb.table.TableView tableView;
    ListIterator iter;
    PrintWriter out = (PrintWriter) manager.getWriter();
    
    tableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
    
    // Set current row index
    tableView.setCurrentRowIndex(pRow.getIndex());

    // Write TableRow start

    out.write("<tr");
    
    int rows;
    rows = pIndex;
    TagRenderer.writeAttribute(out,"rr", rows,false);
    
    out.write('>');
     
     // Write first cell if selection is enabled
    if( pSelectionMode != TableViewSelectionMode.NONE){
      
      // <td
      out.write("<td");
    
      // align = center
      TagRenderer.writeAttribute(out,"align","center",false);

    // style    
      StringBuffer style = new StringBuffer();
      String styleValue;

    // width
      styleValue = "16px";
     	style.append("width:");
      style.append(styleValue);
      style.append(";");

    // tabindex
      int attIntValue;
      attIntValue = 0;
      TagRenderer.writeAttribute(out,"tabindex",attIntValue,false);

    // ti
      attIntValue = 0;
      TagRenderer.writeAttribute(out,"ti",attIntValue,false);


    // cell class
      StringBuffer tmpClass = new StringBuffer();
    
      tmpClass.append("urBorderBox urSTbvCell");

      if (pDesign != null) {
          switch (pDesign.ordinalValue()) {
              
        // urRcrDsgTrans
          case 2:

            tmpClass.append("Trans");
            break;
      
          
          case 1:
              
            if (pOddRow)
              tmpClass.append("Alt");
              break;
          }
       }
      
      tmpClass.append("First urSTbvCellFirstSel");
      TagRenderer.writeAttribute(out,"class",tmpClass,false);

      if (style.length() > 0) {
        TagRenderer.writeAttribute(out,"style",style,false);
      }

      out.write('>');

      // The selector cell only gets a checkbox or radio button while the absolute row number
      // pVisibleFirstRow + pIndex stays within pRowCount. Padding rows past the data get a
      // non-breaking space instead.
      if(pVisibleFirstRow+pIndex <= pRowCount){

	 if (pSelectionMode == TableViewSelectionMode.SINGLESELECT) {
	      renderTableViewRadioButtonFragment(pControl, manager,
	            pId,
	            pTableId,
	            pIndex,
	            pRow.getIndex(),
	            pId,
	            pRow.getIsSelected(),
	            pRow.getIsSelectable(),
	        "",
	        pRow.getRowDescription());


      } else {
	      renderTableViewCheckBoxFragment(pControl, manager,
	            pId,
	            pTableId,
	            pIndex,
	            pRow.getIndex(),
	            pId,
	            pRow.getIsSelected(),
	            pRow.getIsSelectable(),
	        "",
	        pRow.getRowDescription());
      }
      }
      else {
       out.write("&nbsp;");

      }

      out.write("</td>");
    }


    if(pRow.getIsStandardRow()){

      iter = pCells.getListIterator();

      while (iter.hasNext()){
        
        ITableViewCell pRowCell = (ITableViewCell)(iter.next());
        
        renderTableViewCellFragment(pControl, manager,
            pTableId,
            pRowCell,
            pOddRow,
			pSelectionMode, 			
			pNavigationMode, 
			pDesign,
			pCells.getCurrentIndex(), 
			pCells.getLength(),
			pIndex,
			pRow.getIsSelected(),
            pColCount);
      }
  }
  else{

      com.torberel.htmlb.table.TableView compTableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();

      // Non-standard rows are handed whole to the component's row renderer, using a 1-based row
      // number; no cells are emitted here.
      compTableView.getRowRenderer(pIndex+1).renderRow(pIndex+1,compTableView,manager);

  }
 out.write("</tr>");

  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Renders a TableViewCell in Unified Rendering design.
   * @param pControl  the IUIElement to be rendered in unified rendering style
   * @param manager   the page context 
   * @param pTableId   ID of the TableView
   * @param pCell   The (current) cell to be rendered
   * @param pOddRow   Is the row odd?
   * @param pSelectionMode   SelectionMode of the TableView
   * @param pNavigationMode   Navigation mode of the TableView
   * @param pDesign   TableDesign
   * @param pIndex   Index of the (current) cell
   * @param pLength   Number of cells in the row
   * @param pRowIndex   Index of the row the cell is in
   * @param pIsSelected   Is the row selected?
   * @param pColCount   Number of columns in the TableView
   */
  public void renderTableViewCellFragment(IUIElement pControl, 
    IPageContext manager,
    String pTableId,
    ITableViewCell pCell,
    boolean pOddRow,
    TableViewSelectionMode pSelectionMode,
    TableViewNavigationMode pNavigationMode,
    TableViewDesign pDesign, 
    int pIndex, 
    int pLength,
    int pRowIndex,
    boolean pIsSelected,
    int pColCount)
  {

  PrintWriter out = (PrintWriter) manager.getWriter();

    ((com.torberel.htmlb.table.TableView)pControl.getHtmlBControl()).setCurrentColumnIndex(pIndex+1);


    out.write("<td");

    // value for style attribute
    StringBuffer style = new StringBuffer();

    String styleValue;


    // The last column gets width "*" so it takes the remaining space. Every other column gets its
    // own width as an inline style, and only when that width is non-empty.
    if(pIndex + 1 == pColCount){
        // last column takes the remaining width
        String tmpObj;
        tmpObj="*";
        TagRenderer.writeAttribute(out,"width",tmpObj,false);

    } else { 

        String tmpValue;
        tmpValue = pCell.getWidth();


        if (!"".equals(tmpValue)) {

   	     styleValue = tmpValue;

    	     style.append("width:");
    	     style.append(styleValue);
    	     style.append(";");

         }

   }

   // cursor for clickable cells
   if(pCell.getIsClickable()){
      styleValue = "hand";
      style.append("cursor:");
      style.append(styleValue);
      style.append(";");
     	
      styleValue = "pointer";
      style.append("cursor:");
      style.append(styleValue);
      style.append(";");
   }

    // JSEvent                                                                                                                  
    String clickHandler = pControl.getJSEventFunction(ClientEvent.TABLECELLCLICK,manager);
    if (clickHandler != null && clickHandler.length()>0) {
        manager.write(" onclick=\"");
        manager.write(clickHandler);
        manager.write("\" ");
     }

// title
    String tooltip = pCell.getTooltip();
    if (!"".equals(tooltip)){
      TagRenderer.writeAttribute(out,"title",tooltip,true);
    }

// HAlign
    CellHAlign pHAlign = pCell.getHAlign();
    
    String styleStringValue;
    
    if (pHAlign != null) {
 			  switch(pHAlign.ordinalValue()) {
 			  case 2:
  				styleValue = "center";
  				style.append("text-align:");
  				style.append(styleValue);
  				style.append(";");
  				break;

			case 4:
        			if (manager.getIsRTL()) {
       				styleValue = "left";
       				style.append("text-align:");
       				style.append(styleValue);
       				style.append(";");
        			} else {
       				styleValue = "right";
       				style.append("text-align:");
       				style.append(styleValue);
       				style.append(";");
    				}
    				break;

			case 5:
  				styleValue = "justify";
  				style.append("text-align:");
  				style.append(styleValue);
  				style.append(";");
  				break;

 			case 0:
        			if (manager.getIsRTL()) {
       				styleValue = "left";
       				style.append("text-align:");
       				style.append(styleValue);
       				style.append(";");
                	}
  				break;


			// Here the code falls through to default, which only breaks, so the missing break does
			// not change the output.
			case 3:
        			if (manager.getIsRTL()) {
                	} else {
                		styleValue = "right";
                		style.append("text-align:");
                		style.append(styleValue);
                		style.append(";");
                		}
 			 default:
  		      break;

  			}      
    }   

// valign
    CellVAlign valign =pCell.getVAlign();

    // Vertical alignment is written only when it differs from MIDDLE, using the enum's string
    // form.
    if(valign != CellVAlign.MIDDLE){

      styleStringValue = String.valueOf(valign);
      TagRenderer.writeAttribute(out,"valign",styleStringValue,false); 

    }

// No of colspan & rowspan
    if(pCell.getColspan() != 1){
     
      int intTempObject = pCell.getColspan(); 

      if (intTempObject != 1)
        TagRenderer.writeAttribute(out,"colspan",intTempObject,false);
    }
				   
    if(pCell.getRowspan() != 1){
      int intTempObject = pCell.getRowspan(); 

      if (intTempObject != 1)
        TagRenderer.writeAttribute(out,"rowspan",intTempObject,false);
    }
 
// TI (Tab index)
    int attIntValue;
    
    attIntValue = 0;
    TagRenderer.writeAttribute(out,"ti",attIntValue,false);

// tabindex
    attIntValue = 0;
    TagRenderer.writeAttribute(out,"tabindex",attIntValue,false);

    if (manager.getIs508()) {
 
// Header cell ids
      String headerCellIds = pCell.getHeaderCellIds();
		if (!"".equals(headerCellIds)) {
      	TagRenderer.writeAttribute(out,"headers",headerCellIds,false);
    	}	

// column & row index
	attIntValue = pIndex;
    TagRenderer.writeAttribute(out,"colIndex",attIntValue,true);
		attIntValue = pRowIndex;
		if(attIntValue != -1){
    		TagRenderer.writeAttribute(out,"rowIndex",attIntValue,true);
		}

     }

    // cell class
    StringBuffer tmpClass = new StringBuffer();
    
    tmpClass.append("urBorderBox urSTbvCell");

    if (pDesign != null) {
      switch (pDesign.ordinalValue()) {
              
      // urRcrDsgTrans
      case 2:
  
        tmpClass.append("Trans");
        break;
      
      // urRcrDsgAlternating 
      case 1:
          
        if (pOddRow)
          tmpClass.append("Alt");
          break;
      
      }
    }



    // columnindex==0
    if(pIndex == 0){
      if(pSelectionMode==TableViewSelectionMode.NONE){ 
        tmpClass.append("First");
      }else{
        tmpClass.append("Std"); 
      }
    }
   else{

	    // columnindex==last
   	if(pIndex == pLength-1){
     	tmpClass.append("Last");
  	}
  	else{
    	tmpClass.append("Std");
  	}

  	}

    // A non-standard semantic color adds a color class and its icon-bar class, separated by a
    // space. Ordinals with no case below leave only the trailing space.
    if(pCell.getSemanticColor() != TableViewCellSemanticColor.STANDARD){
    	tmpClass.append(" ");
    	TableViewCellSemanticColor cellColor = pCell.getSemanticColor();

    	if (cellColor != null) {
      		switch(cellColor.ordinalValue()) {
       		case 18:
                tmpClass.append("urGrpLvl1 urGrpLvl1IconBar");
                break;   	   
       		case 19:
                tmpClass.append("urGrpLvl2 urGrpLvl2IconBar");
                break;   	   
       		case 20:
                tmpClass.append("urGrpLvl3 urGrpLvl3IconBar");
                break;   
           		case 1:
                tmpClass.append("urNeg urNegIconBar");
                break;   
           		case 2:
                tmpClass.append("urPos urPosIconBar");
                break;   
           		case 3:
                tmpClass.append("urTot urTotIconBar");
                break;   
           		case 4:
                tmpClass.append("urSubtot urSubtotIconBar");
                break;   
           		case 5:
                tmpClass.append("urSubtotLight urSubtotLightIconBar");
                break;
           		case 6:
                tmpClass.append("urBadDark urBadDarkIconBar");
                break;
           		case 7:
                tmpClass.append("urBadMedium urBadMediumIconBar");
                break;
           		case 8:
                tmpClass.append("urBadLight urBadLightIconBar");
                break;
           		case 9:
                tmpClass.append("urCritDark urCritDarkIconBar");
                break;
           		case 10:
                tmpClass.append("urCritMedium urCritMediumIconBar");
                break;
           		case 11:
                tmpClass.append("urCritLight urCritLightIconBar");
                break;
           		case 12:
                tmpClass.append("urGoodDark urGoodDarkIconBar");
                break;
           		case 13:
                tmpClass.append("urGoodMedium urGoodMediumIconBar");
                break;
           		case 14:
                tmpClass.append("urGoodLight urGoodLightIconBar");
                break;
           		case 15:
                tmpClass.append("urGrpHL urGrpHLIconBar"); 
                break;
           		case 16:
                tmpClass.append("urGrpHLLight urGrpHLLightIconBar");
                break;
           		case 17:
                tmpClass.append("urKeyMedium urKeyMediumIconBar");
                break;
            	}
        }

	}
// If cell is in edit mode
    if (pCell.getCellType() == TableViewCellType.EDIT ){
	tmpClass.append(" ");
      tmpClass.append("urSTbvCellEdit");
    }
   
      TagRenderer.writeAttribute(out,"class",tmpClass,false);

// enable side border for 1 cell row
      if(pIndex == pLength-1 && pIndex==0 && pDesign!=TableViewDesign.TRANSPARENT){
         if( manager.getIsRTL()){
             styleStringValue="solid 1px";
             style.append("border-left:");
             style.append(styleStringValue);
             style.append(";");
         }
         else{
             styleStringValue="solid 1px";
             style.append("border-right:");
             style.append(styleStringValue);
             style.append(";");
         }
      }

      if (style.length() > 0) {
         TagRenderer.writeAttribute(out,"style",style,false);
      }

      out.write('>');

      com.torberel.htmlb.table.TableView tableViewComp = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
      ICellRenderer myCellRenderer;

      // Converts the cell's row position into an absolute data-row number by adding the first
      // visible row and subtracting one. For example, current row 3 with first visible row 11
      // gives data row 13. Rows at or below the row count get the registered cell renderer.
      int currentCellRow = ((TableViewCell)pCell).getCurrentRow() + tableViewComp.getVisibleFirstRow() - 1;
      int currentCellCol = ((TableViewCell)pCell).getCurrentColumn();
      // The table is pushed as an event modifier so that controls rendered inside the cell carry
      // it. It is popped after the cell content on every path, so the push and pop must stay
      // paired around both renderer branches.
      manager.getCurrentForm().pushEventModifier(tableViewComp);
      // Row numbers past the row count are padding rows of the visible page, and they get no
      // renderer call. The one exception is the top-left cell of an empty table, which shows the
      // empty-table text when that text is set.
      if(currentCellRow <= tableViewComp.getRowCount()){

      		myCellRenderer = tableViewComp.getCellRenderer(currentCellRow,currentCellCol);		
      		myCellRenderer.renderCell(currentCellRow,currentCellCol,tableViewComp,manager);
      }
      else if (tableViewComp.getRowCount()==0 && currentCellRow==1 && currentCellCol==1 && tableViewComp.getEmptyTableText()!=null){
      	TextView tmpText = new TextView(tableViewComp.getEmptyTableText());
      	manager.render(tmpText);
      }

	  manager.getCurrentForm().popEventModifier();

      out.write("</td>");
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Renders the footer of a TableView in Unified Rendering design.
   * @param pControl  the IUIElement to be rendered in unified rendering style
   * @param manager   the page context 
   * @param pTableId   ID of the TableView
   * @param pColCount   Number of columns in the TableView
   * @param pDesign   TableDesign
   * @param pRows   Collection of rows in the TableView
   * @param pNavigationMode   Navigation mode  of the TableView
   * @param pInvisibleDataBefore   Is there invisible data before the first visible row?
   * @param pInvisibleDataAfter   Is there invisible data after the last visible row?
   * @param isStandardFooter   Does the TableView show a standard footer?
   * @param pFooterContent   Content to be displayed in the footer of the TableView
   * @param pVisibleFirstRow   Index of the first visible row in the TableView
   * @param pVisibleRowCount   Number of visible rows in the TableView
   * @param pRowCount   Number of data rows in the TableView
   */
  public void renderTableViewFooterFragment(IUIElement pControl, 
    IPageContext manager,
    String pTableId,
    int pColCount,
    TableViewDesign pDesign,
    IURCollection pRows,
    TableViewNavigationMode pNavigationMode, 
    boolean pInvisibleDataBefore,
    boolean pInvisibleDataAfter,
    boolean isStandardFooter,
    IUIElement pFooterContent,
    int pVisibleFirstRow,
    int pVisibleRowCount,
    int pRowCount)
  {
    PrintWriter out = (PrintWriter) manager.getWriter();
      
    out.write("<tfoot");
    out.write('>');
    
    out.write("<tr");
    out.write('>');
        
    out.write("<td");
        
    out.write(" nowrap");
    
        
    int attIntValue;
        
    // The footer spans one more column than the data columns, so it also covers the selection
    // column. The check skips a colspan of 1, which occurs when the column count is zero.
    attIntValue = pColCount+1;
    
    if (attIntValue != 1) {
      TagRenderer.writeAttribute(out,"colspan",attIntValue,false);
    }

    StringBuffer tmpClass;
    tmpClass = new StringBuffer();
    tmpClass.append("urSTbvFtrCell");

    if (pDesign == TableViewDesign.TRANSPARENT) {
      tmpClass.append("Trans");
    }


    TagRenderer.writeAttribute(out,"class",tmpClass,false);
         
    out.write('>');
 
    out.write("<table");
    
    // border="0"
    TagRenderer.writeAttribute(out,"border","0",false);

    // cellPadding
    TagRenderer.writeAttribute(out,"cellpadding","0",false);

	  // cellSpacing
    TagRenderer.writeAttribute(out,"cellspacing","0",false);
        
    // class
    TagRenderer.writeAttribute(out,"class","urSTbvFtrStd",false);
        
    out.write('>');
        
    out.write("<tr");
    out.write('>');
      
    // A standard footer renders pagination and the line indicator. Otherwise the component's
    // footer renderer fills a single cell.
    if(isStandardFooter){
            
      renderTableViewPaginationFragment(pControl, manager, 
        pTableId, 
        pNavigationMode, 
        pInvisibleDataBefore, 
        pInvisibleDataAfter);
           
      out.write("<td");
          
      TagRenderer.writeAttribute(out,"style","width: 100%",false);
          
      // Write end '>' of td tag
      out.write('>');
	  // A non-breaking-space filler cell with 100% width pushes the line indicator to the far end
	  // of the footer.
	  out.write("&nbsp;");	
      out.write("</td>");
            
      renderTableViewLineIndicatorFragment(pControl, manager, 
       pVisibleFirstRow, 
       pVisibleRowCount,
       pNavigationMode, 
       pRowCount); 
                      
    }
    else {
            
      out.write("<td");
      out.write('>');
            
      com.torberel.htmlb.table.TableView tableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();

      tableView.getFooterRenderer().renderFooter(tableView, manager);

      out.write("</td>");
    }
    
    out.write("</tr>");
    out.write("</table>");
    out.write("</td>");
    out.write("</tr>");
 
  }
  
////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Renders the pagination elements of a TableView in Unified Rendering design.
   * @param pControl  the IUIElement to be rendered in unified rendering style
   * @param manager   the page context 
   * @param pTableId   ID of the TableView
   * @param pNavigationMode   Navigation mode  of the TableView
   * @param pInvisibleDataBefore   Is there invisible data before the first visible row?
   * @param pInvisibleDataAfter   Is there invisible data after the last visible row?
   */
  public void renderTableViewPaginationFragment(IUIElement pControl,
                                                   IPageContext manager,
                                                   String pTableId, 
                                                   TableViewNavigationMode pNavigationMode, 
                                                   boolean pInvisibleDataBefore, 
                                                   boolean pInvisibleDataAfter){

      PrintWriter out = (PrintWriter) manager.getWriter();
      
      out.write("<td");

   	  String tmpClassValue;
    
      // class = "urSTbvPagInd"
      tmpClassValue = "urSTbvPagInd";
      TagRenderer.writeAttribute(out,"class",tmpClassValue,false);

      // "nowrap"
      out.write(" nowrap");
      
      // end of td
      out.write('>');

        // With data before the visible range, active top, page-up and, in line mode, line-up
        // buttons are rendered. Otherwise disabled versions marked st="d" are rendered, and they
        // have no handlers.
        if (pInvisibleDataBefore){


        out.write("<img");
        TagRenderer.writeAttribute(out,"border","0",false);    
        tmpClassValue = "urPagDummy urBtnIco urSTbvBtnTop";
        TagRenderer.writeAttribute(out,"class",tmpClassValue,false);
        

	  TagRenderer.writeAttribute(out,"tabindex","0",false);
      TagRenderer.writeAttribute(out,"ti","0",false);
	  tmpClassValue = manager.getSpaceGif();
    	  TagRenderer.writeAttribute(out,"src",tmpClassValue,true);
	  tmpClassValue = "TOPBTN";
    	  TagRenderer.writeAttribute(out,"tp",tmpClassValue,true);
	
	  // onclick="javascript function"
          String topClickHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONTOP,manager);
          if (topClickHandler != null && topClickHandler.length()>0) {
	      manager.write(" onclick=\"");
	      manager.write(topClickHandler);
	      manager.write("\" ");
          }
          
          // onkeydown="javascript function"
          String topKeydownHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONTOP,manager);
          
	  if (topKeydownHandler!= null && topKeydownHandler.length()>0) {
              manager.write(" onkeydown=\"");
              manager.write(topKeydownHandler);
              manager.write("\" ");
        	}

	out.write('>');
    
        out.write("<img");
        TagRenderer.writeAttribute(out,"border","0",false);    
        tmpClassValue = "urPagDummy urBtnIco urSTbvBtnPgUp";
        TagRenderer.writeAttribute(out,"class",tmpClassValue,false);
        

	  TagRenderer.writeAttribute(out,"tabindex","0",false);
          TagRenderer.writeAttribute(out,"ti","0",false);
	  tmpClassValue = manager.getSpaceGif();
      	  TagRenderer.writeAttribute(out,"src",tmpClassValue,true);
	  tmpClassValue = "PRVPG";
    	  TagRenderer.writeAttribute(out,"tp",tmpClassValue,true);
	
	  // onclick="javascript function"
          String pageUpClickHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEUP,manager);
          if (pageUpClickHandler != null && pageUpClickHandler.length()>0) {
	      manager.write(" onclick=\"");
	      manager.write(pageUpClickHandler);
	      manager.write("\" ");
          }
          
          // onkeydown="javascript function"
          String pageUpKeydownHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEUP,manager);
          
	  if (pageUpKeydownHandler != null && pageUpKeydownHandler.length()>0) {
              manager.write(" onkeydown=\"");
              manager.write(pageUpKeydownHandler);
              manager.write("\" ");
        	}

      	  out.write('>');
        
        
            if(pNavigationMode == TableViewNavigationMode.BYLINE){

      
        out.write("<img");
        TagRenderer.writeAttribute(out,"border","0",false);    
        tmpClassValue = "urPagDummy urBtnIco urSTbvBtnUp";
        TagRenderer.writeAttribute(out,"class",tmpClassValue,false);
        

	  TagRenderer.writeAttribute(out,"tabindex","0",false);
          TagRenderer.writeAttribute(out,"ti","0",false);
	  tmpClassValue = manager.getSpaceGif();
    	  TagRenderer.writeAttribute(out,"src",tmpClassValue,true);
	  tmpClassValue = "PRVROW";
    	  TagRenderer.writeAttribute(out,"tp",tmpClassValue,true);

	
	  // onclick="javascript function"
          String lineUpClickHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEUP,manager);
          if (lineUpClickHandler != null && lineUpClickHandler.length()>0) {
	      manager.write(" onclick=\"");
	      manager.write(lineUpClickHandler);
	      manager.write("\" ");
          }
          
          // onkeydown="javascript function"
          String lineUpKeydownHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEUP,manager);
          
	  if (lineUpKeydownHandler != null && lineUpKeydownHandler.length()>0) {
              manager.write(" onkeydown=\"");
              manager.write(lineUpKeydownHandler);
              manager.write("\" ");
        	}
		out.write('>');

    } // end of if (pNavigationMode == TableViewNavigationMode.BYLINE)


    }
    else {

        out.write("<img");
        TagRenderer.writeAttribute(out,"border","0",false);    
        tmpClassValue = "urPagDummy urBtnIcoDsbl urSTbvBtnTopDsbl";
        TagRenderer.writeAttribute(out,"class",tmpClassValue,false);
        

	  TagRenderer.writeAttribute(out,"tabindex","0",false);
          TagRenderer.writeAttribute(out,"ti","0",false);
	  tmpClassValue = manager.getSpaceGif();
      	  TagRenderer.writeAttribute(out,"src",tmpClassValue,true);
	  tmpClassValue = "TOPBTN";
    	  TagRenderer.writeAttribute(out,"tp",tmpClassValue,true);
          tmpClassValue = "d";
          TagRenderer.writeAttribute(out,"st",tmpClassValue,true); 

      	  out.write('>');

        out.write("<img");
        TagRenderer.writeAttribute(out,"border","0",false);    
        tmpClassValue = "urPagDummy urBtnIcoDsbl urSTbvBtnPgUpDsbl";
        TagRenderer.writeAttribute(out,"class",tmpClassValue,false);
        

	  TagRenderer.writeAttribute(out,"tabindex","0",false);
          TagRenderer.writeAttribute(out,"ti","0",false);
	  tmpClassValue = manager.getSpaceGif();
      	  TagRenderer.writeAttribute(out,"src",tmpClassValue,true);
	  tmpClassValue = "PRVPG";
    	  TagRenderer.writeAttribute(out,"tp",tmpClassValue,true);
          tmpClassValue = "d";
          TagRenderer.writeAttribute(out,"st",tmpClassValue,true); 

      	  out.write('>');


       if(pNavigationMode == TableViewNavigationMode.BYLINE){

        out.write("<img");
        TagRenderer.writeAttribute(out,"border","0",false);    
        tmpClassValue = "urPagDummy urBtnIcoDsbl urSTbvBtnUpDsbl";
        TagRenderer.writeAttribute(out,"class",tmpClassValue,false);
        

	  TagRenderer.writeAttribute(out,"tabindex","0",false);
          TagRenderer.writeAttribute(out,"ti","0",false);

	  TagRenderer.writeAttribute(out,"width","16",false);
	  tmpClassValue = manager.getSpaceGif();
      	  TagRenderer.writeAttribute(out,"src",tmpClassValue,true);
	  tmpClassValue = "PRVROW";
      	  TagRenderer.writeAttribute(out,"tp",tmpClassValue,true);
          tmpClassValue = "d";
          TagRenderer.writeAttribute(out,"st",tmpClassValue,true); 

            out.write('>');

       }

    }

        // This mirrors the previous block for data after the visible range. Line-down appears only
        // in line mode, and page-down and bottom appear always.
        if (pInvisibleDataAfter){

            if(pNavigationMode == TableViewNavigationMode.BYLINE){

        out.write("<img");
        TagRenderer.writeAttribute(out,"border","0",false);    
        tmpClassValue = "urPagDummy urBtnIco urSTbvBtnDown";
        TagRenderer.writeAttribute(out,"class",tmpClassValue,false);
        

	  TagRenderer.writeAttribute(out,"tabindex","0",false);
          TagRenderer.writeAttribute(out,"ti","0",false);
	  tmpClassValue = manager.getSpaceGif();
    	  TagRenderer.writeAttribute(out,"src",tmpClassValue,true);
	  tmpClassValue = "NXTROW";
    	  TagRenderer.writeAttribute(out,"tp",tmpClassValue,true);

	
	  // onclick="javascript function"
          String lineDownClickHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEDOWN,manager);
          if (lineDownClickHandler != null && lineDownClickHandler.length()>0) {
	      manager.write(" onclick=\"");
	      manager.write(lineDownClickHandler);
	      manager.write("\" ");
          }
          
          // onkeydown="javascript function"
          String lineDownKeydownHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEDOWN,manager);
          
	  if (lineDownKeydownHandler != null && lineDownKeydownHandler.length()>0) {
              manager.write(" onkeydown=\"");
              manager.write(lineDownKeydownHandler);
              manager.write("\" ");
        	}
		out.write('>');

    } // end of if (pNavigationMode == TableViewNavigationMode.BYLINE)

      
        out.write("<img");
        TagRenderer.writeAttribute(out,"border","0",false);    
        tmpClassValue = "urPagDummy urBtnIco urSTbvBtnPgDown";
        TagRenderer.writeAttribute(out,"class",tmpClassValue,false);
        

	  TagRenderer.writeAttribute(out,"tabindex","0",false);
          TagRenderer.writeAttribute(out,"ti","0",false);
	  tmpClassValue = manager.getSpaceGif();
    	  TagRenderer.writeAttribute(out,"src",tmpClassValue,true);
	  tmpClassValue = "NXTPG";
    	  TagRenderer.writeAttribute(out,"tp",tmpClassValue,true);	

	
	  // onclick="javascript function"
          String pageDownClickHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEDOWN,manager);
          if (pageDownClickHandler != null && pageDownClickHandler.length()>0) {
	      manager.write(" onclick=\"");
	      manager.write(pageDownClickHandler);
	      manager.write("\" ");
          }
          
          // onkeydown="javascript function"
          String pageDownKeydownHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEDOWN,manager);
          
	  if (pageDownKeydownHandler != null && pageDownKeydownHandler.length()>0) {
              manager.write(" onkeydown=\"");
              manager.write(pageDownKeydownHandler);
              manager.write("\" ");
        	}
		  out.write('>');

        out.write("<img");
        TagRenderer.writeAttribute(out,"border","0",false);    
        tmpClassValue = "urPagDummy urBtnIco urSTbvBtnBottom";
        TagRenderer.writeAttribute(out,"class",tmpClassValue,false);
        

	  TagRenderer.writeAttribute(out,"tabindex","0",false);
          TagRenderer.writeAttribute(out,"ti","0",false);
	  tmpClassValue = manager.getSpaceGif();
    	  TagRenderer.writeAttribute(out,"src",tmpClassValue,true);
	  tmpClassValue = "BOTBTN";
    	  TagRenderer.writeAttribute(out,"tp",tmpClassValue,true);

	  // onclick="javascript function"
          String bottomClickHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONBOTTOM,manager);
          if (bottomClickHandler != null && bottomClickHandler.length()>0) {
	      manager.write(" onclick=\"");
	      manager.write(bottomClickHandler);
	      manager.write("\" ");
          }
          
          // onkeydown="javascript function"
          String bottomKeydownHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONBOTTOM,manager);
          
	  if (bottomKeydownHandler != null && bottomKeydownHandler.length()>0) {
              manager.write(" onkeydown=\"");
              manager.write(bottomKeydownHandler);
              manager.write("\" ");
        	}

		  out.write('>');
	  out.write("&nbsp;");

    }
    else {

            if(pNavigationMode == TableViewNavigationMode.BYLINE){

        out.write("<img");
        TagRenderer.writeAttribute(out,"border","0",false);    
        tmpClassValue = "urPagDummy urBtnIcoDsbl urSTbvBtnDownDsbl";
        TagRenderer.writeAttribute(out,"class",tmpClassValue,false);
        

	  TagRenderer.writeAttribute(out,"tabindex","0",false);
          TagRenderer.writeAttribute(out,"ti","0",false);
	  tmpClassValue = manager.getSpaceGif();
    	  TagRenderer.writeAttribute(out,"src",tmpClassValue,true);
	  tmpClassValue = "NXTROW";
    	  TagRenderer.writeAttribute(out,"tp",tmpClassValue,true);
          tmpClassValue = "d";
          TagRenderer.writeAttribute(out,"st",tmpClassValue,true); 

		  out.write('>');

    } // end of if (pNavigationMode == TableViewNavigationMode.BYLINE)

      
        out.write("<img");
        TagRenderer.writeAttribute(out,"border","0",false);    
        tmpClassValue = "urPagDummy urBtnIcoDsbl urSTbvBtnPgDownDsbl";
        TagRenderer.writeAttribute(out,"class",tmpClassValue,false);
        

	  TagRenderer.writeAttribute(out,"tabindex","0",false);

          TagRenderer.writeAttribute(out,"ti","0",false);
	  tmpClassValue = manager.getSpaceGif();
    	  TagRenderer.writeAttribute(out,"src",tmpClassValue,true);
	  tmpClassValue = "NXTPG";
    	  TagRenderer.writeAttribute(out,"tp",tmpClassValue,true);
          tmpClassValue = "d";
          TagRenderer.writeAttribute(out,"st",tmpClassValue,true); 

		  out.write('>');

        out.write("<img");
        TagRenderer.writeAttribute(out,"border","0",false);    
        tmpClassValue = "urPagDummy urBtnIcoDsbl urSTbvBtnBottomDsbl";
        TagRenderer.writeAttribute(out,"class",tmpClassValue,false);
        

	  TagRenderer.writeAttribute(out,"tabindex","0",false);
          TagRenderer.writeAttribute(out,"ti","0",false);
	  tmpClassValue = manager.getSpaceGif();
    	  TagRenderer.writeAttribute(out,"src",tmpClassValue,true);
	  tmpClassValue = "BOTBTN";
    	  TagRenderer.writeAttribute(out,"tp",tmpClassValue,true);
          tmpClassValue = "d";
          TagRenderer.writeAttribute(out,"st",tmpClassValue,true); 
      	  out.write('>');

    }

	out.write("</td>");
  } // end of renderTableViewPaginationFragment()


////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Renders the "line X of Y" indicator in the footer of a TableView in Unified Rendering design.
   * @param pControl  the IUIElement to be rendered in unified rendering style
   * @param manager   the page context 
   * @param pVisibleFirstRow   Index of the first visible row in the TableView
   * @param pVisibleRowCount   Number of visible rows in the TableView
   * @param pNavigationMode   Navigation mode  of the TableView
   * @param pRowCount   Number of data rows in the TableView
   */
  public void renderTableViewLineIndicatorFragment(IUIElement pControl,
                                                      IPageContext manager,
                                                      int pVisibleFirstRow, 
                                                      int pVisibleRowCount, 
                                                      TableViewNavigationMode pNavigationMode, 
                                                      int pRowCount){
    

      PrintWriter out = (PrintWriter) manager.getWriter();
      
      out.write("<td");
        
      // class
      String tmpClassValue = "urFontStd";
      TagRenderer.writeAttribute(out,"class",tmpClassValue,false);

      // width
      tmpClassValue = "*";
      TagRenderer.writeAttribute(out,"width",tmpClassValue,false);
        
      out.write('>');

      out.write("<div");
            
      // class="urSTbvPagInd"
      tmpClassValue = "urSTbvPagInd";
      TagRenderer.writeAttribute(out,"class",tmpClassValue,false);

      // tabIndex="0"
      TagRenderer.writeAttribute(out,"tabindex","0",false);
    
      // ti = tabIndex
      TagRenderer.writeAttribute(out,"ti","0",false);

    // tp= "INDICATOR"
      tmpClassValue = "INDICATOR";
      TagRenderer.writeAttribute(out,"tp",tmpClassValue,true);



      out.write(" nowrap");
      if (pNavigationMode == TableViewNavigationMode.BYLINE) {

        tmpClassValue = "Line";
    	  TagRenderer.writeAttribute(out,"navi",tmpClassValue,true);
        StringBuffer tmpClass = new StringBuffer();
        // In line mode the shown line is capped at the row count. For example, first row 30 with
        // 25 rows shows 25, so the indicator never passes its total.
        if(pVisibleFirstRow>pRowCount){
          tmpClass.append(pRowCount);
        }
        else{
          tmpClass.append(pVisibleFirstRow);
        }
    	  TagRenderer.writeAttribute(out,"visibleRCnt",tmpClass,true);
        
    	  int rowCountValue = pRowCount;
    	  TagRenderer.writeAttribute(out,"rCnt",rowCountValue,true);
        
          
      }
      else {
        tmpClassValue = "Page";
    	  TagRenderer.writeAttribute(out,"navi",tmpClassValue,true);

          
        int remain;
            
            StringBuffer tmpClass = new StringBuffer();
            // In page mode the current page number is the 1-based ceiling of pVisibleFirstRow
            // divided by pVisibleRowCount. For example, first row 11 with 10 rows per page gives
            // 11/10 = 1, plus 1 because of the remainder, so page 2. A pVisibleRowCount of zero
            // throws ArithmeticException here.
            remain = pVisibleFirstRow / pVisibleRowCount;
        
        if((pVisibleFirstRow % pVisibleRowCount == 0)){

          tmpClass.append(remain);
        }
            
            else {
          
          tmpClass.append(remain+1);
      }
            TagRenderer.writeAttribute(out,"visibleRCnt",tmpClass,true);
        
        
            tmpClass = new StringBuffer();
        
            // The total page count is the ceiling of the row count over rows per page. For
            // example, 25 rows at 10 per page gives 3 pages. An empty table still reports 1 page
            // because of the pRowCount != 0 guard.
            if((pRowCount % pVisibleRowCount == 0) && pRowCount!=0){
          tmpClass.append(pRowCount / pVisibleRowCount);
        } 
            else{
          tmpClass.append((pRowCount / pVisibleRowCount) + 1);
        }
        
            TagRenderer.writeAttribute(out,"rCnt",tmpClass,true);
        
          
      }

	  out.write('>');
      out.write("<nobr");
      out.write('>');

      if (pNavigationMode == TableViewNavigationMode.BYLINE) {
        List params = new ArrayList(); 
        TagRenderer.translate(out, "#SAPUR_TBV_LINE", params, manager);
        
        out.write("&nbsp;");
        // This applies the same cap as the navi attributes above, so the visible text matches
        // visibleRCnt.
        if(pVisibleFirstRow>pRowCount){
          out.write(String.valueOf(pRowCount));
        }
        else{
          out.write(String.valueOf(pVisibleFirstRow));
        }
        out.write(String.valueOf(" / "));
        out.write(String.valueOf(pRowCount));
      }
      else {

        List params = new ArrayList(); 
        TagRenderer.translate(out, "#SAPUR_TBV_PAGE", params, manager);
      
        out.write("&nbsp;");
        // This text repeats the page arithmetic written into the visibleRCnt and rCnt attributes,
        // so the visible label and the attributes stay equal only if both calculations are changed
        // together.
        if(pVisibleFirstRow % pVisibleRowCount == 0){
          out.write(String.valueOf(pVisibleFirstRow / pVisibleRowCount));
        } 
        else{
          out.write(String.valueOf((pVisibleFirstRow / pVisibleRowCount) + 1));
        }
        out.write(String.valueOf(" / "));

        if((pRowCount % pVisibleRowCount == 0) && pRowCount!=0){
          out.write(String.valueOf(pRowCount / pVisibleRowCount));
        }
        else{
          out.write(String.valueOf((pRowCount / pVisibleRowCount) + 1));
        }

      }
    

      out.write("</nobr>");
      out.write("</div>");
      out.write("</td>");

  }
  

////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Renders a TableRowSelector in Unified Rendering design.
   * @param pControl  the IUIElement to be rendered in unified rendering style
   * @param manager   the page context 
   * @param pId   ID of the row selector
   * @param pTableId   ID of the TableView
   * @param pRowIndex   Index of the row the selector is in
   * @param pIndex   Index of the row, used as row description fallback
   * @param pName   Not used
   * @param pChecked   Is the row selected or not?
   * @param pEnabled   Is the selector enabled?
   * @param pTooltip   Tooltip for the selector
   * @param pRowDescription   The row description
   */
  public void renderTableViewCheckBoxFragment(IUIElement pControl, 
    IPageContext manager,
    String pId,
    String pTableId,
    int pRowIndex,
    int pIndex,
    String pName, 
    boolean pChecked, 
    boolean pEnabled,
    String pTooltip,
    String pRowDescription)
  {
    PrintWriter out = (PrintWriter) manager.getWriter();

    out.write("<span");

    String tmpClassValue = "urImgCbgWhl";
    TagRenderer.writeAttribute(out,"class",tmpClassValue,false);

    out.write('>');

    // ----------------------------------------------------------------------------
    //  write <input ...
    //  type="checkbox"
    // ----------------------------------------------------------------------------
    out.write("<input");

    tmpClassValue = "urImgCbgCbx";
    TagRenderer.writeAttribute(out,"class",tmpClassValue,false);

    // type="checkbox"
    TagRenderer.writeAttribute(out,"type","checkbox",false);

	// write event handler registration "onclick" 
    if (pEnabled) {
      // onClick="javascript function"
      String eventCallbackValue = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW,manager);
      if (eventCallbackValue != null && eventCallbackValue.length()>0) {
	      manager.write(" onclick=\"");
	      manager.write(eventCallbackValue);
	      manager.write("\" ");
      }
    }

    // name="id"
    String attValue = new StringBuffer().append(pId).append("-name-").append(pRowIndex).toString();
    // The name, and the id below, are only written when pId is non-empty. This is detected by
    // comparing against the suffix built with the same row index.
    if (!new StringBuffer().append("-name-").append(pRowIndex).toString().equals(attValue)) {
      TagRenderer.writeAttribute(out,"name",attValue,false);
    }
 
    // id="id"
    attValue = new StringBuffer().append(pId).append("-itm-").append(pRowIndex).toString();
    if (!new StringBuffer().append("-itm-").append(pRowIndex).toString().equals(attValue)) {
      TagRenderer.writeAttribute(out,"id",attValue,false);
    }
    
    // tp = type
    String tmpTP = "SC";
    TagRenderer.writeAttribute(out,"tp",tmpTP,true);


    // write checked
    if (pChecked)
       out.write(" checked");

    // Disabled selectors also get no onclick handler, because the handler is only attached when
    // pEnabled is true.
    if (!pEnabled) {
		boolean tmpBoolVal = true;
       TagRenderer.writeAttribute(out,"disabled",tmpBoolVal,false);
    }

    if (manager.getIs508()){
    	StringBuffer tmpString = new StringBuffer();
    	if (pChecked) {
    		tmpString.append("s");
    	}
    	else {
			tmpString.append("n");
        }
        TagRenderer.writeAttribute(out,"st",tmpString,true);

        if(!pRowDescription.equals("")){
           StringBuffer sb = new StringBuffer();
           sb.append(pRowDescription);
           TagRenderer.writeAttribute(out,"rd",sb,true);
           
        }
        else{
          StringBuffer sb = new StringBuffer();
          // When there is no row description, the row index is used as text for the rd attribute.
          sb.append(new StringBuffer().append(pIndex).append("").toString());
          TagRenderer.writeAttribute(out,"rd",sb,true);


        }


    }

    out.write('>');
    
    // <label> tag
    out.write("<label");
    out.write('>');

    // Start image to handle checkbox symbol

    renderTableViewCheckBoxImgFragment(pControl, manager, 
      pId,
      pRowIndex,
      new StringBuffer().append(pId).append("-itm-").append(pRowIndex).toString(),
      pChecked,
      pEnabled,
      pTooltip);
    
    // </label>
    out.write("</label>");
    
    // </span>
    out.write("</span>");

    // Render the hidden field

    TagRenderer.writeBeginTag (out, "input");
    
    // <attribute type:value>
    TagRenderer.writeAttribute(out,"type","hidden",false);

    // <attribute type:value>
    com.torberel.htmlb.table.TableView htmlbTableView = (com.torberel.htmlb.table.TableView) pControl.getHtmlBControl();
    StringBuffer id = new StringBuffer();
    StringBuffer valueBuffer = new StringBuffer();
    // The hidden field is named from the component's parameter id plus "-chk" and the current row
    // index. Both name and id use this value, so each row's field is distinct only while the
    // current row index was set for this row beforehand.
    id.append(manager.getParamIdForComponent(htmlbTableView));
    id.append("-chk");
    id.append(htmlbTableView.getCurrentRowIndex());
    String finalId = id.toString();
    TagRenderer.writeAttribute(out,"name",finalId,false);
    TagRenderer.writeAttribute(out,"id",finalId,false);
    valueBuffer.append("");
    // The hidden field's value is the selection state of the absolute row, current row index plus
    // first visible row minus one. This is the same offset the cell renderer uses, so the field
    // follows the data row and not its position on the page.
    valueBuffer.append(htmlbTableView.isRowSelected(htmlbTableView.getCurrentRowIndex()+htmlbTableView.getVisibleFirstRow()-1));
    String finalValue = valueBuffer.toString();
    TagRenderer.writeAttribute(out,"value",finalValue,false);
    TagRenderer.writeTagRightChar(out);
    TagRenderer.writeEndTag (out, "input");

  }
  
  
////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Renders the image for a TableRowSelector in Unified Rendering design.
   * @param pControl  the IUIElement to be rendered in unified rendering style
   * @param manager   the page context 
   * @param pTableId   ID of the TableView
   * @param pRowIndex   Index of the row the selector is in
   * @param pId   ID of the selector
   * @param pChecked   Is the row selected or not?
   * @param pEnabled   Is the selector enabled?
   * @param pTooltip   Tooltip for the selector
   */
  public void renderTableViewCheckBoxImgFragment(IUIElement pControl, 
    IPageContext manager,
    String pTableId,
    int pRowIndex,
    String pId,
    boolean pChecked, 
    boolean pEnabled,
    String pTooltip)
  {
    PrintWriter out = (PrintWriter) manager.getWriter();

    out.write("<img");

    StringBuffer style = new StringBuffer();
    String styleValue;
    
	// alt=""
    if(manager.getIs508()){
    	String altValue = "";
    	TagRenderer.writeAttribute(out,"alt",altValue,true);
    }

    // src = space.gif
    String srcValue = manager.getSpaceGif();
    TagRenderer.writeAttribute(out,"src",srcValue,true);
    
	// write event handler registration "onclick" 
    if (pEnabled) {
      // onClick="javascript function"
      String eventCallbackValue = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW,manager);
      if (eventCallbackValue != null && eventCallbackValue.length()>0) {
	      manager.write(" onclick=\"");
	      manager.write(eventCallbackValue);
	      manager.write("\" ");
      }
    }

    StringBuffer tmpClass = new StringBuffer();
    tmpClass.append("urImgCbgImg");
    // The image class is urImgCbgImg followed by optional "Chk" and "Dsbl". For example, a checked
    // and disabled box gives urImgCbgImgChkDsbl.
    if (pChecked) {
      tmpClass.append("Chk");
    }

    if (!pEnabled) {
      tmpClass.append("Dsbl");
    }

    // class
    TagRenderer.writeAttribute(out,"class",tmpClass,false);
    
   // style = "margin: 0"
    styleValue = "0";
    style.append("margin:");
    style.append(styleValue);
    style.append(";");

    // id="id"+"-img"
    String visibilityValue = new StringBuffer().append(pId).append("-img").toString();
    if (!"-img".equals(visibilityValue)) {
      TagRenderer.writeAttribute(out,"id",visibilityValue,false);
    }

    String tooltip = pTooltip;
    // title="Tooltip"
    if (!"".equals(tooltip))  TagRenderer.writeAttribute(out,"title",tooltip, true);
    if (style.length() > 0) {
  		            TagRenderer.writeAttribute(out,"style",style,false);
		    }
    out.write('>');
  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Renders a Row Selector of type Radio Button in unified rendering style
   * @param pControl  the IUIElement to be rendered in unified rendering style
   * @param manager   the page context 
   * @param pId   ID of the TableView, used for the name and id of the radio button
   * @param pTableId   ID of the TableView
   * @param pRowIndex   Index of the row in the TableView
   * @param pIndex	Index of the row, used as row description fallback
   * @param pName   Not used
   * @param pChecked   <code>true</code> if RadioButton is selected.
   * @param pEnabled   <code>true</code> if RadioButton is enabled, <code>false</code> otherwise.
   * @param pTooltip   Tooltip for the Radio Button
   * @param pRowDescription   RowDescription for accessibility
   */
  public void renderTableViewRadioButtonFragment(IUIElement pControl, 
    IPageContext manager,
    String pId,
    String pTableId,
    int pRowIndex,
    int pIndex,
    String pName, 
    boolean pChecked, 
    boolean pEnabled,
    String pTooltip,
    String pRowDescription)
  {

    PrintWriter out = (PrintWriter) manager.getWriter();

    out.write("<span");

    String tmpClassValue = "urImgRbgWhl";
    TagRenderer.writeAttribute(out,"class",tmpClassValue,false);

    out.write('>');

    // ----------------------------------------------------------------------------
    //  write <input ...
    //  type="radio"
    // ----------------------------------------------------------------------------
    out.write("<input");

    tmpClassValue = "urImgRbgCbx";
    TagRenderer.writeAttribute(out,"class",tmpClassValue,false);

    // type="radio"
    TagRenderer.writeAttribute(out,"type","radio",false);

	// write event handler registration "onclick" 
    if (pEnabled) {
      // onClick="javascript function"
      String eventCallbackValue = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW,manager);
      if (eventCallbackValue != null && eventCallbackValue.length()>0) {
	      manager.write(" onclick=\"");
	      manager.write(eventCallbackValue);
	      manager.write("\" ");
	  }
    }

    // name="id"
    String attValue = new StringBuffer().append(pId).append("-name").toString();
    // With an empty pId no name is written. All radio buttons of a table share one name, which is
    // what groups them for single selection.
    if (!"-name".equals(attValue)) {
      TagRenderer.writeAttribute(out,"name",attValue,false);
    }
 
    // id="id"
    attValue = new StringBuffer().append(pId).append("-itm-").append(pRowIndex).toString();
    if (!new StringBuffer().append("-itm-").append(pRowIndex).toString().equals(attValue)) {
      TagRenderer.writeAttribute(out,"id",attValue,false);
    }
    
    // value = rowid
    TagRenderer.writeAttribute(out,"value",pRowIndex,true);

    // tp = type
    String tmpTP = "SC";
    TagRenderer.writeAttribute(out,"tp",tmpTP,true);


    // single selection marker
     TagRenderer.writeAttribute(out,"isSingleSel",true,true);
 

    // write checked
    if (pChecked)
       out.write(" checked");

    if (!pEnabled) {
		boolean tmpBoolVal = true;
       TagRenderer.writeAttribute(out,"disabled",tmpBoolVal,false);
    }

    if (manager.getIs508()){
    	StringBuffer tmpString = new StringBuffer();
    	if (pChecked) {
    		tmpString.append("s");
    	}
    	else {
			tmpString.append("n");
        }
        TagRenderer.writeAttribute(out,"st",tmpString,true);

        if(!pRowDescription.equals("")){
           StringBuffer sb = new StringBuffer();
           sb.append(pRowDescription);
           TagRenderer.writeAttribute(out,"rd",sb,true);
           
        }
        else{
          StringBuffer sb = new StringBuffer();
          sb.append(new StringBuffer().append(pIndex).append("").toString());
          TagRenderer.writeAttribute(out,"rd",sb,true);


        }


    }

    out.write('>');
    
    // <label> tag
    out.write("<label");
    out.write('>');

    // Start image to handle radio button symbol

    renderTableViewRadioButtonImgFragment(pControl, manager, 
      pId,
      pRowIndex,
      new StringBuffer().append(pId).append("-itm-").append(pRowIndex).toString(),
      pChecked,
      pEnabled,
      pTooltip);
    
    // </label>
    out.write("</label>");
    
    // </span>
    out.write("</span>");


  }
  
  
////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Renders the image of a Radio Button in unified rendering style
   * @param pControl the IUIElement to be rendered in unified rendering style
   * @param manager   the page context 
   * @param pTableId	ID of the Table View <b>Unused</b>
   * @param pRowIndex	Row Index of the selector <b>Unused</b>
   * @param pId	Id of the Radio Button
   * @param pChecked	<code>true</code> if RadioButton is selected.
   * @param pEnabled	<code>true</code> if RadioButton is enabled, <code>false</code> otherwise.
   * @param pTooltip	Tooltip for the Radio Button
   */
  public void renderTableViewRadioButtonImgFragment(IUIElement pControl, 
    IPageContext manager,
    String pTableId,
    int pRowIndex,
    String pId,
    boolean pChecked, 
    boolean pEnabled,
    String pTooltip)
  {
    
	PrintWriter out = (PrintWriter) manager.getWriter();

    out.write("<img");

    StringBuffer style = new StringBuffer();
    String styleValue;
    
	// alt=""
    if(manager.getIs508()){
    	String altValue = "";
    	TagRenderer.writeAttribute(out,"alt",altValue,true);
    }

    // src = space.gif
    String srcValue = manager.getSpaceGif();
    TagRenderer.writeAttribute(out,"src",srcValue,true);
    
	// write event handler registration "onclick" 
    if (pEnabled) {
      // onClick="javascript function"
      String eventCallbackValue = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW,manager);
      if (eventCallbackValue != null && eventCallbackValue.length()>0) {
              manager.write(" onclick=\"");
              manager.write(eventCallbackValue);
              manager.write("\" ");
          }
    }

    StringBuffer tmpClass = new StringBuffer();
    tmpClass.append("urImgRbgImg");
    // The same suffix scheme applies to radio images; for example, a checked and enabled radio
    // gives urImgRbgImgChk.
    if (pChecked) {
      tmpClass.append("Chk");
    }

    if (!pEnabled) {
      tmpClass.append("Dsbl");
    }

    // class
    TagRenderer.writeAttribute(out,"class",tmpClass,false);
    
   // style = "margin: 0 2px 0 1px"
    styleValue = "0 2px 0 1px";
    style.append("margin:");
    style.append(styleValue);
    style.append(";");

    // id="id"+"-img"
    String visibilityValue = new StringBuffer().append(pId).append("-img").toString();
    if (!"-img".equals(visibilityValue)) {
      TagRenderer.writeAttribute(out,"id",visibilityValue,false);
    }

    String tooltip = pTooltip;
    // title="Tooltip"
    if (!"".equals(tooltip))  TagRenderer.writeAttribute(out,"title",tooltip, true);
    if (style.length() > 0) {
  		            TagRenderer.writeAttribute(out,"style",style,false);
		    }
    out.write('>');
  }

}
