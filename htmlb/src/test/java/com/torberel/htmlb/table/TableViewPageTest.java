/*
 * Runs a paged, single-selection TableView of five cities through a PageProcessorServlet that
 * serves one Page instance, replaying the htmlbDoEvent calls found in the rendered HTML as posts.
 * firstPage serves the initial GET into html. click rebuilds the form fields from html's hidden
 * inputs and the chosen call, posts them and replaces html with the answer. shown reads back which
 * city names appear. Page keeps its names array and its last navigation event across requests, so
 * sorting and paging carry from one post to the next, and the posted table's selection is handed
 * to the newly built view.
 */
package com.torberel.htmlb.table;

import static org.junit.Assert.*;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.torberel.htmlb.FakeHttp;
import com.torberel.htmlb.enum_.TableNavigationMode;
import com.torberel.htmlb.enum_.TableSelectionMode;
import com.torberel.htmlb.enum_.TableSortState;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.TableHeaderSortEvent;
import com.torberel.htmlb.event.TableNavigationEvent;
import com.torberel.htmlb.event.TableRowSelectionEvent;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageBrowser;
import com.torberel.htmlb.page.PageProcessorServlet;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

/**
 * A TableView over a connector table in a DynPage, paged, sorted and selected by posting the events
 * its rendered calls send.
 */
public class TableViewPageTest {

    static final String[] CITIES = {"Bern", "Zurich", "Basel", "Geneva", "Lugano"};

    /** Shows two rows a page; keeps the paging, sorting and selection of the posted table. */
    public static class Page extends DynPage {
        /**
         * A copy, so that sorting in onSort leaves CITIES in order for table() and shown().
         */
        String[] names = (String[]) CITIES.clone();
        TableNavigationEvent navigation;
        Event event;
        TableView posted;
        TableView view;

        public void doInitialization() {
        }

        public void doProcessAfterInput() {
            posted = (TableView) getPageContext().getComponentForId("cities");
        }

        public void doProcessBeforeOutput() {
            view = new TableView("cities");
            // The model is built from names as they currently stand, so a sort shows on the next
            // render.
            view.setModel(new JCOTableViewModel(table(names)));
            view.setVisibleRowCount(2);
            view.setNavigationMode(TableNavigationMode.BYPAGE);
            view.setSelectionMode(TableSelectionMode.SINGLESELECT);
            view.setOnNavigate("onNavigate");
            view.setOnRowSelection("onRowSelect");
            // Column 2 is NAME, counting from 1.
            view.getColumn(2).setOnHeaderSort("onSort");
            view.getColumn(2).setSortState(TableSortState.ASCENDING);
            // Keying by ID lets the selection follow a city rather than a row position after
            // sorting.
            view.setKeyColumn(1);
            view.useRowSelection(posted);
            // Restores paging: after pageDown from rows 1 and 2, the first visible row is 3, so
            // Basel and Geneva show.
            if (navigation != null)
                view.setVisibleFirstRow(navigation.getFirstVisibleRowAfter());
            getForm().addComponent(view);
        }

        public void onNavigate(Event e) {
            navigation = (TableNavigationEvent) e;
        }

        public void onSort(Event e) {
            event = e;
            // Arrays.asList is backed by names, so reversing it reverses names in place for a
            // descending sort.
            Arrays.sort(names);
            if (TableHeaderSortEvent.EVENT_SORT_DESCENDING.equals(((TableHeaderSortEvent) e).getSortType()))
                Collections.reverse(Arrays.asList(names));
        }

        public void onRowSelect(Event e) {
            event = e;
        }
    }

    /** Column ID holds C1..Cn in the order given, column NAME the names. */
    static JCoTable table(String[] names) {
        JCoRecordMetaData meta = JCo.createRecordMetaData("CITY");
        meta.add("ID", 0, 3, 0, 3, 0);
        meta.add("NAME", 0, 20, 0, 20, 0);
        meta.lock();
        JCoTable t = JCo.createTable(meta);
        for (int i = 0; i < names.length; i++) {
            t.appendRow();
            // The ID comes from the city's position in CITIES, not in names, so Zurich is always
            // C2, sorted or not.
            t.setValue(0, "C" + (Arrays.asList(CITIES).indexOf(names[i]) + 1));
            t.setValue(1, names[i]);
        }
        return t;
    }

    Page page;
    PageProcessorServlet servlet;
    FakeHttp browser = new FakeHttp();
    String html;

    @Before
    public void firstPage() throws Exception {
        page = new Page();
        // getPage returns this test's page, so the assertions can read what the requests set on
        // it.
        servlet = new PageProcessorServlet() {
            public DynPage getPage() {
                return page;
            }
        };
        FakeHttp.Response response = new FakeHttp.Response();
        servlet.service(browser.get(), response.servletResponse);
        html = response.toString();
    }

    /** Posts the page's hidden fields and the event of the first rendered call that holds marker. */
    void click(String marker) throws Exception {
        Map fields = new LinkedHashMap();
        // Captures each hidden field's name and its value, if any; a field without a value is
        // posted as "".
        Matcher input = Pattern.compile("<input type=\"hidden\"[^>]*name ?=\"([^\"]*)\"(?:[^>]*value=\"([^\"]*)\")?").matcher(html);
        while (input.find())
            fields.put(input.group(1), input.group(2) == null ? "" : input.group(2));
        int at = html.indexOf(marker);
        assertTrue("no call with " + marker, at >= 0);
        // lookingAt anchors at the marker; when the marker starts a single-select call, its table
        // id and row number are posted as the "-chk" field, as the row's check would be.
        Matcher select = Pattern.compile("htmlb_TblSingleSelectRow\\('([^']*)',(\\d+)").matcher(html.substring(at));
        if (select.lookingAt())
            fields.put(select.group(1) + "-chk", select.group(2));
        Matcher call = Pattern.compile("htmlbDoEvent\\(this,([^)]*)\\)").matcher(html);
        // find(at) takes the first htmlbDoEvent call at or after the marker.
        assertTrue(call.find(at));
        // Quotes are stripped and the arguments after this are split at commas; e.g.
        // 'S','onclick','1','htmlb_0',3,2,'',0 gives ty=1, frm=htmlb_0, oid=3, id=2 and cnt=0,
        // skips the empty args[6] and adds no params.
        String[] args = call.group(1).replace("'", "").split(",");
        fields.put("htmlbevt_ty", args[2]);
        fields.put("htmlbevt_frm", args[3]);
        fields.put("htmlbevt_oid", args[4]);
        fields.put("htmlbevt_id", args[5]);
        fields.put("htmlbevt_cnt", args[7]);
        // Parameters are numbered from 1: args[8] becomes htmlbevt_par1.
        for (int i = 8; i < args.length; i++)
            fields.put("htmlbevt_par" + (i - 7), args[i]);
        FakeHttp.Response response = new FakeHttp.Response();
        servlet.service(browser.post(fields), response.servletResponse);
        html = response.toString();
    }

    /** The names in the order the page shows them. */
    String shown() {
        StringBuffer names = new StringBuffer();
        // Matches only whole element texts equal to a city name, in page order, so IDs such as C3
        // are not counted.
        Matcher m = Pattern.compile(">(" + String.join("|", CITIES) + ")<").matcher(html);
        while (m.find())
            names.append(names.length() == 0 ? "" : ",").append(m.group(1));
        return names.toString();
    }

    @Test
    public void nextPageShowsTheFollowingRows() throws Exception {
        assertEquals("Bern,Zurich", shown());
        click("'pageDown'");
        assertEquals(TableNavigationEvent.EVENT_PAGEDOWN, page.navigation.getNavigationType());
        assertEquals(3, page.navigation.getFirstVisibleRowAfter());
        assertEquals("Basel,Geneva", shown());
        // Five rows at two a page make three pages, and rows 3 and 4 are on the second.
        assertTrue(html.contains("2 / 3"));
    }

    /** Chrome's renderer prepares the span info twice a render. */
    @Test
    public void aSpannedCellRendersInChrome() throws Exception {
        // Uses a PageBrowser with its own Page instead of the servlet from firstPage.
        html = new PageBrowser("Mozilla/5.0 AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36", new Page() {
            public void doProcessBeforeOutput() {
                super.doProcessBeforeOutput();
                // Row 1, column 2 spans two rows.
                view.setRowspanForCell(1, 2, 2);
            }
        }).get();
        assertTrue(html.contains("rowspan=\"2\""));
    }

    @Test
    public void headerSortReportsColumnAndStateAndKeepsTheSelectedRowByKey() throws Exception {
        // Selects row 2, Zurich, on the first page.
        click("htmlb_TblSingleSelectRow('htmlb_0_0',2");
        // Ascending order by NAME is Basel, Bern, Geneva, Lugano, Zurich, so the first page shows
        // Basel and Bern.
        click("'ASCENDING'");
        TableHeaderSortEvent sort = (TableHeaderSortEvent) page.event;
        assertEquals(2, sort.getColumn());
        assertEquals(TableHeaderSortEvent.EVENT_SORT_ASCENDING, sort.getSortType());
        assertEquals("Basel,Bern", shown());
        // Zurich, selected as row 2, is row 5 once sorted
        assertTrue(page.view.isRowSelected(5));
        assertFalse(page.view.isRowSelected(2));
    }

    @Test
    public void aRowClickedOnTheSecondPageIsSelectedWithItsKey() throws Exception {
        // After pageDown the second page shows rows 3 and 4.
        click("'pageDown'");
        click("htmlb_TblSingleSelectRow");
        // The visible index counts within the page: 1 here is row 3, Basel, whose key is C3.
        assertEquals(1, ((TableRowSelectionEvent) page.event).getVisibleRowIndex());
        assertTrue(page.posted.isRowSelected(3));
        assertFalse(page.posted.isRowSelected(1));
        assertEquals("C3", page.posted.getRowKey(3));
        // The checked mark must come before the C3 cell, i.e. in Basel's row.
        assertTrue(html.indexOf(" checked>") >= 0 && html.indexOf(" checked>") < html.indexOf(">C3<"));
    }
}
