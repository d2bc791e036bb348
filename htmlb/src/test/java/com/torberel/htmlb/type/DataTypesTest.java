/*
 * Exercises the date, decimal, integer, time, string and boolean data types with no page around
 * them. Each test builds values from typed text or Java objects, then checks parsing, validity,
 * output per Locale and ordering. Input that fails to parse is expected to be kept as typed, not
 * dropped.
 */
package com.torberel.htmlb.type;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/** How the data types read what a user typed and write their values, per locale. */
public class DataTypesTest {

    /**
     * GregorianCalendar counts months from zero, and its time fields default to midnight. A parsed
     * date therefore only equals this Date if it also lands at midnight.
     */
    static final Date MARCH_5 = new GregorianCalendar(2024, 2, 5).getTime();

    @Test
    public void datesAreWrittenInTheLocaleFormatWithAFourDigitYear() {
        DataDate date = new DataDate(MARCH_5);
        assertEquals("3/5/2024", date.toString(Locale.US));
        assertEquals("05.03.2024", date.toString(Locale.GERMANY));
        assertEquals("2024-03-05", date.toString());
    }

    @Test
    public void dateTextIsReadInEachFormItTakes() {
        String[] forms = {"2024-03-05", "03/05/2024", "05.03.2024", "20240305", "05.03.24"};
        // Each form's text is the assertion message, so a failure names the form that was misread.
        for (int i = 0; i < forms.length; i++)
            assertEquals(forms[i], MARCH_5, new DataDate(forms[i]).getValue().getUtilDate());
        // A two-digit year is not always placed in the current century: 99 must come back in the
        // 1900s, while 24 above must give the same year as the four-digit forms.
        assertEquals(1999, new DataDate("05.03.99").getValue().getYear());
        // A leap day in a leap year is valid; the next test expects the same day in a non-leap
        // year to be rejected.
        assertTrue(new DataDate("29.02.2024").isValid());
    }

    @Test
    public void aDayThatDoesNotExistIsInvalidAndKeepsWhatWasTyped() {
        DataDate date = new DataDate("29.02.2023");
        assertFalse(date.isValid());
        // The rejected text is kept as typed, and toString with a locale then returns null instead
        // of a formatted date.
        assertEquals("29.02.2023", date.getInvalidUserInput());
        assertNull(date.toString(Locale.US));
        assertFalse(new DataDate("31.04.2024").isValid());
        assertFalse(new DataDate("tomorrow").isValid());
    }

    @Test
    public void numbersAreReadAndWrittenInTheLocaleFormat() {
        DataBCD amount = new DataBCD("1.234,5", Locale.GERMANY);
        assertTrue(amount.isValid());
        // With the German locale, dots group digits and the comma marks decimals; the same value
        // written for US swaps the two.
        assertEquals(new BigDecimal("1234.5"), amount.getValueAsBigDecimal());
        assertEquals("1,234.5", amount.toString(Locale.US));
        // the scale given is kept
        assertEquals("2.000.000,30", new DataBCD("2000000.30").toString(Locale.GERMANY));
        DataBCD bad = new DataBCD("abc", Locale.GERMANY);
        assertFalse(bad.isValid());
        // Text that does not parse comes back unchanged from getValueAsString.
        assertEquals("abc", bad.getValueAsString());
    }

    @Test
    public void aTypedNumberKeepsItsDigits() {
        // what a field posts is read with the page's locale
        assertEquals("0.1", new DataBCD("0.1", Locale.US).toString(Locale.US));
        // Values must keep exactly the digits typed, with no trailing zeros added.
        assertEquals("5", new DataBCD("5", Locale.US).toString(Locale.US));
        assertEquals(new BigDecimal("1234.5"), new DataBCD("1.234,5").getValueAsBigDecimal());
        // a German decimal comma, and US grouping
        assertEquals(new BigDecimal("1.5"), new DataBCD("1,5").getValueAsBigDecimal());
        assertEquals(new BigDecimal("1234.5"), new DataBCD("1,234.5").getValueAsBigDecimal());
        // The no-argument constructor yields zero when read as a double.
        assertEquals(0.0, new DataBCD().getValueAsDouble(), 0.0);
    }

    @Test
    public void aTimeHandedInStaysTheCallersOwn() {
        Time nine = new Time(9, 0, 0);
        DataTime time = new DataTime(nine);
        // The second assert fails if setValue alters the Time object passed to the constructor.
        time.setValue("10:30");
        assertEquals("10:30:00", time.getValueAsString());
        assertEquals("09:00:00", nine.toString());
    }

    @Test
    public void unsetStringsAndBooleansSort() {
        List<DataString> texts = new ArrayList<DataString>(Arrays.asList(
            new DataString("b"), new DataString(null), new DataString("a"), new DataString(null)));
        // Collections.sort goes through compareTo, so unset strings must sort after set ones and
        // compare equal to each other.
        Collections.sort(texts);
        assertEquals("a", texts.get(0).getValue());
        assertEquals("b", texts.get(1).getValue());
        assertNull(texts.get(2).getValue());
        assertEquals(0, texts.get(2).compareTo(texts.get(3)));
        DataBoolean yes = new DataBoolean(true), no = new DataBoolean(false);
        assertTrue(no.compareTo(yes) < 0 && yes.compareTo(no) > 0);
    }

    @Test
    public void wholeNumbersTakeNoGroupingOrDecimals() {
        assertEquals(1000, new DataInteger("1000").getValue());
        // A grouping separator makes a whole number invalid, yet toString still returns the typed
        // text.
        DataInteger grouped = new DataInteger("1,000");
        assertFalse(grouped.isValid());
        assertEquals("1,000", grouped.toString());
        assertFalse(new DataInteger("2.5").isValid());
    }
}
