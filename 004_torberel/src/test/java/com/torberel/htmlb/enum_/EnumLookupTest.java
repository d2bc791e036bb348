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
        assertNull(TableSelectionMode.getEnumByString("MULTI"));
        assertSame(com.torberel.htmlb.enums.TableSelectionMode.SINGLESELECT, TableSelectionMode.SINGLESELECT.getEnumExt());
        assertSame(com.torberel.htmlb.enums.DataType.DATE, DataType.DATE.getEnumExt());
    }
}
