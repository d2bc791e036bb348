/*
 * Keeps a static table of format objects keyed by strings built from a locale's language and
 * country, a data type's string value and an optional size label such as "SHORT". The static block
 * fills the table through registerFormat. Lookups try the language key, then the country key, then
 * a generic "*" key. Dates bypass the table: the two-argument getFormat builds the locale's short
 * JDK date format with a four-digit year.
 */
package com.torberel.htmlb.type;

import com.torberel.htmlb.enum_.DataType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

public class TypeFormatter {

    /**
     * Created lazily by registerFormat, because the static block below calls it before anything
     * else assigns this field.
     */
    static HashMap formatters;

    static {
        // Initialization code to set default formats
        registerFormat(null, DataType.DATE, new SimpleDateFormat("yyyy-MM-dd"));
        // Locale.GERMAN has an empty country, so both puts use the same key "_de_<type>".
        registerFormat(Locale.GERMAN, DataType.DATE, new SimpleDateFormat("dd.MM.yyyy"));
        registerFormat(Locale.FRANCE, DataType.DATE, new SimpleDateFormat("dd.MM.yyyy"));
        registerFormat(Locale.ITALY, DataType.DATE, new SimpleDateFormat("dd.MM.yyyy"));
        registerFormat(Locale.US, DataType.DATE, new SimpleDateFormat("MM/dd/yyyy"));
        // US and UK share language "en", so this replaces the "_en_<type>" entry from the US line
        // and adds "GB_en_<type>"; the last registration for a language owns its language key.
        registerFormat(Locale.UK, DataType.DATE, new SimpleDateFormat("MM/dd/yyyy"));
        registerFormat(null, DataType.TIME, new SimpleDateFormat("HH:mm:ss"));
        // Stored under "SHORT*<type>", apart from the plain "*<type>" entry, so the size label
        // picks between them.
        registerFormat(null, DataType.TIME, "SHORT", new SimpleDateFormat("HH:mm"));
    }

    public static void registerFormat(Locale locale, DataType dataType, Object format) {
        registerFormat(locale, dataType, null, format);
    };

    public static void registerFormat(Locale locale, DataType dataType, String sizeOfTime, Object format) {
        if (formatters == null) {
            formatters = new HashMap(20);
        }
        String dataTypeString = dataType.getStringValue();
        if (locale != null) {
            String country = locale.getCountry();
            String language = locale.getLanguage();

            StringBuffer key = new StringBuffer("_").append(language).append("_").append(
                    dataTypeString);
            // The size label goes first and the country is prepended after it, e.g.
            // "USSHORT_en_<type>" for Locale.US.
            if (sizeOfTime != null) {
                key = new StringBuffer(sizeOfTime).append(key);
            }
            formatters.put(key.toString(), format);
            key = new StringBuffer(country).append(key);
            formatters.put(key.toString(), format);
        } else { // Generic formatter
            StringBuffer key = (sizeOfTime == null) ? new StringBuffer("*")
                    .append(dataTypeString)
                    : new StringBuffer(sizeOfTime).append("*").append(dataTypeString);
            formatters.put(key.toString(), format);
        }
    }

    public static Object getFormat(Locale locale, DataType dataType) {

        DateFormat.getDateInstance(DateFormat.SHORT, locale);

        if (dataType == DataType.DATE) {
            SimpleDateFormat dateformat = (SimpleDateFormat) DateFormat.getDateInstance(
                    DateFormat.SHORT, locale);

            // widen a two-digit year pattern to four digits
            StringBuffer sb = new StringBuffer(dateformat.toPattern());
            // Widens only the first "yy", and only when there is no "yyyy", e.g. "dd.MM.yy"
            // becomes "dd.MM.yyyy".
            if ((sb.toString().indexOf("yy") >= 0) && (sb.toString().indexOf("yyyy") < 0)) {
                sb.replace(sb.toString().indexOf("yy"), sb.toString().indexOf("yy") + 2, "yyyy");
                dateformat.applyPattern(sb.toString());
            }
            return dateformat;
        }

        return getFormat(locale, null, dataType);
    }

    public static Object getFormat(Locale locale, String sizeOfTime, DataType dataType) {
        Object format = null;
        if (formatters != null) {

            String country = locale.getCountry();
            String language = locale.getLanguage();
            String dataTypeString = dataType.getStringValue();

            StringBuffer key = new StringBuffer("_").append(language).append("_").append(
                    dataTypeString);
            if (sizeOfTime != null) {
                key = new StringBuffer(sizeOfTime).append(key);
            }
            // The language key is tried first, so an entry for a language serves every locale with
            // that language.
            format = formatters.get(key.toString());
            if (format == null) {
                key = new StringBuffer(country).append(key);
                format = formatters.get(key.toString());
                // The generic key is built as registerFormat builds it for a null locale; null is
                // returned when nothing matches.
                if (format == null) {
                    key = (sizeOfTime == null) ? new StringBuffer("*")
                            .append(dataTypeString) : new StringBuffer(sizeOfTime)
                                    .append("*").append(dataTypeString);
                    format = formatters.get(key.toString());
                }
            }
        }
        return format;
    }
}
