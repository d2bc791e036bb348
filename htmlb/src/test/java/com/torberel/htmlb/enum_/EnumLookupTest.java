/*
 * Checks the getEnumByString lookups of several enums and the getEnumExt mapping from each older
 * enum value to its counterpart in the enums package.
 */
package com.torberel.htmlb.enum_;

import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.Test;

/** Enum values named in tags and posted state are found by their text, in any case and locale. */
public class EnumLookupTest {

    @Test
    public void aNameIsFoundInAnyCaseEvenUnderATurkishLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        // The finally block restores the previous default, so later tests run under their usual
        // locale.
        try {
            assertSame(TableSelectionMode.MULTISELECT, TableSelectionMode.getEnumByString("multiselect"));
            assertSame(ChartType.PIE, ChartType.getEnumByString("Pie"));
            assertSame(com.torberel.htmlb.enums.DataType.INTEGER, com.torberel.htmlb.enums.DataType.getEnumByString("integer"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void anUnknownNameFindsNothingAndEachValueHasItsTwinInTheNewPackage() {
        // A name that is only a prefix of a value's name gives null, not a partial match.
        assertNull(TableSelectionMode.getEnumByString("MULTI"));
        assertSame(com.torberel.htmlb.enums.TableSelectionMode.SINGLESELECT, TableSelectionMode.SINGLESELECT.getEnumExt());
        assertSame(com.torberel.htmlb.enums.DataType.DATE, DataType.DATE.getEnumExt());
    }

    @Test
    public void aCellStyleAndAMenuTriggerAreFoundByTheirOwnNames() {
        assertSame(TableCellStyle.POSITIVE, TableCellStyle.getEnumByString("positive"));
        assertSame(com.torberel.htmlb.enums.TableCellStyle.POSITIVE, TableCellStyle.POSITIVE.getEnumExt());
        assertSame(HoverMenuTrigger.ONLRCLICK, HoverMenuTrigger.getEnumByString("onLRClick"));
        assertSame(com.torberel.htmlb.enums.HoverMenuTrigger.ONLRCLICK, HoverMenuTrigger.ONLRCLICK.getEnumExt());
    }
}
