/*
 * Writes HTML markup piece by piece to a PrintWriter and turns message-bundle keys into localized,
 * formatted text. An opening tag is built in steps: writeBeginTag leaves the tag open,
 * writeAttribute calls append to it, and writeTagRightChar closes it before content and
 * writeEndTag follow. The translate methods get the text and locale through the page context's
 * resource bundle and fill MessageFormat placeholders. They then strip any placeholders that were
 * left unfilled.
 */
package com.torberel.htmlb.unifiedrendering;

import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;

import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
* Implements a html tag library to support the unified rendering
*/
public class TagRenderer
    {
  
    static private final char QUOTES = '\"';
    static private final char BACKSLASH = '\\';
    static private final char SLASH = '/';

    //~ Constants
    private static final char TAG_RIGHT_CHAR = '>';
    private static final char TAG_LEFT_CHAR = '<';
    private static final String END_TAG_LEFT_CHARS = "</";
    private static final String NBSP = "&nbsp;";

    /**
     * Writes only "<" and the name with no closing ">", so attributes can follow;
     * writeTagRightChar must be called to finish the tag.
     */
    public static void writeBeginTag(PrintWriter out, String tagName)
        {
        out.write(TAG_LEFT_CHAR);
        out.write(tagName);
        }

    /**
     * This overload and the boolean one below turn the value into a string that is never null, so
     * the attribute always gets a quoted value; a boolean writes "true" or "false" rather than a
     * bare name.
     */
    public static void writeAttribute(PrintWriter out, String name, int value, boolean encode)
        {
        writeAttribute(out, name, "" + value, encode);
        }

    public static void writeAttribute(PrintWriter out, String name, boolean value, boolean encode)
        {
        writeAttribute(out, name, "" + value, encode);
        }

    /**
     * A null value writes only a space and the bare name. Otherwise the value goes through
     * RenderUtil.encodeForHtml when encode is true, and is copied unchanged when it is false.
     */
    public static void writeAttribute(PrintWriter out, String name, String value, boolean encode)
        {
        if (value != null && encode)
            {
            value = RenderUtil.encodeForHtml(value, true);
            }
        if (value != null)
            {
            int nameLen = name.length();
            int valueLen = value.length();
            // The buffer holds a leading space, the name, "=", two quotes and the value. For name
            // "id" and value "x1" that is 2 + 2 + 4 = 8 chars, written as a space followed by
            // id="x1".
            char[] chars = new char[nameLen + valueLen + 4];

            chars[0] = ' ';
            name.getChars(0, nameLen, chars, 1);
            chars[nameLen + 1] = '=';
            chars[nameLen + 2] = QUOTES;
            value.getChars(0, valueLen, chars, nameLen + 3);
            chars[nameLen + valueLen + 3] = QUOTES;

            out.write(chars, 0, chars.length);
            }
        else
            {
            //for Booleans, attribute present or absent
            out.write(' ');
            out.write(name);
            }
        }

    /**
     * Uses the same layout as the String overload; when encoding, the local buffer is replaced by
     * a new one, so the caller's StringBuffer is not modified here.
     */
    public static void writeAttribute(PrintWriter out, String name, StringBuffer value, boolean encode)
        {
        if (value != null && encode)
            {
            value = new StringBuffer(RenderUtil.encodeForHtml(value.toString(), true));
            }
        if (value != null)
            {
            int nameLen = name.length();
            int valueLen = value.length();
            char[] chars = new char[nameLen + valueLen + 4];

            chars[0] = ' ';
            name.getChars(0, nameLen, chars, 1);
            chars[nameLen + 1] = '=';
            chars[nameLen + 2] = QUOTES;
            value.getChars(0, valueLen, chars, nameLen + 3);
            chars[nameLen + valueLen + 3] = QUOTES;

            out.write(chars, 0, chars.length);
            }
        else
            {
            //for Booleans, attribute present or absent
            out.write(' ');
            out.write(name);
            }
        }

    public static void writeSpace(PrintWriter out)
        {
        out.write(NBSP);
        }

    public static void writeTagRightChar(PrintWriter out)
        {
        out.write(TAG_RIGHT_CHAR);
        }

    /**
     * The name is compared ignoring case, so "IMG" and "Input" also get no end tag; every other
     * name gets "</name>".
     */
    public static void writeEndTag(PrintWriter out, String tagName)
        {
        if (tagName.equalsIgnoreCase("img") || tagName.equalsIgnoreCase("input"))
            {
            //nothing - allow the tag to close itself
            }
        else
            {
            out.write(END_TAG_LEFT_CHARS);
            out.write(tagName);
            out.write(TAG_RIGHT_CHAR);
            }
        }

    public static void writeTag(PrintWriter out, String tagName)
        {
        out.write(TAG_LEFT_CHAR);
        out.write(tagName);
        out.write(TAG_RIGHT_CHAR);
        }

    /**
     * Looks up templateId without its first character. With parameters it formats the template
     * through MessageFormat; without them it returns the encoded template. The caller's list is
     * changed in place: null entries become "" and entries starting with "#" are replaced by their
     * looked-up, encoded text. Other entries go into the message unencoded.
     */
    public static String translate(String templateId, List paramList, IPageContext manager)
        {
        Locale currentLocale = manager.getLocale();
        ResourceBundle messages = manager.getResourceBundle("com.torberel.htmlb.unifiedrendering.text.MessageBundle", currentLocale);
        //Retrieve Text and then translate parameters for any texts
        String template = "";
        String result = null;
        try
            {
            // templateId must have at least one character, because substring(1) throws on an empty
            // id and only a missing key is caught here.
            template = messages.getString(templateId.substring(1));
            }
        catch (MissingResourceException mre)
            {
            template = "";
            manager.getLogLocation().debugT("Please maintain text for key " + templateId);
            }
        if (paramList.size() > 0) //we have arguments
            {
            for (int i = 0; i < paramList.size(); i++)
                {
                if (paramList.get(i) == null)
                    paramList.set(i, "");
                String itemStr = paramList.get(i).toString();
                // A "#key" parameter is resolved with the same bundle and encoded; if the key is
                // missing, the parameter becomes "".
                if (itemStr.startsWith("#"))
                    {
                    try
                        {
                        paramList.set(i, RenderUtil.encodeForHtml(messages.getString(itemStr.substring(1)), true));
                        }
                    catch (MissingResourceException mre)
                        {
                        paramList.set(i, "");
                        manager.getLogLocation().debugT("Please maintain text for key " + itemStr);
                        }
                    }
                }
            //Prepare args for numbered template
            Object[] messageArguments = paramList.toArray();
            //prepare the simple formatter
            MessageFormat formatter = new MessageFormat("");
            formatter.setLocale(currentLocale);
            // On this path the template itself is not encoded, only the "#" parameters were, and
            // MessageFormat's own rules for quotes and braces apply to the template.
            formatter.applyPattern(template);
            result = formatter.format(messageArguments);
            }
        else
            {
            // Without parameters no formatting is done, so any braces that remain in the encoded
            // template are dealt with by the check below.
            result = RenderUtil.encodeForHtml(template, true);
            }
        // Happens when the message template has more placeholders than parameters
        if (result.indexOf('{') > -1 && result.indexOf('}') > -1)
            {
            // MessageFormat prints "{n}" for an index that has no argument. So "Row {0} of {1}"
            // with the single parameter "3" becomes "Row 3 of {1}", and the stripping turns it
            // into "Row 3 of ". The check only needs a "{" and a "}" somewhere in the text.
            manager.getLogLocation().debugT("Found more placeholders than params", templateId);
            result = removePlaceHolders(result);
            }
        return result;
        }

    public static void translate(PrintWriter out, String templateId, List paramList, IPageContext manager)
        {
        out.write(translate(templateId, paramList, manager));
        }

    /**
     * Copies the text but drops each span from a "{" to the next "}", both braces included. For
     * example, "a{0}b{1}c" yields "abc".
     */
    private static String removePlaceHolders(String text)
        {
        StringBuffer buffer = new StringBuffer(text.length());
        int pos = 0;
        int last = 0;
        while (pos > -1)
            {
            pos = text.indexOf('{', pos);
            if (pos > -1)
                {
                buffer.append(text.substring(last, pos));
                pos = text.indexOf('}', pos);
                last = pos + 1;
                }
            else
                {
                buffer.append(text.substring(last));
                }
            }
        return buffer.toString();
        }
    }
