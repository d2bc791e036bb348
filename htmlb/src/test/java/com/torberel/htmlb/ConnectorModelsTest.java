/*
 * Checks that the connector list models and the connector chart model turn table rows into list
 * options and chart data. Each test builds a small table with the connector library's own calls,
 * sets it as a component's model and looks for a fixed fragment in the rendered HTML.
 */
package com.torberel.htmlb;

import static org.junit.Assert.*;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.sap.mw.jco.JCO;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;

import org.junit.Test;

/** The list and chart models over connector tables, as the list boxes and the chart show them. */
public class ConnectorModelsTest {

    /**
     * Renders the component alone inside a form document of a page context made from a FakeHttp
     * GET, and returns all the text the response received.
     */
    static String render(Component list) throws Exception {
        FakeHttp.Response response = new FakeHttp.Response();
        IPageContext context = PageContextFactory.createPageContext(new FakeHttp().get(), response.servletResponse);
        context.createFormDocument("Lists").addComponent(list);
        context.render();
        return response.toString();
    }

    @Test
    public void aDropdownShowsTheNamedKeyAndTextFieldsOfAnOldConnectorTable() throws Exception {
        JCO.Table countries = new JCO.Table("COUNTRY_INFO_TAB");
        countries.addInfo("MANDT", 29, 3);
        countries.addInfo("LAND1", 29, 3);
        countries.addInfo("LANDX", 29, 15);
        String[][] rows = {{"AT", "Austria"}, {"DE", "Germany"}};
        for (int i = 0; i < rows.length; i++) {
            countries.appendRow();
            // Every row gets the same first field, and the key and value columns are named below,
            // so the options come from the second and third fields.
            countries.setValue("800", 0);
            countries.setValue(rows[i][0], 1);
            countries.setValue(rows[i][1], 2);
        }
        DropdownListBox box = new DropdownListBox("countries");
        box.setModel(new JCOListModel(countries));
        box.setNameOfKeyColumn("LAND1");
        box.setNameOfValueColumn("LANDX");
        // Selecting DE marks only that option as selected, as the expected fragment shows.
        box.setSelection("DE");
        assertTrue(render(box).contains("<option value=\"AT\">Austria<option value=\"DE\" selected>Germany</select>"));
    }

    @Test
    public void aListBoxShowsTheFirstFieldsWhenNoneAreNamed() throws Exception {
        JCoRecordMetaData meta = JCo.createRecordMetaData("ListBoxTable");
        meta.add("KEYCOL", 29, 1, 1, 1, 1);
        meta.add("VALUE", 29, 1, 1, 1, 1);
        meta.lock();
        JCoTable table = JCo.createTable(meta);
        table.appendRow();
        table.setValue(0, "KEY1");
        table.setValue(1, "Schl\u00fcssel A");
        // No key or value column is named, so the first field gives each option its value and the
        // second field gives its text.
        ListBox box = new ListBox("keys");
        JCOListModel model = new JCOListModel(table);
        box.setModel(model);
        // addItem appends a row to the underlying table, as the next line checks, and the text is
        // escaped on output, so <B> becomes &lt;B&gt;.
        model.addItem("KEY2", "Schl\u00fcssel <B>");
        assertEquals(2, table.getNumRows());
        assertTrue(render(box).contains("<option value=\"KEY1\">Schl\u00fcssel A<option value=\"KEY2\">Schl\u00fcssel &lt;B&gt;</select>"));
    }

    @Test
    public void aChartPlotsTheNamedFieldsOfEachRow() throws Exception {
        JCoRecordMetaData meta = JCo.createRecordMetaData("POSVALS");
        meta.add("GROUPID", 29, 1, 1, 1, 1);
        meta.add("X", 0, 50, 1, 1, 1);
        meta.add("Y", 0, 50, 1, 1, 1);
        meta.add("COLOR", 0, 50, 1, 1, 1);
        meta.add("EXTENSION", 0, 150, 1, 1, 1);
        meta.lock();
        JCoTable table = JCo.createTable(meta);
        table.appendRow();
        table.setValue(0, "Washers");
        table.setValue(1, "Siemens");
        table.setValue(2, "250000");
        // The fifth field holds extra attributes, and the chart writes their href and alt values
        // as separate data fields.
        table.setValue(4, "href=\"http://www.fox.example\" alt=\"The fox\"");
        table.appendRow();
        table.setValue(0, "Washers");
        table.setValue(1, "Bosch");
        table.setValue(2, "230000");
        // Only the second row sets a colour; the first row's unset colour and the second row's
        // unset extension appear as a single space in the data.
        table.setValue(3, "34");
        JCOChartModel model = new JCOChartModel();
        model.setDataSrc(table);
        Chart chart = new Chart();
        chart.setModel(model);
        // group, x, y, the extension's href and alt, the colour; one row a line
        assertTrue(render(chart).contains("<PARAM NAME=DATA VALUE=\"@.Washers@,Siemens@,250000@,http://www.fox.example@,The fox@, @, \n"
                + "@.Washers@,Bosch@,230000@, @, @,34@, \n@. \">"));
    }
}
