package com.torberel.htmlb.util;

/**
 * Contains static methods for working with strings in Java.
 */
public final class StringUtils
{
  /**
   * This method replaces the occurence/occurences of string
   * find with String replace and returns the string whereever
   * find is not present
   *
   * @param original
   * @param find
   * @param replacement
   * @return String
   */

  public static String replace(String original, String find, String replacement)
  {
    return replace(original, find, replacement, true);
  }

  /**
   * This method replaces the occurence/occurences of string find with
   * String replace and returns the string whereever find is not present.
   * The replacement is done for the first occurence of string find
   * if allOccurence flag is false, else the replacement happens for all
   * occurences.
   *
   * @param original
   * @param find
   * @param replacement
   * @param allOccurence  - whether to replace all occurences of find in original String
   * @return String
   */
  public static String replace(String original, String find, String replacement, boolean allOccurence)
  {
    // The find argument must not be empty; an empty find matches at every position and replacement
    // keeps matching after the text it inserted.
    StringBuffer result = new StringBuffer(original);
    int index = original.indexOf(find);
    int l = find.length();
    while (index != -1)
    {
      result.replace(index, index + l, replacement);
      if (!allOccurence) break;
      // continue searching right after the inserted replacement
      index = result.toString().indexOf(find, index + replacement.length());
    }
    return result.toString();
  }


  public static void main(String[] args)
  {
    String original = "ABCABCABCD";
    String find = "ABC";
    String replcaement = "WXYZ";
    System.out.println(replace(original, find, replcaement));
    System.out.println(replace(original, find, replcaement, false));

  }

  /**
   * Replaces all occurences of pattern with replace in the source string.
   */
  public static String replaceAll(String source, String pattern, String replace)
  {
    // A null source gives an empty string rather than null; pattern must be non-empty, or start
    // never advances past a match.
    if (source != null)
    {
      int len = pattern.length();
      StringBuffer sb = new StringBuffer();
      int found = -1;
      int start = 0;

      while ((found = source.indexOf(pattern, start)) != -1)
      {
        sb.append(source.substring(start, found));
        sb.append(replace);
        start = found + len;
      }

      sb.append(source.substring(start));

      return sb.toString();
    }
    else return "";
  }

  public static String addUnit(String value, String unit)
  {
    if (value == null)
    {
      return "";
    }
    else
    {
      // Any unit substring anywhere counts, so a value such as "10em" or even "apex" is returned
      // unchanged; otherwise "px" is appended, e.g. "12" gives "12px".
      if ((value.indexOf("px") > -1) || (value.indexOf("ex") > -1) || (value.indexOf("em") > -1) || (value.indexOf("pt") > -1) || (value.indexOf("%") > -1))
      {
        return value;
      }
      else
      {
        return (value + "px");
      }
    }
  }
}
