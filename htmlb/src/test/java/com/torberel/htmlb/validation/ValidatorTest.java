/*
 * Checks the client-side script call and the error text that a data type's validator produces for
 * a locale, with and without bounds, and that a type without checks returns no validator.
 */
package com.torberel.htmlb.validation;

import static org.junit.Assert.*;

import com.torberel.htmlb.type.DataBCD;
import com.torberel.htmlb.type.DataBoolean;
import com.torberel.htmlb.type.DataDate;
import com.torberel.htmlb.type.DataInteger;

import java.util.Locale;

import org.junit.Test;

/**
 * The validator each data type gets: the client check it writes for the page's locale and the
 * message for a value that fails, with the value's bounds.
 */
public class ValidatorTest {

    @Test
    public void wholeNumbersAreCheckedWithTheLocaleSignsAndBothBounds() {
        DataInteger count = new DataInteger(5);
        count.setMin(new DataInteger(1));
        count.setMax(new DataInteger(1000));
        Validator validator = count.getValidator();
        // The bounds travel as the third and fourth arguments, as plain digits. The error text
        // stays English even for a German locale.
        assertEquals("checkInteger(this,\"P-.\",\"1\",\"1000\")", validator.getJavascript(Locale.GERMANY));
        assertEquals("Enter a whole number between 1 and 1000", validator.getErrorText(Locale.GERMANY));
    }

    @Test
    public void numbersWithALowerBoundShowItInTheLocaleFormat() {
        DataBCD amount = new DataBCD("2.5");
        amount.setMin(new DataBCD("0.5"));
        Validator validator = amount.getValidator();
        // A missing upper bound is passed as an empty string, while the message shows the lower
        // bound with the German decimal comma.
        assertEquals("checkFloat(this,\"P-.,\",\"0.5\",\"\")", validator.getJavascript(Locale.GERMANY));
        assertEquals("Enter a number not less than 0,5", validator.getErrorText(Locale.GERMANY));
        // A type with no bounds gets the generic message.
        assertEquals("Enter a valid number", new DataBCD("x").getValidator().getErrorText(Locale.US));
    }

    @Test
    public void datesAreCheckedInTheLocalePatternUpToTheirUpperBound() {
        DataDate day = new DataDate("2024-03-05");
        day.setMax(new DataDate("2024-12-31"));
        Validator validator = day.getValidator();
        // The upper bound is written as year, month and day digits without separators, while the
        // message formats it in the US pattern.
        assertEquals("checkDate(this,\"M/d/yyyy\",\"\",\"20241231\")", validator.getJavascript(Locale.US));
        assertEquals("Enter a date not after 12/31/2024", validator.getErrorText(Locale.US));
    }

    @Test
    public void aTypeWithoutAValidatorGetsNone() {
        assertNull(new DataBoolean(true).getValidator());
    }
}
