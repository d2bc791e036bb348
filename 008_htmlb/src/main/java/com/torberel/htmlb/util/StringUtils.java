package com.torberel.htmlb.util;

public final class StringUtils
{

  /**
   * 
  * Replaces all occurrences of <CODE>findStr</CODE> with <CODE>replacePat<CODE> in <CODE>source</CODE>.
  * The source itself remains unchanged.
   * 
   * @param source the original string
   * @param findStr the string to find
   * @param replacePat the replacement string
   * @return The updated string.
   */
  public static String replace(String source, String findStr, String replacePat)
  {
    return replace(source, findStr, replacePat, true);
  }
  
   /** 
    * Replaces all occurence or the first occurence of <CODE>findStr</CODE> with <CODE>replacePat<CODE> in <CODE>source</CODE>
    * based on the value of <CODE> all boolean variable.
    * The source itself remains unchanged.
    * 
    * @param source The original string
    * @param findStr Find this string in the source.
    * @param replacePat The replacemant pattern
    * @param all The flag indicating wheather to replace all occurences or first occurence.
    */
  public static String replace(String source, String findStr, String replacePat, boolean all)
  {
    // source and findStr must not be null; replacePat must not be null once a match exists.
    StringBuffer buf = new StringBuffer(source);
    int pos = source.indexOf(findStr);
    int offset = findStr.length();

    while (pos != -1)
    {
      int end = pos + offset;
      buf.replace(pos, end, replacePat);
      if (!all)
        return (buf.toString());
      // continue searching behind the inserted replacement
      int next = pos + replacePat.length();
      // For an empty findStr the extra +1 moves forward, e.g. "ab" with "" and "-" becomes
      // "-a-b-".
      pos = (offset == 0 && next >= buf.length()) ? -1 : buf.toString().indexOf(findStr, offset == 0 ? next + 1 : next);
    }
    return (buf.toString());
  }

  /*
  * test program
  */
  public static void main(String[] args)
  {
    // Expected output: "WXYZWXYZWXYZD" and then "WXYZABCABCD".
    String source = "ABCABCABCD";
    String find = "ABC";
    String replcaement = "WXYZ";
    System.out.println(replace(source, find, replcaement));
    System.out.println(replace(source, find, replcaement, false));
  }
}
