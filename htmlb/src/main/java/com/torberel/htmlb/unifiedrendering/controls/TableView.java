/*
 * Wraps an htmlb table component so the unified rendering layer can read it through URTableView
 * getters. The constructor builds one TableViewRow per visible row index and a single
 * TableViewHeaderRow, and both later serve the collections the renderer walks. Most getters
 * translate htmlb values or enums into their unified rendering counterparts, HTML-encoding free
 * text. An empty table that has an empty-table text is reported as one row starting at 1, so a
 * placeholder row can be shown. getJSEventFunction turns each ClientEvent into the JavaScript call
 * the renderer attaches to the matching DOM handler.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.TableNavigationMode;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewHeaderRow;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.enums.TableViewDesign;
import com.torberel.htmlb.unifiedrendering.enums.TableViewNavigationMode;
import com.torberel.htmlb.unifiedrendering.enums.TableViewSelectionMode;
import com.torberel.htmlb.unifiedrendering.urcontrols.URTableView;

import java.util.List;

public class TableView extends URTableView implements IUIElement {

  /**
   * Set only when the constructor receives an htmlb TableView; every getter reads through it, as
   * getId does through pc.
   */
  private com.torberel.htmlb.table.TableView htmlbTableView;
  private IPageContext pc;
  private List /*IUrElement*/ rows;
  private TableViewHeaderRow headerRow;

  /**
   * pc must be assigned before the rows and header are built, because their constructors receive
   * this.getId(), which reads pc.
   */
  public TableView(Component component, IPageContext pageContext) {
    if (component instanceof com.torberel.htmlb.table.TableView) {
      htmlbTableView = (com.torberel.htmlb.table.TableView) component;
      pc = pageContext;

			// Runs before any TableViewRow exists, because each row looks up per-cell span info
			// through getSpanInfoForCell.
			htmlbTableView.prepareSpanInfoBuffer();

      rows = new URCollection();
      // The window is inclusive: a first row of 11 with a visible count of 10 gives indices 11
      // through 20.
      int startRow = htmlbTableView.getVisibleFirstRow();
      int endRow = startRow + htmlbTableView.getVisibleRowCount() - 1;
      for (int i = startRow; i <= endRow; i++) {
        // An index past the data is built only when empty rows are filled up. With 15 data rows,
        // indices 11 to 15 are built and 16 to 20 are skipped. With no data and an empty-table
        // text, only the start index is built.
        if (i <= htmlbTableView.getRowCount()
            || htmlbTableView.isFillUpEmptyRows()
            || (i == startRow
                && htmlbTableView.getEmptyTableText() != null
                && htmlbTableView.getRowCount() == 0)) { //allow first row even if there's no data
          TableViewRow row = new TableViewRow(htmlbTableView, i, this.getId());
          rows.add(row);
        }
      }

			headerRow =  new TableViewHeaderRow( htmlbTableView, this.getId() );

    }
  }

  /**
   * Only a null renderer or one whose class is exactly DefaultHeaderRenderer counts as a text
   * title. A subclass of the default renderer counts as custom content.
   */
  public boolean getIsTextTitle() {
    if (htmlbTableView.getHeaderRenderer() != null
        && htmlbTableView.getHeaderRenderer().getClass() 
            != com.torberel.htmlb.table.DefaultHeaderRenderer.class) {
      return false;
    }
    return true;
  }
  public IUIElement getTitleContent() {
    return null;
  }

  /**
   * Any other design value, including null, maps to STANDARD.
   */
  public TableViewDesign getDesign() {
    if (htmlbTableView.getDesignExt() == com.torberel.htmlb.enums.TableViewDesign.ALTERNATING)
      return TableViewDesign.ALTERNATING;
    else if (htmlbTableView.getDesignExt() == com.torberel.htmlb.enums.TableViewDesign.TRANSPARENT)
      return TableViewDesign.TRANSPARENT;
    else
      return TableViewDesign.STANDARD;
  }

  public String getId() {
    return pc.getParamIdForComponent(htmlbTableView);
  }

  /**
   * The header renderer is asked first; the table's own header flag decides only when the renderer
   * will render a header.
   */
  public boolean getHeaderVisible() {
    if (htmlbTableView.getHeaderRenderer().willRenderHeader(
        htmlbTableView,
        pc)) {
      return htmlbTableView.isHeaderVisible();
    } else {
      return false;
    }
  }

  public boolean getFooterVisible() {
    return htmlbTableView.isFooterVisible();
  }

  /**
   * A table without data rows reports NONE whatever its configured mode, and both
   * multi-select-with-options variants collapse into one mode.
   */
  public TableViewSelectionMode getSelectionMode() {
    if (htmlbTableView.getRowCount() < 1) {
      return TableViewSelectionMode.NONE;
    }
    com.torberel.htmlb.enums.TableSelectionMode selectionMode =
      htmlbTableView.getSelectionModeExt();
    if (selectionMode == com.torberel.htmlb.enums.TableSelectionMode.SINGLESELECT) {
      return TableViewSelectionMode.SINGLESELECT;
    } else if (selectionMode == com.torberel.htmlb.enums.TableSelectionMode.MULTISELECT) {
      return TableViewSelectionMode.MULTISELECT; 
	} else if (selectionMode == com.torberel.htmlb.enums.TableSelectionMode.MULTISELECTWITHOPTIONS
		|| selectionMode == com.torberel.htmlb.enums.TableSelectionMode.MULTISELECTWITHDEFAULTOPTIONS) {
        return TableViewSelectionMode.MULTISELECTWITHOPTIONS;
    } else {
      return TableViewSelectionMode.NONE;
    }
  }

  public String getHeaderText() {
    if (htmlbTableView.getHeaderText() != null) {

		return com.torberel.htmlb.rendering.RenderUtil.encodeForHtml(htmlbTableView.getHeaderText());
    } else {
      return "";
    }        
  }

  /**
   * Any mode other than BYLINE, including null, becomes BYPAGE.
   */
  public TableViewNavigationMode getNavigationMode() {
    if (htmlbTableView.getNavigationModeExt() == TableNavigationMode.BYLINE) {
      return TableViewNavigationMode.BYLINE;
    } else {
      return TableViewNavigationMode.BYPAGE;
    }
  }

  public boolean getIsStandardFooter() {
    if (htmlbTableView.getFooterRenderer() != null
        && htmlbTableView.getFooterRenderer().getClass() 
             != com.torberel.htmlb.table.DefaultFooterRenderer.class) {
      return false;
    }
    return true;
  }
  public IUIElement getFooterContent() {
    return null;
  }

  /**
   * Kept consistent with getRowCount, so the placeholder row of an empty table is addressed as row
   * 1.
   */
  public int getVisibleFirstRow() {
    if (htmlbTableView.getRowCount() < 1 && htmlbTableView.getEmptyTableText() != null) {
      return 1;
    }
    return htmlbTableView.getVisibleFirstRow();
  }

  /**
   * This is the smaller of getRowCount() and the table's visible count, but never below 1. With 3
   * rows and 10 visible, the result is 3; with no rows and no empty text, 0 is raised to 1.
   */
  public int getVisibleRowCount() {
	int count = 1;
	if(getRowCount() < htmlbTableView.getVisibleRowCount()) {
		count = getRowCount();
	} else {
		count = htmlbTableView.getVisibleRowCount();
	}

	if(count < 1) count = 1;
	return count;
  }

  public int getRowCount() {
    if (htmlbTableView.getRowCount() < 1 && htmlbTableView.getEmptyTableText() != null) {
      return 1;
    }
    return htmlbTableView.getRowCount();
  }

  public int getColCount() {
    return htmlbTableView.getColumnCount();
  }

  public String getWidth() {
    if (htmlbTableView.getWidth() != null) {

      return htmlbTableView.getWidth();
    } else {
      return "";
    }
  }

  public ITableViewHeaderRow getHeader() {
    return headerRow;
  }

  public IURCollection getRows() {
    return (IURCollection) rows;
  }

  /**
   * Uses the raw htmlb first row, not the adjusted getVisibleFirstRow, so an empty table never
   * reports hidden data before.
   */
  public boolean getInvisibleDataBefore() {
    if (htmlbTableView.getVisibleFirstRow() > 1) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * With a last visible row of 20 and 35 data rows this is true; the raw htmlb row count is used,
   * not the placeholder-adjusted one.
   */
  public boolean getInvisibleDataAfter() {
    if (htmlbTableView.getVisibleLastRow() < htmlbTableView.getRowCount()) {
      return true;
    } else {
      return false;
    }
  }
  
  public String getSummary() {

    if(htmlbTableView.getSummary() != null){
			return com.torberel.htmlb.rendering.RenderUtil.encodeForHtml(htmlbTableView.getSummary());
    } else {
      return "";
    }

  }


	public boolean getHasTitleCaption() {
		return false;
	}
	public ICaption getTitleCaption() {
		return null;
	}

	/**
	 * Reflects only whether the htmlb table carries a toolbar.
	 */
	public boolean getHasToolbar() {
		if( htmlbTableView.getToolbar() != null) {
			return true;
		}
		return false;
	}

	public IToolbar getToolbar() {
		return null; //no toolbar has been implemented
	}

	/**
	 * Returns the description unencoded, or null, unlike getAccessibilityDescription, which
	 * HTML-encodes it.
	 */
	public String getTooltip() {
		
  	if(htmlbTableView.getAccessibilityDescription() != null){
      return htmlbTableView.getAccessibilityDescription();
    }
    return null;
	}


	/**
	 * The parameter pc shadows the field, so the rendered event calls use the caller's context
	 * while getId() still uses the field's. Unhandled events are logged at debug level and yield
	 * an empty string.
	 */
	public String getJSEventFunction(ClientEvent event, IPageContext pc) {

		StringBuffer result = new StringBuffer(1000);

    if (ClientEvent.TABLENAVIGATIONLINEDOWN.equals(event)) {
          
          // Each of the six navigation events uses the same pattern: the navigation event call,
          // carrying its keyword, runs only inside the client click check on this table's id.
          result.append( "if (sapUrMapi_Image_checkClick('" + getId() + "',event)){" );
          result.append( com.torberel.htmlb.event.TableNavigationEvent.renderEventCall(pc, htmlbTableView, "lineDown"));
          result.append("}");
          return result.toString();
        

    } else if (ClientEvent.TABLENAVIGATIONLINEUP.equals(event)) {
          
          result.append( "if (sapUrMapi_Image_checkClick('" + getId() + "',event)){" );
          result.append( com.torberel.htmlb.event.TableNavigationEvent.renderEventCall(pc, htmlbTableView, "lineUp"));
          result.append("}");
          return result.toString();
        

    } else if (ClientEvent.TABLENAVIGATIONPAGEDOWN.equals(event)) {
          
          result.append( "if (sapUrMapi_Image_checkClick('" + getId() + "',event)){" );
          result.append( com.torberel.htmlb.event.TableNavigationEvent.renderEventCall(pc, htmlbTableView, "pageDown"));
          result.append("}");
          return result.toString();
        

    } else if (ClientEvent.TABLENAVIGATIONPAGEUP.equals(event)) {
          
          result.append( "if (sapUrMapi_Image_checkClick('" + getId() + "',event)){" );
          result.append( com.torberel.htmlb.event.TableNavigationEvent.renderEventCall(pc, htmlbTableView, "pageUp"));
          result.append("}");
          return result.toString();
        

    } else if (ClientEvent.TABLENAVIGATIONTOP.equals(event)) {
          
          result.append( "if (sapUrMapi_Image_checkClick('" + getId() + "',event)){" );
          result.append( com.torberel.htmlb.event.TableNavigationEvent.renderEventCall(pc, htmlbTableView, "top"));

          result.append("}");
          return result.toString();

    } else if (ClientEvent.TABLENAVIGATIONBOTTOM.equals(event)) {
          
          result.append( "if (sapUrMapi_Image_checkClick('" + getId() + "',event)){" );
          result.append( com.torberel.htmlb.event.TableNavigationEvent.renderEventCall(pc, htmlbTableView, "bottom"));
          result.append("}");
          return result.toString();

    } else if (ClientEvent.TABLESELECTROW.equals(event)) {
          
          // The row selection event call is appended only when a server-side or client-side row
          // selection handler is set; otherwise the selection script stands alone.
          String onRowSelection = "";
          if ((htmlbTableView.getOnRowSelection() != null
                && htmlbTableView.getOnRowSelection() != "")
              || (htmlbTableView.getOnClientRowSelection() != null
                && htmlbTableView.getOnClientRowSelection() != "")) {
            onRowSelection =
              com.torberel.htmlb.event.TableRowSelectionEvent.renderEventCall(pc, htmlbTableView, htmlbTableView.getCurrentRowIndex());

          }
          
          TableViewSelectionMode selectionMode = this.getSelectionMode();
          // NONE and SINGLESELECT both get the single-select script, so an empty table, whose mode
          // is NONE, also uses it.
          if ((selectionMode != TableViewSelectionMode.MULTISELECT) && (selectionMode != TableViewSelectionMode.MULTISELECTWITHOPTIONS)) {
            return "htmlb_TblSingleSelectRow('" + getId() + "',"
                   + htmlbTableView.getCurrentRowIndex() + ",event);" + onRowSelection;
          } else {
              return "htmlb_TblSelectRow('" + getId() + "',"
                   + htmlbTableView.getCurrentRowIndex() + ",event);" + onRowSelection; 
		}
        
    } else if (ClientEvent.TABLEHEADERCELLCLICK.equals(event)) {
          
    	// Only with a header click handler set is a header click event rendered, for the column
    	// index the htmlb table currently reports.
    	if ((htmlbTableView.getOnHeaderClick() != null) && (htmlbTableView.getOnHeaderClick() != "")) {
    		return com.torberel.htmlb.event.TableHeaderClickEvent.renderEventCall(pc, htmlbTableView, htmlbTableView.getCurrentColumnIndex());
    		} else return "";


    } else if (ClientEvent.TABLECLICK.equals(event)) {

	  //Check cell click events
	  boolean eventHandlerExist = false;
	  // Columns are 1-based. A cell click handler on any single column, server-side or
	  // client-side, is enough to render one table-wide cell click call.
	  for (int i = 1; i <= htmlbTableView.getColumnCount(); i++) {
		String onCellClick = htmlbTableView.getColumn(i).getOnCellClick();
		String onClientCellClick = htmlbTableView.getColumn(i).getOnClientCellClick();
		if ((onCellClick != null && onCellClick.length() > 0)
		|| (onClientCellClick != null
			&& onClientCellClick.length() > 0)) {
		eventHandlerExist = true;
		}
	  }
	  if (eventHandlerExist) {
		return com.torberel.htmlb.event.TableCellClickEvent.renderEventCall(pc, htmlbTableView);
		} else return "";

					

	} else if (ClientEvent.TABLEOPENSELECTMENU.equals(event)) {

  		// The popup element id is this table's id plus "_ur_selmenu", and the menu is the option
  		// menu built for the page locale.
  		String jsfunc = "htmlb_ShowPopupMenu('" + this.getId() + "_ur_selmenu','" +
  		    pc.getParamIdForComponent(htmlbTableView.getOptionMenu(pc.getLocale())) +
   		    "','" + htmlbTableView.getId() + "',event)"; //create the new function call

		return jsfunc;

	} else if (ClientEvent.TABLEHEADERCELLSORT.equals(event)) {
		int currentColumnIndex = htmlbTableView.getCurrentColumnIndex();

		return com.torberel.htmlb.event.TableHeaderSortEvent.renderEventCall(pc, htmlbTableView, currentColumnIndex);
	} else if (ClientEvent.TABLEACTIVATE.equals(event)) {
  		
		// Both the activate and the keydown handler target the element id with the "-skipstart"
		// suffix.
		return "sapUrMapi_Table_activate('" + getId() + "-skipstart',event);";
		
	} else if (ClientEvent.TABLEKEYDOWN.equals(event)) {
  		
		return "sapUrMapi_Table_keydown('" + getId() + "-skipstart',event);" ;
 
  } else {
			pc.getLogLocation().debugT("TableView getJsEventFunction: ", "Event " + event.toString() + " not handled");
			return "";
  }
  
	}

	public Component getHtmlBControl() {
		return htmlbTableView;
	}
	public boolean getHeaderRowVisible() {
		return htmlbTableView.isCellHeaderVisible();
	}

	public String getAccessibilityDescription() {
		return RenderUtil.encodeForHtml(htmlbTableView.getAccessibilityDescription());
	}
}
