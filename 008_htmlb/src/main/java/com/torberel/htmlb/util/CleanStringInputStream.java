/*
 * Decodes a text string of 6-bit symbols back into bytes, which read() then serves one by one. The
 * constructor walks the string in groups of four characters, and readBuffer turns each full group
 * into three bytes and a shorter last group into two or one. Symbols are looked up in a reverse
 * table built from CleanStringOutputStream.charset. A '*' marks the end of the data; after it, no
 * more groups are decoded, and the rest of the string is checked against the length of
 * CleanStringOutputStream.end.
 */
package com.torberel.htmlb.util;

import java.io.IOException;
import java.io.InputStream;

public class CleanStringInputStream extends InputStream
{
  /**
   * Maps a character code to its 6-bit value, and codes outside the encoder's alphabet map to 0.
   * It is indexed directly by character code, so only codes 0 to 254 can be looked up.
   */
  static byte[] charset = new byte[255];
  static String charset_old = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-_";
  
  byte[] buffer;
  int bufferLen;
  /**
   * Write position while the constructor decodes, then read position for read().
   */
  transient int currentPos;
  /**
   * Set by the first group that starts with '*'; after that readBuffer returns without writing.
   */
  transient boolean ended;
  /**
   * Count of '*' characters already found inside a group that did not start with '*', subtracted
   * from the end marker length later.
   */
  transient int eof;

  static
  {
    for(int i = 0 ; i < 255 ; i++)
      charset[i] = (byte)0;
    // Inverts the encoder's alphabet, so the symbol at position i decodes to value i.
    for(int i = 0 ; i < CleanStringOutputStream.charset.length ; i++)
      charset[CleanStringOutputStream.charset[i]] = (byte)i;
  }
  
  public CleanStringInputStream(String string)
  {
    int len = string.length();
    // Three bytes per full group of four characters. The extra 3 leave room for a partial last
    // group, which gives at most two bytes; for example, 10 characters give a capacity of 6 + 3 =
    // 9.
    bufferLen = (len / 4) * 3;
    
    //got to add a save amount of buffer
    buffer = new byte[bufferLen + 3];
  
    int modulo = len % 4;
    if(modulo == 2)
      bufferLen ++;
    else
      if(modulo == 3)
        bufferLen += 2;
        
    for(int i = 0 ; i < len ; i += 4)
    {
      readBuffer(string,i);
    }
    
    // The real length is however many bytes readBuffer wrote, and resetting currentPos turns it
    // into the read cursor.
    bufferLen = currentPos;
    currentPos = 0;
    ended = false;
    eof = 0;
  }
  
  private void readBuffer(String string, int pos)
  {
    char c;
    int value = 0;
    // remains is 0 for a full group and otherwise 1 to 3. No case handles 1, so a single leftover
    // character yields no byte.
    int remains = string.length() - pos;
    if(remains >= 4)
      remains = 0;
    
    if(ended)
    {
      return;
    } 
    
    // Looks for '*' inside a group that doesn't start with one. If it is found at endpos, only the
    // endpos characters before it are decoded; for example, "ab**" gives remains 2 and eof 2.
    if(eof == 0 && string.charAt(pos) != '*')
    {
      String test = null;
      int testend = pos + 4;
      if(testend > string.length())
        testend = string.length();
        
      test = string.substring(pos,testend);
          
      int endpos = test.indexOf('*');
      if(endpos > -1)
      {
        remains = endpos;
        eof = (testend - pos) - endpos;
      }
    }
    
    if(string.charAt(pos) == '*')
      ended = true;
    
    if(ended)
    {
      // endLength is how many end characters should still follow from pos. The loop warns and
      // stops at the first one that is missing or is not '*'.
      int endLength = CleanStringOutputStream.end.length() - eof;
      for(int i = 0 ; i < endLength ; i++)
      {
        if(string.length() - 1 < pos + i)
        {
          System.out.println("Warning: string was trucated by " + (endLength - i) + " Bytes. luckyly we had more.");
          i = endLength;
        }
        else
        {
          if(string.charAt(pos + i) != '*')
          {
            System.out.println("Warning: string was trucated by " + (endLength - i) + " Bytes. luckyly we had more."); 
            i = endLength;
          }
        }
      }
      // Anything after the expected end is printed, with each character's code, and is not
      // decoded.
      if(string.length() > pos + endLength)
      {
        String extraBytes = string.substring(pos + endLength,string.length());
        System.out.println("Warning: extra characters detected and ignored [" + extraBytes + "]");
        Integer j = null;
        for(int i = 0 ; i < extraBytes.length() ; i++)
        {
          j = new Integer(extraBytes.charAt(i));
          System.out.println("Char value: " + j);
        }
      }
      return;
    }
    
    
    // A full group packs 6+6+6+6 bits into three bytes, high byte first. For example, values
    // 1,2,3,4 give 0x0420C4, which is the bytes 0x04, 0x20, 0xC4. Three symbols give 6+6+4 bits as
    // two bytes, and two symbols give 6+2 bits as one byte.
    switch(remains)
    {
      case 0:
        c = string.charAt(pos++);
        value += charset[c];
        value <<= 6;
        c = string.charAt(pos++);
        value += charset[c];
        value <<= 6;
        c = string.charAt(pos++);
        value += charset[c];
        value <<= 6;
        c = string.charAt(pos);
        value += charset[c];
        buffer[currentPos++] = (byte)(value >> 16);
        buffer[currentPos++] = (byte)(value >> 8);
        buffer[currentPos++] = (byte)(value);
        break;
        
      case 3:
        c = string.charAt(pos++);
        value += charset[c];
        value <<= 6;
        c = string.charAt(pos++);
        value += charset[c];
        value <<= 4;
        c = string.charAt(pos++);
        value += charset[c];
        buffer[currentPos++] = (byte)(value >> 8);
        buffer[currentPos++] = (byte)(value);
        break;
        
      case 2:  
        c = string.charAt(pos++);
        value += charset[c];
        value <<= 2;
        c = string.charAt(pos++);
        value += charset[c];
        buffer[currentPos++] = (byte)(value);
        break;
      
    }
  }
  
  public int read() throws IOException
  {
    if(currentPos < bufferLen)
    {
      // Masking turns the signed byte into 0..255, so -1 stays free to mean end of stream.
      int result = buffer[currentPos++];
      result = result & 255;
      return (result);
    }
    else
      return -1;
  }
}
