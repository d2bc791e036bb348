/*
 * Serves the profiler monitor page. getPage creates a new MyDynPage on each call, and that page
 * keeps no state of its own between requests: each handler fetches the MonitorState bound in the
 * HTTP session through ensureBeanSetup. Input processing copies form fields into that state. Event
 * handlers toggle features, page or sort the SherlokTable models, or pass text commands to the
 * native layer through SherlokTable.jniCommand. Before output the page forwards to the
 * MonitorState JSP and, on the result tab, turns the detail columns into links.
 */
package com.sap.portals.runtime.profiler;

import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageProcessorServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;


public class Monitor extends PageProcessorServlet
	{

	/**
	 * Main event processing entry
	 */
	public DynPage getPage()
		{
		// The page only keeps a reference to this servlet; everything that must survive a request
		// lives in the session-bound MonitorState.
		return new MyDynPage(this);
		}




	/**
	 * Most handlers reload mState from the session before use, so the field is only a per-request
	 * working copy of the session bean.
	 */
	public static class MyDynPage extends DynPage
		{

		// owning servlet
		private final Monitor monitor;

		// this request's state, from its session
		private MonitorState mState;



		public MyDynPage(Monitor monitor)
			{
			this.monitor = monitor;
			}




		/**
		 * Runs before rendering: it binds the state, sets the forward target, runs any query
		 * string as a native command and then prepares the result table.
		 */
		public void doProcessBeforeOutput()
			{
			// retrieve context
			mState = ensureBeanSetup();
			
			// set order of forwards
			setForward("/jsp/" + MonitorState.JspName); // display mState

			//----- enable viewing native sherlok data -----
			String queryString = ((HttpServletRequest)getRequest()).getQueryString();
			// A query string such as "reset" is URL-decoded as US-ASCII and passed whole to
			// jniCommand. If decoding fails, the stack trace is printed and no command is run.
			if (queryString != null) {
				try {
					SherlokTable.jniCommand(java.net.URLDecoder.decode(queryString, "US-ASCII"));
				}
				catch (java.io.UnsupportedEncodingException e) {
					e.printStackTrace(System.out);
				}
			}
			
			// Only the result tab shows the main table, so link columns are configured only there.
			// A null detailColumns means the model offers no detail tables.
			if (mState.getSelection() == MonitorState.TAB_SELECTION_RESULT)
				{
				SherlokTable mainModel = ((SherlokTable)mState.getMainModel());
				int[] detailColumns = mainModel.getDetailColumns();
				if (detailColumns != null)
					{
					for (int i=0; i<detailColumns.length; i++)
						{
						// Each detail column becomes a link column whose item click goes to
						// onDetailLink and whose cell click goes to onDetailSelect.
						mainModel.getColumnAt(detailColumns[i]).
							setType(TableColumnType.LINK);
						mainModel.getColumnAt(detailColumns[i]).
							setOnItemClick("onDetailLink");
						mainModel.getColumnAt(detailColumns[i]).
							setOnCellClick("onDetailSelect");
						}
					}
				// Detail viewing is switched off when the model has no detail columns.
				mState.enableViewDetail(detailColumns != null);
				} //if
			} // doProcessBeforeOutput




		public void doInitialization()
			{
			// retrieve context
			mState = ensureBeanSetup();
			
			} // doInitialization




		/**
		 * Matches each component by id and copies numeric fields into the state as strings of
		 * their integer values. The radio group is only remembered during the scan, so setOptions
		 * runs after every other field is stored, whatever the component order.
		 */
		public void doProcessAfterInput()
			{
			// get all components
			com.torberel.htmlb.Component[] comps = getComponents();

			// retrieve context
			com.torberel.htmlb.RadioButtonGroup aRadioGrpSelect = null;
			mState = ensureBeanSetup();

			// scan components
			for (int i=0; i<comps.length; i++)
				{
				// set values
				if (comps[i].getId().compareTo(MonitorState.ID_SIZE) == 0)
					{
					com.torberel.htmlb.InputField aTxtMinCurrSize = (com.torberel.htmlb.InputField)comps[i];
					mState.setMinCurrSize(aTxtMinCurrSize.getInteger().toString());
					}
				else if (comps[i].getId().compareTo(MonitorState.ID_CALLS) == 0)
					{
					com.torberel.htmlb.InputField aTxtMinCalls = (com.torberel.htmlb.InputField)comps[i];
					mState.setMinCalls(aTxtMinCalls.getInteger().toString());
					}
				else if (comps[i].getId().compareTo(MonitorState.ID_ELAPSED) == 0)
					{
					com.torberel.htmlb.InputField aTxtMinElapsed = (com.torberel.htmlb.InputField)comps[i];
					mState.setMinElapsed(aTxtMinElapsed.getInteger().toString());
					}
				else if (comps[i].getId().compareTo(MonitorState.ID_CPU) == 0)
					{
					com.torberel.htmlb.InputField aTxtMinCpuTime = (com.torberel.htmlb.InputField)comps[i];
					mState.setMinCpuTime(aTxtMinCpuTime.getInteger().toString());
					}
				else if (comps[i].getId().compareTo(MonitorState.ID_SELECT) == 0)
					{
					aRadioGrpSelect = (com.torberel.htmlb.RadioButtonGroup)comps[i];
					}
				else if (comps[i].getId().compareTo(MonitorState.ID_FILTER) == 0)
					{
					com.torberel.htmlb.InputField aTxtFilter = (com.torberel.htmlb.InputField)comps[i];
					mState.setTextFilter(aTxtFilter.getString().toString());
					}
				} // for



			// now we know the selection -> set
			if (aRadioGrpSelect != null)
				{
				// This point is skipped when no component carries the ID_SELECT id, and the
				// options stay unchanged.
				String selectedKey = aRadioGrpSelect.getSelection();
				mState.setOptions(selectedKey);
				}

			} // doProcessAfterInput



		/**
		 * The toggle handlers below all follow the same pattern: reload the session state, then
		 * flip one setting in it.
		 */
		public void onToggleMonitor(Event theEvent)
			{
			mState = ensureBeanSetup();
			mState.doToggleMonitor();
			}



		public void onToggleLogger(Event theEvent)
			{
			mState = ensureBeanSetup();
			mState.doToggleLogger();
			}



		public void onToggleJarm(Event theEvent)
			{
			mState = ensureBeanSetup();
			mState.doToggleJarm();
			}



		public void onToggleDebug(Event theEvent)
			{
			mState = ensureBeanSetup();
			mState.doToggleDebug();
			}



		public void onExecuteGC(Event theEvent)
			{
			// Asks the native layer to run garbage collection; the session state is not touched.
			SherlokTable.jniCommand("gc");
			}



		public void onExecuteCmd(Event theEvent)
			{
			// Sends the free text of the COMMAND_TXT editor unchanged as a native command.
			com.torberel.htmlb.TextEdit textEdit = (com.torberel.htmlb.TextEdit)getComponentByName("COMMAND_TXT");
			SherlokTable.jniCommand(textEdit.getText());
			}



		/**
		 * Header sort events are accepted but do nothing; sorting goes through onHeaderClick and
		 * onHeaderClickDetail instead.
		 */
		public void onHeaderSort(com.torberel.htmlb.event.Event theEvent)
			{
			}


		
		public void onSelectFile(com.torberel.htmlb.event.Event theEvent)
			{
			// Reads mState without reloading it, so it depends on an earlier call in this page
			// object having set the field.
			com.torberel.htmlb.DropdownListBox aFileList =
				(com.torberel.htmlb.DropdownListBox)getComponentByName("aFileList");
			String currentFile = aFileList.getSelection();
			mState.setSelectedFile(currentFile);
			}



		public void onReset(com.torberel.htmlb.event.Event theEvent)
			{
			SherlokTable.jniCommand("reset");
			}



		public void onNavigateMain(Event theEvent)
			{
			// retrieve context
			mState = ensureBeanSetup();
			
			com.torberel.htmlb.event.TableNavigationEvent tableNavigationEvent = (com.torberel.htmlb.event.TableNavigationEvent)theEvent;
			doNavigate(tableNavigationEvent, (SherlokTable)mState.getMainModel());
			// Records where the main table now starts in the session state, so the next render
			// keeps the scrolled position.
			mState.setFirstVisibleRow(MonitorState.MODEL_MAIN, tableNavigationEvent.getFirstVisibleRowAfter());
			}



		public void onNavigateDetail(Event theEvent)
			{
			// retrieve context
			mState = ensureBeanSetup();
			
			com.torberel.htmlb.event.TableNavigationEvent tableNavigationEvent = (com.torberel.htmlb.event.TableNavigationEvent)theEvent;
			doNavigate(tableNavigationEvent, (SherlokTable)mState.getDetailModel());
			mState.setFirstVisibleRow(MonitorState.MODEL_DETAIL, tableNavigationEvent.getFirstVisibleRowAfter());
			}



		/**
		 * Maps the navigation type string to a model move. Any type other than pageDown, pageUp,
		 * bottom or top leaves the model where it is.
		 */
		private void doNavigate(com.torberel.htmlb.event.TableNavigationEvent tableNavigationEvent, SherlokTable tableViewModel)
			{
			if (tableNavigationEvent.getNavigationType().compareTo("pageDown") == 0)
				{
				tableViewModel.pageDown();
				}
	
			else if (tableNavigationEvent.getNavigationType().compareTo("pageUp") == 0)
				{
				tableViewModel.pageUp();
				}
	
			else if (tableNavigationEvent.getNavigationType().compareTo("bottom") == 0)
				{
				tableViewModel.bottom();
				}
	
			else if (tableNavigationEvent.getNavigationType().compareTo("top") == 0)
				{
				tableViewModel.top();
				}
	
			} //doNavigate



		public void onDetailLink(Event theEvent)
			{
			} // onDetailLink




		public void onHelp(Event theEvent)
			{
			} // onHelp




		public void onDetailSelect(Event theEvent)
			{
			// Works from the main model held in mState before the state is reloaded, so it relies
			// on mState already being set for this request.
			com.torberel.htmlb.event.TableCellClickEvent tableCellClickEvent = (com.torberel.htmlb.event.TableCellClickEvent)theEvent;

			int rowNr = tableCellClickEvent.getVisibleRowIndex();
			// The visible row index is taken as one-based, so a click on visible row 1 reads model
			// row 0.
			--rowNr;
			SherlokTable tableViewModel = (SherlokTable)
				mState.getMainModel();

			// get key
			String selectedKey = tableViewModel.getRowID(rowNr);

			// find out based on column
			int tableIndex = ((SherlokTable)mState.getMainModel()).
				getDetailTableID(tableCellClickEvent.getVisibleColIndex());
			
			// retrieve context
			mState = ensureBeanSetup();
			// The detail table is chosen by the clicked column and filtered by the clicked row's
			// key. The detail model then receives that row's detail info.
			mState.selectDetail(tableIndex, selectedKey);

			((SherlokTable)mState.getDetailModel()).
				setDetailInfo(tableViewModel.getDetailInfo(rowNr));
			}



		public void onTabSelect(Event theEvent)
			{
			mState = ensureBeanSetup();
			mState.setSelection(mState.TAB_SELECTION_SELECT);
			} //onTabSelect



		public void onTabResult(Event theEvent)
			{
			mState = ensureBeanSetup();

			//---- prepare display --------------
			mState.setSelection(mState.TAB_SELECTION_RESULT);
			// Entering the result tab always resets the sort to column 1 before rebuilding the
			// main model with selectMain.
			mState.setSortColumn(1);
			mState.selectMain();
			} //onTabResult



		public void onHeaderClick(Event theEvent)
			{
			mState = ensureBeanSetup();
			com.torberel.htmlb.event.TableHeaderClickEvent tableHeaderClickEvent = (com.torberel.htmlb.event.TableHeaderClickEvent)theEvent;
			// The new sort column only takes effect after selectMain rebuilds the model.
			mState.setSortColumn(tableHeaderClickEvent.getColumn());
			mState.selectMain();
			} //onHeaderClick



		public void onHeaderClickDetail(Event theEvent)
			{
			mState = ensureBeanSetup();
			com.torberel.htmlb.event.TableHeaderClickEvent tableHeaderClickEvent = (com.torberel.htmlb.event.TableHeaderClickEvent)theEvent;
			// Same as onHeaderClick, but for the detail table: it sets the detail sort column and
			// rebuilds through selectDetail.
			mState.setSortColumnDetail(tableHeaderClickEvent.getColumn());
			mState.selectDetail();
			} //onHeaderClickDetail




		//-------------------------------------------------------------------------------
		//-------------------------------------------------------------------------------
		// PRIVATE METHODS --------
		//-------------------------------------------------------------------------------
		//-------------------------------------------------------------------------------
		//-------------------------------------------------------------------------------


		/**
		 * Extracts session context.
		 */
		private MonitorState ensureBeanSetup()
			{
			// initialize working member
			mState = null;

			// get request/session
			HttpServletRequest request = (HttpServletRequest)getRequest();
			// The no-argument getSession creates a session when none exists, so a first visit
			// still gets a state bean.
			HttpSession session = request.getSession();

			// get ContextName context for this JSP
			Object o = session.getAttribute(MonitorState.ContextName);
			// instanceof is false both for a missing attribute and for an object of another type.
			// In either case a new MonitorState replaces it.
			if (o instanceof MonitorState)
				{
				// fine
				mState = (MonitorState)o;
				}
			else
				{
				// Clearing o makes the later check bind the freshly created state into the
				// session, overwriting any non-matching attribute.
				o = null;
				mState = null;
				}

			// check if we need bean bounding
			if (mState == null)
				{
				// create if not existing
				mState = new MonitorState();

				// register resource path
				String ctxPath = request.getContextPath();
				// The context path is recorded only when the bean is created, so it stays as the
				// path of the first request in the session.
				mState.setResourcePath(ctxPath);
				} //if

			// make sure bean is bound
			if (o == null)
				{
				// register state
				session.setAttribute(MonitorState.ContextName, mState);
				}

			// return state
			return mState;
			} //ensureBeanSetup
		} // public static class MyDynPage extends DynPage
	} // class Monitor
