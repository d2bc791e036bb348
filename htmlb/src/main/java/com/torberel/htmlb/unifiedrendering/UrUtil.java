/*
 * Converts alignment and text-direction values from two sets of htmlb enums into the unified
 * rendering enums, strips markup from text, and collects the localization keys that belong to a
 * control. Each converter compares its argument with equals against known constants, returns a
 * default for null, and falls back to that same default for any unmatched value. getUrTextKeys
 * uses one bundle, held in a static field and shared by all callers; it is loaded on first use and
 * then reused.
 */
package com.torberel.htmlb.unifiedrendering;

import com.torberel.htmlb.enum_.HorizontalTextAlignment;
import com.torberel.htmlb.unifiedrendering.enums.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This class maps htmlb4j standard alignments to the according unified rendering ones.
 * It also provides a method for eliminating tags from a String.
 */

public class UrUtil
    {
    /**
     * Loaded on the first getUrTextKeys call through ResourceBundle.getBundle with the default
     * locale and reused afterwards, so the keys come from the locale that was the default at that
     * first call.
     */
    private static ResourceBundle messages = null;
    /**
     * Joined with a control name to form the start that every matching bundle key must have.
     */
    private static String urPrefix = "SAPUR_";

    /**
     * Null, and any value not tested below, map to LEFT; FORCEDLEFT and ENDOFLINE are kept as
     * distinct values rather than folded into LEFT or RIGHT.
     */
    public static HorizontalAlign matchAlignment(HorizontalTextAlignment hta)
        {
        HorizontalAlign alignment = null;
        if (hta == null)
            {
            return HorizontalAlign.LEFT;
            }
        if (hta.equals(HorizontalTextAlignment.LEFT))
            {
            alignment = HorizontalAlign.LEFT;
            }
        else if (hta.equals(HorizontalTextAlignment.FORCEDLEFT))
            {
            alignment = HorizontalAlign.FORCEDLEFT;
            }
        else if (hta.equals(HorizontalTextAlignment.CENTER))
            {
            alignment = HorizontalAlign.CENTER;
            }
        else if (hta.equals(HorizontalTextAlignment.RIGHT))
            {
            alignment = HorizontalAlign.RIGHT;
            }
        else if (hta.equals(HorizontalTextAlignment.ENDOFLINE))
            {
            alignment = HorizontalAlign.ENDOFLINE;
            }
        else //fallback
            {
            alignment = HorizontalAlign.LEFT;
            }
        return alignment;
        }

    /**
     * Works like the text variant but also maps JUSTIFY and CHAR, with null or any other value
     * giving LEFT. The parameter type is fully qualified because the unified CellHAlign is
     * imported under the same simple name.
     */
    public static CellHAlign matchAlignment(com.torberel.htmlb.enum_.CellHAlign ha)
        {
        CellHAlign alignment = null;
        if (ha == null)
            {
            return CellHAlign.LEFT;
            }
        if (ha.equals(com.torberel.htmlb.enum_.CellHAlign.LEFT))
            {
            alignment = CellHAlign.LEFT;
            }
        else if (ha.equals(com.torberel.htmlb.enum_.CellHAlign.FORCEDLEFT))
            {
            alignment = CellHAlign.FORCEDLEFT;
            }
        else if (ha.equals(com.torberel.htmlb.enum_.CellHAlign.CENTER))
            {
            alignment = CellHAlign.CENTER;
            }
        else if (ha.equals(com.torberel.htmlb.enum_.CellHAlign.RIGHT))
            {
            alignment = CellHAlign.RIGHT;
            }
        else if (ha.equals(com.torberel.htmlb.enum_.CellHAlign.ENDOFLINE))
            {
            alignment = CellHAlign.ENDOFLINE;
            }
        else if (ha.equals(com.torberel.htmlb.enum_.CellHAlign.JUSTIFY))
            {
            alignment = CellHAlign.JUSTIFY;
            }
        else if (ha.equals(com.torberel.htmlb.enum_.CellHAlign.CHAR))
            {
            alignment = CellHAlign.CHAR;
            }
        else //fallback
            {
            alignment = CellHAlign.LEFT;
            }
        return alignment;
        }

    /**
     * Null, and any value other than LTR or RTL, yields INHERIT, so the explicit INHERIT branch
     * gives the same result as the fallback.
     */
    public static ForcedTextDirection matchAlignment(com.torberel.htmlb.enum_.ForcedTextDirection ftd)
        {
        ForcedTextDirection direction = null;
        if (ftd == null)
            {
            return ForcedTextDirection.INHERIT;
            }
        if (ftd.equals(com.torberel.htmlb.enum_.ForcedTextDirection.LTR))
            {
            direction = ForcedTextDirection.LTR;
            }
        else if (ftd.equals(com.torberel.htmlb.enum_.ForcedTextDirection.RTL))
            {
            direction = ForcedTextDirection.RTL;
            }
        else if (ftd.equals(com.torberel.htmlb.enum_.ForcedTextDirection.INHERIT))
            {
            direction = ForcedTextDirection.INHERIT;
            }
        else //fallback
            {
            direction = ForcedTextDirection.INHERIT;
            }
        return direction;
        }

    /**
     * Returns null for null input, and the same string when the text lacks either "<" or ">".
     * Otherwise every character from a "<" up to the next ">" is dropped and the ">" becomes a
     * space, so "a<b>c" gives "a c".
     */
    public static String eliminateTags(String text)
        {
        String result = null;
        //if any angle brackets are found
        if ((text != null) && (text.indexOf('<') > -1) && (text.indexOf('>') > -1))
            {
            int end = text.length();
            char c = 0;
            boolean skip = false;
            StringBuffer sb = new StringBuffer(end);
            for (int i = 0; i < end; i++)
                {
                c = text.charAt(i);
                if (c == '<')
                    {
                    skip = true;
                    }
                // A ">" with no opening "<" also turns into a space, so "x>y<b>z" gives "x y z".
                // Text after a "<" that is never closed is dropped, so "a>b<c" gives "a b".
                if (c == '>')
                    {
                    //in order not to destroy words
                    c = ' ';
                    skip = false;
                    }
                if (skip == false)
                    sb.append(c);
                }
            result = sb.toString();
            }
        //no angle brackets found, faster than above
        else
            {
            result = text;
            }
        return result;
        }

    public static List getUrTextKeys(String control)
        {
        return getUrTextKeys(control, null);
        }

    /**
     * Returns null for a null control. Keys are matched by prefix, so control "Button" also
     * collects the keys of any control whose name starts with "Button". When addList is given, the
     * found keys are appended to it and that same list is returned. Otherwise a new list is
     * returned, which is empty when nothing matches.
     */
    public static List getUrTextKeys(String control, List addList)
        {
        //return imediatelly if no control is given
        if (control == null)
            {
            return null;
            }
        String currentKey = null;
        List keyList = new ArrayList();
        StringBuffer controlKeyBuffer = new StringBuffer(30);
        String controlKey = null;
        //build control's ur prefix
        controlKeyBuffer.append(urPrefix);
        controlKeyBuffer.append(control);
        controlKey = controlKeyBuffer.toString();
        //load text keys from the resource bundle
        if (messages == null)
            {
            messages = ResourceBundle.getBundle("com.torberel.htmlb.Localization");
            }
        // ResourceBundle.getKeys also lists the keys of parent bundles, so inherited keys are
        // selected too, in the enumeration's order.
        Enumeration textKeys = messages.getKeys();
        //select keys that are specific to the control
        while (textKeys.hasMoreElements())
            {
            currentKey = (String)textKeys.nextElement();
            if (currentKey.startsWith(controlKey))
                {
                keyList.add(currentKey);
                }
            }
        //if an addList is passed merge keys into it
        if (addList != null)
            {
            // When nothing matched, addList is left untouched but still returned, so a caller that
            // passes a list never gets null back.
            if (keyList.size() > 0)
                {
                addList.addAll(keyList);
                }
            return addList;
            }
        else
            {
            return keyList;
            }

        }

    /**
     * Mirrors matchAlignment for the HorizontalTextAlignment type from the enums package: null and
     * unmatched values give LEFT.
     */
    public static HorizontalAlign matchAlignmentExt(com.torberel.htmlb.enums.HorizontalTextAlignment hta)
        {
        HorizontalAlign alignment = null;
        if (hta == null)
            {
            return HorizontalAlign.LEFT;
            }
        if (hta.equals(com.torberel.htmlb.enums.HorizontalTextAlignment.LEFT))
            {
            alignment = HorizontalAlign.LEFT;
            }
        else if (hta.equals(com.torberel.htmlb.enums.HorizontalTextAlignment.FORCEDLEFT))
            {
            alignment = HorizontalAlign.FORCEDLEFT;
            }
        else if (hta.equals(com.torberel.htmlb.enums.HorizontalTextAlignment.CENTER))
            {
            alignment = HorizontalAlign.CENTER;
            }
        else if (hta.equals(com.torberel.htmlb.enums.HorizontalTextAlignment.RIGHT))
            {
            alignment = HorizontalAlign.RIGHT;
            }
        else if (hta.equals(com.torberel.htmlb.enums.HorizontalTextAlignment.ENDOFLINE))
            {
            alignment = HorizontalAlign.ENDOFLINE;
            }
        else //fallback
            {
            alignment = HorizontalAlign.LEFT;
            }
        return alignment;
        }

    /**
     * Mirrors the cell variant above for the enums package type, JUSTIFY and CHAR included, with
     * LEFT for null or unmatched values.
     */
    public static CellHAlign matchAlignmentExt(com.torberel.htmlb.enums.CellHAlign ha)
        {
        CellHAlign alignment = null;
        if (ha == null)
            {
            return CellHAlign.LEFT;
            }
        if (ha.equals(com.torberel.htmlb.enums.CellHAlign.LEFT))
            {
            alignment = CellHAlign.LEFT;
            }
        else if (ha.equals(com.torberel.htmlb.enums.CellHAlign.FORCEDLEFT))
            {
            alignment = CellHAlign.FORCEDLEFT;
            }
        else if (ha.equals(com.torberel.htmlb.enums.CellHAlign.CENTER))
            {
            alignment = CellHAlign.CENTER;
            }
        else if (ha.equals(com.torberel.htmlb.enums.CellHAlign.RIGHT))
            {
            alignment = CellHAlign.RIGHT;
            }
        else if (ha.equals(com.torberel.htmlb.enums.CellHAlign.ENDOFLINE))
            {
            alignment = CellHAlign.ENDOFLINE;
            }
        else if (ha.equals(com.torberel.htmlb.enums.CellHAlign.JUSTIFY))
            {
            alignment = CellHAlign.JUSTIFY;
            }
        else if (ha.equals(com.torberel.htmlb.enums.CellHAlign.CHAR))
            {
            alignment = CellHAlign.CHAR;
            }
        else //fallback
            {
            alignment = CellHAlign.LEFT;
            }
        return alignment;
        }

    /**
     * Mirrors the direction variant for the enums package type; every input except LTR and RTL
     * yields INHERIT.
     */
    public static ForcedTextDirection matchAlignmentExt(com.torberel.htmlb.enums.ForcedTextDirection ftd)
        {
        ForcedTextDirection direction = null;
        if (ftd == null)
            {
            return ForcedTextDirection.INHERIT;
            }
        if (ftd.equals(com.torberel.htmlb.enums.ForcedTextDirection.LTR))
            {
            direction = ForcedTextDirection.LTR;
            }
        else if (ftd.equals(com.torberel.htmlb.enums.ForcedTextDirection.RTL))
            {
            direction = ForcedTextDirection.RTL;
            }
        else if (ftd.equals(com.torberel.htmlb.enums.ForcedTextDirection.INHERIT))
            {
            direction = ForcedTextDirection.INHERIT;
            }
        else //fallback
            {
            direction = ForcedTextDirection.INHERIT;
            }
        return direction;
        }
    }
