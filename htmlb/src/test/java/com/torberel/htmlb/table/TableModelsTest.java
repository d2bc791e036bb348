/*
 * Exercises the table view models: JCOTableViewModel over both the newer JCoTable and the older
 * JCO.Table, and DefaultTableViewModel over Object arrays. Cells are read through TableView or the
 * model as typed values, by 1-based row and column numbers or by field name. Row keys are built
 * from key columns, including a hidden one. One test renders a plain-row table into a fake
 * response to check escaped text, a cell style and number formatting.
 */
package com.torberel.htmlb.table;

import static org.junit.Assert.*;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.sap.mw.jco.JCO;
import com.torberel.htmlb.FakeHttp;
import com.torberel.htmlb.enum_.TableCellStyle;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.type.DataBCD;
import com.torberel.htmlb.type.DataDate;
import com.torberel.htmlb.type.DataInteger;

import java.math.BigDecimal;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;

/** The table models over connector tables and plain rows, as the sample pages build and show them. */
public class TableModelsTest {

    /**
     * The same day is stored in the tables and expected back from them.
     */
    static final Date MARCH_5 = new GregorianCalendar(2024, 2, 5).getTime();

    /** CHAR, DATE, BCD and NUM fields, as the samples' location tables. */
    static JCoTable locations() {
        JCoRecordMetaData meta = JCo.createRecordMetaData("MyRecord");
        meta.add("LOCID", 29, 1, 1, 1, 1);
        meta.add("LOCTX", 29, 1, 1, 1, 1);
        meta.add("DATE", 1, 1, 1, 1, 1);
        meta.add("NUMBER", 2, 5, 1, 1, 1);
        meta.add("POSNR", 6, 5, 1, 5, 1);
        // The metadata is locked before a table is created from it.
        meta.lock();
        JCoTable table = JCo.createTable(meta);
        table.appendRow();
        table.setValue(0, "50000484");
        table.setValue(1, "Walldorf");
        table.setValue(2, MARCH_5);
        table.setValue(3, "123456.5");
        table.setValue(4, "42");
        // The second row sets only LOCID and LOCTX, so its DATE, NUMBER and POSNR stay unset.
        table.appendRow();
        table.setValue(0, "50000485");
        table.setValue(1, "Zurich");
        return table;
    }

    @Test
    public void connectorTableRowsBecomeTypedValuesUnderTheFieldNames() {
        TableView view = new TableView("t", new JCOTableViewModel(locations()));
        assertEquals(2, view.getRowCount());
        assertEquals(5, view.getColumnCount());
        assertEquals("LOCTX", view.getColumnName(2));
        // Rows and columns count from 1: row 1, column 2 is the first row's LOCTX.
        assertEquals("Walldorf", view.getValueAt(1, 2).toString());
        assertEquals("Zurich", view.getValueAt(2, "LOCTX").toString());
        assertEquals(MARCH_5, ((DataDate) view.getValueAt(1, "DATE")).getValue().getUtilDate());
        // An unset date reads as an empty string.
        assertEquals("", view.getValueAt(2, "DATE").toString());
        assertEquals(new BigDecimal("123456.5"), ((DataBCD) view.getValueAt(1, "NUMBER")).getValueAsBigDecimal());
        // a NUM field keeps its length with leading zeros, whatever the locale
        assertEquals("00042", view.getValueAt(1, "POSNR").toString(Locale.GERMANY));
        // Key columns 1 and 2 are joined without a separator: "50000485" + "Zurich".
        view.setKeyColumn(1);
        view.addKeyColumn(2);
        assertEquals("50000485Zurich", view.getRowKey(2));
    }

    @Test
    public void anOldConnectorTableReadsTheSame() {
        JCO.Table table = new JCO.Table("Table");
        table.addInfo("LOCID", 29, 0);
        table.addInfo("DATE", JCO.TYPE_DATE, 8);
        table.addInfo("NUMBER", 2, 8);
        table.appendRow();
        // setValue takes the column from 0, while getValueAt below counts from 1.
        table.setValue("50000484", 0);
        // The date is given as eight digits, year first; the all-zero date of the second row reads
        // as empty.
        table.setValue("20240305", 1);
        table.setValue("123456", 2);
        table.appendRow();
        table.setValue("50000485", 0);
        table.setValue("00000000", 1);
        JCOTableViewModel model = new JCOTableViewModel(table);
        assertEquals(2, model.getRowCount());
        assertEquals("DATE", model.getColumnName(2));
        assertEquals("50000485", model.getValueAt(2, 1).toString());
        assertEquals(MARCH_5, ((DataDate) model.getValueAt(1, 2)).getValue().getUtilDate());
        assertEquals("", model.getValueAt(2, 2).toString());
        assertEquals(new BigDecimal("123456"), ((DataBCD) model.getValueAt(1, 3)).getValueAsBigDecimal());
    }

    /** Values and keys go by the data's field order, whichever columns are shown and in what order. */
    @Test
    public void aHiddenKeyColumnStillKeysTheRows() {
        // Built with false and then given only LOCTX and LOCID, in that order.
        TableViewModel model = new JCOTableViewModel(locations(), false);
        model.addColumn("LOCTX");
        model.addColumn("LOCID");
        TableView view = new TableView("Cataloque", model);
        view.setColumnInvisible("LOCID");
        view.setKeyColumn(1);
        assertEquals(1, view.getColumnCount());
        assertEquals("LOCTX", view.getColumnName(1));
        // Column 2 here is LOCTX by the data's field order, although LOCTX is shown first.
        assertEquals("Zurich", view.getValueAt(2, 2).toString());
        // Key column 1 is LOCID, which still keys the rows while hidden.
        assertEquals("50000485", view.getRowKey(2));
    }

    @Test
    public void plainRowsShowAsTypedValuesInTheirCellStyles() throws Exception {
        // The second row has only three values, so it has no Count; the first row's text holds
        // markup that must be rendered escaped.
        Object[][] rows = {{"<b>T1</b>", new BigDecimal("-2000000.30"), MARCH_5, new Integer(7)}, {"T2", new BigDecimal("1"), MARCH_5}};
        TableView view = new TableView("styles", new DefaultTableViewModel(rows, new Object[] {"Text", "Amount", "Day", "Count"}));
        // Marks the amount -2000000.30 at row 1, column 2 as negative.
        view.setStyleForCell(1, 2, TableCellStyle.NEGATIVE);
        assertTrue(view.getValueAt(1, 3) instanceof DataDate);
        assertEquals(7, ((DataInteger) view.getValueAt(1, 4)).getValue());
        // a short row is filled up when a value is written behind its end
        assertNull(view.getValueAt(2, 4));
        view.getModel().setValueAt("9", 2, 4);
        assertEquals("9", view.getValueAt(2, "Count").toString());

        FakeHttp.Response response = new FakeHttp.Response();
        // Renders the view alone into a form, without a DynPage, and reads the written response.
        IPageContext context = PageContextFactory.createPageContext(new FakeHttp().get(), response.servletResponse);
        context.createFormDocument("Styles").addComponent(view);
        context.render();
        String page = response.toString();
        // Checks the escaped markup, the negative style classes on the amount's cell, and the
        // amount written with grouping commas and two decimals.
        assertTrue(page.matches("(?s).*>&lt;b&gt;T1&lt;/b&gt;<.*class=\"[^\"]* urNeg urNegIconBar\"[^>]*><span[^>]*>-2,000,000.30<.*"));
    }

    @Test
    public void aLongBeyondTheIntRangeKeepsItsValue() {
        // 1700000000000 is larger than Integer.MAX_VALUE (2147483647), so it would change if
        // narrowed to an int.
        Object[][] rows = {{new Long(1700000000000L)}};
        TableView view = new TableView("ids", new DefaultTableViewModel(rows, new Object[] {"Id"}));
        assertEquals("1700000000000", view.getValueAt(1, 1).toString());
    }
}
