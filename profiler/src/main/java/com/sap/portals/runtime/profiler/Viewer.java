/*
 * Drives a profiler page in a portal, where each request gets a new page object that finds its
 * MonitorState through ensureBeanSetup before using it. Initialization loads the native library
 * and selects the memory table. Input processing then copies the filter field into the state,
 * event handlers send native commands or re-select and page the tables, and output processing
 * names the JSP and turns the main table's detail columns into links. A click on such a cell opens
 * the matching detail table for that row's ID, and navigation events page a table and record its
 * first visible row, under 1 for main and 2 for detail.
 */
package com.sap.portals.runtime.profiler;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.TableCellClickEvent;
import com.torberel.htmlb.event.TableHeaderClickEvent;
import com.torberel.htmlb.event.TableNavigationEvent;
import com.torberel.htmlb.page.DynPage;
import com.torberel.portal.htmlb.page.JSPDynPage;
import com.torberel.portal.htmlb.page.PageProcessorComponent;
import com.torberel.portal.prt.component.IPortalComponentContext;
import com.torberel.portal.prt.component.IPortalComponentRequest;
import com.torberel.portal.prt.component.IPortalComponentSession;

/**
 * Portal component that shows SherlokTable models held in a MonitorState. Each request's page
 * keeps the state, restored from the context and the session on each event.
 */
public class Viewer extends PageProcessorComponent {


   public DynPage getPage()
   {
    return new MyDynPage(this);
   }
   
   public static class MyDynPage extends JSPDynPage
   {
     private final Viewer viewer;
     /**
      * Set by ensureBeanSetup at the start of each lifecycle step; onDetailSelect reads it before
      * calling that method.
      */
     private MonitorState mState;
     
     public MyDynPage(Viewer viewer) {
       this.viewer = viewer;
     }

      public void doInitialization()
      {
         SherlokTable.initialize();
         mState = this.ensureBeanSetup();
         mState.selectMain( SherlokTable.TABLE_ID_CLASSES_MEMORY );
      }

      /**
       * Only the component with ID aTxtFilter is read; its text becomes the state's filter.
       */
      public void doProcessAfterInput()
      {
         Component[] components = this.getComponents();

         mState = this.ensureBeanSetup();

         for ( int i= 0; i < components.length; i++ )
         {
            String id = components[i].getId();

            if (id.compareTo("aTxtFilter")     == 0)
            {
               InputField inputFiled = (InputField) components[i];
               mState.setTextFilter(inputFiled.getString().toString());
            }
         }
      }

      public void doProcessBeforeOutput()
      {
         mState = this.ensureBeanSetup();
         setJspName( "Viewer.jsp" );

         // Detail columns depend on the table now selected, so the links are set up on every
         // render; enableViewDetail is true only when the main table has detail columns.
         SherlokTable mainTable = (SherlokTable) mState.getMainModel();
         int[] detailColumns = mainTable.getDetailColumns();

         if (detailColumns != null)
         {
            for (int i=0; i< detailColumns.length; i++)
            {
               mainTable.getColumnAt(detailColumns[i]).setType(TableColumnType.LINK);
               mainTable.getColumnAt(detailColumns[i]).setOnItemClick ("onDetailLink");
               mainTable.getColumnAt(detailColumns[i]).setOnCellClick ("onDetailSelect");
            }
         }

         mState.enableViewDetail(detailColumns != null);
      }

      /**
       * Sends the three native commands in turn, then re-selects the memory table so the page
       * shows the data after the reset.
       */
      public void onReset(Event event)
      {
         SherlokTable.jniCommand("reset");
         SherlokTable.jniCommand("start monitor");       
			SherlokTable.jniCommand("start log");       
         mState.selectMain( SherlokTable.TABLE_ID_CLASSES_MEMORY );
      }
      public void onNextStep(Event event)
      {
         SherlokTable.jniCommand("gc");
         mState.selectMain( SherlokTable.TABLE_ID_CLASSES_MEMORY);
      }
      
		public void onHelp(Event event)
		{
		}
		/**
		 * Stores the clicked column as the sort column and re-selects the memory table, so sorting
		 * always brings the main view back to it.
		 */
		public void onHeaderClick(Event event) {
			mState = this.ensureBeanSetup();
			TableHeaderClickEvent tclickevent = 
				(TableHeaderClickEvent) event;
			mState.setSortColumn(
				tclickevent.getColumn());
			mState.selectMain( SherlokTable.TABLE_ID_CLASSES_MEMORY );

		}
      /**
       * Pages the main table, then stores the event's new first visible row under index 1.
       */
      public void onNavigateMain(com.torberel.htmlb.event.Event event) {
		mState = this.ensureBeanSetup();
		TableNavigationEvent te = (TableNavigationEvent) event;
		SherlokTable table = (SherlokTable) mState.getMainModel();
		doNavigate(te, table);
		mState.setFirstVisibleRow(1,  te.getFirstVisibleRowAfter());
      }
      public void onNavigateDetail(com.torberel.htmlb.event.Event event) {
		mState = this.ensureBeanSetup();
		TableNavigationEvent te = (TableNavigationEvent) event;
		SherlokTable table = (SherlokTable) mState.getDetailModel();
		doNavigate(te, table);
		mState.setFirstVisibleRow(2,  te.getFirstVisibleRowAfter());
      }

      /**
       * Navigation types other than these four leave the table unchanged, though the callers still
       * store the new first visible row.
       */
      private void doNavigate(TableNavigationEvent thisEvent, 
                              SherlokTable        thisTable)
      {
         if (thisEvent.getNavigationType().compareTo("pageDown")  == 0)
            thisTable.pageDown();

         else if (thisEvent.getNavigationType().compareTo("pageUp")   == 0)
            thisTable.pageUp();

         else if (thisEvent.getNavigationType().compareTo("bottom")   == 0)
            thisTable.bottom();

         else if (thisEvent.getNavigationType().compareTo("top")      == 0)
            thisTable.top();
      }

      public void onDetailLink(Event event)
      {
      }

      /**
       * The row ID and detail table ID come from the main table before ensureBeanSetup runs; the
       * visible row index is 1-based while the page row is 0-based. The detail info is copied from
       * that same page row onto the detail model the state returns after selectDetail.
       */
      public void onDetailSelect(Event event)
      {
         TableCellClickEvent click = (TableCellClickEvent) event;
         int selectedRow       = click.getVisibleRowIndex() - 1 ;
         SherlokTable mainTable = (SherlokTable) mState.getMainModel();
         String rowID          = mainTable.getRowID(selectedRow);
         int    detailID       = mainTable.getDetailTableID(click.getVisibleColIndex());

			// the following restores the component and sets the member properties to null 
         mState = this.ensureBeanSetup();
         mState.selectDetail(detailID, rowID);
         ((SherlokTable) mState.getDetailModel())
                              .setDetailInfo( mainTable.getDetailInfo(selectedRow));
      }

		/**
		 * Finds or creates the MonitorState. A session entry takes precedence over a context entry
		 * because it is assigned last; each store that lacks a MonitorState receives the chosen
		 * one, and the web resource path is refreshed on every call.
		 */
		private MonitorState ensureBeanSetup()
		{
			IPortalComponentRequest request = (IPortalComponentRequest) getRequest();
			IPortalComponentContext componentContext = request.getComponentContext();
			IPortalComponentSession componentSession = request.getComponentSession();
			
			mState = null;
			
			Object stateApplObj = componentContext.getValue("MonitorState");
			Object stateSessObj = componentSession.getValue("MonitorState");
			
			if (stateApplObj instanceof MonitorState)
			{
				mState = (MonitorState) stateApplObj;
			}
			else
			{
				stateApplObj = null;
			}
			
			if (stateSessObj instanceof MonitorState)
			{
				mState = (MonitorState) stateSessObj;
			}
			else
			{
				stateSessObj = null;
			}
			
			if (mState == null)
			{
				// create a state
				mState = new MonitorState();
			}
			
			if (stateApplObj == null)
			{
				// set the restored/created state in the application context
				componentContext.putValue("MonitorState",mState);
			}
			
			if (stateSessObj == null)
			{
				// set the restored/created state in the session
				componentSession.putValue("MonitorState",mState);
			}

			mState.setResourcePath(request.getWebResourcePath());

			return (mState);
		}
	}
}
