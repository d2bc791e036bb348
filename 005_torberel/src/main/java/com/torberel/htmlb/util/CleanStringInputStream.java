package com.torberel.htmlb.util;

import java.io.IOException;
import java.io.InputStream;

public class CleanStringInputStream extends InputStream {
    static byte []             charset;

    transient int	         eof;
    transient boolean          ended;
    transient int              currentPos;

    // an internal buffer to keep the content
    byte [] buffer;
    int bufferLen = 0;

    static String charset_old;

    // static to define a conversion table for
    // the characters to integers
    static {
         // Reverse lookup: a character's code indexes its position in
         // CleanStringOutputStream.charset. Characters not in that table decode as 0, and codes
         // above 254 are out of range.
         charset = new byte[255];
         for (int i=0; i<255; i++) {
            charset[i] = 0;
         }
         for (int i=0; i<CleanStringOutputStream.charset.length; i++) {
            charset[CleanStringOutputStream.charset[i]] = (byte) i;
         }
         charset_old = new String("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-_");
    }
    /**
     * Decodes a string in which each group of 4 characters carries 3 bytes (6 bits per character),
     * ended by '*'. The whole string is decoded here and read() only replays the buffer.
     */
    public CleanStringInputStream(String string) {
        int len = string.length();
        // we calculate maximum length in bytes
        bufferLen = (len/4)*3;
        // and allocate memory for this buffer
        buffer = new byte[bufferLen+3]; //we need to keep some free space also

        // we check if needed corrections for the buffersize because of bits left
        int modulo = len%4;
        // A trailing 2-character group carries 12 bits, so 1 byte, and a 3-character group carries
        // 18 bits, so 2 bytes. With 10 characters bufferLen becomes 7.
        if (modulo==2) {
            bufferLen++;
        } else if (modulo ==3) {
            bufferLen+=2;
        }

        // Stops at the first group that begins with '*'. The state is then reset so read() starts
        // at byte 0.
        for (int i=0; i<len && (!ended); i+=4) {
            readBuffer(string, i, len);
        }
        bufferLen = currentPos;
        currentPos = 0;
        ended=false;
        eof = 0;
    }
    
    private void readBuffer(String string, int pos, int length) {
        int value = 0;
        // A size of 0 means a full 4-character group. A size of 1 to 3 means a short tail.
        int size = length - pos;
        if (size > 3) {
            size = 0;
        }
        char cAtPos = string.charAt(pos);
        String test = null;
        int testend = 0;
        // If a '*' falls inside this group, only the characters before it hold data. eof counts
        // the '*' part so the end check below expects fewer.
        if (eof==0 && cAtPos!='*') {
            testend = pos+4;
            if (testend > length) {
                testend = length;
            }
            test = string.substring(pos, testend);
            // test if we are the last block in input
            int endpos = test.indexOf('*');
            if (endpos>-1) {
                size = endpos;
                eof= testend-pos- size;
            }
        }

        if (cAtPos=='*') {
            ended=true;
        }

        if (!ended) {
	        char c;
	        switch (size) {
	            // 6+6+4 bits = 16 bits, giving 2 bytes. The last character adds only its low 4
	            // bits after the shift.
	            case 3:
	                c = string.charAt(pos++);
	                value += charset[c];
	                value <<= 6;
	                c = string.charAt(pos++);
	                value += charset[c];
	                value <<= 4;
	                c = string.charAt(pos++);
	                value += charset[c];
	
	                buffer[currentPos++] = (byte) (value >> 8);
	                buffer[currentPos++] = (byte) (value);
	            break;
	            // 6+2 bits = 8 bits, giving 1 byte.
	            case 2:
	                c = string.charAt(pos++);
	                value += charset[c];
	                value <<= 2;
	                c = string.charAt(pos++);
	                value += charset[c];
	                buffer[currentPos++] = (byte) (value);
	            break;
	            // 4 characters times 6 bits = 24 bits, giving 3 bytes, high byte first.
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
	
	                buffer[currentPos++] = (byte) (value >> 16);
	                buffer[currentPos++] = (byte) (value >> 8);
	                buffer[currentPos++] = (byte) (value);
	
	            break;
	        }
        } else {
            // an cleanstring should normally end with "*". if not we can try to check the input here and handle it
            int endLength = CleanStringOutputStream.end.length()-eof; // end chars already seen in the last block are subtracted here
            for (int i =0; i < endLength; i++ ) {
                if (length-1 >= pos +i) {
                    if (string.charAt(pos+i) =='*') {
                        // everyting is ok...find booth *
                        continue;
                    } else {
                        // for some reason we have a differnet char than *. 
                        System.out.println( "Warning: string was trucated by "+ (endLength-i) + " Bytes. luckyly we had more." );
                        i = endLength;
                        continue;
                    }
                } else {
                    System.out.println( "Warning: string was trucated by "+ (endLength-i) + " Bytes. luckyly we had more." );
                    i = endLength;
                }
            }
            // Characters after the end marker are logged with their codes and otherwise ignored.
            if (length > pos + endLength) {
                String extraBytes = string.substring(pos+endLength, length);
                System.out.println( "Warning: extra characters detected and ignored [" + extraBytes +"]" );
                Integer j = null;                
                for (int i=0;i<extraBytes.length();i++)
                {
	                j = new java.lang.Integer(extraBytes.charAt(i));
	                System.out.println( "Char value: "+ j);                
                }                
            }
        }
    }
    
    public int read() throws IOException {
        if (currentPos >= bufferLen) {
            return -1;
        }
        return ((buffer[currentPos++]) & 0xff);
    }
 
}
