package com.torberel.htmlb.unifiedrendering;

import com.torberel.htmlb.rendering.IPageContext;

import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class TagRenderer {

    private static final String QUOTES = "\"";
    private static final String BACKSLASH = "\\";
    private static final String SLASH = "/";

    private static final String TAG_RIGHT_CHAR = ">";
    private static final String TAG_LEFT_CHAR = "<";
    private static final String END_TAG_LEFT_CHARS = TAG_LEFT_CHAR + SLASH;

    private static final String NBSP = "&nbsp;";

    // Begin for a tag	
    public static void writeBeginTag(PrintWriter out, String tagName) {
        out.write(TAG_LEFT_CHAR);
        out.write(tagName);
    }

    // write an attribute
    public static void writeAttribute(PrintWriter out, String name, String value, boolean encode) {
        out.write(" ");
        out.write(name);
        // A null value writes the attribute name alone, with no "=" or quotes.
        if (value != null) {
            out.write("=");
            out.write(QUOTES);
            out.write(encode ? encodeAttribute(value) : value);
            out.write(QUOTES);
        }
    }

    // write an attribute
    public static void writeAttribute(PrintWriter out, String name, StringBuffer value,
            boolean encode) {
        out.write(" ");
        out.write(name);
        out.write("=");
        out.write(QUOTES);
        // Unlike the String overload, a null value here throws a NullPointerException.
        out.write(encode ? encodeAttribute(value.toString()) : value.toString());
        out.write(QUOTES);
    }

    /**
     * Escapes the five characters that could end the quoted value or start markup, e.g. a"b
     * becomes a&quot;b.
     */
    private static String encodeAttribute(String value) {
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public static void writeSpace(PrintWriter out) {
        out.write(NBSP);
    }

    // closing char of a begin tag: >
    public static void writeTagRightChar(PrintWriter out) {
        out.write(TAG_RIGHT_CHAR);
    }

    // end tag </xxx>, not written for img, input and td
    public static void writeEndTag(PrintWriter out, String tagName) {
        // These tags are never closed by this method, whatever case their name uses.
        if((tagName.equalsIgnoreCase("img")) ||
           (tagName.equalsIgnoreCase("input")) ||
           (tagName.equalsIgnoreCase("td")))
            return;
        
        out.write(END_TAG_LEFT_CHARS);
        out.write(tagName);
        out.write(TAG_RIGHT_CHAR);
    }

    // tag <xxx>
    public static void writeTag(PrintWriter out, String tagName) {
        out.write(TAG_LEFT_CHAR);
        out.write(tagName);
        out.write(TAG_RIGHT_CHAR);
    }

    // translate text from the Localization resource bundle
    // and replace the parameters
    // for more information see also jdk documentation about java.text.MessageFormat
    public static String translate(String templateId, List paramList, IPageContext manager) {
        Locale currentLocale = manager.getLocale();

        ResourceBundle messages = manager
                .getResourceBundle("com.torberel.htmlb.Localization", currentLocale);

        String template = "";
        //Get the Message from the resource file, the key is templateId without its first character

        try {
            // The first character of templateId is dropped before the lookup, e.g. "#ok" looks up
            // "ok". An empty templateId throws StringIndexOutOfBoundsException.
            template = messages.getString(templateId.substring(1));
        } catch (MissingResourceException ex) {
            template = "Please maintain text for key " + templateId;
        }

        // With no parameters the template is returned as is, so MessageFormat quoting and doubled
        // quotes are not processed.
        if (paramList.size() > 0) {
            //Parameters starting with '#' get translated now against the resource
            for (int i = 0; i < paramList.size(); i++) {

                //Check for null values before proceeding to the keys in the resource
                if (paramList.get(i) == null) {
                    // The caller's list is changed in place: nulls become "" and "#" parameters
                    // are replaced by their translated text.
                    paramList.set(i, "");
                }
                String itemStr = paramList.get(i).toString();
                if (itemStr.startsWith("#")) {
                    try {
                        paramList.set(i, messages.getString(itemStr.substring(1)));

                    } catch (MissingResourceException ex) {
                        paramList.set(i, "Please maintain text for key " + itemStr);

                    }
                }

            }

            // Translated parameters are filled into the {0}, {1}... placeholders of the template
            // using the page locale.
            Object[] messageArguments = paramList.toArray();

            MessageFormat formatter = new MessageFormat("");
            formatter.setLocale(currentLocale);
            formatter.applyPattern(template);
            return formatter.format(messageArguments);
        }

        return template;
    }

    // the same as translate, but directly write the content into the out stream
    public static void translate(PrintWriter out, String templateId, List paramList, IPageContext manager) {
        out.write(translate(templateId, paramList, manager));
    }

}
