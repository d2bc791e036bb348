/*
 * Renders a table view element as nested HTML tables written straight to the page context's
 * writer. render wraps the component in a TableView control, registers texts and a stylesheet, and
 * turns null strings into empty ones. It then hands everything to renderTableViewFragment, which
 * writes an outer table with optional title and toolbar rows and an inner data table. The inner
 * table's header row, body rows and footer are delegated to the other fragment methods, and body
 * rows go on to the cell and selection-control fragments. Title, header-cell, custom-row, cell and
 * custom-footer content comes from renderers of the HTMLB table view returned by getHtmlBControl,
 * whose current row and column indexes the fragments set before calling them. Every fragment
 * writes start tags, attributes and closing tags in sequence, so the order of the calls is the
 * structure of the markup.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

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

/**
 * Supplies its own implementations of the fragment methods on top of TableViewFragments and
 * declares no instance fields of its own. The only shared data between calls is the static text
 * key list.
 */
public class TableViewRenderer extends TableViewFragments
{
    /**
     * Looked up once, when the class is loaded, and shared by every render call. render registers
     * each key with the document again on every pass.
     */
    private static List textKeys = UrUtil.getUrTextKeys("TBV");

    /**
     * Unified Rendering Method for the Table View control
     * @param component the Table View Web Dynpro element
     * @param manager the Page Context
     */
    public void render(Component component, IPageContext manager)
    {
        // Create control based on the element and its context
        ITableView pControl = new TableView(component, manager);

        // K1 Keys need to be registered with the document 
        for (int x = 0; x<textKeys.size() ; x++)
        {
            // textKeys is a raw List, so each entry is cast here. An entry that is not a String
            // fails with ClassCastException before any markup is written.
            manager.getDocument().registerStandardText((String)textKeys.get(x));
        }
        // Registered with the page context before any table markup is produced.
        manager.registerStylesheet("ur_fcd");

        // For each of these values, 
        // check for null
        // and if null, set to an empty string.
        String tmpId =  pControl.getId();
        // The fragments call equals on these strings (for example
        // pAccessibilityDescription.equals("") and pWidth.equals("")), so a null passed through
        // would throw NullPointerException. Downstream, an empty string means "leave the attribute
        // out".
        if (tmpId == null)
        {
            tmpId = "";
        }
        
        String tmpHeaderText =  pControl.getHeaderText();
        if (tmpHeaderText == null)
        {
            tmpHeaderText = "";
        }
        
        // An empty width suppresses the outer width attribute. It also yields pHasWidth false for
        // the header row, so the last unsortable header column then uses the header cell's own
        // width.
        String tmpWidth =  pControl.getWidth();
        if (tmpWidth == null)
        {
            tmpWidth = "";
        }

        String tmpSummary =  pControl.getSummary();
        if (tmpSummary == null)
        {
            tmpSummary = "";
        }

        // When this ends up empty, the 508 t attribute on both tables falls back to the header
        // text.
        String tmpAccessibilityDescription =  pControl.getAccessibilityDescription();
        if (tmpAccessibilityDescription == null)
        {
            tmpAccessibilityDescription = "";
        }

        // ToolTip
        String tmpTooltip =  pControl.getTooltip();
        if (tmpTooltip == null)
        {
            tmpTooltip = "";
        }

        // call the fragment method
        renderTableViewFragment((IUIElement)pControl, manager, pControl.getDesign(), tmpId, 
                pControl.getHeaderVisible(), pControl.getFooterVisible(), 
                pControl.getSelectionMode(), tmpHeaderText, 
                pControl.getIsTextTitle(), pControl.getTitleContent(), 
                pControl.getNavigationMode(), pControl.getVisibleFirstRow(),  
                pControl.getVisibleRowCount(), pControl.getRowCount(), 
                pControl.getColCount(), tmpWidth,
                pControl.getHeader(), pControl.getRows(), pControl.getIsStandardFooter(), 
                pControl.getFooterContent(), pControl.getInvisibleDataBefore(), 
                pControl.getInvisibleDataAfter(), tmpSummary, 
                pControl.getHasTitleCaption(), pControl.getTitleCaption(), pControl.getHeaderRowVisible(), 
                pControl.getHasToolbar(), pControl.getToolbar(), tmpAccessibilityDescription, 
                pControl.getVisibility(), tmpTooltip);

    }

    /**
     * Renders the Table View portion of the control, then calls additional render fragments.
     * 
     * @param pControl Table View interface
     * @param manager Page Context to render to
     * @param pDesign Design type to render in
     * @param pId ID of control
     * @param pHeaderVisible should the Table View Header be rendered
     * @param pFooterVisible true if footer is visible
     * @param pSelectionMode selection mode, either single, multiple or none
     * @param pHeaderText Text to be rendered in the header.
     * @param pIsTextTitle true if header is text only
     * @param pTitleContent any children elements in the title, as opposed to the header text
     * @param pNavigationMode navigation mode
     * @param pVisibleFirstRow starting visible row number
     * @param pVisibleRowCount number of visible rows
     * @param pRowCount total number of rows
     * @param pColCount total number of columns
     * @param pWidth width attribute
     * @param pHeader header row
     * @param pRows rows
     * @param pIsStandardFooter true if footer is standard; false if custom footer
     * @param pFooterContent contents of a custom footer
     * @param pInvisibleDataBefore true if there exists hidden data before
     * @param pInvisibleDataAfter true if there exists hidden data after
     * @param pSummary summary attribute
     * @param pHasTitleCaption true if a title caption is present
     * @param pTitleCaption the title caption
     * @param pHeaderRowVisible true if the header row is visible
     * @param pHasToolbar true if the table has a toolbar
     * @param pToolbar the toolbar
     * @param pAccessibilityDescription accessibility description
     * @param pVisibility visibility of the control
     * @param pTooltip text for a tool tip
     */
    public void renderTableViewFragment(IUIElement pControl, IPageContext manager,
         TableViewDesign pDesign, String pId, boolean pHeaderVisible, 
         boolean pFooterVisible, TableViewSelectionMode pSelectionMode, 
         String pHeaderText, boolean pIsTextTitle, 
         IUIElement pTitleContent, TableViewNavigationMode pNavigationMode, 
         int pVisibleFirstRow, int pVisibleRowCount, int pRowCount, int pColCount,
         String pWidth, ITableViewHeaderRow pHeader, IURCollection pRows, 
         boolean pIsStandardFooter, IUIElement pFooterContent, 
         boolean pInvisibleDataBefore, boolean pInvisibleDataAfter,
         String pSummary, boolean pHasTitleCaption, ICaption pTitleCaption, 
         boolean pHeaderRowVisible, boolean pHasToolbar, IToolbar pToolbar,
         String pAccessibilityDescription, Visibility pVisibility, String pTooltip)
    {
        // Tag text goes to this writer. Event handler attributes are written through manager.write
        // in the middle of the same open tags, so they rely on that output reaching the stream in
        // order with this writer.
        PrintWriter out = (PrintWriter)manager.getWriter();

        //---- table tag
        out.write("<table");
        // The outer wrapper table gets fixed zero border, padding and spacing plus the standard
        // table class.
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);
        TagRenderer.writeAttribute(out, "class", "urSTbvStd", false);

        // Style attribute incorporates Visibility and possibly
        // other CSS exclusive properties
        StringBuffer styleCollector = new StringBuffer();
        // Only BLANK hides the table, and CSS visibility:hidden keeps its layout space. Any other
        // visibility leaves styleCollector empty, so no style attribute is written on the outer
        // table.
        if (pVisibility == com.torberel.htmlb.unifiedrendering.enums.Visibility.BLANK)
        {
            String visibilityValue = "hidden";
            styleCollector.append("visibility:").append(visibilityValue).append(";");
        }

        // Width Attribute
        String width = pWidth;
        // An empty width, which render produces from null, leaves the outer table without a width
        // attribute.
        if (!"".equals(width))
        {
            TagRenderer.writeAttribute(out, "width", width, false);
        }

        //The ID will be newly generated
        String skipStartId = pId + "-skipstart";
        // Comparing with the bare suffix detects an empty pId. For pId "tbl" the outer table gets
        // id "tbl-skipstart"; an empty pId yields "-skipstart" and the id attribute is skipped.
        if(!"-skipstart".equals(skipStartId))
        {
            TagRenderer.writeAttribute(out, "id", skipStartId, false);
        }

        //if this is 508 mode
        if(manager.getIs508())
        {
            // In 508 mode the outer table becomes focusable (ti and tabindex 0) and carries the
            // control type, a title and the row and column counts. The inner table repeats the
            // title and counts further down.
            int tiIndex = 0;
            TagRenderer.writeAttribute(out, "ti", tiIndex, false);

            //this attribute should always take the value 0
            int tabIndexValue = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
        
            //this attribute should be always "TBV"
            String ctName = "TBV";
            TagRenderer.writeAttribute(out, "ct", ctName, false);
        
            //the accessibility description, or else the header text of the table
            StringBuffer titleText = new StringBuffer();
            // The accessibility description takes priority over the header text. With both empty,
            // t is still written, with an empty value.
            if (!pAccessibilityDescription.equals("")) 
                titleText.append(pAccessibilityDescription);
            else
                titleText.append(pHeaderText);
            TagRenderer.writeAttribute(out, "t", titleText, true);
         
            //the total number of columns
            int colCountAttr = pColCount;
            // The counts are written exactly as the caller passed them; nothing here relates
            // visibleFRow or visibleRCnt to rowCnt.
            TagRenderer.writeAttribute(out, "colCnt", colCountAttr, true);
        
            //this value should be equal to the number of visible rows
            int visibleRowCountAttr = pVisibleRowCount;
            TagRenderer.writeAttribute(out, "visibleRCnt", visibleRowCountAttr, true);
         
            //this value should be equal to the total number of rows     
            int rowCountAttr = pRowCount;
            TagRenderer.writeAttribute(out, "rowCnt", rowCountAttr, true);
        
            //this value should be equal to the number of the first visible row      
            int visibleFirstRowAttr = pVisibleFirstRow;
            TagRenderer.writeAttribute(out, "visibleFRow", visibleFirstRowAttr, true);
        }

        // onkeydown event
        String eventHandler = pControl.getJSEventFunction(ClientEvent.TABLEKEYDOWN, manager);
        // Each handler attribute appears only for a non-empty script. A null or empty result from
        // getJSEventFunction simply omits onkeydown, and the same holds for onactivate below.
        if(eventHandler != null && eventHandler.length() > 0)
        {
            manager.write(" onkeydown=\"");
            manager.write(eventHandler);
            manager.write("\" ");
        }
        // onactivate event
        eventHandler = pControl.getJSEventFunction(ClientEvent.TABLEACTIVATE, manager);
        if(eventHandler != null && eventHandler.length() > 0)
        {
            manager.write(" onactivate=\"");
            manager.write(eventHandler);
            manager.write("\" ");
        }

        // The style attribute is written after the handlers and only when the visibility branch
        // above added a rule.
        if(styleCollector.length() > 0)
            TagRenderer.writeAttribute(out, "style", styleCollector, false);

        // Closes the outer table's start tag, so every outer-table attribute must be written
        // before this line.
        out.write('>');

        //---- table:tablebody
        out.write("<tbody");
        // The outer tbody holds up to three rows, in this order: the optional title row, the
        // optional toolbar row, and the body row containing the inner data table.
        out.write('>');

        //---- table Header
        if (pHeaderVisible)
            renderTableViewTitleFragment(pControl, manager, pDesign,
                pSelectionMode, pColCount, pHeaderText, pIsTextTitle, 
                pTitleContent, pHasTitleCaption, pTitleCaption);

        // the toolbar is rendered by the HTMLB control's own renderer
        if(pHasToolbar == true)
        {
            // The toolbar row has a single cell.
            out.write("<tr");
            out.write('>');
            out.write("<td");
            out.write('>');

            // The toolbar is taken from the HTMLB table view returned by getHtmlBControl and
            // rendered through the page context. That object must be a
            // com.torberel.htmlb.table.TableView, or this cast throws ClassCastException.
            com.torberel.htmlb.table.TableView tableView = (com.torberel.htmlb.table.TableView) pControl.getHtmlBControl();
            // render the toolbar
            manager.render(tableView.getToolbar());

            // Close row
            out.write("</td>");
            out.write("</tr>");
        }
        //---- table body row
        out.write("<tr");
        // The body row's single cell holds the inner data table, and in 508 mode the end marker
        // span as well.
        out.write('>');
        //---- table body cell
        out.write("<td");
        out.write('>');

        // Inner Table
        out.write("<table");
        // inner table attributes
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);

        // Style attribute incorporates CSS exclusive properties
        styleCollector = new StringBuffer();
        //empty-cells
        String emptyCellsValue = "show";
        // empty-cells:show keeps cell borders on empty cells, and border-collapse:collapse merges
        // the borders of adjacent cells. Both rules are appended unconditionally, so the inner
        // table always gets a style attribute.
        styleCollector.append("empty-cells:").append(emptyCellsValue).append(";");
        //border-collapse 
        String borderCollapseValue = "collapse";
        styleCollector.append("border-collapse:").append(borderCollapseValue).append(";");

        // onclick event
        eventHandler = pControl.getJSEventFunction(ClientEvent.TABLECLICK, manager);
        // The inner table receives the TABLECLICK handler. Each data cell additionally gets its
        // own TABLECELLCLICK handler in renderTableViewCellFragment.
        if(eventHandler != null && eventHandler.length() > 0)
        {
            manager.write(" onclick=\"");
            manager.write(eventHandler);
            manager.write("\" ");
        }

        //The ID of the inner table will be the same ID that its parent element has.
        String tableId = pId;
        // The inner table carries the bare control id, while the outer table carries the
        // -skipstart variant. An empty id writes no id on either table.
        if(!"".equals(tableId))
        {
            TagRenderer.writeAttribute(out, "id", tableId, false);
        }


        //this attribute should be always "TBV"
        String ctValue = "TBV";
        // ct is written on the inner table in every mode, whereas the outer table gets ct only in
        // 508 mode.
        TagRenderer.writeAttribute(out, "ct", ctValue, false);

        //if this is 508 mode
        if(manager.getIs508())
        {
            //the accessibility description, or else the header text of the table
            StringBuffer descriptionBuffer = new StringBuffer();
            // This is the same 508 attribute set as on the outer table, built from the same
            // parameters, so both tables report identical title and counts.
            if (!pAccessibilityDescription.equals("")) 
                descriptionBuffer.append(pAccessibilityDescription);
            else
                descriptionBuffer.append(pHeaderText);
            TagRenderer.writeAttribute(out, "t", descriptionBuffer, true);
         
            //the total number of columns
            int colCountValue = pColCount;
            TagRenderer.writeAttribute(out, "colCnt", colCountValue, true);
        
            //this value should be equal to the number of visible rows
            int visibleRowCountValue = pVisibleRowCount;
            TagRenderer.writeAttribute(out, "visibleRCnt", visibleRowCountValue, true);
         
            //this value should be equal to the total number of rows     
            int rowCountValue = pRowCount;
            TagRenderer.writeAttribute(out, "rowCnt", rowCountValue, true);
        
            //this value should be equal to the number of the first visible row      
            int visibleFirstRowValue = pVisibleFirstRow;
            TagRenderer.writeAttribute(out, "visibleFRow", visibleFirstRowValue, true);
        }

        // 100% width
        String tableWidth = "100%";
        // The inner table always fills its outer cell; the requested width is applied only to the
        // outer table.
        TagRenderer.writeAttribute(out, "width", tableWidth, false);

        //Summary attribute
        String summary = pSummary;
        //if the summary is not empty, then write it
        if(!"".equals(summary))
        {
            TagRenderer.writeAttribute(out, "summary", summary, true);
        }
        
        //If the selection mode of the control is none, then the value of this
        //attribute is 0, otherwise it is 1
        if (pSelectionMode != TableViewSelectionMode.NONE)
        {
            // Example: SINGLESELECT or MULTISELECTWITHOPTIONS gives nmi="1", and NONE gives
            // nmi="0". The same NONE test decides whether the header row and every body row start
            // with a selection column.
            int nmiValue = 1; 
            TagRenderer.writeAttribute(out, "nmi", nmiValue, false);
        }
        else
        {
            int nmiValue = 0; 
            TagRenderer.writeAttribute(out, "nmi", nmiValue, false);
        }
        
        if(styleCollector.length() > 0)
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        out.write('>');

        // The thead is written only when pHeaderRowVisible is true, and pHeader must then be
        // non-null because getHeaderCells is called on it. The header row is told whether the
        // table has an explicit width, which decides the last column's width in unsortable
        // headers.
        if (pHeaderRowVisible)
        {
            //Writing the thead tag only when the table has column headers 
            out.write("<thead");
            out.write('>');
            // render header row
            this.renderTableViewHeaderRowFragment(pControl, manager, pId, pDesign, 
                pSelectionMode, pHeader.getHeaderCells(), pColCount, !pWidth.equals(""));
        }
        // Data rows go into a tbody that follows the optional thead.
        out.write("<tbody");
        out.write('>');

        // loop through each row
        ListIterator iter = pRows.getListIterator();
        // Row parity comes from the collection's getCurrentIndex for the row just read. An even
        // index passes pOddRow true, so with the alternating design rows at indexes such as 2 and
        // 4 get the Alt class. That index also becomes the row's rr value and drives the
        // selection-cell cutoff, and pId is passed as both the id and the table id.
        while(iter.hasNext())
        {
            ITableViewRow pTableRow = (ITableViewRow)iter.next();
            this.renderTableViewRowFragment(pControl, manager, pId, 
                pId, pTableRow, pTableRow.getCells(), pRows.getCurrentIndex() % 2 == 0, 
                pSelectionMode, pNavigationMode, pDesign, pRows.getCurrentIndex(),
                pRowCount, pVisibleFirstRow, pColCount);
        }

        // if footer visible, render it
        if (pFooterVisible)
            this.renderTableViewFooterFragment(pControl, manager, pId,
                pColCount, pDesign, pRows, pNavigationMode,  pInvisibleDataBefore, 
                pInvisibleDataAfter, pIsStandardFooter, pFooterContent, pVisibleFirstRow,
                pVisibleRowCount, pRowCount);

        // Close table
        out.write("</table>");
        // In 508 mode a focusable span with tp END follows the inner table inside the same body
        // cell, marking the end position after the table.
        if( manager.getIs508() ) {
            out.write("<span");
            int tabIndexValue = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
            int tiValue = 0;
            TagRenderer.writeAttribute(out, "ti", tiValue, false);
            String endPosition = "END" ;  
            TagRenderer.writeAttribute(out, "tp", endPosition, true);
            out.write('>');
            out.write("</span>");            
        }

        // Close row
        out.write("</td>");
        // Closes the body cell and body row; the outer table is closed next.
        out.write("</tr>");
        // Close table
        out.write("</table>");
    }

    /**
     * Renders the Table Title row
     * @param pControl Table View control interface
     * @param manager Page Context to render to
     * @param pDesign Design type to render in
     * @param pSelectionMode selection mode, either single, multiple or none
     * @param pColCount total number of columns
     * @param pHeaderText Text to be rendered in the header.
     * @param pIsTextTitle true if header is text only
     * @param pTitleContent any children elements in the title, as opposed to the header text
     * @param pHasTitleCaption true if a title caption is present
     * @param pTitleCaption the title caption
     */
    public void renderTableViewTitleFragment(IUIElement pControl, IPageContext manager,
        TableViewDesign pDesign, TableViewSelectionMode pSelectionMode, int pColCount, 
        String pHeaderText, boolean pIsTextTitle, 
        IUIElement pTitleContent, boolean pHasTitleCaption, ICaption pTitleCaption)
    {
        // The title occupies one row of the outer table: a cell containing a full-width nested
        // table with a single nowrap title cell.
        PrintWriter out = (PrintWriter)manager.getWriter();

        //---- table body row
        out.write("<tr");
        out.write('>');

        //---- table body cell
        out.write("<td");
        out.write('>');

        // Inner Table
        out.write("<table");
        // inner table attributes
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);
        TagRenderer.writeAttribute(out, "width", "100%", false);

        // Design ordinal 2 selects the transparent header class and every other design selects the
        // standard one. A null design leaves the buffer empty, so class="" is written.
        StringBuffer designClass = new StringBuffer();
        TableViewDesign tableViewDesign = pDesign;
        if (tableViewDesign != null)
        {
            switch (tableViewDesign.ordinalValue())
            {
                //transparent
                case 2:
                    designClass.append("urSTbvHdrTransStd");
                    break;
                default:
                    designClass.append("urSTbvHdrStd");
            }            
        }
        TagRenderer.writeAttribute(out, "class", designClass, false);            

        out.write('>');

        // header row in header table                                        
        out.write("<tr");
        out.write('>');

        // header cell in header table row                                        
        out.write("<td");

        TagRenderer.writeAttribute(out, "class", "urSTbvTit", false);            
        TagRenderer.writeAttribute(out, "width", "100%", false);

        out.write(" nowrap");
        out.write('>');

        // There are three mutually exclusive title sources, checked in order: plain header text, a
        // title caption, then the HTMLB header renderer. Because the text test comes first,
        // pIsTextTitle wins even when a caption is also present.
        if(pIsTextTitle == true)
        {
            out.write(String.valueOf(pHeaderText)); 
        }
        else if (pHasTitleCaption == true)
        {
            out.write("<span");
            // Span attributes

            // Style attribute incorporates CSS exclusive properties
            StringBuffer styleCollector = new StringBuffer();
            //not Wrapping Text
            String whiteSpaceValue = "nowrap";
            // The caption branch writes a span with white-space:nowrap, so the length check below
            // always passes.
            styleCollector.append("white-space:").append(whiteSpaceValue).append(";");

            if(styleCollector.length() > 0)
                TagRenderer.writeAttribute(out, "style", styleCollector, false);            

            out.write('>');

            // Close span
            out.write("</span>");

        }
        // default to normal title
        else
        {
            // Header Text
            // render with urFontStd font

            out.write("<span");
            TagRenderer.writeAttribute(out, "class", "urFontStd", false);
            out.write('>');

            // the header is rendered by the HTMLB control's own renderer
            com.torberel.htmlb.table.TableView tableView = (com.torberel.htmlb.table.TableView) pControl.getHtmlBControl();
            // Title content comes from the header renderer of the HTMLB table view. The cast on
            // the line above throws ClassCastException when getHtmlBControl returns some other
            // type.
            tableView.getHeaderRenderer().renderHeader(tableView, manager);

            // Close span
            out.write("</span>");
        }

        // Close cell
        out.write("</td>");

        // Close row                                        
        out.write("</tr>");


        // Close table
        out.write("</table>");

        // Close cell
        out.write("</td>");

        // Close row
        out.write("</tr>");

        // Leaves the title row closed, so the caller can append the toolbar row or the body row
        // next.
        return;
    }
    
    /**
     * Renders the Table Header Row only
     * @param pControl source component interface
     * @param manager the current page context
     * @param pTableId the ID of the Table View
     * @param pDesign the current design of the Table View
     * @param pSelectionMode the current selection mode
     * @param pHeaderCells the column header cells
     * @param pColCount the number of columns in the Table View
     * @param pHasWidth true if there is a width parameter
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
        // Writes one tr: an optional selection header cell, then one th per header cell. Each th
        // is delegated to renderTableViewHeaderCellFragment together with the cell's index, the
        // header-cell count and the column count.
        PrintWriter out = (PrintWriter)manager.getWriter();

        //---- row
        out.write("<tr");
        out.write('>');

        // A selection header exists whenever the mode is not NONE. This matches the selection cell
        // each body row writes, keeping header and body columns aligned.
        if(pSelectionMode != TableViewSelectionMode.NONE)
        {        
            //---- cell
            out.write("<th");
            
            // Style attribute incorporates CSS exclusive properties
            StringBuffer styleCollector = new StringBuffer();
            //the selection column has 16px width
            String widthValue = "16px";
            styleCollector.append("width:").append(widthValue).append(";");
            

            //TAB INDEX only for multiselect
            if(pSelectionMode == TableViewSelectionMode.MULTISELECTWITHOPTIONS)
            {
                // Only MULTISELECTWITHOPTIONS makes the selection header focusable, since only in
                // that mode does it contain the select-menu button.
                int tabIndexValue = 0;
                TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
                int tiValue = 0;
                TagRenderer.writeAttribute(out, "ti", tiValue, false);
            }

            //Design attribute
            StringBuffer cellClass = new StringBuffer();
            // The selection header always takes the First class variant because it is the leftmost
            // cell. The first data header then falls back to Std.
            if (pDesign == TableViewDesign.TRANSPARENT)
                cellClass.append("urSTbvColHdrLvl1TransFirst");
            else
                cellClass.append("urSTbvColHdrLvl1First");

            TagRenderer.writeAttribute(out, "class", cellClass, false);
            
            if (styleCollector.length() > 0)
                TagRenderer.writeAttribute(out, "style", styleCollector, false);
            
            out.write('>');
            
            if (pSelectionMode == TableViewSelectionMode.MULTISELECTWITHOPTIONS)
            {
                //---- button
                out.write("<button");
                //Class
                TagRenderer.writeAttribute(out, "class", "urSTbvColHdrSelPopupIcon", false);
                //Type
                TagRenderer.writeAttribute(out, "type", "button", false);
                //ID
                String menuId = pTableId + "_ur_selmenu";
                // This uses the same empty-id test as the outer table. Table id "tbl" gives
                // "tbl_ur_selmenu"; an empty id gives "_ur_selmenu" and no id attribute.
                if(!"_ur_selmenu".equals(menuId))
                {
                    TagRenderer.writeAttribute(out, "id", menuId, false);
                }
                String tpValue = "MNU";
                TagRenderer.writeAttribute(out, "tp", tpValue, true);
                // onclick and onkeydown event for the button:
                String eventHandler = pControl.getJSEventFunction(ClientEvent.TABLEOPENSELECTMENU, manager);
                if(eventHandler != null && eventHandler.length() > 0)
                {
                    manager.write(" onclick=\"");
                    manager.write(eventHandler);
                    manager.write("\" ");
                }
                // The keydown handler comes from the same TABLEOPENSELECTMENU event as the click
                // handler, so mouse and keyboard both run the same menu script.
                eventHandler = pControl.getJSEventFunction(ClientEvent.TABLEOPENSELECTMENU, manager);
                if(eventHandler != null && eventHandler.length() > 0)
                {
                    manager.write(" onkeydown=\"");
                    manager.write(eventHandler);
                    manager.write("\" ");
                }

                out.write('>');

                out.write("</button>");
            }
            else
            {
                // Without the select menu, the 16px selection header holds only a non-breaking
                // space.
                out.write("&nbsp;");
            }

            out.write("</th>");
        }

        // loop through each header cell
        ListIterator iter = pHeaderCells.getListIterator();
        // getCurrentIndex gives the cell's position for the First/Last class choice and for the
        // 1-based column number. getLength is the header-cell count, which can differ from the
        // pColCount used for width decisions.
        while(iter.hasNext())
        {
            ITableViewHeaderCell pHeaderCell = (ITableViewHeaderCell)iter.next();

            this.renderTableViewHeaderCellFragment(pControl, manager, pTableId, pDesign, 
                pSelectionMode, pHeaderCell, pHeaderCells.getCurrentIndex(), 
                pHeaderCells.getLength(), pColCount, pHeaderCell.getId(), pHasWidth);
        }

        // Close row
        out.write("</tr>");
        
        return;
    }

    /**
     * Renders one of the header cells.
     * @param pControl source component interface
     * @param manager the current page context
     * @param pTableId the ID of the Table View
     * @param pDesign the current design of the Table View
     * @param pSelectionMode the current selection mode
     * @param pHeaderCell the header cell itself 
     * @param pCellIndex the cells index number
     * @param pLength the length of the row
     * @param pColCount the number of columns in the Table View
     * @param pId the ID of this particular header cell
     * @param pHasWidth true if there is a width parameter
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
        PrintWriter out = (PrintWriter)manager.getWriter();
        // The HTMLB table view must be a com.torberel.htmlb.table.TableView. Its 1-based current
        // column is set before any output because the header cell renderer called further down
        // reads it; index 0 becomes column 1.
        com.torberel.htmlb.table.TableView tableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
        //the renderer of the column headers needs the number (1-based) of the current column
        tableView.setCurrentColumnIndex(pCellIndex + 1);
            
        // A DISABLED sort state produces a plain th with a TABLEHEADERCELLCLICK handler. Any other
        // state, including null, takes the else branch, which wraps the title in an inner table
        // with a sort button and uses TABLEHEADERCELLSORT.
        if (pHeaderCell.getSortState() == SortState.DISABLED)
        {
            //---- cell
            out.write("<th");
        
            // Style attribute incorporates CSS exclusive properties
            StringBuffer styleCollector = new StringBuffer();
    
            //ID
            String headerId = pHeaderCell.getId();
            if(!"".equals(headerId))
            {
                TagRenderer.writeAttribute(out, "id", headerId, false);
            }
            
            // Every unsortable header cell is focusable with tabindex and ti 0 and is tagged tp HC
            // for the client.
            int tabIndexValue = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
            int tiValue = 0;
            TagRenderer.writeAttribute(out, "ti", tiValue, false);

            String tpValue = "HC";
            TagRenderer.writeAttribute(out, "tp", tpValue, true);

            //if 508 mode
            if(manager.getIs508())
            {
                //caption
                String caption = pHeaderCell.getCaption();
                // In 508 mode the caption goes into t and the tooltip into tt, each only when
                // non-empty. cl is always written, as the string "true" or "false".
                if(!"".equals(caption))
                    TagRenderer.writeAttribute(out, "t", caption, true);
                    
                //tooltip
                String tooltip = pHeaderCell.getTooltip();
                if(!"".equals(tooltip))
                    TagRenderer.writeAttribute(out, "tt", tooltip, true);
                
                //clickable
                boolean isClickable = pHeaderCell.getIsClickable();
                TagRenderer.writeAttribute(out, "cl", String.valueOf(isClickable), true);
            }
    
            // Column width
            if(pCellIndex == (pColCount - 1))
            {
                if (pHasWidth)
                {
                    TagRenderer.writeAttribute(out, "width", "*", false);                
                
                }
                else
                {
                    String width = pHeaderCell.getWidth();
                    TagRenderer.writeAttribute(out, "width", width, false);
                }
            }
            else
            {
                String width = pHeaderCell.getWidth();
                if(!"".equals(width))
                {
                    styleCollector.append("width:").append(width).append(";");
                }
                
            }

            //this is for Wrapping Text
            if(pHeaderCell.getWrapping() == true)
            {
                // Exactly one white-space rule is added in either branch, so unsortable header
                // cells always receive a style attribute.
                String whiteSpaceValue = "normal";
                styleCollector.append("white-space:").append(whiteSpaceValue).append(";");
            }
            else
            //Not Wrapping Text
            {
                String whiteSpaceValue = "nowrap";
                styleCollector.append("white-space:").append(whiteSpaceValue).append(";"); 
            }

            // onclick event
            String eventHandler = pControl.getJSEventFunction(ClientEvent.TABLEHEADERCELLCLICK, manager);
            if(eventHandler != null && eventHandler.length() > 0)
            {
                manager.write(" onclick=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }
    
            //Title attribute
            String tooltip = pHeaderCell.getTooltip();
            // Besides tt in 508 mode, the tooltip also becomes the standard title attribute in
            // every mode.
            if(!"".equals(tooltip))
            {
                TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
    
            // Class
            StringBuffer cssClass = new StringBuffer();
            // The class is assembled from parts: the base name, Trans for the transparent design,
            // then First, Last or Std. Example: transparent design, index 0 and selection NONE
            // give urSTbvColHdrLvl1TransFirst. With a selection column the same cell gives
            // urSTbvColHdrLvl1TransStd, because the selection header took First.
            cssClass.append("urSTbvColHdrLvl1");
            if(pDesign == TableViewDesign.TRANSPARENT)
                cssClass.append("Trans");

            // Index 0 is tested before the last-cell test, so in a row with a single header cell
            // that cell never gets Last.
            if(pCellIndex == 0) //first cell in the row
            {
                if(pSelectionMode == TableViewSelectionMode.NONE)
                {
                    cssClass.append("First");
                }
                else
                {
                    cssClass.append("Std");         
                }
            }
            // last cell in the row 
            else if(pCellIndex == (pLength - 1))
                cssClass.append("Last");
            // standard
            else
                cssClass.append("Std");
            TagRenderer.writeAttribute(out, "class", cssClass, false);
    
            // verify clickable is true
            if(pHeaderCell.getIsClickable() == true)
            {
                // behavior
                String cursorValue = "hand";
                styleCollector.append("cursor:").append(cursorValue).append(";");
            }
    
            CellHAlign headerHAlign = pHeaderCell.getHAlign();
            if (headerHAlign != null)
            {
                // Horizontal alignment by ordinal, with right-to-left handling. Ordinal 0 writes
                // left only in RTL; 2 writes center; 3 and 7 write right only outside RTL; 4
                // writes left in RTL and right otherwise; 5 writes justify; 8 writes right in RTL
                // and left otherwise. Any other ordinal adds no text-align.
                switch(headerHAlign.ordinalValue())
                {
                    case 0:
                        if (manager.getIsRTL())
                        {
                            String alignValue = "left";
                            styleCollector.append("text-align:").append(alignValue).append(";");
                        }
                        break;
                    case 2:
                    {
                        String alignValue = "center";
                        styleCollector.append("text-align:").append(alignValue).append(";");
                    }
                    break;                    
                    case 3:
                        if(!manager.getIsRTL())
                        {
                            String alignValue = "right";
                            styleCollector.append("text-align:").append(alignValue).append(";");
                        }
                        break;                    
                    case 4:
                    {
                        if(manager.getIsRTL())
                        {
                            String alignValue = "left";
                            styleCollector.append("text-align:").append(alignValue).append(";");
                        }
                        else
                        {
                            String alignValue = "right";
                            styleCollector.append("text-align:").append(alignValue).append(";");
                        }
                    }
                    break;
                    case 5:
                    {
                        String alignValue = "justify";
                        styleCollector.append("text-align:").append(alignValue).append(";");
                    }
                    break;
                    case 7:
                        if(!manager.getIsRTL())
                        {
                            String alignValue = "right";
                            styleCollector.append("text-align:").append(alignValue).append(";");
                        }
                        break;
                    case 8:
                    {
                        if(manager.getIsRTL())
                        {
                            String alignValue = "right";
                            styleCollector.append("text-align:").append(alignValue).append(";");
                        }
                        else
                        {
                            String alignValue = "left";
                            styleCollector.append("text-align:").append(alignValue).append(";");
                        }
                    }
                    break;
                }
            }

            if(styleCollector.length() > 0)
                TagRenderer.writeAttribute(out, "style", styleCollector, false);

            out.write('>');
        
            // Content choice: a text header writes the caption as is, and a header caption gives
            // an empty nowrap span. Otherwise the HTMLB header cell renderer for column pCellIndex
            // + 1 writes the content inside a urFontStd span.
            if(pHeaderCell.getIsTextHeader() == true)
            {
                out.write(String.valueOf(pHeaderCell.getCaption()));
            }
            // Header Caption
            else if(pHeaderCell.getHasHeaderCaption() == true)
            {
                out.write("<span");
            
                //Style attributes
                styleCollector = new StringBuffer();
                //not Wrapping Text
                String whiteSpaceValue = "nowrap";
                styleCollector.append("white-space:").append(whiteSpaceValue).append(";");
                
                if(styleCollector.length() > 0)
                    TagRenderer.writeAttribute(out, "style", styleCollector, false);
                
                out.write('>');
                
                // Close span
                out.write("</span>");
            }
            // Header Text
            else
            {
                // render with urFontStd font
                out.write("<span");
                TagRenderer.writeAttribute(out, "class", "urFontStd", false);
                out.write('>');
                // the header cell is rendered by the HTMLB control's own renderer
                tableView.getHeaderCellRenderer(pCellIndex + 1).renderHeaderCell(pCellIndex + 1, tableView, manager);
                // Close span
                out.write("</span>");
            }
    
            // Close cell
            out.write("</th>");            
        }
        else
        {
            //---- cell
            out.write("<th");
            
            // Style attribute incorporates CSS exclusive properties
            StringBuffer styleCollector = new StringBuffer();
    
            // In the sortable branch the th carries only attributes (tp, 508 data, id, sort
            // handler, focus, width, title, class, cursor). Alignment and wrapping move to the
            // inner title td below.
            String tpValue = "HC";
            TagRenderer.writeAttribute(out, "tp", tpValue, true);
    
            //if 508 mode
            if(manager.getIs508())
            {
                //caption
                String caption = pHeaderCell.getCaption();
                if(!"".equals(caption))
                    TagRenderer.writeAttribute(out, "t", caption, true);
                    
                //tooltip
                String tooltip = pHeaderCell.getTooltip();
                if(!"".equals(tooltip))
                    TagRenderer.writeAttribute(out, "tt", tooltip, true);
                
                //clickable
                boolean isClickable = pHeaderCell.getIsClickable();
                TagRenderer.writeAttribute(out, "cl", String.valueOf(isClickable), true);
    
                //sort state
                SortState sortState = pHeaderCell.getSortState();
                if (sortState != null)
                {
                    // In 508 mode the sort state ordinal is mapped to st: 1 becomes 4, 2 stays 2
                    // and 3 stays 3. Any other ordinal, or a null state, writes no st.
                    switch(sortState.ordinalValue())
                    {
                    case 1:
                    {
                        int sortValue = 4;
                        TagRenderer.writeAttribute(out, "st", sortValue, true);
                    }
                    break;
                    //ascending
                    case 2:
                    {
                        int sortValue = 2;
                        TagRenderer.writeAttribute(out, "st", sortValue, true);
                    }
                    break;
                    //descending
                    case 3:
                    {
                        int sortValue = 3;
                        TagRenderer.writeAttribute(out, "st", sortValue, true);
                    }
                    break;
                    }
                }
            }
    
            //ID
            String headerId = pHeaderCell.getId();
            if(!"".equals(headerId))
            {
                TagRenderer.writeAttribute(out, "id", headerId, false);
            }
    
            // onclick event
            String eventHandler = pControl.getJSEventFunction(ClientEvent.TABLEHEADERCELLSORT, manager);
            // Clicking anywhere on the header cell runs the TABLEHEADERCELLSORT handler. The sort
            // button below is given the same handler.
            if(eventHandler != null && eventHandler.length() > 0)
            {
                manager.write(" onclick=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }
    
            // Sortable header cells are focusable with tabindex and ti 0, like unsortable ones.
            int tabIndexValue = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
            int tiValue = 0;
            TagRenderer.writeAttribute(out, "ti", tiValue, false);
    
            // Column width
            if(pCellIndex == (pColCount - 1))
            {
                // Unlike the unsortable branch, the last sortable column gets width="*" whether or
                // not the table has a width; pHasWidth plays no part here.
                TagRenderer.writeAttribute(out, "width", "*", false);                
            }
            else
            {
                String width = pHeaderCell.getWidth();
                if(!"".equals(width))
                {
                    styleCollector.append("width:").append(width).append(";");
                }
                
            }
                
            //Title
            String tooltip = pHeaderCell.getTooltip();
            if(!"".equals(tooltip))
            {
                TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
    
            // Class
            StringBuffer cssClass = new StringBuffer();
            // The class is built exactly as in the unsortable branch: base, optional Trans, then
            // First, Last or Std by position and selection mode.
            cssClass.append("urSTbvColHdrLvl1");
            if(pDesign == TableViewDesign.TRANSPARENT)
                cssClass.append("Trans");
    
            if(pCellIndex == 0) //first cell in the row
            {
                if(pSelectionMode == TableViewSelectionMode.NONE)
                {
                    cssClass.append("First");
                }
                else
                {
                    cssClass.append("Std");         
                }
            }
            // last cell in the row 
            else if(pCellIndex == (pLength - 1))
                cssClass.append("Last");
            // standard
            else
                cssClass.append("Std");
            TagRenderer.writeAttribute(out, "class", cssClass, false);
    
            // verify clickable is true
            if(pHeaderCell.getIsClickable() == true)
            {
                // behavior
                String cursorValue = "hand";
                styleCollector.append("cursor:").append(cursorValue).append(";");
            }
        
            if(styleCollector.length() > 0)
                TagRenderer.writeAttribute(out, "style", styleCollector, false);
    
            out.write('>');
        
            // inner table holding the title cell and the sort icon cell
            out.write("<table");
            // The inner one-row table holds a full-width title cell followed by a sort icon cell,
            // so the icon sits at the trailing end of the header.
            TagRenderer.writeAttribute(out, "cellpadding", "0", false);
            TagRenderer.writeAttribute(out, "cellspacing", "0", false);
            TagRenderer.writeAttribute(out, "width", "100%", false);
            out.write('>');
    
            // header row in header table                                        
            out.write("<tr");
            out.write('>');
            
            // header cell in header table row                                        
            out.write("<td");
            // Class
            TagRenderer.writeAttribute(out, "class", "urSTbvColHdrTtl", false);
            TagRenderer.writeAttribute(out, "width", "100%", false);
    
            // Style attribute incorporates CSS exclusive properties
            styleCollector = new StringBuffer();
            CellHAlign headerHAlign = pHeaderCell.getHAlign();
            if (headerHAlign != null)
            {
                // The alignment mapping matches the unsortable header for ordinals 0 and 2 through
                // 5. Ordinals 7 and 8 add no text-align in this branch.
                switch(headerHAlign.ordinalValue())
                {
                    case 0:
                        if (manager.getIsRTL())
                        {
                            String alignValue = "left";
                            styleCollector.append("text-align:").append(alignValue).append(";");
                        }
                        break;
                    case 2:
                    {
                        String alignValue = "center";
                        styleCollector.append("text-align:").append(alignValue).append(";");
                    }
                    break;                    
                    case 3:
                        if(!manager.getIsRTL())
                        {
                            String alignValue = "right";
                            styleCollector.append("text-align:").append(alignValue).append(";");
                        }
                        break;                    
                    case 4:
                    {
                        if(manager.getIsRTL())
                        {
                            String alignValue = "left";
                            styleCollector.append("text-align:").append(alignValue).append(";");
                        }
                        else
                        {
                            String alignValue = "right";
                            styleCollector.append("text-align:").append(alignValue).append(";");
                        }
                    }
                    break;
                    case 5:
                    {
                        String alignValue = "justify";
                        styleCollector.append("text-align:").append(alignValue).append(";");
                    }
                    break;
                }
            }
            //this is for Wrapping Text
            if(pHeaderCell.getWrapping() == true)
            {
                //this is for Wrapping Text
                String whiteSpaceValue = "normal";
                // The white-space rule sits on the inner title td here, not on the th.
                styleCollector.append("white-space:").append(whiteSpaceValue).append(";");
            }
            else
            //Not Wrapping Text
            {
                String whiteSpaceValue = "nowrap";
                styleCollector.append("white-space:").append(whiteSpaceValue).append(";"); 
            }
    
            if(styleCollector.length() > 0)
                TagRenderer.writeAttribute(out, "style", styleCollector, false);
    
            out.write('>');
        
            if(pHeaderCell.getIsTextHeader() == true)
            {
                out.write(String.valueOf(pHeaderCell.getCaption())); 
            }
            // Header Caption
            else if(pHeaderCell.getHasHeaderCaption() == true)
            {
                // In a sortable cell, a header caption yields an empty nobr element instead of the
                // span used in the unsortable branch.
                out.write("<nobr");
    
                out.write('>');
    
                // Close nobr
                out.write("</nobr>");
            }
            // Header Text
            else
            {
                // render with urFontStd font
                out.write("<span");
                TagRenderer.writeAttribute(out, "class", "urFontStd", false);
                out.write('>');
    
                // the header cell is rendered by the HTMLB control's own renderer
                tableView.getHeaderCellRenderer(pCellIndex+1).renderHeaderCell(pCellIndex+1 , tableView, manager);
    
                // Close span
                out.write("</span>");
            }
    
            // Close cell
            out.write("</td>");
    
            // ----------------------------------
            // Sort icon cell
            // class varies on sort state
    
            // header cell in header table row                                        
            out.write("<td");
            TagRenderer.writeAttribute(out, "class", "urSTbvSortIconCell", false);            
            out.write('>');
    
            // button in header cell in header table row
            out.write("<button");
            TagRenderer.writeAttribute(out, "type", "button", false);
            // In 508 mode the sort button is removed from the tab order with tabindex and ti -1,
            // leaving the focusable th as the keyboard target.
            if(manager.getIs508())
            {
                int tabIndexValueNew = -1;
                TagRenderer.writeAttribute(out, "tabindex", tabIndexValueNew, false);
                int tiValueNew = -1;
                TagRenderer.writeAttribute(out, "ti", tiValueNew, false);
            }
    
            cssClass = new StringBuffer();
            SortState sortState = pHeaderCell.getSortState();
            if (sortState != null)
            {
                // Sort icon class by ordinal: 2 gives ascending, 3 gives descending, and anything
                // else gives unsorted. A null sort state leaves the buffer empty, and class="" is
                // written.
                switch(sortState.ordinalValue())
                {
                case 2:
                    cssClass.append("urSTbvIconSortAsc");
                    break;
                case 3:
                    cssClass.append("urSTbvIconSortDesc");
                    break;
                default:
                    cssClass.append("urSTbvIconUnsorted");
                    break;
                }
            }
            TagRenderer.writeAttribute(out, "class", cssClass, false);
    
            // onclick event
            eventHandler = pControl.getJSEventFunction(ClientEvent.TABLEHEADERCELLSORT, manager);
            if(eventHandler != null && eventHandler.length() > 0)
            {
                manager.write(" onclick=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }
                
    
            out.write('>');
    
            // Close button
            out.write("</button>");
    
            // Close cell                                        
            out.write("</td>");
    
            // Close row                                        
            out.write("</tr>");
    
            // Close header table
            out.write("</table>");
    
            // Close header cell
            out.write("</th>");                        
        }
    }


    /**
     * Writes one data row. It sets the current row on the HTMLB table view, opens a tr with rr,
     * and adds a selection cell when the mode is not NONE. It then writes either the standard
     * cells or a custom row renderer's output. renderTableViewFragment passes the same value as
     * pId and pTableId.
     */
    public void renderTableViewRowFragment(IUIElement pControl, IPageContext manager,
                                     String pId, String pTableId, ITableViewRow pRow,
                                     IURCollection pCells,
                                     boolean pOddRow, TableViewSelectionMode pSelectionMode,
                                     TableViewNavigationMode pNavigationMode,
                                     TableViewDesign pDesign,
                                     int pIndex, int pRowCount,
                                     int pVisibleFirstRow, int pColCount)
    {
        PrintWriter out = (PrintWriter)manager.getWriter();
        // The row's own index is recorded on the HTMLB table view before any cell is written. The
        // cell renderers and the hidden selection input in the checkbox fragment read this current
        // row index.
        com.torberel.htmlb.table.TableView tableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
        //the cell renderers need the index of the current row
        tableView.setCurrentRowIndex(pRow.getIndex());
            
        //---- row
        out.write("<tr");
        int rowIndexValue = pIndex; 
        // rr carries the collection index passed in as pIndex, not pRow.getIndex().
        TagRenderer.writeAttribute(out, "rr", rowIndexValue, false);
        out.write('>');

        if(pSelectionMode != TableViewSelectionMode.NONE)
        {        
            //---- cell
            out.write("<td");
            TagRenderer.writeAttribute(out, "align", "center", false);
            
            // Style attribute incorporates CSS exclusive properties
            StringBuffer styleCollector = new StringBuffer();
            //the selection column has 16px width
            String widthValue = "16px";
            styleCollector.append("width:").append(widthValue).append(";");

            //TAB INDEX
            int tabIndexValue = 0;
            // Every selection cell is focusable with tabindex and ti 0.
            TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
            int tiValue = 0;
            TagRenderer.writeAttribute(out, "ti", tiValue, false);

            StringBuffer cellClass = new StringBuffer();
            // Class examples: alternating design with pOddRow true gives "urBorderBox
            // urSTbvCellAltFirst urSTbvCellFirstSel"; transparent gives "urBorderBox
            // urSTbvCellTransFirst urSTbvCellFirstSel"; a standard or null design gives
            // "urBorderBox urSTbvCellFirst urSTbvCellFirstSel".
            cellClass.append("urBorderBox urSTbvCell");
            //attribute design (standard, alternating or transparent)
            TableViewDesign tableViewDesign = pDesign;
            if (tableViewDesign != null)
            {
                switch(tableViewDesign.ordinalValue())
                {
                //alternating
                case 1:
                    if(pOddRow == true)
                        cellClass.append("Alt");
                    break;
                //transparent
                case 2:
                    cellClass.append("Trans");
                    break;
                }
            }
            
            cellClass.append("First urSTbvCellFirstSel");
            TagRenderer.writeAttribute(out, "class", cellClass, false);
                
            if(styleCollector.length() > 0)
                TagRenderer.writeAttribute(out, "style", styleCollector, false);
                
            out.write('>');

            // Rows past the end of the data get a blank selection cell instead of a control.
            // Example: pVisibleFirstRow 21 and pRowCount 25. pIndex 4 gives 25, still within the
            // count, so a control is written; pIndex 5 gives 26, so only a non-breaking space is
            // written.
            if( (pVisibleFirstRow + pIndex) <= pRowCount)
            {
                // SINGLESELECT uses radio buttons. Every other non-NONE mode,
                // MULTISELECTWITHOPTIONS included, uses checkboxes. Both receive the collection
                // index as pRowIndex, the row's own index as pIndex and an empty tooltip.
                if (pSelectionMode == TableViewSelectionMode.SINGLESELECT)
                {
                    this.renderTableViewRadioButtonFragment(pControl, manager, pId, 
                        pTableId, pIndex, pRow.getIndex(), pId, pRow.getIsSelected(), 
                        pRow.getIsSelectable(), "", pRow.getRowDescription());
                }
                else
                {
                    this.renderTableViewCheckBoxFragment(pControl, manager, pId, 
                        pTableId, pIndex, pRow.getIndex(), pId, pRow.getIsSelected(), 
                        pRow.getIsSelectable(), "", pRow.getRowDescription());
                }
            }
            else
            {
                out.write("&nbsp;");
            }

            out.write("</td>");
        }

        // Standard rows render their cells one by one. Any other row is handed to the HTMLB row
        // renderer for position pIndex + 1, which writes its cells inside the tr opened above.
        if(pRow.getIsStandardRow())
        {
            // loop through each cell
            ListIterator iter = pCells.getListIterator();
            while(iter.hasNext())
            {
                ITableViewCell pRowCell = (ITableViewCell)iter.next();
                
                this.renderTableViewCellFragment(pControl, manager, 
                    pTableId, pRowCell, pOddRow, pSelectionMode, 
                    pNavigationMode, pDesign, pCells.getCurrentIndex(), 
                    pCells.getLength(), pIndex, pRow.getIsSelected(), pColCount);
            }
        }
        else
        {
            // Use custom Table Row component render.
            tableView.getRowRenderer(pIndex + 1).renderRow(pIndex + 1, tableView, manager);
        }

        // Close row
        out.write("</tr>");
    }

    /**
     * Writes one data td: layout attributes, alignment, 508 data and a composed class. The content
     * then comes from the HTMLB cell renderer for the absolute row and column, bracketed by an
     * event modifier push and pop.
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
        PrintWriter out = (PrintWriter)manager.getWriter();
        // The HTMLB table view's 1-based current column is set before writing; the cell renderer
        // called at the end reads it together with the current row set by the row fragment.
        com.torberel.htmlb.table.TableView tableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
        //the cell renderers need the number (1-based) of the current column
        tableView.setCurrentColumnIndex(pIndex + 1);
        
        out.write("<td");

        // Style attribute incorporates CSS exclusive properties
        StringBuffer styleCollector = new StringBuffer();
        // The last column by pColCount gets width="*" and ignores the cell's own width. Other
        // cells put a non-empty width into the style.
        if(pIndex == (pColCount - 1))
        {
            TagRenderer.writeAttribute(out, "width", "*", false);
        }
        else
        {
            String cellWidthString = pCell.getWidth();
            if(!"".equals(cellWidthString))
            {
                styleCollector.append("width:").append(cellWidthString).append(";");
            }
        }
        
        // Both cursor declarations are appended. In CSS the later one, pointer, wins wherever it
        // is understood, and hand remains in effect for clients that only know that value.
        if(pCell.getIsClickable())
        {
            // behavior
            String cursorValue = "hand";
            styleCollector.append("cursor:").append(cursorValue).append(";");
            cursorValue = "pointer";
            styleCollector.append("cursor:").append(cursorValue).append(";");
        }

        // onclick event
        String eventHandler = pControl.getJSEventFunction(ClientEvent.TABLECELLCLICK, manager);
        if(eventHandler != null && eventHandler.length() > 0)
        {
            manager.write(" onclick=\"");
            manager.write(eventHandler);
            manager.write("\" ");
        }

        //TOOLTIP
        String tooltip = pCell.getTooltip();
        if(!"".equals(tooltip))
        {
            TagRenderer.writeAttribute(out, "title", tooltip, true);
        }

        CellHAlign cellHAlign = pCell.getHAlign();
        if (cellHAlign != null)
        {
            // The alignment mapping matches the header cells for ordinals 0 and 2 through 5: 0
            // gives left only in RTL, 2 center, 3 right only outside RTL, 4 left in RTL and right
            // otherwise, 5 justify. Other ordinals add nothing.
            switch(cellHAlign.ordinalValue())
            {
                case 0:
                    if (manager.getIsRTL())
                    {
                        String alignValue = "left";
                        styleCollector.append("text-align:").append(alignValue).append(";");
                    }
                    break;
                case 2:
                {
                    String alignValue = "center";
                    styleCollector.append("text-align:").append(alignValue).append(";");
                }
                break;                    
                case 3:
                    if(!manager.getIsRTL())
                    {
                        String alignValue = "right";
                        styleCollector.append("text-align:").append(alignValue).append(";");
                    }
                    break;                    
                case 4:
                {
                    if(manager.getIsRTL())
                    {
                        String alignValue = "left";
                        styleCollector.append("text-align:").append(alignValue).append(";");
                    }
                    else
                    {
                        String alignValue = "right";
                        styleCollector.append("text-align:").append(alignValue).append(";");
                    }
                }
                break;
                case 5:
                {
                    String alignValue = "justify";
                    styleCollector.append("text-align:").append(alignValue).append(";");
                }
                break;
            }
        }

        CellVAlign cellVAlign = pCell.getVAlign();
        // valign is left out for MIDDLE; any other value is written from the enum's string form.
        if (cellVAlign != CellVAlign.MIDDLE)
        {
            TagRenderer.writeAttribute(out, "valign", String.valueOf(cellVAlign), false);
        }

        // colspan and rowspan equal to 1 are left out, since 1 is the HTML default for both.
        if(pCell.getColspan() != 1)
        {
            int colspan = pCell.getColspan();
            if(colspan != 1)
            {
                TagRenderer.writeAttribute(out, "colspan", colspan, false);
            }
        }

        if(pCell.getRowspan() != 1)
        {
            int rowspan = pCell.getRowspan();
            if(rowspan != 1)
            {
                TagRenderer.writeAttribute(out, "rowspan", rowspan, false);
            }
        }

        // Every data cell is focusable with ti and tabindex 0.
        int tiValue = 0;
        TagRenderer.writeAttribute(out, "ti", tiValue, false);

        int tabIndexValue = 0;
        TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);

        //if this is 508 mode
        if(manager.getIs508())
        {
            //this attribute should have the HeaderCells property of this TableViewCell
            String headerIds = pCell.getHeaderCellIds();
            // headers lists the related header cell ids and is written only when non-empty.
            // colIndex is the cell's collection index, and rowIndex is the row's collection index,
            // which is skipped when it equals -1.
            if(!"".equals(headerIds))
            {
                TagRenderer.writeAttribute(out, "headers", headerIds, false);
            }
         
            //this value should be equal to the number of the column which the cell is part of
            int colIndexValue = pIndex;
            TagRenderer.writeAttribute(out, "colIndex", colIndexValue, true);
        
            //this value should be equal to the number of row that the current cell is part of
            int rowIndexValue = pRowIndex;
            if(rowIndexValue != -1)
            {
                TagRenderer.writeAttribute(out, "rowIndex", rowIndexValue, true);        
            }
        }

        // Write the class of the current cell.
        StringBuffer cssClass = new StringBuffer();
        // The class is built in layers: base, optional Alt or Trans from the design, First, Last
        // or Std, then optional semantic color and edit classes. Example: alternating design,
        // pOddRow true, index 0, selection NONE, STANDARD color and a non-edit cell give
        // "urBorderBox urSTbvCellAltFirst".
        cssClass.append("urBorderBox urSTbvCell");

        //attribute design (standard, alternating or transparent)
        TableViewDesign tableViewDesign = pDesign;
        if (tableViewDesign != null)
        {
            switch(tableViewDesign.ordinalValue())
            {
                //alternating
                case 1:
                    if(pOddRow == true)
                    {
                        cssClass.append("Alt");
                    }
                    break;
                //transparent
                case 2:
                    cssClass.append("Trans");
                    break;
            }
        }
        
        if(pIndex == 0)     //first cell in the row
        {
            if(pSelectionMode == TableViewSelectionMode.NONE)
            {
                cssClass.append("First");
            }
            else
            {
                cssClass.append("Std");
            }
        }
        else if(pIndex == (pLength - 1))    //last cell in the row, but not the first one
        {
            cssClass.append("Last");
        }
        else    //not the first and not the last, standard
        {
            cssClass.append("Std");
        }
        
        TableViewCellSemanticColor semanticColor = pCell.getSemanticColor();
        // Any color other than STANDARD appends a space, then a color class with its IconBar
        // companion for ordinals 1 to 20. Example: ordinal 1 appends "urNeg urNegIconBar". A null
        // color, or an ordinal outside that range, leaves only the trailing space.
        if(semanticColor != TableViewCellSemanticColor.STANDARD)
        {
            cssClass.append(" ");

            if(semanticColor != null)
            {
                switch(semanticColor.ordinalValue())
                {
                    //negative
                    case 1:
                    {
                        cssClass.append("urNeg urNegIconBar");
                    }
                    break;

                    //positive
                    case 2:
                    {
                        cssClass.append("urPos urPosIconBar");
                    }
                    break;

                    //Total
                    case 3:
                    {
                        cssClass.append("urTot urTotIconBar");
                    }
                    break;
                    
                    //Subtotal
                    case 4:
                    {
                        cssClass.append("urSubtot urSubtotIconBar");
                    }
                    break;

                    //Subtotal Light
                    case 5:
                    {
                        cssClass.append("urSubtotLight urSubtotLightIconBar");
                    }
                    break;
                    
                    //Bad Dark
                    case 6:
                    {
                        cssClass.append("urBadDark urBadDarkIconBar");
                    }
                    break;

                    //Bad Medium
                    case 7:
                    {
                        cssClass.append("urBadMedium urBadMediumIconBar");
                    }
                    break;
                    
                    //Bad Light
                    case 8:
                    {
                        cssClass.append("urBadLight urBadLightIconBar");
                    }
                    break;
                    
                    //Critical Dark
                    case 9:
                    {
                        cssClass.append("urCritDark urCritDarkIconBar");
                    }
                    break;

                    //Critical Medium
                    case 10:
                    {
                        cssClass.append("urCritMedium urCritMediumIconBar");
                    }
                    break;

                    //Critical Light
                    case 11:
                    {
                        cssClass.append("urCritLight urCritLightIconBar");
                    }
                    break;

                    //Good Dark
                    case 12:
                    {
                        cssClass.append("urGoodDark urGoodDarkIconBar");
                    }
                    break;

                    //Good Medium
                    case 13:
                    {
                        cssClass.append("urGoodMedium urGoodMediumIconBar");
                    }
                    break;

                    //Good Light
                    case 14:
                    {
                        cssClass.append("urGoodLight urGoodLightIconBar");
                    }
                    break;

                    //Group Header Light
                    case 15:
                    {
                        cssClass.append("urGrpHL urGrpHLIconBar");
                    }
                    break;

                    //Group Header Light Light
                    case 16:
                    {
                        cssClass.append("urGrpHLLight urGrpHLLightIconBar");
                    }
                    break;

                    //Key Medium
                    case 17:
                    {
                        cssClass.append("urKeyMedium urKeyMediumIconBar");
                    }
                    break;

                    //Group Level 1
                    case 18:
                    {
                        cssClass.append("urGrpLvl1 urGrpLvl1IconBar");
                    }
                    break;

                    //Group Level 2
                    case 19:
                    {
                        cssClass.append("urGrpLvl2 urGrpLvl2IconBar");
                    }
                    break;
                    
                    //Group Level 3
                    case 20:
                    {
                        cssClass.append("urGrpLvl3 urGrpLvl3IconBar");
                    }
                    break;
                }
            }
        }
        
        TableViewCellType cellType = pCell.getCellType();
        // Edit cells get an extra urSTbvCellEdit class after any color classes.
        if(cellType == TableViewCellType.EDIT)
        {
            cssClass.append(" ");
            cssClass.append("urSTbvCellEdit");
        }
        
        TagRenderer.writeAttribute(out, "class", cssClass, false);

        // A cell that is both first and last in its row (pLength 1) gets an explicit 1px solid
        // border on its trailing side: left in right-to-left pages, right otherwise. The
        // transparent design skips this.
        if((pIndex == (pLength - 1)) && (pIndex == 0) && (pDesign != TableViewDesign.TRANSPARENT))
        {
            if(manager.getIsRTL())
            {
                String borderValue = "solid 1px";
                styleCollector.append("border-left:").append(borderValue).append(";");
            }
            else
            {
                String borderValue = "solid 1px";
                styleCollector.append("border-right:").append(borderValue).append(";");
            }
        }

        if(styleCollector.length() > 0)
            TagRenderer.writeAttribute(out, "style", styleCollector, false);

        out.write('>');
         
        //write the content of the cell
        //determine the number of the current cell based on the top left cell of the visible area and return the corresponding cell content writer
        int currentrow = ((TableViewCell) pCell).getCurrentRow() + tableView.getVisibleFirstRow() - 1;
        int currentcolumn = ((TableViewCell) pCell).getCurrentColumn();
        // Pushes the table view as an event modifier on the current form while the cell content is
        // written. The pop after the content keeps later output from running under this modifier.
        manager.getCurrentForm().pushEventModifier(tableView);
        // Rows within the row count use the cell renderer registered for that row and column.
        // Beyond it, content appears only for an empty table: with row count 0, the cell at row 1,
        // column 1 shows the empty-table text in a TextView if one is set. All other padding cells
        // stay empty.
        if (currentrow <= tableView.getRowCount()) //only rows within the row count are rendered by the cell renderer
        {
            ICellRenderer myCellRenderer = tableView.getCellRenderer(currentrow, currentcolumn);
            myCellRenderer.renderCell(currentrow, currentcolumn, tableView, manager);
        } else {
            if( (tableView.getRowCount() == 0) && (currentrow == 1) && (currentcolumn == 1) && (tableView.getEmptyTableText() != null) ) {
                TextView emptyText = new TextView( tableView.getEmptyTableText() );
                manager.render(emptyText);
            }
        }
        // The pop runs after either branch, so push and pop stay paired once per cell.
        manager.getCurrentForm().popEventModifier();        
        
        // Close table cell
        out.write("</td>");
    }

    /**
     * Writes the inner table's tfoot: one nowrap cell spanning all columns that holds a nested
     * one-row table, filled either by the standard pagination and indicator cells or by the HTMLB
     * footer renderer.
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
                                        boolean pIsStandardFooter,
                                        IUIElement pFooterContent,
                                        int pVisibleFirstRow,
                                        int pVisibleRowCount,
                                        int pRowCount)
    {
        PrintWriter out = (PrintWriter)manager.getWriter();

        // Open table footer
        out.write("<tfoot");
        out.write('>');

        //---- table footer row
        out.write("<tr");
        out.write('>');

        //---- table footer cell
        out.write("<td");
            
        out.write(" nowrap");

        // the footer spans all columns plus one
        int colSpanValue = pColCount + 1;
        // The footer spans the data columns plus one: pColCount 4 gives colspan 5. The attribute
        // is omitted only when pColCount is 0, and the extra column is counted whether or not a
        // selection column exists.
        if(colSpanValue != 1)
        {
            TagRenderer.writeAttribute(out, "colspan", colSpanValue, false);
        }

        StringBuffer cssClass = new StringBuffer();
        cssClass.append("urSTbvFtrCell");
        // The transparent design switches the footer cell to its Trans class variant.
        if(pDesign == TableViewDesign.TRANSPARENT)
            cssClass.append("Trans");

        TagRenderer.writeAttribute(out, "class", cssClass, false);

        out.write('>');

        // footer cell content
            
        // table start
        out.write("<table");
        // table attributes
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);
        TagRenderer.writeAttribute(out, "class", "urSTbvFtrStd", false);
        out.write('>');
            
        // table row start
        out.write("<tr");
        out.write('>');
            
        // A standard footer holds three cells in order: pagination buttons, a 100%-wide spacer
        // that pushes the next cell to the far end, and the row or page indicator. A custom footer
        // gets a single cell filled by the HTMLB footer renderer.
        if(pIsStandardFooter == true)           
        {
            // navigation icon cells
            renderTableViewPaginationFragment(pControl, manager, pTableId, 
                pNavigationMode,  pInvisibleDataBefore, pInvisibleDataAfter);

            out.write("<td");
            TagRenderer.writeAttribute(out, "style", "width: 100%", false);
            out.write('>');
            out.write("&nbsp;");            
            // Close cell
            out.write("</td>");

            // page/row count value
            renderTableViewLineIndicatorFragment(pControl, manager, pVisibleFirstRow, 
                pVisibleRowCount, pNavigationMode, pRowCount);
        }
        else
        {
            //---- table cell
            out.write("<td");
            out.write('>');

            // footer renderer
            com.torberel.htmlb.table.TableView tableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
            tableView.getFooterRenderer().renderFooter(tableView, manager);

            // Close cell
            out.write("</td>");
        }
            
        // table row end
        out.write("</tr>");
        // table end
        out.write("</table>");

        // Close cell
        out.write("</td>");

        // Close row
        out.write("</tr>");

        return;
    }
    

    /**
     * Writes one nowrap cell of navigation images. The backward group (top, page up, line up) is
     * enabled by hidden data before the visible rows, and the forward group (line down, page down,
     * bottom) by hidden data after them. The line buttons exist only in BYLINE mode.
     */
    public void renderTableViewPaginationFragment(IUIElement pControl, 
                                            IPageContext manager,
                                            String pTableId,
                                            TableViewNavigationMode pNavigationMode,
                                            boolean pInvisibleDataBefore,
                                            boolean pInvisibleDataAfter)
    {
            // Each navigation control is an img whose src is the space gif, so its appearance
            // comes from its class alone. Each carries a tp naming its action, plus tabindex and
            // ti 0.
            PrintWriter out = (PrintWriter)manager.getWriter();
            String eventHandler;

            out.write("<td");
            // Class
            TagRenderer.writeAttribute(out, "class", "urSTbvPagInd", false);

            //not breaking the line
            out.write(" nowrap");
            
            out.write('>');


            // With hidden data before the visible rows, top and page up (and line up in BYLINE)
            // get click and keydown handlers. Without it, the same images are written with Dsbl
            // classes, st="d" and no handlers.
            if(pInvisibleDataBefore == true)
            {
                //Top button
                //not disabled
                out.write("<img");
                // Border
                TagRenderer.writeAttribute(out, "border", "0", false);

                // Class
                TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnTop", false);

                //tabIndex
                TagRenderer.writeAttribute(out, "tabindex", "0", false);

                //ti
                TagRenderer.writeAttribute(out, "ti", "0", false);

                String topSpaceGif = manager.getSpaceGif();
                TagRenderer.writeAttribute(out, "src", topSpaceGif, true);

                String tpValue = "TOPBTN";
                TagRenderer.writeAttribute(out, "tp", tpValue, true);

                // onclick
                eventHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONTOP, manager);
                // One client event feeds both onclick and onkeydown, so mouse and keyboard run the
                // same navigation script. The same pairing is repeated for every enabled button
                // below.
                if(eventHandler != null && eventHandler.length()>0)
                {
                    manager.write(" onclick=\"");
                    manager.write(eventHandler);
                    manager.write("\" ");
                }

                // onkeydown
                eventHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONTOP, manager);
                if(eventHandler != null && eventHandler.length()>0)
                {
                    manager.write(" onkeydown=\"");
                    manager.write(eventHandler);
                    manager.write("\" ");
                }

                out.write('>');
                // end Top button

                //Page Up button
                //not disabled
                out.write("<img");
                // Border
                TagRenderer.writeAttribute(out, "border", "0", false);

                // Class
                TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnPgUp", false);

                //tabIndex
                TagRenderer.writeAttribute(out, "tabindex", "0", false);

                //ti
                TagRenderer.writeAttribute(out, "ti", "0", false);

                String pageUpSpaceGif = manager.getSpaceGif();
                TagRenderer.writeAttribute(out, "src", pageUpSpaceGif, true);

                String pageUpTPValue = "PRVPG";
                TagRenderer.writeAttribute(out, "tp", pageUpTPValue, true);

                // onclick
                eventHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEUP, manager);
                if(eventHandler != null && eventHandler.length()>0)
                {
                    manager.write(" onclick=\"");
                    manager.write(eventHandler);
                    manager.write("\" ");
                }

                // onkeydown
                eventHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEUP, manager);
                if(eventHandler != null && eventHandler.length()>0)
                {
                    manager.write(" onkeydown=\"");
                    manager.write(eventHandler);
                    manager.write("\" ");
                }

                out.write('>');
                // end Page Up button                        

                if(pNavigationMode == TableViewNavigationMode.BYLINE)
                {                                       
                    //Row Up button
                    //not disabled
                    out.write("<img");
                    // Border
                    TagRenderer.writeAttribute(out, "border", "0", false);

                    // Class
                    TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnUp", false);

                    //tabIndex
                    TagRenderer.writeAttribute(out, "tabindex", "0", false);

                    //ti
                    TagRenderer.writeAttribute(out, "ti", "0", false);

                    String lineUpSpaceGif = manager.getSpaceGif();
                    TagRenderer.writeAttribute(out, "src", lineUpSpaceGif, true);

                    String lineUpTPValue = "PRVROW";
                    TagRenderer.writeAttribute(out, "tp", lineUpTPValue, true);

                    // onclick
                    eventHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEUP, manager);
                    if(eventHandler != null && eventHandler.length()>0)
                    {
                        manager.write(" onclick=\"");
                        manager.write(eventHandler);
                        manager.write("\" ");
                    }

                    // onkeydown
                    eventHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEUP, manager);
                    if(eventHandler != null && eventHandler.length()>0)
                    {
                        manager.write(" onkeydown=\"");
                        manager.write(eventHandler);
                        manager.write("\" ");
                    }

                    out.write('>');
                    // end Row Up button
                }
            }
            //The top button icon is disabled
            else
            {                        
                // Disabled images keep tabindex 0 and their tp values, so they stay in the tab
                // order and identifiable on the client; st="d" marks them as disabled.
                out.write("<img");
                // Border
                TagRenderer.writeAttribute(out, "border", "0", false);

                // Class
                TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnTopDsbl", false);

                //tabIndex
                TagRenderer.writeAttribute(out, "tabindex", "0", false);

                //ti
                TagRenderer.writeAttribute(out, "ti", "0", false);

                String topSpaceGif = manager.getSpaceGif();
                TagRenderer.writeAttribute(out, "src", topSpaceGif, true);

                String tpValue = "TOPBTN";
                TagRenderer.writeAttribute(out, "tp", tpValue, true);

                // State - disabled
                String topSt = "d";
                TagRenderer.writeAttribute(out, "st", topSt, true);

                out.write('>');

                // Page Up button
                //disabled
                out.write("<img");
                // Border
                TagRenderer.writeAttribute(out, "border", "0", false);

                // Class
                TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnPgUpDsbl", false);

                //tabIndex
                TagRenderer.writeAttribute(out, "tabindex", "0", false);

                //ti
                TagRenderer.writeAttribute(out, "ti", "0", false);

                String pageUpSpaceGif = manager.getSpaceGif();
                TagRenderer.writeAttribute(out, "src", pageUpSpaceGif, true);

                String pageUpTPValue = "PRVPG";
                TagRenderer.writeAttribute(out, "tp", pageUpTPValue, true);

                // State
                String pageUpSt = "d";
                TagRenderer.writeAttribute(out, "st", pageUpSt, true);

                out.write('>');
                // end Page Up button
                    
                if(pNavigationMode == TableViewNavigationMode.BYLINE)
                {
                    // Start Row Up button
                    //disabled
                    out.write("<img");
                    // Border
                    TagRenderer.writeAttribute(out, "border", "0", false);

                    // Class
                    TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnUpDsbl", false);

                    //tabIndex
                    TagRenderer.writeAttribute(out, "tabindex", "0", false);

                    //ti
                    TagRenderer.writeAttribute(out, "ti", "0", false);

                    // Only the disabled line-up image gets an explicit width of 16.
                    String widthValue = "16";
                    TagRenderer.writeAttribute(out, "width", widthValue, false);

                    String lineUpSpaceGif = manager.getSpaceGif();
                    TagRenderer.writeAttribute(out, "src", lineUpSpaceGif, true);

                    String lineUpTPValue = "PRVROW";
                    TagRenderer.writeAttribute(out, "tp", lineUpTPValue, true);

                    // State
                    String lineUpSt = "d";
                    TagRenderer.writeAttribute(out, "st", lineUpSt, true);

                    out.write('>');
                    // end Row Up button
                }
            }                        

            // The forward buttons mirror the backward group in this order: line down (BYLINE
            // only), page down, bottom. Enabled buttons get handlers; disabled ones get Dsbl
            // classes and st="d".
            if(pInvisibleDataAfter == true)
            {
                if(pNavigationMode == TableViewNavigationMode.BYLINE)
                {
                    //Row Down button
                    //not disabled
                    out.write("<img");
                    // Border
                    TagRenderer.writeAttribute(out, "border", "0", false);

                    // Class
                    TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnDown", false);

                    //tabIndex
                    TagRenderer.writeAttribute(out, "tabindex", "0", false);

                    //ti
                    TagRenderer.writeAttribute(out, "ti", "0", false);

                    String lineDownSpaceGif = manager.getSpaceGif();
                    TagRenderer.writeAttribute(out, "src", lineDownSpaceGif, true);

                    String lineDownTPValue = "NXTROW";
                    TagRenderer.writeAttribute(out, "tp", lineDownTPValue, true);

                    // onclick
                    eventHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEDOWN, manager);
                    if(eventHandler != null && eventHandler.length()>0)
                    {
                        manager.write(" onclick=\"");
                        manager.write(eventHandler);
                        manager.write("\" ");
                    }

                    // onkeydown
                    eventHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEDOWN, manager);
                    if(eventHandler != null && eventHandler.length()>0)
                    {
                        manager.write(" onkeydown=\"");
                        manager.write(eventHandler);
                        manager.write("\" ");
                    }

                    out.write('>');
                    // end Row Down button
                }

                // Page Down button
                //not disabled
                out.write("<img");
                // Border
                TagRenderer.writeAttribute(out, "border", "0", false);

                // Class
                TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnPgDown", false);

                //tabIndex
                TagRenderer.writeAttribute(out, "tabindex", "0", false);

                //ti
                TagRenderer.writeAttribute(out, "ti", "0", false);

                String pageDownSpaceGif = manager.getSpaceGif();
                TagRenderer.writeAttribute(out, "src", pageDownSpaceGif, true);

                String pageDownTPValue = "NXTPG";
                TagRenderer.writeAttribute(out, "tp", pageDownTPValue, true);

                // onclick
                eventHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEDOWN, manager);
                if(eventHandler != null && eventHandler.length()>0)
                {
                    manager.write(" onclick=\"");
                    manager.write(eventHandler);
                    manager.write("\" ");
                }

                // onkeydown
                eventHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEDOWN, manager);
                if(eventHandler != null && eventHandler.length()>0)
                {
                    manager.write(" onkeydown=\"");
                    manager.write(eventHandler);
                    manager.write("\" ");
                }

                out.write('>');
                // end Page Down button


                //Bottom button
                //not disabled
                out.write("<img");
                // Border
                TagRenderer.writeAttribute(out, "border", "0", false);

                // Class
                TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnBottom", false);

                //tabIndex
                TagRenderer.writeAttribute(out, "tabindex", "0", false);

                //ti
                TagRenderer.writeAttribute(out, "ti", "0", false);

                String bottomSpaceGif = manager.getSpaceGif();
                TagRenderer.writeAttribute(out, "src", bottomSpaceGif, true);

                String bottomTPValue = "BOTBTN";
                TagRenderer.writeAttribute(out, "tp", bottomTPValue, true);

                // onclick
                eventHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONBOTTOM, manager);
                if(eventHandler != null && eventHandler.length()>0)
                {
                    manager.write(" onclick=\"");
                    manager.write(eventHandler);
                    manager.write("\" ");
                }

                // onkeydown
                eventHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONBOTTOM, manager);
                if(eventHandler != null && eventHandler.length()>0)
                {
                    manager.write(" onkeydown=\"");
                    manager.write(eventHandler);
                    manager.write("\" ");
                }

                // A trailing non-breaking space follows the bottom button only when it is enabled.
                out.write('>');
                // end Bottom button
                out.write("&nbsp;");            
            }
            //The bottom button icon is disabled
            else
            { 
                if(pNavigationMode == TableViewNavigationMode.BYLINE)
                {
                    // Start Row Down button
                    //disabled 
                    out.write("<img");
                    // Border
                    TagRenderer.writeAttribute(out, "border", "0", false);

                    // Class
                    TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnDownDsbl", false);

                    //tabIndex
                    TagRenderer.writeAttribute(out, "tabindex", "0", false);

                    //ti
                    TagRenderer.writeAttribute(out, "ti", "0", false);

                    String lineDownSpaceGif = manager.getSpaceGif();
                    TagRenderer.writeAttribute(out, "src", lineDownSpaceGif, true);

                    String lineDownTpvalue = "NXTROW";
                    TagRenderer.writeAttribute(out, "tp", lineDownTpvalue, true);

                    // State
                    String lineDownSt = "d";
                    TagRenderer.writeAttribute(out, "st", lineDownSt, true);

                    out.write('>');
                    // end Row Down button
                }

                // Start Page Down button
                //disabled
                out.write("<img");
                // Border
                TagRenderer.writeAttribute(out, "border", "0", false);

                // Class
                TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnPgDownDsbl", false);

                //tabIndex
                TagRenderer.writeAttribute(out, "tabindex", "0", false);

                //ti
                TagRenderer.writeAttribute(out, "ti", "0", false);

                String pageDownSpaceGif = manager.getSpaceGif();
                TagRenderer.writeAttribute(out, "src", pageDownSpaceGif, true);

                String pageDownTpValue = "NXTPG";
                TagRenderer.writeAttribute(out, "tp", pageDownTpValue, true);

                // State
                String pageDownSt = "d";
                TagRenderer.writeAttribute(out, "st", pageDownSt, true);

                out.write('>');
                // end Page Down button


                // Start Bottom button
                //disabled
                out.write("<img");
                // Border
                TagRenderer.writeAttribute(out, "border", "0", false);

                // Class
                TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnBottomDsbl", false);

                //tabIndex
                TagRenderer.writeAttribute(out, "tabindex", "0", false);

                //ti
                TagRenderer.writeAttribute(out, "ti", "0", false);

                String bottomSpaceGif = manager.getSpaceGif();
                TagRenderer.writeAttribute(out, "src", bottomSpaceGif, true);

                String bottomTpValue = "BOTBTN";
                TagRenderer.writeAttribute(out, "tp", bottomTpValue, true);

                // State
                String bottomSt = "d";
                TagRenderer.writeAttribute(out, "st", bottomSt, true);

                out.write('>');
                // end Bottom button
            } 

            // Close cell
            out.write("</td>");
    }


    /**
     * Writes the indicator cell: a focusable div whose attributes carry navi, the current row or
     * page, and the total rows or pages. Its text shows a translated label followed by "current /
     * total".
     */
    public void renderTableViewLineIndicatorFragment(IUIElement pControl, 
                                               IPageContext manager,
                                               int pVisibleFirstRow,
                                               int pVisibleRowCount,
                                               TableViewNavigationMode pNavigationMode,
                                               int pRowCount)
    {
            PrintWriter out = (PrintWriter)manager.getWriter();

        out.write("<td");

        TagRenderer.writeAttribute(out, "class", "urFontStd", false);            
        TagRenderer.writeAttribute(out, "width", "*", false);

        out.write('>');

        out.write("<div");
        // Class
            TagRenderer.writeAttribute(out, "class", "urSTbvPagInd", false);


        TagRenderer.writeAttribute(out, "tabindex", "0", false);

        TagRenderer.writeAttribute(out, "ti", "0", false);

        String tpValue = "INDICATOR";
        TagRenderer.writeAttribute(out, "tp", tpValue, true);

        //nowrap
        out.write(" nowrap");

        if(pNavigationMode == TableViewNavigationMode.BYLINE)
        {                    
            //navigation mode attribute
            String naviValue= "Line";
            TagRenderer.writeAttribute(out, "navi", naviValue, true);

            //the number of the first visible row
            StringBuffer visibleRowCountText = new StringBuffer();
            // In BYLINE mode the displayed row is clamped to the row count: first row 30 with 25
            // rows shows 25, while first row 11 with 25 rows shows 11.
            if(pVisibleFirstRow > pRowCount)
            {
                visibleRowCountText.append(pRowCount);
            }
            else
            {
                visibleRowCountText.append(pVisibleFirstRow);
            }
            TagRenderer.writeAttribute(out, "visibleRCnt", visibleRowCountText, true);

            //the total number of the rows
            int rowCountValue = pRowCount;
            TagRenderer.writeAttribute(out, "rCnt", rowCountValue, true);
        }
        else
        {
            //navigation mode attribute
            String naviValue = "Page";
            TagRenderer.writeAttribute(out, "navi", naviValue, true);

                //the number of the current page
                StringBuffer visibleRowCountText = new StringBuffer();
            // In page mode the current page is first row divided by page size, rounded up unless
            // the division is exact. Example: first row 11 and page size 10 give 11 % 10 = 1, so 1
            // + 1 = 2; first row 10 gives 10 / 10 = 1. A pVisibleRowCount of 0 throws
            // ArithmeticException here.
            if((pVisibleFirstRow % pVisibleRowCount) == 0)
            {
                    visibleRowCountText.append((pVisibleFirstRow / pVisibleRowCount));
            }
            else
            {
                    visibleRowCountText.append((pVisibleFirstRow / pVisibleRowCount) + 1);
            }
                TagRenderer.writeAttribute(out, "visibleRCnt", visibleRowCountText, true);

                //the total number of the pages
            StringBuffer rowCountText = new StringBuffer();
            // Total pages: 25 rows with page size 10 give 25 / 10 + 1 = 3, and 20 rows give 2. A
            // row count of 0 is excluded from the exact case, so it reports 0 / 10 + 1 = 1 page.
            if(((pRowCount % pVisibleRowCount) == 0)&&(pRowCount != 0))
            {
                rowCountText.append((pRowCount / pVisibleRowCount));
            }    
            else
            {
                rowCountText.append((pRowCount / pVisibleRowCount) + 1);
            }
                TagRenderer.writeAttribute(out, "rCnt", rowCountText, true);
        }

        out.write('>');

        // text indicator
        out.write("<nobr");
        out.write('>');
        // The visible text repeats the attribute calculations: a translated label, a non-breaking
        // space, then the same clamped row or page numbers around " / ". Example: BYLINE, first
        // row 11 and 25 rows show the label followed by "11 / 25".
        if(pNavigationMode == TableViewNavigationMode.BYLINE)
        {
            List paramList = new ArrayList();
            // The label is translated with an empty parameter list; the numbers are appended
            // afterwards instead of being substituted into the text.
            TagRenderer.translate(out, "#SAPUR_TBV_LINE", paramList, manager);
            out.write("&nbsp;");

            if(pVisibleFirstRow > pRowCount)
            {
                out.write(String.valueOf(pRowCount));             
            }
            else
            {
                out.write(String.valueOf(pVisibleFirstRow)); 
            }
            out.write(String.valueOf(" / ")); 
            out.write(String.valueOf(pRowCount)); 
        }
        else
        {
            List paramList = new ArrayList();
            TagRenderer.translate(out, "#SAPUR_TBV_PAGE", paramList, manager);
            out.write("&nbsp;");

            if((pVisibleFirstRow % pVisibleRowCount) == 0)
            {
                out.write(String.valueOf(pVisibleFirstRow / pVisibleRowCount));             
            }
            else
            {
                out.write(String.valueOf((pVisibleFirstRow / pVisibleRowCount) + 1));
            }
            out.write(String.valueOf(" / ")); 

            if(((pRowCount % pVisibleRowCount) == 0)&&(pRowCount != 0))
            {
                out.write(String.valueOf((pRowCount / pVisibleRowCount)));            
            }
            else
            {
                out.write(String.valueOf((pRowCount / pVisibleRowCount) + 1)); 
            }
        }
        out.write("</nobr>");
        //close div tag
        out.write("</div>");
        // Close cell
        out.write("</td>");
    }

    /**
     * Writes the checkbox selection control: a span wrapping the input, a label and the image from
     * renderTableViewCheckBoxImgFragment. A hidden input with the row's selection state follows
     * the span.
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
        PrintWriter out = (PrintWriter)manager.getWriter();
        

            //span
            out.write("<span");
        // Class
        TagRenderer.writeAttribute(out, "class", "urImgCbgWhl", false);
            out.write('>');
            
            out.write("<input");
            // Class
            TagRenderer.writeAttribute(out, "class", "urImgCbgCbx", false);

            // type
            TagRenderer.writeAttribute(out, "type", "checkbox", false);

            // onclick
        if(pEnabled)
        {
            // Rows that cannot be selected get no click handler, so neither the input nor its
            // image runs the selection script.
            String eventHandler = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW, manager);
            if(eventHandler != null && eventHandler.length()>0)
            {
                manager.write(" onclick=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }
        }            

            // Client ID (i.e. Name Attribute) - in case of checkboxes
            String nameValue = pId + "-name-" + pRowIndex;
            // Names and ids combine the table id with the row's collection index: pId "tbl" and
            // pRowIndex 3 give name "tbl-name-3" and id "tbl-itm-3". An empty pId makes each value
            // equal to its bare suffix, so both attributes are omitted.
            if(!("-name-" + pRowIndex).equals(nameValue))
            {
                TagRenderer.writeAttribute(out, "name", nameValue, false);
            }

            // ID
            String itemId = pId + "-itm-" + pRowIndex;
            if(!("-itm-" + pRowIndex).equals(itemId))
            {
                TagRenderer.writeAttribute(out, "id", itemId, false);
            }

            //the attribute TP of the checkbox should be "SC"
            String tpValue = "SC";
            TagRenderer.writeAttribute(out, "tp", tpValue, true);

            // checked
            if(pChecked == true)
            {
                out.write(" checked");
            }

            // If the current row is not selectable, render a disabled checkbox
            if(!pEnabled)
            {
                boolean disabledValue = true;
                TagRenderer.writeAttribute(out, "disabled", disabledValue, false);
            }

        if(manager.getIs508())
        {
            //set the state of the checkbox:
            //checked="s" not checked="n"
            StringBuffer stateBuffer = new StringBuffer();
            // In 508 mode st holds "s" when checked and "n" otherwise. rd holds the row
            // description, or the row's own index when the description is empty; pRowDescription
            // must therefore be non-null.
            if(pChecked == true)
            {
                stateBuffer.append("s");
            }
            else
            {
                stateBuffer.append("n");
            }
            TagRenderer.writeAttribute(out, "st", stateBuffer, true);

            //the description of the row, or else the row index
            StringBuffer descriptionBuffer = new StringBuffer();
            if(!pRowDescription.equals(""))
                descriptionBuffer.append(pRowDescription);
            else
                descriptionBuffer.append(pIndex + "");
            TagRenderer.writeAttribute(out, "rd", descriptionBuffer, true);
        }

            out.write('>');

           // The label contains only the image, whose id becomes the input id plus -img, for
           // example "tbl-itm-3-img".
           out.write("<label");
           out.write('>');
            // end label

        this.renderTableViewCheckBoxImgFragment(pControl, manager, pId, pRowIndex, 
            pId + "-itm-" + pRowIndex, pChecked, pEnabled, pTooltip);

             // labled end tag (</label>)
             out.write("</label>");
             //close span
             out.write("</span>");


      //---- hidden selection state input ----
        TagRenderer.writeBeginTag(out, "input");
        TagRenderer.writeAttribute(out, "type", "hidden", false);
        // The hidden input reports selection from the HTMLB table view's own state, using the
        // current row index set by renderTableViewRowFragment. Its name and id are the component's
        // parameter id plus "-chk" plus that index. The selection lookup shifts the index by the
        // first visible row minus 1: index 3 with first row 11 checks row 13.
        com.torberel.htmlb.table.TableView htmlbTableView = (com.torberel.htmlb.table.TableView) pControl.getHtmlBControl();
        //the name attribute is the parameter id of the component + "-chk" + number of the current row.
        String id = manager.getParamIdForComponent(htmlbTableView)+"-chk"+htmlbTableView.getCurrentRowIndex();
        TagRenderer.writeAttribute(out, "name", id, false);
        TagRenderer.writeAttribute(out, "id", id, false);
        //the value attribute is "true" if the row is selected, otherwise "false"
        String selected = (htmlbTableView.isRowSelected(htmlbTableView.getCurrentRowIndex() + htmlbTableView.getVisibleFirstRow() -1)) + "";
        TagRenderer.writeAttribute(out, "value", selected, false);       
        TagRenderer.writeTagRightChar(out);     
        TagRenderer.writeEndTag(out, "input");
        
    }

    /**
     * Writes the checkbox image: a space gif whose class encodes the state. urImgCbgImg gets Chk
     * when checked and Dsbl when disabled, so checked and disabled give urImgCbgImgChkDsbl.
     */
    public void renderTableViewCheckBoxImgFragment(IUIElement pControl, IPageContext manager,
                                             String pTableId,
                                             int pRowIndex,
                                             String pId, boolean pChecked,
                                             boolean pEnabled,
                                             String pTooltip)
    {
        PrintWriter out = (PrintWriter)manager.getWriter();

            out.write("<img");
            // Alternative text
            if(manager.getIs508())
            {
                // The empty alt, written only in 508 mode, marks the image as decorative next to
                // its input.
                String altValue = "";
                TagRenderer.writeAttribute(out, "alt", altValue, true);
            }

            // Image URL
            String spaceGif = manager.getSpaceGif();
            TagRenderer.writeAttribute(out, "src", spaceGif, true);

            // onclick
        if(pEnabled)
        {
            String eventHandler = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW, manager);
            if(eventHandler != null && eventHandler.length()>0)
            {
                manager.write(" onclick=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }
        }            

            // Class (main style and dependent ones based on attribute states)
            StringBuffer cssClass = new StringBuffer();
            cssClass.append("urImgCbgImg");
            if(pChecked)
                cssClass.append("Chk");
            if(!pEnabled)
                cssClass.append("Dsbl");
            TagRenderer.writeAttribute(out, "class", cssClass, false);

            // Style attribute incorporates CSS exclusive properties
            StringBuffer styleCollector = new StringBuffer();
            //margin property
            String marginValue = "0";
            styleCollector.append("margin:").append(marginValue).append(";");

            // ID (newly generated - function)
            String imageId = pId + "-img";
            // pId here is already the item id, so the image id is, for example, "tbl-itm-3-img".
            // Only an empty pId omits it.
            if(!("-img").equals(imageId))
            {
                TagRenderer.writeAttribute(out, "id", imageId, false);
            }

            //Title (Tooltip)
            String tooltip = pTooltip;
            if(!"".equals(tooltip))
            {
                TagRenderer.writeAttribute(out, "title", tooltip, true);
            }    

            if(styleCollector.length() > 0)
                TagRenderer.writeAttribute(out, "style", styleCollector, false);

            out.write('>');

    }


    /**
     * Writes the radio selection control with the same span, input, label and image structure as
     * the checkbox fragment, but without a hidden selection input.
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
        PrintWriter out = (PrintWriter)manager.getWriter();

        out.write("<span");
        // Class
        TagRenderer.writeAttribute(out, "class", "urImgRbgWhl", false);
        out.write('>');

        out.write("<input");
        // Class

        TagRenderer.writeAttribute(out, "class", "urImgRbgCbx", false);

        // type
        TagRenderer.writeAttribute(out, "type", "radio", false);

        // onclick
        if(pEnabled)
        {
            String eventHandler = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW, manager);
            if(eventHandler != null && eventHandler.length()>0)
            {
                manager.write(" onclick=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }
        }     

        // Client ID (i.e. Name Attribute) - in case of radiobutton
        String nameValue = pId + "-name";
        // Every row's radio uses the name pId + "-name" with no row index, so the browser treats
        // them as one group with at most one checked row. With pId "tbl" all of them share
        // "tbl-name".
        if(!"-name".equals(nameValue))
        {
            TagRenderer.writeAttribute(out, "name", nameValue, false);
        }

        String itemId = pId + "-itm-" + pRowIndex;
        if(!("-itm-" + pRowIndex).equals(itemId))
        {
            TagRenderer.writeAttribute(out, "id", itemId, false);
        }

        //the value is the current row index
        int valueIndex = pRowIndex;
        // The value is the row's collection index, so the checked radio's submitted value
        // identifies the selected row.
        TagRenderer.writeAttribute(out, "value", valueIndex, true);

        //the attribute TP of the radio button should be "SC"
        String tpValue = "SC";
        TagRenderer.writeAttribute(out, "tp", tpValue, true);

        //marks the single selection
        boolean singleSelValue = true;
        // isSingleSel is set unconditionally on every radio input written here.
        TagRenderer.writeAttribute(out, "isSingleSel", singleSelValue, true);

        // checked
        if(pChecked == true)
        {
            out.write(" checked");
        }

        // If the current row is not selectable, render a disabled radio button
        if(!pEnabled)
        {
            boolean disabledValue = true;
            TagRenderer.writeAttribute(out, "disabled", disabledValue, false);
        }

        //set the state of the radio button:
        //checked="s" not checked="n"
        //in case of 508 conformance mode
        if(manager.getIs508())
        {
            StringBuffer stateBuffer = new StringBuffer();
            if(pChecked == true)
            {
                stateBuffer.append("s");
            }
            else
            {
                stateBuffer.append("n");
            }
            TagRenderer.writeAttribute(out, "st", stateBuffer, true);

            //the description of the row, or else the row index
            StringBuffer descriptionBuffer = new StringBuffer();
            // As for checkboxes, rd falls back to the row's own index when the description is
            // empty, and pRowDescription must be non-null.
            if(!pRowDescription.equals(""))
                descriptionBuffer.append(pRowDescription);
            else
                descriptionBuffer.append(pIndex + "");
            TagRenderer.writeAttribute(out, "rd", descriptionBuffer, true);
        }
        out.write('>');

            //label start tag 
            out.write("<label");
            out.write('>');
            // end label

            this.renderTableViewRadioButtonImgFragment(pControl, manager, pId, 
            pRowIndex, pId + "-itm-" + pRowIndex, pChecked, pEnabled, pTooltip);

            // Close label
            out.write("</label>");
            // Close span 
            out.write("</span>");
    }


    /**
     * Writes the radio image. The class follows the checkbox pattern with urImgRbgImg plus Chk and
     * Dsbl, but the margin is "0 2px 0 1px" instead of 0.
     */
    public void renderTableViewRadioButtonImgFragment(IUIElement pControl, IPageContext manager,
                                                String pTableId,
                                                int pRowIndex, String pId,
                                                boolean pChecked,
                                                boolean pEnabled,
                                                String pTooltip)
    {
        PrintWriter out = (PrintWriter)manager.getWriter();

        out.write("<img");
        // Alternative text
        if(manager.getIs508())
        {
            String altValue = "";
            TagRenderer.writeAttribute(out, "alt", altValue, true);
        }

        // Image URL
        String spaceGif = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", spaceGif, true);

        // onclick
        if(pEnabled)
        {
            String eventHandler = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW, manager);
            if(eventHandler != null && eventHandler.length()>0)
            {
                manager.write(" onclick=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }   
        }            

        // Class (main style and dependent ones based on attribute states)
        StringBuffer cssClass = new StringBuffer();
        cssClass.append("urImgRbgImg");
        if(pChecked)
            cssClass.append("Chk");
        if(!pEnabled)
            cssClass.append("Dsbl");

        TagRenderer.writeAttribute(out, "class", cssClass, false);

        // Style attribute incorporates CSS exclusive properties
        StringBuffer styleCollector = new StringBuffer();
        //margin property
        String marginValue = "0 2px 0 1px";
        styleCollector.append("margin:").append(marginValue).append(";");

        // ID (newly generated - function)
        String imageId = pId + "-img";
        // As in the checkbox image, pId is the item id, so "tbl-itm-3" gives "tbl-itm-3-img", and
        // only an empty pId omits the id.
        if(!("-img").equals(imageId))
        {
            TagRenderer.writeAttribute(out, "id", imageId, false);
        }

        //Title (Tooltip)
        String tooltip = pTooltip;
        if(!"".equals(tooltip))
        {
            TagRenderer.writeAttribute(out, "title", tooltip, true);
        }    

        if(styleCollector.length() > 0)
            TagRenderer.writeAttribute(out, "style", styleCollector, false);

        out.write('>');
    }
}
