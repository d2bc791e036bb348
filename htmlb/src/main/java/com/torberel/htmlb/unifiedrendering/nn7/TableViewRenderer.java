/*
 * Writes the HTML for a TableView control as nested tables to the page context's writer. render
 * wraps the htmlb component in a TableView control, turns its null strings into empty ones and
 * passes the control's properties to renderTableViewFragment. That method writes the outer table
 * and then calls the title, header-row, row, footer and selection fragments in document order. The
 * row fragment sets the htmlb table view's current row index, and the header-cell and cell
 * fragments set its current column index, before content is handed to renderers fetched from that
 * same table view, so those renderers and the hidden checkbox input can read state set just before
 * them. Most fragments write the opening tag and its attributes, collect inline CSS in a buffer
 * that goes out last as one style attribute, and only then close the tag with '>'.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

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
 * render is the entry point; every other public method here is reached from
 * renderTableViewFragment, and each one expects the writer to be positioned inside the element its
 * caller has just opened.
 */
public class TableViewRenderer extends TableViewFragments {

	/**
	 * Standard text keys for the TBV prefix, loaded once when the class is initialised and shared
	 * by every render call; the raw List holds Strings, which render casts back one by one.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("TBV");

	/**
	 * Renders the TableView control to the writer of the page context
	 * @param con
	 * @param pContext
	 */
	public void render(Component con, IPageContext pContext) {
		// Wraps the htmlb component in the unified-rendering TableView so the getters below can
		// read its properties; the IUIElement cast in the call further down relies on this object
		// also implementing IUIElement.
		ITableView pControl = new TableView(con,pContext);
		// Each standard text is registered with the document on every render call; the shared list
		// is only read here.
		for (int x=0; x<textKeys.size(); x++) {
			pContext.getDocument().registerStandardText((String)textKeys.get(x));
		}

		// The stylesheet is registered before any markup for the control is written.
		pContext.registerStylesheet("ur_fcd");

		String tmpId = pControl.getId();
		// Null strings become empty here because the fragments test them with "".equals(...) and
		// also call equals directly on some of them, which would throw a NullPointerException on
		// null.
		if (tmpId == null) tmpId = "";


		String tmpHeaderText = pControl.getHeaderText();
		if (tmpHeaderText == null) tmpHeaderText = "";


		String tmpWidth = pControl.getWidth();
		// pWidth must not be null: renderTableViewFragment calls pWidth.equals("") to tell the
		// header row whether a width was set, and an empty width also leaves out the outer table's
		// width attribute.
		if (tmpWidth == null) tmpWidth = "";


		String tmpSummary = pControl.getSummary();
		if (tmpSummary == null) tmpSummary = "";


		String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
		// The 508 branches call equals directly on this value, so it must be non-null; an empty
		// value makes them fall back to the header text.
		if (tmpAccessibilityDescription == null) tmpAccessibilityDescription = "";


		String tmpTooltip = pControl.getTooltip();
		if (tmpTooltip == null) tmpTooltip = "";


			// Arguments are positional and must follow the fragment's parameter order; many
			// neighbours share a type (boolean, int, String), so swapping two of them would still
			// compile but would put values into the wrong attributes.
			renderTableViewFragment((IUIElement) pControl, pContext,
				pControl.getDesign(),
				tmpId,
				pControl.getHeaderVisible(),
				pControl.getFooterVisible(),
				pControl.getSelectionMode(),
				tmpHeaderText,
				pControl.getIsTextTitle(),
				pControl.getTitleContent(),
				pControl.getNavigationMode(),
				pControl.getVisibleFirstRow(),
				pControl.getVisibleRowCount(),
				pControl.getRowCount(),
				pControl.getColCount(),
				tmpWidth,
				pControl.getHeader(),
				pControl.getRows(),
				pControl.getIsStandardFooter(),
				pControl.getFooterContent(),
				pControl.getInvisibleDataBefore(),
				pControl.getInvisibleDataAfter(),
				tmpSummary,
				pControl.getHasTitleCaption(),
				pControl.getTitleCaption(),
				pControl.getHeaderRowVisible(),
				pControl.getHasToolbar(),
				pControl.getToolbar(),
				tmpAccessibilityDescription,
				pControl.getVisibility(),
				tmpTooltip
			);

	}

	/**
	 * This is the main renderMethod of TableView
	 * @param pControl control object associated with this renderer
	 * @param pContext Current page context
	 * @param pDesign Table design
	 * @param pId ID
	 * @param pHeaderVisible Visibility of table header
	 * @param pFooterVisible Visibility of table footer
	 * @param pSelectionMode Selection mode of table
	 * @param pHeaderText Text of table header
	 * @param pIsTextTitle True, if table header only contains simple text, e.g. contents of HeaderText property
	 * @param pTitleContent Rendered table header content
	 * @param pNavigationMode Table navigation mode
	 * @param pVisibleFirstRow First fisible row
	 * @param pVisibleRowCount Number of visible rows
	 * @param pRowCount Number of table (data) rows
	 * @param pColCount Number of table columns
	 * @param pWidth Optional table width
	 * @param pHeader Table Header-cells
	 * @param pRows Table data rows
	 * @param pIsStandardFooter True, if table footer has standard component layout (pagination, line indicator)
	 * @param pFooterContent Rendered table footer content
	 * @param pInvisibleDataBefore True, if table contains scrolled rows before
	 * @param pInvisibleDataAfter True, if table contains scrolled rows after
	 * @param pSummary Summary of table
	 * @param pHasTitleCaption True, if table header has title caption
	 * @param pTitleCaption Table title caption
	 * @param pHeaderRowVisible True, if table header row is visible
	 * @param pHasToolbar True, if table contains enhanced toolbar
	 * @param pToolbar Table enhanced toolbar
	 * @param pAccessibilityDescription The TableView cotnrol can have an accessibility description/
	 * @param pVisibility Visibility
	 * @param pTooltip Tooltip text
	 */
	public void renderTableViewFragment(	IUIElement				pControl,
										IPageContext			pContext,
										TableViewDesign			pDesign,
										String					pId,
										boolean					pHeaderVisible,
										boolean					pFooterVisible,
										TableViewSelectionMode	pSelectionMode,
										String					pHeaderText,
										boolean					pIsTextTitle,
										IUIElement				pTitleContent,
										TableViewNavigationMode	pNavigationMode,
										int						pVisibleFirstRow,
										int						pVisibleRowCount,
										int						pRowCount,
										int						pColCount,
										String					pWidth,
										ITableViewHeaderRow		pHeader,
										IURCollection			pRows,
										boolean					pIsStandardFooter,
										IUIElement				pFooterContent,
										boolean					pInvisibleDataBefore,
										boolean					pInvisibleDataAfter,
										String					pSummary,
										boolean					pHasTitleCaption,
										ICaption				pTitleCaption,
										boolean					pHeaderRowVisible,
										boolean					pHasToolbar,
										IToolbar				pToolbar,
										String 					pAccessibilityDescription,
										Visibility				pVisibility,
										String			pTooltip
										){
		// Every fragment fetches the writer from the context and casts it to PrintWriter, so the
		// context's writer must be a PrintWriter or a ClassCastException is thrown.
		PrintWriter out = (PrintWriter)pContext.getWriter();

			// The outer table holds the optional title row, the optional toolbar row and one row
			// whose cell contains the data table.
			out.write("<table");
			TagRenderer.writeAttribute(out, "border", "0", false);
			TagRenderer.writeAttribute(out, "cellpadding", "0", false);
			TagRenderer.writeAttribute(out, "cellspacing", "0", false);
			TagRenderer.writeAttribute(out, "class", "urSTbvStd", false);

			// Inline CSS is gathered here and written as one style attribute just before the tag
			// closes, because no attribute can be added once '>' has been written.
			StringBuffer _style_collector = new StringBuffer();

				// A BLANK visibility becomes visibility:hidden, which hides the control while it
				// keeps its space in the layout, unlike display:none.
				if (pVisibility == Visibility.BLANK){
					String  visibility = "hidden";
					_style_collector.append("visibility:"  );
					_style_collector.append(visibility  );
					_style_collector.append(";"  );
		}

			String							width = pWidth;
			// An empty width writes no width attribute on the outer table.
			if (!"".equals(width)){
				TagRenderer.writeAttribute(out, "width", width, false);
		}

			// The id gets a -skipstart suffix; comparing the result with the bare suffix is how an
			// empty pId is detected, so an empty id writes no id attribute at all rather than
			// id="-skipstart".
			String							skipStartId = pId + "-skipstart";
			if (!"-skipstart".equals(skipStartId)){
				TagRenderer.writeAttribute(out, "id", skipStartId, false);
		}

			// The outer table's accessibility attributes are written only when the context reports
			// 508 mode; the inner data table repeats the same set.
			if (pContext.getIs508()){
				int								ti = 0;
				TagRenderer.writeAttribute(out, "ti", ti, false);

				int								tabIndex = 0;
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

				String							ct = "TBV";
				TagRenderer.writeAttribute(out, "ct", ct, false);

				StringBuffer							titleText = new StringBuffer();
				
				{
					// The t attribute takes the accessibility description when it is non-empty,
					// otherwise the header text; e.g. an empty description and the header text
					// Orders give t="Orders".
					if (!pAccessibilityDescription.equals(""))
				{
						titleText.append(pAccessibilityDescription  );
			}else{
						titleText.append(pHeaderText  );
			}
		}

				TagRenderer.writeAttribute(out, "t", titleText, true);

				int								colCnt = pColCount;
				TagRenderer.writeAttribute(out, "colCnt", colCnt, true);

				int								visibleRCnt = pVisibleRowCount;
				TagRenderer.writeAttribute(out, "visibleRCnt", visibleRCnt, true);

				int								rowCnt = pRowCount;
				TagRenderer.writeAttribute(out, "rowCnt", rowCnt, true);

				int								visibleFRow = pVisibleFirstRow;
				TagRenderer.writeAttribute(out, "visibleFRow", visibleFRow, true);

			}

			String activateHandler;
			// The keydown handler for TABLEKEYDOWN is written only when it is non-null and
			// non-empty; the same variable is then reused for the TABLEACTIVATE handler.
			activateHandler = pControl.getJSEventFunction(ClientEvent.TABLEKEYDOWN, pContext);
			if (activateHandler != null && activateHandler.length() >0 )
			{
				pContext.write(" onkeydown=\"");
				pContext.write(activateHandler);
				pContext.write("\" ");
			}


			activateHandler = pControl.getJSEventFunction(ClientEvent.TABLEACTIVATE, pContext);
			if (activateHandler != null && activateHandler.length() >0 )
			{
				pContext.write(" onactivate=\"");
				pContext.write(activateHandler);
				pContext.write("\" ");
			}


			if (_style_collector.length() > 0)
				TagRenderer.writeAttribute(out, "style", _style_collector, false);
		// write(62) emits the single character with code 62, '>', which ends the opening table
		// tag; the same call closes opening tags throughout the file.
		out.write(62);

			out.write("<tbody");
			out.write(62);

			// The title row depends only on pHeaderVisible; the column header row inside the data
			// table is controlled separately by pHeaderRowVisible.
			if (pHeaderVisible){
					renderTableViewTitleFragment( pControl, pContext, 
							pDesign,
							pSelectionMode,
							pColCount,
							pHeaderText,
							pIsTextTitle,
							pTitleContent,
							pHasTitleCaption,
							pTitleCaption
						);
			}

			// The toolbar row renders the toolbar of the underlying htmlb table view, reached by
			// casting getHtmlBControl(), so the control must wrap a
			// com.torberel.htmlb.table.TableView whenever pHasToolbar is true.
			if (pHasToolbar){
				out.write("<tr");
				out.write(62);
					out.write("<td");
					out.write(62);
			com.torberel.htmlb.table.TableView tableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
				pContext.render(tableView.getToolbar());
					out.write("</td>");
				out.write("</tr>");

			}

			// This row and its single cell hold the data table, whose width is fixed at 100% of
			// the outer table.
			out.write("<tr");
			out.write(62);
				out.write("<td");
				out.write(62);
					out.write("<table");
					TagRenderer.writeAttribute(out, "cellpadding", "0", false);
					TagRenderer.writeAttribute(out, "cellspacing", "0", false);
					// The buffer is replaced rather than reused, so the outer table's visibility
					// style does not leak into the inner table.
					_style_collector = new StringBuffer();

					// Each if (true) block always adds its declaration: empty-cells:show keeps
					// borders drawn around empty cells, and border-collapse:collapse merges
					// neighbouring cell borders into one.
					if (true){
						String  emptyCells = "show";
						_style_collector.append("empty-cells:"  );
						_style_collector.append(emptyCells  );
						_style_collector.append(";"  );
			}


					if (true){
						String  borderCollapse = "collapse";
						_style_collector.append("border-collapse:"  );
						_style_collector.append(borderCollapse  );
						_style_collector.append(";"  );
			}


					// The TABLECLICK handler sits on the inner table, so besides direct clicks it
					// also sees clicks that bubble up from the cells inside it.
					activateHandler = pControl.getJSEventFunction(ClientEvent.TABLECLICK, pContext);
					if (activateHandler != null && activateHandler.length() >0 )
					{
						pContext.write(" onclick=\"");
						pContext.write(activateHandler);
						pContext.write("\" ");
					}


					// The inner table carries the plain pId while the outer table carries
					// pId-skipstart, so the two ids differ; an empty pId writes no id here either.
					String							tableId = pId;
					if (!"".equals(tableId)){
						TagRenderer.writeAttribute(out, "id", tableId, false);
			}

					String							tableCt = "TBV";
					TagRenderer.writeAttribute(out, "ct", tableCt, false);

					// Repeats the outer table's accessibility attributes on the inner table, with
					// the same fallback from the description to the header text.
					if (pContext.getIs508()){
						StringBuffer							accessText = new StringBuffer();
						
						{
							if (!pAccessibilityDescription.equals(""))
						{
								accessText.append(pAccessibilityDescription  );
					}else{
								accessText.append(pHeaderText  );
					}
				}

						TagRenderer.writeAttribute(out, "t", accessText, true);

						int								colCnt = pColCount;
						TagRenderer.writeAttribute(out, "colCnt", colCnt, true);

						int								visibleRCnt = pVisibleRowCount;
						TagRenderer.writeAttribute(out, "visibleRCnt", visibleRCnt, true);

						int								rowCnt = pRowCount;
						TagRenderer.writeAttribute(out, "rowCnt", rowCnt, true);

						int								visibleFRow = pVisibleFirstRow;
						TagRenderer.writeAttribute(out, "visibleFRow", visibleFRow, true);

					}

					String							tableWidth = "100%";
					TagRenderer.writeAttribute(out, "width", tableWidth, false);

					String							summary = pSummary;
					if (!"".equals(summary)){
						TagRenderer.writeAttribute(out, "summary", summary, true);
			}

					// nmi is 1 for any selection mode other than NONE and 0 for NONE.
					if (pSelectionMode!=TableViewSelectionMode.NONE){
						int								nmi = 1;
						TagRenderer.writeAttribute(out, "nmi", nmi, false);
			}else{
						int								nmi = 0;
						TagRenderer.writeAttribute(out, "nmi", nmi, false);
			}

					if (_style_collector.length() > 0)
						TagRenderer.writeAttribute(out, "style", _style_collector, false);
				out.write(62);


					// When pHeaderRowVisible is true, pHeader must be non-null because its cells
					// are fetched unconditionally; the last argument is true when a width was set
					// and changes how the last header cell gets its width.
					if (pHeaderRowVisible){
						out.write("<thead");
						out.write(62);

						renderTableViewHeaderRowFragment( pControl, pContext, pId, 
								pDesign,
								pSelectionMode,
								pHeader.getHeaderCells(),
								pColCount,
								!pWidth.equals("")
								);

					}
					out.write("<tbody");
					out.write(62);

					// Rows are rendered in collection order; after each next(),
					// pRows.getCurrentIndex() supplies both the row index and the alternation
					// flag, which is true for even indexes, e.g. index 4 gives true and 5 gives
					// false. pId is passed as both the id and the table id.
					ListIterator iter = pRows.getListIterator();
					while(iter.hasNext()) {
						ITableViewRow pTableRow = (ITableViewRow)iter.next();
						renderTableViewRowFragment( pControl, pContext, pId, pId,
								pTableRow,
								pTableRow.getCells(),
								pRows.getCurrentIndex() % 2 == 0,
								pSelectionMode,
								pNavigationMode,
								pDesign,
								pRows.getCurrentIndex(),
								pRowCount,
								pVisibleFirstRow,
								pColCount
								);
					}
					// The footer follows the data rows inside the same inner table and receives
					// the whole row collection together with the paging state.
					if (pFooterVisible){
						renderTableViewFooterFragment(pControl, pContext, pId,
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
								pRowCount
								);

					}
					// The data table is closed before the 508 end marker, so the marker sits
					// inside the enclosing cell but outside the data table.
					out.write("</table>");
					// In 508 mode a focusable span with tp=END follows the data table, after the
					// table closes but before its enclosing cell does.
					if (pContext.getIs508()){
						out.write("<span");

						int								tabIndexValue = 0;
						TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);	

						int							tiValue = 0;
						TagRenderer.writeAttribute(out, "ti", tiValue, false);	

						String							endTp = "END";
						TagRenderer.writeAttribute(out, "tp", endTp, true);

						out.write(62);
						out.write("</span>");
					}
				out.write("</td>");
			out.write("</tr>");
		out.write("</table>");
	}

	/**
	 * Renders TableView title
	 * @param pControl control object associated with this renderer
	 * @param pContext current page context
	 * @param pDesign Table design
	 * @param pSelectionMode Selection mode of table
	 * @param pColCount Number of table columns
	 * @param pHeaderText Text of table header
	 * @param pIsTextTitle True, if table header only contains simple text, e.g. contents of HeaderText property
	 * @param pTitleContent Rendered table header content
	 * @param pHasTitleCaption True, if table header has title caption
	 * @param pTitleCaption Table title caption
	 */

	public void renderTableViewTitleFragment(	IUIElement				pControl,
											IPageContext			pContext,
											TableViewDesign			pDesign,
											TableViewSelectionMode	pSelectionMode,
											int						pColCount,
											String					pHeaderText,
											boolean					pIsTextTitle,
											IUIElement				pTitleContent,
											boolean					pHasTitleCaption,
											ICaption				pTitleCaption
											){
		// Writes one full-width row of the outer table that holds a nested single-cell table
		// containing the title.
		PrintWriter out = (PrintWriter)pContext.getWriter();

				out.write("<tr");
				out.write(62);
					out.write("<td");
					out.write(62);
						out.write("<table");
						TagRenderer.writeAttribute(out, "border", "0", false);
						TagRenderer.writeAttribute(out, "cellpadding", "0", false);
						TagRenderer.writeAttribute(out, "cellspacing", "0", false);
						TagRenderer.writeAttribute(out, "width", "100%", false);

					// The design whose ordinal value is 2 gets urSTbvHdrTransStd, any other design
					// gets urSTbvHdrStd, and a null design leaves the class buffer empty.
					StringBuffer designClass = new StringBuffer();
							{
								TableViewDesign tableViewDesign = pDesign;
								if (tableViewDesign != null)
								{
									switch (tableViewDesign.ordinalValue()){
										case 2:
											designClass.append("urSTbvHdrTransStd");
										break;

									default:
										designClass.append("urSTbvHdrStd");
									break;
								}
							}

						}
						TagRenderer.writeAttribute(out, "class", designClass, false);
						out.write(62);

							out.write("<tr");
							out.write(62);
								out.write("<td");
								TagRenderer.writeAttribute(out, "class", "urSTbvTit", false);
								TagRenderer.writeAttribute(out, "width", "100%", false);
								// nowrap is written as a bare attribute, which keeps the title
								// cell's content on one line.
								out.write(" nowrap");
								out.write(62);
									// Three cases: a plain-text title writes the header text as
									// given; a title caption writes only an empty nowrap span;
									// otherwise the htmlb table view's header renderer writes the
									// content inside a urFontStd span.
									if (pIsTextTitle){
										out.write(String.valueOf(pHeaderText));
									}else{
										if (pHasTitleCaption){
											out.write("<span");
												StringBuffer _style_collector = new StringBuffer();
												if (true){
													String  whiteSpace = "nowrap";
													_style_collector.append("white-space:"  );
													_style_collector.append(whiteSpace  );
													_style_collector.append(";"  );
									}


												if (_style_collector.length() > 0)
													TagRenderer.writeAttribute(out, "style", _style_collector, false);
											out.write(62);
											out.write("</span>");
										}else{
											out.write("<span");
											TagRenderer.writeAttribute(out, "class", "urFontStd", false);
											out.write(62);
											{
												com.torberel.htmlb.table.TableView tableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
												tableView.getHeaderRenderer().renderHeader(tableView, pContext);
											}
											out.write("</span>");
										}
									}
								out.write("</td>");
							out.write("</tr>");
						out.write("</table>");
					out.write("</td>");
				out.write("</tr>");

	}

	/**
	 * Renders TableView header row
	 * @param pControl control object associated with this renderer
	 * @param pContext current page context
	 * @param pTableId table ID
	 * @param pDesign Table design
	 * @param pSelectionMode Selection mode of table
	 * @param pHeaderCells Header cells (values)
	 * @param pColCount Number of table columns
	 */

	public void renderTableViewHeaderRowFragment(	IUIElement					pControl,
												IPageContext				pContext,
												String						pTableId,
												TableViewDesign				pDesign,
												TableViewSelectionMode		pSelectionMode,
												IURCollection				pHeaderCells,
												int							pColCount,
												boolean						pHasWidth
												){
		// Writes the column header row: a selection-column header first when selection is on, then
		// one header cell for each entry in pHeaderCells.
		PrintWriter out = (PrintWriter)pContext.getWriter();

			out.write("<tr");
			out.write(62);

				// The selection header exists whenever the mode is not NONE, matching the extra
				// cell that each data row adds, and it is fixed at 16px wide.
				if (pSelectionMode != TableViewSelectionMode.NONE){
					out.write("<th");
						StringBuffer _style_collector = new StringBuffer();

							{
								String selWidth = "16px";
								_style_collector.append("width:"  );
								_style_collector.append(selWidth  );
								_style_collector.append(";"  );
					}


						// Only MULTISELECTWITHOPTIONS makes this header cell focusable, and only
						// that mode gives it the selection-menu button.
						if (pSelectionMode == TableViewSelectionMode.MULTISELECTWITHOPTIONS){
							int					tabIndexValue = 0;
							TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);	

							int							tiValue = 0;
							TagRenderer.writeAttribute(out, "ti", tiValue, false);	

						}

						// The TRANSPARENT design gets urSTbvColHdrLvl1TransFirst and any other
						// design urSTbvColHdrLvl1First; this cell takes the First class because,
						// with selection on, the first data column gets Std instead.
						StringBuffer classValue;
							classValue = new StringBuffer();	
								if (pDesign == TableViewDesign.TRANSPARENT)
								{
									classValue.append("urSTbvColHdrLvl1TransFirst");
								}
								else
								{
									classValue.append("urSTbvColHdrLvl1First");
								}

							TagRenderer.writeAttribute(out, "class", classValue, false);
									
						if (_style_collector.length() > 0)
							TagRenderer.writeAttribute(out, "style", _style_collector, false);
					out.write(62);
						if (pSelectionMode == TableViewSelectionMode.MULTISELECTWITHOPTIONS){
							out.write("<button");
							TagRenderer.writeAttribute(out, "class", "urSTbvColHdrSelPopupIcon", false);
							TagRenderer.writeAttribute(out, "type", "button", false);

					// The menu button id is the table id plus _ur_selmenu; an empty table id
					// writes no id.
					String							menuId = pTableId + "_ur_selmenu";
					if (!"_ur_selmenu".equals(menuId)){
						TagRenderer.writeAttribute(out, "id", menuId, false);
			}

					String							menuTp = "MNU";
					TagRenderer.writeAttribute(out, "tp", menuTp, true);

							String clickHandler;
							// The click and the keydown handler are both taken from the
							// TABLEOPENSELECTMENU event, so the same script runs for mouse and
							// keyboard.
							clickHandler = pControl.getJSEventFunction(ClientEvent.TABLEOPENSELECTMENU, pContext);
							if (clickHandler != null && clickHandler.length() >0 )
							{
								pContext.write(" onclick=\"");
								pContext.write(clickHandler);
								pContext.write("\" ");
							}


							String keydownHandler;
							keydownHandler = pControl.getJSEventFunction(ClientEvent.TABLEOPENSELECTMENU, pContext);
							if (keydownHandler != null && keydownHandler.length() >0 )
							{
								pContext.write(" onkeydown=\"");
								pContext.write(keydownHandler);
								pContext.write("\" ");
							}


									
							out.write(62);
							out.write("</button>");
						}else{
							// Without the options mode the selection header shows only a
							// non-breaking space.
							out.write("&nbsp;");
						}
					out.write("</th>");
				}


				// Each header cell receives its position in the collection, the collection length
				// (used to choose the Last class) and the column count (used to choose the width
				// rule for the last column).
				ListIterator iter = pHeaderCells.getListIterator();
				while(iter.hasNext()) {
					ITableViewHeaderCell pHeaderCell = (ITableViewHeaderCell)iter.next();
					renderTableViewHeaderCellFragment( pControl, pContext, pTableId,
						pDesign,
						pSelectionMode, pHeaderCell,
						pHeaderCells.getCurrentIndex(),
						pHeaderCells.getLength(),
						pColCount,
						pHeaderCell.getId(),
						pHasWidth
						);
				}
			out.write("</tr>");
	}

	/**
	 * Renders TableView header cell
	 * @param pControl control object associated with this renderer
	 * @param pContext current page context
	 * @param pTableId table ID
	 * @param pDesign Table design
	 * @param pSelectionMode Selection mode of table
	 * @param pHeaderCell Header cell
	 * @param pCellIndex Index of header cell
	 * @param pLength Number of header cells
	 * @param pColCount Number of table columns
	 * @param pId ID
	 */

	public void renderTableViewHeaderCellFragment(	IUIElement					pControl,
													IPageContext				pContext,
													String						pTableId,
													TableViewDesign				pDesign,
													TableViewSelectionMode		pSelectionMode,
													ITableViewHeaderCell		pHeaderCell,
													int							pCellIndex,
													int							pLength,
													int							pColCount,
													String						pId,
													boolean						pHasWidth
													){

		// The code treats pCellIndex as zero-based (0 is the first cell, pColCount - 1 the last),
		// while the htmlb table view's current column is set to pCellIndex + 1; the header cell
		// renderer below is looked up with that same pCellIndex + 1.
		PrintWriter out = (PrintWriter)pContext.getWriter();
		((com.torberel.htmlb.table.TableView)pControl.getHtmlBControl()).setCurrentColumnIndex(pCellIndex+1);

		// A DISABLED sort state renders a plain header cell; any other state, null included, takes
		// the else branch and renders a sortable cell containing a nested title and sort-button
		// table.
		if (pHeaderCell.getSortState() == SortState.DISABLED)	{

			out.write("<th");

				StringBuffer _style_collector = new StringBuffer();
				String cellId = pHeaderCell.getId();
				if (!"".equals(cellId)){
					TagRenderer.writeAttribute(out, "id", cellId, false);
		}

				// tabindex 0 places the plain header cell in the page's sequential tab order.
				int								tabIndexValue = 0;
				TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);

				int							tiValue = 0;
				TagRenderer.writeAttribute(out, "ti", tiValue, false);

				String							tp = "HC";
				TagRenderer.writeAttribute(out, "tp", tp, true);

				// In 508 mode the caption and tooltip are written as t and tt when non-empty, and
				// cl always carries true or false from getIsClickable.
				if (pContext.getIs508()){

					String caption = pHeaderCell.getCaption();
					if (!"".equals(caption)){
						TagRenderer.writeAttribute(out, "t", caption, true);
			}

					String tooltip = pHeaderCell.getTooltip();
					if (!"".equals(tooltip)){
						TagRenderer.writeAttribute(out, "tt", tooltip, true);
			}
			
					boolean clickable = pHeaderCell.getIsClickable();
					TagRenderer.writeAttribute(out, "cl", String.valueOf(clickable), true);


				}
				// For the last column (e.g. index 3 when pColCount is 4), a table with a width
				// gets width="*", and without one the cell's own width is written as an attribute
				// even when empty; other columns put a non-empty width into the style instead.
				if (pCellIndex == pColCount-1){
					if(pHasWidth){
	
									String width = "*";
									TagRenderer.writeAttribute(out, "width", width, false);						
					}
					else{
									String width = pHeaderCell.getWidth();
									TagRenderer.writeAttribute(out, "width", width, false);
					}

				}else{
					String wdth = pHeaderCell.getWidth();
					if (!"".equals(wdth)){
						 _style_collector.append("width:"  );
					 _style_collector.append(wdth  );
					 _style_collector.append(";"  );
					}


				}
								
				// Wrapping true gives white-space:normal and false gives nowrap, so every plain
				// header cell states its wrap mode.
				if (pHeaderCell.getWrapping() == true){
						String  wrapping = "normal";
						_style_collector.append("white-space:"  );
						_style_collector.append(wrapping  );
						_style_collector.append(";"  );
				}else{
						String  wrapping = "nowrap";
						_style_collector.append("white-space:"  );
						_style_collector.append(wrapping  );
						_style_collector.append(";"  );
				}

					// Plain header cells use TABLEHEADERCELLCLICK, while sortable cells below use
					// TABLEHEADERCELLSORT for both the cell and its sort button.
					String										activateHandler = pControl.getJSEventFunction(ClientEvent.TABLEHEADERCELLCLICK, pContext);
					if (activateHandler != null && activateHandler.length() >0 )
					{
						pContext.write(" onclick=\"");
						pContext.write(activateHandler);
						pContext.write("\" ");
					}

				
				String tooltip = pHeaderCell.getTooltip();
				if (!"".equals(tooltip)){
					TagRenderer.writeAttribute(out, "title", tooltip, true);
				}
					
				// The class is urSTbvColHdrLvl1, then Trans for the TRANSPARENT design, then a
				// position suffix: index 0 gets First without a selection column and Std with one,
				// the last index gets Last, the rest Std. E.g. transparent, index 0, mode NONE
				// gives urSTbvColHdrLvl1TransFirst. A single header cell is index 0, so it never
				// gets Last.
				StringBuffer classValue = new StringBuffer();
				classValue.append("urSTbvColHdrLvl1");
				if (pDesign == TableViewDesign.TRANSPARENT)
				{
					classValue.append("Trans");
				}
							
				if (pCellIndex == 0)
				{
					if (pSelectionMode == TableViewSelectionMode.NONE)
					{
						classValue.append("First");
					} else {
						classValue.append("Std");
					} 
				}
				else if (pCellIndex == pLength - 1)
				{
					classValue.append("Last");
				}
				else
				{
					classValue.append("Std");
				}

				TagRenderer.writeAttribute(out, "class", classValue, false);						


						// Clickable header cells add cursor:hand to the style.
						if (pHeaderCell.getIsClickable() == true){
								String  clickable = "hand";
								_style_collector.append("cursor:"  );
								_style_collector.append(clickable  );
								_style_collector.append(";"  );
				}
							
							// Alignment depends on the ordinal value and the right-to-left flag: 0
							// adds left only in RTL; 4 adds left in RTL and right otherwise; 2
							// adds center; 3 and 7 add right only outside RTL; 5 adds justify; 8
							// adds right in RTL and left otherwise. Other ordinals and a null
							// alignment add nothing.
							CellHAlign ourHAlign = pHeaderCell.getHAlign();
							if (ourHAlign != null)
							{
								switch (ourHAlign.ordinalValue())
								{


									case 0:
										if (pContext.getIsRTL())
										{
										String  textAlign = "left";
										_style_collector.append("text-align:"  );
										_style_collector.append(textAlign  );
										_style_collector.append(";"  );
						}
									break;

									case 4:
										if (pContext.getIsRTL())
										{
										String  textAlign = "left";
										_style_collector.append("text-align:"  );
										_style_collector.append(textAlign  );
										_style_collector.append(";"  );
						}else{
										String  textAlign = "right";
										_style_collector.append("text-align:"  );
										_style_collector.append(textAlign  );
										_style_collector.append(";"  );
						}
									break;

									case 2:
									{
										String  textAlign = "center";
										_style_collector.append("text-align:"  );
										_style_collector.append(textAlign  );
										_style_collector.append(";"  );
									}
									break;

									case 3:
										if (!pContext.getIsRTL())
										{
										String  textAlign = "right";
										_style_collector.append("text-align:"  );
										_style_collector.append(textAlign  );
										_style_collector.append(";"  );
						}
									break;

									case 5:
									{
										String  textAlign = "justify";
										_style_collector.append("text-align:"  );
										_style_collector.append(textAlign  );
										_style_collector.append(";"  );
									}
									break;

									case 7:
										if (!pContext.getIsRTL())
										{
										String  textAlign = "right";
										_style_collector.append("text-align:"  );
										_style_collector.append(textAlign  );
										_style_collector.append(";"  );
						}
									break;

									case 8:
										if (pContext.getIsRTL())
										{
										String  textAlign = "right";
										_style_collector.append("text-align:"  );
										_style_collector.append(textAlign  );
										_style_collector.append(";"  );
						}else{
										String  textAlign = "left";
										_style_collector.append("text-align:"  );
										_style_collector.append(textAlign  );
										_style_collector.append(";"  );
						}
									break;
				}
			}


					// The style is written after every declaration, including alignment, has been
					// collected, just before the tag closes.
					if (_style_collector.length() > 0)
						TagRenderer.writeAttribute(out, "style", _style_collector, false);
				out.write(62);
					// The content follows the title rule: a text header writes the caption, a
					// header caption writes an empty nowrap span, and otherwise the htmlb header
					// cell renderer for column pCellIndex + 1 writes inside a urFontStd span.
					if (pHeaderCell.getIsTextHeader()){
						out.write(String.valueOf(pHeaderCell.getCaption()));
					}else{
						if (pHeaderCell.getHasHeaderCaption()){
							out.write("<span");
								_style_collector = new StringBuffer();
								if (true){
									String  whiteSpace = "nowrap";
									_style_collector.append("white-space:"  );
									_style_collector.append(whiteSpace  );
									_style_collector.append(";"  );
					}


								if (_style_collector.length() > 0)
									TagRenderer.writeAttribute(out, "style", _style_collector, false);
							out.write(62);
							out.write("</span>");
						}else{
							out.write("<span");
							TagRenderer.writeAttribute(out, "class", "urFontStd", false);
							out.write(62);
							{
								com.torberel.htmlb.table.TableView tableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
								tableView.getHeaderCellRenderer(pCellIndex+1).renderHeaderCell(pCellIndex+1, tableView, pContext);
							}
							out.write("</span>");
						}
					}

				out.write("</th>");
			}
			else{
			// Sortable header: the th carries the sort handler and the position class, and
			// contains a one-row table whose first cell holds the title and whose second holds the
			// sort button.
			out.write("<th");

				StringBuffer _style_collector = new StringBuffer();
				String										tp = "HC";
				TagRenderer.writeAttribute(out, "tp", tp, true);
				if (pContext.getIs508()){
					String caption = pHeaderCell.getCaption();
					if (!"".equals(caption)){
						TagRenderer.writeAttribute(out, "t", caption, true);
					}
					String tooltip = pHeaderCell.getTooltip();
					if (!"".equals(tooltip)){
						TagRenderer.writeAttribute(out, "tt", tooltip, true);
					}

					boolean clickable = pHeaderCell.getIsClickable();
					TagRenderer.writeAttribute(out, "cl", String.valueOf(clickable), true);
							
					// In 508 mode the sort state goes out as st by ordinal value: 1 gives 4, 2
					// gives 2, 3 gives 3, and any other ordinal or a null state writes no st.
					// sortCode is declared in case 1, but the whole switch block is one scope, so
					// cases 2 and 3 assign it before use.
					SortState sortState = pHeaderCell.getSortState();
					if (sortState != null)
					{
						switch (sortState.ordinalValue())
						{
							case 1:
								int sortCode = 4;
								TagRenderer.writeAttribute(out, "st", sortCode, true);
							break;

							case 2:
								sortCode = 2;
								TagRenderer.writeAttribute(out, "st", sortCode, true);
							break;

							case 3:
								sortCode = 3;
								TagRenderer.writeAttribute(out, "st", sortCode, true);
							break;
						}
					}
				}

				String cellId = pHeaderCell.getId();
				if (!"".equals(cellId)){
					TagRenderer.writeAttribute(out, "id", cellId, false);
				}

								String										activateHandler = pControl.getJSEventFunction(ClientEvent.TABLEHEADERCELLSORT, pContext);
								if (activateHandler != null && activateHandler.length() >0 )
								{
									pContext.write(" onclick=\"");
									pContext.write(activateHandler);
									pContext.write("\" ");
								}



				int								tabIndexValue = 0;
				TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);

				int							tiValue = 0;
				TagRenderer.writeAttribute(out, "ti", tiValue, false);

				// Here the last column always gets width="*", whether or not the table has a
				// width; other columns follow the same non-empty width style rule as the plain
				// branch.
				if (pCellIndex == pColCount-1){
					String width = "*";
					TagRenderer.writeAttribute(out, "width", width, false);
				}
				else{
					String wdth = pHeaderCell.getWidth();
					if (!"".equals(wdth)){
						 _style_collector.append("width:"  );
					 _style_collector.append(wdth  );
					 _style_collector.append(";"  );
					}
				}
				
				String tooltip = pHeaderCell.getTooltip();
				if (!"".equals(tooltip)){
					TagRenderer.writeAttribute(out, "title", tooltip, true);
				}
								
				// The position class is built exactly as in the plain branch, so a change to one
				// branch needs the same change in the other.
				StringBuffer classValue = new StringBuffer();
				classValue.append("urSTbvColHdrLvl1");
				if (pDesign == TableViewDesign.TRANSPARENT)
				{
					classValue.append("Trans");
				}
							
				if (pCellIndex == 0)
				{
					if (pSelectionMode == TableViewSelectionMode.NONE)
					{
						classValue.append("First");
					} else {
						classValue.append("Std");
					} 
				}
				else if (pCellIndex == pLength - 1)
				{
					classValue.append("Last");
				}
				else
				{
					classValue.append("Std");
				}

				TagRenderer.writeAttribute(out, "class", classValue, false);						



					if (pHeaderCell.getIsClickable() == true){
							String  clickable = "hand";
							_style_collector.append("cursor:"  );
							_style_collector.append(clickable  );
							_style_collector.append(";"  );
			}	

					if (_style_collector.length() > 0)
						TagRenderer.writeAttribute(out, "style", _style_collector, false);
			// This closes the th tag; the nested table that follows holds the title and the sort
			// button.
			out.write(62);
				out.write("<table");
				TagRenderer.writeAttribute(out, "cellpadding", "0", false);
				TagRenderer.writeAttribute(out, "cellspacing", "0", false);
				TagRenderer.writeAttribute(out, "width", "100%", false);
				out.write(62);
			out.write("<tr");
			out.write(62);
				out.write("<td");
				// The title cell is given 100% of the nested table's width and sits next to the
				// sort-icon cell.
				TagRenderer.writeAttribute(out, "class", "urSTbvColHdrTtl", false);
				TagRenderer.writeAttribute(out, "width", "100%", false);

				// A new buffer collects the title cell's own style, separate from the th style
				// that has already been written.
				_style_collector = new StringBuffer();
										// Alignment follows the plain header's ordinal and RTL
										// rules for ordinals 0, 2, 3, 4 and 5, but ordinals 7 and
										// 8 add nothing here; the wrap mode is then appended as in
										// the plain branch.
										CellHAlign ourHAlign = pHeaderCell.getHAlign();
										if (ourHAlign != null)
										{
											switch (ourHAlign.ordinalValue())
										{


											case 0:
												if (pContext.getIsRTL())
												{
												String  textAlign = "left";
												_style_collector.append("text-align:"  );
												_style_collector.append(textAlign  );
												_style_collector.append(";"  );
								}
											break;

											case 4:
												if (pContext.getIsRTL())
												{
												String  textAlign = "left";
												_style_collector.append("text-align:"  );
												_style_collector.append(textAlign  );
												_style_collector.append(";"  );
								}else{
												String  textAlign = "right";
												_style_collector.append("text-align:"  );
												_style_collector.append(textAlign  );
												_style_collector.append(";"  );
								}
											break;

											case 2:
											{
												String  textAlign = "center";
												_style_collector.append("text-align:"  );
												_style_collector.append(textAlign  );
												_style_collector.append(";"  );
											}
											break;

											case 3:
												if (!pContext.getIsRTL())
												{
												String  textAlign = "right";
												_style_collector.append("text-align:"  );
												_style_collector.append(textAlign  );
												_style_collector.append(";"  );
								}
											break;

											case 5:
											{
												String  textAlign = "justify";
												_style_collector.append("text-align:"  );
												_style_collector.append(textAlign  );
												_style_collector.append(";"  );
											}
											break;
						}
					}


					if (pHeaderCell.getWrapping() == true){
							String  wrapping = "normal";
							_style_collector.append("white-space:"  );
							_style_collector.append(wrapping  );
							_style_collector.append(";"  );
			}else{
							String  wrapping = "nowrap";
							_style_collector.append("white-space:"  );
							_style_collector.append(wrapping  );
							_style_collector.append(";"  );
			}

				if (_style_collector.length() > 0)
					TagRenderer.writeAttribute(out, "style", _style_collector, false);
			out.write(62);
									// A header caption here writes an empty nobr element instead
									// of the nowrap span that the plain branch uses.
									if (pHeaderCell.getIsTextHeader())
									{
										out.write(String.valueOf(pHeaderCell.getCaption()));
									} else {
										if (pHeaderCell.getHasHeaderCaption()) {
										out.write("<nobr");
										out.write(62);
										out.write("</nobr>");
								} else {
										out.write("<span");
										TagRenderer.writeAttribute(out, "class", "urFontStd", false);
										out.write(62);
										{
									com.torberel.htmlb.table.TableView tableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
									tableView.getHeaderCellRenderer(pCellIndex+1).renderHeaderCell(pCellIndex+1, tableView, pContext);
							}
										out.write("</span>");
								}
							}
			out.write("</td>");

				// The second cell of the nested table holds the sort button.
				out.write("<td");
				TagRenderer.writeAttribute(out, "class", "urSTbvSortIconCell", false);
				out.write(62);
					out.write("<button");
					TagRenderer.writeAttribute(out, "type", "button", false);

				// In 508 mode the sort button gets tabindex -1, which takes it out of sequential
				// tab navigation, while the header cell itself keeps tabindex 0.
				if (pContext.getIs508()){
					int disabledTabIndexValue = -1;
					TagRenderer.writeAttribute(out, "tabindex", disabledTabIndexValue, false);

					int disabledTiValue = -1;
					TagRenderer.writeAttribute(out, "ti", disabledTiValue, false);
				}
					{
						// The sort icon class is chosen by ordinal: 2 gives urSTbvIconSortAsc, 3
						// urSTbvIconSortDesc, any other urSTbvIconUnsorted; a null state leaves
						// the class empty.
						StringBuffer sortIconClass = new StringBuffer();
						SortState sortState = pHeaderCell.getSortState();
						if (sortState != null)
						{
							switch (sortState.ordinalValue())
							{
								case 2:
									sortIconClass.append("urSTbvIconSortAsc");																		
								break;

								case 3:
									sortIconClass.append("urSTbvIconSortDesc");																			
								break;
								default:
								sortIconClass.append("urSTbvIconUnsorted");
							}
						} 
						TagRenderer.writeAttribute(out, "class", sortIconClass, false);
					}
										// The sort button uses the same TABLEHEADERCELLSORT script
										// as the header cell that contains it.
										activateHandler = pControl.getJSEventFunction(ClientEvent.TABLEHEADERCELLSORT, pContext);
										if (activateHandler != null && activateHandler.length() >0 )
										{
											pContext.write(" onclick=\"");
											pContext.write(activateHandler);
											pContext.write("\" ");
										}



					out.write(62);
					out.write("</button>");

				out.write("</td>");
			out.write("</tr>");
				out.write("</table>");
			out.write("</th>");
		}
	}

	/**
	 * Renders TableView data row
	 * @param pControl control object associated with this renderer
	 * @param pContext current page context
	 * @param pId ID
	 * @param pTableId table ID
	 * @param pRow row object
	 * @param pCells Cell collection of row
	 * @param pOddRow True, if row is odd
	 * @param pSelectionMode Selection mode of table
	 * @param pNavigationMode Table navigation mode
	 * @param pDesign Table design
	 * @param pIndex Index of row
	 * @param pRowCount Number of table (data) rows
	 * @param pVisibleFirstRow First fisible row
	 * @param pColCount Number of table columns
	 */

	public void renderTableViewRowFragment(	IUIElement					pControl,
											IPageContext				pContext,
											String						pId,
											String						pTableId,
											ITableViewRow				pRow,
											IURCollection				pCells,
											boolean						pOddRow,
											TableViewSelectionMode		pSelectionMode,
											TableViewNavigationMode		pNavigationMode,
											TableViewDesign				pDesign,
											int							pIndex,
											int							pRowCount,
											int							pVisibleFirstRow,
											int							pColCount
											){
		// The htmlb table view's current row is set to the row's own index first, because the
		// hidden input written by the checkbox fragment reads it back from the table view.
		PrintWriter out = (PrintWriter)pContext.getWriter();
		((com.torberel.htmlb.table.TableView)pControl.getHtmlBControl()).setCurrentRowIndex(pRow.getIndex());

				// rr carries pIndex, the position passed in by the caller, while the current row
				// index set above comes from pRow.getIndex().
				out.write("<tr");
				int					rowNumber = pIndex;
				TagRenderer.writeAttribute(out, "rr", rowNumber, false);

				out.write(62);
					// The selection cell is added whenever selection is on, so each such row has
					// one more cell than its data cells; it is 16px wide and focusable.
					if (pSelectionMode != TableViewSelectionMode.NONE){
						out.write("<td");
						TagRenderer.writeAttribute(out, "align", "center", false);
							StringBuffer _style_collector = new StringBuffer();
								{
									String	selWidth = "16px";
									_style_collector.append("width:"  );
									_style_collector.append(selWidth  );
									_style_collector.append(";"  );
					}


				int					tabIndexValue = 0;
				TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);	

				int							tiValue = 0;
				TagRenderer.writeAttribute(out, "ti", tiValue, false);

				// The class is urBorderBox urSTbvCell, plus Alt for design ordinal 1 on flagged
				// rows or Trans for ordinal 2, followed in every case by First urSTbvCellFirstSel;
				// e.g. ordinal 1 with pOddRow true gives urBorderBox urSTbvCellAltFirst
				// urSTbvCellFirstSel.
				StringBuffer classValue = new StringBuffer();
				classValue.append("urBorderBox urSTbvCell");
								
				TableViewDesign tableViewDesign = pDesign;
				if (tableViewDesign != null) {
					switch (tableViewDesign.ordinalValue())
					{
						case 1:
						if (pOddRow)
							classValue.append("Alt");
							break;

						case 2:
							classValue.append("Trans");
							break;								
				}
			}

				classValue.append("First urSTbvCellFirstSel");

				TagRenderer.writeAttribute(out, "class", classValue, false);


			if (_style_collector.length() > 0)
				TagRenderer.writeAttribute(out, "style", _style_collector, false);
			out.write(62);

			// The selection control is drawn only while pVisibleFirstRow + pIndex does not exceed
			// pRowCount; e.g. first visible row 21, index 5 and 25 rows give 26, so the cell gets
			// just &nbsp;.
			if  ( (pVisibleFirstRow + pIndex) <= pRowCount)
			{
// selection controls only the nonempty row 
				if (pSelectionMode == TableViewSelectionMode.SINGLESELECT)
				{
					// SINGLESELECT gets a radio button and every other non-NONE mode a checkbox.
					// The row position goes in as pRowIndex and the row's own index as pIndex, the
					// tooltip is empty, and pId fills both the id and the name argument.
					renderTableViewRadioButtonFragment( pControl, pContext, pId, pTableId,
					pIndex,
					pRow.getIndex(),
					pId,
					pRow.getIsSelected(),
					pRow.getIsSelectable(),
					"",
					pRow.getRowDescription()
					);
				}
				else
				{
					renderTableViewCheckBoxFragment( pControl, pContext, pId,
					pTableId,
					pIndex,
					pRow.getIndex(),
					pId,
					pRow.getIsSelected(),
					pRow.getIsSelectable(),
					"",
					pRow.getRowDescription()
					);
				}
			} else {
					out.write("&nbsp;");		
			}

					out.write("</td>");
			}
			// Standard rows render each cell through renderTableViewCellFragment; any other row is
			// handed to the htmlb row renderer for row pIndex + 1, which writes between this row's
			// tr tags.
			if (pRow.getIsStandardRow())
			{
			ListIterator iter = pCells.getListIterator();
			while(iter.hasNext()) {
				ITableViewCell pRowCell = (ITableViewCell)iter.next(); 
				renderTableViewCellFragment( pControl, pContext,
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
											pColCount
											);
			}
			}else{
				com.torberel.htmlb.table.TableView tableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
				tableView.getRowRenderer((pIndex+1)).renderRow(pIndex+1,tableView, pContext);		
			}
				out.write("</tr>");
	}

	/**
	 * Renders TableView cell
	 * @param pControl control object associated with this renderer
	 * @param pContext current page context
	 * @param pTableId table ID
	 * @param pCell TableView cell
	 * @param pOddRow Is row odd?
	 * @param pSelectionMode Selection mode of table
	 * @param pNavigationMode Table navigation mode
	 * @param pDesign Table design
	 * @param pIndex Index of cell
	 * @param pLength Length of parent collection
	 * @param pRowIndex Index of parent row
	 * @param pIsSelected Is row selected?
	 * @param pColCount Number of table columns
	 */

	public void renderTableViewCellFragment(	IUIElement					pControl,
												IPageContext				pContext,
												String						pTableId,
												ITableViewCell				pCell,
												boolean						pOddRow,
												TableViewSelectionMode		pSelectionMode,
												TableViewNavigationMode		pNavigationMode,
												TableViewDesign				pDesign,
												int							pIndex,
												int							pLength,
												int							pRowIndex,
												boolean						pIsSelected,
												int							pColCount
												){

		// The htmlb table view's current column is set to pIndex + 1 before the cell content
		// renders, as in the header cell fragment.
		PrintWriter out = (PrintWriter)pContext.getWriter();
		((com.torberel.htmlb.table.TableView)pControl.getHtmlBControl()).setCurrentColumnIndex(pIndex+1);

			out.write("<td");
				String activateHandler;

				StringBuffer _style_collector = new StringBuffer();

				// The last column (pIndex equal to pColCount - 1) gets width="*" and ignores its
				// own width; other cells write a non-empty width into the style. pIndex counts
				// data cells only, because the selection cell is written separately by the row
				// fragment.
				if (pIndex == pColCount - 1){
					String width = "*";
					TagRenderer.writeAttribute(out, "width", width, false);

				}

				else{
					String wdth = pCell.getWidth();
					if (!"".equals(wdth))
					{
					_style_collector.append("width:"  );
					_style_collector.append(wdth  );
					_style_collector.append(";"  );
					}
				}

				// Clickable cells add cursor:hand and then cursor:pointer; CSS keeps the last
				// declaration a browser accepts, so pointer applies wherever it is recognised.
				if (pCell.getIsClickable() == true)
				
				{
					String  handCursor = "hand";
					_style_collector.append("cursor:"  );
					_style_collector.append(handCursor  );
					_style_collector.append(";"  );

					String  pointerCursor = "pointer";
					_style_collector.append("cursor:"  );
					_style_collector.append(pointerCursor  );
					_style_collector.append(";"  );

				}

				// The cell's click handler comes from TABLECELLCLICK and is written only when
				// non-empty.
				activateHandler = pControl.getJSEventFunction(ClientEvent.TABLECELLCLICK, pContext);
				if (activateHandler != null && activateHandler.length() >0 )
				{
					pContext.write(" onclick=\"");
					pContext.write(activateHandler);
					pContext.write("\" ");
				}

				// A non-empty tooltip becomes the cell's title attribute.
				String tooltip = pCell.getTooltip();
				if (!"".equals(tooltip)){
					TagRenderer.writeAttribute(out, "title", tooltip, true);
				}
		
				// Alignment follows the sortable header title's rules: ordinal 0 adds left only in
				// RTL; 4 adds left in RTL and right otherwise; 2 center; 3 right outside RTL; 5
				// justify. Other ordinals and a null alignment add nothing.
				CellHAlign tmpCellHAlign = pCell.getHAlign();

				if (tmpCellHAlign != null)
				{

					{
					switch (tmpCellHAlign.ordinalValue())
					{
						case 0:
							if (pContext.getIsRTL())
							{
							String  textAlign = "left";
							_style_collector.append("text-align:"  );
							_style_collector.append(textAlign  );
							_style_collector.append(";"  );
				}

						break;

						case 4:
							if (pContext.getIsRTL())
							{
							String  textAlign = "left";
							_style_collector.append("text-align:"  );
							_style_collector.append(textAlign  );
							_style_collector.append(";"  );
				}else{
							String  textAlign = "right";
							_style_collector.append("text-align:"  );
							_style_collector.append(textAlign  );
							_style_collector.append(";"  );
				}
						break;

						case 2:
						{
							String  textAlign = "center";
							_style_collector.append("text-align:"  );
							_style_collector.append(textAlign  );
							_style_collector.append(";"  );
						}
						break;

						case 3:
							if (!pContext.getIsRTL())
							{
							String  textAlign = "right";
							_style_collector.append("text-align:"  );
							_style_collector.append(textAlign  );
							_style_collector.append(";"  );
				}
						break;

						case 5:
						{
							String  textAlign = "justify";
							_style_collector.append("text-align:"  );
							_style_collector.append(textAlign  );
							_style_collector.append(";"  );
						}
						break;
				}
						}
				}

				CellVAlign tmpCellVAlign = pCell.getVAlign();
				// valign is written for any value other than MIDDLE, using the enum's string form.
				if (tmpCellVAlign != CellVAlign.MIDDLE)
				{
					TagRenderer.writeAttribute(out, "valign", String.valueOf(tmpCellVAlign), false);
				}

				// colspan and rowspan are written only when they differ from 1, which is their
				// HTML default.
				if (pCell.getColspan() != 1)
				{
					int colspan = pCell.getColspan();
					if (colspan != 1)
					{
						TagRenderer.writeAttribute(out, "colspan", colspan, false);
					}
				}

				if (pCell.getRowspan() != 1)
				{
					int rowspan = pCell.getRowspan();
					if (rowspan != 1)
					{
						TagRenderer.writeAttribute(out, "rowspan", rowspan, false);
					}
				}
 
				// Every data cell gets ti 0 and tabindex 0, which places it in the tab order.
				int tiValue = 0;
				TagRenderer.writeAttribute(out, "ti", tiValue, false);

				int tabIndexValue = 0;
				TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);	

				// In 508 mode the cell lists its header cell ids in headers when non-empty, writes
				// colIndex from its position in the row, and writes rowIndex unless the caller
				// passed -1.
				if (pContext.getIs508())
				{

					String headers = pCell.getHeaderCellIds();
					if (!"".equals(headers))
					{
						TagRenderer.writeAttribute(out, "headers", headers, false);
					}

					int colIndex = pIndex;
						TagRenderer.writeAttribute(out, "colIndex", colIndex, true);

					if (pRowIndex != -1)
					{
						int rowIndex = pRowIndex; 
						TagRenderer.writeAttribute(out, "rowIndex", rowIndex, true);
					}
				}

				// The class is urBorderBox urSTbvCell, then Alt (design ordinal 1 on flagged rows)
				// or Trans (ordinal 2), then a position suffix: index 0 gets First without a
				// selection column and Std with one, the last index Last, the rest Std. E.g.
				// ordinal 1, flag true, index 2 of 5 gives urBorderBox urSTbvCellAltStd.
				StringBuffer classValue = new StringBuffer();
				classValue.append("urBorderBox urSTbvCell");
								
				TableViewDesign tableViewDesign = pDesign;
				if (tableViewDesign != null)
				{
					switch (tableViewDesign.ordinalValue())
					{
						case 1:
							if (pOddRow)
							{
								classValue.append("Alt");
							}
							break;

						case 2:
							classValue.append("Trans");
							break;
					}
				}

				if (pIndex == 0)
				{
					if (pSelectionMode == TableViewSelectionMode.NONE)
					{
						classValue.append("First");
					} else {
						classValue.append("Std");
					} 
				}
				else if (pIndex == pLength - 1)
				{
					classValue.append("Last");
				}
				else
				{
					classValue.append("Std");
				}


						// Any colour other than STANDARD appends a space and then a class pair
						// chosen by ordinal value 1 to 20; any other ordinal, or a null colour,
						// leaves only that space.
						if (pCell.getSemanticColor() != TableViewCellSemanticColor.STANDARD){

				classValue.append(" ");


						TableViewCellSemanticColor tableViewCellSemanticColor = pCell.getSemanticColor();
						if (tableViewCellSemanticColor != null)
						{
							switch (tableViewCellSemanticColor.ordinalValue())
							{


								case 1:
									classValue.append("urNeg urNegIconBar");
								break;

								case 2:
									classValue.append("urPos urPosIconBar");
								break;

								case 3:
									classValue.append("urTot urTotIconBar");
								break;

								case 4:
									classValue.append("urSubtot urSubtotIconBar");
								break;

								case 5:
									classValue.append("urSubtotLight urSubtotLightIconBar");
								break;

								case 6:
									classValue.append("urBadDark urBadDarkIconBar");
								break;

								case 7:
									classValue.append("urBadMedium urBadMediumIconBar");
								break;

								case 8:
									classValue.append("urBadLight urBadLightIconBar");
								break;

								case 9:
									classValue.append("urCritDark urCritDarkIconBar");
								break;

								case 10:
									classValue.append("urCritMedium urCritMediumIconBar");
								break;

								case 11:
									classValue.append("urCritLight urCritLightIconBar");
								break;

								case 12:
									classValue.append("urGoodDark urGoodDarkIconBar");
								break;

								case 13:
									classValue.append("urGoodMedium urGoodMediumIconBar");
								break;

								case 14:
									classValue.append("urGoodLight urGoodLightIconBar");
								break;

								case 15:
									classValue.append("urGrpHL urGrpHLIconBar");
								break;

								case 16:
									classValue.append("urGrpHLLight urGrpHLLightIconBar");
								break;

								case 17:
									classValue.append("urKeyMedium urKeyMediumIconBar");
								break;

								case 18:
									classValue.append("urGrpLvl1 urGrpLvl1IconBar");
								break;

								case 19:
									classValue.append("urGrpLvl2 urGrpLvl2IconBar");
								break;

								case 20:
									classValue.append("urGrpLvl3 urGrpLvl3IconBar");
								break;
						}
					}
	}
				// EDIT cells append urSTbvCellEdit after any colour classes.
				if (pCell.getCellType() == TableViewCellType.EDIT)
					{
				classValue.append(" ");
				classValue.append("urSTbvCellEdit");
				}
				TagRenderer.writeAttribute(out, "class", classValue, false);


				// A row with a single cell (index 0 and length 1) outside the TRANSPARENT design
				// gets a solid 1px border on its right edge, or on its left edge in right-to-left
				// pages.
				if (pIndex == pLength-1 && pIndex == 0 && pDesign != TableViewDesign.TRANSPARENT){
					if (pContext.getIsRTL())
					{
					String  border = "solid 1px";
					_style_collector.append("border-left:"  );
					_style_collector.append(border  );
					_style_collector.append(";"  );
					}
					else
					{
					String  border = "solid 1px";
					_style_collector.append("border-right:"  );
					_style_collector.append(border  );
					_style_collector.append(";"  );
					}
			}
					if (_style_collector.length() > 0)
						TagRenderer.writeAttribute(out, "style", _style_collector, false);
			out.write(62);

		// Content is looked up in the htmlb table view's coordinates: row = the cell's current row
		// + first visible row - 1, col = the cell's current column. E.g. current row 3 and first
		// visible row 11 give row 13. The cast requires pCell to be a TableViewCell.
		com.torberel.htmlb.table.TableView tableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
		int row = ((TableViewCell)pCell).getCurrentRow() + tableView.getVisibleFirstRow()-1;
		int col = ((TableViewCell)pCell).getCurrentColumn();	

		// The htmlb table view is pushed as the current form's event modifier while the cell
		// content renders and popped right after, so the push and the pop must stay paired around
		// the content.
		pContext.getCurrentForm().pushEventModifier(tableView); 

		// Rows up to the row count get content from the cell renderer for that position; in an
		// empty table only cell (1,1) shows the empty-table text, rendered as a TextView, and
		// every other cell past the data stays empty.
		if (row<=tableView.getRowCount())
		{
			ICellRenderer myCellRenderer = tableView.getCellRenderer(row,col);
			myCellRenderer.renderCell(row, col, tableView, pContext);
		}
		else if (tableView.getRowCount() == 0 && row == 1 && col == 1 && tableView.getEmptyTableText() != null ) 
		{
			TextView emptyText = new TextView(tableView.getEmptyTableText());
			pContext.render(emptyText);
		}

		pContext.getCurrentForm().popEventModifier();

			out.write("</td>");
	}

	/**
	 * Renders TableView footer including pagination and line indicator or contents of footer template
	 * @param pControl control object associated with this renderer
	 * @param pContext Current page context
	 * @param pTableId table ID
	 * @param pColCount Number of table columns
	 * @param pDesign Table design
	 * @param pRows data row collection
	 * @param pNavigationMode Table navigation mode
	 * @param pInvisibleDataBefore True, if table contains scrolled rows before
	 * @param pInvisibleDataAfter True, if table contains scrolled rows after
	 * @param pIsStandardFooter True, if table footer has standard component layout (pagination, line indicator)
	 * @param pFooterContent Rendered table footer content
	 * @param pVisibleFirstRow First visible row
	 * @param pVisibleRowCount VisibleRowCount
	 * @param pRowCount Row count
	 */

	public void renderTableViewFooterFragment(	IUIElement				pControl,
												IPageContext			pContext,
												String					pTableId,
												int						pColCount,
												TableViewDesign			pDesign,
												IURCollection			pRows,
												TableViewNavigationMode	pNavigationMode,
												boolean					pInvisibleDataBefore,
												boolean					pInvisibleDataAfter,
												boolean					pIsStandardFooter,
												IUIElement				pFooterContent,
												int						pVisibleFirstRow,
												int						pVisibleRowCount,
												int						pRowCount
												){
		// Opens the footer section with one row holding a single cell, which contains a nested
		// table.
		PrintWriter out = (PrintWriter)pContext.getWriter();

				out.write("<tfoot");
				out.write(62);
					out.write("<tr");
					out.write(62);
						out.write("<td");
						out.write(" nowrap");
						// colspan is pColCount + 1 and is written unless it equals 1, i.e. unless
						// the column count is 0; e.g. 5 columns give colspan="6".
						int colSpan = pColCount + 1;

						if (colSpan!= 1)
						{
							TagRenderer.writeAttribute(out, "colspan", colSpan, false);
						}
						// The footer cell class is urSTbvFtrCell, with Trans appended for the
						// TRANSPARENT design.
						StringBuffer classValue = new StringBuffer();
						classValue.append("urSTbvFtrCell");
						if (pDesign == TableViewDesign.TRANSPARENT)
						{
							classValue.append("Trans");
						}
						TagRenderer.writeAttribute(out, "class", classValue, false);
						out.write(62);
							out.write("<table");
							TagRenderer.writeAttribute(out, "border", "0", false);
							TagRenderer.writeAttribute(out, "cellpadding", "0", false);
							TagRenderer.writeAttribute(out, "cellspacing", "0", false);
							TagRenderer.writeAttribute(out, "class", "urSTbvFtrStd", false);
							out.write(62);
								out.write("<tr");
								out.write(62);
								// A standard footer is one row of three cells: the navigation
								// buttons, a spacer 100% wide, and the line or page indicator. Any
								// other footer is filled by the htmlb footer renderer in a single
								// cell.
								if (pIsStandardFooter){
										renderTableViewPaginationFragment(pControl, pContext, pTableId,
											pNavigationMode,
											pInvisibleDataBefore,
											pInvisibleDataAfter
											);
									out.write("<td");
										TagRenderer.writeAttribute(out, "style", "width: 100%", false);
									out.write(62);
										out.write("&nbsp;");
									out.write("</td>");

								renderTableViewLineIndicatorFragment(pControl, pContext, pVisibleFirstRow, pVisibleRowCount, pNavigationMode, pRowCount); 
								}else{

									out.write("<td");
									out.write(62);
									{
											com.torberel.htmlb.table.TableView tableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
											tableView.getFooterRenderer().renderFooter(tableView, pContext);
										}
									out.write("</td>");
							}
								out.write("</tr>");
							out.write("</table>");
						out.write("</td>");
					out.write("</tr>");
	}

	/**
	 * Renders TableView pagination in footer
	 * @param pControl control object associated with this renderer
	 * @param pContext Current page context
	 * @param pTableId table ID
	 * @param pNavigationMode Table navigation mode
	 * @param pInvisibleDataBefore True, if table contains scrolled rows before
	 * @param pInvisibleDataAfter True, if table contains scrolled rows after
	 */

	public void renderTableViewPaginationFragment(	IUIElement				pControl,
												IPageContext			pContext,
												String					pTableId,
												TableViewNavigationMode	pNavigationMode,
												boolean					pInvisibleDataBefore,
												boolean					pInvisibleDataAfter
												){
		// Writes one cell of image buttons; each image's src is the context's space gif, and its
		// class and tp value tell the buttons apart.
		PrintWriter out = (PrintWriter)pContext.getWriter();

						out.write("<td");
						TagRenderer.writeAttribute(out, "class", "urSTbvPagInd", false);

						out.write(" nowrap");
						out.write(62);

							// With rows hidden before the visible range, the top and previous-page
							// buttons, plus a previous-line button in BYLINE mode, are enabled;
							// each gets the same script for onclick and onkeydown.
							if (pInvisibleDataBefore){

			
							out.write("<img");
							TagRenderer.writeAttribute(out, "border", "0", false);

							TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnTop", false);

							TagRenderer.writeAttribute(out, "tabindex", "0", false);

							TagRenderer.writeAttribute(out, "ti", "0", false);
							String									topSrc = pContext.getSpaceGif();
							TagRenderer.writeAttribute(out, "src", topSrc, true);

						String									topTp = "TOPBTN";
						TagRenderer.writeAttribute(out, "tp", topTp, true);

										String activateHandler;
										activateHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONTOP, pContext);
										if (activateHandler != null && activateHandler.length() >0 )
										{
											pContext.write(" onclick=\"");
											pContext.write(activateHandler);
											pContext.write("\" ");
										}


										activateHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONTOP, pContext);
										if (activateHandler != null && activateHandler.length() >0 )
										{
											pContext.write(" onkeydown=\"");
											pContext.write(activateHandler);
											pContext.write("\" ");
										}



							out.write(62);

							out.write("<img");
							TagRenderer.writeAttribute(out, "border", "0", false);

							TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnPgUp", false);

							TagRenderer.writeAttribute(out, "tabindex", "0", false);

							TagRenderer.writeAttribute(out, "ti", "0", false);
							String									pageUpSrc = pContext.getSpaceGif();
							TagRenderer.writeAttribute(out, "src", pageUpSrc, true);

						String									pageUpTp = "PRVPG";
						TagRenderer.writeAttribute(out, "tp", pageUpTp, true);

										activateHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEUP, pContext);
										if (activateHandler != null && activateHandler.length() >0 )
										{
											pContext.write(" onclick=\"");
											pContext.write(activateHandler);
											pContext.write("\" ");
										}


										activateHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEUP, pContext);
										if (activateHandler != null && activateHandler.length() >0 )
										{
											pContext.write(" onkeydown=\"");
											pContext.write(activateHandler);
											pContext.write("\" ");
										}



							out.write(62);

									if (pNavigationMode == TableViewNavigationMode.BYLINE){



								out.write("<img");

								TagRenderer.writeAttribute(out, "border", "0", false);

								TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnUp", false);

								TagRenderer.writeAttribute(out, "tabindex", "0", false);

								TagRenderer.writeAttribute(out, "ti", "0", false);
								String									rowUpSrc = pContext.getSpaceGif();
								TagRenderer.writeAttribute(out, "src", rowUpSrc, true);

						String									rowUpTp = "PRVROW";
						TagRenderer.writeAttribute(out, "tp", rowUpTp, true);

										activateHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEUP, pContext);
										if (activateHandler != null && activateHandler.length() >0 )
										{
											pContext.write(" onclick=\"");
											pContext.write(activateHandler);
											pContext.write("\" ");
										}


										activateHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEUP, pContext);
										if (activateHandler != null && activateHandler.length() >0 )
										{
											pContext.write(" onkeydown=\"");
											pContext.write(activateHandler);
											pContext.write("\" ");
										}



									out.write(62);
									}
							}else{

											// Without rows before, the same buttons are written
											// with Dsbl classes, st="d" and no handlers, but they
											// keep tabindex 0.
											out.write("<img");

											TagRenderer.writeAttribute(out, "border", "0", false);

											TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnTopDsbl", false);

											TagRenderer.writeAttribute(out, "tabindex", "0", false);

											TagRenderer.writeAttribute(out, "ti", "0", false);
											String									topSrc = pContext.getSpaceGif();
											TagRenderer.writeAttribute(out, "src", topSrc, true);

						String									topTp = "TOPBTN";
						TagRenderer.writeAttribute(out, "tp", topTp, true);
						String									topSt = "d";
						TagRenderer.writeAttribute(out, "st", topSt, true);
						
						out.write(62);

									out.write("<img");

									TagRenderer.writeAttribute(out, "border", "0", false);

									TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnPgUpDsbl", false);

									TagRenderer.writeAttribute(out, "tabindex", "0", false);

									TagRenderer.writeAttribute(out, "ti", "0", false);
									String									pageUpSrc = pContext.getSpaceGif();
									TagRenderer.writeAttribute(out, "src", pageUpSrc, true);

						String									pageUpTp = "PRVPG";
						TagRenderer.writeAttribute(out, "tp", pageUpTp, true);

						String									pageUpSt = "d";
						TagRenderer.writeAttribute(out, "st", pageUpSt, true);

						out.write(62);

									if (pNavigationMode == TableViewNavigationMode.BYLINE){


										out.write("<img");

										TagRenderer.writeAttribute(out, "border", "0", false);

										TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnUpDsbl", false);

										TagRenderer.writeAttribute(out, "tabindex", "0", false);

										TagRenderer.writeAttribute(out, "ti", "0", false);

														// Only the disabled previous-line image carries a
														// width of 16.
														TagRenderer.writeAttribute(out, "width", "16", false);
										
										String									rowUpSrc = pContext.getSpaceGif();
										TagRenderer.writeAttribute(out, "src", rowUpSrc, true);

						String									rowUpTp = "PRVROW";
						TagRenderer.writeAttribute(out, "tp", rowUpTp, true);
						String									rowUpSt = "d";
						TagRenderer.writeAttribute(out, "st", rowUpSt, true);
						
						out.write(62);
									}
							}

							// Rows hidden after the visible range enable the next-line button
							// (BYLINE only), then the next-page and bottom buttons, followed by a
							// non-breaking space.
							if (pInvisibleDataAfter){
									// The handler variable is declared again because the earlier
									// one is scoped to the pInvisibleDataBefore block.
									String activateHandler;
									if (pNavigationMode == TableViewNavigationMode.BYLINE){


								out.write("<img");

								TagRenderer.writeAttribute(out, "border", "0", false);

								TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnDown", false);

								TagRenderer.writeAttribute(out, "tabindex", "0", false);

								TagRenderer.writeAttribute(out, "ti", "0", false);
								String									rowDownSrc = pContext.getSpaceGif();
								TagRenderer.writeAttribute(out, "src", rowDownSrc, true);

						String									rowDownTp = "NXTROW";
						TagRenderer.writeAttribute(out, "tp", rowDownTp, true);

										activateHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEDOWN, pContext);
										if (activateHandler != null && activateHandler.length() >0 )
										{
											pContext.write(" onclick=\"");
											pContext.write(activateHandler);
											pContext.write("\" ");
										}


										activateHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEDOWN, pContext);
										if (activateHandler != null && activateHandler.length() >0 )
										{
											pContext.write(" onkeydown=\"");
											pContext.write(activateHandler);
											pContext.write("\" ");
										}



									out.write(62);
									}

							out.write("<img");

							TagRenderer.writeAttribute(out, "border", "0", false);

							TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnPgDown", false);

							TagRenderer.writeAttribute(out, "tabindex", "0", false);

							TagRenderer.writeAttribute(out, "ti", "0", false);
							String									pageDownSrc = pContext.getSpaceGif();
							TagRenderer.writeAttribute(out, "src", pageDownSrc, true);

						String									pageDownTp = "NXTPG";
						TagRenderer.writeAttribute(out, "tp", pageDownTp, true);

										activateHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEDOWN, pContext);
										if (activateHandler != null && activateHandler.length() >0 )
										{
											pContext.write(" onclick=\"");
											pContext.write(activateHandler);
											pContext.write("\" ");
										}


										activateHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEDOWN, pContext);
										if (activateHandler != null && activateHandler.length() >0 )
										{
											pContext.write(" onkeydown=\"");
											pContext.write(activateHandler);
											pContext.write("\" ");
										}



							out.write(62);

							out.write("<img");

							TagRenderer.writeAttribute(out, "border", "0", false);

							TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnBottom", false);

							TagRenderer.writeAttribute(out, "tabindex", "0", false);

							TagRenderer.writeAttribute(out, "ti", "0", false);
							String									bottomSrc = pContext.getSpaceGif();
							TagRenderer.writeAttribute(out, "src", bottomSrc, true);

						String									bottomTp = "BOTBTN";
						TagRenderer.writeAttribute(out, "tp", bottomTp, true);

										activateHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONBOTTOM, pContext);
										if (activateHandler != null && activateHandler.length() >0 )
										{
											pContext.write(" onclick=\"");
											pContext.write(activateHandler);
											pContext.write("\" ");
										}


										activateHandler = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONBOTTOM, pContext);
										if (activateHandler != null && activateHandler.length() >0 )
										{
											pContext.write(" onkeydown=\"");
											pContext.write(activateHandler);
											pContext.write("\" ");
										}



							out.write(62);
							out.write("&nbsp;");



							}else{

									// Without rows after, the next-line (BYLINE only), next-page
									// and bottom buttons are written disabled with st="d"; no
									// trailing space is written in this case.
									if (pNavigationMode == TableViewNavigationMode.BYLINE){

												out.write("<img");

												TagRenderer.writeAttribute(out, "border", "0", false);

												TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnDownDsbl", false);

												TagRenderer.writeAttribute(out, "tabindex", "0", false);

												TagRenderer.writeAttribute(out, "ti", "0", false);

												String									rowDownSrc = pContext.getSpaceGif();
												TagRenderer.writeAttribute(out, "src", rowDownSrc, true);

											String									rowDownTp = "NXTROW";
											TagRenderer.writeAttribute(out, "tp", rowDownTp, true);
											String									rowDownSt = "d";
											TagRenderer.writeAttribute(out, "st", rowDownSt, true);

											out.write(62);
											}

									out.write("<img");

									TagRenderer.writeAttribute(out, "border", "0", false);

									TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnPgDownDsbl", false);

									TagRenderer.writeAttribute(out, "tabindex", "0", false);

									TagRenderer.writeAttribute(out, "ti", "0", false);
									String									pageDownSrc = pContext.getSpaceGif();
									TagRenderer.writeAttribute(out, "src", pageDownSrc, true);

						String									pageDownTp = "NXTPG";
						TagRenderer.writeAttribute(out, "tp", pageDownTp, true);
						String									pageDownSt = "d";
						TagRenderer.writeAttribute(out, "st", pageDownSt, true);

						out.write(62);

									out.write("<img");

									TagRenderer.writeAttribute(out, "border", "0", false);

									TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnBottomDsbl", false);

									TagRenderer.writeAttribute(out, "tabindex", "0", false);

									TagRenderer.writeAttribute(out, "ti", "0", false);
									String									bottomSrc = pContext.getSpaceGif();
									TagRenderer.writeAttribute(out, "src", bottomSrc, true);

						String									bottomTp = "BOTBTN";
						TagRenderer.writeAttribute(out, "tp", bottomTp, true);
						String									bottomSt = "d";
						TagRenderer.writeAttribute(out, "st", bottomSt, true);

						out.write(62);

							}
						out.write("</td>");
	}

	/**
	 * Renders TableView line/page indicator in footer
	 * @param pControl control object associated with this renderer
	 * @param pContext Current page context
	 * @param pVisibleFirstRow First visible row
	 * @param pVisibleRowCount VisibleRowCount
	 * @param pNavigationMode Table navigation mode
	 * @param pRowCount Number of table (data) rows
	 */

	public void renderTableViewLineIndicatorFragment(	IUIElement				pControl,
														IPageContext			pContext,
														int						pVisibleFirstRow,
														int						pVisibleRowCount,
														TableViewNavigationMode	pNavigationMode,
														int						pRowCount
														){
		// Writes the indicator cell: the div carries the position numbers as attributes, and the
		// nobr inside shows the translated label, a non-breaking space and current / total as
		// text.
		PrintWriter out = (PrintWriter)pContext.getWriter();

			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urFontStd", false);
			TagRenderer.writeAttribute(out, "width", "*", false);
			out.write(62);
				out.write("<div");
				TagRenderer.writeAttribute(out, "class", "urSTbvPagInd", false);
				TagRenderer.writeAttribute(out, "tabindex", "0", false);
				TagRenderer.writeAttribute(out, "ti", "0", false);

								String									tp = "INDICATOR";
								TagRenderer.writeAttribute(out, "tp", tp, true);
				out.write(" nowrap");
						
						// In BYLINE mode the current value is the first visible row capped at the
						// row count, and the total is the row count; e.g. first row 31 with 25
						// rows gives 25 / 25.
						if (pNavigationMode == TableViewNavigationMode.BYLINE)
						{
							String									navi = "Line";
							TagRenderer.writeAttribute(out, "navi", navi, true);

						StringBuffer						visibleRCnt = new StringBuffer();
							
							
								{
								if (pVisibleFirstRow > pRowCount)
							{
									visibleRCnt.append(pRowCount);
							}else{
									visibleRCnt.append(pVisibleFirstRow);
							}
						}
						TagRenderer.writeAttribute(out, "visibleRCnt", visibleRCnt, true);
						int									rCnt = pRowCount;
						TagRenderer.writeAttribute(out, "rCnt", rCnt, true);
						}
						else
						{
							String									navi = "Page";
							TagRenderer.writeAttribute(out, "navi", navi, true);

						StringBuffer						visibleRCnt = new StringBuffer();
							
								{
								// In page mode the current page is pVisibleFirstRow divided by the
								// page size, rounded up; pVisibleRowCount must be non-zero, or %
								// throws ArithmeticException. E.g. first row 11 and page size 10:
								// 11 % 10 is 1, so 11 / 10 + 1 gives page 2, while first row 10
								// gives 10 / 10 = page 1.
								if ((pVisibleFirstRow % pVisibleRowCount) == 0)
							{
									visibleRCnt.append(pVisibleFirstRow/pVisibleRowCount);
							}else{
									visibleRCnt.append((pVisibleFirstRow/pVisibleRowCount)+1);
							}
						}
						TagRenderer.writeAttribute(out, "visibleRCnt", visibleRCnt, true);

						StringBuffer									rCnt = new StringBuffer();
								// Total pages are the row count divided by the page size, rounded
								// up, with an empty table still counted as one page: 25 rows of 10
								// give 3, 20 rows give 2, and 0 rows fail the != 0 test and give 0
								// / 10 + 1 = 1.
								if ((pRowCount % pVisibleRowCount) == 0 && pRowCount !=0){
									rCnt.append(pRowCount/pVisibleRowCount);
							}else{
									rCnt.append((pRowCount/pVisibleRowCount)+1);
							}
						TagRenderer.writeAttribute(out, "rCnt", rCnt, true);
						}
				out.write(62);
					out.write("<nobr");
					out.write(62);
					if (pNavigationMode == TableViewNavigationMode.BYLINE)
					{
						{
						List paramList = new ArrayList();
						// The label comes from translating the line key with an empty parameter
						// list; the page branch below translates the page key the same way.
						TagRenderer.translate( out, "#SAPUR_TBV_LINE", paramList, pContext );
						}
						out.write("&nbsp;");
						// The visible numbers repeat the attribute values computed above with the
						// same formulas, so the two must be changed together.
						if (pVisibleFirstRow > pRowCount)
						{
							out.write(String.valueOf(pRowCount));
						} else {
							out.write(String.valueOf(pVisibleFirstRow));
						}			

						out.write(String.valueOf(" / "));
						out.write(String.valueOf(pRowCount));
					} 
					else
					{
						{
						List paramList = new ArrayList();
						TagRenderer.translate( out, "#SAPUR_TBV_PAGE", paramList, pContext );
						}
						out.write("&nbsp;");

						if ((pVisibleFirstRow % pVisibleRowCount) == 0)
						{
							out.write(String.valueOf(pVisibleFirstRow/pVisibleRowCount));
						} else {
							out.write(String.valueOf((pVisibleFirstRow/pVisibleRowCount)+1));
						}

						out.write(String.valueOf(" / "));

						if ((pRowCount % pVisibleRowCount) == 0  && pRowCount != 0)
						{
							out.write(String.valueOf(pRowCount/pVisibleRowCount));
						} else {
							out.write(String.valueOf((pRowCount/pVisibleRowCount)+1));
						}
					}
					out.write("</nobr>");
				out.write("</div>");
			out.write("</td>");
	}

	/**
	 * Renders TableView checkbox in row selection column
	 * @param pControl control object associated with this renderer
	 * @param pContext current page context
	 * @param pId ID
	 * @param pTableId table ID
	 * @param pRowIndex Index of row
	 * @param pIndex Index
	 * @param pName name
	 * @param pChecked is selected?
	 * @param pEnabled is enabled?
	 * @param pTooltip Tooltip text
	 * @param pRowDescription Row description
	 */

	public void renderTableViewCheckBoxFragment(	IUIElement			pControl,
													IPageContext		pContext,
													String				pId,
													String				pTableId,
													int					pRowIndex,
													int					pIndex,
													String				pName,
													boolean				pChecked,
													boolean				pEnabled,
													String				pTooltip,
													String				pRowDescription
													) {
		// Writes a span holding the native checkbox and a label with its image, then a hidden
		// input that carries the row's selection state.
		PrintWriter out = (PrintWriter)pContext.getWriter();

				out.write("<span");
				TagRenderer.writeAttribute(out, "class", "urImgCbgWhl", false);
				out.write(62);
					out.write("<input");
					TagRenderer.writeAttribute(out, "class", "urImgCbgCbx", false);
					TagRenderer.writeAttribute(out, "type", "checkbox", false);
							String activateHandler;
							// A disabled row gets no click handler on the input; the image
							// fragment applies the same rule.
							if (pEnabled){
								activateHandler = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW, pContext);
								if (activateHandler != null && activateHandler.length() >0 )
								{
									pContext.write(" onclick=\"");
									pContext.write(activateHandler);
									pContext.write("\" ");
								}

					}

					// name and id put pRowIndex after the table id; when pId is empty they equal
					// the bare suffix and are left out. E.g. pId tv1 and pRowIndex 3 give name
					// tv1-name-3 and id tv1-itm-3.
					String							name = pId + "-name-" + pRowIndex;
					if (!("-name-" + pRowIndex).equals(name)){
						TagRenderer.writeAttribute(out, "name", name, false);
			}

					String							itemId = pId + "-itm-" + pRowIndex;
					if (!("-itm-" + pRowIndex).equals(itemId)){
						TagRenderer.writeAttribute(out, "id", itemId, false);
			}

					String							tp = "SC";
					TagRenderer.writeAttribute(out, "tp", tp, true);
					if (pChecked){
						out.write(" checked");
			}

					if (!pEnabled){

					boolean									disabled = true;
					TagRenderer.writeAttribute(out, "disabled", disabled, false);

			}
					 // In 508 mode st is s when checked and n otherwise, and rd is the row
					 // description or, when that is empty, pIndex as text; pRowDescription must
					 // then be non-null.
					 if(pContext.getIs508()){
							StringBuffer							st = new StringBuffer();
								if  (pChecked)
								{
									st.append("s");
								}else{
									st.append("n");
								}

					TagRenderer.writeAttribute(out, "st", st, true);
											StringBuffer							rd = new StringBuffer();

								if  (!pRowDescription.equals(""))
								{
									rd.append(pRowDescription);
								}
								else
								{
								rd.append(pIndex + "");
								}
													
								TagRenderer.writeAttribute(out, "rd", rd, true);
					}
					out.write(62);

					out.write("<label");
				out.write(62);

					// The image fragment receives the item id in its id slot, so the image id
					// becomes that id plus -img; pId fills the table-id slot.
					renderTableViewCheckBoxImgFragment(pControl, pContext, pId,
						pRowIndex,
						pId + "-itm-" + pRowIndex,
						pChecked,
						pEnabled,
						pTooltip);

				out.write("</label>");
			out.write("</span>");
			// The hidden input is named and identified by the context's parameter id for the htmlb
			// table view, then -chk, then the current row index set by the row fragment; its value
			// is true or false from isRowSelected at current row + first visible row - 1, e.g. row
			// 2 with first visible row 11 checks row 12.
			TagRenderer.writeBeginTag(out, "input");
			TagRenderer.writeAttribute(out, "type", "hidden", false);

			com.torberel.htmlb.table.TableView htmlbTableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
			String id = pContext.getParamIdForComponent(htmlbTableView) + "-" +  "chk" + htmlbTableView.getCurrentRowIndex();
			TagRenderer.writeAttribute(out, "name", id, false);
			TagRenderer.writeAttribute(out, "id", id, false);
			String selected = "" + htmlbTableView.isRowSelected(htmlbTableView.getCurrentRowIndex() + htmlbTableView.getVisibleFirstRow() - 1 );
			TagRenderer.writeAttribute(out, "value", selected , false);
			TagRenderer.writeTagRightChar(out);
			TagRenderer.writeEndTag(out, "input");
	}

	/**
	 * Renders TableView checkbox image
	 * @param pControl control object associated with this renderer
	 * @param pContext current page context
	 * @param pTableId table ID
	 * @param pRowIndex Index of row
	 * @param pId ID
	 * @param pChecked is checked?
	 * @param pEnabled is enabled?
	 * @param pTooltip Tooltip text
	 */

	public void renderTableViewCheckBoxImgFragment(	IUIElement			pControl,
													IPageContext		pContext,
													String				pTableId,
													int					pRowIndex,
													String				pId,
													boolean				pChecked,
													boolean				pEnabled,
													String				pTooltip
													) {
		// Writes the image that stands in for the checkbox; its class is urImgCbgImg plus Chk when
		// checked and Dsbl when disabled, e.g. a checked, disabled box gives urImgCbgImgChkDsbl.
		PrintWriter out = (PrintWriter)pContext.getWriter();

				out.write("<img");
				StringBuffer _style_collector = new StringBuffer();
				// In 508 mode the image gets an empty alt.
				if (pContext.getIs508()){
					String									alt = "";
					TagRenderer.writeAttribute(out, "alt", alt, true);

			}

							String									spaceGif = pContext.getSpaceGif();
							TagRenderer.writeAttribute(out, "src", spaceGif, true);

				if (pEnabled){
					String										activateHandler = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW, pContext);
					if (activateHandler != null && activateHandler.length() >0 )
					{
						pContext.write(" onclick=\"");
						pContext.write(activateHandler);
						pContext.write("\" ");
					}
				}
				StringBuffer classValue = new StringBuffer();
				classValue.append("urImgCbgImg");
				if (pChecked){
				classValue.append("Chk");
			}

				if (!pEnabled){
				classValue.append("Dsbl");
			}

				TagRenderer.writeAttribute(out, "class", classValue, false);
				String margin = "0";
				_style_collector.append("margin:"  );
				_style_collector.append(margin  );
				_style_collector.append(";"  );
				
				// The check drops the id only when pId itself is empty; the caller passes the item
				// id, so with an empty table id the image still gets an id such as -itm-3-img.
				String									imgId = pId + "-img";
				if (!"-img".equals(imgId)){
					TagRenderer.writeAttribute(out, "id", imgId, false);
		}

				String							tooltip = pTooltip;
				if (!"".equals(tooltip)){
					TagRenderer.writeAttribute(out, "title", tooltip, true);
				}

				if (_style_collector.length() > 0)
					TagRenderer.writeAttribute(out, "style", _style_collector, false);
			out.write(62);
	}

	/**
	 * Renders TableView radiobutton in row selection column
	 * @param pControl control object associated with this renderer
	 * @param pContext current page context
	 * @param pId ID
	 * @param pTableId table ID
	 * @param pRowIndex Index of row
	 * @param pIndex Index
	 * @param pName name
	 * @param pChecked is selected?
	 * @param pEnabled is enabled?
	 * @param pTooltip Tooltip text
	 * @param pRowDescription Row description
	 */

	public void renderTableViewRadioButtonFragment(	IUIElement			pControl,
													IPageContext		pContext,
													String				pId,
													String				pTableId,
													int					pRowIndex,
													int					pIndex,
													String				pName,
													boolean				pChecked,
													boolean				pEnabled,
													String				pTooltip,
													String				pRowDescription
													) {
		// Writes the radio-button counterpart of the checkbox fragment, without the hidden input.
		PrintWriter out = (PrintWriter)pContext.getWriter();

				out.write("<span");
				TagRenderer.writeAttribute(out, "class", "urImgRbgWhl", false);
				out.write(62);
					out.write("<input");
					TagRenderer.writeAttribute(out, "class", "urImgRbgCbx", false);
					TagRenderer.writeAttribute(out, "type", "radio", false);
							String activateHandler;
							if (pEnabled){
								activateHandler = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW, pContext);
								if (activateHandler != null && activateHandler.length() >0 )
								{
									pContext.write(" onclick=\"");
									pContext.write(activateHandler);
									pContext.write("\" ");
								}

					}

					// All radios in the table share the name pId-name, so the browser keeps at
					// most one of them checked; their ids still contain the row index.
					String							name = pId + "-name";
					if (!"-name".equals(name)){
						TagRenderer.writeAttribute(out, "name", name, false);
			}

					String							itemId = pId + "-itm-" + pRowIndex;
					if (!("-itm-" + pRowIndex).equals(itemId)){
						TagRenderer.writeAttribute(out, "id", itemId, false);
			}

					// value is the row position pRowIndex, and isSingleSel is always written as
					// true.
					int									value = pRowIndex;
					TagRenderer.writeAttribute(out, "value", value, true);

					String							tp = "SC";
					TagRenderer.writeAttribute(out, "tp", tp, true);

					boolean									isSingleSel = true;
					TagRenderer.writeAttribute(out, "isSingleSel", isSingleSel, true);

					if (pChecked){
						out.write(" checked");
			}

					if (!pEnabled){

					boolean									disabled = true;
					TagRenderer.writeAttribute(out, "disabled", disabled, false);

			}
					 // The same 508 rule as the checkbox applies: st is s or n, and rd is the row
					 // description or pIndex as text.
					 if(pContext.getIs508()){
							StringBuffer							st = new StringBuffer();
								if  (pChecked)
								{
									st.append("s");
								}else{
									st.append("n");
								}

					TagRenderer.writeAttribute(out, "st", st, true);
											StringBuffer							rd = new StringBuffer();

								if  (!pRowDescription.equals(""))
								{
									rd.append(pRowDescription);
								}
								else
								{
								rd.append(pIndex + "");
								}
													
								TagRenderer.writeAttribute(out, "rd", rd, true);
					}
					out.write(62);

					out.write("<label");
				out.write(62);

					renderTableViewRadioButtonImgFragment(pControl, pContext, pId,
						pRowIndex,
						pId + "-itm-" + pRowIndex,
						pChecked,
						pEnabled,
						pTooltip);

				out.write("</label>");
			out.write("</span>");
	}

	/**
	 * Renders TableView radiobutton image
	 * @param pControl control object associated with this renderer
	 * @param pContext current page context
	 * @param pTableId table ID
	 * @param pRowIndex Index of row
	 * @param pId ID
	 * @param pChecked is checked?
	 * @param pEnabled is enabled?
	 * @param pTooltip Tooltip text
	 */

	public void renderTableViewRadioButtonImgFragment(	IUIElement			pControl,
														IPageContext		pContext,
														String				pTableId,
														int					pRowIndex,
														String				pId,
														boolean				pChecked,
														boolean				pEnabled,
														String				pTooltip
														) {
		// Matches the checkbox image except for the urImgRbgImg class base and a margin of 0 2px 0
		// 1px.
		PrintWriter out = (PrintWriter)pContext.getWriter();

				out.write("<img");
				StringBuffer _style_collector = new StringBuffer();
				if (pContext.getIs508()){
					String									alt = "";
					TagRenderer.writeAttribute(out, "alt", alt, true);

			}

							String									spaceGif = pContext.getSpaceGif();
							TagRenderer.writeAttribute(out, "src", spaceGif, true);

				if (pEnabled){
					String										activateHandler = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW, pContext);
					if (activateHandler != null && activateHandler.length() >0 )
					{
						pContext.write(" onclick=\"");
						pContext.write(activateHandler);
						pContext.write("\" ");
					}
				}
				StringBuffer classValue = new StringBuffer();
				classValue.append("urImgRbgImg");
				if (pChecked){
				classValue.append("Chk");
			}

				if (!pEnabled){
				classValue.append("Dsbl");
			}

				TagRenderer.writeAttribute(out, "class", classValue, false);
				String margin = "0 2px 0 1px";
				_style_collector.append("margin:"  );
				_style_collector.append(margin  );
				_style_collector.append(";"  );
				
				// As in the checkbox image, the id is the item id passed in plus -img.
				String									imgId = pId + "-img";
				if (!"-img".equals(imgId)){
					TagRenderer.writeAttribute(out, "id", imgId, false);
		}

				String							tooltip = pTooltip;
				if (!"".equals(tooltip)){
					TagRenderer.writeAttribute(out, "title", tooltip, true);
				}

				if (_style_collector.length() > 0)
					TagRenderer.writeAttribute(out, "style", _style_collector, false);
			out.write(62);
	}
}
